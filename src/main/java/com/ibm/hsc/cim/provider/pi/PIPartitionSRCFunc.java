/*
 * Answers two partition method calls with SRC data: the latest SRC with its sequence number, or
 * the SRC stored under a sequence number the caller gives. Both public methods first read the
 * partition's DefinitionState from its CIM instance, and for three listed states they answer with
 * an empty list without asking the managed system. Otherwise they take the partition id from the
 * front of the parsed name and call getSrc on the managed system's command helper.
 * getSRCInfoFromResponse then flattens the returned Hashtable into a String array.
 * GlobalConfig.callMethodsWithValues decides whether outParams holds bare CIMValues or named
 * CIMProperty entries.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.exceptions.PISystemException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.CIMOMHandle;
import org.snia.wbemcfg.GlobalConfig;

public class PIPartitionSRCFunc
{
    
    /**
     * Guards the per-field HMCLogger calls in getSRCInfoFromResponse; the lines that log the whole
     * response and the list length run regardless.
     */
    private static boolean debug = false;

    
    /**
     * Keys of the Hashtable returned by getSrc; getSRCInfoFromResponse casts each value to a fixed
     * type, so a different type there throws ClassCastException.
     */
    private final static String SEQ_NUMBER = "SEQ_NUMBER";
    private final static String YEAR = "YEAR";
    private final static String MONTH = "MONTH";
    private final static String DAY = "DAY";
    private final static String HOUR = "HOUR";
    private final static String MINUTE = "MINUTE";
    private final static String SECOND = "SECOND";

    /**
     * WORD11 is read as a String, while WORD12 through WORD19 are read as UnsignedInt32.
     */
    private final static String WORD11 = "WORD11";
    private final static String WORD12 = "WORD12";
    private final static String WORD13 = "WORD13";
    private final static String WORD14 = "WORD14";
    private final static String WORD15 = "WORD15";
    private final static String WORD16 = "WORD16";
    private final static String WORD17 = "WORD17";
    private final static String WORD18 = "WORD18";
    private final static String WORD19 = "WORD19";
    
    /**
     * NUM_CCIN_LC_PAIRS gives how many entries of CCIN_LC_LIST are read; each entry is a Hashtable
     * with a CCIN and a LOCATION_CODE value.
     */
    private final static String NUM_CCIN_LC_PAIRS = "NUM_CCIN_LC_PAIRS" ;
    private final static String CCIN_LC_LIST = "CCIN_LC_LIST";
    private final static String CCIN = "CCIN";
    private final static String LOCATION_CODE = "LOCATION_CODE";

    /**
     * Puts the current sequence number and SRC information of the LPAR into outParams.
     * 
     * @param lparObjectPath - full object path of LPAR instance
     * @param cimomHandle - cimom handle.
     * @param parsedObjName - LPAR name, starting with the partition id followed by "*"
     * @param cec - OmCecMgr object.
     * @param outParams - (output) sequence number and SRC information
     */
    public static void getSRCAndSeqNumber(
            CIMObjectPath lparObjectPath,
            CIMOMHandle     cimomHandle,
            String parsedObjName,
            OmCecMgr cec,
            Vector outParams
            ) throws CIMException, PISystemException,PIHscServerException
    {
        String[] SRCInfo = null;
        
        // One-element holder, so getSRCInfoFromResponse can hand back the sequence number beside
        // the array it returns.
        String seqNum[] = new String[1];

        Hashtable response = null;
        
        CIMInstance lparInst =
            CimomWrapper.getInstance(
                                     cimomHandle,
                                     lparObjectPath,
                                     cimomHandle.getClass(lparObjectPath, false),
                                     false);
        
        // The cast requires DefinitionState to be held as an UnsignedInt8.
        int defState =
            (((UnsignedInt8)(lparInst.getProperty("DefinitionState").getValue().getValue())).intValue());

        // no SRC is queried for partitions in these definition states
        if ( 129 == defState ||
                1    == defState || 
                3  == defState) {
            // setSize(2) comes before setElementAt because Vector.setElementAt throws on an index
            // at or beyond the current size.
            outParams.setSize(2);
            // With values, slot 0 is a zero sequence number and slot 1 an empty array; otherwise
            // the same values are wrapped as properties named seqNum and SRCInfo.
            if(GlobalConfig.callMethodsWithValues) {
                outParams.setElementAt(new CIMValue(new UnsignedInt32(0L)),0);
                outParams.setElementAt(new CIMValue(new String[0], new CIMDataType(29)),1);
            }
            else {
                outParams.setElementAt(new CIMProperty("seqNum", new CIMValue(new UnsignedInt32(0L))),0);
                outParams.setElementAt(new CIMProperty("SRCInfo", new CIMValue(new String[0], new CIMDataType(29))),1);
            }
        }
        else {
            
            // The id is the text before the first "*": for "12*abc", indexOf gives 2 and
            // substring(0, 2) yields 12. A name without "*" makes indexOf return -1, and substring
            // then throws; a non-numeric prefix makes parseInt throw NumberFormatException.
            int lparID = Integer.parseInt(parsedObjName.substring(0, parsedObjName.indexOf("*")));
            
            try
            {
                // Passing null as the sequence number is what separates this call from the one in
                // getSRCFromSeqNumber, which passes the caller's number.
                response = cec.getCmdHelper().getSrc(new UnsignedInt16(lparID), null);
            } 
            catch (Throwable t ) 
            {
                t.printStackTrace();
                if ( t instanceof PIHscServerException ) {
                    throw (PIHscServerException)t;
                }
                
                throw new PIHscServerException("1581", new String[] { "getCurrentSRC" }, null);
            }
            
            // A null response returns without sizing or filling outParams, so the caller sees
            // whatever outParams already held.
            if (response == null)
            {
                return;
            }
            
            // Passing the holder makes the helper also read SEQ_NUMBER and store it as decimal
            // text in seqNum[0].
            SRCInfo = getSRCInfoFromResponse(response, seqNum);
            
            outParams.setSize(2);
            if(GlobalConfig.callMethodsWithValues) {
                // The UnsignedInt32 is built from that decimal text, so "42" gives 42.
                outParams.setElementAt(new CIMValue(new UnsignedInt32(seqNum[0])),0);
                outParams.setElementAt(new CIMValue(SRCInfo, new CIMDataType(29)),1);
            }
            else {
                outParams.setElementAt(new CIMProperty("seqNum", new CIMValue(new UnsignedInt32(seqNum[0]))),0);
                outParams.setElementAt(new CIMProperty("SRCInfo", new CIMValue(SRCInfo, new CIMDataType(29))),1);
            }
        }
    }  
    
    /**
     * Puts the SRC information of the LPAR for a given sequence number into outParams.
     * 
     * @param lparObjectPath - full object path of LPAR instance
     * @param cimomHandle - cimom handle.
     * @param parsedObjName - LPAR name, starting with the partition id followed by "*"
     * @param cec - OmCecMgr object.
     * @param inParams - sequence number
     * @param outParams - (output) SRC information
     */
    public static void getSRCFromSeqNumber(
            CIMObjectPath lparObjectPath,
            CIMOMHandle     cimomHandle,
            String parsedObjName,
            OmCecMgr cec,
            Vector inParams,
            Vector outParams
            ) throws CIMException, PISystemException,PIHscServerException
    {
        // The sequence number comes from the first input parameter, cast to CIMProperty and then
        // to UnsignedInt32; any other shape throws ClassCastException.
        CIMProperty cimProperty = (CIMProperty)inParams.elementAt(0);
        
        UnsignedInt32 seqNum = (UnsignedInt32)cimProperty.getValue().getValue();
        
        String[] s = null;
        
        Hashtable response = null;
        
        CIMInstance lparInst =
            CimomWrapper.getInstance(
                                     cimomHandle,
                                     lparObjectPath,
                                     cimomHandle.getClass(lparObjectPath, false),
                                     false);
        
        int defState =
            (((UnsignedInt8)(lparInst.getProperty("DefinitionState").getValue().getValue())).intValue());

        // no SRC is queried for partitions in these definition states
        if ( 129 == defState ||
                1    == defState || 
                3  == defState) {
            // Only one output slot here: an empty SRC list, either as a bare value or as a
            // property named SRCInfo.
            outParams.setSize(1);
            if(GlobalConfig.callMethodsWithValues) {
                outParams.setElementAt(new CIMValue(new String[0], new CIMDataType(29)),0);
            }
            else {
                outParams.setElementAt(new CIMProperty("SRCInfo", new CIMValue(new String[0], new CIMDataType(29))),0);
            }
        }
        else {
            
            int lparID = Integer.parseInt(parsedObjName.substring(0, parsedObjName.indexOf("*"))); 
            
            try
            {
                // The caller's sequence number selects which stored SRC getSrc returns.
                response = cec.getCmdHelper().getSrc(new UnsignedInt16(lparID), seqNum);
            } 
            catch (Throwable t ) 
            {
                t.printStackTrace();
                if ( t instanceof PIHscServerException ) {
                    throw (PIHscServerException)t;
                }
                
                // Same wrapping as in getSRCAndSeqNumber, with getSrcFromSeqNum as the message
                // argument.
                throw new PIHscServerException("1581", new String[]{ "getSrcFromSeqNum" } , null);
            }
            
            // Passing a null holder skips SEQ_NUMBER, since the caller already supplied the
            // sequence number.
            s = getSRCInfoFromResponse(response, null);
            
            outParams.setSize(1);
            if(GlobalConfig.callMethodsWithValues) {
                outParams.setElementAt(new CIMValue(s, new CIMDataType(29)),0);
            }
            else {
                outParams.setElementAt(new CIMProperty("SRCInfo", new CIMValue(s, new CIMDataType(29))),0);
            }
            
        }
        
    }    
    
    /**
     * Flattens a getSrc response into a String array in a fixed order: year, month, day, hour,
     * minute, second, WORD11, WORD12 to WORD19, the pair count, then every CCIN, then every
     * location code. Its length is 16 plus twice the pair count. With 2 pairs it has 20 entries:
     * the count at index 15, the CCINs at 16 and 17, and the location codes at 18 and 19.
     */
    private static String[] getSRCInfoFromResponse(Hashtable response, String[] out_seqNum)
    {
        UnsignedInt16 year;
        UnsignedInt8  month;
        UnsignedInt8  day;
        UnsignedInt8  hour;
        UnsignedInt8  minute;
        UnsignedInt8  second;
        
        UnsignedInt32 srcWord2, srcWord3, srcWord4, srcWord5;
        UnsignedInt32 srcWord6, srcWord7, srcWord8, srcWord9;
        
        UnsignedInt32 seqNumber;
        
        UnsignedInt8 numPairs;
        
        String[] SRCInfo = null;
        
        Vector SRCInfoVector = new Vector();
        
        int srcInfoLen = 0;
        
        // save sequence number as String
        if(out_seqNum != null)
        {
            // SEQ_NUMBER is read only when a holder is given, and it is stored as decimal text
            // through intValue.
            seqNumber = (UnsignedInt32) response.get(SEQ_NUMBER);
            out_seqNum[0] = new String(seqNumber.intValue() + "");
            
            if (debug) 
               HMCLogger.log("Sequence Number  - " + seqNumber.intValue());
        }
        
        year = (UnsignedInt16) response.get(YEAR);
        SRCInfoVector.add(new String(year.intValue() + ""));
        
        if (debug) 
           HMCLogger.log("Year  - " + year.intValue());
        
        month = (UnsignedInt8) response.get(MONTH);
        SRCInfoVector.add(new String(month.intValue() + ""));
        
        if (debug) 
           HMCLogger.log("Month  - " + month.intValue());
        
        day = (UnsignedInt8) response.get(DAY);
        SRCInfoVector.add(new String(day.intValue() + ""));
        
        if (debug) 
           HMCLogger.log("Day  - " + day.intValue());
        
        hour = (UnsignedInt8) response.get(HOUR);
        SRCInfoVector.add(new String(hour.intValue() + ""));
        
        if (debug) 
           HMCLogger.log("Hour  - " + hour.intValue());
        
        minute = (UnsignedInt8) response.get(MINUTE);
        SRCInfoVector.add(new String(minute.intValue() + ""));
        
        if (debug) 
           HMCLogger.log("Minute  - " + minute.intValue());
        
        second = (UnsignedInt8) response.get(SECOND);
        SRCInfoVector.add(new String(second.intValue() + ""));
        
        if (debug) 
           HMCLogger.log("Second  - " + second.intValue());
        
        String srcWord1Info = (String) response.get(WORD11);
        SRCInfoVector.add(srcWord1Info);
        if (debug) 
           HMCLogger.log("WORD11  - " + srcWord1Info);
        
        srcWord2 = (UnsignedInt32) response.get(WORD12);
        // The words are written through longValue, so each one's text shows its full unsigned
        // 32-bit value.
        SRCInfoVector.add(new String(srcWord2.longValue() + ""));
        
        if (debug) 
           HMCLogger.log("WORD12  - " + srcWord2.intValue());
        
        srcWord3 = (UnsignedInt32) response.get(WORD13);
        SRCInfoVector.add(new String(srcWord3.longValue() + ""));
        
        if (debug) 
           HMCLogger.log("WORD13  - " + srcWord3.intValue());
        
        srcWord4 = (UnsignedInt32) response.get(WORD14);
        SRCInfoVector.add(new String(srcWord4.longValue() + ""));
        
        if (debug) 
           HMCLogger.log("WORD14  - " + srcWord4.intValue());
        
        srcWord5 = (UnsignedInt32) response.get(WORD15);
        SRCInfoVector.add(new String(srcWord5.longValue() + ""));
        
        if (debug) 
           HMCLogger.log("WORD15  - " + srcWord5.intValue());
        
        srcWord6 = (UnsignedInt32) response.get(WORD16);
        SRCInfoVector.add(new String(srcWord6.longValue() + ""));
        
        if (debug) 
           HMCLogger.log("WORD16  - " + srcWord6.intValue());
        
        srcWord7 = (UnsignedInt32) response.get(WORD17);
        SRCInfoVector.add(new String(srcWord7.longValue() + ""));
        
        if (debug) 
           HMCLogger.log("WORD17  - " + srcWord7.intValue());
        
        srcWord8 = (UnsignedInt32) response.get(WORD18);
        SRCInfoVector.add(new String(srcWord8.longValue() + ""));
        
        if (debug) 
           HMCLogger.log("WORD18  - " + srcWord8.intValue());
        
        srcWord9 = (UnsignedInt32) response.get(WORD19);
        SRCInfoVector.add(new String(srcWord9.longValue() + ""));
        
        if (debug) 
           HMCLogger.log("WORD19  - " + srcWord9.intValue());
        
        numPairs = (UnsignedInt8) response.get(NUM_CCIN_LC_PAIRS);
        SRCInfoVector.add(new String(numPairs.intValue() + ""));
        
        if (debug) 
           HMCLogger.log("Number of Pairs  - " + numPairs.intValue());
        
        // These two lines, and the length line below, log on every call, unlike the lines guarded
        // by debug.
        HMCLogger.log("response = " + response);
        HMCLogger.log("response.get(CCIN_LC_LIST) = " + response.get(CCIN_LC_LIST));
        
        // tmp is used only for its length, so a missing CCIN_LC_LIST throws NullPointerException
        // here.
        Object[] tmp = (Object[])response.get(CCIN_LC_LIST);
        HMCLogger.log("tmp.length = " + tmp.length);
        
        Object[] ccinLCList = (Object[])response.get(CCIN_LC_LIST);
        
        // The list must hold at least numPairs entries, each a Hashtable, and extra entries are
        // ignored. All CCINs go in first and all location codes after them, so the two halves line
        // up by pair index. A missing CCIN becomes the text "null" through string concatenation.
        for (int i = 0; i < numPairs.intValue(); i++)
        {
            SRCInfoVector.add(new String(((Hashtable)ccinLCList[i]).get(CCIN) + ""));
            
            if (debug) 
               HMCLogger.log("CCIN for - " + i + " - " + ((Hashtable)ccinLCList[i]).get(CCIN));
        }
        
        for (int i = 0; i < numPairs.intValue(); i++)
        {
            SRCInfoVector.add(new String(((Hashtable)ccinLCList[i]).get(LOCATION_CODE) + ""));
            
            if (debug) 
               HMCLogger.log("LOCATION_CODE for - " + i + " - " + ((Hashtable)ccinLCList[i]).get(LOCATION_CODE));
        }
        
        // The raw Vector gives an Object array, so each entry is cast back to String before trim;
        // a null WORD11 would throw NullPointerException at that trim.
        Object[] objSRCInfo = SRCInfoVector.toArray();
        
        SRCInfo = new String[SRCInfoVector.size()];
        
        for (int i = 0; i < SRCInfo.length; i++)
        {
            // Trimming removes leading and trailing whitespace, so " ABC " becomes "ABC".
            SRCInfo[i] = ((String)objSRCInfo[i]).trim();
        }
        
        return SRCInfo;
        
    }
    
    

}
