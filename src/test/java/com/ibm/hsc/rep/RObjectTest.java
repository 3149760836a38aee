package com.ibm.hsc.rep;

import static org.junit.Assert.*;

import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.v50.R50Partition;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules of the store that the jobs rest on. */
public class RObjectTest
{
	private RepFixture fx;

	@Before
	public void setUp() throws Exception
	{
		fx = new RepFixture("9117-MMA*OBJ");
	}

	@After
	public void tearDown() throws Exception
	{
		fx.delete();
	}

	private static String errorOf(RObject obj, int call) throws Exception
	{
		try {
			switch (call) {
			case 0: obj.addInstance(); break;
			case 1: obj.associators(137); break;
			default: obj.setProperty("NoSuchProperty", "x"); break;
			}
			return null;
		} catch (RException e) {
			return e.getID();
		}
	}

	@Test
	public void storeRejectsDuplicatesUnknownLinksAndProperties() throws Exception
	{
		RObject copy = (RObject) fx.lpar.clone();
		assertEquals("R_ERR_ALREADY_EXISTS", errorOf(copy, 0));
		assertEquals("R_ERR_NOT_FOUND", errorOf(fx.cec, 1));
		assertEquals("R_ERR_INVALID_PARAMETER", errorOf(fx.cec, 2));
		assertFalse(copy.setProperty("UserDefinedName", "lpar1"));
		assertTrue(copy.setProperty("userdefinedname", "other"));
		assertEquals("lpar1", fx.lpar.getProperty("UserDefinedName"));
	}

	@Test
	public void r50PositionsAgreeWithClassDefinitions() throws Exception
	{
		File dir = new File(R50Partition.class.getResource(".").toURI());
		RNameSpace rns = RNameSpace.getInstance(RepFixture.NS);
		for (String file : dir.list()) {
			Class r50 = Class.forName("com.ibm.hsc.rep.v50." + file.replace(".class", ""));
			RClass rcls = rns.getRClass("IBMHSC_" + r50.getSimpleName().substring(3));
			for (Field f : r50.getFields()) {
				String prop = f.getName().substring(f.getName().indexOf('_') + 1);
				int pos = f.getName().startsWith("Key_") ? rcls.getKeyPos(f.getInt(null)) : f.getInt(null);
				assertEquals(f.toString(), prop, rcls.getPropName(pos));
			}
		}
	}

	@Test
	public void deletedObjectLeavesItsAssociations() throws Exception
	{
		assertTrue(fx.lpar.hasAssociation(109, fx.cec.getObjectId()));
		fx.lpar.deleteInstance();
		assertNull(fx.lpar.getObjectId().getObject());
		assertEquals(0, fx.cec.associatorNames(109).size());
		fx.lpar.addInstance();
		assertFalse(fx.cec.hasAssociation(109));
	}

	@Test
	public void equalArraysAreNoChangedProperty()
	{
		RClientObject before = new RClientObject(RepFixture.NS, "IBMHSC_Partition");
		RClientObject after = new RClientObject(RepFixture.NS, "IBMHSC_Partition");
		before.setProperty("UserDefinedName", "lpar1");
		after.setProperty("UserDefinedName", "lpar2");
		before.setProperty("Dedicated", new String[] { "a", "b" });
		after.setProperty("Dedicated", new String[] { "a", "b" });
		assertEquals("{UserDefinedName=lpar2}", after.getChangedProperties(before, false).toString());
	}
}
