package com.ibm.psw.wcl.core.form;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Toggle buttons of which one is on at a time.
 */
public class WToggleButtonGroup implements Serializable
{
    private final List buttons = new ArrayList();

    public void addToggleButton(WToggleButton button)
    {
        buttons.add(button);
    }
}
