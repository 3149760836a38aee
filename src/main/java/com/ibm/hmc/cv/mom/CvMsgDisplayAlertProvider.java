/*
 * Serves the single message-display alert object to the managed-object framework. Inventory
 * requests either build CvMsgDisplayAlert wrappers or return bare object ids. Both take their id
 * from CvObjectAdapter.getMsgDisplayAlertObjectId, so the inventory holds at most one entry.
 * Property-change events pass through firePropertyChange, which records the latest value under a
 * lock before forwarding it. Writes through setProperties are refused.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.HwmcaObject;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CvMsgDisplayAlertProvider extends CvObjectProvider  {
       private static CvMsgDisplayAlertProvider sProvider; 
       private static ClassId sMyClassId = new ClassId(CvMsgDisplayAlert.class);
       private static String sMsgDisplayAlertProvider = "CvMsgDisplayAlertProvider"; //$NON-NLS-1$
       /**
        * Holds the last new value passed to firePropertyChange. It is written only while
        * mInfoMonitor is held.
        */
       private Object mNewMsgDisplayInfo;
       private Object mInfoMonitor = new Object();

       private static ClassId[] sSupportedClasses = new ClassId[] { sMyClassId };
     
       private static final String TRACE_MASKT = "CVMDSPVT";
       private static final String TRACE_MASKF = "CVMDSPVF";
       private static final String TRACE_MASKD = "CVMDSPVD";
      
       /**
        * Defined constructor which calls parent class Provider passing
        * the list of supported objects
        */
       private CvMsgDisplayAlertProvider() {
             // Registers CvMsgDisplayAlert as the only class this provider supports.
             super(new ClassId[] { sMyClassId });
       }      
     
       /**
        * Return instance reference to singleton object Provider
        * @return CvMsgDisplayAlertProvider singleton instance
        */
       public synchronized static CvMsgDisplayAlertProvider getInstance() {
             // Lazy creation. The method is synchronized, so concurrent first callers still share
             // one instance.
             if (sProvider == null) {
                    sProvider = new CvMsgDisplayAlertProvider();
             }
             Trace.trace(TRACE_MASKT, "<> CvMsgDisplayAlertProvider.getInstance()");
             return sProvider;
       }

       /**
        * Return an object
        * @param objectId
        * @return HwmcaObject
        */
       public HwmcaObject get(ObjectId objectId) {
         	
              HwmcaObject retObject = null;
              // No check is made that the id belongs to this class; each call returns a fresh
              // wrapper.
              retObject = new CvMsgDisplayAlert(this, objectId);
             
              return retObject;
       }
     
     
         public Set getInventory(ClassId classId) {
        	final String methodName = "getInventory";
                trace(TRACE_MASKT, "<> CvMsgDisplayAlertProvider.getInventory(" + classId + ")");
        	// Wraps the single id in a one-element array so both overloads share the same matching
        	// logic.
        	ClassId[] classIds = {classId};
        	return getInventory(classIds);
          }
	
	 public Set getInventory(ClassId[] classIds) {
		final String methodName = "getInventory";
                Trace.trace(TRACE_MASKT, "<> CvMsgDisplayAlertProvider.getInventory(" + classIds + ")");
		HashSet result = new HashSet();
		String baseClassName = null;

		for (int i=0; i<classIds.length; i++) {
		   baseClassName = classIds[i].getFullClassName();
		   try {
			// The match is decided by ClassId.isInstanceOf against the requested full class name.
			// An HException is logged and the loop moves on to the next id.
			if (sMyClassId.isInstanceOf(baseClassName)) {
                        	result = getMyInventory();
			}
		   } catch (HException e) {
	           	logException(TRACE_MASKF, methodName, null, 
				"Failed to test the class: " + baseClassName, e);
		   }
		}

		// Empty when no requested class matched, or when getMyInventory could not obtain the id.
		return result;
	 }
	
	 
       public Set getInventoryObjectIds() {
             return getInventoryObjectIds(sMyClassId);
       }
	
	public Set getInventoryObjectIds(ClassId classId) {
		final String methodName = "getInventoryObjectIds";
                trace(TRACE_MASKT, "<> CvMsgDisplayAlertProvider.getInventoryObjectIds(" + classId + ")");
		Set retSet = new HashSet();
		// Requires exact equality here, unlike the isInstanceOf test in getInventory. Any other
		// class gets an empty set.
		if (! classId.equals(sMyClassId)) {
			return retSet;
		}
		CvObjectAdapter objectAdapter = CvObjectAdapter.getInstance();
		ObjectId objectId = null;
		try {
			// A PIHscClientException is only traced, so a failure also yields an empty set rather
			// than an error.
			objectId = objectAdapter.getMsgDisplayAlertObjectId();
                        retSet.add(objectId);
                        trace(TRACE_MASKT, "<> CvMsgDisplayAlertProvider.getInventoryObjectIds(" + classId + "), add object Id: " + objectId);
		}  catch (PIHscClientException e) {
                        trace(TRACE_MASKF, "<> CvMsgDisplayAlertProvider.getInventoryObjectIds(" + classId + "), failed to get the object Id.");
		}

		return retSet;
	}
	
	 public void firePropertyChange(ObjectId objectId, String propertyName,
                        Object oldValue, Object newValue) {
                        
                  // The lock keeps the stored value and the forwarded event paired when several
                  // threads fire at once. The superclass always receives null as the old value.
                  synchronized (mInfoMonitor) {
                        mNewMsgDisplayInfo = newValue;
                        super.firePropertyChange(objectId, propertyName, null, mNewMsgDisplayInfo);                
                  }
          } 
       
	public void setProperties(ObjectId objectId, Map properties) {
             // Always throws; the alert object is read-only from this side.
             throw new UnsupportedOperationException("CvMsgDisplayAlert object does not support " +	//$NON-NLS-1$
                           "setProperties() operation");	//$NON-NLS-1$
       }

          protected LocalizableText getCaption() {
             return new LocalizableText("CvMomBundle", "MsgDisplayAlertCaption");
       }

          protected ClassId getMyClassId() {
             return sMyClassId;
       }

          protected String getMyClassName() {
             return sMsgDisplayAlertProvider;
       }

	/**
	 * Builds one CvMsgDisplayAlert for the adapter's alert id. On a lookup failure it logs the
	 * error and returns the still-empty set.
	 */
	private HashSet getMyInventory() {
		final String methodName = "getMyInventory";
		trace (TRACE_MASKT, "<> CvMsgDisplayAlertProvider.getMyInventory()");

                HashSet result = new HashSet();
		ObjectId objectId = null;
		CvObjectAdapter objectAdapter = CvObjectAdapter.getInstance();
		try { 
			objectId = objectAdapter.getMsgDisplayAlertObjectId();
	        	logInfo(TRACE_MASKT, methodName, null,
			"Got the object Id: " + objectId + " for the the CvMsgDisplayAler object.");
               	} catch (PIHscClientException e) {
			logException(TRACE_MASKF, methodName, null, 
				"Error: failed to get the object for the CvMsgDisplayAler object.", e);
			return result;
               	} 

		CvMsgDisplayAlert alertObject = new CvMsgDisplayAlert(this, objectId);

               	result.add(alertObject);

		return result;
	}

	/**
	 * Prefixes the message with this class name and the method name, then writes it both to
	 * standard output and to HMCLogger. traceId does not appear in the output.
	 */
	private void logInfo(String mask, String methodName, String traceId, String message) {
		String msg = getClass().getName() + "." + methodName + "() ";
		msg += message;

		System.out.println(mask + " :: " + msg);
		HMCLogger.info(mask, msg);
	}

	/**
	 * Same formatting as logInfo. The exception is appended to the console line and handed to
	 * HMCLogger with the message.
	 */
	private void logException(String mask, String methodName, String traceId, 
		String message, Exception exc) {

		String msg = getClass().getName() + "." + methodName + "() ";
		msg += message;

		System.out.println(mask + " :: " + msg + ", exc: " + exc);
		HMCLogger.info(mask, msg, exc);
	}

	private static void trace(String mask, String message) {
    		Trace.trace(mask, message);
	}
}
