package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.util.ByteUtilities;

import java.io.ByteArrayInputStream;

/**
 * Parses one FRU call-out structure from bytes into fields and renders them as a pipe-delimited
 * string. Fields that parsing does not fill keep -1 or "EMPTY".
 */
public class FspFruCalloutStruct {
    
    /*
     *  this is a helper class to parse a FRU call out structure.
     *  
     *  it turns the binary into a pipe-delimited string
     * 
     */  
    
    // field(s) for FRU call out struct
    int length = -1;
    /**
     * Raw flag byte from read(), so 0-255. Positions 4-7 of its bit string select the
     * sub-structures.
     */
    int flag = -1;
    
    // 1-char priority
    String priority = "EMPTY";
    int locLength = -1;
    
    String locCode = "EMPTY";
    
    
    /**
     * Each of these three stays "EMPTY" unless a sub-structure of its type is read. Once read, it
     * ends with "|".
     */
    String fru_identity_sub="EMPTY";
    String fru_power_ctrl_sub="EMPTY";
    String fru_mru_sub="EMPTY";
    
    public static final String FRU_CALL_OUT_START = "FRU_CALL_OUT_START";
    public static final String FRU_CALL_OUT_END = "FRU_CALL_OUT_END";
    
    public static final String FRU_IDENTITY_SUB_START = "FRU_IDENTITY_SUB_START";
    public static final String FRU_IDENTITY_SUB_END = "FRU_IDENTITY_SUB_END";
    
    public static final String FRU_POWER_CTRL_SUB_START = "FRU_POWER_CTRL_SUB_START";
    public static final String FRU_POWER_CTRL_SUB_END = "FRU_POWER_CTRL_SUB_END";
    
