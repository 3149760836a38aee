package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspSmaInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspSmaLinkRecord;
import com.ibm.hsc.fsp.cmdhelpers.FspSmaTopologyRecord;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50SNIAdapter;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class takes care of 
 * SNI (PCI-E Switch Management Adapter) related things.
 *
 */

public class OmCecSniUpdater
{
  private OmCecMgr mCecMgr;
  private RObject mCecObj;
  private FspCmdHelper mCmdHelper;
  private FSPCmdMgr mFspCmdMgr;
  private final int MPS_WAITING_FOR_FNM_UPDATES = 1;
  private final int MPS_RUNTIME = 3;

  public OmCecSniUpdater(OmCecMgr cm)
  {
    mCecMgr = cm;
    mCmdHelper = mCecMgr.getCmdHelper();
    mFspCmdMgr = mCecMgr.getCmdMgr();
    mCecObj = mCecMgr.getObject();
  }



  /**
   * Pulls the SNI devices reported by the FSP and brings the repository
   * SNI instances associated with the CEC in line with them.
   * @return true if anything changed, otherwise false
   */
  public boolean update() throws 
  RException, PIHscServerException, PIHscCmdMgrException
  {
    boolean infoChanged = false;
    FspSmaInfo[] allSmaInfo = mCmdHelper.getSmaInfo();

    // Keyed by DRC index. A repeated index keeps the last record, and a null index makes
    // Hashtable.put throw.
    Hashtable sniHash = new Hashtable();
    if(allSmaInfo != null)
    {
      for(int i=0; i<allSmaInfo.length; i++)
      {
        sniHash.put(allSmaInfo[i].getDrcIndex(), allSmaInfo[i]);
      }
    }

    //delete repository instances the FSP no longer reports, update the rest
    Vector oldSniInsts = mCecMgr.getObject().associators(111);
    HMCLogger.log("oldSniInsts = " + oldSniInsts);
    if(oldSniInsts != null && (!oldSniInsts.isEmpty()))
    {
      for(int i=0; i<oldSniInsts.size(); i++)
      {
        RObject oldSniInst = (RObject) oldSniInsts.elementAt(i);
        UnsignedInt32 drcIndex = (UnsignedInt32)oldSniInst.getProperty("DRCIndex");
        boolean infoChange = false;
        boolean found = sniHash.containsKey(drcIndex);
        if(!found)
        {
          HMCLogger.log("SMA: no longer existing, delete it");
          oldSniInst.deleteInstance();
          infoChanged = true;
        }
        else
        {
          HMCLogger.log("SMA: existing adapter: " + drcIndex + " locCode=" + 
              oldSniInst.getProperty(R50SNIAdapter.Index_PhysicalLocation));
          //update locCode only
          FspSmaInfo smaInfo = (FspSmaInfo) sniHash.get(drcIndex);
          String locCode = smaInfo.getLocCode();
          if(oldSniInst.setProperty(R50SNIAdapter.Index_PhysicalLocation, locCode))
          {
            HMCLogger.log("SMA: new locCode=" + locCode);
            infoChanged = true;
          }
          // Removing matched entries leaves only the devices the repository lacks, which the next
          // block creates.
          sniHash.remove(drcIndex);
        }
      }
    }

    //add new sni device
    if(sniHash.size() > 0)
    {
      // Hashtable key order is unspecified, so new devices are created in no fixed order.
      Enumeration enumeration = sniHash.keys();
      while(enumeration.hasMoreElements())
      {
        UnsignedInt32 drcIndex = (UnsignedInt32) enumeration.nextElement();
        FspSmaInfo smaInfo = (FspSmaInfo) sniHash.get(drcIndex);
        createSniDevice(smaInfo);
        infoChanged = true;
      }
    }

    // Runs after deletes and adds so the fabric data is applied to the final set of instances.
    if(mCecMgr.isFederationCommandSupported())
    {
      HMCLogger.log("federation commands supported");
      if(updateFspSmaProperties()) infoChanged = true;
    }

    return infoChanged;
  }

