/*
 * Gives each VIOS/VSS error code from 80 to 97 a named constant, and looks up a code's constant
 * name by scanning the values in order.
 */
package com.ibm.hsc.cim.provider.pi.vios;

/**
 * Error codes returned in VIOS/VSS method responses.
 */
public enum VIOSError 
{
    ERROR_MSG_VIOS_INVALID_ARG(80),
    ERROR_MSG_VIOS_MISSING_ARG(81),
    ERROR_MSG_VIOS_DATA_BASE_FAIL(82),
    ERROR_MSG_VIOS_NO_DEVICE(83),
    ERROR_MSG_VIOS_DEVICE_BUSY(84),
    ERROR_MSG_VIOS_INVALID_STREAM(85),
    ERROR_MSG_VIOS_BLOCK_DEVICE_FAILED(86),
    ERROR_MSG_VIOS_RESOURCE(87),
    ERROR_MSG_VIOS_STREAM_FAIL(88),
	ERROR_MSG_VIOS_INCOMPATIBLE_ARG(89),
	ERROR_MSG_VIOS_NOT_SUPPORTED(90),
	ERROR_MSG_VIOS_MISSING_POOL(91),
	ERROR_MSG_VIOS_PARTIAL_SUCCESS(92),
	ERROR_MSG_VIOS_FAIL(93),
	ERROR_MSG_VIOS_SWITCH_FAIL(94),
	ERROR_MSG_VIOS_LLDP_ERR(95),
	ERROR_MSG_VIOS_ECPVDP_ERR(96),
	ERROR_MSG_VIOS_NO_INFORMATION(97);
    
    
    private final int errorCode;
    
    private VIOSError(int errorCode) 
    {
       this.errorCode = errorCode; 
    }
    
    public int getErrorCode() 
    {
        return errorCode;
    }
    
    public static String getErrorDescription(int errorCode)
    {
    	// A code with no constant, such as 79, is never matched and returns
    	// ERROR_MSG_DESC_NOT_FOUND; because every code is distinct, the break stops at the only
    	// match.
    	String errorDescription = "ERROR_MSG_DESC_NOT_FOUND";
    	for (VIOSError viosError : VIOSError.values())
    	{
    		
    		if (viosError.getErrorCode() == errorCode)
    		{
    			errorDescription = viosError.name();
    			break;
    		}
    	}
    	return errorDescription;
    }
}
