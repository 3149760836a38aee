package com.ibm.hwmca.fw.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Renders an object as readable text: its class and its fields with their values, descending
 * into field objects as deep as the attributes say.
 */
public class ObjectDumper
{
    public ObjectDumper()
    {
    }

    public String dumpObject(Object object, ObjectDumperAttributes attribs)
    {
        if (attribs == null)
            attribs = new ObjectDumperAttributes();
        StringBuffer sb = new StringBuffer();
        dump(object, attribs, attribs.getDepth(), "", sb);
        return sb.toString();
    }

    private void dump(Object object, ObjectDumperAttributes attribs, int depth, String indent, StringBuffer sb)
    {
        if (object == null)
        {
            sb.append("null");
            return;
        }
        Class cls = object.getClass();
        if (depth <= 0 || cls.isPrimitive() || object instanceof String || object instanceof Number
                || object instanceof Boolean || object instanceof Character || cls.isEnum())
        {
            sb.append(object);
            return;
        }
        if (cls.isArray())
        {
            sb.append(cls.getComponentType().getName()).append("[").append(Array.getLength(object)).append("] {");
            for (int ix = 0; ix < Array.getLength(object); ix++)
            {
                sb.append(ix == 0 ? "" : ", ");
                dump(Array.get(object, ix), attribs, depth - 1, indent, sb);
            }
            sb.append("}");
            return;
        }
        sb.append(cls.getName()).append(" {\n");
        for (Class c = cls; c != null && c != Object.class; c = c.getSuperclass())
        {
            Field[] fields = c.getDeclaredFields();
            for (int ix = 0; ix < fields.length; ix++)
            {
                Field field = fields[ix];
                if (Modifier.isStatic(field.getModifiers()) && !attribs.isIncludeStatics())
                    continue;
                sb.append(indent).append("  ").append(field.getName()).append(" = ");
                try
                {
                    field.setAccessible(true);
                    dump(field.get(object), attribs, depth - 1, indent + "  ", sb);
                }
                catch (RuntimeException | IllegalAccessException exc)
                {
                    sb.append("<").append(exc).append(">");
                }
                sb.append("\n");
            }
        }
        sb.append(indent).append("}");
    }
}
