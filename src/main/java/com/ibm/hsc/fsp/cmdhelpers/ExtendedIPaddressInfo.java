package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Holds one address entry as passed in. The prefix length and the address are kept as strings, and
 * nulls are returned unchanged.
 */
public class ExtendedIPaddressInfo
{
    private UnsignedInt8    mAddressConfigType = null;
    private String          mPrefixLength = null;
    private String          mIPAddress = null;
    /**
     * Creates a new instance of this class and initializes
     * with all the parms passed in
     * 
     * @param addr the address config type
     * @param prefixLength the prefix length
     * @param IPAddr the IP address
     */    

    public ExtendedIPaddressInfo(UnsignedInt8 addr, String prefixLength, String IPAddr)
    {
        mAddressConfigType = addr;
        mPrefixLength = prefixLength;
        mIPAddress = IPAddr;
    }
    
    /**
     * Returns the address config type for the platform.
     *
     * @return the address configuration type.
     */

    public UnsignedInt8 getAddressConfigType()
    {
        return mAddressConfigType;
    }

    /**
     * Returns the prefix length for the platform.
     *
     * @return the prefix length.
     */

    public String getPrefixLength()
    {
        return mPrefixLength;
    }
    
    /**
     * Returns the IP address for the platform.
     *
     * @return the IP address.
     */

    public String getIPAddress()
    {
        return mIPAddress;
    }
}
