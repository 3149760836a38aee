package com.ibm.dpsm.api.data;

import java.io.Serializable;

/**
 * <pre>
 * The element ID class, containing two parts: the object ID (the unique identifier of the element instance),
 * and the element type.
 *
 * The object ID is the required element in an ElementID object. For a system resource, the object id is a set of elements separated by colons(:)
 * -- a System ID plus an optional LPAR ID and an optional resource identifier.
 *
 * So the object id could be
 * system                 ------ system
 * system:lpar            ------ system + lpar
 * system:lpar:resource   ------ system + lpar + resource
 * </pre>
 *
 * @see Element
 */
public class ElementID implements Serializable
{
	/** The serialization ID. */
	private static final long serialVersionUID = -1L;

	private String objId = null;

    private ElementType type = null;

    /**
	 * Constructor.
     *
     * @param objId Object id
     * @param type Element type
     */
    public ElementID(String objId, ElementType type) {

        if (objId == null) {
            try {
				// The exception is reported as a stack trace and rethrown unchecked, so
				// construction stops.
				throw new InvalidIDException("objId must be not NULL.");
			} catch (InvalidIDException e) {
				e.printStackTrace();
				throw new IllegalArgumentException(e.getMessage(), e);
			}
        }

        this.objId = objId;

        /*
        * For a virtual server, an internal id starting with "lpar*" is
        * rearranged so that the lpar part follows the rest after a colon.
        */

        if (type == ElementType.TYPE_VIRTUAL_SERVER) {
            // Only IDs with at least two '*' and non-empty text before the first are rearranged:
            // the text before the first '*' moves after a colon, for example "A*B*" becomes
            // "B*:A".
            int i = objId.indexOf("*");

            if (i > 0) {
                int j = objId.indexOf("*", i + 1);

                if (j > 0) {
                    this.objId = objId.substring(i + 1) + ":" + objId.substring(0, i);
                }
            }
        }

        this.type = type;
    }

    /**
	 * Constructor.
     *
     * @param sysID System id
     * @param lparID LPAR id
     * @param resourceID Resource id
     * @param type ElementType
     */
    public ElementID(String sysID, String lparID, String resourceID, ElementType type) {

        if (sysID == null) {
            try {
				throw new InvalidIDException("sysID must be not NULL.");
			} catch (InvalidIDException e) {
				e.printStackTrace();
				throw new IllegalArgumentException(e.getMessage(), e);
			}
        }
        // A resource ID is dropped unless an LPAR ID is also given, so every ID keeps the
        // system:lpar:resource order.
        if (sysID != null && lparID != null && resourceID != null) {
            this.objId = sysID + ":" + lparID + ":" + resourceID;
        }
        else if (sysID != null && lparID != null) {
            this.objId = sysID + ":" + lparID;
        }
        else {
            this.objId = sysID;
        }

        this.type = type;
    }

    /**
     * Leaves the ID and type null; set the ID before calling the ID accessors, which read it
     * without a null check.
     */
    public ElementID() {
    }

	/**
	 * set the object id
	 *
	 * @param objId the object id of the element
	 */
	public void setObjectID(String objId) {

        if (objId == null) {
            try {
				throw new InvalidIDException("objId must be not NULL.");
			} catch (InvalidIDException e) {
				e.printStackTrace();
			}
        }

        this.objId = objId;
	}

	/**
	 * get the object id of the element
	 * @return object id
	 */
	public String getObjectID() {
		return this.objId;
	}

	/**
	 * get the element type
	 * @return element type
	 */
	public ElementType	getElementType() {
		return this.type;
	}

	/**
	 * set the element type.
	 * @param type element type
	 */
	public void setElementType(ElementType type) {
		this.type = type;
	}

    /**
	 * Returns a String that represents the value of this object.
	 *
	 * @return The string
     */
    public String toString() {
        return "ElementID{" + objId + "," + type + "}";
    }

	/**
	 * Get the system id of the resource.
	 *
	 * @return The system ID
	 */
    public String getSystemID() {
        // The system ID is the text before the first colon, or the whole ID when there is none.
        int i = objId.indexOf(":");
        if (i >= 0)
            return objId.substring(0, i);
        else
            return objId;
    }

	/**
	 * Get the LPAR id of the resource.
	 *
	 * @return The LPAR id or null.
	 */
    public String getLparID() {
        // For "S:7:r" this yields "7", for "S:7" also "7", and for "S" null.
        int i = objId.indexOf(":");
        if (i >= 0) {
            int j = objId.indexOf(":", i + 1);
            if (j >= 0)
                return objId.substring(i + 1, j);
            else
                return objId.substring(i + 1);
        } else
            return null;
    }


	/**
	 * Get the id of the resource.
	 *
	 * @return The id or null.
	 */
    public String getResourceID() {
        int i = objId.indexOf(":");
        if (i >= 0) {
            // Everything after the second colon is returned, so further colons stay part of the
            // resource ID.
            int j = objId.indexOf(":", i + 1);
            if (j >= 0)
                return objId.substring(j + 1);
            else
                return null;
        } else
            return null;
    }

	/**
	 * Gets the internal ID of the resource.
	 *
	 * @return The internal ID or null.
	 */
	public String getInternalID() {
		// Builds the lpar*system form, so "S:7:r" gives "7*S"; null when the ID has no LPAR part.
		if (getLparID() != null && getSystemID() != null)
			return getLparID() + "*" + getSystemID();
		else
			return null;
	}
}
