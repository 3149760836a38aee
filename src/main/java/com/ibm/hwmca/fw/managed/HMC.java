/*
 * Represents the console itself as one lazily built root node in the managed-object hierarchy, and
 * keeps its attentions in step with persistent storage. getHMC builds the single instance under a
 * lock, restores saved attentions from a namespace named after the class, fills in status and UI
 * data, and registers for network setting changes so the display name follows the computer name.
 * Each attention add or remove first updates the in-memory list through the superclass and then
 * persists or unpersists the same attentions. Machine type, model and serial values come from the
 * first line printed by an external lsconfig command, optionally captured once at startup and then
 * served from fields.
 */
package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.base.network.NetworkInfo;
import com.ibm.hwmca.base.network.NetworkSettings;
import com.ibm.hwmca.fw.attn.Attention;
import com.ibm.hwmca.fw.attn.AttentionID;
import com.ibm.hwmca.fw.attn.np.AttentionConstants;
import com.ibm.hwmca.fw.deployment.Deployment;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.log.MicrocodeLogAttributes;
import com.ibm.hwmca.fw.network.NetworkSettingsChangedEvent;
import com.ibm.hwmca.fw.network.NetworkSettingsChangedEventListener;
import com.ibm.hwmca.fw.network.NetworkSettingsChangedManager;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.tasklet.Client;
import com.ibm.hwmca.fw.tasklet.TaskletResponse;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.ManagePersistedObjects;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.Trace2Stdout;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.NotSerializableException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * The HMC class extends ManagedObject in order to represent an HMC appliance
 * within the context of the HWMCA framework. The single HMC instance acts as
 * the root node in the object hierarchy.
 * 
 */
