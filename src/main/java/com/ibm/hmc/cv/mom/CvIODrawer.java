package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.PropertiesTool;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Iterator;
import java.util.Map;

/**
 * 
 * CvIODrawer represents a IODrawerCv.
 * 
 */
public class CvIODrawer 
extends CvProvidedObject
implements CvCommonInterface 
{

    /**
     * The properties for the class interface implementation.
     */
    static Map sPropertiesMap;

    /**
	 * The name of the UI extension points property file for utility classes.
	 */
    private static final String sUTILITY_CLASS_PROPERTIES = "ptower.utilclasses.properties";

    // The object provider associated with this class.
    private static final CvObjectProvider sProvider = CvIODrawerProvider.getCvIODrawerProvider();
    
    /**
	 * Class initialization block. Reads the utility class properties into
	 * sPropertiesMap, in which the keys are Classes and the values are the
	 * properties added to each class interface of this object.
	 */
    static {
    	// First read the properties file from the installation directory. If
        // its path cannot be determined, the plain file name is used.
        String fileName;
        // The returned path is joined directly to the file name, so it must already end with a
        // separator.
        try {
			fileName = BaseFileControl.getFilePath(sUTILITY_CLASS_PROPERTIES)
			        + sUTILITY_CLASS_PROPERTIES;
		} catch (HException exc) {
			// A failed path lookup is only traced. The class still loads, and the bare file name
			// is tried instead.
			Trace.trace("CVMOMROF", exc);
			fileName = sUTILITY_CLASS_PROPERTIES;
		}
		// Read once per class load and shared by every instance; init() skips a null map.
		sPropertiesMap = PropertiesTool.readCustomProperties(fileName);
    }

    protected CvIODrawer() {

        super(sProvider);
        
		// init() runs after the superclass is built, so interface properties are attached to a
		// fully constructed object.
		init();
		
        Trace.trace("CVMOMROT", "<> CvIODrawer.CvIODrawer()");
        
    }
    

    // This constructor is used when creating a new IODrawer object. The
    // object id which is passed in provides the information needed to
    // construct the object.
    protected CvIODrawer(ObjectId objectId) {
        this(sProvider, objectId);
    }

    // This constructor is private, and is used to minimize code duplication.
    private CvIODrawer(CvObjectProvider provider, ObjectId objectId) {
        super(provider, objectId);
        
        init();

        Trace.trace("CVMOMROT", "<> CvIODrawer.CvIODrawer()");

    }
 
	/**
	 * Retrieves the associated parent frame for this IODrawer CV from the
	 * provider and returns it as CvFrame object.
	 * 
	 * @return The related CvFrame co-object or null if no Frame could be found.
	 */
	public CvFrame getFrame() {
		final String METHOD_NAME = "getFrame";
		//=== Trace entry of the method.
		logInfo("CVMOMROT", METHOD_NAME, "->");
		//=== Get now the CV Frame object.
		ObjectId myId = getObjectId();
		// The cast holds because sProvider is always the instance returned by
		// getCvIODrawerProvider().
		CvFrame retFrame = ((CvIODrawerProvider)sProvider).getFrame(myId);
		logInfo("CVMOMROT", METHOD_NAME, "<- (retFrame = " + retFrame + ")");
		return retFrame;
	}
    
	/**
	 * Returns the machine type of the IODrawerCv, taken from its name.
	 * 
	 * @return The machine type of the IODrawerCv.
	 */
    public String getMachineType() {
    	//=== The type is included in the name of this CV.
		String retStr = null;
		String name = getName();
		if (name == null) return retStr;
		//=== The name is composed like:
		//=== "Drawer*9119-MME*02-AAAAABC"
		//=== where AAAAABC represents the serial number of the drawer.
		int index;
		// For "Drawer*9119-MME*02-AAAAABC" this yields "9119", the text after the first '*' up to
		// the next '-'. Without a '*', or without a '-' after it, null is returned.
		index = name.indexOf('*');
		if (index >= 0) {
			name = name.substring(index + 1);
			index = name.indexOf('-');
			if (index >= 0) {
				retStr = name.substring(0, index);
			}
		}
		return retStr;
    }
    
	/**
	 * Returns the model of the IODrawerCv, taken from its name.
	 * 
	 * @return The model of the IODrawerCv.
	 */
    public String getModel() {
    	//=== The model is included in the name of this CV.
		String model = null;
		String name = getName();
		if (name == null) return model;
		//=== The name is composed like:
		//=== "Drawer*9119-MME*02-AAAAABC"
		//=== where AAAAABC represents the serial number of the drawer.
		int index;
		// For the same name, cutting after the first '*' and then after the first '-' leaves
		// "MME*02-AAAAABC", which is cut at the next '*' to "MME". A missing separator gives null.
		index = name.indexOf('*');
		if (index >= 0) {
			name = name.substring(index + 1);
			index = name.indexOf('-');
			if (index >= 0) {
				name = name.substring(index + 1);
				index = name.indexOf('*');
				if (index >= 0) {
					model = name.substring(0, index);
				}
			}
		}
		return model;
	}
    
	/**
	 * Returns the serial number of the IODrawerCv, taken from its name.
	 * 
	 * @return The serial number of the IODrawerCv.
	 */
    public String getSerialNumber() {
    	//=== The serial number is included in the name of this CV.
		String serialNumber = null;
		String name = getName();
		if (name == null) return serialNumber;
		//=== The name is composed like:
		//=== "Drawer*9119-MME*02-AAAAABC"
		//=== where AAAAABC represents the serial number of the drawer.
		int index;
		// Everything after the last '*' is returned, so the sample name yields "02-AAAAABC". A
		// name without '*' gives null.
		index = name.lastIndexOf('*');
		if (index >= 0) {
			serialNumber = name.substring(index + 1);
		}
		return serialNumber;
    }

	/**
	 * Returns the IODrawerCv name, taken from the "Name" key property of its
	 * object id.
	 * 
	 * @return The name of the IODrawerCv.
	 */
	@Override
	public String getName() {
		ObjectId myId = getObjectId();
		// Null when the key property is missing; the three name parsers return null in that case.
		// A value that is not a String fails the cast.
		return (String) myId.getKeyProperty("Name");
	}   
	
	/**
	 * Returns the IODrawerCv user defined name.
	 * 
	 * @return The user-defined name of the IODrawerCv, always null.
	 */
    @Override
    public String getUserDefinedName() {
    	//=== The user defined was not implemented for the Cv IODrawer.
		return null;
	}

    @Override
    protected LocalizableText getCaption() {
    	return new LocalizableText("CvMomBundle",
    													"IODrawerCaption");
    }

    /**
     * Initializes the Cv object.
     */
    private void init() {
        //=== Put the interface properties into the Cv object.
    	if (sPropertiesMap != null) {
            // Every key must be a Class; any other key type throws ClassCastException here.
            Iterator iterator = sPropertiesMap.keySet().iterator();
            while (iterator.hasNext()) {
                Class key = (Class)iterator.next();
                Object value = sPropertiesMap.get(key);
                // Registered against the runtime class, so a subclass instance registers under its
                // own class.
                addClassInterfaceImpl(this.getClass(), key, value);
            }            
        }
        // Marked complete only after all interface properties are added.
        setInitCompleted(true);
    }
    
}
