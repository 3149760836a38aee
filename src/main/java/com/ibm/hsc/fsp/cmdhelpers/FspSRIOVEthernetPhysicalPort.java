/*
 * Models one SR-IOV Ethernet physical port and moves its attributes in and out of the forms other
 * code uses. The Hashtable constructor reads every Ethernet attribute by its string key, casts it
 * to its unsigned CIM type and logs it. The two value constructors set only the identifying and
 * configured fields. getPhypArguments flattens those fields into a positional string array, with
 * the labels packed into fixed-width byte arrays and sent as hex. toString gives a one-line dump
 * that the Hashtable constructor logs last.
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

/*
 * An SR-IOV adapter becomes a collection of SR-IOV physical ports. In this case, these are SR-IOV Ethernet ports.
 */

public class FspSRIOVEthernetPhysicalPort extends FspSRIOVPhysicalPort {
	/**
	 * Keys into the response table read by the Hashtable constructor; each stored value must be of
	 * the unsigned type cast to there, or a ClassCastException is thrown.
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
	public final static String NIC_PERSONALITY_VALUE = "NIC_PERSONALITY_VALUE";
	public final static String PVID_MIN = "PVID_MIN";
	public final static String PVID_MAX = "PVID_MAX";
	public final static String VLAN_ID_MIN = "VLAN_ID_MIN";
	public final static String VLAN_ID_MAX = "VLAN_ID_MAX";

	/**
	 * Port type that the two value constructors hand to the parent; the Hashtable constructor
	 * leaves the type to super(response).
	 */
	public final static UnsignedInt8 SRIOV_ETHERNET_PORT_TYPE = new UnsignedInt8(
			(short) 1);

	/**
	 * Raw unsigned values as received or as given to a constructor or setter; nothing in this
	 * class range-checks or decodes them.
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
	UnsignedInt32 NICPersonalityValue;
	UnsignedInt16 PVIDMin;
	UnsignedInt16 PVIDMax;
	UnsignedInt16 VLANIDMin;
	UnsignedInt16 VLANIDMax;

	public FspSRIOVEthernetPhysicalPort(final Hashtable response) {
		// super(response) runs first, so the inherited adapterID, portID and portType that
		// toString prints at the end come from the parent's handling of the same table.
		super(response);
		HMCLogger.log("A new ethPPort");
		supportedMTU = (UnsignedInt8) response.get(SUPPORTED_MTU);
		// From here through currentOptions each value is logged with an explicit toString(), so a
		// missing key throws NullPointerException.
		HMCLogger.log("supported mtu:" + supportedMTU.toString());
		configuredMTU = (UnsignedInt8) response.get(CONFIGURED_MTU);
		HMCLogger.log("configureMTU:" + configuredMTU.toString());
		portCapabilities = (UnsignedInt16) response.get(PORT_CAPS);
		HMCLogger.log("portCaps:" + portCapabilities.toString());
		numberDiagnosticAllowed = (UnsignedInt8) response
				.get(NUM_OF_DIAGNOSTIC_VFS_ALLOWED);
		HMCLogger.log("numberDiagnosticAllowed:"
				+ numberDiagnosticAllowed.toString());
		numberPromiscuousAllowed = (UnsignedInt8) response
				.get(NUM_OF_PROMISCUOUS_VFS_ALLOWED);
		HMCLogger.log("numberPromiscusousAllowed:"
				+ numberPromiscuousAllowed.toString());
		supportedConnectionSpeeds = (UnsignedInt16) response
				.get(SUPPORTED_CONNECTION_SPEEDS);
		HMCLogger.log("supportedConnectionSpeeds:"
				+ supportedConnectionSpeeds.toString());
		configuredConnectionSpeed = (UnsignedInt16) response
				.get(CONFIGURED_CONNECTION_SPEED);
		HMCLogger.log("configuredConnectionSpeed:"
				+ configuredConnectionSpeed.toString());
		currentConnectionSpeed = (UnsignedInt16) response
				.get(CURRENT_CONNECTION_SPEED);
		HMCLogger.log("currentConnectionSpeed:"
				+ currentConnectionSpeed.toString());
		supportedOptions = (UnsignedInt32) response.get(SUPPORTED_OPTIONS);
		HMCLogger.log("supportedOptions:" + supportedOptions.toString());
		configuredOptions = (UnsignedInt32) response.get(CONFIGURED_OPTIONS);
		HMCLogger.log("configuredOption:" + configuredOptions.toString());
		currentOptions = (UnsignedInt32) response.get(CURRENT_OPTIONS);
		HMCLogger.log("currentOptions:" + currentOptions.toString());
		supportedPriorityACL = (UnsignedInt8) response.get(SUPPORTED_PRIORITY_ACL);
		// From here on values are joined by string concatenation, so a missing key logs "null" and
		// leaves the field null instead of throwing.
		HMCLogger.log("supportedPriorityACL:" + supportedPriorityACL);
		portNICVFLimit = (UnsignedInt16) response.get(PORT_NIC_VF_LIMIT);
		HMCLogger.log("portNICVFLimit:" + portNICVFLimit);
		configuredPortNICVFLimit = (UnsignedInt16) response.get(CONFIGURED_PORT_NIC_VF_LIMIT);
		HMCLogger.log("configuredPortNICVFLimit:" + configuredPortNICVFLimit);
		NICPersonalityValue = (UnsignedInt32) response.get(NIC_PERSONALITY_VALUE);
		HMCLogger.log("NICPersonalityValue:" + NICPersonalityValue);
		PVIDMin = (UnsignedInt16) response.get(PVID_MIN);
		HMCLogger.log("PVIDMin:" + PVIDMin);
		PVIDMax = (UnsignedInt16) response.get(PVID_MAX);
		HMCLogger.log("PVIDMax:" + PVIDMax);
		VLANIDMin = (UnsignedInt16) response.get(VLAN_ID_MIN);
		HMCLogger.log("VLANIDMin:" + VLANIDMin);
		VLANIDMax = (UnsignedInt16) response.get(VLAN_ID_MAX);
		HMCLogger.log("VLANIDMax:" + VLANIDMax);
		// Logs the whole port once every field above has been assigned.
		HMCLogger.log("PHYS_PORT:" + this.toString());

	}

	/**
	 * Sets only the identity and configured fields; supported, current and limit fields stay null.
	 * getPhypArguments calls toString on configuredPortNICVFLimit, so set it with its setter
	 * before calling that method on a port built here.
	 */
	public FspSRIOVEthernetPhysicalPort(final UnsignedInt32 adapterID,
			final UnsignedInt8 portID, final String portLabel,
			final String portSublabel, final UnsignedInt8 configuredMTU,
			final UnsignedInt16 configuredConnectionSpeed,
			final UnsignedInt32 configuredOptions) {
		super(adapterID, portID, SRIOV_ETHERNET_PORT_TYPE, portLabel,
				portSublabel);
		this.configuredMTU = configuredMTU;
		this.configuredConnectionSpeed = configuredConnectionSpeed;
		this.configuredOptions = configuredOptions;
	}

