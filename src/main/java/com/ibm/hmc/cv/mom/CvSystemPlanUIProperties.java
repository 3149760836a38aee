/*
 * Adds four system plan columns (Description, Source, Version and LastModifiedDate) to the UI
 * properties of the base managed-object view. CvSystemPlanProvider.getUIProperties returns a new
 * instance of it for every plan. Each column reads the MOM property of the same name, so the
 * values the provider's getProperties puts in its result map flow straight through. Any other
 * property name falls through to ManagedObjectUIProperties.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ManagedObjectUIProperties;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CvSystemPlanUIProperties
  extends ManagedObjectUIProperties
{
  public static final String DESCRIPTION_PROPERTY = "Description";
  public static final LocalizableText DESCRIPTION_PROPERTY_LABEL = new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "sysplan.ui.columns.description");
  public static final String SOURCE_PROPERTY = "Source";
  public static final LocalizableText SOURCE_PROPERTY_LABEL = new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "sysplan.ui.columns.source");
  public static final String VERSION_PROPERTY = "Version";
  public static final LocalizableText VERSION_PROPERTY_LABEL = new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "sysplan.ui.columns.version");
  public static final String LAST_MOD_DATE_PROPERTY = "LastModifiedDate";
  public static final LocalizableText LAST_MOD_DATE_PROPERTY_LABEL = new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "sysplan.ui.columns.lastmoddate");

  private final static String TRACE_MASKT = "CVOBJPVT";
  private final static String TRACE_MASKF = "CVOBJPVF";
  private final static String TRACE_MASKD = "CVOBJPVD";
  /**
   * Membership in this set decides every override below: a name in it is handled by this class,
   * and any other name is passed on to the superclass.
   */
  private final static Set    ALL_PROPERTY_NAMES = new HashSet(6);
  
  static {
    ALL_PROPERTY_NAMES.add(DESCRIPTION_PROPERTY);       
    ALL_PROPERTY_NAMES.add(SOURCE_PROPERTY);       
    ALL_PROPERTY_NAMES.add(VERSION_PROPERTY);       
    ALL_PROPERTY_NAMES.add(LAST_MOD_DATE_PROPERTY);       
  } 


  public CvSystemPlanUIProperties() {
    super();
  } 

  @Override
  public Set getPropertyNames() {

    Set result = super.getPropertyNames();
    // The four plan columns are appended to whatever names the superclass reports, so the generic
    // columns stay available.
    result.addAll(ALL_PROPERTY_NAMES);
    return (result);
  } 

  @Override
  public Set getDependentUIPropertyNames(String momProperty) {

    Set uiProperties = super.getDependentUIPropertyNames(momProperty);
    // Each plan column depends on exactly one MOM property with the same name, so a change to,
    // say, Version refreshes only the Version column.
    if (ALL_PROPERTY_NAMES.contains(momProperty)) {
      uiProperties.add(momProperty);
    } 

    return (uiProperties);
  } 

  @Override
  public Set getRequiredMOMPropertyNames(String uiProperty) {
    Set result = null;

    if (ALL_PROPERTY_NAMES.contains(uiProperty)) {
      // The returned singleton set cannot be modified by callers.
      result = Collections.singleton(uiProperty);
    } 
    else {
        result = super.getRequiredMOMPropertyNames(uiProperty);
    } 

    return (result);
  } 

  @Override
  public boolean isMutable(String uiProperty) throws IllegalArgumentException {

    // The four plan columns report as mutable whatever the superclass says about them.
    if (ALL_PROPERTY_NAMES.contains(uiProperty)) 
      return true;
    return super.isMutable(uiProperty);
  } 

  @Override
  public LocalizableText getPropertyNameLabel(String propertyName) {

    if(propertyName.equals(DESCRIPTION_PROPERTY)) {
      return DESCRIPTION_PROPERTY_LABEL;
    } else if(propertyName.equals(SOURCE_PROPERTY)) {
      return SOURCE_PROPERTY_LABEL;
    } else if(propertyName.equals(VERSION_PROPERTY)) {
      return VERSION_PROPERTY_LABEL;
    } else if(propertyName.equals(LAST_MOD_DATE_PROPERTY)) {
      return LAST_MOD_DATE_PROPERTY_LABEL;
    }
    return super.getPropertyNameLabel(propertyName);
  } 

  @Override
  protected Object getUIPropertyValueImpl(String propertyName, ObjectId objectId, Map momProps) {

    if (ALL_PROPERTY_NAMES.contains(propertyName)) {
        Object property = momProps.get(propertyName);
        Trace.trace(TRACE_MASKT, "<> CvSystemPlanUIProperties.getUIPropertyValueImpl("
                + propertyName + ") value: " + property);
        // A missing or null MOM value is shown as an empty string, so the column never renders
        // null.
        return (property == null) ? "" : property;
    } 

    return super.getUIPropertyValueImpl(propertyName, objectId, momProps);
  } 

}
