package com.ibm.hmc.idp.frame;

import com.ibm.hmc.cv.mom.CvMethodRouter;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpFrameClient;
import com.ibm.hmc.idp.common.IdpLedActions;
import com.ibm.hsc.client.PILEDDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**     
 * Wrapper class for all Frame LED-related methods.
 * This is the primary supporting FrameLed class for all HSC Frame objects.
 */
public class IdpFrameLed extends IdpLedActions
{
private IdpFrameClient m_client;
private ObjectId clientId;
private CvMethodRouter cv;
private CvMethodRouter2 cv2;
    
/** 
 * Instance of the <code>IdpFrameLed</code> object.
 */
public IdpFrameLed(IdpFrameClient client)
{
    super(client);
	m_client = client;
    clientId = m_client.getObjectId();
    // Both routers are fetched, but the LED query here goes through cv2.
    cv = CvMethodRouter.getMethodRouter();
    cv2 = CvMethodRouter2.getMethodRouter();
}
    
/**
 * Gets the state of the identify indicator for each of the given location codes.
 * @param locCodes
 * @return Vector of PILEDDataBean, one per location code
 * @throws PIHscClientException
 */
@Override
public Vector getIdentifyLEDStates(String[] locCodes) throws PIHscClientException
{

	PILEDDataBean tmpBean = null;
	String tmpStr = null;
	UnsignedInt8 tmpInt = null;
	HashMap inArgs = new HashMap();
	HashMap outArgs = new HashMap();
    Vector returnVec = new Vector();
    UnsignedInt8[] states = null;
    
	inArgs.put("LocCodeList", locCodes);
	
	// One adapter call covers all location codes, so the result order follows locCodes.
	cv2.callAdapterMethod(clientId,"GetIdentifyIndicatorStates" ,inArgs,outArgs);
	
	states = (UnsignedInt8 []) ((Vector) outArgs.get("IndicatorStateList")).toArray(new UnsignedInt8[0]);
	
	// states must be at least as long as locCodes, or ArrayIndexOutOfBoundsException is thrown. A
	// null state leaves that bean without LED states, but the bean is still added.
	for (int i=0; i< locCodes.length; i++)
    {

        tmpBean = new PILEDDataBean();
        tmpBean.setLocationCodes(new String[]{locCodes[i]});
        
        tmpInt = states[i];
    	if (tmpInt != null) {
    		tmpBean.setLEDStates(new Integer[]{new Integer(tmpInt.intValue())});
    	}
    	returnVec.add(tmpBean);
    }
    
    return returnVec;
}

}
