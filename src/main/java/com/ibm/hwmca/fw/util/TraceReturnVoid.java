package com.ibm.hwmca.fw.util;

/**
 * Singleton marker object.
 * 
 */
public class TraceReturnVoid
{
  /**
   * The only instance; compare with == to recognize it.
   */
  public static final TraceReturnVoid INSTANCE = new TraceReturnVoid();

  // Private default constructor so that the class cannot be instantiated elsewhere.
  private TraceReturnVoid()
    {
        super();
    }
}
