package com.ibm.hsc.indication.server;

import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.indication.client.HSCSubscription;
import com.ibm.hsc.indication.client.IHSCSocket;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

/**
 * Listener deliver events and notifications to clients. When receiving a subscription instance, listener will
 *  check if auth key is the same as previous subscription instand.It not equals, reject the subscription. 
 * If equals, put the event request in its event list.If event is already in the list, reject the new request.
 * When receiving a unsubscription instance, similar checks similar to subscription will be done. If OK, the
 * event request is removed form the event keys.
 *
 */
public class HSCListener {
	private static int mNextId = 0;
	private int mId = 0;
	private boolean mClosed;
	private int mSubCount = 0;
	private int mUnsubCount = 0;
	private String mUserName = null;
	
	private IHSCSocket mSocket;
	private boolean mNeedClose;
	private HSCObjectSender mObjSender = null;
	private Vector mQueuedObjs = new Vector();
	
    // The auth key is used to validate if a subscription or unsubscription requiest comes from the same client
	// Please notice: if a client wants to repeat subscription or unsubscription, it must pass the same 
	// authKey on each of the requests
	private String mAuthKey = null;
	private long mConnCreateTime;   // connection creation time in milliseconds 	
	// event keys of the subscribed events
	private   Vector mEvents ;
	private String mClientInfo = null;
    
	public HSCListener(IHSCSocket soc) {
		mId = ++mNextId;
		mSocket = soc;
		mNeedClose = false;
		mClosed = false;
		mEvents  = new Vector();
		mConnCreateTime = System.currentTimeMillis();
	}

	int getMId() {
		return mId;
	}
	
    String getUserName() {
    	return mUserName;
    }
     
	public String getAuthKey()
	{
		return mAuthKey;
	}
	
	public void printStatus() {
		System.out.println("mClosed: " + mClosed);
		System.out.println("mSubCount: " + mSubCount);
		System.out.println("mUnsubCount: " + mUnsubCount);
		System.out.println("mId: " + mId);
		System.out.println("mNeedClose: " + mNeedClose);
		System.out.println("mConnCreationTime: " + new Timestamp(mConnCreateTime));
		System.out.println("mAuthKey: " + mAuthKey);
		System.out.println("mEvents: " + mEvents);
		if (mQueuedObjs != null) {
			System.out.println("mQueuedObjs.size(): " + mQueuedObjs.size());
		}
		else {
			System.out.println("mQueuedObjs is null");
		}
		if (mObjSender == null) {
			System.out.println("mObjSender is null.");
		}
		else {
			System.out.println("mLastWriteTime: " +
				new Timestamp(mObjSender.getLastWriteTime()));
		}
		 	 
	}
	

	/**
	 * Subscribe an event acc to event key 
	 * Subscription is rejected if auth keys do not match
	 * @param sub Subscription parameter
	 * @return The event key is returned if successful
	 */
	public String subscribe(HSCSubscription sub) {
		String key = sub.getEventKey();
		System.out.println("subscribe event with key: " + key + " id " + mId);
		mSubCount++;
		if (mAuthKey == null) {
			mAuthKey = sub.getAuthKey();
			mUserName = HSCEventIndicationMgr.getInstance().getUserName(mAuthKey);
			System.out.println("set auth key: " + mAuthKey + " id: " + mId + " UserName: " + mUserName);
		}	
		else {
			if ( ! mAuthKey.equals(sub.getAuthKey())) {
				System.out.println("auth key not equal, id " + mId);
				System.out.println("mAuthKey: " + mAuthKey);
				System.out.println("sub.getAuthKey(): " + sub.getAuthKey());
				return null;
			}	
		}
		if (mEvents.indexOf(key) != -1) {	
			System.out.println("event has been subscribed " + mId);
			return null;
		}		
		mEvents.addElement(key);
		return key;		
	}
	
	/**
	 * Unsubcribe  acc to subscription parameter 
	 * @param sub Unscbuscription parameter
	 * Listener checks all parameters to see if any of them does (not) satisfy subscription requirements
	 * Unsubscribing to non-subscribed event keys and unsubcribing with different auth key are reject
	 */
	public String unsubscribe(HSCSubscription sub) {
		String key = sub.getEventKey();
		System.out.println("unsubscribe event with key: " + key + " id " + mId);
		mUnsubCount++;
		// the same key as the subscriptions, none where they carried none (the server's test mode)
		if (mAuthKey == null ? sub.getAuthKey() != null : ! mAuthKey.equals(sub.getAuthKey()))
			return null;
			if (mEvents.indexOf(key) == -1) {	
				return null;
			}
		mEvents.removeElement(key);
		return key;		
	}
	
	public Vector getEventKeys() {
		return mEvents;
	}

