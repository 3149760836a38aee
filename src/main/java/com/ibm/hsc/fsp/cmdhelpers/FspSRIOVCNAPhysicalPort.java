/*
 * Describes one converged SR-IOV physical port that carries both NIC and FCoE virtual-function
 * limits, and turns it into positional string arguments for a command. A port is built in one of
 * two ways. The table constructor reads every attribute from a Hashtable response keyed by the
 * string constants, casts each value to a CIM unsigned type and logs it. The value constructor
 * stores only the identity fields and the five configured values a caller wants to apply.
 * getPhypArguments later reads the inherited adapter ID, port ID, type, label and sublabel plus
 * those five configured fields, so all of them must be non-null by the time it is called.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.util.ByteUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Extends FspSRIOVPhysicalPort, whose adapterID, portID, portType, portLabel and portSublabel
 * fields are read directly in getPhypArguments and toString. The subclass adds the capability,
 * limit and configuration values of the combined NIC and FCoE port.
 */
public class FspSRIOVCNAPhysicalPort extends FspSRIOVPhysicalPort {
	/**
	 * Keys into the response Hashtable read by the table constructor. The constructor casts each
	 * key's value to a fixed unsigned type, so a producer must store exactly that type under the
	 * key or the constructor throws ClassCastException.
	 */
	public final static String SUPPORTED_MTU = "SUPPORTED_MTU";
	public final static String CONFIGURED_MTU = "CONFIGURED_MTU";
	public final static String PORT_CAPS = "PORT_CAPS";
	public final static String NUM_OF_PROMISCUOUS_VFS_ALLOWED = "NUM_OF_PROMISCUOUS_VFS_ALLOWED";
	public final static String NUM_OF_DIAGNOSTIC_VFS_ALLOWED = "NUM_OF_DIAGNOSTIC_VFS_ALLOWED";
	public final static String SUPPORTED_CONNECTION_SPEEDS = "SUPPORTED_CONNECTION_SPEEDS";
	public final static String CONFIGURED_CONNECTION_SPEED = "CONFIGURED_CONNECTION_SPEED";
	public final static String CURRENT_CONNECTION_SPEED = "CURRENT_CONNECTION_SPEED";
	public final static String SUPPORTED_OPTIONS = "SUPPORTED_OPTIONS";
	public final static String CONFIGURED_OPTIONS = "CONFIGURED_OPTIONS";
	public final static String CURRENT_OPTIONS = "CURRENT_OPTIONS";
	public final static String SUPPORTED_PRIORITY_ACL = "SUPPORTED_PRIORITY_ACL";
	public final static String PORT_NIC_VF_LIMIT = "PORT_NIC_VF_LIMIT";
	public final static String CONFIGURED_PORT_NIC_VF_LIMIT = "CONFIGURED_PORT_NIC_VF_LIMIT";
	public final static String PORT_FCOE_VF_LIMIT = "PORT_FCOE_VF_LIMIT";
	public final static String CONFIGURED_PORT_FCOE_VF_LIMIT = "CONFIGURED_PORT_FCOE_VF_LIMIT";
	public final static String PORT_MAX_FC_TARGETS = "PORT_MAX_FC_TARGETS";
	public final static String NIC_PERSONALITY_VALUE = "NIC_PERSONALITY_VALUE";
	public final static String FCOE_PERSONALITY_VALUE = "FCOE_PERSONALITY_VALUE";
	public final static String PVID_MIN = "PVID_MIN";
	public final static String PVID_MAX = "PVID_MAX";
	public final static String VLAN_ID_MIN = "VLAN_ID_MIN";
	public final static String VLAN_ID_MAX = "VLAN_ID_MAX";
	public final static String DEFAULT_RPI_BACKING_DEVICE = "DEFAULT_RPI_BACKING_DEVICE";
	public final static String DEFAULT_RPI_NON_BACKING_DEVICE = "DEFAULT_RPI_NON_BACKING_DEVICE";
	public final static String RPI_ROUNDING_VALUE = "RPI_ROUNDING_VALUE";

	/**
	 * Port type the value constructor passes to the superclass, so every port built from explicit
	 * values gets this type. getPhypArguments emits it as the third argument.
	 */
	public final static UnsignedInt8 SRIOV_CONVERGED_ETHERNET_PORT_TYPE = new UnsignedInt8(
			(short) 3);

