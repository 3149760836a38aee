package com.ibm.hsc.client;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** A bean written by one process to a socket, as the repository and remote-call sockets do, arrives whole in another. */
public class BeanSocketTest
{
    /** The sending process: fills a frame bean and writes it to the port given. */
    public static void main(String[] args) throws Exception
    {
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0]));
             ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream()))
        {
            out.writeObject(BeanEncodingTest.fill(new PIFrameDataBean()));
        }
    }

    @Test
    public void beanCrossesProcesses() throws Exception
    {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            server.setSoTimeout(30000);
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), BeanSocketTest.class.getName(),
                String.valueOf(server.getLocalPort())).inheritIO().start();
            try (Socket s = server.accept(); ObjectInputStream in = new ObjectInputStream(s.getInputStream()))
            {
                Object received = in.readObject();
                assertEquals(PIFrameDataBean.class, received.getClass());
                assertEquals(BeanEncodingTest.fields(BeanEncodingTest.fill(new PIFrameDataBean())), BeanEncodingTest.fields(received));
            }
            finally
            {
                if (!child.waitFor(30, TimeUnit.SECONDS))
                {
                    child.destroyForcibly();
                }
            }
            assertEquals(0, child.exitValue());
        }
    }
}
