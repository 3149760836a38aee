package com.ibm.hsc.command;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

/**
 * The command-line server of the console: accepts the connections of the command-line clients of
 * this machine and hands each one to a ControllerThread of the ControllerThreadPool, which reads
 * the request and runs the command through CmdLineRouter. The port is the system property
 * hsc.command.port (default 9945).
 */
public class CommandController extends Thread {

    public static final String PORT_PROPERTY = "hsc.command.port";
    private static final int DEFAULT_PORT = 9945;
    private static final int INITIAL_THREADS = 5;
    private static final int MAX_THREADS = 20;

    private static CommandController s_controller = null;

    private final CountDownLatch m_ready = new CountDownLatch(1);
    private final int m_port;
    private ServerSocket m_serverSocket = null;

    private CommandController(int port) {
        super("CommandController");
        setDaemon(true);
        m_port = port;
    }

    /**
     * Returns the controller of the program, made on the first call; a null port takes the one of
     * the setting.
     */
    public static synchronized CommandController getCommandController(Integer port) {
        if (s_controller == null) {
            s_controller = new CommandController(port != null ? port.intValue() : Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT).intValue());
        }
        return s_controller;
    }

    /** Waits until the controller listens on its port (or failed to). */
    public void waitCmdControllerReady() {
        try {
            m_ready.await();
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        }
    }

    public void run() {
        try {
            m_serverSocket = new ServerSocket(m_port, 50, InetAddress.getLoopbackAddress());
            ControllerThreadPool.create(INITIAL_THREADS, MAX_THREADS);
            System.out.println("CommandController listening on port " + m_serverSocket.getLocalPort());
        } catch (IOException ioe) {
            System.out.println("CommandController cannot listen on port " + m_port + ": " + ioe);
            m_ready.countDown();
            return;
        }
        m_ready.countDown();
        // a manufacturing console (its mmhmccmd present) sets the passwords of the systems that ask for authentication
        MMPwdEvtHandler.createMMPwdEvtHandler();
        while (true) {
            try {
                Socket sock = m_serverSocket.accept();
                ControllerThreadPool.newRequest(sock);
            } catch (IOException ioe) {
                System.out.println("CommandController accept: " + ioe);
            }
        }
    }
}
