package com.ibm.hwmca.fw.ui;

import com.ibm.hwmca.fw.util.LocalizableText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** This class provides text and iimage information for the portlet.
 */
public class UIInfo implements Serializable, Cloneable {
	
	/**
	 * Serial version identifier
	 */
	private static final long serialVersionUID = -5769030975653458033L;
    /** The name */
    private LocalizableText name;
    

    /** The simplified name (if present, otherwise use "name") */
    private LocalizableText simpleName;

    
    /** The fully qualified name if in namespace, such as "All SCSI Policies:MCA"
        NOTE: In general, use getFullyQualifiedName to get the full name, not this field 
     */
    private LocalizableText[] fullNames;
    

    /** The caption */
    private LocalizableText caption;
    
    
    /** The name of the "full size" image */
    private String imageName;
    
    
    /** The name of the tiny image */
    private String tinyImageName;
    
    
    /** The URL of the "full size" image */
    private String imageURL;
    
    
    /** The URL of the tiny image */
    private String tinyImageURL;
    
    
    /** The string representation of the object type */
    private LocalizableText objectTypeName;
    

    /** The list of UIActions valid for the described object.  The
        actions are defined in the order in which they appear on
        the menu.  These values are for initial display of the
        UIAction menu, the "real-time" check for a single UIAction
        is performed via the canInvoke.
    */
    private List actions;
    
    
    /** The default name - this should never be displayed. */
    private static final String DEFAULT_NAME = "no name";
    
    /** The default caption - this should be replaced. */
    private static final String DEFAULT_CAPTION = "no caption";
    
    
    /** The URI location of the resources extracted from any jar files */
    public final static String URI = "/res";
    
    /** The default URL for the image */
    private static String DEFAULT_IMAGE_URL = "none";
    
    /** The default image name - this should be overwritten */
    private static String DEFAULT_IMAGE_NAME = "none";
    
    
    /** The default UIInfo */
    private static final UIInfo DEFAULT_UIINFO =
        new UIInfo(new LocalizableText(DEFAULT_NAME), new LocalizableText(DEFAULT_CAPTION));
    
    /**
     * Sets the default location for the image
     */
    public static void setDefaultImageURL(String url) {
    	// Read on every getImageURL(null) call, so a change affects later URL lookups for all
    	// instances.
    	DEFAULT_IMAGE_URL = url;
    }
    
    /**
     * Sets the default image name
     */
    public static void setDefaultImageName(String name) {
    	// Read only when a constructor gets a null imageName. Instances already built, including
    	// the shared default UIInfo created at class load with "none", keep their image name.
    	DEFAULT_IMAGE_NAME = name;
    }
    

    /** Constructs this instance using class content.
        The default UIInfo object should not be displayed.

        @param name the non-null name.
        
        @param caption the non-null caption
    */
    public UIInfo(LocalizableText name, LocalizableText caption) throws IllegalArgumentException {
        // All constructors funnel into the five-argument one, which does the validation and the
        // defaults.
        this(name, caption, null, null, null);
    }
    
    /** Constructs this instance using class content.
        The default UIInfo object should not be displayed.

        @param name       the non-null name.
        
        @param caption    the non-null caption
        
        @param imageName  the name of the image.
    */
    public UIInfo(LocalizableText name, LocalizableText caption,
                  String imageName) throws IllegalArgumentException {
        this(name, caption, imageName, null, null);
    }
    
    
    /** Constructs this instance using class content.
        The default UIInfo object should not be displayed.

        @param name          the non-null name.

        @param caption       the non-null caption
         
        @param imageName     the name of the image.
        @param tinyImageName the name of the tiny image.
    
    */
    public UIInfo(LocalizableText name, LocalizableText caption,
                  String imageName, String tinyImageName) throws IllegalArgumentException {
        this(name, caption, imageName, tinyImageName, null);

    }
    
    
    /** Constructs this instance using class content.
        The default UIInfo object should not be displayed.

        @param name          the non-null name.
    
        @param caption       the non-null caption
    
        @param imageName     the name of the image.
    
        @param tinyImageName the name of the tiny image.
    
        @param objectTypeName the string representation of the object type.
    */
    public UIInfo(LocalizableText name, LocalizableText caption, 
                  String imageName, String tinyImageName, LocalizableText objectTypeName) throws IllegalArgumentException {
        super();

        // name and caption are checked first; either being null throws before any other field is
        // set.
        if (name != null) {
            setName(name);
        } else {
            throw new IllegalArgumentException("name passed to UIInfo constructor is null");
        }
        if (caption != null) {
            setCaption(caption);
        } else {
            throw new IllegalArgumentException("caption passed to UIInfo constructor is null");
        }


        // A null image name takes the default current at construction time.
        if(imageName==null){
            imageName = DEFAULT_IMAGE_NAME;
        }
        
        setImageName(imageName);
        
        // If the tiny images were not provided, use the image name slightly modified
        if (tinyImageName == null || tinyImageName.trim().equals("")) {
            // The tiny name is derived at the last dot, for example "icon.gif" becomes
            // "icon-16.gif" and "a.b.png" becomes "a.b-16.png". For a name with no dot, such as
            // the default "none", the given tiny name (null or blank) is kept unchanged.
            int dotIndex = imageName.lastIndexOf(".");

            // Only do this if the name has an extension
            if (dotIndex >= 0) {
                StringBuffer buf = new StringBuffer();

                buf.append(imageName.substring(0, dotIndex));
                buf.append("-16");
                buf.append(imageName.substring(dotIndex));
                tinyImageName = buf.toString();
            }
        }
        setTinyImageName(tinyImageName);
        setObjectTypeName(objectTypeName);
        
        
        // With no namespace, getFullyQualifiedName falls back to the title.
        fullNames = null;
    }
    
    
    /** Gets the shared default UIInfo object.
    @return the UIInfo.
     */
    public static UIInfo getDefaultUIInfo() {
        // A single shared instance. Its setters are public, so changing it changes it for every
        // caller. Its image name is "none" and its tiny image name is null.
        return DEFAULT_UIINFO;
    }
    

    
    /* ******************************************************************************
                                Textual Representation Support Methods
       ****************************************************************************** */
    
