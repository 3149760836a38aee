/*
 * Carries the PanelInvoker to run, along with the requesting panel's task portal, to a
 * PanelDisplayer task, whose runTask reads both.
 */
package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;

/**
 * Parms for the PanelDisplayer task 
 *
 */
public class PanelDisplayerParms extends PresentationTaskParms {
    private static final long serialVersionUID = -2275505444384629211L;
    private PanelInvoker panelInvoker;
    /**
     * Transient, so it is not serialized and is null after deserialization, whereas the invoker is
     * serialized along with the parms.
     */
    private transient PanelModelTaskPortal parentTask;

    /**
     * Constructor  
     * @param pi
     */
    public PanelDisplayerParms(PanelInvoker pi, PanelModelTaskPortal parentTask) {
	this.panelInvoker = pi;
	this.parentTask = parentTask;
    }


    /**
     * @return PanelInvoker panelInvoker
     */
    public PanelInvoker getPanelInvoker() 
    {
	return panelInvoker;
    }


    public PanelModelTaskPortal getParentTask() 
    {
	return parentTask;
    }
}
