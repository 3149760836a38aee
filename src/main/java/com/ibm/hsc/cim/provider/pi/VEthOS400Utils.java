/*
 * Plain holder for an adapter and its port: two location codes, two names and a path status, each
 * stored and returned unchanged with no checks. Every field stays null until its setter runs.
 */
package com.ibm.hsc.cim.provider.pi;

/**
 * File: VEthOS400Utils.java - This file contains the VEthOS400Utils class
 */

public class VEthOS400Utils {

    private String mAdapterLocCode;
    private String mPortLocCode;
    private String mAdapterName;
    private String mPortName;
    /**
     * Set through setStatus, not a setter named after the field; getPathStatus returns it.
     */
    private String mPathStatus;

    public String getAdapterLocCode() {
        return mAdapterLocCode;
    }

    public String getPortLocCode() {
        return mPortLocCode;
    }

    public String getAdapterName() {
        return mAdapterName;
    }

    public String getPortName() {
        return mPortName;
    }

    public void setMAdapterLocCode(String aAdapterLocCode) {
        mAdapterLocCode = aAdapterLocCode;
    }

    public void setMPortLocCode(String aPortLocCode) {
        mPortLocCode = aPortLocCode;
    }

    public void setAdapterName(String aAdapterName) {
        mAdapterName = aAdapterName;
    }

    public void setPortName(String aPortName) {
        mPortName = aPortName;
    }

    public void setStatus(String aStatus) {
        mPathStatus = aStatus;
    }

    public String getPathStatus() {
        return mPathStatus;
    }


} // end of class
