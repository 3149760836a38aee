package com.ibm.hmc.idp.lpar;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpLparClient;
import com.ibm.hmc.idp.common.IdpLparMigUtils;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PILparMigrDataBean;
import com.ibm.hsc.client.PILparMigrMspDataBean;
import com.ibm.hsc.client.migration.PIMigLparInfoPropBean;
import com.ibm.hsc.client.migration.PIMigMspBean;
import com.ibm.hsc.client.migration.PIMigProcPoolPropBean;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.client.migration.PIMigSRIOVEtherVFBean;
import com.ibm.hsc.client.migration.PIMigSharedMemLparBean;
import com.ibm.hsc.client.migration.PIMigVfcBean;
import com.ibm.hsc.client.migration.PIMigVscsiBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class is used for LPAR migration.
 */
public class IdpLparMig
{
	/**
	 * Each instance sends its adapter calls against the object ID of this LPAR client.
	 */
	private IdpLparClient mLparClient;

	/**
	 * This detail level is sent with the MSP and VIOS queries. The migrate paths take the level
	 * from the caller instead.
	 */
	private static final short DEFAULT_DETAIL_LEVEL = 1;
	private static CvMethodRouter2 cv;


	/**
	 * This method is used for debugging.
	 * 
	 * @param s
	 */
	private static void debug(Object s)
	{
		HMCLogger.log("IBMHSC_Partition: " + s);
	}


	public IdpLparMig(IdpLparClient lparClient)
	{
		mLparClient = lparClient;
	}

	/**
	 * 
	 * This method is used to abort a migration.
	 * 
	 * @param remoteHmcIpAddr
	 * @param remoteHmcUserName
	 * @throws PIHscClientException
	 */
	public void abort(String remoteHmcIpAddr, String remoteHmcUserName) throws PIHscClientException
	{
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		// Null remote HMC values become empty strings so the adapter always receives both keys
		// with a value.
		if (remoteHmcIpAddr == null) {
			remoteHmcIpAddr = new String("");
		}

		if (remoteHmcUserName == null) {
			remoteHmcUserName = new String("");
		}

		inArgs.put("remoteHmcIpAddr", remoteHmcIpAddr);
		inArgs.put("remoteHmcUserName", remoteHmcUserName);

		cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(mLparClient.getObjectId(), "abortLparMigration", inArgs, outArgs);
	}


	/**
	 * This method is common method for doing migration. All the migration methods
	 * within this class will come here.
	 * 
	 * @param migrationBean
	 * @param detailLevel
	 * @param waitVal
	 * @throws PIHscClientException
	 */
	private PIMigPropBean doMigration(PIMigPropBean migrationBean, UnsignedInt16 detailLevel, UnsignedInt16 waitVal) throws PIHscClientException
	{
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		// The whole bean travels in one argument. Callers must fill every field before this point.
		inArgs.put("migPropBeanStringFromClient", migrationBean);

		debug("detail level = " + detailLevel);
		inArgs.put("migDebugDetailLevel", detailLevel);
		inArgs.put("migWaitVal", waitVal);

		cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(mLparClient.getObjectId(), "migratePartition", inArgs, outArgs);

		// The adapter's returned bean replaces the one sent in. A missing result is raised as
		// exception 1585 rather than returned as null.
		migrationBean = (PIMigPropBean) outArgs.get("migPropBeanStringToClient");
		if (null == migrationBean) {
			throw new PIHscClientException("1585", "CIMExceptionBundle", "1585");
		}

		return migrationBean;
	}

	/**
	 * This method is to get migration info.
	 * 
	 * @throws PIHscClientException
	 */
	public PIMigLparInfoPropBean getLparMigInfo() throws PIHscClientException
	{
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(mLparClient.getObjectId(), "getSingleLparMigrationPartitionInfo", inArgs, outArgs);

		PIMigLparInfoPropBean migrationLparInfoBean = (PIMigLparInfoPropBean) outArgs.get("migInfoPropBeanString");
		if (null == migrationLparInfoBean) {
			throw new PIHscClientException("1585", "CIMExceptionBundle", "1585");
		}

		return migrationLparInfoBean;
	}


