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

public class PIPlanResourceDefine extends CommandImpl
{


// Number of valid parameters for this command
private static final int NUM_VALID_PARMS = 5;

// Command-line parameters (entered by user)
private String r_type;
private String m_resourceName;
private String m_resourceDesc;
private String m_resourceVal;
private HashMap m_validParms = new HashMap(PIPlanResourceDefine.NUM_VALID_PARMS * 2 + 1, 0.5f);
private String m_delimiter = ",";
private PrintStream m_out;
private boolean m_writeStatus;
private String m_commandName    = null;
    
    // Parameters that will be sent to ciCheckPermit
    private java.util.HashMap m_inputParameters;
    
/**
 * Private constructor.
 * @param out the output destination 
 * @param status if true, print "\u0001" to output if error occurs
 */
private PIPlanResourceDefine(PrintStream out, boolean status)
{
  m_out = out;
  m_writeStatus = status;
  
  // Set up the map of valid parameters
  m_validParms.put("-r", null);
  m_validParms.put("-n", null);
  m_validParms.put("-d", null);
  m_validParms.put("-v", null);
}

public static Document parseXmlFile(String filename)
{
    if(PISystemPlanUtils.isTracing())
        PISystemPlanUtils.cliPushTrace("PIPlanResourceDefine:parseXmlFile: file: "+filename);
 
  // Create a factory
  DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
  factory.setValidating(false);

  DocumentBuilder builder = null;
  try
  {
    // Keep external entities and DTDs out of the parsed document
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    // Use the factory to create the document builder
    builder = factory.newDocumentBuilder();
    Document doc = builder.parse(new File(filename));
    
    if(PISystemPlanUtils.isTracing())
        PISystemPlanUtils.cliPopTrace("PIPlanResourceDefine:parseXmlFile: file parsed: "+filename);
    return doc;
  }
  catch (SAXException sxe)
  {
    // Error generated during parsing)
      if(PISystemPlanUtils.isTracing())
        PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:parseXmlFile: file did not parse: SAX error"+filename);
  }
  catch (ParserConfigurationException pce)
  {
    // Parser with specified options can't be built
    if(PISystemPlanUtils.isTracing())
        PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:parseXmlFile: file did not parse: parser config error"+filename);
  }
  catch (IOException ioe)
  {
    // I/O error
      if(PISystemPlanUtils.isTracing())
        PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:parseXmlFile: file did not parse: IOException"+filename);
  }
  
  if(PISystemPlanUtils.isTracing())
    PISystemPlanUtils.cliPopTrace("PIPlanResourceDefine:parseXmlFile: file did not parse: "+filename);
  return null;
}

private void defSysPlanRes()
throws PIHscClientException
{
    if(PISystemPlanUtils.isTracing())
        PISystemPlanUtils.cliPushTrace("PIPlanResourceDefine:defSysPlanRes");
 
    File sysplandir = new File(PISystemPlanUtils.SYSPLAN_DIR);
    File resFile = new File(PISystemPlanUtils.SYSPLAN_DIR + "/qldwplanres");
    if(sysplandir.exists())
    {
        try
        {
            //Having a path as an argument creates a new file in that path
            boolean success = resFile.createNewFile();
            if(success)
            {
                FileChannel channel = new RandomAccessFile(resFile, "rw").getChannel();
                FileLock lock = channel.lock();
                
                try
                {
                    BufferedWriter out = new BufferedWriter(new FileWriter(PISystemPlanUtils.SYSPLAN_DIR + "/qldwplanres"));
                    out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                    out.write("<PlanResources>");
                    //create the basic structure
                    out.write("</PlanResources>");
                    out.close();
                } 
                catch (IOException e){
                    e.printStackTrace( );
                    resFile.delete();
                    throw e;
                } 
                finally
                {
                    lock.release();
                    channel.close();
                    if(PISystemPlanUtils.isTracing())
                        PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: created new resource file: /opt/hsc/data/sysplan/qldwplanres");
                }
            }
            else
            {
                if(PISystemPlanUtils.isTracing())
                    PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: resource file: /opt/hsc/data/sysplan/qldwplanres already exists. ");
            }
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace(m_out);
        }
        Document doc;
        boolean found;
        found = false;
        try
        {            
            if(PISystemPlanUtils.isTracing())
                PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: parse resource file: /opt/hsc/data/sysplan/qldwplanres");
            doc = parseXmlFile(PISystemPlanUtils.SYSPLAN_DIR + "/qldwplanres");
            Element root = doc.getDocumentElement();
            if(PISystemPlanUtils.isTracing())
                PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: lookRes: ");
            for (Node res = root.getFirstChild(); res != null; res = res.getNextSibling())
	        {
		        NamedNodeMap attrs = res.getAttributes(); 
		  
		        if (attrs == null || attrs.getLength() == 0)
		            continue;
		        Attr attr = (Attr) attrs.item(0);           //attribute type
		        if(attr.getNodeValue().equals(r_type))
		        {
		            if(PISystemPlanUtils.isTracing())
		                PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: FOUND : "+r_type+" type resource.");
			        Node resattr = res.getFirstChild();   //other children
			        if(resattr == null) { 
                        if(PISystemPlanUtils.isTracing())
                            PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: first child node is null");
                        continue; }
			        if(PISystemPlanUtils.isTracing())
                        PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: node: "+        resattr.getNodeName()+" "+resattr.getNodeType());
			        Node valNode  = resattr.getFirstChild(); //look at value
			        if(PISystemPlanUtils.isTracing())
                        PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes find m_resourceName: "+m_resourceName);
                    if (valNode == null || valNode.getNodeValue() == null) {
                        if(PISystemPlanUtils.isTracing())
                            PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes valNode was null or had null value. Skip checking for "+m_resourceName);
                    } else {//valNode is not null..
                        if(PISystemPlanUtils.isTracing())
                            PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes valNode was NOT null or has val. Check for "+m_resourceName);
			        if(valNode.getNodeValue().equals(m_resourceName)){
                           if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: Update "+r_type+" resource "+m_resourceName+" with value "+m_resourceVal+" in xml file.");
                                // Update OSInstall resource
                                found=true;
                                resattr = resattr.getNextSibling();
                                Node textNode  = resattr.getFirstChild(); //Update The Value
                                textNode.setNodeValue(m_resourceVal);
                                resattr = resattr.getNextSibling();              //otheres like Description
                                
                                
                                if (m_resourceDesc != null && m_resourceDesc.trim().length() > 0)                     //user gave description
                                {

                                    if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: have to add: "+r_type+" new description "+m_resourceDesc);
                                    if(resattr != null)         //if existing description for that device
                                    {
                                        textNode  = resattr.getFirstChild();
                                        textNode.setNodeValue(m_resourceDesc);
                                        if ( PISystemPlanUtils.isTracing() )
                                             PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: replace : "+r_type+" type resource. with description "+m_resourceDesc);
                                    }else{                      //add description to resourfce keyword
                                        
 
                                        Node newDesc = doc.createElement("Description");
                                        textNode   = doc.createTextNode(m_resourceDesc);
                                        newDesc.appendChild(textNode);
                                        res.appendChild(newDesc);
 
                                        if ( PISystemPlanUtils.isTracing() )
                                            PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: added : "+r_type+" type resource. with description "+m_resourceDesc);
                                    }//end adding ne wdescript to resource
                                } //end if desc is blank from cmd line
                                if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: stop looking resource found in file ");
 
                                break;
                            } //end if device name found in xml file
                    } //end if valNode was not null
 
                    }//end if r_type found
                }//end for r_type
                if ( found == false )
                {

                    if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: resource "+m_resourceName+" was not found so add with value "+m_resourceVal+" to xml file.");
                    try
                    {
                        Element newRes = doc.createElement("Resource");
                        newRes.setAttribute("type", r_type);
 
                        Node newName = doc.createElement("Name");
                        Node textNode   = doc.createTextNode(m_resourceName);
                        newName.appendChild(textNode);
						if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: set resource name: "+m_resourceName);
                        newRes.appendChild(newName);
 
                        Node newVal= doc.createElement("Value");
                        textNode   = doc.createTextNode(m_resourceVal);
                        newVal.appendChild(textNode);
						if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: set resource value: "+m_resourceVal);
                        newRes.appendChild(newVal);

                        if (m_resourceDesc != null)                      /*user gave description*/
                        {
                            Node newDesc = doc.createElement("Description");
                            textNode   = doc.createTextNode(m_resourceDesc);
                            newDesc.appendChild(textNode);
							if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: set resource description: "+m_resourceDesc);
                            newRes.appendChild(newDesc);
                        }
                        Node newNode = doc.getFirstChild();
                        newNode.appendChild(newRes);
                        if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: resource "+newRes.toString()+"  added as new node to xml file.");
						
                    } 
					catch (Exception e) 
					{
						e.printStackTrace(m_out);
                    }
                }
            //got here so ok
            OutputFormat format = new OutputFormat(doc);
            FileWriter fileOut = new FileWriter(resFile);
            try
            {

            XMLSerializer serial = new XMLSerializer(fileOut, format);
            serial.asDOMSerializer();
            serial.serialize( doc.getDocumentElement());
            if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: serialize DOM file.");
            }
            finally
            {
                fileOut.close();
            }
        }//try
        catch(Exception e)
        {
			e.printStackTrace(m_out);
            
            if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliPopTrace("PIPlanResourceDefine:defSysPlanRes: error status.");
            throw new RuntimeException(e);
        }
    }
    else
    {
        if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliPopTrace("PIPlanResourceDefine:defSysPlanRes: error status.");
        throw new RuntimeException("Directory not found: " + PISystemPlanUtils.SYSPLAN_DIR);
    }
    if (m_writeStatus)
    {
      m_writeStatus = false;
      m_out.print('\0');
        if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:defSysPlanRes: good status.");
    }
    if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliPopTrace("PIPlanResourceDefine:defSysPlanRes");

}

