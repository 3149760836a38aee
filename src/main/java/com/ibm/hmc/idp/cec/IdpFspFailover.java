package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hsc.client.PIRedundantFspInfoBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.TaskLockManager;

import java.util.HashMap;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The IdpFspFailover provides for administrative FSP failover and code update FSP failover.
 *
 */
public class IdpFspFailover
{
	private IdpCecClient m_cecClient;

    public IdpFspFailover(IdpCecClient cecClient) 
    {
    	m_cecClient = cecClient;
    }

	/**
	 * Perform an administrative failover while holding the task lock for the CEC.
	 */
	public void administrativeFailover()
		throws PIHscClientException
	{
		administrativeFailover(true);
	}

	/**
	 * Perform an administrativeFailover without a lock.
	 */
	public void administrativeFailoverNoLock()
		throws PIHscClientException
	{
		administrativeFailover(false);
	}

	/**
	 * Perform a code update FSP failover.
	 */
	public void codeUpdateFailover()
		throws PIHscClientException
	{
		// Perform the code update failover via CIMI method
		HashMap inParams = new HashMap();
		// Unlike administrative failover, no task lock is taken here.
		HashMap outParams = new HashMap();
		try
		{
			CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
			cv.callAdapterMethod(m_cecClient.getObjectId(), "CodeUpdateFailover", inParams, outParams);
		}
    	catch (PIHscClientException exc)
    	{
    		// Exception ids 1400, 0255 and 0273 are expected conditions and are ignored.
    		String id = exc.getHscExId();
    		if (!id.equals("1400") && !id.equals("0255") &&
    		    !id.equals("0273"))
    			throw exc;
    	}
	}

	/**
	 * Retrieve information about the redundant FSP feature.
	 *
	 * @return Hashtable of information relating to the redundant FSP feature.
	 *         Contents of the Hashtable are: <br>
	 *           enable (Integer)      = Enablement policy.                   <br>
	 *           restriction (Integer) = Restricted functionality policy      <br>
	 *           readiness  (Integer)  = Redundant readiness                  <br>
	 *           reason (Integer)      = Redundancy readiness reason          <br>
	 * @throws PIHscClientException
	 * @see PIRedundantFspInfoBean
	 */
   	public Hashtable getRedundantFspInfo()
    	throws PIHscClientException
	{
		// A null bean from the adapter surfaces here as NullPointerException.
		PIRedundantFspInfoBean redundantFspInfoBean = getRedundantFspInfoExt();
		Hashtable redundantFspInfoHashtable = new Hashtable();
		redundantFspInfoHashtable.put("enable", new Integer(redundantFspInfoBean.getEnablementPolicy()));
		redundantFspInfoHashtable.put("restriction", new Integer(redundantFspInfoBean.getRestricatedFuncPolicy()));
		redundantFspInfoHashtable.put("readiness", new Integer(redundantFspInfoBean.getReadiness()));
		redundantFspInfoHashtable.put("reason", new Integer(redundantFspInfoBean.getReadinessReason()));

		return redundantFspInfoHashtable;
	}


	/**
	 * Retrieve information about the redundant FSP feature.
	 *
	 * @return PIRedundantFspInfoBean  information relating to the redundant FSP
	 * feature.
	 * @throws PIHscClientException
	 * @see PIRedundantFspInfoBean
	 */
	public PIRedundantFspInfoBean getRedundantFspInfoExt()
	throws PIHscClientException
	{
		HashMap inParams = new HashMap();
		HashMap outParams = new HashMap();

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "GetRedundantFspInfo", inParams, outParams);

		// Returns null if the adapter output lacks this entry.
		return (PIRedundantFspInfoBean)outParams.get("redundantFspInfoBean");
	}

	/**
	 * Set the enable and restrication policies for the redundant FSP function.
	 *
	 * @param enablePolicy
	 *        Indicates whether the user requests the functionality to be enabled or disabled.
	 * @param restrictionPolicy
	 *        Indicates what functional restrictions can be put in place.
	 * @throws PIHscClientException
	 */
	public void setRedundantFspPolicy(
			int enablePolicy,
			int restrictionPolicy)
	throws PIHscClientException
	{
		HashMap inParams = new HashMap();
		HashMap outParams = new HashMap();

		// Both policies are sent as unsigned 16-bit values.
		inParams.put("enable", new UnsignedInt16(enablePolicy));
		inParams.put("restriction", new UnsignedInt16(restrictionPolicy));

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "SetRedundantFspPolicy", inParams, outParams);
	}


	private void administrativeFailover(boolean lock) throws PIHscClientException
	{
		HashMap inParams = new HashMap();
		HashMap outParams = new HashMap();
		if (lock)
		{
			// A non-null result names the current owner, which is reported in exception 0278 and
			// means no lock was taken.
			String owner = TaskLockManager.lock(m_cecClient);
			if (owner != null)
			{
				String[] msgSubs = { owner };
				throw new PIHscClientException("0278", "HSCCIMExceptionBundle", "0278", msgSubs);
			}
		}
    	try
    	{
			CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
			cv.callAdapterMethod(m_cecClient.getObjectId(), "AdministrativeFailover", inParams, outParams);
    	}
    	catch (PIHscClientException exc)
    	{
    		// Exception ids 1400, 0255 and 0273 are expected conditions and are ignored.
    		String id = exc.getHscExId();
    		// On an unexpected error the lock is released with a plain unlock before rethrowing.
    		// Ignored ids fall through to the post-failover unlock below, as a success does.
    		if (!id.equals("1400") && !id.equals("0255") &&
    		    !id.equals("0273"))
    		{
    			if (lock)
    			{
    				TaskLockManager.unlock(m_cecClient);
    			}
    			throw exc;
    		}
    	}
    	if (lock)
    	{
    		TaskLockManager.unlockAfterFailover(m_cecClient);
    	}
	}
}
