package com.ibm.hwmca.fw.rbf;

/**
 * Takes the result of a request on the machine that submitted it; the request names the class,
 * and a new instance processes each result.
 */
public interface RbfResultProcessor
{
    void processResult(RbfRequest request, RbfResult result);
}
