package com.ibm.hwmca.fw.rbf;

import com.ibm.hwmca.fw.fcs.FcsServer;
import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.rbf.impl.RbfUtils;

import java.io.Serializable;

/**
 ** <code>RbfHandleResponse</code> is returned by the server part of an RBF
 ** request handler during request handling on the local machine or on a remote
 ** machine.
 **
 ** <p>The initial response is the one returned by the <code>RbfHandler</code>
 ** after it finishes handling the request.  The <code>RbfHandler</code>
 ** provides this response similar to its method return value or exception.  If
 ** the handling is done on a remote machine, the response will be sent to the
 ** request originator in a separate communication hop.</p>
 ** 
 ** <p>The RBF internal Request Manager sets fields in the response related to
 ** the request that is being handled and the request handler itself sets the
 ** fields relating to request status.</p>
 **
 */
public final class RbfHandleResponse implements Persistable {

    /**
     * Defaults are valid, not successful and redrivable. A handler that never touches the flags
     * leaves the request marked for redrive.
     */
    private RbfRequestId     requestId = null;
    private MachineId        origin = null;
    private boolean          validRequest = true;
    private boolean          success = false;
    private boolean          redrive = true;
    private Object           details = null;
    

    /**
     ** Constructs a <code>RbfHandleResponse</code> object from a
     ** <code>RbfRequest</code> object.
     **
     ** @param  request A handling request object.
     */
    public RbfHandleResponse(RbfRequest request) {
        this(request.getIdentifier());
    }        
    
    /**
     ** Constructs a <code>RbfHandleResponse</code> object from a
     ** <code>RbfRequestId</code> object.
     **
     ** @param  requestId The identifier of the request being handled.
     */
    public RbfHandleResponse(RbfRequestId requestId) {
        this.requestId = requestId;
        // In memory the origin keeps its zone identifiers. getPersistentData strips them and the
        // PersistentData constructor adds them back.
        origin = FcsServer.getFcsServer().getLocalMachineId();
    }

    
    /**
     ** Constructor needed by <code>PersistenceManager</code> to  
     ** recreate a persistent <code>RbfHandleResponse</code> object during 
     ** dejournalling.
     **  
     ** @param  data Persistent data previously created for a 
     **              <code>RbfHandleResponse</code> object.
     **
     ** @throws PersistenceException
     **  	Thrown if the reconstruction process fails.
     */
    public RbfHandleResponse(PersistentData data)
    		throws PersistenceException {

        PersistenceManager pm = PersistenceManager.getPersistenceManager();
        // The cast only holds for data produced by this class's getPersistentData. Any other
        // PersistentData type throws ClassCastException.
        Persistent persistent = (Persistent)data;
        int rbfVersion = persistent.rbfVersion;

        requestId = persistent.requestId;
        // This reverses the removeZoneIds applied when the response was journalled.
        origin = RbfUtils.addZoneIds(persistent.origin);
        validRequest = persistent.validRequest;
        success = persistent.success;
        redrive = persistent.redrive;

        // Null details stay null rather than going through the persistence manager, mirroring
        // getPersistentData.
        if (persistent.details == null) {
            details = null;
        }
        else {
            // The details were journalled in contained form, and converting back recreates the
            // object.
            details = pm.containedFormToObject(persistent.details);
        }
    }
    
    
    /**
     ** Returns persistent data needed by the handled request to 
     ** journal this response. Called by <code>PersistenceManager</code> 
     ** prior to serializing this persistent RBF handled request within a 
     ** journal log.
     **  
     ** @return Persistent data needed by the handled request.
     */
    public PersistentData getPersistentData() {

        PersistenceManager pm = PersistenceManager.getPersistenceManager();
        Persistent persistent = new Persistent();

        // Every journalled record carries this version number alongside the fields.
        persistent.rbfVersion = 2;
        persistent.requestId = requestId;
        persistent.origin = RbfUtils.removeZoneIds(origin);
        persistent.validRequest = validRequest;
        persistent.success = success;
        persistent.redrive = redrive;
        
        if (details == null) {
            persistent.details = null;
        }
        else {
            // The contained form lets the details be journalled. setDetails only admits null or
            // Serializable, Persistable or PersistentData objects.
            persistent.details = pm.objectToContainedForm(details);
        }

        return persistent;
    }

    
    // ---------------------------------------------------------------------
    //
    // Inner class declaration section (Persistent).
    //
    // ---------------------------------------------------------------------

  
    /**
     ** Wrapper class for this object's persistent data.
     */
    private static class Persistent implements PersistentData {

        /**
         * Persistent records are serialized into journal logs. Changing this value or the field
         * layout can make records already journalled fail to deserialize.
         */
        private static final long serialVersionUID = -8773758739695407699L;

        int             rbfVersion;
        RbfRequestId    requestId;
        MachineId       origin;
        boolean         validRequest;
        boolean         success;
        boolean         redrive;
        Object          details;
    }
   

