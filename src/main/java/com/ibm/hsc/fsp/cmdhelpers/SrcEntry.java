/*
 * Builds one SRC entry from a Hashtable of CIM unsigned values and strings, keyed by the constants
 * below, and renders it as "|"-separated text. The constructor copies each key that is present
 * into its field through the setter. Absent keys leave the field at -1 or "EMPTY". The eight
 * 32-bit words are stored as hex strings. When the SRC flag marks a sub-section, the caller asked
 * for parsing, and ADD_SECTION bytes were supplied, parseSubSection decodes those bytes into a
 * header and a list of FspFruCalloutStruct records. toString emits the main fields, and
 * optionalDataToString emits the decoded sub-section.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.util.ByteUtilities;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class SrcEntry {

	public static final String GET_CURRENT_CEC_SRC = "GET_CURRENT_CEC_SRC";

	public static final String GET_PLATFORM_SRC = "GET_PLATFORM_SRC";

	public static final String GET_LPAR_CURR_SRC_AND_SEQ_NUM = "GET_PARTITION_CURR_SRC_AND_SEQUENCE_NUMBER";

	public static final String GET_LPAR_SRC_FROM_SEQ_NUM = "GET_PARTITION_SRC_FROM_SEQUENCE_NUMBER";

	public static final String COUNT = "COUNT";

	public static final String CEC_SRC_LIST = "CEC_SRC_LIST";

	public static final String LPAR_SRC_LIST = "LPAR_SRC_LIST";

	/**
	 * Keys from SEQ_NUMBER through PARSE_SUBSECTION are looked up in the response Hashtable by the
	 * constructor, and each expects one specific value type.
	 */
	public static final String SEQ_NUMBER = "SEQ_NUMBER";

	public static final String YEAR = "YEAR";

	public static final String MONTH = "MONTH";

	public static final String DAY = "DAY";

	public static final String HOUR = "HOUR";

	public static final String MINUTE = "MINUTE";

	public static final String SECOND = "SECOND";

	public static final String SRC_VER = "SRC_VER";

	public static final String SRC_FLAG = "SRC_FLAG";

	public static final String WORD_COUNT = "WORD_COUNT";

	public static final String SRC_STRUCT_LEN = "SRC_STRUCT_LEN";

	public static final String WORD2 = "WORD2";

	public static final String WORD3 = "WORD3";

	public static final String WORD4 = "WORD4";

	public static final String WORD5 = "WORD5";

	public static final String WORD6 = "WORD6";

	public static final String WORD7 = "WORD7";

	public static final String WORD8 = "WORD8";

	public static final String WORD9 = "WORD9";

	public static final String DATA = "DATA";

	public static final String ADD_SECTION = "ADD_SECTION";

	public static final String PARSE_SUBSECTION = "parse_subsection";

	//separator used within header string fields
	public static final String SEP = "|";
	
	//String initialization value
	public static final String STRINIT = "EMPTY";

	//integer initialization value
	public static final int INTINIT = -1;

	/**
	 * Set by the constructor only when the SRC_FLAG bit test matches, and it is one of three
	 * conditions for parsing the sub-section.
	 */
	public boolean hasSubSection = false;

	/**
	 * This field and the next two stay -1 unless parseSubSection runs.
	 */
	int fruSubSectionID = INTINIT;

	int fruSubSectionFlag = INTINIT;

	int fruSubSectionLength = INTINIT;

	/**
	 * The numeric fields from here through srcStructLen stay -1 when their key is absent, and
	 * toString prints that -1 as is.
	 */
	int sequence = INTINIT;

	int year = INTINIT;

	int month = INTINIT;

	int day = INTINIT;

	int hour = INTINIT;

	int minute = INTINIT;

	int second = INTINIT;

	int srcVersion = INTINIT;

	int srcFlag = INTINIT;

	int wordCount = INTINIT;

	int srcStructLen = INTINIT;

	/**
	 * Hex-formatted words, which stay "EMPTY" when their key is absent.
	 */
	String word2 = STRINIT;

	String word3 = STRINIT;

	String word4 = STRINIT;

	String word5 = STRINIT;

	String word6 = STRINIT;

	String word7 = STRINIT;

	String word8 = STRINIT;

	String word9 = STRINIT;

	String addData = STRINIT;

	/**
	 * Caller opt-in taken from the PARSE_SUBSECTION key; without it the sub-section bytes are only
	 * stored, never decoded.
	 */
	boolean parseSubSection = false;

	/**
	 * Raw list of FspFruCalloutStruct, filled in order by parseSubSection and read back by
	 * optionalDataToString with a cast.
	 */
	List fruCallOuts = new ArrayList();

	byte[] addSection = null;

	/**
	 * Every key is optional, and a missing key skips its setter. A key holding a value of another
	 * type than its cast expects throws ClassCastException. A null Hashtable throws
	 * NullPointerException at the first lookup.
	 */
	public SrcEntry(Hashtable response) {
		UnsignedInt32 tempInt32 = (UnsignedInt32) response.get(SEQ_NUMBER);
		if (tempInt32 != null) {
			setSequence(tempInt32.intValue());
		}

		UnsignedInt16 tempInt16 = (UnsignedInt16) response.get(YEAR);
		if (tempInt16 != null) {
			setYear(tempInt16.intValue());
		}
		UnsignedInt8 tempInt8 = (UnsignedInt8) response.get(MONTH);
		if (tempInt8 != null) {
			setMonth(tempInt8.intValue());
		}

		tempInt8 = (UnsignedInt8) response.get(DAY);
		if (tempInt8 != null) {
			setDay(tempInt8.intValue());
		}
		tempInt8 = (UnsignedInt8) response.get(HOUR);
		if (tempInt8 != null) {
			setHour(tempInt8.intValue());
		}
		tempInt8 = (UnsignedInt8) response.get(MINUTE);
		if (tempInt8 != null) {
			setMinute(tempInt8.intValue());
		}
		tempInt8 = (UnsignedInt8) response.get(SECOND);
		if (tempInt8 != null) {
			setSecond(tempInt8.intValue());
		}

		tempInt8 = (UnsignedInt8) response.get(SRC_VER);
		if (tempInt8 != null) {
			setSrcVersion(tempInt8.intValue());
		}
		tempInt8 = (UnsignedInt8) response.get(SRC_FLAG);
		if (tempInt8 != null) {
			setSrcFlag(tempInt8.intValue());
			// The text from index 7 onward of the bit string that ByteUtilities.getBitsFromByte
			// returns for the flag must equal "1" for hasSubSection to be set.
			String flag = ByteUtilities.getBitsFromByte(tempInt8.intValue());
			if (flag.substring(7).equals("1")) {
				this.hasSubSection = true;
			}

		}
		tempInt8 = (UnsignedInt8) response.get(WORD_COUNT);
		if (tempInt8 != null) {
			setWordCount(tempInt8.intValue());
		}
		tempInt16 = (UnsignedInt16) response.get(SRC_STRUCT_LEN);
		if (tempInt16 != null) {
			setSrcStructLen(tempInt16.intValue());
		}

		tempInt32 = (UnsignedInt32) response.get(WORD2);
		Long longVal = null;
		if (tempInt32 != null) {
			// The unsigned 32-bit value is read as a long so values above Integer.MAX_VALUE stay
			// positive before ByteUtilities.toHexString formats it with argument 8. WORD3 through
			// WORD9 repeat this.
			longVal = new Long(tempInt32.longValue());
			setWord2(ByteUtilities.toHexString(longVal, 8));
		}

		tempInt32 = (UnsignedInt32) response.get(WORD3);
		if (tempInt32 != null) {
			longVal = new Long(tempInt32.longValue());
			setWord3(ByteUtilities.toHexString(longVal, 8));
		}
		tempInt32 = (UnsignedInt32) response.get(WORD4);
		if (tempInt32 != null) {
			longVal = new Long(tempInt32.longValue());
			setWord4(ByteUtilities.toHexString(longVal, 8));
		}
		tempInt32 = (UnsignedInt32) response.get(WORD5);
		if (tempInt32 != null) {
			longVal = new Long(tempInt32.longValue());
			setWord5(ByteUtilities.toHexString(longVal, 8));
		}
		tempInt32 = (UnsignedInt32) response.get(WORD6);
		if (tempInt32 != null) {
			longVal = new Long(tempInt32.longValue());
			setWord6(ByteUtilities.toHexString(longVal, 8));
		}
		tempInt32 = (UnsignedInt32) response.get(WORD7);
		if (tempInt32 != null) {
			longVal = new Long(tempInt32.longValue());
			setWord7(ByteUtilities.toHexString(longVal, 8));
		}
		tempInt32 = (UnsignedInt32) response.get(WORD8);
		if (tempInt32 != null) {
			longVal = new Long(tempInt32.longValue());
			setWord8(ByteUtilities.toHexString(longVal, 8));
		}

		tempInt32 = (UnsignedInt32) response.get(WORD9);
		if (tempInt32 != null) {
			longVal = new Long(tempInt32.longValue());
			setWord9(ByteUtilities.toHexString(longVal, 8));
		}

		String addData = (String) response.get(DATA);
		if (addData != null) {
			// Surrounding whitespace is trimmed before storing.
			setAddData(addData.trim());
		}

		Boolean prs = (Boolean) response.get(PARSE_SUBSECTION);
		if (prs != null) {
			this.parseSubSection = prs.booleanValue();
		}

		byte[] bytes = (byte[]) response.get(ADD_SECTION);
		if (bytes != null) {
			// The array is stored by reference, not copied.
			setAddSection(bytes);
		}

		// All three conditions are required, and this check runs last so it sees the final values
		// of hasSubSection and parseSubSection.
		if (this.hasSubSection && this.parseSubSection && bytes != null) {
			parseSubSection(bytes);
		}

	}

	/**
	 * Reads a one-byte ID, a one-byte flag and a two-byte length converted by
	 * ByteUtilities.byteArrayToShort. It then reads up to ten FRU callout records, each starting
	 * with its own length byte that counts the whole record. Results go to the fruSubSection
	 * fields and fruCallOuts.
	 */
	private void parseSubSection(byte[] rawData) {
		ByteArrayInputStream bais = new ByteArrayInputStream(rawData);
		byte[] bytes = null;

		//Read subsection id
		int fssID = bais.read();
		setFruSubSectionID(fssID);

		//read sub section flag
		int fssFlag = bais.read();
		setFruSubSectionFlag(fssFlag);

		//read sub section length
		bytes = new byte[2];
		bais.read(bytes, 0, 2);
		int fruSubSectionLength = ByteUtilities.byteArrayToShort(bytes);
		setFruSubSectionLength(fruSubSectionLength);

		//parse out FRU callout records
		int maxim_fru_counts = 10;
		int i = 0;
		
		// The length includes the four header bytes already read, so they are subtracted. For
		// example, length 36 leaves 32, and two records whose first bytes are 16 each bring remain
		// to 0, keeping two callouts.
		int remain = fruSubSectionLength - 4;
		// Stops after ten records even if bytes remain.
		while (remain > 0 && i < maxim_fru_counts) {
			//This is just to get the FRU callout length
			bais.mark(remain);
			// Peeks at the length byte, then reset returns to the mark so the record read below
			// includes its own length byte.
			int fruLength = bais.read();
			// read returns -1 at the end of the data, and a zero length would never advance, so
			// either case ends the loop.
			if (fruLength <= 0) {
				break;
			}
			bytes = new byte[fruLength];
			bais.reset();
			bais.read(bytes, 0, fruLength);
			FspFruCalloutStruct fru = new FspFruCalloutStruct(bytes);
			fruCallOuts.add(fru);
			remain = remain - fruLength;
			i++;
		}
	}

	/**
	 * Emits 20 values in a fixed order separated by "|": sequence, the six timestamp parts,
	 * version, flag, word count, struct length, WORD2 to WORD9, then addData with no trailing
	 * separator. An entry built from an empty Hashtable gives eleven "-1" values followed by nine
	 * "EMPTY" values.
	 */
	public String toString() {

		StringBuffer sb = new StringBuffer();
		sb.append("" + sequence + SEP);
		sb.append("" + year + SEP);
		sb.append("" + month + SEP);
		sb.append("" + day + SEP);
		sb.append("" + hour + SEP);
		sb.append("" + minute + SEP);
		sb.append("" + second + SEP);
		sb.append("" + srcVersion + SEP);
		sb.append("" + srcFlag + SEP);
		sb.append("" + wordCount + SEP);
		sb.append("" + srcStructLen + SEP);
		sb.append(word2 + SEP);
		sb.append(word3 + SEP);
		sb.append(word4 + SEP);
		sb.append(word5 + SEP);
		sb.append(word6 + SEP);
		sb.append(word7 + SEP);
		sb.append(word8 + SEP);
		sb.append(word9 + SEP);
		sb.append(addData);
		return (sb.toString());
	}

	/**
	 * Returns "EMPTY" when no callouts were parsed. Otherwise it returns the sub-section ID, flag
	 * and length, then each callout's own toString, with every value followed by "|", so the
	 * result ends with a separator.
	 */
	public String optionalDataToString() {
		StringBuffer sb = new StringBuffer();

		int count = fruCallOuts.size();
		if (count > 0) {
			//write out sub section details
			sb.append("" + fruSubSectionID + SEP);
			sb.append("" + fruSubSectionFlag + SEP);
			sb.append(fruSubSectionLength + SEP);

			//write out sub section data
			for (int i = 0; i < count; i++) {
				String tStr = ((FspFruCalloutStruct) fruCallOuts.get(i))
						.toString();
				sb.append(tStr + SEP);
			}
		} else {
			sb.append(STRINIT);
		}
		return (sb.toString());
	}

	public int getYear() {
		return (year);
	}

	public int getMonth() {
		return (month);
	}

	public int getDay() {
		return (day);
	}

	public int getHour() {
		return (hour);
	}

	public int getMinute() {
		return (minute);
	}

	public int getSecond() {
		return (second);
	}

	public int getSrcVersion() {
		return (srcVersion);
	}

	public int getSrcFlag() {
		return (srcFlag);
	}

	public String getWord2() {
		return (word2);
	}

	public String getWord3() {
		return (word3);
	}

	public String getWord4() {
		return (word4);
	}

	public String getWord5() {
		return (word5);
	}

	public String getWord6() {
		return (word6);
	}

	public String getWord7() {
		return (word7);
	}

	public String getWord8() {
		return (word8);
	}

	public String getWord9() {
		return (word9);
	}

	public String getAddData() {
		return (addData);
	}

	public int getSequence() {
		return (this.sequence);
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public void setSrcVersion(int srcVersion) {
		this.srcVersion = srcVersion;
	}

	public void setSrcFlag(int srcFlag) {
		this.srcFlag = srcFlag;
	}

	public void setWord2(String word2) {
		this.word2 = word2;
	}

	public void setWord3(String word3) {
		this.word3 = word3;
	}

	public void setWord4(String word4) {
		this.word4 = word4;
	}

	public void setWord5(String word5) {
		this.word5 = word5;
	}

	public void setWord6(String word6) {
		this.word6 = word6;
	}

	public void setWord7(String word7) {
		this.word7 = word7;
	}

	public void setWord8(String word8) {
		this.word8 = word8;
	}

	public void setWord9(String word9) {
		this.word9 = word9;
	}

	public void setAddData(String addData) {
		this.addData = addData;
	}

	public int getWordCount() {
		return wordCount;
	}

	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}

	public int getSrcStructLen() {
		return srcStructLen;
	}

	public void setSrcStructLen(int srcStructLen) {
		this.srcStructLen = srcStructLen;
	}

	/**
	 * Returns the stored array itself, so a caller that changes it changes this entry's data.
	 */
	public byte[] getAddSection() {
		return addSection;
	}

	public void setAddSection(byte[] addSection) {
		this.addSection = addSection;
	}

	/**
	 * @return Returns the fruSubSectionID.
	 */
	public int getFruSubSectionID() {
		return fruSubSectionID;
	}

	/**
	 * @param fruSubSectionID
	 *            The fruSubSectionID to set.
	 */
	public void setFruSubSectionID(int fruSubSectionID) {
		this.fruSubSectionID = fruSubSectionID;
	}

	/**
	 * @return Returns the fruSubSectionFlag.
	 */
	public int getFruSubSectionFlag() {
		return fruSubSectionFlag;
	}

	/**
	 * @param fruSubSectionFlag
	 *            The fruSubSectionFlag to set.
	 */
	public void setFruSubSectionFlag(int fruSubSectionFlag) {
		this.fruSubSectionFlag = fruSubSectionFlag;
	}

	/**
	 * @return Returns the fruSubSectionLength.
	 */
	public int getFruSubSectionLength() {
		return fruSubSectionLength;
	}

	/**
	 * @param fruSubSectionLength
	 *            The fruSubSectionLength to set.
	 */
	public void setFruSubSectionLength(int fruSubSectionLength) {
		this.fruSubSectionLength = fruSubSectionLength;
	}

}
