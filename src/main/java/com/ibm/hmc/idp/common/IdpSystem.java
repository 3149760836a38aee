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
	 * @param action 3 resets the connection of the system by force
	 */
	public void removeOrResetManagedSystem(String systemId, String ipAddress, int action) throws PIHscClientException {
		m_client.callAdapter("removeOrResetManagedSystem", new Object[] {"systemId", systemId, "ipAddress", ipAddress, "action", action});
	}
}
