package com.ibm.hsc.common.util;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;

/**
 * This class creates a type-safe enumerated object for valid primary FRU types.
 * These object should not be mistaken for pure enumerated Java primitive data
 * types because of the extra care that has been put to prohibit illegal values,
 * and to make the constructor difficult to capture.
 * 
 */
public class PrimaryFru implements Comparable
{
    // Cage and FRU type names.
    private static final String SWITCH = "switch";
    private static final String DCA = "dca";
    private static final String PLANAR = "planar";
    private static final String RISER = "riser";
    private static final String CEC = "cec";
    private static final String ADAPTER = "adapter";

    /** Public constants to help set or query the primary FRU string */
    public static final PrimaryFru SWITCH_DCA =
        new PrimaryFru(SWITCH, DCA);
    public static final PrimaryFru SWITCH_PLANAR =
        new PrimaryFru(SWITCH, PLANAR);
    public static final PrimaryFru SWITCH_RISER =
        new PrimaryFru(SWITCH, RISER);
    public static final PrimaryFru CEC_ADAPTER =
        new PrimaryFru(CEC, ADAPTER);
    public static final PrimaryFru BPA_BPC = 
        new PrimaryFru("bpa", "bpc");
    public static final PrimaryFru BPA_BPD = 
        new PrimaryFru("bpa", "bpd");
    public static final PrimaryFru BPA_BPR = 
        new PrimaryFru("bpa", "bpr");
    /**
     * The FRU text "Ibf" is capitalised, unlike the others. valueOf matches exactly, so input must
     * use this case.
     */
    public static final PrimaryFru BPA_IBF = 
        new PrimaryFru("bpa", "Ibf");
    public static final PrimaryFru BPA_EPO_SW = 
        new PrimaryFru("bpa", "epo_sw");

    // Holds the string type for the FRU that will be called to fix a
    // primary hardware problem.
    private String strPrimaryFru = null;

    // Holds the cage type of the FRU that will be called to fix a
    // primary hardware problem
    private String strCageType = null;

    /**
     * Private constructor prevents client from constructing new values.
     * 
     * @param strCageType
     *            The cageType attribute of the PrimaryFru object.
     * @param strPrimaryFru
     *            The type of the primary FRU, if any.
     */
    private PrimaryFru(String strCageType, String strPrimaryFru)
    {
        // Fields are set only here and there are no setters, so each constant keeps its values.
        this.strCageType = strCageType;
        this.strPrimaryFru = strPrimaryFru;
    }

    /**
     * Returns the type of FRU that will be called to fix an open primary
     * hardware problem for the cage having an invalid FRU.
     * 
     * @return the primary FRU type
     */
    public String getFruType()
    {
        return strPrimaryFru;
    }

    /**
     * Returns the type of cage that is missing its expected (associated)
     * primary FRU.
     * 
     * @return the cage type
     */
    public String getCageType()
    {
        return strCageType;
    }

    /**
     * Returns a string representation of a PrimaryFru object with the cageType
     * and the primaryFruType attributes.
     * 
     * @return String Standard representation of a PrimaryFru object.
     */
    public String toString()
    {
        // This exact text, e.g. cageType="switch", primaryFru="dca", is the identity used by
        // hashCode, compareTo, valueOf and readResolve. Changing the format changes all of them.
        StringBuffer sbToString = new StringBuffer("cageType=\"").append(strCageType).append("\", ");
        sbToString.append("primaryFru=\"").append(strPrimaryFru).append("\"");
        return sbToString.toString();
    }

    /**
     * Returns a hash code for a PrimaryFru object.
     * 
     * @return int Hash code for a PrimaryFru object.
     */
    public int hashCode()
    {
        // Equal cage and FRU strings always give equal hash codes.
        return toString().hashCode();
    }

