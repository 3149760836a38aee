package com.ibm.dpsm.api.rest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/*
 * The RESTRPCClient is the base of the client classes that lookup gives for an interface. The
 * client class <Interface>_Client (package restclients.buildtime) implements the interface; each
 * of its methods posts the call to the object that a RESTRPCServer has registered at the path of
 * the client's URL and gives back its result or throws its exception.
 *
 * A call is one HTTP POST whose body is a Java serialized object stream (TYPE_JSOS): the
 * operation, the RESTRPCParameter of each argument, the stateful object, the user and the
 * locale. An argument that cannot be serialized and is declared as an interface (a listener) is
 * served by the caller's RESTRPCServer and travels as a RESTRPCCallback; the receiver calls it
 * back through a client of that interface. A RESTRPCClient travels the same way.
 */
public class RESTRPCClient implements Serializable {

	private static final long serialVersionUID = -1L;

	/** Java serialized object stream, the serialization of parameters and results. */
	public static final int TYPE_JSOS = 1;

	static final String CONTENT_TYPE = "application/x-java-serialized-object";
	static final String HEADER_OPERATION = "X-RESTRPC-Operation";
	static final String HEADER_REQUESTER = "X-RESTRPC-Requester";

	private static final String CLIENT_PACKAGE = "restclients.buildtime";

	/*
	 * What a call carries and a service answers: the classes of this program, the CIM values, the
	 * clients that callbacks become, the values and collections of java.lang, java.util and
	 * java.math, and an exception of any kind with its cause. No other class is read.
	 */
	private static final ObjectInputFilter CLASSES = ObjectInputFilter.Config.createFilter(
			"com.ibm.**;org.snia.wbem.**;" + CLIENT_PACKAGE + ".*;java.lang.*;java.util.**;java.math.*;!*");

	private static RESTRPCLogger logger = null;
	private static String localHost = null;
	private static File compileDirectory = null;
	private static ClassLoader compileClassLoader = null;
	private static final Hashtable<Class<?>, Class<?>> clientClasses = new Hashtable<Class<?>, Class<?>>();
	private static final Map<Object, RESTRPCCallback> exported = new IdentityHashMap<Object, RESTRPCCallback>();

	private transient URL url = null;
	private transient Class<?> intf = null;
	private transient int serialType = TYPE_JSOS;
	private transient Serializable stateful = null;
	private transient String user = null;
	private transient Locale locale = null;

	public static void setLogger(RESTRPCLogger l) {
		logger = l;
	}

	/*
	 * The generated client sources and classes go under outputDirectory; the classes that they
	 * use are loaded through loader.
	 */
	public static void setCompileClassPath(String outputDirectory, ClassLoader loader) {
		compileDirectory = new File(outputDirectory);
		compileClassLoader = loader;
	}

	public static RESTRPCClient lookup(String url, Class intf) {
		return lookup(url, intf, false);
	}

	/*
	 * Gives a client of the object at url that implements intf; fails (RuntimeException) where
	 * the client class cannot be made. With forceCompile the client class is generated and compiled even where a
	 * compiled one can be loaded.
	 */
	public static RESTRPCClient lookup(String url, Class intf, boolean forceCompile) {
		try {
			Class<?> cls = clientClass(intf, forceCompile);
			RESTRPCClient client = (RESTRPCClient) cls.getDeclaredConstructor().newInstance();
			client.url = new URL(url);
			client.intf = intf;
			return client;
		} catch (Exception e) {
			log("RESTRPCClient.lookup " + url + " " + intf + ": " + e);
			throw new RuntimeException("RESTRPCClient.lookup " + url + " " + intf + ": " + e, e);
		}
	}

