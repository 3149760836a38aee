package com.ibm.hsc.common.exceptions;

/**
 * Failure of a command sent through a command manager: the command, the status it returned and
 * the payload of its response, or an exception id with its cause.
 */
public class PIHscCmdMgrException extends PIHscServerException
{
    private String command;
    private int status;
    private byte[] payload;
    private boolean sendToClient = false;

    public PIHscCmdMgrException(String hscExId)
    {
        super(hscExId);
    }

    public PIHscCmdMgrException(String hscExId, Throwable cause)
    {
        super(hscExId, cause);
    }

    public PIHscCmdMgrException(String hscExId, Object[] args, Throwable cause)
    {
        super(hscExId, args, cause);
    }

    public PIHscCmdMgrException(String command, int status, byte[] payload)
    {
        super(command + " status 0x" + Integer.toHexString(status));
        this.command = command;
        this.status = status;
        this.payload = payload;
    }

    public String getCommand()
    {
        return command;
    }

    public int getStatus()
    {
        return status;
    }

    public byte[] getMessagePayload()
    {
        return payload;
    }

    public boolean needSendToClient()
    {
        return sendToClient;
    }

    public void setSendToClientFlagValue(boolean sendToClient)
    {
        this.sendToClient = sendToClient;
    }

    public String getMessage()
    {
        return command != null ? "Command " + command + " returned status 0x" + Integer.toHexString(status)
                : super.getMessage();
    }
}
