package com.ibm.hsc.common.util;

import com.ibm.hsc.cim.exceptions.HSCException;
import com.ibm.rsct.rmc.McResourceClass;
import com.ibm.rsct.rmc.McSession;
import com.ibm.rsct.rmc.McSessionEndedCB;
import com.ibm.rsct.util.CuException;

import java.util.Date;

/**
 * LparCmdRMSessionMgr. Provides session for LparCmd resource manager.
 */
public class LparCmdRMSessionMgr {

    ////////////////////////////////////////////////////////
    // Static Fields
    ////////////////////////////////////////////////////////
    private static final Object SESSION_CREATION_LOCK = new Object();

    private static String _methodName = null;

    private static McSessionEndedCB _sessionEndedHandler = new McSessionEndedCB(){
        /*
         * sessionEnded. Invalidate Session After RM Stops
         */
        @Override
        public void sessionEnded(Object userData) {
            final String METHOD = "_sessionEndedHandler.sessionEnded";
            TRC("->> LparCmdRMSessionMgr - " + METHOD);
            TRC(METHOD + " - input userData = " + userData);
            LparCmdRMSessionMgr.invalidateLparCmdRMSession();
            try {
                LparCmdRMSessionMgr.getLparCmdRMSession();
            }
            catch (HSCException hsce) {
                // Ignore. Failure Already Logged In getLparCmdRMSession()
            }
            TRC("<- " + METHOD);
        }

        /*
         * sessionInterrupted. Invalidate Session Because It Cannot Be Used
         * After RM Failure
         */
        @Override
        public void sessionInterrupted(Object userData) {
            final String METHOD = "_sessionEndedHandler.sessionInterrupted";
            TRC("->> LparCmdRMSessionMgr - " + METHOD);
            TRC(METHOD + " - input userData = " + userData);
            LparCmdRMSessionMgr.invalidateLparCmdRMSession();
            try {
                LparCmdRMSessionMgr.getLparCmdRMSession();
            }
            catch (HSCException hsce) {
                // Ignore. Failure Already Logged In getLparCmdRMSession()
            }
            TRC("<- " + METHOD);
        }
    };

    private static McResourceClass _LparCmdRMResource = null;
    private static String _LparCmdRMClassName = null;
    private static McSession _LparCmdRMSession = null;

    ////////////////////////////////////////////////////////
    // Static Methods
    ////////////////////////////////////////////////////////
    public static void invalidateLparCmdRMSession() {
        final String METHOD = "invalidateLparCmdRMSession";
        TRC("->> LparCmdRMSessionMgr." + METHOD);
        synchronized (SESSION_CREATION_LOCK) {
            try {
                LparCmdRMSessionMgr._LparCmdRMSession.endSession();
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
            LparCmdRMSessionMgr._LparCmdRMResource = null;
            LparCmdRMSessionMgr._LparCmdRMSession = null;
        }
        TRC("<<- " + METHOD);
    }

    public static McResourceClass getLparCmdRMSession(String methodName) throws HSCException {
        synchronized (SESSION_CREATION_LOCK) {
            _methodName = methodName;
            return getLparCmdRMSession();
        }
    }

    public static McResourceClass getLparCmdRMSession() throws HSCException {
        final String METHOD = "getLparCmdRMSession";
        TRC("->> LparCmdRMSessionMgr - " + METHOD);
        synchronized (SESSION_CREATION_LOCK) {
            if (_methodName == null) {
                // default to the "IBM.LparCmd" resource class
                _methodName = "IBM.LparCmd";
            }
            TRC("\n" + METHOD + " - _LparCmdRMResource = " + LparCmdRMSessionMgr._LparCmdRMResource);
            // another resource class than the cached one is made on the session there is
            if (LparCmdRMSessionMgr._LparCmdRMResource == null || !_methodName.equals(_LparCmdRMClassName)) {
                // Create a session
                try {
                    if (LparCmdRMSessionMgr._LparCmdRMSession == null) {
                        LparCmdRMSessionMgr._LparCmdRMSession =
                                        new McSession(LparCmdRMSessionMgr._sessionEndedHandler, new Date());
                        TRC(METHOD + " - LparCmdRMSession = " + LparCmdRMSessionMgr._LparCmdRMSession);
                        TRC("Session with local RMC subsystem established");
                    }
                    LparCmdRMSessionMgr._LparCmdRMResource =
                                    new McResourceClass(LparCmdRMSessionMgr._LparCmdRMSession,
                                                        _methodName);
                    _LparCmdRMClassName = _methodName;
                    TRC("\n" + METHOD + " - new _LparCmdRMResource = "
                                    + LparCmdRMSessionMgr._LparCmdRMResource);
                }
                catch (CuException cue) {
                    // Unable to get session to local RMC subsystem
                    // Invalidate session so a new one can be tried the
                    // next time around
                    invalidateLparCmdRMSession();
                    TRC("<- " + METHOD + ". get CuException.");

                    HSCLogUtils.clientLog(cue, HSCLogUtils._LparCmdRMSessionMgrClassLogInfo);
                    throw new HSCException("251F",
                                           new String[] { cue.getMessage() });

                }
            }
            TRC("<<- " + METHOD + " - returned _LparCmdRMResource="
                            + LparCmdRMSessionMgr._LparCmdRMResource);
            _methodName = null;
            return LparCmdRMSessionMgr._LparCmdRMResource;
        }
    }

    private static void TRC(String message) {
        System.out.print("RMC_ " + message);
    }
}
