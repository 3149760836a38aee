package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.vterm.VSerialSystemInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class HardwareServerUtilities {

    /** Hardware server error code mask. */
    public static final long HWS_ERROR_CODE_MASK   =      0x0100000000000000L;
    /** FSP error code mask. */
    public static final long FSP_ERROR_CODE_MASK   =      0x0200000000000000L;
    /** Message parsing error mask. Applies to all message formats. */
    public static final long FSP_PARSE_ERROR_MASK  =     0x0300000000000000L;

	/** The IP address of the hardware server. */
	private String m_hdwrSvrIpAddress;
	
	/** Hardware server socket. */
	private Socket m_hdwrSvrSocket;
	
	/** Hardware server socket InputStream. */
	private InputStream m_socketInput;
	
	/** Hardware server socket DataOutputStream. */
	private DataOutputStream m_socketOutput;
	
	/** HardwareServer correlation token. */
	private static int m_hsCorrToken = 1;

	 /* A none value. */
	private static final int NONE = 0;
	 /* List frames (CEC's) available to this HMC */
	private static final int LISTCECS = 7;
	

	public static class FspMessageLight
	{
	    /** Error code combined with one of the error masks, 0 if none. */
	    public long parsingerror;
	    
	    /** FSP op code. */
	    public int opcode;
	    
	    /** FSP target. */
	    public int target;
	    
	    /** FSP status from passthru op code response 0 = ok */
	    public int status;
	    
	    /** FSP correlation token. */
	    public int correlationtoken;
	    
	    /** FSP flags. */
	    public int flags;
	    
	    /** FSP payload. */
	    public byte[] payload;
	    
	    @Override
	    public String toString()
	    {
	    	 String hexStr = "";
	    	 if ( HscPrintStream.isTraceActive())
	    	 {
	    	    hexStr = new HexDump(payload).toString();
	    	 }
	    	 
	    	 return 
	    	          "tg,op,ct,st,pe="+
	    	          "0x" + Integer.toHexString(target)
	    	          + ",0x" + Integer.toHexString(opcode)
	    	          + ",0x" + Integer.toHexString(correlationtoken)
	    	          + ",0x" + Integer.toHexString(status)
	    	          + ",0x" + Long.toHexString(parsingerror)
	    	          + "  payload:" + hexStr;
	    }
	}
	
	
	/**
	 * Command line entry point; lists the CECs known to the hardware server.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		String hwsIpAddress = "localhost";
		int action = NONE;
		int[] drcList = null;
		if (args.length == 0)
		{
			printHelp(null);
			System.exit(0);;
		}
		
		for (int i=0; i < args.length; i++)
		{
			System.out.println("args["+i+"] = '"+args[i]+"'");
			if ("-hwsip".equalsIgnoreCase(args[i]))
			{
				if ((i+1) >= args.length)
				{
					printHelp("Error: -hwsip needs a parm");	
				}
				hwsIpAddress = args[++i];
				continue;
			}
			
			if ("-listcecs".equalsIgnoreCase(args[i]))
			{
				action = LISTCECS;
				try
				{
					HardwareServerUtilities ipCfgObj = 
							new HardwareServerUtilities(hwsIpAddress);
					VSerialSystemInfo[] systems = ipCfgObj.listCECs();
					if (systems == null || systems.length == 0)
					{
						System.out.println("no fsps found");
					}
					else
					{
						for (int s=0; s < systems.length; s++)
						{
			    		        System.out.println("fsp["+s+"]="+systems[s]);
						}
					}
					
				} catch (IOException e) {
					HMCLogger.info("acomutlL", "HardwareServerUtilities main IOException: ", e);
				}
				continue;
			}

		}
		System.out.println("done");
    	System.exit(0);;
    }

	private static void printHelp(String errorMessage)
	{
		if (errorMessage != null)
		{
			System.out.println("******************************************************");
			System.out.println("* "+errorMessage);
			System.out.println("******************************************************");
		}
		System.out.println("Usage: HardwareServerUtilities");
		System.out.println("  -hwsip hwsipaddr");
		System.out.println("     hwsipaddr = the ip of the HMC hardware server (default is localhost)");
		System.out.println("  [-listcecs]");
		System.out.println("      get a list of fsps with vport and mtms");
		if (errorMessage != null)
		{
			System.out.println("******************************************************");
			System.out.println("* "+errorMessage);
			System.out.println("******************************************************");
		}
		System.exit(1);;
	}


    /**
     * Constructor.
     * @param ipAddress the ipAddress of the hardwareserver
     */
	public HardwareServerUtilities(String ipAddress) throws IOException
    {
	    m_hdwrSvrIpAddress = ipAddress;
	}

	
    public void connect() 
    throws IOException {

        // Connect to the hardware server.
        //TODO: put port constant elsewhere:
        m_hdwrSvrSocket = new Socket(m_hdwrSvrIpAddress, Integer.getInteger("hsc.hardwareServer.port", 8877).intValue());
        m_socketInput = m_hdwrSvrSocket.getInputStream();
        m_socketOutput = new DataOutputStream(m_hdwrSvrSocket.getOutputStream());
    }
    
    /**
     * the passed in string can be either a server HMC MTMS string, or a vport in string form.
     * it will then find and return a VSerialSystemInfo object with the given information
     * 
     * @param key the vport in string form or a HMC MTMS string
     * @return the VSerialSystemInfo object with the info found, or null if not found
     * @throws IOException
     */
    public VSerialSystemInfo getSystemInfoFromKey(String key)
            throws IOException
    {
        if (key == null)
        {
            return null;
        }

        int vportKey = -1;
        try
        {
            vportKey = Integer.parseInt(key);
        }
        catch ( Exception e)
        {
            //key is not an int, must be MTMS string
        }
        VSerialSystemInfo[] systemList = listCECs();
        if (systemList == null)
        {
            return null;
        }

        if (vportKey >= 0)
        {
            for (int i = 0; i < systemList.length; i++)
            {
                if (systemList[i] != null &&
                        (vportKey==systemList[i].m_hardware_server_vport || 
                        vportKey==systemList[i].m_hardware_server_vport_tty))
                {
                    return systemList[i];
                }
            }
            
        }
        else
        {
            for (int i = 0; i < systemList.length; i++)
            {
                if (systemList[i] != null && key.equalsIgnoreCase(systemList[i].m_type_model_serial))
                {
                    return systemList[i];
                }
            }
        }
        //the key must not be found in the system list, return null
            
        return null;
    }

    public VSerialSystemInfo[] listCECs()
    throws IOException
	{
        try {
        if (m_hdwrSvrSocket == null) {
            connect();
        }
        HardwareServerMessage hwsMsg = HardwareServerMessage.buildHSFspQuery();
        HardwareServerMessage hwsResponse =  sendAndRecieve(hwsMsg);
        if (hwsResponse.isHSError())
        {
            throw new IOException(
                    "Error communicating with hardware server: " +
                    "HS Response RC = 0x"+
                    Integer.toHexString(hwsResponse.getErrorCode()));
        }
        byte []parms = hwsResponse.getPayload();
        long []vports = new long[parms.length/4];
        if (vports.length == 0)
        {
            return null;
        }
		for (int i=0; i < vports.length; i++)
		{
		    vports[i] = HardwareServerMessage.bytesToUInt(parms,i*4);
		}
		
		VSerialSystemInfo[] sysInfoList = new VSerialSystemInfo[vports.length];
		for (int i=0; i < vports.length; i++)
		{
	        hwsMsg = HardwareServerMessage.buildFspDataQuery(vports[i]);
	        hwsResponse =  sendAndRecieve(hwsMsg);
	        if (!hwsResponse.isHSError())
	        {
	            parms = hwsResponse.getPayload();
	            int mtmsOffset= 
	                  HardwareServerMessage.bytesToUShort(parms,0);
	    		String mtmsString = "";
	    		int fspRole = 1;
	    		
	    		int streamVport = -1;
	    		if (mtmsOffset >= 24)
	    		{
	     		    int protocolVersion =
			            HardwareServerMessage.bytesToUShort(parms,4);
		            int platformPasswordIndex =
		                HardwareServerMessage.bytesToUShort(parms,6);
					int sysInfo=
					    HardwareServerMessage.bytesToUShort(parms,8);
					int unknownField=
					    HardwareServerMessage.bytesToUShort(parms,10);
					streamVport =
					    HardwareServerMessage.bytesToUInt(parms,12);
					int StreamPort2 =
					    HardwareServerMessage.bytesToUShort(parms,16);
					int unknownPort=
					    HardwareServerMessage.bytesToUShort(parms,18);
					String rackLetter =
					    new String(parms,20,2);
					int ipaddrLen =
					    HardwareServerMessage.bytesToUShort(parms,22);
					String ipAdrress =
					    new String(parms,24,ipaddrLen-1);
					int mtmsStringLen =
					    HardwareServerMessage.bytesToUShort(parms,24+ipaddrLen);
					fspRole = HardwareServerMessage.bytesToUShort(parms,mtmsOffset+mtmsStringLen+32);
					if (mtmsStringLen > 0)
					{
					    int startMtmsString = 24+2+ipaddrLen;
						new String(parms,startMtmsString,mtmsStringLen-1);
					}
	    		}
	    		
	            for (int j=mtmsOffset; j < parms.length; j++)
				{
				    if (parms[j] == '\0')
				    {
				        mtmsString = new String(parms,mtmsOffset,j-mtmsOffset);
				        break;
				    }
				}
	            sysInfoList[i] =
	            	new VSerialSystemInfo(mtmsString,"TODO:",0,vports[i],streamVport,fspRole);
	        }
	        else
	        {
	            System.err.println("HS Response vport[" +vports[i]+"] RC = 0x"+
	                	    Integer.toHexString(hwsResponse.getErrorCode()));
	        }
		}
		return sysInfoList;
        } finally {
            closeConnection();
        }
	}

    private void closeConnection()
    {
        if (m_hdwrSvrSocket != null) {
            try {
                m_hdwrSvrSocket.close();
            } catch (IOException e) {
                // nothing more can be done here
            }
        }
        m_hdwrSvrSocket = null;
        m_socketInput = null;
        m_socketOutput = null;
    }

    /**
     * Construct a HardwareServer request message with the given vport
     * and fsp message.
     * @param vport The destination vport.
     * @param target The fsp message target.
     * @param opcode The fsp opcode.
     * @param parms The fsp message parms. May be null.
     */
    public static HardwareServerMessage buildFspRequestMsg(long vport, int target, int opcode, byte[] parms) {
       
       return buildFspRequestMsg(vport, target, opcode, m_hsCorrToken++, parms);
   }
	
   /**
    * Construct a HardwareServer request message with the given vport
    * and fsp message.
    * @param vport The destination vport.
    * @param target The fsp message target.
    * @param opcode The fsp opcode.
    * @param correlationToken this messages correlation token
    * @param parms The fsp message parms. May be null.
    */
   public static HardwareServerMessage buildFspRequestMsg(long vport, int target, int opcode, int correlationToken, byte[] parms) {
       
       if (parms == null) {
           parms = new byte[0];
       }
       try {
           int padLen = (parms.length >= 16) ? 0 : (16 - parms.length);
           int fspMsgLen = 24 + parms.length + padLen;
           ByteArrayOutputStream barostream = new ByteArrayOutputStream();
           DataOutputStream dostream = new DataOutputStream(barostream);

           dostream.writeInt(0xdecaff00);
           dostream.writeInt(fspMsgLen);
           dostream.writeInt(correlationToken);
           dostream.writeShort(target);
           dostream.writeByte((target >= 0x8000)?0x80:0x08);
           dostream.writeByte(padLen);
           dostream.writeInt(0);
           dostream.writeShort(opcode);
           dostream.writeShort(0);
           dostream.write(parms);
           for (int i=0; i < padLen; i++)
           {
	           dostream.writeByte(0);
           }
           
           byte[] fspMsg = barostream.toByteArray();
           return HardwareServerMessage.buildFspPassthrough(vport, correlationToken, fspMsg);
       } catch (IOException e) {
           System.err.println("Error building request message: "+e);
           return null;
       }
   }
   
   
   
    
   /**
	 * Parses the FSP passthrough response from the hardware server.
	 * 
	 * @param response the hardware server response
	 * @return the parsed message; parsingerror is set if the response is an
	 * error or cannot be parsed
	 */
   public static FspMessageLight getFspPassthroughResponseErrorCode(HardwareServerMessage response)
	{
	    FspMessageLight fspMsg = new FspMessageLight();
		
		 if (response.isHSError() ||
					      (response.getMajorOpCode() == 0x50
					       && response.getMinorOpCode() == 0x62))
		 {
	            fspMsg.parsingerror = HWS_ERROR_CODE_MASK | (long)response.getErrorCode();
	            return fspMsg;
	     } 
		 else if (response.getMajorOpCode() == 0x50
		      && response.getMinorOpCode() == 0x61)
	     {
	            byte [] retVal = response.getPayload();
	            if (retVal.length < 40){
		            fspMsg.parsingerror = FSP_PARSE_ERROR_MASK;
		            return fspMsg;
		        }
		         
		        ByteArrayInputStream baristream = new ByteArrayInputStream(retVal);
		 		DataInputStream distream = new DataInputStream(baristream);
		 		try
		 		{
			         int header = distream.readInt();
			         if (header != 0xdecaff00)
			         {
			            fspMsg.parsingerror = FSP_PARSE_ERROR_MASK;
			            return fspMsg;
			         }
		
			         int totlen = distream.readInt();
			         fspMsg.correlationtoken = distream.readInt() & 0xffffffff;
			         fspMsg.target = distream.readShort() & 0xffff;
			         fspMsg.flags = distream.readByte() & 0xff;
			         int padlen = distream.readByte() & 0xff;
			         int paddep = distream.readInt();
			         fspMsg.opcode = distream.readShort() & 0xffff;
			         fspMsg.status = distream.readShort() & 0xffff;
			         int payloadLen = totlen - padlen - 24;
			         if (payloadLen < 0 || payloadLen > retVal.length - 24)
			         {
			            fspMsg.parsingerror = FSP_PARSE_ERROR_MASK;
			            return fspMsg;
			         }
			         fspMsg.payload = new byte[payloadLen];
			         System.arraycopy(retVal,24,fspMsg.payload,0,fspMsg.payload.length);
					 return fspMsg;
		 			}
		 		catch (IOException e)
		 		{
		            fspMsg.parsingerror = FSP_PARSE_ERROR_MASK;
		            return fspMsg;
		 		}
		 }
		 else
	     {
	            fspMsg.parsingerror = HWS_ERROR_CODE_MASK;
	            return fspMsg;
	     }
	}
		
		

	/**
	 * Method to send a message over the socket to the hardware server.
	 * @param request, the command frame.
	 * @return a HardwareServerMessage that holds the payload returned from the HS
	 * @throws IOException Thrown if writing to or reading from the socket fails.
	 */
	private HardwareServerMessage sendAndRecieve(HardwareServerMessage request)
		throws IOException
	{
    	// Send request.
   		m_socketOutput.write(request.toBytes());
    	// Read response (this could be improved with a timeout).
    	return new HardwareServerMessage(m_socketInput);
	}

	
}
