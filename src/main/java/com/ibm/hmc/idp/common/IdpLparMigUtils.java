/*
 * Copies user-chosen partition-migration mappings into migration beans: virtual SCSI and virtual
 * Fibre Channel slot mappings, SR-IOV Ethernet port mappings, and the choice of primary paging
 * VIOS for shared memory. The public add methods return at once on a null bean or a null map (the
 * VSCSI and VFC ones also on an empty map). Otherwise they walk the map's values, ignoring the
 * keys, and write each String array into the bean at successive indexes. VSCSI and VFC share
 * addAdapters, which picks the source-slot setter by an adapter-type code and then fills the same
 * destination fields for both. getInstance hands out one shared instance, which holds no state of
 * its own.
 */
package com.ibm.hmc.idp.common;

import com.ibm.hsc.client.migration.PIMigSRIOVEtherVFBean;
import com.ibm.hsc.client.migration.PIMigSharedMemLparBean;
import com.ibm.hsc.client.migration.PIMigVfcBean;
import com.ibm.hsc.client.migration.PIMigVscsiBean;
import com.ibm.hsc.client.sriov.SRIOVAdapterHelper;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort;
import com.ibm.hsc.client.sriov.SRIOVPhysicalPortHelper;
import com.ibm.hsc.command.PIHMCCommandUtils;

import java.util.Iterator;
import java.util.Map;

import org.snia.wbem.cim.UnsignedInt16;

public class IdpLparMigUtils {
	
	
	/**
	 * Codes that addAdapters switches on to choose between the VSCSI and VFC source-slot setters.
	 */
	private static final int ADAPTER_TYPE_VSCSI = 0;
	private static final int ADAPTER_TYPE_VFC = 1;
	
