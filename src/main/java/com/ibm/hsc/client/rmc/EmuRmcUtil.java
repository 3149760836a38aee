package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.rsct.rmcjni.McClassActionRsp;

import java.util.Arrays;
import java.util.List;

/**
 * The server emulator's side of RMC: which managed systems are emulated, and the commands sent to
 * the partitions of an emulated system. The emulated systems are named, comma separated, by the
 * system property hsc.rmc.emulator (none by default); their partitions are reached through the
 * same RMC session (IBM.LparCmd DLParCommand), an XML payload as a further input.
 */
public class EmuRmcUtil {

    private static final List EMULATED_MS = Arrays.asList(System.getProperty("hsc.rmc.emulator", "").split(","));

    /** Whether this console manages emulated systems at all. */
    public static final boolean IS_EMULATOR_SUPPORTED = System.getProperty("hsc.rmc.emulator", "").length() > 0;

    public static boolean isEmulatorMS(String cecName) {
        return IS_EMULATOR_SUPPORTED && cecName != null && EMULATED_MS.contains(cecName);
    }

    public static EmuRmcResponse emuSendRmcCommand(String lpMtMs, String command) throws HSCException {
        return emuSendRmcCommand(lpMtMs, command, null);
    }

    public static EmuRmcResponse emuSendRmcCommand(String lpMtMs, String command, String xmlData) throws HSCException {
        McClassActionRsp[] rsp = PIHSCRMCClientImpl.invokeLparCmd(lpMtMs, command, xmlData, 0);
        try {
            return new EmuRmcResponse(new PspInfoReturnData(command, rsp));
        } catch (Exception e) {
            throw new HSCException(e);
        }
    }
}
