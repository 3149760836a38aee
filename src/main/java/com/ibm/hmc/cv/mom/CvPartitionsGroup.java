package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.HwmcaObjectProvider;
import com.ibm.hwmca.fw.managed.ManagedObjectGroup;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Root group of all partition objects. It has a single instance, reached through
 * getCvPartitionsGroup.
 */
public final class CvPartitionsGroup extends ManagedObjectGroup implements CvCommonInterface {

	// Private static instance of the CvPartitionsGroup Group
	private static CvPartitionsGroup sSysGroup;
	
	/**
	 * Assigned when the group is first created.
	 */
	private static HwmcaObjectProvider myProvider;

	/**
	 * Private, so the only instance is the one created in getCvPartitionsGroup.
	 */
	private CvPartitionsGroup(UIInfo uiInfo) {
		super(uiInfo.getName(), uiInfo);
	}

	/**
	 * Returns the singleton partitions group. On first use the group is
	 * created as a root group, the partition provider is obtained and the
	 * partition objects known to the Managed Object Manager are added as
	 * children.
	 * 
	 * @return the partitions group
	 */
	public static CvPartitionsGroup getCvPartitionsGroup() {
		Trace.trace("CVMOMROT","CvPartitionsGroup.getCvPartitionsGroup() -->");
		// The group is built and filled only on the first call. Later calls return the same
		// instance unchanged.
		if (sSysGroup == null) {

			// Allocate the partitions group.
			UIInfo uiInfo = new UIInfo(new LocalizableText(
					"com.ibm.hmc.common.bundles.CvUIBundle","CvPartitionsGroup.uiinfo.name"), new LocalizableText(
					"com.ibm.hmc.common.bundles.CvUIBundle","CvPartitionsGroup.uiinfo.caption"),
					"images/transparent.gif");
			uiInfo.setImageURL("images/transparent.gif");
			sSysGroup = new CvPartitionsGroup(uiInfo);
			// Marked as root so the group is a top-level group rather than a child of another
			// group.
			sSysGroup.setRoot(true);

			// initialize the provider of this group object instance.
			myProvider = CvPartitionProvider.getCvPartitionProvider();

			ArrayList myChildren = new ArrayList();

			// defining the LPAR object.
			Trace.trace("CVMOMROT", "CvPartitionsGroup.cvmom = "
					+ CvManagedObjectManager.getManagedObjectManager());
            Set lparObjIds = CvManagedObjectManager
                    .getManagedObjectManager()
                    .getInventoryObjectIds(new ClassId[]{new ClassId(CvPartition.class)});
            Trace.trace("CVMOMROF", "CvPartitionsGroup.getCvPartitionsGroup cecObjIds = "+lparObjIds);
			// If the inventory returns no set, the group starts with no children. getChildren adds
			// them later.
			if ( lparObjIds != null) {
                myChildren.addAll(lparObjIds);
                sSysGroup.addChildren(myChildren);
			}
		}

		return sSysGroup;
	}

    /**
     * Adds partition objects known to the Managed Object Manager that are
     * not yet children of this group, then returns the children.
     *
     * @return java.util.List
     */
    public List getChildren() {
        // New partitions are picked up on every call, so the children follow the Managed Object
        // Manager's inventory. The only instance is sSysGroup, so adding to it adds to this group.
        Trace.trace("CVMOMROT", "CvPartitionsGroup.getChildren()");

        Set lparObjIds = CvManagedObjectManager
                .getManagedObjectManager()
                .getInventoryObjectIds(
                        new ClassId[] { new ClassId(CvPartition.class) });
        if (lparObjIds != null) {
            Iterator it = lparObjIds.iterator();
            while (it.hasNext()) {
                System.out.println("cecObjIds it -->" + it.next());
            }
            // keep only the partitions that are not yet children.
            lparObjIds.removeAll(super.getChildren());
            Trace.trace("CVMOMROT", "CvPartitionsGroup new children = "
                    + lparObjIds);
        }
        
        sSysGroup.addChildren(lparObjIds);
        Trace.trace("CVMOMROT", "CvPartitionsGroup.getChildren() children = "
                + super.getChildren());
        return super.getChildren();
    }
}
