package com.miredex.checkin;

import java.io.Serializable;

/**
 * Serializable holder for one name and value pair of an IdcPropertyList.
 */
public class IdcProperty
  implements Serializable
{
  private String name;
  private String value;
  
  public String getName()
  {
    return this.name;
  }
  
  public void setName(String in)
  {
    this.name = in;
  }
  
  public String getValue()
  {
    return this.value;
  }
  
  public void setValue(String in)
  {
    this.value = in;
  }
}
