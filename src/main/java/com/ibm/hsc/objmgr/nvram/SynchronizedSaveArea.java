/*
 * Wraps another SaveAreaInterface implementation so that every interface call runs while holding
 * the monitor of this wrapper object. Each method is declared synchronized, forwards its arguments
 * unchanged to the wrapped instance, and returns that instance's result or exception as is. The
 * only shared state is the reference to the wrapped object, so all serialization comes from the
 * wrapper's own monitor. Callers that need several calls to act as one unit must hold that monitor
 * themselves across the whole sequence.
 */
package com.ibm.hsc.objmgr.nvram;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Implements the same interface it wraps, so callers can swap it in wherever a SaveAreaInterface
 * is expected. Because every method is a synchronized instance method, all of them lock the same
 * monitor, which is this wrapper object. Two threads holding the same wrapper therefore never run
 * delegated calls at the same time. Threads that reach the wrapped object by another path are not
 * held back by this monitor.
 */
public class SynchronizedSaveArea implements SaveAreaInterface {
    /**
     * Target of every forwarded call. It is assigned only in the constructor and never changed
     * afterwards, and no method replaces it.
     */
    private SaveAreaInterface unsafeSaveArea = null;
    
    /**
     * Stores the given reference without any check. If null is passed, construction still
     * succeeds, and the first forwarded call then fails with a NullPointerException inside the
     * synchronized method. Once the monitor is released, the next caller can proceed.
     */
    public SynchronizedSaveArea(SaveAreaInterface unsafeSaveArea) {
        this.unsafeSaveArea = unsafeSaveArea;
    }
    
    /**
     * Forwards all three arguments unchanged. The wrapper puts no limit on the slot number or the
     * profile name, and checking them is left to the wrapped object.
     */
    public synchronized boolean _isDuplicatedAtPartition(int lparSlot, String profileName, boolean buildNVRAM) throws PIHscServerException {
    	return unsafeSaveArea._isDuplicatedAtPartition(lparSlot, profileName, buildNVRAM);
    }

    /**
     * The _migrateSection0 to _migrateSection5 methods each take the monitor separately. Running
     * them one after another as a single migration step therefore needs the caller to synchronize
     * on this wrapper around the whole run.
     */
    public synchronized void _migrateSection0(PIHMCSaveArea newData) {
    	unsafeSaveArea._migrateSection0(newData);
    }

    public synchronized void _migrateSection1(PIHMCSaveArea newData) {
    	unsafeSaveArea._migrateSection1(newData);
    }
    
    public synchronized void _migrateSection2(PIHMCSaveArea newData) {
    	unsafeSaveArea._migrateSection2(newData);
    }
    
    public synchronized void _migrateSection3(PIHMCSaveArea newData) {
    	unsafeSaveArea._migrateSection3(newData);
    }

    public synchronized void _migrateSection4(PIHMCSaveArea newData) {
    	unsafeSaveArea._migrateSection4(newData);
    }
    
    /**
     * Unlike the other section migrations, this one declares PIHscServerException. If it throws,
     * the exception passes through unchanged and the monitor is released as the method exits.
     */
    public synchronized void _migrateSection5(PIHMCSaveArea newData) throws PIHscServerException {
    	unsafeSaveArea._migrateSection5(newData);
    }
    
    public synchronized void addLparProfileToSysProfile(int sysProfileId, int lparProfileId) throws PIHscServerException {
    	unsafeSaveArea.addLparProfileToSysProfile(sysProfileId, lparProfileId);
    }
    
    /**
     * The monitor stays held for the whole delegated build, including any file or FSP reads the
     * wrapped object performs. During that time every other method of this wrapper waits, even
     * read-only ones.
     */
    public synchronized boolean buildNVRAM(boolean allowDeleteIfNVRAMExist, File restoreFile, boolean readItFromBackup, boolean readItFromFsp, boolean actByBackupImage) throws PIHscServerException {
    	return unsafeSaveArea.buildNVRAM(allowDeleteIfNVRAMExist, restoreFile, readItFromBackup, readItFromFsp, actByBackupImage);
    }
    
