package com.miredex.checkin;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.context.ContextNotFoundException;
import weblogic.wsee.context.WebServiceContext;

/**
 * JAX-RPC service for CheckIn
 */
public interface CheckIn extends Service {

    /**
     * Get the per client request context
     */
    public WebServiceContext context();

    /**
     * Joins an existing context
     * 
     * @return existing context if found
     * @throws ContextNotFoundException
     */
    public WebServiceContext joinContext() throws ContextNotFoundException;

   
    /**
     * Get the stub to perform the remote calls for CheckInSoap
     */
    public CheckInSoap getCheckInSoap() throws ServiceException;

    /**
     * Get the stub to perform the remote calls for CheckInSoap
     */
    public CheckInSoap getCheckInSoap(String basicAuthUserName, String basicAuthPassword) throws ServiceException;
    
    /**
    * Get the stub to perform the remote calls for CheckInSoap
    */
   public CheckInSoap getCheckInSoap(byte[] basicAuthUserName, byte[] basicAuthPassword) throws ServiceException;
}
