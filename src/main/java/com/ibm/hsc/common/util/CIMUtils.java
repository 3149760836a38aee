package com.ibm.hsc.common.util;

import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Helpers of the console's CIM clients.
 */
public class CIMUtils {

    private static String s_hostName = null;

    /** The host name of this console, looked up once ("localhost" where it cannot be). */
    public static synchronized String _getHostName() {
        if (s_hostName == null) {
            try {
                s_hostName = InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e) {
                s_hostName = "localhost";
            }
        }
        return s_hostName;
    }

    /**
     * @return a CECInfo for each managed system of the console (system managers are named by
     *         type-model*serial)
     */
    public static Vector getCECsInfo() throws PIHscClientException {
        Vector info = new Vector();
        for (Iterator it = OmCecMgr.getCecMgrHash().keySet().iterator(); it.hasNext();) {
            String mtms = (String) it.next();
            int star = mtms.indexOf('*');
            if (star < 0) {
                throw new PIHscClientException("managed system name " + mtms + " is no type-model*serial");
            }
            info.add(new CECInfo(mtms.substring(0, star), mtms.substring(star + 1)));
        }
        return info;
    }
}
