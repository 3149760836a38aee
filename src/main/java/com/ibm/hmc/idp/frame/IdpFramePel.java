package com.ibm.hmc.idp.frame;

import com.ibm.hmc.idp.client.IdpFrameClient;
import com.ibm.hmc.idp.common.IdpPelEvents;

import java.util.HashMap;

/**     
 * Wrapper class for all Frame PEL-related methods.
 * This is the primary supporting FramePel class for all IDP Frame objects.
 * One instance is kept per frame internal name.
 */
public class IdpFramePel extends IdpPelEvents
{

/**
 * Entries are never removed, so each internal name keeps its instance.
 */
static private HashMap s_frameHash = new HashMap();
	
protected IdpFramePel(IdpFrameClient client)
{
	m_client = client;
}

/**
 * Synchronized so concurrent callers share one instance per internal name. An existing instance
 * gets its client replaced by the latest one passed in.
 */
synchronized static public IdpFramePel getInstance(IdpFrameClient client)
{
	IdpFramePel pel = (IdpFramePel)s_frameHash.get(client.getIntName());
	
	if (null == pel)
	{
		pel = new IdpFramePel(client);
		s_frameHash.put(client.getIntName(),pel);
	}
	else
	{
		pel.m_client = client;
	}
	return pel;
}

}
