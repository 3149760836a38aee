package com.ibm.hmc.idp.common;

import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hsc.client.PIConnectionDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscExceptionUtils;
import com.ibm.hsc.fsp.cmdhelpers.ConsoleCmdHelper;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;
import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Collection;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;

/**
 * The console's connections to the service processors of the managed systems and frames, as the
 * repository holds them (IBMHSC_Connection).
 */
public class IdpSystem {

	private IdpClient m_client;

	public IdpSystem(IdpClient client) {
		m_client = client;
	}

	/**
	 * Adds a data bean of each connection to connBeans.
	 */
	public void listConnections(Collection connBeans) throws PIHscClientException {
		try {
			Vector robjs = RCimUtils2.getInstance().enumInstances(
					new RClientObjectId("root/ibmhscS1_0", "IBMHSC_Connection"), true, RCimUtils2.ENUM_CIM_INSTANCE);
			for (int i = 0; i < robjs.size(); i++) {
				connBeans.add(new PIConnectionDataBean((RClientObject) robjs.get(i)));
			}
		} catch (CIMException e) {
			throw PIHscExceptionUtils.convert(e);
		}
	}

	/**
	 * Adds a data bean of each hardware server connection to connBeans: the repository holds
	 * only those.
	 */
	public void listHdwrSvrConnections(Collection connBeans) throws PIHscClientException {
		listConnections(connBeans);
	}

	/**
	 * Asks the hardware server to connect to the system at that address.
	 * @param systemType 0 a CEC's service processor, 1 a frame's BPA, 2 an InfiniBand switch
	 */
	public void addManagedSystem(String ipAddress, short systemType, String password) throws PIHscClientException {
		addManagedSystem(ipAddress, systemType, null, password);
	}

	public void addManagedSystem(String ipAddress, short systemType, String userName, String password) throws PIHscClientException {
		try {
			new ConsoleCmdHelper(OmConsoleMgr.getConsoleMgr().getCmdMgr()).addSysCmd(ipAddress, userName, password, systemType);
		} catch (PIHscCmdMgrException e) {
			throw new PIHscClientException(e.getMessage());
		}
	}

	public String[] getSystemCredential() throws PIHscClientException {
		return (String[]) m_client.callAdapter("getSystemCredential", new Object[] {});
	}

	/**
	 * As deleteOrResetCec; a system of neither the name nor the address gives 1586.
	 * @param action 3 resets the connection of the system by force
	 */
	public void removeOrResetManagedSystem(String systemId, String ipAddress, int action) throws PIHscClientException {
		if (!deleteOrResetCec(systemId, ipAddress, (short) action)) {
			String name = (systemId != null) ? systemId : ipAddress;
			throw new PIHscClientException("1586", "HSCCIMExceptionBundle", "1586", new String[] {name}, null);
		}
	}

	/**
	 * Removes the managed system of the name (else the one connected at the address) from the
	 * hardware server and its objects from the repository (action 2, 3 by force), or resets its
	 * connection (1): it is removed, then added again at its address.
	 * @return false where no managed system has that name or address
	 */
	public boolean deleteOrResetCec(String systemName, String ipAddress, short action) throws PIHscClientException {
		com.ibm.hsc.objmgr.cec.OmCecMgr cecMgr = null;
		for (java.util.Iterator it = com.ibm.hsc.objmgr.cec.OmCecMgr.getCecMgrHash().values().iterator(); cecMgr == null && it.hasNext();) {
			com.ibm.hsc.objmgr.cec.OmCecMgr c = (com.ibm.hsc.objmgr.cec.OmCecMgr) it.next();
			String name = c.getCecName();
			try {
				name = (c.getObject() == null || systemName == null || systemName.equals(name)) ? name : (String) c.getProperty("UserDefinedName");
			} catch (com.ibm.hsc.rep.RException e) {
				throw new PIHscClientException(e.getMessage());
			}
			cecMgr = (systemName != null ? systemName.equals(name) : ipAddress != null && c.getCmdMgr().isConnIp(ipAddress)) ? c : null;
		}
		if (cecMgr == null) {
			return false;
		}
		java.util.Hashtable conns = cecMgr.getCmdMgr().getAllConnInfo();
		String address = (ipAddress != null || conns == null || conns.isEmpty()) ? ipAddress
				: ((com.ibm.hsc.fsp.cmdhelpers.FspQueryData) conns.elements().nextElement()).getIpAddress();
		try {
			cecMgr.deleteCecAll();
			if (action == 1 && address != null) {
				new ConsoleCmdHelper(OmConsoleMgr.getConsoleMgr().getCmdMgr()).addSysCmd(address, null, null, 0);
			}
		} catch (com.ibm.hsc.rep.RException e) {
			throw new PIHscClientException(e.getMessage());
		} catch (PIHscCmdMgrException e) {
			throw new PIHscClientException(e.getMessage());
		}
		return true;
	}

	/** Whether this console is one of a cluster of consoles: the hardware server's console mode 0 (1 standalone). */
	public static boolean isHmcInCluster() {
		return new ConsoleCmdHelper(OmConsoleMgr.getConsoleMgr().getCmdMgr()).getHmcMode() == 0;
	}
}
