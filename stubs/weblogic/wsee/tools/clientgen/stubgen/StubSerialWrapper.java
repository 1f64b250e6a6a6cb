package weblogic.wsee.tools.clientgen.stubgen;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Map;

import javax.xml.rpc.Stub;

/**
 * Stand-in for the weblogic.wsee client runtime, which no registry serves: what a generated stub
 * writes in its place when serialized. Read back, it opens the service anew as serviceName +
 * "_Impl", takes the port with "get" + portName, and sets the stub's properties on it again.
 */
public class StubSerialWrapper implements Serializable {
    private final String serviceName;
    private final String portName;
    private final Map<String, Object> userProperties;

    public StubSerialWrapper(String serviceName, String portName, Map<String, Object> userProperties) {
        this.serviceName = serviceName;
        this.portName = portName;
        this.userProperties = userProperties;
    }

    private Object readResolve() throws ObjectStreamException {
        try {
            Object service = Class.forName(serviceName + "_Impl").getConstructor().newInstance();
            Stub stub = (Stub) service.getClass().getMethod("get" + portName).invoke(service);
            userProperties.forEach(stub::_setProperty);
            return stub;
        } catch (ReflectiveOperationException e) {
            InvalidObjectException failure = new InvalidObjectException("Cannot restore the stub of " + serviceName);
            failure.initCause(e);
            throw failure;
        }
    }
}