    public static final String FRU_MRU_SUB_START = "FRU_MRU_SUB_START";
    public static final String FRU_MRU_SUB_END = "FRU_MRU_SUB_END";
    
    
    /**
     * Layout: length, flag, priority and locLength take one byte each, then locLength bytes of
     * location code, then up to three sub-structures. read() returns -1 at end of data, so a parm
     * shorter than four bytes gives locLength -1 and the location code array cannot be created.
     */
    public FspFruCalloutStruct(byte[] parm) {
        
        // extract called out data struct bitfield
        //   each bit position identifies a sub-structure in the Called Out Data Struct
        //   bit 4  Identity
        //   bit 5  MRU
        //   bit 6,7  PowerCtrl.   
        //     bit = 11 Both Cont and Encl fields present
        //   all other bits ignored
        //
        // each sub-struct starts with a header structure
        //  SubStructType[0-1]   2 byte sub-structure type name
        //  SubStructLen[2]       sub-structure length


        
        // begin to parse it up.
        ByteArrayInputStream bais = new ByteArrayInputStream(parm);
        
        // see if we need to do the rest of the sub-structs
        boolean do_identity = false;
        boolean do_pce = false;
        boolean do_mru = false;  
        
        byte[] field = new byte[1];
        
        // parse the 1st part of the structure
        length = bais.read();        
        flag = bais.read();  
        
        // parse the 1-char priority
        bais.read(field, 0, 1);
        // Decoded with the platform default charset, as are all text fields here.
        priority = new String(field);
        
        // parse the length of the location code string
        locLength = bais.read();        
        
        // create a byte array of that length, then make that many reads into it and create out location code
        field = new byte[locLength];
        bais.read(field, 0, locLength);
        
        // trim() also strips NUL padding, since it removes every char up to U+0020.
        locCode = new String(field).trim();
       
        
        // ---------- end of the initial structure with the things above
        String flags = ByteUtilities.getBitsFromByte(flag);

        
        if (flags.substring(4, 5).equals("1")) do_identity = true;
        if (flags.substring(5, 6).equals("1")) do_mru = true;
        // Positions 6 and 7 must both be set; one alone leaves do_pce false.
        if (flags.substring(6, 8).equals("11")) do_pce = true;
        
        
        // The flags only decide whether any sub-structure is read. Which branch runs depends on
        // the two-char type found in the data.
        if (do_identity || do_mru || do_pce) {

            // Counts sub-structures of any type. The loop stops after three, or when parm is used
            // up.
            int i = 0;
            // now do a loop to parse out the next few structures
            while (bais.available() > 0 && i < 3) {
                
                // up to 3 additional sub-structures
      
                // you have SubStructType[0-1] | SubStructLen[2]  | header_field[3] | data[4-length]
                
                // read the 2-byte sub-struct type
                field = new byte[2];
                bais.read(field, 0, 2);
                // The header is type(2) + length(1) + header bits(1). Types other than ID, PE and
                // MR consume only these four bytes.
                String sub_type = new String(field).trim();
        
                // read the sub-struct length
                int sub_len = bais.read();
                
                // This local shadows the flag field. Inside the loop it holds the sub-structure
                // header byte as a bit string.
                String flag;
        
                // read the header field
                flag = ByteUtilities.getBitsFromByte(bais.read());
                
                // create the pipe deliminted header
                String sub_hdr = sub_type + "|" + String.valueOf(sub_len) + "|" + flag + "|";
                
                // length of sub struct minus header bytes
                int realLen = sub_len - 4;
                
                // build the strings out for every flag
                if ("ID".equals(sub_type)) {
                  	// part number
                    boolean hasSPN = false;
                	// ccin
                    boolean hasCCIN = false;
                	// serial number
                    boolean hasSerial = false;
                    

                    
                    if ("1".equals(flag.substring(4, 5))) hasSPN = true;
                    // CCIN and serial are read only when the part number bit is set. Position 6 is
                    // not examined.
                    if ("1".equals(flag.substring(5, 6)) && hasSPN) hasCCIN = true;
                    if ("1".equals(flag.substring(7, 8)) && hasSPN) hasSerial = true;
                    
                    // build the string
                    fru_identity_sub = sub_hdr;
                    
                    // Fields are 8, 4 and 12 bytes in that order, so all three present make a
                    // 28-byte sub-structure with the header. Without a part number the string is
                    // just the header.
                    if (hasSPN) {
                        // we have it
                        
                        // read 8 bytes of spare
                        field = new byte[8];
                        bais.read(field, 0, 8);
                        
                        // spare part number
                        fru_identity_sub += new String(field).trim() + "|";
                        
                        if (hasCCIN) {
                        	field = new byte[4];
                        	bais.read(field, 0, 4);
                        	
                        	fru_identity_sub += new String(field).trim() + "|";
                        }
                        
                        if (hasSerial) {
                        	field = new byte[12];
                        	bais.read(field, 0, 12);
                        	
                        	fru_identity_sub += new String(field).trim() + "|";
                        	
                        }
                    }
                                        
                } else if ("PE".equals(sub_type)) {
                	// Counts the bytes of this sub-structure after its header, taken from sub_len.
                	// At least 20 bytes must remain or the second array size is
                	// negative.
                	int subRemain = realLen;
                	
                	// 20 bytes for containment
                	field = new byte[20];
                	bais.read(field, 0, 20);
                	
                	fru_power_ctrl_sub = sub_hdr + new String(field).trim() + "|";
                	
                	// figure out the remainder 
                	subRemain = subRemain - 20;
                	
                	// and then we just get the encl cont
                	field = new byte[subRemain];
                	bais.read(field, 0, subRemain);
                	
                	fru_power_ctrl_sub += new String(field).trim() + "|";
                	
                	
                                      

                } else if ("MR".equals(sub_type)) {
                	// skip the 4-byte pad
                	bais.skip(4);
                	
                    // put header on our MRU string
                    
                    fru_mru_sub = sub_hdr;
                    
                    // start with the number of MRU's
                    int mruNum = Integer.parseInt(flag.substring(4, 8), 2);
                    
                    // The count goes into the string before the clamp. Four binary digits give
                    // 0-15, e.g. "0010" is 2.
                    fru_mru_sub += String.valueOf(mruNum) + "|";
                    
                    // Number of MRU is Limited to 4 bits
                    if (mruNum > 15)
                    {
                        mruNum = 15;
                    }
                    
                    // We are parsing out for multiple MRU data
                    for (int x = 0; x < mruNum; x++)
                    {
                        // skip the 3-byte pad
                        bais.skip(3);
                        
                        // Priority is in the next byte
                        int mruP = bais.read();
                        // Each MRU entry is 8 bytes: 3 pad, 1 priority char and a 4-byte id. Two
                        // entries plus header and pad make a 24-byte sub-structure.
                        byte bb = (byte)mruP;
                        
                        // turn priority byte into a string - have to start a new byte[] since this is a new field
                        byte[] newBytes = new byte[1];
                        newBytes[0] = bb;
                        

                        fru_mru_sub +=  new String(newBytes) + "|";
                        
                        
                        // 4-byte MRU id
                        field = new byte[4];
                        bais.read(field, 0, 4);                  
                                               
                        fru_mru_sub += new String(field).trim() + "|";
                    }
                                     
               }
                
                i++;
            } // while
            
            
        }
        

    }
    /**
     * Output is FRU_CALL_OUT_START|length|flag|priority|locLength|locCode| followed by each
     * sub-structure between its START and END markers. flag is printed in decimal here, unlike the
     * bit strings inside the sub-headers. A parsed sub string already ends in "|", so an empty
     * field appears before its END marker.
     */
    public String toString() {
        StringBuffer ret = new StringBuffer();

        ret.append(FRU_CALL_OUT_START);
        ret.append("|");
        
        ret.append(length);
        ret.append("|");
        ret.append(flag);
        ret.append("|");
        ret.append(priority);
        ret.append("|");
        ret.append(locLength);
        ret.append("|");
        ret.append(locCode);
        ret.append("|");
        
        ret.append(FRU_IDENTITY_SUB_START);
        ret.append("|");
        ret.append(fru_identity_sub);
        ret.append("|");
        ret.append(FRU_IDENTITY_SUB_END);
        ret.append("|");
        
        ret.append(FRU_POWER_CTRL_SUB_START);
    	ret.append("|");
        ret.append(fru_power_ctrl_sub);
        ret.append("|");
        ret.append(FRU_POWER_CTRL_SUB_END);
        ret.append("|");
        
        ret.append(FRU_MRU_SUB_START);
    	ret.append("|");
        ret.append(fru_mru_sub);
        ret.append("|");
        ret.append(FRU_MRU_SUB_END);
        ret.append("|");
        
        ret.append(FRU_CALL_OUT_END);


        return ret.toString();
    }
    
    
    