	/**
	 * This method is used to get MSP Info.
	 * 
	 * @param targetSys
	 * @param ipaddress
	 * @param username
	 * @param errorList
	 * @throws PIHscClientException
	 */
	public Vector getMspInfo(String targetSys, String ipaddress, String username, Collection errorList) throws PIHscClientException
	{
		Vector theDBs = new Vector();
		PILparMigrMspDataBean mspDataBean;

		debug("target cec = " + targetSys);

		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		if (ipaddress == null) {
			ipaddress = new String("");
		}

		if (username == null) {
			username = new String("");
		}

		inArgs.put("debugDetailLevel", new UnsignedInt16(DEFAULT_DETAIL_LEVEL));
		inArgs.put("targetCecName", targetSys);
		inArgs.put("remoteHmcIpAddr", ipaddress);
		inArgs.put("remoteHmcUserName", username);

		cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(mLparClient.getObjectId(), "getSingleLparMigrationMspInfo", inArgs, outArgs);

		PIMigPropBean migrPropBean = (PIMigPropBean) outArgs.get("migPropBeanString");

		if (null == migrPropBean)
		{
			throw new PIHscClientException("1585", "CIMExceptionBundle", "1585");
		}

		Vector errorVec = migrPropBean.getErrorList();

		// MSPs are listed only when the query reported no errors. Otherwise an empty vector is
		// returned and the errors go to errorList.
		if (errorVec.size() == 0)
		{
			PIMigMspBean mspPropBean = migrPropBean.getSrcMspBean();
			int numMsps;

			// A missing MSP bean counts as zero MSPs, so the loop never touches the null bean.
			if (mspPropBean == null) {
				numMsps = 0;
			}
			else {
				numMsps = mspPropBean.size();
			}

			for (int i = 0; i < numMsps; i++)
			{
				// An MSP is offered only when it is present in both PHYP and RMC. One that passes
				// only one check is dropped without an error.
				if (mspPropBean.isLparMspInPhyp(i) && mspPropBean.isLparMspInRmc(i)) {
					mspDataBean = new PILparMigrMspDataBean(mspPropBean, i);
					theDBs.add(mspDataBean);
				}
			}
		}

		// Errors are appended even on success, so callers check errorList, not the vector size, to
		// spot failure.
		addErrors(errorList, errorVec);
		return theDBs;
	}


	/**
	 * This method is used to get the shared memory pool information.
	 * 
	 * @param targetSys
	 * @param remoteHmcIpAddr
	 * @param remoteHmcUserName
	 * @param useRedundancy
	 * @param errorList
	 * @return Vector
	 * @throws PIHscClientException
	 */
	public Vector getSharedMemPoolInfo(String targetSys, String remoteHmcIpAddr, String remoteHmcUserName, UnsignedInt16 useRedundancy, Collection errorList) throws PIHscClientException
	{
		Vector theDBs = new Vector();

		debug("target cec = " + targetSys);

		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		if (remoteHmcIpAddr == null) {
			remoteHmcIpAddr = new String("");
		}

		if (remoteHmcUserName == null) {
			remoteHmcUserName = new String("");
		}

		inArgs.put("targetCecName", targetSys);
		inArgs.put("remoteHmcIpAddr", remoteHmcIpAddr);
		inArgs.put("remoteHmcUserName", remoteHmcUserName);
		inArgs.put("useRedundancy", useRedundancy);

		cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(mLparClient.getObjectId(), "getSingleLparMigrationSMPInfo", inArgs, outArgs);

		PIMigPropBean migrPropBean = (PIMigPropBean) outArgs.get("migPropBeanString");

		if (null == migrPropBean)
		{
			throw new PIHscClientException("1585", "CIMExceptionBundle", "1585");
		}

		Vector errorVec = migrPropBean.getErrorList();

		// On success the vector holds the shared memory bean, or nothing if none came back. On
		// error it holds one new empty bean, so a non-empty vector does not mean success.
		if (errorVec.size() == 0)
		{
			PIMigSharedMemLparBean memLparBean = migrPropBean.getSharedMemLparBean();

			if (memLparBean != null) {
				theDBs.add(memLparBean);
			}

		}
		else
		{
			theDBs.add(new PIMigSharedMemLparBean());
		}

		addErrors(errorList, errorVec);
		return theDBs;
	}


