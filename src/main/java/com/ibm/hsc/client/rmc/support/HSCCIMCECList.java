/*
 * Connects to the local CIM server, collects the Name property of every IBMHSC_ComputerSystem
 * instance, and writes one name per line to /tmp/cecs.txt. main deletes both output files first,
 * then records the outcome as 0 or 1 in /tmp/getcecsresult.txt. getCECList opens the CIMClient
 * with the username and password key from AcaUtils and closes it after enumerating.
 */
package com.ibm.hsc.client.rmc.support;

import com.ibm.hsc.access.api.AcaUtils;

import java.io.File;
import java.net.InetAddress;

import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMNameSpace;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.CIMClient;

public class HSCCIMCECList {

	/**
	 * Opened by main before the CEC query so that both the success and failure paths can write the
	 * exit code to it.
	 */
	static java.io.FileOutputStream resultoutputstream;
	static java.io.PrintWriter resultwriter;

	HSCCIMCECList() {

	}

	public static void main(String[] args) {
		int rc;

		try {
			java.io.File pf = new File("/tmp", "cecs.txt");
			// Removing earlier results first means a reader finds only this run's files.
			pf.delete();
			java.io.File resultfile = new File("/tmp", "getcecsresult.txt");
			resultfile.delete();
			resultoutputstream = new java.io.FileOutputStream(
					"/tmp/getcecsresult.txt");
			resultwriter = new java.io.PrintWriter(resultoutputstream);

			System.out.println("About to call getCECList!");
			java.util.Vector cecList = getCECList();

			// print to the cecs.txt file, but write the ret to
			// std output so we can see in console.log

			java.io.FileOutputStream cecStream = new java.io.FileOutputStream(
					"/tmp/cecs.txt");
			java.io.PrintWriter cecWriter = new java.io.PrintWriter(cecStream);

			for (int i = 0; i < cecList.size(); i++) {
				System.out.println(cecList.get(i));
				cecWriter.println(cecList.get(i));
			}

			cecWriter.flush();
			cecStream.close();
			rc = 0;
			resultwriter.println(rc);
			resultwriter.flush();
			System.out.println("Done with getCECList!");
			System.out.println(".......................");

		}

		catch (Exception e) {
			e.printStackTrace();
			// A failure can leave a partly written cecs.txt, so it is removed and only rc=1 is
			// recorded.
			java.io.File cf = new File("/tmp", "cecs.txt");
			cf.delete();
			rc = 1;
			resultwriter.println(rc);
			resultwriter.flush();
		}

		try {
			resultoutputstream.close();
		} catch (Exception e) {
		}

	}

	public static java.util.Vector getCECList() throws Exception {
		CIMClient cc = null;
		CIMNameSpace cn = new CIMNameSpace(InetAddress.getLocalHost()
				.getHostName(), "root/ibmhscS1_0");
		System.out.println("Got CIMNameSpace");
		String username = AcaUtils.getUsername();
		String pwdKey = AcaUtils.getPwdkeyByName(username);
		System.out.println("Got password");

		cc = new CIMClient(cn, username , pwdKey);
		System.out.println("Got CIM Client");
		CIMObjectPath cecPath = new CIMObjectPath("IBMHSC_ComputerSystem");
		java.util.Vector strlist = new java.util.Vector();
		java.util.Enumeration e = null;
		CIMInstance ci = null;
		CIMValue nameValue = null;

		// enumInstances yields object paths, and each one is fetched again with getInstance to
		// read its Name. Instances whose Name has no value are logged and left out of the list.
		e = cc.enumInstances(cecPath, true);
		while (e.hasMoreElements()) {
			ci = cc.getInstance((CIMObjectPath) (e
					.nextElement()), false);
			nameValue = ci.getProperty("Name").getValue();
			if (nameValue != null) {
				System.out.println("CEC Name is" + nameValue.toString());
				strlist.add(nameValue.toString());
			} else {
				System.out.println("CEC Name is not known!");
			}
		}

		if (cc != null) {
			cc.close();
			System.out.println(" !!! Closed CIM session !!!");
		} else {
			System.out.println("cc was never set");
		}
		return strlist;
	}
}
