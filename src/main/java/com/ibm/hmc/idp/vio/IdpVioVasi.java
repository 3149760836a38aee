/*
 * Fetches virtual VASI adapter beans through named adapter methods on the shared CvMethodRouter2,
 * converting the slot filter to a Vector, logging how many beans came back and copying them into
 * an ArrayList. Each constructor sets only one client field: getVirtualVASIDataBeans uses the LPAR
 * client and getVirtualVASIDataBean the CEC client, so an instance serves only the method matching
 * the constructor it was built with.
 */
package com.ibm.hmc.idp.vio;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.idp.client.IdpLparClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIVirtualVASIDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class IdpVioVasi {
    private IdpLparClient m_client;
    private IdpCecClient m_CECClient;

    public IdpVioVasi(IdpLparClient client) {
        m_client = client;
    }

    public IdpVioVasi(IdpCecClient CECClient) {
    	m_CECClient = CECClient;
    }

    public ArrayList getVirtualVASIDataBeans(String[] slotFilter) throws PIHscClientException {
        
    	HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        Vector filter = new Vector();
        // A null filter becomes an empty Vector; entries are copied in order under the key
        // SlotFilter, spelled with a capital S unlike the other VIO queries here.
        if(null != slotFilter){
            for(int f = 0; f<slotFilter.length;f++){
                filter.add(slotFilter[f]);
            }
        }
        inArgs.put("SlotFilter", filter);
        
        
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
	    cv.callAdapterMethod(m_client.getObjectId(), "GetVirtualVasiDataBeans", inArgs, outArgs);
	    
	   // Results come back under VasiBeans, not encodedDataBeans as in the other VIO query
	   // classes.
	   Vector beans = (Vector)outArgs.get("VasiBeans");
	   HMCLogger.log("vasi bean size: " + beans.size());
	   ArrayList beanList = new ArrayList();

	   for(int v=0;v<beans.size();v++){
	    	PIVirtualVASIDataBean vBean = ( PIVirtualVASIDataBean )beans.get(v);
			beanList.add(vBean);
		}
    
	   return beanList;
	}
    
    public ArrayList getVirtualVASIDataBean(String[] slotFilter, String[] lpars, boolean m_isLparIDs) throws PIHscClientException {
        
    	HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        Vector filter = new Vector();
        if(null != slotFilter){
            for(int f = 0; f<slotFilter.length;f++){
                filter.add(slotFilter[f]);
            }
        }
        inArgs.put("SlotFilter", filter);
        // Adds the LPAR list, unchanged, and the boxed m_isLparIDs flag to the same slot-filter
        // arguments.
        inArgs.put("lparList", lpars);
		inArgs.put("m_isLparIDs", new Boolean(m_isLparIDs));

        
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
	    cv.callAdapterMethod(m_CECClient.getObjectId(), "getVirtualVasiDataBean", inArgs, outArgs);
	    
	   Vector beans = (Vector)outArgs.get("VasiBeans");
	   HMCLogger.log("vasi bean size: " + beans.size());
	   ArrayList beanList = new ArrayList();

	   for(int v=0;v<beans.size();v++){
	    	PIVirtualVASIDataBean vBean = ( PIVirtualVASIDataBean )beans.get(v);
			beanList.add(vBean);
		}
    
	   return beanList;
	}
}
