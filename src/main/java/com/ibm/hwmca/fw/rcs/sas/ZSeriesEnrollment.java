package com.ibm.hwmca.fw.rcs.sas;

import com.ibm.hwmca.fw.util.Trace;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/** An object representing a Z series enrollment.
 */
public class ZSeriesEnrollment implements Serializable, Cloneable {

	/** Trace masks used by this class. */	
	private static final String TRACE_MASKT = "XSASZSET"; // for Trace-In/Trace-Out
	private static final String TRACE_MASKF = "XSASZSEF"; // for Trace-Fail
    private static final String TRACE_MASKD = "XSASZSED"; // for Trace-Data

	/** Serialization format version ID. */
	private static final long serialVersionUID = -2166798945780464801L;

   /** The Z series enrollment tag.*/
    private static final String ZSERIES_ENROLLMENT = "zseries-enrollment";
	
	/** The contact name tag. */
	private static final String CONTACT_NAME = "contact-name";

	/** The contact department tag. */
	private static final String CONTACT_DEPARTMENT = "contact-department";

	/** The contact phone tag. */
	private static final String CONTACT_PHONE_NUMBER = "contact-phone-number";
	
	/** The contact phone extension tag. */
	private static final String CONTACT_PHONE_EXTENSION = "contact-phone-extension";

	/** The contact email tag. */
	private static final String CONTACT_EMAIL = "contact-email";
	
	/** The locale tag. */
	private static final String LOCALE = "locale";

	/** The last update timestamp. */
	private static final String LAST_UPDATE_TIMESTAMP = "last-update_TIMESTAMP";
	   	
    /** The name of the person to contact for the enrollment. */
    public String contactName;

    /** The department which owns the enrollment. This may be  <code>null</code>. */
    public String contactDepartment;

    /** The phone number to contact for the enrollment. */
    public String contactPhoneNumber;
    
     /** The phone number extension to contact for the enrollment. This may be <code>null</code>. */
    public String contactPhoneExtension;

    /** The email address to contact for the enrollment. */
    public String contactEmail;
    
    /** The locale to use. */
    public Locale locale;
    
    /** The time this enrollment was last updated. */
    public Date lastUpdateTimestamp;
	
    /** ZSeries Enrollment constructor method.
     * 
     * @param		contactName contact name
     * @param		contactPhoneNumber contact phone number
     * @param		contactEmail contact email
     * @param		lastUpdateTimestamp time this enrollment was last updated
     */
     public ZSeriesEnrollment(String contactName, String contactPhoneNumber, String contactEmail, 
    		 Date lastUpdateTimestamp) {
    	 // Department, extension and locale are passed as null, so toXml leaves out the first two
    	 // attributes and writes the default locale.
    	 this(contactName, null, contactPhoneNumber, null, contactEmail, null, lastUpdateTimestamp);
    	    // Runs after the delegated constructor, so the full constructor's trace line is
    	    // written first.
    	    Trace.trace(TRACE_MASKT, "<> ZSeriesEnrollment.ZSeriesEnrollment("
                 + "contactName=" + contactName + ", "
                 + "contactPhoneNumber=" + contactPhoneNumber + ", "
                 + "contactEmail=" + contactEmail + ", "
                 + "lastUpdateTimestamp=" + lastUpdateTimestamp + ")");    	 
     }
     
     /** ZSeries Enrollment constructor method.
     * 
     * @param		contactName contact name
     * @param 		contactDepartment department that owns this enrollment
     * @param		contactPhoneNumber contact phone number
     * @param       contactPhoneExtension extension to the contact number (may be null)
     * @param		contactEmail contact email
     * @param		locale of contact (may be null)
     * @param		lastUpdateTimestamp time this enrollment was last updated
     */
    public ZSeriesEnrollment(String contactName, String contactDepartment, String contactPhoneNumber, String contactPhoneExtension,
    		String contactEmail, Locale locale, Date lastUpdateTimestamp) {
      this.contactName = contactName;
      this.contactDepartment = contactDepartment;
      this.contactPhoneNumber = contactPhoneNumber;
      this.contactPhoneExtension = contactPhoneExtension;
      this.contactEmail = contactEmail;
      this.locale = locale;
      this.lastUpdateTimestamp = lastUpdateTimestamp;
      
      Trace.trace(TRACE_MASKT, "<> ZSeriesEnrollment.ZSeriesEnrollment("
              + "contactName=" + contactName + ", "
              + "contactDepartment=" + contactDepartment + ", "
              + "contactPhoneNumber=" + contactPhoneNumber + ", "
              + "contactPhoneExtension=" + contactPhoneExtension + ", "
              + "contactEmail=" + contactEmail + ", "
              + "locale=" + locale + ", "
              + "lastUpdateTimestamp=" + lastUpdateTimestamp + ")");
      return;
    }

