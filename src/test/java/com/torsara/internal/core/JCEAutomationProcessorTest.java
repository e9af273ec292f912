/*
 * End-to-end test of JCEAutomationProcessor.main. Scripted console answers replace System.in, and
 * System.out is captured. The deployed properties file is then loaded back with
 * java.util.Properties to check that the answers landed under the expected keys.
 */
package com.torsara.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JCEAutomationProcessorTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void deploysIntoJreAndWritesSettings() throws Exception {
		// Gives the temporary root the lib/ext layout of a JRE, the second layout that
		// validateJDKPATH accepts.
		File ext = temp.newFolder("lib", "ext");
		File deployed = new File(ext, "IngrianNAE.properties");
		// A stale file already sits at the target, so the asserts below pass only if the run
		// rewrites it.
		Files.write(deployed.toPath(), "stale".getBytes("UTF-8"));
		// One answer per line. The log path holds backslashes and a space, so reading it back
		// intact checks that the value is stored with proper escaping.
		String answers = "y\n" + temp.getRoot() + "\n127.0.0.1\n9000\ny\nC:\\Program Files\\jce\\jce.log\n";
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(answers.getBytes("UTF-8")));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		// The finally block restores the real streams even if main throws, so later tests keep a
		// working console.
		try {
			JCEAutomationProcessor.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		// The full output is passed as the message, so a failure shows what was printed.
		assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("[ IngrianNAE.properties ]"));
		Properties props = new Properties();
		try (InputStream file = new FileInputStream(deployed)) {
			props.load(file);
		}
		assertEquals("127.0.0.1", props.getProperty("NAE_IP.1"));
		assertEquals("9000", props.getProperty("NAE_Port"));
		assertEquals("C:\\Program Files\\jce\\jce.log", props.getProperty("Log_File"));
	}
}
