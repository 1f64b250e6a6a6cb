package soap;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Part of the stand-ins in stubs/, shared by the weblogic.wsee runtime stand-in and the CheckIn
 * server stand-in: the SOAP 1.1 envelope, and beans to XML and back. A bean goes to XML by its
 * JavaBeans properties, each an element named as the property with its first letter lower-cased,
 * and is read back matching names case-insensitively. An array repeats its element, byte[] is
 * base64, String, Integer and Boolean are text, and null is left out.
 */
public final class SoapCodec {
    public static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    private SoapCodec() {
    }

    /** Makes a new SOAP envelope and gives its Body. */
    public static Element newBody() {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element envelope = (Element) doc.appendChild(doc.createElementNS(SOAP_NS, "soap:Envelope"));
            return element(envelope, SOAP_NS, "soap:Body");
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The whole document of the element, as UTF-8 XML. */
    public static byte[] toBytes(Element element) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            TransformerFactory.newInstance().newTransformer()
                    .transform(new DOMSource(element.getOwnerDocument()), new StreamResult(out));
        } catch (TransformerException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public static Document parse(InputStream in) throws IOException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            return factory.newDocumentBuilder().parse(in);
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads an envelope and gives the first element in its Body. */
    public static Element bodyContent(InputStream in) throws IOException, SAXException {
        Element body = child(parse(in).getDocumentElement(), "Body");
        List<Element> content = body == null ? List.of() : children(body);
        if (content.isEmpty()) {
            throw new SAXException("No SOAP Body content");
        }
        return content.get(0);
    }

    public static Element element(Element parent, String namespace, String name) {
        return (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(namespace, name));
    }

    public static List<Element> children(Element parent) {
        List<Element> found = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                found.add((Element) n);
            }
        }
        return found;
    }

    /** The first child element whose local name matches, case-insensitively, or null. */
    public static Element child(Element parent, String name) {
        for (Element e : children(parent)) {
            if (e.getLocalName().equalsIgnoreCase(name)) {
                return e;
            }
        }
        return null;
    }

    public static void write(Element parent, String namespace, String name, Object value) throws Exception {
        if (value == null) {
            return;
        }
        if (value.getClass().isArray() && !(value instanceof byte[])) {
            for (int i = 0; i < Array.getLength(value); i++) {
                write(parent, namespace, name, Array.get(value, i));
            }
            return;
        }
        Element e = element(parent, namespace, name);
        if (value instanceof byte[]) {
            e.setTextContent(Base64.getEncoder().encodeToString((byte[]) value));
        } else if (value instanceof String || value instanceof Integer || value instanceof Boolean) {
            e.setTextContent(value.toString());
        } else {
            for (PropertyDescriptor p : properties(value.getClass())) {
                String property = Character.toLowerCase(p.getName().charAt(0)) + p.getName().substring(1);
                write(e, namespace, property, p.getReadMethod().invoke(value));
            }
        }
    }

    /** Reads the element as the given type; a null element gives null. */
    public static Object read(Element e, Class<?> type) throws Exception {
        if (e == null) {
            return null;
        }
        String text = e.getTextContent();
        if (type == String.class) {
            return text;
        } else if (type == Integer.class) {
            return Integer.valueOf(text.trim());
        } else if (type == Boolean.class) {
            return Boolean.valueOf(text.trim());
        } else if (type == byte[].class) {
            return Base64.getMimeDecoder().decode(text);
        }
        Object bean = type.getConstructor().newInstance();
        List<PropertyDescriptor> properties = properties(type);
        Map<PropertyDescriptor, List<Object>> arrays = new LinkedHashMap<>();
        for (Element child : children(e)) {
            for (PropertyDescriptor p : properties) {
                Class<?> propertyType = p.getPropertyType();
                if (!p.getName().equalsIgnoreCase(child.getLocalName())) {
                    continue;
                } else if (propertyType.isArray() && propertyType != byte[].class) {
                    arrays.computeIfAbsent(p, k -> new ArrayList<>()).add(read(child, propertyType.getComponentType()));
                } else {
                    p.getWriteMethod().invoke(bean, read(child, propertyType));
                }
            }
        }
        for (Map.Entry<PropertyDescriptor, List<Object>> a : arrays.entrySet()) {
            Object[] array = (Object[]) Array.newInstance(a.getKey().getPropertyType().getComponentType(), 0);
            a.getKey().getWriteMethod().invoke(bean, (Object) a.getValue().toArray(array));
        }
        return bean;
    }

    private static List<PropertyDescriptor> properties(Class<?> type) throws IntrospectionException {
        List<PropertyDescriptor> found = new ArrayList<>();
        for (PropertyDescriptor p : Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors()) {
            if (p.getReadMethod() != null && p.getWriteMethod() != null) {
                found.add(p);
            }
        }
        return found;
    }
}
