package com.ibm.hwmca.fw.tasklet.impl.response;

import java.io.Serializable;
import java.util.Map;

/** This class provides support for Portlet redirection
    in a nonWebSphere manner so to speak.  Specifically, data
    that is provided with the class and that changes beteen the
    initial and subsequent use of the Portlet is NOT serialized
    with the Portlet instance and is not preserved
    across Portlet sessions (e.g. OSGI Bundle shutdown/restart).
 */
public class RedirectResponseData extends ResponseData {
    
    /** Serial version identifier */
    static final long serialVersionUID = 1534907497310559165L;
    
    
    /** Any data that must be preserved for future Portlet use */
    private transient Object redirectData;

    /** Initializer value.
     */
    public static final int ID_UNSPECIFIED = -1;
    
    /** The new Tasklet id, if any.
     */
    private int newTaskletId = ID_UNSPECIFIED;

    /** Location of the new URL
     */
    private String redirectTarget;
    
    /** Any data that must be passed to the redirected Portlet
        on the initiale URL Invocation
     */
    private Object redirectInitData;
    
    /** the original request attributes used with the redirectInitData */
    private Object redirectInitRequestData;
    
    
    /** If set to true, then the invoking portlet must NOT automatically
        destroy it self.  It is the responsibility of the redirected
        Tasklet to destroy the invoking Portlet.
     */
    private boolean delayInitiatorDestroy;

    /**  Constructs this instance using class contents.
     *
     *   @param target         Target URL for the redirection.
     *   @param redirectData   Data that must be preserved for future use.<br><br>
     *   <b>NOTE:</b> This data is not persisted with the source Portlet,
     *   so must be implemented accordingly.<br><br>
     *   @param redirectInitData Data that must be persisted throughout initial
     *   Portlet redirection initialization.  This data is not persisted
     *   for subsequent Portlet use.
     *   @param redirectInitRequestData The original request attributes used with the redirectInitData - Map impl must be serializable
     *   @param delayInitiatorDestroy if true - destruction of the initiator must be delayed to next invocation.
     */
    public RedirectResponseData(String target, Object redirectData, Object redirectInitData, 
            Map redirectInitRequestData, boolean delayInitiatorDestroy) {
        // redirectData is transient, so it is lost when this response is serialized. After
        // deserialization getRedirectData returns null.
        this.redirectTarget = target;
        this.redirectData = redirectData;
        this.redirectInitData = redirectInitData;
        // A null map is accepted and leaves the field null. A non-null map is stored only if it is
        // Serializable, because this field is not transient and travels with the serialized
        // response; otherwise IllegalArgumentException is thrown.
        if (redirectInitRequestData != null) {
            if (redirectInitRequestData instanceof Serializable)
                this.redirectInitRequestData = redirectInitRequestData;
            else
                throw new IllegalArgumentException("Map parmameter must implement serializable");
        }
        
        this.delayInitiatorDestroy = delayInitiatorDestroy;
    }

    /** @return
     *   Delay initiator destruction.
     */
    public boolean getDelayInitiatorDestroy() {
        return this.delayInitiatorDestroy;
    }


    /**
     * @return Return the redirectInitRequestData attributes from the initiator
     */
    public Map getRedirectInitRequestData() {
        // The cast holds because the constructor only ever stores a Map here, or leaves the field
        // null.
        return (Map)this.redirectInitRequestData;
    }

    
    /** @return
     *   The data that must be persisted throughout initial redirection
     *   Portlet initialization of the redirected Portlet.
     */
    public Object getRedirectInitData() {
        return this.redirectInitData;
    }
    
    /** Set the redirect data that must be persisted throughout initial
     *  redirection.  This data will be provided to the redirected
     *  Portlet for future messages.
     *  @param redirectInitData
     *    Data preserved and passed back to Portlet on subsequent
     *    messages.
     */
    public void setRedirectInitData(Object redirectInitData) {
        // Unlike the request-attribute map, this value is not checked for Serializable here.
        this.redirectInitData = redirectInitData;
    }
    
    /**
     * @return The data that must be preserved for future use by the target.<br><br>
     * <b>NOTE:</b> This data is not persisted with the Porlet, so
     * must be implemented accordingly.
     */
    public Object getRedirectData() {
        return redirectData;
    }
    
    /** Set the data that must be preserved for future use by the
     *  Portlet.<br><br>
     *  <b>NOTE:</b> This data is not persisted with the Porlet, so
     *  must be implemented accordingly.<br>
     *  @param redirectData
     *    Data that is preserved, but not persisted beyond Portlet
     *    shutdown => restart flows.  For example, a 
     *    Portlet's OSGi BundleActivator forces a shutdown and 
     *    subsequent startup of Portlet.
     */
    public void setRedirectData(Object redirectData) {
        // The value set here is held in a transient field and does not survive serialization.
        this.redirectData = redirectData;
    }
    
    
    /**@return The redirect target string.
     */
    public String getRedirectTarget() {
        return redirectTarget;
    }

    /**
     * Set the id for a new Tasklet to start processing.
     *
     * @param newTaskletId Tasklet id of new Tasklet.
     */
    public void setNewTaskletId(int newTaskletId) {
        // Until this is called, the id stays ID_UNSPECIFIED (-1).
        this.newTaskletId = newTaskletId;
    }

    /**
     * Return the id of any new Tasklet to start processing.
     *
     * @return Tasklet id of new Tasklet.
     */
    public int getNewTaskletId() {
        // Returns -1 (ID_UNSPECIFIED) when no id was set.
        return newTaskletId;
    }
        

    
    /** Return a human readable string representation of this class instance
        @return human readable string
     */
    public String toString() {
        // Only the target is shown; the data objects are left out.
        return "RedirectResponseData[target=" + redirectTarget + "]";
    }

}
