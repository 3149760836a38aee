package com.ibm.hwmca.base.updates;

import java.io.Serializable;

/**
 * A keyword that the control file of an MCF holds, and that listeners of the keyword act on.
 */
public class McfKeyword implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String name;
  private final String value;

  public McfKeyword(String name, String value)
  {
    this.name = name;
    this.value = value;
  }

  public String getName()
  {
    return name;
  }

  public String getValue()
  {
    return value;
  }

  public String toString()
  {
    return name + "=" + value;
  }
}
