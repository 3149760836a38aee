/*
 * Runs a server listing command over the inherited remote command channel and turns each output
 * line into a pair of names for a managed server. The pair holds the server's reported name and an
 * internal name built from its type-model and serial number. Any failure surfaces as a
 * PIHscServerException.
 */
package com.ibm.hsc.objmgr.cec.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.RmtCommandHandler;
import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.util.StringTokenizer;
import java.util.Vector;

public class OmCecRmtTargetServerNameRetriver extends RmtCommandHandler
{    
    public OmCecRmtTargetServerNameRetriver(String localUserId, String remoteUserId, String remoteHostId)
    {
        super(localUserId, remoteUserId, remoteHostId);
    }
    
    public OmCecRmtTargetServerNameRetriver(String localUserId, String remoteUserId, String remoteHostId, String privKeyFileName)
    {
        super(localUserId, remoteUserId, remoteHostId, privKeyFileName);
    }    
    
    /**
     * Returns a Vector of String[2] entries, {name, model*serial}, and a null command result
     * yields an empty Vector. A nonzero exit code raises A200, any other exception is wrapped as
     * A200, and a PIHscServerException passes through unchanged.
     */
    public Vector getRmtMcServerNames()
        throws PIHscServerException
    {
        Vector retValue = new Vector();
        String cecName = null, cecIntName = null, model = null, serialNum = null;
        try
        {        	  
            checkAuthKey();
            HMCLogger.log("getRmtMcServerNames() <> passed checkAuthKey.");
            	
	        String cmd = "lssyscfg -r sys -F name,type_model,serial_num";
	        int retCode = this.exec(cmd);
	        HMCLogger.log("getRmtMcServerNames() <> retCode = " + retCode);
	        if(retCode != 0)
	        {
	            throw new PIHscServerException("A200");
	        }
	        String result = this.getReturnResult();
	        
	        HMCLogger.log("getRmtMcServerNames() <> result = " + result);
	        if(result != null)
	        {
	            StringTokenizer tokenizer = new StringTokenizer(result, "\n");            
	            while(tokenizer.hasMoreElements())
	            {
	                String cecInfoStr = tokenizer.nextToken();                
	                StringTokenizer tokenizer2 = new StringTokenizer(cecInfoStr, ",");
	                // Lines with fewer than three comma-separated fields are skipped;
	                // StringTokenizer drops empty fields, so a line such as a,,b counts only two.
	                if(tokenizer2.countTokens() < 3)
	                {
	                    continue;
	                }
	                cecName = tokenizer2.nextToken();
	                model = tokenizer2.nextToken();
	                serialNum = tokenizer2.nextToken();
	                // For example, the line sysA,9117-MMA,10ABCDE gives {sysA, 9117-MMA*10ABCDE};
	                // any fields after the third are ignored.
	                cecIntName = model + "*" + serialNum;
	                String[] cecNames = new String[2];
	                cecNames[0] = cecName;
	                cecNames[1] = cecIntName;
	                HMCLogger.log("getRmtMcServerNames() <> add cec with cecName = " + cecName + ", cecIntName = " + cecIntName);
	                retValue.add(cecNames);
	            }
	        }
        }
        catch(Exception ce) 
        {
            ce.printStackTrace();
            if(ce instanceof PIHscServerException) throw (PIHscServerException)ce;
            throw new PIHscServerException("A200");
        }
        return retValue;
    }
}
