/*
 * Serves two provider methods for a managed system, QueryNodeControllerDump and QueryFSPInfo, and
 * also holds static helpers that read capabilities, family, blade status and system properties
 * from an OmSysMgr. invokeMethodImpl rejects any other method name, resolves the repository
 * instance from the object id, and finds the system manager by the instance's Name property. It
 * then hands that manager to one of the two query methods. Each query method casts the manager to
 * OmCecMgr, asks its command helper for service processor data, encodes one bean per entry and
 * appends a single Hashtable to outParams. Success is signalled by a return code of 0, failures by
 * exceptions.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.client.PIFSPControllerInfoBean;
import com.ibm.hsc.client.PINodeControllerDumpInfoBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.cmdhelpers.FspQueryNodeControllerDump;
import com.ibm.hsc.fsp.cmdhelpers.FspRedundantFspInfo;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class PIListFRUProv extends PIHscMProviderBase2
{
   /**
    * Role labels written into each PIFSPControllerInfoBean that queryFSPInfo builds: the primary
    * entry gets FSP_PRIMARY, the optional second entry FSP_SECONDARY.
    */
   private static String FSP_PRIMARY = "primary";
   private static String FSP_SECONDARY = "secondary";
   /**
    * Returns 0 on every path that does not throw; the results go into outParams, which receives
    * one Hashtable from whichever query method runs. inParams is only traced.
    */
   public UnsignedInt8 invokeMethodImpl(RClientObjectId rid, String methodName, Vector inParams, Vector outParams)
        throws PIHscServerException, CIMException {
        
    
      if ( Trace.LEVEL >= 1 ) {
         Trace.trace("apcshscF","rid = "+rid);
         Trace.trace("apcshscF","methodName = "+methodName);
         Trace.trace("apcshscF","inParams = "+inParams);
      }
      HMCLogger.log( "PIListFRUProv.rid = " + rid );
      HMCLogger.log( "PIListFRUProv.methodName = " + methodName );
        
      UnsignedInt8 response = new UnsignedInt8((short)0);
      String side = null;

      // Only QueryNodeControllerDump and QueryFSPInfo are supported; any other method fails
      RClientObject cecInst = null;
      // The name check runs before the repository lookup, so an unsupported name fails with 1581
      // carrying that name even when the id would not resolve.
      if(!"QueryNodeControllerDump".equals(methodName) && !"QueryFSPInfo".equals(methodName)) {
         String[] args = {methodName};
         throw new PIHscServerException("1581", args, null);
      }
        
      cecInst = CimomWrapper2.getInstance(rid);
      if ( Trace.LEVEL >= 2 )
          Trace.trace("aphihscF","cecInst = "+cecInst);
      
      // An id with no repository instance fails with 1586, quoting the id.
      if(cecInst==null) {
          String[] args = {rid.toString()};
          throw new PIHscServerException("1586", args, null);
      }
      
      // The instance's Name property is the key for the system manager that every later step uses.
      String cecName = (String)cecInst.getProperty("Name");
      OmSysMgr sysMgr = OmSysMgr.getSysMgr(cecName);

      if( "QueryNodeControllerDump".equals(methodName))
      {
         // Without node controller support, the error code depends on isSquadronsSys(): 082F when
         // it returns 3, 0825 for any other value. Both quote the system name.
         if(!sysMgr.isNodeControllerSupported() )
         {
            if( sysMgr.isSquadronsSys() == 3)
            {
               String[] args = {cecName};
               throw new PIHscServerException("082F", args, null);
            }
            else
            {
               String[] args = {cecName};
               throw new PIHscServerException("0825", args, null);
            }
         }  
      
         debug("NODE-- calling QueryNodeControllerDump");
         queryNodeControllerDump(sysMgr, outParams);
      }
      else if("QueryFSPInfo".equals(methodName))
      {
          debug("FSP --> calling queryFSPInfo");
          queryFSPInfo(sysMgr, cecName, outParams);
      }
      return response;
   }//invokeMethodImpl 

   
   
   /** The service processor's capabilities (GET_INTERFACE_CAPABILITIES), as the system client asks for them. */
   public static com.ibm.hmc.common.sys.SysCapabilities getCapabilities(OmSysMgr sysMgr)
   {
      return sysMgr.getFspCapabilities(false, null);
   }

   /**
    * Whether the system has a second service processor: a secondary FSP connection of a system, a
    * second BPA side of a frame, as the hardware server reports its connections.
    */
   public static Boolean getSlaveFSPExists(OmSysMgr sysMgr)
   {
      java.util.HashMap sides = sysMgr.getConnectionStates();
      // Frame managers count connection entries, so any two sides make this true; other managers
      // need the key SECONDARY. For example, a frame with two entries gives true, while a system
      // whose map holds only a PRIMARY key gives false.
      return Boolean.valueOf((sysMgr instanceof com.ibm.hsc.objmgr.frame.OmFrameMgr) ? sides.size() > 1 : sides.containsKey("SECONDARY"));
   }

   // the system family (OmSysMgr.getSystemFamily: 0 Squadrons, 1 Eclipz, 2 the later family)
   /** Whether the system or frame is of the Squadrons family (0). */
   public static Boolean isSquadransSys(OmSysMgr sysMgr) throws PIHscServerException
   {
      return Boolean.valueOf(sysMgr.getSystemFamily() == 0);
   }

   /** 1 where the system is of the Eclipz family or a later one (the families with a frame's Eclipz flag), else 0. */
   public static Integer isEClipzSystem(OmSysMgr sysMgr) throws PIHscServerException
   {
      return Integer.valueOf(sysMgr.getSystemFamily() >= 1 ? 1 : 0);
   }

   /**
    * In: a family and the comparison, the sign that the system's family less that family has (negative
    * older, 0 the same, positive later). Whether the system's family compares so; a negative family is refused (01FC).
    */
   public static Boolean sysFamilyComp(OmSysMgr sysMgr, Vector inParams) throws PIHscServerException
   {
      // inParams element 0 is the family and element 1 the expected sign; both must be Number
      // instances, and only the sign of element 1 matters.
      int family = ((Number) inParams.elementAt(0)).intValue();
      if (family < 0)
      {
         throw new PIHscServerException("01FC");
      }
      // Worked case: system family 2, requested family 1 and element 1 = 5 give signum(1) ==
      // signum(5), so true. With element 1 = 0 the signs differ and the result is false.
      return Boolean.valueOf(Integer.signum(sysMgr.getSystemFamily() - family) == Integer.signum(((Number) inParams.elementAt(1)).intValue()));
   }

   /** As sysFamilyComp, 1 true and 0 false; -1 where the system's family is not known. */
   public static Integer sysFamilyCompNoException(OmSysMgr sysMgr, Vector inParams) throws PIHscServerException
   {
      try
      {
         // This call only probes whether the family is known, and its failure yields -1. The 01FC
         // refusal of a negative family inside sysFamilyComp still propagates.
         sysMgr.getSystemFamily();
      }
      catch (PIHscServerException e)
      {
         return Integer.valueOf(-1);
      }
      return Integer.valueOf(sysFamilyComp(sysMgr, inParams).booleanValue() ? 1 : 0);
   }

   /** The system's BLADE_SYSTEM of the named command QUERY_BLADE_SYSTEM (1 a blade, 0 not); refused (2970) where the reply lacks it. */
   public static Integer isBladeSystem(OmSysMgr sysMgr) throws PIHscServerException
   {
      UnsignedInt8 blade = sysMgr.getCmdHelper().queryBladeSystem();
      // A null reply is turned into 2970, so this method never returns a null.
      if (blade == null)
      {
         throw new PIHscServerException("2970", new String[] { "whether " + sysMgr.getSysName() + " is a blade is not known" }, null);
      }
      return Integer.valueOf(blade.intValue());
   }

   /**
    * The system's properties as its service processor gives them (the named command
    * QUERY_SYSTEM_PROPERTIES, one key a field of its reply); refused with 082F where its
    * capabilities do not name the query (QUERY_SYS_PROPERTIES_SUPPORTED).
    */
   public static com.ibm.hsc.client.PIQuerySysPropDataBean querySystemProperties(OmSysMgr sysMgr) throws PIHscServerException
   {
      // The capability check comes first, so a system lacking it gets 082F without any command
      // being sent.
      if (!sysMgr.getFspCapabilities(false, null).isQuerySysPropertiesSupported())
      {
         throw new PIHscServerException("082F");
      }
      com.ibm.hsc.client.PIQuerySysPropDataBean bean = new com.ibm.hsc.client.PIQuerySysPropDataBean();
      try
      {
         java.util.Hashtable reply = sysMgr.getCmdMgr().doFSPCommand("QUERY_SYSTEM_PROPERTIES", null);
         // Every reply entry is copied into the bean under its own key; an empty reply yields an
         // empty bean.
         for (java.util.Iterator it = reply.entrySet().iterator(); it.hasNext();)
         {
            java.util.Map.Entry e = (java.util.Map.Entry) it.next();
            bean.setProperty((String) e.getKey(), e.getValue());
         }
      }
      catch (com.ibm.hsc.common.exceptions.PIHscCmdMgrException e)
      {
         // Command manager failures are rethrown with the same exception id and the original as
         // cause.
         throw new PIHscServerException(e.getHscExId(), null, e);
      }
      return bean;
   }

   public void queryNodeControllerDump(OmSysMgr sysMgr,Vector outParams)
        throws PIHscServerException
   {
      HMCLogger.log("-> QueryNodeControllerDump");
      // The cast requires a CEC manager; any other OmSysMgr subtype throws ClassCastException
      // here.
      FspQueryNodeControllerDump[] queryNodeCntlArr = ((OmCecMgr)sysMgr).getCmdHelper().queryNodeControllerDump();
      int nodeControllerCount = queryNodeCntlArr.length; 
      PINodeControllerDumpInfoBean nodeControllerBean;
      UnsignedInt16 st;
      String locCode;

      Vector dumps = new Vector();
      // One encoded bean per controller, in the helper's order. An empty array still produces an
      // empty nodeControllerDump vector.
      for (int k = 0; k < nodeControllerCount; k++) {
        st = queryNodeCntlArr[k].getStatus();
        locCode = queryNodeCntlArr[k].getLocationCode();

        nodeControllerBean = new PINodeControllerDumpInfoBean(st, locCode);
        dumps.add(nodeControllerBean.encode());
      }
      Hashtable outHash = new Hashtable();
      outHash.put("nodeControllerDump", dumps);
      outParams.add(outHash);
   }
   
   public void queryFSPInfo(OmSysMgr sysMgr, String cecName, Vector outParams)
        throws PIHscServerException
   {
      HMCLogger.log("NG --> QueryFSPInfo");
      PIFSPControllerInfoBean fspInfoBeanSec = null;
      PIFSPControllerInfoBean fspInfoBeanPri = null;

      FspRedundantFspInfo fspInfo = null;

      // Picks the newest redundant-FSP command the capabilities list, V5 before V4 before V3,
      // fetching the capabilities anew for each test. With none of them the call fails with 082F.
      if(sysMgr.getFspCapabilities(false, null).isGetRedundentFspInfoV5Supported())
      {
        fspInfo = ((OmCecMgr)sysMgr).getCmdHelper().getRedundantFspInfoV5();
      }
      else if(sysMgr.getFspCapabilities(false, null).isGetRedundentFspInfoV4Supported())
      {
        fspInfo = ((OmCecMgr)sysMgr).getCmdHelper().getRedundantFspInfoV4();
      }
      else if(sysMgr.getFspCapabilities(false, null).isGetRedundentFspInfoCommandSupported())
      {
        fspInfo = ((OmCecMgr)sysMgr).getCmdHelper().getRedundantFspInfoV3();
      }
      else
      {
        HMCLogger.log("NG --> Inside else block");
        String[] args = {cecName};
        HMCLogger.log("NG --> After CEC Name argument");
        throw new PIHscServerException("082F", args, null);
      }

      String priFSPLocCode = fspInfo.getPrimaryFRULocationCode();
      HMCLogger.log("DUMP - After the FSP Call");
      // The primary entry always carries state 4, whatever the secondary reports.
      fspInfoBeanPri = new PIFSPControllerInfoBean(priFSPLocCode, FSP_PRIMARY, (short)4);
     
      short secFSPState;
      
      UnsignedInt8 secFSPStatus = fspInfo.getSecFspStatus();
      // A secondary entry is built only when the status is exactly 1; any other status leaves a
      // one-element result.
      if (secFSPStatus.intValue() == 1){          // Redundant FSP  Supported
         HMCLogger.log("FSP Secondary FSP Supported");
         String secFSPLocCode = fspInfo.getSecondaryFRULocationCode();

         UnsignedInt8 failoverReadiness = fspInfo.getReadiness();
         int failoverReason = fspInfo.getReason().intValue();

         // Readiness 1 wins over any reason, so readiness 1 with reason 13 still gives 4.
         // Otherwise reasons 3, 5-9, 12, 15, 16 and 19 give 4; reasons 10, 17, 18, 20 and 21 give
         // 1; 13 gives 3; 14 gives 2.
         if ((failoverReadiness.intValue() == 1) || 
            ((failoverReason == 3)) || 
            ((failoverReason == 5)) || 
            ((failoverReason == 6)) || 
            ((failoverReason == 7)) || 
            ((failoverReason == 8)) || 
            ((failoverReason == 9)) || 
            ((failoverReason == 12)) || 
            ((failoverReason == 15)) || 
            ((failoverReason == 16)) || 
            ((failoverReason == 19)))
         {
            secFSPState = 4;
         }
         else if ((failoverReason == 10) || 
            ((failoverReason == 17)) || 
            ((failoverReason == 18)) || 
            ((failoverReason == 20)) || 
            ((failoverReason == 21))) {
            secFSPState = 1;
         }
         else if (failoverReason == 13) {
            secFSPState = 3;
         }
         else if (failoverReason == 14) {
            secFSPState = 2;
         }
         else
         {
            // Unlisted reasons pass through as the state, e.g. reason 11 gives state 11.
            secFSPState = (short)failoverReason;
         }
         
         HMCLogger.log("secFSPState " + secFSPState);

         fspInfoBeanSec = new PIFSPControllerInfoBean(secFSPLocCode, FSP_SECONDARY, secFSPState);

      }
      
      Vector fspInfoArr = new Vector();
      // The primary is always the first element; the secondary, when present, is second.
      if(fspInfoBeanSec != null)
      {        
         fspInfoArr.add(fspInfoBeanPri.encode());
         fspInfoArr.add(fspInfoBeanSec.encode());
      }
      else
         fspInfoArr.add(fspInfoBeanPri.encode());
      
      Hashtable outHash = new Hashtable();
      // The list is keyed fspInfo in the one Hashtable appended to outParams.
      outHash.put("fspInfo", fspInfoArr);
      outParams.add(outHash);

      HMCLogger.log("NG --> before returning from QueryFSPInfo");
   }

    private void debug(String str) {
      	// Prefixes FRU. to the message before logging.
      	HMCLogger.log("FRU."+str);
    }
}
