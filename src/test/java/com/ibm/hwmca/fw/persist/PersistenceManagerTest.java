package com.ibm.hwmca.fw.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.fw.managed.ClassId;

import java.util.Arrays;

import org.junit.Test;

public class PersistenceManagerTest {

    @Test
    public void namesFormATreeAndObjectsAreRestoredThroughTheirConstructor() throws Exception {
        PersistenceManager pm = PersistenceManager.getPersistenceManager();
        pm.write("pmtest.a.#data", new ClassId("com.ibm.x", "A"));
        pm.write("pmtest.a.b.#data", new ClassId("com.ibm.x", "B"));
        String child = pm.writeChild("pmtest", new ClassId("com.ibm.x", "C"));
        try {
            assertEquals(new ClassId("com.ibm.x", "A"), pm.read("pmtest.a.#data"));
            assertNull(pm.read("pmtest.missing"));
            assertTrue(pm.isParent("pmtest.a"));
            assertFalse(pm.isParent("pmtest.a.#data"));
            assertEquals(Arrays.asList(child), pm.readChildrenNames("pmtest"));
            assertEquals(Arrays.asList("pmtest.a"), pm.readParentNames("pmtest"));
            assertEquals(Arrays.asList("pmtest.a.b"), pm.readParentNames("pmtest.a"));
            pm.deleteChildrenRecursive("pmtest.a");
            assertFalse(pm.contains("pmtest.a.b.#data"));
            assertFalse(pm.isParent("pmtest.a"));
        } finally {
            pm.deleteChildrenRecursive("pmtest");
        }
    }
}
