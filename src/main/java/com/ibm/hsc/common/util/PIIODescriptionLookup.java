package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hwmca.fw.task.UserContext;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Utility class to lookup IO descriptions by class code, description key, or CCINs.
 * 
 */
public class PIIODescriptionLookup
{
    // Bundle: HscPciClassCodeInfo
    // Key/Description pairs for class codes
    private static final String CLASS_CODE_BUNDLE = "HscPciClassCodeInfo";
    // Bundle: IOAdapterBundle
    // CCIN description keys and other description keys.
    private static final String IO_ADAPTER_BUNDLE = "IOAdapterBundle";
    private static final String SYNERGY_ADAPTERS = "/opt/hsc/data/SynergyDescriptions";
    // CCIN to IOAdapter bundle key.
    private static final String I_CCIN_MAP = "/opt/hsc/data/iCCINKeys";
    /**
     * Resolved per instance at construction. The fallback lookups compare results to this text
     * with equals, so a bundle entry whose text equals it counts as "not found".
     */
    private final String UNKNOWN = HSCResourceBundleUtil.getMessage
                                            ("PIHSCCommonBundle", "UNKNOWN");

    private static final int I_BRAND = 0;
    private static final int P_BRAND = 1;
    private static final int S_BRAND = 2;
    /**
     * Indexed by m_brand, so the slots filled in the static block must match the I_BRAND, P_BRAND
     * and S_BRAND values (0, 1, 2).
     */
    private static Map[] m_brandDescriptionMaps = new Map[3];
    private static Map iBrand = new HashMap();
    private static Map pBrand = new HashMap();
    private static Map sBrand = new HashMap();

    /**
     * Chooses which per-brand description cache lookupDescription uses. It is set only in the
     * constructor.
     */
    private int m_brand = 0;
    static
    {
        m_brandDescriptionMaps[I_BRAND] = iBrand;
        m_brandDescriptionMaps[P_BRAND] = pBrand;
        m_brandDescriptionMaps[S_BRAND] = sBrand;
    }

    private static final int GROUP = 0;

    private static Map m_classCodes = new HashMap();
    private static Map m_iccins = new HashMap();
    private static Properties m_iCCINToKey = null;
    private static Properties m_sSynergyDescriptions = null;

    /**
     * Constructor
     *
     * @param brand The UnsignedInt16 brand of the PServer being examined
     *
     */
    public PIIODescriptionLookup(UnsignedInt16 brand)
    {
        HMCLogger.info("acomutlT",
                       ">> PIIODescriptionLookup("+brand+")");

        // The map is static and loaded once for all instances. It is created before load, so if
        // the file cannot be read it stays non-null and empty, and the load is not retried.
        if (m_iCCINToKey == null)
        {
            try
            {
                m_iCCINToKey = new Properties();
                loadProperties(m_iCCINToKey, I_CCIN_MAP);
            }
            catch (Exception exp)
            {

                HMCLogger.info("acomutlT",
                    "Excepetion caught opening: "+I_CCIN_MAP+exp);
            }
        }
        // Order matters: iSeries is checked first, pSeries and storage share P_BRAND, and every
        // other brand falls to S_BRAND, which also needs the Synergy descriptions file.
        if(PIHscUtil.isISeriesBrand(brand))
        {
            m_brand = I_BRAND;
        }
        else if(PIHscUtil.isPSeriesBrand(brand) || PIHscUtil.isStorageBrand(brand))
        {
            m_brand = P_BRAND;
        }
        else
        {
            m_brand = S_BRAND;
            // Loaded once, only when the first S_BRAND instance is built. As above, a failed load
            // leaves an empty, non-null map.
            if (m_sSynergyDescriptions == null)
            {
                try
                {
                    m_sSynergyDescriptions = new Properties();
                    loadProperties(m_sSynergyDescriptions, SYNERGY_ADAPTERS);
                }
                catch (Exception exp)
                {

                    HMCLogger.info("acomutlT",
                        "Excepetion caught opening: "+SYNERGY_ADAPTERS+exp);
                }
            }
        }

        HMCLogger.info("acomutlT",
                       "<< PIIODescriptionLookup("+brand+")");
    }

