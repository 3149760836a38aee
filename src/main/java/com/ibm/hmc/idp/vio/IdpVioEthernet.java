/*
 * Fetches virtual Ethernet data through the method router, addressed by the client's object id.
 * Two methods copy a Vector of PIVirtualEthernetDataBean objects from the output map into a new
 * list: one sends no input arguments, and one sends a partition list and a flag. The other two
 * read a PropertyBean and turn its SLOTS or VLANS array into a map with
 * PIVirtualEthernetDataBean.buildEthernetBeans.
 */
package com.ibm.hmc.idp.vio;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hsc.client.PIVirtualEthernetDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.PropertyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class IdpVioEthernet {
    
    private IdpClient m_idpClient;

    public IdpVioEthernet(IdpClient idpClient) {
        m_idpClient = idpClient;
    }
    
    public List getVirtualEthernetDataBeans(String[] keys) throws PIHscClientException  {
        HashMap outArgs = new HashMap();
        List returnList = new ArrayList();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_idpClient.getObjectId(), "GetVirtualEthernetDataBeans", null, outArgs);
        // The adapter must store a Vector under this key. A missing entry makes size() throw
        // NullPointerException, and any element of another type raises ClassCastException.
        Vector encodedBeans = (Vector)outArgs.get("PIVirtualEthernetDataBeans");
        for (int i = 0; i < encodedBeans.size(); i++) {
            PIVirtualEthernetDataBean bean = (PIVirtualEthernetDataBean)encodedBeans.get(i);
            returnList.add(bean);
        }
        return returnList;
    }
    
    public HashMap getVirtualEthernetInfo() throws PIHscClientException {
       
        HashMap outArgs = new HashMap();
        HashMap returnMap = new HashMap();
        PropertyBean propBean = null;
        PropertyBean[] propBeans = null;
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();          
        cv.callAdapterMethod(m_idpClient.getObjectId(), "getVirtualEthernetInfo", null, outArgs);
		propBean = (PropertyBean)outArgs.get("propBean");
		propBeans = (PropertyBean[]) propBean.getProperty("SLOTS");
		// When SLOTS is absent or empty, the empty map created above is returned rather than null.
		if (propBeans != null && propBeans.length > 0) {
		    returnMap = PIVirtualEthernetDataBean.buildEthernetBeans(propBeans);
		}
        return returnMap;
    }
    
    public HashMap getVirtualLANInfo() throws PIHscClientException {
        HashMap vlanInfo = new HashMap();
        HashMap outArgs = new HashMap();
        PropertyBean infoBean = null;
		PropertyBean[] vlanBeans = null;
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // Uses a different adapter method from getVirtualEthernetInfo and reads the VLANS array
        // instead of SLOTS. An absent or empty VLANS again yields an empty map.
        cv.callAdapterMethod(m_idpClient.getObjectId(), "GetSystemVirtualEthernetInfo", null, outArgs);
        PropertyBean propBean = (PropertyBean)outArgs.get("propBean");
		// pull out the PropertyBeans for each vlan
		infoBean = propBean;
		vlanBeans = (PropertyBean[]) infoBean.getProperty("VLANS");
		if (vlanBeans != null && vlanBeans.length > 0) {
			vlanInfo = PIVirtualEthernetDataBean.buildEthernetBeans(vlanBeans);
		}
        return vlanInfo;
    }

    public List getVirtualEthernetDataBean(String[] keys, String[] lpars, boolean m_isLparIDs) throws PIHscClientException {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        List returnList = new ArrayList();
        inArgs.put("lparList", lpars);
        // The boolean is autoboxed to a Boolean under a key named like the parameter. The lpars
        // array is sent as given, even when null.
        inArgs.put("m_isLparIDs",m_isLparIDs);
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_idpClient.getObjectId(), "getVirtualEthernetDataBean", inArgs, outArgs);
        Vector encodedBeans = (Vector)outArgs.get("PIVirtualEthernetDataBeans");
        for (int i = 0; i < encodedBeans.size(); i++) {
            PIVirtualEthernetDataBean bean = (PIVirtualEthernetDataBean)encodedBeans.get(i);
            returnList.add(bean);
        }
        return returnList;
    }
}
