package com.ibm.hwmca.fw.ui;

import com.ibm.hwmca.fw.util.CommonResourceBundle;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.io.Serializable;

/** This is the abstract base class for UIActions.  It cannot be
    sent to the client and must be homogenized into some 
    base UIAction type before sending it to the client.
 */
public abstract class AbstractUIAction implements Serializable {
    
	/**
	 * Serial version identifier
	 */
	static final long serialVersionUID = 5787593470364935997L;
	
    
    /** ID used to denote an unknown action ID value. */
    public static final String ID_UNKNOWN = "unknown";

    
    /** The text used to open the associated object when no action
        is provided.
    */
    protected static final LocalizableText OPEN_TEXT =
        new LocalizableText(CommonResourceBundle.getBundleName(), "action.open.text");

    
    
    /** The ID of this action */
    protected String id;
    
    
    /** The localized text associated with this action */
    private LocalizableText text;
    

    /** Hash code cached value a performance optimization */
    protected int hashCode;
    
    /**
     * The runtime class name, filled in lazily by hashCode and equals rather than in the
     * constructors.
     */
    protected String className;
    
    /** Constructs this instance using class content
     
    @param text      The localizable text of the action, mandatory

    @see #AbstractUIAction(LocalizableText, String)
    */
    public AbstractUIAction(LocalizableText text) {
        // Actions built this way all carry the id ID_UNKNOWN.
        this(text, ID_UNKNOWN);
        
    }
    
    /** Constructs this instance using class content
     
    @param text      The localizable text of the action, mandatory
     
    @param id       The ID of the action, mandatory
    */
    public AbstractUIAction(LocalizableText text, String id) {
        //Initialize hash code value
        this.hashCode = 0;
        this.id = ID_UNKNOWN;
        
        this.text = text;
        this.id = id;
    }
    
    
    /* ******************************************************************************
                                Localizable Text Support Methods
       ****************************************************************************** */
    /** Sets the localizable test for this instance
     
    @param text      The localizable text of the action
    */
    public void setLocalizableText(LocalizableText text) {
        this.text = text;
    }
    

    /** Gets the localizable text for this UIAction
     
    @return localizable text object
    */
    public LocalizableText getLocalizableText() {
        return this.text;
    }



    /* ******************************************************************************
                            Identification Support Methods
       ****************************************************************************** */
    /** Get the ID of the UIAction
     
    @return the ID of the UIAction.
    */
    public String getId() {
        return id;
    }
    
    
    /* ******************************************************************************
                                    Equality Support Methods
       ****************************************************************************** */
    /** Return a hash code suitable for sets and maps
    @return hashCode.
     */
    public int hashCode() {
        // Zero means not yet computed. The cached value is never cleared; it depends only on
        // the runtime class name.
        if (hashCode == 0) {
            if (className == null) {
                className = getClass().getName();
            }
            // The hash is the class-name hash, matching equals.
            hashCode += className.hashCode();
            
        }
        return hashCode;
    }
    
    /** Equality based solely on the class name as we want UI Action objects of the same class to be "equal".
    @param uiAction the UI Action to check
    @return true if the UI Actions have the same class name, false otherewise.
     */
    public boolean equals(Object uiAction) {
        boolean result = false;

        // Make sure we have a reference to an object
        if (uiAction != null && uiAction instanceof AbstractUIAction) {
            if (className == null) {
                className = getClass().getName();
            }
            // Only runtime class names are compared. Two actions of the same class are equal
            // whatever their id or text, and this is what list lookups such as
            // UIInfo.removeUIAction and UIInfo.equals rely on.
            result = className.equals(uiAction.getClass().getName());
        }

        return result;
    }

}
