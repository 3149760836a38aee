/*
 * Lets one thread block until another delivers an integer event value or a timeout passes. The
 * waiter calls waitForDespatch, which parks on this object's monitor. notifyEventSub stores the
 * value and wakes it, and forceStop wakes it with no value. close unsubscribes from the
 * OmCecMigTaskMgr given at construction, then interrupts a parked waiter and marks the event
 * closed. mEventData, mInWaiting, mThread and mClose are shared state read and written under this
 * object's lock, apart from close's first check and its unsubscribe.
 */
package com.ibm.hsc.objmgr.cec.migration;

import com.ibm.hsc.common.exceptions.PIHscServerException;

import org.snia.wbem.cim.UnsignedInt16;

public class OmCecMigTaskEvent
{
    private int                   mEventType;
    private String                mStreamId;
    private boolean               mInWaiting     = false;
    private boolean               mClose         = false;
    /**
     * Milliseconds; the constructor always replaces this 600000 (ten minute) default.
     */
    private int                   mTimeOut       = 600 * 1000;
    private Thread                mThread        = null;
    private OmCecMigTaskMgr       mMigTaskMgr    = null;
    private int                   mResourceType  = -1;
    private String                mCecName       = null;
    /**
     * -1 means no value has been delivered yet.
     */
    private int                   mEventData     = -1;
    private UnsignedInt16         mspID          = new UnsignedInt16("0");


    public OmCecMigTaskEvent(OmCecMigTaskMgr migTaskMgr,String streamId, int timeout, int eventType)
    {
        this.mMigTaskMgr = migTaskMgr;
        setStreamId(streamId);
        this.mTimeOut = timeout;
        this.mEventType = eventType;
    }

    // Blocks until event data arrives, the timeout expires (-1 waits forever) or the event is stopped.
    public synchronized int waitForDespatch() 
    {
        if(this.mClose == true)
        {
        	return mEventData;
        }
        this.mThread = Thread.currentThread();
        // A value stored by notifyEventSub before this call is returned without waiting, so an
        // early notification is not lost.
        if(this.mEventData == -1)
        {
            this.mInWaiting = true;
            try
            {
                if(this.mTimeOut == -1)
                {
                    this.wait();
                }
                else
                {
                    this.wait(this.mTimeOut);
                }
            }
            catch(Throwable t)
            {
            }
        }
        // Reached after a notify, a timeout, or the interrupt sent by close, which the empty catch
        // absorbs; the caller then gets mEventData, still -1 if nothing arrived.
        this.mInWaiting = false;
        this.mThread = null;
        return this.mEventData;
    }

    public synchronized void forceStop()
    {
        // Without a parked waiter this does nothing, and unlike notifyEventSub it stores no value.
        if(this.mInWaiting)
        {
            try
            {
                this.notify();
            }
            catch(Throwable t)
            {
                t.printStackTrace();
            }
        }
    }

    public synchronized void notifyEventSub(int eventData)
    {
        this.mEventData = eventData;
        if(this.mInWaiting)
        {
            try
            {
                this.notify();
            }
            catch(Throwable t)
            {
                t.printStackTrace();
            }
        }
    }


    public void close()
    {
        if(this.mClose == false)
        {
            try
            {
                // A failure to unsubscribe is only printed, and closing continues.
                mMigTaskMgr.unSubscribe(this);
            }
            catch(PIHscServerException e)
            {
                e.printStackTrace();
            }

            synchronized(this)
            {
                if(this.mInWaiting == true && this.mThread != null)
                {
                    (this.mThread).interrupt();
                }
                // Set after the interrupt so any later waitForDespatch returns at once.
                this.mClose = true;
            }
        }
    }

    public void setEventType(int mEventType)
    {
        this.mEventType = mEventType;
    }

    public int getEventType()
    {
        return mEventType;
    }

    public void setStreamId(String mStreamId) {
        this.mStreamId = mStreamId;
    }

    public String getStreamId() {
        return mStreamId;
    }

    public void setResourceType(int mResourceType) {
        this.mResourceType = mResourceType;
    }

    public int getResourceType() {
        return mResourceType;
    }

    public void setCecName(String cecName) {
        this.mCecName = cecName;
    }
    
    public void setMspId(UnsignedInt16 mspId) {
        this.mspID = mspId;
    }
    
    public UnsignedInt16 getMspId(){
    	return this.mspID;
    }

    public String getCecName() {
        return mCecName;
    }

    public String toString()
    {
        return "EventType : "+mEventType + "StreamId : "+mStreamId + "EventData : "+mEventData + "CecName : "+mCecName + "Timeout "+mTimeOut + "ResourceType "+mResourceType + "InWaiting : "+mInWaiting;
    }
}
