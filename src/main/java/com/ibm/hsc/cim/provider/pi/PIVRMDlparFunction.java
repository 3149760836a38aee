package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.util.CommandException;
import com.ibm.hmc.common.util.ComplexCommandImpl;
import com.ibm.hmc.common.util.PIHSCCommand;
import com.ibm.hmc.common.util.SetPendingVRMWeight;
import com.ibm.hmc.common.util.VaryOnOffMem;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.client.rmc.PIHSCRMCClient;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.vrm.OmSharedMemPoolUtils;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50Partition;

import java.util.ArrayList;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;

public class PIVRMDlparFunction
{
	
	private OmCecMgr m_cecMgr;
	private String m_cecName;
	private ProviderCIMOMHandle m_cimomHandle;
	private int m_opCode;
	private PIHSCRMCClient m_rmcClient;
	private CIMObjectPath m_lparObjPath = null;
	private int m_mem;
	private UnsignedInt16 m_timeout;
	private short m_detail;
	private boolean m_noRMCConnection;
    private int m_lmbSize;
	private int m_lparType;
    private String m_lparInternalName;
    private UnsignedInt16 m_lparIDVal;
    private int m_lparID;
    private boolean m_VRMCapable = false;
    private PIHSCRMCClientFactory mRcf;
    private PIVRMUtils m_memUtils;
    private UnsignedInt32 m_allocMem;
    private UnsignedInt32 m_num; //the value got calculated based on the add/remove operation are set 
    private RObject m_lparObj;
	private int m_weight;
	private String m_lparName;
	private static final short ENTITLED_MEM_REQUORED=9;
	
    
    