    /**
     * <p>Looks up a device description by class code.
     *
     * @param classCode The endianess swapped UnsignedInt16 class code of the device
     * @return The description of the class code, or "Unknown"
     * @see #lookupDescription(String)
     *
     */
    public String lookupClassCode(UnsignedInt16 classCode)
    {
        int intValue = classCode.intValue();
        // The high byte is the base class and the low byte the sub-class, e.g. 0x0204 gives
        // baseCode 2 and subCode 4.
        int baseCode = (intValue >> 8) & 0xff;
        int subCode = intValue & 0xff;
        HMCLogger.info("acomutlT", "lookupClassCode:" + classCode +
                                        " baseCode = " + baseCode + " subCode = "
                                        + subCode);

        return lookupClassCode(baseCode, subCode);
    }

    /**
     * <p>Looks up a device description by class code.
     *
     * @param classCode The endianess swapped UnsignedInt16 class code of the device
     * @return The description of the class code, or "Unknown"
     * @see #lookupDescription(String)
     *
     */
    public String lookupClassCode(UnsignedInt16 classCode, UnsignedInt8 ifc)
    {
        int intValue = classCode.intValue();
        int baseCode = (intValue >> 8) & 0xff;
        int subCode = intValue & 0xff;
        return lookupClassCode(baseCode, subCode, ifc.intValue());
    }

    /**
     * Looks up the description for a ClassCode or iCCIN using the given key.
     *
     * @param descriptionKey The resource bundle key for the device to lookup
     * @return The description of the device, or "Unknown"
     */
    public String lookupDescription(String descriptionKey)
    {
        HMCLogger.info("acomutlD", ">>PIIODescriptionLookup.lookupCCIN("+descriptionKey+")");
        Locale locale = getLocale();
        // The cache is keyed by brand, then locale, then key, so a description resolved in one
        // user's language is not served to a user with another locale.
        Map localeDescriptions = (Map)m_brandDescriptionMaps[m_brand].get(locale);
        if (null == localeDescriptions)
        {
            localeDescriptions = new HashMap();
            m_brandDescriptionMaps[m_brand].put(locale, localeDescriptions);
        }

        String description = (String)localeDescriptions.get(descriptionKey);
        if (null != description)
        {
            return description;
        }
        try
        {
            if (m_brand == I_BRAND || m_brand == P_BRAND)
            {
                description = HSCResourceBundleUtil.getMessage(IO_ADAPTER_BUNDLE, descriptionKey, UNKNOWN);
            }
            else
            {
                description = m_sSynergyDescriptions.getProperty(descriptionKey);
                if (description != null)
                    description = description.trim();
                else 
                    description = UNKNOWN;
            }
            // UNKNOWN results are cached too, so a missing key is not looked up again for this
            // brand and locale.
            localeDescriptions.put(descriptionKey, description);
        }
        catch (Exception exp)
        {
            // If the lookup throws, nothing is cached and the value returned is whatever
            // description held, normally null.
            exp.printStackTrace();
        }
        
        HMCLogger.info("acomutlD", "<< PIIODescriptionLookup.lookupDescription return : "+ description);

        return description;
    }

    /**
     * Looks up the description for an iCCIN.
     *
     * @param ccin The iCCIN of the perspective card.
     * @return The description of the device associated with the iCCIN, or "Unknown"
     */
    public String lookupCCIN(String ccin)
    {
        HMCLogger.info("acomutlD", "PIIODescriptionLookup.lookupCCIN("+ccin+")");
        Locale locale = getLocale();
        // The CCIN cache is per locale and shared by all brands.
        Map iccins = (Map)m_iccins.get(locale);
        if (null == iccins)
        {
            iccins = new HashMap();
            m_iccins.put(locale, iccins);
        }

        String description = (String)iccins.get(ccin);
        if (null != description)
        {
            HMCLogger.info("acomutlT", "Found cached CCIN: "+description);

            return description;
        }
        // The CCIN is first mapped to a bundle key through the iCCINKeys file. The key is trimmed
        // because property values can carry trailing blanks.
        String key = m_iCCINToKey.getProperty(ccin);
        HMCLogger.info("acomutlD", "Found CCIN key = \""+key+"\"");

        if (null != key)
        {
            key = key.trim();
        }
        description = HSCResourceBundleUtil.getMessage(IO_ADAPTER_BUNDLE, key, UNKNOWN);

        // UNKNOWN is cached like any other result.
        iccins.put(ccin, description);
        HMCLogger.info("acomutlT", "Found new CCIN: "+description);
        return description;
    }

