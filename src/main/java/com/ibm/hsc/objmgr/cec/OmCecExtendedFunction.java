package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIEFConsoleDataBean;
import com.ibm.hsc.client.PIExtendedFunctionDataBean;
import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ExtendedFunction;
import com.ibm.hsc.dir.impl.ExtendedFunctionFacade;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspHmcInfoData;
import com.ibm.hsc.fsp.cmdhelpers.FspHmcInformation;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50ComputerSystem;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Reads and updates a cec's extended functions (EFs) as sets encoded in longs. They are stored in
 * the Directory under "ms.cec.features.activated", "ms.cec.features.disabledWarning" and one
 * "mc.hmc.serial.<consoleId>" entry per console. Repository properties on the cec object are read
 * first when they are set.
 */
public class OmCecExtendedFunction
{
    
  
    //                                                                                                               
    // Static Definitions                                                                                            
    //
    public final static UnsignedInt8 ACTIVE = new UnsignedInt8((short)1);
    public final static UnsignedInt8 INACTIVE = new UnsignedInt8((short)0);
    public final static UnsignedInt8 ENABLED = new UnsignedInt8((short)1);
    public final static UnsignedInt8 DISABLED = new UnsignedInt8((short)0);
    public final static UnsignedInt8 SUPPORTED = new UnsignedInt8((short)1);
    public final static UnsignedInt8 UNSUPPORTED = new UnsignedInt8((short)0);
    
    //__________________________________________________________
    //                                                                                                               
    // Member Variables                                                                                              
    //                                                                                                               
    private OmCecMgr cecMgr = null;
    private FspCmdHelper cmdHelper = null;
  //
  // Constructor.
  //
    public OmCecExtendedFunction(OmCecMgr cecMgr) {
      this.cecMgr = cecMgr;
      // The command helper is fetched once here, so cecMgr must be non-null.
      this.cmdHelper = cecMgr.getCmdHelper();
    }
    
   
  //_________________________________________________________________
  //                                                                                                               
  // Public Methods.                                                                                               
  //

    /**
     * This method determines if the specified Extended Function is active
     * by comparing it against the current list of active Extended Functions (EFs)
     * for this server. 
     * 
     * @param ef
     * @return
     */
    public boolean isExtendedFunctionActive(ExtendedFunction ef) throws PIHscServerException
    {
        // Read from the repository property first, with the Directory as fallback.
        EnumSet<ExtendedFunction> activeEFs = getActiveEFs();
        
        if (activeEFs.contains(ef))
        {
            return true;
        }        
        return false;        
    }

    /**
     * This method appends the specified EF to the list of already activated EFs,
     * without forcing past an enabled incompatibility warning.
     *
     * @param ef : specifies which EF to activate
     * @param needLock : whether a cec lock has to be taken
     **/
    public void activateExtendedFunction(ExtendedFunction ef, boolean needLock)
        throws PIHscServerException
    {
        activateExtendedFunction(ef, false, needLock);        
    }

