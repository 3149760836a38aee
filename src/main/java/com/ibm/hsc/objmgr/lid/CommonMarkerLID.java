package com.ibm.hsc.objmgr.lid;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.util.BinaryNumber;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandResult;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.snia.wbem.cim.UnsignedInt8;

public class CommonMarkerLID extends PIFlashLID {

    /**
     * Trace masks: T marks method entry and exit, F marks flow and failures, D marks data values.
     */
    private static final String TRACE_MASKT = "XUPDMRKT";
    
    private static final String TRACE_MASKF = "XUPDMRKF";
    
    private static final String TRACE_MASKD = "XUPDMRKD";
    
    /** = "DEFR"*/
    private static final int DEFR_NAME = 0x44454652;
    
    private static final int POLV_NAME = 0x504F4C56;
    
    /** The folder of the version check override files (system property hsc.ccfw.data.dir). */
    private static final String CCFW_DATA = System.getProperty("hsc.ccfw.data.dir", "/opt/ccfw/data");

    private static final String[] HSC_SCRIPT =
    {
        "/opt/hsc/bin/hsc",
        "version"
    };

    public static final UnsignedInt8 SIDE_P = new UnsignedInt8((short)0);

    public static final UnsignedInt8 SIDE_T = new UnsignedInt8((short)1);
    
    public static final UnsignedInt8 P1_MEMORY = new UnsignedInt8((short)2);

    /**
     * Length of the MI keyword. The 24-byte step to the ADF offset is counted from its end.
     */
    private static final int MI_KEYWORD_LENGTH = 40;

    private static final String INVALID_SIDE_MI_KEYWORD =
            "0000000000000000000000000000000000000000";
    
    private String dataArea;
    
    private static Integer lidLock = new Integer(0);
    
    private static Integer headerLock = new Integer(0);
    
    private byte[] markerLID;
    
    /**
     * Offset of the ADF table within markerLID. 0 means there is none.
     */
    private int additionalDataFieldsOffset;
    
    /**
     * First byte after the MI keyword. The ADF table offset is stored 24 bytes past it.
     */
    private int indexPastMIOffset;
    
    /**
     * Offset of the MI section's first field within markerLID.
     */
    private int MIOffset;

    /** true if version check ADF is parsed, false if it hasn't been */
    private boolean parsedVersionCheckADF = false;

    /** hmc version info from the marker LID is stored in here. format is
     * String[0] -> version #
     * String[1] -> version release
     * String[2] -> version service pack
     * String[3] -> version build level
     * the top level is keyed by the version string and the maintenance
     * level string from the marker LID, joined by a "."
     */ 
    private TreeMap requiredHMCVersions;	
    
    /** List of Firmware levels parsed out of marker LID */
    private TreeMap requiredFWVersions;	
    
    /** stringified current mgmt system version */
    private String currHMCVersion = null;
    
    private String currHMCRelease = null;
    
    private String currHMCSvcPack = null;
    
    private String currHMCBldLevel = null;

    /** key in the hmcversion treemap */
    private String recommendedHMCLevel = null;
    
    private String recommendedFWLevel = null;

    /** text returned by getRecommendedHMCLevel */
    private String recommendedHMCText = null;
    
    private String role = null;
    
    /** string to locate version string in the version command output */
    private static final String VERSION_STR = "Version:";
    
    /** string to locate release string in the version command output */
    private static final String RELEASE_STR = "Release:";
    
    /** string to locate service pack string in the version command output */
    private static final String SVCPACK_STR = "Service Pack:";
    
    /** string to locate build level string in the version command output */
    private static final String HMC_BLDLEVEL_STR = "HMC Build level";
    
    private static final String DPSM_BLDLEVEL_STR = "DPSM Build Level";
    
    private static final String SDMC_LEVEL_STR = "SDMC_";

