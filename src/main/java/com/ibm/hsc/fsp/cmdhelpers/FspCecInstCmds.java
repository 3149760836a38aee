package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cecdiscover.server.HSCCECDiscoveryMgr;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.HardwareServerMessage;
import com.ibm.hsc.common.util.HscPrintStream;
import com.ibm.hsc.fsp.FSPCMCustomHWSMessage;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;

/**
 *
 * Title: HSC Cec Installer Commands
 * Description: This class contains various commands that are used in configuring, like removing
 *              and replacing IP addresses.
 */

public class FspCecInstCmds
{
  /**
   * The remove type is sent as the single payload byte of DELETE_CEC; removeSysByVport may turn
   * REMOVE_REMOVE into FORCE_REMOVE.
   */
  public static final byte RESET_REMOVE = (byte)0x01;
  public static final byte REMOVE_REMOVE = (byte)0x02;
  public static final byte FORCE_REMOVE = (byte)0x03;

  /**
   * Connection states 0x0000 and 0x0010 allow a plain remove; any other state needs a force
   * remove.
   */
  private boolean cecStateReqsForce(int connState) {
      return (connState != 0x0000) && (connState != 0x0010);
  }

  /**
   * Remove the vport connected CEC. The CEC may not be in power down state.
   * @param    cmdMgr         FSPCmdMrg of the FSP to remove the CEC from.
   * @param    rmTypeByte     Type of remove go through.  This type is defined with the command contants in this class.
   * @param    ipAddress      IP address to compare before removal happens
   * @param    addToRemoveFile   boolean value indicating a need to maintain the corresponding IPs
   *                             that will be deleted
   */
  boolean removeSysCmd( FSPCmdMgr cmdMgr, byte rmTypeByte, String ipAddress, boolean addToRemoveFile ) 
  {
      HMCLogger.log("FspCecInstCmds:removeSysCmd : Entering with ipAddr : "+ ipAddress);
      boolean rtn = true;
      boolean rmOne = false;
      // DELETE_CEC minor opcode: 0x0069 on an FSP, 0x007C otherwise.
      int minor = 0x0069;

      if( !cmdMgr.isFsp() )
          minor = 0x007C;
      
      //  Loop through all the vports
      //
      Hashtable connInfo = cmdMgr.getAllConnInfo();
        
      if( connInfo == null) {
          HMCLogger.log("connInfo is null");
          return false;
      }
      
      HMCLogger.log("connInfo.size() "+connInfo.size());
      Enumeration enumeration = connInfo.keys();
      
      while( enumeration.hasMoreElements() )
      {
          Integer vport = (Integer)enumeration.nextElement();
          FspQueryData queryData = (FspQueryData)connInfo.get(vport);
          String ip1 = queryData.getIpAddress();
          String ip2 = queryData.getAlternativeIp();
            // With a null ipAddress no vport is filtered, so every connection is removed.
            if(ipAddress != null)       //Compare only if argument exists
            {
                String sameIp = queryData.sameIp(ipAddress);//ipAddress may be in long form format 
                HMCLogger.log("FspCecInstCmds:removeSysCmd : IP Address got from FSP Query data : "+ ip1);
                HMCLogger.log("FspCecInstCmds:removeSysCmd : Alterate IP Address got from FSP Query data : "+ ip2);

                // Vports unrelated to ipAddress are skipped and do not affect the result.
                if(sameIp == null)      //Non related fsp IP
                    continue;
                else
                {
                    HMCLogger.log("FspCecInstCmds:removeSysCmd : sameIp "+ sameIp);
                    // Convert to short form before comparing
                    ip1 = queryData.compressToShortFormat(ip1);

                    // A primary address that differs after shortening only skips the vport for
                    // RESET_REMOVE; other types still remove it. A null short form also goes
                    // ahead.
                    if(ip1 != null && !sameIp.equals(ip1)) //short form long form mix up to compare 
                    {
                        if(rmTypeByte == RESET_REMOVE)
                            continue;       //None of the ip matches the needed one, so skip it. 
                    }//end if(short and long mix up)
                }//end else
            }//end if

            if( removeSysByVport(cmdMgr, queryData.getCmdServerConnState().intValue(), rmTypeByte, vport, ip1, minor, ip2, addToRemoveFile) ) {
                 rmOne = true;
            }
            else {
                rtn = false;
            }
        }
        
        // True only if at least one vport was removed and none failed; a table that is empty or
        // fully skipped gives false.
        return rtn && rmOne;
  }