	/**
	 * Package-private and unchecked. The table constructor fills every field. The value
	 * constructor fills only the five configured values, so the others stay null unless a setter
	 * assigns them.
	 */
	UnsignedInt8 supportedMTU;
	UnsignedInt8 configuredMTU;
	UnsignedInt16 portCapabilities;
	UnsignedInt8 numberPromiscuousAllowed;
	UnsignedInt8 numberDiagnosticAllowed;
	UnsignedInt16 supportedConnectionSpeeds;
	UnsignedInt16 configuredConnectionSpeed;
	UnsignedInt16 currentConnectionSpeed;
	UnsignedInt32 supportedOptions;
	UnsignedInt32 configuredOptions;
	UnsignedInt32 currentOptions;
	UnsignedInt8 supportedPriorityACL;
	UnsignedInt16 portNICVFLimit;
	UnsignedInt16 configuredPortNICVFLimit;
	UnsignedInt16 portFCoEVFLimit;
	UnsignedInt16 configuredPortFCoEVFLimit;
	UnsignedInt16 portMaxFCTargets;
	UnsignedInt32 NICPersonalityValue;
	UnsignedInt32 FCoEPersonalityValue;
	UnsignedInt16 PVIDMin;
	UnsignedInt16 PVIDMax;
	UnsignedInt16 VLANIDMin;
	UnsignedInt16 VLANIDMax;
	UnsignedInt32 defaultRPIBackingDevice;
	UnsignedInt32 defaultRPINonBackingDevice;
	UnsignedInt32 rpiRoundingValue;
		
