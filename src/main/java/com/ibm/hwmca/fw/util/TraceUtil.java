/*
 * Static helpers that forward a message or throwable to Trace only when the mask is exactly eight
 * characters long and ends in D, F or T.
 */
package com.ibm.hwmca.fw.util;

public class TraceUtil {
    
    private TraceUtil() {
    }
    
    public static void main(String[] args) {
    }

    public static void trace(String mask, String traceMsg) {
        int level = -1;
        // Any other mask, such as one of seven characters or one ending in another letter, is
        // dropped without output.
        if (mask.length() == 8) {
            char traceChar = mask.charAt(7);
            switch (traceChar) {
            case 'D':
            case 'F':
            case 'T':
                Trace.trace(mask, traceMsg);
                break;
            default:
                break;
            }
        }
    }
    
    public static void trace(String mask, Throwable t) {
        int level = -1;
        if (mask.length() == 8) {
            char traceChar = mask.charAt(7);
            switch (traceChar) {
            case 'D':
            case 'F':
            case 'T':
                Trace.trace(mask, t);
                break;
            default:
                break;
            }
        }
    }
  
}
