package com.ibm.hsc.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.hsc.vterm.VSerialSystemInfo;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

import hwserver.HardwareServer;

/** -listcecs: the systems of the hardware server with their FSP data. */
public class HardwareServerUtilitiesTest
{
    private static VSerialSystemInfo[] listCecs(String systems) throws Exception
    {
        File data = File.createTempFile("systems", ".txt");
        data.deleteOnExit();
        try (FileWriter w = new FileWriter(data))
        {
            w.write(systems);
        }
        HardwareServer server = new HardwareServer(0, data.getPath());
        server.start();
        try
        {
            System.setProperty("hsc.hardwareServer.port", "" + server.getPort());
            return new HardwareServerUtilities("127.0.0.1").listCECs();
        }
        finally
        {
            server.close();
        }
    }

    @Test
    public void listsSystemsOfTheHardwareServer() throws Exception
    {
        VSerialSystemInfo[] systems = listCecs("system 127.0.0.2 pw 9119-FHB*02ABCDE\n"
            + "system 127.0.0.3 pw2 8233-E8B*1000ABC admin\nrole 2\n");
        assertEquals(2, systems.length);
        assertEquals("9119-FHB*02ABCDE", systems[0].m_type_model_serial);
        assertEquals("8233-E8B*1000ABC,TODO:,0,2,4098,2", systems[1].toString());
        assertNull(listCecs("# none\n"));
    }
}
