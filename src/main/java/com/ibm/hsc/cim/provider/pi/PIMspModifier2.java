/*
 * Changes a logical partition's MspAttribute and records the change, using repository client
 * objects whose getProperty returns plain values. The Vector overload takes the first parameter
 * and delegates. The second overload skips the work when the stored value matches. Otherwise it
 * pushes the value through the CEC manager's command helper, then updates the save-area profile
 * and the repository object, and sends an indication.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

public class PIMspModifier2
{

	private static final String MSP="MspAttribute";


	public static void changeMspAttribute(RClientObjectId objName, Vector inParams, OmCecMgr cecMgr, String nameSpace) throws PIHscServerException
	{
		int inParamsSize=0;
		UnsignedInt8 msp=null;

		if(inParams!=null)
		{
			inParamsSize=inParams.size();
		}

		// Fewer than one parameter fails with code 1580, carrying the received count and "1+".
		if(inParamsSize < 1)
			throw new PIHscServerException("1580", new String[] {String.valueOf(inParamsSize),"1+"}, null);

		try
		{
			// The global setting picks whether the parameter is a CIMValue or a CIMProperty, which
			// changes how many getValue calls are needed.
			if (GlobalConfig.callMethodsWithValues)
			{
				msp = (UnsignedInt8) ((CIMValue)inParams.firstElement()).getValue();
			}
			else
			{
				msp = (UnsignedInt8) ((CIMProperty)inParams.firstElement()).getValue().getValue();
			}

			HMCLogger.log("msp = "+ msp);
		}
		catch (Throwable t)
		{
			HSCLogUtils.serverLog(t, HSCLogUtils._PartActClassLogInfo);
			throw new PIHscServerException("01FC",null);
		}

		// Both overloads share the same checks and side effects; this one adds only parameter
		// extraction.
		changeMspAttribute(objName,msp,cecMgr,nameSpace);

	}

			public static void changeMspAttribute(RClientObjectId objName, UnsignedInt8 msp, OmCecMgr cecMgr, String nameSpace) throws PIHscServerException
			{
		RClientObject lparInst=null;
		String cecName ="";
		UnsignedInt16 lparID=null;

		boolean mspChange = true;
		UnsignedInt8 cv=null;
		// If the client object has no MspAttribute, the comparison uses 0, so a requested 0 is
		// treated as no change.
		UnsignedInt8 mspOld = new UnsignedInt8((short)0);

		boolean lparObjChanged = false;
		RObject lparObj = null;
		RObject oldLparObj = null;
		OmLparMgr lparMgr = null;

		try
		{
			lparInst = CimomWrapper2.getInstance(objName);
		}
		catch (CIMException e)
		{
			lparInst=null;
		}

		if(lparInst == null)
			throw new PIHscServerException("2916", null);

		String userDefinedName=(String)lparInst.getProperty("UserDefinedName");

		// The property is cast directly because client objects return the value itself rather than
		// a CIMValue.
		cv = (UnsignedInt8) lparInst.getProperty(MSP);

		if (null != cv)
		{
			mspOld = cv;
		} 

		if (mspOld != null && mspOld.equals(msp)) 
		{
			mspChange = false;
		}
		HMCLogger.log("MSP: mspOld="+ mspOld + ",msp=" + msp);
		if(mspChange)
		{
			// For a name like "12*SYS", the text before '*' parses to ID 12; a name without '*'
			// makes substring throw.
			String lparName=(String)lparInst.getProperty("Name");
			//parse lpar name
			lparID=new UnsignedInt16(Integer.parseInt(lparName.substring(0, lparName.indexOf('*'))));
			cecName=lparName.substring(lparName.indexOf('*') + 1);


			HMCLogger.log("lparInst = "+ lparInst);

			try 
			{
				// An RException here is reported as 2916, the same code as a missing instance.
				lparMgr= cecMgr.getLparMgr(lparID + "*" + cecMgr.getCecName());
			}
			catch (RException e) 
			{
				throw new PIHscServerException("2916", null);
			}
			lparObj = lparMgr.getObject();

			if(mspChange)
			{
				//Apply the new value through the command helper
				cecMgr.getCmdHelper().setMspAttribute(lparID, msp);
			}

			try 
			{
				PIHMCSaveArea saveArea = cecMgr.getSaveArea();

				Hashtable lparProps = new Hashtable();
				lparProps.put("MspAttribute",msp);

				Hashtable oldLparProps = null;
				try 
				{
					// Errors are logged and swallowed; a null profile skips the save area, object
					// update and indication entirely.
					oldLparProps = saveArea.getPartitionInfoProfile(lparID.intValue());
				} 
				catch (Throwable getLparPropsErr) 
				{
					HSCLogUtils.serverLog(getLparPropsErr, HSCLogUtils._LPARClassLogInfo);
				}
				if (null != oldLparProps) 
				{
					UnsignedInt8 oldMsp = (UnsignedInt8)oldLparProps.get("MspAttribute");
					// The clone must precede setProperty so the indication can carry the old
					// state.
					oldLparObj = (RObject)lparObj.clone();

					if (null != oldMsp) 
					{
						// A profile entry equal to the new value leaves the profile, object and
						// indications untouched.
						if (! oldMsp.equals(msp)) 
						{
							saveArea.setPartitionInfoProfile(lparID.intValue(), lparProps);
							lparObj.setProperty("MspAttribute",msp);
							lparObjChanged = true;
						}
					}
					else 
					{
						saveArea.setPartitionInfoProfile(lparID.intValue(), lparProps);
						lparObj.setProperty("MspAttribute",msp);
						lparObjChanged = true;
					}
					if (lparObjChanged) 
					{
						// Indication type 4 carries the changed object followed by its earlier
						// copy.
						HSCEventIndicationMgr.getInstance().sendIndication((byte)4,lparObj,oldLparObj);
					}
				}
			} 
			catch (Throwable setLparInfoFailed) 
			{
				// Failures anywhere in the profile update are reported as 07CC naming the
				// partition.
				throw new PIHscServerException("07CC", new String[] {userDefinedName}, setLparInfoFailed);
			}
		}

			}

}
