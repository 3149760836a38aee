package com.ibm.hwmca.fw.managed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.fw.ui.UIInfo;

import org.junit.Test;

public class HMCTest {

    @Test
    public void consoleObjectIsInTheInventoryWithItsProperties() throws Exception {
        HMC hmc = HMC.getHMC();
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        assertSame(hmc, mom.get(hmc.getObjectId()));
        assertTrue(mom.getInventoryObjectIds().contains(hmc.getObjectId()));
        assertEquals(Status.OPERATING, mom.getProperty(hmc.getObjectId(), ManagedObjectProperties.STATUS));
        assertEquals(Boolean.TRUE, mom.getProperty(hmc.getObjectId(), ManagedObjectProperties.STATUS_ACCEPTABLE));
        assertEquals("HMC", ((UIInfo) mom.getProperty(hmc.getObjectId(), HwmcaObjectProperties.UI_INFO)).getName());
    }
}