    /** @return name of resource.
     */
    public String getName() {
        return name.toString();
    }
    
    /** @param  locale - Locale for maossage catalog
        @return localized name of resource.
    */
    public String getName(Locale locale) {
        return name.toString(locale);
    }
    
    
    /** Get the simplified name of the resource, or the regular name
        if there is no simplified name
        @return simplified name of resource.
    */
    public String getSimpleName() {
        // Falls back to the full name when no simple name was set.
        if (simpleName == null) {
            return getName();
        } else {
            return simpleName.toString();
        }
    }
    
    /**
     * Get the simplified name of the resource, or the regular name
     *  if there is no simplified name
     * @param locale
     * @return simplified name of resource.
     */
    public String getSimpleName(Locale locale) {
        if (simpleName == null) {
            return getName(locale);
        } else {
            return simpleName.toString(locale);
        }
    }
    
    
    /** Set the simplified name of the resource
     * @param name
     *        the simplified name of resuource
     */
    public void setSimpleName(LocalizableText name) {
        this.simpleName = name;
    }
    
    
    
    /** Get the fully qualified name if in a namespace.
     *  If no namespace is present, this will return
     *  the title, e.g. "ALL SCSI Policies:MCA".
     *  @return fully qualified name
     */
    public String getFullyQualifiedName() {
        // With a null locale, namespace segments use LocalizableText.toString(), while the title
        // fallback uses Locale.getDefault().
        return getFullyQualifiedName(null);
    }
    
    
    /** Get the fully qualified name if in a namespace.
     *  If no namespace is present, this will return
     *  the title, e.g. "ALL SCSI Policies:MCA".
     *
     * @param locale
     * @return fully qualified name in the language provided by locale
     */
    public String getFullyQualifiedName(Locale locale) {

        String result = null;

        // Check if we have name space information
        if (fullNames == null || fullNames.length == 0) {
            if (locale == null) {
                result = getTitle();
            } else {
                result = getTitle(locale);
            }
        } else {

            // Walk thru all name space entries
            if (locale == null) {
                // The path is built from the last segment backwards. For example, {"All SCSI
                // Policies", "MCA"} gives "All SCSI Policies:MCA", and a single entry gives just
                // that entry.
                result = fullNames[fullNames.length - 1].toString();
            } else {
                result = fullNames[fullNames.length - 1].toString(locale);
            }

            for (int i = fullNames.length - 2; i >= 0; i--) {

                // Create fully qualified name
                if (locale == null) {
                    result = fullNames[i].toString() + ":" + result;
                } else {
                    result = fullNames[i].toString(locale) + ":" + result;
                }

            }

        }

        return result;
    }
    

    
    /** Set the namespace list for the resource (as a LocalizableText)
     * @param namespaceList
     *        the list of namespace segments leading to the resource
     */
    public void setFullyQualifiedName(LocalizableText[] namespaceList) {
        // The array is stored by reference, so later changes to its elements show in the result.
        // Null or an empty array restores the title fallback.
        this.fullNames = namespaceList;
    }
    
    /** Returns the name as html format.
        Basically this just replaces newlines with break tags.
    @return html string.
     */
    public String getNameAsHtml() {
        return getNameAsHtml(getName());
    }
    
    /** Returns the name as html format.
        Basically this just replaces newlines with break tags.
    @param locale locale object
    @return html string.
     */
    public String getNameAsHtml(Locale locale) {
        return getNameAsHtml(getName(locale));
    }