    /** creates a dlpar update object */
    protected PIVRMDlparFunction(OmCecMgr cecMgr, ProviderCIMOMHandle cimomHandle, CIMObjectPath cop )throws PIHscServerException
    {
    	m_cecMgr=cecMgr;
    	m_cecName = m_cecMgr.getCecName();
    	m_lparObjPath=cop;
        m_cimomHandle=cimomHandle;
    }
    
    
    /**
     * This handles the entitled memory add (1), remove (2) and VRM weight (5) operations. It
     * returns 0 on success, or 9 when memory has to be freed from other partitions first; in that
     * case the encoded ReleasePartitionBean is in out slot 0.
     */
    protected CIMValue doVirMemDlparOp(int opCode,java.util.Vector inParams,java.util.Vector outParams) throws PIHscServerException, CIMException, RException
    {
    	 
    	outParams.clear();
    	// m_opCode must be set before initializeOp, because parameter extraction reads it to
    	// decide whether the first input is a memory amount or a weight.
    	m_opCode=opCode; 
    	HMCLogger.log("entered to doVirMemDlparOp()");
        try {
			/* in this function we are initializing the parameters based on operation codes
			For add/remove memory: [UnsignedInt32,UnsignedInt16,UnsignedInt16,boolean]
			For the VRM weight: [UnsignedInt8,UnsignedInt16,UnsignedInt16,boolean] here the first parameter is the weight instead of the memory
			For setAutoEntitledUsage :[UnsignedInt16, UnsignedInt16,boolean]
			for the forceFailOver : []
			*/
    		initializeOp(inParams);
    		
            // A memory mode of 255 is rejected. This is the same value that leaves m_VRMCapable
            // false during extraction.
            UnsignedInt8 curMemMode = (UnsignedInt8)m_lparObj.getProperty("CurrMemMode");
    		
    		if (curMemMode.intValue()==255){
    			throw new PIHscServerException("A444",new String[]{m_lparName},null);
    		}
    		
    		/*read the DLPAR attributes*/
    		UnsignedInt32 pendEntMem = (UnsignedInt32)m_lparObj.getProperty(R50Partition.Index_PendEntMem);
    		UnsignedInt16 pendVRMWeight = new UnsignedInt16((((UnsignedInt8)m_lparObj.getProperty(R50Partition.Index_PendVRMWeight)).intValue()));
    		UnsignedInt8 runVRMWeight = (UnsignedInt8)m_lparObj.getProperty(R50Partition.Index_RuntimeVRMWeight);
    		UnsignedInt32 runEntMem = (UnsignedInt32)m_lparObj.getProperty(R50Partition.Index_RuntimeEntMem);
    		UnsignedInt8 entUsage = (UnsignedInt8)m_lparObj.getProperty(R50Partition.Index_EntUsage);
    	
    		//set the default values for the flags used for the drmgr and runntime command changing 
    		boolean add=true;
    		long drmEnt=0;
    		boolean isDRMGRrequired=true;
    		HMCLogger.log("op code is " + m_opCode);
    		//validate the actual operation based on different op-codes
    		
    		   	
    		if ((m_opCode == 1 )|| (m_opCode == 2 )){
    			HMCLogger.log("inside add end meme");
    			
    			m_memUtils.checkMinMaxMemLimit(m_mem,m_opCode);
    			//sync the pending memory only when the lpar is not part of a cluster
    			if (!m_memUtils.isLparInCluster(m_lparObjPath,m_cimomHandle)){
    				try {
    					m_memUtils.syncPendingMemToCurrentMemEnt(m_lparIDVal,pendEntMem.intValue(),entUsage,pendVRMWeight);
    				}
    			    catch (PIHscServerException e) {
						e.printStackTrace();
						throw new PIHscServerException("A43E",new String[]{m_lparName},null);
					}
    			}
    			
    			//calculate the total no of memory after add, remove operation
    			if (m_opCode== 1){
					 // For an add, the target is current entitled memory plus the request, e.g.
					 // 2048 + 512 = 2560. Two out slots are reserved: slot 0 for
					 // ReleasePartitionBean and slot 1 for EntMemRMCError.
					 m_num = new UnsignedInt32(m_allocMem.intValue()+m_mem);
					 outParams.clear();
					 outParams.setSize(2);
					}else {
					 // For a remove, only one out slot is used, and EntMemRMCError goes in slot 0.
					 // This matches the loc that checkCmdFail picks for opcode 2.
					 m_num= new UnsignedInt32(m_allocMem.intValue()-m_mem);
					 outParams.clear();
					 outParams.setSize(1);
				}
    			/* check whether the drmgr command is required or not based on the ent mem requested and current entitled memory
				 * if the ent memeory is requested is lesser than or is greater than runtime entitled memory then the drmgr command
				 * should add the memory otherwise no need to run drmgr command*/
    			
    			HMCLogger.log("in the ent mem add-remove case");
    			// The target is compared with the runtime entitled memory, not with the current
    			// value used for m_num, because the two can differ. The add flag and byte count
    			// passed on follow from that comparison.
    			if (m_num.intValue() > runEntMem.intValue()){
    				add=true;
    				// The 1024L makes the multiply run in long, so the byte count cannot overflow
    				// int. The subtraction before it is still in int. For example, m_num 2560 and
    				// runEntMem 2048 give 512 * 1048576 = 536870912.
    				drmEnt=(m_num.intValue() - runEntMem.intValue())*1024L*1024;
    				HMCLogger.log("drmgr command should add " + drmEnt);
    			}else if (m_num.intValue()<runEntMem.intValue()){
    				add=false;
    				drmEnt=(runEntMem.intValue()-m_num.intValue())*1024L*1024;
    				HMCLogger.log("drmgr command should subtract " + drmEnt);
    			}else {
    				isDRMGRrequired= false;
    				HMCLogger.log("drmgr command is not required lpar is already has the required value");
    			}
    		}
    		
			switch(m_opCode)
			{
				// Case 1 has no break, so when no memory has to be stolen it falls through into
				// case 2 and runs the same complex command as a remove. An early return of 9 skips
				// the command, but the finally block still releases the lock.
				case 1: {
					HMCLogger.log("in the ent mem add case");
					ReleasePartitionBean RPBean = m_memUtils.checkAvailableMem(m_lparID,m_mem);
					
					if (RPBean!= null){
						HMCLogger.log("need to steel. returning ReleasePartitionBean");
						m_memUtils.setOutParam(RPBean.encode(), "ReleasePartitionBean", outParams, 0);
						return entMemoryRequired(outParams,1);
					}else
						m_memUtils.setOutParam("", "ReleasePartitionBean", outParams, 0);
					   HMCLogger.log("no need to steel");
				}
				case 2: { 
				
				//now depending on the case call the Complex cmd 
					ComplexCommandImpl cmdImpl = m_memUtils.setComplCmd(pendEntMem,m_num,m_lparIDVal,entUsage,PIVRMUtils.VRM_ENTITLED_USAGE_MANUAL,m_memUtils.NO_CHANGE_VRM_WEIGHT,isDRMGRrequired,add, drmEnt,m_timeout,m_detail,(byte)1,false);
					cmdImpl.execute();	
					HMCLogger.log("add rem outparam = "+ outParams);
					checkCmdFail(cmdImpl,outParams,m_opCode);
					
					break;
				}
				case 5:{
					
					//vary the VRM weight on or off depending on the requested change
					HMCLogger.log("in the set vrm case");
					outParams.setSize(1);
					boolean onOff=true;
				    int memNum=0;
				    int errCode=3;
				    
				    // A lower weight varies memory off with error code 4, and a higher one varies
				    // it on with error code 3. The amount is the weight difference, e.g. 10 down
				    // to 6 gives 4.
				    if (runVRMWeight.intValue() > m_weight ){
				    	HMCLogger.log("in the vrm wet remove case");
				    	onOff=false;
				    	memNum = runVRMWeight.intValue()-m_weight;
				    	errCode=4;
				    	isDRMGRrequired=true;
				    } else if (runVRMWeight.intValue() < m_weight){
				    	HMCLogger.log("in the vrm wet add case");
				    	memNum=m_weight-runVRMWeight.intValue(); 
				    	isDRMGRrequired=true;
				    }else {
				    	HMCLogger.log("drmgr command is not required lpar is already has the required value");
				    	isDRMGRrequired=false;
				    }
	 
					ComplexCommandImpl cmdImplAddWet=null;
					
					// When the weight is unchanged no command is built, and cmdImplAddWet stays
					// null for checkCmdFail.
					if (isDRMGRrequired){
						
						SetPendingVRMWeight  setPendVRMWeightAdd = new SetPendingVRMWeight (m_memUtils.NO_CHANGE_ENT_MEM,m_lparIDVal,entUsage,pendVRMWeight,new UnsignedInt16(m_weight),m_memUtils,errCode);
						cmdImplAddWet = new ComplexCommandImpl(new PIHSCCommand[]{setPendVRMWeightAdd});
						VaryOnOffMem vOnWet = new VaryOnOffMem(onOff,memNum,m_lparIDVal,m_rmcClient,m_noRMCConnection,m_timeout,m_detail,(byte)2,m_cecMgr,m_cimomHandle,false,m_memUtils.NO_CHANGE_ENT_MEM,m_memUtils,m_allocMem,new UnsignedInt16(m_weight));
						cmdImplAddWet.addCommand(vOnWet);
						cmdImplAddWet.execute();
						
					}
					checkCmdFail(cmdImplAddWet,outParams,m_opCode);
					break;
				}
			}
          } catch (CommandException e) {
            e.printStackTrace();
            throw new PIHscServerException(e.getMessage());
          } finally {
            if(m_memUtils != null)
              m_memUtils.releaseLock();
          }	    
         return goodResponse();  
    }

