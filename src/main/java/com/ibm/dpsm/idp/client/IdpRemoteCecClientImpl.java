/*
 * Connects the managed-system client interface to a PIHSCCECClient chosen per system. Nearly every
 * method reads the current IdpRemoteClientState and asks the PIHSCClientObjectFactory singleton
 * for a client keyed by that state's name and internal flag. If none comes back it throws the 198A
 * PIHscClientException; otherwise it forwards its arguments and returns the delegate's result
 * unchanged. Nothing is cached, so every call repeats the lookup against whatever state is
 * current. Other accessors fetch typed service objects from fixed /idp/ paths, and the getIOClient
 * overloads first attach drawer, bus, slot and partition filters to the client state.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.dpsm.api.rest.RESTRPCClient;
import com.ibm.hmc.idp.client.CodObject;
import com.ibm.hmc.idp.client.ConcurrentMaintenance;
import com.ibm.hmc.idp.client.FodObject;
import com.ibm.hmc.idp.client.FspSupplementalLocks;
import com.ibm.hmc.idp.client.MemPoolClient;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCIOClient;
import com.ibm.hmc.idp.client.PhysicalProcPool;
import com.ibm.hmc.idp.client.PlatformEventLogObject;
import com.ibm.hmc.idp.client.RioTopology;
import com.ibm.hmc.idp.client.SharedProcPool;
import com.ibm.hmc.idp.client.VNetwork;
import com.ibm.hmc.propertybean.cec.PIFirmwareUpdatePropertyBean;
import com.ibm.hmc.propertybean.cec.PIWlmClusterPropertyBean;
import com.ibm.hsc.client.MemDefragProgressBean;
import com.ibm.hsc.client.NPortLoginDataBean;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PICmDataBean;
import com.ibm.hsc.client.PIEFConsoleDataBean;
import com.ibm.hsc.client.PIExtendedFunctionDataBean;
import com.ibm.hsc.client.PIFastActivateBean;
import com.ibm.hsc.client.PIFspNetworkCfgBean;
import com.ibm.hsc.client.PIHCADevice;
import com.ibm.hsc.client.PIHEALogPortBean;
import com.ibm.hsc.client.PIHEAPhyPortBean;
import com.ibm.hsc.client.PIHEAPortGroupBean;
import com.ibm.hsc.client.PIIOConcMaintDataBean;
import com.ibm.hsc.client.PIIODataBean;
import com.ibm.hsc.client.PIIODrawerConfigIdDataBean;
import com.ibm.hsc.client.PIIOOS400RetCodes;
import com.ibm.hsc.client.PILEDDataBean;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.client.PILPARProfileDataBean;
import com.ibm.hsc.client.PILparMigrLparDataBean;
import com.ibm.hsc.client.PILparMigrSysDataBean;
import com.ibm.hsc.client.PIPowerFaultStatusRequestBean;
import com.ibm.hsc.client.PIQuerySysPropDataBean;
import com.ibm.hsc.client.PIRedundantFspInfoBean;
import com.ibm.hsc.client.PISysConnStatusBean;
import com.ibm.hsc.client.PISysProfDataBean;
import com.ibm.hsc.client.ProcessorVPDInformationBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.client.SRCEntry;
import com.ibm.hsc.client.SysAffinityScoreBean;
import com.ibm.hsc.client.migration.PIMSPDataBean;
import com.ibm.hsc.client.migration.PIMigMultiplePropBean;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.client.migration.PIMigSysInfoPropBean;
import com.ibm.hsc.client.sriov.SRIOVAdapter;
import com.ibm.hsc.client.sriov.SRIOVAdapter2;
import com.ibm.hsc.client.sriov.SRIOVEthernetLogicalPort;
import com.ibm.hsc.client.sriov.SRIOVEthernetPhysicalPort;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort2;
import com.ibm.hsc.client.sriov.SRIOVLogicalPortStatistics;
import com.ibm.hsc.client.sriov.SRIOVPhysicalPort2;
import com.ibm.hsc.client.sriov.SRIOVPhysicalPortStatistics;
import com.ibm.hsc.client.sriov.SRIOVTuningBuffer;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.ExtendedFunction;
import com.ibm.hsc.common.util.LparList;
import com.ibm.hsc.common.util.PropertyBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Holds no fields of its own. The target system comes from the inherited getState(), and service
 * objects come from the inherited getServiceObject(path, type). The only way to aim an instance at
 * another system is to change that state.
 */
public class IdpRemoteCecClientImpl extends IdpRemoteClient implements PIHSCCECClient
{
   /**
    * Only chains to the IdpRemoteClient constructor. No target is fixed here, because every method
    * reads the name and internal flag from getState() at the moment it runs.
    */
   public  IdpRemoteCecClientImpl(){
     super();
   }

/**
 * Returns null on any checked failure. The 198A error raised for a missing system is itself a
 * PIHscClientException and lands in the catch below, so a caller cannot tell a missing system from
 * a null name. Unlike getIntName, this makes a single lookup using the state's internal flag as it
 * is.
 */
public String getUserDefinedName()
 {
   try {
                 IdpRemoteClientState state = this.getState();
                 PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                 if( ccc == null )
			throwManagedSystemNotFoundError();
		 return ccc.getUserDefinedName();
       }
   catch(PIHscClientException ex){ ex.printStackTrace(System.out);}
   // Reached only after a PIHscClientException has been printed to standard output. Unchecked
   // exceptions from the lookup or the delegate are not caught here and still reach the caller.
   return null;
 }

// Falls back to the opposite internal flag when the first lookup finds nothing
public String getIntName()
{
   // Catches Exception, not only PIHscClientException, so runtime failures in either lookup or in
   // the delegate are also printed and turned into a null result.
   try {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null ){
                    // Example: if getInternal() is true and no client is found, this second lookup
                    // passes false. The 198A error is thrown only when both flags yield null, and
                    // the catch below then turns it into a null return.
                    ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), !state.getInternal());
		    if( ccc == null ) {
                        throwManagedSystemNotFoundError();
		    }
		}
		// ccc is whichever lookup succeeded, so the name may come from the client registered under
		// the flag opposite to the state's.
		return ccc.getIntName();
       }
  catch(Exception ex){ ex.printStackTrace(System.out);}
  return null;
}

/**
 * Pattern for the delegating methods from here on: a missing system reaches the caller as the 198A
 * PIHscClientException instead of a null result. Any exception thrown by the delegate propagates
 * unchanged, because nothing here catches it.
 */
public PICECDataBean getCECDataBean() throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                // throwManagedSystemNotFoundError always throws, so the delegate call below never
                // runs with a null ccc, even though no else branch or return guards it.
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getCECDataBean();
}

/**
 * Overload that hands the attribute-name array to the delegate untouched. What a null or empty
 * attr selects is decided by the delegate, not here.
 */
public PICECDataBean getCECDataBean(String[] attr) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getCECDataBean(attr);
}

/**
 * Pushes the caller's bean to the delegate with no validation in this class. A rejected bean is
 * reported only as an exception from the delegate.
 */
public void setCECDataBean(PICECDataBean bean) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.setCECDataBean(bean);
}
/**
 * Takes the same PICECDataBean type as setCECDataBean but routes it to the delegate's
 * setPlatformIplParameters. Because the parameter types match, the compiler cannot catch a call to
 * the wrong setter.
 */
public void setPlatformIplParameters(PICECDataBean bean) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.setPlatformIplParameters(bean);
}
/**
 * iplSide is handed over as a plain String with no check of its value. The bean that comes back is
 * the delegate's, unchanged.
 */
public PICECDataBean getPlatformIplParameters(String iplSide) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getPlatformIplParameters(iplSide);
}

/**
 * Returns the delegate's int directly. There is no fallback value, so a missing system ends in the
 * 198A exception rather than in a sentinel number.
 */
public int getOriginalPlatformIplSide(String fspTarget) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getOriginalPlatformIplSide(fspTarget);
}
/**
 * Maps a partition id to its name; getLparID below does the reverse. Each call does its own client
 * lookup, so two calls in a row may reach different clients if the state changes between them.
 */
public String getLparName(UnsignedInt16 lparId) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getLparName(lparId);
}
/**
 * Returns the delegate's UnsignedInt16 as is. An unknown name is reported however the delegate
 * chooses, not by this class.
 */
public UnsignedInt16 getLparID(String lparName) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getLparID(lparName);
}
/**
 * Returns the delegate's raw Vector. The signature is not generic, so the element types are
 * whatever the delegate puts in it.
 */
public Vector getPartitionNames() throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getPartitionNames();
}
/**
 * Forwards the deletion with only the partition name. This class makes no existence or state check
 * before the call.
 */
public void deletePartition(String lparName) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.deletePartition(lparName);
}
/**
 * Both beans go in one delegate call, so the partition and its profile are supplied together
 * rather than by two separate requests.
 */
public void createPartition(PILPARDataBean lparBean, PILPARProfileDataBean profBean) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.createPartition(lparBean, profBean);
}
/**
 * The UnsignedInt16 array reaches the delegate unchanged, and the String array it returns is
 * passed back as is, including a null.
 */
public String[] getDependentSMPPartitions(UnsignedInt16[] pspid) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());                
		if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getDependentSMPPartitions(pspid);
}

/**
 * Forwards the system-profile bean unchanged. Failures come back as a PIHscClientException, either
 * from the lookup check or from the delegate.
 */
public void createSysProf(PISysProfDataBean sysProfBean) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.createSysProf(sysProfBean);
}
/**
 * Returns the delegate's raw Vector of names without sorting or filtering it.
 */
public Vector getSysProfNames() throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getSysProfNames();
}
/**
 * The no-argument form maps to the delegate's own no-argument fastPowerOff. This class supplies no
 * default needDumpLock value, so the two overloads stay separate all the way through.
 */
public void fastPowerOff() throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.fastPowerOff();
}
/**
 * needDumpLock is forwarded as given to the delegate's matching overload.
 */
public void fastPowerOff(boolean needDumpLock) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.fastPowerOff(needDumpLock);
}
/**
 * Takes no arguments and returns nothing, so success is signalled only by the absence of an
 * exception.
 */
public void reIPL() throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.reIPL();
}
/**
 * Plain power-on with no options. powerOnWithOptions below is the form that also passes an action,
 * a profile name and two flags.
 */
public void powerOn() throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.powerOn();
}
/**
 * lparVec and isId pass through unchanged. fastActivateCheck below takes the same pair, so a check
 * and the real activation can be driven with the same arguments.
 */
public PIFastActivateBean fastActivate(Vector lparVec, boolean isId) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.fastActivate(lparVec, isId);
}
/**
 * Takes the same argument pair as fastActivate but calls the delegate's check method, returning
 * its PIFastActivateBean unchanged.
 */
public PIFastActivateBean fastActivateCheck(Vector lparVec, boolean isId) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.fastActivateCheck(lparVec, isId);
}
/**
 * stopOnError and validate are boxed Booleans, so either may be null. They reach the delegate
 * unchanged, and any handling of null is up to the delegate.
 */
public void powerOnWithOptions(int action, String sysProfName, Boolean stopOnError, Boolean validate) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
	        ccc.powerOnWithOptions(action, sysProfName, stopOnError, validate);
}
/**
 * As with fastPowerOff, the no-argument and needDumpLock forms of powerOff map to separate
 * delegate overloads.
 */