    /** Returns the name as html format.
        Basically this just replaces newlines with break tags.
    @param name name string
    @return html string.
     */
    static public String getNameAsHtml(String name) {
        // Each newline becomes "<br>". The text is not otherwise escaped, and a null name throws
        // NullPointerException.
        return name.replaceAll("\n","<br>");
    }

    /** Gets the unlocalized name.
    @return the unlocalized name.
     */
    public LocalizableText getUnlocalizedName() {
        return name;
    }
    
    
    /** Gets the unlocalized simple name.
    @return the unlocalized simple name.
     */
    public LocalizableText getUnlocalizedSimpleName() {
        return simpleName;
    }
    
    /** Gets the unlocalized caption.
    @return the unlocalized caption.
     */
    public LocalizableText getUnlocalizedCaption() {
        return caption;
    }


    /** @return The title string in the default locale
     */
    public String getTitle() {
        return getTitle(Locale.getDefault());
    }

    /** @param  locale - Locale for maossage catalog
        @return localized title string.
    */
    public String getTitle(Locale locale) {
        // Newlines become spaces here, unlike the "<br>" used by getNameAsHtml.
        return getName(locale).replaceAll("\n"," ");  // Just get rid of newline in this case
    }
    

    /** Sets the resource name.
    @param name the name.
     */
    public void setName(LocalizableText name) {
        this.name = name;
    }

    
    /** @return caption of resource.
    */
    public String getCaption() {
        return caption.toString();
    }
    
    /** @param     locale - Locale for maossage catalog
    @return    localized caption of resource.
    */
    public String getCaption(Locale locale) {
        return caption.toString(locale);
    }
    
    
    /** Sets the caption.
    @param caption the caption.
     */
    public void setCaption(LocalizableText caption) {
        this.caption = caption;
    }

    
    /* ******************************************************************************
                            Image Support Methods
       ****************************************************************************** */
    
    
    /** @return image file name of resource.*/
    public String getImageName(){
        return imageName;
    }
    
    
    /** @return image file URL of resource.*/
    public String getImageURL() {
        // The URL is derived from imageName on each call, not taken from the imageURL field.
        return getImageURL(imageName);
    }
    
    /**
     * Returns the default image URL for the image
     * @return the default image URL
     */
    public static String getDefaultImageURL() {
    	return DEFAULT_IMAGE_URL;
    }
    

    /** Sets the image name of the resource.
    @param imageName the image name.
     */
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    
    /** Sets the image URL of the resource.
    @param imageURL the image name.
     */
    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
    
    
    
    /** @return image file name of resource.*/
    public String getTinyImageName(){
        return tinyImageName;
    }
    
    
    /** @return image file URL of resource.
     */
    public String getTinyImageURL() {
        
        // A null tiny name gives null, not the default URL that getImageURL(null) would return.
        if(tinyImageName==null){
            return null;
        }
        
        return getImageURL(tinyImageName);
    }
    
    /**
     * Two magical characters:
     *    If it begins with "/" it is relative to the host url, ie maca/
     *    If it does not begin with "/", then it is relative to portlet, ie maca/res
     *    
     * @param name The name of the image
     * @return The URL for the image
     */
    public static String getImageURL(String name) {
    	// For example, null gives the default URL, "/img/a.gif" gives "/img/a.gif", and
    	// "a.gif" gives "/res/a.gif". Only a name relative to the res directory is prefixed with URI.
    	if(name==null) return UIInfo.DEFAULT_IMAGE_URL;
        else if(name.startsWith("/")){ // name is relative to host url
            return name;
        } else { // name is relative to res directory of the bundle
        	return URI+"/"+name;
        }
    }
    

    /** Sets the image name of the resource.
    @param imageName the image name.
     */
    public void setTinyImageName(String imageName) {
        this.tinyImageName = imageName;
    }

    
    /** Sets the image URL of the resource.
    @param imageURL the image name.
     */
    public void setTinyImageURL(String imageURL) {
        this.tinyImageURL = imageURL;
    }


    /* ******************************************************************************
                            Object Type Support Methods
       ****************************************************************************** */
    
    /**
     * @return 
     *   String representing object type, or null
     *   if not defined.
     */
    public LocalizableText getObjectTypeName() {
        return this.objectTypeName;
    }




