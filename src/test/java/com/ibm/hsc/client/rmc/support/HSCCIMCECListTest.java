package com.ibm.hsc.client.rmc.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;

import java.util.Properties;
import java.util.Vector;

import org.junit.Test;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMNameSpace;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.CIMClient;
import org.snia.wbemcmd.cimom.CIMServer;

/**
 * The CIM-hosted generation: the CIM server hosts the providers its settings register, and
 * HSCCIMCECList lists the systems of the repository through a CIM client; a method provider
 * answers the client's invokeMethod.
 */
public class HSCCIMCECListTest
{
    private static final String NS = "root/ibmhscS1_0";

    @Test(timeout = 30000)
    public void listsTheSystemsThroughTheCimServer() throws Exception
    {
        RObject cec = new RObject(NS, RNameSpace.getInstance(NS).getRClass("IBMHSC_ComputerSystem"));
        cec.setProperty("CreationClassName", "IBMHSC_ComputerSystem");
        cec.setProperty("Name", "9119-FHB*0CIMLIST");
        cec.addInstance();
        Properties config = CIMServer.loadConfig();
        // the console manager is not started here
        config.remove("pluginServices");
        CIMServer server = new CIMServer(config);
        server.start(0);
        System.setProperty("cim.server.port", "" + server.getPort());
        try
        {
            Vector cecs = HSCCIMCECList.getCECList();
            assertTrue(cecs.toString(), cecs.contains("9119-FHB*0CIMLIST"));

            CIMClient cc = new CIMClient(new CIMNameSpace("localhost", NS), "hscroot", "");
            CIMObjectPath missing = new CIMObjectPath("IBMHSC_ComputerSystem");
            missing.addKey("CreationClassName", new CIMValue("IBMHSC_ComputerSystem"));
            missing.addKey("Name", new CIMValue("9119-FHB*0NOSUCH"));
            try
            {
                CIMInstance ci = cc.getInstance(missing, false);
                throw new AssertionError("found " + ci);
            } catch (CIMException e)
            {
                assertEquals(CIMException.CIM_ERR_NOT_FOUND, e.getID());
            }

            // a method provider: the namespaces this console serves to a client of its version
            CIMObjectPath info = new CIMObjectPath("IBMHSC_CimomInfo");
            Vector in = new Vector();
            in.add(new CIMProperty("hmcVersion", new CIMValue("_Current_HMC")));
            Vector out = new Vector();
            assertEquals(new UnsignedInt8((short) 0), cc.invokeMethod(info, "getCompatibleNameSpaces", in, out).getValue());
            assertTrue(out.toString(), ((Vector) ((CIMProperty) out.get(0)).getValue().getValue()).contains("ibmhscS1_0"));
            in.set(0, new CIMProperty("hmcVersion", new CIMValue("V4R4.0")));
            assertEquals(new UnsignedInt8((short) 1), cc.invokeMethod(info, "getCompatibleNameSpaces", in, new Vector()).getValue());
            cc.close();
        } finally
        {
            server.close();
            cec.deleteInstance();
        }
    }
}
