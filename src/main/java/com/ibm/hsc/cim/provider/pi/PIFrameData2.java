package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PICageInfoDataBean;
import com.ibm.hsc.client.PIFrameDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecAuth;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.frame.OmFrameAuth;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.propertybean.PIIplPropertyBean;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;

import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * <p>Title: PIFrameData2</p>
 *
 */
public class PIFrameData2
{
    private static final String              LOCK_ACTION = "LockAction";

    /**
     * Lock action codes, passed as the only input parameter of PIFrameUtils2.bpaLockAction: 0
     * requests the lock and 1 releases it.
     */
    public static final UnsignedInt8         LOCK        = new UnsignedInt8((short) 0);

    public static final UnsignedInt8         UNLOCK      = new UnsignedInt8((short) 1);

    
    /**
     * This function first retrieves the frame information via calls by
     * om/rep layer. Then it stores the object as a PIFrameDataBean
     * object that will be returned to HSC.
     * It is the operation getFrame() implementation
     *@param inParams  input parameters with the mask and the unmanaged CEC cage flag
     *@param outParams  output parameters as PIFrameDataBean 
     * @return The method returns the return code.
     * @throws PIHscServerException
     *             PI managed exception.    
     */ 
    public UnsignedInt8 getFrameData(OmFrameMgr frameMgr, Vector inParams,
                                 Vector outParams) throws PIHscServerException {

    
    // The first parameter is the mask
    UnsignedInt16 uint16Mask = (UnsignedInt16) inParams.elementAt(0);

    // The mask is a 16-bit unsigned value (0 to 65535). getFrame tests bits 2, 4, 8, 16, 32, 64,
    // 128, 256 and 512. For example, 8 + 256 = 264 returns the cages and the frame time in
    // addition to the base properties.
    int mask = uint16Mask.intValue();
    
    
    // The second parameter is the flag to indicate weither the
    // MTMS-matching is required for unmanaged CEC cage or not  
    UnsignedInt8 needUnmanagedCecCage = (UnsignedInt8)inParams.elementAt(1);  
    
    // Only the value 1 skips the MTMS match; 0 or any other value keeps it.
    PIFrameDataBean bean = getFrame(frameMgr, mask, needUnmanagedCecCage.intValue()==1);

    Hashtable outHash = new Hashtable();
   
    // The caller reads the result under the key "bean". The return code is always 0, and failures
    // arrive as exceptions.
    outHash.put("bean", bean);
    outParams.add(outHash);
    
    // Return the return code
    return new UnsignedInt8((short) 0);

}
     