    public CommonMarkerLID(File markerLIDFile) throws HException {
    	super( markerLIDFile );
        Trace.trace( TRACE_MASKT, "-> CommonMarkerLid()" );

        int headerLen = super.getHeaderLength();
        int lidLen = super.getLidLength();
        
        markerLID = new byte[lidLen];
        
        BufferedInputStream bufferedInput = null;
        
        try {
            InputStream inputStream = new FileInputStream( markerLIDFile.getAbsolutePath() );
            bufferedInput = new BufferedInputStream(inputStream);       
            
            // The header is skipped so that index 0 of markerLID is the first byte after it. Every
            // offset in this class is relative to that point.
            bufferedInput.skip(headerLen);
            
            readFully(bufferedInput, markerLID, markerLID.length);
            
            Trace.trace( TRACE_MASKF, "Read MarkerLID ", markerLID );
        	
        } catch ( IOException e ) {
            Trace.trace( TRACE_MASKF, "I/O exception reading Marker LID ", e );
            HException	hexc = new HException( "I/O exception reading Marker LID " + e.getMessage(), e );
            throw hexc;                
        } finally {
            if ( null != bufferedInput ) {
                try {
                    bufferedInput.close();
                } catch ( IOException e ) {
                    //the LID has already been read, nothing more to do
                }
            }
        }
        
        initOffsets();
        
        Trace.trace( TRACE_MASKT, "<- CommonMarkerLid()" );
    }
      
    
    /**
     * The level is three characters at MIOffset + 6. parseInt throws NumberFormatException if they
     * are not digits.
     */
    public int getLevel() {
        Trace.trace(TRACE_MASKT, "-> getLevel()");        
        
        String levelString = new String(markerLID, MIOffset + 6, 3);
        
        int level = Integer.parseInt(levelString);
        
        Trace.trace(TRACE_MASKD, "level=" + level);
        Trace.trace(TRACE_MASKT, "<- getLevel()");
        
        return level;
    }
    
    
    /**
     * Same three bytes as getLevel, returned unparsed so that non-numeric content does not throw.
     */
    public String getLevelString( ) {
        Trace.trace(TRACE_MASKT, "-> getLevelString()");        
        
        String levelString = new String(markerLID, MIOffset + 6, 3);
        
        Trace.trace(TRACE_MASKT, "<- getLevelString() " + levelString);
        
        return levelString;
    }    
    
    
    /**
     * The platform id is the first two bytes of the MI section.
     */
    public String getPlatformID() {
        Trace.trace(TRACE_MASKT, "-> getPlatformID()");        
        
        byte[] platformIdArray = new byte[2];
        
        System.arraycopy( markerLID, MIOffset, platformIdArray, 0, 2 );
        
        String platformId = new String(platformIdArray);
        
        Trace.trace(TRACE_MASKD, "platformId=" + platformId);
        Trace.trace(TRACE_MASKT, "<- getPlatformID()");
        
        return platformId;
    }    
    
    
    /**
     * The service pack id is the three bytes after the platform id, at MIOffset + 2 to + 4.
     */
    public String getServicePackID() {
        Trace.trace(TRACE_MASKT, "-> getServicePackID()");        
        
        byte[] servicePackIdArray = new byte[3];
        
        System.arraycopy( markerLID, MIOffset + 2, servicePackIdArray, 0, 3 );
        
        String servicePackId = new String(servicePackIdArray);
        
        Trace.trace(TRACE_MASKD, "servicePackId=" + servicePackId);
        Trace.trace(TRACE_MASKT, "<- getServicePackID()");
        
        return servicePackId;
    }
    
    /** if method returns 0 there was no Deferred Activation, if the method returns 999
     * - there was a Deferred Activation, but parse wasn't able to extract level data
     * otherwise, return the actual level.
     * @return the level of the last Deferred Activation
     */
    public int getLastDeferredActivation() {
        Trace.trace(TRACE_MASKT, "-> getLastDeferredActivation()");        
        
        // 999 is the result when the DEFR entry exists but its first three data bytes are not a
        // number or run past the end of the LID. The catch covers both cases.
        int level = 999;
        
        int offset = getADFOffset(DEFR_NAME );
        
        if ( 0 != offset ) {
            //add 2 integers to get to "data" portion of ADF
            
            offset += 8;
            
        	try {
	            // The data starts after the entry's length and name words, 8 bytes past the entry
	            // start.
	            String levelString = new String( markerLID, offset + 0, 3 );
	            
	            level = Integer.parseInt( levelString );
        	} catch ( Exception exc ) {
        		Trace.trace(TRACE_MASKF, "Caught exception trying to get last Deferred Activation level ", exc);
        	}
        } else {
        	//no deferred activation. Will be returned as level=0
        	level = 0;
        }   
        
        Trace.trace(TRACE_MASKD, "level=" + level);
        return level;
    }    
    
    private int getADFOffset( int adfName ) {
        Trace.trace(TRACE_MASKT, "-> getADFOffset()");
        
        Trace.trace(TRACE_MASKF, "Searching for ADF for " + Integer.toHexString( adfName ) );
        
        int offset = additionalDataFieldsOffset;
        
        if ( 0 != offset ) {
            int count = isInRange( offset, 4 ) ? readInteger( offset ) : 0;
            
            // read past the count to the array of ADFs
            offset += 4;
            
            int length = 0;
            
            int name = 0;
            
            boolean found = false;
            
            // The ADF table is a 4-byte count followed by entries that each start with a 4-byte
            // total length and a 4-byte name. The result is the entry's start offset, and 0 means
            // not found. That is unambiguous because entries begin at least 4 bytes past a
            // non-zero table offset.
            for ( int i = 0; i < count && isInRange( offset, 8 ); i++ ) {
                length = readInteger( offset );
                
                name = readInteger( offset + 4 );
                
                if ( adfName == name ) {
                    found = true;
                    
                    break;
                }
                
                // A zero length would re-read the same entry, and a negative one would walk
                // backwards, so the walk stops on either instead of trusting the remaining count.
                if ( length <= 0 ) {
                    break;
                }
                
                offset += length;
            }
            
            if ( !found ) {
                offset = 0;
            }
        }
        
        Trace.trace(TRACE_MASKT, "ADF Offset=" + offset);
        
        return offset;
    }

