package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A role grants access through a set of ClassId and ObjectId entries. _type says whether the
 * entries are managed objects (TYPE_MO) or tasks (TYPE_TASK).
 */
public class UserRole extends HwmcaObject implements UserRoleProperties {
	/**
	 * Serialized snapshot of a role. basedOnRole is kept as a String and rebuilt with new
	 * ObjectId(String) when the role is restored.
	 */
	private static class Persistent implements PersistentData {
		private static final long serialVersionUID = 4103056583246736043L;
		int version = 0;
		PersistentData parentData;
		HashSet permittedObjects;
		String basedOnRole;
		int type;
		boolean isDisplayable;
		boolean isEditable;
	};

	ObjectId basedOnRole = null;
	private Set permittedObjects;
	boolean isDisplayable;
	boolean isEditable;
	
    public final static int TYPE_MO = 0;
    public final static int TYPE_TASK = 1;
    public final static int TYPE_ROLE = 2;
    
	// our reference to ourselves
	private static final ClassId[] USER_ROLE_CLASSID = {new ClassId(UserRole.class)};
	
	public static final String ADMIN_ROLE_NAME = "base.rolegroup.acsadmin";
	public static final String SERVICE_ROLE_NAME = "base.rolegroup.service";
	public static final String SYSPROG_ROLE_NAME = "base.rolegroup.sysprog";
	public static final String PE_ROLE_NAME = "base.rolegroup.pedebug";
	public static final String OPERATOR_ROLE_NAME = "base.rolegroup.operator";
	
	private static final FrameworkClassLogInfo logInfo = 
		new FrameworkClassLogInfo((byte)'U', "UserRole");
	private static final String TRACE_MASKT = "XFRMUSRT";
	private static final String TRACE_MASKF = "XFRMUSRF";
	private static final String TRACE_MASKD = "XFRMUSRD";

	private int _type;
	
	/**
	* Constructor.  Default to Managed Object Role.
	 * 
	 * @param name  Name for the new role
	 * @param uiInfo   UIInfo for the new role.
	 */
	public UserRole(String name, UIInfo uiInfo) {
		super();
		ObjectId id = new ObjectId(this);
		if (name != null) {
			id.setKeyProperty("Name", name);
		}
		setObjectId(id);

		this.uiInfo = uiInfo;

		permittedObjects = new HashSet();
		
		_type = TYPE_MO;
		basedOnRole = null;
	}
	
	public UserRole(PersistentData data, String persistKey) {
		// data must be a Persistent, or the cast throws ClassCastException. The superclass is
		// restored from parentData before any field here is set.
		super(((Persistent)data).parentData, persistKey);

		if (getClass().equals(UserRole.class)) {
			Trace.trace(TRACE_MASKT, "<> UserRole (data=" + data + ", persistKey=" + persistKey + ")");
		}

		// The restored role uses the same set instance that the snapshot holds.
		this.permittedObjects = ((Persistent)data).permittedObjects;
		
		if (((Persistent)data).basedOnRole != null) {
			basedOnRole = new ObjectId(((Persistent)data).basedOnRole);
		} else {
			basedOnRole = null;
		}
		
		this._type = ((Persistent)data).type;
		
		this.isDisplayable = ((Persistent)data).isDisplayable;
		this.isEditable = ((Persistent)data).isEditable;
	}
	
	/**
	 * @return role name,
	 */
	public String getName() {
		String result = (String) getObjectId().getKeyProperty("Name");
		// A role with no Name key reports "" rather than null.
		if (result == null) {
			result = "";
		}
		return result;
	}

	
	
	
	/**
	 * Return the Set of ClassId and/or ObjectId representing permitted objects.  
	 * An empty set indicates that no objects are permitted.
	 * 
	 * @return the Set of ClassId and/or ObjectId representing permitted objects.
	 */
	public Set getPermittedObjects() {
		Set permittedObjects;
		// Only the field read is locked, and callers get the live set rather than a copy. A caller
		// that iterates it should synchronize on it, as the mutators here do.
		synchronized (this.permittedObjects) {
			permittedObjects = this.permittedObjects;
		}
		return permittedObjects;
	}
	
	/**
	* Add the specified ClassId or ObjectId to the Set of permitted objects.
	 * 
	 * @param newObject
	 */
	public void addPermittedObject(ClassId newObject) {
		if (newObject != null) {
			synchronized (permittedObjects) {
				permittedObjects.add(newObject);
			}
		}
		// autoPersist runs even when newObject is null and nothing was added.
		autoPersist();
	}
	
	/**
	 * Add the specified ClassId or ObjectId Collection to the Set of 
	 * permitted objects.
	 * 
	 * @param newObjects
	 */
	public void addPermittedObjects(Collection newObjects) {
		if (newObjects != null) {
			synchronized (permittedObjects) {
				permittedObjects.addAll(newObjects);
			}
		}
		autoPersist();
	}

	
	/**
	 * Set the permitted objects to the specified ClassId and/or ObjectId objects.
	 * @param newObjects set of ClassId and/or ObjectId objects that 
	 * a user is permitted to perform via this Role.
	 */
	public void setPermittedObjects(Set newObjects) {
		// newObjects must not be null. The set is cleared before the new entries are copied in.
		synchronized (permittedObjects) {
			permittedObjects.clear();
			permittedObjects.addAll(newObjects);
		}
		autoPersist();
	}
	