    /**
     * The result object comes straight from the wrapped call, and the wrapper adds no copy of it.
     */
    public synchronized PIHMCSaveArea buildNVRAMFromLocalCopy(File ASMImageFile, boolean isActivate, boolean calledFromDRC) throws PIHscServerException {
    	return unsafeSaveArea.buildNVRAMFromLocalCopy(ASMImageFile, isActivate, calledFromDRC);
    }
    
    /**
     * Shares the same monitor as initialize and reload, so a cleanup cannot interleave with them
     * when all three calls go through this wrapper.
     */
    public synchronized void cleanUp() throws PIHscServerException {
    	unsafeSaveArea.cleanUp();
    }
    
    public synchronized void clearAll() throws PIHscServerException {
    	unsafeSaveArea.clearAll();
    }
    
    /**
     * Opening and closing the save area file are separate calls, and the monitor is released
     * between them. To keep another thread's operations out of the interval between
     * openSaveAreaFile and closeSaveAreaFile, hold the monitor of this wrapper across the whole
     * pair.
     */
    public synchronized void closeSaveAreaFile(short writeAttribute) throws PIHscServerException {
    	unsafeSaveArea.closeSaveAreaFile(writeAttribute);
    }
    
    /**
     * Operates only on its two byte arrays, yet it still locks the shared monitor. Each comparison
     * therefore waits for any long-running build or restore in progress on this wrapper.
     */
    public synchronized int compareTime(byte t1[], byte t2[]) {
        return unsafeSaveArea.compareTime(t1, t2);
    }
    
    /**
     * The overloads with and without writeAttribute both lock the same monitor. Choosing one over
     * the other changes only what the wrapped object receives, not how calls are ordered.
     */
    public synchronized int createLPARProfile(int partitionID, String operId, Hashtable properties) throws PIHscServerException {
        return unsafeSaveArea.createLPARProfile(partitionID, operId, properties);
    }
    
    /**
     * writeAttribute is passed through untouched. Its meaning is decided entirely by the wrapped
     * object.
     */
    public synchronized int createLPARProfile(int partitionID, String operId, Hashtable properties, short writeAttribute) throws PIHscServerException {
        return unsafeSaveArea.createLPARProfile(partitionID, operId, properties, writeAttribute);
    }
    
    public synchronized int createSysProfile(String operId, Hashtable properties) throws PIHscServerException {
        return unsafeSaveArea.createSysProfile(operId, properties);
    }
    
    public synchronized String decodeTime(byte t[]) {
        return unsafeSaveArea.decodeTime(t);
    }
    
    public synchronized void deleteLparProfileFromSysProfile(int sysProfileId, int lparProfileId) throws PIHscServerException {
    	unsafeSaveArea.deleteLparProfileFromSysProfile(sysProfileId, lparProfileId);
    }
    
    public synchronized void deleteProfilesAtPartition(int lparSlot) throws PIHscServerException {
    	unsafeSaveArea.deleteProfilesAtPartition(lparSlot);
    }
    
    public synchronized boolean existInPartition(int lparSlot, Short lparProfileId) {
    	return unsafeSaveArea.existInPartition(lparSlot, lparProfileId);
    }
    
    /**
     * The returned Hashtable is handed back exactly as the wrapped object produced it. Any
     * iteration or modification by the caller happens after the monitor is released, so this
     * wrapper gives that work no protection.
     */
    public synchronized Hashtable getActivatedLPARProfile(short partitionID) throws PIHscServerException {
        return unsafeSaveArea.getActivatedLPARProfile(partitionID);
    }
    
    public synchronized Hashtable getActivatedSysProfile() throws PIHscServerException {
        return unsafeSaveArea.getActivatedSysProfile();
    }
    
    public synchronized String[] getAllPartitionNames() throws PIHscServerException {
        return unsafeSaveArea.getAllPartitionNames();
    }
    
    /**
     * The cache-reading variants are serialized just like the ones without FromCache, so reading
     * from a cache does not avoid waiting on the monitor.
     */
    public synchronized String[] getAllPartitionNamesFromCache() {
        return unsafeSaveArea.getAllPartitionNamesFromCache();
    }
    
