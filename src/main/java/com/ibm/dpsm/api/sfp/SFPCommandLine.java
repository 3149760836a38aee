package com.ibm.dpsm.api.sfp;

/**
 * The service command line that the hosting program hands to the license commands.
 */
public interface SFPCommandLine {
}
