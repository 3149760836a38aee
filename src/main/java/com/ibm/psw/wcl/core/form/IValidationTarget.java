package com.ibm.psw.wcl.core.form;

/**
 * What checks the values of a form's components before the form is sent (a form is one).
 */
public interface IValidationTarget
{
    /** @return true where the values may be sent */
    public boolean validate();
}
