/*
 * Reads and sets the CEC time of day through FSPCmdMgr, converting between BCD-packed command
 * fields and plain decimal integers. getCecTimeOfDayCmd sends GET_CEC_TIME_OF_DAY, decodes each
 * reply field into the instance fields and returns this. setCecTimeOfDayCmd splits epoch
 * milliseconds into local calendar fields, stores them, packs each to BCD and sends them with
 * SET_CEC_TIME_OF_DAY. Both calls overwrite the same fields, and the getters, getTimeInMillis and
 * toString report whichever ran last, or zeros if neither has run.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Calendar;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspCecTime 
{

	/**
	 * All seven fields hold plain decimal values, not BCD, and mMonth is one based (1 to 12)
	 * whichever call filled it.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	private int mSecond;
	private int mMicroSec;
	
	// Class Constants
    private static final String YEAR = 
    			"YEAR";  

    private static final String MONTH = 
    			"MONTH";  

    private static final String DAY = 
    			"DAY";  

    private static final String HOUR = 
    			"HOUR";  

    private static final String MINUTE = 
    			"MINUTE";  

    private static final String SECOND = 
    			"SECOND";  

    private static final String MICRO_SECOND = 
    			"MICRO_SECOND";  
	
    // Phyp command constants
    
    public static final String GET_CEC_TIME_OF_DAY =
		"GET_CEC_TIME_OF_DAY";

    public static final String SET_CEC_TIME_OF_DAY =
		"SET_CEC_TIME_OF_DAY";
    
    //=================================================================
    // Constructors
    //=================================================================	
    
    FspCecTime()
    {        
        // Do nothing
    }
    
    /**
     * Sends GET_CEC_TIME_OF_DAY with a null argument array and overwrites this object's fields
     * from the reply; it returns this, so the caller reads the getters of the same object.
     */
    FspCecTime getCecTimeOfDayCmd( 
    		FSPCmdMgr   cmdMgr,
    		String 		cecName) 
    throws PIHscServerException, PIHscCmdMgrException 
	{
    	// null or a name containing "Default" indicates the command is executed on
		// an FSP's default Cec Name - so the flag stays false
    	boolean isRealFSP = false;
    	if((cecName != null) && (cecName.indexOf("Default") == -1)) 
    	{
			isRealFSP = true;
		}
		
		/// Make the call to get the data from the CEC      
        Hashtable response = cmdMgr.doFSPCommand(
    			GET_CEC_TIME_OF_DAY,
    			null);
        
        // Extract and store the TimeOfDay data returned from the command
        int year = ((UnsignedInt16)
				response.get(YEAR)).intValue();
				
		int month = ((UnsignedInt8)
				response.get(MONTH)).intValue();
		
		int day = ((UnsignedInt8)
				response.get(DAY)).intValue();

		int hour = ((UnsignedInt8)
				response.get(HOUR)).intValue();

		int minute = ((UnsignedInt8)
				response.get(MINUTE)).intValue();

		int second = ((UnsignedInt8)
				response.get(SECOND)).intValue();

		// Each reply field packs one decimal digit per four-bit nibble, so convertBCD reads as
		// many nibbles as the field has digits: four for the year and two for the rest. A minute
		// of 0x45 (69) decodes to 4*10 + 5 = 45.
		mYear = convertBCD(year, 4);
		mMonth = convertBCD(month, 2);
		mDay = convertBCD(day, 2);
		mHour = convertBCD(hour, 2);
		mMinute = convertBCD(minute, 2);
		mSecond = convertBCD(second, 2);

		// The 32-bit microsecond field is narrowed to int before decoding; its six BCD digits
		// occupy only the low 24 bits.
		int microSec = (int) ((UnsignedInt32)
				response.get(MICRO_SECOND)).longValue();

		mMicroSec = convertBCD(microSec, 6);
        
        return this;
        
	}
    
    /**
     * Splits cecTime, in milliseconds since the epoch, into fields of the default time zone from
     * Calendar.getInstance. The fields are kept in this object before sending, so the getters
     * afterwards report the time that was set.
     */
    void setCecTimeOfDayCmd( 
    		FSPCmdMgr   cmdMgr,
    		String 	    cecName,
    		Long 		cecTime) 
    throws PIHscServerException, PIHscCmdMgrException 
    {        
        
    	Calendar cal = Calendar.getInstance();
    	cal.setTimeInMillis(cecTime.longValue());
    	
    	mYear = cal.get(Calendar.YEAR);
		mMonth = cal.get(Calendar.MONTH) + 1; //Calendar month is zero based.
		mDay = cal.get(Calendar.DAY_OF_MONTH);
		mHour =  cal.get(Calendar.HOUR_OF_DAY);
		mMinute = cal.get(Calendar.MINUTE);
		mSecond = cal.get(Calendar.SECOND);
		
		// Calendar gives only milliseconds, so this value is always a multiple of 1000. For
		// example, 123 ms becomes 123000, which packs to 0x123000 and is sent as "1191936".
		mMicroSec = cal.get(Calendar.MILLISECOND) * 1000;
    	
		// Each argument is the BCD-packed value written as a decimal string. For example, minute
		// 45 packs to 0x45 and is sent as "69". mMonth is stored one based, like the value read
		// from the CEC.
		String year = String.valueOf(FspCecTime.convert2BCD(mYear));
		String month = String.valueOf(FspCecTime.convert2BCD(mMonth));
		String day = String.valueOf(FspCecTime.convert2BCD(mDay));
		String hour = String.valueOf(FspCecTime.convert2BCD(mHour));
		String minute = String.valueOf(FspCecTime.convert2BCD(mMinute));
		String second = String.valueOf(FspCecTime.convert2BCD(mSecond));
		String micros = String.valueOf(FspCecTime.convert2BCD(mMicroSec));

		String[] args;
		args = new String[] { year, month, day, hour, minute, second, micros };

		jdebug(".setCecTimeOfDayCmd -> FspCmdMgr.doFspCommand " + year + "," +
				month + "," + day + "," + hour + "," + minute + "," + second + "," + micros);
		
        cmdMgr.doFSPCommand(SET_CEC_TIME_OF_DAY, args);
        
	}

	//=================================================================
	void jdebug(String message) {
		// The message is appended directly after the class name, so callers start it with a
		// period, as setCecTimeOfDayCmd does.
		HMCLogger.log("FspCecTime" + message);
	}
  
	public int getYear(){
		return mYear;
	}
	
	public int getMonth(){
		return mMonth;
	}
	
	public int getDay(){
		return mDay;
	}
	
	public int getHour(){
		return mHour;
	}
	
	public int getMinute(){
		return mMinute;
	}
	
	public int getSecond(){
		return mSecond;
	}
	
	public int getMicroSec(){
		return mMicroSec;
	}
	
	// Convert an integer to a Binary Coded Decimal value
	public static int convert2BCD(int num){
		int bcd = 0;
		int next = 0;
		int i = 0;
		
		// Each pass takes the lowest decimal digit and ORs it into nibble i. For 45 this gives 5,
		// then 0x40, so the result is 0x45 (69). Zero or a negative input skips the loop and
		// returns 0, and the int result has room for only eight digits.
		while(num > 0){
			next = num %10;
			num -= next;
			num /= 10;			
			
			bcd |= (next << (4 * i));
			i++;
		}
		
		return bcd;
	}
	
	// Convert Binary Coded Decimal value to an integer
	private int convertBCD(int bcd, int len) 
	{		
		int retVal = 0;
		int tmpInt = bcd;
		int t = 1;
		
		// Reads exactly len nibbles from the low end, weighting the k-th by 10 to the power k.
		// Higher nibbles are ignored, and a nibble above 9 is not rejected.
		for (int i=0;i<len;i++)
		{
			retVal += (tmpInt & 0xF) * t;		
			tmpInt = ((tmpInt & ~0xF) >> 4);
			t *= 10;
		}
		
		return retVal;
	}
	
	/**
	 * Parses a decimal string, packs it and returns the packed value as a decimal string, so "45"
	 * gives "69". A non-numeric string makes Integer.parseInt throw NumberFormatException.
	 */
	public static String convert2BCDStr(String numStr){
		int num = Integer.parseInt(numStr);
		int bcd = convert2BCD(num);
		return String.valueOf(bcd);
	}
	
	/**
	 * Rebuilds epoch milliseconds in the default time zone from the stored fields and subtracts
	 * one from the month to return it to Calendar's zero-based form.
	 */
	public long getTimeInMillis(){
		Calendar cal = Calendar.getInstance();
		cal.set(mYear, mMonth - 1, mDay, mHour, mMinute, mSecond);
		// Calendar.getInstance starts from the current instant, so its leftover milliseconds must
		// be cleared. The microseconds are then added, truncated to milliseconds, so 123456 adds
		// 123.
		cal.set(Calendar.MILLISECOND, 0);
		long timeInMillis = cal.getTimeInMillis();
		timeInMillis += (mMicroSec / 1000);
		return timeInMillis;
	}
	
	public String toString(){
		 String yearStr = "year=" + mYear;
		 String monthStr = "month=" + mMonth;
		 String dayStr = "day=" + mDay;
		 String hourStr = "hour=" + mHour;
		 String minuteStr = "minute=" + mMinute;
		 String secondStr = "second=" + mSecond;
		 String microSecStr = "microSec=" + mMicroSec;
		 return (yearStr+"; "+monthStr+"; "+dayStr+"; "+hourStr+"; "+minuteStr+"; "+secondStr+"; "+microSecStr);
	}
	
}