public class HMC 
extends ManagedObject
implements PropertyChangeListener, NetworkSettingsChangedEventListener {
    
    /**
     * Prefix used for trace messages of this class.
     */
    private static final String CLASS_NAME = "[HMC] ";
    
    /**
     * Trace masks passed to Trace.trace: the T mask marks method entry and exit, and the F mask
     * marks failures and the detailed VPD and UI tracing.
     */
    private static final String TRACE_MASKT = "XHMCHMCT";
    private static final String TRACE_MASKF = "XHMCHMCF";
    private static final String TRACE_MASKD = "XHMCHMCD";
    
    /**
     * The single instance of the HMC class.
     */
    private static HMC INSTANCE;

    /**
     * Keys accepted by getVpdInfo; together with VPD_CACHE_MTMS they cover exactly 0 through 10,
     * and any other int makes getVpdInfo throw IllegalArgumentException.
     */
    private final static int VPD_MACHINE_TYPE            = 1;
    private final static int VPD_MACHINE_MODEL           = 2;
    private final static int VPD_MACHINE_SERIAL          = 3;
    
    /**
     * Key 0 returns no value; it only runs the lsconfig step and then sets bCacheMtms, so later
     * lookups reuse the stored fields.
     */
    private final static int VPD_CACHE_MTMS              = 0; // value only used internally
    
    private final static int VPD_BIOS_MACHINE_TYPE       = 4;
    private final static int VPD_BIOS_MACHINE_MODEL      = 5;
    private final static int VPD_BIOS_MACHINE_SERIAL     = 6;
    
    private final static int VPD_ENTITLED_MACHINE_TYPE   = 7;
    private final static int VPD_ENTITLED_MACHINE_MODEL  = 8;
    private final static int VPD_ENTITLED_MACHINE_SERIAL = 9;

    /**
     * Answered from the laptopLocation field without running lsconfig.
     */
    private final static int VPD_PHYSICAL_SE_LOCATION    = 10;
    
    /**
     * Boolean package preference read in getHMC; when true, the MTMS values are read once during
     * startup and cached.
     */
    private final static String USE_PARMS_OPTION = "cacheVPDMTMS";
    
    /**
     * Guards creation of INSTANCE so that concurrent first calls to getHMC build only one object.
     */
    private static Object initializeLock = new Object();

    /**
     * Private constructor.
     */
    private HMC() {
    	// Runs before getHMC assigns an ObjectId, so the traced id is whatever the superclass
    	// holds at construction.
    	Trace.trace(TRACE_MASKT, CLASS_NAME + "<> HMC() : " + this.getObjectId());
    }
    /**
     * Used only to delete the whole attention namespace in removeAllPersistedAttentions; reads go
     * through a fresh PersistenceManager lookup.
     */
    private PersistenceManager pm = PersistenceManager.getPersistenceManager();
    /**
     * Set by getHMC to the class name, and used as the parent key under which each attention is
     * stored, so it must be assigned before readAllPersistedAttentions runs.
     */
    private String persistenceNamespace;
    
    /**
     * Static method to get the single instance of the top node in our hierarchy.
     * The initialization is synchronized to prevent any instance from getting
     * created twice since this is a singleton object!
     * 
     * @return The single HMC instance
     */
    public static HMC getHMC() {
        // All threads take this lock on every call, so a caller that arrives during setup waits
        // until the instance is fully set up rather than seeing it half built.
        synchronized (initializeLock) {
            if (INSTANCE == null) {
            	Trace.trace(TRACE_MASKT, CLASS_NAME + ">> getHMC()");
            	
                // INSTANCE is assigned before setup finishes; code on the same thread that calls
                // getHMC again during the steps below gets this partly set-up object, because the
                // lock is reentrant.
                INSTANCE = new HMC();
                // Fields are set directly because setLocked on this class ignores its argument, so
                // this assignment is what leaves the HMC unlocked.
                INSTANCE.root = true;
                INSTANCE.locked = false;
                
                ObjectId id = new ObjectId(INSTANCE);
                INSTANCE.setObjectId(id);
                
                // Must come before readAllPersistedAttentions, which lists children of this
                // namespace to find saved attentions.
                INSTANCE.persistenceNamespace = INSTANCE.getClass().getName();
                // Registered before attentions are restored, so any AttentionsExist change raised
                // while restoring reaches propertyChange, which only traces it.
                INSTANCE.addPropertyChangeListener("AttentionsExist", INSTANCE);
                // Restores attentions saved in earlier runs into the in-memory list without
                // writing them back.
                INSTANCE.readAllPersistedAttentions();
                // Supported statuses are OPERATING and NOT_OPERATING, but only OPERATING is
                // acceptable, and the object starts in that state.
                INSTANCE.supportedStatus = new HashSet();
                INSTANCE.supportedStatus.add(Status.OPERATING);
                INSTANCE.supportedStatus.add(Status.NOT_OPERATING);
                INSTANCE.acceptableStatus = new HashSet();
                INSTANCE.acceptableStatus.add(Status.OPERATING);
                INSTANCE.status = Status.OPERATING;
                // Display name comes from the network computer name, or "HMC" when none can be
                // read.
                INSTANCE.uiInfo = buildUIInfo();
                // Registered with the object manager only after id, status and UI data are in
                // place.
                mom.add(INSTANCE);
                
                // From here on a network settings change renames the HMC through
                // networkSettingsChanged.
                NetworkSettingsChangedManager nsMgr = NetworkSettingsChangedManager.getNetworkSettingsChangedManager();
                nsMgr.addNetworkSettingsChangedEventListener(INSTANCE);
                
                try {
                    // Any failure reading the preference or running lsconfig is traced and does
                    // not stop creation; the values are then fetched on each later request instead
                    // of from the cache.
                    boolean cacheVPDMTM = Deployment.getPreferencesForPackage(HMC.class).getBoolean(USE_PARMS_OPTION,false);
                    if (cacheVPDMTM) {
                        // If cacheVPDMTM is true, this will issue lsconfig during startup.
		        INSTANCE.getVpdInfo(VPD_CACHE_MTMS);
                    }
                } catch (Exception e) {
                    Trace.trace(TRACE_MASKF, CLASS_NAME + "Exception " + e + " trying to cache VPD MTMS information");
                }
                
                Trace.trace(TRACE_MASKT, CLASS_NAME + "<< getHMC()");
            }
        }
        
        return HMC.INSTANCE;
    }

    /**
     * Add an Attention to this HMC object after persisting it.
     * 
     * @param   attn    The Attention to be added and persisted.
     * @see     com.ibm.hwmca.fw.attn.Attention
     * @see     com.ibm.hwmca.fw.attn.AttentionID
     */
    public void addAttention(Attention attn) {
    	Trace.trace(TRACE_MASKT, CLASS_NAME + ">> addAttention()");
    	
        // In-memory list is updated first; if persisting then fails, the attention stays visible
        // until restart, and the failure is only traced and logged.
        super.addAttention(attn);
        // Written to storage through the attention's own persist method.
        this.addPersistedAttention(attn);
        
        Trace.trace(TRACE_MASKT, CLASS_NAME + "<< addAttention()");
    }
    
    public void addAttentions(Collection attns) {
    	Trace.trace(TRACE_MASKT, CLASS_NAME + ">> addAttentions()");
    	
        // Same order as addAttention, applied to each member of the collection; one failed persist
        // does not stop the rest.
        super.addAttentions(attns);
        this.addPersistedAttentions(attns);
        
        Trace.trace(TRACE_MASKT, CLASS_NAME + "<< addAttentions()");
    }

    public boolean removeAttention(Attention attn) {
    	Trace.trace(TRACE_MASKT, CLASS_NAME + ">> removeAttention()");
    	
        // Result reflects only the in-memory removal; unpersist runs even when it returns false.
        boolean result = super.removeAttention(attn);
        // Unpersist failures are traced and logged, never thrown.
        this.removePersistedAttention(attn);
        
        Trace.trace(TRACE_MASKT, CLASS_NAME + "<< removeAttention()");
        
        return result;
    }
    
    public boolean removeAttentions(Collection attns) {
    	Trace.trace(TRACE_MASKT, CLASS_NAME + ">> removeAttentions()");
    	
        boolean result = super.removeAttentions(attns);
        this.removePersistedAttentions(attns);
        
        Trace.trace(TRACE_MASKT, CLASS_NAME + "<< removeAttentions()");
        
        return result;
    }

    public void removeAllAttentions() {
    	Trace.trace(TRACE_MASKT, CLASS_NAME + ">> removeAllAttentions()");
    	
        // Clears the in-memory list, then deletes every stored child of the namespace, including
        // entries that were never loaded into the list.
        super.removeAllAttentions();
        this.removeAllPersistedAttentions();
        
        Trace.trace(TRACE_MASKT, CLASS_NAME + "<< removeAllAttentions()");
    }
    
    public Attention getAttention(AttentionID attnId) {
    	Trace.trace(TRACE_MASKT, CLASS_NAME + "<> getAttention()");
    	
        return super.getAttention(attnId);
    }
    
    public List getAttentions() {
    	Trace.trace(TRACE_MASKT, CLASS_NAME + "<> getAttentions()");
    	
        return super.getAttentions();
    }
    
    public boolean isAttentionsExist() {
    	Trace.trace(TRACE_MASKT, CLASS_NAME + "<> isAttentionsExist()");
    	
        return super.isAttentionsExist();
    }

    /* (non-Javadoc)
     * @see com.ibm.hwmca.fw.managed.ManagedObject#getName()
     */
    public String getName() {
        // Read from the "Name" key property of the ObjectId built in getHMC.
        return (String) this.getObjectId().getKeyProperty("Name");
    }
    
    public LocalizableText getDisplayableName() {
    	// Unlocalized name of the current UIInfo, which resetUIInfoName may have replaced with the
    	// computer name.
    	return this.getUIInfo().getUnlocalizedName();
    }
    
    /**
     * Override this method to do nothing since the HMC is always unlocked!
     * 
     * @param locked The new lock setting; this value is ignored.
     * @see com.ibm.hwmca.fw.managed.ManagedObject#setLocked(boolean)
     */
    public void setLocked(boolean locked) {
    	// Lock state stays as getHMC set it, false.
    	return;
    }

    public void propertyChange(PropertyChangeEvent event) {
    	// Only traces the old and new values; the AttentionsExist change has no further effect
    	// here.
    	Trace.trace(TRACE_MASKT, CLASS_NAME + ">> propertyChange() : Old=" + event.getOldValue() + "  New=" + event.getNewValue());
    	
    	Trace.trace(TRACE_MASKT, CLASS_NAME + "<< propertyChange()");
    }
    
    /**
     * Null until getHMC sets it.
     */
    public String getPersistenceNamespace() {
    	return this.persistenceNamespace;
    }
    private synchronized void readAllPersistedAttentions() {
        
        Trace.trace(TRACE_MASKT, CLASS_NAME + ">> readAllPersistedAttentions()");
        
        // If listing children fails, names stays the empty list created below and no attentions
        // are restored.
        PersistenceManager manager = PersistenceManager.getPersistenceManager();
        List names = new ArrayList();
        try {
            // Each returned name is used as a key for manager.read, so it must identify one stored
            // Attention.
            names = manager.readChildrenNames(getPersistenceNamespace());
        } catch (Exception e) {
            Trace.trace(TRACE_MASKF,e);
            // Short codes 6, 4 and 5 in this class separate the read, persist and unpersist
            // failure paths in the framework log.
            FrameworkLog log = new FrameworkLog(AttentionConstants.LOGINFO,
                                                (short) 6,
                                                e);
            log.log(MicrocodeLogAttributes.INFO_LOG);
        }
        // Empty namespace means nothing to restore and the superclass is not called.
        if (names.size() > 0) {
            List attns = new ArrayList();
            for (Iterator iterator = names.iterator(); iterator.hasNext();) {
                String key = (String) iterator.next();
                try {
                    // An entry that cannot be read or cast is logged and skipped, so the others
                    // are still restored.
                    Attention attn = (Attention) manager.read(key);
                    attns.add(attn);
                }  catch (Exception e) {
                	Trace.trace(TRACE_MASKF,e);
                    FrameworkLog log = new FrameworkLog(AttentionConstants.LOGINFO,
                                                        (short) 6,
                                                        e);                   
                    log.log(MicrocodeLogAttributes.INFO_LOG);
                }
            }
            if (attns.size() > 0) {
            	// Calls the superclass directly; this.addAttentions would persist the just-read
            	// attentions a second time.
            	super.addAttentions(attns);
            }
        }
        
        Trace.trace(TRACE_MASKT, CLASS_NAME + "<< readAllPersistedAttentions()");
    }
    
    private synchronized void addPersistedAttention(Attention attn){
        
        Trace.trace(TRACE_MASKT, CLASS_NAME + ">> addPersistedAttention()");

        try {
            // Exceptions are caught per attention so that addPersistedAttentions keeps going after
            // one fails.
            attn.persist();
        } catch (Exception e) {
            Trace.trace(TRACE_MASKF,e);
            FrameworkLog log = new FrameworkLog(AttentionConstants.LOGINFO,
                                                (short) 4,
                                                e);                  
            log.log(MicrocodeLogAttributes.INFO_LOG);
        }
            
        Trace.trace(TRACE_MASKT, CLASS_NAME + "<< addPersistedAttention()");
    }
        
    private synchronized void addPersistedAttentions(Collection attns){
        
        Trace.trace(TRACE_MASKT, CLASS_NAME + ">> addPersistedAttentions()");
        
            // Each call re-enters the synchronized method on the same monitor, which is reentrant,
            // so the whole batch runs under one lock hold.
            for (Iterator iterator = attns.iterator(); iterator.hasNext();) {
                addPersistedAttention((Attention)iterator.next());
            }

        Trace.trace(TRACE_MASKT, CLASS_NAME + "<< addPersistedAttentions()");
    }
    
    private synchronized void removePersistedAttention(Attention attn){
        
        Trace.trace(TRACE_MASKT, CLASS_NAME + ">> removePersistedAttention()");

        try {
            // Errors are logged under code 5 and swallowed, matching the persist path.
            attn.unpersist();
        } catch (Exception e) {
            Trace.trace(TRACE_MASKF,e);
            FrameworkLog log = new FrameworkLog(AttentionConstants.LOGINFO,
                                                (short) 5,
                                                e);
            log.log(MicrocodeLogAttributes.INFO_LOG);
        }
            
        Trace.trace(TRACE_MASKT, CLASS_NAME + "<< removePersistedAttention()");
    }
        
    public synchronized void removePersistedAttentions(Collection attns){
        
        Trace.trace(TRACE_MASKT, CLASS_NAME + ">> removePersistedAttentions()");
        
        // Removes storage entries without touching the in-memory list, unlike removeAttentions.
        for (Iterator iterator = attns.iterator(); iterator.hasNext(); ) {
            removePersistedAttention((Attention)iterator.next());
        }

        Trace.trace(TRACE_MASKT, CLASS_NAME + "<< removePersistedAttentions()");
    }
    
    private synchronized void removeAllPersistedAttentions(){
                
        Trace.trace(TRACE_MASKT, CLASS_NAME + ">> removeAllPersistedAttentions()");
        
        // Recursive delete of the whole namespace; exceptions from it are not caught here and
        // reach removeAllAttentions after the in-memory list is already cleared.
        pm.deleteChildrenRecursive(getPersistenceNamespace());
        
        Trace.trace(TRACE_MASKT, CLASS_NAME + "<< removeAllPersistedAttentions()");
    }
    
    public void networkSettingsChanged(NetworkSettingsChangedEvent event) {

        // Events without network info leave the name unchanged.
        NetworkInfo newNetworkInfo = event.getNetworkInfo();
        if (newNetworkInfo != null) {
            String computerName = newNetworkInfo.getComputerName();
            resetUIInfoName(computerName);
        }
    }
    
    public void resetUIInfoName(String computerName) {
        // Null or empty names are ignored, so the current display name is kept.
        if (computerName != null && computerName.length() > 0) {
            // Works on a clone of the current UIInfo and installs it through setUIInfo instead of
            // editing the current one in place.
            UIInfo newUIInfo = (UIInfo) this.getUIInfo().clone();
            newUIInfo.setName(new LocalizableText(computerName));
            this.setUIInfo(newUIInfo);
        }
    }

    /**
     * Build the correct UIInfo value for the HMC.
     * 
     * @return The new UIInfo object.
     */
    private static UIInfo buildUIInfo() {
        Trace.trace(TRACE_MASKF,"[HMC] -> buildUInfo");
        // Resource bundle text used both as the second UIInfo argument and as the last one, which
        // getTitle reads.
        LocalizableText hmcText = new LocalizableText(
            "com/ibm/hwmca/fw/res/common", "text.hwmca.name");
        
        String hmcName = null;
        try {
            // Any exception here, such as a missing network info, leaves hmcName null and falls
            // through to the default.
            NetworkSettings networkSettings = NetworkSettings.getNetworkSettings();
            hmcName = networkSettings.getNetworkInfo().getComputerName();
            Trace.trace(TRACE_MASKF,"[HMC] computer name is: " + hmcName);
        } catch (Exception e) {
            Trace.trace(TRACE_MASKF,"[HMC] Exception getting computer name: " + e);
            Trace.trace(TRACE_MASKF,e);
        }
        
        // Example: an empty computer name "" gives the display name "HMC".
        if (hmcName == null || hmcName.length() <= 0){
            hmcName = "HMC";
        }
        
        Trace.trace(TRACE_MASKF,"[HMC] using HMC name of: " + hmcName);
        
        // The same image resource is passed for both image arguments.
        UIInfo uiInfo = new UIInfo(new LocalizableText(hmcName),
            hmcText, "com/ibm/hwmca/fw/images/consact.gif",
            "com/ibm/hwmca/fw/images/consact.gif", hmcText);
        
        // Image URL is set separately from the resource paths given to the constructor.
        uiInfo.setImageURL("/fw/consact.gif");
        Trace.trace(TRACE_MASKF,"[HMC] <- buildUInfo");
        
        return uiInfo;
    }
    
    /**
     * Returns the physical machine type value.
     * 
     * @return machine type
     */    
    public String getMachineType() {
        // Getters below all delegate to getVpdInfo, which returns "" if reading the values fails.
        return getVpdInfo(VPD_MACHINE_TYPE);
    }

    /**
     * Returns the physical machine model value.
     * 
     * @return machine model
     */    
    public String getMachineModel() {
        return getVpdInfo(VPD_MACHINE_MODEL);
    }

    /**
     * Returns the physical machine serial number value.
     * 
     * @return machine serial number
     */
    public String getMachineSerial() {
        return getVpdInfo(VPD_MACHINE_SERIAL);
    }

    /**
     * Returns the BIOS machine type value for this hardware.
     * 
     * @return machine type
     */
    public String getBiosMachineType() {
        return getVpdInfo(VPD_BIOS_MACHINE_TYPE);
    }

    /**
     * Returns the BIOS machine model value for this hardware.
     * 
     * @return machine model
     */
    public String getBiosMachineModel() {
        return getVpdInfo(VPD_BIOS_MACHINE_MODEL);
    }

    /**
     * Returns the BIOS machine serial number value for this hardware.
     * 
     * @return machine serial number
     */
    public String getBiosMachineSerial() {
        return getVpdInfo(VPD_BIOS_MACHINE_SERIAL);
    }
    
    /**
     * Returns the "entitled machine" type value.
     * 
     * @return machine type
     */
    public String getEntitledMachineType() {
        return getVpdInfo(VPD_ENTITLED_MACHINE_TYPE);
    }

    /**
     * Returns the "entitled machine" model value.
     * 
     * @return machine model
     */
    public String getEntitledMachineModel() {
        return getVpdInfo(VPD_ENTITLED_MACHINE_MODEL);
    }

    /**
     * Returns the "entitled machine" serial number value.
     * 
     * @return machine serial number
     */
    public String getEntitledMachineSerial() {
        return getVpdInfo(VPD_ENTITLED_MACHINE_SERIAL);
    }

    /**
     * Returns the SE location value.
     * 
     * @return SE location value
     */
    public String getSELocation() {
        return getVpdInfo(VPD_PHYSICAL_SE_LOCATION);
    }
    

    /**
     * True if the object can be persisted, false otherwise
     * 
     * @return boolean
     */
    public boolean isPersistent() {
    	// Not stored through the persistence framework; only its attentions are.
    	return false;
    }

    /**
     * This class does NOT have persistent data.
     * 
     * @exception UnsupportedOperationException Always thrown.
     */
    public PersistentData getPersistentData() {
    	// Consistent with isPersistent returning false.
    	throw new UnsupportedOperationException("getPersistentData() : " +
                                                "The HMC is not persistable");
    }

    /**
     * Prevent serialization of the HMC!
     * 
     * @exception NotSerializableException Thrown if an attempt is made to
     *            serialize this object.
     */
    public final Object writeObject(Object object)
    throws IOException {
        // Always throws, whatever object is passed.
        throw new NotSerializableException("writeObject() : " +
                                           "The HMC is not serializable");
    }

    /**
     * Resolves a deserialized object to the single HMC instance.
     * 
     * @return The single HMC instance
     */
    private Object readResolve() {
        // Deserialization yields the existing singleton, creating it first if needed, instead of a
        // second HMC.
        return HMC.getHMC();
    }
    
    /***********************************************************************
     * Helper method to get various VPD values.
     * 
     * @param key       Integer value designating what info is needed
     * @return String   Requested info
     **********************************************************************/
    
    private String laptopLocation = "Unknown";
    
    /**
     * Starting values match the default "Virt-Img*Unknown" string in getVpdInfo; the first
     * uncached lookup overwrites them.
     */
    private String machineModel = "Img";
    private String machineType = "Virt";
    private String machineSerial = null;
    
    /**
     * Initializers run in order, so these copy the values just assigned above: "Img", "Virt" and
     * null.
     */
    private String biosMachineModel = machineModel;
    private String biosMachineType = machineType;
    private String biosMachineSerial = machineSerial;
    
    /**
     * Set only by a key 0 request whose lsconfig step finished; once true, no later call runs
     * lsconfig again.
     */
    private boolean bCacheMtms = false;

    private String getVpdInfo(int key) {
    	Trace.trace(TRACE_MASKF,"[HMC] -> getVpdInfo(" + key + ")");
        String retValue = "";
        
        // Rejects any key outside 0 through 10 before doing any work, so callers get an exception
        // rather than "".
        if (key != VPD_MACHINE_TYPE && key != VPD_MACHINE_MODEL && key != VPD_CACHE_MTMS &&
	    key != VPD_MACHINE_SERIAL && key != VPD_BIOS_MACHINE_TYPE && key != VPD_BIOS_MACHINE_MODEL && 
	    key != VPD_BIOS_MACHINE_SERIAL && key != VPD_ENTITLED_MACHINE_TYPE && key != VPD_ENTITLED_MACHINE_MODEL &&
            key != VPD_ENTITLED_MACHINE_SERIAL && key != VPD_PHYSICAL_SE_LOCATION) {
            throw new IllegalArgumentException("Invalid VPD field specified.");
        }
        
        // SE location never triggers the external command.
        if (key == VPD_PHYSICAL_SE_LOCATION) {
            retValue = laptopLocation;
        } else {
            try {
                // Platform is fetched and traced, but the result does not affect what is returned.
                NetworkInfo networkInfo = new NetworkInfo();
                String platform = networkInfo.getPlatform();
                Trace.trace(TRACE_MASKF,"platform is : " + platform);
                // Without caching, every lookup starts a new lsconfig process and re-parses its
                // output.
                if (!bCacheMtms) {
                	String cmd = null;
                	Process p = null;
                	BufferedReader br = null;
                    // Fallback used when the command fails or prints nothing: it parses to type
                    // "Virt", model "Img" and serial "Unknown".
                    String mtmsCon = "Virt-Img*Unknown";
                	try {
                		Trace.trace(TRACE_MASKF,"exec lsconfig");
                		// The "-m" output's first line is expected in the layout TTTT-MMM*SSS...,
                		// the shape of the fallback string.
                		cmd = "/opt/ibm/director/vmi/bin/lsconfig -m";
                		
                    	p = Runtime.getRuntime().exec(cmd);
                    	Trace.trace(TRACE_MASKF,"  return");
                    	br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                    	// Only the first output line is read; the rest is discarded when the
                    	// streams are closed below.
                    	String line = br.readLine();
                    	if (line != null) {
                        	Trace.trace(TRACE_MASKF,"  line: " + line);
                    		mtmsCon = line;                    		 
                    	}
                	}
                	catch (Exception e) {
                    	Trace.trace(TRACE_MASKF,"Exception caught getting MTMS.");
                    	Trace.trace(TRACE_MASKF,e);
                	}
                	finally {
                    	// Reader, all three process streams and the process itself are released on
                    	// both success and failure.
                    	if (br != null) {
                    		try { br.close(); } catch (Exception ee) {}
                    	}
                    	if (p != null) {
                    		try { p.getInputStream().close(); } catch (Exception ee) {}
                    		try { p.getErrorStream().close(); } catch (Exception ee) {}
                    		try { p.getOutputStream().close(); } catch (Exception ee) {}
                    		p.destroy();
                    	}
                	}
                	// Fixed positions: chars 0-3 are the type, 5-7 the model and 9 onward the
                	// serial. A first line shorter than 9 chars throws here, the outer catch
                	// traces it, and the method returns "".
                	machineSerial = mtmsCon.substring(9);
                	biosMachineSerial = machineSerial;
                	// BIOS fields are always set equal to the machine fields here.
                	machineType = mtmsCon.substring(0,4);
                	biosMachineType = machineType;
                	machineModel = mtmsCon.substring(5,8);
                	biosMachineModel = machineModel;
                	Trace.trace(TRACE_MASKF,"          machine model is: " + machineModel);
                	Trace.trace(TRACE_MASKF,"           machine type is: " + machineType);
                	Trace.trace(TRACE_MASKF,"         machine serial is: " + machineSerial);
                	Trace.trace(TRACE_MASKF,"      bios machine type is: " + biosMachineType);
                	Trace.trace(TRACE_MASKF,"     bios machine model is: " + biosMachineModel);
                	Trace.trace(TRACE_MASKF,"    bios machine serial is: " + biosMachineSerial);
                }
                else {
                	Trace.trace(TRACE_MASKF,"          machine model is: " + machineModel);
                	Trace.trace(TRACE_MASKF,"           machine type is: " + machineType);
                	Trace.trace(TRACE_MASKF,"         machine serial is: " + machineSerial);
                	Trace.trace(TRACE_MASKF,"     bios machine model is: " + biosMachineModel);
                	Trace.trace(TRACE_MASKF,"      bios machine type is: " + biosMachineType);
                	Trace.trace(TRACE_MASKF,"    bios machine serial is: " + biosMachineSerial);
                }
                // Reached only when parsing succeeded, so a failed parse during the key 0 call
                // leaves caching off.
                switch (key) {
                    // Returns "" as retValue; the point of this key is the side effect of setting
                    // bCacheMtms.
                    case VPD_CACHE_MTMS:
                    	Trace.trace(TRACE_MASKF,"[HMC] VPD MTMS information is now cached.");
                    	bCacheMtms = true;
                    	break;
                    case VPD_MACHINE_TYPE:
                    	retValue = machineType;
                        break;
                    case VPD_MACHINE_MODEL:
                    	retValue = machineModel;
                        break;
                    case VPD_MACHINE_SERIAL:
                    	retValue = machineSerial;
                        break;
                    case VPD_BIOS_MACHINE_TYPE:
                    	retValue = biosMachineType;
                        break;
                    case VPD_BIOS_MACHINE_MODEL:
                    	retValue = biosMachineModel;
                        break;
                    case VPD_BIOS_MACHINE_SERIAL:
                    	retValue = biosMachineSerial;
                        break;
                    // entitled values are the same as the machine values
                    case VPD_ENTITLED_MACHINE_TYPE:
                    	// Entitled keys return the machine fields, so they always equal
                    	// getMachineType, getMachineModel and getMachineSerial.
                    	retValue = machineType;
                        break;
                    case VPD_ENTITLED_MACHINE_MODEL:
                    	retValue = machineModel; 
                        break;
                    case VPD_ENTITLED_MACHINE_SERIAL:
                    	retValue = machineSerial;
                        break;
                }
            } catch (Exception e) {
                Trace.trace(TRACE_MASKF, "Exception caught making "
                            + "NetworkInfo and VPD calls.");
                Trace.trace(TRACE_MASKF, e);
            }
        }
        
        // Result is "" for a failed lookup or the cache key, and null for serial keys only if
        // lsconfig never ran and the fields still hold their initial values.
        Trace.trace(TRACE_MASKF, "[HMC] <- getVpdInfo(" + retValue + ")");
        return retValue;
    }

    public static String getTitle() {
        Trace.trace(TRACE_MASKF, "[HMC] -> getTitle");
        String title = "";
        try {
            CommonSystem sys = CommonSystem.getCommonSystem();
            // On server or unified locations the title comes from the local HMC UIInfo, which may
            // construct the singleton; elsewhere it is fetched through a tasklet client.
            if (sys.isLocationServer() || sys.isLocationUnified()) {
                Trace.trace(TRACE_MASKF, 
                    "[HMC] location is server or unified so using HMC object");
                HMC hmc = HMC.getHMC();
                title = hmc.getUIInfo().getTitle();
            } else {
                Trace.trace(TRACE_MASKF, 
                    "[HMC] location is NOT server or unified so using non panel tasklet");
                // Client is given the tasklet class name and a null argument, and only its init
                // response is used.
                Client authClient = 
                    new Client("com.ibm.hwmca.fw.servlet.support.SupportAuthTasklet",null);
                TaskletResponse resp = authClient.init();
                String tmpTitle = (String) resp.getData("title");
                // A missing "title" entry leaves the result as "".
                if (tmpTitle != null) {
                    title = tmpTitle;
                }
            }                
        } catch (Exception e) {
            // Any failure on either path is traced and the method returns "".
            Trace.trace(TRACE_MASKF, e);
        }
        Trace.trace(TRACE_MASKF, "[HMC] <- getTitle");
        return title;
    }
    /**
     * Initialization object to allow for asynchronous kick-starting of the HWMCA 
     * framework.
     *
     */
    public static final class Init implements Runnable {
        
        /**
         * Builds the singleton off the caller's thread so that startup does not block on attention
         * restore or lsconfig.
         */
        public void run() {
        	Trace.trace(TRACE_MASKT, "-> HMC#Init.run()");
        	try {
        		// the persisted users, roles and groups are there before the console object and what follows it
        		ManagePersistedObjects.waitForRestore();
        		// Waiting on the restore first means persisted users, roles and groups exist
        		// before the HMC and what depends on it are created.
        		HMC.getHMC();
        	} catch (Throwable t) {
        		// Any Throwable, errors included, is caught and reported through Trace2Stdout so
        		// the thread ends without propagating it.
        		Trace2Stdout.trace(TRACE_MASKT,
        				"Throwable encountered in HMC's Init!", t);
        	}
            Trace.trace(TRACE_MASKT, "<- HMC#Init.run()");
        }
        
    }
}
