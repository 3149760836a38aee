package com.ibm.hsc.command;

import com.ibm.inventory.SysUtil;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the plan files of the plan folder for lssysplan and the system plan objects of the GUI.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PISystemPlanListUtils {

    /**
     * Returns the description of the CSDML document (its Description element) and the application
     * name, version and date of its last AuditLog; a value the document lacks is null.
     */
    public static String[] getFileInfo(InputStream stream) {
        final String[] info = new String[4];
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(stream, new DefaultHandler() {
                private StringBuilder text = null;
                private int depth = 0;

                public void startElement(String uri, String localName, String name, Attributes attrs) {
                    depth++;
                    if (name.equals("Description") && depth == 2) {
                        text = new StringBuilder();
                    } else if (name.equals("AuditLog")) {
                        info[1] = attrs.getValue("applicationName");
                        info[2] = attrs.getValue("applicationVersion");
                        info[3] = attrs.getValue("applicationDate");
                    }
                }

                public void characters(char[] ch, int start, int length) {
                    if (text != null) {
                        text.append(ch, start, length);
                    }
                }

                public void endElement(String uri, String localName, String name) {
                    if (text != null && name.equals("Description")) {
                        info[0] = text.toString();
                        text = null;
                    }
                    depth--;
                }
            });
        } catch (Exception e) {
            PISystemPlanUtils.cliAddTrace("PISystemPlanListUtils:getFileInfo: " + e);
        }
        return info;
    }

    /** Returns a PISystemPlanInfo for each .sysplan file of the plan folder, by name. */
    public static Vector callCommandFromGUI(String[] args) {
        Vector plans = new Vector();
        String[] files = new File(PISystemPlanUtils.SYSPLAN_DIR).list();
        if (files == null) {
            return plans;
        }
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            File file = new File(PISystemPlanUtils.SYSPLAN_DIR, files[i]);
            if (file.isFile() && files[i].endsWith(".sysplan")) {
                String[] info = new String[4];
                try (InputStream stream = SysUtil.getCSDMLInputStream(file.getPath())) {
                    if (stream != null) {
                        info = getFileInfo(stream);
                    }
                } catch (Exception e) {
                    PISystemPlanUtils.cliAddTrace("PISystemPlanListUtils:callCommandFromGUI: " + files[i] + ": " + e);
                }
                plans.add(new PISystemPlanInfo(files[i], info));
            }
        }
        return plans;
    }
}
