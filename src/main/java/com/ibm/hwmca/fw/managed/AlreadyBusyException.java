package com.ibm.hwmca.fw.managed;

/**
 * Signals that the specified managed object is already in busy state.
 */
public class AlreadyBusyException extends Exception {

  /**
   * Creates a AlreadyBusyException object for the specified managed object.
   */
  public AlreadyBusyException(ManagedObject mo) {
    // mo must not be null, because getObjectId() is called while building the message.
    super("Managed object already busy; object="
        + mo.getObjectId());
  }

  /**
   * Creates a AlreadyBusyException object for the specified task.
   */
  public AlreadyBusyException(Task task) {
    super("Task already busy; task="
        + task.getObjectId());
  }
}
