package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.PasswordRuleXML;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one password rule: the limits below plus a list of parts. The rule lists are read from
 * password_rules.xml through PasswordRuleXML, and the file is read again on every lookup.
 */
public class PasswordRule extends HwmcaObject implements UserRoleProperties 
{
    /* range of values for rule parameters */
    private static final int NOT  = 0;
    private static final int CAN  = 1;
    private static final int MUST = 2;

    /**
     * One segment of a password. alpha, numeric, special, othercombo and othercombo1 each hold
     * NOT, CAN or MUST for one class of characters. The has* flags record which classes have been
     * seen; setMust sets them and checkMustHave tests them.
     */
    public static class PasswordRulePart
    {
        /**
         * Characters counted as special. The backslash and the double quote are escaped, so each
         * listed character appears once in the set.
         */
        final static public String SPECIAL  = "`~!@#$%^&*()-_=+[]{}\\|;:'\",.<>/?";
        /* range of values for part object parameters */
        public static final int NOT  = 0;
        public static final int CAN  = 1;
        public static final int MUST = 2;
        /* part initialization flag */
        public boolean done      = false;
        /* parameters */
        public int     min       = 1;
        public int     max       = 1;
        public int     used      = 0;
        public int     alpha     = 1;
        public int     numeric   = 1;
        public int     special   = 0;
        public int     othercombo  = 0;
        public int     othercombo1 = 0;
        public int     userdef   = 0;
        public boolean hasAlpha  = false;
        public boolean hasNumeric = false;
        public boolean hasSpecial = false;
        public boolean hasOther   = false;
        public boolean hasOther1  = false;
        public int     orderNumber = 0;
        public int     partMinLength = 1;
        public int     partMaxLength = 1;
        public String otherstring = "";
        public String otherstring1 = "";

        /*
        ****************************************************************
        * this method returns the requested action for this part for
        * the character passed as a parameter
        * @param c   a certain character to be checked by this part
        * @return    either NOT, CAN, or MUST indicating requested action  
        ****************************************************************
        */
        public int checkChar(char c) {

        Trace.trace(TRACE_MASKT,"-> PasswordRule.checkChar " + c);

            // Starts at NOT, so a character in no enabled class is reported as not allowed. The
            // two custom strings are tested before letters and digits. Example: with othercombo
            // MUST, otherstring "ab" and alpha CAN, 'a' returns MUST. With othercombo NOT, 'a'
            // falls through and returns alpha's CAN.
            int i = NOT;
            if (othercombo != NOT && (otherstring.indexOf(c) != -1) && otherstring.length() > 0)  
              i = othercombo; 
            else 
              if (othercombo1 != NOT && (otherstring1.indexOf(c) != -1) && otherstring1.length() > 0)  
                 i = othercombo1; 
              else
                if (alpha != NOT && Character.isLetter(c))  
                  i = alpha;  
                else
                  if (numeric != NOT && Character.isDigit(c))  
                    i = numeric; 
                  else
                    if (special != NOT && SPECIAL.indexOf(c) != -1)  
                      i = special; 
                    else
                      if (othercombo != NOT && (otherstring.indexOf(c) != -1) && otherstring.length() > 0)  
                        i = othercombo;  
                      else
                        if (othercombo1 != NOT && (otherstring1.indexOf(c) != -1) && otherstring1.length() > 0)  
                          i = othercombo1;        

           Trace.trace(TRACE_MASKT,"<- PasswordRule.checkChar returns " + i);

            return i;
        }

        /*
        ****************************************************************
        * this method returns if this part finds all the rule parameters
        * required to be met
        * if yes it returns true 
        * else it returns false  
        ****************************************************************
        */
        public boolean checkMustHave() {

           Trace.trace(TRACE_MASKT,"-> PasswordRule.checkMustHave()");

            // Checking stops at the first unmet MUST. A MUST on a custom class counts only when
            // its string is non-empty, so an empty otherstring never fails the part.
            boolean b = true;
            if (alpha == MUST && !hasAlpha)
              b = false; 
            else
              if (numeric == MUST && !hasNumeric)
                b = false; 
              else
                 if (special == MUST && !hasSpecial)
                   b = false;   
                 else
                   if (othercombo == MUST && !hasOther && otherstring.length() > 0)
                     b = false; 
                   else
                     if (othercombo1 == MUST && !hasOther1 && otherstring1.length() > 0)
                       b = false; 

           Trace.trace(TRACE_MASKT,"<- PasswordRule.checkMustHave() returns " + b);

            return b;
        }