    /*
     * Method to check whether any pending command executed successfully or not and pass the results accordingly to the user
     */
    private void checkCmdFail(ComplexCommandImpl cmdImpl, Vector outParam, int opcode) throws PIHscServerException{
    
    	
    	String errMsg="Operation Success";
    	int loc=0;
    	// The error slot depends on the opcode. Opcodes 1 and 6 leave slot 0 for
    	// ReleasePartitionBean and write the error to slot 1, while opcodes 2 and 5 write it to
    	// slot 0. Any other opcode also gets 0.
    	if (opcode==1 || opcode== 6){
    		loc=1;
    	}else if (opcode==2 || opcode==5){
    		loc=0;
    	}
    	
    	
    	// A null command means nothing had to run, as when the weight is unchanged. It is reported
    	// the same as a successful run.
    	if ((cmdImpl==null) || (cmdImpl!=null && !cmdImpl.isExecutionFailed())){
      	   m_memUtils.setOutParam(errMsg, "EntMemRMCError", outParam, loc);	
           return;		
    	}
    	else{
    		
    		// Only the first failed command is reported. Its error message is used as a key into
    		// HSCCIMExceptionBundle for the out parameter, and then again as the exception id
    		// together with its stderr.
    		ArrayList<PIHSCCommand> cmdfail =cmdImpl.getListOfCommandsFailed();
    		PIHSCCommand fail = cmdfail.get(0);
    		HMCLogger.log("FAIL code  " + fail.getErrorMsg());
    		errMsg = HSCResourceBundleUtil.getMessage("HSCCIMExceptionBundle", fail.getErrorMsg());
    		m_memUtils.setOutParam(errMsg, "EntMemRMCError", outParam, loc);
    		if ((fail instanceof VaryOnOffMem) && opcode == 2){
    			//do nothing , 
    		}
    		throw new PIHscServerException(fail.getErrorMsg(),new String[]{m_lparName,fail.getStdErr()},null);
    	}
	}
	
