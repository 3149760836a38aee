package com.ibm.hwmca.fw.log;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * Selects logs by the text of one of their blocks: a log passes when its block with the given
 * id matches the regular expression.
 */
public class LogBlockFilter implements Serializable
{
    static final long serialVersionUID = 4416337236937468409L;

    private final byte blockId;
    private final String regex;

    public LogBlockFilter(byte blockId, String regex)
    {
        this.blockId = blockId;
        this.regex = regex;
    }

    public boolean matches(LogBlock block)
    {
        return block.getId() == blockId && Pattern.compile(regex).matcher(block.toString()).find();
    }
}
