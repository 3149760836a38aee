/*
 * Holds the number of On/Off CoD resource days billed and fetches it. The instance method sends
 * GET_ONOFF_COD_BILLING_CHARGES with the resource type, billing type, amount and hours as strings.
 * It then wraps the reply's NUM_DAYS_BILLED in a new object.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspOnOffCoDBillingCharges {

	/*
	 * get on/off COD billing charges
	 */
	private UnsignedInt16 mNumberOnOffCoDResourceDaysBilled = null;

	private static final String GET_ONOFF_COD_BILLING_CHARGES = "GET_ONOFF_COD_BILLING_CHARGES";
	private static final String NUM_DAYS_BILLED = "NUM_DAYS_BILLED";

	public FspOnOffCoDBillingCharges() {
	}

	public FspOnOffCoDBillingCharges(UnsignedInt16 numResourceDays) {
		mNumberOnOffCoDResourceDaysBilled = numResourceDays;
	}

	@Override
	public String toString() {
		// With a null count the text ends right after "= ".
		String numResourceDaysStr = "numOnOffCoDResourceDaysBilled = ";
		if (mNumberOnOffCoDResourceDaysBilled != null) {
			numResourceDaysStr += mNumberOnOffCoDResourceDaysBilled.toString();
		}
		return numResourceDaysStr;
	}

	/**
	 * Ignores this instance's field and returns a new object, so any instance, even one made with
	 * the no-arg constructor, can issue the command. A reply missing NUM_DAYS_BILLED gives a null
	 * count.
	 */
	FspOnOffCoDBillingCharges getOnOffCoDBillingChargesCmd(FSPCmdMgr cmdMgr,
			UnsignedInt8 resourceType, UnsignedInt8 billingType,
			UnsignedInt32 amtResourcesRequested, UnsignedInt32 numHoursRequested)
			throws PIHscCmdMgrException {

		FspOnOffCoDBillingCharges onOffBillingCharges = null;
		Hashtable response = cmdMgr
				.doPhypCommand(GET_ONOFF_COD_BILLING_CHARGES, new String[] {
						resourceType.toString(), billingType.toString(),
						amtResourcesRequested.toString(),
						numHoursRequested.toString() });

		onOffBillingCharges = new FspOnOffCoDBillingCharges(
				(UnsignedInt16) response.get(NUM_DAYS_BILLED));
		return onOffBillingCharges;

	}

	public UnsignedInt16 getNumOnOffCoDResourceDaysBilled() {
		return mNumberOnOffCoDResourceDaysBilled;
	}

}
