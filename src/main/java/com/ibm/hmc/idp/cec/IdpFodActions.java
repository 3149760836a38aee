package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.FodObject;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hsc.client.PIFoDCodeInfoDataBean;
import com.ibm.hsc.client.PIFoDHistLogEntryDataBean;
import com.ibm.hsc.client.PIFoDKeyDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The IdpFodActions layer utilizes the CV layer to exchange Feature on Demand data between the HMC
 * and the CEC. One instance is kept per CEC.
 */

public class IdpFodActions 
implements FodObject
{

	private IdpCecClient mCecClient;
	private static HashMap s_cecHash = new HashMap();
	private static CvMethodRouter2 cv;

	protected IdpFodActions(IdpCecClient cecClient)
	{
		mCecClient = cecClient;
	}

	/**
	 * Returns an instance of IdpFodActions given an IdpCecClient object.
	 *
	 * @param cecClient IdpCecClient is the CEC to access.
	 * @return instance of IdpFodActions class relative to cecClient
	 */
	public static synchronized IdpFodActions getInstance(IdpCecClient cecClient)
	{
		// Instances are cached per CEC internal name, so repeated calls for the same CEC share one
		// object. A later call replaces its client with the one passed in.
		IdpFodActions fod = (IdpFodActions)s_cecHash.get(cecClient.getIntName());
		if (null == fod)
		{
			fod = new IdpFodActions(cecClient);
			s_cecHash.put(cecClient.getIntName(), fod);
		}
		else
		{
			fod.mCecClient = cecClient;
		}
		return fod;
	}

	/**
	 * Sets the Feature on Demand activation code key on the system.
	 *
	 * @param key The activation code key that is to be sent.
	 * @return info about the key set.
	 * @throws PIHscClientException
	 * @see PIFoDKeyDataBean
	 */
	@Override
	public PIFoDKeyDataBean setFoDKey(String key)
	throws PIHscClientException{
		// Sends fixed confirmation values 255 and 0 with the key.
		return setFoDKey(255, 0, key);
	}

	/**
	 * Sets the Feature on Demand activation code key on the system, passing along
	 * confirmation data.
	 *
	 * @param confirmationParm  The confirmation parameter sent with the key.
	 * @param confirmationId The confirmation id sent with the key.
	 * @param fodKey The activation code key that is to be sent.
	 * @return info about the key set.
	 * @throws PIHscClientException
	 * @see PIFoDKeyDataBean
	 */
	@Override
	public PIFoDKeyDataBean setFoDKey(int confirmationParm, int confirmationId, String fodKey)
	throws PIHscClientException{
		PIFoDKeyDataBean keyDB = new PIFoDKeyDataBean();

		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		// The confirmation parameter travels as an unsigned 8-bit value, so callers should keep it
		// within 0..255.
		inArgs.put("ConfirmationParam", new UnsignedInt8((short)confirmationParm));
		inArgs.put("ConfirmationID",new UnsignedInt16(confirmationId));

		inArgs.put("FoDKey", fodKey);

		cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(mCecClient.getObjectId(), "SetFoDKey", inArgs, outArgs);

		// Each output value is cast to its expected CIM type. A missing or differently typed
		// output raises a runtime exception rather than returning a partly filled bean.
		keyDB.setFoDType(((UnsignedInt32)outArgs.get("FoDType")).intValue());
		UnsignedInt8 confirmNeeded = (UnsignedInt8)outArgs.get("ConfirmationNeeded");
		keyDB.setConfMsgID(Integer.toString(((UnsignedInt16)outArgs.get("ConfirmationMsgID")).intValue()));
		keyDB.setKeyInfoMsg((String)outArgs.get("KeyIDMessage"));

		// Only a value of exactly 1 counts as confirmation needed; any other value sets false.
		if (confirmNeeded.intValue() == 1)
		{
			keyDB.setConfNeededVal(true);
		}
		else
		{
			keyDB.setConfNeededVal(false);
		}
		return keyDB;


	}

	/**
	 * This method allows for retrieval of information that is used to fill out the FoD order form.
	 *
	 * @param fodType Type of the Feature On Demand for which the order information is requested.
	 * @return     obects of PIFoDCodeInfoDataBean
	 * @throws PIHscClientException
	 * @see PIFoDCodeInfoDataBean
	 */
	@Override
	public PIFoDCodeInfoDataBean GetFoDOrderInfo(int fodType)
	throws PIHscClientException
	{

		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		PIFoDCodeInfoDataBean orderInfoDB = new PIFoDCodeInfoDataBean();

		inArgs.put("FoDType", new UnsignedInt32(fodType));

		cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(mCecClient.getObjectId(), "GetFoDOrderInfo", inArgs, outArgs);

		// Format
		int format;

		// FoDOrderInfo
		Vector orderInfoList = null;

		format = ((UnsignedInt8)outArgs.get("Format")).intValue();
		orderInfoList = (Vector)outArgs.get("FoDOrderInfoList");
		// The bean is filled only for format 1 with a non-empty list. Any other reply returns an
		// empty bean, not an error.
		if ((format == 1) && orderInfoList != null && orderInfoList.size() > 0)
		{
			// Writes every element to standard output, not to the HMC log.
			printVectorValues(orderInfoList);

			// Assign the order info vector values.
			orderInfoDB.setSysType((String)orderInfoList.elementAt(0));
			// Fields are read by position 0..8, so the list must hold at least nine strings. A
			// shorter list throws ArrayIndexOutOfBoundsException partway through filling the bean.
			orderInfoDB.setSysSerialNum((String)orderInfoList.elementAt(1));
			orderInfoDB.setAnchorCardCcin((String)orderInfoList.elementAt(2));
			orderInfoDB.setAnchorCardSerialNum((String)orderInfoList.elementAt(3));
			orderInfoDB.setAnchorCardId((String)orderInfoList.elementAt(4));
			orderInfoDB.setResourceId((String)orderInfoList.elementAt(5));
			orderInfoDB.setActivatedResources((String)orderInfoList.elementAt(6));
			orderInfoDB.setSequenceNumber((String)orderInfoList.elementAt(7));
			orderInfoDB.setEntryCheck((String)orderInfoList.elementAt(8));

		}
		return orderInfoDB;
	}

	/**
	 * This method allows to set the recovery state.
	 *
	 * @param setVal Use to set the recovery state
	 * @throws PIHscClientException
	 */
	@Override
	public void setFoDRecovery(int setVal)
	throws PIHscClientException
	{

		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		// The method name sent here differs from the Java method name; the adapter is called as
		// SetCodRecoveryComplete.
		inArgs.put("CodRecoveryCompleteValue", new UnsignedInt8((short)setVal));

		cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(mCecClient.getObjectId(), "SetCodRecoveryComplete", inArgs, outArgs);
	}

	/**
	 * The method retrieves the FoD history log from the system. Each non-empty log entry is
	 * returned as a PIFoDHistLogEntryDataBean holding the entry text, its timestamp parts
	 * and the log wrap value.
	 */
	@Override
	public Vector getFoDHistoryLog()
	throws PIHscClientException
	{

		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		Vector historyLogDBVec = new Vector();
		boolean cimValOutput = false;
		UnsignedInt16 logEntryCount = null;
		UnsignedInt8 logWrapVal = null;
		cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(mCecClient.getObjectId(), "GetFoDHistoryLog", inArgs, outArgs);

		// The single wrap value is copied into every returned entry.
		logWrapVal = (UnsignedInt8)outArgs.get("LogWrapValue");
		logEntryCount =  (UnsignedInt16)outArgs.get("EntryCount");
		// The seven lists are parallel, indexed by the same position, and each must hold at least
		// EntryCount elements. A missing EntryCount throws NullPointerException.
		Vector logEntryTxt         = (Vector)outArgs.get("HistLogEntries");
		Vector timestampYears      = (Vector)outArgs.get("TimestampYearList");
		Vector timestampMonths     = (Vector)outArgs.get("TimestampMonthList");
		Vector timestampDays       = (Vector)outArgs.get("TimestampDayList");
		Vector timestampHours      = (Vector)outArgs.get("TimestampHourList");
		Vector timestampMinutes    = (Vector)outArgs.get("TimestampMinuteList");
		Vector timestampSeconds    = (Vector)outArgs.get("TimestampSecondList");
		// The array is sized for every reported entry but only filled up to entryIndex. Callers
		// get the vector, which holds only the kept entries.
		PIFoDHistLogEntryDataBean[] logEntryDBList = new PIFoDHistLogEntryDataBean[logEntryCount.intValue()];
		int entryIndex = 0;
		for(int i=0; i<logEntryCount.intValue(); i++){
			// Entries with null or empty text are skipped along with their timestamps. Example:
			// with 5 reported entries and 2 empty ones, the vector holds 3.
			if((null != (String)logEntryTxt.elementAt(i)) && ((String)logEntryTxt.elementAt(i)).length() > 0){
				logEntryDBList[entryIndex] = new PIFoDHistLogEntryDataBean();
				//Now load the individual Vectors
				logEntryDBList[entryIndex].setProperty("entry",(String)logEntryTxt.elementAt(i));
				logEntryDBList[entryIndex].setProperty("time_stamp_year",(UnsignedInt16)timestampYears.elementAt(i));
				logEntryDBList[entryIndex].setProperty("time_stamp_month",(UnsignedInt8)timestampMonths.elementAt(i));
				logEntryDBList[entryIndex].setProperty("time_stamp_day",(UnsignedInt8)timestampDays.elementAt(i));
				logEntryDBList[entryIndex].setProperty("time_stamp_hour",(UnsignedInt8)timestampHours.elementAt(i));
				logEntryDBList[entryIndex].setProperty("time_stamp_minute",(UnsignedInt8)timestampMinutes.elementAt(i));
				logEntryDBList[entryIndex].setProperty("time_stamp_second",(UnsignedInt8)timestampSeconds.elementAt(i));
				logEntryDBList[entryIndex].setProperty("log_wrap_val",logWrapVal);
				historyLogDBVec.addElement(logEntryDBList[entryIndex]);
				entryIndex++;
			}
		}
		return historyLogDBVec;
	}

	/**
	 * Does nothing for a null or empty vector.
	 */
	private void printVectorValues(Vector vector){
		if(vector != null && vector.size() > 0){
			for(int k = 0; k<vector.size(); k++){
				System.out.println("vector["+k+"] value="+vector.elementAt(k));
			}
		}

	}

}
