package com.ibm.hsc.dir.impl;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.fe.DirectoryObject;
import com.ibm.hsc.dir.fe.DirectoryObjectAbsract;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The shared memory pools of a CEC (object "ms.cec.mem.vrm.VMemPool"): section 1 maps a pool id to the list of
 * its id, sizes, paging partitions and name (VMemPoolFacade).
 * Its bytes are the map, serialized.
 */
public class VMemPoolData extends DirectoryObjectAbsract {

	public static final String OBJECT_NAME = "ms.cec.mem.vrm.VMemPool";

	private HashMap<UnsignedInt8, java.util.ArrayList> memPools = new HashMap<UnsignedInt8, java.util.ArrayList>();

	public String getObjectName() {
		return OBJECT_NAME;
	}

	public Object getData(byte section) {
		return (section == 1) ? memPools : null;
	}

	public void setData(byte section, Object data) {
		if (section == 1) {
			memPools = (HashMap<UnsignedInt8, java.util.ArrayList>) data;
		}
	}

	public ByteBuffer getBytes() throws DirectoryException {
		return toBytes(memPools);
	}

	public void readBytes(ByteBuffer bytes) throws DirectoryException {
		memPools = (HashMap<UnsignedInt8, java.util.ArrayList>) fromBytes(bytes);
	}

	/** Takes the other's entries: all of them with otherPriority, else those this one lacks. */
	public boolean merge(DirectoryObject otherObj, boolean otherPriority) {
		if (!(otherObj instanceof VMemPoolData)) {
			return false;
		}
		boolean updated = false;
		HashMap<UnsignedInt8, java.util.ArrayList> other = ((VMemPoolData) otherObj).memPools;
		for (Iterator<UnsignedInt8> i = other.keySet().iterator(); i.hasNext();) {
			UnsignedInt8 id = i.next();
			if (otherPriority || !memPools.containsKey(id)) {
				memPools.put(id, other.get(id));
				updated = true;
			}
		}
		return updated;
	}

	/** A new CEC has none. */
	public DirectoryObject initialize(OmCecMgr cecMgr) {
		return new VMemPoolData();
	}

	/** The hypervisor keeps the pools; the directory only records them for the console. */
	public void restore(OmCecMgr cecMgr, int restoreType) {
	}

	public StringBuffer toXML(String prefix) {
		StringBuffer sb = new StringBuffer();
		sb.append(prefix + "<object name=\"" + OBJECT_NAME + "\" class=\"" + getClass().getName() + "\">\n");
		for (Iterator<UnsignedInt8> i = memPools.keySet().iterator(); i.hasNext();) {
			UnsignedInt8 id = i.next();
			sb.append(prefix + "\t<entry id=\"" + id + "\" value=\"" + memPools.get(id) + "\"/>\n");
		}
		sb.append(prefix + "</object>\n");
		return sb;
	}
}