    /**
     * Constructs the key used to look up class codes
     *
     * @param baseCode The first part of the class code
     * @param subCode The second part of the class code
     * @param ifc The third part of the class code
     */
    private String buildClassCodeKey(int baseCode, int subCode, int ifc)
    {
        StringBuffer key = new StringBuffer();

        // Parts are joined as decimal numbers with no separator, e.g. (12, 3, 1) gives "1231".
        // Bundle keys must use the same form.
        key.append(baseCode).append(subCode).append(ifc);

        return key.toString();
    }

    /**
     * Looks up a complete class code, including I/F.
     *
     * @param baseCode The first part of the class code
     * @param subCode The second part of the class code
     * @param ifc The third part of the class code
     */
    private String lookupClassCode(int baseCode, int subCode, int ifc)
    {
        // Fallback chain: full code, then ifc 0, then subCode 0 and ifc 0. Each step runs only
        // when the previous result equals UNKNOWN.
        String key = buildClassCodeKey(baseCode, subCode, ifc);
        String description = lookupClassCode(key);

        /*
         * If nothing was found, try again without the interface.
         */
        if (UNKNOWN.equals(description))
        {
            description = lookupClassCode(baseCode, subCode);
        }

        return description;
    }

    /**
     * Looks up a ClassCode/SubClass pair without an interface.
     *
     * @param baseCode The class code
     * @param subCode The sub class code
     */
    private String lookupClassCode(int baseCode, int subCode)
    {
        String key = buildClassCodeKey(baseCode, subCode, 0);
        String description = lookupClassCode(key);
        
        HMCLogger.info("acomutlT", "lookupClassCode: key = " + key + " description = " + description);
        
        /*
         * If nothing was found, try again without the sub-class.
         */
        if (UNKNOWN.equals(description))
        {
            description = lookupClassCode(baseCode);
        }

        return description;
    }

    /**
     * Looks up a ClassCode without a sub-class.
     *
     * @param baseCode The class code
     */
    private String lookupClassCode(int baseCode)
    {
        String key = buildClassCodeKey(baseCode, 0, 0);
        String description = lookupClassCode(key);
        
        HMCLogger.info("acomutlT", "lookupClassCode: baseCode = " + baseCode + " description = " + description);

        return description;
    }

    /**
     * Looks up a cached classcode description, loads it from the resource bundles,
     * then caches it before returning as a last resort.
     */
    private String lookupClassCode(String classCode)
    {
        // Cached per locale. UNKNOWN is also stored, so each missing key costs one bundle lookup
        // per locale.
        Locale locale = getLocale();
        Map classCodes = (Map)m_classCodes.get(locale);
        if (null == classCodes)
        {
            classCodes = new HashMap();
            m_classCodes.put(locale, classCodes);
        }

        String description = (String)classCodes.get(classCode);
        if (null != description)
        {
            return description;
        }
        description = HSCResourceBundleUtil.getMessage(CLASS_CODE_BUNDLE, classCode, UNKNOWN);
        HMCLogger.info("acomutlD", "lookupClassCode: ClassCode = "+classCode+", Description = " + description);
        classCodes.put(classCode, description);
        return description;
    }

    /*
     * Loads the given properties from a file and closes the stream
     */
    private static void loadProperties(Properties props, String path) throws IOException
    {
        FileInputStream in = new FileInputStream(path);
        try
        {
            props.load(in);
        }
        finally
        {
            in.close();
        }
    }

    /*
     * Gets the locale of the current user
     */
    private Locale getLocale()
    {
        // Locale.US is used only when there is neither a UserContext nor a UserInfo.
        Locale retLocale = Locale.US;
        UserContext userContext = UserContext.getCurrentUserContext();

        if (userContext != null)
        {
            // The task's UserContext takes precedence over UserInfo.
            retLocale = userContext.getLocale();
        }
        else
        {
            UserInfo uinfo = UserInfo.getUser();

            if (uinfo != null)
                retLocale = uinfo.getLocale();
        }

        return retLocale;
    }
}
