/*
 * Handles CIM instance requests for logical partitions of a managed system: creating, deleting,
 * modifying, enumerating, querying and reading them. Partition names take the form
 * partitionId*cecName. The write paths split or look up that name to reach the system's OmCecMgr,
 * whose FspCmdHelper and save area carry the changes to the hypervisor. createPartition defines
 * the slot first and resets its definition state to 0 when a later step of its guarded block
 * fails, then updates the repository and sends a creation indication. deleteInstanceImpl and
 * setInstanceImpl run under a migration-state check plus an NVRAM and partition lock released in
 * finally; most read paths forward to CimomWrapper2 or the inner provider and wrap failures in
 * HSCCIMException.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.lpar.LparMem;
import com.ibm.hmc.common.lpar.LparProc;
import com.ibm.hmc.common.lpar.LparTypeUtils;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.exceptions.HSCCIMException;
import com.ibm.hsc.cim.provider.pi.lpar.LPARAvailPriorityMethProv;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.exceptions.PISystemException;
import com.ibm.hsc.common.util.CmdExtendedError;
import com.ibm.hsc.common.util.CmdExtendedErrorList;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.dir.impl.LparDataFacade;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspLparVirtualOptiConnect;
import com.ibm.hsc.fsp.cmdhelpers.FspVspAttr;
import com.ibm.hsc.fsp.cmdhelpers.GetVirtualTPMStoreStatus;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecE002ErrorHandler;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.cec.OmMemPoolLparAssignment;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.objmgr.vrm.OmSharedMemPoolMgr;
import com.ibm.hsc.objmgr.vrm.OmSharedMemPoolUtils;
import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;
import com.ibm.hsc.rep.v50.R50MemPool;
import com.ibm.hsc.rep.v50.R50Partition;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

/**
 * Instance provider for logical partitions.
 */
public class PIPartitionInstProv2 extends PIHscIProviderBase2 {

	private static final String CLASS_NAME = "PIPartitionInstProv2";
	private static final String SEPERATOR = "****************************************";

	/**
	 * Returns the CimomWrapper2 enumeration as is; unlike enumInstancesImpl, failures are neither
	 * logged nor wrapped here and reach the caller as PIHscServerException or CIMException.
	 */
	public Vector enumInstancesPathImpl(RClientObjectId rid, boolean deep)
		throws PIHscServerException, CIMException {
		return CimomWrapper2.enumInstances(rid, deep);
	}

