/*
 * Sends the VIOS manager paging-storage and virtual-switch commands to the emulator through
 * EmuRmcUtil.emuSendRmcCommand, and wraps each emulator reply in the Emu return-data classes. Most
 * overridden methods ask the inherited getCmdFor builder for a command object, take its command
 * string, and pass it with a host name to executeEmuRMCCmd or executeEmuVSwitchRMCCmd.
 * expandPagingDevice and queryCommonBlockDevice do not use those helpers: they send the command's
 * XML as well and wrap the reply inline. An exception raised while sending or wrapping is printed
 * and swallowed, so these methods return null instead of throwing, and callers must check for
 * null. The static createInstance factories mirror the three constructors one for one.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.PIHscServerException;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class extends RmcViosMgrClient and is identical to it in all respects except
 * that this class is intended to receive emulator responses and process them.
 */
public class EmuRmcViosMgrClient extends RmcViosMgrClient {

	/**
	 * Passes the timeout to the superclass constructor, whose PIHscServerException propagates to
	 * the caller.
	 */
	protected EmuRmcViosMgrClient(int timeout) throws PIHscServerException {
		super(timeout);
	}

	/**
	 * This is the only constructor with no checked exception, so the no-argument createInstance
	 * needs no throws clause.
	 */
	protected EmuRmcViosMgrClient() {
	}

	/**
	 * The reuse flag is forwarded unchanged, and its effect is decided by the superclass.
	 */
	protected EmuRmcViosMgrClient(int timeout, boolean reuse) throws PIHscServerException {
		super(timeout, reuse);
	}
	
	public static EmuRmcViosMgrClient createInstance() {
		return new EmuRmcViosMgrClient();
	}

	public static EmuRmcViosMgrClient createInstance(int timeout) throws PIHscServerException  {
		return new EmuRmcViosMgrClient(timeout);
	}

	public static EmuRmcViosMgrClient createInstance(int timeout, boolean reuse) throws PIHscServerException {
		return new EmuRmcViosMgrClient(timeout, reuse);
	}
	
