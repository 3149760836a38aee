package com.ibm.hwmca.fw.rbf.impl;

import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.rbf.RbfRequest;

import java.util.Date;
import java.util.Set;

/**
 * The state of a request as the framework moves it along: its state, when and where it was
 * submitted, where it is handled, the machines it may be handled by, and whether this request
 * object is the handler's copy. The request locks this object around its state changes.
 */
public class RequestTrackingData
{
    private int state = RbfRequest.STATE_NEW;
    private Date submitDate;
    private MachineId origin;
    private MachineId handler;
    private Set handlerSubset;
    private boolean handlerCopy;

    public RequestTrackingData()
    {
    }

    public RequestTrackingData(PersistentData source)
    {
        Persistent persistent = (Persistent) source;
        state = persistent.state;
        submitDate = persistent.submitDate;
        origin = RbfUtils.addZoneIds(persistent.origin);
        handler = RbfUtils.addZoneIds(persistent.handler);
        handlerSubset = persistent.handlerSubset;
        handlerCopy = persistent.handlerCopy;
    }

    public PersistentData getPersistentData()
    {
        Persistent persistent = new Persistent();
        persistent.state = state;
        persistent.submitDate = submitDate;
        persistent.origin = RbfUtils.removeZoneIds(origin);
        persistent.handler = RbfUtils.removeZoneIds(handler);
        persistent.handlerSubset = handlerSubset;
        persistent.handlerCopy = handlerCopy;
        return persistent;
    }

    private static class Persistent implements PersistentData
    {
        private static final long serialVersionUID = 1L;
        int state;
        Date submitDate;
        MachineId origin;
        MachineId handler;
        Set handlerSubset;
        boolean handlerCopy;
    }

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public Date getSubmitDate() { return submitDate; }
    public void setSubmitDate(Date submitDate) { this.submitDate = submitDate; }
    public MachineId getOrigin() { return origin; }
    public void setOrigin(MachineId origin) { this.origin = origin; }
    public MachineId getHandler() { return handler; }
    public void setHandler(MachineId handler) { this.handler = handler; }
    public Set getHandlerSubset() { return handlerSubset; }
    public void setHandlerSubset(Set handlerSubset) { this.handlerSubset = handlerSubset; }
    public boolean isHandlerCopy() { return handlerCopy; }
}
