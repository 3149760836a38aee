package com.ibm.hwmca.base.managed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.fw.managed.UserRole;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;

import org.junit.Test;

/** A role that is given a base console task by its key is given that task alone. */
public class BaseTaskKeysTest {

    @Test
    public void aRoleGivenConsoleEventsMayNotDeactivate() {
        UserRole role = new UserRole("events" + System.nanoTime(), new UIInfo(new LocalizableText("events"), new LocalizableText("")));
        role.addPermittedObject(BaseTaskKeys.getObjectIdFromKey(BaseTaskKeys.CONSOLE_EVENTS));
        assertTrue(role.isObjectPermitted(BaseTaskKeys.getObjectIdFromKey(BaseTaskKeys.CONSOLE_EVENTS)));
        assertFalse(role.isObjectPermitted(BaseTaskKeys.getObjectIdFromKey(BaseTaskKeys.DEACTIVATE)));
    }
}
