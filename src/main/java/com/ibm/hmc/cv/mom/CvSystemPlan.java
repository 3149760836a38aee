package com.ibm.hmc.cv.mom;

import com.ibm.hsc.ccfw.mom.PICecStatus;
import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.managed.HwmcaObjectProviderImpl;
import com.ibm.hwmca.fw.managed.ManagedObject;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.Status;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.ui.UIProperties;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.PropertiesTool;
import com.ibm.hwmca.fw.util.Trace;

import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The CvSystemPlan represents a system plan.
 * It is a managed object whose properties are served by its provider.
 */
public final class CvSystemPlan extends ManagedObject implements
		CvCommonInterface, CvSystemPlanProperties {

	/**
	 * Properties Map
	 */
	static Map sPropertiesMap;

	/**
	 * File name for the Utility class properties
	 */
	private static final String sUTILITY_CLASS_PROPERTIES = "ptower.utilclasses.properties";

	/**
	 * Provider shared by the system plan objects
	 */
	private static HwmcaObjectProviderImpl sProvider = CvSystemPlanProvider
			.getCvSystemPlanProvider();

	/**
	 * The set of states supported by Cv System Plan objects.
	 */
	static Set sSUPPORTED_STATUS = new HashSet();
	/**
	 * The acceptable statuses are a subset of the supported ones: OPERATING, NO_POWER,
	 * INITIALIZING and POWER_OFF_IN_PROCESS. Every other status in the supported set is supported
	 * but not acceptable.
	 */
	static Set sACCEPTABLE_STATUS = new HashSet();

	/**
	 * Every constructor assigns this. All property reads and listener calls go through it.
	 */
	private HwmcaObjectProviderImpl provider = null;
	private UIInfo mUIInfo = null;

	static {
		sSUPPORTED_STATUS.add(Status.OPERATING);
		sSUPPORTED_STATUS.add(Status.NOT_COMMUNICATING);
		sSUPPORTED_STATUS.add(Status.NO_POWER);
		sSUPPORTED_STATUS.add(Status.EXCEPTIONS);
		sSUPPORTED_STATUS.add(PICecStatus.INITIALIZING);
		sSUPPORTED_STATUS.add(PICecStatus.ERROR_DUMP_IN_PROCESS);
		sSUPPORTED_STATUS.add(PICecStatus.ERROR_TERMINATED);
		sSUPPORTED_STATUS.add(PICecStatus.CUOD_CTA);
		sSUPPORTED_STATUS.add(PICecStatus.POWER_OFF_IN_PROCESS);
		sSUPPORTED_STATUS.add(PICecStatus.FSP_STATIC_FALLOVER_ERROR);
		sSUPPORTED_STATUS.add(PICecStatus.INCOMPLETE);
		sSUPPORTED_STATUS.add(PICecStatus.RECOVERY);
		sSUPPORTED_STATUS.add(PICecStatus.INCOMPATIBLE);

        sACCEPTABLE_STATUS.add(Status.OPERATING);
        sACCEPTABLE_STATUS.add(Status.NO_POWER);
        sACCEPTABLE_STATUS.add(PICecStatus.INITIALIZING);
        sACCEPTABLE_STATUS.add(PICecStatus.POWER_OFF_IN_PROCESS);
        
		// If the file path cannot be resolved, the bare file name is used so the map is still
		// read. The result may be null, which init() checks.
		String fileName;
		try {
			fileName = BaseFileControl.getFilePath(sUTILITY_CLASS_PROPERTIES)
					+ sUTILITY_CLASS_PROPERTIES;
		} catch (HException exc) {
			Trace.trace("CVMOMROF", exc);
			fileName = sUTILITY_CLASS_PROPERTIES;
		}
		sPropertiesMap = PropertiesTool.readCustomProperties(fileName);
	}

	/**
	 * Default constructor for the system plan class.
	 */
	protected CvSystemPlan() {
		// Unlike the id constructor, this path sets no object id. The shared provider is passed as
		// is.
		this(sProvider);
		Trace.trace("CVMOMROT", "<> CvSystemPlan.CvSystemPlan()");
	}

	/**
	 * Instantiate this class with an instance id.
	 * 
	 * @param objectId
	 *            object id of this object in the registry.
	 */
	public CvSystemPlan(ObjectId objectId) {
		// Uses the shared provider. The private constructor swaps in the singleton if that is
		// null.
		this(objectId, sProvider);
	}

	/**
	 * Instantiate this class with an instance id and a provider.
	 * 
	 * @param objectId
	 *            object id of this object in the registry.
	 * @param provider
	 *            provider serving this object; the default one is used when null.
	 */
	private CvSystemPlan(ObjectId objectId, HwmcaObjectProviderImpl provider) {
		// The id is set before the provider and before init(), so both are in place when init()
		// runs.
		setObjectId(objectId);
		// A null provider is replaced by the singleton, so provider is non-null once this
		// constructor finishes.
		if (provider == null) {
			provider = CvSystemPlanProvider.getCvSystemPlanProvider();
		}
		this.provider = provider;
		init();
		Trace.trace("CVMOMROT", "<> CvSystemPlan.CvSystemPlan()");
	}

	private CvSystemPlan(HwmcaObjectProviderImpl provider) {
		this.provider = provider;
		init();
		Trace.trace("CVMOMROT", "<> CvSystemPlan.CvSystemPlan()");
	}

	/**
	 * Returns the displayable name of this object.
	 * 
	 * @return - The user defined name as a LocalizableText.
	 */
	public LocalizableText getDisplayableName() {
		// Wraps the user-defined name, which is read from the provider on every call.
		return new LocalizableText(getUserDefinedName());

	}

	/**
	 * Return the name of the managed object.
	 * 
	 * @return The name of the managed object.
	 */
	public java.lang.String getName() {
		// The name comes from the "Name" key of the object id, not from the provider, so it can
		// differ from the displayable name.
		ObjectId myId = getObjectId();
		return (String) myId.getKeyProperty("Name");
	}

	/**
	 * Get value of property UIProperties.
	 * 
	 * @return The UIProperties
	 */

	public UIProperties getUIProperties() {
		String methodName = "getUIProperties";

		ObjectId myId = getObjectId();
		// Read from the provider on every call, keyed by the object id. Nothing is cached here.
		return (UIProperties) provider.getProperty(myId, "UIProperties");
	}

	protected LocalizableText getCaption() {
		return new LocalizableText(
				"com.ibm.hmc.common.bundles.CvUIBundle",
				"CvSystemPlan.caption");
	}

	public String getUserDefinedName() {

		return (String) provider.getProperty(getObjectId(),
				"UserDefinedName");

	}
	
    /**
     * Returns the UI Information for this managed object. This is primarily
     * used for popup balloons that appear when you place your cursor over
     * an object in the GUI.
     *
     * @return The UI information for this object.
     */
    public UIInfo getUIInfo()
    {
        // Built once on the first call and then cached. Later changes to the user-defined name or
        // caption do not update it.
        if (mUIInfo == null)
        {
        	String userDefName = getUserDefinedName();
            LocalizableText caption = getCaption();
            mUIInfo = new UIInfo(new LocalizableText (userDefName),caption);
        }
        System.out.println("GUI-CHY :: ZZZ : getUIInfo() returns: "+mUIInfo + ", this = "+this);
        return mUIInfo;
    }

	/**
	 * Unlike pool objects, system plans are groupable. No initial status is set here.
	 */
	private void init() {
		setAutoPersist(false);
		setGroupable(true);
		// Set the supported statuses
		setSupportedStatus(sSUPPORTED_STATUS);
		setAcceptableStatus(sACCEPTABLE_STATUS);
		// Register the utility class implementations read from the properties file
		if (sPropertiesMap != null) {
			Iterator iterator = sPropertiesMap.keySet().iterator();
			while (iterator.hasNext()) {
				// Keys must be Class objects. Any other key throws ClassCastException and aborts
				// construction.
				Class key = (Class) iterator.next();
				Object value = sPropertiesMap.get(key);
				addClassInterfaceImpl(getClass(), key, value);
			}
		}
	}

	/**
	 * Registers a listener.
	 * 
	 * @param propertyName
	 *            The name of the property to add the change notification
	 *            listener to.
	 * @param listener
	 *            The PropertyChangeListener interested in property changes.
	 */
	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		// Listeners are held by the provider under this object's id, so registrations follow the
		// id rather than this instance.
		Trace.trace("CVMOMROT", "<> CvSystemPlan.addPropertyChangeListener"
				+ "(propertyName=" + propertyName + ",listener=" + listener
				+ ")");
		// delegate to the provider
		provider.addPropertyChangeListener(getObjectId(), propertyName, listener);
	}

	/**
	 * Registers a listener for all properties.
	 * 
	 * @param listener
	 *            The PropertyChangeListener interested in property changes.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		Trace.trace("CVMOMROT",
				"<> CvSystemPlan.addPropertyChangeListener" + "(listener="
						+ listener + ")");
		// delegate to the provider
		provider.addPropertyChangeListener(getObjectId(), listener);
	}

	/**
	 * Removes a listener.
	 * 
	 * @param propertyName
	 *            The name of the property to remove the change notification
	 *            listener from.
	 * @param listener
	 *            The PropertyChangeListener to remove.
	 */
	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		Trace.trace(
				"CVMOMROT",
				"<> CvSystemPlan.removePropertyChangeListener"
						+ "(propertyName=" + propertyName + ",listener="
						+ listener + ")");
		// delegate to the provider
		provider.removePropertyChangeListener(getObjectId(), propertyName,
				listener);
	}

	/**
	 * Removes a listener for all properties.
	 * 
	 * @param listener
	 *            The PropertyChangeListener to remove.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		Trace.trace("CVMOMROT",
				"<> CvSystemPlan.removePropertyChangeListener" + "(listener="
						+ listener + ")");
		// delegate to the provider
		provider.removePropertyChangeListener(getObjectId(), listener);
	}

	/**
	 * Fires a property change event. The event carries <code>newValue</code>
	 * as an <code>Object</code>.
	 * 
	 * @param propertyName
	 *            The name of the property that is being changed.
	 * @param oldValue
	 *            The old value of the property.
	 * @param newValue
	 *            The new value of the property.
	 */
	protected void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
		// Events are fired by the provider against this object's id. This object keeps no listener
		// list of its own.
		Trace.trace("CVMOMROD", "<> CvSystemPlan.firePropertyChange"
				+ "(propertyName=" + propertyName + ")");
		// Notify the Provider that a property has changed so that it may
		// notify listeners
		provider.firePropertyChange(getObjectId(), propertyName, oldValue,
				newValue);
	}

	/**
	 * Fires a property change event. The event carries <code>newValue</code>
	 * as an <code>int</code>.
	 * 
	 * @param propertyName
	 *            The name of the property that is being changed.
	 * @param oldValue
	 *            The old value of the property.
	 * @param newValue
	 *            The new value of the property.
	 */
	protected void firePropertyChange(String propertyName, int oldValue,
			int newValue) {
		// Same as the Object variant, but keeps the int values so the provider's int overload is
		// used.
		Trace.trace("CVMOMROD", "<> CvSystemPlan.firePropertyChange"
				+ "(propertyName=" + propertyName + ",oldValue=" + oldValue
				+ ",newValue=" + newValue + ")");
		// Notify the Provider that a property has changed so that it may
		// notify listeners
		provider.firePropertyChange(getObjectId(), propertyName, oldValue,
				newValue);
	}

	/**
	 * Fires a property change event. The event carries <code>newValue</code>
	 * as an <code>boolean</code>.
	 * 
	 * @param propertyName
	 *            The name of the property that is being changed.
	 * @param oldValue
	 *            The old value of the property.
	 * @param newValue
	 *            The new value of the property.
	 */
	protected void firePropertyChange(String propertyName, boolean oldValue,
			boolean newValue) {
		Trace.trace("CVMOMROD", "<> CvSystemPlan.firePropertyChange"
				+ "(propertyName=" + propertyName + ",oldValue=" + oldValue
				+ ",newValue=" + newValue + ")");
		// Notify the Provider that a property has changed so that it may
		// notify listeners
		provider.firePropertyChange(getObjectId(), propertyName, oldValue,
				newValue);
	}

	/**
	 * Fires a extra add property event.
	 * 
	 * @param propertyName
	 *            The name of the property which is contained by this object
	 *            and changed.
	 * @param addedValues
	 *            The new added values.
	 */
	protected void fireContainerPropertyAdd(String propertyName,
			Object addedValues) {
		// Forwarded to the provider under this object's id. The remove variant below follows the
		// same path.
		Trace.trace("CVMOMROD", "<> CvSystemPlan.fireContainerPropertyAdd"
				+ "(propertyName=" + propertyName + ")");
		// Notify the Provider that a property has changed (added) so that it may
		// notify listeners
		provider.fireContainerPropertyAdd(getObjectId(), propertyName, addedValues);
	}

	/**
	 * Fires a extra removed property occurred event.
	 * 
	 * @param propertyName
	 *            The name of the property which is contained by this object
	 *            and changed.
	 * @param removedValues
	 *            The removed values.
	 */
	protected void fireContainerPropertyRemove(String propertyName,
			Object removedValues) {
		Trace.trace("CVMOMROD", "<> CvSystemPlan.fireContainerPropertyRemove"
				+ "(propertyName=" + propertyName + ")");
		// Notify the Provider that a property has changed (removed) so that it may
		// notify listeners
		provider.fireContainerPropertyRemove(getObjectId(), propertyName, removedValues);
	}
}
