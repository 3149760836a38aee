/*
 * Fetches a destination CEC's concurrent-migration resource information through a remote
 * management console. getTargetCecResourceInfo builds a query PIMigPropBean and writes it to a
 * temp XML file named after a generated stream id. issueMigrremoteQueryCmd then runs migrremote on
 * the remote host with that file. On success the file is read back as the answer. On failure,
 * errorHandling reads the file as an error message; a message containing HSCLA335 sets
 * mDestDownLevel instead of throwing, and getTargetCecResourceInfo then returns its own request
 * bean.
 */
package com.ibm.hsc.objmgr.cec.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.RmtCommandHandler;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.LocaleToCharSetUtil;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.migration.OmLparMigControllerContainer;
import com.ibm.hsc.objmgr.lpar.migration.OmLparMigXmlPropBeanConverter;
import com.ibm.hsc.rep.RException;
import com.ibm.hwmca.fw.task.UserContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

import org.snia.wbem.cim.UnsignedInt64;

public class OmCecTargetConcurrMigResourceInfoRmtRetriver implements OmCecTargetConcurrMigResourceInfoRetriverInt
{
	private OmCecMgr mSrcCecMgr = null;
	private String mRemoteHmcIpAddr = null;
	private String mRemoteHmcUserName = null;
	private String mDestCecName = null;
	private UnsignedInt64 mStreamId = null;
	private String mXmlIoFile = null;
	private PIMigPropBean mMigPropBean = null;
	/**
	 * Set only by errorHandling and never cleared, so once set it stays true for later calls on
	 * this instance.
	 */
	private boolean mDestDownLevel = false;
	
	protected OmCecTargetConcurrMigResourceInfoRmtRetriver(OmCecMgr srcCecMgr, String remoteHostName, String remoteUserName, String destCecName) throws PIHscServerException
	{
		mSrcCecMgr = srcCecMgr;
		mRemoteHmcIpAddr = remoteHostName;
		mRemoteHmcUserName = remoteUserName;
		mDestCecName = destCecName;
		// A null or blank user name falls back to the current user's id; with no user context,
		// error A32C is raised.
		if (mRemoteHmcUserName == null || mRemoteHmcUserName.trim().length() < 1)	{
			UserContext usrContext = UserContext.getCurrentUserContext();
			if (usrContext == null)  {
				HMCLogger.log("mRemoteHmcUserName not attainable because UserContext is null" );
				throw new PIHscServerException("A32C");
			}
			mRemoteHmcUserName = usrContext.getUserid();
			HMCLogger.log("mRemoteHmcUserName from UserContext: " + mRemoteHmcUserName );
		}
		else {
			HMCLogger.log("Username was supplied with command.  mRemoteHmcUserName: " + mRemoteHmcUserName );
		}
				
		mStreamId = OmLparMigControllerContainer.generateStreamId("0*" + destCecName);
    	// The stream id is generated once here, so every call on this instance reuses the same
    	// path, /tmp/<streamId>.xml.
    	mXmlIoFile = "/tmp/" + mStreamId.toString() + ".xml";
    	HMCLogger.log("OmCecTargetConcurrMigResourceInfoRmtRetriver<> mRemoteHmcIpAddr = " + mRemoteHmcIpAddr + ", mRemoteHmcUserName = " + mRemoteHmcUserName + ", mDestCecName = " + mDestCecName + ", mStreamId = " + mStreamId);
	}
	
	public PIMigPropBean getTargetCecResourceInfo() throws PIHscServerException, RException
	{
		/* create PropBean to pass through to migrremote */
		HMCLogger.log("OmCecTargetConcurrMigResourceInfoRmtRetriver.getTargetCecResourceInfo() ->");
		mMigPropBean = new PIMigPropBean();
		mMigPropBean.setSrcCecMtms(mSrcCecMgr.getCecName());
		mMigPropBean.setDestCecMtms(mDestCecName);
		mMigPropBean.setSrcLmbSize(mSrcCecMgr.getLMBSize());
		mMigPropBean.setRemoteHmcHostName(mRemoteHmcIpAddr);
		mMigPropBean.setRemoteHmcUserName(mRemoteHmcUserName);	
		mMigPropBean.setRmtMigSessionMigrationType("active");
		mMigPropBean.setRmtMigSessionFunction("query");
		mMigPropBean.setProperty("MIG_PROP_MIG_TYPE", new Integer(1));
		mMigPropBean.setMigratingLparName("0*" + mSrcCecMgr.getCecName());
		mMigPropBean.setSrcSLBMigSupported(0);
		mMigPropBean.setMigStreamId(mStreamId.toString());
		mMigPropBean.setForQueryConcurrMigResInfo(true);		
		mMigPropBean.addRmtMigSessionRequiredCap("query_concurr_mig_res_cap");
    	
		/* execute remote migrremote */
		HMCLogger.log("getTargetCecResourceInfo() <> mMigPropBean = " + mMigPropBean);
    	int detailLevel = mMigPropBean.getDetailLevel();    
    	OmLparMigXmlPropBeanConverter.migPropBeanToXmlFile(mMigPropBean, mXmlIoFile);
    	issueMigrremoteQueryCmd(detailLevel);    	
		
		/* response with the retrieved resource info */
    	if(this.mDestDownLevel == true)
		{
			HMCLogger.log("getTargetCecResourceInfo() <> dest MC is down leveled.");
	    	// In the down-level case the result is the request bean built above, not data from the
	    	// remote side.
	    	return mMigPropBean;						
		}    		
		// Parses the response from the same file path the request was written to.
		PIMigPropBean retMigPropBean = (PIMigPropBean)OmLparMigXmlPropBeanConverter.xmlFileToMigPropBean(mXmlIoFile);
    	HMCLogger.log("getTargetCecResourceInfo() <- retMigPropBean = " + retMigPropBean);
		return retMigPropBean;

	}

