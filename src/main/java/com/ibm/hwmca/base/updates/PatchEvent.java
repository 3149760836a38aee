package com.ibm.hwmca.base.updates;

import java.util.EventObject;

/**
 * Tells the patch event handlers that something happened to the patches of the console.
 */
public class PatchEvent extends EventObject
{
  public PatchEvent(Object source)
  {
    super(source);
  }
}