  /**
   * This function takes care of updating FSP related fields,
   * It is called in post updating period.
   * 
   * @return true if there is any update, otherwise false
   * @throws RException 
   */
  private boolean updateFspSmaProperties()
  throws RException, PIHscServerException, PIHscCmdMgrException
  {
    boolean modified = false;
    Vector newSniVec=null; 
    // Re-read here rather than reused, so instances created by update() are included.
    newSniVec = mCecMgr.getObject().associators(111);

    FspSmaTopologyRecord[] topologyRecords = null;
    FspSmaLinkRecord[] linkRecords = null;

    try
    { 
      //See if it is time to get the fabric info.
      int msgPassingState = mCmdHelper.getMessagePassingState().intValue();
      // Fabric records are fetched only in these message passing states. Otherwise both stay null
      // and the method returns false below.
      if(msgPassingState == MPS_WAITING_FOR_FNM_UPDATES ||
          msgPassingState == MPS_RUNTIME)
      {
        topologyRecords = mCmdHelper.getSmaTopologyInfo();
        linkRecords = mCmdHelper.getSmaLinkInfo();
      }
    }
    catch(Throwable t)
    {
      HMCLogger.log("SMA: ignore the error from getSmaTopologyInfo");
      t.printStackTrace();
    }

    //reconstruction smaHandle-networid association
    Hashtable netIDHash = new Hashtable();
    // Without link records nothing is updated, even when topology records are present.
    if(linkRecords == null || linkRecords.length == 0)
    {
      HMCLogger.log("SMA: no networkID info");
      return false;
    }
    for (int i = 0; i < linkRecords.length; i++)
    {
      UnsignedInt64 reg = linkRecords[i].getMAC_0_A();

      // Bits 12, 13 and 14 carry weights 4, 2 and 1, so values 0 to 7 can occur.
      // Bits 12 and 14 set give 5.
      int  networkId = ((reg.testBit(12)) ? 4:0) + ((reg.testBit(13)) ? 2:0) +
      ((reg.testBit(14)) ? 1:0);

      // A handle repeated in a later link record overwrites the earlier network ID.
      netIDHash.put(linkRecords[i].getSmaHandle(), new UnsignedInt8((short)networkId));
    }

    //go through all new sma objects, update sma-handle and network-id for SNI instances,
    //return true if something changed (not including DRC index changed)
    if(newSniVec != null)
    {  //There might be many new SMAs, not necessarily the one and only SMA
      for(int i=0; i<newSniVec.size(); i++)
      {
        RObject sniObj = (RObject)newSniVec.elementAt(i);
        String drcIndexStr = (String)sniObj.getProperty(R50SNIAdapter.Index_DeviceID);
        HMCLogger.log("SMA DrcIndex: " + drcIndexStr);
        String locCode = (String)sniObj.getProperty(R50SNIAdapter.Index_PhysicalLocation);
        // Matching to the FSP data goes by location code, so an instance without one is left as it
        // is.
        if(locCode == null)
        {
          HMCLogger.log("---- locCode is null. No way to match fsp info");
          continue;
        }

        UnsignedInt8 netID = null;
        UnsignedInt32 smaHandle = null;
        if (topologyRecords != null && topologyRecords.length > 0)
        {
          for (int j = 0; j < topologyRecords.length; j++)
          {
            String locationCode = topologyRecords[j].getLocCode();
            // The first topology record with an equal location code wins.
            if (locationCode != null && locationCode.equals(locCode))
            {
              smaHandle = topologyRecords[j].getSmaHandle();
              netID = (UnsignedInt8)netIDHash.get(smaHandle);
              break;
            }
          }
        }

        // netID is null when the matched handle has no link record. The handle is still stored
        // below.
        if(netID != null)
        {
          if(sniObj.setProperty(R50SNIAdapter.Index_NetworkID, netID))
          {
            modified = true;
          }
        }
        if(smaHandle != null)
        {
          if(sniObj.setProperty(R50SNIAdapter.Index_SMAHandle, smaHandle))
          {
            modified = true;
          }
        }
      }//eo for
    }//eo if
    return modified;
  }

  /**
   * Creates a new rep object for a new SNI device and associates it with the CEC
   * @param smaInfo - FSP info of the new SNI device
   */
  private RObject createSniDevice(FspSmaInfo smaInfo) 
  throws RException, PIHscServerException
  {
    UnsignedInt32 drcIndex = smaInfo.getDrcIndex();
    RObject sniDeviceInst = new RObject("root/ibmhscS1_0", 54);
    HMCLogger.log("SMA: new adapter=" + smaInfo.getDrcIndex() + " locCode=" + smaInfo.getLocCode());
    // Up to here the object exists only in memory, so nothing reaches the repository before this
    // check.
    if (drcIndex == null)
    {
      HMCLogger.log("Error in createSniDevice - drcIndex is not available: ");
      throw new PIHscServerException("01FF",
      null);
    }

    String systemName = mCecMgr.getCecName();
    sniDeviceInst.setProperty("SystemName", systemName);
    sniDeviceInst.setProperty("CreationClassName", "IBMHSC_SNIAdapter");
    sniDeviceInst.setProperty("SystemCreationClassName", "IBMHSC_ComputerSystem");
    sniDeviceInst.setProperty("DeviceID", drcIndex.toString());
    sniDeviceInst.setProperty("DRCIndex", drcIndex);
    sniDeviceInst.setProperty("PhysicalLocation", smaInfo.getLocCode());
    try
    {
      sniDeviceInst.addInstance();
    }
    catch(RException re)
    {
      re.printStackTrace();
      // Any other repository error propagates; only a duplicate is tolerated.
      if(!(re.getID().equals("R_ERR_ALREADY_EXISTS")))
      {
        throw re;
      }

      // an instance for this DRC index already exists; keep using it
      HMCLogger.log(
          "Sni Device drcindex: " + 
          drcIndex + " already exists. Exp ignored...");
    }

    // This is the association that associators(111) in update() follows. It is added for new and
    // already existing instances alike.
    sniDeviceInst.addAssociation(111, mCecMgr.getObjectId());
    return sniDeviceInst;
  }
}
