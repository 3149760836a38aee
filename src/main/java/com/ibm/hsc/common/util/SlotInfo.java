/*
 * Holds one slot's id, physical location, class code strings, PCI bus and drawer id, plus a group
 * flag. Identity rests on the short id alone: compareTo, equals and hashCode read only _id.
 * Sorting therefore orders slots by ascending id, and hash collections treat two slots with the
 * same id as one whatever their other fields.
 */
package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;

import java.io.Serializable;

public class SlotInfo implements Comparable, Serializable
{
    private short _id = 0;
    private String _phyloc = null;
    private boolean _ingroup = false;
    private String _drawerid = null;
    private String _classcode = null;
    private String _classcodeinfo = null;
    private short _pcibus = 0;

    /**
     * The bus is assigned directly, so the bus-128 rule of setPciBus is not applied here; the
     * group flag starts false until setGroup or setPciBus sets it.
     */
    public SlotInfo( short id, String phyloc, String classcode, String classcodeinfo, short pcibus, String drawerid )
    {
        _id = id;
        _phyloc = phyloc;
        _classcode = classcode;
        _classcodeinfo = classcodeinfo;
        _pcibus = pcibus;
        _drawerid = drawerid;
    }

    public short getSlotId( )
    {
        return( _id );
    }

    public void setSlotId( short id )
    {
        _id = id;
    }

    public String getPhyLoc( )
    {
        return( _phyloc );
    }

    public void setPhyLoc( String phyloc )
    {
        _phyloc = phyloc;
    }

    public boolean inGroup( )
    {
        return _ingroup;
    }

    public void setGroup( boolean flag )
    {
        _ingroup = flag;
    }

    public short getPciBus( )
    {
        return( _pcibus );
    }

    public void setPciBus( short bus )
    {
        // A bus of 128 or more marks the slot as grouped; a lower bus leaves the flag as it was
        // and never clears it.
        if ( bus >= 128 )
        {
            _ingroup = true;
        }
        _pcibus = bus;
    }

    public String getClassCodeInfo( )
    {
        return( _classcodeinfo );
    }

    public void setClassCodeInfo( String ccinfo )
    {
        _classcodeinfo = ccinfo;
    }

    public String getDrawerId( )
    {
        return( _drawerid );
    }

    public void setDrawerId( String id )
    {
        _drawerid = id;
    }

    public int compareTo( Object o ) throws ClassCastException
    {
        SlotInfo temp;
        try
        {
            // A non-SlotInfo argument is logged and the ClassCastException rethrown; otherwise
            // slots order by ascending id, e.g. id 3 before id 7.
            temp = (SlotInfo) o;
        }
        catch ( ClassCastException ex )
        {
            HMCLogger.info( "acomutlL", "Class Cast in compareTo:SlotInfo.", ex );
            throw ( ex );
        }


        Short rhs = new Short( _id );
        Short lhs = new Short( temp._id );

        return rhs.compareTo( lhs );
    }
    public boolean equals( Object o )
    {

        // Null and other types are unequal; all fields but the id are ignored, matching compareTo
        // and hashCode.
        if ( !( o instanceof SlotInfo ) )
        {
            return false;
        }

        Short rhs = new Short( _id );
        Short lhs = new Short( ( (SlotInfo) o )._id );

        return rhs.equals( lhs );
    }

    public int hashCode( )
    {
        Short shrt = new Short( _id );

        // The hash is the id itself, so id -5 hashes to -5.
        return shrt.intValue( );
    }

    public void dbprintInfo( )
    {
        System.out.println( "\nSlotInfo dbprint:" + this );
        System.out.println( "ID: " + _id + " Physical Location: " + _phyloc );
        System.out.println( "Class Code: " + _classcode + " PciBus: " + _pcibus + "\nDrawer: " + _drawerid +
            " In Group: " + _ingroup + "\n\n\n" );

    }
}
