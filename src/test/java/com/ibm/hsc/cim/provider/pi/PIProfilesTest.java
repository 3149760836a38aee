package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.cv.mom.CvSystemProfile;
import com.ibm.hmc.cv.mom.CvSystemProfileProvider;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCSysProfClient;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.client.PISysProfDataBean;
import com.ibm.hsc.client.rmc.support.HSCCIMCECList;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RClass;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeSet;
import java.util.Vector;

import org.junit.Test;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMNameSpace;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.client.CIMClient;
import org.snia.wbemcmd.cimom.CIMServer;

import hwserver.HardwareServer;

/**
 * Profiles and power of a system that the object managers added from the hardware-server stand-in:
 * the system powered on and off through PIMasterMethProv, partition and system profiles created,
 * changed and removed through the router and the factory's clients; the profiles are kept in the
 * system's save area, so a console started later shows them. Each console runs in a process of
 * its own (main), as the program's start runs it.
 */
public class PIProfilesTest
{
	private static final String CEC = "9119-FHB*0PROFTST";

	private static PrintStream out = System.out;

	/** The names of the partition's profiles in the repository. */
	private static TreeSet profiles(int lparId) throws Exception
	{
		LinkedList objs = new LinkedList();
		OmCecMgr.getCecMgr(CEC).getLparMgr(lparId).getProfiles(null, objs);
		TreeSet names = new TreeSet();
		for (Iterator it = objs.iterator(); it.hasNext();)
		{
			names.add(((RObject) it.next()).getProperty("UserDefinedName"));
		}
		return names;
	}

	/** The system profiles of the repository: name and partition profiles. */
	private static TreeSet sysProfiles() throws Exception
	{
		LinkedList objs = new LinkedList();
		OmCecMgr.getCecMgr(CEC).getSystemProfileList(null, objs);
		TreeSet names = new TreeSet();
		for (Iterator it = objs.iterator(); it.hasNext();)
		{
			RObject sysProf = (RObject) it.next();
			names.add(sysProf.getProperty("UserDefinedName") + ":" + sysProf.associators(130).size());
		}
		return names;
	}

