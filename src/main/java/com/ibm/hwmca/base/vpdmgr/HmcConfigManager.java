package com.ibm.hwmca.base.vpdmgr;

import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Coordinates the Hmc configuration change processing.
 * 
 */
public class HmcConfigManager
{
    /**
     * The trace mask constants are declared but not all are used in this class.
     */
    private static final String TRACE_MASKT = "XVPDHCMT";
    private static final String TRACE_MASKF = "XVPDHCMF";
    private static final String TRACE_MASKD = "XVPDHCMD";
    private static HmcConfigManager hmcConfigManager;
    /**
     * Static, but created only by the private constructor, so it is null until the first
     * getHmcConfigManager call.
     */
    private static List listeners = null;

    /**
     * Hmc config manager constructor. Creates the empty listener list.
     */
    private HmcConfigManager()
    {
        Trace.trace(TRACE_MASKT,"<> HmcConfigManager");
        listeners = new ArrayList();
    }

    /**
     * Returns config manager singleton instance.
     * 
     * @return config manager singleton
     */
    public synchronized static HmcConfigManager getHmcConfigManager()
    {
        // The class lock makes the null check and the creation atomic, so the list is created only
        // once.
        if (hmcConfigManager == null)
        {
            hmcConfigManager = new HmcConfigManager();
        }
        
        return hmcConfigManager;
    }
    
    /**
     * Adds a HmcConfigListener. Note: This method is synchronized
     * and can be entered by only one thread at a time.
     * 
     * @param listener listener to add
     */
    public synchronized void addHmcConfigListener(HmcConfigListener listener)
    {
        // Duplicates and null are accepted. A listener added twice is notified twice, and one
        // remove drops only one occurrence.
        listeners.add(listener);
    }
    
    /**
     * Removes a HmcConfigListener. Note: This method is synchronized
     * and can be entered by only one thread at a time.
     * 
     * @param listener listener to remove
     */
    public synchronized void removeHmcConfigListener(HmcConfigListener listener)
    {
        listeners.remove(listener);
    }
    
    /**
     * Notify configuration change listeners of Hmc configuration change.
     * Note: This method is synchronized and can be entered by only one thread
     * at a time.
     * 
     * @param vpdchange Vpd Data of the changed hmc
     */
    public synchronized void fireHmcConfigChanged(VpdData vpdchange)
    {
        // The lock is held during callbacks. A listener that adds or removes a listener here gets
        // a ConcurrentModificationException, and an exception from one listener skips the rest.
        Iterator iter = listeners.iterator();
        HmcConfigListener listener = null;

        while (iter.hasNext())
        {
            listener = (HmcConfigListener) iter.next();
            listener.configChanged(vpdchange);
        }
    }
}
