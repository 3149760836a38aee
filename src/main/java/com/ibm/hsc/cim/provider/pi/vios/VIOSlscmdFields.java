package com.ibm.hsc.cim.provider.pi.vios;

import java.util.HashMap;

/**
 * The fields of the virtual I/O server listing commands: the -field names of each command and
 * variant, in the order of the columns it prints, and the names of the values built from them.
 */
public class VIOSlscmdFields
{
	/** The kinds of storage pool. */
	public enum SP_TYPES { LVPOOL, FBPOOL, CLPOOL }

	/** The values of a virtual I/O server in the server lists. */
	public enum VIOS_ATTRIBS { VSS_CAPABLE, NAME, LPARID, USER_NAME, NPIV_CAPABLE, RMC_ACTIVE }

	/** The values a storage pool listing adds to each row. */
	public enum FIELD_LSSP { CLUSTER, POOL }

	/** The provisioning of a new virtual disk of a shared storage pool. */
	public enum DISK_TYPES { THICK, THIN }

	/** The capabilities of a virtual I/O server (the XML elements of its capabilities reply). */
	public enum FIELD_VIOS_CAPABILITES { NPIV }

	private static final HashMap<String, String[]> FIELDS = new HashMap<String, String[]>();

	static
	{
		FIELDS.put("lscluster general", new String[] { "name", "id" });
		FIELDS.put("lssp cluster", new String[] { "pool", "size", "free", "total", "overcommit", "lus", "type", "id" });
		FIELDS.put("lssp clusterbd", new String[] { "luname", "size", "ptype", "luudid" });
		FIELDS.put("lsmap vscsi", new String[] { "svsa", "physloc", "clientid", "vtd", "lun", "backing" });
		FIELDS.put("lspv general", new String[] { "name", "pvid", "vg", "status" });
		FIELDS.put("lspv free", new String[] { "name", "pvid", "size" });
		FIELDS.put("lssp general", new String[] { "pool", "size", "free", "alloc", "bds", "type" });
		FIELDS.put("lssp bd", new String[] { "name", "size", "vtd", "svsa" });
		FIELDS.put("lsvg pv", new String[] { "pvname", "pvstate", "totalpps", "freepps" });
		FIELDS.put("lsrep general", new String[] { "size", "free", "pool" });
		FIELDS.put("lsrep media", new String[] { "name", "size", "access" });
		FIELDS.put("lsvopt general", new String[] { "vtd", "media", "size" });
		FIELDS.put("lspv lv", new String[] { "lvname", "lps", "pps", "distribution", "mount" });
		FIELDS.put("lsdev general", new String[] { "name", "status", "description", "physloc" });
		FIELDS.put("lsmap net", new String[] { "svea", "physloc", "sea", "backing", "status" });
		FIELDS.put("lsnports general", new String[] { "name", "physloc", "fabric", "tports", "aports", "swwpns", "awwpns" });
		FIELDS.put("lsmap npiv", new String[] { "name", "physloc", "clntid", "clntname", "clntos", "status", "fc", "fcphysloc", "vfcclient", "vfcclientdrc" });
	}

	/** The fields of the command's variant, null where it has none. */
	public String[] get(String command, String variant)
	{
		return FIELDS.get(command + " " + variant);
	}
}
