package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The static methods are synchronized on the class object, so they never run at the same time as
 * each other. The two LPAR bitmap methods are instance methods and are not synchronized.
 */
public class FspVSwitchCmds
{
    public static final String VSWITCH_ID = "VSWITCH_ID";
    public static final String VSWITCH_NAME = "VSWITCH_NAME";

    // Returns the defined virtual switches
    private static String GET_DEFINED_VSWITCH_INFO = "GET_DEFINED_VSWITCH_INFO";
    private static String SET_VIRTUAL_SWITCH_INFO = "SET_VIRTUAL_SWITCH_INFO";
    private static String CLEAR_VIRTUAL_SWITCH_INFO = "CLEAR_VIRTUAL_SWITCH_INFO";
    
    // Returns the LPARs allowed to connect through the specified virtual switch.
    private static final String GET_VIRTUAL_SWITCH_LPARS_ALLOWED = "GET_VIRTUAL_SWITCH_LPARS_ALLOWED";
    private static final String LEN_LPAR_BITMAP = "LEN_LPAR_BITMAP";
    private static final String LPAR_BITMAP = "LPAR_BITMAP";
    
    // Sets the allowed cross-LPAR connectivity for one virtual switch
    private static final String SET_VIRTUAL_SWITCH_LPARS_ALLOWED = "SET_VIRTUAL_SWITCH_LPARS_ALLOWED";

    private static String GET_DEFINED_VSWITCH_INFO_V2 = "GET_DEFINED_VSWITCH_INFO_V2";
    private static String SET_VIRTUAL_SWITCH_INFO_V2 = "SET_VIRTUAL_SWITCH_INFO_V2";
    private static String GET_VIRTUAL_SWITCH_MODE_CAPABILITY = "GET_VIRTUAL_SWITCH_MODE_CAPABILITY";
    private static String SWITCH_MODE_CAPABILITY = "SWITCH_MODE_CAPABILITY";

