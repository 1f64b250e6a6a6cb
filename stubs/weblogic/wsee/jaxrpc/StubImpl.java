package weblogic.wsee.jaxrpc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.Stub;
import javax.xml.rpc.soap.SOAPFaultException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import soap.SoapCodec;
import weblogic.wsee.connection.transport.http.HttpTransportInfo;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Stand-in for the weblogic.wsee client runtime, which no registry serves: the base of a
 * generated stub. It keeps the stub's properties, and sends each operation as a SOAP 1.1
 * document/literal request over HTTP to the port's address, with HTTP Basic credentials from the
 * HttpTransportInfo set under "weblogic.wsee.connection.transportinfo". The answer is decoded into
 * the return type of the service interface's method for the operation. When
 * "weblogic.wsee.async.invoke" is "true" the request is sent the same way and null comes back:
 * delivery to a callback is not rebuilt.
 */
public class StubImpl implements Stub {
    private final WsdlPort port;
    private final Class serviceInterface;
    private final Map<String, Object> properties = new HashMap<>();

    /** The stand-in keeps no link to the service: the port holds all that a call needs. */
    public StubImpl(WsdlPort port, Class serviceInterface, ServiceImpl service) {
        this.port = port;
        this.serviceInterface = serviceInterface;
    }

    public void _setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object _getProperty(String name) {
        return properties.get(name);
    }

    public Iterator _getPropertyNames() {
        return properties.keySet().iterator();
    }

    public void _removeProperty(String name) {
        properties.remove(name);
    }

    public String _getPortName() {
        return port.getName();
    }

    /** A copy of the properties set, as StubSerialWrapper keeps them. */
    public Map<String, Object> _getUserProperties() {
        return new HashMap<>(properties);
    }

    public String _soapFault2String(SOAPFaultException sfe) {
        return "SOAP Fault " + sfe.getFaultCode().getLocalPart() + ": " + sfe.getFaultString();
    }

    protected Object _invoke(String operationName, Object[] args) throws Exception {
        String namespace = port.getNamespace();
        List<String> names = port.getParameterNames(operationName);
        Element body = SoapCodec.newBody();
        Element request = SoapCodec.element(body, namespace, operationName);
        for (int i = 0; i < args.length; i++) {
            SoapCodec.write(request, namespace, names.get(i), args[i]);
        }
        Element answer;
        try {
            answer = send(body, "\"" + namespace + operationName + "\"");
        } catch (IOException | SAXException e) {
            throw new JAXRPCException(e.getMessage(), e);
        }
        if ("Fault".equals(answer.getLocalName()) && SoapCodec.SOAP_NS.equals(answer.getNamespaceURI())) {
            String code = text(answer, "faultcode");
            int colon = code.indexOf(':');
            QName faultCode = new QName(answer.lookupNamespaceURI(colon < 0 ? null : code.substring(0, colon)),
                    code.substring(colon + 1));
            throw new SOAPFaultException(faultCode, text(answer, "faultstring"), text(answer, "faultactor"), null);
        }
        if ("true".equals(properties.get("weblogic.wsee.async.invoke"))) {
            return null;
        }
        String methodName = Character.toLowerCase(operationName.charAt(0)) + operationName.substring(1);
        for (Method m : serviceInterface.getMethods()) {
            if (m.getName().equals(methodName)) {
                return SoapCodec.read(SoapCodec.child(answer, operationName + "Result"), m.getReturnType());
            }
        }
        throw new JAXRPCException("No method " + methodName + " in " + serviceInterface.getName());
    }

    private Element send(Element body, String soapAction) throws IOException, SAXException {
        HttpURLConnection http = (HttpURLConnection) new URL(port.getAddress()).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        http.setRequestProperty("SOAPAction", soapAction);
        Object transportInfo = properties.get("weblogic.wsee.connection.transportinfo");
        if (transportInfo instanceof HttpTransportInfo) {
            HttpTransportInfo info = (HttpTransportInfo) transportInfo;
            ByteArrayOutputStream credentials = new ByteArrayOutputStream();
            credentials.write(info.getUsername());
            credentials.write(':');
            credentials.write(info.getPassword());
            http.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(credentials.toByteArray()));
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(SoapCodec.toBytes(body));
        }
        int status = http.getResponseCode();
        // SOAP 1.1 over HTTP answers 200, or 500 with a Fault; anything else carries no envelope.
        if (status != 200 && status != 500) {
            throw new IOException("HTTP " + status + " " + http.getResponseMessage());
        }
        return SoapCodec.bodyContent(status == 200 ? http.getInputStream() : http.getErrorStream());
    }

    private static String text(Element parent, String name) throws Exception {
        return (String) SoapCodec.read(SoapCodec.child(parent, name), String.class);
    }
}