	private void errorHandling(int rtnCode,String cmd) throws PIHscServerException
	{
		errorHandling(rtnCode, cmd, mXmlIoFile);
	}
		
	/**
	 * A zero code returns at once. Otherwise the whole file is read as an error message in the
	 * locale's charset and deleted when RmtCommandHandler.s_cleanTmpFile is set. If the message
	 * contains HSCLA335, the call returns normally with mDestDownLevel true; otherwise error A318
	 * is thrown carrying the message. A read failure becomes A200.
	 */
	private void errorHandling(int rtnCode,String cmd, String xmlIoFile) throws PIHscServerException
	{
		if(rtnCode == 0)
		{
			return;
		}	
		HMCLogger.log( "migrremote command " + cmd + " did not return successfully." );
		HMCLogger.log( "Exit value = " + rtnCode);
		
		try
		{
			File ioFile = new File(xmlIoFile);			
			FileInputStream inStream = new FileInputStream(ioFile); 
			// available() is taken as the file's full size, and a single read fills the buffer.
			int size = inStream.available();
			byte[] data = new byte[size];
			inStream.read(data);
			String msg = new String(data, LocaleToCharSetUtil.getCharSetName());
			HMCLogger.log("errorHandling() <> msg = " + msg);
			inStream.close();
			if(RmtCommandHandler.s_cleanTmpFile)
			{
				if(ioFile.exists())
				{
					ioFile.delete();
					HMCLogger.log("errorHandling() <> xmlIoFile: " + xmlIoFile + " deleted.");
				}
			}			
			if(msg.indexOf("HSCLA335") != -1)
			{
				this.mDestDownLevel = true;
			}
			HMCLogger.log("errorHandling() <> mDestDownLevel = " + mDestDownLevel);
			if(this.mDestDownLevel == false)
			{
				throw new PIHscServerException("A318", new String[]{ msg }, null);
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
			throw new PIHscServerException("A200");
		}			
	}
	
	private void issueMigrremoteQueryCmd(int detailLevel) throws PIHscServerException 
	{
		HMCLogger.log( "-> Entering OmCecTargetConcurrMigResourceInfoRmtRetriver.issueMigrremoteQueryCmd" );
		String cmdToExec = null;
		String langSetStr = null;
		String localUserName = getLocalUserName();
    	RmtCommandHandler rmtCmdHandler = new RmtCommandHandler(localUserName, this.mRemoteHmcUserName, this.mRemoteHmcIpAddr);
    	
    	try
    	{
	    	rmtCmdHandler.checkAuthKey();	    	
	    	langSetStr = getLangSetting();
	    	// The LANG prefix runs the command under the user's locale, and the destination name
	    	// is single-quoted so any shell characters in it stay literal.
	    	cmdToExec = langSetStr + "migrremote -o q -m " + shellQuote(mDestCecName) + " -f -";
	    	HMCLogger.log("cmdToExec = " + cmdToExec);
	    	HMCLogger.log("mXmlIoFile = " + mXmlIoFile);
	    	rmtCmdHandler.exec(cmdToExec, mXmlIoFile, 2);
	    	HMCLogger.log( "exitValue = " + rmtCmdHandler.getExitCode());
			// Returns normally on a zero code and throws on a nonzero one, unless the destination
			// is down-level.
			errorHandling(rmtCmdHandler.getExitCode(),cmdToExec);
			if(this.mDestDownLevel == true)
			{
				return;
			}						
    	}
    	catch(Exception ce)
    	{
    		ce.printStackTrace();
    		// A PIHscServerException such as A318 passes through, and any other exception becomes
    		// A200.
    		if(ce instanceof PIHscServerException) throw (PIHscServerException)ce;
			throw new PIHscServerException("A200");
    	}
    	
    	if (rmtCmdHandler.getExitCode() != 0)
    	{
    		HMCLogger.log("migrremote command did not return successfully.");
    		HMCLogger.log("Exit value = " + rmtCmdHandler.getExitCode() );
    		throw new PIHscServerException("A200");
    	}
    	HMCLogger.log( "<- Exiting OmCecTargetConcurrMigResourceInfoRmtRetriver.issueMigrremoteQueryCmd" );
	}
	
	/**
	 * Wraps the value in single quotes and closes, escapes and reopens the quoting at each
	 * embedded quote, so it's becomes 'it'\''s'; null gives the empty quoted string ''.
	 */
	private static String shellQuote(String value)
	{
		if (value == null)
		{
			return "''";
		}
		return "'" + value.replace("'", "'\\''") + "'";
	}
	
	private String getLocalUserName()
    {
        // ccfw is used when there is no current user context.
        String localUserName = "ccfw";
        UserContext usrContext = UserContext.getCurrentUserContext();
        if (usrContext != null) 
        {
        	localUserName = usrContext.getUserid();
        }
        return localUserName;
    }
	
	private String getLangSetting()
	{
		String localStr = "en_US";
		UserContext usrContext = UserContext.getCurrentUserContext();
        if (usrContext != null) 
        {
        	Locale locale = usrContext.getLocale();
        	if(locale != null)
        	{
        		localStr = locale.toString();
        	}        	
        }
        // The trailing space lets the result prefix the command directly; a French locale gives
        // LANG=fr_FR, and en_US is the default.
        String retStr = "LANG=" + localStr + " ";
        HMCLogger.log("getLangSetting() <- retStr = " + retStr);
        return retStr;
	}
}
