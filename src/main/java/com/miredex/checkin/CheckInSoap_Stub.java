/*
 * Sends each CheckInSoap call to the server as a SOAP operation through the StubImpl base class.
 * Each synchronous method copies its arguments, in declaration order, into an Object array. It
 * then calls _invoke with the capitalized operation name and casts the reply to that operation's
 * result class. Each Async method first puts five settings on the stub with _setProperty: the
 * async flag, the caller's context, the Java method name, the operation name and the result class
 * name. It then makes the same _invoke call, ignores its return value and runs _removeProperty
 * calls in a finally block. Every method turns any failure into RemoteException, and writeReplace
 * decides what is written when the stub itself is serialized.
 */
package com.miredex.checkin;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.wsee.async.AsyncPreCallContext;
import weblogic.wsee.jaxrpc.ServiceImpl;
import weblogic.wsee.jaxrpc.StubImpl;
import weblogic.wsee.tools.clientgen.stubgen.StubSerialWrapper;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * When this stub is serialized, Java serialization writes the StubSerialWrapper returned by
 * writeReplace in place of the stub object.
 */
public class CheckInSoap_Stub extends StubImpl implements CheckInSoap, Serializable {

    /**
     * CheckInSoap.class tells StubImpl which remote interface this stub implements. The port and
     * service come from the caller that builds the stub.
     */
    public CheckInSoap_Stub(WsdlPort port, ServiceImpl service) throws ServiceException {
        super(port, CheckInSoap.class, service);
    }

