package com.ibm.psw.wcl.core.renderer.output.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

import org.apache.html.dom.HTMLDocumentImpl;
import javax.xml.transform.Result;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLImageElement;

/**
 * An HTML document in which a renderer builds two fragments: the content of the component and
 * what the page's head needs.
 */
public class HTMLDocumentFragmentWrapper
{
    private final HTMLDocumentImpl document = new HTMLDocumentImpl();
    private final DocumentFragment content = document.createDocumentFragment();
    private final DocumentFragment head = document.createDocumentFragment();

    public HTMLImageElement createIMGElement()
    {
        return (HTMLImageElement) document.createElement("IMG");
    }

    public void appendToContentFragment(Node node)
    {
        content.appendChild(node);
    }

    /** Adds a script to the head fragment. */
    public void appendScriptToHeadFragment(String script)
    {
        Element e = document.createElement("SCRIPT");
        e.setAttribute("type", "text/javascript");
        e.appendChild(document.createTextNode(script));
        head.appendChild(e);
    }

    /** Adds markup made elsewhere to the content fragment as it is. */
    public void appendMarkupToContentFragment(String markup)
    {
        content.appendChild(document.createProcessingInstruction(Result.PI_DISABLE_OUTPUT_ESCAPING, ""));
        content.appendChild(document.createTextNode(markup));
        content.appendChild(document.createProcessingInstruction(Result.PI_ENABLE_OUTPUT_ESCAPING, ""));
    }

    public IOutput createOutput(RenderingContext rc)
    {
        return new HTMLDocumentFragmentOutput(head, content);
    }
}
