package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.base.util.BaseMessageText;
import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.taskcontroller.TaskControllerQueue;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.servlet.util.HMCSessionListener;
import com.ibm.hwmca.fw.util.MessageText;
import com.ibm.hwmca.fw.util.Trace;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A Task that can perform much of the grunt work for displaying an applet.
 * <p>
 */

public abstract class AppletTask extends PresentationTask implements HMCSessionListener {
	
	private static final String TRACE_MASKT = "XFRMAPTT";
	private static final String TRACE_MASKF = "XFRMAPTF";
    private static final String TRACE_MASKD = "XFRMAPTD";

    // templates for the applet tag sent to the client
    private static final String APPLET_START = "<applet archive=\"{0}\" code=\"{1}\" id=\"{2}\" width=\"1\" height=\"1\">";
	private static final String PARAM_TAG = "<param NAME=\"{0}\" VALUE=\"{1}\"/>";
	private static final String APPLET_END = "</applet>";
	
	/**
	 * A key held in the session which is a set of all currently displayed applets.
	 * Each item in the set is a PanelModelTaskPortal.
	 */
	private static final String APPLET_PORTALS_KEY = "appletPortals";

	/**
	 * Static and synchronized, so addApplet and removeApplet share the class lock across all
	 * sessions. The set is created on the first applet of a session.
	 */
	private static synchronized void addApplet( PanelModelTaskPortal portal ) {

		Trace.trace( TRACE_MASKT, "-> AppletTask.addApplet()" );
		
		// assume that the portal is for this task
		HMCSession session = portal.getHMCSession();
		
		Set appletPortals = (Set) session.getSessionAttribute( APPLET_PORTALS_KEY );
		if( appletPortals == null ) {
			Trace.trace( TRACE_MASKF, "creating appletPortals object" );
			appletPortals = new HashSet();
			session.setSessionAttribute( APPLET_PORTALS_KEY ,appletPortals );
		}
		
		// The set relies on the portal's equals and hashCode, and adding the same portal twice
		// keeps one entry.
		appletPortals.add( portal );
		
		Trace.trace( TRACE_MASKT, "<- AppletTask.addApplet()" );
	}
	
	
	/**
	 * Tells the client to remove the applet, then drops the portal. When that leaves the set
	 * empty, the applet manager is reloaded. A missing set is created empty, so this case also
	 * ends in a reload.
	 */
	private static synchronized void removeApplet( PanelModelTaskPortal portal ) {

		Trace.trace( TRACE_MASKT, "-> AppletTask.removeApplet()" );
		
		// assume that the portal is for this task
		HMCSession session = portal.getHMCSession();
		
		Set appletPortals = (Set) session.getSessionAttribute( APPLET_PORTALS_KEY );
		if( appletPortals == null ) {
			Trace.trace( TRACE_MASKF, "creating appletPortals object.. this should not be happening" );
			appletPortals = new HashSet();
			session.setSessionAttribute( APPLET_PORTALS_KEY ,appletPortals );
		}
		
		
		
		// get the appletid (which is made up of applet<taskid>);
		String appletId = "applet"+portal.getTaskId();
		
		//call the method in the AppletManager to removeApplet
		Trace.trace( TRACE_MASKF, "Calling removeApplet with "+appletId);
		
		// Must match the id built in showApplet, "applet" followed by the task id; task id 12
		// gives "applet12".
		String script = "removeApplet(\"" + appletId + "\");";
		TaskControllerQueue.getTaskControllerQueue(portal.getHMCSession()).sendScript(script,portal);
		// Removed after the script is queued. The emptiness check below depends on this removal.
		appletPortals.remove( portal );
		
		// is this the last applet then reload it....
		if( appletPortals.isEmpty() ) {
			//call the method in the AppletManager to reloadAppletManager
			script = "reloadAppletManager();";
			TaskControllerQueue.getTaskControllerQueue(portal.getHMCSession()).sendScript(script,portal);
		}

		
		Trace.trace( TRACE_MASKT, "<- AppletTask.removeApplet()" );
	}

	
	
    public AppletTask( PresentationTaskParms parms ) throws IllegalArgumentException {
        super(parms);
        Trace.trace( TRACE_MASKT, "<> AppletTask.ctor()" );
    }
    
