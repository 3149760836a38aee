/*
 * Wraps single hypervisor commands for virtual I/O slots, physical I/O slot ownership, slot vary
 * on/off, partition I/O pools and shared memory cluster I/O, each sent through the FSPCmdMgr
 * passed in. Each method turns its typed arguments into strings in the order the command expects,
 * calls doPhypCommand, and then either returns nothing or picks fields out of the reply Hashtable.
 * The class keeps no state between calls, and its one instance comes from getInstance.
 * setIoSlotOwnerAndPoolIdCmd retries on one extended error. varyOnOffIoCmd scales its timeout and
 * logs, rather than throws, errors reported in the reply.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.CmdExtendedError;
import com.ibm.hsc.common.util.CmdExtendedErrorList;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspIoSimpleCmds {

    /**
     * Shared instance, built on the first getInstance call and returned on every later one.
     */
    private static FspIoSimpleCmds mInst = null;
    
    // i_phyp_errinfo fields.
    private static final String ERROR_TYPE = "ERROR_TYPE";
    /**
     * Reply keys read by varyOnOffIoCmd for the error code and the extended error list.
     */
    private static final String ERROR_DATA = "ERROR_DATA";

    // Command Timeout values
    public static final int TIMEOUT_MINUTE = 60 * 1000;
    /**
     * One minute expressed two ways: milliseconds for the command manager's wait and seconds for
     * the value sent to the hypervisor.
     */
    public static final int TIMEOUT_MINUTE_SECONDS = 60;

    // Command names and fields.
    private static final String SET_LPAR_PENDING_MAXIMUM_NUMBER_OF_VIRTUAL_SLOTS= "SET_LPAR_PENDING_MAXIMUM_NUMBER_OF_VIRTUAL_SLOTS";
    private static final String SET_LPAR_PENDING_MAXIMUM_NUMBER_OF_VIRTUAL_SLOTS_V2= "SET_LPAR_PENDING_MAXIMUM_NUMBER_OF_VIRTUAL_SLOTS_V2";
    private static final String CLEAR_VIRTUAL_IO_SLOT_CONFIGURATION_STATE= "CLEAR_VIRTUAL_IO_SLOT_CONFIGURATION_STATE";
    private static final String CLEAR_VIRTUAL_IO_SLOT_CONFIGURATION_STATE_V2= "CLEAR_VIRTUAL_IO_SLOT_CONFIGURATION_STATE_V2";
    private static final String GET_VIRTUAL_IO_CAPABILITIES = "GET_VIRTUAL_IO_CAPABILITIES";
    private static final String MAX_VETH_IDS = "MAX_VETH_IDS";
    private static final String GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME = "GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME";
    private static final String DRC_NAME = "DRC_NAME";
    private static final String GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME_V2 = "GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME_V2";
    private static final String SET_IO_SLOT_OWNER_AND_POOL_ID = "SET_IO_SLOT_OWNER_AND_POOL_ID";
    private static final String VARY_ON_OFF_IO_SLOT = "VARY_ON_OFF_IO_SLOT";

    private static final String GET_LPAR_IO_POOL_CONFIGURATION = "GET_LPAR_IO_POOL_CONFIGURATION";
    
    // Fields
    private static final String IO_POOL_LIST = "IO_POOL_LIST";
    private static final String IO_POOL_ID = "IO_POOL_ID";
    
    private static final String LPAR_ID = "LPAR_ID";
    
    // Command Names
    private static final String SET_LPAR_IO_POOL_CONFIGURATION = "SET_LPAR_IO_POOL_CONFIGURATION";
    private static final String SET_SHARED_MEMORY_CLUSTER_IO = "SET_SHARED_MEMORY_CLUSTER_IO";
    

    // Singleton accessor.
    static FspIoSimpleCmds getInstance() {
        if(mInst == null) {
            mInst = new FspIoSimpleCmds();
        }
        return mInst;
    }
    
    // Default Constructor
    private FspIoSimpleCmds() {
        // noop
    }
//-------------------------------------------------------------------------------
//  SET_LPAR_PENDING_MAXIMUM_NUMBER_OF_VIRTUAL_SLOTS 
//-------------------------------------------------------------------------------

    void setLparPendingNumberOfVirtualSlotsCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lp, UnsignedInt16 slots) throws PIHscServerException, PIHscCmdMgrException {
        // Arguments go in the order partition id, then slot count; the slot count is also passed
        // as the last argument.
        cmdMgr.doPhypCommand(SET_LPAR_PENDING_MAXIMUM_NUMBER_OF_VIRTUAL_SLOTS, new String[] {lp.toString(),
                                                                        slots.toString()}, 
                                                                        0, null, null, null, null, slots); // 0 timeout value to use default.                                    
    }

