/*
 * Converts partition profile data between repository objects, profile data beans and CIM
 * instances, and deletes profiles. getProfileDataBeans reads four positional input properties and
 * gets partition managers from PILparInfo.getAuthLparList. It checks that every requested profile
 * name exists in one of those partitions, then calls getPartitionProfiles for each partition to
 * encode beans into the profBeans output property. getPartitionProfiles turns each profile RObject
 * into a PILPARProfileDataBean, adding pool, switch and default-profile data, plus extended
 * adapter data when the mask is nonzero. deleteProfile removes a named profile of the m_lparMgr
 * partition while holding that partition's migration lock. getCIMInstanceFromDataBean goes the
 * other way, flattening a bean into an IBMHSC_LparProfile instance with one group of parallel
 * arrays per adapter kind.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.cec.VSwitchProv;
import com.ibm.hsc.client.PILPARProfileDataBean;
import com.ibm.hsc.client.PIProfileIOSlotDataBean;
import com.ibm.hsc.client.PIVirtualEthernetDataBean;
import com.ibm.hsc.client.PIVirtualFCDataBean;
import com.ibm.hsc.client.PIVirtualSCSIDataBean;
import com.ibm.hsc.client.PIVirtualSMCAdapterDataBean;
import com.ibm.hsc.client.PIVirtualSerialDataBean;
import com.ibm.hsc.client.PIVirtualVASIDataBean;
import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.CmdExtendedError;
import com.ibm.hsc.common.util.CmdExtendedErrorList;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.cec.OmSharedProcPoolUtils;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.vrm.OmSharedMemPoolUtils;
import com.ibm.hsc.rep.RCimUtils;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * Holds a system manager and one partition manager. The single-partition operations use m_lparMgr,
 * while system-wide lookups such as virtual switch support, pool names and partition ids go
 * through m_cecMgr.
 */
public class PILparProfileUtils
{
	/**
	 * System manager; used for feature checks such as virtual switch and virtual Fibre Channel
	 * support, for the partition list and to map hosting partition ids to partition managers.
	 */
	private OmCecMgr m_cecMgr;
	/**
	 * Partition whose profiles the two-argument getPartitionProfiles reads and deleteProfile
	 * searches and locks; getProfileDataBeans ignores it and works on the partitions it resolves
	 * itself.
	 */
	private OmLparMgr m_lparMgr;

	/**
	 * Stores both managers as given, without checks; a method that uses a manager passed in as
	 * null fails when it first dereferences it.
	 */
	protected PILparProfileUtils(OmCecMgr cecMgr, OmLparMgr lparMgr)
	{
		m_cecMgr = cecMgr;
		m_lparMgr = lparMgr;
	}

	/**
	 * Routes debug text to the same HMCLogger.log sink that other lines in this class call
	 * directly.
	 */
	private static void debug(String message)
	{
		HMCLogger.log(message);
	}

	/**
	 * Reads its arguments by position from input: 0 is a Vector of partition names or ids, 1 the
	 * UnsignedInt32 extended-data mask, 2 a Boolean telling whether index 0 holds ids, and 3 a
	 * Vector of profile names to keep. Encoded beans are appended to output as property profBeans.
	 * The returned UnsignedInt8 0 is the result code, and failures are reported by exception
	 * rather than by the return value.
	 */
	protected CIMValue getProfileDataBeans(ProviderCIMOMHandle cimHandle, String method, CIMObjectPath cop,
			Vector input, Vector output) throws RException, PIHscServerException
	{
		HMCLogger.log("PILparProfUtils: getProfileDataBeans ->");
		// Each cast assumes the four properties arrive in exactly this order and with these value
		// types; otherwise the cast or the get call throws before any work is done.
		CIMValue prop = ((CIMProperty) input.get(0)).getValue();
		Vector lparNames = (Vector) prop.getValue();
		prop = ((CIMProperty) input.get(1)).getValue();
		UnsignedInt32 mask = (UnsignedInt32) prop.getValue();
		prop = ((CIMProperty) input.get(2)).getValue();
		boolean isId = ((Boolean) prop.getValue()).booleanValue();
		prop = ((CIMProperty) input.get(3)).getValue();
		Vector profFilter = (Vector) prop.getValue();

		// Returns the partition managers to work on; the loops below cast each element back to
		// OmLparMgr.
		LinkedList authPartitions = PILparInfo.getAuthLparList(m_cecMgr, cop, method, cimHandle, lparNames, isId);

		// an empty authorized lpar list is only an error when specific lpars were requested
		if (authPartitions.size() == 0 && lparNames.size() != 0)
		{
			// Builds a quoted, comma-separated list for the message; for names a and b the loop
			// produces "a","b", with a trailing comma.
			StringBuffer lparNameBuf = new StringBuffer("");
			for (int i = 0; i < lparNames.size(); i++)
			{
				String name = (String) lparNames.elementAt(i);
				lparNameBuf.append("\"" + name + "\",");
			}
			// Drops the comma left after the last name; lparNames is non-empty on this path, so
			// the buffer always holds at least one entry here.
			lparNameBuf.deleteCharAt(lparNameBuf.length() - 1);
			// Message 8011 is used when the inputs were ids and 8012 when they were names; both
			// take the same quoted list as their only substitution.
			if (isId)
			{
				throw new PIHscServerException("8011",
					new String[] {lparNameBuf.toString()}, null);
			}
			else
			{
				throw new PIHscServerException("8012",
					new String[] {lparNameBuf.toString()}, null);
			}
		}

		// Collects one encoded bean per matching profile across all partitions, in partition
		// order.
		Vector returnProfiles = new Vector();
		// Names of every profile in every partition, used only to validate profFilter; the same
		// name appearing in two partitions is simply listed twice.
		Vector profileNames = new Vector();
		// Need a 'null' vector for an AbstractList to pass
		// through OmLparMgr's getProfileRObjects(AbstractList) to
		// get all profiles.
		//
		// Get the owning LPARs and then the enumeration of profile names
		//
		Vector noFilter = new Vector();
		for (int i = 0; i < authPartitions.size(); i++)
		{
			OmLparMgr lparMgrTemp = (OmLparMgr) authPartitions.get(i);
			LinkedList profileRObjects = lparMgrTemp.getProfileRObjects(noFilter);
			for (int j = 0; j < profileRObjects.size(); j++)
			{
				RObject profileRObj = (RObject) profileRObjects.get(j);
				// UserDefinedName is the profile name that the filter entries are compared against
				// below.
				String thisProfileName = (String) profileRObj.getProperty("UserDefinedName");
				profileNames.add(thisProfileName);
			}
		}
		//
		// Validate the profile names as we don't have the owning lpar in the input parms
		// so we can't rely on the later processing to catch incorrect profile name values.
		//
		boolean isFound = false;
		StringBuffer wrongNames = new StringBuffer("");
		// Checks each requested name by linear search over profileNames. Every missing name is
		// collected rather than failing on the first, so one exception lists them all. An empty
		// profFilter skips the check.
		for (int k = 0; k < profFilter.size(); k++)
		{
			String thisFilterName = (String)profFilter.elementAt(k);
			// Reset for each filter entry so that a match for the previous name does not carry
			// over.
			isFound = false;
			for (int l = 0; l < profileNames.size(); l++)
			{
				if (thisFilterName.equals((String)profileNames.elementAt(l)))
				{
					isFound = true;
					break;
				}
			}
			if (isFound == false)
			{
				wrongNames.append("\"" + thisFilterName + "\"");
				wrongNames.append(",");
			}
		}
		// For one missing name x the buffer holds "x", and its trailing comma is removed before
		// 800F is thrown; no beans are built when any requested name is unknown.
		if (wrongNames.length() > 0)
		{
			wrongNames.deleteCharAt(wrongNames.length()-1);
			throw new PIHscServerException("800F", new String[] {wrongNames.toString()}, null);
		}
		//
		// Build the APD databeans for the profiles
		//
		for (int p = 0; p < authPartitions.size(); p++)
		{
			// Each partition's profiles are read a second time, now through profFilter, and
			// encoded straight into returnProfiles.
			OmLparMgr lparMgr = (OmLparMgr) authPartitions.get(p);
			getPartitionProfiles(lparMgr, mask.intValue(), profFilter, returnProfiles);
		}

		// profBeans is sent with type code 29, the same code getCIMInstanceFromDataBean names
		// CIMDATA_STRING_ARRAY.
		output.add(new CIMProperty("profBeans", new CIMValue(returnProfiles, new CIMDataType(29))));

		HMCLogger.log("PILparProfUtils: getProfileDataBeans <-");
		// Zero reports success; every error path above leaves by exception instead.
		return new CIMValue(new UnsignedInt8((short) 0));
	}

