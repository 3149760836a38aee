package com.ibm.hsc.vterm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import hwserver.HardwareServer;

/** A partition's virtual serial port through the vterm server and the hardware-server stand-in. */
public class PIHSCVtermServerSockTest
{
    private static File write(File dir, String name, String text) throws Exception
    {
        File f = new File(dir, name);
        try (FileWriter w = new FileWriter(f))
        {
            w.write(text);
        }
        return f;
    }

    private static Socket request(int port, String prefix, int lpar, String local) throws Exception
    {
        Socket s = new Socket(InetAddress.getByName("127.0.0.1"), port, InetAddress.getByName(local), 0);
        s.setSoTimeout(15000);
        String suffix = "localhost*" + port + "*" + lpar + "*9119-FHB*02ABCDE*0";
        s.getOutputStream().write((prefix + suffix.length() + "*" + suffix).getBytes());
        return s;
    }

    /** Reads until the text has come (or the stream ends); returns all read. */
    private static String readUntil(Socket s, String text) throws Exception
    {
        s.setSoTimeout(10000);
        InputStream in = s.getInputStream();
        StringBuilder got = new StringBuilder();
        for (int c = in.read(); c >= 0; c = in.read())
        {
            got.append((char) c);
            if (got.indexOf(text) >= 0)
            {
                break;
            }
        }
        return got.toString();
    }

    @Test
    public void opensPassesTextAndClosesTheSession() throws Exception
    {
        File dir = new File("target/test-vterm");
        dir.mkdirs();
        File systems = write(dir, "systems.txt",
            "system 127.0.0.2 pw 9119-FHB*02ABCDE\nvterm 3 Welcome to partition 3\\n\n");
        File users = write(dir, "usm.properties", "user.root=hmcsuperadmin\npassword.root=rootpw\n");
        File vtermon = new File(dir, "vtermon");
        vtermon.delete();
        HardwareServer server = new HardwareServer(0, systems.getPath());
        server.start();
        int port;
        try (ServerSocket free = new ServerSocket(0))
        {
            port = free.getLocalPort();
        }
        System.setProperty("hsc.hardwareServer.port", "" + server.getPort());
        System.setProperty("dpsm.userRegistry.file", users.getPath());
        System.setProperty("java.security.auth.login.config", "stubs/login.config");
        System.setProperty("hsc.vterm.password", "rootpw");
        System.setProperty("hsc.vterm.port", "" + port);
        System.setProperty("hsc.vterm.on", vtermon.getPath());
        Thread vterm = new Thread(new PIHSCVtermServerSock());
        vterm.setDaemon(true);
        vterm.start();
        try
        {
            Socket open = null;
            for (int i = 0; open == null && i < 50; i++)
            {
                try
                {
                    open = request(port, "FFFF", 3, "127.0.0.1");
                }
                catch (java.net.ConnectException e)
                {
                    Thread.sleep(100);
                }
            }
            // the partition's first text may reach the client before or after the open is told
            String opened = readUntil(open, "Open Completed");
            opened += opened.contains("Welcome to partition 3\r\n") ? "" : readUntil(open, "Welcome to partition 3\r\n");
            assertTrue(opened, opened.contains("Welcome to partition 3\r\n"));
            open.getOutputStream().write("uname\r".getBytes());
            assertTrue(readUntil(open, "uname\r").endsWith("uname\r"));

            Socket query = request(port, "FFFQ", 3, "127.0.0.1");
            assertEquals('1', query.getInputStream().read());
            Socket other = request(port, "FFFF", 3, "127.0.0.1");
            assertTrue(readUntil(other, "Exiting").contains("already open"));

            Socket close = request(port, "FFFA", 3, "127.0.0.1");
            assertTrue(readUntil(close, "Close command sent").contains("Close command sent"));
            assertTrue(readUntil(open, "forced close").contains("forced close"));
            query = request(port, "FFFQ", 3, "127.0.0.1");
            assertEquals('0', query.getInputStream().read());

            // a client of another address is refused while the vtermon file is missing
            Socket remote = request(port, "FFFQ", 3, "127.0.0.3");
            assertTrue(new String(remote.getInputStream().readAllBytes(), "US-ASCII").contains("not allowing connections"));
            vtermon.createNewFile();
            assertEquals('0', request(port, "FFFQ", 3, "127.0.0.3").getInputStream().read());
        }
        finally
        {
            server.close();
        }
    }
}
