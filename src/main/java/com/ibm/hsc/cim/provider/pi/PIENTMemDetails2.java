/*
 * Reads or resets a partition's entitled-memory figures. The constructor resolves the partition
 * from its repository id and caches its manager objects. Each public operation takes an FSP lock
 * on the partition, shared for reads and exclusive for resets. It then picks a path from the
 * partition's definition state: an RMC query for type 1, or a PhypPipeUtils2 call for all other
 * types. The lock held in m_fspLockHelper is released in a finally block. m_rmcClient is refreshed
 * by getRMCclient right before each RMC query.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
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
import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;
import com.ibm.hsc.rep.v50.R50Partition;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * <p>
 * Contains methods for VRM Functions
 * </p>
 * 
 */

public class PIENTMemDetails2 {
	
		private  PIHSCRMCClient m_rmcClient = null;
	private RClientObjectId m_lparRid = null;
	private OmCecMgr m_cecMgr;
	private String m_lparIntName = null;
	private int mLockType = 64;
	/**
	 * Replaced on every obtainLock call; the finally blocks unlock whichever helper it holds if it
	 * is not null.
	 */
	private FspLockHelper m_fspLockHelper = null;
	private String m_cecName;
	private RObject m_lparObj = null;
    private int m_lparId;
    private String m_lparName;
    private OmLparMgr m_lparMgr = null;
	
	/**
     * @param cecMgr
     * @param rid
     * @throws CIMException 
     * @throws PIHscServerException 
     */
    protected PIENTMemDetails2(OmCecMgr cecMgr, RClientObjectId rid) throws PIHscServerException, CIMException {
        m_cecMgr = cecMgr;
        m_cecName = m_cecMgr.getCecName();
        m_lparRid = rid;
        // getRClientObject swallows lookup failures and returns null, so null here is the only
        // sign that the partition was not found.
        RClientObject mLparInst = getRClientObject(m_lparRid);
        if (mLparInst == null)
            throw new PIHscServerException("cant get lpar instance");
        m_lparIntName = (String) mLparInst.getProperty("Name");
        m_lparName = (String) mLparInst.getProperty("UserDefinedName");
        // The partition number is the text before the first '*' in Name, e.g. "5*xyz" gives 5; a
        // Name without '*' makes substring throw.
        m_lparId = (new UnsignedInt16 (m_lparIntName.substring(0, m_lparIntName.indexOf("*")))).intValue();
        try {
            m_lparObj = m_cecMgr.getLparObject(m_lparId);
            m_lparMgr = m_cecMgr.getLparMgr(m_lparId);
        } catch (RException e) {
            e.printStackTrace();
            throw new PIHscServerException("2916", null);
            
        }
    }
    
    /**
     * @param rid
     * @return
     * @throws CIMException
     */
    private RClientObject getRClientObject(RClientObjectId rid) throws CIMException {
        RClientObject lparInst = null;
        try {
            // A CIMException is logged and not rethrown, so callers must check for null.
            lparInst = CimomWrapper2.getInstance(rid);
        } catch (CIMException t) {
        	HSCLogUtils.serverLog( t, HSCLogUtils._PartActClassLogInfo);
			HMCLogger.log("ERROR: cannot find partition instance") ;
        }
        return lparInst;
    }
    
    /**
     * @return
     * @throws RException 
     */
    private int getPartitionType() throws RException
    {
    	HMCLogger.log("getPartitionType()");
	    short defState = ((UnsignedInt8)m_lparObj.getProperty(R50Partition.Index_DefinitionState)).shortValue();
	    HMCLogger.log("defState = " +defState);
	    // Definition states 129 and 130 return 129 and every other state returns 1; callers test
	    // only for 1.
	    if((130 != defState) && (129 != defState))
	    {
	    	HMCLogger.log("getPartitionType() -> RPA partition");
	    		return 1; //RPA partition.
	    }
	    else
	    {
	    	HMCLogger.log("getPartitionType() -> OS400 partition");
	    	return 129; //AS400 partition.
	    }
    }

	/**
	 * resets the high water mark of the entitled memory
	 * 
	 * @return
	 * @throws RException
	 * @throws PIHscServerException
	 */
	protected UnsignedInt8 resetHighWaterMarckEntMem() throws PIHscServerException, RException {
		try {
			// The exclusive lock is taken before the type and DLPAR checks, so the finally block
			// also releases it when error 2957 is thrown.
			obtainLock(false);
			if (1 == getPartitionType()) {
				if (!m_lparMgr.isDlparCapable()) {
					String args[] = { m_lparName };
					throw new PIHscServerException("2957", args, null);
				}
        getRMCclient();
		// The second argument is true here and false in getEntitledMemDetails; that flag is the
		// only difference between the reset and the read on this path.
		m_rmcClient.queryVrmeUsage(m_lparIntName, true, false);				
			} else {
				PhypPipeUtils2 resetHighWaterOS400 = new PhypPipeUtils2 (m_cecMgr);
                resetHighWaterOS400.getVRMOptimalConfig(m_lparId, true, m_cecMgr.getCmdHelper());
			}
		} catch (HSCRMCException e) {
			e.printStackTrace();
			String args[] = {m_lparName};
			throw new PIHscServerException("A450", args, null);	
		} finally {
            if (m_fspLockHelper!=null)
                m_fspLockHelper.unlock();
        }
        return goodResponse();
	}

