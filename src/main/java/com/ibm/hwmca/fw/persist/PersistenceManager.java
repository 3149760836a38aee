package com.ibm.hwmca.fw.persist;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.util.Trace;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Stores {@link Persistable} objects under dotted names ("prefs.user.u1.ui.#prefs") so that
 * they outlive the process. A name is a child of the name before its last dot; a name is a
 * parent while any stored name lies below it.
 * <p>
 * Each object is one file in the persistence folder, named after the object's name and
 * holding the Persistable's class name and its serialized {@link PersistentData}. The folder
 * is <code>data/persist/</code> in the console folder (see {@link BaseFileControl}).
 */
public class PersistenceManager {

    private static final String TRACE_MASKT = "XPERPMGT";
    private static final String TRACE_MASKF = "XPERPMGF";

    private static final String FILE_SUFFIX = ".obj";

    private static PersistenceManager persistenceManager = null;

    private final File directory;

    /** Names of all stored objects, read from the folder when the manager is created. */
    private final TreeSet<String> names = new TreeSet<String>();

    private long lastChildId = System.currentTimeMillis();

    /**
     * A stored object: the Persistable's class and its data.
     */
    private static class Record implements Serializable {
        private static final long serialVersionUID = 1L;
        String className;
        PersistentData data;
    }

    /**
     * @return the process's persistence manager, created on first use
     */
    public static synchronized PersistenceManager getPersistenceManager() {
        if (persistenceManager == null) {
            try {
                persistenceManager = new PersistenceManager(new File(BaseFileControl.getFilePath("persist")));
            } catch (HException e) {
                throw new IllegalStateException("No persistence folder", e);
            }
        }
        return persistenceManager;
    }

