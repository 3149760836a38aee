package com.ibm.hsc.objmgr.console;

import java.util.Hashtable;

/**
 * The console's hold of the partition migrations started from it: the migration monitor that
 * keeps their containers by stream id and partition, made with the orchestrator; and the workers that
 * run the steps of this console's destination for migrations that another console runs, by stream id.
 */
public class OmConsoleMigOrchestrator {

    private static OmConsoleMigOrchestrator sInstance = null;

    private final OmConsoleMigMornitor mMonitor;

    private OmConsoleMigOrchestrator() {
        mMonitor = new OmConsoleMigMornitor(this);
    }

    public static synchronized OmConsoleMigOrchestrator getInstance() {
        if (sInstance == null) {
            sInstance = new OmConsoleMigOrchestrator();
        }
        return sInstance;
    }

    public OmConsoleMigMornitor getMonitor() {
        return mMonitor;
    }

    private final Hashtable mWorkers = new Hashtable();

    public void addWorker(String streamId, OmConsoleMigrationWorker worker) {
        mWorkers.put(streamId, worker);
    }

    public OmConsoleMigrationWorker removeWorker(String streamId) {
        return (OmConsoleMigrationWorker) mWorkers.remove(streamId);
    }
}
