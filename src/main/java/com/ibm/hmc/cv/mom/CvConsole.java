/*
 * Represents the console as a provided object that is always in the operating state. Class loading
 * builds a one-entry supported-status set and reads a properties map of utility class
 * implementations. Each constructor then runs init, which applies that status, registers every
 * mapped implementation against the concrete class and finally marks initialization complete. The
 * object's name comes from the Name key property of its object id.
 */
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class CvConsole extends CvProvidedObject 
    implements CvCommonInterface {

    private static final String TRACE_MASKT = "CVMOMROT";
    private static final String TRACE_MASKF = "CVMOMROF";

    /**
     * Read once at class load. It may be null, in which case init registers nothing.
     */
    static Map sPropertiesMap; 
    private static final String sUTILITY_CLASS_PROPERTIES = "ptower.utilclasses.properties";
    private static final CvObjectProvider sProvider = 
        CvConsoleProvider.getCvConsoleProvider();
    /**
     * Must be created before the static block, because static fields and blocks run in textual
     * order and the block adds to this set.
     */
    static Set sSUPPORTED_STATUS = new HashSet();
    private static Pattern sPattern;
    private static Matcher sMatcher;
    private static final String sREG_EXP = "([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)";
    
    static {
        try{
            sPattern = Pattern.compile(sREG_EXP);
        } catch (PatternSyntaxException exc) {
            Trace.trace(TRACE_MASKF, exc);
        }
        // OPERATING is the only state, and init uses this set as both the supported and the
        // acceptable statuses.
        sSUPPORTED_STATUS.add(Status.OPERATING);
               
        String fileName;
        try{
            // The file is looked for in the directory that the base file control reports for it.
            // If that lookup throws, the bare file name is used as the path instead.
            fileName = BaseFileControl.getFilePath(sUTILITY_CLASS_PROPERTIES) + 
                sUTILITY_CLASS_PROPERTIES;
        } catch (HException exc) {
            Trace.trace(TRACE_MASKF, exc);
            fileName = sUTILITY_CLASS_PROPERTIES;
        }
        
        sPropertiesMap = PropertiesTool.readCustomProperties(fileName);

    }
    
    protected CvConsole() {
        super(sProvider);
        init();
        Trace.trace(TRACE_MASKT,
                "<> CvConsole.CvConsole()"); //$NON-NLS-1$
    }
    
    /**
     * Uses the shared console provider, like the no-argument constructor.
     */
    protected CvConsole(ObjectId objectId) {
        this(sProvider, objectId);
    }
    
    private CvConsole(CvObjectProvider provider, ObjectId objectId) {
        super(provider, objectId);
        init();
        Trace.trace(TRACE_MASKT,
                "<> CvConsole.CvConsole()"); //$NON-NLS-1$
    }
    
    public String getName() {
        ObjectId myId = getObjectId();
        // A missing Name key yields null, and a value that is not a String throws
        // ClassCastException.
        String retStr = (String) myId.getKeyProperty("Name");
        return (retStr);
    }

    
    public String getUserDefinedName() {
        throw Util.getUnsupportedGetOperationException("UserDefinedName");
    }

    protected LocalizableText getCaption() {
        LocalizableText caption = new LocalizableText("CvMomBundle",
        "ConsoleCaption");
        return (caption);
    }

    /**
     * Each constructor calls this before the object is used, and setInitCompleted comes last so
     * the flag is set only after the statuses and registrations are in place.
     */
    private void init() {
        setSupportedStatus(sSUPPORTED_STATUS);
        setAcceptableStatus(sSUPPORTED_STATUS);
        setStatus(Status.OPERATING);
        if(sPropertiesMap != null){
            // register the utility class implementations read from the properties file
            for (Iterator iterator = sPropertiesMap.keySet().iterator(); 
                iterator.hasNext();) {
                // Keys must be Class objects. Each key is registered with its mapped value under
                // this object's runtime class.
                Class key =  (Class) iterator.next();
                Object value = sPropertiesMap.get(key); 
                
                addClassInterfaceImpl(this.getClass(), key, value);
            }
        }
        setInitCompleted(true); 
    }
}
