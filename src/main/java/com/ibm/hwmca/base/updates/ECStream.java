package com.ibm.hwmca.base.updates;

/**
 * An engineering change stream: the line of code updates of one part of the console's code,
 * named by its EC number. The files of its updates start with a one-letter prefix and the EC
 * number.
 */
public class ECStream
{
  private final String ecNumber;

  public ECStream(String ecNumber)
  {
    this.ecNumber = ecNumber;
  }

  public String getECNumber()
  {
    return ecNumber;
  }

  public String toString()
  {
    return "ECStream(" + ecNumber + ")";
  }
}
