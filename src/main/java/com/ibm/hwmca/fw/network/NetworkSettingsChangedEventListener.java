package com.ibm.hwmca.fw.network;

import java.util.EventListener;

/**
 * Implementations run on the notifying thread while the manager holds its listener lock. A slow
 * listener therefore delays later listeners and blocks add and remove calls.
 */
public interface NetworkSettingsChangedEventListener extends EventListener {

    /**
     * This is the method that will be called by {@link NetworkSettingsChangedManager} to notify
     * listeners that the network settings changed.  The listener can request
     * the information about the new settings from the event object.
     *
     * @param event The network settings changed event
     */
    public void networkSettingsChanged(NetworkSettingsChangedEvent event);

}
