package com.ibm.hmc.cv.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObjectId;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt8;

/** The model read from the repository through the providers, and methods routed to providers. */
public class CvMethodRouter2Test
{
	private static final String NS = "root/ibmhscS1_0";

	private static RObject cec, lpar;

	@BeforeClass
	public static void addSystem() throws Exception
	{
		cec = add("IBMHSC_ComputerSystem", new Object[] {"CreationClassName", "IBMHSC_ComputerSystem",
			"Name", "9117-MMA*10ABCDE", "UserDefinedName", "sys1", "State", new UnsignedInt8((short) 1)});
		lpar = add("IBMHSC_Partition", new Object[] {"CreationClassName", "IBMHSC_Partition",
			"Name", "3*9117-MMA*10ABCDE", "UserDefinedName", "lpar1", "PartitionState", new UnsignedInt8((short) 0)});
		cec.addAssociation(109, lpar.getObjectId());
		ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
		mom.addProvider(CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
		mom.addProvider(CvPartitionProvider.getCvPartitionProvider(), new ClassId(CvPartition.class));
	}

	@AfterClass
	public static void removeSystem() throws Exception
	{
		cec.deleteInstance();
		lpar.deleteInstance();
		CvComputerSystemProvider.getCvComputerSystemProvider().clearCachedObjects();
	}

	private static RObject add(String className, Object[] props) throws Exception
	{
		RObject obj = new RObject(NS, RNameSpace.getInstance(NS).getRClass(className));
		for (int i = 0; i < props.length; i += 2) {
			obj.setProperty((String) props[i], props[i + 1]);
		}
		obj.addInstance();
		return obj;
	}

	@Test
	public void inventoryListsSystemsAndPartitionsOfTheRepository() throws Exception
	{
		CvManagedObjectManager mom = CvManagedObjectManager.getManagedObjectManager();
		ObjectId cecId = CvObjectAdapter.getInstance().getCECObjectId("sys1");
		Set cecIds = mom.getInventoryObjectIds(new ClassId(CvComputerSystem.class));
		assertTrue(cecIds.contains(cecId));

		CvComputerSystem sys = (CvComputerSystem) mom.get(cecId);
		assertEquals("sys1", sys.getUserDefinedName());
		assertEquals("9117", sys.getMachineType());
		assertEquals("10ABCDE", sys.getSerialNumber());
		assertEquals(CvComputerSystemStatus.OPERATING, mom.getProperty(cecId, "Status"));

		ObjectId lparId = CvObjectAdapter.getInstance().getPartitionObjectId("9117-MMA*10ABCDE", "lpar1");
		assertEquals(1, sys.getChildren().size());
		assertEquals(lparId, sys.getChildren().get(0));
		CvPartition part = (CvPartition) mom.get(lparId);
		assertEquals("lpar1", part.getUserDefinedName());
		assertEquals(CvPartitionStatus.NOT_ACTIVATED, part.getStatus());
		assertEquals(cecId, part.getCec().getObjectId());
		assertTrue(mom.getInventoryObjectIds(new ClassId(CvPartition.class)).contains(lparId));
		// a provider that gives its ids itself (the alert's one object, not in the repository)
		mom.addProvider(CvCodCodeCompAlertProvider.getInstance(), new ClassId(CvCodCodeCompAlert.class));
		assertEquals(1, mom.getInventoryObjectIds(new ClassId(CvCodCodeCompAlert.class)).size());
	}

	/** A provider of the later generation: named inputs come as plain values in its order. */
	public static class Gen2Provider
	{
		public UnsignedInt8 invokeMethod(RClientObjectId rid, String methodName, Vector inParams, Vector outParams)
			throws PIHscServerException
		{
			if (inParams.get(0) == null) {
				throw new PIHscServerException("A001");
			}
			Hashtable out = new Hashtable();
			out.put("Joined", rid.getKey("Name") + ":" + inParams.get(0) + "," + inParams.get(1));
			outParams.add(out);
			return new UnsignedInt8((short) 0);
		}
	}

	/** A provider of the earlier generation: inputs come as CIMProperty values. */
	public static class Gen1Provider
	{
		public CIMValue invokeMethod(CIMObjectPath op, String methodName, Vector inParams, Vector outParams)
		{
			CIMProperty first = (CIMProperty) inParams.get(0);
			outParams.add(new CIMProperty("Echo", new CIMValue(first.getName() + "=" + first.getValue().getValue())));
			outParams.add(new CIMProperty("dumps", new CIMValue(new String[] {"d1", "d2"})));
			return new CIMValue(new UnsignedInt8((short) 2));
		}
	}

	@Test
	public void methodsReachTheirProviderWithArgumentsInItsOrder() throws Exception
	{
		CvMethodRouter2.sMethodTable.put("TestGen2", new Object[] {Gen2Provider.class.getName(), new String[] {"second", "first"}});
		CvMethodRouter2.sMethodTable.put("TestGen1", new Object[] {Gen1Provider.class.getName(), new String[] {"only"}});
		CvMethodRouter2 router = CvMethodRouter2.getMethodRouter();
		ObjectId cecId = CvObjectAdapter.getInstance().getCECObjectId("sys1");

		HashMap in = new HashMap();
		in.put("first", "a");
		in.put("second", "b");
		HashMap out = new HashMap();
		assertEquals(new UnsignedInt8((short) 0), router.callAdapterMethod(cecId, "TestGen2", in, out));
		assertEquals("9117-MMA*10ABCDE:b,a", out.get("Joined"));

		in.put("only", "x");
		out.clear();
		assertEquals(new UnsignedInt8((short) 2), router.callAdapterMethod(cecId, "TestGen1", in, out));
		assertEquals("only=x", out.get("Echo"));
		assertEquals(new Vector(java.util.Arrays.asList("d1", "d2")), out.get("dumps"));

		// the provider's server exception reaches the caller as a client exception of its id
		in.remove("second");
		assertFails(router, cecId, "TestGen2", in, "A001");
		// no provider for the method, and a provider not in the build
		assertFails(router, cecId, "NoSuchMethod", in, "1581");
		assertEquals("com.ibm.hsc.cim.provider.pi.profile.ProfileMethProv2",
			((Object[]) CvMethodRouter2.sMethodTable.get("CopyProfile"))[0]);
	}

	private static void assertFails(CvMethodRouter2 router, ObjectId id, String method, HashMap in, String msgId)
	{
		try {
			router.callAdapterMethod(id, method, in, null);
			fail(method);
		} catch (PIHscClientException e) {
			assertEquals(msgId, e.getMsgId());
		}
	}
}
