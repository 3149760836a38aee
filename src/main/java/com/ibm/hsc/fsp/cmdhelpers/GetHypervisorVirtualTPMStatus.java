/*
 * Sends GET_HYPERVISOR_VIRTUAL_TPM_STATUS with no arguments through FSPCmdMgr.doPhypCommand and
 * copies the four 16-bit values from the returned Hashtable into a holder object. Callers in this
 * package use the static factory, then read the values through the getters. There are no setters,
 * so the fields are set only at construction. A key missing from the response leaves its field
 * null, and toString tolerates that.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;

public class GetHypervisorVirtualTPMStatus {
	private UnsignedInt16 mVTPMVersion = null;
	private UnsignedInt16 mKeyLength = null;
	private UnsignedInt16 mKeyStatus = null;
	private UnsignedInt16 mFlags = null;
	
	private static final String GET_HYPERVISOR_VIRTUAL_TPM_STATUS = "GET_HYPERVISOR_VIRTUAL_TPM_STATUS";
	private static final String VTPM_VERSION = "VTPM_VERSION";
	private static final String KEY_LENGTH = "KEY_LENGTH";
	private static final String KEY_STATUS = "KEY_STATUS";
	private static final String FLAGS = "FLAGS";
    
	public GetHypervisorVirtualTPMStatus() {
	}
	
	public GetHypervisorVirtualTPMStatus(UnsignedInt16 vtpmVersion, UnsignedInt16 keyLength, UnsignedInt16 keyStatus, UnsignedInt16 flags) {
		this.mVTPMVersion = vtpmVersion;
		this.mKeyLength = keyLength;
		this.mKeyStatus = keyStatus;
		this.mFlags = flags;
	}
	
	static GetHypervisorVirtualTPMStatus getHypervisorVirtualTPMStatus(
			FSPCmdMgr cmdMgr) throws PIHscCmdMgrException {
		// Passing null sends the command with no arguments.
		Hashtable response = cmdMgr.doPhypCommand(GET_HYPERVISOR_VIRTUAL_TPM_STATUS, null);
		// A missing key gives null here, and a value of another type throws ClassCastException.
		UnsignedInt16 v = (UnsignedInt16)(response.get(VTPM_VERSION));
		UnsignedInt16 l = (UnsignedInt16)(response.get(KEY_LENGTH));
		UnsignedInt16 s = (UnsignedInt16)(response.get(KEY_STATUS));
		UnsignedInt16 f = (UnsignedInt16)(response.get(FLAGS));
		return new GetHypervisorVirtualTPMStatus(v, l, s, f);
	}

	public UnsignedInt16 getVTPMVersion() {
		return this.mVTPMVersion;
	}
		
	public UnsignedInt16 getVTPMFlags() {
		return this.mFlags;
	}
		
	public UnsignedInt16 getKeyLength() {
		return this.mKeyLength;
	}
		
	public UnsignedInt16 getKeyStatus() {
		return this.mKeyStatus;
	}
	
	public String toString() 
	{
		UnsignedInt16 t;
		
		String versionStr = "version = ";
		String flagsStr = "flags = ";
		String keyLengthStr = "keyLength = ";
		String keyStatusStr = "keyStatus = ";

		// A null field leaves just its label, so the result always has all four segments, each
		// ending in "; ".
		if ((t = this.mVTPMVersion) != null) {
			versionStr = versionStr + t;
		}
		if ((t = this.mFlags) != null) {
			flagsStr = flagsStr + t;
		}
		if ((t = this.mKeyLength) != null) {
			keyLengthStr = keyLengthStr + t;
		}
		if ((t = this.mKeyStatus) != null) {
			keyStatusStr = keyStatusStr + t;
		}
		
		return versionStr + "; " + flagsStr + "; " + keyLengthStr + "; " + keyStatusStr + "; ";
	}
}
