/*
 * Central indication server: the first instance, kept in mInstance, starts a connection listener
 * thread, its own polling thread and a timeout monitor, then registers itself with
 * HSCSubscriptionMgrImpl. Connected clients become HSCListener objects in mListeners; the run loop
 * polls each for subscription requests, admits only those carrying an auth key issued by
 * getAuthKey, and records subscribers per event key in mHandlers. Events enter through
 * sendIndication or handleEvent and go to each listener subscribed to their key, after a per-user
 * resource access check. A listener that is down or fails is unsubscribed from all keys and
 * removed along with its auth key and client info.
 */
package com.ibm.hsc.indication.server;

import com.ibm.hsc.access.api.AcaUtils;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.PIHmcAccessUtils;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.indication.client.HSCSubscription;
import com.ibm.hsc.indication.client.HSCSubscriptionMgrImpl;
import com.ibm.hsc.indication.client.IHSCEventIndicationMgr;
import com.ibm.hsc.indication.client.IHSCSocket;
import com.ibm.hsc.rep.RCimUtils;
import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.client.RClientObject;

import java.security.SecureRandom;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMInstance;

public class HSCEventIndicationMgr extends Thread implements IHSCEventIndicationMgr
{
	//FIXME : HSCEventIndicationMgr should be able to handle exception from
	//socket IO of all listeners properly. And perform internal garbage
	//collection as required.
	public static HSCEventIndicationMgr mInstance = null;
	protected long mCreationTime = 0L;
	/**
	 * Holds one HSCListener per connected client; the same Vector is handed to HSCTimeoutMonitor,
	 * so both threads work on it.
	 */
	protected Vector mListeners = null;
	/**
	 * Maps an event key string to the Vector of listeners subscribed to it.
	 */
	protected Hashtable mHandlers = null;
	//This Vector keeps the authentication key for each client which subscribes
	//to this HMC indication server.  One of the security checks as indication
	//server is to check if this authentication key is presented in a subscription
	//request.
	protected Vector mAuthKeys = null;
	private boolean mTestOnly = false;
	/**
	 * Both tables are keyed by auth key: mCltInfo holds a printable client description and
	 * mUserNames the user name given when the key was issued.
	 */
	private Hashtable mCltInfo = new Hashtable();
	private Hashtable mUserNames = new Hashtable();
	private HSCConnListener mHcl = null;
	private final SecureRandom mRandom = new SecureRandom();

	public HSCEventIndicationMgr(int port)
	{
		super();
		System.out.println("created HSCEventIndicationMgr");
		mListeners = new Vector();
		mHandlers = new Hashtable();
		mHcl = new HSCConnListener(this, port);
		mAuthKeys = new Vector();
		mCreationTime = System.currentTimeMillis();
		// Only the first manager becomes the shared instance; a later one, such as the one main
		// builds with an explicit port, does not replace it.
		if (mInstance == null)
			mInstance = this;
		// All fields are set before the three threads start, so they never see the vectors
		// unassigned.
		mHcl.start();
		start();
		new HSCTimeoutMonitor(mListeners).start();	
		HSCSubscriptionMgrImpl.setIndicationServer(this);
	}

	private void setTestOnly()
	{
		mTestOnly = true;
	}

