package com.ibm.hwmca.base.saverest;

import com.ibm.hwmca.fw.ui.UIInfo;

import java.io.Serializable;

/**
 * A piece of console data that the save/restore of customizable data saves and restores: its
 * name for the user, its saved form and the key it is saved under.
 */
public interface CustomizableData
{
    UIInfo getUIInfo();

    Serializable getSaveableData();

    void restoreData(Serializable data);

    String getCustomDataKey();
}