	/**
	 * Same as the previous constructor but also sets configuredPortNICVFLimit, so every field
	 * getPhypArguments reads is filled when the arguments are non-null.
	 */
	public FspSRIOVEthernetPhysicalPort(final UnsignedInt32 adapterID,
			final UnsignedInt8 portID, final String portLabel,
			final String portSublabel, final UnsignedInt8 configuredMTU,
			final UnsignedInt16 configuredConnectionSpeed,
			final UnsignedInt32 configuredOptions,
			final UnsignedInt16 configuredPortNICVFLimit) {
		super(adapterID, portID, SRIOV_ETHERNET_PORT_TYPE, portLabel,
				portSublabel);
		this.configuredMTU = configuredMTU;
		this.configuredConnectionSpeed = configuredConnectionSpeed;
		this.configuredOptions = configuredOptions;
		this.configuredPortNICVFLimit = configuredPortNICVFLimit;

	}

	/**
	 * Accessors store and return the same object reference with no copy or check; a port built by
	 * a value constructor returns null from the getters for the fields that constructor skips.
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

	public void setNumberPromiscuousAllowed(
			UnsignedInt8 numberPromiscuousAllowed) {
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

	public UnsignedInt32 getNICPersonalityValue() {
		return NICPersonalityValue;
	}

	public void setNICPersonalityValue(UnsignedInt32 personalityValue) {
		this.NICPersonalityValue = personalityValue;
	}

	public UnsignedInt16 getPVIDMin() {
		return PVIDMin;
	}

	public void setPVIDMin(UnsignedInt16 min) {
		this.PVIDMin = min;
	}

	public UnsignedInt16 getPVIDMax() {
		return PVIDMax;
	}

	public void setPVIDMax(UnsignedInt16 max) {
		this.PVIDMax = max;
	}

	public UnsignedInt16 getVLANIDMin() {
		return VLANIDMin;
	}

	public void setVLANIDMin(UnsignedInt16 min) {
		this.VLANIDMin = min;
	}

	public UnsignedInt16 getVLANIDMax() {
		return VLANIDMax;
	}

	public void setVLANIDMax(UnsignedInt16 max) {
		this.VLANIDMax = max;
	}

	/**
	 * Returns nine strings in a fixed order: adapter ID, port ID, port type, label hex, sublabel
	 * hex, configured MTU, configured speed, configured options, configured VF limit. Position is
	 * the only thing that identifies each value, so reordering the adds changes the meaning of the
	 * array.
	 */
	@Override
	public String[] getPhypArguments() {

		// Initial capacity 10 is only a sizing hint; nine entries are added.
		List<String> result = new ArrayList<String>(10);

		result.add(adapterID.toString());

		result.add(portID.toString());

		result.add(portType.toString());

		// getBytes uses the platform default charset, so a non-ASCII character can take several
		// bytes and count more than once toward the 16-byte limit; a null portLabel throws here.
		byte[] label = portLabel.getBytes();
		// Fixed 16-byte buffer: the label is truncated to 16 bytes or zero-padded on the right, so
		// the hex string is always built from exactly 16 bytes.
		byte[] labelArray = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		// For example a 20-byte label keeps bytes 0 to 15 and drops the last 4, while "ETH1" fills
		// bytes 0 to 3 and leaves 12 zero bytes.
		if (label.length >= 16) {
			for (int i = 0; i < 16; i++) {
				labelArray[i] = label[i];
				HMCLogger.log("labelArray[" + i + "]" + labelArray[i]);
			}
		}

		else {
			for (int i = 0; i < label.length; i++) {
				HMCLogger.log("labelArray[" + i + "]" + labelArray[i]);
				labelArray[i] = label[i];
			}
		}
		// Hex-encodes all 16 bytes, padding included.
		result.add(ByteUtilities.toHexString(labelArray));

		// Same packing as the label but in 8 bytes; for example the sublabel "A" becomes 0x41
		// followed by seven zero bytes, and a null portSublabel throws here.
		byte[] sublabel = portSublabel.getBytes();
		byte[] subLabelArray = { 0, 0, 0, 0, 0, 0, 0, 0 };

		// Only the first 8 bytes of a longer sublabel are kept.
		if (sublabel.length >= 8) {
			for (int i = 0; i < 8; i++) {
				HMCLogger.log("labelArray[" + i + "]" + subLabelArray[i]);
				subLabelArray[i] = sublabel[i];
			}
		}

		else {
			for (int i = 0; i < sublabel.length; i++) {
				subLabelArray[i] = sublabel[i];
				HMCLogger.log("labelArray[" + i + "]" + subLabelArray[i]);
			}
		}

		// Hex-encodes all 8 sublabel bytes, padding included.
		result.add(ByteUtilities.toHexString(subLabelArray));

		// Each configured value is turned into a string with toString(), so all four must be
		// non-null or this throws NullPointerException.
		result.add(configuredMTU.toString());
		result.add(configuredConnectionSpeed.toString());
		result.add(configuredOptions.toString());
		result.add(configuredPortNICVFLimit.toString());
		return result.toArray(new String[result.size()]);
	}

