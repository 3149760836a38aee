package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The virtual service processor attributes of one partition (boot mode, IPL source, auto IPL,
 * attention LED, power state, keylock, power-on mode), as GET_ALL_VSP_DATA returns them. A value
 * left null is not changed by setLparVSPAttributes.
 */
public class FspVspAttr {

    private UnsignedInt8 mBootMode;
    private UnsignedInt8 mIplSource;
    private UnsignedInt8 mAutoIpl;
    private UnsignedInt8 mAttLed;
    private UnsignedInt8 mPowerState;
    private UnsignedInt8 mKeylock;
    private UnsignedInt8 mPowerOnMode;

    public FspVspAttr() {
    }

    public FspVspAttr(UnsignedInt8 bootMode, UnsignedInt8 iplSource, UnsignedInt8 autoIpl, UnsignedInt8 attLed,
            UnsignedInt8 powerState, UnsignedInt8 keylock, UnsignedInt8 powerOnMode) {
        mBootMode = bootMode;
        mIplSource = iplSource;
        mAutoIpl = autoIpl;
        mAttLed = attLed;
        mPowerState = powerState;
        mKeylock = keylock;
        mPowerOnMode = powerOnMode;
    }

    public UnsignedInt8 getBootMode() {
        return mBootMode;
    }

    public void setBootMode(UnsignedInt8 bootMode) {
        mBootMode = bootMode;
    }

    public UnsignedInt8 getIplSource() {
        return mIplSource;
    }

    public void setIplSource(UnsignedInt8 iplSource) {
        mIplSource = iplSource;
    }

    public UnsignedInt8 getAutoIpl() {
        return mAutoIpl;
    }

    public void setAutoIpl(UnsignedInt8 autoIpl) {
        mAutoIpl = autoIpl;
    }

    public UnsignedInt8 getPowerState() {
        return mPowerState;
    }

    public UnsignedInt8 getKeylock() {
        return mKeylock;
    }

    public void setKeylock(UnsignedInt8 keylock) {
        mKeylock = keylock;
    }

    public String toString() {
        return "bootMode: " + mBootMode + ", iplSource: " + mIplSource + ", autoIpl: " + mAutoIpl + ", attLed: "
                + mAttLed + ", powerState: " + mPowerState + ", keylock: " + mKeylock + ", powerOnMode: "
                + mPowerOnMode;
    }
}
