package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hmc.common.cec.PhypNodeCapabilities;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hmc.propertybean.cec.CodActivationIncrementBean;
import com.ibm.hsc.client.FspCodOrderInfo;
import com.ibm.hsc.client.PICodHistLogEntryDataBean;
import com.ibm.hsc.client.PICodKeyDataBean;
import com.ibm.hsc.client.PICodMemInfoDataBean;
import com.ibm.hsc.client.PICodOrderInfoDataBean;
import com.ibm.hsc.client.PICodProcInfoDataBean;
import com.ibm.hsc.client.PIDataBean;
import com.ibm.hsc.client.PIOnoffCodBillingInfoDataBean;
import com.ibm.hsc.client.PISharedProcPoolUtilizationDataBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspCodHistoryLog;
import com.ibm.hsc.fsp.cmdhelpers.FspCodInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspCodMemoryInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspOnoffCodMemoryInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspTrialCodMemoryInfo;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Collection;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The capacity on demand operations of one CEC (CodObject's adapter methods, which chcod runs),
 * through its command helper: the activation key and the answers to its confirmations
 * (SET_COD_KEY), the activation increments (GET_ACTIVATION_INCREMENTS) and the use of On/Off,
 * reserve, utility and trial capacity (FspCodInfo's MANAGE_... commands). The service processor
 * checks keys and quantities; its errors reach the caller.
 */
public class CodProvider {

	private OmCecMgr cecMgr;

	public CodProvider(OmCecMgr cecMgr) {
		this.cecMgr = cecMgr;
	}

	/**
	 * In: the answer to a confirmation (1 accept, 0 decline; 0 at first), the confirmation's id,
	 * the key as given with them, and the key as given alone. The bean tells whether the service
	 * processor asks a confirmation (and which), else that the key was taken, and what it activates.
	 */
	public PICodKeyDataBean setCodKey(Vector inParams) throws PIHscServerException {
		String key = (String) (inParams.elementAt(3) != null ? inParams.elementAt(3) : inParams.elementAt(2));
		HMCLogger.log("CodProvider.setCodKey on " + cecMgr.getCecName());
		FspCodInfo info = cecMgr.getCmdHelper().setCodKey(new UnsignedInt8((short) number(inParams.elementAt(0))),
			new UnsignedInt16(number(inParams.elementAt(1))), key);
		boolean confirm = info.getConfirmationNeededVal() != null && info.getConfirmationNeededVal().intValue() != 0;
		PICodKeyDataBean bean = new PICodKeyDataBean();
		bean.setProperty("ConfirmNeeded", Boolean.valueOf(confirm));
		bean.setProperty("ConfirmMsgID", new UnsignedInt32(number(info.getConfirmationId())));
		bean.setProperty("CodeCompleteSuccess", Boolean.valueOf(!confirm));
		bean.setProperty("ProcsToActivate", info.getNumProcsToBeActivated());
		bean.setProperty("MemToActivate", info.getAmtMemToBeActivated());
		bean.setProperty("DaysToActivateEnable", info.getNumDaysToBeActivatedEnabled());
		bean.setProperty("CodType", info.getCodType());
		bean.setProperty("ResourceType", info.getCodResourceType());
		bean.setProperty("EnableDisable", info.getEnableDisableVal());
		bean.setProperty("ReturnMessage", "");
		return bean;
	}

	public CodActivationIncrementBean getActivationIncrements() throws PIHscServerException {
		FspCodInfo info = cecMgr.getCmdHelper().getActivationIncrements();
		CodActivationIncrementBean bean = new CodActivationIncrementBean();
		bean.setProperty("OnOffProcIncrement", info.getOnoffProcIncrement());
		bean.setProperty("MeteredProcIncrement", info.getMeteredProcIncrement());
		bean.setProperty("OnOffMemoryIncrement", info.getOnoffMemoryIncrement());
		bean.setProperty("UtilityProcIncrement", info.getUtilityProcIncrement());
		return bean;
	}

	/** In: the processors (0 ends the use) and the days. */
	public UnsignedInt8 manageOnOffProcessors(Vector inParams) throws PIHscServerException {
		return manage(FspCodInfo.MANAGE_ONOFF_PROCESSORS, inParams);
	}

	/** In: the memory in MB (0 ends the use) and the days. */
	public UnsignedInt8 manageOnOffMemory(Vector inParams) throws PIHscServerException {
		return manage(FspCodInfo.MANAGE_ONOFF_MEMORY, inParams);
	}

	public UnsignedInt8 manageMeteredProcessors(Vector inParams) throws PIHscServerException {
		return manage(FspCodInfo.MANAGE_METERED_PROCESSORS, inParams);
	}

	public UnsignedInt8 manageUtilityProcessors(Vector inParams) throws PIHscServerException {
		return manage(FspCodInfo.MANAGE_UTILITY_PROCESSORS, inParams);
	}

	/** In: the trial's resource, 1 processors, 2 memory. */
	public UnsignedInt8 disableTrialResources(Vector inParams) throws PIHscServerException {
		return manage(FspCodInfo.DISABLE_TRIAL_RESOURCES, inParams);
	}

	public UnsignedInt8 setUtilityProcMinuteUsageLimit(Vector inParams) throws PIHscServerException {
		return manage(FspCodInfo.SET_UTILITY_PROC_MINUTE_USAGE_LIMIT, inParams);
	}

	// what the system has of each kind of capacity on demand
	/**
	 * In: the keys wanted (all where none). The processors: permanent (GET_COD_PROCESSOR_INFO), and
	 * of each kind the hypervisor is capable of (COD_<kind>_CAPABLE) and the service processor answers
	 * for (On/Off, metered, trial, utility).
	 */
	public PICodProcInfoDataBean getCodProcInfoDataBean(Vector inParams) throws PIHscServerException {
		FspCmdHelper helper = cecMgr.getCmdHelper();
		PICodProcInfoDataBean bean = new PICodProcInfoDataBean();
		PhypNodeCapabilities phyp;
		try {
			bean.copyFrom(helper.getCodProcessorInfo());
			phyp = helper.getPhypNodeCapabilities();
		} catch (PIHscCmdMgrException e) {
			throw new PIHscServerException(e.getHscExId(), null, e);
		}
		String[] kinds = { "ON_OFF_PROC", "METERED_PROC", "TRIAL_PROC", "UTILITY_PROC" };
		for (int kind = 0; kind < 4; kind++) {
			try {
				if (phyp.isCodCapable(kinds[kind])) bean.copyFrom(kind == 0 ? (PropertyBean) helper.getOnoffCodProcessorInfo() : kind == 1 ? helper.getMeteredCodProcessorInfo()
					: kind == 2 ? (PropertyBean) helper.getTrialCodProcessorInfo() : helper.getUtilityCodProcessorInfo());
			} catch (PIHscCmdMgrException e) {
				HMCLogger.log("CodProvider: no capacity on demand processors of kind " + kind + " on " + cecMgr.getCecName() + ": " + e);
			}
		}
		return (PICodProcInfoDataBean) only(bean, inParams.elementAt(0), new PICodProcInfoDataBean());
	}

	/** In: the keys wanted. The memory: permanent (GET_COD_MEMORY_INFO), and On/Off and trial where the service processor answers. */
	public PICodMemInfoDataBean getCodMemInfoDataBean(Vector inParams) throws PIHscServerException {
		FspCmdHelper helper = cecMgr.getCmdHelper();
		PICodMemInfoDataBean bean = new PICodMemInfoDataBean();
		try {
			FspCodMemoryInfo perm = helper.getCodMemoryInfo();
			set(bean, new Object[] { "TotInstalledMem", perm.getTotalInstalledMem(), "PermLicensedMem", perm.getPermLicensedMem(),
				"DeconfiguredMem", perm.getDeconfiguredMem() });
		} catch (PIHscCmdMgrException e) {
			throw new PIHscServerException(e.getHscExId(), null, e);
		}
		try {
			FspOnoffCodMemoryInfo onoff = helper.getOnoffCodMemoryInfo();
			set(bean, new Object[] { "CurrOnoffMemInUse", onoff.getOnoffCurrMemInUse(), "UnlicensedOnoffMemCurrAvail",
				onoff.getOnoffUnlicensedMemAvail(), "AmtUnreturnedOnoffMemInuse", onoff.getAmtUnreturnedOnoffMemInUse(),
				"EnabledOnoffMemunitdaysLeft", onoff.getOnoffEnabledMemDaysLeft(), "ActivatedOnoffMemunitdaysLeft",
				onoff.getOnoffActivatedMemDaysLeft(), "OnoffMemunitdayHoursLeft", onoff.getOnoffMemHoursLeft(), "OnoffMemState",
				onoff.getOnoffMemState(), "OnoffMemunit", onoff.getOnoffMemoryUnit() });
		} catch (PIHscCmdMgrException e) {
			HMCLogger.log("CodProvider: no On/Off memory on " + cecMgr.getCecName() + ": " + e);
		}
		try {
			FspTrialCodMemoryInfo trial = helper.getTrialCodMemoryInfo();
			set(bean, new Object[] { "CurrTrialMemInUse", trial.getTrialCurrMemInUse(), "CurrUnreturnedTrialMem",
				trial.getTrialCurrMemUnreturned(), "TrialMemHoursLeft", trial.getTrialHoursLeft(), "TrialMemState", trial.getTrialMemState() });
		} catch (PIHscCmdMgrException e) {
			HMCLogger.log("CodProvider: no trial memory on " + cecMgr.getCecName() + ": " + e);
		}
		return (PICodMemInfoDataBean) only(bean, inParams.elementAt(0), new PICodMemInfoDataBean());
	}

	/**
	 * In: the keys wanted. The On/Off processors' billing information (GET_ONOFF_COD_PROC_BILLING_INFO);
	 * a reply of another format than 1 is refused (01FC).
	 */
	public PIOnoffCodBillingInfoDataBean getOnoffCodProcBillingInfoDataBean(Vector inParams) throws PIHscServerException {
		return billing(false, inParams);
	}

	/** In: the keys wanted. The On/Off memory's billing information (GET_ONOFF_COD_MEM_BILLING_INFO). */
	public PIOnoffCodBillingInfoDataBean getOnoffCodMemBillingInfoDataBean(Vector inParams) throws PIHscServerException {
		return billing(true, inParams);
	}

	private PIOnoffCodBillingInfoDataBean billing(boolean memory, Vector inParams) throws PIHscServerException {
		try {
			PIOnoffCodBillingInfoDataBean bean = cecMgr.getCmdHelper().getOnoffCodBillingInfo(memory);
			// a reply of another format than 1 gives none
			if (bean == null) {
				throw new PIHscServerException("01FC");
			}
			return (PIOnoffCodBillingInfoDataBean) only(bean, inParams.elementAt(0), new PIOnoffCodBillingInfoDataBean());
		} catch (PIHscCmdMgrException e) {
			throw new PIHscServerException(e.getHscExId(), null, e);
		}
	}

	/** In: the kind of capacity on demand and the resource. Its order information (GET_COD_ORDER_INFO); a reply of another format is refused. */
	public PICodOrderInfoDataBean getCodOrderInfoDataBean(Vector inParams) throws PIHscServerException {
		try {
			FspCodOrderInfo info = cecMgr.getCmdHelper().getCodOrderInfo(new UnsignedInt8((short) number(inParams.elementAt(0))),
				new UnsignedInt8((short) number(inParams.elementAt(1))));
			if (info == null) {
				throw new PIHscServerException("01FC");
			}
			PICodOrderInfoDataBean bean = new PICodOrderInfoDataBean();
			bean.copyFrom(info);
			return bean;
		} catch (PIHscCmdMgrException e) {
			throw new PIHscServerException(e.getHscExId(), null, e);
		}
	}

	/** In: the resource, the billing kind, the amount and the hours. The days billed (GET_ONOFF_COD_BILLING_CHARGES). */
	public Integer getOnOffCoDBillingCharges(Vector inParams) throws PIHscServerException {
		try {
			UnsignedInt16 days = cecMgr.getCmdHelper().getOnOffCoDBillingCharges(new UnsignedInt8((short) number(inParams.elementAt(0))),
				new UnsignedInt8((short) number(inParams.elementAt(1))), new UnsignedInt32(number(inParams.elementAt(2))),
				new UnsignedInt32(number(inParams.elementAt(3)))).getNumOnOffCoDResourceDaysBilled();
			return Integer.valueOf(days == null ? 0 : days.intValue());
		} catch (PIHscCmdMgrException e) {
			throw new PIHscServerException(e.getHscExId(), null, e);
		}
	}

	/** The shared processor pool's use of its base and metered processors (GET_SHARED_PROCESSOR_POOL_UTILIZATION). */
	public PISharedProcPoolUtilizationDataBean getSharedProcPoolUtilizationDataBean() throws PIHscServerException {
		try {
			PISharedProcPoolUtilizationDataBean bean = new PISharedProcPoolUtilizationDataBean();
			bean.copyFrom(cecMgr.getCmdHelper().getSharedProcPoolUtilization());
			return bean;
		} catch (PIHscCmdMgrException e) {
			throw new PIHscServerException(e.getHscExId(), null, e);
		}
	}

	/**
	 * In: the collection to fill, the keys wanted. One bean an entry of the history log
	 * (GET_COD_HISTORY_LOG): its message id and parameters, kind, resource and time, and whether the
	 * log wrapped.
	 */
	public void getCodHistoryLog(Vector inParams) throws PIHscServerException {
		Collection beans = (Collection) inParams.elementAt(0);
		try {
			FspCodHistoryLog log = cecMgr.getCmdHelper().getCodHistoryLog(1);
			UnsignedInt16[] ids = log.getCodMsgIds();
			for (int i = 0; ids != null && i < ids.length; i++) {
				PICodHistLogEntryDataBean bean = new PICodHistLogEntryDataBean();
				set(bean, new Object[] { "CodMsgId", ids[i], "CodType", log.getCodTypes()[i], "CodResourceType", log.getCodResourceTypes()[i],
					"MsgParm1", log.getMsgParm1s()[i], "MsgParm2", log.getMsgParm2s()[i], "TimestampYear", log.getTimestampYears()[i],
					"TimestampMonth", log.getTimestampMonths()[i], "TimestampDay", log.getTimestampDays()[i], "TimestampHour",
					log.getTimestampHours()[i], "TimestampMinute", log.getTimestampMinutes()[i], "TimestampSecond",
					log.getTimestampSeconds()[i], "LogWrapped", log.getLogWrappedVal() });
				beans.add(only(bean, inParams.elementAt(1), new PICodHistLogEntryDataBean()));
			}
		} catch (PIHscCmdMgrException e) {
			throw new PIHscServerException(e.getHscExId(), null, e);
		}
	}

	/** In: the recovery state to set (the named command SET_COD_RECOVERY). */
	public UnsignedInt8 setCoDRecovery(Vector inParams) throws PIHscServerException {
		return manage(SET_COD_RECOVERY, inParams);
	}

	/** In: the recovery state that completes it, as the FoD client sets it. */
	public UnsignedInt8 SetCodRecoveryComplete(Vector inParams) throws PIHscServerException {
		return manage(SET_COD_RECOVERY, inParams);
	}

	private static final String SET_COD_RECOVERY = "SET_COD_RECOVERY";

	private static void set(PropertyBean bean, Object[] namesAndValues) {
		for (int i = 0; i < namesAndValues.length; i += 2) {
			bean.setProperty((String) namesAndValues[i], namesAndValues[i + 1]);
		}
	}

	/** The bean with only the keys wanted (a Vector or an array of them), all where none are given. */
	private static PIDataBean only(PIDataBean bean, Object wanted, PIDataBean result) {
		java.util.List keys = (wanted instanceof Object[]) ? java.util.Arrays.asList((Object[]) wanted)
			: (wanted instanceof java.util.List) ? (java.util.List) wanted : null;
		if (keys == null || keys.isEmpty()) {
			return bean;
		}
		for (int i = 0; i < keys.size(); i++) {
			result.setProperty(String.valueOf(keys.get(i)), bean.getProperty(String.valueOf(keys.get(i))));
		}
		return result;
	}

	private UnsignedInt8 manage(String command, Vector inParams) throws PIHscServerException {
		HMCLogger.log("CodProvider " + command + " " + inParams + " on " + cecMgr.getCecName());
		cecMgr.getCmdHelper().manageCod(command, inParams.toArray());
		return new UnsignedInt8((short) 0);
	}

	private static int number(Object value) {
		return (value instanceof Number) ? ((Number) value).intValue() : 0;
	}
}
