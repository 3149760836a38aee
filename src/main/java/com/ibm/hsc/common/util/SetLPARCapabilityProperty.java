package com.ibm.hsc.common.util;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hmc.logger.HMCLogger;

import java.io.PrintStream;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class is used to set DLPAR capability for a partition.
 */
public class SetLPARCapabilityProperty
{
     /**
        * Instantiate a lparClient to set the DLPAR capability properties of the lpar.
        *
        * @param   args String[]
        * @return  0 on success, 1 on failure
        */

        public static int SetLparCap ( String [ ] args ) {
	    // Argument layout: mtms, partition name, DLPAR capability value, then optional commands
	    // value (default "0"), OS info (default "Unknown"), IP address and node status. Any
	    // Throwable, including a numeric string that cannot be converted, is reported on stdout
	    // and gives rc 1.
	    int rc = 0;
	    try
	    {


               String mtms=args[0];
               String lparName=args[1];
               TRC("->> SetLparCap mtms= "+mtms+" lparId= "+lparName);
                TRC("args cnt="+args.length);
             String cmdsVal=args.length>3?args[3]:"0";
             String osInfo=args.length>4?args[4]:"Unknown";
             String ipAddr=args.length>5?args[5]:null;
             String nodeStat=args.length>6?args[6]:null;
             if(osInfo==null || osInfo.length()==0)
                 osInfo="Unknown";
                TRC("value="+args[2]+ " cmdsVal="+cmdsVal +" osInfo="+osInfo);
                TRC("IPAddr="+ipAddr+ " NodeStat="+nodeStat);
                    
                Vector  notSetAttrs = new Vector();
                PIHSCClientObjectFactory fact = PIHSCClientObjectFactory.getInstance();
                PIHSCLPARClient lparClient = fact.createLPARClient(mtms, lparName, true);
                rc=lparClient.setDlparCapability(new UnsignedInt32(args[2]),new UnsignedInt32(cmdsVal ),osInfo,ipAddr,new UnsignedInt8(nodeStat));

            }
	    catch (Throwable e)
	    {
                System.out.println("RMC_WARN: SetLparCap failed.");
		 e.printStackTrace();
                rc=1; //nonzero for error
	    }
            TRC("<<- SetLparCap rc="+rc+" mtms= "+args[0]+" lparId= "+args[1]);
	    return rc;
}
       /**
        * Reads fixed positions 1, 3, 5, 6, 7, 8 and 9 of the raw command line and returns 7 values
        * in the order SetLparCap reads them. For the last four, only the text after the final '='
        * is kept.
        */
       private static String [] parseArgs(String [] args ) throws Exception {

         String mtmsVal="0";
                String lparVal="0";
                String cmdsVal="0";
                String dcapVal="0";
                String osInfo="Unknown";
                String ipInfo="";
                String nodeStat="";
                int IDX_MTMS=1;  //index of cmd args
                int IDX_LPAR=3;
                int IDX_DCAP=5;
                int IDX_CMDS=6;
                int IDX_OS=7;
                int IDX_IP=8;
                int IDX_STAT=9;
                int IDX_MAX=9;

                // With at least 10 arguments required, every length test below is always true.
                if ( args.length < 10) {
                         throw new Exception( "Missing parameters for setlparcap." );
                }

                if(args.length>=2)
                     mtmsVal=args[IDX_MTMS];
                if(args.length>=4)
                        lparVal=args[IDX_LPAR];
		if(args.length>=6 && args[IDX_DCAP] != null){
                        dcapVal=args[IDX_DCAP];
                }
                if(args.length>=7 && args[IDX_CMDS] != null){
			String cmds=args[IDX_CMDS];
			// lastIndexOf gives -1 when there is no '=', so the whole string is kept; "cmds=5"
			// gives "5".
			cmdsVal=cmds.substring(cmds.lastIndexOf("=")+1,cmds.length());
			// An empty value such as "cmds=" aborts the whole call, while an empty OS value below
			// falls back to "Unknown".
			if(cmdsVal==null || cmdsVal.length()<=0) //may be empty
			    throw new Exception( "Missing lpar command cap values." );
		}
                if(args.length>=8 && args[IDX_OS] != null){
                        String cmds=args[IDX_OS];
                        osInfo=cmds.substring(cmds.lastIndexOf("=")+1,cmds.length());
                        if(osInfo==null || osInfo.length()<=0) //may be empty
                            osInfo="Unknown";

                }
                if(args.length>=9 && args[IDX_IP] != null){
                        String cmds=args[IDX_IP];
                        ipInfo=cmds.substring(cmds.lastIndexOf("=")+1,cmds.length());
                        if(ipInfo==null) //may be empty
                                ipInfo="";
                }
                if(args.length>=10 && args[IDX_STAT] != null){
                        String cmds=args[IDX_STAT];
                        nodeStat=cmds.substring(cmds.lastIndexOf("=")+1,cmds.length());
                        if(ipInfo==null) //may be empty
                                nodeStat="";
                }

                //now set in order to what setlparcap expects
                String[] newArgs = new String[7];
                newArgs[0] = mtmsVal;
                newArgs[1] = lparVal;
                newArgs[2] = dcapVal;
                newArgs[3] = cmdsVal;
                newArgs[4] = osInfo;
                newArgs[5] = ipInfo;
                newArgs[6] = nodeStat;

        return newArgs;
    }
    /**
        * Parses the command arguments and sets the DLPAR capability of the partition.
        * If requested, a status character (0 for success, 1 for failure) is written
        * to the output stream.
        *
        * @param   args String[]
        * @param   out stream the status character is written to
        * @param   writeStatus whether to write the status character
        * @return  0 on success, nonzero on failure
        */
public static int entryMethod( String[] args, PrintStream out, boolean writeStatus )
{
        // Writes '\000' for success or '\001' for failure only when writeStatus is set. Parse
        // errors return 1 the same way as a failed set.
        TRC("->> SetLPARCap from entryMethod");
        SetLPARCapabilityProperty s=new SetLPARCapabilityProperty();
        try {
            int rc = SetLparCap(parseArgs(args));
            if (writeStatus) {
                if (rc == 0) { // success
                    out.print('\000');
                } else {       // failure
                    out.print('\001');
                }
            }

              TRC("<<- SetLPARCap rc="+rc);
            return rc;
        } catch(Exception e) {
            e.printStackTrace();
            TRC("<<- SetLPARCap failed!");
            if (writeStatus) out.print('\001'); //failed error code
            return 1;
        }
}
       private  static void  TRC(String str)
       {
        HMCLogger.info("acomutlD","RMC_TRC: " + str );
       }
/**
 * main sets Lpar capability.
 * @param args
 */
public static void main( String[] args )
{
		HMCLogger.info("acomutlD","Call SetLPARCap from main" );
		// The process exits with the rc, 0 on success and 1 on any failure.
		PIHscUtil.initHscUtil( 3 );
                SetLPARCapabilityProperty s=new SetLPARCapabilityProperty();
                try {
                int rc = SetLparCap(parseArgs(args));
                System.exit(rc);
                    } catch(Exception e) {
                        e.printStackTrace();
                        System.exit(1); //failed error code
                    }
}

}
