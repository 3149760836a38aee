package com.ibm.hwmca.base.custinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CustomerInfoManagerTest {

    @Test
    public void savedInformationIsReadBackAndListenersHearIt() {
        CustomerInfoManager manager = CustomerInfoManager.getCustomerInfoManager();
        final List heard = new ArrayList();
        manager.addCustomerInfoListener(new CustomerInfoListener() {
            public void customerInfoChanged(CustomerInfoEvent event) {
                heard.add(event.getCustomerInfoData().getValue(CustomerInfoConstants.EDITBOX_CITY_LOCALITY));
            }
        });
        CustomerInfoData data = manager.getCustomerInfo();
        data.setValue(CustomerInfoConstants.EDITBOX_CITY_LOCALITY, "Springfield");
        manager.setCustomerInfo(data);

        assertEquals("[Springfield]", heard.toString());
        CustomerInfoData reread = manager.getCustomerInfo();
        assertEquals("Springfield", reread.getValue(CustomerInfoConstants.EDITBOX_CITY_LOCALITY));
        assertNotNull(reread.getLastUpdated());
    }
}
