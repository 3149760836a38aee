/*
 * Marker annotation with no members, kept in class files but not readable through reflection at
 * run time.
 */
package com.ibm.hwmca.fw.nim;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ComponentPrivate {
}
