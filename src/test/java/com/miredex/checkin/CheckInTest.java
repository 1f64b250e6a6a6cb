/*
 * Tests CheckIn_Impl and its port against a CheckInServer. @BeforeEach starts the server on the
 * bundled WSDL's port and @AfterEach stops it, so each test begins with an empty repository and
 * its first check-in gets dID 1. The shared port logs in as alice, and that user is what the tests
 * expect as the check-out user. checkIn, file and project build requests, and row looks an item up
 * by name. wsdl writes an edited copy of the bundled WSDL, which lets a test aim a service at
 * another server port or at a renamed element.
 */
package com.miredex.checkin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.rpc.Stub;
import javax.xml.rpc.soap.SOAPFaultException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import contentserver.CheckInServer;
import weblogic.wsee.async.AsyncPreCallContext;
import weblogic.wsee.connection.transport.TransportInfo;
import weblogic.wsee.connection.transport.http.HttpTransportInfo;
import weblogic.wsee.context.ContextNotFoundException;
import weblogic.wsee.context.WebServiceContext;

/** The jobs of the library, through CheckIn_Impl against the stand-in server on the bundled WSDL's port. */
class CheckInTest {
    /**
     * Classpath path of the bundled WSDL; wsdl() reads it, and it is also passed to CheckIn_Impl
     * as a location.
     */
    private static final String BUNDLED_WSDL = "com/miredex/checkin/CheckIn_saved_wsdl.wsdl";
    private CheckInServer server;
    private CheckInSoap port;

    @BeforeEach
    void start() throws Exception {
        // A null port number starts the server on the port named in the bundled WSDL, which is
        // where new CheckIn_Impl() sends its calls.
        server = new CheckInServer(null);
        // alice is the user that the server records when this port checks an item out.
        port = new CheckIn_Impl().getCheckInSoap("alice", "secret");
    }

    @AfterEach
    void stop() {
        // Frees the fixed port; without this, the next test's server could not bind to it.
        server.stop();
    }

    @Test
    void opensTheBundledWsdlOnceAndAnotherOnRequest() throws Exception {
        CheckIn_Impl service = new CheckIn_Impl();
        // Repeated calls return the same port object.
        assertSame(service.getCheckInSoap(), service.getCheckInSoap());
        // Port 0 has the system pick a free port; getPort gives the one actually bound.
        CheckInServer other = new CheckInServer(0);
        try {
            // Replaces the first localhost:<digits> in the WSDL copy with the other server's port,
            // so this service talks only to that server.
            CheckInSoap otherPort = new CheckIn_Impl(wsdl("localhost:\\d+", "localhost:" + other.getPort()))
                    .getCheckInSoap("alice", "secret");
            assertEquals(0, checkIn(otherPort, "a").getStatusCode());
            // The item exists only on the other server.
            assertEquals(1, otherPort.checkInList(false, null).getCheckInList().length);
            // The default server got nothing, and an empty repository's list arrives as null
            // rather than as an empty array.
            assertNull(port.checkInList(false, null).getCheckInList());
        } finally {
            other.stop();
        }
    }

    @Test
    void sendsTheLatestCredentialsGivenAndOnlyHttpOnes() throws Exception {
        CheckIn_Impl service = new CheckIn_Impl();
        // No credentials were given to this service, so the call is answered with HTTP 401 and
        // surfaces as a RemoteException whose message contains 401.
        RemoteException refused = assertThrows(RemoteException.class, () -> service.getCheckInSoap().checkInList(false, null));
        assertTrue(refused.getMessage().contains("401"));
        // Creates dID 1, which the check-outs below address.
        checkIn(port, "a");
        // Setting credentials on the same service also changes what its getCheckInSoap() port
        // sends from then on.
        service.getCheckInSoap("bob", "pw");
        // A null user name does not replace bob, as the assertion that follows shows.
        service.getCheckInSoap(null, "other");
        service.getCheckInSoap().checkOut(1, null);
        assertEquals("bob", row("a", true).getDCheckoutUser());
        // The item is returned through alice's port, because a second check-out of an item that is
        // already checked out is refused.
        port.undoCheckOut(1, null);
        // The byte-array overload sets the credentials the same way as the String one.
        service.getCheckInSoap("carol".getBytes(), "pw".getBytes()).checkOut(1, null);
        assertEquals("carol", row("a", true).getDCheckoutUser());
        port.undoCheckOut(1, null);
        // Credentials can also come in an HttpTransportInfo passed to the constructor.
        HttpTransportInfo dave = new HttpTransportInfo();
        dave.setUsername("dave".getBytes());
        dave.setPassword("pw".getBytes());
        new CheckIn_Impl(BUNDLED_WSDL, dave).getCheckInSoap().checkOut(1, null);
        assertEquals("dave", row("a", true).getDCheckoutUser());
        // A TransportInfo that is not an HttpTransportInfo gives no credentials, so the call that
        // follows fails.
        CheckInSoap notHttp = new CheckIn_Impl(BUNDLED_WSDL, new TransportInfo() { }).getCheckInSoap();
        assertThrows(RemoteException.class, () -> notHttp.checkInList(false, null));
    }

