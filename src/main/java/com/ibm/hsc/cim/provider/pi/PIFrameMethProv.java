/*
 * Dispatches CIM method calls made on a frame object to frame-manager and helper routines, chosen
 * by method name. invokeMethodImpl resolves the frame manager from the object path. Most branches
 * then call checkFrameState, which lets a call go on only when the frame's State property is 1, 2
 * or 3 and otherwise throws error "3077". A branch either returns its helper's value at once or
 * stores it in response, which is returned after the closing trace. Failures are logged; an
 * existing PIHscServerException is rethrown unchanged, and anything else is wrapped with a
 * branch-specific code. Output values go into outParams either as bare CIMValues or as named
 * CIMProperties, depending on GlobalConfig.callMethodsWithValues.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hsc.rep.RObject;

import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

/**
 * Provider for frame methods; all routing happens in invokeMethodImpl, and the private state check
 * is shared by most of its branches.
 */
public class PIFrameMethProv extends PIHscMProviderBase {
	/**
	 * Returns normally only when State is 1, 2 or 3 and throws "3077" for any other value. Any
	 * other failure while reading the property is wrapped as "2521", so callers can tell a frame
	 * in the wrong state apart from an unreadable one.
	 */
	private void checkFrameState( RObject frameInst) throws PIHscServerException, CIMException
    {
    	try
        {
    		// The cast assumes State holds an UnsignedInt8; a value of another type, or a null
    		// one, fails here and ends up as "2521" in the catch below.
    		int frame_state = (((UnsignedInt8)frameInst.getProperty("State"))).intValue();
    		HMCLogger.log("In PIFrameMethProv ... frameState = "+frame_state);
    		// only frame states 1, 2 and 3 allow the operation
    		if( (1 == frame_state)
    			   || (2 == frame_state)
    			   || (3 == frame_state)
    		  )
    		{
    			return;
    		}
    		else
    		{
    			HMCLogger.log("Frame is in incorrect state!");
    			throw new PIHscServerException("3077");
    		}

        }
        catch (Throwable e)
        {
          e.printStackTrace();
          // The "3077" thrown inside the try lands in this catch-all too; passing it on as it is
          // keeps its id, which getFrameState relies on.
          if (e instanceof PIHscServerException)
          {
            throw (PIHscServerException)e;
          }
          throw new PIHscServerException("2521", null, e);
        }

    }