	/**
	 * Populates every field from a raw Hashtable response. Each value is cast to the type its
	 * constant implies and then logged. The table must hold a value of the matching type under
	 * every key used here, or construction fails partway through.
	 */
	public FspSRIOVCNAPhysicalPort(Hashtable response) {
		super(response);
		HMCLogger.log("A new ethPPort");
		this.supportedMTU = (UnsignedInt8) response.get(SUPPORTED_MTU);
		// Calling toString() directly means a missing SUPPORTED_MTU, or any other key read up to
		// currentOptions, throws NullPointerException here instead of leaving the field null.
		HMCLogger.log("supported mtu:" + this.supportedMTU.toString());
		this.configuredMTU = (UnsignedInt8) response.get(CONFIGURED_MTU);
		HMCLogger.log("configureMTU:" + this.configuredMTU.toString());
		this.portCapabilities = (UnsignedInt16) response.get(PORT_CAPS);
		HMCLogger.log("portCaps:" + this.portCapabilities.toString());
		this.numberDiagnosticAllowed = (UnsignedInt8) response
				.get(NUM_OF_DIAGNOSTIC_VFS_ALLOWED);
		HMCLogger.log("numberDiagnosticAllowed:"
				+ this.numberDiagnosticAllowed.toString());
		this.numberPromiscuousAllowed = (UnsignedInt8) response
				.get(NUM_OF_PROMISCUOUS_VFS_ALLOWED);
		HMCLogger.log("numberPromiscusousAllowed:"
				+ this.numberPromiscuousAllowed.toString());
		this.supportedConnectionSpeeds = (UnsignedInt16) response
				.get(SUPPORTED_CONNECTION_SPEEDS);
		HMCLogger.log("supportedConnectionSpeeds:"
				+ this.supportedConnectionSpeeds.toString());
		this.configuredConnectionSpeed = (UnsignedInt16) response
				.get(CONFIGURED_CONNECTION_SPEED);
		HMCLogger.log("configuredConnectionSpeed:"
				+ this.configuredConnectionSpeed.toString());
		this.currentConnectionSpeed = (UnsignedInt16) response
				.get(CURRENT_CONNECTION_SPEED);
		HMCLogger.log("currentConnectionSpeed:"
				+ this.currentConnectionSpeed.toString());
		this.supportedOptions = (UnsignedInt32) response.get(SUPPORTED_OPTIONS);
		HMCLogger.log("supportedOptions:" + this.supportedOptions.toString());
		this.configuredOptions = (UnsignedInt32) response.get(CONFIGURED_OPTIONS);
		HMCLogger.log("configuredOption:" + this.configuredOptions.toString());
		this.currentOptions = (UnsignedInt32) response.get(CURRENT_OPTIONS);
		HMCLogger.log("currentOptions:" + this.currentOptions.toString());
		this.supportedPriorityACL = (UnsignedInt8) response.get(SUPPORTED_PRIORITY_ACL);
		// From here on the value is concatenated into the log message rather than dereferenced. An
		// absent key therefore logs "null" and leaves the field null without failing construction.
		HMCLogger.log("supportedPriorityACL:" + this.supportedPriorityACL);
		this.portNICVFLimit = (UnsignedInt16) response.get(PORT_NIC_VF_LIMIT);
		HMCLogger.log("portNICVFLimit:" + this.portNICVFLimit);
		this.configuredPortNICVFLimit = (UnsignedInt16) response.get(CONFIGURED_PORT_NIC_VF_LIMIT);
		HMCLogger.log("configuredPortNICVFLimit:" + this.configuredPortNICVFLimit);		
		this.portFCoEVFLimit = (UnsignedInt16) response.get(PORT_FCOE_VF_LIMIT);
		HMCLogger.log("portFCoEVFLimit:" + this.portFCoEVFLimit);	
		this.configuredPortFCoEVFLimit = (UnsignedInt16) response.get(CONFIGURED_PORT_FCOE_VF_LIMIT);
		HMCLogger.log("configuredPortFCoEVFLimit:" + this.configuredPortFCoEVFLimit);
		this.portMaxFCTargets = (UnsignedInt16) response.get(PORT_MAX_FC_TARGETS);
		HMCLogger.log("portMaxFCTargets:" + this.portMaxFCTargets);
		this.NICPersonalityValue = (UnsignedInt32) response.get(NIC_PERSONALITY_VALUE);
		HMCLogger.log("NICPersonalityValue:" + this.NICPersonalityValue);
		this.FCoEPersonalityValue = (UnsignedInt32) response.get(FCOE_PERSONALITY_VALUE);
		HMCLogger.log("FCoEPersonalityValue:" + this.FCoEPersonalityValue);
		this.PVIDMin = (UnsignedInt16) response.get(PVID_MIN);
		HMCLogger.log("PVIDMin:" + this.PVIDMin);
		this.PVIDMax = (UnsignedInt16) response.get(PVID_MAX);
		HMCLogger.log("PVIDMax:" + this.PVIDMax);
		this.VLANIDMin = (UnsignedInt16) response.get(VLAN_ID_MIN);
		HMCLogger.log("VLANIDMin:" + this.VLANIDMin);
		this.VLANIDMax = (UnsignedInt16) response.get(VLAN_ID_MAX);
		HMCLogger.log("VLANIDMax:" + this.VLANIDMax);
		this.defaultRPIBackingDevice = (UnsignedInt32) response.get(DEFAULT_RPI_BACKING_DEVICE);
		HMCLogger.log("defaultRPIB:" + this.defaultRPIBackingDevice);
		this.defaultRPINonBackingDevice = (UnsignedInt32) response.get(DEFAULT_RPI_NON_BACKING_DEVICE);
		HMCLogger.log("defaultRPINB:" + this.defaultRPINonBackingDevice);
		this.rpiRoundingValue = (UnsignedInt32)  response.get(RPI_ROUNDING_VALUE);
		HMCLogger.log("rpiRounding:" + this.rpiRoundingValue);
	}
	
	/**
	 * Builds a port from caller-supplied settings, with the port type fixed to the converged
	 * constant. Only the identity fields and the five configured values are set. Supported ranges,
	 * current values, capabilities and RPI defaults remain null, so their getters return null and
	 * toString prints "null" for them.
	 */
	public FspSRIOVCNAPhysicalPort(UnsignedInt32 adapterID,
			UnsignedInt8 portID, String portLabel,
			String portSublabel,
			UnsignedInt8 configuredMTU,
			UnsignedInt16 configuredConnectionSpeed,
			UnsignedInt32 configuredOptions,
			UnsignedInt16 configuredPortNICVFLimit,
			UnsignedInt16 configuredPortFCoEVFLimit) {
		super(adapterID, portID, SRIOV_CONVERGED_ETHERNET_PORT_TYPE,
				portLabel, portSublabel);
		// These trace lines go to standard output, not to HMCLogger like the table constructor's
		// messages.
		System.out.println("configuredMTU:" + configuredMTU);
		System.out.println("configuredConnectionSpeed:" + configuredConnectionSpeed);
		System.out.println("configuredOption:" + configuredOptions);
		System.out.println("configuredPortNICVFLimit:" + configuredPortNICVFLimit);
		System.out.println("configuredPortFCoEVFLimit:" + configuredPortFCoEVFLimit);
		// These five fields are exactly the values getPhypArguments appends after the padded
		// labels, in the order MTU, speed, options, NIC VF limit, FCoE VF limit.
		this.configuredMTU = configuredMTU;
		this.configuredConnectionSpeed = configuredConnectionSpeed;
		this.configuredOptions = configuredOptions;
		this.configuredPortNICVFLimit = configuredPortNICVFLimit;
		this.configuredPortFCoEVFLimit = configuredPortFCoEVFLimit;
	}
	
