/*
 * Exposes DLPAR recovery operations as provider methods that pass the input and output parameter
 * vectors, plus the system manager, to a helper and return its UnsignedInt8 result unchanged.
 * Memory, processor and I/O recovery call static PIDlparRecovery2 methods, while HEA recovery
 * builds a PIHEADlparRecovery2 for the manager and object id.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

public class PIDlparRecoveryMethProv2 extends PIHscMProviderBase2 {
	/**
	 * Each constant's value matches the name of a provider method declared below.
	 */
	public static  String METHOD_MEM_RECOVERY = "memRecovery";
	public static  String METHOD_CPU_RECOVERY = "cpuRecovery";
	public static  String METHOD_IO_RECOVERY = "ioRecovery";
	

	// ########## DlparRecoveryProvider Methods - START
	public UnsignedInt8 memRecovery(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) throws PIHscServerException 
	{		
			// Only the memory path passes rid on; cpuRecovery and ioRecovery drop it.
			return PIDlparRecovery2.memDlparRecovery(inParams,outParams,cecMgr,rid);
	}
	
	public UnsignedInt8 cpuRecovery(RClientObjectId rid,OmCecMgr cecMgr,Vector inParams,Vector outParams) throws PIHscServerException 
	{
		return PIDlparRecovery2.cpuDlparRecovery(inParams, outParams, cecMgr);
	}
	
	public UnsignedInt8 ioRecovery(RClientObjectId rid,OmCecMgr cecMgr,Vector inParams,Vector outParams) throws PIHscServerException 
	{
		return PIDlparRecovery2.ioDlparRecovery(inParams, outParams, cecMgr);
	}

	
	public UnsignedInt8 recoverHEAResources(Vector inParam, Vector outParam,
			OmCecMgr cecMgr, RClientObjectId rid) throws PIHscServerException , RException{

		PIHEADlparRecovery2 heaRecovery=new PIHEADlparRecovery2(cecMgr,rid);
		return heaRecovery.heaRecoverableLogicalPorts(inParam,outParam,"recoverHEAResources");
		
	}
	
	
	/**
	 * Does the same work as the overload above but takes the identifier and manager first; each
	 * call builds a new helper, so no recovery state is kept between calls.
	 */
	public UnsignedInt8 recoverHEAResources(RClientObjectId rid,OmCecMgr cecMgr,Vector inParams,Vector outParams) throws PIHscServerException ,RException{
		System.out.println("********************devuser*************** reaching recover provider code ********");

		
		PIHEADlparRecovery2 heaRecovery=new PIHEADlparRecovery2(cecMgr,rid);
		return heaRecovery.heaRecoverableLogicalPorts(inParams,outParams,"recoverHEAResources");
		
		
	}
	
	

  //########## DlparRecoveryProvider Methods - END
	
  
  
  
}
