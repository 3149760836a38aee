package com.ibm.hmc.cv.mom;

import static org.junit.Assert.assertEquals;

import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.indication.server.NWChangeListener;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.network.NetworkSettingsChangedEventListener;
import com.ibm.hwmca.fw.network.NetworkSettingsChangedManager;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt8;

/** Indications of the indication server reach the inventory and its listeners through CvEventProcessor. */
public class CvEventProcessorTest
{
	private static RObject object(String className, Object[] props) throws Exception
	{
		RObject obj = new RObject("root/ibmhscS1_0", RNameSpace.getInstance("root/ibmhscS1_0").getRClass(className));
		for (int i = 0; i < props.length; i += 2) {
			obj.setProperty((String) props[i], props[i + 1]);
		}
		return obj;
	}

	private static RObject lpar(int state) throws Exception
	{
		return object("IBMHSC_Partition", new Object[] {"CreationClassName", "IBMHSC_Partition",
			"Name", "5*8233-E8B*06DEF", "UserDefinedName", "web", "PartitionState", new UnsignedInt8((short) state)});
	}

	@Test(timeout = 30000)
	public void partitionAddedChangedAndRemoved() throws Exception
	{
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		System.setProperty("hsc.indication.port", String.valueOf(port));
		boolean nwListening = NWChangeListener.isInitDone();
		HSCEventIndicationMgr processServer = HSCEventIndicationMgr.mInstance;
		HSCEventIndicationMgr server = new HSCEventIndicationMgr(port);
		for (int i = 0; i < 100; i++) {
			try (Socket probe = new Socket("localhost", port)) {
				break;
			} catch (java.net.ConnectException notYet) {
				Thread.sleep(100);
			}
		}
		RObject cec = object("IBMHSC_ComputerSystem", new Object[] {"CreationClassName", "IBMHSC_ComputerSystem",
			"Name", "8233-E8B*06DEF", "UserDefinedName", "sys2", "State", new UnsignedInt8((short) 1)});
		cec.addInstance();
		RObject lpar = lpar(0);
		lpar.addInstance();
		try {
			ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
			mom.addProvider(CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
			mom.addProvider(CvPartitionProvider.getCvPartitionProvider(), new ClassId(CvPartition.class));
			CvManagedObjectManager.getManagedObjectManager().setAllProviderAdded(true);
			LinkedBlockingQueue<PropertyChangeEvent> events = new LinkedBlockingQueue<PropertyChangeEvent>();
			mom.addPropertyChangeListener(events::add, false, new ClassId(CvPartition.class));
			ObjectId lparId = CvObjectAdapter.getInstance().getPartitionObjectId("8233-E8B*06DEF", "web");
			CvPartitionProvider.getCvPartitionProvider().addPropertyChangeListener(lparId, events::add);
			new CvEventProcessor();

			server.sendIndication(1, lpar, null);
			PropertyChangeEvent added = events.poll(10, TimeUnit.SECONDS);
			assertEquals(lparId, ((ObjectId[]) added.getNewValue())[0]);

			server.sendIndication(4, lpar(2), lpar);
			PropertyChangeEvent changed = events.poll(10, TimeUnit.SECONDS);
			assertEquals("PartitionState", changed.getPropertyName());
			assertEquals(CvPartitionStatus.RUNNING, ((CvPartition) mom.get(lparId)).getStatus());
			// the codes of the other states give their statuses: each code is its state's place in PartitionState
			CvPartitionStatus[] statuses = { CvPartitionStatus.STARTING, CvPartitionStatus.ERROR };
			for (int i = 0; i < statuses.length; i++) {
				server.sendIndication(4, lpar(i * 3 + 1), lpar(2));
				for (long end = System.currentTimeMillis() + 10000; ((CvPartition) mom.get(lparId)).getStatus() != statuses[i]
					&& System.currentTimeMillis() < end; Thread.sleep(100)) {
				}
				assertEquals(statuses[i], ((CvPartition) mom.get(lparId)).getStatus());
			}

			server.sendIndication(2, lpar, null);
			PropertyChangeEvent removed = events.poll(10, TimeUnit.SECONDS);
			while (!(removed.getOldValue() instanceof ObjectId[])) {
				removed = events.poll(10, TimeUnit.SECONDS);
			}
			assertEquals(lparId, ((ObjectId[]) removed.getOldValue())[0]);
		} finally {
			cec.deleteInstance();
			lpar.deleteInstance();
			// the process's indication server and its network listener stay those of the other tests
			HSCEventIndicationMgr.mInstance = processServer;
			if (!nwListening) {
				Field listener = NWChangeListener.class.getDeclaredField("mInstance");
				listener.setAccessible(true);
				NetworkSettingsChangedManager.getNetworkSettingsChangedManager()
					.removeNetworkSettingsChangedEventListener((NetworkSettingsChangedEventListener) listener.get(null));
				listener.set(null, null);
				Field initDone = NWChangeListener.class.getDeclaredField("mInitDone");
				initDone.setAccessible(true);
				initDone.set(null, Boolean.FALSE);
			}
			System.clearProperty("hsc.indication.port");
		}
	}
}
