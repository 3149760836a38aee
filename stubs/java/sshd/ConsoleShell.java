package sshd;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the secure shell of another console as ssh reaches it (stubs/bin/ssh user@host
 * command): runs one command line as the user there. Leading NAME=value words (the caller's LANG)
 * are dropped; `true` succeeds; a command runs through the command controller of the console at
 * the host (port HSC_REMOTE_COMMAND_PORT, default 9945), migrremote as the command
 * PIRemoteLparMigration, whose file "-" is the standard input and whose rewritten file is then the
 * standard output. The reply is shown as it comes; a prompt of an interactive command (0x02, its type
 * digit, 5 with echo or 6 without, its text) is answered with one line of the standard input, a
 * negative length where that has ended (the cancel). Exit 0 where the command succeeds, else 1 with
 * its message; 255 where no console answers at the host.
 */
public class ConsoleShell {
    public static void main(String[] args) throws Exception {
        String user = args[0].substring(0, args[0].indexOf('@'));
        String host = args[0].substring(args[0].indexOf('@') + 1);
        List<String> words = words(String.join(" ", Arrays.asList(args).subList(1, args.length)));
        while (!words.isEmpty() && words.get(0).matches("[A-Za-z_]+=.*")) {
            words.remove(0);
        }
        if (words.isEmpty() || words.get(0).equals("true")) {
            System.exit(0);
        }
        File io = null;
        if (words.get(0).equals("migrremote")) {
            words.set(0, "PIRemoteLparMigration");
        }
        int f = words.indexOf("-f");
        if (f >= 0 && f + 1 < words.size() && words.get(f + 1).equals("-")) {
            io = File.createTempFile("migrremote", ".xml");
            Files.copy(System.in, io.toPath(), StandardCopyOption.REPLACE_EXISTING);
            words.set(f + 1, io.getPath());
        }
        StringBuilder req = new StringBuilder(user + "\u001fen_US\u001fssh\u001fnone");
        for (String w : words) {
            req.append('\u001f').append(w);
        }
        int status = -1;
        String port = System.getenv("HSC_REMOTE_COMMAND_PORT");
        try (Socket s = new Socket(host, Integer.parseInt(port == null ? "9945" : port))) {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            byte[] b = req.toString().getBytes("UTF-8");
            out.writeShort(b.length);
            out.write(b);
            out.flush();
            InputStream in = new BufferedInputStream(s.getInputStream());
            BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            int prompt = 0;
            for (int c = in.read(); c >= 0; c = in.read()) {
                if (c == 2) {
                    c = in.read();
                    prompt = (c == '5' || c == '6') ? c : 0;
                } else if (status < 0 && c <= 1) {
                    status = c;
                } else if (status != 0 || io == null) {
                    System.out.write(c);
                }
                if (in.available() == 0) {
                    System.out.flush();
                    if (prompt != 0) {
                        // the controller waits for the answer: a 2-byte length and the text, or -1 to cancel
                        String line = prompt == '6' && System.console() != null ? readPassword() : stdin.readLine();
                        if (System.console() == null) {
                            System.out.println(); // no terminal echoed the end of the answer
                        }
                        b = line == null ? new byte[0] : line.getBytes("UTF-8");
                        out.writeShort(line == null ? -1 : b.length);
                        out.write(b);
                        out.flush();
                        prompt = 0;
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("ssh: connect to host " + host + ": " + e.getMessage());
            System.exit(255);
            return;
        }
        if (status == 0 && io != null) {
            System.out.print(new String(Files.readAllBytes(io.toPath()), "UTF-8"));
        }
        System.out.flush();
        if (io != null) {
            io.delete();
        }
        System.exit(status == 0 ? 0 : 1);
    }

    /** A line of the terminal, not echoed; null at its end. */
    private static String readPassword() {
        char[] line = System.console().readPassword();
        return line == null ? null : new String(line);
    }

    /** The words of a shell command line: split at blanks, 'quoted' and "quoted" text kept whole, \ escaping a character. */
    private static List<String> words(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder w = null;
        char quote = 0;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quote != 0 && c != quote) {
                w.append(c);
            } else if (quote != 0) {
                quote = 0;
            } else if (c == '\'' || c == '"') {
                w = (w == null) ? new StringBuilder() : w;
                quote = c;
            } else if (c == '\\' && i + 1 < line.length()) {
                w = (w == null) ? new StringBuilder() : w;
                w.append(line.charAt(++i));
            } else if (Character.isWhitespace(c)) {
                if (w != null) {
                    words.add(w.toString());
                }
                w = null;
            } else {
                w = (w == null) ? new StringBuilder() : w;
                w.append(c);
            }
        }
        if (w != null) {
            words.add(w.toString());
        }
        return words;
    }
}
