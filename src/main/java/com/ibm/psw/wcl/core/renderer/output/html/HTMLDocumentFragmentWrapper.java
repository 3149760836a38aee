package com.ibm.psw.wcl.core.renderer.output.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

import org.apache.html.dom.HTMLDocumentImpl;
import org.w3c.dom.DocumentFragment;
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

    public void appendToHeadFragment(Node node)
    {
        head.appendChild(node);
    }

    public IOutput createOutput(RenderingContext rc)
    {
        return new HTMLDocumentFragmentOutput(head, content);
    }
}
