package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.PIIOSlotDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The I/O of a managed system as the system's I/O slots give it (FspCmdHelper.getIoSlots): each
 * slot with the partition it is assigned to, kept to the partitions of the filters where they
 * name some (names or ids). The system's drawers, buses and I/O pools are not read.
 */
public class IdpIOClient implements PIHSCIOClient {

	private final IdpCecClient m_cecClient;
	private Collection m_lparNames;
	private Collection m_lparIDs;

	public IdpIOClient(IdpCecClient cecClient, Collection lparNames, Collection lparIDs) {
		m_cecClient = cecClient;
		modifyFilters(null, null, null, lparNames, lparIDs, null);
	}

	public ObjectId getObjectId() {
		return m_cecClient.getObjectId();
	}

	public HmcClient getParentObject() {
		return m_cecClient;
	}

	public String getIntName() {
		return m_cecClient.getIntName();
	}

	public String getUserDefinedName() {
		return m_cecClient.getUserDefinedName();
	}

	public void modifyFilters(String[] drawerIDs, String[] busIDs, String[] slotIDs) {
	}

	public void modifyFilters(Collection drawerIDs, Collection busIDs, Collection slotIDs) {
	}

	public void modifyFilters(String[] drawerIDs, String[] busIDs, String[] slotIDs, String[] lparNames, String[] lparIDs,
			String[] poolIDs) {
		modifyFilters(null, null, null, lparNames == null ? null : Arrays.asList(lparNames),
				lparIDs == null ? null : Arrays.asList(lparIDs), null);
	}

	public void modifyFilters(Collection drawerIDs, Collection busIDs, Collection slotIDs, Collection lparNames,
			Collection lparIDs, Collection poolIDs) {
		m_lparNames = lparNames;
		m_lparIDs = lparIDs;
	}

	/** The slots (PIIOSlotDataBean) with their partition's id and name, of the partitions of the filters. */
	public Vector getIOSlotDataBeans() throws PIHscClientException {
		OmCecMgr cecMgr = OmCecMgr.getCecMgr(getIntName());
		Vector slots;
		try {
			slots = cecMgr.getCmdHelper().getIoSlots();
		} catch (PIHscServerException e) {
			throw new PIHscClientException(e.getHscExId(), e.getBundleName(), e.getHscExId(), e.getArgs(), e);
		}
		Vector kept = new Vector();
		for (int i = 0; i < slots.size(); i++) {
			PIIOSlotDataBean slot = (PIIOSlotDataBean) slots.get(i);
			Object id = slot.getProperty("LparId");
			OmLparMgr lpar = (id == null) ? null : cecMgr.getLparMgr(((Number) id).intValue());
			slot.setProperty("LparName", lpar == null ? null : lpar.getUserDefinedName());
			boolean named = (m_lparNames != null && !m_lparNames.isEmpty()) || (m_lparIDs != null && !m_lparIDs.isEmpty());
			if (!named || (lpar != null && ((m_lparNames != null && m_lparNames.contains(lpar.getUserDefinedName()))
					|| (m_lparIDs != null && m_lparIDs.contains(String.valueOf(id)))))) {
				kept.add(slot);
			}
		}
		return kept;
	}

	public Hashtable getIODrawerDataBeanHash(boolean rebuildHash) throws PIHscClientException {
		throw notRead("getIODrawerDataBeanHash");
	}

	public Collection getIOPoolDataBeans(Collection poolIDs) throws PIHscClientException {
		throw notRead("getIOPoolDataBeans");
	}

	public Vector getIODrawerDataBeans() throws PIHscClientException {
		throw notRead("getIODrawerDataBeans");
	}

	public Vector getIOBusDataBeans() throws PIHscClientException {
		throw notRead("getIOBusDataBeans");
	}

	/** 1581: the drawers, buses and pools of the I/O are not read. */
	private static PIHscClientException notRead(String method) {
		return new PIHscClientException("1581", "HSCCIMExceptionBundle", "1581", new Object[] { method }, null);
	}
}
