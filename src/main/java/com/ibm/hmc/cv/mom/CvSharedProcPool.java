package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.Status;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.PropertiesTool;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Managed object for one shared processor pool. The name and capacities are read from mObj, the
 * pool id from the object id key, and every instance is served by the single
 * CvSharedProcPoolProvider.
 */
public final class CvSharedProcPool extends CvProvidedObject
    implements CvCommonInterface
{
    static Map sPropertiesMap;
    private static final String sUTILITY_CLASS_PROPERTIES =
        "ptower.utilclasses.properties";
    private static final CvObjectProvider sProvider =
        CvSharedProcPoolProvider.getCvSharedProcPoolProvider();
    static Set sSUPPORTED_STATUS = new HashSet();
    /**
     * Runs once per class load. OPERATING is the only supported status, and the utility class map
     * read here is shared by all instances.
     */
    static
    {
        sSUPPORTED_STATUS.add(Status.OPERATING);

        String fileName;
        try
        {
            fileName =
                BaseFileControl.getFilePath(sUTILITY_CLASS_PROPERTIES) +
                sUTILITY_CLASS_PROPERTIES;
        }
        catch (HException exc)
        {
            // If the file path cannot be resolved, the bare file name is used so the map is still
            // read instead of class loading failing.
            Trace.trace("CVMOMROF", exc);
            fileName = sUTILITY_CLASS_PROPERTIES;
        }
        // This may leave the map null; init() checks for that.
        sPropertiesMap = PropertiesTool.readCustomProperties(fileName);
    }

    /**
     * Default constructor for the shared proc pool class.
     */
    protected CvSharedProcPool()
    {
        super(sProvider);
        init();
        Trace.trace("CVMOMROT", "<> CvSharedProcPool.CvSharedProcPool()");
    }

    /**
     * Instantiate this class with an instance id.
     * @param objectId object id of this object in the registry.
     */
    protected CvSharedProcPool(ObjectId objectId)
    {
        // Delegates with the shared provider, so both constructors that take no provider use the
        // same instance.
        this(sProvider, objectId);
    }

    /**
     * Instantiate this class with a provider and an instance id.
     *
     * @param provider provider serving this object.
     * @param objectId object id of this object in the registry.
     */
    private CvSharedProcPool(CvObjectProvider provider, ObjectId objectId)
    {
        super(provider, objectId);
        init();
        Trace.trace("CVMOMROT", "<> CvSharedProcPool.CvSharedProcPool()");
    }

    /**
     * Return the name of the managed object.
     *
     * @return The name of the managed object.
     */
    public java.lang.String getName()
    {
        return getUserDefinedName();
    }

    /**
     * Will return the user defined name of the shared proc pool in the HMC
     * @return user defined name in the form of a String
     */
    public String getUserDefinedName() {
        return (String) mObj.getProperty("SharedProcPoolName");
    }

    /**
     * Will return the id of the particular shared proc pool in
     * the HMC
     * @return shared proc pool id in the form of a String
     */
    public String getPoolId()
    {
        // The pool id is read from the object id key property, not from mObj. A missing key gives
        // "", so callers never get null here.
        UnsignedInt8 poolIdInt =
            (UnsignedInt8) getObjectId().getKeyProperty(
                "SharedProcPoolId");
        String poolId = "";
        if (poolIdInt != null)
        {
            poolId = poolIdInt.toString();
        }
        return poolId;
    }

    /**
     * Will return the maximum shared proc capacity of the particular
     * shared proc pool in the HMC
     * @return max shared proc capacity pool in the form of a UnsignedInt32
     */
    public UnsignedInt32 getMaxCapacity()
    {
        // The cast throws ClassCastException if the stored value is not an UnsignedInt32. The same
        // holds for the two reserved capacity getters.
        return (UnsignedInt32) mObj.getProperty("MaxPoolCapacity");
    }

    /**
     * Will return the pending reserved shared proc capacity of the particular
     * shared proc pool in the HMC
     * @return pending reserved capacity in the form of a UnsignedInt32
     */
    public UnsignedInt32 getPendReservedCapacity()
    {
        return (UnsignedInt32) mObj.getProperty("PendReservedPoolCapacity");
    }

    /**
     * Will return the current reserved capacity of the particular
     * shared proc pool in the HMC
     * @return currentReservedCapacity in the form of a UnsignedInt32
     */
    public UnsignedInt32 getCurrentReservedCapacity()
    {
        return (UnsignedInt32) mObj.getProperty("CurrReservedPoolCapacity");
    }

    /**
     * Return the caption messege
     */
    protected LocalizableText getCaption()
    {
        return new LocalizableText ("CvMomBundle",
                                                       "SharedProcPoolCaption");
    }


    /**
     * Both the supported and the acceptable set hold only OPERATING, and the initial status is set
     * after both of them.
     */
    private void init()
    {
        // Set supported statuses
        setSupportedStatus(sSUPPORTED_STATUS);

        // Set the acceptable statuses
        setAcceptableStatus(sSUPPORTED_STATUS);

        // Set initial status
        setStatus(Status.OPERATING);

        // Pool objects are neither saved automatically nor groupable.
        setAutoPersist(false);
        setGroupable(false);

        // Register the utility class implementations read from the properties file
        if (sPropertiesMap != null)
        {
            Iterator iterator = sPropertiesMap.keySet().iterator();
            while (iterator.hasNext())
            {
                // Keys must be Class objects. Any other key throws ClassCastException and aborts
                // construction.
                Class key = (Class) iterator.next();
                Object value = sPropertiesMap.get(key);
                addClassInterfaceImpl(getClass(), key, value);
            }
        }
        // Set last, after all utility classes are registered.
        this.setInitCompleted(true);
    }

}
