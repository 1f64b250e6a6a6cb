package com.miredex.checkin;

import java.rmi.Remote;
import java.rmi.RemoteException;

import weblogic.wsee.async.AsyncPreCallContext;

/**
 * This is used to check in, check out, and undo check-out of content to the repository.
 */
public interface CheckInSoap extends Remote {

    /**
     * Checks-in content item in the repository
     * 
     * @param docName
     * @param docTitle
     * @param docType
     * @param docAuthor
     * @param securityGroup
     * @param docAccount
     * @param props
     * @param primaryFile
     * @param alternateFile
     * @param extraProps
     */
    public CheckInUniversalResult checkInUniversal(String docName, String docTitle, String docType,
            String docAuthor, String securityGroup, String docAccount, IdcPropertyList props,
            IdcFile primaryFile, IdcFile alternateFile, IdcPropertyList extraProps)
            throws RemoteException;

    /**
     * Asynchronous form of checkInUniversal. It takes the same arguments in the same order, with
     * the pre-call context first. It returns nothing, so no CheckInUniversalResult comes back from
     * this call.
     */
    public void checkInUniversalAsync(AsyncPreCallContext context, String docName, String docTitle,
            String docType, String docAuthor, String securityGroup, String docAccount,
            IdcPropertyList props, IdcFile primaryFile, IdcFile alternateFile,
            IdcPropertyList extraProps) throws RemoteException;

    /**
     * Checks-out a content item
     * 
     * @param dID
     *            content identification
     * @param props
     * @return check-out result
     */
    public CheckOutResult checkOut(Integer dID, IdcPropertyList props) throws RemoteException;

    /**
     * Asynchronous checkOut. No CheckOutResult is returned from this call.
     */
    public void checkOutAsync(AsyncPreCallContext context, Integer dID, IdcPropertyList props)
            throws RemoteException;

    /**
     * Checks-out a content item by its name
     * 
     * @param docName
     *            content item name
     * @param props
     * @return checkout result
     * @throws RemoteException
     */
    public CheckOutByNameResult checkOutByName(String docName, IdcPropertyList props)
            throws RemoteException;

    /**
     * Asynchronous checkOutByName. It takes the context first and otherwise the same arguments.
     */
    public void checkOutByNameAsync(AsyncPreCallContext context, String docName,
            IdcPropertyList props) throws RemoteException;

    /**
     * Undo check-out for a content item
     * 
     * @param dID
     * @param props
     * @return undo check-out result
     * @throws RemoteException
     */
    public UndoCheckOutResult undoCheckOut(Integer dID, IdcPropertyList props)
            throws RemoteException;

    /**
     * Asynchronous undoCheckOut. It keeps the dID, props order of the synchronous call.
     */
    public void undoCheckOutAsync(AsyncPreCallContext context, Integer dID, IdcPropertyList props)
            throws RemoteException;

    /**
     * Undo check-out for a content item
     * 
     * @param docName
     * @param props
     * @return undo check-out result
     * @throws RemoteException
     */
    public UndoCheckOutByNameResult undoCheckOutByName(String docName, IdcPropertyList props)
            throws RemoteException;

    /**
     * Asynchronous undoCheckOutByName. It returns nothing.
     */
    public void undoCheckOutByNameAsync(AsyncPreCallContext context, String docName,
            IdcPropertyList props) throws RemoteException;

    /**
     * Updates content item in the repository
     * 
     * @param dID
     * @param docName
     * @param docTitle
     * @param docType
     * @param docAuthor
     * @param securityGroup
     * @param docAccount
     * @param revLabel
     * @param props
     * @param extraProps
     * @return updateDocInfo result
     * @throws RemoteException
     */
    public UpdateDocInfoResult updateDocInfo(Integer dID, String docName, String docTitle,
            String docType, String docAuthor, String securityGroup, String docAccount,
            String revLabel, IdcPropertyList props, IdcPropertyList extraProps)
            throws RemoteException;

    /**
     * Asynchronous updateDocInfo. The ten arguments after the context must stay in the synchronous
     * order, because the stub sends them by position.
     */
    public void updateDocInfoAsync(AsyncPreCallContext context, Integer dID, String docName,
            String docTitle, String docType, String docAuthor, String securityGroup,
            String docAccount, String revLabel, IdcPropertyList props, IdcPropertyList extraProps)
            throws RemoteException;
    
    
    /**
     * Lists checked-in items in the repository
     * 
     * @param isCheckedOutOnly
     * @param props
     * @throws RemoteException
     */
    public CheckInListResult checkInList(Boolean isCheckedOutOnly, IdcPropertyList props)throws RemoteException;
    /**
     * Asynchronous checkInList. isCheckedOutOnly is boxed, and the stub passes it on unchanged,
     * including null.
     */
    public void checkInListAsync(AsyncPreCallContext context, Boolean isCheckedOutOnly, 
    		IdcPropertyList props) throws RemoteException;
}
