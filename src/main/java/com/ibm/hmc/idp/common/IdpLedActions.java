/*
 * Reads and sets indicator LEDs of one managed object through the adapter method router, for the
 * whole system, one enclosure or a list of location codes, plus the system attention LED and a
 * lamp test. Every method gets the router from CvMethodRouter2, calls callAdapterMethod with the
 * client's object id and an adapter method name, and copies the returned Vectors into
 * PILEDDataBean objects. The result lists are parallel: index i of the location code, FRU type,
 * status and state lists describes the same resource, so each conversion reads them by the same
 * index. UnsignedInt8 results are widened to Integer through intValue(), and Integer inputs are
 * narrowed through shortValue() before being wrapped as UnsignedInt8. The only state is the
 * client, which subclasses pass to the protected constructor.
 */
package com.ibm.hmc.idp.common;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hsc.client.PILEDDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * 
 * LED functions for system, enclosure and single Locationcode
 *   
 * 
 */
public abstract class IdpLedActions {

    /** indicator off */
    public static final byte INDICATOR_OFF = (byte) 0;

    /** indicator on */
    public static final byte INDICATOR_ON = (byte) 1; //1=Indicator on

    /** indicator is uknown */
    public static final byte INDICATOR_UNKNOWN = (byte) 0xFF; //-1: Status unknown

    /** indicator type system */
    public static final int INDICATOR_TYPE_SYSTEM = 0;

    /** indicator type enclosure */
    public static final int INDICATOR_TYPE_ENCLOSURE = 1;

    /** indicator type single location code */
    public static final int INDICATOR_TYPE_SINGLE = 2;

    /** idp client to call methods from cv */
    protected IdpClient m_client;

    /**
     * @param client
     */
    protected IdpLedActions(IdpClient client) {
        // The object id of this client is read on every adapter call rather than stored.
        m_client = client;
    }

    /**
     * @return pileddatabean object
     * @throws PIHscClientException
     */
    public PILEDDataBean getLocationCodeInfo() throws PIHscClientException {
        // No input map is sent; the reply covers enclosures and location codes of the whole system
        // at once.
        HashMap outArgs = new HashMap();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

        cv.callAdapterMethod(m_client.getObjectId(), "GetAllLocCodeInfo", null, outArgs);

        PILEDDataBean dataBean = new PILEDDataBean();

        Vector enclosures = (Vector) outArgs.get("EnclosureMap");
        // The array is sized to the Vector, so toArray fills and returns that same array; a
        // non-String element throws ArrayStoreException.
        String[] strArray = new String[enclosures.size()];
        strArray = (String[]) enclosures.toArray(strArray);
        dataBean.setEnclosures(strArray);

        Vector locCodeList = (Vector) outArgs.get("LocCodeList");
        // strArray is given a fresh array sized to each list, so each setter receives its own
        // array.
        strArray = new String[locCodeList.size()];
        strArray = (String[]) locCodeList.toArray(strArray);
        dataBean.setLocationCodes(strArray);

        Vector fruTypeList = (Vector) outArgs.get("FRUTypeList");
        strArray = new String[fruTypeList.size()];
        strArray = (String[]) fruTypeList.toArray(strArray);
        dataBean.setCCINs(strArray);

        Vector statusList = (Vector) outArgs.get("ResourceStatusList");
        // Status values arrive as UnsignedInt8 and are converted one by one to Integer; any other
        // element type throws ClassCastException.
        Integer[] ledStatusList = new Integer[statusList.size()];
        for (int i = 0; i < statusList.size(); i++) {
            ledStatusList[i] = new Integer(((UnsignedInt8) statusList.get(i)).intValue());
        }
        dataBean.setLEDStatus(ledStatusList);

        Vector stateList = (Vector) outArgs.get("IndicatorStateList");
        Integer[] ledStateList = new Integer[stateList.size()];
        for (int i = 0; i < stateList.size(); i++) {
            ledStateList[i] = new Integer(((UnsignedInt8) stateList.get(i)).intValue());
        }
        dataBean.setLEDStates(ledStateList);

        return dataBean;
    }