    private void initOffsets() {
        Trace.trace(TRACE_MASKT, "-> initOffsets()");
        
        // readInteger does no bounds check, so the LID body must be at least 8 bytes for the read
        // at 0x4. Later reads are guarded by isInRange.
        byte[] offsetArray = new byte[4];
        
        //offset @ 0x4 should be to header extension, will contain offset to
        //MI section
        int offsetOfMISection = readInteger(0x4 );
        
        //0x4 is the actual offset to the first field of the MI section, so add 4
        MIOffset = offsetOfMISection + 4;
        
        //move past MI keyword
        indexPastMIOffset = MI_KEYWORD_LENGTH + MIOffset;
        
        //the offset to the Additional Data Fields is stored 24 bytes
        //past the MI keyword
        if ( isInRange( indexPastMIOffset + 24, 4 ) ) {
            // With 0x20 stored at 0x4, MIOffset is 0x24, the keyword ends at 0x4C, and the ADF
            // table offset is read from 0x4C + 24 = 0x64.
            additionalDataFieldsOffset = readInteger(indexPastMIOffset + 24);
        } else {
            additionalDataFieldsOffset = 0;
        }
        
        // An out-of-range value is folded to 0, which getADFOffset treats as "no ADFs".
        if ( additionalDataFieldsOffset < 0 || additionalDataFieldsOffset >= markerLID.length ) {
            additionalDataFieldsOffset = 0;
        }
        
        Trace.trace(TRACE_MASKT, "<- initOffsets()" );
    }
    
    /** checks the HMC versions required by this marker LID against the current
     * version on this system.
     * @return true if versions are compatible, false if not.
     */
    public boolean isCompatibleWithHMC() {
    	return isCompatibleWithHMC( true ); //default is to allow CML overrides
    }
    
