package com.ibm.inventory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the system plan inventory library's SysUtil: gives the CSDML document of a system
 * plan file. A plan file that is a zip archive holds it as its entry ending in .csdml (else its
 * first entry); any other plan file is the CSDML document itself.
 */
public class SysUtil {

    public static InputStream getCSDMLInputStream(String planFile) throws IOException {
        ZipFile zip;
        try {
            zip = new ZipFile(planFile);
        } catch (IOException notAZip) {
            return new FileInputStream(planFile);
        }
        ZipEntry found = null;
        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
            ZipEntry entry = e.nextElement();
            if (found == null || entry.getName().toLowerCase().endsWith(".csdml")) {
                found = entry;
            }
        }
        if (found == null) {
            zip.close();
            return null;
        }
        final ZipFile archive = zip;
        return new java.io.FilterInputStream(zip.getInputStream(found)) {
            public void close() throws IOException {
                super.close();
                archive.close();
            }
        };
    }
}
