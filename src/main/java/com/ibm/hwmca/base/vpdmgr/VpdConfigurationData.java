package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD of the machine configuration; the native VPD manager fills it (actzNativeBridgeMain, iqyvpd).
 */
public class VpdConfigurationData
{}
