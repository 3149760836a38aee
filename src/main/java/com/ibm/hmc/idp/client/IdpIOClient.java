package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.PIIOBusDataBean;
import com.ibm.hsc.client.PIIODrawerDataBean;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIIOPoolDataBean;
import com.ibm.hsc.client.PIIORSlotBean;
import com.ibm.hsc.client.PIIOSlotDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PIIODescriptionLookup;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.lpar.ior.FspIORSaveArea;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The I/O of a managed system as its hypervisor gives it (FspCmdHelper.getIoDrawers): the I/O units
 * (drawers) with their buses and slots, each slot with the partition it is assigned to and its I/O
 * pool, and the I/O pools with their partitions (GET_LPAR_IO_POOL_CONFIGURATION) and slots. Each
 * filter that names some ids (drawer location codes, bus ids, slots' DRC indexes, partition names or
 * ids, pool ids) keeps what they name; a drawer or bus with nothing kept under a filter of what it
 * holds is left out.
 */
public class IdpIOClient implements PIHSCIOClient {

	private final IdpCecClient m_cecClient;
	private Collection m_drawerIDs;
	private Collection m_busIDs;
	private Collection m_slotIDs;
	private Collection m_lparNames;
	private Collection m_lparIDs;
	private Collection m_poolIDs;
	/** The drawers of the last read, by drawer id. */
	private Hashtable m_drawers;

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
		modifyFilters(list(drawerIDs), list(busIDs), list(slotIDs));
	}

	public void modifyFilters(Collection drawerIDs, Collection busIDs, Collection slotIDs) {
		modifyFilters(drawerIDs, busIDs, slotIDs, m_lparNames, m_lparIDs, m_poolIDs);
	}

	public void modifyFilters(String[] drawerIDs, String[] busIDs, String[] slotIDs, String[] lparNames, String[] lparIDs,
			String[] poolIDs) {
		modifyFilters(list(drawerIDs), list(busIDs), list(slotIDs), list(lparNames), list(lparIDs), list(poolIDs));
	}

	public void modifyFilters(Collection drawerIDs, Collection busIDs, Collection slotIDs, Collection lparNames,
			Collection lparIDs, Collection poolIDs) {
		m_drawerIDs = drawerIDs;
		m_busIDs = busIDs;
		m_slotIDs = slotIDs;
		m_lparNames = lparNames;
		m_lparIDs = lparIDs;
		m_poolIDs = poolIDs;
		m_drawers = null;
	}

	/** The drawers (PIIODrawerDataBean) by drawer id, read again where rebuildHash or not read yet. */
	public Hashtable getIODrawerDataBeanHash(boolean rebuildHash) throws PIHscClientException {
		if (rebuildHash || m_drawers == null) {
			m_drawers = readDrawers();
		}
		return m_drawers;
	}

	public Vector getIODrawerDataBeans() throws PIHscClientException {
		return sorted(getIODrawerDataBeanHash(true));
	}

	public Vector getIOBusDataBeans() throws PIHscClientException {
		Vector buses = new Vector();
		for (Iterator d = getIODrawerDataBeans().iterator(); d.hasNext();) {
			buses.addAll(sorted(((PIIODrawerDataBean) d.next()).getBuses()));
		}
		return buses;
	}

	/** The slots (PIIOSlotDataBean) with their partition's id and name, of the partitions of the filters. */
	public Vector getIOSlotDataBeans() throws PIHscClientException {
		Vector slots = new Vector();
		for (Iterator b = getIOBusDataBeans().iterator(); b.hasNext();) {
			slots.addAll(sorted(((PIIOBusDataBean) b.next()).getSlots()));
		}
		return slots;
	}

	/**
	 * The I/O pools (PIIOPoolDataBean) of the ids poolIDs (else of the pool filter; all where neither
	 * names one): the system's slots in each, and its partitions of the partition filters.
	 */
	public Collection getIOPoolDataBeans(Collection poolIDs) throws PIHscClientException {
		Collection wanted = (poolIDs != null && !poolIDs.isEmpty()) ? poolIDs : m_poolIDs;
		OmCecMgr cecMgr = OmCecMgr.getCecMgr(getIntName());
		TreeMap slots = new TreeMap();
		TreeMap lpars = new TreeMap();
		try {
			for (Iterator s = cecMgr.getCmdHelper().getIoSlots().iterator(); s.hasNext();) {
				PIIOSlotDataBean slot = (PIIOSlotDataBean) s.next();
				if (slot.getProperty("PoolId") != null) {
					member(slots, slot.getProperty("PoolId").toString(), slot.getProperty("DrcIndex").toString());
				}
			}
			for (Iterator l = new TreeMap(cecMgr.getLparMgrHash()).values().iterator(); l.hasNext();) {
				OmLparMgr lpar = (OmLparMgr) l.next();
				if (kept(lpar, String.valueOf(lpar.getLparIndex()))) {
					Object[] pools = cecMgr.getCmdHelper().getLparIoPoolConfiguration(lpar.getLparIndexUint16());
					for (int i = 0; i < pools.length; i++) {
						member(lpars, pools[i].toString(), lpar);
					}
				}
			}
		} catch (PIHscServerException e) {
			throw new PIHscClientException(e.getHscExId(), e.getBundleName(), e.getHscExId(), e.getArgs(), e);
		}
		TreeMap ids = new TreeMap(slots);
		ids.putAll(lpars);
		Vector beans = new Vector();
		for (Iterator p = ids.keySet().iterator(); p.hasNext();) {
			String poolId = (String) p.next();
			if (wanted == null || wanted.isEmpty() || wanted.contains(poolId)) {
				PIIOPoolDataBean bean = new PIIOPoolDataBean(poolId);
				List members = (List) lpars.get(poolId);
				String[] lparIds = new String[members == null ? 0 : members.size()];
				String[] lparNames = new String[lparIds.length];
				for (int i = 0; i < lparIds.length; i++) {
					lparIds[i] = String.valueOf(((OmLparMgr) members.get(i)).getLparIndex());
					lparNames[i] = ((OmLparMgr) members.get(i)).getUserDefinedName();
				}
				bean.setLparIDs(lparIds);
				bean.setLparNames(lparNames);
				List slotIds = (List) slots.get(poolId);
				bean.setSlotIDs(slotIds == null ? new String[0] : (String[]) slotIds.toArray(new String[slotIds.size()]));
				beans.add(bean);
			}
		}
		return beans;
	}

	/** The system's drawers, buses and slots that the filters keep, each slot with its partition's name. */
	private Hashtable readDrawers() throws PIHscClientException {
		OmCecMgr cecMgr = OmCecMgr.getCecMgr(getIntName());
		Hashtable drawers;
		try {
			drawers = cecMgr.getCmdHelper().getIoDrawers();
		} catch (PIHscServerException e) {
			throw new PIHscClientException(e.getHscExId(), e.getBundleName(), e.getHscExId(), e.getArgs(), e);
		}
		boolean slotFilter = named(m_slotIDs) || named(m_lparNames) || named(m_lparIDs) || named(m_poolIDs);
		Hashtable collected = collectedDescriptions(cecMgr);
		PIIODescriptionLookup lookup = new PIIODescriptionLookup((UnsignedInt16) cecMgr.getObject().getProperties().get("Brand"));
		for (Iterator d = drawers.values().iterator(); d.hasNext();) {
			PIIODrawerDataBean drawer = (PIIODrawerDataBean) d.next();
			for (Iterator b = drawer.getBuses().values().iterator(); b.hasNext();) {
				PIIOBusDataBean bus = (PIIOBusDataBean) b.next();
				for (Iterator s = bus.getSlots().values().iterator(); s.hasNext();) {
					PIIOSlotDataBean slot = (PIIOSlotDataBean) s.next();
					Object id = slot.getProperty("LparId");
					OmLparMgr lpar = (id == null) ? null : cecMgr.getLparMgr(((Number) id).intValue());
					slot.setProperty("LparName", lpar == null ? null : lpar.getUserDefinedName());
					// the description the I/O resource data collected for the slot, else its class code's
					Object description = collected.get(String.valueOf(slot.getProperty("DrcIndex")));
					if (description == null && slot.getProperty("ClassCode") != null) {
						description = lookup.lookupClassCode((UnsignedInt16) slot.getProperty("ClassCode"));
					}
					slot.setProperty("BestKnownDescription", description);
					Object pool = slot.getProperty("PoolId");
					if (!keeps(m_slotIDs, slot.getProperty("DrcIndex")) || !keeps(m_poolIDs, pool)
							|| ((named(m_lparNames) || named(m_lparIDs)) && (lpar == null || !kept(lpar, String.valueOf(id))))) {
						s.remove();
					}
				}
				if (!keeps(m_busIDs, bus.getBusID()) || (slotFilter && bus.getSlots().isEmpty())) {
					b.remove();
				}
			}
			if (!keeps(m_drawerIDs, drawer.getDrawerID()) || ((slotFilter || named(m_busIDs)) && drawer.getBuses().isEmpty())) {
				d.remove();
			}
		}
		return drawers;
	}

	/**
	 * The slots' descriptions by DRC index that the system's I/O resource data save area holds (the
	 * CSDML of an IORCollection); none where the system has no save area or it is empty.
	 */
	private static Hashtable collectedDescriptions(OmCecMgr cecMgr) {
		Hashtable descriptions = new Hashtable();
		try {
			PIIORSlotBean slots = cecMgr.isIORSaveAreaSupported() ? new FspIORSaveArea(cecMgr).getSlotBean() : null;
			for (int i = 0; slots != null && i < slots.size(); i++) {
				if (slots.getProperty("DrcIndex", i) != null && slots.getProperty("Description", i) != null) {
					descriptions.put(slots.getProperty("DrcIndex", i), slots.getProperty("Description", i));
				}
			}
		} catch (Exception e) {
			HMCLogger.log("I/O resource data of " + cecMgr.getCecName() + " not read: " + e);
		}
		return descriptions;
	}

	/** Whether the partition is one the partition filters name (any where they name none). */
	private boolean kept(OmLparMgr lpar, String lparId) {
		return (!named(m_lparNames) && !named(m_lparIDs)) || (named(m_lparNames) && m_lparNames.contains(lpar.getUserDefinedName()))
				|| (named(m_lparIDs) && m_lparIDs.contains(lparId));
	}

	private static boolean keeps(Collection filter, Object id) {
		return !named(filter) || (id != null && filter.contains(id.toString()));
	}

	private static boolean named(Collection filter) {
		return filter != null && !filter.isEmpty();
	}

	private static Collection list(String[] ids) {
		return ids == null ? null : Arrays.asList(ids);
	}

	/** The values of the table in the order of their keys. */
	private static Vector sorted(Hashtable table) {
		return new Vector(new TreeMap(table).values());
	}

	private static void member(TreeMap lists, String key, Object value) {
		if (!lists.containsKey(key)) {
			lists.put(key, new ArrayList());
		}
		((List) lists.get(key)).add(value);
	}
}
