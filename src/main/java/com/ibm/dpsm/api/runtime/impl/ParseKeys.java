/*
 * Reads the matching-keys XML file named by ConverterDriver with a SAX parser and fills four
 * static sets of mapping records. parse runs parseDocument, which registers this object as the
 * handler. startElement clears the text buffer and creates records, characters collects element
 * text, and endElement stores that text into the current bean record by element name and adds
 * records to the sets. The sets are static and shared by every instance, and the getters return
 * them only after parse has run.
 */
package com.ibm.dpsm.api.runtime.impl;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class contains all of the code necessary to parse the existing MatchingKeys.XML file.
 */

public class ParseKeys extends DefaultHandler {
    /**
     * Static, so every ParseKeys instance and every caller of the getters works on the same four
     * sets.
     */
    public static HashSet<HMCToDPSMKeyMapping> MAPPING_DATABASE = new HashSet<HMCToDPSMKeyMapping>();
    public static HashSet<RObjectToDPSMKeyMapping> MAPPING_DATABASE_ROBJECT = new HashSet<RObjectToDPSMKeyMapping>();
    public static HashSet<EnumToHMCConstantMapping> MAPPING_DATABASE_ENUM = new HashSet<EnumToHMCConstantMapping>();
    public static HashSet<PropToHMCConstantMapping> MAPPING_DATABASE_CONSTANT = new HashSet<PropToHMCConstantMapping>();
 

    
	/**
	 * Only the bean-key set is replaced; the repository, enum and constant sets keep whatever an
	 * earlier parse added.
	 */
	public ParseKeys(){
		MAPPING_DATABASE = new HashSet<HMCToDPSMKeyMapping>();
	
		
	}
	
	/**
	 * Parse errors are printed, not thrown, so after a failure the sets may be empty or only
	 * partly filled.
	 */
	public void parse(){
		parseDocument();
		printData();
		
	}
	
	
    private void parseDocument() {

        //get a factory
        SAXParserFactory spf = SAXParserFactory.newInstance();
        try {
            //do not resolve external entities
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            //get a new instance of parser
            SAXParser sp = spf.newSAXParser();

            //parse the file and also register this class for call backs
            String  m_fileName = "";
            if (System.getProperty("os.name").toLowerCase().indexOf("win") >= 0){
            	 m_fileName = ConverterDriver.getMatchingKeysFile().getPath();
            }else{
            	m_fileName = ConverterDriver.getMatchingKeysFile().getPath();
            }
            
            File src = new File("C:/dpsmdev/converter/MatchingKeys.xml");
            
            sp.parse("file:///"+m_fileName, this);
          	
        } catch (SAXException se) {
            se.printStackTrace();
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }

    private void printData() {
    }

    //Event Handlers
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        //reset
        tempVal = "";
        // Element names are compared case-insensitively as bare names, so "BeanKey" also starts a
        // new bean record.
        if (qName.equalsIgnoreCase("beankey")) {
            //create a new instance of keyMappingRecord
            keyMappingRecord = new HMCToDPSMKeyMapping();
        }else if(qName.equalsIgnoreCase("repositoryclass")) {
            //create a new repository mapping record
        	rObjectMappingrecord = new RObjectToDPSMKeyMapping();
        }else if(qName.equalsIgnoreCase("enummapping")) {
            //create a new enum mapping record
        	enumMappingRecord = new EnumToHMCConstantMapping();
        }else if(qName.equalsIgnoreCase("constantmapping")) {
            //create a new constant mapping record
        	constantMappingRecord = new PropToHMCConstantMapping();
        } 
    }

