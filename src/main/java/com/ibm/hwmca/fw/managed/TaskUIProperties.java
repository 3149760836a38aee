package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.util.LocalizableText;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The TaskUIProperties class defines the properties
 * of a task used by the UI.
 */
public class TaskUIProperties extends HwmcaObjectUIProperties
{
	/**
	 * Property name for whether or not a task is disruptive.
	 */
	public static final String DISRUPTIVE_PROPERTY = "UI-Disruptive";

	/**
	 * Property name label for whether or not a task is disruptive.
	*/
	public static final LocalizableText DISRUPTIVE_PROPERTY_LABEL = 
		new LocalizableText("com/ibm/hwmca/fw/res/common", "uif.property.label.disruptive");

	/**
	 * Property name for whether or not a task can execute remotely.
	 */
	public static final String CAN_EXECUTE_REMOTELY_PROPERTY = "UI-CanExecuteRemotely";

	/**
	 * Property name for whether or not a task has a single target.
	 */
	public static final String SINGLE_TARGET_PROPERTY = "UI-SingleTarget";

	/**
	 * Property name for whether or not a task requires a target.
	 */
	public static final String TARGET_REQUIRED_PROPERTY = "UI-TargetRequired";

	/**
	 * Property name for the objects for which a task is permitted.
	 */
	public static final String PERMITTED_OBJECTS_PROPERTY = "UI-PermittedObjects";

	/**
	 * Property name label for the objects for which a task is permitted.
	 */
	public static final LocalizableText PERMITTED_OBJECTS_PROPERTY_LABEL =  
		new LocalizableText("com/ibm/hwmca/fw/res/common", "uif.property.label.permittedobj");

	/**
	 * Property name for the number of times that a task has
	 * been launched.
	 */
	public static final String TASK_LAUNCH_COUNT_PROPERTY = "UI-Count";
	
	/**
	 * Property name label for the number of times that a task
	 * has been launched.
	 */
	public static final LocalizableText TASK_LAUNCH_COUNT_PROPERTY_LABEL =  
		new LocalizableText("com/ibm/hwmca/fw/res/common", "uif.property.label.count");
	
	/**
	 * Property name for the single instance setting of a task.
	 */
	public static final String SINGLE_INSTANCE_PROPERTY = "UI-SingleInstance";
	
	/**
	 * A list of all of the properties defined for a task
	 * beyond those defined by HwmcaObjectUIProperties.
	 */
	private static final Set<String> ALL_PROPERTY_NAMES = new HashSet<String>(7);
	static {
		// Only these five names are included. "UI-PermittedObjects" and "UI-Count" are not added
		// by getPropertyNames, and isMutable leaves them to the superclass.
		ALL_PROPERTY_NAMES.add(DISRUPTIVE_PROPERTY);
		ALL_PROPERTY_NAMES.add(CAN_EXECUTE_REMOTELY_PROPERTY);
		ALL_PROPERTY_NAMES.add(SINGLE_TARGET_PROPERTY);
		ALL_PROPERTY_NAMES.add(TARGET_REQUIRED_PROPERTY);
		ALL_PROPERTY_NAMES.add(SINGLE_INSTANCE_PROPERTY);
	}


	/**
	 * Gets the property names of the superclass together with
	 * the properties defined for a task.
	 */
	public Set<String> getPropertyNames() 
	{
		// Adds to the set returned by the superclass. That set must be mutable, or addAll throws
		// UnsupportedOperationException.
		Set<String> myProps = super.getPropertyNames();
		myProps.addAll(ALL_PROPERTY_NAMES);
		return myProps; 
	}

	/**
	 * @see HwmcaObjectUIProperties#getDependentUIPropertyNames
	 */
	public Set<String> getDependentUIPropertyNames(String momProperty)
	{
		// Same precondition: the superclass must return a mutable set. At most one UI name is
		// added per MOM property, for example "Disruptive" adds "UI-Disruptive".
		Set<String> uiProperties = super.getDependentUIPropertyNames(momProperty);
		if (momProperty.equals(TaskProperties.DISRUPTIVE_PROPERTY)) {
			uiProperties.add(DISRUPTIVE_PROPERTY);
		} else if (momProperty.equals(TaskProperties.CAN_EXECUTE_REMOTELY_PROPERTY)) {
			uiProperties.add(CAN_EXECUTE_REMOTELY_PROPERTY);
		} else if (momProperty.equals(TaskProperties.SINGLE_TARGET_PROPERTY)) {
			uiProperties.add(SINGLE_TARGET_PROPERTY);
		} else if (momProperty.equals(TaskProperties.TARGET_REQUIRED_PROPERTY)) {
			uiProperties.add(TARGET_REQUIRED_PROPERTY);
		} else if (momProperty.equals(TaskProperties.SINGLE_INSTANCE_PROPERTY)) {
			uiProperties.add(SINGLE_INSTANCE_PROPERTY);
		}
		return uiProperties;
	}