	/**
	 * This method is used to get the Shared Proc Pool Info.
	 * 
	 * @param targetSys
	 * @param ipaddress
	 * @param username
	 * @param errorList
	 * @return Vector
	 * @throws PIHscClientException
	 */
	public Vector getSPPInfo(String targetSys, String ipaddress, String username, Collection errorList) throws PIHscClientException
	{
		Vector theDBs = new Vector();

		debug("target cec = " + targetSys);

		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		if (ipaddress == null) {
			ipaddress = new String("");
		}

		if (username == null) {
			username = new String("");
		}

		inArgs.put("targetCecName", targetSys);
		inArgs.put("remoteHmcIpAddr", ipaddress);
		inArgs.put("remoteHmcUserName", username);

		cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(mLparClient.getObjectId(), "getSingleLparMigrationSPPInfo", inArgs, outArgs);

		PIMigPropBean migrPropBean = (PIMigPropBean) outArgs.get("migPropBeanString");

		if (null == migrPropBean)
		{
			throw new PIHscClientException("1585", "CIMExceptionBundle", "1585");
		}

		Vector errorVec = migrPropBean.getErrorList();

		// The SPP bean is added as returned, with no null test, so a successful call always yields
		// exactly one element.
		if (errorVec.size() == 0)
		{
			PIMigProcPoolPropBean sppBean = migrPropBean.getSPPBean();
			theDBs.add(sppBean);
		}

		addErrors(errorList, errorVec);
		return theDBs;
	}


	/**
	 * This method is used to get the Vios info.
	 * 
	 * @param targetSys
	 * @param remoteHmcIpAddr
	 * @param remoteHmcUserName
	 * @return PILparMigrDataBean
	 * @throws PIHscClientException
	 */
	public PILparMigrDataBean getViosInfo(String targetSys, String remoteHmcIpAddr, String remoteHmcUserName) throws PIHscClientException
	{
		debug("target cec = " + targetSys);

		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		if (remoteHmcIpAddr == null) {
			remoteHmcIpAddr = new String("");
		}

		if (remoteHmcUserName == null) {
			remoteHmcUserName = new String("");
		}

		inArgs.put("debugDetailLevel", new UnsignedInt16(DEFAULT_DETAIL_LEVEL));
		inArgs.put("targetCecName", targetSys);
		inArgs.put("remoteHmcIpAddr", remoteHmcIpAddr);
		inArgs.put("remoteHmcUserName", remoteHmcUserName);

		cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(mLparClient.getObjectId(), "getSingleLparMigrationViosInfo", inArgs, outArgs);

		PIMigPropBean migrPropBean = (PIMigPropBean) outArgs.get("migPropBeanString");

		if (null == migrPropBean)
		{
			throw new PIHscClientException("1585", "CIMExceptionBundle", "1585");
		}

		// Unlike the other queries, the error list is not checked here. Errors stay inside the
		// wrapped bean for the caller to read.
		return new PILparMigrDataBean(migrPropBean);
	}


	/**
	 * 
	 * This method is to clean up stale data and migration locks after a failed or cancelled migration
	 * 
	 * @param forced
	 * @param remoteHmcIpAddr
	 * @param remoteHmcUserName
	 * @throws PIHscClientException
	 */
	public void recover(boolean forced, String remoteHmcIpAddr, String remoteHmcUserName) throws PIHscClientException
	{
		HashMap inArgs = new HashMap();

		if (remoteHmcIpAddr == null) {
			remoteHmcIpAddr = new String("");
		}

		if (remoteHmcUserName == null) {
			remoteHmcUserName = new String("");
		}

		// The boolean is autoboxed into the argument map.
		inArgs.put("forceFlag", forced);
		inArgs.put("remoteHmcIpAddr", remoteHmcIpAddr);
		inArgs.put("remoteHmcUserName", remoteHmcUserName);

		cv = CvMethodRouter2.getMethodRouter();
		// No output map is passed, because nothing is read back from the cleanup call.
		cv.callAdapterMethod(mLparClient.getObjectId(), "cleanupLparMigration", inArgs, null);
	}


