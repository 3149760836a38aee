/*
 * Factory for the log collection agent and init services, whose concrete subclass is chosen at
 * runtime. getFactory reads sfp_config.properties on every call, takes the class name from the
 * "sfpfactorypath" property and instantiates it reflectively. If the file, key or class cannot be
 * loaded, it returns an SFPFactoryDefaultImpl built around the caught exception and writes an
 * error log entry.
 */
package com.ibm.hwmca.fw.interfaces;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.log.MicrocodeLogAttributes;
import com.ibm.hwmca.fw.util.SFPFactoryDefaultImpl;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public abstract class SFPFactory {

	public static SFPFactory getFactory() {
		String filePath = null;
		String factoryImplPath = ""; 
		Properties sfpProperties = new Properties();
		SFPFactory factoryImpl = null;
		boolean fail = false;
		Exception e = null;
		
		try {
			filePath = BaseFileControl.getFilePath("sfp_config.properties");
			FileInputStream propertiesStream = new FileInputStream(filePath);
			try {
				sfpProperties.load(propertiesStream);
			} finally {
				// Closing in finally releases the file even when load throws.
				propertiesStream.close();
			}
			factoryImplPath = sfpProperties.getProperty("sfpfactorypath");
			// A missing key is turned into ClassNotFoundException so it takes the same fallback
			// path as an unloadable class.
			if (factoryImplPath == null) {
				throw new ClassNotFoundException("sfpfactorypath not set");
			}
			// The class needs an accessible no-argument constructor. A class that is not an
			// SFPFactory raises ClassCastException, which is not caught here and reaches the
			// caller.
			factoryImpl = (SFPFactory)Class.forName(factoryImplPath).newInstance();
		} catch (HException exc) {
			fail = true;
			e = exc;
		} catch (FileNotFoundException exc) {
			fail = true;
			e = exc;
		} catch (IOException exc) {
			fail = true;
			e = exc;
		} catch (ClassNotFoundException exc) {
			fail = true;
			e = exc;
		} catch (IllegalAccessException exc) {
			fail = true;
			e = exc;
		} catch (InstantiationException exc) {
			fail = true;
			e = exc;
		}
		
		if(fail){
			// The default implementation receives the exception that caused the fallback.
			factoryImpl = new SFPFactoryDefaultImpl(e);
			// the failure is logged every time no factory could be created
			short user = 0;
			FrameworkLog fwl =
				  new FrameworkLog(
				            new FrameworkClassLogInfo((byte) 50, "SFPFactory"),
				            user,
				            ERRID_8888,ERRID_8888
				        );
			fwl.setTowerData("no SFPFactoryImpl? "+e);
			fwl.log(MicrocodeLogAttributes.ERROR_LOG);
		}
		
		return factoryImpl;
	}
	
    public abstract ILogCollectionAgent createLogCollectionAgent();

    public abstract IInitServices createInitServices();
	
	/**
	 * -30584 is the 16-bit pattern 0x8888 read as a signed short. It is used as both error ids in
	 * the fallback log.
	 */
	public static final short ERRID_8888 = -30584;
}
