package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.sriov.SRIOVTuningBuffer;
import com.ibm.hsc.client.sriov.SRIOVTuningBufferHelper;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class provides support for issueing SR-IOV tuning buffer commands.
 *
 */
public class SRIOVTuningBufferChangeHelper extends CommandImpl
{
  /**
   * The valid parameters hashmap associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private static HashMap<String,String> s_validParms = new HashMap<>();
  /**
   * Shared by all instances: these are the six options accepted by parseParameters.
   * checkParameters requires -r, -m, -o and --id, and -f or -i supplies the input for the set
   * operation.
   */
  static
  {
    // Resource Type (mandatory)
    s_validParms.put("-r", null);
    // Managed System (mandatory)
    s_validParms.put("-m", null);
    // Operation (mandatory)
    s_validParms.put("-o", null);
    // Tuning Buffer ID (mandatory)
    s_validParms.put("--id", null);
    // Input file name
    s_validParms.put("-f", null);
    // Input data
    s_validParms.put("-i", null);
  }

  /**
   * Converts attrVal to buffer data for the given data type. The validity check throws 123C only
   * when attrName is "buffer"; for any other name the value goes straight to the conversion.
   */
  public static UnsignedInt8[] validateTuningBufferData(String attrName, String attrVal, UnsignedInt8 dataType) throws PIHscClientException
  {
    UnsignedInt8[] bufferData = null;

    if ((SRIOVTuningBufferHelper.isValidTuningBufferData(attrVal, dataType) == false) && attrName.equals("buffer"))
    {
      throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "123C", null, null);
    }

