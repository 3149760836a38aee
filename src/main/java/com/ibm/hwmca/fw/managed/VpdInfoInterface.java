package com.ibm.hwmca.fw.managed;

/**
 * Selectors for getVpdInfo. VPD_CACHE_MTMS (0) asks for type, model and serial together. 1 to 3
 * ask for the machine values, 4 to 6 for the BIOS values and 7 to 9 for the entitlement values,
 * each in the order type, model, serial. 10 asks for the service element location. Implementations
 * switch on these ints, so they must stay distinct. Changing a value alters what callers already
 * compiled against it request.
 */
public interface VpdInfoInterface {
    /***
     * VPD_MACHINE_TYPE is an int value passed to the getVpdInfo() method
     * of an object which implements the VpdInfoInterface.  A String will
     * be returned from getVpdInfo() with the machine type of the system
     */
	public static final int VPD_MACHINE_TYPE = 1;
    /***
     * VPD_MACHINE_MODEL is an int value passed to the getVpdInfo() method
     * of an object which implements the VpdInfoInterface.  A String will
     * be returned from getVpdInfo() with the machine model of the system
     */
	public static final int VPD_MACHINE_MODEL = 2;
    /***
     * VPD_MACHINE_SERIAL is an int value passed to the getVpdInfo() method
     * of an object which implements the VpdInfoInterface.  A String will
     * be returned from getVpdInfo() with the machine serial number of the system
     */
	public static final int VPD_MACHINE_SERIAL = 3;
	
    /***
     * VPD_CACHE_MTMS is an int value passed to the getVpdInfo() method
     * of an object which implements the VpdInfoInterface.  A String will
     * be returned from getVpdInfo() with the machine type, mode, serial of the system
     */
	public static final int VPD_CACHE_MTMS = 0;

    /***
     * VPD_BIOS_MACHINE_TYPE is an int value passed to the getVpdInfo() method
     * of an object which implements the VpdInfoInterface.  A String will
     * be returned from getVpdInfo() with the BIOS machine type of the system
     */
	public static final int VPD_BIOS_MACHINE_TYPE = 4;
    /***
     * VPD_BIOS_MACHINE_MODEL is an int value passed to the getVpdInfo() method
     * of an object which implements the VpdInfoInterface.  A String will
     * be returned from getVpdInfo() with the BIOS machine model of the system
     */
	public static final int VPD_BIOS_MACHINE_MODEL = 5;
    /***
     * VPD_BIOS_MACHINE_SERIAL is an int value passed to the getVpdInfo() method
     * of an object which implements the VpdInfoInterface.  A String will
     * be returned from getVpdInfo() with the BIOS serial number of the system
     */
	public static final int VPD_BIOS_MACHINE_SERIAL = 6;

    /***
     * VPD_ENTITLED_MACHINE_TYPE is an int value passed to the getVpdInfo() method
     * of an object which implements the VpdInfoInterface.  A String will
     * be returned from getVpdInfo() with the Entitlement type of the system
     */
	public static final int VPD_ENTITLED_MACHINE_TYPE = 7;
    /***
     * VPD_ENTITLED_MACHINE_MODEL is an int value passed to the getVpdInfo() method
     * of an object which implements the VpdInfoInterface.  A String will
     * be returned from getVpdInfo() with the Entitlement model of the system
     */
	public static final int VPD_ENTITLED_MACHINE_MODEL = 8;
    /***
     * VPD_ENTITLED_MACHINE_SERIAL is an int value passed to the getVpdInfo() method
     * of an object which implements the VpdInfoInterface.  A String will
     * be returned from getVpdInfo() with the Entitlement serial number of the system
     */
	public static final int VPD_ENTITLED_MACHINE_SERIAL = 9;

	
	
	/***
	 * VPD_PHYSICAL_SE_LOCATION is the physical location code for the service element.
	 */
    public static final int VPD_PHYSICAL_SE_LOCATION = 10;
	/**
	 * Return a String with the contents of the Vpd Info type.
	 * 
	 * @param vpdType Type of VPD information to be supplied.
	 * @return the entire VPD info as requested
	 */
	public String getVpdInfo(int vpdType);
}
