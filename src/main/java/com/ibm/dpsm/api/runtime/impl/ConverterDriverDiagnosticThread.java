/*
 * Checks the converter's mapping tables against the classes and enum keys they name, using
 * reflection, and writes any failures to properties files. A thread built with DIAG_TYPE_MISSING
 * walks the four mapping sets held in static fields. For each mapping it has not seen before,
 * lookForUnmappedKeys loads the enum class and checks the key, and lookForAllUnmappedBeanKeys
 * resolves the bean class and checks its constant or accessor; each failure goes into
 * diagnosticsExceptions. processDiagnostics then writes them to KeysNotFoundAtRuntime.properties
 * and sets breakTheBuild, and run ends by setting the shared caches and sets to null. A thread
 * built with DIAG_TYPE_MISMATCH compares one bean property's expected class with its enum key's
 * getDataType, and records mismatches that setDiagnosisInProgress(false) later logs as one
 * Throwable.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIDataBean;
import com.ibm.hsc.common.util.PropertyBean;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Runnable whose work depends on DIAG_TYPE. Nearly all of its state is static and shared between
 * instances, so threads of the same kind feed the same maps, sets and files.
 */
public class ConverterDriverDiagnosticThread implements Runnable {

    /**
     * When true, processDiagnostics turns any recorded failure into breakTheBuild; nothing in this
     * class ever sets it to false.
     */
    private static boolean triggerBuildBreak = true;
    /**
     * Set only by processDiagnostics; main reads it after ConverterDriver.init returns to choose
     * the exit code.
     */
    private static boolean breakTheBuild = false;

    /**
     * Keyed by the mapping object, so a second failure for the same mapping replaces the first and
     * only the last reason reaches the report.
     */
    private static HashMap<GenericMapping, Throwable> diagnosticsExceptions = new HashMap();

    /**
     * Stays null until the five-argument constructor assigns it; getKeyMapping, getMapping and
     * getMappingButSearchInEnum read it.
     */
    private static HashSet<HMCToDPSMKeyMapping> MAPPING_DATABASE = null;
    /**
     * These three sets are static, and the constructor writes them through this.X, which still
     * assigns the shared static field.
     */
    private static HashSet<RObjectToDPSMKeyMapping> MAPPING_DATABASE_ROBJECT = new HashSet();
    private static HashSet<EnumToHMCConstantMapping> MAPPING_DATABASE_ENUM = new HashSet();
    private static HashSet<PropToHMCConstantMapping> MAPPING_DATABASE_CONSTANT = new HashSet();

    /**
     * Each element holds three StackTraceElements built by createException (expected, actual,
     * mapping); setDiagnosisInProgress(false) splices them into one trace.
     */
    static Vector<StackTraceElement[]> anyBeanTypeMismatchExceptions = new Vector();
    /**
     * One CSV line per mismatch, in the column order written by run, printed to stderr by
     * setDiagnosisInProgress(false).
     */
    static Vector<String> anyBeanTypeMismatchExceptionsAsString = new Vector();

    /**
     * Maps a class name to its loaded class. lookForAllUnmappedBeanKeys fills it under the name
     * the mapping used, and it can store null for a class that was not found.
     */
    private static HashMap<String, Class> CLASS_CACHE = new HashMap();
    private static HashMap<String, Object> OBJECT_CACHE = new HashMap();

    DataBeanToEnumKeyMapping myMapping = null;
    Class theSetType = null;
    PropertyBean dataBean = null;

    /**
     * Values for DIAG_TYPE; run does nothing for any other value.
     */
    public static final int DIAG_TYPE_MISSING = 1;
    public static final int DIAG_TYPE_MISMATCH = 2;
    int DIAG_TYPE;

    Class expectedClass;
    Class actualClass;

    /**
     * Starts true; only setDiagnosisInProgress changes it.
     */
    public static boolean diagnosisInProgress = true;

    /**
     * Holds the differentiator string of every mapping already checked. It is shared by all four
     * sets, so a string seen in an earlier set makes a later mapping count as a duplicate.
     */
    public static HashSet<String> VISITED_MAPPING_FOR_DIAGNOSTICS = new HashSet();

    /**
     * Failing mappings' key and value pairs, staged by processDiagnostics and written in one pass;
     * it is never loaded from disk, so each write holds only this run's failures.
     */
    static SortedProperties notMatchingPropertiesAtRuntime = new SortedProperties();
    /**
     * Type mismatches, seeded from DataTypeMismatch.properties by the five-argument MISMATCH
     * constructor and stored back whole on every new mismatch.
     */
    static SortedProperties notMatchingTypesAtRuntime = new SortedProperties();

    Vector<String> uselessVector = new Vector();

