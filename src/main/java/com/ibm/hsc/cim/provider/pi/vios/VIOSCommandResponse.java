package com.ibm.hsc.cim.provider.pi.vios;

import java.util.Hashtable;

/**
 * VIOSCommandResponse is a data object used to receive responses
 * for processed VIOSCommandRequests.  Other constructors are provided
 * to send some common standard kinds of object interactions in methods.
 */
public class VIOSCommandResponse extends VIOSCommand 
{
    private boolean bool = false;
    private int integer = 0;
    private Exception exception = null;
    private String stdOut;
    private String stdErr;
    private String cmdRc;
    
    /**
     * constructor for an empty response.
     */
    public VIOSCommandResponse() {
        universalStorage = new Object[0];
    }
    
    /**
     * constructor to be called when an error has occured during processing.
     * @param exception exception object to return
     */
    public VIOSCommandResponse(Exception exception) {
        universalStorage = new Object[0];
        this.exception = exception;
    }
    
    /**
     * constructor called with the data object
     * @param universalStorage data object to return
     */
    public VIOSCommandResponse(Object universalStorage) {
    	if(universalStorage instanceof Exception){
    		this.universalStorage = new Object[0];
    		this.exception = (Exception) universalStorage;
    	}else{
    		this.universalStorage = new Object[1];
    		this.universalStorage[0] = universalStorage;
    	}
    }
   
    /**
     * constructor for sending a boolean response object
     * @param bool boolean response object
     */
    public VIOSCommandResponse(boolean bool) {
        universalStorage = new Object[0];
        this.bool = bool;
    }
    
    /**
     * constructor for sending an integer response object
     * @param integer response object
     */
    public VIOSCommandResponse(int integer) {
        universalStorage = new Object[0];
        this.integer = integer;
    }
    
    /**
     * constructor for sending an array of objects
     * @param universalStorage an array of objects to send
     */
	public VIOSCommandResponse(Object[] universalStorage) 
	{
	    this.universalStorage = universalStorage;
	}
	
    /**
     * constructor for sending a Hashtable
     * @param hashtable response table holding stdOut, stdErr and cmdRc
     */
    @SuppressWarnings("unchecked")
	public VIOSCommandResponse(Hashtable hashtable)
    {
        //keep the table and copy its stdOut, stdErr and cmdRc
        this.universalStorage = new Object[1];
        this.universalStorage[0] = hashtable;
        stdOut = (String)((Hashtable)this.universalStorage[0]).get("stdOut");
        stdErr = (String)((Hashtable)this.universalStorage[0]).get("stdErr");
        cmdRc = (String)((Hashtable)this.universalStorage[0]).get("cmdRc");
	}
    
    /**
     * constructor to be used for Hashtable data real and other object.
     * @param hashtable response object
     * @param universalStorage data object
     */
	@SuppressWarnings("unchecked")
    public VIOSCommandResponse(Hashtable hashtable,Object universalStorage) 
    {
	    //copy response particulars to local variables
        stdOut = (String)hashtable.get("stdOut");
        stdErr = (String)hashtable.get("stdErr");
        cmdRc = (String)hashtable.get("cmdRc");
        if(universalStorage instanceof Exception){
            this.universalStorage = new Object[0];
            this.exception = (Exception) universalStorage;
        }else{
            this.universalStorage = new Object[1];
            this.universalStorage[0] = universalStorage;
        }
    }
    
    /**
     * @see Object#toString() 
     */
    public String toString(){
    	return "VIOSCommandResponse[bool: "+ bool + " " +
    			"integer: " + integer + " " +
    			"universalStorage: " + universalStorage + " " +
    			"exception: " + exception + "]";
    }
    
    /**
     * returns the trimmed stdOut information
     */
    public String getStdOut() 
    {
        return stdOut.trim();
    }

    /**
     * returns the trimmed stdErr information
     */
    public String getStdErr() 
    {
        return stdErr.trim();
    }
    
    /**
     * returns the command return code
     */
    public String getCmdRc() 
    {
        return cmdRc;
    }
        
    /**
     *  command execution checker 
     */
    public boolean isException() 
    {
    	if(exception!= null){
    		return true;	
    	}
    	return false;                
    }
    /**
     * method to return exception object 
     */
	public Exception getException() 
	{
	    return exception;
	}

	/**
	 * check to see if this response is an array
	 * @return return true if this response is an array
	 */
	public boolean isArray()
	{
		return universalStorage.length > 1;
	}
	
    /**
     * returns the stored objects of this response
     * @return the array of stored objects
     */
    public Object[] getArray() 
    {
        return universalStorage;
    }

    /**
     * check to see if this response is a single object
     * @return true if this response is a single object
     */
	public boolean isObject()
	{
		return universalStorage.length == 1;
	}
	
    /**
     * returns the object in this response or null if no object exists
     * @return a single object, null if not an object or not available
     */
    public Object getObject() 
    {
        if(universalStorage.length>0) 
        {
            return universalStorage[0];
        }
        return null;
    }

    /**
     * returns the boolean in this response
     * @return the boolean, false if not a boolean
     */
	public boolean getBoolean() 
    {
        return bool;
    }

	/**
	 * returns the integer in this response
	 * @return the integer, 0 if get fails
	 */
    public int getInteger() 
    {
        return integer;
    }
}
