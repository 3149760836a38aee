package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hsc.client.PIIODrawerConfigIdDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class provides access to some SPCN functions
 * via the CIM adapter interface.
 */
public class IdpCecSpcn {

    private IdpCecClient m_cecClient;
    private ObjectId clientId;
    private CvMethodRouter cv;
    private CvMethodRouter2 cv2;
    private static final String CLASS_NAME = "IdpCecSpcn";
    /**
     * When true, debug() writes each message to System.err with the class name as a prefix.
     */
    private static boolean debug = true;

    /**
     * Class constructor for an instance of the IdpCecSpcn object
     * @param cecClient - Reference is IdpCecClient
     */
    public IdpCecSpcn( IdpCecClient cecClient) {
        m_cecClient = cecClient;
        // The object id is read once here, and every adapter call in this class targets it.
        clientId = m_cecClient.getObjectId();
        cv = CvMethodRouter.getMethodRouter();
        cv2 = CvMethodRouter2.getMethodRouter();
    }

    /**
     * <b>Description:</b><br>
     * Call method R50ComputerSystem.clearIotable()<br>
     *
     * @return short - R50ComputerSystem.clearIotable() return code.
     * @throws PIHscClientException
     */
    public short clearIotable() throws PIHscClientException {
        final HashMap inArgs = new HashMap();
        final HashMap outArgs = new HashMap();

        debug("Calling R50ComputerSystem.clearIoTable...");
        cv2.callAdapterMethod( clientId, "clearIoTable", inArgs, outArgs );
        // ReturnCode must come back as an UnsignedInt8. A missing entry causes a
        // NullPointerException, and any other type causes a ClassCastException.
        short retCode = ((UnsignedInt8)outArgs.get("ReturnCode")).shortValue();
        debug("...back from clearIoTable, outArgs = " + outArgs+ ", retCode = "+retCode);
        return retCode;
    }    

    /**
     * <b>Description:</b><br>
     * Call method R50ComputerSystem.clearInactive()<br>
     * <br>
     * @throws PIHscClientException
     */
    public void clearInactive() throws PIHscClientException {
        final HashMap inArgs = new HashMap();
        final HashMap outArgs = new HashMap();

        debug("Calling R50ComputerSystem.clearInactive...");
        cv2.callAdapterMethod( clientId, "clearInactive", inArgs, outArgs );
        debug("...back from clearInactive");
    }    

    /**
     * <b>Description:</b><br>
     * Call method R50ComputerSystem.removePlanar(String[])<br>
     * <br>
     * @throws PIHscClientException
     */
    public Vector removePlanar(String[] cageNames) throws PIHscClientException {
        final HashMap inArgs = new HashMap();
        final HashMap outArgs = new HashMap();

        debug("Calling R50ComputerSystem.removePlanar...");
        inArgs.put("CageNames", cageNames);
        cv2.callAdapterMethod( clientId, "removePlanar", inArgs, outArgs );
        // The result is read from the "ReturnCode" entry as a Vector and is null if the adapter
        // did not set it.
        Vector returnData = (Vector)outArgs.get("ReturnCode");
        debug("...back from removePlanar");
        return returnData;
    }    
    
    /**
     * <b>Description:</b><br>
     * Calls GetCecConfigId to get the CEC config ID. 
     * @throws PIHscClientException
     */ 
    public long getCECConfigId() throws PIHscClientException {

        final HashMap outArgs = new HashMap();
        // No input arguments are passed. outArgs must be non-null so the adapter can place
        // CecConfigId in it.
        cv2.callAdapterMethod( clientId, "GetCecConfigId", null, outArgs);
        // The unsigned 32-bit value is widened to long so values above 2147483647 stay positive,
        // e.g. 4294967295 instead of -1.
        return ((UnsignedInt32) outArgs.get("CecConfigId")).longValue();

    }
    
    /**
     * <b>Description:</b><br>
     * Calls GetCecConfigIdCR to get the CEC config ID for cold repair. 
     * @throws PIHscClientException
     */ 
    public long getCECConfigIdColdRepair() throws PIHscClientException {

        final HashMap outArgs = new HashMap();
        cv2.callAdapterMethod( clientId, "GetCecConfigIdCR", null, outArgs);
        return ((UnsignedInt32) outArgs.get("CecConfigId")).longValue();

    }

    /**
     * <b>Description:</b><br>
     * Set the CEC config ID.
     * @throws PIHscClientException
     */
    public void setCECConfigId(long configId) throws PIHscClientException {
        final HashMap inArgs = new HashMap();
        // The value is wrapped as UnsignedInt32, the same type getCECConfigId reads back.
        inArgs.put("CecConfigId", new UnsignedInt32(configId));

        // A null outArgs means nothing is read back, and failures surface only as
        // PIHscClientException.
        cv2.callAdapterMethod( clientId, "SetCecConfigId", inArgs, null);
   }

    /**
     * <b>Description:</b><br>
     * Set the CEC config ID without a reset.
     * @throws PIHscClientException
     */
    public void setCECConfigIdWithoutReset( long configId) throws PIHscClientException {
        final HashMap inArgs = new HashMap();
        inArgs.put("CecConfigId", new UnsignedInt32(configId));

        cv2.callAdapterMethod( clientId, "SetCecConfigIdWithoutReset", inArgs, null);
   }
    
