package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Runs a command line: the first argument names the command, the class of which is found by the
 * name its help text (its *_HELP key) gives it. The router calls the class's callCommandFromRouter
 * in the form the class declares, handing it the client of the managed system (-m) or frame (-e)
 * of the arguments, the arguments, the input and output streams, the status flag and the terminal
 * id; a class without it runs through its entryMethod(String[]). With status, the reply's first
 * character is the status: 0 success, 1 failure.
 */
public class CmdLineRouter {

    public static final char GOOD_STATUS = (char) 0;
    public static final char ERROR_STATUS = (char) 1;

    private static final String PACKAGE = "com.ibm.hsc.command.";
    private static final HashMap<String, String> s_commands = new HashMap<String, String>();

    static {
        String[] table = {
            "chcod", "PICodChange", "chcomgmt", "PICoMgmtChange", "chhwres", "PIHardwareConfigurationChange",
            "chled", "PILEDChange", "chlparutil", "PILparUtilChange", "chomsec", "OMSecurityChange", "chpsm", "CHPsm",
            "chpwrmgmt", "ChPowerMgmt", "chstat", "PIChangeSNMPStatistics", "chsvc", "PIChangeServiceConfig",
            "chsyscfg", "PISystemConfigurationChange", "chtrustsyskey", "TrustSysKeyChange", "chtunecfg", "SRIOVTuningBufferChange",
            "chvet", "PIVetChange",
            "defsysplanres", "PIPlanResourceDefine", "diffsysplan", "PISystemPlanCompare", "dump", "PISetDumpParametersCommand",
            "getdump", "PIDumpCommand", "hwdbg", "PEHardwareDebug", "lpcfgop", "PILPARConfigOps",
            "lscomgmt", "PICoMgmtList", "lsfru", "ListFRU", "lshwinfo", "PIHardwareInfoList",
            "lshwres", "PIHardwareResourcesList", "lsled", "PILEDList", "lslock", "PIListLock",
            "lslparmigr", "PILparMigrationList", "lsmemdev", "MemoryDeviceList", "lsomsec", "OMSecurityList",
            "lspsm", "LSPsm", "lspwrmgmt", "LsPowerMgmt", "lsstat", "PIListSNMPStatistics", "lssvc", "PIListServiceStatus",
            "lssyscfg", "PISystemConfigurationList", "lssysconn", "PISystemConnectionList", "lssysplan", "PISystemPlanList",
            "lssysplanres", "PIPlanResourceList", "lstrustsyskey", "TrustSysKeyList", "lsvet", "PIVetList",
            "migrlpar", "PILparMigration", "mk5250", "Mk5250CmdImpl", "mksyscfg", "PISystemConfigurationCreate",
            "mksysconn", "PISystemConnectionCreate", "mkvterm", "MakeVTerm", "pcietopology", "PICECPCIeTopology", "refdev", "PIRefreshDev",
            "rmlparutil", "PILparUtilRemove", "rmsysconn", "PIRemoveSystemConnection", "rmsysplan", "PISystemPlanRemove",
            "rmsysplanres", "PIPlanResourceRemove", "rmvterm", "RemoveVTerm", "rsthwres", "PIHardwareResourcesRestore",
            "startdump", "PIInitDumpCommand", "viosvrcmd", "PIVirtualIOServerCommand",
            // commands without a help text go by their class name (rsMMRioServer by its usage text)
            "rsMMRioServer", "PIrsMMRioServer", "GetCimStatus", "GetCimStatus", "MkPassThruCmd", "MkPassThruCmd",
            "PIRemoteLparMigration", "PIRemoteLparMigration", "UtilizationPurge", "UtilizationPurge",
            "UtilizationHmcEvent", "UtilizationHmcEvent",
        };
        for (int i = 0; i < table.length; i += 2) {
            s_commands.put(table[i], PACKAGE + table[i + 1]);
        }
    }

    /** Runs the command of the command-line server's request; the reply starts with the status. */
    public static int entryMethod(String sttyId, String[] args, InputStream in, PrintStream out) {
        return route(sttyId, args, in, out, true);
    }

    /** Runs the command in this process (PICommandLineShell), on standard input and output. */
    public static void main(String[] args, boolean status) {
        route(null, args, System.in, System.out, status);
        System.out.flush();
    }

    private static int route(String sttyId, String[] args, InputStream in, PrintStream out, boolean status) {
        String className = args.length > 0 ? s_commands.get(args[0]) : null;
        try {
            Class<?> theClass = className == null ? null : Class.forName(className);
            if (theClass == null) {
                return fail(out, status, HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "COMMAND_LINE_ERROR"));
            }
            if (args.length == 2 && "--help".equals(args[1])) {
                theClass.getMethod("printHelp", PrintStream.class, Boolean.TYPE).invoke(null, out, status);
                return 0;
            }
            Method command = find(theClass, "callCommandFromRouter");
            if (command == null) {
                String[] rest = new String[args.length - 1];
                System.arraycopy(args, 1, rest, 0, rest.length);
                return ((Integer) theClass.getMethod("entryMethod", String[].class).invoke(null, (Object) rest)).intValue();
            }
            Class<?>[] types = command.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == String[].class) {
                    values[i] = args;
                } else if (types[i] == PIHSCCECClient.class) {
                    String name = valueOf(args, "-m");
                    values[i] = name == null ? null : PIHSCClientObjectFactory.getInstance().createCECClient(name, false);
                } else if (types[i] == PIHSCFrameClient.class) {
                    String name = valueOf(args, "-e");
                    values[i] = name == null ? null : PIHSCClientObjectFactory.getInstance().createFrameClient(name, false);
                } else if (types[i] == InputStream.class) {
                    values[i] = in;
                } else if (types[i] == PrintStream.class) {
                    values[i] = out;
                } else if (types[i] == Boolean.TYPE) {
                    values[i] = Boolean.valueOf(status);
                } else if (types[i] == String.class) {
                    values[i] = sttyId;
                }
            }
            return ((Integer) command.invoke(null, values)).intValue();
        } catch (InvocationTargetException ite) {
            return fail(out, status, ite.getCause());
        } catch (PIHscClientException e) {
            return fail(out, status, e.getMessage());
        } catch (Throwable t) {
            return fail(out, status, t);
        }
    }

    private static Method find(Class<?> theClass, String name) {
        Method[] methods = theClass.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name)) {
                return methods[i];
            }
        }
        return null;
    }

    /** The word that follows the option in the arguments, or null. */
    private static String valueOf(String[] args, String option) {
        for (int i = 1; i + 1 < args.length; i++) {
            if (option.equals(args[i])) {
                return args[i + 1];
            }
        }
        return null;
    }

    private static int fail(PrintStream out, boolean status, Throwable t) {
        t.printStackTrace(System.out);
        if (t instanceof PIHscClientException && t.getMessage() != null) {
            return fail(out, status, t.getMessage());
        }
        return fail(out, status, HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016"));
    }

    private static int fail(PrintStream out, boolean status, String message) {
        if (status) {
            out.print(ERROR_STATUS);
        }
        out.println(message);
        return 1;
    }
}
