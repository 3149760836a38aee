/*
 * Turns XML responses into VLAN lists and builds XML requests for VSI profiles. A SAX handler
 * sorts each VLAN element's text into one of four lists, chosen by whether it sits inside
 * PrimaryBridge or BackupBridge and inside VLANSuccessList or VLANFailureList. startElement sets
 * those flags and clears the text buffer, characters appends to the buffer, and endElement clears
 * the flags or stores the buffered text. The lists are created once in the constructor, so
 * repeated parse calls on one instance keep adding to them. Two separate builders turn
 * RmcVSwitchCommand arrays into VSIConfig or VSIUnconfig XML strings.
 */
package com.ibm.hmc.parsers.vios;

import com.ibm.hsc.client.rmc.RmcVSwitchCommand;
import com.ibm.hsc.common.util.ByteUtilities;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class VSwitchResponseParser extends DefaultHandler
{

	/**
	 * Holds the text seen since the most recent start tag, because startElement resets it; at a
	 * VLAN end tag it holds that element's text.
	 */
	private String m_tempVal;
	public static final String primaryBridgeHeader = "PrimaryBridge";
	public static final String backupBridgeHeader = "BackupBridge";
	public static final String vsiConfigResHeader = "VSIConfigResult";
	public static final String vlanHeader = "VLAN";
	public static final String vlanSuccessHeader = "VLANSuccessList";
	public static final String vlanFailureHeader = "VLANFailureList";
    public static final String OpenBracket = "<";
    public static final String CloseBracket = ">";
    public static final String OpenTerminateBracket = "</";
    public static final String NewLine = "\r\n";

	private ArrayList<String> primaryVlanSuccessList;
	private ArrayList<String> primaryVlanFailureList;
	private ArrayList<String> backupVlanSuccessList;
	private ArrayList<String> backupVlanFailureList;

	/**
	 * These flags say which list a VLAN value goes to; they are set on list start tags and cleared
	 * on the matching end tags.
	 */
	private boolean parsePrimaryVlanSuccessList = false;
	private boolean parsePrimaryVlanFailureList = false;
	private boolean parseBackupVlanSuccessList = false;
	private boolean parseBackupVlanFailureList = false;
	private boolean primaryBridge = false;
	private boolean backupBridge = false;


	public VSwitchResponseParser()
	{
		primaryVlanSuccessList = new ArrayList<String>();
		primaryVlanFailureList = new ArrayList<String>();
		backupVlanSuccessList = new ArrayList<String>();
		backupVlanFailureList = new ArrayList<String>();
	}


	public void parse(String xmlResponse)
	{
		// Null or empty input leaves all four lists unchanged.
		if (null == xmlResponse || xmlResponse.equals(""))
			return;

		InputSource xmlInputSource = new InputSource(new StringReader(xmlResponse));
		SAXParserFactory factory;
		try
		{
			factory = SAXParserFactory.newInstance();
			// do not resolve external entities or DTDs from the response
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser sp = factory.newSAXParser();
			// Parsing runs the callbacks below on this same instance. If a SAX or IO error occurs,
			// it is printed and parse returns, so the lists keep whatever was added before the
			// error.
			sp.parse(xmlInputSource, this);
		}
		catch (SAXException se)
		{
			se.printStackTrace();
		}
		catch (ParserConfigurationException pce)
		{
			pce.printStackTrace();
		}
		catch (IOException ie)
		{
			ie.printStackTrace();
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		m_tempVal = "";
        // PrimaryBridge and VLANFailureList are matched with exact case, while the other names
        // ignore case.
        if(qName.equals(primaryBridgeHeader))
		{
			primaryBridge = true;
		}
        else if(qName.equalsIgnoreCase(backupBridgeHeader))
		{
			backupBridge = true;
		}
		else if (qName.equalsIgnoreCase(vlanSuccessHeader))
		{
			// The primary flag is tested first, so if a list lies inside both bridge elements it
			// is counted as primary.
			if (primaryBridge)
			{
				parsePrimaryVlanSuccessList = true;
			}
			else if (backupBridge)
			{
				parseBackupVlanSuccessList = true;
			}
		}
		else if (qName.equals(vlanFailureHeader))
		{
			if (primaryBridge)
			{
				parsePrimaryVlanFailureList = true;
			}
			else if (backupBridge)
			{
				parseBackupVlanFailureList = true;
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// A parser may deliver one text node in several pieces, so each piece is appended rather
		// than assigned.
		m_tempVal = m_tempVal + new String(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		if (qName.equals(primaryBridgeHeader))
		{
			primaryBridge = false;
		}
		else if (qName.equalsIgnoreCase(backupBridgeHeader))
		{
			backupBridge = false;
		}
		else if (qName.equalsIgnoreCase(vlanSuccessHeader))
		{
			// The bridge element closes after its list, so the bridge flag here is the same one
			// that chose the list at its start tag.
			if (primaryBridge)
			{
				parsePrimaryVlanSuccessList = false;
			}
			else if (backupBridge)
			{
				parseBackupVlanSuccessList = false;
			}
		}
		else if (qName.equals(vlanFailureHeader))
		{
			if (primaryBridge)
			{
				parsePrimaryVlanFailureList = false;
			}
			else if (backupBridge)
			{
				parseBackupVlanFailureList = false;
			}
		}
		else if (qName.equalsIgnoreCase(vlanHeader))
		{
			// A VLAN element outside any success or failure list is dropped. If several flags are
			// set, the first match in this order wins.
			if (parsePrimaryVlanSuccessList)
			{
				primaryVlanSuccessList.add(m_tempVal);
			}
			else if (parsePrimaryVlanFailureList)
			{
				primaryVlanFailureList.add(m_tempVal);
			}
			else if (parseBackupVlanSuccessList)
			{
				backupVlanSuccessList.add(m_tempVal);
			}
			else if (parseBackupVlanFailureList)
			{
				backupVlanFailureList.add(m_tempVal);
			}
		}
	}

	/**
	 * Returns the list held by this parser, so later parse calls also change what the caller
	 * holds.
	 */
	public ArrayList<String> getPrimaryVlanSuccessList()
	{
		return primaryVlanSuccessList;
	}

	public ArrayList<String> getPrimaryVlanFailureList()
	{
		return primaryVlanFailureList;
	}

	public ArrayList<String> getBackupVlanSuccessList()
	{
		return backupVlanSuccessList;
	}

	public ArrayList<String> getBackupVlanFailureList()
	{
		return backupVlanFailureList;
	}
	
	
	 /**
	  * Each command becomes one VSIProfile element. Its ProfileID, ProfileVer, ManagerID, MAC and
	  * each VLAN are written by ByteUtilities.toHexString with widths 6, 2, 2, 12 and 4, and the
	  * instance id is inserted as is.
	  */
	 public String getXMLVSIProfileData(RmcVSwitchCommand[] vSwitchVSIInfo) {
		  	  String xmlStartTags = OpenBracket+"XML_LIST"+CloseBracket+OpenBracket+"VSIConfig"+CloseBracket; 
			  String xmlEndTags = OpenTerminateBracket+"VSIConfig"+CloseBracket + OpenTerminateBracket+"XML_LIST"+CloseBracket;		  
		  	  String xmlVSIData = null; 

			  // A null or empty array gives just the opening and closing wrapper tags with nothing
			  // between them.
			  if(vSwitchVSIInfo != null && vSwitchVSIInfo.length != 0) { 
				 xmlVSIData = xmlStartTags; 
				 for (int i = 0; i < vSwitchVSIInfo.length; i++) 
				 { 
					RmcVSwitchCommand vsiInfo = vSwitchVSIInfo[i]; 
					String instanceId = vsiInfo.getVSI_instance_id(); 
					System.out.println("UUID from profile -save area: "+instanceId);
					int typeId = vsiInfo.getVSI_type_id();
					byte typeVersion = vsiInfo.getVSI_type_version();
					byte mgrId = vsiInfo.getVSI_mgr_id();
					String macAddress = vsiInfo.getMacAddress();
					System.out.println("MAC Addr  is "+macAddress);
					Long macAddr = null;
					// The MAC string is read as base 16, so "0A1B" gives 2587. A null MAC gives 0,
					// and a non-hex string throws NumberFormatException out of this method.
					if ( macAddress != null ) {
						macAddr = Long.parseLong(macAddress, 16); 
					}
					if ( macAddr == null ) {
						macAddr = 0L;
					}
					String vsiProfile = OpenBracket+"VSIProfile" + CloseBracket+
							    OpenBracket+"ProfileID" + CloseBracket+ ByteUtilities.toHexString(Integer.valueOf(typeId),6)+
							    OpenTerminateBracket+"ProfileID"+CloseBracket + "\n" +
					            OpenBracket+"ProfileVer" + CloseBracket+ ByteUtilities.toHexString(Byte.valueOf(typeVersion),2)+
					            OpenTerminateBracket+"ProfileVer"+CloseBracket + "\n" +
					            OpenBracket+"ManagerID" + CloseBracket+ ByteUtilities.toHexString(Byte.valueOf(mgrId),2)+
					            OpenTerminateBracket+"ManagerID"+CloseBracket + "\n" +
					            OpenBracket+"InstanceID" + CloseBracket+ instanceId +
					            OpenTerminateBracket+"InstanceID"+CloseBracket + "\n" +
					            OpenBracket+"MAC" + CloseBracket+ ByteUtilities.toHexString(macAddr,12) +
					            OpenTerminateBracket+"MAC"+CloseBracket + "\n";
					
					// A null or empty VLAN array writes no VLAN elements, but the profile still
					// closes normally.
					int[] vlanIds = vsiInfo.getVlanIds();
					if ((vlanIds != null) && ( vlanIds.length > 0))
					{
							for(int j = 0; j < vlanIds.length; j ++ )
							{
											int vlanId = vlanIds[j];
											vsiProfile += OpenBracket+"VLAN" + CloseBracket+ ByteUtilities.toHexString(Integer.valueOf(vlanId),4) +
											OpenTerminateBracket+"VLAN"+CloseBracket + "\n";
							}
				    }
					vsiProfile += OpenTerminateBracket+"VSIProfile"+CloseBracket;
					xmlVSIData = xmlVSIData + vsiProfile; 
				 } 
				xmlVSIData = xmlVSIData+xmlEndTags; 
			  } else 
			  { 
				xmlVSIData = xmlStartTags +xmlEndTags; 
			  } 
			  System.out.println("Alex's xml data is"+xmlVSIData); 
			  return xmlVSIData; 
	 }
	 
	 
	 /**
	  * Builds the same wrapper as the config builder, but each command adds only its instance id
	  * inside a VSIUnconfigParams element.
	  */
	 public String getXMLUNConfigVSIProfileData(RmcVSwitchCommand[] vSwitchVSIInfo) {
		  String xmlStartTags = OpenBracket+"XML_LIST"+CloseBracket+OpenBracket+"VSIUnconfig"+CloseBracket; 
		  String xmlEndTags = OpenTerminateBracket+"VSIUnconfig"+CloseBracket + OpenTerminateBracket+"XML_LIST"+CloseBracket;
		  String xmlVSIData = null;
		  // A null or empty array gives only the start and end tags.
		  if(vSwitchVSIInfo != null && vSwitchVSIInfo.length != 0) {
			 xmlVSIData = xmlStartTags;
			 for (int i = 0; i < vSwitchVSIInfo.length; i++)
			 {
				RmcVSwitchCommand vsiInfo = vSwitchVSIInfo[i];
				String instanceId = vsiInfo.getVSI_instance_id();
						String vsiProfile = OpenBracket+"VSIUnconfigParams" + CloseBracket+
						OpenBracket+"InstanceID" + CloseBracket+ instanceId +
						OpenTerminateBracket+"InstanceID"+CloseBracket + "\n" +
						OpenTerminateBracket+"VSIUnconfigParams"+CloseBracket;
					xmlVSIData = xmlVSIData + vsiProfile;
				} 
				xmlVSIData = xmlVSIData+xmlEndTags;
			  } else 
			  { 
				xmlVSIData = xmlStartTags +xmlEndTags;
			  } 
			  System.out.println("Robin's xml data is"+xmlVSIData); 
			  return xmlVSIData; 
	 }

}
