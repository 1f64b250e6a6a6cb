/*
 * Serializable holder for a call's result, whose only field is its StatusInfo.
 */
package com.miredex.checkin;

import java.io.Serializable;

public class CheckInUniversalResult
  implements Serializable
{
  private StatusInfo statusInfo;
  
  public StatusInfo getStatusInfo()
  {
    return this.statusInfo;
  }
  
  public void setStatusInfo(StatusInfo in)
  {
    this.statusInfo = in;
  }
}