	/**
	 * The three flags and element list only shape the command the builder produces. The emulator
	 * receives nothing but the resulting command string.
	 */
	@Override
	public PspInfoReturnData pspExchangeCapabilities(String MTMS_LPAR, 
            boolean checkAllElements, 
            String elementsToCheck) throws PIHscServerException {
		RmcPspCommand cmd = this.getCmdForPspExchangeCapabilities(MTMS_LPAR, checkAllElements, elementsToCheck);
		PspInfoReturnData pb = null;
        // MTMS_LPAR serves as the emulator host name. A null return here means sending or wrapping
        // failed.
        pb = executeEmuRMCCmd(MTMS_LPAR, cmd.getViosMgrCmd());
        
		return pb;
	}

	
	@Override
	public PspInfoReturnData getStreamCount(String MTMS_LPAR, 
			             String drcInfo, 
			             boolean disableStreamIDGeneration) throws PIHscServerException {
		// Follows the same pattern as the other PSP methods: build through the inherited method,
		// then send only getViosMgrCmd().
		RmcPspCommand cmd = this.getCmdForGetStreamCount(MTMS_LPAR, drcInfo, disableStreamIDGeneration);
		PspInfoReturnData pb = null;
        pb = executeEmuRMCCmd(MTMS_LPAR, cmd.getViosMgrCmd());
        
		return pb;
	}

	
	@Override
    public PspInfoReturnData createPagingPool(String MTMS_LPAR, 
                                  UnsignedInt8 poolID, 
                                  String volumeGroupName) throws PIHscServerException {
		
		RmcPspCommand cmd = this.getCmdForCreatePagingPool(MTMS_LPAR, poolID, volumeGroupName);
		PspInfoReturnData pb = null;
        pb = executeEmuRMCCmd(MTMS_LPAR, cmd.getViosMgrCmd());
        
		return pb;
	}

	
	/**
	 * All ten arguments go to the builder, and none of them is sent separately.
	 */
	@Override
	public PspInfoReturnData createPagingDevice(String MTMS_LPAR, 
                                    UnsignedInt8 poolID, 
                                    UnsignedInt64 pagingDeviceStreamID, 
                                    String redundancy, 
                                    String blockDeviceName, 
                                    String volumeGroupName, 
                                    UnsignedInt32 desiredPagingDeviceSizeMB,
                                    boolean bypassRMLock, 
                                    String deviceUsageType, 
                                    String deviceSelectionAlgorithm) throws PIHscServerException {
		
		RmcPspCommand cmd = this.getCmdForCreatePagingDevice(MTMS_LPAR, poolID, pagingDeviceStreamID, redundancy,
				blockDeviceName, volumeGroupName, desiredPagingDeviceSizeMB, bypassRMLock, deviceUsageType, deviceSelectionAlgorithm);
		PspInfoReturnData pb = null;
        pb = executeEmuRMCCmd(MTMS_LPAR, cmd.getViosMgrCmd());
        
		return pb;
	}

	
	@Override
	public PspInfoReturnData updatePagingDevice(String MTMS_LPAR, 
                                    UnsignedInt64 pagingDeviceStreamID, 
                                    String redundancy, 
                                    String blockDeviceName,
                                    String deviceUsageType, 
                                    String deviceSelectionAlgorithm) throws PIHscServerException {
		
		// Only the fields passed here are sent. Pool ID, volume group and size cannot be changed
		// through this call.
		RmcPspCommand cmd = this.getCmdForUpdatePagingDevice(MTMS_LPAR, pagingDeviceStreamID, redundancy, blockDeviceName, 
                deviceUsageType, deviceSelectionAlgorithm);
		
		PspInfoReturnData pb = null;
        pb = executeEmuRMCCmd(MTMS_LPAR, cmd.getViosMgrCmd());
        
		return pb;
	}

	
	@Override
	public PspInfoReturnData removePagingDevice(String MTMS_LPAR, 
			                        UnsignedInt64 pagingDeviceStreamID) throws PIHscServerException {
		
		// A removal is sent like any query, and the emulator's reply decides the outcome carried
		// in the result.
		RmcPspCommand cmd = this.getCmdForRemovePagingDevice(MTMS_LPAR, pagingDeviceStreamID); 
		PspInfoReturnData pb = null;
        pb = executeEmuRMCCmd(MTMS_LPAR, cmd.getViosMgrCmd());
        
		return pb;
	}

	
	@Override
	public PspInfoReturnData removeAllPagingDevices(String MTMS_LPAR, 
                                    UnsignedInt8 poolID) throws PIHscServerException {
		
		RmcPspCommand cmd = this.getCmdForRemoveAllPagingDevices(MTMS_LPAR, poolID); 
		PspInfoReturnData pb = null;
        pb = executeEmuRMCCmd(MTMS_LPAR, cmd.getViosMgrCmd());
        
		return pb;
	}

	
	@Override
	public PspInfoReturnData activatePagingDevice(String MTMS_LPAR, 
			                          UnsignedInt64 pagingDeviceStreamID, 
			                          String clientIPAddress, 
			                          String clientOSType, 
			                          String clientInfo) throws PIHscServerException {
	
		// Delegates to the six-argument overload with a null deviceUsageType, so both variants
		// share one send path.
		return activatePagingDevice(MTMS_LPAR, pagingDeviceStreamID, clientIPAddress, clientOSType, clientInfo, null);
	}

	
	@Override
	public PspInfoReturnData activatePagingDevice(String MTMS_LPAR, 
	                                                          UnsignedInt64 pagingDeviceStreamID, 
	                                                          String clientIPAddress, 
	                                                          String clientOSType, 
	                                                          String clientInfo, 
	                                                          String deviceUsageType) throws PIHscServerException {
		
		RmcPspCommand cmd = this.getCmdForActivatePagingDevice(MTMS_LPAR, pagingDeviceStreamID, clientIPAddress, clientOSType, 
				clientInfo, deviceUsageType);
		PspInfoReturnData pb = null;
        pb = executeEmuRMCCmd(MTMS_LPAR, cmd.getViosMgrCmd());		
	
		return pb;
	}

	
	@Override
	public PspInfoReturnData deactivatePagingDevice(String MTMS_LPAR, 
			                            UnsignedInt64 pagingDeviceStreamID) throws PIHscServerException {

		RmcPspCommand cmd = this.getCmdForDeactivatePagingDevice(MTMS_LPAR, pagingDeviceStreamID);		
		PspInfoReturnData pb = null;
        pb = executeEmuRMCCmd(MTMS_LPAR, cmd.getViosMgrCmd());
        
		return pb;
	}
	
	
	@Override
	public PspInfoReturnData queryPagingDevice(String MTMS_LPAR, 
									UnsignedInt8 poolID,
									UnsignedInt64 pagingDeviceStreamID,
									String state, 
									UnsignedInt32 minPagingDeviceSizeMB,
									UnsignedInt32 maxPagingDeviceSizeMB,
									String redundancy, 
									boolean disableStreamIDGeneration,
									String deviceSelectionAlgorithm,
									boolean collapsedInformation) throws PIHscServerException {
	
		// Ten filter values are folded into one command string. The emulator reply holds whatever
		// devices match.
		RmcPspCommand cmd = this.getCmdForQueryPagingDevice(MTMS_LPAR, poolID, 
                pagingDeviceStreamID, 
                state, 
                minPagingDeviceSizeMB,
                maxPagingDeviceSizeMB,
                redundancy, 
                disableStreamIDGeneration, deviceSelectionAlgorithm, collapsedInformation);		
		PspInfoReturnData pb = null;
        pb = executeEmuRMCCmd(MTMS_LPAR, cmd.getViosMgrCmd());
        
		return pb;	
	}
	
