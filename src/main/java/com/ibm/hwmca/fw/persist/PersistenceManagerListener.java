package com.ibm.hwmca.fw.persist;

/**
 * This interface shall be implemented by objects that wish to be notified of
 * persistence events.
 */
public interface PersistenceManagerListener {
	/**
	 * Persistence Event.  An event was posted to the persistence framework.
	 *
	 * @param qualifier Qualifier of the event.
	 * @param event Event.
	 * @param objectName Object name of the object the event refers to.
	 */
	public void handlePersistEvent(String qualifier, int event, String objectName);
}
