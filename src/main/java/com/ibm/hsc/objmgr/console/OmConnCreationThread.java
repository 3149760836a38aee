package com.ibm.hsc.objmgr.console;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.HardwareServerMessage;
import com.ibm.hsc.fsp.cmdhelpers.FspQueryData;
import com.ibm.hsc.objmgr.sys.OmSysMgr;

import org.snia.wbem.cim.CIMException;

/**
 * This thread handle create the system manager for a known mtms
 */
public class OmConnCreationThread extends Thread
{
    protected FspQueryData mCurQueryData = null;
    protected int mCurVport = -1;
    protected FspQueryData mNextQueryData = null;
    protected OmConnListener mListener = null;
    protected boolean mStopped = false;
    
    /**
     * constructor
     * @param queryData
     * @param vport
     * @param listener
     */
    public OmConnCreationThread(FspQueryData queryData, int vport,
            OmConnListener listener)
    {
        mCurQueryData = queryData;
        mCurVport = vport;
        mListener = listener;
    }

    /**
     * run method<br>
     * this run method contains the main loop for constructing mtms system objects
     */
    public void run()
    {
        // A request queued by addNewReq while newSystem runs is picked up below, so the same
        // thread repeats the loop for that vport instead of a second thread being started.
        boolean redoFlag = false;
        do
        {
            redoFlag = false;
            try
            {
                newSystem();
            } catch (Throwable t)
            {
                t.printStackTrace();
                HSCLogUtils.serverLog(t, HSCLogUtils._CIMClientDaemonClassLogInfo);
            }
            
            
            // This check and the stop flag are changed under the same lock as addNewReq, so a
            // request is either taken by this loop or refused with false, never lost in between.
            synchronized (this)
            {
                if (mNextQueryData != null)
                {
                    // another connection for the same mtms but we still want to poll for it
                    mCurQueryData = mNextQueryData;
                    mNextQueryData = null;
                    redoFlag = true;
                    // In a do-while, continue jumps to the condition, and redoFlag is true here,
                    // so the loop runs again with the new data.
                    continue;
                }
                if (!mStopped)
                {
                    // After this, addNewReq returns false, and the listener starts a fresh thread
                    // for the vport rather than queueing into this one.
                    mStopped = true;
                    mListener.finishHandling(mCurVport);
                    break;
                }
            }
            // This is reached when addNewReq(null) already stopped the thread; finishHandling is
            // skipped because the listener clears its own table in that case.
            break;
        } while (redoFlag);
    }
    
    /**
     * This method creates the system manager for the current query data
     * and the virtual port of this connection.
     * @throws CIMException
     * @throws PIHscServerException
     */
    private void newSystem()
        throws CIMException, PIHscServerException
    {
        String mtms = mCurQueryData.getMtms();
        HMCLogger.log("creating new fsp cec: " + mtms + " vport: " + mCurVport);

        // The mtms has to contain "*" (type-model*serial); anything else is logged and skipped.
        int i = mtms.indexOf("*");
        if (i == -1)
        {
            HMCLogger.log("Error: mtms format is type-model*serial");
            return;
        }
          
        /*
         * call update System
         */
        HMCLogger.log("before calling CecUpdate");
        try
        {
        	// The vport goes to createSysMgr as a 4-byte array.
        	byte[] stream = new byte[4];
        	HardwareServerMessage.intToBytes(mCurVport, stream, 0);
        	OmSysMgr.createSysMgr(mCurQueryData, stream);
        }catch (Throwable e)
        {
        	HMCLogger.log("Error calling rebuild through OmCecMgr:updateCecAll() ");
        	e.printStackTrace();
        }
    }
    
    /**
     * This method queues the next query data for this connection.
     * A null query data stops the thread.
     * @param queryData
     * @return false if this thread is already stopped
     */
    public synchronized boolean addNewReq(FspQueryData queryData)
    {
        // A stopped thread accepts nothing; a false return tells the caller to start a new thread.
        if (mStopped)
            return false;
        // this connection mean different loss of connnection state
        if (mNextQueryData != null && queryData != null
                && queryData.getCmdServerConnState().intValue() == 0)
        {
            // Only the newest pending request is kept. If the request being replaced had a nonzero
            // connection state or was already flagged, this new state-0 request inherits the
            // missed-lost-connection flag so it is not dropped.
            if (mNextQueryData.getCmdServerConnState().intValue() != 0 ||
                mNextQueryData.isMissedLostConn())
            { 
                // we may missed loss of connection for this mtms
                queryData.setMissedLostConn();
            }
        }
        // The out-of-prestandby mark of a replaced request is likewise carried forward.
        if (mNextQueryData != null && queryData != null && mNextQueryData.isOutPrestandby())
        {
            queryData.setOutPrestandby(true);
        }
        mNextQueryData = queryData;
        // A null request is the stop signal.
        if (mNextQueryData == null)
            mStopped = true;
        return true;
    }
}
