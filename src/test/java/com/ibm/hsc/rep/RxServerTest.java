package com.ibm.hsc.rep;

import static org.junit.Assert.*;

import com.ibm.hsc.objmgr.OmSignalHandler;
import com.ibm.hsc.rep.client.R50ClientQueryHelper;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;
import com.ibm.hsc.rep.client.RConnection;
import com.ibm.hsc.rep.client.RHscSignal;
import com.ibm.hsc.rep.client.RQuery;
import com.ibm.hsc.rep.client.RSignal;
import com.ibm.hsc.rep.server.RxServer;

import java.io.EOFException;
import java.net.ServerSocket;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** RxServer on a localhost port answers for objects created in its process. */
public class RxServerTest
{
	private static int sPort;

	private RepFixture fx;

	private RConnection conn;

	@BeforeClass
	public static void startServer() throws Exception
	{
		ServerSocket ss = new ServerSocket(0);
		sPort = ss.getLocalPort();
		ss.close();
		RxServer.start(sPort, 4);
		for (int i = 0; i < 50; i++) {
			try {
				new java.net.Socket("localhost", sPort).close();
				break;
			} catch (java.io.IOException e) {
				Thread.sleep(100);
			}
		}
	}

	@Before
	public void setUp() throws Exception
	{
		fx = new RepFixture("9117-MMA*RXS");
		conn = new RConnection("localhost", sPort);
		conn.open();
	}

	@After
	public void tearDown() throws Exception
	{
		conn.close();
		fx.delete();
	}

	private Object ask(Object req) throws Exception
	{
		return conn.send(req).getRetVal();
	}

	@Test
	public void answersQueryTypesZeroToNine() throws Exception
	{
		RQuery q = RQuery.newQueryMatchedIds(RepFixture.NS, "IBMHSC_Partition");
		q.addProp("UserDefinedName", "lpar1");
		Vector ids = (Vector) ask(q);
		assertEquals(1, ids.size());
		RClientObjectId lparId = (RClientObjectId) ids.elementAt(0);
		assertEquals("3*9117-MMA*RXS", lparId.getKey("Name"));

		q = RQuery.newQueryMatchedObjs(RepFixture.NS, "IBMHSC_ComputerSystem");
		q.addProp("Name", "9117-MMA*RXS");
		RClientObject cec = (RClientObject) ((Vector) ask(q)).elementAt(0);
		assertEquals("9117-MMA*RXS-user", cec.getProperty("UserDefinedName"));

		RClientObject lpar = (RClientObject) ask(RQuery.newQueryGetObj(RepFixture.NS, lparId));
		assertEquals("lpar1", lpar.getProperty("UserDefinedName"));
		assertEquals(lparId, lpar.getObjectId());
		assertEquals("lpar1", ask(RQuery.newQueryGetProp(RepFixture.NS, lparId, "UserDefinedName")));

		RClientObjectId cecId = cec.getObjectId();
		assertEquals(lparId, ((Vector) ask(RQuery.newQueryAssociatorNames(RepFixture.NS, "IBMHSC_CompSysPartition", cecId))).elementAt(0));
		assertEquals(cecId, ((RClientObject) ((Vector) ask(RQuery.newQueryAssociators(RepFixture.NS,
			"IBMHSC_CompSysPartition", lparId))).elementAt(0)).getObjectId());
		RClientObjectId refId = (RClientObjectId) ((Vector) ask(RQuery.newQueryReferenceNames(RepFixture.NS,
			"IBMHSC_CompSysPartition", cecId, "GroupComponent"))).elementAt(0);
		assertEquals(lparId, refId.getKey("PartComponent"));
		assertEquals(0, ((Vector) ask(RQuery.newQueryReferences(RepFixture.NS, "IBMHSC_CompSysPartition", cecId,
			"PartComponent"))).size());
	}

	@Test(expected = EOFException.class)
	public void unknownClassEndsTheConnection() throws Exception
	{
		ask(RQuery.newQueryMatchedIds(RepFixture.NS, "IBMHSC_NoSuchClass"));
	}

	/** The server reads only the classes that its clients send: a query value of another class ends the connection unread. */
	@Test
	public void aValueOfAnotherClassIsRefused() throws Exception
	{
		RQuery q = RQuery.newQueryMatchedIds(RepFixture.NS, "IBMHSC_Partition");
		q.addProp("UserDefinedName", new java.util.Date());
		try {
			ask(q);
			fail("the server answered a query holding a Date");
		} catch (java.io.IOException expected) {
		}
	}

	@Test
	public void signalsReachTheSignalHandler() throws Exception
	{
		Vector on = new Vector();
		on.add("on");
		assertEquals("on", ask(RSignal.createSignal(OmSignalHandler.SIG_PRINT_DETAIL, RepFixture.NS, null, on)));
		assertEquals("on", ((java.util.Properties) ask(RHscSignal.createSignal(OmSignalHandler.SIG_GET_CFG_STATUS,
			RepFixture.NS, null, new Vector()))).getProperty("printDetail"));
		assertNull(ask(RSignal.createSignal(5, RepFixture.NS, null, new Vector())));
		assertNotNull(ask(RQuery.newQueryMatchedIds(RepFixture.NS, "IBMHSC_ComputerSystem")));
	}

	@Test
	public void r50ClientQueryHelperFindsObjectsByName() throws Exception
	{
		R50ClientQueryHelper helper = new R50ClientQueryHelper() { { mPort = sPort; } };
		assertEquals("9117-MMA*RXS", helper.getCECObjectId("9117-MMA*RXS-user").getKey("Name"));
		assertEquals("3*9117-MMA*RXS", helper.getPartitionObjectId("9117-MMA*RXS", "lpar1").getKey("Name"));
		assertEquals("normal", helper.getLparProfileObjectId("9117-MMA*RXS", "lpar1", "normal").getKey("SettingID"));
		assertEquals("allup", helper.getSystemProfileObjectId("9117-MMA*RXS", "allup").getKey("Name"));
		assertNull(helper.getCECObjectId("nosuch"));
		assertNull(helper.getSystemProfileObjectId("9117-MMA*RXS", "nosuch"));
	}

	/** A system whose name begins another's: the partition, its profile and the system profile of the same names are its own. */
	@Test
	public void queryHelpersTellSystemsOfSharedPrefixApart() throws Exception
	{
		RepFixture other = new RepFixture("9117-MMA*RX");
		try {
			R50ClientQueryHelper helper = new R50ClientQueryHelper() { { mPort = sPort; } };
			assertEquals("3*9117-MMA*RX", helper.getPartitionObjectId("9117-MMA*RX", "lpar1").getKey("Name"));
			assertEquals("3*9117-MMA*RX", helper.getLparProfileObjectId("9117-MMA*RX", "lpar1", "normal").getKey("PartitionName"));
			assertEquals("9117-MMA*RX", helper.getSystemProfileObjectId("9117-MMA*RX", "allup").getKey("SystemName"));
			R50QueryHelper local = R50QueryHelper.getInstance();
			assertEquals("3*9117-MMA*RX", new RObject(local.getPartitionObjectId("9117-MMA*RX", "lpar1")).getProperty("Name"));
			assertEquals("3*9117-MMA*RX", new RObject(local.getLparProfileObjectId("9117-MMA*RX", "lpar1", "normal")).getProperty("PartitionName"));
			assertEquals("9117-MMA*RX", new RObject(local.getSystemProfileObjectId("9117-MMA*RX", "allup")).getProperty("SystemName"));
		} finally {
			other.delete();
		}
	}
}