	/**
	 * 
	 * Subscription read from client. 
	 */
	public HSCSubscription readSubscription() throws IOException {
		
		HSCSubscription sub = null;
		Object subObj = mSocket.readObject();
		if (subObj != null) {
			sub = (HSCSubscription) subObj;
			System.out.println("is subscribe " + sub.isSubscription() + 
					" id " + mId);
			
		}
		return sub;
	}
	
	/**
	 * Acknowledges a subscription with an event of type -4.
	 * Subscriptions of event type -3 (old protocol) are not acknowledged.
	 * @param sub
	 */
	public void acknowledge(HSCSubscription sub) {		
		if (sub.getEventType() == -3) {
			// old protocol, no acknowledgement
			return;
		}
		String key = sub.getEventKey();
		HSCEvent evt = new HSCEvent(-4, key, null, null, 
		System.currentTimeMillis());
		deliverEvent(evt);
	}
	
	/**
	 * Deliver the event by invoking sendOutObject()
	 */
	public void deliverEvent(HSCEvent evt) {
		System.out.println("deliver event to " + mId + 
		" objtype " + evt.getObjectType() + 
		" evttype " + evt.getEventType());
		sendOutObject(evt); 
	}
	
	/**
	 * Called by deliverEvent and sendSubStatus.
	 * if mNeedClose is true (that is, due to some exception) the sendOut is aborted
	 * accessQueuedObjects(obj, false) will either start a sender for the object, or queue it to be sent
	 * by the running mObjSender
	 */
	private synchronized void sendOutObject(Object obj) {
		if (mNeedClose) {
			System.out.println("listener closed, event is not sent");
			return;
		}	
		accessQueuedObjects(obj, false);
		  
	}
	
	// checkOnly = true to get mObjSender as return value --only used by time out monitor
	// obj is new obj to be sent. It will be null for a call from the sender to see if pending objects
	// exist
	public synchronized Object accessQueuedObjects(Object obj,
			boolean checkOnly) {
		if (checkOnly)
			return mObjSender;
		if (mClosed) {
			return null;
		}
		if (obj != null) {
			// obj to be sent
			if (mObjSender == null) {
				// start a sender for this object
				mObjSender = new HSCObjectSender(mSocket, obj, this);
				mObjSender.start();
				
			} else {
				// mObjSender exists --> add obj to pending queue
				if (mQueuedObjs != null)
					mQueuedObjs.addElement(obj);
				else 
					System.out.println("mQueuedObjs is null. cannot add");
			}
			return null;
		} else {
			// if queue is empty, the sender finishes: reset it to null and return null
			// else return the next pending object to the sender
			if (mQueuedObjs.size() == 0) {
				mObjSender = null;
				return null;
			}
			return mQueuedObjs.remove(0);
		}
	}

	// Called periodically by the timeout monitor. A sender that is still busy at a second check is
	// treated as blocked and the listener is closed.
	public boolean handleTimeOut() {
		// obtain the current mObjSender (non null while objects are being sent)
		HSCObjectSender os = (HSCObjectSender) accessQueuedObjects(null, true);
		
		if (os == null) // nothing pending
			return false;
		long lastWriteTime = os.getLastWriteTime();
		if (lastWriteTime == 0)
			//object sender has not yet written to the socket
			return false;
	int timeoutIntCnt = os.getTimeoutIntCnt();
		if (timeoutIntCnt > 0) {
			System.out.println("Timeout after 30 seconds  id + " +	mId + "\n\n\n\n");
			System.out.println("lastWriteTime: " + new Date(lastWriteTime));
			close();
			 	
			System.out.println("after close");
				
			os.interrupt();//send func on socket may be blocked --> stop it.
			System.out.println("aft interrupt");
			mNeedClose = true;
			  return true;
		}
		os.incTimeoutIntCnt();
		return false;
	
	}
	/**
	 * Only used by server to respond subscription request
	 */
	public void sendSubStatus(HSCSubscription sub) throws IOException {
		sendOutObject(sub);
		 
	}

	public void close() {		 
		if (mClosed) {
			return;
		}
		try {
			mSocket.close();
		} catch (Exception e) {
			 
			e.printStackTrace();
			HSCLogUtils.serverLog(e, HSCLogUtils._IndicationClassLogInfo);
		}
		synchronized (this) {
			mQueuedObjs = null;
			mObjSender = null;
			mClosed = true;		 
		}
		mNeedClose = true;
	}

	public boolean isNeedClose() {
		return mNeedClose;
	}
	
	public void setNeedClose() {
		System.out.println("set need close time out after 4 second, id " +
			mId + "\n\n\n\n");
		mNeedClose = true;
 
	}
}
