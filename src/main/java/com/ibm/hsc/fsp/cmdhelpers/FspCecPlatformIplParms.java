package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The platform IPL parameters of one service processor side (GET_PLATFORM_IPL_PARAMETERS): the
 * current and next IPL side, keylock position, IPL speed, hypervisor IPL state, operating system
 * IPL and partition boot modes, and the current IPL types and attributes. The next values set on
 * an instance are sent by SET_PLATFORM_IPL_PARAMETERS with the change mask that names them.
 */
public class FspCecPlatformIplParms {

    private static final String GET_PLATFORM_IPL_PARAMETERS = "GET_PLATFORM_IPL_PARAMETERS";
    private static final String SET_PLATFORM_IPL_PARAMETERS = "SET_PLATFORM_IPL_PARAMETERS";

    private static final String CURR_IPL_SIDE = "CURR_IPL_SIDE";
    private static final String NEXT_IPL_SIDE = "NEXT_IPL_SIDE";
    private static final String CURR_KEYLOCK_POS = "CURR_KEYLOCK_POS";
    private static final String NEXT_KEYLOCK_POS = "NEXT_KEYLOCK_POS";
    private static final String CURR_FSPM_OS_IPL_MODE = "CURR_FSPM_OS_IPL_MODE";
    private static final String NEXT_FSPM_OS_IPL_MODE = "NEXT_FSPM_OS_IPL_MODE";
    private static final String CURR_IPL_SPEED = "CURR_IPL_SPEED";
    private static final String CURR_IPL_SPEED_OVERRIDE = "CURR_IPL_SPEED_OVERRIDE";
    private static final String NEXT_IPL_SPEED = "NEXT_IPL_SPEED";
    private static final String NEXT_IPL_SPEED_OVERRIDE = "NEXT_IPL_SPEED_OVERRIDE";
    private static final String CURR_CEC_IPL_MAJOR_TYPE = "CURR_CEC_IPL_MAJOR_TYPE";
    private static final String CURR_CEC_IPL_MINOR_TYPE = "CURR_CEC_IPL_MINOR_TYPE";
    private static final String CURR_HYPERVISOR_IPL_STATE = "CURR_HYPERVISOR_IPL_STATE";
    private static final String NEXT_HYPERVISOR_IPL_STATE = "NEXT_HYPERVISOR_IPL_STATE";
    private static final String CURR_FSPM_LPAR_BOOT_MODE = "CURR_FSPM_LPAR_BOOT_MODE";
    private static final String NEXT_FSPM_LPAR_BOOT_MODE = "NEXT_FSPM_LPAR_BOOT_MODE";
    private static final String CURR_FSP_BOOT_MAJOR_TYPE = "CURR_FSP_BOOT_MAJOR_TYPE";
    private static final String CURR_FSP_BOOT_MINOR_TYPE = "CURR_FSP_BOOT_MINOR_TYPE";
    private static final String CURR_CEC_IPL_ATTRIBUTES = "CURR_CEC_IPL_ATTRIBUTES";
    private static final String CURR_FSP_BOOT_ATTRIBUTES = "CURR_FSP_BOOT_ATTRIBUTES";
    private static final String NEXT_SPPLVALUE = "NEXT_SPPLVALUE";

    private FSPCmdMgr mCmdMgr;

    private UnsignedInt8 mCurrIplSide;
    private UnsignedInt8 mNextIplSide;
    private UnsignedInt8 mCurrKeylockPos;
    private UnsignedInt8 mNextKeylockPos;
    private UnsignedInt8 mCurrFspmOsIplMode;
    private UnsignedInt8 mNextFspmOsIplMode;
    private UnsignedInt8 mCurrIplSpeed;
    private UnsignedInt8 mCurrIplSpeedOverride;
    private UnsignedInt8 mNextIplSpeed;
    private UnsignedInt8 mNextIplSpeedOverride;
    private UnsignedInt8 mCurrCecIplMajorType;
    private UnsignedInt8 mCurrCecIplMinorType;
    private UnsignedInt8 mCurrHypervisorIplState;
    private UnsignedInt8 mNextHypervisorIplState;
    private UnsignedInt8 mCurrFspmLparBootMode;
    private UnsignedInt8 mNextFspmLparBootMode;
    private UnsignedInt8 mCurrFspBootMajorType;
    private UnsignedInt8 mCurrFspBootMinorType;
    private UnsignedInt16 mCurrCecIplAttributes;
    private UnsignedInt16 mCurrFspBootAttributes;
    private UnsignedInt16 mNextSPPLValue;

    public FspCecPlatformIplParms(FSPCmdMgr cmdMgr) {
        mCmdMgr = cmdMgr;
    }

