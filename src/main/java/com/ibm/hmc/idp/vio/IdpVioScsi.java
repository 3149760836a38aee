/*
 * Reads virtual SCSI adapter information for a client in two ways. Most methods pass arguments to
 * a named adapter method through the shared CvMethodRouter2 under the client's object id, then
 * unpack beans or property beans from the output map. getVirtualSCSIBackingDevices instead runs
 * lsmap on the virtual I/O server through IdpVioCommon and parses its colon-separated output.
 * Iterator-returning methods delegate to their ArrayList counterparts, and the one-argument list
 * method fills in the default key mask.
 */
package com.ibm.hmc.idp.vio;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hsc.client.PIVirtualSCSIAdapterDataBean;
import com.ibm.hsc.client.PIVirtualSCSIDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.PropertyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;

public class IdpVioScsi {
	private IdpClient m_idpClient;
	private static final String LS_MAP_COMMAND = "lsmap -fmt : -plc ";
	/**
	 * Characters that could change the lsmap command line; isSingleShellWord rejects any value
	 * containing one.
	 */
	private static final String SHELL_SPECIAL_CHARS = ";&|<>`$(){}[]\"'\\*?~!#";
	
	public IdpVioScsi(IdpClient idpClient) {
		m_idpClient = idpClient;
	}

	
	public ArrayList getArrayListVirtualSCSIDataBeans(String[] slotFilter) throws PIHscClientException {
		// Builds the mask from the bean's default key set, so callers without a mask get the
		// default fields.
		int mask = PIVirtualSCSIDataBean.setKeyMask(PIVirtualSCSIDataBean.getDefaultKeys());
		return getArrayListVirtualSCSIDataBeans(slotFilter,mask);
	}

	
	public ArrayList getArrayListVirtualSCSIDataBeans(String[] slotFilter, int keyMask) throws PIHscClientException {
		
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		ArrayList returnList = new ArrayList();
		
		String[] SlotFilter = slotFilter;
		if(SlotFilter == null) SlotFilter = new String[0];
		inArgs.put("slotFilter", SlotFilter);
		// The mask is sent as a CIM unsigned 32-bit value rather than a Java int.
		inArgs.put("mask", new UnsignedInt32(keyMask));
		
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_idpClient.getObjectId(), "GetVirtualSCSIDataBeans", inArgs, outArgs);
		
		Vector encodedBeans = (Vector)outArgs.get("encodedDataBeans");
		
