package com.ibm.hmc.idp.frame;

import com.ibm.hmc.cv.mom.CvMethodRouter;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpFrameClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PICageInfoDataBean;
import com.ibm.hsc.client.PICecEnvInfoDataBean;
import com.ibm.hsc.client.PIEnvInfoDataBean;
import com.ibm.hsc.client.PIFrameDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * 
 * This is the supporting IDP Frame Data class for all HSC IDP Frame objects.
 */

public class IdpFrameData {

    private IdpFrameClient m_client;
    private ObjectId clientId;
    private CvMethodRouter cv;
    private CvMethodRouter2 cv2;
    private String myClassName;
    private static boolean debug = true;

    /**
     * Instance of the <code>IdpFrameData</code> object.
     * 
     * @param in_client
     *            IdpFrameClient object for the frame being managed
     */
    public IdpFrameData(IdpFrameClient in_client) {
        m_client = in_client;
        // Cached once here. The environmental calls use this id, while the other methods ask
        // m_client on each call.
        clientId = m_client.getObjectId();
        cv2 = CvMethodRouter2.getMethodRouter();
        myClassName = this.getClass().getName();
    }

    /**
     * Gets the information of Frame.
     * 
     * @param mask
     *            - Array containing the keys to be present in the dataBean
     *            Pass null to use default.
     * @param includeUnManagedCecCage
     *            true to include some frame attributes based un unmanaged cage.
     * @return PIFrameDataBean object
     * @throws PIHscClientException
     */
    public PIFrameDataBean getFrameDataBean(String[] mask, boolean includeUnManagedCecCage) throws PIHscClientException {
        // A null mask selects the bean's default keys. The packed key mask is sent as a 16-bit
        // unsigned value.
        int intMask;
        if (null == mask)
            intMask = PIFrameDataBean.setKeyMask(PIFrameDataBean.getDefaultKeys());
        else
            intMask = PIFrameDataBean.setKeyMask(mask);

        UnsignedInt16 maskInt = new UnsignedInt16(intMask);

        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        // The adapter receives the flag as an unsigned byte, 1 or 0, not as a boolean.
        UnsignedInt8 includeIt = includeUnManagedCecCage ? new UnsignedInt8((short) 1) : new UnsignedInt8((short) 0);
        inArgs.put("mask", maskInt);
        inArgs.put("includeUnmanagedCec", includeIt);
        cv2.callAdapterMethod(m_client.getObjectId(), "GetFrameData", inArgs, outArgs);
        return (PIFrameDataBean) outArgs.get("bean");
    }

    /**
     * Returns the frame dataBeans corresponding to the frame names in the input
     * list.
     * 
     * @param frameNameList
     *            An array containing the frame names for the data beans
     *            required.
     * @param mask
     *            An array indicating which data should be returned in the data
     *            bean.
     * @param includeUnManagedCecCage
     *            not used.
     * @return Vector containing the PIFrameDataBeans of the frames from the
     *         input list.
     * @throws PIHscClientException
     */
    public Vector getFrameDataBeanList(AbstractList frameNameList, String[] mask, boolean includeUnManagedCecCage)
            throws PIHscClientException {

        // Unlike getFrameDataBean, a null mask is not replaced by the default keys.
        // includeUnManagedCecCage is never sent to the adapter.
        int intMask = PIFrameDataBean.setKeyMask(mask);
        UnsignedInt16 maskInt = new UnsignedInt16(intMask);

        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        inArgs.put("mask", maskInt);
        // A null list is sent as an empty Vector, so the adapter always finds a list under
        // "frameNames".
        if (frameNameList == null) {
            inArgs.put("frameNames", new Vector());
        } else {
            inArgs.put("frameNames", frameNameList);
        }

        cv2.callAdapterMethod(m_client.getObjectId(), "GetFrameDataList", inArgs, outArgs);
        return (Vector) outArgs.get("beans");
    }

    /**
     * Sets the frame data object.
     * 
     * @throws PIHscClientException
     */
    public void setFrameDataBean(PIFrameDataBean bean) throws PIHscClientException {

        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        inArgs.put("bean", bean);
        cv2.callAdapterMethod(m_client.getObjectId(), "SetFrameData", inArgs, outArgs);

    }

    /**
     * 
     * @return Array of cage info.
     * @param includeUnManagedCecCage
     *            true to include some frame attributes based un unmanaged cage.
     * @throws PIHscClientException
     */
    public PICageInfoDataBean[] getFrameCageInfo(boolean includeUnManagedCecCage) throws PIHscClientException {

        // Requests only the cage_info key. If the adapter puts no "bean" in outArgs, this throws
        // NullPointerException.
        PIFrameDataBean bean = getFrameDataBean(new String[] {"cage_info"}, includeUnManagedCecCage);
        return bean.getCageInfo();
    }

    /**
     * 
     * @return PIEnvInfoDataBean
     * @throws PIHscClientException
     * 
     * Default retrieves information from SIDE_A
     */
    public PIEnvInfoDataBean getEnvironmentalInfo() throws PIHscClientException {
        // With no side given, data is read from SIDE_A.
        return getEnvironmentalInfo("SIDE_A");
    }

