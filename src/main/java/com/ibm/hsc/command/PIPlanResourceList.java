package com.ibm.hsc.command;

import com.ibm.hsc.client.PIHMCStringDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 *  List resources in an existing deployment plan that contains OS Install resources.
 */
public class PIPlanResourceList extends CommandImpl{

  /**
   * Hashmap to hold the valid parameters for PIPlanResourceList.
   */
    private HashMap m_validParms = new HashMap(13, .5f);
    /**
     * Parsed parameters.
     */
    private HashMap m_inputParameters;
    /**
     * Command Name
     */
    private String m_commandName = null;
    /**
     * Range resource type.
     */
    private String r_type;

    /**
     * Indicates if column headers are to be printed.
     */
    private boolean m_header;
    
    /**
     * Number of parameters allowed for this command.
     */
    private static final int NUM_VALID_PARMS = 6;  //-r -F --header
    
    /**
     * Optional -F parameter containing List of set-off fields by delimiter.
     */
    private String m_format;
   
 
    /**
     * Delimiter character to be used between columns of output.
     */
    private String m_delimiter = ",";
    
    /**
     * Print stream for writting System.out and response to CLI client.
     */
    private PrintStream m_out;


    /**
     *  Flag indicating if the return code should be sent to CLI client.
     */
    private boolean m_writeStatus;



    private PIPlanResourceList(PrintStream out,boolean status)
    {
        m_out = out;
        m_writeStatus = status;
        m_validParms.put("-r", null);
        m_validParms.put("-F", null);
        m_validParms.put("--header", null);
    }
    
    
    /**
     * Query for the system plan resource(s).
     * 
     *  
     * @param none
     *
     * @exception PIHscClientException
     */
    private void querySysPlanRes() throws PIHscClientException
    {
         String[] actualKeys = null;
         Vector theDBVector = new Vector();

        if (PISystemPlanUtils.isTracing()) { 
            PISystemPlanUtils.cliPushTrace("PIPlanResourceList:querySysPlanRes");
        }
        // validKeys is used to hold a list of the keys supported by the command.
       
          String[] validKeys = {"resource", "name", "value", "description"};

        if (m_format != null && m_format.length() > 0) 
        {
            // if format option is specified, get the valid keys, if
            // there are any.

             m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, validKeys, validKeys.length);
            if (m_delimiter.length() == 0) 
            {
                m_delimiter = ",";
            }
        
            actualKeys = PICmdOutputUtils.checkKeys(validKeys, m_format, m_delimiter);
         
	} else {

             actualKeys = validKeys;

	}
        

        File  sysplandir = new File(PISystemPlanUtils.SYSPLAN_DIR);
	if(sysplandir.exists())
	{
            File resFile = new File(PISystemPlanUtils.SYSPLAN_DIR + "/qldwplanres");
            // The resource file is not created here; a missing file just lists nothing.
	    if(!resFile.exists())  { 
               if (PISystemPlanUtils.isTracing()) { 
                   PISystemPlanUtils.cliAddTrace("PIPlanResourceList:querySysPlanRes: NO resource file exists ");
		   }
               } else {

                       if (PISystemPlanUtils.isTracing()) { 
                          PISystemPlanUtils.cliAddTrace("PIPlanResourceList:querySysPlanRes: Parsing xml file /opt/hsc/data/sysplan/qldwplanres looking for resource type " +r_type +"."); 
	               }
                       // parse the resource data.
                       // The resource definition return data is a String[] per resource.
                       HashMap resHash =  PIPlanResFileParser.parseResFile(PISystemPlanUtils.SYSPLAN_DIR + "/qldwplanres", r_type,m_out);
                       if (PISystemPlanUtils.isTracing()) { 
                          PISystemPlanUtils.cliAddTrace("PIPlanResourceList:querySysPlanRes: parsed resource file :/opt/hsc/data/sysplan/qldwplanres");
	               }
                       if(resHash != null) 
		       {  
                           if (PISystemPlanUtils.isTracing()) { 
                               PISystemPlanUtils.cliAddTrace("PIPlanResourceList:querySysPlanRes: found:" + resHash.size() +" resources of type in file. ");
                           }
                           Iterator it = resHash.keySet().iterator();
                           while(it.hasNext()) 
			   {
                               String[] resValues;
                               Object resName = it.next();
                               resValues = (String[])resHash.get(resName); 
                               // resValues[0] is the name of the resource.
                               // resValues[1] is the value.
                               // resValues[2] is the description.
                               // Connect the data to a DataBean for displaying results.
                               PIHMCStringDataBean theDB = new PIHMCStringDataBean(actualKeys);
                               theDB.setKeyValue("resource",r_type);
                               theDB.setKeyValue("name",resValues[0]);
                               theDB.setKeyValue("value",resValues[1]);
                               if(resValues[2] != null)
                                   theDB.setKeyValue("description",resValues[2]);
                        
                               theDBVector.add(theDB);
                               if (PISystemPlanUtils.isTracing()) { 
                                  PISystemPlanUtils.cliAddTrace("PIPlanResourceList:querySysPlanRes: found:" +r_type +", "+resValues[0] +", "+  resValues[1] +", "+ resValues[2]); 
		               }
                            }
                          }

                   }
          }
        

