/*
 * Reads and resets the entitled memory figures of one logical partition. The constructor turns the
 * partition's CIM path into its internal name, user-defined name, numeric ID, RAM object and
 * partition manager, and both operations reuse these. Each operation takes an FSP lock on the
 * partition, a read lock for the query and a write lock for the reset. It then picks an RMC path
 * or a PhypPipeUtils pipe-command path by partition type, and releases the lock in a finally
 * block. The query's three values are divided by 1024*1024, rounded up, and encoded into a
 * PIEntitledMemBean string placed in the caller's single output slot; success returns status 0.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.client.PIEntitledMemBean;
import com.ibm.hsc.client.rmc.HSCRMCException;
import com.ibm.hsc.client.rmc.PIHSCRMCClient;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.client.rmc.VrmeCmdReturnData;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50Partition;

import java.util.Hashtable;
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
import org.snia.wbemcfg.GlobalConfig;

/**
 * Class implements the entitled mem details method providers calls 
 */
public class PIENTMemDetails {

    /**
     * Set by getRMCclient, which creates a new client for the partition before each RMC query; it
     * is only read on the RPA path.
     */
    private  PIHSCRMCClient      m_rmcClient;
    private  ProviderCIMOMHandle m_CimomHandle;
    private  CIMObjectPath       m_lparObjPath         = null;
    private  OmCecMgr            m_cecMgr;
    private  String              m_lparIntName;
    /**
     * Passed to every FspLockHelper created in obtainLock; 64 is the same value that obtainLock
     * uses for a write lock on the partition.
     */
    private  int                 mLockType             = 64;
    /**
     * Replaced by each obtainLock call and unlocked in the finally blocks of both operations; it
     * is null only while no helper has ever been created.
     */
    private  FspLockHelper       m_fspLockHelper       = null;
    private  String              m_cecName;
    private  RObject             m_lparObj;
    private  int                 m_lparId;
    private  String              m_lparName;
    private  OmLparMgr           m_lparMgr;


    /**
     * Constructor takes cecMgr,CimomHandle and the lpar CopPath as
     * its input parameters    
     * @param cecMgr
     * @param cimomHandle
     * @param cop
     * @throws PIHscServerException
     * @throws CIMException
     */
    protected PIENTMemDetails(OmCecMgr cecMgr, 
                              ProviderCIMOMHandle cimomHandle, 
                              CIMObjectPath cop) throws PIHscServerException, CIMException
    {
        m_CimomHandle   = cimomHandle;
        m_cecMgr        = cecMgr;
        m_cecName       = m_cecMgr.getCecName();     
        m_lparObjPath   = cop;
        
        // getCIMInstance logs a CIMException and returns null instead of throwing, so a missing
        // partition is reported here as a server exception.
        CIMInstance mLparInst = getCIMInstance(m_lparObjPath, m_CimomHandle); 
        if (mLparInst == null) {
            throw new PIHscServerException("cant get lpar instance");
        }
        
        m_lparIntName   = (String)mLparInst.getProperty("Name").getValue().getValue();
        m_lparName      = (String)mLparInst.getProperty("UserDefinedName").getValue().getValue();
        // The numeric ID is the part of the internal name before the first '*'; for example
        // "5*abc" gives "5", then 5. A name without '*' makes indexOf return -1 and substring
        // throw.
        m_lparId        = (new UnsignedInt16(m_lparIntName.substring(0, 
                                                                     m_lparIntName.indexOf("*")))).intValue();
        // The RAM object supplies the definition state for getPartitionType, and the manager
        // supplies the running and DLPAR checks; a lookup failure becomes code "2916".
        try {
            m_lparObj   = m_cecMgr.getLparObject(m_lparId);
            m_lparMgr   = m_cecMgr.getLparMgr(m_lparId);
        } catch (RException e) {
            e.printStackTrace();
            throw new PIHscServerException("2916", null);
        }        
    }

    
    /**
     * Get the CIM-Instance using the copPath
     * @param cop
     * @param cimHandle
     * @return the instance, or null if it cannot be found
     */
    private CIMInstance getCIMInstance(CIMObjectPath cop,
                                       ProviderCIMOMHandle cimHandle) 
        throws CIMException
    {
        CIMInstance lparInst = null;
        try 
        {
            // The class definition is fetched from the same handle with getClass(cop, false)
            // before the instance is read.
            lparInst = CimomWrapper.getInstance(cimHandle, 
                                  cop, 
                                  cimHandle.getClass(cop,false), 
                                  false);
            
        } catch (CIMException t) {
    
            HSCLogUtils.serverLog(t, HSCLogUtils._PartActClassLogInfo);
            HMCLogger.log("ERROR: cannot find partition instance");
        }
                
        return lparInst;    
    }
    
    
    /**
     * Method fectches the Partition type from RAM
     * @return 1 for an RPA partition, 129 for an OS400 partition
     * @throws RException
     */
    private int getPartitionType() throws RException {
        HMCLogger.log("getPartitionType()");
        // Definition states 129 and 130 map to OS400 and return 129; any other value maps to RPA
        // and returns 1. For example, defState 130 returns 129 and defState 0 returns 1.
        short defState = ((UnsignedInt8)
                              m_lparObj.getProperty(R50Partition.
                                                         Index_DefinitionState)).shortValue();
        HMCLogger.log("defState = " + defState);
                        
        if ( (130 != defState) && 
                 (129 != defState) ) {
            HMCLogger.log("getPartitionType() -> RPA partition");
            return 1;
        }
        HMCLogger.log("getPartitionType() -> OS400 partition");
        return 129;
    }
    
    
    /**
     * Method resets the HightWaterMark for a given Partition
     * @return good response
     * @throws PIHscServerException
     * @throws RException
     */
    protected CIMValue resetHighWaterMarckEntMem() 
    throws PIHscServerException, RException, CIMException{
        
        try {
            // false selects the write lock (64); the lock is held until the finally block below.
            obtainLock(false);
            
            if (1 == getPartitionType()) {
                // Only the RPA path needs DLPAR capability, because it talks to the partition over
                // RMC; without it the call fails with "2957".
                if( !m_lparMgr.isDlparCapable() )
                {
                    throw new PIHscServerException("2957", 
                                                   new String[] { m_lparName }, 
                                                   null);
                }
                
                // getRMCclient must run first because it fills m_rmcClient. This call differs from
                // the query path only in its second argument being true, and its return value is
                // discarded.
                getRMCclient();
                m_rmcClient.queryVrmeUsage( m_lparIntName, true, false );
                
                } 
            else {
                // OS400 partitions go through pipe commands instead; passing true to
                // getVRMOptimalConfig mirrors the RMC reset, and the returned table is not used.
                PhypPipeUtils resetHighWaterOS400 = new PhypPipeUtils(m_cecMgr);
                resetHighWaterOS400.getVRMOptimalConfig(m_lparId, true, m_CimomHandle, 
                                                        m_cecMgr.getCmdHelper());
            }
            
        } catch (HSCRMCException e) {
            // Only RMC failures are mapped here, to "A450"; RException and PIHscServerException
            // propagate unchanged, and the finally block still runs.
            e.printStackTrace();
            throw new PIHscServerException("A450", new String[] { m_lparName },null);
            
        } finally {
            // Runs on success and on failure, so the partition lock is released even when the
            // reset throws.
            if (m_fspLockHelper != null)
                m_fspLockHelper.unlock();
        }

        return goodResponse();
    }



