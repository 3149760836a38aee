package com.ibm.hsc.command;

import com.ibm.hsc.objmgr.console.OmConsoleMgr;

import java.net.Socket;
import java.util.HashSet;
import java.util.LinkedList;

public class ControllerThreadPool {

    private static final int ADD_REQUEST = 1;

    private static final int GET_REQUEST = 2;

    private static int m_maxThreads;

    private static ControllerThread m_queue[];

    private static LinkedList m_requestQueue;
    
    private static boolean m_initialized = false;

    /*
     * Indexing the command invocation.
     */
    private static int m_cmdSerial = 0;

    /*
     * The set of commands which are considered interactive.
     * If a cmd is added into this Set, the corresponding command action token should be added into the Set.
     * The command action token is the 1st token in the command.
     * For example, for the "mkusr" command, if we want to add it into this Set, we should add the token
     * "mkusr" into the Set.
     */
    private static HashSet INTERACTIVE_CMDS = new HashSet();
    
    /*
     * The set of migration commands.
     * If a cmd is added into this Set, the corresponding command action token should be added into the Set.
     * The command action token is the 1st token in the command.
     * For example, for the "migrlpar" command, if we want to add it into this Set, we should add the token
     * "migrlpar" into the Set.
     */
    private static HashSet MIGRATION_CMDS = new HashSet();
    
    /*
     * The number of threads which are handling the interactive cmds.
     * If certain interactive command is identified, that thread will be marked as taken.
     */
    private static int s_interactiveThreadCount = 0;
    
    /*
     * The number of threads which are handling the migration cmds.
     * If certain migration command is identified, that thread will be marked as taken.
     */
    private static int s_migrationThreadCount = 0;

    static {
        INTERACTIVE_CMDS.add("chcod");
        INTERACTIVE_CMDS.add("chsyspwd");
        INTERACTIVE_CMDS.add("chvet");
        INTERACTIVE_CMDS.add("lpcfgop");
        INTERACTIVE_CMDS.add("mksysconn");
        INTERACTIVE_CMDS.add("startdump");
        INTERACTIVE_CMDS.add("updlic");
        INTERACTIVE_CMDS.add("cpsysplan");
        
        MIGRATION_CMDS.add("migrlpar");
    }
    
    public static synchronized void create(int initial, int max) {
        if(true == m_initialized) {
            return;
        } else {
            m_initialized = true;
        }
        m_maxThreads = max;
        m_requestQueue = new LinkedList();
        m_queue = new ControllerThread[m_maxThreads];

        for (int cnt = 0; cnt < initial; ++cnt) {
            m_queue[cnt] = new ControllerThread();
            m_queue[cnt].start();
        }

        for (int cnt = initial; cnt < m_maxThreads; ++cnt) {
            m_queue[cnt] = null;
        }
    }

    /**
     * Add a counter to the counter of interactive cmd
     */
    protected static synchronized void addInteractiveThreadCount() {
        s_interactiveThreadCount++;
    }

    
    /**
     * Check if there are enough resources to handle additional interactive cmds.
     */
    protected static synchronized boolean canHandleInteractiveCmd() {
        boolean canHandle = (getMaxInteractiveThreadCount() - getInteractiveThreadCount()) > 0;

        if (canHandle) {
            addInteractiveThreadCount();
        }

        return canHandle;
    }

    /**
     * Deduct a counter from the counter of interactive cmd
     */
    protected static synchronized void deductInteractiveThreadCount() {
        s_interactiveThreadCount--;
    }

    /**
     * Get the counter of interactive cmd
     */
    protected static synchronized int getInteractiveThreadCount() {
        return s_interactiveThreadCount;
    }

    /**
     * Get the upper limit of the number of concurrent interactive cmds we can handle
     */
    protected static int getMaxInteractiveThreadCount() {
        // Allow up to 50 percent of total threads as concurrent interactive cmds
        return m_maxThreads / 2;
    }

    /**
     * Check if the command which will be issued by the thread is considered as "interactive"
     */
    protected static boolean isInteractiveCmd(String action) {
        return INTERACTIVE_CMDS.contains(action);
    }
    
    protected static synchronized void addMigrationThreadCount() {
        s_migrationThreadCount++;
    }

    protected static synchronized void deductMigrationThreadCount() {
        s_migrationThreadCount--;
    }

    protected static synchronized boolean canHandleMigrationCmd() {
        boolean canHandle = (getMaxMigrationThreadCount() - getMigrationThreadCount()) > 0;

        if (canHandle) {
            addMigrationThreadCount();
        }

        return canHandle;
    }

    protected static int getMaxMigrationThreadCount() {
        int maxMigCmdCount = OmConsoleMgr.getConsoleMgr().getMaxConcurrMigCmdLimit();
        System.out.println("getMaxMigrationThreadCount() <- maxMigCmdCount = " + maxMigCmdCount);
        return maxMigCmdCount;
    }
    
    protected static synchronized int getMigrationThreadCount() {
        return s_migrationThreadCount;
    }

    protected static boolean isMigrationCmd(String action) {
        System.out.println("isMigrationCmd() -> action = " + action);
        System.out.println("isMigrationCmd() <> contains: " + MIGRATION_CMDS.contains(action));
        return MIGRATION_CMDS.contains(action);
    }

    private static synchronized void requestQueueOp(int operation, ControllerThread worker, Socket sock) {
        if (ADD_REQUEST == operation) {
            for (int cnt = 0; cnt < m_maxThreads; ++cnt) {
                if (null == m_queue[cnt]) {
                    m_queue[cnt] = new ControllerThread(sock, false, getCmdSerial());
                    m_queue[cnt].start();
                    return;
                } else if (m_queue[cnt].isAvailable()) {
                    m_queue[cnt].assignRequest(sock, true, getCmdSerial());
                    return;
                }
            }
            // all threads are busy, keep the request until a thread completes
            System.out.println("queue request");
            m_requestQueue.add(sock);

        } else if(GET_REQUEST == operation)  {
            if (!m_requestQueue.isEmpty()) {
                sock = (Socket) m_requestQueue.remove(0);
                worker.assignRequest(sock, false, getCmdSerial());
            }
        }
    }

    public static void newRequest(Socket request) {
        requestQueueOp(ADD_REQUEST, null, request);
    }

    public static void completedRequest(ControllerThread worker) {
        requestQueueOp(GET_REQUEST, worker, null);
    }

    /**
     * Returns the next command serial number (to index the command).
     */
    public static int getCmdSerial() {
        return m_cmdSerial++;
    }
}
