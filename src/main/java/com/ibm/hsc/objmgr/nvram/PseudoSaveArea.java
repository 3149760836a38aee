/*
 * Stands in for a save area by keeping only a table of partition names. On construction it asks
 * the hypervisor, through an FSP command helper built from the CEC manager's command manager,
 * which LPAR slots are defined, and reads each defined slot's user-defined name into the table.
 * The name getters and setPartitionName read and write that same array directly by partition ID.
 * Every other operation of the save-area contract changes nothing and returns a fixed result
 * (false, 0 or 1, an empty string or collection, null, or this), so callers see a system with no
 * profiles, pools or system info.
 */
package com.ibm.hsc.objmgr.nvram;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Save area stub that only keeps the partition names read from the hypervisor;
 * all profile operations are no-ops returning empty results.
 */
public class PseudoSaveArea extends PIHMCSaveArea
    implements SaveAreaInterface
{

    /**
     * Does all the real work of construction; the name array already exists when this body runs,
     * so loading can write into it. A failure while querying is logged and swallowed, so the
     * object is always built, possibly with only some names or none.
     */
    PseudoSaveArea(OmCecMgr cecMgr) {
        loadLparsFromPhyp(cecMgr);
    }

    /**
     * Accepts the sizing, template, CEC name and firmware version arguments of other save-area
     * constructors but ignores them and only loads names through the CEC manager.
     */
    public PseudoSaveArea(int dataSize, int numParts, byte templateVersion, String cecNameStr, OmCecMgr cecMgr, String fspVersion) {
        this(cecMgr);
    }

    /**
     * The firmware version and lock helper are ignored; loading takes no lock through this helper.
     */
    public PseudoSaveArea(OmCecMgr cecMgr, String fspVersion, FspLockHelper fspLockHelper)         {
    	this(cecMgr);
    }

    /**
     * The restore file is not read; names come from the hypervisor, as in the other constructors.
     */
    public PseudoSaveArea(File restoreFile, int dataSize, int numParts, byte templateVersion, String cecNameStr, OmCecMgr cecMgr, String fspVersion) {
        this(cecMgr);
    }

    /**
     * Reports no duplicate whatever the slot, name or flag, so callers never see a name clash
     * here.
     */
    @Override
    public boolean _isDuplicatedAtPartition(int lparSlot, String profileName, boolean buildNVRAM) throws PIHscServerException {
        return false;
    }

    /**
     * The six section-migration steps copy nothing into newData, which is left exactly as passed.
     */
    @Override
    public void _migrateSection0(PIHMCSaveArea newData) { }

    @Override
    public void _migrateSection1(PIHMCSaveArea newData) { }

    @Override
    public void _migrateSection2(PIHMCSaveArea newData) { }

    @Override
    public void _migrateSection3(PIHMCSaveArea newData) { }

    @Override
    public void _migrateSection4(PIHMCSaveArea newData) { }

    @Override
    public void _migrateSection5(PIHMCSaveArea newData) throws PIHscServerException { }

    @Override
    public void addLparProfileToSysProfile(int sysProfID, int lparProfID) throws PIHscServerException { }

    /**
     * Reports false without reading or writing any NVRAM, backup or restore file, whatever the
     * flags.
     */
    @Override
    public boolean buildNVRAM(boolean isConstruct, File restoredFile, boolean toBackupfile, boolean readFromFsp, boolean ignoreTimeStamp) throws PIHscServerException {
        return false;
    }

    /**
     * Returns null rather than a save area, so a caller that uses the result must handle null.
     */
    @Override
    public PIHMCSaveArea buildNVRAMFromLocalCopy(File restoreFile, boolean writeToFSP, boolean writeToBackup) throws PIHscServerException {
        return null;
    }

    @Override
    public void cleanUp() throws PIHscServerException { }

    @Override
    public void clearAll() throws PIHscServerException { }

    @Override
    public void closeSaveAreaFile(short commit) throws PIHscServerException { }

    /**
     * Gives 0 for any pair of timestamps without reading them; decodeTime below likewise gives an
     * empty string.
     */
    @Override
    public int compareTime(byte[] time1, byte[] time2) {
        return 0;
    }

    /**
     * Returns 0 as the profile ID without storing anything, so a later getLPARProfile(0) still
     * yields an empty table.
     */
    @Override
    public int createLPARProfile(int partitionID, String name, Hashtable properties) throws PIHscServerException {
        return 0;
    }

    @Override
    public int createLPARProfile(int partitionID, String name, Hashtable properties, short commit) throws PIHscServerException {
        return 0;
    }

    @Override
    public int createSysProfile(String name, Hashtable properties) throws PIHscServerException {
        return 0;
    }

    @Override
    public String decodeTime(byte[] time) {
        return "";
    }

    @Override
    public void deleteLparProfileFromSysProfile(int sysProfID, int lparProfID) throws PIHscServerException { }

    @Override
    public void deleteProfilesAtPartition(int lparID) throws PIHscServerException { }

    @Override
    public boolean existInPartition(int lparID, Short profID) {
        return false;
    }

    /**
     * A fresh table or vector is made on each call, so a caller may fill the returned object
     * without affecting later calls.
     */
    @Override
    public Hashtable getActivatedLPARProfile(short partitionID) throws PIHscServerException {
        return new Hashtable(1);
    }

    @Override
    public Hashtable getActivatedSysProfile() throws PIHscServerException {
        return new Hashtable(1);
    }

    /**
     * Makes no hypervisor call: names are only those loaded at construction or set since.
     */
    @Override
    public String[] getAllPartitionNames() throws PIHscServerException {
        return getAllPartitionNamesFromCache();
    }

    @Override
    public String[] getAllPartitionNamesFromCache() {
        // Returns a shallow copy of the 1000-entry array, with null for undefined slots and for
        // index 0, which loading never fills; writing into the copy leaves the cached names
        // unchanged.
        return lpars.clone();
    }

    @Override
    public long[] getAllSharedProcPoolDataFrmCache() throws PIHscServerException {
        // A zero-length array, not null, so callers can loop over it safely.
        return new long[0];
    }

    @Override
    public HashMap getAllSharedProcPoolNames() throws PIHscServerException {
        return new HashMap();
    }

    @Override
    public Vector getAllSysProfiles() throws PIHscServerException {
        return new Vector(1);
    }

    @Override
    public Vector getAllSysProfilesFromCache() throws PIHscServerException {
        return new Vector(1);
    }

    @Override
    public Hashtable getDefaultLPARProfile(int partitionID) throws PIHscServerException {
        return new Hashtable();
    }

    @Override
    public Hashtable getDefaultSysProfile() throws PIHscServerException {
        return new Hashtable();
    }

    @Override
    public byte getFSPTemplateVersion(String fspVersion) {
        return 0;
    }

    @Override
    public boolean getFastActivation(int lparID) throws PIHscServerException {
        return false;
    }

    @Override
    public Hashtable getLPARProfile(int profileID) throws PIHscServerException {
        return new Hashtable();
    }

    @Override
    public Vector getLPARProfilesAtPartition(int partitionID) throws PIHscServerException {
        return new Vector(1);
    }

    @Override
    public Vector getLPARProfilesAtPartition(int partitionID, boolean callRebuild, boolean updateFSP) throws PIHscServerException {
        return new Vector(1);
    }

    @Override
    public Vector getLPARProfilesAtPartitionFromCache(int lparId) throws PIHscServerException {
        return new Vector(1);
    }

    @Override
    public long getLparMacAddrBase(int lparId) throws PIHscServerException {
        // Every partition reports a MAC address base of 0; setLparMacAddrBase below stores
        // nothing, so a set value is not read back.
        return 0;
    }

    @Override
    public int getNextProfileID() throws PIHscServerException {
        return 0;
    }

    @Override
    public void getNsetPip(int lparId, Hashtable lparProps) throws PIHscServerException { }

    @Override
    public void getNsetPip(int lparId, Hashtable lparProps, short commit) throws PIHscServerException { }

    @Override
    public Vector getPartitionInfo(int lparID) throws PIHscServerException {
        return new Vector(1);
    }

    @Override
    public Hashtable getPartitionInfoProfile(int lparID) throws PIHscServerException {
        return new Hashtable();
    }

    @Override
    public Hashtable getPartitionInfoProfileFromCache(int lparId) throws PIHscServerException {
        return new Hashtable();
    }

    @Override
    public String getPartitionName(int lparID) throws PIHscServerException {
    	// Indexes the array directly by partition ID: a loaded ID from 1 to 999 gives its name, an
    	// undefined slot gives null, and an ID below 0 or above 999 throws
    	// ArrayIndexOutOfBoundsException rather than PIHscServerException.
    	return lpars[lparID];
    }

    @Override
    public int getPartitionOsType(int lparId) {
        // Reports 1 for every partition ID without checking that the partition exists.
        return 1;
    }

    @Override
    public short getSharedProcPoolCount() {
        // Zero pools, consistent with the empty map from getAllSharedProcPoolNames.
        return 0;
    }

    @Override
    public String getSharedProcPoolName(UnsignedInt8 poolId) throws PIHscServerException {
        return "";
    }

    @Override
    public Hashtable getSysProfile(int profileID) throws PIHscServerException {
        return new Hashtable();
    }

    @Override
    public Vector getSystemCredentialInfo() throws PIHscServerException {
        return new Vector(1);
    }

    @Override
    public Hashtable getSystemInfoProfile(String sipSectionAttr, short idInSIPSection) throws PIHscServerException {
        return new Hashtable();
    }

    @Override
    public Hashtable getSystemInfoProfileFromCache(String sipSectionAttr, short idInSIPSection) throws PIHscServerException {
        return new Hashtable();
    }

    @Override
    public String getVirtEthernetMacAddrPrefix() throws PIHscServerException {
        return "";
    }

    @Override
    public void initialize() throws PIHscServerException { }

    @Override
    public boolean isAdditionalPIPData() {
        return false;
    }

    @Override
    public boolean isDuplicatedAtPartition(int lparSlot, String profileName) throws PIHscServerException {
        return false;
    }

    @Override
    public void migration() throws PIHscServerException { }

    @Override
    public void modifySysProfilesUsingLparID(int lparID) throws PIHscServerException { }

    /**
     * Opening always reports false and closeSaveAreaFile does nothing, so no file handle is ever
     * held.
     */
    @Override
    public boolean openSaveAreaFile(short openType, short writeAttribute, long startOffset, long length) throws PIHscServerException {
        return false;
    }

    @Override
    public PIHMCSaveArea priorityRestore(File mirrorFile, File backupFile, int priority, FspLockHelper fspLockHelper) throws PIHscServerException {
        // Ignores both files and the priority and hands back this same object, so the caller keeps
        // the names already loaded.
        return this;
    }

    @Override
    public boolean rebuildNVRAM(String fspVersion, FspLockHelper fspLockHelper) throws PIHscServerException {
        return false;
    }

    /**
     * Names are not refreshed from the hypervisor here; only construction loads them.
     */
    @Override
    public void reload(FspLockHelper fspLockHelper) throws PIHscServerException { }

    /**
     * The cached name is not cleared, so getPartitionName still returns the removed partition's
     * old name.
     */
    @Override
    public void removeLPARFromSaveArea(int lparID, int profileID, String lparName) throws PIHscServerException { }

    @Override
    public void removeLPARFromSaveArea(int lparID, int profileID, String lparName, short commit) throws PIHscServerException { }

    @Override
    public void removeLPARProfile(int profileID) throws PIHscServerException { }

    @Override
    public void removeLPARProfile(int profileID, short commit) throws PIHscServerException { }

    @Override
    public void removePartitionInfoProfile(int lparID) throws PIHscServerException { }

    @Override
    public void removeSysProfile(int profileID) throws PIHscServerException { }

    @Override
    public void removeSysProfile(int profileID, short commit) throws PIHscServerException { }

    @Override
    public void saveLPARProfile(String oldName, int profileID, Hashtable properties, String newName) throws PIHscServerException { }

    @Override
    public void saveLparProfileIfSameVersion(String oldName, int profileID, Hashtable properties, String newName) throws PIHscServerException { }

    @Override
    public Hashtable saveNgetLparProfile(String oldProfName, int profileId, Hashtable properties, String newProfName) throws PIHscServerException {
        return new Hashtable();
    }

    @Override
    public void saveSysProfile(String oldName, int profileID, Hashtable properties, String newName) throws PIHscServerException { }

    @Override
    public void saveSysProfile(int profileID, Hashtable properties, String newName) throws PIHscServerException { }

    @Override
    public void setActivatedLPARProfile(int partitionID, int profileID) throws PIHscServerException { }

    @Override
    public void setActivatedLPARProfile(int partitionID, int profileID, short commit) throws PIHscServerException { }

    @Override
    public void setAdditionalPIPData(boolean additionalPIPData) { }

    @Override
    public void setDefaultLPARProfile(int partitionID, int profileID) throws PIHscServerException { }

    @Override
    public void setDefaultLPARProfile(int partitionID, int profileID, short commit) throws PIHscServerException { }

    @Override
    public void setFastActivation(int lparID, boolean setting) throws PIHscServerException { }

    @Override
    public void setLparGetPipRmPip(int lparID, String lparName, short osType) throws PIHscServerException { }

    @Override
    public void setLparGetPipRmPip(int lparID, String lparName, short osType, short commit) throws PIHscServerException { }

    @Override
    public void setLparMacAddrBase(int lparId, long macAddrBase) throws PIHscServerException { }

    @Override
    public void setMultiplePartitionInfoProfiles(Hashtable properties) throws PIHscServerException { }

    /**
     * The name passed here is not stored; only setPartitionName updates the table.
     */
    @Override
    public void setPartitionInfo(int lparID, String lparName, short osType) throws PIHscServerException { }

    @Override
    public void setPartitionInfoProfile(int lparID, Hashtable properties) throws PIHscServerException { }

    @Override
    public void setPartitionInfoProfile(int lparID, Hashtable properties, short commit) throws PIHscServerException { }

    @Override
    public void setPartitionName(int lparID, String lparName) throws PIHscServerException {
        // The only mutator that changes state: it overwrites the entry in place, with the same
        // bounds as getPartitionName, and stores a null name as given.
        lpars[lparID] = lparName;
    }

    @Override
    public void setSharedProcPoolName(UnsignedInt8 poolId, String poolName) throws PIHscServerException { }

    @Override
    public void setSysProfileUserDefName(int profileID, String newName) throws PIHscServerException { }

    /**
     * The user ID and password are discarded; getSystemCredentialInfo keeps returning an empty
     * vector.
     */
    @Override
    public void setSystemCredentialInfo(String sysCredentialUserID, String sysCredentialPassword) throws PIHscServerException { }

    @Override
    public void setSystemInfoProfile(Hashtable properties) throws PIHscServerException { }

    @Override
    public void setVirtEthernetMacAddrPrefix(String macAddrPrefix) throws PIHscServerException { }

    /**
     * Fetches the whole slot state array in one call, then makes one name request per defined
     * slot, so the number of hypervisor calls grows with the number of defined partitions.
     */
    private void loadLparsFromPhyp(OmCecMgr cecMgr) {
        HMCLogger.log("PseudoSaveArea.loadLparsFromPhyp(): Enter");

        FSPCmdMgr cmdMgr = cecMgr.getCmdMgr();
        // The helper wraps the CEC manager's command manager and is used only within this load.
        FspCmdHelper cmdHelper = new FspCmdHelper(cmdMgr);

    	try{
    		UnsignedInt8[] lparStates = cmdHelper.getAllLparSlotDefinitionStatesV2(0);
    		HMCLogger.log("PseudoSaveArea.loadLparsFromPhyp(): lparStates.length=" + lparStates.length);
    		for(int i=0; i<lparStates.length; i++){
    			// a non-zero state marks a defined LPAR slot
    			if(lparStates[i].byteValue() != 0){
    				// Slot i of the state array is partition ID i+1: for example, a non-zero state
    				// at index 0 fetches the name of ID 1, and a non-zero state at index 4 fetches
    				// ID 5.
    				UnsignedInt16 lparId = new UnsignedInt16(i+1);
    	    		String lparName = cmdHelper.getLparUserDefName(lparId);
    	    		// Array position equals partition ID, which is how getPartitionName and
    	    		// setPartitionName find the entry.
    	    		lpars[lparId.intValue()] = lparName;
    	    		HMCLogger.log("PseudoSaveArea.loadLparsFromPhyp(): adding LPAR (" + lparId + ", " + lparName + ")");
            	}
    		}
    	}catch(Exception e){
    		// Any exception ends the loop; names stored so far are kept and the rest stay null. It
    		// is logged and printed, not rethrown, so construction still succeeds.
    		HMCLogger.log("PseudoSaveArea.loadLparsFromPhyp(): Exception: " + e);
            e.printStackTrace();
    	}
		HMCLogger.log("PseudoSaveArea.loadLparsFromPhyp(): lpars=" + lpars);
	}

    /**
     * Name table indexed by partition ID, sized for IDs 0 to 999, with every entry starting null.
     * Java runs this initializer before any constructor body, so the table exists when
     * loadLparsFromPhyp runs even though it is declared last.
     */
    private String[] lpars = new String[1000];

}
