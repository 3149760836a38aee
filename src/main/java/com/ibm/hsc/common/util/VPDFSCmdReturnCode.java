/*
 * Defines a fixed set of shared instances for vpdfs command return codes, each pairing a numeric
 * code from 0 to 5 with a description. The private constructor means the six public constants are
 * the only instances this class creates. The int valueOf maps a code to its constant or throws
 * IllegalArgumentException, and the String valueOf parses first and then delegates to it.
 * readResolve runs the same code-to-constant mapping on an existing object.
 */
package com.ibm.hsc.common.util;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;

/**
 * This class represents the vpdfs command line return
 * codes that are known here.
 *   
 * This object  has  the 
 *  following  object state:
 *  <ul>
 *  <li>iVPDFSCmdReturnCode</li>
 *  <li>strRcDescription</li>
 *  </ul>
 */
public class VPDFSCmdReturnCode implements Comparable {
	//Successful completion
	public static final VPDFSCmdReturnCode SUCCESSFUL_COMPLETION 
			= new VPDFSCmdReturnCode(0,"Command completed successfully");

	//Results not found in VPD database
	public static final VPDFSCmdReturnCode RESULTS_NOT_FOUND_IN_VPD_DB 
			= new VPDFSCmdReturnCode(1,"Results not found in VPD database");

	//Command usage is invalid
	public static final VPDFSCmdReturnCode USAGE_INVALID 
			= new VPDFSCmdReturnCode(2,"Command usage is invalid");

	//Instantiation of vpdDB class failed;  possible error:  Database files missing
	public static final VPDFSCmdReturnCode VPD_DB_CLASS_NOT_INSTANTIATED
			= new VPDFSCmdReturnCode(3,
					"Instantiation of vpdDB class failed; possible error:  Database files missing");

	//VPD database not found
	public static final VPDFSCmdReturnCode VPD_DB_NOT_FOUND 
			= new VPDFSCmdReturnCode(4,"VPD database not found");

	//VPD database found but not on ELA master (must then delete database)
	public static final VPDFSCmdReturnCode VPD_DB_NOT_ELA_MASTER 
			= new VPDFSCmdReturnCode(5,"VPD database found but not on ELA master (must then delete"
					+ " database)");

	/**
	 * Set once by the constructor. It doubles as the hash code and is the key that valueOf and
	 * readResolve match on.
	 */
	private int iVPDFSCmdReturnCode = 0;
	private String strRcDescription = null;

	//Private constructor
	private VPDFSCmdReturnCode(int iVPDFSCmdReturnCode, String strRcDescription) {
		this.iVPDFSCmdReturnCode = iVPDFSCmdReturnCode;
		this.strRcDescription = strRcDescription;		
	}

	public int getVPDFSCmdReturnCode() {
		return this.iVPDFSCmdReturnCode;
	}

	public String getVPDFSCmdReturnCodeDescription() {
		return this.strRcDescription;
	}

	public String toString() {
		// For code 2 this builds "rc=2, Command usage is invalid"; compareTo orders by this text.
		StringBuffer sbToString = new StringBuffer("rc=");
		sbToString.append(this.iVPDFSCmdReturnCode);
		sbToString.append(", ");
		sbToString.append(this.strRcDescription);

		return (sbToString.toString());
	}

	/**
	 * Returns the raw code, so the six constants get six distinct hashes, consistent with the
	 * inherited identity equals.
	 */
	public int hashCode() {
		return this.iVPDFSCmdReturnCode;
	}

	/**
	 * Compares the toString texts character by character, not the numbers, so "rc=1, ..." sorts
	 * before "rc=2, ...". Any non-null object is accepted; a null argument makes obj.toString()
	 * throw NullPointerException.
	 */
	public int compareTo(Object obj) {
		return ((this.toString()).compareTo(obj.toString()));
	}

	//Return the single instance that contains the input value.
	public static VPDFSCmdReturnCode valueOf(int iVPDFSCmdReturnCode) {
		// Every branch below either assigns a constant or throws, so null is never returned.
		VPDFSCmdReturnCode theVPDFSCmdReturnCode = null;

		if (iVPDFSCmdReturnCode==SUCCESSFUL_COMPLETION.getVPDFSCmdReturnCode()) {
			theVPDFSCmdReturnCode = SUCCESSFUL_COMPLETION;
		}
		else if (iVPDFSCmdReturnCode==RESULTS_NOT_FOUND_IN_VPD_DB.getVPDFSCmdReturnCode()) {
			theVPDFSCmdReturnCode = RESULTS_NOT_FOUND_IN_VPD_DB;
		}
		else if (iVPDFSCmdReturnCode==USAGE_INVALID.getVPDFSCmdReturnCode()) {
			theVPDFSCmdReturnCode = USAGE_INVALID;
		}
		else if (iVPDFSCmdReturnCode
				==VPD_DB_CLASS_NOT_INSTANTIATED.getVPDFSCmdReturnCode()) {

			theVPDFSCmdReturnCode = VPD_DB_CLASS_NOT_INSTANTIATED;
		}
		else if (iVPDFSCmdReturnCode==VPD_DB_NOT_FOUND.getVPDFSCmdReturnCode()) {
			theVPDFSCmdReturnCode = VPD_DB_NOT_FOUND;
		}
		else if (iVPDFSCmdReturnCode==VPD_DB_NOT_ELA_MASTER.getVPDFSCmdReturnCode()) {
			theVPDFSCmdReturnCode = VPD_DB_NOT_ELA_MASTER;
		}
		else {
			StringBuffer sbMsg = new StringBuffer("The input iVPDFSCmdReturnCode value=");
			sbMsg.append(iVPDFSCmdReturnCode);
			sbMsg.append(" is not valid.");
			// Codes outside 0 to 5, such as 6 or -1, end up here.
			throw new IllegalArgumentException(sbMsg.toString());
		}

		return(theVPDFSCmdReturnCode);
	}