//-------------------------------------------------------------------------------
//  SET_LPAR_PENDING_MAXIMUM_NUMBER_OF_VIRTUAL_SLOTS_V2 
//-------------------------------------------------------------------------------

    void setLparPendingNumberOfVirtualSlotsCmdV2(FSPCmdMgr cmdMgr, UnsignedInt16 lp, UnsignedInt16 oldRangeSlots, UnsignedInt16 newRangeSlots) throws PIHscServerException, PIHscCmdMgrException {
        // The V2 form sends partition id, then the old-range and new-range slot counts, in that
        // order; the old-range count is also passed last.
        cmdMgr.doPhypCommand(SET_LPAR_PENDING_MAXIMUM_NUMBER_OF_VIRTUAL_SLOTS_V2, new String[] {lp.toString(),
                oldRangeSlots.toString(),
                newRangeSlots.toString()}, 
                           
        0, null, null, null, null, oldRangeSlots); // 0 timeout value to use default.                                    
    }

//-------------------------------------------------------------------------------
//  CLEAR_VIRTUAL_IO_SLOT_CONFIGURATION_STATE
//-------------------------------------------------------------------------------

    void clearVirtualIoSlotConfigurationCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lp, UnsignedInt16 slot) throws PIHscServerException, PIHscCmdMgrException {
        
        cmdMgr.doPhypCommand(CLEAR_VIRTUAL_IO_SLOT_CONFIGURATION_STATE, new String[] {lp.toString(),
                                                                  slot.toString()}, 
                                                                  0, null, null, null, null, slot); // 0 timeout value to use default.                                    
    }
    
    
//-------------------------------------------------------------------------------
//  CLEAR_VIRTUAL_IO_SLOT_CONFIGURATION_STATE_V2  
//-------------------------------------------------------------------------------

    void clearVirtualIoSlotConfigurationCmdV2(FSPCmdMgr cmdMgr, UnsignedInt16 lp, UnsignedInt8 slotRange, UnsignedInt16 slot) throws PIHscServerException, PIHscCmdMgrException {
        
        // The V2 form puts the slot range between partition id and slot number; the slot is again
        // passed as the last argument.
        cmdMgr.doPhypCommand(CLEAR_VIRTUAL_IO_SLOT_CONFIGURATION_STATE_V2, new String[] {lp.toString(),
                slotRange.toString(),
                slot.toString()}, 
            0, null, null, null, null, slot); // 0 timeout value to use default.                                    
        
    }
    
        

//-------------------------------------------------------------------------------
//  GET_VIRTUAL_IO_CAPABILITIES
//-------------------------------------------------------------------------------

    UnsignedInt16 getVirtualIoCapabilitiesCmd(FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException {
        // Sends no arguments and returns only the MAX_VETH_IDS field of the reply, which is null
        // when the reply lacks it.
        Hashtable response = cmdMgr.doPhypCommand(GET_VIRTUAL_IO_CAPABILITIES, null);
        return (UnsignedInt16)response.get(MAX_VETH_IDS);
    }

//--------------------------------------------------------------------------------------------
//  GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME
//--------------------------------------------------------------------------------------------

    Hashtable getVirtualIoDrcIndexAndNameCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparID, UnsignedInt16 slot) throws PIHscServerException, PIHscCmdMgrException {
        Hashtable response = null;
        response = cmdMgr.doPhypCommand(GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME, new String[] {lparID.toString(),
                                                                                   slot.toString()}, 
                                                                                   0, null, null, null, null, slot); // 0 timeout value to use default.                                    
        // The DRC name arrives as a String; when present, it is replaced in the returned table by
        // its default-charset bytes plus a trailing NUL, e.g. "U1-V2" becomes 6 bytes. Callers
        // must therefore read DRC_NAME as byte[]. A missing name stays absent, and the other reply
        // fields are returned unchanged.
        String drcName =  (String)response.get(DRC_NAME);
        if (drcName != null) {
        	drcName = drcName + "\0";
        	byte[] drcNameBytes = drcName.getBytes();
        	response.put(DRC_NAME,drcNameBytes);
        }
        return response;
    }