    /**
     * The long array is returned as received from the wrapped call. The caller sees whatever
     * length and contents that call produced.
     */
    public synchronized long[] getAllSharedProcPoolDataFrmCache() throws PIHscServerException {
        return unsafeSaveArea.getAllSharedProcPoolDataFrmCache();
    }
    
    public synchronized HashMap getAllSharedProcPoolNames() throws PIHscServerException {
        return unsafeSaveArea.getAllSharedProcPoolNames();
    }
    
    public synchronized Vector getAllSysProfiles() throws PIHscServerException {
        return unsafeSaveArea.getAllSysProfiles();
    }
    
    public synchronized Vector getAllSysProfilesFromCache() throws PIHscServerException {
        return unsafeSaveArea.getAllSysProfilesFromCache();
    }
    
    public synchronized Hashtable getDefaultLPARProfile(int partitionID) throws PIHscServerException {
        return unsafeSaveArea.getDefaultLPARProfile(partitionID);
    }
    
    public synchronized Hashtable getDefaultSysProfile() throws PIHscServerException {
        return unsafeSaveArea.getDefaultSysProfile();
    }
    
    public synchronized byte getFSPTemplateVersion(String fspVersionStr) {
        return unsafeSaveArea.getFSPTemplateVersion(fspVersionStr);
    }
    
    public synchronized boolean getFastActivation(int partitionID) throws PIHscServerException {
        return unsafeSaveArea.getFastActivation(partitionID);
    }
    
    public synchronized Hashtable getLPARProfile(int lparProfileId) throws PIHscServerException {
        return unsafeSaveArea.getLPARProfile(lparProfileId);
    }
    
    public synchronized java.util.Vector getLPARProfilesAtPartition(int lparSlot) throws PIHscServerException {
        return unsafeSaveArea.getLPARProfilesAtPartition(lparSlot);
    }
    
    public synchronized java.util.Vector getLPARProfilesAtPartition(int lparSlot,boolean getProfileProperties, boolean getActivatedDefaultOnly) throws PIHscServerException {
        return unsafeSaveArea.getLPARProfilesAtPartition(lparSlot, getProfileProperties, getActivatedDefaultOnly);
    }
    
    public synchronized Vector getLPARProfilesAtPartitionFromCache(int partitionId) throws PIHscServerException {
        return unsafeSaveArea.getLPARProfilesAtPartitionFromCache(partitionId);
    }
    
    public synchronized long getLparMacAddrBase(int partitionID) throws PIHscServerException {
        return unsafeSaveArea.getLparMacAddrBase(partitionID);
    }
    
    /**
     * Obtaining an id here and then using it in a create call takes two separate monitor
     * acquisitions. Another thread can run in between unless the caller holds this wrapper's
     * monitor across both calls.
     */
    public synchronized int getNextProfileID() throws PIHscServerException {
        return unsafeSaveArea.getNextProfileID();
    }
    
    /**
     * The Hashtable argument is passed by reference. Any entries the wrapped object fills in are
     * visible to the caller once this returns, and the wrapper adds no further synchronization on
     * the table itself.
     */
    public synchronized void getNsetPip(int partitionID, Hashtable htGetPipData) throws PIHscServerException {
    	unsafeSaveArea.getNsetPip(partitionID, htGetPipData);
    }
    
	/**
	 * Same forwarding as the two-argument overload, with writeAttribute added and passed through
	 * unchanged.
	 */
	public synchronized void getNsetPip(int partitionID, Hashtable htGetPipData, short writeAttribute) throws PIHscServerException {
		unsafeSaveArea.getNsetPip(partitionID, htGetPipData, writeAttribute);
	}
    
    public synchronized Vector getPartitionInfo(int partitionID) throws PIHscServerException {
        return unsafeSaveArea.getPartitionInfo(partitionID);
    }
    
    public synchronized Hashtable getPartitionInfoProfile(int partitionID) throws PIHscServerException {
        return unsafeSaveArea.getPartitionInfoProfile(partitionID);
    }
    
    public synchronized Hashtable getPartitionInfoProfileFromCache(int partitionId) throws PIHscServerException {
        return unsafeSaveArea.getPartitionInfoProfileFromCache(partitionId);
    }
    
