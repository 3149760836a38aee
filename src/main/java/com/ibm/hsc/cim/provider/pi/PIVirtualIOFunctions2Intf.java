package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.util.Hashtable;

/**
 * The virtual I/O commands of a managed system's partitions, as PIHSCRMCClientFactory hands them
 * out.
 */
public interface PIVirtualIOFunctions2Intf {

	/**
	 * Runs the command on the partition lparId of the system: Rc, CmdRc, Stdout and Stderr; a
	 * return code that is not 0 is thrown.
	 */
	Hashtable sendVIOCommand(String lparId, String cmd) throws PIHscServerException;
}
