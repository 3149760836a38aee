package com.ibm.hwmca.fw.tasklet;

import com.ibm.ui.framework.TaskActionEvent;

/**
 * 
 * A SynchronousPanelBean object is a specialized DataBean that is able to 
 * send a synchronous method call to asynchronous tasklet that is driving it.
 * When this call is made, the object is able to receive a response
 * to that method call.  In this way, the bean appears, to its tasklet,
 * to be a local object whose methods may be called synchronously.  Hence,
 * the use of the term, "Synchronous."
 */
public abstract class SynchronousPanelBean extends PanelBean {
	
	private static final String	TRACE_MASKT	= "XTSKOSBT";	//trace
	private static final String	TRACE_MASKF	= "XTSKOSBF";	//flow
	private static final String	TRACE_MASKD	= "XTSKOSBD";	//debug
	
	/**
	 * A fixed value keeps the serialization identity of this class stable when the class is
	 * recompiled.
	 */
	static final long serialVersionUID = -6340563296701467654L;
	
	// The key against which this bean object is added to a PanelTaskletRequest object's
	// data, so it may be sent to the tasklet.
	public static final String THE_BEAN_KEY = "theBean";
	
	// These fields indicate which of the bean's model elements
	// has triggered it to make a synchronous method call to
	// the controlling tasklet.
	private String elementName = null;
	
	/**
	 * Both trigger fields are overwritten on every panelAction(), so they describe only the most
	 * recent action.
	 */
	private String actionCommand = null;
	
	/**
	 * Sets the name of the element whose action has triggered
	 * this bean to make a synchronous method call to the
	 * controlling tasklet.
	 * @param name
	 */
	public void setElementName(String name) {
		elementName = name;
	}
	
	/**
	 * Returns the name of the element whose action has triggered
	 * this bean to make a synchronous method call to the
	 * controlling tasklet.
	 * @return String
	 */
	public String getElementName() {
		return elementName;		
	}
	
	/**
	 * Sets the action command of the element whose action has triggered
	 * this bean to make a synchronous method call to the
	 * controlling tasklet.
	 * @param cmd
	 */
	public void setActionCommand(String cmd) {
		actionCommand = cmd;
	}
	
	/**
	 * Retrieves the action command of the element whose action has triggered
	 * this bean to make a synchronous method call to the
	 * controlling tasklet.
	 * @return String
	 */
	public String getActionCommand() {
		return actionCommand;		
	}
	
	/**
	 * Causes a synchronous action method call to be sent to
	 * the panel bean's controlling tasklet.
	 * 
	 * The 'action' in 'actionPerformed()' is assumed to be:
	 * <ul>
	 * <li> Triggered by any action of a visual element that can be associated
	 * with a listener.
	 * <li> Executed, initiated, or caused by some operation of the user
	 * on the visual element that can trigger an action within the panel tasklet
	 * to handle the user's request.
	 * </ul>
	 * @param e
	 */
	public void panelAction(TaskActionEvent e) {
		// Save the state of the elements on the panel.
		userTaskManager.storeAllElements();
		
		// Save the name and action command of the element that triggered the request
		// to the panel tasklet.
		setElementName(e.getElementName());
		setActionCommand(e.getActionCommand());
		// Elements are stored and the trigger is recorded before the request is built. The bean
		// that is sent then carries the panel's current values and tells the tasklet which element
		// and command caused the call.
		PanelTaskletRequest req = new PanelTaskletRequest();
		// The bean itself is sent under THE_BEAN_KEY. SynchronousPanelTasklet.service() reads it
		// back with that key and hands it to the blocked business logic as the method response.
		req.setData(THE_BEAN_KEY, this);
		// Forward the panel bean when you ask the tasklet to do something. 
		postTaskletRequest(req);
	}
	
	

}
