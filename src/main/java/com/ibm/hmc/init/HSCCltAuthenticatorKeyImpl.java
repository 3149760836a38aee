package com.ibm.hmc.init;

import com.ibm.hsc.indication.client.HSCCltAuthenticatorKey;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;

import java.rmi.RemoteException;

import org.snia.wbem.cim.UnsignedInt64;

/**
 * Implements an RMI interface for fetching the HSC Client key for authenticating HSC indications.
 */
public class HSCCltAuthenticatorKeyImpl implements HSCCltAuthenticatorKey
{

    /**
     **@param hostName the name of the CIMOM host: ie 10.200.2.3 
     **@param creationTime the time that the endpoint was created
     **@param clientInfo used to convert the authKey hex bytes
     **@param userName the name of the authenticated user
     **@return the authenticate key corresponding to the specified host.
     **@throws RemoteException if an RMI communication error occurrs
     **/
    public String getAuthenticationKey(String hostName, String creationTime,
        String clientInfo, String userName) throws RemoteException
    {
        // The creation time arrives as a string and is parsed as a CIM unsigned 64-bit value,
        // because getAuthKey takes it as a long.
        UnsignedInt64 uint64CreationTime = new UnsignedInt64(creationTime ); 
   	    long longCreationTime = uint64CreationTime.longValue();
   	    
   	    HSCEventIndicationMgr heim = HSCEventIndicationMgr.getInstance();
   	    
   	    // Only the host and user are logged here; the key is never printed.
   	    System.out.println( "HSCCltAuthenticatorKeyImpl before calling getAuthKey: " + hostName + " " + userName);
   	    
   	    String rtn = heim.getAuthKey( hostName, longCreationTime, clientInfo, userName);
   	    
   	    // the key itself is not written out
   	    System.out.println( "HSCCltAuthenticatorKeyImpl after getAuthKey: " + (rtn == null ? "null" : "key returned"));
   	    
   	    // A null key is passed back to the RMI caller unchanged.
   	    return rtn;
    }
}
