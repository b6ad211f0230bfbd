package org.ksoap2;

/**
 * Stand-in for ksoap2-android's SoapEnvelope (not served by a registry): the SOAP versions and
 * the envelope namespaces that the transport writes and reads.
 */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final int VER12 = 120;
    public static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";

    public final int version;
    public final String env;
    /** The request body: the SoapObject that the caller hands in. */
    public Object bodyOut;
    /** The response body: a SoapObject read from the answer. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
        this.env = version == VER12 ? ENV12 : ENV11;
    }
}
