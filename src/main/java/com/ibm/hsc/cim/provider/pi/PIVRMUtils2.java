package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.objmgr.cec.OmCecMgr;

/**
 * The pending entitled memory, usage and weight of the shared memory partitions of a CEC, as
 * PIVRMUtils sets them, for the commands that name the partition by id.
 */
public class PIVRMUtils2 extends PIVRMUtils
{
	public PIVRMUtils2(OmCecMgr cecMgr)
	{
		super(cecMgr);
	}
}
