/*
 * Queries virtual Fibre Channel adapters and nPort login data through the method router, addressed
 * by the client's object id. The three listing methods turn null filters into empty ones and call
 * a getVFCDataBeans adapter method; the four-argument overload uses the V2 variant with one
 * encoded PropertyBean. Each then copies the returned Vector of PIVirtualFCDataBean into a fresh
 * collection. The two login methods log each input, send the inputs under fixed keys and return
 * the NPortLoginDataBean found in the output map, keeping no state between calls beyond the
 * client.
 */
package com.ibm.hmc.idp.vio;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.NPortLoginDataBean;
import com.ibm.hsc.client.PIVirtualFCDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.PropertyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class IdpVioFibreChannel {
    
    private IdpClient m_idpClient;

    public IdpVioFibreChannel(IdpClient idpClient) {
        m_idpClient = idpClient;
    }
    
    public Vector getVFCDataBeansForCEC(String[] slotFilter,
                                String[] lparNames,
                                boolean isID) throws PIHscClientException {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        Vector returnVec = new Vector(); 
        // A null slot or partition filter is sent as an empty array, so the adapter always gets an
        // array under each key.
        String[] SlotFilter = slotFilter;
        if (SlotFilter == null) {
            SlotFilter = new String[0];
        }
        String[]LparNameFilter = lparNames;
        if (LparNameFilter == null) {
            LparNameFilter = new String[0];
        }
        inArgs.put("slotFilter", SlotFilter);
        inArgs.put("lparNames", LparNameFilter);
        inArgs.put("isID", Boolean.valueOf(isID));
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_idpClient.getObjectId(), "getVFCDataBeans", inArgs, outArgs);
        // The reply must hold a Vector under encodedDataBeans. A missing entry throws
        // NullPointerException at size(), and each element is cast to PIVirtualFCDataBean.
        Vector encodedBeans = (Vector)outArgs.get("encodedDataBeans");
        for (int i = 0; i < encodedBeans.size(); i++) {
            PIVirtualFCDataBean bean = (PIVirtualFCDataBean)encodedBeans.get(i);
            returnVec.add(bean);
        }
        return returnVec;
    }
    
    /**
     * In this four-argument overload, the filters, isID and masks do not travel as separate arrays
     * but together in one PropertyBean under encodedBean.
     */
    public Vector getVFCDataBeansForCEC(String[] slotFilterArr,
                                           String[] lparNamesArr,
                                           boolean isID,
                                        int masks) throws PIHscClientException {
        // The arrays are copied into Vectors. A null slot array leaves an empty Vector, and so
        // does a null or zero-length partition array, so a missing filter reaches the adapter as
        // an empty Vector rather than null.
        Vector slotFilter = new Vector();
        if (slotFilterArr != null) {
            slotFilter.addAll(new CopyOnWriteArrayList(slotFilterArr));
        }
        Vector lparNames = new Vector();
        if (lparNamesArr != null && lparNamesArr.length > 0) {
            lparNames.addAll(new CopyOnWriteArrayList(lparNamesArr));
        }
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        Vector returnVec = new Vector();
        // These four names declare the PropertyBean's properties and match the setProperty keys
        // below.
        String[] input = {"slotFilter", "lparNames", "isID", "masks"};
        PropertyBean pb = new PropertyBean(input);
        pb.setProperty("slotFilter", slotFilter);
        pb.setProperty("lparNames", lparNames);
        pb.setProperty("isID", isID ? Boolean.TRUE : Boolean.FALSE);
        pb.setProperty("masks", new Integer(masks));
        inArgs.put("encodedBean", pb);
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // Calls getVFCDataBeansV2 rather than getVFCDataBeans, yet reads results from the same
        // encodedDataBeans key as the other overloads.
        cv.callAdapterMethod(m_idpClient.getObjectId(), "getVFCDataBeansV2", inArgs, outArgs);
        Vector encodedBeans = (Vector)outArgs.get("encodedDataBeans");
        for (int i = 0; i < encodedBeans.size(); i++) {
            PIVirtualFCDataBean bean = (PIVirtualFCDataBean)encodedBeans.get(i);
            returnVec.add(bean);
        }
        return returnVec;
    }
    
    /**
     * Uses the same adapter method as the first getVFCDataBeansForCEC but sends only a slot
     * filter, with no partition names or isID. The result is handed back as an Iterator over a new
     * ArrayList.
     */
    public Iterator getVFCDataBeans(String[] slotFilter) throws PIHscClientException {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        ArrayList returnList = new ArrayList();
        String[] SlotFilter = slotFilter;
        if (SlotFilter == null) {
            SlotFilter = new String[0];
        }
        inArgs.put("slotFilter", SlotFilter);
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_idpClient.getObjectId(), "getVFCDataBeans", inArgs, outArgs);
        Vector encodedBeans = (Vector)outArgs.get("encodedDataBeans");
        for (int i = 0; i < encodedBeans.size(); i++) {
            PIVirtualFCDataBean bean = (PIVirtualFCDataBean)encodedBeans.get(i);
            returnList.add(bean);
        }
        return returnList.iterator();
    }
    
    /**
     * Sends the partition name label, profile name, operation, debug level and wait value, logging
     * each one before the call. It returns whatever bean the adapter stored under
     * nPortLoginDataBean, or null if there is none.
     */
    public NPortLoginDataBean nPortLogin(String partitionNameLabel,
                                         String profileName,
                                         UnsignedInt8 operation,
                                         UnsignedInt16 debugLevel,
                                         UnsignedInt16 waitVal) throws PIHscClientException {
        HMCLogger.log("IdpVioFibreChannel.nPortLogin() ->");
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        inArgs.put("partitionNameLabel", partitionNameLabel);
        inArgs.put("profileName", profileName);
        inArgs.put("operation", operation);
        inArgs.put("debugLevel", debugLevel);
        inArgs.put("waitVal", waitVal);
        HMCLogger.log("partitionNameLabel=" + partitionNameLabel);
        HMCLogger.log("profileName=" + profileName);
        HMCLogger.log("operation=" + operation);
        HMCLogger.log("debugLevel=" + debugLevel);
        HMCLogger.log("waitVal=" + waitVal);
        HMCLogger.log("Call provider method:");
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_idpClient.getObjectId(), "nPortLogin", inArgs, outArgs);
        NPortLoginDataBean nPortLoginDataBean = (NPortLoginDataBean)outArgs.get("nPortLoginDataBean");
        HMCLogger.log("nPortLoginDataBean: " + nPortLoginDataBean);
        HMCLogger.log("IdpVioFibreChannel.nPortLogin() <-");
        return nPortLoginDataBean;
    }
    
    /**
     * Listing counterpart of nPortLogin. It reuses the partitionNameLabel and profileName keys but
     * fills them with whole arrays, sends isID instead of an operation, and calls getNPortLogin.
     */
    public NPortLoginDataBean lsNPortLogin(String[] lparList,
                                         String[] profileList,
                                         boolean isID,
                                         UnsignedInt16 debugLevel,
                                         UnsignedInt16 waitVal) throws PIHscClientException {
        HMCLogger.log("IdpVioFibreChannel.lsNPortLogin() ->");
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        inArgs.put("partitionNameLabel", lparList);
        inArgs.put("profileName", profileList);
        // isID is autoboxed to Boolean. The arrays above are stored as given, so a null list
        // reaches the adapter as null even though the loops below log it as empty.
        inArgs.put("isID", isID);
        inArgs.put("debugLevel", debugLevel);
        inArgs.put("waitVal", waitVal);
        
        // a list not given is logged as empty (no partitions: all of them)
        for(String s : profileList == null ? new String[0] : profileList) {
        	HMCLogger.log("profile list: " + s);
        }
        for(String s : lparList == null ? new String[0] : lparList) {
        	HMCLogger.log("lpar list: " + s);
        }
		HMCLogger.log("isID: " + isID);
        HMCLogger.log("debugLevel: " + debugLevel);
        HMCLogger.log("waitVal: " + waitVal);
        HMCLogger.log("Call provider method:");
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_idpClient.getObjectId(), "getNPortLogin", inArgs, outArgs);
        NPortLoginDataBean nPortLoginDataBean = (NPortLoginDataBean)outArgs.get("nPortLoginDataBean");
        HMCLogger.log("nPortLoginDataBean: " + nPortLoginDataBean);
        HMCLogger.log("IdpVioFibreChannel.lsNPortLogin() <-");
        return nPortLoginDataBean;
    }
}