	@Override
	public VSwitchInfoReturnData queryEVBConfig(String MTMS_LPAR, String lparName)
			throws PIHscServerException {

		RmcVSwitchCommand cmd = this.getCmdForQueryEVBConfig(MTMS_LPAR, lparName);
		// Unlike the PSP methods, this passes lparName rather than MTMS_LPAR as the host name, and
		// it sends no XML.
		return executeEmuVSwitchRMCCmd(lparName, cmd.getViosMgrCmd(), null);
	}

	@Override
	public VSwitchInfoReturnData configEVB(byte iVEBProperty, String MTMS_LPAR, String lparName)
			throws PIHscServerException {

		RmcVSwitchCommand cmd = this.getCmdForConfigEVB(iVEBProperty, MTMS_LPAR, lparName);
		// The iVEBProperty byte reaches the emulator only through the built command string.
		return executeEmuVSwitchRMCCmd(lparName, cmd.getViosMgrCmd(), null);
	}

	@Override
	public VSwitchInfoReturnData querySwitchCapability(String viosName, String switchName)
			throws PIHscServerException {
		
		RmcVSwitchCommand cmd = this.getCmdForQuerySwitchCapability(viosName, switchName);
		// The switch name is used as the host name here, because this method receives no
		// MTMS_LPAR.
		return executeEmuVSwitchRMCCmd(switchName, cmd.getViosMgrCmd(), null);
	}	
	
	@Override
	public PspInfoReturnData queryPagingPool(String MTMS_LPAR, UnsignedInt8 poolID)
			throws PIHscServerException {
		
		RmcPspCommand cmd = this.getCmdForQueryPagingPool(MTMS_LPAR, poolID); 
		PspInfoReturnData pb = null;
        pb = executeEmuRMCCmd(MTMS_LPAR, cmd.getViosMgrCmd());
        
		return pb;
	}
	
	@Override
	public PspInfoReturnData expandPagingDevice(String MTMS_LPAR,
	            String xmlString) throws PIHscServerException {
    	
    	PspInfoReturnData pb = null;
    	try {
        	// Building the command sits inside the try, so a builder failure also yields null
        	// instead of an exception.
        	RmcPspCommand cmd = this.getCmdForExpandPagingDevice(MTMS_LPAR, xmlString);
        	// This is the three-argument send: the command's XML travels with the command string,
        	// which the shared helper cannot do.
        	pb = new EmuPspInfoReturnData(cmd.getViosMgrCmd(), EmuRmcUtil.emuSendRmcCommand(MTMS_LPAR, cmd.getViosMgrCmd(), cmd.getXml()));
        } catch (Exception e) {
            System.out.println("Exception while sending RMC Command");
            e.printStackTrace();
        }
        
		return pb;
	}