    @Test
    void checksInNewItemsAndNewRevisionsOfCheckedOutOnes() throws Exception {
        assertEquals(0, checkIn(port, "a").getStatusCode());
        // A second check-in of a name that is not checked out gives -20.
        assertEquals(-20, checkIn(port, "a").getStatusCode());
        port.checkOutByName("a", null);
        // Once the item is checked out, the same name is accepted as a new revision.
        assertEquals(0, checkIn(port, "a").getStatusCode());
        CheckInList a = row("a", false);
        // The new revision gets a new dID, 2, and revision 2; it keeps the first revision's
        // revClassID, 1, is no longer checked out, and takes txt from a.txt.
        assertEquals(List.of(2, 2, 1, false, "txt"),
                List.of(a.getDID(), a.getDRevisionID(), a.getDRevClassID(), a.getDIsCheckedOut(), a.getDWebExtension()));
        // A missing docName gives -1.
        assertEquals(-1, port.checkInUniversal(null, "t", null, null, null, null, null, file("b.txt"), null, null)
                .getStatusInfo().getStatusCode());
        // A missing primaryFile also gives -1.
        assertEquals(-1, port.checkInUniversal("b", "t", null, null, null, null, null, null, null, null)
                .getStatusInfo().getStatusCode());
    }

    @Test
    void checksOutByDIDOnceAndOnlyKnownItems() throws Exception {
        checkIn(port, "a");
        assertEquals(0, port.checkOut(1, null).getStatusInfo().getStatusCode());
        // The check-out user is the user name from the port's credentials.
        assertEquals("alice", row("a", true).getDCheckoutUser());
        StatusInfo again = port.checkOut(1, null).getStatusInfo();
        // The second check-out of the same dID is refused with -20.
        assertEquals(-20, again.getStatusCode());
        assertTrue(again.getStatusMessage().contains("already checked out"));
        // A dID that no item has gives -16.
        assertEquals(-16, port.checkOut(99, null).getStatusInfo().getStatusCode());
    }

    @Test
    void checksOutByName() throws Exception {
        checkIn(port, "a");
        assertEquals(0, port.checkOutByName("a", null).getStatusInfo().getStatusCode());
        assertEquals("alice", row("a", true).getDCheckoutUser());
        assertEquals(-16, port.checkOutByName("b", null).getStatusInfo().getStatusCode());
    }

    @Test
    void undoesACheckOutByDIDOnlyWhileCheckedOut() throws Exception {
        checkIn(port, "a");
        // Undoing a check-out of an item that is not checked out gives -20.
        assertEquals(-20, port.undoCheckOut(1, null).getStatusInfo().getStatusCode());
        port.checkOut(1, null);
        assertEquals(0, port.undoCheckOut(1, null).getStatusInfo().getStatusCode());
        // After the undo, the item no longer shows up among the checked-out items.
        assertNull(row("a", true));
        // The undo also clears the check-out user.
        assertNull(row("a", false).getDCheckoutUser());
    }

    @Test
    void undoesACheckOutByName() throws Exception {
        checkIn(port, "a");
        port.checkOutByName("a", null);
        assertEquals(0, port.undoCheckOutByName("a", null).getStatusInfo().getStatusCode());
        assertFalse(row("a", false).getDIsCheckedOut());
        assertEquals(-16, port.undoCheckOutByName("b", null).getStatusInfo().getStatusCode());
    }

