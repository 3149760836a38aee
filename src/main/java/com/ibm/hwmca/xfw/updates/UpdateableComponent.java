package com.ibm.hwmca.xfw.updates;

import java.io.Serializable;

/**
 * A part of the console's code that code updates change: its name, its EC number (the stream of
 * its updates) and the level staged for it.
 */
public class UpdateableComponent implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String name;
  private final String ecNumber;
  private int stagedLevel;

  public UpdateableComponent(String name, String ecNumber, int stagedLevel)
  {
    this.name = name;
    this.ecNumber = ecNumber;
    this.stagedLevel = stagedLevel;
  }

  public String getName()
  {
    return name;
  }

  public String getECNumber()
  {
    return ecNumber;
  }

  /**
   * @return the id that the user sees: the EC number
   */
  public String getDisplayableId()
  {
    return ecNumber;
  }

  public int getStagedLevel()
  {
    return stagedLevel;
  }

  public String toString()
  {
    return "UpdateableComponent(" + name + ", " + ecNumber + ", " + stagedLevel + ")";
  }
}
