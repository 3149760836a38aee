package com.ibm.hwmca.base.custinfo;

import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistentData;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The customer information of the console: the values of the customer information panels,
 * keyed by the names of their fields (CustomerInfoConstants.EDITBOX_*, COMBOBOX_*), and when
 * they were last updated.
 */
public class CustomerInfoData implements Persistable, PersistentData, CustomerInfoConstants {

    private static final long serialVersionUID = 1L;

    private Map values = new HashMap();
    private Date lastUpdated;

    public CustomerInfoData() {
    }

    /**
     * Builds the data from its saved form.
     */
    public CustomerInfoData(PersistentData data) throws PersistenceException {
        if (!(data instanceof CustomerInfoData)) {
            throw new PersistenceException("Not customer information: " + data);
        }
        values = new HashMap(((CustomerInfoData) data).values);
        lastUpdated = ((CustomerInfoData) data).lastUpdated;
    }

    /**
     * @return the value of the field with the given name; null if it is not set
     */
    public String getValue(String field) {
        return (String) values.get(field);
    }

    public void setValue(String field, String value) {
        values.put(field, value);
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public PersistentData getPersistentData() {
        CustomerInfoData copy = new CustomerInfoData();
        copy.values = new HashMap(values);
        copy.lastUpdated = lastUpdated;
        return copy;
    }

    public boolean isUpgradeData() {
        return true;
    }

    public String toString() {
        return "CustomerInfoData[lastUpdated=" + lastUpdated + ", " + new TreeMap(values) + "]";
    }
}
