/*
 * Builds and keeps one root group listing the computer systems known to the inventory. The first
 * call to getCvComputerSystemsGroup creates the group, marks it as a root, seeds it with every
 * CvComputerSystem object id the inventory holds and announces those ids through the framework
 * manager; later calls return the same group. getChildren re-reads the inventory on each call and
 * appends any ids the group lacks before returning the full child list.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectGroup;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CvComputerSystemsGroup extends ManagedObjectGroup implements CvCommonInterface {
    
    /**
     * The single group, created on the first request and never replaced afterwards.
     */
    private static CvComputerSystemsGroup sSysGroup;
    
    private CvComputerSystemsGroup(UIInfo uiInfo) {
        super(uiInfo.getName(), uiInfo);
    }
    
    public static CvComputerSystemsGroup getCvComputerSystemsGroup() {
        Trace.trace(TRACE_MASKT, "CvComputerSystemsGroup.getCvComputerSystemsGroup() -->"); //$NON-NLS-1$
        // Only the first call builds the group. A null inventory result leaves the group with no
        // children and skips the add event.
        if (sSysGroup == null) {
            UIInfo uiInfo = new UIInfo(new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","CvComputerSystemsGroup.uiinfo.name"), //$NON-NLS-1$ 
                    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","CvComputerSystemsGroup.uiinfo.caption"),"images/transparent.gif"); //$NON-NLS-1$ //$NON-NLS-2$
            uiInfo.setImageURL("images/transparent.gif"); //$NON-NLS-1$
            sSysGroup = new CvComputerSystemsGroup(uiInfo);
            sSysGroup.setRoot(true);
            ArrayList myChildren = new ArrayList();
            Trace.trace(TRACE_MASKT, "CvComputerSystemsGroup.cvmom = " + CvManagedObjectManager.getManagedObjectManager()); //$NON-NLS-1$
            Set cecObjIds = CvManagedObjectManager.getManagedObjectManager().getInventoryObjectIds(new ClassId[] {new ClassId(CvComputerSystem.class)});
            Trace.trace(TRACE_MASKF, "CvComputerSystemsGroup.getCvComputerSystemsGroup cecObjIds = " + cecObjIds); //$NON-NLS-1$
            if (cecObjIds != null) {
                myChildren.addAll(cecObjIds);
                // The ids were read from CvManagedObjectManager but are announced through the
                // framework's ManagedObjectManager.
                ManagedObjectManager.getManagedObjectManager().fireInventoryAdd(myChildren);
                sSysGroup.addChildren(myChildren);
            }
        }
        return (sSysGroup);
    }
    
    /**
     * For example, if the inventory holds A, B and C and the group already has A and B, only C is
     * added and the returned list holds A, B and C.
     */
    public List getChildren() {
        Trace.trace(TRACE_MASKT, "CvComputerSystemsGroup.getChildren()"); //$NON-NLS-1$
        Set cecObjIds = CvManagedObjectManager.getManagedObjectManager().getInventoryObjectIds(new ClassId[] {new ClassId(CvComputerSystem.class)});
        if (cecObjIds != null) {
            Iterator it = cecObjIds.iterator();
            while (it.hasNext())
				System.out.println("cecObjIds it -->"+it.next());

            // keep only the systems not yet in the group
            cecObjIds.removeAll(super.getChildren());
            Trace.trace(TRACE_MASKT, "CvComputerSystemsGroup new children = " + cecObjIds); //$NON-NLS-1$
        }
        // Adds to the shared group rather than to this. Both are the same object, because the
        // constructor is private and only the factory creates an instance.
        sSysGroup.addChildren(cecObjIds);
        Trace.trace(TRACE_MASKT, "CvComputerSystemsGroup.getChildren() children = " + super.getChildren()); //$NON-NLS-1$
        return super.getChildren();
    }
    
    private static final String TRACE_MASKT = "CVMOMROT";
    private static final String TRACE_MASKF = "CVMOMROF";
}
