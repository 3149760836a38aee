package com.ibm.hsc.objmgr.nvram;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The calls on a managed system's save area (its partition, partition profile and system profile
 * records kept by the service processor), as PIHMCSaveArea makes them and SynchronizedSaveArea
 * serializes them.
 */
public interface SaveAreaInterface {
    boolean _isDuplicatedAtPartition(int lparSlot, String profileName, boolean buildNVRAM) throws PIHscServerException;
    void _migrateSection0(PIHMCSaveArea newData);
    void _migrateSection1(PIHMCSaveArea newData);
    void _migrateSection2(PIHMCSaveArea newData);
    void _migrateSection3(PIHMCSaveArea newData);
    void _migrateSection4(PIHMCSaveArea newData);
    void _migrateSection5(PIHMCSaveArea newData) throws PIHscServerException;
    void addLparProfileToSysProfile(int sysProfileId, int lparProfileId) throws PIHscServerException;
    boolean buildNVRAM(boolean allowDeleteIfNVRAMExist, File restoreFile, boolean readItFromBackup, boolean readItFromFsp, boolean actByBackupImage) throws PIHscServerException;
    PIHMCSaveArea buildNVRAMFromLocalCopy(File ASMImageFile, boolean isActivate, boolean calledFromDRC) throws PIHscServerException;
    void cleanUp() throws PIHscServerException;
    void clearAll() throws PIHscServerException;
    void closeSaveAreaFile(short writeAttribute) throws PIHscServerException;
    int compareTime(byte t1[], byte t2[]);
    int createLPARProfile(int partitionID, String operId, Hashtable properties) throws PIHscServerException;
    int createLPARProfile(int partitionID, String operId, Hashtable properties, short writeAttribute) throws PIHscServerException;
    int createSysProfile(String operId, Hashtable properties) throws PIHscServerException;
    String decodeTime(byte t[]);
    void deleteLparProfileFromSysProfile(int sysProfileId, int lparProfileId) throws PIHscServerException;
    void deleteProfilesAtPartition(int lparSlot) throws PIHscServerException;
    boolean existInPartition(int lparSlot, Short lparProfileId);
    Hashtable getActivatedLPARProfile(short partitionID) throws PIHscServerException;
    Hashtable getActivatedSysProfile() throws PIHscServerException;
    String[] getAllPartitionNames() throws PIHscServerException;
    String[] getAllPartitionNamesFromCache();
    long[] getAllSharedProcPoolDataFrmCache() throws PIHscServerException;
    HashMap getAllSharedProcPoolNames() throws PIHscServerException;
    Vector getAllSysProfiles() throws PIHscServerException;
    Vector getAllSysProfilesFromCache() throws PIHscServerException;
    Hashtable getDefaultLPARProfile(int partitionID) throws PIHscServerException;
    Hashtable getDefaultSysProfile() throws PIHscServerException;
    byte getFSPTemplateVersion(String fspVersionStr);
    boolean getFastActivation(int partitionID) throws PIHscServerException;
    Hashtable getLPARProfile(int lparProfileId) throws PIHscServerException;
    java.util.Vector getLPARProfilesAtPartition(int lparSlot) throws PIHscServerException;
    java.util.Vector getLPARProfilesAtPartition(int lparSlot,boolean getProfileProperties, boolean getActivatedDefaultOnly) throws PIHscServerException;
    Vector getLPARProfilesAtPartitionFromCache(int partitionId) throws PIHscServerException;
    long getLparMacAddrBase(int partitionID) throws PIHscServerException;
    int getNextProfileID() throws PIHscServerException;
    void getNsetPip(int partitionID, Hashtable htGetPipData) throws PIHscServerException;
    void getNsetPip(int partitionID, Hashtable htGetPipData, short writeAttribute) throws PIHscServerException;
    Vector getPartitionInfo(int partitionID) throws PIHscServerException;
    Hashtable getPartitionInfoProfile(int partitionID) throws PIHscServerException;
    Hashtable getPartitionInfoProfileFromCache(int partitionId) throws PIHscServerException;
    String getPartitionName(int partitionID) throws PIHscServerException;
    int getPartitionOsType(int partitionId);
    short getSharedProcPoolCount();
    String getSharedProcPoolName(UnsignedInt8 poolId) throws PIHscServerException;
    Hashtable getSysProfile(int sysProfileId) throws PIHscServerException;
    Vector getSystemCredentialInfo() throws PIHscServerException;
    Hashtable getSystemInfoProfile(String whichSIPSection, short sipSectionID) throws PIHscServerException;
    Hashtable getSystemInfoProfileFromCache(String whichSIPSection, short sipSectionID) throws PIHscServerException;
    String getVirtEthernetMacAddrPrefix() throws PIHscServerException;
    void initialize() throws PIHscServerException;
    boolean isAdditionalPIPData();
    boolean isDuplicatedAtPartition(int lparSlot, String profileName) throws PIHscServerException;
    void migration() throws PIHscServerException;
    void modifySysProfilesUsingLparID(int lparSlot) throws PIHscServerException;
    boolean openSaveAreaFile(short openType, short readMode, long startAddress, long totalBytes) throws PIHscServerException;
    PIHMCSaveArea priorityRestore(File mirrorFile, File imageFile, int backupCount, FspLockHelper lockHelper) throws PIHscServerException;
    boolean rebuildNVRAM(String fspVersion, FspLockHelper lockHelper) throws PIHscServerException;
    void reload(FspLockHelper lockHelper) throws PIHscServerException;
    void removeLPARFromSaveArea(int lparSlot, int profileId, String dddName) throws PIHscServerException;
    void removeLPARFromSaveArea(int lparSlot, int profileId, String dddName, short writeAttribute) throws PIHscServerException;
    void removeLPARProfile(int lparProfileId) throws PIHscServerException;
    void removeLPARProfile(int lparProfileId, short writeAttribute) throws PIHscServerException;
    void removePartitionInfoProfile(int lparSlot) throws PIHscServerException;
    void removeSysProfile(int sysProfileId) throws PIHscServerException;
    void removeSysProfile(int sysProfileId, short writeAttribute) throws PIHscServerException;
    void saveLPARProfile(String operId, int lparProfileId, Hashtable properties, String newOperId) throws PIHscServerException;
    void saveLparProfileIfSameVersion(String lparName, int lparProfileId, Hashtable properties, String UserDefName) throws PIHscServerException;
    Hashtable saveNgetLparProfile(String lparName, int lparProfileId, Hashtable properties, String UserDefName) throws PIHscServerException;
    void saveSysProfile(String operId, int sysProfileId, Hashtable properties, String newSysName) throws PIHscServerException;
    void saveSysProfile(int sysProfileId, Hashtable properties, String newSysName) throws PIHscServerException;
    void setActivatedLPARProfile(int lparSlot, int lparProfileId) throws PIHscServerException;
    void setActivatedLPARProfile(int lparSlot, int lparProfileId, short writeAttribute) throws PIHscServerException;
    void setAdditionalPIPData(boolean addPIPData);
    void setDefaultLPARProfile(int lparSlot, int lparProfileId) throws PIHscServerException;
    void setDefaultLPARProfile(int lparSlot, int lparProfileId, short writeAttribute) throws PIHscServerException;
    void setFastActivation(int partitionID, boolean isFastActivate) throws PIHscServerException;
    void setLparGetPipRmPip(int lparSlot, String appFingerPrint, short osType) throws PIHscServerException;
    void setLparGetPipRmPip(int lparSlot, String appFingerPrint, short osType, short writeAttribute) throws PIHscServerException;
    void setLparMacAddrBase(int lparSlot, long macAddrBase) throws PIHscServerException;
    void setMultiplePartitionInfoProfiles(Hashtable htPartitionInfos) throws PIHscServerException;
    void setPartitionInfo(int lparSlot, String appFingerPrint, short osType) throws PIHscServerException;
    void setPartitionInfoProfile(int lparSlot, Hashtable partitionInfoProps) throws PIHscServerException;
    void setPartitionInfoProfile(int lparSlot, Hashtable partitionInfoProps, short writeAttribute) throws PIHscServerException;
    void setPartitionName(int lparSlot, String lparName) throws PIHscServerException;
    void setSharedProcPoolName(UnsignedInt8 poolId, String poolName) throws PIHscServerException;
    void setSysProfileUserDefName(int sysProfileId, String newSysName) throws PIHscServerException;
    void setSystemCredentialInfo(String userId, String pwd) throws PIHscServerException;
    void setSystemInfoProfile(Hashtable props) throws PIHscServerException;
    void setVirtEthernetMacAddrPrefix(String macAddrPrefix) throws PIHscServerException;
}
