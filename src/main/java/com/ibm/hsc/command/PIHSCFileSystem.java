package com.ibm.hsc.command;

import com.ibm.hsc.client.PIHMCStringDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.DateFormatter;
import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandException;
import com.ibm.hwmca.fw.util.cmd.CommandResult;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Helpers that list and remove files as root, driven by FileSystem.properties, which is loaded
 * once when the class loads.
 */
public class PIHSCFileSystem extends CommandImpl{ 
   
    protected static final String	  LSARG = " -l \u0020 -t -r ";
    protected static final String	  LIST  = "list";
    protected static final int  COMMAND = 0;
    protected static final int 	  ARG     = 1;
    protected static final int	  CMD_ARRAY_LENGTH = 2;
    protected static final String DF = "dfcmd";
    protected static final String REMOVE = "remove";
    /**
     * SIZELS, DATE, HOURS and FILESYSLS are zero-based token positions in a listing line: size,
     * date as year-month-day, time as hour:minute, and name.
     */
    protected static final int  SIZE = 1;
    protected static final int  USED = 2;
    protected static final int  FREE = 3;
    protected static final int  FS   = 5;
    protected static final int  HOURS = 6;
    protected static final int  DATE = 5;
    protected static final int  SIZELS = 4;
    protected static final int  FILESYSLS   = 7;
    /**
     * 1000 * 60 * 60 = 3,600,000 ms per hour.
     */
    protected static final long HOURSTOMILIS = 1000 * 60 * 60;
    protected static final int 	DAYSTOHOURS = 24;
    /**
     * 1,048,576 bytes. Property sizes are given in MB and converted with this.
     */
    protected static final int	MB = 1024 * 1024;
    protected static final int  KB = 1024;
    protected static final String FREESPACE  = "0";
    protected static final String RET = "Ret-";
    protected static final String FREED = "Free-";
    protected static final String COUNT = "-Count";
    protected static final String FILESYSTEMKEYS = "FileSystemKeys-";
    protected static Properties  m_fileProperties;
    protected static ArrayList   m_fileSysKeys;   
    /**
     * Stays true unless reading the properties or the key count fails.
     */
    protected static boolean m_fileRead = true;
    
    protected static final String TEMP_FILE_USED = "temp_files_size";
    protected static final String FILE_SYSTEM_AVAILABLE = "filesystem_avail";
    protected static final String FILE_SYSTEM_HEADER = "filesystem";
    protected static final String FILE_SYSTEM_FREED = "to_be_freed";
    protected static final String FILE_SYSTEM_TEMP_FILE_START_TIME = "temp_files_start_time";
    protected static final String FILE_SYSTEM_SIZE = "filesystem_size";
    protected static final String fileSysPath = "/opt/hsc/data/FileSystem.properties";

    static {
        // If the file cannot be opened, both the properties and the key list stay null. If the
        // count is missing or not numeric, count stays 0 and the key list is empty. In both cases
        // m_fileRead is false.
        try{ 
            InputStream input = new FileInputStream(fileSysPath);
            m_fileProperties = new Properties();
            m_fileProperties.load(input);
            input.close();
            int count = 0;
            try{
            	// The count key is "FileSystemKeys--Count". For example, a value of 2 loads
            	// FileSystemKeys-1 and FileSystemKeys-2.
            	count = new Integer(m_fileProperties.getProperty(FILESYSTEMKEYS + COUNT));
            }catch (NumberFormatException nfe){
            	nfe.printStackTrace(System.out);
            	m_fileRead = false;
            }
           
            m_fileSysKeys = new ArrayList(count);
            for(int i = 1; i <= count; i++){
                // List index i-1 holds key i, and an absent key is stored as null.
                m_fileSysKeys.add(i-1, m_fileProperties.getProperty(FILESYSTEMKEYS + new Integer(i).toString()));
            }
        }catch (IOException  ioe){
        	ioe.printStackTrace(System.out);
        	m_fileRead = false;
        }
    }
    
