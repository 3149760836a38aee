/*
 * Keeps the defined LDAP server entries in a map keyed by server name and stores the whole object
 * under one persistence key. getLdapServerData loads the stored copy, or falls back to an empty
 * instance when nothing is stored or the read fails. updateLdapServerList and
 * setDefinedLdapServers change the map and then call persist, which writes everything unless the
 * load failed. LdapServerPersistentData holds one server's settings, and both classes have
 * constructors that build a new object from prior data.
 */
package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.base.ldapserver.LdapServerErrorIds;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Map;
import java.util.TreeMap;

public class LdapServerData implements Persistable, PersistentData, LdapServerErrorIds {
	private static Object _serverLock = new Object();

    /**
     * Values are LdapServerPersistentData. Natural key ordering keeps names sorted, and a null key
     * throws NullPointerException.
     */
    private TreeMap mapData = new TreeMap();	

    /**
     * True only for an instance created after a read of the stored copy threw. persist skips
     * writing while it is set, and setDefinedLdapServers clears it. As a transient field it is not
     * part of the serialized form.
     */
    private transient boolean readFailed = false;

    public PersistentData getPersistentData() {return this;}

	public boolean isUpgradeData() {
        return true;
    }

    /**
     * Takes a prior LdapServerData and copies its map into a new TreeMap. The entries themselves
     * are shared, not copied.
     */
    public LdapServerData (PersistentData upgradableData) {
        LdapServerData upgradeData = (LdapServerData)upgradableData;
        mapData = new TreeMap(upgradeData.getDefinedLdapServers());
    }

	private static final FrameworkClassLogInfo logInfo = new FrameworkClassLogInfo((byte)0x55,"LdapServer");
	private static final String TRACE_MASKF = "LDAPSVSF";
	private static final String TRACE_MASKT = "LDAPSVST";
	private static final String TRACE_MASKD = "LDAPSVSD";
	String name;
	private static final long serialVersionUID = -6183438265605089233L;
	private static final String PERSIST_KEY = "com.ibm.hwmca.fw.managed.LdapServers.LdapServerData";

    public static class LdapServerPersistentData implements PersistentData {
        private static final long serialVersionUID = 1L;

    	public String name = null;
        public String hostName = null;
        public String backupHostName = null;
        public boolean secureConnection = false;
        public boolean tolerateUntrustedServerCertificate = false;
        public int connectionPort = 0;
        public String baseSubtreeEdit = null;
        public String initialConnectionBinding = null;
        public String connectionPassword = null;
        public String confirmPassword = null;
        public String dnPattern = null;
        /**
         * Defaults to 0, which equals TYPE_SUBTREE.
         */
        public int searchScope = 0;
        public String ldapSearchFilter = null;
        
        public LdapServerPersistentData() {
        	super();
        }
        
        /**
         * Copies every field of the prior entry. A null string is skipped, but the field is
         * already null, so the result matches the source.
         */
        public LdapServerPersistentData (PersistentData upgradableData) {
            super();
            LdapServerPersistentData upgradeData = (LdapServerPersistentData)upgradableData;
            if (upgradeData.name != null)
            	this.name = upgradeData.name;
            if (upgradeData.hostName != null)
            	this.hostName = upgradeData.hostName;
            if (upgradeData.backupHostName != null)
            	this.backupHostName = upgradeData.backupHostName;
            this.secureConnection = upgradeData.secureConnection;
            this.tolerateUntrustedServerCertificate = upgradeData.tolerateUntrustedServerCertificate;
            this.connectionPort = upgradeData.connectionPort;
            if (upgradeData.baseSubtreeEdit != null)
            	this.baseSubtreeEdit = upgradeData.baseSubtreeEdit;
            if (upgradeData.initialConnectionBinding != null)
            	this.initialConnectionBinding = upgradeData.initialConnectionBinding;
            if (upgradeData.connectionPassword != null)
            	this.connectionPassword = upgradeData.connectionPassword;
            if (upgradeData.confirmPassword != null)
            	this.confirmPassword = upgradeData.confirmPassword;
            if (upgradeData.dnPattern != null)
            	this.dnPattern = upgradeData.dnPattern;
            if (upgradeData.ldapSearchFilter != null)
            	this.ldapSearchFilter = upgradeData.ldapSearchFilter;
        	this.searchScope = upgradeData.searchScope;
        }