    /**
     * This function retrieves the frame information via calls by
     * om/rep layer under the request of methods getFrame() and
     * getFrameList(). Then it stores the object as a PIFrameDataBean
     * object that will be returned to HSC.
     *@param frameMgr
     *@param mask mask selecting the data to retrieve
     *@param needUnmanagedCecCage if CEC cages are added without matching an authorized CEC
     * @return PIFrameDataBean
     * @throws PIHscServerException
     *             PI managed exception.    
     */ 
    private PIFrameDataBean getFrame(OmFrameMgr frameMgr, int mask, boolean needUnmanagedCecCage)
            throws PIHscServerException
    {
        RObject ro = frameMgr.getObject();
        Vector omCecMgrVec = new Vector();
        // Collect the authorized CECs, used below to match CEC cages by MTMS
            OmCecAuth.getAuthCecList(null, omCecMgrVec);
      

        PIFrameDataBean theDB = new PIFrameDataBean();
        int i;
        try {
            // Names, type, number, state, capability and password status are filled regardless of
            // the mask.
            theDB.setInternalName((String) ro.getProperty("Name"));
            theDB.setUserDefinedName((String) ro
                    .getProperty("UserDefinedName"));
            theDB.setFrameType((UnsignedInt8) ro
                    .getProperty("FrameType"));
            theDB.setFrameNumber((UnsignedInt16) ro
                    .getProperty("FrameNumber"));
            theDB.setState((UnsignedInt8) ro
                    .getProperty("State"));
            Vector capVec = new Vector();
            UnsignedInt8[] capabilities = (UnsignedInt8 []) ro.getProperty("Capability");
            // A null or empty capability array leaves the bean's capability unset rather than
            // setting an empty vector.
            if(capabilities != null && capabilities.length > 0){
                for(i = 0; i < capabilities.length; i++){
                    capVec.add(capabilities[i]);
                }
                theDB.setCapability(capVec);
            }
            
            UnsignedInt16 pwStatusVal = (UnsignedInt16) ro
            .getProperty("PasswordStatus");
            // A missing password status is treated as 0, which gives a BitSet with no bits set.
            // Otherwise the 16-bit value is split into two bytes before it becomes a BitSet.
            short iVal = 0;
            if(pwStatusVal != null){
                iVal = pwStatusVal.shortValue();  
            }
            byte[] bar = ByteUtilities.shortToByteArray(iVal);
            BitSet bSet = ByteUtilities.byteArrayToBitSet(bar);
            theDB.setPasswordStatus(bSet);
            //Now set the cages
            if(PIFrameDataBean.isMaskSet(mask, 8)){
                Vector cageObjectList=new Vector();
                frameMgr.getCageObjectList(cageObjectList);
                for (i = 0; i < cageObjectList.size(); i++) {
                    RObject cageRO = (RObject) cageObjectList.get(i);
                    UnsignedInt8 cageType = (UnsignedInt8) cageRO.getProperty("CageType");
                    String cageMtms = (String) cageRO.getProperty("CageMtms");
                    // A CEC cage is only added when its MTMS matches an authorized CEC,
                    // unless unmanaged CEC cages were requested
                    boolean cecMatch = false;
                    // Cages of any other type are always added. With no authorized CECs, every
                    // cage of type 0x10 is skipped unless unmanaged cages were requested. The
                    // match compares against each CEC's Name property, ignoring case, so a type
                    // 0x10 cage with a null CageMtms throws once any authorized CEC exists.
                    if(cageType.intValue()== 0x10 && !needUnmanagedCecCage)
                    {
                        for(int j = 0; j < omCecMgrVec.size(); j++){
                            OmCecMgr cecMgr = (OmCecMgr)omCecMgrVec.get(j);
                            String cecMtms = (String)cecMgr.getProperty("Name");
                            if(cageMtms.equalsIgnoreCase(cecMtms)){
                                cecMatch = true;
                            }
                        }
                        //If the MTMS doesnt match , then dont add the cage to the frame
                        if(!cecMatch){
                            continue;
                        }
                    }
                    String cageName = (String)cageRO.getProperty("Name");
                    PICageInfoDataBean cageBean = new PICageInfoDataBean(
                            cageName,
                            cageType.intValue(),
                            ((UnsignedInt16) cageRO.getProperty("CageStatus")).intValue(),
                            cageMtms,
                            (String) cageRO.getProperty("LocationCode"),
                            (String) cageRO.getProperty("FrameTargetLocationCode"),
                            (String) cageRO.getProperty("OwnerMtms"),
                            (String) cageRO.getProperty("OwnerLocationCode")
                                );
                    theDB.addCage(cageBean);
                }
            }
            // Now set the IPL info
            if ((PIFrameDataBean.isMaskSet(mask, 16) || PIFrameDataBean.isMaskSet(mask, 32))
                    && frameMgr.isBPASideConnected("SIDE_A")) {
                // Either bit 16 or bit 32 fetches both the current and the next IPL side for side
                // A, and only while side A is connected; otherwise both stay unset. Side B below
                // works the same way with bits 64 and 128.
                PIIplPropertyBean IplBean = PIPlatformIplFunctions
                        .getPlatformIplParameters(frameMgr.getCmdHelper(),
                                          "SIDE_A");
                UnsignedInt8 currIplSide = (UnsignedInt8) IplBean
                        .getProperty("curr_power_on_side");
                UnsignedInt8 nextIplSide = (UnsignedInt8) IplBean
                        .getProperty("pend_power_on_side");
                theDB.setPlatformCurrIplSideA(currIplSide);
                theDB.setPlatformNextIplSideA(nextIplSide);
            }
            
            if ((PIFrameDataBean.isMaskSet(mask, 64) || PIFrameDataBean.isMaskSet(mask, 128))
                    && frameMgr.isBPASideConnected("SIDE_B")) {
                PIIplPropertyBean IplBean = PIPlatformIplFunctions
                        .getPlatformIplParameters(frameMgr.getCmdHelper(),
                                          "SIDE_B");
                UnsignedInt8 currIplSide = (UnsignedInt8) IplBean
                        .getProperty("curr_power_on_side");
                UnsignedInt8 nextIplSide = (UnsignedInt8) IplBean
                        .getProperty("pend_power_on_side");
                theDB.setPlatformCurrIplSideB(currIplSide);
                theDB.setPlatformNextIplSideB(nextIplSide);
            }
            
            if ( PIFrameDataBean.isMaskSet(mask, 2) )
             {
               // Unlike the IPL data, no connection check is made before the address is read.
               String ipAddress = frameMgr.getBPAIpAddress("SIDE_A");
               theDB.setIpAddrA(ipAddress);
             }
            
            if ( PIFrameDataBean.isMaskSet(mask, 4) )
             {
               String ipAddress = frameMgr.getBPAIpAddress("SIDE_B");
               theDB.setIpAddrB(ipAddress);
             }
            
            if ( PIFrameDataBean.isMaskSet(mask, 256))
            {
            try {
                // The frame time is read only for frames with the P6 function. A
                // PIHscServerException here is printed, the frame time stays unset, and the
                // remaining mask bits are still filled.
                if (frameMgr.supportP6FrameFunction()) {
                    UnsignedInt64 frameTime = frameMgr.getTimeOfDay();
                    HMCLogger.log ("The Frame time got is" + frameTime.toString());
                    theDB.setFrameTime(frameTime);
                }
            } catch (PIHscServerException se) {
                se.printStackTrace();
            }
            }
           
            
            if ( PIFrameDataBean.isMaskSet(mask, 512)){
                try{
                    // A frame is reported as a squadrons frame exactly when it lacks the P6
                    // function. Any exception leaves the flag unset without failing the call.
                    Boolean squadronFrame = new Boolean(!frameMgr.supportP6FrameFunction());
                    HMCLogger.log("Is the squadrons frame : " + squadronFrame);
                    theDB.setSquadronsFrame(squadronFrame);
                }
                catch(Exception ex){
                    ex.printStackTrace();
                }
            }
            
            return theDB;
        } catch (RException re) {
        	re.getMessage();
            // The repository error keeps its ID when converted. A failure on any property aborts
            // the whole bean.
            throw new PIHscServerException(re.getID(), re);
        }
    }

