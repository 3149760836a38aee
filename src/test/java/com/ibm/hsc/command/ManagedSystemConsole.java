package com.ibm.hsc.command;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvConsole;
import com.ibm.hmc.cv.mom.CvConsoleProvider;
import com.ibm.hmc.cv.mom.CvPartition;
import com.ibm.hmc.cv.mom.CvPartitionProvider;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;

import hwserver.HardwareServer;

/**
 * A console process for the command tests: the hardware-server stand-in with the systems of the
 * data file (or the one that -Dhsc.hardwareServer.port names), the object managers, the model's
 * providers and the command-line server, as the program's start joins them. Args: data file,
 * command port. Prints READY when it listens.
 */
public class ManagedSystemConsole {
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = System.out;
        if (System.getProperty("hsc.hardwareServer.port") == null) {
            // its own stand-in, unless it shares one with another console
            HardwareServer hws = new HardwareServer(0, args[0]);
            hws.start();
            System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
        }
        System.setProperty("hsc.rep.port", "" + freePort());
        System.setProperty("cim.server.port", "" + freePort());
        System.setProperty(CommandController.PORT_PROPERTY, args[1]);
        System.setProperty("hsc.indication.port", "" + freePort());
        HSCEventIndicationMgr.mInstance = new HSCEventIndicationMgr(Integer.getInteger("hsc.indication.port"));
        CimSvrLoader.main(new String[] { "CIMOM" });
        OmConsoleMgr.getConsoleMgr().waitConsoleMgrReady();
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        mom.addProvider(CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
        mom.addProvider(CvPartitionProvider.getCvPartitionProvider(), new ClassId(CvPartition.class));
        mom.addProvider(CvConsoleProvider.getCvConsoleProvider(), new ClassId(CvConsole.class));
        mom.addProvider(com.ibm.hmc.cv.mom.CvFrameProvider.getCvFrameProvider(), new ClassId(com.ibm.hmc.cv.mom.CvFrame.class));
        mom.addProvider(com.ibm.hmc.cv.mom.CvSystemProfileProvider.getCvSystemProfileProvider(), new ClassId(com.ibm.hmc.cv.mom.CvSystemProfile.class));
        CommandController controller = CommandController.getCommandController(null);
        controller.start();
        controller.waitCmdControllerReady();
        // each system of the data file is read through (its partitions, profiles, resources) before the tests run
        long end = System.currentTimeMillis() + 30000;
        for (String line : java.nio.file.Files.readAllLines(new File(args[0]).toPath())) {
            String[] fields = line.split(" ");
            while (fields[0].equals("system") && fields.length > 3 && System.currentTimeMillis() < end
                    && !(OmSysMgr.getSysMgr(fields[3]) != null && (!(OmSysMgr.getSysMgr(fields[3]) instanceof OmCecMgr)
                    || ((OmCecMgr) OmSysMgr.getSysMgr(fields[3])).getObject() != null))) {
                Thread.sleep(100);
            }
            if (fields[0].equals("system") && fields.length > 3 && OmSysMgr.getSysMgr(fields[3]) != null) {
                synchronized (OmSysMgr.getSysMgr(fields[3])) {
                    // its first update holds the manager's lock until it ends
                }
            }
        }
        out.println("READY");
        out.flush();
        while (System.in.read() >= 0) {
            // runs until the test closes its input
        }
        System.exit(0);
    }

    /**
     * Starts the console process on the data file with its command-line server on the port (and the
     * system properties of settings, "-Dname=value", and its environment variables, "NAME=value") and
     * waits (a minute at most) until it is ready; its later output goes to output where one is given.
     */
    static Process start(File data, int port, StringBuffer output, String... settings) throws Exception {
        java.util.List<String> command = new java.util.ArrayList<>(java.util.Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-DHMC_LOG_DIR=target/test-log/", "-DCONSOLE_PATH=target/test-console/",
                "-Dcim.server.log="));
        ProcessBuilder builder = new ProcessBuilder(command);
        for (String setting : settings) {
            if (setting.startsWith("-")) {
                command.add(setting);
            } else {
                builder.environment().put(setting.substring(0, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
            }
        }
        command.addAll(java.util.Arrays.asList(ManagedSystemConsole.class.getName(), data.getPath(), "" + port));
        Process console = builder.redirectErrorStream(true).start();
        BufferedReader in = new BufferedReader(new InputStreamReader(console.getInputStream()));
        Thread watchdog = new Thread(() -> { try { Thread.sleep(60000); console.destroyForcibly(); } catch (InterruptedException e) { } });
        watchdog.setDaemon(true);
        watchdog.start();
        for (String line = in.readLine(); !"READY".equals(line); line = in.readLine()) {
            if (line == null) {
                throw new IllegalStateException("console process ended");
            }
        }
        watchdog.interrupt();
        new Thread(() -> { try { for (String line = in.readLine(); line != null; line = in.readLine()) { if (output != null) { output.append(line).append('\n'); } } } catch (Exception e) { } }).start();
        return console;
    }
}
