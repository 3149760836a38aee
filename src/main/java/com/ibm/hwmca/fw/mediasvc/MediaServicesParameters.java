package com.ibm.hwmca.fw.mediasvc;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.util.Trace;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The parameters of the media services (the scripts they run, their log): the file
 * data/mediasvc.properties of the console folder. A missing parameter is null, and running it
 * fails.
 */
public class MediaServicesParameters {

	private static MediaServicesParameters instance;

	private final Properties parms = new Properties();

	private MediaServicesParameters() {
		String file = BaseFileControl.getConsolePath() + "data/mediasvc.properties";
		try (FileInputStream in = new FileInputStream(file)) {
			parms.load(in);
		} catch (IOException exc) {
			Trace.trace("XMDASVCF", "No media services parameters in " + file + ": " + exc);
		}
	}

	public static synchronized MediaServicesParameters getMediaServicesParameters() {
		if (instance == null) {
			instance = new MediaServicesParameters();
		}
		return instance;
	}

	public String getParm(String name) {
		return parms.getProperty(name);
	}
}