        // if there are no errors, then print the results with the status.
        if (m_writeStatus)
        {
            m_writeStatus = false;
            m_out.print('\0');
        }

        // Now print the results. If no data to display, just the header line is displayed.

        PICmdOutputUtils.printResults(m_out,
                                      m_writeStatus,
                                      theDBVector.elements(),
                                      actualKeys,
                                      m_delimiter,
                                      m_header,
                                      m_format == null);
        if (PISystemPlanUtils.isTracing()) { 
            PISystemPlanUtils.cliPopTrace("PIPlanResourceList:querySysPlanRes");
        }

    }

     /**
     *  Performs major tasks to execute the command: checks the parameters, verifies
     *  that the user has access permissions, and reads the plan resource
     *  information from the resource file and displays the results.
     *  @param none
     *  @exception PIHscClientException
     */

    private void performCommand() throws PIHscClientException
    {
       checkParameters();

       boolean accessPermission = ciCheckPermit(getCurrentUser(),WUISUBSYS,m_commandName,m_inputParameters); 

        if (!accessPermission)                 
 	{
            throw new PIHscClientException("350B", "AcaMessages", "350B");
 	}
        // retrieve plan resource information and display results.
        querySysPlanRes();
    }
     /**
      *  checkParameters method which is used to validate the parameters
      *  of this command.
      *
      *  @param  none
      *  @exception PIHscClientException
      *
      */

      private void checkParameters() throws PIHscClientException
      {
           
          String argsString= "";
          if (PISystemPlanUtils.isTracing()) {
             PISystemPlanUtils.cliPushTrace("PIPlanResourceList:checkParameters");
          }

         /**
          *   The -r parm is required
          */
          if(r_type == null) {
               String[] msgArgs = {"-r"};
               throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
	  }
	  // check for recognized types
	  if(r_type.equals("osinstall") != true)
          {
               String[] msgArgs = {r_type};
 	       throw new PIHscClientException("8000", "PIHscCmdLineBundle", "RSC_TYPE_ERROR", msgArgs, null);
	  }
  	  if (PISystemPlanUtils.isTracing()) {
              PISystemPlanUtils.cliAddTrace("PIPlanResourceList:checkParameters: type: " +r_type);
          }
	  // Is the request properly formated, they might be using --header without -F?
	  if((m_header) && (m_format == null)) {

              throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_HEADER_PARM", null, null);
	  }
  	  if (PISystemPlanUtils.isTracing()) {
              PISystemPlanUtils.cliAddTrace("PIPlanResourceList:checkParameters: --header and -F");
          }

          if (PISystemPlanUtils.isTracing()) {
             PISystemPlanUtils.cliPopTrace("PIPlanResourceList:checkParameters");
          }

      } // end method
	


       /**
        *  Method maps the parameters input via the command line into
        *  variables used by the commands.
        *
        *  @param commandParameters
        */
 
        private void mapParameters(HashMap commandParameters) {
	    
            m_inputParameters = commandParameters;

            r_type = (String) (commandParameters.get("-r"));
	    m_format = (String) (commandParameters.get("-F"));
            String header = (String)commandParameters.get("--header");
            if(header == null) 
                m_header = false;
	    else
	        m_header = true;
	    return;
        } // end of mapParameters method
        
        
        
              /**
               * Method used for the --help parameter.
               * @param out a print stream
               * @param status a boolean.
               */
         
       public static void printHelp(PrintStream out, boolean status) {
           if (status) {
               out.print('\0');
           }
           out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "LSSYSPLANRES_HELP"));       
       } // // printHelp
       

      /** 
        * Method called by CommandRouter to invoke this command. 
        */ 
      public static int callCommandFromRouter(String theArgs[] ,PrintStream out,boolean status) 
      {

          int rc = 0;
          int iMax = theArgs.length;
          List parmList = new ArrayList(iMax);

          PIPlanResourceList theListSysRsc = new PIPlanResourceList(out,status);
          try {
              theListSysRsc.m_commandName = theArgs[0];
              for (int i = 1; i < iMax; i++)
              {
                  parmList.add(theArgs[i]);
              }

              HashMap parms = PIHMCCommandUtils.parseParameters(parmList,theListSysRsc.m_validParms);

              theListSysRsc.mapParameters(parms);
              theListSysRsc.performCommand();
          } catch (PIHscClientException exception) {
              if (status) {
                  out.print('\u0001');
              }
              exception.printStackTrace(System.out);

              if ("8000".equals(exception.getHscExId())) {
                  out.println(exception.getMessage());
              } else if ("350B".equals(exception.getHscExId())) {
                  out.println(exception.getMessage());
              } else {
                  String msg = exception.getMessage();
                  if (msg == null || msg.length() == 0) {
                      msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
                  }
                  out.println(msg);
              }
              rc = 1;
          }catch (Exception e) {
              if(status) out.print('\u0001');
              e.printStackTrace(out);
              String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
              out.println(msg);
              rc = 1;
          }

          return rc;
      } // CallCommandFromRouter
} // class end
