package com.ibm.hmc.cv.mom;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectProperties;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * An abstract MOM object 
 *  for any object which provides a MOM object to MOM.
 */
public abstract class CvProvidedObject extends CvMOMObject 
	implements ManagedObjectProperties, CvCommonInterface {

	// Path to the ResourceBundle that has this class's resources.
	static final transient String BUNDLE_NAME = "CvMomBundle";

	private UIInfo mUIInfo = null;
	private CvObjectProvider mProvider;
	protected RClientObject mObj;
	private boolean mInitCompleted = false;
	
	protected CvProvidedObject(CvObjectProvider provider) {
		super();
		init();
		mProvider = provider;
		Trace.trace("CVMOMROT", "<> CvProvidedObject.CvProvidedObject()");
	}

	/**
	 * setObjectId ignores null here, so a null id leaves whatever the superclass set.
	 */
	protected CvProvidedObject(CvObjectProvider provider, ObjectId objectId) {
		super();
		setObjectId(objectId);
		init();
		mProvider = provider;
		Trace.trace("CVMOMROT", "<> CvProvidedObject.CvProvidedObject()");
	}

	public Object clone() throws CloneNotSupportedException {
        System.out.println("QQQ :: CVMOM : CvProvidedObject.clone() ->");
        // super.clone copies fields shallowly. The RClientObject is cloned as well so the copy
        // does not share it, while the cached UIInfo stays shared with the original.
        Object retObj = super.clone();
        RClientObject rClientObjClone = (RClientObject) mObj.clone();
        ((CvProvidedObject) retObj).setRClientObject(rClientObjClone);
        return retObj;
	}
	/**
	 * @param propertyNames -  an array of property names
	 *
	 * @returns a property-name-to-value map for the properties specified
	 */
	public Map getProperties(String[] propertyNames ) 
			throws NoSuchMethodException, InvocationTargetException {
		return mProvider.getPropertiesSynchronized(getObjectId(), mObj, propertyNames);
	}

	/**
	 * get the UIInfo for this object
	 *
	 */
	public UIInfo getUIInfo() {
		System.out.println("GUI-CHY :: ZZZ : getUIInfo(), mUIInfo = " + mUIInfo + " mObj = " + mObj + ", this = " + this);
		// The UIInfo is built lazily and cached. While mObj is null this returns null without
		// caching, so a call after setObject still builds it. Once cached, later name changes show
		// up only after setUIInfo replaces it.
		if(mUIInfo == null){
			if(mObj == null){
				System.out.println("GUI-CHY :: ZZZ : getUIInfo() returns: " + null);
				return null;
			}
			String userDefName = getUserDefinedName();
			LocalizableText caption = getCaption();

			mUIInfo = new UIInfo(
				new LocalizableText(userDefName),
				caption, "", "", getInheritObjectTypeName());
		}
		System.out.println("GUI-CHY :: ZZZ : getUIInfo() returns: " + mUIInfo + ", this = " + this);
		return mUIInfo;
	}

	protected abstract LocalizableText getCaption();
    
	/**
	 * Set the UIInfo of this object
	 */
	public void setUIInfo(UIInfo uiInfo) {
		System.out.println("GUI-CHY :: ZZZ : setUIInfo() with uiInfo = " + uiInfo);
		if (uiInfo != null) {
			LocalizableText objectTypeName = uiInfo.getObjectTypeName();
			// A blank type name is filled in on the passed object itself, so the caller's instance
			// is changed. Passing null clears the cache so the next getUIInfo rebuilds it.
			if (objectTypeName == null || objectTypeName.toString().trim().length() <= 0) {
				uiInfo.setObjectTypeName(getInheritObjectTypeName());
			}
		}
		mUIInfo = uiInfo;
	}

	private void init() {
		// Provided objects are not auto-persisted and may be grouped.
		setAutoPersist(false);
		setGroupable(true);
	}

	protected void setObject(ObjectId oid, RClientObject robj) {
		setObjectId(oid);
		mObj = robj;
	}

	
	/**
	 * Synchronized so a flag set on one thread is seen by the thread firing events.
	 */
	protected synchronized boolean isInitCompleted() {
		return this.mInitCompleted;
	}

	protected synchronized void setInitCompleted(boolean initCompleted) {
		this.mInitCompleted = initCompleted;
	}

	
	public RClientObject getRClientObject() {
		return mObj;
	}

	protected void setRClientObject(RClientObject rcObject) {
		mObj = rcObject;
	}

	
	public abstract String getUserDefinedName();
	
	public abstract String getName();
	
	public LocalizableText getInheritObjectTypeName() {
		ObjectId id = getObjectId();
		ClassId classId = id.getClassId();
		// Only these three classes have a type name. Any other class gets an empty text, which
		// setUIInfo will then find blank again.
		if (classId.equals(new ClassId(CvComputerSystem.class))) {
			return CvComputerSystem.getObjectTypeName();
		}
		else if (classId.equals(new ClassId(CvFrame.class))) {
			return CvFrame.getObjectTypeName();
		}
		else if (classId.equals(new ClassId(CvPartition.class))) {
			return CvPartition.getObjectTypeName();
		}
		return new LocalizableText("");
	}
	
	public String getIntName() {
		return getName();
	}
	
	public Object getProperty(String propertyName)
	throws NoSuchMethodException, InvocationTargetException {
	    Trace.trace("CVMOMROT", "-> CvProvidedObject.getProperty("+propertyName+")");

		// Dispatch order matters here. UI-Status and UIInfo are checked first, then Children, then
		// inherited MOM properties. Only after those come the provider-backed names, and every
		// other name is read straight from mObj.
		if ("UI-Status".equals(propertyName)) {
			return mProvider.getProperty(getObjectId(), propertyName);
		}
		if ("UIInfo".equals(propertyName)) {
			return getUIInfo();
		}
        if ("Children".equals(propertyName)) {
        	Trace.trace("CVMOMROT", "-> CvProvidedObject.getProperty CHILDREN_PROPERTY");
        	Object t;
        	ObjectId id = getObjectId();
        	ClassId classId = id.getClassId();
        	Trace.trace("CVMOMROT", "-> CvProvidedObject.getProperty id = " 
        			+ id + " classId = " + classId + " mProvider = " + mProvider);
        	// Children come from the provider only for these three classes; other classes use the
        	// inherited value.
        	if (classId.equals(new ClassId(CvComputerSystem.class))
        			|| classId.equals(new ClassId(CvFrame.class))
        			|| classId.equals(new ClassId(CvPartition.class))) {
        		t = mProvider.getProperty(getObjectId(), propertyName);
        		Trace.trace("CVMOMROT", "-> CvProvidedObject.getProperty t = " + t);
        	}
        	else {
        		t = super.getProperty(propertyName);
        	}
        	return t;
        }
	    if (isInheritedMOMProperty(propertyName)) {
	    	Trace.trace("CVMOMROT", "<- CvProvidedObject.getProperty()");
	    	return super.getProperty(propertyName);
	    }
	    else {
	    	if ("ActiveProf".equals(propertyName) 
	    			|| "DefaultProf".equals(propertyName)) {	    		
		    	return mProvider.getProperty(getObjectId(), propertyName);
		    }
	    	else if ("PermLicensedProcs".equals(propertyName) ||
	    			"PermLicensedMem".equals(propertyName)) {
	    		return mProvider.getProperty(getObjectId(), propertyName);
	    	}
		    else {
		    	Trace.trace("CVMOMROT", "<- CvProvidedObject.getProperty()");
				return mObj.getProperty(propertyName);
			}
	    }
	}
	
	public void setObjectId(ObjectId objectId) {
		if (objectId==null) {
			return;
		}
		super.setObjectId(objectId);
	}
	
	public void setProperty(String propertyName, Object newValue)
	throws NoSuchMethodException, InvocationTargetException {
		String methodName = "setProperty";
		logInfo("CVMOMROT", methodName, 
				"-> propertyName = " + propertyName + ", newValue = " + newValue);
		System.out.println("GUI-CHY :: ZZZ : setProperty() with propertyName = " + propertyName + ", newValue = " + newValue);
		// Only inherited MOM properties other than ObjectId, plus UIInfo, can be set, and any
		// other name throws.
		if (isInheritedMOMProperty(propertyName) && !"ObjectId".equals(propertyName)) {
			// The old value is read before the set so the event carries the prior value.
			Object oldValue = getProperty(propertyName);
			super.setProperty(propertyName, newValue);
			// remove weak reference
			removeWeakReference();
			firePropertyChange(propertyName, oldValue, newValue);
		}
		else if ("UIInfo".equals(propertyName)) {
			System.out.println("GUI-CHY :: ZZZ : calling setUIInfo() method now ...");
			// A UIInfo change fires no property change event.
			setUIInfo((UIInfo)newValue);
		}
		else {
			throw Util.getUnsupportedSetOperationException(propertyName);
		}
	}

	protected void removeWeakReference() {
		// do nothing here
	}
	
	/**
	 * Implementation for the "Managed Object Model Framework" interface
	 * ManageObjectProperties
	 */

	/**
	 * Add a listener for property changes.
	 *
	 * @param propertyName the property for which the listener is being added
	 * @param listener the listener being added.
	 */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		Trace.trace("CVMOMROT", "<> CvProvidedObject.addPropertyChangeListener(propertyName=" 
			+ propertyName + ",listener=" + listener + ")");
		mProvider.addPropertyChangeListener(getObjectId(), propertyName, listener);
	}

	/**
	 * Add a listener for any property changes.
	 *
	 * @param listener the listener being added
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		Trace.trace("CVMOMROT", "<> CvProvidedObject.addPropertyChangeListener(listener=" + listener + ")");
		mProvider.addPropertyChangeListener(getObjectId(), listener);
	}

	/**
	 * Remove a property change listener. This will only remove exact matches from the list.
	 * That is it will remove the listener and property name specified if both match a given
	 * listener that was added to the list. Note that if a listener was registered for
	 * property changes, propName or all property changes, If can only be removed using the
	 * method call for which it was added. That is a listener registered for property changes
	 * with addProperyChangeListener(myPropName, listener) can only be removed using
	 * removePropertyChangeListener(myPropName, listener)
	 */
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		Trace.trace("CVMOMROT", "<> CvProvidedObject.removePropertyChangeListener(propertyName=" 
				+ propertyName + ",listener=" + listener + ")");
		mProvider.removePropertyChangeListener(getObjectId(), propertyName, listener);
	}

	/**
	 * Remove a property change listener. This will only remove exact matches from the list.
	 * That is it will remove the listener and property name specified if both match a given
	 * listener that was added to the list. Note that if a listener was registered for
	 * property changes, propName or all property changes, If can only be removed using the
	 * method call for which it was added. That is a listener registered for property changes
	 * with addProperyChangeListener(myPropName, listener) can only be removed using
	 * removePropertyChangeListener(myPropName, listener)
	 *
	 * This removes a listener for all property changes. That is the listener specified with no
	 * property name either specified or null specified on the listener registration.
	 *
	 * @param listener the listener to remove
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		Trace.trace("CVMOMROT", "<> CvProvidedObject.removePropertyChangeListener(listener=" + listener + ")");
		mProvider.removePropertyChangeListener(getObjectId(), listener);
	}

	/**
	 * Fire a property change event for the given property/old-value/new-value
	 *
	 * @param propertyName the property which is changing
	 * @param oldValue the old value of the changing property
	 * @param newValue the new value of the changing property
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// Events are dropped until setInitCompleted(true). This keeps values loaded during setup
		// from reaching listeners.
		if (!isInitCompleted())
			return;
		Trace.trace("CVMOMROD", "<> CvProvidedObject.firePropertyChange(propertyName=" + propertyName + ")");
		mProvider.firePropertyChange(getObjectId(), propertyName, oldValue, newValue);
	}

	protected void firePropertyChange(String propertyName, int oldValue, int newValue) {
		if(!isInitCompleted()){
			return;
		}
		Trace.trace("CVMOMROD", "<> CvProvidedObject.firePropertyChange(propertyName="+propertyName+",oldValue="+oldValue+",newValue="+newValue+")");
		mProvider.firePropertyChange(getObjectId(), propertyName, oldValue, newValue);
	}

	protected void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		if(!isInitCompleted()){
			return;
		}
		Trace.trace("CVMOMROD", "<> CvProvidedObject.firePropertyChange(propertyName="+propertyName+",oldValue="+oldValue+",newValue="+newValue+")");
		// Only this overload tolerates a missing provider.
		if(mProvider != null){
			mProvider.firePropertyChange(getObjectId(), propertyName, oldValue, newValue);
		}
	}

	/**
	 * Fire a container property add event for the given property
	 *
	 * @param propertyName the property which is changing
	 * @param addedValues the values added on a property which has a container for values
	 */
	protected void fireContainerPropertyAdd(String propertyName, Object addedValues) {
		// Container events are not gated by the init flag, unlike the firePropertyChange
		// overloads.
		Trace.trace("CVMOMROD", "<> CvProvidedObject.fireContainerPropertyAdd(propertyName=" + propertyName + ")");
		mProvider.fireContainerPropertyAdd(getObjectId(), propertyName, addedValues);
	}

	/**
	 * Fire a container property remove event for the given property
	 *
	 * @param propertyName the property which is changing
	 * @param removedValues The removed value for the container property
	 */
	protected void fireContainerPropertyRemove(String propertyName, Object removedValues) {
		Trace.trace("CVMOMROD", "<> CvProvidedObject.fireContainerPropertyRemove(propertyName=" + propertyName + ")");
		mProvider.fireContainerPropertyRemove(getObjectId(), propertyName, removedValues);
	}
	
	protected void logInfo(String traceMask, String methodName, String message) {
		// Produces, for example, "pkg.Cls.setProperty() -> propertyName = x" using the runtime
		// class name.
		String msg = this.getClass().getName() + "." + methodName + "() " + message;
		System.out.println(msg);
		HMCLogger.info(traceMask, msg);
	}

	protected void logInfo(String traceMask, String methodName, String message, Throwable t) {
		String msg = this.getClass().getName() + "." + methodName + "() " + message;
		System.out.println(msg);
		HMCLogger.info(traceMask, msg, t);
	}

	protected UIInfo getUIInfo(RClientObject rClientObj) {
		System.out.println("GUI-CHY :: ZZZ : getUIInfo(RClientObject), mUIInfo = " + mUIInfo + " mObj = " + mObj + ", this = " + this);
		// This shares the cache with getUIInfo(), so whichever runs first fixes the cached names.
		// The null test is on mObj, not on rClientObj.
		if(mUIInfo == null){
			if(mObj == null){
				System.out.println("GUI-CHY :: ZZZ : getUIInfo(RClientObject) returns: " + null);
				return null;
			}
			String userDefName = getUserDefinedName(rClientObj);
			LocalizableText caption = getCaption();

			mUIInfo = new UIInfo(
				new LocalizableText(userDefName),
				caption, "", "", getInheritObjectTypeName());
		}
		System.out.println("GUI-CHY :: ZZZ : getUIInfo(RClientObject) returns: " + mUIInfo + ", this = " + this);
		return mUIInfo;
	}

	protected String getUserDefinedName(RClientObject rClientObj) {
		// By default the argument is ignored and the no-argument name is returned.
		return getUserDefinedName();
	}
}
