package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;

/**
 * Stand-in for ksoap2-android's SoapSerializationEnvelope: carries the request object out and
 * hands back the result element of the answer.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Writes the request's properties in the method's namespace, as .NET services expect. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The answer's content: its only property (the .NET "...Result" element), null when it is
     * empty, and the answer itself when it has several properties.
     */
    public Object getResponse() throws IOException {
        // With several properties this returns the body SoapObject itself, where ksoap2 returns a
        // Vector of their values.
        if (!(bodyIn instanceof SoapObject)) {
            return null;
        }
        SoapObject body = (SoapObject) bodyIn;
        if (body.getPropertyCount() == 0) {
            return null;
        }
        return body.getPropertyCount() == 1 ? body.getProperty(0) : body;
    }
}
