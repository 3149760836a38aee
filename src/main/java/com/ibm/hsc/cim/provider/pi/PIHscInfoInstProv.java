/*
 * Serves HscInfo records, each a tag and a data string for a system named by ComputerSystemName.
 * Create and set read ComputerSystemName, DataTag and Data from the supplied instance and hand tag
 * and data to an OmCecHscInfoUpdater built on that system's OmCecMgr. Delete first reads the
 * stored instance to learn those values, then removes the tag and pushes. Reads and enumerations
 * go through CimomWrapper on m_CimomHandle, queries go to m_InnerIProvider, and all four
 * association calls return null.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.cec.OmCecHscInfoUpdater;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.UnsignedInt16;

public class PIHscInfoInstProv extends PIHscIProviderBase
{

	/**
	 * The lock id is the ComputerSystemName key of the path, or null when the path has no such
	 * key.
	 */
	protected String getLockingID(CIMObjectPath cop, String action, Vector objs)
	throws PIHscServerException, CIMException
	{
		return (getCecNameFromKeys(cop));
	}

	/**
	 * Returning null makes the base class's three-argument enumInstances return null.
	 */
	public Vector enumInstancesPathImpl(CIMObjectPath cop, boolean deep, CIMClass cc)
	throws PIHscServerException, CIMException {return (null);}

	public Vector associatorsImpl(CIMObjectPath assocName,
								  CIMObjectPath pathName,
								  String resultClass,
								  String role, String resultRole,
								  boolean includeQualifiers,
								  boolean includeClassOrigin,
								  String[]
										  propertyList)
	throws PIHscServerException, CIMException {return (null);}

	public Vector associatorNamesImpl(CIMObjectPath assocName,
									  CIMObjectPath pathName,
									  String resultClass,
									  String role,
									  String resultRole)
										  throws PIHscServerException, CIMException {return (null);}

	public Vector referencesImpl(CIMObjectPath assocName,
								 CIMObjectPath pathName,
								 String role,
								 boolean includeQualifiers,
								 boolean includeClassOrigin,
								 String[]
										 propertyList)
	throws PIHscServerException, CIMException {return (null);}

	public Vector referenceNamesImpl(CIMObjectPath assocName,
									 CIMObjectPath pathName,
									 String role)
										 throws PIHscServerException, CIMException {return (null);}

	public CIMObjectPath createInstanceImpl(CIMObjectPath op, CIMInstance ci)
	throws PIHscServerException
	{
		HMCLogger.log("ENTERING createInstanceImpl --> ");
		String cecNameStr = null;
		try
		{
			if (Trace.LEVEL >= 1)
			{
				Trace.trace("aphihscT", "-> createInstance");
			}
			if (Trace.LEVEL >= 2)
			{
				Trace.trace("aphihscF", "op = "+op);
				Trace.trace("aphihscF", "ci = "+ci);
			}

			// Any failure reading ComputerSystemName or DataTag lands in the outer catch, so
			// nothing is pushed; only Data is optional.
			cecNameStr = (String)ci.getProperty("ComputerSystemName").getValue().getValue();
			OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecNameStr);

			String dataTag = (String)ci.getProperty("DataTag").getValue().getValue();

			// Data defaults to the empty string: any failure reading it is printed and the push
			// still goes ahead, so an instance with only ComputerSystemName and DataTag pushes
			// that tag with "".
			String data = "";
			try
			{
				data = (String)ci.getProperty("Data").getValue().getValue();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}

			UnsignedInt16 dataSize = new UnsignedInt16(data.length());

			OmCecHscInfoUpdater hscInfoUpdater = new OmCecHscInfoUpdater(cecMgr);

			hscInfoUpdater.pushAndUpdateHscInfo(dataTag,
												data);

		}
		catch (Throwable t)
		{
			// Every failure is logged; a PIHscServerException is rethrown as is, and anything else
			// is wrapped under this operation's id, which the base class maps to a CIM error code.
			HSCLogUtils.serverLog(t,HSCLogUtils._HSCInfoClassLogInfo);
			if (t instanceof PIHscServerException)
			{
				throw ((PIHscServerException)t);
			}
			else
			{
				throw (new PIHscServerException("1771", t));
			}
		}
		finally
		{
			if (Trace.LEVEL >= 1)
			{
				Trace.trace("aphihscT", "<- createInstance");
			}
		}

		// Returns the caller's path unchanged, not one built from the created instance.
		return (op);
	}


	public void deleteInstanceImpl(CIMObjectPath op)
	throws PIHscServerException
	{
		CIMObjectPath cop = null; 
		try
		{
			if (Trace.LEVEL >= 1)
			{
				Trace.trace("aphihscT", "-> deleteInstance");
			}
			if (Trace.LEVEL >= 2)
			{
				Trace.trace("aphihscF", "op = "+op);
			}


			// The stored instance is read through the IBMHSC_HscInfo class in this provider's
			// namespace because op only names the record, while its ComputerSystemName and DataTag
			// values are needed.
			CIMClass cc = m_CimomHandle.getClass(new CIMObjectPath("IBMHSC_HscInfo",m_Namespace),false);
			CIMInstance hscInfoInst =
				CimomWrapper.getInstance(m_CimomHandle, op, cc,false);

			if (Trace.LEVEL >= 2)
			{
				Trace.trace("aphihscF", "hscInfoInst = "+hscInfoInst);
			}

			// A record that is not found makes delete a silent no-op instead of an error.
			if (hscInfoInst == null)
			{
				return;
			}

			String cecNameStr1 = 
				(String)hscInfoInst.getProperty("ComputerSystemName").getValue().getValue();
			OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecNameStr1);

			String dataTag1 = (String)hscInfoInst.getProperty("DataTag").getValue().getValue();

			OmCecHscInfoUpdater hscInfoUpdater = new OmCecHscInfoUpdater(cecMgr);

			// Removes the tag, then calls pushHscInfo separately, whereas create and set use the
			// single pushAndUpdateHscInfo call.
			hscInfoUpdater.deleteHscInfo(dataTag1);

			hscInfoUpdater.pushHscInfo();

		}
		catch (Throwable t)
		{
			HSCLogUtils.serverLog(t,HSCLogUtils._HSCInfoClassLogInfo);
			if (t instanceof PIHscServerException)
			{
				throw ((PIHscServerException)t);
			}
			else
			{
				throw (new PIHscServerException("177F", t));
			}
		}
		finally
		{
			if (Trace.LEVEL >= 1)
			{
				Trace.trace("aphihscT", "<- deleteInstance");
			}
		}
	}

	public Vector enumInstancesImpl(CIMObjectPath op, boolean deep, CIMClass cc)
	throws CIMException
	{
		Vector ret = CimomWrapper.enumInstances(m_CimomHandle, op, deep, cc);
		return (ret);
	}

	public Vector enumInstancesImpl(CIMObjectPath op, boolean deep, CIMClass cc, boolean localOnly)
	throws CIMException
	{
		Vector ret = CimomWrapper.enumInstances(m_CimomHandle, op, deep, cc, localOnly);
		return (ret);
	}

	/**
	 * Overrides the base execQuery, so queries skip setNameSpace, the permission check and the
	 * lock and go straight to m_InnerIProvider.
	 */
	public Vector execQuery(CIMObjectPath op, String query, int ql, CIMClass cc)
	throws CIMException
	{

		return (execQueryImpl(op, query, ql, cc));
	}

	public Vector execQueryImpl(CIMObjectPath op, String query, int ql, CIMClass cc)
	throws CIMException
	{

		Vector ret = m_InnerIProvider.execQuery(op, query, ql, cc);
		return (ret);
	}

	public CIMInstance getInstanceImpl(CIMObjectPath op, CIMClass cc, boolean localOnly)
	throws CIMException
	{
		CIMInstance ret = CimomWrapper.getInstance(m_CimomHandle, op, cc,localOnly);
		return (ret);
	}

	/**
	 * Follows the same flow as createInstanceImpl, but op is only traced: the system and tag come
	 * from ci, so the path does not pick which record is updated.
	 */
	public void setInstanceImpl(CIMObjectPath op, CIMInstance ci)
	throws PIHscServerException
	{
		String cecNameStr = null;
		try
		{
			if (Trace.LEVEL >= 1)
			{
				Trace.trace("aphihscT", "-> setInstance");
			}
			if (Trace.LEVEL >= 2)
			{
				Trace.trace("aphihscF", "op = "+op);
				Trace.trace("aphihscF", "ci = "+ci);
			}

			cecNameStr = (String)ci.getProperty("ComputerSystemName").getValue().getValue();
			OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecNameStr);

			String dataTag = (String)ci.getProperty("DataTag").getValue().getValue();

			String data = "";
			try
			{
				data = (String)ci.getProperty("Data").getValue().getValue();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}

			OmCecHscInfoUpdater hscInfoUpdater = new OmCecHscInfoUpdater(cecMgr);

			hscInfoUpdater.pushAndUpdateHscInfo(dataTag,
												data);

		}
		catch (Throwable t)
		{
			HSCLogUtils.serverLog(t,HSCLogUtils._HSCInfoClassLogInfo);
			if (t instanceof PIHscServerException)
			{
				throw ((PIHscServerException)t);
			}
			else
			{
				throw (new PIHscServerException("1772", t));
			}
		}
		finally
		{
			if (Trace.LEVEL >= 1)
			{
				Trace.trace("aphihscT", "<- setInstance");
			}
		}

	}

	/**
	 * Returns the value of the first key named exactly ComputerSystemName, or null if there is
	 * none or keys is empty; for keys [DataTag="t1", ComputerSystemName="cec1"] the loop skips
	 * index 0 and returns "cec1".
	 */
	public static String getCecNameFromKeys(CIMObjectPath cop)
	throws CIMException
	{
		CIMProperty cp = null;
		String cecName = null; 
		int i,j;

		Vector keys = cop.getKeys();
		j = keys.size();
		for (i=0; i<j; i++)
		{
			cp = (CIMProperty)keys.elementAt(i);
			if (cp.getName().equals("ComputerSystemName"))
			{
				cecName = (String)cp.getValue().getValue();
				break;
			}
		}
		return (cecName);
	}
}
