/*
 * Holds the result of a command run through RMC: the RMC return code, the command's return code,
 * and the command's standard output and error, read from a structured reply or supplied directly.
 * Getters and short aliases return these values. Other methods parse standard output lazily:
 * getMspIps fills three parallel vectors on its first call, and getMspConcurrMigInfo builds a
 * table of four known integer keys that the four numeric getters read. Each cache is built once
 * from mAixStdOut, and nothing shown here clears it.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class RmcCmdReturnData {
	
	static final String IP_UP = "up";
    static final String IP_DOWN = "down";
    
	static final String MAX_LPM_VASI = "MAX_LPM_VASI";
	static final String MAX_VASI_LPM_OPS = "MAX_VASI_LPM_OPS";
	static final String CFG_MSP_LPM_OPS = "CFG_MSP_LPM_OPS";
	static final String CONCURRENCY_LVL = "CONCURRENCY_LVL";
    
	protected String mCmdString;
	protected int mRmcReturnCode;
	protected int mCmdReturnCode;
	protected String mAixStdOut;
	protected String mAixStdErr;
	protected Hashtable mMspConcurrMigInfo = null;
	
	private Vector mMspIpVec;
	private Vector mMspIpStatusVec;	
	private Vector mMspMacAddressVec;
	private String[] mspIps;
	
    
    /**
     * Reads reply slots 0 to 3 in order: two CtInt32 codes, then stdout and stderr as CtString. If
     * outParams is null, both codes stay 0 and both outputs stay null, so the parsing methods find
     * nothing.
     */
    RmcCmdReturnData(String cmd, CtStructuredData outParams) throws Exception
    {
        mCmdString = cmd;
        mMspIpVec = null;
        if(null != outParams)
        {
        	mRmcReturnCode = ((CtInt32)(outParams.getData(0))).getData();
	    	mCmdReturnCode = ((CtInt32)(outParams.getData(1))).getData();
	    	mAixStdOut = new String(((CtString) outParams.getData(2)).getData());
	    	mAixStdErr = new String(((CtString) outParams.getData(3)).getData());
        }
    }

    
    /**
     * Builds a result when no reply arrived: the command code is 0 and stdout is empty, so every
     * parsed list or table comes back empty. mCmdString is left null.
     */
    RmcCmdReturnData(int rmcRc, String stdErr) {
    	mRmcReturnCode = new Integer(rmcRc);
    	mCmdReturnCode = new Integer(0);
    	mAixStdOut = "";
    	mAixStdErr = stdErr;
    }
    
    /**
     * Same as the two-argument constructor, but also records the command text so getErrorString
     * and toString can show it.
     */
    RmcCmdReturnData(int rmcRc, String stdErr, String cmd) {
    	mCmdString = cmd;
    	mRmcReturnCode = new Integer(rmcRc);
    	mCmdReturnCode = new Integer(0);
    	mAixStdOut = "";
    	mAixStdErr = stdErr;
    }    

    
    public String getCmdString() {
        return mCmdString;
    }
	public int getRmcReturnCode() {
		return mRmcReturnCode;
	}
	public int getCmdReturnCode() {
		return mCmdReturnCode;
	}
	public String getAixStandardOut() {
		return mAixStdOut;
	}
	public String getAixStandardErr() {
		return mAixStdErr;
	}    
	// shorthand/alias methods
	public String getStdOut() {
		return getAixStandardOut();
	}
	public String getStdErr() {
		return getAixStandardErr();
	}
	public int getRmcRc() {
		return getRmcReturnCode();
	}
	public int getCmdRc() {
		return getCmdReturnCode();
	}
	
	/**
	 * Returns the MAX_LPM_VASI value from the parsed table, or -1 when stdout had no such key or
	 * its value was not an integer.
	 */
	public int getMaxLpmVasiNum() {
		int retValue = -1;
		Hashtable mspConcurrMigInfo = getMspConcurrMigInfo();
		Integer max_lpm_vasi = (Integer)mspConcurrMigInfo.get(MAX_LPM_VASI);
		retValue = (max_lpm_vasi==null)?-1: max_lpm_vasi.intValue();
		return retValue;
	}
	
	/**
	 * Works like getMaxLpmVasiNum but reads MAX_VASI_LPM_OPS, with -1 when it is absent.
	 */
	public int getNumActiveMigSupported() {
		int retValue = -1;
		Hashtable mspConcurrMigInfo = getMspConcurrMigInfo();
		Integer max_vasi_lpm_ops = (Integer)mspConcurrMigInfo.get(MAX_VASI_LPM_OPS);
		retValue = (max_vasi_lpm_ops==null)?-1: max_vasi_lpm_ops.intValue();
		return retValue;		
	}
	
	
	/**
	 * Reads CFG_MSP_LPM_OPS, with -1 when it is absent.
	 */
	public int getNumActiveMigConfigured() {
		int retValue = -1;
		Hashtable mspConcurrMigInfo = getMspConcurrMigInfo();
		Integer cfg_msp_lpm_ops = (Integer)mspConcurrMigInfo.get(CFG_MSP_LPM_OPS);
		retValue = (cfg_msp_lpm_ops==null)?-1: cfg_msp_lpm_ops.intValue();
		return retValue;				
	}

	
	/**
	 * Reads CONCURRENCY_LVL, with -1 when it is absent.
	 */
	public int getConcurrMigPerfSetting() {
		int retValue = -1;
		Hashtable mspConcurrMigInfo = getMspConcurrMigInfo();
		Integer concurrency_lvl = (Integer)mspConcurrMigInfo.get(CONCURRENCY_LVL);
		retValue = (concurrency_lvl==null)? -1: concurrency_lvl.intValue();
		return retValue;
	}

	
	public String[] getMspIps5H1() {
		String[] results=null;
		if(null!=mAixStdOut && mAixStdOut.length() > 0 ) {
			String[] data = mAixStdOut.split("=");//only worry about the second one
			String[] ips = data[1].trim().split(",");
			results = ips;
		}
		return results;		
	}
    
	/**
	 * this method returns a list of vector that contain col1=ip, col2=status
	 * @return Vector of IP in an IP string format
	 * and we don't trim anything
	 */
	public Vector getMspIps() {
		if (null == mMspIpVec) {
			mMspIpVec = new Vector();
			mMspIpStatusVec = new Vector();
			mMspMacAddressVec = new Vector();
			if (null != mAixStdOut && mAixStdOut.length() > 0) {
				// Turns newlines into commas so that line breaks and field separators both become
				// one flat token list.
				String tmp = mAixStdOut.replace('\n', ',');
				String[] data = tmp.split(","); 
				//traverse to find anything with IP_UP or IP_DOWN, then ip address is backwards two positions, status at 0,  and MacAddr at +1
				for (int i=0; i<data.length; i++) {
					System.out.println("i="+i+"="+data[i]);
					if (data[i].equals(IP_DOWN) || data[i].equals(IP_UP)) {
						mMspIpVec.add(data[i-2]);// ip
						mMspIpStatusVec.add(data[i]); // status
						mMspMacAddressVec.add(data[i+1]); // and mac address is +1
					}
				}
			}
		}
		return mMspIpVec;
	}
	
    /**
     * Calls getMspIps first so the status vector exists and is filled.
     */
    public Vector getMspIpsStatus() {
    	getMspIps();
    	return mMspIpStatusVec;
    }
    
    public Vector getMspMacAddresses() {
    	getMspIps(); //to make sure this loads on first request as well
    	return mMspMacAddressVec;
    }
			
    // built in object methods
    public String getErrorString() {
    	String rtn = "Cmd: " + mCmdString + "\n";
    	rtn += "Rmc return code: " + mRmcReturnCode + "\n";
    	rtn += "Cmd return code: " + mCmdReturnCode + "\n";
    	rtn += "RPA standard out: " + mAixStdOut + "\n";
    	rtn += "RPA standard err: " + mAixStdErr + "\n";
    	
        return rtn;
    }
    
    public String toString() {
    	String rtn = "";
    	rtn += "Cmd: " + mCmdString + "\n";
    	rtn += " Rc="+mRmcReturnCode + "\n";
    	rtn += " CmdRc="+ mCmdReturnCode + "\n";
    	rtn += " Stdout="+mAixStdOut + "\n";
    	rtn += " Stderr="+mAixStdErr + "\n";
    	return rtn;
    }
    
    /**
     * Collects key=value tokens from stdout, again treating newlines as commas, but keeps only the
     * four known keys. A value that Integer.valueOf rejects prints a stack trace and leaves that
     * key absent.
     */
    protected Hashtable getMspConcurrMigInfo(){
    	if (null == mMspConcurrMigInfo) {
    		mMspConcurrMigInfo = new Hashtable();
    		if (null != mAixStdOut && mAixStdOut.length() > 0) {
    			String tmp = mAixStdOut.replace('\n', ',');
    			String[] data = tmp.split(",");
        
    			// traverse to find key=value pairs for the known concurrency keys
    			for (int i = 0; i < data.length; i++) {
    				// StringTokenizer skips empty tokens, so "=5" yields a single token and is
    				// ignored. Any text after a second '=' is dropped.
    				StringTokenizer tokenizer = new StringTokenizer(data[i],"=");
    				if (tokenizer.countTokens()>1) { //we have at least a key and value pair
    					String key = tokenizer.nextToken();	
    					String value = tokenizer.nextToken();
    				        
    					if(MAX_LPM_VASI.equals(key)
    								|| MAX_VASI_LPM_OPS.equals(key)
    						  		|| CFG_MSP_LPM_OPS.equals(key)
    								|| CONCURRENCY_LVL.equals(key)) {	   			
    						try {
    							mMspConcurrMigInfo.put(key, Integer.valueOf(value));
    						}
    						catch(Exception e) {
    							e.printStackTrace();
    						}
    					}
    				}   
    			}
    		}
    	}
    	System.out.println("getMspConcurrMigInfo() <- mMspConcurrMigInfo = "+mMspConcurrMigInfo);
    	return mMspConcurrMigInfo;
    }

}