public void powerOff() throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.powerOff();
}
public void powerOff(boolean needDumpLock) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.powerOff(needDumpLock);
}
/**
 * A separate delegate entry point from powerOff. No flag tells them apart here; only the method
 * that is called differs.
 */
public void powerOffInRecovery() throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.powerOffInRecovery();
}
/**
 * initializeDump and initializeSPDump below are distinct no-argument delegate calls. queryDump and
 * getDump each read results through their own independent lookup.
 */
public void initializeDump() throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.initializeDump();
}
public void initializeSPDump() throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.initializeSPDump();
}
/**
 * Returns the delegate's String array unchanged, including a null if the delegate returns one.
 */
public String[] queryDump() throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.queryDump();
}
/**
 * dumpType is passed as given, and the String result is the delegate's, unchanged.
 */
public String getDump(String dumpType) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getDump(dumpType);
}
/**
 * Takes the partition id as a primitive int, while getLparName takes an UnsignedInt16. Callers
 * holding an UnsignedInt16 must convert it first.
 */
public void initFireHoseDump(int lparId) throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.initFireHoseDump(lparId);
}
/**
 * No arguments and no result; completion is known only from the absence of an exception.
 */
public void rebuild() throws PIHscClientException
{
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.rebuild();
}
/**
 * hmcMTMS is forwarded as a plain String, and its format is not checked here.
 */
public void disconnectHMC(String hmcMTMS) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.disconnectHMC(hmcMTMS);
}

/**
 * Returns the delegate's connection-status bean unchanged, with no caching, so each call reflects
 * a fresh lookup.
 */
public PISysConnStatusBean getConnectionStatus() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getConnectionStatus();
}
/**
 * Seven arguments, six of them raw Vectors, pass straight through. writePhypFile and closePhypFile
 * take the same leading target, originHmc, subOption and file arguments. Each of the three does
 * its own client lookup, so nothing in this class ties an open to a later write or close.
 */
public Hashtable openPhypFile(String target, Vector originHmc, Vector subOption, Vector file, Vector operation, Vector offset, Vector length) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.openPhypFile(target, originHmc, subOption, file, operation, offset, length);
}
/**
 * Takes the same target, originHmc, subOption, file and operation as openPhypFile, plus offset but
 * no length, and returns the delegate's Vector.
 */
public Vector writePhypFile(String target, Vector originHmc, Vector subOption, Vector file, Vector operation, Vector offset) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.writePhypFile(target, originHmc, subOption, file, operation, offset);
}
/**
 * Takes only the first four of openPhypFile's arguments. As with the other two, this class keeps
 * no record of which files are open.
 */
public Vector closePhypFile(String target, Vector originHmc, Vector subOption, Vector file) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.closePhypFile(target, originHmc, subOption, file);
}
/**
 * Status read for one target string; startFirmwareUpdate below uses the same target parameter.
 */
public PIFirmwareUpdatePropertyBean getFirmwareUpdateStatus(String target) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getFirmwareUpdateStatus(target);
}
/**
 * updateType and param reach the delegate as given. The short it returns is passed back unchanged
 * and is not turned into an exception.
 */
public short startFirmwareUpdate(String target, short updateType, int param) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.startFirmwareUpdate(target, updateType, param);
}
/**
 * No arguments and no result; what gets cleared is decided entirely by the delegate.
 */
public void clearLPARConfiguration() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.clearLPARConfiguration();
}
/**
 * Returns the delegate's String unchanged, including null.
 */
public String dumpLPARConfigImage() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.dumpLPARConfigImage();
}
/**
 * The cluster name array is handed over as is, and the property bean comes back unchanged.
 */
public PIWlmClusterPropertyBean getLparsInClusters(String[] cluster) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getLparsInClusters(cluster);
}
/**
 * Returns a raw LinkedList from the delegate. Its contents are not checked or converted here.
 */
public LinkedList getLparProfileMap() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getLparProfileMap();
}
/**
 * Returns the delegate's String without parsing it.
 */
public String getProcessorFeatureCode() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getProcessorFeatureCode();
}
/**
 * Another raw LinkedList passed straight back. Callers must know the element type from the
 * delegate's side.
 */
public LinkedList getSystemIOPoolMembers() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getSystemIOPoolMembers();
}

/**
 * Fetches the service object registered under the /idp/ConcurrentMaintenance path and casts it.
 * The null test returns the same value either way, so the result is exactly what getServiceObject
 * gave, null included. This path makes no CEC lookup and raises no 198A error.
 */
public ConcurrentMaintenance getConcurrentMaintenanceObject()
{
    ConcurrentMaintenance cm= (ConcurrentMaintenance)this.getServiceObject("/idp/ConcurrentMaintenance",ConcurrentMaintenance.class);
    if(cm != null){
	return cm;
    }
    return null;
}

/**
 * Boolean capability query. A missing system raises 198A rather than answering false.
 */
public boolean isCmCapabilitySupported() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.isCmCapabilitySupported();
}
/**
 * The no-argument start returns the delegate's PIIOOS400RetCodes array. The overload below narrows
 * the call with a domain location code and an I/O type.
 */
public PIIOOS400RetCodes[] startConcMaintSession() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.startConcMaintSession();
}
public PIIOOS400RetCodes[] startConcMaintSession(String domainLocCode, short ioType) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.startConcMaintSession(domainLocCode, ioType);
}
/**
 * Three displayServiceEffect overloads exist. This (String, short) form returns
 * PIIOConcMaintDataBean, while the (int, byte) and (short, short, String) forms return
 * PICmDataBean. Java picks one by argument types.
 */
public PIIOConcMaintDataBean displayServiceEffect(String domainLocCode, short ioType) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.displayServiceEffect(domainLocCode, ioType);
}
/**
 * servAct is a single byte forwarded unchanged.
 */
public PICmDataBean getNodeControllerConfig(byte servAct) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getNodeControllerConfig(servAct);
}
/**
 * Example of overload choice: displayServiceEffect(5, (byte) 1) selects this form. A String first
 * argument with a short selects the PIIOConcMaintDataBean version above instead.
 */
public PICmDataBean displayServiceEffect(int fruType, byte servAct) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.displayServiceEffect(fruType, servAct);
}
/**
 * Parameters are named first, second and third. They are forwarded in that order to the delegate's
 * (short, short, String) overload.
 */
public PICmDataBean displayServiceEffect(short first, short second, String third) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.displayServiceEffect(first, second, third);
}
/**
 * resetServiceLock and setServiceLock each have a PICmDataBean overload here and a single-String
 * Hashtable overload further down. The Boolean third argument may be null and is forwarded as is.
 */
public PICmDataBean resetServiceLock(int first, String second, Boolean third) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.resetServiceLock(first, second, third);
}
/**
 * Two-argument counterpart of resetServiceLock above, with no Boolean to pass.
 */
public PICmDataBean setServiceLock(int first, String second) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.setServiceLock(first, second);
}
/**
 * locCode comes before fruType here, the reverse of the PICmDataBean calls below that start with
 * fruType.
 */
public PIIOConcMaintDataBean displayHOTFRUServiceEffect(String locCode, int fruType) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.displayHOTFRUServiceEffect(locCode, fruType);
}
/**
 * The boolean comes straight from the delegate. A missing system ends in the 198A exception, never
 * in false.
 */
public boolean isSRIOVManaged(String locCode, short ioType) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.isSRIOVManaged(locCode, ioType);
}
/**
 * No arguments. The PICmDataBean the delegate returns is passed back unchanged.
 */
public PICmDataBean queryPlatformServiceActionSupport() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.queryPlatformServiceActionSupport();
}
/**
 * Takes a leading releaseReason, then the same servAction, servActionType, fruType and locCode as
 * acquireFSPServiceLock. This class does not pair a release with an earlier acquire.
 */
public PICmDataBean releaseFSPServiceLock(byte releaseReason, byte servAction, byte servActionType, int fruType, String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.releaseFSPServiceLock(releaseReason, servAction, servActionType, fruType, locCode);
}
/**
 * Arguments keep the order servAction, servActionType, fruType, locCode and are forwarded without
 * reordering.
 */
public PICmDataBean acquireFSPServiceLock(byte servAction, byte servActionType, int fruType, String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.acquireFSPServiceLock(servAction, servActionType, fruType, locCode);
}
/**
 * fruType comes first here, whereas acquireFSPServiceLock takes it third. Arguments are forwarded
 * by position, so callers must follow each method's own order.
 */
public PICmDataBean relocateBackupPSILink(int fruType, byte servAction, byte servActionType, String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.relocateBackupPSILink(fruType, servAction, servActionType, locCode);
}
/**
 * Adds a trailing servActionStatus byte compared with relocateBackupPSILink. The other four
 * arguments keep the same order.
 */
public PICmDataBean updateServiceActionStatus(int fruType, byte servAction, byte servActionType, String locCode, byte servActionStatus) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.updateServiceActionStatus(fruType, servAction, servActionType, locCode, servActionStatus);
}
/**
 * Same four-argument order as relocateBackupPSILink, forwarded unchanged.
 */
public PICmDataBean queryServiceActionFruDependencies(int fruType, byte servAction, byte servActType, String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.queryServiceActionFruDependencies(fruType, servAction, servActType, locCode);
}
/**
 * Single-byte query; the bean returned is the delegate's.
 */
public PICmDataBean queryServiceActionReadiness(byte servAction) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.queryServiceActionReadiness(servAction);
}
/**
 * Acquire and release below take only a location code. Nothing here links a release to an earlier
 * acquire, so callers must make both calls themselves.
 */
public PICmDataBean acquirePowerDomainServiceLock(String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.acquirePowerDomainServiceLock(locCode);
}
/**
 * Releases by location code alone, through its own fresh lookup.
 */
public PICmDataBean releasePowerDomainServiceLock(String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.releasePowerDomainServiceLock(locCode);
}
/**
 * stat is the second argument, between fruType and servAct. All five are forwarded in that order.
 */
public PICmDataBean setAnchorCardStatus(int fruType, byte stat, byte servAct, byte actType, String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.setAnchorCardStatus(fruType, stat, servAct, actType, locCode);
}
/**
 * String overload returning a Hashtable. fruLevelActivate(int, byte, byte, String) below returns a
 * PICmDataBean, and V2 and V3 bring their own parameter sets.
 */
public Hashtable fruLevelActivate(String domainLocCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.fruLevelActivate(domainLocCode);
}
/**
 * actReason is a short here but a byte in fruLevelActivateV3.
 */
public PICmDataBean fruLevelActivateV2(int fruType, String locCode, short actReason) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.fruLevelActivateV2(fruType, locCode, actReason);
}
/**
 * Stale-slot clearing takes locCode then fruType. Stale-bus clearing below takes only an
 * UnsignedInt16 bus id.
 */
public PICmDataBean clearStaleIOSlot(String locCode, int fruType) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.clearStaleIOSlot(locCode, fruType);
}
/**
 * busID reaches the delegate unchanged.
 */
public PICmDataBean clearStaleIOBus(UnsignedInt16 busID) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.clearStaleIOBus(busID);
}
/**
 * The five arguments match updateServiceActionStatus in order, except that the last byte is named
 * actReason.
 */