    /** Get the XML representation of this zSeries enrollment.
     * @return  XML representation
     */
    public String toXml() {
		Trace.trace(TRACE_MASKT, "-> ZSeriesEnrollment.toXml()");
		StringBuffer xml = new StringBuffer();
		xml.append("<");
		xml.append(ZSERIES_ENROLLMENT);
		xml.append(" ");
		// Name, phone number and email are always written, even when null.
		xml.append(CONTACT_NAME + "=\"" + SasUtil.convert4Xml(this.contactName) + "\"");
		// A null or empty department leaves out the attribute entirely rather than writing an
		// empty value.
		if ((this.contactDepartment != null) && (this.contactDepartment.length() > 0)) {
			xml.append(" "); 
			xml.append(CONTACT_DEPARTMENT + "=\"" + SasUtil.convert4Xml(this.contactDepartment) + "\"");
		}
		xml.append(" ");
		xml.append(CONTACT_PHONE_NUMBER + "=\"" + SasUtil.convert4Xml(this.contactPhoneNumber) + "\"");
		if ((this.contactPhoneExtension != null) && (this.contactPhoneExtension.length() > 0)) {
			xml.append(" "); 
			xml.append(CONTACT_PHONE_EXTENSION + "=\"" + SasUtil.convert4Xml(this.contactPhoneExtension) + "\"");
		}
		xml.append(" ");
		xml.append(CONTACT_EMAIL + "=\"" + SasUtil.convert4Xml(this.contactEmail) + "\"");
		// The locale attribute is always present. A null locale is written as the JVM default at
		// the time of the call, but the field itself stays null.
		if (this.locale != null) {
			xml.append(" "); 
			xml.append(LOCALE + "=\"" + SasUtil.convert4Xml(this.locale.toString()) + "\"");
		} else {
			xml.append(" "); 
			xml.append(LOCALE + "=\"" + SasUtil.convert4Xml(Locale.getDefault().toString()) + "\"");
		}
		// A local formatter is built on each call because SimpleDateFormat is not thread-safe. GMT
		// keeps the text the same on every host, e.g. a Date at epoch 0 gives "1970-01-01
		// 00:00:00". Milliseconds are dropped, and lastUpdateTimestamp must not be null here.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		xml.append(" ");
		// The attribute name is "last-update_TIMESTAMP", with mixed case and an underscore, and
		// readers must match it exactly.
		xml.append(LAST_UPDATE_TIMESTAMP + "=\"" + SasUtil.convert4Xml(dateFormat.format(this.lastUpdateTimestamp)) + "\"");
			
		xml.append("/>");
		Trace.trace(TRACE_MASKT, "<- ZSeriesEnrollment.toXml()");
		return xml.toString();
    }
	 
   /** Duplicate copy of this object.
    * @return copy of <code>this</code>
    */
    public Object clone() {
	Trace.trace(TRACE_MASKT, "-> ZSeriesEnrollment.clone()");
	Object result = null;
	// Shallow copy: the copy shares the same Date and Locale objects. On
	// CloneNotSupportedException the failure is only traced and null is returned.
	try {
		result = super.clone();
	} catch (CloneNotSupportedException e) {
		Trace.trace(TRACE_MASKF, e);
	}
	Trace.trace(TRACE_MASKT, "<- ZSeriesEnrollment.clone()");
	return result;
    }


    /** Is the provided, object equivalent to this?
    * @param	 object object to compare to
    * @return	<code>true</code> if equivalent
    */
    public boolean equals(Object object) {
	Trace.trace(TRACE_MASKT, "-> ZSeriesEnrollment.equals(" + object + ")");
	boolean result = false;
	// All seven fields are compared null-safely, and the timestamp is compared to the millisecond.
	if (object != null && object instanceof ZSeriesEnrollment) {
		ZSeriesEnrollment zSeriesEnrollmentToCompare = (ZSeriesEnrollment) object;
		if (Objects.equals(this.contactName, zSeriesEnrollmentToCompare.contactName) &&
		    Objects.equals(this.contactDepartment, zSeriesEnrollmentToCompare.contactDepartment) &&
			Objects.equals(this.contactPhoneNumber, zSeriesEnrollmentToCompare.contactPhoneNumber) && 
			Objects.equals(this.contactPhoneExtension, zSeriesEnrollmentToCompare.contactPhoneExtension) && 
			Objects.equals(this.contactEmail, zSeriesEnrollmentToCompare.contactEmail) &&
			Objects.equals(this.locale, zSeriesEnrollmentToCompare.locale) && 
			Objects.equals(this.lastUpdateTimestamp, zSeriesEnrollmentToCompare.lastUpdateTimestamp)) {
				result = true;
		}
	}
	Trace.trace(TRACE_MASKT, "<- ZSeriesEnrollment.equals()");
	return result;
    }


   /** Obtain hash code for this object. Used if you put a copy of this object
    * in a hashtable. */
    public int hashCode() {
    	// Sums the field hashes, with null fields adding 0. Equal objects have equal fields, so
    	// this stays consistent with equals. Int overflow just wraps.
    	int hashCode = 0;
    	if (this.contactName != null) {
    		hashCode += this.contactName.hashCode();
    	}
    	if (this.contactDepartment != null) {
    		hashCode += this.contactDepartment.hashCode();
    	}
    	if (this.contactPhoneNumber != null) {
    		hashCode += this.contactPhoneNumber.hashCode();
    	}
		if (this.contactPhoneExtension != null) {
			hashCode += this.contactPhoneExtension.hashCode();
		}
    	if (this.contactEmail != null) {
    		hashCode += this.contactEmail.hashCode();
    	}
    	if (this.locale != null) {
    		hashCode += this.locale.hashCode();
    	}
    	if (this.lastUpdateTimestamp != null) {
    		hashCode += this.lastUpdateTimestamp.hashCode();
    	}
    return hashCode;
    }
}
