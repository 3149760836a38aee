/*
 * Sets partition availability priorities on a managed system and copies them into the system's
 * save area. When the system supports remote restart, a running remote-restart partition also gets
 * a partition data resync. setLparAvailPriority does this for one partition.
 * SetLparAvailPriorities takes partition data bean objects, keeps the authorized partitions whose
 * priority changed, and passes an index-to-priority map to persistPriorities. persistPriorities
 * sends the whole map in one FSP command, then, under an NVRAM lock, writes each entry to the save
 * area and resyncs that partition when needed. m_cecMgr must be set, by the constructor or by
 * SetLparAvailPriorities, before setLparAvailPriority runs.
 */
package com.ibm.hsc.cim.provider.pi.lpar;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase2;
import com.ibm.hsc.cim.provider.pi.PILparInfo2;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.lpar.collector.OmLparDataCollector;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class LPARAvailPriorityMethProv2 extends PIHscMProviderBase2
{
    /**
     * Left null by the no-argument constructor and overwritten on each SetLparAvailPriorities
     * call.
     */
    private OmCecMgr                     m_cecMgr        = null;

    public LPARAvailPriorityMethProv2()
    {
    }

    public LPARAvailPriorityMethProv2(OmCecMgr cecMgr)
    {
        this.m_cecMgr = cecMgr;
    }

    /**
     * This method implements the setLparAvailPriority method to set the Lpar
     * availability priority property.
     */
    public void setLparAvailPriority(UnsignedInt16 lparPriority, OmLparMgr lparMgr) throws PIHscServerException, RException
    {
        System.out.println("PAKNPAP: Enter setLparAvailPriority"+lparPriority+"::");
        
        // Without priority support the call returns before anything is sent, written or resynced.
        if(!m_cecMgr.isLPARAvailabilityPrioritySupported())
            return;
        
        HashMap papMap = new HashMap();
        UnsignedInt16 lparId =lparMgr.getLparIndexUint16();

        papMap.put(lparId,lparPriority);
        
        FspCmdHelper cmdHelper = m_cecMgr.getCmdHelper();
        // A one-entry map keyed by the partition index is sent. The save-area write that follows
        // is not wrapped in the NVRAM lock that persistPriorities takes.
        cmdHelper.setPartitionAvailabilityPriorities(papMap);
        
        // Sync up on the SaveArea
        PIHMCSaveArea saveArea = PIHMCSaveArea.getPIHMCSaveAreaInstance(m_cecMgr.getCecName());
        writeToSaveArea(saveArea,"PartitionAvailabilityPriority",lparId,lparPriority);

        //Initiate a lpar data resync for running remote restart partitions.
        if(m_cecMgr.isRemoteRestartSupported() && lparMgr.isRemoteRestartPartition() && lparMgr.isLparRunning())
        {
            try{                    
                HMCLogger.log("setLparAvailPriority() -> Remote restart Lpar. Initiate Data resync");
                OmLparDataCollector lparDataCollector = new OmLparDataCollector(lparMgr);
                lparDataCollector.collectLparData(-1, 1, true, false);
            } catch(Throwable t) {
                HMCLogger.log("setLparAvailPriority() -> Remote restart Lpar. Data resync failed");
                t.printStackTrace();
                if (t instanceof PIHscServerException) {
                    throw new PIHscServerException("A9D6",new String[]{((PIHscServerException)t).getErrorMsg()},
                            t);
                }

                throw new PIHscServerException("A9D7",t);
            }            
        }
        
        System.out.println("PAKNPAP: Exit setLparAvailPriority");
        
        return; 
    }
    
    /**
     * Same flow as the CIM variant, but it authorizes against a client object id. Returns null
     * when priorities are unsupported or resourceAllocationSupported() reports 1. Otherwise it
     * returns goodResponse() as an UnsignedInt8 after persistPriorities completes.
     */
    public UnsignedInt8 SetLparAvailPriorities(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams,
            Vector outParams) throws RException, PIHscServerException
    {
        System.out.println("PAKNPAP: Enter setLparAvailPriorities");
        this.m_cecMgr = cecMgr;

        // Only act when availability priorities are supported and resource allocation is not 1
        if (!m_cecMgr.isLPARAvailabilityPrioritySupported() || m_cecMgr.resourceAllocationSupported() == 1)
            return null;

        // The first input parameter is already a vector of bean objects, so no decoding is needed.
        // A duplicate internal name replaces the earlier bean in the map, but the name list keeps
        // both.
        Vector lparBeans = (Vector) inParams.elementAt(0);

        // First make a list of LPARs in the Beans and the list of
        // names. The names are used to query the authorized LPARs.
        HashMap lparList = new HashMap();
        Vector lparInternalNames = new Vector();
        for (int b = 0; b < lparBeans.size(); b++)
        {
            PILPARDataBean bean = (PILPARDataBean)lparBeans.get(b);
            String lparName = bean.getInternalName();
            lparList.put(lparName, bean);
            lparInternalNames.add(lparName);
        }

        // Query the authorized LPARs.
        LinkedList authLpars = PILparInfo2.getAuthLparList(m_cecMgr, rid, "SetLparAvailPriorities",
                lparInternalNames, true);

        // We get a list of authorized LPARs. Now, for each of these, set the
        // values using info in lparList
        
        HashMap papMap = new HashMap();

        for (int l = 0; l < authLpars.size(); l++)
        {
            OmLparMgr lparMgr = (OmLparMgr) authLpars.get(l);
            String lparName = lparMgr.getLparName();

            // Get PILPARDataBean instance for this name.
            PILPARDataBean bean = (PILPARDataBean) lparList.remove(lparName);

            // Only queue the priority if it differs from the current value.
            UnsignedInt16 newValue = bean.getPartitionAvailabilityPriority();
            UnsignedInt16 oldValue = (UnsignedInt16) lparMgr.getProperty("PartitionAvailabilityPriority");
            // Example: 5 is requested for A, which currently holds 5, and 7 for B, which holds 3.
            // The map ends up holding only B's index with 7. A missing current value always counts
            // as changed.
            if (oldValue == null || !newValue.equals(oldValue))
            {
                UnsignedInt16 partitionID = lparMgr.getLparIndexUint16();
                papMap.put(partitionID, newValue);
            }
        }

        // Runs even when the map is empty; then only the FSP command and the lock are exercised,
        // with no writes or resyncs.
        persistPriorities(papMap);

        System.out.println("PAKNPAP: Exit setLparAvailPriorities");
        return this.goodResponse();
    }

    private void persistPriorities(HashMap papMap) throws PIHscServerException
    {
        System.out.println("PAKNPAP: Enter persistPriorities");

        // Set on fsp

        FspLockHelper fspLockHelper = null;
        try
        {
            FspCmdHelper cmdHelper = m_cecMgr.getCmdHelper();
            cmdHelper.setPartitionAvailabilityPriorities(papMap);

            // The NVRAM lock is acquired after the FSP command, so it covers the save-area writes
            // and resyncs in the loop below.
            int lockType = 64;
            fspLockHelper = new FspLockHelper(this.m_cecMgr.getFspLockMgr(), lockType);
            fspLockHelper.addNvramLock(m_cecMgr.getObjectId());
            fspLockHelper.lock();

            PIHMCSaveArea saveArea = PIHMCSaveArea.getPIHMCSaveAreaInstance(this.m_cecMgr.getCecName());

            for (Iterator it = papMap.keySet().iterator(); it.hasNext();)
            {
                UnsignedInt16 lparId = (UnsignedInt16) it.next();
                UnsignedInt16 papValue = (UnsignedInt16) papMap.get(lparId);
                writeToSaveArea(saveArea,"PartitionAvailabilityPriority",lparId,papValue);

                //Initiate a lpar data resync for running remote restart partitions.
                OmLparMgr lparMgr = m_cecMgr.getLparMgr(lparId.intValue());
                if(m_cecMgr.isRemoteRestartSupported() && lparMgr.isRemoteRestartPartition() && lparMgr.isLparRunning())
                {
                    try{                    
                        HMCLogger.log("persistPriorities() -> Remote restart Lpar. Initiate Data resync");
                        OmLparDataCollector lparDataCollector = new OmLparDataCollector(lparMgr);
                        lparDataCollector.collectLparData(-1, 1, true, false);
                    } catch(Throwable t) {
                        HMCLogger.log("persistPriorities() -> Remote restart Lpar. Data resync failed");
                        t.printStackTrace();
                        if (t instanceof PIHscServerException) {
                            throw new PIHscServerException("A9D6",new String[]{((PIHscServerException)t).getErrorMsg()},
                                    t);
                        }

                        throw new PIHscServerException("A9D7",t);
                    }            
                }
            }

        }
        catch (RException re)
        {
            // An RException is printed and rethrown as A9D7, so the caller does not get a good
            // response.
            System.out.println("PAKNPAP: RException:"+re);
            throw new PIHscServerException("A9D7",re);
        }
        finally
        {
            // The unlock runs whenever the helper was created, on normal exit and on any
            // exception, including a converted resync failure.
            if (fspLockHelper != null)
                fspLockHelper.unlock();
        }

        System.out.println("PAKNPAP: Exit persistPriorities");
    }
    
    /**
     * Same rule as the single-partition path: no profile means no write, and an equal stored value
     * is kept. Otherwise a one-attribute table goes to setPartitionInfoProfile. Example: stored 3
     * with new 7 writes; stored 7 with new 7 skips.
     */
    private void writeToSaveArea(PIHMCSaveArea saveArea, String lparAttibuteName, UnsignedInt16 partitionID, 
            UnsignedInt16 newValue) throws PIHscServerException
    {
        System.out.println("PAKNPAP: Enter writeToSaveArea");

       // Sync up on the SaveArea
        Hashtable lparProps = new Hashtable();
        lparProps.put(lparAttibuteName,newValue);
        Hashtable oldLparProps = null;
        oldLparProps = saveArea.getPartitionInfoProfile(partitionID.intValue());
        if(oldLparProps != null)
        {
            Object oldValue =    oldLparProps.get(lparAttibuteName);
            if(oldValue != null)
            {
                if(!oldValue.equals(newValue))
                    saveArea.setPartitionInfoProfile(partitionID.intValue(),lparProps); 
            }
            else
            {
                saveArea.setPartitionInfoProfile(partitionID.intValue(),lparProps);
            }
        }
        
        System.out.println("PAKNPAP: Exit writeToSaveArea");
    }
}