    /*
     * Get the virtual switch information.
     */
    public static synchronized Hashtable getVSwitchInfo(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException
    {
    	HMCLogger.log(FspVSwitchCmds.class.getName() + ".getVSwitchInfo");
    	
        return cmdMgr.doFSPCommand(GET_DEFINED_VSWITCH_INFO);
    }

    /*
     * Set the virtual switch information.
     */
    public static synchronized void setVSwitchInfo(FSPCmdMgr cmdMgr, UnsignedInt8 vSwitchID, String vSwitchName)
        throws PIHscCmdMgrException
    {
        // The NUL terminator is appended before both the hex encoding and the length, so both
        // include it. For example, "abc" is sent with length 4.
        vSwitchName = vSwitchName + "\000";

        HMCLogger.log(FspVSwitchCmds.class.getName() + ".setVSwitchInfo");
    	
        // Encoded with the platform default charset.
        byte[] nameBytes = vSwitchName.getBytes();
        String hexName = ByteUtilities.toHexString(nameBytes);

        // The length is cast through byte first, so only lengths up to 127 pass through unchanged.
        String[] params = { vSwitchID.toString(), 
                            new UnsignedInt8((short) (byte) nameBytes.length).toString(),
                            hexName };

        cmdMgr.doPhypCommand(SET_VIRTUAL_SWITCH_INFO, params);
    }

    /*
     * Set the virtual switch information, including the desired switch mode (version 2).
     */
    
    public static synchronized void setVSwitchInfo(FSPCmdMgr cmdMgr, UnsignedInt8 vSwitchID, String vSwitchName,
                                                   UnsignedInt8 desSwitchMode)
        throws PIHscCmdMgrException
    {
        vSwitchName = vSwitchName + "\000";

        HMCLogger.log(FspVSwitchCmds.class.getName() + ".setVSwitchInfo");
    	
        byte[] nameBytes = vSwitchName.getBytes();
        String hexName = ByteUtilities.toHexString(nameBytes);

        // In V2 the switch mode goes between the switch ID and the name length.
        String[] params = { vSwitchID.toString(), desSwitchMode.toString() ,
                            new UnsignedInt8((short) (byte) nameBytes.length).toString(),
                            hexName };

        cmdMgr.doPhypCommand(SET_VIRTUAL_SWITCH_INFO_V2, params);
    }

    /*
     * The switch modes that a partition can serve on the switch (its capability bits).
     */
    public static synchronized UnsignedInt8 getVSwitchModeCapability(FSPCmdMgr cmdMgr, UnsignedInt8 vSwitchID, UnsignedInt16 lparID)
        throws PIHscCmdMgrException
    {
        Hashtable response = cmdMgr.doPhypCommand(GET_VIRTUAL_SWITCH_MODE_CAPABILITY, new String[] { vSwitchID.toString(), lparID.toString() });
        return (UnsignedInt8) response.get(SWITCH_MODE_CAPABILITY);
    }

    /*
     * Get the virtual switch information (version 2).
     */
    public static synchronized Hashtable getVSwitchInfo_v2(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException
    {
    	HMCLogger.log(FspVSwitchCmds.class.getName() + ".getVSwitchInfo");

        return cmdMgr.doFSPCommand(GET_DEFINED_VSWITCH_INFO_V2);
    }

    /*
     * Clear the virtual switch information.
     */
    public static synchronized void clearVSwitchInfo(FSPCmdMgr cmdMgr, UnsignedInt8 vSwitchID) throws PIHscCmdMgrException
    {
    	HMCLogger.log(FspVSwitchCmds.class.getName() + ".clearVSwitchInfo");
    	
        String[] params = { vSwitchID.toString() };

        cmdMgr.doPhypCommand(CLEAR_VIRTUAL_SWITCH_INFO, params);
    }
    
    /** 
     * Returns the LparIDs specified by the LPAR Bitmap
     * 
     * @return list of LparIDs (UnsignedInt16[]) specified the LPAR Bitmap for the specified virtual switch.
     */
    
    public UnsignedInt16[] getVSwitchLparsAllowedCmd(FSPCmdMgr cmdMgr, UnsignedInt8 vSwitchID) throws PIHscCmdMgrException        
    {        

        
        // The switch ID is the only parameter.
        String[] params = {vSwitchID.toString()};
        
        Hashtable response = cmdMgr.doPhypCommand(GET_VIRTUAL_SWITCH_LPARS_ALLOWED,
            params); 
        
        UnsignedInt16 lparBitmapLength = (UnsignedInt16)response.get(LEN_LPAR_BITMAP);
        
        byte[] lparBitmap = (byte[])response.get(LPAR_BITMAP);
        
        // A zero length returns an empty array before the bitmap is touched. A missing
        // LEN_LPAR_BITMAP throws NullPointerException here.
        if(lparBitmapLength.intValue() == 0 )
            return new UnsignedInt16[0];        
        
        // Get the specific LparIDs which are allowed to send packets on this switch
        // If a bit is a 1, then the corresponding LPAR is allowed
        //   The convention is the lowest LparID is the Most Significant Bit(MSB) of the first bitmap byte
        //   i.e. lparID 0 = MSB of byte 0 and it goes down from here
        ArrayList<UnsignedInt16> lparIDList = new ArrayList<UnsignedInt16>();
        // Assumes the bitmap holds at least lparBitmapLength bytes. Otherwise this throws
        // ArrayIndexOutOfBoundsException.
        for(int i=0; i<lparBitmapLength.intValue(); i++) {
            for(int j=0; j<8; j++) {
                // Shifting left by j brings bit j, counted from the MSB, into position 0x80. Sign
                // extension of the byte does not affect that test. For example, byte 1 = 0x40
                // gives LPAR ID 9.
                int bit = lparBitmap[i]<<j;
                if ((bit & 0x80) == 0x80) {
                    lparIDList.add(new UnsignedInt16((i*8) + j));
                }
            }
        }
        
        UnsignedInt16[] lparIDs = new UnsignedInt16[lparIDList.size()];
        lparIDs = lparIDList.toArray(lparIDs);

        return lparIDs;
    }


    /**
     * Sets the Lpar Bitmap to allowed connectivity for a virtual switch.
     * 	
     * @param vSwitchID
     * @param lparIDs
     * @throws PIHscCmdMgrException
     */
    public void setVSwitchLparsAllowedCmd(FSPCmdMgr cmdMgr,
                                          UnsignedInt8 vSwitchID, UnsignedInt16[] lparIDs)
        throws PIHscCmdMgrException
    {
        UnsignedInt8[] lparIDByteArray = null;

        // An empty ID list sends a zero byte length and an empty hex string, which clears every
        // LPAR.
        if (lparIDs.length == 0) {
            lparIDByteArray = new UnsignedInt8[0];
        } else {
            // Get the specified LparIDs which are allowed to send packets on the switch
            // and convert to the proper hex bitmap
            BitSet lparIDBitSet = new BitSet();
            for (int i = 0; i < lparIDs.length; i++)
                lparIDBitSet.set(lparIDs[i].intValue());

            // Reverse bit order puts LPAR 0 in the MSB of byte 0, matching how
            // getVSwitchLparsAllowedCmd decodes the bitmap.
            lparIDByteArray = ByteUtilities.convertBitSetToReverseBitOrderUInt8Array(lparIDBitSet);
        }          

        // The length is the bitmap size in bytes, not the number of LPAR IDs.
        String[] params =
        {
            vSwitchID.toString(),
            String.valueOf(lparIDByteArray.length),
            ByteUtilities.toHexString(lparIDByteArray)
        };

        // Error 1564 is reported as 02C3, keeping the original as the cause. All other errors are
        // rethrown unchanged.
        try {
            cmdMgr.doPhypCommand(SET_VIRTUAL_SWITCH_LPARS_ALLOWED, params);
        }
        catch(PIHscCmdMgrException e) {
            // map error 1564 to 02C3
            if("1564".equals(e.getHscExId()))
                throw new PIHscCmdMgrException("02C3",
                                               null, e);
            else
                throw e;
        }
    }
}
