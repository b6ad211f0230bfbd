package org.ksoap2.transport;

import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for ksoap2-android's HttpTransportSE: posts the envelope as SOAP 1.1 (or 1.2) over
 * HTTP, and reads the answer's body into SoapObjects. A SOAP fault is thrown as an IOException
 * carrying its faultstring.
 */
public class HttpTransportSE {
    private final String url;
    private final int timeout;
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /** The connection to the service; in this stand-in nothing is sent through it before call(). */
    public ServiceConnection getServiceConnection() throws IOException {
        // Writes go to a stream that discards them and nothing connects to the url, unlike ksoap2,
        // whose ServiceConnectionSE opens an HTTP connection to it.
        return () -> OutputStream.nullOutputStream();
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        String request = write(envelope);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        if (envelope.version == SoapEnvelope.VER12) {
            connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"");
        } else {
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        }
        byte[] bytes = request.getBytes(StandardCharsets.UTF_8);
        connection.setFixedLengthStreamingMode(bytes.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(bytes);
        }
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
        String response = readAll(in);
        connection.disconnect();
        if (debug) {
            requestDump = request;
            responseDump = response;
        }
        read(response, envelope, status);
    }

    private static String write(SoapEnvelope envelope) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:v=\"")
                .append(envelope.env).append("\"><v:Header /><v:Body>");
        SoapObject body = (SoapObject) envelope.bodyOut;
        boolean dotNet = envelope instanceof SoapSerializationEnvelope && ((SoapSerializationEnvelope) envelope).dotNet;
        if (body != null) {
            xml.append('<').append(body.getName()).append(" xmlns=\"").append(escape(body.getNamespace())).append("\">");
            for (int i = 0; i < body.getPropertyCount(); i++) {
                String name = body.getPropertyName(i);
                Object value = body.getProperty(i);
                xml.append('<').append(name);
                if (!dotNet) {
                    xml.append(" xmlns=\"\"");
                }
                if (value == null) {
                    xml.append(" i:nil=\"true\" />");
                } else {
                    // Values go out as plain text, without the i:type attribute that ksoap2 writes
                    // on each property by default.
                    xml.append('>').append(escape(value.toString())).append("</").append(name).append('>');
                }
            }
            xml.append("</").append(body.getName()).append('>');
        }
        return xml.append("</v:Body></v:Envelope>").toString();
    }

    private static void read(String response, SoapEnvelope envelope, int status) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(response));
        // Down to the first element inside the Body.
        boolean inBody = false;
        int event = parser.next();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                if (inBody) {
                    Object body = element(parser);
                    if ("Fault".equals(parser.getName()) && body instanceof SoapObject) {
                        SoapObject fault = (SoapObject) body;
                        String reason = fault.hasProperty("faultstring") ? fault.getPropertyAsString("faultstring") : fault.toString();
                        throw new IOException(reason);
                    }
                    envelope.bodyIn = body;
                    return;
                }
                inBody = "Body".equals(parser.getName());
            }
            event = parser.next();
        }
        throw new IOException("HTTP request failed, HTTP status: " + status);
    }

    /** Reads the element the parser stands on: its text, or a SoapObject of its child elements. */
    private static Object element(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        boolean nil = "true".equals(parser.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil"));
        int event = parser.next();
        while (event != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                object.addProperty(name, element(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
            event = parser.next();
        }
        if (object.getPropertyCount() > 0 || nil) {
            return nil ? null : object;
        }
        // Text comes back as a String, where ksoap2 gives a SoapPrimitive whose toString is that
        // text.
        return text.length() > 0 ? text.toString() : new SoapObject(object.getNamespace(), "anyType");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
