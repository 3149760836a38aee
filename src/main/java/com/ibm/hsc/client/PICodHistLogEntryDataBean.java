package com.ibm.hsc.client;

public class PICodHistLogEntryDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "CodMsgId", "CodType", "CodResourceType", "MsgParm1", "MsgParm2", "TimestampYear", "TimestampMonth",
        "TimestampDay", "TimestampHour", "TimestampMinute", "TimestampSecond", "LogWrapped"
    };

    public PICodHistLogEntryDataBean()
    {
        super(KEYS);
    }

}
