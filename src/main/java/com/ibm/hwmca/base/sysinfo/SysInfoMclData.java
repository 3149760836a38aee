/*
 * Holds one level string and a date, normalizing input on every path: a null level or the text
 * "-1" is stored as a single space, and a null date is stored as new Date(0), the epoch. The four
 * constructors apply the same rules, either directly or through setLevel and setDateTime, and each
 * traces its entry and exit under the masks below. The getters return the stored values as they
 * are.
 */
package com.ibm.hwmca.base.sysinfo;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.util.Trace;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class SysInfoMclData implements Serializable
{
  /**
   * A fixed serialVersionUID keeps serialized instances readable across builds, as long as the two
   * fields keep their types.
   */
  static final long serialVersionUID = -2355229497937757995L;
	String level;	
	Date dateTime;
	
    //
    // Trace and FFDC strings
    //
    private static final String NO_APPLICABLE_LEVEL_STRING = Integer.toString(-1);
    private static final String TRACE_MASKT        = "HSYIMCLT";  // Traces for entry/exit and minimum data
    private static final String TRACE_MASKF        = "HSYIMCLF";  // Traces for contextual data and flags
    private static final String TRACE_MASKD        = "HSYIMCLD";  // Traces for display method
    private static FrameworkClassLogInfo logInfo = new FrameworkClassLogInfo(
              (byte) -53,"SysInfoMclData");

	public SysInfoMclData()
	{	
      Trace.trace(TRACE_MASKT, "<-->SysInfoMclData()");

			setDateTime(new Date(0));
  		// Because setLevel rewrites "-1", the no-argument object ends up with level " ", not "-1".
  		setLevel(NO_APPLICABLE_LEVEL_STRING);	  // -1: N/A 
  		return;	
  }
	
	
  public SysInfoMclData(String mclLevel)
  {        
      Trace.trace(TRACE_MASKT, "-->SysInfoMclData(String)");
      
      // Date(0) is January 1, 1970 UTC, and every constructor uses it when no time is given.
      setDateTime(new Date(0));	  	// N/A: time		
	    
      // Checking null first keeps equals from being called on a null reference.
      if (mclLevel == null || mclLevel.equals(NO_APPLICABLE_LEVEL_STRING)) {
        Trace.trace(TRACE_MASKF, "mclLevel = null or NO_APPLICABLE_LEVELS- create a blank level");
        mclLevel = " ";
      }
      level = mclLevel;
      
      Trace.trace(TRACE_MASKT, "<--SysInfoMclData(String)");
      return;
  }


  public SysInfoMclData(String mclLevel,java.util.Date dateTime)
  {           
      Trace.trace(TRACE_MASKT, "-->SysInfoMclData(String,Date)");         
      if (mclLevel == null || mclLevel.equals(NO_APPLICABLE_LEVEL_STRING)) {
        Trace.trace(TRACE_MASKF, "mclLevel = null or NO_APPLICABLE_LEVELS- create a blank level");
        mclLevel = " ";
      }
      level = mclLevel;
      
      if (dateTime == null) {
        Trace.trace(TRACE_MASKF, "dateTime = null - create & set a blank date");
        dateTime = new Date(0);
      }
      // The passed Date reference is kept, so later changes to that Date object show through
      // getDateTime.
      this.dateTime = dateTime;
      Trace.trace(TRACE_MASKT, "<--SysInfoMclData(String,Date)");
  }

  /**
   * Creates the MCL data from a level and a Calendar date/time.
   */
  public SysInfoMclData(String mclLevel, Calendar calDateTime)
  {           
      Trace.trace(TRACE_MASKT, "--->SysInfoMclData( String,Calendar)");

      if (mclLevel == null || mclLevel.equals(NO_APPLICABLE_LEVEL_STRING)) {
        Trace.trace(TRACE_MASKF, "mclLevel = null or NO_APPLICABLE_LEVELS- create a blank level");
        mclLevel = " ";
      }
      this.level = mclLevel;
      
      if (calDateTime == null) {
        Trace.trace(TRACE_MASKF, "calDateTime = null - create & set a blank date");
        setDateTime(new Date(0));
      } else {
        // getTime turns the calendar's current instant into a new Date, so later changes to the
        // calendar do not reach this object.
        setDateTime(calDateTime.getTime());	 	
      }
      

      Trace.trace(TRACE_MASKT, "<---SysInfoMclData( String,Calendar)");
      return;
  }

  
  
  /**
   * Method returns the MCL level.
  */
  public String getLevel(){ 
    Trace.trace(TRACE_MASKD, "<-->getLevel()");
  	return level; 
  }
  
  /**
   * Method returns the MCL level java.util.Date.
   * 
   * @return dateTime
  */  
  public Date getDateTime(){ 
    Trace.trace(TRACE_MASKD, "<-->getDate()");
  	// The constructors and setDateTime all replace null with Date(0), so a value set through them
  	// is never null here.
  	return dateTime; 
  }
  
  /**
   * Method sets the Level
  */
  public void setLevel(String mclLevel){ 
    Trace.trace(TRACE_MASKF, "<-->SysInfoMclData.setLevel(String)");
    if (mclLevel == null || mclLevel.equals(NO_APPLICABLE_LEVEL_STRING)) {
      Trace.trace(TRACE_MASKF, "mclLevel = null or NO_APPLICABLE_LEVELS- create a blank level");
      mclLevel = " ";
    }
  	this.level = mclLevel; 
  	return; 
  }

  
  /**
   * Method sets the level date to input.
  */
  public void setDateTime(Date dateTime){ 
    Trace.trace(TRACE_MASKF, "-->SysInfoMclData.setDateTime(Date)");

    if (dateTime == null) {
      Trace.trace(TRACE_MASKF, "dateTime == null - create a Date");
      dateTime = new Date(0);
    }
    this.dateTime = dateTime; 
    Trace.trace(TRACE_MASKF, "<--SysInfoMclData.setDateTime(Date)");
    return;
  }
  
}
