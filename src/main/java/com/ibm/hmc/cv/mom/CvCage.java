package com.ibm.hmc.cv.mom;

import com.ibm.hsc.ccfw.mom.MTMS;
import com.ibm.hsc.ccfw.mom.MTMSProperties;
import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.PropertiesTool;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Cage managed object. Machine type, model and serial number all come from the single "CageMtms"
 * property, split by sMTMS_Pattern.
 */
public class CvCage extends CvProvidedObject
    implements CvCommonInterface, MTMS, MTMSProperties
{

    static Map sPropertiesMap = null;
    private static final String sUTILITY_CLASS_PROPERTIES = "ptower.utilclasses.properties";
    private static final CvObjectProvider sProvider = CvCageProvider.getCvCageProvider();
    private static Pattern sPattern = null;
    private static Pattern sMTMS_Pattern = null;
    private static Matcher sMatcher = null;

    /**
     * Four alphanumeric runs, each pair split by exactly one non-alphanumeric character; it is
     * compiled into sPattern.
     */
    private static final String sREG_EXP = "([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)";
    /**
     * Three alphanumeric runs split by single non-alphanumeric characters. With matches() the
     * whole value must fit, e.g. "1234-ABC*5678901" gives "1234", "ABC", "5678901", while
     * "1234--ABC*5" fails. A run may be empty, e.g. "-X*".
     */
    private static final String sMTMS_REG_EXP = "([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)";

    static
    {
        String fileName = null;

        // Create the properties map
        try
        {
            // If the path lookup fails, the bare file name is used instead.
            fileName = BaseFileControl.getFilePath(sUTILITY_CLASS_PROPERTIES)
                       + sUTILITY_CLASS_PROPERTIES;
        } catch (HException exc)
        {
            Trace.trace("CVMOMROF", exc);
            fileName = sUTILITY_CLASS_PROPERTIES;
        }
        // init() skips registering interfaces when this map is null.
        sPropertiesMap = PropertiesTool.readCustomProperties(fileName);

        try
        {
            sPattern = Pattern.compile(sREG_EXP);
            sMTMS_Pattern = Pattern.compile(sMTMS_REG_EXP);
        } catch (PatternSyntaxException exc)
        {
            Trace.trace("CVMOMROF", exc);
        }
    } // end of static init block

    protected CvCage()
    {
        super(sProvider);

        // Runs after the superclass constructor, so every instance gets the interfaces before it
        // is marked complete.
        init();

        Trace.trace("CVMOMROT", "<> CvCage.CvCage()");

    } // end of constructor CvCage()

    protected CvCage(ObjectId objectId)
    {
        this(sProvider, objectId);
    }

    private CvCage(CvObjectProvider provider, ObjectId objectId)
    {
        super(provider, objectId);

        init();

        Trace.trace("CVMOMROT", "<> CvCage.CvCage()");

    } // end of constructor CvCage()

    /**
     * (non-Javadoc)
     * 
     * @see com.ibm.hsc.ccfw.mom.MTMS#getMachineType()
     */
    public String getMachineType()
    {
        String methodName = "getMachineType";
        String retStr = null;

        // Returns null when the property cannot be read or does not have the three-part form.
        String cageMtms = getCageMtms();

        if (cageMtms == null)
        {
            return retStr;
        }

        Matcher matcher = sMTMS_Pattern.matcher(cageMtms);

        if (matcher.matches())
        {
            // Use grouping to group 1 for the machine type
            retStr = matcher.group(1);
        }

        return retStr;

    } // end of getMachineType()

    /**
     * (non-Javadoc)
     * 
     * @see com.ibm.hsc.ccfw.mom.MTMS#getModel()
     */
    public String getModel()
    {
        String methodName = "getModel";
        String retStr = null;

        String cageMtms = getCageMtms();

        if (cageMtms == null)
        {
            return retStr;
        }

        Matcher matcher = sMTMS_Pattern.matcher(cageMtms);

        if (matcher.matches())
        {
            // Use grouping to group 2 for the model
            retStr = matcher.group(2);
        }

        return retStr;

    } // end of getModel()

    /**
     * This method returns the name of this Cage instance, taken from the
     * "Name" key property of its object Id.
     * 
     * @return the name of this Cage instance
     */
    @Override
    public String getName()
    {
        ObjectId myId = getObjectId();
        // The "Name" key property of the object id is cast to String.
        return (String) myId
            .getKeyProperty("Name");

    } // end of getName()

    /**
     * (non-Javadoc)
     * 
     * @see com.ibm.hsc.ccfw.mom.MTMS#getSerialNumber()
     */
    public String getSerialNumber()
    {
        String retStr = null;

        String cageMtms = getCageMtms();

        if (cageMtms == null)
        {
            return retStr;
        }

        Matcher matcher = sMTMS_Pattern.matcher(cageMtms);

        if (matcher.matches())
        {
            // Use grouping to group 3 for the serial number
            retStr = matcher.group(3);
        }

        return retStr;

    } // end of getSerialNumber()

    public short getType()
    {
        // An unsigned 8-bit value (0 to 255) always fits in a short.
        UnsignedInt8 type = (UnsignedInt8) mObj
            .getProperty("CageType");

        return type.shortValue();

    } // end of getType()

    @Override
    public String getUserDefinedName()
    {
        return null;

    } // end of getUserDefinedName()

    /**
     * This method is the concrete method of getCaption defined in
     * CvProvidedObject.
     * 
     * @return the caption of the Cage OM.
     * 
     * @see com.ibm.hmc.cv.mom.CvProvidedObject#getCaption()
     */
    @Override
    protected LocalizableText getCaption()
    {
        return new LocalizableText("CvMomBundle",
                                                      "CageCaption");
    }

    private void init()
    {
        // Add interfaces to this object
        if (sPropertiesMap != null)
        {
            // Each key is an interface Class and each value is its implementation. Both are
            // registered against the runtime class of this object.
            Iterator iterator = sPropertiesMap.keySet().iterator();
            while (iterator.hasNext())
            {
                // Get the interface Class from the key
                Class key = (Class) iterator.next();
                // Get the corresponding instance from the value field.
                Object value = sPropertiesMap.get(key);
                addClassInterfaceImpl(this.getClass(), key, value);
            }
        }
        // Set only after every interface is registered.
        setInitCompleted(true);

    } // end of init()

    private String getCageMtms()
    {
        String methodName = "getCageMtms"; //$NON-NLS-1$

        String cageMtms = null;

        try
        {
            // Any failure is logged and swallowed, so callers see null rather than an exception.
            cageMtms = (String) getProperty("CageMtms");
        } catch (Exception e)
        {
            logInfo("CVMOMROT", methodName,
                    "Failed to get the property value for CageMtms", e);
        }

        return cageMtms;

    } // end of getCageMtms()

    protected String getOwnerMtms()
    {
        String methodName = "getOwnerMtms"; //$NON-NLS-1$
        String ownerMtms = null;
        try
        {
            ownerMtms = (String) getProperty("OwnerMtms");
        } catch (Exception e)
        {
            logInfo("CVMOMROT", "getOwnerMtms",
                    "Failed to get the property value for OwnerMtms", e);
        }

        return ownerMtms;

    } // end of getOwnerMtms()

} // end of class CvCage
