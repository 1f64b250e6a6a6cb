package weblogic.wsee.jaxrpc;

import java.net.URL;
import java.rmi.Remote;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

import org.w3c.dom.Document;

import weblogic.wsee.connection.transport.TransportInfo;
import weblogic.wsee.context.ContextNotFoundException;
import weblogic.wsee.context.WebServiceContext;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Stand-in for the weblogic.wsee client runtime, which no registry serves: the base of a
 * generated service. It loads the WSDL, gives its ports, keeps the transport info for the
 * generated class, and makes the service's context. The methods of javax.xml.rpc.Service, which
 * nothing here calls, are not rebuilt.
 */
public class ServiceImpl implements Service {
    protected TransportInfo transportInfo;
    private final Document wsdl;
    private WebServiceContext context;

    /**
     * The stand-in reads neither serviceName nor internalDD, the runtime's deployment descriptor:
     * the WSDL's port holds all that a call needs.
     */
    public ServiceImpl(String wsdlUri, QName serviceName, String internalDD, TransportInfo transportInfo)
            throws ServiceException {
        this.wsdl = WsdlPort.load(wsdlUri);
        this.transportInfo = transportInfo;
    }

    protected WsdlPort _getPort(String portName) throws ServiceException {
        return new WsdlPort(wsdl, portName);
    }

    public WebServiceContext context() {
        if (context == null) {
            context = new WebServiceContext();
        }
        return context;
    }

    public WebServiceContext joinContext() throws ContextNotFoundException {
        if (context == null) {
            throw new ContextNotFoundException();
        }
        return context;
    }

    public Remote getPort(QName portName, Class serviceEndpointInterface) {
        throw new UnsupportedOperationException();
    }

    public Remote getPort(Class serviceEndpointInterface) {
        throw new UnsupportedOperationException();
    }

    public Call[] getCalls(QName portName) {
        throw new UnsupportedOperationException();
    }

    public Call createCall(QName portName) {
        throw new UnsupportedOperationException();
    }

    public Call createCall(QName portName, QName operationName) {
        throw new UnsupportedOperationException();
    }

    public Call createCall(QName portName, String operationName) {
        throw new UnsupportedOperationException();
    }

    public Call createCall() {
        throw new UnsupportedOperationException();
    }

    public QName getServiceName() {
        throw new UnsupportedOperationException();
    }

    public Iterator getPorts() {
        throw new UnsupportedOperationException();
    }

    public URL getWSDLDocumentLocation() {
        throw new UnsupportedOperationException();
    }

    public TypeMappingRegistry getTypeMappingRegistry() {
        throw new UnsupportedOperationException();
    }

    public HandlerRegistry getHandlerRegistry() {
        throw new UnsupportedOperationException();
    }
}
