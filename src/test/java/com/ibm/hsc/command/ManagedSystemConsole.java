package com.ibm.hsc.command;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvConsole;
import com.ibm.hmc.cv.mom.CvConsoleProvider;
import com.ibm.hmc.cv.mom.CvPartition;
import com.ibm.hmc.cv.mom.CvPartitionProvider;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;

import java.io.PrintStream;
import java.net.ServerSocket;

import hwserver.HardwareServer;

/**
 * A console process for the command tests: the hardware-server stand-in with the systems of the
 * data file, the object managers, the model's providers and the command-line server, as the
 * program's start joins them. Args: data file, command port. Prints READY when it listens.
 */
public class ManagedSystemConsole {
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = System.out;
        HardwareServer hws = new HardwareServer(0, args[0]);
        hws.start();
        System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
        System.setProperty("hsc.rep.port", "" + freePort());
        System.setProperty(CommandController.PORT_PROPERTY, args[1]);
        HSCEventIndicationMgr.mInstance = new HSCEventIndicationMgr(freePort());
        CimSvrLoader.main(new String[] { "CIMOM" });
        OmConsoleMgr.getConsoleMgr().waitConsoleMgrReady();
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        mom.addProvider(CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
        mom.addProvider(CvPartitionProvider.getCvPartitionProvider(), new ClassId(CvPartition.class));
        mom.addProvider(CvConsoleProvider.getCvConsoleProvider(), new ClassId(CvConsole.class));
        CommandController controller = CommandController.getCommandController(null);
        controller.start();
        controller.waitCmdControllerReady();
        out.println("READY");
        out.flush();
        while (System.in.read() >= 0) {
            // runs until the test closes its input
        }
        System.exit(0);
    }
}
