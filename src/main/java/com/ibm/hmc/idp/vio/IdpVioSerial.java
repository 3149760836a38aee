/*
 * Fetches virtual serial adapter beans for a client through named adapter methods on the shared
 * CvMethodRouter2, either by slot filter alone or with an LPAR list and flag, and returns them in
 * a new Vector.
 */
package com.ibm.hmc.idp.vio;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hsc.client.PIVirtualSerialDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Vector;

public class IdpVioSerial {
	private IdpClient m_idpClient;
	
	public IdpVioSerial(IdpClient idpClient) {
		m_idpClient = idpClient;
	}

	
	public Vector getVirtualSerialDataBeans(String[] slotFilter) throws PIHscClientException {
		
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		Vector returnList = new Vector();
		
		String[] SlotFilter = slotFilter;
		// A null slot filter is replaced by an empty array before it goes into the argument map.
		if(SlotFilter == null) SlotFilter = new String[0];
		inArgs.put("slotFilter", SlotFilter);
		
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_idpClient.getObjectId(), "GetVirtualSerialDataBeans", inArgs, outArgs);
		
		// The beans are copied one by one into a fresh Vector instead of returning the router's
		// own Vector.
		Vector encodedBeans = (Vector)outArgs.get("encodedDataBeans");
		for(int i=0;i<encodedBeans.size();i++){			
				PIVirtualSerialDataBean bean = (PIVirtualSerialDataBean)encodedBeans.get(i);
				returnList.add(bean);
		}
		return returnList;
	}
	
	 public Vector getVirtualSerialDataBean(String[] slotFilter, String[] lpars, boolean m_isLparIDs)  throws PIHscClientException {
		
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		Vector returnList = new Vector();
		
		String[] SlotFilter = slotFilter;
		if(SlotFilter == null) SlotFilter = new String[0];
		inArgs.put("slotFilter", SlotFilter);
	
		
		// lpars goes in unchanged, null included, with the m_isLparIDs flag boxed as a Boolean;
		// the adapter method name differs from the slot-only query by case and suffix.
		inArgs.put("lparList", lpars);
		inArgs.put("m_isLparIDs", new Boolean(m_isLparIDs));

		
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_idpClient.getObjectId(), "getVirtualSerialDataBean", inArgs, outArgs);
		
		Vector encodedBeans = (Vector)outArgs.get("encodedDataBeans");
		
		for(int i=0;i<encodedBeans.size();i++){
			PIVirtualSerialDataBean bean = (PIVirtualSerialDataBean)encodedBeans.get(i);
			returnList.add(bean);
		}
		return returnList;
	}
}
