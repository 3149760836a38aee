package com.ibm.p2v.csdml;

import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.parser.Driver;
import com.ibm.p2v.csdml.reader.CSDMLReader;
import com.ibm.p2v.csdml.reader.CategoryComparator;
import com.ibm.p2v.csdml.reader.XMLFormatter;

import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The sample CSDML document of the tests (a system with two PCI slots, a SAS and a SCSI bus
 * controller and three devices, one referring to another), written to a folder of the test.
 */
public class CSDMLTestFiles {

	public static String sample() throws Exception {
		try (InputStream in = CSDMLTestFiles.class.getResourceAsStream("system.csdml")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static DataStore parse(File folder, String text) throws Exception {
		File file = File.createTempFile("system", ".csdml", folder);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		Driver driver = new Driver();
		driver.parseCSDMLFile(file.getPath());
		return driver.getDataStore();
	}

	public static String write(DataStore dataStore, boolean validate) throws Exception {
		StringWriter out = new StringWriter();
		new CSDMLReader(new XMLFormatter(new CategoryComparator()), dataStore, validate).transferTo(out);
		return out.toString();
	}
}
