/*
 * Stand-in for the hash table of the XSLT runtime (com.ibm.xtq.xslt.runtime) that RmcCmdList
 * keeps its records in: a plain java.util.Hashtable.
 */
package com.ibm.xtq.xslt.runtime;

public class Hashtable extends java.util.Hashtable {
    private static final long serialVersionUID = 1L;
}