    public synchronized String getPartitionName(int partitionID) throws PIHscServerException {
        return unsafeSaveArea.getPartitionName(partitionID);
    }
    
    public synchronized int getPartitionOsType(int partitionId) {
        return unsafeSaveArea.getPartitionOsType(partitionId);
    }
    
    public synchronized short getSharedProcPoolCount() {
        return unsafeSaveArea.getSharedProcPoolCount();
    }
    
    public synchronized String getSharedProcPoolName(UnsignedInt8 poolId) throws PIHscServerException {
        return unsafeSaveArea.getSharedProcPoolName(poolId);
    }
    
    public synchronized Hashtable getSysProfile(int sysProfileId) throws PIHscServerException {
        return unsafeSaveArea.getSysProfile(sysProfileId);
    }
    
    public synchronized Vector getSystemCredentialInfo() throws PIHscServerException {
        return unsafeSaveArea.getSystemCredentialInfo();
    }
    
    public synchronized Hashtable getSystemInfoProfile(String whichSIPSection, short sipSectionID) throws PIHscServerException {
        return unsafeSaveArea.getSystemInfoProfile(whichSIPSection, sipSectionID);
    }
    
    public synchronized Hashtable getSystemInfoProfileFromCache(String whichSIPSection, short sipSectionID) throws PIHscServerException {
        return unsafeSaveArea.getSystemInfoProfileFromCache(whichSIPSection, sipSectionID);
    }
    
    public synchronized String getVirtEthernetMacAddrPrefix() throws PIHscServerException {
        return unsafeSaveArea.getVirtEthernetMacAddrPrefix();
    }
    
    /**
     * Forwards to initialize on the wrapped object. The monitor only serializes calls; it does not
     * check or enforce that initialize runs before the other methods.
     */
    public synchronized void initialize() throws PIHscServerException {
    	unsafeSaveArea.initialize();
    }
    
    public synchronized boolean isAdditionalPIPData() {
        return unsafeSaveArea.isAdditionalPIPData();
    }
    
    public synchronized boolean isDuplicatedAtPartition(int lparSlot, String profileName) throws PIHscServerException {
        return unsafeSaveArea.isDuplicatedAtPartition(lparSlot, profileName);
    }
    
    /**
     * Held for the full duration of the delegated migration, so no other call through this wrapper
     * can observe partly migrated state in between.
     */
    public synchronized void migration() throws PIHscServerException {
    	unsafeSaveArea.migration();
    }
    
    public synchronized void modifySysProfilesUsingLparID(int lparSlot) throws PIHscServerException {
    	unsafeSaveArea.modifySysProfilesUsingLparID(lparSlot);
    }
    
    /**
     * The offset, length and mode values are forwarded untouched. The wrapper checks neither their
     * ranges nor whether a file is already open.
     */
    public synchronized boolean openSaveAreaFile(short openType, short readMode, long startAddress, long totalBytes) throws PIHscServerException {
        return unsafeSaveArea.openSaveAreaFile(openType, readMode, startAddress, totalBytes);
    }
    
    /**
     * This wrapper's monitor is acquired before the delegated call can use lockHelper. Any lock
     * obtained through the helper is therefore taken while this monitor is already held.
     */
    public synchronized PIHMCSaveArea priorityRestore(File mirrorFile, File imageFile, int backupCount, FspLockHelper lockHelper) throws PIHscServerException {
        return unsafeSaveArea.priorityRestore(mirrorFile, imageFile, backupCount, lockHelper);
    }
    
    /**
     * As with priorityRestore, the FSP lock helper is used only inside the wrapped call, while
     * this wrapper's monitor is held.
     */
    public synchronized boolean rebuildNVRAM(String fspVersion, FspLockHelper lockHelper) throws PIHscServerException {
        return unsafeSaveArea.rebuildNVRAM(fspVersion, lockHelper);
    }
    
    /**
     * The same lockHelper passing as the two methods above, with this wrapper's monitor held
     * throughout the reload.
     */
    public synchronized void reload(FspLockHelper lockHelper) throws PIHscServerException {
    	unsafeSaveArea.reload(lockHelper);
    }
    
