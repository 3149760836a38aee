package com.ibm.dpsm.api.rest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

/*
 * Handler that performs the get and put of an attachment.
 */
public interface RESTRPCAttachmentHandler {
	/**
	 * getAttachment writes to ps; putAttachment gets the content stream and its length.
	 */
	void getAttachment(String prefix, String name, PrintStream ps) throws FileNotFoundException, IOException;
	void putAttachment(String prefix, String name, InputStream in, long len) throws FileNotFoundException, IOException;
}
