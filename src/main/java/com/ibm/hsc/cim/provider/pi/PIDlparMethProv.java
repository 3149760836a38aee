package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.client.rmc.PIHSCRMCClient;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.client.PIVirtualEthernetDataBean;
import com.ibm.hsc.client.PIVirtualFCDataBean;
import com.ibm.hsc.client.PIVirtualSCSIDataBean;
import com.ibm.hsc.client.PIVirtualSerialDataBean;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.hsc.fsp.cmdhelpers.FspHEACmds;
import com.ibm.hsc.fsp.cmdhelpers.FspLparCompatibilityModes;
import com.ibm.hsc.fsp.cmdhelpers.FspVioEtherConfig;
import com.ibm.hsc.fsp.cmdhelpers.FspVioScsiConfig;
import com.ibm.hsc.fsp.cmdhelpers.FspVirtualFCConfig;
import com.ibm.hsc.objmgr.cec.OmCecActResourceUpdater;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hmc.common.lpar.LparProc;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.cmdhelpers.FspISeriesPerfRanges;
import com.ibm.hsc.fsp.cmdhelpers.FspLparProcessingInfo;
import com.ibm.hsc.objmgr.lpar.IOmLparResourceModifier;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.lpar.procs.OmLparSharedProcModifier;
import com.ibm.hsc.objmgr.lpar.mem.OmLparDedicatedMemModifier;
import com.ibm.hsc.objmgr.lpar.mem.PendingMemoryInfo;
import com.ibm.hsc.objmgr.lpar.procs.OmLparDedicatedProcModifier;
import com.ibm.hsc.objmgr.lpar.procs.PendingProcessorInfo;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.v50.R50Partition;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * The dynamic resource methods of a partition (IBMHSC_Partition), as the partition's DLPAR client
 * names them: its two reserved memory pools grown and shrunk and reported by PIMMDlparFunctions,
 * its dedicated processors added, removed and moved to another partition through
 * OmLparDedicatedProcModifier. The inputs come by name (the client's names); the partition's id
 * and CEC come from the object.
 */
public class PIDlparMethProv extends PIHscMProviderBase
{
	/**
	 * Adds reserved_huge_page MB to the partition's reserved memory pool resMemType (1 or 2);
	 * nPendPam and nPendReserved are the partition's pending memory and pending pool memory.
	 */
	public CIMValue addReservedMem(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException
	{
		return PIMMDlparFunctions.addReservedMem(getCecInstance(cecMgr), cop, cecMgr,
			reservedMemParams(cop, cecMgr, inParams, "reserved_huge_page"), outParams, getHandle(), getInstance(cop));
	}

	/** Removes numberOfMemory MB from the partition's reserved memory pool resMemType. */
	public CIMValue removeReservedMem(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException
	{
		return PIMMDlparFunctions.removeReservedMem(getCecInstance(cecMgr), cop, cecMgr,
			reservedMemParams(cop, cecMgr, inParams, "numberOfMemory"), outParams, getHandle());
	}

	/** The partition's memory and reserved memory, and what the CEC has available: by name, also as the result. */
	public CIMValue getResMemoryData(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException
	{
		PIMMDlparFunctions.getResMemInfo(getCecInstance(cecMgr), getInstance(cop), outParams, cecMgr, cop, getHandle());
		Hashtable data = new Hashtable();
		for (Enumeration e = outParams.elements(); e.hasMoreElements();)
		{
			CIMProperty prop = (CIMProperty) e.nextElement();
			data.put(prop.getName(), prop.getValue().getValue());
		}
		return new CIMValue(data);
	}

	/** Adds numCpu2add processors (and, to a shared processor partition, addCapacity hundredths of processing units) to the partition, within what the system has available. */
	public CIMValue addCpu(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = cecMgr.getLparMgr(getObjectName(cop));
		changeProcessors(lparMgr, currentProcessors(lparMgr) + number(inParams, "numCpu2add").intValue(), number(inParams, "addCapacity").longValue());
		return goodResponse();
	}

	/** Removes numCpu2Remove processors (and from a shared processor partition addOrRemoveCapacity processing units) from the partition. */
	public CIMValue removeCpu(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = cecMgr.getLparMgr(getObjectName(cop));
		changeProcessors(lparMgr, currentProcessors(lparMgr) - number(inParams, "numCpu2Remove").intValue(), -number(inParams, "addOrRemoveCapacity").longValue());
		return goodResponse();
	}

	/**
	 * Moves dedicated processors from the partition, which keeps sourceNewCurrCpu of them, to
	 * partition destLpar (its id where destISIntNum, else its name); the destination is checked
	 * against what the system has available before either changes.
	 */
	public CIMValue moveCpu(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr source = cecMgr.getLparMgr(getObjectName(cop));
		String destLpar = String.valueOf(value(inParams, "destLpar"));
		OmLparMgr dest = Boolean.TRUE.equals(value(inParams, "destISIntNum"))
			? cecMgr.getLparMgr(Integer.parseInt(destLpar)) : cecMgr.getLparMgr(destLpar);
		if (dest == null)
		{
			throw new PIHscServerException("2916", null);
		}
		int newSource = number(inParams, "sourceNewCurrCpu").intValue();
		int moved = currentProcessors(source) - newSource;
		OmLparDedicatedProcModifier toDest = modifier(dest, currentProcessors(dest) + moved);
		OmLparDedicatedProcModifier fromSource = modifier(source, newSource);
		toDest.validateChanges();
		fromSource.validateChanges();
		fromSource.commitChanges();
		toDest.commitChanges();
		source.updateResources();
		dest.updateResources();
		return goodResponse();
	}

	/**
	 * The partition's processing as the hypervisor has it now (GET_CURRENT_LPAR_PROCESSING), its
	 * interactive performance where it runs IBM i (GET_LPAR_INTERACTIVE_PERFORMANCE; none else) and
	 * the processing units the system has available: by name, also as the result.
	 */
	public CIMValue getProcessorData(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = checkLpar(cecMgr, cop);
		FspLparProcessingInfo procs;
		Hashtable interactive = new Hashtable();
		try
		{
			procs = cecMgr.getCmdHelper().getCurrentLparProcessing(lparMgr.getLparIndexUint16());
			if (lparMgr.isThisOs400Lpar())
			{
				interactive = cecMgr.getCmdMgr().doPhypCommand("GET_LPAR_INTERACTIVE_PERFORMANCE",
					new String[] { lparMgr.getLparIndexUint16().toString() });
			}
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0204", null, e);
		}
		UnsignedInt8 weight = procs.getUncappedWeight();
		// a partition whose reply gives no sharing mode (a dedicated one) has mode 0, as its processor modifier takes it
		UnsignedInt8 sharing = (procs.getSharingMode() == null) ? new UnsignedInt8((short) 0) : procs.getSharingMode();
		// a dedicated partition's processing units are its processors'
		UnsignedInt16[] counts = { procs.getAllocProcs(), procs.getMaxProcs(), procs.getMinProcs() };
		UnsignedInt32[] units = { procs.getAllocProcUnits(), procs.getMaxProcUnits(), procs.getMinProcUnits() };
		for (int i = 0; i < units.length; i++)
		{
			units[i] = (units[i] == null && counts[i] != null) ? new UnsignedInt32(counts[i].longValue() * 100) : units[i];
		}
		Object[][] data = { { "procMode", procs.getProcType() }, { "availProcs", cecMgr.getAvailableProcUnits() },
			{ "currAllocProcs", procs.getAllocProcs() }, { "curMaxProcs", procs.getMaxProcs() }, { "curMinProcs", procs.getMinProcs() },
			{ "currAllocProcUnits", units[0] }, { "curMaxProcUnits", units[1] }, { "curMinProcUnits", units[2] }, { "sharingMode", sharing },
			{ "uncappedWeight", new UnsignedInt16(weight == null ? 0 : weight.intValue()) },
			{ "curAllocInteractivePerf", interactivePerf(interactive, "CURRENT_INTERACTIVE") },
			{ "curMaxInteractivePerf", interactivePerf(interactive, "MAX_INTERACTIVE") },
			{ "curMinInteractivePerf", interactivePerf(interactive, "MIN_INTERACTIVE") } };
		Hashtable result = new Hashtable();
		for (int i = 0; i < data.length; i++)
		{
			outParams.add(new CIMProperty((String) data[i][0], new CIMValue(data[i][1])));
			if (data[i][1] != null)
			{
				result.put(data[i][0], data[i][1]);
			}
		}
		return new CIMValue(result);
	}

	private static UnsignedInt16 interactivePerf(Hashtable reply, String field)
	{
		Object value = reply.get(field);
		return (value == null) ? new UnsignedInt16(0) : new UnsignedInt16(((Number) value).intValue());
	}

	/** The partition's memory (current, pending, runtime, MB) and what the system has available: by name, also as the result. */
	public CIMValue getMemoryData(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException, RException
	{
		checkLpar(cecMgr, cop);
		Vector all = new Vector();
		PIMMDlparFunctions.getResMemInfo(getCecInstance(cecMgr), getInstance(cop), all, cecMgr, cop, getHandle());
		Hashtable data = new Hashtable();
		for (Enumeration e = all.elements(); e.hasMoreElements();)
		{
			CIMProperty prop = (CIMProperty) e.nextElement();
			// the reserved memory pools are getResMemoryData's
			if (!prop.getName().startsWith("reserved"))
			{
				outParams.add(prop);
				data.put(prop.getName(), prop.getValue().getValue());
			}
		}
		return new CIMValue(data);
	}

	/** The interactive performance range that procUnits processing units give (GET_VALID_INTERACTIVE_RANGE): minimum, maximum. */
	public CIMValue getOptimalInteractiveRange(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		checkLpar(cecMgr, cop);
		try
		{
			FspISeriesPerfRanges ranges = cecMgr.getCmdHelper().getLparValidPerformanceRanges(
				new UnsignedInt32(number(inParams, "procUnits").longValue()));
			return new CIMValue(new UnsignedInt16[] { ranges.getMinIntPerf(), ranges.getMaxIntPerf() });
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0204", null, e);
		}
	}

	/**
	 * Sets the partition's sharing mode and, for a shared processor partition, its uncapped weight
	 * (sharingMode, uncappedWeight), checked and sent as pending values by the partition's shared or
	 * dedicated processor modifier.
	 */
	public CIMValue setCpu(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = checkLpar(cecMgr, cop);
		PendingProcessorInfo info = new PendingProcessorInfo();
		info.setPendSharingMode(new UnsignedInt8(number(inParams, "sharingMode").shortValue()));
		UnsignedInt8 type = lparMgr.getProcType();
		IOmLparResourceModifier modifier;
		if (type != null && LparProc.isProcModeShared(type.intValue()))
		{
			info.setPendWeight(new UnsignedInt8(number(inParams, "uncappedWeight").shortValue()));
			modifier = new OmLparSharedProcModifier(lparMgr, info);
		}
		else
		{
			modifier = new OmLparDedicatedProcModifier(lparMgr, info);
		}
		try
		{
			modifier.validateChanges();
		}
		catch (IllegalArgumentException e)
		{
			throw new PIHscServerException("01FC", e);
		}
		modifier.commitChanges();
		return goodResponse();
	}

	// dynamic partitioning of I/O slots
	/**
	 * Adds the I/O slots of the DRC indices slotNumberToAdd to the partition: each is given to it in
	 * the hypervisor (SET_IO_SLOT_OWNER_AND_POOL_ID, in no I/O pool) and in the repository, then its
	 * operating system configures it through RMC (drmgr slot add, the slot's location code its DRC
	 * name; restoreDefaultTimeout, restoreDefault_value) unless noRMCConnection.
	 * @return the number of slots added
	 */
	public CIMValue addIo(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = checkLpar(cecMgr, cop);
		UnsignedInt32[] slots = slots(inParams, "slotNumberToAdd");
		for (int i = 0; i < slots.length; i++)
		{
			setSlotOwner(cecMgr, lparMgr, slots[i]);
			slotOsOp(cecMgr, lparMgr, slots[i], inParams, PIHSCRMCClient.RMC_OP_ADD);
		}
		return new CIMValue(Integer.valueOf(slots.length));
	}

	/**
	 * Removes the I/O slots of the DRC indices slotNumberPosToRemove (the partition client's ioIds)
	 * from the partition: its operating system releases each (drmgr slot remove) unless
	 * noRMCConnection, then the slot is left without owner in the hypervisor and the repository.
	 * @return the number of slots removed
	 */
	public CIMValue removeIo(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = checkLpar(cecMgr, cop);
		UnsignedInt32[] slots = slots(inParams, (value(inParams, "ioIds") != null) ? "ioIds" : "slotNumberPosToRemove");
		for (int i = 0; i < slots.length; i++)
		{
			slotOsOp(cecMgr, lparMgr, slots[i], inParams, PIHSCRMCClient.RMC_OP_REMOVE);
			setSlotOwner(cecMgr, null, slots[i]);
		}
		return new CIMValue(Integer.valueOf(slots.length));
	}

	/**
	 * Moves the I/O slots of the DRC indices slotNumberToMove from the partition to partition
	 * destLpar (its id where destISIntNum, else its name): removed here, added there.
	 * @return the number of slots moved
	 */
	public CIMValue moveIo(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr source = checkLpar(cecMgr, cop);
		String destLpar = String.valueOf(value(inParams, "destLpar"));
		OmLparMgr dest = Boolean.TRUE.equals(value(inParams, "destISIntNum"))
			? cecMgr.getLparMgr(Integer.parseInt(destLpar)) : cecMgr.getLparMgr(destLpar);
		if (dest == null)
		{
			throw new PIHscServerException("2916", null);
		}
		UnsignedInt32[] slots = slots(inParams, "slotNumberToMove");
		for (int i = 0; i < slots.length; i++)
		{
			slotOsOp(cecMgr, source, slots[i], inParams, PIHSCRMCClient.RMC_OP_REMOVE);
			setSlotOwner(cecMgr, dest, slots[i]);
			slotOsOp(cecMgr, dest, slots[i], inParams, PIHSCRMCClient.RMC_OP_ADD);
		}
		return new CIMValue(Integer.valueOf(slots.length));
	}

	/** The DRC indices of the input (strings, decimal); one that is no number is refused (01FC). */
	private static UnsignedInt32[] slots(Vector inParams, String name) throws PIHscServerException
	{
		long[] numbers = numbers(inParams, name);
		UnsignedInt32[] slots = new UnsignedInt32[numbers.length];
		for (int i = 0; i < numbers.length; i++)
		{
			slots[i] = new UnsignedInt32(numbers[i]);
		}
		return slots;
	}

	/** The numbers of the input (a list or an array; strings, decimal); one that is no number is refused (01FC). */
	private static long[] numbers(Vector inParams, String name) throws PIHscServerException
	{
		List given = list(inParams, name);
		long[] numbers = new long[given.size()];
		try
		{
			for (int i = 0; i < numbers.length; i++)
			{
				numbers[i] = Long.parseLong(String.valueOf(given.get(i)).trim());
			}
		}
		catch (RuntimeException e)
		{
			throw new PIHscServerException("01FC", e);
		}
		return numbers;
	}

	/** The input's list or array as a list, empty where it has none. */
	private static List list(Vector inParams, String name)
	{
		Object given = value(inParams, name);
		return (given instanceof List) ? (List) given : (given == null) ? new Vector() : Arrays.asList((Object[]) given);
	}

	/** Gives the slot to the partition (none where lparMgr is null: owner and pool 65535) in the hypervisor and the repository. */
	private static void setSlotOwner(OmCecMgr cecMgr, OmLparMgr lparMgr, UnsignedInt32 slot) throws PIHscServerException
	{
		UnsignedInt16 none = new UnsignedInt16(65535);
		try
		{
			cecMgr.getCmdHelper().setIoSlotOwnerAndPoolId(slot, (lparMgr == null) ? none : lparMgr.getLparIndexUint16(), none,
				new UnsignedInt8((short) 0));
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0204", null, e);
		}
		if (lparMgr == null)
		{
			new OmCecActResourceUpdater(cecMgr).updateRemoveIoSlotOwnerAndPoolId(slot);
		}
		else
		{
			new OmCecActResourceUpdater(cecMgr).updateAddIoSlotOwnerAndPoolId(lparMgr.getLparName(), slot, none);
		}
	}

	/** The partition's operating system adds or removes the slot (drmgr through RMC, its location code its DRC name), unless noRMCConnection. */
	private static void slotOsOp(OmCecMgr cecMgr, OmLparMgr lparMgr, UnsignedInt32 slot, Vector inParams, String op)
		throws PIHscServerException
	{
		if (!Boolean.TRUE.equals(value(inParams, "noRMCConnection")))
		{
			try
			{
				String drcName = cecMgr.getCmdHelper().getIoSlotLocationCode(slot);
				osOp(cecMgr, lparMgr, PIHSCRMCClient.RMC_RES_SLOT, 1, new String[] { drcName }, op, inParams, "restoreDefaultTimeout",
					"restoreDefault_value");
			}
			catch (PIHscCmdMgrException e)
			{
				throw new PIHscServerException("0204", null, e);
			}
		}
	}

	/** The partition's operating system changes the resource (drmgr through RMC, the timeout and detail of the inputs so named); its failure is 2952. */
	private static void osOp(OmCecMgr cecMgr, OmLparMgr lparMgr, String resource, int quantity, String[] params, String op,
		Vector inParams, String timeout, String detail) throws PIHscServerException
	{
		try
		{
			PIHSCRMCClientFactory.getInstance(cecMgr.getCecName()).createRMCClient(lparMgr.getLparName()).rmcDLPAROp(quantity,
				number(inParams, timeout).intValue(), number(inParams, detail).shortValue(), resource, params, op);
		}
		catch (HSCException e)
		{
			throw new PIHscServerException("2952", null, e);
		}
	}

	// virtual slots and the memory expansion factor
	/**
	 * Removes the partition's virtual I/O slots of the numbers vslots: its operating system releases
	 * each through RMC (drmgr slot remove, the DRC name of GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME;
	 * timeOut, defVal) unless noRMCConnection, then the hypervisor clears the slot's configuration
	 * (CLEAR_VIRTUAL_IO_SLOT_CONFIGURATION_STATE). A slot that is no number is refused (01FC).
	 * @return the number of slots removed
	 */
	public CIMValue removeVirtualSlots(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = checkLpar(cecMgr, cop);
		long[] numbers = numbers(inParams, "vslots");
		UnsignedInt16[] slots = new UnsignedInt16[numbers.length];
		for (int i = 0; i < numbers.length; i++)
		{
			slots[i] = new UnsignedInt16((int) numbers[i]);
		}
		UnsignedInt16 lparId = lparMgr.getLparIndexUint16();
		try
		{
			for (int i = 0; i < slots.length; i++)
			{
				if (!Boolean.TRUE.equals(value(inParams, "noRMCConnection")))
				{
					byte[] name = (byte[]) cecMgr.getCmdHelper().getVirtualIoDrcIndexAndName(lparId, slots[i]).get("DRC_NAME");
					osOp(cecMgr, lparMgr, PIHSCRMCClient.RMC_RES_SLOT, 1, new String[] { new String(name, 0, name.length - 1) },
						PIHSCRMCClient.RMC_OP_REMOVE, inParams, "timeOut", "defVal");
				}
				lparMgr.clearVirtualIoSlotConfiguration(lparId, slots[i]);
			}
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0204", null, e);
		}
		return new CIMValue(Integer.valueOf(slots.length));
	}

	/**
	 * Sets the partition's active memory expansion factor (AMEFactor, hundredths): the hypervisor's
	 * with the partition's compatibility modes (SET_PAR_COMPATIBILITY_MODES_V2), then its operating
	 * system's through RMC (drmgr ame set; timeOut, defaultVal) unless noRMCConnection; the object
	 * keeps it.
	 */
	public CIMValue setAMEFactor(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = checkLpar(cecMgr, cop);
		UnsignedInt16 factor = new UnsignedInt16(number(inParams, "AMEFactor").intValue());
		Object mode = lparMgr.getProperty(R50Partition.Index_ProcCompatMode);
		try
		{
			cecMgr.getCmdHelper().setParCompatibilityModes_V2(lparMgr.getLparIndexUint16(), factor,
				(mode instanceof UnsignedInt8) ? FspLparCompatibilityModes.uint8ToUint64((UnsignedInt8) mode)
					: PIResourcesAllocationUtils2.DEFAULT_COMPAT_MODE_UINT64,
				PIResourcesAllocationUtils2.DEFAULT_COMPAT_MODE_UINT64, PIResourcesAllocationUtils2.DEFAULT_COMPAT_MODE_UINT64);
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0204", null, e);
		}
		if (!Boolean.TRUE.equals(value(inParams, "noRMCConnection")))
		{
			osOp(cecMgr, lparMgr, PIHSCRMCClient.RMC_RES_AME, factor.intValue(), null, PIHSCRMCClient.RMC_OP_SET, inParams,
				"timeOut", "defaultVal");
		}
		lparMgr.getObject().setProperty(R50Partition.Index_CurAMEFactor, factor);
		return goodResponse();
	}

	// virtual adapters created dynamically
	/**
	 * Creates the partition's virtual adapters of the beans numberOfVirtualAdapters, each in its
	 * SlotNumber: ethernet (PIVirtualEthernetDataBean, as setEthernetAdapter), SCSI or serial
	 * (PIVirtualSCSIDataBean, PIVirtualSerialDataBean: SET_LPAR_VIRTUAL_SERIAL_SCSI_CONFIGURATION; its
	 * ConfigurationState the device class, Required 2 required, the server partition by id or
	 * name), fibre channel (PIVirtualFCDataBean: SET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION, a WWPN pair
	 * allocated where none is given); then its operating system adds each (drmgr slot add, the DRC
	 * name of GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME; restoreDefaultTimeout, restoreDefault_value)
	 * unless noRMCConnection. Another bean is refused (01FC). No partition has memory to release for it (null).
	 */
	public CIMValue createVirtualAdapter(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = checkLpar(cecMgr, cop);
		UnsignedInt16 lparId = lparMgr.getLparIndexUint16();
		List beans = list(inParams, "numberOfVirtualAdapters");
		try
		{
			for (int i = 0; i < beans.size(); i++)
			{
				PropertyBean bean = (PropertyBean) beans.get(i);
				UnsignedInt16 slot = (UnsignedInt16) bean.getProperty("SlotNumber");
				if (bean instanceof PIVirtualEthernetDataBean)
				{
					setEthernetAdapter(cecMgr, lparMgr, (PIVirtualEthernetDataBean) bean);
				}
				else if (bean instanceof PIVirtualSCSIDataBean || bean instanceof PIVirtualSerialDataBean)
				{
					Object required = bean.getProperty("Required");
					Object hmc = bean.getProperty("SupportsHMC");
					cecMgr.getCmdHelper().setVirtualScsiSerialConfig(lparId, slot, new FspVioScsiConfig(serverId(cecMgr, bean,
						"ServerPartitionID", "ServerPartitionName"), (UnsignedInt16) bean.getProperty("ServerSlotNumber"),
						(UnsignedInt8) bean.getProperty("ConfigurationState"), (UnsignedInt8) bean.getProperty("DeviceAttributes"),
						(hmc == null) ? new UnsignedInt8((short) 0) : (UnsignedInt8) hmc,
						new UnsignedInt8((short) ((required != null && ((Number) required).intValue() == 2) ? 2 : 0)), null, null));
				}
				else if (bean instanceof PIVirtualFCDataBean)
				{
					PIVirtualFCDataBean fc = (PIVirtualFCDataBean) bean;
					UnsignedInt64[] wwpns = { fc.getWWPN1(), fc.getWWPN2() };
					if (wwpns[0] == null && fc.getDeviceAttributes().intValue() == 0)
					{
						wwpns = cecMgr.getCmdHelper().allocateWWPNPair();
					}
					cecMgr.getCmdHelper().setVirtualFCConfig(lparId, slot, new FspVirtualFCConfig(serverId(cecMgr, bean,
						"RemotePartitionId", "RemotePartitionName"), fc.getRemoteSlotNumber(), fc.getDeviceAttributes(),
						new UnsignedInt8((short) (fc.isRequiredSlot() ? 2 : 0)), wwpns[0], wwpns[1], null, null));
				}
				else
				{
					throw new PIHscServerException("01FC", null);
				}
				if (!Boolean.TRUE.equals(value(inParams, "noRMCConnection")))
				{
					byte[] name = (byte[]) cecMgr.getCmdHelper().getVirtualIoDrcIndexAndName(lparId, slot).get("DRC_NAME");
					osOp(cecMgr, lparMgr, PIHSCRMCClient.RMC_RES_SLOT, 1, new String[] { new String(name, 0, name.length - 1) },
						PIHSCRMCClient.RMC_OP_ADD, inParams, "restoreDefaultTimeout", "restoreDefault_value");
				}
			}
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0204", null, e);
		}
		return new CIMValue(null);
	}

	/** The id of the adapter's server (remote) partition: the bean's id, else that of the partition of its name (unknown 2916). */
	private static UnsignedInt16 serverId(OmCecMgr cecMgr, PropertyBean bean, String idKey, String nameKey)
		throws PIHscServerException, RException
	{
		if (bean.getProperty(idKey) != null)
		{
			return (UnsignedInt16) bean.getProperty(idKey);
		}
		OmLparMgr server = (bean.getProperty(nameKey) == null) ? null : cecMgr.getLparMgr((String) bean.getProperty(nameKey));
		if (server == null)
		{
			throw new PIHscServerException("2916", null);
		}
		return server.getLparIndexUint16();
	}

	// the partition's virtual ethernet adapters
	/** Sets the virtual ethernet adapter of the bean's slot (attrsBean) as setEthernetAdapter does. */
	public CIMValue setVirtualEthernetAdapter(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		setEthernetAdapter(cecMgr, checkLpar(cecMgr, cop), (PIVirtualEthernetDataBean) value(inParams, "attrsBean"));
		return goodResponse();
	}

	/**
	 * Sets the VLANs (and the rest of the configuration) of the partition's virtual ethernet
	 * adapters of the beans (VirtEthAdapBean) as setEthernetAdapter does; where rmcConnCheck, a
	 * partition without dynamic partitioning capabilities (no RMC connection) is refused (2952).
	 */
	public CIMValue setVirtualEthernetAdapterVlans(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = checkLpar(cecMgr, cop);
		if (Boolean.TRUE.equals(value(inParams, "rmcConnCheck")) && !lparMgr.isDlparCapable())
		{
			throw new PIHscServerException("2952", null);
		}
		List beans = list(inParams, "VirtEthAdapBean");
		for (int i = 0; i < beans.size(); i++)
		{
			setEthernetAdapter(cecMgr, lparMgr, (PIVirtualEthernetDataBean) beans.get(i));
		}
		return goodResponse();
	}

	/**
	 * Sends the configuration of the bean's virtual ethernet slot, each value the bean lacks as the
	 * slot has it (GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION; 0 where a new slot has none), with the named command
	 * SET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION: partition, slot, switch, IEEE, port VLAN, trunk,
	 * trunk priority, required, the number of additional VLANs and their ids (hex).
	 */
	private static void setEthernetAdapter(OmCecMgr cecMgr, OmLparMgr lparMgr, PIVirtualEthernetDataBean bean)
		throws PIHscServerException
	{
		UnsignedInt16 lparId = lparMgr.getLparIndexUint16();
		try
		{
			FspVioEtherConfig now = cecMgr.getCmdHelper().getVirtualEthernetConfig(lparId, bean.getSlotNumber());
			Object[][] values = { { bean.getProperty("VSwitchId"), now.getVSwitch() }, { bean.getIeee(), now.getIsIEEE() },
				{ bean.getPvid(), now.getPortVid() }, { bean.getTrunk(), now.getIsTrunk() },
				{ bean.getTrunkPriority(), now.getTrunkPriority() }, { bean.getRequired(), now.isRequired() ? "1" : "0" } };
			UnsignedInt16[] vids = (bean.getAdditionalVids() != null) ? bean.getAdditionalVids() : now.getAdditionalVids();
			vids = (vids == null) ? new UnsignedInt16[0] : vids;
			String[] args = new String[values.length + 4];
			args[0] = lparId.toString();
			args[1] = bean.getSlotNumber().toString();
			for (int i = 0; i < values.length; i++)
			{
				args[i + 2] = String.valueOf(values[i][0] != null ? values[i][0] : (values[i][1] != null) ? values[i][1] : "0");
			}
			args[values.length + 2] = Integer.toString(vids.length);
			args[values.length + 3] = (vids.length == 0) ? "" : ByteUtilities.toHexString(vids);
			cecMgr.getCmdMgr().doPhypCommand("SET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION", args);
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0204", null, e);
		}
	}

	// the partition's SR-IOV logical ports
	/**
	 * Adds the SR-IOV logical ports of the beans (logPorts: PortId its DRC index, AdapterId, VfType,
	 * DrcName as getSRIOVConfiguredLogicalPorts gives them) to the partition: the hypervisor
	 * configures each for it (the named command SET_SRIOV_LOGICAL_PORT: logical port, partition,
	 * adapter, type), then its operating system adds it (drmgr slot add; timeOut, defaultVal) unless
	 * noRMCConnection. No partition has memory to release for it (null).
	 */
	public CIMValue addSRIOVLogicalPort(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = checkLpar(cecMgr, cop);
		List ports = list(inParams, "logPorts");
		for (int i = 0; i < ports.size(); i++)
		{
			setLogicalPort(cecMgr, lparMgr, (PropertyBean) ports.get(i));
			logicalPortOsOp(cecMgr, lparMgr, (PropertyBean) ports.get(i), inParams, PIHSCRMCClient.RMC_OP_ADD);
		}
		return new CIMValue(null);
	}

	/** Sets the configuration of the partition's SR-IOV logical ports of the beans (logPorts) in the hypervisor (SET_SRIOV_LOGICAL_PORT). */
	public CIMValue setSRIOVLogicalPort(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = checkLpar(cecMgr, cop);
		List ports = list(inParams, "logPorts");
		for (int i = 0; i < ports.size(); i++)
		{
			setLogicalPort(cecMgr, lparMgr, (PropertyBean) ports.get(i));
		}
		return goodResponse();
	}

	/**
	 * Removes the SR-IOV logical ports of the beans (logicalPorts) from the partition: its operating
	 * system releases each (drmgr slot remove; supply, detail) unless doCleanup, then the hypervisor
	 * clears its configuration (CLEAR_SRIOV_VF_CONFIG).
	 */
	public CIMValue removeSRIOVLogicalPort(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = checkLpar(cecMgr, cop);
		List ports = list(inParams, "logicalPorts");
		for (int i = 0; i < ports.size(); i++)
		{
			PropertyBean port = (PropertyBean) ports.get(i);
			if (!Boolean.TRUE.equals(value(inParams, "doCleanup")))
			{
				osOp(cecMgr, lparMgr, PIHSCRMCClient.RMC_RES_SLOT, 1, new String[] { drcName(port) }, PIHSCRMCClient.RMC_OP_REMOVE,
					inParams, "supply", "detail");
			}
			try
			{
				cecMgr.getCmdHelper().clearSRIOVVFConfig((UnsignedInt32) port.getProperty("PortId"));
			}
			catch (PIHscCmdMgrException e)
			{
				throw new PIHscServerException("0204", null, e);
			}
		}
		return goodResponse();
	}

	/**
	 * Removes the partition's SR-IOV ethernet logical ports (VF type 1) of the SR-IOV adapters of the
	 * ids physLocationCode (an adapter known by its physical slot) from the hypervisor
	 * (CLEAR_SRIOV_VF_CONFIG); an id of no SR-IOV adapter of the system is refused (2970).
	 */
	public CIMValue removeSRIOVEthernetLogicalPort(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = checkLpar(cecMgr, cop);
		Vector ids = new Vector(list(inParams, "physLocationCode"));
		List adapters = PIMasterMethProv.sriovAdapters(cecMgr, ids);
		for (int i = 0; i < ids.size(); i++)
		{
			boolean known = false;
			for (int a = 0; a < adapters.size(); a++)
			{
				known |= ((PropertyBean) adapters.get(a)).getProperty("AdapterId").equals(ids.get(i));
			}
			if (!known)
			{
				throw new PIHscServerException("2970", new String[] { "no SR-IOV adapter " + ids.get(i) }, null);
			}
		}
		List ports = PIMasterMethProv.sriovLogicalPorts(cecMgr, ids);
		try
		{
			for (int i = 0; i < ports.size(); i++)
			{
				PropertyBean port = (PropertyBean) ports.get(i);
				if (lparMgr.getLparIndexUint16().equals(port.getProperty("LparId")) && "1".equals(String.valueOf(port.getProperty("VfType"))))
				{
					cecMgr.getCmdHelper().clearSRIOVVFConfig((UnsignedInt32) port.getProperty("PortId"));
				}
			}
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0204", null, e);
		}
		return goodResponse();
	}

	/** The logical port's DRC name, else its location code. */
	private static String drcName(PropertyBean port)
	{
		Object name = port.getProperty("DrcName");
		return String.valueOf((name != null) ? name : port.getProperty("LocationCode"));
	}

	private static void setLogicalPort(OmCecMgr cecMgr, OmLparMgr lparMgr, PropertyBean port) throws PIHscServerException
	{
		Object type = port.getProperty("VfType");
		try
		{
			cecMgr.getCmdMgr().doPhypCommand("SET_SRIOV_LOGICAL_PORT", new String[] { String.valueOf(port.getProperty("PortId")),
				lparMgr.getLparIndexUint16().toString(), String.valueOf(port.getProperty("AdapterId")), (type == null) ? "0" : type.toString() });
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0204", null, e);
		}
	}

	private static void logicalPortOsOp(OmCecMgr cecMgr, OmLparMgr lparMgr, PropertyBean port, Vector inParams, String op)
		throws PIHscServerException
	{
		if (!Boolean.TRUE.equals(value(inParams, "noRMCConnection")))
		{
			osOp(cecMgr, lparMgr, PIHSCRMCClient.RMC_RES_SLOT, 1, new String[] { drcName(port) }, op, inParams, "timeOut", "defaultVal");
		}
	}

	// the partition's Host Ethernet Adapter (HEA) logical ports
	/**
	 * Adds the HEA logical ports of the beans logicalPortInfo (PIHEALogPortBean: LogicalPortDrcIndex,
	 * PhysicalPortId, DrcName as GetHEALogicalPortInfo gives them) to the partition: first its logical
	 * HEAs of the beans lheaInfo (as setLogicalHea), then each port is assigned to it and its operating
	 * system adds it (as addHeaPort).
	 */
	public CIMValue addLogicalPorts(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = checkLpar(cecMgr, cop);
		List lheas = list(inParams, "lheaInfo");
		for (int i = 0; i < lheas.size(); i++)
		{
			setLogicalHea(cecMgr, lparMgr, (PropertyBean) lheas.get(i));
		}
		List ports = list(inParams, "logicalPortInfo");
		for (int i = 0; i < ports.size(); i++)
		{
			addHeaPort(cecMgr, lparMgr, (PropertyBean) ports.get(i), inParams);
		}
		return goodResponse();
	}

	/** Removes the HEA logical ports of the beans logicalPortInfo from the partition (as removeHeaPorts). */
	public CIMValue removeLogicalPorts(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		removeHeaPorts(cecMgr, checkLpar(cecMgr, cop), list(inParams, "logicalPortInfo"), inParams);
		return goodResponse();
	}

	/**
	 * Moves the HEA logical ports of the beans logicalPortInfo from the partition to the partition of
	 * the logical HEA of lheaInfo (its LparId, else its LparName; unknown 2916): removed here, that
	 * logical HEA set, added there.
	 */
	public CIMValue moveLogicalPorts(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr source = checkLpar(cecMgr, cop);
		List lheas = list(inParams, "lheaInfo");
		PropertyBean lhea = lheas.isEmpty() ? null : (PropertyBean) lheas.get(0);
		Object id = (lhea == null) ? null : lhea.getProperty("LparId");
		OmLparMgr dest = (id != null) ? cecMgr.getLparMgr(((Number) id).intValue())
			: (lhea == null || lhea.getProperty("LparName") == null) ? null : cecMgr.getLparMgr((String) lhea.getProperty("LparName"));
		if (dest == null)
		{
			throw new PIHscServerException("2916", null);
		}
		List ports = list(inParams, "logicalPortInfo");
		removeHeaPorts(cecMgr, source, ports, inParams);
		setLogicalHea(cecMgr, dest, lhea);
		for (int i = 0; i < ports.size(); i++)
		{
			addHeaPort(cecMgr, dest, (PropertyBean) ports.get(i), inParams);
		}
		return goodResponse();
	}

	/**
	 * Sets the partition's logical HEA of the bean's adapter (AdapterId, its DRC index) with the
	 * resources the bean holds under the names of GET_LOGICAL_HEA_ASSIGNMENT_INFO_V2 (NUM_NONINT_EQS,
	 * NUM_INT_EQS, NUM_MRS, NUM_QPS, NUM_CQS; RESOURCE_LEVEL its easy setting; 0 where it has none):
	 * SET_LOGICAL_HEA_ASSIGNMENT_INFO_V2.
	 */
	private static void setLogicalHea(OmCecMgr cecMgr, OmLparMgr lparMgr, PropertyBean lhea) throws PIHscServerException
	{
		String[] names = { "NUM_NONINT_EQS", "NUM_INT_EQS", "NUM_MRS", "NUM_QPS", "NUM_CQS", "RESOURCE_LEVEL" };
		long[] values = new long[names.length];
		for (int i = 0; i < names.length; i++)
		{
			Object value = lhea.getProperty(names[i]);
			values[i] = (value instanceof Number) ? ((Number) value).longValue() : 0;
		}
		try
		{
			FspHEACmds.getInstance().setLogicalHEAAssignmentInfo(cecMgr.getCmdMgr(), heaId(lhea.getProperty("AdapterId")),
				lparMgr.getLparIndexUint16(), new UnsignedInt16((int) values[0]), new UnsignedInt16((int) values[1]),
				new UnsignedInt32(values[2]), new UnsignedInt32(values[3]), new UnsignedInt32(values[4]),
				new UnsignedInt8((short) values[5]));
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0204", null, e);
		}
	}

	/**
	 * Assigns the HEA logical port of the bean to the partition on its physical port, with no VLAN
	 * (SET_LOGICAL_PORT_ASSIGNMENT_INFO), then its operating system adds it (drmgr slot add of its
	 * DrcName; timeout, detailLevel) unless noRMCConnection.
	 */
	private static void addHeaPort(OmCecMgr cecMgr, OmLparMgr lparMgr, PropertyBean port, Vector inParams)
		throws PIHscServerException
	{
		try
		{
			FspHEACmds.getInstance().setLogicalPortAssignmentInfo(cecMgr.getCmdMgr(), heaId(port.getProperty("LogicalPortDrcIndex")),
				lparMgr.getLparIndexUint16(), new UnsignedInt8(((Number) port.getProperty("PhysicalPortId")).shortValue()),
				new UnsignedInt16(0), new UnsignedInt16[0]);
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0204", null, e);
		}
		heaPortOsOp(cecMgr, lparMgr, port, inParams, PIHSCRMCClient.RMC_OP_ADD);
	}

	/**
	 * Removes the HEA logical ports of the beans from the partition: its operating system releases
	 * each (drmgr slot remove) unless noRMCConnection, then the hypervisor deletes its assignment
	 * (DELETE_HEA_LOGICAL_PORT_ASSIGNMENT); a logical HEA of their adapters (AdapterId) that keeps no
	 * logical port of the partition is deleted too (DELETE_LOGICAL_HEA).
	 */
	private static void removeHeaPorts(OmCecMgr cecMgr, OmLparMgr lparMgr, List ports, Vector inParams)
		throws PIHscServerException, RException
	{
		UnsignedInt16 lparId = lparMgr.getLparIndexUint16();
		Vector adapters = new Vector();
		try
		{
			for (int i = 0; i < ports.size(); i++)
			{
				PropertyBean port = (PropertyBean) ports.get(i);
				heaPortOsOp(cecMgr, lparMgr, port, inParams, PIHSCRMCClient.RMC_OP_REMOVE);
				FspHEACmds.getInstance().deleteLogicalPortAssignment(cecMgr.getCmdMgr(), heaId(port.getProperty("LogicalPortDrcIndex")), lparId);
				if (port.getProperty("AdapterId") != null && !adapters.contains(port.getProperty("AdapterId").toString()))
				{
					adapters.add(port.getProperty("AdapterId").toString());
				}
			}
			Vector ids = new Vector(Arrays.asList(new String[] { lparId.toString() }));
			for (int i = 0; i < adapters.size(); i++)
			{
				if (PIMasterMethProv.heaLogicalPorts(cecMgr, new Vector(adapters.subList(i, i + 1)), null, ids, null, false).isEmpty())
				{
					FspHEACmds.getInstance().deleteLogicalHEA(cecMgr.getCmdMgr(), heaId(adapters.get(i)), lparId);
				}
			}
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0204", null, e);
		}
	}

	private static void heaPortOsOp(OmCecMgr cecMgr, OmLparMgr lparMgr, PropertyBean port, Vector inParams, String op)
		throws PIHscServerException
	{
		if (!Boolean.TRUE.equals(value(inParams, "noRMCConnection")))
		{
			osOp(cecMgr, lparMgr, PIHSCRMCClient.RMC_RES_SLOT, 1, new String[] { String.valueOf(port.getProperty("DrcName")) }, op,
				inParams, "timeout", "detailLevel");
		}
	}

	/** A DRC index given as a number or its text. */
	private static UnsignedInt32 heaId(Object value)
	{
		return new UnsignedInt32((value instanceof Number) ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value)));
	}

	private OmLparMgr checkLpar(OmCecMgr cecMgr, CIMObjectPath cop) throws PIHscServerException, RException
	{
		OmLparMgr lparMgr = (cecMgr == null) ? null : cecMgr.getLparMgr(getObjectName(cop));
		if (lparMgr == null)
		{
			throw new PIHscServerException("2916", null);
		}
		return lparMgr;
	}

	/** Adds nTotal MB to the partition's memory (nPendPam MB), within what the system has available. */
	public CIMValue addMem(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		changeMemory(cecMgr.getLparMgr(getObjectName(cop)), number(inParams, "nPendPam").longValue() + number(inParams, "nTotal").longValue());
		return goodResponse();
	}

	/** Removes removeMem MB from the partition's memory (nPendPam MB). */
	public CIMValue removeMem(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		changeMemory(cecMgr.getLparMgr(getObjectName(cop)), number(inParams, "nPendPam").longValue() - number(inParams, "removeMem").longValue());
		return goodResponse();
	}

	/**
	 * Moves nTotal MB of memory from the partition to partition destLpar (its id where destISIntNum,
	 * else its name); the destination is checked before either changes.
	 */
	public CIMValue moveMem(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, RException
	{
		OmLparMgr source = cecMgr.getLparMgr(getObjectName(cop));
		String destLpar = String.valueOf(value(inParams, "destLpar"));
		OmLparMgr dest = Boolean.TRUE.equals(value(inParams, "destISIntNum"))
			? cecMgr.getLparMgr(Integer.parseInt(destLpar)) : cecMgr.getLparMgr(destLpar);
		if (dest == null)
		{
			throw new PIHscServerException("2916", null);
		}
		long moved = number(inParams, "nTotal").longValue();
		OmLparDedicatedMemModifier toDest = memModifier(dest, currentMemory(dest) + moved);
		OmLparDedicatedMemModifier fromSource = memModifier(source, currentMemory(source) - moved);
		fromSource.validateChanges();
		toDest.validateChanges();
		fromSource.commitChanges();
		toDest.commitChanges();
		source.updateResources();
		dest.updateResources();
		return goodResponse();
	}

	private static long currentMemory(OmLparMgr lparMgr) throws RException
	{
		Object mem = lparMgr.getProperty(R50Partition.Index_CurAllocMem);
		return (mem == null) ? 0 : ((Number) mem).longValue();
	}

	/** A change of the partition's memory to mem MB, its maximum raised where mem is more. */
	private static OmLparDedicatedMemModifier memModifier(OmLparMgr lparMgr, long mem) throws RException
	{
		PendingMemoryInfo info = new PendingMemoryInfo();
		info.setPendingMem(new UnsignedInt32(mem));
		Object max = lparMgr.getProperty(R50Partition.Index_CurMaxMem);
		if (max != null && ((Number) max).longValue() < mem)
		{
			info.setPendingMaxMem(new UnsignedInt32(mem));
		}
		return new OmLparDedicatedMemModifier(lparMgr, info);
	}

	private static void changeMemory(OmLparMgr lparMgr, long mem) throws PIHscServerException, RException
	{
		OmLparDedicatedMemModifier modifier = memModifier(lparMgr, mem);
		modifier.validateChanges();
		modifier.commitChanges();
		lparMgr.updateResources();
	}

	private static int currentProcessors(OmLparMgr lparMgr) throws RException
	{
		Object procs = lparMgr.getProperty(R50Partition.Index_CurAllocProcs);
		return (procs == null) ? 0 : ((Number) procs).intValue();
	}

	/** A change of the partition's dedicated processors to procs, its maximum raised where procs is more. */
	private static OmLparDedicatedProcModifier modifier(OmLparMgr lparMgr, int procs) throws RException
	{
		PendingProcessorInfo info = new PendingProcessorInfo();
		info.setPendProcessors(new UnsignedInt16(procs));
		Object max = lparMgr.getProperty(R50Partition.Index_CurMaxProcs);
		if (max != null && ((Number) max).intValue() < procs)
		{
			info.setPendMaxProcessors(new UnsignedInt16(procs));
		}
		return new OmLparDedicatedProcModifier(lparMgr, info);
	}

	private static void changeProcessors(OmLparMgr lparMgr, int procs, long units) throws PIHscServerException, RException
	{
		IOmLparResourceModifier modifier = modifier(lparMgr, procs);
		if (lparMgr.getProcType() != null && LparProc.isProcModeShared(lparMgr.getProcType().intValue()))
		{
			// a shared processor partition: its virtual processors and processing units
			PendingProcessorInfo info = new PendingProcessorInfo();
			info.setPendProcessors(new UnsignedInt16(procs));
			Object current = lparMgr.getProperty(R50Partition.Index_CurAllocProcUnits);
			info.setPendProcUnits(new UnsignedInt32((current == null ? 0 : ((Number) current).longValue()) + units));
			modifier = new OmLparSharedProcModifier(lparMgr, info);
		}
		modifier.validateChanges();
		modifier.commitChanges();
		lparMgr.updateResources();
	}

	/**
	 * The inputs in PIMMDlparFunctions' order: partition id, pending memory, pending pool memory,
	 * the amount, pool, timeout, detail level, CEC name, whether to skip the partition's RMC.
	 */
	private Vector reservedMemParams(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, String amountName)
	{
		String lparName = getObjectName(cop);
		Object[][] params = {
			{ "lparID", new UnsignedInt16(Integer.parseInt(lparName.substring(0, lparName.indexOf('*')))) },
			{ "allocMem", new UnsignedInt32(number(inParams, "nPendPam").longValue()) },
			{ "allocResMem", new UnsignedInt32(number(inParams, "nPendReserved").longValue()) },
			{ "num", new UnsignedInt32(number(inParams, amountName).longValue()) },
			{ "resMemType", new UnsignedInt16(number(inParams, "resMemType").intValue()) },
			{ "timeout", new UnsignedInt16(number(inParams, "restoreDefaultTimeout").intValue()) },
			{ "detail", new UnsignedInt16(number(inParams, "restoreDefault").intValue()) },
			{ "cecIntName", cecMgr.getCecName() },
			{ "noRMCConnection", Boolean.valueOf(String.valueOf(value(inParams, "noRMCConnection"))) } };
		Vector result = new Vector();
		for (int i = 0; i < params.length; i++)
		{
			result.add(new CIMProperty((String) params[i][0], new CIMValue(params[i][1])));
		}
		return result;
	}

	private static Object value(Vector inParams, String name)
	{
		for (Enumeration e = inParams.elements(); e.hasMoreElements();)
		{
			CIMProperty prop = (CIMProperty) e.nextElement();
			if (prop.getName().equalsIgnoreCase(name))
			{
				return (prop.getValue() == null) ? null : prop.getValue().getValue();
			}
		}
		return null;
	}

	private static Number number(Vector inParams, String name)
	{
		Object value = value(inParams, name);
		return (value instanceof Number) ? (Number) value : Long.valueOf(0);
	}

	private ProviderCIMOMHandle getHandle()
	{
		return m_CimomHandle;
	}

	private CIMInstance getInstance(CIMObjectPath cop) throws CIMException
	{
		return CimomWrapper.getInstance(m_CimomHandle, cop, m_CimomHandle.getClass(cop, false), false);
	}

	private CIMInstance getCecInstance(OmCecMgr cecMgr) throws CIMException
	{
		return getInstance(PIResourcesAllocationUtils.constructCecPath(cecMgr.getCecName(), "root/ibmhscS1_0"));
	}

	/**
	 * Adds addMem MB to the entitled memory of the shared memory partition (PIVRMDlparFunction, 1);
	 * @return the partitions to release memory from, none where the pool has it free
	 */
	public CIMValue addEntMem(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException, RException
	{
		new PIVRMDlparFunction(cecMgr, getHandle(), cop).doVirMemDlparOp(1,
			vrmParams(new UnsignedInt32(number(inParams, "addMem").longValue()), inParams, "restoreDefault_value"), outParams);
		return releasePartitions(outParams);
	}

	/** Removes removeMem MB from the entitled memory of the shared memory partition (PIVRMDlparFunction, 2). */
	public CIMValue removeEntMem(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException, RException
	{
		return new PIVRMDlparFunction(cecMgr, getHandle(), cop).doVirMemDlparOp(2,
			vrmParams(new UnsignedInt32(number(inParams, "removeMem").longValue()), inParams, "restoreDefault_value"), outParams);
	}

	/** Sets the memory weight of the shared memory partition (PIVRMDlparFunction, 5). */
	public CIMValue setVarMemCapWeight(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException, RException
	{
		return new PIVRMDlparFunction(cecMgr, getHandle(), cop).doVirMemDlparOp(5,
			vrmParams(new UnsignedInt8(number(inParams, "weight").shortValue()), inParams, "restoreDefault"), outParams);
	}

	/** Fails the shared memory partition's paging over to its other paging service partition (FORCE_VRM_FAILOVER). */
	public CIMValue forceVRMFailOver(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException, RException
	{
		try
		{
			return new PIVRMDlparFunction(cecMgr, getHandle(), cop).forceVRMFailOver();
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException(e.getHscExId(), null, e);
		}
	}

	/** Sets the entitled memory usage of the shared memory partition back to the console's own. */
	public CIMValue setEntitledUsageToAuto(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException, RException
	{
		Vector params = vrmParams(null, inParams, "restoreDefault");
		params.remove(0);
		new PIVRMDlparFunction(cecMgr, getHandle(), cop).setEntitledUsageToAuto(params, outParams);
		return releasePartitions(outParams);
	}

	/** Resets the high water mark of the partition's entitled memory use (PIENTMemDetails). */
	public CIMValue resetHighWaterMarkEntMem(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException, RException
	{
		return new PIENTMemDetails(cecMgr, getHandle(), cop).resetHighWaterMarckEntMem();
	}

	/** The running partition's minimum and desired entitled memory and its high water mark (entitledMemBean, PIENTMemDetails). */
	public CIMValue getEntitledMemDetails(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException, RException
	{
		return new PIENTMemDetails(cecMgr, getHandle(), cop).getEntitledMemDetails(outParams);
	}

	/** The inputs in PIVRMDlparFunction's order: the amount or weight, timeout, detail level, whether to skip the partition's RMC. */
	private static Vector vrmParams(Object amount, Vector inParams, String detailName)
	{
		Object timeout = value(inParams, "restoreDefaultTimeout");
		Vector result = new Vector();
		result.add(new CIMProperty("num", new CIMValue(amount)));
		result.add(new CIMProperty("timeout", new CIMValue(new UnsignedInt16(number(inParams,
			(timeout == null) ? "timeOut" : "restoreDefaultTimeout").intValue()))));
		result.add(new CIMProperty("detail", new CIMValue(new UnsignedInt16(number(inParams, detailName).intValue()))));
		result.add(new CIMProperty("noRMCConnection",
			new CIMValue(Boolean.valueOf(String.valueOf(value(inParams, "noRMCConnection"))))));
		return result;
	}

	/** The ReleasePartitionBean of the output (slot 0), null where it is empty. */
	private static CIMValue releasePartitions(Vector outParams)
	{
		CIMProperty bean = (CIMProperty) outParams.elementAt(0);
		String encoded = (bean == null) ? null : (String) bean.getValue().getValue();
		return new CIMValue((encoded == null || encoded.length() == 0) ? null : com.ibm.hsc.common.util.PropertyBean.decode(encoded));
	}
}