    /**
     * Gets the frame environmental data.
     * 
     * @return PIEnvInfoDataBean
     * @throws PIHscClientException
     */
    public PIEnvInfoDataBean getEnvironmentalInfo(String side) throws PIHscClientException {

        HashMap outArgs = new HashMap();
        HashMap inArgs = new HashMap();
        inArgs.put("BpaSide", side);
        PIEnvInfoDataBean envDB = new PIEnvInfoDataBean();
        cv2.callAdapterMethod(clientId, "getEnvironmentalInfo", inArgs, outArgs);

        // Each key must hold a Vector of Strings. A missing key throws NullPointerException, and a
        // non-String element throws ArrayStoreException.
        String voltAB_Arr[] = (String[]) ((Vector) outArgs.get("voltAB")).toArray(new String[0]);
        String voltBC_Arr[] = (String[]) ((Vector) outArgs.get("voltBC")).toArray(new String[0]);
        String voltCA_Arr[] = (String[]) ((Vector) outArgs.get("voltCA")).toArray(new String[0]);

        String ampsA_Arr[] = (String[]) ((Vector) outArgs.get("ampsA")).toArray(new String[0]);
        String ampsB_Arr[] = (String[]) ((Vector) outArgs.get("ampsB")).toArray(new String[0]);
        String ampsC_Arr[] = (String[]) ((Vector) outArgs.get("ampsC")).toArray(new String[0]);

        envDB.setVoltAB(voltAB_Arr);
        envDB.setVoltBC(voltBC_Arr);
        envDB.setVoltCA(voltCA_Arr);
        envDB.setAmpsA(ampsA_Arr);
        envDB.setAmpsB(ampsB_Arr);
        envDB.setAmpsC(ampsC_Arr);

        return envDB;
    }

    /**
     * Gets the CEC environmental data. Entries that are null, FF or FE are
     * skipped. An FD entry is reported with the "unavailable" message.
     * 
     * @return PICecEnvInfoDataBean[]
     * @throws PIHscClientException
     */
    public PICecEnvInfoDataBean[] getCecEnvironmentalInfo() throws PIHscClientException {
        HashMap outArgs = new HashMap();
        ArrayList envList = new ArrayList();

        // The adapter method takes no input, so inArgs is null.
        cv2.callAdapterMethod(clientId, "getCecEnvironmentalInfo", null, outArgs);

        Vector envInfo = (Vector) outArgs.get("envInfo");

        // Unmanaged cages are excluded, so readings are paired only with managed sys cages.
        PICageInfoDataBean[] cage = getFrameCageInfo(false);

        String temp = null;
        Hashtable ht = new Hashtable();
        // Runs k - 1 from 0 to size - 1, so every entry is visited once in order.
        for (int k = 1; (k - 1) < envInfo.size(); k++) {
            temp = (String) envInfo.elementAt(k - 1);

            // Null, FF and FE entries produce no bean and take no cage. FD is replaced by the
            // localized text, falling back to "unavailable".
            if (temp == null || temp.trim().equals("FF") || temp.trim().equals("FE")) {
                continue;
            } else if (temp.trim().equals("FD")) {
                temp = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "TEMP_UNAVAILABLE", "unavailable");
            }

            // If the cage type is sys, then create dataBean
            if (cage.length > 0) {
                // Each usable reading goes to the first "sys" cage not yet in ht, so readings [20,
                // FF, 22] with sys cages A and B give A:20 and B:22. Readings beyond the number of
                // sys cages are dropped.
                for (int i = 0; i < cage.length; i++) {
                    PICageInfoDataBean cageDB = cage[i];
                    if (cageDB != null && cageDB.getCageTypeString().trim().equals("sys")) {
                        // Hashtable.contains checks values, not keys. This works only because each
                        // cage name is stored as both key and value.
                        if (!ht.contains(cageDB.getCageName())) {
                            PICecEnvInfoDataBean env = new PICecEnvInfoDataBean(cageDB.getCageName(), cageDB
                                    .getCageMtms(), cageDB.getLocCode(), temp);
                            envList.add(env);
                            ht.put(cageDB.getCageName(), cageDB.getCageName());
                            break;
                        }
                    }
                }
            }
        }

        // Sort the results; a failed sort is only printed
        try {
            // Uses the beans' natural ordering. If it fails, the exception is printed and the list
            // stays in pairing order.
            java.util.Collections.sort(envList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gives an empty array when no reading was paired with a cage.
        return (PICecEnvInfoDataBean[]) envList.toArray(new PICecEnvInfoDataBean[0]);
    }

    /**
     * Logs only while the static debug flag is set, with the runtime class name as prefix.
     */
    private void debug(Object s) {
        if (debug)
            HMCLogger.log(myClassName + ": " + s);
    }

    private void info(Object s) {
        if (debug)
            HMCLogger.log(myClassName + ": " + s);
    }

}
