/*
 * Models the federation switches as one named provided object whose switch frames are fetched
 * through its provider. getInstance builds the single instance from an object id made of this
 * class's package and class names plus a Name key. Each constructor runs init, which sets the
 * display information and registers the utility implementations read from the properties file at
 * class load. Its name is always the same constant, whatever object id it was built with.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.PropertiesTool;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CvFederationSwitches extends CvProvidedObject 
    implements CvCommonInterface {
	
    private static final String TRACE_MASKT = "CVMOMROT";
    private static final String TRACE_MASKF = "CVMOMROF";

    static Map sPropertiesMap;
    private static final String sUTILITY_CLASS_PROPERTIES = "ptower.utilclasses.properties";
	/**
	 * Used as the Name key of the instance's object id, the value returned by getName and the
	 * bundle key of the UIInfo name.
	 */
	private static final String FEDERATION_SWITCHES = "FederationSwitches";
    
	/**
	 * Initialized before the static block and before any constructor can run, since static fields
	 * initialize in textual order.
	 */
	private static final CvFederationSwitchesProvider sProvider = 
		CvFederationSwitchesProvider.getCvFederationSwitchesProvider();
	
	static {
	       
        String fileName;
        try{
            // Same properties file and fallback as the console: if the path lookup fails, the bare
            // file name becomes the path.
            fileName = BaseFileControl.getFilePath(sUTILITY_CLASS_PROPERTIES) + 
                sUTILITY_CLASS_PROPERTIES;
        } catch (HException exc) {
            Trace.trace(TRACE_MASKF, exc);
            fileName = sUTILITY_CLASS_PROPERTIES;
        }
        
        sPropertiesMap = PropertiesTool.readCustomProperties(fileName);

    }
	
	/**
	 * Holds the one instance made by getInstance and stays null until the first call.
	 */
	private static CvFederationSwitches sSwitches;
	
	protected CvFederationSwitches() {
        super(sProvider);
        init();        
        Trace.trace(TRACE_MASKT,
            "<> CvFederationSwitches.CvFederationSwitches()"); //$NON-NLS-1$
    }
    
    protected CvFederationSwitches(ObjectId objectId) {
        this(sProvider, objectId);
    }
    
    private CvFederationSwitches(CvObjectProvider provider, ObjectId objectId) {
        super(provider, objectId);
        init();
        Trace.trace(TRACE_MASKT,
                "<> CvFederationSwitches.CvFederationSwitches()"); //$NON-NLS-1$
    }
    
    public Set getAllFederationSwitchFrames() {
        // The frames come from the shared provider, and this object keeps none of its own.
        return CvFederationSwitches.sProvider.getAllFederationSwitchFrames();
    }
    
    public String getName() {
        return FEDERATION_SWITCHES;
    }
    
    public String getUserDefinedName() {
        throw Util.getUnsupportedGetOperationException("UserDefinedName");
    }
    
    /**
     * Synchronized so that concurrent first callers get one instance. Later calls return it
     * without building a new object id.
     */
    protected synchronized static CvFederationSwitches getInstance() {
        if(sSwitches == null){
        	ClassId classId = new ClassId(CvFederationSwitches.class);
        	ObjectId objectId = new ObjectId(classId.getPackageName(), classId.getClassName());
        	objectId.setKeyProperty("Name", FEDERATION_SWITCHES);
        	sSwitches = new CvFederationSwitches(objectId);
        }
        
        Trace.trace(TRACE_MASKT, "<> CvFederationSwitches.getInstance()");
        return sSwitches;
    }
    
    protected LocalizableText getCaption() {
    	LocalizableText caption = new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle",
        "CvFederationSwitches.caption");
        return (caption);
    }
    
    private void init() {

    	// Name and caption come from CvMomBundle, while getCaption uses the CvUIBundle with a
    	// different key.
    	setUIInfo(new UIInfo(new LocalizableText("CvMomBundle", FEDERATION_SWITCHES)
    			, new LocalizableText("CvMomBundle", "FederationSwitchesCaption")));
    	if(sPropertiesMap != null){
            // register the utility class implementations read from the properties file
            for (Iterator iterator = sPropertiesMap.keySet().iterator(); 
                iterator.hasNext();) {
                // Keys must be Class objects. Each key is registered with its mapped value under
                // this object's runtime class.
                Class key =  (Class) iterator.next();
                Object value = sPropertiesMap.get(key); 
                
                addClassInterfaceImpl(this.getClass(), key, value);
                
            }
        }
        // Set last, after the UIInfo and all registrations are in place.
        setInitCompleted(true); 
    }

}