    /**
     * An empty stdout still yields one empty string, so callers test the first line's length for
     * "no output". A CommandException becomes IO_EXCEPTION carrying the exception text.
     */
    protected String[] cmdExec(String[] command) throws PIHscClientException	{ 
        try
        {
        	CommandResult result = Command.execAsRoot(command);
        	String output = result.getStdOut();       	
        	return output.split("\n");
        }
        catch(CommandException c)
        {
        	String[] msgSubs = new String[] { c.toString() };
			throw new PIHscClientException("8016", "PIHscCmdLineBundle", "IO_EXCEPTION", msgSubs, null);
        }
    }	
    
    /**
     * Returns space-separated paths with a leading and a trailing space, for example "
     * /var/hsc/log/uri1.trm ". When nothing matches, the result is " ".
     */
    protected String getVARuriRemoveFile() throws PIHscClientException{
    	StringBuffer strbuf = new StringBuffer(" ");
    	String[] list = cmdExec(new String[]{LIST,"/var/hsc/log/uri*.trm"});
    	if(list[0].length() != 0){ 
    		for(int i = 0; i < list.length; i++){
    			//don't remove the current uri registration terminator file
    			if(!list[i].equals("/var/hsc/log/uri0.trm")){
    				strbuf.append(list[i] + " ");
    			}
    		}
    	}
    	return strbuf.toString();
    }

    
    /*
     * Returns the files(without count) that are mentioned in the property file
     */
    protected String getFiles(String fileSys) throws PIHscClientException{
    	String countKey = "";
    	int count = 0;
    	countKey = m_fileProperties.getProperty(fileSys + COUNT);
    	try{
        	count = new Integer(countKey);
        }catch (NumberFormatException n){
        	String[] msgSubs = new String[] { fileSys + COUNT };
   		    throw new PIHscClientException("8016", "PIHscCmdLineBundle", "PROPERTY_FILE_COUNT_ERROR", msgSubs, null);
        }
        StringBuffer filebuf = new StringBuffer(" ");
        for(int i = 1; i <= count; i++){
        	countKey = new Integer(i).toString();
        	filebuf.append(m_fileProperties.getProperty(fileSys + countKey)
        			+ " ");
        }
        return filebuf.toString();
    }
    
