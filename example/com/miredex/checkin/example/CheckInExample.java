/*
 * Runs a scripted session against the CheckIn service and prints each answer's status. main checks
 * in two items, takes the report's dID from a full listing, checks one item out by dID and the
 * other by name, lists the checked-out items, undoes both check-outs, renames the report and lists
 * again. list both prints the rows and returns them, which is how main learns the dID. The steps
 * depend on each other's effects on the service, so their order matters. A refused step does not
 * stop the run: print only writes out its code and message.
 */
package com.miredex.checkin.example;

import java.nio.charset.StandardCharsets;

import com.miredex.checkin.CheckInList;
import com.miredex.checkin.CheckInListResult;
import com.miredex.checkin.CheckInSoap;
import com.miredex.checkin.CheckIn_Impl;
import com.miredex.checkin.IdcFile;
import com.miredex.checkin.IdcProperty;
import com.miredex.checkin.IdcPropertyList;
import com.miredex.checkin.StatusInfo;

/**
 * Example: checks two items in, checks them out, undoes the check-outs and updates a title,
 * printing what the CheckIn service answers. It uses the bundled WSDL, or the one given as the
 * first argument.
 */
public class CheckInExample {

    public static void main(String[] args) throws Exception {
        // A first argument is taken as the WSDL location; with no arguments the no-argument
        // constructor is used.
        CheckIn_Impl service = args.length > 0 ? new CheckIn_Impl(args[0]) : new CheckIn_Impl();
        // Credentials are set once here and go with every later call made on this port.
        CheckInSoap port = service.getCheckInSoap("example", "secret");

        IdcProperty project = new IdcProperty();
        project.setName("xProject");
        project.setValue("Apollo");
        // The one xProject=Apollo property goes with the report as its custom metadata; the memo
        // is checked in with no properties.
        IdcPropertyList props = new IdcPropertyList();
        props.setProperty(new IdcProperty[] { project });
        print("Check in report", port.checkInUniversal("report", "Quarterly report", "Document", "example",
                "Public", null, props, file("report.txt", "Q3 figures"), null, null).getStatusInfo());
        print("Check in memo", port.checkInUniversal("memo", "Memo", "Document", "example", "Public", null,
                null, file("memo.pdf", "Meeting at noon"), null, null).getStatusInfo());
        // Stays null when no listed row has docName report, and null is then passed as the dID to
        // checkOut, undoCheckOut and updateDocInfo.
        Integer dID = null;
        // If several rows are named report, the last one listed gives the dID.
        for (CheckInList row : list(port, false)) {
            if ("report".equals(row.getDDocName())) {
                dID = row.getDID();
            }
        }

        print("Check out report by dID " + dID, port.checkOut(dID, null).getStatusInfo());
        // The memo is addressed by name, so it needs no dID lookup.
        print("Check out memo by name", port.checkOutByName("memo", null).getStatusInfo());
        // Lists only checked-out items; the rows returned are not used.
        list(port, true);
        print("Undo check-out of report by dID " + dID, port.undoCheckOut(dID, null).getStatusInfo());
        print("Undo check-out of memo by name", port.undoCheckOutByName("memo", null).getStatusInfo());
        // Only the dID, the name and the new title are passed; every other field is sent as null.
        print("Update report's title", port.updateDocInfo(dID, "report", "Quarterly report, final", null, null,
                null, null, null, null, null).getStatusInfo());
        list(port, false);
    }

    private static IdcFile file(String name, String content) {
        IdcFile file = new IdcFile();
        file.setFileName(name);
        // The text is sent as its UTF-8 bytes.
        file.setFileContent(content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static CheckInList[] list(CheckInSoap port, boolean checkedOutOnly) throws Exception {
        CheckInListResult result = port.checkInList(checkedOutOnly, null);
        print(checkedOutOnly ? "List checked-out items" : "List items", result.getStatusInfo());
        // A missing list is treated as empty, so the loop below and the caller's for-each never
        // see null.
        CheckInList[] rows = result.getCheckInList() == null ? new CheckInList[0] : result.getCheckInList();
        for (CheckInList row : rows) {
            StringBuilder metadata = new StringBuilder();
            // Rows without custom metadata print nothing after the checkout field.
            if (row.getCustomDocMetaData() != null) {
                for (IdcProperty p : row.getCustomDocMetaData().getProperty()) {
                    metadata.append(' ').append(p.getName()).append('=').append(p.getValue());
                }
            }
            // For a row with dID 1, name report, revision 1, title Quarterly report, extension txt
            // and one property, this prints dID 1 report rev 1 "Quarterly report" .txt checked
            // out: false xProject=Apollo.
            System.out.println("  dID " + row.getDID() + " " + row.getDDocName() + " rev " + row.getDRevisionID()
                    + " \"" + row.getDDocTitle() + "\" ." + row.getDWebExtension() + " checked out: "
                    + row.getDIsCheckedOut() + (row.getDCheckoutUser() == null ? "" : " by " + row.getDCheckoutUser())
                    + metadata);
        }
        return rows;
    }

    private static void print(String what, StatusInfo status) {
        // status must not be null: a result whose status info was never set makes this throw
        // NullPointerException.
        System.out.println(what + ": " + status.getStatusCode() + " " + status.getStatusMessage());
    }
}
