package com.ibm.hsc.cim.provider.pi.vios;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase;
import com.ibm.hsc.client.PIVIOSConstants;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.client.rmc.PspInfoReturnData;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * The virtual I/O server commands of a managed system (cecMgr, cecName): a command is run by the
 * method named "command" and the Command's name, found on this class and its ancestors for the
 * runtime classes of the arguments; its failure comes back inside the VIOSCommandResponse.
 */
public class PIVIOSMethProvider extends PIHscMProviderBase implements PIVIOSConstants {

    private static final String TRM = "PIVIOSMethProvider";

    OmCecMgr cecMgr;
    String cecName;

    public VIOSCommandResponse runVIOSCommand(Command command, Object[] args) {
        Class[] classes = null;
        if (args != null) {
            classes = new Class[args.length];
            for (int i = 0; i < args.length; i++)
                classes[i] = args[i].getClass();
        }
        Method method = null;
        for (Class c = getClass(); c != null && method == null; c = c.getSuperclass()) {
            try {
                method = c.getDeclaredMethod("command" + command.toString(), classes);
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        try {
            if (method == null)
                throw new NoSuchMethodException("Method is not implemented: command" + command);
            return (VIOSCommandResponse) method.invoke(this, args);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            log("command" + command + " failed: " + cause);
            return new VIOSCommandResponse(cause instanceof Exception ? (Exception) cause : new Exception(cause));
        } catch (Exception ex) {
            log("command" + command + " not run: " + ex);
            return new VIOSCommandResponse(ex);
        }
    }

    /** The virtual I/O servers of the system: NAME, LPARID and USER_NAME by partition id. */
    protected VIOSCommandResponse commandGETVIOSSERVERS() {
        VIOS2DHashMap viosInfo = new VIOS2DHashMap();
        for (OmLparMgr lparMgr : getVIOSServerList()) {
            String id = lparMgr.getLparIndex() + "";
            viosInfo.put(id, VIOSlscmdFields.VIOS_ATTRIBS.NAME.toString(), lparMgr.getLparName());
            viosInfo.put(id, VIOSlscmdFields.VIOS_ATTRIBS.LPARID.toString(), id);
            viosInfo.put(id, VIOSlscmdFields.VIOS_ATTRIBS.USER_NAME.toString(), lparMgr.getUserDefinedName() + "");
        }
        return new VIOSCommandResponse(viosInfo);
    }

    /**
     * The capabilities of the virtual I/O server (the XML of its manager's get_capabilities
     * reply) by FIELD_VIOS_CAPABILITES name.
     */
    protected VIOSCommandResponse commandGETVIOSCAPABILITIES(Integer vios_id) throws PIHscServerException {
        PspInfoReturnData pb = execViosMgrCmd(vios_id, "viosmgr -f get_capabilities");
        if (pb == null || pb.getRmcReturnCode() != 0 || pb.getCmdReturnCode() != 0)
            throw new PIHscServerException("2970", new String[] { pb == null ? "" : pb.getAixStandardErr() }, null);
        VIOSlscmdFields.FIELD_VIOS_CAPABILITES[] caps = VIOSlscmdFields.FIELD_VIOS_CAPABILITES.values();
        String[] fields = new String[caps.length];
        for (int i = 0; i < caps.length; i++)
            fields[i] = caps[i].toString();
        HashMap cap = new VIOSXMLCapabilitesParser(fields).parse(pb.getPSPXmlData());
        return new VIOSCommandResponse(cap);
    }

    /** Runs a command of the virtual I/O server's manager on the partition. */
    protected PspInfoReturnData execViosMgrCmd(Integer vios_id, String command) throws PIHscServerException {
        return PIHSCRMCClientFactory.getInstance(cecName).createViosMgrClient()
                .execViosMgrCmd(getLparInternalName(vios_id.intValue()), command);
    }

    /** The partitions of the system that are virtual I/O servers. */
    protected ArrayList<OmLparMgr> getVIOSServerList() {
        ArrayList<OmLparMgr> vioses = new ArrayList<OmLparMgr>();
        for (Enumeration e = cecMgr.getLparMgrHash().elements(); e.hasMoreElements();) {
            OmLparMgr lparMgr = (OmLparMgr) e.nextElement();
            if (lparMgr.isRpaIoServer())
                vioses.add(lparMgr);
        }
        return vioses;
    }

    /** The partition's Name, "<lpar id>*<system>". */
    protected String getLparInternalName(int lparId) {
        return lparId + "*" + cecName;
    }

    /** " -field <fields> -fmt <delimiter>", the options of a listing command. */
    protected String MakeLSCommandArgs(String[] fields, String delimeter) {
        StringBuffer sb = new StringBuffer("-field");
        for (int i = 0; i < fields.length; i++)
            sb.append(' ').append(fields[i]);
        return sb.append(" -fmt ").append(delimeter).toString();
    }

    /** The rows of a listing's output, each by its first column, its columns by the fields. */
    protected VIOS2DHashMap ParseLSCommandResponse(String[] fields, String stdOut, String delimeter) {
        VIOS2DHashMap rows = new VIOS2DHashMap();
        String[] lines = (stdOut == null) ? new String[0] : stdOut.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.length() == 0 || line.equals(":"))
                continue;
            String[] cols = line.split(java.util.regex.Pattern.quote(delimeter), -1);
            for (int f = 0; f < fields.length && f < cols.length; f++)
                rows.put(cols[0], fields[f], cols[f]);
        }
        return rows;
    }

    protected void log(String message) {
        HMCLogger.info("GUI_SERVER", TRM, message);
    }
}