        @Override
		public String toString() {
            // Only the two host names appear in the text.
            return (new StringBuilder()).append("hostName: ").append(hostName).append("\n")
            .append("backupHostName: ").append(backupHostName).append("\n").toString();
        }
    }

    private static LdapServerData instance = null;
    
    public static final int TYPE_SUBTREE			= 0;
    public static final int TYPE_ONELEVEL		= 1;

    private LdapServerData() {
		super();
    }

    /**
     * When the key is stored, each call replaces the cached instance with the object read. If the
     * read throws, any existing instance is kept. Otherwise a new empty one is marked readFailed,
     * so persist won't write it until a whole list is set. The finally block gives a non-null
     * result, for example an empty instance when nothing is stored.
     */
    public static synchronized LdapServerData getLdapServerData() {
    	try {
			PersistenceManager pm = PersistenceManager.getPersistenceManager();
			if (pm.contains(PERSIST_KEY)) {
				instance = (LdapServerData) pm.read(PERSIST_KEY);
			}
    	} catch (Exception e) {

			HException ex = new HException(e);
			(new FrameworkLog(logInfo, (short)0x10E7, ex)).log();
			if (instance == null) {
				instance = new LdapServerData();
				instance.readFailed = true;
			}
		} finally {
	    	if (instance == null)
	    		instance = new LdapServerData();
		}
        return instance;
    }

    public void setName(String data) {
    	name = data;
    }
    public String getName() {
        return name;
    }

    /**
     * Returns the live map, not a copy. Changes made through it are written only when a later call
     * in this class reaches persist.
     */
    public Map getDefinedLdapServers() {
		return mapData;
    }
    
    public void setDefinedLdapServers(Map data) {
    	// The copy is a TreeMap with natural key ordering, so server names come back sorted and a
    	// null key throws NullPointerException. The whole list is replaced, so it is written even
    	// after a failed read of the stored copy.
    	mapData = new TreeMap(data);
    	readFailed = false;
    	persist();
    }
    /**
     * Returns null when no server has this name. A null name throws NullPointerException from the
     * TreeMap.
     */
    public LdapServerPersistentData getLdapServer(String name) {
    	LdapServerPersistentData server = null;
		if (mapData != null) {
			server = (LdapServerPersistentData) mapData.get(name);
		}
    	return server;
    }

	private void persist() {
		try {
			PersistenceManager manager = PersistenceManager.getPersistenceManager();
			// The whole object, with all servers, is written under the single PERSIST_KEY. A
			// failure is logged with 0x10E8, and the in-memory map keeps the change. An instance
			// created after a failed read of the stored copy is not written until its whole list
			// is set.
			if (readFailed) {
				Trace.trace(TRACE_MASKT, "persist() not done, stored LDAP server data could not be read");
				return;
			}
			manager.write(PERSIST_KEY, (Persistable) this);
		} catch (Exception e) {
			HException ex = new HException(e);
			(new FrameworkLog(logInfo, (short)0x10E8, ex)).log();
		}
	}

	public void updateLdapServerList(LdapServerPersistentData item)
	{
		Trace.trace(TRACE_MASKT, "-->updateLdapServerList(item)");

		// The entry is keyed by item.name, so an entry with the same name is replaced. A null name
		// throws NullPointerException before anything is written.
		mapData.put(item.name, item);
		persist();

		Trace.trace(TRACE_MASKT, "<-- updateLdapServerList()");
	}

}
