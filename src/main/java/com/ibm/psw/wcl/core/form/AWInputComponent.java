package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.WComponent;

/**
 * A component that sends what the user does through the form that holds it.
 */
public abstract class AWInputComponent extends WComponent
{
    /** The form that holds a component, or null. */
    public static WForm findWForm(WComponent component)
    {
        for (WComponent c = component; c != null; c = c.getParent()) {
            if (c instanceof WForm) return (WForm) c;
        }
        return null;
    }
}
