/*
 * Sends console-level hardware-server commands through the ConsoleCmdMgr given at construction,
 * each as a major/minor opcode pair with an optional byte payload and a timeout in milliseconds.
 * tempDisconnAllFspsCmd and addSysCmd let failures reach the caller, while getHmcMode absorbs
 * every failure and falls back to mode 0x01. addSysCmd picks opcodes and payload from its type
 * argument and calls the private builders, which lay fields out as 2-byte length prefixes followed
 * by raw bytes, or as four reversed address octets.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.HardwareServerMessage;
import com.ibm.hsc.fsp.ConsoleCmdMgr;
import com.ibm.hsc.fsp.FSPCMCustomHWSMessage;

import java.util.StringTokenizer;

public class ConsoleCmdHelper
{

    private ConsoleCmdMgr mCmdMgr = null;
    
    public ConsoleCmdHelper(ConsoleCmdMgr cmdMgr)
    {
        mCmdMgr = cmdMgr;
    }

    
    public void tempDisconnAllFspsCmd() throws PIHscCmdMgrException
    {
        mCmdMgr.doHardwareServerCmd("TEMP_DISCONNECT", new FSPCMCustomHWSMessage(0x50,0x70), null, 120000);  // 2 minute timeout
    }    
    
    public long getHmcMode()
    {
        try
        {
            // Only a reply with major 0x10 and minor 0x41 is used; the first four payload bytes
            // are read as an unsigned 32-bit value, and any other reply is logged and falls
            // through to the default.
            HardwareServerMessage rtn = mCmdMgr.doHardwareServerCmd("GET_HMC_MODE", new FSPCMCustomHWSMessage(0x10,0x40), null, 120000);  // 2 minute timeout
            int major = rtn.getMajorOpCode();
            int minor = rtn.getMinorOpCode();
            
            if(major == 0x10 && minor == 0x41)
            {
                byte[] payload = rtn.getPayload();
                return HardwareServerMessage.bytesToUInt32(payload,0);
            }
           
            HMCLogger.log("getHmcMode cmd failed with major: " + major + " minor: " + minor);
        }
        catch(Throwable t)
        {
            // Every Throwable is printed and swallowed, so a failed query and a reply of 0x01 look
            // the same to the caller.
            t.printStackTrace();
        }
        
        // Default mode when the query fails
        return 0x01;
    }

    // Builds a 4 byte payload holding the dotted address octets in reverse order
    private byte[] mkIBPayload(String ip)
    {
        StringTokenizer str = new StringTokenizer(ip,".");
        
        // Needs at least four dot-separated numeric tokens: fewer throws NoSuchElementException, a
        // non-number throws NumberFormatException, and tokens after the fourth are ignored.
        int ip1 = Integer.parseInt(str.nextToken());
        int ip2 = Integer.parseInt(str.nextToken());
        int ip3 = Integer.parseInt(str.nextToken());
        int ip4 = Integer.parseInt(str.nextToken());   

        int[] ip_arr = new int[]{ip4,ip3,ip2,ip1};
        
        byte payload[] = new byte[4];
        for(int i=0;i<4;i++)
        {
            payload[i] = (byte)ip_arr[i];
        }        
        
        return payload;
    }

    
    
    
    public void addSysCmd(String fspAddress, String userName, String authString,int type) throws PIHscCmdMgrException
    {
        byte[] payload = null;
        int minor = 0x76;
        int major = 0x50;

    	// Type 0 uses major 0x50 with minor 0x88 and a user-name payload when a user name is
    	// given, else minor 0x63; type 2 uses major 0x60, minor 0x01 with the address payload; any
    	// other type keeps 0x50/0x76 with a null payload.
    	if(0 == type)
    	{
    		 if(null != userName && userName.length() > 0)
    		 {
    			 minor = 0x88;
    			 payload = mkAddPayloadWithUserName(fspAddress,userName,authString);
            } 
    		 else 
    		 {
                minor = 0x63;
                payload = mkAddPayload(fspAddress,authString);
             }
    	}
    	else if(2 == type)
    	{           
            minor = 0x01;
            major = 0x60;
            payload = mkIBPayload(fspAddress);
       }

    	HMCLogger.log("Major: " + major + "\n Minor: " + minor);
        mCmdMgr.doHardwareServerCmd("ADD_CEC", new FSPCMCustomHWSMessage(major,minor), payload, 0);
    }
 
    private byte[] mkAddPayload(String fspAddress, String pw)
    {
       byte[] addrBytes = fspAddress.getBytes();
       byte[] pwBytes = (pw != null && pw.length() > 0) ? pw.getBytes() : new byte[0];
       
       // 4 bytes for length of address and password + addr + password
       int payLoadLen = 4 + addrBytes.length + pwBytes.length;
       
       // On AIX the buffer gets four extra bytes after the fields, left zero because new arrays
       // are zero-filled.
       if("AIX".equals(System.getProperty("os.name")))
       {
           payLoadLen += 4;
       }
       
       byte[] payLoad = new byte[payLoadLen];
       
       HardwareServerMessage.shortToBytes((short)addrBytes.length,payLoad,0);
       System.arraycopy(addrBytes, 0, payLoad, 2, addrBytes.length);
    
       HardwareServerMessage.shortToBytes((short)pwBytes.length,payLoad,addrBytes.length + 2);
       if(pwBytes.length != 0)
       {
           System.arraycopy(pwBytes, 0, payLoad, addrBytes.length + 4, pwBytes.length);
       }    
        
       return payLoad;
    }

    private byte[] mkAddPayloadWithUserName(String fspAddress, String userName, String pw)
    {
      byte[] addrBytes = fspAddress.getBytes();
      byte[] pwBytes = (pw != null && pw.length() > 0) ? pw.getBytes() : new byte[0];
      byte[] uNameBytes = (userName != null && userName.length() > 0) ? userName.getBytes() : new byte[0];
      
      // 6 bytes for length of address, the user name and password + addr + user name + password
      int payLoadLen = 6 + addrBytes.length + pwBytes.length + uNameBytes.length;
      
      if("AIX".equals(System.getProperty("os.name")))
      {
        payLoadLen += 4;
      }
      
      byte[] payLoad = new byte[payLoadLen];
      
      HardwareServerMessage.shortToBytes((short)addrBytes.length,payLoad,0);
      System.arraycopy(addrBytes, 0, payLoad, 2, addrBytes.length);
   
      // Order is address, user name, password, each after a 2-byte length; with a 7-byte address,
      // user "u1" and password "ab" the lengths sit at 0, 9 and 13 and the data at 2, 11 and 15,
      // 17 bytes in all. A skipped field leaves its length slot zero.
      if(null != userName && userName.length() > 0) 
      {
        HardwareServerMessage.shortToBytes((short)uNameBytes.length,payLoad,addrBytes.length + 2);
        if(uNameBytes.length != 0)
        {
          System.arraycopy(uNameBytes, 0, payLoad, addrBytes.length + 4, uNameBytes.length);
        }  
       }
       if(null != pw && pw.length() > 0)
       {  
           HardwareServerMessage.shortToBytes((short)pwBytes.length,payLoad,addrBytes.length + uNameBytes.length + 4);
           if(pwBytes.length != 0)
           {
               System.arraycopy(pwBytes, 0, payLoad, addrBytes.length + uNameBytes.length + 6, pwBytes.length);
           }    
       }
       return payLoad;
    }

}
