package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.client.PISysProfDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RClass;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The system profiles of a CEC (IBMHSC_SystemProfile): created, changed, validated, activated and
 * deleted in the CEC's save area, their objects and their IBMHSC_InSysProfile associations with
 * the partition profiles kept in step through PISystemProfileInstProv2 and PISystemProfUpdater2.
 * A system profile's entries are pairs of a partition (by id, else by name) and the name of one of
 * its profiles.
 */
public class PISysProfileUtils2 {

    private static final String NAME_SPACE = "root/ibmhscS1_0";

    private static final UnsignedInt8 GOOD = new UnsignedInt8((short) 0);

    /** The save area id (the Name key) of the system profile of the id. */
    private static int sysProfId(RClientObject sysProfInst) {
        return Integer.parseInt((String) sysProfInst.getProperty("Name"));
    }

    /**
     * The save area ids of the partition profiles of the entries, in ProfileList and the ids of their
     * partitions in PartitionList; a partition or profile that is not there is refused (800F).
     */
    private static Hashtable resolveEntries(OmCecMgr cecMgr, String[] lparNames, String[] lparIds, String[] profNames)
            throws PIHscServerException, RException {
        Vector profileList = new Vector();
        Vector partitionList = new Vector();
        for (int i = 0; profNames != null && i < profNames.length; i++) {
            OmLparMgr lparMgr;
            if (lparIds != null && i < lparIds.length && lparIds[i] != null && lparIds[i].length() > 0) {
                lparMgr = cecMgr.getLparMgr(Integer.parseInt(lparIds[i].trim()));
            } else {
                lparMgr = (lparNames == null || i >= lparNames.length) ? null : cecMgr.getLparMgrByUsrDefName(lparNames[i]);
            }
            if (lparMgr == null) {
                throw new PIHscServerException("800F", new String[] { (lparIds != null && i < lparIds.length) ? lparIds[i]
                        : lparNames[i] }, null);
            }
            Integer profId = null;
            Vector profiles = cecMgr.getSaveArea().getLPARProfilesAtPartition(lparMgr.getLparIndex());
            for (Enumeration e = profiles.elements(); e.hasMoreElements();) {
                Hashtable profile = (Hashtable) e.nextElement();
                if (profNames[i].equals(profile.get("UserDefinedName"))) {
                    profId = Integer.valueOf((String) profile.get("SettingID"));
                }
            }
            if (profId == null) {
                throw new PIHscServerException("800F", new String[] { profNames[i] }, null);
            }
            profileList.add(profId);
            partitionList.add(new UnsignedInt16(lparMgr.getLparIndex()));
        }
        Hashtable props = new Hashtable();
        props.put("ProfileList", profileList);
        props.put("PartitionList", partitionList);
        return props;
    }

    /**
     * CreateSysProfile: the system profile SysProfileName of the CEC with the profiles ProfileNames
     * of the partitions LparIDs (or LparNames); a name with characters a name cannot have is
     * refused (0236), one another system profile has too (09C7).
     */
    public static UnsignedInt8 createSystemProfile(OmCecMgr cecMgr, Vector inParms, RClientObjectId rid)
            throws PIHscServerException, CIMException, RException {
        String name = (String) inParms.elementAt(0);
        if (name == null || name.trim().length() == 0) {
            throw new PIHscServerException("01FC", null);
        }
        PIHscProviderUtils2.validateUserDefName(name);
        Hashtable entries = resolveEntries(cecMgr, (String[]) inParms.elementAt(1), (String[]) inParms.elementAt(2),
                (String[]) inParms.elementAt(3));

        RClientObject sysProfInst = new RClientObject(NAME_SPACE, "IBMHSC_SystemProfile");
        RClass rcls = RNameSpace.getInstance(NAME_SPACE).getRClass("IBMHSC_SystemProfile");
        for (int i = 0; i < rcls.getNumOfKeys(); i++) {
            sysProfInst.addKeyName(rcls.getPropName(rcls.getKeyPos(i)));
        }
        sysProfInst.setProperty("SystemCreationClassName", "IBMHSC_ComputerSystem");
        sysProfInst.setProperty("SystemName", cecMgr.getCecName());
        sysProfInst.setProperty("CreationClassName", "IBMHSC_SystemProfile");
        sysProfInst.setProperty("UserDefinedName", name);
        RClientObjectId sysProfRid = PISystemProfileInstProv2.saveSystemProfile(rid, sysProfInst, cecMgr.getCecName(), false);

        cecMgr.getSaveArea().saveSysProfile(sysProfId(sysProfInst), entries, null);
        new PISystemProfUpdater2(sysProfRid, sysProfInst).update();
        HMCLogger.log("PISysProfileUtils2: system profile " + name + " created, " + entries);
        return GOOD;
    }