    @Test
    void updatesTheGivenFieldsOfAKnownItem() throws Exception {
        checkIn(port, "a");
        // Only the title, the revision label and the properties are given; the other fields are
        // sent as null.
        StatusInfo updated = port.updateDocInfo(1, "a", "New title", null, null, null, null, "2b", project("Gemini"), null)
                .getStatusInfo();
        assertEquals(0, updated.getStatusCode());
        CheckInList a = row("a", false);
        // docType is still Document from the check-in, which shows that null fields leave the
        // stored value alone.
        assertEquals(List.of("New title", "Document", "2b", "Gemini"), List.of(a.getDDocTitle(), a.getDDocType(),
                a.getDRevLabel(), a.getCustomDocMetaData().getProperty()[0].getValue()));
        // An unknown dID gives -16, and nothing is changed.
        assertEquals(-16, port.updateDocInfo(99, "a", "t", null, null, null, null, null, null, null)
                .getStatusInfo().getStatusCode());
    }

    @Test
    void listsAllItemsOrOnlyTheCheckedOutOnes() throws Exception {
        // Every field is set here, so the listing below can be checked against each of them.
        port.checkInUniversal("a", "A", "Document", "alice", "Public", "acct", project("Apollo"), file("a.pdf"), null, null);
        checkIn(port, "b");
        port.checkOutByName("b", null);
        CheckInListResult all = port.checkInList(false, null);
        assertEquals(0, all.getStatusInfo().getStatusCode());
        // Rows come back in check-in order: a first, then b.
        CheckInList a = all.getCheckInList()[0];
        assertEquals(List.of("a", "A", "Document", "alice", "Public", "acct", "pdf", "xProject", "Apollo"),
                List.of(a.getDDocName(), a.getDDocTitle(), a.getDDocType(), a.getDDocAuthor(), a.getDSecurityGroup(),
                        a.getDDocAccount(), a.getDWebExtension(), a.getCustomDocMetaData().getProperty()[0].getName(),
                        a.getCustomDocMetaData().getProperty()[0].getValue()));
        assertEquals("b", all.getCheckInList()[1].getDDocName());
        // With true, only b, the item that was checked out, is listed.
        CheckInList[] checkedOut = port.checkInList(true, null).getCheckInList();
        assertEquals(1, checkedOut.length);
        assertEquals("b", checkedOut[0].getDDocName());
    }

    @Test
    void sendsEachAsyncCallAndDropsItsProperties() throws Exception {
        AsyncPreCallContext context = new AsyncPreCallContext();
        // Each async call below is made through the same context.
        port.checkInUniversalAsync(context, "a", "A", null, null, null, null, null, file("a.txt"), null, null);
        // The chain relies on the check-in above having given a the dID 1.
        port.checkOutAsync(context, 1, null);
        port.undoCheckOutAsync(context, 1, null);
        port.checkOutByNameAsync(context, "a", null);
        port.updateDocInfoAsync(context, 1, "a", "New title", null, null, null, null, null, null, null);
        // The title change can already be read right after updateDocInfoAsync, with a still
        // checked out from checkOutByNameAsync.
        assertEquals("New title", row("a", true).getDDocTitle());
        port.undoCheckOutByNameAsync(context, "a", null);
        // A null Boolean is sent for isCheckedOutOnly.
        port.checkInListAsync(context, null, null);
        assertNull(row("a", true));
        List<Object> names = new ArrayList<>();
        ((Stub) port)._getPropertyNames().forEachRemaining(names::add);
        // After the calls, the stub holds none of the four properties used for async invocation.
        assertTrue(Collections.disjoint(names, List.of("weblogic.wsee.async.invoke",
                "weblogic.wsee.async.pre.call.context", "weblogic.wsee.method.name", "weblogic.wsee.return.type")));
    }

