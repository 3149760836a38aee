/*
 * Wraps a Reader supplied by the caller as a panel input source with a fixed strata label and no
 * source name.
 */
package com.ibm.hwmca.fw.servlet.pmod.impl;

import com.ibm.hwmca.fw.servlet.pmod.PanelModelException;

import java.io.Reader;

/**
 * Input source that wraps a Reader.
 */

public class ReaderInputSource implements PanelModelInputSource {

    // trace stuff
    public static final String TRACE_MASK = "XPMIRIS";

    private Reader reader;

    public ReaderInputSource(Reader reader) {
        this.reader = reader;
    }

    public String getStrata() {
        return "Strata:streamProvidedPanel";
    }
    public String getSource() {
        return null;
    }
    /**
     * Returns the stored reader itself, so every caller shares one stream position.
     */
    public Reader getReader() throws PanelModelException {
        return reader;
    }
}
