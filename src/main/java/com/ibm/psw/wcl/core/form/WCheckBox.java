package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.RenderingContext;

/**
 * A check box; a change of its state is told to the listeners of the property "checked".
 */
public class WCheckBox extends AWInputComponent
{
    private boolean checked = false;
    private boolean enabled = true;
    private IValidationTarget validationTarget = null;

    public void setChecked(boolean checked)
    {
        boolean old = this.checked;
        this.checked = checked;
        firePropertyChange("checked", Boolean.valueOf(old), Boolean.valueOf(checked));
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setValidationTarget(IValidationTarget validationTarget)
    {
        this.validationTarget = validationTarget;
    }

    public String render(RenderingContext rc)
    {
        return "<input type=\"checkbox\" id=\"" + escape(String.valueOf(getID())) + "\" name=\"" + escape(rc.encodeName(String.valueOf(getID())))
            + "\"" + (checked ? " checked" : "") + (enabled ? "" : " disabled") + ">";
    }
}
