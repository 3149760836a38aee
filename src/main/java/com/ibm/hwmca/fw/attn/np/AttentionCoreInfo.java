package com.ibm.hwmca.fw.attn.np;

import com.ibm.hwmca.fw.attn.AttentionID;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

/**
 * What every attention holds: its id, the managed object it is for, when it was created (and
 * in which time zone) and its description.
 */
public class AttentionCoreInfo implements Serializable
{
    static final long serialVersionUID = -1208473412906473162L;

    private final AttentionID attentionID;
    private final ObjectId managedObjectID;
    private final Date creationDate;
    private final LocalizableText description;
    private TimeZone timeZone;

    public AttentionCoreInfo(AttentionID attentionID, ObjectId managedObjectID, Date creationDate,
                             LocalizableText description)
    {
        this.attentionID = attentionID;
        this.managedObjectID = managedObjectID;
        this.creationDate = creationDate;
        this.description = description;
    }

    public AttentionID getAttentionID()
    {
        return attentionID;
    }

    public ObjectId getManagedObjectID()
    {
        return managedObjectID;
    }

    public Date getCreationDate()
    {
        return creationDate;
    }

    public LocalizableText getDescription()
    {
        return description;
    }

    public TimeZone getTimeZone()
    {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone)
    {
        this.timeZone = timeZone;
    }
}
