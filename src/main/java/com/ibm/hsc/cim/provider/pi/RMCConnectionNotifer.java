/*
 * Runs as a background thread that polls an LPAR manager until it reports an RMC connection,
 * waiting two minutes between checks and giving up after the sixth failed check. Once RMC is up,
 * it flags VASi setup for migration on the manager and adds VASi adapters through the shared
 * memory pool utilities. It then walks the LPAR's virtual reserved slot list, removing each slot
 * through an RMC DLPAR operation and, only when that succeeds, clearing the slot from the virtual
 * I/O slot configuration. Each step catches and logs its listed exceptions and carries on, so one
 * failing step does not stop the later ones.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIVirtualReservedDataBean;
import com.ibm.hsc.client.rmc.HSCRMCException;
import com.ibm.hsc.client.rmc.PIHSCRMCClient;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.vrm.OmSharedMemPoolUtils;
import com.ibm.hsc.rep.RException;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

public class RMCConnectionNotifer extends Thread{
	/**
	 * Supplies the RMC status, the VASi calls, the reserved slot list and the CEC, LPAR name and
	 * index that every step of run uses.
	 */
	OmLparMgr mLparMgr = null;
	/**
	 * Holds the result of the latest isRMCRunning call; it is written there and returned straight
	 * away.
	 */
	private boolean isRMCup = false ;
	public RMCConnectionNotifer(OmLparMgr omLparMgr){
		mLparMgr = omLparMgr;
	}
	/**
	 * Queries and logs the connection state on every call, so each polling attempt leaves a trace
	 * in the log.
	 */
	private boolean isRMCRunning() {
		// see if mLparMgr.hasRmcConnection() is true or not 
		isRMCup = mLparMgr.hasRmcConnection();
		HMCLogger.log("ivm-hmc-transition: isRMC Running ? " + isRMCup);
		return isRMCup;
	}
	public void run(){
		
		// Counts failed checks; with the pre-increment and the test against 5, the sixth failed
		// check ends the loop, so there are six checks and five two-minute waits, about ten
		// minutes in all.
		int numOfAttempts = 0;
		boolean status = false ;
		// Leaves only through a break, either when RMC is up or when the attempts run out; status
		// records which of the two happened.
		while(true){
			//1. check if RMC is up or not 
			if( status = isRMCRunning()){
				//RMC is up 
				status = true ;
				HMCLogger.log("ivm-hmc-transition: RMC is UP..!!");
				break;
			}else {
				if( ++numOfAttempts > 5 ){
					// get out inf there is no RMC after 5 attempts 
					break ;
				}
				try {
					// Waits 2*60*1000 = 120000 ms between checks; an interrupt only cuts this wait
					// short and the loop goes on to the next check.
					Thread.sleep(2*60*1000);
				} catch (InterruptedException e) {
					HMCLogger.log("ivm-hmc-transition: RMC is still not up..attempt :"+numOfAttempts );
					e.printStackTrace();
				}
			}
		}
		
		// All VASi and slot work is skipped when the loop gave up, and the thread then simply
		// ends.
		if( status ){
			try {
				HMCLogger.log("ivm-hmc-transition: RMCConnectionNotifer ->about to creating VASi's using mLparMgr.setVasiForMigration()");
				// Runs before the adapters are added; if it throws, the error is logged and
				// adapter creation is still attempted.
				mLparMgr.setVasiForMigration(true) ;
				HMCLogger.log("ivm-hmc-transition: RMCConnectionNotifer ->OmLparMgr.setVasiForMigration() is sucessfull..");
			} catch (PIHscCmdMgrException e1) {
				HMCLogger.log("ivm-hmc-transition: got PIHscCmdMgrException while calling OmLparMgr.setVasiForMigration() method..");
				e1.printStackTrace();
			} catch (PIHscServerException e1) {
				HMCLogger.log("ivm-hmc-transition: got PIHscServerException while calling OmLparMgr.setVasiForMigration() method..");
				e1.printStackTrace();
			} catch (RException e1) {
				HMCLogger.log("ivm-hmc-transition: got RException while calling OmLparMgr.setVasiForMigration() method..");
				e1.printStackTrace();
			}
			
				// ====================================================================  VASi creation 
			// 2. invoke the VASi creation 
			try {
				HMCLogger.log("ivm-hmc-transition: RMCConnectionNotifer ->about to call OmSharedMemPoolUtils.addVasiAdapters()");
				// Uses the CEC manager that belongs to the same LPAR manager, so both calls act on
				// one system.
				OmSharedMemPoolUtils.addVasiAdapters(mLparMgr.getCecMgr(),mLparMgr, true);
				HMCLogger.log("ivm-hmc-transition: VASi Creation is done sucessfully..");
			} catch (PIHscCmdMgrException e) {
				HMCLogger.log("ivm-hmc-transition: got PIHscCmdMgrException while calling  OmSharedMemPoolUtils.addVasiAdapters");
				e.printStackTrace();
			} catch (PIHscServerException e) {
				HMCLogger.log("ivm-hmc-transition: got PIHscServerException while calling  OmSharedMemPoolUtils.addVasiAdapters");
				e.printStackTrace();
			} catch (RException e) {
				HMCLogger.log("ivm-hmc-transition: got RException while calling  OmSharedMemPoolUtils.addVasiAdapters");
				e.printStackTrace();
			}
			
			
			//============================================= 
			// 3.Delete error creation portion on IVM
			// get the list of VirtualIoSlotConfiguration on the LPAR 
			// check the DRC name and dlpar this slot 
			// clear this slot from IVM 
			//============================================= 
			Vector<PIVirtualReservedDataBean> lpvmcVec = mLparMgr.getVirResSlotList(); //get detailed list
			System.out.println("lpvmcvec " + lpvmcVec);

			// A null or empty slot list skips client creation entirely.
			if (lpvmcVec != null && lpvmcVec.size() > 0) {
				String drcName=null;
				UnsignedInt16 slotId = null;
				PIHSCRMCClient mRMCClient = null;
				PIHSCRMCClientFactory rcf;
				try {
					// The factory is looked up by CEC name and the client by LPAR name; on
					// HSCException mRMCClient stays null and the null check below skips every
					// slot.
					rcf = PIHSCRMCClientFactory.getInstance(mLparMgr.getCecMgr().getCecName());
					mRMCClient = rcf.createRMCClient(mLparMgr.getLparName());
				}catch (HSCException t) {
					HMCLogger.log("Got Exception while trying to create RMC Client");
				} 
				
				System.out.println(" mRMCClient " + mRMCClient);

				if ( mRMCClient == null ) {
					System.out.println("dint get rmc connection");
				}
				else {
					for (int i = 0; i < lpvmcVec.size(); i++) {
						System.out.println("inside for loop i " + i);
						PIVirtualReservedDataBean vmcObj = lpvmcVec.get(i);
						// Cleared on each pass so that a value from an earlier slot never carries
						// over.
						drcName = null;
						slotId = null;
						drcName = vmcObj.getDRCName();
						slotId = vmcObj.getSlotNumber();
						System.out.println(" drcName " + drcName + " slotId " + slotId);
						//dlpar the slot using rmc
						
						try {
							System.out.println("sending rmc command to remove slot");
							// Removes the slot named by its DRC name over RMC; when this throws,
							// the catch skips the configuration clear for that slot.
							mRMCClient.rmcDLPAROp(1, 0, (short)4, "slot", new String[]{drcName}, "r");
							
						} catch (HSCRMCException e) {
							e.printStackTrace();
							
							// skip the slot when the rmc removal failed
							continue ;
						}
						
						//issue the phyp command to remove this slot from IVM
						try {
							System.out.println("sending phyp command to remove slot");
							// Reached only after the RMC removal succeeded; a failure is printed
							// and the loop moves on to the next slot.
							mLparMgr.clearVirtualIoSlotConfiguration(mLparMgr
																	.getLparIndexUint16(), slotId);
						} catch (PIHscServerException e) {
							e.printStackTrace();
						}
						
					}
				}
			}

		} // end of if(status)
	
	}// end of run()	

}