    @Override
    public CheckInUniversalResult checkInUniversal(String docName, String docTitle, String docType,
            String docAuthor, String securityGroup, String docAccount, IdcPropertyList props,
            IdcFile primaryFile, IdcFile alternateFile, IdcPropertyList extraProps)
            throws RemoteException {
        // The add order is the order on the wire, because _invoke receives only a positional
        // array. Swapping two String adds still compiles but sends each value in the other's
        // position.
        ArrayList param = new ArrayList();
        param.add(docName);
        param.add(docTitle);
        param.add(docType);
        param.add(docAuthor);
        param.add(securityGroup);
        param.add(docAccount);
        param.add(props);
        param.add(primaryFile);
        param.add(alternateFile);
        param.add(extraProps);
        try {
            // The operation name is the capitalized form, not the Java method name. It must match
            // the operation name that the async variant sets.
            // The cast is inside the try, so a response of an unexpected type surfaces as a
            // RemoteException wrapping the ClassCastException.
            return (CheckInUniversalResult) _invoke("CheckInUniversal", param.toArray());
        } catch (JAXRPCException e) {
            // The JAXRPCException itself is not kept. The new exception's cause is its linked
            // cause, so when that is null only the message survives.
            throw new RemoteException(e.getMessage(), e.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            // _soapFault2String builds the message text from the fault. The fault stays attached
            // as the cause, so callers can still reach its details.
            throw new RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable e) {
            // This catch must come last, since Throwable would otherwise make the two catches
            // above unreachable. Anything else lands here, including the ClassCastException from a
            // reply of the wrong type and any Error, so callers only ever see RemoteException.
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public void checkInUniversalAsync(AsyncPreCallContext context, String docName,
            String docTitle, String docType, String docAuthor, String securityGroup,
            String docAccount, IdcPropertyList props, IdcFile primaryFile, IdcFile alternateFile,
            IdcPropertyList extraProps) throws RemoteException {
        // These settings are stored on the stub, not passed with the call, so they must all be in
        // place before _invoke runs.
        ArrayList param = new ArrayList();
        _setProperty("weblogic.wsee.async.invoke", "true");
        // The caller's AsyncPreCallContext is stored as given, without inspection or copying.
        _setProperty("weblogic.wsee.async.pre.call.context", context);
        _setProperty("weblogic.wsee.method.name", "checkInUniversal");
        _setProperty("weblogic.wsee.operation.name", "CheckInUniversal");
        // This must be the fully qualified name of the class that checkInUniversal casts its reply
        // to. Nothing checks the string at compile time, so renaming or moving that class means
        // editing it here by hand.
        _setProperty("weblogic.wsee.return.type", "com.miredex.checkin.CheckInUniversalResult");
        param.add(docName);
        param.add(docTitle);
        param.add(docType);
        param.add(docAuthor);
        param.add(securityGroup);
        param.add(docAccount);
        param.add(props);
        param.add(primaryFile);
        param.add(alternateFile);
        param.add(extraProps);
        try {
            // The return value is discarded, and this method reports no result itself. It returns
            // as soon as _invoke returns or throws.
            _invoke("CheckInUniversal", param.toArray());
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            throw new RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable e) {
            throw new RemoteException(e.getMessage(), e);
        } finally {
            // This runs on both success and failure, so the async settings listed here do not stay
            // on the stub for the next call made through it.
            _removeProperty("weblogic.wsee.async.invoke");
            _removeProperty("weblogic.wsee.async.pre.call.context");
            _removeProperty("weblogic.wsee.method.name");
            _removeProperty("weblogic.wsee.return.type");
        }

    }

    @Override
    public CheckOutResult checkOut(Integer dID, IdcPropertyList props) throws RemoteException {
        ArrayList param = new ArrayList();
        // dID is passed as given. A null id is not rejected here; it goes into the array and on to
        // _invoke.
        param.add(dID);
        param.add(props);
        try {
            // The operation name CheckOut must match the one that checkOutAsync passes, or the two
            // variants would reach different operations.
            return (CheckOutResult) _invoke("CheckOut", param.toArray());
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            throw new RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public void checkOutAsync(AsyncPreCallContext context, Integer dID, IdcPropertyList props)
            throws RemoteException {
        ArrayList param = new ArrayList();
        // These follow the same five-setting pattern as checkInUniversalAsync, with the names
        // changed to the CheckOut operation.
        _setProperty("weblogic.wsee.async.invoke", "true");
        _setProperty("weblogic.wsee.async.pre.call.context", context);
        _setProperty("weblogic.wsee.method.name", "checkOut");
        _setProperty("weblogic.wsee.operation.name", "CheckOut");
        // This names CheckOutResult, the class that checkOut casts to. The two strings must be
        // changed together.
        _setProperty("weblogic.wsee.return.type", "com.miredex.checkin.CheckOutResult");
        param.add(dID);
        param.add(props);
        try {
            _invoke("CheckOut", param.toArray());
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            throw new RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable e) {
            throw new RemoteException(e.getMessage(), e);
        } finally {
            // The cleanup covers the same four keys as the other async methods, so all variants
            // leave the stub in the same state afterwards.
            _removeProperty("weblogic.wsee.async.invoke");
            _removeProperty("weblogic.wsee.async.pre.call.context");
            _removeProperty("weblogic.wsee.method.name");
            _removeProperty("weblogic.wsee.return.type");
        }

    }

    @Override
    public CheckOutByNameResult checkOutByName(String docName, IdcPropertyList props)
            throws RemoteException {
        ArrayList param = new ArrayList();
        // The name-based variant sends a String where checkOut sends an Integer. The argument
        // count stays the same: name first, props second.
        param.add(docName);
        param.add(props);
        try {
            // If the server replies with some other class, the cast fails inside the try, and the
            // catch-all rethrows it as RemoteException.
            return (CheckOutByNameResult) _invoke("CheckOutByName", param.toArray());
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            throw new RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public void checkOutByNameAsync(AsyncPreCallContext context, String docName,
            IdcPropertyList props) throws RemoteException {
        ArrayList param = new ArrayList();
        _setProperty("weblogic.wsee.async.invoke", "true");
        _setProperty("weblogic.wsee.async.pre.call.context", context);
        _setProperty("weblogic.wsee.method.name", "checkOutByName");
        _setProperty("weblogic.wsee.operation.name", "CheckOutByName");
        // This is the result class for the by-name operation, not CheckOutResult. Each async
        // method names the class its own synchronous twin returns.
        _setProperty("weblogic.wsee.return.type", "com.miredex.checkin.CheckOutByNameResult");
        param.add(docName);
        param.add(props);
        try {
            // No reply is read. Any failure still reaches the caller as RemoteException through
            // the same three catches.
            _invoke("CheckOutByName", param.toArray());
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            throw new RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable e) {
            throw new RemoteException(e.getMessage(), e);
        } finally {
            _removeProperty("weblogic.wsee.async.invoke");
            _removeProperty("weblogic.wsee.async.pre.call.context");
            _removeProperty("weblogic.wsee.method.name");
            _removeProperty("weblogic.wsee.return.type");
        }

    }

    @Override
    public UndoCheckOutResult undoCheckOut(Integer dID, IdcPropertyList props)
            throws RemoteException {
        ArrayList param = new ArrayList();
        // The argument order is dID then props, the same as checkOut; only the operation name
        // below differs.
        param.add(dID);
        param.add(props);
        try {
            // Only the operation name UndoCheckOut tells the server this call apart from CheckOut,
            // since both send the same two arguments.
            return (UndoCheckOutResult) _invoke("UndoCheckOut", param.toArray());
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            throw new RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public void undoCheckOutAsync(AsyncPreCallContext context, Integer dID, IdcPropertyList props)
            throws RemoteException {
        ArrayList param = new ArrayList();
        _setProperty("weblogic.wsee.async.invoke", "true");
        _setProperty("weblogic.wsee.async.pre.call.context", context);
        _setProperty("weblogic.wsee.method.name", "undoCheckOut");
        _setProperty("weblogic.wsee.operation.name", "UndoCheckOut");
        // This must match the cast in undoCheckOut; a mismatch is not caught at compile time.
        _setProperty("weblogic.wsee.return.type", "com.miredex.checkin.UndoCheckOutResult");
        param.add(dID);
        param.add(props);
        try {
            // Apart from its name strings, this call is identical to checkOutAsync, so a copied
            // block must have all four name strings updated.
            _invoke("UndoCheckOut", param.toArray());
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            throw new RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable e) {
            throw new RemoteException(e.getMessage(), e);
        } finally {
            _removeProperty("weblogic.wsee.async.invoke");
            _removeProperty("weblogic.wsee.async.pre.call.context");
            _removeProperty("weblogic.wsee.method.name");
            _removeProperty("weblogic.wsee.return.type");
        }

    }

    @Override
    public UndoCheckOutByNameResult undoCheckOutByName(String docName, IdcPropertyList props)
            throws RemoteException {
        ArrayList param = new ArrayList();
        param.add(docName);
        param.add(props);
        try {
            // The operation name differs from UndoCheckOut only by the ByName suffix. Both strings
            // must match what the server exposes.
            return (UndoCheckOutByNameResult) _invoke("UndoCheckOutByName", param.toArray());
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            throw new RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public void undoCheckOutByNameAsync(AsyncPreCallContext context, String docName,
            IdcPropertyList props) throws RemoteException {
        ArrayList param = new ArrayList();
        _setProperty("weblogic.wsee.async.invoke", "true");
        _setProperty("weblogic.wsee.async.pre.call.context", context);
        _setProperty("weblogic.wsee.method.name", "undoCheckOutByName");
        _setProperty("weblogic.wsee.operation.name", "UndoCheckOutByName");
        // This is the result class for undoCheckOutByName, kept in step with the cast in that
        // method.
        _setProperty("weblogic.wsee.return.type", "com.miredex.checkin.UndoCheckOutByNameResult");
        param.add(docName);
        param.add(props);
        try {
            _invoke("UndoCheckOutByName", param.toArray());
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            throw new RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable e) {
            throw new RemoteException(e.getMessage(), e);
        } finally {
            // Removal happens here rather than after _invoke, so the settings are cleared even
            // when _invoke throws.
            _removeProperty("weblogic.wsee.async.invoke");
            _removeProperty("weblogic.wsee.async.pre.call.context");
            _removeProperty("weblogic.wsee.method.name");
            _removeProperty("weblogic.wsee.return.type");
        }

    }

    @Override
    public UpdateDocInfoResult updateDocInfo(Integer dID, String docName, String docTitle,
            String docType, String docAuthor, String securityGroup, String docAccount,
            String revLabel, IdcPropertyList props, IdcPropertyList extraProps)
            throws RemoteException {
        ArrayList param = new ArrayList();
        // Unlike checkInUniversal, the id comes first and revLabel is sent between docAccount and
        // props. The order follows the parameter list of updateDocInfo.
        param.add(dID);
        param.add(docName);
        param.add(docTitle);
        param.add(docType);
        param.add(docAuthor);
        param.add(securityGroup);
        param.add(docAccount);
        param.add(revLabel);
        param.add(props);
        param.add(extraProps);
        try {
            // All ten values go out in one positional array. Nulls in it are passed through
            // unchanged.
            return (UpdateDocInfoResult) _invoke("UpdateDocInfo", param.toArray());
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            throw new RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public void updateDocInfoAsync(AsyncPreCallContext context, Integer dID, String docName,
            String docTitle, String docType, String docAuthor, String securityGroup,
            String docAccount, String revLabel, IdcPropertyList props, IdcPropertyList extraProps)
            throws RemoteException {
        ArrayList param = new ArrayList();
        _setProperty("weblogic.wsee.async.invoke", "true");
        _setProperty("weblogic.wsee.async.pre.call.context", context);
        _setProperty("weblogic.wsee.method.name", "updateDocInfo");
        _setProperty("weblogic.wsee.operation.name", "UpdateDocInfo");
        // This must stay equal to the class that updateDocInfo casts its reply to.
        _setProperty("weblogic.wsee.return.type", "com.miredex.checkin.UpdateDocInfoResult");
        param.add(dID);
        param.add(docName);
        param.add(docTitle);
        param.add(docType);
        param.add(docAuthor);
        param.add(securityGroup);
        param.add(docAccount);
        param.add(revLabel);
        param.add(props);
        // The added values and their order must stay identical to updateDocInfo, since both paths
        // call the same UpdateDocInfo operation.
        param.add(extraProps);
        try {
            _invoke("UpdateDocInfo", param.toArray());
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            throw new RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable e) {
            throw new RemoteException(e.getMessage(), e);
        } finally {
            _removeProperty("weblogic.wsee.async.invoke");
            _removeProperty("weblogic.wsee.async.pre.call.context");
            _removeProperty("weblogic.wsee.method.name");
            _removeProperty("weblogic.wsee.return.type");
        }

    }
    
    @Override
    public CheckInListResult checkInList(Boolean isCheckedOutOnly,IdcPropertyList props) throws RemoteException {
        
        ArrayList param = new ArrayList();
        // isCheckedOutOnly is a Boolean, so null is passed through as a third value alongside true
        // and false.
        param.add(isCheckedOutOnly);
        param.add(props);
        try {
            // This follows the same cast and three-step exception mapping as every other
            // synchronous method here.
            return (CheckInListResult) _invoke("CheckInList", param.toArray());
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            throw new RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public void checkInListAsync(AsyncPreCallContext context, Boolean isCheckedOutOnly, IdcPropertyList props)
            throws RemoteException {
        ArrayList param = new ArrayList();
        _setProperty("weblogic.wsee.async.invoke", "true");
        _setProperty("weblogic.wsee.async.pre.call.context", context);
        _setProperty("weblogic.wsee.method.name", "checkInList");
        _setProperty("weblogic.wsee.operation.name", "CheckInList");
        // This names CheckInListResult, which checkInList casts to. The two must change together.
        _setProperty("weblogic.wsee.return.type", "com.miredex.checkin.CheckInListResult");
        param.add(isCheckedOutOnly);
        param.add(props);
        try {
            // The result of the CheckInList operation is not returned from here, since this method
            // is void.
            _invoke("CheckInList", param.toArray());
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            throw new RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable e) {
            throw new RemoteException(e.getMessage(), e);
        } finally {
            // This clears the same four async keys as every other async method in the stub.
            _removeProperty("weblogic.wsee.async.invoke");
            _removeProperty("weblogic.wsee.async.pre.call.context");
            _removeProperty("weblogic.wsee.method.name");
            _removeProperty("weblogic.wsee.return.type");
        }

    }


    /**
     * Java serialization calls this private hook and writes the returned StubSerialWrapper instead
     * of the stub. The wrapper carries the service interface name, a port name and the stub's user
     * properties.
     */
    private Object writeReplace() throws ObjectStreamException {
        // The map has one entry that maps CheckInSoap to itself. For example, _getPortName()
        // returning "CheckInSoap" gives "CheckInSoap", while any other port name gives null.
        HashMap _portMap = new HashMap();
        _portMap.put("CheckInSoap", "CheckInSoap");
        // The first argument is the fully qualified name of the CheckIn service interface, not of
        // this stub class.
        return new StubSerialWrapper("com.miredex.checkin.CheckIn", (String) _portMap
                .get(_getPortName()), _getUserProperties());
    }
}
