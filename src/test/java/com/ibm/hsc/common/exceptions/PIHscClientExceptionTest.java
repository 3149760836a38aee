package com.ibm.hsc.common.exceptions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PIHscClientExceptionTest
{
    @Test
    public void messageComesFromTheBundleWithTheArguments()
    {
        PIHscClientException e = new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR",
                new String[] { "-m" }, null);
        assertEquals("A required parameter is missing: -m", e.getMessage());
        assertEquals("8000", e.getHscExId());
    }

    @Test
    public void missingKeyOrBundleGivesTheMessageId()
    {
        assertEquals("NO_SUCH_KEY", new PIHscClientException("8000", "PIHscCmdLineBundle", "NO_SUCH_KEY").getMessage());
        assertEquals("X1", new PIHscClientException("X1", "NoSuchBundle", "X1", new String[] { "a" }).getMessage());
    }

    @Test
    public void serverExceptionReadsTheCimExceptionBundleOrTheOneGiven()
    {
        assertEquals("The logical partition could not be found.", new PIHscServerException("2916", null).getMessage());
        assertEquals("Partition lp1 is not an I/O server partition, so the command cannot run on it.",
                new PIHscServerException("05AC", new String[] { "lp1" }, null).getMessage());
    }
}
