package com.ibm.hwmca.fw.report;

import com.ibm.hwmca.fw.managed.ObjectId;

import java.io.Serializable;

/**
 * The report of a finished piece of work, for the managed object it was done for (none for
 * the console as a whole).
 */
public abstract class CompletionReport implements Serializable
{
    private static final long serialVersionUID = 1L;

    private ObjectId objectId;

    public CompletionReport()
    {
    }

    public CompletionReport(ObjectId objectId)
    {
        this.objectId = objectId;
    }

    public ObjectId getObjectId()
    {
        return objectId;
    }
}
