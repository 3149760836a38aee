package com.ibm.hwmca.fw.managed;

/**
 * Names of the properties of a {@link Group}.
 */
public interface GroupProperties extends HwmcaObjectProperties {

    /** Whether the group is busy; see {@link Group#setBusy(boolean)}. */
    String BUSY = "Busy";
    String CHILDREN = "Children";
}
