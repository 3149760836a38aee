/*
 * Holds the error code and stream text of one failure, set through setters, and renders them with
 * VRMResponseParser's element helpers as an error element with rc and stream children, in that
 * order.
 */
package com.ibm.hmc.parsers.vios;

public class VRMError {
	private String m_errorCode;
	private String m_stream;
	
	public static int VIOS_INVALID_ARG      = 80;
	public static int VIOS_MISSING_ARG      = 81;
	public static int VIOS_DATA_BAS_FAIL    = 82;
	public static int VIOS_NO_DEVICE        = 83;
	public static int VIOS_DEVICE_BUSY      = 84;
	public static int VIOS_INVALID_STREAM   = 85;
	public static int VIOS_BLOCK_DEVICE_FAILED = 86;
	public static int VIOS_RESOURCE         = 87;
	public static int VIOS_STREAM_FAIL      = 88;
	public static int VIOS_INCOMPATIBLE_ARG = 89;
	public static int VIOS_NOT_SUPPORTED    = 90;
	
	public void setErrorCode(String errorCode){
		m_errorCode = errorCode;
	}
	
	public void setStream(String stream){
		m_stream = stream;
	}

	public String getErrorCode(){
		return m_errorCode;
	}
	
	public String getStream(){
		return m_stream;
	}
	
	/**
	 * Values are appended as they are, with no escaping, and a field never set shows up as the
	 * text "null". The only line break follows the opening error tag.
	 */
	public String toXML(){
		StringBuffer xml = new StringBuffer();
		
		xml.append(VRMResponseParser.makeStartElement("error"));
		xml.append("\r\n");
		
		xml.append(VRMResponseParser.makeStartElement("rc"));
		xml.append(getErrorCode());
		xml.append(VRMResponseParser.makeEndElement("rc"));
		
		xml.append(VRMResponseParser.makeStartElement("stream"));
		xml.append(getStream());
		xml.append(VRMResponseParser.makeEndElement("stream"));
		
		xml.append(VRMResponseParser.makeEndElement("error"));

		return xml.toString();
	}
}
