/*
 * Sends two node-controller dump commands through an FSPCmdMgr and turns the command manager's
 * status codes into PIHscServerException message ids. The query method reads a response Hashtable,
 * checks a support flag and wraps each returned data-structure Hashtable in an
 * FspQueryNodeControllerDump. The initiate method encodes the user ID and location code as padded
 * ASCII byte arrays, each sent as a length parameter plus a hex string. Both methods rely on the
 * shared javaToAsciiString and debug helpers, and no state is kept between calls.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * This class contains FSP dump commands
 */
public class FspDumpCmds
{
    private static final String QUERY_NODE_CONTROLLER_DUMP = "QUERY_NODE_CONTROLLER_DUMP";
    private static final String NODE_CONTROLLER_DUMP_SUPPORT_FLAG = "NODE_CONTROLLER_DUMP_SUPPORT_FLAG";
    private static final String NODE_DATA_STRUCTURE = "NODE_DATA_STRUCTURE";
    private static final String NUM_STRUCTURES = "NUM_STRUCTURES";
    private static final String INITIATE_NODE_CONTROLLER_DUMP = "INITIATE_NODE_CONTROLLER_DUMP";
    /**
     * The query result is used only when the reported support flag equals exactly this value.
     */
    private static final int NODE_CONTROLLER_DUMP_SUPPORT = 0x0001;

    private static FspDumpCmds mInstance = null;
   
   //Private constructor
   private FspDumpCmds()
   {
   }

    //singleton
    //Get singleton instance
    static FspDumpCmds getInstance() {
        // The instance is created lazily on the first call, and every later call returns that same
        // object.
        if ( mInstance == null ) {
            mInstance = new FspDumpCmds();
        }

        return mInstance;
    }

    //Print method.
    private static void debug ( String str ) {
        HMCLogger.log("| FspSimpleCmds." + str );
    }
    
	 public FspQueryNodeControllerDump [] getQueryNodeControllerDump(FSPCmdMgr cmdMgr) 
	         throws PIHscServerException
	 {
		 Hashtable resp = null;
		 UnsignedInt16 support = null;
         HMCLogger.log("DUMP-CMDHELPER entered FspDumpCmds.getQueryNodeControllerDump");
		 try
		 {
			 // The query takes no parameters, so only the command name is passed.
			 resp = cmdMgr.doFSPCommand( QUERY_NODE_CONTROLLER_DUMP );
		 }
		 catch ( PIHscCmdMgrException e )
		 {
			 // Status 0x0003 maps to message "0815" and 0x0005 maps to "081A"; every other status
			 // maps to "0831", and the original exception is kept as the cause.
			 int st = e.getStatus();
			 if ( st == 0x0003 )
			 {
				 throw new PIHscServerException( "0815", e );
			 }
			 else if ( st == 0x0005 )
			 {
				 throw new PIHscServerException( "081A", e );
			 }
			 else
			 {
				 throw new PIHscServerException("0831", e );
			 }
		  }
		 
		  // Any value other than 0x0001 makes the method return null rather than an empty array,
		  // so callers must tell "unsupported" apart from "no structures".
		  support = (UnsignedInt16) resp.get(NODE_CONTROLLER_DUMP_SUPPORT_FLAG);
		  if(support.intValue()!=NODE_CONTROLLER_DUMP_SUPPORT){
			  return null;
		  }
		  else
		  {
			  // NUM_STRUCTURES only decides whether to read the data array at all; the array's own
			  // length sets how many objects are built.
			  int noStr = ( (UnsignedInt16) resp.get(NUM_STRUCTURES) ).intValue();
			  FspQueryNodeControllerDump []fqnc = null;
			  if(noStr!=0)
			  {
			      Object [] dataStructureArr = (Object[]) resp.get( NODE_DATA_STRUCTURE );
			      fqnc = new FspQueryNodeControllerDump [dataStructureArr.length];
			      for(int i=0;i<dataStructureArr.length;i++)
			      {
				      Hashtable qnHash = (Hashtable)dataStructureArr[i];
				      fqnc[i] = new FspQueryNodeControllerDump(qnHash);
			       }
			  }
			  else//if no node data structure is returned, return empty array
			  {
				  // A supported node with zero structures gives a zero-length array.
				  fqnc = new FspQueryNodeControllerDump[0];
			  }
			  return fqnc;
		  }
	 }

