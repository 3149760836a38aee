/*
 * Minimal problem summary contract: a UUID string and an integer state.
 */
package com.ibm.hwmca.fw.interfaces;

public interface IProblemSummary {
    public String getUuid();
    public int getintProblemState();
}
