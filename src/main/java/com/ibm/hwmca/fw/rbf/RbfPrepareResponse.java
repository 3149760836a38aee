package com.ibm.hwmca.fw.rbf;

import java.io.Serializable;

/**
 ** RbfPrepareResponse indicates the status of pre-handle processing
 ** conducted on the local machine.
 ** 
 */
public final class RbfPrepareResponse implements Serializable {
    
    private static final long serialVersionUID = 8769402919426681200L;
    
    /**
     * The status is fixed at construction and there is no setter, so it is always one of the
     * accepted STATUS_ values.
     */
    private int status;

    /**
     ** No error; the handler is ready to handle the request.
     */
    public static final int STATUS_READY_TO_HANDLE = 0;

    /**
     ** Advises the Request Manager that the local machine lacks resources
     ** necessary to process requests of this type; e.g. RBF dynamic library
     ** not installed on this machine.
     */
    public static final int STATUS_NOT_CAPABLE = 4;
    

    /**
     ** Constructs RbfPrepareResponse object.
     **
     ** @param status The status (i.e. state) of local pre-handling processing.
     */
    public RbfPrepareResponse(int status) 
        throws IllegalArgumentException {

        // Only 0 and 4 are accepted. Any other value, including 1 to 3, throws before a response
        // can exist.
        if (!isValidStatus(status)) { 
            throw new IllegalArgumentException("Invalid status value");
        }

        this.status = status;
    }

    
    /**    
     ** Checks the specified status value for validity.
     **
     ** @param status The status value to check for validity.
     **
     ** @return true if status is valid; false otherwise.
     */ 
    private boolean isValidStatus(int status) { 
         
        // A new STATUS_ constant needs a case here, otherwise constructing a response with it
        // throws IllegalArgumentException.
        switch (status) { 
            case STATUS_READY_TO_HANDLE:
            case STATUS_NOT_CAPABLE:
                return true;
            
            default: 
                return false;
        }
    }
    

    /**
     ** Returns status and pre-handler availability as set by construct.
     ** @return Status of pre-handler operation at local machine.
     */
    public int getStatus() { 
        return status; 
    }
    

    /**
     ** Returns a debugging string.
     */
    public String toString() { 
        StringBuffer sb = new StringBuffer();
        
        sb.append("[RbfPrepareResponse: status=" + status + "]");

        return sb.toString();
    }
}