  /**
   * Resolve the passed in host name or IP address to its IP address.
   * @param     ip    host name or IP address to resolve
   * @return          The resolved IP address, or the input if it cannot be resolved.
   */
  
  private String getRealIp(String ip) {

        InetAddress targetIp;
        try{
            targetIp = InetAddress.getByName(ip);
            return targetIp.getHostAddress();
        }
        catch(Throwable t){
            return (ip);
        }

  }

    /**
   * This method removes the vport specified. The CEC may not be in power down state.
   * @param    cmdMgr         FSPCmdMrg of the FSP to remove the CEC from.
   * @param    connState      state of the connection. This is the data returned by Query SP Connection.
   * @param    rmType         Type of remove to go through.  This type is defined with the command contants in this class.
   * @param    vport          Virtual port of CEC Installer
   * @param    ip             IP address
   * @param    minor          Minor opcode value
   * @param    altIp          Alternate IP address
   * @param    addToRemoveFile   boolean value indicating a need to maintain the corresponding IPs
   *                             that will be deleted
   * @return   true           If the removal was successful
   *                          Else false
   */
  public boolean removeSysByVport( FSPCmdMgr cmdMgr, int connState, byte rmType, Integer vport, String ip, int minor, String altIp, boolean addToRemoveFile )
  {
    boolean rtn = false;
    HMCLogger.log("FspCecInstCmds:removeSysByVport : removing vport : "+vport+" ,connState : "+connState);

    // change removeType from remove_remove to force_remove
    // if CEC is in a state that requires force_remove
    //
    if( rmType == REMOVE_REMOVE )
    {
    	// check CEC state
    	if (cecStateReqsForce(connState))
    	{
          rmType = FORCE_REMOVE;
    	}
    }		

    HMCLogger.log("FspCecInstCmds:removeSysByVport : rmType "+rmType);
    //
    // record the ip addresses of the systems that are getting removed
    //
    if(addToRemoveFile  != false)
    {
        if (rmType == REMOVE_REMOVE  ||  rmType == FORCE_REMOVE) {
        	HSCCECDiscoveryMgr.getInstance().removeIp(ip);
        	//
        	// maintain 2nd service processor ip addr as well
        	//
            if (altIp != null)
                HSCCECDiscoveryMgr.getInstance().removeIp(altIp);        
        }
    }
        
        
    byte [] args = new byte[1];
    args[0] = rmType;
    
    try{

        HardwareServerMessage resp = cmdMgr.doHardwareServerCmd("DELETE_CEC",
                                                                new FSPCMCustomHWSMessage(80, minor),
                                                                args, 0, vport);
        if( resp != null )
        {
            int rtnMinor = resp.getMinorOpCode();

	        // Any reply minor opcode other than 0x006B or 0x007E counts as success; a null reply
	        // counts as failure.
	        if( (rtnMinor != 0x006B) && (rtnMinor != 0x007E) )
	        {
	          rtn = true;
	        }
         }
    }
    catch (Throwable cme)
    {
    	cme.printStackTrace();
        // Error 0254 counts as success when the manager is closed or no longer connected to ip;
        // otherwise the result stays false.
        if ((cme instanceof PIHscCmdMgrException) &&
            (((PIHscCmdMgrException)cme).getHscExId().equals("0254")))
            {
                if (cmdMgr.isClosed() || !cmdMgr.isConnIp(ip))
                {
                    return true;
                }

            }
        else
        {  
            rtn = false;
        }
    }

	return rtn;
  }
  