	/**
	 * The getters and setters below read and assign fields directly, with no validation or range
	 * checks. A setter can therefore replace a value read from the response with any value,
	 * including null.
	 */
	public UnsignedInt8 getSupportedMTU() {
		return supportedMTU;
	}

	public void setSupportedMTU(UnsignedInt8 supportedMTU) {
		this.supportedMTU = supportedMTU;
	}

	public UnsignedInt8 getConfiguredMTU() {
		return configuredMTU;
	}

	public void setConfiguredMTU(UnsignedInt8 configuredMTU) {
		this.configuredMTU = configuredMTU;
	}

	public UnsignedInt8 getNumberPromiscuousAllowed() {
		return numberPromiscuousAllowed;
	}

	public void setNumberPromiscuousAllowed(UnsignedInt8 numberPromiscuousAllowed) {
		this.numberPromiscuousAllowed = numberPromiscuousAllowed;
	}

	public UnsignedInt8 getNumberDiagnosticAllowed() {
		return numberDiagnosticAllowed;
	}

	public void setNumberDiagnosticAllowed(UnsignedInt8 numberDiagnosticAllowed) {
		this.numberDiagnosticAllowed = numberDiagnosticAllowed;
	}

	public UnsignedInt16 getSupportedConnectionSpeeds() {
		return supportedConnectionSpeeds;
	}

	public void setSupportedConnectionSpeeds(
			UnsignedInt16 supportedConnectionSpeeds) {
		this.supportedConnectionSpeeds = supportedConnectionSpeeds;
	}

	public UnsignedInt16 getConfiguredConnectionSpeed() {
		return configuredConnectionSpeed;
	}

	public void setConfiguredConnectionSpeed(
			UnsignedInt16 configuredConnectionSpeed) {
		this.configuredConnectionSpeed = configuredConnectionSpeed;
	}

	public UnsignedInt16 getCurrentConnectionSpeed() {
		return currentConnectionSpeed;
	}

	public void setCurrentConnectionSpeed(UnsignedInt16 currentConnectionSpeed) {
		this.currentConnectionSpeed = currentConnectionSpeed;
	}

	public UnsignedInt32 getSupportedOptions() {
		return supportedOptions;
	}

	public void setSupportedOptions(UnsignedInt32 supportedOptions) {
		this.supportedOptions = supportedOptions;
	}

	public UnsignedInt32 getConfiguredOptions() {
		return configuredOptions;
	}

	public void setConfiguredOptions(UnsignedInt32 configuredOptions) {
		this.configuredOptions = configuredOptions;
	}

	public UnsignedInt32 getCurrentOptions() {
		return currentOptions;
	}

	public void setCurrentOptions(UnsignedInt32 currentOptions) {
		this.currentOptions = currentOptions;
	}
	
	public UnsignedInt16 getPortCapabilities() {
		return portCapabilities;
	}

	public void setPortCapabilities(UnsignedInt16 portCapabilities) {
		this.portCapabilities = portCapabilities;
	}

	public UnsignedInt8 getSupportedPriorityACL() {
		return supportedPriorityACL;
	}

	public void setSupportedPriorityACL(UnsignedInt8 supportedPriorityACL) {
		this.supportedPriorityACL = supportedPriorityACL;
	}

	public UnsignedInt16 getPortNICVFLimit() {
		return portNICVFLimit;
	}

	public void setPortNICVFLimit(UnsignedInt16 portNICVFLimit) {
		this.portNICVFLimit = portNICVFLimit;
	}

	public UnsignedInt16 getConfiguredPortNICVFLimit() {
		return configuredPortNICVFLimit;
	}

