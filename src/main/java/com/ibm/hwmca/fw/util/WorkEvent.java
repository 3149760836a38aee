package com.ibm.hwmca.fw.util;

import java.util.EventObject;

/**
 * The outcome of a piece of work run by a {@link WorkThread}: its result, or what it threw.
 */
public class WorkEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final Object result;
    private final Throwable exception;

    public WorkEvent(WorkPerformer source, String name, Object result, Throwable exception) {
        super(source);
        this.name = name;
        this.result = result;
        this.exception = exception;
    }

    /**
     * @return the name the work was requested with
     */
    public String getName() {
        return name;
    }

    public Object getResult() {
        return result;
    }

    public boolean hasException() {
        return exception != null;
    }

    public Throwable getException() {
        return exception;
    }
}
