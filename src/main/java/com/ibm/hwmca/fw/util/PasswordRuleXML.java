package com.ibm.hwmca.fw.util;

import com.ibm.hwmca.fw.HwmcaParser;
import com.ibm.hwmca.fw.managed.PasswordRule;
import com.ibm.hwmca.fw.ui.UIInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the password rules file, password_rules.xml:
 * 
 * <pre>
 * &lt;password-rules&gt;
 *   &lt;rule name="standard" caption="..." expiration="180" minimumLength="8" maximumLength="32"
 *         consecutive="2" similarity="0" history="4" caseSensitive="true" editable="false"&gt;
 *     &lt;part min="1" max="1" partMinLength="1" partMaxLength="1" alpha="must" numeric="not"
 *           special="not" othercombo="not" otherstring="" othercombo1="not" otherstring1=""/&gt;
 *     ...
 *   &lt;/rule&gt;
 * &lt;/password-rules&gt;
 * </pre>
 * 
 * Character classes are "not", "can" or "must"; a missing attribute keeps the default of
 * {@link PasswordRule.PasswordRulePart}. Parts are numbered in the order they are written.
 */
public class PasswordRuleXML {

    private PasswordRuleXML() {
    }

    /**
     * @return the rules of the file, in file order
     */
    public static List add(String fileName) throws SAXException, IOException {
        List result = new ArrayList();
        try (InputStream in = new FileInputStream(fileName)) {
            NodeList rules = new HwmcaParser(in, false).getDocument().getElementsByTagName("rule");
            for (int i = 0; i < rules.getLength(); i++) {
                result.add(rule((Element) rules.item(i)));
            }
        }
        return result;
    }

    private static PasswordRule rule(Element element) {
        String name = element.getAttribute("name");
        String caption = element.hasAttribute("caption") ? element.getAttribute("caption") : name;
        PasswordRule rule = new PasswordRule(name, new UIInfo(new LocalizableText(name), new LocalizableText(caption)));
        rule.setExpirationCountData(number(element, "expiration", 0));
        rule.setMinimumLengthData(number(element, "minimumLength", 0));
        rule.setMaximumLengthData(number(element, "maximumLength", 0));
        rule.setConsecutiveCountData(number(element, "consecutive", 0));
        rule.setSimilarityCountData(number(element, "similarity", 0));
        rule.setHistoryCountData(number(element, "history", 0));
        rule.setCaseSensitive(Boolean.parseBoolean(element.getAttribute("caseSensitive")));
        rule.setEditable(!"false".equals(element.getAttribute("editable")));
        NodeList parts = element.getElementsByTagName("part");
        for (int i = 0; i < parts.getLength(); i++) {
            Element p = (Element) parts.item(i);
            PasswordRule.PasswordRulePart part = new PasswordRule.PasswordRulePart();
            part.orderNumber = i;
            part.min = number(p, "min", part.min);
            part.max = number(p, "max", part.max);
            part.partMinLength = number(p, "partMinLength", part.partMinLength);
            part.partMaxLength = number(p, "partMaxLength", part.partMaxLength);
            part.alpha = use(p, "alpha", part.alpha);
            part.numeric = use(p, "numeric", part.numeric);
            part.special = use(p, "special", part.special);
            part.othercombo = use(p, "othercombo", part.othercombo);
            part.othercombo1 = use(p, "othercombo1", part.othercombo1);
            part.otherstring = p.getAttribute("otherstring");
            part.otherstring1 = p.getAttribute("otherstring1");
            rule.partsArray.add(part);
        }
        return rule;
    }

    private static int number(Element element, String attribute, int missing) {
        String value = element.getAttribute(attribute);
        return value.length() == 0 ? missing : Integer.parseInt(value.trim());
    }

    private static int use(Element element, String attribute, int missing) {
        String value = element.getAttribute(attribute);
        if (value.equalsIgnoreCase("not")) {
            return PasswordRule.PasswordRulePart.NOT;
        }
        if (value.equalsIgnoreCase("can")) {
            return PasswordRule.PasswordRulePart.CAN;
        }
        if (value.equalsIgnoreCase("must")) {
            return PasswordRule.PasswordRulePart.MUST;
        }
        return missing;
    }
}
