package com.ibm.p2v.ior.csdmlbeans.logicalEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.p2v.csdml.CSDMLTestFiles;
import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.exception.ValidationException;
import com.ibm.p2v.csdml.util.HexString;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CSDMLBeansTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void beansReadAndSetParsedProperties() throws Exception {
		DataStore ds = CSDMLTestFiles.parse(folder.getRoot(), CSDMLTestFiles.sample());
		PCISlot slot = (PCISlot) ds.getSystemObject("2");
		assertEquals(0x21010201, slot.getPropValue_drc_index().toInt());
		assertEquals(Boolean.TRUE, slot.getPropValue_is_bus_slot());
		assertEquals(30, slot.getPropValue_timestamp().get(Calendar.MINUTE));
		assertTrue(slot.getChildren_IOPCard().isEmpty());

		SASBusController controller = (SASBusController) slot.getChildren().get(0);
		SASDevice device = (SASDevice) controller.getChildren_SASDevice().get(0);
		assertEquals(Integer.valueOf(2), device.getPropValue_ioa_to_ses_hops());
		assertNull(device.getPropValue_num_enclosure_bays());
		SCSIDevice scsi = (SCSIDevice) ((SCSIBusController) ds.getSystemObject("7")).getChildren_SCSIDevice().get(0);
		assertEquals("DQD1234 & co", scsi.getPropValue_frame_serial());

		slot.setPropValue_drc_index(new HexString("21010203"));
		device.setPropValue_num_enclosure_bays(Integer.valueOf(12));
		SATABusController sata = new SATABusController(ds);
		slot.addChild(sata);
		sata.addChild_SATADevice(new SATADevice(ds));
		ds.validate();
		DataStore again = CSDMLTestFiles.parse(folder.getRoot(), CSDMLTestFiles.write(ds, true));
		assertEquals(0x21010203, ((Slot) again.getSystemObject("2")).getPropValue_drc_index().toInt());
		assertEquals(Integer.valueOf(12), ((SASDevice) again.getSystemObject("4")).getPropValue_num_enclosure_bays());
		assertEquals(1, ((SATABusController) again.getSystemObject(sata.getID())).getChildren_SATADevice().size());
	}

	@Test
	public void beansRefuseValuesBreakingTheirRules() throws Exception {
		DataStore ds = CSDMLTestFiles.parse(folder.getRoot(), CSDMLTestFiles.sample());
		PCISlot slot = (PCISlot) ds.getSystemObject("6");
		try {
			slot.setPropValue_drc_index(new HexString("210102"));
			fail();
		} catch (ValidationException e) {
			assertEquals("Value for property 'drc_index' does not match the required octet length of 4: 210102", e.getMessage());
		}
		ds.validateInSetters(false);
		slot.setPropValue_drc_index(new HexString("210102"));
		slot.addPropertyValue("timestamp", slot.getPropValue_timestamp());
		new SASDevice(ds);
		try {
			ds.validate();
			fail();
		} catch (ValidationException e) {
			assertEquals(4, e.getExceptionMessages().size());
			assertTrue(e.getExceptionMessages().contains("Slot:PCISlot[6]: MaxValues[1] for Property timestamp has been exceeded."));
			assertTrue(e.getExceptionMessages().contains("IODevice:SASDevice[9]: Parent is null."));
			assertTrue(e.getExceptionMessages().contains("IODevice:SASDevice[9]: MinOccurs[1] for Property is_volume_set has not been met."));
		}
	}
}
