/*
 * Forwards every trace overload to Trace.trace with buffer id 0, an empty string, null and true,
 * so callers never supply those arguments.
 */
package com.ibm.hwmca.fw.util;

/**
 * Implementation of tracing routines.
 *
 */
public class Trace2Stdout extends Trace {

  public static void trace(String traceMask, String trace) {
    Trace.trace(0, traceMask, "", trace, null, true);
  }
  public static void trace(String traceMask, byte[] trace) {
    Trace.trace(0, traceMask, "", trace, null, true);
  }
  public static void trace(int componentBufferId, String traceMask, String trace) {
    // The componentBufferId argument is ignored, and 0 is passed as in the other overloads.
    Trace.trace(0, traceMask, "", trace, null, true);
  }
  public static void trace(String traceMask, String message, Throwable trace) {
    // The message and the throwable are traced as two separate calls, and the throwable goes
    // through the Object overload.
    trace(traceMask, message);
    trace(traceMask, trace);
  }
  public static void trace(String traceMask, Object trace) {
    Trace.trace(0, traceMask, "", trace, null, true);
  }
}
