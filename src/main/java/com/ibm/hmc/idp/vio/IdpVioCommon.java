/*
 * Runs a command on a virtual I/O server by forwarding it through the method router and returning
 * the message text the adapter puts in its output map.
 */
package com.ibm.hmc.idp.vio;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;

public class IdpVioCommon {
    
    private IdpClient m_idpClient;

    public IdpVioCommon(IdpClient idpClient) {
        m_idpClient = idpClient;
    }
    
    public String runVirtualServerCommand(String command) throws PIHscClientException {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        command = command.trim();
        String newCommand;
        // After trimming, a command starting with viosmgr is sent as is, while any other, such as
        // "lsdev -virtual", becomes "ioscli lsdev -virtual". A null command fails at trim.
        if (command.indexOf("viosmgr") == 0) {
            newCommand = command;
        } else {
            newCommand = "ioscli " + command;
        }
        inArgs.put("IOServerCmd", newCommand);
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_idpClient.getObjectId(), "SendIOServerCMD", inArgs, outArgs);
        return (String)outArgs.get("CmdRetMsg");
    }
}