    /**
     * @param locCodes
     * @return pileddatabean object
     * @throws PIHscClientException
     */
    public PILEDDataBean getLocationCodeInfo(String[] locCodes) throws PIHscClientException {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

        // The codes are sent as a String array, while getIdentifyLEDStates wraps its codes in a
        // Vector.
        inArgs.put("LocationCodeList", locCodes);

        cv.callAdapterMethod(m_client.getObjectId(), "GetLocationCodeInfo", inArgs, outArgs);

        PILEDDataBean dataBean = new PILEDDataBean();
        // The bean's location codes are the caller's array rather than a list from the adapter, so
        // the FRU, status and state lists are matched to locCodes by index.
        dataBean.setLocationCodes(locCodes);

        Vector fruTypeList = (Vector) outArgs.get("FRUTypeList");
        String[] strArray = new String[fruTypeList.size()];
        strArray = (String[]) fruTypeList.toArray(strArray);
        dataBean.setCCINs(strArray);

        // Here the status key is "StatusList", not "ResourceStatusList" as in the other queries.
        Vector statusList = (Vector) outArgs.get("StatusList");
        Integer[] ledStatusList = new Integer[statusList.size()];
        for (int i = 0; i < statusList.size(); i++) {
            ledStatusList[i] = new Integer(((UnsignedInt8) statusList.get(i)).intValue());
        }
        dataBean.setLEDStatus(ledStatusList);

        Vector stateList = (Vector) outArgs.get("IndicatorStateList");
        Integer[] ledStateList = new Integer[stateList.size()];
        for (int i = 0; i < stateList.size(); i++) {
            ledStateList[i] = new Integer(((UnsignedInt8) stateList.get(i)).intValue());
        }
        dataBean.setLEDStates(ledStateList);

        return dataBean;
    }

    /**
     * @return pileddatabean object
     * @throws PIHscClientException 
     * 
     */
    public PILEDDataBean getEnclosureLEDInfo() throws PIHscClientException {
        HashMap outArgs = new HashMap();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

        cv.callAdapterMethod(m_client.getObjectId(), "GetEnclosureList", null, outArgs);

        PILEDDataBean dataBean = new PILEDDataBean();

        // The enclosure location codes become the bean's location codes, so this bean describes
        // enclosures only.
        Vector locCodes = (Vector) outArgs.get("EnclosureLocCodeList");
        String[] strArray = new String[locCodes.size()];
        strArray = (String[]) locCodes.toArray(strArray);
        dataBean.setLocationCodes(strArray);

        Vector fruTypeList = (Vector) outArgs.get("FRUTypeList");
        strArray = new String[fruTypeList.size()];
        strArray = (String[]) fruTypeList.toArray(strArray);
        dataBean.setCCINs(strArray);

        Vector statusList = (Vector) outArgs.get("ResourceStatusList");
        Integer[] ledStatusList = new Integer[statusList.size()];
        for (int i = 0; i < statusList.size(); i++) {
            ledStatusList[i] = new Integer(((UnsignedInt8) statusList.get(i)).intValue());
        }
        dataBean.setLEDStatus(ledStatusList);

        Vector stateList = (Vector) outArgs.get("IndicatorStateList");
        Integer[] ledStateList = new Integer[stateList.size()];
        for (int i = 0; i < stateList.size(); i++) {
            ledStateList[i] = new Integer(((UnsignedInt8) stateList.get(i)).intValue());
        }
        dataBean.setLEDStates(ledStateList);

        return dataBean;
    }

    /**
     * @param enclosure
     * @return Vector of pileddatabean objects
     * @throws PIHscClientException
     */
    public Vector getIdentifyLEDUnderEnclosure(String enclosure) throws PIHscClientException {
        // Unlike the other getters, this returns one bean per location code under the enclosure,
        // each holding one-element arrays.
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        inArgs.put("Enclosure", enclosure);
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_client.getObjectId(), "GetEnclosureLocationCodeInfo", inArgs, outArgs);

        Vector dataBeanList = new Vector();
        Vector locationCodes = (Vector) outArgs.get("LocCodeList");
        Vector typeList = (Vector) outArgs.get("FRUTypeList");
        Vector statusList = (Vector) outArgs.get("ResourceStatusList");
        Vector stateList = (Vector) outArgs.get("IndicatorStateList");

        // The loop is bounded by the location code list, so the type, status and state lists need
        // at least as many entries or get throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < locationCodes.size(); i++) {
            PILEDDataBean dataBean = new PILEDDataBean();
            String[] locationCode = new String[1];
            String[] type = new String[1];
            Integer[] status = new Integer[1];
            Integer[] state = new Integer[1];

            locationCode[0] = (String) locationCodes.get(i);
            type[0] = (String) typeList.get(i);
            status[0] = new Integer(((UnsignedInt8) statusList.get(i)).intValue());
            state[0] = new Integer(((UnsignedInt8) stateList.get(i)).intValue());