	public void addListenerSite(HSCListener listener)
	{
		System.out.println("add listener");
		mListeners.addElement(listener);
	}
	public void subscribe(HSCSubscription sub, HSCListener listener)
	{
		// The listener returns the event key, or null when there is nothing to register, in which
		// case no acknowledgment is sent.
		String key = listener.subscribe(sub);
		if (key == null)
			return;
		Vector v = (Vector) mHandlers.get(key);
		if (v == null)
		{
			v = new Vector();
			mHandlers.put(key, v);
		}
		// A repeated subscription by the same listener keeps one entry for the key but is
		// acknowledged again.
		if (v.indexOf(listener) == -1)
		{
			v.addElement(listener);
		}
		listener.acknowledge(sub);

		// Make sure the NW change listener has been initialized.
		if (!NWChangeListener.isInitDone()) {
			Time tm =new Time(System.currentTimeMillis());
			System.out.println("subscribe_NW time=" + tm.toString());
			NWChangeListener.getInstance();
			tm = new Time(System.currentTimeMillis());
			System.out.println("subscribe_SE/NE End time=" + tm.toString());
		}

	}
	public void unsubscribe(HSCSubscription sub, HSCListener listener)
	{
		String key = null;;

		// A null subscription means the whole listener is being dropped, not one subscription.
		if ( sub != null) {
			key = listener.unsubscribe(sub);
			if (key == null)
				return;
			unsubscribeEvt(key, listener);
		} else {
			Vector keys = listener.getEventKeys();
			for (int i=0; i<keys.size(); i++) {
				key = (String) keys.elementAt(i);
				unsubscribeEvt(key, listener);
			}
			//Need to remove all client listeners from Vector mListeners.
			mListeners.removeElement(listener);
			System.out.println("removing listener...... ");
			listener.printStatus();
			// Removing the auth key means later requests carrying it fail securityCheck, so a
			// reconnecting client needs a new key.
			String authKey = listener.getAuthKey();
			if (authKey != null)
			{
				Object cltInfo = mCltInfo.remove(authKey);
				System.out.println("removing client " + cltInfo);
				mAuthKeys.remove(authKey);
			}
		}
	}
	private void unsubscribeEvt(String evtKey, HSCListener listener)
	{
		Vector listeners = (Vector) mHandlers.get(evtKey);
		listeners.removeElement(listener);
		// Dropping the key with its last listener makes eventHasSubscription stop reporting that
		// event type.
		if (listeners.size() == 0)
			mHandlers.remove(evtKey); 
			
	}
	public void handleEvent(int evtType, String objType, Object oldObj, Object newObj,
		long time)
	{
		HSCEvent evt = new HSCEvent(evtType, objType, oldObj, newObj, time);
		handleEvent(evt);
	}

	/**
	 * Type name comes from the CIM class name, the repository class name or the client object
	 * class name; null input gives null and any other object "unknow".
	 */
	private String getObjectType(Object obj)
	{
		if (obj == null)
			return null;
		if (obj instanceof CIMInstance)
		{
			CIMInstance cimInst = (CIMInstance) obj;
			return cimInst.getClassName();
		}
		if (obj instanceof RObject)
		{
			RObject rInst = (RObject) obj;
			return rInst.getRClass().getClassName();
		}
		if (obj instanceof RClientObject)
		{
			RClientObject rclInst = (RClientObject) obj;
			return rclInst.getClassName();
		}
		return "unknow";
	}

	public void sendIndication(int eventType, Object newInstance, Object oldInstance)
	{
		// The type is taken from the new instance only, so an event with a null new instance gets
		// a null object type.
		String objectType = getObjectType(newInstance);
		handleEvent(eventType, objectType, getRObject(oldInstance),
			getRObject(newInstance), System.currentTimeMillis());
	}

	private Object getRObject(Object in)
	{
		try
		{
			// CIMInstance and RClientObject values are converted to RObject in namespace
			// root/ibmhscS1_0; anything else, including null, is returned as is, and a failed
			// conversion gives null.
			if (in instanceof CIMInstance)
			{
				return RCimUtils.getInstance().
					createRObject("root/ibmhscS1_0", (CIMInstance) in);
			}
			else
				if ( !(in instanceof RClientObject) )
				//then in instance of RObject, real HMC
				{
					return in;
				}
				return RCimUtils2.getInstance().
					createRObject("root/ibmhscS1_0", (RClientObject) in);
		}catch(Throwable t)
		{
			t.printStackTrace();
		}
		return null;
	}

	public void handleEvent(HSCEvent evt)
	{
		System.out.println("event " + evt);
		String key = evt.getEventKey();
		Vector v = (Vector) mHandlers.get(key);
		if (v == null || v.size() <= 0)
			//event of this key has not been subscribed to
			return;
		//We need to clone the vector to ensure event is delivered
		//to all valid listeners: what if a listener is closed while
		//we send events to the listeners.
		Vector v1 = (Vector) v.clone();
		System.out.println("deliver event to " + v1.size() + " listeners");
		Enumeration enumeration = v1.elements();
		
		Vector successList = new Vector();
		Vector failedList = new Vector();
		while(enumeration.hasMoreElements())
		{
			HSCListener listener = (HSCListener) enumeration.nextElement();
			// successList and failedList cache the access result per user name for this one event,
			// so three listeners of the same user cost one accessCheck call.
			String userName = listener.getUserName();
			//For all events except NW's, need to do extra security check.
			//NW events have not RO.
			if (userName == null ||
				successList.indexOf(userName) != -1)
			{
				listener.deliverEvent(evt);
				continue;
			}
			if ((failedList.indexOf(userName) != -1) ||
				(!accessCheck(userName, evt)))
			{
				System.out.println("access denied for deliver event to " +
					listener.getMId() + " objtype " + evt.getObjectType() +
					" evttype " + evt.getEventType());
				if (failedList.indexOf(userName) == -1)
					failedList.addElement(userName);
				continue;
			}
			successList.addElement(userName);
			listener.deliverEvent(evt);
		}
	}
	private boolean accessCheck(String userName, HSCEvent evt)
	{
		// When the event has no new object, getObjectId throws inside the try and delivery is
		// denied for that user.
		RObject robj = (RObject) evt.getNewRObject();
		RObjectId robjId = null;
		try {
			robjId =robj.getObjectId();
		} catch(Throwable t) {
			t.printStackTrace();
			return false;
		}
		String resId = PIHmcAccessUtils.getResIdFromROid(robjId);
		// An object that maps to no resource id is visible to every user; otherwise the user needs
		// the resource assigned under "ProvPermission", where a result of 0 means assigned.
		if (resId==null)
			return true;
		int rtn = AcaUtils.isAssignedResource(userName, "ProvPermission", resId);
		return (rtn==0);
	}

