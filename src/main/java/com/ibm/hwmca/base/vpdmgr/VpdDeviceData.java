package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD of a device of a FRU; the native VPD manager fills it (actzNativeBridgeMain, iqyvpd).
 */
public class VpdDeviceData
{}
