package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * This utility class is used to lookup feature codes and descriptions of a
 * given I/O adapter (slot). The raw data for the feature codes and descriptions
 * is stored in flat files and in this utility the flat files are parsed into
 * a HashMap that holds the individual slot entries (lines in the file)
 * <ul>
 *   <li>The I/O slot information is held in a HashMap where the Key is a Class Code.
 *       Only entries with the same class code as the one being passed in for the look up,
 *       or with a wildcard class code, will be checked for a match.</li>
 * </ul>
 * Column layout of the raw files:
 * <ul>
 * <li>vndrid, devid, svndrid, sdevid, ccode, revid, followed by the feature code
 *     columns separated by ':'</li>
 * </ul>
 *
 * @see PIIODescriptionLookup
 */
public class PIFeatureCodeLookup
{
	private String m_configFilePath; //Configuration file that contains raw data
	/** reference pointer to the current brand map that the look up should be performed on */
	private HashMap<Integer, LinkedList < PCIConfigDataEntry >> m_currentBrandMap = null;
	//one HashMap for each supported server brand. These HashMaps are shared across instances of this class

	//HashMaps to hold entries for i,p & s brands.  HashMaps are created for a brand the first time that
	//the constructor is called for a given brand, and then used for all future objects of this class
	private static HashMap<Integer, LinkedList<PCIConfigDataEntry>> m_iClassCodeMap = null;
	private static HashMap<Integer, LinkedList<PCIConfigDataEntry>> m_pClassCodeMap = null;
	private static HashMap<Integer, LinkedList<PCIConfigDataEntry>> m_sClassCodeMap = null;

  /** path to data files such as iseriesfc.csv, pseriesfc.csv and synergyfc.csv */
  private static final String I_CONFIG_PATH = "/opt/hsc/data/iseriesfc.csv";
  private static final String P_CONFIG_PATH = "/opt/hsc/data/pseriesfc.csv";
  private static final String S_CONFIG_PATH = "/opt/hsc/data/synergyfc.csv";

  /** The value to use in place of a '*' when parsing data into PCIConfigDataEntry */
  public static final int WILDCARD = -1;
	private static final char PARSE_COMMENT = '#';    //First char occurence in line to skip over
	private static final char PARSE_WILD = '*';               //Occurence of "*" in config input
	private static final char PARSE_INCOMPLETE = 'x';         //Marks a data-set not ready for parsing
	private static final char PARSE_NO_FC = '-';              //System is reporting this device has no feature Codes
	private static final char PARSE_UNKNOWN_FC = '?';               //Data file reporting this device has unknown feature Codes
	private static final int START_FC_INDEX = 6;              //Array location where FC mapping should begin
	private static final String FC_DELIM = ":";
	private static final int MAX_DELIMS = 3;                  //4 delimeters is the default max

	// A class designed to hold one configuration/entry definition (line) of PCI data &  related slot info
	public class PCIConfigDataEntry
	{
		// Feature Code properties (fields)
		public List m_OS400Fc;
		public List m_LinuxFc;
		public List m_AIXFc;
		public List m_descKeys;

		// properties to define the PCI config space
		public int vendorId;
		public int deviceId;
		public int subsystemVendorId;
		public int subsystemDeviceId;
		public int classCode; //Class Code is used as the key in the HashMap
		public int revisionId;

		// rank is used for sorting to make the most specific matches up higher on the list
		public byte rank; //Used for sorting from most specific to least

		//------------ CTORS------------

