/*
 * Holds a mobile CoD removal signature and its length, as read from the hypervisor.
 * getCoDMobileSignatureCmd sends GET_MOBILE_COD_REMOVAL_SIGNATURE through doPhypCommand with the
 * resource type as its only argument. It builds a new instance from the SIGNATURE_LENGTH and
 * REMOVAL_SIGNATURE reply entries and leaves the instance it is called on unchanged.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class FspCoDMobileSignature 
{

	// Data variables
	private UnsignedInt16   mSignatureLength = null;
	/**
	 * Starts as the empty string and stays so when no signature bytes are supplied, so the getter
	 * never returns null.
	 */
	private String 		    mRemovalSignature = "";
	
    // Class Constants
    private static final String GET_MOBILE_COD_REMOVAL_SIGNATURE =
        "GET_MOBILE_COD_REMOVAL_SIGNATURE";

    private static final String SIGNATURE_LENGTH =
    	"SIGNATURE_LENGTH";
	
    private static final String REMOVAL_SIGNATURE =	 
    	"REMOVAL_SIGNATURE"; 
    
    //=================================================================
    // Constructor
    //=================================================================	
    
    public FspCoDMobileSignature() 
    {     
      // Do nothing
    }
    
    //=================================================================
    public FspCoDMobileSignature(UnsignedInt16 length, byte[] removalSignature) 
    {     
    	// The length is kept as given even when the byte array is null.
    	mSignatureLength = length;
    	
    	if(removalSignature != null) {
    	
    		// The bytes are decoded with the platform default charset and trimmed, which strips
    		// leading and trailing characters at or below a space, including NUL padding.
    		mRemovalSignature = new String(removalSignature).trim();
    	}  	
    }
    
    //=================================================================
    public String toString() 
    {
    	String lengthStr = "length = ";
        String removalSignatureStr = "removalSignature = ";
        
        // An unset length is left off, so only its label is printed.
        if(mSignatureLength != null)
        {            
        	lengthStr += mSignatureLength.toString();
        }
        if(mRemovalSignature != "")
        {            
        	removalSignatureStr += mRemovalSignature;
        }
        return lengthStr + "; " + 
               removalSignatureStr;
    }
	
	//=================================================================
    FspCoDMobileSignature getCoDMobileSignatureCmd(
    		FSPCmdMgr 	 cmdMgr,
    		UnsignedInt8 resourceType)
    throws PIHscCmdMgrException 
    {
		FspCoDMobileSignature codMobileRemovalSignature = null;

        // Make the call and store the data for the object
        Hashtable response = cmdMgr.doPhypCommand(
                GET_MOBILE_COD_REMOVAL_SIGNATURE,
                new String[] { resourceType.toString() });
           
        // A reply without SIGNATURE_LENGTH fails here with a NullPointerException before any
        // object is built.
        int length = ((UnsignedInt16)
	        	    response.get(SIGNATURE_LENGTH)).intValue(); 
        
        // A zero length means there is no signature, so REMOVAL_SIGNATURE is not read and the
        // result's removal signature stays empty.
        if(length != 0)
        {
            codMobileRemovalSignature = new FspCoDMobileSignature(
    	        	    (UnsignedInt16)
    		        	response.get(SIGNATURE_LENGTH),
    		        	
    			        (byte[])
    			        response.get(REMOVAL_SIGNATURE));
        }
        else
        {
            codMobileRemovalSignature = new FspCoDMobileSignature(
    	        	    (UnsignedInt16)
    		        	response.get(SIGNATURE_LENGTH),
    		        	null);
        }
       
       
        return codMobileRemovalSignature;
    }     

	public UnsignedInt16 getSignatureLength() {
		return mSignatureLength;
	}

	public String getRemovalSignature() {
		return mRemovalSignature;
	}

}