public PICmDataBean fruLevelActivateV3(int fruType, byte servAction, byte servActionType, String locCode, byte actReason) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.fruLevelActivateV3(fruType, servAction, servActionType, locCode, actReason);
}
/**
 * Four-argument activate returning PICmDataBean. Its arguments are the same as
 * fruLevelDeactivate(int, byte, byte, String) below.
 */
public PICmDataBean fruLevelActivate(int fruType, byte servAction, byte servActionType, String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.fruLevelActivate(fruType, servAction, servActionType, locCode);
}
/**
 * Deactivate mirrors the activate overloads: a String form returning a Hashtable, and
 * int/byte/byte/String forms returning a PICmDataBean.
 */
public Hashtable fruLevelDeactivate(String domainLocCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.fruLevelDeactivate(domainLocCode);
}
public PICmDataBean fruLevelDeactivate(int fruType, byte servAction, byte servActionType, String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.fruLevelDeactivate(fruType, servAction, servActionType, locCode);
}
/**
 * Same signature as the non-V2 deactivate above, but it reaches the delegate's V2 method.
 */
public PICmDataBean fruLevelDeactivateV2(int fruType, byte servAction, byte servActionType, String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.fruLevelDeactivateV2(fruType, servAction, servActionType, locCode);
}
/**
 * Hashtable reply taken by domain location code and returned unchanged.
 */
public Hashtable getPowerDomainPowerState(String domainLocCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getPowerDomainPowerState(domainLocCode);
}
/**
 * Returns the delegate's PIPowerFaultStatusRequestBean for one location code.
 */
public PIPowerFaultStatusRequestBean getPowerFaultStatusRequest(String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getPowerFaultStatusRequest(locCode);
}
/**
 * The single-String forms of resetServiceLock and setServiceLock return a Hashtable, not the
 * PICmDataBean of the overloads above.
 */
public Hashtable resetServiceLock(String domainLocCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.resetServiceLock(domainLocCode);
}
public Hashtable setServiceLock(String domainLocCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.setServiceLock(domainLocCode);
}
/**
 * No-argument query, separate from the set and reset calls. Each of these does its own lookup.
 */
public PICmDataBean queryServiceLock() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.queryServiceLock();
}
/**
 * startService has two overloads. The one-argument form passes only fruType; the three-argument
 * form below adds serviceActType and locationCode. Each maps to the delegate's matching overload.
 */
public PICmDataBean startService(int fruType) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.startService(fruType);
}
public PICmDataBean startService(int fruType, int serviceActType, String locationCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.startService(fruType, serviceActType, locationCode);
}
/**
 * Old and new location codes are forwarded in that order. Swapping them still compiles, because
 * both are Strings.
 */
public PICmDataBean updateService(String oldLocationCode, String newLocationCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.updateService(oldLocationCode, newLocationCode);
}
/**
 * endService takes a location code, while stopService below takes a fruType. They are separate
 * delegate calls.
 */
public PICmDataBean endService(String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.endService(locCode);
}
public PICmDataBean stopService(int fruType) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.stopService(fruType);
}
/**
 * systemLevelActivate comes in two shapes. This (String, short) form returns
 * PIIOConcMaintDataBean; the (int, String) form below returns PICmDataBean.
 */
public PIIOConcMaintDataBean systemLevelActivate(String domainLocCode, short ioType) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.systemLevelActivate(domainLocCode, ioType);
}
public PICmDataBean systemLevelActivate(int fruType, String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.systemLevelActivate(fruType, locCode);
}
/**
 * The V2 form below adds an UnsignedInt32 options value. The base form passes none, and this class
 * supplies no default for it.
 */
public PIIOConcMaintDataBean systemLevelDeactivate(String domainLocCode, short ioType) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.systemLevelDeactivate(domainLocCode, ioType);
}
public PIIOConcMaintDataBean systemLevelDeactivateV2(String domainLocCode, short ioType, UnsignedInt32 options) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.systemLevelDeactivateV2(domainLocCode, ioType, options);
}
/**
 * Hot-FRU deactivation takes locationCode then fruType. The V2 form below adds an UnsignedInt32
 * options value in the same way as systemLevelDeactivateV2.
 */
public PIIOConcMaintDataBean deactivateHotFRU(String locationCode, int fruType) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.deactivateHotFRU(locationCode, fruType);
}
public PIIOConcMaintDataBean deactivateHotFRUV2(String locationCode, int fruType, UnsignedInt32 options) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.deactivateHotFRUV2(locationCode, fruType, options);
}

/**
 * The (int, String) deactivate returns PICmDataBean, unlike the (String, short) form above.
 */
public PICmDataBean systemLevelDeactivate(int fruType, String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.systemLevelDeactivate(fruType, locCode);
}
/**
 * Passes options through unchanged, alongside fruType and locCode.
 */
public PICmDataBean systemLevelDeactivateV2(int fruType, String locCode, UnsignedInt32 options) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.systemLevelDeactivateV2(fruType, locCode, options);
}
/**
 * fspTarget is a single byte, and the network bean is forwarded as given.
 */
public PICmDataBean configNetworkInterface(byte fspTarget, PIFspNetworkCfgBean networkCfgBean) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.configNetworkInterface(fspTarget, networkCfgBean);
}
/**
 * Two int arguments go to the delegate in order, and the result is returned unchanged.
 */
public PICmDataBean restoreNodeResource(int fruType, int rType) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.restoreNodeResource(fruType, rType);
}
/**
 * busIds is a String array forwarded untouched. activateHotFRU below takes the same (int,
 * String[]) pair.
 */
public PICmDataBean varyOnResources(int fruType, String[] busIds) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.varyOnResources(fruType, busIds);
}
public PICmDataBean activateHotFRU(int fruType, String[] busIds) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.activateHotFRU(fruType, busIds);
}
/**
 * FSP activation, deactivation and cleanup each take a location code and return the delegate's
 * PropertyBean unchanged.
 */
public PropertyBean activateFsp(String locationCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.activateFsp(locationCode);
}
public PropertyBean deactivateFsp(String locationCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.deactivateFsp(locationCode);
}
public PropertyBean cleanupFsp(String locationCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.cleanupFsp(locationCode);
}
/**
 * The boolean comes straight from the delegate. A missing system raises 198A rather than returning
 * false.
 */
public boolean isNonConcurrentOperationSupported() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.isNonConcurrentOperationSupported();
}
/**
 * Returns the delegate's short without interpreting it.
 */
public short resourceAllocationSupported() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.resourceAllocationSupported();
}
/**
 * The new device comes first and the old one second. Both are PIHCADevice, so a swapped pair
 * compiles without error.
 */
public PICmDataBean assignHCAResources(PIHCADevice newHca, PIHCADevice oldHca) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.assignHCAResources(newHca, oldHca);
}
/**
 * memAmt is an int whose unit is not defined in this class. It is forwarded with the partition
 * name.
 */
public PICmDataBean assignMemResources(String lparName, int memAmt) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.assignMemResources(lparName, memAmt);
}
/**
 * Five values are forwarded by position: lparName, proc as a short, procUnits as a long, and
 * interactive and uncappedWeight as ints.
 */
public PICmDataBean assignProcessorResources(String lparName, short proc, long procUnits, int interactive, int uncappedWeight) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.assignProcessorResources(lparName, proc, procUnits, interactive, uncappedWeight);
}
/**
 * busId is an array of Strings passed with the partition name.
 */
public PICmDataBean assignIOResources(String lparName, String[] busId) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.assignIOResources(lparName, busId);
}
/**
 * Partition name and profile name are both Strings forwarded in that order, so swapping them still
 * compiles.
 */
public PICmDataBean saveCurrentConfigToProfile(String lparName, String profileName) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.saveCurrentConfigToProfile(lparName, profileName);
}
/**
 * The single-filter and filter-plus-names overloads of getVirtualOptiDataBean and
 * getHSLOptiDataBean each map to the delegate's overload of the same shape.
 */
public Vector getVirtualOptiDataBean(String[] poolFilter) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getVirtualOptiDataBean(poolFilter);
}
public Vector getVirtualOptiDataBean(String[] poolFilter, Vector lparNames) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getVirtualOptiDataBean(poolFilter, lparNames);
}
public Vector getHSLOptiDataBean(String[] poolFilter) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getHSLOptiDataBean(poolFilter);
}
public Vector getHSLOptiDataBean(String[] poolFilter, Vector lparNames) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getHSLOptiDataBean(poolFilter, lparNames);
}
/**
 * Returns the delegate's UnsignedInt16 array unchanged.
 */
public UnsignedInt16[] queryOptimalInteractiveRange(UnsignedInt32 procUnits) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.queryOptimalInteractiveRange(procUnits);
}
public UnsignedInt32 queryRequiredMinMemoryForMax(UnsignedInt8 type, UnsignedInt32 max) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	// Short form of the four-argument query: dedicated memory and the system's recommended page
	// table ratio, so callers needing the shared-memory answer must use the full form.
	return ccc.queryRequiredMinMemoryForMax(type, max);
}
/**
 * Full form: the isMemModeShared flag and hptRatio go to the delegate together with the same type
 * and max as the two-argument form.
 */
public UnsignedInt32 queryRequiredMinMemoryForMax(UnsignedInt8 type, UnsignedInt32 max, boolean isMemModeShared, UnsignedInt8 hptRatio) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.queryRequiredMinMemoryForMax(type, max, isMemModeShared, hptRatio);
}
/**
 * prefix is a String forwarded with no format check.
 */
public void setVirtualEthernetMACAddressPrefix(String prefix) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.setVirtualEthernetMACAddressPrefix(prefix);
}
/**
 * Passwords arrive as Strings and are forwarded without being transformed or printed by this
 * class. The Hashtable reply is returned unchanged.
 */
public Hashtable platformPassword(String password) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.platformPassword(password);
}
/**
 * pwToUpdate is a short forwarded together with the current and new password Strings, in that
 * order.
 */
public Hashtable setPassword(short pwToUpdate, String currentPassword, String newPassword) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.setPassword(pwToUpdate, currentPassword, newPassword);
}
/**
 * Hashtable and Vector replies in this group are raw collections, returned exactly as the delegate
 * builds them.
 */
public Hashtable getHmcInformation() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getHmcInformation();
}
public Hashtable getAllPHYPHmcInfo() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getAllPHYPHmcInfo();
}
public Vector getHmcsWithLock() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getHmcsWithLock();
}
/**
 * Both Strings are forwarded unchanged. getSystemCredential below returns the delegate's String
 * array without inspecting it.
 */
public void saveSystemCredential(String userID, String password) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.saveSystemCredential(userID, password);
}
public String[] getSystemCredential() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getSystemCredential();
}
/**
 * Returns the delegate's LED bean unchanged.
 */
public PILEDDataBean getEnclosureLEDInfo() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getEnclosureLEDInfo();
}
public PILEDDataBean getSALEDInfo(String type) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getSALEDInfo(type);
}
/**
 * idFlag is forwarded together with lpars. setVirtualPartitionSALEDStates below takes the same
 * array and flag (there named isID) plus an Integer state array.
 */
