/*
 * Keeps one FspFiles per cecMgr in a lazily created table; getInstance is synchronized, so
 * creation and lookup happen under one lock.
 */
package com.ibm.hsc.dir.be;

import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Hashtable;

public class FspFiles {
	private static Hashtable<OmCecMgr, FspFiles> instances = null;
	private String [] filenames = null; 

	/**
	 * Leaves filenames null; getInstance sets the list afterwards.
	 */
	private FspFiles() {
		setFilenames(filenames);
	}

	private void setFilenames(String[] filenames) {
		this.filenames = filenames;
	}

	public static synchronized FspFiles getInstance(OmCecMgr cecMgr) {
		if (null == instances) {
			instances = new Hashtable<OmCecMgr, FspFiles>();
		}
		FspFiles fspFiles = instances.get(cecMgr);
		if (null == fspFiles) {
			String [] filenames = getFilenames(cecMgr);
			fspFiles = new FspFiles();
			fspFiles.setFilenames(filenames);
			instances.put(cecMgr, fspFiles);
		}
		return fspFiles;
	}

	private static String[] getFilenames(OmCecMgr cecMgr) {
		// The list is the same for every cecMgr, starting with the directory file's name.
		String filenames [] = new String [] 
		                                  { 
				DirectoryFspFile.filename,
				"HMCSaveArea",
		                                  };
		return filenames;
	}
}
