package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * This class handles getting the current SRC and sequence number as well as the SRC
 * from the sequence number.
 *
 */
public class FspLparSrcEntry {

    // Private member constants
    private static final String GET_LPAR_CURR_SRC_AND_SEQ_NUM              = "GET_PARTITION_CURR_SRC_AND_SEQUENCE_NUMBER";
    private static final String GET_LPAR_SRC_FROM_SEQ_NUM                  = "GET_PARTITION_SRC_FROM_SEQUENCE_NUMBER";
    /**
     * A PHYP status with its own message ID, "2527". Every other nonzero status maps to "2522".
     */
    public static final int LPAR_NO_SRC = 0x8006;
    /**
     * Null until one of the get... methods succeeds. Each successful call replaces it.
     */
    private SrcEntry srcEntry = null;

    /**
     * This method retrieves the current SRC for the given LPAR.
     *
     * @param         cmdMgr - FSPCmdMgr to interface with the FSP.
     * @param         lparId - The id of the LPAR to get the current SRC of.
     * @param parseSub - The flag to indicate if parsing subsection list or not.
     *                 It indicates if to parsing out subsection information or not.
     *                 True: to parse. False: not to parse.
     */
    FspLparSrcEntry getCurrentSRCAndSequenceNumber ( FSPCmdMgr cmdMgr,
                                                     int lparId,
                                                     boolean parseSub )
    throws PIHscServerException
    {

        // This empty table is always replaced, because every path through the catch throws.
        Hashtable response = new Hashtable();

        try
        {
            // Get the current SRC and sequence number.
            response = cmdMgr.doPhypCommand(GET_LPAR_CURR_SRC_AND_SEQ_NUM,
                                                   new String[]{lparId + ""} );
        }
        catch (PIHscCmdMgrException cmdEx)
        {
            int status = cmdEx.getStatus();
            // A zero status still fails. It is reported with a blank placeholder so the message
            // keeps its two arguments.
            if (status != 0)
            {
                // The 0x8006 return code is reported with its own message ID.
                switch (status)
                {
                case LPAR_NO_SRC:
                    HMCLogger.log("getCurrentSRCAndSequenceNumber: PHYP return code " +
                            "0x8006.");

                    throw new PIHscServerException("2527",
                                                   null, cmdEx);
                default:
                    // The status is shown as hex without a prefix, for example 0x8001 becomes
                    // "8001".
                    throw new PIHscServerException( "2522",
                                                new String[]{GET_LPAR_CURR_SRC_AND_SEQ_NUM,
                                                             Integer.toHexString(status)},
                                                 cmdEx );

                }
            }
            else
            {
                throw new PIHscServerException( "2522",
                                                new String[]{GET_LPAR_CURR_SRC_AND_SEQ_NUM, " "},
                                                 cmdEx );
            }
        }
        // Hashtable.put below throws NullPointerException if SEQ_NUMBER is missing, since
        // Hashtable rejects null values.
        UnsignedInt32 seq = (UnsignedInt32) (response.get("SEQ_NUMBER"));
        // A null list throws NullPointerException. An empty list throws
        // ArrayIndexOutOfBoundsException at the index below.
        Object[] srcList = (Object[]) response.get("LPAR_SRC_LIST");

        // only the first SRC in the list is used
        Hashtable srcHash = (Hashtable) srcList[0];

        // SrcEntry reads the sequence number from srcHash.
        srcHash.put("SEQ_NUMBER", seq);

        // pass in the parseSub arg to store inside srcEntry
        srcHash.put("parse_subsection", new Boolean(parseSub) );

        // srcHash is the table taken from the response and changed in place by the puts above.
        // SrcEntry reads SEQ_NUMBER and parse_subsection from it.
        srcEntry = new SrcEntry(srcHash);

        // Returns this object so getSrcEntry can be chained.
        return ( this );
    }

    /**
     * This method retrieves the SRC from the given sequence number for the given LPAR.
     *
     * @param        cmdMgr - FSPCmdMgr to interface with the FSP.
     * @param        lparId - The id of the LPAR to get the SRC of.
     * @param        seqNumber - The sequence number of the SRC to get.
     * @param parseSub - The flag to indicate if parsing subsection list or not.
     *                 It indicates if to parsing out subsection information or not.
     *                 True: to parse. False: not to parse.
     */
    FspLparSrcEntry getSRCFromSequenceNumber ( FSPCmdMgr cmdMgr,
                                               int lparId,
                                               int seqNumber,
                                               boolean parseSub )
        throws PIHscServerException
    {

        // Same error mapping and list handling as getCurrentSRCAndSequenceNumber; only the command
        // and arguments differ.
        Hashtable response = new Hashtable();

        try
        {
            // Get the SRC for the partition based on the given sequence number
            response = cmdMgr.doPhypCommand(GET_LPAR_SRC_FROM_SEQ_NUM,
                                            new String[]{lparId + "", seqNumber + ""});
        }
        catch (PIHscCmdMgrException cmdEx)
        {
            int status = cmdEx.getStatus();
            if (status != 0)
            {
                // The 0x8006 return code is reported with its own message ID.
                switch (status)
                {
                    case LPAR_NO_SRC:
                        HMCLogger.log("getSRCFromSequenceNumber: PHYP return code " +
                                "0x8006.");

                        throw new PIHscServerException("2527",
                                                       null, cmdEx);
                    default:
                        throw new PIHscServerException( "2522",
                                                    new String[]{GET_LPAR_SRC_FROM_SEQ_NUM,
                                                                 Integer.toHexString(status)},
                                                     cmdEx );

                }
            }
            else
            {
                throw new PIHscServerException( "2522",
                                                new String[]{GET_LPAR_SRC_FROM_SEQ_NUM, " "},
                                                 cmdEx );
            }
        }
        // The sequence number stored is the one in the response, not the seqNumber argument.
        UnsignedInt32 seq = (UnsignedInt32) (response.get("SEQ_NUMBER"));
        Object[] srcList = (Object[]) response.get("LPAR_SRC_LIST");

        // only the first SRC in the list is used
        Hashtable srcHash = (Hashtable) srcList[0];

        // pass in the parseSub arg to store inside srcEntry
        srcHash.put("parse_subsection", new Boolean(parseSub) );

        // SrcEntry reads the sequence number from srcHash.
        srcHash.put("SEQ_NUMBER", seq);

        srcEntry = new SrcEntry(srcHash);

        return ( this );
    }
    /**
     * Returns null until a get... method has succeeded or setSrcEntry was called.
     */
    public SrcEntry getSrcEntry() {
        return srcEntry;
    }

    public void setSrcEntry(SrcEntry srcEntry) {
        this.srcEntry = srcEntry;
    }
}