    /**
     * Compares a PrimaryFru object with another object, typically another
     * PrimaryFru, by their string representations.
     * 
     * @param obj
     *            PrimaryFru object to compare.
     * @return int zero if equal, non-zero otherwise.
     */
    public int compareTo(Object obj)
    {
        // Accepts any object and compares against its toString, so order is lexicographic on the
        // representation. A null argument throws NullPointerException.
        return toString().compareTo(obj.toString());
    }

    /**
     * Returns a PrimaryFru object for a particular type of FRU.
     * 
     * @param strPrimaryFru
     *            Type of FRU for which a PrimaryFru object is desired.
     * @return PrimaryFru object for a particular type of FRU.
     * @throws IllegalArgumentException
     *             if the strPrimaryFru FRU type parameter is not a valid value.
     */
    public static final PrimaryFru valueOf(String strPrimaryFru)
    {
        PrimaryFru thePrimaryFru = null;

        // Expects the full toString form, not the bare FRU type, e.g. cageType="cec",
        // primaryFru="adapter". A null argument throws NullPointerException, and any unmatched
        // text throws IllegalArgumentException.
        if (strPrimaryFru.equals(SWITCH_DCA.toString()))
        {
            thePrimaryFru = SWITCH_DCA;
        }
        else if (strPrimaryFru.equals(SWITCH_PLANAR.toString()))
        {
            thePrimaryFru = SWITCH_PLANAR;
        }
        else if (strPrimaryFru.equals(SWITCH_RISER.toString()))
        {
            thePrimaryFru = SWITCH_RISER;            
        }
        else if (strPrimaryFru.equals(CEC_ADAPTER.toString()))
        {
            thePrimaryFru = CEC_ADAPTER;
        }
        else if (strPrimaryFru.equals(BPA_BPC.toString()))
        {
            thePrimaryFru = BPA_BPC;
        }
        else if (strPrimaryFru.equals(BPA_BPD.toString()))
        {
            thePrimaryFru = BPA_BPD;
        }
        else if (strPrimaryFru.equals(BPA_BPR.toString()))
        {
            thePrimaryFru = BPA_BPR;
        }
        else if (strPrimaryFru.equals(BPA_IBF.toString()))
        {
            thePrimaryFru = BPA_IBF;
        }
        else if (strPrimaryFru.equals(BPA_EPO_SW.toString()))
        {
            thePrimaryFru = BPA_EPO_SW;
        }
        else
        {
            StringBuffer sbMsg = new StringBuffer("My strPrimaryFru attribute value=");
            sbMsg.append(strPrimaryFru);
            sbMsg.append(" is not valid PrimaryFru.");
            throw new IllegalArgumentException(sbMsg.toString());
        }

        return thePrimaryFru;
    }

    /**
     * Customized read resolve method. Deserialize never creates a
     * new PrimaryFru object, never copies an object, but returns a
     * reference to one of the valid objects.
     * 
     * @throws ObjectStreamException thrown when an invalid PrimaryFru
     *         object is being resolved.
     */
    public Object readResolve() throws ObjectStreamException
    {
        PrimaryFru thePrimaryFru = null;

        // Maps an incoming object to the shared constant with the same string form, so callers can
        // compare results with ==. Text without a match raises InvalidObjectException.
        if (toString().equals(SWITCH_DCA.toString()))
        {
            thePrimaryFru = SWITCH_DCA;
        }
        else if (toString().equals(SWITCH_PLANAR.toString()))
        {
            thePrimaryFru = SWITCH_PLANAR;
        }
        else if (toString().equals(SWITCH_RISER.toString()))
        {
            thePrimaryFru = SWITCH_RISER;            
        }
        else if (toString().equals(CEC_ADAPTER.toString()))
        {
            thePrimaryFru = CEC_ADAPTER;
        }
        else
        {
            StringBuffer sbMsg = new StringBuffer("My strPrimaryFru attribute value=");
            sbMsg.append(strPrimaryFru);
            sbMsg.append(" is not valid.");
            throw new InvalidObjectException(sbMsg.toString());
        }

        return thePrimaryFru;
    }
}