        /*
        ****************************************************************
        * this method sets the MUST parameters for this part to be true
        * as the character passed is found as satisfying a MUST parameter
        ****************************************************************
        */
        public void setMust(char c) {
            // Uses the same precedence as checkChar, so one character sets at most one flag. The
            // custom classes are skipped when set to NOT; otherwise the NOT/CAN/MUST settings are
            // not consulted here: a letter sets hasAlpha even when alpha is CAN.
            if (othercombo != NOT && (otherstring.indexOf(c) != -1))  
              {
                hasOther = true;
              }  
            else
             if (othercombo1 != NOT && (otherstring1.indexOf(c) != -1))  
                {
                  hasOther1 = true;
                }  
               else
                if (Character.isLetter(c))  
                  {
                    hasAlpha = true;
                  }
                else
                   if (Character.isDigit(c))  
                     {   
                       hasNumeric = true;  
                     }  
                   else
                    if (SPECIAL.indexOf(c) != -1) 
                    {
                          hasSpecial = true;
                    }
        }
    } /* end of PasswordRulePart CLASS */


    private static final FrameworkClassLogInfo logInfo =
        new FrameworkClassLogInfo((byte) 0x55, "User");

    private static final String TRACE_MASKT = "PASSRLRT";
    private static final String TRACE_MASKF = "PASSRLRF";
    private static final String TRACE_MASKD = "PASSRLRD";

	// parameters potentially editable by the user list
	int expirationCount = 0; 
	int minimumLength = 0;
	int maximumLength = 0;
	int consecutiveCount = 0;
	int similarityCount = 0;
	int historyCount = 0;
	boolean editable = true;
	private boolean caseSensitive = false;

    // TODO Need to make private, with getter and setter
    UIInfo uiInfo;

	// list of parts 
	public ArrayList partsArray = new ArrayList();

    /**
     * The Name key property is set only for a non-null name. With null, the object ID carries no
     * Name.
     */
    public PasswordRule(String name, UIInfo uiInfo)
    {
        ObjectId id = new ObjectId(this);
        if (name != null)
            id.setKeyProperty("Name", name);
        setObjectId(id);
        this.uiInfo = uiInfo;
    }
	
	/**
	 * Sets neither an object ID nor uiInfo, so getUIInfo returns null until setUIInfo is called.
	 */
	public PasswordRule(String name)
	{
	
	}
	
	/** This is an attribute to determine if this rule can be
	 *  edited by the user or if it is intended to be runtime only.
	 *  @return true if this rule is editable by the user.
	 */
	public boolean getEditable() {
		return editable;
	}

	/** This is an attribute to determine if this rule can be
	 *  edited by the user or if it is intended to be runtime only.
	 *  @param setting true if this rule is editable by the user.
	 */
	public void setEditable(boolean setting) {
		editable = setting;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive)
	{
		this.caseSensitive = caseSensitive;
	}


	/**
	 * @return the minimumLength data value
	 */
	public int getMinimumLengthData()
	{
		return minimumLength;
	}

	/**
	 * @param minLength  the minimumLength data value to be set
	 */
	public void setMinimumLengthData(int minLength)
	{
		minimumLength = minLength;
	}


	/**
	 * @return the maximumLength data value
	 */
	public int getMaximumLengthData()
	{
		return maximumLength;
	}

	/**
	 * @param maxLength  the maximumLength data value to be set
	 */
	public void setMaximumLengthData(int maxLength)
	{
		maximumLength = maxLength;
	}


	/**
	 * @return the historyCount data value
	 */
	public int getHistoryCountData()
	{
		return historyCount; 
	}

