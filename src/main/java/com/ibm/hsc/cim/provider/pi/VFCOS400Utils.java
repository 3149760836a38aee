/*
 * Plain holder for an adapter and a device: two location codes, two names, a path status and an
 * adapter flag, each stored and returned unchanged. The location codes and names stay null until
 * set, but the status and the flag get defaults from instance initializers.
 */
package com.ibm.hsc.cim.provider.pi;

/**
 * File: VFCOS400Utils.java - This file contains the VFCOS400Utils class
 */

public class VFCOS400Utils {


    private String mAdapterLocCode;
    private String mDeviceLocCode;
    private String mAdapterName;
    private String mDeviceName;

    private String mPathStatus;

    {
        // Runs at construction, before any setter, so getPathStatus returns "1" when setPathStatus
        // was never called.
        mPathStatus = "1";
    }

    private boolean mIsAdapter;

    {
        // Explicit default, so isAdapter returns false until setIsAdapter(true) is called.
        mIsAdapter = false;
    }

    public boolean isAdapter() {
        return mIsAdapter;
    }

    public void setIsAdapter(boolean aIsAdapter) {
        mIsAdapter = aIsAdapter;
    }

    public String getPathStatus() {
        return mPathStatus;
    }

    public String getAdapterLocCode() {
        return mAdapterLocCode;
    }

    public String getDeviceLocCode() {
        return mDeviceLocCode;
    }

    public String getAdapterName() {
        return mAdapterName;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setAdapterName(String aAdapterName) {
        mAdapterName = aAdapterName;
    }

    public void setDeviceName(String aDeviceName) {
        mDeviceName = aDeviceName;
    }

    public void setMAdapterLocCode(String aAdapterLocCode) {
        mAdapterLocCode = aAdapterLocCode;
    }

    public void setMDeviceLocCode(String aDeviceLocCode) {
        mDeviceLocCode = aDeviceLocCode;
    }

    public void setPathStatus(String aPathStatus) {
        mPathStatus = aPathStatus;
    }

} // end of class
