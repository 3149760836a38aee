package com.ibm.hsc.objmgr.frame;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.v50.R50Frame;

import java.util.Enumeration;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The object manager of one frame, reached through its BPA: its repository object (IBMHSC_Frame,
 * named by its type-model*serial) with its cages and connections, kept by the frame updaters.
 */
public class OmFrameMgr extends OmSysMgr {

    private static final String NAME_SPACE = "root/ibmhscS1_0";

    /** IBMHSC_Frame State until the BPC answers: incomplete. */
    private static final int STATE_INCOMPLETE = 253;

    private RObject mObject = null;

    private OmFrameUpdater mUpdater = new OmFrameUpdater(this);

    private OmFrameConnUpdater mConnUpdater = new OmFrameConnUpdater(this);

    private int mSystemFamily = 0;

    private boolean mEclipzFrame = false;

    private boolean mSecondaryMicrocodeSupported = false;

    public OmFrameMgr(String frameName) {
        super(frameName, false);
    }

    /** @return name to manager of every frame */
    public static Hashtable getFrameMgrHash() {
        Hashtable frames = new Hashtable();
        for (Enumeration e = getSysMgrs(); e.hasMoreElements();) {
            OmSysMgr sysMgr = (OmSysMgr) e.nextElement();
            if (sysMgr instanceof OmFrameMgr) {
                frames.put(sysMgr.getSysName(), sysMgr);
            }
        }
        return frames;
    }

