package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hmc.propertybean.cec.CodActivationIncrementBean;
import com.ibm.hsc.client.PICodKeyDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCodInfo;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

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

	private UnsignedInt8 manage(String command, Vector inParams) throws PIHscServerException {
		HMCLogger.log("CodProvider " + command + " " + inParams + " on " + cecMgr.getCecName());
		cecMgr.getCmdHelper().manageCod(command, inParams.toArray());
		return new UnsignedInt8((short) 0);
	}

	private static int number(Object value) {
		return (value instanceof Number) ? ((Number) value).intValue() : 0;
	}
}