    /*
     * Removes the files by size if there are no files associated with the filesystem then returns true
     * else checks the size of files and if the size of the files is less than the mentioned size in the property file
     * 	removes all the files(checks only temp_files)
     * else if theDb == null
     * 	don't issue the remove
     * else 
     * 	set the time of the first temp file in database
     * Example of a directory's properties
     * /var/hsc/log= 600    (size in MB)
     * /var/hsc/log-Count=6 		(number of files to verify)
	 * /var/hsc/log1=logmonhealth0.log 	(which file to verify)
	 * /var/hsc/log2=logmonhealth1.log
	 * 
     */
    protected boolean filesBySize(PIHMCStringDataBean theDb, String[] command, String sizeFS, int fcount) throws PIHscClientException{
    	String[] fileList = cmdExec(command);
    	long totalLineSize = 0;
    	String lineSizeStr = "0";
    	String file = "";
    	String date = "";
    	String hourstr = "";
    	long sizeToFree = 0;
    	long sizeNotFree = 0;
    	boolean istime = false;
    	//sizeFS is given in MB; convert it to bytes
        long size = ((new Long(sizeFS)*MB));
    	String[] rmcmd = new String[2];
        rmcmd[COMMAND] = REMOVE;

    	// A count of 0 or less means no files are configured, so zero is reported.
    	if(fcount > 0){
			String line = fileList[0];
			if(line.length() == 0){
	              if(theDb != null){
	            	  theDb.setKeyValue(FILE_SYSTEM_FREED, FREESPACE);
	            	  theDb.setKeyValue(TEMP_FILE_USED, FREESPACE);
	            	 }
				//no files listed
	              System.out.println("**** got null filesBySize, non of files listed; specifed under the list");
	              return true;
			 }
    	   for(int k = 0; k < fileList.length; k++){
		        line = fileList[k];
				//gets the total size of each file
        		StringTokenizer st = new StringTokenizer(line, " ");
        		int count = st.countTokens();
    	        // The size is token SIZELS and the name is always the last token, whatever the
    	        // column count.
    	        for(int i = 0; i < count; i++){
    	        	if(i == SIZELS){
    	        		lineSizeStr = st.nextToken();
    	        	}else if(i == count-1){
    	        		//file names
		               file = st.nextToken();
    	        	}else{
    	        		st.nextToken();
    	        	}
    	        }
    	        // Files marked IN_PROGRESS are neither removed nor added to any total.
    	        if(!(file.contains("IN_PROGRESS"))){
    	            totalLineSize = totalLineSize + (new Long(lineSizeStr));
    	            if(size >= totalLineSize){
        	            if(theDb == null){ 
        	            	rmcmd[ARG] = file;
        	            	cmdExec(rmcmd);
        	            }
        	            else{
        	            	sizeToFree = sizeToFree + (new Long(lineSizeStr));
        	            }
    	            }
    	            else{
    	            	if(theDb != null){
    	            		if(istime == false){
    	            		  istime = true;
	    	            	  /*set the start time of this temp dir*/
	    	            	  /*get the time of the first file that is not removed*/
	    	            	  //get the date and the time of the file
	    	            	  /*date [5]    hours[6]    name [7]*/
		    	              st = new StringTokenizer(line, " ");
		    	              // Five tokens are skipped to reach the date, and the time follows
		    	              // it.
		    	              for(int i = 0; i < DATE; i++){
		    	              	st.nextToken();
		    	              }
		    	              date = st.nextToken();
		    	              hourstr = st.nextToken();
		    	              theDb.setKeyValue(FILE_SYSTEM_TEMP_FILE_START_TIME, getLocalTime(date,hourstr));
    	            		}
	    	              sizeNotFree = sizeNotFree + (new Long(lineSizeStr));
    	            	}
    	            	else{
    	            		break;
    	            	}
    	            }
    	        }
    	   }
		if(theDb != null){
			// Bytes become whole MB, truncated, so 1,572,864 bytes reports 1.
			sizeToFree = sizeToFree/(MB);
			sizeNotFree = sizeNotFree/MB;
		     theDb.setKeyValue(TEMP_FILE_USED, new Long(sizeNotFree).toString());
		     theDb.setKeyValue(FILE_SYSTEM_FREED, new Long(sizeToFree).toString());
		}
		return (!istime);
    }else{
    	if(theDb != null){
	    	theDb.setKeyValue(FILE_SYSTEM_FREED, FREESPACE);
	    	theDb.setKeyValue(TEMP_FILE_USED, FREESPACE);
    	}
    	return true;
    	}
    }
    
    /**
     * Date takes the year minus 1900 and a zero-based month, hence the offsets. Seconds are always
     * 0.
     */
    protected String getLocalTime(String date, String hourstr){
    	int year = 0;
    	int month = 0;
    	int day = 0;
    	int hour = 0;
    	int min = 0;
    	StringTokenizer st = new StringTokenizer(date, "-");
     	year = new Integer(st.nextToken());
    	month = new Integer(st.nextToken());
    	day = new Integer(st.nextToken());
    	st = new StringTokenizer(hourstr, ":");
    	hour = new Integer(st.nextToken());
    	min = new Integer(st.nextToken());
    	DateFormatter formatter = DateFormatter.getDefaultInstance();
		Date dateTime = new Date(year-1900, month-1, day, hour, min, 0);
		return formatter.formatDateTime(dateTime);
    }
    
