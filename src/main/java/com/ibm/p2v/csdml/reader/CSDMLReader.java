package com.ibm.p2v.csdml.reader;

import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.exception.ValidationException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * Reads a DataStore as the text of a CSDML document, written by the given XMLFormatter.
 */
public class CSDMLReader extends Reader {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private Reader _text;

	/**
	 * @param formatter writes the document
	 * @param dataStore the objects to write
	 * @param validate true to validate the DataStore first
	 * @throws ValidationException if validate is true and an object breaks a rule
	 */
	public CSDMLReader(XMLFormatter formatter, DataStore dataStore, boolean validate)
			throws ValidationException {
		if (validate) {
			dataStore.validate();
		}
		_text = new StringReader(formatter.format(dataStore));
	}

	public int read(char[] cbuf, int off, int len) throws IOException {
		return _text.read(cbuf, off, len);
	}

	public void close() throws IOException {
		_text.close();
	}
}