    public void activateExtendedFunction(ExtendedFunction ef, boolean force, boolean needLock)
        throws PIHscServerException
    {
        // An EF that is already active returns before any locking, validation or write, so
        // activating twice does nothing.
        if (isExtendedFunctionActive(ef))
        {
            return;
        }
        FspLockHelper fspLockHelper = null;
        try
        {
            if (needLock)
            {
                try
                {
                    // The cec lock is taken only when needLock is true. Failing to create or take
                    // the lock is reported as 2521; the RException is only logged.
                    fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 64);	
                    fspLockHelper.addCecLock(cecMgr.getObjectId());
                    fspLockHelper.lock();
                }
                catch (RException rexp)
                {
                    rexp.printStackTrace();
                    HMCLogger.log("OmCecExtendedFunction.activateExtendedFunction:RException, msg=" + rexp.getMessage());
                    throw new PIHscServerException("2521", null);
                }
            }

            // throws with the list of connected consoles that don't support this EF.
            validateConnectedConsolesSupportEF(ef);
        
            // validate incompatbile level warning
            // checks list of EF's with incompatible warning disabled,
            // if warn is on for this EF, throw B061
            if (!force && efIncompWarnIsEnabled(ef)) {
                // B061 carries the enum name. The check is skipped when force is true, which lets
                // the caller activate past an enabled warning. The console compatibility check
                // above still runs regardless of force.
                String[] args = { ef.name() };
                throw new PIHscServerException("B061", args, null);        	
            }
        
            // Need to add this EF to the list of active EFs and write that
            // information out to NVRAM within the Management Server.  (aka Directory) 
            addToActiveEFsInNvram(ef);
        }
        finally
        {
            // The lock is released in finally, so B060, B061 and Directory errors do not leave the
            // cec locked. The helper is null when needLock was false.
            if (fspLockHelper != null)
            {
                fspLockHelper.unlock();
            }
        }
    }

    
   /**
    * This method deactivates the specified extended function.
    *
    * @param ef : specifies which EF to deactivate
    * @param needLock : whether a cec lock has to be taken
    **/
    public void deactivateExtendedFunction(ExtendedFunction ef, boolean needLock)
        throws PIHscServerException
    {
        // An EF that is not active returns without locking or writing. Deactivation runs no
        // console or warning checks.
        if (!isExtendedFunctionActive(ef))
        {
            return;
        }
        FspLockHelper fspLockHelper = null;
        try
        {
            if (needLock)
            {
                try
                {
                    fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 64);	
                    fspLockHelper.addCecLock(cecMgr.getObjectId());
                    fspLockHelper.lock();
                }
                catch (RException rexp)
                {
                    rexp.printStackTrace();
                    HMCLogger.log("OmCecExtendedFunction.deactivateExtendedFunction:RException, msg=" + rexp.getMessage());
                    throw new PIHscServerException("2521", null);
                }
            }
        
          // Need to remove this EF to the list of active EFs and write that
          // information out to NVRAM within the Management Server.  (aka Directory) 
            removeFromActiveEFsInNvram(ef);
        }
        finally
        {
            if (fspLockHelper != null)
            {
                fspLockHelper.unlock();
            }
        }
    }
    
    
    /** this method sets the incompWarnMsg state for a specified EF.
     * setting the incompWarn=0 will set the warning indicator to disabled (false)
     * setting the incompWarn=1 will set the warning indicator to enabled (true)
     * @param ef the EF to set
     * @param incompWarn indicates whether to enable or disable he warning
     * @throws PIHscServerException
     */
    public void setIncompWarnForEF(ExtendedFunction ef, int incompWarn) throws PIHscServerException
    {
        HMCLogger.log("OmCecExtendedFunction.setIncompWarnForEF:efName=" + ef.name() + ",incompWarn=" + incompWarn);
        FspLockHelper fspLockHelper = null;
        try 
        {
            fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 64);	
            fspLockHelper.addCecLock(cecMgr.getObjectId());
            fspLockHelper.lock();
        
            // 0 disables the incompatibility warning and 1 enables it. Other values throw B062
            // after the lock is taken; finally still releases the lock.
            switch (incompWarn)
            {
                case 0:
                    HMCLogger.log("OmCecExtendedFunction.setIncompWarnForEF:disabling incompWarnMsg for " + ef.name());
                    disableEFIncompWarnMsg(ef);
                    break;
                case 1:
                    HMCLogger.log("OmCecExtendedFunction.setIncompWarnForEF:enable incompWarnMsg for " + ef.name());
                    enableEFIncompWarnMsg(ef);
                    break;
                default:
                    // message and command passed in are undefined.  Provide context in the error message.
                    String[] args = {new Integer(incompWarn).toString(), ef.name()};
                    throw new PIHscServerException("B062", args, null);
            }
        }
        catch (RException rexp)
        {
            rexp.printStackTrace();
            HMCLogger.log("OmCecExtendedFunction.setIncompWarnForEF:RException, msg=" + rexp.getMessage());
            throw new PIHscServerException("2521", null);
        }
        finally {
            if (fspLockHelper != null)
            {
                fspLockHelper.unlock();
            }
        }
    }
    
    /** this method takes in a set of EF's and a warning indicator
     * for each EF passed in, the incompWarnMsg data will be set accordingly in Directory
     * @param beans array of EFs with attributes set
     * @throws PIHscServerException
     */
    public void setIncompWarnForEFs(PIExtendedFunctionDataBean[] beans) throws PIHscServerException {
        HMCLogger.log("OmCecExtendedFunction.setIncompWarnForEFs -->");
        FspLockHelper fspLockHelper = null;
        try 
        {
            fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 64);	
            fspLockHelper.addCecLock(cecMgr.getObjectId());
            fspLockHelper.lock();        
        
            // This starts from the current warn-off set (repository first, Directory fallback), so
            // EFs not named in beans keep their present setting. oldValue is kept to detect
            // whether anything changed.
            EnumSet<ExtendedFunction> efsWithWarnOff = getEFsWithWarnOff();
            long oldValue = ExtendedFunction.convertSetToLong(efsWithWarnOff);
       
              for (int x=0; x < beans.length; x++) {
            PIExtendedFunctionDataBean bean = beans[x];
          	ExtendedFunction ef = null;
          	try {
              // Bean names are upper-cased to match the enum constants, so the lower-case names
              // that getExtendedFunctions produces are accepted back. A name with no matching
              // constant becomes B063, carrying the upper-cased value.
              ef = ExtendedFunction.valueOf(bean.getFunctionName().toUpperCase());
          	}
          	catch (IllegalArgumentException iae) {
              iae.printStackTrace();
              HMCLogger.log("OmCecExtendedFunction.setIncompWarnForEFs:IllegalArgumentException, msg=" + iae.getMessage());
              String[] args = {bean.getFunctionName().toUpperCase() };
              throw new PIHscServerException("B063", args, null);
          	}
            // 0 turns the incompatibility warning off (ef joins the warn-off set) and 1 turns it
            // back on. Any other value aborts the whole batch with B062. The contains checks only
            // skip changes that are already in effect.
            int incompWarn = bean.getWarningIndicator().intValue();
            HMCLogger.log("setting incompWarnInd for EF:" + ef.name() + " to " + incompWarn);
            switch(incompWarn)
            {
                case 0:
                    if (!efsWithWarnOff.contains(ef)) {
                        efsWithWarnOff.add(ef);
                    }
                    break;
                case 1:
                    if (efsWithWarnOff.contains(ef)) {
                        efsWithWarnOff.remove(ef);
                    }
                    break;
                default:
                    // message and command passed in are undefined.  Provide context in the error message.
                    String[] args = {new Integer(incompWarn).toString(), ef.name()};
                    throw new PIHscServerException("B062", args, null);
            }
          }
              
            // The longs are compared so the Directory is written once, only if the set really
            // changed. Every bean has been checked first, so a bad name or indicator in any bean
            // throws before anything is written.
            long newValue = ExtendedFunction.convertSetToLong(efsWithWarnOff);
            // if values have changed write them out to the directory.
            if (oldValue != newValue)
            {
                ExtendedFunctionFacade eff = new ExtendedFunctionFacade(cecMgr);
                HashMap<String,Long> newData = new HashMap<String, Long>();
                newData.put("ms.cec.features.disabledWarning", ExtendedFunction.convertSetToLong(efsWithWarnOff));
                eff.setExtendedFunctionData(newData);
            }
        }
        catch (RException rexp)
        {
            rexp.printStackTrace();
            HMCLogger.log("OmCecExtendedFunction.setIncompWarnForEFs:RException, msg=" + rexp.getMessage());
            throw new PIHscServerException("2521", null);
        }
        catch (DirectoryException e)
        {
            e.printStackTrace();
            HMCLogger.log("OmCecExtendedFunction.setIncompWarnForEFs:DirectoryException, msg=" + e.getMessage());
            throw new PIHscServerException("3670");
        }        
        finally {
            if (fspLockHelper != null)
            {
                fspLockHelper.unlock();
            }
        }
    }
    
    /** This method retrieves the extendedFunctions from the various data sources and presents it in a collective form.
     *  The following data is provided:
     *  <OL>
     *  <LI>EF name
     *  <LI>Supported state
     *  <LI>EF status
     *  <LI>Incompat warn indiator
     * </OL>
     * @param needLock
     * @return
     * @throws PIHscServerException
     */
    public List<PIExtendedFunctionDataBean> getExtendedFunctions(boolean needLock) throws PIHscServerException
    {
        HMCLogger.log("OmCecExtendedFunction.getExtendedFunctions -->");
        List<PIExtendedFunctionDataBean> beans = new ArrayList<PIExtendedFunctionDataBean>();
        FspLockHelper fspLockHelper = null;
        try
        {
            if (needLock)
            {
                try
                {
                    fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 0);	
                    fspLockHelper.addCecLock(cecMgr.getObjectId());
                    fspLockHelper.lock();
                }
                catch (RException rexp)
                {
                    rexp.printStackTrace();
                    HMCLogger.log("OmCecExtendedFunction.getExtendedFunctions:RException, msg=" + rexp.getMessage());
                    throw new PIHscServerException("2521", null);
                }
            }
          
            // Active EFs are read repository-first with Directory fallback, while the warn-off set
            // is read from the Directory only.
            EnumSet<ExtendedFunction> activeEFs = getActiveEFs();
            EnumSet<ExtendedFunction> efsWithWarnOff = getEFsWithWarnOffFromDirectory();
            // The supported column reflects this console only. isConsoleSDMC throws if this HMC's
            // id is not in the FSP's list, which fails the whole call.
            String consoleId = OmConsoleMgr.getConsoleMgr().getHmcId();
            EnumSet<ExtendedFunction> mySupportedEFs = getConsoleSupportedEFs(consoleId);
        
            // One bean is built for every ExtendedFunction constant, in declaration order,
            // including unsupported and inactive ones. Names are lower-cased. DISABLED means the
            // incompatibility warning is off, not the function.
            for (ExtendedFunction ef : ExtendedFunction.values())
            {
                 beans.add(new PIExtendedFunctionDataBean(ef.name().toLowerCase(),
                    mySupportedEFs.contains(ef) ? SUPPORTED : UNSUPPORTED,
                    activeEFs.contains(ef) ? ACTIVE : INACTIVE,
                    efsWithWarnOff.contains(ef) ? DISABLED : ENABLED));
            }
        }
        finally
        {
            if (fspLockHelper != null)
            {
                fspLockHelper.unlock();
            }
        }

        return beans;
    }
    
    
    /** This method establishes a correlation between the extended functions and the consoles as they were at the time of activation of the `
     * Extended functions.  The EFs provided by the PIEFConsoleDataBean is equivalent to the EFs that were provided when the
     * Ef was activated for that console.
     * @param needLock
     * @return
     * @throws PIHscServerException
     */
    public List<PIEFConsoleDataBean> getEFConsolesData(boolean needLock) throws PIHscServerException
    {
        HMCLogger.log("OmCecExtendedFunction.getEFsConsoleData -->, needLock=" + needLock);
        List<PIEFConsoleDataBean> beans = new ArrayList<PIEFConsoleDataBean>();
        FspLockHelper fspLockHelper = null;
        try
        {
            // grab a lock before doing anything, so that the cleanup of the EF consoleData
            // is done within this atomic block.
            if (needLock)
            {
                try
                {
                    fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 64);	
                    fspLockHelper.addCecLock(cecMgr.getObjectId());
                    fspLockHelper.lock();
                }
                catch (RException rexp)
                {
                    rexp.printStackTrace();
                    HMCLogger.log("OmCecExtendedFunction.getEFConsolesData:RException, msg=" + rexp.getMessage());
                    throw new PIHscServerException("2521", null);
                }
            }
           
            ExtendedFunctionFacade eff = new ExtendedFunctionFacade(cecMgr);
            
            // Do cleanup operation - remove consoleID/EF relationship for those consoles that are not connected.
            cleanupEFConsoleDataInNvram(eff);
          
            // next, retrieve the list of connected consoles
            // if empty,  can't provide any results. leave beans empty.
            String[] connectedConsoleIds = getListOfConnectedConsoles();
            // getListOfConnectedConsoles returns null when no listed console is connected, and an
            // empty array when the FSP gave no data, so both are checked.
            if (null == connectedConsoleIds || connectedConsoleIds.length == 0)
            {
                HMCLogger.log("OmCecExtendedFunction.getEFsConsoleData:no connected console data was available");
                return beans;
            }
          
            // if no data available from Directory, then all consoles should have no EFs
            HashMap<String,Long> efdata = getExtendedFunctionData();
            if (null == efdata | efdata.isEmpty())
            {
                HMCLogger.log("OmCecExtendedFunction.getEFsConsoleData:no extended function data found in Directory");
                for (int x=0; x < connectedConsoleIds.length; x++)
                {
                    beans.add(new PIEFConsoleDataBean(connectedConsoleIds[x], new String[0]));
                }
                return beans;
            }
          
            for (int x=0; x < connectedConsoleIds.length; x++)
            {
                // Entries are looked up under "mc.hmc.serial." plus the id exactly as the FSP
                // reported it. A connected console with no stored entry gets an empty EF array
                // rather than being left out.
                Long consoleSupportedEFs = efdata.get("mc.hmc.serial." + connectedConsoleIds[x]);
                String[] efs = new String[0];
                if (null != consoleSupportedEFs)
                {
                    // The stored long is decoded to a set and then to lower-cased names in enum
                    // declaration order.
                    efs = createStringArray(ExtendedFunction.convertLongToSet(consoleSupportedEFs));
                }
                HMCLogger.log("OmCecExtendedFunction.getEFsConsoleData: consoleId=" + connectedConsoleIds[x]);
                beans.add(new PIEFConsoleDataBean(connectedConsoleIds[x], efs));
            }
        } 
        catch (DirectoryException e)
        {
            HMCLogger.log("caught directory exception.");
            // Directory read failures are reported as A432 here, while the writers report 3670.
            throw new PIHscServerException("A432", e);
        }
        finally
        {
            if (fspLockHelper != null)
            {
                fspLockHelper.unlock();
            }
        }
        HMCLogger.log("OmCecExtendedFunction.getEFsConsoleData <--, beanCount=" + beans.size());
        return beans;
    }
    
    /** This method determines if the server is incompatible with the given console.
     * It checks the active EF's for the server vs the EF's supported by the console.
     * If there is an item in the server's active list that doesn't appear in the supported
     * list for the console then the console is incompatible.
     * @param consoleId the consoleID to make the inquiry about
     * @param needLock
     * @return boolean indicator.  True if the console is incompatible with any activated function.
     * @throws PIHscServerException
     */
    public boolean isServerIncompatibleWithConsole(String consoleId, boolean needLock)
    throws PIHscServerException
    {
        FspLockHelper fspLockHelper = null;
        HMCLogger.log("OmCecExtendedFunction.isServerIncompatibleWithConsole: <--");
        try
        {
            if (needLock)
            {
                try
                {
                    fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 0);	
                    fspLockHelper.addCecLock(cecMgr.getObjectId());
                    fspLockHelper.lock();
                }
                catch (RException rexp)
                {
                    rexp.printStackTrace();
                    HMCLogger.log("OmCecExtendedFunction.isServerIncompatibleWithConsole:RException, msg=" + rexp.getMessage());
                    throw new PIHscServerException("2521", null);
                }
            }
          
            // Unlike isExtendedFunctionActive, this reads active EFs only from the Directory, not
            // from the repository property.
            EnumSet<ExtendedFunction> activeEFs = getActiveEFsFromDirectory();
            // The supported set comes from the built-in SDMC or HMC constant chosen by
            // isConsoleSDMC. That call throws if consoleId is not in the FSP's HMC list.
            EnumSet<ExtendedFunction> mySupportedEFs = getConsoleSupportedEFs(consoleId);
    
            // if the console supports at least all of the actives, 
            // then the server and the console are compatible.
            if (mySupportedEFs.containsAll(activeEFs))
            {
                HMCLogger.log("OmCecExtendedFunction.isServerIncompatibleWithConsole:return false");
                return false;
            }
        }
        finally
        {
            if (fspLockHelper != null)
            {
                fspLockHelper.unlock();
            }
        }

        HMCLogger.log("OmCecExtendedFunction.isServerIncompatibleWithConsole: --> return true");
        // the active EFs are not fully supported by the console.
        return true;
    }

    /** This method adds the console ID to the mc.hmc.serial.<idval> NVRAM object.  If the
     * ID already existed it will recalculate the list of EFs in case they were added to
     * the console since it was first saved.
     * 
     * @param consoleId
     * @throws PIHscServerException
     */
    public void addConsoleToEFConsoleData(String consoleId) throws PIHscServerException
    {
    	HMCLogger.log("OmCecExtendedFunction.addConsoleToEFConsoleData -->, consoleId=" + consoleId);
        FspLockHelper fspLockHelper = null;
        try
        {
            fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 64);	
            fspLockHelper.addCecLock(cecMgr.getObjectId());
            fspLockHelper.lock();
        
            ExtendedFunctionFacade eff = new ExtendedFunctionFacade(cecMgr);
            HashMap<String,Long> efData = new HashMap<String, Long>();
            consoleId = validateConsoleIdLength(consoleId);
            HMCLogger.log("OmCecExtendedFunction.addConsoleToEFConsoleData consoleId after validate length=" + consoleId);
            EnumSet<ExtendedFunction> mySupportedEFs = getConsoleSupportedEFs(consoleId); 
            // The value is the console type's full supported set, encoded as a long, under the
            // truncated id. Re-adding a console therefore picks up EFs added to that type since
            // its first save.
            efData.put("mc.hmc.serial." + consoleId, new Long(ExtendedFunction.convertSetToLong(mySupportedEFs)));
            eff.setExtendedFunctionData(efData);
        
            // Do cleanup also
            cleanupEFConsoleDataInNvram(eff);
        }
        catch (RException rexp)
        {
            rexp.printStackTrace();
            HMCLogger.log("OmCecExtendedFunction.addConsoleToEFConsoleData:RException, msg=" + rexp.getMessage());
            throw new PIHscServerException("2521", null);
        }
        catch (DirectoryException e)
        {
            e.printStackTrace();
            HMCLogger.log("OmCecExtendedFunction.addConsoleToEFConsoleData:DirectoryException, msg=" + e.getMessage());
            throw new PIHscServerException("3670");
        }
        finally
        {
            if (fspLockHelper != null)
            {
                fspLockHelper.unlock();
            }
        }
    }
 
    /** Removes the specified consoleID from the EF/Console data.
     * @param consoleId
     * @throws PIHscServerException
     */
    public void removeConsoleFromEFConsoleData(String consoleId) throws PIHscServerException
    {
    	FspLockHelper fspLockHelper = null;
      try
      {
          fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 64);	
          fspLockHelper.addCecLock(cecMgr.getObjectId());
          fspLockHelper.lock();

          ExtendedFunctionFacade eff = new ExtendedFunctionFacade(cecMgr);
          HashMap<String,Long> efdata = getExtendedFunctionData(eff);
          // With nothing stored there is nothing to remove, so the method returns without a write.
          if (null == efdata | efdata.isEmpty())
          {
              HMCLogger.log("OmCecExtendedFunction.getEFsConsoleData:no extended function data found in Directory");
              return;
          }
        
          // Removing an absent key is harmless. Every remaining entry that was read is written
          // back. The id is truncated the same way addConsoleToEFConsoleData truncates it.
          efdata.remove("mc.hmc.serial." + validateConsoleIdLength(consoleId));
          eff.setExtendedFunctionData(efdata);
      }
      catch (RException rexp)
      {
          rexp.printStackTrace();
          HMCLogger.log("OmCecExtendedFunction.removeConsoleFromEFConsoleData:RException, msg=" + rexp.getMessage());
          throw new PIHscServerException("2521", null);
      }
      catch (DirectoryException e)
      {
          e.printStackTrace();
          HMCLogger.log("OmCecExtendedFunction.removeConsoleFromEFConsoleData:DirectoryException, msg=" + e.getMessage());
          throw new PIHscServerException("3670");
      }
      finally
      {
          if (fspLockHelper != null)
          {
              fspLockHelper.unlock();
          }
      }
    }

  private void cleanupEFConsoleDataInNvram(ExtendedFunctionFacade eff) throws PIHscServerException
  {
    String[] connectedConsoles = getListOfConnectedConsoles();
    
    // With no connected consoles, cleanup is skipped entirely rather than called with an empty
    // list, so the stored console entries survive.
    if ((null == connectedConsoles) || (connectedConsoles.length == 0))
    {
        HMCLogger.log("OmCecExtendedFunction.cleanupEFConsoleDataInNvram:list of connected consoles is empty or null");
    }
    else
    {
        try
        {
            HMCLogger.log("OmCecExtendedFunction.cleanupEFConsoleDataInNvram:calling cleaup with " + connectedConsoles.length + " console IDs");
            // A Directory failure here is reported as 3670, while the reads elsewhere report A432.
            eff.cleanupExtendedFunctionData(connectedConsoles);
        }
        catch (DirectoryException e)
        {
            e.printStackTrace();
            HMCLogger.log("OmCecExtendedFunction.cleanupEFConsoleDataInNvram:DirectoryException, msg=" + e.getMessage());
            throw new PIHscServerException("3670");
        }
    }
  }
  
    /** this method cloops through the list of consoles and determines if any have not been authorized to support a particular EF
     * @param ef
     * @param needLock
     * @return
     * @throws PIHscServerException
     */
	public String[] incompatibleConsolesConnected(ExtendedFunction ef, boolean needLock)
	    throws PIHscServerException 
	{
		FspLockHelper fspLockHelper = null;
	    // This starts as an empty array so a call that completes without an exception never
	    // returns null.
	    String[] incompatibleConsoleIDs = new String[0];
	    try
      {
          if (needLock)
          {
            try
            {
                fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 64);	
                fspLockHelper.addCecLock(cecMgr.getObjectId());
                fspLockHelper.lock();
            }
            catch (RException rexp)
            {
                rexp.printStackTrace();
                HMCLogger.log("OmCecExtendedFunction.incompatibleConsolesConnected:RException, msg=" + rexp.getMessage());
                throw new PIHscServerException("2521", null);
            }
          }
	    
	        incompatibleConsoleIDs = getIncompatibleConsoleIDs(ef);
      }
      finally
      {
          if (fspLockHelper != null)
          {
              fspLockHelper.unlock();
          }
      }
      return incompatibleConsoleIDs;
	}
	  
	/** Method returns a list of consoles that are detected by gethmcinformation which are 
	 * in the connected state.
	 * 
	 * @return ids of the connected consoles; null if none of the returned consoles is connected
	 * @throws PIHscServerException
	 */
	  public String[] getListOfConnectedConsoles() throws PIHscServerException
	  {
	      String[] connectedConsoles = null;
      
        // If the FSP gives no HMC information, the result is an empty array. If the list is null,
        // empty, or has no connected console, the result stays null. Callers must check for both.
        FspHmcInfoData connectedHMCs = cmdHelper.getHmcInformation();
        if (null == connectedHMCs)
        {
            connectedConsoles = new String[0];
        }
        else
        {
            Vector<FspHmcInformation> activeHMCsVec = new Vector<FspHmcInformation>();
        
            // obtain a list of the connected consoles.
            FspHmcInformation[] returnedHMCs = connectedHMCs.getFspHmcInfoList();
            if (null != returnedHMCs)
            {
                if (connectedHMCs.getFspHmcInfoList().length > 0)
                {
                    for (int x = 0; x < returnedHMCs.length; x++)
                    {
                        HMCLogger.log("getListOfConnectedConsoles.consoleId=" + returnedHMCs[x].getHmcId().trim() + ", connectState=" + returnedHMCs[x].getHmcConnectionStatus().intValue());
                        // 1 = connected
                        if (returnedHMCs[x].getHmcConnectionStatus().intValue() == 1)
                        {
                            activeHMCsVec.add(returnedHMCs[x]);
                        }
                    }
                }
            }
            
            HMCLogger.log("getListOfConnectedConsoles.activeHMCs.count=" + activeHMCsVec.size());
            
          if (activeHMCsVec.size() > 0)
          {
              connectedConsoles = new String[activeHMCsVec.size()];
              for (int x=0; x < activeHMCsVec.size(); x++)
              {
                    // Ids are returned as the FSP reported them, untrimmed, although the log above
                    // shows them trimmed.
                    String consoleId = activeHMCsVec.get(x).getHmcId();
                    HMCLogger.log("OmCecExtendedFunction.getListOfConnectedConsoles:adding console " + consoleId + " to return list");
                    connectedConsoles[x] = consoleId;
              }
          }
      }
	  
	  return connectedConsoles;
	  }
    
    /**
     * Names are lower-cased and follow EnumSet iteration order, which is enum declaration order.
     * Null or empty input gives an empty array.
     */
    public static String[] createStringArray(EnumSet<ExtendedFunction> EFs)
    {
      if ((null == EFs) || EFs.size() < 1)
      {
        return new String[0];
      }
      
        String[] retArray = new String[EFs.size()];
      Iterator<ExtendedFunction> iter = EFs.iterator();
      int i=0;
      while (iter.hasNext())
      {
          retArray[i] = new String(iter.next().name().toLowerCase());
          i++;
      }
      
      return retArray;       
  }
  
  
  /**
   * Takes a String array and creates an ExtendedFunction enumerated type set.
   * @param values
   * @return EnumSet<ExtendedFunction>
   */
  public static EnumSet<ExtendedFunction> createEnumSet(String[] values)
  {
      // Unlike setIncompWarnForEFs, no case conversion is done, so names must match the constants
      // exactly. An unknown name throws IllegalArgumentException and a null element throws
      // NullPointerException. A null array gives an empty set.
      EnumSet<ExtendedFunction> retSet = EnumSet.noneOf(ExtendedFunction.class);
      
      if (null == values)
      {
          return retSet;
      }
      
    for (int i=0; i < values.length; i++)
    {
      retSet.add(Enum.valueOf(ExtendedFunction.class, values[i]));
    }
    
    return retSet;
  }
  
  
  /** This method retrieves the data from the NVRAM object, cleans up the list of console ids for those that are not active, then
   * looks at each of the consoles supportedEF list to determine if any are missing the ef provided.  If not, returns the list to the
   * caller.
   * 
   * @param ef - the EF to compare against for all consoles that have had that EF activated.
   * @return string array of ids for those consoles that can't support the EF.
   * @throws PIHscServerException
   */
  private String[] getIncompatibleConsoleIDs(ExtendedFunction ef)
      throws PIHscServerException 
  {
    String[] ids = new String[0];
  
    ExtendedFunctionFacade eff = null;
    try
    {
        eff = new ExtendedFunctionFacade(cecMgr);
    }
    catch (DirectoryException e)
    {
        HMCLogger.log("caught directory exception.");
        throw new PIHscServerException("A432", e);
    }
        
    // Do cleanup before get - remove consoleID/EF relationship for those consoles that are not connected.
    cleanupEFConsoleDataInNvram(eff);
    
    // If no console is connected, cleanup was skipped, so every stored console entry is still
    // checked below.
    HashMap<String,Long> efdata = getExtendedFunctionData(eff);
     
    if (null == efdata | efdata.isEmpty())
    {
        HMCLogger.log("OmExtendedFunction.getIncompatibleConsoleIDs:no extended function data found in Directory");
        return ids;
    }
      
    // okay. walk thru the HMC strings and see which ones support the EF.  If any don't
    // add to the string that gets returned.
    
    ArrayList<String> consoleKeys = getEFDataConsoleKeys(efdata);
    HMCLogger.log("OmCecExtendedFunction.getIncompatibleConsoleIDs:number of consoleKeys returned from Nvram=" + consoleKeys.size());
    Vector<String> idsVec = new Vector<String>();
    for (int x=0; x < consoleKeys.size(); x++)
    {
        HMCLogger.log("OmCecExtendedFunction.getIncompatibleConsoleIDs:consoleKeys[" + x + "]=" + consoleKeys.get(x));
        Long consoleSupportedEFs = efdata.get(consoleKeys.get(x));
        EnumSet<ExtendedFunction> efs = ExtendedFunction.convertLongToSet(consoleSupportedEFs);
        // A console is incompatible when its stored supported set lacks ef. The returned id is the
        // key minus its 14-character prefix; for example "mc.hmc.serial.ABC123" becomes "ABC123".
        if (!efs.contains(ef))
        {
            // not listed as supported. add it to the vector of incompatible consoleIds
            // need to strip off the serial # prefix.
            idsVec.add(consoleKeys.get(x).substring("mc.hmc.serial.".length()));
        }
    }
    
    if (idsVec.size()>0)
    {
        ids = new String[idsVec.size()];
        for (int x=0; x < idsVec.size(); x++)
        {
            ids[x] = idsVec.get(x);
        }
    }
    
    return ids;
      
  }
  
  
  /** examines a hashmap and collects the keys that have the extended function console serial number prefix.
   * @param efdata
   * @return list of keys that contain a console id as the suffix from the efData list.
   */
  private ArrayList<String> getEFDataConsoleKeys(HashMap<String,Long> efdata)
  {
    ArrayList<String> consoleKeys = new ArrayList<String>();
      
    if (null == efdata | efdata.isEmpty())
    {
        return consoleKeys;
    }
    
    Set<String> keys = efdata.keySet();
    
    for (String key : keys)
    {
      System.out.println("jdoe.getEFDataConsoleKeys.key=" + key);
        // Keys without the console prefix, such as "ms.cec.features.activated", are skipped.
        if (key.startsWith("mc.hmc.serial.", 0))
        {
            consoleKeys.add(key);
        }
    }
    
    return consoleKeys;
  }
  
  /**
   * This is a read-modify-write of the whole activated set. The current set (repository first,
   * Directory fallback) plus ef is encoded and written only to the Directory key
   * "ms.cec.features.activated". The read and the write are not locked here; the caller holds the
   * lock when needLock is true.
   */
  private void addToActiveEFsInNvram(ExtendedFunction ef)
    throws PIHscServerException
  {
    // get the current list of active functions
    EnumSet<ExtendedFunction> activeEFs = getActiveEFs();
    
    try
    {
      activeEFs.add(ef);
      // Write new set of vectors to Directory.
      ExtendedFunctionFacade eff = new ExtendedFunctionFacade(cecMgr);
      HashMap<String,Long> newData = new HashMap<String, Long>();
      newData.put("ms.cec.features.activated", ExtendedFunction.convertSetToLong(activeEFs));
      eff.setExtendedFunctionData(newData);
    }
    catch (DirectoryException e)
    {
        e.printStackTrace();
        throw new PIHscServerException("3670");
    }
  }
  
  
  /**
   * This mirrors addToActiveEFsInNvram. The current set minus ef is written to
   * "ms.cec.features.activated" in the Directory. Removing an absent EF leaves the encoded value
   * unchanged, but it is still written.
   */
  private void removeFromActiveEFsInNvram(ExtendedFunction ef)
    throws PIHscServerException
  {
    // get the current list of active functions
    EnumSet<ExtendedFunction> activeEFs = getActiveEFs();
    
    try
    {
        activeEFs.remove(ef);
        // Write new set of vectors to Directory.
        ExtendedFunctionFacade eff = new ExtendedFunctionFacade(cecMgr);
        HashMap<String,Long> newData = new HashMap<String, Long>();
        newData.put("ms.cec.features.activated", ExtendedFunction.convertSetToLong(activeEFs));
        eff.setExtendedFunctionData(newData);
    }
    catch (DirectoryException e)
    {
        e.printStackTrace();
        throw new PIHscServerException("3670");
    }
  }
  
  
  /**
   * The Directory is written only when ef is not already in the warn-off set, so disabling twice
   * causes no write. The set is read repository-first, but the result goes to the Directory key
   * "ms.cec.features.disabledWarning".
   */
  private void disableEFIncompWarnMsg(ExtendedFunction ef)
    throws PIHscServerException
  {
    try
    {
        EnumSet<ExtendedFunction> efsWithWarnOff = getEFsWithWarnOff();
        if (!efsWithWarnOff.contains(ef))
        {
            efsWithWarnOff.add(ef);
            ExtendedFunctionFacade eff = new ExtendedFunctionFacade(cecMgr);
            HashMap<String,Long> newData = new HashMap<String, Long>();
            newData.put("ms.cec.features.disabledWarning", ExtendedFunction.convertSetToLong(efsWithWarnOff));
            eff.setExtendedFunctionData(newData);
        }
    }
    catch (DirectoryException e)
    {
        e.printStackTrace();
        throw new PIHscServerException("3670");
    }
  }
  
  
  /**
   * This mirrors disableEFIncompWarnMsg: the Directory is written only when ef was in the warn-off
   * set.
   */
  private void enableEFIncompWarnMsg(ExtendedFunction ef)
    throws PIHscServerException
  {
    try
    {
        EnumSet<ExtendedFunction> efsWithWarnOff = getEFsWithWarnOff();
        if (efsWithWarnOff.contains(ef))
        {
            efsWithWarnOff.remove(ef);
            ExtendedFunctionFacade eff = new ExtendedFunctionFacade(cecMgr);
            HashMap<String,Long> newData = new HashMap<String, Long>();
            newData.put("ms.cec.features.disabledWarning", ExtendedFunction.convertSetToLong(efsWithWarnOff));
            eff.setExtendedFunctionData(newData);
        }
    }
    catch (DirectoryException e)
    {
        e.printStackTrace();
        throw new PIHscServerException("3670");
    }
    
  }
  
  /**
   * The warning is on by default. Any EF absent from the warn-off set counts as enabled, including
   * when no data exists anywhere.
   */
  private boolean efIncompWarnIsEnabled(ExtendedFunction ef)
    throws PIHscServerException
  {
    EnumSet<ExtendedFunction> efsWithWarnOff = getEFsWithWarnOff();
        
    if (efsWithWarnOff.contains(ef))
    {
        return false;
    }

    return true;
  }
  
  private HashMap<String,Long> getExtendedFunctionData()
    throws PIHscServerException
  {
      ExtendedFunctionFacade eff = null;
      try
      {
          eff = new ExtendedFunctionFacade(cecMgr);
      }
      catch (DirectoryException e)
      {
          HMCLogger.log("caught directory exception.");
          throw new PIHscServerException("A432", e);
      }
      
      return getExtendedFunctionData(eff);
  }
  
  private HashMap<String,Long> getExtendedFunctionData(ExtendedFunctionFacade eff)
    throws PIHscServerException
  {
    HashMap<String,Long> efData = null;
    
    try
    {
      efData = eff.getExtendedFunctionData();
    }
    catch (DirectoryException e)
    {
        HMCLogger.log("caught directory exception.");
        throw new PIHscServerException("A432", e);
    }
    
    // A null map from the facade becomes an empty map, so this method never returns null.
    if (null == efData)
    {
        // returning an empty set indicates there are no EFs active.
        HMCLogger.log("OmCecExtendedFunction.getExtendedFunctionData:efData is null, returning empty HashMap");
        efData = new HashMap<String, Long>();
    }
    return efData;
  }
  
  
  /**
   * tries to retrieve the EFs activation from the cec object in the repository.  If nothing is found
   * there, it retrieves it from the Directory.
   * @return
   * @throws PIHscServerException
   */
  private EnumSet<ExtendedFunction> getActiveEFs()
    throws PIHscServerException
  {
    // The repository property wins when it is present. The Directory value is consulted only when
    // that property is null.
    EnumSet<ExtendedFunction> activeEFs = getActiveEFsFromRepository();
    if (null == activeEFs)
    {
        // not found in the repository, obtain it from Directory.
        HMCLogger.log("OmCecExtendedFunction.getActiveEFs:activeEFs cec property not set, trying Directory");
        activeEFs = getActiveEFsFromDirectory();        
    }
    return activeEFs;
  }
  
  
  /**
   * Returns null, not an empty set, when the cec property is unset; that null is what triggers the
   * Directory fallback. An RException from the repository becomes 2521.
   */
  private EnumSet<ExtendedFunction> getActiveEFsFromRepository()
      throws PIHscServerException
  {
    EnumSet<ExtendedFunction> activeEFs = null;
    
    try
    {
        RObject cecObj = cecMgr.getObject();
        
        UnsignedInt64 uint64Value = (UnsignedInt64)cecObj.getProperty(R50ComputerSystem.Index_ActivatedExtFuncs);
        if (null == uint64Value)
        {
          HMCLogger.log("OmCecExtendedFunction.getActiveEFs:cec property is null");
        }
        else
        {
          activeEFs = ExtendedFunction.convertLongToSet(uint64Value.longValue());
          HMCLogger.log("OmCecExtendedFunction.getActiveEFs:cec property is found, return set size=" + activeEFs.size());
        }
        return activeEFs;
    }
    catch (RException rexp)
    {
        rexp.printStackTrace();
        HMCLogger.log("OmCecExtendedFunction.getActiveEFs:RException, msg=" + rexp.getMessage());
        throw new PIHscServerException("2521", null);
    }
  }
  
  
  private EnumSet<ExtendedFunction> getActiveEFsFromDirectory()
    throws PIHscServerException
  {
    EnumSet<ExtendedFunction> activeEFs = EnumSet.noneOf(ExtendedFunction.class);
    HashMap<String,Long> efdata = getExtendedFunctionData();
    
    // Missing data and a missing "ms.cec.features.activated" key both mean no active EFs. The
    // result is never null.
    if (null == efdata | efdata.isEmpty())
    {
        HMCLogger.log("OmCecExtendedFunction.getActiveEFsFromDirectory:no extended function data found in Directory");
        HMCLogger.log("OmCecExtendedFunction.getActiveEFsFromDirectory:returning empty set");
        // returning an empty set indicates there are no EFs active.
        return activeEFs;
    }
    
    Long efsLongValue = efdata.get("ms.cec.features.activated");
    
    if (null == efsLongValue)
    {
        HMCLogger.log("OmCecExtendedFunction.getActiveEFsFromDirectory:no active EFs found in extended function data");
        HMCLogger.log("OmCecExtendedFunction.getActiveEFsFromDirectory:returning empty set");
        // returning an empty set indicates there are no EFs active.
    }
    else 
    {
        activeEFs = ExtendedFunction.convertLongToSet(efsLongValue);
    }
    
    return activeEFs;
  }
  
    /**
     * get the list of EFs for which the incompatible warn message is off.
     * first tries to retrieve from the cec object in the repository, if not found goes to 
     * the NVRAM definition.
     * @return set of EFs with warning disabled
     * @throws PIHscServerException
     */
  private EnumSet<ExtendedFunction> getEFsWithWarnOff()
    throws PIHscServerException
  {
    // The lookup order matches getActiveEFs: repository property first, Directory second.
    EnumSet<ExtendedFunction> efsWithWarnOff = getEFsWithWarnOffFromRepository();
    
    if (null == efsWithWarnOff)
    {
        // not found in the repository, obtain it from Directory.
        HMCLogger.log("OmCecExtendedFunction.getEFsWithWarnOff:EFsWithWarnOff cec property not set, trying Directory");
        
        efsWithWarnOff = getEFsWithWarnOffFromDirectory();
    }
    
    return efsWithWarnOff;
  }
  
  
  /**
   * Same contract as getActiveEFsFromRepository: null when the property is unset, 2521 on
   * RException.
   */
  private EnumSet<ExtendedFunction> getEFsWithWarnOffFromRepository()
      throws PIHscServerException
  {
    EnumSet<ExtendedFunction> efsWithWarnOff = null;
    
    try
    {
        RObject cecObj = cecMgr.getObject();
        
        UnsignedInt64 uint64Value = (UnsignedInt64)cecObj.getProperty(R50ComputerSystem.Index_EFsWithWarnOff);
        if (null == uint64Value)
        {
          HMCLogger.log("OmCecExtendedFunction.getEFsWithWarnOffFromRepository:cec property was null");
        }
        else
        {
          HMCLogger.log("OmCecExtendedFunction.getEFsWithWarnOffFromRepository:cec property value=" + uint64Value.intValue());
          efsWithWarnOff = ExtendedFunction.convertLongToSet(uint64Value.longValue());
        }
        return efsWithWarnOff;
    }
    catch (RException rexp)
    {
        rexp.printStackTrace();
        HMCLogger.log("OmCecExtendedFunction.getEFsWithWarnOffFromRepository:RException, msg=" + rexp.getMessage());
        throw new PIHscServerException("2521", null);
    }
  }
  
  
  private EnumSet<ExtendedFunction> getEFsWithWarnOffFromDirectory()
    throws PIHscServerException
  {
    EnumSet<ExtendedFunction> efsWithWarnOff = EnumSet.noneOf(ExtendedFunction.class);
    HashMap<String,Long> efdata = getExtendedFunctionData();
    
    // Missing data and a missing "ms.cec.features.disabledWarning" key both mean no warning is
    // disabled. The result is never null.
    if (null == efdata | efdata.isEmpty())
    {
        HMCLogger.log("OmCecExtendedFunction.getEFsWithWarnOffFromDirectory:no extended function data found in Directory");
        HMCLogger.log("OmCecExtendedFunction.getEFsWithWarnOffFromDirectory:returning empty set");
        // returning an empty set indicates no EFs have the warning disabled.
        return efsWithWarnOff;
    }
    
    Long efsLongValue = efdata.get("ms.cec.features.disabledWarning");
    
    if (null == efsLongValue)
    {
        HMCLogger.log("OmCecExtendedFunction.getEFsWithWarnOffFromDirectory:no EFs with warning disabled found in extended function data");
        HMCLogger.log("OmCecExtendedFunction.getEFsWithWarnOffFromDirectory:returning empty set");
        // returning an empty set indicates no EFs have the warning disabled.
    }
    else 
    {
        efsWithWarnOff = ExtendedFunction.convertLongToSet(efsLongValue);
    }
    
    return efsWithWarnOff;
  }
  
  
  /** this method throws if any of the connected consoles has not been authorized to support a particular EF
   * @param ef
   * @throws PIHscServerException
   */