	private static IdpLparMigUtils s_lparMigUtil = null;
	private IdpLparMigUtils() {
	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized IdpLparMigUtils getInstance() {
		if (s_lparMigUtil == null) {
			s_lparMigUtil = new IdpLparMigUtils();
		}
		return s_lparMigUtil;
	}
	
	public void addVscsiAdapters(PIMigVscsiBean vscsiBean, 
							     Map scsiMappings, 
								 String targetSysName) {
		
		if ((vscsiBean == null) || (scsiMappings == null || scsiMappings.size() == 0)) {
			return;
		}
		addAdapters(ADAPTER_TYPE_VSCSI,
					vscsiBean,
					scsiMappings,
					targetSysName);
	}
	
    public void addSriovEthernetMappings( PIMigSRIOVEtherVFBean bean, Map<String, String[]> mappings ) {

        if ( (bean == null) || (mappings == null) ) {
            return;
        }

        // Entries are written in the map's value iteration order, so the bean index of each
        // mapping depends on the kind of map passed in.
        Iterator<?> itr = mappings.values().iterator();
        
        int i=0;
        while( itr.hasNext() ) {
            
            String[] mappingInfo = (String[])itr.next(); // Source Virtual Slot #, Source Adapter ID,  Source Port ID
            
            // Indexes here start at 0, not at the bean's current size as in addAdapters.
            bean.setVirtualSlotID( SRIOVLogicalPort.getSlotNumber( mappingInfo[0]), 
            				i );
            bean.setAdapterDrcIndex( SRIOVAdapterHelper.getAdapterId( mappingInfo[1]),
            			  i );
            bean.setPhysicalPortID( SRIOVPhysicalPortHelper.getPhysicalPortId( mappingInfo[2]),
        					i);           
            i++;
        }
    }
	
	public void addVfcAdapters(PIMigVscsiBean vscsiBean, 	
							   Map fcMappings, 
							   String targetSysName) {
		
		if ((vscsiBean == null) || (fcMappings == null || fcMappings.size() == 0)) {
			return;
		}
		addAdapters(ADAPTER_TYPE_VFC,
					vscsiBean,
					fcMappings,
					targetSysName);	
		
	}
	
	/**
	 * Maps the redundancy choice to 1 for no redundancy, 2 for redundancy or 3 for redundancy if
	 * possible; null or any other value gives 0.
	 */
	public int getUseRedundantPspValue(UnsignedInt16 redundantPageVios) {
		int retValue = 0;
		
		if (redundantPageVios != null) {
			if (PIHMCCommandUtils.NO_CONFIGURE_REDUNDANCY.equals(redundantPageVios)) {
				retValue = 1;
			} else if (PIHMCCommandUtils.CONFIGURE_REDUNDANCY.equals(redundantPageVios)) {
				retValue = 2;
			} else if (PIHMCCommandUtils.IF_POSSIBLE_CONFIGURE_REDUNDANCY.equals(redundantPageVios)) {
				retValue = 3;
			}
		}
		return retValue;
	}
	
	public void updateAMSSelection(PIMigSharedMemLparBean sharedMemLparBean,
											String primaryPageViosId,
											String primaryPageViosName) {
		if (sharedMemLparBean == null) {
			return;
		}
		
		if (primaryPageViosId != null) {
			// Integer.parseInt throws NumberFormatException if the id is not a decimal integer; a
			// null id or name leaves that bean field unchanged.
			sharedMemLparBean.setSelPriPspId(Integer.parseInt(primaryPageViosId));
		}
		
		if (primaryPageViosName != null) {
			sharedMemLparBean.setSelPriPspUsrDefName(primaryPageViosName);
		}						
	}
	
	/**
	 * Precondition: each map value is a String array of at least three elements, since
	 * mappingInfo[1] and mappingInfo[2] are read without a length check.
	 */
	private void addAdapters(int adapterType, 
							 PIMigVscsiBean scsiAndFcBean, 
							 Map mappings,
							 String targetSysName) {
		
		// New entries go after the bean's existing ones: with size 2 and three mappings, they land
		// at indexes 2, 3 and 4.
		int size = scsiAndFcBean.size();
		Iterator itr = mappings.values().iterator();		
		int i=0;
		while (itr.hasNext()) {	
			String[] mappingInfo = (String[])itr.next();
			String vios, viosSlotNumber, viosFCPortName;
			
			//Source Virtual Slot #, Target VIOS, Target VIOS Partition, Target VIOS Adapter Slot Number, Target VIOS FC Physical port
			switch(adapterType) {
				case ADAPTER_TYPE_VSCSI:
					scsiAndFcBean.setSrcVscsiInfo(mappingInfo[0], null, null, size+i);
					break;
				// The cast needs the bean passed through addVfcAdapters to be a PIMigVfcBean at
				// run time; the source WWPNs are marked as having no value.
				case ADAPTER_TYPE_VFC:
					((PIMigVfcBean)scsiAndFcBean).setSrcVfcInfo(mappingInfo[0], null, null, PIMigVfcBean.MIG_VFC_WWPNS_NO_VALUE, size+i);
					break;
				default:
					//Unknown adapter type: skip this mapping
					i++;
					continue;
			}
			
			
			//copy vios
			vios = mappingInfo[1];
			// An empty string becomes null, so the bean gets no name rather than an empty one.
			if (vios.length() == 0) {
				vios = null;
			}
			scsiAndFcBean.setSelDestViosParUsrDefName(vios, size+i);			
			
			//Copy LPAR ID of VIOS plus target system name to form Partition Name of VIOS
			vios = mappingInfo[2];
			if (vios.length() != 0) {
				// For example, partition "5" and target system "sysB" give "5*sysB".
				vios = vios + "*" + targetSysName;	
			} else {
				vios = null;
			}			
			scsiAndFcBean.setSelDestViosParName(vios, size+i);

			//VIOS Slot Number
			if (mappingInfo.length >= 4) {
				viosSlotNumber = mappingInfo[3];
				System.out.println("viosSlotNumber: " + viosSlotNumber);
				if (viosSlotNumber != null && viosSlotNumber.length() == 0) {
					viosSlotNumber = null;
				}
				scsiAndFcBean.setDestSvrAdapterId(viosSlotNumber, size+i);
			}
			
			//VIOS FC Port Name
			if (mappingInfo.length == 5) {
				viosFCPortName = mappingInfo[4];
				if (viosFCPortName != null && viosFCPortName.length() == 0) {
					viosFCPortName = null;
				}
				scsiAndFcBean.setDestViosFCPortName(viosFCPortName, size+i);				
			}
			
			i++;
		}
		
			
	}
}
