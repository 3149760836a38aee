package com.ibm.hsc.common.util;

import com.ibm.hsc.cim.exceptions.HSCCIMException;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Vital product data of this console: machine type-model and serial number, read from the first
 * line of "lsconfig -m", which has the form "TTTT-MMM*SSSSSSS". The command is
 * /opt/ibm/director/vmi/bin/lsconfig unless the system property hsc.lsconfig names another.
 */
public class HSCVPD {

	public static final String LSCONFIG_PROPERTY = "hsc.lsconfig";
	public static final String LSCONFIG_COMMAND = "/opt/ibm/director/vmi/bin/lsconfig";

	/**
	 * @throws HSCCIMException if the command cannot be run or its answer has no '*'.
	 */
	public HSCVPD() throws HSCCIMException {
		String mtms = null;
		try {
			String cmd = System.getProperty(LSCONFIG_PROPERTY, LSCONFIG_COMMAND);
			Process p = Runtime.getRuntime().exec(cmd + " -m");
			BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
			try {
				mtms = br.readLine();
			} finally {
				p.destroy();
				br.close();
				p.getErrorStream().close();
				p.getOutputStream().close();
			}
		} catch (Exception e) {
			throw new HSCCIMException("CIM_ERR_FAILED");
		}
		int star = (mtms == null) ? -1 : mtms.indexOf('*');
		if (star < 0) {
			throw new HSCCIMException("CIM_ERR_FAILED");
		}
		m_model = mtms.substring(0, star).trim();
		m_serialNumber = mtms.substring(star + 1).trim();
	}

	/** Machine type and model, such as "7042-CR9". */
	public String getHSCModel() {
		return m_model;
	}

	public String getHSCSerialNumber() {
		return m_serialNumber;
	}

	private String m_model;
	private String m_serialNumber;
}
