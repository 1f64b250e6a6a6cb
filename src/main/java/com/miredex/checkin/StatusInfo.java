package com.miredex.checkin;

import java.io.Serializable;

/**
 * Serializable holder for a call's status: a code, negative when refused, and its message.
 */
public class StatusInfo
  implements Serializable
{
  private Integer statusCode;
  private String statusMessage;
  
  public Integer getStatusCode()
  {
    return this.statusCode;
  }
  
  public void setStatusCode(Integer in)
  {
    this.statusCode = in;
  }
  
  public String getStatusMessage()
  {
    return this.statusMessage;
  }
  
  public void setStatusMessage(String in)
  {
    this.statusMessage = in;
  }
}
