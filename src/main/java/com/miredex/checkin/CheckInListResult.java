package com.miredex.checkin;

import java.io.Serializable;

/**
 * Serializable holder for the listed items, a CheckInList row each, and the call's status info.
 */
public class CheckInListResult
  implements Serializable
{
  private CheckInList[] checkInList;
  private StatusInfo statusInfo;
  
  public CheckInList[] getCheckInList()
  {
    return this.checkInList;
  }
  
  public void setCheckInList(CheckInList[] in)
  {
    this.checkInList = in;
  }
  
  public StatusInfo getStatusInfo()
  {
    return this.statusInfo;
  }
  
  public void setStatusInfo(StatusInfo in)
  {
    this.statusInfo = in;
  }
}
