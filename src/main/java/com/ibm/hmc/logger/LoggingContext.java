package com.ibm.hmc.logger;

/**
 * The log category of a thread: HMCLogger puts it in front of every line that thread logs.
 */
public class LoggingContext
{
    private static final ThreadLocal<LoggingContext> current = new InheritableThreadLocal<LoggingContext>();

    private String categoryName;

    public LoggingContext(String categoryName)
    {
        this.categoryName = categoryName;
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    public void attachToThread()
    {
        current.set(this);
    }

    public void detachFromThread()
    {
        current.remove();
    }

    /** @return the context attached to this thread, or null */
    public static LoggingContext getCurrent()
    {
        return current.get();
    }
}
