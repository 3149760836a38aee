package com.ibm.dpsm.api.runtime;

import java.io.Serializable;

/**
 * An event of the console's audit trail.
 */
public class AuditEvent implements Serializable {

	private static final long serialVersionUID = 1L;
}
