package com.ibm.hmc.cv.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactoryInterface;
import com.ibm.hsc.client.PIFoDKeyDataBean;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObjectId;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/** The clients the factory hands out, their operations through the task classes and the router. */
public class IdpClientsTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final Vector<Object> sFodInputs = new Vector<Object>();

	/** The FoD provider: its inputs in its order, its named outputs. */
	public static class FodProvider
	{
		public UnsignedInt8 invokeMethod(RClientObjectId rid, String methodName, Vector inParams, Vector outParams)
		{
			sFodInputs.addAll(inParams);
			Hashtable out = new Hashtable();
			out.put("FoDType", new UnsignedInt32(3));
			out.put("ConfirmationNeeded", new UnsignedInt8((short) 1));
			out.put("ConfirmationMsgID", new UnsignedInt16(77));
			out.put("KeyIDMessage", "key for " + rid.getKey("Name"));
			outParams.add(out);
			return new UnsignedInt8((short) 0);
		}
	}

	private static final Vector<Object> sLockInputs = new Vector<Object>();

	/** The supplemental lock provider: its inputs, a request id. */
	public static class LockProvider
	{
		public UnsignedInt8 invokeMethod(RClientObjectId rid, String methodName, Vector inParams, Vector outParams)
		{
			sLockInputs.addAll(inParams);
			Hashtable out = new Hashtable();
			out.put("LockRequestId", new UnsignedInt32(9));
			outParams.add(out);
			return new UnsignedInt8((short) 0);
		}
	}

	static RObject add(String className, Object[] props) throws Exception
	{
		RObject obj = new RObject("root/ibmhscS1_0", RNameSpace.getInstance("root/ibmhscS1_0").getRClass(className));
		for (int i = 0; i < props.length; i += 2) {
			obj.setProperty((String) props[i], props[i + 1]);
		}
		obj.addInstance();
		return obj;
	}

	@Test(timeout = 30000)
	public void factoryClientsReachTheModelTasksAndProviders() throws Exception
	{
		RObject cec = add("IBMHSC_ComputerSystem", new Object[] {"CreationClassName", "IBMHSC_ComputerSystem",
			"Name", "9406-520*10XYZ", "UserDefinedName", "sys3", "State", new UnsignedInt8((short) 1)});
		RObject lpar = add("IBMHSC_Partition", new Object[] {"CreationClassName", "IBMHSC_Partition",
			"Name", "2*9406-520*10XYZ", "UserDefinedName", "db", "PartitionState", new UnsignedInt8((short) 0)});
		cec.addAssociation(109, lpar.getObjectId());
		RObject console = add("IBMHSC_Console", new Object[] {"CreationClassName", "IBMHSC_Console", "Name", "hmc1"});
		RObject conn = add("IBMHSC_Connection", new Object[] {"SystemName", "9406-520*10XYZ", "LocationCode", "U1",
			"Vport", new UnsignedInt32(1), "IPAddress", "127.0.0.1"});
		Object oldFod = CvMethodRouter2.sMethodTable.put("SetFoDKey",
			new Object[] {FodProvider.class.getName(), new String[] {"ConfirmationParam", "ConfirmationID", "FoDKey"}});
		Object oldLock = CvMethodRouter2.sMethodTable.put("SetSupplementalLock",
			new Object[] {LockProvider.class.getName(), new String[] {"LockType", "ForceFlag"}});
		try {
			ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
			mom.addProvider(CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
			mom.addProvider(CvPartitionProvider.getCvPartitionProvider(), new ClassId(CvPartition.class));
			mom.addProvider(CvConsoleProvider.getCvConsoleProvider(), new ClassId(CvConsole.class));
			PIHSCClientObjectFactoryInterface factory = PIHSCClientObjectFactory.getInstance();

			// the system and its partitions
			PIHSCCECClient sys = factory.createCECClient("sys3", false);
			assertEquals("9406-520*10XYZ", sys.getIntName());
			assertEquals(Arrays.asList("2*9406-520*10XYZ", "db"), Arrays.asList((String[]) sys.getPartitionNames().get(0)));
			assertEquals("db", sys.getLparName(new UnsignedInt16(2)));
			assertEquals("2*9406-520*10XYZ", factory.createLPARClient(sys, "db", false).getIntName());
			assertEquals("2*9406-520*10XYZ", factory.createDLPARClient(sys, "2", true).getIntName());

			// a sub-object's operation through its task class and the router to the provider
			PIFoDKeyDataBean key = sys.getFodObject().setFoDKey(1, 5, "ABCD");
			assertEquals(Arrays.asList(new UnsignedInt8((short) 1), new UnsignedInt16(5), "ABCD"), sFodInputs);
			assertEquals(3, key.getFoDType());
			assertTrue(key.getConfNeededVal());
			assertEquals("key for 9406-520*10XYZ", key.getKeyInfoMsg());
			// the dump lock (type 2) is the lock set
			assertTrue(sys.getFspSupplementalLockObject().setLock(2, false));
			assertEquals(Arrays.asList(new UnsignedInt16(2), false), sLockInputs);

			// discovery of an address range: the system of a connection is managed already, a frame is no system
			File systems = tmp.newFile("systems.txt");
			Files.write(systems.toPath(), ("system 127.0.0.1 abc 9406-520*10XYZ\nsystem 127.0.0.2 abc 9119-FHB*02ABCDE\n"
				+ "system 127.0.0.3 abc 9458-100*BPCF001\nframe\n").getBytes());
			System.setProperty("hsc.isSP", "sh " + new File("stubs/bin/isSP").getAbsolutePath() + " " + systems);
			InetAddress start = InetAddress.getByName("127.0.0.1"), end = InetAddress.getByName("127.0.0.3");
			assertEquals("ManagedSystemBean type 0: 127.0.0.2=9119-FHB*02ABCDE",
				factory.createConsoleClient().discoverCecs(start, end).startDiscovery().toString());
			assertEquals("ManagedSystemBean type 1: 127.0.0.3=9458-100*BPCF001",
				factory.createConsoleClient().discoverFrames(start, end).startDiscovery().toString());
		} finally {
			CvMethodRouter2.sMethodTable.put("SetFoDKey", oldFod);
			CvMethodRouter2.sMethodTable.put("SetSupplementalLock", oldLock);
			cec.deleteInstance();
			lpar.deleteInstance();
			console.deleteInstance();
			conn.deleteInstance();
		}
	}
}