		for(int i=0;i<encodedBeans.size();i++){
			PIVirtualSCSIDataBean bean = (PIVirtualSCSIDataBean)encodedBeans.get(i);
			returnList.add(bean);
		}
		return returnList;
	}
	
	public Iterator getVirtualSCSIDataBeans(String[] slotFilter) throws PIHscClientException {
		ArrayList beanList = getArrayListVirtualSCSIDataBeans(slotFilter);
		return beanList.iterator();
	}
	
	public Iterator getVirtualSCSIDataBeans(String[] slotFilter, int mask) throws PIHscClientException {
		ArrayList beanList = getArrayListVirtualSCSIDataBeans(slotFilter, mask);
		return beanList.iterator();
	}

	/*
	 * Runs lsmap on the virtual I/O server for the given adapter and parses
	 * the backing devices out of its output. Returns an empty vector on failure.
	 */

	public Vector getVirtualSCSIBackingDevices(String drcName) {
		String output = null;
		IdpVioCommon ic = null;
		Vector returnVec = new Vector();
		
		// drcName is appended unquoted to the lsmap command, so a name that is not one shell word
		// yields the empty vector without running anything; a null name passes the check.
		if (!isSingleShellWord(drcName)) {
			return returnVec;
		}
		try {
			ic = new IdpVioCommon(m_idpClient);
			output = ic.runVirtualServerCommand(LS_MAP_COMMAND + drcName);
			returnVec = parseVirtualSCSIAdapterOutput(output);
		} catch (PIHscClientException e) {
			// do nothing. Just return the empty vector
		}
		return returnVec;
	}
	
	public HashMap getVirtualSCSIInfo() throws PIHscClientException {
		HashMap outArgs = new HashMap();
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		PropertyBean propBean = null;
		PropertyBean[] propBeans = null;
		cv.callAdapterMethod(m_idpClient.getObjectId(), "getVirtualSCSIInfo", null, outArgs);
        propBean = (PropertyBean)outArgs.get("propBean");
        // The per-slot property beans sit under SLOTS; when that array is absent or empty the
        // result stays an empty map.
        propBeans = (PropertyBean[])propBean.getProperty("SLOTS");
		HashMap devices = new HashMap();
		if(propBeans!=null && propBeans.length>0){
            devices = PIVirtualSCSIDataBean.buildSCSIDataBeans(propBeans);
        }
        

	    return devices;
	}

	public HashMap getVirtualSCSIServerInfo() throws PIHscClientException {

		HashMap scsiInfo = new HashMap();
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
	    PropertyBean[] runningLpars = null;
	    PropertyBean[] notRunningLpars = null;
	    PropertyBean bean = null;
	    Vector scsiDataBeans = null;
	    PIVirtualSCSIDataBean vScsiBean = null;
	    Vector devList = null;
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_idpClient.getObjectId(), "GetSystemSCSIServerInfo", inArgs, outArgs);

		PropertyBean propBean = (PropertyBean)outArgs.get("propBean");
		// No property bean in the output gives an empty map; otherwise only the RUNNING_LPARS
		// entry is turned into SCSI beans, and a missing or empty array also leaves the map empty.
		if(propBean == null){
			return new HashMap();
		}
		    bean = propBean;
            runningLpars = (PropertyBean[])bean.getProperty("RUNNING_LPARS");
            
            if(runningLpars != null && runningLpars.length>0){
            	scsiInfo = PIVirtualSCSIDataBean.buildSCSIDataBeans(runningLpars);
            }
	    
		return scsiInfo;
	}

	
	public HashMap getVIOLpars() throws PIHscClientException {
		HashMap outArgs = new HashMap();
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_idpClient.getObjectId(), "GetVIOLpars", null, outArgs);
        PropertyBean propBean = (PropertyBean)outArgs.get("propBean");
        HashMap lpars = new HashMap();
        // Copies the IO_SERVERS and IO_CLIENTS properties under the same keys without converting
        // them.
        lpars.put("IO_SERVERS", propBean.getProperty("IO_SERVERS"));
        lpars.put("IO_CLIENTS", propBean.getProperty("IO_CLIENTS"));
     
		return lpars;
	}
	

	/**
	 * Returns false at the first whitespace, ISO control or SHELL_SPECIAL_CHARS character, so
	 * "vhost0" passes while "vhost0; ls" fails at the semicolon; null returns true.
	 */
	private static boolean isSingleShellWord(String value) {
		if (value == null) {
			return true;
		}
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (Character.isWhitespace(c) || Character.isISOControl(c) || SHELL_SPECIAL_CHARS.indexOf(c) >= 0) {
				return false;
			}
		}
		return true;
	}

	private Vector parseVirtualSCSIAdapterOutput(String output){

		PIVirtualSCSIAdapterDataBean scsiBean = null;
		StringTokenizer st = null;
		StringTokenizer lines = null;
		String deviceName = null;
		String drcName = null;
		String logUnitNum = null;
		Vector returnVec = new Vector();
		int count = 0;
		String tmpStr = null;
		
		// StringTokenizer treats consecutive colons as one separator, so an empty field is dropped
		// rather than counted, which moves every later token into a different slot of its 4-token
		// group.
		st = new StringTokenizer(output, ":");
		// make sure we have tokens before we start the whole parsing process
		if(st.countTokens()>6){
			// now pop the first 3 ":" separated tokens off the stack.
			for(count=0;count<3;count++){
				tmpStr = st.nextToken();
			}
			// Loops while a full group of four remains; one to three trailing tokens are ignored.
			while(st.countTokens()>3){
				// each remaining group of 4 tokens describes one backing device; the first is skipped
				tmpStr = st.nextToken();
				
				logUnitNum = st.nextToken();
				deviceName = st.nextToken();
				drcName = st.nextToken();
								
				// The constructor takes DRC name, device name, LUN, the reverse of the order the
				// tokens arrive in.
				scsiBean = new PIVirtualSCSIAdapterDataBean(drcName,deviceName,logUnitNum);
				returnVec.add(scsiBean);
			}
		}
		return returnVec;
	}	
	
	 public Iterator getVirtualSCSIDataBean(String[] slotFilter, int mask, String[] lpars, boolean m_isLparIDs) throws PIHscClientException {
	    	ArrayList beanList = getArrayListVirtualSCSIDataBean(slotFilter, mask, lpars, m_isLparIDs);
	        return beanList.iterator();
		    }
	    /**
	     * Like the slot-filtered list query, but also sends the LPAR list, passed as given, and
	     * the boxed m_isLparIDs flag to a differently named adapter method.
	     */
	    public ArrayList getArrayListVirtualSCSIDataBean(String[] slotFilter, int keyMask, String[] lpars, boolean m_isLparIDs) throws PIHscClientException {
			
			HashMap inArgs = new HashMap();
			HashMap outArgs = new HashMap();
			ArrayList returnList = new ArrayList();
			
			String[] SlotFilter = slotFilter;
			if(SlotFilter == null) SlotFilter = new String[0];
			inArgs.put("slotFilter", SlotFilter);
			inArgs.put("mask", new UnsignedInt32(keyMask));
			inArgs.put("lparList", lpars);
			inArgs.put("m_isLparIDs", new Boolean(m_isLparIDs));

			CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
			cv.callAdapterMethod(m_idpClient.getObjectId(), "getVirtualSCSIDataBean", inArgs, outArgs);
			
			// The adapter is expected to leave a Vector under encodedDataBeans; its elements are
			// cast one by one into the returned list.
			Vector encodedBeans = (Vector)outArgs.get("encodedDataBeans");
			
			for(int i=0;i<encodedBeans.size();i++){
				PIVirtualSCSIDataBean bean = (PIVirtualSCSIDataBean)encodedBeans.get(i);
				returnList.add(bean);
			}
			return returnList;
		}
	}
