/*
 * Fetches the order information PHYP reports for one FoD type and holds it as trimmed strings.
 * getFoDOrderInfoCmd sends the type as the single GET_FOD_ORDER_INFO argument and accepts only a
 * response whose FORMAT is 1. From that response it returns a new instance built from nine string
 * entries. Any other format is logged and turned into a PIHscServerException. The result exposes
 * each value through a getter, as a fixed-order array through getOrderInfoList, and as labelled
 * text through toString, while the instance the command was called on is left unchanged.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

// ==========================================
// FSP FoD Order Info
// ==========================================
// Reads the FoD order info for a given FoD type from PHYP
public class FspFoDOrderInfo {

    // --------------------------------------------------------------------------------
    // instance variables
    private UnsignedInt8 mFormat = null;
    /**
     * String fields start empty, so an instance from the no-argument constructor returns empty
     * strings from these getters while getFormat returns null.
     */
    private String mSystemType = "";
    private String mSystemSerial = "";
    private String mCapCardCcin = "";
    private String mCapCardSerial = "";
    private String mCapCardId = "";
    private String mResourceId = "";
    private String mResourcesActivated = "";
    private String mSequenceNumber = "";
    private String mChecksum = "";

    // --------------------------------------------------------------------------------
    // strings for accessing the PHYP interface
    private static final String GET_FOD_ORDER_INFO = "GET_FOD_ORDER_INFO";
    /**
     * Keys into the response hashtable; the sequence number and checksum are read under
     * FOD_SEQUENCE_NUM and FOD_CHECKSUM rather than under their constant names.
     */
    private static final String FORMAT = "FORMAT";
    private static final String SYS_TYPE = "SYS_TYPE";
    private static final String SYS_SERIAL = "SYS_SERIAL";
    private static final String CAP_CARD_CCIN = "CAP_CARD_CCIN";
    private static final String CAP_CARD_SERIAL = "CAP_CARD_SERIAL";
    private static final String CAP_CARD_ID = "CAP_CARD_ID";
    private static final String RESOURCE_ID = "RESOURCE_ID";
    private static final String RESOURCES_ACTIVATED = "RESOURCES_ACTIVATED";
    private static final String SEQUENCE_NUM = "FOD_SEQUENCE_NUM";
    private static final String CHECKSUM = "FOD_CHECKSUM";

    // ==========================================
    // FspFoDOrderInfo definition
    // ==========================================
    public FspFoDOrderInfo() {
    }

    /**
     * Every string argument is trimmed before it is stored, so each must be non-null or trim
     * raises NullPointerException; the format is stored exactly as given.
     */
    public FspFoDOrderInfo(UnsignedInt8 format, String sysType, String sysSerialNum, String capCardCcin, String capCardSerialNum, String capCardId,
            String resourceId, String resourcesActivated, String seqNum, String checksum) {
        mFormat = format;
        // Example: a value of "  ABC " is stored as "ABC", and an all-blank value becomes the
        // empty string.
        mSystemType = sysType.trim();
        mSystemSerial = sysSerialNum.trim();
        mCapCardCcin = capCardCcin.trim();
        mCapCardSerial = capCardSerialNum.trim();
        mCapCardId = capCardId.trim();
        mResourceId = resourceId.trim();
        mResourcesActivated = resourcesActivated.trim();
        mSequenceNumber = seqNum.trim();
        mChecksum = checksum.trim();
    }

    // --------------------------------------------------------------------------------
    // cmd helper for GET_FOD_ORDER_INFO command
    public FspFoDOrderInfo getFoDOrderInfoCmd(FSPCmdMgr cmdMgr, UnsignedInt32 fodType) throws PIHscServerException, PIHscCmdMgrException {
        FspFoDOrderInfo fodOrderInfo = null;

        // The FoD type is passed in its toString form as the only argument of the command.
        Hashtable response = cmdMgr.doPhypCommand(GET_FOD_ORDER_INFO, new String[] { fodType.toString() });

        // The response must carry FORMAT as an UnsignedInt8; if the entry is missing, the intValue
        // call throws NullPointerException.
        final int format = ((UnsignedInt8) response.get(FORMAT)).intValue();

        // Only format 1 is accepted; its entries are the ones the ten-argument constructor takes.
        if (format == 1) {
            // FORMAT is read again and stored, so getOrderInfoList later checks the same value
            // that passed this test.
            fodOrderInfo = new FspFoDOrderInfo((UnsignedInt8) response.get(FORMAT), (String) response.get(SYS_TYPE), (String) response.get(SYS_SERIAL), (String) response.get(CAP_CARD_CCIN),
                    (String) response.get(CAP_CARD_SERIAL), (String) response.get(CAP_CARD_ID), (String) response.get(RESOURCE_ID),
                    (String) response.get(RESOURCES_ACTIVATED), (String) response.get(FspFoDOrderInfo.SEQUENCE_NUM), (String) response.get(CHECKSUM));
        }
        else {
            HMCLogger.log("*** Unknown format for getOrderInfo PHYP command! ***");
            // Any other format value, such as 0 or 2, ends the command with this server exception
            // and returns no object.
            throw new PIHscServerException("A00B", null);
        }

        // This line is reached only for format 1, so the returned value is never null.
        return fodOrderInfo;
    }

    // --------------------------------------------------------------------------------
    // -- Getter Methods

    /*****************************************************************
     ** Function to return format
     ** @parm    none
     ** @return  format
     *****************************************************************/
    public UnsignedInt8 getFormat() {
        return mFormat;
    }

    /*****************************************************************
     ** Function to return system type
     ** @parm    none
     ** @return  system type
     *****************************************************************/
    public String getSystemType() {
        return mSystemType;
    }

    /*****************************************************************
     ** Function to return system serial number
     ** @parm    none
     ** @return  system serial number
     *****************************************************************/
    public String getSystemSerial() {
        return mSystemSerial;
    }

    /*****************************************************************
     ** Function to return capability card CCIN
     ** @parm    none
     ** @return  capability card CCIN
     *****************************************************************/
    public String getCapCardCcin() {
        return mCapCardCcin;
    }

    /*****************************************************************
     ** Function to return capability card serial number
     ** @parm    none
     ** @return  capability card serial number
     *****************************************************************/
    public String getCapCardSerial() {
        return mCapCardSerial;
    }

    /*****************************************************************
     ** Function to return capability card ID
     ** @parm    none
     ** @return  capability card ID
     *****************************************************************/
    public String getCapCardId() {
        return mCapCardId;
    }

    /*****************************************************************
     ** Function to return resource ID
     ** @parm    none
     ** @return  resource ID
     *****************************************************************/
    public String getResourceId() {
        return mResourceId;
    }

    /*****************************************************************
     ** Function to return resources activated
     ** @parm    none
     ** @return  resources activated
     *****************************************************************/
    public String getResourcesActivated() {
        return mResourcesActivated;
    }

    /*****************************************************************
     ** Function to return sequence number
     ** @parm    none
     ** @return  sequence number
     *****************************************************************/
    public String getSequenceNumber() {
        return mSequenceNumber;
    }

    /*****************************************************************
     ** Function to return checksum
     ** @parm    none
     ** @return  checksum
     *****************************************************************/
    public String getChecksum() {
        return mChecksum;
    }

    /*****************************************************************
     ** Function to return order info list
     ** @parm    none
     ** @return  order info list
     *****************************************************************/
    public String[] getOrderInfoList() {
        // A new array is built on every call, so changing the returned array does not alter this
        // object's fields.
        String mOrderInfoList[] = null;

        // mFormat must be set, as the ten-argument constructor does; for any format other than 1
        // the method returns null.
        if (mFormat.intValue() == 1) {
            final int orderInfoListSize = 9;
            mOrderInfoList = new String[orderInfoListSize];

            // The order matches the constructor's parameters after format: type, serial, card
            // CCIN, card serial, card ID, resource ID, resources activated, sequence number,
            // checksum.
            mOrderInfoList[0] = mSystemType;
            mOrderInfoList[1] = mSystemSerial;
            mOrderInfoList[2] = mCapCardCcin;
            mOrderInfoList[3] = mCapCardSerial;
            mOrderInfoList[4] = mCapCardId;
            mOrderInfoList[5] = mResourceId;
            mOrderInfoList[6] = mResourcesActivated;
            mOrderInfoList[7] = mSequenceNumber;
            mOrderInfoList[8] = mChecksum;
        }

        return mOrderInfoList;
    }

    /*****************************************************************
     ** Function to create string representing object
     ** @parm    none
     ** @return  string representing object
     *****************************************************************/
    @Override
    public String toString() {
        // Each label is kept even when its value is empty, so the output always has ten parts
        // joined by semicolons.
        String formatStr = "format = ";
        String systemTypeStr = "systemType = ";
        String systemSerialStr = "systemSerial = ";
        String capCardCcinStr = "capCardCcin = ";
        String capCardSerialStr = "capCardSerial = ";
        String capCardIdStr = "capCardId = ";
        String resourceIdStr = "resourceId = ";
        String resourcesActivatedStr = "resourcesActivated = ";
        String sequenceNumberStr = "sequenceNumber = ";
        String checksumStr = "checksum = ";

        // The format is appended only when set; on a default instance the first part reads "format
        // = " with nothing after it.
        if (mFormat != null) {
            formatStr += mFormat.toString();
        }
        if (mSystemType != "") {
            systemTypeStr += mSystemType;
        }
        if (mSystemSerial != "") {
            systemSerialStr += mSystemSerial;
        }
        if (mCapCardCcin != "") {
            capCardCcinStr += mCapCardCcin;
        }
        if (mCapCardSerial != "") {
            capCardSerialStr += mCapCardSerial;
        }
        if (mCapCardId != "") {
            capCardIdStr += mCapCardId;
        }
        if (mResourceId != "") {
            resourceIdStr += mResourceId;
        }
        if (mResourcesActivated != "") {
            resourcesActivatedStr += mResourcesActivated;
        }
        if (mSequenceNumber != "") {
            sequenceNumberStr += mSequenceNumber;
        }
        if (mChecksum != "") {
            checksumStr += mChecksum;
        }

        // Example: with format 1 and every string empty, the result begins "format = 1; systemType
        // = ; systemSerial = ;" and goes on the same way through checksum.
        return formatStr + "; " + systemTypeStr + "; " + systemSerialStr + "; " + capCardCcinStr + "; " + capCardSerialStr + "; " + capCardIdStr + "; " + resourceIdStr
                + "; " + resourcesActivatedStr + "; " + sequenceNumberStr + "; " + checksumStr;
    }

}