		// Fill singular item lists with their fields
		PCIConfigDataEntry(List aixfc, List slfc, List a400, List dkeys,
		        int vndrId, int devId, int subVndr, int subDev, int cls, int revId)
		{
			// Lists are stored by reference. parseConfigFile passes clones, so entries never share
			// the temp lists it reuses between lines. The argument order is AIX, Linux, OS400,
			// then description keys.
			m_OS400Fc = a400;
			m_LinuxFc = slfc;
			m_AIXFc = aixfc;
			m_descKeys = dkeys;

			// rank counts the wildcard fields, from 0 (all six ids given) to 6 (all '*'). Lower
			// rank means more specific. For example, an entry with only the vendor id and class
			// code given has rank 4.
			rank = 0;

			vendorId = vndrId;    // * --> -1
			if (vendorId == -1)
			{
				rank++;
			}
			deviceId = devId;	// * --> -1
			if (deviceId == -1)
			{
				rank++;
			}

			subsystemVendorId = subVndr; // * --> -1
			if (subsystemVendorId == -1)
			{
				rank++;
			}
			subsystemDeviceId = subDev;      // * --> -1
			if (subsystemDeviceId == -1)
			{
				rank++;
			}

			classCode = cls;         // * --> -1
			if (classCode == -1)
			{
				rank++;
			}

			revisionId = revId;   // * --> -1
			if (revisionId == -1)
			{
				rank++;
			}
		}

		@Override
		public String toString()
		{
			StringBuffer buffer = new StringBuffer();
			String tmpStr = null;

			buffer.append("%%%% Feauture Codes %%%%\n");
			buffer.append("i5FCList = " + m_OS400Fc + "\n");
			buffer.append("linuxFCList = " + m_LinuxFc + "\n");
			buffer.append("aixFCList = " + m_AIXFc + "\n");
			buffer.append("descKeys = " + m_descKeys + "\n");

			buffer.append("%%%% PCI Config Space %%%%\n");
			tmpStr = (vendorId == WILDCARD) ? "*" : Integer.toHexString(vendorId);
			buffer.append("Vendor ID = " + tmpStr + "\n");
			tmpStr = (deviceId == WILDCARD) ? "*" : Integer.toHexString(deviceId);
			buffer.append("Device ID = " + tmpStr + "\n");
			tmpStr = (subsystemVendorId == WILDCARD) ? "*" : Integer.toHexString(subsystemVendorId);
			buffer.append("Sub Vendor ID = " + tmpStr + "\n");
			tmpStr = (subsystemDeviceId == WILDCARD) ? "*" : Integer.toHexString(subsystemDeviceId);
			buffer.append("Sub Device ID = " + tmpStr + "\n");
			tmpStr = (classCode == WILDCARD) ? "*" : Integer.toHexString(classCode);
			buffer.append("Class Code ID = " + tmpStr + "\n");
			tmpStr = (revisionId == WILDCARD) ? "*" : Integer.toHexString(revisionId);
			buffer.append("Revision ID = " + tmpStr + "\n");
			buffer.append("Rank of Entry = " + rank);
			return buffer.toString();
		}

		/**
		 * Checks whether the given lookup entry matches this entry. A wildcard
		 * field in this entry matches any value of the lookup entry.
		 */
		public boolean isMatchingPCIConfig(PCIConfigDataEntry lookupentry)
		{
			// Only wildcards on this entry act as wildcards. The lookup entry's fields are
			// compared as given, so a concrete id here never matches a lookup value of -1.
			return  ((vendorId == WILDCARD || lookupentry.vendorId == vendorId) &&
			((deviceId == WILDCARD || lookupentry.deviceId == deviceId) &&
			((subsystemVendorId == WILDCARD || lookupentry.subsystemVendorId == subsystemVendorId) &&
			((subsystemDeviceId == WILDCARD || lookupentry.subsystemDeviceId == subsystemDeviceId) &&
			((classCode == WILDCARD || lookupentry.classCode == classCode) &&
			(revisionId == WILDCARD || lookupentry.revisionId == revisionId))))));
		}
	} // END NESTED PCIConfigDataEntry CLASS DEFINITION