	/**
	 * This method creates a partition.
	 *
	 * @param ns The CIM namespace in which to work
	 * @param rid The reference to the new partition
	 * @param ri The instance of the new partition
	 * @return The path to the new partition
	 * @exception PIHscServerException if the partition cannot be created
	 */
	public static RClientObjectId createPartition(String ns, RClientObjectId rid, RClientObject ri)
		throws PIHscServerException {
		String partitionName = "";

		try {
			// The catch covers a null request instance, whose getProperty call throws
			// NullPointerException; it is reported as 2523 naming the Name property.
			partitionName = (String) ri.getProperty( "Name" );
		} catch ( NullPointerException ige ) {
			throw new PIHscServerException( "2523", new String[] { "R50Partition.Name" }, ige );
		}

		// The name is split at the first '*': for "5*SysA" index is 1, partID becomes 5 and
		// cecName "SysA". A name without '*' gives index -1, and substring(0, -1) throws
		// StringIndexOutOfBoundsException before any try block, so it leaves the method unwrapped.
		int index = partitionName.indexOf( '*' );
		int partID = Integer.parseInt( partitionName.substring( 0, index ) );
		String cecName = partitionName.substring( index + 1 );

		OmCecMgr cecMgr = OmCecMgr.getCecMgr( cecName );
		// commitOption is 3 when the CEC reports close-without-replication support and 1
		// otherwise. The same value goes to the save area write, changeCluster and the final
		// reload from the hypervisor, so all three use one mode.
		short commitOption = cecMgr.isCloseWithoutReplicationSupported() ? (short) 3 : (short) 1;

		try {

			if ( Trace.LEVEL >= 1 ) {
				Trace.trace( "aplphscT", "-> createInstance" );
			}

			if ( Trace.LEVEL >= 2 ) {
				Trace.trace( "aplphscF", "rid =" + rid );
			}

			// cecPath is built inside the guarded block but also used after it for the repository
			// update and its CEC-state restore. retPath stays null until updateCimRepoForCreate
			// returns.
			RClientObjectId cecPath = null;
			RClientObjectId retPath = null;

			String userDefinedName = null;
			UnsignedInt8 sharedPoolUtilizationAuthority = null;

			String namespace = ns;

			if ( Trace.LEVEL >= 2 ) {
				Trace.trace( "aplphscF", "cecName = " + cecName );
			}

			FspCmdHelper cmdHelper = cecMgr.getCmdHelper();

			// createdLpar records that the slot definition state was set, so the catch closing
			// this block resets the slot to 0 only when there is something to undo. A failure
			// before the first successful set leaves the slot untouched.
			boolean createdLpar = false;
			try {
				cecPath = new RClientObjectId( namespace, "IBMHSC_ComputerSystem" );
				cecPath.setKey( "CreationClassName", "IBMHSC_ComputerSystem" );
				cecPath.setKey( "Name", cecName );

				// The CEC instance is read from the repository once and reused for the
				// prerequisite check, for its UserDefinedName in the error handler and for its
				// LMBSize when memory must be freed.
				RClientObject cecInst = CimomWrapper2.getInstance( cecPath );

				try {
					userDefinedName = ( String ) ri.getProperty( "UserDefinedName" );
				} catch ( NullPointerException ige ) {
					throw new PIHscServerException( "2523", new String[]{"R50Partition.UserDefinedName"}, ige );
				}

				// do prerequisite check for creating a logical partition
				PIPartitionInstProvUtils2.checkCreatePrereq( cecInst, rid, ri, cecMgr );

				// A missing SharedPoolUtilizationAuthority defaults to 0; the chosen value is
				// pushed to the CEC only after the slot is defined.
				UnsignedInt8 sharedPoolValue = ( UnsignedInt8 ) ri.getProperty( "SharedPoolUtilizationAuthority" );
				UnsignedInt8 authorityValue = new UnsignedInt8( ( short ) 0 );
				if ( sharedPoolValue != null ) {
					authorityValue = sharedPoolValue;
				}

				String retName = null;
				int numPartitions = 0;
				// Get the LPAR definition state
				int defState = ((UnsignedInt8) ri.getProperty( "DefinitionState" )).intValue();

				// The partID parsed from the name is replaced here by the slot returned from
				// checkAndGetUndefLparForCreate. Every later step, including the rebuilt Name
				// property, uses this value.
				partID = PIPartitionInstProvUtils2.checkAndGetUndefLparForCreate( cecPath, rid, ri, cecMgr );

				// The value 4 bit of HbrCapabilities marks the request as an ES partition: a
				// capability of 6 has that bit set, while 3 does not. Only ES partitions get the
				// auto-boot and vTPM checks below.
				UnsignedInt8 capValues = ( UnsignedInt8 ) ri.getProperty( "HbrCapabilities" );
				boolean isEsPartition = false;
				if( null != capValues ) {
					HMCLogger.log( "capability is " + capValues.intValue() );
					if( 0 != ( capValues.shortValue() & 4 ) ) {
						isEsPartition = true;
						
						/*
						 * An ES partition must not be created as auto bootable with PHYP
						 */
	                    UnsignedInt8 autoIPL = (UnsignedInt8) ri.getProperty( "PowerOnWithHypervisor" );
						// Only a value of exactly 1 is refused, with 05AB, and this happens before
						// the slot is defined, so nothing needs undoing.
						if( null != autoIPL && autoIPL.intValue() == 1 ) {
							HMCLogger.log( "LP Creation: ES LPAR cann't be auto bootable with PHYP" );
							throw new PIHscServerException( "05AB", null );
						}
						
						/*
						 * VTPMState cannot be set when creating an ES partition
						 */
						if(cecMgr.isVTPMSupported()) {
							// On a vTPM-capable CEC an ES request with any VTPMState other than 0
							// is refused with AA1D, also before the slot is defined.
							UnsignedInt16 vtpmStateAttribute = (UnsignedInt16)ri.getProperty("VTPMState");
							if(!vtpmStateAttribute.equals(new UnsignedInt16(0))) {
								throw new PIHscServerException("AA1D", null);
							}
						}
					}
				}

				try {
					if(isEsPartition) {
						HMCLogger.log("calling set slot for es lpar");
						// The trailing argument to setLparSlotDefinitionState is 1 for an ES
						// partition and 0 otherwise. createdLpar is set only after the call
						// returns without throwing.
						cecMgr.setLparSlotDefinitionState( new UnsignedInt16( partID ), new UnsignedInt8( ( short ) defState ), 1);	
					}else {
						cecMgr.setLparSlotDefinitionState( new UnsignedInt16( partID ), new UnsignedInt8( ( short ) defState ), 0);
					}

					createdLpar = true;
				} catch (PISystemException cmde) {
					boolean stealMem = false;

					// Only the first extended error is inspected. If it is not the code handed to
					// OmCecE002ErrorHandler, or it carries no error parameters, stealMem stays
					// false and the original exception is rethrown below.
					if(cmde.isExtendedError()) {
						CmdExtendedErrorList extErrs = cmde.getExtendedError();

						CmdExtendedError[] extErrArray = extErrs.getErrorArray();

						if(extErrArray != null && extErrArray.length > 0) {
							CmdExtendedError err = extErrArray[ 0 ];
							long errCode = err.extractErrorCode();

							HMCLogger.log( "errCode = " + errCode +
										   "\nPIHscConstants.PHYP_EXT_ERR_ERROR " +
										   " |0xE002 = " +
										   ( 1073799170L ) );

							if ( errCode == 1073799170L ) {
								String cecUserDefName = ( String ) cecInst.getProperty( "UserDefinedName" );
								final OmCecE002ErrorHandler errHandler = new OmCecE002ErrorHandler( cecUserDefName, cmde );
								HMCLogger.log( "extraMemNeededInLmb = " + errHandler.getExtraMemNeededInLmb() );

								// Mirror memory handling runs when the handler reports both
								// conditions. It does not retry the slot definition itself; that
								// only happens in the error-parameter branch that follows.
								if ( errHandler.isE002Error() && errHandler.needExtraMirrorMem() ) {
									HMCLogger.log("Calling errHandler.handleMirrorMemErrorForLparCreation() for lpar: "+partID);
									errHandler.handleMirrorMemErrorForLparCreation(new UnsignedInt16(partID));
									HMCLogger.log("After calling errHandler.handleMirrorMemErrorForLparCreation()");
								}

								byte[] errParm = err.getErrorParms();
								if( errParm != null && errParm.length > 0 ) {
									UnsignedInt16 lmbSize = null;
									try {
										lmbSize = (UnsignedInt16) cecInst.getProperty( "LMBSize" );
									}
									catch (Throwable t) {
										throw  new PIHscServerException("2523", new String[] {"R50ComputerSystem.LMBSize"}, t);
									}

									// memVal comes from the error parameters and is multiplied by
									// the CEC's LMBSize before being passed, with that size, to
									// getAdditionPhypMemNeeded. For memVal 4 and LMBSize 256 the
									// first argument is 1024. The returned amount is what
									// stealMemForCreateLpar is asked to free for this slot.
									final BigInteger memVal = OmCecE002ErrorHandler.getPhypTargetMemValue( errParm );
									HMCLogger.log( "memVal = " + memVal );
									long lessAmount = PIResourcesAllocationUtils2.getAdditionPhypMemNeeded( memVal.longValue()*lmbSize.longValue(), lmbSize.longValue(), cmdHelper );

									PIPartitionInstProvUtils2.stealMemForCreateLpar( lessAmount, new UnsignedInt16( partID ), cecName, namespace, cecMgr );

									// The slot is defined again only after memory was stolen for
									// it. createdLpar is set on this path too, so the outer catch
									// resets the slot.
									cecMgr.setLparSlotDefinitionState(new UnsignedInt16(partID), new UnsignedInt8( ( short ) defState ));
									createdLpar = true;

									stealMem = true;
								}
							}
						}
					}

					// Without freed memory the hypervisor error goes to the closing catch. That
					// catch passes it on unchanged if it is a PIHscServerException and as 05EB
					// otherwise.
					if(!stealMem) {
						throw cmde;
					}
				}

				// vTPM setup runs only on a CEC that supports it. A nonzero requested VTPMState is
				// not used as a store ID: the partition is configured against the default data
				// store, and that store's ID replaces VTPMState on the instance. A zero request
				// stores 0xFFFF instead.
				if(cecMgr.isVTPMSupported()) {	
					try {
						UnsignedInt16 vtpmStateAttribute = (UnsignedInt16)ri.getProperty("VTPMState");
						if(!vtpmStateAttribute.equals(new UnsignedInt16(0))) {
							List<GetVirtualTPMStoreStatus> vtpmStoreStatuses = cecMgr.getVirtualTPMStoreStatus();
							GetVirtualTPMStoreStatus storeStatus = null;
		                    // Picks the status entry whose ID equals the default store ID,
		                    // stopping at the first match.
		                    for(GetVirtualTPMStoreStatus gs : vtpmStoreStatuses) {
		                        if(gs.getId().equals(new UnsignedInt16(cecMgr.getDefaultVTPMDataStoreID()))) {
		                            storeStatus = gs;
		                            break;
		                        }
		                    }	
		                    UnsignedInt16 freeparitions = storeStatus.getFreeStorageBlocks();
		                    
		                    /*
		                     * Only the default vTPM data store is checked for free storage blocks
		                     */

		                    if(freeparitions.equals(new UnsignedInt16(0))) {
		                        throw new PIHscServerException( "AA12", null );
		                    }
		                    vtpmStateAttribute = new UnsignedInt16(cecMgr.getDefaultVTPMDataStoreID());
		                    cecMgr.setVirtualTPMConfiguration(new UnsignedInt16(partID), vtpmStateAttribute, new UnsignedInt16( 0 ));                   
		                    /* 
		                     * store the data store ID actually used on the lpar attribute
		                     */
		                    ri.setProperty("VTPMState",vtpmStateAttribute);
		                    /*
		                     * To add tccadapterinfo on lpar attributes
		                     */
		                    cecMgr.setTCCAdapterInfo(new UnsignedInt16(partID), new UnsignedInt8((short)0), (UnsignedInt16)ri.getProperty("TCCSlotID"));
					}
					else {
						ri.setProperty("VTPMState",new UnsignedInt16(0x0000FFFF));
					}
				}catch(Throwable e) { 
	                // Any failure in the vTPM block resets the slot definition state to 0 here.
	                // Because createdLpar is already true, the closing catch resets it again
	                // before the mapped message ID reaches the caller.
	                cecMgr.setLparSlotDefinitionState(new UnsignedInt16(partID), new UnsignedInt8((short) 0x0000));
					HSCLogUtils.serverLog( e, HSCLogUtils._LPARClassLogInfo );
	                e.printStackTrace();
					// For command-manager errors the extended errors are scanned in order, and the
					// first recognised code decides the message: AA16, AA12 for either of two
					// codes, AA1A or AA1C. Without a recognised code, or without an extended error
					// list, the result is 05EB.
					if (e instanceof PIHscCmdMgrException) {
						CmdExtendedErrorList extErrorList = ((PIHscCmdMgrException)e).getExtendedError();
						if (extErrorList != null) {
							CmdExtendedError[] extError = extErrorList.getErrorArray();
							for (CmdExtendedError err : extError) {
								if (err.extractErrorCode() == 1073742465L) {
				                    throw new PIHscServerException( "AA16", null );				
								} else if(err.extractErrorCode() == 1073742466L || 
										  err.extractErrorCode() == 1073742472L) {
				                    throw new PIHscServerException( "AA12", null );				
								} else if(err.extractErrorCode() == 1073742470L) {
									throw new PIHscServerException( "AA1A", null );
								} else if(err.extractErrorCode() == 1073742471L) {
									throw new PIHscServerException( "AA1C", null );				
								}
							}
						    throw new PIHscServerException("05EB", null);					
						}else {
						    throw new PIHscServerException("05EB", null);					
						}
					} else {
						// Other exceptions keep their own message when they are already
						// PIHscServerException; anything else becomes 05EB.
						if(!(e instanceof PIHscServerException)) {
						    throw new PIHscServerException("05EB", null);					
						}
						else {
							throw (PIHscServerException)e;
						}
					}
				}
				}

				// The CEC learns the partition's name and shared pool authority only after the
				// slot is defined. A failure resets the slot here before the closing catch handles
				// the rethrown exception.
				try {
					UnsignedInt16 lpId = new UnsignedInt16(partID);
					cmdHelper.setLparName( lpId, userDefinedName );
					cmdHelper.setLparSharedPoolUtilizationAuthority( lpId, authorityValue );
				} catch (Throwable t) {
	                cecMgr.setLparSlotDefinitionState(new UnsignedInt16(partID), new UnsignedInt8( (short) 0x0000 ));
					HSCLogUtils.serverLog( t, HSCLogUtils._LPARClassLogInfo );
			        t.printStackTrace();
					if(!(t instanceof PIHscServerException)) {
					    throw new PIHscServerException("05EB", null);					
					}
					else {
						throw (PIHscServerException)t;
					}
				}

				// A missing save area aborts with 0005 after the slot is already defined, so the
				// closing catch resets it.
				PIHMCSaveArea saveArea = cecMgr.getSaveArea();
				if( saveArea == null ) {
					throw new PIHscServerException( "0005", null );
				}

				//Get osType for the save area
				int osType = 0;
				// Maps the requested DefinitionState to the OS type stored in the save area: 1
				// stays 1, 129 stays 129, 65 becomes 4 and 3 becomes 65. Any other state throws
				// 0601, and because the slot is defined by now, the closing catch resets it.
				if (defState == 1) {
					osType = 1;
				} else if (defState == 129) {
					osType = 129;
				} else if (defState == 65) {
					osType = 4;
				} else if (defState == 3) {
					osType = 65;
				} else {
					throw new PIHscServerException( "0601", null );
				}
				// The (short)(byte) casts keep only the low eight bits as a signed value, so
				// osType 129 is passed as -127.
				saveArea.setLparGetPipRmPip( partID, userDefinedName, (short) (byte) osType, commitOption);


			} catch (Throwable t) {

				HSCLogUtils.serverLog( t, HSCLogUtils._LPARClassLogInfo );

				t.printStackTrace();

				// The slot is reset only if it was defined.
				if(createdLpar)
					cecMgr.setLparSlotDefinitionState(new UnsignedInt16(partID), new UnsignedInt8( (short) 0x0000 ));

				// Non-server exceptions, runtime ones included, are rethrown as 05EB;
				// PIHscServerException instances keep their own ID.
				if(!(t instanceof PIHscServerException)) {
				    throw new PIHscServerException("05EB", null);					
				}
				else {
				    throw (PIHscServerException)t;
				}
			}

			/*
			 * 68G:
			 * set compression HW access and encryption HW access
			 * after slot definition state is set
			 */

			UnsignedInt8 compressionAccess;

			// This runs after the guarded block, so a failure here is logged and rethrown by the
			// outermost catch without the slot being reset. Bit 0x01 of
			// HardwareMemoryCompressionAccess chooses the value sent, inverted: a set bit sends 0
			// and a clear bit sends 1, so an access value of 3 sends 0 and 2 sends 1.
			if(cecMgr.isHardwareMemCompressionFirmwareCapable()){
				HMCLogger.log("68G: Cec compression COP capable, try to set the access for partition: " + partID);
				HMCLogger.log("68G: compression access state: " + ri.getProperty("HardwareMemoryCompressionAccess"));
				compressionAccess = (UnsignedInt8) ri.getProperty("HardwareMemoryCompressionAccess");				
				try{
					if((compressionAccess.shortValue() & 0x01) == 1) {
						cmdHelper.setHardwareMemCompressionAccess( new UnsignedInt16(partID) , new UnsignedInt8((short)0));
					}else {
						cmdHelper.setHardwareMemCompressionAccess( new UnsignedInt16(partID) , new UnsignedInt8((short)1));
					}
				} catch(PIHscCmdMgrException t){
					HMCLogger.log("68G: Error setting Compression access for partition :" + partID);
					HMCLogger.log(t);
					CmdExtendedErrorList extErrorList = t.getExtendedError();
					if (extErrorList != null) {
						CmdExtendedError[] extError = extErrorList.getErrorArray();
						if (extError != null) {
							for (CmdExtendedError err : extError) {
								if (err.extractErrorCode() == 1073743618L) {
									throw new PIHscServerException( "B500", null );
								} else if(err.extractErrorCode() == 1073742017L) {
									throw new PIHscServerException( "8011", new String[]{String.valueOf(partID)},t );
								}else if (err.extractErrorCode() == 1073743619L) {
									throw new PIHscServerException( "8011", new String[]{String.valueOf(partID)},t );
								}
							}
						}
						throw new PIHscServerException("05EB", null);
					} else {
						throw new PIHscServerException("05EB", null);
					}
				}
			}

			UnsignedInt8 encryptionAccess;

			// Encryption uses bit 0x02 with the same inversion: an access value of 2 or 3 sends 0,
			// while 0 or 1 sends 1. Its error mapping matches the compression block except that
			// the first code gives B501.
			if(cecMgr.isHardwareMemEncryptionFirmwareCapable()){
				HMCLogger.log("68G: Cec encryption COP capable, try to set the access for partition: " + partID);
				HMCLogger.log("68G: encryption access state: " + ri.getProperty("HardwareMemoryEncryptionAccess"));
				encryptionAccess = (UnsignedInt8) ri.getProperty("HardwareMemoryEncryptionAccess");				
				try{
					if((encryptionAccess.shortValue() & 0x02) == 2) {
						cmdHelper.setHardwareMemEncryptionAccess( new UnsignedInt16(partID) , new UnsignedInt8((short)0));
					}else {
						cmdHelper.setHardwareMemEncryptionAccess( new UnsignedInt16(partID) , new UnsignedInt8((short)1));
					}

				} catch(PIHscCmdMgrException t){
					HMCLogger.log("68G: Error setting Encryption access for partition :" + partID);
					HMCLogger.log(t);
					CmdExtendedErrorList extErrorList = t.getExtendedError();
					if (extErrorList != null) {
						CmdExtendedError[] extError = extErrorList.getErrorArray();
						if (extError != null) {
							for (CmdExtendedError err : extError) {
								if (err.extractErrorCode() == 1073743618L) {
									throw new PIHscServerException( "B501", null );
								} else if(err.extractErrorCode() == 1073742017L) {
									throw new PIHscServerException( "8011", new String[]{String.valueOf(partID)},t );
								}else if (err.extractErrorCode() == 1073743619L) {
									throw new PIHscServerException( "8011", new String[]{String.valueOf(partID)},t );
								}
							}
						}
						throw new PIHscServerException("05EB", null);
					} else {
						throw new PIHscServerException("05EB", null);
					}
				}
			}


			/*
			 * 68G: set compression HW access and encryption HW access end
			 */

			// Reset the partition state
			ri.setProperty("PartitionState",new UnsignedInt8((short)0));

			//set the name property to be partitionID*cecName
			String partName = partID + "*" + cecName;
			// Because partID may have been replaced during slot selection, the stored name can
			// differ from the request's. A request named "5*SysA" that was given slot 7 is stored
			// as "7*SysA".
			ri.setProperty("Name", partName);

			//set the initial migration state
			ri.setProperty("MigrationState", new UnsignedInt8( ( short ) 9));

			// rid is taken again from the instance after its Name was rewritten, so the repository
			// path and the RObjectId used for the creation indication match the final name.
			rid = ri.getObjectId();
			try {
				retPath = PIPartitionInstProvUtils2.updateCimRepoForCreate(cecPath, rid, ri);

				HMCLogger.log("Creating the lpar manager for new partition " + partName);
				// The LPAR manager is created and registered only after the repository update
				// returns. setSentCreationEvent is called only when sending the creation
				// indication did not throw; an indication failure is logged and does not fail
				// creation.
				OmLparMgr lparMgr = cecMgr.createLparMgr(partName);
				cecMgr.addLparMgr(lparMgr);

				RObjectId lRObjId = RCimUtils2.getInstance().getRObjectId(rid);
				RObject rObj = lRObjId.getObject();
				try {
					cecMgr.getIndMgr().sendIndication(1, rObj, null);
					lparMgr.setSentCreationEvent();
				} catch (Throwable t) {
					HSCLogUtils.serverLog( t, HSCLogUtils._LPARClassLogInfo );
					t.printStackTrace();
				}
			} catch (Throwable t) {
				HSCLogUtils.serverLog( t, HSCLogUtils._LPARClassLogInfo );

				// Try to restore the CEC state
				try {
					RClientObject oldCecInst = CimomWrapper2.getInstance(cecPath);
					RClientObject newCecInst_clone = (RClientObject)oldCecInst.clone();

					newCecInst_clone.setProperty("State", new UnsignedInt8((short)253));

					CimomWrapper2.setInstance(cecPath, newCecInst_clone);
					RClientObjectId ridNew = newCecInst_clone.getObjectId();
					RClientObjectId ridOld = oldCecInst.getObjectId();
					RObject rObjNew = RCimUtils2.getInstance().getRObjectId(ridNew).getObject();
					RObject rObjOld = RCimUtils2.getInstance().getRObjectId(ridOld).getObject();
					try {
						cecMgr.getIndMgr().sendIndication(4, rObjNew, rObjOld);
					} catch (Throwable tt) {
						HSCLogUtils.serverLog( tt, HSCLogUtils._LPARClassLogInfo );
						tt.printStackTrace();
					}
				} catch( Throwable exception ) {
					HSCLogUtils.serverLog( exception, HSCLogUtils._RestoreClassLogInfo );
				}
			}

			// Cluster assignment runs whatever the outcome of the repository step, with a null
			// cluster value and the same commitOption.
			PIClusterModifier2.changeCluster(retPath, (UnsignedInt16 )null, cecMgr, ns, commitOption);

			/*
			 * Sync up the repository and the save area with the PHYP values.
			 */
			HMCLogger.log( "Calling reloadPartitionInfoProfFromPhyp " +
						   "to sync up Repository and Save Area with PHYP values.");
			OmLparMgr partMgr = cecMgr.getLparMgr(partID);
			// The reload uses the same commitOption as the save-area write, so both follow the
			// CEC's replication capability.
			partMgr.reloadPartitionInfoProfFromPhyp(commitOption);


			return retPath;
		} catch( Throwable t ) {
			HSCLogUtils.serverLog( t, HSCLogUtils._LPARClassLogInfo );
			if(!(t instanceof PIHscServerException)) {
			    throw new PIHscServerException("05EB", null);					
			}
			else {
			    throw (PIHscServerException)t;
			}
		}
	}

