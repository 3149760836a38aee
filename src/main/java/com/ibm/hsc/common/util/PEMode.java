package com.ibm.hsc.common.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

public class PEMode
{

    private PEMode()
    {
    }

    public static void main (String[] args)
    {
    }

    public static final boolean validDayPassword (String password,
                                                  String serialNumber)
    {

        String calculatedPassword = null;

        calculatedPassword =
            computePassword (new GregorianCalendar (), serialNumber);

        return password.equals (calculatedPassword);
    }




    /**
     * Validates a password whose first two digits hold the time zone offset
     * (plus 12) that was used to compute the rest of the password.
     *
     * @param password the password to validate
     * @param serialNumber the S/N as a String
     * @return boolean
     */
    public static final boolean valid24HourPassword (String password,
                                                     String serialNumber)
    {
        String offsetString = null;
        short offset = 0;
        GregorianCalendar calendar = null;
        String computedPassword = null;

        if (password == null || password.length () < 2)
        {
            return false;   // not possibly correct
        }
        offsetString = password.substring (0, 2);
        try
        {
            offset = Short.parseShort (offsetString);
        }
        catch (NumberFormatException e)
        {
            return false;   // not possibly correct
        }
        offset -= 12;
        if (offset < -12 || offset > 12)
        {
            return false;
        }
        calendar = new GregorianCalendar (new SimpleTimeZone (offset, ""));
        computedPassword = computePassword (calendar, serialNumber);
        if (password.substring (2).equals (computedPassword.substring (2)))
        {
            return true;
        }
        return false;
    }

    // supporting routines for both valid and compute

    private static final String computePassword (GregorianCalendar currentCalendar,
                                                 String serialNumber)
    {
        int work = 0;
        int temp = 0;
        int serialNumberInt = 0;
        int leftmostBit = 0;

        serialNumberInt = serialNumberToInt (serialNumber);

        temp = currentCalendar.get (Calendar.YEAR) * 983;
        temp += (currentCalendar.get (Calendar.MONTH) + 1) * 41;
        temp += currentCalendar.get (Calendar.DAY_OF_MONTH) * 211;

        for (int i = 0 ; i < currentCalendar.get (Calendar.DAY_OF_MONTH) ;++i)
        {
            leftmostBit = 0x80000000 & temp;
            temp = temp << 1;
            temp |= leftmostBit >>> 31;
        }

        work = doMutate (serialNumberInt, mutateTable1);
        work ^= temp;

        return (rightJustify (Integer.toHexString (work), 8, '0'));
    }

    private static final String compute24HourPassword (String serialNumber)
    {
        GregorianCalendar currentCalendar = null;
        int offsetOfDefault = 0;
        int offsetOfMidnight = 0;
        int normalizedOffsetOfMidnight = 0;
        String computedPassword = null;

        // For this to work right, the system clock must be set right

        currentCalendar = new GregorianCalendar ();

        offsetOfDefault =
            (currentCalendar.get (Calendar.ZONE_OFFSET) + currentCalendar.get (Calendar.DST_OFFSET))
            / MILLISECONDS_PER_HOUR;

        offsetOfMidnight = offsetOfDefault - currentCalendar.get (Calendar.HOUR_OF_DAY);   //if it was 18:00 and we were +5, we must be -1
        if (offsetOfMidnight < -12)
        {
            offsetOfMidnight += 24;   // if it was 01:00 and we were -5, we must be 20:00, but that fall outside the zone
        }

        normalizedOffsetOfMidnight = offsetOfMidnight + 12;

        computedPassword =
            computePassword (new GregorianCalendar (new SimpleTimeZone (offsetOfMidnight,
                                                                        "")), serialNumber);

        return (rightJustify (String.valueOf (normalizedOffsetOfMidnight), 2, '0') + computedPassword);
    }

    private static int doMutate (int worker,
                                 short[] table)
    {
        int result = 0;
    
        for (int i = 3 ; i >= 0 ;--i)
        {
            result = result << 8;
            result |= table[worker & 0xff];
            worker = worker >>> 8;
        }
        return result;
    }

    private static String rightJustify (String inString,
                                        int width,
                                        char padChar)
    {
        int inStringLength = 0;
        StringBuffer result = null;

        if (width < 0)
        {
            return "";
        }

        inStringLength = inString.length ();
        if (width > inStringLength)
        {
            result = new StringBuffer (inString);
            for (int i = width - inStringLength ; i > 0 ;--i)
            {
                result.insert (0, padChar);
            }
            return (result.toString ());
        }
        else
        {
            return (inString.substring (width - inStringLength));
        }
    }

