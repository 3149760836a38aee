package com.ibm.hsc.common.util;

import com.ibm.hwmca.base.network.IllegalUserDataException;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.text.MessageFormat;

public class FileNameFormat extends DataFormatter
{

    public FileNameFormat()
    {
     
    }
    public Object format(String string)
    {
     
        return string.trim();
    }

    @Override
    public Object parse(String string) throws IllegalUserDataException
    {
        if (string == null || "".equals(string)) {
          LocalizableText lt = new LocalizableText("com.ibm.hsc.common.bundles.CECBundle","VIOS_FILENAME_REQUIRED");
        throw new IllegalUserDataException(lt.toString());

        }
        
        string = string.trim();
      
        char temp = ' ';
        //1. We should go through the string and extract the characters used.
        //2. An allowed character list of characters
        //3. Do a BF lookup to find the character in the valid characters list
        //4. Report error if any invalid characters are found.
        
        //1.Extract the set of characters in the string
        char [] stringArray = new char[string.length()];
        string.getChars(0, string.length(), stringArray, 0); 
        //A StringBuffer object to collect all the illegal characters
        StringBuffer invalidChars = new StringBuffer();
        
        
        //2. Prepare the list of valid characters
        String validCharString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789._- /\\";
        char [] validChars = new char[validCharString.length()];
        validCharString.getChars(0, validCharString.length(), validChars, 0); 
        
        //3 and 4. Now go through the user's string, see if we find all the characters 
        // contained in the 'valid character list'
        for( int i=0; i< stringArray.length; i++)
        {
           temp = stringArray[i];
           
           boolean charOk = false;
           //search for the character in the valid characters list
           for( int j=0; j< validChars.length; j++)
           {
              if ( validChars[j] == temp)
              {
                  charOk = true;
              }
              
           }
           if (!charOk)
           {
               //collect the invalid characters and report them
               invalidChars.append(temp);
               invalidChars.append(" ");
           }
            
        }
        if (invalidChars.length() > 0)
        {
            MessageFormat msg = null;

            //ply around to get the error message with substituted paramater
            try {
                 //message from the resource bundle
                 msg = 
                     new MessageFormat
                     (
                     HSCResourceBundleUtil.getMessage
                     ( 
                             "CECBundle","ILLEGAL_CHARACTER","The name contains the following illegal characters : {0}"
                     ));
            } catch (Throwable ex) {
                 System.err.println("Exception: "+ex.toString());
            }
           
            //substitute the characters collected in the message
            String text =  msg.format(new String[] {invalidChars.toString() });
            //construct and throw exception
            IllegalUserDataException exp =new IllegalUserDataException(text);
            throw exp;

        }
        return string;
    }



}
