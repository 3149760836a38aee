package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Title: FSPCecInterfaceImplLimits
 * Description: Interface implementation limits command helper.
 *              This will do the following: issue the cmd and keep data.
 */
public class FspCecInterfaceImplLimits
{
  /**
   * The response fields stay null until getInterfaceImplLimitsCmd has run; the two packet-size
   * getters do not depend on it.
   */
  private FSPCmdMgr mCmdMgr;
      // Command return field names.
      private static final String GET_INTERFACE_IMPLEMENTATION_LIMITS = "GET_INTERFACE_IMPLEMENTATION_LIMITS";
      private static final String MAX_COMMAND_SIZE      = "MAX_COMMAND_SIZE";
      private static final String BROADCAST_EVENT_SIZE = "BROADCAST_EVENT_SIZE";
      private static final String MAX_FSP_COMMANDS = "MAX_FSP_COMMANDS";
      private static final String SUP_HMC_NUM = "SUP_HMC_NUM";
      private static final String LOCK_NUM = "LOCK_NUM";
      private static final String PERSIS_LOCK_NUM  = "PERSIS_LOCK_NUM";
  
      private UnsignedInt32 mMaxCommandSize;
      private UnsignedInt16 mBroadcastEventSize;
      private UnsignedInt16 mMaxFSPCommands;
      private UnsignedInt16 mMaxLockNum;
      private UnsignedInt16 mMaxPersistLockNum;
      private UnsignedInt8  mNumOfHmcSup;

  /**
   * toString
   * 
   * @return the command size, broadcast event size and FSP command limits
   */
  @Override
  public String toString() 
  {
	// Shows only the three size fields; an unloaded field shows its label with no value, as in
	// "maxCommandSize=; ...". This prints the reported command size, which can differ from
	// getMaxCommandSize.
	String maxCommandSizeStr = "maxCommandSize=";
	String broadcastEventSizeStr = "broadcastEventSize=";
	String maxFSPCommandsStr = "maxFSPCommands=";

	if(mMaxCommandSize!=null)
		maxCommandSizeStr+=mMaxCommandSize.toString();
	if(mBroadcastEventSize!=null)
		broadcastEventSizeStr+=mBroadcastEventSize.toString();
	if(mMaxFSPCommands!=null)
		maxFSPCommandsStr+=mMaxFSPCommands.toString();

	return maxCommandSizeStr+"; "+broadcastEventSizeStr+"; "+maxFSPCommandsStr;
  } // end toString
	
  /**
   * FspCecInterfaceImplLimits
   * 
   * @param theCmdMgr - FSPCMdMrg
   * @return none
   * @exception none
   */
  public FspCecInterfaceImplLimits(FSPCmdMgr theCmdMgr)
  {
	mCmdMgr = theCmdMgr;
  }

  /**
   * getInterfaceImplLimitsCmd
   * 
   * @param none
   * @return none
   * @exception PIHscServerException
   * @exception PIHscCmdMgrException
   */	
  public void getInterfaceImplLimitsCmd() throws PIHscServerException, PIHscCmdMgrException
  {
	Hashtable response = null;

	// Sent with no arguments; each call replaces all six fields, and keys absent from the reply
	// leave null.
	response = mCmdMgr.doFSPCommand( GET_INTERFACE_IMPLEMENTATION_LIMITS, null,0);

	mMaxCommandSize = (UnsignedInt32)response.get(MAX_COMMAND_SIZE);
	mBroadcastEventSize = (UnsignedInt16)response.get(BROADCAST_EVENT_SIZE);
	mMaxFSPCommands = (UnsignedInt16)response.get(MAX_FSP_COMMANDS);
	mMaxLockNum = (UnsignedInt16)response.get(LOCK_NUM);
	mMaxPersistLockNum = (UnsignedInt16)response.get(PERSIS_LOCK_NUM);
	mNumOfHmcSup = (UnsignedInt8)response.get(SUP_HMC_NUM);
  } // end getInterfaceImplLimitsCmd

  // Fixed packet sizes are used instead of the max command size reported by the command
  private static final UnsignedInt32 MAX_PACKET_SIZE = new UnsignedInt32( 65535 );
  private static final UnsignedInt32 MAX_DUMP_PACKET_SIZE = new UnsignedInt32( 131072-1 );

  /**
   * getDumpMaxCommandSize
   * @param none
   * @return UnsignedInt32
   */	
  public UnsignedInt32 getDumpMaxCommandSize()
  {
    return MAX_DUMP_PACKET_SIZE;
  }


  /**
   * Always the fixed 65535, whatever MAX_COMMAND_SIZE the command reported.
   */
  public UnsignedInt32 getMaxCommandSize()
  {
    return MAX_PACKET_SIZE;
  }

  /**
   * The remaining getters return the last loaded value, or null before the first load.
   */
  public UnsignedInt16 getBroadcastEventSize()
  {
	return(mBroadcastEventSize);
  }

  public UnsignedInt16 getMaxFSPCommands()
  {
	return(mMaxFSPCommands);
  }
  
  public UnsignedInt8 getNumOfHmcSupported()
  {
    return(mNumOfHmcSup);
  }
  
  public UnsignedInt16 getMaxLockNum()
  {
    return(mMaxLockNum);
  }
  
  public UnsignedInt16 getMaxPersistLockNum()
  {
    return(mMaxPersistLockNum);
  }  

} // end FspCecInterfaceImplLimits