	//Return the single instance that contains the input value.
	public static VPDFSCmdReturnCode valueOf(String strVPDFSCmdReturnCode) {
		VPDFSCmdReturnCode theVPDFSCmdReturnCode = null;

		int iVPDFSCmdReturnCode = 0;

		try {
			// parseInt accepts a leading sign and leading zeros, so "+2" and "02" both map to
			// USAGE_INVALID. " 2", "abc" and null throw NumberFormatException, which is rethrown
			// below.
			iVPDFSCmdReturnCode = Integer.parseInt(strVPDFSCmdReturnCode);
		}
		catch(NumberFormatException e) {
			StringBuffer sbMsg = new StringBuffer("The input iVPDFSCmdReturnCode value=");
			sbMsg.append(strVPDFSCmdReturnCode);
			sbMsg.append(" is not a valid vpdfs command return code.");
			throw new IllegalArgumentException(sbMsg.toString());
		}

		// Strings that parse to a number outside 0 to 5 get the IllegalArgumentException from the
		// int overload instead.
		theVPDFSCmdReturnCode = VPDFSCmdReturnCode.valueOf(iVPDFSCmdReturnCode);

		return(theVPDFSCmdReturnCode);
	}

	//Maps this instance to the matching singleton of this class and
	//rejects unknown iVPDFSCmdReturnCode values.
	public Object readResolve() throws ObjectStreamException {
		VPDFSCmdReturnCode theVPDFSCmdReturnCode = null;

		// Returns the shared constant with the matching code instead of this object, so ==
		// comparisons against the constants hold for the result.
		if (this.iVPDFSCmdReturnCode==VPDFSCmdReturnCode.SUCCESSFUL_COMPLETION
			.getVPDFSCmdReturnCode())
		{

			theVPDFSCmdReturnCode = VPDFSCmdReturnCode.SUCCESSFUL_COMPLETION;
		}
		else if (this.iVPDFSCmdReturnCode
				==VPDFSCmdReturnCode.RESULTS_NOT_FOUND_IN_VPD_DB.getVPDFSCmdReturnCode())
		{

			theVPDFSCmdReturnCode = VPDFSCmdReturnCode.RESULTS_NOT_FOUND_IN_VPD_DB;
		}
		else if (this.iVPDFSCmdReturnCode==VPDFSCmdReturnCode.USAGE_INVALID
				.getVPDFSCmdReturnCode())
		{

			theVPDFSCmdReturnCode = VPDFSCmdReturnCode.USAGE_INVALID;
		}
		else if (this.iVPDFSCmdReturnCode==VPDFSCmdReturnCode.VPD_DB_CLASS_NOT_INSTANTIATED
				.getVPDFSCmdReturnCode())
		{

			theVPDFSCmdReturnCode = VPDFSCmdReturnCode.VPD_DB_CLASS_NOT_INSTANTIATED;
		}
		else if (this.iVPDFSCmdReturnCode==VPDFSCmdReturnCode.VPD_DB_NOT_FOUND
				.getVPDFSCmdReturnCode())
		{

			theVPDFSCmdReturnCode = VPDFSCmdReturnCode.VPD_DB_NOT_FOUND;
		}
		else if (this.iVPDFSCmdReturnCode==VPDFSCmdReturnCode.VPD_DB_NOT_ELA_MASTER
				.getVPDFSCmdReturnCode())
		{

			theVPDFSCmdReturnCode = VPDFSCmdReturnCode.VPD_DB_NOT_ELA_MASTER;
		}
		else { //Reject an inconsistent iVPDFSCmdReturnCode value.
			StringBuffer sbMsg = new StringBuffer("My iVPDFSCmdReturnCode attribute value=");
			sbMsg.append(this.iVPDFSCmdReturnCode);
			sbMsg.append(" is not a valid vpdfs command return code.");
			// InvalidObjectException is an ObjectStreamException, which fits the declared throws
			// clause.
			throw new InvalidObjectException(sbMsg.toString());
		}

		return(theVPDFSCmdReturnCode);
	}

}//End  of VPDFSCmdReturnCode class definition.