  /**
   * Make the calls necessary to perform the command.
   */
  private void performCommand()
      throws PIHscClientException
  {
    if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliPushTrace("PIPlanResourceDefine:performCommand()");
	 checkParameters();
	 boolean accessPermission = super.ciCheckPermit(super.getCurrentUser(),CommandImpl.WUISUBSYS,m_commandName,m_inputParameters);
	 if(!accessPermission)
		{
		throw new PIHscClientException("350B", "AcaMessages", "350B");
		}
	 if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:performCommand():  r_type:"+r_type+" m_resourceName: "+m_resourceName+" m_resourceDesc: "+m_resourceDesc+" m_resourceVal: "+m_resourceVal);
	 defSysPlanRes();

    if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliPopTrace("PIPlanResourceDefine:performCommand()");
    
  }  

  /**
   * Check the parameters that have been sent to this command for validity
   */
  private void checkParameters()
      throws PIHscClientException
  {
    String      argsString  = "";


     if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliPushTrace("PIPlanResourceDefine:checkParameters");
    if(PISystemPlanUtils.isTracing())
         PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:checkParameters: r_type");
      
    if (r_type == null || r_type.length() == 0)
    {   String[] msgArgs = { "-r" };
        throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
    }
    else
    {/*check if type keywod is valid*/
         if(PISystemPlanUtils.isTracing())
             PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:checkParameters: check type: "+r_type);
        r_type = r_type.trim();
        if (r_type.equals("osinstall"))
        {
            if(PISystemPlanUtils.isTracing())
                PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:checkParameters: valid type: "+r_type);
        }else{
            String[] msgArgs = { r_type };
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "RSC_TYPE_ERROR", msgArgs, null);
        }
    }
    
