package com.ibm.hsc.command;

import java.io.Serializable;

/**
 * One system plan file of the plan folder, as lssysplan lists it: its file name and the
 * description, source application, version and date (milliseconds) of its CSDML document.
 */
public class PISystemPlanInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String m_name;
    private final String m_description;
    private final String m_source;
    private final String m_version;
    private final String m_date;

    public PISystemPlanInfo(String name, String[] fileInfo) {
        m_name = name;
        m_description = fileInfo[0];
        m_source = fileInfo[1];
        m_version = fileInfo[2];
        m_date = fileInfo[3];
    }

    public String getName() {
        return m_name;
    }

    public String getDescription() {
        return m_description;
    }

    public String getSource() {
        return m_source;
    }

    public String getVersion() {
        return m_version;
    }

    public String getDate() {
        return m_date;
    }

    public String toString() {
        return "PISystemPlanInfo[" + m_name + "]";
    }
}
