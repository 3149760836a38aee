package com.ibm.psw.wcl.core.markup;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.IValidationTarget;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * A link with a text, a title and a script run on a click; styled by the descriptor "lnk1".
 */
public class WHyperlink extends WComponent
{
    private String text;
    private String title = null;
    private String onClick = null;
    private boolean formSubmitter = false;
    private Properties triggerParameters = null;
    private IValidationTarget validationTarget = null;

    public WHyperlink()
    {
        this("");
    }

    public WHyperlink(String text)
    {
        this.text = text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    /** A link that submits its form, sending its command to its listeners. */
    public void setFormSubmitter(boolean formSubmitter)
    {
        this.formSubmitter = formSubmitter;
    }

    /** Parameters the link's request carries. */
    public void setTriggerParameters(Properties triggerParameters)
    {
        this.triggerParameters = triggerParameters;
    }

    /** What checks the form's values before the link submits it. */
    public void setValidationTarget(IValidationTarget validationTarget)
    {
        this.validationTarget = validationTarget;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setOnClick(String onClick)
    {
        this.onClick = onClick;
    }

    public String render(RenderingContext rc)
    {
        StringBuffer sb = new StringBuffer("<a href=\"#\"");
        if (getID() != null) sb.append(" id=\"").append(escape(getID())).append('"');
        if (title != null) sb.append(" title=\"").append(escape(title)).append('"');
        if (onClick != null) {
            sb.append(" onclick=\"").append(escape(onClick)).append('"');
        } else if (formSubmitter) {
            StringBuffer params = new StringBuffer();
            if (triggerParameters != null) {
                for (Iterator i = new TreeMap(triggerParameters).entrySet().iterator(); i.hasNext();) {
                    Map.Entry e = (Map.Entry) i.next();
                    params.append(", '").append(jsString(String.valueOf(e.getKey()))).append("', '").append(jsString(String.valueOf(e.getValue()))).append('\'');
                }
            }
            sb.append(" onclick=\"").append(escape("return submitLink('" + rc.encodeName(String.valueOf(getID())) + "'" + params + ");")).append('"');
        }
        String css = css(rc, "lnk1");
        if (css.length() > 0) sb.append(" style=\"").append(css).append('"');
        return sb.append('>').append(escape(text)).append("</a>").toString();
    }

    private static String jsString(String s)
    {
        StringBuffer out = new StringBuffer(s.length());
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '\\' || c == '\'') out.append('\\');
            out.append(c);
        }
        return out.toString();
    }
}