    if(PISystemPlanUtils.isTracing())
        PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:checkParameters: name  ");
    if (m_resourceName == null || m_resourceName.length() == 0 || m_resourceName.trim().equals("null"))
    {
        String[] msgArgs = { "-n" };  //resource name
       throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
    }
    else
    {
        m_resourceName = m_resourceName.trim();
        PISystemPlanUtils.checkResourceName(m_resourceName);
        
            if(PISystemPlanUtils.isTracing())
                PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:checkParameters: valid name "+m_resourceName);
    }

    if(PISystemPlanUtils.isTracing())
        PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:checkParameters: valid value: "+m_resourceVal);
    if (m_resourceVal == null || m_resourceVal.length() == 0)
    {
        String[] msgArgs = { "-v" };  //resource val
       throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
    }
    else
    {  
      m_resourceVal = m_resourceVal.trim();
            if(PISystemPlanUtils.isTracing())
                PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:checkParameters: valid value: "+m_resourceVal);
    
         if(m_resourceDesc == null || m_resourceDesc.length() <= 0) //not setting description
         {
             if(PISystemPlanUtils.isTracing())
                 PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:checkParameters: resource description not specified");
             m_resourceDesc = " ";  
         }else{  //description is setting

             m_resourceDesc = m_resourceDesc.trim();
             if ( m_resourceDesc.equals(""))
             {
                 String[] msgArgs = { "-d" };  //Device description
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
             }
             if(PISystemPlanUtils.isTracing()) 
                PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:checkParameters: resource description: "+m_resourceDesc);
         
         }
    }

