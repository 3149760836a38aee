/*
 * Collects the result of one RMC class-action call: the RMC and command return codes, standard
 * output, standard error and XML text. The public constructor walks every response and every
 * structured-data package in it. The protected constructor sets the values it is given and leaves
 * the XML empty. The getters only read the fields.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;

public class PspInfoReturnData
{
    protected  String mCmdString;
    protected  int mRmcReturnCode;
    protected  int mCmdReturnCode;
    protected  String mAixStdOut;
    protected  String mAixStdErr;
    protected  StringBuffer mXmlData;

    /**
     * A null response array leaves both codes at 0 and all text empty, without throwing.
     */
    public PspInfoReturnData(String cmd, McClassActionRsp[] clsActResp)
        throws Exception
    {
        mCmdString = cmd;
        mCmdReturnCode = 0;
        mRmcReturnCode = 0;
        mAixStdErr = "";
        mAixStdOut = "";
        mXmlData   = new StringBuffer("");
        
        if (null != clsActResp) {
        for ( int i = 0; i < clsActResp.length; i++){
        	
            CtStructuredData[] cmdResp = clsActResp[i].getData();
            
            System.out.println("RMC_VIOSMGR: process response package #"+i);
            
            // A response without data is logged and skipped, so the remaining responses are still
            // read.
            if (cmdResp == null) {
            	System.out.println("RMC_VIOSMGR: ERROR: Invalid response package!");
            	continue;
            }
            
            // Across packages the two codes keep the last package's values, while stdout, stderr
            // and XML are appended in order. Example: two packages with stdout "a" and "b" give
            // "ab" and the codes of the second.
            for ( int p = 0; p < cmdResp.length; p++){
                CtStructuredData outParams = cmdResp[p];
                
                if (outParams == null) {
                	System.out.println("RMC_VIOSMGR: outParams is null");
                	continue;
                }
      
                int elemCnt = outParams.getElementCount();
                
                System.out.println("RMC_VIOSMGR: Pkg #"+p+" should have >= 4 values. Actual count="+elemCnt);
                
                // Each value is read where the package holds its index: codes, stdout, stderr, then XML.
                if ( elemCnt > 0 ) {
                	// Elements 0 and 1 must be CtInt32 and elements 2 to 4 CtString; any other
                	// type throws ClassCastException out of the constructor.
                	int val = ((CtInt32)outParams.getData(0)).getData();
                    mRmcReturnCode = val;
                }
                
                if ( elemCnt > 1 ) {
                	int val = ((CtInt32)outParams.getData(1)).getData();
                    mCmdReturnCode = val;
                }
                
                if (elemCnt > 2) {
                    mAixStdOut = mAixStdOut +
                            ((CtString)outParams.getData(2)).getData();
                }
                
                if (elemCnt > 3) {
                    mAixStdErr = mAixStdErr +
                            ((CtString)outParams.getData(3)).getData();
                }
                
                if (elemCnt > 4) {
                    mXmlData.append(((CtString)outParams.getData(4)).getData());
                }
            }
        }
        }
        
        System.out.println("RMC_VIOSMGR: aixStdOut="+mAixStdOut);
        System.out.println("RMC_VIOSMGR: aixStdErr="+mAixStdErr);
        System.out.println("RMC_VIOSMGR: xmlData="+mXmlData);
    }
 
    protected PspInfoReturnData(String cmd, String stdOut, 
                                String stdErr, int rmcRc, int cmdRc)
    {
        mCmdString = cmd;
        mRmcReturnCode = rmcRc;
        mCmdReturnCode = cmdRc;
        
        mAixStdOut = stdOut;
        mAixStdErr = stdErr;
        
        // This path never fills the XML, so getPSPXmlData returns an empty string.
        mXmlData = new StringBuffer("");
    }
    
    public  String getPSPXmlData()
    {
        return mXmlData.toString();
    }
    
    public  String getCmdString()
    {
        return mCmdString;
    }
    
    public  int getRmcReturnCode()
    {
        return mRmcReturnCode;
    }
    
    public  int getCmdReturnCode()
    {
        return mCmdReturnCode;
    }
    
    public  String getAixStandardOut()
    {
        return mAixStdOut;
    }
    
    public  String getAixStandardErr()
    {
        return mAixStdErr;
    }
    
    public String toString()
    {
        StringBuffer rtn = new StringBuffer("");
        rtn.append("Cmd: "+mCmdString+"\n");
        rtn.append("Rc="+mRmcReturnCode+"\n");
        rtn.append("CmdRc="+mCmdReturnCode+"\n");
        rtn.append("Stdout="+mAixStdOut+"\n");
        rtn.append("Stderr="+mAixStdErr+"\n");
        rtn.append("XmlData="+mXmlData+"\n");
        return rtn.toString();
    }
}