	/** Starts the console against the stand-in on port args[0], then runs the jobs of args[1]. */
	public static void main(String[] args) throws Exception
	{
		System.setProperty("hsc.hardwareServer.port", args[0]);
		try (ServerSocket s = new ServerSocket(0); ServerSocket i = new ServerSocket(0); ServerSocket c = new ServerSocket(0))
		{
			System.setProperty("hsc.rep.port", "" + s.getLocalPort());
			System.setProperty("hsc.indication.port", "" + i.getLocalPort());
			System.setProperty("cim.server.port", "" + c.getLocalPort());
		}
		if (args[1].equals("cim"))
		{
			cimServer();
		}
		CimSvrLoader.main(new String[] { "CIMOM" });
		ObjectId cecId = null;
		for (int i = 0; i < 300 && (cecId = CvObjectAdapter.getInstance().getCECObjectId(CEC)) == null; i++)
		{
			Thread.sleep(100);
		}
		ManagedObjectManager.getManagedObjectManager().addProvider(
			CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
		ManagedObjectManager.getManagedObjectManager().addProvider(
			CvSystemProfileProvider.getCvSystemProfileProvider(), new ClassId(CvSystemProfile.class));
		CvMethodRouter2 router = CvMethodRouter2.getMethodRouter();
		PIHSCCECClient sys = PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true);
		OmCecMgr cecMgr = OmCecMgr.getCecMgr(CEC);
		for (int i = 0; i < 100 && (cecMgr.getLparMgr(2) == null || cecMgr.getLparMgr(2).getObject() == null); i++)
		{
			Thread.sleep(100);
		}
		OmLparMgr lpar1 = cecMgr.getLparMgr(1);
		HashMap in = new HashMap();
		if (args[1].equals("read"))
		{
			// the system manager creates the system profiles' objects, then their associations
			for (int i = 0; i < 100 && (sysProfiles().isEmpty() || sysProfiles().toString().indexOf(":0") >= 0); i++)
			{
				Thread.sleep(100);
			}
			out.println("=> read " + profiles(1) + " " + profiles(2) + " " + sysProfiles());
			out.flush();
			System.exit(0);
		}

		// power on and off: the State the object manager shows
		out.println("=> state " + cecMgr.getCecState());
		sys.powerOn();
		out.println("=> PowerOn " + cecMgr.getCecState());
		try
		{
			sys.powerOn();
		}
		catch (PIHscClientException e)
		{
			out.println("=> PowerOn " + e.getMsgId());
		}
		sys.powerOff();
		out.println("=> PowerOff " + cecMgr.getCecState());

		// partition profiles: one the save area holds, copied, a wrong or taken name refused
		Hashtable props = new Hashtable();
		props.put("DesiredMemory", new UnsignedInt32(4096));
		cecMgr.getSaveArea().createLPARProfile(1, "normal", props);
		cecMgr.getSaveArea().createLPARProfile(2, "normal", props);
		cecMgr.updateCecAll(false);
		out.println("=> profiles " + profiles(1));
		in.put("SourceProfileName", "normal");
		in.put("NewProfileName", "backup");
		router.callAdapterMethod(CvObjectAdapter.getInstance().getMOMObjectId(lpar1.getObjectId()), "CopyProfile", in, null);
		out.println("=> CopyProfile " + profiles(1));
		String[] refused = { "bad*name", "backup", };
		for (int i = 0; i < refused.length; i++)
		{
			in.put("NewProfileName", refused[i]);
			try
			{
				router.callAdapterMethod(CvObjectAdapter.getInstance().getMOMObjectId(lpar1.getObjectId()), "CopyProfile", in, null);
			}
			catch (PIHscClientException e)
			{
				out.println("=> CopyProfile " + refused[i] + " " + e.getMsgId());
			}
		}

		// system profiles: created, changed, a wrong name refused, removed
		PISysProfDataBean bean = new PISysProfDataBean();
		bean.setProperty("Name", "all");
		bean.setProperty("PartIDs", new String[] { "1", "2" });
		bean.setProperty("ProfNames", new String[] { "backup", "normal" });
		sys.createSysProf(bean);
		bean.setProperty("Name", "one");
		bean.setProperty("PartIDs", new String[] { "1" });
		bean.setProperty("ProfNames", new String[] { "normal" });
		sys.createSysProf(bean);
		out.println("=> CreateSysProfile " + sys.getSysProfNames() + " " + sysProfiles());
		bean.setProperty("Name", "a<b");
		try
		{
			sys.createSysProf(bean);
		}
		catch (PIHscClientException e)
		{
			out.println("=> CreateSysProfile a<b " + e.getMsgId());
		}
		// one whose object cannot be made (the repository holds an object of its id) leaves no entry in the save area
		RClientObject held = new RClientObject("root/ibmhscS1_0", "IBMHSC_SystemProfile");
		RClass sysProfClass = RNameSpace.getInstance("root/ibmhscS1_0").getRClass("IBMHSC_SystemProfile");
		for (int i = 0; i < sysProfClass.getNumOfKeys(); i++)
		{
			held.addKeyName(sysProfClass.getPropName(sysProfClass.getKeyPos(i)));
		}
		held.setProperty("SystemCreationClassName", "IBMHSC_ComputerSystem");
		held.setProperty("SystemName", CEC);
		held.setProperty("CreationClassName", "IBMHSC_SystemProfile");
		held.setProperty("Name", String.valueOf(cecMgr.getSaveArea().getNextProfileID()));
		CimomWrapper2.createInstance(held.getObjectId(), held);
		bean.setProperty("Name", "late");
		try
		{
			sys.createSysProf(bean);
		}
		catch (PIHscClientException e)
		{
			out.println("=> CreateSysProfile late " + e.getMsgId() + " " + sys.getSysProfNames().contains("late"));
		}
		CimomWrapper2.deleteInstance(held.getObjectId());
		try
		{
			sys.createSysProf(bean);
			PIHSCClientObjectFactory.getInstance().createSysProfClient(sys, "late").deleteSysProf();
			out.println("=> CreateSysProfile late again " + sys.getSysProfNames().size());
		}
		catch (PIHscClientException e)
		{
			out.println("=> CreateSysProfile late again " + e.getMsgId());
		}
		PIHSCSysProfClient all = PIHSCClientObjectFactory.getInstance().createSysProfClient(sys, "all");
		bean.setProperty("Name", "all2");
		bean.setProperty("PartIDs", new String[] { "2" });
		bean.setProperty("ProfNames", new String[] { "normal" });
		all.changeSysProf(bean);
		PISysProfDataBean changed = all.getSysProfDataBean(new String[] { "Name", "ProfNames" });
		out.println("=> UpdateSystemProfile " + sysProfiles() + " " + changed.getName() + " "
			+ java.util.Arrays.asList(changed.getPartIDs()) + " " + java.util.Arrays.asList(changed.getProfNames()));
		PIHSCClientObjectFactory.getInstance().createSysProfClient(sys, "one").deleteSysProf();
		out.println("=> DeleteSysProfile " + sys.getSysProfNames() + " " + sysProfiles());

		// profile data backed up, then a profile added: a restore with the CEC's data first keeps it, a full restore does not
		System.setProperty("hsc.profiles.dir", "target/test-console/profiles");
		Vector files = new Vector(java.util.Arrays.asList("data1"));
		sys.profileDataOps((short) ProfileDataMethUtils.DATA_BACKUP, files);
		cecMgr.getSaveArea().createLPARProfile(1, "extra", props);
		sys.profileDataOps((short) ProfileDataMethUtils.RESTORE_TYPE_CEC_PRIORITY, files);
		String kept = profiles(1).toString();
		sys.profileDataOps((short) ProfileDataMethUtils.RESTORE_TYPE_FULL, files);
		out.println("=> ProfileDataOps " + kept + " " + profiles(1));
		out.flush();
		System.exit(0);
	}

