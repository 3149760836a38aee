/*
 * Reads and writes a partition's two OptiConnect settings through phyp commands.
 * getLparVirtualOptiConnectCmd fills both fields from the GET reply, and the static
 * setLparVirtualOptiConnect sends a filled instance's two values with SET. The setters change only
 * local state until that call is made.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class FspLparVirtualOptiConnect {

    // Lpar VirtualOptiConnect parms:
    private final static String GET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION = "GET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION";

    private final static String SET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION = "SET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION";

    private final static String USING_OPTICONNECT = "USING_OPTICONNECT";

    private final static String USING_HSL = "USING_HSL";

    private UnsignedInt8 mVirtualOptiConnect;

    private UnsignedInt8 mHslOptiConnect;

    public String toString() {
        String virtualOptiConnectStr = "virtualOptiConnect=";
        String hslOptiConnectStr = "hslOptiConnect=";

        if (mVirtualOptiConnect != null) { virtualOptiConnectStr += mVirtualOptiConnect.toString(); }
        if (mHslOptiConnect != null) { hslOptiConnectStr += mHslOptiConnect.toString(); }

        return virtualOptiConnectStr + "; " + hslOptiConnectStr;
    }

    public void getLparVirtualOptiConnectCmd(FSPCmdMgr theCmdMgr, org.snia.wbem.cim.UnsignedInt16 lp) throws PIHscServerException, PIHscCmdMgrException {
        java.util.Hashtable<String,Object> response = null;

        // A key missing from the reply overwrites the matching field with null.
        response = theCmdMgr.doPhypCommand(GET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION, new String[] { lp.toString() });

        mVirtualOptiConnect = (org.snia.wbem.cim.UnsignedInt8) response.get(USING_OPTICONNECT);
        mHslOptiConnect = (org.snia.wbem.cim.UnsignedInt8) response.get(USING_HSL);
    }

    static void setLparVirtualOptiConnect(FSPCmdMgr cmdMgr, org.snia.wbem.cim.UnsignedInt16 lp, FspLparVirtualOptiConnect info) throws PIHscServerException, PIHscCmdMgrException {
        // Sends lp, the virtual value and the HSL value in that order. Both values must be
        // non-null, since toString is called on each, so fill info by a get call or by both
        // setters first.
        cmdMgr.doPhypCommand(SET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION, new String[] { lp.toString(), info.getVirtualOptiConnect().toString(), info.getHslOptiConnect().toString() });
    }

    public UnsignedInt8 getVirtualOptiConnect() {
        return mVirtualOptiConnect;
    }

    public UnsignedInt8 getHslOptiConnect() {
        return mHslOptiConnect;
    }

    public void setVirtualOptiConnect(UnsignedInt8 virtualOptiConnectVal) {
        mVirtualOptiConnect = virtualOptiConnectVal;
    }

    public void setHslOptiConnect(UnsignedInt8 hslOptiConnectVal) {
        mHslOptiConnect = hslOptiConnectVal;
    }

}
