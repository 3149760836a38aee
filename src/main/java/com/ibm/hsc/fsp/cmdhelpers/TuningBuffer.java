/*
 * Holds a tuning buffer's ID, length and parameter bytes, read from a Hashtable under the keys
 * BUFFER_ID, LEN and TUNING_PARAM_DATA. Getters return them as stored, and setters replace them.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class TuningBuffer {

	private UnsignedInt8 bufferID;

	private byte[] bufferData;

	private UnsignedInt16 bufferLength;

	/**
	 * An absent key leaves its field null. A value of another type throws ClassCastException. LEN
	 * is not checked against the array's size.
	 */
	public TuningBuffer(Hashtable tuningBufferHash){
		bufferID = (UnsignedInt8)tuningBufferHash.get("BUFFER_ID");
		bufferLength = (UnsignedInt16)tuningBufferHash.get("LEN");
		bufferData = (byte[])tuningBufferHash.get("TUNING_PARAM_DATA");

	}
	public UnsignedInt8 getTuningBufferID(){
		return (bufferID);

	}

	public byte[] getTuningBufferParams(){
		return(bufferData);
	}

	public UnsignedInt16 getBufferLength(){
		return(bufferLength);

	}

	public void setBufferID(UnsignedInt8 id) {
		bufferID = id;
	}

	public void setBufferParams(byte[] data) {
		bufferData = data;
	}

	public void setBufferLength(UnsignedInt16 lengthOfTuningBuffer) {
		bufferLength= lengthOfTuningBuffer;

	}

}
