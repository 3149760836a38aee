/*
 * Finds addresses for discovery: it reads active leases from the DHCP server's leases file and
 * checks candidates against the removed-address file and the HMC network configuration file.
 * readDHCPLeases walks the leases file with a StreamTokenizer, using getNextToken and
 * skipToCloseBrace, and keeps only leases that are active now; getIPsAdded and getHashMapIPsAdded
 * repackage that result. The removed file holds one "address hostname" pair per line, with "-" for
 * an empty column; isRemovedIP, getRemovedIPs and getNonDiscoverList each read it, and isRemovedIP
 * can also rewrite it without the matching line. Hostnames are resolved through
 * convertHostnameToIP, whose empty-string result on failure never equals a real address, so
 * unresolvable entries never match.
 */
package com.ibm.hsc.cecdiscover.server;

import com.ibm.hsc.client.PIHMCStringDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.HSCLogUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

public class HSCDiscoverFileHandler {
   /**
    * Type keywords that open a line of the network configuration file; only lines starting with
    * one of these are checked by isConfiguredIP.
    */
   public static final String FSP_STR          = "FSP";
   public static final String BPA_STR          = "BPC";
   public static final String IB_STR           = "IBSW";
   
   public static final String HMC_NET_CONFIG   = "/opt/hsc/data/HmcNetConfig";

   /**
    * Placeholder in the removed file for a missing address or hostname column.
    */
   public static final String NONE_STR         = "-";
   /**
    * Location can be overridden with the hsc.discover.removed system property; the value is read
    * once, when the class loads.
    */
   public static final String REMOVED_FILE     = System.getProperty("hsc.discover.removed", "/opt/hsc/data/.hmc/.removed");
   
   
   /**
    * Can be overridden with the hsc.dhcp.leases system property; if no file exists at this path,
    * readDHCPLeases returns null.
    */
   private static final String DHCP_LEASES_FILE      = System.getProperty("hsc.dhcp.leases", "/var/lib/dhcp/db/dhcpd.leases");
   private static final String LEASE_STR             = "lease";
   private static final String FAILOVER_STR          = "failover";
   private static final String GROUP_STR             = "group";
   private static final String SUBGROUP_STR          = "subgroup";   
   private static final String HOST_STR              = "host";   
   private static final String OPEN_BRACE_STR        = "{";
   private static final String CLOSE_BRACE_STR       = "}";
   private static final String STARTS_STR            = "starts";   
   private static final String ENDS_STR              = "ends";   
   private static final String ABANDONED_STR         = "abandoned";
   public static final String KEY_IP_ADDRESS        = "ipaddr";
   public static final String KEY_HOSTNAME          = "hostname";
   
   private String[] ipLeases;
   
   
   /**
    * Output goes to standard output with a "DIS." prefix and is not sent to the server log.
    */
   private void debug(String msg) {
       System.out.println("DIS." + msg);
   }
   
   
   /**
    * Returns an empty Vector rather than null when the leases file is missing or holds no active
    * lease; parse errors from readDHCPLeases propagate to the caller.
    */
   public Vector getIPsAdded() throws Throwable
   {
    	    	
    	Vector newLeases = new Vector();
    	String[] currLeases = null;
    	boolean match=false;
    	// read the contents of the leases file.
    	currLeases = readDHCPLeases();
		
    	if(null != currLeases) {
    		for(int i=0;i<currLeases.length; i++)
   			newLeases.add(currLeases[i]);
    	}
    		
    	return newLeases;
   }
   
   /**
    * Each trimmed lease address is both key and value, so duplicates collapse and callers can test
    * membership with containsKey.
    */
   public HashMap<String, String> getHashMapIPsAdded() throws PIHscClientException
   {
    	    	
    	HashMap<String, String> ipMap = new HashMap<String, String>();
    	String[] currLeases = null;
    	// read the contents of the leases file.
    	currLeases = readDHCPLeases();
		
    	if(null != currLeases) {
    		for(int i=0;i<currLeases.length; i++)
   			ipMap.put(currLeases[i].trim(),currLeases[i].trim());
    	}
    		
    	return ipMap;
   }
   
