/*
 * Runs a subclass's performCommand through invokeViaTasklet and turns the outcome into a return
 * code of 0 or a rethrown exception. The public fields taskletOutput and taskletRC hold the result
 * of the last invocation. The performCommand here is empty, so a plain instance returns 0.
 */
package com.ibm.hsc.command;

import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.Trace;

import java.io.Serializable;
import java.util.Vector;

public class HMCCommandsTask extends CommandImpl  implements Serializable {
    
    public Vector taskletOutput;
    public int taskletRC;

    private final static String TRACE_MASKD = "JCMDTSKD";
    private final static String TRACE_MASKF = "JCMDTSKF";
    private final static String TRACE_MASKT = "JCMDTSKT";
    
    public static final String HSC_COMMON_BUNDLE = "HSCCommonBundle"; 

    public void performCommand() throws Exception {
    }

    public int invokeViaTasklet() throws PIHscClientException, HSCException
    {
        String methodName = "invokeViaTasklet";
        logInfo(TRACE_MASKT, null, methodName, "->");
        taskletOutput = new Vector();
        taskletRC = 0; 

        if (Trace.LEVEL >= 2)
        	Trace.trace(TRACE_MASKF, "invokeViaTasklet called from " + getClass().getName());

        try {
        	this.performCommand();
        } 
        catch (Throwable t) {
            // Any Throwable, including Errors, replaces the output with a vector holding only that
            // Throwable, and the rc is set to -1.
            taskletOutput = new Vector();
            taskletOutput.addElement(t);
            taskletRC = -1;
        }
        logInfo(TRACE_MASKT, null, methodName, "<- (rc=" + taskletRC + ")");
        if (taskletRC == -1) {
            Throwable t = (Throwable) taskletOutput.firstElement();
            if (Trace.LEVEL >= 2) {
            	Trace.trace(TRACE_MASKF, "Exception detected on tasklet side");
                Trace.trace(TRACE_MASKF, t);
            }
            // A PIHscClientException is rebuilt from its id, bundle, message id and args with null
            // as the last argument. Any other Throwable becomes an HSCException that carries only
            // the message text.
            if (t instanceof PIHscClientException) {
                throw new PIHscClientException(((PIHscClientException) t).getHscExId(),
                        ((PIHscClientException) t).getBundleName(), ((PIHscClientException) t).getMsgId(),
                        ((PIHscClientException) t).getArgs(), null);
            } else {
                throw new HSCException(t.getMessage());
            }                
        }

        return taskletRC;
    }

}