    @Test
    void reportsTransportFailuresAndFaultsAsRemoteExceptions() throws Exception {
        // Starting on a free port and stopping at once gives a port that nothing listens on.
        CheckInServer closed = new CheckInServer(0);
        closed.stop();
        CheckInSoap unreachable = new CheckIn_Impl(wsdl("localhost:\\d+", "localhost:" + closed.getPort()))
                .getCheckInSoap("alice", "secret");
        // The connection failure comes back wrapped: a RemoteException whose cause is a
        // ConnectException.
        assertInstanceOf(ConnectException.class,
                assertThrows(RemoteException.class, () -> unreachable.checkInList(false, null)).getCause());
        // The server does not know the element that this WSDL names in place of dID.
        CheckInSoap misnamed = new CheckIn_Impl(wsdl("name=\"dID\"", "name=\"docID\"")).getCheckInSoap("alice", "secret");
        // The server rejects the request body, and the SOAP Fault it returns becomes a
        // RemoteException.
        RemoteException fault = assertThrows(RemoteException.class, () -> misnamed.checkOut(1, null));
        assertInstanceOf(SOAPFaultException.class, fault.getCause());
        // The message starts with SOAP Fault Client: and then carries the server's faultstring.
        assertTrue(fault.getMessage().startsWith("SOAP Fault Client: "));
        assertTrue(fault.getMessage().contains("Unknown element docID in CheckOut"));
    }

    @Test
    void restoresASerializedStubWithItsCredentials() throws Exception {
        checkIn(port, "a");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The port is serialized with bob's credentials set.
            out.writeObject(new CheckIn_Impl().getCheckInSoap("bob", "pw"));
        }
        CheckInSoap restored = (CheckInSoap) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The restored stub still sends bob's credentials, as the check-out user below shows.
        assertEquals(0, restored.checkOutByName("a", null).getStatusInfo().getStatusCode());
        assertEquals("bob", row("a", true).getDCheckoutUser());
    }

    @Test
    void joinsTheContextOnlyOnceItIsMade() throws Exception {
        CheckIn_Impl service = new CheckIn_Impl();
        // joinContext throws until context() has created the context.
        assertThrows(ContextNotFoundException.class, service::joinContext);
        WebServiceContext context = service.context();
        // context() creates the context once and returns the same object on later calls.
        assertSame(context, service.context());
        // After that, joinContext returns the same context.
        assertSame(context, service.joinContext());
    }

    /**
     * Checks in a complete item named name with the primary file name.txt and returns only the
     * status.
     */
    private static StatusInfo checkIn(CheckInSoap to, String name) throws RemoteException {
        return to.checkInUniversal(name, "Title", "Document", "alice", "Public", null, null, file(name + ".txt"), null, null)
                .getStatusInfo();
    }

    /**
     * Scans the list from the shared alice port and returns the first row named name, or null when
     * there is none or when the list came back null.
     */
    private CheckInList row(String name, boolean checkedOutOnly) throws RemoteException {
        CheckInList[] rows = port.checkInList(checkedOutOnly, null).getCheckInList();
        for (int i = 0; rows != null && i < rows.length; i++) {
            if (rows[i].getDDocName().equals(name)) {
                return rows[i];
            }
        }
        return null;
    }

    private static IdcFile file(String name) {
        IdcFile file = new IdcFile();
        file.setFileName(name);
        // The file's content is its own name as UTF-8 bytes.
        file.setFileContent(name.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Builds a property list with a single property, xProject, set to value.
     */
    private static IdcPropertyList project(String value) {
        IdcProperty property = new IdcProperty();
        property.setName("xProject");
        property.setValue(value);
        IdcPropertyList list = new IdcPropertyList();
        list.setProperty(new IdcProperty[] { property });
        return list;
    }

    /** A copy of the bundled WSDL with the first match of the pattern replaced. */
    private static String wsdl(String pattern, String replacement) throws Exception {
        // Reads the bundled WSDL from the classpath as UTF-8 text.
        String text = new String(CheckInTest.class.getClassLoader().getResourceAsStream(BUNDLED_WSDL).readAllBytes(),
                StandardCharsets.UTF_8);
        Path path = Files.createTempFile("CheckIn", ".wsdl");
        // The copy is deleted when the JVM exits.
        path.toFile().deleteOnExit();
        // replaceFirst reads pattern as a regular expression, so localhost:\d+ matches localhost
        // followed by whatever port number the WSDL holds.
        Files.writeString(path, text.replaceFirst(pattern, replacement));
        // The temp file's path serves as the WSDL location for CheckIn_Impl(String).
        return path.toString();
    }
}