   public String[] getIPLeases() {
	   return ipLeases;
   }
   
   
   /**
    * Calls the two-argument form without flushing, so the removed file is never changed; an error
    * (code 2) is reported as false, the same as not found.
    */
   public boolean isRemovedIP(String IP) {
	   int retcode  = isRemovedIP(IP,false);
	   
	   if(retcode == 1) 
		   return true;
	   else 
		   return false;
   }
   
   /**
    * Builds one data bean per non-blank line, with the first token as the address and the second,
    * if any, as the hostname; a hostname of "-" is stored as is. Any failure, including a missing
    * file, is logged and the beans built so far are returned.
    */
   public Vector getNonDiscoverList(String[] validKeys)  {
	   Vector list					= new Vector();
	   File removeFile              = new File(REMOVED_FILE);
       String tmpStr               = null;
       int fileLength              = 0;
       FileInputStream fis         = null;
       
       try {
             fis = new FileInputStream(removeFile);
             // The whole file is sized with available() and read into one buffer.
             fileLength = fis.available();
             byte[] byteArry = new byte[fileLength];
             
             fis.read(byteArry);
             String fileData = new String(byteArry);
             
             String fileIP = null;
             String fileHostName = null;
             
             
             String singleLine = null;
             // Splitting on newline skips blank lines, because StringTokenizer treats consecutive
             // delimiters as one.
             StringTokenizer lines = new StringTokenizer(fileData,"\n");
             StringTokenizer entries = null;
             
             while(lines.hasMoreTokens()) {
            	 // The bean accepts the keys passed in validKeys, so the caller must include
            	 // KEY_IP_ADDRESS and KEY_HOSTNAME among them.
            	 PIHMCStringDataBean theDB = new PIHMCStringDataBean(validKeys);
            	 singleLine = lines.nextToken();
                 singleLine = singleLine.trim();
                 
                 if(singleLine != null) {
                     entries = new StringTokenizer(singleLine," ");
                     
                     if(entries.hasMoreTokens()) 
                         fileIP = entries.nextToken();
                     
                     if(entries.hasMoreTokens())
                         fileHostName = entries.nextToken();
                     
                     theDB.setKeyValue(KEY_IP_ADDRESS, fileIP);
                     theDB.setKeyValue(KEY_HOSTNAME,fileHostName);
                     list.add(theDB);
                     // Reset so that a following line with only one token gets a null hostname.
                     fileHostName = null;
                 }
                 
             }
        }
        catch(Throwable t) {
        	t.printStackTrace(System.out);
    		HSCLogUtils.serverLog(t,HSCLogUtils._IndicationClassLogInfo );
        } 
        finally {
        	if(fis != null) {
        		try {
        			fis.close();
        		}
        		catch(IOException ioe) {
        			debug("failed to close the file input stream");
        		}
        	   	
        	}
        }
       
       
       
       return list;
   }
   
