package tn5250;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the console's 5250 session server (a host program; no registry serves it), which
 * hands the 5250 console program a session token for an IBM i partition's console. It listens on
 * this machine's port 2300 (or the one given) and answers the fast-path request of
 * TN5250Negotiation, "FASTPATH system partition-id shared|ded user password", with
 * "SESTOK token" (a new random token) where its data file names the partition, user and password,
 * else "REFUSED reason". Data file: one "system partition-id user password" a line.
 *
 * java -cp 'target/classes:target/lib/*' tn5250.SessionServer [port] sessions.txt
 */
public class SessionServer extends Thread {
    private final ServerSocket listener;
    private final Set known = new HashSet();
    private final SecureRandom random = new SecureRandom();

    public SessionServer(int port, String dataFile) throws IOException {
        try (BufferedReader in = new BufferedReader(new FileReader(dataFile))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] words = line.trim().split("\\s+");
                if (words.length == 4 && !words[0].startsWith("#")) {
                    known.add(String.join(" ", words));
                }
            }
        }
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        setDaemon(true);
    }

    public static void main(String[] args) throws IOException {
        SessionServer server = new SessionServer(args.length > 1 ? Integer.parseInt(args[0]) : 2300, args[args.length - 1]);
        System.out.println("5250 session server on port " + server.getPort());
        server.run();
    }

    public int getPort() {
        return listener.getLocalPort();
    }

    public void run() {
        while (!listener.isClosed()) {
            try (Socket s = listener.accept()) {
                String[] words = String.valueOf(new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine())
                        .split(" ", 6);
                String reply;
                if (words.length < 6 || !"FASTPATH".equals(words[0])) {
                    reply = "REFUSED bad request";
                } else if (!known.contains(words[1] + " " + words[2] + " " + words[4] + " " + words[5])) {
                    reply = "REFUSED no session for partition " + words[2] + " of " + words[1] + " and user " + words[4];
                } else {
                    reply = "SESTOK " + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
                }
                System.out.println((words.length > 4 ? words[0] + " " + words[1] + " " + words[2] + " " + words[3] + " " + words[4] : "request")
                        + " -> " + reply);
                OutputStream out = s.getOutputStream();
                out.write((reply + "\n").getBytes("UTF-8"));
                out.flush();
            } catch (IOException e) {
                if (!listener.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }
}
