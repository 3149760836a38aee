/*
 * Parses a command's structured output into migration-mover figures: capabilities, migration
 * state, the byte counts for remaining, total, sent and received data, the active migration count,
 * the maximum migrations and receive pools, and the port. Each slot is checked for null, and an
 * absent one leaves its field at the default and prints a note to standard output. The
 * constructors that take no output data pass only a return code and error text to the parent.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtInt64;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;

public class MigMoverReturnData extends RmcCmdReturnData
{
    private String mMspCaps = null;         /* MSP capabilities */
    private long mRemainBytes = 0;          /* Remaining bytes for migration */
    private long mTotalBytes = 0;           /* Total bytes to migrate */
    private long mReceivedBytes = 0;        /* Bytes received in processed migrations */
    private long mBytesSent = 0;            /* Bytes sent in processed migrations */
    private long mActiveMig = 0;            /* Active (current) migrations */
    private long mMaxPool = 0;              /* Max receive pools */
    private String mMigState = null;        /* Migration state */
    private int mMigPort = 0;               /* Dest Port number */
    private int mMaxMigs = 0;               /* Max migrations */
    private int mCmdEvent = 0;              /* Command events */
    private String mDevDesc = null;  /* Dev description */

    /**
     * Reads each value by fixed slot index after the parent constructor has taken its share of the
     * output; slots 4, 5 and 7 through 14 are read here.
     */
    MigMoverReturnData(String cmd, CtStructuredData outParams)
      throws Exception
    {
        super(cmd, outParams);

        // Prints the whole structured output for diagnostics before any slot is read.
        System.out.println("outParams.getData " + outParams.getData ());

        CtString abc = (CtString)outParams.getData(4);
        System.out.println (".OUT_MV_MSPCAPS "+abc );
        if (abc != null)
            mMspCaps = abc.getData();
        else
            System.out.println("mMspCaps are null");

        // The byte counters in slots 11 to 14 are read as 64-bit values. A null slot keeps the
        // field at 0, while a slot of another type throws ClassCastException out of the
        // constructor.
        if (outParams.getData(11) != null)
            mRemainBytes = ((CtInt64)outParams.getData(11)).getData();
        else
            System.out.println("mRemainBytes are null");

        if (outParams.getData(12) != null)
            mTotalBytes = ((CtInt64)outParams.getData(12)).getData();
        else
            System.out.println("mTotalBytes is null");

        if (outParams.getData(13) != null)
            mBytesSent = ((CtInt64)outParams.getData(13)).getData();
        else
            System.out.println("mBytesSent is null");

        if (outParams.getData(14) != null)
            mReceivedBytes = ((CtInt64)outParams.getData(14)).getData();
        else
            System.out.println("mReceivedBytes is null");

        // Slots 7 and 9 hold 32-bit values, which are widened into the long fields for active
        // migrations and receive pools.
        if (outParams.getData(7) != null)
            mActiveMig = ((CtInt32)outParams.getData(7)).getData();
        else
            System.out.println("mActiveMig is null");

        if (outParams.getData(9) != null)
            mMaxPool = ((CtInt32)outParams.getData(9)).getData();
        else
            System.out.println("mMaxPool is null");

        // Slot 5 holds the migration state text; when it is absent, getMigState returns null.
        if (outParams.getData(5) != null)
            mMigState = ((CtString)outParams.getData(5)).getData();
        else
            System.out.println("mMigState is null");

        if (outParams.getData(8) != null)
            mMaxMigs = ((CtInt32)outParams.getData(8)).getData();
        else
            System.out.println("mMaxMigs is null");

        if (outParams.getData(10) != null)
            mMigPort = ((CtInt32)outParams.getData(10)).getData();
        else
            System.out.println("mMigPort is null");
    }

    /**
     * Used when there is no structured output; every field in this class keeps its default, null
     * for strings and 0 for numbers.
     */
    MigMoverReturnData(int rc, String stdErr)
      throws Exception
    {
        super (rc, stdErr);
    }

    MigMoverReturnData(int rc, String stdErr, String cmd) 
      throws Exception
    {
        super (rc, stdErr, cmd);
    }

    public String getMigState() {
        return mMigState;
    }

    public String getMspCaps() {
        return mMspCaps;
    }

    public long getRemainBytes() {
        return mRemainBytes;
    }

    public long getTotalBytes() {
        return mTotalBytes;
    }

    public long getReceivedBytes() {
        return mReceivedBytes;
    }

    public long getBytesSent() {
        return mBytesSent;
    }

    public long getMigActive() {
        return mActiveMig;
    }

    public long getMaxPool() {
        return mMaxPool;
    }
    public int getMaxMigs() {
        return mMaxMigs;
    }
    public int getMigPort() {
        return mMigPort;
    }
    public int getCmdEvent() {
        return mCmdEvent;
    }

    /**
     * Builds a one-line summary by appending each field, as Name=value followed by a comma, after
     * the parent's text.
     */
    public String toString() {
        String rtn = "migmover data: ";
        rtn += super.toString();
        rtn += "MSPCaps=" + mMspCaps + ", ";
        rtn += "CmdEvent=" + mCmdEvent + ", ";
        rtn += "RemainBytes=" + mRemainBytes + ", ";
        rtn += "TotalBytes=" + mTotalBytes + ", ";
        rtn += "BytesSent=" + mBytesSent + ", ";
        rtn += "BytesReceived=" + mReceivedBytes + ", ";
        rtn += "ActiveMigs=" + mActiveMig + ", ";
        rtn += "MaxMigs=" + mMaxMigs + ", ";
        rtn += "MaxRecvPools=" + mMaxPool + ", ";
        rtn += "MigState=" + mMigState + ", ";
        rtn += "MigPort=" + mMigPort + ", ";
        return rtn;
    }
}