	/** Compares 2 PCIConfigDataEntry objects */
	private class PCIConfigDataEntryComparator implements Comparator
	{
		/** Compares its two PCIConfigDataEntry arguments for order */
		public int compare(Object obj1, Object obj2)
		{
			PCIConfigDataEntry e1 = (PCIConfigDataEntry) obj1;
			PCIConfigDataEntry e2 = (PCIConfigDataEntry) obj2;
			// Sorts by ascending rank, so entries with the fewest wildcards come first. Equal
			// ranks compare as 0, and Collections.sort is stable. Ties therefore keep insertion
			// order: exact class-code entries before wildcard-class entries, each in file order.
			if (e1.rank < e2.rank)
			{
				return -1;
			}
			else if (e1.rank == e2.rank)
			{
				return 0;
			}
			else
			{
				return 1;
			}
		}
	} // END NESTED COMPARATOR CLASS DEFINITION


	/**
	* Creates a new lookup object for a specific brand.
	* The first time a brand is used, the configuration
	* file is read in and its entries are mapped
	*
	* @param brand server brand identifier
	*/
	public PIFeatureCodeLookup(UnsignedInt16 brand)
	{
		// The i, p and s maps are static and filled once per brand. Later instances only point
		// m_currentBrandMap at the existing map.
		debug(">>PIFeatureCodeLookup(" + brand + ")");
		// Set up the Data Structures
      if ( PIHscUtil.isISeriesBrand( brand ) )
		{
			m_configFilePath = I_CONFIG_PATH;
			if (m_iClassCodeMap == null)
			{
				m_iClassCodeMap = new HashMap<Integer, LinkedList<PCIConfigDataEntry>>();
				// The map is stored in the static field before parsing. If the file cannot be
				// opened, this brand keeps an empty map, later constructors do not retry, and
				// every lookup adds nothing.
				m_currentBrandMap = m_iClassCodeMap;
				parseConfigFile();
			}
			else
			{
				m_currentBrandMap = m_iClassCodeMap;
			}
		}
        else if ( PIHscUtil.isPSeriesBrand( brand ) || PIHscUtil.isStorageBrand( brand ) )
		{
			// Storage brands share the p-series file and map.
			m_configFilePath = P_CONFIG_PATH;
			if (m_pClassCodeMap == null)
			{
				m_pClassCodeMap = new HashMap<Integer, LinkedList<PCIConfigDataEntry>>();
				m_currentBrandMap = m_pClassCodeMap;
				parseConfigFile();
			}
			else
			{
				m_currentBrandMap = m_pClassCodeMap;
			}
		}
        else
		{
			// Every brand that is not i-series, p-series or storage uses the synergy file.
			m_configFilePath = S_CONFIG_PATH;
			if (m_sClassCodeMap == null)
			{
				m_sClassCodeMap = new HashMap<Integer, LinkedList<PCIConfigDataEntry>>();
				m_currentBrandMap = m_sClassCodeMap;
				parseConfigFile();
			}
			else
			{
				m_currentBrandMap = m_sClassCodeMap;
			}
		}

		debug("<< PIFeatureCodeLookup(" + brand + ")");
	}