    /**
     * Order of checks: a DisableHMCVersionChecks file makes the result true. Otherwise, when
     * allowed, an HMCVersionCheckMarkerLID file is read as a second marker LID and its answer and
     * text are used. Otherwise this LID's entries are compared with the running level in passes of
     * decreasing precision, and the first pass that finds a matching entry decides.
     */
    private boolean isCompatibleWithHMC( boolean allowCMLOverride ) {
        Trace.trace(TRACE_MASKT, "-> isCompatibleWithHMC()");
        
        boolean isCompatible = true;
    	
    	
    	boolean done = false;
    	
    	// Stays empty when an override or an empty version list ends the check, and the later
    	// passes are never reached in that case.
    	Set verSet = Collections.EMPTY_SET;
 
    	//check to see if version checking is disabled
    	File overrideFile = new File( CCFW_DATA + "/DisableHMCVersionChecks" );
    	
    	if ( overrideFile.exists() ) {
    		Trace.trace( TRACE_MASKF, "Override exists, DO NOT do HMC Version checks!!");
    		
    		done = true;
    	} else if ( allowCMLOverride ) {
    		String fn = CCFW_DATA + "/HMCVersionCheckMarkerLID";
    		
    		overrideFile = new File( fn );
    		
    		if ( overrideFile.exists() ) {
    			Trace.trace( TRACE_MASKF, "Using override file " + fn + " for HMC Version check");
    			
    			//file exists, use it to check version instead.
    			//create a new CommonMarkerLID instance for the override file.
				try {
	    			CommonMarkerLID cml = new CommonMarkerLID( overrideFile );
	    			
	    			// Passing false stops the override LID from consulting the override file
	    			// again, which would otherwise recurse on the same file without end.
	    			isCompatible = cml.isCompatibleWithHMC( false );
	    			
	    			recommendedHMCText = cml.getRecommendedHMCLevel();
    			} catch ( Exception exc ) {
    	    		Trace.trace( TRACE_MASKF, "Exception reading override marker LID ", exc);
    	    		
    	    		// Failure to read the override LID counts as compatible.
    	    		isCompatible = true;
    			}
    			
    			done = true;
    		}
    	} else {
    		Trace.trace( TRACE_MASKF, "CML override is not allowed.");
    	}
    	
    	if ( !done ) {
    		if ( !parsedVersionCheckADF ) {
    			parseVersionCheckADF();
    		} else {
    			Trace.trace(TRACE_MASKF, "Version check ADF already parsed.");
    		}
    		
            // No POLV entry, or none in format 1, means no constraint, and the result is
            // compatible.
            if ( null == requiredHMCVersions || requiredHMCVersions.size() == 0 ) {
            	Trace.trace( TRACE_MASKF, "Done - No required HMC versions in marker LID.");
            	
            	done = true;
            }
    	}
        
    	if ( !done ) {
    		//now get current HMC info.
    		getCurrentHMCLevel();
    		
    		// Without a current level there is nothing to compare, so the check is skipped.
    		if ( null == currHMCVersion || null == currHMCRelease ||
    				null == currHMCSvcPack || null == currHMCBldLevel ) {
    			Trace.trace( TRACE_MASKF, "Done - Current mgmt system level not available.");
    			
    			done = true;
    		}
    	}
    	
    	if ( !done ) {
    		
            
            // Entries are visited in TreeMap key order, ascending by String comparison, so when
            // several qualify the lowest key is the one recommended.
            verSet = requiredHMCVersions.entrySet();
            
            Iterator verIter = verSet.iterator();
            
            Map.Entry verEntry = null;
            
            String verKey = null;
            
            String[] verData = null;
            
            // Matches compare the version parts as strings; higher and lower compare them with
            // compareLevel, as numbers where both are digits, so "10" orders after "9".
            while ( isCompatible == true && verIter.hasNext() ) {
            	verEntry = (Map.Entry)verIter.next();
            	
            	verKey = (String)verEntry.getKey();
            	
            	verData = (String[])verEntry.getValue();
            	
            	Trace.trace( TRACE_MASKF, "Trying to match 4 parts of [" + verKey + "]");
            	
            	// An exact match on all four parts is compatible and ends the check.
            	if ( ( 0 == currHMCVersion.compareTo(verData[0])) &&
            			( 0 == currHMCRelease.compareTo(verData[1])) &&
            			( 0 == currHMCSvcPack.compareTo(verData[2]) &&
            					( 0 == currHMCBldLevel.compareTo(verData[3])))) {
            		Trace.trace( TRACE_MASKF, "Matched 4 parts of [" + verKey + "]");
            		
                    done = true;
                    
            		break;
            	}
            }
    	}
    	
    	if ( !done ) {
    		Iterator verIter = verSet.iterator();
    		
    		Map.Entry verEntry = null;
    		
    		String verKey = null;
    		
    		String[] verData = null;
    		
    		while ( isCompatible == true && verIter.hasNext() ) {
    			verEntry = (Map.Entry)verIter.next();
    			
    			verKey = (String)verEntry.getKey();
    			
    			verData = (String[])verEntry.getValue();
    			
            	Trace.trace( TRACE_MASKF, "Trying to match 3 parts of [" + verKey + "]");
            	
    			//compare against 3 parts. It's the build level that is important here.
    			if ( ( 0 == currHMCVersion.compareTo(verData[0])) &&
    					( 0 == currHMCRelease.compareTo(verData[1])) &&
    					( 0 == currHMCSvcPack.compareTo(verData[2]))) {
    	        		Trace.trace( TRACE_MASKF, "Matched 3 parts of [" + verKey + "]");

    	        		// done is set on any 3-part match, even when the build level is equal or
    	        		// higher, so the coarser passes are skipped. The loop keeps going while
    	        		// compatible, and any matching entry with a higher build level makes the
    	        		// result false.
    	        		done = true;

    	        		//matched 3 parts, now compare buildlevel
    	                if ( 0 > compareLevel( currHMCBldLevel, verData[3])) {
    	                	//not compatible, recommend this build level
    	                	Trace.trace( TRACE_MASKF, "Not compatible, recommending [" + verKey + "]");
    	                	
    	                	isCompatible = false;
    	                	
    	                	recommendedHMCLevel = verKey;
    	                }
    			}
    		}
    	}
    	
    	if ( !done ) {
    		Iterator verIter = verSet.iterator();
    		
    		Map.Entry verEntry = null;
    		
    		String verKey = null;
    		
    		String[] verData = null;
    		
    		while ( isCompatible == true && verIter.hasNext() ) {
    			verEntry = (Map.Entry)verIter.next();
    			
    			verKey = (String)verEntry.getKey();
    			
    			verData = (String[])verEntry.getValue();	
            	
    			Trace.trace( TRACE_MASKF, "Trying to match 2 parts of [" + verKey + "]");
            	
    			//compare against 2 parts. It's the service pack that is important here.
    			if ( ( 0 == currHMCVersion.compareTo(verData[0])) &&
    					( 0 == currHMCRelease.compareTo(verData[1]))) {
    	        		Trace.trace( TRACE_MASKF, "Matched 2 parts of [" + verKey + "]");
    				
    				//matched 2 parts, now compare service pack
    	    		done = true;
    	    		
    	    		// Same rule as the 3-part pass, one level coarser: any entry with the same
    	    		// version and release but a higher service pack makes the result false.
    	    		if ( 0 > compareLevel( currHMCSvcPack, verData[2])) {
    	    			//not compatible, recommend this service pack
    	    			Trace.trace( TRACE_MASKF, "Not compatible, recommending [" + verKey + "]");
    	    			
    	    			isCompatible = false;
    	    			
    	    			recommendedHMCLevel = verKey;
    	    		}
    			}
    		}
    	}
    	  
    	if ( !done ) {
    		Iterator verIter = verSet.iterator();
    		
    		Map.Entry verEntry = null;
    		
    		String verKey = null;
    		
    		String[] verData = null;
    		
    		while ( isCompatible == true && verIter.hasNext() ) {
    			verEntry = (Map.Entry)verIter.next();
    			
    			verKey = (String)verEntry.getKey();
    			
    			verData = (String[])verEntry.getValue();
    			
            	Trace.trace( TRACE_MASKF, "Trying to match 1 part of [" + verKey + "]");
            	
    			//compare against 1 part. It's the release that is important here.
    			if ( ( 0 == currHMCVersion.compareTo(verData[0]))) {
    	        		Trace.trace( TRACE_MASKF, "Matched 1 part of [" + verKey + "]");
    				
    				//matched 1 part, now compare release
    	    		done = true;
    	    		
    	    		// Same rule again on version alone: a higher release in an entry with the same
    	    		// version makes the result false.
    	    		if ( 0 > compareLevel( currHMCRelease, verData[1])) {
    	    			//not compatible, recommend this release
    	    			Trace.trace( TRACE_MASKF, "Not compatible, recommending [" + verKey + "]");
    	    			
    	    			isCompatible = false;
    	    			
    	    			recommendedHMCLevel = verKey;
    	    		}
    			}
    		}
    	}
    	    	
    	if ( !done ) {
        	//current version didn't match any of the versions requried by this lid.
    		//check to see if it's compatible. look for any required version higher
    		//than current
    		Iterator verIter = verSet.iterator();
    		
    		Map.Entry verEntry = null;
    		
    		String verKey = null;
    		
    		String[] verData = null;
    		
    		while ( isCompatible == true && verIter.hasNext() ) {
    			verEntry = (Map.Entry)verIter.next();
    			
    			verKey = (String)verEntry.getKey();
    			
    			verData = (String[])verEntry.getValue();
    			
    			Trace.trace( TRACE_MASKF, "Looking for higher version [" + verKey + "]");
    			
    			// Reached only when no entry shares the current version number. Any entry with a
    			// higher version makes the result false. If the current version is above every
    			// entry, the result stays true with no recommendation.
    			if ( 0 > compareLevel( currHMCVersion, verData[0])) {
    				//found required version higher than current, not compatible,
    				//recommend it!
                	Trace.trace( TRACE_MASKF, "Not compatible, recommending [" + verKey + "]");
                	
                	isCompatible = false;
                	
                	recommendedHMCLevel = verKey;
    			}
    		}    		
    	}
        
        Trace.trace(TRACE_MASKT, "<- isCompatibleWithHMC() " + isCompatible);
        
        return isCompatible;
    }
    
