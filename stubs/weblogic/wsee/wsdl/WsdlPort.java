package weblogic.wsee.wsdl;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import soap.SoapCodec;

/**
 * Stand-in for the weblogic.wsee client runtime, which no registry serves: a port of a WSDL, with
 * its name, its soap:address, the WSDL's target namespace and, for each operation, the names of
 * the request element's children in order.
 */
public class WsdlPort {
    private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";
    private static final String SOAP_BINDING_NS = "http://schemas.xmlsoap.org/wsdl/soap/";
    private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";
    private final Element wsdl;
    private final String name;
    private String address;

    public WsdlPort(Document wsdl, String name) throws ServiceException {
        this.wsdl = wsdl.getDocumentElement();
        this.name = name;
        for (Element port : elements(this.wsdl, WSDL_NS, "port")) {
            if (name.equals(port.getAttribute("name"))) {
                address = elements(port, SOAP_BINDING_NS, "address").get(0).getAttribute("location");
                return;
            }
        }
        throw new ServiceException("No port " + name + " in the WSDL");
    }

    /** Loads a WSDL from a classpath resource, else a URL, else a file path. */
    public static Document load(String wsdlUri) throws ServiceException {
        try {
            URL url = WsdlPort.class.getClassLoader().getResource(wsdlUri);
            if (url == null) {
                try {
                    url = new URL(wsdlUri);
                } catch (MalformedURLException e) {
                    url = new File(wsdlUri).toURI().toURL();
                }
            }
            try (InputStream in = url.openStream()) {
                return SoapCodec.parse(in);
            }
        } catch (Exception e) {
            throw new ServiceException("Cannot load the WSDL " + wsdlUri, e);
        }
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getNamespace() {
        return wsdl.getAttribute("targetNamespace");
    }

    public List<String> getParameterNames(String operationName) {
        for (Element e : elements(wsdl, XSD_NS, "element")) {
            if (operationName.equals(e.getAttribute("name")) && "schema".equals(e.getParentNode().getLocalName())) {
                List<String> names = new ArrayList<>();
                for (Element parameter : elements(e, XSD_NS, "element")) {
                    names.add(parameter.getAttribute("name"));
                }
                return names;
            }
        }
        throw new JAXRPCException("No operation " + operationName + " in the WSDL");
    }

    private static List<Element> elements(Element scope, String namespace, String localName) {
        NodeList nodes = scope.getElementsByTagNameNS(namespace, localName);
        List<Element> found = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            found.add((Element) nodes.item(i));
        }
        return found;
    }
}
