package com.ibm.hwmca.fw.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Dumps an object as text for trace and log output: its class and the values of its instance
 * fields, expanding referenced objects as deep as the attributes ask.
 */
public class ObjectDumper {

    public ObjectDumper() {
    }

    /**
     * Returns the text of the object.
     * 
     * @param obj the object to dump
     * @param attribs the dump options; null dumps one level
     */
    public String dumpObject(Object obj, ObjectDumperAttributes attribs) {
        int depth = (attribs == null) ? 1 : attribs.getDepth();
        StringBuffer out = new StringBuffer();
        dump(obj, depth, "", out);
        return out.toString();
    }

    private void dump(Object obj, int depth, String indent, StringBuffer out) {
        if (obj == null || depth <= 0 || isSimple(obj.getClass())) {
            out.append(obj instanceof byte[] ? HexString.toHex((byte[]) obj, 4, 16, true) : String.valueOf(obj));
            return;
        }
        Class cls = obj.getClass();
        out.append(cls.getName()).append(" {");
        if (cls.isArray()) {
            for (int i = 0; i < Array.getLength(obj); i++) {
                out.append('\n').append(indent).append("  [").append(i).append("] = ");
                dump(Array.get(obj, i), depth - 1, indent + "  ", out);
            }
        } else {
            for (; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
                Field[] fields = cls.getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    if (Modifier.isStatic(fields[i].getModifiers())) {
                        continue;
                    }
                    out.append('\n').append(indent).append("  ").append(fields[i].getName()).append(" = ");
                    try {
                        fields[i].setAccessible(true);
                        dump(fields[i].get(obj), depth - 1, indent + "  ", out);
                    } catch (RuntimeException | IllegalAccessException e) {
                        out.append("<").append(e.getClass().getName()).append(">");
                    }
                }
            }
        }
        out.append('\n').append(indent).append('}');
    }

    private static boolean isSimple(Class cls) {
        return cls.isPrimitive() || cls.getName().startsWith("java.") || cls.isEnum() || cls == byte[].class;
    }
}