	/**
	 * @param count  the historyCount data value to be set
	 */
	public void setHistoryCountData(int count)
	{
		historyCount = count; 
	}


	/**
	 * @return the similarityCount data value
	 */
	public int getSimilarityCountData()
	{
		return similarityCount; 
	}

	/**
	 * @param count  the similarityCount data value to be set
	 */
	public void setSimilarityCountData(int count)
	{
		similarityCount = count; 
	}

	
	/**
	 * @return the consecutiveCount data value
	 */
	public int getConsecutiveCountData()
	{
		return consecutiveCount; 
	}

	/**
	 * @param count  the consecutiveCount data value to be set
	 */
	public void setConsecutiveCountData(int count)
	{
		consecutiveCount = count; 
	}


	/**
	 * @return the expirationCount data value
	 */
	public int getExpirationCountData()
	{
		return expirationCount; 
	}

	/**
	 * @param count  the expirationCount data value to be set
	 */
	public void setExpirationCountData(int count)
	{
		expirationCount = count; 
	}
	
    /**
     * This static method is used to find the names of all the
     * PasswordRule objects.
     * The application resources file password_rules.xml is read and
     * the names of the PasswordRule objects found there are returned.
     * @return List a List of the names found in the resources xml file
     */
    public static List getPasswordRuleNames()
    {
        // Each name comes from getUIInfo(). A loaded rule without UIInfo stops this loop with a
        // NullPointerException.
        List validRules = new ArrayList();
        List fullRules = new ArrayList();
        PasswordRule temp = null;
        fullRules = getPasswordRules();
 
        for (int x = 0; x < fullRules.size(); x++)
        {
            temp = (PasswordRule)fullRules.get(x);
            validRules.add(temp.getUIInfo().getName());
        }
        return validRules;
    }
    
    /**
     * Returns the first rule whose name equals ruleName, ignoring case. Returns null when no rule
     * matches or the file cannot be read. ruleName must not be null.
     */
    public static PasswordRule getPasswordRuleObject(String ruleName)
    {
    	PasswordRule item = null;
        List validRules = new ArrayList();
        try
        
        {
            validRules = PasswordRuleXML.add(
							BaseFileControl.getFilePath("password_rules.xml")
							                 + "password_rules.xml");
        }
        catch (Exception e)
        {
            // A read or parse failure is only printed. The list stays empty, so the method returns
            // null.
            System.err.println("Error: Caught exception: " + e);
            e.printStackTrace();        
        }
        
        for (int i = 0; i < validRules.size(); i++)
        {
        	item = (PasswordRule)validRules.get(i);
        	if (ruleName.equalsIgnoreCase(item.getUIInfo().getName()))
        		return item;
        }
            
        return null;
    }    
    
    public static List getPasswordRules()
    {
        // Returns an empty list, never null, when the file cannot be read.
        List validRules = new ArrayList();
        try
        
        {
            validRules = PasswordRuleXML.add(
							BaseFileControl.getFilePath("password_rules.xml")
							                 + "password_rules.xml");
        }
        catch (Exception e)
        {
            System.err.println("Error: Caught exception: " + e);
            e.printStackTrace();        
        }
            
        return validRules;
        
    }
    public UIInfo getUIInfo()
    {
        // Returns null when no UIInfo has been set.
        UIInfo result = null;
        if (uiInfo != null)
            result = (UIInfo)uiInfo.clone();
        return result;
    }
    
    public void setUIInfo(UIInfo uiInfo)
    {
        Trace.trace(TRACE_MASKT,"-> setUIInfo(uiInfo=" + uiInfo + ")");
        // A null argument is only traced and printed, not rejected, and the field is still set to
        // null.
        if (uiInfo == null)
        {
            Exception exc =
                new IllegalArgumentException
                ("uiInfo argument is null");
            Trace.trace(TRACE_MASKF, exc);
            exc.printStackTrace();
        }
        this.uiInfo = uiInfo;
        Trace.trace(TRACE_MASKT,"<- setUIInfo()");
    }    
    
}
