package com.ibm.psw.wcl.core.renderer.output;

import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

/**
 * Makes the documents that renderers build their markup in.
 */
public class DocumentFactory
{
    public HTMLDocumentFragmentWrapper createHTMLDocumentFragmentWrapper()
    {
        return new HTMLDocumentFragmentWrapper();
    }
}
