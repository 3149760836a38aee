package com.ibm.hsc.cim.provider.pi.vios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hmc.idp.client.PIHSCVIOSClient;
import com.ibm.hmc.idp.client.PIHSCVSSClient;
import com.ibm.hsc.cim.provider.pi.ChildRun;
import com.ibm.hsc.client.PIVIOSConstants;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The virtual I/O server client (PIHSCVIOSClient) of a system of the hardware-server stand-in,
 * whose partition 2 the RMC stand-in answers as a virtual I/O server: each call runs its ioscli
 * commands there through the method router and PIVIOSMethProvider2. The console runs in a
 * process of its own (main).
 */
public class PIVIOSClientTest
{
	private static final String CEC = "9119-FHB*0VIOSCLT";

	private static String sOutput;

	public static void main(String[] args) throws Exception
	{
		ChildRun.rmc("9119-FHB 0VIOSCLT 2 vios1\n"
			+ "out ioscli ioslevel | 3.1.2.10\n"
			// virtual SCSI
			+ "out ioscli lsmap -all -field svsa physloc clientid vtd lun backing -fmt , | vhost0,U9119.FHB.0VIOSCLT-V2-C11,0x00000003,vtscsi0,0x81,hdisk1,vtscsi1,0x82,hdisk2\\nvhost1,U9119.FHB.0VIOSCLT-V2-C12,0x00000004,vtopt0,0x81,/var/vio/VMLibrary/aix72.iso\n"
			+ "out ioscli lspv -field name pvid vg status -fmt , | hdisk1,00f6a1,None,\\nhdisk2,00f6a2,None,\\nhdisk3,00f6a3,None,\n"
			+ "out ioscli mkvdev -fbo -vadapter 'vhost1' | vtopt0 Available\n"
			+ "fail ioscli mkvdev -vdev 'hdisk9' -vadapter 'vhost1' | 1 | Device hdisk9 is not known\n"
			// fibre channel
			+ "out ioscli lsnports -field name physloc fabric tports aports swwpns awwpns -fmt , | fcs0,U78AA.001-P1-C2-T1,1,64,62,2048,2040\\nfcs1,U78AA.001-P1-C2-T2,1,64,64,2048,2048\n"
			+ "out ioscli lsmap -all -npiv -field name physloc clntid clntname clntos status fc fcphysloc vfcclient vfcclientdrc -fmt , | vfchost0,U9119.FHB.0VIOSCLT-V2-C20,3,aix1,AIX,LOGGED_IN,fcs0,U78AA.001-P1-C2-T1,fcs0,U9119.FHB.0VIOSCLT-V3-C20\n"
			// ethernet
			+ "out ioscli lsmap -all -net -field svea physloc sea backing status -fmt , | ent2,U9119.FHB.0VIOSCLT-V2-C12-T1,ent3,ent0,Available\\nent4,U9119.FHB.0VIOSCLT-V2-C13-T1,,,\n"
			+ "out ioscli lstcpip -interfaces | Name  Address        Netmask        State  MAC\\nen0   -              -              detach 00:1a:64:00:00:01\\nen1   192.168.10.5   255.255.255.0  up     00:1a:64:00:00:02\n"
			+ "fail ioscli mkvdev -sea 'ent9' -vadapter 'ent4' -default 'ent4' -defaultid '20' | 1 | ent9 is not a physical adapter\n"
			+ "out ioscli lsdev -dev 'ent3' -range ha_mode | auto\\nstandby\\nsharing\n"
			// N_Port login of partition 3's virtual fibre channel adapter in slot 6, served by slot 20
			+ "out viosmgr -f nport_login -lpar 3 -slot 20 -wwpn c050760123450010 -d 1 -w 60 | 1\n"
			+ "out viosmgr -f nport_login -lpar 3 -slot 20 -wwpn c050760123450011 -d 1 -w 60 | 1\n"
			+ "fail viosmgr -f nport_logout -lpar 3 -slot 20 -wwpn c050760123450010 | 1 | c050760123450010 is in use\n"
			+ "out viosmgr -f nport_query -lpar 3 -slot 20 -wwpn c050760123450010 | 1\n"
			+ "out viosmgr -f nport_query -lpar 3 -slot 20 -wwpn c050760123450011 | 0\n"
			// storage pools
			+ "out ioscli cluster -list -field name id -fmt , | clA,11\n"
			+ "out ioscli lssp -clustername 'clA' -field pool size free total overcommit lus type id -fmt , | sp1,1024,512,1024,0,2,CLPOOL,5\n"
			+ "out ioscli lssp -clustername 'clA' -bd -sp 'sp1' -field luname size ptype luudid -fmt , | lu1,10240,THIN,7b2a\\nlu2,20480,THICK,7b2b\n"
			+ "out ioscli lssp -field pool size free alloc bds type -fmt , | rootvg,102400,60000,512,2,LVPOOL\n"
			// virtual optical media
			+ "out ioscli lsvopt -field vtd media size -fmt , | vtopt0,aix72.iso,4096\n"
			+ "out ioscli mkvdev -fbo -vadapter 'vhost0' | vtopt2 Available\n"
			+ "fail ioscli loadopt -disk 'nomedia' -vtd 'vtopt0' | 1 | nomedia is not in the repository\n"
			+ "9119-FHB 0VIOSCLT 3 aix1\n");
		ChildRun.console("system 127.0.0.35 abc123 " + CEC + "\n"
			+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
			+ ChildRun.partitions(2, 2, 3, 2)
			+ "field GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string vios1\n"
			// the virtual adapters of partition 3 that the hypervisor connects: ethernet, SCSI, fibre channel
			+ "field GET_VIO_CONNECTION_STATUS@3 OFFSET u16 0\n"
			+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.0.VIO_TYPE u8 1\n"
			+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.0.STATUS u8 1\n"
			+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.0.VIRTUAL_SLOT_NUM u16 2\n"
			+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.1.VIO_TYPE u8 2\n"
			+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.1.STATUS u8 1\n"
			+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.1.VIRTUAL_SLOT_NUM u16 5\n"
			+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.1.REMOTE_LPAR_ID u16 2\n"
			+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.1.REMOTE_VIRTUAL_SLOT_NUM u16 11\n"
			+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.2.VIO_TYPE u8 7\n"
			+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.2.STATUS u8 0\n"
			+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.2.VIRTUAL_SLOT_NUM u16 6\n"
			+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.2.REMOTE_LPAR_ID u16 2\n"
			+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.2.REMOTE_VIRTUAL_SLOT_NUM u16 20\n"
			+ "field GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION@3 PORT_VID u16 20\n"
			+ "field GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION@3 VSWITCH_ID u8 0\n"
			+ "field GET_VIO_CONNECTION_STATUS@2 OFFSET u16 0\n"
			+ "field GET_VIO_CONNECTION_STATUS@2 VIO_SLOT_LIST.0.VIO_TYPE u8 2\n"
			+ "field GET_VIO_CONNECTION_STATUS@2 VIO_SLOT_LIST.0.STATUS u8 1\n"
			+ "field GET_VIO_CONNECTION_STATUS@2 VIO_SLOT_LIST.0.VIRTUAL_SLOT_NUM u16 11\n"
			+ "field GET_VIO_CONNECTION_STATUS@2 VIO_SLOT_LIST.0.REMOTE_LPAR_ID u16 3\n"
			+ "field GET_VIO_CONNECTION_STATUS@2 VIO_SLOT_LIST.0.REMOTE_VIRTUAL_SLOT_NUM u16 5\n"
			+ "field GET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION@3 REMOTE_LPAR_ID u16 2\n"
			+ "field GET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION@3 REMOTE_SLOT_NUMBER u16 20\n"
			+ "field GET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION@3 WWPN1 u64 13857705800677785616\n"
			+ "field GET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION@3 WWPN2 u64 13857705800677785617\n"
			+ "field GET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION@3 DRC_NAME string U9119.FHB.0VIOSCLT-V3-C6\n"
			// the virtual slots: partition 3's ethernet, SCSI, fibre channel and a reserved one; the VASI of server 2
			+ "field GET_VIRTUAL_IO_SLOT_STATE@3 REMAIN_SLOT u16 0\n"
			+ "field GET_VIRTUAL_IO_SLOT_STATE@3 VSLOT_LIST_ID.0.SLOT_NUMBER u16 2\n"
			+ "field GET_VIRTUAL_IO_SLOT_STATE@3 VSLOT_LIST_ID.1.SLOT_NUMBER u16 5\n"
			+ "field GET_VIRTUAL_IO_SLOT_STATE@3 VSLOT_LIST_ID.2.SLOT_NUMBER u16 6\n"
			+ "field GET_VIRTUAL_IO_SLOT_STATE@3 VSLOT_LIST_ID.3.SLOT_NUMBER u16 8\n"
			+ "field GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME@3 DRC_NAME string U9119.FHB.0VIOSCLT-V3-C8\n"
			+ "field GET_LPAR_SLOT_DEFINITION_STATE@2 SLOT_DEFINITION_STATE u8 4\n"
			+ "field GET_VIRTUAL_IO_SLOT_STATE@2 REMAIN_SLOT u16 0\n"
			+ "field GET_VIRTUAL_IO_SLOT_STATE@2 VSLOT_LIST_ID.0.SLOT_NUMBER u16 11\n"
			+ "field GET_VIRTUAL_IO_SLOT_STATE@2 VSLOT_LIST_ID.1.SLOT_NUMBER u16 30\n"
			+ "field GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME@2 DRC_NAME string U9119.FHB.0VIOSCLT-V2-C30\n"
			+ "field GET_VASI_ADAPTER_INFO@2 NUM_OF_STREAMS u16 4\n"
			+ "field GET_ALL_PHYSICAL_HEA_INFO TOTAL_NUM_ADAPTERS u16 1\n"
			+ "field GET_ALL_PHYSICAL_HEA_INFO NEXT_OFFSET_TOKEN u16 0\n"
			+ "field GET_ALL_PHYSICAL_HEA_INFO HEA_LIST.0.DRC_INDEX u32 0x23000001\n"
			+ "field GET_ALL_PHYSICAL_HEA_INFO HEA_LIST.0.LOCATION_CODE string U78A0.001.DNWHZS4-P1-C6-T1\n"
			+ "field GET_ALL_PHYSICAL_HEA_INFO HEA_LIST.0.ADAPTER_STATE u8 1\n",
			() -> OmCecMgr.getCecMgr(CEC) != null && OmCecMgr.getCecMgr(CEC).getLparMgr(3) != null
				&& OmCecMgr.getCecMgr(CEC).getLparMgr(3).getObject() != null && CvObjectAdapter.getInstance().getCECObjectId(CEC) != null
				&& !OmCecMgr.getCecMgr(CEC).getLparMgr(3).getObject().associators(144).isEmpty()
				&& !OmCecMgr.getCecMgr(CEC).getLparMgr(2).getVirtualVasiRObjects().isEmpty());
		final PIHSCVIOSClient vios = PIHSCClientObjectFactory.getInstance().createVIOSClient(CEC, true);

		// virtual SCSI: the mappings, a mapping made, a mapping removed, a wrong device and partition
		print("scsi", () -> vios.getVSCSIMappings("2").get("vtscsi1"));
		print("scsi", () -> vios.getPhysicalVolumeMappings("2", null, null).get("hdisk3"));
		print("scsi", () -> vios.makeVirtDev("2", "vhost1"));
		print("scsi", () -> {
			vios.reassignPhysicalDisk("2", "hdisk2", null, false, null);
			return "done";
		});
		print("scsi", () -> {
			vios.makeVirtDev("2", "hdisk9", "vhost1");
			return "done";
		});
		print("scsi", () -> vios.getVSCSIMappings("3"));
		print("scsi", () -> vios.getAssignablePartitions(vios.getVSCSIMappings("2")));
		// fibre channel: the ports, the mappings, a server adapter moved to another port, an unknown port
		print("fc", () -> vios.getFcAdapterData("2").get("fcs1"));
		print("fc", () -> vios.getFcMappingData("2").get("vfchost0"));
		print("fc", () -> {
			vios.reassignFcPort("2", "U9119.FHB.0VIOSCLT-V2-C20", "U78AA.001-P1-C2-T2");
			return "done";
		});
		print("fc", () -> {
			vios.reassignFcPort("2", "U9119.FHB.0VIOSCLT-V2-C20", "U78AA.001-P9-C9-T9");
			return "done";
		});
		// ethernet: the shared ethernet adapters, one made, a wrong adapter, failover set, TCP/IP on an adapter
		print("eth", () -> vios.getVirtualEthernetDevices("2").get("ent2"));
		print("eth", () -> {
			vios.createSharedEtherentAdapter("2", "20", "ent1", "ent4", false, "ent5", "192.168.10.1");
			return "done";
		});
		print("eth", () -> {
			vios.createSharedEtherentAdapter("2", "20", "ent9", "ent4", false, null, null);
			return "done";
		});
		print("eth", () -> {
			vios.setSharedEthernetFailoverMode("2", "ent3", "ent6", null);
			return "done";
		});
		print("eth", () -> vios.hasTCPIPConfigured("2", "ent0") + " " + vios.hasTCPIPConfigured("2", "ent1"));
		print("eth", () -> vios.isAutoCapable("2") + " " + vios.getHEAAdapterInfo());
		// N_Port login: partition 3's WWPNs logged in, a log out refused, their status, an operation that is none
		final PIHSCLPARClient lpar = PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "3*" + CEC, true);
		print("login", () -> lpar.nPortLogin(null, null, new UnsignedInt8((short) 1), new UnsignedInt16(1), new UnsignedInt16(60)));
		print("login", () -> lpar.nPortLogin(null, null, new UnsignedInt8((short) 0), null, null));
		// the status of the WWPNs of all partitions (no list given)
		print("login", () -> PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true).lsNPortLogin(null, null, false, null, null));
		print("login", () -> lpar.nPortLogin(null, null, new UnsignedInt8((short) 5), null, null));
		// storage pools: a shared storage pool's logical units, one made and mapped, a pool's virtual disk
		// made, a cluster that no virtual I/O server is in
		final PIHSCVSSClient vss = PIHSCClientObjectFactory.getInstance().createVSSClient(CEC, true);
		print("sp", () -> vss.getClusterVirtualDisks("clA").get("lu1"));
		print("sp", () -> {
			HashMap<String, String> svsas = new HashMap<String, String>();
			svsas.put("2", "vhost0");
			vss.makeClusterVirtualDisk("clA", "lu3", "10G", "sp1", "THIN", svsas, "vtdlu3");
			return "done";
		});
		print("sp", () -> vios.getStoragePools("2").keySet());
		print("sp", () -> {
			vios.makeVirtualDisk("2", "vdisk2", "10G", "rootvg", "vhost1", null);
			return "done";
		});
		print("sp", () -> {
			vios.makeVolumeGroup("2", "datavg", new String[] { "hdisk3" }, false);
			return "done";
		});
		print("sp", () -> {
			vss.makeClusterVirtualDisk("clB", "lu3", "10G", "sp1", "THIN", null, null);
			return "done";
		});
		// virtual optical media: the partitions' media, a medium added and moved, a medium not there
		print("opt", () -> vios.getLPARVirtMediaMappings("2", null, null).get("vtopt0"));
		print("opt", () -> {
			vios.addMediaToVirtRepo("2", "aix73", "/home/padmin/aix73.iso", PIVIOSConstants.MKVOPT_TYPES.FILE);
			vios.reassignVirtMedia("2", "aix73", true, Arrays.asList("vhost0"), null, Collections.singleton("vtopt0"));
			return "done";
		});
		print("opt", () -> {
			vios.loadVirtMedia("2", "nomedia", "vtopt0");
			return "done";
		});
		// the hypervisor's virtual SCSI and fibre channel adapters of partition 3, and of a partition not there
		final PIHSCCECClient cec = PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true);
		print("slots", () -> cec.getVirtualSCSIDataBean(null, 0, new String[] { "3" }, true).next());
		print("slots", () -> cec.getVFCDataBeansForCEC(null, new String[] { "3" }, true));
		print("slots", () -> cec.getVFCDataBeansForCEC(null, new String[] { "9" }, true));
		print("slots", () -> "IO_SERVERS=" + Arrays.toString((String[]) cec.getVIOLpars().get("IO_SERVERS")) + " IO_CLIENTS="
			+ Arrays.toString((String[]) cec.getVIOLpars().get("IO_CLIENTS")));
		print("slots", () -> cec.getVirtualEthernetDataBeans(null, new String[] { "3" }, true).nextElement());
		// the reserved slot of partition 3, of a partition not there; the objects of its ethernet adapter and of server 2's VASI
		print("vslots", () -> cec.getVirtualReservedDataBean(null, new String[] { "3" }, true).next());
		print("vslots", () -> cec.getVirtualReservedDataBean(null, new String[] { "7" }, true).next());
		print("vslots", () -> ((RObject) OmCecMgr.getCecMgr(CEC).getLparMgr(3).getObject().associators(144).get(0)).getProperty("Name") + " "
			+ cec.getVirtualVASIDataBeans(null, null, false).next());
		System.out.flush();
		System.exit(0);
	}

	/** Prints "= <purpose> <value>", or the call's failure as "= <purpose> failed <id> <text>". */
	private static void print(String purpose, Callable call)
	{
		String value;
		try
		{
			Object v = call.call();
			value = (v instanceof Object[]) ? Arrays.toString((Object[]) v) : String.valueOf(v);
		}
		catch (Exception e)
		{
			value = "failed " + e.getMessage();
		}
		System.out.println("= " + purpose + " " + value.replace('\n', ' '));
	}

	/** The lines of the purpose; ran() then holds the commands that the partitions ran. */
	private static synchronized String[] output(String purpose) throws Exception
	{
		if (sOutput == null)
		{
			sOutput = ChildRun.lines(PIVIOSClientTest.class, " ran \"");
		}
		StringBuffer lines = new StringBuffer();
		for (String line : sOutput.split("\n"))
		{
			if (line.startsWith("= " + purpose + " "))
				lines.append(line).append('\n');
		}
		return lines.toString().split("\n");
	}

	private static boolean ran(String command)
	{
		return sOutput.contains(" ran \"" + command + "\"");
	}

	@Test(timeout = 90000)
	public void listsMakesAndRemovesVirtualSCSIMappings() throws Exception
	{
		String[] got = output("scsi");
		assertEquals(String.join("\n", got), 7, got.length);
		assertTrue(got[0], got[0].contains("svsa=vhost0") && got[0].contains("backing=hdisk2") && got[0].contains("lun=0x82"));
		// a physical volume that no target device maps
		assertTrue(got[1], got[1].contains("name=hdisk3") && !got[1].contains("vtd="));
		assertEquals("= scsi vtopt0", got[2]);
		// the physical volume's mapping removed on the partition
		assertTrue(sOutput, got[3].equals("= scsi done") && ran("ioscli rmvdev -vtd 'vtscsi1'"));
		assertTrue(got[4], got[4].startsWith("= scsi failed") && got[4].contains("hdisk9 is not known"));
		assertTrue(got[5], got[5].startsWith("= scsi failed") && got[5].contains("not an I/O server partition"));
		// the partitions that a server adapter serves
		assertEquals("= scsi {3={LPARID=3, svsa=vhost0, USER_NAME=null, NAME=3*" + CEC + "}}", got[6]);
	}

	@Test(timeout = 90000)
	public void listsAndMovesFibreChannelMappings() throws Exception
	{
		String[] got = output("fc");
		assertEquals(String.join("\n", got), 4, got.length);
		assertTrue(got[0], got[0].contains("physloc=U78AA.001-P1-C2-T2") && got[0].contains("aports=64"));
		assertTrue(got[1], got[1].contains("clntname=aix1") && got[1].contains("fc=fcs0") && got[1].contains("status=LOGGED_IN"));
		assertTrue(sOutput, got[2].equals("= fc done") && ran("ioscli vfcmap -vadapter 'vfchost0' -fcp")
			&& ran("ioscli vfcmap -vadapter 'vfchost0' -fcp 'fcs1'"));
		assertTrue(got[3], got[3].startsWith("= fc failed") && got[3].contains("no device at U78AA.001-P9-C9-T9"));
	}

	@Test(timeout = 90000)
	public void listsAndMakesSharedEthernetAdapters() throws Exception
	{
		String[] got = output("eth");
		assertEquals(String.join("\n", got), 6, got.length);
		assertTrue(got[0], got[0].contains("sea=ent3") && got[0].contains("backing=ent0"));
		assertTrue(sOutput, got[1].equals("= eth done") && ran("ioscli mkvdev -sea 'ent1' -vadapter 'ent4' -default 'ent4' -defaultid '20'"
			+ " -attr ha_mode=auto 'ctl_chan=ent5' 'netaddr=192.168.10.1'"));
		assertTrue(got[2], got[2].startsWith("= eth failed") && got[2].contains("ent9 is not a physical adapter"));
		assertTrue(sOutput, got[3].equals("= eth done") && ran("ioscli chdev -dev 'ent3' -attr ha_mode=auto 'ctl_chan=ent6'"));
		assertEquals("= eth false true", got[4]);
		// server 2's shared ethernet adapter ent3 takes ha_mode auto; the system's host Ethernet adapter
		assertEquals("= eth true [587202561 U78A0.001.DNWHZS4-P1-C6-T1 state=1]", got[5]);
	}

	@Test(timeout = 90000)
	public void listsAndMakesVirtualDisksOfStoragePools() throws Exception
	{
		String[] got = output("sp");
		assertEquals(String.join("\n", got), 6, got.length);
		assertTrue(got[0], got[0].contains("ptype=THIN") && got[0].contains("POOL=sp1") && got[0].contains("CLUSTER=clA"));
		assertTrue(sOutput, got[1].equals("= sp done") && ran("ioscli mkbdsp -clustername 'clA' -sp 'sp1' -bd 'lu3' '10G'")
			&& ran("ioscli mkbdsp -clustername 'clA' -sp 'sp1' -bd 'lu3' -vadapter 'vhost0' -tn 'vtdlu3'"));
		// the pools of the virtual I/O server and of its cluster
		assertEquals("= sp [sp1, rootvg]", got[2]);
		assertTrue(sOutput, got[3].equals("= sp done") && ran("ioscli mkbdsp -sp 'rootvg' '10G' -bd 'vdisk2' -vadapter 'vhost1'"));
		assertTrue(sOutput, got[4].equals("= sp done") && ran("ioscli mkvg -vg 'datavg' 'hdisk3'"));
		assertTrue(got[5], got[5].startsWith("= sp failed") && got[5].contains("no virtual I/O server is in cluster clB"));
	}

	@Test(timeout = 90000)
	public void addsLoadsAndMovesVirtualOpticalMedia() throws Exception
	{
		String[] got = output("opt");
		assertEquals(String.join("\n", got), 3, got.length);
		assertTrue(got[0], got[0].contains("svsa=vhost1") && got[0].contains("clientid=0x00000004") && got[0].contains("media=aix72.iso"));
		assertTrue(sOutput, got[1].equals("= opt done") && ran("ioscli mkvopt -name 'aix73' -file '/home/padmin/aix73.iso'")
			&& ran("ioscli chvopt -name 'aix73' -access ro") && ran("ioscli unloadopt -vtd 'vtopt0'")
			&& ran("ioscli loadopt -disk 'aix73' -vtd 'vtopt2'"));
		assertTrue(got[2], got[2].startsWith("= opt failed") && got[2].contains("nomedia is not in the repository"));
	}

	@Test(timeout = 90000)
	public void listsTheVirtualAdaptersThatTheHypervisorConnects() throws Exception
	{
		String[] got = output("slots");
		assertEquals(String.join("\n", got), 5, got.length);
		assertTrue(got[0], got[0].contains("SlotNumber=5") && got[0].contains("ServerPartitionID=2") && got[0].contains("ServerSlotNumber=11")
			&& got[0].contains("ServerPartitionName=vios1"));
		assertTrue(got[1], got[1].contains("SlotNumber=6") && got[1].contains("RemoteSlotNumber=20") && !got[1].contains("SlotNumber=5"));
		assertTrue(got[2], got[2].startsWith("= slots failed") && got[2].contains("could not be found"));
		// the virtual I/O server and its client; the client's ethernet adapter with its configuration
		assertTrue(got[3], got[3].contains("IO_SERVERS=[2]") && got[3].contains("IO_CLIENTS=[3]"));
		assertTrue(got[4], got[4].contains("SlotNumber=2") && got[4].contains("Pvid=20") && got[4].contains("VSwitchId=0"));
	}

	@Test(timeout = 90000)
	public void logsTheWwpnsOfVirtualFibreChannelAdaptersIn() throws Exception
	{
		String[] got = output("login");
		assertEquals(String.join("\n", got), 4, got.length);
		assertTrue(got[0], got[0].contains("SlotNumber=[6, 6]") && got[0].contains("ServerPartition=[2*" + CEC + ", 2*" + CEC + "]")
			&& got[0].contains("ServerSlotNumber=[20, 20]") && got[0].contains("Wwpn=[c050760123450010, c050760123450011],WwpnStatus=[1, 1]"));
		assertTrue(sOutput, ran("viosmgr -f nport_login -lpar 3 -slot 20 -wwpn c050760123450011 -d 1 -w 60"));
		assertTrue(got[1], got[1].startsWith("= login failed") && got[1].contains("c050760123450010 is in use"));
		assertTrue(got[2], got[2].contains("LparId=[3, 3]") && got[2].contains("WwpnStatus=[1, 0]"));
		assertTrue(got[3], got[3].startsWith("= login failed") && got[3].contains("no N_Port login operation 5"));
	}

	@Test(timeout = 90000)
	public void keepsTheVirtualSlotsOfThePartitions() throws Exception
	{
		String[] got = output("vslots");
		assertEquals(String.join("\n", got), 3, got.length);
		assertEquals("= vslots PIVirtualReservedDataBean[DRCName=U9119.FHB.0VIOSCLT-V3-C8,SlotNumber=8]", got[0]);
		assertTrue(got[1], got[1].startsWith("= vslots failed") && got[1].contains("could not be found"));
		assertEquals("= vslots 2 PIVirtualVASIDataBean[LparId=2,LparName=vios1,SlotNumber=30]", got[2]);
	}
}
