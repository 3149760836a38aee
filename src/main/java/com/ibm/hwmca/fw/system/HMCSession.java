package com.ibm.hwmca.fw.system;

/**
 * HMCSession provides an interface for abstracting an HMC session.
 * This is an interface class for HMCSession implementation classes,
 * and does not contain a concrete implementation.
 */

public interface HMCSession {
    // Obtain the session identifier associated with the user context of
    // an HMC web session.
    String getSessionId();

    // Obtain a displayable representation of the session identifier
    // associated with the user context of an HMC web session.
    String getDisplayableSessionId();

    // Return the user context associated with the session.
    ClientUserContext getUserContext();

    // Return the time the session was created.
    java.util.Date getCreationTime();
}