public PILEDDataBean getVirtualPartitionSALEDInfo(String[] lpars, boolean idFlag) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getVirtualPartitionSALEDInfo(lpars, idFlag);
}
/**
 * The three arrays are handed over unchanged. Lengths and nulls are not checked here, so any
 * mismatch is for the delegate to report.
 */
public void setIdentifyLEDStates(String[] locCodes, Integer[] states, Integer[] requestType) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.setIdentifyLEDStates(locCodes, states, requestType);
}
public void setVirtualPartitionSALEDStates(String[] lpars, Integer[] ledstates, boolean isID) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.setVirtualPartitionSALEDStates(lpars, ledstates, isID);
}

/**
 * type and stateVal are shorts forwarded in order.
 */
public void setSALEDState(short type, short stateVal) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.setSALEDState(type, stateVal);
}
/**
 * No arguments and no result; success is known only from the absence of an exception.
 */
public void lampTest() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.lampTest();
}
public PILEDDataBean getAllHardwareInfo() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getAllHardwareInfo();
}
/**
 * enclosure is a String filter forwarded as given, and the raw Vector comes back unchanged.
 */
public Vector getIdentifyLEDUnderEnclosure(String enclosure) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getIdentifyLEDUnderEnclosure(enclosure);
}
/**
 * getCurrentSRCInfo has two forms, one with no argument and one with a location code. Each returns
 * the delegate's SRCEntry unchanged.
 */
public SRCEntry getCurrentSRCInfo() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getCurrentSRCInfo();
}
public SRCEntry getCurrentSRCInfo(String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getCurrentSRCInfo(locCode);
}
/**
 * seqNum is a long and count an int. Neither is range-checked here, so a zero or negative count
 * reaches the delegate as is.
 */
public Vector getMultipleSRCInfo(long seqNum, int count) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getMultipleSRCInfo(seqNum, count);
}
/**
 * Same as above plus a location code; the count parameter is named num here.
 */
public Vector getMultipleSRCInfo(long seqNum, int num, String locCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getMultipleSRCInfo(seqNum, num, locCode);
}
/**
 * opType and the filenames Vector are forwarded unchanged.
 */
public void profileDataOps(short opType, Vector filenames) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.profileDataOps(opType, filenames);
}
/**
 * The three recover methods take Vectors of partition names. recoverIoResources also takes a
 * drcIndices Vector. None of them checks sizes or contents.
 */
public void recoverMemResources(Vector partitionNames) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.recoverMemResources(partitionNames);
}
public void recoverCPUResources(Vector partitionNames) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.recoverCPUResources(partitionNames);
}
public void recoverIoResources(Vector partitionNames, Vector drcIndices) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.recoverIoResources(partitionNames, drcIndices);
}
/**
 * The getRecoverable queries each take a Vector of partitions and return the delegate's raw
 * Vector.
 */
public Vector getRecoverableMemory(Vector lpars) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getRecoverableMemory(lpars);
}
public Vector getRecoverableCPU(Vector lpars) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getRecoverableCPU(lpars);
}
public Vector getRecoverableIOSlots(Vector lparNames) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getRecoverableIOSlots(lparNames);
}
/**
 * getLPARDataBeans has three overloads, adding field names and then processor-pool filters.
 * isLparIdentifier is always forwarded immediately after the arrays it applies to.
 */
public Vector getLPARDataBeans(String[] lparNames, boolean isLparIdentifier) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getLPARDataBeans(lparNames, isLparIdentifier);
}
public Vector getLPARDataBeans(String[] lparNames, String[] fieldNames, boolean isLparIdentifier) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getLPARDataBeans(lparNames, fieldNames, isLparIdentifier);
}
/**
 * The five arguments go in the order lparNames, fieldNames, isLparIdentifier, procpoolNames,
 * isProcpoolIdentifier.
 */
public Vector getLPARDataBeans(String[] lparNames, String[] fieldNames, boolean isLparIdentifier, String[] procpoolNames, boolean isProcpoolIdentifier)throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getLPARDataBeans(lparNames, fieldNames, isLparIdentifier, procpoolNames, isProcpoolIdentifier);
}
/**
 * The only typed collection among these partition queries: it returns Collection<PILPARDataBean>
 * rather than a raw Vector.
 */
public Collection<PILPARDataBean> getTempLPARDataBeans() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getTempLPARDataBeans();
}
/**
 * lparDataBeans is a raw List forwarded unchanged.
 */
public void setLparAvailPriorities(List lparDataBeans) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.setLparAvailPriorities(lparDataBeans);
}
/**
 * The two getLPARProfileDataBeans overloads differ only in taking one name or an array of names.
 * getLparProfileDataBeans below puts fields first and uses a String array for them.
 */
public Vector getLPARProfileDataBeans(String lparName, boolean isID, Vector fields) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getLPARProfileDataBeans(lparName, isID, fields);
}
public Vector getLPARProfileDataBeans(String[] lparNames, boolean isID, Vector fields) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getLPARProfileDataBeans(lparNames, isID, fields);
}
/**
 * Argument order is fields, lparNames, isID, unlike the overloads above that put the names first
 * and fields last.
 */
public Vector getLparProfileDataBeans(String[] fields, String[] lparNames, boolean isID) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getLparProfileDataBeans(fields, lparNames, isID);
}
/**
 * No arguments and no result.
 */
public void clearInactive() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.clearInactive();
}
/**
 * cageNames go to the delegate unchanged, and its Vector reply is returned.
 */
public Vector removePlanar(String[] cageNames) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.removePlanar(cageNames);
}
/**
 * getCECConfigId and getCECConfigIdCR return the delegate's long values as they come. The two
 * setters below differ only in which delegate method receives configId.
 */
public long getCECConfigId() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getCECConfigId();
}
public long getCECConfigIdCR() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getCECConfigIdCR();
}
public void setCECConfigId(long configId) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.setCECConfigId(configId);
}
/**
 * Passes configId to the delegate's WithoutReset setter rather than setCECConfigId. The value
 * itself is the same long.
 */
public void setCECConfigIdWithoutReset(long configId) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.setCECConfigIdWithoutReset(configId);
}
/**
 * Returns the delegate's short without mapping it to an exception.
 */
public short clearIotable() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.clearIotable();
}
/**
 * Four Strings are forwarded by position, so swapping any two of them compiles without warning.
 */
public void setIoDrawerMtms(String drawerType, String drawerModel, String drawerSerialNum, String locationCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.setIoDrawerMtms(drawerType, drawerModel, drawerSerialNum, locationCode);
}
/**
 * drawerType is an int here, while setIoDrawerMtms above takes it as a String.
 */
public void setIoDrawerConfigId(int drawerType, String locationCode) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.setIoDrawerConfigId(drawerType, locationCode);
}
/**
 * keys go through unchanged, and the delegate's array is returned.
 */
public PIIODrawerConfigIdDataBean[] getIoDrawerConfigIdAndMtms(String[] keys) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getIoDrawerConfigIdAndMtms(keys);
}
public ArrayList getSNIDeviceInfo() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getSNIDeviceInfo();
}
/**
 * isLparIDs is forwarded together with the lparNameIds array it accompanies.
 */
public HashMap getLparSNIDeviceInfo(String[] lparNameIds, boolean isLparIDs) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getLparSNIDeviceInfo(lparNameIds, isLparIDs);
}
public ArrayList getHCADeviceInfo() throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getHCADeviceInfo();
}
/**
 * The HEA queries all take an adapterId array first. Port-group, port and partition filters follow
 * in each method's own order and are forwarded without reordering.
 */
public ArrayList getHEAPhyDeviceInfo(String[] adapterId) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getHEAPhyDeviceInfo(adapterId);
}
public ArrayList getHEAPortGroupInfo(String[] adapterId, String[] portGroup_Id) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getHEAPortGroupInfo(adapterId, portGroup_Id);
}
public ArrayList getHEAPhysicalPortInfo(String[] adapterId, String[] portIds) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getHEAPhysicalPortInfo(adapterId, portIds);
}
public ArrayList getLHEALogicalInfo(String[] adapterId, String[] lparNameIds, boolean isLparIDs) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getLHEALogicalInfo(adapterId, lparNameIds, isLparIDs);
}
public ArrayList getHEALogicalPortInfo(String[] adapterId, String[] lparNameIds, String[] portGroup_Id, boolean isLparIDs) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getHEALogicalPortInfo(adapterId, lparNameIds, portGroup_Id, isLparIDs);
}
public ArrayList getRecoverableLHEAs(String[] adapterId, String[] lparNameIds, boolean isLparIDs) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getRecoverableLHEAs(adapterId, lparNameIds, isLparIDs);
}
public ArrayList getHEARecoverableLogicalPorts(String[] adapterId, String[] lparNameIds, String[] portGroup_Id, boolean isLparIDs) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getHEARecoverableLogicalPorts(adapterId, lparNameIds, portGroup_Id, isLparIDs);
}
public ArrayList getHEAPhysicalPortCounters(String[] adapterId, String[] portIds) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getHEAPhysicalPortCounters(adapterId, portIds);
}
/**
 * Five parallel-shaped arrays of mixed types are handed over as is. Lengths are not checked
 * against each other in this class.
 */
public void recoverHEAResources(String[] adapterId, UnsignedInt16[] lparId, String[] lParName, UnsignedInt16[] logPortIds, UnsignedInt8[] portGroupIds) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.recoverHEAResources(adapterId, lparId, lParName, logPortIds, portGroupIds);
}
/**
 * Each of the three HEA setters forwards one bean of its own type and returns nothing.
 */
public void setHEAPhysicalPortInfo(PIHEAPhyPortBean bean) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.setHEAPhysicalPortInfo(bean);
}
public void setHEAPortGroupInfo(PIHEAPortGroupBean bean) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.setHEAPortGroupInfo(bean);
}
public void setHEALogicalPortInfo(PIHEALogPortBean bean) throws PIHscClientException
{
        IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.setHEALogicalPortInfo(bean);
}
/**
 * administrativeFailover and administrativeFailoverNoLock are separate delegate methods. The lock
 * difference lies entirely in which one is called.
 */
public void administrativeFailover() throws PIHscClientException
{
    IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.administrativeFailover();
}
public void administrativeFailoverNoLock() throws PIHscClientException
{
    IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.administrativeFailoverNoLock();
}
/**
 * Another no-argument failover call, reached through its own lookup.
 */
public void codeUpdateFailover() throws PIHscClientException
{
    IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.codeUpdateFailover();
}
/**
 * getRedundantFspInfo returns a raw Hashtable, while getRedundantFspInfoExt below returns a typed
 * PIRedundantFspInfoBean. Both come from the delegate unchanged.
 */
public Hashtable getRedundantFspInfo() throws PIHscClientException
{
    IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getRedundantFspInfo();
}
public PIRedundantFspInfoBean getRedundantFspInfoExt() throws PIHscClientException
{
    IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getRedundantFspInfoExt();
}
/**
 * The two int policies are forwarded in order: enablePolicy, then restrictionPolicy.
 */
public void setRedundantFspPolicy(int enablePolicy, int restrictionPolicy) throws PIHscClientException
{
    IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	ccc.setRedundantFspPolicy(enablePolicy, restrictionPolicy);
}
/**
 * Returns the delegate's raw HashMap unchanged.
 */