    /**
     * This function first retrieves the frame information via calls by
     * om/rep layer. Then it stores the object as a PIFrameDataBean
     * object that will be returned to HSC.
     * It is the operation getFrameList() implementation
     *@param inParams  input parameters with the mask, frame names and the unmanaged CEC cage flag
     *@param outParams  output parameters as a list of PIFrameDataBean 
     * @return The method returns the return code.
     * @throws PIHscServerException
     *             PI managed exception.    
     */ 
    public  UnsignedInt8 getFrameDataList(Vector inParams,
            Vector outParams)
    throws PIHscServerException{

        
        // The first parameter is the mask
        UnsignedInt16 uint16Mask = (UnsignedInt16) inParams.elementAt(0);
        // The second parameter is the list of frame names
        Vector frameNameList = (Vector) inParams.elementAt(1);

        // The third parameter is the flag to indicate weither the
        // MTMS-matching is required for unmanaged CEC cage or not  
        boolean needUnmanagedCecCage = ((UnsignedInt8)inParams.elementAt(2)).intValue()==1;      
        
        int mask = uint16Mask.intValue();
        Vector authFrameList =  new Vector();
        // Only names that resolve to authorized frames produce a bean, so the result can be
        // shorter than the name list; its order follows authFrameList.
        OmFrameAuth.getAuthFrameList(frameNameList, authFrameList);

        Vector beanVec = new Vector();
        for (int i = 0; i < authFrameList.size(); i++) {
            OmFrameMgr frameMgr = (OmFrameMgr) authFrameList.get(i);
            // An exception for one frame aborts the whole list, and nothing is added to outParams.
            PIFrameDataBean bean = getFrame(frameMgr, mask, needUnmanagedCecCage);
            beanVec.add(bean);
        }

        Hashtable outHash = new Hashtable();
        // The caller reads the vector of beans under the key "beans"; the return code is always 0.
        outHash.put("beans", beanVec);
        outParams.add(outHash);
        
        // Return the return code
        return new UnsignedInt8((short) 0);
    
    }

