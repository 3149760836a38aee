package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Vector;

/**
 * To configure or display the system credential information.
 * 
 */

public class SysCredentialInfo2 {
    /**
     * Stores the user ID and password from inParams in the CEC save area while holding the NVRAM
     * lock. Any failure reaches the caller as a PIHscServerException, and the lock is released on
     * every path.
     */
    public static void saveSysCredential(RClientObjectId cecRid, /*
								  * For Stored
								  * procedure use
								  * the id of the
								  * CEC but not
								  * the HSC ID.
								  */
                                         OmCecMgr cecMgr, String namespace, Vector inParams, Vector outParams) throws PIHscServerException {

        /*
         * userIDPassStruct [0] - (user ID)(String) - [1] - (password)(String)
         */
        String userID = "";
        String passwd = "";

        if (Trace.LEVEL >= 1) {
            Trace.trace("apprhscT", "-> saveSysCredential");

        }
        if (Trace.LEVEL >= 2) {

            Trace.trace("apprhscF", "cecRid = " + cecRid);
            Trace.trace("apprhscF", "cecMgr = " + cecMgr);
            Trace.trace("apprhscF", "namespace = " + namespace);
            // the parameters hold the password, so only their count is traced
            Trace.trace("apprhscF", "inParams size = " + (inParams == null ? 0 : inParams.size()));
            Trace.trace("apprhscF", "outParams = " + outParams);
        }

        RClientObject cecInst = null;
        FspLockHelper fspLockHelper = null;
        int lockType = 0;

        /**
         * All (nvram + Capp) writes are protected with exclusive fspLock
         */
        lockType = 0x40;

        try {

            /**
             * Create the lock helper instance.
             */
            fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), lockType);

            /**
             * Add locks required for this method.
             * 
             * The order in which the locks are added doesn't matter. The lock
             * helper will order the locks per priority.
             */
            fspLockHelper.addNvramLock(cecMgr.getObjectId());

            /**
             * Acquire FSP locks in correct order.
             */
            fspLockHelper.lock();
            // With fewer than two parameters, the empty strings set above are passed to the save
            // area, so the call is not rejected.
            if (inParams != null && (!inParams.isEmpty()) && (inParams.size() >= 2)) {
                try {
                    // A non-String element fails the cast and is reported as 01FC with the cause
                    // kept.
                    userID = (String) inParams.firstElement();
                } catch (Throwable t) {
                    throw new PIHscServerException("01FC", t);

                }
                try {
                    passwd = (String) inParams.elementAt(1);

                } catch (Throwable t) {
                    throw new PIHscServerException("01FC", t);
                }

            }
            PIHMCSaveArea saveArea = cecMgr.getSaveArea();
            if (3 <= Trace.LEVEL)
                Trace.trace("apprhscD", "saveArea = " + saveArea);

            HMCLogger.log("#### setSystemCredentialInfo ####");
            // The NVRAM lock taken above is still held here; the finally block below releases it.
            saveArea.setSystemCredentialInfo(userID, passwd);

        } catch (Throwable t) {
            // Errors that are already PIHscServerException keep their own code. Any other failure
            // becomes 0231, and its cause is dropped.
            if (!(t instanceof PIHscServerException)) {
                throw new PIHscServerException("0231", null);
            }
            throw (PIHscServerException) t;
        } finally {
            // Unlock and trace failures are only printed, so they never replace an exception
            // thrown from the try block.
            try {
                // The helper is null only if its creation failed, and then there is no lock to
                // release.
                if (fspLockHelper != null) {

                    HMCLogger.log("leaving saveSysCredential: Releasing the FSP LOCK");
                    fspLockHelper.unlock();
                }
                Trace.trace("aplphscT", "<- saveSysCredential");
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }


    }

    /**
     * Reads the stored user ID and password under the NVRAM lock. They are appended to outParams
     * as two single-entry tables, "userID" first and then "password". The initial values are never
     * returned, because they are overwritten before outParams is written and any failure throws.
     */
    public static void getSysCredential(RClientObjectId cecRid, /*
								  * For Stored
								  * procedure use
								  * the id of the
								  * CEC but not
								  * the HSC ID.
								  */
                                        OmCecMgr cecMgr, String namespace, Vector inParams, Vector outParams) throws PIHscServerException {
        String userID = "guest";
        String passwd = "passw0rd";
        if (Trace.LEVEL >= 1) {
            Trace.trace("apprhscT", "-> getSysCredential");

        }
        if (Trace.LEVEL >= 2) {

            Trace.trace("apprhscF", "cecRid = " + cecRid);
            Trace.trace("apprhscF", "cecMgr = " + cecMgr);
            Trace.trace("apprhscF", "namespace = " + namespace);
            Trace.trace("apprhscF", "inParams = " + inParams);
            Trace.trace("apprhscF", "outParams = " + outParams);
        }

        RClientObject cecInst = null;
        FspLockHelper fspLockHelper = null;
        int lockType = 0;

        // Reads use lock type 0, unlike the 0x40 exclusive lock that saveSysCredential takes for
        // writes.
        lockType = 0x0;

        try {

            /**
             * Create the lock helper instance.
             */
            fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), lockType);

            /**
             * Add locks required for this method.
             * 
             * The order in which the locks are added doesn't matter. The lock
             * helper will order the locks per priority.
             */
            fspLockHelper.addNvramLock(cecMgr.getObjectId());


            /**
             * Acquire FSP locks in correct order.
             */
            fspLockHelper.lock();
            PIHMCSaveArea saveArea = cecMgr.getSaveArea();
            if (3 <= Trace.LEVEL)
                Trace.trace("apprhscD", "saveArea = " + saveArea);


            HMCLogger.log("##### calling getSystemCredentialInfo() #####");
            // The user ID is expected at index 0 and the password at index 1. A shorter vector or
            // a non-String element throws, and the error is reported as 0230.
            Vector response = saveArea.getSystemCredentialInfo();
            userID = (String) response.elementAt(0);
            passwd = (String) response.elementAt(1);

            Hashtable outHash1 = new Hashtable();
            Hashtable outHash2 = new Hashtable();
            outHash1.put("userID", userID);
            outHash2.put("password", passwd);

            // Callers find the two values by position, so this order must match what they expect.
            outParams.add(outHash1);
            outParams.add(outHash2);


        } catch (Throwable t) {
            // Same mapping as the save path, with 0230 as the fallback code.
            if (!(t instanceof PIHscServerException)) {
                throw new PIHscServerException("0230", null);
            }
            throw (PIHscServerException) t;
        } finally {
            try {
                if (fspLockHelper != null) {

                    HMCLogger.log("leaving getSysCredential: Releasing the FSP LOCK");
                    fspLockHelper.unlock();
                }
                Trace.trace("aplphscT", "<- getSysCredential");
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }


    }
}