//  --------------------------------------------------------------------------------------------
//  GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME_V2
//  --------------------------------------------------------------------------------------------
    
      Hashtable getVirtualIoDrcIndexAndNameCmdV2(FSPCmdMgr cmdMgr, UnsignedInt16 lparID,
        UnsignedInt8 slotRange, UnsignedInt16 slot) throws PIHscServerException, PIHscCmdMgrException {
        Hashtable response = null;
      
          response = cmdMgr.doPhypCommand(GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME_V2, new String[] {lparID.toString(),
            slotRange.toString(),
            slot.toString()}, 
            0, null, null, null, null, slot); // 0 timeout value to use default.                                    
        
        
        // Same conversion as the first form: a present name becomes NUL-terminated bytes under the
        // same key.
        String drcName =  (String)response.get(DRC_NAME);
        if (drcName != null) {
            drcName = drcName + "\0";
            byte[] drcNameBytes = drcName.getBytes();
            response.put(DRC_NAME,drcNameBytes);
        }
        return response;
    }

    
      
//--------------------------------------------------------------------------------------------
//  SET_IO_SLOT_OWNER_AND_POOL_ID
//--------------------------------------------------------------------------------------------

    void setIoSlotOwnerAndPoolIdCmd(FSPCmdMgr cmdMgr, 
                                    UnsignedInt32 drcIndex, 
                                    UnsignedInt16 lparId, 
                                    UnsignedInt16 poolId,
                                    UnsignedInt8 priorityFlag) throws PIHscServerException, PIHscCmdMgrException {
        
        // Retry state: loop keeps the do-while running, loopCount counts failures seen, and
        // lastExcep is what an interrupted wait rethrows.
        boolean loop = true;
    	int loopCount = 0;
    	int maxLoopCount = 2;
    	PIHscCmdMgrException lastExcep = null;
    	
        do {
        	try {
        		// Retried after 5 seconds while the command fails with extended error 0x40000147.
        		cmdMgr.doPhypCommand(SET_IO_SLOT_OWNER_AND_POOL_ID, new String[] {drcIndex.toString(), 
        				lparId.toString(), 
        				poolId.toString(),
        				priorityFlag.toString()}, drcIndex); 

        		loop = false;

        	} catch (PIHscCmdMgrException cmdExcep) {
        		lastExcep = cmdExcep;
        		// The post-increment compares the old count, so failures 1 to 3 may be retried and
        		// the 4th is thrown: at most four attempts, with three 5-second waits between
        		// them.
        		if (loopCount++ > maxLoopCount) {
        			throw cmdExcep;
        		} else if (!cmdExcep.isExtendedError()){
        			throw cmdExcep;
        		} else {
                    CmdExtendedErrorList extErrs = cmdExcep.getExtendedError();
        			CmdExtendedError[] extErrArray = extErrs.getErrorArray();
        			// loop is cleared first and set again only if some entry's code equals
        			// 1073742151 (0x40000147). A null or empty entry array, or one holding other
        			// codes only, is rethrown at once.
        			if (extErrArray != null && extErrArray.length > 0) {
        				loop = false;
        				for (int i=0; i<extErrArray.length; i++) {
        					CmdExtendedError err = extErrArray[i];
        					long errCode = err.extractErrorCode();
        					if (errCode == 1073742151L) {
        						loop = true;
        						break;
        					}
        				}
        				if (!loop) {
        					throw cmdExcep;
        				}
        			} else {
        				throw cmdExcep;
        			}
        		}
        	}
        	// loop is still true here only after a retriable failure; a success clears it and
        	// skips the wait.
        	if (loop) {
            	try{
            		// An interrupt ends the retries; the last failure is rethrown with the interrupt status kept.
            		Thread.currentThread().sleep(5000);
            	} 
            	catch (InterruptedException e){
            		Thread.currentThread().interrupt();
            		throw lastExcep;
            	}
        	} 
        } while (loop);                                
    }
    
