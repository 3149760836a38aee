/*
 * Sends the BPA_READ_POWER_STATUS command to one location code and keeps the system status, BPA
 * status, voltage readings and return code from the answer. readPowerStatusCmd must run before the
 * getters, which otherwise return null.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class BpaPowerStatus
{

    private UnsignedInt8  mSysStatus;
    private UnsignedInt8  mBpaStatus;
    private UnsignedInt8  mBpcDcvp;
    private UnsignedInt16 mBpd1Dcvp;
    private UnsignedInt16 mBpd2Dcvp;
    private UnsignedInt16 mBpd3Dcvp;
    private UnsignedInt8  mReturnCode;

    private static final String BPA_READ_POWER_STATUS = "BPA_READ_POWER_STATUS";
    private static final String RETURN_CODE = "RETURN_CODE";
    private static final String SYS_STATUS = "SYS_STATUS";
    private static final String BPA_STATUS = "BPA_STATUS";
    private static final String BPC_DCVP = "BPC_DCVP";
    private static final String BPD1_DCVP = "BPD1_DCVP";
    private static final String BPD2_DCVP = "BPD2_DCVP";
    private static final String BPD3_DCVP = "BPD3_DCVP";
    

    BpaPowerStatus()
    {
        super();
    }

    BpaPowerStatus readPowerStatusCmd(FSPCmdMgr cmdMgr,String locCode) throws PIHscServerException,PIHscCmdMgrException
    {
        int headerVal = 0x97000000;
        // The header goes out as signed decimal text, because the constant has its top bit set and
        // Integer.toString keeps the sign.
        String header = Integer.toString(headerVal);
        
        Hashtable resp = cmdMgr.doFSPCommand(BPA_READ_POWER_STATUS, new String[] {header},locCode);

        // load data from hashtable
        mSysStatus = (UnsignedInt8)resp.get(SYS_STATUS);
        mBpaStatus = (UnsignedInt8)resp.get(BPA_STATUS);
        mBpcDcvp = (UnsignedInt8)resp.get(BPC_DCVP);
        mBpd1Dcvp = (UnsignedInt16)resp.get(BPD1_DCVP);
        mBpd2Dcvp = (UnsignedInt16)resp.get(BPD2_DCVP);
        mBpd3Dcvp = (UnsignedInt16)resp.get(BPD3_DCVP);
        mReturnCode = (UnsignedInt8)resp.get(RETURN_CODE);

        // Returns this object so a caller can construct and load in one expression; a second call
        // overwrites every field.
        return this;
    }

    public UnsignedInt8 getReturnCode()
    {
        return mReturnCode;
    }

    public UnsignedInt8 getSysStatus()
    {
        return mSysStatus;
    }

    public UnsignedInt8 getBpaStatus()
    {
        return mBpaStatus;
    }

    public UnsignedInt8 getBpcDcvp()
    {
        return mBpcDcvp;
    }

    public UnsignedInt16 getBpd1Dcvp()
    {
        return mBpd1Dcvp;
    }

    public UnsignedInt16 getBpd2Dcvp()
    {
        return mBpd2Dcvp;
    }

    public UnsignedInt16 getBpd3Dcvp()
    {
        return mBpd3Dcvp;
    }

}
