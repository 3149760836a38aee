/*
 * Routes CIM extrinsic method calls on computer-system or frame objects to static FlashUtils2
 * helpers for code update, LID transfer, PHYP file transfer, firmware update and ACDL, and returns
 * the helper's UnsignedInt8 result unchanged. Each call first checks the target class, then
 * resolves the object's name, looks up a system or CEC object manager by that name, and delegates
 * with the caller's parameter vectors. Errors are translated twice: a per-branch catch keeps
 * PIHscServerException as is and wraps anything else with a branch-specific code, then the outer
 * catch of invokeMethodImpl sees every throw again. The class's own fields are string constants
 * only, and getLockingID gives the lock key for a call.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.exceptions.HSCCIMException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This is the class that serves as PI compatible Master code update methods implementation
 */
public class PICodeUpdateMasterMethProv2 extends PIHscMProviderBase2 {
	// Master methods
	private static final String METHOD_STARTCODEUPDATE		      = "StartCodeUpdate";
	/**
	 * Method names in this block are matched with equalsIgnoreCase, so a caller may send any
	 * casing, such as "writelid".
	 */
	private static final String METHOD_WRITELID				      = "WriteLID";
    private static final String METHOD_CODEUPDATECOMPLETE	      = "CodeUpdateComplete";
    private static final String METHOD_READLID	                  = "ReadLID";
    private static final String METHOD_COMMITCODEUPDATE	          = "CommitCodeUpdate";
 	private static final String METHOD_DELETELID				  = "DeleteLID";
 	private static final String METHOD_SETCODEUPDATEOWNER	      = "SetCodeUpdateOwner";
 	/**
 	 * GetCodeUpdateStatus and GetCodeUpdateStatus2 select one shared branch and run the same
 	 * helper with the same arguments.
 	 */
 	private static final String METHOD_GETCODEUPDATESTATUS	      = "GetCodeUpdateStatus";
 	private static final String METHOD_GETCODEUPDATESTATUS2       = "GetCodeUpdateStatus2";
 	private static final String METHOD_READLIDPARTIAL	          = "ReadLIDPartial";
    private static final String METHOD_WRITELIDPARTIAL	          = "WriteLIDPartial";
 	private static final String METHOD_REBOOTSP				      = "RebootServiceProcessor";
 	private static final String METHOD_READSPECIALLID	          = "ReadSpecialLID";
  
    /**
     * Branches for these names look up an OmCecMgr through OmCecMgr.getCecMgr instead of an
     * OmSysMgr, and several of them get their own wrap codes.
     */
    private static final String METHOD_OPENPHYPFILE		= "OpenPhypFile";
    private static final String METHOD_WRITEPHYPFILE		= "WritePhypFile";
    private static final String METHOD_CLOSEPHYPFILE		= "ClosePhypFile";
    private static final String METHOD_GETFIRMWAREUPDATESTATUS = "GetFirmwareUpdateStatus";
    private static final String METHOD_STARTFIRMWAREUPDATE	= "StartFirmwareUpdate";
    private static final String METHOD_BEGINCODEUPDATEP	 = "BeginCodeUpdateProcess";
    private static final String METHOD_ENDCODEUPDATEP = "EndCodeUpdateProcess";
    
    
//  ACDL
    private static final String METHOD_STARTACDL		= "StartACDL";
    /**
     * GetACDLStatus and GetACDLStatusV2 accept mutually exclusive FSP families: the first needs
     * family 3, the second rejects families 2 and 3.
     */
    private static final String METHOD_GETACDLSTATUS	= "GetACDLStatus";
    private static final String METHOD_GETACDLSTATUS_V2	= "GetACDLStatusV2";

    /**
     * Get locking ID
     * @param rid RClientObjectId
     * @param action String action
     * @param inParams Vector
     */
    protected String getLockingID(RClientObjectId rid, String action, Vector inParams) throws PIHscServerException, CIMException {
    	// The key is only the target object's name; action and inParams don't affect it, so every
    	// method called on the same frame or CEC gets the same ID.
    	return _getObjectName(rid);
    }