	public void run()
	{
		// Each pass walks the listeners in order and sleeps five seconds only when it handled
		// nothing, so busy clients are polled again at once.
		while(true)
		{
			boolean processedRequest = false;
			for (int i=0; i< mListeners.size(); i++)
			{
				HSCListener listener = (HSCListener) mListeners.elementAt(i);
				try
				{
					if (listener.isNeedClose())
					{
						System.out.println("Client is down");
						unsubscribe(null, listener);
						listener.close();
						processedRequest = true;
						// The listener was just removed from mListeners, which shifts the indexes,
						// so the pass stops and the outer loop starts a fresh one.
						break;
					}
					HSCSubscription sub = listener.readSubscription();
	
					// A request with no subscription or an unknown auth key is ignored without any
					// reply.
					if (sub != null && securityCheck(sub))
					{
						System.out.println("authenticated");
						if (sub.isSubscription())
							subscribe(sub, listener);
						else
							unsubscribe(sub, listener);
						processedRequest = true;
					}
				}catch(Throwable e)
				{
					try {
						e.printStackTrace(System.out);
						HSCLogUtils.serverLog(e, HSCLogUtils._IndicationClassLogInfo);
						//The listener must be down, close it and recover
						unsubscribe(null, listener);
						listener.close();
						processedRequest = true;
						// As above, removal changed mListeners, so the pass restarts from the
						// first listener.
						break;
					}catch(Throwable tmp) {
						tmp.printStackTrace();
						break;
					}
				}
			}
			if (!processedRequest)
			{
				try
				{
					sleep(5000);
				}catch(Throwable t)
				{
					t.printStackTrace();
				}
			}
		}
	}
	private boolean securityCheck(HSCSubscription sub)
	{
		// Test mode, set only from main, accepts requests without any auth key.
		if (mTestOnly)
		{
			return true;
		}
		if (mAuthKeys.indexOf(sub.getAuthKey()) == -1)
		{
			return false;
		}
		return true;
	}

	/*
		The format of the authentication key is: hostName.creationTime(server).time_of_creation_on_client.random

	*/
	public synchronized String getAuthKey(String hostName, long creationTime, String clientInfo, String userName)
	{	

		String key = createAuthKey(hostName, creationTime);
		if (key == null)
			return "";
		mAuthKeys.indexOf(key);
		if (mAuthKeys.indexOf(key) == -1)
		{
			mAuthKeys.addElement(key);
			// The stored description is prefixed with the host name and the client creation time
			// as a timestamp.
			clientInfo = "hostName: " + hostName + "\n" +
						 "Client CreationTime: " + new Timestamp(creationTime) + "\n" +
						 clientInfo;
			System.out.println("add new client clientInfo: " + clientInfo);
			mCltInfo.put(key, clientInfo);
			// The user name is stored only when given, so getUserName returns null for keys issued
			// without one and their listeners get unchecked delivery.
			if (userName != null)
				mUserNames.put(key, userName);
		}
		return key;
	}

	String getUserName(String authKey)
	{
		return authKey == null ? null : (String) mUserNames.get(authKey);
	}
							    
	private String createAuthKey(String hostName, long creationTime)
	{
		// For host "h", server creation time 1000, client time 2000 and random value 255 the key
		// is "h.1000.2000.ff"; the random part makes each call yield a new key.
		return hostName + "." + mCreationTime + "." + creationTime + "." +
			Long.toHexString(mRandom.nextLong());
	}

