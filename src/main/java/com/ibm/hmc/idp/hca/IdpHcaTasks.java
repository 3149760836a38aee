/*
 * Fetches HCA device descriptions by sending GetHCADeviceInfo through CvMethodRouter2 and wraps
 * each returned string in a PIHCADevice. The constructor captures the client's ObjectId, which
 * addresses the adapter call, and debug output goes to HMCLogger, prefixed with the runtime class
 * name, while the static flag is set.
 */
package com.ibm.hmc.idp.hca;

import com.ibm.hmc.cv.mom.CvMethodRouter;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIHCADevice;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class IdpHcaTasks {

    protected IdpCecClient m_idpClient            = null;
    private ObjectId clientId;

    private CvMethodRouter cv;
    private CvMethodRouter2 cv2;
    
    private String myClassName;
    
    private static boolean debug = true;

    public IdpHcaTasks(IdpCecClient idpClient) {

        m_idpClient = idpClient;
        clientId = idpClient.getObjectId();
        
        cv  = CvMethodRouter.getMethodRouter();
        cv2 = CvMethodRouter2.getMethodRouter();
        
        this.myClassName = this.getClass().getName(); 
    }

    // returns an arraylist of the Devices or an exception will be thrown
    public ArrayList getHCADeviceInfo() throws PIHscClientException {
        debug("getHCADeviceInfo()");
        
        HashMap outArgs = new HashMap();
        
         // No input arguments are sent. The adapter fills outArgs, which must then hold a Vector
         // of Strings under hcaDeviceList, because the loop below dereferences it directly.
         cv2.callAdapterMethod(clientId,
                              "GetHCADeviceInfo",
                              (HashMap)null,
                              outArgs);
         
         Vector cimDevices=(Vector)outArgs.get("hcaDeviceList");

         ArrayList devList=new ArrayList();
         
         String devStr=null;
         
         // Walks from the last index down to 0, so devList holds the devices in the reverse of the
         // Vector's order. An empty Vector yields an empty list.
         for(int i=cimDevices.size()-1;i>=0;i--){
             devStr = (String)cimDevices.get(i);
             // Each device is built with the fixed first argument "sys" and the raw adapter
             // string.
             devList.add(new PIHCADevice("sys",devStr));

         }
         return devList;
    }
    
    private void debug(Object s) {

        if (debug) HMCLogger.log(myClassName + ": " + s);
        
    }
}
