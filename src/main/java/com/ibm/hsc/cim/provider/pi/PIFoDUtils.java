package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;

/**
 * The Feature on Demand methods of PIFoDMethProv, hosted by the CIM server: the inputs come as
 * CIMProperty values and the outputs go back as one CIMProperty each; the work is PIFoDUtils2's.
 */
public abstract class PIFoDUtils {

	public static CIMValue getFoDOrderInfo(OmCecMgr cecMgr, Vector inParams, Vector outParams)
	throws PIHscServerException {
		Vector out = new Vector();
		CIMValue rc = new CIMValue(PIFoDUtils2.getFoDOrderInfo(cecMgr, values(inParams), out));
		properties(out, outParams);
		return rc;
	}

	public static CIMValue setFoDKey(OmCecMgr cecMgr, Vector inParams, Vector outParams)
	throws PIHscServerException {
		Vector out = new Vector();
		CIMValue rc = new CIMValue(PIFoDUtils2.setFoDKey(cecMgr, values(inParams), out));
		properties(out, outParams);
		return rc;
	}

	public static CIMValue getFoDHistoryLog(FspCmdHelper cmdHelper, Vector outParams)
	throws PIHscServerException {
		Vector out = new Vector();
		CIMValue rc = new CIMValue(PIFoDUtils2.getFoDHistoryLog(cmdHelper, out));
		properties(out, outParams);
		return rc;
	}

	private static Vector values(Vector inParams) {
		Vector values = new Vector();
		for (Iterator it = inParams.iterator(); it.hasNext();) {
			Object in = it.next();
			if (in instanceof CIMProperty) {
				CIMValue value = ((CIMProperty)in).getValue();
				in = (value == null) ? null : value.getValue();
			}
			values.add(in);
		}
		return values;
	}

	private static void properties(Vector out, Vector outParams) {
		for (Iterator it = out.iterator(); it.hasNext();) {
			Map named = (Map)it.next();
			for (Iterator e = named.entrySet().iterator(); e.hasNext();) {
				Map.Entry entry = (Map.Entry)e.next();
				outParams.add(new CIMProperty((String)entry.getKey(), new CIMValue(entry.getValue())));
			}
		}
	}
}
