package com.ibm.hmc.idp.client;

import com.ibm.hmc.cv.mom.CvProvidedObject;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.fw.managed.ObjectId;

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

}