    /** compares two parts of a level, as numbers where both are digits, else as strings. */
    private static int compareLevel( String current, String required ) {
        if ( current.matches("\\d+") && required.matches("\\d+") ) {
            return new java.math.BigInteger( current ).compareTo( new java.math.BigInteger( required ) );
        }
        
        return current.compareTo( required );
    }
    
    /** in the case where current mgmt system level is newer than any listed
     * in the marker lid, this text will have "unknown".
     */
    public String getRecommendedHMCLevel() {
        Trace.trace(TRACE_MASKT, "-> getRecommendedHMCLevel()");
        
        // The text is built once and cached, and an override LID sets it directly. With no
        // recommended key the text is the UNKNOWN_LEVEL message, which is also the case when the
        // check was skipped or passed.
        if ( null == recommendedHMCText ) {
        	if ( null != recommendedHMCLevel ) {
        		// The four stored parts are the message arguments, in the order version, release,
        		// service pack, build level.
        		String[] verInfo = (String[])requiredHMCVersions.get( recommendedHMCLevel );
	        	recommendedHMCText = new LocalizableText("com.ibm.hsc.common.bundles.UpdatesBundle",
	        			"RECOMMENDED_LEVEL", verInfo).toString();
        	} else {
  	        	recommendedHMCText = new LocalizableText("com.ibm.hsc.common.bundles.UpdatesBundle",
	        			"UNKNOWN_LEVEL").toString();      		
        	}
        }
        
        Trace.trace(TRACE_MASKT, "<- getRecommendedHMCLevel() [" + recommendedHMCText + "]");
        
        return recommendedHMCText;
    }
    
