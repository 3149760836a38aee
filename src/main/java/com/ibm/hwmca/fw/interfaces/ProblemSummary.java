package com.ibm.hwmca.fw.interfaces;

import com.ibm.hwmca.fw.util.LocalizableText;

// These interfaces define a contract between components in different java
// packages.
//
public interface ProblemSummary
{
    // Return the problem number.
    // This is the number displayed for the problem in the Problem view.
    // The number does not need to be sequential.
    // Rather, it should be guaranteed unique.
    public String getProblemNumber();

    // Return the name of the failing object.
    public String getFailingObjectName();

    // Return a unique identifier for the problem.
    public String getUuid();

    // Return the problem state.
    public int getintProblemState();

    // Return the problem description.
    // For serviceable problems, this will be the problem description.
    // For informational problems, this will be the information description.
    public LocalizableText getDescription();

    // Returns the GMT offset as a string, in the format +HH:MM or -HH:MM
    // This is the timezone offset that we would use to display timestamps
    // based on this problem.
    public String getGMTOffset();

    // Return the time the problem was first reported, in GMT.
    public long getlongFirstReportedTime();
}
