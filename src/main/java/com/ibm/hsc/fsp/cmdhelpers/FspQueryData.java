package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.util.HardwareServerMessage;

import java.net.InetAddress;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The query data of one service processor connection, as the hardware server's FSP data query
 * (and its connection notice) returns it: the command server connection state, the protocol
 * version, the IP address, the machine type-model*serial and the FSP role. The FSPCmdMgr keeps
 * one for each vport of the system.
 */
public class FspQueryData {

    private UnsignedInt16 mCmdServerConnState;
    private UnsignedInt16 mMajorVersion;
    private UnsignedInt16 mMinorVersion = new UnsignedInt16(0);
    private String mIpAddress;
    private String mAlternativeIp;
    private String mMtms = "";
    /** the side of the service processor; the hardware server's data names none */
    private String mLocationCode = "SIDE_UNKNOWN";
    private int mFspType = 1;
    private int mSystemInfo = 0;
    private int mInterfaceVersionFamily = 0;
    private long mChangeTime = 0;
    private boolean mMissedLostConn = false;
    private boolean mOutPrestandby = false;

    /** @param hwmsg the hardware server's new-vport notice */
    public FspQueryData(HardwareServerMessage hwmsg) {
        this(hwmsg.getPayload());
    }

    /** @param data the payload of the FSP data query reply */
    public FspQueryData(byte[] data) {
        int mtmsOffset = HardwareServerMessage.bytesToUShort(data, 0);
        mCmdServerConnState = new UnsignedInt16(HardwareServerMessage.bytesToUShort(data, 2));
        mMajorVersion = new UnsignedInt16(HardwareServerMessage.bytesToUShort(data, 4));
        mSystemInfo = HardwareServerMessage.bytesToUShort(data, 8);
        int ipLen = HardwareServerMessage.bytesToUShort(data, 22);
        mIpAddress = new String(data, 24, Math.max(ipLen - 1, 0));
        int mtmsLen = HardwareServerMessage.bytesToUShort(data, 24 + ipLen);
        if (mtmsLen > 0) {
            mMtms = new String(data, 26 + ipLen, mtmsLen - 1);
        }
        int roleAt = mtmsOffset + mtmsLen + 32;
        if (roleAt + 2 <= data.length) {
            mFspType = HardwareServerMessage.bytesToUShort(data, roleAt);
        }
    }

    public UnsignedInt16 getCmdServerConnState() {
        return mCmdServerConnState;
    }

    public UnsignedInt16 getMajorVersion() {
        return mMajorVersion;
    }

    public UnsignedInt16 getMinorVersion() {
        return mMinorVersion;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public String getAlternativeIp() {
        return mAlternativeIp;
    }

    public String getMtms() {
        return mMtms;
    }

    public String getLocationCode() {
        return mLocationCode;
    }

    /** The FSP role the hardware server reports (1 primary). */
    public int getFspType() {
        return mFspType;
    }

    /** Whether the connection is to a frame's BPA (system info 1), not to a CEC's FSP. */
    public boolean isBpa() {
        return mSystemInfo == 1;
    }

    public int getInterfaceVersionFamily() {
        return mInterfaceVersionFamily;
    }

    public void setInterfaceVersionFamily(int family) {
        mInterfaceVersionFamily = family;
    }

    public long getChangeTime() {
        return mChangeTime;
    }

    public void setChangeTime(long time) {
        mChangeTime = time;
    }

    public void setMissedLostConn() {
        mMissedLostConn = true;
    }

    public boolean isMissedLostConn() {
        return mMissedLostConn;
    }

    public void setOutPrestandby(boolean outPrestandby) {
        mOutPrestandby = outPrestandby;
    }

    public boolean isOutPrestandby() {
        return mOutPrestandby;
    }

    /**
     * @param ipAddress an address, IPv6 in its long or short form
     * @return this connection's address (primary or alternative) that is the same address, in
     *         short form; null when neither is
     */
    public String sameIp(String ipAddress) {
        String ip = compressToShortFormat(ipAddress);
        if (ip == null) {
            return null;
        }
        if (ip.equals(compressToShortFormat(mIpAddress)) || ip.equals(compressToShortFormat(mAlternativeIp))) {
            return ip;
        }
        return null;
    }

    /**
     * @return an IPv6 address in its shortest form (the longest run of zero groups as "::"), an
     *         IPv4 address as it is; null for null or an address that does not parse
     */
    public String compressToShortFormat(String ip) {
        if (ip == null || ip.indexOf(':') < 0) {
            return ip;
        }
        try {
            String[] groups = InetAddress.getByName(ip).getHostAddress().split(":");
            int bestAt = -1;
            int bestLen = 1;
            for (int i = 0; i < groups.length; i++) {
                int j = i;
                while (j < groups.length && groups[j].equals("0")) {
                    j++;
                }
                if (j - i > bestLen) {
                    bestAt = i;
                    bestLen = j - i;
                }
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < groups.length; i++) {
                if (i == bestAt) {
                    sb.append(i == 0 ? "::" : ":");
                    i += bestLen - 1;
                } else {
                    sb.append(groups[i]).append(i < groups.length - 1 ? ":" : "");
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public String toString() {
        return "ip: " + mIpAddress + ", mtms: " + mMtms + ", state: " + mCmdServerConnState + ", version: "
                + mMajorVersion + ", role: " + mFspType;
    }
}
