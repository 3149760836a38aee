package com.ibm.hmc.common.util;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.StringTokenizer;

/**
 * This class is used to model an HMC CEC's  Machine-Type, Model, Serial Number (MTMS).
 *
 */


public class Mtms implements Serializable {
	
	/**
	 * sUID
	 */
	static final long serialVersionUID = -3132672885352610339L;
	// ------------------------------------
	// CONSTANTS
	// ------------------------------------
	public static final String CONVERGED_FORMAT_STRING = "{0}-{1}/{2}";
	
	// ------------------------------------
	// MEMBERS
	// ------------------------------------
	private String machineType = null;
	private String model = null;
	private String serialNumber = null;
	
	/**
	 * Constructor of the Mtms object.
	 * @param machineType the machineType.
	 * @param model the model.
	 * @param serialNumber the serialNumber.
	 */
	public Mtms(String machineType, String model, String serialNumber) {
		this.machineType = machineType;
		this.model = model;
		this.serialNumber = serialNumber;
	}
	
	/**
	 * Expanded parsing of the mtms string.
	 * @param mtms The text to parse into an Mtms.
	 * @return The Mtms object.
	 */
	public static final Mtms parse(String mtms) {
		Mtms mtmsObject = null;
		// Any of space, '/', '*' or '-' separates fields, so "1111-AAA/2222222" and
		// "1111*AAA*2222222" both parse. Fewer than three tokens throws NoSuchElementException,
		// and extra tokens are ignored.
		StringTokenizer mtmsTokenizer = new StringTokenizer(mtms, " /*-");
		String machineType = mtmsTokenizer.nextToken();
		String model = mtmsTokenizer.nextToken();
		String serialNumber = mtmsTokenizer.nextToken();
		
		mtmsObject = new Mtms(machineType, model, serialNumber);
		return mtmsObject;
	}
	
	/**
	 * Gets the machine type.
	 * @return The machine type.
	 */
	public String getMachineType() {
		return machineType;
	}
	
	/**
	 * Gets the model.
	 * @return The model.
	 */
	public String getModel() {
		return model;
	}
	
	/**
	 * Gets the serial number.
	 * @return The serial number.
	 */
	public String getSerialNumber() {
		return serialNumber;
	}
	
	/**
	 * Format the machine type, model and serial number into an MTMS string.
	 * @return The formatted MTMS.
	 */
	public String format() {
		String[] a_saMtms = {machineType, model, serialNumber };
	   	// Produces "type-model/serial", for example "1111-AAA/2222222", which parse reads back as
	   	// long as no field contains a separator.
	   	return MessageFormat.format(CONVERGED_FORMAT_STRING, (Object[])a_saMtms);
	}
   	
	/**
	 * Compares this Mtms object with another and returns true if the machine 
	 * type, model, and serial number are the same.
	 * @param obj The Mtms to compare against.
	 * @return Whether the Mtms objects are equal.
	 */
	public boolean equals(Object obj) {
		boolean bEquals = false;
		if (obj instanceof Mtms) {
			// Fields are compared with equals, so this object's fields must be non-null.
			bEquals = machineType.equals(((Mtms)obj).machineType) &&
			  		model.equals(((Mtms)obj).model) &&
			  		serialNumber.equals(((Mtms)obj).serialNumber);
		}
		return bEquals;
	}
	
	/**
	 * Creates a string representation of the MTMS.
	 * @return The MTMS.
	 */
	public String toString() {
		return format();
	}
}