	/**
	 * gets entitled memory details and stores into the beans
	 * 
	 * @param outparam
	 * @return
	 * @throws RException
	 * @throws PIHscServerException
	 */
	
	protected UnsignedInt8 getEntitledMemDetails(Vector outparam)
	throws PIHscServerException, RException {
   		// The vector holds exactly one null slot before any check, so the caller still sees size 1
   		// if a later step throws.
   		outparam.clear();
		outparam.setSize(1);
		try{
	   		// This check runs before obtainLock, so a stopped partition is rejected with 0249
	   		// without taking a new lock.
	   		if (!m_lparMgr.isLparRunning())
    			throw new PIHscServerException ("0249", null);	//LPAR not running
	   		int minEntmem=0;
	   		int desEntMem=0;
	   		int highWaterMark=0;
	   		obtainLock(true);
	   		if( 1 == getPartitionType()){ //for RPA check for RMC and run the command
				if (!m_lparMgr.isDlparCapable()){
					String args[] = {m_lparName};
					throw new PIHscServerException("2957", args, null);
				}
		   		VrmeCmdReturnData retdata;
        getRMCclient();
		retdata = m_rmcClient.queryVrmeUsage(m_lparIntName, false, false);				
		try{	
        // Byte counts are rounded up to whole MiB by adding 0xfffff (1048575) before dividing: 1
        // byte gives 1, 1048576 gives 1, and 1048577 gives 2.
        minEntmem = (int)((retdata.getMinEntitlement().longValue() + 0xfffff)/(1024*1024));
        desEntMem = (int)((retdata.getDesiredEntitlement().longValue() + 0xfffff)/(1024*1024));
        highWaterMark = (int)((retdata.getHighWaterMark().longValue() + 0xfffff)/(1024*1024));
		}catch(Exception e){
			String args[] = {m_lparName};
			throw new PIHscServerException("2957", args, null);			
		}
	   		}
       			else	{
		      		 PhypPipeUtils2 queryEntMemDetailsOS400 = new PhypPipeUtils2 (m_cecMgr);
		      		// The table returned by getVRMOptimalConfig is passed back to the same
		      		// helper's getters to extract each value.
		      		Hashtable entMemDetails = queryEntMemDetailsOS400.getVRMOptimalConfig(m_lparId, false, m_cecMgr.getCmdHelper());
		      		minEntmem =  (int)((queryEntMemDetailsOS400.getMinEntitlement(entMemDetails).longValue() + 0xfffff)/(1024*1024));
		      		desEntMem = (int)((queryEntMemDetailsOS400.getOptimalEntitlement(entMemDetails).longValue() + 0xfffff)/(1024*1024));
		      		highWaterMark = (int)((queryEntMemDetailsOS400.getHighWaterMark(entMemDetails).longValue() + 0xfffff)/(1024*1024));
	    		}
		    // Each MiB count is passed to UnsignedInt32 as its decimal string.
		    PIEntitledMemBean bean = new PIEntitledMemBean(new UnsignedInt32 (new Integer(minEntmem).toString()),new UnsignedInt32 (new Integer(desEntMem).toString()),new UnsignedInt32 (new Integer(highWaterMark).toString()));
		    Hashtable outHash = new Hashtable();
		    // The caller reads the bean from this key in the one-entry table at index 0.
		    outHash.put("entitledMemBean",bean);
		    outparam.setElementAt(outHash,0);
System.out.println("inside getEntitledMemDetails outparam "+ outparam);		    
		} catch (HSCRMCException e) {
			e.printStackTrace();
			String args[] = {m_lparName};
			throw new PIHscServerException("A44F", args, null);	
		} finally {
            if (m_fspLockHelper!=null)
                m_fspLockHelper.unlock();
        }
		return goodResponse();
	}
	
	
	/**
     * @throws PIHscServerException
     * @throws RException
     */
    private void obtainLock(boolean read) throws RException, PIHscServerException {
    	// A new helper is built for every call, so a helper from an earlier call is dropped, not
    	// reused.
    	m_fspLockHelper = new FspLockHelper(m_cecMgr.getFspLockMgr(), mLockType);
		
	    RObjectId rObjId = null;
        try {
		rObjId = RCimUtils2.getInstance().getRObjectId(m_lparRid);
		} catch (Throwable e) {
			e.printStackTrace();
		}

        // Reads request level 0 and resets request 64 on the partition; the third argument is
        // false in both cases.
        if (read) {
    		m_fspLockHelper.addLparLock(rObjId, 0,
    				false);
    	} else {
    		m_fspLockHelper.addLparLock(rObjId, 64,
    						false);
    	}
        m_fspLockHelper.lock();
        
        
        HMCLogger.log("FFG: Exit lockFSP");
	}
	private static UnsignedInt8 goodResponse() {
		// A status of 0 means success to callers of both public operations.
		return new UnsignedInt8((short) 0);
	}
	private void getRMCclient() throws PIHscServerException {
      // The factory is looked up per CEC name and the client per partition Name; HSCException is
      // reported as 2952.
      PIHSCRMCClientFactory mRcf = PIHSCRMCClientFactory.getInstance(m_cecName);
        try {
            m_rmcClient = mRcf.createRMCClient(m_lparIntName);
        } catch (HSCException e) {
            e.printStackTrace();
            throw new PIHscServerException("2952",null);
        }
	}

}
