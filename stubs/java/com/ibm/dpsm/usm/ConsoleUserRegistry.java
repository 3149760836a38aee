/*
 * Stand-in for the console's user registry that the core runtime (the host program) provides:
 * users, their task roles, the tasks each role grants and the resources assigned to each user,
 * read from a properties file, again when it changes (system property dpsm.userRegistry.file, default
 * /opt/hsc/data/usm.properties):
 *   user.<name>=<role>,...        role.<role>=<task>,... (* grants every task)
 *   resources.<name>=<resource id>,... or ALL:      groups.<name>=<group>,...
 *   password.<name>=<password key>   superusers=<name>,...   predefined.roles / predefined.users
 */
package com.ibm.dpsm.usm;

import com.ibm.dpsm.api.runtime.UserRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class ConsoleUserRegistry implements UserRegistry {
    private Properties props = new Properties();
    private String loadedFile = null;
    private long loadedTime = 0;

    /** The registry as the file holds it now: the file is read again when it changed. */
    private synchronized Properties props() {
        String file = System.getProperty("dpsm.userRegistry.file", "/opt/hsc/data/usm.properties");
        File f = new File(file);
        if (!file.equals(loadedFile) || f.lastModified() != loadedTime) {
            Properties p = new Properties();
            try (FileInputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (IOException e) {
                System.err.println("ConsoleUserRegistry: no user registry " + file + ": " + e);
            }
            props = p;
            loadedFile = file;
            loadedTime = f.lastModified();
        }
        return props;
    }

    private List<String> list(String key) {
        String v = props().getProperty(key);
        List<String> l = new ArrayList<String>();
        if (v != null)
            for (String s : v.split(","))
                if (s.trim().length() > 0)
                    l.add(s.trim());
        return l;
    }

    private String[] array(String key) {
        return props().getProperty(key) == null ? null : list(key).toArray(new String[0]);
    }

    public boolean checkAccess(String user, String subSys, String rsrcInst, String task) {
        if (!props().containsKey("user." + user))
            return false;
        if (rsrcInst != null && rsrcInst.indexOf(':') < rsrcInst.length() - 1
                && !checkAssignedResource(user, subSys, rsrcInst))
            return false;
        for (String role : list("user." + user)) {
            List<String> tasks = list("role." + role);
            if (tasks.contains("*") || tasks.contains(task))
                return true;
        }
        return false;
    }

    public boolean checkAssignedResource(String user, String subSys, String rsrcInst) {
        List<String> res = list("resources." + user);
        return res.contains("ALL:") || res.contains(rsrcInst);
    }

    public String[] getUserAssignment(String user) {
        return array("resources." + user);
    }

    public String[] getTaskRoleAncestors(String user) {
        return array("user." + user);
    }

    public String[] getUserGroups(String user) {
        return array("groups." + user);
    }

    public String[] getUserList() {
        List<String> users = new ArrayList<String>();
        for (String key : props().stringPropertyNames())
            if (key.startsWith("user."))
                users.add(key.substring(5));
        return users.toArray(new String[0]);
    }

    public boolean isValidRole(String roleName) {
        return props().containsKey("role." + roleName);
    }

    public boolean isPredefinedRole(String roleName) {
        return list("predefined.roles").contains(roleName);
    }

    public boolean isValidUser(String name, String pwdkey) {
        return props().containsKey("user." + name)
                && (pwdkey == null || pwdkey.equals(props().getProperty("password." + name)));
    }

    public boolean isPredefinedUser(String userName) {
        return list("predefined.users").contains(userName);
    }

    public boolean isSuperUser(String userName) {
        return list("superusers").contains(userName);
    }

    public String toString() {
        return "ConsoleUserRegistry" + Arrays.asList(getUserList());
    }
}