	/**
	 * Reads the partition held in m_lparMgr and returns a new Vector of encoded beans, which stays
	 * empty when getProfileRObjects returns no objects.
	 */
	protected Vector getPartitionProfiles(int mask, AbstractList profNames) throws RException, PIHscServerException
	{
		Vector profileList = new Vector();
		getPartitionProfiles(m_lparMgr, mask, profNames, profileList);
		return profileList;
	}

	/**
	 * @param lparMgr
	 *            Partition whose profiles are read
	 * @param mask
	 *            The extended data/conditional retrieve attribute flags
	 * @param profNames
	 *            List of profiles to create databeans for
	 * @param profBeans
	 *            Collection of profile databeans to receive the created databeans
	 * @throws RException
	 * @throws PIHscServerException
	 */
	private void getPartitionProfiles(OmLparMgr lparMgr, int mask, AbstractList profNames, Collection profBeans)
			throws RException, PIHscServerException
	{
		// get profiles from lpar mgr
		LinkedList profileRObjects = lparMgr.getProfileRObjects(profNames);

		// if vSwitch is supported on this machine,
		// then get the vswitch id to name map
		HashMap vSwitchId2NameMap = null;
		if (m_cecMgr.isVirtualEthernetSwitchSupported())
		{
			VSwitchProv vSwitchProv;
			try
			{
				// The switch map is built once per call rather than per profile. If VSwitchProv
				// throws a CIMException or DirectoryException, the trace is printed, the map stays
				// null and the profiles are still processed.
				vSwitchProv = new VSwitchProv(m_cecMgr, null);
				vSwitchId2NameMap = vSwitchProv.getVSwitchId2NameHash();
			}
			catch (CIMException e1)
			{
				e1.printStackTrace();
			}
			catch (DirectoryException e1)
			{
				e1.printStackTrace();
			}
		}

		// Each profile RObject becomes one bean, which is completed below and encoded into
		// profBeans in the order getProfileRObjects returned.
		for (int p = 0; p < profileRObjects.size(); p++)
		{
			RObject rObj = (RObject) profileRObjects.get(p);
			PILPARProfileDataBean bean = new PILPARProfileDataBean(rObj);
			// Converts the stored PSP usage into a four-element Vector: elements 0 and 2 are the
			// primary and secondary ids as UnsignedInt16, and 1 and 3 are their names. The four
			// casts below depend on that layout.
			Vector tmpVector = OmSharedMemPoolUtils.convertPspUsageToViosLpar(m_cecMgr, bean.getPSPUsage());
			bean.setPrimaryPSPId((UnsignedInt16) tmpVector.elementAt(0));
			bean.setPrimaryPSPName((String) tmpVector.elementAt(1));
			bean.setSecondaryPSPId((UnsignedInt16) tmpVector.elementAt(2));
			bean.setSecondaryPSPName((String) tmpVector.elementAt(3));
			// Same feature check as above; when VSwitchProv failed, the map handed over here is
			// null.
			if (m_cecMgr.isVirtualEthernetSwitchSupported())
			{
				// update vswitch names
				bean.updateVSwitchNames(vSwitchId2NameMap);
			}

			// Partition name and OS type come from the owning partition manager, not from the
			// profile object.
			bean.setLparName(lparMgr.getUserDefinedName());
			bean.setOsType(new UnsignedInt8((short) lparMgr.getOsType()));

			// Is this profile the Default Profile?
			String defaProfName = lparMgr.getDefaultProfileName();

			HMCLogger.log("PAKNPROF: Inside PILparProfileUtils" + defaProfName);
			// A partition with no default profile name marks every profile FALSE; the name
			// comparison is exact and case-sensitive.
			if (defaProfName != null && defaProfName.equals(bean.getName()))
				{
					bean.setDefault(Boolean.TRUE);
				}
			else
			{
				bean.setDefault(Boolean.FALSE);
			}

			// A zero mask yields only the basic bean. Any nonzero mask enters this block, and each
			// extended section is then chosen by its own test.
			if (0 != mask)
			{
				HMCLogger.log("0SK:getPartitionProfiles - mask defined " + mask);
				// A system-wide partition id to user name map, rebuilt for every profile and
				// passed to the SCSI, serial and Fibre Channel extended-data setters.
				HashMap idToNameMap = new HashMap();
				// Taken from the profile's own partition manager rather than m_cecMgr; the shared
				// processor pool section below also uses this local.
				OmCecMgr cecMgr = lparMgr.getCecMgr();
				cecMgr.getPartitionIdToUserNameMap(idToNameMap);

				if (PILPARProfileDataBean.isScsiMask(mask))
				{
					bean.setVirtualScsiExtendedData(idToNameMap);
				}

				if (PILPARProfileDataBean.isSerialMask(mask))
				{
					LinkedList serialBeans = new LinkedList();
					// Default serial adapter beans for the partition are read fresh for each
					// profile and handed to the bean together with the id map.
					PILparVirtualIOMethProv vio = new PILparVirtualIOMethProv(lparMgr.getCecMgr(), lparMgr);
					vio.getDefaultVirtualSerialDataBeans(false, false, serialBeans);
					bean.setVirtualSerialExtendedData(idToNameMap, serialBeans);
				}

				// Unlike the SCSI and serial sections, Fibre Channel data is added whenever the
				// system supports virtual Fibre Channel, with no mask bit checked, though still
				// only for a nonzero mask.
				if (m_cecMgr.isVfcSupported())
				{
					bean.setVirtualFcExtendedData(idToNameMap);
				}

				if (PILPARProfileDataBean.isHostingLparNamesMask(mask))
				{
					Hashtable profileData = rObj.getProperties();
					// HostingPartitions holds partition ids as UnsignedInt16 values, and the
					// toArray cast below relies on that element type.
					Vector obj = (Vector) profileData.get("HostingPartitions");
					if (null != obj)
					{
						// Names stay index-aligned with the ids. An id whose partition manager or
						// object is not found leaves null at that position; for ids [1, 7] where 7
						// is unknown the result is [name of 1, null].
						String hostingLparNames[] = new String[obj.size()];
						UnsignedInt16 hostinglpars[] = (UnsignedInt16[]) obj
								.toArray(new UnsignedInt16[obj.size()]);
						// get the user defined name of the hosting lpars
						for (int i = 0; i < hostinglpars.length; i++)
						{
							OmLparMgr thisLparMgr = m_cecMgr.getLparMgr(hostinglpars[i].intValue());
							if (thisLparMgr != null)
							{
								RObject thisLparRObj = thisLparMgr.getObject();
								if (thisLparRObj != null)
								{
									hostingLparNames[i] = (String) thisLparRObj.getProperty("UserDefinedName");
								}
							}
						}
						// Called only when the profile has a HostingPartitions property; otherwise
						// setHostingLparNames is not called.
						bean.setHostingLparNames(hostingLparNames);
					}
				}

				if (PILPARProfileDataBean.isSPPMask(mask))
				{
					HMCLogger.log("0SK:getPartitionProfiles - SPP mask defined");
					// The pool id is copied from the repository object. The name is looked up only
					// when an id exists, and a name the pool utilities cannot find is left unset.
					UnsignedInt8 SPPID = (UnsignedInt8) rObj.getProperty("SharedProcPoolId");
					if (SPPID != null)
					{
						bean.setSharedProcPoolId(SPPID);
						OmSharedProcPoolUtils sppUtilObj = cecMgr.getSharedProcPoolUtils();
						String SPPName = sppUtilObj.getSharedProcPoolName(SPPID);
						if (SPPName != null)
						{
							bean.setSharedProcPoolName(SPPName);
						}
					}
					else
					{
						HMCLogger.log("No SPP ID value in rep prof object");
					}
				}
				else
				{
					HMCLogger.log("0SK:getPartitionProfiles - SPP mask NOT defined");
				}

			}

			// Only the encoded form is kept; the bean object itself is dropped after this call.
			profBeans.add(bean.encode());
		}
	}

