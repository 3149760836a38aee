package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.renderer.output.DocumentFactory;
import com.ibm.psw.wcl.core.skin.Skin;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import javax.servlet.ServletResponse;

/**
 * What a rendering of components to a page knows: the request's parameters, the skin, the user's
 * locale and the name space that keeps the names of this page's form fields apart from those of
 * other pages.
 */
public class RenderingContext extends AContext
{
    private final Skin skin;
    private final Locale locale;
    private final String namespace;
    private final String contextPath;
    private final DocumentFactory documentFactory = new DocumentFactory();
    private Object response = null;
    private Writer writer = null;

    public RenderingContext(Skin skin, Locale locale, String namespace)
    {
        this(skin, locale, namespace, "");
    }

    /**
     * @param contextPath the path that the page's relative resource URLs are relative to
     */
    public RenderingContext(Skin skin, Locale locale, String namespace, String contextPath)
    {
        this.skin = skin;
        this.locale = locale;
        this.namespace = namespace;
        this.contextPath = contextPath;
    }

    /** The response of the request, for a component that answers it itself. */
    public void setResponse(Object response)
    {
        this.response = response;
    }

    public Object getResponse()
    {
        return response;
    }

    /** The writer of the response. */
    public Writer getWriter() throws IOException
    {
        if (writer == null) writer = ((ServletResponse) response).getWriter();
        return writer;
    }

    public DocumentFactory getDocumentFactory()
    {
        return documentFactory;
    }

    /** The URL of a resource of the web application as the page gives it. */
    public String encodeURL(String url)
    {
        return (url.startsWith("/") || url.indexOf(':') > 0) ? url : contextPath + "/" + url;
    }

    public Skin getSkin()
    {
        return skin;
    }

    public Locale getLocale()
    {
        return locale;
    }

    /** A name in this page's name space. */
    public String encodeName(String name)
    {
        return namespace + name;
    }
}