    /**
     * Set the string representation for this resource's object type.
     * @param objectTypeName
     *   The string representation for the resource's object type.
     */
    public void setObjectTypeName(LocalizableText objectTypeName) {
        this.objectTypeName = objectTypeName;
    }
    
    
    /* ******************************************************************************
                            Defined UIAction Support Methods
       ****************************************************************************** */
    /** Adds an action to the list of valid UIActions for the resource.
    @param action the action to add.
    */
    public void addUIAction(AbstractUIAction action) {
        // The list is created on first add, so getUIActions returns null until an action is added
        // or a list is set.
        if(actions==null) actions = new ArrayList();
        actions.add(action);
    }
    
    
    /** Sets the list of valid UIActions for the resource.
    @param actions the list of UIAction objects.
     */
    public void setUIActions(List actions) {
        // The caller's list is stored by reference, and later adds and removes act on it.
        this.actions = actions;
    }
    
    
    /** Removes an action to the from the list of valid UIActions for the resource.
    @param action the action to remove.
    */
    public void removeUIAction(AbstractUIAction action) {
        if(actions!=null){
            // Removal uses AbstractUIAction.equals, so the first action of the same class is
            // removed, whatever its id.
            actions.remove(action);
        }
    }
    

    /** Gets the list of UIActions for the resource.
    
    @return the list of UIAction objects.
    */
    public List getUIActions() {
        // Returns the live list or null, not a copy.
        return actions;
    }
    

    
    /* ******************************************************************************
                                Printing Support Methods
       ****************************************************************************** */
    
    /** Return a human readable string representation of this class instance
    @return string of the class.
     */
    public String toString() {
        StringBuffer result = new StringBuffer(getClass().getName());
        result.append("[name=\"").append(getName()).append("\",");
        result.append("caption=\"").append(getCaption()).append("\",");
        result.append("imageName=\"").append(getImageName()).append("\",");
        result.append("imageURL=\"").append(getImageURL()).append("\",");
        result.append("tinyImageName=\"").append(getTinyImageName()).append("\",");
        result.append("tinyImageURL=\"").append(getTinyImageURL()).append("\",");
        result.append("objectTypeName=\"").append(getObjectTypeName()).append("\"]");

        return result.toString();
    }
    
    
    
    

    









    /* *****************************************************************************
                                    Object Support Methods
       ****************************************************************************** */
    /**
     * Returns a hash code for this object.
     *
     * @return the hash code.
     */
    public int hashCode() {
        // Covers exactly the fields equals compares (name, caption, imageName, tinyImageName,
        // objectTypeName, actions). simpleName, fullNames and the URL fields are excluded from
        // both. Since these fields are mutable, the hash is recomputed on each call.
        int returnVal = 0;

        if(name!=null){
            returnVal = name.hashCode();
        }
        if(caption!=null){
            returnVal += caption.hashCode();
        }
        if(imageName!=null){
            returnVal += imageName.hashCode();
        }
        if(tinyImageName!=null){
            returnVal += tinyImageName.hashCode();
        }
        if(objectTypeName!=null){
            returnVal += objectTypeName.hashCode();
        }
        
        if(actions!=null){
            returnVal += actions.hashCode();
        }

        return returnVal;
    }

    /**
     * Returns true if the object is equal to this object.
     *
     *
     * @param obj    the other object to compare.
     *
     * @return true if equal, otherwise false.
     */
    public boolean equals(Object obj) {
        
        if (obj == null) {
            return false;
        }

        if (obj != null) {

            if (!(obj instanceof UIInfo)) {
                return false;
            }
            
            UIInfo otherUIInfo = (UIInfo) obj;
            
            if(name==null){
                if(otherUIInfo.name!=null){
                    return false;
                }
            } else if(!name.equals(otherUIInfo.name)){
                return false;
            }
            
            if(caption==null){
                if(otherUIInfo.caption!=null){
                    return false;
                }
            } else if(!caption.equals(otherUIInfo.caption)){
                return false;
            }
            
            if(imageName==null){
                if(otherUIInfo.imageName!=null){
                    return false;
                }
            } else if(!imageName.equals(otherUIInfo.imageName)){
                return false;
            }
            
            if(tinyImageName==null){
                if(otherUIInfo.tinyImageName!=null){
                    return false;
                }
            } else if(!tinyImageName.equals(otherUIInfo.tinyImageName)){
                return false;
            }

            if(objectTypeName==null){
                if(otherUIInfo.objectTypeName!=null){
                    return false;
                }
            } else if(!objectTypeName.equals(otherUIInfo.objectTypeName)){
                return false;
            }

            if(actions==null){
                if(otherUIInfo.actions!=null){
                    return false;
                }
            } else if(!actions.equals(otherUIInfo.actions)){
                return false;
            }
            
            
            
        } // eof-if equal

        return true;
    }

    /** Clones the UIInfo and returns the clone
    @return the cloned object.
     */
    public Object clone()  {
        Object result=null;
        try {
            // This is a shallow copy. The clone shares the actions list, the fullNames array and
            // the LocalizableText objects, so adding an action to a clone that already has a list
            // also changes the original.
            result = super.clone();
        } catch (CloneNotSupportedException exc) {
            // Should never happen
        }
        return result;
    }


}
