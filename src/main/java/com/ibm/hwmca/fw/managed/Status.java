package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.Localizable;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

/**
 *	The Status class encapsulates the different possible values of a ManagedObject's 
 *	Status property.  Each possible Status is identified by a constant.  The Status 
 *	class automatically provides localized text corresponding to the Status value.
 */
public class Status implements Serializable, Localizable 
{
   /**
    * Resource keys are built as prefix + status name + postfix, so the operating text key is
    * "status.operating.text" and its caption key is "status.operating.caption". Each key must
    * exist in the common resource bundle named by the constants below.
    */
   private static transient final String KEY_PREFIX = "status."; //$NON-NLS-1$
   private static transient final String KEY_TEXT_POSTFIX = ".text"; //$NON-NLS-1$
   private static transient final String KEY_CAPTION_POSTFIX = ".caption"; //$NON-NLS-1$
   private static transient final String KEY_OPERATING_TEXT = KEY_PREFIX + "operating" + KEY_TEXT_POSTFIX; //$NON-NLS-1$
   private static transient final String KEY_OPERATING_CAPTION = KEY_PREFIX + "operating" + KEY_CAPTION_POSTFIX; //$NON-NLS-1$
   private static transient final String KEY_NOT_OPERATING_TEXT = KEY_PREFIX + "notoperating" + KEY_TEXT_POSTFIX; //$NON-NLS-1$
   private static transient final String KEY_NOT_OPERATING_CAPTION = KEY_PREFIX + "notoperating" + KEY_CAPTION_POSTFIX; //$NON-NLS-1$
   private static transient final String KEY_NOT_ACTIVATED_TEXT = KEY_PREFIX + "notactivated" + KEY_TEXT_POSTFIX; //$NON-NLS-1$
   private static transient final String KEY_NOT_ACTIVATED_CAPTION = KEY_PREFIX + "notactivated" + KEY_CAPTION_POSTFIX; //$NON-NLS-1$
   private static transient final String KEY_NOT_COMMUNICATING_TEXT = KEY_PREFIX + "notcommunicating" + KEY_TEXT_POSTFIX; //$NON-NLS-1$
   private static transient final String KEY_NOT_COMMUNICATING_CAPTION = KEY_PREFIX + "notcommunicating" + KEY_CAPTION_POSTFIX; //$NON-NLS-1$
   private static transient final String KEY_NO_POWER_TEXT = KEY_PREFIX + "nopower" + KEY_TEXT_POSTFIX; //$NON-NLS-1$
   private static transient final String KEY_NO_POWER_CAPTION = KEY_PREFIX + "nopower" + KEY_CAPTION_POSTFIX; //$NON-NLS-1$
   private static transient final String KEY_EXCEPTIONS_TEXT = KEY_PREFIX + "exceptions" + KEY_TEXT_POSTFIX; //$NON-NLS-1$
   private static transient final String KEY_EXCEPTIONS_CAPTION = KEY_PREFIX + "exceptions" + KEY_CAPTION_POSTFIX; //$NON-NLS-1$
   private static transient final String KEY_SERVICE_TEXT = KEY_PREFIX + "service" + KEY_TEXT_POSTFIX; //$NON-NLS-1$
   private static transient final String KEY_SERVICE_CAPTION = KEY_PREFIX + "service" + KEY_CAPTION_POSTFIX; //$NON-NLS-1$

   /**
    * The status indicating that the object is operating normally.
    */
   public static final Status OPERATING = new Status(new UIInfo(
         new LocalizableText("com/ibm/hwmca/fw/res/common", KEY_OPERATING_TEXT), //$NON-NLS-1$
         new LocalizableText("com/ibm/hwmca/fw/res/common", KEY_OPERATING_CAPTION), //$NON-NLS-1$
         null));
   
   /**
    * The status indicating that the object is not operating normally.
    */
   public static final Status NOT_OPERATING = new Status(new UIInfo(
         new LocalizableText("com/ibm/hwmca/fw/res/common", KEY_NOT_OPERATING_TEXT), //$NON-NLS-1$
         new LocalizableText("com/ibm/hwmca/fw/res/common", KEY_NOT_OPERATING_CAPTION), //$NON-NLS-1$
         null));

   /**
    * The status indicating that the object is not communicating.
    */
   public static final Status NOT_COMMUNICATING = new Status(new UIInfo(
         new LocalizableText("com/ibm/hwmca/fw/res/common", KEY_NOT_COMMUNICATING_TEXT), //$NON-NLS-1$
         new LocalizableText("com/ibm/hwmca/fw/res/common", KEY_NOT_COMMUNICATING_CAPTION), //$NON-NLS-1$
         null));

   /**
    * The status indicating that the object has no power.
    */
   public static final Status NO_POWER = new Status(new UIInfo(
         new LocalizableText("com/ibm/hwmca/fw/res/common", KEY_NO_POWER_TEXT), //$NON-NLS-1$
         new LocalizableText("com/ibm/hwmca/fw/res/common", KEY_NO_POWER_CAPTION), //$NON-NLS-1$
         null));

