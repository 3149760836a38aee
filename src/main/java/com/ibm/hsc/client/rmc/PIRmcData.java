/*
 * Parses one text message in which each field follows a tag such as "#;=Opcode==". The constructor
 * reads the opcode and the system type, serial and partition id, and joins them into an
 * "id*type*serial" key. Any failure during that parsing is wrapped in PIHscServerException
 * carrying the raw text. The static parse helpers take the data explicitly so they can be used
 * without an instance.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.util.StringTokenizer;

public class PIRmcData {
	private String m_data = "";
	private int m_type;
	private String m_MT = "";
	private String m_MS = "";
	private String m_LparID = "";
	private String m_LparMTMS = "";
	private String m_streamId = null;

	public PIRmcData(String aData) throws PIHscServerException {
		TRC("------- "+aData);
		try {
			m_data = aData;
			// A missing Opcode tag gives null, Integer.parseInt(null) throws
			// NumberFormatException, and the catch turns that into PIHscServerException. A missing
			// string tag returns null without failing.
			m_type = parseTokenInt("#;=Opcode==");
			m_MT = parseTokenStr("#;=CecMT==");
			m_MS = parseTokenStr("#;=CecMS==");
			m_LparID = parseTokenStr("#;=LparID==");
			// With "#;=Opcode== 5 #;=CecMT== 8286 #;=CecMS== ABC #;=LparID== 3" this yields
			// "3*8286*ABC"; a missing tag appears as the text "null" in the key.
			m_LparMTMS = m_LparID + "*" + m_MT + "*" + m_MS;
		} catch (Throwable e){
			e.printStackTrace(System.out);
			throw new PIHscServerException("Can't parse data "+aData);
		}
	}

	public String getLparMTMS(){
		return m_LparMTMS;
	}

	public String getMTMS(){
		return m_MT+"*"+m_MS;
	}

	public String getMT(){
		return m_MT ;
	}

	public String getMS(){
		return m_MS ;
	}

	public String getLparID(){
		return m_LparID;
	}

	public int getEventType(){
		return m_type ;
	}

	public String getStreamId(){
		return m_streamId ;
	}


	public void printEvent(){
		System.out.println("Type/Opcode="+m_type);
		System.out.println("LparID MTMS="+getLparMTMS());
	}


	public String toString(){
		String retStr = "Type/Opcode="+m_type+" ";
		retStr += "LparID MTMS="+getLparMTMS()+" ";
		retStr += "LparID MTMS="+getLparMTMS()+" ";
		retStr += "StreamId="+getStreamId();


		return retStr;
	}


	/**
	 * Unlike parseTokenStr, keeps everything up to the next "#;=" so values containing spaces
	 * survive. If no later tag follows, or one follows immediately (index 0), the untrimmed
	 * remainder is returned.
	 */
	protected String parseTokenLongStr(String str1) throws Exception {
		if (m_data.indexOf(str1) < 0) {
			WARN("Can't find tag " + str1 + " in data stream.");
			return null;
		}
		String retStr = m_data.substring(m_data.indexOf(str1) + str1.length());

		int end_idx = retStr.indexOf("#;=");
		if (end_idx > 0){
			retStr = retStr.substring(0, end_idx);
			retStr = retStr.trim();
		}
		else{
			WARN("Missing end tag in real time message!");
		}
		return retStr;
	}

	protected String parseTokenStr(String str1) {
		return parseTokenStr(str1, m_data);
	}

	/**
	 * Only the first occurrence of the tag is used, and the value is the first
	 * whitespace-delimited token after it. "#;=LparID== 7 #;=x" gives "7", while a tag at the very
	 * end makes nextToken throw NoSuchElementException.
	 */
	protected static String parseTokenStr(String str1, String data) {

		if (data == null || data.length() == 0)
			return null;
		if (data.indexOf(str1) < 0) {
			WARN("Can't find tag " + str1 + " in data stream.");
			return null;
		}
		String retStr = data.substring(data.indexOf(str1) + str1.length());
		TRC("str: "+retStr);
		StringTokenizer tk = new StringTokenizer(retStr);
		 retStr = tk.nextToken();
			retStr = retStr.trim();
			TRC("parseTokenStr tag="+str1+" value="+retStr);
		return retStr;
	}

	protected int parseTokenInt(String str1) {
		return parseTokenInt(str1, m_data);
	}

	protected static int parseTokenInt(String str1, String data) {
		String retStr = parseTokenStr(str1, data);
		TRC("tok="+retStr);
		// A null from a missing tag or a non-numeric token makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(retStr);
	}

	/**
	 * Same lookup as parseTokenInt but read as a long, with the same NumberFormatException on a
	 * missing tag.
	 */
	protected long parseTokenLong(String str1) {
		String retStr = parseTokenStr(str1);
		return Long.parseLong(retStr);
	}

	/**
	 * The trace output here is empty, so TRC calls do nothing, while WARN still prints to standard
	 * output.
	 */
	private static void TRC(String aMsg){
	}
	private static void WARN(String aMsg){
		System.out.println("WARN: "+aMsg);
	}



}
