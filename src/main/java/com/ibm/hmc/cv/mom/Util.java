package com.ibm.hmc.cv.mom;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;

import java.util.Iterator;
import java.util.Map;

/**
 * Bundle name for this package and builders for UnsupportedOperationException messages. Each
 * builder passes an English default message along with the bundle key.
 */
public class Util
{
    public static final String CVMOM_BUNDLE_NAME = "CvMomBundle";
    private static final String sUNSUPPORTED_GET_OPERATION  = "UNSUPPORTED_GET_OPERATION";    
    private static final String sUNSUPPORTED_GET_OPERATIONS = "UNSUPPORTED_GET_OPERATIONS";
    private static final String sUNSUPPORTED_SET_OPERATION  = "UNSUPPORTED_SET_OPERATION";    
    private static final String sUNSUPPORTED_SET_OPERATIONS = "UNSUPPORTED_SET_OPERATIONS";    	

    /**
     * Return an UnsupportedOperationException for an unsupported get operation.
     *
     * @param   propName    The get property name
     * @return  An UnsupportedOperationException for an unsupported get operation
     */
    public static UnsupportedOperationException getUnsupportedGetOperationException(String propName) {
        String   defaultMsg = "Unsupported get operation.";
        // The single property name is the only substitution value for the message.
        String []subStrings = {propName};
 
        String   msg        = HSCResourceBundleUtil.getMessage(Util.CVMOM_BUNDLE_NAME, sUNSUPPORTED_GET_OPERATION, defaultMsg, subStrings);
        return new UnsupportedOperationException(msg);
    }
    
    /**
     * Return an UnsupportedOperationException for an unsupported get operation.
     *
     * @param   propNames       The get property names
     * @return  An UnsupportedOperationException for an unsupported get operation
     */
    public static UnsupportedOperationException getUnsupportedGetOperationException(String [] propNames) {
         String   defaultMsg = "Unsupported get operation.";
         // A null array leaves names empty, so the message gets an empty substitution.
         String   names      = "";
         if(propNames != null) {
             for(int iter = 0; iter < propNames.length; iter++) {
                 // The separator goes only between entries: {"A","B","C"} becomes "A, B, C".
                 if(iter < propNames.length-1)
                     names += propNames[iter]+", ";
                 else
                     names += propNames[iter];
             }
         }
         String []subStrings = {names};
 
         String   msg        = HSCResourceBundleUtil.getMessage(Util.CVMOM_BUNDLE_NAME, sUNSUPPORTED_GET_OPERATIONS, defaultMsg, subStrings);
         return new UnsupportedOperationException(msg);
    }

    /**
     * Return an UnsupportedOperationException for an unsupported set operation.
     *
     * @param   propName        The set property name
     * @return  An UnsupportedOperationException for an unsupported set operation
     */
    public static UnsupportedOperationException getUnsupportedSetOperationException(String propName) {
        String  defaultMsg  = "Unsupported set operation.";
        String []subStrings = {propName};
 
        String   msg        = HSCResourceBundleUtil.getMessage(Util.CVMOM_BUNDLE_NAME, sUNSUPPORTED_SET_OPERATION, defaultMsg, subStrings);
        return new UnsupportedOperationException(msg);
    }
    
    /**
     * Return an UnsupportedOperationException for an unsupported set operation.
     *
     * @param   propMap     The map of name/value properties that cannot be set
     * @return  An UnsupportedOperationException for an unsupported set operation
     */
    public static UnsupportedOperationException getUnsupportedSetOperationException(Map propMap) {
        // Uses the plural default message because a map may name several properties.
        String defaultMsg = "Unsupported set operations.";
        String names      = "";
        // Names follow the map's key order, and keys must be Strings or the cast throws
        // ClassCastException. A null or empty map yields "".
        if(propMap != null) {
            for(Iterator iter = propMap.keySet().iterator(); iter.hasNext();) {
                names += (String)iter.next();
                // The separator is added only if another key follows, so there is no trailing ",
                // ".
                if(iter.hasNext())
                    names += ", ";
            }
        }
        String   []subStrings = {names};
        String   msg          = HSCResourceBundleUtil.getMessage(Util.CVMOM_BUNDLE_NAME, sUNSUPPORTED_SET_OPERATIONS, defaultMsg, subStrings);
        return new UnsupportedOperationException(msg);
    }
    
 
}
