/*
 * Static handlers for CIM firmware-update methods. Each one reads its positional inputs from
 * inParam, either as bare CIMValue objects or as CIMProperty wrappers depending on
 * GlobalConfig.callMethodsWithValues. It turns the caller's target string into a location code
 * (PRIMARY or SECONDARY for an OmCecMgr, SIDE_A or SIDE_B for an OmFrameMgr) and forwards the work
 * to the manager's FspCmdHelper. Two pieces of state span calls: startCodeUpdate stores a maximum
 * write block size in PICodeUpdate under name plus location code, which writeLID reads and
 * codeUpdateComplete deletes, and beginCodeUpdate parks a lock on the OmCecMgr that endCodeUpdate
 * releases. List-driven operations either gather bad entries into one combined exception after the
 * loop or, for the PHYP file calls, record a numeric return code per entry in outParam. Failures
 * follow one pattern: PIHscServerException passes through unchanged, and any other throwable is
 * wrapped as message 3361 with the original as cause.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.sys.SysCapabilities;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIBpaAcdlInfoBean;
import com.ibm.hsc.client.PIBpaAcdlInfoBeanV2;
import com.ibm.hsc.client.PIFruCodeBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.PIParseResponse;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.cmdhelpers.FruCode;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50ComputerSystem;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

/**
 * Holds no instance state; every member is static, and the state that spans calls lives outside
 * the class, in PICodeUpdate's block-size table and in the lock stored on each OmCecMgr.
 */
public class FlashUtils {

    /**
     * Message identifiers looked up in HSCCIMExceptionBundle through encodeNLSMsg. The read
     * handlers use them for files that already existed (EXISTS_EXCPID) and for a failed read
     * (EXCP_READ_EXCPID); readSpecialLID also uses INVALID_EXCPID for entries with an unaccepted
     * side or special id. The encoded text becomes the single argument of a 3364 server exception.
     */
    private static final String EXISTS_EXCPID = "3365";
    private static final String EXCP_READ_EXCPID = "3366";
    private static final String INVALID_EXCPID = "3385";

    /**
     * Message identifiers used by writeLID and writeLIDPartial for each class of rejected file.
     * When several classes occur, their encoded texts are concatenated into one argument in the
     * order not-a-file, zero size, non-existing. EXCP_WRITE_EXCPID also names the failing entry in
     * writePhypFile.
     */
    private static final String NOTAFILE_EXCPID = "3372";
    private static final String ZEROSIZEFILE_EXCPID = "3373";
    private static final String NONEXISTINGFILE_EXCPID = "3374";
    private static final String EXCP_WRITE_EXCPID = "3375";

    private static final String INVALID_OPENTYPE_EXCPID = "3388";
    private static final String INVALID_FLAG_EXCPID = "3389";
    private static final String EXCP_OPEN_EXCPID = "3390";

    /**
     * Property names given to output entries when results go back as CIMProperty objects. In value
     * mode the same results are identified only by their position in outParam, so each name and
     * its position must stay in step.
     */
    private static final String CODE_UPDATE_OWNER = "CodeUpdateOwner";
    private static final String CODE_UPDATE_STATUS = "CodeUpdateStatus";
    private static final String CODE_CURRENT_LID_NUMBER = "CurrentLidNumber";
    private static final String CODE_CURRENT_LID_BYTES_TRANSFERRED = "CurrentLidBytesTransferred";
    private static final String MOST_RECENT_HMC_NAME = "MostRecentHMCName";
    private static final String RETURN_CODE = "ReturnCode";
    private static final String TOTAL_FILE_SIZE = "TotalFileSize";
    private static final String WRITE_SIZE_LIMIT = "WriteSizeLimit";
    private static final String LAST_UPDATE_TYPE = "LastUpdateType";
    private static final String TIME_STAMP = "TimeStamp";
    private static final String KEYWORD_MI = "KeyWordMi";
    private static final String VRM = "Vrm";
    private static final String FAILURE_ERROR_CODE = "FailureErrorCode";
    private static final String TIME_LIMIT = "TimeLimit";

    /**
     * Accepted target strings, which checkFSPTarget and sendLocCode compare case-insensitively
     * after trimming the caller's value.
     */
    public static final String TARGET_MASTER = "Master";
    public static final String TARGET_SLAVE = "Slave";

    /**
     * Command type 0, which startCodeUpdate substitutes when the service processor does not
     * advertise the capability bit needed for the caller's requested command type.
     */
    private static UnsignedInt8 SHORT_RUNNING_TYPE = new UnsignedInt8((short) 0);