	/**
	 * Gets the list of MOM properties required to get the
	 * value of the specified UI property.
	 * @param uiProperty The name of a UI Property for which the list
	 * of required MOM properties is needed.
	 * @return Set The names of required MOM properties.
	 */
	public Set<String> getRequiredMOMPropertyNames(String uiProperty)
	{
		// uiProperty must not be null. The returned singletons are immutable.
		if (uiProperty.equals(DISRUPTIVE_PROPERTY)) {
		    return Collections.singleton(TaskProperties.DISRUPTIVE_PROPERTY);
		} else if (uiProperty.equals(CAN_EXECUTE_REMOTELY_PROPERTY)) {
		    return Collections.singleton(TaskProperties.CAN_EXECUTE_REMOTELY_PROPERTY);
		} else if (uiProperty.equals(SINGLE_TARGET_PROPERTY)) {
		    return Collections.singleton(TaskProperties.SINGLE_TARGET_PROPERTY);
		} else if (uiProperty.equals(TARGET_REQUIRED_PROPERTY)) {
		    return Collections.singleton(TaskProperties.TARGET_REQUIRED_PROPERTY);
		} else if (uiProperty.equals(SINGLE_INSTANCE_PROPERTY)) {
		    return Collections.singleton(TaskProperties.SINGLE_INSTANCE_PROPERTY);
		}
		
		return super.getRequiredMOMPropertyNames(uiProperty);
	}

	/**
	 * Indicates whether a property is mutable (i.e. can be modified).
	 * The properties defined for a task are not mutable.
	 * @param uiProperty The name of the property to check.
	 * @return boolean True if the property can be modified.
	 * False if it cannot.
	 */
	public boolean isMutable(String uiProperty) throws IllegalArgumentException 
	{
		// Only the five task properties in ALL_PROPERTY_NAMES are reported as read-only here. Any
		// other name follows the superclass rule.
		if (ALL_PROPERTY_NAMES.contains(uiProperty)) {
			return false;
		}
		
		return super.isMutable(uiProperty);
	}

	/**
	 * Gets the label to use when displaying the name of the property.
	 */
	public LocalizableText getPropertyNameLabel(String propertyName)
	{
		// Only three properties have labels defined here. Every other name, including the other UI
		// properties, gets the superclass label.
		if (propertyName.equals(DISRUPTIVE_PROPERTY)) {
			return DISRUPTIVE_PROPERTY_LABEL;
		} else if (propertyName.equals(PERMITTED_OBJECTS_PROPERTY)) {
			return PERMITTED_OBJECTS_PROPERTY_LABEL;
		} else if (propertyName.equals(TASK_LAUNCH_COUNT_PROPERTY)) {
			return TASK_LAUNCH_COUNT_PROPERTY_LABEL;
		}
		return super.getPropertyNameLabel(propertyName);
	}

	/**
	 * Gets the value of a UI derived property.
	 * @param propertyName The name of the UI property being retrieved.
	 * @param objectId The ObjectId for which to retrieve the property value.
	 * @param momProps the values of the dependent MOM properties.
	 * @return The current value of the property.
	 */
	protected Object getUIPropertyValueImpl(String propertyName, ObjectId objectId, 
			Map<String,Object> momProps)
	{
		// Each task UI value is the matching MOM value passed through unchanged. If momProps has
		// no entry for that key, the result is null.
		if (propertyName.equals(DISRUPTIVE_PROPERTY)) 
		{
		    return momProps.get(TaskProperties.DISRUPTIVE_PROPERTY);
		} 
		else if (propertyName.equals(CAN_EXECUTE_REMOTELY_PROPERTY)) 
		{
		    return momProps.get(TaskProperties.CAN_EXECUTE_REMOTELY_PROPERTY);
		} 
		else if (propertyName.equals(SINGLE_TARGET_PROPERTY)) 
		{
		    return momProps.get(TaskProperties.SINGLE_TARGET_PROPERTY);
		} 
		else if (propertyName.equals(TARGET_REQUIRED_PROPERTY)) 
		{
		    return momProps.get(TaskProperties.TARGET_REQUIRED_PROPERTY);
		} 
		else if (propertyName.equals(SINGLE_INSTANCE_PROPERTY)) 
		{
		    return momProps.get(TaskProperties.SINGLE_INSTANCE_PROPERTY);
		} 
		
		return super.getUIPropertyValueImpl(propertyName, objectId, momProps);
	}
}
