package com.ibm.hsc.command;

import com.ibm.hsc.common.exceptions.PIHscClientException;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Parsing of the command-line parameters and attribute lists of the commands.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PIHMCCommandUtils {

    /** Redundancy choices of a partition's paging service partitions (the redundant_pgvios attribute). */
    public static final UnsignedInt16 NO_CONFIGURE_REDUNDANCY = new UnsignedInt16(0);
    public static final UnsignedInt16 CONFIGURE_REDUNDANCY = new UnsignedInt16(1);
    public static final UnsignedInt16 IF_POSSIBLE_CONFIGURE_REDUNDANCY = new UnsignedInt16(2);

    /**
     * Maps each option of the list to its value. An option that the next word does not follow as a
     * value (the end of the list or another valid option) is a flag and maps to the empty text.
     * An option that validParms does not hold, or a word that stands where an option belongs,
     * gives INVALID_PARM.
     */
    public static HashMap parseParameters(List parmList, Map validParms) throws PIHscClientException {
        HashMap parms = new HashMap();
        for (int i = 0; i < parmList.size(); i++) {
            String option = (String) parmList.get(i);
            if (!option.startsWith("-") || !validParms.containsKey(option)) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM", new Object[] { option });
            }
            String value = "";
            if (i + 1 < parmList.size() && !validParms.containsKey(parmList.get(i + 1))) {
                value = (String) parmList.get(++i);
            }
            parms.put(option, value);
        }
        return parms;
    }

    /** Splits the list at the delimiter; null stays null. */
    public static String[] parseList(String list, String delimiter) {
        if (list == null) {
            return null;
        }
        return list.split(java.util.regex.Pattern.quote(delimiter), -1);
    }

    /**
     * Maps each name=value of the attribute list (separated by the delimiter; a value in double
     * quotes may hold the delimiter) to its value; a pair without a name gives INVALID_ATTR_NAME_VALUE.
     */
    public static HashMap checkAttributes(String attrs, String delimiter) throws PIHscClientException {
        HashMap attributes = new HashMap();
        Vector pairs = new Vector();
        StringBuilder cur = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; attrs != null && i < attrs.length(); i++) {
            char c = attrs.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && attrs.startsWith(delimiter, i)) {
                pairs.add(cur.toString());
                cur.setLength(0);
                i += delimiter.length() - 1;
            } else {
                cur.append(c);
            }
        }
        pairs.add(cur.toString());
        for (int i = 0; i < pairs.size(); i++) {
            String pair = (String) pairs.get(i);
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTR_NAME_VALUE", new Object[] { pair });
            }
            attributes.put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
        }
        return attributes;
    }

    /** The value of the key in the properties file, or null where the file or the key is missing. */
    public static String getPropertyValue(String fileName, String key) {
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(fileName)) {
            props.load(in);
        } catch (IOException e) {
            return null;
        }
        return props.getProperty(key);
    }

    /** The lines of the file (FileNotFoundException where it is missing). */
    public static Vector<String> readInputFile(String fileName) throws IOException {
        Vector<String> lines = new Vector<String>();
        try (BufferedReader in = new BufferedReader(new FileReader(fileName))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** Hundredths of a unit (processing units) as a decimal number: 150 gives 1.5. */
    public static String convertIntToFloatString(UnsignedInt32 hundredths) {
        return new java.math.BigDecimal(hundredths.longValue()).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
