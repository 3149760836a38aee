/*
 * Sends platform password commands through an FSPCmdMgr and records each outcome in _cmdRetCode,
 * which callers read with getRetCode after the call and before the next one on the same object.
 * platformPassword and updatePlatformCredentials build length-prefixed payloads and send a
 * hardware-server command, to the first vport in the connection table when the target is an FSP
 * and without a vport otherwise, then map the reply's minor opcode to 0, 1 or 0x26. setPasswords
 * sends hex-encoded strings with doPasswordCommand, and resyncPassword returns its status directly
 * instead of storing it.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.HardwareServerMessage;
import com.ibm.hsc.fsp.FSPCMCustomHWSMessage;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Enumeration;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Contains methods for the system password commands
 */

public class FspAuthInfo
{
  // Stores the commands return status information for the callers
	
  private UnsignedInt16		_cmdRetCode = null;
  private UnsignedInt8		_passwordStatusFlags = null;

  private static final String PLATFORM_PASSWORD = "PLATFORM_PASSWORD";
  private static final String SET_PASSWORDS = "SET_PASSWORDS";

  private void debug(String str)
  {
	HMCLogger.log("| FspAuthInfo." + str);
  }
  
  /**
   * Walks the connection table in its enumeration order and sends a resync, minor 0x82 for an FSP
   * and 0x85 otherwise, to the first vport whose command server state is 0; returns 0 once sent
   * and 3 when the table is null or no entry has state 0. The reply is not read, and an exception
   * from the send reaches the caller.
   */
  int resyncPassword(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException
  {
    // sends to the first connection found in a connected state
    Hashtable connInfo = cmdMgr.getAllConnInfo();
    if (connInfo == null) {
    	HMCLogger.log("connInfo is null");
    	return 3;
    }
    HMCLogger.log("connInfo.size() " + connInfo.size());
    Enumeration enumeration = connInfo.keys();
    int minor = 0x85;
    
    if (cmdMgr.isFsp()) {
    	minor = 0x82;
    }
    
    while(enumeration.hasMoreElements())
    {
      Integer vport = (Integer)enumeration.nextElement();
  	  
      FspQueryData queryData = (FspQueryData)connInfo.get(vport);
      UnsignedInt16 state = queryData.getCmdServerConnState();
      HMCLogger.log(" conn state for " + queryData.getIpAddress() + " is " + state);
      if(state.intValue() == 0)
      {
  	    cmdMgr.doHardwareServerCmd("RESYNC_PASWORD",new FSPCMCustomHWSMessage(0x50,minor),null,0,vport);
        return 0;
      }
    }
    HMCLogger.log("could not find connected ip, the password is not resynced");
    return 3;
  }
  
  /**
   * Send a set password hardware server command to the FSP.  
   * 
   * @param cmdMgr	The command manager
   * @param password 	The new password
   * 
   * Updates the _cmdRetCode to indicate if the command succeeded
   */
  public void platformPassword(FSPCmdMgr cmdMgr,String password) throws PIHscCmdMgrException
  {
    debug("Entering platformPassword()");

    // Cleared first so a caught Throwable or the no-connection return leaves null rather than the
    // previous command's status.
    _cmdRetCode = null;
    
    final int timeoutVal = 30000; 			// 30 second timeout
    HardwareServerMessage cmdResponse = null;  // Hold raw response
    
    try 
    {
      debug("Building platformPassword cmd...");
      
	  // A null password throws inside the try, is printed by the Throwable branch and leaves the
	  // code null. The payload is a 2-byte length plus the bytes, so "abc" gives 5 bytes.
	  int pwLen = password.getBytes().length;
	  byte payLoadArgs[] = new byte[2 + pwLen];
	  int byteIndex = 0;
	     
      // we pass just the password to this command
      HardwareServerMessage.shortToBytes((short)pwLen,payLoadArgs,byteIndex);
      byteIndex += 2;
      System.arraycopy(password.getBytes(),0,payLoadArgs,byteIndex,pwLen);
      byteIndex += pwLen;
      if (cmdMgr.isFsp()) {
    	  debug("target is a FSP");
	  	  Hashtable allConnInfo = cmdMgr.getAllConnInfo();
	  	  if(allConnInfo == null || allConnInfo.size() == 0) {
		     debug("No any connection available");
		     return;
		  }
		  // Hashtable enumeration order is unspecified, so when several connections exist which
		  // one receives the command is not fixed.
		  Enumeration vports = allConnInfo.keys();
		  if (vports.hasMoreElements()){
	         int vport = ((Integer)vports.nextElement()).intValue();
	         cmdResponse = cmdMgr.doHardwareServerCmd(PLATFORM_PASSWORD, new FSPCMCustomHWSMessage(0x50,0x6c), payLoadArgs,timeoutVal,Integer.valueOf(vport));
		  } else {
		     debug("no valid vport. This case should never happen");
		  }
      } else {
    	  debug("target is a BPA");
    	  // Any other target gets the command with no vport, using minor 0x7f.
    	  cmdResponse = cmdMgr.doHardwareServerCmd(PLATFORM_PASSWORD, new FSPCMCustomHWSMessage(0x50,0x7f), payLoadArgs,timeoutVal);
      }
      
      int minor = cmdResponse.getMinorOpCode();
      HMCLogger.log("platformPassword::minor = " + minor);
      // Minor 0x6d or 0x80 maps to 0, 0x6e or 0x81 to 1, and any other reply to 0x26.
      if (minor == 0x6d || minor == 0x80) {
     	 // command success
     	 _cmdRetCode = new UnsignedInt16(0);
      } else if (minor == 0x6e || minor == 0x81){
     	 _cmdRetCode = new UnsignedInt16(1);
      } else {
     	 _cmdRetCode = new UnsignedInt16(0x26);
      }	 
    } 
    catch (PIHscCmdMgrException cme) 
    {
      cme.printStackTrace();
      // A command manager failure keeps its own status as the code; any other Throwable below
      // leaves it null.
      _cmdRetCode = new UnsignedInt16(cme.getStatus());	      
    } 
    catch (Throwable t) 
    {
      t.printStackTrace();
    }
    
    debug("Exiting platformPassword");
  }


  /**
   * Send a update the platform credentials hardware server command to the FSP.  
   * 
   * @param cmdMgr	The command manager
   * @param userName 	The user name
   * @param password 	The new password
   * 
   * Updates the _cmdRetCode to indicate if the command succeeded
   */
  public void updatePlatformCredentials(FSPCmdMgr cmdMgr, String userName, String password) throws PIHscCmdMgrException
  {
    debug("Entering updatePlatformCredentials()");

    _cmdRetCode = null;
    
    final int timeoutVal = 30000; 			// 30 second timeout
    HardwareServerMessage cmdResponse = null;  // Hold raw response
    
    try 
    {
      debug("Building updatePlatformCredentials cmd...");
	  int pwLen = password.getBytes().length;
	  int unLen = userName.getBytes().length;
	  // Both lengths are taken before the null checks, so a null argument fails here and leaves
	  // the code null. With user "ad" and password "pw1" the 9 bytes are length 2, "ad", length 3,
	  // "pw1"; an empty user name moves the password to offset 0 and leaves two zero bytes at the
	  // end.
	  byte payLoadArgs[] = new byte[4+unLen+pwLen];
	  int byteIndex = 0;
	  
      if(null != userName && userName.length() > 0)
      {
          HardwareServerMessage.shortToBytes((short)unLen,payLoadArgs, byteIndex);
          byteIndex += 2;
          System.arraycopy(userName.getBytes() ,0, payLoadArgs, byteIndex, unLen );
          byteIndex += unLen;
      }
      if(null != password && password.length() > 0)
      {
          HardwareServerMessage.shortToBytes((short)pwLen,payLoadArgs, byteIndex);
          byteIndex += 2;
          System.arraycopy(password.getBytes() ,0, payLoadArgs, byteIndex, pwLen );
          byteIndex += pwLen;
      }
      
      if (cmdMgr.isFsp()) {
    	  debug("target is a FSP");
	  	  Hashtable allConnInfo = cmdMgr.getAllConnInfo();
	  	  if(allConnInfo == null || allConnInfo.size() == 0) {
		     debug("No any connection available");
		     return;
		  }
		  Enumeration vports = allConnInfo.keys();
		  if (vports.hasMoreElements()){
	         int vport = ((Integer)vports.nextElement()).intValue();
	         // The FSP path uses minor 0x91 here; the other path sends the same 0x50/0x7f command
	         // as platformPassword.
	         cmdResponse = cmdMgr.doHardwareServerCmd(PLATFORM_PASSWORD, new FSPCMCustomHWSMessage(0x50,0x91), payLoadArgs,timeoutVal,Integer.valueOf(vport));
		  } else {
		     debug("no valid vport. This case should never happen");
		  }
        } else {
    	  debug("target is a BPA");
    	  cmdResponse = cmdMgr.doHardwareServerCmd(PLATFORM_PASSWORD, new FSPCMCustomHWSMessage(0x50,0x7f), payLoadArgs,timeoutVal);
        }
      
        int minor = cmdResponse.getMinorOpCode();
        HMCLogger.log("from hardware server cmd response, updatePlatformPassword::minor = " + minor);
        
        // Adds 0x92 as success and 0x93 as failure to the platformPassword mapping; any other
        // minor still becomes 0x26.
        if (minor == 0x6d || minor == 0x80 || minor == 0x92 ) {
     	 // command success
     	 _cmdRetCode = new UnsignedInt16(0);
        } else if (minor == 0x6e || minor == 0x81 || minor == 0x93){
     	 _cmdRetCode = new UnsignedInt16(1);
        } else {
     	 _cmdRetCode = new UnsignedInt16(0x26);
        }	 
    } 
    catch (PIHscCmdMgrException cme) 
    {
      cme.printStackTrace();
      _cmdRetCode = new UnsignedInt16(cme.getStatus());	      
    } 
    catch (Throwable t) 
    {
      t.printStackTrace();
    }
    
    debug("Exiting updatePlatformCredentials");
  }

  
  
  
  /**
   * Send a set passwords command.  Note that if
   * the currentPassword is set to $$Not$$Set$$, then the 
   * current password field would be an empty string (i.e., "")
   * Updates the _cmdRetCode to indicate if the command succeeded
   */
  public void setPasswords(FSPCmdMgr cmdMgr, UnsignedInt8 passwordToUpdate, 
   String currentPassword, String newPassword) throws PIHscCmdMgrException
  {
    debug("Entering setPasswords()");
    
    // Default to failed until the command succeeds
    _cmdRetCode = _cmdRetCode = new UnsignedInt16(1);
  
    // Only the exact sentinel is replaced; any other value, including an empty string, is sent as
    // given.
    if("$$Not$$Set$$".equals(currentPassword))
    {
      debug("Resetting currentPassword");
      currentPassword = ""; // the nothing is set yet
    }
    else
    {
      debug("NOT resetting currentPassword to");
    }
    
    // passwordToUpdate goes as the decimal of its byteValue, and each password is converted by
    // FspSimpleCmds.javaToFSPString and then written as a hex string. Built outside the try, so an
    // exception here reaches the caller and leaves the code at 1.
    String[] args = new String[] 
    {
      "" + passwordToUpdate.byteValue(),
      ByteUtilities.toHexString(FspSimpleCmds.javaToFSPString(currentPassword)),
      ByteUtilities.toHexString(FspSimpleCmds.javaToFSPString(newPassword))
    };
    
    try
    {
      debug("Sending SET_PASSWORDS cmd...");
      Hashtable cmdResp = cmdMgr.doPasswordCommand(SET_PASSWORDS, args,0);
      debug("SET_PASSWORDS resp = " + cmdResp);
      
      // Command got sent ok
      _cmdRetCode = new UnsignedInt16(0);
    }
    catch (PIHscCmdMgrException cme)
    {
      cme.printStackTrace();
      debug("SET_PASSWORDS status = " + cme.getStatus());
      _cmdRetCode = new UnsignedInt16(cme.getStatus());	      
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      // Errors other than command manager failures give 1.
      _cmdRetCode = new UnsignedInt16(1);
    }
  
    debug("Exiting setPasswords()");
  }
  
  public UnsignedInt16 getRetCode()
  {
    // Null means no command has run yet or the last one ended without setting a status.
    return _cmdRetCode;
  }
  
  public UnsignedInt8 getPasswordStatusFlags()
  {
    return _passwordStatusFlags;
  }

}
