/*
 * Builds client wrappers and data beans for the computer systems held in the managed object
 * manager's inventory. getCecList reads every IBMHSC_ComputerSystem object from the inventory and
 * wraps each matching one in an IdpCecClient. getCecDataBeans turns such a list of clients into
 * PICECDataBean objects, and can add extended properties fetched in a single adapter call. The
 * output of getCecList fits the input of getCecDataBeans, because the second method casts each
 * list element to IdpCecClient.
 */
package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvManagedObjectManager;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.propertybean.PICecPropertyBean;
import com.ibm.hwmca.fw.managed.ClassId;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * Methods to discover and retrieve all of the CEC objects.
 *  
 */
public class IdpCecObjects
{
    /**
     * Retrieve the required CEC lists and wrap the underlying cec objects in client objects.
     *
     * @return                  List of CEC client objects
     */

    public Vector getCecList (Vector cecNames, boolean isInternal, int timeout, boolean readLock)
    {
        HMCLogger.log("--> IdpCecObjects.getCecList()");
        CvManagedObjectManager cvMom = CvManagedObjectManager.getManagedObjectManager();
        CvObjectAdapter cvAdpater = CvObjectAdapter.getInstance();
        // The class id is looked up by its CIM class name, so the inventory query returns only
        // computer system objects, which is why each element can be cast to CvComputerSystem.
        ClassId momClassId = cvAdpater.getClassId("IBMHSC_ComputerSystem");
        Set momObjs = cvMom.getInventory(momClassId);
        HMCLogger.log("momObjs :" + momObjs);
        Iterator iter;
        Vector cecList = new Vector();	
        iter = momObjs.iterator();
        // A null or empty name list means no filter, so every CEC in the inventory is wrapped.
        if((null == cecNames) || (0 == cecNames.size()))
        {
                while (iter.hasNext())
                {
		    CvComputerSystem cec = (CvComputerSystem)iter.next();
                    IdpCecClient cecClient = IdpCecClient.getInstance(cec);
                    cecList.add(cecClient);
                }
        }
        else
        {
            // Copying the requested names into a hash set makes each membership test constant time
            // instead of a scan of the vector for each CEC; duplicate names collapse here.
            HashSet cecNameSet = new HashSet();
            for (int c = 0; c < cecNames.size(); c++)
            {
                cecNameSet.add(cecNames.get(c));
            }
            
			while (iter.hasNext())
            {
                CvComputerSystem cec = (CvComputerSystem)iter.next();
				cec.getName();
                // A CEC matches if either its name or its user-defined name is in the set, so
                // callers may pass either form. A CEC that matches both is still added once,
                // because each inventory object is visited once. Requested names that match
                // nothing are dropped, so the result can be shorter than cecNames.
                if (cecNameSet.contains(cec.getName()) || 
                	cecNameSet.contains(cec.getUserDefinedName()))
                {       
                    IdpCecClient cecClient = IdpCecClient.getInstance(cec);
                    cecList.add(cecClient);
                }
            }
        }
        HMCLogger.log("<-- IdpCecObjects.getCecList():" + cecList);
        return cecList;
    }
    /**
     * Builds one PICECDataBean per client and returns them in list order. The key names become a
     * bit mask, and a zero mask skips the adapter round trip and returns the beans without
     * extended data.
     */
    public Vector getCecDataBeans(AbstractList list, String[] keys) 
    throws PIHscClientException  
	{
		Vector beansToReturn = new Vector();
	    
		// Collects the internal names in list order; they are sent as the cecList argument.
		Vector lparNames = new Vector();		
		
		// An empty list returns the empty vector at once, so no adapter call is made.
		if (0 == list.size() )
			return beansToReturn;

		// Maps each internal name to its bean so the extended records, which carry only an
		// internal name, can be matched back. If two clients share an internal name, the later
		// bean wins in the map and only that bean gets extended data.
		HashMap beanHash = new HashMap();
		for (int i = 0; i < list.size() ; i++)
		{
			PICECDataBean bean = new PICECDataBean(
										((IdpCecClient)list.get(i)).getRClientObject());
    		String name = bean.getInternalName();
    		beansToReturn.add(bean);
    		beanHash.put(name,  bean);
			lparNames.add(name);
		} 
		
		int mask = PICECDataBean.setKeyMask(keys);
		
	    if ( mask != 0 ) 
		{
	        HashMap input = new HashMap();
	        HashMap output = new HashMap();

		    
		    // The mask is wrapped as a CIM unsigned 32-bit value. The call goes to the console
		    // object rather than to a single CEC, with the whole name list in one request.
		    input.put("mask", new UnsignedInt32(mask));
		    input.put("cecList", lparNames);
		    CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		    CvManagedObjectManager cvMom = CvManagedObjectManager.getManagedObjectManager();

		    cv.callAdapterMethod(cvMom.getConsoleObjectId(), "GetCecListData", input, output);
		    
		    Vector cecBeans = (Vector) output.get("propBeans");

			// attach the extended data to the matching beans
			for (int i = 0; i < cecBeans.size() ; i++) 
			{
				// get the Bean
				// use the internal name to look up the bean
				PICecPropertyBean extendedData = (PICecPropertyBean) cecBeans.get(i);
			    // Records are matched by internal name, not by position, so the order of propBeans
			    // need not follow the request order.
			    String intName = extendedData.getInternalName();
			    PICECDataBean bean = (PICECDataBean) beanHash.get(intName);
			    bean.setExtendedData(extendedData);
			}			    
		}	
		
		return beansToReturn;
	}
}