    /** UpdateSystemProfile: the system profile's name and entries as the bean (PISysProfDataBean) gives them. */
    public static UnsignedInt8 updateSysProf(RClientObjectId rid, Vector inParams) throws PIHscServerException, CIMException,
            RException {
        PISysProfDataBean bean = (PISysProfDataBean) inParams.elementAt(0);
        RClientObject sysProfInst = CimomWrapper2.getInstance(rid);
        OmCecMgr cecMgr = OmCecMgr.getCecMgr((String) sysProfInst.getProperty("SystemName"));
        String newName = bean.getName();
        if (newName != null) {
            PIHscProviderUtils2.validateUserDefName(newName);
        }
        Hashtable entries = (bean.getProfNames() == null) ? new Hashtable()
                : resolveEntries(cecMgr, bean.getPartNames(), bean.getPartIDs(), bean.getProfNames());
        cecMgr.getSaveArea().saveSysProfile(sysProfId(sysProfInst), entries, newName);
        new PISystemProfUpdater2(rid, sysProfInst).update();
        return GOOD;
    }

    /** Removes the system profile from the save area, then its object and associations. */
    public static void deleteSysProfAndAssocs(RClientObjectId rid, String cecName) throws PIHscServerException,
            CIMException {
        RClientObject sysProfInst = CimomWrapper2.getInstance(rid);
        OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
        cecMgr.getSaveArea().removeSysProfile(sysProfId(sysProfInst));
        PIHscCimObjUtils2.deleteSystemProfile(sysProfInst, rid, cecRid(cecName));
        cecMgr.getIndMgr().sendIndication(2, sysProfInst, null);
    }

    private static RClientObjectId cecRid(String cecName) {
        RClientObjectId cecRid = new RClientObjectId(NAME_SPACE, "IBMHSC_ComputerSystem");
        cecRid.setKey("CreationClassName", "IBMHSC_ComputerSystem");
        cecRid.setKey("Name", cecName);
        return cecRid;
    }

    /** GetSystemProfileNames: the names of the CEC's system profiles, as sysProfNames. */
    public static void getSystemProfileNames(RClientObjectId rid, Vector outParams, OmCecMgr cecMgr)
            throws PIHscServerException {
        Vector names = new Vector();
        for (Enumeration e = cecMgr.getSaveArea().getAllSysProfiles().elements(); e.hasMoreElements();) {
            names.add(((Hashtable) e.nextElement()).get("UserDefinedName"));
        }
        Hashtable out = new Hashtable();
        out.put("sysProfNames", names);
        outParams.add(out);
    }

    /** The system profile of that name in the save area; one that is not there is refused (800F). */
    private static Hashtable findSysProfile(PIHMCSaveArea saveArea, String name) throws PIHscServerException {
        for (Enumeration e = saveArea.getAllSysProfiles().elements(); e.hasMoreElements();) {
            Hashtable sysProf = (Hashtable) e.nextElement();
            if (name.equals(sysProf.get("UserDefinedName"))) {
                return sysProf;
            }
        }
        throw new PIHscServerException("800F", new String[] { name }, null);
    }

    /** GetSystemProfileDataBean: the system profile of the id (else the one named SysProfName) as a PISysProfDataBean, as sysProfBean. */
    public static void getSystemProfileDataBean(RClientObjectId rid, Vector inParams, Vector outParams, OmCecMgr cecMgr)
            throws PIHscServerException, RException {
        PIHMCSaveArea saveArea = cecMgr.getSaveArea();
        Object id = rid.getKey("Name");
        Hashtable sysProf = (id == null) ? null : saveArea.getSysProfile(Integer.parseInt(id.toString()));
        if (sysProf == null) {
            sysProf = findSysProfile(saveArea, (String) inParams.elementAt(1));
        }
        Vector profiles = (Vector) sysProf.get("ProfileList");
        Vector partitions = (Vector) sysProf.get("PartitionList");
        String[] partIds = new String[profiles.size()];
        String[] partNames = new String[profiles.size()];
        String[] profNames = new String[profiles.size()];
        for (int i = 0; i < profiles.size(); i++) {
            int lparId = ((UnsignedInt16) partitions.elementAt(i)).intValue();
            OmLparMgr lparMgr = cecMgr.getLparMgr(lparId);
            partIds[i] = String.valueOf(lparId);
            partNames[i] = (lparMgr == null) ? saveArea.getPartitionName(lparId) : lparMgr.getUserDefinedName();
            Hashtable profile = saveArea.getLPARProfile(((Integer) profiles.elementAt(i)).intValue());
            profNames[i] = (profile == null) ? null : (String) profile.get("UserDefinedName");
        }
        PISysProfDataBean bean = new PISysProfDataBean();
        bean.setProperty("InternalName", sysProf.get("SettingID"));
        bean.setProperty("Name", sysProf.get("UserDefinedName"));
        bean.setProperty("PartIDs", partIds);
        bean.setProperty("PartNames", partNames);
        bean.setProperty("ProfNames", profNames);
        Hashtable out = new Hashtable();
        out.put("sysProfBean", bean);
        outParams.add(out);
    }

