package com.ibm.hsc.cecdiscover.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.hsc.common.util.HardwareServerMessage;
import com.ibm.hsc.fsp.FspConnListener;
import com.ibm.hsc.fsp.HWSvrSocket;
import com.ibm.hsc.fsp.cmdhelpers.FspQueryData;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import hwserver.HardwareServer;

/** Leased addresses: managed, removed and non-service-processor ones are skipped, the others added. */
public class HSCCECDiscoveryMgrTest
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

    private static String lease(String ip, String ends)
    {
        return "lease " + ip + " {\n  starts 4 2020/01/01 00:00:00;\n  ends 4 " + ends + " 00:00:00;\n"
            + "  hardware ethernet 00:11:22:33:44:55;\n}\n";
    }

    @Test
    public void addsNewServiceProcessorsOfTheLeases() throws Exception
    {
        File dir = new File("target/test-discovery");
        dir.mkdirs();
        File systems = write(dir, "systems.txt", "system 127.0.0.2 pw 9119-FHB*02ABCDE\n"
            + "system 127.0.0.3 pw 8233-E8B*1000ABC\nsystem 127.0.0.4 pw 8233-E8B*2000ABC\n"
            + "system 127.0.0.5 pw 8233-E8B*3000ABC\n");
        File leases = write(dir, "dhcpd.leases", "# written by the test\n" + lease("127.0.0.2", "2099/01/01")
            + lease("127.0.0.3", "2099/01/01") + lease("127.0.0.4", "2099/01/01") + lease("127.0.0.9", "2099/01/01")
            + lease("127.0.0.5", "2021/01/01"));
        File removed = write(dir, "removed", "127.0.0.3 -\n");
        File props = write(dir, "hmc.properties", "CecDiscoverServerOn=1\nCecDiscoverServerSleepDurationInSec=3600\n");

        HardwareServer server = new HardwareServer(0, systems.getPath());
        server.start();
        try
        {
            System.setProperty("hsc.hardwareServer.port", "" + server.getPort());
            System.setProperty("hsc.hmc.properties", props.getPath());
            System.setProperty("hsc.dhcp.leases", leases.getPath());
            System.setProperty("hsc.discover.removed", removed.getPath());
            System.setProperty("hsc.isSP", "sh stubs/bin/isSP " + systems.getPath());

            final BlockingQueue<String> added = new ArrayBlockingQueue<String>(8);
            HWSvrSocket.getInstance().setConnListener(new FspConnListener()
            {
                public void foundNewVport(HardwareServerMessage msg)
                {
                    added.add(new FspQueryData(msg.getPayload()).getIpAddress());
                }
                public void hardwareServerDisconnected() { }
                public void hardwareServerConnected() { }
            });
            // 127.0.0.2 is managed already
            byte[] ip = "127.0.0.2\0".getBytes();
            byte[] data = new byte[26 + ip.length];
            HardwareServerMessage.shortToBytes((short) ip.length, data, 22);
            System.arraycopy(ip, 0, data, 24, ip.length);
            new OmCecMgr("9119-FHB*02ABCDE").getCmdMgr().addConn(1, "127.0.0.2", new FspQueryData(data));

            HSCCECDiscoveryMgr.main(new String[0]);
            assertEquals("127.0.0.4", added.poll(20, TimeUnit.SECONDS));
            assertNull(added.poll(2, TimeUnit.SECONDS));
        }
        finally
        {
            server.close();
        }
    }
}
