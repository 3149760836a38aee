package com.ibm.p2v.csdml.beangen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.p2v.csdml.metadata.SystemObjectRule;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.SAXException;

public class StructureDocHandlerTest {

	private static final String RULES = "<StructureRules name=\"ior\" version=\"2.1\">"
			+ "<SystemObject type=\"Slot:PCISlot\"><Properties>"
			+ "<Property name=\"drc_index\" type=\"xsd:hexBinary\" length=\"4\"/>"
			+ "<Property name=\"speed\" type=\"xsd:integer\" minInclusive=\"9\" maxInclusive=\"10\"/>"
			+ "<Property name=\"kind\"><Enum><Value>pci</Value><Value>pcie</Value></Enum></Property>"
			+ "</Properties><Children><Child type=\"IOPCard\" minOccurs=\"0\" maxOccurs=\"unbounded\"/></Children>"
			+ "<References><Reference type=\"IOPCard\" refType=\"peer\" maxOccurs=\"1\"/></References>"
			+ "</SystemObject></StructureRules>";

	private static StructureDocHandler parse(String rules) throws Exception {
		StructureDocHandler handler = new StructureDocHandler();
		SAXParserFactory.newInstance().newSAXParser()
				.parse(new ByteArrayInputStream(rules.getBytes(StandardCharsets.UTF_8)), handler);
		return handler;
	}

	@Test
	public void readsTheRulesOfEachType() throws Exception {
		StructureDocHandler handler = parse(RULES);
		assertEquals("ior", handler.getName());
		assertEquals(2.1f, handler.getCompatibilityVersion(), 0);
		assertEquals("Slot:PCISlot",
				((SystemObjectRule) handler.getSystemObjectRuleMap().get("Slot:PCISlot")).getType());
	}

	@Test
	public void refusesRulesThatContradictTheirType() throws Exception {
		String[][] cases = {
				{ "minInclusive=\"9\" maxInclusive=\"10\"", "minInclusive=\"11\" maxInclusive=\"10\"",
						"SystemObject [Slot:PCISlot] has Property [speed] with a minInclusive greater than maxInclusive." },
				{ "<Value>pcie</Value>", "<Value>pcie</Value></Enum></Property><Property name=\"n\" type=\"xsd:integer\"><Enum><Value>x</Value>",
						"SystemObject [Slot:PCISlot] Property [n] enum value [x] is not a valid value for type [xsd:integer]." },
				{ "length=\"4\"", "length=\"4\" maxLength=\"8\"",
						"SystemObject [Slot:PCISlot] has a Property which mixes length with min/maxLength attributes." },
				{ "type=\"xsd:integer\" min", "type=\"xsd:complex\" min",
						"SystemObject [Slot:PCISlot] has a Property which is an unsupported type: xsd:complex" },
				{ "</SystemObject>", "</SystemObject><SystemObject type=\"Slot:PCISlot\"/>",
						"SystemObject [Slot:PCISlot] has been defined multiple times." } };
		for (int i = 0; i < cases.length; i++) {
			try {
				parse(RULES.replace(cases[i][0], cases[i][1]));
				fail(cases[i][2]);
			} catch (SAXException e) {
				assertEquals(cases[i][2], e.getMessage());
			}
		}
	}
}
