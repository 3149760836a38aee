/*
 * Serves two password methods on a system manager found by the Name key of the CIM object path.
 * invokeMethodImpl resolves the name, maps the method name to an id with lookupMethodId, reads
 * CIMProperty-wrapped in-parameters, calls the manager and writes one returnCode property into
 * outParams. The call's own return value is always an 8-bit zero, and the real result travels only
 * in outParams.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.sys.OmSysMgr;

import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.provider.MethodProvider;

public class PIAuthenticationMethProv extends PIHscMProviderBase
        implements MethodProvider
{

    // 2 methods in this class
    private static final int METH_ID_UNRECOGNIZED      = -1;
    private static final int METH_ID_PLATFORM_PASSWORD = 1;
    private static final int METH_ID_SET_PASSWORD      = 2;

    private static final String METH_NAME_PLATFORM_PASSWORD = "platformPassword";
    private static final String METH_NAME_SET_PASSWORD      = "setPassword";
    
    private void debug( String str )
    {

        HMCLogger.log("| AuthenticationMethProv." + str);
    }

    @Override
    public CIMValue invokeMethodImpl(CIMObjectPath op,
            String methodName,
            Vector inParams,
            Vector outParams)
            throws PIHscServerException, CIMException
    {

        CIMValue        response = new CIMValue(new UnsignedInt8((short)0));
        String          name     = _getObjectName(op);
        int rtn = 0;
        int                 index    = 0;

        OmSysMgr  omsm     = null;
        
        
        // The placeholder name is treated like a missing name, so no system manager is looked up
        // and omsm stays null.
        if ((name == null) || (name.equals("$$Not$$Set$$")))
        {
            name= null;
        }
        else
        {            
            omsm = OmSysMgr.getSysMgr(name);
        }
        
        // When no manager is found, the call only logs and returns zero, leaving outParams
        // untouched, so callers must not assume a returnCode is present.
        if (omsm != null)
        {

            switch (lookupMethodId(methodName))
            {

            case METH_ID_PLATFORM_PASSWORD:
				// Each in-parameter is a CIMProperty whose CIMValue wraps the raw value, and here
				// element 0 must hold the password string.
				String password = (String) ((CIMProperty)inParams.elementAt(0)).getValue().getValue();
				rtn = omsm.platformPassword(password);
				index = 0;
				// setSize(1) must come first because Vector.setElementAt only replaces an existing
				// slot and would throw on an empty vector.
				outParams.setSize(1);
				outParams.setElementAt(new CIMProperty("returnCode",
					new CIMValue(new UnsignedInt16(rtn),
					new CIMDataType(3))), index++);
				break;

            case METH_ID_SET_PASSWORD:

                index                       = 0;
                // In-parameters are read in a fixed order: password type at 0, current password at
                // 1, new password at 2.
                UnsignedInt8 pwToUpdate        = (UnsignedInt8)((CIMProperty)inParams.elementAt(index++)).getValue().getValue();
                String            currentPassword = (String)((CIMProperty)inParams.elementAt(index++)).getValue().getValue();                
                String            newPassword     = (String)((CIMProperty)inParams.elementAt(index++)).getValue().getValue();
                rtn =  omsm.setPassword( pwToUpdate,currentPassword,newPassword );

                index       = 0;
                outParams.setSize(1);
                outParams.setElementAt(new CIMProperty("returnCode", new CIMValue(new UnsignedInt16(rtn), new CIMDataType(3))), index++);

                debug("outParms = " + outParams);

                for (int r = 0; r < outParams.size(); r++)
                {
                    HMCLogger.log("outParms[" + r + "] = " + outParams.elementAt(r));
                }

                break;
            // Reached for METH_ID_UNRECOGNIZED, which lookupMethodId returns for any name that is
            // not an exact, case-sensitive match.
            default:
                // we are confused, the CIM request passed the XML ParseHandler, the correct provider was presumably called, but the method requested is unknown.
                // this is error MISSING_WRONG_METHOD
                throw new PIHscServerException("1581",new String[]{methodName},null);
            }
        } else
        {
		    HMCLogger.log("Calling " + methodName + ", cannot find sysmgr named " + name);
        }

        debug("Exiting invokeMethodImpl");

        return response;
    }

    private int lookupMethodId(String methName)
    {

        int methId = METH_ID_UNRECOGNIZED;

        if (METH_NAME_PLATFORM_PASSWORD.equals(methName))
        {
            methId = METH_ID_PLATFORM_PASSWORD;
        }
        else if ( METH_NAME_SET_PASSWORD.equals(methName) )
        {
         	methId = METH_ID_SET_PASSWORD;        	
        }
        return methId;
    }


	/**
	 * Uses the same Name key value as invokeMethodImpl, so locking and manager lookup refer to the
	 * same system, and returns null when there is no Name key.
	 */
	public String getLockingID( CIMObjectPath cop, String action, Vector objs )
	{
        return _getObjectName( cop );
	}
    
    /**
     * Scans the object path keys and returns the value of the first one named exactly Name, or
     * null if none matches or the key list is empty.
     */
    private String _getObjectName(CIMObjectPath cop)
    {

        CIMProperty cp      = null;
        String      name    = null;
        Vector    keys = cop.getKeys();
        int       j    = keys.size();

        for (int i = 0; i < j; i++)
        {

            cp = (CIMProperty)keys.elementAt(i);

            if (cp.getName().equals("Name"))
            {

                name = (String)(cp.getValue().getValue());

                break;
            }
        }

        return name;
    }
}
