/*
 * Gathers per-partition VSP data from the paged phyp command GET_ALL_VSP_DATA into one map keyed
 * by each entry's LPAR_ID. getAllLparVspData starts at offset 0 and keeps calling
 * getAllLparVspDataCmd with the offset each page returns until that offset is zero, merging every
 * page into mVspData. Each page entry is a Hashtable turned into an LparVspData, whose FspVspAttr
 * is built from seven one-byte fields.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.HashMap;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Simple helper class for storing VSP data that is returned by 
 * the GET_ALL_VSP_DATA command.
 * 
 */
public class FspAllVspData
{
  /**
   * getSupportedVspFunctions hands back the array given to the constructor, not a copy, so a
   * caller's changes show in every later read.
   */
  static public class LparVspData
  {
    private FspVspAttr  mVspAttr = null;
    private byte[]      mVspFunctions = null;  
    private String      mSrcData = null;
    private UnsignedInt32 mUptime = null;
    private UnsignedInt32 mTpo = null;
    
    public LparVspData(FspVspAttr vspAttr,
                       byte[] vspFunctions,
                       String srcData,
                       UnsignedInt32 uptime,
                       UnsignedInt32 tpo)
    {
      mVspAttr = vspAttr;
      mVspFunctions = vspFunctions;
      mSrcData = srcData;
      mUptime = uptime;
      mTpo = tpo;
    }
    
    public FspVspAttr getVspAttr()
    {
      return mVspAttr;
    }
    
    public byte[] getSupportedVspFunctions()
    {
      return mVspFunctions;
    }
    
    public String getSrcData()
    {
      return mSrcData;
    }
    
    public UnsignedInt32 getUptime()
    {
      return mUptime;
    }
    
    public UnsignedInt32 getTpo()
    {
      return mTpo;
    }
  }
  
  /**
   * Offset 0 both starts the query at the first page and, when returned, marks the last page.
   */
  private static final UnsignedInt32 BEGIN_OFFSET = new UnsignedInt32(0L);
  
  private HashMap mVspData;
  /**
   * Offset returned with this page; set only on objects built by getAllLparVspDataCmd.
   */
  private UnsignedInt32 mOffset;
  
  FspAllVspData() 
  {
    mVspData = new HashMap();
  }
  
  // The constants of the phyp command data keys
  private static final String GET_ALL_VSP_DATA = "GET_ALL_VSP_DATA";
  // Returned hashtable keys
  private static final String LPAR_VSP_LIST = "LPAR_VSP_LIST";
  private static final String OFFSET = "OFFSET"; 
  // LparVspData hashtable keys  
  private static final String LPAR_ID = "LPAR_ID";
  // FspVspAttr keys
  private static final String BOOT_MODE = "BOOT_MODE";
  private static final String IPL_SOURCE = "IPL_SOURCE";
  private static final String AUTO_IPL = "AUTO_IPL";
  private static final String ATT_LED = "ATT_LED";
  private static final String POWER_STATE = "POWER_STATE";
  private static final String KEYLOCK = "KEYLOCK";
  private static final String POWERON_MODE = "POWERON_MODE";
  // Non FspVspAttr keys
  private static final String FUNCTIONS = "FUNCTIONS";
  private static final String SRC_DATA = "SRC_DATA";
  private static final String UPTIME = "UPTIME";
  private static final String TIME_TO_PENDING = "TIME_TO_PENDING";
  
  HashMap getAllLparVspData(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException
  {
    FspAllVspData queryData = getAllLparVspDataCmd(cmdMgr, BEGIN_OFFSET);
    
    if(queryData != null)
    {
      UnsignedInt32 offset = queryData.mOffset;
      // Takes over the first page's map instead of copying into the existing one, so anything left
      // from an earlier call on this object is dropped.
      mVspData = queryData.mVspData;
  
      // keep querying until the returned offset is zero
      while(offset.longValue() != 0)
      {
        queryData = getAllLparVspDataCmd(cmdMgr, offset);
        offset = queryData.mOffset;
        // putAll lets a later page replace an entry with the same LPAR_ID; offsets 0, then 25,
        // then 0 mean two commands and two merged pages.
        mVspData.putAll(queryData.mVspData);
      }    
    }
    return mVspData;
  }
  
  FspAllVspData getAllLparVspDataCmd(FSPCmdMgr cmdMgr, UnsignedInt32 offset) throws PIHscCmdMgrException
  {
    // The offset goes as its decimal string, the only argument.
    Hashtable response = cmdMgr.doPhypCommand(GET_ALL_VSP_DATA, new String[]{offset.toString()});
    FspAllVspData ret = new FspAllVspData();
    ret.mOffset = (UnsignedInt32)response.get(OFFSET);

    Object[] dataList = (Object[])response.get(LPAR_VSP_LIST);
    LparVspData lparVsp = null;
    FspVspAttr vspAttr = null;
    Hashtable vspResp = null;
  
    // A response without LPAR_VSP_LIST gives a page with no entries that still carries its offset.
    if(dataList != null)
    {
      for(int i=0;i<dataList.length;i++) 
      {
        vspResp = (Hashtable)dataList[i];
        vspAttr = new FspVspAttr((UnsignedInt8)vspResp.get(BOOT_MODE),
                                 (UnsignedInt8)vspResp.get(IPL_SOURCE),
                                 (UnsignedInt8)vspResp.get(AUTO_IPL),
                                 (UnsignedInt8)vspResp.get(ATT_LED),
                                 (UnsignedInt8)vspResp.get(POWER_STATE),
                                 (UnsignedInt8)vspResp.get(KEYLOCK),
                                 (UnsignedInt8)vspResp.get(POWERON_MODE)); 
        
        //need to trim off the trailing padding from the source data
        lparVsp = new LparVspData(vspAttr,
                                  (byte[])vspResp.get(FUNCTIONS),
                                  ((String)vspResp.get(SRC_DATA)).trim(),
                                  (UnsignedInt32)vspResp.get(UPTIME),
                                  (UnsignedInt32)vspResp.get(TIME_TO_PENDING));   
      
        // Keys are the raw LPAR_ID objects; two entries with an equal ID in one page leave only
        // the later one.
        ret.mVspData.put(vspResp.get(LPAR_ID),lparVsp);
        HMCLogger.log("getAllLparVspData[" + i + "] = " + vspResp);
      }
    }
    return ret;
  }
}
