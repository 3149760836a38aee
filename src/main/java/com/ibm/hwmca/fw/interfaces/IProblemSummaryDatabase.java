package com.ibm.hwmca.fw.interfaces;

import java.util.List;

/**
 * getSummaries returns a raw List, so callers cast each element to IProblemSummary.
 */
public interface IProblemSummaryDatabase {
    /**
     * get a List of problem summary objects.  The List can be empty.
     * @return a List of IProblemSummary objects.  The List can be empty.
     * @throws Exception if an error occurs, such as an application wide failure.
     */
    public List getSummaries() throws Exception;
}