     if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliPopTrace("PIPlanResourceDefine:checkParameters");
    
  }

  /**
   * Map the given input parameters into the private members of this class
   * @param commandParameters Parameters to be mapped
   */
  private void mapParameters(HashMap commandParameters) 
      throws PIHscClientException
  {
     if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliPushTrace("PIPlanResourceDefine:mapParameters");
    m_inputParameters = commandParameters;
    r_type = (String)commandParameters.get("-r");
    m_resourceName  = (String)commandParameters.get("-n");
    m_resourceDesc  = (String)commandParameters.get("-d");
    m_resourceVal    = (String)commandParameters.get("-v");
        
     if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliPopTrace("PIPlanResourceDefine:mapParameters:  r_type:"+r_type+" m_resourceName: "+m_resourceName+" m_resourceDesc: "+m_resourceDesc+" m_resourceVal: "+m_resourceVal);
  }
  
  /**
   * Print the command-line usage of this command to the specified
   * print stream
   * @param out The PrintStream to which the command-line usage
   *            should be printed
   * @param status if true, print the success status character first
   */
  public static void printHelp(PrintStream out, boolean status)
  {
    if (status)
    {
      out.print('\0');  // The help command can only succeed
    }

    out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "DEFSYSPLANRES_HELP"));
  
  }
  
  /**
   * Perform the command specified through the command line.
   *
   * @param theArgs Arguments as passed in from the command line.
   * @param out     The output stream the data will be spooled to after 
   *                execution.
   * @param status if true, print "\u0001" to output if error occurs 
   * @return 0 for success, 1 for failure.
   */
  public static int callCommandFromRouter(String theArgs[], PrintStream out, boolean status)
  {
    int   rc = 0;
    List parmList = new ArrayList(theArgs.length);
    HashMap parms;
        
    if ( PISystemPlanUtils.isTracing() ) PISystemPlanUtils.cliPushTrace("PIPlanResourceDefine:callCommandFromRouter");
        
    PIPlanResourceDefine   theDefSysRsc;
        
    theDefSysRsc  = new PIPlanResourceDefine(out, status);
        
    try
    {
        theDefSysRsc.m_commandName = theArgs[0];
        for(int i=1; i<theArgs.length; i++)
        {
              if(PISystemPlanUtils.isTracing())
                 PISystemPlanUtils.cliAddTrace("PIPlanResourceDefine:callCommandFromRouter parm "+i+" is "+theArgs[i]);
         parmList.add(theArgs[i]);
        }
        parms = PIHMCCommandUtils.parseParameters(parmList, theDefSysRsc.m_validParms);
        theDefSysRsc.mapParameters(parms);
        theDefSysRsc.performCommand();
    }
    catch(PIHscClientException exception)
    {
      if(status)
      {
        out.print('\u0001');
      }
      String msg;
      exception.printStackTrace(System.out);
      if ("8000".equals(exception.getHscExId()))  //error with paramter names entereed by user
      {
        out.println(exception.getMessage());
      }
      else if ("350B".equals(exception.getHscExId()))  //permission error
      {
        out.println(exception.getMessage());
      }
      else		// see if message exists
      {
        msg = exception.getMessage();
        if ( msg == null || msg.length() == 0 )		// Message not found, get generic
        {
          msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
        }

        out.println(msg);
      }
      rc = 1;
    }
    catch(Exception e)
    {
      if(status)
      {
        out.print('\u0001');
      }
      e.printStackTrace(System.out);

      String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
      
      out.println(msg);
      
      rc = 1;
    }

    return rc;
  }
  
}
