package com.ibm.hmc.idp.client;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.cv.mom.CvProvidedObject;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.HashMap;

/**
 * Base for clients that wrap one managed object. Identity and names are read live from that
 * object, and the parent link is null for a top-level client.
 */
public abstract class IdpClient implements HmcClient {

	protected IdpClient m_parent = null;
	protected CvProvidedObject m_momObject;
	
	protected IdpClient(CvProvidedObject momObject, IdpClient parent) {
		m_momObject = momObject;
		m_parent = parent;
	}
	
	protected CvProvidedObject getMomObject() {
		return m_momObject;
	}
	
	public ObjectId getObjectId() {
		return m_momObject.getObjectId();
	}
		
	public HmcClient getParentObject() {
		return m_parent;
	}
	
	public String getIntName() {
		return m_momObject.getName();
	}
	
	public String getUserDefinedName() {
		return m_momObject.getUserDefinedName();
	}
	
	public RClientObject getRClientObject() {
		return m_momObject.getRClientObject();
	}

	/**
	 * Calls the adapter method of the given name on this client's object through the method
	 * router, the arguments named as the client interface names them. Gives the provider's one
	 * output where it gives one, else what it returns. Used where no task class implements the
	 * method (task classes call it for such methods of their own).
	 */
	public Object callAdapter(String methodName, Object[] namesAndValues) throws PIHscClientException {
		HashMap outArgs = new HashMap();
		Object result = callAdapter(methodName, namesAndValues, outArgs);
		return (outArgs.size() == 1) ? outArgs.values().iterator().next() : result;
	}

	/** Calls the adapter method as callAdapter does, and gives all its named outputs that have a value. */
	public java.util.Hashtable callAdapterForOutputs(String methodName, Object[] namesAndValues) throws PIHscClientException {
		HashMap outArgs = new HashMap();
		callAdapter(methodName, namesAndValues, outArgs);
		outArgs.values().removeIf(java.util.Objects::isNull);
		return new java.util.Hashtable(outArgs);
	}

	private Object callAdapter(String methodName, Object[] namesAndValues, HashMap outArgs) throws PIHscClientException {
		HashMap inArgs = new HashMap();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			inArgs.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		return CvMethodRouter2.getMethodRouter().callAdapterMethod(getObjectId(), methodName, inArgs, outArgs);
	}

}
