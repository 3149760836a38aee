package com.ibm.hsc.command;

import com.ibm.dpsm.api.sfp.SFPCommandLine;

/**
 * The licensed internal code levels command (lslic); it asks the service focal point's command
 * line that the core runtime hands to the console at its start.
 */
public class PILsLic {

    private static SFPCommandLine sCommandLine = null;

    public static void setCommandLineInterface(SFPCommandLine commandLine) {
        sCommandLine = commandLine;
    }
}
