/*
 * Retrieves reserved virtual-slot data beans for a client by packing the slot filter and LPAR
 * selection into an argument map and invoking a named adapter method through the shared
 * CvMethodRouter2 under the client's object id. The returned beans are copied into a new list, and
 * getVirtualReservedDataBean only wraps that list in an iterator.
 */
package com.ibm.hmc.idp.vio;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hsc.client.PIVirtualReservedDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class IdpVioReserved {
	private IdpClient m_idpClient;
	private static final String LS_MAP_COMMAND = "lsmap -fmt : -plc ";
	
	public IdpVioReserved(IdpClient idpClient) {
		m_idpClient = idpClient;
	}

	public Iterator getVirtualReservedDataBean(String[] slotFilter, String[] lpars, boolean m_isLparIDs) throws PIHscClientException {
		ArrayList beanList = getArrayListVirtualReservedDataBean(slotFilter, lpars, m_isLparIDs);
		return beanList.iterator();
	}

	
	public ArrayList getArrayListVirtualReservedDataBean(String[] slotFilter, String[] lpars, boolean isLparIDs) throws PIHscClientException {
		
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		ArrayList returnList = new ArrayList();
		
		String[] SlotFilter = slotFilter;
		// A null filter is sent as an empty array, but lpars goes into the map as given, null
		// included.
		if(SlotFilter == null) SlotFilter = new String[0];
		inArgs.put("slotFilter", SlotFilter);

		
		inArgs.put("lparList", lpars);
		inArgs.put("m_isLparIDs", new Boolean(isLparIDs));

		
		
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_idpClient.getObjectId(), "getVirtualReservedDataBean", inArgs, outArgs);
		
		Vector encodedBeans = (Vector)outArgs.get("encodedDataBeans");
		
		for(int i=0;i<encodedBeans.size();i++){
			PIVirtualReservedDataBean bean = (PIVirtualReservedDataBean)encodedBeans.get(i);
			returnList.add(bean);
		}
		return returnList;
	}

	}