	@Override
	public PspInfoReturnData queryBlockDevice(String MTMS_LPAR, String volumeGroupName, UnsignedInt32 minSize, UnsignedInt32 maxSize, 
			String redundancy, String qtype) throws PIHscServerException {
    	
		RmcPspCommand cmd = this.getCmdForQueryBlockDevice(MTMS_LPAR, volumeGroupName,
				minSize, maxSize, redundancy, qtype);
		PspInfoReturnData pb = null;
        pb = executeEmuRMCCmd(MTMS_LPAR, cmd.getViosMgrCmd());

		return pb;
	}

	@Override
	public PspInfoReturnData queryCommonBlockDevice(String MTMS_LPAR,
			String xmlString, boolean collapsedInfo, boolean includeState)
			throws PIHscServerException {

    	// Building happens outside the try, so builder errors propagate. Only send and wrap
    	// failures are turned into null.
    	RmcPspCommand cmd = this.getCmdForQueryCommonBlockDevice(MTMS_LPAR, xmlString, collapsedInfo, includeState);
    	PspInfoReturnData pb = null;
    	try {
        	EmuRmcResponse emuresp = EmuRmcUtil.emuSendRmcCommand(MTMS_LPAR, cmd.getViosMgrCmd(), cmd.getXml());
        	pb = new EmuPspInfoReturnData(cmd.getViosMgrCmd(), emuresp);
        } catch (Exception e) {
            System.out.println("Exception while sending RMC Command");
            e.printStackTrace();
        }
        
		return pb;
	}

	/*
	 *  Sends a command without XML data to the emulator and wraps the response;
	 *  returns null if sending fails.
	 */
    private PspInfoReturnData executeEmuRMCCmd(String myHostName, String cmd) {
        PspInfoReturnData pb = null;
        try {
            // The two-argument send attaches no XML payload, even when the command object holds
            // some.
            EmuRmcResponse response = EmuRmcUtil.emuSendRmcCommand(myHostName, cmd);
            // The same command string is given to the wrapper, so the result records which command
            // produced it.
            pb = new EmuPspInfoReturnData(cmd, response);
        } catch (Exception ex) {
            // The exception is printed to standard output and the stack trace to standard error;
            // nothing is rethrown.
            System.out.println("Exception while sending RMC Command");
            ex.printStackTrace();
        }
        
        return pb;
    }
	
    /* 
     * The VSwitch methods may only throw PIHscServerException, so any exception
     * from the emulator is caught here and null is returned.
     */
    private VSwitchInfoReturnData executeEmuVSwitchRMCCmd(String myHostName, String cmd, String xmlData) {
        VSwitchInfoReturnData pb = null;
        try {
            // xmlData may be null: queryEVBConfig, configEVB and querySwitchCapability pass null,
            // and only configVSI passes real XML.
            EmuRmcResponse response = EmuRmcUtil.emuSendRmcCommand(myHostName, cmd, xmlData);
            // EmuVSwitchInfoReturnData copies codes, output and XML from the response, so a null
            // response fails here and is caught.
            pb = new EmuVSwitchInfoReturnData(cmd, response);
        } catch (Exception ex) {
            System.out.println("Exception while sending RMC Command");
            ex.printStackTrace();
        }
        
        return pb;
    }
    
	@Override
	public VSwitchInfoReturnData configVSI(String MTMS_LPAR, String lparName,
			String xmlData) throws PIHscServerException {
        RmcVSwitchCommand cmd = this.getCmdForConfigVSI(MTMS_LPAR, lparName, xmlData);
        // Unlike queryEVBConfig and configEVB, this uses MTMS_LPAR as the host name, and it is the
        // only VSwitch path that sends XML.
        return executeEmuVSwitchRMCCmd(MTMS_LPAR, cmd.getViosMgrCmd(), xmlData);
	}
    
}
