/*
 * Caches one RMC session and its IBM.LparCmd resource class for each supported timeout, in
 * seconds, and runs actions through them. getLparCmdRMSession looks up the slot for a timeout.
 * When the slot is empty it opens a McSession with that timeout and a TimeoutSessionHandler,
 * builds the resource class on it and stores both, and later calls with the same timeout reuse
 * them. invokeAction sends an action through that resource class and, on certain RMC error ids,
 * empties the slot so the next call opens a fresh session. Every slot is read and written under
 * SESSION_LOCK, and invalidateSession, reached from invokeAction and from the session-ended
 * callback, ends a session before clearing its slot. getTimeoutProperty returns a timeout read
 * from the HMC properties file, falling back to a given default.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.hsc.cim.exceptions.HSCException;
import com.ibm.hsc.common.util.Trace;
import com.ibm.rsct.rmc.McResourceClass;
import com.ibm.rsct.rmc.McSession;
import com.ibm.rsct.rmc.McSessionEndedCB;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CuException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class LparCmdRMSessionMgrTimed {

    /**
     * Guards all twelve session and resource-class slot pairs. Java monitors are reentrant, so
     * invalidateSession can call setLparCmdRMResource, which locks again, while already holding
     * this lock.
     */
    private static final Object SESSION_LOCK = new Object();

    /**
     * Timeouts in seconds; only these twelve values have a slot, and any other value makes
     * getLparCmdRMSession fail with 251F. TOUT_NONE (0) is the slot used by the no-argument
     * getLparCmdRMSession.
     */
    public static final int TOUT_NONE = 0;
    public static final int TOUT_10_SECONDS = 10;
    public static final int TOUT_01_MINUTE = 60;
    public static final int TOUT_05_MINUTES = 300;
    public static final int TOUT_08_MINUTES = 480;
    public static final int TOUT_10_MINUTES = 600;
    public static final int TOUT_20_MINUTES = 1200;
    public static final int TOUT_30_MINUTES = 1800;
    public static final int TOUT_40_MINUTES = 2400;
    public static final int TOUT_50_MINUTES = 3000;
    public static final int TOUT_01_HOUR = 3600;
    public static final int TOUT_02_HOURS = 7200;

    /**
     * Read by getTimeoutProperty and named in the 251F message so the user knows which file holds
     * an unsupported timeout.
     */
    private static final String HMC_PROPS_FILE = "/opt/hsc/data/hmc.properties";

    /**
     * Action name strings, each a command and its flags joined by hyphens.
     */
    public static final String RMC_CMD_migmgr_f_clear_adapter  = "migmgr-f_clear_adapter";
    public static final String RMC_CMD_migmgr_f_get_adapter_t_veth = "migmgr-f_get_adapter-t_veth";
    public static final String RMC_CMD_migmgr_f_find_devices    = "migmgr-f_find_devices";
    public static final String RMC_CMD_migmgr_f_lock_source_adapter_s = "migmgr-f_lock_source_adapter-s";
    public static final String RMC_CMD_migmgr_f_lock_target_adapter_s = "migmgr-f_lock_target_adapter-s";
    public static final String RMC_CMD_migmgr_f_set_adapter_t_vscsi_s = "migmgr-f_set_adapter-t_vscsi-s";
    public static final String RMC_CMD_migmgr_t_vscsi_f_rr_start = "migmgr-t_vscsi-f_rr_start";
    public static final String RMC_CMD_migmgr_t_vscsi_f_rr_stop = "migmgr-t_vscsi-f_rr_stop";
    public static final String RMC_CMD_migmgr_f_query_migration = "migmgr-f_query_migration";
    public static final String RMC_CMD_migmgr_f_xchg_capabilities = "migmgr-f_xchg_capabilities";

    public static final String RMC_CMD_drmgr_m_c_pmig_p_check = "drmgr-m-c_pmig-p_check";
    public static final String RMC_CMD_drmgr_m_c_pmig_p_pre  = "drmgr-m-c_pmig-p_pre";
    public static final String RMC_CMD_drmgr_c_phib_p_check = "drmgr-c_phib-p_check";
    public static final String RMC_CMD_drmgr_c_phib_p_pre  = "drmgr-c_phib-p_pre";

    public static final String RMC_CMD_migmover_m_src_start = "migmover-m_src_start";
    public static final String RMC_CMD_migmover_m_dst_start = "migmover-m_dst_start";
    public static final String RMC_CMD_migmover_m_end = "migmover-m_end";
    public static final String RMC_CMD_migmover_m_ip_info = "migmover-m_ip_info";
    public static final String RMC_CMD_migmover_m_stats = "migmover-m_stats";
    public static final String RMC_CMD_migmover_m_suspendable = "migmover-m_suspendable";
    public static final String RMC_CMD_migmover_m_test_p = "migmover-m_test-p";
    public static final String RMC_CMD_migmover_m_get_attr = "migmover-m_get_attr";
    public static final String RMC_CMD_migmover_m_set_attr = "migmover-m_set_attr";


    /**
     * Session-ended callback registered on each McSession that getLparCmdRMSession creates; its
     * user data is the Integer timeout of that session, which names the slot to end and clear.
     */
    static class TimeoutSessionHandler implements McSessionEndedCB {

        public void sessionEnded(Object userData) {
            Log("->> TimeoutSessionHandler.sessionEnded userData=" + userData);
            int tout = -1;
            try {
                // Any failure here, such as a bad cast or an error while ending the session, is
                // swallowed so the callback does not throw; if the cast fails, tout stays -1 in
                // the exit log.
                tout = ((Integer)userData).intValue();
                invalidateSession(tout);
            } catch (Throwable hsce) {}

            Log("<<- TimeoutSessionHandler.sessionEnded tout=" + tout);
        }

        public void sessionInterrupted(Object userData) {
            Log("TimeoutSessionHandler.sessionInterrupted userData = " + userData);
            // An interrupted session is handled the same way as an ended one: its slot is ended
            // and cleared.
            sessionEnded(userData);
            Log("TimeoutSessionHandler.sessionInterrupted");
        }
    }

    // time out none session resources
    private static McSession mSession =  null;
    /**
     * Each timeout owns one session and resource-class pair. Both are null until the first
     * getLparCmdRMSession call for that timeout, and invalidateSession resets them to null.
     */
    private static McResourceClass mLparCmdRMResource =  null;

    //10 seconds timeout session resources
    private static McSession mSession10Secs =  null;
    private static McResourceClass mLparCmdRMResource10Secs =  null;

    //1 minute timeout session resources
    private static McSession mSession01Min =  null;
    private static McResourceClass mLparCmdRMResource01Min =  null;

    //5 minute timeout session resources
    private static McSession mSession05Mins =  null;
    private static McResourceClass mLparCmdRMResource05Mins =  null;

    //8 minute timeout session resources
    private static McSession mSession08Mins =  null;
    private static McResourceClass mLparCmdRMResource08Mins =  null;

    //10 minute timeout session resources
    private static McSession mSession10Mins =  null;
    private static McResourceClass mLparCmdRMResource10Mins =  null;

    //20 minute timeout session resources
    private static McSession mSession20Mins =  null;
    private static McResourceClass mLparCmdRMResource20Mins =  null;

    //30 minute timeout session resources
    private static McSession mSession30Mins =  null;
    private static McResourceClass mLparCmdRMResource30Mins =  null;

    //40 minute timeout session resources
    private static McSession mSession40Mins =  null;
    private static McResourceClass mLparCmdRMResource40Mins =  null;

    //50 minute timeout session resources
    private static McSession mSession50Mins =  null;
    private static McResourceClass mLparCmdRMResource50Mins =  null;

    //1 hour timeout session resources
    private static McSession mSession01Hour =  null;
    private static McResourceClass mLparCmdRMResource01Hour =  null;

    //2 hour timeout session resources
    private static McSession mSession02Hours =  null;
    private static McResourceClass mLparCmdRMResource02Hours =  null;


    // timeout keys values in hmc.properties file.
    public static final String VIOS_CMDS_TOUT_KEY = "VIOS_CMDS_MAX_TIMEOUT";
    public static final String MIG_CMDS_TOUT_KEY = "MIG_CMDS_MAX_TIMEOUT";
    public static final String REM_START_CMDS_TOUT_KEY = "REMOTE_START_CMDS_MAX_TIMEOUT";

    /**
     * Ends the session of one timeout slot and clears the slot so the next getLparCmdRMSession
     * call creates a new one. CuException from ending the session and HSCException for an
     * unsupported timeout are printed, not thrown, so error paths and the session callback keep
     * going.
     */
    public static void invalidateSession(int tout) {
        IN("invalidateSession tout=" + tout);
        try {
            synchronized (SESSION_LOCK) {
                // Prints the calling thread's stack trace to standard error, showing which path
                // invalidated the session.
                Thread.currentThread().dumpStack();
                // The session is ended before its slot is cleared. The slot is cleared even if
                // endSession throws.
                try {
                    endTimedSession(tout);
                } finally {
                    setLparCmdRMResource(tout, null, null);
                }
            }
        } catch (CuException cu) {
            cu.printStackTrace();
        } catch (HSCException exp) {
            exp.printStackTrace();
        }
        OUT("invalidateSession");
    }

    // throws HSCException with key=251F if wrong timeout value specified.
    private static void validateTimeoutValue(int tout) throws HSCException {
        // Returns quietly for the twelve supported timeouts; any other value, for example 90,
        // falls out of the switch to the throw below.
        switch (tout) {
            case TOUT_NONE:
            case TOUT_10_SECONDS:
            case TOUT_01_MINUTE:
            case TOUT_05_MINUTES:
            case TOUT_08_MINUTES:
            case TOUT_10_MINUTES:
            case TOUT_20_MINUTES:
            case TOUT_30_MINUTES:
            case TOUT_40_MINUTES:
            case TOUT_50_MINUTES:
            case TOUT_01_HOUR:
            case TOUT_02_HOURS:
                return;
        }

        String msg = "The command is invoked with unsupported RMC session timeout " + tout
                + " seconds. This can be corrected by changing the "
                + "property in " + HMC_PROPS_FILE + " file to an appropriate timeout value.";
        throw new HSCException("251F", new String[]{msg});
    }

    // end the session corresponding to the given timeout
    private static void endTimedSession(int tout) throws CuException  {
        TRC("<-> endTimedSession tout=" + tout);
        // Each case ends the slot's session and then nulls only the session field;
        // invalidateSession clears both fields afterwards. An unknown timeout only logs a warning
        // here, so the later setLparCmdRMResource call is what rejects it. If endSession throws,
        // the field is not nulled here, but the finally block in invalidateSession still empties
        // the slot.
        switch (tout) {
            case TOUT_NONE:
                mSession.endSession();
                mSession = null;
                break;
            case TOUT_10_SECONDS:
                mSession10Secs.endSession();
                mSession10Secs = null;
                break;
            case TOUT_01_MINUTE:
                mSession01Min.endSession();
                mSession01Min = null;
                break;
            case TOUT_05_MINUTES:
                mSession05Mins.endSession();
                mSession05Mins = null;
                break;
            case TOUT_08_MINUTES:
                mSession08Mins.endSession();
                mSession08Mins = null;
                break;
            case TOUT_10_MINUTES:
                mSession10Mins.endSession();
                mSession10Mins = null;
                break;
            case TOUT_20_MINUTES:
                mSession20Mins.endSession();
                mSession20Mins = null;
                break;
            case TOUT_30_MINUTES:
                mSession30Mins.endSession();
                mSession30Mins = null;
                break;
            case TOUT_40_MINUTES:
                mSession40Mins.endSession();
                mSession40Mins = null;
                break;
            case TOUT_50_MINUTES:
                mSession50Mins.endSession();
                mSession50Mins = null;
                break;
            case TOUT_01_HOUR:
                mSession01Hour.endSession();
                mSession01Hour = null;
                break;
            case TOUT_02_HOURS:
                mSession02Hours.endSession();
                mSession02Hours = null;
                break;
            default:
                WARN("endTimeSession. Unknown timeout value " + tout);
                break;
        }
    }

    // get session resource corresponding to the given timeout
    private static McResourceClass getLparCmdRMResource(int tout) throws HSCException {
        TRC("<-> getLparCmdRMResource tout=" + tout);
        // For a supported timeout this returns the cached resource class, or null when the slot is
        // empty. validateTimeoutValue accepts exactly these cases, so it throws 251F for every
        // value that reaches the default, and the trailing return null is not reached.
        switch (tout) {
            case TOUT_NONE:
                return mLparCmdRMResource;
            case TOUT_10_SECONDS:
                return mLparCmdRMResource10Secs;
            case TOUT_01_MINUTE:
                return mLparCmdRMResource01Min;
            case TOUT_05_MINUTES:
                return mLparCmdRMResource05Mins;
            case TOUT_08_MINUTES:
                return mLparCmdRMResource08Mins;
            case TOUT_10_MINUTES:
                return mLparCmdRMResource10Mins;
            case TOUT_20_MINUTES:
                return mLparCmdRMResource20Mins;
            case TOUT_30_MINUTES:
                return mLparCmdRMResource30Mins;
            case TOUT_40_MINUTES:
                return mLparCmdRMResource40Mins;
            case TOUT_50_MINUTES:
                return mLparCmdRMResource50Mins;
            case TOUT_01_HOUR:
                return mLparCmdRMResource01Hour;
            case TOUT_02_HOURS:
                return mLparCmdRMResource02Hours;
            default:
                // Default value. Throw error
                validateTimeoutValue(tout);
        }
        return null;
    }

    // set timed session resource and session object corresponding to timeout
    private static void setLparCmdRMResource(int tout, McResourceClass res, McSession sess) throws HSCException {
        // Stores both fields of a slot together under the lock; passing nulls empties the slot,
        // and an unsupported timeout throws 251F without changing any field.
        synchronized (SESSION_LOCK) {
            switch (tout) {
                case TOUT_NONE:
                    mLparCmdRMResource = res;
                    mSession = sess;
                    break;
                case TOUT_10_SECONDS:
                    mLparCmdRMResource10Secs = res;
                    mSession10Secs = sess;
                    break;
                case TOUT_01_MINUTE:
                    mLparCmdRMResource01Min = res;
                    mSession01Min = sess;
                    break;
                case TOUT_05_MINUTES:
                    mLparCmdRMResource05Mins = res;
                    mSession05Mins = sess;
                    break;
                case TOUT_08_MINUTES:
                    mSession08Mins = sess;
                    mLparCmdRMResource08Mins = res;
                    break;
                case TOUT_10_MINUTES:
                    mSession10Mins = sess;
                    mLparCmdRMResource10Mins = res;
                    break;
                case TOUT_20_MINUTES:
                    mSession20Mins = sess;
                    mLparCmdRMResource20Mins = res;
                    break;
                case TOUT_30_MINUTES:
                    mSession30Mins = sess;
                    mLparCmdRMResource30Mins = res;
                    break;
                case TOUT_40_MINUTES:
                    mSession40Mins = sess;
                    mLparCmdRMResource40Mins = res;
                    break;
                case TOUT_50_MINUTES:
                    mSession50Mins = sess;
                    mLparCmdRMResource50Mins = res;
                    break;
                case TOUT_01_HOUR:
                    mSession01Hour = sess;
                    mLparCmdRMResource01Hour = res;
                    break;
                case TOUT_02_HOURS:
                    mSession02Hours = sess;
                    mLparCmdRMResource02Hours = res;
                    break;
                default:
                    // default value. Throw error.
                    validateTimeoutValue(tout);
            }
        }
    }

    // get global RMC session and resource class. I.e. with no timeout applied.
    public static McResourceClass getLparCmdRMSession() throws HSCException {
        return getLparCmdRMSession(TOUT_NONE);
    }

    // Get session and resource class corresponding to the requested timeout
    // Timeout value is in seconds. If invalid caller exception is thrown.
    public static McResourceClass getLparCmdRMSession(int tout) throws HSCException {
        IN("getLparCmdRMSession Timed tout in seconds=" + tout);

        // Holding the lock across lookup and creation makes concurrent first callers for the same
        // timeout share one session instead of each opening their own.
        synchronized (SESSION_LOCK) {
            //Get resource ref. corresponding to given timeout
            McResourceClass cmdResource = getLparCmdRMResource(tout);
            McSession locSession = null;
            Log ("cmdResource = " + cmdResource);
            // An empty slot, on first use or after invalidateSession, triggers creation. An
            // unsupported timeout has already thrown 251F in the lookup, before any session is
            // opened.
            if (cmdResource == null) {
                try {
                    // The boxed timeout is the user data handed back to TimeoutSessionHandler,
                    // telling it which slot to clear when this session ends.
                    Integer uData = new Integer(tout);
                    // session security level 120
                    McSessionEndedCB sessHandler = new TimeoutSessionHandler();
                    locSession = new McSession(120, tout, sessHandler, uData);
                    TRC("new local timed session created = " + locSession);
                    cmdResource = new McResourceClass (locSession, "IBM.LparCmd");
                    Log ("new cmdResource created = " + cmdResource);
                } catch ( CuException cue ) {
                    // If the session opened but the resource class failed, the session is stored
                    // first so that invalidateSession can end it and empty the slot; if the
                    // session itself failed there is nothing to end. Either way the RMC error text
                    // is rethrown as a 251F HSCException.
                    if (locSession != null) {
                        setLparCmdRMResource(tout, null, locSession);
                        invalidateSession(tout);
                    }
                    throw new HSCException("251F", new String[]{cue.getMessage()});
                }
                // Both objects are stored only after both were created, so a stored resource class
                // always has its session beside it.
                setLparCmdRMResource(tout, cmdResource, locSession);
            }
            OUT("getLparCmdRMSession cmdResource= " + cmdResource);
            return cmdResource;
        }
    }

    /**
     * Sends an action to the IBM.LparCmd class through the session for the given timeout, creating
     * the session if needed. SESSION_LOCK is released once the resource class is fetched, so the
     * action itself runs without holding the lock.
     */
    public static McClassActionRsp[] invokeAction(int tout, String action, CtStructuredData inParams) throws CuException, HSCException {
        TRC("<-> invokeAction tout=" + tout + " action" + action);
        McResourceClass resClass = getLparCmdRMSession(tout);
        try {
            // send command
            String [] aNodeNames = null;
            return resClass.invokeAction(action, aNodeNames, inParams);
        } catch (CuException cu) {
            WARN("CuException ErrId = " + cu.getErrorId() + " msg=" + cu.getMessage());
            // session timed out
            if (cu.getErrorId() == 52) {
                WARN("invokeAction: get session timed out ..." + tout);
                String msg = cu.getMessage();
                // The replacement only changes the text when the RMC message contains that exact
                // phrase; otherwise only the note appended next is added.
                msg = msg.replace("The specified time limit ", "The command execution has exceeded the allowable time limit" +
                        " (" + tout + " seconds) ");
                msg = msg + "(The execution of [" + inParams + "], however, is not disturbed and would continue running on the partition.)";
                // The new exception carries the edited message, still with id 52, and is the one
                // rethrown below.
                cu = new CuException(52, null, msg);
            } else if ( cu.getErrorId() == 4 || cu.getErrorId() == 3 ||
                    cu.getErrorId() == 5 || cu.getErrorId() == 15 ) {
                // session should be killed in all these cases.
                invalidateSession(tout);
            }
            throw cu;
        }
    }

    // get the timeout property value from hmc.properties file
    // returns the default when the file can't be read
    protected static int getTimeoutProperty(String toutKey, int def) {
        // Starting from def means any failure returns def through the catch, for example an
        // unreadable file or a value that makes parseInt throw.
        int timeoutSec = def;
        Properties props = new Properties();
        String value = null;
        // Holds the parsed value, which is copied into timeoutSec only when it is not negative, so
        // -5 in the file yields def.
        int mViosTOutProperty = def;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(HMC_PROPS_FILE);
            props.load(fis);

            value = props.getProperty(toutKey);
            if (value != null) {
                mViosTOutProperty = Integer.parseInt(value);
            }
            TRC("getTimeoutProperty Key=" + toutKey + " new time=" + mViosTOutProperty);
            // An absent key leaves def. Any value that is not negative is returned as is; for example, 90
            // is accepted here but later fails getLparCmdRMSession with 251F.
            if (mViosTOutProperty >= 0) {
                // Valid timeout value in property file
                timeoutSec = mViosTOutProperty;
            }
        } catch (Throwable th) {
            WARN("getTimeoutProperty Exception Key=" + toutKey + " def=" + def);
            // Error reading property file. Use default.
            timeoutSec = def;
        } finally {
            // The stream is closed whether or not loading succeeded, and a close failure is
            // ignored because the result is already decided.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        return timeoutSec;
    }

    /**
     * Sends the message to the Trace facility under the mask when Trace.LEVEL is at least 1, and
     * always to standard output through TRC.
     */
    private static void Log(String str) {
        String mask = "armchscT";
        if (1 <= Trace.LEVEL) {
            Trace.trace(mask, str);
        }
        TRC(str);
    }

    /**
     * TRC, IN, OUT and WARN all print to standard output with a shared prefix; IN and OUT mark
     * method entry and exit.
     */
    private static void TRC(String str) {
        System.out.println("RMC_TOUT: LparCmdRMSessionMgrTimed." + str);
    }

    private static void IN(String str) {
        System.out.println("RMC_TOUT: ->> LparCmdRMSessionMgrTimed." + str);
    }

    private static void OUT(String str) {
        System.out.println("RMC_TOUT: <<- LparCmdRMSessionMgrTimed." + str);
    }

    private static void WARN(String str) {
        System.out.println("RMC_TOUT: WARN LparCmdRMSessionMgrTimed." + str);
    }
}
