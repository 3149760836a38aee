package com.ibm.hwmca.fw.rbf;

import com.ibm.hwmca.fw.fcs.FcsServer;
import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.rbf.impl.RbfUtils;

import java.io.Serializable;
import java.util.Date;

/**
 ** <code>RbfErrorDetail</code> captures detailed information about 
 ** a request handling error.
 **
 */
public final class RbfErrorDetail implements Serializable {
    
    private static final long serialVersionUID = -8980948914460152617L;
  
    /**
     * Encoding error.
     */
    public static final int REASON_ENCODE_ERROR = 1056;

    /**
     * Decoding error.
     */
    public static final int REASON_DECODE_ERROR = 1057;

    /**
     * Request or response construction error.
     */
    public static final int REASON_CONSTRUCT_ERROR = 1058;

    /**
     * Uncaught handler exception.
     */
    public static final int REASON_UNCAUGHT_ERROR = 1059;

    /**
     * Internal RBF protocol error.
     */
    public static final int REASON_PROTOCOL_ERROR = 1060;

    /**
     * Failure to persist data.
     */
    public static final int REASON_PERSISTENCE_ERROR = 1061;

    /**
     * The reason code is not checked against the REASON_ constants, so any int is kept as given.
     */
    private int         reasonCode;
    private String      diagnostic;
    private MachineId   origin;
    private Date        date;

    /**
     ** Constructs a <code>RbfErrorDetail</code> object with a reason code.
     **
     ** @param	reasonCode The reason code for the error.
     */
    public RbfErrorDetail(int reasonCode) {
        // With this form the diagnostic stays null, and toString then prints "diagnostic=null".
        this(reasonCode, null);
    }

    /**
     ** Constructs a <code>RbfErrorDetail</code> object with a reason code and 
     ** a textual diagnostic.
     **
     ** @param	reasonCode The reason code for the error.
     ** @param  diagnostic A diagnostic message for the error.
     */
    public RbfErrorDetail(int reasonCode, String diagnostic) {
        this.reasonCode = reasonCode;
        this.diagnostic = diagnostic;

        // The origin defaults to the local machine at construction time and is stored with zone
        // identifiers stripped. setOrigin can replace it later.
        origin = RbfUtils.removeZoneIds(FcsServer.getFcsServer().getLocalMachineId());
        // The timestamp defaults to construction time. setDate may overwrite it, but only with a
        // non-null value.
        date = new Date();
    }

    /**
     ** Returns the reason code.
     */
    public int getReasonCode() { return reasonCode; }

    /**
     ** Returns the diagnostic message.
     */
    public String getDiagnostic() { return diagnostic; }
    
    /**
     ** Sets the originating machine identifier.
     */
    public void setOrigin(MachineId machineId) {
        if (origin == null) {
            throw new IllegalArgumentException("Null machine identifier");
        }
        
        // This value is zone-stripped the same way as the constructor's, so getOrigin returns the
        // stripped form however the origin was set.
        origin = RbfUtils.removeZoneIds(machineId);
    }
    
    /**
     ** Returns the originating machine identifier.
     */
    public MachineId getOrigin() {
        return origin;
    }

    /**
     ** Sets the date and time this error detail object was constructed.
     */
    public void setDate(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("Null date");
        }
        
        this.date = date;
    }
    
    /**
     ** Returns the date and time this error detail object was constructed.
     */
    public Date getDate() {
        return date;
    }

    /**
     ** Returns a debugging string.
     */
    public String toString() { 
        StringBuffer sb = new StringBuffer();

        sb.append("[RbfErrorDetail:\n");
        sb.append("reason=" + reasonCode + "\n");
        sb.append("diagnostic=" + diagnostic + "\n");
        sb.append("origin=" + origin.getName() + "\n");
        sb.append("date=" + date + "]");

        return sb.toString();
    }

}
