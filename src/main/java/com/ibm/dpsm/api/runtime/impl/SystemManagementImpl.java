/*
 * Implements system-management operations for managed physical servers and frames. It turns
 * ElementID values into calls on the console's client objects and packs the answers into ElementID
 * arrays or PropertySet maps. One shared instance comes from getInstance, and a static IdpSystem
 * serves the forced reset. getElementName, getManagedSystemCapabilities and
 * getManagedSystemProperties reach the client through getSystemClient, which picks a server or
 * frame client from the element type; getManagedSystemProperties also calls getElementName, so it
 * does that lookup more than once per call. Client-layer failures are logged and either rethrown
 * as SystemException or InvalidIDException, or absorbed so that a partial result is still
 * returned.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.data.SystemManagementType;
import com.ibm.dpsm.api.keys.ManagedSystemCapability;
import com.ibm.dpsm.api.keys.ManagedSystemProperty;
import com.ibm.dpsm.api.ops.SystemManagement;
import com.ibm.hmc.common.sys.SysCapabilities;
import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvManagedObjectManager;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.HmcClient;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.idp.client.IdpFrameClient;
import com.ibm.hmc.idp.client.IdpSysClient;
import com.ibm.hmc.idp.common.IdpSystem;
import com.ibm.hmc.idp.console.IdpConsoleClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PISysConnStatusBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class SystemManagementImpl
  implements SystemManagement
{
  /**
   * Built once with a null argument and shared by every forceResetManagedSystem call, across all
   * threads and instances.
   */
  private static IdpSystem s_system = new IdpSystem(null);
  private static final boolean isInternal = true;
  /**
   * Created lazily by getInstance. That method is synchronized, so concurrent first calls still
   * create only one instance.
   */
  private static SystemManagementImpl s_Manager = null;
  
  public static synchronized SystemManagementImpl getInstance()
  {
    if (s_Manager == null) {
      s_Manager = new SystemManagementImpl();
    }
    return s_Manager;
  }
  
  // The last argument selects the system kind: 0 for a server, 1 for a frame.
  private IdpSysClient getSystemClient(ElementID sysElementID)
    throws PIHscClientException
  {
    // Stays null for any element type other than physical server or physical frame, and that null
    // is what the caller receives.
    IdpSysClient sys = null;
    if (sysElementID.getElementType() == ElementType.TYPE_PHYSICAL_SERVER) {
      // Servers are requested with kind 0 and frames with kind 1. getElementParent repeats the
      // same mapping inline.
      sys = IdpSysClient.getInstance(sysElementID.getSystemID(), true, 0);
    } else if (sysElementID.getElementType() == ElementType.TYPE_PHYSICAL_FRAME) {
      sys = IdpSysClient.getInstance(sysElementID.getSystemID(), true, 1);
    }
    return sys;
  }
  
  public void forceResetManagedSystem(ElementID sysElementID)
    throws RemoteException, InvalidIDException, InvalidParameterException, SystemException
  {
    // Checked before getSystemID is read, so a null ID fails with InvalidParameterException rather
    // than a NullPointerException.
    if (sysElementID == null) {
      throw new InvalidParameterException("Element ID cannot be null");
    }
    try
    {
      // Goes through the shared s_system with code 3 and a null second argument. The non-forced
      // reset in resetManagedSystem uses IdpConsoleClient.deleteOrResetCec instead.
      s_system.removeOrResetManagedSystem(sysElementID
        .getSystemID(), null, 3);
    }
    catch (PIHscClientException e)
    {
      // Logged, then wrapped with the original exception kept as the cause.
      HMCLogger.log(e);
      throw new SystemException(e.getMessage(), e);
    }
  }
  
  public ElementID[] getElementChildren(ElementID anyElementID)
    throws RemoteException, InvalidIDException, InvalidParameterException, SystemException
  {
    if (anyElementID == null) {
      throw new InvalidParameterException("Element ID cannot be null");
    }
    // The element's object ID is used as the CEC name. It is resolved to a managed-object id, and
    // that id is then loaded from the managed object manager.
    String cecName = anyElementID.getObjectID();
    ObjectId momId = null;
    CvComputerSystem cecObj = null;
    try
    {
      momId = CvObjectAdapter.getInstance().getCECObjectId(cecName);
      cecObj = (CvComputerSystem)CvManagedObjectManager.getManagedObjectManager().get(momId);
    }
    catch (PIHscClientException e)
    {
      // Both the lookup and the load share one catch, so a failure in either becomes a
      // SystemException.
      e.printStackTrace();
      HMCLogger.log(e);
      throw new SystemException(e.getMessage(), e);
    }
    List cecChildren = new ArrayList();
    // Stays null when the CEC object or its child list is null, so callers get null rather than an
    // empty array in those cases.
    ElementID[] array = null;
    if (cecObj != null)
    {
      cecChildren = cecObj.getChildren();
      if (cecChildren != null)
      {
        array = new ElementID[cecChildren.size()];
        // Each child becomes one virtual-server ElementID named by the child's "Name" key
        // property. For example, a CEC with two child ObjectIds yields a two-element array in the
        // order getChildren returned them.
        for (int i = 0; i < array.length; i++) {
          // Assumes every child entry is an ObjectId whose "Name" key property is a String;
          // anything else throws ClassCastException out of this method.
          array[i] = new ElementID((String) ((ObjectId) cecChildren.get(i)).getKeyProperty("Name"), 
            ElementType.TYPE_VIRTUAL_SERVER);
        }
      }
    }
    return array;
  }
  
  public ElementID getElementID(String name, String internalName, ElementType elementType)
    throws RemoteException, InvalidParameterException, SystemException
  {
    // Builds a fresh ElementID from name and elementType on every call, without contacting the
    // console.
    return new ElementID(name, elementType);
  }

  public String getElementName(ElementID anyElementID) throws RemoteException, InvalidIDException
   {
    // Overwritten whenever getUserDefinedName returns, so the empty string is never returned from
    // the success path as a fallback.
    String name = "";
    try
    {
      // The client is chosen by element type through getSystemClient.
      name = getSystemClient(anyElementID).getUserDefinedName();
    }
    catch (PIHscClientException e)
    {
      e.printStackTrace();
      HMCLogger.log(e);
      // A client failure is reported as InvalidIDException carrying only the localized message;
      // the cause is not attached.
      throw new InvalidIDException(e.getLocalizedMessage());
    }
    return name;
  }
  
  public ElementID getElementParent(ElementID anyElementID)
    throws RemoteException, InvalidIDException
  {
    IdpSysClient sysClient = null;
    ElementID element = null;
    // Frames ask for kind 1 and servers for kind 0. A failed lookup is only logged, which leaves
    // sysClient null.
    if (anyElementID.getElementType().equals(ElementType.TYPE_PHYSICAL_FRAME))
    {
      try
      {
        sysClient = IdpSysClient.getInstance(
          anyElementID.getSystemID(), 
          true, 1);
      }
      catch (PIHscClientException e)
      {
        e.printStackTrace();
        HMCLogger.log(e);
      }
    }
    else if (anyElementID.getElementType().equals(ElementType.TYPE_PHYSICAL_SERVER))
    {
      try
      {
        sysClient = IdpSysClient.getInstance(
          anyElementID.getSystemID(), 
          true, 0);
      }
      catch (PIHscClientException e)
      {
        e.printStackTrace();
        HMCLogger.log(e);
      }
    }
    // A null sysClient, from a failed lookup or another element type, makes getParentObject throw.
    // The catch-all below turns that into an InvalidIDException.
    try
    {
      HmcClient client = sysClient.getParentObject();
      if (client != null) {
        // The parent of a server is typed as a frame, and the parent of a frame keeps the frame
        // type. The parent's ID is taken from its ObjectId's string form.
        element = new ElementID(client.getObjectId().toString(), 
          ElementType.TYPE_PHYSICAL_SERVER.equals(anyElementID.getElementType())
            ? ElementType.TYPE_PHYSICAL_FRAME : anyElementID.getElementType());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      HMCLogger.log(e);
      throw new InvalidIDException(e.getLocalizedMessage());
    }
    // Null when the client reports no parent object.
    return element;
  }
  
  public PropertySet<ManagedSystemCapability> getManagedSystemCapabilities(ElementID sysElementID)
    throws RemoteException, InvalidIDException, InvalidParameterException, SystemException
  {
    if (sysElementID == null) {
      throw new InvalidParameterException("Element ID cannot be null");
    }
    IdpSysClient sys_Client = null;
    try
    {
      // A failed client lookup surfaces as InvalidIDException, not SystemException.
      sys_Client = getSystemClient(sysElementID);
    }
    catch (PIHscClientException e)
    {
      e.printStackTrace();
      HMCLogger.log(e);
      throw new InvalidIDException(e.getLocalizedMessage());
    }
    // Capabilities are read once into a single SysCapabilities object, and every entry below is
    // copied from it.
    SysCapabilities capabilities = sys_Client.getCapabilities();
    
    PropertySet<ManagedSystemCapability> propertyset = 
      new PropertySet();
    
    // Each add pairs one ManagedSystemCapability key with one SysCapabilities getter, boxed by
    // Boolean.valueOf. Supporting a new capability means adding one more pair here.
    propertyset
      .add(ManagedSystemCapability.CEC_STATE_V3_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isGetCecStateV3Supported()));
    propertyset
      .add(ManagedSystemCapability.MESSAGE_PASSING_CAPABLE, 
      Boolean.valueOf(capabilities
      .isMessagePassingCapable()));
    
    propertyset
      .add(ManagedSystemCapability.STORAGE_CLUSTER_VPD_CAPABLE, 
      Boolean.valueOf(capabilities
      .isGetStorageClusterVPDCapable()));
    
    propertyset.add(
      ManagedSystemCapability.FEDERATION_D1_COMMAND_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isFederationD1CommandSupported()));
    
    propertyset.add(
      ManagedSystemCapability.FEDERATION_D2_COMMAND_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isFederationD2CommandSupported()));
    
    propertyset.add(
      ManagedSystemCapability.FEDERATION_COMMAND_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isFederationCommandSupported()));
    
    propertyset.add(
      ManagedSystemCapability.FSP_CONCURRENT_MAINTENANCE_COMMAND_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isFspCmCommandSupported()));
    
    propertyset.add(
      ManagedSystemCapability.STATIC_PASSWORD_REQUIRED_BY_BPC, 
      Boolean.valueOf(capabilities
      .isStaticPasswdReqByBPC()));
    
    propertyset.add(
      ManagedSystemCapability.INFINIBAND_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isInfinibandSupported()));
    
    propertyset.add(ManagedSystemCapability.EFW24_VERSION_CHANGE, 
      Boolean.valueOf(capabilities
      .eFW24VersionChange()));
    
    propertyset.add(ManagedSystemCapability.CLICK_TO_ACCEPT_CAPABLE, 
      Boolean.valueOf(capabilities
      .clickToAcceptCapable()));
    
    propertyset.add(
      ManagedSystemCapability.GET_FRAME_INFO_V2_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isGetFrameInfoV2Supported()));
    
    propertyset.add(
      ManagedSystemCapability.SQUADRON_DYNAMIC_FSP_FAILOVER_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isSquadronDynamicFSPFailoverSupported()));
    
    propertyset.add(ManagedSystemCapability.P1_MARKER_CAPABLE, 
      Boolean.valueOf(capabilities
      .isP1MarkerCapable()));
    
    propertyset.add(
      ManagedSystemCapability.HUGE_PAGE_COMMAND_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isHugePageCommandSupported()));
    
    propertyset.add(
      ManagedSystemCapability.FEDERATION_SMA_INSTALLABLE, 
      Boolean.valueOf(capabilities
      .isFederationSMAInstallable()));
    
    propertyset.add(
      ManagedSystemCapability.SNI_MESSAGE_PASSING_CAPABLE, 
      Boolean.valueOf(capabilities
      .isSNIMsgPassingCapableBitSupported()));
    
    propertyset.add(
      ManagedSystemCapability.LONG_START_CODE_UPDATE_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isLongStartCodeUpdateSupported()));
    
    propertyset.add(ManagedSystemCapability.DUMP_EFW41_CAPABLE, 
      Boolean.valueOf(capabilities
      .isDumpeFW31Capable()));
    
    propertyset.add(
      ManagedSystemCapability.GET_REDUNDANT_FSP_INFO_V2_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isGetRedundentFspInfoV2Supported()));
    
    propertyset.add(
      ManagedSystemCapability.GET_REDUNDANT_FSP_INFO_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isGetRedundentFspInfoSupported()));
    
    propertyset.add(
      ManagedSystemCapability.GET_REDUNDANT_FSP_INFO_V4_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isGetRedundentFspInfoV4Supported()));
    
    propertyset.add(
      ManagedSystemCapability.NON_CONCURRENT_OPERATION_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isNonConcurrentOperationSupported()));
    
    propertyset.add(ManagedSystemCapability.BIT64_EVENT_SUPPORTED, 
      Boolean.valueOf(capabilities
      .is64BitEventSupported()));
    
    propertyset.add(ManagedSystemCapability.IOR_SAVEAREA_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isIORSaveAreaSupported()));
    
    propertyset.add(
      ManagedSystemCapability.ADMINISTRATIVE_FAILOVER_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isAdministrativeFailoverSupported()));
    
    propertyset.add(
      ManagedSystemCapability.CODE_UPDATE_FAILOVER_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isCodeUpdateFailoverSupported()));
    
    propertyset.add(
      ManagedSystemCapability.SET_REDUNDANT_FSP_POLICIES_V2_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isSetRedundantFspPoliciesV2Supported()));
    
    propertyset.add(
      ManagedSystemCapability.PASSTHRU_IPMI_COMMAND_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isPassThruIPMICmdSupported()));
    
    propertyset.add(ManagedSystemCapability.POWER_SAVING_MODE_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isPowerSavingModeSupported()));
    
    propertyset.add(ManagedSystemCapability.SPCN_LOOP_STATUS_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isSPCNLoopStatusSupported()));
    
    propertyset.add(ManagedSystemCapability.BPC_CAPABILITY_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isBPCCapabilitySupported()));
    
    propertyset.add(ManagedSystemCapability.PERF_POLICIES_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isPerfPoliciesSupported()));
    
    propertyset.add(ManagedSystemCapability.NODE_CONTROLLER_DUMP_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isNodeControllerDumpSupported()));
    
    propertyset.add(ManagedSystemCapability.NETV_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isNETVSupported()));
    
    propertyset.add(ManagedSystemCapability.NETV_V2_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isNETV2Supported()));
    
    propertyset.add(ManagedSystemCapability.GET_CEC_OS_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isGetCecOSSupported()));
    
    propertyset.add(
      ManagedSystemCapability.GET_NODES_WITH_ELIGIBLE_DCA_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isGetNodesWithEligibleDCAsSupported()));
    
    propertyset.add(
      ManagedSystemCapability.SET_FRAME_SERVICE_POWER_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isSetFrameServicePowerSaveModeSupported()));
    
    propertyset.add(
      ManagedSystemCapability.QUERY_SYSTEM_PROPERTIES_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isQuerySysPropertiesSupported()));
    
    propertyset.add(
      ManagedSystemCapability.ENHANCED_DUMP_READ_ERROR_HANDLING_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isEnhancedDumpReadErrorHandlingSupported()));
    
    propertyset.add(
      ManagedSystemCapability.LDAP_AUTHENTICATION_SUPPORTED, 
      Boolean.valueOf(capabilities
      .isLDAPStatusSupported()));
    
    // Every listed key is present in the result whether its value is true or false, so callers can
    // look up any of them without a null check.
    return propertyset;
  }
  
  public PropertySet<ManagedSystemProperty> getManagedSystemProperties(ElementID sysElementID, String[] propertyNames)
    throws RemoteException, InvalidIDException, InvalidParameterException, SystemException
  {
    if (sysElementID == null) {
      throw new InvalidParameterException("Element ID cannot be null");
    }
    // 99 matches neither 0 nor 1. If getSysType fails, this value is kept and the NAME entry is
    // left out.
    int sysType = 99;
    PropertySet<ManagedSystemProperty> ps = new PropertySet();
    
    PISysConnStatusBean statusBean = null;
    RClientObject rObject = null;
    try
    {
      // A failure here is only printed, not logged. rObject then stays null, and the password
      // reads below throw inside their own catch blocks, so CONNECT_PASSWORD is omitted.
      rObject = getSystemClient(sysElementID).getRClientObject();
    }
    catch (PIHscClientException e)
    {
      e.printStackTrace();
    }
    try
    {
      // A second, separate getSystemClient lookup. It can succeed or fail independently of the one
      // above.
      sysType = getSystemClient(sysElementID).getSysType();
    }
    catch (PIHscClientException e)
    {
      e.printStackTrace();
      HMCLogger.log(e);
    }
    // TYPE and MTMS come straight from the ID and are added regardless of any client failure.
    ps.add(ManagedSystemProperty.TYPE, 
      sysElementID.getElementType());
    ps.add(ManagedSystemProperty.MTMS, sysElementID.getObjectID());
    if (sysType == 0) {
      // getElementName can throw InvalidIDException, which leaves this method with no result. That
      // exception is not caught here.
      ps.add(ManagedSystemProperty.NAME, getElementName(sysElementID));
    } else if (sysType == 1) {
      ps.add(ManagedSystemProperty.NAME, getElementName(sysElementID));
    }
    // Frames are queried through IdpFrameClient and marked BPA, and servers through IdpCecClient
    // and marked FSP. Both use getObjectID, whereas getSystemClient keys on getSystemID.
    if (ElementType.TYPE_PHYSICAL_FRAME.equals(sysElementID.getElementType()))
    {
      IdpFrameClient frameClient = null;
      try
      {
        frameClient = IdpFrameClient.getInstance(
          sysElementID.getObjectID(), true);
        statusBean = frameClient.getConnectionStatus();
      }
      catch (PIHscClientException e)
      {
        e.printStackTrace();
        HMCLogger.log(e);
      }
      try
      {
        // The cast to String throws ClassCastException for a non-String value. The catch-all then
        // drops only the CONNECT_PASSWORD entry.
        Object passObj = rObject.getProperty("platformPassword");
        String password = (String)passObj;
        ps.add(ManagedSystemProperty.CONNECT_PASSWORD, 
          password);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
        HMCLogger.log(ex);
      }
      // Added even when the frame client or its connection status could not be obtained.
      ps.add(ManagedSystemProperty.MANAGEMENT_TYPE, 
        SystemManagementType.BPA);
    }
    else if (ElementType.TYPE_PHYSICAL_SERVER.equals(sysElementID.getElementType()))
    {
      IdpCecClient cecClient = null;
      try
      {
        // Same pattern as the frame branch. A failure leaves statusBean null and only logs.
        cecClient = IdpCecClient.getInstance(sysElementID.getObjectID(), 
          true);
        statusBean = cecClient.getConnectionStatus();
      }
      catch (PIHscClientException e)
      {
        e.printStackTrace();
        HMCLogger.log(e);
      }
      try
      {
        Object passObj = rObject.getProperty("platformPassword");
        String password = (String)passObj;
        ps.add(ManagedSystemProperty.CONNECT_PASSWORD, 
          password);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
        HMCLogger.log(ex);
      }
      ps.add(ManagedSystemProperty.MANAGEMENT_TYPE, 
        SystemManagementType.FSP);
    }
    // Status entries appear only when a connection status bean was obtained, and each reads entry
    // 0 of the bean. For example, a frame whose client lookup threw yields TYPE, MTMS, possibly
    // NAME and CONNECT_PASSWORD, and MANAGEMENT_TYPE, but no connection, IP or side entries.
    if (statusBean != null) {
    ps.add(ManagedSystemProperty.CONNECT_STATUS, statusBean
      .toString());
    ps.add(ManagedSystemProperty.CONNECT_MESSAGE, statusBean
      .getErrReason(0));
    ps.add(ManagedSystemProperty.IPADDRESS, statusBean
      .getIpAddr(0));
    ps.add(ManagedSystemProperty.SIDE_ID, statusBean
      .getLocCode(0));
    }
    
    return ps;
  }
  
  public ElementID makeElementID(String mtmsID, String lparID, String resourceID, ElementType elementType)
    throws RemoteException, InvalidIDException, InvalidParameterException, SystemException
  {
    // A four-part ID. Like getElementID, it is built locally without contacting the console.
    return new ElementID(mtmsID, lparID, resourceID, elementType);
  }
  
  public boolean resetManagedSystem(ElementID sysElementID)
    throws RemoteException, InvalidIDException, InvalidParameterException, SystemException
  {
    if (sysElementID == null) {
      throw new InvalidParameterException("Element ID cannot be null");
    }
    boolean isSuccess = false;
    try
    {
      IdpConsoleClient s_client = IdpConsoleClient.getInstance();
      // The console's own boolean outcome is returned as is. Only an exception, of any kind, turns
      // into a SystemException.
      isSuccess = s_client.deleteOrResetCec(sysElementID.getSystemID(), null, (short)1);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      HMCLogger.log(e);
      throw new SystemException(e.getMessage(), e);
    }
    return isSuccess;
  }
}