	/**
	 * deleteInstance() deletes the lpar/slot pair from the CEC
	 *  and throws a PIHscServerException if unsuccessful.
	 *
	 * @param partitionRid instance to be deleted.
	 */
	public void deleteInstanceImpl(RClientObjectId partitionRid)
		throws PIHscServerException {

		String cecName = null;

		// checkWlmPolicy is called with 4, the partition path, null and -1. A nonzero first
		// element vetoes the delete with 0500 before any lock is taken.
		int[] wlmInfo = PIClusterModifier2.checkWlmPolicy(4, partitionRid, null, -1);
		if (wlmInfo[0] != 0) {
			HMCLogger.log("WLM: do not allowed to delete " + partitionRid);
			throw new PIHscServerException("0500");
		}

		try {
			// getCecName reads the partition from the repository and returns the text after '*' in
			// its Name; a CIMException there becomes 0200.
			cecName = getCecName( partitionRid );
		} catch (CIMException ce) {
			throw new PIHscServerException("0200", ce);
		}
		OmCecMgr cecMgr = OmCecMgr.getCecMgr( cecName );

		int lockType = 64;
		FspLockHelper migLockHelper = null;
		FspLockHelper fspLockHelper = null;
		RObjectId partRObjId = null;

		try {
			partRObjId = RCimUtils2.getInstance().getRObjectId(partitionRid);
			// Any failure while building or running the migration-state check becomes A203,
			// whatever its cause, and deletePartition is not reached.
			try {
				migLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 0);
				/* Just checking the migration state; needAcquireLock is passed as false */
				migLockHelper.addMigrationLock(partRObjId, 0, false);
				migLockHelper.lock(0, 1);
			} catch (Throwable t) {
				throw new PIHscServerException("A203", null);
			}
			// The lock of type 64 covers the CEC's NVRAM and this partition and is held for the
			// whole deletePartition call. finally releases it before the migration helper, the
			// reverse of acquisition, and each only if its helper was constructed.
			fspLockHelper = new FspLockHelper( cecMgr.getFspLockMgr(), lockType );
			fspLockHelper.addNvramLock( cecMgr.getObjectId() );
			fspLockHelper.addLparLock(partRObjId);
			fspLockHelper.lock();

			deletePartition(partitionRid, cecName);
		} catch (Throwable t) {
			t.printStackTrace();
			// Non-server failures are rethrown with their message text passed to the
			// single-argument constructor, the same constructor used above with a message ID.
			if(!(t instanceof PIHscServerException)) {
			    throw new PIHscServerException(t.getMessage());
			}
			throw (PIHscServerException)t;
		} finally {
			if (fspLockHelper != null)
				fspLockHelper.unlock();
			if (migLockHelper != null)
				migLockHelper.unlock();
		}
	}

	/**
	 * Runs the CEC-side deletion in order: prerequisite check, VSI profile and SR-IOV VF cleanup,
	 * paging stream shutdown, refusal of PSP partitions, lowering of the definition state, release
	 * of I/O slots, leaving the cluster, definition state 0, removal of remote restart data and
	 * destruction of the LPAR object. The definition state is lowered inside the paging step when
	 * that step deactivates streams, and at a common step otherwise.
	 */
	public static void deletePartition( RClientObjectId partitionRid , String cecName)
		throws PIHscServerException, PIHscCmdMgrException, RException
	{
        HMCLogger.log("JPDelete:  Entering PIPartitionInstProv2.deletePartition");
		final OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
		FspCmdHelper cmdHelper = cecMgr.getCmdHelper();

		PIPartitionInstProvUtils2.checkTaskPrereqs(partitionRid, cecMgr, cecName);

		// pspStreamMap collects paging devices whose deactivation failed, keyed by PSP name with
		// the stream ID. It is only filled inside the paging branch that creates memPoolMgr, so
		// memPoolMgr is non-null whenever the map is read at the end.
		HashMap<String, UnsignedInt64> pspStreamMap = null;
		OmSharedMemPoolMgr memPoolMgr = null;

		RClientObject  partitionRI;
		UnsignedInt16  partitionID;
		try {
			partitionRI = CimomWrapper2.getInstance(partitionRid);
			partitionID = PIPartitionInstProvUtils2.getPartId(partitionRI);

			// Get LPAR definition state and update it
			short defState = ((UnsignedInt8) partitionRI.getProperty("DefinitionState")).shortValue();
			// Each listed defined state is lowered by one: 2 to 1, 4 to 3, 130 to 129 and 66 to
			// 65, so a partition in state 130 is set to 129. Any other state is written back
			// unchanged.
			short newDefState = defState;
			if (2 == defState) {
				newDefState = 1;
			} else if (4 == defState) {
				newDefState = 3;
			} else if (130 == defState) {
				newDefState = 129;
			} else if (66 == defState) {
				newDefState = 65;
			}

			OmLparMgr lparMgr = cecMgr.getLparMgr(partitionRid);
			RObject lparObj = lparMgr.getObject();

                        // Clear VSI-IDs on all associated profiles for this lpar.
                        if (cecMgr.isVSIIDOnVethDevicesSupported()) {
                            PIVSIProfilesUtils vsiProfileUtils = new PIVSIProfilesUtils(cecMgr);
                            try {
                                vsiProfileUtils.clearVSIProfilesForLpar(lparMgr);
                            }
                            catch (DirectoryException e) {
                                e.printStackTrace();
                                throw new PIHscServerException("3670", null, (Throwable)null);
                            }
                        }


            HMCLogger.log("clear SRIOV VFs:");
			// On SR-IOV-capable CECs each VF object found through association 142 has its DeviceID
			// string turned into the DRC index whose configuration is cleared.
			if(cecMgr.isSRIOVSupported()){
				HMCLogger.log("clear SRIOV VFs");
				Vector sriovLPs = lparObj.associators(142);

				if(sriovLPs != null && sriovLPs.size() > 0){					

					//clear VFs
					HMCLogger.log("clear VFs");
					for(int i = 0; i < sriovLPs.size(); i++){
						RObject vf = (RObject)sriovLPs.elementAt(i);
						String vfDrc = (String)vf.getProperty("DeviceID");
						HMCLogger.log("vfDrc:" + vfDrc);
						UnsignedInt32 drcIndex = new UnsignedInt32(vfDrc);
						cecMgr.getCmdHelper().clearSRIOVVFConfig(drcIndex);
					}
				}				
			}

			boolean notBootableSet = false;

			// A null current memory mode skips this step even for a remote restart partition.
			UnsignedInt8 currentMemMode = PIPartitionInstProvUtils2.getPartCurMemMode( partitionRI );
			
			// Remote restart partitions also go through the paging stream cleanup
			if (currentMemMode != null && (LparMem.isMemModeShared(currentMemMode.intValue()) || lparMgr.isRemoteRestartPartition()))
			{
				HMCLogger.log("SKDelete:  Entering VRM partition deletion..");
				memPoolMgr = new OmSharedMemPoolMgr(cecMgr);

				HMCLogger.log("SKDelete:  poolId = " + currentMemMode);
				UnsignedInt8 pspUsage = ( UnsignedInt8 ) partitionRI.getProperty( "PSPUsage" );
				HMCLogger.log("SKDelete: pspUsage = " + pspUsage);

				// Without a PSPUsage value no stream is deactivated or invalidated and
				// notBootableSet stays false, so the definition state is lowered later at the
				// common step.
				if (pspUsage != null) {
					UnsignedInt64 priStreamId = ( UnsignedInt64 ) partitionRI.getProperty( "StreamIDForPrimary" );
					UnsignedInt64 secStreamId = ( UnsignedInt64 ) partitionRI.getProperty( "StreamIDForSecondary" );

					OmMemPoolLparAssignment lparAssignmentObject = new OmMemPoolLparAssignment(cecMgr);
					
					// Remote restart partitions with dedicated memory use pool 0
					if(lparMgr.isRemoteRestartPartition() && LparMem.isMemModeDedicated(currentMemMode.intValue())){
						currentMemMode = new UnsignedInt8((short) 0);
					}

					// The pool object yields the primary and secondary PSP names for this
					// pspUsage. A stream is deactivated only when its ID is nonzero and the
					// matching PSP name exists; a failed deactivation is logged and remembered
					// instead of stopping the delete.
					RObject poolObject = lparAssignmentObject.getPoolObject(currentMemMode);
					
					PIVRMUtils2 mVRMUtils = new PIVRMUtils2(cecMgr);
					HashMap pspHash = mVRMUtils.getPSPNames(poolObject, pspUsage);
					HMCLogger.log("SKDelete: pspHash--->" + pspHash);

					String priPSPName     = (String) pspHash.get(PIVRMUtils2.PRIMARY_PSP) ;
					String secPSPName     = (String) pspHash.get(PIVRMUtils2.SECONDARY_PSP) ;

					HMCLogger.log("SKDelete: primary = " + priPSPName + "  secondary = " + secPSPName) ;
					HMCLogger.log("SKDelete: primary stream id = " + priStreamId) ;
					HMCLogger.log("SKDelete: secondary stream id = " + secStreamId) ;

					HMCLogger.log("SKDelete: deactivating paging device") ;
					if (priStreamId != null && priStreamId.longValue() != 0  && priPSPName != null) {
						OmLparMgr.getLparMgr(cecMgr, priPSPName);

						try {
							memPoolMgr.deactivatePagingDevice(priPSPName, priStreamId);
						} catch (Throwable t) {
							t.printStackTrace();
							if (pspStreamMap == null)
								pspStreamMap = new HashMap<String, UnsignedInt64>();
							pspStreamMap.put(priPSPName, priStreamId);
						}
					}

					if (secStreamId != null && secStreamId.longValue() != 0 && secPSPName != null) {
						OmLparMgr.getLparMgr(cecMgr, secPSPName);
						try {
							memPoolMgr.deactivatePagingDevice(secPSPName, secStreamId);
						} catch (Throwable t) {
							t.printStackTrace();
							if (pspStreamMap == null)
								pspStreamMap = new HashMap<String, UnsignedInt64>();
							pspStreamMap.put(secPSPName, secStreamId);
						}
					}

					HMCLogger.log("SKDelete: invalidating stream ");
					// The stream is invalidated for the pool ID now held in currentMemMode. The
					// definition state is then lowered here, which makes the common step after the
					// PSP check a no-op.
					OmSharedMemPoolUtils.invalidateStream(cecMgr, partitionID, currentMemMode);

					HMCLogger.log("SKDelete: setting lpar not bootable, vrm prof active case  ");
					cecMgr.setLparSlotDefinitionState(partitionID, new UnsignedInt8(newDefState));
					notBootableSet = true;
				}
			}

			// reject the deletion of the lpar if the lpar is used as psp
			if( cecMgr.isSharedMemPoolsSupported() ){
				UnsignedInt8 pspAttribute = (UnsignedInt8)lparObj.getProperty( R50Partition.Index_PspAttribute );
				HMCLogger.log("SKDelete:  psp attribute value = " + pspAttribute);
				
				if (pspAttribute != null && pspAttribute.intValue() == 1){
					HMCLogger.log("SKDelete:  Entering PSP partition deletion");
					Vector poolPspAssoc = lparObj.associators( 151 );

					HMCLogger.log("SKDelete: poolPspAssoc size = " + (poolPspAssoc == null ? 0 : poolPspAssoc.size()));
					if( poolPspAssoc!= null) {
						for( int i = 0; i < poolPspAssoc.size(); i ++ ){
							RObject poolObj = (RObject)poolPspAssoc.elementAt( i );

							if( poolObj != null ) {
								UnsignedInt8 poolID = (UnsignedInt8)poolObj.getProperty( R50MemPool.Index_MemPoolID );
								HMCLogger.log("SKDelete: this lpar or psp is associated with pool id =" + poolID);

								UnsignedInt16 psp1ID = (UnsignedInt16)poolObj.getProperty( R50MemPool.Index_Psp1ID );
								UnsignedInt16 psp2ID = (UnsignedInt16)poolObj.getProperty( R50MemPool.Index_Psp2ID );

								if( partitionID.equals( psp1ID ) || partitionID.equals( psp2ID  )){
									String lparName = (String)lparObj.getProperty( R50Partition.Index_UserDefinedName );
									HMCLogger.log("SKDelete: this lpar is being used by pool=" + poolID);

									throw new PIHscServerException( "11C0", new String[]{ lparName }, null );
								}
							}
						}
					}
				}
			}
			HMCLogger.log("SKDelete:  end of vrm handling ");

			if (notBootableSet == false) {
				cecMgr.setLparSlotDefinitionState(partitionID, new UnsignedInt8(newDefState));
				HMCLogger.log("SKDelete: setting lpar not bootable, lpar not vrm ");
			}
			
			//remove all assigned IO slots
			Vector ioSlots = null;
			try {
				// A CIMException from the slot query is treated as no assigned slots, and the
				// deletion continues.
				ioSlots = CimomWrapper2.associators( new RClientObjectId( "root/ibmhscS1_0", "IBMHSC_AllocatedSlot" ), partitionRid, "IBMHSC_PCISlot", "GroupComponent", "PartComponent", false, false, null );
			} catch ( CIMException ce ) {
				ioSlots = null;
			}

			int total = (ioSlots != null) ? ioSlots.size() : 0;
			boolean doBatch = (total > 2) ? true : false;
			if ((ioSlots != null) && (ioSlots.size() > 0)) {
				Enumeration slotsEnum = ioSlots.elements();
				while (slotsEnum.hasMoreElements()) {
					RClientObject slotInst = (RClientObject)slotsEnum.nextElement();
					// Each slot is released by setting its owner and pool ID to 65535 with flag 1.
					// The DeviceID is parsed as a decimal long for the DRC index, and the full
					// location code is looked up first so an error can name the slot.
					UnsignedInt32 drcIndex = new UnsignedInt32( Long.parseLong((String)slotInst.getProperty("DeviceID")) );
					String fullLocCode = cecMgr.drcIndexToFullLocCode(drcIndex);

					try {
						cmdHelper.setIoSlotOwnerAndPoolId( drcIndex, new UnsignedInt16(65535), new UnsignedInt16(65535), new UnsignedInt8( ( short ) 1 ) );
					} catch(PIHscCmdMgrException cmdEx) {
						// With an extended error only the first entry is checked: its one specific
						// code moves on to the next slot, HSC IDs 1552 or 1400 become 063B naming
						// the location, and anything else is rethrown. Each extended-error branch
						// leaves the handler, so the checks after this block apply only to errors
						// without extended data.
						if(cmdEx.isExtendedError()) {
							CmdExtendedErrorList extErrs = cmdEx.getExtendedError();
							CmdExtendedError[] extErrArray = extErrs.getErrorArray();
							if(extErrArray != null && extErrArray.length > 0) {
								CmdExtendedError err = extErrArray[ 0 ];
								long errCode = err.extractErrorCode();
								if(errCode == 1073742148L) {
                    				HMCLogger.log("switchale towers");
									continue;
								} else if ( cmdEx.getHscExId().equals("1552") ||
										   	cmdEx.getHscExId().equals("1400") )	 {
									throw new PIHscServerException("063B", new String[] {fullLocCode}, cmdEx );
								} else {
									throw cmdEx;
								}
							} else {
								if ( cmdEx.getHscExId().equals("1552") ||
								   	 cmdEx.getHscExId().equals("1400") )	 {
									throw new PIHscServerException("063B", new String[] {fullLocCode}, cmdEx );
								} else {
									throw cmdEx;
								}
							}
						}

						if ( cmdEx.getHscExId().equals("1552") ||
						   	 cmdEx.getHscExId().equals("1400") )	 {
							throw new PIHscServerException("063B", new String[] {fullLocCode}, cmdEx );
						} else {
							throw cmdEx;
						}

					}
				}
			}

		} catch (CIMException ce) {
			throw new PIHscServerException("05E0", ce);
		}

		// The partition leaves its cluster only when getLparClusterInfo returns 65535 first and
		// more than 1 second. For {65535, 3} changeCluster runs; for {65535, 1} or {2, 3} it does
		// not.
		int[] clusterInfo = PIClusterModifier2.getLparClusterInfo(partitionRid);

		if (clusterInfo != null && clusterInfo.length >= 1 && clusterInfo[0] == 65535 &&
			clusterInfo.length >= 2 && clusterInfo[1] > 1) {
			PIClusterModifier2.changeCluster(partitionRid, (UnsignedInt16 )null, cecMgr, "root/ibmhscS1_0");
		}

		// Definition state 0 is written only after the I/O slots and cluster membership have been
		// released.
		cecMgr.setLparSlotDefinitionState(partitionID, new UnsignedInt8((short) 0));
		OmLparMgr lparMgr = cecMgr.getLparMgr(partitionRid);
		// Remote restart data is removed from the directory after the slot is undefined; a failure
		// there is only printed and the delete goes on.
		if (lparMgr != null && lparMgr.isRemoteRestartPartition() ) {
			try {
				LparDataFacade dirFacade = new LparDataFacade(cecMgr);
				dirFacade.removeLparData( lparMgr.getLparIndexUint16() );
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		//set the partition to be destroyed
		String lparName = (String)partitionRI.getProperty("Name");
		// The LPAR object is destroyed by the Name read from the partition instance at the start,
		// not by the request path.
		cecMgr.deleteLpar(lparName, true);

		// Paging devices that failed to deactivate earlier are reported after the LPAR is deleted,
		// with one lparNotAvailable call per PSP and its stream ID.
		if (pspStreamMap != null && pspStreamMap.size() > 0) {
			Iterator<String> itr = pspStreamMap.keySet().iterator();
			while (itr.hasNext()) {
				String psp = itr.next();
				memPoolMgr.lparNotAvailable(psp, pspStreamMap.get(psp));
			}
		}
        HMCLogger.log("JPDelete:  Exiting PIPartitionInstProv2.deletePartition");
	}

        /**
         * Every Throwable from the repository enumeration is logged and wrapped in
         * HSCCIMException, and the exit trace in finally is written whether or not enumeration
         * succeeded.
         */
        public Vector enumInstancesImpl( RClientObjectId rid, boolean deep )
                throws CIMException {
		try {


			if (GlobalConfig.debugLevel(2) > 0) {
				HMCLogger.log("****************************************\nPIPartitionInstProv2.enumInstances");
			}

			if ( Trace.LEVEL >= 1 ) {
				Trace.trace( "aplphscT", "-> PIPartitionInstProv2.enumInstances" );
			}

            return CimomWrapper2.enumInstances( rid, deep );
		} catch( Throwable t ) {
			HSCLogUtils.serverLog( t, HSCLogUtils._LPARClassLogInfo );

			throw new HSCCIMException( t );
		}
                finally {
			if ( Trace.LEVEL >= 1 ) {
				Trace.trace( "aplphscT", "<- PIPartitionInstProv2.enumInstances" );
            }
        }
    }

        /**
         * Same as the two-argument form, but passes localOnly through to CimomWrapper2. The
         * closing debug log is written only on success, while the exit trace always runs.
         */
        public Vector enumInstancesImpl( RClientObjectId rid, boolean deep, boolean localOnly )
                throws CIMException {
		try {
			try {
	
				if (GlobalConfig.debugLevel(2) > 0) {
					HMCLogger.log("****************************************\nPIPartitionInstProv2.enumInstances");
				}

				if ( Trace.LEVEL >= 1 ) {
					Trace.trace( "aplphscT", "-> enumInstances" );
				}

                Vector ret = CimomWrapper2.enumInstances( rid, deep, localOnly );

				if (GlobalConfig.debugLevel(2) > 0) {
					HMCLogger.log("PIPartitionInstProv2.enumInstances****************************************");
				}

				return ret;
			} catch( Throwable t ) {
				HSCLogUtils.serverLog( t, HSCLogUtils._LPARClassLogInfo );

				throw new HSCCIMException( t );
			}
		} finally {
			if ( Trace.LEVEL >= 1 ) {
				Trace.trace( "aplphscT", "<- PIPartitionInstProv2.enumInstance" );
            }
        }
    }


	/**
	 * Only logs a marker and forwards to execQueryImpl, which hands the query to m_InnerIProvider
	 * and wraps its failures in HSCCIMException.
	 */
	public Vector execQuery( CIMObjectPath op, String query, int q1, CIMClass cc ) throws CIMException {
		HMCLogger.log("========================PIPartitionInstProv2.execQuery");
		return execQueryImpl( op, query, q1, cc );
	}

        public Vector execQueryImpl( CIMObjectPath op, String query, int q1, CIMClass cc )
                throws CIMException {
		try {
			try {
				if (GlobalConfig.debugLevel(2) > 0) {
					HMCLogger.log("****************************************\nPIPartitionInstProv2.execQuery");
				}


				if ( Trace.LEVEL >= 1 ) {
					Trace.trace( "aplphscT", "-> PIPartitionInstProv2.execQuery" );
				}

                Vector ret = m_InnerIProvider.execQuery( op, query, q1, cc );

				if (GlobalConfig.debugLevel(2) > 0) {
					HMCLogger.log("PIPartitionInstProv2: end of execQuery\n****************************************");
				}

				return ret;
			} catch( Throwable t ) {
				HSCLogUtils.serverLog( t, HSCLogUtils._LPARClassLogInfo );
				throw new HSCCIMException( t );
			}
		} finally {
			if ( Trace.LEVEL >= 1 ) {
				Trace.trace( "aplphscT", "<- PIPartitionInstProv2.execQuery" );
            }
        }
    }

	/**
	 * Reads the instance straight from the repository through CimomWrapper2, without consulting
	 * the hypervisor; any failure becomes HSCCIMException.
	 */
	public RClientObject getInstanceImpl(RClientObjectId rid, boolean localOnly)
		throws CIMException {
		try {
			try {


				if ( GlobalConfig.debugLevel(2) > 0 ) {
					HMCLogger.log( "****************************************\nPIPartitionInstProv2.getInstance" );
				}

				if ( Trace.LEVEL >= 1 ) {
					Trace.trace( "aplphscT", "-> PIPartitionInstProv2.getInstance" );
				}

                RClientObject ret = CimomWrapper2.getInstance(rid);

				if (GlobalConfig.debugLevel(2) > 0) {
					HMCLogger.log("PIPartitionInstProv2: end of getInstance\n****************************************");
				}

				return ret;
			} catch( Throwable t ) {
				HSCLogUtils.serverLog( t, HSCLogUtils._LPARClassLogInfo );
				throw new HSCCIMException( t );
			}
		} finally {
			if ( Trace.LEVEL >= 1 ) {
				Trace.trace( "aplphscT", "<- PIPartitionInstProv2.getInstance" );
			}
        }
    }

	/**
	 * Applies a modified partition instance: it validates the request, pushes changed settings to
	 * the hypervisor through FspCmdHelper, records selected values in the save area profile, then
	 * writes a filtered instance to the repository and sends a modify indication. A setting is
	 * pushed only when its new value is present and either differs from the stored old value or
	 * the old value is absent. Everything after name parsing runs under the migration-state check
	 * and the NVRAM and partition lock, released in finally.
	 */
	public void setInstanceImpl(RClientObjectId rid, RClientObject objInst)
		throws PIHscServerException {

        HMCLogger.log( "In setInstance! .... " );

		RClientObject ri = objInst;
		if ( GlobalConfig.debugLevel(2) > 0 ) {
			HMCLogger.log( "****************************************\nPIPartitionInstProv2.setInstance" );
		}

		if ( Trace.LEVEL >= 1 ) {
			Trace.trace( "aplphscT", "-> PIPartitionInstProv2.setInstance" );
		}

		if (GlobalConfig.debugLevel(2) > 0) {
			HMCLogger.log("========rid = " + rid + "\n========ri = " + ri);
		}

		String oldUserDefName = "";

		// m_Namespace, not the request path, supplies the namespace for the CEC path used in the
		// duplicate-name check.
		String namespace = m_Namespace;
		String partitionName = "";
		String nameValue = (String)ri.getProperty( "Name" );
		if( null == nameValue ) {
			throw new PIHscServerException( "2523", new String[] { "R50Partition.Name" }, null );
		}
		partitionName = nameValue;
		// The name is split as in createPartition: for "12*SysB" partID is 12 and cecName "SysB".
		// Without '*' substring throws before the locked block, and the exception leaves
		// unwrapped.
		int index = partitionName.indexOf( '*' );

		int partID = Integer.parseInt( partitionName.substring( 0, index ) );
		String cecName = partitionName.substring( index + 1 );

		OmCecMgr cecMgr = OmCecMgr.getCecMgr( cecName );
		int lockType = 64;
		FspLockHelper migLockHelper = null;
		FspLockHelper fspLockHelper = null;
		RObjectId rObjId = null;

		try {
			rObjId = RCimUtils2.getInstance().getRObjectId(rid);
			try {
				migLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 0);
				/* Just checking the migration state; needAcquireLock is passed as false */
				migLockHelper.addMigrationLock(rObjId, 0, false);
				migLockHelper.lock(0, 1);
			} catch (Throwable t) {
				throw new PIHscServerException("A203", null);
			}
			fspLockHelper = new FspLockHelper( cecMgr.getFspLockMgr(), lockType );
			fspLockHelper.addNvramLock( cecMgr.getObjectId() );
			fspLockHelper.addLparLock( rObjId );
			fspLockHelper.lock();
			// The old instance is read from the repository under the lock, so the comparisons
			// below are against the stored state rather than the CEC's.
			RClientObject oldInstance = CimomWrapper2.getInstance(rid);
			if(oldInstance  == null)  {
				// Issue an appropriate message if oldInstance is null and don't call the rest of the code.
				throw new PIHscServerException("1586", new String[] {rid.toString()},null );
			}
			HMCLogger.log("oldInstance = " + oldInstance);
			HMCLogger.log("newInstance = " + ri);
			oldUserDefName = (String)oldInstance.getProperty("UserDefinedName");


	                // partitionID is parsed from the same name prefix, so it carries the same
	                // number as partID.
	                UnsignedInt16 partitionID = new UnsignedInt16( Integer.parseInt( partitionName.substring( 0, index ) ) );
                        HMCLogger.log( "Partition ID: "+partitionID );
		
	
			/*
			 * A remote restart LPAR must not be set to auto boot with the hypervisor.
			 */
			UnsignedInt8 newAutoIpl = null;
			OmLparMgr lparMgr = null;

			if( cecMgr != null ) {
				lparMgr = cecMgr.getLparMgr(partitionID.intValue());
				// For a remote restart partition, a request setting PowerOnWithHypervisor to 1 is
				// refused with 05AB before anything is changed; other values and other partitions
				// pass.
				if (null != lparMgr && lparMgr.isRemoteRestartPartition()) {
					newAutoIpl = (UnsignedInt8) ri.getProperty("PowerOnWithHypervisor");
					if (null != newAutoIpl && newAutoIpl.intValue() == 1) {
						HMCLogger.log("LP edit property: cannot set RR LPAR to Auto boot option");
						throw new PIHscServerException("05AB", null);
					}
				}
			}
	


			String userDefinedName = "";
			userDefinedName = (String)ri.getProperty("UserDefinedName");
			//validate name
			PIPartitionInstProvUtils2.validateLparName( userDefinedName );

			HMCLogger.log("new user name = " + userDefinedName);

			RClientObjectId cecPath = new RClientObjectId( namespace, "IBMHSC_ComputerSystem" );
			cecPath.setKey( "CreationClassName", "IBMHSC_ComputerSystem" );
			cecPath.setKey( "Name", cecName );
			// check if the new user defined name is duplicated to others
			if(PIHscCimObjUtils2.checkDupLparName(cecPath, userDefinedName, partitionID.intValue())) {
				throw new PIHscServerException("05DE", new String[] {userDefinedName}, null );
			}

			// Old and new SharedPoolUtilizationAuthority are taken as read, and a null on either
			// side decides later whether a push happens.
			UnsignedInt8 sharedPoolAuthValue = (UnsignedInt8) oldInstance.getProperty( "SharedPoolUtilizationAuthority" );
			UnsignedInt8 oldSharedPoolUtilizationAuthority = null;
			if (nameValue != null) {
				oldSharedPoolUtilizationAuthority = sharedPoolAuthValue;
			}

			sharedPoolAuthValue = (UnsignedInt8) ri.getProperty( "SharedPoolUtilizationAuthority" );
			UnsignedInt8 newSharedPoolUtilizationAuthority = null;
			if (nameValue != null) {
				newSharedPoolUtilizationAuthority = sharedPoolAuthValue;
			}

			// HostingPartitions arrive as Vectors and are copied into UnsignedInt16 arrays so
			// Arrays.equals can compare them by length and by each element in order.
			Vector hostingValue = (Vector) oldInstance.getProperty( "HostingPartitions" );
			UnsignedInt16[] newHostingPartitions = null;
			UnsignedInt16[] oldHostingPartitions = null;
			if (hostingValue != null) {
				Vector hostVec = hostingValue;
				oldHostingPartitions = (UnsignedInt16[]) hostVec.toArray(new UnsignedInt16[0]);
			}

			hostingValue = (Vector) ri.getProperty( "HostingPartitions" );
			if (hostingValue != null) {
				Vector hostVec = hostingValue;
				newHostingPartitions = (UnsignedInt16[]) hostVec.toArray(new UnsignedInt16[0]);
			}

			// The pairs read from here on follow one pattern: old from the repository instance,
			// new from the request, each left null when missing. A later test of new present and
			// old absent or different decides whether the CEC is updated.
			UnsignedInt8 oldPropValue = (UnsignedInt8)oldInstance.getProperty("IPLSource");
			UnsignedInt8 newPropValue = (UnsignedInt8)ri.getProperty("IPLSource");

			UnsignedInt8 oldIplSource = null;
			UnsignedInt8 newIplSource = null;

			if (oldPropValue != null) {
				oldIplSource = oldPropValue;
			}
			if (newPropValue != null) {
				newIplSource = newPropValue;
			}

			oldPropValue = (UnsignedInt8)oldInstance.getProperty("BootMode");
			newPropValue = (UnsignedInt8)ri.getProperty("BootMode");

			UnsignedInt8 oldBootMode = null;
			UnsignedInt8 newBootMode = null;

			if (oldPropValue != null) {
				oldBootMode = oldPropValue;
			}
			if (newPropValue != null) {
				newBootMode = newPropValue;
				System.out.println(" boot mode value ZED" + newBootMode.toString());
			}

			oldPropValue = (UnsignedInt8)oldInstance.getProperty("Keylock");
			newPropValue = (UnsignedInt8)ri.getProperty("Keylock");

			UnsignedInt8 oldKeyLock = null;
			UnsignedInt8 newKeyLock = null;

			if (oldPropValue != null) {
				oldKeyLock = oldPropValue;
			}
			if (newPropValue != null) {
				newKeyLock = newPropValue;
			}

			oldPropValue = (UnsignedInt8)oldInstance.getProperty("PowerOnWithHypervisor");
			newPropValue = (UnsignedInt8)ri.getProperty("PowerOnWithHypervisor");

			UnsignedInt8 oldAutoIpl = null;
			UnsignedInt8 newAutoIplValue = null;

			if (oldPropValue != null) {
				oldAutoIpl = oldPropValue;
			}
			if (newPropValue != null) {
				System.out.println("AUTO ipl value got ZED");
				newAutoIplValue = newPropValue;
			} else {
				System.out.println("AUTO ipl value is null");
			}

			oldPropValue = (UnsignedInt8)oldInstance.getProperty("RedundantPath");
			newPropValue = (UnsignedInt8)ri.getProperty("RedundantPath");

			UnsignedInt8 oldRedundantErrPathFlag = null;
			UnsignedInt8 newRedundantErrPathFlag = null;

			if (oldPropValue != null) {
				oldRedundantErrPathFlag = oldPropValue;
			}
			if (newPropValue != null) {
				newRedundantErrPathFlag = newPropValue;
			}

                        // Partition availability priority defaults to 0 on either side when
                        // missing, so a request without it while the old value is 5 pushes 0. It
                        // is pushed before the inner try, so its failures go to the outer catch
                        // and become 05ED unless they are already server exceptions.
                        UnsignedInt16 oldPapValue = (UnsignedInt16)oldInstance.getProperty("PartitionAvailabilityPriority");
                        UnsignedInt16 newPapValue = (UnsignedInt16)ri.getProperty("PartitionAvailabilityPriority");

                        UnsignedInt16 oldPAP = new UnsignedInt16(0);
                        UnsignedInt16 newPAP = new UnsignedInt16(0);

                        if (oldPapValue != null) {
                           oldPAP = oldPapValue;
                        }
                        if (newPapValue != null) {
                            newPAP = newPapValue;
                        }

                        if (cecMgr.isLPARAvailabilityPrioritySupported())
                        { //only do this is supported.
                            //are we setting it?
                            if ( null != newPAP && (null == oldPAP || !oldPAP.equals(newPAP)) ) {
					LPARAvailPriorityMethProv papMethProv = new LPARAvailPriorityMethProv(cecMgr);
					papMethProv.setLparAvailPriority(newPAP, cecMgr.getLparMgr(partID));
                            }
                        }

			oldPropValue = (UnsignedInt8)oldInstance.getProperty("ElectErrReporting");
			newPropValue = (UnsignedInt8)ri.getProperty("ElectErrReporting");
			UnsignedInt8 oldElectErrRep = null;
			UnsignedInt8 newElectErrRep = null;
			if (oldPropValue != null) {
				oldElectErrRep = oldPropValue;
			}
			if (newPropValue != null) {
				newElectErrRep = newPropValue;
			}


			UnsignedInt8 oldVirOptiConnect = null;
			UnsignedInt8 newVirOptiConnect = null;
			oldPropValue = (UnsignedInt8)oldInstance.getProperty("VirtualOptiConnect");
			newPropValue = (UnsignedInt8)ri.getProperty("VirtualOptiConnect");

			if (oldPropValue != null) {
				oldVirOptiConnect = oldPropValue;
			}
			if (newPropValue != null) {
				newVirOptiConnect = newPropValue;
			}

			UnsignedInt8 oldHSLOptiConnect = null;
			UnsignedInt8 newHSLOptiConnect = null;
			oldPropValue = (UnsignedInt8)oldInstance.getProperty("HSLOptiConnect");
			newPropValue = (UnsignedInt8)ri.getProperty("HSLOptiConnect");

			if (oldPropValue != null) {
				oldHSLOptiConnect = oldPropValue;
			}
			if (newPropValue != null) {
				newHSLOptiConnect = newPropValue;
			}

			oldPropValue = (UnsignedInt8)oldInstance.getProperty("LparPowerMgmtMode");
			newPropValue  = (UnsignedInt8)ri.getProperty("LparPowerMgmtMode");
			UnsignedInt8 oldLparPowerMgmtMode = null;
			UnsignedInt8 newLparPowerMgmtMode = null;
			if (oldPropValue != null) {
				oldLparPowerMgmtMode = oldPropValue;
			}
			if (newPropValue != null) {
				newLparPowerMgmtMode = newPropValue;
			}

			FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
			// The inner block works from the definition state currently on the CEC, not from the
			// repository; a slot-only state (type 0) refuses any change with 05E0.
			try {
				UnsignedInt8 curDefStateOnCec = 
					cmdHelper.getLparSlotDefinitionState( partitionID );

				if (Trace.LEVEL >= 2) {
					Trace.trace( "aplphscF", "curDefStateOnCec = " + curDefStateOnCec );
				}

				// cannot change name for slot only
				if (LparTypeUtils.isPartitionType(curDefStateOnCec, 0)) {
					throw new PIHscServerException( "05E0", new String[] { oldUserDefName }, null );
				}

				// The save area is looked up by CEC name here, unlike createPartition, which asks
				// the CEC manager for it.
				PIHMCSaveArea saveArea = PIHMCSaveArea.getPIHMCSaveAreaInstance(cecName);

				if( saveArea == null ) {
					throw new PIHscServerException( "0005", null );
				}

				//set vTPMState and TCCSlotID properties.
                PIPartitionInstProvUtils2.setvTPMState(oldInstance, ri, partID, cecMgr, lparMgr);

				int defState = curDefStateOnCec.intValue();
				int osType = LparTypeUtils.getOsType(defState);
				HMCLogger.log("osType: " + osType);
				// Names are compared after trimming, so "prod " and "prod" count as unchanged and
				// nothing is sent. A real change updates the save area entry with the current OS
				// type and then the CEC name.
				if(!oldUserDefName.trim().equals(userDefinedName.trim())) {
					saveArea.setPartitionInfo( partitionID.intValue(), userDefinedName, (short) (byte) osType );
                    cmdHelper.setLparName( partitionID, userDefinedName );
                    String test = "ServiceAuthority";
				}


                //set vsp attr if changed
                FspVspAttr vspAttr = new FspVspAttr();
                boolean vspChange = false;

                if ( LparTypeUtils.isOS400Partition(defState) ) {
					if (newIplSource != null && (oldIplSource == null || !oldIplSource.equals(newIplSource) )) {
						vspAttr.setIplSource(newIplSource);
						vspChange = true;
					}

                    System.out.println("ZED loadsource testing" + ri.getProperty("LoadSourceDRCIndex"));
					// For OS400-type partitions setTaggedIOData is called on each modify.
					// Electronic error reporting is pushed only when the CEC supports it and the
					// value changed.
					PIPartitionInstProvUtils2.setTaggedIOData(oldInstance, ri, cmdHelper, cecMgr);
					if (cecMgr.isLPARElectErrReportingSupported())
					{ //only do this is supported.
                                            if( null != newElectErrRep &&
                                                (null == oldElectErrRep || !oldElectErrRep.equals(newElectErrRep)) ) {
							cmdHelper.setLparAttributes(partitionID, newElectErrRep);
					    }
				     }
		                } else if ( LparTypeUtils.isRPAPartition(defState) || LparTypeUtils.isRPAIoServerPartition(defState) ) {
		                	if (newBootMode != null && (oldBootMode == null || !oldBootMode.equals(newBootMode) )) {
		        				vspAttr.setBootMode(newBootMode);
		        				System.out.println( " vspchanged ZED" );
                                vspChange = true;
		        			}
		                }

                if (newKeyLock != null && (oldKeyLock == null || !oldKeyLock.equals(newKeyLock) )) {
                	vspAttr.setKeylock(newKeyLock);
                	vspChange = true;
                }
                if (newAutoIplValue != null) {
			System.out.println( "ZED in newAutoIpl :" + newAutoIplValue.toString() );
			System.out.println( "ZED oldautoIPL : " + oldAutoIpl );
			if((oldAutoIpl == null || !oldAutoIpl.equals(newAutoIplValue))) {
				vspAttr.setAutoIpl(newAutoIplValue);
				vspChange = true;
			        
			}

                }

                if (vspChange) {
			System.out.println(" vsp bot mode ZED");
			cmdHelper.setLparVSPAttributes(partitionID, vspAttr);
			System.out.println(" setting vsp success ZED");
                }

                if (cecMgr.isLPARRedundantErrorPathSupported()) {
                	if ( newRedundantErrPathFlag != null && (oldRedundantErrPathFlag == null || !oldRedundantErrPathFlag.equals(newRedundantErrPathFlag) )) {
                			cmdHelper.setLparRedundantErrorPath(partitionID, newRedundantErrPathFlag);
					}
				}

				// The old value here comes from the repository instance, not from the CEC.
				if (newSharedPoolUtilizationAuthority != null && (oldSharedPoolUtilizationAuthority == null || !oldSharedPoolUtilizationAuthority.equals(newSharedPoolUtilizationAuthority) )) {
					cmdHelper.setLparSharedPoolUtilizationAuthority( partitionID, newSharedPoolUtilizationAuthority );
				}

				// Donor and sharing modes are read only for a dedicated current processor mode on
				// a CEC supporting shared dedicated processors; otherwise both new values stay
				// null and nothing is sent. When sent, both go together with 0xFF as the second
				// argument. The save area profile is rewritten only if it could be read and its
				// stored modes are missing or differ; any failure in that step becomes 0054.
				UnsignedInt8 curProcModeObj = (UnsignedInt8)oldInstance.getProperty("CurProcMode");
				if(curProcModeObj !=null){
				int curProcMode = curProcModeObj.intValue();
				UnsignedInt8 oldDonorMode = null;
				UnsignedInt8 newDonorMode = null;
				UnsignedInt8 oldSharingMode = null;
				UnsignedInt8 newSharingMode = null;
				if (LparProc.isProcModeDedicated(curProcMode) && cecMgr.isLPARSharedDedicatedProcSupported()) {
					oldPropValue = (UnsignedInt8)oldInstance.getProperty("PendDonorMode");
					newPropValue = (UnsignedInt8)ri.getProperty("PendDonorMode");
					if (oldPropValue != null) {
						oldDonorMode = oldPropValue;
					}
					if (newPropValue != null) {
						newDonorMode = newPropValue;
					}
					oldPropValue = (UnsignedInt8)oldInstance.getProperty("PendSharingMode");
					newPropValue = (UnsignedInt8)ri.getProperty("PendSharingMode");

					if (oldPropValue != null) {
						oldSharingMode = oldPropValue;
					}
					if (newPropValue != null) {
						newSharingMode = newPropValue;
					}
				}


				if (newSharingMode != null && newDonorMode != null &&
					(oldSharingMode == null || oldDonorMode == null || !oldSharingMode.equals(newSharingMode) || !oldDonorMode.equals(newDonorMode))) {
					cmdHelper.setLparPendingProcessoringMode( partitionID, new UnsignedInt8((short)0xFF), newSharingMode, newDonorMode );

					Hashtable lparProps = new Hashtable();
					lparProps.put("DonorMode", newDonorMode);
					lparProps.put("SharingMode", newSharingMode);

					Hashtable oldLparProps = null;
					try {
						try {
							oldLparProps = saveArea.getPartitionInfoProfile(partitionID.intValue());
						} catch (Throwable getLparPropsErr) {
							HSCLogUtils.serverLog( getLparPropsErr, HSCLogUtils._LPARClassLogInfo );
						}
						if (oldLparProps != null) {
							UnsignedInt8 oldDMode = (UnsignedInt8)oldLparProps.get("DonorMode");
							UnsignedInt8 oldSMode = (UnsignedInt8)oldLparProps.get("SharingMode");

							if (oldDMode == null || oldSMode == null) {
								saveArea.setPartitionInfoProfile(partitionID.intValue(), lparProps);
							} else if (!oldDMode.equals(newDonorMode) || !oldSMode.equals(newSharingMode)) {
								saveArea.setPartitionInfoProfile(partitionID.intValue(), lparProps);
							}
						}
					} catch (Throwable setLparInfoFailed) {
						throw new PIHscServerException( "0054", new String[] { userDefinedName }, setLparInfoFailed );
					}
				}
			}

                // && binds before ||, so hosting IDs are pushed when new is non-null and either
                // old is null and new has at least one entry, or old exists and the arrays differ.
                // For old null and new empty nothing is sent; for old [1,2] and new [2,1] the
                // order differs and the list is sent.
                if (newHostingPartitions != null && (oldHostingPartitions == null && newHostingPartitions.length > 0 || oldHostingPartitions != null && !Arrays.equals(oldHostingPartitions, newHostingPartitions))) {
System.out.println( "Calling set hosting partitions ZED" );
                    cmdHelper.setLparHostingPartitionIds(partitionID, newHostingPartitions);
                }

				if (newLparPowerMgmtMode != null && (oldLparPowerMgmtMode == null || !oldLparPowerMgmtMode.equals(newLparPowerMgmtMode))) {
					cmdHelper.setLparPowerMgmtMode(partitionID, newLparPowerMgmtMode);
				}

				// lparProps gathers only the values to write to the save area profile. IPL source,
				// electronic error reporting, boot mode and keylock are added only when the
				// current profile was read and its value differs or is missing. A failed read is
				// logged and leaves oldLparProps null, which skips those entries and the vTPM
				// ones.
				Hashtable lparProps = new Hashtable();

				Hashtable oldLparProps = null;
				try {
					oldLparProps =  saveArea.getPartitionInfoProfile(partitionID.intValue());
				} catch (Throwable getLparPropsErr) {
					HSCLogUtils.serverLog( getLparPropsErr, HSCLogUtils._LPARClassLogInfo );
				}

				if (LparTypeUtils.isOS400Partition(defState)) {
					if (null != newIplSource) {
						if(null != oldLparProps) {
							UnsignedInt8 oldIplSrc = (UnsignedInt8)oldLparProps.get("IPLSource");
							if(oldIplSrc == null || !oldIplSrc.equals(newIplSource)) {
								lparProps.put("IPLSource", newIplSource);
							}
						}
					}

					if (null != newElectErrRep) {
						if (cecMgr.isLPARElectErrReportingSupported()) {
							if (null != oldLparProps) {
								UnsignedInt8 oldElectErrRe = (UnsignedInt8)oldLparProps.get("ElectErrReporting");

								if (oldElectErrRe == null || !oldElectErrRe.equals(newElectErrRep)) {
									lparProps.put("ElectErrReporting", newElectErrRep);
								}
							}
						}
					}

					// OptiConnect is updated only when both old values exist. The helper starts
					// from the old values and overwrites each one that changed, so a request
					// changing just the virtual setting still sends the old HSL setting along with
					// it.
					if (null != oldVirOptiConnect && null != oldHSLOptiConnect) {
						FspLparVirtualOptiConnect voptiConnect = new FspLparVirtualOptiConnect();
						voptiConnect.setHslOptiConnect(oldHSLOptiConnect);
						voptiConnect.setVirtualOptiConnect(oldVirOptiConnect);
						boolean voptiConnectChanged = false;

						if (null != newVirOptiConnect) {
						System.out.println("new viropticonnect ZED"  + newVirOptiConnect.toString() );
							if (!oldVirOptiConnect.equals(newVirOptiConnect)) {
								voptiConnect.setVirtualOptiConnect(newVirOptiConnect);
								voptiConnectChanged = true;
							}
						}

						if (null != newHSLOptiConnect) {
						System.out.println("new hsl opticonnect ZED" + newHSLOptiConnect.toString() );
							if (!oldHSLOptiConnect.equals(newHSLOptiConnect)) {
								voptiConnect.setHslOptiConnect(newHSLOptiConnect);
								voptiConnectChanged = true;
							}
						}

						if (voptiConnectChanged) {
						System.out.println( "ZED setting optic connect values" );
							cmdHelper.setLparVirtualOptiConnect(partitionID, voptiConnect);
						}
					}
				} else if ( LparTypeUtils.isRPAIoServerPartition(defState) || LparTypeUtils.isRPAPartition(defState) ) {
					if (null != newBootMode) {
						if (null != oldLparProps) {
							UnsignedInt8 oldBoot = (UnsignedInt8)oldLparProps.get("BootMode");

							if (oldBoot == null || !oldBoot.equals(newBootMode)) {
								lparProps.put("BootMode", newBootMode);
							}
						}
					}
				}

				if (null != newKeyLock) {
					if (null != oldLparProps) {
						UnsignedInt8 oldSaveAreaKeylock = (UnsignedInt8)oldLparProps.get("KeyLock");
						if (oldSaveAreaKeylock == null || !oldSaveAreaKeylock.equals(newKeyLock)) {
							lparProps.put("KeyLock", newKeyLock);
						}
					}
				}

				// MspAttribute is pushed through the reflective setter first. The VASI adapter
				// step below runs only when both values are present and the value moves from
				// something else to exactly 1.
				setUnsignedInt8Value(oldInstance, ri, "MspAttribute", "setMspAttribute",cmdHelper, partitionID);
                UnsignedInt8 oldMsp = (UnsignedInt8)oldInstance.getProperty("MspAttribute");
				UnsignedInt8 newMsp = (UnsignedInt8)ri.getProperty("MspAttribute");
				if(oldMsp!=null && newMsp!=null && (oldMsp.byteValue() != newMsp.byteValue()) && newMsp.byteValue()==1){
					HMCLogger.log("setLparData -- turning on MSP");
					if ( lparMgr == null ) {
						throw new PIHscServerException( "2916", new String[]{ partitionName }, null );
					}
					// For a VIOS the VASI adapter uses slot 0 when the CEC supports the new
					// virtual I/O range. Otherwise it uses slot 2, or the CEC's
					// MinReservedVSlotNum when that property exists, and the adapter is varied on
					// only if the partition is running.
					if(lparMgr.isVios()){
						UnsignedInt16 slotNumber = null;
						boolean needVaryOn = false;
						UnsignedInt8 type = OmSharedMemPoolUtils.STRM_TYPE_MIG;

						if(lparMgr.isLparRunning()){
							needVaryOn = true;
						}
						if( cecMgr.isNewVioRangeSupported() ) {
							slotNumber = new UnsignedInt16(0);
						} else {
							slotNumber = new UnsignedInt16(2);
							if(cecMgr.getProperty( "MinReservedVSlotNum" ) != null) {//IVM system
								HMCLogger.log("It's a IVM system." );
								slotNumber=(UnsignedInt16)cecMgr.getObject().getProperty( "MinReservedVSlotNum" );
							}
						}
						HMCLogger.log("slotNumber = "+slotNumber);
						lparMgr.setVASIAdapter(slotNumber, type, needVaryOn);
					}
				}

                /*
                 * HW compression access and HW encryption access modification
                 */
				if(cecMgr.isHardwareMemCompressionFirmwareCapable()) {

					System.out.println("68G: Change in hardware mem compression access: old value" +
							oldInstance.getProperty("HardwareMemoryCompressionAccess") + " , new Value:" + ri.getProperty("HardwareMemoryCompressionAccess"));
					short newProperty;
					if(ri.getProperty("HardwareMemoryCompressionAccess") != null){
						newProperty = ((UnsignedInt8) ri.getProperty("HardwareMemoryCompressionAccess")).shortValue();

						if(oldInstance.getProperty("HardwareMemoryCompressionAccess") == null) {
							if((newProperty & 0x01) == 1) {
								cmdHelper.setHardwareMemCompressionAccess( partitionID , new UnsignedInt8((short)0));
							}else {
								cmdHelper.setHardwareMemCompressionAccess( partitionID , new UnsignedInt8((short)1));
							}
						}else {
							short oldProperty = ((UnsignedInt8) oldInstance.getProperty("HardwareMemoryCompressionAccess")).shortValue();
							if((oldProperty & 0x01) != (newProperty & 0x01)){
								if((newProperty & 0x01) == 1) {
									cmdHelper.setHardwareMemCompressionAccess( partitionID , new UnsignedInt8((short)0));
								}else {
									cmdHelper.setHardwareMemCompressionAccess( partitionID , new UnsignedInt8((short)1));
								}
							}
						}
						lparProps.put("HardwareMemoryCompressionAccess", (UnsignedInt8)ri.getProperty("HardwareMemoryCompressionAccess"));
					}else{
						System.out.println("68G COMPRESSION DATA NULL IN SETINSTANCE IMPL");
					}
				}
				// Encryption access follows the same rules on bit 0x02: old 2 and new 3 send
				// nothing, while old 1 and new 2 send 0.
				if(cecMgr.isHardwareMemEncryptionFirmwareCapable()) {


					System.out.println("68G: Change in hardware mem compression access: old value" +
							oldInstance.getProperty("HardwareMemoryEncryptionAccess") + " , new Value:" + ri.getProperty("HardwareMemoryEncryptionAccess"));
					short newProperty;
					if(ri.getProperty("HardwareMemoryEncryptionAccess") != null){
						newProperty = ((UnsignedInt8) ri.getProperty("HardwareMemoryEncryptionAccess")).shortValue();

						if(oldInstance.getProperty("HardwareMemoryEncryptionAccess") == null) {
							if((newProperty & 0x02) == 2) {
								cmdHelper.setHardwareMemEncryptionAccess( partitionID , new UnsignedInt8((short)0));
							}else {
								cmdHelper.setHardwareMemEncryptionAccess( partitionID , new UnsignedInt8((short)1));
							}
						}else {
							short oldProperty = ((UnsignedInt8) oldInstance.getProperty("HardwareMemoryEncryptionAccess")).shortValue();
							if((oldProperty & 0x02) != (newProperty & 0x02)){
								if((newProperty & 0x02) == 2) {
									cmdHelper.setHardwareMemEncryptionAccess( partitionID , new UnsignedInt8((short)0));
								}else {
									cmdHelper.setHardwareMemEncryptionAccess( partitionID , new UnsignedInt8((short)1));
								}
							}
						}
						lparProps.put("HardwareMemoryEncryptionAccess", (UnsignedInt8)ri.getProperty("HardwareMemoryEncryptionAccess"));
					}else{
						System.out.println("68G ENCRYPTION DATA NULL IN SETINSTANCE IMPL");
					}
				}
                
                // The time reference attribute uses the same reflective setter as MspAttribute,
                // here calling setTimeReferenceAttribute.
                setUnsignedInt8Value(oldInstance, ri, "TimeRefAttribute", "setTimeReferenceAttribute",cmdHelper, partitionID);

                // vTPM state and TCC slot are compared against the save area profile, not the
                // repository instance, and added only when the profile was read.
                if (cecMgr.isVTPMSupported()) {
                	if (oldLparProps != null) {
                		UnsignedInt16 oldVtpmState = (UnsignedInt16)oldLparProps.get("VTPMState");
                		UnsignedInt16 newVtpmState = (UnsignedInt16)ri.getProperty("VTPMState");
                		if(newVtpmState != null) {
                			if(oldVtpmState == null || !oldVtpmState.equals(newVtpmState)) {
                				lparProps.put("VTPMState", newVtpmState );
                			}
                		}
                		UnsignedInt16 oldTccSlotId = (UnsignedInt16)oldLparProps.get("TCCSlotID");
                		UnsignedInt16 newTccSlotId = (UnsignedInt16)ri.getProperty("TCCSlotID");
                		if(newTccSlotId != null) {
                			if(oldTccSlotId == null || !oldTccSlotId.equals(newTccSlotId)) {
                				lparProps.put("TCCSlotID", newTccSlotId);
                			}
                		}
                	}                
                }

                // The profile write runs even when lparProps is empty; a failure becomes 0246
                // naming the new user-defined name.
                try {
                    saveArea.setPartitionInfoProfile(partitionID.intValue(), lparProps);
                } catch (Throwable setLparInfoFailed) {
                    throw new PIHscServerException( "0246", new String[] { userDefinedName }, setLparInfoFailed );
                }
			} catch (Throwable e) {
				e.printStackTrace();
				HSCLogUtils.serverLog( e, HSCLogUtils._LPARClassLogInfo );

				if (GlobalConfig.debugLevel(2) > 0) {
					HMCLogger.log("End of setInstance\n****************************************");
				}
				if(!(e instanceof PIHscServerException)) {
					throw new PIHscServerException("05ED", new String[] {oldUserDefName}, e );
				}
				else {
				    throw (PIHscServerException)e;
				}
			}

			// The repository is written only after every CEC update in the block above returned,
			// using the instance getFilterNewInst builds from the request and the old instance.
			// The indication carries the request and the old instance as the new and previous
			// values.
			RClientObject filterInst = PIPartitionInstProvUtils2.getFilterNewInst(ri, oldInstance);
			CimomWrapper2.setInstance(rid, filterInst);
			RClientObjectId rcid = ri.getObjectId();
			rObjId = RCimUtils2.getInstance().getRObjectId(rcid);
			cecMgr.getIndMgr().sendIndication(4, ri, oldInstance);

		} catch (Throwable t) {
			t.printStackTrace();
			HSCLogUtils.serverLog( t, HSCLogUtils._LPARClassLogInfo );
			if(!(t instanceof PIHscServerException)) {
				throw new PIHscServerException("05ED", new String[] {oldUserDefName}, t );
			}
			else {
			    throw (PIHscServerException)t;
			}
		} finally {
			// Locks are released in reverse order of acquisition, each only if its helper was
			// created, before the exit trace.
			if (fspLockHelper != null)
				fspLockHelper.unlock();
			if (migLockHelper != null)
				migLockHelper.unlock();
			if ( Trace.LEVEL >= 1 ) {
				Trace.trace( "aplphscT", "<- PIPartitionInstProv2.setInstance" );
			}
		}

	}

	/** Get the cecName from a rid. */
	public String getCecName( RClientObjectId rid ) 
		throws CIMException {
		
		RClientObject ri = CimomWrapper2.getInstance(rid);
		
		// The stored Name is trimmed and the text after the first '*' is returned, so " 3*SysC "
		// gives "SysC". A name without '*' gives index -1, and the whole trimmed name is returned.
		String partitionName = (String)ri.getProperty( "Name" );
		partitionName = partitionName.trim();

		if ( GlobalConfig.debugLevel(2) > 0) {
			HMCLogger.log( "partitionName = " + partitionName );
		}

		int index = partitionName.indexOf( '*' );
		String cecName = partitionName.substring(index+1);

		if ( Trace.LEVEL >= 2 ) {
			Trace.trace( "aplphscF", "cecName = " + cecName );
		}

		if ( GlobalConfig.debugLevel(2) > 0) {
			HMCLogger.log( "cecName = " + cecName );
		}

		return cecName;
	}

	/** Get the cecName from rid.Keys.
		@param cecRid The rid from which the cecName should be retrieved
		@return  String cecName Name of cec from rid.Keys
	*/
	public static String getCecNameFromKeys( RClientObjectId cecRid )  throws CIMException{

		// Walks the keys and returns the value of the first one named "Name"; with no keys or no
		// such key the result is null.
		String cecName = null;
		Enumeration e = cecRid.getKeys();
		if( e != null )
		{
			while( e.hasMoreElements() )
			{
				String propName = ( String ) e.nextElement();
				if( propName.equals( "Name" ) )
				{
					cecName = ( String ) cecRid.getKey( propName );
					break;
				}
			}
		}

		if ( GlobalConfig.debugLevel(6) > 0 ) {
			HMCLogger.log( "In PIPartitionInstProv.getCecName(). cecName = " + cecName  );
		}
		return cecName;

	} // getCecNameFromKeys

        /**
         * Sends one UnsignedInt8 attribute through the FspCmdHelper setter named setMethod, which
         * must be public and take (UnsignedInt16, UnsignedInt8). It is sent when the value appears
         * or its integer value changes. Lookup failures are only logged, so the update continues
         * without this attribute. A failure inside the invoked setter is rethrown.
         */
        private static void setUnsignedInt8Value(RClientObject oldInstance, RClientObject ri, String prop, String setMethod, FspCmdHelper cmdHelper, UnsignedInt16 partitionID) {
    		UnsignedInt8 oldObjValue = (UnsignedInt8)oldInstance.getProperty(prop);
    		UnsignedInt8 newObjValue = (UnsignedInt8)ri.getProperty(prop);
    		HMCLogger.log("MKS:In setUnsignedInt8Value(), Setting value for "+prop);
    		UnsignedInt8 oldval = null;
    		UnsignedInt8 newval = null;
    		int oldInt = 0;
    		int newInt = 0;
    		
    		if (oldObjValue != null) {
    			oldval = oldObjValue;
    			oldInt = oldval.intValue();
    		}
    		HMCLogger.log("MKS: Old Val "+oldval);
    		if (newObjValue != null) {
    			newval = newObjValue;
    			newInt = newval.intValue();
    		}
    		HMCLogger.log("MKS: New Val "+newval);
    		// Missing values count as 0 in this comparison: old null and new 2 sends 2, old 1 and
    		// new null sends a null value, while old 0 with new null, or old 2 with new 2, sends
    		// nothing.
    		if ((newObjValue != null && oldObjValue == null) || oldObjValue != null && oldInt != newInt) {
    			Class[] parms = {UnsignedInt16.class, UnsignedInt8.class};
		    	Object[] args = {partitionID, newval};
		    	try{
		        	Method m = cmdHelper.getClass().getMethod(setMethod, parms);    	
			    	UnsignedInt8 response = (UnsignedInt8)m.invoke(cmdHelper, args);
		    	}
		    	catch (NoSuchMethodException ne){
		    		HMCLogger.log("In setUnsignedInt8Value(), setting "+prop + "No such method as "+setMethod);
		    	}
		    	catch (SecurityException se){
		    		HMCLogger.log("In setUnsignedInt8Value(), setting "+prop+ "SecurityException "+se.getMessage());
		    	}
		    	catch (IllegalAccessException iae){
		    		HMCLogger.log("In setUnsignedInt8Value(), setting "+prop+ "IllegalAccessException "+iae.getMessage());
		    	}    		    		
		    	catch (IllegalArgumentException iare){
		    		HMCLogger.log("In setUnsignedInt8Value(), setting "+prop+ "IllegalArgumentException "+iare.getMessage());
		    	}
		    	catch (InvocationTargetException ite){
		    		HMCLogger.log("In setUnsignedInt8Value(), setting "+prop+ "InvocationTargetException "+ite.getMessage());
		    		// The setter's own exception is unwrapped from InvocationTargetException and
		    		// rethrown inside a RuntimeException; in setInstanceImpl that reaches the
		    		// catch that turns it into 05ED.
		    		throw new RuntimeException(ite.getCause());
		    	}
    		}
    	}    

}