	/**
	 * Sets the MSP concurrent migration configuration.
	 * 
	 * @param currNumConcurrMigSupported
	 * @param concurrMigPerfSetting
	 * @param detailLevel
	 * @throws PIHscClientException
	 */
	public void setMspConcurrMigConfig(final UnsignedInt16 currNumConcurrMigSupported, final UnsignedInt16 concurrMigPerfSetting, final UnsignedInt16 detailLevel) 
	throws PIHscClientException
	{
		System.out.println("7YA_7YA :: setMspConcurrMigConfig() -> currNumConcurrMigSupported = " + currNumConcurrMigSupported + ", concurrMigPerfSetting = " + concurrMigPerfSetting + ", detailLevel = " + detailLevel);
		final HashMap inArgs = new HashMap ( );
		
		inArgs.put ("currNumConcurrMigSupported", currNumConcurrMigSupported);
		inArgs.put ("concurrMigPerfSetting", concurrMigPerfSetting);
		inArgs.put ("detailLevel", detailLevel);

		cv = CvMethodRouter2.getMethodRouter();
		// No output map is passed. The three values are forwarded unchanged and nothing is read
		// back.
		cv.callAdapterMethod(mLparClient.getObjectId(), "setMspConcurrMigConfig", inArgs, null);
	}


	/**
	 * This method is to validate and migrate a LPAR. This interface is for normal migration.
	 * 
	 * @param targetSys
	 * @param profileName
	 * @param scsiMappings
	 * @param fcMappings
	 * @param sriovEthMappings
	 * @param sourceMspIntName
	 * @param sourceMspUserName
	 * @param sourceMspIp
	 * @param targetMspIntName
	 * @param targetMspUserName
	 * @param targetMspIp
	 * @param sharedProcPoolId
	 * @param sharedProcPoolName
	 * @param remoteHmcIpAddr
	 * @param remoteHmcUserName
	 * @param detailLevel
	 * @param waitVal
	 * @param useRedundantPageVios
	 * @param primaryPageName
	 * @param primaryPageId
	 * @param vlanOverrideFlag
	 * @param mpioOverrideFlag
	 * @param compressionSetting
	 * @param vsiOverrideFlag
	 * @param destLparID
	 * @param preserveStorageOverride
	 * @return PIMigPropBean
	 * @throws PIHscClientException
	 */
	public PIMigPropBean validateAndMigrate(String targetSys, String profileName, Map scsiMappings, Map fcMappings, Map sriovEthMappings,
											String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String targetMspIntName, String targetMspUserName,
											String targetMspIp, String sharedProcPoolId, String sharedProcPoolName, String remoteHmcIpAddr, String remoteHmcUserName,
											UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 useRedundantPageVios, String primaryPageName,
											String primaryPageId, UnsignedInt16 vlanOverrideFlag, UnsignedInt16 mpioOverrideFlag, UnsignedInt8 compressionSetting,
											UnsignedInt16 vsiOverrideFlag, UnsignedInt16 destLparID, UnsignedInt16 preserveStorageOverride) throws PIHscClientException
	{
		// migration type for validate and migrate
		int migrationType = 9;

		// Every argument is forwarded in order. Only the migration type differs from validateOnly.
		return validateMigrate(targetSys, profileName, scsiMappings, fcMappings, sriovEthMappings, sourceMspIntName, sourceMspUserName, sourceMspIp, targetMspIntName,
							   targetMspUserName, targetMspIp, sharedProcPoolId, sharedProcPoolName, remoteHmcIpAddr, remoteHmcUserName, detailLevel, migrationType,
							   waitVal, useRedundantPageVios, primaryPageName, primaryPageId, vlanOverrideFlag, mpioOverrideFlag, compressionSetting, vsiOverrideFlag,
							   destLparID, preserveStorageOverride);
	}


