/*
 * Turns a map of references that stand in the way of removing a virtual switch into rows of a
 * PropertySet for display. The constructor takes three sub-maps out of the references map by state
 * code and picks a mode from which of them exist. It then calls prepare, which fills the tables
 * that match that mode. All three table builders append to the single instance field ps, so each
 * returned table is the same object, and getAllInfo returns every row added so far. Each builder
 * joins the UnsignedInt16 slot and VLAN vectors of an entry into comma-separated strings before
 * adding them.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VirtualSwitchInfo;
import com.ibm.hmc.idp.client.VNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class VirtualNetworkRemoveHelper {
    

                                
                                                private static final long serialVersionUID = -3694950529852946470L;
                                                
                                                
                                                /**
                                                 * the following MODE_... values are bitflags
                                                 * describing what kind of removal has to be handled
                                                 */
                                    	public static final byte MODE_REMOVE_VLAN_ACTIVE_LPARS = 0x01;
                                    	public static final byte MODE_REMOVE_VLAN_INACTIVE_REFERENCES = 0x02;
                                    	public static final byte MODE_REMOVE_VSWITCH_ACTIVE_LPARS = 0x04; // remove a vswitch still referenced by active lpars
                                    	public static final byte MODE_REMOVE_VSWITCH_INACTIVE_REFERENCES = 0x08; // remove a vswitch referenced by inactive lpars or lpar profiles
                                                /**
                                                 * The constructor assigns one flag rather than
                                                 * combining flags, so mode holds at most one value.
                                                 * It stays 0 whenever a vLanID is given, or when
                                                 * neither active nor inactive or profile references
                                                 * are found.
                                                 */
                                                private byte mode = 0x00;
                                                
                                                // tables built by prepare()
                                                private PropertySet<VirtualSwitchInfo> m_idPartitionTable;
                                                /**
                                                 * When non-null, both table fields refer to the same
                                                 * object as ps, because every builder returns the
                                                 * shared set.
                                                 */
                                                private PropertySet<VirtualSwitchInfo> m_idProfileTable;
                                                private String vSwitchName;
                                                private UnsignedInt16 vLanID;
                                                private VNetwork vnet;       
                                                
                                                /*
                                                 * hashmap with key: UnsignedInt8 reference type, value: hashmap of references
                                                 */
                                                private HashMap references = null; 
                                                
                                                /* 
                                                 * hashmap key: partition name or profile id, value: ArrayList with the reference details
                                                 */
                                                private HashMap activeLparReferences = null;
                                                /**
                                                 * Each sub-map is null when the references map has
                                                 * no entry for its state code.
                                                 */
                                                private HashMap inactiveLparReferences = null;
                                                private HashMap profileReferences = null;
                                                
                                                
                                                /**
                                                 * ps is the one set that all three builders add to,
                                                 * so rows accumulate across builder calls rather
                                                 * than starting fresh.
                                                 */
                                                PropertySet<VirtualSwitchInfo> ps = new PropertySet<VirtualSwitchInfo>();
                                                
                                                /**
                                                 * Stores the arguments, extracts the three reference
                                                 * sub-maps, sets mode and builds the tables right
                                                 * away. Callers can therefore read getMode and
                                                 * getAllInfo straight after construction.
                                                 */
                                                public VirtualNetworkRemoveHelper(VNetwork vnet, String vSwitchName, UnsignedInt16 vLanID, HashMap references) {
                                                    super();
                                                    this.vnet = vnet;
                                                    this.vSwitchName = vSwitchName;
                                                    this.vLanID = vLanID;
                                                    this.references = references;
                                                    
                                                    /*
                                                     * remember active lpars have state code 0x04
                                                     * inactive lpars have state code 0x16
                                                     * lpar profiles have state code 0x32
                                                     */
                                                    assert (null != references); // we should have at least an empty hashmap
                                                    // These asserts only run when assertions are enabled
                                                    // with -ea. Without them, an empty map yields three
                                                    // null sub-maps, mode 0 and no rows.
                                                    assert (0 != references.size()); // the generic condition is: we have some references to handle
                                                    
                                                    
                                                    // Lookups use newly built UnsignedInt8 keys, so they
                                                    // find an entry only if the stored keys compare
                                                    // equal to these values.
                                                    this.activeLparReferences = (HashMap) references.get(new UnsignedInt8((short)0x04));
                                                    this.inactiveLparReferences = (HashMap) references.get(new UnsignedInt8((short)0x16));
                                                    this.profileReferences = (HashMap) references.get(new UnsignedInt8((short)0x32));
                                                    System.out.println("active references"+ activeLparReferences);
                                                    System.out.println("inactive referencees"+inactiveLparReferences);
                                                    System.out.println("profileReferences"+profileReferences);
                                                  // no vLanID -> remove the switch
                                                    if ( (null == vLanID)){
                                                    	// Active references take priority. If both active
                                                    	// and inactive references exist, mode becomes
                                                    	// MODE_REMOVE_VSWITCH_ACTIVE_LPARS and the inactive
                                                    	// ones are not tabulated.
                                                    	if (null != this.activeLparReferences) this.mode = MODE_REMOVE_VSWITCH_ACTIVE_LPARS;
                                                    	else      if ((null != this.inactiveLparReferences)
                                                                || (null != this.profileReferences)) this.mode = MODE_REMOVE_VSWITCH_INACTIVE_REFERENCES;
                                                    }

                                                    // prepare is public and appends to the shared ps, so
                                                    // calling it again after construction adds the same
                                                    // rows a second time.
                                                    prepare(); // preparation of tables above
                                                }
                                                
                                                /*
                                                 * getter for our mode
                                                 * useful to decide whether we have to throw an exception or not
                                                 */
                                                public byte getMode(){
                                                	// Callers compare this value with the MODE_
                                                	// constants. A value of 0 means neither vswitch case
                                                	// applies.
                                                	return this.mode;
                                                }
                                    	
                                	
                                                /**
                                                 * In active mode, only the error table is built from
                                                 * the active references, and profile references are
                                                 * skipped.
                                                 */
                                                public void prepare(){
                                                	if (this.mode == MODE_REMOVE_VSWITCH_ACTIVE_LPARS ){
                                                		this.m_idPartitionTable = getRemoveVSwitchErrorTable(this.activeLparReferences );
                                                	}else{
                                                		// In inactive mode, the partition table is built as
                                                		// well. In mode 0, only the profile table is built,
                                                		// because the outer else branch also runs then.
                                                		if(this.mode == MODE_REMOVE_VSWITCH_INACTIVE_REFERENCES){
                                                			this.m_idPartitionTable = getRemoveVSwitchPartitionTable(this.inactiveLparReferences);
                                                		}
                                                		// profile references are collected in either case
                                                		this.m_idProfileTable = getRemoveVSwitchProfileTable(this.profileReferences);
                                                	}
                                                }
                                                
                                    	
                                                /**
                                                 * Adds one name, VLAN and slot group to ps for each
                                                 * active partition. Each value is a comma-joined
                                                 * string built from the partition's slot and VLAN
                                                 * vectors.
                                                 */
                                                private PropertySet<VirtualSwitchInfo> getRemoveVSwitchErrorTable(HashMap map){
                                                	/* Assumptions:
                                                	 * map has the following structure: 
                                                	 *  key is the Partition Name (String)
                                                	 *  value: ArrayList of vectors:
                                                	 *  vector 0: UnsignedInt16: the slot numbers
                                                	 *  vector 1: UnsignedInt16: the vlan numbers for the given slot
                                                	 */
                                                	
                                                	System.out.println("getRemoveVSwitchErrorTable = "+map);
                                                	// A null or empty map returns null and leaves ps
                                                	// unchanged, so m_idPartitionTable stays null too.
                                                	if (null == map ){ return null;}
                                                	int size = map.size();
                                                	if (0 == size){ return null;}
                                                	
                                                	
                                                	int row =0;
                                                	
                                                	// Keys are read as String, and a key of any other
                                                	// type throws ClassCastException at next(). Rows
                                                	// follow HashMap iteration order, not the order in
                                                	// which partitions were put in.
                                                	Iterator<String> i = map.keySet().iterator();
                                                	while (i.hasNext()){
                                                		String lpar = i.next();
                                                		String slotString=null;
                                                		String vlanString=null;
                                                		// The list must hold vectors at index 0 (slots) and
                                                		// 1 (VLANs), or get throws
                                                		// IndexOutOfBoundsException.
                                                		ArrayList list =(ArrayList)map.get(lpar);
                                                		assert (null != list);
                                                		Vector slot=(Vector)list.get(0);
                                                		// A comma is appended after every element except the
                                                		// last. Slots 2 and 5 therefore go "2", then "2,",
                                                		// then "2,5", and an empty vector leaves slotString
                                                		// null, which is added as null.
                                                		Iterator<UnsignedInt16> e=slot.iterator();
                                                			while(e.hasNext()){
                                                					
                                                					UnsignedInt16 my=e.next();
                                                					if(slotString==null)
                                                					slotString=my.toString();
                                                					else
                                                					slotString=slotString+my.toString();
                                                					if(e.hasNext())
                                                					slotString=slotString+",";
                                                				}
                                                			
                                                			Vector vlanId=(Vector)list.get(1);
                                                			Iterator<UnsignedInt16> v=vlanId.iterator();
                                                				while(v.hasNext()){
                                                					UnsignedInt16 myvlan=v.next();
                                                					if(vlanString==null)
                                                						vlanString=myvlan.toString();
                                                					else
                                                					vlanString=vlanString+myvlan.toString();
                                                					
                                                					if(v.hasNext())
                                                						vlanString=vlanString+",";
                                                				}
                                                		// Rows are added as name, VLAN, then slot, under the
                                                		// VSWITCH_ACTIVE_LPAR keys that are kept apart from
                                                		// the removal-table keys.
                                                		ps.add(VirtualSwitchInfo.VSWITCH_ACTIVE_LPAR_NAME,lpar);
                                                		ps.add(VirtualSwitchInfo.VSWITCH_ACTIVE_LPAR_VLAN,vlanString);
                                                		ps.add(VirtualSwitchInfo.VSWITCH_ACTIVE_LPAR_SLOT,slotString);
                                                		row =row+1;
                                                	}
                                                	return ps;
                                                	
                                                }
                                                /**
                                                 * Builds the same shape of rows as the error table
                                                 * for inactive partitions, under the
                                                 * REMOVE_VSWITCH_PARTITION keys. A null or empty map
                                                 * returns null without adding anything.
                                                 */
                                                private PropertySet<VirtualSwitchInfo> getRemoveVSwitchPartitionTable(HashMap partitionMap){
                                                	
                                                	/* Assumptions:
                                                	 * this map has the following structure: 
                                                	 *  key is the Partition Name (String)
                                                	 *  value: ArrayList of vectors:
                                                	 *  vector 0: UnsignedInt16: the slot numbers
                                                	 *  vector 1: UnsignedInt16: the vlan numbers for the given slot
                                                	 */
                                                	if (null == partitionMap ){ return null;}
                                                	int size = partitionMap.size();
                                                	if (0 == size){ return null;}
                                                	
                                                	int row =0;
                                                	
                                                	Iterator<String> i = partitionMap.keySet().iterator();
                                                	while (i.hasNext()){
                                                		String slotString=null;
                                                		String vlanString=null;
                                                		String lpar = i.next();
                                                		// The name is added before the list is read. If the
                                                		// list is null while assertions are off, the next
                                                		// line throws NullPointerException after this name
                                                		// row is already in ps.
                                                		ps.add(VirtualSwitchInfo.REMOVE_VSWITCH_PARTITION_NAME ,lpar);
                                                		ArrayList list =(ArrayList)partitionMap.get(lpar);
                                                		assert (null != list);
                                                		Vector slot=(Vector)list.get(0);
                                                		Iterator<UnsignedInt16> e=slot.iterator();
                                                		while(e.hasNext()){
                                                			
                                                			UnsignedInt16 my=e.next();
                                                			if(slotString==null)
                                                			slotString=my.toString();
                                                			else
                                                			slotString=slotString+my.toString();
                                                			if(e.hasNext())
                                                			slotString=slotString+",";
                                                		}
	       
                                                		
                                                		// Added order is name, slot, then VLAN. This differs
                                                		// from the error table, which adds VLAN before slot.
                                                		ps.add(VirtualSwitchInfo.REMOVE_VSWITCH_PARTITION_SLOT ,slotString);
 
                                                		Vector vlanId=(Vector)list.get(1);
                                                		Iterator<UnsignedInt16> v=vlanId.iterator();
                                                		while(v.hasNext()){
                                                			UnsignedInt16 myvlan=v.next();
                                                			if(vlanString==null)
                                                			vlanString=myvlan.toString();
                                                			else
                                                			vlanString=vlanString+myvlan.toString();
                                                		 
                                                			if(v.hasNext())
                                                				vlanString=vlanString+",";
                                                		}
                                                		
                                                	
                                                		ps.add(VirtualSwitchInfo.REMOVE_VSWITCH_PARTITION_VLAN ,vlanString);
                                                		
                                                		
                                                		row =row+1;
                                                }
                                                	return ps;
                                                }
                                    	
                                    	
                                                /**
                                                 * Adds VLAN, slot and profile name rows for each
                                                 * profile reference. Profile maps are keyed by
                                                 * profile ID and hold a four-entry list instead of
                                                 * the two-vector list used for partitions.
                                                 */
                                                private PropertySet<VirtualSwitchInfo> getRemoveVSwitchProfileTable(HashMap profileMap){
                                                	/* Assumptions:
                                                	 * this map has the following structure: 
                                                	 *  key is the profile id (String)
                                                	 *  value: ArrayList:
                                                	 *  entry 0: the profile name (String)
                                                	 *  entry 1: the partition name (String)
                                                	 *  entry 2: Vector of UnsignedInt16: the slot numbers
                                                	 *  entry 3: Vector of UnsignedInt16: the vlan numbers
                                                	 */
                                                	if (null == profileMap ){ return null;}
                                                	// A null or empty map returns null, so
                                                	// m_idProfileTable is null while ps may still hold
                                                	// rows from the partition or error table.
                                                	int size = profileMap.size();
                                                	if (0 == size){ return null;}
                                                	
                                                	
                                                	int row =0;
                                                	
                                                	Iterator<String> i = profileMap.keySet().iterator();
                                                	while (i.hasNext()){
                                        
                                                		String vlanString =null;
                                                		String slotString =null;
                                                		String profileId = i.next();
                                                		ArrayList list =(ArrayList)profileMap.get(profileId);
                                                		assert (null != list);
                                                		// Entries 0 and 1 must be Strings, or the casts
                                                		// throw ClassCastException.
                                                		String profileName = (String)list.get(0);
                                                
                                                		String lparName = (String)list.get(1);

                                                
                                                		// VLANs sit at index 3 and slots at index 2, so the
                                                		// lookup order is the reverse of the partition maps.
                                                		// They are joined with the same trailing-comma rule,
                                                		// for example VLANs 10 and 20 become "10,20".
                                                		Vector vlan =(Vector)list.get(3);
                                                		
                                                		
                                                			Iterator<UnsignedInt16> v=vlan.iterator();
                                                				while(v.hasNext()){
                                                					UnsignedInt16 myvlan=v.next();
                                                					if(vlanString==null)
                                                						vlanString=myvlan.toString();
                                                					else
                                                					vlanString=vlanString+myvlan.toString();
                                                					
                                                					if(v.hasNext())
                                                						vlanString=vlanString+",";
                                                				}
                                                		
                                                		Vector slot=(Vector)list.get(2);
                                                		Iterator<UnsignedInt16> e=slot.iterator();
                                                			while(e.hasNext()){
                                                					
                                                					UnsignedInt16 my=e.next();
                                                					if(slotString==null)
                                                					slotString=my.toString();
                                                					else
                                                					slotString=slotString+my.toString();
                                                					
                                                					if(e.hasNext())
                                                					slotString=slotString+",";
                                                				}
                                                		
                                                		// Rows are added as VLAN, slot, then profile name.
                                                		ps.add(VirtualSwitchInfo.REMOVE_VSWITCH_PROFILE_VLAN,vlanString);
                                                		 
                                                		ps.add(VirtualSwitchInfo.REMOVE_VSWITCH_PROFILE_SLOT,slotString);
                                                		
                                                		// The value stored under REMOVE_VSWITCH_PROFILE_NAME
                                                		// is entry 0 of the list.
                                                		ps.add(VirtualSwitchInfo.REMOVE_VSWITCH_PROFILE_NAME,profileName);
                                                		
                                                		row =row+1;
                                                }
                                                	return ps;
                                                }
                                                
     
                                                /**
                                                 * Returns the shared set, which is never null. If no
                                                 * builder added anything, the set is empty rather
                                                 * than null, unlike the null the table fields can
                                                 * hold.
                                                 */
                                                public PropertySet<VirtualSwitchInfo> getAllInfo(){
                                                	
                                                	
                                                	return ps;}

}
