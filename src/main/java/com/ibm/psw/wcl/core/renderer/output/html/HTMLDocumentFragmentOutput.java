package com.ibm.psw.wcl.core.renderer.output.html;

import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DocumentFragment;

/**
 * The head and content fragments of an HTML document, serialized as HTML.
 */
public class HTMLDocumentFragmentOutput implements IOutput
{
    private final DocumentFragment head;
    private final DocumentFragment content;

    public HTMLDocumentFragmentOutput(DocumentFragment head, DocumentFragment content)
    {
        this.head = head;
        this.content = content;
    }

    public String serializeHeadFragment() throws RendererException
    {
        return serialize(head);
    }

    public String serializeContentFragment() throws RendererException
    {
        return serialize(content);
    }

    private static String serialize(DocumentFragment fragment) throws RendererException
    {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.METHOD, "html");
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            t.transform(new DOMSource(fragment), new StreamResult(out));
            return out.toString().trim();
        } catch (Exception e) {
            throw new RendererException("Cannot serialize the markup", e);
        }
    }
}