private void validateConnectedConsolesSupportEF(ExtendedFunction ef) throws PIHscServerException {
    // needLock is false because activateExtendedFunction has already taken the cec lock when asked
    // to. No second lock is requested here.
    String[] incompatibleConsoleIds = incompatibleConsolesConnected(ef, /*needLock*/false);
    // Any incompatible stored console aborts with B060. Its arguments are the EF name and the ids
    // joined with commas, for example "A,B".
    if (incompatibleConsoleIds.length > 0)
    {
        String ids = "";
        for (int x=0; x < incompatibleConsoleIds.length; x++)
        {
            if (x > 0)
            {
                ids += ",";
            };
            ids += incompatibleConsoleIds[x];
        }
        String[] args = {ef.name(), ids};
        throw new PIHscServerException("B060", args, null);
        
    }
    
    HMCLogger.log("OmCecExtendedFunction.validateConnectedConsolesSupportEF:no incompatible consoles found");
    return;
}


    
    private EnumSet<ExtendedFunction> getConsoleSupportedEFs(String consoleId) throws PIHscServerException
    {
      EnumSet<ExtendedFunction> mySupportedEFs = null;
          // The set is fixed per console type and is not read from stored data. The shared
          // constant itself is returned, so callers must only read it; adding to it would change
          // it for everyone.
          if (isConsoleSDMC(consoleId))
          {
              mySupportedEFs = ExtendedFunction.SDMC_SUPPORTED_EFS;
              HMCLogger.log("OmCecExtendedFunction.getConsolesSupportedEFs:SDMC console, returning all sdmc supported efs with size=" + mySupportedEFs.size());
          }
          else
          {
              // this locally known contants will need to be kept up to date so that 
              // checks done on the SMC/HMC always are performed against the current EC level.
              mySupportedEFs = ExtendedFunction.HMC_SUPPORTED_EFS;
              HMCLogger.log("OmCecExtendedFunction.getConsolesSupportedEFs:HMC console, returning all hmc supported efs with size=" + mySupportedEFs.size());
          }
      return mySupportedEFs;
    }
    
    /**
     * Calls in to the cec cmd helper to get the hmc information, searches the list of 
     * consoles for the id passed in and returns it's "isSDMC" value.
     * @param consoleId - consoleId to ascertain the SDMC ness
     * @return  value of the isSDMC flag for the console ID specified. if it is missing throw an exception 
     * because either the fsp never gave us the data or the caller is asking about a console that doesn't exist.
     * @throws PIHscServerException
     */
    private boolean isConsoleSDMC(String consoleId) throws PIHscServerException {
      HMCLogger.log("OmCecExtendedFunction.isConsoleSDMC -->"
              + ", consoleId = "
              + consoleId);
      // The id is truncated the same way addConsoleToEFConsoleData truncates it before building
      // its key.
      consoleId = validateConsoleIdLength(consoleId);
      
      FspHmcInfoData connectedHMCs = cmdHelper.getHmcInformation();
      if (null == connectedHMCs)
      {
          HMCLogger.log("OmCecExtendedFunction.isConsoleSDMC:getHmcInformation returned null");
          throw new PIHscServerException("OmCecExtendedFunction.isConsoleSDMC:getHmcInformation returned null");
      } 
      else 
      {
          // obtain a list of the connected consoles.
          FspHmcInformation[] returnedHMCs = connectedHMCs.getFspHmcInfoList();
          if (null != returnedHMCs)
          {
              if (connectedHMCs.getFspHmcInfoList().length > 0)
              {
                  for (int x = 0; x < returnedHMCs.length; x++)
                  {
                      HMCLogger.log("OmCecExtendedFunction.isConsoleSDMC:returnedHMCs[" + x + "].hmcId=" + returnedHMCs[x].getHmcId().trim());
                      // The trimmed FSP id is compared with the truncated consoleId. Connection
                      // status is not checked, so a listed but disconnected console still
                      // resolves.
                      if (returnedHMCs[x].getHmcId().trim().equals(consoleId))
                      {
                          if (returnedHMCs[x].isSDMCConsole())
                          {
                              HMCLogger.log("OmCecExtendedFunction.isConsoleSDMC:console " + consoleId + " is SDMC");
                              return true;
                          }
                          HMCLogger.log("OmCecExtendedFunction.isConsoleSDMC:console " + consoleId + " is not SDMC");
                          return false;
                      }
                  }
              }
          }
      }
      
      // This is reached when the list is null, empty or lacks the id. Every caller of
      // getConsoleSupportedEFs fails in that case.
      throw new PIHscServerException("OmCecExtendedFunction.isConsoleSDMC:could not find FspHmcInformation for " + consoleId);
  }
    
    private String validateConsoleIdLength(String consoleId) {
        // keep only the last 29 characters of an over-long consoleId
        if (consoleId.length() > 29)
        {
            HMCLogger.log("validateConsoleIdLength:consoleId exceeds 29 char limit, truncating...");
            // Worked example: a 32-character id gives index 3, so substring keeps characters 3
            // through 31, the last 29. Ids of 29 characters or fewer come back unchanged. A null
            // id throws NullPointerException here.
            int index = consoleId.length() - 29;
            consoleId = consoleId.substring(index);
            HMCLogger.log("validateConsoleIdLength:truncated consoleId=" + consoleId);
        }
      return consoleId;
    }

}
