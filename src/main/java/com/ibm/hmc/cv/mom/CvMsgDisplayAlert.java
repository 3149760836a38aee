/*
 * Represents the message-display alert as a managed object bound to a provider. It carries no
 * readable data: each name and property getter throws the unsupported-get exception built by Util,
 * and only the caption is served. Both constructors call init, which flags initialization as
 * complete.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Map;

public class CvMsgDisplayAlert extends CvProvidedObject implements CvCommonInterface {
       /**
        * Resolved once when the class loads; the no-arg constructor hands this shared provider to
        * the superclass.
        */
       private static final CvObjectProvider sProvider = CvMsgDisplayAlertProvider.getInstance();
       private static final String TRACE_MASKT = "CVMDISPT";
       private static final String TRACE_MASKF = "CVMDISPF";
       private static final String TRACE_MASKD = "CVMDISPD";
      
       protected CvMsgDisplayAlert() {
             super(sProvider);
             init();
             Trace.trace(TRACE_MASKT, "<> CvMsgDisplayAlert.CvMsgDisplayAlert()");
       }
      
       /**
        * Used by the provider to wrap a given object id. The id is passed through without any
        * check.
        */
       public CvMsgDisplayAlert(CvObjectProvider provider, ObjectId objectId) {
             super(provider, objectId);
             init();
             Trace.trace(TRACE_MASKT, "<> CvMsgDisplayAlert.CvMsgDisplayAlert()");
       }
      
       public String getName() {
             // this really isn't supported
             throw Util.getUnsupportedGetOperationException("UserDefinedName"); //$NON-NLS-1$
       }

       public Object getProperty(String propertyName) {
             // this really isn't supported
             throw Util.getUnsupportedGetOperationException(propertyName);
       }
       
       public Map getProperties(String[] propertyNames) {
             // this really isn't supported
             throw Util.getUnsupportedGetOperationException(propertyNames);
       }
      
       public String getUserDefinedName() {
             // this really isn't supported
             throw Util.getUnsupportedGetOperationException("UserDefinedName"); //$NON-NLS-1$
       }

       /**
        * Uses the same bundle and key pair that CvMsgDisplayAlertProvider.getCaption returns, so
        * the object and its provider show the same caption.
        */
       protected LocalizableText getCaption() {
             return new LocalizableText("CvMomBundle", "MsgDisplayAlertCaption");
       }

       private void init(){	
       	setInitCompleted(true);	
       }
}
