package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * The dynamic memory methods of a partition (IBMHSC_Partition), as the partition's DLPAR client
 * names them: its two reserved memory pools grown and shrunk and reported by PIMMDlparFunctions.
 * The inputs come by name (the client's names); the partition's id and CEC come from the object.
 */
public class PIDlparMethProv extends PIHscMProviderBase
{
	/**
	 * Adds reserved_huge_page MB to the partition's reserved memory pool resMemType (1 or 2);
	 * nPendPam and nPendReserved are the partition's pending memory and pending pool memory.
	 */
	public CIMValue addReservedMem(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException
	{
		return PIMMDlparFunctions.addReservedMem(getCecInstance(cecMgr), cop, cecMgr,
			reservedMemParams(cop, cecMgr, inParams, "reserved_huge_page"), outParams, getHandle(), getInstance(cop));
	}

	/** Removes numberOfMemory MB from the partition's reserved memory pool resMemType. */
	public CIMValue removeReservedMem(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException
	{
		return PIMMDlparFunctions.removeReservedMem(getCecInstance(cecMgr), cop, cecMgr,
			reservedMemParams(cop, cecMgr, inParams, "numberOfMemory"), outParams, getHandle());
	}

	/** The partition's memory and reserved memory, and what the CEC has available: by name, also as the result. */
	public CIMValue getResMemoryData(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException
	{
		PIMMDlparFunctions.getResMemInfo(getCecInstance(cecMgr), getInstance(cop), outParams, cecMgr, cop, getHandle());
		Hashtable data = new Hashtable();
		for (Enumeration e = outParams.elements(); e.hasMoreElements();)
		{
			CIMProperty prop = (CIMProperty) e.nextElement();
			data.put(prop.getName(), prop.getValue().getValue());
		}
		return new CIMValue(data);
	}

	/**
	 * The inputs in PIMMDlparFunctions' order: partition id, pending memory, pending pool memory,
	 * the amount, pool, timeout, detail level, CEC name, whether to skip the partition's RMC.
	 */
	private Vector reservedMemParams(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, String amountName)
	{
		String lparName = getObjectName(cop);
		Object[][] params = {
			{ "lparID", new UnsignedInt16(Integer.parseInt(lparName.substring(0, lparName.indexOf('*')))) },
			{ "allocMem", new UnsignedInt32(number(inParams, "nPendPam").longValue()) },
			{ "allocResMem", new UnsignedInt32(number(inParams, "nPendReserved").longValue()) },
			{ "num", new UnsignedInt32(number(inParams, amountName).longValue()) },
			{ "resMemType", new UnsignedInt16(number(inParams, "resMemType").intValue()) },
			{ "timeout", new UnsignedInt16(number(inParams, "restoreDefaultTimeout").intValue()) },
			{ "detail", new UnsignedInt16(number(inParams, "restoreDefault").intValue()) },
			{ "cecIntName", cecMgr.getCecName() },
			{ "noRMCConnection", Boolean.valueOf(String.valueOf(value(inParams, "noRMCConnection"))) } };
		Vector result = new Vector();
		for (int i = 0; i < params.length; i++)
		{
			result.add(new CIMProperty((String) params[i][0], new CIMValue(params[i][1])));
		}
		return result;
	}

	private static Object value(Vector inParams, String name)
	{
		for (Enumeration e = inParams.elements(); e.hasMoreElements();)
		{
			CIMProperty prop = (CIMProperty) e.nextElement();
			if (prop.getName().equalsIgnoreCase(name))
			{
				return (prop.getValue() == null) ? null : prop.getValue().getValue();
			}
		}
		return null;
	}

	private static Number number(Vector inParams, String name)
	{
		Object value = value(inParams, name);
		return (value instanceof Number) ? (Number) value : Long.valueOf(0);
	}

	private ProviderCIMOMHandle getHandle()
	{
		return (ProviderCIMOMHandle) m_CimomHandle;
	}

	private CIMInstance getInstance(CIMObjectPath cop) throws CIMException
	{
		return CimomWrapper.getInstance(m_CimomHandle, cop, m_CimomHandle.getClass(cop, false), false);
	}

	private CIMInstance getCecInstance(OmCecMgr cecMgr) throws CIMException
	{
		return getInstance(PIResourcesAllocationUtils.constructCecPath(cecMgr.getCecName(), "root/ibmhscS1_0"));
	}
}
