package com.ibm.hsc.objmgr.cec;

import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hsc.rep.RObject;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The object manager of one CEC: its repository object, its command manager and helper, and the
 * hypervisor capabilities the commands depend on.
 */
public class OmCecMgr extends OmSysMgr {

    private RObject mObject = null;

    private boolean mVRMCapable = false;

    private boolean mSquadronsCec = false;

    private boolean mVirtualServerNetworkSupported = false;

    public OmCecMgr(String cecName) {
        super(cecName, true);
    }

    /** @return the manager of the CEC of that name, null when there is none or it is a frame */
    public static OmCecMgr getCecMgr(String cecName) {
        OmSysMgr sysMgr = getSysMgr(cecName);
        return (sysMgr instanceof OmCecMgr) ? (OmCecMgr) sysMgr : null;
    }

    /** @return name to manager of every CEC */
    public static Hashtable getCecMgrHash() {
        Hashtable cecs = new Hashtable();
        for (Enumeration e = getSysMgrs(); e.hasMoreElements();) {
            OmSysMgr sysMgr = (OmSysMgr) e.nextElement();
            if (sysMgr instanceof OmCecMgr) {
                cecs.put(sysMgr.getSysName(), sysMgr);
            }
        }
        return cecs;
    }

    public String getCecName() {
        return getSysName();
    }

    /** The CEC's object in the repository. */
    public RObject getObject() {
        return mObject;
    }

    public boolean isVRMCapable() {
        return mVRMCapable;
    }

    public boolean isSquadronsCec() {
        return mSquadronsCec;
    }

    public boolean isVirtualServerNetworkSupported() {
        return mVirtualServerNetworkSupported;
    }
}
