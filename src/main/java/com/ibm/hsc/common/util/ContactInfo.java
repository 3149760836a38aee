package com.ibm.hsc.common.util;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hwmca.base.custinfo.CustomerInfoConstants;
import com.ibm.hwmca.base.custinfo.CustomerInfoData;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.snia.wbem.cim.CIMException;

/**
 * The customer contact data of the console, as it is given to the managed systems: the console
 * information (host name, company, administrator, phone, address) of a system's service processor.
 */
public class ContactInfo {

    private static final String[] FIELDS = {
        CustomerInfoConstants.EDITBOX_COMPANY_NAME, CustomerInfoConstants.EDITBOX_ADMIN_NAME,
        CustomerInfoConstants.EDITBOX_EMAIL_ADDRESS, CustomerInfoConstants.EDITBOX_PHONE_NUMBER,
        CustomerInfoConstants.EDITBOX_STREET_ADDRESS, CustomerInfoConstants.EDITBOX_CITY_LOCALITY,
        CustomerInfoConstants.EDITBOX_POSTAL_CODE, CustomerInfoConstants.COMBOBOX_COUNTRY_REGION };

    private final CustomerInfoData mData;

    public ContactInfo(CustomerInfoData customerInfoData) {
        mData = customerInfoData;
    }

    /**
     * Sets the console information of the managed system of that type-model*serial.
     */
    public void setHSCInfo(String mtms) throws CIMException, UnknownHostException {
        OmCecMgr cecMgr = OmCecMgr.getCecMgr(mtms);
        if (cecMgr == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, mtms);
        }
        StringBuilder text = new StringBuilder(InetAddress.getLocalHost().getHostName());
        for (int i = 0; i < FIELDS.length; i++) {
            String value = mData.getValue(FIELDS[i]);
            text.append(';').append(value == null ? "" : value);
        }
        StringBuilder hex = new StringBuilder();
        byte[] bytes = text.toString().getBytes();
        for (int i = 0; i < bytes.length; i++) {
            hex.append(String.format("%02x", bytes[i] & 0xff));
        }
        try {
            cecMgr.getCmdHelper().setHmcInfo(null, hex.toString());
        } catch (PIHscServerException e) {
            throw new CIMException(CIMException.CIM_ERR_FAILED, e.getMessage());
        }
    }

    public String toString() {
        return "ContactInfo[" + mData + "]";
    }
}
