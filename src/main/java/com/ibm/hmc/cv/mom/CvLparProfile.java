package com.ibm.hmc.cv.mom;

import com.ibm.hsc.ccfw.mom.MTMS;
import com.ibm.hsc.ccfw.mom.MTMSProperties;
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
 * 
 * CvLparProfile represents a LparProfileCv.
 * 
 */
public final class CvLparProfile 
extends CvProvidedObject
implements CvCommonInterface, MTMS, MTMSProperties  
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
    private static final CvObjectProvider sProvider = CvLparProfileProvider.getCvLparProfileProvider();

	// Status values for which this instance is supported
	static Set sSUPPORTED_STATUS = new HashSet();
	
	//=== The pattern and matcher for the partition name split-up.
    private static Pattern sPattern;
    private static Matcher sMatcher;
    
	//=== The regular expression for the split up of the partition name.
    private final static String sREG_EXP = "([0-9]*)[^\\p{Alnum}]([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)";

	/**
	 * Class initialization block. Compiles the partition name pattern, sets
	 * the supported status and reads the utility class properties into
	 * sPropertiesMap, in which the keys are Classes and the values are the
	 * properties added to each class interface of this object.
	 */
    static {
        try {
			// The pattern must match the whole partition name: four fields joined by single
			// non-alphanumeric characters, a run of digits followed by three alphanumeric runs.
			// For example, "12*9119-MME*ABC1234" gives the groups "12", "9119", "MME" and
			// "ABC1234". It is compiled once and shared by all instances.
			sPattern = Pattern.compile(sREG_EXP);
		} catch (PatternSyntaxException exc) {
			Trace.trace("CVMOMROF", exc);
		}
        // OPERATING is the only entry. init() uses this set both as the supported and as the
        // acceptable status.
        sSUPPORTED_STATUS.add(Status.OPERATING);
    	// First read the properties file from the installation directory. If
        // its path cannot be determined, the plain file name is used.
        String fileName;
        // Same lookup as in CvIODrawer: if the path cannot be determined, the bare file name is
        // tried.
        try {
			fileName = BaseFileControl.getFilePath(sUTILITY_CLASS_PROPERTIES)
			        + sUTILITY_CLASS_PROPERTIES;
		} catch (HException exc) {
			Trace.trace("CVMOMROF", exc);
			fileName = sUTILITY_CLASS_PROPERTIES;
		}
		// Read once per class load; init() skips a null map.
		sPropertiesMap = PropertiesTool.readCustomProperties(fileName);
    }

    protected CvLparProfile() {

        super(sProvider);

		// init() runs after the superclass is built, so status and interface properties apply to a
		// constructed object.
		init();

		Trace.trace("CVMOMROT", "<> CvLparProfile.CvLparProfile()");	

    }
    

    // This constructor is used when creating a new Lpar profile object. The
    // object id which is passed in provides the information needed to
    // construct the object.
    protected CvLparProfile(ObjectId objectId) {
        this(sProvider, objectId);
    }

    // This constructor is private, and is used to minimize code duplication.
    private CvLparProfile(CvObjectProvider provider, ObjectId objectId) {
        super(provider, objectId);

        init();

        Trace.trace("CVMOMROT", "<> CvLparProfile.CvLparProfile()");

    }

	/**
	 * Returns the machine type of the LparProfile, taken from the partition name.
	 * 
	 * @return The machine type of the LparProfile.
	 */
    public String getMachineType() {
    	//=== The type is included in the partition name of this CV.
		String machineType = null;
		// The partition name is a key property of the object id; without it, null is returned.
		String partitionName = (String) getObjectId().getKeyProperty("PartitionName");
		if (partitionName == null) return machineType;
		// A new Matcher is created on each call because a Matcher holds per-match state, while the
		// Pattern is shared.
		Matcher matcher = sPattern.matcher(partitionName);
		// matches() needs the whole name to fit. An extra or missing field gives null rather than
		// a partial result.
		if (matcher.matches()) {
			machineType = matcher.group(2);
		}
		return machineType;
    }
    
	/**
	 * Returns the model of the LparProfile, taken from the partition name.
	 * 
	 * @return The model of the LparProfile.
	 */
    public String getModel() {
    	//=== The model is included in the partition name of this CV.
		String model = null;
		String partitionName = (String) getObjectId().getKeyProperty("PartitionName");
		if (partitionName == null) return model;
		Matcher matcher = sPattern.matcher(partitionName);
		if (matcher.matches()) {
			model = matcher.group(3);
		}
		return model;
	}
    
	/**
	 * Returns the Cv LparProfile name, which is its setting ID.
	 * 
	 * @return The name of the LparProfileCv.
	 */
	@Override
	public String getName() {
		//=== The lpar profile name corresponds to the setting ID.
		ObjectId myId = getObjectId();
		// This and getSettingId() both read the "SettingID" key, so they always agree.
		return (String) myId.getKeyProperty("SettingID");
	}   
	
	/**
	 * Returns the LparProfile partition number, taken from the partition name.
	 * 
	 * @return The partition number of the LparProfileCv.
	 */
    public String getPartitionNumber() {
    	//=== The partition number is included in the partition name of this CV.
		String partitionNumber = null;
		String partitionName = (String) getObjectId().getKeyProperty("PartitionName");
		if (partitionName == null) return partitionNumber;
		Matcher matcher = sPattern.matcher(partitionName);
		if (matcher.matches()) {
			// Group 1 may be empty: "*9119-MME*ABC1234" matches and yields "".
			partitionNumber = matcher.group(1);
		}
		return partitionNumber;
	}

	/**
	 * Returns the setting ID of the Cv LparProfile.
	 * 
	 * @return The setting ID of the LparProfileCv.
	 */
	public String getSettingId() {
		//=== The lpar profile name corresponds to the setting ID.
		ObjectId myId = getObjectId();
		return (String) myId.getKeyProperty("SettingID");
	}
    
	/**
	 * Returns the serial number of the LparProfile, taken from the partition name.
	 * 
	 * @return The serial number of the LparProfileCv.
	 */
    public String getSerialNumber() {
    	//=== The serial number is included in the partition name of this CV.
		String serialNumber = null;
		String partitionName = (String) getObjectId().getKeyProperty("PartitionName");
		if (partitionName == null) return serialNumber;
		Matcher matcher = sPattern.matcher(partitionName);
		if (matcher.matches()) {
			serialNumber = matcher.group(4);
		}
		return serialNumber;
    }

	/**
	 * Returns the Cv LparProfile user defined name.
	 * 
	 * @return The user defined name of the LparProfileCv.
	 */
    @Override
    public String getUserDefinedName() {
    	//=== The user defined name is a property of the underlying object.
		return (String) mObj.getProperty("UserDefinedName");
	}

    @Override
    protected LocalizableText getCaption() {
    	return new LocalizableText("CvMomBundle",
    													"LparProfileCaption");
    }

    /**
     * Initializes the Cv object.
     */
    private void init() {
        setSupportedStatus(sSUPPORTED_STATUS);

        // Supported and acceptable status use the same one-element set.
        setAcceptableStatus(sSUPPORTED_STATUS);

        //=== The status is set explicitly.
        setStatus(Status.OPERATING);

        setAutoPersist(false);

        setGroupable(false);

        //=== Put the interface properties into the Cv object.
    	if (sPropertiesMap != null) {
            Iterator iterator = sPropertiesMap.keySet().iterator();
            while (iterator.hasNext()) {
                Class key = (Class)iterator.next();
                Object value = sPropertiesMap.get(key);
                addClassInterfaceImpl(this.getClass(), key, value);
            }            
        }
        // Marked complete only after status, flags and interface properties are set.
        setInitCompleted(true);
    }
    
}
