package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.attn.Attention;
import com.ibm.hwmca.fw.attn.AttentionID;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.log.MicrocodeLogAttributes;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.NotSerializableException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Description :
 *
 * Singleton managed object that contains the attentions related to the optical network.
 * Attentions added to it are persisted and read back in when the singleton is created.
 */

public class HMCOpticalNetwork  extends ManagedObject implements PropertyChangeListener {

	private static final String CLASS_NAME = "[HMCOpticalNetwork] ";
	private static final String TRACE_MASKT = "XHONxxxT"; //trace mask for method trace		
	private static final String TRACE_MASKF = "XHONxxxF"; // trace mask for method flow trace	
	private static final String TRACE_MASKD = "XHONxxxD"; // trace mask for data trace
	
	
	/**
	 * Singleton instance.
	 */
	private static HMCOpticalNetwork INSTANCE;
	
	//--------------------------------------------
	// Logging stuff
	//--------------------------------------------
	public static final FrameworkClassLogInfo LOGINFO = new FrameworkClassLogInfo((byte)0xC2, "Optical");
	
	
	/**
	 * Log ids used with LOGINFO. UNPERSIST_ERROR covers both failures while reading stored
	 * attentions and failures while removing them.
	 */
	public static final short UNPERSIST_ERROR = 1;
	public static final short PERSIST_ERROR = 2;

	
	//--------------------------------------------
	// Locking stuff
	//--------------------------------------------
	private static Object initializeLock = new Object();	// guards creation of the singleton instance
	
	private String persistenceNameSpace;
	
	private PersistenceManager pm;
	
    /**
     * Prevents creation of HMCOpticalNetwork outside of this class.
     */
	private HMCOpticalNetwork() {
		super();
		pm = PersistenceManager.getPersistenceManager();
		Trace.trace(TRACE_MASKT, CLASS_NAME + "<> HMCOpticalNetwork() : " + getObjectId());
	}

	/**
	 * Returns the singleton HMCOpticalNetwork instance.
	 */
	public static HMCOpticalNetwork getHMCOpticalNetwork() {

		//get an existing instance if it exists
		//else, create the instance
		synchronized (initializeLock) {

			
			if (INSTANCE == null) {
				
				Trace.trace(TRACE_MASKT, CLASS_NAME + ">> getHMCOpticalNetwork()");
				
				// INSTANCE is assigned before the rest of the setup so that
				// readAllPersistedAttentions and the later steps run against the same object later
				// callers receive. initializeLock is held throughout, so no other thread can see
				// or create a second instance meanwhile.
				INSTANCE = new HMCOpticalNetwork();
				
				INSTANCE.root = true;
				INSTANCE.locked = false;
				
				String name = null;
			
					
				ObjectId id = INSTANCE.getObjectId();
 
			
				INSTANCE.setObjectId(id);


				// This namespace is the class name. addPersistedAttention writes under the same
				// name, which is what allows readAllPersistedAttentions to find those entries on
				// the next startup.
				INSTANCE.persistenceNameSpace = INSTANCE.getClass().getName();
								
				// The listener is registered before persisted attentions are read back, so
				// "AttentionsExist" changes caused by the read-back also reach propertyChange.
				INSTANCE.addPropertyChangeListener("AttentionsExist" ,INSTANCE);
								
				//read all Attentions from storage space and insert into attention list 
				INSTANCE.readAllPersistedAttentions();
				INSTANCE.getClass().getName();
				INSTANCE.supportedStatus = new HashSet();

				// Add all the object statuses that HMC supports
				INSTANCE.supportedStatus.add(Status.OPERATING);
				INSTANCE.supportedStatus.add(Status.NOT_OPERATING);
				INSTANCE.acceptableStatus = new HashSet();
				// Add acceptable status that allows continued communication
				// with the Managed Object. This status is shown if the status
				// is returned in an exception
				INSTANCE.acceptableStatus.add(Status.OPERATING);
				// Initialize the status 
				INSTANCE.status = Status.OPERATING;
				INSTANCE.uiInfo = buildUIInfo();

				ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
				// Skip-permission is registered before the object is added to the manager.
				mom.addSkipPermission(INSTANCE.getObjectId());
				mom.add(INSTANCE);
				
				Trace.trace(TRACE_MASKT, CLASS_NAME + "<< getHMCOpticalNetwork()");
			} 

	} 
	return INSTANCE;

}
	
	
	public void addAttention(Attention attn) {
		Trace.trace(TRACE_MASKT, CLASS_NAME + ">> addAttention()");
		// The in-memory list is updated first. A persistence failure in addPersistedAttention is
		// only logged, so the attention stays in the list even if it was never stored.
		super.addAttention(attn);
		addPersistedAttention(attn);
		Trace.trace(TRACE_MASKT, CLASS_NAME + "<< addAttention()");
	}