    // PI compatible master methods
    private static final String METHOD_QUERYMINIMUMMIFLEVEL    = "QueryMinimumMifLevel";
    /**
     * Declared after getLockingID, but invokeMethodImpl tests these two right after the
     * start-code-update and timer-refresh names, and both pass outParams to their helpers.
     */
    private static final String METHOD_QUERYCONCURRENTCOREINITHEALTH = "QueryConcurrentCoreInitHealth";
    
    /**
     * The method to implement the invoke methods...
     * @param rid RClientObjectId
     * @param methodName String action
     * @param inParams Vector
     * @param outParams Vector
     */
    @Override
    public UnsignedInt8 invokeMethodImpl( RClientObjectId rid, 
    		String methodName, 
    		Vector inParams, 
    		Vector outParams )
    throws PIHscServerException {
    	// Parameters are traced on entry; the exit trace is written only on throw paths, not
    	// before a helper's result is returned.
    	HMCLogger.log("In PICodeUpdateMasterMethProv.invokeMethod!");
    	Trace.trace("apcuhscT", "-> PICodeUpdateMasterMethProv.invokeMethod");
    	Trace.trace("apcuhscF", "rid = " + rid);
    	Trace.trace("apcuhscF", "methodName = " + methodName);
    	Trace.trace("apcuhscF", "inParams = " + inParams);
    	Trace.trace("apcuhscF", "outParams = " + outParams);
        UnsignedInt8 retVal = new UnsignedInt8((short)1);
        try {
        	HMCLogger.log("Checking for correct object path");
        	// Check for correct object path
  	        if (!(rid.getClassName().equals("IBMHSC_ComputerSystem") || rid.getClassName().equals("IBMHSC_Frame"))) {
  	        	// Only IBMHSC_ComputerSystem and IBMHSC_Frame paths are served; any other class
  	        	// fails with code 1582 and the path text. This throw happens inside the outer try,
  	        	// so the outer handler logs it and rethrows it unchanged.
  	        	String args[] = { rid.toString() };
  	        	Trace.trace("apcuhscT", "<- PICodeUpdateMasterMethProv.invokeMethod");
  	        	throw new PIHscServerException("1582", args, null);
  	        }

  	        //
  	        // Main cases...
  	        //
			if( methodName.equalsIgnoreCase(METHOD_STARTCODEUPDATE) ) {
				// Each branch below repeats one pattern: take the name from rid, look up the
				// manager for that name, call one FlashUtils2 helper, and return its result.
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
         		HMCLogger.log("The system object manager is :" + omSysMgr);
				try {
				  // Start, write, complete and delete also pass cecName to the helper, along with
				  // the system manager.
				  return FlashUtils2.startCodeUpdate( inParams, omSysMgr, cecName );
				} catch( Throwable t ) {
				  // A PIHscServerException from the helper keeps its own code; any other
				  // Throwable, including errors, is wrapped as 3361 with the cause attached.
				  if (t instanceof PIHscServerException) throw (PIHscServerException)t;
				  throw new PIHscServerException( "3361" , t );
				}
			} else if( methodName.equalsIgnoreCase("RefreshPLCKTimer") ) {
				String cecName = _getObjectName( rid );
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
				// Matched by literal name and, unlike its neighbours, has no inner catch, so a
				// failure here that is not a PIHscServerException reaches the outer handler and
				// becomes 1585 rather than 3361.
				return FlashUtils2.refreshPLCKTimer( inParams, omSysMgr);
			} else if (METHOD_QUERYMINIMUMMIFLEVEL.equalsIgnoreCase(methodName)) {
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the cec is :" + cecName);
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
				HMCLogger.log("The system object manager is :" + omSysMgr);
				try {
					// The helper fills outParams itself; the returned value is the method's return
					// code.
					return FlashUtils2.queryMinimumMifLevel(inParams, omSysMgr, outParams);
				} catch (Throwable t) {
					t.printStackTrace();
					if (t instanceof PIHscServerException)
						throw (PIHscServerException)t;
					else
						throw new PIHscServerException("3361", t);
				}
			} else if (METHOD_QUERYCONCURRENTCOREINITHEALTH.equalsIgnoreCase(methodName)) {
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the cec is :" + cecName);
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
				HMCLogger.log("The system object manager is :" + omSysMgr);
				try {
					return FlashUtils2.queryConcurrentCoreInitHealth(inParams, omSysMgr, outParams);
				} catch (Throwable t) {
					t.printStackTrace();
					if (t instanceof PIHscServerException)
						throw (PIHscServerException)t;
					else
						throw new PIHscServerException("3361", t);
				}
           } else if( methodName.equalsIgnoreCase(METHOD_WRITELID) ) {
        	   String cecName = _getObjectName( rid );
        	   HMCLogger.log("The name of the frame/cec is :" + cecName);
        	   OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
        	   HMCLogger.log("The system object manager is :" + omSysMgr);
        	   try {
				  return FlashUtils2.writeLID( inParams, omSysMgr, cecName );
			   } catch( Throwable t1 ) {

				  // Besides the stack trace, write failures go to the server log under the CEC log
				  // category before being rethrown; the outer handler then logs the same throwable
				  // again.
				  HSCLogUtils.serverLog( t1 , HSCLogUtils._CECClassLogInfo );
				  t1.printStackTrace();
				  if (t1 instanceof PIHscServerException) throw (PIHscServerException)t1;
				  throw new PIHscServerException( "3361" , t1 );
			   }
			} else if( methodName.equalsIgnoreCase(METHOD_CODEUPDATECOMPLETE) ) {
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
				HMCLogger.log("The system object manager is :" + omSysMgr);
				try {
				  return FlashUtils2.codeUpdateComplete( inParams, omSysMgr, cecName );
				} catch( Throwable t ) {
				  t.printStackTrace();
				  if (t instanceof PIHscServerException) throw (PIHscServerException)t;
				  throw new PIHscServerException( "3361" , t );
				}
			}else if( methodName.equalsIgnoreCase(METHOD_COMMITCODEUPDATE) ) {
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
				HMCLogger.log("The system object manager is :" + omSysMgr);
				try {
				  // Commit gets only inParams and the manager, not the name.
				  return FlashUtils2.commitCodeUpdate( inParams, omSysMgr );
				} catch( Throwable t2 ) {
				  HSCLogUtils.serverLog( t2 , HSCLogUtils._CECClassLogInfo );
				  t2.printStackTrace();
				  if (t2 instanceof PIHscServerException) throw (PIHscServerException)t2;
				  throw new PIHscServerException( "3361" , t2 );
				}
			} else if( methodName.equalsIgnoreCase(METHOD_DELETELID) ) {
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
				HMCLogger.log("The system object manager is :" + omSysMgr);
				try {
			      return FlashUtils2.deleteLID( inParams, omSysMgr, cecName );
				} catch( Throwable t3 ) {
				  t3.printStackTrace();
				  if (t3 instanceof PIHscServerException) throw (PIHscServerException)t3;
				  throw new PIHscServerException( "3361" , t3 );
				}
			} else if( methodName.equalsIgnoreCase(METHOD_SETCODEUPDATEOWNER) ) {
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
				HMCLogger.log("The system object manager is :" + omSysMgr);
				try {
			      return FlashUtils2.setCodeUpdateOwner( inParams, omSysMgr);
				} catch( Throwable t3 ) {
				  t3.printStackTrace();
				  if (t3 instanceof PIHscServerException) throw (PIHscServerException)t3;
				  throw new PIHscServerException( "3361" , t3 );
				}
			} else if( methodName.equalsIgnoreCase(METHOD_GETCODEUPDATESTATUS)
					|| methodName.equalsIgnoreCase(METHOD_GETCODEUPDATESTATUS2)
			) {
				// Either status name lands here, and both write their output into outParams.
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
				HMCLogger.log("The system object manager is :" + omSysMgr);
				try {
				  return FlashUtils2.getCodeUpdateStatus( inParams, omSysMgr, outParams );
				} catch( Throwable t4 ) {
				  t4.printStackTrace();
				  if (t4 instanceof PIHscServerException) throw (PIHscServerException)t4;
				  throw new PIHscServerException( "3361" , t4 );
				}
			} else if( methodName.equalsIgnoreCase(METHOD_READLID) ) {
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
				HMCLogger.log("The system object manager is :" + omSysMgr);
				try {
			      // Whole-LID read; ReadLIDPartial and WriteLIDPartial below take the same two
			      // arguments.
			      return FlashUtils2.readLID( inParams, omSysMgr );
				} catch( Throwable t5 ) {
				  t5.printStackTrace();
				  if (t5 instanceof PIHscServerException) throw (PIHscServerException)t5;
				  throw new PIHscServerException( "3361" , t5 );
				}
			} else if (methodName.equalsIgnoreCase(METHOD_READLIDPARTIAL)) {
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
				HMCLogger.log("The system object manager is :" + omSysMgr);
				try {
			      return FlashUtils2.readLIDPartial( inParams, omSysMgr );
				} catch( Throwable t5 ) {
				  t5.printStackTrace();
				  if (t5 instanceof PIHscServerException) throw (PIHscServerException)t5;
				  throw new PIHscServerException( "3361" , t5 );
				}
			}else if (methodName.equalsIgnoreCase(METHOD_WRITELIDPARTIAL)) {
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
				HMCLogger.log("The system object manager is :" + omSysMgr);
				try {
			      return FlashUtils2.writeLIDPartial( inParams, omSysMgr );
				} catch( Throwable t5 ) {
				  t5.printStackTrace();
				  if (t5 instanceof PIHscServerException) throw (PIHscServerException)t5;
				  throw new PIHscServerException( "3361" , t5 );
				}
			} else if( methodName.equalsIgnoreCase(METHOD_REBOOTSP) ) {
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
				HMCLogger.log("The system object manager is :" + omSysMgr);
				try {
			      return FlashUtils2.rebootSP( inParams, omSysMgr );
				} catch( Throwable t6 ) {
				  t6.printStackTrace();
				  if (t6 instanceof PIHscServerException) throw (PIHscServerException)t6;
				  // Reboot and ReadSpecialLID wrap foreign failures as 3362 instead of the 3361
				  // used by the LID and status branches.
				  throw new PIHscServerException( "3362" , t6 );
				}
			}else if( methodName.equalsIgnoreCase(METHOD_READSPECIALLID) ) {
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(cecName);
				HMCLogger.log("The system object manager is :" + omSysMgr);
				try {
			      return FlashUtils2.readSpecialLID( inParams, omSysMgr );
				} catch( Throwable t7 ) {
				  t7.printStackTrace();
				  if (t7 instanceof PIHscServerException) throw (PIHscServerException)t7;
				  throw new PIHscServerException( "3362" , t7 );
				}
			}
			
			/**
			 * Open PHYP file
			 */
			else if( methodName.equalsIgnoreCase(METHOD_OPENPHYPFILE) ){
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				// The PHYP file branches pass outParams so the helper can return its results to
				// the caller.
				OmCecMgr omCecMgr = OmCecMgr.getCecMgr(cecName);
				try {
					return FlashUtils2.openPhypFile(inParams,omCecMgr,outParams);
				}catch (Throwable t1){
					t1.printStackTrace();
					if (t1 instanceof PIHscServerException){
						throw (PIHscServerException)t1;
					}
					else{
						// Each PHYP-file and firmware branch has its own wrap code: open 3387,
						// write 3392, close 3393, status 3394, start 3395.
						throw new PIHscServerException("3387",t1);
					}
				}
			}
			else if( methodName.equalsIgnoreCase(METHOD_WRITEPHYPFILE) ){
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmCecMgr omCecMgr = OmCecMgr.getCecMgr(cecName);
				try {
					// Write wraps as 3392, distinct from open's 3387, so the code tells the caller
					// which step of the file transfer failed.
					return FlashUtils2.writePhypFile( inParams, omCecMgr, outParams);
				}catch(Throwable t1){
					t1.printStackTrace();
					if (t1 instanceof PIHscServerException){
						throw (PIHscServerException)t1;
					}
					else{
						throw new PIHscServerException("3392", t1);
					}
				}
			}
			else if( methodName.equalsIgnoreCase(METHOD_CLOSEPHYPFILE)){
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmCecMgr omCecMgr = OmCecMgr.getCecMgr(cecName);
				try {
					return FlashUtils2.closePhypFile(inParams,omCecMgr,outParams);
				}catch(Throwable t1){
					t1.printStackTrace();
					if (t1 instanceof PIHscServerException){
						throw (PIHscServerException)t1;
					}
					else{
						throw new PIHscServerException("3393", t1);
					}
				}
			}
			else if( methodName.equalsIgnoreCase(METHOD_GETFIRMWAREUPDATESTATUS)){
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmCecMgr omCecMgr = OmCecMgr.getCecMgr(cecName);
				try {
					// The helper called here is named getFirmUpdateStatus, not
					// getFirmwareUpdateStatus, even though the CIM method name is spelled in full.
					return FlashUtils2.getFirmUpdateStatus(inParams,omCecMgr,outParams);
				}catch(Throwable t1){
					t1.printStackTrace();
					if (t1 instanceof PIHscServerException){
						throw (PIHscServerException)t1;
					}
					else{
						throw new PIHscServerException("3394", t1);
					}
				}
			}
			else if( methodName.equalsIgnoreCase(METHOD_STARTFIRMWAREUPDATE)){
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmCecMgr omCecMgr = OmCecMgr.getCecMgr(cecName);
				try {
					return FlashUtils2.startFirmUpdate(inParams,omCecMgr,outParams);
				}catch(Throwable t1){
					t1.printStackTrace();
					if (t1 instanceof PIHscServerException){
						throw (PIHscServerException)t1;
					}
					else{
						throw new PIHscServerException("3395", t1);
					}
				}
			}
			
			/**
			 * Begin Code Update
			 */
			else if(methodName.equalsIgnoreCase(METHOD_BEGINCODEUPDATEP)){
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmCecMgr omCecMgr = OmCecMgr.getCecMgr(cecName);
				try{
					// Begin and end receive no outParams; their only output is the returned code,
					// and foreign failures map to 3361.
					return FlashUtils2.beginCodeUpdate(inParams,omCecMgr);
				}catch(Throwable t1){
					t1.printStackTrace();
					if(t1 instanceof PIHscServerException){
						throw(PIHscServerException)t1;
					}
					else{
						throw new PIHscServerException("3361",t1);
					}
				}
			}
			
			/**
			 * End Code Update
			 */
			else if(methodName.equalsIgnoreCase(METHOD_ENDCODEUPDATEP)){
				String cecName = _getObjectName( rid );
				HMCLogger.log("The name of the frame/cec is :" + cecName);
				OmCecMgr omCecMgr = OmCecMgr.getCecMgr(cecName);
				try{
					return FlashUtils2.endCodeUpdate(inParams,omCecMgr);
				}catch(Throwable t1){
					t1.printStackTrace();
					if(t1 instanceof PIHscServerException){
						throw(PIHscServerException)t1;
					}
					else{
						throw new PIHscServerException("3361",t1);
					}
				}
			}
			
			/**
			 * ACDL - Start ACDL
			 */
			else if(methodName.equalsIgnoreCase(METHOD_STARTACDL)){
				String frameName = _getObjectName( rid );
				HMCLogger.log("The name of the frame is :" + frameName);
				// The ACDL branches look up the name as a frame, using OmSysMgr.getSysMgr with no
				// CEC manager.
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(frameName);
				try {
					return FlashUtils2.startACDL(inParams, omSysMgr, outParams);
				} catch (Throwable t1) {
					t1.printStackTrace();
					if(t1 instanceof PIHscServerException){
						throw(PIHscServerException)t1;
					}
					else{
						throw new PIHscServerException("3361",t1);
					}
				}
			}
			
			/**
			 * ACDL - Get ACDL status
			 */
			else if(methodName.equalsIgnoreCase(METHOD_GETACDLSTATUS)){
				String frameName = _getObjectName( rid );
				HMCLogger.log("The name of the frame is :" + frameName);
				// The family is read from isSquadronsSys; for example a result of 3 passes, while
				// 1 or 2 fails with 3087. The throw comes before the inner try, so it reaches the
				// outer handler directly and is rethrown unchanged.
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(frameName);
                //  Only supported for FSP family 3
                if (omSysMgr.isSquadronsSys()!=3)
                    throw new PIHscServerException("3087");
				try {
					return FlashUtils2.getACDLStatus(inParams, omSysMgr, outParams);
				} catch (Throwable t1) {
					t1.printStackTrace();
					if(t1 instanceof PIHscServerException){
						throw(PIHscServerException)t1;
					}
					else{
						throw new PIHscServerException("3361",t1);
					}
				}
			}
			else if(methodName.equalsIgnoreCase(METHOD_GETACDLSTATUS_V2)){
				String frameName = _getObjectName( rid );
				HMCLogger.log("The name of the frame is :" + frameName);
				OmSysMgr omSysMgr = OmSysMgr.getSysMgr(frameName);
                // V2 needs the manager to be an OmFrameMgr; any other manager type is refused with
                // 1581, the same code used for an unknown method name.
                if (!(omSysMgr instanceof OmFrameMgr))
                	throw new HSCCIMException("1581", new String[] {methodName});
                OmFrameMgr frameMgr = (OmFrameMgr) omSysMgr;
                // Worked case: family 3 or 2 is refused with 3087, while any other value, such as
                // 1 or 4, goes on to the V2 helper with the cast frame manager.
                int fspfamily = frameMgr.isSquadronsSys();
                //  Not supported for FSP families 3 and 2
                if (fspfamily==3 || fspfamily==2)
                    throw new PIHscServerException("3087");
				try {
					// The helper gets the OmFrameMgr reference rather than the plain OmSysMgr that
					// the other ACDL branches pass.
					return FlashUtils2.getACDLStatusV2(inParams, frameMgr, outParams);
				} catch (Throwable t1) {
					t1.printStackTrace();
					if(t1 instanceof PIHscServerException){
						throw(PIHscServerException)t1;
					}
					else{
						throw new PIHscServerException("3361",t1);
					}
				}
			}
			else
			{
				Trace.trace("apcuhscT", "<- PICodeUpdateMasterMethProv.invokeMethod");
				// A name that matches no branch ends here and fails with 1581, giving the name
				// back as its argument.
				throw new HSCCIMException("1581", new String[] {methodName});
			}
        } catch (Throwable t) {
        	// Every throwable from the whole dispatch reaches this handler, including those the
        	// branches have already rethrown: it prints the stack, writes the exit trace and
        	// server-logs it.
        	t.printStackTrace();
        	Trace.trace("apcuhscT", "<- PICodeUpdateMasterMethProv.invokeMethod");
        	HSCLogUtils.serverLog( t , HSCLogUtils._CECClassLogInfo );
        	// PIHscServerException passes through with its original code, such as 3361 or 3087;
        	// any other throwable is wrapped as 1585.
        	if (t instanceof PIHscServerException) throw (PIHscServerException)t;
        	throw new PIHscServerException("1585",t);
        }
    }
}
