/*
 * Asks the hypervisor for the I/O units it knows and fills FspIoUnit objects with their identity
 * and bus data. getAllIoUnitIdsCmd builds the list, using one of two command formats depending on
 * whether a marker file exists. It fills in only a unit id or only a location code for each unit.
 * The instance methods getIoUnitInfoCmd and getIoInfoCmd then fill in more fields on the object
 * they are called on and return it. Each method reads its values from the Hashtable that
 * FSPCmdMgr.doPhypCommand returns.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspIoUnit
{
    /**
     * Type, model and serial are set only by getIoUnitInfoCmd; the location code comes from that
     * method, from getIoInfoCmd, or from the paged listing.
     */
    private String mType;
    private String mModel;
    private String mSerial;
    private String mLocationCode;
    private UnsignedInt16   mSpcnId;
    private UnsignedInt16   mUnitId;
    /**
     * Either info method replaces this array; getIoInfoCmd builds it from the buses of every
     * bridget, in bridget order.
     */
    private UnsignedInt16[] mBusIds;

    /**
     * These three arrays run in parallel, indexed by bridget, and getIoInfoCmd sizes all of them
     * to NUM_BRIDGETS.
     */
    private UnsignedInt32[] mBridgetDrcs;
    private UnsignedInt8[]  mBridgetSwitchable;
    private UnsignedInt16[] mBridgetNumBuses;

    private final static String GET_ALL_IO_UNIT_IDS="GET_ALL_IO_UNIT_IDS";
    private final static String GET_ALL_IO_UNIT_IDS_OLD="GET_ALL_IO_UNIT_IDS_OLD";
    private final static String IO_UNIT_ID_LIST = "IO_UNIT_ID_LIST";

    private final static String IO_UNIT_ID = "IO_UNIT_ID";
    private final static String GET_IO_UNIT_INFO = "GET_IO_UNIT_INFO";
    private final static String GET_IO_INFO = "GET_IO_INFO";
    private final static String IO_BUS_ID_LIST = "IO_BUS_ID_LIST";

    private final static String TYPE = "TYPE";
    private final static String MODEL = "MODEL";
    private final static String SERIAL_NUMBER = "SERIAL_NUMBER";
    private final static String IO_SLOT_LIST="IO_SLOT_LIST";
    private final static String IO_BUS_ID="IO_BUS_ID";
    private static final String SPCN_ID = "SPCN_ID";

    private final static String LOC_CODE="LOC_CODE";
    private final static String DRC_INDEX="DRC_INDEX";
    private final static String IO_LOCATION_CODE="IO_LOCATION_CODE";
    private final static String SWITCHABLE="SWITCHABLE";
    private final static String NUM_BUSES="NUM_BUSES";
    private final static String NUM_BRIDGETS="NUM_BRIDGETS";

    private final static String OFFSET_TOKEN="OFFSET_TOKEN";
    private final static String REMAINING="REMAINING";
    private final static String IO_BRIDGET_LIST="IO_BRIDGET_LIST";

    /**
     * Instances are created by getAllIoUnitIdsCmd with one identifying field set, and are
     * completed by calling an info method on them.
     */
    FspIoUnit()
    {
    }

    // The function goes to phyp and gets all the IO units that the phyp grapevine
    // knows about.
    static FspIoUnit[] getAllIoUnitIdsCmd(FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException
    {
        Hashtable response = null;
        FspIoUnit[] retval = null;

        // use the response to create the FspIoUnits
        File versionFile=new File("/opt/hsc/data/phyp440");

        // Whether the marker file exists decides which command format is used, and with it whether
        // the units carry unit ids or location codes.
        if(versionFile.exists())
        {
            // The old command returns the whole list in one response, with no paging arguments.
            response = cmdMgr.doPhypCommand(GET_ALL_IO_UNIT_IDS_OLD, null);
            Object[] mtmsList = (Object[])response.get(IO_UNIT_ID_LIST);

            if (mtmsList == null || mtmsList.length < 1)
            {
                return new FspIoUnit[0];
            }

            retval = new FspIoUnit[mtmsList.length];

            for (int i = 0; i < retval.length; i++)
            {
                retval[i] = new FspIoUnit();
                Hashtable temp = (Hashtable)mtmsList[i];
                // Only the unit id is set on this path, so the location code stays null until
                // getIoUnitInfoCmd runs.
                retval[i].mUnitId = (UnsignedInt16) temp.get(IO_UNIT_ID);
            }
        }
        else
        {
            Vector fspIOs=new Vector();
            boolean remaining=true;
            // Paging starts at offset token 0; each reply carries the token for the next call.
            UnsignedInt16 offsetToken=new UnsignedInt16(0);
            while(remaining)
            {
                response = cmdMgr.doPhypCommand(GET_ALL_IO_UNIT_IDS, new String[]{offsetToken.toString()});
                Object[] enclosureList = (Object[])response.get(IO_UNIT_ID_LIST);

                // An empty or missing page ends the loop, even if an earlier page reported more
                // entries remaining.
                if(enclosureList == null || enclosureList.length < 1)
                {
                    remaining = false;
                    continue;
                }

                // For example, a first page of 5 entries with REMAINING 3 and OFFSET_TOKEN 5 leads
                // to a second call with "5"; a page with REMAINING 0 is the last one.
                long remainingIOs = ((UnsignedInt16)response.get(REMAINING)).longValue();
                if (remainingIOs <= 0)
                {
                    remaining=false;
                }
                else
                {
                    offsetToken = (UnsignedInt16)response.get(OFFSET_TOKEN);
                }

                for (int i = 0; i < enclosureList.length; i++)
                {
                    // Only each entry's location code is kept; the entries' other fields are
                    // dropped.
                    fspIOs.add(((Hashtable)enclosureList[i]).get(IO_LOCATION_CODE));
                }
            }

            retval = new FspIoUnit[fspIOs.size()];

            for(int i=0; i<fspIOs.size(); i++)
            {
                retval[i] = new FspIoUnit();
                // Trimming removes trailing blanks and NUL padding from the returned code.
                retval[i].mLocationCode = ((String)fspIOs.elementAt(i)).trim();
            }

        }

        return retval;
    }

    /**
     * The unit id is sent as its decimal string, and the reply fills this object in place.
     */
    FspIoUnit getIoUnitInfoCmd(FSPCmdMgr cmdMgr, String type, String model, String serial, UnsignedInt16 unitId) throws PIHscServerException, PIHscCmdMgrException
    {
        Hashtable response = null;

        try
        {
            response = cmdMgr.doPhypCommand(GET_IO_UNIT_INFO, new String[] {unitId.toString()});

            mType = ((String)response.get(TYPE)).trim();
            mModel = ((String)response.get(MODEL)).trim();
            mSerial = ((String)response.get(SERIAL_NUMBER)).trim();
            mUnitId = unitId;
            Object[] busses = (Object[])response.get(IO_BUS_ID_LIST);
            mBusIds = new UnsignedInt16[busses.length];
            // The location code is built from the returned fields, for example type "9117", model
            // "MMA" and serial "1234567" give "U9117MMA1234567".
            mLocationCode="U"+mType+mModel+mSerial;
            
            for (int i = 0; i < busses.length; i++)
            {
                Hashtable ht=(Hashtable)busses[i];
                mBusIds[i] = (UnsignedInt16)ht.get(IO_BUS_ID);
            }
        }
        catch (Throwable t)
        {
            // Any failure, such as a missing TYPE or IO_BUS_ID_LIST field, gives null instead of
            // an exception, and fields already assigned stay set on this object.
            t.printStackTrace();
            return null;
        }

        return this;
    }

    FspIoUnit getIoInfoCmd(FSPCmdMgr cmdMgr, String locationCode) throws PIHscServerException, PIHscCmdMgrException
    {
        // The code is padded with NULs up to the next multiple of four, and an exact multiple
        // still gains four: length 14 adds 2, and length 8 adds 4.
        int len = 4 - locationCode.length() % 4;

        for (int i=0; i<len; i++)
        {
            locationCode+="\0";
        }

        // The padded length and the hex of its bytes in the platform default charset are sent as
        // the two arguments.
        Hashtable response = cmdMgr.doPhypCommand(GET_IO_INFO, new String[] {String.valueOf(locationCode.length()), ByteUtilities.toHexString(locationCode.getBytes())});

        // NUM_BRIDGETS, not the length of IO_BRIDGET_LIST, drives the loop, so the list must hold
        // at least that many entries.
        int numBridgets = ((UnsignedInt16)response.get(NUM_BRIDGETS)).intValue();
        mBridgetDrcs = new UnsignedInt32[numBridgets];
        mBridgetSwitchable = new UnsignedInt8[numBridgets];
        mBridgetNumBuses = new UnsignedInt16[numBridgets];
        Vector busIds = new Vector();
        Object[] theBridgets = (Object[])response.get(IO_BRIDGET_LIST);

        // trim strips the NUL padding as well as blanks, because it removes every character at or
        // below space.
        mLocationCode = locationCode.trim();

        for(int i=0; i<numBridgets; i++)
        {
            Hashtable bridgetInfo = (Hashtable) theBridgets[i];

            mBridgetDrcs[i] = (UnsignedInt32)bridgetInfo.get(DRC_INDEX);
            mBridgetSwitchable[i] = (UnsignedInt8)bridgetInfo.get(SWITCHABLE);
            mBridgetNumBuses[i] = (UnsignedInt16)bridgetInfo.get(NUM_BUSES);

            Object[] buses = (Object[]) bridgetInfo.get(IO_BUS_ID_LIST);

            // A bridget with no bus list adds nothing, but its DRC, switchable flag and bus count
            // are still recorded.
            if(buses != null)
            {
                for(int j=0; j<buses.length; j++)
                {
                    Hashtable ht=(Hashtable)buses[j];
                    busIds.add(ht.get(IO_BUS_ID));
                }
            }
        }

        // The collected ids are copied in order, so bus ids from earlier bridgets come first.
        mBusIds = new UnsignedInt16[busIds.size()];

        for(int i=0; i<busIds.size(); i++)
        {
            mBusIds[i] = (UnsignedInt16)busIds.elementAt(i);
        }

        return this;
    }


    public String getType()
    {
        return mType;
    }

    public String getModel()
    {
        return mModel;
    }

    public UnsignedInt16[] getBusIds()
    {
        return mBusIds;
    }

    public String getSerial()
    {
        return mSerial;
    }

    public String getLocationCode()
    {
        return mLocationCode;
    }

    public UnsignedInt16 getSpcnId()
    {
        return mSpcnId;
    }
    public UnsignedInt16 getUnitId()
    {
        return mUnitId;
    }

    public String toString()
    {
        String typeStr = "type=";
        String modelStr = "model=";
        String serialStr = "serial=";
        String busIdsStr = "busIds=";
        String unitIdStr = "unitId=";
        String locStr = "locationCode=";

        // A null field leaves only its label, for example "type=".
        if (mType != null)
        {
            typeStr += mType.toString();
        }
        
        if (mModel != null)
        {
            modelStr += mModel.toString();
        }
        
        if (mSerial != null)
        {
            serialStr += mSerial.toString();
        }
        
        if (mBusIds != null)
        {
            // Each bus id is followed by a space, so the list ends with a space before the
            // separator.
            for (int i = 0; i < mBusIds.length; i++)
            {
                busIdsStr += mBusIds[i].toString() + " ";
            }
        }
        
        if (mUnitId != null)
        {
            unitIdStr += mUnitId.toString();
        }

        if (mLocationCode != null)
        {
            locStr += mLocationCode;
        }

        return typeStr + "; " + modelStr + "; " + serialStr + "; " + busIdsStr + "; " +
               unitIdStr + "; " + locStr;
    }
}