	/**
	 * <b>Description:</b><br>
	 * Call R50ComputerSystem.setIoDrawerMtms(String, String, String, String)<br>
	 *
	 * @param drawerType The IO Drawer Type.
	 * @param drawerModel The IO Drawer Model.
	 * @param drawerSerialNum The IO Drawer Serial Number.
	 * @param locationCode The IO Drawer Location Code.
	 * @throws PIHscClientException
	 */
	public void setIoDrawerMtms(String drawerType, String drawerModel, String drawerSerialNum, String locationCode) throws PIHscClientException {
		final HashMap inArgs = new HashMap();
		final HashMap outArgs = new HashMap();

		inArgs.put("IoDrawerType", drawerType);
		inArgs.put("IoDrawerModel", drawerModel);
		inArgs.put("IoDrawerSerialNumber", drawerSerialNum);
		inArgs.put("LocationCode", locationCode);

		// The > and < markers around each value make empty strings and leading or trailing spaces
		// visible in the log.
		debug("Calling CIM Method to perform SetIoDrawerMtms with drawerType=>" + drawerType + "<" + ", drawerModel=>" + drawerModel + "<" + ", drawerSerialNum=>" + drawerSerialNum + "<" + ", locationCode=>" + locationCode + "<");

		cv2.callAdapterMethod( clientId, "SetIoDrawerMtms", inArgs, outArgs);	

		debug("...back from SetIoDrawerMtms");	    
	}
	
	/**
	 * <b>Description:</b><br>
	 * Call R50ComputerSystem.setIoDrawerConfigId(int, String)<br>
	 *
	 * @param drawerType The IO Drawer config ID.
	 * @param locationCode The IO Drawer Location Code.
	 * @throws PIHscClientException
	 */
	
	public void setIoDrawerConfigId(int drawerType, String locationCode) throws PIHscClientException {
		final HashMap inArgs = new HashMap();
		final HashMap outArgs = new HashMap();

		// drawerType is sent as the ConfigId, as an unsigned 16-bit value.
		inArgs.put("ConfigId", new UnsignedInt16(drawerType));
		inArgs.put("LocationCode", locationCode);

		debug("Calling CIM Method to perform SetIoDrawerConfigId with drawerType=>" + drawerType + "<" + ", locationCode=>" + locationCode + "<");

		cv2.callAdapterMethod( clientId, "SetIoDrawerConfigId", inArgs, outArgs);	

		debug("...back from SetIoDrawerConfigId");	    
	}
	
    public PIIODrawerConfigIdDataBean[] getIoDrawerConfigIdAndMtms(String svcInfoStr[])  throws PIHscClientException{
    	final HashMap inArgs = new HashMap();
        final HashMap outArgs = new HashMap();
        UnsignedInt16 version = null;
            
        debug("Calling R50ComputerSystem.GetIoDrawerConfigIdAndMtms...");
               
        //call adapter method
        cv2.callAdapterMethod( clientId, "GetIoDrawerConfigIdAndMtms", inArgs, outArgs );
        debug("...back from R50ComputerSystem.GetIoDrawerConfigIdAndMtms, outArgs = " + outArgs);

        // get data from outArgs and insert it into value objects
        version = (UnsignedInt16)outArgs.get("Version");
        // These vectors are parallel, and index i describes one drawer in each of them.
        final Vector configId = (Vector)outArgs.get("ConfigId");
        final Vector rackAddress= (Vector)outArgs.get("RackAddress");
        final Vector rackUnit= (Vector)outArgs.get("RackUnit");
        final Vector type= (Vector)outArgs.get("Type");
        final Vector model= (Vector)outArgs.get("Model");
        final Vector unitStatus= (Vector)outArgs.get("UnitStatus");
        final Vector plantId = (Vector)outArgs.get("PlantId");
        final Vector serialNumber= (Vector)outArgs.get("SerialNumber");
        final Vector locationCode= (Vector)outArgs.get("LocationCode");
        
        // define data objects
            final int size = configId.size();
            // The size comes from ConfigId alone. Every other vector needs at least as many
            // elements, or elementAt throws ArrayIndexOutOfBoundsException. An empty ConfigId
            // gives an empty array.
            final  PIIODrawerConfigIdDataBean[] results = new  PIIODrawerConfigIdDataBean[size];
            for (int i = 0; i < size; i++) {
                // The single Version value is shared by every bean.
                results[i] = new  PIIODrawerConfigIdDataBean(version, 
                		((UnsignedInt16)configId.elementAt(i)), 
                		((UnsignedInt16)rackAddress.elementAt(i)),
                		((UnsignedInt16)rackUnit.elementAt(i)),
                		((String)type.elementAt(i)),
                		((String)model.elementAt(i)),
                		((UnsignedInt8)unitStatus.elementAt(i)),
                		((String)plantId.elementAt(i)),
                		((String)serialNumber.elementAt(i)),
                		((String)locationCode.elementAt(i))
                		);
            }
            return results;
    }



    private static void debug(Object s){
        if(debug == true)
            System.err.println(CLASS_NAME + ": " + s);
    }

}