    private static int serialNumberToInt (String serialNumber)
    {
        int result = 0;

        try
        {
            result = Integer.parseInt (serialNumber, 16);
        }
        catch (NumberFormatException e)
        {
            result = serialNumber.hashCode ();   // watch out...
        }
        return (result);
    }

    // Magic Numbers!

    public static int MILLISECONDS_PER_HOUR = 1000 * 60 * 60;

    private static short[] mutateTable1 = { 203, 45, 67, 31, 44, 92, 32, 5, 137,
        238, 240, 242, 150, 82, 125, 56, 220, 47, 90, 134, 133, 239, 30, 58,
        163, 59, 99, 28, 197, 48, 119, 65, 255, 198, 222, 233, 193, 38, 2, 74,
        62, 207, 144, 54, 109, 248, 104, 6, 177, 162, 123, 66, 194, 171, 249,
        102, 60, 234, 158, 40, 252, 29, 151, 190, 155, 113, 228, 212, 135, 129,
        35, 126, 116, 254, 78, 89, 9, 8, 114, 189, 83, 131, 41, 156, 88, 221,
        27, 241, 169, 157, 182, 4, 186, 87, 69, 91, 21, 180, 142, 206, 7, 243,
        17, 101, 215, 76, 105, 51, 218, 179, 152, 185, 100, 107, 140, 219, 170,
        153, 117, 103, 164, 145, 138, 22, 195, 245, 187, 161, 121, 147, 127,
        210, 226, 231, 209, 61, 202, 15, 130, 196, 132, 46, 36, 94, 14, 223,
        251, 70, 229, 42, 143, 178, 11, 246, 55, 216, 73, 110, 188, 34, 167,
        176, 19, 205, 235, 81, 16, 136, 72, 244, 18, 98, 97, 33, 10, 253, 13,
        214, 211, 208, 118, 96, 111, 50, 57, 52, 199, 139, 128, 122, 0, 201, 49,
        84, 20, 75, 115, 174, 217, 63, 204, 181, 154, 236, 200, 192, 79, 86, 85,
        71, 24, 95, 224, 64, 165, 149, 39, 146, 227, 23, 213, 237, 3, 108, 53,
        26, 166, 148, 160, 159, 232, 106, 184, 93, 124, 68, 80, 37, 141, 175,
        120, 172, 43, 225, 112, 77, 25, 191, 12, 183, 168, 173, 250, 247, 230,
        1 };
    private static short[] mutateTable2 = { 12, 55, 225, 230, 90, 110, 149, 38,
        82, 232, 125, 160, 92, 0, 248, 94, 60, 10, 236, 30, 22, 159, 136, 20,
        221, 164, 108, 206, 193, 210, 53, 120, 134, 74, 69, 217, 251, 165, 109,
        157, 154, 144, 180, 51, 119, 39, 43, 177, 244, 241, 64, 148, 68, 71, 17,
        185, 50, 48, 131, 240, 163, 235, 140, 207, 174, 220, 141, 25, 212, 24,
        42, 186, 23, 40, 211, 182, 247, 99, 44, 107, 111, 147, 173, 199, 66, 46,
        170, 57, 201, 29, 4, 130, 88, 246, 132, 11, 67, 202, 80, 254, 195, 77,
        47, 172, 6, 14, 231, 233, 239, 243, 215, 184, 227, 1, 83, 208, 91, 100,
        101, 168, 203, 214, 249, 41, 226, 93, 58, 192, 81, 234, 85, 98, 252, 3,
        238, 139, 126, 223, 167, 209, 76, 61, 96, 13, 32, 229, 205, 28, 54, 219,
        224, 8, 181, 105, 255, 191, 21, 204, 145, 190, 16, 18, 56, 196, 52, 95,
        242, 135, 153, 7, 116, 97, 106, 146, 115, 9, 218, 228, 127, 142, 189,
        118, 104, 188, 62, 15, 114, 129, 103, 2, 86, 171, 49, 75, 70, 102, 87,
        133, 137, 169, 121, 183, 59, 150, 33, 19, 79, 124, 156, 151, 161, 253,
        36, 31, 45, 117, 35, 34, 152, 213, 112, 123, 113, 166, 155, 5, 37, 200,
        65, 143, 187, 178, 237, 122, 138, 179, 73, 198, 27, 175, 222, 197, 250,
        158, 216, 128, 162, 63, 245, 72, 78, 26, 194, 84, 89, 176 };

}
