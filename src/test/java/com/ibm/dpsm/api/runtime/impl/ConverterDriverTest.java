package com.ibm.dpsm.api.runtime.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.FrameProperty;
import com.ibm.hsc.client.PIFrameDataBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snia.wbem.cim.UnsignedInt16;

public class ConverterDriverTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void reset()
    {
        System.clearProperty("HSC_DATA_DIR");
        ConverterDriver.setRunMode(0);
    }

    @Test
    public void beanBecomesPropertySetByTheShippedMatchingKeys()
    {
        System.setProperty("HSC_DATA_DIR", tmp.getRoot().getPath());
        ConverterDriver.init();
        PIFrameDataBean bean = new PIFrameDataBean();
        bean.setProperty("InternalName", "Frame*9458-100*BP50001");
        bean.setProperty("UserDefinedName", "rack7");
        bean.setProperty("FrameNumber", new UnsignedInt16(3));
        PropertySet ps = ConverterDriver.makePropertySet(FrameProperty.class, bean);
        assertEquals("Frame*9458-100*BP50001", ps.getValue(FrameProperty.FRAME_NAME));
        assertEquals("rack7", ps.getValue(FrameProperty.FRAME_DISPLAY_NAME));
        assertEquals(Integer.valueOf(3), ps.getValue(FrameProperty.FRAME_NUMBER));
        ps = ConverterDriver.makePropertySet(FrameProperty.class, new String[] { "FRAME_NAME" }, bean);
        assertEquals(1, ps.size());
        assertNull(ps.get(FrameProperty.FRAME_NUMBER));
    }

    @Test
    public void mappingToMissingKeyAndGetterIsReported() throws Exception
    {
        System.setProperty("HSC_DATA_DIR", tmp.getRoot().getPath());
        Files.write(new File(tmp.getRoot(), "MatchingKeys.xml").toPath(), ("<keymapper><beankeys>"
            + "<beanmapping><bean>PIFrameDataBean</bean><beankey>null</beankey><getter>getUserDefinedName</getter>"
            + "<mappingtype>D</mappingtype><property>FrameProperty</property><propertykey>FRAME_DISPLAY_NAME</propertykey></beanmapping>"
            + "<beanmapping><bean>PIFrameDataBean</bean><beankey>null</beankey><getter>getFrameColor</getter>"
            + "<mappingtype>D</mappingtype><property>FrameProperty</property><propertykey>FRAME_COLOR</propertykey></beanmapping>"
            + "</beankeys></keymapper>").getBytes());
        ConverterDriver.setRunMode(1);
        ConverterDriver.init();
        String report = new String(Files.readAllBytes(new File(tmp.getRoot(), "KeysNotFoundAtRuntime.properties").toPath()));
        assertTrue(report, report.contains("PIFrameDataBean|null|getFrameColor|D|0=FrameProperty|FRAME_COLOR"));
        assertTrue(report, report.contains("SECTION(BEANS MAPPING) REASON ConverterDriverGetterNotFoundException"));
        assertFalse(report, report.contains("FRAME_DISPLAY_NAME"));

        PrintStream out = System.out;
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        System.setOut(new PrintStream(xml));
        try {
            ParseKeys.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(xml.toString(), xml.toString().contains("<getter>getFrameColor</getter>"));
    }
}