    /**
     * Reads the parameters of a side; keys absent from the reply leave null.
     * @param iplSide the side ("PRIMARY", "SECONDARY", "SIDE_A", ...), sent as the location code
     */
    FspCecPlatformIplParms getPlatformIplParametersCmd(String iplSide) throws PIHscCmdMgrException {
        Hashtable response = mCmdMgr.doFSPCommand(GET_PLATFORM_IPL_PARAMETERS, null, iplSide);
        mCurrIplSide = (UnsignedInt8) response.get(CURR_IPL_SIDE);
        mNextIplSide = (UnsignedInt8) response.get(NEXT_IPL_SIDE);
        mCurrKeylockPos = (UnsignedInt8) response.get(CURR_KEYLOCK_POS);
        mNextKeylockPos = (UnsignedInt8) response.get(NEXT_KEYLOCK_POS);
        mCurrFspmOsIplMode = (UnsignedInt8) response.get(CURR_FSPM_OS_IPL_MODE);
        mNextFspmOsIplMode = (UnsignedInt8) response.get(NEXT_FSPM_OS_IPL_MODE);
        mCurrIplSpeed = (UnsignedInt8) response.get(CURR_IPL_SPEED);
        mCurrIplSpeedOverride = (UnsignedInt8) response.get(CURR_IPL_SPEED_OVERRIDE);
        mNextIplSpeed = (UnsignedInt8) response.get(NEXT_IPL_SPEED);
        mNextIplSpeedOverride = (UnsignedInt8) response.get(NEXT_IPL_SPEED_OVERRIDE);
        mCurrCecIplMajorType = (UnsignedInt8) response.get(CURR_CEC_IPL_MAJOR_TYPE);
        mCurrCecIplMinorType = (UnsignedInt8) response.get(CURR_CEC_IPL_MINOR_TYPE);
        mCurrHypervisorIplState = (UnsignedInt8) response.get(CURR_HYPERVISOR_IPL_STATE);
        mNextHypervisorIplState = (UnsignedInt8) response.get(NEXT_HYPERVISOR_IPL_STATE);
        mCurrFspmLparBootMode = (UnsignedInt8) response.get(CURR_FSPM_LPAR_BOOT_MODE);
        mNextFspmLparBootMode = (UnsignedInt8) response.get(NEXT_FSPM_LPAR_BOOT_MODE);
        mCurrFspBootMajorType = (UnsignedInt8) response.get(CURR_FSP_BOOT_MAJOR_TYPE);
        mCurrFspBootMinorType = (UnsignedInt8) response.get(CURR_FSP_BOOT_MINOR_TYPE);
        mCurrCecIplAttributes = (UnsignedInt16) response.get(CURR_CEC_IPL_ATTRIBUTES);
        mCurrFspBootAttributes = (UnsignedInt16) response.get(CURR_FSP_BOOT_ATTRIBUTES);
        mNextSPPLValue = (UnsignedInt16) response.get(NEXT_SPPLVALUE);
        return this;
    }

    /**
     * Sends the next values: the change mask, then each next value (255, or 65535 for the SPPL
     * value, where it is not set).
     * @param dynamicSPPL whether the SPPL value is sent too
     */
    void setPlatformIplParametersCmd(UnsignedInt32 changeMask, String iplSide, boolean dynamicSPPL)
            throws PIHscCmdMgrException {
        String[] args = new String[dynamicSPPL ? 9 : 8];
        args[0] = changeMask.toString();
        args[1] = (mNextKeylockPos == null) ? "255" : mNextKeylockPos.toString();
        args[2] = (mNextHypervisorIplState == null) ? "255" : mNextHypervisorIplState.toString();
        args[3] = (mNextIplSide == null) ? "255" : mNextIplSide.toString();
        args[4] = (mNextIplSpeed == null) ? "255" : mNextIplSpeed.toString();
        args[5] = (mNextIplSpeedOverride == null) ? "255" : mNextIplSpeedOverride.toString();
        args[6] = (mNextFspmOsIplMode == null) ? "255" : mNextFspmOsIplMode.toString();
        args[7] = (mNextFspmLparBootMode == null) ? "255" : mNextFspmLparBootMode.toString();
        if (dynamicSPPL) {
            args[8] = (mNextSPPLValue == null) ? "65535" : mNextSPPLValue.toString();
        }
        HMCLogger.log("setPlatformIplParameters " + iplSide + ": " + this);
        mCmdMgr.doFSPCommand(SET_PLATFORM_IPL_PARAMETERS, args, iplSide);
    }

    /** The current and pending power-on sides as a property bean. */
    public com.ibm.hsc.propertybean.PIIplPropertyBean convertToPropertyBean() {
        com.ibm.hsc.propertybean.PIIplPropertyBean bean = new com.ibm.hsc.propertybean.PIIplPropertyBean();
        bean.setProperty(com.ibm.hsc.propertybean.PIIplPropertyBean.CURR_POWER_ON_SIDE, mCurrIplSide);
        bean.setProperty(com.ibm.hsc.propertybean.PIIplPropertyBean.PEND_POWER_ON_SIDE, mNextIplSide);
        return bean;
    }