    /**
     * Get the Entitled memory details for RPA partitions using RMC Clients 
     * Get the Entitled memory details for OS400 partitions using pipe 
     * commands
     * @param outparam
     * @return good response
     * @throws PIHscServerException
     * @throws RException
     */
    protected CIMValue getEntitledMemDetails(Vector outparam) 
    throws PIHscServerException, RException, CIMException  {
    
        // Clearing and sizing the vector to one gives setElementAt(…, 0) a slot; on an empty
        // Vector that call would throw ArrayIndexOutOfBoundsException.
        outparam.clear();
        //setting the size for outparam to 1 
        //as it has to return instance of PIEntitledMemBean type
        outparam.setSize(1);
    
        try {
            // The running check happens before obtainLock, so a stopped partition fails with
            // "0249" without taking a lock.
            if ( !m_lparMgr.isLparRunning() ){
                throw new PIHscServerException("0249", null);
            }
            
            // true selects the read lock (0), since the query does not change the partition.
            obtainLock(true);
            int minEntmem       = 0;
            int desEntMem       = 0;
            int highWaterMark   = 0;

            if (1 == getPartitionType()) {
                if( !m_lparMgr.isDlparCapable() )
                {
                    throw new PIHscServerException("2957", new String[] { m_lparName }, null);
                }
              
                getRMCclient();
                VrmeCmdReturnData retdata = m_rmcClient.queryVrmeUsage( m_lparIntName, 
                                                                        false, 
                                                                        false);
                try 
                {
                    
                    // Each value is rounded up by adding 1024*1024 - 1 before the long division.
                    // For example, 0 gives 0, 1 gives 1, 1048576 gives 1 and 1048577 gives 2; the
                    // quotient is then cast to int.
                    minEntmem       = (int)((retdata.getMinEntitlement().longValue() + 
                                                     (1024*1024 - 1)) / (1024*1024));
                    desEntMem       = (int)((retdata.getDesiredEntitlement().longValue() + 
                                                     (1024*1024 - 1)) / (1024*1024));
                    highWaterMark   = (int)((retdata.getHighWaterMark().longValue() + 
                                                     (1024*1024 - 1)) / (1024*1024));
                } catch(Exception e) {
                    
                    // Any failure reading the three values, for example a missing entitlement, is
                    // reported as "2957" with the partition name.
                    throw new PIHscServerException("2957", new String[] { m_lparName }, null);
                    
                }
                } 
            else 
            {
                PhypPipeUtils queryEntMemDetailsOS400 = new PhypPipeUtils(m_cecMgr);
                // The pipe call returns a Hashtable, and the getters of the same PhypPipeUtils
                // instance extract each value from it; the same rounding is applied afterward.
                Hashtable entMemDetails = 
                    queryEntMemDetailsOS400.
                    getVRMOptimalConfig(m_lparId, 
                                        false, 
                                        m_CimomHandle,
                                        m_cecMgr.getCmdHelper());
                
                minEntmem       =   (int)((queryEntMemDetailsOS400.
                                                   getMinEntitlement(entMemDetails).longValue() + 
                                                   (1024*1024 - 1)) / (1024*1024));
                desEntMem       =   (int)((queryEntMemDetailsOS400.
                                                   getOptimalEntitlement(entMemDetails).longValue() + 
                                                   (1024*1024 - 1)) / (1024*1024));
                highWaterMark   =   (int)((queryEntMemDetailsOS400.
                                                   getHighWaterMark(entMemDetails).longValue() + 
                                                   (1024*1024 - 1)) / (1024*1024));
            }
            
            // Each rounded int is turned into a decimal string to build an UnsignedInt32, and the
            // bean is then encoded into a single string.
            String bean = 
                new PIEntitledMemBean(
                                      new UnsignedInt32     ((new Integer(minEntmem)).toString()),
                                      new UnsignedInt32     ((new Integer(desEntMem)).toString()),
                                      new UnsignedInt32     ((new Integer(highWaterMark)).toString())).encode();
            
            // The global setting decides the output form: a bare CIMValue, or a CIMProperty named
            // "entitledMemBean" wrapping the same value. Either way it fills slot 0.
            if (GlobalConfig.callMethodsWithValues) {
                outparam.setElementAt(
                                      new CIMValue(bean, 
                                                   new CIMDataType(9)), 0);
            } else {
                outparam.setElementAt(
                                      new CIMProperty(
                                                      "entitledMemBean", 
                                                      new CIMValue(
                                                                   bean, 
                                                                   new CIMDataType(9))), 0);
            }
            System.out.println("inside getEntitledMemDetails outparam "+ outparam);
            
        } catch (HSCRMCException e) {
            // RMC failures become "A44F"; the PIHscServerException codes thrown above pass through
            // this block unchanged.
            e.printStackTrace();
            throw new PIHscServerException("A44F", new String[] { m_lparName }, null);
            
        } finally {
            // Releases the read lock on every exit path, including the "2957" and "A44F" failures.
            if (m_fspLockHelper != null)
                m_fspLockHelper.unlock();
        }
    
        return goodResponse();
        
    }

    
    /**
     * Method to obtain the FSP lock on the partition with the read or write parameter 
     * @param read
     * @throws RException
     * @throws PIHscServerException
     */
    private void obtainLock(boolean read) 
    throws RException, PIHscServerException, CIMException  {
        
        // Obtain an objectMgr FSP lock handle
        m_fspLockHelper = new FspLockHelper( m_cecMgr.getFspLockMgr(),
                mLockType );

        // Add this LPAR to the list objects to lock (0 = read, 64 = write)
        if (read)
            m_fspLockHelper.addLparLock( m_lparObjPath,
                                         0,
                                         false );
        else
            m_fspLockHelper.addLparLock( m_lparObjPath,
                                         64,
                                         false );

        // Lock the objects specified in the lock list
        m_fspLockHelper.lock();

        // Reached only after lock() returns; the new helper stays in m_fspLockHelper so the
        // caller's finally block can unlock it.
        HMCLogger.log("FFG: Exit lockFSP");
    }
    
    
    /**
     * Returns the method's success return value
     * @return
     */
    private static CIMValue goodResponse(){
        // Status 0 is returned by both operations on success; failures are thrown as exceptions
        // rather than returned.
        return new CIMValue(new UnsignedInt8((short) 0));
    }
    
    /**
     * Method returns the RMC client object for the objects name
     * and CecName
     * @throws PIHscServerException
     */
    private void getRMCclient() throws PIHscServerException 
    {
        // The factory is looked up by CEC name and then asked for a client bound to the
        // partition's internal name.
        PIHSCRMCClientFactory  mRcf = 
            PIHSCRMCClientFactory.getInstance(m_cecName);

        try 
        {
            m_rmcClient = mRcf.createRMCClient(m_lparIntName);
        } catch (HSCException e) {
            
            // A client creation failure becomes "2952", and m_rmcClient keeps its previous value.
            e.printStackTrace();
            throw new PIHscServerException("2952", null);
        }
        
    }   

}
