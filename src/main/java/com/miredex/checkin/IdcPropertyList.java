/*
 * Serializable holder for an IdcProperty array; the setter keeps the passed array reference
 * itself.
 */
package com.miredex.checkin;

import java.io.Serializable;

public class IdcPropertyList
  implements Serializable
{
  private IdcProperty[] property;
  
  public IdcProperty[] getProperty()
  {
    return this.property;
  }
  
  public void setProperty(IdcProperty[] in)
  {
    this.property = in;
  }
}
