/*
 * Holds what is known about one outstanding request: its id, command name, the thread waiting on
 * it, the reply once it arrives, and for group commands a group id, command id and response
 * handler. Of the three constructors, the plain and token forms set the group and command ids to
 * -1, and only the token form stores an FspCmdToken. The group form marks the event type
 * GROUP_PHYP_EVENT. FSPCMReqTable reads the -1 ids to decide whether to touch its side indexes,
 * and its clear method reads the event type and token to choose how to release the waiter.
 */
package com.ibm.hsc.fsp;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;

public class FSPCMReqTableEntry
{

    private int _reqId;

    private String _cmd;

    private String _asynchCmd;

    private Thread _reqThread;

    /**
     * Null until setResp; ConsoleCmdMgr treats a null reply after waking as error 0254.
     */
    private Object _resp;

    /**
     * -1 means the request is not part of a group.
     */
    private int _groupId;

    private int _cmdId;
    
    /**
     * Null for entries built by the plain or group constructors; FSPCMReqTable.clear interrupts
     * their threads instead of calling wakeup.
     */
    private FspCmdToken _cmdToken = null;

    private FSPCMRespHdlr _respHdlr;

    private PIHscCmdMgrException _exception;
    
    /**
     * Left at 0, which equals REG_FSP_PHYP_EVENT, when the plain constructor is used.
     */
    private int _eventType = 0;

    public static final int REG_FSP_PHYP_EVENT = 0;
    public static final int HARDWARE_SERVER_EVENT = 1;
    
    public static final int GROUP_PHYP_EVENT = 2;	

    public FSPCMReqTableEntry(int reqId, String cmd, Thread reqThread)
    {
        this._reqId = reqId;
        this._cmd = cmd;
        this._reqThread = reqThread;
        this._exception = null;
        this._resp = null;
        this._groupId = -1;
        this._cmdId = -1;
        this._respHdlr = null;
    }
    
    public FSPCMReqTableEntry(int reqId, String cmd, Thread reqThread, FspCmdToken cmdToken, int evtType)
    {
        this._reqId = reqId;
        this._cmd = cmd;
        this._reqThread = reqThread;
        this._exception = null;
        this._resp = null;
        this._cmdToken = cmdToken;
        this._groupId = -1;
        this._cmdId = -1;
        this._respHdlr = null;
        _eventType = evtType;
    }

    public FspCmdToken getCmdToken(){
    	return _cmdToken;
    }

    /**
     * No token is stored here, so clear releases group waiters by interrupting their threads.
     */
    public FSPCMReqTableEntry(int reqId, String cmd, String asynchCmd,
            Thread reqThread, int groupId, int cmdId, FSPCMRespHdlr respHdlr)
    {
        this._reqId = reqId;
        this._cmd = cmd;
        this._asynchCmd = asynchCmd;
        this._reqThread = reqThread;
        this._groupId = groupId;
        this._cmdId = cmdId;
        this._respHdlr = respHdlr;
        this._resp = null;
        this._exception = null;
        this._eventType = GROUP_PHYP_EVENT;
    }

    public int getGroupId()
    {
        return _groupId;
    }

    public int getCmdId()
    {
        return _cmdId;
    }

    public int getReqId()
    {
        return _reqId;
    }

    public Thread getReqThread()
    {
        return _reqThread;
    }

    public Object getResp()
    {
        return _resp;
    }

    public FSPCMRespHdlr getRespHdlr()
    {
        return _respHdlr;
    }

    public void setCmdId(int cmdId)
    {
        _cmdId = cmdId;
    }

    /**
     * Changing the id does not rekey the entry in FSPCMReqTable.
     */
    public void setReqId(int reqId)
    {
        _reqId = reqId;
    }

    public void setReqThread(Thread reqThread)
    {
        _reqThread = reqThread;
    }

    public void setResp(Object resp)
    {
        _resp = resp;
    }

    public void setRespHdlr(FSPCMRespHdlr respHdlr)
    {
        _respHdlr = respHdlr;
    }

    /**
     * Changing the group id does not move the entry between the table's group lists.
     */
    public void setGroupId(int groupId)
    {
        _groupId = groupId;
    }

    public String toString()
    {
        return "reqID=" + _reqId + " reqThread="
                + _reqThread
                + " resp=" + _resp + " groupID=" + _groupId
                + " cmdID=" + _cmdId + " respHdlr=" + _respHdlr;
    }
    
    /**
     * @return Returns the _exception.
     */
    public PIHscCmdMgrException getException() {
        return _exception;
    }
    /**
     * @param t The _exception to set.
     */
    public void setException(PIHscCmdMgrException t) {
        _exception = t;
    }
    /**
     * @return Returns the _cmd.
     */
    public String getCmd() {
        return _cmd;
    }
    
    /**
     * @param newCmd The _cmd to set.
     */
    public void setCmd(String newCmd) {
        _cmd = newCmd;
    }
    
    /**
     * @return Returns the _asynchCmd.
     */
    public String getAsynchCmd() {
        return _asynchCmd;
    }
    
    public int getEventType(){
    	return _eventType;
    }

}
