package com.ibm.p2v.csdml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.data.ElementTypes;
import com.ibm.p2v.csdml.data.Reference;
import com.ibm.p2v.csdml.data.SystemObject;
import com.ibm.p2v.csdml.exception.ObjectReferenceNotFound;
import com.ibm.p2v.csdml.exception.ValidationException;
import com.ibm.p2v.csdml.util.HexString;

import com.ibm.p2v.ior.csdmlbeans.logicalEntity.SASDevice;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

public class CSDMLDocumentTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final int LOGICAL = ElementTypes.getInstance().getIndexOf(ElementTypes.LOGICAL_ELEMENT);

	@Test
	public void parseFollowAndWriteBack() throws Exception {
		DataStore ds = CSDMLTestFiles.parse(folder.getRoot(), CSDMLTestFiles.sample());

		assertEquals(8, ds.getSystemObjects().size());
		assertEquals(2, ds.getSystemObjects(LOGICAL, "Slot").size());
		assertEquals(3, ds.getSystemObjects(LOGICAL, "IODevice").size());
		assertNull(ds.getSystemObjects(LOGICAL, "IODev"));
		assertEquals(1, ds.getParentSystemObjects(0, null).size());

		SystemObject device = ds.getSystemObject("4");
		SystemObject controller = device.getParent();
		assertEquals("BusController:SASBusController", controller.getType());
		assertEquals("2", controller.getParentId());
		assertEquals(2, controller.getChildren().size());
		SystemObject scsi = ((Reference) device.getRefs().get(0)).get_systemObject();
		assertSame(ds.getSystemObject("8"), scsi);
		assertSame(device, ((Reference) scsi.getReverseRefs().get(0)).get_systemObject());
		assertEquals(new HexString("21010201"), controller.getParent().getPropertyValues("drc_index").get(0));
		assertEquals("DQD1234 & co", scsi.getPropertyValues("frame_serial").get(0));

		String written = CSDMLTestFiles.write(ds, true);
		DataStore again = CSDMLTestFiles.parse(folder.getRoot(), written);
		assertEquals(written, CSDMLTestFiles.write(again, true));
		assertEquals(ds.getSystemObject("6").toString(), again.getSystemObject("6").toString());
	}

	@Test
	public void unknownReferenceAndBrokenRuleAreRefused() throws Exception {
		String sample = CSDMLTestFiles.sample();
		try {
			CSDMLTestFiles.parse(folder.getRoot(), sample.replace("<Reference id=\"8\"", "<Reference id=\"99\""));
			fail();
		} catch (ObjectReferenceNotFound e) {
			assertEquals("SystemObject with id: 4 has unknown reference: 99", e.getMessage());
		}
		try {
			CSDMLTestFiles.parse(folder.getRoot(), sample.replace("<Child id=\"7\"/>", "<Child id=\"77\"/>"));
			fail();
		} catch (ObjectReferenceNotFound e) {
			assertEquals("SystemObject with id: 6 has unknown child reference: 77", e.getMessage());
		}
		try {
			CSDMLTestFiles.parse(folder.getRoot(), sample.replace("<Value>21010202<", "<Value>2101020<"));
			fail();
		} catch (SAXException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("is not a valid value for type [xsd:hexBinary]"));
		}
		try {
			CSDMLTestFiles.parse(folder.getRoot(), sample.replace("id=\"5\"", "id=\"4\""));
			fail();
		} catch (SAXException e) {
			assertEquals("A SystemObject with ID: 4 already exists in the DataStore", e.getMessage());
		}

		DataStore ds = CSDMLTestFiles.parse(folder.getRoot(),
				sample.replaceAll("<Property name=\"is_bus_slot\".*false.*", "").replace(" parent=\"7\"", ""));
		try {
			CSDMLTestFiles.write(ds, true);
			fail();
		} catch (ValidationException e) {
			assertEquals("Slot:PCISlot[6]: MinOccurs[1] for Property is_bus_slot has not been met.", e.getMessage());
		}
		// resolving the parent from the controller's Child list left no message about device 8
		ds.getSystemObject("4").addPropertyValue("is_volume_set", Boolean.TRUE);
		try {
			ds.validate();
			fail();
		} catch (ValidationException e) {
			List messages = e.getExceptionMessages();
			assertEquals(2, messages.size());
			assertTrue(messages.contains("IODevice:SASDevice[4]: MaxValues[1] for Property is_volume_set has been exceeded."));
		}
	}
	@Test
	public void renumberAndCloneKeepTheLinks() throws Exception {
		DataStore old = CSDMLTestFiles.parse(folder.getRoot(), CSDMLTestFiles.sample());
		DataStore ds = CSDMLTestFiles.parse(folder.getRoot(), CSDMLTestFiles.sample());
		SystemObject device = ds.getSystemObject("4");
		SystemObject scsi = ds.getSystemObject("8");
		ds.synchronizeIDs(old);
		assertNull(ds.getSystemObject("4"));
		assertTrue(Integer.parseInt(device.getID()) > 8);
		assertSame(device, ds.getSystemObject(device.getID()));
		assertEquals(device.getParent().getID(), device.getParentId());
		assertTrue(Arrays.asList(device.getParent().getChildIds()).contains(device.getID()));
		assertEquals(scsi.getID(), ((Reference) device.getRefIds()[0]).get_refId());

		DataStore clone = ds.cloneDataStore("ior");
		assertEquals(CSDMLTestFiles.write(ds, true), CSDMLTestFiles.write(clone, true));
		assertTrue(clone.getSystemObject(device.getID()) instanceof SASDevice);
	}

	@Test
	public void renumberFromIdsStillHeldKeepsEveryObject() throws Exception {
		DataStore ds = CSDMLTestFiles.parse(folder.getRoot(), CSDMLTestFiles.sample());
		SystemObject device = ds.getSystemObject("4");
		DataStore old = new DataStore();
		old.getIdGen().setMinCountStart(2);
		ds.synchronizeIDs(old);
		assertEquals(8, ds.getSystemObjects().size());
		assertSame(device, ds.getSystemObject(device.getID()));
	}
}
