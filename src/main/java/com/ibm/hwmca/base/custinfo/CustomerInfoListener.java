package com.ibm.hwmca.base.custinfo;

import java.util.EventListener;

/**
 * Hears that the customer information was changed.
 */
public interface CustomerInfoListener extends EventListener {

    void customerInfoChanged(CustomerInfoEvent event);
}