    /*
     * Removes the files by hours if there are no files associated with the filesystem then returns true
     * else for each listed file (skipping files in progress) older than the specified hours
     * 	if theDb == null issues a remove command on the file
     * 	else adds its size to the space to be freed
     * for the first file that is not older
     * 	if theDb == null stops
     * 	else sets the time of the first temp file in database
     * Example of a directory's properties
     * /var/hsc/log= 6     (hours to verify)
     * /var/hsc/log-Count=6 		(number of files to verify)
	 * /var/hsc/log1=logSyslog10.log  (which file to verify)
	 * /var/hsc/log2=logSyslog5.log
	 * 
     */
    protected boolean filesByHours (PIHMCStringDataBean theDb, String[] command, String hoursFS, int count) throws PIHscClientException	{
    	// Files whose listed time is strictly before now minus hoursFS are removed, or counted as
    	// freed when a bean is given. A value of 6 sets the cutoff 21,600,000 ms back. Returns
    	// true only if every listed file was older.
    	String[] fileList = cmdExec(command);
        boolean isdate = false;
        String file = "";
        String[] rmcmd = new String[2];
        rmcmd[COMMAND] = REMOVE;
        Calendar cal = Calendar.getInstance();
        //current time
        long currTMilis = cal.getTimeInMillis();
        //specified amount of time logs to be retained
        long specTMilis = (new Long(hoursFS)* HOURSTOMILIS);
        //current time minus the specified time
        long durationOfLogsToRetain = currTMilis - specTMilis;
        String date = "";
        String hourstr = "";
        String sizeStr = "0";
        long lineTMilis = 0;
        long sizeFree = 0;
        long sizeNotFree = 0;
    	int year = 0;
    	int month = 0;
    	int day = 0;
    	int hour = 0;
    	int min = 0;
    	if(count > 0){
			String line = fileList[0];
			if(line.length() == 0){
	              if(theDb != null){
	            	  theDb.setKeyValue(FILE_SYSTEM_FREED, FREESPACE);
		          	  theDb.setKeyValue(TEMP_FILE_USED, FREESPACE);
	            	 }
				//no files listed
	              System.out.println("**** got null filesByHours, non of files listed; specifed under the list ");
	              return true;
			}
    	   for(int k = 0; k < fileList.length; k++){
    		   	//gets the date from the log
		        line = fileList[k];
		        StringTokenizer st = new StringTokenizer(line, " ");
		        int i = 0;
		        while(st.hasMoreElements()){
		        	// Unlike filesBySize, the name is read from fixed position FILESYSLS rather
		        	// than the last token.
		        	if( i == SIZELS){
		        		sizeStr = st.nextToken();
		        	}else if(i == DATE){
		        		 date = st.nextToken();
		        	}else if(i == HOURS){
		        		 hourstr = st.nextToken();
		        	}else if(i == FILESYSLS){
		        		 file = st.nextToken();
		        	}else{
		        		st.nextToken();
		        	}
    	           	i++;
    	         }
		        if(!(file.contains("IN_PROGRESS"))){
		        	//construct the file's local time
		        	st = new StringTokenizer(date, "-");
		           	year = new Integer(st.nextToken());
		          	month = new Integer(st.nextToken());
		          	day = new Integer(st.nextToken());
		        	st = new StringTokenizer(hourstr, ":");
		        	hour = new Integer(st.nextToken());
		        	min = new Integer(st.nextToken());
		            lineTMilis = DateFormatter.getDefaultInstance().
		    	             getDateTimeInMillis(year, month, day, hour, min, 0);
		            //if the file is more than specified time then remove
		             if(durationOfLogsToRetain > lineTMilis){
		            	 if(theDb == null){
			            	rmcmd[ARG] = file;
			        		cmdExec(rmcmd);
			            }else{
	    	            	sizeFree = sizeFree + new Long(sizeStr);
			            }
	    	        }else{
	    	            if(theDb != null){
	    	                if(isdate != true){
	    	            	 isdate = true;
	    	            	 theDb.setKeyValue(FILE_SYSTEM_TEMP_FILE_START_TIME, getLocalTime(date,hourstr));
	    	                }
	    	            	sizeNotFree = sizeNotFree + new Long(sizeStr);
	    	            }else{
	    	            	break;
	    	            }
	    	        }
		        }
		    }
		        if(theDb != null){
					// Bytes become whole MB, truncated.
					sizeFree = sizeFree/(MB);
					sizeNotFree = sizeNotFree/MB;
				     theDb.setKeyValue(TEMP_FILE_USED, new Long(sizeNotFree).toString());
		    	     theDb.setKeyValue(FILE_SYSTEM_FREED, new Long(sizeFree).toString());
				}
	    		return !isdate;
    	}else{
    		if(theDb != null){
    	    	theDb.setKeyValue(FILE_SYSTEM_FREED, FREESPACE);
    	    	theDb.setKeyValue(TEMP_FILE_USED, FREESPACE);
    		}
	    	return true;
    	}
    }
}
