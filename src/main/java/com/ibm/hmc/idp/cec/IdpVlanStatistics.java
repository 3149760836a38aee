/*
 * Sends SNMP service control and VLAN statistics requests for a named system to console adapter
 * methods through CvMethodRouter2, addressed by the console client's object id. Each method first
 * normalizes the system name: a null, empty or blank name is replaced by the sentinel
 * "~NULL+^VALUE~", and any other name is trimmed. The methods that return data copy
 * PILparVlanStatisticsDataBean objects out of a Vector in the adapter's output map.
 */
package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.VlanTrafficStatInterface;
import com.ibm.hmc.idp.console.IdpConsoleClient;
import com.ibm.hsc.client.PILparVlanStatisticsDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;

public class IdpVlanStatistics implements VlanTrafficStatInterface {

	private IdpConsoleClient m_client;

	public IdpVlanStatistics(IdpConsoleClient client){
		m_client = client;
	}

	@Override
	public void startSNMPService(String cecName) throws PIHscClientException {

		// cec starts as the sentinel, which the null branch leaves in place; a name that trims to
		// "" falls back to it too, so "  " sends the sentinel while " cec1 " sends "cec1".
		String cec = "~NULL+^VALUE~";

		if(cecName == null){

			cecName = "~NULL+^VALUE~";

		}else{

			cec = cecName.trim();

			if(cec.equals(""))

				cec = "~NULL+^VALUE~";

		}

		HashMap inArgs = new HashMap();

		inArgs.put("cecName", cec);


		// call method on cv.

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

		cv.callAdapterMethod(m_client.getObjectId(), "StartSNMPService", inArgs,null);


	}

	@Override
	public void stopSNMPService(String cecName) throws PIHscClientException {

		String cec = "~NULL+^VALUE~";

		if(cecName == null){

			cecName = "~NULL+^VALUE~";

		}else{

			cec = cecName.trim();

			if(cec.equals(""))

				cec = "~NULL+^VALUE~";

		}

		HashMap inArgs = new HashMap();

		inArgs.put("cecName", cec);


		// call method on cv.

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

		cv.callAdapterMethod(m_client.getObjectId(), "StopSNMPService", inArgs,null);
	}

	@Override
	public void setVlanStatPollingFrequency(int frequency ,String cecName) throws PIHscClientException {

		String cec = "~NULL+^VALUE~";

		if(cecName == null){

			cecName = "~NULL+^VALUE~";

		}else{

			cec = cecName.trim();

			if(cec.equals(""))

				cec = "~NULL+^VALUE~";

		}

		HashMap inArgs = new HashMap();

		// The int passes through its decimal string, so a frequency of -5 reaches UnsignedInt32 as
		// "-5" unchanged.
		inArgs.put("frequency", new UnsignedInt32(String.valueOf(frequency)));
		inArgs.put("cecName", cec);

		// call method on cv.

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

		cv.callAdapterMethod(m_client.getObjectId(), "SetVlanStatPollingFrequency", inArgs,null);
	}

	@Override
	public Vector<PILparVlanStatisticsDataBean> getVlanStatPollingFrequency(String cecName)
	throws PIHscClientException {

		String cec = "~NULL+^VALUE~";

		if(cecName == null){

			cecName = "~NULL+^VALUE~";

		}else{

			cec = cecName.trim();

			if(cec.equals(""))

				cec = "~NULL+^VALUE~";

		}

		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		inArgs.put("cecName", cec);


		// call method on cv.

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

		cv.callAdapterMethod(m_client.getObjectId(), "GetVlanStatPollingFrequency", inArgs,outArgs);

		// Each element is cast as it is copied, so an element that is not a
		// PILparVlanStatisticsDataBean fails with ClassCastException here rather than later in the
		// caller.
		Vector encodedBeans = (Vector) outArgs.get("vlanPollingFreqBeans");

		Vector beansToReturn =  new Vector();

		for(int i=0;i<encodedBeans.size();i++){


			beansToReturn.addElement((PILparVlanStatisticsDataBean)encodedBeans.get(i));
		}

	return beansToReturn;
	}

	public Vector getSNMPAgentStausBeans(String cecName) throws PIHscClientException {

		String cec = "~NULL+^VALUE~";

		if(cecName == null){

			cecName = "~NULL+^VALUE~";

		}else{

			cec = cecName.trim();

			if(cec.equals(""))

				cec = "~NULL+^VALUE~";

		}

		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		inArgs.put("cecName", cec);


		// call method on cv.

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

		cv.callAdapterMethod(m_client.getObjectId(), "GetSNMPAgentStatusBeans", inArgs,outArgs);

		Vector encodedBeans = (Vector) outArgs.get("statusBeans");

		 Vector beansToReturn =  new Vector();


		for(int i=0;i<encodedBeans.size();i++){

			beansToReturn.addElement((PILparVlanStatisticsDataBean)encodedBeans.get(i));

		}

		return beansToReturn;
	}


	@Override
	public Vector<PILparVlanStatisticsDataBean> getVlanTrafficStatistics(String cecName) throws PIHscClientException {
		String cec = "~NULL+^VALUE~";

		if(cecName == null){

			cecName = "~NULL+^VALUE~";

		}else{

			cec = cecName.trim();

			if(cec.equals(""))

				cec = "~NULL+^VALUE~";

		}

		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		inArgs.put("cecName", cec);


		// call method on cv.

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

		cv.callAdapterMethod(m_client.getObjectId(), "GetVlanTrafficStatisticsBeans", inArgs,outArgs);

		// Unlike the other getters, "vlanStatBeans" holds a Vector of Vectors; the inner vectors
		// are flattened in order, so [[a,b],[c]] becomes [a,b,c].
		Vector encodedBeans = (Vector) outArgs.get("vlanStatBeans");

		 Vector beansToReturn =  new Vector();


		for(int i=0;i<encodedBeans.size();i++){

		  	Vector beanVec = (Vector)encodedBeans.get(i);

		  	for(int j=0;j<beanVec.size();j++)

		  		beansToReturn.addElement((PILparVlanStatisticsDataBean)beanVec.get(j));

		}

        return beansToReturn;

	}


}
