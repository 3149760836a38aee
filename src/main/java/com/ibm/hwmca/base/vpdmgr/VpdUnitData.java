package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD of a unit of the machine; the native VPD manager fills it (actzNativeBridgeMain, iqyvpd).
 */
public class VpdUnitData
{}