    /**
     * Copies the four sets into the static fields for a MISSING run. With DIAG_TYPE_MISMATCH it
     * also seeds the mismatch table from disk.
     */
    public ConverterDriverDiagnosticThread(int DiagType, HashSet<HMCToDPSMKeyMapping> MAPPING_DATABASEParam, HashSet<RObjectToDPSMKeyMapping> MAPPING_DATABASE_ROBJECT, HashSet<EnumToHMCConstantMapping> MAPPING_DATABASE_ENUM, HashSet<PropToHMCConstantMapping> MAPPING_DATABASE_CONSTANT) {
        MAPPING_DATABASE = MAPPING_DATABASEParam;
        this.MAPPING_DATABASE_CONSTANT = MAPPING_DATABASE_CONSTANT;
        this.MAPPING_DATABASE_ENUM = MAPPING_DATABASE_ENUM;
        this.MAPPING_DATABASE_ROBJECT = MAPPING_DATABASE_ROBJECT;
        uselessVector.addElement("DEFAULT");
        uselessVector.addElement("UNAVAILABLE");
        uselessVector.addElement("DEPRECATED");

        uselessVector.addElement("STRING_NULL");
        uselessVector.addElement("STRING_NONE");
        uselessVector.addElement("STRING_UNKNOWN");
        uselessVector.addElement("STRING_AUTO");
        uselessVector.addElement("DESIRED");
        uselessVector.addElement("REQUIRED");
        uselessVector.addElement("STRING_NOT_REQUIRED");
        uselessVector.addElement("STRING_REQUIRED");

        uselessVector.addElement("ROBJECT_STRING_DESIRED");
        uselessVector.addElement("ROBJECT_STRING_REQUIRED)");

        DIAG_TYPE = DiagType;

        // The file is read only while the table is empty, so later instances keep the entries
        // already in memory and add to them. getAllProperties returns null when the file can't be
        // read, which is why an empty table takes its place.
        if (DIAG_TYPE == DIAG_TYPE_MISMATCH) {
            try {
                if (notMatchingTypesAtRuntime.size() == 0) {
                    // Any os.name containing "win" after lowercasing chooses the fixed Windows
                    // path; every other OS uses ConverterDriver's data directory.
                    if (System.getProperty("os.name").toLowerCase().indexOf("win") >= 0) {
                        notMatchingTypesAtRuntime = getAllProperties("C:/dpsmdev/converter/DataTypeMismatch.properties");
                    } else {
                        notMatchingTypesAtRuntime = getAllProperties(ConverterDriver.getDataDir() + "/DataTypeMismatch.properties");
                    }
                    if (notMatchingTypesAtRuntime == null) {
                        notMatchingTypesAtRuntime = new SortedProperties();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Sets up one mismatch check for run. It neither touches the static mapping sets nor loads the
     * mismatch file, so the table starts empty unless a five-argument MISMATCH instance has
     * already seeded it.
     */
    public ConverterDriverDiagnosticThread(int DiagType, DataBeanToEnumKeyMapping mapping, Class expected) {
        myMapping = mapping;
        DIAG_TYPE = DiagType;
        expectedClass = expected;
    }

    /**
     * Loads com.ibm.dpsm.api.keys.<enumClass>, takes the constant named key, and invokes its
     * no-argument getDataType. A missing class, key or method, or a result that isn't a Class, is
     * printed and yields null.
     */
    private Class getDpsmEnumDataType(String enumClass, String key) {
        Class clsProp = null;
        Class dataType = null;

        try {
            clsProp = Class.forName("com.ibm.dpsm.api.keys." + enumClass);
            Enum inst = Enum.valueOf(clsProp, key);
            Method mThd = null;
            mThd = clsProp.getMethod("getDataType", (Class[]) null);
            dataType = (Class) mThd.invoke(inst, (Object[]) null);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return dataType;
    }

    /**
     * Packs the three values into StackTraceElements whose declaring class is the label
     * ("expected", "actual", "mapping"), with file " " and line -1, so they read as frames once
     * spliced into one trace. Each array always has exactly three slots.
     */
    public void createException(Class expected, Class actual, DataBeanToEnumKeyMapping mapping) {
        int ctr = 0;
        StackTraceElement[] stack = new StackTraceElement[3];
        stack[ctr] = new StackTraceElement("expected", expected.getName(), " ", -1);
        ctr++;
        stack[ctr] = new StackTraceElement("actual", actual.getName(), " ", -1);
        ctr++;
        stack[ctr] = new StackTraceElement("mapping", String.valueOf(mapping), " ", -1);
        anyBeanTypeMismatchExceptions.add(stack);
    }

    /**
     * Builds the identity string used for duplicate detection by joining fields with no separator.
     * For example, dpsmclass "SysKeys" with dpsmkey "NAME" gives "SysKeysNAME". An HMC mapping is
     * identified by its DPSM side only, so two bean keys mapped to the same DPSM key count as
     * duplicates. Every other type gives the same "null".
     */
    private String differentiator(Object thisMapping) {
        if (thisMapping instanceof HMCToDPSMKeyMapping) {
            return ((HMCToDPSMKeyMapping) thisMapping).dpsmclass + ((HMCToDPSMKeyMapping) thisMapping).dpsmkey;
        } else if (thisMapping instanceof RObjectToDPSMKeyMapping) {
            return ((RObjectToDPSMKeyMapping) thisMapping).robjectclass + ((RObjectToDPSMKeyMapping) thisMapping).robjectkey;
        } else if (thisMapping instanceof EnumToHMCConstantMapping) {
            return ((EnumToHMCConstantMapping) thisMapping).hmcclass + ((EnumToHMCConstantMapping) thisMapping).hmcconstant + ((EnumToHMCConstantMapping) thisMapping).enumclass + ((EnumToHMCConstantMapping) thisMapping).enumkey;
        } else if (thisMapping instanceof PropToHMCConstantMapping) {
            return ((PropToHMCConstantMapping) thisMapping).enumclass + ((PropToHMCConstantMapping) thisMapping).enumkey + ((PropToHMCConstantMapping) thisMapping).hmcclass + ((PropToHMCConstantMapping) thisMapping).hmcconstant;
        }
        return "null";
    }

    /**
     * A null element is skipped. A mapping whose string was already seen is logged as a duplicate.
     * Any other mapping gets both checks and is then marked as seen. The try encloses the whole
     * loop, so one thrown error ends the walk of the rest of this set.
     */
    private void iterateForAnyMapping(Set allKeyss) {
        try {
            Iterator iter = allKeyss.iterator();
            while (iter.hasNext()) {
                Object thisMapping = iter.next();
                if (thisMapping == null) {
                    continue;
                }
                // Prints each mapping; the two contains checks below only print a marker and
                // change nothing.
                System.out.println("PROCESSING" + thisMapping);
                if (differentiator(thisMapping).contains("ELECT_ERR_REPORTING")) {
                    System.out.println("debugBreak");
                }
                if (differentiator(thisMapping).contains("JDOE")) {
                    System.out.println("debugBreak");
                }

                // This cast throws ClassCastException for an element that isn't a GenericMapping,
                // which ends the loop through the outer catch.
                if (VISITED_MAPPING_FOR_DIAGNOSTICS.contains(differentiator(thisMapping))) {
                    logTheError(new ConverterDriverDuplicateMappingException(), (GenericMapping) thisMapping);
                } else {
                    //check if the keys referred to in the mapping actually exist in the dpsm key enums
                    lookForUnmappedKeys(thisMapping);

                    // check if the HMC properties being mapped actually exist in the property beans
                    lookForAllUnmappedBeanKeys(thisMapping);
                    // Marked only after both checks return, so a mapping whose check throws is
                    // never added.
                    VISITED_MAPPING_FOR_DIAGNOSTICS.add(differentiator(thisMapping));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Gives the label that processDiagnostics puts in front of " REASON"; a MappingForDiagnostics
     * supplies its own type name.
     */
    private String computeSection(Object thisMapping) {
        if (thisMapping instanceof HMCToDPSMKeyMapping) {
            return " SECTION(BEANS MAPPING)";
        } else if (thisMapping instanceof RObjectToDPSMKeyMapping) {
            return " SECTION(ROBJECT MAPPING)";
        } else if (thisMapping instanceof EnumToHMCConstantMapping) {
            return " SECTION(ENUM MAPPING)";
        } else if (thisMapping instanceof PropToHMCConstantMapping) {
            return " SECTION(CONSTANT MAPPING)";
        } else if (thisMapping instanceof MappingForDiagnostics) {
            return " SECTION(" + ((MappingForDiagnostics) thisMapping).getType() + ")";
        } else {
            return "SECTION(PROBABLY BEAN MAPPING)";
        }
    }

    /**
     * Forwards to addDiagnostics, so the same mapping reported twice keeps only the later
     * Throwable.
     */
    private static void logTheError(Throwable th, GenericMapping thisMapping) {
        addDiagnostics(th, thisMapping);
    }

    /**
     * For MISSING, the four sets are walked in a fixed order: beans, RObject, enum, constant.
     * Because the visited set is shared, the earliest set holding a string checks it and later
     * ones report duplicates.
     */
    @Override
    public void run() {
        if (DIAG_TYPE == DIAG_TYPE_MISSING) {
            iterateForAnyMapping(MAPPING_DATABASE);
            iterateForAnyMapping(MAPPING_DATABASE_ROBJECT);
            iterateForAnyMapping(MAPPING_DATABASE_ENUM);
            iterateForAnyMapping(MAPPING_DATABASE_CONSTANT);

            // processDiagnostics must run before the clean-up below. The clean-up leaves
            // notMatchingTypesAtRuntime in place, so mismatch checks keep their table.
            processDiagnostics();
            CLASS_CACHE = null;
            VISITED_MAPPING_FOR_DIAGNOSTICS = null;
            MAPPING_DATABASE = null;
            MAPPING_DATABASE_CONSTANT = null;
            MAPPING_DATABASE_ENUM = null;
            MAPPING_DATABASE_ROBJECT = null;
            OBJECT_CACHE = null;
            notMatchingPropertiesAtRuntime = null;
        } else if (DIAG_TYPE == DIAG_TYPE_MISMATCH) {
            // Mismatch check for a single mapping. Classes are compared by name, and a Short
            // expected against any type in com.ibm.dpsm.api.data. also counts as a match. For
            // example, expected java.lang.Integer and actual java.lang.String falls through to all
            // three records below.
            try {
                Class actualClass = getDpsmEnumDataType(myMapping.dpsmclass, myMapping.dpsmkey);
                // When the enum type can't be found, Class.class takes its place so the name
                // comparison has a value; such rows show "class java.lang.Class" as the actual
                // type.
                if (actualClass == null) {
                    actualClass = Class.class;
                }
                if (expectedClass.getName().equals(actualClass.getName())) {
                    return;
                } else if (expectedClass.getName().equals("java.lang.Short") && actualClass.getName().startsWith("com.ibm.dpsm.api.data.")) {
                    return;
                } else if (expectedClass.equals(PropertySet.class) && actualClass.equals(PropertySet.class)) {
                    return;
                } else if (expectedClass.equals(String[].class) && actualClass.equals(String[].class)) {
                    return;
                }
                // Records the mismatch three ways: the stack record, the CSV line, and the
                // properties file, which is rewritten now.
                createException(expectedClass, actualClass, myMapping);
                // Columns are bean class, bean key, expected type, DPSM class, DPSM key and actual
                // type; Class.toString puts "class " in front of each type.
                anyBeanTypeMismatchExceptionsAsString.add(myMapping.databeanclass + "," + myMapping.databeankey + "," + expectedClass + "," + myMapping.dpsmclass + "," + myMapping.dpsmkey + "," + actualClass);
                saveDataTypeMismatch(myMapping, true, "Expected:" + expectedClass + ",Actual:" + actualClass);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Builds the enum class name for the mapping's type: com.ibm.dpsm.api.data. for
     * EnumToHMCConstantMapping, keys. for the other three. specialCase is set when hmcconstant is
     * the literal "null" and hmcclass starts with a digit; it suppresses class-not-found reports.
     * A null or empty field makes that test throw, and the empty catch then leaves specialCase
     * false.
     */
    private void lookForUnmappedKeys(Object thisMapping) {
        Class theSetType = null;
        boolean specialCase = false;

        String enumClassName = null;

        if (thisMapping instanceof HMCToDPSMKeyMapping) {
            enumClassName = "com.ibm.dpsm.api.keys." + ((HMCToDPSMKeyMapping) thisMapping).getDpsmclass();
        } else if (thisMapping instanceof RObjectToDPSMKeyMapping) {
            enumClassName = "com.ibm.dpsm.api.keys." + ((RObjectToDPSMKeyMapping) thisMapping).getDpsmclass();
        } else if (thisMapping instanceof EnumToHMCConstantMapping) {
            enumClassName = "com.ibm.dpsm.api.data." + ((EnumToHMCConstantMapping) thisMapping).getenumclass();
            try {
                if (((EnumToHMCConstantMapping) thisMapping).hmcconstant.equals("null") && Character.isDigit(((EnumToHMCConstantMapping) thisMapping).hmcclass.charAt(0))) {
                    specialCase = true;
                }
            } catch (Throwable th) {
            }
        } else if (thisMapping instanceof PropToHMCConstantMapping) {
            enumClassName = "com.ibm.dpsm.api.keys." + ((PropToHMCConstantMapping) thisMapping).getenumclass();
            try {
                if (((PropToHMCConstantMapping) thisMapping).hmcconstant.equals("null") && Character.isDigit(((PropToHMCConstantMapping) thisMapping).hmcclass.charAt(0))) {
                    specialCase = true;
                }
            } catch (Throwable th) {
            }
        }

        // Only a mapping of one of the four known types gets past here.
        if (enumClassName == null) {
            return;
        } else {
            try {
                // A cache hit returns at once, so the enum-key check is skipped. Only
                // lookForAllUnmappedBeanKeys stores into this cache, so a hit here needs a bean
                // lookup to have cached the same full name.
                if ((theSetType = CLASS_CACHE.get(enumClassName)) != null) {
                    CLASS_CACHE.put(theSetType.getName(), theSetType);
                    return;
                } else {
                    theSetType = Class.forName(enumClassName);
                }
            } catch (Throwable e) {
                // retry in the other package before reporting the class as missing
                if (enumClassName.indexOf("data") > 0) {
                    if (thisMapping instanceof EnumToHMCConstantMapping) {
                        enumClassName = "com.ibm.dpsm.api.keys." + ((EnumToHMCConstantMapping) thisMapping).getenumclass();
                    } else if (thisMapping instanceof PropToHMCConstantMapping) {
                        enumClassName = "com.ibm.dpsm.api.keys." + ((PropToHMCConstantMapping) thisMapping).getenumclass();
                    }
                } else if (enumClassName.indexOf("keys") > 0) {
                    if (thisMapping instanceof EnumToHMCConstantMapping) {
                        enumClassName = "com.ibm.dpsm.api.data." + ((EnumToHMCConstantMapping) thisMapping).getenumclass();
                    } else if (thisMapping instanceof PropToHMCConstantMapping) {
                        enumClassName = "com.ibm.dpsm.api.data." + ((PropToHMCConstantMapping) thisMapping).getenumclass();
                    }
                }
                try {
                    theSetType = Class.forName(enumClassName);
                } catch (Throwable e1) {
                    if (!specialCase) {
                        logTheError(new ConverterDriverClassNotFoundException(), (GenericMapping) thisMapping);
                    }
                }
                if (!specialCase) {
                    if (theSetType == null) {
                        logTheError(new ConverterDriverClassNotFoundException(), (GenericMapping) thisMapping);
                    }
                }
            }
        }

        boolean matched = false;

        // The key check runs only when some class was loaded. It uses enumClassName, which may by
        // now point at the swapped package, and a missing key is logged as EnumKeyNotFound.
        if (theSetType != null) {
            Object theEnumMapping = null;
            if ((theEnumMapping = getMappingButSearchInEnum(thisMapping, enumClassName)) == null) {
                matched = false;
                logTheError(new ConverterDriverEnumKeyNotFoundException(), (GenericMapping) thisMapping);
            }
        }
    }

    /**
     * Checks that the mapping's constant names a static field declared directly on beanClass, of
     * any visibility; inherited fields are not searched. For RObject mappings the constant is
     * robjectkey, and for enum and constant mappings it is hmcconstant.
     */
    private void lookForUnmappedKeyConstants(Object thisMapping, Class beanClass) {
        Vector<Field> allFields = new Vector<Field>();
        Field[] flds = getAllStaticFieldsIgnoreParents(beanClass, allFields);
        String beanClassString = null;
        String beanKey = null;
        if (thisMapping instanceof HMCToDPSMKeyMapping) {
            beanClassString = ((HMCToDPSMKeyMapping) thisMapping).databeanclass;
            beanKey = ((HMCToDPSMKeyMapping) thisMapping).databeankey;
        } else if (thisMapping instanceof RObjectToDPSMKeyMapping) {
            beanClassString = ((RObjectToDPSMKeyMapping) thisMapping).robjectclass;
            beanKey = ((RObjectToDPSMKeyMapping) thisMapping).robjectkey;
        } else if (thisMapping instanceof EnumToHMCConstantMapping) {
            beanKey = ((EnumToHMCConstantMapping) thisMapping).hmcconstant;
            beanClassString = ((EnumToHMCConstantMapping) thisMapping).hmcclass;
            // A '#' in hmcclass skips the check for enum mappings.
            if (beanClassString.contains("#")) {
                return;
            } else if (beanKey.equals("null")) {
                if (Character.isDigit(beanClassString.charAt(0))) {
                    return;
                } else {
                    logTheError(new ConverterDriverInvalidMappingException(), (GenericMapping) thisMapping);
                }
            }
        } else if (thisMapping instanceof PropToHMCConstantMapping) {
            beanKey = ((PropToHMCConstantMapping) thisMapping).hmcconstant;
            beanClassString = ((PropToHMCConstantMapping) thisMapping).hmcclass;
            if (beanKey.equals("null")) {
                if (Character.isDigit(beanClassString.charAt(0))) {
                    return;
                } else {
                    logTheError(new ConverterDriverInvalidMappingException(), (GenericMapping) thisMapping);
                }
            }
        }

        boolean validKey = false;
        for (int x = 0; x < flds.length; x++) {
            String internalKey = null;
            try {
                if (flds[x].getName().equals(beanKey)) {
                    validKey = true;
                    break;
                }
            } catch (Throwable e) {
                validKey = false;
            }
        }

        if (!validKey) {
            logTheError(new ConverterDriverBeanConstantNotFoundException(), (GenericMapping) thisMapping);
        }
    }

    /**
     * Makes two independent checks on an HMC mapping: the constant named by databeankey, skipped
     * when it is the literal "null", and the accessor method named by databeanaccessormethod,
     * skipped when it is null or "null". Either can log on its own.
     */
    private void lookForUnmappedDataBeanKeys(HMCToDPSMKeyMapping thisMapping, Class beanClass) {
        Vector<Field> allFields = new Vector<Field>();

        if (!thisMapping.getDatabeankey().equals("null")) {
            // Collects the static final fields declared on beanClass, of any visibility, plus
            // every declared field of the qualifying superclasses.
            Field[] flds = getAllPublicStaticFinalFields(beanClass, allFields);
            boolean validKey = false;
            for (int x = 0; x < flds.length; x++) {
                if (flds[x].getName().equals(thisMapping.getDatabeankey())) {
                    validKey = true;
                    break;
                }
            }
            if (!validKey) {
                logTheError(new ConverterDriverBeanConstantNotFoundException(), thisMapping);
            }
        }

        if (thisMapping.getDatabeanaccessormethod() != null && !thisMapping.getDatabeanaccessormethod().equals("null")) {
            // Matches by name only, so any overload, including a private one, satisfies the check.
            Method[] allMethods = getAllMethods(beanClass, new Vector());
            boolean validMethod = false;
            for (int x = 0; x < allMethods.length; x++) {
                if (allMethods[x].getName().equals(thisMapping.getDatabeanaccessormethod())) {
                    validMethod = true;
                    break;
                }
            }
            if (!validMethod) {
                logTheError(new ConverterDriverGetterNotFoundException(), thisMapping);
            }
        }

        if (thisMapping.getRepeat() != null) {
        }
    }

    /**
     * Finds the bean class named by the mapping and sends it to the check for the mapping's type.
     * An hmcclass starting with a digit means there is nothing to check. An empty hmcclass makes
     * charAt throw, and a null class string makes contains throw; either error ends the current
     * set's walk in iterateForAnyMapping.
     */
    private void lookForAllUnmappedBeanKeys(Object thisMapping) {
        String beanClassString = null;
        if (thisMapping instanceof HMCToDPSMKeyMapping) {
            beanClassString = ((HMCToDPSMKeyMapping) thisMapping).databeanclass;
        } else if (thisMapping instanceof RObjectToDPSMKeyMapping) {
            beanClassString = ((RObjectToDPSMKeyMapping) thisMapping).robjectclass;
        } else if (thisMapping instanceof EnumToHMCConstantMapping) {
            beanClassString = ((EnumToHMCConstantMapping) thisMapping).hmcclass;
            if (beanClassString != null) {
                if (Character.isDigit(beanClassString.charAt(0))) {
                    return;
                }
            }
        } else if (thisMapping instanceof PropToHMCConstantMapping) {
            beanClassString = ((PropToHMCConstantMapping) thisMapping).hmcclass;
            if (beanClassString != null) {
                if (Character.isDigit(beanClassString.charAt(0))) {
                    return;
                }
            }
        }

        Class beanClass = null;
        if (beanClassString.contains("SysCapabilities")) {
            System.out.println("deb");
        }
        // Results are cached even when null, but a cached null reads the same as a miss, so a
        // class that can't be found is searched for again every time.
        if ((beanClass = CLASS_CACHE.get(beanClassString)) == null) {
            beanClass = constructBeanClasss(beanClassString, thisMapping);
            CLASS_CACHE.put(beanClassString, beanClass);
        }
        // For a name containing '#', the lookup above is still tried and cached, but nothing is
        // reported.
        if (beanClassString.contains("#")) {
            return;
        }
        if (beanClassString.contains("ProcessorType")) {
            System.out.println("deb");
        }

        if (beanClass == null) {
            if (beanClassString.contains("SysCapabilities")) {
                System.out.println("deb");
            }
            logTheError(new ConverterDriverClassNotFoundException(), (GenericMapping) thisMapping);
            return;
        }

        // HMC mappings check bean constants and the accessor; the other three types check static
        // constants declared on the class itself.
        if (thisMapping instanceof HMCToDPSMKeyMapping) {
            lookForUnmappedDataBeanKeys((HMCToDPSMKeyMapping) thisMapping, beanClass);
        } else if (thisMapping instanceof RObjectToDPSMKeyMapping) {
            lookForUnmappedKeyConstants(thisMapping, beanClass);
        } else if (thisMapping instanceof EnumToHMCConstantMapping) {
            lookForUnmappedKeyConstants(thisMapping, beanClass);
        } else if (thisMapping instanceof PropToHMCConstantMapping) {
            lookForUnmappedKeyConstants(thisMapping, beanClass);
        }
    }

    /**
     * Resolves a bean class name against ConverterDriver.getSCANNABLE_PACKAGES(), taken in that
     * set's iteration order. For example, "Foo" with packages p1 and p2 tries p1.Foo and then
     * p2.Foo, and the first that loads wins. A dotted name is tried as it is on every pass. With
     * no packages the loop never runs, so even a fully qualified name returns null.
     */
    private static Class constructBeanClasss(String beanName, Object thisMapping) {
        PropertyBean theDataBean = null;

        Set allKeyss = ConverterDriver.getSCANNABLE_PACKAGES();
        String[] possiblePackages = new String[allKeyss.size()];
        try {
            int y = 0;
            // A non-String element throws ClassCastException here. The catch leaves the remaining
            // slots null, and those become "null." prefixes in the loop.
            Iterator<Object> iterPack = allKeyss.iterator();
            while (iterPack.hasNext()) {
                possiblePackages[y] = (String) iterPack.next();
                y++;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        int x = 0;

        while (x < possiblePackages.length) {
            String className = null;
            if (beanName.indexOf(".") < 0) {
                className = possiblePackages[x] + "." + beanName;
            } else {
                className = beanName;
            }
            Class theBeanType = null;
            try {
                // Lookups use the full className, but the caller caches under the name it passed
                // in, so a hit here needs a dotted name.
                if ((theBeanType = CLASS_CACHE.get(className)) == null) {
                    theBeanType = Class.forName(className);
                }
                return theBeanType;
            } catch (Throwable e) {
                //ignore
            }
            x++;
        }

        return null;
    }

    /**
     * Tries each fixed package in turn and returns the first class that loads and builds through
     * its no-argument constructor as a PropertyBean, or null. Only ClassNotFoundException is
     * caught around forName, so other loading errors propagate. A failure to build the instance is
     * printed and the next package is tried.
     */
    private static PropertyBean constructBean(String beanName) {
        PropertyBean theDataBean = null;
        String[] possiblePackages = new String[]{
            "com.ibm.hsc.client",
            "com.ibm.hmc.propertybean.cec",
            "com.ibm.hmc.propertybean.sys",
            "com.ibm.hmc.propertybean.console",
            "com.ibm.hmc.propertybean.vio",
            "com.ibm.hsc.client"
        };

        for (int x = 0; x < possiblePackages.length; x++) {
            String className = possiblePackages[x] + "." + beanName;
            Class theBeanType = null;
            try {
                if ((theBeanType = CLASS_CACHE.get(className)) == null) {
                    theBeanType = Class.forName(className);
                }
            } catch (ClassNotFoundException e) {
            }
            if (theBeanType == null) {
                continue;
            }

            try {
                theDataBean = (PropertyBean) theBeanType.newInstance();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (theDataBean != null) {
                break;
            }
        }
        return theDataBean;
    }

    /**
     * Adds or replaces the mapping's entry as its value, then "|", then diagString, for example
     * value|Expected:class java.lang.Integer,Actual:class java.lang.String. With saveToFile set,
     * it rewrites the whole file with every entry held in memory.
     */
    private void saveDataTypeMismatch(DataBeanToEnumKeyMapping mapping, boolean saveToFile, String diagString) {
        FileOutputStream fos = null;
        if (mapping != null) {
            notMatchingTypesAtRuntime.setProperty(mapping.getKey(), mapping.getValue() + "|" + diagString);
        }
        if (saveToFile) {
            try {
                if (System.getProperty("os.name").toLowerCase().indexOf("win") >= 0) {
                    fos = new FileOutputStream("C:/dpsmdev/converter/DataTypeMismatch.properties");
                } else {
                    fos = new FileOutputStream(ConverterDriver.getDataDir() + "/DataTypeMismatch.properties");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                notMatchingTypesAtRuntime.store(fos, "Data type mismatch at runtime");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Called with false once per failing mapping to stage its entry, then once with null and true
     * to write the whole table.
     */
    private void saveNotMatchingKeysFoundAtRuntime(GenericMapping thisMappingmapping, boolean saveToFile) {
        FileOutputStream fos = null;
        if (thisMappingmapping != null) {
            if (thisMappingmapping.getMyKey() == null || thisMappingmapping.getMyValue() == null) {
                System.out.println("debugBreak;");
            }
            // Properties is a Hashtable, which rejects null keys and values, so a mapping with a
            // null key or value throws here; the debug print above runs first.
            notMatchingPropertiesAtRuntime.setProperty(thisMappingmapping.getMyKey(), thisMappingmapping.getMyValue());
        }
        if (saveToFile) {
            try {
                if (System.getProperty("os.name").toLowerCase().indexOf("win") >= 0) {
                    fos = new FileOutputStream("C:/dpsmdev/converter/KeysNotFoundAtRuntime.properties");
                } else {
                    fos = new FileOutputStream(ConverterDriver.getDataDir() + "/KeysNotFoundAtRuntime.properties");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    notMatchingPropertiesAtRuntime.store(fos, "Keys not found at runtime");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Appends to the caller's vector and returns all of it as an array, including anything the
     * caller passed in. A class's own fields are added only when its superclass is not named
     * Object and its grandparent is non-null. The walk moves up one level only when PropertyBean
     * or PIDataBean is assignable to the grandparent. For example, for C extends B, where B
     * extends Object, C's fields are added and B is visited because every class is assignable to
     * Object, but B adds nothing. An interface has no superclass, so it adds nothing either.
     */
    private static Field[] getAllFields(Class class_, Vector allFields) {
        Class grandpa = null;
        Class papa = null;

        try {
            papa = class_.getSuperclass();
            grandpa = class_.getSuperclass().getSuperclass();

        } catch (Exception ex) {
        }

        if ((grandpa != null) && (papa != null) && (!papa.getSimpleName().equals("Object"))) {
            if ((grandpa.isAssignableFrom(PropertyBean.class)) || (grandpa.isAssignableFrom(PIDataBean.class))) {
                getAllFields(papa, allFields);
            }
            Field[] flds = class_.getDeclaredFields();
            for (int y = 0; y < flds.length; y++) {
                // Every collected field is made accessible before it is added.
                if (!flds[y].isAccessible()) {
                    flds[y].setAccessible(true);
                    allFields.add(flds[y]);
                } else {
                    allFields.add(flds[y]);
                }
            }
        }

        Field[] flds = new Field[allFields.size()];
        for (int x = 0; x < allFields.size(); x++) {
            flds[x] = (Field) allFields.elementAt(x);
        }

        return flds;
    }

    /**
     * Uses the same walk and the same conditions as getAllFields, but for declared methods; the
     * vector parameter holds Method objects despite its name.
     */
    private static Method[] getAllMethods(Class class_, Vector allFields) {
        Class grandpa = null;
        Class papa = null;

        try {
            papa = class_.getSuperclass();
            grandpa = class_.getSuperclass().getSuperclass();
        } catch (Exception ex) {
        }

        if ((grandpa != null) && (papa != null) && (!papa.getSimpleName().equals("Object"))) {
            if ((grandpa.isAssignableFrom(PropertyBean.class)) || (grandpa.isAssignableFrom(PIDataBean.class))) {
                getAllMethods(papa, allFields);
            }
            Method[] flds = class_.getDeclaredMethods();
            for (int y = 0; y < flds.length; y++) {
                if (!flds[y].isAccessible()) {
                    flds[y].setAccessible(true);
                }
                allFields.add(flds[y]);
            }
        }

        Method[] flds = new Method[allFields.size()];
        for (int x = 0; x < allFields.size(); x++) {
            flds[x] = (Method) allFields.elementAt(x);
        }
        return flds;
    }

    /**
     * Uses the same walk as getAllFields. This class's own fields are kept only when final and
     * static, whatever their visibility, but the parent levels go through getAllFields and arrive
     * unfiltered.
     */
    private static Field[] getAllPublicStaticFinalFields(Class class_, Vector allFields) {
        Class grandpa = null;
        Class papa = null;

        try {
            papa = class_.getSuperclass();
            grandpa = class_.getSuperclass().getSuperclass();
        } catch (Exception ex) {
        }

        if ((grandpa != null) && (papa != null) && (!papa.getSimpleName().equals("Object"))) {
            if ((grandpa.isAssignableFrom(PropertyBean.class)) || (grandpa.isAssignableFrom(PIDataBean.class))) {
                getAllFields(papa, allFields);
            }
            Field[] flds = class_.getDeclaredFields();
            for (int y = 0; y < flds.length; y++) {
                if (Modifier.isFinal(flds[y].getModifiers()) && Modifier.isStatic(flds[y].getModifiers())) {
                    allFields.add(flds[y]);
                }
            }
        }

        Field[] flds = new Field[allFields.size()];
        for (int x = 0; x < allFields.size(); x++) {
            flds[x] = (Field) allFields.elementAt(x);
        }
        return flds;
    }

    /**
     * Collects static fields of any visibility declared on class_ itself and returns them together
     * with whatever the vector already held.
     */
    private static Field[] getAllStaticFieldsIgnoreParents(Class class_, Vector allFields) {
        Class grandpa = null;
        Class papa = null;

        Field[] flds = class_.getDeclaredFields();
        for (int y = 0; y < flds.length; y++) {
            if (Modifier.isStatic(flds[y].getModifiers())) {
                allFields.add(flds[y]);
            }
        }

        Field[] flds1 = new Field[allFields.size()];
        for (int x = 0; x < allFields.size(); x++) {
            flds1[x] = (Field) allFields.elementAt(x);
        }
        return flds1;
    }

    /**
     * Returns the first HMC mapping whose databeanclass contains beanClass as a substring and
     * whose databeankey is equal to beanKey; for example, "Bean" also matches "MyBean". HashSet
     * order decides which of several matches is returned. It returns null when none matches.
     */
    private static HMCToDPSMKeyMapping getKeyMapping(String beanClass, String beanKey) {
        Set<HMCToDPSMKeyMapping> allKeyss = MAPPING_DATABASE;
        Iterator<HMCToDPSMKeyMapping> iter = allKeyss.iterator();
        String dpsmClass = null;
        while (iter.hasNext()) {
            HMCToDPSMKeyMapping thisMapping = iter.next();
            if (thisMapping.getDatabeanclass().contains(beanClass)) {
                if (thisMapping.getDatabeankey().equals(beanKey)) {
                    return thisMapping;
                }
            }
        }
        return null;
    }

    /**
     * Handles HMC mappings only; for any other type it returns the string "null" rather than null.
     * It matches on dpsmclass containing the given mapping's dpsmclass and on dpsmkey being equal
     * to thisParticularBeanKey.
     */
    private static Object getMapping(Object thisParticularMapping, String thisParticularBeanKey) {
        Set allKeyss = null;

        if (thisParticularMapping instanceof HMCToDPSMKeyMapping) {
            allKeyss = MAPPING_DATABASE;
        } else {
            return "null";
        }

        Iterator<HMCToDPSMKeyMapping> iter = allKeyss.iterator();
        while (iter.hasNext()) {
            Object thisMapping = (Object) iter.next();
            String beanKey = null;
            String dpsmclass = null;
            String thisParticularDpsmClass = null;

            if (thisParticularMapping instanceof HMCToDPSMKeyMapping) {
                beanKey = ((HMCToDPSMKeyMapping) thisMapping).dpsmkey;
                dpsmclass = ((HMCToDPSMKeyMapping) thisMapping).dpsmclass;
                thisParticularDpsmClass = ((HMCToDPSMKeyMapping) thisParticularMapping).dpsmclass;
            } else if (thisParticularMapping instanceof RObjectToDPSMKeyMapping) {
                beanKey = ((RObjectToDPSMKeyMapping) thisMapping).dpsmkey;
                dpsmclass = ((RObjectToDPSMKeyMapping) thisMapping).dpsmclass;
                thisParticularDpsmClass = ((RObjectToDPSMKeyMapping) thisParticularMapping).dpsmclass;
            } else if (thisParticularMapping instanceof EnumToHMCConstantMapping) {
                beanKey = ((EnumToHMCConstantMapping) thisMapping).enumkey;
                dpsmclass = ((EnumToHMCConstantMapping) thisMapping).enumclass;
                thisParticularDpsmClass = ((EnumToHMCConstantMapping) thisParticularMapping).enumclass;
            } else if (thisParticularMapping instanceof PropToHMCConstantMapping) {
                beanKey = ((PropToHMCConstantMapping) thisMapping).enumkey;
                dpsmclass = ((PropToHMCConstantMapping) thisMapping).enumclass;
                thisParticularDpsmClass = ((PropToHMCConstantMapping) thisParticularMapping).enumclass;
            }

            if (dpsmclass.contains(thisParticularDpsmClass)) {
                if (beanKey.equals(thisParticularBeanKey)) {
                    return thisMapping;
                }
            }
        }
        return null;
    }

    /**
     * The result depends only on whether enumClass loads as an enum with a constant named by the
     * mapping's key. Enum.valueOf throws for an unknown name or a non-enum class, and the catch
     * turns that into null; on success the same mapping object is returned.
     */
    private static Object getMappingButSearchInEnum(Object thisParticularMapping, String enumClass) {
        String packageName = null;
        Set allKeyss = null;

        if (thisParticularMapping instanceof HMCToDPSMKeyMapping) {
            packageName = "com.ibm.dpsm.api.keys.";
            allKeyss = MAPPING_DATABASE;
        } else if (thisParticularMapping instanceof RObjectToDPSMKeyMapping) {
            packageName = "com.ibm.dpsm.api.keys.";
            allKeyss = MAPPING_DATABASE_ROBJECT;
        } else if (thisParticularMapping instanceof EnumToHMCConstantMapping) {
            packageName = "com.ibm.dpsm.api.data.";
            allKeyss = MAPPING_DATABASE_ENUM;
        } else if (thisParticularMapping instanceof PropToHMCConstantMapping) {
            packageName = "com.ibm.dpsm.api.keys.";
            allKeyss = MAPPING_DATABASE_CONSTANT;
        }

        String beanKey = null;
        String dpsmclass = null;
        String thisParticularDpsmClass = null;

        if (thisParticularMapping instanceof HMCToDPSMKeyMapping) {
            beanKey = ((HMCToDPSMKeyMapping) thisParticularMapping).dpsmkey;
            dpsmclass = ((HMCToDPSMKeyMapping) thisParticularMapping).dpsmclass;
            thisParticularDpsmClass = ((HMCToDPSMKeyMapping) thisParticularMapping).dpsmclass;
        } else if (thisParticularMapping instanceof RObjectToDPSMKeyMapping) {
            beanKey = ((RObjectToDPSMKeyMapping) thisParticularMapping).dpsmkey;
            dpsmclass = ((RObjectToDPSMKeyMapping) thisParticularMapping).dpsmclass;
            thisParticularDpsmClass = ((RObjectToDPSMKeyMapping) thisParticularMapping).dpsmclass;
        } else if (thisParticularMapping instanceof EnumToHMCConstantMapping) {
            beanKey = ((EnumToHMCConstantMapping) thisParticularMapping).enumkey;
            dpsmclass = ((EnumToHMCConstantMapping) thisParticularMapping).enumclass;
            thisParticularDpsmClass = ((EnumToHMCConstantMapping) thisParticularMapping).enumclass;
        } else if (thisParticularMapping instanceof PropToHMCConstantMapping) {
            beanKey = ((PropToHMCConstantMapping) thisParticularMapping).enumkey;
            dpsmclass = ((PropToHMCConstantMapping) thisParticularMapping).enumclass;
            thisParticularDpsmClass = ((PropToHMCConstantMapping) thisParticularMapping).enumclass;
        }

        try {
            Class clsProp = Class.forName(enumClass);
            Enum inst = Enum.valueOf(clsProp, beanKey);
            if (inst == null) {
                return null;
            } else {
                return thisParticularMapping;
            }
        } catch (Throwable th) {
            return null;
            //not reporting error here because there error was reported at ClassNotFound level
        }
    }

    /**
     * Returns the loaded table, or null after printing the message if the file can't be opened or
     * parsed; the stream is closed either way.
     */
    private static SortedProperties getAllProperties(String fileName) {
        SortedProperties pro = new SortedProperties();
        Enumeration em = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(fileName);
            pro.load(in);
            em = pro.keys();
            int ctr = 0;
            while (em.hasMoreElements()) {
                String str = (String) em.nextElement();
                ctr++;
            }
            return pro;
        } catch (Throwable e) {
            System.out.println(e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static boolean isDiagnosisInProgress() {
        return diagnosisInProgress;
    }

    /**
     * Passing false joins every three-element record into one array of 3·n frames, so two
     * mismatches give six. It logs that array through HMCLogger as a single Throwable and prints
     * the CSV lines, but only when there is at least one record. Passing true clears the stack
     * records only; the CSV lines stay and are printed again on the next false.
     */
    public static void setDiagnosisInProgress(boolean diagnosisInProgress) {
        ConverterDriverDiagnosticThread.diagnosisInProgress = diagnosisInProgress;
        if (diagnosisInProgress == false) {
            StackTraceElement[] completeStack = new StackTraceElement[anyBeanTypeMismatchExceptions.size() * 3];
            StackTraceElement[] thisStack = null;
            // Starting at -1 with pre-increments puts record x at indices 3x, 3x+1 and 3x+2.
            int y = -1;
            for (int x = 0; x < anyBeanTypeMismatchExceptions.size(); x++) {
                thisStack = anyBeanTypeMismatchExceptions.elementAt(x);
                y++;
                completeStack[y] = thisStack[0];
                y++;
                completeStack[y] = thisStack[1];
                y++;
                completeStack[y] = thisStack[2];
            }

            Throwable th = new Throwable("CONVERTER DEBUG PLS IGNORE:" + Math.random());
            th.setStackTrace(completeStack);
            if (completeStack.length != 0) {
                HMCLogger.log(th);
                for (int x = 0; x < anyBeanTypeMismatchExceptionsAsString.size(); x++) {
                    System.err.println(anyBeanTypeMismatchExceptionsAsString.elementAt(x));
                }
            }
        } else {
            anyBeanTypeMismatchExceptions.removeAllElements();
        }
    }

    /**
     * A mapping whose toString contains "IBM_PROLOG_END" is never recorded. Any other mapping is
     * added, replacing an earlier Throwable for the same key.
     */
    protected static void addDiagnostics(Throwable th, GenericMapping mapping) {
        if (!mapping.toString().contains("IBM_PROLOG_END")) {
            diagnosticsExceptions.put(mapping, th);
        }
    }

    /**
     * For each failure, it appends the section and reason to the mapping's value and stages it;
     * then it writes the file once, even when nothing failed. For a Throwable whose toString is
     * only its class name, the package is stripped, so value "X" becomes "X...... SECTION(BEANS
     * MAPPING) REASON ConverterDriverDuplicateMappingException".
     */
    private void processDiagnostics() {
        Set entries = diagnosticsExceptions.entrySet();
        Iterator it = entries.iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            GenericMapping key = (GenericMapping) entry.getKey();
            Throwable th = (Throwable) entry.getValue();

            String reason = th.toString();
            if (reason.indexOf(".") > 0) {
                reason = reason.substring(reason.lastIndexOf(".") + 1);
            }
            key.setMyValue(key.getMyValue() + "......" + computeSection(key) + " REASON " + reason);
            saveNotMatchingKeysFoundAtRuntime(key, false);
        }

        saveNotMatchingKeysFoundAtRuntime(null, true);

        // The count is taken before the clear so that it can still set breakTheBuild.
        int size = diagnosticsExceptions.size();

        diagnosticsExceptions.clear();

        if (size > 0 && triggerBuildBreak) {
            breakTheBuild = true;
        }

        // After this the map is null, so no further diagnostics may be added or processed.
        diagnosticsExceptions = null;
    }

    /**
     * Exits with -1 whenever breakTheBuild is set, otherwise 0. The message names the data folder's file on
     * every OS.
     */
    public static void main(String[] args) {

        // The run mode is set before init; the exit code reflects breakTheBuild as it stands once
        // init returns.
        ConverterDriver.setRunMode(1);
        ConverterDriver.init();
        if (breakTheBuild) {
            System.out.println("Converter Diagnostics:There were diagnostic errors please check " + ConverterDriver.getDataDir() + "/KeysNotFoundAtRuntime.properties");
            System.exit(-1);
        } else {
            System.out.println("Converter Diagnostics:No diagnostic errors");
            System.exit(0);
        }
    }
}