	/**
	 * Deletes the named profile of the partition held in m_lparMgr through PILPARProfileInstProv
	 * while holding that partition's migration lock; the cecMgr argument supplies the lock
	 * manager. Throws 800F when no profile has that name and A203 when the lock cannot be taken. A
	 * PIHscServerException from the delete is rethrown after the lock is released.
	 */
	protected void deleteProfile(String profileName, ProviderCIMOMHandle cimomHandle,
		OmCecMgr cecMgr) throws PIHscServerException, CIMException, RException
	{
		//
		// Locate the profile by name
		//
		RObject profileRObject = m_lparMgr.findProfileByProfileName(profileName);
		if (null == profileRObject)
		{
			throw new PIHscServerException("800F", new String[] {profileName}, null);
		}

		// The repository object id is turned into a CIM object path because deleteInstanceImpl
		// takes a CIM path.
		RObjectId rObjId = profileRObject.getObjectId();
		CIMObjectPath profileCop = RCimUtils.getInstance().getCIMObjectPath(rObjId);
		//
		// Create and then delete the APD prov for the profile.
		//
		CIMObjectPath partitionCop = RCimUtils.getInstance()
			.getCIMObjectPath(m_lparMgr.getObjectId());
		// hold the partition's migration lock while the profile is deleted
		FspLockHelper migLockHelper = null;
		// Holds a delete failure so that the finally block can rethrow it after unlocking.
		PIHscServerException caughtExc = null;
		try
		{
			// Any failure while building or taking the lock, including unchecked ones, becomes
			// A203 before any deletion is attempted.
			migLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 0);
			migLockHelper.addMigrationLock(partitionCop, 0, false);
			HMCLogger.log("deleteProfile: obtain migration lock...");
			migLockHelper.lock(0, 1);
		}
		catch (Throwable t)
		{
			throw new PIHscServerException("A203", null);
		}