	/** A partition profile created, changed and deleted through the CIM server that hosts PILPARProfileInstProv. */
	private static void cimServer() throws Exception
	{
		System.setProperty("org.snia.wbem.cimom.properties",
			new File(PIProfilesTest.class.getResource("/com/ibm/hsc/cim/provider/cim.properties").toURI()).getPath());
		CIMServer.main(new String[0]);
		for (int i = 0; i < 300 && (OmCecMgr.getCecMgr(CEC) == null || OmCecMgr.getCecMgr(CEC).getLparMgr(1) == null
			|| profiles(1).isEmpty()); i++)
		{
			Thread.sleep(100);
		}
		CIMClient cc = new CIMClient(new CIMNameSpace("localhost", "root/ibmhscS1_0"), "hscroot", "");
		CIMInstance prof = new CIMInstance("IBMHSC_LparProfile");
		prof.setProperty("PartitionCreationClassName", new CIMValue("IBMHSC_Partition"));
		prof.setProperty("PartitionName", new CIMValue("1*" + CEC));
		prof.setProperty("UserDefinedName", new CIMValue("small"));
		prof.setProperty("DesiredMemory", new CIMValue(new UnsignedInt32(1024)));
		CIMObjectPath path = cc.createInstance(new CIMObjectPath("IBMHSC_LparProfile"), prof);
		out.println("=> createInstance " + profiles(1) + " " + cc.getInstance(path, false).getProperty("DesiredMemory").getValue().getValue());
		prof.setProperty("UserDefinedName", new CIMValue("large"));
		prof.setProperty("DesiredMemory", new CIMValue(new UnsignedInt32(8192)));
		cc.setInstance(path, prof);
		out.println("=> setInstance " + profiles(1) + " " + cc.getInstance(path, false).getProperty("DesiredMemory").getValue().getValue());
		prof.setProperty("UserDefinedName", new CIMValue("a|b"));
		try
		{
			cc.createInstance(new CIMObjectPath("IBMHSC_LparProfile"), prof);
		}
		catch (CIMException e)
		{
			out.println("=> createInstance a|b " + (e.getMessage().indexOf("0236") >= 0));
		}
		cc.deleteInstance(path);
		out.println("=> deleteInstance " + profiles(1));
		// the system profile, through PISystemProfileInstProv
		cc.deleteInstance((CIMObjectPath) cc.enumInstances(new CIMObjectPath("IBMHSC_SystemProfile"), false).nextElement());
		out.println("=> deleteInstance " + sysProfiles() + " " + OmCecMgr.getCecMgr(CEC).getSaveArea().getAllSysProfiles().size());
		// the systems it lists (HSCCIMCECList), a method of the system, the system's instance
		out.println("=> HSCCIMCECList " + HSCCIMCECList.getCECList());
		CIMObjectPath cecPath = new CIMObjectPath("IBMHSC_ComputerSystem");
		cecPath.addKey("Name", new CIMValue(CEC));
		Vector outParams = new Vector();
		Object rc = cc.invokeMethod(cecPath, "GetCecTime", new Vector(), outParams);
		Calendar cal = Calendar.getInstance();
		cal.set(2026, 11, 17, 10, 30, 0);
		cal.set(Calendar.MILLISECOND, 0);
		CIMProperty time = (CIMProperty) outParams.get(0);
		out.println("=> GetCecTime " + rc + " " + time.getValue().getValue().equals(new UnsignedInt64(String.valueOf(cal.getTimeInMillis()))));
		cecPath.addKey("CreationClassName", new CIMValue("IBMHSC_ComputerSystem"));
		CIMInstance cec = cc.getInstance(cecPath, false);
		out.println("=> getInstance " + cec.getProperty("Name").getValue().getValue() + " " + cec.getProperty("State").getValue().getValue());
		out.flush();
		System.exit(0);
	}