	/**
	* Method performs the file parsing using the pre-defined data format
	*/
	private void parseConfigFile()
	{

		debug(">>parseConfigFile / m_configFilePath = " + m_configFilePath);

		int inputLineNumber = 0;
		BufferedReader input = null;
		//column information from the current record
		int[] recordData = new int[6];
		String tmpStr = null;
		Object[] elements = null; //entries of a comma separated value based on a line
		LinkedList<String> aixFCData = new LinkedList<String>(); //"list" that holds temp values for a look up
		LinkedList<String> linuxFCData = new LinkedList<String>(); //"list" that holds temp values for a look up
		LinkedList<String> iFCData = new LinkedList<String>(); //"list" that holds temp values for a look up
		LinkedList<String> descriptionKeys = new LinkedList<String>(); //"list" that holds temp values for a look up
		// delimCount selects the index here: 0 AIX, 1 Linux, 2 OS400, 3 description keys. This
		// follows the order of the ':' columns in the file.
		LinkedList[] listContainer = { aixFCData, linuxFCData, iFCData, descriptionKeys };
		PCIConfigDataEntry entry = null;
		String line = "";
		int delimCount = -1;
		int i = 0;

		try
		{
			input = new BufferedReader(new FileReader(m_configFilePath));
     		while (line != null)
			{
				boolean incomplete = false;
				// readLine returns null at end of file, which ends the loop after this pass. Empty
				// lines and lines whose first character is '#' are skipped; a '#' later in a line
				// is kept as data.
				line = input.readLine();
				inputLineNumber++;

		// Perform parsing/filtering on Read input
				if ((line != null) && (line.length() > 0) && (line.charAt(0) != PARSE_COMMENT))
				{
					try
					{
						// Any exception on one line, such as a non-hex id, is caught below. Only
						// that line is dropped, and parsing continues with the next one.
						CSVRecord record = new CSVRecord(line);
                        elements = record.toArray();
						// Lines with fewer than 13 columns are skipped silently.
						if ((elements != null) && (elements.length >= 13))
						{
						//At this point "the line" was parse successfully and in the correct
						//data format
							for (i = 0; i < 6; i++)
							{
								tmpStr = (String) elements[i];
								// An 'x' anywhere in any of the six id columns drops the whole
								// line. This includes an id written with a "0x" prefix.
								if (tmpStr.lastIndexOf( PARSE_INCOMPLETE ) >= 0)
								{
									incomplete = true;
									break;
								}
								// A '*' anywhere in the column, as in "10*", makes the whole field
								// a wildcard.
								if (tmpStr.lastIndexOf( PARSE_WILD ) >= 0)
								{
								//WILDCARD = '*' exists in the column here
									recordData[i] = WILDCARD;
								}
								else //tmpStr is a number
								{
									// Ids are hex, so "1014" parses to 4116.
									recordData[i] = Integer.parseInt(tmpStr, 16);
								}
							}

							if (!incomplete)
							{
								debug("parsing feature code space...");
								// parse the next 4 strings (how ever many will be in the entry config)
								// out looking for ':' in the record
								delimCount = -1;
								i = START_FC_INDEX;
								tmpStr = null;
								// Stops at the last column, or once a fifth ':' column raises
								// delimCount to 4. Columns after that are ignored.
								while ((i < elements.length) && (delimCount <= MAX_DELIMS))
								{
									tmpStr = (String) elements[i++];
									if (tmpStr.startsWith(FC_DELIM))
									{
										delimCount++;
										continue;
									}
									
									// The check is > 0, so a value whose only comma is its first
									// character is treated as a single code. Split pieces are
									// added without the '-' and '?' filter; an empty piece between
									// two commas is added as an empty string.
									if ( tmpStr.lastIndexOf( ',' ) > 0 )
									{
										String[] items = tmpStr.split(",");
										for (int itmIndx = 0; itmIndx < items.length; itmIndx++)
										{
											listContainer[delimCount].add(items[itmIndx]);
										}
									}
									else if ( (tmpStr.lastIndexOf( PARSE_NO_FC ) < 0) &&
								             (tmpStr.lastIndexOf( PARSE_UNKNOWN_FC ) < 0) )
									{
										//not a comma separated string
										//"-" and "?" entries are filtered out and not written to the list
										listContainer[delimCount].add(tmpStr);
									}
								}

								//add record to the hash
								entry = 
								    new PCIConfigDataEntry(
								   	 (LinkedList<String>)aixFCData.clone(), 
								   	 (LinkedList<String>)linuxFCData.clone(),
								   	 (LinkedList<String>)iFCData.clone(),
								   	 (LinkedList<String>)descriptionKeys.clone(),
						          	recordData[0], recordData[1], recordData[2],
						           	recordData[3], recordData[4], recordData[5]);

								// Update the current brand map with configuration entries
								Integer classCodeInt = new Integer(recordData[4]);
								// The key may be WILDCARD (-1) when the class code column is '*'.
								// lookupFeatureCode reads that key separately.
								if (!m_currentBrandMap.containsKey(classCodeInt))
								{
									m_currentBrandMap.put(classCodeInt, new LinkedList<PCIConfigDataEntry>());
								}
								LinkedList<PCIConfigDataEntry> list = m_currentBrandMap.get(classCodeInt);
								list.add(entry);
								//clear the list anything left in this so the next entry created starts empty
								aixFCData.clear();
								linuxFCData.clear();
								iFCData.clear();
								descriptionKeys.clear();
							}
							//else: incomplete hsh not updated nothing added
						}
						//else: not enough elements in 'comma separated value'
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			input.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Private helper method for lookUpFeatureCode
	 * populate the identified match list with entries from the lookuplist
	 * if the lookupentry matches lists entry
	 *
	 * @param lookupEntry entry containing variables to search for
	 * @param searchList list to search against
	 * @param matchList list of matches
	 */
	private final void listFinderHelper(PCIConfigDataEntry lookupEntry, List searchList, List matchList)
	{
		PCIConfigDataEntry entry = null;

		// searchList is null when no entry has that class code; then nothing is added.
		if (searchList != null)
		{
			Iterator iter = searchList.iterator();
			while (iter.hasNext())
			{
				entry = (PCIConfigDataEntry) iter.next();
				if (entry.isMatchingPCIConfig(lookupEntry))
				{
					matchList.add(entry);
				}
			}
		}
	}
	/**
	*
	* This method performs the feature code lookup of I/O configuration data.  It serves as the
	* public PIFeatureCodeLookup API.
	*
	* I/O identified by the data passed into this API call is matched to an existing entry
	* in the lookup hash that was created from the raw data in the "system" definition file.
	* One definition entry may match against many I/O identified here (blanket lookup), and many
	* identification entries in the definition file may reflect the same I/O device.
	* Therefore, if we were to immediately return the the first entry match here blindly, we could
	* find an entry with a revision number that is incorrect for the I/O example its looking for.
	* ie: all entries in the definition file that have a vendor id, device id, and class id will
	* qualify as a match, even though we've already established that the device matched in the example 
	* is of revision B and the definition matched was for revision C.
	*
	* Therefore, the most specific match is what we're interested in.  This algorithm will try to find
	* the most specific match by traversing the set of possible matches, ordering them from most
	* specific to least specific, and then adding the unique FC's and descriptions found in those entries
	* to the lists that were passed into this method.
	*
	* @param  vid        PCI Vendor Id of the IO card
 	* @param  did        PCI Device Id of the IO card
 	* @param  svid       PCI Subsystem Vendor Id of the IO card
 	* @param  sdid       PCI Subsystem Device Id of the IO card
 	* @param  cc         PCI Class Code Id of the IO card
 	* @param  rid        PCI Revision Id of the IO card
 	*
 	* @param  aixList    addend list of AIX feature codes to map to the input adapter
 	* @param  linuxList  addend list of Linux feature codes to map to the input adapter
 	* @param  i5List     addend list of OS400 feature codes to map to the input adapter
 	* @param  descList   addend list of adapter description keys to map to the input adapter
	*
	*/
	public void lookupFeatureCode(int vid, int did, int svid, int sdid, int cc, int rid,
	        List aixList, List linuxList, List i5List, List descList)
	{
		// Results are appended to the caller's lists, which must be non-null. Values already
		// present are not added again, so a list reused across calls accumulates codes from all of
		// them.
		List matchingClassList = null;
		List wildcardClassList = null;
		String tmpStr = null;
		Iterator listItr = null;
		PCIConfigDataEntry entry = null;

		List matchingList = new ArrayList();

		// Only the six ids of lookupEntry are used. Its lists stay null and its rank is never
		// read.
		PCIConfigDataEntry lookupEntry = new PCIConfigDataEntry(null, null, null, null, vid, did, svid, sdid, cc, rid);

		//Get all of the entries with the classcode of the object
		matchingClassList = m_currentBrandMap.get(new Integer(cc));
		// When cc is itself -1, the wildcard list is searched twice and entries appear twice in
		// matchingList. The contains checks below keep the codes unique.
		listFinderHelper(lookupEntry, ( LinkedList < PCIConfigDataEntry >) matchingClassList, matchingList);

		//Get the entries with wild cards in the class code area
		wildcardClassList = m_currentBrandMap.get(new Integer(WILDCARD));
		listFinderHelper(lookupEntry, ( LinkedList < PCIConfigDataEntry >) wildcardClassList, matchingList);

		//sort the set of matches, from most specific to least specific
		Collections.sort(matchingList, new PCIConfigDataEntryComparator());

		//iterate through each entry in the set, adding unique feature codes and descriptions
		//to our function parameter lists
		Iterator matchingListItr = matchingList.iterator();
		// Every match contributes codes, not only the most specific one. Walking from most
		// specific to least means each output list starts with the best match's codes, followed by
		// codes from broader matches that are not already present.
		while ( matchingListItr.hasNext() ) 
		{
			entry = ( PCIConfigDataEntry )matchingListItr.next();

		//AIX
			tmpStr = null;
			listItr = entry.m_AIXFc.iterator();
			while (listItr.hasNext())
			{
				tmpStr = (String) listItr.next();
				if (!aixList.contains(tmpStr)) //skip values already in the list
				{
					aixList.add(tmpStr);
				}
			} //end while AIXFc

		//LINUX
			tmpStr = null;
			listItr = entry.m_LinuxFc.iterator();
			while (listItr.hasNext())
			{
				tmpStr = (String) listItr.next();
				if (!linuxList.contains(tmpStr))
				{
					linuxList.add(tmpStr);
				}
			}

		//i5
			tmpStr = null;
			listItr = entry.m_OS400Fc.iterator();
			while (listItr.hasNext())
			{
				tmpStr = (String) listItr.next();
				if (!i5List.contains(tmpStr))
				{
					i5List.add(tmpStr);
				}
			}

		//keys
			tmpStr = null;
			listItr = entry.m_descKeys.iterator();
			while (listItr.hasNext())
			{
				tmpStr = (String) listItr.next();
				if (!descList.contains(tmpStr))
				{
					descList.add(tmpStr);
				}
			}
		}
	}

	// Private debug method
	private void debug(String e)
	{
		HMCLogger.info( "acomutlD", "%% PIFeatureCodeLookup DEBUG ::" +e);
	} //END

	// Private debug method, prints out the current Map
	private void printMap()
	{
		Set keySet;
		Iterator mapItr; //Iterator used to iterate over the contents of the HashMap
		Integer key; //Key in the HashMap (used to obtain the list based on the class CODE
		LinkedList configData; //The resulting data stored in the HashMap. This Object is the
								//Head of the Linked List where each node is a entry definition
		Iterator configItr; //Iterator used to iterate over the contents of each node
		PCIConfigDataEntry entry;
		int count;

		System.out.println(".....Current Map Contents...");
		keySet = m_currentBrandMap.keySet();
		mapItr = keySet.iterator();
		configItr = null;
		while (mapItr.hasNext())
		{
			key = (Integer) mapItr.next();
			System.out.println("########## Class Code: " + key + "  ##########");
			configData = m_currentBrandMap.get(key);
			System.out.println("Total Entries = " + configData.size());
			configItr = configData.iterator();
			count = 0;
			while (configItr.hasNext())
			{
				System.out.println("\n#Entry " + count++);
				entry = (PCIConfigDataEntry) configItr.next();
				System.out.println(entry);
			}
			System.out.println("##############################################\n");
		}
	} //END

	// Main
	public static void main(String args[])
	{
		// Some List Returned values
		List aixList = null;
		List linuxList = null;
		List iList = null;
		List descList = null;

		// Sample I challenge
		int[] ivendorids = new int[]
			{ 4782, 4116, 4130, 32902, 32902 };
		int[] ideviceids = new int[]
			{ 1, 62, 512, 4135, 4649 };
		int[] isubvendorids = new int[]
			{ 4116, 4116, 4116, 4116, 4116 };
		int[] isubdeviceids = new int[]
			{ 260, 365, 588, 616, 511 };
		int[] iclasscodes = new int[]
			{ 512, 513, 513, 512, 512 };
		int[] irevisionids = new int[]
			{ 1, 3, 4, 5, 6 };

		// Sample P Data
		int[] pvendorids = new int[]
		{ 4116, 4139, 13192, 4172, 13192, 4116 };
		int[] pdeviceids = new int[]
		{ 366, 1317, 33, 33329, 33, 2583 };
		int[] psubvendorids = new int[]
		{ 4116, 4116, 0, 0, 0, 513 };
		int[] psubdeviceids = new int[]
		{ 366, 563, 0, 0, 0, 513 };
		int[] pclasscodes = new int[]
		{ 768, 768, 1540, 1540, 1540, 1540 };
		int[] previsionids = new int[]
		{ 1, 1, 21, 3, 19, 19 };

		// Sample S challenges
		int svendorids[] = new int[]
		{ 4116, 4116, 4116, 4116 };
		int sdeviceids[] = new int[]
		{ 73, 150, 384, 384 };
		int ssubvendorids[] = new int[]
		{ 0, 4116, 4116, 4116 };
		int ssubdeviceids[] = new int[]
		{ 0, 152, 612, 700 };
		int sclasscodes[] = new int[]
		{ 256, 256, 256, 256 };
		int srevisionids[] = new int[]
		{ 1, 2, 3, 4 };

		// Brand identifyers
		UnsignedInt16 iBrandId = new UnsignedInt16( 0x4930 );
		UnsignedInt16 pBrandId = new UnsignedInt16( 0x4F30 );
		UnsignedInt16 sBrandId = new UnsignedInt16( 0x5330 );

		int i;

		// Each brand's file is read by the first constructor only; the second set below reuses the
		// static maps.
		PIFeatureCodeLookup iconfig = new PIFeatureCodeLookup(iBrandId);
		iconfig.debug( "Finished Creating IConfig Space ************************************************");

		PIIODescriptionLookup iDescLook = new PIIODescriptionLookup(iBrandId);
		PIFeatureCodeLookup pconfig = new PIFeatureCodeLookup(pBrandId);
		PIIODescriptionLookup pDescLook = new PIIODescriptionLookup(pBrandId);
		pconfig.debug( "Finished Creating PConfig Space ***********************************************");

		PIFeatureCodeLookup sconfig = new PIFeatureCodeLookup(sBrandId);
		PIIODescriptionLookup sDescLook = new PIIODescriptionLookup(sBrandId);
		sconfig.debug( "Finished Creating SConfig Space ***********************************************");

		//create the lookups again, reusing the already loaded maps ==================================

		PIFeatureCodeLookup ictwo = new PIFeatureCodeLookup(iBrandId);
		ictwo.debug( "Finished Creating IConfig Space #2 ************************************************");

		PIFeatureCodeLookup ptwo = new PIFeatureCodeLookup(pBrandId);
		ptwo.debug( "Finished Creating PConfig Space #2 ***********************************************");

		PIFeatureCodeLookup stwo = new PIFeatureCodeLookup(sBrandId);
		stwo.debug( "Finished Creating SConfig Space #2 ***********************************************");

		//==========================================================================================
		Iterator itr = null;

		System.out.println("Running i5 FC lookup... looking for matches");

		for (i = 0; i < ivendorids.length; i++)
		{
		    // You must instantiate a List (array) each time, the method adds values
		    // to the list, the list is not cleared each time

			aixList = new ArrayList();
			linuxList = new ArrayList();
			iList = new ArrayList();
			descList = new ArrayList();

			// The way this function works is that is adds entries to the passed in lists

			iconfig.lookupFeatureCode(ivendorids[i], ideviceids[i], isubvendorids[i], isubdeviceids[i],
			        iclasscodes[i], irevisionids[i], aixList, linuxList, iList, descList);

			// Show me the entries!
			System.out.println("Device " + i + " == ");
			System.out.println("AIX List size = " + aixList.size() + " / " + aixList);
			System.out.println("Linux List size = " + linuxList.size() + " / " + linuxList);
			System.out.println("OS400 List size = " + iList.size() + " / " + iList);
			System.out.println("Description List size = " + descList.size() + " / " + descList);

			// print descriptions
			System.out.println("Attempting to lookup the description for devices");
			itr = descList.iterator();
			System.out.println(" I Descriptions are :");
			while (itr.hasNext())
			{
				String descKey = (String) itr.next();

				String description = iDescLook.lookupDescription(descKey);
				System.out.println(descKey + "/" + description);
			}
		}
		System.out.println("Done With i5 FC lookup run....................");
		System.out.println("Running PSeries FC lookup... looking for matches");

		for (i = 0; i < pvendorids.length; i++)
		{
			aixList = new ArrayList();
			linuxList = new ArrayList();
			iList = new ArrayList();
			descList = new ArrayList();

			// The way this function works is that is adds enties to the passed in lists
			pconfig.lookupFeatureCode(pvendorids[i], pdeviceids[i], psubvendorids[i], psubdeviceids[i],
			        pclasscodes[i], previsionids[i], aixList, linuxList, iList, descList);

			// Show me the entries!
			System.out.println("Device " + i + " == ");
			System.out.println("AIX List size = " + aixList.size() + " / " + aixList);
			System.out.println("Linux List size = " + linuxList.size() + " / " + linuxList);
			System.out.println("OS400 List size = " + iList.size() + " / " + iList);
			System.out.println("Description List size = " + descList.size() + " / " + descList);

			// print descriptions
			itr = descList.iterator();
			System.out.println(" P Descriptions are :");
			while (itr.hasNext())
			{
				String descKey = (String) itr.next();
				String description = pDescLook.lookupDescription(descKey);
				System.out.println(descKey + "/" + description);
			}
		}
		System.out.println("Done with PSeries FC lookup run...............");

		for (i = 0; i < svendorids.length; i++)
		{
			aixList = new ArrayList();
			linuxList = new ArrayList();
			iList = new ArrayList();
			descList = new ArrayList();

			// stwo shares the synergy map with sconfig, so it gives the same results.
			stwo.lookupFeatureCode(svendorids[i], sdeviceids[i], ssubvendorids[i], ssubdeviceids[i],
             sclasscodes[i], srevisionids[i], aixList, linuxList, iList, descList);

// Show me the entries!
			System.out.println("Device " + i + " == ");
			System.out.println("AIX List size = " + aixList.size() + " / " + aixList);
			System.out.println("Linux List size = " + linuxList.size() + " / " + linuxList);
			System.out.println("OS400 List size = " + iList.size() + " / " + iList);
			System.out.println("Description List size = " + descList.size() + " / " + descList);

				 // print descriptions
			itr = descList.iterator();
			System.out.println("S Descriptions are :");
			while (itr.hasNext())
			{
				String descKey = (String) itr.next();
				String description = sDescLook.lookupDescription(descKey);
				System.out.println(descKey + "/" + description);
			}
		}
	}
} // eof PIFeatureCodeLookup
