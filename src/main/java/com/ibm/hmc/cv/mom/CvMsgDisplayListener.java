/*
 * Callback contract: start asynchronous work for a display title and message list.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.util.LocalizableText;

import java.util.Vector;

public interface CvMsgDisplayListener {     
             public void startAsyncTasks(LocalizableText displayTitle, Vector messages);      
}
