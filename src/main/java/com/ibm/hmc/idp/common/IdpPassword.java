package com.ibm.hmc.idp.common;

import com.ibm.hmc.cv.mom.CvMethodRouter;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.HashMap;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * 
 * IdpPassword encompasses all password-related functionality 
 * that is common across all IDP implementations.
 */
public abstract class IdpPassword {

    public static final int SUCCESS = 0;
    public static final int PASSWORD_INCORRECT = 0x26; //Incorrect password entered
    public static final int LDAP_ENABLED_PASSWD_FAIL = 0x204; //LDAP is enabled and password failed.
    public static final int LDAP_ENABLED_LDAP_COMM_FAIL = 0x205;//LDAP is enabled and there was a communication failure
    public static final int LDAP_ENABLED_PASSWD_PASSED = 0x207;//LDAP is enabled and password passed
    public static final int PASSWORD_INVALID = 0x28; //Invalid password during checkpassword.
    public static final int PASSWORD_LOCKED = 0x203;//Password is locked.
    public static final int LDAP_ENABLED_SETPASSWD_FAIL = 0x206;//LDAP is enabled and in setpassword failed
    /**
     * These values fit in a short, matching the passwordToUpdate parameter of setPassword.
     */
    public static final int UPDATE_PLATFORM_PASSWORD = (short)0x01;
    public static final int UPDATE_ASM_GENERAL_PASSWORD = (short)0x02;
    public static final int UPDATE_ASM_ADMIN_PASSWORD = (short)0x03;    
    
    private IdpClient m_cecClient;
    private ObjectId clientId;
    private CvMethodRouter cv;
    private CvMethodRouter2 cv2;

    private static final String CLASS_NAME = "IdpPassword";
    private static boolean debug = true;


	public static final String defnewIpAddress = "newIpAddress"; 
	public static final String defoldIpAddress = "oldIpAddress";

    /**
     * Binds this instance to the given client and obtains the method routers.
     */
    public IdpPassword(IdpClient client) {
        
        m_cecClient = client;
        clientId = m_cecClient.getObjectId();
        cv = CvMethodRouter.getMethodRouter();
        cv2 = CvMethodRouter2.getMethodRouter();
    }

    /**
     * Checks the password
     * 
     * @param  password "The current password."
     * 
     * @throws PIHscClientException  
     * @return Hashtable with returnCode key.
     ***/
    public Hashtable platformPassword(String password) throws PIHscClientException {


        // Only returnCode is passed back. Hashtable rejects null values, so put throws
        // NullPointerException if the adapter leaves returnCode unset.
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        inArgs.put("password",password);
        cv2.callAdapterMethod(clientId,"platformPassword",inArgs,outArgs);

        Hashtable authResults = new Hashtable(1);
        authResults.put("returnCode",outArgs.get("returnCode"));

        return authResults;

    }
    
    /**
     * Sends the user name and password together and returns returnCode the same way as
     * platformPassword.
     */
    public Hashtable updatePlatformCredentials(String userName, String password) throws PIHscClientException {
    	
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        inArgs.put("userName", userName);
        inArgs.put("password", password);
        
        cv2.callAdapterMethod(clientId,"updatePlatformCredentials",inArgs,outArgs);

        Hashtable authResults = new Hashtable(1);
        authResults.put("returnCode",outArgs.get("returnCode"));

        return authResults;
    }

    /**
     * Sets the new password.

     * @param  passwordToUpdate "Specifies the ASM password that is to be updated."
     * @param  currentPassword  "Current ASM Password to be changed."
     * @param  newPassword      "New ASM Password to updated"
     * 
     * @throws PIHscClientException  
     * @return Hashtable with returnCode key.
     */
    
    public Hashtable setPassword(short passwordToUpdate,
            String currentPassword,
            String newPassword) throws PIHscClientException {

        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        // The selector is sent as one unsigned byte.
        inArgs.put("passwordToUpdate",new UnsignedInt8(passwordToUpdate));
        inArgs.put("currentPassword",currentPassword);
        inArgs.put("newPassword",newPassword);

        cv2.callAdapterMethod(clientId,"setPassword",inArgs,outArgs);

        Hashtable authResults = new Hashtable(1);
        authResults.put("returnCode",outArgs.get("returnCode"));        

        return authResults;
    }

    private static void debug(Object s)
    {
        if (debug)
          System.err.println(CLASS_NAME + ": " + s);
    }

   public void replaceSysIP(String oldIpAddress, String newIpAddress) throws PIHscClientException	
	{
		// A null new address is rejected before anything is sent. The old address may be null.
		if (newIpAddress == null)
		throw new PIHscClientException("Invalid new IP Address");
	
		debug("Starting debug from idp ");
	HashMap inArgs = new HashMap();
	
	inArgs.put(defoldIpAddress, oldIpAddress);
	inArgs.put(defnewIpAddress, newIpAddress);

	// No output args!
	// Call R50ComputerSystem method

	debug("Calling R50ComputerSystem.replaceSysIP, "+
	  "inArgs = >" + inArgs + "<...");

	// Null output arguments, since no result is read back.
	cv2.callAdapterMethod( clientId, 
		"replaceSysIP", 
		inArgs, 
		null   ); // No output args expected
	}	
	

}
