package com.ibm.hwmca.base.vpdmgr;

import java.util.EventListener;

/**
 * This interface must be implemented as a callback to listen for 
 * Hmc configuration changes.
 */
public interface HmcConfigListener extends EventListener
{
    /**
     * This method is called when the Hmc configuration has changed.
     * 
     * @param vpdchange Vpd Data of the changed hmc
     */
    public void configChanged(VpdData vpdchange);
    
}
