/*
 * Request for fetching service events, built by newGetServiceEventsReq and read back through its
 * getters.
 */
package com.ibm.hsc.rep.client;

import java.util.Hashtable;

public class RCommand extends RRequest
{
    static final long serialVersionUID = 110L;

    public final static int QUERY_API_SERVEVENTS  = 1;

    private int     mMinorType = 0;

    //Service event type, 1 to 3
    private int      mSeType = 1;

    private String[] mCmd = null;
    //TODO: do we still need this optional cmd argument
    private String[] mInput = null;

    private Hashtable mPropHash = null;

    private String mRole = null;
    private String mResultRole = null;

    /**
     * Sets major type 90, also listed among RHscSignal's REQUEST_TYPE constants, with minor type
     * QUERY_API_SERVEVENTS and an empty class name. seType is stored without a range check;
     * RCommandHelper checks it before calling.
     */
    public static RCommand newGetServiceEventsReq(int seType)
    {
        System.out.println("->> RCommand.getServiceEventsReq type="+seType);

        RCommand req = new RCommand();
        req.mSeType = seType;
        req.mType = 90;
        req.mMinorType = QUERY_API_SERVEVENTS;
        req.mNameSpace = "root/ibmhscS1_0"; //TODO: where to get it
        req.mClassName = "";
        req.mCmd = null; //TODO: probably will not be used, delete later on

        return req;

    }

    public int getMinorType()
    {
        return mMinorType;
    }

    public int getType()
    {
        return mType;
    }

    public int getSeType()
    {
        return mSeType;
    }

    /**
     * Elements are appended with no separator, so mCmd {"a","b"} adds "Cmd[]=aCmd[]=b" after the
     * array's default toString.
     */
    public String toString()
    {
        String str = "RCommand: seq="+mSeq+" type="+mType+" mMinorType="+mMinorType+ " nameSpace="+mNameSpace+" className="+mClassName;
        str += " mCmd="+mCmd;
        if (mCmd != null)
        {
            StringBuffer strBuf = new StringBuffer();
            for (int i=0; i<mCmd.length; i++)
                strBuf.append("Cmd[]="+mCmd[i]);
            str += strBuf.toString();
        }
        return str;
    }

}
