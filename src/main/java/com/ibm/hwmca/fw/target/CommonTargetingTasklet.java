package com.ibm.hwmca.fw.target;

import com.ibm.hwmca.fw.tasklet.PanelTasklet;
import com.ibm.hwmca.fw.tasklet.PanelTaskletRequest;
import com.ibm.hwmca.fw.tasklet.PanelTaskletResponse;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.util.Trace;

/**
 * Main tasklet class for the common targeting framework. This tasklet displays
 * either an action panel or a target selection panel, depending on the panel type.
 * It performs the selected action or subtasklet.
 * <p>
 */

public abstract class CommonTargetingTasklet extends com.ibm.hwmca.fw.tasklet.PanelTasklet { 

	// trace masks
	private static final String TRACE_MASKT = "XCMTCTTT";
	private static final String TRACE_MASKF = "XCMTCTTF";
    private static final String TRACE_MASKD = "XCMTCTTD";

    // holds the action listener chosen in the service method
	private TaskletTargetActionListener taskletTargetActionListener = null;
    
	// holds the response object of the service call in progress
	private PanelTaskletResponse currentResponse = null;

	/**
	 * Guarded by this object's monitor in the wait loop of service and in setSubTaskletComplete.
	 * Only setSubTaskletComplete sets it true, and service clears it once the wait is over.
	 */
	private boolean subTaskletComplete = false; // sub-tasklet complete flag

	/**
	 * Written by setSubTaskletComplete with the value from the finished subtasklet. When it is
	 * false, a later service call does no more after its wait.
	 */
	private boolean redisplay = true; // redisplay the integration panel

	protected String taskid = null;

	protected boolean multipleTargetSelection = false;

	/**
	 * 1 shows the action panel. Any other value shows the selection panel, and the retriever must
	 * then supply exactly one action.
	 */
	protected int panelType = 1;


	/**
	 * Normal constructor.
	 */
	public CommonTargetingTasklet() {
		super();
		// Set before any service call. service ends the tasklet itself with response.terminate()
		// when nothing set the response.
		setExplicitTerminate( true );

		Trace.trace( TRACE_MASKT, "<> CommonTargetingTasklet ctor" );
	}
	
	/**
	 * Called by Tasklet to perform work.
	 * 
	 * @param request
	 * @param response
	 * @throws TaskletException
	 */
	public void service( PanelTaskletRequest request,
			 	         PanelTaskletResponse response )
		 throws TaskletException {

		Trace.trace( TRACE_MASKF, "-> CommonTargetingTasklet.service()" );
		
		try {
			// save the response object as the current one; it is cleared again
			// when the service method completes
			currentResponse = response;

			// refer to javadoc about the request object and how to check it
			if( !request.isInitialRequest() ){
				// OK.. we have posted a request for a sub-tasklet to finish
				// While we wait for the subtasklet to complete we must
				// not return, instead we must wait for the subtasklet to complete
				// and then only take action
				Trace.trace( TRACE_MASKF, "not the initial request, must need to wait for a subtasklet; subTaskletComplete="+subTaskletComplete );
				// The loop guards against wakeups before the flag is set, and interrupts are
				// ignored. A follow-up call therefore only continues after setSubTaskletComplete.
				// The flag is cleared inside the lock so the next wait blocks again.
				synchronized( this ) {
					while( !subTaskletComplete ) {
						try {
							this.wait();
						} catch (InterruptedException exc) {
							// ignore
						}
					}
					// clear the flag
					subTaskletComplete = false;
				}
			}
			if( redisplay ) { // redisplay the integration panel
				boolean again = false;
				do {
					again = false;
					CommonTargeting ct = null; // the target integration panel
					TargetActionListener action = null;
					if( panelType == 1 ) {
						Trace.trace( TRACE_MASKF, "showing action panel" );
						// show action panel
						ct = CommonTargeting.showTargetActionPanel( getTargetRetriever(),
								getTaskId(), allowMultipleTargetSelection(), this);
	
						// get the selected action
						action = ct.getTargetActionListener();
						Trace.trace( TRACE_MASKF, "action is: "+action );
					}
					else {
						TargetActionListener[] actions = getTargetRetriever().getActions( getTaskId() );
						// Null or more than one action fails here, and the exception leaves
						// service as a TaskletException.
						if( actions == null || actions.length != 1 ) {
							throw new IllegalStateException( "No default action specified" );
						}
						Trace.trace( TRACE_MASKF, "showing selection panel" );
						ct = CommonTargeting.showTargetSelectionPanel(getTargetRetriever(),
								getTaskId(), allowMultipleTargetSelection(), this);
						// get the select targets
						Target[] targets = ct.getSelectedTargets();
						Trace.trace( TRACE_MASKF, "selected targets is: "+targets );
						// A null or empty selection leaves action null, so nothing is performed in
						// this round.
						if( targets != null && targets.length > 0 ) {
							action = actions[0];
						}
					}
					
					// Cleared before the action can start a subtasklet, so only a completion
					// signalled after this point releases the next wait.
					subTaskletComplete = false; // initialize here
	
					// did the user specify an action listener ...
					if( action != null ) {
						Trace.trace( TRACE_MASKF, "action is not null" );
						// performs the action and sets the tasklet redirect accordingly...
						if( action instanceof TaskletTargetActionListener ) {
							Trace.trace( TRACE_MASKF, "action is a TaskletTargetActionListener" );
							TaskletTargetActionListener ttal = (TaskletTargetActionListener) action;
							// Kept so that a TargetedTasklet started as a subtasklet can read the
							// listener back through getTaskletTargetActionListener.
							taskletTargetActionListener = ttal;
							Trace.trace( TRACE_MASKF, "calling TaskletTargetActionListener performAction" );
							ttal.performAction( ct.getSelectedTargets(), response, this);
						}
						else if( action instanceof NextTargetsActionListener ) {
							Trace.trace( TRACE_MASKF, "action is a NextTargetActionListener" );
							boolean actionPerformed = ((NextTargetsActionListener)action).performNextAction(ct.getSelectedTargets(), this);
							// false means the action was not carried out, so the panel is shown
							// again in another round.
							if( !actionPerformed ) {
								again = true;
							}
						}
						else { // assumes it is target action listener
							// Any other listener type is carried out by the panel itself.
							Trace.trace( TRACE_MASKF, "calling default performAction" );
							ct.performAction();
						}
					}
				} while( again ); // do
				// check if the response was set
				if( response.isResponseSet() ) {
					// no further request is needed when the response was redirected
					if( !response.wasRedirected() ) {
						// waiting for subtasklet
						PanelTaskletRequest nextRequest = new PanelTaskletRequest();
						// The response was set but not redirected, so a follow-up request is
						// posted. Its service call blocks until the subtasklet completes.
						postRequest( null, nextRequest );
						Trace.trace( TRACE_MASKF, "posted request to wait for a subtasklet" );
					}
				}
				else { // the user didn't select anything, trigger the tasklet to finish
					response.terminate();
				}
			}
		}
		catch (Exception e) {
			// Every failure, including the IllegalStateException above, leaves as a
			// TaskletException. The finally block clears currentResponse on both paths.
			throw new TaskletException( e );
		}
		finally {
			currentResponse = null;
		}
		Trace.trace( TRACE_MASKF, "<- CommonTargetingTasklet.service()" );
	}
	
