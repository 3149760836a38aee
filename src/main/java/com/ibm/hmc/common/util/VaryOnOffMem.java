/*
 * Varies memory on or off for one partition, picking the route by partition kind. An OS/400
 * partition goes through PhypPipeUtils.varyOnOffEntitledMemory, an RPA partition with an RMC
 * connection gets an RMC VRM DLPAR command, and any other partition succeeds with no action. With
 * vrmType 1 on the OS/400 route, the memory actually granted is compared with m_pendEntMem. A
 * shortfall either updates pending memory and fails, or, for a VIO partition, re-varies with the
 * old amount. rollback acts only for vrmType 1, by resending the RMC command with the status
 * inverted. Failures fill m_strErr for getStdErr, and getErrorMsg picks its code from vrmType.
 */
package com.ibm.hmc.common.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIVRMUtils;
import com.ibm.hsc.cim.provider.pi.PhypPipeUtils;
import com.ibm.hsc.client.rmc.PIHSCRMCClient;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.v50.R50Partition;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;

public class VaryOnOffMem extends CommandDefaultImpl {
	
	private boolean m_status;
	private long m_memNum;
	private UnsignedInt16 m_lparIDVal;
	private PIHSCRMCClient m_rmcClient;
	private boolean m_noRMCConnection;
	private byte m_vrmType;
	private OmCecMgr m_cecMgr;
	private UnsignedInt16 m_timeout;
	private short m_detail;
	private ProviderCIMOMHandle m_cimHandle;
	private boolean m_isVIO;
	private UnsignedInt32 m_pendEntMem;
	private PIVRMUtils m_vrmUtils;
	private UnsignedInt32 m_pendEntMemOld;
	private UnsignedInt16 m_memWeight;
	private String m_strErr = "";
	
	public VaryOnOffMem(boolean status, long memNum, UnsignedInt16 lparIDVal,
			PIHSCRMCClient rmcClient, boolean noRMCConnection, 
			UnsignedInt16 timeout, short detail, byte vrmType, OmCecMgr cecMgr,
			ProviderCIMOMHandle cimomHandle, boolean isVIO, UnsignedInt32 pendEntMem,
			PIVRMUtils utils, UnsignedInt32 pendEntMemOld, UnsignedInt16 memWeight) {
		this.m_status = status;
		this.m_memNum = memNum;
		this.m_lparIDVal = lparIDVal;
		this.m_rmcClient = rmcClient;
		this.m_noRMCConnection = noRMCConnection;
		this.m_timeout = timeout;
		this.m_detail = detail;
		this.m_vrmType = vrmType;
		this.m_cecMgr = cecMgr;
		this.m_cimHandle= cimomHandle;
		this.m_isVIO = isVIO;
		this.m_pendEntMem = pendEntMem;
		this.m_vrmUtils = utils;
		this.m_pendEntMemOld = pendEntMemOld;
		this.m_memWeight = memWeight;
	}

