package com.ibm.hmc.idp.lpar;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.cv.mom.CvPartition;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

/**
 * The partitions of one managed system, read from the model.
 */
public class IdpLparTasks
{
	private IdpCecClient m_cecClient;

	public IdpLparTasks(IdpCecClient cecClient)
	{
		m_cecClient = cecClient;
	}

	/**
	 * The repository objects of the system's partitions: all of them when names is null or empty, else
	 * those whose user-defined name (or, with isIds, partition number) is in names.
	 */
	public LinkedList getLparsRObject(String[] names, boolean isIds) throws PIHscClientException
	{
		LinkedList result = new LinkedList();
		List wanted = (names == null || names.length == 0) ? null : Arrays.asList(names);
		Enumeration en = CvMethodRouter2.getMethodRouter().associators(m_cecClient.getObjectId(),
			"IBMHSC_CompSysPartition", "IBMHSC_Partition", null, null, false, false, null);
		while (en.hasMoreElements())
		{
			CvPartition lpar = (CvPartition) en.nextElement();
			String key = isIds ? lpar.getPartitionNumber() : lpar.getUserDefinedName();
			if (wanted == null || wanted.contains(key))
			{
				result.add(lpar.getRClientObject());
			}
		}
		return result;
	}

	/**
	 * Adds the internal names of the system's partitions (of the given user-defined names, all
	 * of them when null) to internalNames.
	 */
	public void getPartitionInternalNames(String[] names, Collection internalNames) throws PIHscClientException
	{
		LinkedList lpars = getLparsRObject(names, false);
		for (int i = 0; i < lpars.size(); i++)
		{
			internalNames.add(((com.ibm.hsc.rep.client.RClientObject) lpars.get(i)).getProperty("Name"));
		}
	}
}
