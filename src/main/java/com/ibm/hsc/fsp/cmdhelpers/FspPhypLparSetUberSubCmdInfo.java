package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscServerException;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * This class is the information holder of a PHYP LPAR SET_UBER_SUB_CMD
 * sub command. It has information about request, response, 
 * exception, etc., of a given sub command and its response.
 */
public class FspPhypLparSetUberSubCmdInfo {
    /**
     * Request fields are set only by the constructor. Response fields (bytes, op code, status,
     * exception) stay null until the protected setters fill them.
     */
    private String m_cmdName = null;
    private String[] m_cmdParams = null;
    private int m_failureOption;
    private int m_operNumber;
    private byte[] m_cmdBytes = null;
    private byte[] m_respBytes = null;
    private UnsignedInt16 m_opCode = null;
    private UnsignedInt16 m_status = null;
    private PIHscServerException m_servExcp = null;
    private UnsignedInt32 m_ioSlotDrcNdx = null; // Input to command
    UnsignedInt16 m_sniAdapterId = null; // Input to command
    UnsignedInt16 m_rioBusNum = null; // Input to command
    UnsignedInt16 m_vioSlotNum = null; // Input to command

    /**
     * Creates the sub command information without IO slot, SNI adapter,
     * RIO bus or VIO slot input.
     * @param cmdName Sub-command name
     * @param cmdParams Command arguments
     * @param failureOption failure option
     * @param operNumber operation number
     */
    public FspPhypLparSetUberSubCmdInfo(String cmdName, String[] cmdParams, 
                                        int failureOption, int operNumber) {
        // All four device inputs are null here, so their getters return null for this form.
        this(cmdName, cmdParams, failureOption, operNumber, null, null, null, null);
    }

    /**
     * Creates the sub command information with IO slot, SNI adapter,
     * RIO bus and VIO slot input.
     * @param cmdName Sub-command name
     * @param cmdParams Command arguments
     * @param failureOption failure option
     * @param operNumber operation number
     * @param ioSlotDrcNdx IO slot DRC index
     * @param sniAdapterId SNI Adapter Id
     * @param rioBusNum RIO bus number
     * @param vioSlotNum VIO slot number
     */
    public FspPhypLparSetUberSubCmdInfo(String cmdName, String[] cmdParams, 
                                        int failureOption, int operNumber,
                                        UnsignedInt32 ioSlotDrcNdx, UnsignedInt16 sniAdapterId,
                                        UnsignedInt16 rioBusNum, UnsignedInt16 vioSlotNum) {
        // The array and objects are stored by reference, not copied, so later changes the caller
        // makes to cmdParams show through.
        m_cmdName = cmdName;
        m_cmdParams = cmdParams;
        m_failureOption = failureOption;
        m_operNumber = operNumber;
        m_ioSlotDrcNdx = ioSlotDrcNdx;
        m_sniAdapterId = sniAdapterId;
        m_rioBusNum = rioBusNum;
        m_vioSlotNum = vioSlotNum;
    }
    
    /** 
     * Get the command name.
     * @return command name
     */
    public String getCmdName() {
        return m_cmdName;
    }
    
    /** 
     * Get the command parameters.
     * @return command parameters
     */
    public String[] getCmdParams() {
        // Returns the stored array itself, so changes made by the caller alter this object.
        return m_cmdParams;
    }

    /** 
     * Get the failure option. 
     * @return failure option
     */
    public int getFailureOption() {
        return m_failureOption;
    }
    
    /** 
     * Get the operation number.
     * @return operation number
     */
    public int getOperNumber() {
        return m_operNumber;
    }
    
    /** 
     * Get the request bytes.
     * @return command request bytes
     */
    public byte[] getCmdBytes() {
        // Null until setCmdBytes is called.
        return m_cmdBytes;
    }

    /** 
     * Get the response bytes.
     * @return command response bytes
     */
    public byte[] getRespBytes() {
        // Null until setRespBytes is called.
        return m_respBytes;
    }

    /** 
     * Get the operation code.
     * @return operation code
     */
    public UnsignedInt16 getOperCode() {
        return m_opCode;
    }

    /** 
     * Get the return status of this command.
     * @return command status
     */
    public UnsignedInt16 getReturnStatus() {
        return m_status;
    }

    /** 
     * Get the command exception.
     * @return command exception
     */
    public PIHscServerException getException() {
        return m_servExcp;
    }
    
    /**
     * True only when a status has been set and it is zero. A null status counts as not succeeded.
     */
    public boolean isCmdSucceeded() {
        return (m_status != null && m_status.intValue() == 0);
    }
    
    /**
     * Returns a String object representing this class.
     * @return String object representing this class information
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("FspPhypLparSetUberSubCmdInfo: ");
        buffer.append("CmdName = ").append(m_cmdName).append(", ");
        
        buffer.append("CmdParams = ");
        // A null parameter array prints as nothing. Parameters are joined with ", " and nothing
        // follows the last, so {"a","b"} gives "a, b".
        int paramCount = (m_cmdParams == null) ? 0 : m_cmdParams.length;
        for(int iter = 0; iter < paramCount; iter++) {
            buffer.append(m_cmdParams[iter]);
            if(iter < paramCount - 1) {
                buffer.append(", ");
            }
        }
        // The newline splits the text into two lines: name and parameters first, then option,
        // codes and exception.
        buffer.append("\n");
         
        buffer.append("FailureOption = ").append(m_failureOption).append(", ");
        buffer.append("OperNumber = ").append(m_operNumber).append(", ");
        // Fields not yet set print as "null".
        buffer.append("OperCode = ").append(m_opCode).append(", ");
        buffer.append("ReturnStatus = ").append(m_status).append(", ");
        buffer.append("ServException = ").append(m_servExcp);
        
        return buffer.toString();
    }

    /** 
     * Get the IO slot DRC Index.
     * @return IO slot DRC Index
     */
    protected UnsignedInt32 getIoSlotDrcNdx() {
        return m_ioSlotDrcNdx;
    }

    /** 
     * Get the SNI adapter Id.
     * @return SNI adapter Id
     */
    protected UnsignedInt16 getSniAdapterId() {
        return m_sniAdapterId;
    }

    /** 
     * Get the RIO bus number.
     * @return RIO bus number
     */
    protected UnsignedInt16 getRioBusNum() {
        return m_rioBusNum;
    }

    /** 
     * Get the VIO slot number.
     * @return VIO slot number
     */
    protected UnsignedInt16 getVioSlotNum() {
        return m_vioSlotNum;
    }
    
    /** 
     * Set the operation code
     * @param opCode Operation code
     */
    protected void setOperCode(UnsignedInt16 opCode) {
        // The setters are protected, so only this package and subclasses fill in the response
        // side.
        m_opCode = opCode;
    }
    
    /** 
     * Set the command bytes
     * @param cmdBytes Command bytes
     */
    protected void setCmdBytes(byte[] cmdBytes) {
        m_cmdBytes = cmdBytes;
    }
    
    /** 
     * Set the response bytes
     * @param respBytes Response bytes
     */
    protected void setRespBytes(byte[] respBytes) {
        m_respBytes = respBytes;
    }
    
    /** 
     * Set the return status of this command.
     * @param status Return status of this command
     */
    protected void setReturnStatus(UnsignedInt16 status) {
        this.m_status = status;
    }
    
    /** 
     * Set the server exception if any.
     * @param servExcp Server exception
     */
    protected void setException(PIHscServerException servExcp) {
        m_servExcp = servExcp;
    }
}
