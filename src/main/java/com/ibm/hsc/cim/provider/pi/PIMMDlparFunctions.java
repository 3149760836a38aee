/*
 * Adds and removes memory from a partition's two reserved memory pools, and reports the
 * partition's memory settings back to a CIM caller through an output property vector. The public
 * add and remove entry points take a CEC code-update lock and hand off to worker methods. Each
 * worker reads nine positional input properties, checks that the amount is a whole number of LMBs,
 * takes an FSP memory lock, and brings pending memory down to current memory when the partition is
 * not in a cluster. It then checks the pool's limits and writes the new pending reserved amount
 * through FspCmdHelper. For an RPA partition that has an RMC connection, it also varies the memory
 * on or off through an RMC client and, on a partial RMC failure, resets pending to what actually
 * moved. All members are static, and results go back as CIMProperty entries in the caller's
 * outParams plus a zero CIMValue on success.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.client.rmc.HSCRMCException;
import com.ibm.hsc.client.rmc.PIHSCRMCClient;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;

import java.util.HashSet;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;

public abstract class PIMMDlparFunctions
{
    private static final String ERROR_TYPE                = "ERROR_TYPE";
    private static final String ERROR_DATA                = "ERROR_DATA";
    /**
     * Output keys written by getResMemInfo. Callers look values up by these strings, so changing
     * one changes the reply. MOF_AVAIL_MEM carries available memory even though its string is
     * "allocMem".
     */
    private static final String MOF_MIN_MEM               = "minMem";
    private static final String MOF_AVAIL_MEM             = "allocMem";
    private static final String MOF_MAX_MEM               = "maxMem";
    private static final String MOF_CURR_MIN_MEM          = "currentMinMem";
    private static final String MOF_CURR_ALLOC_MEM        = "currentAllocMem";
    private static final String MOF_CURR_MAX_MEM          = "currentMaxMem";
    private static final String MOF_PEND_MIN_MEM          = "pendingMinMem";
    private static final String MOF_PEND_ALLOC_MEM        = "pendingAllocMem";
    private static final String MOF_PEND_MAX_MEM          = "pendingMaxMem";
    private static final String MOF_RUNTIME_MEM           = "runtimeMem";
    private static final String MOF_RUNTIME_MIN_MEM       = "runtimeMinMem";

    // Value passed to the memory commands for fields that are left unchanged
    private static final UnsignedInt32 MIN_MAX_CONSTANT = new UnsignedInt32( -1L );

    private static final String MOF_ACTUAL_BATCH_SIZE     = "actualBatchSize";

    private static final String MOF_DLPAR_RMC_VALUE       = "rmcValue";
    /**
     * Status keys for the RMC step. Each holds "0" when the step did not fail, or the text of the
     * exception when it did. The remove key is used by removeResMemRMC and removeReservedMem0, and
     * the add key by addResMemRMC and addReservedMem0.
     */
    private static final String MOF_REMOVE_MEM_RMC_ERROR  = "removeMemRMCError";
    private static final String MOF_ADD_MEM_RMC_ERROR     = "addMemRMCError";

    /**
     * Key of the CEC instance property that addReservedMem0 reads as cecName. It is also named in
     * the 2523 error arguments when that read fails.
     */
    private static final String MOF_NAME                  = "Name";

    // RPA_PARTITION, for RPA lpar
    private static final String RPA_PARTITION             = "RPA_PARTITION";
    // OS400_PARTITION, for OS400 lpar
    private static final String OS400_PARTITION           = "OS400_PARTITION";
    
    /**
     * Values of input property 4 that pick the reserved pool. The limit validators treat any value
     * other than RESERVED1_MEM as pool 2. setMMLparPendingMemory and recoverAfterVaryOnOff send 0
     * for both pools when the value matches neither constant.
     */
    private static final short RESERVED1_MEM              = 1;
    private static final short RESERVED2_MEM              = 2;
    
    /**
     * Output keys for the six current and pending settings of each reserved pool, filled by
     * getResMemInfo from the Reserve1 and Reserve2 instance properties.
     */
    private static final String MOF_RES1_CURR_MIN_MEM     = "reserved1CurMinMem";
    private static final String MOF_RES1_CURR_ALLOC_MEM   = "reserved1CurAllocMem";
    private static final String MOF_RES1_CURR_MAX_MEM     = "reserved1CurMaxMem";
    private static final String MOF_RES1_PEND_MIN_MEM     = "reserved1PendMinMem";
    private static final String MOF_RES1_PEND_ALLOC_MEM   = "reserved1PendAllocMem";
    private static final String MOF_RES1_PEND_MAX_MEM     = "reserved1PendMaxMem";
    private static final String MOF_RES2_CURR_MIN_MEM     = "reserved2CurMinMem";
    private static final String MOF_RES2_CURR_ALLOC_MEM   = "reserved2CurAllocMem";
    private static final String MOF_RES2_CURR_MAX_MEM     = "reserved2CurMaxMem";
    private static final String MOF_RES2_PEND_MIN_MEM     = "reserved2PendMinMem";
    private static final String MOF_RES2_PEND_ALLOC_MEM   = "reserved2PendAllocMem";
    private static final String MOF_RES2_PEND_MAX_MEM     = "reserved2PendMaxMem";

    private static final String STD_ERR_STRING            = "The partition standard error is:";
    /**
     * Markers parseRMCException searches for. The partition's standard error text is taken from
     * after the last PROC_IO_STD_ERR_STRING up to the last RMC_RETURN_CODE_STRING.
     */
    private static final String PROC_IO_STD_ERR_STRING    = "standard error is:";
    private static final String RMC_RETURN_CODE_STRING    = "The RMC return code is";
    /**
     * Every debug message goes to HMCLogger with a "| MMDLPAR." prefix, so all log lines from this
     * class can be found by that tag.
     */
    private static        void debug(String message) {
       HMCLogger.log("| MMDLPAR." + message);
    }
    // Function to get the Partition Type
    private static String getPartitionType(CIMObjectPath lparObjPath, ProviderCIMOMHandle cimomHandle)
    {
        // Fetches a fresh partition instance from the CIMOM instead of using one held by the
        // caller, and classifies the partition by its DefinitionState property alone.
        debug("getPartitionType()");

        // lparInst to get the various properties.
        CIMInstance lparInst = null;

        short defState       = 0;

        try {
            lparInst = CimomWrapper.getInstance( cimomHandle, lparObjPath, cimomHandle.getClass( lparObjPath,  false ), false );
            debug("found the lparInst");
        }catch(CIMException t) {
            HMCLogger.log("ERROR: cannot find partition instance");
			HSCLogUtils.serverLog(t, HSCLogUtils._PartActClassLogInfo);
			throw new RuntimeException( t.toString(), t );
        }
        // DefinitionState is an UnsignedInt8 property, widened to short for the comparison below.
        defState = ((UnsignedInt8)lparInst.getProperty("DefinitionState").getValue().getValue()).shortValue();
        HMCLogger.log("defState = "+ defState);

        // Only the two DefinitionState values 130 and 129 give OS400_PARTITION. Every other value,
        // including 0, is treated as RPA_PARTITION, which is the only type that gets an RMC
        // vary-on or vary-off.
        if(  (130 != defState) && 
             (129 != defState) ) {

          debug( "getPartitionType() -> RPA partition" );
          return(RPA_PARTITION);
        } else {

          debug( "getPartitionType() -> OS400 partition" );
          return(OS400_PARTITION);
        }
    }

   /**
    * Varies num LMBs of the named resource on in a running partition through RMC, using operation
    * code "a". Each call appends exactly one MOF_ADD_MEM_RMC_ERROR entry to outParams: the
    * exception text if client creation or the operation fails, otherwise "0". The integer that
    * rmcDLPAROp returns is only logged. A failed HSCRMCException is rethrown after the entry is
    * written, so the caller can read how many LMBs succeeded.
    */
   public static void addResMemRMC( int num, int timeout, short detail, String resource,
                                    String cecIntName, String lparIntName, Vector outParams ) 
                                  throws PIHscServerException, HSCRMCException, HSCException
   {                                       
     // exception holds an RMC failure until the finally block, so the status entry is always
     // written before the exception leaves.
     HSCRMCException exception = null;
     com.ibm.hsc.cim.exceptions.HSCException hscException = null;
     
     if (1 <= Trace.LEVEL) Trace.trace("appahscT", "-> addResMemRMC" );
     
     debug("Entering addResMemRMC()");
     boolean outFlag = false;
     
     int val       = -1;
     
     PIHSCRMCClient    mRMCClient = null;
     try 
     {                                               
          // The client factory is per CEC, and the client is per partition. lparIntName is the
          // "<lparID>*<cecIntName>" string built by the workers.
          PIHSCRMCClientFactory rcf = PIHSCRMCClientFactory.getInstance( cecIntName );
          try{
              debug("creating a RMC client");
              
                  mRMCClient = rcf.createRMCClient( lparIntName );
  
          } catch ( HSCRMCException e ) {
              
              // Client creation failed. The error is saved rather than thrown, mRMCClient stays
              // null so the operation below is skipped, and the finally block rethrows it.
              exception = e;
              debug("adding HSCRMCException for createRMCClient() : " + e.toString());
              outParams.addElement( new CIMProperty( MOF_ADD_MEM_RMC_ERROR, 
                                                     new CIMValue( e.toString(), new CIMDataType( 9 ) ) ) );
              outFlag = true;
              HSCLogUtils.serverLog(e, HSCLogUtils._PartActClassLogInfo);
         } catch ( HSCException h ) {
              debug("adding HSCException for createRMCClient() : " + h.toString());  
              outParams.addElement( new CIMProperty( MOF_ADD_MEM_RMC_ERROR, 
                                                     new CIMValue( h.toString(), new CIMDataType( 9 ) ) ) );
              outFlag = true;
              HSCLogUtils.serverLog(h, HSCLogUtils._PartActClassLogInfo);
             // A non-RMC HSCException is rethrown at once. outFlag is already true, so the finally
             // block does not add a second, "0" entry.
             throw h;
          }
          
          debug("calling RMC to add " + num + " lmbs");
          // This check matters because a failed createRMCClient leaves the client null, and
          // execution continues to this point.
          if ( mRMCClient != null )
              val = mRMCClient.rmcDLPAROp( num, timeout, detail, resource, null, "a" ); 
            
      } catch ( HSCRMCException m ) {                
          exception = m;
          debug("adding HSCRMCException for rmcDLPAROp : " + m.toString());
          outParams.addElement( new CIMProperty( MOF_ADD_MEM_RMC_ERROR, 
                                                 new CIMValue( m.toString(), new CIMDataType( 9 ) ) ) );
          outFlag = true;
          HSCLogUtils.serverLog(m, HSCLogUtils._PartActClassLogInfo);          
      }
      finally
      { 
        
          debug( "return val for drmgr add : " + val );
          // outFlag false means no failure entry was written, so the step is reported as "0". That
          // includes a call where the client was null and no operation ran.
          if( !outFlag ) {
              outParams.addElement( new CIMProperty( MOF_ADD_MEM_RMC_ERROR, 
                                   new CIMValue( "0", new CIMDataType( 9 ) ) ) ); 
              }  
          if (1 <= Trace.LEVEL) Trace.trace("appahscT", "<- addResMemRMC" );
          // Rethrows the saved RMC failure only after the status entry and the exit trace, so
          // outParams is complete whenever the exception reaches the caller.
          if ( exception != null )
          {
            debug( "about to throw exception : " + exception.toString() );
            throw exception;
          }
      }
    }
 
   /**
    * Counterpart of addResMemRMC for vary-off. It uses operation code "r" and the
    * MOF_REMOVE_MEM_RMC_ERROR key, and it also writes exactly one entry per call: the exception
    * text on failure, otherwise "0".
    */
   public static void removeResMemRMC( int num, int timeout, short detail, String resource,
                                       String cecIntName, String lparIntName, Vector outParams )
                                     throws PIHscServerException, HSCRMCException, HSCException
   {                                      
       HSCRMCException exception = null;
       
       if (1 <= Trace.LEVEL) Trace.trace("appahscT", "->removeResMemRMC" );
       debug("Entering removeResMemRMC()");       
       int val       = -1;
       PIHSCRMCClient     mRMCClient = null;       
       boolean outFlag = false;
       try 
       {
           PIHSCRMCClientFactory rcf = PIHSCRMCClientFactory.getInstance( cecIntName );
           try
           {                  
               mRMCClient = rcf.createRMCClient( lparIntName );              
           } catch ( HSCRMCException e ) {
               // As in the add path, a client-creation failure is saved, the operation is skipped
               // because the client is null, and the finally block rethrows it.
               exception = e;
               outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_REMOVE_MEM_RMC_ERROR, 
                                                      new CIMValue( e.toString(), new CIMDataType( 9 ) ) ) );
               outFlag = true;
               HSCLogUtils.serverLog(e, HSCLogUtils._PartActClassLogInfo);
           } catch ( HSCException h ) {
               debug("remove HSCException for createRMCClient() : " + h.toString());
               outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_REMOVE_MEM_RMC_ERROR, 
                                                      new CIMValue( h.toString(), new CIMDataType( 9 ) ) ) );
               outFlag = true;
               HSCLogUtils.serverLog(h, HSCLogUtils._PartActClassLogInfo);
               // Rethrown immediately. outFlag stops the finally block from adding a "0" entry
               // after the failure entry.
               throw h;
           }
           
           if ( mRMCClient != null ) {
                val = mRMCClient.rmcDLPAROp( num, timeout, detail, resource, null, "r" );
           }
       } catch ( HSCRMCException m ) {           
           exception = m;
           outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_REMOVE_MEM_RMC_ERROR, 
                                                  new CIMValue( m.toString(), new CIMDataType( 9 ) ) ) );
           outFlag = true;        
           HSCLogUtils.serverLog(m, HSCLogUtils._PartActClassLogInfo);
         } finally {                  
           debug( "return val for drmgr remove : " + val );
           // No failure was recorded, so "0" is written as the status. The operation's return
           // value is only logged.
           if( !outFlag ) {
               outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_REMOVE_MEM_RMC_ERROR, 
               		                                  new CIMValue( "0", new CIMDataType( 9 ) ) ) ); 
               }  
            if (1 <= Trace.LEVEL) Trace.trace("appahscT", "<- removeResMemRMC" );
            // The saved HSCRMCException leaves after outParams is written, and removeReservedMem0
            // reads its success count.
            if ( exception != null ) { 
               throw exception;
             }
        }
    }
                                
   /**
    * Decides whether num is a whole multiple of lmbSize. Math.IEEEremainder subtracts lmbSize
    * times the nearest integer quotient, so the result is 0.0 only for exact multiples. For
    * example, 768 and 256 give quotient 3 and remainder 0, so the method returns true. 300 and 256
    * round to quotient 1 and leave 44, so it returns false. num 0 returns true, and lmbSize 0
    * gives NaN, which is not 0.0, so it returns false.
    */
   private static boolean checkForLmbDivisable( int num, int lmbSize )
   {
        if ( Math.IEEEremainder( num, lmbSize ) != 0.0 )
            return(false);
        else
            return(true);
   }

   private static boolean isLparInCluster( CIMObjectPath cop, ProviderCIMOMHandle cimomHandle ) throws PIHscServerException
   {
       // getLparClusterInfo returns a pair: a group id at index 0 and a second value at index 1.
       int[] wlmInfo = PIClusterModifier.getLparClusterInfo( cimomHandle, cop );
       debug( "isLparInCluster(): wlmInfo[0]=" + wlmInfo[0] + 
              ", wlmInfo[1]=" + wlmInfo[1] );
       // 65535 / -1 mean the lpar is not workload managed
       if ( wlmInfo != null && 
            wlmInfo[0] == 65535 &&
            wlmInfo[1] == -1 ) {
           debug( "lpar is not in eWLM group" );
           return(false);
       }
       // Any other pair is decided by whether the group id at index 0 is user defined. Only then
       // is the partition treated as clustered, which makes the workers skip the
       // pending-to-current sync.
       if ( PIClusterModifier.isUserDefinedCluster( wlmInfo[0] ) ) {
           debug( "lpar is in eWLM group" );
           return(true);
       } else {
           debug( "lpar is not in eWLM group" );
           return(false);
       }
   }
   
   /**
    * Lowers pending memory to current memory when pending is above current, for both the main
    * allocation and the chosen reserved pool, before a reserved change is made. A pending value
    * equal to or below current is left as it is. Values come from the lparInst passed in. Amounts
    * are divided by lmbSize with truncation, so with current 1024, pending 1536 and LMB 256,
    * pending is set to 4 LMBs.
    */
   private static void syncInPendingMemToCurrentMem( OmCecMgr cecMgr, UnsignedInt16 lparID, CIMInstance lparInst, int lmbSize, short resMemType ) 
      throws PIHscServerException
   {
       int currAllocMem = ((UnsignedInt32)lparInst.getProperty("CurAllocMem").getValue().getValue()).intValue();
       int pendAllocMem = ((UnsignedInt32)lparInst.getProperty("PendAllocMem").getValue().getValue()).intValue();
       int reservedCurrAllocMem = 0;
       int reservedPendAllocMem = 0;
       // A resMemType that matches neither constant leaves both reserved values at 0, so the
       // reserved sync below does nothing.
       if ( resMemType == RESERVED1_MEM )
       {
           reservedCurrAllocMem = ((UnsignedInt32)lparInst.getProperty("Reserve1CurAllocMem").getValue().getValue()).intValue();
           reservedPendAllocMem = ((UnsignedInt32)lparInst.getProperty("Reserve1PendAllocMem").getValue().getValue()).intValue();
       } else if ( resMemType == RESERVED2_MEM ) {
           reservedCurrAllocMem = ((UnsignedInt32)lparInst.getProperty("Reserve2CurAllocMem").getValue().getValue()).intValue();
           reservedPendAllocMem = ((UnsignedInt32)lparInst.getProperty("Reserve2PendAllocMem").getValue().getValue()).intValue();
       }
       debug( "Check for out of sync: currAllocMem=" + currAllocMem + ",pendAllocMem=" + pendAllocMem +
              ",reservedCurrAllocMem=" + reservedCurrAllocMem + ",reservedPendAllocMem=" + reservedPendAllocMem );
       // The first condition follows from the second, so this is simply current below pending.
       if ( currAllocMem != pendAllocMem && currAllocMem < pendAllocMem )
       {
           debug( "Pending and Current are OUT OF SYNC, calling sync in routine" );
           UnsignedInt32 currAllocMemLMB = new UnsignedInt32( currAllocMem / lmbSize );
           try
           {
               debug( "calling sync in set pending with value " + currAllocMemLMB.intValue()  + " lmbs" );
                // Only the allocation is changed. The min and max slots get MIN_MAX_CONSTANT, and
                // the HPT ratio is the CEC manager's recommended value.
                cecMgr.getCmdHelper().setLparPendingMemory(lparID, cecMgr.getRecommandedHptRatio(), 
                                                        MIN_MAX_CONSTANT, currAllocMemLMB, MIN_MAX_CONSTANT );                
                 debug( "sync in set pending succeeded" );
           } catch ( PIHscServerException p ) {
               debug( "sync in pending/current failed" );                  
               p.printStackTrace();
               // Any failure from the set-pending command is reported as message 0637 with the
               // partition id, with the original as cause.
               throw new PIHscServerException( "0637", new String[] { lparID.toString() }, p );              
           }
       } else {
           debug( "Pending and Current are IN SYNC" );
       }
       // Same rule for the reserved pool. The write goes through setMMLparPendingMemory, so only
       // the selected pool's allocation changes.
       if ( reservedCurrAllocMem != reservedPendAllocMem && reservedCurrAllocMem < reservedPendAllocMem )
       {
           debug( "Resreved pending and current are OUT OF SYNC, calling sync in routine" );
           try {
               debug( "calling sync in set reserved pending with value " + (reservedCurrAllocMem / lmbSize)  + " lmbs" );
               setMMLparPendingMemory( lparID, reservedCurrAllocMem / lmbSize, resMemType, cecMgr.getCmdHelper() );
               debug( "sync in set reserved pending succeeded" );
           } catch ( PIHscServerException p ) {
               debug( "sync in reserved pending/current failed" );
               p.printStackTrace();
               throw new PIHscServerException( "0637", new String[] { lparID.toString() }, p );               
           }
       } else {
           debug( "Reserved pending and current are IN SYNC" );
       }
   }
   
   /**
    * Returns the partition instance, or null if the class or instance lookup throws CIMException.
    * That error is logged, so CIMException does not reach the caller from this lookup.
    */
   private static CIMInstance getCIMInstance( CIMObjectPath cop, ProviderCIMOMHandle cimomHandle ) throws CIMException
   {
       CIMInstance lparInst = null;
       try{
           lparInst = CimomWrapper.getInstance( cimomHandle, cop, cimomHandle.getClass( cop, false ), false );
       }catch(CIMException t) {
           HSCLogUtils.serverLog(t, HSCLogUtils._PartActClassLogInfo);
           HMCLogger.log("ERROR: cannot find partition instance");
       }
       return( lparInst );
   }
   
    /**
     * Adds Reserved mem to the LPAR.
     * 
     * @param cecInst -          value of CIMInstance
     * @param lparObjPath -      value of CIMObjectPath
     * @param cecMgr -           value of OmCecMgr
     * @param inParams -         value of vector
     * @param outParams -        value of vector
     * @param cimomHandle -      value of ProviderCIMOMHandle
     * @param lparInst -         value of CIMInstance
     * @return CIMValue
     */
   public static CIMValue addReservedMem( CIMInstance cecInst, CIMObjectPath lparObjPath, 
                                   OmCecMgr cecMgr, Vector inParams, Vector outParams, 
                                   ProviderCIMOMHandle cimomHandle, CIMInstance lparInst )
                                   throws PIHscServerException
   {
       // Holds a CEC code-update lock for the whole add, and the worker takes the FSP memory lock
       // inside it. The outer lock is released in the finally block here, after the worker has
       // released its own. An RException becomes message 0262.
       FspLockHelper cuLockHelper = null;
       debug( "Entering addReservedMem() " ); 
       try
       {
           
               cuLockHelper = new FspLockHelper( cecMgr.getFspLockMgr(),
                                                 0 );
               cuLockHelper.addCecCodeUpdateLock( cecMgr.getObjectId(),
                                                  0,
                                                  true );
               // The worker runs only after this lock call has returned without throwing.
               cuLockHelper.lock();
        
           return( addReservedMem0( cecInst, lparObjPath, cecMgr, inParams, outParams, cimomHandle, lparInst ) );
       } catch ( RException re ) {
           re.printStackTrace();
          // Only message 0262 is returned to the caller. The RException is printed but not
          // attached as a cause.
          throw new PIHscServerException( "0262" );
       } finally {
           // Unlock failures are printed and swallowed, so they cannot replace the worker's return
           // value or its exception.
           try{
            if ( cuLockHelper != null ) {
                debug( "Releasing the FSP CU LOCK" );
                cuLockHelper.unlock();
            }
        } catch ( Throwable t ) {
            debug("caught exception when release the FSP CU lock");
            t.printStackTrace();
         }
      }       
   }

    /**
     * Adds Reserved mem to the LPAR.
     * 
     * @param cecInst -          value of CIMInstance
     * @param lparObjPath -      value of CIMObjectPath
     * @param cecMgr -           value of OmCecMgr
     * @param inParams -         value of vector
     * @param outParams -        value of vector
     * @param cimomHandle -      value of ProviderCIMOMHandle
     * @param lparInst -         value of CIMInstance
     * @return CIMValue
     */
    private static CIMValue addReservedMem0( CIMInstance cecInst, CIMObjectPath lparObjPath, 
                                    OmCecMgr cecMgr, Vector inParams, Vector outParams, 
                                    ProviderCIMOMHandle cimomHandle, CIMInstance lparInst )
                                    throws PIHscServerException
   {

	     // Input properties are positional: 0 lparID, 1 allocMem, 2 allocResMem (the pool's
	     // current size), 3 num (the amount to add), 4 resMemType, 5 timeout, 6 detail, 7
	     // cecIntName and 8 noRMCConnection. These reads come before the main try block, so a
	     // missing or mistyped entry throws straight out without writing an outParams entry.
	     if (1 <= Trace.LEVEL) Trace.trace("appahscT", "->PIDlparFunctions.addReservedMem0");
	     debug( "Entering addResrevedMem0() " );		 
	     
	     // Collects every input into one debug line, written once all inputs are read.
	     StringBuffer sb = new StringBuffer();
	     
	     boolean outFilled = false;

       CIMProperty lparIDProp = (CIMProperty) inParams.elementAt( 0 );
       UnsignedInt16 lparID = (UnsignedInt16) lparIDProp.getValue().getValue();
       sb.append( "lparID=" + lparID.toString() + "," );

       CIMProperty allocMemProp = (CIMProperty) inParams.elementAt(1);
       UnsignedInt32 allocMem = (UnsignedInt32) allocMemProp.getValue().getValue();  
       sb.append( "allocMem=" + allocMem.intValue() + "," );
       
       CIMProperty allocResMemProp = (CIMProperty) inParams.elementAt(2);
       UnsignedInt32 allocResMem   = (UnsignedInt32) allocResMemProp.getValue().getValue();       
       sb.append( "allocResMem=" + allocResMem.intValue() + "," );
       
       CIMProperty numProp = (CIMProperty) inParams.elementAt(3);
       // num32 keeps the amount as UnsignedInt32 for checkMemForAlloc and for the amount-obtained
       // comparison. num is the same value as an int, used for LMB arithmetic.
       UnsignedInt32 num32 = (UnsignedInt32) numProp.getValue().getValue();       
       int num             = ((UnsignedInt32)numProp.getValue().getValue()).intValue();
       sb.append( "num=" + num + "," );
       
       int lmbSize         = getLMBSize( cecInst );       
       
       // Rejected before any lock is taken. With LMB 256, adding 300 raises 2951 with "300" as the
       // argument.
       if ( !checkForLmbDivisable( num, lmbSize ) )
       {
           String[] args = new String[1];

           args[0] = Integer.toString( num );
           throw(new PIHscServerException( "2951", args, null ));
       }
       
       CIMProperty resMemTypeProp = (CIMProperty)inParams.elementAt(4);
       short resMemType    = ((UnsignedInt16)resMemTypeProp.getValue().getValue()).shortValue();
       sb.append( "resMemType=" + resMemType + "," );

       CIMProperty timeoutProp = (CIMProperty)inParams.elementAt(5);
       UnsignedInt16 timeout = (UnsignedInt16)timeoutProp.getValue().getValue();
       sb.append( "timeout=" + timeout.intValue() + "," );

       CIMProperty detailProp = (CIMProperty)inParams.elementAt(6);
       short detail = ((UnsignedInt16)detailProp.getValue().getValue()).shortValue();       
       sb.append( "deatil=" + detail + "," );
       
       CIMProperty cecIntNameProp    = (CIMProperty) inParams.elementAt(7);
       String cecIntName = (String)cecIntNameProp.getValue().getValue();
       sb.append( "cecIntName=" + cecIntName + "," );

       CIMProperty noRMCProp    = (CIMProperty) inParams.elementAt(8);
       boolean noRMCConnection = ((Boolean)noRMCProp.getValue().getValue()).booleanValue();
       sb.append( "noRMCConnection=" + noRMCConnection + "," );       
       
       // The RMC target name has the form "<lparID>*<cecIntName>". For example, partition 5 on a
       // CEC named "abc" gives "5*abc".
       String lparIntName   = lparID.toString().trim() + "*" + cecIntName;
       sb.append( "lparIntName=" + lparIntName );
       
       debug( sb.toString() );
       
       String cecName      = null;
       
       // res1Mem/res2Mem are reserved memory.  RPA has a notion of MEM-1/MEM-2 but OS/400 has no such notion.
       UnsignedInt32 res1Mem = new UnsignedInt32( 0L );
       UnsignedInt32 res2Mem = new UnsignedInt32( 0L );       
       String resource       = null;

       try
       {
         cecName = (String)cecInst.getProperty( MOF_NAME ).getValue().getValue();
       }
       catch ( Throwable e )
       {
            try {
              HSCLogUtils.serverLog(e,HSCLogUtils._LPARClassLogInfo);
            } catch (Throwable ignore) {
            }
            throw new PIHscServerException( "2523", new String [] { "R50ComputerSystem."+MOF_NAME }, e );
       }
       // The new pool size in LMBs, used here only for the log. For example, allocResMem 512 plus
       // num 256 with LMB 256 gives 3. The same expression is passed to the pending call below.
       UnsignedInt32 mem = new UnsignedInt32( (allocResMem.intValue()+num)/lmbSize );
       debug("Amt to add=" + mem);
       
       FspLockHelper fspLockHelper = null;
       int lockType = 64;          
       try
       {               
           // The FSP memory lock for this CEC is held from here until the finally block. Every
           // pending write and the RMC call happen under it.
           fspLockHelper = new FspLockHelper( cecMgr.getFspLockMgr(), lockType );
           fspLockHelper.addMemLock( cecMgr.getObjectId() );
           fspLockHelper.lock();
           // sync in the pendings with currents if the lpar is not in cluster
           if ( !isLparInCluster( lparObjPath, cimomHandle ))
               syncInPendingMemToCurrentMem( cecMgr, lparID, lparInst, lmbSize, resMemType );
           
           // Checks num against the pool's current max minus current alloc and raises 2907 if it
           // does not fit.
           validateResMaxCapacityLimits( lparInst, resMemType, num );
           String namespace = lparObjPath.getNameSpace();           
           PIResourcesAllocationUtils.AllocMemAndLparInfo memConfigData = null;
           try
           {
        		   // Any throwable from the allocation check is printed and dropped. It then shows
        		   // up as a null result and message 03F9 below.
        		   memConfigData = PIResourcesAllocationUtils.checkMemForAlloc(num32, num32, num32, res1Mem, res1Mem, res1Mem, res2Mem, res2Mem, res2Mem, lparObjPath, cecName, cimomHandle, true);        		   
           } catch ( Throwable t ) {
        		   t.printStackTrace();
           }
           if ( null == memConfigData )
           {
        		   HMCLogger.log("ERROR: unable to allocate mem for partition");
        		   throw(new PIHscServerException( "03F9", null ));
           }
           long amountObtained = memConfigData.allocatedMem.longValue();

           // The amount obtained must cover the full request. A partial allocation is refused with
           // 2914 before anything is written.
           if ( amountObtained < num32.longValue() )
           {
               HMCLogger.log( "addMem:NOT ENOUGH MEMORY AVAILABLE FOR DLPAR ADD OPERATION." );
               throw(new PIHscServerException( "2914", null ));
           }
           // Mark the lpars whose memory was taken as not bootable
     	   HashSet notBootableLpars  = new HashSet();
     	   // lparIDs is null when no other partition's memory was used, so there is nothing to
     	   // mark.
     	   if ( null != memConfigData.lparIDs )
     	   {
     		   PILparActivateFunc.setStolenLparsToNotBootable( notBootableLpars, null, cecMgr, memConfigData, null );
     	   }
           PIResourcesAllocationUtils.getAvailableMem( lparInst, cecInst, cimomHandle, namespace );
		   
		   // call mm, specifying first if its reserved1 or reserved2
           
           debug("Calling MM SET Pending");
           // Writes the pool's new pending size in LMBs. For a partition that is not RPA, or when
           // noRMCConnection is true, this is the whole change.
           setMMLparPendingMemory( lparID, (allocResMem.intValue() + num)/lmbSize, resMemType, cecMgr.getCmdHelper() );
           debug("MM SET Pending call over");
           
           // If lpar is RPA we will need to vary on the mem as well.
           if ( RPA_PARTITION.equals( getPartitionType( lparObjPath, cimomHandle ) ) )
           {
               //RPA_PARTITION. we will need to call the RMC for a vary-on.
       	   		if (noRMCConnection == false)
       	   		{
 	             try
	             {
		             debug( "making a call to RMC reserved add on lpar " + lparIntName + " with value " + num/lmbSize + " lmbs" );
	               // vary on the LM.
	               if ( resMemType == RESERVED1_MEM )
	               {
	                   resource = "MEM-1";
	               }
	               else if ( resMemType == RESERVED2_MEM )
	               {
	                   resource = "MEM-2";
	               }
	               addResMemRMC( num/lmbSize, timeout.intValue(), detail, resource, cecIntName, lparIntName, 
	                                          outParams );
	               debug( "RMC call over" );
               }
	             catch ( HSCRMCException m )
	    	        {
	                 // Partial vary-on. Pending is reset to the old pool size plus the LMBs that
	                 // did come online. With allocResMem 512, LMB 256 and 4 LMBs requested of
	                 // which 1 succeeded, pending becomes 2 + 1 = 3 LMBs. The error is then 2931,
	                 // carrying the partition's standard error text and logged as system event
	                 // 2157.
	                 int succeeded = m.getNumberOfSuccesses();
	                 debug("Requested : " + num/lmbSize + " , Succeeded : " + succeeded);
	                 recoverAfterVaryOnOff( lparID, resMemType, (allocResMem.intValue()/lmbSize) + succeeded,
	                                       cecMgr.getCmdHelper(), "Vary On" );               
	                 String stdErrMsg = parseRMCException( m, (short) 2157 );
                 	 throw new PIHscServerException( "2931", new String[] { stdErrMsg }, m ); 
                  } 
               	  catch ( HSCException h )
	        	  {                
	                 debug("adding HSCException for createRMCClient() : " + h.toString());
	                 HSCLogUtils.serverLog(h, HSCLogUtils._PartActClassLogInfo);
	                 throw new PIHscServerException( "2931", new String[] { h.toString() }, h );
	              }
	          } 
       	  		else 
       	   		{
       	  			outParams.addElement( new CIMProperty( MOF_ADD_MEM_RMC_ERROR, 
       	  					new CIMValue( "0", new CIMDataType( 9 ) ) ) );
       	  		}
	            }
            }
       catch ( PIHscServerException t )
       {
           // Records the failure text under the add status key and rethrows the same exception,
           // after logging it.
           if( !outFilled )
           outParams.addElement( new CIMProperty( MOF_ADD_MEM_RMC_ERROR, 
                                                  new CIMValue( t.toString(), new CIMDataType( 9 ) ) ) );
           debug("addReservedMem error : " + t.toString());
           HSCLogUtils.serverLog(t, HSCLogUtils._PartActClassLogInfo);
           throw t;
       } catch ( Throwable th ) {
          if( !outFilled )
             outParams.addElement( new CIMProperty( MOF_ADD_MEM_RMC_ERROR, 
                                                    new CIMValue( th.toString(), new CIMDataType( 9 ) ) ) );          
           debug("addReservedMem error : " + th.toString());
           throw new PIHscServerException( "2920", th );
       }  finally {
            // Releases only the FSP memory lock taken above. Unlock errors are printed so they do
            // not hide the outcome, and the code-update lock is released by addReservedMem.
            try
            {
             if ( fspLockHelper != null ) {
                debug( "Releasing the FSP LOCK" );
                fspLockHelper.unlock();
            }
            Trace.trace( "aplphscT", "<- PIDlparFunctions.addReservedMem" );
             } catch ( Throwable t ) {
             debug("caught exception when release the FSP lock");
             t.printStackTrace();
          } 
         }
		   debug( "Exiting addReservedMem()" );
		   if (1 <= Trace.LEVEL) Trace.trace("appahscT", "<- PIDlparFunctions.addReservedMem");
	     // Success is always reported as UnsignedInt8 0. Every failure leaves as a
	     // PIHscServerException instead.
	     return( new CIMValue( new UnsignedInt8( (short)0 ) ) );
        
   }
   
   /**
    * Sets the pending allocation of one reserved pool to allocResMem LMBs and leaves the other
    * fields alone by passing MIN_MAX_CONSTANT. res1Mem fills the second slot of the command and
    * res2Mem the fifth.
    */
   private static void setMMLparPendingMemory( UnsignedInt16 lparID, int allocResMem, short resMemType, FspCmdHelper cmdHelper )
       throws PIHscServerException
   {
       debug("set pending " + allocResMem + " lmbs");
       
       // res1Mem/res2Mem are reserved memory.  RPA has a notion of MEM-1/MEM-2 but OS/400 has no such notion.
       UnsignedInt32 res1Mem = new UnsignedInt32( 0L );
       UnsignedInt32 res2Mem = new UnsignedInt32( 0L );
       
       // The pool not chosen gets MIN_MAX_CONSTANT so it is not changed. If resMemType is neither
       // constant, both pool slots stay at 0.
       if ( resMemType == RESERVED1_MEM )
       {
           res1Mem = new UnsignedInt32( allocResMem );
           res2Mem = MIN_MAX_CONSTANT;
       }
       else if ( resMemType == RESERVED2_MEM )
       {
           res2Mem = new UnsignedInt32( allocResMem );
           res1Mem = MIN_MAX_CONSTANT;
       }
       // call mm, specifying first if its reserved1 or reserved2
       cmdHelper.setMMLparPendingMemory( lparID, MIN_MAX_CONSTANT, res1Mem, MIN_MAX_CONSTANT,
    		   MIN_MAX_CONSTANT, res2Mem, MIN_MAX_CONSTANT );
   }
   
   /**
    * Resets a pool's pending allocation to allocResMem LMBs after a partial RMC vary, by sending
    * the same command as setMMLparPendingMemory. type only labels the log line.
    */
   private static void recoverAfterVaryOnOff( UnsignedInt16 lparID, short resMemType, int allocResMem, 
                                       FspCmdHelper cmdHelper, String type ) throws PIHscServerException
   {
       debug( "RMC " + type + " failed, going to set pending (recover) " + allocResMem + " lmbs back" );       
       // res1Mem/res2Mem are reserved memory.  RPA has a notion of MEM-1/MEM-2 but OS/400 has no such notion.
       UnsignedInt32 res1Mem = new UnsignedInt32( 0L );
       UnsignedInt32 res2Mem = new UnsignedInt32( 0L );
       if ( resMemType == RESERVED1_MEM )
       {
           res1Mem = new UnsignedInt32( allocResMem );
           res2Mem = MIN_MAX_CONSTANT;
       }
       else if ( resMemType == RESERVED2_MEM )
       {
           res2Mem = new UnsignedInt32( allocResMem );
           res1Mem = MIN_MAX_CONSTANT;
       }       
       // call mm, specifying first if its reserved1 or reserved2
       cmdHelper.setMMLparPendingMemory( lparID, MIN_MAX_CONSTANT, res1Mem, MIN_MAX_CONSTANT,
                                         MIN_MAX_CONSTANT, res2Mem, MIN_MAX_CONSTANT );
   }
   
   /**
    * Logs the RMC exception and a system event with sysEventId and the full message, and returns
    * the partition's standard error text. That text is the substring after the last "standard
    * error is:" and before the last "The RMC return code is". For "...standard error is: busy The
    * RMC return code is 3" it returns " busy ", spaces kept. It returns null when the first marker
    * is absent.
    */
   private static String parseRMCException( HSCRMCException m, short sysEventId )
   {
      HSCLogUtils.serverLog(m, HSCLogUtils._PartActClassLogInfo);
      String rmcMsg = m.getMessage();
      String stdErrMsg = null;
      int ndx = rmcMsg.lastIndexOf( PROC_IO_STD_ERR_STRING );
      if ( ndx >= 0 ) {
          ndx += PROC_IO_STD_ERR_STRING.length();
          int stopNdx = rmcMsg.lastIndexOf( RMC_RETURN_CODE_STRING );
          stdErrMsg = rmcMsg.substring( ndx, stopNdx );
      }
      HSCLogUtils.logSystemEventExtractUserName( sysEventId, rmcMsg, null );
      return( stdErrMsg );
   }
   
   public static CIMValue removeReservedMem( CIMInstance cecInst, CIMObjectPath lparObjPath,  
                                             OmCecMgr cecMgr, Vector inParams, Vector outParams, 
                                             ProviderCIMOMHandle cimomHandle)
                                      throws PIHscServerException
   {
       // Same wrapper as addReservedMem. The code-update lock is held around the remove worker,
       // RException becomes 0262, and unlock failures are only printed.
       FspLockHelper cuLockHelper = null;
       debug( "Entering removeReservedMem()" );
       try
       {
           cuLockHelper = new FspLockHelper( cecMgr.getFspLockMgr(),
                                             0 );
           cuLockHelper.addCecCodeUpdateLock( cecMgr.getObjectId(),
                                              0,
                                              true );
           cuLockHelper.lock();
           // The worker returns UnsignedInt8 0 on success. PIHscServerException passes through
           // unchanged, and the code-update lock is still released in the finally block.
           return( removeReservedMem0( cecInst, lparObjPath, cecMgr, inParams, outParams, cimomHandle ) );
                   
       } catch ( RException re ) {
           re.printStackTrace();
          throw new PIHscServerException( "0262" );                                               
       } finally {
           try{
            if ( cuLockHelper != null ) {
                debug( "Releasing the FSP CU LOCK" );
              cuLockHelper.unlock();
          }
        } catch ( Throwable t ) {
            debug("caught exception when release the FSP CU lock");
            t.printStackTrace();
         }                
       }       
   }
   
   private static CIMValue removeReservedMem0( CIMInstance cecInst, CIMObjectPath lparObjPath, OmCecMgr cecMgr,
                                               Vector inParams, Vector outParams, 
                                               ProviderCIMOMHandle cimomHandle ) throws PIHscServerException
   {
	     if (1 <= Trace.LEVEL) Trace.trace("appahscT","-> PIDlparFunctions.removeReservedMem");
       
       debug( "Entering removeReservedMem0()" );
       
       // Becomes true just before removeResMemRMC runs, because that method writes the remove
       // status entry on every path. The catch blocks then skip writing a second one.
       boolean outFilled = false;
	     CIMInstance lparInst = null;
	     
	     StringBuffer sb = new StringBuffer();
       // Same positional layout as the add worker. Here index 3 is the amount to remove, and any
       // bad entry throws before the try block, so no status entry is written.
       CIMProperty lparIDProp        = (CIMProperty) inParams.elementAt(0);
       UnsignedInt16 lparID = (UnsignedInt16) lparIDProp.getValue().getValue();
       sb.append( "lparID=" + lparID.toString() + "," );

       CIMProperty allocMemProp      = (CIMProperty)inParams.elementAt(1);
       UnsignedInt32 allocMem        = (UnsignedInt32)allocMemProp.getValue().getValue();
       sb.append( "allocMem=" + allocMem.intValue() + "," );
       
       CIMProperty allocResMemProp   = (CIMProperty)inParams.elementAt(2);
       UnsignedInt32 allocResMem     = (UnsignedInt32)allocResMemProp.getValue().getValue();
       sb.append( "allocResMem=" + allocResMem.intValue() + "," );
       
       CIMProperty numProp           = (CIMProperty)inParams.elementAt(3);       
       int num             = ((UnsignedInt32)numProp.getValue().getValue()).intValue();
       sb.append( "num=" + num + "," );
       
       // Divisibility is checked before any lock. A num that is not a whole number of LMBs raises
       // 2951 with num as the argument.
       int lmbSize         = getLMBSize( cecInst );
       
       if ( !checkForLmbDivisable( num, lmbSize ) )
       {
           String[] args = new String[1];

           args[0] = Integer.toString( num );
           throw(new PIHscServerException( "2951", args, null ));
       }
       
       CIMProperty resMemTypeProp = (CIMProperty) inParams.elementAt(4);
       short resMemType    = ((UnsignedInt16)resMemTypeProp.getValue().getValue()).shortValue();
       sb.append( "resMemType=" + resMemType + "," );
       
	   CIMProperty timeoutProp = (CIMProperty) inParams.elementAt(5);
	   UnsignedInt16 timeout = (UnsignedInt16) timeoutProp.getValue().getValue();
	   sb.append( "timeout=" + timeout.intValue() + "," );

	   CIMProperty detailProp      = (CIMProperty) inParams.elementAt(6);
       short detail        = ((UnsignedInt16)detailProp.getValue().getValue()).shortValue();
       sb.append( "detail=" + detail);
       
       CIMProperty cecIntNameProp    = (CIMProperty) inParams.elementAt(7);
       String cecIntName = (String)cecIntNameProp.getValue().getValue();
       sb.append( "cecIntName=" + cecIntName );

       CIMProperty noRMCProp    = (CIMProperty) inParams.elementAt(8);
       boolean noRMCConnection = ((Boolean)noRMCProp.getValue().getValue()).booleanValue();
       sb.append( "noRMCConnection=" + noRMCConnection );       
       
       debug( sb.toString() );
       
       String lparIntName  = lparID.toString().trim() + "*" + cecIntName;	   
       
	   UnsignedInt32 remMem = new UnsignedInt32( (allocMem.intValue()-num)/lmbSize );
	   UnsignedInt32 numFreed = new UnsignedInt32( (allocMem.intValue()/lmbSize) );
       // The pool's size in LMBs before the removal, the base for recovery. allocResMem 1024 with
       // LMB 256 gives 4.
       UnsignedInt32 afterRemAllocResMem = new UnsignedInt32( (allocResMem.intValue()/lmbSize) );
       
       UnsignedInt32 res1Mem = new UnsignedInt32( 0L );
       UnsignedInt32 res2Mem = new UnsignedInt32( 0L );
       String resource       = null;
       
       FspLockHelper fspLockHelper = null;
       int lockType = 64;
       try
       {
    	   debug("locking FSP...");
    	   fspLockHelper = new FspLockHelper( cecMgr.getFspLockMgr(), lockType );
    	   // Unlike the add path, the lock set here also includes a CoD code lock on the same CEC.
    	   // All of them are taken together by the single lock call.
    	   fspLockHelper.addMemLock( cecMgr.getObjectId(), 0, false );
    	   fspLockHelper.addCecCoDCodeLock( cecMgr.getObjectId() );    	   
    	   fspLockHelper.lock();
    	                                                   
           // The partition instance is read again from the CIMOM here instead of being passed in,
           // so the sync and the min check see its stored values.
           lparInst = getCIMInstance( lparObjPath, cimomHandle );
           // sync in the pendings with currents if the lpar is not in cluster
           if ( !isLparInCluster( lparObjPath, cimomHandle ) )
               syncInPendingMemToCurrentMem( cecMgr, lparID, lparInst, lmbSize, resMemType );
           // Checks num against current alloc minus current min for the pool and raises 2908 if it
           // goes too far.
           validateResMinCapacityLimits( lparInst, resMemType, num );
           // Pending is lowered before the vary-off. For example, (1024 - 512) / 256 sets 2 LMBs.
           setMMLparPendingMemory( lparID, (allocResMem.intValue() - num)/lmbSize, resMemType, cecMgr.getCmdHelper() );
           // If lpar is RPA we will need to vary off the mem as well.
           if ( RPA_PARTITION.equals( getPartitionType( lparObjPath, cimomHandle ) ) )
           {
               //RPA_PARTITION. we will need to call the RMC for a vary-off.
           	if (noRMCConnection == false)
           	{
                int numLMB = num/lmbSize; 
                try
                {
                    debug( "making a RMC call to remove " + numLMB + " lmbs" );
                    if ( resMemType == RESERVED1_MEM )
                    {
                        resource = "MEM-1";
                    }
                    else if ( resMemType == RESERVED2_MEM )
                    {
                        resource = "MEM-2";
                    }
                    // Set before the call, because removeResMemRMC records the status itself
                    // whether it succeeds or fails.
                    outFilled = true;
                    removeResMemRMC( num/lmbSize, timeout.intValue(), detail, resource, cecIntName, lparIntName,
                                     outParams );
                    debug( "RMC call is over" );
                }
                catch ( HSCRMCException m )
                { 
                	// Partial vary-off. Pending is reset to the old size minus the LMBs actually
                	// removed. With 4 LMBs before, 3 requested and 1 succeeded, pending becomes 3.
                	int succeeded = m.getNumberOfSuccesses();
                	debug("Requested=" + numLMB + ",Succeeded=" + succeeded);
                	int afterRemAllocMemLMB = afterRemAllocResMem.intValue() - succeeded;
                	debug("VaryOff failed, going to set pending(recover) " + afterRemAllocMemLMB + " lmbs"); 
                	recoverAfterVaryOnOff( lparID, resMemType, (afterRemAllocMemLMB), 
                                            cecMgr.getCmdHelper(), "Vary Off" );
                	String err_msg = HSCResourceBundleUtil.getMessage( "PIDLPARBundle", "DLPAR_REM_MEM",
                                                                      "DLPAR Remove memory resources partially succeeded:" );
                    // The message reports the removed amount as succeeded times lmbSize against
                    // num. For 1 of 768 with LMB 256 that is 256 of 768. The partition's standard
                    // error text is then appended, and system event 2158 is logged.
                    err_msg = HSCResourceBundleUtil.getMessage( "PIDLPARBundle", "DLPAR_REM_FAIL_REASON" ,
                                                                   "The operating system prevented all of the requested memory from being removed. Amount of memory removed: {0} MB of {1} MB. The detailed output of the OS operation follows:",
                                                                   new String[] { ""+succeeded*lmbSize, ""+num } ); 
                    String stdErrMsg = parseRMCException( m, (short) 2158 );
                    err_msg = err_msg + stdErrMsg;
                    throw new PIHscServerException( "2932", new String[] {err_msg}, m );
                } 
                catch ( HSCException h )
                {                
                    debug("remove HSCException for createRMCClient() : " + h.toString());
                    HSCLogUtils.serverLog(h, HSCLogUtils._PartActClassLogInfo);                    
                    throw new PIHscServerException( "2932", new String[] { h.toString() }, h );
                }
           	} else {
                outParams.addElement( new CIMProperty( MOF_REMOVE_MEM_RMC_ERROR, 
                                                       new CIMValue( "0", new CIMDataType( 9 ) ) ) );
           	}                    
           }
       } catch ( PIHscServerException t ) {
         // Logs and rethrows the same exception. The status entry is added only if the RMC step
         // had not started.
         HSCLogUtils.serverLog(t, HSCLogUtils._PartActClassLogInfo);
           // The error entry is not added here once removeResMemRMC has run, because it writes
           // MOF_REMOVE_MEM_RMC_ERROR itself.
           if ( !outFilled )
               outParams.addElement( new CIMProperty( MOF_REMOVE_MEM_RMC_ERROR, 
                                                      new CIMValue( t.toString(), new CIMDataType( 9 ) ) ) );
           throw t;
       } catch ( Throwable th ) {
           
         // Same rule as the catch above. Any other throwable is wrapped in message 2922.
         if ( !outFilled )
              outParams.addElement( new CIMProperty( MOF_REMOVE_MEM_RMC_ERROR, 
                                                        new CIMValue( th.toString(), new CIMDataType( 9 ) ) ) );
            debug("removeReservedMem error : " + th.toString());
            throw new PIHscServerException( "2922", th ); 
      } finally {            
            // Releases the memory and CoD locks together. Unlock errors are printed and ignored,
            // and the code-update lock is released by removeReservedMem.
            try
              {
              if ( fspLockHelper != null ) {
                  debug( "Releasing the FSP LOCK" );
                  fspLockHelper.unlock();
              }
              Trace.trace( "aplphscT", "<- PIDlparFunctions.removeReservedMem()" );
            } catch ( Throwable t ) {
                debug("caught exception when release the FSP lock in removeReservedMem()");
                t.printStackTrace();
            }
        }
         debug( "Exiting removeReservedMem()" );
         if (1 <= Trace.LEVEL) Trace.trace("appahscT", "<- PIDlparFunctions.removeReservedMem");
         return( new CIMValue( new UnsignedInt8( (short)0 ) ) );
   }
   
   /**
    * Reads the CEC's LMB size from its UnsignedInt16 LMBSize property. Every MB-to-LMB conversion
    * in this class divides by this value.
    */
   private static int getLMBSize( CIMInstance cecInst )
   {
       int lmbSize         = ((UnsignedInt16)cecInst.getProperty( "LMBSize" ).getValue().getValue()).intValue();
       return( lmbSize );       
   }
   
   /**
    * Fills outParams with 23 memory values for a partition: available memory, 10 main allocation
    * values, and 6 values for each reserved pool. lmbSize is used only to refuse a CEC that
    * reports 0, which raises 2924 before anything is added.
    */
   public static void getResMemInfo( CIMInstance cecInst, CIMInstance lparInst,
                                     Vector outParams, OmCecMgr cecMgr, CIMObjectPath lparObjPath,
								                     ProviderCIMOMHandle cimomHandle )
							   throws PIHscServerException
   {
             if (1 <= Trace.LEVEL) Trace.trace("appahscT", "-> PIMMDlparFunction.getResMemInfo");
             
         int lmbSize         = 0;
         long availableMem   = 0;
         int minMem          = 0;
         int maxMem          = 0;
         int currMinMem      = 0;
         int currAllocMem    = 0;
         int currMaxMem      = 0;
         int pendMinMem      = 0;
         int pendAllocMem    = 0;
         int pendMaxMem      = 0;
         int runtimeMem      = 0;
         int runtimeMinMem   = 0;

         int reserve1CurMinMem     = 0;
		 int reserve1CurAllocMem   = 0;
		 int reserve1CurMaxMem     = 0;
		 int reserve1PendMinMem    = 0;
		 int reserve1PendAllocMem  = 0;
		 int reserve1PendMaxMem    = 0;
		 int reserve2CurMinMem     = 0;
		 int reserve2CurAllocMem   = 0;
		 int reserve2CurMaxMem     = 0;
		 int reserve2PendMinMem    = 0;
		 int reserve2PendAllocMem  = 0;
		 int reserve2PendMaxMem    = 0;

		 String namespace = lparObjPath.getNameSpace();
		 /***************************************************************
          * Obtain available mem.
          **************************************************************/

         lmbSize = getLMBSize( cecInst );
         debug("lmbSize=" + lmbSize );
         // Zero is checked before available memory is queried, so a failing call leaves outParams
         // empty.
         if ( lmbSize == 0 )
         {
           String[] args = new String[1];

           args[0] = Integer.toString( lmbSize );
           throw(new PIHscServerException( "2924", args, null ));
         } else {
			availableMem = PIResourcesAllocationUtils.getAvailableMem( lparInst, cecInst, cimomHandle, namespace );
            debug("Available Memory=" + availableMem );
         }
         /***************************************************************
          * Obtain Min and Max, Curr Min/Alloc/Max, Pend Min/Alloc/Max,
          * Runtime Mem, RuntimeMinMem
          **************************************************************/
         minMem        = ((UnsignedInt32)lparInst.getProperty( "PendMinMem" ).getValue().getValue()).intValue();
         // The values reported as min and max memory are the pending values, so they are the same
         // as the pendMin and pendMax entries below.
         maxMem        = ((UnsignedInt32)lparInst.getProperty( "PendMaxMem" ).getValue().getValue()).intValue();
         currMinMem    = ((UnsignedInt32)lparInst.getProperty( "CurMinMem" ).getValue().getValue()).intValue();
         currAllocMem  = ((UnsignedInt32)lparInst.getProperty( "CurAllocMem" ).getValue().getValue()).intValue();
         currMaxMem    = ((UnsignedInt32)lparInst.getProperty( "CurMaxMem" ).getValue().getValue()).intValue();
         pendMinMem    = ((UnsignedInt32)lparInst.getProperty( "PendMinMem" ).getValue().getValue()).intValue();
         pendAllocMem  = ((UnsignedInt32)lparInst.getProperty( "PendAllocMem" ).getValue().getValue()).intValue();
         pendMaxMem    = ((UnsignedInt32)lparInst.getProperty( "PendMaxMem" ).getValue().getValue()).intValue();
         runtimeMem    = ((UnsignedInt32)lparInst.getProperty( "RuntimeMem" ).getValue().getValue()).intValue();
         runtimeMinMem = ((UnsignedInt32)lparInst.getProperty( "RuntimeMinMem" ).getValue().getValue()).intValue();
         
         // Both reserved pools are read every time, whatever pool a later change would target. A
         // missing property fails here, before any entry is added.
         reserve1CurMinMem    = ((UnsignedInt32)lparInst.getProperty( "Reserve1CurMinMem" ).getValue().getValue()).intValue();
		     reserve1CurAllocMem  = ((UnsignedInt32)lparInst.getProperty( "Reserve1CurAllocMem" ).getValue().getValue()).intValue();
		     reserve1CurMaxMem    = ((UnsignedInt32)lparInst.getProperty( "Reserve1CurMaxMem" ).getValue().getValue()).intValue();
		     reserve1PendMinMem   = ((UnsignedInt32)lparInst.getProperty( "Reserve1PendMinMem" ).getValue().getValue()).intValue();
		     reserve1PendAllocMem = ((UnsignedInt32)lparInst.getProperty( "Reserve1PendAllocMem" ).getValue().getValue()).intValue();
		     reserve1PendMaxMem   = ((UnsignedInt32)lparInst.getProperty( "Reserve1PendMaxMem" ).getValue().getValue()).intValue();
		     reserve2CurMinMem    = ((UnsignedInt32)lparInst.getProperty( "Reserve2CurMinMem" ).getValue().getValue()).intValue();
		     reserve2CurAllocMem  = ((UnsignedInt32)lparInst.getProperty( "Reserve2CurAllocMem" ).getValue().getValue()).intValue();
		     reserve2CurMaxMem    = ((UnsignedInt32)lparInst.getProperty( "Reserve2CurMaxMem" ).getValue().getValue()).intValue();
		     reserve2PendMinMem   = ((UnsignedInt32)lparInst.getProperty( "Reserve2PendMinMem" ).getValue().getValue()).intValue();
		     reserve2PendAllocMem = ((UnsignedInt32)lparInst.getProperty( "Reserve2PendAllocMem" ).getValue().getValue()).intValue();
		     reserve2PendMaxMem   = ((UnsignedInt32)lparInst.getProperty( "Reserve2PendMaxMem" ).getValue().getValue()).intValue();
		     
		 /***************************************************************
	      * Return the properties in the output parameters
	      **************************************************************/
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_AVAIL_MEM, getCIMValueFromLong( availableMem ) ) );
	          // Entries follow a fixed order, starting with available memory under the allocMem
	          // key. Callers should match by property name, since each key appears once.
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_MIN_MEM, getCIMValueFromInt( minMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_MAX_MEM, getCIMValueFromInt( maxMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_CURR_MIN_MEM, getCIMValueFromInt( currMinMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_CURR_ALLOC_MEM, getCIMValueFromInt( currAllocMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_CURR_MAX_MEM, getCIMValueFromInt( currMaxMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_PEND_MIN_MEM, getCIMValueFromInt( pendMinMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_PEND_ALLOC_MEM, getCIMValueFromInt( pendAllocMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_PEND_MAX_MEM, getCIMValueFromInt( pendMaxMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_RUNTIME_MEM, getCIMValueFromInt( runtimeMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_RUNTIME_MIN_MEM, getCIMValueFromInt( runtimeMinMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_RES1_CURR_MIN_MEM, getCIMValueFromInt( reserve1CurMinMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_RES1_CURR_ALLOC_MEM, getCIMValueFromInt( reserve1CurAllocMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_RES1_CURR_MAX_MEM, getCIMValueFromInt( reserve1CurMaxMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_RES1_PEND_MIN_MEM, getCIMValueFromInt( reserve1PendMinMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_RES1_PEND_ALLOC_MEM, getCIMValueFromInt( reserve1PendAllocMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_RES1_PEND_MAX_MEM, getCIMValueFromInt( reserve1PendMaxMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_RES2_CURR_MIN_MEM, getCIMValueFromInt( reserve2CurMinMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_RES2_CURR_ALLOC_MEM, getCIMValueFromInt( reserve2CurAllocMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_RES2_CURR_MAX_MEM, getCIMValueFromInt( reserve2CurMaxMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_RES2_PEND_MIN_MEM, getCIMValueFromInt( reserve2PendMinMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_RES2_PEND_ALLOC_MEM, getCIMValueFromInt( reserve2PendAllocMem ) ) );
	          outParams.addElement( new CIMProperty( PIMMDlparFunctions.MOF_RES2_PEND_MAX_MEM, getCIMValueFromInt( reserve2PendMaxMem ) ) );
             
          if (1 <= Trace.LEVEL) Trace.trace("appahscT", "<- PIMMDlparFunction.getMemInfo");
         }
   
   /**
    * Wraps an int as an UnsignedInt32 CIM value, the type of every memory entry in getResMemInfo.
    */
   private static CIMValue getCIMValueFromInt( int value )
   {
       return( new CIMValue( new UnsignedInt32( value ) ) );
   }
   
   /**
    * Wraps the long available-memory figure in the same UnsignedInt32 type as the other entries.
    */
   private static CIMValue getCIMValueFromLong( long value )
   {
       return( new CIMValue( new UnsignedInt32( value ) ) );
   }
   
   /**
    * Refuses an add larger than the pool's room below its current max. For example, max 2048 and
    * alloc 1536 leave 512, so adding 768 raises 2907 with "512". Current values are compared, not
    * pending ones.
    */
   private static void validateResMaxCapacityLimits( CIMInstance lparInst, short resMemType, int num )
                     throws PIHscServerException
   {
       int reservedCurrAllocMem = 0;
       int reservedCurrMaxMem   = 0;
       if ( resMemType == RESERVED1_MEM )
       {
           reservedCurrAllocMem = ((UnsignedInt32)lparInst.getProperty("Reserve1CurAllocMem").getValue().getValue()).intValue();
           reservedCurrMaxMem = ((UnsignedInt32)lparInst.getProperty("Reserve1CurMaxMem").getValue().getValue()).intValue();
       } else  {
           reservedCurrAllocMem = ((UnsignedInt32)lparInst.getProperty("Reserve2CurAllocMem").getValue().getValue()).intValue();
           reservedCurrMaxMem = ((UnsignedInt32)lparInst.getProperty("Reserve2CurMaxMem").getValue().getValue()).intValue();
       }
       // Room left in the pool in the same units as num, whose message text counts it in MB. A num
       // equal to canAdd is allowed.
       int canAdd = reservedCurrMaxMem - reservedCurrAllocMem;
       if ( canAdd < num )
       {
           throw( new PIHscServerException( "2907", new String[] { (new Integer( canAdd )).toString() }, null ) );
       }
   }
   
   /**
    * Refuses a remove that would take the pool's current allocation below its current min. For
    * example, alloc 1024 and min 512 allow 512, so removing 768 raises 2908 with "512".
    */
   private static void validateResMinCapacityLimits( CIMInstance lparInst, short resMemType, int num )
                     throws PIHscServerException
   {
       int reservedCurrAllocMem = 0;
       int reservedCurrMinMem   = 0;
       if ( resMemType == RESERVED1_MEM )
       {
           reservedCurrAllocMem = ((UnsignedInt32)lparInst.getProperty("Reserve1CurAllocMem").getValue().getValue()).intValue();
           reservedCurrMinMem = ((UnsignedInt32)lparInst.getProperty("Reserve1CurMinMem").getValue().getValue()).intValue();
       } else  {
           reservedCurrAllocMem = ((UnsignedInt32)lparInst.getProperty("Reserve2CurAllocMem").getValue().getValue()).intValue();
           reservedCurrMinMem = ((UnsignedInt32)lparInst.getProperty("Reserve2CurMinMem").getValue().getValue()).intValue();
       }
       // Amount that can still be removed. A num equal to canRemove is allowed and leaves the pool
       // exactly at its min.
       int canRemove = reservedCurrAllocMem - reservedCurrMinMem;
       if ( canRemove < num )
       {
           throw( new PIHscServerException( "2908", new String[] { (new Integer( canRemove )).toString() }, null ) );
       }
   }
}