   /**
    * Scans the removed file for IP and returns 0 (not found or no file), 1 (found) or 2 (I/O or
    * security error). When flush is true, the file is rewritten without the matching lines, which
    * removes IP from the non-discover list; when false, the file is left unchanged.
    */
   public int isRemovedIP(String IP, boolean flush) {
       File removeFile              = new File(REMOVED_FILE);
       String tmpStr               = null;
       int fileLength              = 0;
       boolean found               = false;
       int retcode                 = 0; 
       // 0: not found, 1: found, 2: error
       
       if(!removeFile.exists()) {
           // A missing file means nothing has been removed, so the result is 0 and no file is
           // created.
           return retcode;
       }
       
       FileInputStream fis = null;
       BufferedWriter bw   = null;
       try {
    	   
           fis = new FileInputStream(removeFile);
           fileLength = fis.available();
           byte[] byteArry = new byte[fileLength];

           fis.read(byteArry);
           String fileData = new String(byteArry);

           
           String fileIP = null;
           String fileHostName = null;

           
           String singleLine = null;
           StringTokenizer lines = new StringTokenizer(fileData,"\n");
           StringTokenizer entries = null;
           // Collects every line to keep, trimmed and newline-terminated, for the optional
           // rewrite.
           StringBuffer fileWrite = new StringBuffer();
           
           while(lines.hasMoreTokens()) {
               singleLine = lines.nextToken();
               if(singleLine!= null) {
                   singleLine = singleLine.trim();
                   entries = new StringTokenizer(singleLine," ");
                   fileHostName = null;
                   
                   if(entries.hasMoreTokens()) 
                       fileIP = entries.nextToken();
                   
                   if(entries.hasMoreTokens())
                       fileHostName = entries.nextToken();
                   
                   // A real address in the first column takes precedence; the hostname is resolved
                   // only when the address column is "-" or absent.
                   if((fileIP != null) && (!fileIP.equals(NONE_STR))) {
                       if(fileIP.equals(IP)) {
                           found = true;
                           retcode=1;
                       }
                   }
                   else if((fileHostName != null) && (!fileHostName.equals(NONE_STR))) {
                       // convert to IP
                       fileIP = convertHostnameToIP(fileHostName);
                       
                       // convertHostnameToIP returns an empty string when lookup fails, so an
                       // unresolvable hostname never matches.
                       if(fileIP.equals(IP)) {
                           found = true;
                           retcode=1;
                       }
                   }
                   
                  // found is reset after each matching line, so only matching lines are dropped
                  // and every later line is still kept.
                  if(!found) {
                	  fileWrite.append(singleLine);
                	  fileWrite.append('\n');
                   }
                  else {
                	  found=false; // drop the matching line
                  }
                  
               }
           }
           if(flush) {
                // now flush the buffer to the file.
                fis.close();
                if(removeFile.exists()) {
                    removeFile.delete();
                }
                removeFile              = new File(REMOVED_FILE);
                bw = new BufferedWriter(new FileWriter(removeFile));
                bw.write(fileWrite.toString());                
           }
       }
       catch(IOException t) {
           t.printStackTrace(System.out);
   		   HSCLogUtils.serverLog(t,HSCLogUtils._IndicationClassLogInfo );
   		   // An error can also overwrite an earlier result of 1, so callers see 2 even if the
   		   // address was found.
   		   retcode=2;
       }
       catch(SecurityException t) {
    	   t.printStackTrace(System.out);
 		   HSCLogUtils.serverLog(t,HSCLogUtils._IndicationClassLogInfo );
 		   retcode=2;
       }
       finally {
    	   if(fis != null) {
    		   try {
    			   fis.close();
    		   }
    		   catch(IOException ioe) {
    			   debug("failed to close the file input stream");
    			   // A failed close also reports 2, even when the scan itself succeeded.
    			   retcode = 2;
               }
           }
           if(bw!= null) {
        	   try {
        		    bw.close();
                   }
        	   catch(IOException ioe) {
        		    debug("failed to close the buffered writer");
        		    retcode=2;
        	   }
        	     
           }
       }
       
       return retcode;
   }
   
   
   /**
    * Returns the removed addresses as a map of address to itself; hostname-only entries are
    * resolved, and entries that do not resolve are left out. A missing file gives an empty map.
    */
   public HashMap<String, String> getRemovedIPs() {
       File removeFile              = new File(REMOVED_FILE);
       HashMap<String, String> removedIPs		= new HashMap<String, String>();
       BufferedReader br           = null;
       
       if(!removeFile.exists()) {
            return removedIPs;
        }
       
       try {
           br = new BufferedReader(new FileReader(removeFile));
           String ipAddress = null;
           String hostName   = null;
           
           // Lines are read while the reader reports buffered data is ready.
           while(br.ready()) {
               StringTokenizer ipEntry = new StringTokenizer(br.readLine()," ");
               ipAddress = null;
               hostName = null;

               // A line with fewer than two tokens throws NoSuchElementException, which is
               // swallowed so that whichever fields were read are still used.
               try {
            	   ipAddress = ipEntry.nextToken().trim(); // ip
            	   hostName= ipEntry.nextToken().trim(); // hostname
               }
               catch(Exception e) {}

               // The "-" placeholder is compared case-insensitively here, unlike in isRemovedIP.
               if(ipAddress != null && !ipAddress.equalsIgnoreCase(NONE_STR)) {
                   removedIPs.put(ipAddress,ipAddress);
               }
               else if(hostName != null && !hostName.equalsIgnoreCase(NONE_STR)) {


                   String ipFromHostName =convertHostnameToIP(hostName);

                   // An empty string means hostname resolution failed, so the entry is skipped.
                   if(!ipFromHostName.equals(""))

                       removedIPs.put(ipFromHostName,ipFromHostName);
               }
           }
           
       }
       catch(IOException t) {
           t.printStackTrace(System.out);
   		   HSCLogUtils.serverLog(t,HSCLogUtils._IndicationClassLogInfo );
       }
       catch(SecurityException t) {
    	   t.printStackTrace(System.out);
 		   HSCLogUtils.serverLog(t,HSCLogUtils._IndicationClassLogInfo );
       }
       finally {
            if(br != null) {
            	try {
            	     br.close();
            	}
            	catch(IOException ioe) {
            		debug("failed to close the file input stream");
            	}
            	   	
            }
        }
        
      return removedIPs;  
   }
   