//  --------------------------------------------------------------------------------------------
//  VARY_ON_OFF_IO_SLOT
//  --------------------------------------------------------------------------------------------

    void varyOnOffIoCmd(FSPCmdMgr cmdMgr, 
                        UnsignedInt16 lparID, 
                        UnsignedInt16 timeout,
                        UnsignedInt32 drcIndex,
                        UnsignedInt8 operation,
                        UnsignedInt8 clearFlag) throws PIHscServerException, PIHscCmdMgrException {
        
        // Convert the timeout from minutes to milliseconds
        int cmdMgrTimeoutValue = timeout.intValue() * TIMEOUT_MINUTE;
        
        // Also need to convert timeout from minutes to seconds, for phyp
        int phypTimeoutValue = timeout.intValue() * TIMEOUT_MINUTE_SECONDS;
        
        // Argument order is partition id, timeout in seconds, DRC index, operation, clear flag;
        // e.g. a 5-minute timeout sends "300" to the hypervisor while the command manager waits
        // 300000 ms.
        String[] args = new String[] {lparID.toString(), 
                Integer.toString(phypTimeoutValue), 
                drcIndex.toString(), 
                operation.toString(), 
                clearFlag.toString()};
        
        Hashtable response = cmdMgr.doPhypCommand(VARY_ON_OFF_IO_SLOT, args, cmdMgrTimeoutValue, null, drcIndex, null, null, null);
        
        // ERROR_TYPE must be present as an Integer. For 33006 the ERROR_DATA list is logged, and
        // any other nonzero code is logged by value. The method returns normally in every case, so
        // these failures reach callers only through the log.
        int status = ((Integer) response.get(ERROR_TYPE)).intValue();
        if(status == 33006) {
            CmdExtendedErrorList errors = (CmdExtendedErrorList) response.get(ERROR_DATA);
            HMCLogger.log("varyOnOffIo() failed, extended errors:\n" + errors);
        }
        else {
            if (status != 0) // it failed in a way that did not return extended data
                HMCLogger.log("varyOnOffIo() failed, error code " + status);
        }
        
    }

//  --------------------------------------------------------------------------------------------
//  GET_LPAR_IO_POOL_CONFIGURATION
//  --------------------------------------------------------------------------------------------

    UnsignedInt16[] getLparIoPoolConfigurationCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId) throws PIHscServerException, PIHscCmdMgrException {
        Hashtable response = null;
        response = cmdMgr.doPhypCommand(GET_LPAR_IO_POOL_CONFIGURATION, new String[] {lparId.toString()});
         
        // IO_POOL_LIST must be present as an array of Hashtables; each entry adds its IO_POOL_ID
        // in list order, and an empty list gives an empty array.
        Object[] ioPoolList = (Object[])response.get(IO_POOL_LIST);
        
        UnsignedInt16[] ioPools = new UnsignedInt16[ioPoolList.length];
        for(int index = 0; index < ioPoolList.length; index++) {        
            Hashtable ht = (Hashtable)ioPoolList[index];
            ioPools[index] = (UnsignedInt16)ht.get(IO_POOL_ID);                  
        }
        return ioPools;
    }

//  --------------------------------------------------------------------------------------------
//  SET_LPAR_IO_POOL_CONFIGURATION
//  --------------------------------------------------------------------------------------------

    void setLparIoPoolConfigurationCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId, UnsignedInt16[] ioPoolIds) throws PIHscServerException, PIHscCmdMgrException {
        // When ioPoolIds is null or empty, the command still goes out, with count 0 and an empty
        // pool string.
        String poolIdStr = "";
        int len = 0;

        // if necessary convert ioPoolIds into a hex-string.
        if(ioPoolIds != null && ioPoolIds.length > 0) {
            // Pool ids are packed into one hex string by ByteUtilities, and the count sent is the
            // number of ids, not the string length.
            poolIdStr = ByteUtilities.toHexString(ioPoolIds);
            len = ioPoolIds.length; 
        }
           
        // Argument order is partition id, then the pool count as a decimal string, then the pool
        // hex string.
        cmdMgr.doPhypCommand(SET_LPAR_IO_POOL_CONFIGURATION, new String[] {lparId.toString(),
                                                         "" + len, poolIdStr});
    }

//  --------------------------------------------------------------------------------------------
//  SET_SHARED_MEMORY_CLUSTER_IO
//  --------------------------------------------------------------------------------------------

    void setSharedMemClusterIoCmd(FSPCmdMgr cmdMgr, 
                        UnsignedInt16 lparId, 
                        UnsignedInt16 virSlotNum,
                        UnsignedInt32 drcIndex, 
                        UnsignedInt16 rioBus, 
                        UnsignedInt16 remoteLparId,
                        UnsignedInt16 remoteVirSlotNum, 
                        UnsignedInt8 priorityFlag) throws PIHscServerException {
                
        // Seven arguments in order: partition id, virtual slot, DRC index, RIO bus, remote
        // partition id, remote virtual slot, priority flag. The DRC index, RIO bus and virtual
        // slot are also passed separately to the call.
        cmdMgr.doPhypCommand(SET_SHARED_MEMORY_CLUSTER_IO, new String[] {lparId.toString(), 
                                                                  virSlotNum.toString(), 
                                                                  drcIndex.toString(), 
                                                                  rioBus.toString(),
                                                                  remoteLparId.toString(), 
                                                                  remoteVirSlotNum.toString(), 
                                                                  priorityFlag.toString()}, 
                                                                  0, null, drcIndex, null, rioBus, virSlotNum); // 0 timeout value to use default.                                    
    }


}