    /**
     * SAX may deliver one element's text in several chunks, so they are appended. Because
     * startElement clears the buffer, an element that contains children only sees the text after
     * its last child's start.
     */
    public void characters(char[] ch, int start, int length) throws SAXException {
    	try{
    		tempVal = tempVal + new String(ch, start, length);
    	}catch(Throwable th){
    		//nothing to do
    		
    	}
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Bean fields are set by element name: getter sets the accessor method, mappingtype the
        // matching type, property the DPSM class and propertykey the DPSM key. Both beandatatype
        // and condition call setRepeat, so whichever closes later wins. These setters need a
        // record, which an opening beankey or a closing bean creates.
        if (qName.equalsIgnoreCase("beanmapping")) {
            //add it to the list
            MAPPING_DATABASE.add(keyMappingRecord);

        } else if (qName.equalsIgnoreCase("bean")) {
            keyMappingRecord = new HMCToDPSMKeyMapping();
        } else if (qName.equalsIgnoreCase("beankey")) {
            keyMappingRecord.setDatabeankey(tempVal);
        } 
        
        else if (qName.equalsIgnoreCase("getter")) {
            keyMappingRecord.setDatabeanaccessormethod(tempVal);
        } 
        
        else if (qName.equalsIgnoreCase("beandatatype")) {
        	keyMappingRecord.setRepeat(tempVal);
        } 
        
        else if (qName.equalsIgnoreCase("mappingtype")) {
        	keyMappingRecord.setMatchingType(tempVal);
        } 
        
        else if (qName.equalsIgnoreCase("property")) {
        	keyMappingRecord.setDpsmclass(tempVal);
        } 
        
        else if (qName.equalsIgnoreCase("propertykey")) {
        	keyMappingRecord.setDpsmkey(tempVal);
        } 
        
        else if (qName.equalsIgnoreCase("repositoryclass")) {
        	rObjectMappingrecord = new RObjectToDPSMKeyMapping();
        } 
        else if (qName.equalsIgnoreCase("condition")) {
        	keyMappingRecord.setRepeat(tempVal);
        } 
        
        
        else if (qName.equalsIgnoreCase("bean")||qName.equalsIgnoreCase("bean")) {
        	
        }
        
        // A closing beankey adds the current record to the set right away, so fields closed later
        // change the object already held in the set.
        if(qName.equalsIgnoreCase("beankey")){
            MAPPING_DATABASE.add(keyMappingRecord);
            
        }else if(qName.equalsIgnoreCase("repositoryclass")){
        	// For repositoryclass, enummapping and constantmapping, a new record is created here
        	// and that new record is what gets added, replacing the one made in startElement.
        	rObjectMappingrecord = new RObjectToDPSMKeyMapping();
        	MAPPING_DATABASE_ROBJECT.add(rObjectMappingrecord);
        }else if(qName.equalsIgnoreCase("enummapping")){
        	enumMappingRecord = new EnumToHMCConstantMapping();
        	MAPPING_DATABASE_ENUM.add(enumMappingRecord);
        }else if(qName.equalsIgnoreCase("constantmapping")){
        	constantMappingRecord = new PropToHMCConstantMapping();
        	MAPPING_DATABASE_CONSTANT.add(constantMappingRecord);
        	
        }
    }

    /**
     * Text buffer for the element being read; startElement resets it.
     */
    private String tempVal;

    //to maintain context
    private HMCToDPSMKeyMapping keyMappingRecord;
    private PropToHMCConstantMapping constantMappingRecord;
    private EnumToHMCConstantMapping enumMappingRecord;
    private RObjectToDPSMKeyMapping rObjectMappingrecord;
	/**
	 * Runs the converter's mapping-to-XML step; it does not call parse.
	 */
	public static void main(String[] args) {
		ConverterDriver.convertMappingToXml();

	}
	/**
	 * Returns the static set itself, so changes made by a caller are seen by every instance.
	 */
	public HashSet<HMCToDPSMKeyMapping> getKeysMapping(){
		return MAPPING_DATABASE;
		
	}
	public HashSet<RObjectToDPSMKeyMapping> getRepositoryMapping(){
		return MAPPING_DATABASE_ROBJECT;
		
	}
	public HashSet<EnumToHMCConstantMapping> getEnumMapping(){
		return MAPPING_DATABASE_ENUM;
	}

	public HashSet<PropToHMCConstantMapping> getConstantMapping(){
		return MAPPING_DATABASE_CONSTANT;
	}
	
	
	

}
