package com.miredex.checkin;

import java.io.Serializable;

/**
 * Serializable holder for a file sent with a check-in: its name and its content.
 */
public class IdcFile
  implements Serializable
{
  private String fileName;
  private byte[] fileContent;
  
  public String getFileName()
  {
    return this.fileName;
  }
  
  public void setFileName(String in)
  {
    this.fileName = in;
  }
  
  public byte[] getFileContent()
  {
    return this.fileContent;
  }
  
  public void setFileContent(byte[] in)
  {
    this.fileContent = in;
  }
}
