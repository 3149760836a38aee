package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.net.InetAddress;
import java.util.Enumeration;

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

    /** This console's information: its host name and address. */
    public String constructHscInfo() throws Exception {
        InetAddress host = InetAddress.getLocalHost();
        return "HscName=" + host.getHostName() + ",HscIPAddr=" + host.getHostAddress();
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
}
