/* Stand-in for the RMC session callback (com.ibm.rsct.rmc): told when a session ends or is interrupted. */
package com.ibm.rsct.rmc;

public interface McSessionEndedCB {
    void sessionEnded(Object userData);

    void sessionInterrupted(Object userData);
}
