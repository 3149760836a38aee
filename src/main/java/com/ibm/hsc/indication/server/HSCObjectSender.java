package com.ibm.hsc.indication.server;

import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.indication.client.IHSCSocket;

/**
  This object belongs to one listener. 
  It writes the given object and then the objects queued in mListener
  to the socket. When mListener has no more queued objects, the sender ends.
*/
public class HSCObjectSender extends Thread {
    private IHSCSocket mSocket = null;
    private HSCListener mListener = null;
    
    private Object mSendObj = null;
    private long mLastWriteTime = 0;
    
    private int mTimeoutIntCnt = 0;
    
    public HSCObjectSender(IHSCSocket socket, Object obj, HSCListener listener) {
        mSocket = socket;
        mSendObj = obj;
        mListener = listener;         
    }

    public void run() {
        Object out = mSendObj;
        try {
        	  
            while (out != null) {
                mLastWriteTime = System.currentTimeMillis();
                mSocket.writeObject(out);
                out = mListener.accessQueuedObjects(null, false);
            }
			System.out.println("The indication queue is empty");
        } catch (Exception e) {
			e.printStackTrace();
			HSCLogUtils.serverLog(e, HSCLogUtils._IndicationClassLogInfo);
            mListener.setNeedClose();
        }
    }
    
    public long getLastWriteTime() {
        return mLastWriteTime;
    }
    
    public int getTimeoutIntCnt() {
    	return mTimeoutIntCnt;
    }
    
    public void incTimeoutIntCnt() {
    	mTimeoutIntCnt++;
    }

}
