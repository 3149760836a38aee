package com.ibm.hsc.dir.impl;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.fe.DirectoryObject;
import com.ibm.hsc.dir.fe.DirectoryObjectAbsract;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The SR-IOV adapters of a CEC (object "ms.cec.io.sriov.SRIOVAdapter"): section 1 maps an adapter's group id to
 * the map of its settings (SRIOVAdapterFacade).
 * Its bytes are the map, serialized.
 */
public class SRIOVAdapterData extends DirectoryObjectAbsract {

	public static final String OBJECT_NAME = "ms.cec.io.sriov.SRIOVAdapter";

	private HashMap<UnsignedInt16, HashMap> adapters = new HashMap<UnsignedInt16, HashMap>();

	public String getObjectName() {
		return OBJECT_NAME;
	}

	public Object getData(byte section) {
		return (section == 1) ? adapters : null;
	}

	public void setData(byte section, Object data) {
		if (section == 1) {
			adapters = (HashMap<UnsignedInt16, HashMap>) data;
		}
	}

	public ByteBuffer getBytes() throws DirectoryException {
		return toBytes(adapters);
	}

	public void readBytes(ByteBuffer bytes) throws DirectoryException {
		adapters = (HashMap<UnsignedInt16, HashMap>) fromBytes(bytes);
	}

	/** Takes the other's entries: all of them with otherPriority, else those this one lacks. */
	public boolean merge(DirectoryObject otherObj, boolean otherPriority) {
		if (!(otherObj instanceof SRIOVAdapterData)) {
			return false;
		}
		boolean updated = false;
		HashMap<UnsignedInt16, HashMap> other = ((SRIOVAdapterData) otherObj).adapters;
		for (Iterator<UnsignedInt16> i = other.keySet().iterator(); i.hasNext();) {
			UnsignedInt16 id = i.next();
			if (otherPriority || !adapters.containsKey(id)) {
				adapters.put(id, other.get(id));
				updated = true;
			}
		}
		return updated;
	}

	/** A new CEC has none. */
	public DirectoryObject initialize(OmCecMgr cecMgr) {
		return new SRIOVAdapterData();
	}

	/** The hypervisor keeps the adapters' settings; the directory only records them for the console. */
	public void restore(OmCecMgr cecMgr, int restoreType) {
	}

	public StringBuffer toXML(String prefix) {
		StringBuffer sb = new StringBuffer();
		sb.append(prefix + "<object name=\"" + OBJECT_NAME + "\" class=\"" + getClass().getName() + "\">\n");
		for (Iterator<UnsignedInt16> i = adapters.keySet().iterator(); i.hasNext();) {
			UnsignedInt16 id = i.next();
			sb.append(prefix + "\t<entry id=\"" + id + "\" value=\"" + adapters.get(id) + "\"/>\n");
		}
		sb.append(prefix + "</object>\n");
		return sb;
	}
}
