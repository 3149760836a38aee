/*
 * Contract for an initialization step produced by SFPFactory.createInitServices.
 */
package com.ibm.hwmca.fw.interfaces;

public interface IInitServices {

    public void run();

}
