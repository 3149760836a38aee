/*
 * Changes a logical partition's MspAttribute and records the change. The Vector overload takes the
 * new value from the first method parameter and passes it to the UnsignedInt8 overload. That
 * overload compares the value with the partition's CIM instance and returns early if they match.
 * Otherwise it applies the value through the CEC manager's command helper, then writes it to the
 * save-area partition profile and the repository object. When the object changes, it sends an
 * indication.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.CIMOMHandle;
import org.snia.wbemcfg.GlobalConfig;

public class PIMspModifier
{

	private static final String MSP="MspAttribute";


	public static void changeMspAttribute(CIMOMHandle cimomHandle,
			CIMObjectPath objName,
			Vector inParams,
			OmCecMgr cecMgr,
			String	nameSpace)
	throws PIHscServerException
	{
		int inParamsSize=0;
		UnsignedInt8 msp=null;

		if(inParams!=null)
		{
			inParamsSize=inParams.size();
		}

		// An empty or null parameter list is rejected with code 1580, reporting the count received
		// against the "1+" expected.
		if(inParamsSize < 1)
			throw new PIHscServerException("1580", new String[] {String.valueOf(inParamsSize),"1+"}, null);

		try
		{
			// The global setting decides whether each parameter arrives as a bare CIMValue or as a
			// CIMProperty wrapping one, so the unwrap depth differs.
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
			// A failed cast or a null value both land here and surface as code 01FC.
			HSCLogUtils.serverLog(t, HSCLogUtils._PartActClassLogInfo);
			throw new PIHscServerException("01FC",null);
		}

		changeMspAttribute(cimomHandle,objName,msp,cecMgr,nameSpace);

	}

			public static void changeMspAttribute(CIMOMHandle cimomHandle,
					CIMObjectPath objName,
					UnsignedInt8 msp,
					OmCecMgr cecMgr,
					String	nameSpace)
			throws PIHscServerException
			{
		CIMInstance lparInst=null;
		String cecName ="";
		UnsignedInt16 lparID=null;

		boolean mspChange = true;
		CIMValue cv=null;
		// Starting at 0 means an instance whose MspAttribute value is null is treated as 0, so a
		// request for 0 is then skipped as unchanged.
		UnsignedInt8 mspOld = new UnsignedInt8((short)0);

		boolean lparObjChanged = false;
		RObject lparObj = null;
		RObject oldLparObj = null;
		OmLparMgr lparMgr = null;

		try
		{
			// A CIMException is folded into the null case so that both report code 2916.
			lparInst = CimomWrapper.getInstance(cimomHandle,objName,cimomHandle.getClass(objName,false),false);
		}
		catch (CIMException e)
		{
			lparInst=null;
		}

		if(lparInst == null)
			throw new PIHscServerException("2916", null);

		// The user-defined name is read before any change so it can label a later 07CC failure.
		String userDefinedName=(String)lparInst.getProperty("UserDefinedName").getValue().getValue();

		cv = lparInst.getProperty(MSP).getValue();

		if (null != cv)
		{
			mspOld = (UnsignedInt8) cv.getValue();
		} 

		if (mspOld != null && mspOld.equals(msp)) 
		{
			mspChange = false;
		}
		HMCLogger.log("MSP: mspOld="+ mspOld + ",msp=" + msp);
		if(mspChange)
		{
			// The name has the form "<id>*<cec>": for example, "3*CEC1" yields partition ID 3 and
			// CEC name "CEC1".
			String lparName=(String)lparInst.getProperty("Name").getValue().getValue();
			//parse lpar name
			lparID=new UnsignedInt16(Integer.parseInt(lparName.substring(0, lparName.indexOf('*'))));
			cecName=lparName.substring(lparName.indexOf('*') + 1);


			HMCLogger.log("lparInst = "+ lparInst);

			try 
			{
				// The manager key is built from the parsed ID and the CEC manager's own name, not
				// from the parsed CEC part.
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
				// This block runs after the command helper has applied the value, so a failure
				// here still reports 07CC even though that step already ran.
				PIHMCSaveArea saveArea = cecMgr.getSaveArea();

				Hashtable lparProps = new Hashtable();
				lparProps.put("MspAttribute",msp);

				Hashtable oldLparProps = null;
				try 
				{
					// A read failure is only logged, which leaves the profile null; the save area
					// and repository object are then not updated and no indication is sent.
					oldLparProps = saveArea.getPartitionInfoProfile(lparID.intValue());
				} 
				catch (Throwable getLparPropsErr) 
				{
					HSCLogUtils.serverLog(getLparPropsErr, HSCLogUtils._LPARClassLogInfo);
				}
				if (null != oldLparProps) 
				{
					UnsignedInt8 oldMsp = (UnsignedInt8)oldLparProps.get("MspAttribute");
					// The clone is taken before setProperty, so it keeps the pre-change state for
					// the indication.
					oldLparObj = (RObject)lparObj.clone();

					if (null != oldMsp) 
					{
						// The profile is written only when the stored value differs or is absent,
						// so repeating the same value sends no indication.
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
						// The indication is sent with type 4 and both the updated object and its
						// prior clone.
						HSCEventIndicationMgr.getInstance().sendIndication((byte)4,lparObj,oldLparObj);
					}
				}
			} 
			catch (Throwable setLparInfoFailed) 
			{
				// Any save-area, property or indication failure is wrapped with the partition's
				// user-defined name.
				throw new PIHscServerException("07CC", new String[] {userDefinedName}, setLparInfoFailed);
			}
		}

			}

}