	public void addAttentions(Collection attns) {
		Trace.trace(TRACE_MASKT, CLASS_NAME + ">> addAttentions()");
		super.addAttentions(attns);
		addPersistedAttentions(attns);
		Trace.trace(TRACE_MASKT, CLASS_NAME + "<< addAttentions()");
	}

	public boolean removeAttention(Attention attn) {
		Trace.trace(TRACE_MASKT, CLASS_NAME + ">> removeAttention()");
		boolean result = super.removeAttention(attn);
		// Unpersist runs whatever the superclass returned, including when the attention was not in
		// the list.
		removePersistedAttention(attn);
		Trace.trace(TRACE_MASKT, CLASS_NAME + "<< removeAttention()");
		return result;
	}

	public boolean removeAttentions(Collection attns) {
		Trace.trace(TRACE_MASKT, CLASS_NAME + ">> removeAttentions()");
		boolean result =  super.removeAttentions(attns);
		removePersistedAttentions(attns);
		Trace.trace(TRACE_MASKT, CLASS_NAME +  "<< removeAttentions()");
		return result;		
	}

	public void removeAllAttentions() {
		Trace.trace(TRACE_MASKT, CLASS_NAME + ">> removeAllAttentions()");
		super.removeAllAttentions();
		removeAllPersistedAttentions();
		Trace.trace(TRACE_MASKT, CLASS_NAME + "<< removeAllAttentions()");
	}	
	
	public Attention getAttention(AttentionID attnId) {
		Trace.trace(TRACE_MASKT, CLASS_NAME +  "<> getAttention()");
		return super.getAttention(attnId);
	}
	
	public List getAttentions() {
		Trace.trace(TRACE_MASKT, CLASS_NAME +  "<> getAttentions()");
		return super.getAttentions();		
	}
		
	public boolean isAttentionsExist() {
		Trace.trace(TRACE_MASKT, CLASS_NAME +  "<> isAttentionsExist()");
		return super.isAttentionsExist();		
	}
	
	public String getName() {
		return (String)getObjectId().getKeyProperty("Name");
	}
	
	/**
	 * Returns the label of the HMCOpticalNetwork, taken from its UI info.
	 * 
	 * @return the unlocalized name
	 */
	public LocalizableText getDisplayableName() {
		// Returns the unlocalized name built in buildUIInfo, not a translated label.
		return getUIInfo().getUnlocalizedName();
	}
	
	//--------------------------------------------
	// Locking APIs
	//--------------------------------------------	

	
	public void setLocked(boolean locked) {
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		
		Trace.trace(TRACE_MASKT, CLASS_NAME + ">> propertyChange() : Old="+evt.getOldValue()+"  New="+evt.getNewValue());
		
		Trace.trace(TRACE_MASKT, CLASS_NAME + "<< propertyChange()");
	}
	
	public String getPersistenceNameSpace() {
		return persistenceNameSpace;
	}
	
	

