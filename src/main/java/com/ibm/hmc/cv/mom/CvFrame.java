/*
 * Represents one frame as a provided managed object. Status, active side, children, I/O drawers
 * and UI properties are fetched from the shared CvFrameProvider, keyed by this frame's ObjectId.
 * Machine type, model and serial number are split out of the id's Name key property with one
 * regular expression. Class loading compiles that pattern, fills the status sets and reads a map
 * of utility classes from a properties file. Every constructor then runs init, which marks the
 * frame NO_CONNECTION, attaches the mapped interfaces and finally flags initialization as
 * complete.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hsc.ccfw.mom.MTMS;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.Status;
import com.ibm.hwmca.fw.ui.UIProperties;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.PropertiesTool;
import com.ibm.hwmca.fw.util.Trace;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

 public final class CvFrame extends CvProvidedObject implements CvCommonInterface, MTMS, CvFrameProperties {

	// reference to the property map
	static Map sPropertiesMap;

	// Class Loading--
	private static final String sUTILITY_CLASS_PROPERTIES = "ptower.utilclasses.properties";

	// name label and frame object provider to this class
	private static final LocalizableText sOBJ_TYPE_NAME = 
				new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "CvFrame.uiinfo.tname");
	/**
	 * Obtained once during class initialization and shared by all frames; the casts below assume
	 * it is a CvFrameProvider.
	 */
	private static final CvObjectProvider sProvider = CvFrameProvider.getCvFrameProvider();

	// set for supported and acceptable status
    static Set sSUPPORTED_STATUS = new HashSet();
    static Set sACCEPTABLE_STATUS = new HashSet();
	
	// pattern matching for machine type, model, and serial number
	private static Pattern sPattern;
	private static Matcher sMatcher;
	/**
	 * Matches a whole name made of three alphanumeric runs, each pair split by exactly one
	 * non-alphanumeric character. For example, "ABCD-E12-1234567" gives group 1 "ABCD", group 2
	 * "E12" and group 3 "1234567". "A-B-C-D" does not match, because the trailing "-D" cannot be
	 * consumed.
	 */
	private static final String sREG_EXP = "([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)";

	static {

		// initialize pattern
		try {
			// A PatternSyntaxException is only traced here.
			sPattern = Pattern.compile(sREG_EXP);
		}catch (PatternSyntaxException exc) {
			Trace.trace("CVMOMROF", exc);
		}

		// initialize the supported status set
		sSUPPORTED_STATUS.add(CvFrameStatus.STARTING_UNKNOWN);
		sSUPPORTED_STATUS.add(CvFrameStatus.STANDBY_BOOTING);
		sSUPPORTED_STATUS.add(CvFrameStatus.STANDBY_STANDBY);
		sSUPPORTED_STATUS.add(CvFrameStatus.STANDBY_NOT_AVAILABLE);
		sSUPPORTED_STATUS.add(CvFrameStatus.PENDING_FRAME_NUMBER);
		sSUPPORTED_STATUS.add(CvFrameStatus.INCOMPLETE);
		sSUPPORTED_STATUS.add(CvFrameStatus.VERSION_MISMATCH);
		sSUPPORTED_STATUS.add(CvFrameStatus.NO_CONNECTION);
		sSUPPORTED_STATUS.add(CvFrameStatus.FAILED_AUTH);
		sSUPPORTED_STATUS.add(CvFrameStatus.PENDING_AUTH);

		// initialize the acceptable status set
		sACCEPTABLE_STATUS.add(CvFrameStatus.STARTING_UNKNOWN);
		sACCEPTABLE_STATUS.add(CvFrameStatus.STANDBY_BOOTING);
		sACCEPTABLE_STATUS.add(CvFrameStatus.STANDBY_STANDBY);
		sACCEPTABLE_STATUS.add(CvFrameStatus.STANDBY_NOT_AVAILABLE);
		sACCEPTABLE_STATUS.add(CvFrameStatus.PENDING_FRAME_NUMBER);
		sACCEPTABLE_STATUS.add(CvFrameStatus.INCOMPLETE);
		sACCEPTABLE_STATUS.add(CvFrameStatus.VERSION_MISMATCH);
		sACCEPTABLE_STATUS.add(CvFrameStatus.NO_CONNECTION);
		sACCEPTABLE_STATUS.add(CvFrameStatus.FAILED_AUTH);
		sACCEPTABLE_STATUS.add(CvFrameStatus.PENDING_AUTH);
		
		String fileName;
		try {
			// The properties file name is prefixed with the path from BaseFileControl. If that
			// lookup throws, the bare file name is used. init checks the map read here for null
			// before using it.
			fileName = BaseFileControl.getFilePath(sUTILITY_CLASS_PROPERTIES) + sUTILITY_CLASS_PROPERTIES;
		} catch (HException exc) {
			fileName = sUTILITY_CLASS_PROPERTIES;
		}
		sPropertiesMap = PropertiesTool.readCustomProperties(fileName);
	}

	/**
	 * Creates a Frame object
	 */
	protected CvFrame() {
		// init runs only after the superclass constructor has bound the object to the provider.
		super(sProvider);
		init();

	}

	/**
	 * Creates a Frame object
	 */
	protected CvFrame(ObjectId objectId) {
		// Delegates to the private constructor, which runs init and traces the creation.
		this(sProvider, objectId);
	}

	private CvFrame(CvObjectProvider provider, ObjectId objectId) {
		super(provider, objectId);
		init();
		Trace.trace("CVMOMROT", "<> CvFrame.CvFrame()");
	}

	//override from CvProvidedObject
	public Object getProperty(String propertyName)
		throws NoSuchMethodException, InvocationTargetException {

		Trace.trace("CVMOMROT","-> CvFrame.getProperty(" + propertyName + ")");

		// Status is answered by getStatus rather than the generic lookup, so the value comes live
		// from the provider once init has finished.
		if ("Status".equals(propertyName)) {
			return getStatus();
		} else {
			return super.getProperty(propertyName);
		}
	}

    public Status getStatus() {
        // this must always return an object
        if (isInitCompleted() == false) {
            // Until init finishes, the fixed NO_CONNECTION status is returned without asking the
            // provider.
            return CvFrameStatus.NO_CONNECTION;
        }
        else {
            return ((CvFrameProvider)sProvider).getFrameStatus(getObjectId());
        }
    }

	/**
	 * Gets the active side
	 */
	public boolean getActiveSide() {
		String methodName = "getActiveSide";

		logInfo("CVMOMROT", methodName, "-> MOM-TEST");
		ObjectId myId = getObjectId();
		return ((CvFrameProvider)sProvider).getActiveSide(myId);
	}
	
	/**
	 * Gets the children objects
	 */
	public List getChildren() {

		String methodName = "getChildren";

		logInfo("CVMOMROT", methodName, "-> MOM-TEST");

		ObjectId myId = getObjectId();

		// Children is fetched from the provider by this frame's id and cast to List.
		return (List)sProvider.getProperty(myId, "Children");
	}
	
	public Set getIODrawers() {
		return ((CvFrameProvider)sProvider).getFrameIODrawers(getObjectId());
	}
	/**
	 * Gets the name
	 */
	public String getName() {
		ObjectId myId = getObjectId();
		// Returns the Name key property of the ObjectId; getMachineType, getModel and
		// getSerialNumber all parse this string.
		return (String)myId.getKeyProperty("Name");
	}

	
	/**
	 * Gets the UI Properties
	 */
	public UIProperties getUIProperties() {
		String methodName = "getUIProperties";

		logInfo("CVMOMROT", methodName, "-> MOM-TEST");

		ObjectId myId = getObjectId();

		return (UIProperties)sProvider.getProperty(myId, "UIProperties");
	}

	// Interface implemented by the class
	public String getMachineType() {
		String name = getName();
		String machineType = "";

		Matcher matcher = sPattern.matcher(name);
		// If the name does not fit the three-part pattern, an empty string is returned instead of
		// a partial value; getModel and getSerialNumber work the same way.
		if (matcher.matches()) {
			machineType = matcher.group(1);
	    }

		return machineType;
	}

	public String getModel() {
		String name = getName();
		String model = "";

		Matcher matcher = sPattern.matcher(name);
		if (matcher.matches()) {
			model = matcher.group(2);
	    }

		return model;
	}

	public String getSerialNumber() {
		String name = getName();
		String serial = "";

		Matcher matcher = sPattern.matcher(name);
		if (matcher.matches()) {
			serial = matcher.group(3);
	    }

		return serial;
	}

	//	override from CvObjectIntf
    public String getUserDefinedName() {
        return (String)mObj.getProperty("UserDefinedName");
    }

    public boolean isSlaveFSPExists(){
		Trace.trace("CVMOMROT", "<> isSlaveFSPExists()");
		// The SlaveFSPExists property must be present as a Boolean for this cast and unboxing to
		// succeed.
		return ((Boolean)mObj.getProperty("SlaveFSPExists")).booleanValue();
    }

	// implements CvObjectIntf
	protected LocalizableText getCaption() {
		return new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "CvFrame.uiinfo.tname");
	}

	// overrides CvObjectIntf
	protected String getUserDefinedName(RClientObject rClientObj) {
        return (String)rClientObj.getProperty("UserDefinedName");
	}
	
	public static LocalizableText getObjectTypeName() {
		return sOBJ_TYPE_NAME;
	}

	/**
	 * Sets the status sets, forces the status to NO_CONNECTION, and then calls
	 * addClassInterfaceImpl once for each entry in sPropertiesMap. The map's keys must be Class
	 * objects, as they are cast here. setInitCompleted(true) comes last, so getStatus only turns
	 * to the provider after the interfaces are attached.
	 */
	private void init() {

	    // initialize set for check status and acceptable status
		setSupportedStatus(sSUPPORTED_STATUS);
	    setAcceptableStatus(sSUPPORTED_STATUS);

	    // always set to NO_CONNECTION
	    setStatus(CvFrameStatus.NO_CONNECTION);

	    //  add interfaces specialized for this frame object.
		if (sPropertiesMap != null) {
			Class classKey = null;
			Object interfaceValue = null;

			for (Iterator iterator = sPropertiesMap.keySet().iterator(); iterator.hasNext();) {
				classKey = (Class)iterator.next();
				interfaceValue = sPropertiesMap.get(classKey);

				// process the things we need
				addClassInterfaceImpl(this.getClass(), classKey, interfaceValue);
			}
		}
		setInitCompleted(true);
	}
}