	 /**
	   * This will send initiate node controller dump.
	   */
    void initiateNodeControllerDump(FSPCmdMgr cmdMgr, String nodeControllerLocCode,String userID)
        throws PIHscServerException,PIHscCmdMgrException
    {
        debug ( "Node --> Inside initiateNodeControllerDump method in FspDumpCmds Class" );
 
        // The command takes 4 parameters: user ID length and text, location code length and text
        String lparams[] = new String[4];
        int status = 0;
        
        byte ascii[]=javaToAsciiString(userID); // converting userID to ascii bytes array
        String asciiUserId=ByteUtilities.toHexString(ascii); //converting ascii bytes array to ascii string
        
        // The length sent is the padded array length, not the string length. For example, "abc"
        // has 3 characters, which becomes a 6-byte array, so the length parameter is 6.
        UnsignedInt16 len = new UnsignedInt16(ascii.length);
        // Format parm as two hex bytes length, and a hex string.
        lparams[0] = len.toString();// ASCII Text Length
        lparams[1] = asciiUserId;// ASCII TEXT String
        
        byte asciiLocCode[]=javaToAsciiString(nodeControllerLocCode);//converting nodeControllerLocCode to ascii bytes array 
        String asciiNodeControllerLocCode=ByteUtilities.toHexString(asciiLocCode);//converting ascii bytes array to ascii string
        
        // The location code is encoded the same way as the user ID: a padded ASCII array, its
        // length, then its hex form.
        UnsignedInt16 lenLocCode = new UnsignedInt16(asciiLocCode.length);
        // Format parm as two hex bytes length, and a hex string.
        lparams[2] = lenLocCode.toString();// ASCII Text Length
        lparams[3] = asciiNodeControllerLocCode;// ASCII TEXT String
       
        debug ( "Node --> Before calling the doFSPCommand" );
        try
        {
                // The response is ignored; returning normally is the only sign of success.
                cmdMgr.doFSPCommand( INITIATE_NODE_CONTROLLER_DUMP, lparams );

                // We didn't get an exception and that's all we need to know!
        }
        catch ( PIHscCmdMgrException e )
        {
                    status = e.getStatus();
                    debug ( "NG -- status: " + status );
                    // Each mapped error passes the location code as the single message argument,
                    // and no cause is attached.
                    String args[] = { nodeControllerLocCode };
                    if ( status == 0x00D1 )
                    {
                        debug ("NODE_CONTROLLER_DUMP_ALREADY_EXISTS " );
                        throw new PIHscServerException( "0826", args, null );
                    }
                    else if (status == 0x00D2)
                    {
                        debug ("DUMP_INITIATION_DEACTIVATED" );
                        throw new PIHscServerException( "0827", args, null );					
                    }
                    else if (status == 0x030D)
                    {
                        debug ("HARDWARE_NOT_FOUND"  );
                        throw new PIHscServerException( "0829", args, null );					
                    }
                    else if (status == 0x0420)
                    {
                        debug ("COMMUNICATION_FAILURE"  );
                        throw new PIHscServerException( "082B", args, null );					
                    }
                    else if (status == 0x0422)
                    {
                        debug ("INVALID_RESOURCE_HANDLE"  );
                        throw new PIHscServerException( "082C", args, null );					
                    }
                    else if (status == 0x000D)
                    {
                        debug ("DUMP_IN_PROGRESS"  );
                        throw new PIHscServerException( "082D", args, null );					
                    }
                    else if (status == 0x0424)
                    {
                        debug ("RESOURCE_MANUALLY_DECONFIGURED"  );
                        throw new PIHscServerException( "0828", args, null );					
                    }
                    else if (status == 0x0425)
                    {
                        debug ("RESOURCE_DECONFIGURED_BY_SYSTEM" );
                        throw new PIHscServerException( "082A", args, null );					
                    }
                    else
                    {
                       // Any status not listed above maps to "0831", with the location code as the
                       // argument.
                       debug ( "initializeDumpCmd, FSP returned unknown return error code !"  );
                       String newargs[] = {nodeControllerLocCode};
                       throw new PIHscServerException("0831", newargs, null);
                    }
        }
        return;
    }
    
    //This method converts Java String to a null terminated, padded AsciiString
    private static final byte[] javaToAsciiString ( String s )
    {
       int nextbyte;
       byte[] bytes =null;
       // The size always ends up 2 more than a multiple of 4 and is at least one byte longer than
       // the string. For example, length 2 gives 3, then 3 + 3 = 6; length 3 gives 4, then 4 + 2 =
       // 6; length 0 gives 1, then 1 + 1 = 2; length 6 gives 7, then 7 + 3 = 10.
       nextbyte = s.length()+1;// To include the null terminator
       if((nextbyte%4)<=2)
       {
     	  nextbyte=nextbyte+(2-(nextbyte%4));//Rounding up
       }
       else if((nextbyte%4)==3)
       {
     	  nextbyte=nextbyte+(6-(nextbyte%4));//Rounding up
       }
       // A new Java byte array starts zero-filled, so the null terminator and all padding bytes
       // need no explicit writes.
       bytes = new byte[nextbyte];
       byte[] rawBytes = null;
       //Get the bytes of the string
       try
       {
           // US-ASCII is a charset that every Java platform must support. Characters outside ASCII
           // are encoded as '?', so each character produces exactly one byte.
           rawBytes = s.getBytes("US-ASCII");
       }
       catch(UnsupportedEncodingException e)
       {
           e.printStackTrace();
           return null;
       }
       // Only the string's bytes are copied, which leaves the trailing zero bytes as the
       // terminator and padding.
       System.arraycopy ( rawBytes, 0, bytes, 0, s.length() );
       return bytes;
    }
}
