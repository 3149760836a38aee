/*
 * Declares the VIOS-side RMC queries: server and client command execution, virtual SCSI and
 * virtual Fibre Channel topology, volume groups, N-port login, logout and query, and SR-IOV
 * topology.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.hsc.client.NPortLoginDataBean;
import com.ibm.hsc.client.PIVirtualFCDataBean;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;

public interface PIRMCVios {
	Hashtable rmcIOClientCmd(String cecName, String command) throws HSCException;
	Hashtable rmcIOServerCmd(String mtms,String command) throws HSCException;
	RmcTopologyBean getVScsiTopology(String lmbName, String viosName) throws PIHscServerException, Exception;
	/**
	 * The i5OS variant identifies the partition by system name and an unsigned 16-bit id and takes
	 * an OmCecMgr, instead of the lmb and VIOS names used above.
	 */
	RmcTopologyBean getVScsiTopology_i5OS(String msName, UnsignedInt16 lparId, OmCecMgr cecManager) throws PIHscServerException, Exception;
	RmcTopologyBean 	getVFCServerInfo(String lmbName, String viosName) throws Exception;
	Hashtable 	getVFCServerInfoList(String CECName, String ViosListStr) throws Exception;
	RmcTopologyBean 	getVFCTopology(String lmbName, String viosName, String phyAdapterLabel) throws PIHscServerException, Exception;
	PIVirtualFCDataBean getVFCTopology2(String cecName, String lmbName,  String phyAdapterLabel, PIVirtualFCDataBean data) throws PIHscServerException, Exception;
	/**
	 * Two getVolumeGroup overloads: one looks up through an OmLparMgr, the other takes a system
	 * name with the lmb id.
	 */
	Hashtable getVolumeGroup(String lmbId, OmLparMgr lparManager) throws PIHscServerException, Exception;
	Hashtable getVolumeGroup(String cecName, String lmbId) throws PIHscServerException, Exception;
	/**
	 * The login, logout and query calls fill or read the NPortLoginDataBean and take a withProxy
	 * flag; none return a value, so failures arrive as PIHscServerException.
	 */
	void 	nPortLogin(NPortLoginDataBean idBean, boolean withProxy)throws PIHscServerException;
	void 	nportLogout(NPortLoginDataBean idBean, boolean withProxy)throws PIHscServerException;
	void 	nportQuery(NPortLoginDataBean idBean, boolean withProxy)throws PIHscServerException;
	/**
	 * The only N-port call with a result, a boolean answer from exchanging capabilities against
	 * the given version string.
	 */
	boolean 	nportExchangeCap(String hmc_version)throws PIHscServerException;
	String getSRIOVTopology(String lparName, String hmcVersion, String hmcType) throws PIHscServerException, Exception;
	
}
