package com.ibm.hsc.objmgr.lpar.ior;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/** Class representing a generic "section" in
 * a cfgraw file. 
 */
public class Section {

	// Constants representing the valid checksum algorithms we support
	public static final UnsignedInt64 CHKSUM_NONE = new UnsignedInt64("0");
	
	// Constants representing the valid compression types we support
	public static final UnsignedInt8 COMPRESSION_ON = new UnsignedInt8("1");
	/**
	 * Value for compressionType. It is used together with COMPRESSION_ON in bCompressed, which is
	 * a separate flag.
	 */
	public static final UnsignedInt16 ZIP = new UnsignedInt16(2);
	
	// Data section id type
	protected UnsignedInt16 id;
	
	// The start offset of this section expressed in # of bytes
	// from the beginning of the cfgraw file.
	protected UnsignedInt32 startOffset;
	
	// The first 4 bytes (0-3) of this section
	protected UnsignedInt32 eyeCatcher;
	
	// The second 4 bytes (4-7) of this section.
	protected UnsignedInt32 updateCount;

	// The max length of this section in bytes, including this
	// section header
	protected UnsignedInt32 maxLength;
	
	// The actual length in bytes of this section, calculated
	// as we generate the section data
	protected UnsignedInt32 actualLength;
	
	// Logically a boolean value which determines if this section
	// is compressed or not.
	protected UnsignedInt8 bCompressed;
	
	// The data compression algorithm used to
	// compress this section.
	protected UnsignedInt16 compressionType;
	
	// The checksum for the data
	protected UnsignedInt64 chksum;
	
	// Indicates what algorithm was used to calculate the
	// checksum for the data
	protected UnsignedInt16 chksumAlgCode;
	
	/** Creates a section with an actual length and checksum of zero.
	 * @param id
	 * @param startOffset
	 * @param eyeCatcher
	 * @param updateCount
	 * @param maxLength
	 * @param bCompressed
	 * @param compressionType
	 * @param chksumAlgCode
	 */
	public Section(UnsignedInt16 id, UnsignedInt32 startOffset, UnsignedInt32 eyeCatcher, UnsignedInt32 updateCount, 
			UnsignedInt32 maxLength, UnsignedInt8 bCompressed, UnsignedInt16 compressionType, UnsignedInt16 chksumAlgCode) {
		
		this.id = id;
		this.startOffset = startOffset;
		this.eyeCatcher = eyeCatcher;
		this.updateCount = updateCount;
		this.maxLength = maxLength;
		// Length starts at zero and is meant to grow as section data is generated; it should stay
		// within maxLength, which includes the header.
		this.actualLength = new UnsignedInt32(0L);
		this.bCompressed = bCompressed;
		this.compressionType = compressionType;
		this.chksumAlgCode = chksumAlgCode;
		// Same value as CHKSUM_NONE but a separate object, so compare by value, not by reference.
		this.chksum = new UnsignedInt64("0");
	}
	
	/** 
	 * Constructor used by section override classes to copy a generic section.
	 * 
	 * @param section The section object to copy
	 */
	public Section(Section section) {
		
		// The copy holds the same value objects as the source, including its current actualLength
		// and chksum, rather than resetting them.
		this.id = section.getId();
		this.startOffset = section.getStartOffset();
		this.eyeCatcher = section.getEyeCatcher();
		this.updateCount = section.getUpdateCount();
		this.maxLength = section.getMaxLength();
		this.actualLength = section.getActualLength();
		this.bCompressed = section.isCompressed();
		this.compressionType = section.getCompressionType();
		this.chksumAlgCode = section.getChksumAlgCode();
		this.chksum = section.getChksum();
	}
	
	public UnsignedInt16 getId() {
		
		return id;
	}
	
	public void setId(UnsignedInt16 id) {
		
		this.id = id;
	}
	
	public UnsignedInt32 getStartOffset() {
		
		return startOffset;
	}
	
	/**
	 * Sets startOffset even though the name differs from getStartOffset.
	 */
	public void setOffset(UnsignedInt32 startOffset) {
		
		this.startOffset = startOffset;
	}
	
	public UnsignedInt32 getActualLength() {
		
		return actualLength;
	}
	
	public void setActualLength(UnsignedInt32 actualLength) {
		
		this.actualLength = actualLength;
	}
	
	/**
	 * Returns the flag itself, not a boolean; compare it with COMPRESSION_ON to test for
	 * compression.
	 */
	public UnsignedInt8 isCompressed() {
		
		return bCompressed;
	}
	
	public void setCompressed(UnsignedInt8 compressed) {
		
		bCompressed = compressed;
	}
	
	public UnsignedInt64 getChksum() {
		
		return chksum;
	}
	
	public void setChksum(UnsignedInt64 chksum) {
		
		this.chksum = chksum;
	}
	
	public UnsignedInt16 getChksumAlgCode() {
		
		return chksumAlgCode;
	}
	
	public void setChksumAlgCode(UnsignedInt16 chksumAlgCode) {
		
		this.chksumAlgCode = chksumAlgCode;
	}
	
	public UnsignedInt16 getCompressionType() {
		
		return compressionType;
	}
	
	public void setCompressionType(UnsignedInt16 compressionType) {
		
		this.compressionType = compressionType;
	}
	
	public UnsignedInt32 getMaxLength() {
		
		return maxLength;
	}
	
	public void setMaxLength(UnsignedInt32 maxLength) {
		
		this.maxLength = maxLength;
	}
	
	public UnsignedInt32 getUpdateCount() {
		
		return updateCount;
	}
	
	public void setUpdateCount(UnsignedInt32 updateCount) {
		
		this.updateCount = updateCount;
	}
	
	public UnsignedInt32 getEyeCatcher() {
		
		return eyeCatcher;
	}
	
	public void setEyeCatcher(UnsignedInt32 eyeCatcher) {
		
		this.eyeCatcher = eyeCatcher;
	}
	
	
	
}
