/*
 * Gets frame information from the power controller, either by sending a command through the
 * command manager or by parsing an asynchronous change payload, and turns the returned cage list
 * into BpaCage objects. getFrameInfoCmd and getFrameInfoFromAsync both pass the response to
 * loadData, which takes the frame type from the first entry and keeps the rest as cages.
 * getBpcLocationCodes sends the same command with a different header and reads only the location
 * codes of cages of types 0x00 to 0x03. The getters return null until a load has found a cage
 * list.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PIParseResponse;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.io.IOException;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

public class BpaFrameInfo
{

    private BpaCage[]     mCageList  = null;
    private UnsignedInt8  mFrameType;
    private static final String BPA_GET_FRAME_INFO = "BPA_GET_FRAME_INFO";
    private static final String BPA_HEADER = "BPA_HEADER";
    private static final String CAGE_LIST = "CAGE_LIST";
    private static final String CAGE_TYPE = "CAGE_TYPE";
    private static final String BPA_FRAME_INFO_CHANGE_ASYNC = "BPA_FRAME_INFO_CHANGE_ASYNC";

    BpaFrameInfo()
    {
        super();
    }

    String[] getBpcLocationCodes(FSPCmdMgr cmdMgr) throws PIHscServerException
    {
        // Slot 0 receives the location code of a cage whose status is 0x100 and slot 1 that of a
        // cage whose status is 0x200; a slot stays null when no such cage is listed.
        String rtn[] = { null, null };

        int header = 0x9c000102;

        HMCLogger.log("calling bpc GET_BPC_LOCATION_CODE(GET_FRAME_INFO_V2) cmd");

        // The header goes out as signed decimal text and differs from the one in getFrameInfoCmd
        // only in its last byte.
        Hashtable resp = cmdMgr.doBPACommand(BPA_GET_FRAME_INFO, new String[] { "" + header }, 0);

        // load data from hashtable
        Hashtable cageList[] = (Hashtable[])resp.get(CAGE_LIST);

        if (cageList == null)
        {
            return rtn;
        }

        for (int i = 0; i<cageList.length; i++)
        {

            HMCLogger.log("cageList.length: " + cageList.length);

            BpaCage cage = new BpaCage(cageList[i]);
            int cageType = cage.getCageType().intValue();

            // Other cage types are skipped, and if several cages share a status, the last one in
            // the list wins.
            if( (cageType == 0x00) || (cageType == 0x01) || (cageType == 0x02) || (cageType == 0x03) )
            {

                HMCLogger.log("cage[" + i + "].type: " + cageType);

                int cageStatus = cage.getCageStatus().intValue();
                HMCLogger.log("cage[" + i + "].status: " + cageStatus);
                HMCLogger.log("cage[" + i + "].locCode: " + cage.getCageLocationCode());

                if (cageStatus == 0x100)
                {
                    rtn[0] = cage.getCageLocationCode();
                }

                if (cageStatus == 0x200)
                {
                    rtn[1] = cage.getCageLocationCode();
                }
            }
        }

        return rtn;
    }

    BpaFrameInfo getFrameInfoCmd(FSPCmdMgr cmdMgr) throws PIHscServerException
    {
        int header = 0x9c000101;

        Hashtable resp = cmdMgr.doBPACommand(BPA_GET_FRAME_INFO, new String[] { "" + header }, 0);

        // Fills this object's fields and returns it, so a response without a cage list leaves
        // earlier values in place.
        loadData(resp);
        return this;
    }

    private void loadData(Hashtable resp) throws PIHscServerException
    {
        // load data from hashtable
        Hashtable cageList[] = (Hashtable[])resp.get(CAGE_LIST);

        if (cageList != null)
        {

            HMCLogger.log("cageList.length: " + cageList.length);

            // the first entry describes the frame itself, the rest are cages
            mCageList = new BpaCage[cageList.length-1];

            // A list of four entries gives three cages: entries 1 to 3 are stored at indexes 0 to
            // 2.
            for (int i = 1; i<cageList.length; i++)
            {
                mCageList[i-1] = new BpaCage(cageList[i]);
            }

            mFrameType = (UnsignedInt8)cageList[0].get(CAGE_TYPE);

        }
    }

    public static BpaFrameInfo getFrameInfoFromAsync(byte asyncPayload[]) throws PIHscServerException
    {
        try
        {
            Hashtable resp = PIParseResponse.parseByCmd(BPA_FRAME_INFO_CHANGE_ASYNC, asyncPayload);

            BpaFrameInfo rtn = new BpaFrameInfo();

            rtn.loadData(resp);

            return rtn;
        }
        catch (IOException e)
        {
            // A parse failure is reported on standard error and turned into a null result, so
            // callers must test for null.
            e.printStackTrace();
            return null;
        }
    }

    public BpaCage[] getCageList()
    {
        return mCageList;
    }

    public UnsignedInt8 getFrameType()
    {
        return mFrameType;
    }

}
