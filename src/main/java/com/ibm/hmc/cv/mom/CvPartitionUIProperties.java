/*
 * Maps the UI columns shown for a partition onto the managed-object (MOM) properties they are
 * built from, and turns fetched MOM values into display values. getRequiredMOMPropertyNames says
 * which MOM properties must be fetched to show a UI property, and getDependentUIPropertyNames
 * gives the reverse mapping: which UI properties must be refreshed when a MOM property changes.
 * getUIPropertyValueImpl then derives the value from the map of fetched MOM properties. The static
 * ALL_PROPERTY_NAMES set gates every override: names in it are handled here, and all other names
 * are passed to the superclass unchanged.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hmc.common.lpar.LparMem;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.fw.managed.ManagedObjectUIProperties;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class provides the UI properties for partition managed objects.
 * 
 */
public class CvPartitionUIProperties extends ManagedObjectUIProperties
 {

  /**
   * A mask used in extracting the state information from the definition state
   * property.
   */
  private static final int DEF_STATE_MASK = 0x1;
  /** A constant name for the LPAR bundle. */
  private static final String LPAR_BUNDLE = "LPARBundle";
  /** Constant for the virtual service attention LED property */
  public static final String ATTENTION_LED = "VirtualServiceAttLed";
  /** Localized text for the VirtualServiceAttLed column */
  public static final LocalizableText ATTENTION_LED_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","common.ui.columns.attentionled");
  /** Constant for the current allocated processor units on this LPAR */
  public static final String CUR_PROC_UNITS = "CurAllocProcUnits";
  /** Localized text for the CurAllocProcUnits column */
  public static final LocalizableText CUR_PROC_UNITS_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","lpar.ui.columns.curprocunits");
  /** Constant for the current allocated memory for this LPAR */
  public static final String CUR_MEM = "CurAllocMem";
  /** Localized text for the CurAllocMem column */
  public static final LocalizableText CUR_MEM_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","lpar.ui.columns.curmem");
  /** LPAR id */
  public static final String LPAR_ID = "LparID";
  /** Localized text for LPAR id. */
  public static final LocalizableText LPAR_ID_LABEL =
      new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","lpar.ui.columns.id");
  /** Constant used to fetch the OS version */
  public static final String OS_VERSION = "MetaOsVersion";
  /** Localized text for the OS version */
  public static final LocalizableText OS_VERSION_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","lpar.ui.columns.osversion");
  /** Constant for the RPAOsVersion property */
  public static final String OSV_RPAOSVERSION = "RPAOsVersion";
  /** Constant for the RPAOsRelease property */
  public static final String OSV_RPAOSRELEASE = "RPAOsRelease";
  /** Constant for the RPAOsProduct property */
  public static final String OSV_RPAOSPRODUCT = "RPAOsProduct";
  /** Constant for the DefinitionState property */
  public static final String OSV_DEFINITIONSTATE = "DefinitionState";
  /** Constant for the OsVersion property */
  public static final String OSV_OSVERSION = "OsVersion";
  /** Constant for the OsProduct property */
  public static final String OSV_OSPRODUCT = "OsProduct";
  /** Constant for the OSRelease property */
  public static final String OSV_OSRELEASE = "OsRelease";
  /** Constant for the OSDriver property */
  public static final String OSV_OSDRIVER = "OsDriver";
  /** Constant for the OSFixLevel property */
  public static final String OSV_OSFIXLEVEL = "OsFixLevel";
  /** Constant for the OsModLevel property */
  public static final String OSV_OSDMODLEVEL = "OsModLevel";
  /** Constant for the current memory mode */
  public static final String MEMORY_MODE = "CurrMemMode";
  /** Localized text for the MemoryMode column */
  public static final LocalizableText MEMORY_MODE_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","lpar.ui.columns.memorymode");
  /** Constant for the processor mode */
  public static final String PROCESSOR_MODE = "CurProcMode";
  /** Localized text for the ProcessorMode column */
  public static final LocalizableText PROCESSOR_MODE_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","lpar.ui.columns.processormode");
  /** Constant for the migration status */
  public static final String MIGRATION_STATUS = "MigrationStatus";
  /** Localized text for the Migration Status column */
  public static final LocalizableText MIGRATION_STATUS_LABEL = 
    new LocalizableText("Migration Status");
  /** Constant for the IPL source property */
  public static final String IPL_SOURCE = "IPLSource"; 
  /** Localized text for the IPLSource column */
  public final static LocalizableText IPL_SOURCE_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","lpar.ui.columns.iplsource");
  
  /**
   * Same string as IPL_SOURCE; used as the key when copying the raw IPL source into the
   * RClientObject built for the IPL source value.
   */
  public static final String IPLS_IPLSOURCE = "IPLSource";
  /**
   * Same string as OSV_DEFINITIONSTATE; copied alongside the IPL source so the PILPARDataBean can
   * report isOS400.
   */
  public static final String IPLS_DEFINITIONSTATE = "DefinitionState";

  /** The name of the active profile property */
  public static final String ACTIVE_PROF = "ActiveProf";
  /** Localized text for the ActiveProf field name */
  public final static LocalizableText ACTIVE_PROF_LABEL =
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","lpar.ui.columns.activeprof");
  /** constant for the LPAR type */
  public static final String LPAR_TYPE = "LparType";
  /** localized text for LPAR type */
  public static final LocalizableText LPAR_TYPE_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","lpar.ui.columns.lparenv");
  /** Constant for reference code property */
  public static final String REF_CODE = "OpPanelValue";
  /** UIProperty label */
  public static final LocalizableText REF_CODE_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","common.ui.columns.refcode");
  /** constant for cec name column */
  public static final String CEC_NAME = "CecName";
  /** Localized text for the column */
  public static final LocalizableText CEC_NAME_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","lpar.ui.columns.cecname");
  /** name of processor column */
  public static final String CUR_PROC = "CurAllocProcs";
  /** Localized text for the column */
  public static final LocalizableText CUR_PROC_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","lpar.ui.columns.curproc");
  /** constant for configured property */
  public static final String CONFIGURED = "Configured";
  /** localized text for the column */
  public static final LocalizableText CONFIGURED_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","lpar.ui.columns.configured");
  /** The name of the service partition column */
  public static final String SERV_LPAR = "ServiceAuthority";
  /** localized text for service authority column */
  public static final LocalizableText SERV_LPAR_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","lpar.ui.columns.servlpar");
  /** constant for default profile column */
  public static final String DEFAULT_PROF = "DefaultProf";
  /** Localized text for default profile column*/
  public static final LocalizableText DEFAULT_PROF_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","lpar.ui.columns.defaultprof");
  /** The name of the OBJ Type column */
  public static final String OBJ_TYPE = "ObjType";
  /** The localizable text for the ObjType column */
  public static final LocalizableText OBJ_TYPE_LABEL = 
    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","common.ui.columns.type");
  /** 
   * UIProperty name which determines if the Task: View Ref Code History 
   * is supported or not. 
   */
  public static final String REFCODE_DESCRIPTION_SUPPORTED = "RefCodeTaskSupport";
  /**
   * UIProperty name which determines if the reference code task is
   * supported or not (P5 variant).
   */
  public static final String REFCODE_DESCRIPTION_SUPPORTED_P5 = "RefCodeTaskSupportP5";
  
  /** Trace mask for trace at runtime */
  private static final String TRACE_MASKT = "CVOBJPVT";
  /** Trace mask for error trace */
  private static final String TRACE_MASKF = "CVOBJPVF";
  /** Trace mask for debug trace */
  private static final String TRACE_MASKD = "CVOBJPVD";
  /** The hashset of all property names */
  private static final Set ALL_PROPERTY_NAMES = new HashSet(18);

  static{
    // Membership in this set decides whether this class handles a name at all, so a new partition
    // column must be added here or it is not listed, is not reported mutable and gets its value
    // from the superclass.
    ALL_PROPERTY_NAMES.add(ATTENTION_LED);
    ALL_PROPERTY_NAMES.add(CUR_PROC_UNITS);
    ALL_PROPERTY_NAMES.add(LPAR_TYPE);
    ALL_PROPERTY_NAMES.add(CUR_MEM);
    ALL_PROPERTY_NAMES.add(REF_CODE);
    ALL_PROPERTY_NAMES.add(CUR_PROC);
    ALL_PROPERTY_NAMES.add(CONFIGURED);
    ALL_PROPERTY_NAMES.add(OS_VERSION);
    ALL_PROPERTY_NAMES.add(MEMORY_MODE);
    ALL_PROPERTY_NAMES.add(PROCESSOR_MODE);
    ALL_PROPERTY_NAMES.add(IPL_SOURCE);
    ALL_PROPERTY_NAMES.add(ACTIVE_PROF);
    ALL_PROPERTY_NAMES.add(SERV_LPAR);
    ALL_PROPERTY_NAMES.add(LPAR_ID);
    ALL_PROPERTY_NAMES.add(DEFAULT_PROF);
    ALL_PROPERTY_NAMES.add(CEC_NAME); 
    ALL_PROPERTY_NAMES.add(REFCODE_DESCRIPTION_SUPPORTED);
    ALL_PROPERTY_NAMES.add(REFCODE_DESCRIPTION_SUPPORTED_P5);
    ALL_PROPERTY_NAMES.add(OBJ_TYPE);
  }
  
  public CvPartitionUIProperties() {
    super();
  }

  /**
   * Starts from the superclass set and adds to it in place the UI properties whose value is
   * derived from the given MOM property, so a change to that MOM property refreshes every column
   * built from it.
   */
  public Set getDependentUIPropertyNames(String momProperty){
    Set uiProperties = super.getDependentUIPropertyNames(momProperty);
    // CurAllocProcs feeds both the processor count column and the processor units column, which is
    // computed from this count in dedicated mode.
    if(momProperty.equals("CurAllocProcs")){
      uiProperties.add(CUR_PROC);
      uiProperties.add(CUR_PROC_UNITS);
    }
    else if(momProperty.equals("DefinitionState")){
      // DefinitionState matches here first, so this branch already includes OS_VERSION and the
      // later test for DefinitionState in the OS group is not reached.
      uiProperties.add(LPAR_TYPE);
      uiProperties.add(CONFIGURED);
      uiProperties.add(OS_VERSION);
      uiProperties.add(IPL_SOURCE);
    }
    else if(momProperty.equals("Name")){
      // The partition id is parsed from the prefix of Name, so a rename refreshes the id column.
      uiProperties.add(LPAR_ID);
    }
    else if(momProperty.equals("OsProduct") ||
            momProperty.equals("OsVersion") ||
            momProperty.equals("OsRelease") ||
            momProperty.equals("OsModLevel") ||
            momProperty.equals("OsDriver") ||
            momProperty.equals("OsFixLevel") ||
            momProperty.equals("RPAOsProduct") ||
            momProperty.equals("RPAOsVersion") ||
            momProperty.equals("DefinitionState") ||
            momProperty.equals("RPAOsRelease")){
      uiProperties.add(OS_VERSION);
    }
    else if(momProperty.equals("IPLSource")){
	  uiProperties.add(IPL_SOURCE);	
    }
    else if(momProperty.equals("Cec")){
      // The CEC object provides the CEC name and both reference code support flags.
      uiProperties.add(CEC_NAME);
      uiProperties.add(REFCODE_DESCRIPTION_SUPPORTED);
      uiProperties.add(REFCODE_DESCRIPTION_SUPPORTED_P5);
    }
    else if(momProperty.equals("UIInfo")){
      uiProperties.add(OBJ_TYPE);
    }
    else if(momProperty.equals("CurProcMode")){
      // CurProcMode chooses whether CUR_PROC_UNITS reads the processor count or the processor
      // units, so both columns depend on it.
      uiProperties.add(PROCESSOR_MODE);
      uiProperties.add(CUR_PROC_UNITS);
    }
    else if (ALL_PROPERTY_NAMES.contains(momProperty)) {
      uiProperties.add(momProperty);
    }
    return uiProperties;
  }
  
 
  /**
   * Inverse of getDependentUIPropertyNames. The result is either a new HashSet or an immutable
   * Collections.singleton, so callers must not add to the returned set.
   */
  public Set getRequiredMOMPropertyNames(String uiProperty){
    if(ALL_PROPERTY_NAMES.contains(uiProperty)){
      // All three are needed because the mode decides at value time whether the count or the units
      // are read.
      if(uiProperty.equals(CUR_PROC_UNITS)){
        Set momPropNames = new HashSet(3);
        momPropNames.add("CurAllocProcs");
        momPropNames.add("CurAllocProcUnits");
        momPropNames.add("CurProcMode");
        return momPropNames;
      }
      else if(uiProperty.equals(LPAR_TYPE) ||
              uiProperty.equals(CONFIGURED)){
        return Collections.singleton("DefinitionState");
      }
      else if(uiProperty.equals(LPAR_ID)){
        return Collections.singleton("Name");
      }
      else if(uiProperty.equals(OS_VERSION)){
        // The ten OS fields are copied into the RClientObject when the value is built.
        // MetaOsVersion is the column's own name and is also requested.
        Set momPropNames = new HashSet(11);
        momPropNames.add("MetaOsVersion");
        momPropNames.add("OsProduct");
        momPropNames.add("OsVersion");
        momPropNames.add("OsRelease");
        momPropNames.add("OsModLevel");
        momPropNames.add("OsDriver");
        momPropNames.add("OsFixLevel");
        momPropNames.add("DefinitionState");
        momPropNames.add("RPAOsProduct");
        momPropNames.add("RPAOsVersion");
        momPropNames.add("RPAOsRelease");
        return momPropNames;
      }
      else if(uiProperty.equals(IPL_SOURCE)){
    	// DefinitionState is fetched with IPLSource because the PILPARDataBean built from both
    	// fields supplies the isOS400 flag used to render the source.
    	Set momPropNames = new HashSet(3);
    	momPropNames.add("IPLSource");
        momPropNames.add("DefinitionState");
        return momPropNames;
      }
      else if(uiProperty.equals(CEC_NAME) || uiProperty.equals(REFCODE_DESCRIPTION_SUPPORTED) ||
              uiProperty.equals(REFCODE_DESCRIPTION_SUPPORTED_P5)){
        // These three columns are read from the CEC object held in the Cec property.
        return Collections.singleton("Cec");
      }
      else if(uiProperty.equals(OBJ_TYPE)){
        return Collections.singleton("UIInfo");
      }
      else{
        // Remaining handled columns map one to one onto a MOM property of the same name, for
        // example ActiveProf or CurrMemMode.
        return Collections.singleton(uiProperty);
      }
    }
    else return super.getRequiredMOMPropertyNames(uiProperty);
  }

  /**
   * Reports true for every column in ALL_PROPERTY_NAMES and defers to the superclass for any other
   * name.
   */
  public boolean isMutable(String uiProperty) throws IllegalArgumentException {
	  if(ALL_PROPERTY_NAMES.contains(uiProperty)){
		  return true;
	  }
	  return super.isMutable(uiProperty);
  }
  
  /**
   * Adds this class's columns to the set returned by the superclass, modifying that set in place.
   */
  public Set getPropertyNames(){
    Set result = super.getPropertyNames();
    result.addAll(ALL_PROPERTY_NAMES);
    return result;
  }
  
  /**
   * Returns the column label. Names without a branch here, such as the two reference code support
   * flags, fall through to the superclass.
   */
  public LocalizableText getPropertyNameLabel(String propertyName){
    if(propertyName.equals(ATTENTION_LED)){
      return ATTENTION_LED_LABEL;
    }
    else if(propertyName.equals(CUR_PROC_UNITS)){
      return CUR_PROC_UNITS_LABEL;
    }
    else if(propertyName.equals(CUR_MEM)){
      return CUR_MEM_LABEL;
    }
    else if(propertyName.equals(REF_CODE)){
      return REF_CODE_LABEL;
    }
    else if(propertyName.equals(CUR_PROC)){
      return CUR_PROC_LABEL;
    }
    else if(propertyName.equals(CONFIGURED)){
      return CONFIGURED_LABEL;
    }
    else if(propertyName.equals(LPAR_TYPE)){
      return LPAR_TYPE_LABEL;
    }
    else if(propertyName.equals(OS_VERSION)){
      return OS_VERSION_LABEL;
    }
    else if(propertyName.equals(MEMORY_MODE)){
      return MEMORY_MODE_LABEL;
    }
    else if(propertyName.equals(PROCESSOR_MODE)){
      return PROCESSOR_MODE_LABEL;
    }
    else if(propertyName.equals(IPL_SOURCE)){
	  return IPL_SOURCE_LABEL;	
    }
    else if(propertyName.equals(ACTIVE_PROF)){
      return ACTIVE_PROF_LABEL;
    }
    else if(propertyName.equals(SERV_LPAR)){
      return SERV_LPAR_LABEL;
    }
    else if(propertyName.equals(LPAR_ID)){
      return LPAR_ID_LABEL;
    }
    else if(propertyName.equals(DEFAULT_PROF)){
      return DEFAULT_PROF_LABEL;
    }
    else if(propertyName.equals(CEC_NAME)){
      return CEC_NAME_LABEL;
    }
    else if(propertyName.equals(OBJ_TYPE)){
      return OBJ_TYPE_LABEL;
    }
    else{
      return super.getPropertyNameLabel(propertyName);
    }
  }
  
  /**
   * {@inheritDoc}
   */
  protected Object getUIPropertyValueImpl(String propertyName, 
                                          ObjectId objectId,
                                          Map momProps){
    // momProps is expected to hold the values fetched for the names from
    // getRequiredMOMPropertyNames. The casts below assume CIM unsigned integer types, so a value
    // of another type raises ClassCastException.
    if(ALL_PROPERTY_NAMES.contains(propertyName)){
      Object property = null;
      
      // A missing value becomes a numeric zero of the same CIM type rather than null, so the
      // column stays numeric.
      if(propertyName.equals(CUR_MEM)){
        property = momProps.get(propertyName);
        if(property == null)
          property = new UnsignedInt32(0);
      }
      else if(propertyName.equals(CUR_PROC)){
        property = momProps.get(propertyName);
        if(property == null)
          property = new UnsignedInt16(0);
      }
      else if(propertyName.equals(MEMORY_MODE)){
      UnsignedInt8 curMemMode = 
    	  (UnsignedInt8)momProps.get("CurrMemMode");
      // A null mode, or any mode that LparMem does not report as shared, is shown as dedicated.
      if(curMemMode != null && LparMem.isMemModeShared(curMemMode.intValue())) {
        // invoke HSCResourceBundleUtil here
    	 property = HSCResourceBundleUtil.getMessage("CECBundle", "SHARED"); 
    	 
      } else {
        property = HSCResourceBundleUtil.getMessage("CECBundle", "DEDICATED");
      }
      }
      else if(propertyName.equals(PROCESSOR_MODE)){
    	  UnsignedInt8 curProcMode = (UnsignedInt8)momProps.get("CurProcMode");
    	  // Mode 255 or a null mode is shown as dedicated, and any other mode value is shown as
    	  // shared.
    	  if(curProcMode != null && curProcMode.intValue() != (short)255) {
    		 // invoke HSCResourceBundleUtil here
    		 property = HSCResourceBundleUtil.getMessage("CECBundle", "SHARED"); 
    		
    	  } else {
    		property = HSCResourceBundleUtil.getMessage("CECBundle", "DEDICATED");
    	  }
      }
      else if(propertyName.equals(OS_VERSION)){
        // Copies the ten OS fields into a client object so PILPARDataBean can compose the version
        // text from whichever of them are present.
        RClientObject rcobj = new RClientObject();
        rcobj.setProperty(OSV_OSPRODUCT, momProps.get(OSV_OSPRODUCT));
        rcobj.setProperty(OSV_OSVERSION, momProps.get(OSV_OSVERSION));
        rcobj.setProperty(OSV_OSRELEASE, momProps.get(OSV_OSRELEASE));
        rcobj.setProperty(OSV_OSDMODLEVEL, momProps.get(OSV_OSDMODLEVEL));
        rcobj.setProperty(OSV_OSDRIVER, momProps.get(OSV_OSDRIVER));
        rcobj.setProperty(OSV_OSFIXLEVEL, momProps.get(OSV_OSFIXLEVEL));
        rcobj.setProperty(OSV_RPAOSPRODUCT, momProps.get(OSV_RPAOSPRODUCT));
        rcobj.setProperty(OSV_DEFINITIONSTATE, momProps.get(OSV_DEFINITIONSTATE));
        rcobj.setProperty(OSV_RPAOSVERSION, momProps.get(OSV_RPAOSVERSION));
        rcobj.setProperty(OSV_RPAOSRELEASE, momProps.get(OSV_RPAOSRELEASE));
        PILPARDataBean pilpardb = new PILPARDataBean(rcobj);
        property = pilpardb.getOSVersion();
      }
      else if(propertyName.equals(IPL_SOURCE)){
        RClientObject rcobj = new RClientObject();
        rcobj.setProperty(IPLS_IPLSOURCE, momProps.get(IPLS_IPLSOURCE));
        rcobj.setProperty(IPLS_DEFINITIONSTATE, momProps.get(IPLS_DEFINITIONSTATE));
        PILPARDataBean pilpardb = new PILPARDataBean(rcobj);
    	// The raw IPL source is passed with the bean's isOS400 flag, which the bean derives from
    	// the copied fields.
    	property = PILPARDataBean.getIplSourceString((UnsignedInt8)momProps.get(IPLS_IPLSOURCE), pilpardb.isOS400());
      }
      else if(propertyName.equals(CUR_PROC_UNITS)){
        UnsignedInt8 curProcMode = 
          (UnsignedInt8)momProps.get("CurProcMode");
        // The value is kept in hundredths of a processor. In dedicated or unknown mode, a count of
        // 2 becomes 200. In shared mode, CurAllocProcUnits is used as is, for example 150.
        long value = 0;
        if(curProcMode == null || curProcMode.shortValue() == (short)255){
          UnsignedInt16 val = 
            (UnsignedInt16)momProps.get("CurAllocProcs");
          if(val != null){
            // The int product is widened to long after multiplying; a count fits in UnsignedInt16,
            // so the product cannot overflow.
            value = val.intValue() * 100;
          }  
        }
        else{
          UnsignedInt32 val = 
            (UnsignedInt32)momProps.get("CurAllocProcUnits");
          if(val != null){
            value = val.longValue();
          }
        }
        // Locale.ENGLISH keeps '.' as the decimal separator so the Double(String) constructor can
        // parse the text. With a comma locale it would throw NumberFormatException. Example: 150
        // gives 1.5, which is formatted as "1.50" and parsed to 1.5; 200 gives 2.0.
        DecimalFormat nf = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        property = new Double(nf.format(value/100.0));
      }
      else if(propertyName.equals(LPAR_TYPE)){
        UnsignedInt8 defState = 
          (UnsignedInt8)momProps.get(OSV_DEFINITIONSTATE);
        // Null or not, the definition state is passed straight to the bean, which returns the
        // localized partition type.
        property = PILPARDataBean.getLparTypeLocalizableText(defState);
      }
      else if(propertyName.equals(CONFIGURED)){
        UnsignedInt8 defState = 
          (UnsignedInt8)momProps.get("DefinitionState");
        // Bit 0 of DefinitionState set means not configured. For example, 3 & 1 = 1 gives
        // NOT_CONFIGURED, while 2 & 1 = 0 gives CONFIGURED. A missing state also gives
        // NOT_CONFIGURED.
        if(defState != null && ((defState.intValue() & DEF_STATE_MASK) != DEF_STATE_MASK)){
          property = new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle",
              "CONFIGURED");
        }
        else{
          property = new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle",
              "NOT_CONFIGURED");
        }
      }     
      else if(propertyName.equals(LPAR_ID)){
        // Name carries the id before the first '*', for example "5*x" gives id 5. A null name or
        // one without '*' leaves the value null.
        String lparIntName = (String)momProps.get("Name");
        if(lparIntName != null && lparIntName.indexOf('*') != -1){
          property = new UnsignedInt16(lparIntName.substring(0, lparIntName.indexOf('*')));
        }
      }
      else if(propertyName.equals(CEC_NAME)){
        CvComputerSystem cec = 
          (CvComputerSystem)momProps.get("Cec");
        // No CEC shows as an empty name instead of null.
        if(cec == null){
          property = "";
        }
        else{
          property = cec.getUserDefinedName();
        }
        
      }
      else if(propertyName.equals(ATTENTION_LED)){
        UnsignedInt8 ledVal = (UnsignedInt8)momProps.get(propertyName);
        // Any positive LED value counts as on. A null or zero value counts as off.
        if(ledVal != null && ledVal.intValue() > 0){
          property = Boolean.TRUE;
        }
        else{
          property = Boolean.FALSE;
        }
      }// whether the CEC supports the reference code task
      else if(propertyName.equals(REFCODE_DESCRIPTION_SUPPORTED)){
        CvComputerSystem cec = 
          (CvComputerSystem)momProps.get("Cec");
        // The flag is asked of the CEC's own UI properties for its object id. The value stays null
        // when the partition has no CEC. The result is cast to Boolean here, but not in the P5
        // branch.
        property = null;
        if(cec != null){
          Map cecProps = cec.getUIProperties().getProperties(Collections.singleton(cec.getObjectId()), 
              Collections.singleton(REFCODE_DESCRIPTION_SUPPORTED));
          property = (Boolean)((Map)cecProps.get(cec.getObjectId())).get(REFCODE_DESCRIPTION_SUPPORTED);
        }
      }// whether the CEC supports the reference code task (P5 variant)
      else if(propertyName.equals(REFCODE_DESCRIPTION_SUPPORTED_P5)){ 
        CvComputerSystem cec = 
          (CvComputerSystem)momProps.get("Cec");
        property = null;
        if(cec != null){
          Map cecProps = cec.getUIProperties().getProperties(Collections.singleton(cec.getObjectId()), 
              Collections.singleton(REFCODE_DESCRIPTION_SUPPORTED_P5));
          property = ((Map)cecProps.get(cec.getObjectId())).get(REFCODE_DESCRIPTION_SUPPORTED_P5);
        }
      }
      else if(propertyName.equals(OBJ_TYPE)){
        UIInfo uiinfo = (UIInfo)momProps.get("UIInfo");
        // Without UIInfo the type column shows an empty text. Otherwise it shows the unlocalized
        // caption.
        property = uiinfo == null ? new LocalizableText("") : 
          uiinfo.getUnlocalizedCaption();
      }
      else{
        // Generic path for columns named after their MOM property, such as ActiveProf. A missing
        // value becomes an empty string.
        property = momProps.get(propertyName);
        if(property == null)
          property = "";
      }
      // Every value computed by this class is traced under the runtime mask before it is returned.
      Trace.trace(TRACE_MASKT, "<> CvPartitionUIProperties.getUIPropertyValueImpl(" + 
          propertyName + ") value: " + property);
      return property;
    }
    else{
      // Names outside ALL_PROPERTY_NAMES are computed by the superclass from the same map.
      return super.getUIPropertyValueImpl(propertyName, objectId, momProps);
    }
  }
}