	/**
	 * This method is to validate and migrate a LPAR.
	 * 
	 * @param targetSys
	 * @param profileName
	 * @param scsiMappings
	 * @param fcMappings
	 * @param sriovEthMappings
	 * @param sourceMspIntName
	 * @param sourceMspUserName
	 * @param sourceMspIp
	 * @param targetMspIntName
	 * @param targetMspUserName
	 * @param targetMspIp
	 * @param sharedProcPoolId
	 * @param sharedProcPoolName
	 * @param remoteHmcIpAddr
	 * @param remoteHmcUserName
	 * @param detailLevel
	 * @param migrationType
	 * @param waitVal
	 * @param useRedundantPageVios
	 * @param primaryPageName
	 * @param primaryPageId
	 * @param vlanOverrideFlag
	 * @param mpioOverrideFlag
	 * @param compressionSetting
	 * @param vsiOverrideFlag
	 * @param destLparID
	 * @param preserveStorageOverride
	 * @return PIMigPropBean
	 * @throws PIHscClientException
	 */
	private PIMigPropBean validateMigrate(String targetSys,
			   							  String profileName,
			   							  Map scsiMappings,
			   							  Map fcMappings,
			   							  Map<String,String[]> sriovEthMappings,
			   							  String sourceMspIntName,
			   							  String sourceMspUserName,
			   							  String sourceMspIp,
			   							  String targetMspIntName,
			   							  String targetMspUserName,
			   							  String targetMspIp,
			   							  String sharedProcPoolId,
			   							  String sharedProcPoolName,
			   							  String remoteHmcIpAddr,
			   							  String remoteHmcUserName,
			   							  UnsignedInt16 detailLevel,
			   							  int migrationType,
			   							  UnsignedInt16 waitVal,
			   							  UnsignedInt16 useRedundantPageVios,
			   							  String primaryPageName,
			   							  String primaryPageId,
			   							  UnsignedInt16 vlanOverrideFlag,
			   							  UnsignedInt16 mpioOverrideFlag,
			   							  UnsignedInt8 compressionSetting,
			   							  UnsignedInt16 vsiOverrideFlag,
			   							  UnsignedInt16 destLparID,
			   							  UnsignedInt16 preserveStorageOverride) throws PIHscClientException
	{
		// This check only affects logging. Bean construction below still needs a non-null client.
		if (mLparClient == null) {
			debug("mLparClient is null");
		}
		else {
			debug("mLparClient.getIntName(): " + mLparClient.getIntName());
			debug("mLparClient.getParentObject(): " + mLparClient.getParentObject());
			debug("mLparClient.getParentObject().getIntName(): " + mLparClient.getParentObject().getIntName());
		}

		debug("target cec = " + targetSys);
		debug("migration type = " + migrationType);
		debug("source MSP ID = " + sourceMspIntName);
		debug("source MSP name = " + sourceMspUserName);
		debug("source MSP IP = " + sourceMspIp);
		debug("target MSP ID = " + targetMspIntName);
		debug("target MSP name = " + targetMspUserName);
		debug("target MSP IP = " + targetMspIp);
		debug("target SPP Id = " + sharedProcPoolId);
		debug("target SPP Name = " + sharedProcPoolName);
		debug("redundant Page Vios = " + useRedundantPageVios);
		debug("primary Page Name = " + primaryPageName);
		debug("primary Page Id = " + primaryPageId);
		debug("vlan override flag = " + vlanOverrideFlag);
		debug("mpio override flag = " + mpioOverrideFlag);
		debug("compression setting = " + compressionSetting);
		debug("vsi override flag = " + vsiOverrideFlag);
		debug("destination lpar id = " + destLparID);
		debug("preserve storage override flag = " + preserveStorageOverride);

		// The source LPAR and its managed system are always taken from mLparClient, so this line
		// dereferences it even when the null check above has only logged.
		PIMigPropBean migrationBean = new PIMigPropBean(mLparClient.getIntName(), null, mLparClient.getParentObject().getIntName(), targetSys, -1, migrationType);

		debug("profile name = " + profileName);
		migrationBean.setNewProfName(profileName);

		migrationBean.setVlanOverrideFlag(vlanOverrideFlag);
		migrationBean.setMpioOverrideFlag(mpioOverrideFlag);
		migrationBean.setVsiOverrideFlag(vsiOverrideFlag);
		migrationBean.setCompressionEnabled(compressionSetting);
		migrationBean.setPreserveStorageOverride(preserveStorageOverride);

		IdpLparMigUtils migUtils = IdpLparMigUtils.getInstance();

		// A null or empty mapping leaves the bean untouched. SCSI mappings are added before FC
		// mappings into the same bean.
		if (scsiMappings != null) {
			debug("num SCSI mappings = " + scsiMappings.size());
			if (scsiMappings.size() > 0) {
				PIMigVscsiBean scsiAndFcBean = migrationBean.getVscsiBean();
				migUtils.addVscsiAdapters(scsiAndFcBean, scsiMappings, targetSys);
			}
		}

		if (fcMappings != null) {
			debug("num FC mappings = " + fcMappings.size());
			if (fcMappings.size() > 0) {
				// SCSI and FC adapters share the same bean
				PIMigVfcBean scsiAndFcBean = migrationBean.getVscsiBean();
				migUtils.addVfcAdapters(scsiAndFcBean, fcMappings, targetSys);
			}
		}

		// The SR-IOV mappings go into the manual VF bean and only when at least one entry exists.
		if (sriovEthMappings != null) {
			debug("num SRIOV Ethernet mappings = " + sriovEthMappings.size());

			if (sriovEthMappings.size() > 0) {
				PIMigSRIOVEtherVFBean bean = migrationBean.getSRIOVEthVFManualBean();
				migUtils.addSriovEthernetMappings(bean, sriovEthMappings);
			}
		}

		PIMigSharedMemLparBean sharedPgBean = migrationBean.getSharedMemLparBean();

		// The shared memory bean is created only when at least one paging option is given. Each
		// setter below runs under the same non-null test, so it never sees a missing bean.
		if (sharedPgBean == null && (useRedundantPageVios != null || primaryPageName != null || primaryPageId != null)) {
			sharedPgBean = new PIMigSharedMemLparBean();
			migrationBean.setSharedMemLparBean(sharedPgBean);
		}

		if (useRedundantPageVios != null) {
			int useUseRedundantPsp = migUtils.getUseRedundantPspValue(useRedundantPageVios);
			sharedPgBean.setUseRedundantPsp(useUseRedundantPsp);
		}

		if (primaryPageName != null) {
			sharedPgBean.setSelPriPspUsrDefName(primaryPageName);
		}

		if (primaryPageId != null) {
			// A non-numeric page ID throws NumberFormatException before any adapter call is made.
			sharedPgBean.setSelPriPspId(Integer.parseInt(primaryPageId));
		}

		if (sharedProcPoolId != null || sharedProcPoolName != null) {
			PIMigProcPoolPropBean procPoolBean = migrationBean.getSPPBean();
			// -1 is passed as the ID when only a pool name is given. A non-numeric ID throws
			// NumberFormatException here.
			int procPoolId = -1;

			if (sharedProcPoolId != null) {
				procPoolId = Integer.valueOf(sharedProcPoolId);
			}

			// The pool is added with the third argument true, and the bean is stored back on the
			// migration bean after the change.
			procPoolBean.addProcPool(procPoolId, sharedProcPoolName, true);
			migrationBean.setSPPBean(procPoolBean);
		}

		migrationBean.setSrcSelMspName(sourceMspIntName);
		migrationBean.setSrcSelMspUsrDefName(sourceMspUserName);
		migrationBean.setSrcSelMspIpAddr(sourceMspIp);

		migrationBean.setDestSelMspName(targetMspIntName);
		migrationBean.setDestSelMspUsrDefName(targetMspUserName);
		migrationBean.setDestSelMspIpAddr(targetMspIp);

		// The destination LPAR ID is set only when given. Otherwise the bean keeps whatever value
		// its constructor chose.
		if (destLparID != null) {
			migrationBean.setDestLparId(destLparID.intValue());
		}

		// Null remote HMC values are stored as empty strings so the bean never carries null for
		// them.
		if (remoteHmcIpAddr == null) {
			remoteHmcIpAddr = new String("");
		}

		if (remoteHmcUserName == null) {
			remoteHmcUserName = new String("");
		}

		migrationBean.setRemoteHmcIpAddress(remoteHmcIpAddr);
		migrationBean.setRemoteHmcUserName(remoteHmcUserName);

		// The caller receives the bean returned by the adapter, not the one built here.
		return doMigration(migrationBean, detailLevel, waitVal);
	}


