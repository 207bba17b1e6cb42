// Stand-in for ksoap2's SoapSerializationEnvelope (ksoap2 is not served): writes a SOAP 1.1 envelope around the
// request object and reads the first child of the response element back (its text as a SoapPrimitive; a
// Fault as an IOException). Own code, only the members the app calls.
package org.ksoap2.serialization;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope {
    public static final int VER11 = 110;
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private SoapObject request;
    private Object response;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    /** The request as the text of a SOAP 1.1 envelope. */
    public String write() throws IOException {
        StringWriter out = new StringWriter();
        XmlSerializer xml = Xml.newSerializer();
        xml.setOutput(out);
        xml.startDocument("UTF-8", null);
        xml.setPrefix("soap", ENV);
        xml.startTag(ENV, "Envelope").startTag(ENV, "Body");
        xml.setPrefix("", request.namespace);
        xml.startTag(request.namespace, request.name);
        for (String[] property : request.properties) {
            xml.startTag(request.namespace, property[0]);
            if (property[1] != null) xml.text(property[1]);
            xml.endTag(request.namespace, property[0]);
        }
        xml.endTag(request.namespace, request.name).endTag(ENV, "Body").endTag(ENV, "Envelope");
        xml.endDocument();
        return out.toString();
    }

    /** Reads the answer envelope: the body's response element and its first child. */
    public void parse(String text) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(text));
        int depth = -1;
        response = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) continue;
            if (depth == -1 && parser.getName().equals("Body")) {
                depth = parser.getDepth();
            } else if (depth != -1 && parser.getDepth() == depth + 1 && parser.getName().equals("Fault")) {
                throw new IOException("SOAP fault: " + text);
            } else if (depth != -1 && parser.getDepth() == depth + 2) {
                String name = parser.getName();
                String namespace = parser.getNamespace();
                parser.next();
                StringBuilder value = new StringBuilder();
                while (parser.getEventType() == XmlPullParser.TEXT) {
                    value.append(parser.getText());
                    parser.next();
                }
                response = parser.getEventType() == XmlPullParser.START_TAG ? new SoapObject(namespace, name) : new SoapPrimitive(value.toString());
                return;
            }
        }
    }

    public Object getResponse() throws IOException {
        return response;
    }
}
