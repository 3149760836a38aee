package com.ibm.hwmca.base.vpdmgr;

/**
 * The input of a request to the VPD manager; the native VPD manager fills it (actzNativeBridgeMain, iqyvpd).
 */
public class VpdInputData
{}
