package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;

import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * This console's information in the hypervisor of a CEC: its name and address
 * ("HscName=...,HscIPAddr=..."), in the CEC's slot of the calling console (0xFFFF).
 */
public class OmCecHscInfoUpdater {

    private static final UnsignedInt16 CURRENT_HMC_SLOT = new UnsignedInt16(0xffff);

    private final OmCecMgr mCecMgr;

    public OmCecHscInfoUpdater(OmCecMgr cecMgr) {
        mCecMgr = cecMgr;
    }

    /** This console's information: its host name and address, then the CEC's tagged data (",tag=data"). */
    public String constructHscInfo() throws Exception {
        InetAddress host = InetAddress.getLocalHost();
        StringBuffer info = new StringBuffer("HscName=" + host.getHostName() + ",HscIPAddr=" + host.getHostAddress());
        for (Enumeration e = getHscInfoObjects().elements(); e.hasMoreElements();) {
            RObject obj = (RObject) e.nextElement();
            info.append(',').append(obj.getProperty("DataTag")).append('=').append(obj.getProperty("Data"));
        }
        return info.toString();
    }

    /** Sets this console's information in the CEC's hypervisor (as hex text, two digits a byte). */
    public void pushHscInfo() throws Exception {
        StringBuffer hex = new StringBuffer();
        byte[] info = constructHscInfo().getBytes("US-ASCII");
        for (int i = 0; i < info.length; i++) {
            hex.append(Character.forDigit((info[i] >> 4) & 0xf, 16)).append(Character.forDigit(info[i] & 0xf, 16));
        }
        mCecMgr.getCmdHelper().setHmcInfo(CURRENT_HMC_SLOT, hex.toString());
    }

    /** Sets this console's information in the hypervisor of every CEC whose hypervisor runs. */
    static void pushHscInfoToAll() throws PIHscServerException {
        for (Enumeration e = OmCecMgr.getCecMgrHash().elements(); e.hasMoreElements();) {
            OmCecMgr cecMgr = (OmCecMgr) e.nextElement();
            if (cecMgr.isHypervisorRunning()) {
                try {
                    new OmCecHscInfoUpdater(cecMgr).pushHscInfo();
                } catch (Exception ex) {
                    HMCLogger.log("CEC " + cecMgr.getCecName() + " console information not set: " + ex);
                }
            }
        }
    }

    private static final String NAME_SPACE = "root/ibmhscS1_0";
    private static final String HSC_INFO_CLASS = "IBMHSC_HscInfo";

    /** The CEC's tagged console information (IBMHSC_HscInfo objects of the repository). */
    private Vector getHscInfoObjects() throws RException {
        Vector objs = new Vector();
        for (Enumeration e = RNameSpace.getInstance(NAME_SPACE).getRClass(HSC_INFO_CLASS).enumObjects(); e.hasMoreElements();) {
            RObject obj = (RObject) e.nextElement();
            if (mCecMgr.getCecName().equals(obj.getProperty("ComputerSystemName"))) {
                objs.addElement(obj);
            }
        }
        return objs;
    }

    /** Keeps data under the tag (in place of the tag's earlier data) and sets the information in the CEC's hypervisor. */
    public void pushAndUpdateHscInfo(String dataTag, String data) throws Exception {
        deleteHscInfo(dataTag);
        RObject obj = new RObject(NAME_SPACE, RNameSpace.getInstance(NAME_SPACE).getRClass(HSC_INFO_CLASS));
        obj.setProperty("ComputerSystemName", mCecMgr.getCecName());
        obj.setProperty("DataTag", dataTag);
        obj.setProperty("Data", data);
        obj.addInstance();
        pushHscInfo();
    }

    /** Drops the data of the tag (pushHscInfo then sets what is left). */
    public void deleteHscInfo(String dataTag) throws RException {
        for (Enumeration e = getHscInfoObjects().elements(); e.hasMoreElements();) {
            RObject obj = (RObject) e.nextElement();
            if (dataTag.equals(obj.getProperty("DataTag"))) {
                obj.deleteInstance();
            }
        }
    }
}
