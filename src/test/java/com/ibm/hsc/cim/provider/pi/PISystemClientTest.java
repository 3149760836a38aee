package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import hwserver.HardwareServer;

/**
 * The system client's methods by purpose, called through the factory's client as users call
 * them, on two systems of the hardware-server stand-in: A ready with partitions 1 and 2, B
 * without power. The console runs in a process of its own (main).
 */
public class PISystemClientTest
{
	private static final String A = "9119-FHB*0SYSCLTA";
	private static final String B = "8233-E8B*0SYSCLTB";

	private static String output;

	public static void main(String[] args) throws Exception
	{
		PrintStream out = System.out;
		File data = File.createTempFile("systems", ".txt");
		data.deleteOnExit();
		try (FileWriter w = new FileWriter(data))
		{
			w.write("system 127.0.0.61 abc123 " + A + "\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
				+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
				+ "field GET_LPAR_USER_DEFINED_NAME@1 USER_DEFINED_NAME string lpa1\n"
				+ "field GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string lpa2\n"
				+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
				+ "field GET_ALL_VSP_DATA OFFSET u32 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 1\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.LPAR_ID u16 2\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.POWER_STATE u8 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.SRC_DATA string 0\n"
				+ "system 127.0.0.62 xyz789 " + B + "\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n"
				+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 0\n"
				+ "does POWER_ON_CEC GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n");
		}
		HardwareServer hws = new HardwareServer(0, data.getPath());
		hws.start();
		System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
		try (ServerSocket s = new ServerSocket(0))
		{
			System.setProperty("hsc.rep.port", "" + s.getLocalPort());
		}
		CimSvrLoader.main(new String[] { "CIMOM" });
		for (int i = 0; i < 300 && (OmCecMgr.getCecMgr(A) == null || OmCecMgr.getCecMgr(A).getLparMgr(2) == null
				|| CvObjectAdapter.getInstance().getCECObjectId(B) == null); i++)
		{
			Thread.sleep(100);
		}
		ManagedObjectManager.getManagedObjectManager().addProvider(
			CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
		PIHSCCECClient a = PIHSCClientObjectFactory.getInstance().createCECClient(A, true);
		PIHSCCECClient b = PIHSCClientObjectFactory.getInstance().createCECClient(B, true);

		// state and power: B powered on to standby; partitions 1 and 2 of A activated at once, then running
		out.println("= power " + a.getCecPowerState() + " " + b.getCecPowerState());
		b.powerOnWithOptions(1, null, null, null);
		out.println("= power " + b.getCecPowerState() + " " + a.fastActivate(new Vector(Arrays.asList("1", "2")), true).getProperty("PartitionStates"));
		out.println("= power " + refused(() -> a.fastActivateCheck(new Vector(Arrays.asList("lpa1")), false))
			+ " " + refused(() -> a.fastActivateCheck(new Vector(Arrays.asList("7")), true))
			+ " " + refused(() -> a.powerOffInRecovery()));
		out.flush();
		System.exit(0);
	}

	interface Call
	{
		void call() throws Exception;
	}

	/** The id of the error that the call gives, else "done". */
	static String refused(Call call) throws Exception
	{
		try
		{
			call.call();
			return "done";
		}
		catch (PIHscClientException e)
		{
			return e.getMsgId();
		}
	}

	private static synchronized String run() throws Exception
	{
		if (output == null)
		{
			output = ChildRun.lines(PISystemClientTest.class, null);
		}
		return output;
	}

	/** The lines of the purpose, without their mark. */
	private static String purpose(String name) throws Exception
	{
		StringBuffer lines = new StringBuffer();
		for (String line : run().split("\n"))
		{
			if (line.startsWith("= " + name + " "))
			{
				lines.append(line.substring(name.length() + 3)).append('\n');
			}
		}
		return lines.toString();
	}

	@Test(timeout = 90000)
	public void stateAndPower() throws Exception
	{
		assertEquals("1 0\n1 [2, 2]\n022C 2916 022C\n", purpose("power"));
	}
}
