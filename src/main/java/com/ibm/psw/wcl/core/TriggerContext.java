package com.ibm.psw.wcl.core;

/**
 * The request through which the browser triggers a component's action.
 */
public class TriggerContext extends AContext
{
}
