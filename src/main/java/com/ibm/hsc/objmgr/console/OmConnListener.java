package com.ibm.hsc.objmgr.console;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.util.HardwareServerMessage;
import com.ibm.hsc.fsp.FspConnListener;
import com.ibm.hsc.fsp.HWSvrSocket;
import com.ibm.hsc.fsp.cmdhelpers.FspQueryData;
import com.ibm.hsc.objmgr.sys.OmSysMgr;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class listens to new connection from hardware 
 *
 */
public class OmConnListener
    extends Thread
    implements FspConnListener
{
    /**
     * Maps the vport Integer to the one creation thread handling it.
     */
    private Hashtable mRunningReqs = new Hashtable();
    /**
     * FIFO of incoming messages, guarded by this object's monitor.
     */
    private Vector mNewConns = new Vector();

    /**
     * Only true while getNextHwmsg is blocked in wait, so notify is sent only when a consumer is
     * waiting.
     */
    private boolean mIsWaiting = false;
    
    private OmConsoleMgr mConsoleMgr = null;
    
    private HWSvrSocket mHwSvrSocket = null;
    
    OmConnListener(OmConsoleMgr consoleMgr)  
    {
    	mConsoleMgr = consoleMgr;
        // Consumption begins as soon as the listener is constructed.
        start();
    }

    /**
     * return the last change count of
     * the connection between hsc and hardware server
     * 
     */
    private long getLastChangeCount()
    {
    	return HWSvrSocket.getLastChangeCount();
    }
    
    /**
     * This method is called when a new connection from FSP/HMC/IVM is detected.<br>
     * This method adds this connection,  and wake 
     * up any threads if they are in waiting.
     */
    public void foundNewVport(HardwareServerMessage hwmsg)
    {
        synchronized (this)
        {
            mNewConns.addElement(hwmsg);
            if (mIsWaiting)
                notify();
        }
    }

    /**
     * This method remove the oldest entry from the mNewConns vector and return it.
     * if the size of the vector is 0, this thread will wait until another thread notifies
     * it.
     * @return
     */
    public synchronized HardwareServerMessage getNextHwmsg()
    {
        // The queue is checked again after every wakeup, because wait can return spuriously or on
        // interrupt with the queue still empty.
        while (mNewConns.size() <= 0)
        {
            mIsWaiting = true;
            try
            {
                wait();
            } catch (Throwable t)
            {
                // ignored; the queue is checked again
            }
            mIsWaiting = false;
            HMCLogger.log("wakeup from wait");
        }
        // Messages are taken oldest first.
        return (HardwareServerMessage) mNewConns.remove(0);
    }

    /**
     * This method blocks for a hardware server message to process
     */
    public void run()
    {
        HardwareServerMessage hwmsg;
        while (true)
        {
        	hwmsg = getNextHwmsg();
        	procMessage(hwmsg);
        }
    }

    /**
     * decode the byte array to a query data, and then process it
     * 	
     * @param hwmsg
     */
    private void procMessage(HardwareServerMessage hwmsg)
    {
        	
    	int vport = hwmsg.getVirtualPort();
        
        // The change count is read when the message is processed and stored on the query data.
        // handlePossibleLostConn uses it to decide whether a loss of connection was missed.
        long time = getLastChangeCount();
               
        //this time will used to find if the fsp missed any loss of connection
        HMCLogger.log("conn change time: " + time);
        
        try
        {
        	//create a new query data by decoding the stream
        	FspQueryData queryData = new FspQueryData(hwmsg);
        	queryData.setChangeTime(time);
        
        	//process the query data
        	procMessage(queryData, vport);
        }catch (Throwable t)
        {
            t.printStackTrace();
        }
       
    }
    
    /**
     * 	hands the query data to the creation thread of its virtual port,
     * 	starting a new thread if none is running
     * 
     */
    public void procMessage(FspQueryData queryData, int vport)
    {
    	int rtn = 0;
       
        try
        {
            int pureFspFamily = queryData.getInterfaceVersionFamily();
            
            int fspType = queryData.getFspType();
            
            String mtms = queryData.getMtms();
            HMCLogger.log("mtms: " + mtms);

            OmConnCreationThread creationThread = null;
            Integer vportObj = new Integer(vport);
            creationThread = (OmConnCreationThread) mRunningReqs.get(vportObj);
            HMCLogger.log("creationThread " + creationThread);
            if (creationThread != null)
            {
            	// The lost-connection check runs only when a thread already exists for this vport,
            	// that is, when a reconnect arrives while the earlier one is still being handled.
            	handlePossibleLostConn(queryData, vport);
            	// false means the old thread is stopping, so a new one replaces it in the table
            	// below.
            	if (!creationThread.addNewReq(queryData))
            		creationThread = null;
            }
            if (creationThread == null)
            {
            	//each thread only handle one connection
            	creationThread = new OmConnCreationThread(queryData, vport, this);
            
            	// The entry is stored before start(). Otherwise the new thread could finish and
            	// call finishHandling before the put, leaving a stale entry.
            	mRunningReqs.put(vportObj, creationThread);
            
            	creationThread.start();
            }
        } catch (Throwable t)
        {
            t.printStackTrace();
        }

    }

    private void handlePossibleLostConn(FspQueryData queryData, int vport)
    {
    	OmSysMgr sysMgr = OmSysMgr.getSysMgr(queryData.getMtms());
    	
    	if (sysMgr !=  null)
    		sysMgr.handlePossibleLostConn(vport, queryData.getCmdServerConnState().intValue(),
				queryData.getChangeTime());
    	
	}

	/**
     * This method removes the vport from the mRunningReqs table
     * @param vport
     */
    public void finishHandling(int vport)
    {
        // This removes whatever thread is currently registered for the vport.
        mRunningReqs.remove(new Integer(vport));
    }

    /**
     * This method is called when a disconnect happens.<br>
     * This method will notify the object managers that manage
     * data from the hardware that it has lost connection
     */
    public void hardwareServerDisconnected()
    {
        synchronized (this)
        {
            // Queued messages from the lost connection are discarded.
            mNewConns.clear();
        }
        Enumeration enumeration = mRunningReqs.keys();
        while (enumeration.hasMoreElements())
        {
            Object key = enumeration.nextElement();
            OmConnCreationThread fct = (OmConnCreationThread) mRunningReqs.get(key);
            if (fct == null)
                continue;
            // null makes each thread stop after its current work. The stopped threads skip
            // finishHandling, so their entries are removed here instead.
            fct.addNewReq( null);
            synchronized (mRunningReqs)
            {
                if (mRunningReqs.get(key) == fct)
                    mRunningReqs.remove(key);
            }
        }
    }

    public void hardwareServerConnected()
    {
    	// we lost the 1-1 mapping and reconnect will rebuild 
    	mConsoleMgr.reconnect();
    }
    
}