	private void initializeOp(java.util.Vector inParams) throws PIHscServerException, CIMException, RException
 {
    	HMCLogger.log("FFG: Enter initializeOp");
    	extractParametersForAddRemove(inParams);
		HMCLogger.log("m_VRMCapable =" + m_VRMCapable + "m_lparType = " + m_lparType + "m_noRMCConnection = " + m_noRMCConnection);
    	
    	// The request is rejected only for a type-1 partition that expects an RMC connection and
    	// is not VRM capable. Both flags must already be set by parameter extraction.
    	if(!m_VRMCapable && (m_lparType == 1) && m_noRMCConnection == false){ 					
			 throw new PIHscServerException("2957",new String[]{m_lparName}, null);
		}
		
		this.m_memUtils = new PIVRMUtils(m_cecMgr,m_lparObj,m_rmcClient,m_noRMCConnection,m_cimomHandle,m_lparObjPath);
		// The lock is taken only after all validation passes, so earlier failures leave nothing to
		// release.
		m_memUtils.obtainLock(m_lparObjPath);
    	HMCLogger.log("FFG: Exit initializeOp");
	}
	
	private void extractParametersForAddRemove(java.util.Vector inParams) throws PIHscServerException, CIMException, RException
	{
		
		HMCLogger.log("inParms  : " + inParams.size());
	    /*get the lpar internal name*/
	    CIMInstance mLparInst = getCIMInstance(m_lparObjPath, m_cimomHandle);
	    if (mLparInst == null )
	    	throw new PIHscServerException("cant get lpar instance");
	    m_lparInternalName = (String)mLparInst.getProperty("Name").getValue().getValue();

	    HMCLogger.log("lpar in ternal name is " + m_lparInternalName);
		HMCLogger.log("lpar name: "+m_lparInternalName);
		HMCLogger.log("cec name: "+m_cecName);

		// The partition id is the part of the internal name before the first '*', e.g. "12*xyz"
		// gives 12. A name with no '*' makes substring throw.
		m_lparIDVal= new UnsignedInt16(m_lparInternalName.substring(0, m_lparInternalName.indexOf("*")));
		m_lparID = m_lparIDVal.intValue();
		try{
			m_lparObj= m_cecMgr.getLparObject(m_lparIDVal.intValue());
		} 
		catch(RException e){
			e.printStackTrace();
			throw new PIHscServerException("2916",null);
		}
		m_lparName =  (String)m_lparObj.getProperty(R50Partition.Index_UserDefinedName);
		
		HMCLogger.log("lparID = " + m_lparID);
		/*get last three parameters whic are same for all operations */
	    CIMProperty numProp = (CIMProperty)inParams.elementAt(0);
	    HMCLogger.log("num32 : " + numProp.toString());
        
        // Input 0 is an UnsignedInt32 memory amount for add or remove. For any other opcode it is
        // an UnsignedInt8 weight, and m_mem keeps its previous value.
        if ((m_opCode == 1) ||(m_opCode == 2)){
			m_mem =  ((UnsignedInt32)numProp.getValue().getValue()).intValue();
	    }else{
			m_weight = ((UnsignedInt8)numProp.getValue().getValue()).intValue();
	    }
		
		HMCLogger.log("num : " + m_mem);
	    // Inputs 1 to 3 are the timeout, the detail level and the no-RMC flag, in that order.
	    CIMProperty timeoutProp = (CIMProperty)inParams.elementAt(1);
	    m_timeout = (UnsignedInt16)timeoutProp.getValue().getValue();
	
	    HMCLogger.log("timeout : " + m_timeout.intValue());
		
		CIMProperty detailProp = (CIMProperty)inParams.elementAt(2);
	    m_detail = (((UnsignedInt16)detailProp.getValue().getValue()).shortValue());
	    
	    HMCLogger.log("deatil : " + m_detail); 
		
	    CIMProperty noRMCProp = (CIMProperty)inParams.elementAt(3);
	    m_noRMCConnection = ((Boolean)noRMCProp.getValue().getValue()).booleanValue();
	    
	    HMCLogger.log("noRMCConnection : " + m_noRMCConnection); 
		
		
		/*get the system info - lmb size*/
		m_lmbSize= m_cecMgr.getLMBSize();
		HMCLogger.log("lmb size is " + m_lmbSize);
		HMCLogger.log("memory adding is " + m_mem);
        /* get the memory info for the lpar*/

        
        m_allocMem = (UnsignedInt32)m_lparObj.getProperty("CurrEntMem");
       		
		
		//  get the RMC connection, just incase we need to issue some rmc command 
		getRmcClient();
        HMCLogger.log("lpar name = " + m_lparInternalName);
		HMCLogger.log("mRMCClient = " + m_rmcClient);
		
        UnsignedInt32 dlparCap = (UnsignedInt32)m_lparObj.getProperty("DLPARCapabilities");
		
		int dlparCapabilities = 0;
        if(dlparCap != null){
            dlparCapabilities    = (dlparCap).intValue();

		    UnsignedInt8 memMode = (UnsignedInt8)m_lparObj.getProperty(R50Partition.Index_CurrMemMode);
		    
		    HMCLogger.log("checking for dlparCapabilities = " + dlparCapabilities + "memMode ="+memMode);
		    
		    // Only a non-null memory mode other than 255 marks the partition VRM capable. If
		    // DLPARCapabilities is absent, it stays false.
		    if((memMode != null)&&(memMode.intValue() != 255))
		    	m_VRMCapable=true;
		}

		HMCLogger.log("dlparCapabilities = "+dlparCapabilities);
	}
    