   /**
    * Returns true when IP matches the first or second address on any FSP, BPC or IBSW line of the
    * network configuration file; each entry may be a hostname, which is resolved first. Any error,
    * including a failed lookup, is logged and gives false.
    */
   public boolean isConfiguredIP(String IP) {
	   File configFile         = new File(HMC_NET_CONFIG);
       String tmpStr              = null;
       int fileLength              = 0;
       
       try {
           if(configFile.exists()) {
               FileInputStream fis = new FileInputStream(configFile);
               byte[] byteArry;
               try {
                   fileLength = fis.available();
                   byteArry = new byte[fileLength];
                   
                   fis.read(byteArry);
               }
               finally {
                   fis.close();
               }
               String fileData = new String(byteArry);
               
               String tmpIP = null;
               String singleLine = null;
               StringTokenizer lines = new StringTokenizer(fileData,"\n");
               StringTokenizer entries = null;
               while(lines.hasMoreTokens()) {
                   singleLine = lines.nextToken();
                   singleLine = singleLine.trim();
                   if(singleLine != null) {
                       entries = new StringTokenizer(singleLine," ");
                       if(entries.hasMoreTokens()) {
                           tmpStr = entries.nextToken();
                           // Expected line shape: type keyword, first address or hostname, then an
                           // optional second address or hostname; lines of any other type are
                           // ignored.
                           if(tmpStr.trim().equals(FSP_STR) || tmpStr.trim().equals(BPA_STR) || tmpStr.trim().equals(IB_STR)) {
                               if(entries.hasMoreTokens()) {
                                   tmpIP = entries.nextToken();
                                   
                                   // first address or hostname
                                   if(!verifyIP(tmpIP)) 
                                       tmpIP = convertHostnameToIP(tmpIP);
                                   
                                   // The method returns on the first match, so later lines are not
                                   // read.
                                   if(tmpIP.equals(IP)) {
                                       return true;
                                   }
                                   else {
                                       // second set of ip address?
                                       if(entries.hasMoreTokens()) {
                                           tmpIP = entries.nextToken();
                                           // A second entry that starts with "-" means the line
                                           // has no second address.
                                           if(tmpIP != null && !tmpIP.trim().substring(0,1).equals("-")) {
                                               
                                               if(!verifyIP(tmpIP)) {
                                                   tmpIP = convertHostnameToIP(tmpIP);
                                               }
                          
                                               if(tmpIP.equals(IP)) {
                                                   return true;
                                               }
                                           }
                                       }
                                   }
                               }
                               else {
                                   // should not happen. ignore
                               }
                           }
                       }
                       else {
                           // should not happen. ignore
                       }
                   }
               }
           }
       }
       catch(Throwable t) {
        	t.printStackTrace(System.out);
    		HSCLogUtils.serverLog(t,HSCLogUtils._IndicationClassLogInfo );
       }
        // Reached when the file is missing, nothing matched, or an error was caught.
        return false;
   }
    
   public void init() throws Throwable
   {
        
   }
    
   /**
    * Resolves a hostname with InetAddress.getByName, which returns a literal IP unchanged; any
    * failure yields an empty string instead of an exception, so callers must treat "" as not
    * found.
    */
   private String convertHostnameToIP(String hostName) {
       InetAddress ia = null;
       Byte byteObj = null;
       String tmpStr = null;
       try {
           ia = InetAddress.getByName(hostName);
           tmpStr = ia.getHostAddress();
       }
       catch (Throwable t) {
           tmpStr = new String();
       }

       return tmpStr;
   }
    
