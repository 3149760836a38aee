package com.ibm.hsc.command;

import com.ibm.hsc.client.OMSecurityDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class OMSecurityList extends CommandImpl {

  ///////////////////////////////////////////////////
  //   Trace Name space and object tag types
  ///////////////////////////////////////////////////

  protected static final String TRACE_MASKT = "LSOMSECT";
  protected static final String TRACE_MASKF = "LSOMSECF";
  protected static final String TRACE_MASKD = "LSOMSECD";

  private static final int NUM_VALID_PARMS = 2;

  private String m_format;
  private boolean m_header;

  private HashMap m_validParms = new HashMap(5, 0.5F);
  private String m_delimiter = ",";
  private PrintStream m_out;
  private boolean m_writeStatus;
  private String m_commandName = null;
  
  private HashMap m_inputParameters;

  private OMSecurityList(PrintStream out, boolean status) {
    m_out = out;
    m_writeStatus = status;

    m_validParms.put("-F", null);
    m_validParms.put("--header", null);
  }

  private void doSecList() throws PIHscClientException, IOException {
    // Create vector for security database beans
    Vector theDBvec = new Vector();
    String[] actualKeys;

    if(m_format != null && m_format.length() > 0) {
      m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format,
                                                        OMSecurityDataBean.getExtendedKeys(),
                                                        OMSecurityDataBean.getExtendedKeys().length);
      if(m_delimiter.length() == 0) {
        m_delimiter = ",";
      }
      actualKeys = PICmdOutputUtils.checkKeys(OMSecurityDataBean.getExtendedKeys(),
                                              m_format, m_delimiter);
    } else {
      actualKeys = OMSecurityDataBean.getExtendedKeys();
    }

    int secMode = OMSecurityUtil.GetCimSocketMode();
    int secNextMode = OMSecurityUtil.GetNextCimSocketMode();

    // If next mode is not set, then set it to current mode
    if (secNextMode == OMSecurityUtil.SEC_NONE) {
      secNextMode = secMode;
    }

    OMSecurityDataBean secBean = new OMSecurityDataBean();
    secBean.setCurrentSecurity(OMSecurityUtil.SEC_VALUES[secMode]);
    secBean.setNextSecurity(OMSecurityUtil.SEC_VALUES[secNextMode]);

    theDBvec.add(secBean);

    // Print the beans
    PICmdOutputUtils.printResults(m_out, m_writeStatus,
                                  theDBvec.elements(), actualKeys,
                                  m_delimiter, m_header, (m_format == null));
  }

  private void mapParameters(HashMap commandParameters) {
    m_inputParameters = commandParameters;
    m_format = (String)commandParameters.get("-F");

    String header = (String)commandParameters.get("--header");
    m_header = (header != null);
  }

  private void performCommand() throws PIHscClientException, IOException {
    // Check the parameters and the HSC user authority
    checkParameters();
    boolean accessPermission = ciCheckPermit(getCurrentUser(),WUISUBSYS,m_commandName,m_inputParameters);
    if (!accessPermission) {
      throw new PIHscClientException("350B", "AcaMessages", "350B");
    }
    doSecList();
  }

  private void checkParameters() throws PIHscClientException {
    if(m_header) {
      if(m_format == null) {
        throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                                       "INVALID_HEADER_PARM", null, null);
      }
    }
  }

  public static void printHelp(PrintStream out, boolean status) {
    String methodName = "printHelp";
    logInfo(TRACE_MASKT, null, methodName, "-> out = " + out + ", status = " + status);
    if(status) {
      out.print('\u0000');
    }
    // Print general command information
    out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "LSOMSEC_HELP"));
    logInfo(TRACE_MASKT, null, methodName, "<-");
  }

  public static int callCommandFromRouter(String[] theArgs, PrintStream out, boolean status) {
    String methodName = "callCommandFromRouter";
    int argc = getArgCount(theArgs);
    logInfo(TRACE_MASKT, null, methodName, "-> argc = " + argc + ", out = " + out + ", status = " + status);

    int rc = 0;
    List parmList = new ArrayList(theArgs.length);

    OMSecurityList secList = new OMSecurityList(out, status);

    secList.m_commandName = theArgs[0];

    try {
      for(int i = 1; i < theArgs.length; i++) {
        parmList.add(theArgs[i]);
      }

      HashMap parms = PIHMCCommandUtils.parseParameters(parmList, secList.m_validParms);

      secList.mapParameters(parms);
      secList.performCommand();
    } catch(PIHscClientException exception) {
      if(status) {
        out.print('\u0001');
        status = false;
      }
      exception.printStackTrace(System.out);
      if("8000".equals(exception.getHscExId())) {
        out.println(exception.getMessage());
      } else if ("350B".equals(exception.getHscExId())) {
        out.println(exception.getMessage());
      } else {
        String msg = exception.getMessage();
        if(msg == null || msg.length() == 0) {
          msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
        }
        out.println(msg);
      }
      rc = 1;
    } catch(Exception e) {
      if(status) {
        out.print('\u0001');
        status = false;
      }
      e.printStackTrace(System.out);
      String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
      out.println(msg);
      rc = 1;
    }
    logInfo(TRACE_MASKT, null, methodName, "<- (rc=" + rc + ")");
    return rc;

  }  
}
