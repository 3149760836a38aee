package com.ibm.hmc.cv.mom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.hsc.rep.RObject;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/** A frame's active side, as its BPA's connections in the repository give it. */
public class CvFrameProviderTest
{
	private static RObject side(RObject frame, String side, int vport, int state) throws Exception
	{
		RObject conn = IdpClientsTest.add("IBMHSC_Connection", new Object[] {"SystemName", "9458-100*0SIDES", "LocationCode", side,
			"Vport", new UnsignedInt32(vport), "ConnectionState", new UnsignedInt8((short) state)});
		frame.addAssociation(121, conn.getObjectId());
		return conn;
	}

	@Test(timeout = 30000)
	public void theActiveSideIsTheConnectedSideOfTheBpa() throws Exception
	{
		RObject frame = IdpClientsTest.add("IBMHSC_Frame", new Object[] {"CreationClassName", "IBMHSC_Frame", "Name", "9458-100*0SIDES",
			"UserDefinedName", "sides", "State", new UnsignedInt8((short) 1)});
		// side A not connected (5: its password refused), side B connected
		RObject sideA = side(frame, "SIDE_A", 41, 5);
		side(frame, "SIDE_B", 42, 0);
		ManagedObjectManager.getManagedObjectManager().addProvider(CvFrameProvider.getCvFrameProvider(), new ClassId(CvFrame.class));
		ObjectId id = CvObjectAdapter.getInstance().getFrameObjectId("9458-100*0SIDES");
		assertFalse(CvFrameProvider.getCvFrameProvider().getActiveSide(id));
		sideA.setProperty("ConnectionState", new UnsignedInt8((short) 0));
		assertTrue(CvFrameProvider.getCvFrameProvider().getActiveSide(id));
	}
}
