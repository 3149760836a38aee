package com.ibm.hsc.common.util;

public class GetClientInfo {
	
    private  final static String TRACE_MASKD = "JGETCLID";
	private  final static String TRACE_MASKF = "JGETCLIF";
	private  final static String TRACE_MASKT = "JGETCLIT";

    private GetClientInfo(){
        // Private constructor
    }

    /**
     * The main method.
     *
     */
    public static void main(String[] args){
    }

    /**
     * A method to return the client info.
     * @return the client info created for the sysadmin user
     */
    public static ClientInfo getClientInfo(){
        ClientInfo result = null;

        if(Trace.LEVEL >= 1){
            Trace.trace(TRACE_MASKT, "-> getClientInfo()");
        }

        result = ClientInfo.createClientInfo("sysadmin");

        if( (result != null) && (Trace.LEVEL >= 3) ){
            Trace.trace(TRACE_MASKD, "client info created in getClientInfo()");
        }

        if(Trace.LEVEL >= 1){
            Trace.trace(TRACE_MASKT, "<- getClientInfo()");
        }
        return result;
    }

}
