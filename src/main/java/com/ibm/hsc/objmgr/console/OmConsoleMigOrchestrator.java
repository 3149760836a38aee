package com.ibm.hsc.objmgr.console;

/**
 * The console's hold of the partition migrations started from it: the migration monitor that
 * keeps their containers by stream id and partition, made with the orchestrator.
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
}
