package com.ibm.hwmca.fw.util;

/**
 * Options for an {@link ObjectDumper} dump: how many levels of referenced objects are
 * expanded. Its toString() names the options, for trace hooks that record them.
 */
public class ObjectDumperAttributes {

    private int depth = 1;

    public ObjectDumperAttributes() {
    }

    public ObjectDumperAttributes(int depth) {
        this.depth = depth;
    }

    /**
     * @return how many levels of referenced objects are expanded (0 dumps only toString())
     */
    public int getDepth() {
        return depth;
    }

    public String toString() {
        return "ObjectDumperAttributes(depth=" + depth + ")";
    }
}
