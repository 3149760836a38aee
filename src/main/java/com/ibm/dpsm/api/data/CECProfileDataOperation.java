package com.ibm.dpsm.api.data;

/**
 * Represents the possible profile data operations.
 */
public enum CECProfileDataOperation
{
	/** Defines a restore operation type of full, which will prioritize the CEC nonvolatile storage data. */
	RESTORE_TYPE_FULL,

	/** Defines a restore operation type of cec, which will prioritize the CEC nonvolatile storage data. */
	RESTORE_TYPE_CEC_PRIORITY,

	/** Defines a restore operation type of backup, which will prioritize the FSP backup data. */
	RESTORE_TYPE_BACKUP_PRIORITY,

	/** Defines a data initialization operation to initialize the nonvolatile storage and backup data. */
	DATA_INITIALIZE_TYPE,

	/** Defines a data recovery operation that will initialize the nonvolatile storage and restore the backup data. */
	DATA_RECOVERY,

	/** Defines a data backup operation that will write the current nonvolatile storage into the FSP persistent storage. */
	DATA_BACKUP,

	/** Defines a data deletion operation that will remove the persistent storage save area. */
	DATA_DELETE,
}
