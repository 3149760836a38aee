package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;

import java.io.File;
import java.util.Vector;

import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * The profile data operations of a CEC (ProfileDataOps): the CEC's save area backed up to, restored
 * from and initialized, and its backup files removed. The operation types are those of
 * com.ibm.dpsm.api.data.CECProfileDataOperation, in its order; the backup files are kept in the
 * CEC's folder of /var/hsc/profiles (system property hsc.profiles.dir).
 */
public class ProfileDataMethUtils {

    public static final int RESTORE_TYPE_FULL = 0;
    public static final int RESTORE_TYPE_CEC_PRIORITY = 1;
    public static final int RESTORE_TYPE_BACKUP_PRIORITY = 2;
    public static final int DATA_INITIALIZE_TYPE = 3;
    public static final int DATA_RECOVERY = 4;
    public static final int DATA_BACKUP = 5;
    public static final int DATA_DELETE = 6;

    /** The CEC's backup file of that name. */
    static File getBackupFile(OmCecMgr cecMgr, String fileName) {
        File dir = new File(System.getProperty("hsc.profiles.dir", "/var/hsc/profiles"), cecMgr.getCecName());
        dir.mkdirs();
        return new File(dir, new File(fileName).getName());
    }

    /**
     * Runs the operation (OpType, UnsignedInt8) on the files (FileNames, a Vector of names; the
     * first one for a backup or restore), then brings the CEC's objects in step with its save area.
     */
    public static void profileDataOps(CIMObjectPath op, OmCecMgr cecMgr, ProviderCIMOMHandle handle, String nameSpace,
            Vector inParams, Vector outParams) throws PIHscServerException {
        int opType = ((UnsignedInt8) ((CIMProperty) inParams.elementAt(0)).getValue().getValue()).intValue();
        Vector fileNames = (Vector) ((CIMProperty) inParams.elementAt(1)).getValue().getValue();
        PIHMCSaveArea saveArea = cecMgr.getSaveArea();
        HMCLogger.log("ProfileDataMethUtils.profileDataOps " + cecMgr.getCecName() + " type " + opType + " " + fileNames);
        if (opType != DATA_INITIALIZE_TYPE && (fileNames == null || fileNames.isEmpty())) {
            throw new PIHscServerException("01FC", null);
        }
        switch (opType) {
        case RESTORE_TYPE_FULL:
            saveArea.buildNVRAMFromLocalCopy(existing(getBackupFile(cecMgr, (String) fileNames.get(0))), true, false);
            break;
        case RESTORE_TYPE_CEC_PRIORITY:
        case RESTORE_TYPE_BACKUP_PRIORITY:
            saveArea.priorityRestore(null, existing(getBackupFile(cecMgr, (String) fileNames.get(0))), opType, null);
            break;
        case DATA_INITIALIZE_TYPE:
            saveArea.clearAll();
            break;
        case DATA_RECOVERY:
            File backup = existing(getBackupFile(cecMgr, (String) fileNames.get(0)));
            saveArea.clearAll();
            saveArea.buildNVRAMFromLocalCopy(backup, true, false);
            break;
        case DATA_BACKUP:
            saveArea.backup(getBackupFile(cecMgr, (String) fileNames.get(0)));
            return;
        case DATA_DELETE:
            for (int i = 0; i < fileNames.size(); i++) {
                existing(getBackupFile(cecMgr, (String) fileNames.get(i))).delete();
            }
            return;
        default:
            throw new PIHscServerException("1585", new String[] { "ProfileDataOps" }, null);
        }
        cecMgr.updateCecAll(true);
    }

    private static File existing(File file) throws PIHscServerException {
        if (!file.isFile()) {
            throw new PIHscServerException("0016", new java.io.FileNotFoundException(file.getPath()));
        }
        return file;
    }
}