	/**
	 * Gets the length of the fru call out
	 * @return int
	 */
	public int getLength() {
		return this.length;
	}

	/**
	 * Sets the length of the fru call out
	 * @param length The length of the fru call out
	 */
	public void setLength(int length) {
		this.length = length;
	}
	
	/**
	 * Gets the flag of the fru call out
	 * @return int
	 */
	public int getFlag() {
		return this.flag;
	}

	/**
	 * Sets the flag of the fru call out
	 * @param flag The flag of the fru call out
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	/**
	 * Gets the priority of the fru call out
	 * @return String
	 */
	public String getPriority() {
		return this.priority;
	}

	/**
	 * Sets the priority of the fru call out
	 * @param priority The priority of the fru call out
	 */
	public void setPriority(String priority) {
		this.priority = priority;
	}
	
	/**
	 * Gets the locLength of the fru call out
	 * @return int
	 */
	public int getLocLength() {
		return this.locLength;
	}

	/**
	 * Sets the locLength of the fru call out
	 * @param locLength The locLength of the fru call out
	 */
	public void setLocLength(int locLength) {
		this.locLength = locLength;
	}
	
	/**
	 * Gets the locCode of the fru call out
	 * @return String
	 */
	public String getLocCode() {
		return this.locCode;
	}

	/**
	 * Sets the locCode of the fru call out
	 * @param locCode The locCode of the fru call out
	 */
	public void setLocCode(String locCode) {
		this.locCode = locCode;
	}
	
	/**
	 * Gets the fru_identity_sub of the fru call out
	 * @return String
	 */
	public String getFru_identity_sub() {
		return this.fru_identity_sub;
	}

	/**
	 * Sets the fru_identity_sub of the fru call out
	 * @param fru_identity_sub The fru_identity_sub of the fru call out
	 */
	public void setFru_identity_sub(String fru_identity_sub) {
		this.fru_identity_sub = fru_identity_sub;
	}
	
	/**
	 * Gets the fru_power_ctrl_sub of the fru call out
	 * @return String
	 */
	public String getFru_power_ctrl_sub() {
		return this.fru_power_ctrl_sub;
	}

	/**
	 * Sets the fru_power_ctrl_sub of the fru call out
	 * @param fru_power_ctrl_sub The fru_power_ctrl_sub of the fru call out
	 */
	public void setFru_power_ctrl_sub(String fru_power_ctrl_sub) {
		this.fru_power_ctrl_sub = fru_power_ctrl_sub;
	}
	
	/**
	 * Gets the fru_mru_sub of the fru call out
	 * @return String
	 */
	public String getFru_mru_sub() {
		return this.fru_mru_sub;
	}

	/**
	 * Sets the fru_mru_sub of the fru call out
	 * @param fru_mru_sub The fru_mru_sub of the fru call out
	 */
	public void setFru_mru_sub(String fru_mru_sub) {
		this.fru_mru_sub = fru_mru_sub;
	}
    
    
}
