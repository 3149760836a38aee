package hwserver;

import com.ibm.hsc.common.util.HardwareServerMessage;
import com.ibm.hsc.common.util.PIParseResponse;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Stand-in for the hardware server, the local host program through which the console reaches
 * the service processors of the managed systems (no registry serves it). It listens on port 8877
 * (system property hsc.hardwareServer.port), keeps the simulated systems of a data file (see the
 * README), gives each connected system a vport, and answers the messages the console sends: FSP
 * query and data query, console mode, async-event registration (then sends the system's events),
 * add and remove of a system, temporary disconnect, password and address changes, FSP
 * pass-through, named commands, and the virtual serial ports of the partitions (open, text both
 * ways, close, on the terminal vport of a system). Every message it receives is printed.
 * <p>
 * Usage: java hwserver.HardwareServer datafile
 */
public class HardwareServer extends Thread {

    /** Error codes of its error replies. */
    static final int ERR_UNKNOWN_VPORT = 0x02;
    static final int ERR_UNKNOWN_ADDRESS = 0x04;
    static final int ERR_AUTHENTICATION = 0x05;

    /** One simulated system of the data file. */
    static class SimSystem {
        String address;
        String password;
        String mtms;
        String user;
        int role = 1;
        /** connection state of its FSP data: 0 connected, 5 its password was refused */
        int connState = 0;
        /** system info of its FSP data: 1 a frame's BPA, 0 a CEC's FSP */
        int systemInfo = 0;
        int vport = 0;
        /** not connected at the start, only after an add */
        boolean removed = false;
        /** command name to its reply fields */
        Hashtable commands = new Hashtable();
        Hashtable statuses = new Hashtable();
        Vector noReply = new Vector();
        Vector drop = new Vector();
        /** "id/sub id" of each FSP file to its bytes (READ_FILE, WRITE_FILE) */
        Hashtable files = new Hashtable();
        /** { Integer minor, byte[] payload, null or { command, field, value } it sets } of each event */
        Vector events = new Vector();
        /** command name to the { command, field, value } of the reply fields it changes (then an event 0x01 tells the console) */
        Hashtable does = new Hashtable();
        /** partition id (Integer) with a virtual serial port to the text it shows when opened */
        Hashtable vterms = new Hashtable();
    }

    private ServerSocket mServer;

    private List mSystems = new ArrayList();

    private List mClients = new ArrayList();

    private int mNextVport = 1;

    /** "terminal vport:partition id" of each open virtual serial session to the client that opened it */
    private Hashtable mSessions = new Hashtable();

    public HardwareServer(int port, String dataFile) throws IOException {
        super("HardwareServer");
        readDataFile(dataFile);
        mServer = new ServerSocket(port);
        for (int i = 0; i < mSystems.size(); i++) {
            if (!((SimSystem) mSystems.get(i)).removed) {
                ((SimSystem) mSystems.get(i)).vport = mNextVport++;
            }
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.out.println("Usage: HardwareServer datafile");
            System.exit(1);
        }
        int port = Integer.getInteger("hsc.hardwareServer.port", 8877).intValue();
        HardwareServer server = new HardwareServer(port, args[0]);
        System.out.println("hardware server stand-in on port " + port + " with "
                + server.mSystems.size() + " systems");
        server.run();
    }

    public int getPort() {
        return mServer.getLocalPort();
    }

    public void close() throws IOException {
        mServer.close();
        synchronized (mClients) {
            for (int i = 0; i < mClients.size(); i++) {
                ((Socket) mClients.get(i)).close();
            }
        }
    }

    // ---- data file

    private void readDataFile(String dataFile) throws IOException {
        BufferedReader in = new BufferedReader(new FileReader(dataFile));
        SimSystem sys = null;
        String line;
        int lineNo = 0;
        while ((line = in.readLine()) != null) {
            lineNo++;
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] w = line.split("\\s+");
            try {
                if (w[0].equals("system")) {
                    sys = new SimSystem();
                    sys.address = w[1];
                    sys.password = w[2];
                    sys.mtms = w[3];
                    sys.user = (w.length > 4) ? w[4] : null;
                    mSystems.add(sys);
                } else if (w[0].equals("file")) {
                    byte[] file = new byte[Integer.decode(w[3]).intValue()];
                    // its first bytes, where the line gives them in hex
                    if (w.length > 4) {
                        System.arraycopy(hex(w[4]), 0, file, 0, Math.min(file.length, w[4].length() / 2));
                    }
                    sys.files.put(w[1] + "/" + w[2], file);
                } else if (w[0].equals("frame")) {
                    sys.systemInfo = 1;
                } else if (w[0].equals("removed")) {
                    sys.removed = true;
                } else if (w[0].equals("role")) {
                    sys.role = Integer.decode(w[1]).intValue();
                } else if (w[0].equals("field")) {
                    Hashtable fields = (Hashtable) sys.commands.get(w[1]);
                    if (fields == null) {
                        fields = new Hashtable();
                        sys.commands.put(w[1], fields);
                    }
                    w = line.split("\\s+", 5);
                    putField(fields, w[2], value(w[3], w.length > 4 ? w[4] : ""));
                } else if (w[0].equals("status")) {
                    sys.statuses.put(w[1], Integer.decode(w[2]));
                } else if (w[0].equals("noreply")) {
                    sys.noReply.addElement(w[1]);
                } else if (w[0].equals("drop")) {
                    sys.drop.addElement(w[1]);
                } else if (w[0].equals("vterm")) {
                    w = line.split("\\s+", 3);
                    sys.vterms.put(Integer.valueOf(w[1]), w.length > 2 ? w[2].replace("\\n", "\r\n") : "");
                } else if (w[0].equals("does")) {
                    w = line.split("\\s+", 6);
                    Vector changes = (Vector) sys.does.get(w[1]);
                    if (changes == null) {
                        sys.does.put(w[1], changes = new Vector());
                    }
                    changes.addElement(new Object[] { w[2], w[3], value(w[4], w.length > 5 ? w[5] : "") });
                } else if (w[0].equals("event")) {
                    w = line.split("\\s+", 7);
                    // optionally the field of a command's reply that the event changes
                    sys.events.addElement(new Object[] { Integer.decode(w[1]), hex(w.length > 2 ? w[2] : ""),
                            w.length > 5 ? new Object[] { w[3], w[4], value(w[5], w.length > 6 ? w[6] : "") } : null });
                } else {
                    throw new IOException("unknown keyword " + w[0]);
                }
            } catch (RuntimeException e) {
                throw new IOException(dataFile + " line " + lineNo + ": " + line);
            }
        }
        in.close();
    }

    /** NAME, or LIST.index.NAME for a field of an entry of a list of tables. */
    private static void putField(Hashtable fields, String name, Object value) {
        int dot = name.indexOf('.');
        if (dot < 0) {
            fields.put(name, value);
            return;
        }
        String listName = name.substring(0, dot);
        String rest = name.substring(dot + 1);
        int index = Integer.parseInt(rest.substring(0, rest.indexOf('.')));
        Hashtable[] list = (Hashtable[]) fields.get(listName);
        if (list == null || list.length <= index) {
            Hashtable[] longer = new Hashtable[index + 1];
            for (int i = 0; i < longer.length; i++) {
                longer[i] = (list != null && i < list.length) ? list[i] : new Hashtable();
            }
            list = longer;
            fields.put(listName, list);
        }
        putField(list[index], rest.substring(rest.indexOf('.') + 1), value);
    }

    private static Object value(String type, String text) {
        if (type.equals("u8")) {
            return new UnsignedInt8(Short.decode(text).shortValue());
        } else if (type.equals("u16")) {
            return new UnsignedInt16(Integer.decode(text).intValue());
        } else if (type.equals("u32")) {
            return new UnsignedInt32(Long.decode(text).longValue());
        } else if (type.equals("u64")) {
            return new UnsignedInt64(new BigInteger(text));
        } else if (type.equals("string")) {
            return text;
        } else if (type.equals("bytes")) {
            return hex(text);
        } else if (type.equals("list")) {
            return new Hashtable[0];
        }
        throw new IllegalArgumentException(type);
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    // ---- connections

    public void run() {
        try {
            while (true) {
                final Socket client = mServer.accept();
                synchronized (mClients) {
                    mClients.add(client);
                }
                new Thread("HardwareServer client") {
                    public void run() {
                        serve(client);
                    }
                }.start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            while (true) {
                HardwareServerMessage msg = new HardwareServerMessage(in);
                System.out.println("received " + msg);
                answer(msg, out, client);
            }
        } catch (IOException e) {
            // client gone
        }
        synchronized (mClients) {
            mClients.remove(client);
        }
        mSessions.values().removeAll(java.util.Collections.singleton(client));
    }

    private static void send(OutputStream out, HardwareServerMessage msg) throws IOException {
        synchronized (out) {
            out.write(msg.toBytes());
            out.flush();
        }
    }

    private static HardwareServerMessage reply(HardwareServerMessage req, int minor, byte[] payload) {
        return new HardwareServerMessage(req.getMajorOpCode(), minor, req.getVirtualPort(), req.getCorrelator(), 0,
                payload);
    }

    private static HardwareServerMessage error(HardwareServerMessage req, int errorCode) {
        return new HardwareServerMessage(req.getMajorOpCode(), req.getMinorOpCode() + 1, req.getVirtualPort(),
                req.getCorrelator(), errorCode, null);
    }

    private synchronized SimSystem byVport(int vport) {
        for (int i = 0; i < mSystems.size(); i++) {
            SimSystem sys = (SimSystem) mSystems.get(i);
            if (sys.vport != 0 && sys.vport == vport) {
                return sys;
            }
        }
        return null;
    }

    private synchronized SimSystem byAddress(String address) {
        for (int i = 0; i < mSystems.size(); i++) {
            SimSystem sys = (SimSystem) mSystems.get(i);
            if (sys.address.equals(address)) {
                return sys;
            }
        }
        return null;
    }

    private void answer(HardwareServerMessage msg, OutputStream out, Socket client) throws IOException {
        int major = msg.getMajorOpCode();
        int minor = msg.getMinorOpCode();
        byte[] p = msg.getPayload();
        if (major == HardwareServerMessage.NAMED_CMD_MAJOR) {
            namedCommand(msg, out, client);
        } else if (major == HardwareServerMessage.VSERIAL_MAJOR) {
            vserial(msg, out, client);
        } else if (major == HardwareServerMessage.FSP_QUERY_MAJOR && minor == HardwareServerMessage.FSP_QUERY_MINOR) {
            Vector vports = new Vector();
            synchronized (this) {
                for (int i = 0; i < mSystems.size(); i++) {
                    if (((SimSystem) mSystems.get(i)).vport != 0) {
                        vports.addElement(new Integer(((SimSystem) mSystems.get(i)).vport));
                    }
                }
            }
            byte[] payload = new byte[4 * vports.size()];
            for (int i = 0; i < vports.size(); i++) {
                HardwareServerMessage.intToBytes(((Integer) vports.elementAt(i)).intValue(), payload, 4 * i);
            }
            send(out, reply(msg, minor + 1, payload));
        } else if (major == HardwareServerMessage.FSP_QUERY_MAJOR && minor == HardwareServerMessage.FSP_DATA_QUERY_MINOR) {
            SimSystem sys = byVport(HardwareServerMessage.bytesToUInt(p, 0));
            send(out, sys == null ? error(msg, ERR_UNKNOWN_VPORT) : reply(msg, minor + 1, fspData(sys)));
        } else if (major == 0x20 && (minor == 0x3A || minor == 0x49)) {
            SimSystem sys = byVport(msg.getVirtualPort());
            if (sys == null) {
                byte[] err = new byte[4];
                HardwareServerMessage.intToBytes(ERR_UNKNOWN_VPORT, err, 0);
                send(out, reply(msg, minor + 2, err));
                return;
            }
            send(out, reply(msg, minor + 1, null));
            for (int i = 0; i < sys.events.size(); i++) {
                Object[] event = (Object[]) sys.events.elementAt(i);
                Object[] change = (Object[]) event[2];
                if (change != null) {
                    Hashtable fields = (Hashtable) sys.commands.get(change[0]);
                    if (fields == null) {
                        sys.commands.put(change[0], fields = new Hashtable());
                    }
                    putField(fields, (String) change[1], change[2]);
                }
                send(out, new HardwareServerMessage(0xA0, ((Integer) event[0]).intValue(), sys.vport, 0, 0,
                        (byte[]) event[1]));
            }
        } else if (major == 0x10 && minor == 0x40) {
            byte[] mode = new byte[4];
            HardwareServerMessage.intToBytes(1, mode, 0);
            send(out, reply(msg, 0x41, mode));
        } else if ((major == 0x50 && (minor == 0x63 || minor == 0x88)) || (major == 0x60 && minor == 0x01)) {
            addSystem(msg, out);
        } else if (major == 0x50 && (minor == 0x69 || minor == 0x7C)) {
            SimSystem sys = byVport(msg.getVirtualPort());
            if (sys == null) {
                send(out, reply(msg, minor + 2, null));
            } else {
                sys.vport = 0;
                send(out, reply(msg, minor + 1, null));
            }
        } else if (major == 0x50 && minor == 0x70) {
            send(out, reply(msg, 0x71, null));
            // the systems connect again at once
            synchronized (this) {
                for (int i = 0; i < mSystems.size(); i++) {
                    SimSystem sys = (SimSystem) mSystems.get(i);
                    if (sys.vport != 0) {
                        announce(sys);
                    }
                }
            }
        } else if (major == 0x50 && (minor == 0x6c || minor == 0x7f || minor == 0x91)) {
            SimSystem sys = byVport(msg.getVirtualPort());
            if (sys == null) {
                send(out, reply(msg, minor + 2, null));
            } else {
                sys.password = new String(p, 2, HardwareServerMessage.bytesToUShort(p, 0));
                send(out, reply(msg, minor + 1, null));
            }
        } else if (major == 0x50 && minor == 0x8B) {
            send(out, reply(msg, 0x8D, null));
        } else if (major == HardwareServerMessage.PASSTHRU_MAJOR && minor == HardwareServerMessage.PASSTHRU_MINOR) {
            passthrough(msg, out);
        } else {
            send(out, reply(msg, minor + 1, null));
        }
    }

    /** Payload of an add: address, then user name (minor 0x88 only) and password, each a short length and bytes. */
    private void addSystem(HardwareServerMessage msg, OutputStream out) throws IOException {
        byte[] p = msg.getPayload();
        String address;
        String user = null;
        String password = "";
        if (msg.getMajorOpCode() == 0x60) {
            address = (p[3] & 0xff) + "." + (p[2] & 0xff) + "." + (p[1] & 0xff) + "." + (p[0] & 0xff);
        } else {
            int len = HardwareServerMessage.bytesToUShort(p, 0);
            address = new String(p, 2, len);
            int at = 2 + len;
            if (msg.getMinorOpCode() == 0x88) {
                len = HardwareServerMessage.bytesToUShort(p, at);
                user = new String(p, at + 2, len);
                at += 2 + len;
            }
            if (at + 2 <= p.length) {
                len = HardwareServerMessage.bytesToUShort(p, at);
                password = new String(p, at + 2, len);
            }
        }
        SimSystem sys = byAddress(address);
        if (sys == null) {
            send(out, error(msg, ERR_UNKNOWN_ADDRESS));
        } else if (msg.getMajorOpCode() != 0x60
                && ((password.length() > 0 && !sys.password.equals(password)) || (user != null && !user.equals(sys.user)))) {
            // the system is connected with its password refused, and the add answered with the error
            synchronized (this) {
                if (sys.vport == 0) {
                    sys.vport = mNextVport++;
                }
                sys.connState = ERR_AUTHENTICATION;
            }
            send(out, error(msg, ERR_AUTHENTICATION));
            announce(sys);
        } else {
            synchronized (this) {
                if (sys.vport == 0) {
                    sys.vport = mNextVport++;
                }
                sys.connState = 0;
            }
            send(out, reply(msg, msg.getMinorOpCode() + 1, null));
            announce(sys);
        }
    }

    /** Tells every console about the vport of a system (its payload is the FSP data). */
    private void announce(SimSystem sys) throws IOException {
        HardwareServerMessage notice = new HardwareServerMessage(0x20, 0x05, sys.vport, 0, 0, fspData(sys));
        synchronized (mClients) {
            for (int i = 0; i < mClients.size(); i++) {
                send(((Socket) mClients.get(i)).getOutputStream(), notice);
            }
        }
    }

    /** The FSP data of a system, in the layout HardwareServerUtilities.listCECs reads (see the README). */
    static byte[] fspData(SimSystem sys) throws IOException {
        byte[] ip = (sys.address + "\0").getBytes();
        byte[] mtms = (sys.mtms + "\0").getBytes();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(bytes);
        d.writeShort(26 + ip.length);  // offset of the MTMS
        d.writeShort(sys.connState);   // connection state: 0 connected, 5 password refused
        d.writeShort(1);               // protocol version
        d.writeShort(0);               // platform password index
        d.writeShort(sys.systemInfo);  // system info: 1 a frame's BPA
        d.writeShort(0);
        d.writeInt(0x1000 + sys.vport); // stream (terminal) vport
        d.writeShort(0);
        d.writeShort(0);
        d.writeBytes("A ");            // rack letter
        d.writeShort(ip.length);
        d.write(ip);
        d.writeShort(mtms.length);
        d.write(mtms);
        d.write(new byte[32]);
        d.writeShort(sys.role);        // FSP role
        return bytes.toByteArray();
    }

    private void namedCommand(HardwareServerMessage msg, OutputStream out, Socket client) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(msg.getPayload()));
        int target = in.readUnsignedShort();
        String cmd = in.readUTF();
        StringBuffer args = new StringBuffer();
        Vector argList = new Vector();
        for (int i = in.readUnsignedShort(); i > 0; i--) {
            argList.addElement(in.readUTF());
            args.append(' ').append(argList.lastElement());
        }
        System.out.println("  command " + cmd + " target " + target + " args" + args);
        SimSystem sys = byVport(msg.getVirtualPort());
        if (sys == null) {
            send(out, error(msg, ERR_UNKNOWN_VPORT));
            return;
        }
        if (sys.noReply.contains(cmd)) {
            return;
        }
        if (sys.drop.contains(cmd)) {
            client.close();
            return;
        }
        // the fields for the command's first argument (field <command>@<argument> ...) before the command's
        Hashtable fields = (Hashtable) sys.commands.get(argList.isEmpty() ? cmd : cmd + "@" + argList.get(0));
        if (fields == null)
            fields = (Hashtable) sys.commands.get(cmd);
        byte[] file = argList.size() > 3 ? (byte[]) sys.files.get(argList.get(0) + "/" + argList.get(1)) : null;
        if (file != null && (cmd.equals("READ_FILE") || cmd.equals("WRITE_FILE"))) {
            // the file's bytes from offset, length bytes (the hex data of a write follows)
            int offset = Integer.parseInt((String) argList.get(2));
            int length = Math.min(Integer.parseInt((String) argList.get(3)), Math.max(file.length - offset, 0));
            fields = new Hashtable();
            if (cmd.equals("READ_FILE")) {
                byte[] data = new byte[length];
                System.arraycopy(file, offset, data, 0, length);
                fields.put("LENGTH", new UnsignedInt32(length));
                fields.put("DATA", data);
            } else {
                System.arraycopy(hex((String) argList.get(4)), 0, file, offset, length);
                fields.put("LENGTH_WRITTEN", new UnsignedInt32(length));
            }
        }
        byte[] encoded = PIParseResponse.toBytes(fields == null ? new Hashtable() : fields);
        // the status for the command's first argument (status <command>@<argument> ...) before the command's
        Integer status = (Integer) sys.statuses.get(argList.isEmpty() ? cmd : cmd + "@" + argList.get(0));
        status = (status == null) ? (Integer) sys.statuses.get(cmd) : status;
        byte[] payload = new byte[4 + encoded.length];
        HardwareServerMessage.intToBytes(status == null ? 0 : status.intValue(), payload, 0);
        System.arraycopy(encoded, 0, payload, 4, encoded.length);
        // the reply fields the command changes (for its first argument, else any), changed before it answers; an event tells the console
        Vector changes = (Vector) sys.does.get(argList.isEmpty() ? cmd : cmd + "@" + argList.get(0));
        changes = (changes == null) ? (Vector) sys.does.get(cmd) : changes;
        for (int i = 0; changes != null && i < changes.size(); i++) {
            Object[] change = (Object[]) changes.elementAt(i);
            Hashtable changed = (Hashtable) sys.commands.get(change[0]);
            if (changed == null) {
                sys.commands.put(change[0], changed = new Hashtable());
            }
            putField(changed, (String) change[1], change[2]);
        }
        send(out, reply(msg, HardwareServerMessage.NAMED_CMD_REPLY_MINOR, payload));
        if (changes != null) {
            send(out, new HardwareServerMessage(0xA0, 0x01, sys.vport, 0, 0, new byte[0]));
        }
    }

    /**
     * The virtual serial port of a partition, on the terminal vport (0x1000 + vport) of its system:
     * an open answers status 0, 1 where the partition has no port, 4 where another console holds
     * it; the partition echoes the text it gets; a close frees the session and tells the console
     * that held it.
     */
    private void vserial(HardwareServerMessage msg, OutputStream out, Socket client) throws IOException {
        int tty = msg.getVirtualPort();
        SimSystem sys = byVport(tty - 0x1000);
        byte[] p = msg.getPayload();
        if (sys == null || p.length < 4) {
            send(out, error(msg, ERR_UNKNOWN_VPORT));
            return;
        }
        int lpar = HardwareServerMessage.bytesToUShort(p, 0);
        int session = HardwareServerMessage.bytesToUShort(p, 2);
        String key = tty + ":" + lpar;
        Socket owner = (Socket) mSessions.get(key);
        int minor = msg.getMinorOpCode();
        byte[] status = new byte[4];
        if (minor == HardwareServerMessage.VSERIAL_OPEN_MINOR) {
            String text = (String) sys.vterms.get(new Integer(lpar));
            if (text == null) {
                HardwareServerMessage.intToBytes(1, status, 0);
            } else if (owner != null && owner != client) {
                HardwareServerMessage.intToBytes(4, status, 0);
            } else {
                mSessions.put(key, client);
            }
            send(out, reply(msg, minor + 1, status));
            if (text != null && mSessions.get(key) == client && text.length() > 0) {
                send(out, HardwareServerMessage.buildVSerial(HardwareServerMessage.VSERIAL_DATA_MINOR, tty, 0, lpar,
                        session, text.getBytes()));
            }
        } else if (minor == HardwareServerMessage.VSERIAL_DATA_MINOR) {
            if (owner == client) {
                System.out.println("  partition " + lpar + " got: " + new String(p, 4, p.length - 4));
                send(out, new HardwareServerMessage(HardwareServerMessage.VSERIAL_MAJOR, minor, tty, 0, 0, p));
            }
        } else if (minor == HardwareServerMessage.VSERIAL_CLOSE_MINOR) {
            if (owner != null) {
                mSessions.remove(key);
                if (owner != client) {
                    send(owner.getOutputStream(), HardwareServerMessage.buildVSerial(
                            HardwareServerMessage.VSERIAL_CLOSED_MINOR, tty, 0, lpar, session, null));
                }
            }
            send(out, reply(msg, minor + 1, status));
        } else {
            send(out, reply(msg, minor + 1, null));
        }
    }

    /** Answers an FSP frame (0xDECAFF00 ...) with the same frame, status 0 and no data. */
    private void passthrough(HardwareServerMessage msg, OutputStream out) throws IOException {
        byte[] p = msg.getPayload();
        if (byVport(msg.getVirtualPort()) == null || p.length < 24) {
            send(out, new HardwareServerMessage(HardwareServerMessage.PASSTHRU_MAJOR, 0x62, msg.getVirtualPort(), msg.getCorrelator(),
                    ERR_UNKNOWN_VPORT, null));
            return;
        }
        byte[] frame = new byte[40];
        System.arraycopy(p, 0, frame, 0, 24);
        HardwareServerMessage.intToBytes(frame.length, frame, 4);
        frame[15] = 16;                 // pad length
        frame[22] = 0;                  // status
        frame[23] = 0;
        send(out, reply(msg, 0x61, frame));
    }
}
