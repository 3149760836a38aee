/*
 * Implements discovery and credential operations for managed servers and frames. It turns element
 * IDs and property sets into calls on the console, CEC, frame, system and connection clients, then
 * turns their beans, bit sets and return-code tables back into element IDs, property sets and
 * result enums. Static state is shared by every caller: getInstance lazily builds the console
 * client, the system wrapper, the CEC object list and the client object factory. Several methods
 * read s_system or s_client directly, so getInstance must run before them. Most methods branch on
 * whether an element ID is a physical server or a physical frame, pick the matching client, and
 * wrap any client failure in SystemException after logging it.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.FspTarget;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.LdapAuthResult;
import com.ibm.dpsm.api.data.PasswordAction;
import com.ibm.dpsm.api.data.PasswordResult;
import com.ibm.dpsm.api.data.PasswordStatus;
import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.data.SystemManagementType;
import com.ibm.dpsm.api.keys.ConnectionProperty;
import com.ibm.dpsm.api.keys.ConnectionStatus;
import com.ibm.dpsm.api.keys.ManagedSystemCriteriaProperty;
import com.ibm.dpsm.api.runtime.DiscoveryManagement;
import com.ibm.hmc.idp.cec.IdpCecObjects;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.idp.client.IdpConnectionClient;
import com.ibm.hmc.idp.client.IdpFrameClient;
import com.ibm.hmc.idp.client.IdpSysClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.common.IdpSystem;
import com.ibm.hmc.idp.console.IdpConsoleClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hmc.propertybean.console.ManagedSystemBean;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PIConnectionDataBean;
import com.ibm.hsc.client.PIFrameDataBean;
import com.ibm.hsc.client.PISysConnStatusBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.net.Inet6Address;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Discovery provides services to add/remove managed systems to/from inventory
 * and gather state information about managed components. <br>
 *      This service is modelled as a singleton class and is
 *      instantiated not through the constructor but by the getInstance() call
 * 
 */
public class DiscoveryManagementImpl implements DiscoveryManagement {

	/**
	 * Shared by every caller of the singleton. getInstance sets s_client, s_system, s_cecObjects
	 * and s_factory together when s_client is still null. Both removeManagedSystem overloads
	 * overwrite s_client with a fresh console-client lookup.
	 */
	private static IdpSystem s_system = null;
	private static IdpConsoleClient s_client = null;
	private static IdpCecObjects s_cecObjects = null;
	private static DiscoveryManagementImpl s_Manager = null;
	private static PIHSCClientObjectFactory s_factory = null;

	private static final boolean isInternal = true;

	/**
	 * Bit positions inside the password-status BitSet returned by the frame and CEC data beans;
	 * both getPasswordStatus overloads test exactly these three bits and ignore all others.
	 */
	private static final short ASM_ADMIN_PASSWD_BIT = 13;
	private static final short ASM_GENERAL_PASSWD_BIT = 14;
	private static final short PLATFORM_PASSWD_BIT = 15;

