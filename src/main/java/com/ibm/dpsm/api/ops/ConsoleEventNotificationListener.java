package com.ibm.dpsm.api.ops;

/**
 * A listener of the console's own user interface; it is told of the events of console objects.
 */
public interface ConsoleEventNotificationListener extends EventNotificationListener {
}