    @Override
    public CIMValue invokeMethodImpl(CIMObjectPath op, String methodName, Vector inParams, Vector outParams)
        throws PIHscServerException, CIMException
    {
      HMCLogger.log("PIFrameMethProv.invokeMethod ->" );
      Trace.trace("apcshscT", "PIFrameMethProv.invokeMethod ->");
      // Default result of 1, returned by branches that never assign response, such as
      // PowerOffUnownedCages, GetBpcLocationCodes, GetConnectionStatus and ReadBpaPowerStatus.
      CIMValue response = new CIMValue(new UnsignedInt8((short)1));
      String frameName = PIHscProviderUtils.getObjName(op);
      // The cast assumes the manager registered under this name is a frame manager; any other type
      // throws ClassCastException before a branch is chosen.
      OmFrameMgr frameMgr = (OmFrameMgr)OmSysMgr.getSysMgr(frameName);
      frameMgr.getCmdHelper();
      frameMgr.getCmdMgr();
      // The repository object whose State property checkFrameState reads in the branches below.
      RObject frameInst = frameMgr.getObject();
      
      if ("BpaLockAction".equalsIgnoreCase(methodName))
      {
        // Runs outside the try, so a "3077" or "2521" from the state check reaches the caller
        // without this branch's logging or its "3070" wrapping.
        checkFrameState(frameInst);
        try
        {
          response = PIFrameUtils.bpaLockAction(frameMgr, inParams, outParams);
        }
        catch (Throwable e)
        {
          HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
          e.printStackTrace();
          // copy the exception from "bpaLockAction()" in frame.
          if (e instanceof PIHscServerException)
          {
            throw (PIHscServerException)e;
          }
          // Only non-PIHscServerException failures get "3070"; a PIHscServerException thrown by
          // the helper keeps its own code.
          throw new PIHscServerException("3070", e);
        }
      } 
      else if ("BpaDisplayServiceEffect".equalsIgnoreCase(methodName))
      {
    	// Frames that support the P6 frame function are refused with "3087" here;
    	// BpaDisplayServiceEffectV2 does the reverse and refuses frames without that support.
    	if(frameMgr.supportP6FrameFunction()) {
    		throw new PIHscServerException("3087");
    	}

        checkFrameState( frameInst);
        try
        {
         response = PIFrameUtils.queryFruRedundancy(frameMgr, inParams, outParams);
        }
        catch (Throwable e)
        {
          HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
          e.printStackTrace();
          // copy the exception from "queryFruRedundancy()" in frame.
          if (e instanceof PIHscServerException)
          {
        	HMCLogger.log("PIHscServerException thrown: " +e);
            throw (PIHscServerException)e;
          }
          throw new PIHscServerException("3071", e);
        }
       }
      else if ("BpaFruLevelDeactivate".equalsIgnoreCase(methodName))
      {
        checkFrameState(frameInst);
        try
        {
          // The final false selects plain deactivation; the BySide branch passes true, and both
          // wrap unknown failures as "3072".
          response = PIFrameUtils.deactivateFru(frameMgr, inParams, outParams, false);
        }
        catch (Throwable e)
        {
          HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
          e.printStackTrace();
          // copy the exception from "deactivateFru()" in frame.
          if (e instanceof PIHscServerException)
          {
        	HMCLogger.log("PIHscServerException thrown: " +e);        	  
            throw (PIHscServerException)e;
          }
          throw new PIHscServerException("3072", e);
        }
       }
      else if ("BpaFruLevelDeactivateBySide".equalsIgnoreCase(methodName))
      {
        checkFrameState( frameInst);
        try
        {
          response = PIFrameUtils.deactivateFru(frameMgr, inParams, outParams, true);
        }
        catch (Throwable e)
        {
          HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
          e.printStackTrace();
          // copy the exception from "deactivateFru()" in frame.
          if (e instanceof PIHscServerException)
          {
        	HMCLogger.log("PIHscServerException thrown: " +e);        	  
            throw (PIHscServerException)e;
          }
          throw new PIHscServerException("3072", e);
        }
       }
      else if ("BpaFruLevelActivate".equalsIgnoreCase(methodName))
      {
        checkFrameState( frameInst);
        try
        {
          // Shares the wrap code "3073" with BpaFruLevelActivateV0, so the code alone does not
          // show which variant failed.
          response = PIFrameUtils.activateFru(frameMgr, inParams, outParams);
        }
        catch (Throwable e)
        {
          HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
          e.printStackTrace();
          // copy the exception from "activateFru()" in frame.
          if (e instanceof PIHscServerException)
          {
        	HMCLogger.log("PIHscServerException thrown: " +e);
            throw (PIHscServerException)e;
          }
          throw new PIHscServerException("3073", e);
        }
       }
      else if ("BpaFruLevelActivateV0".equalsIgnoreCase(methodName))
      {
        checkFrameState( frameInst);
        try
        {
          response = PIFrameUtils.activateFruV0(frameMgr, inParams, outParams);
        }
        catch (Throwable e)
        {
          HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
          e.printStackTrace();
          // copy the exception from "activateFruV0()" in frame.
          if (e instanceof PIHscServerException)
          {
        	HMCLogger.log("PIHscServerException thrown: " +e);  
            throw (PIHscServerException)e;
          }
          throw new PIHscServerException("3073", e);
        }
       }
      else if ("getEnvironmentalInfo".equalsIgnoreCase(methodName))
      {
    	checkFrameState( frameInst);
    	try
        {

        	// Frames with P6 frame function support use the V2 query; the wrap code "3088" is the
        	// same for both versions.
        	if( frameMgr.supportP6FrameFunction() )
        	{
        	    response = PIFrameUtils.getEnvironmentalInfoV2(frameMgr, inParams, outParams);
        	}
        	else
        	{
        	    response = PIFrameUtils.getEnvironmentalInfo(frameMgr, inParams, outParams);
        	}
        }
        catch (Throwable e)
        {
          HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
          e.printStackTrace();
          if (e instanceof PIHscServerException)
          {
        	HMCLogger.log("PIHscServerException thrown: " +e);        	  
            throw (PIHscServerException)e;
          }
          throw new PIHscServerException("3088", e);
        }
       }
      else if ("getCecEnvironmentalInfo".equalsIgnoreCase(methodName))
      {
    	checkFrameState( frameInst);
    	try
        {
          response = PIFrameUtils.getCecEnvironmentalInfo(frameMgr, inParams, outParams);
        }
        catch (Throwable e)
        {
          HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
          e.printStackTrace();
          if (e instanceof PIHscServerException)
          {
        	HMCLogger.log("PIHscServerException thrown: " +e);  
            throw (PIHscServerException)e;
          }
          throw new PIHscServerException("3089", e);
        }
       }
      else if ("setFrameNumber".equalsIgnoreCase(methodName))
      {
    	    checkFrameState( frameInst);
            try
            {
              response = PIFrameUtils.setFrameNumber(frameMgr, inParams, outParams);
            }
            catch (Throwable e)
            {
              HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
              e.printStackTrace();
              // copy the exception from "setFrameNumber()" in frame.
              if (e instanceof PIHscServerException)
              {
          		HMCLogger.log("PIHscServerException thrown: " +e); 
                throw (PIHscServerException)e;
              }
              throw new PIHscServerException("3090", e);
            }
       }
      else if("AddDrawer".equalsIgnoreCase(methodName)){
    	  checkFrameState( frameInst);
          try
          {
            response = PIFrameUtils.addDrawer(frameMgr, inParams, outParams);
          }
          catch (Throwable e)
          {
            HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
            e.printStackTrace();
            // copy the exception from "addDrawer()" in frame.
            if (e instanceof PIHscServerException)
            {
        		HMCLogger.log("PIHscServerException thrown: " +e); 
              throw (PIHscServerException)e;
            }
            throw new PIHscServerException("3079", e);
          }
      }
      else if("PowerOnCage".equalsIgnoreCase(methodName)) {
    	  checkFrameState( frameInst);
          try
          {
            response = PIFrameUtils.powerOnCage(frameMgr, inParams, outParams);
          }
          catch (Throwable e)
          {
            HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
            e.printStackTrace();
            if (e instanceof PIHscServerException)
            {
            	HMCLogger.log("PIHscServerException thrown: " +e); 
              throw (PIHscServerException)e;
            }
            throw new PIHscServerException("3091", e);
          }

      }
      else if("PowerOffCage".equalsIgnoreCase(methodName)) {
    	  checkFrameState( frameInst);
          try
          {
    		UnsignedInt8 cageId = null;
    		// The cage id is the first input parameter, either a CIMValue itself or a CIMProperty
    		// wrapping one, depending on the config flag. Empty inParams or a non-UnsignedInt8
    		// value fails here and is wrapped as "3092".
    		if(GlobalConfig.callMethodsWithValues)
    			cageId = (UnsignedInt8)((CIMValue)inParams.elementAt(0)).getValue();
    		else
    			cageId = (UnsignedInt8)((CIMProperty)inParams.elementAt(0)).getValue().getValue();
    		
    		frameMgr.powerOffCage(cageId);
            // Success is reported as 0, unlike the default of 1 that PowerOffUnownedCages returns.
            response = new CIMValue(new UnsignedInt8((short) 0));
          }
          catch (Throwable e)
          {
            HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
            e.printStackTrace();
            if (e instanceof PIHscServerException)
            {
            	HMCLogger.log("PIHscServerException thrown: " +e); 
              throw (PIHscServerException)e;
            }
            throw new PIHscServerException("3092", e);
          }

      }
      else if("PowerOffUnownedCages".equalsIgnoreCase(methodName)) {
    	  checkFrameState( frameInst);
          try
          {
             // Has no return value, so response stays at its default of 1.
             frameMgr.powerOffUnownedCages();
          }
          catch (Throwable e)
          {
            HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
            e.printStackTrace();
            if (e instanceof PIHscServerException)
            {
            	HMCLogger.log("PIHscServerException thrown: " +e); 
              throw (PIHscServerException)e;
            }
            throw new PIHscServerException("3093", e);
          }

      }
      else if("GetBpcLocationCodes".equalsIgnoreCase(methodName)) {
          // No frame-state check here; the location codes are read whatever the frame's State is.
          try
          {
        	// The returned array is expected to have at least two entries, side A at index 0 and
        	// side B at index 1. A null entry becomes the placeholder text so that no CIMValue is
        	// built from null.
        	String[] rtn = frameMgr.getBpcLocationCodes();
        	if(rtn[0] == null) rtn[0] = "$$Not$$Set$$";
        	if(rtn[1] == null) rtn[1] = "$$Not$$Set$$";
        	
    		// setElementAt needs an index below the current size, so the vector is grown to two
    		// slots first; any earlier contents of those slots are overwritten.
    		outParams.setSize(2);
    		
    		if(GlobalConfig.callMethodsWithValues)
    		{
    			outParams.setElementAt(new CIMValue(rtn[0]), 0);
    			outParams.setElementAt(new CIMValue(rtn[1]), 1);
    		}
    		else
    		{
    			outParams.setElementAt(new CIMProperty("locationCode_A", new CIMValue(rtn[0])), 0);
    			outParams.setElementAt(new CIMProperty("locationCode_B", new CIMValue(rtn[1])), 1);
    		}
    		
          }
          catch (Throwable e)
          {
            e.printStackTrace();
            HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
            if (e instanceof PIHscServerException)
            {
            	HMCLogger.log("PIHscServerException thrown: " +e); 
              throw (PIHscServerException)e;
            }
            throw new PIHscServerException("3085", e);
          }

      }
      else if("GetBpcSideLocationCode".equalsIgnoreCase(methodName)) {

          try
          {
    	  	// Shares the wrap code "3085" with GetBpcLocationCodes and, like it, skips the
    	  	// frame-state check.
    	  	response = PIFrameUtils.getBpcSideLocationCode( frameMgr, inParams, outParams);
          }
          catch (Throwable e)
          {
            HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
            e.printStackTrace();
            if (e instanceof PIHscServerException)
            {
            	HMCLogger.log("PIHscServerException thrown: " +e); 
              throw (PIHscServerException)e;
            }
            throw new PIHscServerException("3085", e);
          }

      }
      else if ("GetConnectionStatus".equalsIgnoreCase(methodName))
      {
        try
        {
          // The status string is passed on as it is in the single output slot; this branch and
          // ReadBpaPowerStatus both wrap unknown failures as "0204".
          String rtnStr = frameMgr.getConnectionStatus();
          outParams.setSize(1);
          
          
  		  if(GlobalConfig.callMethodsWithValues)
  			  outParams.setElementAt(new CIMValue(rtnStr),0);
  		  else
  			  outParams.setElementAt(new CIMProperty("sysConnStatusBean",new CIMValue(rtnStr)),0);
          
        }
        catch (Throwable e)
        {
          HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
          e.printStackTrace();
          if (e instanceof PIHscServerException)
          {
        	HMCLogger.log("PIHscServerException thrown: " +e); 
            throw (PIHscServerException)e;
          }
          throw new PIHscServerException("0204", e);
        }

      }
      else if("ReadBpaPowerStatus".equalsIgnoreCase(methodName)) {
          try
          {
        	String rtnStr = frameMgr.readPowerStatus();
        	outParams.setSize(1);
        	
        	 if(GlobalConfig.callMethodsWithValues) 
   	            	outParams.setElementAt(new CIMValue(rtnStr), 0);
   	            else
   	            	outParams.setElementAt(new CIMProperty("powerStatusBean",new CIMValue(rtnStr)),0);
          	
          	
          }
          catch (Throwable e)
          {
            HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
            e.printStackTrace();
            if (e instanceof PIHscServerException)
            {
            	HMCLogger.log("PIHscServerException thrown: " +e); 
              throw (PIHscServerException)e;
            }
            throw new PIHscServerException("0204", e);
          }

      }
      else if("IsEclipzFrame".equalsIgnoreCase(methodName)) {
           HMCLogger.log("BEGIN IsEclipzFrame");
    	   
    	   // No try here, so a failure of the state check or of the support query reaches the
    	   // caller without this method's logging or wrapping.
    	   checkFrameState(frameInst);

    	 	boolean bEclipzFrame =  frameMgr.supportP6FrameFunction();
    	 	HMCLogger.log("FrameMgr returned " + bEclipzFrame + " for isEclipzFrame");
    		// Turns the boolean into the UnsignedInt8 the output expects: true gives 1 and false
    		// gives 0.
    		short isEclipzFrame = 0;
    		if(bEclipzFrame ) 
    			isEclipzFrame = 1;
    		
        	outParams.setSize(1);
            if(GlobalConfig.callMethodsWithValues) 
            	outParams.setElementAt(new CIMValue(new UnsignedInt8(isEclipzFrame)), 0);
            else
              	outParams.setElementAt(new CIMProperty("eclipzFrame",new CIMValue(new UnsignedInt8(isEclipzFrame))), 0);
        	// The call itself reports success as 0; the answer is in outParams.
        	response = new CIMValue(new UnsignedInt8((short)0)) ;
           HMCLogger.log("END IsEclipzFrame");
      }
      else if("CheckFrameHealth".equalsIgnoreCase(methodName))
      {
    	checkFrameState( frameInst);
    	// Health checks are offered only on frames with P6 frame function support; other frames
    	// get "2520" after passing the state check.
    	if(!frameMgr.supportP6FrameFunction())
    		throw new PIHscServerException("2520");
    	
    	// Only PIHscServerException is caught and logged; runtime failures from the helper pass
    	// through untouched and get no code.
    	try
        {
    		response = PIFrameUtils.checkFrameHealth(frameMgr, inParams, outParams);
        }
    	catch (PIHscServerException e)
        {
    	  HMCLogger.log("CheckFrameHealth failed");
          HMCLogger.log(e);
          throw e;
        }	
      }
	  else if("BpaDisplayServiceEffectV2".equalsIgnoreCase(methodName))
      {
    	checkFrameState( frameInst);
    	// Refused with "3087" on frames without P6 frame function support, the reverse of the
    	// older BpaDisplayServiceEffect branch.
    	if(!frameMgr.supportP6FrameFunction())
    		throw new PIHscServerException("3087");
    	
    	try
        {
        	response = PIFrameUtils.queryFruRedundancyV2(frameMgr, inParams, outParams);
    	}
    	catch (PIHscServerException e)
    	{
      	  HMCLogger.log("CheckFrameHealth failed");
          HMCLogger.log(e);
          throw e;
        }	

      }
      else if("RemoveDrawer".equalsIgnoreCase(methodName)){
    	  checkFrameState( frameInst);
          try
          {
            // Unknown failures are wrapped as "3081"; the matching AddDrawer branch uses "3079".
            response = PIFrameUtils.removeDrawer(frameMgr, inParams, outParams);
          }
          catch (Throwable e)
          {
            HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
            e.printStackTrace();
            // copy the exception from "removeDrawer()" in frame.
            if (e instanceof PIHscServerException)
            {
        		HMCLogger.log("PIHscServerException thrown: " +e); 
              throw (PIHscServerException)e;
            }
            throw new PIHscServerException("3081", e);
          }
      }
      else if ("GetAllLocCodeInfo".equals(methodName))
      {
        HMCLogger.log("HERHERHERHERHERH PIFrameMethProv: GetAllLocCodeInfo");
        return PILedFunctions.GetAllLocCodeInfo(frameMgr, outParams);
      }
      else if ("GetEnclosureLocationCodeInfo".equals(methodName))
      {
        // Location-code queries do not check the frame's state; identify-indicator reads and
        // writes below do.
        return PILedFunctions.GetEnclosureLocationCodeInfo(frameMgr, inParams, outParams);
      }
      else if ("GetLocationCodeInfo".equals(methodName))
      {
        return PILedFunctions.GetLocationCodeInfo(frameMgr, inParams, outParams);
      }
      else if ("GetIdentifyIndicatorStates".equals(methodName))
      {
    	checkFrameState( frameInst);      
        return PILedFunctions.GetIdentifyIndicatorStates(frameMgr, inParams, outParams);
      }
      else if ("SetIdentifyIndicatorStates".equals(methodName))
      {
    	checkFrameState( frameInst);      
        // Unlike GetIdentifyIndicatorStates, outParams is not passed on, so the caller gets only
        // the returned value.
        return PILedFunctions.SetIdentifyIndicatorStates(frameMgr, inParams);
      }
      else if ("SendBPAOfflineMessage".equals(methodName))
      {
        checkFrameState(frameInst);
        return PIFrameUtils.SendBPAOfflineMessage(frameMgr, inParams, outParams);
      } 
      else if ("GetFrameData".equals(methodName))
      {
    	// A new PIFrameData is built for each call, so no state carries over between calls. The
    	// read methods skip the state check and SetFrameData applies it.
    	PIFrameData fData = new PIFrameData();
    	return fData.getFrameData(frameMgr, inParams, outParams);
      } 
      else if ("GetFrameDataList".equals(methodName))
      {
      	PIFrameData fData = new PIFrameData();
      	// The list query is not given the frame manager, so its result does not come from this
      	// frame's manager.
      	return fData.getFrameDataList(inParams, outParams);
      } 
      else if ("SetFrameData".equals(methodName))
      {
    	checkFrameState(frameInst);
      	PIFrameData fData = new PIFrameData();
      	return fData.setFrameData(frameMgr, inParams);
      } 
      else if ("CollectPSNData".equals(methodName))
      {
        // A new PIPSNData per call; collecting and validating PSN data both run without the
        // frame-state check.
        PIPSNData pipsndata = new PIPSNData();
        return pipsndata.collectPSNData(frameMgr, outParams);
      }
      else if ("ValidatePSNData".equals(methodName))
      {
        PIPSNData pipsndata = new PIPSNData();
        return pipsndata.validatePSNData(frameMgr, inParams, outParams);
      }
      else if ("SuspendAutoValidation".equals(methodName))
      {
        PIPSNData pipsndata = new PIPSNData();
        try {
            response = pipsndata.suspendAutoValidation(frameMgr, outParams );
	    } catch (Throwable e) {
	      HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
	      e.printStackTrace();
	      if (e instanceof PIHscServerException)
	      {
	    	HMCLogger.log("PIHscServerException thrown: " +e);
	        throw (PIHscServerException)e;
	      }
	      // No frame-specific code is added here: CIMException, RuntimeException and Error pass
	      // through unchanged, and any other checked Throwable is wrapped in a RuntimeException to
	      // satisfy the throws clause.
	      if (e instanceof CIMException) throw (CIMException)e;
	      if (e instanceof RuntimeException) throw (RuntimeException)e;
	      if (e instanceof Error) throw (Error)e;
	      throw new RuntimeException(e);
	    }
      }
      else if ("IsServicePowerSaveModeSupported".equals(methodName))
      {
        checkFrameState(frameInst);
        // These two helpers are instance methods, so a new PIFrameUtils is made for each call;
        // both need the frame to pass the state check.
        PIFrameUtils fUtils = new PIFrameUtils();
	    return fUtils.isServicePowerSaveModeSupported(frameMgr, outParams);
      }
      else if ("SetServicePowerSaveMode".equals(methodName))
      {
        checkFrameState(frameInst);
        PIFrameUtils fUtils = new PIFrameUtils();
        return fUtils.setServicePowerSaveMode(frameMgr, inParams);
      }
      else if ("SetFDTControl".equals(methodName)) {
          try
          {
    	  	// No state check here; unknown failures are wrapped as "3096", and the MWU branch
    	  	// below uses "3095".
    	  	response = PIFrameUtils.getFDTControlCmd( frameMgr, inParams, outParams);
          }
          catch (Throwable e)
          {
            HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
            e.printStackTrace();
            if (e instanceof PIHscServerException)
            {
            	HMCLogger.log("PIHscServerException thrown: " +e); 
              throw (PIHscServerException)e;
            }
            throw new PIHscServerException("3096", e);
          }
      	}
      	else if ("SetMWUControl".equals(methodName)) {
	  	  try
  		  {
	  	  	response = PIFrameUtils.getMWUControlCmd( frameMgr, inParams, outParams);
  		  }
  		  catch (Throwable e)
  		  {
  		    HSCLogUtils.serverLog(e, HSCLogUtils._FrameClassLogInfo);
  		    e.printStackTrace();
  		    if (e instanceof PIHscServerException)
  		    {
  		    	HMCLogger.log("PIHscServerException thrown: " +e); 
  		      throw (PIHscServerException)e;
  		    }
  		    throw new PIHscServerException("3095", e);
  		  }
      	}	    
      // the frame's state
      else if ("getFrameState".equals(methodName))
      {
        // whether the frame is in a state that allows its operations (checkFrameState)
        try
        {
          // For example State 2 returns TRUE, while State 5 makes the check throw "3077", which
          // the catch turns into FALSE.
          checkFrameState(frameInst);
          return new CIMValue(Boolean.TRUE);
        }
        catch (PIHscServerException e)
        {
          // Any other id, such as "2521" for an unreadable State, is still an error and is
          // rethrown.
          if (!"3077".equals(e.getHscExId()))
          {
            throw e;
          }
          return new CIMValue(Boolean.FALSE);
        }
      }
      else
      {
        // The method name goes in as the message argument, so the caller can see which name
        // matched no branch.
        throw new PIHscServerException("1581", new String[] { methodName }, null);
      }

      // Reached only by branches that assign response instead of returning at once.
      Trace.trace("apcshscT", "<-- PIFrameMethProv.invokeMethod");

      return response;
    }
 
}
