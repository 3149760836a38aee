package com.ibm.hwmca.xfw.updates;

import java.io.Serializable;

/**
 * A level of the updates of an EC stream.
 */
public class UpdateLevel implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String ecNumber;
  private final int level;

  public UpdateLevel(String ecNumber, int level)
  {
    this.ecNumber = ecNumber;
    this.level = level;
  }

  public String getECNumber()
  {
    return ecNumber;
  }

  public int getLevel()
  {
    return level;
  }

  public boolean equals(Object other)
  {
    return other instanceof UpdateLevel && level == ((UpdateLevel) other).level
      && String.valueOf(ecNumber).equals(String.valueOf(((UpdateLevel) other).ecNumber));
  }

  public int hashCode()
  {
    return String.valueOf(ecNumber).hashCode() * 31 + level;
  }

  public String toString()
  {
    return ecNumber + "." + level;
  }
}