    /** if marker lid has a list of required HMC versions, parse them out
     * and place them in a treemap for later comparisons with installed
     * hmc versions.
     */
    private void parseVersionCheckADF() {
        Trace.trace( TRACE_MASKT, "-> parseVersionCheckADF()");
    	
        int offsetToADF;
        
    	// Both maps are rebuilt from scratch, and the ADF is marked parsed even when no POLV entry
    	// exists, so the search runs at most once per instance.
    	requiredHMCVersions = new TreeMap();
    	requiredFWVersions = new TreeMap();
    	
    	//now parse the POLV ADF if there is one.
    	offsetToADF = getADFOffset( POLV_NAME );
    	
    	//POLV is there. parse the HMC version info 
    	if ( 0 != offsetToADF && isInRange( offsetToADF + 8, 8 ) ) {
    		// POLV data starts with two offsets, to the HMC list and to the firmware list. Each is
    		// relative to the start of the POLV entry, and 0 means the list is absent.
    		int offsetToHMC = readInteger( offsetToADF + 8 );
    		
    		int offsetToFirmware = readInteger( offsetToADF + 12 );
    		
    		Trace.trace( TRACE_MASKF, "Offset to HMC Version info " + offsetToHMC + " Offset to Firmware Version info " + offsetToFirmware);
    		
    		//loop through entries and parse out version info.
    		if ( 0 != offsetToHMC && isInRange( offsetToADF + offsetToHMC, 4 ) ) {
    			int nextOffset = offsetToADF + offsetToHMC;
    			
    			//first four bytes are # of images 
    			int numHMC = readInteger( nextOffset );
    		    nextOffset += 4;
    		    
    		    Trace.trace( TRACE_MASKF, "Number of HMC Version images " + numHMC);
    		    
    		    //start the loop and parse out the info
    		    for ( int j = 0; j < numHMC && isInRange( nextOffset, 12 ); j++ ) {
    		    	int formatVersion = readInteger( nextOffset );
    		    	nextOffset += 4;
    		    	
    		    	Trace.trace( TRACE_MASKF, "HMC format Version " + formatVersion);
    		    	
    		    	int versionLength = readInteger( nextOffset );
    		    	nextOffset += 4;
    		    	
                    Trace.trace( TRACE_MASKF, "Version String length " + versionLength);
    		    	
    		    	int maintLength = readInteger( nextOffset );
    		    	nextOffset += 4;
    		    	
                    Trace.trace( TRACE_MASKF, "Maint Level String length " + maintLength);
    		    	
    		    	// A length that runs past the LID ends the list, and items already stored are
    		    	// kept.
    		    	if ( !isInRange( nextOffset, versionLength ) ||
    		    			!isInRange( nextOffset + versionLength, maintLength ) ) {
    		    		break;
    		    	}
    		    	
    		    	String versionString = new String( markerLID, nextOffset, versionLength ).trim();
    		    	nextOffset += versionLength;
    		    	
    		    	Trace.trace( TRACE_MASKF, "Version Level String [" + versionString + "]");
    		    	
    		    	String maintString = new String( markerLID, nextOffset, maintLength ).trim();
    		    	nextOffset += maintLength;
    		    	
    		    	Trace.trace( TRACE_MASKF, "Maint Level String [" + maintString + "]");
    		    	
    		    	//now parse the list of required versions and store them.
    		    	//throw it away if it's not a format we understand.
    		    	if ( formatVersion == 1 ) {
    		    		//currently understand format 1.
    		    		String[] reqVersion = new String[4];
    		    			
    		    		int verLoc = versionString.indexOf("V");

	                    int relLoc = versionString.indexOf("R");

	                    int dotLoc = versionString.indexOf(".");
	                    
	                    // Format 1 version strings must hold 'V', 'R' and '.' in that order, or
	                    // substring throws. For example, "V7R3.5" with maintenance "2" gives
	                    // {"7","3","5","2"} and the key "V7R3.5.2".
	                    reqVersion[0] = versionString.substring( verLoc + 1, relLoc );
	                    
	                    reqVersion[1] = versionString.substring( relLoc + 1, dotLoc );
	                    
	                    reqVersion[2] = versionString.substring( dotLoc + 1 );
	                    
	                    reqVersion[3] = maintString;
	                    
	                    String key = versionString + "." +  maintString;
	                    
	                    // A repeated key replaces the earlier entry.
	                    requiredHMCVersions.put( key, reqVersion );   		    			
	                    
	                    Trace.trace( TRACE_MASKF, "Parsed from version string: [" + reqVersion[0] + 
	                    		" " + reqVersion[1] + " " + reqVersion[2] + "]");	                    
    		    	}
    		    }    		    	
    		} 
    		
    		if ( 0 != offsetToFirmware && isInRange( offsetToADF + offsetToFirmware, 4 ) ) {
    			int nextOffset = offsetToADF + offsetToFirmware;
    			
    			//first four bytes are # of images 
    			int numFirmware = readInteger( nextOffset );
    		    nextOffset += 4;
    		    
    		    Trace.trace( TRACE_MASKF, "Number of Firmware Version images " + numFirmware);
    		    
    		    //start the loop and parse out the info
    		    for ( int j = 0; j < numFirmware && isInRange( nextOffset, 8 ); j++ ) {
    		    	int formatVersion = readInteger( nextOffset );
    		    	nextOffset += 4;
    		    	
    		    	Trace.trace( TRACE_MASKF, "Firmware format Version " + formatVersion);
    		    	
    		    	int versionLength = readInteger( nextOffset );
    		    	nextOffset += 4;
    		    	
                    Trace.trace( TRACE_MASKF, "Version String length " + versionLength);
    		    	
    		    	if ( !isInRange( nextOffset, versionLength ) ) {
    		    		break;
    		    	}
    		    	
    		    	String versionString = new String( markerLID, nextOffset, versionLength ).trim();
    		    	nextOffset += versionLength;
    		    	
    		    	Trace.trace( TRACE_MASKF, "Version Level String [" + versionString + "]");
    		    	
    		    	//now parse the list of required versions and store them.
    		    	//throw it away if it's not a format we understand.
    		    	if ( formatVersion == 1 ) {
    		    		//currently understand format 1.
    		    		String[] reqVersion = new String[2];
    		    			
    		    		// Format 1 firmware strings need at least 6 characters. Characters 2 to 4,
    		    		// and everything from index 6 on, are kept, so "AB123_045" gives
    		    		// {"123","045"} and the key "123_045".
    		    		reqVersion[0] = versionString.substring( 2, 5 );
    		    		
    		    		reqVersion[1] = versionString.substring( 6 );
    		    		
	                    String key = reqVersion[0] + "_" +  reqVersion[1];
	                    
	                    requiredFWVersions.put( key, reqVersion );   		    			
	                    
	                    Trace.trace( TRACE_MASKF, "Added to FW list: [" + key + "]");
    		    	}
    		    }    		    	
    		}    		
    	} else {
    		Trace.trace(TRACE_MASKF, "No Version Check ADF found");
    	}
    	
    	parsedVersionCheckADF = true;
    	
    	Trace.trace( TRACE_MASKT, "<- parseVersionCheckADF()");
    }
    