    /** Creates the frame's object, incomplete, then brings it, its cages and connections up to date. */
    protected synchronized void updateAll() {
        try {
            if (mObject == null) {
                RObject obj = new RObject(NAME_SPACE, RNameSpace.getInstance(NAME_SPACE).getRClass("IBMHSC_Frame"));
                obj.setProperty("CreationClassName", "IBMHSC_Frame");
                obj.setProperty("Name", getSysName());
                obj.setProperty("UserDefinedName", getSysName());
                obj.setProperty(R50Frame.Index_State, new UnsignedInt8((short) STATE_INCOMPLETE));
                obj.addInstance();
                mObject = obj;
                getIndMgr().sendIndication(1, obj, null);
            }
            mUpdater.update();
            mConnUpdater.update();
            HMCLogger.log("frame " + getSysName() + " state " + mObject.getProperty(R50Frame.Index_State));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** Brings the frame's objects in step with the frame again (a rebuild). */
    public void updateFrameAll(boolean force) {
        updateAll();
    }

    public RObject getObject() {
        return mObject;
    }

    public RObjectId getObjectId() {
        return mObject.getObjectId();
    }

    public Object getProperty(String name) throws com.ibm.hsc.rep.RException {
        return mObject.getProperty(name);
    }

    public HSCEventIndicationMgr getIndMgr() {
        return HSCEventIndicationMgr.getInstance();
    }

    /** Sends the frame's change from origInst as indication 4. */
    void sendModifiedIndication(RObject origInst) {
        getIndMgr().sendIndication(4, mObject, origInst);
    }

    /**
     * Asks the BPA for its interface limits.
     * @return 0 when it answered, 1 when it cannot be asked yet
     */
    int updateInterfaceCapability() {
        try {
            getCmdMgr().getInterfaceLimits();
            return 0;
        } catch (Throwable t) {
            HMCLogger.log("frame " + getSysName() + " interface limits not read: " + t);
            return 1;
        }
    }

    /** The BPC answers: its commands may be sent. */
    void bpcIsReady() {
        HMCLogger.log("frame " + getSysName() + " BPC is ready");
    }

    void setSystemFamily(int family) {
        mSystemFamily = family;
    }

    /** The frame's system family as its BPC capabilities give it (0 where they were not read). */
    public int getSystemFamily() {
        return mSystemFamily;
    }

    void setEclipzFrame(boolean eclipz) {
        mEclipzFrame = eclipz;
    }

    void setSecondaryMicrocodeSupported(boolean supported) {
        mSecondaryMicrocodeSupported = supported;
    }

    /** The status of the BPA's concurrent code load (ACDL) of a side as its encoded bean. */
    public com.ibm.hsc.client.PIBpaAcdlInfoBeanV2 getAcdlStatusV2(String bpaSide)
            throws com.ibm.hsc.common.exceptions.PIHscCmdMgrException {
        java.util.Hashtable reply = getCmdMgr().doFSPCommand("GET_ACDL_STATUS_V2", null, bpaSide);
        com.ibm.hsc.client.PIBpaAcdlInfoBeanV2 bean = new com.ibm.hsc.client.PIBpaAcdlInfoBeanV2();
        for (java.util.Iterator it = reply.keySet().iterator(); it.hasNext();) {
            Object key = it.next();
            bean.setProperty(key.toString(), reply.get(key));
        }
        return bean;
    }

    /** Adds the frame's cage objects (IBMHSC_Cage) to the list. */
    public void getCageObjectList(java.util.Vector cages) throws com.ibm.hsc.rep.RException {
        java.util.Vector found = mObject.associators(120);
        if (found != null) {
            cages.addAll(found);
        }
    }

    /** The frame's cage object of the name ("cage id*frame"), null when there is none. */
    public RObject getCageObject(String cageName) throws com.ibm.hsc.rep.RException {
        java.util.Vector cages = new java.util.Vector();
        getCageObjectList(cages);
        for (int i = 0; i < cages.size(); i++) {
            if (((RObject) cages.get(i)).getProperty("Name").equals(cageName)) {
                return (RObject) cages.get(i);
            }
        }
        return null;
    }

    /** Whether a powered cage of the frame runs (occupied, no BPC cage, not powered off). */
    public boolean hasRunningCages() throws com.ibm.hsc.common.exceptions.PIHscServerException {
        try {
            java.util.Vector cages = new java.util.Vector();
            getCageObjectList(cages);
            for (int i = 0; i < cages.size(); i++) {
                int type = ((UnsignedInt8) ((RObject) cages.get(i)).getProperty("CageType")).intValue();
                int status = ((org.snia.wbem.cim.UnsignedInt16) ((RObject) cages.get(i)).getProperty("CageStatus")).intValue();
                if (type != 0xFF && type != 0x00 && type != 0x01 && (status & 0x0002) == 0) {
                    return true;
                }
            }
            return false;
        } catch (com.ibm.hsc.rep.RException re) {
            throw new com.ibm.hsc.common.exceptions.PIHscServerException(re.getID(), re);
        }
    }

    /** The connection object of the BPA side (its LocationCode), null when the frame has none. */
    private RObject getSideConnection(String side) throws com.ibm.hsc.rep.RException {
        java.util.Vector conns = mObject.associators(121);
        for (int i = 0; conns != null && i < conns.size(); i++) {
            if (side.equals(((RObject) conns.get(i)).getProperty("LocationCode"))) {
                return (RObject) conns.get(i);
            }
        }
        return null;
    }

    /** Whether the console is connected to the BPA side ("SIDE_A", "SIDE_B"). */
    public boolean isBPASideConnected(String side) throws com.ibm.hsc.rep.RException {
        RObject conn = getSideConnection(side);
        return conn != null && ((Number) conn.getProperty("ConnectionState")).intValue() == 0;
    }

    /** The address of the BPA side, null when the frame has no connection to it. */
    public String getBPAIpAddress(String side) throws com.ibm.hsc.rep.RException {
        RObject conn = getSideConnection(side);
        return (conn == null) ? null : (String) conn.getProperty("IPAddress");
    }

    /** Each connection of the frame (address, side, connection state) as the encoded bean. */
    public String getConnectionStatus() throws com.ibm.hsc.rep.RException {
        return mConnUpdater.getConnectionStatus();
    }

    /** The eclipz (P6) frame functions: the BPA's frame time, the frame's system family. */
    public boolean supportP6FrameFunction() {
        return mEclipzFrame;
    }

    public org.snia.wbem.cim.UnsignedInt64 getTimeOfDay() throws com.ibm.hsc.common.exceptions.PIHscServerException {
        return getCmdHelper().getFrameTimeOfDay();
    }

    public void setTimeOfDay(long time) throws com.ibm.hsc.common.exceptions.PIHscServerException {
        getCmdHelper().setFrameTimeOfDay(time);
    }

    /** Sets the frame number at the BPA, then reads it into the frame's object. */
    public void setFrameNumber(org.snia.wbem.cim.UnsignedInt16 frameNumber)
            throws com.ibm.hsc.common.exceptions.PIHscServerException {
        getCmdHelper().setFrameNumber(frameNumber);
        mUpdater.updateFrameNum();
    }

    /** Sets the frame's name at the BPA, then reads it into the frame's object. */
    public void setUserDefinedName(String name) throws com.ibm.hsc.common.exceptions.PIHscServerException {
        getCmdHelper().setBpcName(name);
        mUpdater.updateUserDefName();
    }

    public void powerOffCage(UnsignedInt8 cageId) throws com.ibm.hsc.common.exceptions.PIHscServerException {
        UnsignedInt8 rc = getCmdHelper().powerOffCage(cageId);
        if (rc != null && rc.intValue() != 0) {
            throw new com.ibm.hsc.common.exceptions.PIHscServerException("3092", new String[] { rc.toString() }, null);
        }
    }

    /** Powers off each occupied cage that no CEC owns and that is not powered off yet. */
    public void powerOffUnownedCages() throws com.ibm.hsc.common.exceptions.PIHscServerException,
            com.ibm.hsc.rep.RException {
        java.util.Vector cages = new java.util.Vector();
        getCageObjectList(cages);
        for (int i = 0; i < cages.size(); i++) {
            RObject cage = (RObject) cages.get(i);
            int type = ((UnsignedInt8) cage.getProperty("CageType")).intValue();
            int status = ((org.snia.wbem.cim.UnsignedInt16) cage.getProperty("CageStatus")).intValue();
            if (type != 0xFF && type != 0x00 && type != 0x01 && (status & 0x0002) == 0
                    && cage.getProperty("OwnerMtms") == null) {
                String name = (String) cage.getProperty("Name");
                powerOffCage(new UnsignedInt8(Short.parseShort(name.substring(0, name.indexOf('*')))));
            }
        }
    }

    public String[] getBpcLocationCodes() throws com.ibm.hsc.common.exceptions.PIHscServerException {
        return getCmdHelper().getBpcLocationCodes();
    }

    /** The power status of the frame's BPCs as the encoded bean. */
    public String readPowerStatus() throws com.ibm.hsc.common.exceptions.PIHscServerException {
        return getCmdHelper().readPowerStatus().encode();
    }

    public com.ibm.hsc.client.PIFrameReturnBean queryFruRedundancyV2(String domainLocCode)
            throws com.ibm.hsc.common.exceptions.PIHscServerException {
        return getCmdHelper().queryFruRedundancyV2(domainLocCode);
    }

    public com.ibm.hsc.client.PIFrameReturnBean checkFrameHealth(String frameTarget)
            throws com.ibm.hsc.common.exceptions.PIHscServerException {
        return getCmdHelper().checkFrameHealth(frameTarget);
    }

    public org.snia.wbem.cim.UnsignedInt16[] getEnvironmentalInfoV2(String bpaSide)
            throws com.ibm.hsc.common.exceptions.PIHscServerException {
        return getCmdHelper().getEnvironmentalInfoV2(bpaSide);
    }

    /** 1 where the BPA sets the frame's service power save mode, else 0. */
    public short isServicePowerSaveModeSupported() {
        return (short) (getFspCapabilities(false, null).isSetFrameServicePowerSaveModeSupported() ? 1 : 0);
    }

    public void setServicePowerSaveMode(String domainLocCode) throws com.ibm.hsc.common.exceptions.PIHscServerException {
        getCmdHelper().setServicePowerSaveMode(domainLocCode);
    }
}
