/*
 * Static helpers that read and write a managed system's platform IPL parameters and read the
 * original IPL side through an FspCmdHelper, for CIM method providers. Reads place each value at a
 * fixed position in the output vector, as a bare CIMValue or as a named CIMProperty depending on
 * CALL_BY_VALUE from the global configuration. Writes fill an FspCecPlatformIplParms with only the
 * fields to change and send it with a 32-bit change mask whose set bits mark those fields. The
 * mask is either supplied by the caller or built from whichever arguments are non-null.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.fsp.cmdhelpers.FspCecPlatformIplParms;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hsc.propertybean.PIIplPropertyBean;

import java.util.BitSet;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

/**
 * This class provides the static methods that can be used to implement
 * CIM Method Providers for reading and setting platform IPL parameters.
 * 
 */
public class PIPlatformIplFunctions {
	/**
	 * Mask string passed to Trace.trace for every trace line written here.
	 */
	private static final String TRACE_MASK = "apcshscT";

	// We will pick up the flag that determines whether methods should
	// be invoked using calls by value or calls by reference from the
	// global configuration.
	private static final boolean CALL_BY_VALUE = GlobalConfig.callMethodsWithValues;

	/**
	 * getPlatformIplParameters ---------------------------------------------
	 * Retrieves the Platform IPL Parms settings for a given CEC, based on the
	 * settings of the given FSP side.
	 */

	protected static PIIplPropertyBean getPlatformIplParameters(
			FspCmdHelper cmdHelper, String iplSide) throws PIHscServerException {
		// Same FSP query as the Vector overload, but the result comes back as a property bean
		// rather than CIM values.
		FspCecPlatformIplParms iplParms = cmdHelper
				.getPlatformIplParameters(iplSide,false);
		return iplParms.convertToPropertyBean();
	}

