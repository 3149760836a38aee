/*
 * Reports which properties changed between the old and new copies of a repository object carried
 * by an event, limited to a fixed set of property names for each object type. Static sets, filled
 * once when the class loads, hold the names for computer systems, partitions, LPAR profiles,
 * system profiles and frames. getChangedProperties picks the set that matches the event's object
 * type and passes it, with both objects, to RClientHelper, which does the comparison. Each step is
 * logged to standard output and to HMCLogger.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.rep.client.RClientHelper;
import com.ibm.hsc.rep.client.RClientObject;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class CvChangedPropertyHandler {
    private static final String TRACE_MASKT = "CVCPHDLT";
    private static final String TRACE_MASKF = "CVCPHDLF";
    private static final String TRACE_MASKD = "CVCPHDLD";

    /**
     * These sets are shared by all handler instances and are only read after the static block has
     * filled them. The sets themselves, not copies, are handed to RClientHelper.
     */
    private static Set sCEC_PROPERTY_NAMES = new HashSet();
    private static Set sPARTITION_PROPERTY_NAMES = new HashSet();
    private static Set sLPARPROFILE_PROPERTY_NAMES = new HashSet();
    private static Set sFRAME_PROPERTY_NAMES = new HashSet();
    private static Set sSYSTEMPROFILE_PROPERTY_NAMES = new HashSet();

    /**
     * The helper is obtained through RClientHelper.getInstance when a handler is built and is used
     * for every comparison.
     */
    private RClientHelper mClientHelper = RClientHelper.getInstance();

    static {
        // Names are matched exactly. A name added twice, such as Capability or CodCapabilities,
        // still leaves only one entry in the HashSet.
        sCEC_PROPERTY_NAMES.add("UserDefinedName");
        sCEC_PROPERTY_NAMES.add("Capability");
        sCEC_PROPERTY_NAMES.add("PasswordStatus");
        sCEC_PROPERTY_NAMES.add("State");
        sCEC_PROPERTY_NAMES.add("RuntimeCapability");
        sCEC_PROPERTY_NAMES.add("CodCapabilities");
        sCEC_PROPERTY_NAMES.add("Capability");
        sCEC_PROPERTY_NAMES.add("PhypExCaps");
        sCEC_PROPERTY_NAMES.add("Mode");
        sCEC_PROPERTY_NAMES.add("OpPanelValue");
        sCEC_PROPERTY_NAMES.add("CurAvailProcUnits");
        sCEC_PROPERTY_NAMES.add("CurAvailMem");
        sCEC_PROPERTY_NAMES.add("ConfigurableProcUnits");
        sCEC_PROPERTY_NAMES.add("ConfigurableMem");
        sCEC_PROPERTY_NAMES.add("PlatformIPLLevel");
        sCEC_PROPERTY_NAMES.add("ActivatedLevel");
        sCEC_PROPERTY_NAMES.add("DeferredLevel");
        sCEC_PROPERTY_NAMES.add("ECNumber");
        sCEC_PROPERTY_NAMES.add("AttentionLED");
        sCEC_PROPERTY_NAMES.add("CodCapabilities");
        sCEC_PROPERTY_NAMES.add("OnoffCodProcState");
        sCEC_PROPERTY_NAMES.add("OnoffCodMemState");
        sCEC_PROPERTY_NAMES.add("MeteredCodProcState");
        sCEC_PROPERTY_NAMES.add("TrialCodProcState");
        sCEC_PROPERTY_NAMES.add("TrialCodMemState");
        sCEC_PROPERTY_NAMES.add("UtilityCodProcState");
        sCEC_PROPERTY_NAMES.add("UtilityCodProcReportReq");
        sCEC_PROPERTY_NAMES.add("CurPowerSavingMode");
        sCEC_PROPERTY_NAMES.add("RequestedPowerSavingMode");
        sCEC_PROPERTY_NAMES.add("PhysicalProcPoolPowerMgmtMode");
        sCEC_PROPERTY_NAMES.add("Defrag_status");
        
        sPARTITION_PROPERTY_NAMES.add("PartitionState");
        sPARTITION_PROPERTY_NAMES.add("UserDefinedName");
        sPARTITION_PROPERTY_NAMES.add("OpPanelValue");
        sPARTITION_PROPERTY_NAMES.add("DLPARCapabilities");
        sPARTITION_PROPERTY_NAMES.add("SysCmdCapabilities");
        sPARTITION_PROPERTY_NAMES.add("CurAllocProcUnits");
        sPARTITION_PROPERTY_NAMES.add("CurAllocMem");
        sPARTITION_PROPERTY_NAMES.add("CurAllocProcs");
        sPARTITION_PROPERTY_NAMES.add("CurrMemMode");
        sPARTITION_PROPERTY_NAMES.add("CurProcMode");
        sPARTITION_PROPERTY_NAMES.add("ServiceAuthority");
        sPARTITION_PROPERTY_NAMES.add("DefinitionState");
        sPARTITION_PROPERTY_NAMES.add("VirtualServiceAttLed");
        sPARTITION_PROPERTY_NAMES.add("MigrationState");
        sPARTITION_PROPERTY_NAMES.add("HibernationState");
        sPARTITION_PROPERTY_NAMES.add("OsProduct");
        sPARTITION_PROPERTY_NAMES.add("OsVersion");
        sPARTITION_PROPERTY_NAMES.add("OsRelease");
        sPARTITION_PROPERTY_NAMES.add("OsModLevel");
        sPARTITION_PROPERTY_NAMES.add("OsDriver");
        sPARTITION_PROPERTY_NAMES.add("OsFixLevel");
        sPARTITION_PROPERTY_NAMES.add("RPAOsProduct");
        sPARTITION_PROPERTY_NAMES.add("RPAOsVersion");
        sPARTITION_PROPERTY_NAMES.add("RPAOsRelease");
        sPARTITION_PROPERTY_NAMES.add("IPLSource");
        sPARTITION_PROPERTY_NAMES.add("LparPowerMgmtMode");
        
        // LPAR and system profiles track only UserDefinedName, while frames also track state,
        // password status and frame number.
        sLPARPROFILE_PROPERTY_NAMES.add("UserDefinedName");
        sFRAME_PROPERTY_NAMES.add("UserDefinedName");
        sFRAME_PROPERTY_NAMES.add("State");
        sFRAME_PROPERTY_NAMES.add("PasswordStatus");
        sFRAME_PROPERTY_NAMES.add("FrameNumber");
        sSYSTEMPROFILE_PROPERTY_NAMES.add("UserDefinedName");
    }

    /**
     * When the event has no object type, an empty Vector is returned without consulting the
     * helper; otherwise the result is whatever RClientHelper reports for the chosen names. The old
     * and new objects are cast to RClientObject, so a non-null object of another type causes a
     * ClassCastException.
     */
    public Vector getChangedProperties(HSCEvent event) {
        String methodName = "getChangedProperties";
        String traceId = null;

        logInfo(TRACE_MASKD, methodName, traceId, "->");

        Vector retResult = new Vector();

        String objectType = event.getObjectType();
        if (objectType == null || objectType.length() == 0) {
            logInfo(TRACE_MASKD, methodName, traceId, "Invalid object type: " + objectType);
            return retResult;
        }

        // For an unknown object type, the helper is given an empty name set.
        Set filteringSet = getFilteringSet(objectType);

        RClientObject oldObject = (RClientObject) event.getOldRObject();
        RClientObject newObject = (RClientObject) event.getNewRObject();

        retResult = mClientHelper.getChangedProperties(filteringSet, oldObject, newObject);
        logInfo(TRACE_MASKD, methodName, traceId, "<- Changed property count = "
                + retResult.size());
        return retResult;
    }

    private Set getFilteringSet(String objectType) {
        String methodName = "getFilteringSet";
        String traceId = null;

        logInfo(TRACE_MASKD, methodName, traceId, "->");

        Set retSet = null;

        // Type names are compared case-sensitively. For example, "IBMHSC_Partition" selects the
        // partition set, while "ibmhsc_partition" falls through to the empty set.
        if (objectType.equals("IBMHSC_ComputerSystem")) {
            retSet = sCEC_PROPERTY_NAMES;
        } else if (objectType.equals("IBMHSC_Partition")) {
            retSet = sPARTITION_PROPERTY_NAMES;
        } else if (objectType.equals("IBMHSC_LparProfile")) {
            retSet = sLPARPROFILE_PROPERTY_NAMES;
        } else if (objectType.equals("IBMHSC_SystemProfile")) {
            retSet = sSYSTEMPROFILE_PROPERTY_NAMES;
        } else if (objectType.equals("IBMHSC_Frame")) {
            retSet = sFRAME_PROPERTY_NAMES;
        } else {
            logInfo(TRACE_MASKD, methodName, traceId, "Invalid object type: " + objectType
                    + ", an empty set will be returned.");
            // A new empty set is created on each call, so an unknown type never receives one of
            // the shared static sets.
            retSet = new HashSet();
        }

        logInfo(TRACE_MASKD, methodName, traceId, "<- Filtering set size = " + retSet.size()
                + " for the object type: " + objectType);
        return retSet;
    }

    /**
     * Prefixes the message with the runtime class name and the method name, prints it with the
     * mask to standard output, and then logs it at info level.
     */
    private void logInfo(String mask, String methodName, String traceId, String message) {
        String msg = this.getClass().getName()
                     + "." + methodName + "() " + message;
        System.out.println(mask + " :: " + msg);
        HMCLogger.info(mask, msg);
    }
}