    private PersistenceManager(File directory) {
        this.directory = directory;
        directory.mkdirs();
        String[] files = directory.list();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].endsWith(FILE_SUFFIX)) {
                names.add(URLDecoder.decode(files[i].substring(0, files[i].length() - FILE_SUFFIX.length()),
                        StandardCharsets.UTF_8));
            }
        }
        Trace.trace(TRACE_MASKT, "<> PersistenceManager(" + directory + ") holds " + names.size() + " objects");
    }

    /**
     * Stores the object under the name, replacing what was stored there.
     */
    public synchronized void write(String name, Persistable object) throws PersistenceException {
        Trace.trace(TRACE_MASKT, "-> write(" + name + ")");
        byte[] bytes = serialize(toRecord(object));
        File file = fileOf(name);
        File temp = new File(directory, file.getName() + ".tmp");
        try {
            Files.write(temp.toPath(), bytes);
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            temp.delete();
            throw new PersistenceException("Cannot write " + name + " to " + file, e);
        }
        names.add(name);
        Trace.trace(TRACE_MASKT, "<- write(" + name + ")");
    }

    /**
     * Stores the object under a new name below the namespace.
     * 
     * @return the new name
     */
    public synchronized String writeChild(String namespace, Persistable object) throws PersistenceException {
        String name;
        do {
            name = namespace + '.' + (++lastChildId);
        } while (names.contains(name));
        write(name, object);
        return name;
    }

    /**
     * Reads the object stored under the name.
     * 
     * @return the restored object, or null if nothing is stored under the name
     */
    public synchronized Object read(String name) throws PersistenceException {
        Trace.trace(TRACE_MASKT, "-> read(" + name + ")");
        if (!names.contains(name)) {
            return null;
        }
        Object result;
        try {
            result = fromRecord(deserialize(Files.readAllBytes(fileOf(name).toPath())), name);
        } catch (IOException e) {
            throw new PersistenceReadException("Cannot read " + name, e);
        }
        Trace.trace(TRACE_MASKT, "<- read(" + name + ") " + result.getClass().getName());
        return result;
    }

    /**
     * @return true if an object is stored under the name
     */
    public synchronized boolean contains(String name) {
        return names.contains(name);
    }

    /**
     * @return true if an object is stored under the name
     */
    public synchronized boolean containsChild(String name) {
        return contains(name);
    }

    /**
     * @return true if any object is stored below the name
     */
    public synchronized boolean isParent(String name) {
        String prefix = name + '.';
        String next = names.ceiling(prefix);
        return next != null && next.startsWith(prefix);
    }

    /**
     * Deletes the object stored under the name; names below it stay.
     */
    public synchronized void delete(String name) {
        Trace.trace(TRACE_MASKT, "<> delete(" + name + ")");
        if (names.remove(name)) {
            fileOf(name).delete();
        }
    }

    /**
     * Deletes every object stored below the name.
     */
    public synchronized void deleteChildrenRecursive(String name) {
        Trace.trace(TRACE_MASKT, "<> deleteChildrenRecursive(" + name + ")");
        for (Iterator<String> it = below(name).iterator(); it.hasNext();) {
            delete(it.next());
        }
    }

    /**
     * @return the full names of the objects stored directly below the name
     */
    public synchronized List readChildrenNames(String name) throws PersistenceException {
        List<String> result = new ArrayList<String>();
        for (Iterator<String> it = below(name).iterator(); it.hasNext();) {
            String next = it.next();
            if (next.indexOf('.', name.length() + 1) < 0) {
                result.add(next);
            }
        }
        return result;
    }

    /**
     * @return the full names directly below the name that have objects stored below them
     */
    public synchronized List readParentNames(String name) throws PersistenceException {
        TreeSet<String> result = new TreeSet<String>();
        for (Iterator<String> it = below(name).iterator(); it.hasNext();) {
            String next = it.next();
            int dot = next.indexOf('.', name.length() + 1);
            if (dot >= 0) {
                result.add(next.substring(0, dot));
            }
        }
        return new ArrayList<String>(result);
    }

    /**
     * Turns an object into the form in which it can be kept inside a PersistentData: a
     * Persistable becomes its class name and data, anything else stays as it is.
     */
    public Object objectToContainedForm(Object object) {
        return (object instanceof Persistable) ? toRecord((Persistable) object) : object;
    }

    /**
     * Turns the result of {@link #objectToContainedForm(Object)} back into the object.
     */
    public Object containedFormToObject(Object contained) throws PersistenceException {
        return (contained instanceof Record) ? fromRecord((Record) contained, null) : contained;
    }

    private List<String> below(String name) {
        String prefix = name + '.';
        return new ArrayList<String>(names.subSet(prefix, prefix + Character.MAX_VALUE));
    }

    private File fileOf(String name) {
        return new File(directory, URLEncoder.encode(name, StandardCharsets.UTF_8) + FILE_SUFFIX);
    }

    private static Record toRecord(Persistable object) {
        Record record = new Record();
        record.className = object.getClass().getName();
        record.data = object.getPersistentData();
        return record;
    }

    /**
     * Restores the Persistable: its data itself when the data is the object, else a new object of
     * its class built from the data.
     */
    private static Object fromRecord(Record record, String name) throws PersistenceException {
        if (record.data != null && record.data.getClass().getName().equals(record.className)) {
            return record.data;
        }
        try {
            Class cls = Class.forName(record.className, true, loader());
            Constructor ctor;
            Object[] args;
            try {
                ctor = cls.getDeclaredConstructor(new Class[] { PersistentData.class, String.class });
                args = new Object[] { record.data, name };
            } catch (NoSuchMethodException e) {
                ctor = cls.getDeclaredConstructor(new Class[] { PersistentData.class });
                args = new Object[] { record.data };
            }
            ctor.setAccessible(true);
            return ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof PersistenceException) {
                throw (PersistenceException) e.getCause();
            }
            throw new PersistenceReadException("Cannot restore " + name + " as " + record.className, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new PersistenceReadException("Cannot restore " + name + " as " + record.className, e);
        }
    }

    private static byte[] serialize(Record record) throws PersistenceException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(record);
        } catch (IOException e) {
            Trace.trace(TRACE_MASKF, "Cannot serialize " + record.className, e);
            throw new PersistenceException("Cannot serialize " + record.className, e);
        }
        return bytes.toByteArray();
    }

    private static Record deserialize(byte[] bytes) throws PersistenceException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                try {
                    return Class.forName(desc.getName(), false, loader());
                } catch (ClassNotFoundException e) {
                    return super.resolveClass(desc);
                }
            }
        }) {
            return (Record) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw new PersistenceReadException("Cannot deserialize stored object", e);
        }
    }

    private static ClassLoader loader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return (loader != null) ? loader : PersistenceManager.class.getClassLoader();
    }
}
