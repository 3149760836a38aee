/*
 * Lists the LPAR communication interfaces as formatted command output. performCommand drives a
 * fixed sequence: it resets the output vector, checks the current user's permission, fetches the
 * shared client, and turns -F and --header into a delimiter and key list. It then queries the
 * client and prints the result. Call setM_commandName and mapParameters first, because the access
 * check and parameter check read the name, input map, format and header flag they store. setM_out
 * and setM_writeStatus supply the print target and the status flag.
 */
package com.ibm.hsc.command;

import com.ibm.hsc.client.ChLsPsmClient;
import com.ibm.hsc.client.PIHMCStringDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.AccUtils;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Vector;

public class LSPsmHelper extends CommandImpl {

   /**
    * Names the two accepted options. Because the map is static, setS_validParms replaces it for
    * every instance.
    */
   private static HashMap<String, String> s_validParms = new HashMap<String, String>();
   private ChLsPsmClient m_client = null;
   /**
    * Starts as a comma. checkParameters may replace it with a delimiter parsed from -F, and falls
    * back to a comma when that parse returns an empty string.
    */
   private String m_delimiter = ",";

   static {
      s_validParms.put("-F", null);
      s_validParms.put("--header", null);
   }

   private HashMap<String, String> m_inputParameters;
   private String m_commandName = null;
   private String m_format = null;

   private String m_headerFlag = null;

   private boolean m_header = false;

   private boolean m_showFormat = false;
   /**
    * Recreated on each performCommand, so beans from an earlier run are never printed again.
    */
   private Vector<PIHMCStringDataBean> tOutput;
   private String[] validKeys = null;
   /**
    * The keys actually printed. They equal validKeys when -F is absent, otherwise whatever
    * checkKeys returns for the format.
    */
   private String[] actualKeys = null;
   private PrintStream m_out;
   private boolean m_writeStatus;

   public void checkAccess() throws PIHscClientException {

      DBG("checkAccess -->");
      // Permission depends on the command name and the raw parameter map, so both must be set
      // beforehand. A denial throws the 350B exception.
      boolean accessPermission = this.ciCheckPermit(
            this.getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters);
      DBG("access permission =" + accessPermission);
      if (!accessPermission) {
         throw new PIHscClientException(
               "350B",
               "AcaMessages",
               "350B");

      }
      DBG("<-- checkAccess");
   }

   public void checkParameters() throws PIHscClientException {
      DBG("checkParameters -->");
      String[] msgArgs = null;
      String argsString = "";

      // The same key array sizes the bean in doListPsm, so this method must run before doListPsm.
      this.validKeys = ChLsPsmClient.netAttrs;

      if ((this.m_format != null) && (this.m_format.length() > 0)) {
         boolean delimiterSpecified = true;
         DBG("checkParameters <-> -F is present");
         // An empty result here is treated as "no delimiter given". The comma is restored before
         // checkKeys splits the format with it.
         this.m_delimiter = PICmdOutputUtils.getFormatDelimiter(
               this.m_format,
               this.validKeys,
               this.validKeys.length);
         if (this.m_delimiter.length() == 0) {
            delimiterSpecified = false;
            this.m_delimiter = ",";
         }
         this.actualKeys =
               PICmdOutputUtils.checkKeys(this.validKeys,
                     this.m_format,
                     this.m_delimiter);
      } else {
         this.actualKeys = this.validKeys;
      }
      // --header is only meaningful with -F. Without a format, throwInvalidParam is called for
      // "--header".
      if (isM_header()) {
         if (getM_format() == null) {
            DBG("checkParameters <-> --header is present but -F was not specified.");
            ChLsPsmClient.throwInvalidParam("--header");
         }
      }
      DBG("<-- checkParameters");
   }

   public String getM_commandName() {
      return m_commandName;
   }

   public String getM_format() {
      return m_format;
   }

   public HashMap<String, String> getM_inputParameters() {
      return m_inputParameters;
   }