	/**
	 * Return the target retriever.
	 * 
	 * @return TargetRetriever
	 */
	protected abstract TargetRetriever getTargetRetriever();
	
	/**
	 * Returns the task identifier.
	 * 
	 * @return String (can be null)
	 * */
	public String getTaskId() {
		return taskid;
	}
	
	/**
	 * Set the task identifier.
	 * 
	 * @param taskid String
	 */
	protected void setTaskId( String taskid ) {
		this.taskid = taskid;
	}
	
	/**
	 * Specifies if multiple targets can be selected. Only applicable when user input is to be
	 * entered.
	 * 
	 * @return boolean
	 */
	public boolean allowMultipleTargetSelection() {
		return multipleTargetSelection;
	}
	
	/**
	 * Set if multiple targets can be selected.
	 * 
	 * @param multipleTargetSelection boolean
	 */
	protected void setMultipleTargetSelection( boolean multipleTargetSelection ) {
		this.multipleTargetSelection = multipleTargetSelection;
	}
	
	/**
	 * Return the integration panel type.
	 * 
	 * @return int
	 */
	public int getPanelType() {
		return panelType;
	}
	
	/**
	 * Set the integration panel type (default is 1, the action panel).
	 * 
	 * @param panelType int
	 */
	protected void setPanelType( int panelType ) {
		this.panelType = panelType;
	}
	
	/**
	 * Method included to allow access to the TaskletTargetActionListener. This method is only to
	 * be used by the TargetedTasklet.getTargetActionListener() method
	 * 
	 * @return TaskletTargetActionListener
	 */
	TaskletTargetActionListener getTaskletTargetActionListener() {
		Trace.trace( TRACE_MASKF, "<>CommonTargetingTasklet.getTaskletTargetActionListener returning: "+taskletTargetActionListener );
		
		return taskletTargetActionListener; 
	}
	
	/**
	 * Method included to allow access to the TaskletTargetActionListener.
	 * 
	 * @param ttal TaskletTargetActionListener
	 */
	void setTaskletTargetActionListener( TaskletTargetActionListener ttal ) {
		taskletTargetActionListener = ttal; 
		
		Trace.trace( TRACE_MASKF, "<>CommonTargetingTasklet.setTaskletTargetActionListener("+taskletTargetActionListener );
	}
	
	/**
	 * Returns the response object of the service call in progress, or null when no
	 * service call is in progress. Do not keep it and try to use it at a later point in time.
	 * 
	 * @return PanelTaskletResponse
	 */
	PanelTaskletResponse getCurrentResponse() {
		return currentResponse; 
	}

	public void destroy() {

		Trace.trace( TRACE_MASKF, "-> CommonTargetingTasklet.destroy()" );
		Trace.trace( TRACE_MASKF, "<- CommonTargetingTasklet.destroy()" );
	}

    /**
     * Called from TargetedTasklet.destroy. It stores whether to redisplay and wakes the service
     * call waiting on this object.
     */
    void setSubTaskletComplete( boolean redisplay ) {
		Trace.trace( TRACE_MASKF, "-> CommonTargetingTasklet.setSubTaskletComplete()" );
        synchronized( this ) {
            subTaskletComplete = true; // set the flag
            this.redisplay = redisplay;
            this.notifyAll();          // notify the main thread
        }
		Trace.trace( TRACE_MASKF, "<- CommonTargetingTasklet.setSubTaskletComplete()" );
    }
    
}
