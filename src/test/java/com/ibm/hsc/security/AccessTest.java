package com.ibm.hsc.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.hsc.access.api.AcaUtils;

import java.io.File;
import java.io.FileWriter;
import java.security.PrivilegedAction;
import java.util.Vector;

import javax.security.auth.Subject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;

/** Access control: a task runs for a user whose role grants it on an assigned resource. */
public class AccessTest {
    static final String CEC = "cec:IBMHSC_ComputerSystem|9117-MMA*1000|root/ibmhscS1_0";

    @BeforeClass
    public static void registry() throws Exception {
        File f = new File("target/test-console/usm.properties");
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) {
            w.write("user.viewer1=viewer\nrole.viewer=read\nresources.viewer1=ALL:\n"
                    + "user.oper1=operator\nrole.operator=read,start\nresources.oper1=" + CEC + "\n"
                    + "user.oper2=operator\nresources.oper2=" + CEC.replace("1000", "2000") + "\n");
        }
        System.setProperty("dpsm.userRegistry.file", f.getPath());
    }

    private static int permitAs(String user, final CIMObjectPath path, final String method) {
        Subject s = new Subject();
        s.getPrincipals().add(new HscPrincipal(user, "role", user));
        return Subject.doAs(s, (PrivilegedAction<Integer>) () ->
                new HscAccessPlugins().checkPermit("method", path, null, "execute", method));
    }

    private static CIMObjectPath cec(String name) {
        Vector keys = new Vector();
        keys.add(new CIMProperty("CreationClassName", new CIMValue("IBMHSC_ComputerSystem")));
        keys.add(new CIMProperty("Name", new CIMValue(name)));
        CIMObjectPath p = new CIMObjectPath("IBMHSC_ComputerSystem", keys);
        p.setNameSpace("root/ibmhscS1_0");
        return p;
    }

    @Test
    public void taskAllowedByRoleOnly() {
        assertTrue(AcaUtils.checkAccess("viewer1", "ProvPermission", CEC, "read"));
        assertFalse(AcaUtils.checkAccess("viewer1", "ProvPermission", CEC, "start"));
        assertFalse(AcaUtils.checkAccess("nobody", "ProvPermission", CEC, "read"));

        // the CIM permission hook: PowerOn is a "start" task
        assertEquals(0, permitAs("oper1", cec("9117-MMA*1000"), "PowerOn"));
        assertEquals(1, permitAs("viewer1", cec("9117-MMA*1000"), "PowerOn"));
        // a system not assigned to the operator
        assertEquals(1, permitAs("oper2", cec("9117-MMA*1000"), "PowerOn"));
    }

    @Test
    public void theAnswerForOneResourceIsNotGivenForAnother() {
        String other = CEC.replace("1000", "2000");
        assertTrue(AcaUtils.checkAccess("oper1", "ProvPermission", CEC, "read"));
        assertFalse(AcaUtils.checkAccess("oper1", "ProvPermission", other, "read"));
        // the other way round: refused first on the system that is not hers
        assertFalse(AcaUtils.checkAccess("oper2", "ProvPermission", CEC, "read"));
        assertTrue(AcaUtils.checkAccess("oper2", "ProvPermission", other, "read"));
    }
}
