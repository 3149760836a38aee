/*
 * Keeps one root group whose children are the ObjectIds of all system plans. getCvSystemPlansGroup
 * creates the group on first use. On every call it asks the ManagedObjectManager for the
 * CvSystemPlan inventory ids, fires an inventory add for them and replaces the children with them.
 * getChildren queries the inventory again and adds only the ids that are not children yet.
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

public final class CvSystemPlansGroup extends ManagedObjectGroup implements CvCommonInterface {
    /** Instance of the SysPlanGroup to maintain singleton. */
    private static CvSystemPlansGroup sSysPlanGroup;

    /**
     * Constructor which initializes identity properties.
     * 
     * @param uiInfo UI info of this group; its name is used as the group name.
     * 
     */
    private CvSystemPlansGroup(UIInfo uiInfo) {
        // The localized name from uiInfo becomes the group's name.
        super(uiInfo.getName(), uiInfo);
    } 

    /**
     * Get the instance of this Group.
     * 
     * @return - the one and only instance of the group.
     */
    public static CvSystemPlansGroup getCvSystemPlansGroup() {
        Trace.trace("CVMOMROT", "CvSystemPlansGroup.getCvSystemPlansGroup() -->");
        // The group is built and marked as root only once; later calls reuse it.
        if (sSysPlanGroup == null) {
            UIInfo uiInfo = new UIInfo(new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "CvSystemPlansGroup.uiinfo.name"), new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "CvSystemPlansGroup.uiinfo.caption"), "images/transparent.gif");
            uiInfo.setImageURL("images/transparent.gif");
            sSysPlanGroup = new CvSystemPlansGroup(uiInfo);
            sSysPlanGroup.setRoot(true);
        } 
        // This runs on every call, not just the first, so all current plan ids are announced again
        // and set as the children each time.
        ArrayList myChildren = new ArrayList();
        Trace.trace("CVMOMROT", "CvSystemPlansGroup.mom = " + CvManagedObjectManager.getManagedObjectManager());
        Set sysPlanObjIds = ManagedObjectManager.getManagedObjectManager()
                .getInventoryObjectIds(new ClassId[]{new ClassId(CvSystemPlan.class)});
        Trace.trace("CVMOMROF", "CvSystemPlansGroup.getCvSystemPlansGroup sysPlanObjIds = " + sysPlanObjIds);
        // When the manager returns null, the existing children are left unchanged and no event is
        // fired.
        if (sysPlanObjIds != null) {
            myChildren.addAll(sysPlanObjIds);
            ManagedObjectManager.getManagedObjectManager().fireInventoryAdd(myChildren);
            sSysPlanGroup.setChildren(myChildren);
        }
        Trace.trace("CVMOMROT", "<-- CvSystemPlansGroup.getCvSystemPlansGroup() " + sSysPlanGroup);
        return sSysPlanGroup;
    } 

    /**
     * Get the children of this group.
     * 
     * @return List - the children of this group.
     */
    @Override
    public List getChildren() {
        Trace.trace("CVMOMROT", "CvSystemPlansGroup.getChildren()");
        Set sysPlanObjIds = ManagedObjectManager.getManagedObjectManager().getInventoryObjectIds(new ClassId[]{new ClassId(CvSystemPlan.class)});
        if (sysPlanObjIds != null) {
            Iterator it = sysPlanObjIds.iterator();
            while(it.hasNext()) {
              System.out.println("sysPlanObjIds it -->" + it.next());
            }
            Trace.trace("CVMOMROT", "CvSystemPlansGroup.getChildren() children = " + super.getChildren());
            // Existing children are removed from the queried set so only new ids are added; for
            // example, inventory {A,B,C} with children {A,B} adds just C. This needs a modifiable
            // set.
            sysPlanObjIds.removeAll(super.getChildren());
            Trace.trace("CVMOMROT", "CvSystemPlansGroup new children = " + sysPlanObjIds);
        }
        sSysPlanGroup.addChildren(sysPlanObjIds);

        Trace.trace("CVMOMROT", "CvSystemPlansGroup.getChildren() children = " + super.getChildren());
        // The superclass list is returned after the new ids have been added to it.
        return super.getChildren();
    } 
}
