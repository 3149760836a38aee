/*
 * Reads the installed, permanently licensed and deconfigured memory amounts with
 * GET_COD_MEMORY_INFO and holds them as 32-bit unsigned values with no setters.
 * getCodMemoryInfoCmd sends the command through doFSPCommand rather than doPhypCommand. It returns
 * a new instance and leaves the receiver's fields unchanged, and toString formats the three
 * amounts.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;

public class FspCodMemoryInfo {

    private UnsignedInt32 mTotalInstalledMem = null;
    private UnsignedInt32 mPermLicensedMem = null;
    private UnsignedInt32 mDeconfiguredMem = null;

    private static final String GET_COD_MEMORY_INFO = "GET_COD_MEMORY_INFO";
    private static final String TOT_INSTALLED_MEM = "TOT_INSTALLED_MEM";
    private static final String PERM_LICENSED_MEM = "PERM_LICENSED_MEM";
    private static final String DECONFIGURED_MEM = "DECONFIGURED_MEM";



    public FspCodMemoryInfo() {

    }

    public FspCodMemoryInfo(UnsignedInt32 totInstalledMem,
            UnsignedInt32 permLicensedMem, UnsignedInt32 deconfiguredMem) {
        mTotalInstalledMem = totInstalledMem;
        mPermLicensedMem = permLicensedMem;
        mDeconfiguredMem = deconfiguredMem;
    }

    /**
     * A null field leaves its label with nothing after "=", so an instance from the no-argument
     * constructor gives "totalInstalledMem=; permLicensedMem=; deconfiguredMem=".
     */
    @Override
    public String  toString()
    {
        String totalInstalledMemStr = "totalInstalledMem=";
        String permLicensedMemStr   = "permLicensedMem=";
        String deconfiguredMemStr   = "deconfiguredMem=";

        if (mTotalInstalledMem != null)
        {
            totalInstalledMemStr += mTotalInstalledMem.toString();
        }
        if (mPermLicensedMem != null)
        {
            permLicensedMemStr += mPermLicensedMem.toString();
        }
        if (mDeconfiguredMem != null)
        {
            deconfiguredMemStr += mDeconfiguredMem.toString();
        }

        return totalInstalledMemStr + "; " + permLicensedMemStr + "; " + deconfiguredMemStr;
    }

    /**
     * Sends the command with no parameters. A missing reply key yields a null amount, and a value
     * that is not an UnsignedInt32 throws ClassCastException.
     */
    FspCodMemoryInfo getCodMemoryInfoCmd(FSPCmdMgr cmdMgr)
            throws PIHscCmdMgrException {

        Hashtable response = cmdMgr.doFSPCommand(
                FspCodMemoryInfo.GET_COD_MEMORY_INFO);

        FspCodMemoryInfo codMemoryInfo = new FspCodMemoryInfo(
                (UnsignedInt32) response.get(FspCodMemoryInfo.TOT_INSTALLED_MEM),
                (UnsignedInt32) response.get(FspCodMemoryInfo.PERM_LICENSED_MEM),
                (UnsignedInt32) response.get(FspCodMemoryInfo.DECONFIGURED_MEM));

        return codMemoryInfo;
    }

    public UnsignedInt32 getTotalInstalledMem() {
        return mTotalInstalledMem;
    }

    public UnsignedInt32 getPermLicensedMem() {
        return mPermLicensedMem;
    }

    public UnsignedInt32 getDeconfiguredMem() {
        return mDeconfiguredMem;
    }

}
