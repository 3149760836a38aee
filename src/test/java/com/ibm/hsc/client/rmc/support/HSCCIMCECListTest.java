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
import org.snia.wbem.client.CIMClient;
import org.snia.wbemcmd.cimom.CIMServer;

/**
 * The CIM-hosted generation: the CIM server hosts the providers its settings register, and
 * HSCCIMCECList lists the systems of the repository through a CIM client.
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
        config.remove("PluginServices");
        CIMServer server = new CIMServer(config);
        server.start(0);
        System.setProperty("cim.server.port", "" + server.getPort());
        try
        {
            Vector cecs = HSCCIMCECList.getCECList();
            assertTrue(cecs.toString(), cecs.contains("9119-FHB*0CIMLIST"));

            CIMClient cc = new CIMClient(new CIMNameSpace("localhost", NS), "hscroot", "");
            CIMObjectPath missing = new CIMObjectPath("IBMHSC_ComputerSystem");
            missing.addKey("CreationClassName", new org.snia.wbem.cim.CIMValue("IBMHSC_ComputerSystem"));
            missing.addKey("Name", new org.snia.wbem.cim.CIMValue("9119-FHB*0NOSUCH"));
            try
            {
                CIMInstance ci = cc.getInstance(missing, false);
                throw new AssertionError("found " + ci);
            } catch (CIMException e)
            {
                assertEquals(CIMException.CIM_ERR_FAILED, e.getID());
            }
            cc.close();
        } finally
        {
            server.close();
            cec.deleteInstance();
        }
    }
}