	public boolean execute() throws CommandException, RException{
		OmLparMgr lparMgr = OmLparMgr.getLparMgr(m_cecMgr,m_lparIDVal.intValue());
		HMCLogger.log("inside varyOnOffMem execute() m_noRMCConnection = " + m_noRMCConnection);
		// OS/400 partitions take the pipe route; all others fall to the RMC branch below.
		if(lparMgr.isThisOs400Lpar()){
			PhypPipeUtils varyOnOffOS400 = new PhypPipeUtils(m_cecMgr);
			try {
				m_cecMgr.getLparMgr(m_lparIDVal.intValue());
				HMCLogger.log("m_lparIDVal =  "+ m_lparIDVal );
				HMCLogger.log("m_timeout =  "+ m_timeout );
				HMCLogger.log("m_pendEntMem =  "+ m_pendEntMem );
				HMCLogger.log("m_detail =  "+ m_detail );
				if(m_vrmType != 1){
					// For any vrmType other than 1, the partition's runtime entitled memory
					// property is sent instead of m_pendEntMem. Success is reported without
					// looking at what was allocated.
					UnsignedInt32 runPendEntMem = (UnsignedInt32)lparMgr.getProperty(R50Partition.Index_RuntimeEntMem);
					varyOnOffOS400.varyOnOffEntitledMemory(m_lparIDVal.intValue(), 
							m_timeout.intValue(), 
							runPendEntMem.intValue(),m_memWeight.intValue(), 
							m_cimHandle, m_cecMgr.getCmdHelper());
					return true;
				}
				//here it is m_vrmType == 1
				int i  = m_memWeight.intValue();
				HMCLogger.log("m_memWeight i = "+ i );
				// Type 1 requests m_pendEntMem and keeps the returned table so the granted amount
				// can be read from it.
				Hashtable success = varyOnOffOS400.varyOnOffEntitledMemory(m_lparIDVal.intValue(), 
						m_timeout.intValue(),
						m_pendEntMem.intValue(),
						m_memWeight.intValue(), 
						m_cimHandle, 
						m_cecMgr.getCmdHelper());
				HMCLogger.log("success hash tabel =  "+ success );
				// returned bytes rounded up to whole megabytes
				int allocatedinmbs = (int)(((varyOnOffOS400.getReturnMemoryAmount(success).longValue()) + 1048576L - 1L) / 1048576L);

				// The granted bytes are rounded up to whole megabytes. For example, 1048577 bytes
				// gives (1048577 + 1048575) / 1048576 = 2, while exactly 1048576 gives 1. Only an
				// exact match with m_pendEntMem counts as success.
				if(m_pendEntMem.intValue() == allocatedinmbs){
					return true;
				}else{
					//allocated amount differs from the requested one
					if(!m_isVIO){	// varyon of VIO LP does not require to change pending mem.
						// The granted megabytes become the pending memory, with usage and weight
						// left unchanged. The A45C exception that follows carries the partition
						// name and amount, and the catch below turns it into a false result with
						// its message in m_strErr.
						m_vrmUtils.setPendingMem(PIVRMUtils.NO_CHANGE_PEND_MEM, new UnsignedInt32(allocatedinmbs), m_lparIDVal, m_vrmUtils.NO_CHANGE_ENT_USAGE, m_vrmUtils.NO_CHANGE_VRM_WEIGHT);
						throw new PIHscServerException("A45C", new String[]{m_vrmUtils.m_lparName, Integer.toString(allocatedinmbs)},null);
					}else{
						//here the vary on in case of VIO fails so, revert it back.
						varyOnOffOS400.varyOnOffEntitledMemory(m_lparIDVal.intValue(), 
								m_timeout.intValue(),
								m_pendEntMemOld.intValue(),
								m_memWeight.intValue(), 
								m_cimHandle, 
								m_cecMgr.getCmdHelper());
						// The vary is reissued with m_pendEntMemOld to restore the earlier amount,
						// and false is returned whatever that call yields.
						return false; //Here also it fails again.
					}
				}
			} catch (PIHscServerException e) {
				e.printStackTrace();
				this.m_strErr = e.getMessage();
				return false;
			}
		}
		else{
			// RMC is used only for an RPA partition whose connection is available; otherwise the
			// else below returns true without acting.
			if(lparMgr.isThisRpaLpar() && m_noRMCConnection == false){
				try{
					// memNum travels as an UnsignedInt64 built from its decimal string, and
					// vrmType is widened to an UnsignedInt8.
					m_rmcClient.rmcVrmDlparCommand(null, this.m_status, new UnsignedInt8((short)this.m_vrmType), new UnsignedInt64(Long.toString(this.m_memNum)));

				} catch(Exception ex){
					//If it failed pull out the message from what RMC returned
					String rmcMsg = ex.getMessage();
					// Keeps only the text after the last "standard error is:", up to the last "The RMC
					// return code is" where that follows it. If the first marker is absent, m_strErr is
					// left unchanged.
					int ndx = rmcMsg == null ? -1 : rmcMsg.lastIndexOf("standard error is:");
					if(ndx >= 0){
						ndx += "standard error is:".length();
						int stopNdx = rmcMsg.lastIndexOf("The RMC return code is");
						this.m_strErr = rmcMsg.substring(ndx, stopNdx >= ndx ? stopNdx : rmcMsg.length());
					}
					return false;
				}
				return true;
			}
			else{
				return true;
			}
		}
	}

	public boolean rollback() throws CommandException{
		
		// Only type 1 is undone, by sending the RMC command with the inverted status. Other types
		// return true without any call, and this check does not look at the partition kind.
		if(m_vrmType == 1 )
		{
			try
			{
				m_rmcClient.rmcVrmDlparCommand(null, !(this.m_status), new UnsignedInt8((short)this.m_vrmType), new UnsignedInt64(Long.toString(this.m_memNum)));
			}catch(Exception ex){
				//If it failed pull out the message from what RMC returned
				String rmcMsg = ex.getMessage();
				// A message ending "standard error is: busy The RMC return code is 1" leaves
				// m_strErr as " busy ", spaces included.
				int ndx = rmcMsg == null ? -1 : rmcMsg.lastIndexOf("standard error is:");
				if(ndx >= 0){
					ndx += "standard error is:".length();
					int stopNdx = rmcMsg.lastIndexOf("The RMC return code is");
					this.m_strErr = rmcMsg.substring(ndx, stopNdx >= ndx ? stopNdx : rmcMsg.length());
				}
				return false;
			}
		}
		return true;
	}

	public String getErrorMsg(){
		// The code depends only on vrmType, not on which branch or step failed.
		if(m_vrmType == 1 ){
			return "A45B";
		}else{
			return "A452";
		}

	}

	public String getStdErr() {
		// Empty unless a caught pipe exception supplied its message or an RMC failure message
		// contained the "standard error is:" marker.
		return this.m_strErr;
	}

}