            dataBean.setLocationCodes(locationCode);
            dataBean.setCCINs(type);
            dataBean.setLEDStatus(status);
            dataBean.setLEDStates(state);

            dataBeanList.add(dataBean);
        }
        return dataBeanList;
    }

    /**
     * @param locCodes
     * @param states
     * @param requestType
     * @throws PIHscClientException
     */
    public void setIdentifyLEDStates(String[] locCodes, Integer[] states, Integer[] requestType)
            throws PIHscClientException {
        // Codes, target states and request types are sent as three parallel inputs with a null
        // output map, since nothing is read back.
        HashMap inArgs = new HashMap();

        inArgs.put("LocCodeList", locCodes);
        Vector indStates = new Vector();
        for (int i = 0; i < states.length; i++) {
            // Each Integer is narrowed with shortValue before wrapping, so state 1 becomes
            // UnsignedInt8 1; a null element throws NullPointerException.
            indStates.add(new UnsignedInt8(states[i].shortValue()));
        }
        inArgs.put("IndicatorStateList", indStates);

        Vector requestTypeList = new Vector();
        for (int i = 0; i < requestType.length; i++) {
            requestTypeList.add(new UnsignedInt8(requestType[i].shortValue()));
        }
        inArgs.put("RequestTypeList", requestTypeList);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_client.getObjectId(), "SetIdentifyIndicatorStates", inArgs, null);
    }

    /**
     * @param locationCodes
     * @return Vector of pileddatabean object
     * @throws PIHscClientException
     */
    public Vector getIdentifyLEDStates(String[] locationCodes) throws PIHscClientException {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        // The caller's codes are copied into a Vector before sending.
        Vector locCodes = new Vector();
        for (int c = 0; c < locationCodes.length; c++) {
            locCodes.add(locationCodes[c]);
        }
        inArgs.put("LocCodeList", locCodes);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_client.getObjectId(), "GetIdentifyIndicatorStates", inArgs, outArgs);

        Vector dataBeanList = new Vector();
        Vector stateList = (Vector) outArgs.get("IndicatorStateList");
        // The loop follows the caller's array, not the reply, so stateList needs one entry per
        // requested code; entry i is paired with locationCodes[i].
        for (int i = 0; i < locationCodes.length; i++) {
            PILEDDataBean dataBean = new PILEDDataBean();
            String[] locationCode = new String[1];
            Integer[] state = new Integer[1];

            locationCode[0] = locationCodes[i];
            state[0] = new Integer(((UnsignedInt8) stateList.get(i)).intValue());

            dataBean.setLocationCodes(locationCode);
            dataBean.setLEDStates(state);

            dataBeanList.add(dataBean);
        }

        return dataBeanList;
    }

    // System Attention LED Access
    /**
     * @param saType
     * @return pileddatabean object
     * @throws PIHscClientException
     */
    public PILEDDataBean getSALEDInfo(String saType) throws PIHscClientException {
        // The attention LED type string is mapped to a number by PILEDDataBean.getSALedValue, then
        // narrowed to short to build the UnsignedInt8 id.
        int saValue = PILEDDataBean.getSALedValue(saType);
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        UnsignedInt8 saLedId = new UnsignedInt8((short) saValue);

        inArgs.put("LedId", saLedId);
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_client.getObjectId(), "GetPlatformSALed", inArgs, outArgs);

        PILEDDataBean dataBean = new PILEDDataBean();
        // Only the LED state is set in the returned bean; a missing "LedState" key makes
        // intValue() throw NullPointerException.
        UnsignedInt8 ledStateUInt = (UnsignedInt8) outArgs.get("LedState");
        Integer[] ledState = new Integer[1];
        ledState[0] = new Integer(ledStateUInt.intValue());
        dataBean.setLEDStates(ledState);

        return dataBean;
    }

    /**
     * @param saType
     * @param state
     * @throws PIHscClientException
     */
    public void setSALEDInfo(short saType, short state) throws PIHscClientException {
        HashMap inArgs = new HashMap();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

        // Both values are wrapped as given, with no check here that saType or state is a known
        // value.
        inArgs.put("LedId", new UnsignedInt8(saType));
        inArgs.put("LedState", new UnsignedInt8(state));
        cv.callAdapterMethod(m_client.getObjectId(), "SetPlatformSALed", inArgs, null);
    }

    /**
     * Send a request for the lamp test method 
     * 
     * @throws PIHscClientException
     */
    public void lampTest() throws PIHscClientException {
        // Sends no arguments and reads no result; only a PIHscClientException signals failure.
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_client.getObjectId(), "LampTest", null, null);
    }
}
