package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_LockPolicy (id 43) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50LockPolicy
{
    /**
     * Task policy rows {task name, lock type, lock level} of the classes that PIHscLockPolicy
     * names; tasks not listed fall back to its generic rows.
     */
    protected static final String[][] sCecTaskPolicy =
    {
        { "createInstance", "LT_WRITE", "LL_CEC" },
        { "enumInstances",  "LT_READ",  "LL_CEC" },
        { "getInstance",    "LT_READ",  "LL_CEC_INST" },
        { "setInstance",    "LT_WRITE", "LL_CEC_INST" },
        { "deleteInstance", "LT_WRITE", "LL_CEC" },
        { "execQuery",      "LT_READ",  "LL_CEC" },
    };

    protected static final String[][] sPartitionTaskPolicy =
    {
        { "createInstance", "LT_WRITE", "LL_CEC" },
        { "enumInstances",  "LT_READ",  "LL_CEC" },
        { "getInstance",    "LT_READ",  "LL_LPAR_INST" },
        { "setInstance",    "LT_WRITE", "LL_LPAR_INST" },
        { "deleteInstance", "LT_WRITE", "LL_LPAR" },
        { "execQuery",      "LT_READ",  "LL_CEC" },
    };

    protected static final String[][] sSysProfTaskPolicy =
    {
        { "createInstance", "LT_WRITE", "LL_CEC" },
        { "enumInstances",  "LT_READ",  "LL_CEC" },
        { "getInstance",    "LT_READ",  "LL_CEC" },
        { "setInstance",    "LT_WRITE", "LL_CEC" },
        { "deleteInstance", "LT_WRITE", "LL_CEC" },
        { "execQuery",      "LT_READ",  "LL_CEC" },
    };

    protected static final String[][] sFrameTaskPolicy =
    {
        { "createInstance", "LT_WRITE", "LL_FRAME" },
        { "enumInstances",  "LT_READ",  "LL_FRAME" },
        { "getInstance",    "LT_READ",  "LL_FRAME" },
        { "setInstance",    "LT_WRITE", "LL_FRAME" },
        { "deleteInstance", "LT_WRITE", "LL_FRAME" },
        { "execQuery",      "LT_READ",  "LL_FRAME" },
    };
}
