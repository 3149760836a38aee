package com.ibm.dpsm.api.data;

import java.io.Serializable;

/**
 * <pre>
 * Narrows a utilization data request to partitions (by id or name), shared processor pools (by
 * id or name) and event attributes; a null list does not narrow.
 * </pre>
 */
public class UtilizationFilter implements Serializable
{
	/** The serialization ID. */
	private static final long serialVersionUID = -1L;

	private String[] lparIDs = null;
	private String[] lparNames = null;
	private String[] procPoolIDs = null;
	private String[] procPoolNames = null;
	private String[] filterAttributes = null;

	public String[] getLparIDs() { return lparIDs; }
	public void setLparIDs(String[] lparIDs) { this.lparIDs = lparIDs; }
	public String[] getLparNames() { return lparNames; }
	public void setLparNames(String[] lparNames) { this.lparNames = lparNames; }
	public String[] getProcPoolIDs() { return procPoolIDs; }
	public void setProcPoolIDs(String[] procPoolIDs) { this.procPoolIDs = procPoolIDs; }
	public String[] getProcPoolNames() { return procPoolNames; }
	public void setProcPoolNames(String[] procPoolNames) { this.procPoolNames = procPoolNames; }
	public String[] getFilterAttributes() { return filterAttributes; }
	public void setFilterAttributes(String[] filterAttributes) { this.filterAttributes = filterAttributes; }
}
