package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_IORDevice (id 40) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50IORDevice
{
	public static final int Index_LocationCode = 1;
	public static final int Index_AddPropertyMap = 2;
	public static final int Index_CCIN = 3;
	public static final int Index_CacheCableID = 4;
	public static final int Index_ClassCode = 5;
	public static final int Index_Description = 6;
	public static final int Index_DeviceID = 7;
	public static final int Index_DeviceType = 8;
	public static final int Index_DriveBayLabels = 9;
	public static final int Index_FRUNumber = 10;
	public static final int Index_FrameSerial = 11;
	public static final int Index_IoaToSesHops = 12;
	public static final int Index_IsPhysicalLocationCode = 13;
	public static final int Index_MacAddress = 14;
	public static final int Index_Manufacturer = 15;
	public static final int Index_MicrocodeVersion = 16;
	public static final int Index_Model = 17;
	public static final int Index_NumEnclosureBays = 18;
	public static final int Index_PartNumber = 19;
	public static final int Index_PeerCableID = 20;
	public static final int Index_PrimaryDevFunc = 21;
	public static final int Index_ProgrammingInterface = 22;
	public static final int Index_RevisionID = 23;
	public static final int Index_SerialNumber = 24;
	public static final int Index_SesPlanarName = 25;
	public static final int Index_Size = 26;
	public static final int Index_SizeMetric = 27;
	public static final int Index_SubsystemDeviceID = 28;
	public static final int Index_SubsystemVendorID = 29;
	public static final int Index_VendorID = 30;
	public static final int Index_WWNN = 31;
	public static final int Index_WWPN = 32;
}
