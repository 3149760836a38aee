package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class FspMMRioTopologyCmds
{

    public static final String      MM_GET_IO_HUBS                  = "MM_GET_IO_HUBS";
    public static final String      MM_GET_RIO_BUSES                = "MM_GET_RIO_BUSES";
    public static final String      MM_GET_RIO_TOPOLOGY             = "MM_GET_RIO_TOPOLOGY";
    private static final String     MM_GET_REMAINING_DATA           = "MM_GET_REMAINING_DATA";
    // The following are returned from the hashtable returned by a command.
    public static final String      RETURN_CODE                     = "RETURN_CODE";
    public static final UnsignedInt16 SUCCESS                          = new UnsignedInt16(0);
    public static final String      MM_RIO_NODE_LIST                = "MM_RIO_NODE_LIST";
    private static final String     REMAINING_LENGTH                = "REMAINING_LENGTH";

    /**
     * Sends MM_GET_IO_HUBS with no arguments and returns the raw response hashtable unchanged.
     */
    public Hashtable getIOHubs(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException
    {

        Hashtable resp = null;

        resp = cmdMgr.doPhypCommand(MM_GET_IO_HUBS, null);

        return resp;

    }

    /**
     * Sends the hub DRC index as its toString() text and returns the raw response hashtable.
     */
    public Hashtable getRioBuses(FSPCmdMgr cmdMgr, UnsignedInt32 hubDrcIndex) throws PIHscCmdMgrException
    {

        Hashtable resp = null;

        resp = cmdMgr.doPhypCommand(MM_GET_RIO_BUSES, new String[] { hubDrcIndex.toString() });

        return resp;

    }

    // Returns the response hashtable with MM_RIO_NODE_LIST holding the nodes
    // of the first response and of all remaining data.
    public Hashtable getRioTopology(FSPCmdMgr cmdMgr, UnsignedInt32 busNumber)
        throws PIHscCmdMgrException, PIHscServerException
    {

        Hashtable resp = null; // this is the response hashtable
        Object[] nodesArray = null;
        // this is the array of rio nodes
        // this array just holds the rio node slot objects.

        UnsignedInt32 remaining;
        boolean cont = true;

        // The first response carries the first batch of nodes, the REMAINING_LENGTH still to fetch
        // and the key for the next fetch.
        resp = cmdMgr.doPhypCommand(MM_GET_RIO_TOPOLOGY, new String[] { busNumber.toString() });

        if (resp == null)
        {
            throw new PIHscServerException("1585", new Exception(
                "FspMMRioTopologyCmds: getRioTopology()->response hashtable is null!"));
        }

        nodesArray = (Object[])resp.get(MM_RIO_NODE_LIST);
        remaining = (UnsignedInt32)resp.get(REMAINING_LENGTH);

        // now deal with the remaining data.
        Hashtable r_resp = resp;

        // Each pass fetches one more batch. The loop ends when REMAINING_LENGTH reaches 0 or a
        // fetch fails.
        while (remaining.intValue() != 0 && cont)
        {
            // there is more data so get all the remaining data
            // until there no more.
            // Get the data key for this response.
            UnsignedInt32 key = (UnsignedInt32) r_resp.get("RESPONSE_DATA_KEY");

            // r_resp is replaced here, so the next pass uses the data key from this latest
            // response, not the first one.
            r_resp = cmdMgr.doPhypCommand(MM_GET_REMAINING_DATA, new String[] { key.toString() });
            UnsignedInt16 rtn = (UnsignedInt16)r_resp.get(RETURN_CODE);
            if (rtn.equals(SUCCESS))
            {
                remaining = (UnsignedInt32)r_resp.get(REMAINING_LENGTH);
                // get this array that need to be added to the main node array.
                Object[] addArray = (Object[])r_resp.get(MM_RIO_NODE_LIST);
                // build a new array and copy what we have, then what's new.
                Object[] tempArray = new Object[nodesArray.length + addArray.length];
                System.arraycopy(nodesArray, 0, tempArray, 0, nodesArray.length);
                System.arraycopy(addArray, 0, tempArray, nodesArray.length, addArray.length);
                // Batches are appended in arrival order. For example, 10 nodes first and then 5
                // more gives one array of 15.
                nodesArray = tempArray;
            }
            else
            {
                // On a failed fetch the nodes gathered so far are still returned, and no exception
                // is thrown.
                cont = false;
                HMCLogger.log("FspMMRioTopologyCmds.getRioTopology()-> get remaining data failed!");
            }
        }

        // at this point were done with getting all remaining data
        // now update our MM_RIO_NODE_LIST with the array of nodes.
        resp.put(MM_RIO_NODE_LIST, nodesArray);

        // Only MM_RIO_NODE_LIST is rewritten; REMAINING_LENGTH in resp still holds the value from
        // the first response.
        return resp;
    }

}
