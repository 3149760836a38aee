package com.ibm.hwmca.fw.target;

import com.ibm.hwmca.fw.tasklet.PanelTasklet;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.util.Trace;

/**
 * Abstract class for a tasklet which has been launched from the common target action/selection
 * framework.
 * <p>
 */

public abstract class TargetedTasklet extends com.ibm.hwmca.fw.tasklet.PanelTasklet {
	
	private static final String TRACE_MASKT = "XCMTTGTT";
	private static final String TRACE_MASKF = "XCMTTGTF";
    private static final String TRACE_MASKD = "XCMTTGTD";

    private CommonTargetingTasklet ctt = null; 
    
    /**
     * Stays true unless a subclass calls setRedisplay(false), so by default the parent shows its
     * panel again after this tasklet ends.
     */
    protected boolean redisplay = true;
    
	/**
	 * Normal constructor.
	 */
	public TargetedTasklet() {
		super();

		Trace.trace( TRACE_MASKT, "<> TargetedTasklet ctor" );
	}
	
	
	/**
	 * Initializes the tasklet
	 * 
	 * @throws TaskletException
	 */
	public void init() throws TaskletException {
	
		Trace.trace( TRACE_MASKT, "-> TargetedTasklet.init" );
		
		// a subtasklet's parent is taken to be the common targeting tasklet
		if( isSubtasklet() ) {
			// A subtasklet's parent must be a CommonTargetingTasklet, otherwise this cast throws
			// ClassCastException.
			ctt = (CommonTargetingTasklet)getParent();
			Trace.trace( TRACE_MASKT, "it is a subtasklet ctt is: "+ctt );
		}
		else {
			ctt = null;
		}
		
		Trace.trace( TRACE_MASKT, "<- TargetedTasklet.init" );
	}
	
	/**
	 * Return the targets that have been selected by the user.
	 * 
	 * @return Target[]
	 */
	public Target[] getSelectedTargets() {
		Trace.trace( TRACE_MASKT, "-> TargetedTasklet.getSelectedTargets" );
		
		Target[] targets = null;
		// get the action listener
		TaskletTargetActionListener action = (TaskletTargetActionListener)getTargetActionListener();
		Trace.trace( TRACE_MASKF, "action is: "+action );
		if( action != null ) {
			// get the targets
			targets = action.getSelectedTargets();
		}
		Trace.trace( TRACE_MASKF, "targets are: "+targets );
		// targets stays null when no listener is found, and the loop condition covers that case.
		for( int i = 0; targets != null && i < targets.length; i++ ) {
			Trace.trace( TRACE_MASKF, "targets["+i+"]="+targets[i].getObjectId() );
		}
		Trace.trace( TRACE_MASKT, "<- TargetedTasklet.getSelectedTargets" );
		
		return targets;
	}
	
	/**
	 * Return the target action listener. If this tasklet has been called from a common targeting tasklet then
	 * the action listener is taken from it, otherwise from the redirect data.
	 * 
	 * @return TargetActionListener
	 */
	public TargetActionListener getTargetActionListener() {
		Trace.trace( TRACE_MASKT, "-> TargetedTasklet.getTargetActionListener" );
		
		TaskletTargetActionListener action = null;
		// A subtasklet reads the listener stored by the parent's service call. A tasklet reached
		// by redirect finds it in the redirect data, which must be a TaskletTargetActionListener
		// or null for the cast to succeed.
		if( ctt != null ) {
			Trace.trace( TRACE_MASKF, "ctt is not null, so getting action from it" );
			action = ctt.getTaskletTargetActionListener();
		}
		else {
			Trace.trace( TRACE_MASKF, "ctt is null, so getting action from redirect data" );
			// the redirect data holds the tasklet target action listener
			action = (TaskletTargetActionListener) getRedirectData();
		}
		Trace.trace( TRACE_MASKF, "action is: "+action );

		Trace.trace( TRACE_MASKT, "<- TargetedTasklet.getTargetActionListener" );
		
		return action;
	}
	

	/**
	 * Override of PanelTasklet - allow setting the status to completed.  This is
	 * part of handling the sub-tasklet case.
     *
     */
	public void destroy() {
		Trace.trace( TRACE_MASKF, "-> TargetedTasklet.destroy()" );
		
		// The parent's service call waits until setSubTaskletComplete is called, so every
		// subtasklet must reach this point. Its redisplay value decides whether the parent panel
		// comes back.
		if( ctt != null ) {
			Trace.trace( TRACE_MASKF, "this is a subtasklet" );
			// signal that the sub-tasklet has completed
			ctt.setSubTaskletComplete( getRedisplay() );
		}
		Trace.trace( TRACE_MASKF, "<- TargetedTasklet.destroy()" );
	}
	
	
	/**
	 * Returns whether or not the common targeting should be redisplayed after the tasklet completes.
	 */
	protected boolean getRedisplay() {
		return redisplay;
	}
	
	/**
	 * Set whether or not the common targeting should be redisplayed after the tasklet completes.
	 * Sub-classes must set this value before the tasklet is destroyed.
	 */
	protected void setRedisplay( boolean redisplay ) {
		this.redisplay = redisplay;
	}

  
}