	public void setConfiguredPortNICVFLimit(UnsignedInt16 configuredPortNICVFLimit) {
		this.configuredPortNICVFLimit = configuredPortNICVFLimit;
	}

	public UnsignedInt16 getPortFCoEVFLimit() {
		return portFCoEVFLimit;
	}

	public void setPortFCoEVFLimit(UnsignedInt16 portFCoEVFLimit) {
		this.portFCoEVFLimit = portFCoEVFLimit;
	}

	public UnsignedInt16 getConfiguredPortFCoEVFLimit() {
		return configuredPortFCoEVFLimit;
	}

	public void setConfiguredPortFCoEVFLimit(
			UnsignedInt16 configuredPortFCoEVFLimit) {
		this.configuredPortFCoEVFLimit = configuredPortFCoEVFLimit;
	}

	public UnsignedInt16 getPortMaxFCTargets() {
		return portMaxFCTargets;
	}

	public void setPortMaxFCTargets(UnsignedInt16 portMaxFCTargets) {
		this.portMaxFCTargets = portMaxFCTargets;
	}

	public UnsignedInt32 getNICPersonalityValue() {
		return NICPersonalityValue;
	}

	/**
	 * The setters for the personality values, PVID and VLAN bounds take differently named
	 * parameters but assign the matching field just like the others.
	 */
	public void setNICPersonalityValue(UnsignedInt32 personalityValue){
		this.NICPersonalityValue = personalityValue;
	}

	public UnsignedInt32 getFCoEPersonalityValue() {
		return FCoEPersonalityValue;
	}

	public void setFCoEPersonalityValue(UnsignedInt32 fcoePersonalityValue) {
		FCoEPersonalityValue = fcoePersonalityValue;
	}

	public UnsignedInt16 getPVIDMin() {
		return PVIDMin;
	}

	public void setPVIDMin(UnsignedInt16 min) {
		PVIDMin = min;
	}

	public UnsignedInt16 getPVIDMax() {
		return PVIDMax;
	}

	public void setPVIDMax(UnsignedInt16 max) {
		PVIDMax = max;
	}

	public UnsignedInt16 getVLANIDMin() {
		return VLANIDMin;
	}

	public void setVLANIDMin(UnsignedInt16 min) {
		VLANIDMin = min;
	}

	public UnsignedInt16 getVLANIDMax() {
		return VLANIDMax;
	}

	public void setVLANIDMax(UnsignedInt16 max) {
		VLANIDMax = max;
	}

	/**
	 * The RPI default and rounding values are only ever read from the response or assigned through
	 * these setters. getPhypArguments never sends them.
	 */
	public UnsignedInt32 getDefaultRPIBackingDevice() {
		return defaultRPIBackingDevice;
	}

	public void setDefaultRPIBackingDevice(UnsignedInt32 defaultRPIBackingDevice) {
		this.defaultRPIBackingDevice = defaultRPIBackingDevice;
	}

	public UnsignedInt32 getDefaultRPINonBackingDevice() {
		return defaultRPINonBackingDevice;
	}

	public void setDefaultRPINonBackingDevice(
			UnsignedInt32 defaultRPINonBackingDevice) {
		this.defaultRPINonBackingDevice = defaultRPINonBackingDevice;
	}

	public UnsignedInt32 getRpiRoundingValue() {
		return rpiRoundingValue;
	}

	public void setRpiRoundingValue(UnsignedInt32 rpiRoundingValue) {
		this.rpiRoundingValue = rpiRoundingValue;
	}

