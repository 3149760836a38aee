package com.ibm.hmc.cv.mom;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hwmca.fw.task.UserContext;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Records one listener registration: a property name, a user context and the listener itself.
 * Equality covers all three fields.
 */
public class 
CvListenerInfo 
{
    private String mPropName;

    private UserContext mUserContext;

    private PropertyChangeListener mListener;
    
	/*
	 * Trace mask to use for detailed messages.
	 */
	private static final String TRACE_MASKD = "CVMOMLID";
	
	/*
	 * Trace mask to use for entry/exit messages. 
	 */
	private static final String TRACE_MASKF = "CVMOMLIF";
	
	/*
	 * Trace mask to use for information and test messages. 
	 */
	private static final String TRACE_MASKT = "CVMOMLIT";
	
    /**
     * Any argument may be null. A null property name registers for every property, as isApplicable
     * shows.
     */
    public CvListenerInfo(String propName, UserContext userContext,
            PropertyChangeListener listener) {
        mPropName = propName;
        mUserContext = userContext;
        mListener = listener;
    }

    /**
     * Two entries are equal only if each field is equal or both are null. A null field never
     * matches a non-null one.
     */
    @Override
    public boolean equals(Object test) {
        boolean result = false;
        if (test instanceof CvListenerInfo) {
            CvListenerInfo testInfo = (CvListenerInfo) test;
            String testPropertyName = testInfo.getPropertyName();
            PropertyChangeListener testListener = testInfo.getListener();
            UserContext testContext = testInfo.getUserContext();

            String myPropertyName = getPropertyName();
            PropertyChangeListener myListener = getListener();
            UserContext myContext = getUserContext();

            // Verify that the property name matches. *Very* picky here -- we
            // will only return that the CvListenerInfo objects are equal if
            // the property name matches, and both objects are either
            // null or are equal. Null property names are allowed.
            if ((myPropertyName == null && testPropertyName == null) || 
            		(myPropertyName != null && myPropertyName.equals(
                        testPropertyName))) 
            {
                // Verify that the listener object matches.
                if ((myListener == null && testListener == null) || 
                		(myListener != null && myListener.equals(testListener))) 
                {
                    // Verify that the user context matches.
                    if ((myContext == null && testContext == null) || 
                    (myContext != null && myContext.equals(testContext))) 
                    {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    public PropertyChangeListener getListener() {
        return mListener;
    }

    public String getPropertyName() {
        return mPropName;
    }

    public UserContext getUserContext() {
        return mUserContext;
    }

    @Override
    public int hashCode() {
        // The hash comes from the toString text of the same three fields. It stays consistent with
        // equals only while equal listeners and equal contexts also print the same text.
        String strThis = this.toString();
        return strThis.hashCode();
    }

	/**
	 * Compares the property name of the associated listener with the name of
	 * the specified property change event.
	 * 
	 * @param event The property change event to compare the name with.
	 * @return <code>true</code> if the listener is registered for the specified
	 *         property and <code>false</code> if the property names don't match.
	 */
	public boolean isApplicable(final PropertyChangeEvent event) {
		final String METHOD_NAME = "isApplicable";
		boolean result = false;
		//===
		if (event == null) {
			// A null event yields false instead of an exception.
			logInfo(TRACE_MASKD, METHOD_NAME, null, "The specified property change event is null, just return false.");
			return result;
		}
		final String registeredPropertyName = getPropertyName();
		// A null registered name matches every event, including one whose own property name is
		// null.
		if (registeredPropertyName == null) { // listener will receive all properties
			result = true;
		} else if (registeredPropertyName.equals(event.getPropertyName())) {
			result = true;
		}
		if (result == true) {
	    	logInfo(TRACE_MASKT, METHOD_NAME, null, "returns true for RegisteredPropertyName = " + registeredPropertyName + " event Property Name = " + event.getPropertyName());
		}
		
		return result;
	}

    
	@Override
	public String toString() {
	        // getClass() makes a subclass print its own name. The output looks like
	        // "...CvListenerInfo[propertyName=x, listener=..., userContext=...]", and null fields
	        // print as "null".
	        StringBuffer sb = new StringBuffer(this.getClass().getName());
	        sb.append("[propertyName=").append(getPropertyName());
	        sb.append(", listener=").append(getListener());
	        sb.append(", userContext=").append(getUserContext());
	        sb.append("]");
	        return sb.toString();
	}

	/**
	 * Logs the information for the specified method and text.
	 * 	 
	 * @param mask      The mask (Area or class) for which the entry exit trace is to be
	 * 					acquired.
	 * @param methodName The name of the method for which the entry exit trace message is to be logged.
	 * @param traceId    The trace ID to be used or null if there won't be one.
	 * @param message	The additional information to be logged.
	 */
	private void logInfo(String mask, String methodName, String traceId, String message) {
		//=== Just put the message text together.
		String msg = this.getClass().getName() + "." + methodName + "() " + message;
		//=== Log it as information with the standard logger.
		HMCLogger.info(mask, msg);
	}
	

}