    /**
     * This function updates the frame with the values set in the
     * given PIFrameDataBean: user defined name, frame number,
     * frame time and next IPL sides.
     *@param frameMgr
     *@param inParams  input parameters with the PIFrameDataBean
     * @return The method returns the return code.
     * @throws PIHscServerException
     *             PI managed exception.    
     */ 
    public UnsignedInt8 setFrameData(OmFrameMgr frameMgr, Vector inParams) throws PIHscServerException
    {
        // The first parameter is the bean
        PIFrameDataBean bean = (PIFrameDataBean) inParams.elementAt(0);
        // Get the command helper and command manager of the frame
        FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        FSPCmdMgr cmdMgr = frameMgr.getCmdMgr();
       
        // Set the userDefinedName
        String userDefName = bean.getUserDefinedName();

        // Each field is applied only when it is non-null in the bean, in this order. The name is
        // sent before the running-cage check, so a 3083 rejection leaves the new name in place.
        if (userDefName != null) {
            frameMgr.setUserDefinedName(userDefName);
        }

        // Set Frame Number
        UnsignedInt16 frameNum = bean.getFrameNumber();

        if (frameNum != null)
        {
            // we can only set the frame number when there are no cages running
            if (frameMgr.hasRunningCages())
            {
                // When a cage is running, the frame number is left unchanged and the later fields
                // (time, next IPL sides) are not applied either.
                throw new PIHscServerException("3083", null);
            }
            else
            {
                setFrameNumber(frameMgr, frameNum);
            }
        }

        // set frame time 
        // P6 frame time is supported only for P6 frames
        if (frameMgr.supportP6FrameFunction()) 
        {
          // On frames without the P6 function, a frame time in the bean is ignored without error.
          UnsignedInt64 frameTime =  bean.getFrameTime();  
          if(  null != frameTime )
            setFrameTime(frameMgr, userDefName, frameTime.longValue() );
        }

        // Set NextIplSideA
        //This should be one of values from UnsignedInt8
        UnsignedInt8 nextIplA = bean.getPlatformNextIplSideA();
        if (nextIplA != null) {
            // Only the next IPL side is passed and all other IPL parameters are null; each side is
            // sent by its own call.
            PIPlatformIplFunctions.setPlatformIplParameters(cmdHelper, cmdMgr,
                    "SIDE_A",
                    null,
                    null,
                    nextIplA,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false);
        }
        // Set NextIplSideB
        //This should be one of values from UnsignedInt8
        UnsignedInt8 nextIplB = bean.getPlatformNextIplSideB();
        if (nextIplB != null) {
            PIPlatformIplFunctions.setPlatformIplParameters(cmdHelper, cmdMgr,
                    "SIDE_B",
                    null,
                    null,
                    nextIplB,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false);
        }
        return new UnsignedInt8((short) 0); 
    }
   
   
    
