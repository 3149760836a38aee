package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD profile of the machine; the native VPD manager fills it (actzNativeBridgeMain, iqyvpd).
 */
public class VpdProfileData
{}
