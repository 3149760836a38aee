package com.ibm.hwmca.fw.managed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hwmca.base.authtypes.AuthenticationData;
import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.system.InvalidPasswordException;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

public class UserTest {

    private static UIInfo ui(String name) {
        return new UIInfo(new LocalizableText(name), new LocalizableText(name));
    }

    @Test
    public void userWithRoleAuthenticatesChangesPasswordUnderItsRuleExpiresAndPersists() throws Exception {
        File rules = new File(BaseFileControl.getFilePath("password_rules.xml"), "password_rules.xml");
        rules.getParentFile().mkdirs();
        try (InputStream in = UserTest.class.getResourceAsStream("/console/data/password_rules.xml")) {
            Files.copy(in, rules.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        UserRole role = new UserRole("operator" + System.nanoTime(), ui("operator"));
        mom.add(role);
        String name = "alice" + System.nanoTime();
        User user = new User(name, "Secret1", ui(name));
        user.addUserRole(role);
        mom.add(user);
        assertSame(user, User.getUser(name));
        assertTrue(user.isPasswordValid("SECRET1"));
        assertFalse(user.isPasswordValid("Secret2"));

        AuthenticationData auth = user.getAuthenticationData();
        auth.getAuthenticationValues().put("passwordrule", "Strict");
        user.setAuthenticationData(auth);
        assertEquals("Strict", user.getPasswordRule());
        assertEquals(90, user.getPasswordExpiration());
        assertEquals(4, user.getHistoryCount());
        user.changePassword("Secret1", "Better22x");
        assertTrue(user.isPasswordValid("Better22x"));
        assertFalse(user.isPasswordValid("BETTER22X"));
        try {
            user.changePassword("Secret1", "Other33y");
            fail("changed with a wrong password");
        } catch (InvalidPasswordException expected) {
        }
        user.setForcePasswordChange(true);

        User restored = (User) PersistenceManager.getPersistenceManager().read(user.getPersistenceKey());
        assertEquals(name, restored.getUserName());
        assertTrue(restored.isPasswordValid("Better22x"));
        assertTrue(restored.isForcePasswordChange());
        assertEquals(90, restored.getPasswordExpiration());
        assertEquals(4, restored.getHistoryCount());
        assertTrue(restored.getUserRoles().contains(role));
    }

    @Test
    public void passwordsAndTheirHistoryAreKeptAsSaltedHashesAndAnOldHashStillSignsIn() throws Exception {
        User user = new User("bob" + System.nanoTime(), "Secret1", ui("bob"));
        User other = new User("carol" + System.nanoTime(), "Secret1", ui("carol"));
        assertFalse(Arrays.equals(user.getPassword(), other.getPassword()));
        user.setHistoryCount(4);
        user.setPassword("Better22x");
        assertEquals(2, user.getPasswordList().size());
        for (Object kept : user.getPasswordList()) {
            assertFalse(String.valueOf(kept), kept instanceof String);
        }
        // a user persisted with the unsalted SHA-1 hash of before
        Field password = User.class.getDeclaredField("password");
        password.setAccessible(true);
        password.set(user, MessageDigest.getInstance("SHA").digest("OLDPW1".getBytes()));
        assertTrue(user.isPasswordValid("oldpw1"));
        assertFalse(user.isPasswordValid("oldpw2"));
    }

    @Test
    public void aRoleWhoseNameHoldsACommaAndAnEqualsSignIsReadBackByItsName() throws Exception {
        UserRole role = new UserRole("night,ops=" + System.nanoTime(), ui("night"));
        role.persist();
        UserRole restored = (UserRole) PersistenceManager.getPersistenceManager().read(role.getPersistenceKey());
        assertEquals(role.getName(), restored.getName());
        assertEquals(role.getObjectId(), restored.getObjectId());
    }
}
