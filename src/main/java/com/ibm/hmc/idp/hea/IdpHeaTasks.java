/*
 * Queries and updates HEA adapter, port group, physical port, logical port and LHEA data by
 * sending named adapter methods through CvMethodRouter2, addressed by the ObjectId taken from the
 * client in the constructor. Each query method builds an inArgs map in which every filter key is
 * present, with a null filter replaced by an empty array of the expected element type. It then
 * reads one Vector out of outArgs and copies its elements into a new ArrayList. Port group filters
 * arrive as decimal strings and are converted to UnsignedInt8, and partition filters go under
 * either an ID key or a name key depending on a boolean flag. The update calls pass null for
 * outArgs and read nothing back.
 */
package com.ibm.hmc.idp.hea;

import com.ibm.hmc.cv.mom.CvMethodRouter;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hsc.client.PIHEABean;
import com.ibm.hsc.client.PIHEALogPortBean;
import com.ibm.hsc.client.PIHEAPhyPortBean;
import com.ibm.hsc.client.PIHEAPortGroupBean;
import com.ibm.hsc.client.PILHEABean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class IdpHeaTasks {

    protected IdpCecClient m_idpClient  = null;
    /**
     * Identifies the client to the adapter and is the first argument of every callAdapterMethod
     * call here.
     */
    private ObjectId       clientId;

    private CvMethodRouter cv;
    private CvMethodRouter2 cv2;

    private String         myClassName;

    /**
     * Compile-time true, so every debug call writes to standard error.
     */
    private static final boolean debug = true;

    /**
     * Requires a non-null client, since getObjectId is called on it at once. The CvMethodRouter2
     * fetched here serves the query and set calls.
     */
    public IdpHeaTasks(IdpCecClient idpClient) {

        m_idpClient = idpClient;
        clientId = idpClient.getObjectId();

        cv = CvMethodRouter.getMethodRouter();
        cv2 = CvMethodRouter2.getMethodRouter();

        this.myClassName = this.getClass().getName();
    }

    
    public ArrayList getHEAPhyDeviceInfo(String[] adapterId) throws PIHscClientException {
        
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        
        debug("getHEAPhyDeviceInfo()");
        ArrayList devList = new ArrayList();

        // A null filter is sent as an empty String array rather than omitted, so the heaAdapterId
        // key is always present.
        if (adapterId==null) {
            inArgs.put("heaAdapterId", new String[0]);
        } else {
            inArgs.put("heaAdapterId", adapterId);
        }

        // If the adapter call throws PIHscClientException, it propagates before outArgs is read.
        cv2.callAdapterMethod(clientId, "GetHEAPhysicalDeviceInfo", inArgs, outArgs);

        // The adapter must put a Vector under heaInfoList. Its elements are cast directly to
        // PIHEABean, so any other element type raises ClassCastException.
        Vector encodedBeans = (Vector) outArgs.get("heaInfoList");

        Enumeration enumeration = encodedBeans.elements();
        while (enumeration.hasMoreElements()) {
            PIHEABean bean = (PIHEABean) enumeration.nextElement();
            devList.add(bean);
        }

        return devList;
    }

    /**
     * Both filters are optional. Port group IDs are decimal strings such as "2", which are turned
     * into UnsignedInt8 values before sending.
     */
    public ArrayList getHEAPortGroupInfo(String[] adapterId, String[] portGroupId) throws PIHscClientException {

        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        debug("getHEAPortGroupInfo()");
        ArrayList devList = new ArrayList();

        if (adapterId == null) {
            inArgs.put("heaAdapterId", new String[0]);
        } else {
            inArgs.put("heaAdapterId", adapterId);
        }

        if (portGroupId == null) {
            inArgs.put("portGroupId", new UnsignedInt8[0]);
        } else {
            UnsignedInt8[] ptGpId = new UnsignedInt8[portGroupId.length];
            for (int i = 0; i < portGroupId.length; i++) {
                // Short.parseShort throws NumberFormatException for text such as "a" or for values
                // outside -32768..32767. For example, {"0","1"} becomes two UnsignedInt8 values, 0
                // and 1, in the same order.
                ptGpId[i] = new UnsignedInt8(Short.parseShort(portGroupId[i]));
            }
            inArgs.put("portGroupId", ptGpId);
        }

        cv2.callAdapterMethod(clientId, "GetHEAPortGroupInfo", inArgs, outArgs);

        // Results come back under portGroupInfoList as PIHEAPortGroupBean objects.
        Vector encodedBeans= (Vector)outArgs.get("portGroupInfoList"); 
        
        Enumeration enumeration = encodedBeans.elements();
        while (enumeration.hasMoreElements()) {

                PIHEAPortGroupBean bean  = (PIHEAPortGroupBean) enumeration.nextElement();
                devList.add(bean);
            
        }

        return devList;
    }

    /**
     * Builds its filters exactly as getHEAPortGroupInfo does, but asks GetPhysicalPortCounters and
     * reads phyPortCounterList.
     */
    public ArrayList getHEAPhysicalPortCounters(String[] adapterId, String[] portGroupId) throws PIHscClientException {

        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        debug("getHEAPhyPortCounters()");
        ArrayList devList = new ArrayList();

        if (adapterId == null) {
            inArgs.put("heaAdapterId", new String[0]);
        } else {
            inArgs.put("heaAdapterId", adapterId);
        }

        if (portGroupId == null) {
            inArgs.put("portGroupId", new UnsignedInt8[0]);
        } else {
            UnsignedInt8[] ptGpId = new UnsignedInt8[portGroupId.length];
            for (int i = 0; i < portGroupId.length; i++) {
                ptGpId[i] = new UnsignedInt8(Short.parseShort(portGroupId[i]));
            }
            inArgs.put("portGroupId", ptGpId);
        }

        cv2.callAdapterMethod(clientId, "GetPhysicalPortCounters", inArgs, outArgs);

        Vector encodedBeans= (Vector)outArgs.get("phyPortCounterList"); 
        
        Enumeration enumeration = encodedBeans.elements();
        while (enumeration.hasMoreElements()) {

                // Counter results are cast to PIHEAPhyPortBean, the same bean type that
                // getHEAPhysicalPortInfo returns.
                PIHEAPhyPortBean bean  = (PIHEAPhyPortBean) enumeration.nextElement();
                devList.add(bean);
            
        }

        return devList;
    }

    /**
     * Differs from getHEAPhysicalPortCounters only in the adapter method name and the
     * physicalPortInfoList output key.
     */
    public ArrayList getHEAPhysicalPortInfo(String[] adapterId, String[] portGroupId) throws PIHscClientException {

        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        debug("getHEAPhysicalPortInfo()");
        ArrayList devList = new ArrayList();

        if (adapterId == null) {
            inArgs.put("heaAdapterId", new String[0]);
        } else {
            inArgs.put("heaAdapterId", adapterId);
        }

        if (portGroupId == null) {
            inArgs.put("portGroupId", new UnsignedInt8[0]);
        } else {
            UnsignedInt8[] ptGpId = new UnsignedInt8[portGroupId.length];
            for (int i = 0; i < portGroupId.length; i++) {
                ptGpId[i] = new UnsignedInt8(Short.parseShort(portGroupId[i]));
            }
            inArgs.put("portGroupId", ptGpId);
        }

        cv2.callAdapterMethod(clientId, "GetHEAPhysicalPortInfo", inArgs, outArgs);

        Vector encodedBeans= (Vector)outArgs.get("physicalPortInfoList"); 
        
        Enumeration enumeration = encodedBeans.elements();
        while (enumeration.hasMoreElements()) {

                PIHEAPhyPortBean bean    = (PIHEAPhyPortBean) enumeration.nextElement();
            
            devList.add(bean);
            
        }

        return devList;
    }

    /**
     * partitionName_Id holds either partition IDs or partition names, as chosen by isId. The other
     * key always gets an empty array, and a null array sends both keys empty whatever isId is.
     */
    public ArrayList getLHEALogicalInfo(String[] adapterId, String[] partitionName_Id, boolean isId) throws PIHscClientException {

        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        debug("getPILHEALogicalInfo()");
        ArrayList devList = new ArrayList();

        if (adapterId == null) {
            inArgs.put("heaAdapterId", new String[0]);
        } else {
            inArgs.put("heaAdapterId", adapterId);
        }

        if (partitionName_Id == null) {
            inArgs.put("lParId", new String[0]);
            inArgs.put("lParName", new String[0]);
        } else {
            // For example, isId true with {"3"} sends lParId={"3"} and lParName={}, while isId
            // false with {"lp1"} sends lParId={} and lParName={"lp1"}. The ID key in this method
            // is spelled lParId.
            if (isId) {

                inArgs.put("lParId", partitionName_Id);
                inArgs.put("lParName", new String[0]);

            } else {
                
                inArgs.put("lParId", new String[0]);
                inArgs.put("lParName", partitionName_Id);

            }
        }

        cv2.callAdapterMethod(clientId, "GetLHEAInfo", inArgs, outArgs);

        // Reads lHEAInfoList, whose casing differs from the lheaInfoList key read by
        // getRecoverableLHEAs.
        Vector encodedBeans= (Vector)outArgs.get("lHEAInfoList"); 
        
        Enumeration enumeration = encodedBeans.elements();
        while (enumeration.hasMoreElements()) {

                PILHEABean bean    = (PILHEABean) enumeration.nextElement();
                
                devList.add(bean);
            
        }

        return devList;
    }

    /**
     * Sends all five arrays as given, with no null-to-empty substitution, under capitalised keys
     * that differ from the keys the query methods use.
     */
    public void recoverHEAResources(String[] heaDrcIndex, UnsignedInt16[] lParId, String[] lParName, UnsignedInt16[] logicalPortId,
            UnsignedInt8[] portGroupId) throws PIHscClientException {

        HashMap inParams = new HashMap();
        
        inParams.put("HeaAdapterId", heaDrcIndex);
        inParams.put("PartitionID", lParId);
        inParams.put("PartitionNames", lParName);
        inParams.put("LogicalPortId", logicalPortId);
        inParams.put("PortGroupId", portGroupId);

        // Fetches the router again into a local variable that hides the cv field. Passing null for
        // outArgs means nothing is returned to the caller.
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        
        cv.callAdapterMethod(clientId, "recoverHEAResources", inParams, null);
        
    }
    
    /**
     * Combines the port group conversion with the isId partition switch. The partition ID key here
     * is lParID.
     */
    public ArrayList getHEALogicalPortInfo(String[] adapterId, String[] lparName_Id, String[] portGroupId, boolean isId)
            throws PIHscClientException {

        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        debug("getPILHEAPortInfo()");
        ArrayList devList = new ArrayList();

        if (adapterId == null) {
            inArgs.put("heaAdapterId", new String[0]);
        } else {
            inArgs.put("heaAdapterId", adapterId);
        }

        if (portGroupId == null) {
            inArgs.put("portGroupId", new UnsignedInt8[0]);
        } else {
            UnsignedInt8[] ptGpId = new UnsignedInt8[portGroupId.length];
            for (int i = 0; i < portGroupId.length; i++) {
                ptGpId[i] = new UnsignedInt8(Short.parseShort(portGroupId[i]));
            }
            inArgs.put("portGroupId", ptGpId);
        }

        if (lparName_Id == null) {
            inArgs.put("lParID", new String[0]);
            inArgs.put("lParName", new String[0]);
        } else {
            if (isId) {

                inArgs.put("lParID", lparName_Id);
                inArgs.put("lParName", new String[0]);

            } else {
                
                inArgs.put("lParID", new String[0]);
                inArgs.put("lParName", lparName_Id);

            }
        }

        // Results under logicalPortInfoList are already PIHEALogPortBean objects, whereas
        // getHEARecoverableLogicalPorts reads the same key as encoded strings.
        cv2.callAdapterMethod(clientId, "GetHEALogicalPortInfo", inArgs, outArgs);

        Vector encodedBeans= (Vector)outArgs.get("logicalPortInfoList"); 
        
        Enumeration enumeration = encodedBeans.elements();
        while (enumeration.hasMoreElements()) {

            PIHEALogPortBean bean    = (PIHEALogPortBean) enumeration.nextElement();
            
            devList.add(bean);
               
        }

        return devList;
    }

    /**
     * Applies the same adapter and partition filter rules as getLHEALogicalInfo, using the lParID
     * key, and asks GetRecoverableLHEA.
     */
    public ArrayList getRecoverableLHEAs(String[] adapterId, String[] lparName_Id, boolean isId) throws PIHscClientException {

        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        debug("getRecoverableLHEAs()");
        ArrayList devList = new ArrayList();

        if (adapterId == null) {
            inArgs.put("heaAdapterId", new String[0]);
        } else {
            inArgs.put("heaAdapterId", adapterId);
        }

        if (lparName_Id == null) {
            inArgs.put("lParID", new String[0]);
            inArgs.put("lParName", new String[0]);
        } else {
            if (isId) {

                inArgs.put("lParID", lparName_Id);
                inArgs.put("lParName", new String[0]);

            } else {
                
                inArgs.put("lParID", new String[0]);
                inArgs.put("lParName", lparName_Id);

            }
        }

        cv2.callAdapterMethod(clientId, "GetRecoverableLHEA", inArgs, outArgs);

        // Recoverable LHEAs come back under lheaInfoList as PILHEABean objects.
        Vector encodedBeans= (Vector)outArgs.get("lheaInfoList"); 
        
        Enumeration enumeration = encodedBeans.elements();
        while (enumeration.hasMoreElements()) {

                PILHEABean bean    = (PILHEABean) enumeration.nextElement();
                devList.add(bean);
               
        }
        return devList;
    }

    /**
     * Builds the same inArgs as getHEALogicalPortInfo. Only the adapter method name and the
     * element decoding differ.
     */
    public ArrayList getHEARecoverableLogicalPorts(String[] adapterId, String[] lparName_Id, String[] portGroupId, boolean isId)
            throws PIHscClientException {

        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        debug("getPILHEAPortInfo()");
        ArrayList devList = new ArrayList();

        if (adapterId == null) {
            inArgs.put("heaAdapterId", new String[0]);
        } else {
            inArgs.put("heaAdapterId", adapterId);
        }

        if (portGroupId == null) {
            inArgs.put("portGroupId", new UnsignedInt8[0]);
        } else {
            UnsignedInt8[] ptGpId = new UnsignedInt8[portGroupId.length];
            for (int i = 0; i < portGroupId.length; i++) {
                ptGpId[i] = new UnsignedInt8(Short.parseShort(portGroupId[i]));
            }
            inArgs.put("portGroupId", ptGpId);
        }

        if (lparName_Id == null) {
            inArgs.put("lParID", new String[0]);
            inArgs.put("lParName", new String[0]);
        } else {
            if (isId) {

                inArgs.put("lParID", lparName_Id);
                inArgs.put("lParName", new String[0]);

            } else {
                
                inArgs.put("lParID", new String[0]);
                inArgs.put("lParName", lparName_Id);

            }
        }

        cv2.callAdapterMethod(clientId, "GetHEARecoverableLogicalPorts", inArgs, outArgs);

        Vector encodedBeans= (Vector)outArgs.get("logicalPortInfoList"); 
        
        // this call returns the beans in encoded string form
        Enumeration enumeration = encodedBeans.elements();
        while (enumeration.hasMoreElements()) {

            String encodedBean = (String) enumeration.nextElement();
            // Each element must be a String. decode rebuilds the bean from it and the result is
            // cast to PIHEALogPortBean, so a non-String element or a different decoded type raises
            // ClassCastException.
            PIHEALogPortBean bean    = (PIHEALogPortBean) PIHEALogPortBean.decode(encodedBean);
            
            devList.add(bean);
               
        }

        return devList;
    }

    /**
     * The bean object itself goes in under phyPortEncodedBean. Because outArgs is null, success is
     * shown only by the absence of an exception.
     */
    public void setHEAPhysicalPortInfo(PIHEAPhyPortBean DB) throws PIHscClientException {
        
        debug("setHEAPhysicalPortInfo()");

        HashMap inArgs = new HashMap();
        inArgs.put("phyPortEncodedBean", DB);
        
        cv2.callAdapterMethod(clientId, "SetPhysicalPortConfiguration", inArgs, null);
    }

    /**
     * Sends the bean to SetPendingMCSValue under portGroupEncodedBean, with no output map.
     */
    public void setHEAPortGroupInfo(PIHEAPortGroupBean DB) throws PIHscClientException {
        
        debug("setHEAPhysicalPortInfo()");

        HashMap inArgs = new HashMap();

        inArgs.put("portGroupEncodedBean", DB);
        
        cv2.callAdapterMethod(clientId, "SetPendingMCSValue", inArgs, null);
    }

    // only logs the call; no adapter method is invoked
    public void setHEALogicalPortInfo(PIHEALogPortBean DB) throws PIHscClientException {
        debug("setHEAPhysicalPortInfo()");
        
    }

    /**
     * Writes to System.err rather than HMCLogger, prefixed with the runtime class name so that
     * subclasses log under their own name.
     */
    private void debug(Object s) {

        if (debug) {
            System.err.println(myClassName + ": " + s);
        }

    }
}