    private boolean isInRange( int offset, int length ) {
        // Written as offset <= length - len rather than offset + len <= length so that a large
        // offset or length read from the LID cannot overflow int and pass the check. A caller's
        // sum of two offsets that overflows to a negative value is rejected by offset >= 0.
        return offset >= 0 && length >= 0 && offset <= markerLID.length - length;
    }
    
    /**
     * No bounds check is done here. Callers test isInRange first, or arraycopy throws
     * ArrayIndexOutOfBoundsException. Byte order is whatever BinaryNumber.toInt uses.
     */
    private int readInteger( int offset ) {
        byte[] fourBytes = new byte[4];
        
        System.arraycopy(markerLID, offset, fourBytes, 0, 4);
        return BinaryNumber.toInt(fourBytes);
    }   
    
    /** runs the hsc version command to get the current management system code
     * level and parses out the relevant parts.
     */
    private void getCurrentHMCLevel() {
        Trace.trace( TRACE_MASKT, "-> getCurrentHMCLevel()");
    	
    	CommandResult cmdResult = null;
    	
    	String currHMC = "";

		try {
	    	// If the file HMCVersionCheckHMCLevel is present, it supplies the version text in
	    	// place of the command output. Any exception is swallowed, which leaves currHMC empty.
	    	File overrideFile = new File( CCFW_DATA + "/HMCVersionCheckHMCLevel" );
	    	
    		if ( overrideFile.exists() ) {
    			Trace.trace( TRACE_MASKF, "Using override file for HMC level");
    			
    			//file exists, use it to check version instead.
    			currHMC = readFileIntoString( overrideFile );
    		} else {
    			cmdResult = Command.exec( HSC_SCRIPT );
	    		
	    		Trace.trace( TRACE_MASKF, "Command result: " + cmdResult.getExitValue());
	    		
	    		//if exit value is 0 we got info back from the command
	    		if ( 0 == cmdResult.getExitValue() ) {
	    			currHMC = cmdResult.getStdOut();
	    		} else {
	    			Trace.trace(TRACE_MASKF, "command result from version check: " + cmdResult.getExitValue());
	    		}
    		}
    	} catch ( Exception e ) {
    		//couldn't get the installed versions, had errors. keep running as though
    		//we didn't do the check.
    	}
    	
    	Trace.trace( TRACE_MASKF, "Current mgmt system version info:\r\n" + currHMC);
    	
    	// Empty output leaves the current fields as they were, which is null on the first call.
    	if ( (null != currHMC) && (!currHMC.equals("")) ) {
    		// Labels are searched in a lower-cased copy but cut from the original text, so the
    		// stored values keep their case.
    		String currHMCLower = currHMC.toLowerCase();
    		
    		//found data, parse it out
    		int verLoc = currHMCLower.indexOf(VERSION_STR.toLowerCase());
    		
    		int relLoc = currHMCLower.indexOf(RELEASE_STR.toLowerCase());
    		
    		int spkLoc = currHMCLower.indexOf(SVCPACK_STR.toLowerCase());
    		
    		int hmcBuildLoc = currHMCLower.indexOf(HMC_BLDLEVEL_STR.toLowerCase());

		int dpsmBuildLoc = currHMCLower.indexOf(DPSM_BLDLEVEL_STR.toLowerCase());

    		int sdmcLevelLoc = currHMCLower.indexOf(SDMC_LEVEL_STR.toLowerCase());

    		Trace.trace( TRACE_MASKF, "verLoc: ", verLoc);
    		Trace.trace( TRACE_MASKF, "relLoc: ", relLoc);
    		Trace.trace( TRACE_MASKF, "spkLoc: ", spkLoc);
    		Trace.trace( TRACE_MASKF, "hmcBuildLoc: ", hmcBuildLoc);
    		Trace.trace( TRACE_MASKF, "dpsmBuildLoc: ", dpsmBuildLoc);
    		Trace.trace( TRACE_MASKF, "sdmcLevelLoc: ", sdmcLevelLoc);

    		// Each value is the text between its label and the next label, so all six labels must
    		// be present and in this order, or substring throws. The build level follows the DPSM
    		// label, and the HMC label only marks the end of the service pack.
    		currHMCVersion = currHMC.substring( verLoc + VERSION_STR.length(), relLoc).trim();
	    	currHMCSvcPack = currHMC.substring(spkLoc + SVCPACK_STR.length(), hmcBuildLoc).trim();
	    	currHMCBldLevel = currHMC.substring(dpsmBuildLoc + DPSM_BLDLEVEL_STR.length(), sdmcLevelLoc).trim();

            	Trace.trace( TRACE_MASKF, "currHMCVersion: ", currHMCVersion);
		Trace.trace( TRACE_MASKF, "currHMCSvcPack: ", currHMCSvcPack);
		Trace.trace( TRACE_MASKF, "currHMCBldLevel: ", currHMCBldLevel);
    		String release = currHMC.substring(relLoc + RELEASE_STR.length(), spkLoc).trim();
    		
    		Trace.trace( TRACE_MASKF, "release: ", release);

            	currHMCRelease = "";

    		//use only the part of the release before the first dot
    		String[] releaseStr = release.split("\\.");
    		
	    	// "3.5" yields "3". With no dot, the whole release is kept.
	    	currHMCRelease = releaseStr[0];
    		
    		//if version is 1 or 17, treat it as 6
    		if ( currHMCVersion.equals("1") || currHMCVersion.equals("17") ) {
    			currHMCVersion = "6";
    		}
    		Trace.trace( TRACE_MASKF, "Current mgmt sys Level: V" + currHMCVersion + "R" +
    				currHMCRelease + "." + currHMCSvcPack + "." + currHMCBldLevel);
    	}
    	
        Trace.trace( TRACE_MASKT, "<- getCurrentHMCLevel()");
    }