public HashMap getVirtualSCSIServerInfo() throws PIHscClientException
{
    IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getVirtualSCSIServerInfo();
}
/**
 * The two getVFCDataBeansForCEC overloads differ only by the trailing int attrMasks, which the
 * shorter form does not supply.
 */
public Vector getVFCDataBeansForCEC(String[] slotFilter, String[] lparNames, boolean isID) throws PIHscClientException
{
    IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getVFCDataBeansForCEC(slotFilter, lparNames, isID);
}
public Vector getVFCDataBeansForCEC(String[] slotFilter, String[] lparNames, boolean isID, int attrMasks) throws PIHscClientException
{
    IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getVFCDataBeansForCEC(slotFilter, lparNames, isID, attrMasks);
}
/**
 * Another raw HashMap reply.
 */
public HashMap getVIOLpars() throws PIHscClientException
{
    IdpRemoteClientState state = this.getState();
	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
	if( ccc == null )
		throwManagedSystemNotFoundError();
	return ccc.getVIOLpars();

}

 /**
  * Looks up /idp/CodObject through getServiceObject and returns it as is, null included. No CEC
  * client lookup happens.
  */
 public CodObject getCodObject()
 {
     CodObject co = (CodObject)this.getServiceObject("/idp/CodObject",CodObject.class);
     if(co != null) {
        return co;
     }
     return null;
 }

 /**
  * Same pattern for /idp/FodObject. The local is named co as in the method above, and a null from
  * getServiceObject passes through.
  */
 public FodObject getFodObject() 
 {
     FodObject co = (FodObject)this.getServiceObject("/idp/FodObject",FodObject.class);
     if(co != null) {
        return co;
     }
     return null;
 }

 /**
  * Service object at /idp/PlatformEventLogObject, cast to PlatformEventLogObject. No 198A error is
  * possible on this path.
  */
 public PlatformEventLogObject getPelObject()
 {
     PlatformEventLogObject co = (PlatformEventLogObject)this.getServiceObject("/idp/PlatformEventLogObject",PlatformEventLogObject.class);
     if(co != null) {
        return co;
     }
     return null;

 }

 /**
  * Fetches /idp/FspSupplementalLocks. These service-object accessors take no lock and share no
  * state in this class.
  */
 public FspSupplementalLocks getFspSupplementalLockObject()
 {
     FspSupplementalLocks co = (FspSupplementalLocks)this.getServiceObject("/idp/FspSupplementalLocks",FspSupplementalLocks.class);
     if(co != null) {
        return co;
     }
     return null;

 }

 /**
  * Fetches /idp/RioTopology and returns it unchanged.
  */
 public RioTopology getRioTopology()
 {
     RioTopology co = (RioTopology)this.getServiceObject("/idp/RioTopology",RioTopology.class);
     if(co != null) {
        return co;
     }
     return null;

 }
 
 /**
  * Builds a fresh IdpRemoteIOClientState holding the drawer, bus and slot filters and stores it in
  * this client's state via setState. The cast to RESTRPCClient throws ClassCastException if the
  * service object is not one; setStateful then hands the state to the stub. When no service object
  * is found, null is returned and the state is left untouched.
  */
 public PIHSCIOClient getIOClient(String[] drawerIDs, String[] busIDs, String[] slotIDs) throws PIHscClientException
 {
       PIHSCIOClient ioc = (PIHSCIOClient)this.getServiceObject("/idp/PIHSCIOClient",PIHSCIOClient.class);
       if(ioc != null) {
           IdpRemoteClientState state= this.getState();
	   IdpRemoteIOClientState iostate = new IdpRemoteIOClientState();
	   iostate.setDrawerIDs(drawerIDs);
	   iostate.setBusIDs(busIDs);
	   iostate.setSlotIDs(slotIDs);
	   // The filters must be in iostate before setState and setStateful run, so the stub is
	   // configured with them when it is returned.
	   state.setState(iostate);
           ((RESTRPCClient)ioc).setStateful(state);
           return ioc;
       }
       return null;
 }

/**
 * Collection form of the three-filter overload. Each Collection is turned into a String array by
 * IdpRemoteIOClientState.getStrArray before it is stored.
 */
public PIHSCIOClient getIOClient(Collection drawerIDs, Collection busIDs, Collection slotIDs) throws PIHscClientException
{
       PIHSCIOClient ioc = (PIHSCIOClient)this.getServiceObject("/idp/PIHSCIOClient",PIHSCIOClient.class);
       if(ioc != null) {
           IdpRemoteClientState state= this.getState();
	   IdpRemoteIOClientState iostate = new IdpRemoteIOClientState();
	   iostate.setDrawerIDs(IdpRemoteIOClientState.getStrArray(drawerIDs));
	   iostate.setBusIDs(IdpRemoteIOClientState.getStrArray(busIDs));
	   iostate.setSlotIDs(IdpRemoteIOClientState.getStrArray(slotIDs));
	   state.setState(iostate);
           ((RESTRPCClient)ioc).setStateful(state);
           return ioc;
       }
       return null;
}

 /**
  * Six-filter form that also sets partition names, partition ids and pool ids. Any argument may be
  * passed on unchanged, including null.
  */
 public PIHSCIOClient getIOClient(String[] m_drawerIDs, String[] m_busIDs,String[] m_slotIDs, String[] m_lparNames, String[] m_lparIDs, String[] m_poolIDs) throws PIHscClientException
 {
       PIHSCIOClient ioc = (PIHSCIOClient)this.getServiceObject("/idp/PIHSCIOClient",PIHSCIOClient.class);
       if(ioc != null) {
           IdpRemoteClientState state= this.getState();
	   IdpRemoteIOClientState iostate = new IdpRemoteIOClientState();
	   iostate.setDrawerIDs(m_drawerIDs);
	   iostate.setBusIDs(m_busIDs);
	   iostate.setSlotIDs(m_slotIDs);
	   iostate.setLparNames(m_lparNames);
	   iostate.setLparIDs(m_lparIDs);
	   iostate.setPoolIDs(m_poolIDs);
	   state.setState(iostate);
           ((RESTRPCClient)ioc).setStateful(state);
           return ioc;
       }
       return null;
 }

/**
 * Collection version of the six-filter overload, converting every argument with getStrArray in the
 * same order as the array version.
 */