    /**
     ** Return an indicator reflecting whether this persistent instance
     ** qualifies as upgrade data. Called by the persistence and 
     ** recovery support during the journal dejournalling processing 
     ** to determine whether the objects contained in a journal log
     ** require remapping to a replacement class.
     **
     ** @return True if this persistent instance qualifies as upgrade 
     **  	data; false, otherwise.
     */
    public boolean isUpgradeData() {
    	// Always false, so journalled records of this class are read back as this class and never
    	// remapped to a replacement.
    	return(false);
    }


    /**
     ** Returns the identifier of the request that is being handled.
     **
     ** @return RbfRequestId The request identifier.
     */
    public RbfRequestId getRequestId() {
        return requestId;
    }

    /*
     ** Returns the originator machine identifier.
     **
     ** @return A machine identifier that represents the location at which
     **             this <code>RbfHandleResponse</code> object originated.
     */
    public MachineId getOrigin() {
    	return(origin);
    }


    /*
     ** Set valid request flag.  The request handler may set this to false if
     ** it detects semantic acceptability problems with the request, for
     ** example invalid data.  For instance, the request might have included
     ** a name for something that is being created, and the handler could
     ** find that the name is already in use.  Setting this flag to false
     ** also clears the success and redrive flags.
     **
     ** <p>The default for this flag is true.</p>
     **
     ** @param  value true or false.
     */
    public void setValidRequest(boolean value) {
        validRequest = value;
        
        // Marking a request invalid forces success and redrive off, so it is neither reported
        // successful nor retried. A later setValidRequest(true) does not restore either flag.
        if (!validRequest) {
            success = false;
            redrive = false;
        }
    }
    

    /*
     ** Test if the request is semantically valid.
     */
    public boolean isValidRequest() {
        return validRequest;
    }
    

    /*
     ** Set success flag.  Set to true by the request handler on successful
     ** completion of the request.  The request handler may also have set the
     ** details object to provide detailed success status.
     **
     ** <p>The default for this flag is false.</p>
     **
     ** @param  value true or false.
     */
    public void setSuccess(boolean value) {
        success = value;
        
        // Success clears redrive, but a later setRedrive(true) turns it back on, so the order of
        // the setters matters.
        if (success) {
            redrive = false;
        }
    }
    

    /*
     ** Test if the request succeeded.
     */
    public boolean isSuccessful() {
        return success;
    }
    

    /*
     ** Set redrive flag.  Set to true or false by the request handler on
     ** completion of a request.  When set to true, this tells the Request
     ** Manager that the request should be redriven later.  Setting the
     ** success flag to true resets this flag to false.
     **
     ** <p>A request handler should redrive a request if it can record state
     ** during redrive processing that will allow it to determine next-time
     ** through if processing should continue, and to complete the processing.
     ** For example, the handler may need to perform a particular firmware
     ** service request that may return a deferred response, i.e., one that
     ** will be completed later.  The handler would record the details of the
     ** request in the details object and also set the redrive flag to true.
     ** On redrive, the handler may recreate the service request if needed,
     ** or otherwise verify that the service request is still active.</p>
     **
     ** <p>The default for this flag is true.</p>
     **
     ** @param  <i>value</i> True or false.
     */
    public void setRedrive(boolean value) {
        // Nothing checks the success or valid flags here. Setting true after setSuccess(true) or
        // setValidRequest(false) re-enables redrive.
        redrive = value;
    }
    

    /*
     ** Test if the request can be redriven later.
     */
    public boolean isRedrivable() {
        return redrive;
    }
    

    /*
     ** Set details object.  Use to communicate detailed status.
     ** Requirements on details object:
     **     1.  Content-specific to the request.
     **     2.  Must be null or implement java.io.Serializable,
     **         Persistable or PersistentData.
     */
    public void setDetails(Object details) throws IllegalArgumentException {
        // The check uses the runtime class and passes null, which clears the details. A container
        // such as ArrayList passes as Serializable whatever its elements are.
        if ((details != null) &&
            (!Serializable.class.isAssignableFrom(details.getClass())) &&
            (!Persistable.class.isAssignableFrom(details.getClass())) &&
            (!PersistentData.class.isAssignableFrom(details.getClass()))) {

            String error = "The details object does not implement either " +
                           "java.io.Serializable, " +
                           "com.ibm.hwmca.fw.persist.Persistable, or " +
                           "com.ibm.hwmca.fw.persist.PersistentData";
            throw new IllegalArgumentException(error);
        }
        
        this.details = details;
    }
    

    /**
     ** Get details object. Use to obtain detailed status.
     */
    public Object getDetails() {
        return details;
    }    


    /**
     ** Return string for debugging.
     */
    public String toString() { 
        StringBuffer sb = new StringBuffer();

        sb.append("[RbfHandleResponse:\n");
        sb.append("requestId=" + requestId + "\n");
        sb.append("origin=" + RbfUtils.getMachineInfo(origin) + "\n");
        sb.append("validReq=" + validRequest + "\n");
        sb.append("success=" + success + "\n");
        sb.append("redrive=" + redrive + "\n");
        
        if (details == null) {
            sb.append("details=null");
        } 
        else {
            // Only the class name is printed, so the details content never appears in trace
            // output.
            sb.append("details=" + details.getClass().getName());
        }
        
        sb.append("]");

        return sb.toString();
    }

}
