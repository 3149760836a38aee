package com.ibm.hwmca.fw.util;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Matches text against a regular expression.
 */
public class PatternMatch {

    private PatternMatch() {
    }

    /**
     * @return true if the whole text matches the regular expression; false also when the
     *         expression is not valid
     */
    public static boolean match(String pattern, String text) {
        try {
            return text != null && Pattern.matches(pattern, text);
        } catch (PatternSyntaxException e) {
            return false;
        }
    }
}
