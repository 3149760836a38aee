package com.ibm.hsc.command;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 *  Remove one plan resource.
 *  PlanResources contain OS Install information.
 */

public class PIPlanResourceRemove {

   /** 
     * Hashmap to hold the valid parameters for PIPlanResourceRemove.
     */
    private  HashMap m_validParms = new HashMap(7, .5f);   
    
    /**
     * Range resource type.
     */
    private String r_type;

    /**
     * Range resource name.
     */
    private String m_resourceName;

 
    /**
     * Number of parameters allowed for this command.
     */
    private static final int NUM_VALID_PARMS = 3;  //-r -n
    
    /** Parsed parameters.
     */
    private HashMap m_inputParameters;
       
 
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

     /** 
      * Command Name
      */ 
     private String m_commandName = null;

    /**
     * Constructor.
     *
     */
    private PIPlanResourceRemove(PrintStream out,boolean status)
    {
        m_out = out;
        m_writeStatus = status;
        m_validParms.put("-r", null);
        m_validParms.put("-n", null);
    }
    
    
    /**
     * The Implementation of The JAXP DOM Parser to parse the Defined System Resources xml file
     */
    public static Document parseXmlFile(String filename){
        if (PISystemPlanUtils.isTracing()) { 
            PISystemPlanUtils.cliPushTrace("PIPlanResourceRemove:parseXmlFile: file: " +filename);
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(false);
            // the resource file never needs a DOCTYPE; refusing it blocks external entities
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new File(filename)); 
            if (PISystemPlanUtils.isTracing()) { 
                PISystemPlanUtils.cliPopTrace("PIPlanResourceRemove:parseXmlFile: file parsed: " +filename);
	    }
            return doc;
        }    
            catch (SAXException e) { 
        // A parsing error occurred; the xml input is not valid
            if (PISystemPlanUtils.isTracing()) { 
                PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:parseXmlFile: file did not parse: SAX error" +filename);
	    }
        } catch (ParserConfigurationException e) {
            if (PISystemPlanUtils.isTracing()) { 
                PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:parseXmlFile: file did not parse: parser config error" +filename);
	    }

        } catch (IOException e) {
        // The file could not be read
            if (PISystemPlanUtils.isTracing()) { 
                PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:parseXmlFile: file did not parse: IOException" +filename);
	    }
        }
        if (PISystemPlanUtils.isTracing()) { 
            PISystemPlanUtils.cliPopTrace("PIPlanResourceRemove:parseXmlFile: file did not parse: " +filename);
	}