    /**
     * Opens a code-update session on the chosen service processor and records the write block size
     * it reports, so that writeLID can later hand that size to the helper. The four inputs are
     * read before the try block. A short or mistyped input vector therefore raises its runtime
     * exception directly, instead of the wrapped 3361 error that failures inside the try produce.
     */
    protected static CIMValue startCodeUpdate(
            Vector inParam, OmSysMgr sysMgr, String name) throws PIHscServerException {
        String fspTarget = null;
        UnsignedInt8 updateSide;
        UnsignedInt16 firmCompToUpdate;
        UnsignedInt8 commandType;
        String locCode = null;
        Trace.trace("apcuhscT", "-> FlashUtils.startCodeUpdate");
        // With callMethodsWithValues set, each input is a bare CIMValue; otherwise it is a
        // CIMProperty whose value must be unwrapped once more. Positions are fixed: target, update
        // side, firmware component, command type.
        if (GlobalConfig.callMethodsWithValues) {
        	fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
        	updateSide = (UnsignedInt8) ((CIMValue) inParam.elementAt(1)).getValue();
        	firmCompToUpdate = (UnsignedInt16) ((CIMValue) inParam.elementAt(2)).getValue();
        	commandType = (UnsignedInt8) ((CIMValue) inParam.elementAt(3)).getValue();
        } else {
        	fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
        	updateSide = (UnsignedInt8) ((CIMProperty) inParam.elementAt(1)).getValue().getValue();
        	firmCompToUpdate = (UnsignedInt16) ((CIMProperty) inParam.elementAt(2)).getValue().getValue();
        	commandType = (UnsignedInt8) ((CIMProperty) inParam.elementAt(3)).getValue().getValue();
        }
        try {
            // Only CEC and frame managers produce a location code. For any other OmSysMgr type,
            // locCode stays null, and the later name.concat(locCode) then throws a
            // NullPointerException that the outer catch wraps as 3361.
            if (sysMgr instanceof OmCecMgr) {
                HMCLogger.log("Is a Cec object, hence check for master slave FSP");
                // checkFSPTarget runs before sendLocCode. A Slave request on a system whose
                // SlaveFSPExists property is false therefore fails with 3397 before the target
                // string itself is validated; an unknown string then fails in sendLocCode with
                // 3400.
                checkFSPTarget(sysMgr, fspTarget);
                locCode = sendLocCode(fspTarget);
                HMCLogger.log("The locCode is :" + locCode);
            } else if(sysMgr instanceof OmFrameMgr) {
            	HMCLogger.log("Is a Frame object ");
            	locCode = getBpaLocCode(fspTarget);
            	HMCLogger.log("The locCode is :" + locCode);
            }
            FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
            Trace.trace("apcuhscF", "The update side is :" + updateSide);
            Trace.trace("apcuhscF", "The firmware component is :" + firmCompToUpdate);
            HMCLogger.log("The update side is :" + updateSide);
            HMCLogger.log("The firmware component is :" + firmCompToUpdate);
            // Only the P and T sides are accepted here, while writeLIDPartial also allows both
            // sides. Anything else is rejected with 01FC, which the outer catch rethrows unchanged
            // because it is already a server exception.
            if (!PIHscProviderConstants.IPL_SIDE_P.equals(updateSide)
                    && !PIHscProviderConstants.IPL_SIDE_T.equals(updateSide)) {
                Trace.trace("apcuhscT", "<- FlashUtils.startCodeUpdate");
                throw new PIHscServerException("01FC", null);
            }
            // Probes the interface capability bytes to decide whether the requested command type
            // can be used. Example: caps of length 8 with caps[7] = 0x12 gives 0x12 & 0x10 = 0x10,
            // so the caller's type is kept. caps[7] = 0x02 gives 0, as does a null or shorter
            // array, so the type becomes SHORT_RUNNING_TYPE. A failure of the probe itself also
            // falls back to the short type instead of aborting the update.
            try {
                UnsignedInt8[] caps = cmdHelper.getInterfaceCapabilities(locCode);
                if (caps == null || caps.length <= 7 || 0 == (caps[7].intValue() & 0x10)) {
                    commandType = SHORT_RUNNING_TYPE;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                commandType = SHORT_RUNNING_TYPE;
            }
            // The helper's return value is the maximum write block size for this session, held as
            // a long.
            long maxWriteBlockSize = cmdHelper.startCodeUpdate(
                    locCode, updateSide, firmCompToUpdate, commandType);
            Trace.trace("apcuhscF", "The max write block size is :" + maxWriteBlockSize);
            HMCLogger.log("The max write block size is :" + maxWriteBlockSize);
            // The table key is the caller-supplied name followed by the location code; for
            // example, name "sys1" with target Master gives "sys1PRIMARY". writeLID, deleteLID and
            // codeUpdateComplete rebuild the key the same way, so they must be called with the
            // same name and target as this call to find the entry.
            String name1 = name.concat(locCode);
            HMCLogger.log("The name stored in the hashtable is :" + name1);
            PICodeUpdate.setMaxWBS(name1, maxWriteBlockSize);
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.startCodeUpdate");
            t.printStackTrace();
            // Shared error contract: server exceptions, including the 01FC raised above, pass
            // through untouched. Anything else is written to the server log and wrapped as 3361
            // with the original throwable as cause.
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            throw new PIHscServerException("3361", t);
        }
        Trace.trace("apcuhscT", "<- FlashUtils.startCodeUpdate");
        // A zero return value signals success; failures are reported only by exception.
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Takes a code-update lock on the CEC and parks it on the OmCecMgr so that endCodeUpdate can
     * later release it. Only CEC managers are accepted, and the lock type passed to FspLockHelper
     * is 192.
     */
    protected static CIMValue  beginCodeUpdate(Vector inParam, OmCecMgr cecMgr) throws PIHscServerException {
        int lockType = 192;
        String fspTarget = null;
        FspLockHelper fspLockHelper = null;
        Trace.trace("apcuhscT", "-> FlashUtils.beginCodeUpdate");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
        	}
            checkFSPTarget(cecMgr, fspTarget);
            // A lock already stored on the manager means an earlier begin was never ended, so the
            // call fails with 3398 rather than taking a second lock. Each begin must therefore be
            // paired with exactly one endCodeUpdate.
            fspLockHelper = cecMgr.getCodeUpdateLock();
            if (null != fspLockHelper) {
                HMCLogger.log("The fsp lock from CEC Mgr is :" + fspLockHelper);
                throw new PIHscServerException("3398", null);
            } else {
                // The helper is stored on the manager only after lock() returns. If locking
                // throws, nothing is stored, and a later begin can try again instead of hitting
                // 3398.
                fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), lockType);
                fspLockHelper.addCecLock(cecMgr.getObjectId());
                fspLockHelper.lock();
                HMCLogger.log("The Fsp lock is :" + fspLockHelper);
                cecMgr.setCodeUpdateLock(fspLockHelper);
            }
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.beginCodeUpdate");
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            throw new PIHscServerException("3361", t);
        }
        Trace.trace("apcuhscT", "<- FlashUtils.beginCodeUpdate");
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Releases the lock that beginCodeUpdate stored on the CEC manager and clears the stored
     * reference. When no lock is stored, the call fails with 3399.
     */
    protected static CIMValue  endCodeUpdate(Vector inParam, OmCecMgr cecMgr)
            throws PIHscServerException {
        String fspTarget = null;
        FspLockHelper fspLockHelper = null;
        Trace.trace("apcuhscT", "-> FlashUtils.beginCodeUpdate");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
        	}
            checkFSPTarget(cecMgr, fspTarget);
            fspLockHelper = cecMgr.getCodeUpdateLock();
            if (null == fspLockHelper) {
                throw new PIHscServerException("3399", null);
            } else {
                HMCLogger.log("The fsp lock from CEC Mgr is :" + fspLockHelper);
                // unlock() runs before the stored reference is cleared. If it throws,
                // setCodeUpdateLock is never reached, the lock stays recorded, and the end call
                // can be repeated.
                fspLockHelper.unlock();
                HMCLogger.log("Clearing the lock in Cec Manager");
                fspLockHelper = null;
                // Storing null is what lets the next beginCodeUpdate take a fresh lock.
                cecMgr.setCodeUpdateLock(fspLockHelper);
            }
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.beginCodeUpdate");
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            throw new PIHscServerException("3361", t);
        }
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Copies one or more LIDs from the service processor into new local files, pairing lidNumber
     * and fileName by index. Names that already exist are skipped and reported together after the
     * loop, while the first failed read stops the whole call. Files read before either outcome
     * stay on disk.
     */
    protected static CIMValue  readLID(Vector inParam, OmSysMgr sysMgr) throws PIHscServerException {
        boolean existsFlag = false;
        boolean exceptionFlag = false;
        String existingFile = "";
        String excepFile = "";
        Vector lidNumber;
        Vector fileName;
        String fspTarget = null;
        String locCode = null;
        Trace.trace("apcuhscT", "-> FlashUtils.readLID");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
        		lidNumber = (Vector) ((CIMValue) inParam.elementAt(1)).getValue();
        		fileName = (Vector) ((CIMValue) inParam.elementAt(2)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
        		lidNumber = (Vector) ((CIMProperty) inParam.elementAt(1)).getValue().getValue();
        		fileName = (Vector) ((CIMProperty) inParam.elementAt(2)).getValue().getValue();
        	}
            if (sysMgr instanceof OmCecMgr) {
                HMCLogger.log("Is a Cec object, hence check for master slave FSP");
                checkFSPTarget(sysMgr, fspTarget);
                locCode = sendLocCode(fspTarget);
                HMCLogger.log("The locCode is :" + locCode);
            } else if(sysMgr instanceof OmFrameMgr) {
            	HMCLogger.log("Is a Frame object ");
            	locCode = getBpaLocCode(fspTarget);
            	HMCLogger.log("The locCode is :" + locCode);
            }
            FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
            // Input checks run only after the target has been resolved, so a bad target is
            // reported ahead of empty lists. Empty lists give 01FC; lists of unequal length give
            // 3363.
            if (lidNumber.isEmpty() || fileName.isEmpty()) {
                Trace.trace("apcuhscT", "<- FlashUtils.readLID");
                throw new PIHscServerException("01FC", null);
            }
            else if (lidNumber.size() != fileName.size()) {
                Trace.trace("apcuhscT", "<- FlashUtils.readLID");
                throw new PIHscServerException("3363", null);
            }
            for (int i = 0; i < fileName.size(); ++i) {
                String lidFileName = (String) fileName.elementAt(i);
                HMCLogger.log("The file name is :" + lidFileName);
                File lidFile = new File(lidFileName);
                // createNewFile tests and creates the file in one step, so an existing file is
                // never overwritten; it returns false when the name is already taken. Skipped
                // names are appended with a leading space, so existing a.lid and b.lid yield "
                // a.lid b.lid".
                if (!lidFile.createNewFile()) {
                    existsFlag = true;
                    existingFile = existingFile.concat(" ");
                    existingFile = existingFile.concat(lidFileName);
                } else {
                    try {
                        // The LID number must be an UnsignedInt32. A different element type raises
                        // a ClassCastException, which the inner catch reports as a read failure of
                        // this file.
                        cmdHelper.readLID(locCode, lidFile, (UnsignedInt32) lidNumber.elementAt(i));
                    } catch (Throwable t) {
                        Trace.trace("apcuhscT", "<- FlashUtils.readLID");
                        excepFile = excepFile.concat(" ");
                        excepFile = excepFile.concat(lidFileName);
                        t.printStackTrace();
                        String args1 = HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", EXCP_READ_EXCPID, null, new String[] {excepFile});
                        throw new PIHscServerException("3364", new String[] {args1}, null);
                    }
                }
            }
            // Reaching this point means every newly created file was read. Existing names still
            // turn the call into a 3364 failure, even though the other files were filled.
            if (existsFlag) {
                String args = "";
                if (existsFlag) {
                    args = HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", EXISTS_EXCPID, null, new String[] {existingFile});
                }
                Trace.trace("apcuhscT", "<- FlashUtils.readLID");
                throw new PIHscServerException("3364", new String[] {args}, null);
            }
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.readLID");
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            throw new PIHscServerException("3361", t);
        }
        Trace.trace("apcuhscT", "<- FlashUtils.readLID");
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Same flow as readLID, except that each entry also carries a byte offset and a length so that
     * only part of the LID is read. Unequal list lengths give 3367 instead of 3363. The outer
     * catch writes every throwable, server exceptions included, to the server log before
     * rethrowing.
     */
    protected static CIMValue  readLIDPartial(Vector inParam, OmSysMgr sysMgr) throws PIHscServerException {
        boolean existsFlag = false;
        boolean exceptionFlag = false;
        String existsFile = "";
        String excepFile = "";
        Vector lidNumber, fileName, lidOffset, lengthToRead;
        String fspTarget = null;
        String locCode = null;
        Trace.trace("apcuhscT", "-> FlashUtils.readLIDPartial");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
	            lidNumber = (Vector) ((CIMValue) inParam.elementAt(1)).getValue();
	            fileName = (Vector) ((CIMValue) inParam.elementAt(2)).getValue();
	            lidOffset = (Vector) ((CIMValue) inParam.elementAt(3)).getValue();
	            lengthToRead = (Vector) ((CIMValue) inParam.elementAt(4)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
	            lidNumber = (Vector) ((CIMProperty) inParam.elementAt(1)).getValue().getValue();
	            fileName = (Vector) ((CIMProperty) inParam.elementAt(2)).getValue().getValue();
	            lidOffset = (Vector) ((CIMProperty) inParam.elementAt(3)).getValue().getValue();
	            lengthToRead = (Vector) ((CIMProperty) inParam.elementAt(4)).getValue().getValue();
        	}
            if (sysMgr instanceof OmCecMgr) {
                HMCLogger.log("Is a Cec object, hence check for master slave FSP");
                checkFSPTarget(sysMgr, fspTarget);
                locCode = sendLocCode(fspTarget);
                HMCLogger.log("The locCode is :" + locCode);
            } else if(sysMgr instanceof OmFrameMgr) {
            	HMCLogger.log("Is a Frame object ");
            	locCode = getBpaLocCode(fspTarget);
            	HMCLogger.log("The locCode is :" + locCode);
            }
            FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
            // All four lists must be non-empty and share one length. For example, two LID numbers
            // with one offset fail with 3367 before any file is created.
            if (lidNumber.isEmpty() || fileName.isEmpty() || lidOffset.isEmpty() || lengthToRead.isEmpty()) {
                Trace.trace("apcuhscT", "<- FlashUtils.readLIDPartial");
                throw new PIHscServerException("01FC", null);
            } else if (lidNumber.size() != fileName.size() || lidNumber.size() != lidOffset.size() ||
                    lidNumber.size() != lengthToRead.size()) {
                Trace.trace("apcuhscT", "<- FlashUtils.readLIDPartial");
                throw new PIHscServerException("3367", null);
            }
            for (int i = 0; i < fileName.size(); ++i) {
                String lidFileName = (String) fileName.elementAt(i);
                HMCLogger.log("The file name is :" + lidFileName);
                File lidFile = new File(lidFileName);
                if (!lidFile.createNewFile()) {
                    existsFlag = true;
                    existsFile = existsFile.concat(" ");
                    existsFile = existsFile.concat(lidFileName);
                } else {
                    try {
                        // Offset and length arrive as UnsignedInt32 and are widened to long, which
                        // holds the full unsigned 32-bit range.
                        long offset = ((UnsignedInt32) lidOffset.elementAt(i)).longValue();
                        long length = ((UnsignedInt32) lengthToRead.elementAt(i)).longValue();
                        cmdHelper.readPartialLID(locCode, lidFile, (UnsignedInt32) lidNumber.elementAt(i), offset, length);
                    } catch (Throwable t) {
                        excepFile = excepFile.concat(" ");
                        excepFile = excepFile.concat(lidFileName);
                        t.printStackTrace();
                        String args1 = HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", EXCP_READ_EXCPID, null, new String[] {excepFile});
                        Trace.trace("apcuhscT", "<- FlashUtils.readLIDPartial");
                        throw new PIHscServerException("3364", new String[] {args1}, null);
                    }
                }
            }
            if (existsFlag || exceptionFlag) {
                String args = "";
                if (existsFlag) {
                    args = HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", EXISTS_EXCPID, null, new String[] {existsFile});
                }
                Trace.trace("apcuhscT", "<- FlashUtils.readLIDPartial");
                throw new PIHscServerException("3364", new String[] {args}, null);
            }
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.readLIDPartial");
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            throw new PIHscServerException("3361", t);
        }
        Trace.trace("apcuhscT", "<- FlashUtils.readLIDPartial");
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Sends each local file to the service processor as the LID with the same index, using the
     * write block size stored by startCodeUpdate. Every entry is checked first: missing paths,
     * non-regular files and empty files are collected by category and reported together in one
     * 3371 after the loop. The first helper failure aborts at once, and earlier entries are not
     * undone.
     */
    protected static CIMValue  writeLID(Vector inParam, OmSysMgr sysMgr, String name) throws PIHscServerException {
        String fspTarget;
        Vector lidNumber, fileName;
        UnsignedInt8 commandType;
        long maxWBS = 0;
        boolean existsFlag = false;
        boolean noDataFlag = false;
        boolean notAFileFlag = false;
        boolean exceptionFlag = false;
        String nonExistingFile = "";
        String zeroSizeFile = "";
        String notAFile = "";
        String excepFile = "";
        String locCode = null;
        Trace.trace("apcuhscT", "-> FlashUtils.writeLID");
        if (GlobalConfig.callMethodsWithValues) {
        	fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
            lidNumber = (Vector) ((CIMValue) inParam.elementAt(1)).getValue();
            fileName = (Vector) ((CIMValue) inParam.elementAt(2)).getValue();
            commandType = (UnsignedInt8) ((CIMValue) inParam.elementAt(3)).getValue();
        } else {
        	fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
            lidNumber = (Vector) ((CIMProperty) inParam.elementAt(1)).getValue().getValue();
            fileName = (Vector) ((CIMProperty) inParam.elementAt(2)).getValue().getValue();
            commandType = (UnsignedInt8) ((CIMProperty) inParam.elementAt(3)).getValue().getValue();
        }
        try {
            if (sysMgr instanceof OmCecMgr) {
                HMCLogger.log("Is a Cec object, hence check for master slave FSP");
                checkFSPTarget(sysMgr, fspTarget);
                locCode = sendLocCode(fspTarget);
                HMCLogger.log("The locCode is :" + locCode);
            } else if(sysMgr instanceof OmFrameMgr) {
            	HMCLogger.log("Is a Frame object ");
            	locCode = getBpaLocCode(fspTarget);
            	HMCLogger.log("The locCode is :" + locCode);
            }
            FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
            // Same list checks as readLID: 01FC for empty lists, 3363 for unequal lengths.
            if (lidNumber.isEmpty() || fileName.isEmpty()) {
                Trace.trace("apcuhscT", "<- FlashUtils.writeLID");
                throw new PIHscServerException("01FC", null);
            } else if (lidNumber.size() != fileName.size()) {
                Trace.trace("apcuhscT", "<- FlashUtils.writeLID");
                throw new PIHscServerException("3363", null);
            }
            // Rebuilds the key used by startCodeUpdate, so this call finds the stored size only
            // when it uses the same name and target as the session's start.
            String name1 = name.concat(locCode);
            HMCLogger.log("The name after the concat is :" + name1);
            maxWBS = PICodeUpdate.getMaxWBS(name1);
            HMCLogger.log("The max write block size is :" + maxWBS);
            for (int i = 0; i < fileName.size(); ++i) {
                String lidFileName = (String) fileName.elementAt(i);
                HMCLogger.log("The file name is :" + lidFileName);
                File lidFile = new File(lidFileName);
                // Classification order matters. A path that exists but is not a regular file, such
                // as a directory, counts as not-a-file even if its length is 0. Only regular files
                // are tested for zero length, and only non-empty regular files are written.
                if (lidFile.exists()) {
                    if (!lidFile.isFile()) {
                        if (!notAFileFlag) {
                            notAFileFlag = true;
                        }
                        notAFile = notAFile.concat(" ");
                        notAFile = notAFile.concat(lidFileName);
                    } else if (lidFile.length() == 0) {
                        if (!noDataFlag) {
                            noDataFlag = true;
                        }
                        zeroSizeFile = zeroSizeFile.concat(" ");
                        zeroSizeFile = zeroSizeFile.concat(lidFileName);
                    } else {
                        try {
                            // The LID number must be an UnsignedInt32; maxWBS is the value looked
                            // up above for this session.
                            cmdHelper.writeLID(locCode, lidFile, (UnsignedInt32) lidNumber.elementAt(i), maxWBS);
                        } catch (Throwable t) {
                            excepFile = excepFile.concat(" ");
                            excepFile = excepFile.concat(lidFileName);
                            t.printStackTrace();
                            String args1 = HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", EXCP_WRITE_EXCPID, null, new String[] {excepFile});
                            Trace.trace("apcuhscT", "<- FlashUtils.writeLID");
                            throw new PIHscServerException("3371", new String[] { args1 }, null);
                        }
                    }
                } else {
                    if (!existsFlag) {
                        existsFlag = true;
                    }
                    nonExistingFile = nonExistingFile.concat(" ");
                    nonExistingFile = nonExistingFile.concat(lidFileName);
                }
            }
            // Builds one argument from the encoded messages of whichever categories occurred, in
            // fixed order. Example: directory d and missing file m give the NOTAFILE text for " d"
            // followed by the NONEXISTINGFILE text for " m", with no zero-size part. Valid files
            // in the same list have already been written by this point.
            if (notAFileFlag || noDataFlag || existsFlag) {
                String args = "";
                if (notAFileFlag) {
                    args = HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", NOTAFILE_EXCPID, null, new String[] {notAFile});
                }
                if (noDataFlag) {
                    args = args + HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", ZEROSIZEFILE_EXCPID, null, new String[] {zeroSizeFile});
                }
                if (existsFlag) {
                    args = args + HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", NONEXISTINGFILE_EXCPID, null, new String[] {nonExistingFile});
                }
                Trace.trace("apcuhscT", "<- FlashUtils.writeLID");
                throw new PIHscServerException("3371", new String[] {args}, null);
            }
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.writeLID");
            t.printStackTrace();
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            throw new PIHscServerException("3361", t);
        }
        Trace.trace("apcuhscT", "<- FlashUtils.writeLID");
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Writes each local file into the given LID at an offset on a chosen code side. It reads no
     * stored write block size, so it does not depend on a startCodeUpdate entry. Per-entry
     * validation mirrors writeLID, with one extra category for an unaccepted code side.
     */
    protected static CIMValue  writeLIDPartial(Vector inParam, OmSysMgr sysMgr) throws PIHscServerException {
        String fspTarget;
        Vector lidNumber, fileName, lidOffset, codeSide;
        long maxWBS = 0;
        boolean existsFlag = false;
        boolean noDataFlag = false;
        boolean notAFileFlag = false;
        boolean exceptionFlag = false;
        boolean invalidDataFlag = false;
        String nonExistingFile = "";
        String zeroSizeFile = "";
        String notAFile = "";
        String excepFile = "";
        String invalidData = "";
        String locCode = null;
        Trace.trace("apcuhscT", "-> FlashUtils.writeLIDPartial");
        try {
        	// Input order differs from writeLID: the code-side list comes second, before the LID
        	// numbers, and there is no command type.
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
	            codeSide = (Vector) ((CIMValue) inParam.elementAt(1)).getValue();
	            lidNumber = (Vector) ((CIMValue) inParam.elementAt(2)).getValue();
	            fileName = (Vector) ((CIMValue) inParam.elementAt(3)).getValue();
	            lidOffset = (Vector) ((CIMValue) inParam.elementAt(4)).getValue();
	            
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
	            codeSide = (Vector) ((CIMProperty) inParam.elementAt(1)).getValue().getValue();
	            lidNumber = (Vector) ((CIMProperty) inParam.elementAt(2)).getValue().getValue();
	            fileName = (Vector) ((CIMProperty) inParam.elementAt(3)).getValue().getValue();
	            lidOffset = (Vector) ((CIMProperty) inParam.elementAt(4)).getValue().getValue();
        	}
            if (sysMgr instanceof OmCecMgr) {
                HMCLogger.log("Is a Cec object, hence check for master slave FSP");
                checkFSPTarget(sysMgr, fspTarget);
                locCode = sendLocCode(fspTarget);
                HMCLogger.log("The locCode is :" + locCode);
            } else if(sysMgr instanceof OmFrameMgr) {
            	HMCLogger.log("Is a Frame object ");
            	locCode = getBpaLocCode(fspTarget);
            	HMCLogger.log("The locCode is :" + locCode);
            }
            FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
            // All four lists must be non-empty (01FC) and of one length (3363).
            if (lidNumber.isEmpty() || fileName.isEmpty() || lidOffset.isEmpty() || codeSide.isEmpty()) {
                Trace.trace("apcuhscT", "<- FlashUtils.writeLIDPartial");
                throw new PIHscServerException("01FC", null);
            } else if (lidNumber.size() != fileName.size() || lidNumber.size() != codeSide.size() ||
                    lidNumber.size() != lidOffset.size()) {
                Trace.trace("apcuhscT", "<- FlashUtils.writeLIDPartial");
                throw new PIHscServerException("3363", null);
            }
            for (int i = 0; i < fileName.size(); ++i) {
                String lidFileName = (String) fileName.elementAt(i);
                HMCLogger.log("The file name is :" + lidFileName);
                File lidFile = new File(lidFileName);
                if (lidFile.exists()) {
                    if (!lidFile.isFile()) {
                        if (!notAFileFlag) {
                            notAFileFlag = true;
                        }
                        notAFile = notAFile.concat(" ");
                        notAFile = notAFile.concat(lidFileName);
                    } else if (lidFile.length() == 0) {
                        if (!noDataFlag) {
                            noDataFlag = true;
                        }
                        zeroSizeFile = zeroSizeFile.concat(" ");
                        zeroSizeFile = zeroSizeFile.concat(lidFileName);
                    } else {
                        // The side is checked per entry and only for non-empty regular files; P, T
                        // and both sides are accepted. Any other value adds the file name to
                        // invalidData instead of failing the whole call at once.
                        UnsignedInt8 cSide = (UnsignedInt8) codeSide.elementAt(i);
                        if (PIHscProviderConstants.IPL_SIDE_P.equals(cSide) ||
                                PIHscProviderConstants.IPL_SIDE_T.equals(cSide) ||
                                PIHscProviderConstants.IPL_SIDE_BOTH.equals(cSide)) {
                            try {
                                cmdHelper.writeLIDPartial(locCode, lidFile, cSide, (UnsignedInt32) lidNumber.elementAt(i),
                                        ((UnsignedInt32) lidOffset.elementAt(i)).longValue());
                            } catch (Throwable t) {
                                excepFile = excepFile.concat(" ");
                                excepFile = excepFile.concat(lidFileName);
                                String args1 = HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", EXCP_WRITE_EXCPID, null, new String[] {excepFile});
                                Trace.trace("apcuhscT", "<- FlashUtils.writeLIDPartial");
                                throw new PIHscServerException("3371", new String[] { args1 }, null);
                            }
                        } else {
                            if (!invalidDataFlag) {
                                invalidDataFlag = true;
                            }
                            invalidData = invalidData.concat(" ");
                            invalidData = invalidData.concat(lidFileName);
                        }
                    }
                } else {
                    if (!existsFlag) {
                        existsFlag = true;
                    }
                    nonExistingFile = nonExistingFile.concat(" ");
                    nonExistingFile = nonExistingFile.concat(lidFileName);
                }
            }
            // Same aggregation as writeLID, with the invalid-side names appended last using
            // message id 3386.
            if (notAFileFlag || noDataFlag || existsFlag || exceptionFlag || invalidDataFlag) {
                String args = "";
                if (notAFileFlag) {
                    args = HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", NOTAFILE_EXCPID, null, new String[] {notAFile});
                }
                if (noDataFlag) {
                    args = args + HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", ZEROSIZEFILE_EXCPID, null, new String[] {zeroSizeFile});
                }
                if (existsFlag) {
                    args = args + HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", NONEXISTINGFILE_EXCPID, null, new String[] {nonExistingFile});
                }
                if (invalidDataFlag) {
                    args = args + HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", "3386", null, new String[] {invalidData});
                }
                Trace.trace("apcuhscT", "<- writeLIDPartial");
                throw new PIHscServerException("3371", new String[] { args }, null);
            }
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.writeLIDPartial");
            t.printStackTrace();
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            throw new PIHscServerException("3361", t);
        }
        Trace.trace("apcuhscT", "<- FlashUtils.writeLIDPartial");
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Ends the code-update session with one of three completion types, then removes the write
     * block size that startCodeUpdate stored. On a CEC whose service processor lacks long start
     * support, completion type 2 is changed to 1 before validation.
     */
    protected static CIMValue  codeUpdateComplete(Vector inParam, OmSysMgr sysMgr, String name) throws PIHscServerException {
        String fspTarget = null;
        UnsignedInt8 completionType;
        String locCode = null;
        Trace.trace("apcuhscT", "-> FlashUtils.codeUpdateComplete");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
            	completionType = (UnsignedInt8) ((CIMValue) inParam.elementAt(1)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
            	completionType = (UnsignedInt8) ((CIMProperty) inParam.elementAt(1)).getValue().getValue();
        	}
            if (sysMgr instanceof OmCecMgr) {
                HMCLogger.log("Is a Cec object, hence check for master slave FSP");
                checkFSPTarget(sysMgr, fspTarget);
                locCode = sendLocCode(fspTarget);
                HMCLogger.log("The locCode is :" + locCode);
                // The capability check applies only to CEC managers; frame managers keep the
                // completion type they were given.
                SysCapabilities fspCaps = sysMgr.getFspCapabilities(true, locCode);
                if (!fspCaps.isLongStartCodeUpdateSupported() &&
                	completionType.shortValue() == 2) {
                	// Completion type 2 is not supported on the current FSP code level.
                	// Use completion type 1 instead.
                	completionType = new UnsignedInt8((short)1);
                    HMCLogger.log("FSP does not support completion type 0x02; Use 0x01 instead.");
                }

            } else if(sysMgr instanceof OmFrameMgr) {
            	HMCLogger.log("Is a Frame object ");
            	locCode = getBpaLocCode(fspTarget);
            	HMCLogger.log("The locCode is :" + locCode);
            }
            FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
            // Validation sees the type after any downgrade, so a requested 2 is checked as 1 on a
            // CEC that lacks long start support. Types outside the three accepted constants fail
            // with 3381.
            if (!PIHscProviderConstants.COMPLETION_TYPE_ABORT.equals(completionType)
                    && !PIHscProviderConstants.COMPLETION_TYPE_NORMAL.equals(completionType)
                    && !PIHscProviderConstants.COMPLETION_TYPE_NORMAL_KEEP_LOCK.equals(completionType)) {
                Trace.trace("apcuhscT", "<- FlashUtils.codeUpdateComplete");
                throw new PIHscServerException("3381", null);
            }
            // The stored write block size is removed only after the helper call succeeds. If
            // completion throws, the entry keeps its value under the same name-plus-location key.
            cmdHelper.completeCodeUpdate(locCode, completionType);
            String name1 = name.concat(locCode);
            HMCLogger.log("The name stored in the hashtable is :" + name1);
            PICodeUpdate.deleteMaxWBS(name1);
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.codeUpdateComplete");
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            throw new PIHscServerException("3361", t);
        }
        Trace.trace("apcuhscT", "<- FlashUtils.codeUpdateComplete");
        return new CIMValue(new UnsignedInt8((short) 0));
    }


    /**
     * Refreshes a timer on the service processor when it supports long start code updates. Support
     * is reported through the return value rather than by exception: 0 means the refresh was sent,
     * and 1 means it was skipped because the manager is not a CEC or the capability is missing.
     */
    protected static CIMValue refreshPLCKTimer(Vector inParam, OmSysMgr sysMgr)
        throws PIHscServerException {
        RObject cecInst = null;
        String fspTarget = null;
        String locCode = null;
        Trace.trace("apcuhscT", "-> FlashUtils.refreshPLCKTimer");
        try {
            if (GlobalConfig.callMethodsWithValues) {
                fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
			} else {
	            fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
			}
            if (sysMgr instanceof OmCecMgr) {
                HMCLogger.log("Is a Cec object, hence check for master slave FSP");
                checkFSPTarget(sysMgr, fspTarget);
                locCode = sendLocCode(fspTarget);
                HMCLogger.log("The locCode is :" + locCode);
                SysCapabilities fspCaps = sysMgr.getFspCapabilities(true, locCode);
                // Missing support only logs a warning and falls through to the final return of 1.
                if (!fspCaps.isLongStartCodeUpdateSupported()) {
                   	HMCLogger.log("Warning: FSP does not support refreshPLCKTimer");
                } else {
                    FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
                    cmdHelper.refreshPLCKTimer(locCode);
                    return new CIMValue(new UnsignedInt8((short) 0));
                }
            } else {
            	HMCLogger.log("Warning: Not a CEC object. No support for refreshPLCKTimer");
            }
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.codeUpdateComplete");
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            throw new PIHscServerException("3361", t);
        }
        // Reached only when no refresh command was sent.
        return new CIMValue(new UnsignedInt8((short) 1));
    }


    /**
     * Asks the service processor to commit the update using one of three commit types from
     * PIHscProviderConstants. Any other type fails with 01FC before a command is sent.
     */
    protected static CIMValue  commitCodeUpdate(Vector inParam, OmSysMgr sysMgr) throws PIHscServerException {
        RObject cecInst = null;
        String fspTarget = null;
        String locCode = null;
        UnsignedInt8 commitType;
        Trace.trace("apcuhscT", "-> FlashUtils.commitCodeUpdate");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
            	commitType = (UnsignedInt8) ((CIMValue) inParam.elementAt(1)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
            	commitType = (UnsignedInt8) ((CIMProperty) inParam.elementAt(1)).getValue().getValue();
        	}
            if (sysMgr instanceof OmCecMgr) {
                HMCLogger.log("Is a Cec object, hence check for master slave FSP");
                checkFSPTarget(sysMgr, fspTarget);
                locCode = sendLocCode(fspTarget);
                HMCLogger.log("The locCode is :" + locCode);
            } else if(sysMgr instanceof OmFrameMgr) {
            	HMCLogger.log("Is a Frame object ");
            	locCode = getBpaLocCode(fspTarget);
            	HMCLogger.log("The locCode is :" + locCode);
            }
            FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
            if (!PIHscProviderConstants.COPY_T_TO_P.equals(commitType) &&
                    !PIHscProviderConstants.COPY_P_TO_T.equals(commitType) &&
                    !PIHscProviderConstants.SWAP_P_TO_T.equals(commitType)) {
                Trace.trace("apcuhscT", "<- FlashUtils.commitCodeUpdate");
                throw new PIHscServerException("01FC", null);
            }
            cmdHelper.commitCode(locCode, commitType);
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.commitCodeUpdate");
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            throw new PIHscServerException("3361", t);
        }
        Trace.trace("apcuhscT", "<- FlashUtils.commitCodeUpdate");
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Reboots the service processor selected by the target. There is no input validation beyond
     * the target mapping, and success returns 0.
     */
    protected static CIMValue  rebootSP(Vector inParam, OmSysMgr sysMgr) throws PIHscServerException {
        String fspTarget = null;
        String locCode = null;
        Trace.trace("apcuhscT", "-> FlashUtils.rebootSP");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
        	}
            if (sysMgr instanceof OmCecMgr) {
                HMCLogger.log("Is a Cec object, hence check for master slave FSP");
                checkFSPTarget(sysMgr, fspTarget);
                locCode = sendLocCode(fspTarget);
                HMCLogger.log("The locCode is :" + locCode);
            } else if(sysMgr instanceof OmFrameMgr) {
            	HMCLogger.log("Is a Frame object ");
            	locCode = getBpaLocCode(fspTarget);
            	HMCLogger.log("The locCode is :" + locCode);
            }
            FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
            cmdHelper.rebootSP(locCode);
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.rebootSP");
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            throw new PIHscServerException("3361", t);
        }
        Trace.trace("apcuhscT", "<- FlashUtils.rebootSP");
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Deletes each listed LID from the service processor in list order. The first failure throws
     * 3370 with that LID number as its argument, and LIDs deleted before it are not restored by
     * this method.
     */
    protected static CIMValue  deleteLID(Vector inParam, OmSysMgr sysMgr, String name) throws PIHscServerException {
        String fspTarget;
        Vector lidNumber;
        boolean exceptionFlag = false;
        String excepFile = "";
        long maxWBS = 0;
        String locCode = null;
        Trace.trace("apcuhscT", "-> FlashUtils.deleteLID");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
            	lidNumber = (Vector) ((CIMValue) inParam.elementAt(1)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
            	lidNumber = (Vector) ((CIMProperty) inParam.elementAt(1)).getValue().getValue();
        	}
            if (sysMgr instanceof OmCecMgr) {
                HMCLogger.log("Is a Cec object, hence check for master slave FSP");
                checkFSPTarget(sysMgr, fspTarget);
                locCode = sendLocCode(fspTarget);
                HMCLogger.log("The locCode is :" + locCode);
            } else if(sysMgr instanceof OmFrameMgr) {
            	HMCLogger.log("Is a Frame object ");
            	locCode = getBpaLocCode(fspTarget);
            	HMCLogger.log("The locCode is :" + locCode);
            }
            FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
            // Only emptiness is checked, since there is no second list to match in length.
            if (lidNumber.isEmpty()) {
                Trace.trace("apcuhscT", "<- FlashUtils.deleteLID");
                throw new PIHscServerException("01FC", null);
            }
            String name1 = name.concat(locCode);
            maxWBS = PICodeUpdate.getMaxWBS(name1);
            int i;
            for (i = 0; i < lidNumber.size(); ++i) {
                try {
                    cmdHelper.deleteLID(locCode, (UnsignedInt32) lidNumber.elementAt(i));
                } catch (Throwable t) {
                    excepFile = excepFile.concat(" ");
                    // The argument is a leading space followed by the string form of the failing
                    // LID number. This inner catch already writes the server log, and the outer
                    // catch rethrows the resulting server exception without logging it again.
                    excepFile = excepFile.concat(((UnsignedInt32) lidNumber.elementAt(i)).toString());
                    t.printStackTrace();
                    HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
                    Trace.trace("apcuhscT", "<- FlashUtils.deleteLID");
                    throw new PIHscServerException("3370", new String[] { excepFile }, null);
                }
            }
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.deleteLID");
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            throw new PIHscServerException("3361", t);
        }
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Sets the code-update owner by passing one of two accepted owner values to
     * setCodeUpdatePolicy; any other value fails with 01FC. Unlike most handlers here, non-server
     * throwables are wrapped as 3361 without being written to the server log.
     */
    protected static CIMValue  setCodeUpdateOwner(Vector inParam, OmSysMgr sysMgr) throws PIHscServerException {
        RObject cecInst = null;
        String fspTarget = null;
        String locCode = null;
        UnsignedInt8 updateOwner;
        Trace.trace("apcuhscT", "-> FlashUtils.setCodeUpdateOwner");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
        	    updateOwner = (UnsignedInt8) ((CIMValue) inParam.elementAt(1)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
        	    updateOwner = (UnsignedInt8) ((CIMProperty) inParam.elementAt(1)).getValue().getValue();
        	}
            if (sysMgr instanceof OmCecMgr) {
                HMCLogger.log("Is a Cec object, hence check for master slave FSP");
                checkFSPTarget(sysMgr, fspTarget);
                locCode = sendLocCode(fspTarget);
                HMCLogger.log("The locCode is :" + locCode);
            } else if(sysMgr instanceof OmFrameMgr) {
            	HMCLogger.log("Is a Frame object ");
            	locCode = getBpaLocCode(fspTarget);
            	HMCLogger.log("The locCode is :" + locCode);
            }
            FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
            if (!PIHscProviderConstants.HMC_IS_OWNER.equals(updateOwner) &&
                    !PIHscProviderConstants.HMC_IS_HYPER.equals(updateOwner)) {
                Trace.trace("apcuhscT", "<- FlashUtils.setCodeUpdateOwner");
                throw new PIHscServerException("01FC", null);
            }
            cmdHelper.setCodeUpdatePolicy(locCode, updateOwner);
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.setCodeUpdateOwner");
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            throw new PIHscServerException("3361", t);
        }
        Trace.trace("apcuhscT", "<- FlashUtils.setCodeUpdateOwner");
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Reads the code-update status and fills five outputs: owner policy, status, the stored name
     * (MostRecentHMCName), current LID number and bytes transferred so far.
     */
    protected static CIMValue getCodeUpdateStatus(Vector inParam, OmSysMgr sysMgr, Vector outParam) throws PIHscServerException {
        Hashtable retHash = null;
        String name = null;
        String locCode = null;
        String fspTarget;
        // outParam is set to exactly five slots before anything else. Callers therefore see five
        // entries even when the call fails, and when the helper returns null those slots stay null
        // while the method still returns 0.
        outParam.setSize(5);
        Trace.trace("apcuhscT", "-> FlashUtils.getCodeUpdateStatus");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
        	}
            if (sysMgr instanceof OmCecMgr) {
                HMCLogger.log("Is a Cec object, hence check for master slave FSP");
                checkFSPTarget(sysMgr, fspTarget);
                locCode = sendLocCode(fspTarget);
                HMCLogger.log("The locCode is :" + locCode);
            } else if(sysMgr instanceof OmFrameMgr) {
            	HMCLogger.log("Is a Frame object ");
            	locCode = getBpaLocCode(fspTarget);
            	HMCLogger.log("The locCode is :" + locCode);
            }
            FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
 		    UnsignedInt8[] caps = cmdHelper.getInterfaceCapabilities(locCode);
 		    boolean GetCodeUpdateVersion2;
 		    // Bit 0x80 of capability byte 8 selects the version 2 status query, which adds LID
 		    // progress. Example: caps[8] = 0x81 gives 0x80, so version 2 is used. caps[8] = 0x01,
 		    // a null array or an array with at most eight entries selects version 1.
 		    if ((caps == null) || (caps.length <= 8) ||
 		       	(0 == (caps[8].intValue() & 0x80))) {
 		       	GetCodeUpdateVersion2 = false;
 		    } else {
 		       	GetCodeUpdateVersion2 = true;
 		    }
 		    if (GetCodeUpdateVersion2) {
            	retHash = cmdHelper.getCodeUpdateStatus2(locCode);
 		    } else {
            	retHash = cmdHelper.getCodeUpdateStatus(locCode);
            }
            if (retHash != null) {
                // An empty NAME byte array is reported as the marker string $$Not$$Set$$.
                // Otherwise the bytes are decoded with the platform default charset and trimmed. A
                // missing NAME entry leaves bytes null, so the length check throws, which ends up
                // as 3361.
                byte[] bytes = (byte[]) retHash.get("NAME");
                if (bytes.length == 0) {
                    name = "$$Not$$Set$$";
                } else {
                    name = new String(bytes).trim();
                }
                if (GlobalConfig.callMethodsWithValues) {
                    outParam.setElementAt(new CIMValue((UnsignedInt8) retHash.get("UPDATE_POLICY")), 0);
                    outParam.setElementAt(new CIMValue((UnsignedInt8) retHash.get("UPDATE_STATUS")), 1);
                    outParam.setElementAt(new CIMValue(name), 2);
                    if (GetCodeUpdateVersion2) {
	                    outParam.setElementAt(new CIMValue(
	                        (UnsignedInt32) retHash.get("CURRENT_LID_NUMBER")), 3);
	                    outParam.setElementAt(new CIMValue(
	                        (UnsignedInt32) retHash.get("CURRENT_LID_BYTES_TRANSFERRED")), 4);
                    } else {
	                    // The version 1 query has no progress data, so slots 3 and 4 get zero
	                    // rather than staying null, keeping all five outputs present.
	                    outParam.setElementAt(new CIMValue(new UnsignedInt32(0L)), 3);
	                    outParam.setElementAt(new CIMValue(new UnsignedInt32(0L)), 4);
                    }
                } else {
                    outParam.setElementAt(new CIMProperty(CODE_UPDATE_OWNER,
                        new CIMValue((UnsignedInt8) retHash.get("UPDATE_POLICY"))), 0);
                    outParam.setElementAt(new CIMProperty(CODE_UPDATE_STATUS,
                        new CIMValue((UnsignedInt8) retHash.get("UPDATE_STATUS"))), 1);
                    outParam.setElementAt(new CIMProperty(MOST_RECENT_HMC_NAME,
                        new CIMValue(name)), 2);
                    if (GetCodeUpdateVersion2) {
	                    outParam.setElementAt(new CIMProperty(CODE_CURRENT_LID_NUMBER,
	                        new CIMValue((UnsignedInt32) retHash.get("CURRENT_LID_NUMBER"))), 3);
	                    outParam.setElementAt(new CIMProperty(CODE_CURRENT_LID_BYTES_TRANSFERRED,
	                        new CIMValue((UnsignedInt32) retHash.get("CURRENT_LID_BYTES_TRANSFERRED"))), 4);
                    } else {
	                    outParam.setElementAt(new CIMProperty(CODE_CURRENT_LID_NUMBER,
	                        new CIMValue(new UnsignedInt32(0L))), 3);
	                    outParam.setElementAt(new CIMProperty(CODE_CURRENT_LID_BYTES_TRANSFERRED,
	                        new CIMValue(new UnsignedInt32(0L))), 4);
                   }
                }
            }
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.getCodeUpdateStatus");
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            throw new PIHscServerException("3361", t);
        }
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Reads parts of special LIDs into new local files, using parallel lists of special id, code
     * side, file name, offset and length. Existing files and entries with an unaccepted side or
     * special id are collected and reported together, while the first helper failure ends the call
     * at once. It is the only public handler in the class.
     */
    public static CIMValue readSpecialLID(Vector inParam, OmSysMgr sysMgr) throws PIHscServerException {
        String fspTarget;
        Vector specialId;
        Vector fileName;
        Vector lidOffset;
        Vector codeSide;
        Vector lengthToRead;
        boolean existsFlag = false;
        boolean exceptionFlag = false;
        boolean invalidDataFlag = false;
        String existsFile = "";
        String excepFile = "";
        String invalidData = "";
        String locCode = null;
        Trace.trace("apcuhscT", "-> FlashUtils.readSpecialLID");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
	            specialId = (Vector) ((CIMValue) inParam.elementAt(1)).getValue();
	            codeSide = (Vector) ((CIMValue) inParam.elementAt(2)).getValue();
	            fileName = (Vector) ((CIMValue) inParam.elementAt(3)).getValue();
	            lidOffset = (Vector) ((CIMValue) inParam.elementAt(4)).getValue();
	            lengthToRead = (Vector) ((CIMValue) inParam.elementAt(5)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
	            specialId = (Vector) ((CIMProperty) inParam.elementAt(1)).getValue().getValue();
	            codeSide = (Vector) ((CIMProperty) inParam.elementAt(2)).getValue().getValue();
	            fileName = (Vector) ((CIMProperty) inParam.elementAt(3)).getValue().getValue();
	            lidOffset = (Vector) ((CIMProperty) inParam.elementAt(4)).getValue().getValue();
	            lengthToRead = (Vector) ((CIMProperty) inParam.elementAt(5)).getValue().getValue();
        	}
            if (sysMgr instanceof OmCecMgr) {
                HMCLogger.log("Is a Cec object, hence check for master slave FSP");
                checkFSPTarget(sysMgr, fspTarget);
                locCode = sendLocCode(fspTarget);
                HMCLogger.log("The locCode is :" + locCode);
            } else if(sysMgr instanceof OmFrameMgr) {
            	String capPropName = "Capability";
            	HMCLogger.log("Is a Frame object ");
            	locCode = getBpaLocCode(fspTarget);
            	HMCLogger.log("The locCode is :" + locCode);
            }
            FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
            // All five lists must be non-empty (01FC) and share one length (3367).
            if (specialId.isEmpty() || fileName.isEmpty() || lidOffset.isEmpty()
                    || lengthToRead.isEmpty() || codeSide.isEmpty()) {
                Trace.trace("apcuhscT", "<- FlashUtils.readSpecialLID");
                throw new PIHscServerException("01FC", null);
            } else if (specialId.size() != fileName.size() || specialId.size() != lidOffset.size() ||
                    specialId.size() != codeSide.size() || specialId.size() != lengthToRead.size()) {
                Trace.trace("apcuhscT", "<- FlashUtils.readSpecialLID");
                throw new PIHscServerException("3367", null);
            }
		    // Code side 2 is accepted only when the manager reports P1 marker support. If that
		    // query throws, side 2 stays unsupported and the call carries on.
		    boolean supportCodeSide2 = false;
		    try {
				if (!sysMgr.isP1MarkerSupported()) {
					HMCLogger.log("Invalid doesn't support code side = 2: ");
				} else  {
					supportCodeSide2 = true;
				}
		    } catch (Throwable t) {
	            t.printStackTrace();
		    }

            for (int i = 0; i < fileName.size(); ++i) {
                String lidFileName = (String) fileName.elementAt(i);
                HMCLogger.log("The file name is :" + lidFileName);
                File lidFile = new File(lidFileName);
                // The file is created before the side and id checks. An entry later rejected as
                // invalid therefore still leaves an empty file behind, and a repeat call will
                // report that file as already existing.
                if (!lidFile.createNewFile()) {
                	if (!existsFlag) {
                		existsFlag = true;
                		HMCLogger.log("The file exists");
                	}
                	existsFile = existsFile.concat(" ");
                	existsFile = existsFile.concat(lidFileName);
                } else {
                    try {
                        long offset = ((UnsignedInt32) lidOffset.elementAt(i)).longValue();
                        long length = ((UnsignedInt32) lengthToRead.elementAt(i)).longValue();
                        UnsignedInt8 cSide = (UnsignedInt8) codeSide.elementAt(i);
                        Trace.trace("apcuhscF", "The offset is :" + offset);
                        Trace.trace("apcuhscF", "The length is : " + length);
                        Trace.trace("apcuhscF", " The code side is : " + cSide);
		                HMCLogger.log("The offset is :" + offset);
		                HMCLogger.log("The length is : " + length);
		                HMCLogger.log(" The code side is : " + cSide);

                        // The side check comes first, then the special id. Example: side 2 with
                        // supportCodeSide2 false adds the file to invalidData without looking at
                        // the id. Side P with an id other than MASTER_LID or MARKER_LID also lands
                        // there.
                        if (PIHscProviderConstants.IPL_SIDE_P.equals(cSide) ||
                            PIHscProviderConstants.IPL_SIDE_T.equals(cSide) ||
                                (2 == cSide.intValue() && supportCodeSide2)) {
                            UnsignedInt16 specId = (UnsignedInt16) specialId.elementAt(i);
                            HMCLogger.log("The special LID id is " + specId);
                            if (PIHscProviderConstants.MASTER_LID.equals(specId) ||
                            		PIHscProviderConstants.MARKER_LID.equals(specId)) {
		                        HMCLogger.log("Sending down the command");
                            	cmdHelper.readSpecialLID(locCode, lidFile, specId, cSide, offset, length);
                            } else {
                            	if (!invalidDataFlag) {
                            		invalidDataFlag = true;
                            		HMCLogger.log("Invalid data flag for LID Master/Marker");
                            	}
                            	invalidData = invalidData.concat(" ");
                            	invalidData = invalidData.concat(lidFileName);
                            }
                        } else {
                        	if (!invalidDataFlag) {
                        		invalidDataFlag = true;
                        	}
                        	HMCLogger.log("Invalid data flag ndx = "+i+" for the IPL side: "+cSide+" lidFile: "+lidFileName);
                        	invalidData = invalidData.concat(" ");
                        	invalidData = invalidData.concat(lidFileName);
                        }
                    } catch (Throwable t) {
                        excepFile = excepFile.concat(" ");
                        excepFile = excepFile.concat(lidFileName);
                        t.printStackTrace();
                        String args1 = HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", EXCP_READ_EXCPID, null, new String[] {excepFile});
                        Trace.trace("apcuhscT", "<- FlashUtils.readSpecialLID");
                        throw new PIHscServerException("3364", new String[] {args1}, null);
                    }
                }
            }
            // Already-existing names come first in the argument, followed by invalid entries under
            // INVALID_EXCPID; the whole report is one 3364 exception.
            if (existsFlag || exceptionFlag || invalidDataFlag) {
                String args = "";
                if (existsFlag) {
                    args = HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", EXISTS_EXCPID, null, new String[] {existsFile});
                }
                if (invalidDataFlag) {
                    args = args + HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", INVALID_EXCPID, null, new String[] {invalidData});
                }
                Trace.trace("apcuhscT", "<- FlashUtils.readSpecialLID");
                throw new PIHscServerException("3364", new String[] {args}, null);
            }
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.readSpecialLID");
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            throw new PIHscServerException("3361", t);
        }
        Trace.trace("apcuhscT", "<- FlashUtils.readSpecialLID");
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Opens one or more PHYP files, selected by file id and sub id, and reports a result per entry
     * instead of failing the call. Three parallel output arrays hold the return code, total file
     * size and write size limit. Only list problems, target problems or output assembly raise
     * exceptions.
     */
    protected static CIMValue  openPhypFile(Vector inParam, OmCecMgr cecMgr, Vector outParam) throws PIHscServerException {
        Hashtable retHash = null;
        String fspTarget;
        Vector fileId, fileSubId, openType, flag, lidOffset, lengthToWrite, returnCode, totalFileSize, writeSizeLimit;
        returnCode = new Vector();
        totalFileSize = new Vector();
        writeSizeLimit = new Vector();
        Trace.trace("apcuhscT", "-> FlashUtils.openPhypFile");
HMCLogger.log("In openPhypFile --- FlashUtils");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
	            fileId = (Vector) ((CIMValue) inParam.elementAt(1)).getValue();
	            fileSubId = (Vector) ((CIMValue) inParam.elementAt(2)).getValue();
	            openType = (Vector) ((CIMValue) inParam.elementAt(3)).getValue();
	            flag = (Vector) ((CIMValue) inParam.elementAt(4)).getValue();
	            lidOffset = (Vector) ((CIMValue) inParam.elementAt(5)).getValue();
	            lengthToWrite = (Vector) ((CIMValue) inParam.elementAt(6)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
	            fileId = (Vector) ((CIMProperty) inParam.elementAt(1)).getValue().getValue();
	            fileSubId = (Vector) ((CIMProperty) inParam.elementAt(2)).getValue().getValue();
	            openType = (Vector) ((CIMProperty) inParam.elementAt(3)).getValue().getValue();
	            flag = (Vector) ((CIMProperty) inParam.elementAt(4)).getValue().getValue();
	            lidOffset = (Vector) ((CIMProperty) inParam.elementAt(5)).getValue().getValue();
	            lengthToWrite = (Vector) ((CIMProperty) inParam.elementAt(6)).getValue().getValue();
        	}
            // These PHYP handlers accept only CEC managers, so the slave check runs
            // unconditionally. The target is never mapped through sendLocCode, though, so the
            // helper receives the caller's string as given.
            checkFSPTarget(cecMgr, fspTarget);
            FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
            // Six non-empty lists of equal length are required: 01FC for empty lists, 3367 for a
            // length mismatch.
            if (fileId.isEmpty() || fileSubId.isEmpty() || openType.isEmpty() ||
                    flag.isEmpty() || lidOffset.isEmpty() || lengthToWrite.isEmpty()) {
                Trace.trace("apcuhscT", "<- FlashUtils.openPhypFile");
                throw new PIHscServerException("01FC", null);
            } else if (fileId.size() != fileSubId.size() || fileId.size() != openType.size() ||
                    fileId.size() != flag.size() || fileId.size() != lidOffset.size() ||
                    fileId.size() != lengthToWrite.size()) {
                Trace.trace("apcuhscT", "<- FlashUtils.openPhypFile");
                throw new PIHscServerException("3367", null);
            }
            for (int i = 0; i < fileId.size(); ++i) {
                UnsignedInt16 fId = (UnsignedInt16) fileId.elementAt(i);
                UnsignedInt32 fSubId = (UnsignedInt32) fileSubId.elementAt(i);
                UnsignedInt8 oType = (UnsignedInt8) openType.elementAt(i);
                Trace.trace("apcuhscF", "The file ID is :" + fId);
                Trace.trace("apcuhscF", "The file sub ID is :" + fSubId);
                Trace.trace("apcuhscF", "The open type is :" + oType);
                HMCLogger.log("The file ID is :" + fId);
                HMCLogger.log("The file sub ID is :" + fSubId);
                HMCLogger.log("The open type is :" + oType);
                // Entries whose open type is not read, write or create get return code 17 with
                // zero sizes, and no command is sent for them.
                if (PIHscProviderConstants.OPEN_READ.equals(oType) ||
                        PIHscProviderConstants.OPEN_WRITE.equals(oType) ||
                        PIHscProviderConstants.OPEN_CREATE.equals(oType)) {
                    UnsignedInt8 flags = (UnsignedInt8) flag.elementAt(i);
                    // The force flag is allowed only with write or create. Combined with any other
                    // accepted type it yields return code 18 with zero sizes, and no command is
                    // sent.
                    if (PIHscProviderConstants.FLAG_FORCE.equals(flags) &&
                            !PIHscProviderConstants.OPEN_WRITE.equals(oType) &&
                            !PIHscProviderConstants.OPEN_CREATE.equals(oType)) {
                        returnCode.addElement(new UnsignedInt16(18));
                        totalFileSize.addElement(new UnsignedInt32(0L));
                        writeSizeLimit.addElement(new UnsignedInt32(0L));
                    } else {
                        UnsignedInt32 lidOfset = (UnsignedInt32) lidOffset.elementAt(i);
                        UnsignedInt32 lengthWrite = (UnsignedInt32) lengthToWrite.elementAt(i);
                        retHash = null;
                        try {
                            // On success the three values come from the helper's result table. If
                            // the helper throws or returns null, the entry gets return code 19
                            // with zero sizes and the loop moves on, so one failing file does not
                            // stop the rest.
                            retHash = cmdHelper.openPhypFile(fspTarget, fId, fSubId, oType, flags,
                                    lidOfset, lengthWrite);
                            returnCode.addElement((UnsignedInt16) retHash.get("RETURN_CODE"));
                            totalFileSize.addElement((UnsignedInt32) retHash.get("TOTAL_FILE_SIZE"));
                            writeSizeLimit.addElement((UnsignedInt32) retHash.get("WRITE_SIZE_LIMIT"));
                        } catch (Throwable t) {
                            returnCode.addElement(new UnsignedInt16(19));
                            totalFileSize.addElement(new UnsignedInt32(0L));
                            writeSizeLimit.addElement(new UnsignedInt32(0L));
                            t.printStackTrace();
                            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
                        }
                    }
                } else {
                    returnCode.addElement(new UnsignedInt16(17));
                    totalFileSize.addElement(new UnsignedInt32(0L));
                    writeSizeLimit.addElement(new UnsignedInt32(0L));
                }
            }
	        // outParam is grown to three slots only when it is empty. A caller passing a vector
	        // with one or two entries makes setElementAt throw, which surfaces as 3361.
	        if (outParam.size() == 0) {
		        outParam.setSize(3);
	        }
            // The arrays carry explicit data type codes: 23 for the return codes and 25 for both
            // size arrays.
            if (GlobalConfig.callMethodsWithValues) {
	            outParam.setElementAt(new CIMValue(returnCode,
	                new CIMDataType(23)), 0);
	            outParam.setElementAt(new CIMValue(totalFileSize,
	                new CIMDataType(25)), 1);
	            outParam.setElementAt(new CIMValue(writeSizeLimit,
	                new CIMDataType(25)), 2);
            } else {
	            outParam.setElementAt(new CIMProperty(RETURN_CODE, new CIMValue(returnCode,
	                new CIMDataType(23))), 0);
	            outParam.setElementAt(new CIMProperty(TOTAL_FILE_SIZE, new CIMValue(totalFileSize,
	                new CIMDataType(25))), 1);
	            outParam.setElementAt(new CIMProperty(WRITE_SIZE_LIMIT, new CIMValue(writeSizeLimit,
	                new CIMDataType(25))), 2);
            }
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.openPhypFile");
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            throw new PIHscServerException("3361", t);
        }
        Trace.trace("apcuhscT", "<- FlashUtils.openPhypFile");
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Writes local files into PHYP files by id and sub id at given offsets and lengths, returning
     * one code per entry. File problems become codes without a command: 20 for a non-regular file,
     * 21 for an empty one, 22 for a missing one. A helper failure instead aborts the whole call
     * with 3371, and no codes are returned.
     */
    protected static CIMValue  writePhypFile(Vector inParam, OmCecMgr cecMgr, Vector outParam) throws PIHscServerException {
        String fspTarget;
        Vector fileId, fileSubId, fileOffset, writeSize, fileName, returnCode;
        returnCode = new Vector();
        HMCLogger.log("In writePhypefile --- flashUtils");
        Trace.trace("apcuhscT", "-> FlashUtils.writePhypFile");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
	            fileId = (Vector) ((CIMValue) inParam.elementAt(1)).getValue();
	            fileSubId = (Vector) ((CIMValue) inParam.elementAt(2)).getValue();
	            fileOffset = (Vector) ((CIMValue) inParam.elementAt(3)).getValue();
	            writeSize = (Vector) ((CIMValue) inParam.elementAt(4)).getValue();
	            fileName = (Vector) ((CIMValue) inParam.elementAt(5)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
	            fileId = (Vector) ((CIMProperty) inParam.elementAt(1)).getValue().getValue();
	            fileSubId = (Vector) ((CIMProperty) inParam.elementAt(2)).getValue().getValue();
	            fileOffset = (Vector) ((CIMProperty) inParam.elementAt(3)).getValue().getValue();
	            writeSize = (Vector) ((CIMProperty) inParam.elementAt(4)).getValue().getValue();
	            fileName = (Vector) ((CIMProperty) inParam.elementAt(5)).getValue().getValue();
        	}
            checkFSPTarget(cecMgr, fspTarget);
            FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
            if (fileId.isEmpty() || fileSubId.isEmpty() || fileOffset.isEmpty() ||
                    writeSize.isEmpty() || fileName.isEmpty()) {
                Trace.trace("apcuhscT", "<- FlashUtils.writePhypFile");
                throw new PIHscServerException("01FC", null);
            } else if (fileId.size() != fileSubId.size() || fileId.size() != fileOffset.size() ||
                    fileId.size() != writeSize.size() || fileId.size() != fileName.size()) {
                Trace.trace("apcuhscT", "<- FlashUtils.writePhypFile");
                throw new PIHscServerException("3367", null);
            }
            for (int i = 0; i < fileId.size(); ++i) {
                String lidFileName = (String) fileName.elementAt(i);
                File lidFile = new File(lidFileName);
                HMCLogger.log("The lid file name is :" + lidFileName);
                if (lidFile.exists()) {
                    if (!lidFile.isFile()) {
                        returnCode.addElement(new UnsignedInt16(20));
                    } else if (lidFile.length() == 0) {
                        returnCode.addElement(new UnsignedInt16(21));
                    } else {
                        UnsignedInt16 fId = (UnsignedInt16) fileId.elementAt(i);
                        UnsignedInt32 fSubId = (UnsignedInt32) fileSubId.elementAt(i);
                        UnsignedInt32 fOffset = (UnsignedInt32) fileOffset.elementAt(i);
                        UnsignedInt32 lengthWrite = (UnsignedInt32) writeSize.elementAt(i);
                        Trace.trace("apcuhscF", "The file id is :" + fId);
                        Trace.trace("apcuhscF", "The file sub id is :" + fSubId);
                        Trace.trace("apcuhscF", "The file offset is :" + fOffset);
                        Trace.trace("apcuhscF", "The length to write is :" + lengthWrite);
                        HMCLogger.log("The file id is :" + fId);
                        HMCLogger.log("The file sub id is :" + fSubId);
                        HMCLogger.log("The file offset is :" + fOffset);
                        HMCLogger.log("The length to write is :" + lengthWrite);
                        try {
                            // For a successful call, the helper's own return code is recorded
                            // as-is at this entry's index.
                            UnsignedInt16 retCode = cmdHelper.writePhypFile(fspTarget, fId, fSubId, fOffset, lengthWrite, lidFile);
                            returnCode.addElement(retCode);
                        } catch (Throwable t) {
                            t.printStackTrace();
                            String excepFile = "";
                            // The failure argument is the file id, a space and the sub id, each in
                            // its string form, encoded with EXCP_WRITE_EXCPID.
                            excepFile = excepFile.concat(fId.toString());
                            excepFile = excepFile.concat(" ");
                            excepFile = excepFile.concat(fSubId.toString());
                            String args1 = HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", EXCP_WRITE_EXCPID, null, new String[] {excepFile});
                            Trace.trace("apcuhscT", "<- FlashUtils.writePhypFile");
                            throw new PIHscServerException("3371", new String[] { args1 }, null);
                        }
                    }
                } else {
                    returnCode.addElement(new UnsignedInt16(22));
                }
            }
	        // Same sizing rule as openPhypFile: an empty outParam gets one slot, and a non-empty
	        // one must already have slot 0.
	        if (outParam.size() == 0) {
		        outParam.setSize(1);
	        }
            if (GlobalConfig.callMethodsWithValues) {
	            outParam.setElementAt(new CIMValue(returnCode,
	                new CIMDataType(23)), 0);
            } else {
	            outParam.setElementAt(new CIMProperty(RETURN_CODE, new CIMValue(returnCode,
	                new CIMDataType(23))), 0);
            }
            Trace.trace("apcuhscT", "<- FlashUtils.writePhypFile");
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.writePhypFile");
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            throw new PIHscServerException("3361", t);
        }
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Closes PHYP files by id and sub id with one of three close types, recording one return code
     * per entry. Code 23 marks an unaccepted close type, 19 marks a helper failure or null result,
     * and otherwise the helper's RETURN_CODE is used. Per-entry failures do not stop the loop.
     */
    protected static CIMValue  closePhypFile(Vector inParam, OmCecMgr cecMgr, Vector outParam) throws PIHscServerException {
        Hashtable retHash = null;
        String fspTarget;
        Vector fileId, fileSubId, closeType, returnCode;
        returnCode = new Vector();
        HMCLogger.log("In close phyp file#######");
        Trace.trace("apcuhscT", "-> FlashUtils.closePhypFile");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
	            fileId = (Vector) ((CIMValue) inParam.elementAt(1)).getValue();
	            fileSubId = (Vector) ((CIMValue) inParam.elementAt(2)).getValue();
	            closeType = (Vector) ((CIMValue) inParam.elementAt(3)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
	            fileId = (Vector) ((CIMProperty) inParam.elementAt(1)).getValue().getValue();
	            fileSubId = (Vector) ((CIMProperty) inParam.elementAt(2)).getValue().getValue();
	            closeType = (Vector) ((CIMProperty) inParam.elementAt(3)).getValue().getValue();
        	}
            checkFSPTarget(cecMgr, fspTarget);
            FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
            // 01FC for empty lists, 3367 for unequal lengths.
            if (fileId.isEmpty() || fileSubId.isEmpty() || closeType.isEmpty()) {
                Trace.trace("apcuhscT", "<- FlashUtils.closePhypFile");
                throw new PIHscServerException("01FC", null);
            } else if (fileId.size() != fileSubId.size() || fileId.size() != closeType.size()) {
                Trace.trace("apcuhscT", "<- FlashUtils.closePhypFile");
                throw new PIHscServerException("3367", null);
            }
            for (int i = 0; i < fileId.size(); ++i) {
                UnsignedInt16 fId = (UnsignedInt16) fileId.elementAt(i);
                UnsignedInt32 fSubId = (UnsignedInt32) fileSubId.elementAt(i);
                UnsignedInt8 oType = (UnsignedInt8) closeType.elementAt(i);
                if (PIHscProviderConstants.COMMIT_PENDING_UPDATES.equals(oType) ||
                        PIHscProviderConstants.CLOSE_FOR_READ.equals(oType) ||
                        PIHscProviderConstants.DISCARD_PENDING_UPDATES.equals(oType)) {
                    retHash = null;
                    try {
                        retHash = cmdHelper.closePhypFile(fspTarget, fId, fSubId, oType);
                        returnCode.addElement((UnsignedInt16) retHash.get("RETURN_CODE"));
                    } catch (Throwable t) {
                        returnCode.addElement(new UnsignedInt16(19));
                        t.printStackTrace();
                        HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
                    }
                } else {
                    returnCode.addElement(new UnsignedInt16(23));
                }
            }
	        if (outParam.size() == 0) {
		        outParam.setSize(1);
	        }
            if (GlobalConfig.callMethodsWithValues) {
	            outParam.setElementAt(new CIMValue(returnCode,
	                new CIMDataType(23)), 0);
            } else {
	            outParam.setElementAt(new CIMProperty(RETURN_CODE, new CIMValue(returnCode,
	                new CIMDataType(23))), 0);
            }
            Trace.trace("apcuhscT", "<- FlashUtils.closePhypFile");
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.closePhypFile");
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            throw new PIHscServerException("3361", t);
        }
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Reads the PHYP update status for the raw target and publishes eight outputs in fixed order:
     * return code, update status, last update type, time stamp, MI keyword, VRM, failure error
     * code and time limit. A null result table makes the first lookup throw, which is reported as
     * 3361.
     */
    protected static CIMValue getFirmUpdateStatus(Vector inParam, OmCecMgr cecMgr, Vector outParam) throws PIHscServerException {
        Hashtable retHash = null;
        String name = null;
        String fspTarget;
        Trace.trace("apcuhscT", "-> FlashUtils.getCodeUpdateStatus");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
        	}
            checkFSPTarget(cecMgr, fspTarget);
            FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
            retHash = cmdHelper.getPhypUpdateStatus(fspTarget);
            HMCLogger.log("The return Hash is :" + retHash);
	        // outParam is sized only when it is empty, so a partly filled vector must already hold
	        // eight slots.
	        if (outParam.size() == 0) {
		        outParam.setSize(8);
	        }
            // The raw TIME_STAMP bytes are returned as a hexadecimal string built by
            // ByteUtilities, not decoded.
            byte[] bTimeStamp = (byte[]) retHash.get("TIME_STAMP");
            String timeStamp = ByteUtilities.toHexString(bTimeStamp);
            String miKey = (String) retHash.get("MI_KEYWORD");
            // A missing or blank MI keyword is reported as "0"; otherwise surrounding whitespace
            // is removed. Example: "  AB12 " becomes "AB12", and "   " trims to empty and becomes
            // "0".
            if (null != miKey) {
                miKey = miKey.trim();
            }
            
            if( null == miKey || miKey.length() == 0 ) {
            	miKey = "0";
            }
            
            HMCLogger.log("The miKey is :" + miKey);
            if (GlobalConfig.callMethodsWithValues) {
            	outParam.setElementAt(new CIMValue(
            			(UnsignedInt16) retHash.get("RETURN_CODE")), 0);
                outParam.setElementAt(new CIMValue(
                        (UnsignedInt8) retHash.get("UPDATE_STATUS")), 1);
                outParam.setElementAt(new CIMValue(
                        (UnsignedInt8) retHash.get("LAST_UPDATE_TYPE")), 2);
                outParam.setElementAt(new CIMValue(timeStamp), 3);
                outParam.setElementAt(new CIMValue(miKey), 4);
                outParam.setElementAt(new CIMValue(
                        (UnsignedInt64) retHash.get("VRM")), 5);
                outParam.setElementAt(new CIMValue(
                        (UnsignedInt8) retHash.get("ERROR_CODE")), 6);
                outParam.setElementAt(new CIMValue(
                        (UnsignedInt16) retHash.get("TIME_LIMIT")), 7);
           } else {
        	   	outParam.setElementAt(new CIMProperty(RETURN_CODE, new CIMValue(
				           (UnsignedInt16) retHash.get("RETURN_CODE"))), 0);
                outParam.setElementAt(new CIMProperty(CODE_UPDATE_STATUS,
                        new CIMValue((UnsignedInt8) retHash.get("UPDATE_STATUS"))), 1);
                outParam.setElementAt(new CIMProperty(LAST_UPDATE_TYPE,
                            new CIMValue((UnsignedInt8) retHash.get("LAST_UPDATE_TYPE"))), 2);
                outParam.setElementAt(new CIMProperty(TIME_STAMP, new CIMValue(timeStamp)), 3);
                outParam.setElementAt(new CIMProperty(KEYWORD_MI, new CIMValue(miKey)), 4);
                outParam.setElementAt(new CIMProperty(VRM,
                            new CIMValue((UnsignedInt64) retHash.get("VRM"))), 5);
                outParam.setElementAt(new CIMProperty(FAILURE_ERROR_CODE,
                            new CIMValue((UnsignedInt8) retHash.get("ERROR_CODE"))), 6);
                outParam.setElementAt(new CIMProperty(TIME_LIMIT,
                            new CIMValue((UnsignedInt16) retHash.get("TIME_LIMIT"))), 7);
           }
            HMCLogger.log("The out vector is :" + outParam);
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.getCodeUpdateStatus");
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            throw new PIHscServerException("3361", t);
        }
        Trace.trace("apcuhscT", "<- FlashUtils.getCodeUpdateStatus");
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Starts a PHYP firmware update of one of five types with a time limit, reporting a return
     * code in outParam slot 0. The method returns 0 when the helper call completes, whatever code
     * it carried. It returns 1 with code 24 for an unaccepted type, and 1 with code 19 when the
     * helper throws.
     */
    protected static CIMValue startFirmUpdate(Vector inParam, OmCecMgr cecMgr, Vector outParam) throws PIHscServerException {
        Hashtable retHash = null;
        Vector returnCode = new Vector();
        String fspTarget;
        UnsignedInt8 updateType;
        UnsignedInt16 timeLimit;
        Trace.trace("apcuhscT", "-> FlashUtils.startFirmUpdate");
HMCLogger.log("In Start Firmware Update");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
	            updateType = (UnsignedInt8) ((CIMValue) inParam.elementAt(1)).getValue();
	            timeLimit = (UnsignedInt16) ((CIMValue) inParam.elementAt(2)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
	            updateType = (UnsignedInt8) ((CIMProperty) inParam.elementAt(1)).getValue().getValue();
	            timeLimit = (UnsignedInt16) ((CIMProperty) inParam.elementAt(2)).getValue().getValue();
        	}
            checkFSPTarget(cecMgr, fspTarget);
            FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
            // outParam needs slot 0 before any path calls updateParams, including the rejection
            // path below.
            if (outParam.size() == 0) {
                outParam.setSize(1);
            }
            if (PIHscProviderConstants.REMOVE_PHYP_CLEAR.equals(updateType) ||
                    PIHscProviderConstants.APPLY_PHYP_CLEAR.equals(updateType) ||
                    PIHscProviderConstants.REMOVE_PHYP_ONLY.equals(updateType) ||
                    PIHscProviderConstants.APPLY_PHYP_ONLY.equals(updateType) ||
                    PIHscProviderConstants.CLEAR_PFW_CACHE.equals(updateType)) {
                retHash = null;
                try {
                    retHash = cmdHelper.startFirmwareUpdate(fspTarget, updateType, timeLimit);
                    // A null result table throws at this lookup and is handled by the catch below
                    // as code 19.
                    updateParams((UnsignedInt16) retHash.get("RETURN_CODE"), outParam);
                }
                catch (Throwable t) {
                    updateParams(new UnsignedInt16(19), outParam);
                    t.printStackTrace();
                    HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
                    Trace.trace("apcuhscT", "<- FlashUtils.startFirmUpdate");
                    return new CIMValue(new UnsignedInt8((short) 1));
                }
            } else {
               	updateParams(new UnsignedInt16(24), outParam);
                Trace.trace("apcuhscT", "<- FlashUtils.startFirmUpdate");
                return new CIMValue(new UnsignedInt8((short) 1));
            }
    	    HMCLogger.log("The outparams is :"+ outParam);
        } catch (Throwable t){
            Trace.trace("apcuhscT", "<- FlashUtils.startFirmUpdate");
            HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            throw new PIHscServerException("3361", t);
        }
        Trace.trace("apcuhscT", "<- FlashUtils.startFirmUpdate");
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Writes the return code into slot 0 in the current encoding; outParam must already have at
     * least one slot.
     */
    protected static void updateParams(UnsignedInt16 returnCode, Vector outParam) {
        if (GlobalConfig.callMethodsWithValues) {
            outParam.setElementAt(new CIMValue(returnCode), 0);
        } else {
            outParam.setElementAt(new CIMProperty(RETURN_CODE,
                new CIMValue(returnCode)), 0);
        }
    }

    /**
     * Rejects a Slave target with 3397 when the system's SlaveFSPExists property is false. Every
     * other target, including unknown strings, passes and is left for sendLocCode to judge. A null
     * target or a missing property value causes a NullPointerException.
     */
    protected static void  checkFSPTarget(OmSysMgr cecMgr, String fspTarget) throws PIHscServerException, RException {
        RObject cecInst = null;
        cecInst = cecMgr.getObject();
        HMCLogger.log("The R cec instance is : " + cecInst);
        boolean sflag = ((Boolean) cecInst
                .getProperty(R50ComputerSystem.Index_SlaveFSPExists)).booleanValue();
        HMCLogger.log("The slave FSP flag in cec is:" + sflag);
        HMCLogger.log("The Target is :" + fspTarget);
        if (TARGET_SLAVE.equalsIgnoreCase(fspTarget.trim()) && !sflag) {
            throw new PIHscServerException("3397", null);
        }
    }

    /**
     * Maps the caller's target onto the helper's location code. For example, " slave " trims and
     * matches case-insensitively to SECONDARY, and "MASTER" maps to PRIMARY; anything else fails
     * with 3400.
     */
    public static String sendLocCode(String fspTarget) throws PIHscServerException {
        String target = null;
        if (TARGET_SLAVE.equalsIgnoreCase(fspTarget.trim())) {
            target = "SECONDARY";
        } else if (TARGET_MASTER.equalsIgnoreCase(fspTarget.trim())) {
            target = "PRIMARY";
        } else {
            HMCLogger.log("Invalid FSP target specified");
            throw new PIHscServerException("3400", null);
        }
        return target;
    }

    /**
     * Normalizes a frame side name to upper case, so "side_a" becomes SIDE_A and " Side_B "
     * becomes SIDE_B. Any other name fails with A101.
     */
    public static String getBpaLocCode(String bpaTarget)
            throws PIHscServerException {
        String target = null;
        if ("SIDE_A".equalsIgnoreCase(bpaTarget.trim())) {
            target = "SIDE_A";
        } else if ("SIDE_B".equalsIgnoreCase(bpaTarget.trim())) {
            target = "SIDE_B";
        } else {
            HMCLogger.log("Invalid FSP target specified");
            throw new PIHscServerException("A101", null);
        }
        return target;
    }

    /**
     * Starts an ACDL operation for the raw target and reports the outcome through two outputs, a
     * return code and error data. Most command errors are reported there rather than thrown.
     */
    protected static CIMValue startACDL(Vector inParam, OmSysMgr sysMgr, Vector outParam)
                    throws PIHscServerException {
        String fspTarget = null;
        Trace.trace("apcuhscT", "-> FlashUtils.startACDL");
        try {
            if (GlobalConfig.callMethodsWithValues) {
        		fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
        	}
            // No checkFSPTarget or location-code mapping happens here; the target string goes
            // straight to the helper.
            FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
            UnsignedInt8 retCode = new UnsignedInt8((short) 0);
	        UnsignedInt8 errData = new UnsignedInt8((short) 0);

			// Command-manager errors are converted into output values instead of failures. The
			// exception is message id 1400 with status 0, which is rethrown and handled by the
			// outer catch.
			try {
	            retCode = cmdHelper.startACDL(fspTarget);
			} catch (PIHscCmdMgrException ex) {
	           	HMCLogger.log("**Error - start ACDL");
	           	ex.printStackTrace();

	           	String id = ex.getHscExId();
	            int status = ex.getStatus();
           		HMCLogger.log("The ex id value is :" + id);
           		HMCLogger.log("status value: "+status);

	           	if( id.equals("1400") && status == 0 ) {
	           		throw ex;
	           	}
	           	// Status 6 carries error data in the message payload.
	           	if (6 == status) {
	            	// The payload is parsed with the BPA_DEACTIVATE_FRU_ERR layout to obtain the
	            	// return code and error data. If parsing fails, the status number becomes the
	            	// return code and error data stays 0.
	            	byte[] payload = ex.getMessagePayload();
	            	try {
	                    Hashtable errDataHash = PIParseResponse.parseByCmd(
	                            "BPA_DEACTIVATE_FRU_ERR", payload);
					    retCode = (UnsignedInt8)errDataHash.get("RETURN_CODE");
					    errData = (UnsignedInt8)errDataHash.get("ERROR_DATA");
  	            	} catch (IOException e) {
                        HMCLogger.log("!!!Error while parsing error data...");
                        e.printStackTrace();
				    	retCode = new UnsignedInt8((short) status);
	            	}
	            } else {
			    	// For any other status, the status number itself is the return code; for
			    	// example, status 3 gives return code 3 with error data 0.
			    	retCode = new UnsignedInt8((short) status);
	            }
	  		}

	        // Two slots are created only when outParam is empty.
	        if (outParam.size() == 0) {
		        outParam.setSize(2);
	        }
          	if (GlobalConfig.callMethodsWithValues) {
           		outParam.setElementAt(new CIMValue(retCode), 0);
	            outParam.setElementAt(new CIMValue(errData), 1);
            } else {
	            outParam.setElementAt(new CIMProperty("ReturnCode", new CIMValue(retCode)), 0);
	            outParam.setElementAt(new CIMProperty("ErrorData", new CIMValue(errData)), 1);
            }
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.startACDL");
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            HSCLogUtils.serverLog(t, HSCLogUtils._FrameClassLogInfo);
            throw new PIHscServerException("3361", t);
        }
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * Reads the ACDL status for the raw target and publishes thirteen outputs: seven scalar values
     * followed by six per-FRU arrays. Values not obtained stay at 0 or empty, so a command error
     * still yields a full set of outputs, with its code in the return-code slot.
     */
    protected static CIMValue getACDLStatus(Vector inParam, OmSysMgr sysMgr, Vector outParam)
                    throws PIHscServerException {
        String fspTarget = null;
        Trace.trace("apcuhscT", "-> FlashUtils.getACDLStatus");
HMCLogger.log("-> FlashUtils.getACDLStatus");
        try {
        	if (GlobalConfig.callMethodsWithValues) {
            	fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
        	} else {
        		fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
        	}
            FspCmdHelper cmdHelper = sysMgr.getCmdHelper();
            UnsignedInt8 retCode = new UnsignedInt8((short) 0);
            UnsignedInt8 errData = new UnsignedInt8((short) 0);
            UnsignedInt8 bpaSide = new UnsignedInt8((short) 0);
            UnsignedInt8 sysStatusMode = new UnsignedInt8((short) 0);
            UnsignedInt8 sysStatusProg = new UnsignedInt8((short) 0);
            UnsignedInt8 noFruCom = new UnsignedInt8((short) 0);
            UnsignedInt8 noFruLoad = new UnsignedInt8((short) 0);
            FruCode[] FruList = null;

            Vector locCode = new Vector();
            Vector fruStatus = new Vector();
            Vector actualCodeLevel = new Vector();
            Vector expectedCodeLevel = new Vector();
			Vector actualCodeLevel1 = new Vector();
            Vector expectedCodeLevel1 = new Vector();

			try {
		        HMCLogger.log("Send down the getACDLstatus command");
	            PIBpaAcdlInfoBean acdlInfo = null;
	            // A null info bean makes the next line throw a NullPointerException. That is not a
	            // command-manager error, so it becomes 3361 in the outer catch.
	            acdlInfo = cmdHelper.getAcdlInfo(fspTarget);
		        HMCLogger.log("Received the response");
	            retCode = acdlInfo.getReturnCode();
		        HMCLogger.log("The return code is " +retCode);
		        bpaSide = acdlInfo.getBpaSide();
		        HMCLogger.log("The bpa side is :"+bpaSide);
		        sysStatusMode = acdlInfo.getSystemStatusMode();
		        HMCLogger.log("The status mode is :"+sysStatusMode);
		        sysStatusProg = acdlInfo.getSystemStatusProgress();
		        HMCLogger.log("The status progress is :"+sysStatusProg);
		        noFruCom = acdlInfo.getNoOfFruCompleted();
		        HMCLogger.log("The frus completed is :"+noFruCom);
		        noFruLoad = acdlInfo.getNoOfFruToLoad();
		        HMCLogger.log("The frus to load is :"+noFruLoad);
		        PIFruCodeBean fruList = acdlInfo.getFruList();
		        // Each FRU adds exactly one element to each of the six vectors, keeping them
		        // index-aligned. Second-level code values that are null are replaced by
		        // UnsignedInt16 zero so that no vector falls behind. A null FRU list leaves all
		        // six vectors empty.
		        if(fruList != null) { 
		            HMCLogger.log("The number of fru's is :"+fruList.size());
			        for(int i = 0; i < fruList.size(); i++) {
				    	 HMCLogger.log("The location code is : "+fruList.getLocCode(i));
					     locCode.addElement(fruList.getLocCode(i));
					     HMCLogger.log("The Fru Status is :"+fruList.getFruStatus(i));
					     fruStatus.addElement(fruList.getFruStatus(i));
					     HMCLogger.log("The Actual code is :"+fruList.getActualCodeLevel(i));
					     actualCodeLevel.addElement(fruList.getActualCodeLevel(i));
					     HMCLogger.log("The expected code is :"+fruList.getExpectedCodeLevel(i));
					     expectedCodeLevel.addElement(fruList.getExpectedCodeLevel(i));
					     if (null == fruList.getActualCodeLevel1(i)) {
					     	actualCodeLevel1.addElement(new UnsignedInt16(0x0000));
					     } else {
					         HMCLogger.log("The Actual code is :"+fruList.getActualCodeLevel1(i));
					         actualCodeLevel1.addElement(fruList.getActualCodeLevel1(i));
					     }
					     if (null == fruList.getExpectedCodeLevel1(i)) {
					         expectedCodeLevel1.addElement(new UnsignedInt16(0x0000));
					     } else {
					         HMCLogger.log("The expected code is :"+fruList.getExpectedCodeLevel1(i));
					         expectedCodeLevel1.addElement(fruList.getExpectedCodeLevel1(i));
					     }
			        }
	           	}
			} catch (PIHscCmdMgrException ex) {
	           	HMCLogger.log("**Error - get ACDL status (version 1)");
	           	ex.printStackTrace();

	            int status = ex.getStatus();
	            HMCLogger.log("status value: "+status);

	           	// Status 6 carries a payload parsed with the BPA_GET_ACDL_STATUS_ERR layout for
	           	// return code and error data. Any other status, or a parse failure, uses the
	           	// status number as the return code. Unlike startACDL, no message id is singled out
	           	// for rethrowing.
	           	if (6 == status) {
	            	byte[] payload = ex.getMessagePayload();
	            	try {
	                    Hashtable errDataHash = PIParseResponse.parseByCmd(
	                            "BPA_GET_ACDL_STATUS_ERR", payload);
	                    retCode = (UnsignedInt8)errDataHash.get(
					           "RETURN_CODE");
	                    errData = (UnsignedInt8)errDataHash.get(
					           "ERROR_DATA");
	            	} catch (IOException e) {
	                    HMCLogger.log("!!!Error while parsing error data...");
	                    e.printStackTrace();
				    	retCode = new UnsignedInt8((short) status); 	
	            	}
	            } else {
			    	retCode = new UnsignedInt8((short) status);
	            }
			}

        	// Thirteen slots are created only when outParam is empty.
        	if (outParam.size() == 0) {
            	outParam.setSize(13);
            }
		  	if (GlobalConfig.callMethodsWithValues) {
	            outParam.setElementAt(new CIMValue(retCode), 0);
	            outParam.setElementAt(new CIMValue(errData), 1);
	            outParam.setElementAt(new CIMValue(bpaSide), 2);
	            outParam.setElementAt(new CIMValue(sysStatusMode), 3);
	            outParam.setElementAt(new CIMValue(sysStatusProg), 4);
	  	        outParam.setElementAt(new CIMValue(noFruCom), 5);
	            outParam.setElementAt(new CIMValue(noFruLoad), 6);
	            // The array outputs carry data type codes 29 for location codes, 21 for FRU status
	            // and 23 for all four code-level arrays.
	            outParam.setElementAt(new CIMValue(locCode ,new CIMDataType(29)), 7);
	            outParam.setElementAt(new CIMValue(fruStatus,new CIMDataType(21)), 8);
	            outParam.setElementAt(new CIMValue(actualCodeLevel,new CIMDataType(23)), 9);
	            outParam.setElementAt(new CIMValue(expectedCodeLevel,new CIMDataType(23)), 10);
	            outParam.setElementAt(new CIMValue(actualCodeLevel1,new CIMDataType(23)), 11);
	            outParam.setElementAt(new CIMValue(expectedCodeLevel1,new CIMDataType(23)), 12);
            } else {
	            outParam.setElementAt(new CIMProperty("ReturnCode", new CIMValue(retCode)), 0);
	            outParam.setElementAt(new CIMProperty("ErrorData", new CIMValue(errData)), 1);
	            outParam.setElementAt(new CIMProperty("BPASide", new CIMValue(bpaSide)), 2);
	            outParam.setElementAt(new CIMProperty("SystemStatusMode", new CIMValue(sysStatusMode)), 3);
	            outParam.setElementAt(new CIMProperty("SystemStatusProgress", new CIMValue(sysStatusProg)), 4);
	  	        outParam.setElementAt(new CIMProperty("NoOfFRUCompleted", new CIMValue(noFruCom)), 5);
	            outParam.setElementAt(new CIMProperty("NoOfFRUToLoad", new CIMValue(noFruLoad)), 6);
	            outParam.setElementAt(new CIMProperty("LocationCode", new CIMValue(locCode ,new CIMDataType(29))), 7);
	            outParam.setElementAt(new CIMProperty("FruStatus", new CIMValue(fruStatus,new CIMDataType(21))), 8);
	            // In property form, actualCodeLevel and expectedCodeLevel are published as
	            // ActualCodeLevel1 and ExpectedCodeLevel1. actualCodeLevel1 and expectedCodeLevel1
	            // are published as ActualCodeLevel2 and ExpectedCodeLevel2.
	            outParam.setElementAt(new CIMProperty("ActualCodeLevel1", new CIMValue(actualCodeLevel,new CIMDataType(23))), 9);
	            outParam.setElementAt(new CIMProperty("ExpectedCodeLevel1", new CIMValue(expectedCodeLevel,new CIMDataType(23))), 10);
	            outParam.setElementAt(new CIMProperty("ActualCodeLevel2", new CIMValue(actualCodeLevel1,new CIMDataType(23))), 11);
	            outParam.setElementAt(new CIMProperty("ExpectedCodeLevel2", new CIMValue(expectedCodeLevel1,new CIMDataType(23))), 12);
            }
        } catch (Throwable t) {
            Trace.trace("apcuhscT", "<- FlashUtils.getACDLStatus");
            t.printStackTrace();
            if (t instanceof PIHscServerException) {
                throw (PIHscServerException) t;
            }
            HSCLogUtils.serverLog(t, HSCLogUtils._FrameClassLogInfo);
            throw new PIHscServerException("3361", t);
        }
        return new CIMValue(new UnsignedInt8((short) 0));
    }


    /**
     * Asks the frame manager for the version 2 ACDL status and returns it as one encoded string. A
     * null bean yields a null string value instead of an error.
     */
    static CIMValue getACDLStatusV2(Vector inParam, OmFrameMgr frameMgr, Vector outParam)
			throws PIHscServerException {
		
		String fspTarget = null;
		HMCLogger.log("->FlashUtils.getACDLStatusV2");
		String rtnStr = null;

		try {
             if (GlobalConfig.callMethodsWithValues) {
            	 fspTarget = (String) ((CIMValue) inParam.elementAt(0)).getValue();
			} else {
				fspTarget = (String) ((CIMProperty) inParam.elementAt(0)).getValue().getValue();
			}
             
             PIBpaAcdlInfoBeanV2 acdlInfoV2 = frameMgr.getAcdlStatusV2(fspTarget);
             if(acdlInfoV2 != null){
            	 rtnStr = acdlInfoV2.encode();
             }
             // add appends rather than setting a slot, so the result lands at index 0 only when
             // the caller passes an empty outParam. The value uses data type code 9.
             if (GlobalConfig.callMethodsWithValues)
            	 outParam.add(new CIMValue(rtnStr,new CIMDataType(9)));
             else 
            	 outParam.add(new CIMProperty(
                           "encodedAcdlInfoBeanV2", new CIMValue(rtnStr, new CIMDataType(9))));
		} catch (Throwable t) {
			// This handler logs the throwable through HMCLogger with no trace exit, then applies
			// the usual rethrow or 3361 wrap.
			HMCLogger.log(t);
			if (t instanceof PIHscServerException) {
				throw (PIHscServerException) t;
			}
			HSCLogUtils.serverLog(t, HSCLogUtils._FrameClassLogInfo);
			throw new PIHscServerException("3361", t);
		}
		return new CIMValue(new UnsignedInt8((short) 0));
	}

}
