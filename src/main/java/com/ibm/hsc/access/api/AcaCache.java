package com.ibm.hsc.access.api;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * This class is cache where user roles, user permissions and predefined roles are stored
 * temporarily using Hashtables and Vectors.
 * This class implements singleton pattern to use only one instance.
 * 
 */

public final class AcaCache 
{
    /**
     * The timer sets every field back to null every 15 seconds, so each getter may return null and
     * callers must fetch the data again and call the setter.
     */
    private Vector<String> userList = null;//keeps the userList for ACA functions
    private Vector<String> predefinedRoles = null;//keeps the predefined roles for ACA functins
    private Hashtable<String, Boolean> userPermissions = null;
    private Hashtable<String, Boolean> userResources = null;
    private Hashtable<String, Vector<String>> userRoles = null;
    private Hashtable<String, Vector<String>> userAssignment = null;
    private Hashtable<String, Vector<String>> userGroups = null;
    private static AcaCache acc = null;
    
    //Singleton pattern
    static synchronized AcaCache getAcaCache()
    {
        // Created lazily on first call. The constructor also starts the clean-up timer.
        if(acc == null)
        {
            acc = new AcaCache();
        }
        return acc;
    }
    
    private AcaCache()
    {
        //init clean timer	
        initCacheCleanThread();
    }
    
    //returns user list from cache
    String [] getUserList()
    {
        String [] usersArray = null;
        
        // Returns null both when no list is cached and when the cached list is empty.
        synchronized(this)
        {
            if(userList != null && !userList.isEmpty())
            {
                usersArray = new String[userList.size()];
                userList.toArray(usersArray);
            }
        }
        return usersArray;
    }
    
    //saves user list to cache
    void setUserList(String[] usersArray)
    {
        // Replaces the whole list. A null array throws NullPointerException from Arrays.asList.
        userList = new Vector<String>(Arrays.asList(usersArray));
        
    }
    
    //returns the checkAccess value from cache for user/resource/permission combination
    synchronized Boolean checkAccess(String user, String resource, String permission)
    {
        // Null means not cached, which differs from a cached false.
        Boolean ret = null;
        if(userPermissions != null && !userPermissions.isEmpty())
            return userPermissions.get(user+"|"+resource+"|"+permission);
        return ret;
    }
    
    //saves checkAccess value to cache for user/resource/permission combination
    synchronized void setCheckAccess(String user, String resource, String permission, boolean b)
    {
        // Created on demand because cleanCache sets the map back to null.
        if(userPermissions == null)
            userPermissions = new Hashtable<String, Boolean>();

            userPermissions.put(user+"|"+resource+"|"+permission, b);
    }
    
    //returns the IsAssignedResource value from cache for user/resource combination
    synchronized Boolean IsAssignedResource(String user, String resource)
    {
        Boolean ret = null;
        if(userResources != null && !userResources.isEmpty())
            return userResources.get(user+"|"+resource);
        return ret;
    }
    
    //saves IsAssignedResource value to cache for user/resource combination
    synchronized void setAssignedResource(String user, String resource, boolean b)
    {
        if(userResources == null)
            userResources = new Hashtable<String, Boolean>();

            userResources.put(user+"|"+resource, b);
    }
    
    //returns the roles related to user from cache
    String [] getRoles(String user)
    {
    	return getData(userRoles, user);
    }
    
    //saves roles related to user to cache
    synchronized void setRoles(String user, String[] rolesArray)
    {
        if(userRoles == null)
            userRoles = new Hashtable<String, Vector<String>>();

        // A null array leaves any existing entry for the user unchanged.
        if(rolesArray != null)
        {
            Vector<String> rolesList = new Vector<String>(Arrays.asList(rolesArray));
            userRoles.put(user, rolesList);
        }

    }
    
    //returns the logical resources related to user from cache
    String [] getUserAssignment(String user)
    {
    	return getData(userAssignment, user);
    }
    
    //saves logical resources related to user to cache
    synchronized void setUserAssignment(String user, String[] resArray)
    {
        // Built before the map check, so a null array throws before anything is stored.
        Vector<String> resList = new Vector<String>(Arrays.asList(resArray));
        if(userAssignment == null)
            userAssignment = new Hashtable<String, Vector<String>>();

        userAssignment.put(user, resList);

    }
    
    //returns the groups related to user from cache
    String [] getGroups(String user)
    {
    	return getData(userGroups, user);
    }
    
    //saves groups related to user to cache
    synchronized void setGroups(String user, String[] groupsArray)
    {
	Vector<String> rolesList = new Vector<String>(Arrays.asList(groupsArray));
        if(userGroups == null)
            userGroups = new Hashtable<String, Vector<String>>();

        userGroups.put(user, rolesList);
    }

    
    //returns true if role parameter is a predefined role
    synchronized Boolean isPredefinedRole(String role)
    {
    	// Returns false, never null, when the role is absent or nothing is cached.
    	Boolean b = false;
        if(predefinedRoles!=null && predefinedRoles.contains(role))
    	    return Boolean.TRUE;
        return b;
    }
    
    //adds a role to the predefined roles list
    synchronized void setPredefinedRole(String role)
    {
    	if(predefinedRoles == null)
        	predefinedRoles = new Vector<String>();
    	predefinedRoles.add(role);
    }
    
    private String[] getData(Hashtable<String, Vector<String>> map, String user)
    {
    	Vector<String> list = null;
	    String[] array = null;

	    // Returns null for an unknown user and for a cached empty list.
	    if((map != null) && !map.isEmpty())
	    {
            list = map.get(user);
	    	if((list != null) && !list.isEmpty())
	    	{
		        array = new String[list.size()];
		        list.toArray(array);
		        return array;
	    	}
	    }
	    return array;
    }
    
    private synchronized void cleanCache()
    {
        // Fields are set to null rather than cleared, so each setter must recreate its collection.
        userList = null;
        predefinedRoles = null;
        userPermissions = null;
        userResources = null;
        userRoles = null;
        userAssignment = null;
        userGroups = null;
    }
    
    //clears the whole cache every 15 seconds
    void initCacheCleanThread()
    {
        final Timer timer = new Timer(true);
        int period = 15000;
        // The first clean runs one period after creation, then every 15000 ms at a fixed rate.
        timer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run() 
            {
                cleanCache();
            }
        }, period, period); 
    }
}