	/*
	 * True when a RESTRPCServer answers at url and has an object registered at its path.
	 */
	public static boolean isRunning(String url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(10000);
			int rc = con.getResponseCode();
			con.disconnect();
			return rc == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			return false;
		}
	}

	public String getTarget() {
		return url.toString();
	}

	public String getPath() {
		return url.getPath();
	}

	public String getHostname() {
		return url.getHost();
	}

	public int getPort() {
		return url.getPort();
	}

	public void setSerialType(int st) {
		serialType = st;
	}

	public void setStateful(Serializable s) {
		stateful = s;
	}

	public Serializable getStateful() {
		return stateful;
	}

	public void setUser(String u) {
		user = u;
	}

	public void setLocale(Locale l) {
		locale = l;
	}

	public String toString() {
		return intf.getName() + "_Client[" + url + "]";
	}

	/*
	 * A client travels as the callback that names its target.
	 */
	protected Object writeReplace() {
		RESTRPCCallback cb = new RESTRPCCallback();
		cb.setTarget(getTarget());
		cb.setType(intf.getName());
		cb.setStateful(stateful);
		cb.setSerialType(serialType);
		return cb;
	}

	/*
	 * Called by the generated methods: posts the call and gives its result, or throws what the
	 * remote method threw. Failures of the transport are RemoteExceptions; where the method does
	 * not declare one they come wrapped in an UndeclaredThrowableException.
	 */
	protected Object call(String name, Class[] types, Object[] args) {
		Method m;
		try {
			m = intf.getMethod(name, types);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e);
		}
		String operation = operation(name, types);
		Object[] reply;
		try {
			RESTRPCParameter[] params = new RESTRPCParameter[args.length];
			for (int i = 0; i < args.length; i++) {
				params[i] = new RESTRPCParameter();
				params[i].setType(types[i].getName());
				params[i].setSignature(operation);
				params[i].setValue(toSerializable(args[i], types[i]));
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			writeObject(body, new Object[] { operation, params, stateful, user, locale });
			if (logger != null && logger.isTraceEnabled()) {
				logger.trace("RESTRPCClient POST " + url + " " + operation);
			}
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", CONTENT_TYPE);
			con.setRequestProperty(HEADER_OPERATION, operation);
			con.setRequestProperty(HEADER_REQUESTER, requester());
			if (url.getUserInfo() != null) {
				con.setRequestProperty("Authorization", "Basic " + Base64Parser.encode(url.getUserInfo()));
			}
			con.setFixedLengthStreamingMode(body.size());
			try (OutputStream os = con.getOutputStream()) {
				body.writeTo(os);
			}
			int rc = con.getResponseCode();
			if (rc != HttpURLConnection.HTTP_OK) {
				con.disconnect();
				throw new RemoteException("RESTRPC " + url + " " + operation + ": HTTP " + rc + " " + con.getResponseMessage());
			}
			try (InputStream in = con.getInputStream()) {
				reply = (Object[]) readObject(in, intf.getClassLoader(), url);
			}
		} catch (Exception e) {
			reply = new Object[] { Boolean.TRUE, e instanceof RemoteException ? e : new RemoteException(e.toString(), e) };
		}
		if (Boolean.TRUE.equals(reply[0])) {
			Throwable t = (Throwable) reply[1];
			if (t instanceof RuntimeException || t instanceof Error) {
				throw RESTRPCClient.<RuntimeException>sneaky(t);
			}
			for (Class<?> ex : m.getExceptionTypes()) {
				if (ex.isInstance(t)) {
					throw RESTRPCClient.<RuntimeException>sneaky(t);
				}
			}
			throw new UndeclaredThrowableException(t);
		}
		return reply[1];
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T sneaky(Throwable t) throws T {
		throw (T) t;
	}

	static String operation(String name, Class[] types) {
		StringBuilder sb = new StringBuilder(name).append('(');
		for (int i = 0; i < types.length; i++) {
			sb.append(i > 0 ? "," : "").append(types[i].getName());
		}
		return sb.append(')').toString();
	}

	/*
	 * Where the call comes from: this host and the caller's frame.
	 */
	private static String requester() {
		if (localHost == null) {
			try {
				localHost = InetAddress.getLocalHost().getHostName();
			} catch (IOException e) {
				localHost = "localhost";
			}
		}
		String host = localHost;
		for (StackTraceElement el : new Throwable().getStackTrace()) {
			if (!el.getClassName().startsWith(RESTRPCClient.class.getName()) && !el.getClassName().startsWith(CLIENT_PACKAGE)) {
				return host + " " + el;
			}
		}
		return host;
	}

	/*
	 * A value as it travels: a serializable value as is, another object of an interface type as
	 * a callback to it.
	 */
	static Serializable toSerializable(Object value, Class<?> type) throws IOException {
		if (value == null || value instanceof Serializable) {
			return (Serializable) value;
		}
		if (!type.isInterface()) {
			type = firstInterface(value.getClass());
		}
		if (type == null) {
			throw new java.io.NotSerializableException(value.getClass().getName());
		}
		synchronized (exported) {
			RESTRPCCallback cb = exported.get(value);
			if (cb == null) {
				String path = "/callback/" + (exported.size() + 1);
				RESTRPCServer server = RESTRPCServer.callbackServer();
				server.add(path, value);
				cb = new RESTRPCCallback();
				cb.setTarget(server.getServerLocation() + path);
				cb.setType(type.getName());
				cb.setSerialType(TYPE_JSOS);
				exported.put(value, cb);
			}
			return cb;
		}
	}

	private static Class<?> firstInterface(Class<?> c) {
		for (; c != null; c = c.getSuperclass()) {
			for (Class<?> i : c.getInterfaces()) {
				if (Modifier.isPublic(i.getModifiers())) {
					return i;
				}
			}
		}
		return null;
	}

	/*
	 * Reads one object of the classes that CLASSES admits, resolving classes through loader and
	 * turning each callback into a client of its interface; that of a reply from server, at the
	 * callback's path on server (a request's, server null, at its target).
	 */
	static Object readObject(InputStream in, final ClassLoader loader, final URL server) throws IOException, ClassNotFoundException {
		ObjectInputStream ois = new ObjectInputStream(in) {
			{
				enableResolveObject(true);
			}

			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				try {
					return Class.forName(desc.getName(), false, loader);
				} catch (ClassNotFoundException e) {
					return super.resolveClass(desc);
				}
			}

			protected Object resolveObject(Object obj) throws IOException {
				if (obj instanceof RESTRPCCallback) {
					RESTRPCCallback cb = (RESTRPCCallback) obj;
					try {
						String target = server == null ? cb.getTarget()
								: new URL(server.getProtocol(), server.getHost(), server.getPort(), new URL(cb.getTarget()).getFile()).toString();
						RESTRPCClient client = lookup(target, Class.forName(cb.getType(), false, loader));
						if (client != null) {
							client.setStateful(cb.getStateful());
							client.setSerialType(cb.getSerialType());
							return client;
						}
					} catch (ClassNotFoundException e) {
						log("RESTRPC callback " + cb.getTarget() + ": " + e);
					}
				}
				return obj;
			}
		};
		ois.setObjectInputFilter(info -> info.serialClass() != null && Throwable.class.isAssignableFrom(info.serialClass())
				? ObjectInputFilter.Status.ALLOWED : CLASSES.checkInput(info));
		return ois.readObject();
	}

	/*
	 * Writes one object; an object that cannot be serialized travels as a callback.
	 */
	static void writeObject(OutputStream os, Object value) throws IOException {
		ObjectOutputStream oos = new ObjectOutputStream(os) {
			{
				enableReplaceObject(true);
			}

			protected Object replaceObject(Object obj) throws IOException {
				return toSerializable(obj, obj.getClass());
			}
		};
		oos.writeObject(value);
		oos.flush();
	}

	private static void log(String line) {
		if (logger != null) {
			logger.log(line);
		} else {
			System.out.println(line);
		}
	}

	private static synchronized Class<?> clientClass(Class<?> intf, boolean forceCompile) throws Exception {
		Class<?> cls = forceCompile ? null : clientClasses.get(intf);
		if (cls != null) {
			return cls;
		}
		String simpleName = intf.getName().substring(intf.getName().lastIndexOf('.') + 1).replace('$', '_') + "_Client";
		String className = CLIENT_PACKAGE + "." + simpleName;
		ClassLoader parent = compileClassLoader != null ? compileClassLoader
				: intf.getClassLoader() != null ? intf.getClassLoader() : RESTRPCClient.class.getClassLoader();
		if (!forceCompile) {
			try {
				cls = Class.forName(className, true, parent);
			} catch (ClassNotFoundException e) {
				// generated below
			}
		}
		if (cls == null || !intf.isAssignableFrom(cls)) {
			File dir = compileDirectory;
			if (dir == null) {
				dir = compileDirectory = Files.createTempDirectory("restclients").toFile();
			}
			File src = new File(dir, CLIENT_PACKAGE.replace('.', '/') + "/" + simpleName + ".java");
			src.getParentFile().mkdirs();
			Files.write(src.toPath(), clientSource(intf, simpleName).getBytes(StandardCharsets.UTF_8));
			JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
			ByteArrayOutputStream err = new ByteArrayOutputStream();
			int rc = javac.run(null, err, err, "-nowarn", "-proc:none", "-d", dir.getPath(),
					"-classpath", classPath(intf), src.getPath());
			if (rc != 0) {
				throw new IOException("compiling " + src + " failed: " + err);
			}
			if (logger != null && logger.isTraceEnabled()) {
				logger.trace("RESTRPCClient compiled " + src);
			}
			cls = Class.forName(className, true, new URLClassLoader(new URL[] { dir.toURI().toURL() }, parent));
		}
		clientClasses.put(intf, cls);
		return cls;
	}

	/*
	 * The class path that the client of intf compiles with: where this class, the interface and
	 * the types of its methods come from, then the program's class path.
	 */
	private static String classPath(Class<?> intf) {
		Set<String> path = new LinkedHashSet<String>();
		Set<Class<?>> types = new LinkedHashSet<Class<?>>();
		types.add(RESTRPCClient.class);
		types.add(intf);
		for (Method m : intf.getMethods()) {
			types.add(m.getReturnType());
			for (Class<?> c : m.getParameterTypes()) {
				types.add(c);
			}
			for (Class<?> c : m.getExceptionTypes()) {
				types.add(c);
			}
			types.add(m.getDeclaringClass());
		}
		for (Class<?> c : types) {
			while (c.isArray()) {
				c = c.getComponentType();
			}
			if (c.getProtectionDomain().getCodeSource() != null) {
				try {
					path.add(new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
				} catch (Exception e) {
					// not a file location
				}
			}
		}
		path.add(System.getProperty("java.class.path"));
		return String.join(File.pathSeparator, path);
	}

	private static String clientSource(Class<?> intf, String simpleName) {
		StringBuilder sb = new StringBuilder();
		sb.append("package ").append(CLIENT_PACKAGE).append(";\n\n");
		sb.append("@SuppressWarnings({\"unchecked\", \"rawtypes\"})\n");
		sb.append("public class ").append(simpleName).append(" extends ").append(RESTRPCClient.class.getName())
				.append(" implements ").append(intf.getCanonicalName()).append(" {\n");
		sb.append("    private static final long serialVersionUID = -1L;\n");
		for (Method m : intf.getMethods()) {
			if (Modifier.isStatic(m.getModifiers()) || isClientMethod(m)) {
				continue;
			}
			Class<?>[] p = m.getParameterTypes();
			StringBuilder params = new StringBuilder();
			StringBuilder types = new StringBuilder();
			StringBuilder args = new StringBuilder();
			for (int i = 0; i < p.length; i++) {
				String sep = i > 0 ? ", " : "";
				params.append(sep).append(p[i].getCanonicalName()).append(" a").append(i);
				types.append(sep).append(p[i].getCanonicalName()).append(".class");
				args.append(sep).append("a").append(i);
			}
			Class<?> r = m.getReturnType();
			String call = "call(\"" + m.getName() + "\", new Class[] {" + types + "}, new Object[] {" + args + "})";
			sb.append("    public ").append(r.getCanonicalName()).append(' ').append(m.getName()).append('(').append(params).append(") {\n");
			if (r == void.class) {
				sb.append("        ").append(call).append(";\n");
			} else if (r.isPrimitive()) {
				sb.append("        return (").append(boxed(r)).append(") ").append(call).append(";\n");
			} else {
				sb.append("        return (").append(r.getCanonicalName()).append(") ").append(call).append(";\n");
			}
			sb.append("    }\n");
		}
		return sb.append("}\n").toString();
	}

	/*
	 * An interface method that this class already has (getPath, getTarget ...) stays as it is.
	 */
	private static boolean isClientMethod(Method m) {
		try {
			return RESTRPCClient.class.getMethod(m.getName(), m.getParameterTypes()) != null;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	private static String boxed(Class<?> r) {
		if (r == int.class) {
			return "Integer";
		}
		if (r == char.class) {
			return "Character";
		}
		String n = r.getName();
		return Character.toUpperCase(n.charAt(0)) + n.substring(1);
	}
}