	/**
	 * inParams element 0 must be a CIMProperty whose value is the side string. The method always
	 * fills exactly 20 output positions.
	 */
	protected static void getPlatformIplParameters(FspCmdHelper cmdHelper,
			Vector outParams, Vector inParams) throws PIHscServerException {

		if (tracing(Trace.LEVEL)) {
			trace(TRACE_MASK, "-> PIPlatformIplParmsMethProv.getPlatformIplParameters");
		}

		// The given argument specifies which Platform IPL Parameters
		// are to be returned primary or secondary.
		String side = (String) ((CIMProperty) inParams.elementAt(0)).getValue()
				.getValue();

		// Now we have all the input parameters.
		// get platform Ipl parameters from the command helper.
		// We get this data as a bean of Ipl parameters, but we
		// stuff these parameters into a Vector.

		FspCecPlatformIplParms platformIplParms = cmdHelper
				.getPlatformIplParameters(side,false);

		UnsignedInt8 currSide = platformIplParms.getCurrIplSide();
		UnsignedInt8 nextSide = platformIplParms.getNextIplSide();
		UnsignedInt16 currCecIplAttr = platformIplParms.getCurrCecIplAttributes();
		UnsignedInt16 currFspBootAttr = platformIplParms.getCurrFspBootAttributes();

		// setSize pads the vector with nulls up to 20 elements, or trims it down to 20, so
		// setElementAt at indexes 0 to 19 cannot go out of range.
		outParams.setSize(20);
		// Both branches must keep the same positions: 0-1 keylock, 2-3 IPL side, 4-5 OS IPL mode,
		// 6-9 speed and override, 10-12 CEC IPL attributes, major and minor type, 13-14 hypervisor
		// state, 15-16 LPAR boot mode, 17-19 FSP boot attributes, major and minor type. Only
		// positions 10 and 17 are typed UINT16; all the others are UINT8.
		if (CALL_BY_VALUE) {
			outParams.setElementAt(new CIMValue(platformIplParms
					.getCurrKeylockPos(), new CIMDataType(CIMDataType.UINT8)),
					0);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getNextKeylockPos(), new CIMDataType(CIMDataType.UINT8)),
					1);
			outParams.setElementAt(new CIMValue(currSide, new CIMDataType(
					CIMDataType.UINT8)), 2);
			outParams.setElementAt(new CIMValue(nextSide, new CIMDataType(
					CIMDataType.UINT8)), 3);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getCurrFspmOsIplMode(), new CIMDataType(CIMDataType.UINT8)),
					4);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getNextFspmOsIplMode(), new CIMDataType(CIMDataType.UINT8)),
					5);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getCurrIplSpeed(), new CIMDataType(CIMDataType.UINT8)), 6);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getCurrIplSpeedOverride(),
					new CIMDataType(CIMDataType.UINT8)), 7);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getNextIplSpeed(), new CIMDataType(CIMDataType.UINT8)), 8);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getNextIplSpeedOverride(),
					new CIMDataType(CIMDataType.UINT8)), 9);
			outParams.setElementAt(new CIMValue(currCecIplAttr,
					new CIMDataType(CIMDataType.UINT16)), 10);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getCurrCecIplMajorType(), new CIMDataType(CIMDataType.UINT8)),
					11);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getCurrCecIplMinorType(), new CIMDataType(CIMDataType.UINT8)),
					12);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getCurrHypervisorIplState(),
					new CIMDataType(CIMDataType.UINT8)), 13);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getNextHypervisorIplState(),
					new CIMDataType(CIMDataType.UINT8)), 14);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getCurrFspmLparBootMode(),
					new CIMDataType(CIMDataType.UINT8)), 15);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getNextFspmLparBootMode(),
					new CIMDataType(CIMDataType.UINT8)), 16);
			outParams.setElementAt(new CIMValue(currFspBootAttr,
					new CIMDataType(CIMDataType.UINT16)), 17);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getCurrFspBootMajorType(), new CIMDataType(CIMDataType.UINT8)),
					18);
			outParams.setElementAt(new CIMValue(platformIplParms
					.getCurrFspBootMinorType(), new CIMDataType(CIMDataType.UINT8)),
					19);
		} else {
			// First we will create CIMProperties for each piece of data, then
			// add each to the Vector
			outParams.setElementAt(new CIMProperty("CurrKeylockPos",
					new CIMValue(platformIplParms.getCurrKeylockPos(),
							new CIMDataType(CIMDataType.UINT8))), 0);
			outParams.setElementAt(new CIMProperty("NextKeylockPos",
					new CIMValue(platformIplParms.getNextKeylockPos(),
							new CIMDataType(CIMDataType.UINT8))), 1);
			outParams.setElementAt(new CIMProperty("CurrIplSide",
					new CIMValue(currSide, new CIMDataType(CIMDataType.UINT8))),
					2);
			outParams.setElementAt(new CIMProperty("NextIplSide",
					new CIMValue(nextSide, new CIMDataType(CIMDataType.UINT8))),
					3);
			outParams.setElementAt(new CIMProperty("CurrFspmOsIplMode",
					new CIMValue(platformIplParms.getCurrFspmOsIplMode(),
							new CIMDataType(CIMDataType.UINT8))), 4);
			outParams.setElementAt(new CIMProperty("NextFspmOsIplMode",
					new CIMValue(platformIplParms.getNextFspmOsIplMode(),
							new CIMDataType(CIMDataType.UINT8))), 5);
			outParams.setElementAt(new CIMProperty("CurrIplSpeed",
					new CIMValue(platformIplParms.getCurrIplSpeed(),
							new CIMDataType(CIMDataType.UINT8))), 6);
			outParams.setElementAt(new CIMProperty("CurrIplSpeedOverride",
					new CIMValue(platformIplParms.getCurrIplSpeedOverride(),
							new CIMDataType(CIMDataType.UINT8))), 7);
			outParams.setElementAt(new CIMProperty("NextIplSpeed", new CIMValue(
					platformIplParms.getNextIplSpeed(), new CIMDataType(
							CIMDataType.UINT8))), 8);
			outParams.setElementAt(new CIMProperty("NextIplSpeedOverride",
					new CIMValue(platformIplParms.getNextIplSpeedOverride(),
							new CIMDataType(CIMDataType.UINT8))), 9);
			outParams.setElementAt(new CIMProperty("CurrCecIplAttributes",
					new CIMValue(currCecIplAttr, new CIMDataType(
							CIMDataType.UINT16))), 10);
			outParams.setElementAt(new CIMProperty("CurrCecIplMajorType",
					new CIMValue(platformIplParms.getCurrCecIplMajorType(),
							new CIMDataType(CIMDataType.UINT8))), 11);
			outParams.setElementAt(new CIMProperty("CurrCecIplMinorType",
					new CIMValue(platformIplParms.getCurrCecIplMinorType(),
							new CIMDataType(CIMDataType.UINT8))), 12);
			outParams.setElementAt(new CIMProperty("CurrHypervisorIplState",
					new CIMValue(platformIplParms.getCurrHypervisorIplState(),
							new CIMDataType(CIMDataType.UINT8))), 13);
			outParams.setElementAt(new CIMProperty("NextHypervisorIplState",
					new CIMValue(platformIplParms.getNextHypervisorIplState(),
							new CIMDataType(CIMDataType.UINT8))), 14);
			outParams.setElementAt(new CIMProperty("CurrFspmLparBootMode",
					new CIMValue(platformIplParms.getCurrFspmLparBootMode(),
							new CIMDataType(CIMDataType.UINT8))), 15);
			outParams.setElementAt(new CIMProperty("NextFspmLparBootMode",
					new CIMValue(platformIplParms.getNextFspmLparBootMode(),
							new CIMDataType(CIMDataType.UINT8))), 16);
			outParams.setElementAt(new CIMProperty("CurrFspBootAttributes",
					new CIMValue(currFspBootAttr, new CIMDataType(
							CIMDataType.UINT16))), 17);
			outParams.setElementAt(new CIMProperty("CurrFspBootMajorType",
					new CIMValue(platformIplParms.getCurrFspBootMajorType(),
							new CIMDataType(CIMDataType.UINT8))), 18);
			outParams.setElementAt(new CIMProperty("CurrFspBootMinorType",
					new CIMValue(platformIplParms.getCurrFspBootMinorType(),
							new CIMDataType(CIMDataType.UINT8))), 19);
		}
	}

	/**
	 * Builds the change mask from the arguments that are non-null, so a caller passes null for
	 * each field it wants left alone. For example, passing only side and speed gives 0x20000000 |
	 * 0x08000000 = 0x28000000. iplSide and isDynamicSPPLSupported are passed unchanged to the
	 * command helper.
	 */
	protected static void setPlatformIplParameters(FspCmdHelper cmdHelper,
			FSPCmdMgr cmdMgr, String iplSide, UnsignedInt8 keyLock,
			UnsignedInt8 state, UnsignedInt8 side, UnsignedInt8 speed,
			UnsignedInt8 speedOverride, UnsignedInt8 fspmOsMode,
			UnsignedInt8 fspmBootMode, UnsignedInt16 nextSppl, boolean isDynamicSPPLSupported) 
			throws PIHscServerException {
		// As int bits, these masks are bit 31 (keylock), 29 (side), 28 (OS mode), 27 (speed), 26
		// (speed override), 25 (hypervisor state), 24 (boot mode) and 22 (SPPL). The Vector
		// overload tests BitSet indexes 31 and 29 to 24 for the same seven fields. Bits 30 and 23
		// are never set here.
		final int MASK_KEYLOCK_POS  = 0x80000000;
		final int MASK_SIDE         = 0x20000000;
		final int MASK_OS_MODE      = 0x10000000;
		final int MASK_SPEED        = 0x08000000;
		final int MASK_SPEED_OVERRIDE = 0x04000000;
		final int MASK_PHYP_STATE   = 0x02000000;
		final int MASK_BOOT_MODE    = 0x01000000;
		final int MASK_SPPL         = 0x00400000;
		int mask = 0;

        HMCLogger.log("setPlatformIplParameters ->");
		// Starts with no fields set. Only the fields whose bit is added to mask below are filled.
		FspCecPlatformIplParms iplParams = new FspCecPlatformIplParms(cmdMgr);
		
		if(null != keyLock)
		{
			iplParams.setNextKeylockPos(keyLock);
			mask |= MASK_KEYLOCK_POS;
		}
		if(null != state)
		{
			iplParams.setNextHypervisorIplState( state);
			mask |= MASK_PHYP_STATE;
		}
		if(null != side)
		{
			iplParams.setNextIplSide(side);
			mask |= MASK_SIDE;
		}
		if(null != speed)
		{
			iplParams.setNextIplSpeed(speed);
			mask |= MASK_SPEED;
		}
		if(null != speedOverride)
		{
			iplParams.setNextIplSpeedOverride( speedOverride);
			mask |= MASK_SPEED_OVERRIDE;
		}
		if(null != fspmOsMode)
		{
			iplParams.setNextFspmOsIplMode( fspmOsMode);
			mask |= MASK_OS_MODE;
		}
		if(null != fspmBootMode)
		{
			iplParams.setNextFspmLparBootMode( fspmBootMode);
			mask |= MASK_BOOT_MODE;
		}
		if(null != nextSppl)
		{
			iplParams.setNextSPPLValue( nextSppl);
			mask |= MASK_SPPL;
		}
		HMCLogger.log("mask: 0x"+Integer.toHexString(mask));
		// When every argument is null, nothing is sent to the FSP and the method returns quietly.
		if(0 == mask)
		{
			return;
		}
		HMCLogger.log("ipl: "+iplParams.toString());
		UnsignedInt32 changeMask = new UnsignedInt32( mask);
		
		cmdHelper.setPlatformIplParameters( iplParams, changeMask, iplSide,isDynamicSPPLSupported);
		
		HMCLogger.log("setPlatformIplParameters <-");
		
	}
	
	/**
	 * Here the caller supplies the change mask directly. Only the input positions whose bit is set
	 * are read, so the others may hold anything, including null.
	 */
	protected static void setPlatformIplParameters(FspCmdHelper cmdHelper,
			FSPCmdMgr cmdMgr, Vector inParams) throws PIHscServerException {

		HMCLogger.log("setPlatformIplParameters(),inParams="+inParams.toString());
		if (tracing(Trace.LEVEL)) {
			trace(TRACE_MASK, "-> PIPlatformIplParmsMethProv.setPlatformIplParameters");
		}

		// The first parameter is the change mask (an UnsignedInt32). Parameters
		// 1 to 7 hold the new FspCecPlatformIplParms values and an optional
		// ninth parameter names the side.
		CIMProperty property = (CIMProperty) inParams.elementAt(0);
		UnsignedInt32 iplParmChangeMask = (UnsignedInt32) property
				.getValue().getValue();

		// use a bit mask to determine which bits were changed.
		// for each one, pull out the corresponding property and assign
		// it to a local parameter.  All fo these local parameters are then
		// encapsulated into a FspCecPlatformIplParms object for subsequent use.
		
		try {
			// This is the object we will stuff with only the values that should
			// have changed.
			FspCecPlatformIplParms platformIplParms = new FspCecPlatformIplParms(cmdMgr);

			// The BitSet built from the mask's bytes decides which of input positions 1 to 7 are
			// copied into platformIplParms.
			int changeMask = iplParmChangeMask.intValue();
			
			// We'll convert the int to bytes and from there to a BitSet, then
			// check each bit and assign the value to the correct property of
			// our platformIplParms parameter.
			byte [] barray = ByteUtilities.intToByteArray(changeMask);
			BitSet changeMaskBitSet = ByteUtilities.byteArrayToBitSet(barray);
			
			// Each tested BitSet index maps to one fixed input position: 31 to 1, 29 to 2, 28 to
			// 3, 27 to 4, 26 to 5, 25 to 6 and 24 to 7. Index 30 is not tested.
			if (changeMaskBitSet.get(31)) {
				property = (CIMProperty) inParams.elementAt(1);
				UnsignedInt8 nextKeylockPos = (UnsignedInt8) property
						.getValue().getValue();
				platformIplParms.setNextKeylockPos(nextKeylockPos);
			}

			if (changeMaskBitSet.get(29)) {
				property = (CIMProperty) inParams.elementAt(2);
				UnsignedInt8 nextIplSide = (UnsignedInt8) property
						.getValue().getValue();
				platformIplParms.setNextIplSide(nextIplSide);
			}
			if (changeMaskBitSet.get(28)) {
			
				property = (CIMProperty) inParams.elementAt(3);
				UnsignedInt8 nextFspmOsIplMode = (UnsignedInt8) property
						.getValue().getValue();
				platformIplParms.setNextFspmOsIplMode(nextFspmOsIplMode);
			}
			if (changeMaskBitSet.get(27)) {
				property = (CIMProperty) inParams.elementAt(4);
				UnsignedInt8 nextIplSpeed = (UnsignedInt8) property
						.getValue().getValue();
				platformIplParms.setNextIplSpeed(nextIplSpeed);
			}
			if (changeMaskBitSet.get(26)) {
				property = (CIMProperty) inParams.elementAt(5);
				UnsignedInt8 nextIplSpeedOverride = (UnsignedInt8) property
						.getValue().getValue();
				platformIplParms.setNextIplSpeedOverride(nextIplSpeedOverride);
			}
			if (changeMaskBitSet.get(25)) {
				property = (CIMProperty) inParams.elementAt(6);
				UnsignedInt8 nextHypervisorIplState = (UnsignedInt8) property
						.getValue().getValue();
				platformIplParms.setNextHypervisorIplState(nextHypervisorIplState);

			}
			if (changeMaskBitSet.get(24)) {
				property = (CIMProperty) inParams.elementAt(7);
				UnsignedInt8 nextFspmLparBootMode = (UnsignedInt8) property
						.getValue().getValue();
				platformIplParms.setNextFspmLparBootMode(nextFspmLparBootMode);
			}
			
			// A side string is read only when inParams has exactly 9 elements. Any other size,
			// such as 8 or 10, falls back to PRIMARY.
			String side = "PRIMARY";

			if (inParams.size() == 9) {
				side = (String) ((CIMProperty) inParams.elementAt(8)).getValue()
						.getValue();
			}
			HMCLogger.log("side="+side);
			
			// The caller's UnsignedInt32 mask is passed as received, not rebuilt from the bits
			// handled above. The dynamic SPPL flag is always false on this path.
			cmdHelper.setPlatformIplParameters(platformIplParms,
					iplParmChangeMask, side,false);

		} catch (PIHscCmdMgrException cme) {
			// Only PIHscCmdMgrException is translated here; cast or index errors from bad input
			// propagate unchanged.
			if (tracing()) {
				HMCLogger.log("PIPlatformIplParmsMethProv.setPlatformIplParameters *** Error ***");
				cme.printStackTrace();
			}
			// The alreadyLogged flag ensures the failure reaches the server log once, even if
			// other layers catch the same exception.
			if (false == cme.alreadyLogged()) {
				HSCLogUtils.serverLog(cme, HSCLogUtils._CECClassLogInfo);
				cme.setAlreadyLogged(true);
			}

			// The command manager's status code becomes the single message argument of the server
			// exception, and the original exception is kept as the cause.
			throw new PIHscServerException("0203", new String[] { Integer
					.toString(cme.getStatus()) }, cme);
		}
	}

	private static void trace(String mask, String output) {
		Trace.trace(mask, output);
	}

	/**
	 * Detailed tracing turns on at trace level 3 or higher.
	 */
	private static boolean tracing() {
		return (3 <= Trace.LEVEL);
	}

	/**
	 * Compares the requested level with the current Trace.LEVEL.
	 */
	private static boolean tracing(int level) {
		return level <= Trace.LEVEL;
	}

    /**
     * Element 0 of inParams names the FSP target. It is read as a bare CIMValue or as a
     * CIMProperty, matching CALL_BY_VALUE. The result is a single output value.
     */
    protected static void GetOriginalPlatformIplSide(OmSysMgr sysMgr, Vector outParams, Vector inParams)
    		throws PIHscServerException {

    	if (tracing(Trace.LEVEL)) {
    		trace(TRACE_MASK, "-> PIPlatformIplParmsMethProv.GetOriginalPlatformIplSide");
    	}

    	String fspTarget = null;

    	if (CALL_BY_VALUE) {
    		fspTarget = (String) ((CIMValue) inParams.elementAt(0)).getValue();

    	} else {
    		fspTarget = (String) ((CIMProperty) inParams.elementAt(0)).getValue().getValue();
    	}

        String locCode = null;
        // A CEC and a frame resolve the target to a location code in different ways. Any other
        // manager type leaves locCode null, and that null still goes to the capability query
        // below.
        if (sysMgr instanceof OmCecMgr) {
            HMCLogger.log("Is a CEC object ");
            locCode = FlashUtils.sendLocCode(fspTarget);
            
        } else if (sysMgr instanceof OmFrameMgr) {
            HMCLogger.log("Is a Frame object ");                
            locCode = FlashUtils.getBpaLocCode(fspTarget);
        }
        HMCLogger.log("The locCode is :"+ locCode);

        // Special case: we need to check if this FSP supports getOriginalPlatformIplSide.  Set to undefined if not supported
        // We use the command helper that's in the object manager already.
        FspCmdHelper cmdHelper = sysMgr.getCmdHelper();        
        // 0xFF is reported whenever the FSP lacks the capability or any step of the query throws.
        UnsignedInt8 fspSide = new UnsignedInt8((short) 0xFF);  // 0xFF is "undefined" value
        try {
	        UnsignedInt8[] caps = cmdHelper.getInterfaceCapabilities(locCode);
	        
	        // The capability array needs at least 8 entries, and the lowest bit of entry 7 must be
	        // set. For example, caps[7] = 0x03 passes the test, while 0x02 fails it and leaves
	        // 0xFF.
	        if (null != caps && 
	        	caps.length > 7 && 
	        	0 != (caps[7].intValue() & 0x01)) {

	        	// bit 63 is set, FSP supports getOriginalPlatformIplSide
	        	fspSide = cmdHelper.getOriginalPlatformIplSide(locCode);
	        } else {
	        	HMCLogger.log("bit 63 is not set, FSP does not support getOriginalPlatformIplSide");
	        }
        } catch(Exception ex) {
        	ex.printStackTrace();
        	// If this fails, we'll just report back the value as
        	// 0xFF meaning that the side is undefined
        }

        // Size 1 lets setElementAt at index 0 work even when outParams starts empty.
        outParams.setSize(1);

        if (CALL_BY_VALUE) {
        	outParams.setElementAt(new CIMValue(fspSide), 0);

        } else {
        	// In by-reference mode the single output is named fspSide.
        	outParams.setElementAt(new CIMProperty("fspSide", 
        						new CIMValue(fspSide)), 0);

        }
    }

}
