/*
 * Defines a Section subclass with fixed constants for a test eye catcher and a maximum length.
 * Both constructors only delegate to Section.
 */
package com.ibm.hsc.objmgr.lpar.ior;

import com.ibm.hsc.objmgr.cec.OmCecMgr;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Class which represents a section in the cfgraw file that we
 * will only use for testing.
 */
public class TestSection extends Section {

	public static final UnsignedInt32 TEST_EYE_CATCHER = new UnsignedInt32(0xFFFFAAACL);

	public static final UnsignedInt32 TEST_MAX_LENGTH = new UnsignedInt32(2048L);
	
	public TestSection(UnsignedInt16 id, UnsignedInt32 startOffset,
			UnsignedInt32 eyeCatcher, UnsignedInt32 updateCount,
			UnsignedInt32 maxLength, UnsignedInt8 bCompressed,
			UnsignedInt16 compressionType, UnsignedInt16 chksumAlgCode) {
		
		super(id, startOffset, eyeCatcher, updateCount, maxLength,
				bCompressed, compressionType, chksumAlgCode);
	}

	/**
	 * cecMgr is ignored; the new section copies every field of the given section.
	 */
	public TestSection(Section section, OmCecMgr cecMgr) {
		
		super(section);
	}
}
