package com.ibm.psw.wcl.core.trigger;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;

/**
 * Handles a request the browser sends to a component through a named trigger.
 */
public interface ITriggerCallback
{
    public void handleTrigger(WComponent component, TriggerContext triggerContext);
}