    /** get RMC Client **/
    private void getRmcClient() throws PIHscServerException, RException
    {
        // create new RMCClient object
        m_lparType = getPartitionType();
		
		// An RMC client is created only for type-1 partitions with RMC allowed. Otherwise
		// m_rmcClient keeps its earlier value.
		if(1 == m_lparType && m_noRMCConnection == false)
            {
                mRcf = PIHSCRMCClientFactory.getInstance(m_cecName);
                try 
                { 
                    m_rmcClient = mRcf.createRMCClient(m_lparInternalName);
                } catch (HSCException e)
                { 
                    e.printStackTrace();
                    throw new PIHscServerException("2952",null); 
                }
            }
       }

	  private CIMInstance getCIMInstance(CIMObjectPath c, ProviderCIMOMHandle cimHandle) throws CIMException{
		  
	      // A lookup failure is logged and returned as null, and callers turn null into an
	      // exception.
	      CIMInstance lparInst = null;
	      try
	      {
	          lparInst = CimomWrapper.getInstance(cimHandle, c, cimHandle.getClass(c, false), false);
	       } 
	      catch (CIMException t)
	      {
	              HSCLogUtils.serverLog(t,HSCLogUtils._PartActClassLogInfo);
	              HMCLogger.log("ERROR: cannot find partition instance");
	      }	       
	      return lparInst;
	  }
      