	/**
	 * Adds a system by address and password only, passing a fixed short zero after the address.
	 * Requires getInstance to have run, since s_system is read directly. Any failure, checked or
	 * not, is logged and rethrown as SystemException carrying only its message.
	 */
	@Override
	public void addManagedSystem(String ipAddress, String password)
			throws RemoteException, InvalidParameterException, SystemException {
		HMCLogger
				.log("DiscoveryManagementImpl:addManagedSystem");
		try {
			s_system.addManagedSystem(ipAddress, (short) 0, password);
		} catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage());
		}

	}

	/**
	 * Same flow as the two-argument form, but also forwards a user name, so the system wrapper
	 * receives explicit credentials instead of a password alone.
	 */
	@Override
	public void addManagedSystem(String ipAddress, String userName,
			String password) throws RemoteException, InvalidParameterException,
			SystemException {
				HMCLogger
				.log("DiscoveryManagementImpl:addManagedSystem, overloaded with userName");
		try {
			s_system.addManagedSystem(ipAddress, (short) 0, userName, password);
		} catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage());
		}

	}

	/**
	 * Lazy singleton set-up guarded by the class lock, so concurrent first calls build the shared
	 * clients once. The guard tests s_client, not s_Manager. If IdpConsoleClient.getInstance
	 * throws, the error is only logged and s_client stays null, so the next call repeats the whole
	 * set-up and replaces s_Manager with a new instance. Only the console-client lookup sits
	 * inside the try block; the factory lookup is outside it.
	 */
	public static synchronized DiscoveryManagementImpl getInstance()
			throws PIHscClientException {

		HMCLogger
				.log("DiscoveryManagementImpl:getInstance");
		if (null == s_client) {
			s_Manager = new DiscoveryManagementImpl();
			try {
				s_client = IdpConsoleClient.getInstance();

			} catch (Exception ex) {
				ex.printStackTrace();
				HMCLogger.log(ex.getMessage());
			}
			s_system = new IdpSystem(s_client);
			s_cecObjects = new IdpCecObjects();
			s_factory = PIHSCClientObjectFactory
					.getInstance();
		}
		return s_Manager;
	}

	/**
	 * Registers criteria entries with the console in array order, making one console call per
	 * accepted entry, so a failure part-way leaves earlier entries added. Entries with no TYPE
	 * property are skipped. A TYPE other than FSP, BPA or IB leaves the bean null, so nothing is
	 * sent. Once TYPE is present, IPADDRESS, PASSWORD, MTMS and USER are all read, so each must be
	 * present too or the call ends in SystemException.
	 */
	public void addManagedSystems(PropertySet<ManagedSystemCriteriaProperty>[] criteria) throws RemoteException,
			InvalidParameterException, SystemException{
						System.out.println("Inside Discovery management Impl.addManagedSystems");

						try{
							for(int x=0;x<criteria.length;x++){
							    ManagedSystemBean bean = null;
                                                            // Type will decide the bean instance
							    if(criteria[x].get(ManagedSystemCriteriaProperty.TYPE) != null){
								PropertyPair pp = criteria[x].get(ManagedSystemCriteriaProperty.TYPE);
								SystemManagementType smt = (SystemManagementType)pp.getValue();

								// Example: an entry whose TYPE is BPA builds new
								// ManagedSystemBean(1) and then adds one connection from its host,
								// user, password and MTMS.
								if(SystemManagementType.FSP == smt)
								    bean = new ManagedSystemBean(0);
								else if(SystemManagementType.BPA == smt)
								    bean = new ManagedSystemBean(1);
								else if(SystemManagementType.IB == smt)
								    bean = new ManagedSystemBean(2);

								//Add values

								pp = criteria[x].get(ManagedSystemCriteriaProperty.IPADDRESS);
								String host = (String)pp.getValue();

								pp = criteria[x].get(ManagedSystemCriteriaProperty.PASSWORD);
								String pwd = (String)pp.getValue();

								pp = criteria[x].get(ManagedSystemCriteriaProperty.MTMS);
								String mtms = (String)pp.getValue();

								pp = criteria[x].get(ManagedSystemCriteriaProperty.USER);
								String username = (String)pp.getValue();

								// A fresh IdpConsoleClient lookup is used here rather than
								// s_client, so this method does not depend on getInstance having
								// run.
								if(null != bean){
								    bean.addConnection(host,username,pwd,mtms);

								    IdpConsoleClient client = IdpConsoleClient.getInstance();
								    client.addManagedSystems(bean);
								}
							    }
							    System.out.println("returning from Discovery management Impl.addManagedSystems");
							}

						}catch (PIHscClientException e) {
							HMCLogger.log(e);
							e.printStackTrace();
							throw new SystemException(e.getLocalizedMessage(), e.getMsgId(),e.getCause());
						}catch (Exception e) {
							e.printStackTrace();
							HMCLogger.log(e);
							throw new SystemException(e.getLocalizedMessage());
						} 

						HMCLogger.log("returning... frm discovermanagement impl");
	}

	/**
	 * Builds s_cecObjects on demand, so this method works even before getInstance. Each CEC in the
	 * returned list becomes a physical-server ElementID named by its internal name, in list order;
	 * an empty list yields an empty array.
	 */
	public ElementID[] getCECs() throws RemoteException, SystemException {
		
		if (s_cecObjects == null) {
			s_cecObjects = new IdpCecObjects();
		}
		Vector<IdpCecClient> cecList = s_cecObjects.getCecList(null, false, 0, false);
		ElementID[] ids = new ElementID[cecList.size()] ;
		
		for (int x = 0; x < cecList.size() ; x++){
			IdpCecClient cecClient = cecList.elementAt(x);
			ElementID eid = new ElementID(cecClient.getIntName() ,ElementType.TYPE_PHYSICAL_SERVER );
			ids[x] = eid;
		}		
		return ids;
	}
	
	/**
	 * Lists hardware-server connections through s_system, which getInstance must have set. Each
	 * connection becomes an endpoint-connection ElementID named by the first entry of its MTMS
	 * vector, so every connection must carry at least one MTMS entry.
	 */
	public ElementID[] getConnections() throws RemoteException,
			SystemException {
				
		LinkedList activeConnections = new LinkedList();
		ElementID[] ids = null;
		try {
			s_system.listHdwrSvrConnections(activeConnections);
			
			ids = new ElementID[activeConnections.size()] ;
			
			for (int x = 0; x < activeConnections.size() ; x++){
				PIConnectionDataBean connectionBean = (PIConnectionDataBean)activeConnections.get(x);
				ElementID eid = new ElementID(((String)connectionBean.getMTMS().elementAt(0)) ,ElementType.TYPE_ENDPOINT_CONNECTION );
				ids[x] = eid;
			}
		} catch (PIHscClientException e) {
			HMCLogger.log(e);
			throw new SystemException(e.getMessage());
		}
		return ids;
	}

	/**
	 * Decides from the element type alone, without contacting any client, after rejecting a null
	 * ID. Any element type other than frame or server yields null.
	 */
	public SystemManagementType getElementManagementType(
			ElementID sysElementID) throws RemoteException, InvalidIDException,
			InvalidParameterException, SystemException {
		if (sysElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}

		// a frame is reached through its BPA, a managed system through its service processor (as getManagedSystemProperties tells)
		return ElementType.TYPE_PHYSICAL_FRAME.equals(sysElementID.getElementType()) ? SystemManagementType.BPA
				: ElementType.TYPE_PHYSICAL_SERVER.equals(sysElementID.getElementType()) ? SystemManagementType.FSP : null;
	}

	/**
	 * Turns each frame manager in the OmFrameMgr hash into a physical-frame ElementID named by its
	 * Name property. Order follows the hash's key iteration and is not sorted. Returns null, not
	 * an empty array, when the hash is null or empty.
	 */
	public ElementID[] getFrames() throws RemoteException, SystemException {
		ElementID[] frameList = null;

		Hashtable allFrames = OmFrameMgr.getFrameMgrHash();
		if (allFrames != null && allFrames.size() > 0) {
			int size = allFrames.size();
			frameList = new ElementID[size];
			int count = 0;
		    Iterator iter = allFrames.keySet().iterator();
		    while (iter.hasNext()) {
		         String key = (String) iter.next();
		         OmFrameMgr frameMgr = (OmFrameMgr) allFrames.get(key);
		         // A failure reading any one frame's name aborts the whole listing with
		         // SystemException instead of skipping that frame.
		         try {
		     		String frameName = (String) frameMgr.getProperty("Name");
		     		frameList[count] = new ElementID(frameName, ElementType.TYPE_PHYSICAL_FRAME);
		     		count++;
		         } catch (Exception e) {
		     		e.printStackTrace();
		     		HMCLogger.log(e);					
		     		throw new SystemException(e.getMessage());
		     	}
		   }			
		}

		return frameList;
	}

	/**
	 * Reads the password-status bits through IdpFrameClient for a frame or IdpCecClient for a
	 * server, requesting only the password_status key, and reports each of the three known
	 * passwords as a Boolean. Other element types never contact a client and end with a null
	 * result.
	 */
	public PropertySet<PasswordStatus> getPasswordStatus(
			ElementID sysElementID) throws RemoteException, InvalidIDException,
			InvalidParameterException, SystemException {

		if (sysElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}

		PropertySet<PasswordStatus> retVal = null;
		BitSet passwdStatus = null;
		if (sysElementID.getElementType().equals(ElementType.TYPE_PHYSICAL_FRAME)) {
			try {
				IdpFrameClient f_client = IdpFrameClient.getInstance(
						sysElementID.getSystemID(), true);
				
				PIFrameDataBean theDB = f_client
 .getFrameDataBean(new String[] { "password_status" });

				passwdStatus = theDB.getPasswordStatus();

			} catch (Exception e) {
				e.printStackTrace();
				HMCLogger.log(e);
				throw new SystemException(e.getMessage());
			}
		} else if (sysElementID.getElementType().equals(ElementType.TYPE_PHYSICAL_SERVER)) {
			try {

				IdpCecClient c_client = IdpCecClient.getInstance(
						sysElementID.getSystemID(), true);
				PICECDataBean theDB = c_client.getCECDataBean(new String[] { "password_status" });
				System.out.println("theDB-->"+theDB);
				passwdStatus = theDB.getPasswordStatus();

			} catch (Exception e) {
				e.printStackTrace();
				HMCLogger.log(e);
				throw new SystemException(e.getMessage());
			}
		}

		// A null or empty bit set is treated as no status, so null is returned instead of a set of
		// three false values.
		if (passwdStatus == null || passwdStatus.isEmpty()) {
			return retVal;
		}

		// Example: a bit set holding only bit 13 yields platform false, ASM general false and ASM
		// admin true. Once built, the set always has all three entries.
		retVal = new PropertySet<PasswordStatus>();
		if (passwdStatus.get(PLATFORM_PASSWD_BIT)) {
			retVal.add(PasswordStatus.STATUS_PLATFORM_PASSWD, new Boolean(true));
		} else {
			retVal
					.add(PasswordStatus.STATUS_PLATFORM_PASSWD, new Boolean(false));
		}
		if (passwdStatus.get(ASM_GENERAL_PASSWD_BIT)) {
			retVal.add(PasswordStatus.STATUS_ASM_GENERAL_PASSWD, new Boolean(true));
		} else {
			retVal.add(PasswordStatus.STATUS_ASM_GENERAL_PASSWD, new Boolean(false));
		}
		if (passwdStatus.get(ASM_ADMIN_PASSWD_BIT)) {
			retVal.add(PasswordStatus.STATUS_ASM_ADMIN_PASSWD, new Boolean(true));
		} else {
			retVal.add(PasswordStatus.STATUS_ASM_ADMIN_PASSWD, new Boolean(false));
		}

		return retVal;
	}

	/**
	 * Returns a single action instead of a status set, chosen by priority: the platform bit wins
	 * over the ASM general bit, which wins over the ASM admin bit.
	 */
	public PasswordAction getPasswordStatus(ElementID sysElementID, String password)
			throws RemoteException, InvalidIDException,
			InvalidParameterException, SystemException {
		if (sysElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		BitSet passwdStatus = null;
		if (sysElementID.getElementType().equals(ElementType.TYPE_PHYSICAL_FRAME)) {
			try {
				IdpFrameClient f_client = IdpFrameClient.getInstance(
						sysElementID.getSystemID(), true);
				PIFrameDataBean theDB = f_client
 .getFrameDataBean(new String[] { "password_status" });
				passwdStatus = theDB.getPasswordStatus();
			} catch (Exception e) {
				e.printStackTrace();
				HMCLogger.log(e);
				throw new SystemException(e.getMessage());
			}
		} else if (sysElementID.getElementType().equals(ElementType.TYPE_PHYSICAL_SERVER)) {
			try {
				IdpCecClient c_client = IdpCecClient.getInstance(
						sysElementID.getSystemID(), true);
				PICECDataBean theDB = c_client
				.getCECDataBean(new String[] { "password_status" });
				System.out.println("theDB-->"+theDB);
				passwdStatus = theDB.getPasswordStatus();

			} catch (Exception e) {
				e.printStackTrace();
				HMCLogger.log(e);
				throw new SystemException(e.getMessage());
			}
		}
		// Example: bits {13, 15} return UPDATE_PLATFORM_PASSWORD because bit 15 is tested first; a
		// non-empty set with none of bits 13 to 15 falls through to null.
		if (passwdStatus == null || passwdStatus.isEmpty()) {
			return null;
		}

		if (passwdStatus.get(PLATFORM_PASSWD_BIT)) {
			return PasswordAction.UPDATE_PLATFORM_PASSWORD;
		}

		if (passwdStatus.get(ASM_GENERAL_PASSWD_BIT)) {

			return PasswordAction.UPDATE_ASM_GENERAL_PASSWORD;
		}

		if (passwdStatus.get(ASM_ADMIN_PASSWD_BIT)) {

			return PasswordAction.UPDATE_ASM_ADMIN_PASSWORD;
		}

		return null;
	}

	/**
	 * There is no element-type branch, so frame IDs are also looked up through IdpCecClient. Only
	 * PIHscClientException is wrapped; unchecked failures pass through unchanged.
	 */
	public String[] getSystemCredential(ElementID sysElementID)
			throws RemoteException, InvalidIDException,
			InvalidParameterException, SystemException {

		if (sysElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}

		// the credential stored for the element's system
		try {
			return IdpCecClient.getInstance(sysElementID.getSystemID(), true).getSystemCredential();
		} catch (PIHscClientException e) {
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage());
		}

	}

	/**
	 * Deletes or resets the system named by the element's system ID through the console client,
	 * passing a null address and the short value 2, and returns the client's boolean result.
	 * s_client is replaced by a fresh lookup, so this call does not rely on getInstance.
	 */
	public boolean removeManagedSystem(ElementID sysElementID)
			throws RemoteException, InvalidIDException,
			InvalidParameterException, SystemException {
			System.out.println("--> DiscoveryManagementImpl:removeManagedSystem with elementID");
		if (sysElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		
		boolean retVal = false;
		try{
			s_client = IdpConsoleClient.getInstance();
			retVal = s_client.deleteOrResetCec(sysElementID.getSystemID(),null,(short) 2);        
		}catch (PIHscClientException e) {
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getLocalizedMessage(), e.getMsgId(),e.getCause());
		}catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getLocalizedMessage());
		}
		System.out.println("<-- DiscoveryManagementImpl.removeManagedSystem() :"+retVal);
		return retVal;
	}


	public boolean removeManagedSystem(String ipAddress,
			SystemManagementType type) throws RemoteException,
			InvalidIDException, InvalidParameterException, SystemException {

		System.out.println("-- DiscoveryManagementImpl.removeManagedSystem(ip, type)");
		// Not implemented

		return false;
	}

	/**
	 * Forwards the element's system ID to s_client, which getInstance or a removeManagedSystem
	 * call must already have set. Only PIHscClientException is converted to SystemException.
	 */
	public void resyncPassword(ElementID elementID) throws RemoteException,
			InvalidIDException, InvalidParameterException, SystemException {

		if (elementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}

		try {
			s_client.resyncPassword(elementID.getSystemID());
		} catch (PIHscClientException e) {
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage());
		}

	}

	/**
	 * Stores the user ID and password through the CEC client for physical servers only; a frame or
	 * any other type returns without doing anything and without an error.
	 */
	public void saveSystemCredential(ElementID sysElementID, String userID,
			String password) throws RemoteException, InvalidIDException,
			InvalidParameterException, SystemException {

		if (sysElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		
		if (sysElementID.getElementType().equals(
				ElementType.TYPE_PHYSICAL_SERVER)) {
			try {
				IdpCecClient c_client = IdpCecClient.getInstance(sysElementID.getSystemID(), true);
				c_client.saveSystemCredential(userID, password);
			} catch (PIHscClientException e) {
				HMCLogger.log(e);
				e.printStackTrace();
				throw new SystemException(e.getMessage());
			}
		}
	}	

	/**
	 * Translates the requested action into the numeric password type sent by setPassword: admin 3,
	 * general 2, platform 1, and 0 for anything else. A null action throws NullPointerException,
	 * which the catch in setPassword turns into SystemException.
	 */
	private short getPasswordType(PasswordAction pwToUpdate){
		if(pwToUpdate.equals(PasswordAction.UPDATE_ASM_ADMIN_PASSWORD)){
			return 3;
		}
		if(pwToUpdate.equals(PasswordAction.UPDATE_ASM_GENERAL_PASSWORD)){
			return 2;
		}
		if(pwToUpdate.equals(PasswordAction.UPDATE_PLATFORM_PASSWORD)){
			return 1;
		}
		return 0;
	}

	/**
	 * Chooses the system client by element type, passing 0 for a server and 1 for a frame. It
	 * sends the numeric password type with the current and new passwords, then maps the returnCode
	 * entry of the reply to a PasswordResult.
	 */
	public PasswordResult setPassword(ElementID sysElementID, 
			PasswordAction pwToUpdate,
			String currentPassword,
			String newPassword)
	throws RemoteException,
	InvalidIDException,
	InvalidParameterException,
	SystemException {

		if (sysElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}

		Hashtable<String, UnsignedInt16>  retMsg = null;

		try{
			IdpSysClient sysClient = null;
			if( sysElementID.getElementType() == ElementType.TYPE_PHYSICAL_SERVER ){
				sysClient = IdpSysClient.getInstance(sysElementID.getSystemID(), true, 0);
			}else if(sysElementID.getElementType() == ElementType.TYPE_PHYSICAL_FRAME ) {
				sysClient = IdpSysClient.getInstance(sysElementID.getSystemID(), true, 1);
			}

			// Look up the correct password type
			retMsg = sysClient.setPassword(getPasswordType(pwToUpdate), 
					currentPassword, 
					newPassword);
		}catch(Exception e){
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage());
		}

		// Example: a reply whose returnCode is 38 gives PASSWORD_INCORRECT and 0 gives SUCCESS. A
		// code outside the five mapped here, or a null reply, yields null. A non-null reply must
		// contain returnCode.
		if( null != retMsg ) {
		    UnsignedInt16 result = retMsg.get("returnCode");

		    if(result.intValue() == 0){
			return PasswordResult.SUCCESS;
		    }
			if (result.intValue() == 38) {
				return PasswordResult.PASSWORD_INCORRECT;
			}
			if (result.intValue() == 515) {
				return PasswordResult.PASSWORD_LOCKED;
			}
			if (result.intValue() == 40) {
				return PasswordResult.PASSWORD_INVALID;
			}
			if (result.intValue() == 518) {
				return PasswordResult.LDAP_ENABLED_SETPASSWD_FAIL;
			}
		}

		return null;
	}

	/**
	 * Same console delete-or-reset call as the element-ID overload, but passes the address instead
	 * of a system ID, with the short value 3, and logs through HMCLogger rather than standard
	 * output.
	 */
	public boolean removeManagedSystem(String ipAddress)
			throws RemoteException, InvalidParameterException, SystemException {
			
			HMCLogger.log("--> DiscoveryManagementImpl:removeManagedSystem with IpAddr");
		boolean retVal = false;
		try{
			s_client = IdpConsoleClient.getInstance();
			retVal = s_client.deleteOrResetCec(null,ipAddress,(short) 3);        
		}catch (PIHscClientException e) {
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getLocalizedMessage(), e.getMsgId(),e.getCause());
		}catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getLocalizedMessage());
		}
		
		HMCLogger.log("<-- DiscoveryManagementImpl.removeManagedSystem() :"+retVal);
		return retVal;
	}

	public PropertySet<PasswordResult>
	setPassword(String ipAddress,
			SystemManagementType type,
			PasswordAction pwToUpdate,
			String currentPassword,
			String newPassword)
	throws RemoteException,
	InvalidIDException,
	InvalidParameterException,
	SystemException {

		return null;
	}

	/**
	 * Fetches connection data beans for all connections and converts each one to a
	 * ConnectionProperty set through ConverterDriver, then adds the fields that need special
	 * handling. The returned array holds one set per bean, in the order the client returned them;
	 * with no connections it is empty.
	 */
	public PropertySet<ConnectionProperty>[] getConnectionProperties(String[] keys)
			throws RemoteException, InvalidIDException,
			InvalidParameterException, SystemException {
		
			HMCLogger.log("--> DiscoveryManagementImpl.getConnectionProperties()");
		Vector result = new Vector();
		IdpConnectionClient con_Client = null;
						
		try{
			con_Client = IdpConnectionClient.getInstance();
			if(keys != null){
				for(int i=0; i <keys.length; i++){
					System.out.println("key [" + i + "] = " +keys[i]);
				}
		 	}

			// The passed keys are not used; the connection data bean's
			// extended keys are requested instead
			String [] pas_keys = PIConnectionDataBean.getExtendedKeys();
			for(int i=0; i <pas_keys.length; i++){
				System.out.println("pas key [" + i + "] = " +pas_keys[i]);
			}

			result = con_Client.getConnectionDataBeans(pas_keys);
		}catch (PIHscClientException e) {
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getLocalizedMessage(), e.getMsgId(),e.getCause());
		}catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getLocalizedMessage());
		}

		//transform result in a PropertySet;
		PIConnectionDataBean[] beans = new PIConnectionDataBean[result.size()];
		// toArray fills the presized array, and the cast requires every element of the vector to
		// be a PIConnectionDataBean.
		beans = (PIConnectionDataBean[])result.toArray(beans);

		PropertySet<ConnectionProperty>[] retVal = new PropertySet[beans.length];

		for(int i=0; i< beans.length; i++){
			retVal[i] = new PropertySet<ConnectionProperty>();

			retVal[i] = (PropertySet<ConnectionProperty>)ConverterDriver.makePropertySet(ConnectionProperty.class, beans[i]);

			// Each derived field is added in its own try block, so a failing getter leaves that
			// property out while the rest of the set is still filled. Resource type 0 is reported
			// as sys; every other value as frame.
			try{
				if (beans[i].getResourceType() == 0) {
					retVal[i].add(ConnectionProperty.TYPE, "sys");
				} else {
					retVal[i].add(ConnectionProperty.TYPE, "frame");
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			// Vectors of error codes and FRU location codes become String arrays. A null vector is
			// recorded as an explicit null value rather than being omitted.
			try{
				Vector vec = beans[i].getConnectionErrorCode();
				if (vec != null) {
					String[] err = new String[vec.size()];
					err = (String[]) vec.toArray(err);
					retVal[i].add(ConnectionProperty.CONNECTION_ERROR_CODE, err);
				} else {
					retVal[i].add(ConnectionProperty.CONNECTION_ERROR_CODE, null);
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}
		
			try{		
				Vector fruLocCodes = beans[i].getFruLocCode();
				if (fruLocCodes != null) {
					String[] fruLocCodeArray = new String[fruLocCodes.size()];
					fruLocCodeArray = (String[]) fruLocCodes
							.toArray(fruLocCodeArray);
					retVal[i].add(ConnectionProperty.FRU_LOCATION_CODE,
							fruLocCodeArray);
				} else {
					retVal[i].add(ConnectionProperty.FRU_LOCATION_CODE, null);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			try{
				retVal[i].add(ConnectionProperty.ALT_IPADDRESS,beans[i].getAltIPAddress());
			}catch(Exception e){
				e.printStackTrace();
			}
			ConverterDriver.printPropertySet(retVal[i]);			
		}

		HMCLogger.log("<-- DiscoveryManagementImpl.getConnectionProperties()"+retVal);

		return retVal;
	}


	/**
	 * Looks up one connection by address by scanning the full list from
	 * getConnectionProperties(keys). A connection matches when its IPADDRESS equals the argument
	 * exactly or when both addresses shorten to the same compressed form. The first match is
	 * returned; no match raises SystemException built from a client exception that carries the
	 * address.
	 */
	public PropertySet<ConnectionProperty> getConnectionProperties(String ipaddress,
			 										String[] keys)
			throws RemoteException,
			InvalidIDException,
			InvalidParameterException,
			SystemException {

		String[] args = new String[1];
		args[0] = ipaddress;

		System.out.println("--> DiscoveryManagementImpl.getConnectionProperties(ipaddr)");

		PropertySet<ConnectionProperty>[] result = null;
		result = getConnectionProperties(keys);

		if( null == result ){
			HMCLogger.log("ManagedSystem with specified IPAddress not found");
			PIHscClientException clEx =
					new PIHscClientException("8018", "HSCExceptionBundle", "8018", args);
			throw new SystemException(clEx.getLocalizedMessage(),clEx.getHscExId(), clEx );
		}

		for (int i=0; i < result.length; i++) {
			PropertyPair pp =  null;
			try{
				pp = result[i].get(ConnectionProperty.IPADDRESS);
			}catch(Exception e){
				e.printStackTrace();
			}
			// Example: a stored fe80:0:0:0:0:0:0:1 does not equal a requested fe80::1 as text, but
			// both compress to fe80::1 and so match.
			if(null != pp ){
				String newIP = (String)pp.getValue();
				if(newIP.equals(ipaddress)){
					System.out.println("<-- DiscoveryManagementImpl.getConnectionProperties(ipaddr)" + result[i]);
					return result[i];
				}else{
					String compressNew = compressToShortFormat(newIP);
					String compressOld = compressToShortFormat(ipaddress);
					// compressToShortFormat returns null only for a null input, so this branch
					// skips the comparison when either side is missing.
					if(null == compressNew || null == compressOld){ 
						//do nothing
					} else if( compressNew.equals(compressOld) ){
						System.out.println("DiscoveryManagementImpl:"+compressNew+"=="+compressOld);
						System.out.println("<-- DiscoveryManagementImpl.getConnectionProperties(ipaddr)" + result[i]);
						return result[i];
					} else {
						System.out.println("DiscoveryManagementImpl:"+compressNew+"!="+compressOld);
					}

				}
			}
		}	
		HMCLogger.log("ManagedSystem with specified IPAddress not found");
		PIHscClientException clEx =
					new PIHscClientException("8018", "HSCExceptionBundle", "8018", args);
			throw new SystemException(clEx.getLocalizedMessage(),clEx.getHscExId(), clEx );
	}

	/**
	 * Normalises an address by parsing it with InetAddress.getByName, reprinting it with
	 * getHostAddress, then shortening the first run of two or more zero groups to ::. A host name
	 * passed here goes through the normal name lookup, and an address that cannot be resolved
	 * comes back unchanged. A dotted IPv4 result has no colon-separated zero groups, so the
	 * pattern leaves it as is.
	 */
	private String compressToShortFormat(String longIp){
		if (null == longIp) return null;
		String longAddress;
		try{
			longAddress = Inet6Address.getByName( longIp ).getHostAddress();
		}catch(UnknownHostException e){
			e.printStackTrace();
			return longIp;
		}
		// Example: getHostAddress gives 2001:db8:0:0:1:0:0:1. The pattern matches :0:0: after db8,
		// and only that first run is replaced, giving 2001:db8::1:0:0:1. A lone zero group is left
		// alone because at least two groups are required.
		longAddress = longAddress.replaceFirst("(^|:)(0+(:|$)){2,8}", "::");  //replace the first run of zero groups with "::"
 		System.out.println("DiscoveryManagementImpl:Compressed:"+longAddress);
		return longAddress;
	}

	/**
	 * Validates both the element type and the target before any client is created, so an
	 * unsupported type or target fails with InvalidParameterException without contacting the
	 * system. The system client is told to reboot the master or slave service processor. Failures
	 * keep their cause in the SystemException.
	 */
	public void rebootServiceProcessor(ElementID sysElementID, FspTarget fspTarget)
			throws RemoteException,
			InvalidIDException,
			InvalidParameterException,
			SystemException {
		System.out.println("--> DiscoveryManagementImpl.rebootServiceProcessor()");
		IdpSysClient sys_Client = null;
		if (sysElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		
		// get the system type: 0 for a server, 1 for a frame
		int type = 0;
		String targ = null;
		if (sysElementID.getElementType() == ElementType.TYPE_PHYSICAL_SERVER) {
			type = 0; 
		} else if (sysElementID.getElementType() == ElementType.TYPE_PHYSICAL_FRAME) {
			type = 1; 
		} else {
			throw new InvalidParameterException("System Type passed is invalid");
		}
		
		// get target of either master or slave
		if (fspTarget == FspTarget.MASTER_TARGET) {
			targ = "master";
		} else if (fspTarget == FspTarget.SLAVE_TARGET) {
			targ = "slave"; 	
		} else {
			throw new InvalidParameterException("Target specified is invalid");
		}
		
		try {
			sys_Client = IdpSysClient.getInstance(sysElementID.getSystemID(), true, type);	
			sys_Client.rebootServiceProcessor(targ);
		}catch(Exception e){
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);		
		}
		System.out.println("<-- DiscoveryManagementImpl.rebootServiceProcessor()");
	}

	/**
	 * Sets the platform password through the CEC client for servers or the frame client for
	 * frames. Both clients are looked up with false as the second argument, where the status
	 * methods pass true. The reply's returnCode is mapped to a PasswordResult; besides the codes
	 * setPassword handles, this covers 516, 517 and 519. An unmapped code, a null reply or any
	 * other element type yields null.
	 */
	public PasswordResult setClientPassword(ElementID elementID,
			String password)
			throws RemoteException, InvalidIDException, 
			InvalidParameterException, SystemException {		
		if (elementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		Hashtable<String, UnsignedInt16>  crPwdRes = null;
		
		if(ElementType.TYPE_PHYSICAL_SERVER.equals(elementID.getElementType())){
			try{
				IdpCecClient cec_Client = IdpCecClient.getInstance(elementID.getSystemID(), false);
				crPwdRes = cec_Client.platformPassword(password);	
				HMCLogger.log("Password Result for CEC ::"+crPwdRes);
			}catch(Exception e){
				HMCLogger.log(e);
				e.printStackTrace();
				throw new SystemException(e.getLocalizedMessage(), e);		
			}
		}else if(ElementType.TYPE_PHYSICAL_FRAME.equals(elementID.getElementType())){
			IdpFrameClient f_client = null;
			boolean isIntName = false;
			try {
				f_client = IdpFrameClient.getInstance(elementID.getSystemID(), isIntName);
 				crPwdRes = f_client.platformPassword(password);
 				HMCLogger.log("Password Result for FRAME ::"+crPwdRes);
			} catch (Exception e) {
				e.printStackTrace();
				HMCLogger.log(e);						
				throw new SystemException(e.getLocalizedMessage(), e);					
			} 
		}
		if (null == crPwdRes){
			HMCLogger.log("platformPassword response is null or operation not attempted on a physical server or frame");
			return null;
		}
		// Example: returnCode 517 gives LDAP_ENABLED_LDAP_COMM_FAIL and 515 gives PASSWORD_LOCKED;
		// a non-null reply must contain returnCode.
		UnsignedInt16 result = crPwdRes.get("returnCode");
		
		if(result.intValue() == 0){
			return PasswordResult.SUCCESS;
		}
		
		if (result.intValue() == 38) {
			return PasswordResult.PASSWORD_INCORRECT;
		}
		
		if (result.intValue() == 515) {
			return PasswordResult.PASSWORD_LOCKED;
		}
		
		if (result.intValue() == 40) {
			return PasswordResult.PASSWORD_INVALID;
		}
		
		if (result.intValue() == 518) {
			return PasswordResult.LDAP_ENABLED_SETPASSWD_FAIL;
		}
		if (result.intValue() == 516) {
			return PasswordResult.LDAP_ENABLED_PASSWD_FAIL;
		}
		if (result.intValue() == 517) {
			return PasswordResult.LDAP_ENABLED_LDAP_COMM_FAIL;
		}
		if (result.intValue() == 519) {
			return PasswordResult.LDAP_ENABLED_PASSWD_PASSED;
		} 
		new Exception("Invalid result after operation");
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.runtime.DiscoveryManagement#setClientCredentials(com.ibm.dpsm.api.data.ElementID, java.lang.String, java.lang.String)
	 */
	public PasswordResult setClientCredentials(ElementID elementID,
			String userName, String password) throws RemoteException,
			InvalidIDException, InvalidParameterException, SystemException {
		
		// Updates user name and password together for physical servers only; frames and other
		// types skip the client call and return null. Return codes are mapped exactly as in
		// setClientPassword.
		if (elementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		Hashtable<String, UnsignedInt16>  crPwdRes = null;
		
		if(ElementType.TYPE_PHYSICAL_SERVER.equals(elementID.getElementType())){
			try{
				IdpCecClient cec_Client = IdpCecClient.getInstance(elementID.getSystemID(), false);
				crPwdRes = cec_Client.updatePlatformCredentials(userName, password);	 
				HMCLogger.log("Password Result for CEC ::"+crPwdRes);
			}catch(Exception e){
				HMCLogger.log(e);
				e.printStackTrace();
				throw new SystemException(e.getLocalizedMessage(), e);		
			}
		}
		if (null == crPwdRes){
			HMCLogger.log("updatePlatformPassword response is null or operation not attempted on a physical server");
			return null;
		}
		UnsignedInt16 result = crPwdRes.get("returnCode");
		
		if(result.intValue() == 0){
			return PasswordResult.SUCCESS;
		}
		
		if (result.intValue() == 38) {
			return PasswordResult.PASSWORD_INCORRECT;
		}
		
		if (result.intValue() == 515) {
			return PasswordResult.PASSWORD_LOCKED;
		}
		
		if (result.intValue() == 40) {
			return PasswordResult.PASSWORD_INVALID;
		}
		
		if (result.intValue() == 518) {
			return PasswordResult.LDAP_ENABLED_SETPASSWD_FAIL;
		}
		if (result.intValue() == 516) {
			return PasswordResult.LDAP_ENABLED_PASSWD_FAIL;
		}
		if (result.intValue() == 517) {
			return PasswordResult.LDAP_ENABLED_LDAP_COMM_FAIL;
		}
		if (result.intValue() == 519) {
			return PasswordResult.LDAP_ENABLED_PASSWD_PASSED;
		} 
        
		
		new Exception("Invalid result after operation");
		return null;		
	}
	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.runtime.DiscoveryManagement#getConnectionState(com.ibm.dpsm.api.data.ElementID)
	 */
	public PropertySet<ConnectionStatus>[] getConnectionState(ElementID sysElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException {
			
			// Reads per-connection status from the CEC client for servers and from the frame
			// client for every other element type. It then builds one ConnectionStatus set per
			// index of the status bean, storing each of the six properties as text through
			// String.valueOf. A null bean gives a null result.
			HMCLogger.log("--> DiscoveryManagementImpl.getConnectionState()");
		if (sysElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PISysConnStatusBean bean = null;
		PropertySet<ConnectionStatus>[] retVal = null;
		if(sysElementID.getElementType() == ElementType.TYPE_PHYSICAL_SERVER){
			try{	
				IdpCecClient cec_Client = IdpCecClient.getInstance(sysElementID.getSystemID(), true);
				bean = cec_Client.getConnectionStatus();	
			}catch (PIHscClientException e) {
				HMCLogger.log(e);
				e.printStackTrace();
				throw new SystemException(e.getLocalizedMessage(), e.getMsgId(),e.getCause());
			}catch (Exception e) {
				e.printStackTrace();
				HMCLogger.log(e);
				throw new SystemException(e.getLocalizedMessage());				
			}
		}else{
			try{	
				IdpFrameClient frame_Client = IdpFrameClient.getInstance(sysElementID.getSystemID(),true);
				bean = frame_Client.getConnectionStatus();	
			}catch (PIHscClientException e) {
				HMCLogger.log(e);
				e.printStackTrace();
				throw new SystemException(e.getLocalizedMessage(), e.getMsgId(),e.getCause());
			}catch (Exception e) {
				e.printStackTrace();
				HMCLogger.log(e);
				throw new SystemException(e.getLocalizedMessage());				
			}
		}
		
		if( null == bean) return null;

		// Example: a bean of size 2 produces two sets, each holding the MTMS, location code, IP
		// address, error reason, connection state and failed command for that index.
		retVal = new PropertySet[bean.size()];
		for(int i=0; i<bean.size(); i++ ){
			retVal[i] = new PropertySet<ConnectionStatus>();
			retVal[i].add(ConnectionStatus.PROP_MTMS , String.valueOf(bean.getProperty("PROP_MTMS", i)));
			retVal[i].add(ConnectionStatus.PROP_LOC_CODE , String.valueOf(bean.getProperty("PROP_LOC_CODE", i)));

			retVal[i].add(ConnectionStatus.PROP_IP_ADDR , String.valueOf(bean.getProperty("PROP_IP_ADDR", i)));
			retVal[i].add(ConnectionStatus.PROP_ERR_REASON , String.valueOf(bean.getProperty("PROP_ERR_REASON", i)));

			retVal[i].add(ConnectionStatus.PROP_CONN_STATE , String.valueOf(bean.getProperty("PROP_CONN_STATE", i)));
			retVal[i].add(ConnectionStatus.PROP_CMD_FAILED , String.valueOf(bean.getProperty("PROP_CMD_FAILED", i)));
		}

		HMCLogger.log("<-- DiscoveryManagementImpl.getConnectionState()"+retVal);
		return retVal;
	}

	/**
	 * Frames return GET_LDAP_ENABLEMENT_VALUE_FAIL at once, without contacting a client. Servers
	 * read the ldapAuthStatus entry from the CEC client's reply, and any failure there is rethrown
	 * as SystemException with only its message.
	 */
	public LdapAuthResult getLdapAuthStatus( ElementID sysElementID )
			throws RemoteException, 
			InvalidIDException,
			InvalidParameterException,
			SystemException {

		if (sysElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		Hashtable<String,UnsignedInt8> retVal = null;
		
		HMCLogger.log("--> DiscoveryManagementImpl:getLdapAuthStatus");
		if (sysElementID.getElementType().equals(ElementType.TYPE_PHYSICAL_FRAME)) {
			return LdapAuthResult.GET_LDAP_ENABLEMENT_VALUE_FAIL;
		} else if (sysElementID.getElementType().equals(ElementType.TYPE_PHYSICAL_SERVER)) {
			try {
				IdpCecClient c_client = IdpCecClient.getInstance(sysElementID.getSystemID(), true);
				retVal = c_client.getLdapAuthStatus();
			} catch (Exception e) {
				e.printStackTrace();
				HMCLogger.log(e);
				throw new SystemException(e.getMessage());
			}
		}

		// Any value other than 0, 1 or 534, a null reply, or an element type that is neither frame
		// nor server falls through to the null return below. A non-null reply must contain
		// ldapAuthStatus.
		if( null != retVal ) {
			// look up the LDAP status
			UnsignedInt8 result = retVal.get("ldapAuthStatus");
			HMCLogger.log("<-- DiscoveryManagementImpl:getLdapAuthStatus: Status = "+ result.intValue());
			
			if( result.intValue() == 0 )
				return LdapAuthResult.DISABLED;
			else if( result.intValue() == 1 )
				return LdapAuthResult.ENABLED;
			else if( result.intValue() == 534 )
				return LdapAuthResult.GET_LDAP_ENABLEMENT_VALUE_FAIL;
		}//retval test
		HMCLogger.log("<-- DiscoveryManagementImpl:getLdapAuthStatus: Status = NULL");
		return null;
		
	} //getLdapAuthStatus

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.runtime.DiscoveryManagement#isLdapAuthStatusSupported(com.ibm.dpsm.api.data.ElementID)
	 */
	public boolean isLdapAuthStatusSupported(ElementID sysElementID)
			throws RemoteException, InvalidIDException,
			InvalidParameterException, SystemException {
				
		// Frames and element types other than server return false without contacting a client.
		// Servers fetch the CEC data bean with only the state key and report whether it supports
		// LDAP status.
		boolean res = false;
		HMCLogger.log("--> DiscoveryManagementImpl:isLdapAuthStatusSupported");
		if (sysElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		
		if (sysElementID.getElementType().equals(ElementType.TYPE_PHYSICAL_FRAME)) {
			return res;
		} else if (sysElementID.getElementType().equals(ElementType.TYPE_PHYSICAL_SERVER)) {
			try {
				IdpCecClient c_client = IdpCecClient.getInstance(sysElementID.getSystemID(), true);
				PICECDataBean cecBean =c_client.getCECDataBean(new String[]{"state"});
				res = cecBean.isLDAPStatusSupported();
			} catch (Exception e) {
				e.printStackTrace();
				HMCLogger.log(e);
				throw new SystemException(e.getMessage());
			}
		}
		HMCLogger.log("<-- DiscoveryManagementImpl:getLdapAuthStatus: Status = "+res);
		return res;
	}
}
