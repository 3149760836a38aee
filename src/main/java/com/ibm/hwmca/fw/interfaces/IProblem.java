/*
 * Problem handle given to IProblemManager.open: unique key and numeric state.
 */
package com.ibm.hwmca.fw.interfaces;

public interface IProblem {

    public String getUniqueKey();

    public int getProblemState();

}