    /** The messages of the entries of the system profile whose partition or profile is no longer there (empty: none). */
    private static String checkEntries(OmCecMgr cecMgr, Hashtable sysProf) throws PIHscServerException {
        StringBuffer msg = new StringBuffer();
        Vector profiles = (Vector) sysProf.get("ProfileList");
        Vector partitions = (Vector) sysProf.get("PartitionList");
        for (int i = 0; i < profiles.size(); i++) {
            int lparId = ((UnsignedInt16) partitions.elementAt(i)).intValue();
            if (cecMgr.getLparMgr(lparId) == null) {
                msg.append("partition ").append(lparId).append(" is not defined. ");
            } else if (!cecMgr.getSaveArea().existInPartition(lparId, new Short(((Integer) profiles.elementAt(i)).shortValue()))) {
                msg.append("profile ").append(profiles.elementAt(i)).append(" of partition ").append(lparId)
                        .append(" is not defined. ");
            }
        }
        return msg.toString();
    }

    private static void putResult(Vector outParams, String msg) {
        Hashtable out = new Hashtable();
        out.put("IsError", Boolean.valueOf(msg.length() > 0));
        out.put("InfoMsg", msg);
        outParams.add(out);
    }

    /** ValidateSysProfile: whether each entry's partition and profile are there (IsError, InfoMsg). */
    public static UnsignedInt8 validateSysProfile(RClientObjectId rid, Vector outParams, String cecName)
            throws PIHscServerException, CIMException {
        RClientObject sysProfInst = CimomWrapper2.getInstance(rid);
        OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
        Hashtable sysProf = cecMgr.getSaveArea().getSysProfile(sysProfId(sysProfInst));
        if (sysProf == null) {
            throw new PIHscServerException("800F", new String[] { (String) sysProfInst.getProperty("UserDefinedName") }, null);
        }
        putResult(outParams, checkEntries(cecMgr, sysProf));
        return GOOD;
    }

    /**
     * ActivateSystemProfile: each partition of the system profile SystemProfileName powered on with its
     * profile, which becomes its activated profile; with StopOnError the first failure ends it, with
     * ValidateSysProfile an entry that is no longer there refuses the whole (IsError, InfoMsg).
     */
    public static UnsignedInt8 activateSysProf(RClientObjectId rid, Vector inParms, Vector outParms, String cecName,
            FspLockHelper fspLockHelper, boolean isPowerOn) throws PIHscServerException, RException {
        OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
        Hashtable sysProf = findSysProfile(cecMgr.getSaveArea(), (String) inParms.elementAt(0));
        boolean stopOnError = Boolean.TRUE.equals(inParms.elementAt(1));
        if (Boolean.TRUE.equals(inParms.elementAt(2))) {
            String msg = checkEntries(cecMgr, sysProf);
            if (msg.length() > 0) {
                putResult(outParms, msg);
                return GOOD;
            }
        }
        StringBuffer msg = new StringBuffer();
        Vector profiles = (Vector) sysProf.get("ProfileList");
        Vector partitions = (Vector) sysProf.get("PartitionList");
        for (int i = 0; i < profiles.size(); i++) {
            UnsignedInt16 lparId = (UnsignedInt16) partitions.elementAt(i);
            try {
                cecMgr.getSaveArea().setActivatedLPARProfile(lparId.intValue(), ((Integer) profiles.elementAt(i)).intValue());
                cecMgr.powerOnPartition(lparId, PIFastActivate.POWER_ON_MODE_NORMAL);
            } catch (PIHscServerException e) {
                msg.append("partition ").append(lparId).append(": ").append(e.getHscExId()).append(". ");
                if (stopOnError) {
                    break;
                }
            }
        }
        cecMgr.updateCecAll(false);
        putResult(outParms, msg.toString());
        return GOOD;
    }
}