    /**
     * Both removeLPARFromSaveArea overloads forward the slot, the profile id and dddName
     * unchanged. The wrapper adds no check that the profile belongs to that slot.
     */
    public synchronized void removeLPARFromSaveArea(int lparSlot, int profileId, String dddName) throws PIHscServerException {
    	unsafeSaveArea.removeLPARFromSaveArea(lparSlot, profileId, dddName);
    }
    
    public synchronized void removeLPARFromSaveArea(int lparSlot, int profileId, String dddName, short writeAttribute) throws PIHscServerException {
    	unsafeSaveArea.removeLPARFromSaveArea(lparSlot, profileId, dddName, writeAttribute);
    }
    
    public synchronized void removeLPARProfile(int lparProfileId) throws PIHscServerException {
    	unsafeSaveArea.removeLPARProfile(lparProfileId);
    }
    
    public synchronized void removeLPARProfile(int lparProfileId, short writeAttribute) throws PIHscServerException {
    	unsafeSaveArea.removeLPARProfile(lparProfileId, writeAttribute);
    }
    
    public synchronized void removePartitionInfoProfile(int lparSlot) throws PIHscServerException {
    	unsafeSaveArea.removePartitionInfoProfile(lparSlot);
    }
    
    public synchronized void removeSysProfile(int sysProfileId) throws PIHscServerException {
    	unsafeSaveArea.removeSysProfile(sysProfileId);
    }
    
    public synchronized void removeSysProfile(int sysProfileId, short writeAttribute) throws PIHscServerException {
    	unsafeSaveArea.removeSysProfile(sysProfileId, writeAttribute);
    }
    
    /**
     * Both operId and newOperId go to the wrapped object as given. Any renaming it performs
     * happens inside this single locked call.
     */
    public synchronized void saveLPARProfile(String operId, int lparProfileId, Hashtable properties, String newOperId) throws PIHscServerException {
    	unsafeSaveArea.saveLPARProfile(operId, lparProfileId, properties, newOperId);
    }
    
    public synchronized void saveLparProfileIfSameVersion(String lparName, int lparProfileId, Hashtable properties, String UserDefName) throws PIHscServerException {
    	unsafeSaveArea.saveLparProfileIfSameVersion(lparName, lparProfileId, properties, UserDefName);
    }
    
    /**
     * Saves and reads back within one monitor hold. No other call through this wrapper can change
     * the profile between the save and the returned properties.
     */
    public synchronized Hashtable saveNgetLparProfile(String lparName, int lparProfileId, Hashtable properties, String UserDefName) throws PIHscServerException {
        return unsafeSaveArea.saveNgetLparProfile(lparName, lparProfileId, properties, UserDefName);
    }
    
    public synchronized void saveSysProfile(String operId, int sysProfileId, Hashtable properties, String newSysName) throws PIHscServerException {
    	unsafeSaveArea.saveSysProfile(operId, sysProfileId, properties, newSysName);
    }
    
    public synchronized void saveSysProfile(int sysProfileId, Hashtable properties, String newSysName) throws PIHscServerException {
    	unsafeSaveArea.saveSysProfile(sysProfileId, properties, newSysName);
    }
    
    /**
     * Setting the activated profile and setting the default profile are independent locked calls.
     * Updating both together without another thread in between requires holding the wrapper's
     * monitor around the pair.
     */
    public synchronized void setActivatedLPARProfile(int lparSlot, int lparProfileId) throws PIHscServerException {
    	unsafeSaveArea.setActivatedLPARProfile(lparSlot, lparProfileId);
    }
    
    public synchronized void setActivatedLPARProfile(int lparSlot, int lparProfileId, short writeAttribute) throws PIHscServerException {
    	unsafeSaveArea.setActivatedLPARProfile(lparSlot, lparProfileId, writeAttribute);
    }
    
    /**
     * Reads and writes of the flag through isAdditionalPIPData and this setter both go through the
     * monitor. A value set here is therefore seen by a later isAdditionalPIPData call made on this
     * wrapper.
     */
    public synchronized void setAdditionalPIPData(boolean addPIPData) {
    	unsafeSaveArea.setAdditionalPIPData(addPIPData);
    }
    
