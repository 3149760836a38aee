package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.math.BigInteger;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Holds five 64-bit mode masks, each null until set. The Uint8 getters reduce a mask to a single
 * bit number.
 */
public class FspLparCompatibilityModes {

    private UnsignedInt64 mProcessorMode = null;
    private UnsignedInt64 mFirmwareMode = null;
    private UnsignedInt64 mEffectProcessorMode = null;
    private UnsignedInt64 mEffectFirmwareMode = null;
    private UnsignedInt64 mViosMode = null;

    public final static String GET_PAR_COMPATIBILITY_MODES = "GET_PAR_COMPATIBILITY_MODES";

    public final static String PROC_MODE = "PROC_MODE";
    public final static String FIRMWARE_MODE = "FIRMWARE_MODE";
    public final static String EFFECT_PROC_MODE = "EFFECT_PROC_MODE";
    public final static String EFFECT_FIRMWARE_MODE = "EFFECT_FIRMWARE_MODE";
    public final static String VIOS_MODE = "VIOS_MODE";

    public FspLparCompatibilityModes() {

    }

    /**
     * The parameter order differs from the field order: viosMode comes third and the two effective
     * modes come last.
     */
    FspLparCompatibilityModes(UnsignedInt64 procMode, UnsignedInt64 firmwareMode, UnsignedInt64 viosMode, UnsignedInt64 effectiveProcMode,
            UnsignedInt64 effectiveFirmwareMode) {
        this.mProcessorMode = procMode;
        this.mFirmwareMode = firmwareMode;
        this.mEffectProcessorMode = effectiveProcMode;
        this.mEffectFirmwareMode = effectiveFirmwareMode;
        this.mViosMode = viosMode;
    }

    /**
     * A key missing from the response leaves its field null, and its Uint8 getter then returns 64.
     */
    FspLparCompatibilityModes getLparCompatibilityModesCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId) throws PIHscCmdMgrException {
        Hashtable resp = cmdMgr.doFSPCommand(GET_PAR_COMPATIBILITY_MODES, new String[] { lparId.toString() });
        mProcessorMode = (UnsignedInt64) resp.get(PROC_MODE);
        mEffectProcessorMode = (UnsignedInt64) resp.get(EFFECT_PROC_MODE);
        mFirmwareMode = (UnsignedInt64) resp.get(FIRMWARE_MODE);
        mEffectFirmwareMode = (UnsignedInt64) resp.get(EFFECT_FIRMWARE_MODE);
        mViosMode = (UnsignedInt64) resp.get(VIOS_MODE);
        return this;
    }

    /**
     * Get processor modes for this profile
     * 
     * @return UnsignedInt64 each bit represents a mode: 1 means mode is supported by profile, 0 means mode not supported by profile
     */
    public UnsignedInt64 getProcessorMode() {
        return mProcessorMode;
    }

    /**
     * Get effective processor modes for this profile
     * 
     * @return UnsignedInt64 each bit represents a mode: 1 means mode is supported by profile, 0 means mode not supported by profile
     */
    public UnsignedInt64 getEffectiveProcessorMode() {
        return mEffectProcessorMode;
    }

    /**
     * Get processor mode for this profile as a bit number
     * 
     * @return UnsignedInt8 see uint64ToUint8
     */
    public UnsignedInt8 getProcModeUint8() {
        return uint64ToUint8(mProcessorMode);
    }

    /**
     * Get effective processor mode for this profile as a bit number
     * 
     * @return UnsignedInt8 see uint64ToUint8
     */
    public UnsignedInt8 getEffectiveProcModeUint8() {
        return uint64ToUint8(mEffectProcessorMode);
    }

    /**
     * Get firmware modes for this profile
     * 
     * @return UnsignedInt64 each bit represents a mode
     */
    public UnsignedInt64 getFirmwareMode() {
        return mFirmwareMode;
    }

    /**
     * Get effective firmware modes for this profile
     * 
     * @return UnsignedInt64 each bit represents a mode
     */
    public UnsignedInt64 getEffectiveFirmwareMode() {
        return mEffectFirmwareMode;
    }

    /**
     * Get firmware mode for this profile as a bit number
     * 
     * @return UnsignedInt8 see uint64ToUint8
     */
    public UnsignedInt8 getFirmwareModeUint8() {
        return uint64ToUint8(mFirmwareMode);
    }

    /**
     * Get effective firmware mode for this profile as a bit number
     * 
     * @return UnsignedInt8 see uint64ToUint8
     */
    public UnsignedInt8 getEffectiveFirmwareModeUint8() {
        return uint64ToUint8(mEffectFirmwareMode);
    }

    /**
     * Get VIOS modes for this profile
     * 
     * @return UnsignedInt64 each bit represents a mode
     */
    public UnsignedInt64 getViosMode() {
        return mViosMode;
    }

    /**
     * Get VIOS mode for this profile as a bit number
     * 
     * @return UnsignedInt8 see uint64ToUint8
     */
    public UnsignedInt8 getViosModeUint8() {
        return uint64ToUint8(mViosMode);
    }

    /**
     * @param longValue UnsignedInt64
     * @return UnsignedInt8 - 63 if bit 63 is set, otherwise the lowest set bit number, zero if no bit is set and 64 if longValue is null
     */
    public static UnsignedInt8 uint64ToUint8(UnsignedInt64 longValue) {
        // 0 is returned both for a mask with only bit 0 set and for an empty mask. For example,
        // 0x28 gives 3, the lowest set bit.
        if (longValue == null) {
            return new UnsignedInt8((short) 64);
        }

        long lVal = longValue.longValue();
        // Bit 63 makes the long negative, so it is tested before the loop, which covers bits 0 to
        // 62. It wins even when lower bits are set: 0x8000000000000001 gives 63.
        if (((lVal >> 63) & (long) 1) != 0) {
            return new UnsignedInt8((short) 63);
        }

        long mask = 1;
        for (int i = 0; i < 63; i++) {
            if ((lVal & mask) != 0) {
                return new UnsignedInt8((short) i);
            }
            mask = mask << 1;
        }
        return new UnsignedInt8((short) 0L);
    }

    /**
     * Matches the bit number uint64ToUint8 returns when the top bit is set.
     */
    public static final UnsignedInt8 DEFAULT_PROC_COMPAT_MODE_UINT8 = new UnsignedInt8((short) 63);

    /**
     * @param uint8Val UnsignedInt8
     * @return UnsignedInt64 - a value with only bit uint8Val set, or null if uint8Val is null or outside 0-63.
     *         Examples: 5 = 0x20, 9 = 0x200
     */
    public static UnsignedInt64 uint8ToUint64(UnsignedInt8 uint8Val) {
        if (uint8Val == null) {
            HMCLogger.log("FspLparCompatibilityModes:uint8ToUint64 uint8Val is null");
            return null;
        }

        int val = uint8Val.intValue();
        // 64, which uint64ToUint8 returns for null, maps back to null here.
        if (val >= 64 || val < 0) {
            HMCLogger.log("FspLparCompatibilityModes:uint8ToUint64 uint8Val is " + val + " is out of range(0-63)");
            return null;
        } else if (val == 63) {
            // bit 63 does not fit in a positive long
            BigInteger bigInt = (new BigInteger("9223372036854775807")).add(new BigInteger("1"));
            return new UnsignedInt64(bigInt);
        }
        long longVal = (long) 1 << val;
        // The value is passed as a decimal string. For example, 9 gives "512".
        return new UnsignedInt64("" + longVal);

    }

}
