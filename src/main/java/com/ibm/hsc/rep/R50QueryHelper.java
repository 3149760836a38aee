package com.ibm.hsc.rep;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Finds the repository objects of this process from the names users give
 * them, as R50ClientQueryHelper does through RxServer: first by
 * UserDefinedName, then by the key name. Each lookup gives null when no
 * object matches.
 */
public class R50QueryHelper
{
	private static final String NS = "root/ibmhscS1_0";

	private static R50QueryHelper sHelper = null;

	private R50QueryHelper()
	{
	}

	public static synchronized R50QueryHelper getInstance()
	{
		if (sHelper == null) {
			sHelper = new R50QueryHelper();
		}
		return sHelper;
	}

	// the ids of the objects of the class whose property has the value
	private Vector matched(String className, String propName, Object value)
	{
		try {
			Hashtable propHash = new Hashtable();
			propHash.put(propName, value);
			RNameSpace rns = RNameSpace.getInstance(NS);
			return RUtils.queryMatched(0, NS, rns.getClassId(className), propHash);
		} catch (RException re) {
			re.printStackTrace();
			return new Vector();
		}
	}

	// the first object id whose key keyName starts with prefix (any when prefix is null)
	private RObjectId first(Vector oids, String keyName, String prefix) throws RException
	{
		for (int i = 0; i < oids.size(); i++) {
			RObjectId oid = (RObjectId) oids.elementAt(i);
			RObject obj = new RObject(oid);
			if (prefix == null || ((String) obj.getProperty(keyName)).startsWith(prefix)) {
				return oid;
			}
		}
		return null;
	}

	private RObjectId getObjectId(String className, String userProvidedName)
	{
		try {
			Vector oids = matched(className, "UserDefinedName", userProvidedName);
			if (oids.isEmpty()) {
				oids = matched(className, "Name", userProvidedName);
			}
			return first(oids, "Name", null);
		} catch (RException re) {
			re.printStackTrace();
			return null;
		}
	}

	// an object of the class by UserDefinedName and key prefix, else by its full key
	private RObjectId getChildObjectId(String className, String userProvidedName, String prefixKey,
									   String prefix, String[] keys) throws RException
	{
		Vector oids = matched(className, "UserDefinedName", userProvidedName);
		if (!oids.isEmpty()) {
			return first(oids, prefixKey, prefix);
		}
		RObject obj = new RObject(NS, RNameSpace.getInstance(NS).getRClass(className));
		for (int i = 0; i < keys.length; i += 2) {
			obj.setProperty(keys[i], keys[i + 1]);
		}
		RObjectId oid = obj.getObjectId();
		return (oid.getObject() != null) ? oid : null;
	}

	public RObjectId getCECObjectId(String userProvidedName)
	{
		return getObjectId("IBMHSC_ComputerSystem", userProvidedName);
	}

	public RObjectId getFrameObjectId(String userProvidedName)
	{
		return getObjectId("IBMHSC_Frame", userProvidedName);
	}

	public RObjectId getPartitionObjectId(String providedCecName, String providedPartitionName)
	{
		try {
			RObjectId cecOid = getCECObjectId(providedCecName);
			if (cecOid == null) {
				return null;
			}
			String cecName = (String) new RObject(cecOid).getProperty("Name");
			Vector oids = matched("IBMHSC_Partition", "UserDefinedName", providedPartitionName);
			for (int i = 0; i < oids.size(); i++) {
				RObjectId oid = (RObjectId) oids.elementAt(i);
				if (((String) new RObject(oid).getProperty("Name")).indexOf(cecName) > 0) {
					return oid;
				}
			}
			return oids.isEmpty() ? getChildObjectId("IBMHSC_Partition", providedPartitionName, "Name", null,
				new String[] {"CreationClassName", "IBMHSC_Partition", "Name", providedPartitionName}) : null;
		} catch (RException re) {
			re.printStackTrace();
			return null;
		}
	}

	public RObjectId getLparProfileObjectId(String providedCecName, String providedLparName,
											String providedProfileName)
	{
		try {
			RObjectId lparOid = getPartitionObjectId(providedCecName, providedLparName);
			if (lparOid == null) {
				return null;
			}
			String lparName = (String) new RObject(lparOid).getProperty("Name");
			return getChildObjectId("IBMHSC_LparProfile", providedProfileName, "PartitionName", lparName,
				new String[] {"PartitionCreationClassName", "IBMHSC_Partition", "PartitionName", lparName,
							  "SettingID", providedProfileName});
		} catch (RException re) {
			re.printStackTrace();
			return null;
		}
	}

	public RObjectId getSystemProfileObjectId(String providedCecName, String providedSysProfName)
	{
		try {
			RObjectId cecOid = getCECObjectId(providedCecName);
			if (cecOid == null) {
				return null;
			}
			String cecName = (String) new RObject(cecOid).getProperty("Name");
			return getChildObjectId("IBMHSC_SystemProfile", providedSysProfName, "SystemName", cecName,
				new String[] {"SystemCreationClassName", "IBMHSC_ComputerSystem", "CreationClassName",
							  "IBMHSC_SystemProfile", "SystemName", cecName, "Name", providedSysProfName});
		} catch (RException re) {
			re.printStackTrace();
			return null;
		}
	}
}
