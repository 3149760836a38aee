package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectGroup;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.util.List;
import java.util.Set;

/**
 * Root group that holds the object ids of all inventoried frames; frames that enter the inventory
 * later join it when its children are read.
 */
public final class CvFramesGroup extends ManagedObjectGroup implements CvCommonInterface {

    private static CvFramesGroup sFrameGroup;

    private CvFramesGroup(UIInfo uiInfo) {
        super(uiInfo.getName(), uiInfo);
    }

    public static synchronized CvFramesGroup getCvFramesGroup() {
        if (sFrameGroup == null) {
            UIInfo uiInfo = new UIInfo(new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","CvFramesGroup.uiinfo.name"), //$NON-NLS-1$
                    new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle","CvFramesGroup.uiinfo.caption"),"images/transparent.gif"); //$NON-NLS-1$ //$NON-NLS-2$
            sFrameGroup = new CvFramesGroup(uiInfo);
            sFrameGroup.setRoot(true);
            sFrameGroup.getChildren();
        }
        return sFrameGroup;
    }

    public List getChildren() {
        Set frameObjIds = CvManagedObjectManager.getManagedObjectManager().getInventoryObjectIds(new ClassId[] {new ClassId(CvFrame.class)});
        if (frameObjIds != null) {
            frameObjIds.removeAll(super.getChildren());
            addChildren(frameObjIds);
        }
        return super.getChildren();
    }
}