    public static String readFileIntoString(File fileToRead) throws HException {
        Trace.trace( TRACE_MASKT, "-> readFileIntoString()");

	String	data = "";

        BufferedReader inputFile = null;
        
        try {
            int fileLength = (int) fileToRead.length();
            inputFile = new BufferedReader(new FileReader(fileToRead));
            char[] charBuffer = new char[fileLength];

            int readThisTime = 0, totalRead = 0;

            //read() may return before reading fileLength characters, keep looping!
            while (totalRead < fileLength) {
                //Stop reading if we've reached the EOF
                if (readThisTime != -1) {
                    // A -1 from read is added to totalRead before the next pass sees it and
                    // breaks. totalRead is not used after the loop.
                    readThisTime = inputFile.read(charBuffer, totalRead, fileLength - totalRead);
                    Trace.trace( TRACE_MASKD, "readThisTime = " + readThisTime);
                    totalRead += readThisTime;
                } else {
                    break;
                }
            }

            String dataWithWhitespace = new String(charBuffer);
            
            data = dataWithWhitespace.trim();
        } catch (IOException e) {
            Trace.trace( TRACE_MASKF, "Got an I/O exception reading file.");
            HException	hexc = new HException( "Got an I/O exception reading file.", e);
            throw hexc;
        } finally {
            if (null != inputFile) {
                try {
                    inputFile.close();
                } catch (IOException e) {
                    Trace.trace( TRACE_MASKF, "Got an I/O exception closing file.");
                    // A close failure is also thrown, discarding data that was already read.
                    HException	hexc = new HException("Got an I/O Exception closing file.", e);
                    throw hexc;
                }
            }
        }

        Trace.trace( TRACE_MASKD, "data=[" + data + "]");
        Trace.trace( TRACE_MASKT, "<- readFileIntoString()");

        return data;
    }
}