	//------------------------------------------------------------------
	//----------------- Startup / removal persistence persistence code ---------------
	//------------------------------------------------------------------

	
	/**
	 * Read in all the persisted Attentions and add them to the Managed Object - HMCOpticalNetwork
	 */
	private synchronized void readAllPersistedAttentions() {
		
		Trace.trace(TRACE_MASKT, CLASS_NAME + ">> readAllPersistedAttentions()");
		
			
			PersistenceManager manager = PersistenceManager.getPersistenceManager();
			Attention attn = null;
			List nameList = new ArrayList();
			
			try {
				nameList = manager.readChildrenNames(getPersistenceNameSpace());
				Trace.trace(TRACE_MASKF, "read in "+nameList.size()+"attentions");
			} catch (Exception e) {
				Trace.trace(TRACE_MASKF, e);
				
				new FrameworkLog(LOGINFO, UNPERSIST_ERROR, e).log(MicrocodeLogAttributes.INFO_LOG);

				
			}
			
			// If listing the children failed, nameList is still the empty list created above, and
			// nothing is loaded.
			if (nameList.size() > 0) {

				List attns = new ArrayList();
				String key;
				for (Iterator iter = nameList.iterator(); iter.hasNext();){
					key = (String)iter.next();
					
					// Each entry is read on its own. An entry that cannot be read or cast to
					// Attention is logged and skipped, and the remaining entries still load.
					try{
					    attn = (Attention)manager.read(key);
						attns.add(attn);
					}catch (Exception e) {
						Trace.trace(TRACE_MASKF, e);
						
						new FrameworkLog(LOGINFO, UNPERSIST_ERROR, e).log(MicrocodeLogAttributes.INFO_LOG);

						
					}
				}
				
				if (attns.size() > 0) {
					// Calls the superclass directly rather than this.addAttentions, so attentions
					// read back from storage are not persisted a second time.
					super.addAttentions(attns);
				}			
			}
		
		Trace.trace(TRACE_MASKT, CLASS_NAME + "<< readAllPersistedAttentions()");
	}	
	
	
	/**
	 * Persist a new Attention that has been added to Managed Object - HMCOpticalNetwork.
	 */
	private synchronized void addPersistedAttention(Attention attn) {
		
		Trace.trace(TRACE_MASKT, CLASS_NAME + ">> addPersistedAttention()");
		
		try {
			String namespace = this.getClass().getName();
			Trace.trace(TRACE_MASKF, "the name space for the attention is " + namespace);
			attn.persist(namespace);

		} catch (Exception e) {
			Trace.trace(TRACE_MASKF, e);
			
			new FrameworkLog(LOGINFO, PERSIST_ERROR, e).log(MicrocodeLogAttributes.INFO_LOG);
		}
		
		Trace.trace(TRACE_MASKT, CLASS_NAME + "<< addPersistedAttention()");
	}
	
	/**
	 * Persist a Collection of new Attentions that have been added to Managed Object - HMCOpticalNetwork.
	 */	
	private synchronized void addPersistedAttentions(Collection attns) {
		
		Trace.trace(TRACE_MASKT, CLASS_NAME + ">> addPersistedAttentions()");
		
		
		Attention attn;
		for (Iterator iter = attns.iterator(); iter.hasNext();){
			attn = (Attention)iter.next();
			addPersistedAttention(attn);
		}	
		
		Trace.trace(TRACE_MASKT, CLASS_NAME + "<< addPersistedAttentions()");
		
	}
	
	
	/**
	 * Remove a persisted Attention that has been removed from Managed Object - HMCOpticalNetwork.
	 */

	private synchronized void removePersistedAttention(Attention attn){
		
		Trace.trace(TRACE_MASKT, CLASS_NAME + ">> removePersistedAttention()");
		
		try {
			PersistenceManager.getPersistenceManager();
			attn.unpersist();
		} catch (Exception e) {
			Trace.trace(TRACE_MASKF, e);		
			new FrameworkLog(LOGINFO, UNPERSIST_ERROR, e).log(MicrocodeLogAttributes.INFO_LOG);
		}

		
		Trace.trace(TRACE_MASKT, CLASS_NAME + "<< removePersistedAttention()");
		
		}
	
	
	/**
	 * Remove a persisted Collection of Attentions that have been removed from Managed Object - HMCOpticalNetwork.
	 */	
	public synchronized void removePersistedAttentions(Collection attns){
		
		Trace.trace(TRACE_MASKT, CLASS_NAME + ">> removePersistedAttentions()");
		
		Attention attn;
		for (Iterator iter = attns.iterator(); iter.hasNext();){
			attn = (Attention)iter.next();
			removePersistedAttention(attn);
		}		
		
		Trace.trace(TRACE_MASKT, CLASS_NAME + "<< removePersistedAttentions()");
		
		
	}
	

	/**
	 * Remove all persisted Attentions that have been removed from Managed Object - HMCOpticalNetwork.
	 */		