   /**
    * Treats the value as an IP address if its first dot-separated token parses as an integer; for
    * example, "123.abc" counts as an address, while "abc.123" and "" do not. Only that first token
    * is checked.
    */
   private boolean verifyIP(String ipHost) throws Throwable {
       StringTokenizer tmpTokenizer = null;
       String tmpStr = null;
       tmpTokenizer = new StringTokenizer(ipHost,".");
       
       try {
               if(tmpTokenizer.hasMoreTokens()) {
                   tmpStr = tmpTokenizer.nextToken();
                   Integer.parseInt(tmpStr);
               }
               else {
                   return false;
               }
       }
       catch(Throwable t) {
           return false;
       }
       
       return true;
   }
   
   //----------------------------------------------------------------------
   /**
    * About: Read dhcp leases and return list of ip addresses that are currently in lease array
    * @return the active leased ip addresses, or null if there are none
    * @throws PIHscClientException
    */
   private String[] readDHCPLeases() throws PIHscClientException
   {
	   String token = null;
	   String ipaddr = null;
	   StreamTokenizer stok = null;
	   String startsStr = null;
	   String endsStr = null;
	   Date startsDate = null;
	   Date endsDate = null;
	   Date nowDate = new Date();
	   // Lease times in the file are written as date and time without a zone; " UTC" is appended
	   // before parsing so that the z field can read them.
	   SimpleDateFormat datefmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss z");
	   boolean abandoned = false;
	   ArrayList leaseList = new ArrayList();
	   String[] retArray = null;
	   int retSize = 0;
	   
	   File leasesFile = new File(DHCP_LEASES_FILE);
	   
	   if (!leasesFile.exists())
	   {
		   //there is no DHCP leases file
		   return null;
	   }
	   
	   
	   FileInputStream dhcpFile = null;
	   try
	   {
		   dhcpFile = new FileInputStream(DHCP_LEASES_FILE);	
		   // Every character from '!' through '\377' is made a word character, so braces,
		   // semicolons, quotes and dotted addresses all become word tokens split only at
		   // whitespace; '{' and '}' must therefore stand alone to be recognized.
		   stok = new StreamTokenizer(new InputStreamReader(dhcpFile));
		   stok.ordinaryChars('!','\377');
		   stok.wordChars('!','\377');
		   // Set after wordChars so that '#' starts a comment running to the end of the line
		   // instead of being part of a word.
		   stok.commentChar('#');

		   while(stok.nextToken() != StreamTokenizer.TT_EOF)
		   {
			   // Only lease blocks are examined; every other top-level block is skipped in the
			   // else branch.
			   if (stok.sval.equalsIgnoreCase(LEASE_STR))
			   {
				   //add IP address to leases list if it is currently a valid lessee
				   ipaddr = getNextToken(stok);
				   // The address must be followed by "{" as its own token, otherwise the file is
				   // reported as invalid.
				   token = getNextToken(stok);
				   if (!token.equalsIgnoreCase(OPEN_BRACE_STR))
				   {
					   String[] msgSubs = {DHCP_LEASES_FILE};
					   throw new PIHscClientException("8016",
							   "PIHscCmdLineBundle", "FILE_INVALID", msgSubs, null);
				   }
				   // Reset per lease so that values from an earlier block cannot make this lease
				   // look active.
				   startsDate = null;
				   endsDate = null;
				   abandoned = false;
				   // Reads statements up to the block's "}"; an end of file inside the block makes
				   // getNextToken throw FILE_INVALID.
				   for (token=getNextToken(stok); !token.equalsIgnoreCase(CLOSE_BRACE_STR); token=getNextToken(stok))
				   {
					   try
					   {
							//clip off trailing ";"
							if (token.endsWith(";"))
							    token = token.substring(0, token.length()-1);
								
							if (token.equalsIgnoreCase(ABANDONED_STR))
							{
								abandoned=true;
							}
							else if (token.equalsIgnoreCase(STARTS_STR))
							{
								// The weekday number is skipped; the next two tokens are the date
								// and the time, as in "yyyy/MM/dd HH:mm:ss;", which becomes
								// "yyyy/MM/dd HH:mm:ss UTC".
								token = getNextToken(stok);
								startsStr = getNextToken(stok);
								startsStr += (" " + getNextToken(stok));
								//clip off trailing ";"
								if (startsStr.endsWith(";"))
								    startsStr = startsStr.substring(0, startsStr.length()-1);
								startsStr = startsStr + " UTC";									
								startsDate = datefmt.parse(startsStr);									
							}
							else if (token.equalsIgnoreCase(ENDS_STR))
							{
								token = getNextToken(stok);
								endsStr = getNextToken(stok);
								endsStr += (" " + getNextToken(stok));
								//clip off trailing ";"
								if (endsStr.endsWith(";"))
								    endsStr = endsStr.substring(0, endsStr.length()-1);
							    endsStr = endsStr + " UTC";
								endsDate = datefmt.parse(endsStr);									
							}
							else if (token.equalsIgnoreCase(OPEN_BRACE_STR))
							{
								// Nested blocks inside a lease are skipped whole.
								skipToCloseBrace(stok);
							}
						}
						catch(ParseException pe)
						{
						    String[] msgSubs = {DHCP_LEASES_FILE};
						    throw new PIHscClientException("8016",
								"PIHscCmdLineBundle", "FILE_INVALID", msgSubs, null);
						}
				   }
				   
				   //determine if it is abandoned or active
				   int idx = leaseList.indexOf(ipaddr);							
				   
				   // A lease is active when it is not abandoned and now lies strictly between its
				   // start and end. The same address may appear in several blocks, and the last
				   // block wins: an earlier active entry is removed when a later one is expired or
				   // abandoned, and it can be added again by a later active one.
				   if ((!abandoned) &&
				       (startsDate != null) && (startsDate.before(nowDate)) &&
				       (endsDate != null) &&  (endsDate.after(nowDate)))
				   {						
					   // The indexOf check keeps each address in the list only once.
					   if (idx == -1)
						   leaseList.add(ipaddr);
				   }
				   else if (idx != -1)
				   {
				       //if the lease was expired or previously managed and now expired or abandoned
					   //then remove it from leaseList, another entry may occur later in the file
					   leaseList.remove(idx);
				   }
			   }
			   else // if LEASE_STR
			   {
				   //skip to the open brace of the section we don't care about, then skip to end of section
				   for (token=getNextToken(stok); !token.equalsIgnoreCase(OPEN_BRACE_STR); token=getNextToken(stok))
				   {
					   //do nothing, skipping name of section
				   }
				   // Skips the body of the non-lease section, including any nested blocks.
				   skipToCloseBrace(stok);
			   }
		   }//while
	   } 
	   catch(IOException ie) {
           
	       // Read failures become a PIHscClientException with the IO_EXCEPTION key, while format
	       // errors use FILE_INVALID.
	       String[] msgSubs = {DHCP_LEASES_FILE};
		   throw new PIHscClientException("8016",
				    "PIHscCmdLineBundle", "IO_EXCEPTION", msgSubs, null); 
           
	   } 
	   finally {
            // Close errors are ignored so that they do not hide the result or an exception already
            // thrown.
            if (null != dhcpFile) {
                try {
                    dhcpFile.close();
                }
                catch (IOException ioe)  {}
            }
        }
			

	// An empty list is returned as null, not an empty array, which is why the callers check for
	// null.
	if(!leaseList.isEmpty())
	{
		retArray=(String [])leaseList.toArray(new String[0]);
	}
	return retArray;
    }

    /**
     * Reads the next token and requires it to be a word; end of file or any other token type is
     * reported as an invalid leases file.
     */
    private String getNextToken(StreamTokenizer stok) throws IOException, PIHscClientException
    {
	int tokentype; 
		
	if ((tokentype=stok.nextToken()) != StreamTokenizer.TT_WORD)
	{
		String[] msgSubs = {DHCP_LEASES_FILE};
		throw new PIHscClientException("8016",
			    "PIHscCmdLineBundle", "FILE_INVALID", msgSubs, null);
	}
	return stok.sval;
    }

    /**
     * Consumes tokens up to the "}" that closes the current block; the opening "{" must already be
     * consumed.
     */
    private void skipToCloseBrace(StreamTokenizer stok) throws IOException, PIHscClientException
    {
	boolean done = false;
	String token;
	while(!done)
	{
		token = getNextToken(stok);
		if (token.equalsIgnoreCase(CLOSE_BRACE_STR))
		{
			done = true;
		}
		else if (token.equalsIgnoreCase(OPEN_BRACE_STR))
		{
		    // Recurses once for each nested "{", so that inner closing braces do not end the outer
		    // block early.
		    skipToCloseBrace(stok);
		}
	}
    }
    
    
}