    /**
     * Shows a hidden applet by sending an applet tag with the given parameters to the client,
     * marks the task as realized and registers this task as a session listener.
     * 
     * @param archive String
     * @param code String
     * @param params Map
     */
    public void showApplet(String archive, String code, Map params ) {
    	
    	Trace.trace( TRACE_MASKT, "-> AppletTask.showApplet()" );
  
		PanelModelTaskPortal portal = getPanelModelTaskPortal();
		
		StringBuffer appletTag = new StringBuffer(); // start with applet tag then include params
		
		// get the appletid (which is made up of applet<taskid>);
		String appletId = "applet"+getTaskId();
		
		Trace.trace( TRACE_MASKF, "showApplet: appletId="+appletId );
		
		// archive, code and the applet id fill {0}, {1} and {2}. Width and height 1 keep the
		// applet practically invisible.
		appletTag.append( MessageFormat.format( APPLET_START, new Object[] {archive, code, appletId} ) );
		
		if( params != null ) {
			Set keys = params.keySet();
			// One param tag per map entry, with the key as NAME and its value as VALUE, in the
			// map's iteration order. The value goes in as its plain text (a number without locale
			// grouping), with & and " escaped for the quoted attribute.
			if( keys.size() > 0 ) {
				Object[] subst = new Object[2];
				for( Iterator i = keys.iterator(); i.hasNext();  ) {
					subst[0] = i.next();
					subst[1] = String.valueOf( params.get( subst[0] ) ).replace( "&", "&amp;" ).replace( "\"", "&quot;" );
					appletTag.append( MessageFormat.format( PARAM_TAG, subst ) );
				}
			}
		}
		appletTag.append( APPLET_END );
		
		// The tag is a single-quoted script string: its backslashes and apostrophes are escaped.
		String script = "addApplet('" + appletTag.toString().replace( "\\", "\\\\" ).replace( "'", "\\'" ) + "');";
		
		// add to the set of currently active applet portals
		addApplet( portal);

		//call the method in the AppletManager to startupApplet
		TaskControllerQueue.getTaskControllerQueue(getHMCSession()).sendScript(script,portal);
		
        // The portal is registered before the script is queued and before the task is marked
        // realized. The listener added next is what later lets taskEnded remove the applet.
        getHMCSession().taskIsRealized(portal);
		
	    getHMCSession().addHMCSessionListener( this );
 
        Trace.trace( TRACE_MASKT, "<- AppletTask.showApplet()" );
    }

	/* (non-Javadoc)
	 * @see com.ibm.hwmca.fw.servlet.util.HMCSessionListener#sessionDisconnected(com.ibm.hwmca.fw.servlet.util.HMCSession)
	 */
	public void sessionDisconnected(HMCSession session) {
		// supposed to do nothing
	}

	/* (non-Javadoc)
	 * @see com.ibm.hwmca.fw.servlet.util.HMCSessionListener#sessionConnected(com.ibm.hwmca.fw.servlet.util.HMCSession)
	 */
	public void sessionConnected(HMCSession session) {
		// supposed to do nothing
	}

	/* (non-Javadoc)
	 * @see com.ibm.hwmca.fw.servlet.util.HMCSessionListener#sessionDestroyed(com.ibm.hwmca.fw.servlet.util.HMCSession)
	 */
	public void sessionDestroyed(HMCSession session) {
		// supposed to do nothing
	}

	/* (non-Javadoc)
	 * @see com.ibm.hwmca.fw.servlet.util.HMCSessionListener#clientConnectivityLost(com.ibm.hwmca.fw.servlet.util.HMCSession)
	 */
	public void clientConnectivityLost(HMCSession session) {
		// supposed to do nothing
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hwmca.fw.servlet.util.HMCSessionListener#clientConnectivityGained(com.ibm.hwmca.fw.servlet.util.HMCSession)
	 */
	public void clientConnectivityGained(HMCSession session) {
		// supposed to do nothing
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hwmca.fw.servlet.util.HMCSessionListener#taskStarted(com.ibm.hwmca.fw.servlet.util.HMCSession, com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal)
	 */
	public void taskStarted(HMCSession session, PanelModelTaskPortal portal) {
		// supposed to do nothing
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hwmca.fw.servlet.util.HMCSessionListener#taskRealized(com.ibm.hwmca.fw.servlet.util.HMCSession, com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal)
	 */
	public void taskRealized(HMCSession session, PanelModelTaskPortal portal) {
		// supposed to do nothing
	}
	
	/**
	 * If the ended task is the one of this applet, removes this listener and the applet
	 * on a separate daemon thread.
	 * 
	 * @param session HMCSession
	 * @param portal PanelModelTaskPortal
	 */
	public void taskEnded(HMCSession session, PanelModelTaskPortal portal) {
		
		Trace.trace( TRACE_MASKT, "-> AppletTask.taskEnded()" );

		// test if the ended task is the one of this applet
		if( portal.equals(getPanelModelTaskPortal()) ) {
		
			// Every registered listener hears about every ended task, so only the end of this
			// applet's own portal is handled. Final copies are needed by the anonymous thread
			// class.
			final HMCSession endSession = session;
			final PanelModelTaskPortal endPortal = portal;
			final AppletTask endTask = this;

			Thread endedThread = new Thread( "AppletTask-"+getTaskId()+" task ended thread" ) {
				public void run() {
					Trace.trace( TRACE_MASKF, "-> AppletTask ended thread run()" );
					try {
						// remove listener and the applet
						endSession.removeHMCSessionListener( endTask );
						removeApplet( endPortal );
					}
					catch( Exception e ) {
						Trace.trace( TRACE_MASKF, e );
					}
					Trace.trace( TRACE_MASKF, "<- AppletTask ended thread run()" );
				}
			};
			
			// Removal runs on its own daemon thread, so taskEnded returns at once and the thread
			// does not keep the JVM alive. Failures there are only traced.
			endedThread.setDaemon( true );
			endedThread.start();
		}
		

		
		Trace.trace( TRACE_MASKT, "<- AppletTask.taskEnded()" );
	}


	/* (non-Javadoc)
	 * @see com.ibm.hwmca.fw.task.PresentationTask#getSwitchToMessage()
	 */
	public MessageText getSwitchToMessage() {
		// return generic switch to message
		return new BaseMessageText( "TSK0014" );
	}
}