   /**
    * The status indicating that the object is experiencing exceptions.
    */
   public static final Status EXCEPTIONS = new Status(new UIInfo(
         new LocalizableText("com/ibm/hwmca/fw/res/common", KEY_EXCEPTIONS_TEXT), //$NON-NLS-1$
         new LocalizableText("com/ibm/hwmca/fw/res/common", KEY_EXCEPTIONS_CAPTION), //$NON-NLS-1$
         null));

   /**
    * The status indicating that the object is in service mode.
    */
   public static final Status SERVICE = new Status(new UIInfo(
         new LocalizableText("com/ibm/hwmca/fw/res/common", KEY_SERVICE_TEXT), //$NON-NLS-1$
         new LocalizableText("com/ibm/hwmca/fw/res/common", KEY_SERVICE_CAPTION), //$NON-NLS-1$
         null));   
   
   // ui info for this status
   private UIInfo uiInfo;

   // Tracing constants
   private static final String TRACE_MASKT = "XFRMSTAT";
   private static final String TRACE_MASKF = "XFRMSTAF";
   private static final String TRACE_MASKD = "XFRMSTAD";

   // version ID for serialization
   private static final long serialVersionUID = -7990731103461156463L;

   /**
    * Constructs a Status with the specific UI information.
    * @param uiInfo the UI information for this Status.
    */
   protected Status(UIInfo uiInfo) 
   {  
      // Protected so that subclasses can declare further public static final Status constants. The
      // String constructor also finds those constants, because getFields() is called on the
      // runtime class.
      this.uiInfo = uiInfo;
   }
   
   /**
    * Constructs a Status based on its unlocalized name.
    * @param unlocalizedText the unlocalized name of the status, which is
    * the same as the value returned by toUnlocalizedString at the time the 
    * status was created with the Status constructor.
    * @throws IllegalArgumentException if unlocalizedText does not equal
    * the unlocalized name of a static Status in this class (or a subclass).
    */
   public Status(String unlocalizedText)
   {
      // Match the given text against the unlocalized names of the
      //   public static Status fields.
      Field[] fields = this.getClass().getFields();
      // The first matching field wins and the loop stops there. The new instance then shares that
      // constant's UIInfo, so it is equal to the constant but is not the same object.
      for (int i = 0; i < fields.length; i++)
      {
         // Only look at those fields that are static finals of Status.
         int modifiers = fields[i].getModifiers();
         // Instance fields are skipped. Only static fields can be read below with a null target.
         if (Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers))
         {
            // Accepts fields declared as Status or any subclass of Status.
            if (Status.class.isAssignableFrom(fields[i].getType()))
            {
               try
               {
                  Status status = (Status) fields[i].get(null);
                  // Matching is case-insensitive and uses the US English name, not the current
                  // locale's name. A null argument never matches, so it ends in the exception
                  // below.
                  if (status.toUnlocalizedString().equalsIgnoreCase(unlocalizedText))
                  {
                     this.uiInfo = status.uiInfo;
                     break;
                  }
               }
               catch (IllegalAccessException exc)
               {
                  // can't access this field.  Ignore it.
               }
            }
         }
      }
      // uiInfo is still null only when no constant matched.
      if (uiInfo == null)
      {
         throw new IllegalArgumentException("\"" + unlocalizedText + "\" is not a member of " + this.getClass().getName());
      }
   }

   /**
    * Returns the current locale's name for this object.
    * @return the current locale's name for this object.
    */
   public String toString()
   {
      // The result depends on the current default locale, so it must not be used for matching or
      // storage. Use toUnlocalizedString for that.
      return this.uiInfo.getName();
   }

   /**
    * Returns the specified locale's name for this object.
    * @param locale the locale for which to get the name.
    * @return The specified locale's name for this object.
    */
   public String toString(Locale locale)
   {
      return this.uiInfo.getName(locale);
   }

   /**
    * Returns the unlocalized name of this object.  Always returns 
    * US English (i.e. "en_US").
    * @return The unlocalized name of this object.
    */
   public String toUnlocalizedString()
   {
      // Always uses Locale.US, so the value stays stable across locales. This is the text the
      // String constructor matches against.
      return this.uiInfo.getName(Locale.US);
   }
   
   /**
    * Gets the UI information of this object.
    * @return The UI information of this object.
    */
   public UIInfo getUIInfo()
   {
      return this.uiInfo;
   }

   /**
    * Determines if this object is equal to the specified object.
    * @param object The object for comparison
    * @return true, if the objects are equal.
    */
   public boolean equals(Object object)
   {
      boolean result = false;
      if (object != null && object instanceof Status)
      {
         // Equality compares the resource key of the unlocalized name, not object identity.
         // Instances built from a String therefore equal the constant they matched.
         result = ((Status)object).getStatusKey().equals(this.getStatusKey());
      }
      return result;
   }
   
   /**
    * Generates hashCode for this object
    * @return hashCode for this object
    */
   public int hashCode() {
      // Uses the same key as equals, so equal statuses always produce equal hash codes.
      return getStatusKey().hashCode();
   }
   
   /**
    * Throws NullPointerException if the UIInfo or its unlocalized name is null.
    */
   protected String getStatusKey() {
      return this.getUIInfo().getUnlocalizedName().getKey();
   }
}
