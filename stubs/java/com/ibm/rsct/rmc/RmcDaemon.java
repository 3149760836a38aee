/*
 * Stand-in for the RMC daemon and the partitions it reaches (com.ibm.rsct.rmc):
 *   java com.ibm.rsct.rmc.RmcDaemon [port] <partitions file>
 * listens on port (default rsct.rmc.port or 657) for McSession connections. The partitions file
 * has one partition a line: "<machine type-model> <serial> <partition id> [<name>]". Each class
 * action is printed and answered as the partition that ran it: IBM.LparCmd DLParCommand (input:
 * type-model, serial, partition, command, detail level, output type) and
 * IBM.ServiceEvent SetServiceInfo answer return code 0, command return code 0, empty standard
 * out and error (DLParCommand also an empty XML data). A partition that is not in the file gets the session error 4. Lines after a
 * partition's line give its answers to commands (exactly as sent), "\n" a new line:
 *   out <command> | <standard out>
 *   xml <command> | <XML data>     (the fifth output, as a virtual I/O server manager answers)
 *   fail <command> | <command return code> | <standard error>
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CtUint32;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RmcDaemon extends Thread {
    private final ServerSocket server;
    private final List<String[]> partitions = new ArrayList<String[]>();
    /** "<type-model> <serial> <partition id>|<command>" to {standard out, XML, command rc, standard error} */
    private final Map<String, String[]> answers = new HashMap<String, String[]>();

    public RmcDaemon(int port, String partitionsFile) throws IOException {
        super("RmcDaemon");
        try (BufferedReader r = new BufferedReader(new FileReader(partitionsFile))) {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#"))
                    continue;
                String[] w = line.split("\\s+", 2);
                if (("out".equals(w[0]) || "xml".equals(w[0]) || "fail".equals(w[0])) && !partitions.isEmpty()) {
                    String[] p = partitions.get(partitions.size() - 1);
                    String[] f = w[1].split(" \\| ", 3);
                    String key = p[0] + " " + p[1] + " " + Integer.parseInt(p[2]) + "|" + f[0].trim();
                    String[] a = answers.containsKey(key) ? answers.get(key) : new String[] { "", null, "0", "" };
                    String text = f.length > 1 ? f[1].replace("\\n", "\n") : "";
                    if ("out".equals(w[0]))
                        a[0] = text;
                    else if ("xml".equals(w[0]))
                        a[1] = text;
                    else {
                        a[2] = text.trim();
                        a[3] = f.length > 2 ? f[2].replace("\\n", "\n") : "";
                    }
                    answers.put(key, a);
                } else
                    partitions.add(line.split("\\s+"));
            }
        }
        server = new ServerSocket(port);
        setDaemon(true);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 1 ? Integer.parseInt(args[0]) : Integer.getInteger("rsct.rmc.port", 657);
        RmcDaemon d = new RmcDaemon(port, args[args.length - 1]);
        System.out.println("RMC daemon stand-in on port " + d.getPort() + ", " + d.partitions.size() + " partitions");
        d.run();
    }

    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread("RmcDaemon session") {
                    public void run() {
                        serve(s);
                    }
                };
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!server.isClosed())
                    e.printStackTrace();
            }
        }
    }

    public void close() throws IOException {
        server.close();
    }

    private void serve(Socket s) {
        try (Socket sock = s) {
            ObjectOutputStream out = new ObjectOutputStream(sock.getOutputStream());
            out.flush();
            ObjectInputStream in = new ObjectInputStream(sock.getInputStream());
            while (true) {
                Object[] req = (Object[]) in.readObject();
                out.writeObject(answer((String) req[0], (String) req[1], (CtStructuredData) req[3]));
                out.flush();
                out.reset();
            }
        } catch (EOFException e) {
            // session ended
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean knows(String mt, String ms, String lpar) {
        for (String[] p : partitions) {
            if (p.length >= 3 && p[0].equals(mt) && p[1].equals(ms)
                    && (sameId(p[2], lpar) || (p.length > 3 && p[3].equals(lpar))))
                return true;
        }
        return false;
    }

    /** The partition's id, where lpar is its id or name. */
    private int idOf(String mt, String ms, String lpar) {
        for (String[] p : partitions) {
            if (p.length >= 3 && p[0].equals(mt) && p[1].equals(ms)
                    && (sameId(p[2], lpar) || (p.length > 3 && p[3].equals(lpar))))
                return Integer.parseInt(p[2]);
        }
        return -1;
    }

    private static boolean sameId(String a, String b) {
        try {
            return Integer.parseInt(a) == Integer.parseInt(b);
        } catch (NumberFormatException e) {
            return a.equals(b);
        }
    }

    private McClassActionRsp[] answer(String className, String action, CtStructuredData in) {
        System.out.println("RMC: " + className + " " + action + " " + in);
        CtStructuredData outParams;
        if ("IBM.LparCmd".equals(className) && "DLParCommand".equals(action)) {
            String mt = in.getData(0).toString(), ms = in.getData(1).toString(), lpar = in.getData(2).toString();
            if (!knows(mt, ms, lpar)) {
                String msg = "Partition " + lpar + " of " + mt + "*" + ms + " is not known to the RMC daemon";
                System.out.println("RMC: " + msg);
                return new McClassActionRsp[] { new McClassActionRsp(null, 4, msg) };
            }
            System.out.println("RMC: partition " + lpar + " of " + mt + "*" + ms + " ran \"" + in.getData(3) + "\"");
            String[] a = answers.get(mt + " " + ms + " " + idOf(mt, ms, lpar) + "|" + in.getData(3));
            if (a == null)
                a = new String[] { "", null, "0", "" };
            // return code, command return code, standard out and error, XML data
            outParams = new CtStructuredData(new CtDataType[] { new CtInt32(0), new CtInt32(Integer.parseInt(a[2])),
                    new CtString(a[0]), new CtString(a[3]), new CtString(a[1] == null ? "" : a[1]) });
        } else if ("IBM.ServiceEvent".equals(className) && "SetServiceInfo".equals(action)) {
            outParams = new CtStructuredData(new CtDataType[] { new CtUint32(0), new CtInt32(0), new CtString(""),
                    new CtString("") });
        } else {
            return new McClassActionRsp[] { new McClassActionRsp(null, 5, "Unknown class action " + className + " " + action) };
        }
        return new McClassActionRsp[] { new McClassActionRsp(new CtStructuredData[] { outParams }, 0, null) };
    }
}
