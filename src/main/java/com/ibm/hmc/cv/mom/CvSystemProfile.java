package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.Status;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.PropertiesTool;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * System profile managed object; every instance uses the shared CvSystemProfileProvider and
 * supports only the OPERATING status.
 */
public final class CvSystemProfile extends CvProvidedObject 
implements CvCommonInterface 
{
	private String m_ValidationMsg = null;
	public String getM_ValidationMsg() {
		return m_ValidationMsg;
	}

	
	public void setM_ValidationMsg(String m_ValidationMsg) {
		this.m_ValidationMsg = m_ValidationMsg;
	}

	/* provider for this provided object */
	private static final CvObjectProvider sProvider = 
		CvSystemProfileProvider.getCvSystemProfileProvider();
	
	/* supported status for this provided object */
    static Set          sSUPPORTED_STATUS   = new HashSet();
    
    /* pattern */
    private static Pattern   sPattern        = null;
    
    /* matcher */
    private static Matcher   sMatcher        = null;
    
    /* regular expression */
    private static final String sREG_EXP = "([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)"; 

    /* map containing the classes to plug */
    static Map sPropertiesMap = null;
    
    /* file containing the classes to plug */
    private static final String sUTILITY_CLASS_PROPERTIES = "ptower.utilclasses.properties";
    
    
    /* static block */
    static {
    	
    	// If compiling fails, the error is traced and sPattern stays null; class loading still
    	// continues.
    	try {
        	sPattern = Pattern.compile(sREG_EXP);
        } 
        catch (PatternSyntaxException exc) {
        	Trace.trace("CVMOMROF", exc);
        }
        
        /* add supported status */
        sSUPPORTED_STATUS.add(Status.OPERATING);
        
        /* gets and saves the map containing the classes to plug */
		String fileName;
		// If the directory lookup fails, the bare file name is used so the plug-in properties are
		// still read.
		try {
			fileName = BaseFileControl.getFilePath(sUTILITY_CLASS_PROPERTIES)+sUTILITY_CLASS_PROPERTIES;
		} catch (HException exc) {
			Trace.trace ("CVMOMROF", exc);
			fileName=sUTILITY_CLASS_PROPERTIES;
		}       
        // May leave sPropertiesMap null; init() checks for that and then plugs nothing in.
        sPropertiesMap = PropertiesTool.readCustomProperties(fileName);
    }
    
    /**
     * Constructs a CvSystemProfile. 
     */
    protected CvSystemProfile() {
        // init() runs only after the superclass has been built with the provider.
        super(sProvider);
       	init();      
       	Trace.trace("CVMOMROT", "<> CvSystemProfile.CvSystemProfile()");
    }
    
    /**
     * Constructs a CvSystemProfile object by object id. 
     * 
     * @param objectId CvSystemProfile's unique ObjectId
     */
    protected CvSystemProfile(ObjectId objectId) {
    	// Goes through the private constructor, so init() runs here as well.
    	this(sProvider, objectId);       	
    }
    
    /** 
     * Constructs a CvSystemProfile object from CvObjectProvider and ObjectId.
     * 
     * @param provider The CvObjectProvider for the CvSystemProfile 
     *                 that is being constructed
     * @param objectId CvSystemProfile's unique ObjectId
     */
    private CvSystemProfile(CvObjectProvider provider, ObjectId objectId) {
     	super(provider, objectId);  
     	init();
     	Trace.trace("CVMOMROT", "<> CvSystemProfile.CvSystemProfile()");
    }

    /**
     * Get the object's name.
     * 
     * @return CvSystemProfile's name
     */
    public String getName() {
    	ObjectId myId = getObjectId();
        // The name is a key property of the ObjectId, not a regular property, so it is read from
        // the id. The cast requires a String value.
        return (String)myId.getKeyProperty("Name");
    }   
    
    /**
     * Get the object's UserDefinedName.
     * 
     * @return CvSystemProfile's user defined name
     */
    public String getUserDefinedName() {

        return (String)mObj.getProperty("UserDefinedName");
    }
    
    
    /**
     * Gets CvSystemProfile localizable caption.
     * 
     * @return localizable caption
     */
    protected LocalizableText getCaption() {
        return new LocalizableText(Util.CVMOM_BUNDLE_NAME, "SystemProfileCaption"); 
    }

    /**
     * initialize this CvSystemProfile.
     *
     */
    private void init() {
    	
    	/* sets supported and acceptable status */
        setSupportedStatus(sSUPPORTED_STATUS);
        // Supported and acceptable statuses are the same set, so OPERATING is the only status this
        // object can hold.
        setAcceptableStatus(sSUPPORTED_STATUS);
        setStatus(Status.OPERATING);
        
        /* plugs the configured interface implementations into this class */
        if (sPropertiesMap != null) {
        	// Every key must be a Class and every value is passed on unchanged. A key of any other
        	// type throws ClassCastException inside the constructor.
        	Iterator iterator = sPropertiesMap.keySet().iterator();
        	while (iterator.hasNext()) {
        		Class key = (Class) iterator.next();
				Object value = sPropertiesMap.get(key);
				addClassInterfaceImpl(this.getClass(), key, value);
        	}
        }
        // Marked complete only after all configured implementations are plugged in.
        setInitCompleted(true);
    }
    
    
}
