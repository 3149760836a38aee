/*
 * Serves utilization requests for a managed system (CEC), identified by the object ID of an
 * ElementID and called mtms here. Most operations get the IdpConsoleClient singleton, wrap it in a
 * new IdpUtilization and make one call on it. Retrieval works differently: it turns the enum
 * choices, times and filter into the raw codes, arrays and Calendars that UtilizationDataReader
 * expects. It then turns each returned bean into a typed PropertySet through ConverterDriver.
 * Failures inside the try blocks are printed, logged through HMCLogger and rethrown as
 * SystemException with the original exception as cause. No state is kept between calls.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.data.UtilizationFilter;
import com.ibm.dpsm.api.data.UtilizationReportType;
import com.ibm.dpsm.api.data.UtilizationResourceType;
import com.ibm.dpsm.api.keys.LparUtilEventProperty;
import com.ibm.dpsm.api.keys.MemoryPoolUtilEventProperty;
import com.ibm.dpsm.api.keys.PoolUtilEventProperty;
import com.ibm.dpsm.api.keys.SppUtilEventProperty;
import com.ibm.dpsm.api.keys.SysUtilEventProperty;
import com.ibm.dpsm.api.keys.UtilizationConfigProperty;
import com.ibm.dpsm.api.ops.UtilizationDataManagement;
import com.ibm.hmc.idp.cec.IdpUtilization;
import com.ibm.hmc.idp.console.IdpConsoleClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PILparUtilEventDataBean;
import com.ibm.hsc.client.PIMemoryPoolUtilEventDataBean;
import com.ibm.hsc.client.PIPoolUtilEventDataBean;
import com.ibm.hsc.client.PISppUtilEventDataBean;
import com.ibm.hsc.client.PISysUtilEventDataBean;
import com.ibm.hsc.client.PIUtilEventDataBean;
import com.ibm.hsc.client.UtilizationConfigBean;
import com.ibm.hsc.client.UtilizationDataReader;
import com.ibm.hsc.objmgr.utilization.UtilizationDataLogger;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Vector;

public class UtilizationDataManagementImpl implements UtilizationDataManagement {

	/**
	 * Sets a new collection interval for the CEC's mtms. Every exception from getInstance onward,
	 * including a failure to connect, reaches the caller as SystemException.
	 */
	@Override
	public void changeUtilizationData(ElementID cecElementID, int interval) throws RemoteException, InvalidParameterException, SystemException {
		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");
		
		IdpConsoleClient connection = null ;
		IdpUtilization idpUtilData = null ;
		String mtms = null;

		try
		{
			connection = IdpConsoleClient.getInstance () ;
			idpUtilData = new IdpUtilization (connection);
			if(cecElementID!=null)
				mtms = cecElementID.getObjectID();
			idpUtilData.changeUtilization(interval, mtms);
			


		}
		catch(Exception e){
			e.printStackTrace();
			HMCLogger.log(e);
			throw new com.ibm.dpsm.api.data.SystemException(e.getMessage(), e);

		}



	}

	/**
	 * Triggers a collection of the given type. No element ID is involved, so there is no
	 * InvalidParameterException check before the remote call.
	 */
	@Override
	public void collectUtilizationData(short type) throws RemoteException, InvalidParameterException, SystemException {

		IdpConsoleClient connection = null ;
		IdpUtilization idpUtilData = null ;


		try
		{
			connection = IdpConsoleClient.getInstance () ;
			idpUtilData = new IdpUtilization (connection);
			idpUtilData.collectUtilData(type);
			

		}
		catch(Exception e){
			e.printStackTrace();
			HMCLogger.log(e);
			throw new com.ibm.dpsm.api.data.SystemException(e.getMessage(), e);

		}

	}


	/**
	 * Queries the CEC's configuration bean and converts it into a UtilizationConfigProperty set.
	 * The method only returns normally after the conversion has succeeded.
	 */
	@Override
	public PropertySet<UtilizationConfigProperty> getUtilizationConfigProperties(ElementID cecElementID) throws RemoteException, InvalidParameterException, SystemException {

		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");

		IdpConsoleClient connection = null ;
		IdpUtilization idpUtilData = null ;
		String mtms = null;
		UtilizationConfigBean utilConfBean = null;
		PropertySet<UtilizationConfigProperty> ps = null;
		int count = 0;

		try
		{
			connection = IdpConsoleClient.getInstance () ;
			idpUtilData = new IdpUtilization (connection);
			if(cecElementID!=null)
				mtms = cecElementID.getObjectID();
			utilConfBean = idpUtilData.queryConfigUtilization(mtms);

			// The empty set created here is replaced at once by the converter's result, so ps
			// holds whatever makePropertySet returns.
			ps = new PropertySet<UtilizationConfigProperty>();
			ps = ConverterDriver.makePropertySet(UtilizationConfigProperty.class, utilConfBean);


		}
		catch(Exception e){
			e.printStackTrace();
			HMCLogger.log(e);
			throw new com.ibm.dpsm.api.data.SystemException(e.getMessage(), e);

		}
		return ps;
	}

	/**
	 * Delegates with previousIntervalSeconds of 0, so only starttime and endtime bound the query.
	 */
	@Override
	public PropertySet[] getUtilizationData(ElementID cecElementID, UtilizationResourceType filterType,
			UtilizationReportType reportType, long starttime, long endtime, int maxReportUnits,
			UtilizationFilter filter) throws RemoteException, InvalidParameterException, SystemException {


		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");


		return this.getUtilizationData( cecElementID,  filterType,
				reportType,  starttime,  endtime,  maxReportUnits,
				filter, 0);




	}
	/**
	 * Maps the arguments onto reader codes in a fixed order: resource type, report type, time
	 * bounds, filter IDs, event limit, then event codes. It makes one read and converts each bean
	 * by its resource type.
	 */
	@Override
	public PropertySet[] getUtilizationData(ElementID cecElementID, UtilizationResourceType filterType,
			UtilizationReportType reportType, long starttime, long endtime, int maxReportUnits,
			UtilizationFilter filter, int previousIntervalSeconds) throws RemoteException, InvalidParameterException, SystemException {

		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");


		UtilizationDataReader dataReader = new UtilizationDataReader();
		Vector dataBeanVector = null;

		// rType stays null for ALL and for any filterType not listed below, including null, so no
		// resource string is passed to the reader in those cases.
		String rType = null;
		// report type codes: 1 hourly, 2 daily, 3 monthly, 4 samples
		Integer repoType = new Integer(4); 
		if(UtilizationResourceType.LPAR.equals(filterType))
		{
			rType = "lpar";		
		}
		else if (UtilizationResourceType.MANAGER.equals(filterType))
		{
			rType = "manager";	
		}
		else if (UtilizationResourceType.MEMORY_POOL.equals(filterType))
		{
			rType = "mempool";	
		}
		else if ((UtilizationResourceType.POOL.equals(filterType)))
		{
			rType = "pool";	
		}
		else if ((UtilizationResourceType.PROC_POOL.equals(filterType)))
		{
			rType = "procpool";	
		}
		else if ((UtilizationResourceType.SYSTEM.equals(filterType)))
		{
			rType = "sys";	
		}
		else if ((UtilizationResourceType.HMC.equals(filterType)))
		{
			rType = "hmc";	
		}
		else if ((UtilizationResourceType.ALL.equals(filterType)))
		{
			rType = null;	
		}



		if(UtilizationReportType.DAYS.equals(reportType))
		{
			repoType =  new Integer(2);
		}
		else if (UtilizationReportType.HOURS.equals(reportType))
		{
			repoType =  new Integer(1);
		}
		else if (UtilizationReportType.MONTHS.equals(reportType))
		{
			repoType =  new Integer(3);	
		}
		else if ((UtilizationReportType.SAMPLES.equals(reportType)))
		{
			repoType =  new Integer(4);	
		}

		// A time of zero or less leaves its Calendar null, so that bound is not sent.
		Calendar startTime = null;
		if (starttime > 0)
		{
			startTime = Calendar.getInstance();
			startTime.setTimeInMillis(starttime);
		}

		Calendar endTime = null;
		if (endtime > 0)
		{
			endTime = Calendar.getInstance();
			endTime.setTimeInMillis(endtime);
		}
		// A positive previousIntervalSeconds replaces any starttime with the current time minus
		// that many seconds. For example, 900 gives a start 15 minutes before the call, while
		// endTime keeps the value passed in.
		if(previousIntervalSeconds > 0) 
		{
			startTime = Calendar.getInstance();
			startTime.add (Calendar.SECOND, -previousIntervalSeconds);

		}


		String mtms = null;
		if(cecElementID!=null)
			mtms = cecElementID.getObjectID();

		String[] inputLParIDs = null;
		String[] inputLParNames = null;

		String[] inputSPPoolNames = null;
		String[] inputSPPoolIDs = null;
		int[] lParIDS = null;
		int[] sPPoolIDS = null;
		if(filter != null)
		{
			inputLParIDs = filter.getLparIDs();
			inputLParNames = filter.getLparNames();
			inputSPPoolNames = filter.getProcPoolNames();
			inputSPPoolIDs = filter.getProcPoolIDs();

			// IDs arrive as strings and are parsed with Integer.parseInt. This runs outside the
			// try, so a non-numeric entry reaches the caller as NumberFormatException rather than
			// SystemException. LPAR and pool names pass through unchanged.
			if(inputLParIDs != null )
			{
				lParIDS = new int[inputLParIDs.length];
				for(int i=0; i< inputLParIDs.length; i++)
				{
					lParIDS[i] = Integer.parseInt(inputLParIDs[i]);
				}

			}

			if(inputSPPoolIDs !=null)
			{
				inputSPPoolIDs = filter.getProcPoolIDs();
				sPPoolIDS = new int[inputSPPoolIDs.length];
				for(int i=0; i< inputSPPoolIDs.length; i++)
				{
					sPPoolIDS[i] = Integer.parseInt(inputSPPoolIDs[i]);
				}

			}
		}

		// A limit of zero or less leaves maxEvents null, so no event limit is sent.
		Integer maxEvents = null;
		if(maxReportUnits > 0) 
		{
			maxEvents = new Integer(maxReportUnits);


		}
		String[] filterAttrs = null;
		Integer[] filterEvents = null;

		// event type codes: 1 state change, 2 config change, 4 sample, 8 utility CoD processor usage
		if(filter != null)
		{
			filterAttrs = filter.getFilterAttributes();
			if(filterAttrs != null)
			{
				boolean flag = false;
				filterEvents = new Integer[filterAttrs.length];
				// Codes are assigned position by position and names match case-insensitively. An
				// unknown name leaves a null slot, so ["sample", "bogus", "CONFIG_CHANGE"] becomes
				// [4, null, 2].
				for(int i=0; i< filterAttrs.length; i++)
				{
					if("sample".equalsIgnoreCase(filterAttrs[i]))
					{
						filterEvents[i] = new Integer(4);
						flag = true;
					}

					else if("state_change".equalsIgnoreCase(filterAttrs[i]))
					{
						filterEvents[i] = new Integer(1);
						flag = true;
					}

					else if("config_change".equalsIgnoreCase(filterAttrs[i]))
					{
						filterEvents[i] = new Integer(2);
						flag = true;
					}

					else if("utility_cod_proc_usage".equalsIgnoreCase(filterAttrs[i]))
					{
						filterEvents[i] = new Integer(8);
						flag = true;
					}

				}
				// If no name matched at all, the whole array is dropped to null rather than passed
				// as all nulls.
				if(!flag)
					filterEvents = null;
			}
		}
		try {
			dataBeanVector = dataReader.getUtilizationDataBean(mtms, rType, 
					filterEvents, lParIDS, inputLParNames, sPPoolIDS, inputSPPoolNames, repoType, startTime, endTime, maxEvents, false);
		}catch (Exception e) { 
			e.printStackTrace();
			HMCLogger.log(e);
			throw new com.ibm.dpsm.api.data.SystemException(e.getMessage(), e);
		}

		PISysUtilEventDataBean sysDataBean = null;
		PILparUtilEventDataBean lparDataBean = null;
		PIMemoryPoolUtilEventDataBean memoryPoolDataBean = null;

		PIPoolUtilEventDataBean poolDataBean = null;
		PISppUtilEventDataBean sppoolDataBean = null;
		
		PropertySet[] psArr = null;
		// A null vector gives a null result, and an empty vector gives an empty array.
		if(dataBeanVector != null)
		{
			int size = dataBeanVector.size();
			psArr = new PropertySet[size];
			for(int i =0;i<psArr.length;i++)
			{
				// Each element must be a PIUtilEventDataBean, or the cast throws
				// ClassCastException. Beans whose resource type is none of the five below, such as
				// "manager" or "hmc", leave a null entry at that index.
				PIUtilEventDataBean bean = (PIUtilEventDataBean)dataBeanVector.get(i);
				if("lpar".equals(bean.getResourceType()))
				{
					psArr[i] = ConverterDriver.makePropertySet(LparUtilEventProperty.class, bean);
				}
				else if("mempool".equals(bean.getResourceType()))
				{
					psArr[i] = ConverterDriver.makePropertySet(MemoryPoolUtilEventProperty.class, bean);
				}
				else if("pool".equals(bean.getResourceType()))
				{
					psArr[i] = ConverterDriver.makePropertySet(PoolUtilEventProperty.class, bean);
				}
				else if("procpool".equals(bean.getResourceType()))
				{
					psArr[i] = ConverterDriver.makePropertySet(SppUtilEventProperty.class, bean);
				}
				else if("sys".equals(bean.getResourceType()))
				{
					psArr[i] = ConverterDriver.makePropertySet(SysUtilEventProperty.class, bean);
				}
				
			}
		}
		return psArr;
	}

	/**
	 * Reads the frequency from the logger instance for the CEC's mtms and returns 0 when no logger
	 * exists. The int is narrowed to short, so only its low 16 bits are kept.
	 */
	@Override
	public short getUtilizationFrequency(ElementID cecElementID) throws RemoteException, SystemException {


		int freq =0;
		UtilizationDataLogger utilDataLogger = null;
		String mtms = cecElementID.getObjectID();
		utilDataLogger = UtilizationDataLogger.getInstance(mtms);
		if(utilDataLogger != null)
			freq = utilDataLogger.getFrequency();

		return (short)freq;

	}

	/**
	 * Records an HMC utilization event with the given type, system time and offset, with the same
	 * error wrapping as the other remote calls.
	 */
	@Override
	public void logUtilizationData(short eventType, long systemTime, long timeOffset) throws RemoteException,
	InvalidParameterException, SystemException {
		IdpConsoleClient connection = null ;
		IdpUtilization idpUtilData = null ;


		try
		{
			connection = IdpConsoleClient.getInstance () ;
			idpUtilData = new IdpUtilization (connection);
			idpUtilData.hmcUtilizationEvent(eventType, systemTime, timeOffset);


		}
		catch(Exception e){
			e.printStackTrace();
			HMCLogger.log(e);
			throw new com.ibm.dpsm.api.data.SystemException(e.getMessage(), e);

		}

	}

	/**
	 * Purges the data kept for the CEC's mtms. A null ID is rejected before any connection is
	 * made.
	 */
	@Override
	public void purgeUtilizationData(ElementID cecElementID) throws RemoteException, InvalidParameterException, SystemException {

		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");


		IdpConsoleClient connection = null ;
		IdpUtilization idpUtilData = null ;
		String mtms = null;

		try
		{
			connection = IdpConsoleClient.getInstance () ;
			idpUtilData = new IdpUtilization (connection);
			if(cecElementID!=null)
				mtms = cecElementID.getObjectID();
			idpUtilData.purgeUtilization(mtms);
			

		}
		catch(Exception e){
			e.printStackTrace();
			HMCLogger.log(e);
			throw new com.ibm.dpsm.api.data.SystemException(e.getMessage(), e);

		}
	}

	/**
	 * Removes utilization for the CEC's mtms. It follows the same check, connect, call and wrap
	 * steps as purgeUtilizationData.
	 */
	@Override
	public void removeUtilizationData(ElementID cecElementID) throws RemoteException, InvalidParameterException, SystemException {

		if (cecElementID == null)
			throw new InvalidParameterException("Element ID cannot be null");


		IdpConsoleClient connection = null ;
		IdpUtilization idpUtilData = null ;
		String mtms = null;

		try
		{
			connection = IdpConsoleClient.getInstance () ;
			idpUtilData = new IdpUtilization (connection);
			if(cecElementID!=null)
				mtms = cecElementID.getObjectID();
			idpUtilData.removeUtilization(mtms);


		}
		catch(Exception e){
			e.printStackTrace();
			HMCLogger.log(e);
			throw new com.ibm.dpsm.api.data.SystemException(e.getMessage(), e);

		}
	}

}
