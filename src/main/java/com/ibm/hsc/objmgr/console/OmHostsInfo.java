package com.ibm.hsc.objmgr.console;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cecdiscover.server.HSCDiscoverFileHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The frames' BPC addresses that this console hands out as DHCP server, as the BPC IP table that
 * goes to a CEC's service processor (file 0x14).
 */
public class OmHostsInfo {

    /**
     * This console serves DHCP to its frames: its DHCP server's lease file exists (the file that the
     * system property hsc.dhcp.leases names, as the discovery reads it; read here at each call, so
     * that the discovery's class is not loaded before its settings are given).
     */
    public static boolean isEnabled() {
        return new File(System.getProperty("hsc.dhcp.leases", "/var/lib/dhcp/db/dhcpd.leases")).exists();
    }

    /**
     * The BPC IP table: Long timestamp (when the console's network configuration changed last),
     * byte[] file (each address of the configuration's BPC lines, one a line); null where the
     * configuration has no BPC line.
     */
    public static Vector buildFilePackage() {
        File config = new File(System.getProperty("hsc.hmcNetConfig", HSCDiscoverFileHandler.HMC_NET_CONFIG));
        StringBuffer table = new StringBuffer();
        try {
            BufferedReader in = new BufferedReader(new FileReader(config));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    StringTokenizer entries = new StringTokenizer(line.trim(), " ");
                    if (!entries.hasMoreTokens() || !entries.nextToken().equals(HSCDiscoverFileHandler.BPA_STR)) {
                        continue;
                    }
                    // a second address of "-" is none
                    for (int i = 0; i < 2 && entries.hasMoreTokens(); i++) {
                        String ip = entries.nextToken();
                        if (!ip.startsWith(HSCDiscoverFileHandler.NONE_STR)) {
                            table.append(ip).append('\n');
                        }
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            HMCLogger.log("no bpc ip table: " + e);
            return null;
        }
        if (table.length() == 0) {
            return null;
        }
        Vector pkg = new Vector();
        pkg.addElement(new Long(config.lastModified()));
        pkg.addElement(table.toString().getBytes());
        return pkg;
    }
}
