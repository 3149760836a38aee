package com.ibm.hsc.command;

import java.io.Serializable;

/**
 * An item of a system plan that the console can act on: its id, its label, whether the console
 * implements it, the text of its action and whether it is required.
 */
public class PIActionableItem implements Serializable {

    private static final long serialVersionUID = 1L;

    protected final String m_uid;
    protected final String m_label;
    protected final boolean m_implemented;
    protected final String m_actionText;
    protected final boolean m_required;

    public PIActionableItem(String uid, String label, boolean implemented, String actionText, boolean required) {
        m_uid = uid;
        m_label = label;
        m_implemented = implemented;
        m_actionText = actionText;
        m_required = required;
    }
}
