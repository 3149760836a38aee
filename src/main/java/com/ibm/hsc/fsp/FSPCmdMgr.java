package com.ibm.hsc.fsp;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HardwareServerMessage;
import com.ibm.hsc.fsp.cmdhelpers.FspCecInterfaceImplLimits;
import com.ibm.hsc.objmgr.sys.OmSysMgr;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * FSPCmdMgr Class
 * <P>
 * Sends the commands of one managed system (a CEC's service processor and hypervisor, or a
 * frame's BPA) through the hardware server. A named command travels with its name and string
 * arguments (HardwareServerMessage.buildNamedCommand); the reply's fields come back as the
 * Hashtable that PIParseResponse.parseByCmd builds, with ERROR_TYPE 0. A non-zero status ends in
 * a PIHscCmdMgrException that carries the status and the reply's fields.
 * </P>
 * <P>
 * The system's connections (one vport each, with the query data of its service processor) are
 * added by its object manager; commands go out on the first connection added.
 * </P>
 */
public class FSPCmdMgr {

    private OmSysMgr mSysMgr;

    private String mSysName;

    private boolean mIsFsp;

    private boolean mClosed = false;

    private boolean mPhypReady = false;

    /** A frame whose BPC state is 0x10: its frame number is being changed. */
    private boolean mFrameNumChangePending = false;

    /** vport Integer to ManagedSysConn, in the order added. */
    private Hashtable mConns = new Hashtable();

    private Vector mVportOrder = new Vector();

    /** vport Integer to the query data of the connection (FspQueryData). */
    private Hashtable mConnInfo = new Hashtable();

    /** vport Integer to the connection's IP address. */
    private Hashtable mConnIps = new Hashtable();

    private AsyncEventHandler mAsyncHandler = null;

    private FspCecInterfaceImplLimits mInterfaceLimits = null;

    public FSPCmdMgr(OmSysMgr sysMgr, String sysName, boolean isFsp) {
        mSysMgr = sysMgr;
        mSysName = sysName;
        mIsFsp = isFsp;
    }

    /**
     * Adds a connection of this system.
     * @param queryData the connection's query data, returned by getAllConnInfo
     */
    public synchronized ManagedSysConn addConn(int vport, String ipAddress, Object queryData)
            throws PIHscCmdMgrException, IOException {
        Integer key = new Integer(vport);
        ManagedSysConn conn = (ManagedSysConn) mConns.get(key);
        if (conn == null) {
            conn = new ManagedSysConn(this, vport);
            mConns.put(key, conn);
            mVportOrder.addElement(key);
            if (mAsyncHandler != null) {
                conn.registerAsyncHandler(mAsyncHandler, mIsFsp);
            }
        }
        if (queryData != null) {
            mConnInfo.put(key, queryData);
        }
        if (ipAddress != null) {
            mConnIps.put(key, ipAddress);
        }
        mClosed = false;
        return conn;
    }

    public synchronized void removeConn(int vport) {
        Integer key = new Integer(vport);
        ManagedSysConn conn = (ManagedSysConn) mConns.remove(key);
        mVportOrder.removeElement(key);
        mConnInfo.remove(key);
        mConnIps.remove(key);
        if (conn != null) {
            conn.close();
        }
    }

    /** Registers the handler of this system's asynchronous events on each of its connections. */
    public synchronized void registerAsyncHandler(AsyncEventHandler handler) throws PIHscCmdMgrException, IOException {
        mAsyncHandler = handler;
        Enumeration conns = mConns.elements();
        while (conns.hasMoreElements()) {
            ((ManagedSysConn) conns.nextElement()).registerAsyncHandler(handler, mIsFsp);
        }
    }

    /** Closes every connection; waiting commands are woken. */
    public synchronized void close() {
        mClosed = true;
        while (!mVportOrder.isEmpty()) {
            removeConn(((Integer) mVportOrder.firstElement()).intValue());
        }
    }

    public boolean isClosed() {
        return mClosed;
    }

    /** vport Integer to query data of each connection, null when there is none. */
    public synchronized Hashtable getAllConnInfo() {
        if (mConnInfo.isEmpty()) {
            return null;
        }
        return (Hashtable) mConnInfo.clone();
    }

    public boolean isConnIp(String ip) {
        return ip != null && mConnIps.contains(ip);
    }

    public boolean isFsp() {
        return mIsFsp;
    }

    public String getSysName() {
        return mSysName;
    }

    public OmSysMgr getOmSysMgr() {
        return mSysMgr;
    }

    public OmSysMgr getSysMgr() {
        return mSysMgr;
    }

    public void setFrameNumChangePendingState() {
        mFrameNumChangePending = true;
    }

    public void unsetFrameNumChangePendingState() {
        mFrameNumChangePending = false;
    }

    public void setPhypReady(boolean ready) {
        mPhypReady = ready;
    }

    /** The system's interface limits, asked once. */
    public synchronized FspCecInterfaceImplLimits getInterfaceLimits() throws PIHscServerException {
        if (mInterfaceLimits == null) {
            FspCecInterfaceImplLimits limits = new FspCecInterfaceImplLimits(this);
            limits.getInterfaceImplLimitsCmd();
            mInterfaceLimits = limits;
        }
        return mInterfaceLimits;
    }

    private synchronized ManagedSysConn getConn(Integer vport) throws PIHscCmdMgrException {
        ManagedSysConn conn = null;
        if (vport != null) {
            conn = (ManagedSysConn) mConns.get(vport);
        } else if (!mVportOrder.isEmpty()) {
            conn = (ManagedSysConn) mConns.get(mVportOrder.firstElement());
        }
        if (conn == null || mClosed) {
            HMCLogger.log("no connection to " + mSysName + " vport " + vport);
            throw new PIHscCmdMgrException("0264", (Throwable) null);
        }
        return conn;
    }

    private Hashtable doCommand(String cmd, int target, String[] args, String locCode, byte[] data, int timeout)
            throws PIHscCmdMgrException {
        return getConn(null).doNamedCommand(cmd, target, args, locCode, data, timeout);
    }

    // ---- service processor commands

    public Hashtable doFSPCommand(String cmd) throws PIHscCmdMgrException {
        return doCommand(cmd, HardwareServerMessage.TARGET_FSP, null, null, null, 0);
    }

    public Hashtable doFSPCommand(String cmd, String[] args) throws PIHscCmdMgrException {
        return doCommand(cmd, HardwareServerMessage.TARGET_FSP, args, null, null, 0);
    }

    public Hashtable doFSPCommand(String cmd, int timeout) throws PIHscCmdMgrException {
        return doCommand(cmd, HardwareServerMessage.TARGET_FSP, null, null, null, timeout);
    }

    public Hashtable doFSPCommand(String cmd, String[] args, int timeout) throws PIHscCmdMgrException {
        return doCommand(cmd, HardwareServerMessage.TARGET_FSP, args, null, null, timeout);
    }

    /** @param locCode the location code (or side) of the service processor to send to */
    public Hashtable doFSPCommand(String cmd, String[] args, String locCode) throws PIHscCmdMgrException {
        return doCommand(cmd, HardwareServerMessage.TARGET_FSP, args, locCode, null, 0);
    }

    /** @param data binary data sent after the arguments, may be null */
    public Hashtable doFSPCommand(String cmd, String[] args, int timeout, byte[] data) throws PIHscCmdMgrException {
        return doCommand(cmd, HardwareServerMessage.TARGET_FSP, args, null, data, timeout);
    }

    /**
     * @param sendTo how the service processor is chosen (1: the single one of locCode)
     * @param locCode the location code or side to send to
     */
    public Hashtable doFSPCommand(String cmd, String[] args, int timeout, byte[] data, int sendTo, String locCode)
            throws PIHscCmdMgrException {
        return doCommand(cmd, HardwareServerMessage.TARGET_FSP, args, locCode, data, timeout);
    }

    // ---- hypervisor commands

    public Hashtable doPhypCommand(String cmd, String[] args) throws PIHscCmdMgrException {
        return doCommand(cmd, HardwareServerMessage.TARGET_PHYP, args, null, null, 0);
    }

    /** @param drcIndex the resource the command is about (its arguments name it too) */
    public Hashtable doPhypCommand(String cmd, String[] args, UnsignedInt32 drcIndex) throws PIHscCmdMgrException {
        return doCommand(cmd, HardwareServerMessage.TARGET_PHYP, args, null, null, 0);
    }

    /**
     * The reply's fields describe themselves, so the sizes that the callers pass for the reply's
     * variable parts (drcIndex, counts, slot numbers) need not travel.
     */
    public Hashtable doPhypCommand(String cmd, String[] args, int timeout, byte[] data, UnsignedInt32 drcIndex,
            UnsignedInt32 size, UnsignedInt16 count, UnsignedInt16 slot) throws PIHscCmdMgrException {
        return doCommand(cmd, HardwareServerMessage.TARGET_PHYP, args, null, data, timeout);
    }

    // ---- frame, pre-standby and password commands

    public Hashtable doBPACommand(String cmd, String[] args, int timeout) throws PIHscCmdMgrException {
        return doCommand(cmd, HardwareServerMessage.TARGET_BPA, args, null, null, timeout);
    }

    public Hashtable doPrestandbyCommand(String cmd, String[] args, int timeout, String locCode)
            throws PIHscCmdMgrException {
        return doCommand(cmd, HardwareServerMessage.TARGET_PRESTANDBY, args, locCode, null, timeout);
    }

    public Hashtable doPasswordCommand(String cmd, String[] args, int timeout) throws PIHscCmdMgrException {
        return doCommand(cmd, HardwareServerMessage.TARGET_PASSWORD, args, null, null, timeout);
    }

    // ---- hardware server commands on one of the system's vports

    public HardwareServerMessage doHardwareServerCmd(String cmd, FSPCMCustomHWSMessage hwsMsg, byte[] payLoad,
            int timeoutValue) throws PIHscCmdMgrException {
        return getConn(null).doHardwareServerCmd(cmd, hwsMsg, payLoad, timeoutValue);
    }

    public HardwareServerMessage doHardwareServerCmd(String cmd, FSPCMCustomHWSMessage hwsMsg, byte[] payLoad,
            int timeoutValue, Integer vport) throws PIHscCmdMgrException {
        return getConn(vport).doHardwareServerCmd(cmd, hwsMsg, payLoad, timeoutValue);
    }

    /** The command server connection state of the system's first connection, -1 where it has none. */
    public synchronized int getCmdState() {
        com.ibm.hsc.fsp.cmdhelpers.FspQueryData queryData = getQueryData();
        return (queryData == null) ? -1 : queryData.getCmdServerConnState().intValue();
    }

    /** The query data of the system's first connection, null where it has none. */
    public synchronized com.ibm.hsc.fsp.cmdhelpers.FspQueryData getQueryData() {
        return mVportOrder.isEmpty() ? null : (com.ibm.hsc.fsp.cmdhelpers.FspQueryData) mConnInfo.get(mVportOrder.firstElement());
    }
}
