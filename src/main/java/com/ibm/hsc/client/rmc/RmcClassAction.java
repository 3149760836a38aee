package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.PIHscServerException;

public class RmcClassAction {

	protected String mMT;
	protected String mMS;
	protected String mLparID;
	protected int    mDetail = 0;/* if detail is greater than 0 then the
                          loader will check the command and arguments against
                          a dictionary of known commands and report an
                          error if the command (or arguments) is not known
                          #detail_level I C P */
	
	//e.g. C
	protected String m_userLoc = "C";
	
	protected String mStdOut = "";
	protected String mStdErr = "";
	/**
	 * Both codes stay -1 until a response sets them, so getRc and getCmdRc return -1 when no
	 * output was parsed.
	 */
	protected Integer mRc    = new Integer(-1);
	protected Integer mCmdRc = new Integer(-1);
	
	public static final String RMC_RC    = "Rc"; 
	public static final String CMD_RC    = "CmdRc";
	public static final String CMD_STDOUT= "Stdout";
	public static final String CMD_STDERR= "Stderr"; 
	
	public String getStdOut() {
		return mStdOut;
	}
	
	public String getStdErr() {
		return mStdErr;
	}
	
	public int getRc(){
		return mRc.intValue();
	}
	
	public int getCmdRc(){
		return mCmdRc.intValue();
	}
	
	public void setUserLocale(String loc) throws PIHscServerException{
		// Any non-null locale throws error 2973 before the assignment, so only null is ever
		// stored.
		if (loc != null && loc.length()>=0){
			String[] errData = new String[1];
            errData[0] = "locale="+loc;
            throw new PIHscServerException("2973", errData, null); 		  
		}
		
		m_userLoc = loc;
	}

}
