package com.ibm.hwmca.fw.mediasvc;

import com.ibm.hwmca.fw.util.RootProcess;

import java.io.File;

/**
 * Reads the properties of the media in a device: its label, which the label script
 * (media.device.label.script) writes to a file that the device then reads.
 */
public class MediaProperties {

	private static final int LABEL_TIMEOUT = 60000;

	public String getLabel(MediaDevice device) throws MediaDeviceException {
		MediaServicesParameters parms = MediaServicesParameters.getMediaServicesParameters();
		try {
			File labelFile = File.createTempFile("medialabel", ".txt");
			try {
				String[] labelCmd = { parms.getParm("media.device.label.script"),
					device.mediaDeviceProperties.getDeviceFile(), labelFile.getPath(),
					parms.getParm("media.log.dir") + parms.getParm("media.log") };
				int rc = RootProcess.executeTimedProgram(labelCmd, LABEL_TIMEOUT, false);
				if (rc != 0) {
					throw new MediaDeviceException("failure to read the media label. return code = " + rc);
				}
				return device.readLabelFile(labelFile.getPath());
			} finally {
				labelFile.delete();
			}
		} catch (MediaDeviceException exc) {
			throw exc;
		} catch (Exception exc) {
			throw new MediaDeviceException(exc);
		}
	}
}
