package com.ibm.dpsm.api.rest;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/*
 * The RESTRPCServer serves the objects added at their paths over HTTP. A POST to a path calls a
 * method of the object there (see RESTRPCClient for the body); the reply is a Java serialized
 * { failed, result or exception }. A GET to a path answers whether an object is there; other
 * paths go to the attachment handler, as do PUTs.
 *
 * Each call runs with the client checked and its user context set by the authenticator, the
 * stateful object of the client (getStateful) and the requester's location
 * (getRequesterLocation); an authenticator that is also a RESTRPCClientAuditor audits it.
 */
public class RESTRPCServer {

	private static RESTRPCServer defaultServer = null;
	private static RESTRPCServer callbackServer = null;
	private static RESTRPCLogger defaultLogger = null;
	private static final ThreadLocal<Serializable> stateful = new ThreadLocal<Serializable>();
	private static final ThreadLocal<String> requesterLocation = new ThreadLocal<String>();
	private static final AtomicLong requestIds = new AtomicLong();

	private final int port;
	private final int securePort;
	private final ClassLoader loader;
	private final RESTRPCAttachmentHandler attachmentHandler;
	private final RESTRPCClientAuthenticator authenticator;
	private final Hashtable<String, Object> objects = new Hashtable<String, Object>();
	private RESTRPCLogger logger = null;
	private ServerSocket serverSocket = null;
	private ExecutorService workers = null;

	/*
	 * port is the HTTP port (0 takes a free one); securePort is kept for a TLS listener, which
	 * this server does not open.
	 */
	public RESTRPCServer(int port, int securePort, ClassLoader loader, RESTRPCAttachmentHandler attachmentHandler,
			RESTRPCClientAuthenticator authenticator) {
		this.port = port;
		this.securePort = securePort;
		this.loader = loader != null ? loader : RESTRPCServer.class.getClassLoader();
		this.attachmentHandler = attachmentHandler;
		this.authenticator = authenticator;
	}

	public static void setDefaultLogger(RESTRPCLogger l) {
		defaultLogger = l;
	}

	public void setLogger(RESTRPCLogger l) {
		logger = l;
	}

	/*
	 * The first server started in this program.
	 */
	public static RESTRPCServer getDefaultServer() {
		return defaultServer;
	}

	/*
	 * The stateful object that the client of the current call carries.
	 */
	public static Serializable getStateful() {
		return stateful.get();
	}

	/*
	 * Where the current call comes from: the requester's host and calling frame.
	 */
	public static String getRequesterLocation() {
		return requesterLocation.get();
	}

	public void add(String path, Object obj) {
		objects.put(path, obj);
	}

	public void remove(String path) {
		objects.remove(path);
	}

	public String getServerLocation() {
		return "http://localhost:" + getPort();
	}

	public int getPort() {
		return serverSocket != null ? serverSocket.getLocalPort() : port;
	}