		// From here the lock is held, so the finally block releases it on every exit path,
		// including a successful delete.
		try
		{
			PILPARProfileInstProv inst = new PILPARProfileInstProv(cimomHandle);
			inst.deleteInstanceImpl(profileCop);
		}
		catch (PIHscServerException t)
		{
			caughtExc = t;
			throw caughtExc;
		}
		finally
		{
			try
			{
				// A failure to unlock is only logged and printed; it does not replace the delete's
				// own result or exception.
				if (migLockHelper != null)
					migLockHelper.unlock();
			}
			catch (Throwable t)
			{
				debug("caught exception when releasing the migration lock");
				t.printStackTrace();
			}

			// Rethrows the delete failure saved in the catch block, now that the lock has been
			// released.
			if (caughtExc != null)
			{
				throw caughtExc;
			}
		}
	}

	/**
	 * Builds a new IBMHSC_LparProfile instance in namespace root/ibmhscS1_0 from the bean, with
	 * lparName as PartitionName. Scalar properties are copied only when the bean value is
	 * non-null, so unset fields stay as newInstance created them. Each adapter collection becomes
	 * a group of parallel arrays filled in one pass, so index i in every array of a group
	 * describes the same adapter. Pool and partition names are resolved through theCecMgr, and
	 * Fibre Channel adapters may receive newly allocated WWPNs.
	 */
	protected static CIMInstance getCIMInstanceFromDataBean(PILPARProfileDataBean bean, String lparName,
			ProviderCIMOMHandle cimHandle, OmCecMgr theCecMgr) throws CIMException, RException, PIHscServerException
	{
		// Type codes for the array-valued properties; each Vector is paired with the code for its
		// element type.
		final CIMDataType CIMDATA_BOOLEAN_ARRAY = new CIMDataType(30);
		final CIMDataType CIMDATA_STRING_ARRAY = new CIMDataType(29);
		final CIMDataType CIMDATA_UINT8_ARRAY = new CIMDataType(21);
		final CIMDataType CIMDATA_UINT16_ARRAY = new CIMDataType(23);
		final CIMDataType CIMDATA_UINT32_ARRAY = new CIMDataType(25);
		final CIMDataType CIMDATA_UINT64_ARRAY = new CIMDataType(27);

		debug("BMW: lpar databean: " + bean.toString());

		CIMObjectPath profObjPath = new CIMObjectPath("IBMHSC_LparProfile", "root/ibmhscS1_0");
		// The instance is created from the class definition fetched through cimHandle.
		CIMClass cimClass = cimHandle.getClass(profObjPath, false);
		CIMInstance profile = cimClass.newInstance();

		//
		// Set top level property values
		//
		profile.setProperty("PartitionCreationClassName", new CIMValue("IBMHSC_Partition"));

		profile.setProperty("PartitionName", new CIMValue(lparName));

		String settingId = bean.getSettingId();
		if (null != settingId)
		{
			profile.setProperty("SettingID", new CIMValue(settingId));
		}
		else
		{
			// no setting id supplied, fall back to 65535
			//
			profile.setProperty("SettingID",
					new CIMValue(new UnsignedInt16(65535).toString()));
		}

		// FullSysPartProf is left unset when the bean has no profile type; only a debug line
		// records it.
		UnsignedInt8 profileType = bean.getProfileType();
		if (null != profileType)
		{
			profile.setProperty("FullSysPartProf", new CIMValue(profileType));
		}
		else
		{
			debug("profileType == null");
		}
		
		// prefer the new name, fall back to the current name
		String name = bean.getNewName();
		if (null == name)
		{
			name = bean.getName();
		}
		// With neither a new nor a current name, UserDefinedName is not set at all.
		if (null != name)
		{
			profile.setProperty("UserDefinedName", new CIMValue(name));
		}

		UnsignedInt8 bootMode = bean.getBootMode();
		if (null != bootMode)
		{
			profile.setProperty("BootMode", new CIMValue(bootMode));
		}

		UnsignedInt8 sfpSurveillance = bean.getSfpSurveillance();
		if (null != sfpSurveillance)
		{
			profile.setProperty("SFPSurveillance", new CIMValue(sfpSurveillance));
		}

		UnsignedInt8 autoIpl = bean.getAutoIpl();
		if (null != autoIpl)
		{
			profile.setProperty("AutoIPLEnabled", new CIMValue(autoIpl));
		}

		// Bean arrays are wrapped as Vectors with an explicit element type code; a null array
		// leaves the property unset rather than empty.
		UnsignedInt16[] lparPoolIds = bean.getLparPoolIds();
		if (null != lparPoolIds)
		{
			profile.setProperty("PartitionIOPools", new CIMValue(new Vector(Arrays.asList(lparPoolIds)),
				CIMDATA_UINT16_ARRAY));
		}

		UnsignedInt16 clusterID = bean.getClusterID();
		if (null != clusterID)
		{
			profile.setProperty("EWLMGroupID", new CIMValue(clusterID));
		}

		UnsignedInt8 lparProcCompatMode = bean.getLparProcCompatMode();
		if (null != lparProcCompatMode)
		{
			profile.setProperty("ProcessorMode", new CIMValue(lparProcCompatMode));
		}

		// Minimum, desired and maximum counts are copied independently; their order is not checked
		// here.
		UnsignedInt16 minCpu = bean.getMinCpu();
		if (null != minCpu)
		{
			profile.setProperty("MinimumCPUCount", new CIMValue(minCpu));
		}

		UnsignedInt16 desiredCpu = bean.getDesiredCpu();
		if (null != desiredCpu)
		{
			profile.setProperty("DesiredCPUCount", new CIMValue(desiredCpu));
		}

		UnsignedInt16 maxCpu = bean.getMaxCpu();
		if (null != maxCpu)
		{
			profile.setProperty("MaximumCPUCount", new CIMValue(maxCpu));
		}

		UnsignedInt32 minProcUnit = bean.getMinProcUnit();
		if (null != minProcUnit)
		{
			profile.setProperty("MinProcUnit", new CIMValue(minProcUnit));
		}

		UnsignedInt32 desiredProcUnit = bean.getDesiredProcUnit();
		if (null != desiredProcUnit)
		{
			profile.setProperty("DesiredProcUnit", new CIMValue(desiredProcUnit));
		}

		UnsignedInt32 maxProcUnit = bean.getMaxProcUnit();
		if (null != maxProcUnit)
		{
			profile.setProperty("MaxProcUnit", new CIMValue(maxProcUnit));
		}

		UnsignedInt8 procType = bean.getProcType();
		if (null != procType)
		{
			profile.setProperty("ProcMode", new CIMValue(procType));
		}

		UnsignedInt8 sharingMode = bean.getSharingMode();
		if (null != sharingMode)
		{
			profile.setProperty("SharingMode", new CIMValue(sharingMode));
		}

		UnsignedInt8 donorMode = bean.getDonorMode();
		// A missing donor mode defaults to 0 only on systems that support shared/dedicated
		// processor mode; elsewhere the property stays unset.
		if (null != donorMode)
		{
			profile.setProperty("DonorMode", new CIMValue(donorMode));
		}
		else if (theCecMgr.isLPARSharedDedicatedProcSupported())
		{
			// this attribute is always set for shared/dedicated supported server
			profile.setProperty("DonorMode", new CIMValue(new UnsignedInt8((short) 0)));
		}

		UnsignedInt8 electErrReporting = bean.getElectErrReporting();
		if (null != electErrReporting)
		{
			profile.setProperty("ElectErrReporting", new CIMValue(electErrReporting));
		}

		UnsignedInt8 uncappedWeight = bean.getUncappedWeight();
		if (null != uncappedWeight)
		{
			profile.setProperty("UncappedWeight", new CIMValue(uncappedWeight));
		}

		// if sharedProcPoolId is not set in input data bean,
		// try to set it to the pool id whose name is sharedProcPoolName
		UnsignedInt8 sharedProcPoolId = bean.getSharedProcPoolId();
		if (null != sharedProcPoolId)
		{
			profile.setProperty("SharedProcPoolId", new CIMValue(sharedProcPoolId));
		}
		else
		{
			String sharedProcPoolName = bean.getSharedProcPoolName();
			debug("0SK: sharedProcPoolName specified from input: "
					+ sharedProcPoolName);
			// A pool name given without an id is resolved through the system's pool utilities, and
			// an unknown name fails the whole conversion with 3607 instead of leaving the pool
			// unset. When both id and name are missing, nothing is set.
			if (null != sharedProcPoolName)
			{
				OmSharedProcPoolUtils sppUtilObj = theCecMgr.getSharedProcPoolUtils();
				sharedProcPoolId = sppUtilObj.getSharedProcPoolId(sharedProcPoolName);
				
				// unknown pool name
				if(sharedProcPoolId == null)
				{
					debug("0SK: Invalid sharedProcPoolName specified from input: "
						+ sharedProcPoolName);
					throw new PIHscServerException("3607",
						new String[] {sharedProcPoolName}, null);
				}
				
				profile.setProperty("SharedProcPoolId", new CIMValue(sharedProcPoolId));
			}
		}

		// Memory bounds are copied as given, like the processor bounds, with no cross-check.
		UnsignedInt32 minMem = bean.getMinMem();
		if (null != minMem)
		{
			profile.setProperty("MinimumMemory", new CIMValue(minMem));
		}

		UnsignedInt32 desiredMem = bean.getDesiredMem();
		if (null != desiredMem)
		{
			profile.setProperty("DesiredMemory", new CIMValue(desiredMem));
		}

		UnsignedInt32 maxMem = bean.getMaxMem();
		if (null != maxMem)
		{
			profile.setProperty("MaximumMemory", new CIMValue(maxMem));
		}

		UnsignedInt8 memMode = bean.getMemMode();
		HMCLogger.log("ROBIN: getting memMode"+memMode);
		if (null != memMode)
		{
			profile.setProperty("MemMode", new CIMValue(memMode));
		}

		UnsignedInt8 vrmWeight = bean.getMemWeight();
		if (null != vrmWeight)
		{
			profile.setProperty("VRMWeight", new CIMValue(vrmWeight));
		}
		// PSP usage is written only when a memory mode is present and differs from 0xFF. A usage
		// value on the bean wins; otherwise it is derived from the primary and secondary ids and
		// names, and a null result leaves the property unset.
		if ((memMode != null) && (memMode.intValue() != 0xFF))
		{
			UnsignedInt8 pspUsage = bean.getPSPUsage();
			HMCLogger.log("Kim : pspUsage = "+pspUsage);
			if (pspUsage != null)
			{
				profile.setProperty("PSPUsage", new CIMValue(pspUsage));
			}
			else
			{
				pspUsage = OmSharedMemPoolUtils.convertViosInfoToPspUsage(theCecMgr,
					bean.getPrimaryPSPId(), bean.getPrimaryPSPName(),
					bean.getSecondaryPSPId(), bean.getSecondaryPSPName());
				if (pspUsage != null)
				{
					profile.setProperty("PSPUsage", new CIMValue(pspUsage));
				}
			}
		}

		UnsignedInt8 memPoolId = bean.getMemPoolId();
		if (null != memPoolId)
		{
			profile.setProperty("MemPoolId", new CIMValue(memPoolId));
		}

		UnsignedInt8 entitledMode = bean.getEntitledMode();
		if (null != entitledMode)
		{
			profile.setProperty("EntitledMode", new CIMValue(entitledMode));
		}

		// The bean's desired entitled memory is stored under the property EntMem.
		UnsignedInt32 entMem = bean.getDesiredEntitledMem();
		if (null != entMem)
		{
			profile.setProperty("EntMem", new CIMValue(entMem));
		}

		UnsignedInt16 minHugePageMem = bean.getMinHugePageMem();
		if (null != minHugePageMem)
		{
			profile.setProperty("MinimumHugePageMemory", new CIMValue(minHugePageMem));
		}

		UnsignedInt16 desiredHugePageMem = bean.getDesiredHugePageMem();
		if (null != desiredHugePageMem)
		{
			profile.setProperty("DesiredHugePageMemory", new CIMValue(desiredHugePageMem));
		}

		UnsignedInt16 maxHugePageMem = bean.getMaxHugePageMem();
		if (null != maxHugePageMem)
		{
			profile.setProperty("MaximumHugePageMemory", new CIMValue(maxHugePageMem));
		}

		// For both reserve groups the desired memory goes to the Reserve1CurrMem and
		// Reserve2CurrMem properties, alongside the minimum and maximum.
		UnsignedInt8 mmReserve1Type = bean.getM_mmReserve1Type();
		if (null != mmReserve1Type)
		{
			profile.setProperty("Reserve1Type", new CIMValue(mmReserve1Type));
		}

		UnsignedInt32 mmReserve1DesMem = bean.getM_mmReserve1DesMem();
		if (null != mmReserve1DesMem)
		{
			profile.setProperty("Reserve1CurrMem", new CIMValue(mmReserve1DesMem));
		}

		UnsignedInt32 mmReserve1MinMem = bean.getM_mmReserve1MinMem();
		if (null != mmReserve1MinMem)
		{
			profile.setProperty("Reserve1MinMem", new CIMValue(mmReserve1MinMem));
		}

		UnsignedInt32 mmReserve1MaxMem = bean.getM_mmReserve1MaxMem();
		if (null != mmReserve1MaxMem)
		{
			profile.setProperty("Reserve1MaxMem", new CIMValue(mmReserve1MaxMem));
		}

		UnsignedInt8 mmReserve2Type = bean.getM_mmReserve2Type();
		if (null != mmReserve2Type)
		{
			profile.setProperty("Reserve2Type", new CIMValue(mmReserve2Type));
		}

		UnsignedInt32 mmReserve2DesMem = bean.getM_mmReserve2DesMem();
		if (null != mmReserve2DesMem)
		{
			profile.setProperty("Reserve2CurrMem", new CIMValue(mmReserve2DesMem));
		}

		UnsignedInt32 mmReserve2MinMem = bean.getM_mmReserve2MinMem();
		if (null != mmReserve2MinMem)
		{
			profile.setProperty("Reserve2MinMem", new CIMValue(mmReserve2MinMem));
		}

		UnsignedInt32 mmReserve2MaxMem = bean.getM_mmReserve2MaxMem();
		if (null != mmReserve2MaxMem)
		{
			profile.setProperty("Reserve2MaxMem", new CIMValue(mmReserve2MaxMem));
		}

		// Load source, alternate load source, console, alternate console and ECS slots are stored
		// as DRC index values; each is independent and optional.
		UnsignedInt32 lsDrcIndex = bean.getLsDrcIndex();
		if (null != lsDrcIndex)
		{
			profile.setProperty("LoadSourceDRCIndex", new CIMValue(lsDrcIndex));
		}

		UnsignedInt32 altLsDrcIndex = bean.getAltLsDrcIndex();
		if (null != altLsDrcIndex)
		{
			profile.setProperty("AltLoadSourceDRCIndex", new CIMValue(altLsDrcIndex));
		}

		UnsignedInt32 consoleDrcIndex = bean.getConsoleDrcIndex();
		if (null != consoleDrcIndex)
		{
			profile.setProperty("ConsoleDRCIndex", new CIMValue(consoleDrcIndex));
		}

		UnsignedInt32 altConsoleDrcIndex = bean.getAltConsoleDrcIndex();
		if (null != altConsoleDrcIndex)
		{
			profile.setProperty("AltConsoleDRCIndex", new CIMValue(altConsoleDrcIndex));
		}

		UnsignedInt32 ecsDrcIndex = bean.getEcsDrcIndex();
		if (null != ecsDrcIndex)
		{
			profile.setProperty("ECSDRCIndex", new CIMValue(ecsDrcIndex));
		}

		Boolean[] taggedIOInfo = bean.getTaggedIOInfo();
		if (null != taggedIOInfo)
		{
			profile.setProperty("TaggedIOInfo", new CIMValue(new Vector(Arrays.asList(taggedIOInfo)),
				CIMDATA_BOOLEAN_ARRAY));
		}

		UnsignedInt8 redundantErrPath = bean.getRedundantErrPath();
		if (null != redundantErrPath)
		{
			profile.setProperty("RedundantPath", new CIMValue(redundantErrPath));
		}

		UnsignedInt16[] hostingLpars = bean.getHostingLpars();
		if (null != hostingLpars)
		{
			profile.setProperty("HostingPartitions", new CIMValue(new Vector(Arrays.asList(hostingLpars)),
				CIMDATA_UINT16_ARRAY));
		}

		UnsignedInt8 usingVirtOpticonnect = bean.getVirtualOptiConnectPool();
		if (null != usingVirtOpticonnect)
		{
			profile.setProperty("VirtualOptiConnectPool", new CIMValue(usingVirtOpticonnect));
		}

		UnsignedInt8 usingHslOpticonnect = bean.getHslOptiConnectPool();
		if (null != usingHslOpticonnect)
		{
			profile.setProperty("HSLOptiConnectPool", new CIMValue(usingHslOpticonnect));
		}

		UnsignedInt16 minInteractive = bean.getMinInteractive();
		if (null != minInteractive)
		{
			profile.setProperty("MinInteractivePerf", new CIMValue(minInteractive));
		}

		UnsignedInt16 desiredInteractive = bean.getDesiredInteractive();
		if (null != desiredInteractive)
		{
			profile.setProperty("DesiredInteractivePerf", new CIMValue(desiredInteractive));
		}

		UnsignedInt16 maxInteractive = bean.getMaxInteractive();
		if (null != maxInteractive)
		{
			profile.setProperty("MaxInteractivePerf", new CIMValue(maxInteractive));
		}

		UnsignedInt16 maxVirtualSlots = bean.getMaxVirtualSlots();
		if (null != maxVirtualSlots)
		{
			profile.setProperty("MaxVirtualSlots", new CIMValue(maxVirtualSlots));
		}

		// String array properties pass new CIMDataType(29), the same code as CIMDATA_STRING_ARRAY.
		String[] sniDeviceId = bean.getSniDeviceId();
		if (null != sniDeviceId)
		{
			profile.setProperty("SNIDeviceID", new CIMValue(new Vector(Arrays.asList(sniDeviceId)),
				new CIMDataType(29)));
		}

		String[] hcaAdapters = bean.getHCAAdapters();
		if (null != hcaAdapters)
		{
			profile.setProperty("HCAAdapters", new CIMValue(new Vector(Arrays.asList(hcaAdapters)),
				new CIMDataType(29)));
		}

		String[] lheaLogicalPorts = bean.getLHEALogicalPorts();
		if (null != lheaLogicalPorts)
		{
			profile.setProperty("LHEALogicalPorts", new CIMValue(new Vector(Arrays
					.asList(lheaLogicalPorts)), new CIMDataType(29)));
		}

		String[] lheaCaps = bean.getLHEACapabilities();
		if (null != lheaCaps)
		{
			profile.setProperty("LHEACaps", new CIMValue(new Vector(Arrays.asList(lheaCaps)),
				new CIMDataType(29)));
		}

		String[] lheaDaughterCardTypes = bean.getLHEACardTypes();
		if (null != lheaDaughterCardTypes)
		{
			profile.setProperty("LHEADaughterCardTypes", new CIMValue(new Vector(Arrays
					.asList(lheaDaughterCardTypes)), new CIMDataType(29)));
		}

		//
		// I/O slots
		//
		Map ioSlots = bean.getIoSlots();
		// A null slot map is treated like an empty one; the three slot properties are then still
		// set, each to an empty array.
		int numSlots = 0;
		if (null != ioSlots)
		{
			numSlots = ioSlots.size();
		}
		UnsignedInt32[] ioSlotIDs = new UnsignedInt32[numSlots];
		UnsignedInt16[] ioPoolIDs = new UnsignedInt16[numSlots];
		String[] ioRequired = new String[numSlots];

		if (numSlots > 0)
		{
			// The iteration order of the map's values fixes the order of all three arrays, so the
			// same index in IOSlots, IOPoolIDs and IORequirement belongs to one slot.
			Iterator itr = ioSlots.values().iterator();
			int i = 0;
			while (itr.hasNext())
			{
				PIProfileIOSlotDataBean ioBean = (PIProfileIOSlotDataBean) itr.next();

				// IOSlots
				ioSlotIDs[i] = ioBean.getDrcIndex();

				// IOPoolIDs
				ioPoolIDs[i] = ioBean.getIoPoolId();

				// IORequirement: "R" when the slot is required, "D" otherwise
				//
				UnsignedInt8 required = ioBean.getIsRequired();
				// For I/O slots the required flag is 1; a null flag or any other value gives D.
				// Flags [1, 0, null] give [R, D, D].
				String requiredStr = "D";
				if (null != required && required.intValue() == 1)
				{
					requiredStr = "R";
				}
				ioRequired[i] = requiredStr;

				i++;
			}
		}
		
		profile.setProperty("IOSlots", new CIMValue(new Vector(Arrays.asList(ioSlotIDs)), CIMDATA_UINT32_ARRAY));
		profile.setProperty("IOPoolIDs", new CIMValue(new Vector(Arrays.asList(ioPoolIDs)), CIMDATA_UINT16_ARRAY));
		profile.setProperty("IORequirement", new CIMValue(new Vector(Arrays.asList(ioRequired)),
				CIMDATA_STRING_ARRAY));

		//
		// Virtual serial adapters
		//

		Map virtualSerialAdapters = bean.getVirtualSerialAdapters();

		// Serial adapters follow the same pattern: size the arrays from the map, fill them in one
		// pass, and set every property even when the arrays are empty.
		int numSerialAdapters = 0;
		if (null != virtualSerialAdapters)
		{
			numSerialAdapters = virtualSerialAdapters.size();
		}

		UnsignedInt16[] virtSerialServerSlots = new UnsignedInt16[numSerialAdapters];
		UnsignedInt16[] virtSerialAdapters = new UnsignedInt16[numSerialAdapters];
		UnsignedInt8[] virtSerialDeviceClass = new UnsignedInt8[numSerialAdapters];
		UnsignedInt8[] virtSerialDeviceAttrs = new UnsignedInt8[numSerialAdapters];
		UnsignedInt16[] virtSerialServerLpars = new UnsignedInt16[numSerialAdapters];
		UnsignedInt8[] virtSerialSupportsHmcs = new UnsignedInt8[numSerialAdapters];
		String[] virtSerialRequired = new String[numSerialAdapters];

		if (numSerialAdapters > 0)
		{
			Iterator itr = virtualSerialAdapters.values().iterator();
			int i = 0;
			while (itr.hasNext())
			{
				PIVirtualSerialDataBean serialBean = (PIVirtualSerialDataBean) itr
						.next();

				virtSerialAdapters[i] = serialBean.getSlotNumber();
				virtSerialDeviceClass[i] = serialBean.getConfigurationState();
				virtSerialDeviceAttrs[i] = serialBean.getDeviceAttributes();
				virtSerialServerLpars[i] = serialBean.getServerPartitionID();
				virtSerialServerSlots[i] = serialBean.getServerSlotNumber();
				virtSerialSupportsHmcs[i] = serialBean.getSupportsHMC();

				// "R" when the adapter is required, "D" otherwise
				//
				UnsignedInt8 required = serialBean.getRequired();
				String requiredStr = "D";
				// Serial, SCSI and Ethernet adapters mark required with 2, unlike I/O slots, which
				// use 1; a serial adapter whose flag is 1 is therefore written as D.
				if (null != required && required.intValue() == 2)
				{
					requiredStr = "R";
				}
				virtSerialRequired[i] = requiredStr;

				i++;
			}
		}

		// set the properties on the profile instance
		profile.setProperty("VirSerialServerLPARs", new CIMValue(new Vector(Arrays.asList(virtSerialServerLpars)),
				CIMDATA_UINT16_ARRAY));

		profile.setProperty("VirSerialServerSlotNum", new CIMValue(new Vector(Arrays
				.asList(virtSerialServerSlots)), CIMDATA_UINT16_ARRAY));

		profile.setProperty("VirSerialAdapters", new CIMValue(new Vector(Arrays.asList(virtSerialAdapters)),
				CIMDATA_UINT16_ARRAY));

		profile.setProperty("VirSerialDeviceAttributes", new CIMValue(new Vector(Arrays.asList(virtSerialDeviceAttrs)),
				CIMDATA_UINT8_ARRAY));

		profile.setProperty("VirSerialSupportHMCClients", new CIMValue(new Vector(Arrays
				.asList(virtSerialSupportsHmcs)), CIMDATA_UINT8_ARRAY));

		profile.setProperty("VirSerialSlotReqDesAttribute", new CIMValue(new Vector(Arrays
				.asList(virtSerialRequired)), CIMDATA_STRING_ARRAY));

		//
		// Virtual SCSI adapters
		//

		Map virtualSCSIAdapters = bean.getVirtualSCSIAdapters();

		int numSCSIAdapters = 0;
		if (null != virtualSCSIAdapters)
		{
			numSCSIAdapters = virtualSCSIAdapters.size();
		}

		UnsignedInt16[] virtScsiServerLpars = new UnsignedInt16[numSCSIAdapters];
		UnsignedInt16[] virtScsiServerSlots = new UnsignedInt16[numSCSIAdapters];
		UnsignedInt16[] virtScsiAdapters = new UnsignedInt16[numSCSIAdapters];
		UnsignedInt8[] virtScsiDeviceClass = new UnsignedInt8[numSCSIAdapters];
		UnsignedInt8[] virtScsiDeviceAttrs = new UnsignedInt8[numSCSIAdapters];
		UnsignedInt8[] virtScsiSupportsHmcs = new UnsignedInt8[numSCSIAdapters];
		String[] virtScsiRequired = new String[numSCSIAdapters];

		if (numSCSIAdapters > 0)
		{
			Iterator itr = virtualSCSIAdapters.values().iterator();
			int i = 0;
			while (itr.hasNext())
			{
				PIVirtualSCSIDataBean scsiBean = (PIVirtualSCSIDataBean) itr
						.next();

				virtScsiAdapters[i] = scsiBean.getSlotNumber();
				virtScsiDeviceClass[i] = scsiBean.getConfigurationState();
				virtScsiDeviceAttrs[i] = scsiBean.getDeviceAttributes();
				virtScsiServerLpars[i] = scsiBean.getServerPartitionID();
				// if partition id is not set in input data bean,
				// try to set it to the partition id whose name is serverPartitionName
				if (virtScsiServerLpars[i] == null)
				{
					String virtScsiServerLparName = scsiBean.getServerPartitionName();
					if (virtScsiServerLparName != null)
					{
						// The server partition name is resolved to its partition index only when
						// no id was given; an id on the bean always takes precedence.
						virtScsiServerLpars[i] = theCecMgr.getLparMgrByUsrDefName(
								virtScsiServerLparName).getLparIndexUInt16();
					}
				}
				virtScsiServerSlots[i] = scsiBean.getServerSlotNumber();
				// SCSI entries never carry an HMC-client flag, so VirSCSISupportHMCClients is
				// written as an array of nulls with one entry per adapter.
				virtScsiSupportsHmcs[i] = null;

				// "R" when the adapter is required, "D" otherwise
				//
				UnsignedInt8 required = scsiBean.getRequired();
				String requiredStr = "D";
				if (null != required && required.intValue() == 2)
				{
					requiredStr = "R";
				}
				virtScsiRequired[i] = requiredStr;

				i++;
			}
		}

		profile.setProperty("VirSCSIServerLPARs", new CIMValue(new Vector(Arrays.asList(virtScsiServerLpars)),
				CIMDATA_UINT16_ARRAY));

		profile.setProperty("VirSCSIServerSlotNum", new CIMValue(new Vector(Arrays.asList(virtScsiServerSlots)),
				CIMDATA_UINT16_ARRAY));

		profile.setProperty("VirSCSIAdapters", new CIMValue(new Vector(Arrays.asList(virtScsiAdapters)),
				CIMDATA_UINT16_ARRAY));

		profile.setProperty("VirSCSIDeviceAttributes", new CIMValue(new Vector(Arrays.asList(virtScsiDeviceAttrs)),
				CIMDATA_UINT8_ARRAY));

		profile.setProperty("VirSCSISupportHMCClients", new CIMValue(new Vector(Arrays.asList(virtScsiSupportsHmcs)),
				CIMDATA_UINT8_ARRAY));

		profile.setProperty("VirSCSISlotReqDesAttribute", new CIMValue(new Vector(Arrays
				.asList(virtScsiRequired)), CIMDATA_STRING_ARRAY));

		//
		// Virtual Fibre Channel Adapters
		//

		Map virtualFCAdapters = bean.getVirtualFCAdapters();

		int numFCAdapters = 0;
		if (null != virtualFCAdapters)
		{
			numFCAdapters = virtualFCAdapters.size();
		}

		// Fibre Channel arrays: the required flag here is numeric (1 or 0) rather than R or D, and
		// two WWPN arrays are kept per adapter.
		UnsignedInt16[] virtFcRemoteLpars = new UnsignedInt16[numFCAdapters];
		UnsignedInt16[] virtFcRemoteSlots = new UnsignedInt16[numFCAdapters];
		UnsignedInt16[] virtFcSlotIds = new UnsignedInt16[numFCAdapters];
		UnsignedInt8[] virtFcDeviceAttrs = new UnsignedInt8[numFCAdapters];
		UnsignedInt8[] virtFcRequired = new UnsignedInt8[numFCAdapters];
		UnsignedInt64[] virtFcWWPN1 = new UnsignedInt64[numFCAdapters];
		UnsignedInt64[] virtFcWWPN2 = new UnsignedInt64[numFCAdapters];

		if (numFCAdapters > 0)
		{
			Iterator itr = virtualFCAdapters.values().iterator();
			int i = 0;
			while (itr.hasNext())
			{
				PIVirtualFCDataBean fcBean = (PIVirtualFCDataBean) itr.next();
				virtFcSlotIds[i] = fcBean.getSlotNumber();
				virtFcDeviceAttrs[i] = fcBean.getDeviceAttributes();
				virtFcRemoteLpars[i] = fcBean.getRemotePartitionId();
				// if partition id is not set in input data bean,
				// try to set it to the partition id whose name is serverPartitionName
				if (virtFcRemoteLpars[i] == null)
				{
					String virtFcServerLparName = fcBean.getRemotePartitionName();
					if (virtFcServerLparName != null)
					{
						virtFcRemoteLpars[i] = theCecMgr.getLparMgrByUsrDefName(
								virtFcServerLparName).getLparIndexUInt16();
					}
				}
				virtFcRemoteSlots[i] = fcBean.getRemoteSlotNumber();
				// isRequiredSlot maps to 1 and anything else to 0, stored as UnsignedInt8.
				short required = 0;
				if (fcBean.isRequiredSlot())
				{
					required = 1;
				}
				virtFcRequired[i] = new UnsignedInt8(required);
				virtFcWWPN1[i] = fcBean.getWWPN1();
				virtFcWWPN2[i] = fcBean.getWWPN2();
				
				// Allocate a WWPN pair only when none was supplied
				// and the device attributes are 0.
				FspCmdHelper cmdHelper = theCecMgr.getCmdHelper(); 
				try
				{
					// Both WWPNs must be null for a pair to be allocated; a bean with only one
					// WWPN keeps it and the other stays null. Allocation goes through the system's
					// command helper, so building an instance can consume a new WWPN pair.
					if ((virtFcWWPN1[i] == null) && (virtFcDeviceAttrs[i].intValue() == 0)
							&& (virtFcWWPN2[i] == null))
					{
						UnsignedInt64[] wwpns = cmdHelper.allocateWWPNPair();
						virtFcWWPN1[i] = wwpns[0];
						virtFcWWPN2[i] = wwpns[1];
					}
				}
				catch (PIHscCmdMgrException t)
				{
					// Only the first extended error is examined, and its code selects A4C5 or
					// A4C6. Every other failure, with or without extended errors, becomes a
					// CIMException with CIM_ERR_FAILED wrapping the original.
					if (t.isExtendedError())
					{
						CmdExtendedErrorList extErrs = t.getExtendedError();
						CmdExtendedError[] extErrArray = extErrs.getErrorArray();
						if (extErrArray != null && extErrArray.length > 0)
						{
							CmdExtendedError err = extErrArray[0];
							long errCode = err.extractErrorCode();
							if (errCode == 0x4000050EL)
							{
								throw new PIHscServerException("A4C5",null,null);
							}
							else if (errCode == 0x4000050FL)
							{
								throw new PIHscServerException("A4C6",null,null);

							}
						}
					}
					throw new CIMException(CIMException.CIM_ERR_FAILED, t);
				}
				
				// Device attribute 1 sets both WWPNs to zero, replacing any supplied values; the
				// allocation check above never fires for this value.
				if (virtFcDeviceAttrs[i].intValue() == 1)
				{
					virtFcWWPN1[i] = new UnsignedInt64("0");
					virtFcWWPN2[i] = new UnsignedInt64("0");
				}
				i++;
			}
		}

		profile.setProperty("VirFCConnectingLpars", new CIMValue(new Vector(Arrays.asList(virtFcRemoteLpars)),
				CIMDATA_UINT16_ARRAY));

		profile.setProperty("VirFCConnectingSlots", new CIMValue(new Vector(Arrays.asList(virtFcRemoteSlots)),
				CIMDATA_UINT16_ARRAY));

		profile.setProperty("VirFCSlotNum", new CIMValue(new Vector(Arrays.asList(virtFcSlotIds)),
				CIMDATA_UINT16_ARRAY));

		profile.setProperty("VirFCDeviceAttributes", new CIMValue(new Vector(Arrays.asList(virtFcDeviceAttrs)),
				CIMDATA_UINT8_ARRAY));

		profile.setProperty("VirFCSlotReqDesAttribute", new CIMValue(new Vector(Arrays.asList(virtFcRequired)),
				CIMDATA_UINT8_ARRAY));

		// set the wwpns
		profile.setProperty("VirFCWWPN1", new CIMValue(new Vector(Arrays.asList(virtFcWWPN1)),
			CIMDATA_UINT64_ARRAY));
	
		profile.setProperty("VirFCWWPN2", new CIMValue(new Vector(Arrays.asList(virtFcWWPN2)),
				CIMDATA_UINT64_ARRAY));

		//
		// Virtual Ethernet Adapters
		//

		Map virtualEthernetAdapters = bean.getVirtualEthernetAdapters();

		int numEthAdapters = 0;
		if (null != virtualEthernetAdapters)
		{
			numEthAdapters = virtualEthernetAdapters.size();
		}

		// virtLanAddlVlans stays null when there are no Ethernet adapters, so AddVlans is then not
		// set, while the other VLAN properties are set to empty arrays.
		UnsignedInt16[] virtLanSlots = new UnsignedInt16[numEthAdapters];
		UnsignedInt8[] virtLanIeee = new UnsignedInt8[numEthAdapters];
		UnsignedInt8[] virtLanTrunk = new UnsignedInt8[numEthAdapters];
		UnsignedInt8[] virtLanTrunkPriority = new UnsignedInt8[numEthAdapters];
		String[] virtLanSwitchName = new String[numEthAdapters];
		UnsignedInt8[] virtLanSwitchIDs = new UnsignedInt8[numEthAdapters];
		UnsignedInt16[] virtLanVlanIds = new UnsignedInt16[numEthAdapters];
		UnsignedInt16[] virtLanNumAddlVlans = new UnsignedInt16[numEthAdapters];
		UnsignedInt16[] virtLanAddlVlans = null;
		String[] virtLanRequired = new String[numEthAdapters];

		if (numEthAdapters > 0)
		{
			ArrayList additionalVLANs = new ArrayList();

			// if vSwitch is supported on this machine,
			// then get the vswitch name to id map
			HashMap vSwitchName2IdMap = null;
			// The name-to-id map is fetched once per call; if VSwitchProv throws a
			// DirectoryException, the map stays null and the switch id is left null for every
			// adapter.
			if (theCecMgr.isVirtualEthernetSwitchSupported())
			{
				VSwitchProv vSwitchProv;
				try
				{
					vSwitchProv = new VSwitchProv(theCecMgr, null);
					vSwitchName2IdMap = vSwitchProv.getVSwitchName2IdMap();
				}
				catch (DirectoryException e)
				{
					e.printStackTrace();
				}

			}

			Iterator itr = virtualEthernetAdapters.values().iterator();
			int i = 0;
			while (itr.hasNext())
			{
				PIVirtualEthernetDataBean ethBean = (PIVirtualEthernetDataBean) itr
						.next();

				virtLanSlots[i] = ethBean.getSlotNumber();
				virtLanVlanIds[i] = ethBean.getPvid();
				// switch name used to look up the switch id
				virtLanSwitchName[i] = ethBean.getVSwitchName();

				// look up the vswitchId and set
				if (null != vSwitchName2IdMap)
				{
					// A switch name missing from the map gives a null id; the id found is also
					// written back to the input bean through setVSwitchId.
					virtLanSwitchIDs[i] = (UnsignedInt8) vSwitchName2IdMap
							.get(virtLanSwitchName[i]);
					ethBean.setVSwitchId(virtLanSwitchIDs[i]);
				}

				virtLanIeee[i] = ethBean.getIeee();
				virtLanTrunk[i] = ethBean.getTrunk();
				virtLanTrunkPriority[i] = ethBean.getTrunkPriority();

				// "R" when the adapter is required, "D" otherwise
				//
				UnsignedInt8 required = ethBean.getRequired();
				String requiredStr = "D";
				if (null != required && required.intValue() == 2)
				{
					requiredStr = "R";
				}
				virtLanRequired[i] = requiredStr;

				// Don't allocate the return arrays until the vlan info
				// has been collected so the length can be calculated.
				//
				UnsignedInt16[] additional = ethBean.getAdditionalVids();
				// Additional VLAN ids of all adapters are flattened into one list, and AddVlanNum
				// records how many belong to each adapter, in order. Adapters with [10, 20], none
				// and [30] give AddVlanNum [2, 0, 1] and AddVlans [10, 20, 30].
				if (additional == null)
				{
					virtLanNumAddlVlans[i] = new UnsignedInt16(0);
				}
				else
				{
					virtLanNumAddlVlans[i] = new UnsignedInt16(additional.length);
					for (int j = 0; j < additional.length; j++)
					{
						additionalVLANs.add(additional[j]);
					}
				}

				i++;
			}

			// Built only after every adapter has been visited, since its length is the sum of the
			// per-adapter counts.
			virtLanAddlVlans = (UnsignedInt16[]) additionalVLANs
					.toArray(new UnsignedInt16[additionalVLANs.size()]);
		}

		profile.setProperty("VirtualLanSlotIDs", new CIMValue(new Vector(Arrays.asList(virtLanSlots)),
				CIMDATA_UINT16_ARRAY));

		profile.setProperty("IEEE", new CIMValue(new Vector(Arrays.asList(virtLanIeee)), CIMDATA_UINT8_ARRAY));

		profile.setProperty("VLANTrunkAdapter", new CIMValue(new Vector(Arrays.asList(virtLanTrunk)),
				CIMDATA_UINT8_ARRAY));

		profile.setProperty("VLANTrunkPriority", new CIMValue(new Vector(Arrays.asList(virtLanTrunkPriority)),
				CIMDATA_UINT8_ARRAY));

		profile.setProperty("vSwitchID", new CIMValue(new Vector(Arrays.asList(virtLanSwitchIDs)),
				CIMDATA_UINT8_ARRAY));

		profile.setProperty("PVLANID", new CIMValue(new Vector(Arrays.asList(virtLanVlanIds)),
				CIMDATA_UINT16_ARRAY));

		profile.setProperty("AddVlanNum", new CIMValue(new Vector(Arrays.asList(virtLanNumAddlVlans)),
				CIMDATA_UINT16_ARRAY));

		profile.setProperty("VLANSlotReqDesAttribute", new CIMValue(new Vector(Arrays.asList(virtLanRequired)),
				CIMDATA_STRING_ARRAY));

		if (null != virtLanAddlVlans)
		{
			profile.setProperty("AddVlans", new CIMValue(new Vector(Arrays.asList(virtLanAddlVlans)),
					CIMDATA_UINT16_ARRAY));
		}

		//
		// Virtual VASI Adapters
		//

		Map virtualVASIAdapters = bean.getVirtualVASIAdapters();
		HMCLogger.log("MKS: Adding VASI"+virtualVASIAdapters);
		int numVASIAdapters = 0;
		if (null != virtualVASIAdapters)
		{
			numVASIAdapters = virtualVASIAdapters.size();
		}
		// VASI slots are written only when at least one adapter exists; with none, VirVASIAdapters
		// is left unset rather than set to an empty array.
		UnsignedInt16[] virtVasiAdapters = null;
		if (numVASIAdapters > 0)
		{
			virtVasiAdapters = new UnsignedInt16[numVASIAdapters];
				Iterator itr = virtualVASIAdapters.values().iterator();
				int i = 0;
				while (itr.hasNext())
				{
					PIVirtualVASIDataBean vasibean = (PIVirtualVASIDataBean) itr.next();
					virtVasiAdapters[i] = vasibean.getSlotNumber();
					i++;
				}
		}
		if (virtVasiAdapters != null)
		{
			profile.setProperty("VirVASIAdapters", new CIMValue(new Vector(Arrays.asList(virtVasiAdapters)),
					CIMDATA_UINT16_ARRAY));
			
		}

		// SMC adapter properties follow the serial pattern and are always set, to empty arrays
		// when the bean has no such adapters.
		Map virtualSMCAdapters = bean.getVirtualSMCAdapters();

		int numSMCAdapters = 0;
		if (null != virtualSMCAdapters)
		{
			numSMCAdapters = virtualSMCAdapters.size();
		}

		UnsignedInt16[] virtSMCASlotNums = new UnsignedInt16[numSMCAdapters];
		UnsignedInt16[] virtSMCARemoteSlotNums = new UnsignedInt16[numSMCAdapters];
		UnsignedInt16[] virtSMCARemoteLparIds = new UnsignedInt16[numSMCAdapters];
		UnsignedInt32[] virtSMCABusNums = new UnsignedInt32[numSMCAdapters];
		UnsignedInt32[] virtSMCAHubDRCIndexes = new UnsignedInt32[numSMCAdapters];

		if (numSMCAdapters > 0)
		{
			Iterator itr = virtualSMCAdapters.values().iterator();
			int i = 0;
			while (itr.hasNext())
			{
				PIVirtualSMCAdapterDataBean smcaBean = (PIVirtualSMCAdapterDataBean) itr
						.next();

				virtSMCASlotNums[i] = smcaBean.getSlotNumber();
				virtSMCARemoteSlotNums[i] = smcaBean.getRemoteSlotNumber();
				virtSMCARemoteLparIds[i] = smcaBean.getRemotePartitionID();
				virtSMCAHubDRCIndexes[i] = smcaBean.getHubDRCIndex();
				virtSMCABusNums[i] = smcaBean.getBusNumber();

				i++;
			}
		}

		profile.setProperty("SMCAVirSlotNum", new CIMValue(new Vector(Arrays.asList(virtSMCASlotNums)),
				CIMDATA_UINT16_ARRAY));

		profile.setProperty("SMCADRCIndex", new CIMValue(new Vector(Arrays.asList(virtSMCAHubDRCIndexes)),
				CIMDATA_UINT32_ARRAY));

		profile.setProperty("SMCARIOBus", new CIMValue(new Vector(Arrays.asList(virtSMCABusNums)),
				CIMDATA_UINT32_ARRAY));

		profile.setProperty("SMCARemoteLparID", new CIMValue(new Vector(Arrays.asList(virtSMCARemoteLparIds)),
				CIMDATA_UINT16_ARRAY));

		profile.setProperty("SMCARemoteVirSlotNum", new CIMValue(new Vector(Arrays
				.asList(virtSMCARemoteSlotNums)), CIMDATA_UINT16_ARRAY));

		// BSRArrays is optional, like the scalar properties above.
		UnsignedInt32 BSRArrays = bean.getBSRArrays();
		if (BSRArrays != null)
		{
			profile.setProperty("BSRArrays", new CIMValue(BSRArrays));
		}

		debug("xxxxx profInst=" + profile);
		// The instance is only built here; nothing in this method writes it to the CIMOM.
		return profile;

	}
}
