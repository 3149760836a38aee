/*
 * Holds one asynchronous message as public, directly settable fields: a 16-bit destination, a
 * 16-bit message ID, an 8-bit parameter count and an array of 32-bit parameters. The getters hand
 * back the same field references, and toString formats whichever fields are non-null.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class CodAsyncMsg
{
    /**
     * The message destination.
     */
    public UnsignedInt16 mDestination;

    /**
     * The received message ID.
     */
    public UnsignedInt16 mMsgId;

    /**
     * Number of message parms
     */
    public UnsignedInt8 mParmListLength;

    /**
     * The array of message parms.
     */
    public UnsignedInt32 mParmList[];

    /**
     * Gets a string representation of this entity.
     */
    public java.lang.String toString()
    {
        String destString = "destination = ";
        String msgIdString = "msgId = ";
        String parmListLengthString = "parmListLength = ";
        String parmListString = "parmList = ";

        if (mDestination != null)
        {
            destString += mDestination.toString();
        }

        if (mMsgId != null)
        {
            msgIdString += mMsgId.toString();
        }

        if (mParmListLength != null)
        {
            parmListLengthString += mParmListLength.toString();
        }

        if (mParmList != null && mParmListLength != null)
        {
            // Prints at most the smaller of the stated count and the array length, each followed
            // by a space; a count of 3 with a 2-element array prints two values, and a null count
            // prints none even when the array is set.
            for (int i = 0; i < mParmListLength.intValue() && i < mParmList.length; i++)
            {
                parmListString += mParmList[i] + " ";
            }
        }

        return (destString + "; " + msgIdString + "; " + parmListLengthString +
        ";" + parmListString);
    }

    public UnsignedInt16 getMessageDestination()
    {
        return mDestination;
    }

    public UnsignedInt16 getMessageId()
    {
        return mMsgId;
    }

    public UnsignedInt8 getNumberOfMsgParms()
    {
        return mParmListLength;
    }

    public UnsignedInt32[] getMessageParms()
    {
        return mParmList;
    }

}
