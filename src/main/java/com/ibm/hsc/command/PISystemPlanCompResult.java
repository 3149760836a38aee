package com.ibm.hsc.command;

import java.util.Vector;

/**
 * The result of comparing two system plans: whether they describe the same configuration, and a
 * message for each difference found.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PISystemPlanCompResult {

    private final Vector m_messages = new Vector();

    public boolean isSame() {
        return m_messages.isEmpty();
    }

    public Vector getCompareMessages() {
        return m_messages;
    }

    void addCompareMessage(String message) {
        m_messages.add(message);
    }
}
