/*
 * Helpers for composite names, bit masks, times and name checks, reached through one lazily
 * created instance. Names are built and split around '*' (type/model/serial strings, an lpar id
 * with a cec name, first and last names). Adapter strings are split on '/' and VLAN lists on ','.
 * Byte arrays are read as bit masks, most significant bit first, that yield ID lists. toDateTime
 * formats with one SimpleDateFormat held by the instance, while validateName is static.
 */
package com.ibm.hsc.objmgr;

import com.ibm.hsc.cim.provider.pi.PIHscProviderUtils;
import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt64;

public class OmUtils {
	
	
	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static OmUtils getInstance(){
		if(mInst == null){
			mInst = new OmUtils();
		}
		return mInst;
	}
	
	public String toDateTime(long time){
		// Formats in the JVM's default time zone, to the millisecond.
		return sDateFormat.format(new Date(time));		
	}
	
	public String toDateTime(UnsignedInt64 time64){
		if(time64 != null){
			return sDateFormat.format(new Date(time64.longValue()));
		}
		else{
			// A null value gives the four-letter text "null", not a null reference.
			return "null";
		}
	}
	
	public String getMtms(String type, String model, String serial){
		// No separator goes between type and model, so getTypeModelSerial relies on the type
		// ending in '-'.
		return (type + model + "*" + serial);
	}
	
	public String[] getTypeModelSerial(String mtms){
		String[] rtn = new String[3];
		int modelNdx = mtms.indexOf("-");
		int serialNdx = mtms.indexOf("*");
		// For "1234-ABC*XYZ", '-' at 4 and '*' at 8 give type "1234-" (dash kept), model "ABC" and
		// serial "XYZ"; a missing '*' makes substring throw.
		rtn[MTMS_TYPE_NDX]= mtms.substring(0, modelNdx+1);
		rtn[MTMS_MODEL_NDX] = mtms.substring(modelNdx+1, serialNdx);
		rtn[MTMS_SERIAL_NDX]= mtms.substring(serialNdx+1);
		return rtn;
	}
	
	public String getLparName(int lparId, String cecName){
		return (lparId + "*" + cecName);
	}
	
	// return the id value, then you know the cec name part.
	public int getLparIdByName(String lparName){
		int index = lparName.indexOf('*');
		// Without '*', substring(0, -1) throws StringIndexOutOfBoundsException; non-numeric text
		// throws NumberFormatException.
		return Integer.parseInt(lparName.substring(0, index));		
	}

	/**
	 * Bit 0 of each byte is its most significant bit.
	 */
	private static final byte[] BIT_MASK ={
		(byte) 0x80, 0x40, 0x20, 0x10,0x08, 0x04, 0x02, 0x01};
	
	public boolean isBitOnInByteArray(byte[] data, int bit){
		// Bit 10 reads byte 1 with mask 0x20; a bit past the array end returns false.
		int i = bit >> 3;	// byte index
		if(i < data.length){
			return (data[i] & BIT_MASK[bit & 0x07]) != 0;
		}
		else{
			return false;
		}
	}
	
	public void setBitOnInByteArray(byte[] data, int bit){
		data[bit >> 3] |= BIT_MASK[bit & 0x07];
	}
	
	public int[] getIdListFromMask(byte[] mask){
		Vector idListVec = getIdVecFromMask(mask);
		int rtn[] = new int[idListVec.size()];
		for(int i = 0; i < idListVec.size(); i++){
			rtn[i] = ((Integer)idListVec.elementAt(i)).intValue();
		}
		return rtn;
	}
	
	public Vector getIdVecFromMask(byte[] mask){
		if(mask == null || mask.length == 0){
			return new Vector();
		}
		Vector idListVec = new Vector();
		// IDs come out ascending: {0x81, 0x40} gives 0, 7 and 9; null or empty input gives an
		// empty Vector.
		for(int i = 0; i < mask.length; i++){
			for(int j=0; j< 8; j++){
				if( (mask[i]&BIT_MASK[j]) != (byte)0){
					idListVec.addElement(new Integer((i << 3) + j));
				}
			}
		}
		return idListVec;
	}

