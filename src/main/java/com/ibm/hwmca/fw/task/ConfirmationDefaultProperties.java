package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.managed.User;
import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.settings.user.ConfirmationSettings;
import com.ibm.hwmca.fw.settings.user.UserSettingsRetriever;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashMap;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 *  This is a specialized properties object for relaying confirmation button properties.
 *  It is specialized in that it has knowledge of the current user settings so it can
 *  provide the appropriate button(s) as the default action.
 *  For instance, if a yes and no button exist, and the "use No as default" is set 
 *  in the confirmation settings, then only the default:true will be returned with the no button.
 */ 
public class ConfirmationDefaultProperties extends Properties
{
    private static final long serialVersionUID = 7052371722015402280L;

    private static final String TRACE_MASKT = "XFRMCDPT";
    private static final String TRACE_MASKF = "XFRMCDPF";
    private static final String TRACE_MASKD = "XFRMCDPD";

    /**
     * Suffixes appended by getProperty to the localized button text. Exactly one of them is added
     * to each known button.
     */
    public static final String DEFAULT_TRUE = "DEFAULT:TRUE;";
    public static final String DEFAULT_FALSE = "DEFAULT:FALSE;";

    private User user;
    private HashMap buttonMap;

    /**
     * Constructor requires the name of an existing user; the button values
     * are read from the given resource bundle.
     */
    public ConfirmationDefaultProperties(String userName, String resourceBundleName, 
                   String[] yesButtons, String[] noButtons)
    {
        super();

        Trace.trace(TRACE_MASKF, "constructing ConfirmationDefaultProperties object for user: "+userName);

        // User.getUser returning null for the name is turned into a NullPointerException.
        this.user = User.getUser(userName);
        if (this.user == null)
        {
            throw new NullPointerException("The user '"+userName+"' does not exist.");
        }

        // using the resource bundle with the key in to get the appropriate value
        ResourceBundle rb = ResourceBundle.getBundle(resourceBundleName);

        // create the map
        buttonMap = new HashMap();

        // store the resource string value of each button and remember
        // whether it is a yes or a no button
        int i;
        String buttonName;
        String buttonValue;
        // Each name must exist in the bundle, or ResourceBundle.getString throws
        // MissingResourceException. Null arrays fail with NullPointerException. A name in both
        // arrays ends up as a no button, since noButtons is stored last.
        for (i=0; i<yesButtons.length; i++)
        {
            // need to determine the resource string associated with this button
            buttonName = yesButtons[i];
            Trace.trace(TRACE_MASKF, "yesButton["+i+"]="+buttonName);

            buttonValue = rb.getString(buttonName);
            Trace.trace(TRACE_MASKF, "value="+buttonValue);
            setProperty(buttonName, buttonValue);
            buttonMap.put(buttonName, Boolean.TRUE);
        }

        for (i=0; i<noButtons.length; i++)
        {
            // need to determine the resource string associated with this button
            buttonName = noButtons[i];
            Trace.trace(TRACE_MASKF, "noButton["+i+"]="+buttonName);

            buttonValue = rb.getString(buttonName);
            Trace.trace(TRACE_MASKF, "value="+buttonValue);
            setProperty(buttonName, buttonValue);
            buttonMap.put(buttonName, Boolean.FALSE);
        }

    }


    /**
      * Need to override to munge the value of the button based on the current user settings.
      */
    public String getProperty(String key)
    {
        String rv = null;

        rv = super.getProperty(key);

        if (rv != null)
        {
            // the value in the hashtable for the key contains the localized
            // string value.  We need to append the appropriate "DEFAULT:TRUE;"
            // or "DEFAULT:FALSE;" based on the users settings.
            Trace.trace(TRACE_MASKF, "ConfirmationDefaultProperties.getProperty("+key+"); initial value="+rv);

            // Keys not stored by the constructor are returned without a suffix.
            Boolean isYes = (Boolean)buttonMap.get(key);
            if (isYes != null)
            {
                // need to determine the appropriate value to append to the string
                PanelModelTaskPortal portal = null;
                HMCSession hmcSession = null;

                // Without a portal on this thread the session passed to the retriever is null.
                portal = PanelModel.getThreadLocalPanelModelTaskPortal();

                // the portal may not exist for the current thread
                if (portal != null)
                {
                    hmcSession = portal.getHMCSession();
                }

                // Settings are fetched on every call, for User.getUser() with no argument, not for
                // the user field given to the constructor.
                ConfirmationSettings confirmationSettings = (ConfirmationSettings)UserSettingsRetriever.getUserSettingsRetriever().getUserSettings
                (ConfirmationSettings.class.getName(), User.getUser(), hmcSession);            

                // When no settings are found, No is the default.
                boolean useNoAsDefault = true;
                if (confirmationSettings != null)
                    useNoAsDefault = confirmationSettings.useNoAsDefault();

                Trace.trace(TRACE_MASKF, "isYes="+isYes+"; usNoAsDefault="+useNoAsDefault);
                // A yes button gets DEFAULT:TRUE only when useNoAsDefault is false, and a no
                // button only when it is true. Example: with useNoAsDefault=true, "Yes" becomes
                // "YesDEFAULT:FALSE;" and "No" becomes "NoDEFAULT:TRUE;".
                if ( (isYes.booleanValue() && !useNoAsDefault) || (!isYes.booleanValue() && useNoAsDefault))
                {
                    rv += DEFAULT_TRUE;
                }
                else
                {
                    rv += DEFAULT_FALSE;
                }
                Trace.trace(TRACE_MASKF, "updated value="+rv);
            }
        }

        return rv;
    }

    public String getProperty(String key, String defaultValue)
    {
        String rv = null;
        
        // Goes through the overriding getProperty(String) so the suffix is also added here.
        rv = getProperty(key);

        if (rv == null)
            rv = defaultValue;

        return rv;
    }

    /**
     * Overridden so map-style lookups also get the suffix. A non-String key fails with
     * ClassCastException.
     */
    public Object get(Object key)
    {
        Trace.trace(TRACE_MASKF, "<>ConfirmationDefaultProperties.get("+key+")");
        return getProperty((String)key);
    }


}