	private static String run(int port, String job) throws Exception
	{
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), PIProfilesTest.class.getName(), "" + port, job)
			.redirectErrorStream(true).start();
		BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String line;
		StringBuffer lines = new StringBuffer();
		while ((line = in.readLine()) != null)
		{
			if (line.indexOf("=> ") >= 0)
			{
				lines.append(line.substring(line.indexOf("=> ") + 3)).append('\n');
			}
		}
		p.waitFor();
		return lines.toString();
	}

	@Test(timeout = 90000)
	public void profilesAndPowerOfASystem() throws Exception
	{
		File data = File.createTempFile("systems", ".txt");
		data.deleteOnExit();
		try (FileWriter w = new FileWriter(data))
		{
			w.write("system 127.0.0.32 abc123 " + CEC + "\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n"
				+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
				+ "does POWER_ON_CEC GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
				+ "does POWER_OFF_CEC GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n"
				+ "field GET_ALL_VSP_DATA OFFSET u32 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 1\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.LPAR_ID u16 2\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.SRC_DATA string 0\n"
				+ "field GET_LPAR_USER_DEFINED_NAME USER_DEFINED_NAME string lpar\n"
				+ "file 7 2 524288\n"
				+ "field OPEN_FILE FILE_SIZE u32 524288\n"
				+ "field OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
				+ "field GET_INTERFACE_IMPLEMENTATION_LIMITS MAX_COMMAND_SIZE u32 4096\n"
				+ "field GET_CEC_TIME_OF_DAY YEAR u16 0x2026\nfield GET_CEC_TIME_OF_DAY MONTH u8 0x12\n"
				+ "field GET_CEC_TIME_OF_DAY DAY u8 0x17\nfield GET_CEC_TIME_OF_DAY HOUR u8 0x10\n"
				+ "field GET_CEC_TIME_OF_DAY MINUTE u8 0x30\nfield GET_CEC_TIME_OF_DAY SECOND u8 0x00\n"
				+ "field GET_CEC_TIME_OF_DAY MICRO_SECOND u32 0\n");
		}
		HardwareServer hws = new HardwareServer(0, data.getPath());
		hws.start();
		assertEquals("state 3\nPowerOn 1\nPowerOn 022C\nPowerOff 3\n"
			+ "profiles [normal]\nCopyProfile [backup, normal]\nCopyProfile bad*name 0236\nCopyProfile backup 07EC\n"
			+ "CreateSysProfile [one, all] [all:2, one:1]\nCreateSysProfile a<b 0236\n"
			+ "CreateSysProfile late 09D5 false\nCreateSysProfile late again 2\n"
			+ "UpdateSystemProfile [all2:1, one:1] all2 [2] [normal]\nDeleteSysProfile [all2] [all2:1]\n"
			+ "ProfileDataOps [backup, extra, normal] [backup, normal]\n",
			run(hws.getPort(), "jobs"));
		// a console started later reads the profiles from the system's save area
		assertEquals("read [backup, normal] [normal] [all2:1]\n", run(hws.getPort(), "read"));
		assertEquals("createInstance [backup, normal, small] 1024\nsetInstance [backup, large, normal] 8192\n"
			+ "createInstance a|b true\ndeleteInstance [backup, normal]\ndeleteInstance [] 0\n"
			+ "HSCCIMCECList [" + CEC + "]\nGetCecTime 0 true\ngetInstance " + CEC + " 3\n", run(hws.getPort(), "cim"));
	}
}