        return null;
    }



    /**
     * Remove the system plan resource from the configuration.
     * 
     *  
     * @param none
     *
     * @exception PIHscClientException
     */
    private void rmSysPlanRes() throws PIHscClientException
    {
        if (PISystemPlanUtils.isTracing()) { 
            PISystemPlanUtils.cliPushTrace("PIPlanResourceRemove:rmSysPlanRes");
        }
        File  sysplandir = new File(PISystemPlanUtils.SYSPLAN_DIR);

	if(sysplandir.exists())
	{
            File resFile = new File(PISystemPlanUtils.SYSPLAN_DIR + "/qldwplanres");
            
                boolean success;
                // check to ensure the r_type is in the file, if so remove it.
                boolean createFile = false;
                // create the xml file for resources if one was not created already....
                try {

			success = resFile.createNewFile();
                        if(success) {
                            FileChannel channel = new RandomAccessFile(resFile, "rw").getChannel();
                            FileLock lock = channel.lock();
                            try {

                                BufferedWriter out = new BufferedWriter(new FileWriter(PISystemPlanUtils.SYSPLAN_DIR + "/qldwplanres"));
                                out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");  
                                out.write("<PlanResources>");
                                out.write("</PlanResources>");

                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                throw e;
                            }
                            finally{
                                lock.release();
                                channel.close();
                                if (PISystemPlanUtils.isTracing()) { 
                                    PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes: created new resource file: /opt/hsc/data/sysplan/qldwplanres");
                                }
                            }
                            createFile = true;
                        } else {
                            if (PISystemPlanUtils.isTracing()) { 
                                PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes: resource file: /opt/hsc/data/sysplan/qldwplanres already exists. ");
                            }
                        }

                } catch (IOException e) {


                    e.printStackTrace(m_out);
                }

                if(!createFile) {
                    // go through the xml and find the resources, if we find the r_type and the m_resourceName we want to remove THAT ONE ONLY,
                    // not all of the resources of that type.

                    boolean found= false;
                                                                                                                                                                                                                                  
                    try {
                         
                        Node resattr = null; 
                        Node lookRes = null;
                        // internal_name is checked against the r_type
                        NamedNodeMap attrs;
                	Attr attr;
                	String internal_name;
                                                                                                                                                                                                                                  
                        if (PISystemPlanUtils.isTracing()) { 
                            PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes: parse resource file: /opt/hsc/data/sysplan/qldwplanres"); 
			}
                        Document doc = parseXmlFile(PISystemPlanUtils.SYSPLAN_DIR + "/qldwplanres");
                        Element root = doc.getDocumentElement();
                        if (PISystemPlanUtils.isTracing()) { 
                            PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes: lookRes: "); 
			}
                    	for( lookRes = root.getFirstChild(); lookRes != null; lookRes = lookRes.getNextSibling())
                        {
                            attrs = lookRes.getAttributes();
                            if (attrs == null || attrs.getLength() == 0) {
                                continue;
                            }
                            attr = (Attr)attrs.item(0);
                            internal_name = attr.getNodeValue();
                            if(internal_name.equals(r_type)) {
                                if (PISystemPlanUtils.isTracing()) { 
                                    PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes: FOUND : "+  r_type + " type resource."); 
			        }                                                                                                                                                                                                                           
                               	resattr  = lookRes.getFirstChild();
                                if(resattr == null) {
                                    if (PISystemPlanUtils.isTracing()) { 
                                        PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes: first child node is null");  
				    }
                                    continue;
                                }
                                if (PISystemPlanUtils.isTracing()) { 
                                    PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes: node: " +resattr.getNodeName() +" " +resattr.getNodeType());
			        }                                                                                                                                                                                                                              
                                Node valNode = resattr.getFirstChild();
                                if (PISystemPlanUtils.isTracing()) { 
                                    PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:rmSysPlanRes is this node m_resourceName? : "  +m_resourceName);
			        }

                                // the value of the first child's text is compared with m_resourceName.
                                if(valNode == null || valNode.getNodeValue() == null ) {
                                    if (PISystemPlanUtils.isTracing()) { 
                                        PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes valNode was null or had null value. Skip checking for " +m_resourceName); 
        			    }                                                                                                                                                                                                                
                                } else {
                                    if (PISystemPlanUtils.isTracing()) { 
                                        PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes valNode was NOT null or has val. Check for " +m_resourceName);
    			            }                                                                                                                                                                                                                        
                                    if(valNode.getNodeValue().equals(m_resourceName) == true)
                                    { 
                                        found = true;
                                        if (PISystemPlanUtils.isTracing()) { 
                                            PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes: Remove "+ r_type +" resource " +m_resourceName + " in xml file.");
                                        }
                                        if (PISystemPlanUtils.isTracing()) { 
                                            PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes: stop looking resource found in file "); 
    				        }                                                                                                                                                                                                                       
                                        // Matches the name we are going to remove, we will remove this node
                                        // Now remove the lookRes and all its attributes.
                                        root.removeChild(lookRes);
                                        if (PISystemPlanUtils.isTracing()) { 
                                            PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes: removed "+ r_type +" resource " +m_resourceName + " found in file ");
                                        }
                                        break;
                                    }

                                }
                            }

                        }
                        if(found != true)  { 
                            // did not find m_resourceName
                            if (PISystemPlanUtils.isTracing()) { 
                                PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes: resource " +m_resourceName +" was not found.");
			    }                                                                                                                                                                                                                           
                        }
                                                                                                                                                                                                                                  

                        // Save what we removed to the file
                       
                        OutputFormat format = new OutputFormat(doc);
                        FileWriter fileOut = new FileWriter(resFile);
                        try {
                        XMLSerializer serial = new XMLSerializer(fileOut,format);
                        serial.asDOMSerializer();
                        serial.serialize(doc.getDocumentElement());     
    		        if (PISystemPlanUtils.isTracing()) { 
                            PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes: serialize DOM file."); 
   		        }                                                                                                                                                                                                                           
                        } finally {
                            fileOut.close();
                        }

                    } catch (Exception e) {
                        e.printStackTrace(m_out);
    		        if (PISystemPlanUtils.isTracing()) { 
                            PISystemPlanUtils.cliPopTrace("PIPlanResourceRemove:rmSysPlanRes: error status."); 
   		        }                                                                                                                                                                                                                      
                        throw new RuntimeException(e);
                    }


                    if(found != true)  {
                        if (PISystemPlanUtils.isTracing()) { 
                            PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes: resource " +m_resourceName +" was not found in the entire file  /opt/hsc/data/sysplan/qldwplanres.");
                          }                                                                                                                                                                                                                        
	                     String[] msgArgs = {m_resourceName};
		             throw new PIHscClientException("8000", "PIHscCmdLineBundle", "OS_INSTALL_OSRESOURCE_NOT_FOUND", msgArgs, null);
		    }

                }  // if !createFile
                else {
                    String[] msgArgs = {m_resourceName};
                    throw new PIHscClientException("8000", "PIHscCmdLineBundle", "OS_INSTALL_OSRESOURCE_NOT_FOUND", msgArgs, null);
                }
          } else {
              String[] msgArgs = {m_resourceName};
              throw new PIHscClientException("8000", "PIHscCmdLineBundle", "OS_INSTALL_OSRESOURCE_NOT_FOUND", msgArgs, null);
          }

        // if there are no errors, then print the results with the status.
        if (m_writeStatus)
        {
            m_writeStatus = false;
            m_out.print('\0');
            if (PISystemPlanUtils.isTracing()) { 
                PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:rmSysPlanRes: good status.");
            }
        }
 
        if (PISystemPlanUtils.isTracing()) { 
            PISystemPlanUtils.cliPopTrace("PIPlanResourceRemove:rmSysPlanRes");
        }

       }


     /**
     *  Performs major tasks to execute the command: checks the parameters
     *  and removes the plan resource from the resource file.
     *  @param none
     *  @exception PIHscClientException
     */

    private void performCommand() throws PIHscClientException
    {
        if (PISystemPlanUtils.isTracing()) { 
            PISystemPlanUtils.cliPushTrace("PIPlanResourceRemove:performCommand()");
        }
    	    checkParameters();
        if (PISystemPlanUtils.isTracing()) { 
            PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:performCommand() r_type:" +r_type + " m_resourceName: "+m_resourceName);
        }
      
        // method entry for remove of system plan resource
         rmSysPlanRes();

        if (PISystemPlanUtils.isTracing()) { 
           PISystemPlanUtils.cliPopTrace("PIPlanResourceRemove:performCommand()");
        }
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
             PISystemPlanUtils.cliPushTrace("PIPlanResourceRemove:checkParameters");
          }

         /**
          *   The -r parm is required
          */
          if(r_type == null || r_type.length() == 0) {
               String[] msgArgs = {"-r"};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
	  } else {
             // check for trailing and leading spaces 
	     r_type = r_type.trim();   
	     // check for recognized types 
             if(r_type.equals("osinstall") != true) {  
                String[] msgArgs = {r_type};
           	throw new PIHscClientException("8000", "PIHscCmdLineBundle", "RSC_TYPE_ERROR", msgArgs, null);
	     } else {
  	         if (PISystemPlanUtils.isTracing()) { 
                     PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:checkParameters: valid type: " +r_type);
	         }
	      }
	   }
	  
            /**
             *   Check the -n resource name parm
             */
            if(m_resourceName == null || m_resourceName.length() == 0 || m_resourceName.trim().equals("null")) {
               String[] msgArgs = {"-n"};
               throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
            } 
            // check for trailing and leading spaces
            m_resourceName = m_resourceName.trim();


                if (PISystemPlanUtils.isTracing()) {
                   PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:checkParameters: resource name: " +m_resourceName);
                }	          if (PISystemPlanUtils.isTracing()) { 
            PISystemPlanUtils.cliPopTrace("PIPlanResourceRemove:checkParameters");
          }

      } // end method
	


       /**
        *  Method maps the parameters input via the command line into
        *  variables used by the commands.
        *
        *  @param commandParameters
        *
        *  @exception PIHscClientException
        */
 
        private void mapParameters(HashMap commandParameters) throws PIHscClientException {
	    
            if (PISystemPlanUtils.isTracing()) {
		PISystemPlanUtils.cliPushTrace("PIPlanResourceRemove:mapParameters");
	    }
            m_inputParameters = commandParameters;
            r_type = (String) (commandParameters.get("-r"));
	    m_resourceName = (String) commandParameters.get("-n");

	    if (PISystemPlanUtils.isTracing()) {
		PISystemPlanUtils.cliPopTrace("PIPlanResourceRemove:mapParameters:  r_type:" +r_type + " m_resourceName: "+m_resourceName);	   }
	    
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
           out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "RMSYSPLANRES_HELP"));       
       } // // printHelp
       

      /**
        * Method called by CommandRouter to invoke this command.
        * @param theArgs command and parameters
        * @param out a print stream
        * @param status a boolean.
        */
      public static int callCommandFromRouter(String theArgs[] ,PrintStream out,boolean status)
      {

          int rc = 0;
          int iMax = theArgs.length;
          List parmList = new ArrayList(iMax);


            if (PISystemPlanUtils.isTracing()) {
		PISystemPlanUtils.cliPushTrace("PIPlanResourceRemove:callCommandFromRouter");
	    }

          PIPlanResourceRemove theDefSysRsc  = new PIPlanResourceRemove(out,status);

          try {
             for (int i = 1; i < iMax; i++)
              {
                  if (PISystemPlanUtils.isTracing()) {
		      PISystemPlanUtils.cliAddTrace("PIPlanResourceRemove:callCommandFromRouter parm "+i +" is " +theArgs[i]);
		      }

                  parmList.add(theArgs[i]);
              }

              HashMap parms = PIHMCCommandUtils.parseParameters(parmList,theDefSysRsc.m_validParms);

              theDefSysRsc.mapParameters(parms);
              theDefSysRsc.performCommand();
          } catch (PIHscClientException exception) {
              if (status) {
                  out.print('\u0001');
              }
              exception.printStackTrace(System.out);

              if ("8000".equals(exception.getHscExId())) {
                  out.println(exception.getMessage());
              } else  {
                  String msg = exception.getMessage();
                  if (msg == null || msg.length() == 0) {
                      msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
                  }
                  out.println(msg);
              }
              rc = 1;
          }catch (Exception e) {
              if(status) out.print('\u0001');
              e.printStackTrace(System.out);
              String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
              out.println(msg);
              rc = 1;
          }

          return rc;
      } // CallCommandFromRouter
} // class end