	private synchronized void removeAllPersistedAttentions(){
			
			Trace.trace(TRACE_MASKT, CLASS_NAME + ">> removeAllPersistedAttentions()");
			// Remove the entire persistence subtree
			pm.deleteChildrenRecursive(getPersistenceNameSpace());
			
			Trace.trace(TRACE_MASKT, CLASS_NAME + "<< removeAllPersistedAttentions()");					
	}
	
	// ---------------------------------------------------------------------
	//
	// Init for HMCOpticalNetwork
	//
	// ---------------------------------------------------------------------
	
	public static final class Init implements Runnable {
		public void run() {
			Trace.trace(TRACE_MASKT, "-> HMCOpticalNetwork#Init.run()");
			// Creates the singleton at startup. Any exception from creation is traced here.
			try {
				HMCOpticalNetwork.getHMCOpticalNetwork();
			} catch (Exception e) {
				Trace.trace(TRACE_MASKF, e);
			}
			Trace.trace(TRACE_MASKT, "<- HMCOpticalNetwork#Init.run()");
		}
	}
	
	/**
	 * Build and return the UI info
	 * @return the UI info of the HMCOpticalNetwork
	 */

	private static UIInfo buildUIInfo() {

		Trace.trace(TRACE_MASKF, CLASS_NAME + "-> buildUInfo");
		
				
		
		LocalizableText bundleName = new LocalizableText("com/ibm/hwmca/fw/res/common", "text.hwmca.opticalname");

		String unlocalizedName = "Optical Network\nand System I/O";
		
		UIInfo retVal = new UIInfo(new LocalizableText(unlocalizedName),  //name passed to UI, identifies property that UI looks for to display to the user
								   bundleName, //bundle name used by UI to localize this objects properties
								   "com/ibm/hwmca/fw/images/i0000220.gif",
								   "com/ibm/hwmca/fw/images/i0000220.gif",
								   bundleName);
		

		retVal.setImageURL("/fw/i0000220.gif");
		

		Trace.trace(TRACE_MASKF, CLASS_NAME + "<- buildUInfo");
		
		return retVal;
	}
	
	//--------------------------------------------------------------------------------
	//    ---------------- Persist interface code ----------------
	//--------------------------------------------------------------------------------

	public boolean isPersistent() {
		// Only the attentions are persisted, each under the class namespace. This object itself is
		// not.
		return false;
	}
	
	public PersistentData getPersistentData() {
		throw new UnsupportedOperationException("getPersistentData() : The HMCOpticalNetwork is not persistable");
	}

	/**
	 * Rejects all attempts to directly serialize an instance of this class.
	 * Deserialized copies are obtained through getHMCOpticalNetwork via readResolve.
	 */
	public final Object writeObject(Object obj) throws IOException {
		throw new NotSerializableException("writeObject() : The HMCOpticalNetwork is not serializable");
	}

	/**
	 * Insure that deserialized copies of instances of this class actually
	 * resolve to the one true Network instance.
	 */
	private Object readResolve() {
		return getHMCOpticalNetwork();
	}
	
	/**
	 * getTitle() is intended to be called locally only. This method returns the title for UInfo.
	 * 
	 */
	public static String getTitle() {
    	
		Trace.trace(TRACE_MASKF, CLASS_NAME + "-> getTitle");

    	String title = "";
    	
		try {
			CommonSystem sys = CommonSystem.getCommonSystem();

			// On a server or unified location this may create the singleton. Elsewhere the fixed
			// title "HMC" is used. If any exception occurs, the title stays empty.
			if (sys.isLocationServer() || sys.isLocationUnified()) {
				Trace.trace(TRACE_MASKF, CLASS_NAME + "location is server or unified so using HMCOpticalNetwork object");
				
				title = HMCOpticalNetwork.getHMCOpticalNetwork().getUIInfo().getTitle();
				
			}
			else { 
				Trace.trace(TRACE_MASKF, CLASS_NAME + "location is NOT server or unified so using non panel tasklet");
				
				String tmpTitle = "HMC";
				
				if (tmpTitle != null)
					title = tmpTitle;

			}

		} catch (Exception e) {
			Trace.trace(TRACE_MASKF,e);			
		}
		
		Trace.trace(TRACE_MASKF, CLASS_NAME + "<- getTitle");
		
		return title;
	}
}
