package com.ibm.hwmca.fw.util.auimlcvt.auiml;

/**
 * Helpers for JSPs made from panel definitions.
 */
public class AuimlJSPTools
{
    private AuimlJSPTools()
    {
    }

    /**
     * The text of a panel resource as a page shows it: without the '&' that marks the mnemonic
     * of a caption ("&&" stands for an '&' itself), and without leading and trailing blanks.
     */
    public static String cleanupResource(String text)
    {
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&' && i + 1 < text.length()) {
                c = text.charAt(++i);
            }
            sb.append(c);
        }
        return sb.toString().trim();
    }
}