	/*
	 * This method check to see if there is any subscription for
	 * this type of event.
	 */
	public boolean eventHasSubscription(int evtType)
	{
		Enumeration enumeration = mHandlers.keys();
		// Event keys start with the type and a dash, so type 5 matches "5-..." and the dash keeps
		// it from matching "51-...".
		String evt = "" + evtType + "-";
		while(enumeration.hasMoreElements())
		{
			String key = (String) enumeration.nextElement();
			if (key.startsWith(evt))
				return true;
		}
		return false;
	}
	/** Returns the one and only indication server instance.
	 * When this instance is created, a connection listening
	 * thread and indication broadcast thread are also created.
	 */
	public synchronized static HSCEventIndicationMgr getInstance()
	{
		// Synchronized so concurrent first callers share one instance; port -1 leaves the listener
		// on the property or default port.
		if (mInstance == null)
			mInstance = new HSCEventIndicationMgr(-1);
		return mInstance;
	}

	public void printStatus()
	{
		System.out.println("-------- Start Print Indication Server Status .......");
		for (int i=0; i< mListeners.size(); i++)
		{
			HSCListener listener = (HSCListener) mListeners.elementAt(i);
			System.out.println("-------- Begin Indication Listener Status");
			listener.printStatus();
			String authKey = listener.getAuthKey();
			if (authKey != null) {
				String cltInfo = (String)mCltInfo.get(authKey);
				System.out.println("Client Info: " + cltInfo);
			}
			System.out.println("-------- End Indication Listener Status");
		}
		System.out.println("-------- End Print Indication Server Status --------------------");
	}

	public Object convertToRClientObject(Object inObj) {
		// A repository object is turned into its client form, with null returned if that fails;
		// other objects pass through unchanged.
		if (inObj instanceof RObject) {
			RClientObject retObj = null;
			try {
				retObj = ((RObject)inObj).toRClientObject();
			} catch (RException e) {
				System.out.println("Got exception, e: " + e);
				e.printStackTrace();
			}
			return retObj;
		}
		return inObj;
	}
	
	/**
	 * Add a listener site using a virtual socket.
	 * @see com.ibm.hsc.indication.client.IHSCEventIndicationMgr#addListenerSite(com.ibm.hsc.indication.client.IHSCSocket)
	 */
	public void addListenerSite(IHSCSocket virtualSocket)
	{
		// A virtual socket joins mListeners the same way an accepted connection does.
		addListenerSite(new HSCListener(virtualSocket));
	}
	
	public void close()
	{
		System.out.println("Closing indication server for HMC reboot");
		// This only sets the connection listener's stop flag; each client listener is then closed,
		// and a failure on one still lets the rest close.
		mHcl.close();
		for (int i=0; i< mListeners.size(); i++)
		{
			HSCListener listener = (HSCListener) mListeners.elementAt(i);
			try {
				listener.close();
			} catch (Throwable e) {
				e.printStackTrace(System.out);
			}
		}
	}

	public static void main(String[] argvs)
	{
		if (argvs.length < 3)
		{
			System.out.println("Usage:");
			System.out.println("java -Djavax.net.ssl.keyStore=/usr/websm/codebase/SM.prikr -Djavax.net.ssl.keyStorePassword=YOUR_KEYSTORE_PASSWORD -DcimomConfigFile=/opt/hsc/data/cimomcfg.properties com.ibm.hsc.cim.provider.rs6k.indication.server.HSCEventIndicationMgr server_port event_source_object_type {event_types}");
			return;
		}
		try
		{
			HSCEventIndicationMgr enm = new HSCEventIndicationMgr(Integer.parseInt(argvs[0]));
			// Test mode lets clients subscribe without an issued auth key.
			enm.setTestOnly();
			long cnt = 0;
			while(true)
			{
				// Loops forever, firing one event per type argument on the object type in argvs[1]
				// with counter-tagged strings, and calls System.gc every 1000 rounds.
				for (int i=2; i< argvs.length; i++)
					enm.handleEvent(Integer.parseInt(argvs[i]), argvs[1], "oldstring" +
						"***************************************************************************************************************"
						+ cnt
						, "newstring" + 
						"***************************************************************************************************************************************************************"
						 + cnt, System.currentTimeMillis());
				cnt++;
				if ((cnt%1000) == 0)
				{
					System.gc();
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			HSCLogUtils.serverLog(e, HSCLogUtils._IndicationClassLogInfo);
		}
	}
}