	/**
	 * Each byte holds four two-bit fields, high pair first; TWIN_BIT_MASK2 picks the low bit of
	 * each pair.
	 */
	private static final byte[] TWIN_BIT_MASK ={
		(byte) 0xC0, (byte) 0x30, (byte)0x0C, (byte)0x03};
	private static final byte[] TWIN_BIT_MASK2 ={
		(byte) 0x40, (byte) 0x10, (byte)0x04, (byte)0x01};
	public Vector getIdVecFromTwinBitMask(byte[] mask){
		if(mask == null || mask.length == 0){
			return new Vector();
		}
		Vector idListVec = new Vector();
		for(int i = 0; i < mask.length; i++){
			for(int j=0; j< 4; j++){
				// A field counts if either of its bits is set, with ID byte*4 + pair. If only the
				// high bit is set, bit 31 is added too: byte 0x80 gives 0x80000000, while 0x40 or
				// 0xC0 give 0.
				if( (mask[i]&TWIN_BIT_MASK[j]) != (byte)0){
					int val = (i << 2) + j;
					if( (mask[i]&TWIN_BIT_MASK2[j]) == (byte)0){
						val |= 0x80000000;
					}
					idListVec.addElement(new Integer(val));
				}
			}
		}
		return idListVec;
	}
	
	/////
	// Utility methods to parse the name parameters
	 
	public String getFirstName(String fullName){
		return fullName.substring(0, fullName.indexOf("*"));
	}
	
	public String getLastName(String fullName){
		// Without '*', indexOf gives -1, so the whole string is returned.
		return fullName.substring(fullName.indexOf("*") + 1);
	}
	
	public String makeFullName(String firstName, String lastName){
		return firstName + "*" + lastName;
	}
	
	public String getHCAdrcIndex(String hcaAdapterStr){
		// StringTokenizer skips empty fields, so "a//b" has two tokens; null comes back only when
		// there is no token at all.
		StringTokenizer stk = new StringTokenizer(hcaAdapterStr,"/");	
		if(stk.hasMoreTokens())
		{
			return stk.nextToken().trim();
		}
		return null;
	}
	public String getHCAGUID(String hcaAdapterStr){
		StringTokenizer stk = new StringTokenizer(hcaAdapterStr,"/");
		if(stk.hasMoreTokens())
		{
			String tmp = stk.nextToken().trim();
			// Takes the second field; with only one field, nextToken throws
			// NoSuchElementException.
			return stk.nextToken().trim();
		}
		return null;
	}
	public String getHCAResAllocLevel(String hcaAdapterStr){
		StringTokenizer stk = new StringTokenizer(hcaAdapterStr,"/");
		if(stk.hasMoreTokens())
		{
			String tmp = stk.nextToken().trim();
			tmp = stk.nextToken().trim();
			return stk.nextToken().trim();
		}
		return null;
	}
	
	/**
	 * Positions into the list returned by parseHeaStr.
	 */
	public static final int HEA_DRC_INDEX = 0;
	public static final int HEA_PORT_GROUP_ID_INDEX = 1;
	public static final int HEA_PHY_PORT_ID_INDEX = 2;
	public static final int HEA_LOGICAL_PORT_ID_INDEX = 3;
	public static final int HEA_LOGICAL_PORT_DRC_INDEX = 4;
	public static final int HEA_VLAN_ID_INDEX = 5;
	/**
	 * <pre>
	 * parses the HEA logical port ID to get drc index, port_group_id, phy_port_id, logical_port_id, logical port drc index, vlan id 
	 * and returns them in a list.
	 * </pre>
	 * */
	public ArrayList parseHeaStr(String heaAdapterStr){
		StringTokenizer stk = new StringTokenizer(heaAdapterStr,"/");	
		ArrayList arrlist = new ArrayList();
		// Empty fields between slashes are dropped, which shifts every later position.
		while(stk.hasMoreTokens())
		{
			String tmp = stk.nextToken().trim();
			arrlist.add(tmp);
		}
		return arrlist;
	}
	
	public ArrayList parseVlanIdStr(String vlanStr){
		// Values stay trimmed strings: " 10, 20" gives "10" and "20".
		StringTokenizer stk = new StringTokenizer(vlanStr,",");	
		ArrayList arrlist = new ArrayList();
		while(stk.hasMoreTokens())
		{
			String tmp = stk.nextToken().trim();
			arrlist.add(tmp);
		}
		return arrlist;
	}

	private static OmUtils mInst = null;
	
	private static final int MTMS_TYPE_NDX = 0;
	private static final int MTMS_MODEL_NDX = 1;
	private static final int MTMS_SERIAL_NDX = 2;
	
	/**
	 * Held by the instance, so all callers of getInstance share it.
	 */
	private SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
	
	public static void validateName(String name, int maxLen) throws PIHscServerException
	{
		// Only the trimmed value is checked, so outer blanks count neither toward maxLen nor as
		// content; a null name throws NullPointerException.
		name = name.trim();
		// Length is checked before emptiness, and the exception carries the trimmed name and
		// maxLen.
		if(name.length() > maxLen)
			throw new PIHscServerException("059F", new String[]{name, Integer.toString(maxLen)}, null);
		if(name.trim().length() <= 0)
			throw new PIHscServerException("05A0", null);
		PIHscProviderUtils.validateUserDefName(name);
	}
}