   public PrintStream getM_out() {
      return m_out;
   }

   public HashMap<String, String> getS_validParms() {
      return s_validParms;
   }

   public boolean isM_header() {
      return m_header;
   }

   public boolean isM_writeStatus() {
      return m_writeStatus;
   }

   public void mapParameters(HashMap<String, String> commandParameters)
         throws PIHscClientException {

      DBG("--> mapParameters: cmdParms= " + commandParameters);
      this.setM_inputParameters(commandParameters);
      // m_showFormat is set only when -F is present with a non-null value. Likewise, m_header is
      // set only when the --header entry maps to a non-null value.
      this.setM_format(commandParameters.get("-F"));
      if (this.getM_format() != null) this.setM_showFormat(true);
      this.setM_headerFlag(commandParameters.get("--header"));
      if (this.getM_headerFlag() != null) this.setM_header(true);
      DBG("<-- mapParameters");
   }

   public void performCommand() throws PIHscClientException {
      DBG("performCommand -->");
      tOutput = new Vector<PIHMCStringDataBean>();
      // check user access rights
      checkAccess();
      // get the chLsPsmClient
      getChLsPsmClient();

      // check parameters
      checkParameters();

      // Relies on m_client from getChLsPsmClient and on validKeys, actualKeys and the delimiter
      // from checkParameters. Changing this order leaves those fields null or stale.
      doListPsm();
      DBG("<-- performCommand");
   }

   private void getChLsPsmClient() {
      m_client = ChLsPsmClient.getChLsPsmClient();
   }

   /**
    * Queries the LPAR communication interfaces and prints them.
    *
    * @throws PIHscClientException
    */
   private void doListPsm() throws PIHscClientException {
      DBG("doListPsm -->");
      String result = null;
      PIHMCStringDataBean theDB = null;
      theDB = new PIHMCStringDataBean(validKeys);
      // The whole query result becomes the value of the single "lpar_rmc_comm_ifs" key. It is
      // printed as one row.
      result = m_client.getLparCommInfo();
      DBG("doListPsm <-> Result = " + result);
      theDB.setKeyValue("lpar_rmc_comm_ifs", result);

      if (theDB != null) this.tOutput.addElement(theDB);
      else DBG("theDB was empty");

      // The last argument is true only when -F was not given. The header and status flags pass
      // through unchanged.
      PICmdOutputUtils.printResults(
            this.getM_out(),
            this.isM_writeStatus(),
            this.tOutput.elements(),
            this.actualKeys,
            this.m_delimiter,
            this.isM_header(),
            this.m_format == null);
      DBG("<-- doListPsm");
   }


   public void setM_commandName(String name) {

      m_commandName = name;
   }


   public void setM_format(String m_format) {
      this.m_format = m_format;
   }

   public void setM_header(boolean m_header) {
      this.m_header = m_header;
   }

   public boolean getM_header() {
      return m_header;
   }


   /**
    * @param parameters the m_inputParameters to set
    */
   public void setM_inputParameters(HashMap<String, String> parameters) {
      this.m_inputParameters = parameters;
   }

   public void setM_out(PrintStream m_out) {
      this.m_out = m_out;
   }

   public void setM_writeStatus(boolean status) {
      this.m_writeStatus = status;
   }

   /**
    * Swaps the shared option map, affecting all instances, not just this one.
    */
   public void setS_validParms(HashMap<String, String> parms) {
      s_validParms = parms;
   }


   public void setM_headerFlag(String m_headerFlag) {
      this.m_headerFlag = m_headerFlag;
   }

   public String getM_headerFlag() {
      return m_headerFlag;
   }

   public void setM_showFormat(boolean m_showFormat) {
      this.m_showFormat = m_showFormat;
   }

   public boolean isM_showFormat() {
      return m_showFormat;
   }

   /**
    * Prefixes each debug message with the class name before passing it to AccUtils.
    */
   static void DBG(String str) {
      AccUtils.DBG("LSPsmHelper: " + str);
   }

}
