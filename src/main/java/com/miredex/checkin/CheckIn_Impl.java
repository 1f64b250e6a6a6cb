/*
 * Builds a WebLogic JAX-RPC client for the CheckIn service from a WSDL path and an internal
 * descriptor, and hands out one lazily created CheckInSoap stub. The credential overloads replace
 * the shared transportInfo with HTTP basic-auth settings, then delegate to the no-argument getter,
 * which copies that transport info onto the stub.
 */
package com.miredex.checkin;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

import weblogic.wsee.connection.transport.TransportInfo;
import weblogic.wsee.connection.transport.http.HttpTransportInfo;
import weblogic.wsee.jaxrpc.ServiceImpl;

public class CheckIn_Impl
  extends ServiceImpl
  implements CheckIn
{
  /**
   * Created on the first getCheckInSoap call and reused afterwards, so every caller shares one
   * stub.
   */
  CheckInSoap checkInSoap;
  
  public CheckIn_Impl()
    throws ServiceException
  {
    this("com/miredex/checkin/CheckIn_saved_wsdl.wsdl", null);
  }
  
  public CheckIn_Impl(String wsdlUri)
    throws ServiceException
  {
    this(wsdlUri, null);
  }
  
  public CheckIn_Impl(String wsdlUri, TransportInfo overriddenTransportInfo)
    throws ServiceException
  {
    super(wsdlUri, new QName("http://www.miredex.com/CheckIn/", "CheckIn"), "com/miredex/checkin/CheckIn_internaldd.xml", overriddenTransportInfo);
  }
  
  public CheckInSoap getCheckInSoap()
    throws ServiceException
  {
    if (this.checkInSoap == null) {
      this.checkInSoap = new CheckInSoap_Stub(_getPort("CheckInSoap"), this);
    }
    // Only HTTP transport info is applied, and it is reapplied on every call, so credentials set
    // later still reach the cached stub.
    if ((this.transportInfo != null) && (this.transportInfo instanceof HttpTransportInfo)) {
      ((Stub)this.checkInSoap)._setProperty("weblogic.wsee.connection.transportinfo", this.transportInfo);
    }
    return this.checkInSoap;
  }
  
  public CheckInSoap getCheckInSoap(String basicAuthUserName, String basicAuthPassword)
    throws ServiceException
  {
    // If either value is null, the current transportInfo stays unchanged.
    if ((basicAuthUserName != null) && (basicAuthPassword != null))
    {
      HttpTransportInfo overriddenTransportInfo = new HttpTransportInfo();
      overriddenTransportInfo.setUsername(basicAuthUserName.getBytes());
      overriddenTransportInfo.setPassword(basicAuthPassword.getBytes());
      this.transportInfo = overriddenTransportInfo;
    }
    return getCheckInSoap();
  }
  
  public CheckInSoap getCheckInSoap(byte[] basicAuthUserName, byte[] basicAuthPassword)
    throws ServiceException
  {
    if ((basicAuthUserName != null) && (basicAuthPassword != null))
    {
      HttpTransportInfo overriddenTransportInfo = new HttpTransportInfo();
      overriddenTransportInfo.setUsername(basicAuthUserName);
      overriddenTransportInfo.setPassword(basicAuthPassword);
      this.transportInfo = overriddenTransportInfo;
    }
    return getCheckInSoap();
  }
}
