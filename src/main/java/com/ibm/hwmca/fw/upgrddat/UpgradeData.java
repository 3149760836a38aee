package com.ibm.hwmca.fw.upgrddat;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Data that a console upgrade saves before the new level is installed and restores after it:
 * the version of its saved form, the save to a stream and the restore from one.
 */
public interface UpgradeData
{
    String getUpgradeDataVersion() throws UpgradeDataException;

    void saveUpgradeData(OutputStream streamOut) throws UpgradeDataException;

    void restoreUpgradeData(InputStream streamIn, String versionLevel) throws UpgradeDataException;
}
