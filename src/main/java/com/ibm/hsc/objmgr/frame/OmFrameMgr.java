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

    /** @return the manager of the frame of that name, null when there is none or it is a CEC */
    public static OmFrameMgr getFrameMgr(String frameName) {
        OmSysMgr sysMgr = getSysMgr(frameName);
        return (sysMgr instanceof OmFrameMgr) ? (OmFrameMgr) sysMgr : null;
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

    void setEclipzFrame(boolean eclipz) {
        mEclipzFrame = eclipz;
    }

    void setSecondaryMicrocodeSupported(boolean supported) {
        mSecondaryMicrocodeSupported = supported;
    }

    // frames:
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
}
