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

	// the first id whose key keyName holds name: after the lpar id for a partition
	// (lpar id * CEC name), as the whole key for a profile
	private RObjectId first(Vector oids, String keyName, String name, boolean atStart) throws RException
	{
		for (int i = 0; i < oids.size(); i++) {
			RObjectId oid = (RObjectId) oids.elementAt(i);
			String value = (String) new RObject(oid).getProperty(keyName);
			if (atStart ? value.equals(name) : value.endsWith("*" + name)) {
				return oid;
			}
		}
		return null;
	}

	// the id made of the given key values, when the object is stored
	private RObjectId stored(String className, String[] keys) throws RException
	{
		RObject obj = new RObject(NS, RNameSpace.getInstance(NS).getRClass(className));
		for (int i = 0; i < keys.length; i += 2) {
			obj.setProperty(keys[i], keys[i + 1]);
		}
		RObjectId oid = obj.getObjectId();
		return (oid.getObject() != null) ? oid : null;
	}

	private RObjectId getObjectId(String className, String userProvidedName)
	{
		Vector oids = matched(className, "UserDefinedName", userProvidedName);
		if (oids.isEmpty()) {
			oids = matched(className, "Name", userProvidedName);
		}
		return oids.isEmpty() ? null : (RObjectId) oids.elementAt(0);
	}

	// the Name key of a stored object
	private String nameOf(RObjectId oid) throws RException
	{
		return (String) new RObject(oid).getProperty("Name");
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
			Vector oids = matched("IBMHSC_Partition", "UserDefinedName", providedPartitionName);
			if (!oids.isEmpty()) {
				return first(oids, "Name", nameOf(cecOid), false);
			}
			return stored("IBMHSC_Partition", new String[] {"CreationClassName", "IBMHSC_Partition",
														"Name", providedPartitionName});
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
			String lparName = nameOf(lparOid);
			Vector oids = matched("IBMHSC_LparProfile", "UserDefinedName", providedProfileName);
			if (!oids.isEmpty()) {
				return first(oids, "PartitionName", lparName, true);
			}
			return stored("IBMHSC_LparProfile", new String[] {"PartitionCreationClassName", "IBMHSC_Partition",
				"PartitionName", lparName, "SettingID", providedProfileName});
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
			String cecName = nameOf(cecOid);
			Vector oids = matched("IBMHSC_SystemProfile", "UserDefinedName", providedSysProfName);
			if (!oids.isEmpty()) {
				return first(oids, "SystemName", cecName, true);
			}
			return stored("IBMHSC_SystemProfile", new String[] {"SystemCreationClassName", "IBMHSC_ComputerSystem",
				"CreationClassName", "IBMHSC_SystemProfile", "SystemName", cecName, "Name", providedSysProfName});
		} catch (RException re) {
			re.printStackTrace();
			return null;
		}
	}
}
