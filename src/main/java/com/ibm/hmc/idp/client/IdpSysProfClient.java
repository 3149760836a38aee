package com.ibm.hmc.idp.client;

import com.ibm.hmc.cv.mom.CvManagedObjectManager;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.cv.mom.CvSystemProfile;
import com.ibm.hmc.idp.sysprof.IdpSystemProfile;
import com.ibm.hsc.client.PISysProfDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

/**
 * Client of one system profile, whose parent is the client of its system. Its operations are
 * those of one IdpSystemProfile, which keeps the message of the last validation.
 */
public class IdpSysProfClient extends IdpClient implements PIHSCSysProfClient {

	private IdpSystemProfile m_tasks;

	private IdpSysProfClient(CvSystemProfile momObject, IdpClient cecClient) {
		super(momObject, cecClient);
		m_tasks = new IdpSystemProfile(this);
	}

	/**
	 * An unknown id gives 8002.
	 */
	public static IdpSysProfClient getInstance(ObjectId momId, PIHSCCECClient cecClient) throws PIHscClientException {
		CvSystemProfile prof = (CvSystemProfile) CvManagedObjectManager.getManagedObjectManager().get(momId);
		if (null == prof) {
			throw new PIHscClientException("8002", "HSCExceptionBundle", "8002");
		}
		return new IdpSysProfClient(prof, (IdpClient) cecClient);
	}

	/**
	 * The system profile of the system by its name; none gives 8002.
	 */
	public static IdpSysProfClient getInstance(String sysProfName, PIHSCCECClient cecClient) throws PIHscClientException {
		ObjectId momId = CvObjectAdapter.getInstance().getSystemProfileObjectId(cecClient.getIntName(), sysProfName);
		if (null == momId) {
			throw new PIHscClientException("8002", "HSCExceptionBundle", "8002");
		}
		return getInstance(momId, cecClient);
	}

	public boolean activateSysProf(boolean stopOnError, boolean validateProfile) throws PIHscClientException {
		return m_tasks.activateSysProf(stopOnError, validateProfile);
	}

	public void changeSysProf(PISysProfDataBean sysProfBean) throws PIHscClientException {
		m_tasks.changeSysProf(sysProfBean);
	}

	public void deleteSysProf() throws PIHscClientException {
		m_tasks.deleteSysProf();
	}

	public PISysProfDataBean getSysProfDataBean(String[] keys) throws PIHscClientException {
		return m_tasks.getSysProfDataBean(keys);
	}

	public String getValidationMsg() {
		return m_tasks.getValidationMsg();
	}

	public boolean validateSysProf() throws PIHscClientException {
		return m_tasks.validateSysProf();
	}
}
