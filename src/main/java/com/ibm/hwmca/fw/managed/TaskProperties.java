/*
 * Names the properties a task object exposes, as string constants that callers pass as property
 * names; because the interface extends HwmcaObjectProperties, these names add to the ones declared
 * there. TaskUIProperties maps five of them (Disruptive, CanExecuteRemotely, SingleTarget,
 * TargetRequired, SingleInstance) to its derived "UI-" properties and returns their values
 * unchanged.
 */
package com.ibm.hwmca.fw.managed;

public interface TaskProperties extends HwmcaObjectProperties {

	/**
	 * Interface fields are implicitly public, static and final, so each name here is a
	 * compile-time constant shared by every implementor.
	 */
	String NAME_PROPERTY = "Name";
	String PRESENTATION_TASK_CLASS_NAME_PROPERTY = "PresentationTaskClassName";
	String DISRUPTIVE_PROPERTY = "Disruptive";
	String DISRUPTIVE_CONFIRMATION_PROPERTY = "DisruptiveConfirmation";
	String CAN_EXECUTE_REMOTELY_PROPERTY = "CanExecuteRemotely";
	String SINGLE_TARGET_PROPERTY = "SingleTarget";
	String REQUIRE_COMMUNICATIONS_PROPERTY = "RequireCommunications";
	String CONFIRMATION_TEXT_PROPERTY = "ConfirmationText";
	String TARGET_REQUIRED_PROPERTY = "TargetRequired";
	String ANY_PERMITTED_PROPERTY = "AnyPermitted";
	String PERMITTED_OBJECTS_PROPERTY = "PermittedObjects";

	String ACCEPTS_BUSY_TARGETS_PROPERTY = "AcceptsBusyTargets";
	String UPDATE_TARGETS_LAST_TASK_NAME_PROPERTY = "UpdateTargetsLastTaskName";
	
	String BUSY_TARGETS_PROPERTY = "BusyTargets";
	String BUSY_TASK_PROPERTY = "BusyTask";
	String BUSY_PROPERTY = "Busy";
	String PROMPT_FOR_TARGETS_PROPERTY = "PromptForTargets";
	String MERGED_KEY_PROPERTY = "MergedKey";
	
	String VALID_TARGET_STATUS = "ValidTargetStatus";
	String MAXIMUM_TARGETS_PROPERTY ="MaximumTargets";
	String SINGLE_INSTANCE_PROPERTY = "SingleInstance";
}
