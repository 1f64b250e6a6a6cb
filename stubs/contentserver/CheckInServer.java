package contentserver;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import com.miredex.checkin.CheckInList;
import com.miredex.checkin.CheckInListResult;
import com.miredex.checkin.CheckInSoap;
import com.miredex.checkin.IdcFile;
import com.miredex.checkin.IdcPropertyList;
import com.miredex.checkin.StatusInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import soap.SoapCodec;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Stand-in for the content repository's CheckIn SOAP service, which cannot be had here: an
 * in-memory repository on localhost that answers the seven operations of the bundled WSDL and
 * keeps each item's latest revision. A request needs HTTP Basic credentials; any user and password
 * are let in, and the user is the one who checks out. An operation that it does not know, or a
 * request that it cannot read, is answered with a SOAP Fault. Its main takes the port as its first
 * argument, by default the port of the bundled WSDL's address.
 */
public class CheckInServer implements HttpHandler {
    private static final String WSDL = "com/miredex/checkin/CheckIn_saved_wsdl.wsdl";
    private final WsdlPort port;
    private final HttpServer server;
    private final Map<String, CheckInList> items = new LinkedHashMap<>();
    private int lastID;
    private String user;

    /** Starts the server on the port given, or on the bundled WSDL's port when it is null. */
    public CheckInServer(Integer portNumber) throws Exception {
        port = new WsdlPort(WsdlPort.load(WSDL), "CheckInSoap");
        int number = portNumber != null ? portNumber : URI.create(port.getAddress()).getPort();
        server = HttpServer.create(new InetSocketAddress("localhost", number), 0);
        server.createContext("/", this);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        CheckInServer server = new CheckInServer(args.length > 0 ? Integer.valueOf(args[0]) : null);
        System.out.println("CheckIn stand-in server on http://localhost:" + server.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void handle(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Basic ")) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"CheckIn\"");
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        user = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2)[0];
        int status = 200;
        Element body;
        try {
            body = answer(SoapCodec.bodyContent(exchange.getRequestBody()));
        } catch (Exception e) {
            status = 500;
            body = SoapCodec.newBody();
            Element fault = SoapCodec.element(body, SoapCodec.SOAP_NS, "soap:Fault");
            SoapCodec.element(fault, null, "faultcode").setTextContent("soap:Client");
            SoapCodec.element(fault, null, "faultstring").setTextContent(e.toString());
        }
        byte[] bytes = SoapCodec.toBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Does the operation of the request and gives the Body of its response. */
    private Element answer(Element request) throws Exception {
        String operation = request.getLocalName();
        // An operation that the WSDL does not name is refused here.
        List<String> names = port.getParameterNames(operation);
        Method api = null;
        for (Method m : CheckInSoap.class.getMethods()) {
            if (m.getName().equalsIgnoreCase(operation)) {
                api = m;
            }
        }
        Object[] args = new Object[names.size()];
        for (Element child : SoapCodec.children(request)) {
            int i = names.indexOf(child.getLocalName());
            if (i < 0) {
                throw new IllegalArgumentException("Unknown element " + child.getLocalName() + " in " + operation);
            }
            args[i] = SoapCodec.read(child, api.getParameterTypes()[i]);
        }
        Object result = getClass().getMethod(api.getName(), api.getParameterTypes()).invoke(this, args);
        if (!api.getReturnType().isInstance(result)) {
            Object wrapped = api.getReturnType().getConstructor().newInstance();
            wrapped.getClass().getMethod("setStatusInfo", StatusInfo.class).invoke(wrapped, result);
            result = wrapped;
        }
        Element body = SoapCodec.newBody();
        Element response = SoapCodec.element(body, port.getNamespace(), operation + "Response");
        SoapCodec.write(response, port.getNamespace(), operation + "Result", result);
        return body;
    }

    public StatusInfo checkInUniversal(String docName, String docTitle, String docType, String docAuthor,
            String securityGroup, String docAccount, IdcPropertyList props, IdcFile primaryFile,
            IdcFile alternateFile, IdcPropertyList extraProps) {
        if (docName == null || primaryFile == null) {
            return status(-1, "A check-in needs docName and primaryFile");
        }
        CheckInList old = items.get(docName);
        if (old != null && !Boolean.TRUE.equals(old.getDIsCheckedOut())) {
            return status(-20, docName + " is not checked out, so it takes no new revision");
        }
        CheckInList row = new CheckInList();
        row.setDID(++lastID);
        row.setDRevClassID(old == null ? lastID : old.getDRevClassID());
        row.setDRevisionID(old == null ? 1 : old.getDRevisionID() + 1);
        row.setDDocName(docName);
        row.setDDocTitle(docTitle);
        row.setDDocType(docType);
        row.setDDocAuthor(docAuthor);
        row.setDSecurityGroup(securityGroup);
        row.setDDocAccount(docAccount);
        row.setDIsCheckedOut(false);
        String fileName = String.valueOf(primaryFile.getFileName());
        row.setDWebExtension(fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : null);
        row.setCustomDocMetaData(props);
        row.setDCreateDate(Instant.now().toString());
        row.setDInDate(row.getDCreateDate());
        items.put(docName, row);
        return status(0, "Checked in " + docName + " as dID " + lastID + ", revision " + row.getDRevisionID());
    }

    public StatusInfo checkOut(Integer dID, IdcPropertyList props) {
        return checkOut(find(dID), "dID " + dID, true);
    }

    public StatusInfo checkOutByName(String docName, IdcPropertyList props) {
        return checkOut(items.get(docName), docName, true);
    }

    public StatusInfo undoCheckOut(Integer dID, IdcPropertyList props) {
        return checkOut(find(dID), "dID " + dID, false);
    }

    public StatusInfo undoCheckOutByName(String docName, IdcPropertyList props) {
        return checkOut(items.get(docName), docName, false);
    }

    public StatusInfo updateDocInfo(Integer dID, String docName, String docTitle, String docType,
            String docAuthor, String securityGroup, String docAccount, String revLabel,
            IdcPropertyList props, IdcPropertyList extraProps) {
        CheckInList row = find(dID);
        if (row == null) {
            return status(-16, "No content item with dID " + dID);
        }
        // docName names the item, so it is not changed here.
        if (docTitle != null) {
            row.setDDocTitle(docTitle);
        }
        if (docType != null) {
            row.setDDocType(docType);
        }
        if (docAuthor != null) {
            row.setDDocAuthor(docAuthor);
        }
        if (securityGroup != null) {
            row.setDSecurityGroup(securityGroup);
        }
        if (docAccount != null) {
            row.setDDocAccount(docAccount);
        }
        if (revLabel != null) {
            row.setDRevLabel(revLabel);
        }
        if (props != null) {
            row.setCustomDocMetaData(props);
        }
        return status(0, "Updated " + row.getDDocName());
    }

    public CheckInListResult checkInList(Boolean isCheckedOutOnly, IdcPropertyList props) {
        List<CheckInList> rows = new ArrayList<>();
        for (CheckInList row : items.values()) {
            if (!Boolean.TRUE.equals(isCheckedOutOnly) || Boolean.TRUE.equals(row.getDIsCheckedOut())) {
                rows.add(row);
            }
        }
        CheckInListResult result = new CheckInListResult();
        result.setCheckInList(rows.toArray(new CheckInList[0]));
        result.setStatusInfo(status(0, "Listed " + rows.size() + " items"));
        return result;
    }

    /** Checks the item out, or with out false undoes its check-out. */
    private StatusInfo checkOut(CheckInList row, String key, boolean out) {
        if (row == null) {
            return status(-16, "No content item " + key);
        }
        if (Boolean.TRUE.equals(row.getDIsCheckedOut()) == out) {
            return status(-20, row.getDDocName() + (out ? " is already checked out" : " is not checked out"));
        }
        row.setDIsCheckedOut(out);
        row.setDCheckoutUser(out ? user : null);
        return status(0, (out ? "Checked out " : "Undid the check-out of ") + row.getDDocName());
    }

    private CheckInList find(Integer dID) {
        for (CheckInList row : items.values()) {
            if (row.getDID().equals(dID)) {
                return row;
            }
        }
        return null;
    }

    private static StatusInfo status(int code, String message) {
        StatusInfo info = new StatusInfo();
        info.setStatusCode(code);
        info.setStatusMessage(message);
        return info;
    }
}