  /**
   * Replace the System IP address for all the vports available.
   * @param    cmd_mgr        FSPCmdMrg of the FSP to replace IP from.
   * @param    oldIpAddress      String containing old the IP Address
   * @param    newIpAddress      String containing the new IP Address
   * @return   true           If the replacement was successful
   *                          Else false
   */
  public boolean replaceSysIP( FSPCmdMgr cmd_mgr, String oldIpAddress, 
                        String newIpAddress )
  {
    debug("call replaceSysIp Method.");
    boolean returnValue = true;
    // SWAP_IP minor opcode; only a reply carrying 0x008D counts as success.
    int minor = 0x008B;

    //  Loop through all the vports
    //
    Hashtable connInfo = cmd_mgr.getAllConnInfo();
        
    // An empty table returns true, since no vport is tried.
    if( connInfo == null)
    {
      debug("connInfo is null");
      return false;
    }
        
    Enumeration enumeration = connInfo.keys();
    // The same payload is sent to every vport.
    byte [] payload = mkAddPayload(newIpAddress);
	
    debug("payload =  "+payload.toString());
        
    while( enumeration.hasMoreElements() )
    {
      Integer vport = (Integer)enumeration.nextElement();
      FspQueryData queryData = (FspQueryData)connInfo.get(vport);
      String ip1 = queryData.getIpAddress();
      UnsignedInt16 state = queryData.getCmdServerConnState();
      debug(" conn state for "+ip1+" is "+state);
      try
      {
    	  HardwareServerMessage resp = cmd_mgr.doHardwareServerCmd("SWAP_IP", 
                                                              new FSPCMCustomHWSMessage( 80, minor ),
                                                              payload, 0, vport );
        debug(" HardwareServerMessage resp = "+resp);
              
        debug(" retrun from HardwareServerMessage = "+resp);
        if( resp != null )
        {
          debug("retrun  resp.getMinorOpcode =  "+resp.getMinorOpCode());
          // A null reply leaves returnValue unchanged, so it does not count as failure.
          if( resp.getMinorOpCode() != 0x008D )
          {
            returnValue = false;
          }
        }
      } 
      catch(Throwable cme)
      {
    	 cme.printStackTrace();  
    	 // On 0254 with the manager closed or not connected to the new address, stop at once and
    	 // skip the remaining vports; any other failure marks false and moves to the next vport.
    	 if( ( cme instanceof PIHscCmdMgrException ) &&
              (((PIHscCmdMgrException)cme).getHscExId().equals("0254") ) )
          {
        	debug(" catch error; 0254");
        	if (cmd_mgr.isClosed() || !cmd_mgr.isConnIp(newIpAddress))
        	{
        		return false;
        	}
          }
          returnValue = false;
       }
    }
    debug("returnValue = "+returnValue);
  	return returnValue;
  }
  
  /**
   * Logs only while HscPrintStream trace is active.
   */
  private void debug(String str) { 
    if ( HscPrintStream.isTraceActive())
    {
      HMCLogger.log(" FspCecInstCmd | "+str); 
    }
  }

  private byte[] mkAddPayload(String ipAddress) {
    debug("mkAddPayload - Entering");
	
    debug("ipAddress="+ipAddress);

    short addrLen = (short)ipAddress.length();
    short plSize = (short)( 3 + addrLen );
    byte[] payLoad = new byte[plSize];
    int byteIndex = 0;

    HardwareServerMessage.shortToBytes( addrLen, payLoad, byteIndex);
    byteIndex += 2;

    System.arraycopy( ipAddress.getBytes(), 0, payLoad, byteIndex, addrLen );
    byteIndex += addrLen;
	
    // Null terminate it
    payLoad[byteIndex] = 0;
	
    debug("payLoad = "+new String(payLoad));
    debug("mkAddPayload - Exiting");
    return( payLoad );
  }
}