    // Get the SR-IOV tuning buffer data
    bufferData = SRIOVTuningBufferHelper.getTuningBufferData(attrVal, dataType);
    return bufferData;
  }

  public static UnsignedInt8 validateTuningBufferDataType(String attrName, String attrVal) throws PIHscClientException
  {
    UnsignedInt8 dataType = null;

    // An absent data_type attribute defaults to data type 0.
    if (attrVal == null)
    {
      dataType = new UnsignedInt8((short) 0);
    }
    else
    {
      if (SRIOVTuningBufferHelper.isValidTuningBufferDataType(attrVal) == false)
      {
        // invalid attribute value
        String[] msgArgs = new String[1];
        // The message names the attribute together with its value, for example "data_type=abc".
        msgArgs[0] = attrName + "=" + attrVal;
        throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE_VALUE", msgArgs, null);

      }

      dataType = SRIOVTuningBufferHelper.getTuningBufferDataType(attrVal);
    }

    return dataType;
  }

  /**
   * As with the data check, 123C is thrown only when attrName is "buffer_id"; other names go
   * straight to the conversion.
   */
  public static UnsignedInt8 validateTuningBufferId(String attrName, String attrVal) throws PIHscClientException
  {
    UnsignedInt8 bufferId = null;

    if ((SRIOVTuningBufferHelper.isValidTuningBufferId(attrVal) == false) && (attrName.equals("buffer_id")))
    {
      throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "123C", null, null);
    }

    bufferId = SRIOVTuningBufferHelper.getTuningBufferId(attrVal);

    return bufferId;
  }

  /**
   * The cecClient associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private PIHSCCECClient m_cecClient = null;

  /**
   * The cecBean associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private PICECDataBean m_cecBean = null;

  /**
   * The inputParameters hashmap associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private HashMap<String,String> m_inputParameters;

  /**
   * The commandName associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private String m_commandName = null;

  /**
   * The resourceType associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private String m_resourceType;

  /**
   * The managedSystem associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private String m_managedSystem;

  /**
   * The bufferId associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private String m_bufferId;

  /**
   * The operation associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private String m_operation;

  /**
   * The type associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private String m_type;

  /**
   * The filename associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private String m_filename;

  /**
   * The inputData associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private String m_inputData;

  /**
   * The input associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private String m_input;

  /**
   * The out associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private PrintStream m_out;

  /**
   * The writeStatus associated to the class <code>SRIOVTuningBufferChangeHelper</code>.
   */
  private boolean m_writeStatus;

  /**
   * Check permission to the action that has been requested.
   *
   * @throws  PIHscClientException, if the authentication is unsuccessful.
   *
   * @return void.
   */
  public void checkAccess() throws PIHscClientException
  {
    boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters);

    if (!accessPermission)
    {
      throw new PIHscClientException("350B", "AcaMessages", "350B");
    }
  }

  /**
   * Check the state of the managed system.
   *
   * @throws PIHscClientException, if the state of the managed cec is not running state.
   *
   * @return void.
   */
  public void checkCecState() throws PIHscClientException
  {
    // Get the cec state
    int cecState = m_cecBean.getCecState().intValue();

    // Only running states are accepted. m_cecBean must have been loaded by getCecBean first.
    if (CecState.isRunning(cecState) == false)
    {
      throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "0238", null, null);
    }
  }

  /**
   * Check the parameters.
   *
   * @throws PIHscClientException, if the parameters passed to the command are not correct.
   *
   * @return void.
   */
  public void checkParameters() throws PIHscClientException
  {
    // Each missing or invalid required option appends ", <option>". The leading separator is
    // stripped before throwing, so with -m and -o missing the message argument is "-m, -o".
    String[] msgArgs = null;
    String argsString = "";

    // Resource Type, Managed System and Tuning Buffer ID are required parameters
    if (null == m_resourceType || !m_resourceType.equals("sriov"))
    {
      // -r counts as missing unless it is exactly "sriov".
      argsString += "-r";
    }

    if (null == m_managedSystem || 0 == m_managedSystem.length())
    {
      argsString += ", -m";
    }

    if (null == m_bufferId || 0 == m_bufferId.length())
    {
      argsString += ", --id";
    }

    // Parameter -o can be either 's' or 'c'
    if (null == m_operation || 0 == m_operation.length())
    {
      argsString += ", -o";
    }
    else if (m_operation.equals("s") || m_operation.equals("c"))
    {
      if (m_operation.equals("s"))
      {
        if ((null == m_filename || 0 == m_filename.length() ) && (null == m_inputData || 0 == m_inputData.length() ))
        {
          argsString += ", -f | -i"; // The set operation needs one of -f or -i
        }
      }
    }
    else
    {
      // Any -o value other than "s" or "c" is reported as a missing -o, not as an invalid value.
      argsString += ", -o";
    }

    // Check if any of the required parameters are missing
    if (argsString.length() > 0)
    {
      if (argsString.startsWith(", "))
      {
        // Remove leading ", "
        argsString = argsString.substring(2, argsString.length());
      }

      msgArgs = new String [] { argsString };
      throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
    }

    // Checked only after the required checks pass. A present but empty -f or -i still counts here,
    // so giving both is rejected even when one of them is empty.
    if ((m_inputData != null) && (m_filename != null))
    {
      msgArgs = new String [] { "[-f | -i]" }; // Here we are telling the user that -f and -i cannot be both at the same time
      throw new PIHscClientException("8000", "PIHscCmdLineBundle", "MUTUALLY_EXCLUSIVE_PARMS", msgArgs, null);
    }

    // m_operation is non-null here, because a missing or unknown -o has already thrown.
    if (m_operation.equals("c"))
    {
      // the operation "c" is not valid if the input data, input filename or data type are specified
      if ((m_inputData != null) || (m_filename != null) || (m_type != null))
      {
        // The message names -f whenever a file was given, and -i otherwise.
        if (m_filename == null)
        {
          msgArgs = new String [] { "-i" };
        }
        else
        {
          msgArgs = new String [] { "-f" };
        }
        throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_COMBINATION", msgArgs, null);
      }
    }

    // --id is validated only here, with INVALID_PARM_VALUE. setTuningBuffer and clearTuningBuffer
    // convert it without checking it again.
    if (SRIOVTuningBufferHelper.isValidTuningBufferId(m_bufferId) == false)
    {
      msgArgs = new String [] { "--id" };
      throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", msgArgs, null);
    }

    // For the set operation the input is read now, so m_input is ready before setTuningBuffer runs
    // and file errors surface during the parameter checks.
    if (m_operation.equals("s"))
    {
      processInputData();
    }
  }

  /**
   * Check the SR-IOV capability on the managed system.
   *
   * @throws PIHscClientException, if the cec system does not supports SR-IOV.
   *
   * @return void.
   */
  public void checkSRIOVCapability() throws PIHscClientException
  {
    // Reads the capabilities fetched by getCecBean.
    if (m_cecBean.isSRIOVSupported() == false)
    {
      // The system is not capable of supporting this operation.
      throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "1237", null, null);
    }
  }

  /**
   * Clear the SR-IOV tuning buffer.
   *
   * @throws PIHscClientException, if the SR-IOV tuning buffer cannot be cleared on the managed system.
   *
   * @return void.
   */
  public void clearTuningBuffer() throws PIHscClientException
  {
    // Set SR-IOV tuning buffer attributes
    SRIOVTuningBuffer bean = new SRIOVTuningBuffer();

    bean.setTuningBufferId(SRIOVTuningBufferHelper.getTuningBufferId(m_bufferId));
    // Clearing is a set call carrying the buffer ID and data converted from an empty string with
    // data type 0. No data type is set on the bean.
    String data = "";
    // Convert the string buffer data to the array of byte data.
    bean.setTuningBufferData(SRIOVTuningBufferHelper.getTuningBufferData(data, new UnsignedInt8((short) 0)));
    m_cecClient.setSRIOVTuningBuffer(bean);
  }

  /**
   * Get the cecBean.
   *
   * @throws PIHscClientException, if something goes wrong in the process of creating the CECBean.
   *
   * @return void.
   */
  public void getCecBean() throws PIHscClientException  
  {
    // Fetches state and hyp_lpconfig_capabilities in one call. checkCecState and
    // checkSRIOVCapability both read this bean, so this method must run before them.
    m_cecBean = m_cecClient.getCECDataBean(new String [] {"state", "hyp_lpconfig_capabilities"});
  }

  /**
   * Gets the value of the bufferId.
   *
   * @return the bufferId.
   *
   * @throws None.
   */
  public String getM_bufferId()
  {
    return this.m_bufferId;
  }

  /**
   * Gets the value of the m_cecClient.
   *
   * @return the m_cecClient.
   *
   * @throws None.
   */
  public PIHSCCECClient getM_cecClient()
  {
    return this.m_cecClient;
  }

  /**
   * Gets the value of the commandName.
   *
   * @return the commandName.
   *
   * @throws None.
   */
  public String getM_commandName()
  {
    return this.m_commandName;
  }

  /**
   * Gets the value of the filename.
   *
   * @return the filename.
   *
   * @throws None.
   */
  public String getM_filename()
  {
    return this.m_filename;
  }

  /**
   * Gets the value of the inputData.
   *
   * @return the inputData.
   *
   * @throws None.
   */
  public String getM_inputData()
  {
    return this.m_inputData;
  }

  /**
   * Gets the value of the m_inputParameters.
   *
   * @return the m_inputParameters.
   *
   * @throws None.
   */
  public HashMap<String,String> getM_inputParameters()
  {
    return this.m_inputParameters;
  }

  /**
   * Gets the value of the managedSystem.
   *
   * @return the managedSystem.
   *
   * @throws None.
   */
  public String getM_managedSystem()
  {
    return this.m_managedSystem;
  }

  /**
   * Gets the value of the operation.
   *
   * @return the operation.
   *
   * @throws None.
   */
  public String getM_operation()
  {
    return this.m_operation;
  }

  /**
   * Gets the value of the m_out.
   *
   * @return the m_out.
   *
   * @throws None.
   */
  public PrintStream getM_out()
  {
    return this.m_out;
  }

  /**
   * Gets the value of the resourceType.
   *
   * @return the resourceType.
   *
   * @throws None.
   */
  public String getM_resourceType()
  {
    return this.m_resourceType;
  }

  /**
   * Gets the value of the type.
   *
   * @return the type.
   *
   * @throws None.
   */
  public String getM_type()
  {
    return this.m_type;
  }

  /**
   * Gets the value of the s_validParms.
   *
   * @return the s_validParms.
   *
   * @throws None.
   */
  public HashMap<String,String> getS_validParms()
  {
    // Returns the shared static map itself, so changes made through it affect every instance.
    return this.s_validParms;
  }

  /**
   * Gets the value of the writeStatus.
   *
   * @return the writeStatus.
   *
   * @throws None.
   */
  public boolean isM_writeStatus()
  {
    return this.m_writeStatus;
  }

  /**
   * Map parameters from HashMap into member variables.
   *
   * @param: commandParameters: The hashmap with all the parameters to be mapped.
   *
   * @return void.
   *
   * @throws None.
   */
  public void mapParameters(HashMap<String,String> commandParameters)
  {
    // Store input parameters
    this.m_inputParameters = commandParameters;
    // Options that are not given map to null. m_type is not read from the parameters.
    this.m_resourceType = commandParameters.get("-r");
    this.m_managedSystem = commandParameters.get("-m");
    this.m_bufferId = commandParameters.get("--id");
    this.m_operation = commandParameters.get("-o");
    this.m_filename = commandParameters.get("-f");
    this.m_inputData = commandParameters.get("-i");
  }

  /**
   * Perform the SR-IOV tuning bufffer management operation.
   *
   * @throws PIHscClientException, if issueing the SR-IOV tuning buffer management command is failed.
   *
   * @return void.
   */
  public void performCommand() throws PIHscClientException
  {
    // Authenticate at WUI level
    checkAccess();

    // Get cec system data
    getCecBean();

    // Check for the state of the system
    checkCecState();

    // Check for SR-IOV capability
    checkSRIOVCapability();

    // Check parameters
    checkParameters();

    // The checks above run in this order: permission, CEC data, state, SR-IOV support, parameters.
    // A parameter error is therefore reported only once the system checks pass, and any -o other
    // than s or c has already thrown.
    if (m_operation.equals("s"))
    {
      // perform setTuningBuffer operation
      setTuningBuffer();
    }
    else if (m_operation.equals("c"))
    {
      // perform clearTuningBuffer operation
      clearTuningBuffer();
    }
  }

  /**
   * Process the input data.
   *
   * @throws PIHscClientException, if the input file not found.
   *
   * @return void.
   */
  public void processInputData() throws PIHscClientException
  {
    String[] msgArgs = null;

    // Reset on each call, so earlier input is never appended to.
    m_input = "";

    // -i is used when present; checkParameters has already rejected giving both -i and -f.
    if (m_inputData != null)
    {
      // Input data is directly available from input parameters.
      m_input = new String(m_inputData);
    }
    else if (m_filename != null)
    {
      // Input data is available in the input file.
      try
      {
        Vector<String> data = PIHMCCommandUtils.readInputFile(m_filename);

        // A file with no lines is reported the same way as a missing file.
        if (data.size() == 0)
        {
          // Input file not found.
          msgArgs = new String [] { m_filename };
          throw new PIHscClientException("8000", "PIHscCmdLineBundle", "FILE_NOT_FOUND", msgArgs, null);
        }
        else
        {
          // Lines are joined with no separator, so attributes split across lines need their own
          // commas: "data_type=x," and "buffer=y" become "data_type=x,buffer=y".
          for (int i = 0; i < data.size(); i++)
          {
            // Append the input data from the file.
            m_input += data.get(i);
          }
        }
      }
      catch (FileNotFoundException e)
      {
        // Input file not found.
        msgArgs = new String [] { m_filename };
        throw new PIHscClientException("8000", "PIHscCmdLineBundle", "FILE_NOT_FOUND", msgArgs, null);
      }
      catch (IOException e)
      {
        // I/O error happened.
        msgArgs = new String [] { m_filename };
        // Other read errors are reported with code 800E and the file name.
        throw new PIHscClientException("8000", "HSCExceptionBundle", "800E", msgArgs, null);
      }
    }
  }

  /**
   * Sets the value of the bufferId.
   *
   * @param bufferId: The bufferId to be set.
   *
   * @return void.
   *
   * @throws None.
   */
  public void setM_bufferId(String bufferId)
  {
    this.m_bufferId = bufferId;
  }

  /**
   * Sets the value of the m_cecClient.
   *
   * @param cecClient: The m_cecClient to be set.
   *
   * @return void.
   *
   * @throws None.
   */
  public void setM_cecClient(PIHSCCECClient cecClient)
  {
    this.m_cecClient = cecClient;
  }

  /**
   * Sets the value of the commandName.
   *
   * @param commandName: The commandName to be set.
   *
   * @return void.
   *
   * @throws None.
   */
  public void setM_commandName(String commandName)
  {
    this.m_commandName = commandName;
  }

  /**
   * Sets the value of the filename.
   *
   * @param m_filename: The filename to be set.
   *
   * @return void.
   *
   * @throws None.
   */
  public void setM_filename(String m_filename)
  {
    this.m_filename = m_filename;
  }

  /**
   * Sets the value of the inputData.
   *
   * @param inputData: The inputData to be set.
   *
   * @return void.
   *
   * @throws None.
   */
  public void setM_inputData(String inputData)
  {
    this.m_inputData = inputData;
  }

  /**
   * Sets the value of the input parameters.
   *
   * @param inputParameters: The input parameters to be set.
   *
   * @return void.
   *
   * @throws None.
   */
  public void setM_inputParameters(HashMap<String,String> inputParameters)
  {
    this.m_inputParameters = inputParameters;
  }

  /**
   * Sets the value of the managedSystem.
   *
   * @param managedSystem: The managedSystem to be set.
   *
   * @return void.
   *
   * @throws None.
   */
  public void setM_managedSystem(String managedSystem)
  {
    this.m_managedSystem = managedSystem;
  }

  /**
   * Sets the value of the operation.
   *
   * @param m_operation: The operation to be set.
   *
   * @return void.
   *
   * @throws None.
   */
  public void setM_operation(String m_operation)
  {
    this.m_operation = m_operation;
  }

  /**
   * Sets the value of the m_out.
   *
   * @param m_out: The m_out to be set.
   *
   * @return void.
   *
   * @throws None.
   */
  public void setM_out(PrintStream m_out)
  {
    this.m_out = m_out;
  }

  /**
   * Sets the value of the resourceType.
   *
   * @param resourceType: The resourceType to be set.
   *
   * @return void.
   *
   * @throws None.
   */
  public void setM_resourceType(String resourceType)
  {
    this.m_resourceType = resourceType;
  }

  /**
   * Sets the value of the type.
   *
   * @param m_type: The type to be set.
   *
   * @return void.
   *
   * @throws None.
   */
  public void setM_type(String m_type)
  {
    this.m_type = m_type;
  }

  /**
   * Sets the value of the writeStatus.
   *
   * @param writeStatus: The writeStatus to be set.
   *
   * @return void.
   *
   * @throws None.
   */
  public void setM_writeStatus(boolean writeStatus)
  {
    this.m_writeStatus = writeStatus;
  }

  /**
   * Sets the value of the s_validParms.
   *
   * @param s_validParms: The s_validParms to be set.
   *
   * @return void.
   *
   * @throws none.
   */
  public void setS_validParms(HashMap<String,String> s_validParms)
  {
    this.s_validParms = s_validParms;
  }

  /**
   * Set the SR-IOV tuning buffer.
   *
   * @throws PIHscClientException, if the SR-IOV tuning buffer cannot not be set successfully on the managed system.
   *
   * @return void.
   */
  public void setTuningBuffer() throws PIHscClientException
  {
    // Set the passed SR-IOV tuning buffer attributes.
    HashMap<String, String> attributes = PIHMCCommandUtils.checkAttributes(m_input, ",");

    SRIOVTuningBuffer bean = new SRIOVTuningBuffer();

    // --id was validated in checkParameters before this conversion.
    bean.setTuningBufferId(SRIOVTuningBufferHelper.getTuningBufferId(m_bufferId));

    // First process the data_type attribute.
    String attrName = "data_type";
    // data_type is handled first because converting the buffer data depends on the data type. It
    // defaults to 0 when absent.
    String attrVal = attributes.get(attrName);
    UnsignedInt8 dataType = validateTuningBufferDataType(attrName, attrVal);
    bean.setTuningBufferDataType(dataType);
    
    // Remove this attribute from the attributes list as it has already been processed.
    attributes.remove("data_type");

    // Process all remaining attributes.
    String[] keys = new String[0];
    // toArray with a zero-length array returns a new array of the right size. With no attributes
    // left, keys stays empty and the loop is skipped.
    if (!attributes.isEmpty())
      keys = attributes.keySet().toArray(keys);
    
    for(int i=0; i<keys.length; i++) 
    { 
      attrName = keys[i];
      attrVal = attributes.get(attrName);

      //  Verify that the attribute name is valid.
      if("buffer".equals(attrName))
      {
        UnsignedInt8[] results = SRIOVTuningBufferChangeHelper.validateTuningBufferData(attrName, attrVal, dataType);

        // Set tuning buffer attributes
        bean.setTuningBufferData(results);
      }
      else
      {
        // Once data_type is removed, only buffer is accepted; any other attribute name is
        // rejected.
        throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE",
            new String[]{attrName}, null);
      }
    }

    // The complete bean is validated before anything is sent to the managed system.
    SRIOVTuningBufferHelper.validateSRIOVTuningBuffer(bean);

    m_cecClient.setSRIOVTuningBuffer(bean);
  }
}