	/**
	 * This method is to validate the LPAR. This interface is for validate only.
	 * 
	 * @param targetSys
	 * @param profileName
	 * @param scsiMappings
	 * @param fcMappings
	 * @param sriovMappings
	 * @param sourceMspIntName
	 * @param sourceMspUserName
	 * @param sourceMspIp
	 * @param targetMspIntName
	 * @param targetMspUserName
	 * @param targetMspIp
	 * @param sharedProcPoolId
	 * @param sharedProcPoolName
	 * @param remoteHmcIpAddr
	 * @param remoteHmcUserName
	 * @param detailLevel
	 * @param waitVal
	 * @param useRedundantPageVios
	 * @param primaryPageName
	 * @param primaryPageId
	 * @param vlanOverrideFlag
	 * @param mpioAutoMap
	 * @param vsiOverrideFlag
	 * @param destLparID
	 * @param preserveStorageOverride
	 * @return PIMigPropBean
	 * @throws PIHscClientException
	 */
	public PIMigPropBean validateOnly(String targetSys, 
			  						  String profileName,
			  						  Map scsiMappings,
			  						  Map fcMappings,
			  						  Map sriovMappings,
									  String sourceMspIntName,
									  String sourceMspUserName,
									  String sourceMspIp,
									  String targetMspIntName,
									  String targetMspUserName,
									  String targetMspIp,
			  						  String sharedProcPoolId,
			  						  String sharedProcPoolName,
			  						  String remoteHmcIpAddr,
			  						  String remoteHmcUserName,
			  						  UnsignedInt16 detailLevel,
			  						  UnsignedInt16 waitVal,
			  						  UnsignedInt16 useRedundantPageVios,
									  String primaryPageName,
									  String primaryPageId, 
									  UnsignedInt16 vlanOverrideFlag,
									  UnsignedInt16 mpioAutoMap,
									  UnsignedInt16 vsiOverrideFlag,
									  UnsignedInt16 destLparID,
			  						  UnsignedInt16 preserveStorageOverride) throws PIHscClientException
	{
		// migration type for validate only
		int migrationType = 8;
		
		// Validate-only has no compression option, so null goes in its place. mpioAutoMap is
		// passed as the MPIO override flag.
		return validateMigrate(targetSys, 
							   profileName, 
							   scsiMappings, 
							   fcMappings, 
							   sriovMappings, 
							   sourceMspIntName, 
							   sourceMspUserName, 
							   sourceMspIp, 
							   targetMspIntName, 
							   targetMspUserName, 
							   targetMspIp, 
							   sharedProcPoolId, 
							   sharedProcPoolName, 
							   remoteHmcIpAddr, 
							   remoteHmcUserName, 
							   detailLevel, 
							   migrationType, 
							   waitVal, 
							   useRedundantPageVios, 
							   primaryPageName, 
							   primaryPageId, 
							   vlanOverrideFlag, 
							   mpioAutoMap,
							   null, 
							   vsiOverrideFlag, 
							   destLparID, 
							   preserveStorageOverride);
	}

	/** The query's errors added to the caller's list; where the caller gives none, the first refuses the query. */
	private static void addErrors(Collection errorList, Vector errorVec) throws PIHscClientException
	{
		if (errorList == null && errorVec.size() > 0)
		{
			throw new PIHscClientException(String.valueOf(errorVec.get(0)));
		}
		if (errorList != null)
		{
			errorList.addAll(errorVec);
		}
	}
}
