/*
 * Runs commands on an I/O server partition over RMC and turns their outcomes into
 * PIHscServerException message IDs. sendIOServerCmd takes the command from element 0 of inParams
 * and sanitizes it. It then checks, through the CEC's LPAR manager, that the target is an I/O
 * server partition, and hands the partition name to sendIOServerCommand. That method finds the
 * partition's CEC, gets a VIOS client from the RMC client factory for that CEC, and maps the
 * returned Rc and CmdRc through throwServerException. sendIOServerCommand_HT takes the same path
 * but hands back the command's exit code instead of throwing on it.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.lpar.LparUtils;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.client.rmc.PIRMCVios;
import com.ibm.hsc.client.rmc.SanitizeShellCmd;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.exceptions.SanitizeCmdException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Vector;

public class PIIOServer2  {
	// Constants

	// Error IDs
	public static final int S_INVALID_LPAR    						= 1021;
	public static final int S_ERR_RMCSESSION  						= 1022;
	public static final int S_ILLEGAL_INPUT   						= 1042;

	public static final int S_MISSING_PARAM   						= 2001;


	/**
	 * S_IOCMD_FAILURE has no case of its own in throwServerException, so it falls to the default
	 * branch and yields message 2970. Any other code, such as a nonzero Rc or CmdRc from the
	 * partition, takes the same branch.
	 */
	public static final int S_IOCMD_FAILURE       						= 2002;


	// Methods:

	public static void throwServerException(int err, String stdOut, String stdErr, String lpar)
	throws PIHscServerException {
		// This method always throws and never returns. errMsg is stdOut followed by stdErr, and
		// when stdErr is non-null a newline goes in front of the whole text: stdOut "a" with
		// stdErr "b" gives "\nab".
		String errMsg = "";
		String[] errData = new String[1];

		if (stdOut != null) 
			errMsg = errMsg + stdOut;
		if (stdErr != null) 
			errMsg = "\n" + errMsg + stdErr;

		PIHscServerException rmcEx;
		switch (err) {
		case S_INVALID_LPAR:
		{
			HMCLogger.log("throw S_INVALID_LPAR msg="+errMsg);
			errData[0] = lpar;
			rmcEx = new PIHscServerException ("2971",errData,new Throwable());
			break;
		}
		case S_ERR_RMCSESSION:
		{
			HMCLogger.log("throw S_ERR_RMCSESSION msg="+errMsg);
			rmcEx = new PIHscServerException("2972",null);
			break;
		}
		case S_ILLEGAL_INPUT:
		{
			HMCLogger.log("throw S_ILLEGAL_INPUT msg="+errMsg);
			errData[0] = lpar;
			rmcEx = new PIHscServerException("2973",errData, null);
			break;
		}
                case S_MISSING_PARAM:
                {
			HMCLogger.log("throw S_MISSING_PARAM msg="+errMsg);
			rmcEx = new PIHscServerException("01FB", null);
			break;
                }
		default:
		{
			HMCLogger.log("throw S_IOCMD_FAILURE msg="+errMsg);
			// The raw code is appended so that Rc or CmdRc values from the partition stay visible:
			// err 3 with the message above gives the data "\nabrc=3".
			errData[0] = errMsg + "rc=" + err;
			rmcEx = new PIHscServerException ("2970", errData, null);
			break;
		}
		}
		// The stack trace is written before the throw, so the throw site shows up even if the
		// caller discards the exception.
		rmcEx.printStackTrace();
		throw rmcEx;

	}


	public static void sendIOServerCmd(RClientObjectId lparRid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
	throws PIHscServerException 
	{
		HMCLogger.log("-> sendIOServerCmd");

		Trace.trace("aposhscT", "-> sendIOServerCmd");
		Trace.trace("aposhscF", "lparRid = " + lparRid + " inParams = " + inParams);

		HMCLogger.log("sendIOServerCmd- inParams = " + inParams);
		String lparMTMS = "";
		String ioCmd = "";

		// This read comes before the null check on lparRid, so an empty inParams fails with
		// ArrayIndexOutOfBoundsException rather than with a message ID.
		ioCmd = (String) inParams.elementAt(0); 

		if(lparRid == null){
			// The Lpar Resource ID is not given
			throw new PIHscServerException ("2916", null);
		}


		String lparNameStr = "";
		try {
			SanitizeShellCmd sanitize = SanitizeShellCmd.getInstance();
			// for a viosmgr command only the part before the passthrough XML data is checked
			if (ioCmd.indexOf("viosmgr") >=0 && ioCmd.indexOf("__PASSTHROUGH_XML_DATA_START")>0)
			{
				// The sanitized prefix is discarded, so ioCmd keeps the XML payload exactly as
				// given. The marker must lie past index 0 for this branch; otherwise the whole
				// command takes the other branch.
				String tmpCmd = ioCmd.substring(0, ioCmd.indexOf("__PASSTHROUGH_XML_DATA_START"));
				sanitize.VIOSCmd(tmpCmd);
			}
			else {
				// Here ioCmd is replaced by what the sanitizer returns, so the command that is
				// sent may differ from the input.
				ioCmd = sanitize.VIOSCmd(ioCmd);
			}

			// get the LPAR manager
			OmLparMgr lparMgr = cecMgr.getLparMgr(lparRid);
			if (null == lparMgr) {
				HMCLogger.log("lpar manager not found");
				throw new PIHscServerException("2916", null);
			}
			
			// The exception data is the user-defined name, not the LPAR name that is later sent to
			// RMC.
			if (!lparMgr.isRpaIoServer())
			{
				// IO server commands can only run on an IO server partition
				throw new PIHscServerException ("05AC", new String[] {lparMgr.getUserDefinedName()}, null);
			}
			// get the LPAR name
			lparNameStr = lparMgr.getLparName();
			HMCLogger.log("lpar name from lpar mgr: "+lparNameStr);
		}
		catch (RException re) {
			HMCLogger.log("RException thrown: "+re.getMessage());
			throw new PIHscServerException ("2916", null);
		}
		catch (SanitizeCmdException ex){
			HMCLogger.log("Get SanitizeCmdException="+ex.getMessage());
			String[] errData={ex.getMessage()};
			throw new PIHscServerException("2970",errData, null);
		}
		catch (PIHscServerException pe){
			// The exception is rethrown unchanged so that 2916 and 05AC raised inside the try keep
			// their IDs instead of being turned into 2970 by the generic catch below.
			throw pe;
		}
		catch (Exception ex){
			HMCLogger.log("Get exception ="+ex.getMessage());
			ex.printStackTrace();
			String[] errData={ex.getMessage()};
			throw new PIHscServerException("2970",errData, null);
		}

		// This call sits outside the try, so its exceptions are not remapped by the catches above.
		String stdOut = sendIOServerCommand(lparNameStr, ioCmd);

		Hashtable outHash = new Hashtable();
		// Callers read the output under the key CmdRetMsg. It is never empty, because
		// sendIOServerCommand turns blank output into ":".
		outHash.put("CmdRetMsg", stdOut);

		outParams.add(outHash);

		Trace.trace("appahscT", "<- sendIOServerCmd");
		HMCLogger.log("<- sendIOServerCmd");

	}

	public static String sendIOServerCommand(String lparName, String command)
	throws PIHscServerException {

		HMCLogger.log("sendIOServerCommand ->");

		HMCLogger.log("lparName="+lparName);
		LparUtils.getPartitionId(lparName);

		HMCLogger.log("ioCmd="+command );

		// An empty name, or a null or empty command, is reported as an invalid LPAR (2971) with
		// the name as data.
		if((lparName.length() <= 0) || (command == null) || (command.length() <= 0)) {
			String[] msg = new String[1];
			msg[0] = lparName;

			HMCLogger.log("Invalid lparName="+lparName);

			throwServerException(S_INVALID_LPAR, "", "", lparName);
		}


		// The CEC name selects the RMC client factory instance that handles the call.
		String mtms = LparUtils.getPartitionCecName(lparName);
		Hashtable rhash = null;
		HMCLogger.log("mtms="+mtms);
		try {
			PIHSCRMCClientFactory rmccf = PIHSCRMCClientFactory.getInstance(mtms);
			PIRMCVios rmcCl = rmccf.createViosClient();

			rhash = rmcCl.rmcIOServerCmd(lparName, command);

		} catch (HSCException t) {
			HSCLogUtils.serverLog(t, HSCLogUtils._LparCmdRMSessionMgrClassLogInfo);
			HMCLogger.log("Got Exception from rmcIOServerCmd!\n");
			HMCLogger.log("Exception msg=" + t);
			String errMsg = t.getMessage();

			// The exception message travels as stdErr, so the 2970 data becomes "\n" + message +
			// "rc=2002".
			throwServerException(S_IOCMD_FAILURE, "", errMsg, lparName);
		}

		// get the stdout from return blob
		String stdOut = null;
		String stdErr = null;
		Integer rc = null;
		Integer cmdRc = null;
		if (rhash != null) {
			stdOut = (String)rhash.get("Stdout");
			stdErr = (String)rhash.get("Stderr");
			// The comparisons below unbox Rc and CmdRc, so the hash must hold both as Integer. Rc
			// is checked before CmdRc, so when both are nonzero Rc picks the message: Rc 1022
			// gives 2972 even with CmdRc 1.
			rc = (Integer) rhash.get("Rc");
			cmdRc = (Integer) rhash.get("CmdRc");

			if (Trace.LEVEL >= 3)
				Trace.trace("appahscT", "CmdRetMsg =" + stdOut);

			// treat errors from RMC command
			if (rc != 0)
				throwServerException(rc, stdOut, stdErr, lparName);
			// treat errors from shell command
			else if (cmdRc != 0)
				throwServerException(cmdRc, stdOut, stdErr, lparName);

			// Missing or blank output becomes ":", so callers always get a non-empty string.
			if (stdOut == null || stdOut.trim().length() == 0)
				stdOut= ":";

			HMCLogger.log("sendIOServerCommand <-");
			return stdOut;
		}
		else {
			// A null result that came without an exception is reported as 2939.
			throw new PIHscServerException("2939", null);
		}
	}


	/*new method for proper exit code from vio cli commands*/
        public static Hashtable sendIOServerCommand_HT(String lparName, String command)
        throws PIHscServerException {

                // Works like sendIOServerCommand up to the RMC result, but only a nonzero Rc
                // raises an exception. A nonzero CmdRc is returned under cmdRc, so the caller can
                // act on the command's own exit code.
                HMCLogger.log("sendIOServerCommand ->");

                HMCLogger.log("lparName="+lparName);
                LparUtils.getPartitionId(lparName);

                HMCLogger.log("ioCmd="+command );

                if((lparName.length() <= 0) || (command == null) || (command.length() <= 0)) {
                        String[] msg = new String[1];
                        msg[0] = lparName;

                        HMCLogger.log("Invalid lparName="+lparName);

                        throwServerException(S_INVALID_LPAR, "", "", lparName);
                }


                String mtms = LparUtils.getPartitionCecName(lparName);
                Hashtable rhash = null;
                HMCLogger.log("mtms="+mtms);
                try {
                        PIHSCRMCClientFactory rmccf = PIHSCRMCClientFactory.getInstance(mtms);
                        PIRMCVios rmcCl = rmccf.createViosClient();

                        rhash = rmcCl.rmcIOServerCmd(lparName, command);

                } catch (HSCException t) {
                        HSCLogUtils.serverLog(t, HSCLogUtils._LparCmdRMSessionMgrClassLogInfo);
                        HMCLogger.log("Got Exception from rmcIOServerCmd!\n");
                        HMCLogger.log("Exception msg=" + t);
                        String errMsg = t.getMessage();

                        throwServerException(S_IOCMD_FAILURE, "", errMsg, lparName);
                }

                // get the stdout from return blob
                String stdOut = null;
                String stdErr = null;
                Integer rc = null;
                Integer cmdRc = null;
                if (rhash != null) {
                        stdOut = (String)rhash.get("Stdout");
                        stdErr = (String)rhash.get("Stderr");
                        rc = (Integer) rhash.get("Rc");
                        cmdRc = (Integer) rhash.get("CmdRc");

                        if (Trace.LEVEL >= 3)
                                Trace.trace("appahscT", "CmdRetMsg =" + stdOut);

                        // treat errors from RMC command
                        if (rc != 0)
                                throwServerException(rc, stdOut, stdErr, lparName);

                        if (stdOut == null || stdOut.trim().length() == 0)
                                stdOut= ":";
        		// The keys are stdOut, stdErr and cmdRc. cmdRc is a string such as "0" or "127",
        		// and it becomes "null" if the hash held no CmdRc.
        		Hashtable output = new Hashtable();
     			output.put("stdOut",stdOut);
     			output.put("stdErr",stdErr);
			output.put("cmdRc",""+cmdRc);
                        HMCLogger.log("sendIOServerCommand <-");
                        return output;
                }
		else {
                        throw new PIHscServerException("2939", null);
                }
	}
}
