package com.ibm.hwmca.base.custinfo;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistentData;

import java.util.EventObject;

/**
 * <p>
 * A specialized class used to notify customer information listeners
 * of data customization changes.
 * </p>
 */
public class CustomerInfoEvent extends EventObject {
	
    /** A unique ID for the serializable class. */
    private static final long serialVersionUID = -6131385902902326252L;	

    /** The Frameworks Utility class logging information. */
    private static final FrameworkClassLogInfo classLogInfo = 
        new FrameworkClassLogInfo((byte) 85, "CustInfoEvnt"); //$NON-NLS-1$

    private int eventType;
    private PersistentData persistentData;
    
    /** The event type value for when the customer information is updated. */
    public static final int TYPE_UPDATED = 1;
    
	/**
	 * Constructs the event object.
	 */
	public CustomerInfoEvent(Object source, int type, CustomerInfoData custInfoData) {
		// Only TYPE_UPDATED is accepted, so getEventType can return no other value. custInfoData
		// must not be null, since its persistent data is read at construction.
		super(source);
        if (type != TYPE_UPDATED) {
            throw new IllegalArgumentException("Invalid event type"); //$NON-NLS-1$
        }
        eventType = type;
        persistentData = custInfoData.getPersistentData();
	}
	
	
	/**
	 * Retrieves the event type.
	 * 
	 * @return the event type, which will be {@link #TYPE_UPDATED} for now.
	 */
	public int getEventType() {
		return eventType;
	}
	
	
	/**
	 * Retrieves the changed customer information data.
	 * 
	 * @return the data.
	 */
	public CustomerInfoData getCustomerInfoData() {
        try {
            // Each call builds a new CustomerInfoData from the stored persistent data. If that
            // fails, the failure is logged and an empty default is returned instead of null.
            return new CustomerInfoData(persistentData);
        } catch (PersistenceException pe) {
            new FrameworkLog(classLogInfo, (short) 2066, pe).log();
            return new CustomerInfoData();
        }
	}
}
