package com.ibm.hsc.objmgr.nvram;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.zip.Adler32;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * A managed system's save area: its partitions (partition info: name, default and activated
 * profile, the partition's own settings), their partition profiles and the system profiles, kept
 * by the service processor in the FSP file SAVE_AREA_FILE_ID / SAVE_AREA_FILE_SUB_ID and read and
 * written through the system's FspCmdHelper file commands (OPEN_FILE, READ_FILE, WRITE_FILE,
 * CLOSE_FILE).
 * <p>
 * The file: bytes 0-3 the eyecatcher "HSAV", 4-7 the length of the records, 8-15 their Adler-32
 * checksum, then the records (the sections as serialized tables). A file without the eyecatcher is
 * an empty save area; one whose checksum does not match is refused and read as empty.
 * <p>
 * A profile is a table of its properties by name (the IBMHSC_LparProfile property names,
 * UserDefinedName the profile's name); its id (SettingID) is unique among the partition and system
 * profiles of the system. A system profile holds UserDefinedName, ProfileList (the ids of its
 * partition profiles, Integer) and PartitionList (their partitions, UnsignedInt16).
 */
public class PIHMCSaveArea implements SaveAreaInterface {

    /** the console's save area files of the service processor (7/1 holds the IOR save area and the directory) */
    public static final int SAVE_AREA_FILE_ID = 7;
    public static final int SAVE_AREA_FILE_SUB_ID = 2;
    public static final int SAVE_AREA_SIZE = 512 * 1024;

    private static final String EYECATCHER = "HSAV";
    private static final int HEADER_LEN = 16;

    private static final short OPEN_READ = 1;
    private static final short OPEN_WRITE = 2;
    private static final short CLOSE_READ = 128;
    private static final short CLOSE_COMMIT = 1;
    private static final short CLOSE_ABORT = 255;

    /** partition info keys */
    private static final String DEFAULT_PROFILE = "DefaultProfileID";
    private static final String ACTIVATED_PROFILE = "ActivatedProfileID";
    private static final String PARTITION_NAME = "PartitionName";
    private static final String LPAR_ID = "LparID";

    private OmCecMgr mCecMgr;

    /** profile id (Integer) to the partition profile's properties (with LparID) */
    private Hashtable mLparProfiles = new Hashtable();
    /** partition id (Integer) to the partition's info */
    private Hashtable mPartitionInfos = new Hashtable();
    /** profile id (Integer) to the system profile's properties */
    private Hashtable mSysProfiles = new Hashtable();
    /** the system info profile's sections by name, each a table by section id */
    private Hashtable mSystemInfo = new Hashtable();
    /** shared processor pool id (Integer) to name */
    private HashMap mPoolNames = new HashMap();
    private Vector mCredential = new Vector();
    private String mMacPrefix = "";
    private int mNextProfileId = 1;
    private boolean mAdditionalPIPData = false;
    private boolean mRead = false;

    /** Only for subclasses that keep their records elsewhere. */
    protected PIHMCSaveArea() {
    }

    /** The save area of the system, read from its service processor at first use. */
    public PIHMCSaveArea(OmCecMgr cecMgr) {
        mCecMgr = cecMgr;
    }

    /** @return the save area of the system of that name (its OmCecMgr's), null when there is no such system */
    public static PIHMCSaveArea getPIHMCSaveAreaInstance(String cecName) {
        OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
        return (cecMgr == null) ? null : cecMgr.getSaveArea();
    }

    private FspCmdHelper cmdHelper() {
        return mCecMgr.getCmdHelper();
    }

    // ---- the records in the service processor's file

    /** Reads the records at first use; until they are read the save area is empty and is not written. */
    private synchronized void ensureRead() {
        if (!mRead) {
            try {
                readFromFsp();
            } catch (Throwable t) {
                HMCLogger.log("PIHMCSaveArea " + mCecMgr.getCecName() + ": save area not read, empty: " + t);
            }
        }
    }

    private void readFromFsp() throws Exception {
        openSaveAreaFile(OPEN_READ, (short) 1, 0, SAVE_AREA_SIZE);
        try {
            byte[] header = cmdHelper().readFile(SAVE_AREA_FILE_ID, SAVE_AREA_FILE_SUB_ID, 0, HEADER_LEN);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(header));
            byte[] eye = new byte[4];
            in.readFully(eye);
            if (!EYECATCHER.equals(new String(eye, "US-ASCII"))) {
                HMCLogger.log("PIHMCSaveArea " + mCecMgr.getCecName() + ": no save area records yet");
                mRead = true;
                return;
            }
            int length = in.readInt();
            long checksum = in.readLong();
            byte[] records = cmdHelper().readFile(SAVE_AREA_FILE_ID, SAVE_AREA_FILE_SUB_ID, HEADER_LEN, length);
            mRead = true;
            fromBytes(records, checksum);
        } finally {
            closeSaveAreaFile(CLOSE_READ);
        }
    }

    /** Takes the records of the bytes; refuses them where the checksum does not match. */
    private void fromBytes(byte[] records, long checksum) throws Exception {
        Adler32 adler = new Adler32();
        adler.update(records);
        if (adler.getValue() != checksum) {
            throw new PIHscServerException("0016", new IOException("save area checksum " + adler.getValue() + ", not " + checksum));
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(records));
        Hashtable sections = (Hashtable) in.readObject();
        mLparProfiles = (Hashtable) sections.get("LparProfiles");
        mPartitionInfos = (Hashtable) sections.get("PartitionInfos");
        mSysProfiles = (Hashtable) sections.get("SysProfiles");
        mSystemInfo = (Hashtable) sections.get("SystemInfo");
        mPoolNames = (HashMap) sections.get("PoolNames");
        mCredential = (Vector) sections.get("Credential");
        mMacPrefix = (String) sections.get("MacPrefix");
        mNextProfileId = ((Integer) sections.get("NextProfileID")).intValue();
    }

    /** The save area file's bytes: header and records. */
    private byte[] toBytes() throws IOException {
        Hashtable sections = new Hashtable();
        sections.put("LparProfiles", mLparProfiles);
        sections.put("PartitionInfos", mPartitionInfos);
        sections.put("SysProfiles", mSysProfiles);
        sections.put("SystemInfo", mSystemInfo);
        sections.put("PoolNames", mPoolNames);
        sections.put("Credential", mCredential);
        sections.put("MacPrefix", mMacPrefix);
        sections.put("NextProfileID", new Integer(mNextProfileId));
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(records);
        out.writeObject(sections);
        out.close();
        Adler32 adler = new Adler32();
        adler.update(records.toByteArray());
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(file);
        data.write(EYECATCHER.getBytes("US-ASCII"));
        data.writeInt(records.size());
        data.writeLong(adler.getValue());
        records.writeTo(data);
        return file.toByteArray();
    }

    /** Writes the records to the service processor; writeAttribute 0 keeps them on the console only. */
    private synchronized void write(short writeAttribute) throws PIHscServerException {
        if (writeAttribute == 0) {
            return;
        }
        if (!mRead) {
            throw new PIHscServerException("0016", new IOException("save area not read"));
        }
        byte[] bytes;
        try {
            bytes = toBytes();
        } catch (IOException e) {
            throw new PIHscServerException("0016", e);
        }
        if (bytes.length > SAVE_AREA_SIZE) {
            throw new PIHscServerException("0016", new IOException("save area full: " + bytes.length + " bytes"));
        }
        openSaveAreaFile(OPEN_WRITE, (short) 1, 0, SAVE_AREA_SIZE);
        short close = CLOSE_ABORT;
        try {
            cmdHelper().writeFile(SAVE_AREA_FILE_ID, SAVE_AREA_FILE_SUB_ID, 0, bytes.length, bytes);
            close = CLOSE_COMMIT;
        } catch (Throwable t) {
            throw (t instanceof PIHscServerException) ? (PIHscServerException) t : new PIHscServerException("0016", t);
        } finally {
            closeSaveAreaFile(close);
        }
    }

    private void write() throws PIHscServerException {
        write(CLOSE_COMMIT);
    }

    public boolean openSaveAreaFile(short openType, short readMode, long startAddress, long totalBytes) throws PIHscServerException {
        try {
            cmdHelper().openFile(SAVE_AREA_FILE_ID, SAVE_AREA_FILE_SUB_ID, openType, readMode, startAddress, totalBytes);
            return true;
        } catch (PIHscServerException e) {
            throw e;
        } catch (Throwable t) {
            throw new PIHscServerException("0016", t);
        }
    }

    public void closeSaveAreaFile(short writeAttribute) throws PIHscServerException {
        cmdHelper().closeFile(SAVE_AREA_FILE_ID, SAVE_AREA_FILE_SUB_ID, writeAttribute);
    }

    public void initialize() throws PIHscServerException {
        ensureRead();
    }

    public synchronized void reload(FspLockHelper lockHelper) throws PIHscServerException {
        mRead = false;
        clearRecords();
        ensureRead();
    }

    private void clearRecords() {
        mLparProfiles = new Hashtable();
        mPartitionInfos = new Hashtable();
        mSysProfiles = new Hashtable();
        mSystemInfo = new Hashtable();
        mPoolNames = new HashMap();
        mCredential = new Vector();
        mMacPrefix = "";
        mNextProfileId = 1;
    }

    public boolean buildNVRAM(boolean allowDeleteIfNVRAMExist, File restoreFile, boolean readItFromBackup, boolean readItFromFsp, boolean actByBackupImage) throws PIHscServerException {
        if (restoreFile != null) {
            restore(restoreFile);
            write();
        } else if (readItFromFsp) {
            reload(null);
        }
        return true;
    }

    public PIHMCSaveArea buildNVRAMFromLocalCopy(File ASMImageFile, boolean isActivate, boolean calledFromDRC) throws PIHscServerException {
        restore(ASMImageFile);
        write();
        return this;
    }

    /**
     * Restores the backup file imageFile. Priority 1 (the CEC's data first) and 2 (the backup's
     * first) join the backup's records and the save area's, a record that both hold (the same id
     * or key, or a profile of the same name in the same partition) taken from the side that comes
     * first; any other priority takes the backup's records alone.
     */
    public synchronized PIHMCSaveArea priorityRestore(File mirrorFile, File imageFile, int priority, FspLockHelper lockHelper) throws PIHscServerException {
        if (priority != 1 && priority != 2) {
            return buildNVRAMFromLocalCopy(imageFile, false, false);
        }
        ensureRead();
        Map[] cec = { mLparProfiles, mPartitionInfos, mSysProfiles, mSystemInfo, mPoolNames };
        Vector cecCredential = mCredential;
        String cecMacPrefix = mMacPrefix;
        int cecNextProfileId = mNextProfileId;
        restore(imageFile);
        Map[] backup = { mLparProfiles, mPartitionInfos, mSysProfiles, mSystemInfo, mPoolNames };
        Map[] first = (priority == 1) ? cec : backup;
        Map[] second = (priority == 1) ? backup : cec;
        mLparProfiles = join(first[0], second[0]);
        mPartitionInfos = join(first[1], second[1]);
        mSysProfiles = join(first[2], second[2]);
        mSystemInfo = join(first[3], second[3]);
        mPoolNames = new HashMap(join(first[4], second[4]));
        if ((priority == 1 && !cecCredential.isEmpty()) || mCredential.isEmpty()) {
            mCredential = cecCredential;
        }
        if ((priority == 1 && cecMacPrefix.length() > 0) || mMacPrefix.length() == 0) {
            mMacPrefix = cecMacPrefix;
        }
        mNextProfileId = Math.max(mNextProfileId, cecNextProfileId);
        write();
        return this;
    }

    /** The records of both tables by id, first's where both hold one, or where first has a profile of the second's name in its partition. */
    private static Hashtable join(Map first, Map second) {
        Hashtable joined = new Hashtable(first);
        for (Iterator it = second.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Object name = (e.getValue() instanceof Map) ? ((Map) e.getValue()).get("UserDefinedName") : null;
            boolean taken = joined.containsKey(e.getKey());
            for (Iterator f = first.values().iterator(); !taken && name != null && f.hasNext();) {
                Map record = (Map) f.next();
                taken = name.equals(record.get("UserDefinedName")) && Objects.equals(record.get(LPAR_ID), ((Map) e.getValue()).get(LPAR_ID));
            }
            if (!taken) {
                joined.put(e.getKey(), e.getValue());
            }
        }
        return joined;
    }

    public boolean rebuildNVRAM(String fspVersion, FspLockHelper lockHelper) throws PIHscServerException {
        reload(lockHelper);
        return true;
    }

    /** Takes the records of a file that backup wrote. */
    private synchronized void restore(File file) throws PIHscServerException {
        try {
            byte[] bytes = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(bytes);
            }
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            byte[] eye = new byte[4];
            in.readFully(eye);
            if (!EYECATCHER.equals(new String(eye, "US-ASCII"))) {
                throw new IOException(file + " is no save area");
            }
            int length = in.readInt();
            long checksum = in.readLong();
            byte[] records = new byte[length];
            in.readFully(records);
            fromBytes(records, checksum);
            mRead = true;
        } catch (PIHscServerException e) {
            throw e;
        } catch (Exception e) {
            throw new PIHscServerException("0016", e);
        }
    }

    /** Writes the save area's records to the file (a profile data backup). */
    public synchronized void backup(File file) throws PIHscServerException {
        ensureRead();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(toBytes());
        } catch (IOException e) {
            throw new PIHscServerException("0016", e);
        }
    }

    public void cleanUp() throws PIHscServerException {
    }

    public synchronized void clearAll() throws PIHscServerException {
        clearRecords();
        mRead = true;
        write();
    }

    public void migration() throws PIHscServerException {
    }

    public void _migrateSection0(PIHMCSaveArea newData) {
    }

    public void _migrateSection1(PIHMCSaveArea newData) {
    }

    public void _migrateSection2(PIHMCSaveArea newData) {
    }

    public void _migrateSection3(PIHMCSaveArea newData) {
    }

    public void _migrateSection4(PIHMCSaveArea newData) {
    }

    public void _migrateSection5(PIHMCSaveArea newData) throws PIHscServerException {
    }

    public byte getFSPTemplateVersion(String fspVersionStr) {
        return 0;
    }

    /** Compares two save area times (bytes, most significant first): negative, 0 or positive. */
    public int compareTime(byte t1[], byte t2[]) {
        for (int i = 0; i < Math.min(t1.length, t2.length); i++) {
            if (t1[i] != t2[i]) {
                return (t1[i] & 0xff) - (t2[i] & 0xff);
            }
        }
        return t1.length - t2.length;
    }

    /** A save area time as its hex digits. */
    public String decodeTime(byte t[]) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < t.length; i++) {
            buf.append(Integer.toHexString((t[i] & 0xff) | 0x100).substring(1));
        }
        return buf.toString();
    }

    // ---- partition profiles

    private Hashtable partitionInfo(int lparId, boolean create) {
        ensureRead();
        Hashtable info = (Hashtable) mPartitionInfos.get(new Integer(lparId));
        if (info == null && create) {
            info = new Hashtable();
            mPartitionInfos.put(new Integer(lparId), info);
        }
        return info;
    }

    private int intOf(Hashtable info, String key) {
        Object value = (info == null) ? null : info.get(key);
        return (value == null) ? -1 : ((Number) value).intValue();
    }

    /** The profile as its callers read it: a copy with its SettingID and whether it is the default or activated one. */
    private Hashtable profileView(Integer profId, Hashtable props) {
        Hashtable view = new Hashtable(props);
        view.put("SettingID", profId.toString());
        Hashtable info = (Hashtable) mPartitionInfos.get(props.get(LPAR_ID));
        view.put("isDefault", Boolean.valueOf(intOf(info, DEFAULT_PROFILE) == profId.intValue()));
        view.put("isActivated", Boolean.valueOf(intOf(info, ACTIVATED_PROFILE) == profId.intValue()));
        return view;
    }

    public synchronized int getNextProfileID() throws PIHscServerException {
        ensureRead();
        return mNextProfileId;
    }

    public int createLPARProfile(int partitionID, String operId, Hashtable properties) throws PIHscServerException {
        return createLPARProfile(partitionID, operId, properties, CLOSE_COMMIT);
    }

    /** @return the new profile's id; a name the partition's profiles have already is refused (07EC) */
    public synchronized int createLPARProfile(int partitionID, String operId, Hashtable properties, short writeAttribute) throws PIHscServerException {
        if (isDuplicatedAtPartition(partitionID, operId)) {
            throw new PIHscServerException("07EC", new String[] { operId }, null);
        }
        Integer id = new Integer(mNextProfileId++);
        Hashtable props = new Hashtable(properties);
        props.remove("SettingID");
        props.remove("isDefault");
        props.remove("isActivated");
        props.put("UserDefinedName", operId);
        props.put(LPAR_ID, new Integer(partitionID));
        mLparProfiles.put(id, props);
        Hashtable info = partitionInfo(partitionID, true);
        if (info.get(DEFAULT_PROFILE) == null) {
            info.put(DEFAULT_PROFILE, id);
        }
        write(writeAttribute);
        return id.intValue();
    }

    public synchronized Hashtable getLPARProfile(int lparProfileId) throws PIHscServerException {
        ensureRead();
        Integer id = new Integer(lparProfileId);
        Hashtable props = (Hashtable) mLparProfiles.get(id);
        return (props == null) ? null : profileView(id, props);
    }

    public Vector getLPARProfilesAtPartition(int lparSlot) throws PIHscServerException {
        return getLPARProfilesAtPartition(lparSlot, true, false);
    }

    public synchronized Vector getLPARProfilesAtPartition(int lparSlot, boolean getProfileProperties, boolean getActivatedDefaultOnly) throws PIHscServerException {
        ensureRead();
        Vector profiles = new Vector();
        for (Enumeration e = mLparProfiles.keys(); e.hasMoreElements();) {
            Integer id = (Integer) e.nextElement();
            Hashtable props = (Hashtable) mLparProfiles.get(id);
            if (((Integer) props.get(LPAR_ID)).intValue() == lparSlot) {
                Hashtable view = profileView(id, props);
                if (!getActivatedDefaultOnly || ((Boolean) view.get("isDefault")).booleanValue()
                        || ((Boolean) view.get("isActivated")).booleanValue()) {
                    profiles.add(view);
                }
            }
        }
        return profiles;
    }

    public Vector getLPARProfilesAtPartitionFromCache(int partitionId) throws PIHscServerException {
        return getLPARProfilesAtPartition(partitionId, true, false);
    }

    private Hashtable profileOf(Hashtable info, String key) throws PIHscServerException {
        int id = intOf(info, key);
        Hashtable profile = (id < 0) ? null : getLPARProfile(id);
        return (profile == null) ? new Hashtable() : profile;
    }

    public synchronized Hashtable getActivatedLPARProfile(short partitionID) throws PIHscServerException {
        return profileOf(partitionInfo(partitionID, false), ACTIVATED_PROFILE);
    }

    public synchronized Hashtable getDefaultLPARProfile(int partitionID) throws PIHscServerException {
        return profileOf(partitionInfo(partitionID, false), DEFAULT_PROFILE);
    }

    public void setActivatedLPARProfile(int lparSlot, int lparProfileId) throws PIHscServerException {
        setActivatedLPARProfile(lparSlot, lparProfileId, CLOSE_COMMIT);
    }

    public synchronized void setActivatedLPARProfile(int lparSlot, int lparProfileId, short writeAttribute) throws PIHscServerException {
        partitionInfo(lparSlot, true).put(ACTIVATED_PROFILE, new Integer(lparProfileId));
        write(writeAttribute);
    }

    public void setDefaultLPARProfile(int lparSlot, int lparProfileId) throws PIHscServerException {
        setDefaultLPARProfile(lparSlot, lparProfileId, CLOSE_COMMIT);
    }

    /** Makes the profile the partition's default; a profile of another partition is refused (07DA). */
    public synchronized void setDefaultLPARProfile(int lparSlot, int lparProfileId, short writeAttribute) throws PIHscServerException {
        if (!existInPartition(lparSlot, new Short((short) lparProfileId))) {
            throw new PIHscServerException("07DA", null);
        }
        partitionInfo(lparSlot, true).put(DEFAULT_PROFILE, new Integer(lparProfileId));
        write(writeAttribute);
    }

    public synchronized boolean existInPartition(int lparSlot, Short lparProfileId) {
        ensureRead();
        Hashtable props = (Hashtable) mLparProfiles.get(new Integer(lparProfileId.intValue()));
        return props != null && ((Integer) props.get(LPAR_ID)).intValue() == lparSlot;
    }

    /** Partition 0 names the system profiles: whether that name is taken among them, else among the partition's profiles. */
    public boolean isDuplicatedAtPartition(int lparSlot, String profileName) throws PIHscServerException {
        return _isDuplicatedAtPartition(lparSlot, profileName, false);
    }

    public synchronized boolean _isDuplicatedAtPartition(int lparSlot, String profileName, boolean buildNVRAM) throws PIHscServerException {
        ensureRead();
        Hashtable records = (lparSlot == 0) ? mSysProfiles : mLparProfiles;
        for (Enumeration e = records.elements(); e.hasMoreElements();) {
            Hashtable props = (Hashtable) e.nextElement();
            if ((lparSlot == 0 || ((Integer) props.get(LPAR_ID)).intValue() == lparSlot)
                    && profileName.equals(props.get("UserDefinedName"))) {
                return true;
            }
        }
        return false;
    }

    public void saveLPARProfile(String operId, int lparProfileId, Hashtable properties, String newOperId) throws PIHscServerException {
        saveNgetLparProfile(operId, lparProfileId, properties, newOperId);
    }

    public void saveLparProfileIfSameVersion(String lparName, int lparProfileId, Hashtable properties, String UserDefName) throws PIHscServerException {
        saveNgetLparProfile(lparName, lparProfileId, properties, UserDefName);
    }

    /**
     * Stores the properties in the profile, renamed to newProfName where that is given; a name
     * another profile of the partition has is refused (07EC), a profile that is not there too (07DA).
     * @return the profile as stored
     */
    public synchronized Hashtable saveNgetLparProfile(String lparName, int lparProfileId, Hashtable properties, String newProfName) throws PIHscServerException {
        ensureRead();
        Integer id = new Integer(lparProfileId);
        Hashtable props = (Hashtable) mLparProfiles.get(id);
        if (props == null) {
            throw new PIHscServerException("07DA", null);
        }
        Hashtable changed = new Hashtable(props);
        changed.putAll(properties);
        changed.remove("SettingID");
        changed.remove("isDefault");
        changed.remove("isActivated");
        changed.put(LPAR_ID, props.get(LPAR_ID));
        if (newProfName != null && !newProfName.equals(props.get("UserDefinedName"))) {
            if (isDuplicatedAtPartition(((Integer) props.get(LPAR_ID)).intValue(), newProfName)) {
                throw new PIHscServerException("07EC", new String[] { newProfName }, null);
            }
            changed.put("UserDefinedName", newProfName);
        } else {
            changed.put("UserDefinedName", props.get("UserDefinedName"));
        }
        mLparProfiles.put(id, changed);
        write();
        return profileView(id, changed);
    }

    public void removeLPARProfile(int lparProfileId) throws PIHscServerException {
        removeLPARProfile(lparProfileId, CLOSE_COMMIT);
    }

    /** Removes the profile, and it from the system profiles; the partition's default profile is refused (07E1). */
    public synchronized void removeLPARProfile(int lparProfileId, short writeAttribute) throws PIHscServerException {
        ensureRead();
        Integer id = new Integer(lparProfileId);
        Hashtable props = (Hashtable) mLparProfiles.get(id);
        if (props == null) {
            throw new PIHscServerException("07DA", null);
        }
        Hashtable info = (Hashtable) mPartitionInfos.get(props.get(LPAR_ID));
        if (intOf(info, DEFAULT_PROFILE) == lparProfileId) {
            throw new PIHscServerException("07E1", new String[] { (String) props.get("UserDefinedName") }, null);
        }
        mLparProfiles.remove(id);
        if (intOf(info, ACTIVATED_PROFILE) == lparProfileId) {
            info.remove(ACTIVATED_PROFILE);
        }
        for (Enumeration e = mSysProfiles.keys(); e.hasMoreElements();) {
            removeFromSysProfile((Integer) e.nextElement(), id);
        }
        write(writeAttribute);
    }

    public synchronized void deleteProfilesAtPartition(int lparSlot) throws PIHscServerException {
        ensureRead();
        Hashtable info = partitionInfo(lparSlot, false);
        if (info != null) {
            info.remove(DEFAULT_PROFILE);
            info.remove(ACTIVATED_PROFILE);
        }
        for (Enumeration e = getLPARProfilesAtPartition(lparSlot).elements(); e.hasMoreElements();) {
            removeLPARProfile(Integer.parseInt((String) ((Hashtable) e.nextElement()).get("SettingID")), (short) 0);
        }
        write();
    }

    public void removeLPARFromSaveArea(int lparSlot, int profileId, String dddName) throws PIHscServerException {
        removeLPARFromSaveArea(lparSlot, profileId, dddName, CLOSE_COMMIT);
    }

    /** Removes the partition: its profiles and its info. */
    public synchronized void removeLPARFromSaveArea(int lparSlot, int profileId, String dddName, short writeAttribute) throws PIHscServerException {
        deleteProfilesAtPartition(lparSlot);
        mPartitionInfos.remove(new Integer(lparSlot));
        write(writeAttribute);
    }

    public synchronized void modifySysProfilesUsingLparID(int lparSlot) throws PIHscServerException {
        ensureRead();
        for (Enumeration e = mSysProfiles.keys(); e.hasMoreElements();) {
            Integer sysProfId = (Integer) e.nextElement();
            Hashtable props = (Hashtable) mSysProfiles.get(sysProfId);
            Vector partitions = (Vector) props.get("PartitionList");
            for (int i = partitions.size() - 1; i >= 0; i--) {
                if (((UnsignedInt16) partitions.get(i)).intValue() == lparSlot) {
                    removeFromSysProfile(sysProfId, (Integer) ((Vector) props.get("ProfileList")).get(i));
                }
            }
        }
        write();
    }

    // ---- partition info

    public synchronized Hashtable getPartitionInfoProfile(int partitionID) throws PIHscServerException {
        Hashtable info = partitionInfo(partitionID, false);
        return (info == null) ? null : new Hashtable(info);
    }

    public Hashtable getPartitionInfoProfileFromCache(int partitionId) throws PIHscServerException {
        return getPartitionInfoProfile(partitionId);
    }

    public void setPartitionInfoProfile(int lparSlot, Hashtable partitionInfoProps) throws PIHscServerException {
        setPartitionInfoProfile(lparSlot, partitionInfoProps, CLOSE_COMMIT);
    }

    public synchronized void setPartitionInfoProfile(int lparSlot, Hashtable partitionInfoProps, short writeAttribute) throws PIHscServerException {
        partitionInfo(lparSlot, true).putAll(partitionInfoProps);
        write(writeAttribute);
    }

    public synchronized void setMultiplePartitionInfoProfiles(Hashtable htPartitionInfos) throws PIHscServerException {
        for (Enumeration e = htPartitionInfos.keys(); e.hasMoreElements();) {
            Object lparId = e.nextElement();
            partitionInfo(((Number) lparId).intValue(), true).putAll((Hashtable) htPartitionInfos.get(lparId));
        }
        write();
    }

    public synchronized void removePartitionInfoProfile(int lparSlot) throws PIHscServerException {
        ensureRead();
        mPartitionInfos.remove(new Integer(lparSlot));
        write();
    }

    public synchronized Vector getPartitionInfo(int partitionID) throws PIHscServerException {
        Vector result = new Vector();
        Hashtable info = partitionInfo(partitionID, false);
        if (info != null) {
            result.add(info.get(PARTITION_NAME));
            result.add(info.get("OsType"));
        }
        return result;
    }

    public void setPartitionInfo(int lparSlot, String appFingerPrint, short osType) throws PIHscServerException {
        setLparGetPipRmPip(lparSlot, appFingerPrint, osType, CLOSE_COMMIT);
    }

    public void setLparGetPipRmPip(int lparSlot, String appFingerPrint, short osType) throws PIHscServerException {
        setLparGetPipRmPip(lparSlot, appFingerPrint, osType, CLOSE_COMMIT);
    }

    public synchronized void setLparGetPipRmPip(int lparSlot, String appFingerPrint, short osType, short writeAttribute) throws PIHscServerException {
        Hashtable info = partitionInfo(lparSlot, true);
        info.put(PARTITION_NAME, appFingerPrint);
        info.put("OsType", new Integer(osType));
        write(writeAttribute);
    }

    public void getNsetPip(int partitionID, Hashtable htGetPipData) throws PIHscServerException {
        getNsetPip(partitionID, htGetPipData, CLOSE_COMMIT);
    }

    /** Stores the partition info's values given, and fills the table with the partition info. */
    public synchronized void getNsetPip(int partitionID, Hashtable htGetPipData, short writeAttribute) throws PIHscServerException {
        Hashtable info = partitionInfo(partitionID, true);
        info.putAll(htGetPipData);
        htGetPipData.putAll(info);
        write(writeAttribute);
    }

    /** The partition's name: its info's, else the name the hypervisor keeps. */
    public synchronized String getPartitionName(int partitionID) throws PIHscServerException {
        Hashtable info = partitionInfo(partitionID, false);
        if (info != null && info.get(PARTITION_NAME) != null) {
            return (String) info.get(PARTITION_NAME);
        }
        try {
            return cmdHelper().getLparUserDefName(new UnsignedInt16(partitionID));
        } catch (Throwable t) {
            return null;
        }
    }

    public synchronized void setPartitionName(int lparSlot, String lparName) throws PIHscServerException {
        partitionInfo(lparSlot, true).put(PARTITION_NAME, lparName);
        write();
    }

    /** The name of each partition at its id (1000 places). */
    public synchronized String[] getAllPartitionNames() throws PIHscServerException {
        ensureRead();
        String[] names = new String[1000];
        for (Enumeration e = mPartitionInfos.keys(); e.hasMoreElements();) {
            int lparId = ((Integer) e.nextElement()).intValue();
            if (lparId >= 0 && lparId < names.length) {
                names[lparId] = getPartitionName(lparId);
            }
        }
        return names;
    }

    public String[] getAllPartitionNamesFromCache() {
        try {
            return getAllPartitionNames();
        } catch (PIHscServerException e) {
            return new String[1000];
        }
    }

    public synchronized int getPartitionOsType(int partitionId) {
        int osType = intOf(partitionInfo(partitionId, false), "OsType");
        return (osType < 0) ? 1 : osType;
    }

    public synchronized boolean getFastActivation(int partitionID) throws PIHscServerException {
        Hashtable info = partitionInfo(partitionID, false);
        return info != null && Boolean.TRUE.equals(info.get("FastActivation"));
    }

    public synchronized void setFastActivation(int partitionID, boolean isFastActivate) throws PIHscServerException {
        partitionInfo(partitionID, true).put("FastActivation", Boolean.valueOf(isFastActivate));
        write();
    }

    public synchronized long getLparMacAddrBase(int partitionID) throws PIHscServerException {
        Object base = (partitionInfo(partitionID, false) == null) ? null : partitionInfo(partitionID, false).get("MacAddrBase");
        return (base == null) ? 0 : ((Long) base).longValue();
    }

    public synchronized void setLparMacAddrBase(int lparSlot, long macAddrBase) throws PIHscServerException {
        partitionInfo(lparSlot, true).put("MacAddrBase", new Long(macAddrBase));
        write();
    }

    public boolean isAdditionalPIPData() {
        return mAdditionalPIPData;
    }

    public void setAdditionalPIPData(boolean addPIPData) {
        mAdditionalPIPData = addPIPData;
    }

    // ---- system profiles

    /** @return the new system profile's id; a name a system profile has already is refused (09C7) */
    public synchronized int createSysProfile(String operId, Hashtable properties) throws PIHscServerException {
        if (isDuplicatedAtPartition(0, operId)) {
            throw new PIHscServerException("09C7", new String[] { operId }, null);
        }
        Integer id = new Integer(mNextProfileId++);
        Hashtable props = new Hashtable(properties);
        props.put("UserDefinedName", operId);
        props.put("ProfileList", new Vector());
        props.put("PartitionList", new Vector());
        mSysProfiles.put(id, props);
        write();
        return id.intValue();
    }

    /** @return a copy of the system profile's properties, null when there is none */
    public synchronized Hashtable getSysProfile(int sysProfileId) throws PIHscServerException {
        ensureRead();
        Hashtable props = (Hashtable) mSysProfiles.get(new Integer(sysProfileId));
        if (props == null) {
            return null;
        }
        Hashtable copy = new Hashtable(props);
        copy.put("ProfileList", new Vector((Vector) props.get("ProfileList")));
        copy.put("PartitionList", new Vector((Vector) props.get("PartitionList")));
        copy.put("SettingID", String.valueOf(sysProfileId));
        return copy;
    }

    /** Each system profile's properties (with its SettingID). */
    public synchronized Vector getAllSysProfiles() throws PIHscServerException {
        ensureRead();
        Vector all = new Vector();
        for (Enumeration e = mSysProfiles.keys(); e.hasMoreElements();) {
            all.add(getSysProfile(((Integer) e.nextElement()).intValue()));
        }
        return all;
    }

    public Vector getAllSysProfilesFromCache() throws PIHscServerException {
        return getAllSysProfiles();
    }

    public Hashtable getActivatedSysProfile() throws PIHscServerException {
        return sysProfileOf("ActivatedSysProfileID");
    }

    public Hashtable getDefaultSysProfile() throws PIHscServerException {
        return sysProfileOf("DefaultSysProfileID");
    }

    private synchronized Hashtable sysProfileOf(String key) throws PIHscServerException {
        int id = intOf(systemInfoSection("SystemProfiles"), key);
        Hashtable props = (id < 0) ? null : getSysProfile(id);
        return (props == null) ? new Hashtable() : props;
    }

    public synchronized void addLparProfileToSysProfile(int sysProfileId, int lparProfileId) throws PIHscServerException {
        ensureRead();
        Hashtable sysProf = (Hashtable) mSysProfiles.get(new Integer(sysProfileId));
        Hashtable lparProf = (Hashtable) mLparProfiles.get(new Integer(lparProfileId));
        if (sysProf == null || lparProf == null) {
            throw new PIHscServerException("07DA", null);
        }
        ((Vector) sysProf.get("ProfileList")).add(new Integer(lparProfileId));
        ((Vector) sysProf.get("PartitionList")).add(new UnsignedInt16(((Integer) lparProf.get(LPAR_ID)).intValue()));
        write();
    }

    public synchronized void deleteLparProfileFromSysProfile(int sysProfileId, int lparProfileId) throws PIHscServerException {
        ensureRead();
        removeFromSysProfile(new Integer(sysProfileId), new Integer(lparProfileId));
        write();
    }

    private void removeFromSysProfile(Integer sysProfileId, Integer lparProfileId) {
        Hashtable sysProf = (Hashtable) mSysProfiles.get(sysProfileId);
        if (sysProf != null) {
            int i = ((Vector) sysProf.get("ProfileList")).indexOf(lparProfileId);
            if (i >= 0) {
                ((Vector) sysProf.get("ProfileList")).remove(i);
                ((Vector) sysProf.get("PartitionList")).remove(i);
            }
        }
    }

    public void removeSysProfile(int sysProfileId) throws PIHscServerException {
        removeSysProfile(sysProfileId, CLOSE_COMMIT);
    }

    public synchronized void removeSysProfile(int sysProfileId, short writeAttribute) throws PIHscServerException {
        ensureRead();
        if (mSysProfiles.remove(new Integer(sysProfileId)) == null) {
            throw new PIHscServerException("09D6", null);
        }
        write(writeAttribute);
    }

    public void saveSysProfile(String operId, int sysProfileId, Hashtable properties, String newSysName) throws PIHscServerException {
        saveSysProfile(sysProfileId, properties, newSysName);
    }

    /** Stores the properties (ProfileList, PartitionList ...) in the system profile, renamed to newSysName where given. */
    public synchronized void saveSysProfile(int sysProfileId, Hashtable properties, String newSysName) throws PIHscServerException {
        ensureRead();
        Hashtable props = (Hashtable) mSysProfiles.get(new Integer(sysProfileId));
        if (props == null) {
            throw new PIHscServerException("09D4", null);
        }
        if (newSysName != null && !newSysName.equals(props.get("UserDefinedName")) && isDuplicatedAtPartition(0, newSysName)) {
            throw new PIHscServerException("09C7", new String[] { newSysName }, null);
        }
        props.putAll(properties);
        props.remove("SettingID");
        if (newSysName != null) {
            props.put("UserDefinedName", newSysName);
        }
        write();
    }

    public void setSysProfileUserDefName(int sysProfileId, String newSysName) throws PIHscServerException {
        saveSysProfile(sysProfileId, new Hashtable(), newSysName);
    }

    // ---- system info

    private Hashtable systemInfoSection(String whichSIPSection) {
        ensureRead();
        Hashtable section = (Hashtable) mSystemInfo.get(whichSIPSection);
        if (section == null) {
            section = new Hashtable();
            mSystemInfo.put(whichSIPSection, section);
        }
        return section;
    }

    public synchronized Hashtable getSystemInfoProfile(String whichSIPSection, short sipSectionID) throws PIHscServerException {
        Hashtable entry = (Hashtable) systemInfoSection(whichSIPSection).get(new Short(sipSectionID));
        return (entry == null) ? new Hashtable() : new Hashtable(entry);
    }

    public Hashtable getSystemInfoProfileFromCache(String whichSIPSection, short sipSectionID) throws PIHscServerException {
        return getSystemInfoProfile(whichSIPSection, sipSectionID);
    }

    /** Stores the system info's values (section "System", id 0). */
    public synchronized void setSystemInfoProfile(Hashtable props) throws PIHscServerException {
        Hashtable section = systemInfoSection("System");
        Hashtable entry = (Hashtable) section.get(new Short((short) 0));
        if (entry == null) {
            entry = new Hashtable();
            section.put(new Short((short) 0), entry);
        }
        entry.putAll(props);
        write();
    }

    public synchronized Vector getSystemCredentialInfo() throws PIHscServerException {
        ensureRead();
        return new Vector(mCredential);
    }

    public synchronized void setSystemCredentialInfo(String userId, String pwd) throws PIHscServerException {
        ensureRead();
        mCredential = new Vector();
        mCredential.add(userId);
        mCredential.add(pwd);
        write();
    }

    public synchronized String getVirtEthernetMacAddrPrefix() throws PIHscServerException {
        ensureRead();
        return mMacPrefix;
    }

    public synchronized void setVirtEthernetMacAddrPrefix(String macAddrPrefix) throws PIHscServerException {
        ensureRead();
        mMacPrefix = macAddrPrefix;
        write();
    }

    public synchronized short getSharedProcPoolCount() {
        ensureRead();
        return (short) mPoolNames.size();
    }

    public synchronized String getSharedProcPoolName(UnsignedInt8 poolId) throws PIHscServerException {
        ensureRead();
        String name = (String) mPoolNames.get(new Integer(poolId.intValue()));
        return (name == null) ? "" : name;
    }

    public synchronized void setSharedProcPoolName(UnsignedInt8 poolId, String poolName) throws PIHscServerException {
        ensureRead();
        mPoolNames.put(new Integer(poolId.intValue()), poolName);
        write();
    }

    /** The names of the shared processor pools by pool id (UnsignedInt8), as OmSharedProcPoolUtils looks them up. */
    public synchronized HashMap getAllSharedProcPoolNames() throws PIHscServerException {
        ensureRead();
        HashMap names = new HashMap();
        for (Object id : mPoolNames.keySet()) {
            names.put(new UnsignedInt8((short) ((Number) id).intValue()), mPoolNames.get(id));
        }
        return names;
    }

    /** The ids of the shared processor pools that have a name. */
    public synchronized long[] getAllSharedProcPoolDataFrmCache() throws PIHscServerException {
        ensureRead();
        long[] ids = new long[mPoolNames.size()];
        int i = 0;
        for (Object id : mPoolNames.keySet()) {
            ids[i++] = ((Integer) id).longValue();
        }
        return ids;
    }
}