	/**
	 * Determine if this role permits the user to perform the specified objectId
	 * 
	 * @param objectId
	 * @return true if the object is permitted.
	 */
	public boolean isObjectPermitted(ObjectId objectId) {
		boolean result = false;
		synchronized (permittedObjects) {
			// An exact ObjectId match is tried first. A ClassId entry then permits every instance
			// of that class. A null objectId throws NullPointerException.
			result = permittedObjects.contains(objectId);
			if (!result) {
				result = permittedObjects.contains(objectId.getClassId());
			}
		}
		return result;
	}
	

	/**
	 * @return Returns the isDisplayable.
	 */
	public boolean isDisplayable() {
		return isDisplayable;
	}

	/**
	 * @param displayFlag The isDisplayable to set.
	 */
	public void setDisplayable(boolean displayFlag) {
		this.isDisplayable = displayFlag;
	}

	/**
	 * @return Returns the isEditable.
	 */
	public boolean isEditable() {
		return isEditable;
	}

	/**
	 * @param editFlag The isEditable to set.
	 */
	public void setEditable(boolean editFlag) {
		this.isEditable = editFlag;
	}
	
	public PersistentData getPersistentData() {
		Persistent result = new Persistent();
		result.parentData = super.getPersistentData();
		// The cast holds because both constructors leave a HashSet here. The snapshot shares the
		// live set.
		result.permittedObjects = (HashSet)permittedObjects;
		if (basedOnRole != null) {
			result.basedOnRole = basedOnRole.toString();
		}
		result.type = _type;
		result.isDisplayable = isDisplayable;
		result.isEditable = isEditable;
		return result;
	}
	
	/**
	 * Set the type of this role.
	 *   
	 * @param type
	 */
	public void setType(int type) {
		_type = type;
	}
	
	/**
	 * @return the type of this role.
	 */
	public int getType() {
		return _type;
	}
	
	/**
	 * A TYPE_ROLE role is neither a managed object role nor a task role.
	 */
	public boolean isManagedObjectRole() {
		return getType() == TYPE_MO;
	}

	public boolean isTaskRole() {
		return getType() == TYPE_TASK;
	}

	/**
	 * 
	 * @return the base UserRole for the given mode
	 */
	public static UserRole getBaseRole(int mode) {
		// Mode 0 maps to PE, 1 to service, 2 to sysprog, 3 to advanced and 4 to operator. Any
		// other mode falls back to the admin role.
		String role ;
		switch (mode) {
		case 0:
			role = PE_ROLE_NAME;
			break;
		case 1:
			role = SERVICE_ROLE_NAME;
			break;
		case 2:
			role = SYSPROG_ROLE_NAME;
			break;
		case 3:
			role = "base.rolegroup.advanced";
			break;
		case 4:
			role = OPERATOR_ROLE_NAME;
			break;
		default:
			role = ADMIN_ROLE_NAME;
			break;
		}
		return getRole(role);
		
	}
	
	/**
	 * Return the Role with the given name
	 * @param role the role name
	 * @return the UserRole
	 */
	public static UserRole getRole(String role) {
		// The Name key is checked first, then the UI name, then the UI title. The first match in
		// inventory order wins. Null is returned when nothing matches.
		Set inventory = mom.getInventoryObjectIds(USER_ROLE_CLASSID);
		Iterator iterator = inventory.iterator();
		while (iterator.hasNext()) {
			ObjectId objId = (ObjectId)iterator.next();
			String key = (String)objId.getKeyProperty("Name");
			if (key != null && key.equals(role)) {
				return (UserRole) mom.get(objId);
			} else {
				UserRole curRole = (UserRole) mom.get(objId);
				if (curRole.getUIInfo().getName().equals(role)) {
					return curRole;
				}
				if (curRole.getUIInfo().getTitle().equals(role)) {
					return curRole;
				}
				
			}
		}
		return null;
	}
	
	public ObjectId getBasedOnRole() {
		return basedOnRole;
	}
	
	public void setBasedOnRole(ObjectId baseRole) {
		this.basedOnRole = baseRole;
		autoPersist();
	}
	
	/**
	 * For logging purposes, convert this User Role to a String
	 */
	public String asLogData() {
		StringBuffer buffer;
		// Every type other than TYPE_MO, TYPE_ROLE included, is logged as a task role.
		if (isManagedObjectRole()) {
			buffer = new StringBuffer("<br>Managed Object Role: "+uiInfo.getName()+"<br>");
			buffer.append("<br>Permitted objects:");
		} else {
			buffer = new StringBuffer("<br>Task Role: "+uiInfo.getName()+"<br>");
			buffer.append("<br>Permitted tasks:");
		}

		synchronized (permittedObjects) {
		Iterator iterator = permittedObjects.iterator();
		while (iterator.hasNext()) {
			ClassId elem = (ClassId)iterator.next();
			if (elem instanceof ObjectId) {
				ObjectId objId = (ObjectId)elem;
				// Permitted ObjectIds whose object is no longer in mom are left out of the log
				// text.
				HwmcaObject myObj = mom.get(objId);
				if (myObj != null) {
					UIInfo uiInfo = myObj.getUIInfo();
					buffer.append("<br>-- ");
					if (uiInfo == null) {
						buffer.append("(null)");
					} else {
						// Newlines are replaced so each entry stays on one <br> line.
						buffer.append(uiInfo.getTitle().replaceAll("\n", " "));
					}
				}
			} else {
				buffer.append("<br>  ClassId="+elem.getClassName());
			}
		}
		}
		return buffer.toString();
	}
}