	 private int getPartitionType() throws RException
     {
 		HMCLogger.log("getPartitionType()");

 		// Definition states 129 and 130 map to type 129, and every other state maps to 1.
 		int lparType = 1;
         short defState = ((UnsignedInt8)m_lparObj
                                 .getProperty(R50Partition.Index_DefinitionState)).shortValue();
 		HMCLogger.log("defState = "+defState);
         if(130 == defState || 
         		(129 == defState) )
         {
         		lparType = 129;
            
 			HMCLogger.log("getPartitionType() -> OS400 partition");
         }
         else
         {
 			HMCLogger.log("getPartitionType() -> RPA partition");
         }
         
 		return lparType;
     }
	 
    private static CIMValue goodResponse() {
        // return the CIMValue which signifies the Memory Moved good
    	return new CIMValue(new UnsignedInt8((short)0));
    }
    
    /**
     * This returns 9 with an empty EntMemRMCError at loc. The caller has already stored the
     * ReleasePartitionBean in slot 0.
     */
    private CIMValue entMemoryRequired( Vector outParam, int loc) {
        // return the CIMValue which signifies the entitled memory required for the current opeartion
     	m_memUtils.setOutParam("", "EntMemRMCError", outParam, loc);
    	return new CIMValue(new UnsignedInt8(ENTITLED_MEM_REQUORED));
    }
    
     private void extractParametersForEntUsage(java.util.Vector inParams) throws CIMException, PIHscServerException, RException
	{
		/*for methods ->setEntitledUsageToAuto*/
		CIMProperty timeoutProp = (CIMProperty)inParams.elementAt(0);
	    m_timeout = (UnsignedInt16)timeoutProp.getValue().getValue();
		HMCLogger.log("timeout : " + m_timeout.intValue());
		
		CIMProperty detailProp = (CIMProperty)inParams.elementAt(1);
	    m_detail = (((UnsignedInt16)detailProp.getValue().getValue()).shortValue());
	    HMCLogger.log("deatil : " + m_detail); 
		
	    CIMProperty noRMCProp = (CIMProperty)inParams.elementAt(2);
	    m_noRMCConnection = ((Boolean)noRMCProp.getValue().getValue()).booleanValue();
	    HMCLogger.log("noRMCConnection : " + m_noRMCConnection); 
		
	    
	    CIMInstance mLparInst = getCIMInstance(m_lparObjPath, m_cimomHandle);
	    if (mLparInst ==null )
	    	throw new PIHscServerException("cant get lpar instance");
			m_lparInternalName = (String)mLparInst.getProperty("Name").getValue().getValue();
			HMCLogger.log("lpar in ternal name is " + m_lparInternalName);
			m_lparIDVal= new UnsignedInt16(m_lparInternalName.substring(0, m_lparInternalName.indexOf("*")));
			m_lparID = m_lparIDVal.intValue();

			try{
				m_lparObj= m_cecMgr.getLparObject(m_lparIDVal.intValue());
			} catch(RException e){
				e.printStackTrace();
				throw new PIHscServerException("2916",null);
			}
		m_lparName =  (String)m_lparObj.getProperty(R50Partition.Index_UserDefinedName);
	
			// This instance has no RMC client and no lock. setEntitledUsageToAuto replaces it once
			// the RMC client is known.
			m_memUtils = new PIVRMUtils(m_cecMgr,m_lparObj,m_cimomHandle,m_lparObjPath);
		 
	}