public PIHSCIOClient getIOClient(Collection m_drawerIDs, Collection m_busIDs, Collection m_slotIDs, Collection m_lparNames, Collection m_lparIDs, Collection m_poolIDs) throws PIHscClientException
{
	PIHSCIOClient ioc = (PIHSCIOClient)this.getServiceObject("/idp/PIHSCIOClient",PIHSCIOClient.class);
	if(ioc != null) {
	   IdpRemoteClientState state= this.getState();
	   IdpRemoteIOClientState iostate = new IdpRemoteIOClientState();
	   iostate.setDrawerIDs(IdpRemoteIOClientState.getStrArray(m_drawerIDs));
	   iostate.setBusIDs(IdpRemoteIOClientState.getStrArray(m_busIDs));
	   iostate.setSlotIDs(IdpRemoteIOClientState.getStrArray(m_slotIDs));
	   iostate.setLparNames(IdpRemoteIOClientState.getStrArray(m_lparNames));
	   iostate.setLparIDs(IdpRemoteIOClientState.getStrArray(m_lparIDs));
	   iostate.setPoolIDs(IdpRemoteIOClientState.getStrArray(m_poolIDs));
	   state.setState(iostate);
	   ((RESTRPCClient)ioc).setStateful(state);
	   return ioc;
	}
	return null;
}
 
 
 /**
  * Returns 0 on any failure, after printing it, because Exception is caught. A missing system
  * therefore shows up as slot id 0 rather than the 198A error.
  */
 public short getPartitionSlotId(String partName)
 {
         try {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
		if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getPartitionSlotId(partName);
        }
        catch(Exception ex) { ex.printStackTrace(System.out);}
 	return 0;
 }

    /**
     * Migration queries start here. Each follows the usual lookup, 198A check and forward
     * sequence.
     */
    public PIMigSysInfoPropBean getSysMigInfo() throws PIHscClientException 
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getSysMigInfo();
    }

    public PILparMigrSysDataBean getSysMigrDataBean() throws PIHscClientException 
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getSysMigrDataBean();
    }
    /**
     * The lparName array and isID are forwarded together. A separate single-argument overload
     * taking field names appears further down.
     */
    public Vector getMigrLparDataBeans(String[] lparName, boolean isID) throws PIHscClientException 
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getMigrLparDataBeans(lparName, isID);
    }

    /**
     * validateMultiLpars has four overloads with 9, 11, 12 and 13 parameters. Each adds override
     * values before detailLevel and waitVal and maps to the delegate overload of the same length.
     */
    public PIMigMultiplePropBean validateMultiLpars(String targetSys, UnsignedInt16 redundantPageVios, Vector<PIMSPDataBean> sourceMSPs, Vector<PIMSPDataBean> destMSPs, Vector<Map> selLparConfig, String ipAddress, String userName, UnsignedInt16 detailLevel, UnsignedInt16 waitVal) throws PIHscClientException 
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.validateMultiLpars(targetSys, redundantPageVios, sourceMSPs, destMSPs, selLparConfig, ipAddress, userName, detailLevel, waitVal);
    }

    /**
     * Adds vlanBridgeOverride and mpioOverride, placed after userName and before detailLevel.
     */
    public PIMigMultiplePropBean validateMultiLpars(String targetSys, UnsignedInt16 redundantPageVios, Vector<PIMSPDataBean> sourceMSPs, Vector<PIMSPDataBean> destMSPs, Vector<Map> selLparConfig, String ipAddress, String userName, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt16 detailLevel, UnsignedInt16 waitVal) throws PIHscClientException 
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.validateMultiLpars(targetSys, redundantPageVios, sourceMSPs, destMSPs, selLparConfig, ipAddress, userName, vlanBridgeOverride, mpioOverride, detailLevel, waitVal);
    }

    /**
     * Takes the same 13 parameters in the same order as the longest validateMultiLpars overload,
     * so a validated argument set can be reused for the migration call.
     */
    public PIMigMultiplePropBean migrateMultiLpars(String targetSys, UnsignedInt16 redundantPageVios, Vector<PIMSPDataBean> sourceMSPs, Vector<PIMSPDataBean> destMSPs, Vector<Map> selLparConfig, String ipAddress, String userName, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt16 vsiOverride, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 preserveStorageOverride) throws PIHscClientException 
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.migrateMultiLpars(targetSys, redundantPageVios, sourceMSPs, destMSPs, selLparConfig, ipAddress, userName, vlanBridgeOverride, mpioOverride, vsiOverride, detailLevel, waitVal, preserveStorageOverride);
    }
    
    /**
     * Returns the delegate's int unchanged.
     */
    public int clearTempPartitions() throws PIHscClientException 
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.clearTempPartitions();
    }

    /**
     * getTempPartitionNumber and clearTempPartitions above both return plain ints from the
     * delegate.
     */
    public int getTempPartitionNumber() throws PIHscClientException 
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getTempPartitionNumber();
    }

    /**
     * inactiveProfPolicy is an UnsignedInt8 forwarded as is.
     */
    public void setInactiveProfMigPolicy(UnsignedInt8 inactiveProfPolicy) throws PIHscClientException 
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.setInactiveProfMigPolicy(inactiveProfPolicy);
    }
    /**
     * keyLength is taken as a String, not a number, and is forwarded with the key unchanged.
     */
    public void setRmcKey(String key, String keyLength) throws PIHscClientException 
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.setRmcKey(key, keyLength);
    }

    /**
     * Catches Exception and returns null after printing it, so a missing system and a failing
     * command look the same to the caller.
     */
    public HashMap passThruIPMICmd(String cmd) 
    {
		try {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		   	return ccc.passThruIPMICmd(cmd);
		} catch(Exception ex) { ex.printStackTrace(System.out);}
   	 	return null;
    }

    /**
     * Returns the delegate's PIIODataBean unchanged.
     */
    public PIIODataBean getIODataBean() throws PIHscClientException 
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getIODataBean();
    }

    /**
     * Another no-argument PIIODataBean query, kept separate from getIODataBean.
     */
    public PIIODataBean IORCollectionForAllUnassignedIO() throws PIHscClientException 
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.IORCollectionForAllUnassignedIO();
    }

     /**
      * Returns an int rather than a boolean. The value is the delegate's, with no mapping in this
      * class.
      */
     public int isBladeSystem() throws PIHscClientException
     {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.isBladeSystem();
      }

     /**
      * Same int-returning shape as isBladeSystem.
      */
     public int isEClipzSystem() throws PIHscClientException
     {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.isEClipzSystem();
                
      }

    /**
     * Fetches the /idp/SharedProcPool service object. A null result passes through.
     */
    public SharedProcPool getSharedProcPool()
    {
         SharedProcPool spp = (SharedProcPool)this.getServiceObject("/idp/SharedProcPool", SharedProcPool.class);
         if( spp != null )
               return spp;
         return null;
    }

    /**
     * Fetches the /idp/PhysicalProcPool service object in the same way.
     */
    public PhysicalProcPool getPhysicalProcPool()
    {
         PhysicalProcPool pp = (PhysicalProcPool)this.getServiceObject("/idp/PhysicalProcPool", PhysicalProcPool.class);
         if( pp != null )
               return pp;
         return null;
    }

    /**
     * abortRemote takes only the partition name. The three methods below add an UnsignedInt16
     * index.
     */
    public void abortRemote(String lparName) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	ccc.abortRemote(lparName);
    }

    /**
     * lparName and index are forwarded, and the delegate's String comes back unchanged.
     */
    public String recoverRemote(String lparName, UnsignedInt16 index) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.recoverRemote(lparName, index);
    }

    public String queryRemote(String lparName, UnsignedInt16 index) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.queryRemote(lparName, index);
    }

    /**
     * Same arguments as recoverRemote. Validation-only and validate-and-migrate are separate
     * delegate methods.
     */
    public String remoteValidateAndMigrate(String lparName, UnsignedInt16 index) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.remoteValidateAndMigrate(lparName, index);
    }

    public String remoteValidateOnly(String lparName, UnsignedInt16 index) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.remoteValidateOnly(lparName, index);
    }

    /**
     * Declared to throw PIHscClientException, but the body only fetches /idp/VNetwork and never
     * throws it.
     */
    public VNetwork getVNetwork()  throws PIHscClientException 
    {
         VNetwork pp = (VNetwork)this.getServiceObject("/idp/VNetwork", VNetwork.class);
         if( pp != null )
               return pp;
         return null;
    }

    /**
     * Returns the delegate's UnsignedInt32 status unchanged.
     */
    public UnsignedInt32 getSPCNLoopStatus() throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.getSPCNLoopStatus();
    }
    
     /**
      * Returns a raw ArrayList from the delegate.
      */
     public ArrayList queryFSPInfo() throws PIHscClientException
     {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.queryFSPInfo();
    }

    /**
     * Capability check that pairs with getNodesWithCmEligibleDCAs below. Each makes its own
     * lookup.
     */
    public boolean isGetNodesWithCmEligibleDCAsSupported() throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.isGetNodesWithCmEligibleDCAsSupported();
    }

    public String[] getNodesWithCmEligibleDCAs() throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getNodesWithCmEligibleDCAs();
    }

    /**
     * Fetches the /idp/MemPoolClient service object and returns it unchanged.
     */
    public MemPoolClient getMemPoolClient()
    {
         MemPoolClient pp = (MemPoolClient)this.getServiceObject("/idp/MemPoolClient", MemPoolClient.class);
         if( pp != null )
               return pp;
         return null;
    }
    /**
     * Returns the delegate's property bean.
     */
    public PIQuerySysPropDataBean querySystemProperties() throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.querySystemProperties();
    }

    /**
     * poolID is a short forwarded as is.
     */
    public ReleasePartitionBean ListMemoryReleasablePartitions(short poolID) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.ListMemoryReleasablePartitions(poolID);
    }

    /**
     * The bean and the stopOnErr flag are forwarded in order, and the delegate's long is returned.
     */
    public long ReleaseMemoryResource(ReleasePartitionBean releaseMemBean,boolean stopOnErr) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.ReleaseMemoryResource( releaseMemBean,  stopOnErr);
    }

    /**
     * Return types differ across the virtual-adapter queries: Iterator here, Enumeration for
     * Ethernet, Vector for serial and Iterator for VASI. Callers must match each one.
     */
    public java.util.Iterator getVirtualSCSIDataBean(String[] slotFilter, int mask,String[] lpars ,boolean isLparIDs) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.getVirtualSCSIDataBean(slotFilter, mask, lpars , isLparIDs);
    }

    public Enumeration getVirtualEthernetDataBeans(String[] keys, String[] lpars,boolean isLparIDs) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.getVirtualEthernetDataBeans(keys, lpars, isLparIDs);
    }

    public Vector getVirtualSerialDataBean(String[] slotFilter, String[] lpars,boolean isLparIDs) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.getVirtualSerialDataBean(slotFilter, lpars, isLparIDs);
     }

    public  Iterator getVirtualVASIDataBeans(String[] slotFilter, String[] lpars,boolean isLparIDs) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.getVirtualVASIDataBeans(slotFilter, lpars, isLparIDs);
    }

    /**
     * slotNo and flag are forwarded unchanged, with nothing returned.
     */
    public void setMMReservedSlot(UnsignedInt32 slotNo, UnsignedInt8 flag ) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	 ccc.setMMReservedSlot(slotNo, flag);
    }

    /**
     * One overload filters a given List<PILPARDataBean>, and the other takes no input. Both return
     * the delegate's list.
     */
    public List<PILPARDataBean> getServicePartitions(List<PILPARDataBean> lpars) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return  ccc.getServicePartitions(lpars);
    }

    public List<PILPARDataBean> getServicePartitions() throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.getServicePartitions();
    }

    /**
     * sysFamilyComp returns a boolean, while sysFamilyCompNoException below returns an int for the
     * same two arguments. Both still throw the 198A error for a missing system.
     */
    public boolean sysFamilyComp(int compFamily, int compOp) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.sysFamilyComp(compFamily, compOp);
    }

    public int sysFamilyCompNoException(int compFamily, int compOp) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.sysFamilyCompNoException(compFamily, compOp);
    }

    /**
     * Returns the delegate's boolean unchanged.
     */
    public boolean isSquadransSys() throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.isSquadransSys();
    }

    /**
     * The singular getters return a String, and the plural getAuthenticatedFrames and getFrames
     * return raw Vectors.
     */
    public  String getAuthenticatedFrame() throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.getAuthenticatedFrame();
    }

    public String getFrame() throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.getFrame();
    }

    public Vector getAuthenticatedFrames() throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.getAuthenticatedFrames();
    }

    public Vector getFrames() throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.getFrames();
    }

    /**
     * Passes back the delegate's UnsignedInt16 unchanged. stopMirroredMemDefrag below takes an
     * UnsignedInt16 named defragID.
     */
    public UnsignedInt16 startMirroredMemDefrag(UnsignedInt32 targetMemQuantity, UnsignedInt16 timeout) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.startMirroredMemDefrag(targetMemQuantity, timeout);
    }

    public void stopMirroredMemDefrag(UnsignedInt16 defragID) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	ccc.stopMirroredMemDefrag(defragID);
    }

    /**
     * No-argument progress query, using a fresh lookup each time.
     */
    public MemDefragProgressBean queryMemDefragProgress() throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.queryMemDefragProgress();
    }

    /**
     * Returns the delegate's boolean unchanged.
     */
    public boolean getSlaveFSPExists() throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
             		throwManagedSystemNotFoundError();
             	return ccc.getSlaveFSPExists();
    }

    /**
     * Returns the delegate's ConcurrentHashMap of String to UnsignedInt32 as is.
     */
    public ConcurrentHashMap<String,UnsignedInt32> getFSPLocksMap() throws PIHscClientException
    {
			IdpRemoteClientState state = this.getState();
                     	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     	if( ccc == null )
	               		throwManagedSystemNotFoundError();
	             	return ccc.getFSPLocksMap();
    }

    /**
     * Deprecated no-op: it neither looks up a client nor forwards the adapter. addSRIOVAdapter2
     * below is the form that reaches the delegate.
     */
    @Deprecated
    public void addSRIOVAdapter(SRIOVAdapter adapter) throws PIHscClientException
    {
    }

    public void addSRIOVAdapter2(SRIOVAdapter2 adapter) throws PIHscClientException
    {
			IdpRemoteClientState state = this.getState();
                     	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     	if( ccc == null )
	               		throwManagedSystemNotFoundError();
	             	ccc.addSRIOVAdapter2(adapter);
    }

    /**
     * Deprecated overload that returns null without any lookup. Only the UnsignedInt16 adapter-id
     * overload further down reaches the delegate.
     */
    @Deprecated
    public List<SRIOVLogicalPort> getRecoverableSRIOVLogicalPorts(UnsignedInt32[] adapterIds, UnsignedInt32[] logPortIds, UnsignedInt16[] lparIds, String[] lparNames) throws PIHscClientException
    {
		return null;
    }

    /**
     * Also returns null without any lookup. The live overload of the same name takes UnsignedInt16
     * adapter ids instead of UnsignedInt32.
     */
    @Deprecated
    public List<SRIOVLogicalPort2> getRecoverableSRIOVLogicalPorts2(UnsignedInt32[] adapterIds, UnsignedInt32[] portIds, UnsignedInt16[] idFlags, String[] lparNames) throws PIHscClientException
    {
		return null;
    }

    /**
     * The live overload: same shape as the deprecated one above, except adapterIds is an
     * UnsignedInt16 array. That difference alone decides which overload a call binds to.
     */
    public List<SRIOVLogicalPort2> getRecoverableSRIOVLogicalPorts2(UnsignedInt16[] adapterIds, UnsignedInt32[] portIds, UnsignedInt16[] idFlags, String[] lparNames) throws PIHscClientException
    {
			IdpRemoteClientState state = this.getState();
                     	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     	if( ccc == null )
	               		throwManagedSystemNotFoundError();
	             	return ccc.getRecoverableSRIOVLogicalPorts2(adapterIds, portIds, idFlags, lparNames);
    }

    /**
     * Deprecated, returns null with no lookup.
     */
    @Deprecated
    public List<SRIOVAdapter> getSRIOVAdapters(UnsignedInt32[] adapterIds) throws PIHscClientException
    {
		return null;
    }

    /**
     * The UnsignedInt32 form returns null. getSRIOVAdapters2 with UnsignedInt16 ids below reaches
     * the delegate.
     */
    @Deprecated
    public List<SRIOVAdapter2> getSRIOVAdapters2(UnsignedInt32[] adapterIds) throws PIHscClientException
    {
		return null;
    }

    public List<SRIOVAdapter2> getSRIOVAdapters2(UnsignedInt16[] adapterIds) throws PIHscClientException
    {
			IdpRemoteClientState state = this.getState();
                     	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     	if( ccc == null )
	               		throwManagedSystemNotFoundError();
	             	return ccc.getSRIOVAdapters2(adapterIds);
    }

    /**
     * Deprecated UnsignedInt32 form returning null. The next method keeps the same parameters but
     * takes UnsignedInt16 adapter ids.
     */
    @Deprecated
    public List<SRIOVLogicalPort2> getSRIOVConfiguredLogicalPorts(UnsignedInt32[] adapterIds, UnsignedInt8 type, UnsignedInt8[] portTypes, UnsignedInt32[] portNums, UnsignedInt16[] portNames, String[] lparNames) throws PIHscClientException
    {
	 	return null;
    }

    public List<SRIOVLogicalPort2> getSRIOVConfiguredLogicalPorts(UnsignedInt16[] adapterIds, UnsignedInt8 type, UnsignedInt8[] portTypes, UnsignedInt32[] portNums, UnsignedInt16[] portNames, String[] lparNames) throws PIHscClientException
    {
			IdpRemoteClientState state = this.getState();
                     	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     	if( ccc == null )
	               		throwManagedSystemNotFoundError();
	             	return ccc.getSRIOVConfiguredLogicalPorts(adapterIds, type, portTypes, portNums, portNames, lparNames);
    }

    /**
     * Deprecated stubs from here to the UnsignedInt16 statistics method return null and make no
     * lookup.
     */
    @Deprecated
    public List<SRIOVEthernetLogicalPort> getSRIOVEthernetLogicalPorts(UnsignedInt32[] adapterIds, UnsignedInt8[] portNumAsPlugged, UnsignedInt32[] portNums, UnsignedInt16[] lparNameIds, String[] lparNames) throws PIHscClientException
    {
	 	return null;
    }

    @Deprecated
    public List<SRIOVLogicalPortStatistics> getSRIOVEthernetLogicalPortStatistics(UnsignedInt32[] adapterIds, UnsignedInt32[] portNums) throws PIHscClientException
    {
			return null;
    }

    @Deprecated
    public List<SRIOVEthernetPhysicalPort> getSRIOVEthernetPhysicalPorts(UnsignedInt32[] adapterIds, UnsignedInt8[] portNums) throws PIHscClientException
    {
	 	return null;
    }

    @Deprecated
    public List<SRIOVPhysicalPortStatistics> getSRIOVEthernetPhysicalPortStatistics(UnsignedInt32[] adapterIds, UnsignedInt8[] portNums) throws PIHscClientException
    {
			return null;
    }

    @Deprecated
    public List<SRIOVLogicalPort> getSRIOVLogicalPorts(String[] slotNameIds, UnsignedInt16[] slotIds, String[] slotNames) throws PIHscClientException
    {
	 	return null;
    }

    @Deprecated
    public List<SRIOVLogicalPortStatistics> getSRIOVLogicalPortStatistics(UnsignedInt32[] adapterIds, UnsignedInt32[] logPortNums) throws PIHscClientException
    {
			return null;
    }

    @Deprecated
    public List<SRIOVLogicalPortStatistics> getSRIOVLogicalPortStatistics(UnsignedInt32[] adapterIds, UnsignedInt32[] logPortNums, UnsignedInt8 type) throws PIHscClientException
    {
			return null;
    }

    /**
     * Only the UnsignedInt16 form with a type argument reaches the delegate. The UnsignedInt32
     * forms above return null.
     */
    public List<SRIOVLogicalPortStatistics> getSRIOVLogicalPortStatistics(UnsignedInt16[] adapterIds, UnsignedInt32[] logPortNums, UnsignedInt8 type) throws PIHscClientException
    {
			IdpRemoteClientState state = this.getState();
                     PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     if( ccc == null )
                       throwManagedSystemNotFoundError();
                     return ccc.getSRIOVLogicalPortStatistics(adapterIds, logPortNums, type);

    }
       
    /**
     * Deprecated, returns null.
     */
    @Deprecated
    public List<SRIOVPhysicalPort2> getSRIOVPhysicalPorts(UnsignedInt32[] adapterIds, UnsignedInt8 type, UnsignedInt8[] portNom) throws PIHscClientException
    {
		return null;
    }

    /**
     * Live form of getSRIOVPhysicalPorts, taking UnsignedInt16 adapter ids and forwarding all
     * three arguments.
     */
    public List<SRIOVPhysicalPort2> getSRIOVPhysicalPorts(UnsignedInt16[] adapterIds, UnsignedInt8 type, UnsignedInt8[] portNom) throws PIHscClientException
    {
			IdpRemoteClientState state = this.getState();
                     	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     	if( ccc == null )
	               		throwManagedSystemNotFoundError();
	             	return ccc.getSRIOVPhysicalPorts(adapterIds, type, portNom);
    }

    /**
     * Both UnsignedInt32 forms of getSRIOVPhysicalPortStatistics return null.
     */
    @Deprecated
    public List<SRIOVPhysicalPortStatistics> getSRIOVPhysicalPortStatistics(UnsignedInt32[] adapterIds, UnsignedInt8[] physPortIds) throws PIHscClientException
    {
		return null;
    }
    @Deprecated
    public List<SRIOVPhysicalPortStatistics> getSRIOVPhysicalPortStatistics(UnsignedInt32[] adapterIds, UnsignedInt8[] physPortIds, UnsignedInt8 portType) throws PIHscClientException
    {
		return null;
    }
    /**
     * Reaches the delegate with UnsignedInt16 adapter ids, the port id array and the port type.
     */
    public List<SRIOVPhysicalPortStatistics> getSRIOVPhysicalPortStatistics(UnsignedInt16[] adapterIds, UnsignedInt8[] physPortIds, UnsignedInt8 portType) throws PIHscClientException
    {
			IdpRemoteClientState state = this.getState();
                     	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     	if( ccc == null )
	               		throwManagedSystemNotFoundError();
	             	return ccc.getSRIOVPhysicalPortStatistics(adapterIds,physPortIds,portType);
    }

    /**
     * bfrNums is forwarded unchanged, and the delegate's list is returned.
     */
    public List<SRIOVTuningBuffer> getSRIOVTuningBuffer(UnsignedInt8[] bfrNums) throws PIHscClientException
    {
			IdpRemoteClientState state = this.getState();
                     	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     	if( ccc == null )
	               		throwManagedSystemNotFoundError();
	             	return ccc.getSRIOVTuningBuffer(bfrNums);
    }

    /**
     * Both UnsignedInt32 forms of the unconfigured-port queries return null without a lookup.
     */
    @Deprecated
    public List<SRIOVLogicalPort> getSRIOVUnconfiguredLogicalPorts(UnsignedInt32[] adapterIds, UnsignedInt32[] logPortIds) throws PIHscClientException
    {
	return null;
    }

    @Deprecated
    public List<SRIOVLogicalPort2> getSRIOVUnconfiguredLogicalPorts2(UnsignedInt32[] adapterIds, UnsignedInt32[] logPortIds) throws PIHscClientException
    {
	return null;
    }

    /**
     * Live form taking UnsignedInt16 adapter ids.
     */
    public List<SRIOVLogicalPort2> getSRIOVUnconfiguredLogicalPorts2(UnsignedInt16[] adapterIds, UnsignedInt32[] logPortIds) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                     	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     	if( ccc == null )
	               		throwManagedSystemNotFoundError();
	             	return ccc.getSRIOVUnconfiguredLogicalPorts2(adapterIds,logPortIds);
    }

    /**
     * Deprecated no-op. recoverSRIOVResources2 below forwards to the delegate.
     */
    @Deprecated
    public void recoverSRIOVResources(List<SRIOVLogicalPort> logPorts) throws PIHscClientException
    {
    }

    public void recoverSRIOVResources2(List<SRIOVLogicalPort2> logPorts) throws PIHscClientException
    {
			IdpRemoteClientState state = this.getState();
                     	PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     	if( ccc == null )
	               		throwManagedSystemNotFoundError();
	             	ccc.recoverSRIOVResources2(logPorts);
    }

    /**
     * Source and target values are both UnsignedInt32 and are forwarded in that order, so a
     * swapped pair compiles.
     */
    public void relocateSRIOVAdapter(UnsignedInt32 srcDrc, UnsignedInt32 targetDrc) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		ccc.relocateSRIOVAdapter(srcDrc, targetDrc);
    }

    /**
     * Statistics are cleared per port bean. The physical and logical forms take different bean
     * types.
     */
    public void clearSRIOVPhysPortStats(SRIOVPhysicalPort2 portProperties) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		ccc.clearSRIOVPhysPortStats(portProperties);
    }

    public void clearSRIOVLogPortStats(SRIOVLogicalPort2 portProperties) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		ccc.clearSRIOVLogPortStats(portProperties);
    }

    /**
     * Takes an UnsignedInt32 adapterId, although the live SR-IOV queries above take UnsignedInt16
     * ids.
     */
    public ReleasePartitionBean removeSRIOVAdapter(UnsignedInt32 adapterId) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		return ccc.removeSRIOVAdapter(adapterId);
    }

    /**
     * Deprecated no-op. setSRIOVAdapter2 below reaches the delegate.
     */
    @Deprecated
    public void setSRIOVAdapter(SRIOVAdapter adapter) throws PIHscClientException
    {
    }

    public void setSRIOVAdapter2(SRIOVAdapter2 adapter) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		ccc.setSRIOVAdapter2(adapter);
    }

    /**
     * Deprecated no-op. setSRIOVPhysicalPort below takes the SRIOVPhysicalPort2 type instead.
     */
    @Deprecated
    public void setSRIOVEthernetPhysicalPort(SRIOVEthernetPhysicalPort physPort) throws PIHscClientException
    {
    }

    public void setSRIOVPhysicalPort(SRIOVPhysicalPort2 physPort) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		ccc.setSRIOVPhysicalPort(physPort);
    }

    /**
     * The tuning-buffer bean is forwarded as is, with nothing returned.
     */
    public void setSRIOVTuningBuffer(SRIOVTuningBuffer bean) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		ccc.setSRIOVTuningBuffer(bean);
    }

    /**
     * The remote-restart calls take Strings plus a PIMigPropBean and return the delegate's bean.
     * The password String is forwarded unchanged.
     */
    public PIMigPropBean abortRemoteRestart(String primaryName,String userPassword,PIMigPropBean bean) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		return ccc.abortRemoteRestart( primaryName,userPassword,bean);
    }

    public PIMigPropBean cleanRemoteRestartedLparAtSource(String sysName, String host ,PIMigPropBean bean) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		return ccc.cleanRemoteRestartedLparAtSource(sysName, host,bean );
    }

    public PIMigPropBean doRemoteRestart(String primaryName, String userPassword,PIMigPropBean bean) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		return ccc.doRemoteRestart( primaryName,userPassword,bean);
    }

    /**
     * operation is an int forwarded with the partition name, and the HashMap reply is returned
     * unchanged.
     */
    public HashMap queryRSDeviceDesc(String lparName, int operation) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		return ccc.queryRSDeviceDesc(lparName, operation);
    }

    /**
     * Six arguments are forwarded by position, including a boolean rType and two UnsignedInt16
     * values.
     */
    public PIMigPropBean recoverRemoteRestart(String managedSys,String user, int rSideProps, boolean rType, UnsignedInt16 debug, UnsignedInt16 waitVal) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		return ccc.recoverRemoteRestart(managedSys, user, rSideProps, rType, debug, waitVal);
    }

    public PIMigPropBean validateRemoteRestart(String userName,String managedSys,PIMigPropBean rrPropBean) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		return ccc.validateRemoteRestart(userName,managedSys,rrPropBean);
    }

    /**
     * Three Strings (managed system, partition, status) are forwarded in that order, so swapping
     * any two still compiles.
     */
    public void serRRStatus(String managedSystem,String lparName,String status) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.serRRStatus(managedSystem,lparName,status);
    }

    /**
     * The bean is forwarded together with the two names, and the delegate's returned bean is
     * passed back.
     */
    public PIMigPropBean refreshPagingDeviceInfo(String lparName,String VioselName,PIMigPropBean rrPropBean) throws PIHscClientException
    {
		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		return ccc.refreshPagingDeviceInfo(lparName,VioselName,rrPropBean);
    }

    /**
     * Always throws, which is what lets every caller skip the delegate call after a null lookup.
     * The code 198A is passed as both the first and third constructor arguments, with CECBundle
     * between them and nulls for the last two.
     */
    private void throwManagedSystemNotFoundError() throws PIHscClientException
    {
      
      throw new PIHscClientException("198A", "CECBundle", "198A",null, null);
    }

    /**
     * Returns the delegate's raw Vector for the given slot and partition filters.
     */
    public Vector getVirtualTCCDataBean(String[] slotFilter, String[] lpars,boolean isLparIDs) throws PIHscClientException
    {
    		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		return ccc.getVirtualTCCDataBean(slotFilter, lpars,isLparIDs);
    }

    /**
     * Five arguments, two of them UnsignedInt16 values, are forwarded in order.
     */
    public NPortLoginDataBean lsNPortLogin(String[] lparList, String[] profileList,boolean isID, UnsignedInt16 detailLevelFlag, UnsignedInt16 timeout)  throws PIHscClientException
    {
    		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		return ccc.lsNPortLogin(lparList, profileList,isID, detailLevelFlag, timeout);
    }

    /**
     * cecName is passed explicitly even though the client was already chosen by the state's name.
     * Both names reach the delegate in their own ways.
     */
    public UnsignedInt64 getRequiredRSDevSize(String cecName,UnsignedInt16 lparId,UnsignedInt64 maxMemory,UnsignedInt64 maxProcs,UnsignedInt64 maxVioSlots,UnsignedInt8 hptRatio,UnsignedInt8 lparType) throws PIHscClientException
    {
    		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		return ccc.getRequiredRSDevSize(cecName, lparId, maxMemory, maxProcs, maxVioSlots, hptRatio, lparType);
    }

    /**
     * Returns the delegate's raw Hashtable.
     */
    public Hashtable getLdapAuthStatus() throws PIHscClientException
    {
    		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		return ccc.getLdapAuthStatus();
    }

    /**
     * hugePages and placementFlags are both UnsignedInt16, so their order matters and is not
     * checked.
     */
    public void setHugePageMemoryPool(UnsignedInt16 hugePages, UnsignedInt16 placementFlags) throws PIHscClientException
    {
    		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
		throwManagedSystemNotFoundError();
		ccc.setHugePageMemoryPool(hugePages, placementFlags);
    }

    /**
     * Returns the delegate's UnsignedInt8 unchanged.
     */
    public UnsignedInt8 getCecPowerState() throws PIHscClientException
    {
    		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		return ccc.getCecPowerState();
    }

    /**
     * Activate, force-activate and deactivate each forward one ExtendedFunction to separate
     * delegate methods.
     */
    public void activateExtendedFunction(ExtendedFunction extendedFunction) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
	        ccc.activateExtendedFunction(extendedFunction);
    }

    public void forceActivateExtendedFunction(ExtendedFunction extendedFunction) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.forceActivateExtendedFunction(extendedFunction);
    }

    public void deactivateExtendedFunction(ExtendedFunction extendedFunction) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.deactivateExtendedFunction(extendedFunction);
    }

    /**
     * The UnsignedInt8 flag is forwarded with the function. setIncompWarnForEFs below takes an
     * array of beans instead.
     */
    public void setIncompWarnForEF(ExtendedFunction extendedFunction, UnsignedInt8 bIndEFExtInconsistent) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.setIncompWarnForEF(extendedFunction, bIndEFExtInconsistent);
    }

    public void setIncompWarnForEFs(PIExtendedFunctionDataBean[] beans) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
		ccc.setIncompWarnForEFs(beans);
    }

    /**
     * Returns the delegate's boolean unchanged.
     */
    public boolean isExtendedFunctionActive(ExtendedFunction extendedFunction) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
	        return ccc.isExtendedFunctionActive(extendedFunction);
    }

    /**
     * getExtendedFunctions and getEFConsolesData return typed lists straight from the delegate.
     */
    public List<PIExtendedFunctionDataBean> getExtendedFunctions() throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
	        return ccc.getExtendedFunctions();
    }

    public List<PIEFConsoleDataBean> getEFConsolesData() throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
	        return ccc.getEFConsolesData();
    }

    /**
     * The 13-parameter validateMultiLpars adds preserveStorageOverride after waitVal, matching
     * migrateMultiLpars.
     */
    public PIMigMultiplePropBean validateMultiLpars(String targetSys, UnsignedInt16 redundantPageVios, Vector<PIMSPDataBean> sourceMSPs, Vector<PIMSPDataBean> destMSPs, Vector<Map> selLparConfig, String ipAddress, String userName, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt16 vsiOverride, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 preserveStorageOverride)  throws PIHscClientException
    {
    		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
	        return ccc.validateMultiLpars(targetSys, redundantPageVios, sourceMSPs, destMSPs, selLparConfig, ipAddress, userName, vlanBridgeOverride, mpioOverride, vsiOverride, detailLevel, waitVal, preserveStorageOverride);
    }

    /**
     * The 12-parameter form adds vsiOverride after mpioOverride, with detailLevel and waitVal
     * still last.
     */
    public PIMigMultiplePropBean validateMultiLpars(String targetSys, UnsignedInt16 redundantPageVios, Vector<PIMSPDataBean> sourceMSPs, Vector<PIMSPDataBean> destMSPs, Vector<Map> selLparConfig, String ipAddress, String userName, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt16 vsiOverride, UnsignedInt16 detailLevel, UnsignedInt16 waitVal)  throws PIHscClientException
    {
    		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
	        return ccc.validateMultiLpars(targetSys, redundantPageVios, sourceMSPs, destMSPs, selLparConfig, ipAddress, userName, vlanBridgeOverride, mpioOverride, vsiOverride, detailLevel, waitVal);
    }

    /**
     * Returns a typed Vector of ProcessorVPDInformationBean from the delegate.
     */
    public Vector<ProcessorVPDInformationBean> getProcessorVPDInformation() throws PIHscClientException
    {
    		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
	        return ccc.getProcessorVPDInformation();
    }

    /**
     * Typed overload taking field names. The other getMigrLparDataBeans takes partition names and
     * isID.
     */
    public Vector<PILparMigrLparDataBean> getMigrLparDataBeans(String[] fields) throws PIHscClientException
    {
    		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
	        return ccc.getMigrLparDataBeans(fields);
    }

    /**
     * scoreType is a short, and the two LparList arguments are forwarded in order: optimize, then
     * protect.
     */
    public Vector<SysAffinityScoreBean> queryAffinityScore(short scoreType, LparList optimizeLpars, LparList protectLpars) throws PIHscClientException
    {
    		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
	        return ccc.queryAffinityScore(scoreType, optimizeLpars, protectLpars);
    }

    /**
     * The include and exclude lists plus force go to the delegate, and its UnsignedInt16 comes
     * back unchanged.
     */
    public UnsignedInt16 startDynamicPlatformOptimizer(LparList incLpars, LparList exLpars, boolean force) throws PIHscClientException
    {
    		IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
			throwManagedSystemNotFoundError();
	        return ccc.startDynamicPlatformOptimizer(incLpars, exLpars, force);
    }

    /**
     * getPCIELinkTopology has a slot-number form and a no-argument form, each mapping to the
     * matching delegate overload.
     */
    public Vector getPCIELinkTopology(UnsignedInt32 slotNo) throws PIHscClientException
    {
				IdpRemoteClientState state = this.getState();
                     PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     if( ccc == null )
                       throwManagedSystemNotFoundError();
                     return ccc.getPCIELinkTopology(slotNo);


    }

     public Vector getPCIELinkTopology() throws PIHscClientException
    {
				IdpRemoteClientState state = this.getState();
                     PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     if( ccc == null )
                       throwManagedSystemNotFoundError();
                     return ccc.getPCIELinkTopology();
    }

    /**
     * slotNo is forwarded unchanged, with nothing returned.
     */
    public void clearPCIELink(UnsignedInt32 slotNo)  throws PIHscClientException
    {
				IdpRemoteClientState state = this.getState();
                     PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     if( ccc == null )
                       throwManagedSystemNotFoundError();
                     ccc.clearPCIELink(slotNo);
                     
    }
    
     public void problePCIELink(UnsignedInt32 slotNo)  throws PIHscClientException
    {
				IdpRemoteClientState state = this.getState();
                     PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     if( ccc == null )
                       throwManagedSystemNotFoundError();
                     ccc.problePCIELink(slotNo);
}

    /**
     * No arguments and no result.
     */
    public void savePCIELinkTopology() throws PIHscClientException
    {
				IdpRemoteClientState state = this.getState();
                     PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     if( ccc == null )
                       throwManagedSystemNotFoundError();
                     ccc.savePCIELinkTopology();
    }

    /**
     * Returns the delegate's Iterator. The boolean lparID is forwarded after the two String
     * arrays.
     */
    public Iterator getVirtualReservedDataBean(String[] slotNumbers, String[] lparNames, boolean lparID) throws PIHscClientException
    {
				IdpRemoteClientState state = this.getState();
                     PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                     if( ccc == null )
                       throwManagedSystemNotFoundError();
                     return ccc.getVirtualReservedDataBean(slotNumbers, lparNames,lparID);
    }

      /**
       * The old and new address Strings are forwarded in that order, so swapping them compiles
       * without error.
       */
      public void replaceSysIP(String ipold, String ipnew) throws PIHscClientException
    {
                IdpRemoteClientState state = this.getState();
                PIHSCCECClient ccc = PIHSCClientObjectFactory.getInstance().createCECClient(state.getName(), state.getInternal());
                if( ccc == null )
                       throwManagedSystemNotFoundError();

                ccc.replaceSysIP(ipold, ipnew);       

             	
    }

}
