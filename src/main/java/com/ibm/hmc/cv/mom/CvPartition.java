/*
 * Models one logical partition as a managed object whose live data comes from a single shared
 * partition provider, looked up by this object's ObjectId. A static block runs once per class
 * load: it compiles the name pattern, fills the two status sets and reads the custom utility-class
 * properties into sPropertiesMap. Every constructor then calls init(), which registers those sets,
 * sets the start status and adds the custom interface implementations. Machine type, model, serial
 * and partition number are not stored anywhere; each is cut out of the Name key property by the
 * shared regular expression.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hsc.ccfw.mom.MTMS;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.Status;
import com.ibm.hwmca.fw.ui.UIProperties;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.PropertiesTool;
import com.ibm.hwmca.fw.util.Trace;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.snia.wbem.cim.UnsignedInt8;

public class CvPartition
extends CvProvidedObject
implements CvCommonInterface, MTMS, CvFrameProperties
{
    // trace variables
    private static final String TRACE_MASKT = "AMLPOBJT"; // trace
    private static final String TRACE_MASKF = "AMLPOBJF"; // fatal
    private static final String TRACE_MASKD = "AMLPOBJD"; // debug

    /**
     * Candidate values for getDefinitionState; that method returns the raw DefinitionState byte
     * widened to short and does not map it to these constants.
     */
    public final static short LPAR_UNDEFINED = 0;
    public final static short RPA_LPAR_NOT_BOOTABLE = 1;
    public final static short RPA_LPAR_VALID = 2;
    public final static short RPA_MEGAMOUTH_LPAR_NOT_BOOTABLE = 65;
    public final static short RPA_MEGAMOUTH_LPAR_VALID = 66;
    public final static short OS400_LPAR_NOT_BOOTABLE = 129;
    public final static short OS400_LPAR_VALID = 130;

    /**
     * Placed between the frame name and the partition name in getDisplayableName.
     */
    private static final String NAME_SEPARATOR = " : ";
    
    // custom utility class implementations, keyed by interface class
    static Map sPropertiesMap = null;
    /**
     * Bare file name; the static block prefixes it with the directory that BaseFileControl
     * reports, or uses it alone if that lookup fails.
     */
    private static final String sUTILITY_CLASS_PROPERTIES = "ptower.utilclasses.properties";

    // caption
    private static final LocalizableText sOBJ_TYPE_NAME = new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle",
    														"CvPartition.uiinfo.tname");
    
    /**
     * Declared above the static block, so it is already set when that block and the constructors
     * run; methods cast it to CvPartitionProvider for partition-specific lookups.
     */
    private static final CvObjectProvider sProvider = CvPartitionProvider.getCvPartitionProvider();

    // initializing supported status set
    static Set sSUPPORTED_STATUS = new HashSet();
    /**
     * Holds the same statuses as sSUPPORTED_STATUS except ERROR, which is supported but not
     * accepted.
     */
    static Set sACCEPTED_STATUS = new HashSet();
    
    private static Pattern sPattern;
    private static Matcher sMatcher;
    
    /**
     * Four groups split by single non-alphanumeric characters: digits, then three alphanumeric
     * runs; for a name "12*ABCD*E1*XYZ99", groups 1 to 4 are "12", "ABCD", "E1" and "XYZ99".
     */
    private static final String sREG_EXP = "([0-9]*)[^\\p{Alnum}]([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)";
    
    /**
     * Runs once when the class loads, after the static fields above have been assigned.
     */
    static
    {
    	try
    	{
    		sPattern = Pattern.compile(sREG_EXP);
    	}
    	catch (PatternSyntaxException pse)
    	{
    		Trace.trace(TRACE_MASKF, pse);
    	}
    	
        // Initializing the status collection 
        sSUPPORTED_STATUS.add( CvPartitionStatus.NOT_ACTIVATED);
        sSUPPORTED_STATUS.add( CvPartitionStatus.STARTING);
        sSUPPORTED_STATUS.add( CvPartitionStatus.RUNNING);
        sSUPPORTED_STATUS.add( CvPartitionStatus.SHUTTING_DOWN);
        sSUPPORTED_STATUS.add( CvPartitionStatus.ERROR);
        sSUPPORTED_STATUS.add( CvPartitionStatus.POWER_ON_UNIT_ATTENTION);
        sSUPPORTED_STATUS.add( CvPartitionStatus.PARTITION_DELETED);
        sSUPPORTED_STATUS.add( CvPartitionStatus.TASK_DIED);
        sSUPPORTED_STATUS.add( CvPartitionStatus.OPEN_FIRMWARE);
        sSUPPORTED_STATUS.add( CvPartitionStatus.NOT_AVAILABLE);
        sSUPPORTED_STATUS.add( CvPartitionStatus.ACTIVE_MIGRATION);
        sSUPPORTED_STATUS.add( CvPartitionStatus.INACTIVE_MIGRATION);
        sSUPPORTED_STATUS.add( CvPartitionStatus.HARDWARE_DISCOVERY);
        sSUPPORTED_STATUS.add( CvPartitionStatus.HIBERNATED);
        sSUPPORTED_STATUS.add( CvPartitionStatus.HIBERNATING);
        sSUPPORTED_STATUS.add( CvPartitionStatus.RESUMING);
        
        sACCEPTED_STATUS.add( CvPartitionStatus.NOT_ACTIVATED);
        sACCEPTED_STATUS.add( CvPartitionStatus.STARTING);
        sACCEPTED_STATUS.add( CvPartitionStatus.RUNNING);
        sACCEPTED_STATUS.add( CvPartitionStatus.SHUTTING_DOWN);
        sACCEPTED_STATUS.add( CvPartitionStatus.POWER_ON_UNIT_ATTENTION); 
        sACCEPTED_STATUS.add( CvPartitionStatus.PARTITION_DELETED);
        sACCEPTED_STATUS.add( CvPartitionStatus.TASK_DIED);
        sACCEPTED_STATUS.add( CvPartitionStatus.OPEN_FIRMWARE);
        sACCEPTED_STATUS.add( CvPartitionStatus.NOT_AVAILABLE);
        sACCEPTED_STATUS.add( CvPartitionStatus.ACTIVE_MIGRATION);
        sACCEPTED_STATUS.add( CvPartitionStatus.INACTIVE_MIGRATION);
        sACCEPTED_STATUS.add( CvPartitionStatus.HARDWARE_DISCOVERY); 
        sACCEPTED_STATUS.add( CvPartitionStatus.HIBERNATED);
        sACCEPTED_STATUS.add( CvPartitionStatus.HIBERNATING);
        sACCEPTED_STATUS.add( CvPartitionStatus.RESUMING);
        
        // read in custom implementation properties
        String pathName;
        
		try
		{
			// If getFilePath throws an HException, the catch below falls back to the bare file
			// name, so the properties read still goes ahead.
			pathName = BaseFileControl.getFilePath(sUTILITY_CLASS_PROPERTIES) + sUTILITY_CLASS_PROPERTIES;
		} 
		catch (HException e)
		{
            Trace.trace(TRACE_MASKF, e);
            pathName = sUTILITY_CLASS_PROPERTIES;
		}

		// init() treats the keys of this map as Class objects and the values as their
		// implementations.
		sPropertiesMap = PropertiesTool.readCustomProperties(pathName);
    }

    /** 
     * Constructor
     */   
	protected CvPartition() 
    {
        // Builds an object with no ObjectId; getName and the regex-based getters need the ObjectId
        // to be set.
        super( sProvider );
        
        init();
        
        Trace.trace(TRACE_MASKT, "<> CvPartition.CvPartition()");
    }

    /** 
     * Constructor
     */
	protected CvPartition( ObjectId objectId) 
    { 
        // Both ObjectId-based constructors go through the private one, so init() runs exactly once
        // per instance.
        this( sProvider,
              objectId);
    }

    /** 
     * Constructor with explicit provider
     */
    private CvPartition( CvObjectProvider provider,
                         ObjectId objectId) 
    {
        super( provider,
               objectId);

        init();
        
        Trace.trace(TRACE_MASKT, "<> CvPartition.CvPartition()");
    }

	/**
	 *  Javadoc see ManagedObject
	 */
	public Object getProperty( String key) 
		throws NoSuchMethodException, InvocationTargetException {
		Trace.trace(TRACE_MASKT,"-> CvPartition.getProperty("+key+")");

        // 1. Status
        // Uses a local method to extract Status Information from the LPAR
        if( "Status".equals( key))
        {
            // Status and Cec are answered locally from the provider; every other key goes to the
            // superclass.
            return getStatus();
        }
        else if( "Cec".equals(key)) {
        	return getCec();
        }
        
        // call super implementation for the rest
		return super.getProperty( key);				
	}
	
    public Status getStatus()
    {
    	Status status = null;
    	
    	// Until init() has finished, the provider is not asked and the object reports
    	// NOT_AVAILABLE.
    	if( !isInitCompleted())
        {
        	status = CvPartitionStatus.NOT_AVAILABLE;
        }
        else
        {
        	status = ((CvPartitionProvider)sProvider).getLparStatus(getObjectId());
        }
    	
    	return status;	
    }
    
    public CvComputerSystem getCec()
    {
    	CvComputerSystem obj = null;
    	
    	String methodName = "getCec";
        logInfo(TRACE_MASKT, methodName, "->");
        
        ObjectId myId = getObjectId();
        
        // The frame is found by the provider from this partition's ObjectId and may be null;
        // getDisplayableName allows for that.
        obj =  ((CvPartitionProvider)sProvider).getLparCec(myId);
        
    	return obj;
    }
    
    public List getChildren()
    {
    	List children = null;
    	
    	String methodName = "getChildren";
        logInfo(TRACE_MASKT, methodName, "->");
        
        ObjectId myId = getObjectId();
        
        // Uses the generic provider property lookup; the cast assumes the provider stores the
        // children as a List.
        children =  (List)sProvider.getProperty(myId, "Children");
        
    	return children;
    }
    
    public short getDefinitionState()
    {
    	short retVal = LPAR_UNDEFINED;
    	// The property is read as an UnsignedInt8 and widened to short, so values above 127 stay
    	// positive.
    	UnsignedInt8 ui8 = (UnsignedInt8)mObj.getProperty("DefinitionState");
    	retVal = ui8.shortValue();
    	return retVal;
    }
    
    public LocalizableText getDisplayableName()
    {
    	
    	CvComputerSystem cec = getCec();
    	LocalizableText retVal = null;
    	StringBuffer label = new StringBuffer();
    	// With a frame named "Sys1" and a partition named "lpA" the label is "Sys1 : lpA"; without
    	// a frame it is just "lpA".
    	if (cec != null)
    	{
    		label.append(cec.getUserDefinedName());
    		label.append(NAME_SEPARATOR);
    	}
    	label.append(getUserDefinedName());
    	retVal = new LocalizableText(label.toString());
        return retVal;
    }
   
    
	/* (non-Javadoc)
	 * @see com.ibm.hsc.ccfw.mom.MTMS#getMachineType()
	 */
	public String getMachineType() {
		String retVal = "";
		String name = getName();
		Matcher matcher = sPattern.matcher(name);
		// matches() needs the whole name to fit the pattern; if it does not, the empty string is
		// returned.
		if (matcher.matches()) {
			retVal = matcher.group(2);
		}		
		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.ccfw.mom.MTMS#getModel()
	 */
	public String getModel() {
		String retVal = "";
		String name = getName();
		Matcher matcher = sPattern.matcher(name);
		if (matcher.matches()) {
			retVal = matcher.group(3);
		}
		
		return retVal;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hsc.ccfw.mom.MTMS#getName()
	 */
	public String getName() {
        ObjectId myId = getObjectId();
        // Name is a key property of the ObjectId, so it is read without asking the provider.
        return (String)myId.getKeyProperty("Name");
	}
	
    public String getPartitionNumber() {
		String retVal = "";
		String name = getName();
		Matcher matcher = sPattern.matcher(name);
		if (matcher.matches()) {
			// Group 1 is the leading digits; for "12*ABCD*E1*XYZ99" this returns "12".
			retVal = matcher.group(1);
		}
		
		return retVal;    	
    }
    
    public Set getProfiles()
    {
    	Set retVal = null;
		// Profiles come from the provider for this ObjectId.
		retVal = ((CvPartitionProvider)sProvider).getLparProfiles(getObjectId());
    	return retVal;
    }

	/* (non-Javadoc)
	 * @see com.ibm.hsc.ccfw.mom.MTMS#getSerialNumber()
	 */
	public String getSerialNumber() {
		String retVal = "";
		String name = getName();
		Matcher matcher = sPattern.matcher(name);
		if (matcher.matches()) {
			retVal = matcher.group(4);
		}
		
		return retVal;
	}
	
    public UIProperties getUIProperties()
    {
    	UIProperties uiProp = null;
    	
    	String methodName = "getUIProperties";
        logInfo(TRACE_MASKT, methodName, "->");
        
        ObjectId myId = getObjectId();
        
        // Like getChildren, this goes through the generic provider property lookup and casts the
        // result.
        uiProp = (UIProperties)sProvider.getProperty(myId, "UIProperties");
        
    	return uiProp;
    }
    
    public String getUserDefinedName()
    {
    	// Read from this object's own mObj; the overload below reads the same property from
    	// whichever RClientObject it is given.
    	return (String)mObj.getProperty( "UserDefinedName");
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.hmc.cv.mom.CvProvidedObject#getCaption()
	 */
    protected LocalizableText getCaption() 
    {
    	// no need to access object to get caption
    	LocalizableText caption = new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "CvPartition.uiinfo.tname");
    	// Builds a new text on every call from the same bundle and key as sOBJ_TYPE_NAME.
    	return caption;
    }

	/* (non-Javadoc)
	 * @see com.ibm.hmc.cv.mom.CvProvidedObject#getUserDefinedName(com.ibm.hsc.rep.client.RClientObject)
	 */
    protected String getUserDefinedName(RClientObject rClientObj) 
    {
    	return (String)rClientObj.getProperty( "UserDefinedName");
    }

    /**
     * Static retrieval method for the object type name.
     * @return the localized object type name
     */ 
    static public LocalizableText getObjectTypeName()
    {
        return sOBJ_TYPE_NAME;
    }
    
    /**
     * Initialization 
     */
    private void init()
    {
        // setting the supported status collection
        setSupportedStatus( sSUPPORTED_STATUS);
        // Both sets must be registered before setStatus, and setInitCompleted comes last so
        // getStatus keeps answering NOT_AVAILABLE until setup is done.
        setAcceptableStatus( sACCEPTED_STATUS);
                
        // setting the initial status
        setStatus(CvPartitionStatus.NOT_ACTIVATED);
        
        Iterator iter=null;
        
        // If the properties read produced no map, no custom implementations are added; otherwise
        // each Class key is bound to its value for the runtime class of this object.
        if (sPropertiesMap != null) {
        	iter = sPropertiesMap.keySet().iterator();
        	while (iter.hasNext()) {
        		Class key = (Class)iter.next();
        		Object value = sPropertiesMap.get(key);
        		addClassInterfaceImpl(this.getClass(), key, value);
        	}
        }
        
        // setting initialization done
        setInitCompleted( true);
    }
}