	/**
	 * Uses only concatenation, so it does not throw on null fields and can be called on ports from
	 * any constructor. It prints the parent identifiers and most Ethernet fields. Current speed,
	 * priority ACL, personality, PVID and VLAN values appear only in the Hashtable constructor's
	 * own log lines.
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append("SRIOVEthernetPhysicalPort: [");
		result.append("adapterID: " + adapterID + ",");
		result.append("portID: " + portID + ",");
		result.append("portType: " + portType + ",");
		result.append("supportedMTU: " + supportedMTU + ",");
		result.append("confguredMTU: " + configuredMTU + ",");
		result.append("numberPromiscuous: " + numberPromiscuousAllowed + ",");
		result.append("numberDiagnostic: " + numberDiagnosticAllowed + ",");
		result.append("supportedConnectionSpeeds: "
				+ supportedConnectionSpeeds + ",");
		result.append("configuredConnectionSpeed: "
				+ configuredConnectionSpeed + ",");
		result.append("supportedOptions: " + supportedOptions + ",");
		result.append("configuredOptions: " + configuredOptions + ",");
		result.append("currentOptions: " + currentOptions + ",");
		result.append("portCaps:" + portCapabilities + ",");
		result.append("portNICVFLimit:" + portNICVFLimit + ",");
		result.append("configuredPortNICVFLimit:" + configuredPortNICVFLimit);
		result.append("];");
		return result.toString();
	}
}