    /**
     * set frame number
     * 
     * @param frameMgr
     *            the frame to update
     * @param frameNumber
     *            the new frame number
     */
    private void setFrameNumber(OmFrameMgr frameMgr, UnsignedInt16 frameNumber) throws PIHscServerException {

        try
        {
            // Get the command helper
            frameMgr.getCmdHelper();
            
            // A frame number of 0 is never sent; no lock is taken and the method returns without
            // changing anything.
            if (frameNumber.intValue() != 0) 
            {
                // lock the BPA
                Vector inParams = new Vector();
                Vector outParams = new Vector();
                inParams.addElement(LOCK);
                PIFrameUtils2.bpaLockAction(frameMgr, inParams, outParams);
                int retValue = ((UnsignedInt16) ((Hashtable) outParams
                        .elementAt(0)).get("ReturnCode")).intValue();
                boolean setFrameSucceeded = false;
                
                if (retValue != 0) 
                {
                    // Lock return code 38 maps to error 3086 and every other non-zero code maps to
                    // 3070. In both cases no unlock is attempted.
                    if (retValue == 38)
                    {
                        throw new PIHscServerException("3086");
                    }
                    else
                    {
                        throw new PIHscServerException("3070");
                    }
                } // fails to lock??
                else 
                {
                   //the bpa is locked; the lock is always dropped explicitly afterwards
                    try
                    {
                        /* Now, taking care of setting the frame number */
                        frameMgr.setFrameNumber(frameNumber);
                        setFrameSucceeded = true;
                    }
                    finally
                    {
                        // The unlock is sent whether or not setting the number succeeded. An
                        // unlock failure is only printed, so it cannot hide the original
                        // exception.
                        try
                        {
                        inParams = new Vector();
                        outParams = new Vector();
                        inParams.addElement(UNLOCK);
                        PIFrameUtils2.bpaLockAction(frameMgr, inParams, outParams);                            
                        }
                        catch (Exception t1)
                        {
                            t1.printStackTrace();
                        }
                     }
                 }
             }
        } // PIHscServerException servExp
        catch (PIHscServerException servExp)
        {
            servExp.printStackTrace();
            throw servExp;
        } // any other exception
        catch (Exception t)
        {
            t.printStackTrace();
            throw new RuntimeException(t);
        }
    }

    
    /**
     * Set frame time
     * 
     * @param frameMgr
     *            the frame to update
     * @param frameName
     *            the frame name
     * @param newTime
     *            the new frame time
     */
    protected void setFrameTime(OmFrameMgr frameMgr, String frameName, long newTime) throws PIHscServerException 
    {
        try
        {
            HMCLogger.log("update frame: frame time: " + newTime);
            frameMgr.getCmdHelper();
        
            Vector inParams = new Vector();
            Vector outParams = new Vector();
            inParams.addElement(LOCK);
            PIFrameUtils2.bpaLockAction(frameMgr, inParams, outParams);
            int retValue = ((UnsignedInt16) ((Hashtable)outParams.elementAt(0)).get("ReturnCode")).intValue();
            boolean setFrameSucceeded = false;
            // Same mapping as in setFrameNumber: lock return code 38 gives 3086 and any other
            // non-zero code gives 3070.
            if (retValue != 0) {
                if (retValue == 38) {
                    throw new PIHscServerException(
                            "3086");
                } else {
                    throw new PIHscServerException(
                            "3070");
                }
            } // fails to lock??
            else {
                // the bpa is locked; the lock is always dropped
                // explicitly afterwards
                try {
                    /* Now, taking care of setting the frame time */
                    HMCLogger.log("Sending the frame set time command down now");
                    frameMgr.setTimeOfDay(newTime);
                    setFrameSucceeded = true;
                }
                finally {
                        // As in setFrameNumber, the unlock is attempted whether or not setting
                        // the time succeeded. Its own failure is only printed, so it does not
                        // replace an exception from setTimeOfDay.
                        try {
                            inParams = new Vector();
                            outParams = new Vector();
                            inParams.addElement(UNLOCK);
                            HMCLogger.log("Sending clear lock action command...");
                            PIFrameUtils2.bpaLockAction(frameMgr, inParams, outParams);
                            HMCLogger.log("Done sending clear lock action command...");
                        } catch (Exception t1) {
                            t1.printStackTrace();
                        }
                    
                }
            }
        
        } // PIHscServerException servExp
        catch (PIHscServerException servExp) {
            servExp.printStackTrace();
            throw servExp;
        } // any other exception
        catch (Exception t) {
            t.printStackTrace();
            throw new RuntimeException(t);
        }

    }

    
}
