package com.ibm.hsc.rep;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.CIMOMHandle;

/** A repository object turns into a CIM instance and back; RTest lists the class definitions. */
public class RCimUtilsTest
{
	/** The CIM server's handle, answering with the repository's own class definitions. */
	private final CIMOMHandle ch = new CIMOMHandle() {
		public CIMClass getClass(CIMObjectPath path, boolean localOnly) {
			try {
				RClass rcls = RNameSpace.getInstance(path.getNameSpace()).getRClass(path.getObjectName());
				CIMClass cc = new CIMClass(rcls.getClassName());
				for (int i = 0; i < rcls.getNumOfProps(); i++) {
					CIMDataType type = new CIMDataType(rcls.getPropType(i) > 1000 ? 41 : rcls.getPropType(i));
					cc.addProperty(new CIMProperty(rcls.getPropName(i), new CIMValue(null, type)));
				}
				return cc;
			} catch (RException e) {
				throw new AssertionError(e);
			}
		}
	};

	private RepFixture fx;

	@Before
	public void setUp() throws Exception
	{
		fx = new RepFixture("9117-MMA*CIM");
	}

	@After
	public void tearDown() throws Exception
	{
		fx.delete();
	}

	@Test
	public void objectTurnsIntoInstanceAndBack() throws Exception
	{
		fx.lpar.setProperty("PartitionState", new UnsignedInt8((short) 3));
		fx.lpar.setProperty("CurAllocProcs", new UnsignedInt16(4));
		RCimUtils cu = RCimUtils.getInstance();

		CIMInstance inst = cu.cimGetInstance(ch, fx.lpar);
		assertEquals("lpar1", inst.getProperty("UserDefinedName").getValue().getValue());
		assertEquals(new UnsignedInt16(4), inst.getProperty("CurAllocProcs").getValue().getValue());
		assertNull(inst.getProperty("CurMaxProcs").getValue());

		RObject back = cu.createRObject(RepFixture.NS, inst);
		assertEquals(fx.lpar.getProperties(), back.getProperties());
		assertEquals(fx.lpar.getObjectId(), back.getObjectId());

		CIMObjectPath cecPath = cu.getCIMObjectPath(fx.cec.getObjectId());
		assertEquals("9117-MMA*CIM", ((CIMProperty) cecPath.getKeys().elementAt(1)).getValue().getValue());
		assertEquals(fx.cec.getObjectId(), cu.getRObjectId(cecPath));
		Vector lpars = cu.associatorNames(ch, new CIMObjectPath("IBMHSC_CompSysPartition"), cecPath);
		assertEquals(cu.getCIMObjectPath(fx.lpar.getObjectId()), lpars.elementAt(0));
	}

	@Test
	public void objectNotInRepositoryIsNotFound() throws Exception
	{
		RCimUtils cu = RCimUtils.getInstance();
		RObject gone = new RObject(RepFixture.NS, RNameSpace.getInstance(RepFixture.NS).getRClass("IBMHSC_ComputerSystem"));
		gone.setProperty("CreationClassName", "IBMHSC_ComputerSystem");
		gone.setProperty("Name", "9117-MMA*GONE");
		CIMObjectPath path = cu.getCIMObjectPath(gone.getObjectId());
		try {
			cu.associatorNames(ch, new CIMObjectPath("IBMHSC_CompSysPartition"), path);
			fail();
		} catch (CIMException e) {
			assertEquals(CIMException.CIM_ERR_NOT_FOUND, e.getID());
		}
		try {
			cu.setInstance(ch, path, cu.cimGetInstance(ch, fx.cec));
			fail();
		} catch (CIMException e) {
			assertEquals(CIMException.CIM_ERR_NOT_FOUND, e.getID());
		}
	}

	@Test
	public void rTestListsClassDefinitions()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			RTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String listing = buf.toString();
		assertTrue(listing.contains("==========Class: IBMHSC_Partition(52)\nSuper class: \nSubclasses: \n"
			+ "prop[0]:CreationClassName string\nprop[1]:Name string\n"));
		assertTrue(listing.contains("==========Class: IBMHSC_CompSysPartition(109) Association"));
		assertTrue(listing.contains("prop[0]:GroupComponent ref IBMHSC_ComputerSystem"));
	}
}