    public UnsignedInt8 getCurrIplSide() {
        return mCurrIplSide;
    }

    public UnsignedInt8 getNextIplSide() {
        return mNextIplSide;
    }

    public void setNextIplSide(UnsignedInt8 value) {
        mNextIplSide = value;
    }

    public UnsignedInt8 getCurrKeylockPos() {
        return mCurrKeylockPos;
    }

    public UnsignedInt8 getNextKeylockPos() {
        return mNextKeylockPos;
    }

    public void setNextKeylockPos(UnsignedInt8 value) {
        mNextKeylockPos = value;
    }

    public UnsignedInt8 getCurrFspmOsIplMode() {
        return mCurrFspmOsIplMode;
    }

    public UnsignedInt8 getNextFspmOsIplMode() {
        return mNextFspmOsIplMode;
    }

    public void setNextFspmOsIplMode(UnsignedInt8 value) {
        mNextFspmOsIplMode = value;
    }

    public UnsignedInt8 getCurrIplSpeed() {
        return mCurrIplSpeed;
    }

    public UnsignedInt8 getCurrIplSpeedOverride() {
        return mCurrIplSpeedOverride;
    }

    public UnsignedInt8 getNextIplSpeed() {
        return mNextIplSpeed;
    }

    public void setNextIplSpeed(UnsignedInt8 value) {
        mNextIplSpeed = value;
    }

    public UnsignedInt8 getNextIplSpeedOverride() {
        return mNextIplSpeedOverride;
    }

    public void setNextIplSpeedOverride(UnsignedInt8 value) {
        mNextIplSpeedOverride = value;
    }

    public UnsignedInt8 getCurrCecIplMajorType() {
        return mCurrCecIplMajorType;
    }

    public UnsignedInt8 getCurrCecIplMinorType() {
        return mCurrCecIplMinorType;
    }

    public UnsignedInt8 getCurrHypervisorIplState() {
        return mCurrHypervisorIplState;
    }

    public UnsignedInt8 getNextHypervisorIplState() {
        return mNextHypervisorIplState;
    }

    public void setNextHypervisorIplState(UnsignedInt8 value) {
        mNextHypervisorIplState = value;
    }

    public UnsignedInt8 getCurrFspmLparBootMode() {
        return mCurrFspmLparBootMode;
    }

    public UnsignedInt8 getNextFspmLparBootMode() {
        return mNextFspmLparBootMode;
    }

    public void setNextFspmLparBootMode(UnsignedInt8 value) {
        mNextFspmLparBootMode = value;
    }

    public UnsignedInt8 getCurrFspBootMajorType() {
        return mCurrFspBootMajorType;
    }

    public UnsignedInt8 getCurrFspBootMinorType() {
        return mCurrFspBootMinorType;
    }

    public UnsignedInt16 getCurrCecIplAttributes() {
        return mCurrCecIplAttributes;
    }

    public UnsignedInt16 getCurrFspBootAttributes() {
        return mCurrFspBootAttributes;
    }

    public UnsignedInt16 getNextSPPLValue() {
        return mNextSPPLValue;
    }

    public void setNextSPPLValue(UnsignedInt16 value) {
        mNextSPPLValue = value;
    }

    public String toString() {
        return "currIplSide=" + mCurrIplSide + ", nextIplSide=" + mNextIplSide
                + ", currKeylockPos=" + mCurrKeylockPos + ", nextKeylockPos=" + mNextKeylockPos
                + ", currFspmOsIplMode=" + mCurrFspmOsIplMode + ", nextFspmOsIplMode=" + mNextFspmOsIplMode
                + ", currIplSpeed=" + mCurrIplSpeed + ", currIplSpeedOverride=" + mCurrIplSpeedOverride
                + ", nextIplSpeed=" + mNextIplSpeed + ", nextIplSpeedOverride=" + mNextIplSpeedOverride
                + ", currCecIplMajorType=" + mCurrCecIplMajorType
                + ", currCecIplMinorType=" + mCurrCecIplMinorType
                + ", currHypervisorIplState=" + mCurrHypervisorIplState
                + ", nextHypervisorIplState=" + mNextHypervisorIplState
                + ", currFspmLparBootMode=" + mCurrFspmLparBootMode
                + ", nextFspmLparBootMode=" + mNextFspmLparBootMode
                + ", currFspBootMajorType=" + mCurrFspBootMajorType
                + ", currFspBootMinorType=" + mCurrFspBootMinorType
                + ", currCecIplAttributes=" + mCurrCecIplAttributes
                + ", currFspBootAttributes=" + mCurrFspBootAttributes + ", nextSPPLValue=" + mNextSPPLValue;
    }
}