	/**
	 * Produces ten positional strings: adapter ID, port ID, port type, hex label, hex sublabel,
	 * configured MTU, configured connection speed, configured options, configured NIC VF limit and
	 * configured FCoE VF limit. A receiver reads them by position, so the order of the add calls
	 * must not change.
	 */
	@Override
	public String[] getPhypArguments() {
		List<String> result = new ArrayList<String>(11);
		result.add(adapterID.toString());
		result.add(portID.toString());
		result.add(portType.toString());
		// getBytes uses the platform default charset, so the 16-byte limit below counts encoded
		// bytes, not characters. A multi-byte character can be split at the cut.
		byte[] label = this.portLabel.getBytes();
		// Fixed 16-byte zero-filled field. A label of 16 or more bytes keeps only its first 16
		// bytes. A shorter one is copied and right-padded with zeros. For example, "Port1" fills
		// bytes 0 to 4, and bytes 5 to 15 stay 0.
		byte[] labelArray = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0 };
		if (label.length >= 16) {
			for (int i = 0; i < 16; i++) {
				labelArray[i] = label[i];
				HMCLogger.log("labelArray[" + i + "]" + labelArray[i]);
			}
		} else {
			for (int i = 0; i < label.length; i++) {
				HMCLogger.log("labelArray[" + i + "]" + labelArray[i]);
				labelArray[i] = label[i];
			}
		}
		// The whole 16-byte buffer is hex-encoded, padding included, so the label argument has the
		// same length whatever the label's length.
		result.add(ByteUtilities.toHexString(labelArray));
		// Same scheme with an 8-byte field. For example, "ab" occupies bytes 0 and 1 and six zero
		// bytes follow. A 12-byte sublabel is cut to its first 8 bytes.
		byte[] sublabel = this.portSublabel.getBytes();
		byte[] subLabelArray = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
		if (sublabel.length >= 8) {
			for (int i = 0; i < 8; i++) {
				HMCLogger.log("labelArray[" + i + "]" + subLabelArray[i]);
				subLabelArray[i] = sublabel[i];
			}
		} else {
			for (int i = 0; i < sublabel.length; i++) {
				subLabelArray[i] = sublabel[i];
				HMCLogger.log("labelArray[" + i + "]" + subLabelArray[i]);
			}
		}
		result.add(ByteUtilities.toHexString(subLabelArray));
		// Calls toString() on each configured field, so a port whose configured values were never
		// set throws NullPointerException here. The identity fields and labels above are
		// dereferenced the same way.
		result.add(this.configuredMTU.toString());
		result.add(this.configuredConnectionSpeed.toString());
		result.add(this.configuredOptions.toString());
		result.add(this.configuredPortNICVFLimit.toString());
		result.add(this.configuredPortFCoEVFLimit.toString());
		// Sizing the array to the list keeps exactly the ten added entries. The initial list
		// capacity of 11 has no effect on the output.
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * Lists identity, MTU, speed, option, capability, VF-limit, FC-target and RPI fields. It
	 * leaves out currentConnectionSpeed, supportedPriorityACL, the personality values and the PVID
	 * and VLAN bounds. Null fields appear as "null" through string concatenation, so it is safe to
	 * call on a port from the value constructor.
	 */
	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder();
		result.append("SRIOVEthernetPhysicalPort: [");
		result.append("adapterID: " + this.adapterID + ",");
		result.append("portID: " + this.portID + ",");
		result.append("portType: " + this.portType + ",");
		result.append("supportedMTU: " + this.supportedMTU + ",");
		result.append("confguredMTU: " + this.configuredMTU + ",");
		result.append("numberPromiscuous: " + this.numberPromiscuousAllowed + ",");
		result.append("numberDiagnostic: " + this.numberDiagnosticAllowed + ",");
		result.append("supportedConnectionSpeeds: " + this.supportedConnectionSpeeds + ",");
		result.append("configuredConnectionSpeed: " + this.configuredConnectionSpeed + ",");
		result.append("supportedOptions: " + this.supportedOptions + ",");
		result.append("configuredOptions: " + this.configuredOptions + ",");
		result.append("currentOptions: " + this.currentOptions + ",");
		result.append("portCaps:" + this.portCapabilities + ",");
		result.append("portNICVFLimit:" + this.portNICVFLimit + ",");
		result.append("configuredPortNICVFLimit:" + this.configuredPortNICVFLimit + ",");
		result.append("portFCoEVFLimit:" + this.portFCoEVFLimit + ",");
		result.append("configuredPortFCoEVFLimit:" + this.configuredPortFCoEVFLimit + ",");	
		result.append("portMaxFCTargets:" + this.portMaxFCTargets + ",");
		result.append("defaultRPIBackingDevice:" + this.defaultRPIBackingDevice + ",");
		result.append("defaultRPINonBackingDevice:" + this.defaultRPINonBackingDevice + ",");
		// The last entry has no trailing comma, so the output ends in "];" right after the RPI
		// rounding value.
		result.append("rpiRoundingValue:" + this.rpiRoundingValue);
		result.append("];");
		return result.toString();  
	}

}