    public synchronized void setDefaultLPARProfile(int lparSlot, int lparProfileId) throws PIHscServerException {
    	unsafeSaveArea.setDefaultLPARProfile(lparSlot, lparProfileId);
    }
    
    public synchronized void setDefaultLPARProfile(int lparSlot, int lparProfileId, short writeAttribute) throws PIHscServerException {
    	unsafeSaveArea.setDefaultLPARProfile(lparSlot, lparProfileId, writeAttribute);
    }
    
    public synchronized void setFastActivation(int partitionID, boolean isFastActivate) throws PIHscServerException {
    	unsafeSaveArea.setFastActivation(partitionID, isFastActivate);
    }
    
    public synchronized void setLparGetPipRmPip(int lparSlot, String appFingerPrint, short osType) throws PIHscServerException {
    	unsafeSaveArea.setLparGetPipRmPip(lparSlot, appFingerPrint, osType);
    }
    
    public synchronized void setLparGetPipRmPip(int lparSlot, String appFingerPrint, short osType, short writeAttribute) throws PIHscServerException {
    	unsafeSaveArea.setLparGetPipRmPip(lparSlot, appFingerPrint, osType, writeAttribute);
    }
    
    public synchronized void setLparMacAddrBase(int lparSlot, long macAddrBase) throws PIHscServerException {
    	unsafeSaveArea.setLparMacAddrBase(lparSlot, macAddrBase);
    }
    
    /**
     * The whole table of partition info profiles is handed over in one locked call. Entries from
     * one call are never interleaved with another thread's set call made through this wrapper.
     */
    public synchronized void setMultiplePartitionInfoProfiles(Hashtable htPartitionInfos) throws PIHscServerException {
    	unsafeSaveArea.setMultiplePartitionInfoProfiles(htPartitionInfos);
    }
    
    public synchronized void setPartitionInfo(int lparSlot, String appFingerPrint, short osType) throws PIHscServerException {
    	unsafeSaveArea.setPartitionInfo(lparSlot, appFingerPrint, osType);
    }
    
    public synchronized void setPartitionInfoProfile(int lparSlot, Hashtable partitionInfoProps) throws PIHscServerException {
    	unsafeSaveArea.setPartitionInfoProfile(lparSlot, partitionInfoProps);
    }
    
    public synchronized void setPartitionInfoProfile(int lparSlot, Hashtable partitionInfoProps, short writeAttribute) throws PIHscServerException {
    	unsafeSaveArea.setPartitionInfoProfile(lparSlot, partitionInfoProps, writeAttribute);
    }
    
    public synchronized void setPartitionName(int lparSlot, String lparName) throws PIHscServerException {
    	unsafeSaveArea.setPartitionName(lparSlot, lparName);
    }
    
    public synchronized void setSharedProcPoolName(UnsignedInt8 poolId, String poolName) throws PIHscServerException {
    	unsafeSaveArea.setSharedProcPoolName(poolId, poolName);
    }
    
    public synchronized void setSysProfileUserDefName(int sysProfileId, String newSysName) throws PIHscServerException {
    	unsafeSaveArea.setSysProfileUserDefName(sysProfileId, newSysName);
    }
    
    /**
     * userId and pwd are forwarded as given. The wrapper neither stores nor alters them.
     */
    public synchronized void setSystemCredentialInfo(String userId, String pwd) throws PIHscServerException {
    	unsafeSaveArea.setSystemCredentialInfo(userId, pwd);
    }
    
    public synchronized void setSystemInfoProfile(Hashtable props) throws PIHscServerException {
    	unsafeSaveArea.setSystemInfoProfile(props);
    }
    
    /**
     * Last forwarded setter. Like every method here, it holds the monitor only for the length of
     * the delegated call.
     */
    public synchronized void setVirtEthernetMacAddrPrefix(String macAddrPrefix) throws PIHscServerException {
    	unsafeSaveArea.setVirtEthernetMacAddrPrefix(macAddrPrefix);
    }
}
