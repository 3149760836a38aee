package com.ibm.hmc.propertybean.cec;

import com.ibm.hsc.common.util.PropertyBean;

/**
 * A dump on a service processor: its type, file id and sub id; it travels encoded (decode).
 */
public class PIDumpInfoPropertyBean extends PropertyBean
{
	private static final long serialVersionUID = 1L;

	private static final String[] KEYS = { "DumpType", "FileId", "SubId" };

	public PIDumpInfoPropertyBean(String dumpType, String fileId, String subId)
	{
		super(KEYS);
		setProperty("DumpType", dumpType);
		setProperty("FileId", fileId);
		setProperty("SubId", subId);
	}
}
