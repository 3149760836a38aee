/*
 * Converts the CIM unsigned integer wrappers to and from fixed-width little-endian byte arrays,
 * with the least significant byte at index 0. Each encoder shifts and masks one byte per slot.
 * Each decoder masks every byte with 0xFF to cancel Java's sign extension and reads only its first
 * 8, 4, 2 or 1 bytes, throwing ArrayIndexOutOfBoundsException on a shorter array.
 */
package com.ibm.hsc.objmgr.lpar.ior;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class ByteUtils
{

    /**
     * Example: 0x0102030405060708 becomes {0x08, 0x07, 0x06, 0x05, 0x04, 0x03, 0x02, 0x01}.
     */
    public static byte[] getBytesUint64(UnsignedInt64 in) {
                     byte[] data = new byte[8]; 
                     long val = in.longValue();
                     data[7] = (byte)((val >> 56) & 0xFF);
                     data[6] = (byte)((val >> 48) & 0xFF);
                     data[5] = (byte)((val >> 40) & 0xFF);
                     data[4] = (byte)((val >> 32) & 0xFF);
                     data[3] = (byte)((val >> 24) & 0xFF);
                     data[2] = (byte)((val >> 16) & 0xFF);
                     data[1] = (byte)((val >> 8) & 0xFF);
                     data[0] = (byte)(val & 0xFF);
                return data;
            }
    
        /**
         * The shifts of 32 and up need the long casts because an int shift count wraps modulo 32.
         * Byte 3 is cast too, since 0x80 shifted left 24 as an int is negative and would
         * sign-extend across the upper half when widened.
         */
        public static UnsignedInt64 getUint64(byte[] data)
            {   long value = ((long)(data[7] & 0xFF) <<56) |  
                                ((long)(data[6] &0xFF) <<48)  |
                                ((long)(data[5] &0xFF) <<40)  |
                                ((long)(data[4] &0xFF) <<32)  |
                                ((long)(data[3] &0xFF) <<24)  |
                                ((data[2] &0xFF) <<16)  |
                                ((data[1] &0xFF) <<8)   |
                                ((data[0] &0xFF));
            
                // Long.toUnsignedString keeps values with the top bit set positive: eight 0xFF
                // bytes give 18446744073709551615, not -1.
                return new UnsignedInt64(Long.toUnsignedString(value));
        }
        
        public static byte[] getBytesUint32(UnsignedInt32 in) {
            byte[] data = new byte[4]; 
             // Only the low 32 bits of the long value are written.
             long val = in.longValue();
             data[3] = (byte)((val >> 24) & 0xFF);
             data[2] = (byte)((val >> 16) & 0xFF);
             data[1] = (byte)((val >> 8) & 0xFF);
             data[0] = (byte)(val & 0xFF);
           
        return data;
        }
        
        public static UnsignedInt32 getUint32(byte[] data)
        { 
           
            // Casting byte 3 to long keeps 0x80 at index 3 as 2147483648 instead of a negative
            // int.
            long value = ((long)(data[3] & 0xFF) <<24)|  
                                ((data[2] &0xFF) <<16)  |
                                ((data[1] &0xFF) <<8)   |
                                ((data[0] &0xFF)); 
            return new UnsignedInt32(value);
        }
        
        public static byte[] getBytesUint16(UnsignedInt16 in)
    {
        byte[] data = new byte[2]; 
        int value = in.intValue();
        
        // Example: 0x1234 is stored as {0x34, 0x12}.
        data[1] = (byte)((value >> 8) & 0xFF);
        data[0] = (byte)(value & 0xFF);
    return data;
          }
        
        public static UnsignedInt16 getUint16(byte[] data)
        {
            
            int value = ((data[1] & 0xFF) << 8) |  
                               ((data[0] & 0xFF));
            
            return new UnsignedInt16(value);
            }
        
        public static byte[] getBytesUint8(UnsignedInt8 in)
        {   byte[] data = new byte[1]; 
            int value = in.intValue();
            data[0] = (byte)(value & 0xFF);
        return data;
        }
        
        public static UnsignedInt8 getUint8(byte[] data)
        {   short value = (short)(  (data[0] & 0xFF)) ;
            return new UnsignedInt8(value);
        }
    
}
