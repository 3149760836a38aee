package com.ibm.hsc.common.util;

import com.ibm.hwmca.base.network.IllegalUserDataException;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;

import java.text.MessageFormat;

public class NameFormat extends DataFormatter{

 
       public Object format (String string) {
         return (string.trim());
       }

       public Object parse (String string) throws IllegalUserDataException {
         IllegalUserDataException exp = null;

         if( (string == null)||(string.trim().length() == 0)) {
            MessageFormat msg = null;
            try{
               msg = new MessageFormat (HSCResourceBundleUtil.getMessage("ProfileBundle", "NAME_EMPTY_ERR", "The name cannot be blank or contain only space characters."));
               }
            catch(Throwable ex){
               System.err.println ("Exception: " + ex.toString ());
               }

            String text = msg.format(new String[] { });
            exp = new IllegalUserDataException(text);
            throw exp;

           }


         string = string.trim();



         char temp = ' ';
         char[] stringArray = new char[string.length()];
         string.getChars(0, string.length(), stringArray, 0);
         /** reject if one of the following is found **/
         /**    \ < > * & ? $ | [ ] ' " ` ( ) % ! and any char above 127 **/
         StringBuffer invalidChars = new StringBuffer();
         for (int i = 0, strLen = stringArray.length ; i < strLen ; i ++){
              temp = stringArray[i];
              if( temp=='\\' || temp=='<' || temp=='>' || temp=='*' || temp=='&' || temp=='?' || temp=='$' || temp=='|' || temp=='[' || temp==']' || temp== '\''|| temp=='"' ||temp=='`'||temp=='('||temp==')' || temp=='%' || temp > 127 || temp == '!'){
                  invalidChars.append(temp);
                  invalidChars.append(" ");
                  }
           }
         if(invalidChars.length() > 0)
         {
            MessageFormat msg = null;
            try{
               msg = new MessageFormat (HSCResourceBundleUtil.getMessage("CECBundle", "ILLEGAL_CHARACTER", "The name contains the following illegal characters : {0}"));
               }
            catch(Throwable ex){
               System.err.println ("Exception: " + ex.toString ());
               }

            String text = msg.format(new String[] {invalidChars.toString()});
            exp = new IllegalUserDataException(text);
            throw exp;
         }

          return (string);
       }


}
