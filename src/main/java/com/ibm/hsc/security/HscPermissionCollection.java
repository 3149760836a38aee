package com.ibm.hsc.security;

import java.io.Serializable;
import java.security.Permission;
import java.security.PermissionCollection;
import java.util.Enumeration;
import java.util.Hashtable;

/**
* HSC security manager Permission Collection Class
* implement permission collection classes.
*/

final class HscPermissionCollection extends PermissionCollection implements Serializable {
    /* permissions table*/
    private Hashtable permissions = new Hashtable(11);
    /**
     * Once any AllPermission is added this stays true, and every later implies call succeeds.
     */
    private boolean canDoAll = false;
    
    public HscPermissionCollection() {
    }

    public void add(Permission permission) {
      if(!(permission instanceof HscPermission))
	throw new IllegalArgumentException("invalid permission: "+ //$NON-NLS-1$
				   permission); 
      if(isReadOnly())
	throw new SecurityException("attempt to add a Permission to a " +  //$NON-NLS-1$
				    "readonly PermissionCollection"); //$NON-NLS-1$

      HscPermission hp = (HscPermission)permission;
      // The key is the exact name, so adding a second permission with the same name replaces the
      // first rather than merging their actions. Names that differ only in case become separate
      // entries.
      permissions.put(hp.getName(), permission);
      
      if (!canDoAll && hp.actionFlag == HscPermission.ALL_PERMISSION)
	canDoAll = true;
    }
    
    public boolean implies(Permission permission) {
      // if its not the correct kind of permission then return false
      if(!(permission instanceof HscPermission))
	return false;

      if(canDoAll)
	return true;

      // downcast to correct type of permission
      HscPermission hp = (HscPermission)permission;

      // get the op Name
      String opName = hp.getName();
      Permission perm;
      
      // if there is a permission corresponding to opName then pass the 
      // permission to it to check further.
      if((perm = (Permission)permissions.get(opName)) != null) 
	return perm.implies(hp);
	
      return false;
    }

    public Enumeration elements() {
      return permissions.elements();
    }
}
