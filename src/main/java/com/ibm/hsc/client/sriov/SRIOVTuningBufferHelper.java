package com.ibm.hsc.client.sriov;

import com.ibm.hsc.client.PIDataBean;

import org.snia.wbem.cim.UnsignedInt8;

public class SRIOVTuningBufferHelper extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {};

    public SRIOVTuningBufferHelper()
    {
        super(KEYS);
    }

    /** Data given as hex digits (data type 0) or as text (other types), one UnsignedInt8 a byte. */
    public static UnsignedInt8[] getTuningBufferData(String data, UnsignedInt8 dataType)
    {
        if (!isValidTuningBufferData(data, dataType))
        {
            return null;
        }
        boolean hex = dataType == null || dataType.intValue() == 0;
        String s = hex && data.startsWith("0x") ? data.substring(2) : data;
        UnsignedInt8[] bytes = new UnsignedInt8[hex ? s.length() / 2 : s.length()];
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] = new UnsignedInt8(hex ? Short.parseShort(s.substring(2 * i, 2 * i + 2), 16) : (short) (s.charAt(i) & 0xFF));
        }
        return bytes;
    }

    public static UnsignedInt8 getTuningBufferDataType(String value)
    {
        return isValidTuningBufferDataType(value) ? new UnsignedInt8(Short.parseShort(value.trim())) : null;
    }

    public static UnsignedInt8 getTuningBufferId(String value)
    {
        return isValidTuningBufferId(value) ? new UnsignedInt8(Short.parseShort(value.trim())) : null;
    }

    public static boolean isValidTuningBufferData(String data, UnsignedInt8 dataType)
    {
        if (data == null || data.length() == 0)
        {
            return false;
        }
        if (dataType != null && dataType.intValue() != 0)
        {
            return true;
        }
        String s = data.startsWith("0x") ? data.substring(2) : data;
        return s.length() > 0 && s.length() % 2 == 0 && s.matches("[0-9a-fA-F]+");
    }

    public static boolean isValidTuningBufferDataType(String value)
    {
        return isByte(value);
    }

    public static boolean isValidTuningBufferId(String value)
    {
        return isByte(value);
    }

    private static boolean isByte(String value)
    {
        try
        {
            int v = Integer.parseInt(value.trim());
            return v >= 0 && v <= 255;
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }

    /** Whether the buffer has an id and data. */
    public static boolean validateSRIOVTuningBuffer(SRIOVTuningBuffer buffer)
    {
        return buffer != null && buffer.getProperty("TuningBufferId") != null && buffer.getProperty("TuningBufferData") != null;
    }

}
