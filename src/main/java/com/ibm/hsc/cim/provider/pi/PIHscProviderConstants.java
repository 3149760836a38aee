package com.ibm.hsc.cim.provider.pi;

/**
 * Constants the providers share.
 */
public class PIHscProviderConstants {

    // profiles: the power states a CEC is asked for (OmCecMgr.setState)
    public static final int CEC_POWER_ON = 1;
    public static final int CEC_POWER_OFF = 2;
    public static final int CEC_FAST_POWER_OFF = 3;
}
