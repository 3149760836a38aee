package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt8;

/**
 *
 *	This class holds the information required for representing the Location Code
 *  structure available from FSP.
 *  Member can be set and fetched by the methods provided in this class.
 *
 */

public class FspLocationCodeInfo
{
	private String m_locationCode;
	private String m_ccin;
	private UnsignedInt8 m_status;
	private UnsignedInt8 m_indicatorState;

	/**
	 * All fields start null. The location code list parser fills them through the package-private
	 * setters.
	 */
	public FspLocationCodeInfo()
	{
		// For now initializing to  null
		m_locationCode = null;
		m_ccin = null;
		m_status = null;
		m_indicatorState = null;
	}

	public FspLocationCodeInfo(String locationCode, String ccin,
									UnsignedInt8 status, UnsignedInt8 state)
	{
		m_locationCode = locationCode;
		m_ccin = ccin;
		m_status = status;
		m_indicatorState = state;
	}

	/*
	 *  All the get functions
	 */
	public String getLocationCode()
	{
		return m_locationCode;
	}
	 /**
	  * The CCIN is the 4-byte field decoded as ASCII. When its first byte is zero, the parser
	  * fills it with four blanks.
	  */
	 public String getCCIN()
	{
	return m_ccin;
	}
	public UnsignedInt8 getStatus()
	{
	return m_status;
	}

	public UnsignedInt8 getIndicatorState()
	{
		return m_indicatorState;
	}
	/*
	 *  All the set functions
	 */

	void setLocationCode(String code)
	{
		m_locationCode = code;
	}

	void setCCIN(String type)
	{
		m_ccin = type;
	}


 	void setStatus(UnsignedInt8 status)
	{
		m_status = status;
	}

	/**
	 * This sets the value that getIndicatorState returns.
	 */
	void setState(UnsignedInt8 state)
	{
		m_indicatorState = state;
	}

	public String toString()
	{
		StringBuffer buffer =new StringBuffer();

		buffer.append("\n\n&&&&&&&&%%%%%%%%%&&&&&&&%%%%%%%&&&&&%%%%%");
		buffer.append("\nFspLocationCodeInfo>>>>>>>>>>>>>>>>>>>>>>");

		buffer.append("\nLocation Code : " + m_locationCode);
		buffer.append("\nCCIN : " + m_ccin );
		buffer.append("\nStatus : " + m_status);
		buffer.append("\nIndicator state : " + m_indicatorState);

		buffer.append("\nFspLocationCodeInfo<<<<<<<<<<<<<<<<<<<<<<");
		buffer.append("\n&&&&&&&&%%%%%%%%%&&&&&&&%%%%%%%&&&&&%%%%%\n\n");


		return buffer.toString();
	}
}
