package com.ibm.hsc.rep;

import org.snia.wbem.cim.UnsignedInt8;

/** A managed system with one partition, a profile of it and a system profile, in root/ibmhscS1_0. */
class RepFixture
{
	static final String NS = "root/ibmhscS1_0";

	RObject cec, lpar, prof, sysProf;

	RepFixture(String cecName) throws RException
	{
		cec = add("IBMHSC_ComputerSystem", new Object[] {"CreationClassName", "IBMHSC_ComputerSystem",
			"Name", cecName, "UserDefinedName", cecName + "-user", "State", new UnsignedInt8((short) 2)});
		lpar = add("IBMHSC_Partition", new Object[] {"CreationClassName", "IBMHSC_Partition",
			"Name", "3*" + cecName, "UserDefinedName", "lpar1"});
		prof = add("IBMHSC_LparProfile", new Object[] {"PartitionCreationClassName", "IBMHSC_Partition",
			"PartitionName", "3*" + cecName, "SettingID", "normal", "UserDefinedName", "normal"});
		sysProf = add("IBMHSC_SystemProfile", new Object[] {"SystemCreationClassName", "IBMHSC_ComputerSystem",
			"CreationClassName", "IBMHSC_SystemProfile", "SystemName", cecName, "Name", "allup"});
		cec.addAssociation(109, lpar.getObjectId());
	}

	static RObject add(String className, Object[] props) throws RException
	{
		RObject obj = new RObject(NS, RNameSpace.getInstance(NS).getRClass(className));
		for (int i = 0; i < props.length; i += 2) {
			obj.setProperty((String) props[i], props[i + 1]);
		}
		obj.addInstance();
		return obj;
	}

	void delete() throws RException
	{
		cec.deleteInstance();
		lpar.deleteInstance();
		prof.deleteInstance();
		sysProf.deleteInstance();
	}
}