     public CIMValue forceVRMFailOver()throws RException, PIHscCmdMgrException, PIHscServerException, CIMException{
    	 
		RObject lparObj;
		// get the Lpar Object
		OmLparMgr lparMgr=null;
		try {
			lparMgr = m_cecMgr.getLparMgr(m_lparObjPath);
		} catch (RException e) {
			e.printStackTrace();
			throw new PIHscServerException("2916",null);
		}
		lparObj = lparMgr.getObject();
		 
		 FspCmdHelper mCmdHelper= m_cecMgr.getCmdHelper();
		//check for active shared memory work on the partition
		OmSharedMemPoolUtils.checkLparForFailover(lparMgr);
 
		UnsignedInt8 currPsp = (UnsignedInt8)lparObj.getProperty(R50Partition.Index_CurrPSPServingPartition);
		byte param;
		//fail over to the other paging service partition
		if ((currPsp).byteValue()==0){
			param = 1;
		}
		else {
			param = 0;
		} 
		
		UnsignedInt8 targetPsp = new UnsignedInt8((short)param);
		mCmdHelper.forceVRMFailOver(lparMgr.getLparIndexUint16(),targetPsp);
		return goodResponse();
		}
     
     
     
    /**
     * This sets entitled usage back to the default and moves entitled memory to the recalculated
     * base requirement. Out slot 0 holds ReleasePartitionBean and slot 1 holds EntMemRMCError.
     */
    public CIMValue setEntitledUsageToAuto(java.util.Vector inParams,/*out*/java.util.Vector<String> outParam) throws PIHscServerException, RException, CIMException {
    			
    	outParam.clear();
    	outParam.setSize(2);
    	 //extract the input parameters and verify whether for the modifying of the entitled memory or not
    	  extractParametersForEntUsage(inParams);
    	 //recalculate the minimum required entitled memory
    	  int reqEntMem = PIVRMUtils.getTotalBaseEntMem(m_lparObj); 
    	  //get the current system values that needs to be updated
    	  UnsignedInt32 currEnttitledMem = (UnsignedInt32)m_lparObj.getProperty(R50Partition.Index_CurrEntMem);
    	  UnsignedInt8 prevEntUsage = (UnsignedInt8)m_lparObj.getProperty( R50Partition.Index_EntUsage);
    	  UnsignedInt32 runEntMem = (UnsignedInt32)m_lparObj.getProperty( R50Partition.Index_RuntimeEntMem);
    	  int currEntMem = currEnttitledMem.intValue(); //store in an integer for computation purpose.
    	  //ReleasePartitionBean object to hold the steel memory information
    	  ReleasePartitionBean rp = null;
    	  
    	  //set the initial values for VRM variables - entMemToadd, isSyncReq
  		  UnsignedInt32 entMemToadd = m_memUtils.NO_CHANGE_ENT_MEM;
  		  boolean isRmcCmdReq=true;
  		  boolean isSyncReq=false;
  		  
  		  //set the default values for the flags used for the drmgr and runntime command changing 
  		  boolean addEnt=true;
  		  long drmMem=0;
  		  
  		  HMCLogger.log("inside setEntitledUsageToAuto reqEntMem = " + reqEntMem + " currEntMem = " + currEntMem);
  		  
  		//check whether the cureent memory mode of the lpar is ded or shared mode
  		  UnsignedInt8 curMemMode = (UnsignedInt8)m_lparObj.getProperty("CurrMemMode");
  		  
  		  UnsignedInt16 runTimeVRMWeight = new UnsignedInt16((((UnsignedInt8)m_lparObj.getProperty(R50Partition.Index_RuntimeVRMWeight)).intValue()));				
 		 	
  		  if (curMemMode.intValue()==255){
  			throw new PIHscServerException("A444",new String[]{m_lparName},null);
  		  }
  		  
  		  try{
    		 
  		    // The pending value changes and a sync is requested only when the base requirement
  		    // differs from current entitled memory. Otherwise entMemToadd stays NO_CHANGE_ENT_MEM.
  		    if (reqEntMem != currEntMem){ // if minimum requirement is same then don't do anything
    			HMCLogger.log("need to modify ent mem");
    			entMemToadd = new UnsignedInt32(reqEntMem);
    			isSyncReq = true;
    			
			   if (reqEntMem > currEntMem){
				   m_memUtils.checkMinMaxMemLimit (reqEntMem - currEntMem,1); //check whether the total memory allocated is within the limit
				   rp= m_memUtils.checkAvailableMem( m_lparID, reqEntMem-currEntMem);	//function to check the max memory allowed and the steel memory amount 				
			   }
			   else{
					m_memUtils.checkMinMaxMemLimit (currEntMem - reqEntMem, 2);// check whether the reduced memory is within the limit
			    }
		   
			   if (rp != null){
					m_memUtils.setOutParam(rp.encode(), "ReleasePartitionBean", outParam, 0) ;   
					// This returns 9 before the RMC client and the lock are set up.
					return entMemoryRequired(outParam,1);
				}
		}
		
		   /* check whether the drmgr command is required or not based on the ent mem requested and current entitled memory
			 * if the ent memeory is requested is lesser than or is greater than runtime entitled memory then the drmgr command
			 * should add the memory otherwise no need to run drmgr command*/
		   if (reqEntMem > runEntMem.intValue()){
				addEnt=true;
				drmMem=(reqEntMem-runEntMem.intValue())*1024L*1024;
				HMCLogger.log("drmgr command should add " + drmMem);
			}else if (reqEntMem<runEntMem.intValue()){
				addEnt=false;
				drmMem=(runEntMem.intValue()-reqEntMem)*1024L*1024;
				HMCLogger.log("drmgr command should subtract " + drmMem);
			}else {
				isRmcCmdReq= false;
				HMCLogger.log("drmgr command is not required lpar is already has the required value");
			}
			
			
		//lets execute the pending entitled memory change operation and the entusage change operation
		   HMCLogger.log("reqEntMem = " + reqEntMem); 
		   HMCLogger.log("entMemToadd = " + entMemToadd);
		   m_memUtils.setOutParam("", "ReleasePartitionBean", outParam, 0);
		   // extractParametersForEntUsage does not set up RMC, so the partition type and client
		   // are resolved here. The utils object is then rebuilt with the client and locked.
		   getRmcClient();
		   m_memUtils = new PIVRMUtils(m_cecMgr,m_lparObj,m_rmcClient,m_noRMCConnection,m_cimomHandle,m_lparObjPath);
		   m_memUtils.obtainLock(m_lparObjPath);
		   UnsignedInt32 pendEntmem = (UnsignedInt32)m_lparObj.getProperty(R50Partition.Index_PendEntMem);
		   // lets then call the partial syncup only if requested and the lpar is not part of a cluster
		   if (isSyncReq)
			   if (!m_memUtils.isLparInCluster(m_lparObjPath,m_cimomHandle)){
				   try {
					   	m_memUtils.syncPendingMemToCurrentMemEnt(m_lparIDVal,pendEntmem.intValue(),m_memUtils.NO_CHANGE_ENT_USAGE,m_memUtils.NO_CHANGE_VRM_WEIGHT);
					   }
				   catch (PIHscServerException e) {
    						e.printStackTrace();
    						throw new PIHscServerException("A43E",new String[]{m_lparName},null);
    					}
			   }
		   
		   ComplexCommandImpl cmdImpl = m_memUtils.setComplCmd(pendEntmem, entMemToadd,m_lparIDVal, m_memUtils.NO_CHANGE_ENT_USAGE,PIVRMUtils.VRM_ENTITLED_USAGE_DEFAULT,m_memUtils.NO_CHANGE_VRM_WEIGHT,isRmcCmdReq,addEnt,drmMem,m_timeout,m_detail,(byte)1,false);
		   cmdImpl.execute();
		   // Opcode 6 sends the error to slot 1, next to ReleasePartitionBean in slot 0.
		   checkCmdFail(cmdImpl,outParam,6);
		   HMCLogger.log("before catch outparam = " + outParam);
		  }
		  catch (CommandException e) {
	            e.printStackTrace();
	            throw new PIHscServerException(e.getMessage());
	          }
		  finally {
	            if(m_memUtils != null)
	              m_memUtils.releaseLock();
	            HMCLogger.log(" outparam = "+ outParam);
	            
	          }
		  
	return goodResponse();
		 
	}

     
     
}
