/*
 * Sets partition availability priorities on a managed system and copies them into that system's
 * save area. setLparAvailPriority handles one partition: it sends the new value through the
 * system's command helper, then updates the save area. SetLparAvailPriorities takes a vector of
 * encoded partition data beans and keeps only the authorized partitions whose priority changed. It
 * passes a map of partition index to priority to persistPriorities, which sends the whole map in
 * one command and then writes each entry to the save area under an NVRAM lock. m_cecMgr must be
 * set before setLparAvailPriority runs.
 */
package com.ibm.hsc.cim.provider.pi.lpar;

import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase;
import com.ibm.hsc.cim.provider.pi.PILparInfo;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RCimUtils;
import com.ibm.hsc.rep.RException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.client.ProviderCIMOMHandle;
import org.snia.wbemcfg.GlobalConfig;

public class LPARAvailPriorityMethProv extends PIHscMProviderBase
{
    /**
     * Shared by every method. Set by the one-argument constructor, replaced on each
     * SetLparAvailPriorities call, and left null by the no-argument constructor.
     */
    private OmCecMgr                     m_cecMgr        = null;

    public LPARAvailPriorityMethProv()
    {
    }

    public LPARAvailPriorityMethProv(OmCecMgr cecMgr)
    {
        this.m_cecMgr = cecMgr;
    }

    /**
     * This method implements the setLparAvailPriority method to set the Lpar
     * availability priority property.
     */
    public void setLparAvailPriority(UnsignedInt16 lparPriority, OmLparMgr lparMgr) throws CIMException,
            PIHscServerException, RException
    {
        System.out.println("PAKNPAP: Enter setLparAvailPriority"+lparPriority+"::");
        
        // Without priority support the call returns before anything is sent or written.
        if(!m_cecMgr.isLPARAvailabilityPrioritySupported())
            return;
        
        HashMap papMap = new HashMap();
        UnsignedInt16 lparId =lparMgr.getLparIndexUint16();

        papMap.put(lparId,lparPriority);
        
        FspCmdHelper cmdHelper = m_cecMgr.getCmdHelper();
        // The map holds one entry keyed by the partition index, the same shape persistPriorities
        // sends. Unlike that path, no NVRAM lock is taken around the save-area write that follows.
        cmdHelper.setPartitionAvailabilityPriorities(papMap);
        
        // Sync up on the SaveArea
        PIHMCSaveArea saveArea = PIHMCSaveArea.getPIHMCSaveAreaInstance(m_cecMgr.getCecName());
        writeToSaveArea(saveArea,"PartitionAvailabilityPriority",lparId,lparPriority);

        System.out.println("PAKNPAP: Exit setLparAvailPriority");
        
        return; 
    }
    
    /**
     * Returns null when priorities are unsupported or resourceAllocationSupported() reports 1.
     * Otherwise it returns the base class's good response once persistPriorities finishes.
     * Exceptions from decoding, authorization or persisting reach the caller.
     */
    public CIMValue SetLparAvailPriorities(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams,
            Vector outParams) throws CIMException, RException, PIHscServerException
    {
        System.out.println("PAKNPAP: Enter setLparAvailPriorities");
        this.m_cecMgr = cecMgr;

        // Only act when availability priorities are supported and resource allocation is not 1
        if (!m_cecMgr.isLPARAvailabilityPrioritySupported() || m_cecMgr.resourceAllocationSupported() == 1)
            return null;

        Vector lparBeans = null;
        // The first input parameter holds a vector of encoded bean strings. Depending on the
        // global flag, the vector arrives either directly as a CIMValue or wrapped in a
        // CIMProperty.
        if (GlobalConfig.callMethodsWithValues)
            lparBeans = (Vector) ((CIMValue) inParams.elementAt(0)).getValue();
        else
            lparBeans = (Vector) ((CIMProperty) inParams.elementAt(0)).getValue().getValue();

        // First make a list of LPARs encoded in the Beans and the list of
        // names. The names are used to query the authorized LPARs.
        HashMap lparList = new HashMap();
        Vector lparInternalNames = new Vector();
        for (int b = 0; b < lparBeans.size(); b++)
        {
            String encodedBean = (String) lparBeans.get(b);
            // Beans are keyed by internal name, so a later bean with the same name replaces an
            // earlier one, while the name list keeps both entries.
            PILPARDataBean bean = (PILPARDataBean) PILPARDataBean.decode(encodedBean);
            String lparName = bean.getInternalName();
            lparList.put(lparName, bean);
            lparInternalNames.add(lparName);
        }

        // Query the authorized LPARs.
        LinkedList authLpars = PILparInfo.getAuthLparList(m_cecMgr, cop, "SetLparAvailPriorities",
                m_CimomHandle, lparInternalNames, true);

        // We get a list of authorized LPARs. Now, for each of these, set the
        // values using info in lparList
        
        HashMap papMap = new HashMap();

        for (int l = 0; l < authLpars.size(); l++)
        {
            OmLparMgr lparMgr = (OmLparMgr) authLpars.get(l);
            RCimUtils.getInstance().getCIMObjectPath(lparMgr.getObjectId());
            String lparName = lparMgr.getLparName();

            // Get PILPARDataBean instance for this name.
            PILPARDataBean bean = (PILPARDataBean) lparList.remove(lparName);

            // Only queue the priority if it differs from the current value.
            UnsignedInt16 newValue = bean.getPartitionAvailabilityPriority();
            UnsignedInt16 oldValue = (UnsignedInt16) lparMgr.getProperty("PartitionAvailabilityPriority");
            // Example: beans request 5 for A and 7 for B, while A currently holds 5 and B holds 3.
            // Only B's index is queued, with 7, so only B is sent and written. A missing current
            // value always counts as a change.
            if (oldValue == null || !newValue.equals(oldValue))
            {
                UnsignedInt16 partitionID = lparMgr.getLparIndexUint16();
                papMap.put(partitionID, newValue);
            }
        }

        // Called even when nothing changed; the empty map is still sent and no save-area entry is
        // written.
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

            // The NVRAM lock is added and acquired only after the FSP command has gone out, so it
            // spans just the save-area writes.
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
            }

        }
        catch (RException re)
        {
            // An RException from the FSP command, the lock or the save area is printed and passed
            // on to the caller, and any remaining save-area writes are skipped.
            System.out.println("PAKNPAP: RException:"+re);
            throw new PIHscServerException("A9D7",re);
        }
        finally
        {
            // The unlock runs whenever the helper was created, on normal exit and on any
            // exception.
            if (fspLockHelper != null)
                fspLockHelper.unlock();
        }

        System.out.println("PAKNPAP: Exit persistPriorities");
    }
    
    /**
     * Nothing is written when the partition has no save-area profile, and an equal stored value is
     * left alone. Otherwise a table holding only this attribute goes to setPartitionInfoProfile.
     * Example: stored 3 with new 7 writes; stored 7 with new 7 skips.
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