	public synchronized void start() throws IOException {
		if (serverSocket != null) {
			return;
		}
		ServerSocket listener = new ServerSocket(port);
		serverSocket = listener;
		workers = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "RESTRPCServer-" + getPort());
			t.setDaemon(true);
			return t;
		});
		synchronized (RESTRPCServer.class) {
			if (defaultServer == null) {
				defaultServer = this;
			}
		}
		workers.execute(() -> {
			while (!listener.isClosed()) {
				try {
					Socket s = listener.accept();
					workers.execute(() -> serve(s));
				} catch (IOException e) {
					// closed by stop
				}
			}
		});
		log("RESTRPCServer started on port " + getPort() + " (secure port " + securePort + " not opened)");
	}

	public synchronized void stop() {
		try {
			if (serverSocket != null) {
				serverSocket.close();
				workers.shutdown();
			}
		} catch (IOException e) {
			// closing
		}
		serverSocket = null;
		synchronized (RESTRPCServer.class) {
			if (defaultServer == this) {
				defaultServer = null;
			}
		}
	}

	/*
	 * The server that serves this program's callbacks: the default server, else one of its own
	 * on a free port.
	 */
	static synchronized RESTRPCServer callbackServer() throws IOException {
		if (defaultServer != null) {
			return defaultServer;
		}
		if (callbackServer == null) {
			callbackServer = new RESTRPCServer(0, 0, null, null, null);
			callbackServer.start();
		}
		return callbackServer;
	}

	private void serve(Socket s) {
		try (Socket sock = s) {
			RESTRPCBodyInputStream in = new RESTRPCBodyInputStream(sock.getInputStream());
			byte[] head = new byte[8192];
			int n = 0;
			int end = -1;
			while (end < 0 && n < head.length) {
				int r = in.read(head, n, head.length - n);
				if (r <= 0) {
					return;
				}
				n += r;
				end = new String(head, 0, n, StandardCharsets.ISO_8859_1).indexOf("\r\n\r\n");
			}
			String[] lines = new String(head, 0, Math.max(end, 0), StandardCharsets.ISO_8859_1).split("\r\n");
			String[] request = lines[0].split(" ");
			Hashtable<String, String> headers = new Hashtable<String, String>();
			for (int i = 1; i < lines.length; i++) {
				int c = lines[i].indexOf(':');
				if (c > 0) {
					headers.put(lines[i].substring(0, c).trim().toLowerCase(), lines[i].substring(c + 1).trim());
				}
			}
			in.resetToBody();
			int len = Integer.parseInt(headers.getOrDefault("content-length", "0"));
			byte[] body = new byte[len];
			for (int off = 0; off < len;) {
				int r = in.read(body, off, len - off);
				if (r <= 0) {
					throw new IOException("body ends after " + off + " of " + len + " bytes");
				}
				off += r;
			}
			handle(request[0], request.length > 1 ? request[1] : "/", headers, body, sock, sock.getOutputStream());
		} catch (Exception e) {
			log("RESTRPCServer request failed: " + e);
		}
	}

	private void handle(String method, String path, Hashtable<String, String> headers, byte[] body, Socket sock,
			OutputStream out) throws IOException {
		// a caller without credentials is the anonymous user, whom the console's authenticator runs as no user
		String uid = "anonymous";
		String pwd = null;
		String auth = headers.get("authorization");
		if (auth != null && auth.startsWith("Basic ")) {
			String userPwd = Base64Parser.decode(auth.substring(6).trim());
			int c = userPwd.indexOf(':');
			uid = c >= 0 ? userPwd.substring(0, c) : userPwd;
			pwd = c >= 0 ? userPwd.substring(c + 1) : null;
		}
		String clientAddress = sock.getRemoteSocketAddress().toString();
		String operation = headers.get(RESTRPCClient.HEADER_OPERATION.toLowerCase());
		if (authenticator != null && !authenticator.isValidClient(uid, pwd, path, clientAddress, operation)) {
			respond(out, 401, "Unauthorized", "text/plain", ("not authorized: " + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		Object target = objects.get(path);
		if ("POST".equals(method) && target != null) {
			call(target, path, uid, pwd, clientAddress, operation, headers.get(RESTRPCClient.HEADER_REQUESTER.toLowerCase()),
					body, out);
		} else if ("GET".equals(method) && target != null) {
			respond(out, 200, "OK", "text/plain", ("RESTRPC " + path + " " + target.getClass().getName()).getBytes(StandardCharsets.UTF_8));
		} else if ("GET".equals(method) && "/".equals(path)) {
			// the server's root answers with the paths it serves (the console's ping reads it)
			respond(out, 200, "OK", "text/plain", String.join("\n", new java.util.TreeSet<String>(objects.keySet())).getBytes(StandardCharsets.UTF_8));
		} else if (attachmentHandler != null && ("GET".equals(method) || "PUT".equals(method)) && path.indexOf('/', 1) > 0) {
			String prefix = path.substring(1, path.indexOf('/', 1));
			String name = path.substring(path.indexOf('/', 1) + 1);
			try {
				if ("GET".equals(method)) {
					ByteArrayOutputStream data = new ByteArrayOutputStream();
					PrintStream ps = new PrintStream(data);
					attachmentHandler.getAttachment(prefix, name, ps);
					ps.flush();
					respond(out, 200, "OK", "application/octet-stream", data.toByteArray());
				} else {
					attachmentHandler.putAttachment(prefix, name, new java.io.ByteArrayInputStream(body), body.length);
					respond(out, 200, "OK", "text/plain", new byte[0]);
				}
			} catch (FileNotFoundException e) {
				respond(out, 404, "Not Found", "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
			}
		} else {
			respond(out, 404, "Not Found", "text/plain", ("no object at " + path).getBytes(StandardCharsets.UTF_8));
		}
	}

	private void call(Object target, String path, String uid, String pwd, String clientAddress, String operation,
			String requester, byte[] body, OutputStream out) throws IOException {
		long requestId = requestIds.incrementAndGet();
		Date time = new Date();
		Object[] reply;
		String runAsUser = null;
		Locale locale = null;
		try {
			Object[] request = (Object[]) RESTRPCClient.readObject(new java.io.ByteArrayInputStream(body), loader, null);
			if (!((String) request[0]).equals(operation)) {
				throw new RemoteException("operation " + request[0] + " differs from the authorized operation");
			}
			RESTRPCParameter[] params = (RESTRPCParameter[]) request[1];
			Serializable state = (Serializable) request[2];
			runAsUser = (String) request[3];
			locale = (Locale) request[4];
			Class<?>[] types = new Class<?>[params.length];
			Object[] args = new Object[params.length];
			for (int i = 0; i < params.length; i++) {
				types[i] = type(params[i].getType());
				args[i] = params[i].getValue();
			}
			Method m = method(target.getClass(), operation.substring(0, operation.indexOf('(')), types);
			if (logTrace()) {
				trace("RESTRPCServer " + path + " " + operation + " user=" + uid + " runAs=" + runAsUser);
			}
			stateful.set(state);
			requesterLocation.set(requester);
			if (authenticator != null) {
				authenticator.setUserContext(uid, pwd, path, clientAddress, operation);
				authenticator.setExecutionContext(locale, runAsUser);
			}
			try {
				reply = new Object[] { Boolean.FALSE, m.invoke(target, args) };
			} catch (InvocationTargetException e) {
				reply = new Object[] { Boolean.TRUE, e.getCause() };
			}
		} catch (Exception e) {
			reply = new Object[] { Boolean.TRUE, new RemoteException("RESTRPC " + path + " " + operation + ": " + e, e) };
		} finally {
			if (authenticator != null) {
				authenticator.setUserContext(null, null, path, clientAddress, null);
			}
			stateful.remove();
		}
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		try {
			RESTRPCClient.writeObject(data, reply);
		} catch (IOException e) {
			data.reset();
			reply = new Object[] { Boolean.TRUE, new RemoteException("RESTRPC " + path + " " + operation + ": reply not serializable: " + e) };
			RESTRPCClient.writeObject(data, reply);
		}
		if (authenticator instanceof RESTRPCClientAuditor) {
			((RESTRPCClientAuditor) authenticator).audit(uid, uid, runAsUser, authenticator != null, String.valueOf(requestId),
					requester, time.toString(), path, clientAddress, locale == null ? null : locale.toString(), operation,
					Boolean.TRUE.equals(reply[0]) ? "failed: " + reply[1] : "ok");
		}
		requesterLocation.remove();
		respond(out, 200, "OK", RESTRPCClient.CONTENT_TYPE, data.toByteArray());
	}

	private Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
		case "boolean": return boolean.class;
		case "byte": return byte.class;
		case "char": return char.class;
		case "short": return short.class;
		case "int": return int.class;
		case "long": return long.class;
		case "float": return float.class;
		case "double": return double.class;
		default: return Class.forName(name, false, loader);
		}
	}

	/*
	 * The public method of the interfaces or classes of c with the name and parameter types.
	 */
	private static Method method(Class<?> c, String name, Class<?>[] types) throws NoSuchMethodException {
		Method m = c.getMethod(name, types);
		if (!java.lang.reflect.Modifier.isPublic(m.getDeclaringClass().getModifiers())) {
			// that of a public interface, which a class of another module, such as an iterator of java.util, can be called through
			for (Class<?> k = c; k != null; k = k.getSuperclass()) {
				for (Class<?> i : k.getInterfaces()) {
					try {
						if (java.lang.reflect.Modifier.isPublic(i.getModifiers())) {
							return i.getMethod(name, types);
						}
					} catch (NoSuchMethodException e) {
						// not this interface's
					}
				}
			}
			m.setAccessible(true);
		}
		return m;
	}

	private static void respond(OutputStream out, int code, String msg, String type, byte[] data) throws IOException {
		String head = "HTTP/1.1 " + code + " " + msg + "\r\nContent-Type: " + type + "\r\nContent-Length: " + data.length
				+ "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		out.write(data);
		out.flush();
	}

	private boolean logTrace() {
		RESTRPCLogger l = logger != null ? logger : defaultLogger;
		return l != null && l.isTraceEnabled();
	}

	private void trace(String line) {
		RESTRPCLogger l = logger != null ? logger : defaultLogger;
		if (l != null) {
			l.trace(line);
		}
	}

	private void log(String line) {
		RESTRPCLogger l = logger != null ? logger : defaultLogger;
		if (l != null) {
			l.log(line);
		} else {
			System.out.println(line);
		}
	}
}
