package com.ibm.hsc.rep;

/**
 * An error of the repository. The id is one of the R_ERR_* literals
 * (R_ERR_NOT_FOUND, R_ERR_ALREADY_EXISTS, R_ERR_INVALID_PARAMETER, ...).
 */
public class RException extends Exception
{
	static final long serialVersionUID = 110L;

	private String mId;

	public RException(String id)
	{
		super(id);
		mId = id;
	}

	public String getID()
	{
		return mId;
	}
}
