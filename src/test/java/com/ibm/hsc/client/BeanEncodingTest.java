package com.ibm.hsc.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.client.migration.PIMigVfcBean;
import com.ibm.hsc.common.util.PropertyBean;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Base64;
import java.util.TreeMap;
import java.util.Vector;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/** Each bean family that callers send as a string comes back from decode(encode()) whole. */
public class BeanEncodingTest
{
    static final Class[] ENCODED = {PIFrameDataBean.class, PILPARDataBean.class, PILPARProfileDataBean.class,
        PIHEALogPortBean.class, PINodeControllerDumpInfoBean.class, PIFSPControllerInfoBean.class, ReleasePartitionBean.class,
        PIIOPoolDataBean.class, PIFrameReturnBean.class, PIFDTDataBean.class, PIMWUDataBean.class, PIBpaAcdlInfoBeanV2.class,
        PIVirtualVASIDataBean.class, PIEntitledMemBean.class, PIObjectHolder.class, PIMigPropBean.class, PICECDataBean.class};

    /** A value for a setter parameter type; null where the test leaves the field empty. */
    static Object sample(Class type, int n)
    {
        if (type == String.class) return n % 3 == 0 ? "" : "v" + n;
        if (type == UnsignedInt8.class) return new UnsignedInt8((short) (n % 256));
        if (type == UnsignedInt16.class) return new UnsignedInt16(1000 + n);
        if (type == UnsignedInt32.class) return new UnsignedInt32(70000L + n);
        if (type == UnsignedInt64.class) return new UnsignedInt64(BigInteger.valueOf(1L << 40).add(BigInteger.valueOf(n)));
        if (type == int.class) return Integer.valueOf(n);
        if (type == boolean.class) return Boolean.TRUE;
        if (type == String[].class) return new String[] {"a" + n, "", null};
        if (type == Vector.class) return new Vector(Arrays.asList("x" + n, ""));
        return null;
    }

    /** Fills every other settable field, so that the rest stay null. */
    static PIDataBean fill(PIDataBean bean)
    {
        int n = 0;
        Method[] methods = bean.getClass().getMethods();
        Arrays.sort(methods, (a, b) -> a.toString().compareTo(b.toString()));
        for (Method m : methods)
        {
            if (m.getName().startsWith("set") && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())
                && m.getDeclaringClass() != PropertyBean.class && n++ % 2 == 0)
            {
                Object v = sample(m.getParameterTypes()[0], n);
                try
                {
                    if (v != null) m.invoke(bean, v);
                }
                catch (Exception e)
                {
                    throw new AssertionError(m + ": " + e);
                }
            }
        }
        return bean;
    }

    /** The values that the bean's own getters give. */
    static TreeMap fields(Object bean) throws Exception
    {
        TreeMap values = new TreeMap();
        for (Method m : bean.getClass().getMethods())
        {
            if ((m.getName().startsWith("get") || m.getName().startsWith("is")) && m.getParameterCount() == 0
                && !Modifier.isStatic(m.getModifiers()) && m.getDeclaringClass() != Object.class)
            {
                Object v = m.invoke(bean);
                values.put(m.getName(), v instanceof Object[] ? Arrays.deepToString((Object[]) v) : v);
            }
        }
        return values;
    }

    @Test
    public void everyEncodedFamilyRoundTrips() throws Exception
    {
        for (Class c : ENCODED)
        {
            PIDataBean full = fill((PIDataBean) c.getDeclaredConstructor().newInstance());
            PIDataBean empty = (PIDataBean) c.getDeclaredConstructor().newInstance();
            if (c == PIFrameDataBean.class || c == PILPARProfileDataBean.class)
            {
                assertFalse(fields(full).equals(fields(empty)));
            }
            for (PIDataBean bean : new PIDataBean[] {full, empty})
            {
                Object back = PropertyBean.decode(bean.encode());
                assertEquals(c, back.getClass());
                assertEquals(c.getName(), fields(bean), fields(back));
            }
        }
    }

    @Test
    public void constructorBuiltAndMultiRecordBeansRoundTrip() throws Exception
    {
        PINodeControllerDumpInfoBean dump = new PINodeControllerDumpInfoBean(new UnsignedInt16(3), "U78C9.001-P1");
        assertEquals(fields(dump), fields(PINodeControllerDumpInfoBean.decode(dump.encode())));
        PIEntitledMemBean mem = new PIEntitledMemBean(new UnsignedInt32(1L), null, new UnsignedInt32(0L));
        assertEquals(fields(mem), fields(PropertyBean.decode(mem.encode())));

        PIMigVfcBean vfc = new PIMigVfcBean();
        vfc.setSrcVfcInfo("4", "vios1", new Vector(Arrays.asList("vios2")), PIMigVfcBean.MIG_VFC_WWPNS_NO_VALUE, 0);
        vfc.setSrcVscsiInfo("7", null, null, 2);
        PIMigVfcBean back = (PIMigVfcBean) PropertyBean.decode(vfc.encode());
        assertEquals(3, back.size());
        assertEquals("4", back.getSrcClientAdapterId(0));
        assertEquals(Arrays.asList("vios2"), back.getDestVioParNames(0));
        assertNull(back.getSrcClientAdapterId(1));
        assertEquals("7", back.getSrcClientAdapterId(2));
        assertNull(back.getSrcViosParName(2));
    }

    /** The frame provider reads bit 8 as the cage list, 2 and 4 as the BPA addresses, 256 as the frame time. */
    @Test
    public void frameKeyMaskGivesTheBitsTheProviderReads()
    {
        int mask = PIFrameDataBean.setKeyMask(new String[] {"cage_info", "frame_time"});
        assertEquals(8 | 256, mask);
        assertTrue(PIFrameDataBean.isMaskSet(PIFrameDataBean.setKeyMask(PIFrameDataBean.getDefaultKeys()), 2 | 4));
        assertEquals(0, PIFrameDataBean.setKeyMask(new String[] {"no_such_key"}));
    }

    @Test
    public void malformedStringsGiveIllegalArgument()
    {
        String notABean = Base64.getEncoder().encodeToString("plain text".getBytes());
        for (String bad : new String[] {"%%% not base64", notABean, ""})
        {
            try
            {
                PILPARDataBean.decode(bad);
                fail("decoded " + bad);
            }
            catch (IllegalArgumentException expected)
            {
            }
        }
        assertNull(PropertyBean.decode(null));
    }
}
