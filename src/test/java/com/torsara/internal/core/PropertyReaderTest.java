/*
 * Tests for PropertyReader: writing keys into the properties file of a given folder, reading
 * values when no folder is given, and update on the classpath copy of IngrianNAE.properties. The
 * load helper parses files with java.util.Properties, so the checks rely on parsed values rather
 * than on exact escaped text.
 */
package com.torsara.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyReaderTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private static Properties load(Path path) throws Exception {
		Properties props = new Properties();
		try (InputStream in = Files.newInputStream(path)) {
			props.load(in);
		}
		return props;
	}

	@Test
	public void setPropertyKeepsCommentsAndOrder() throws Exception {
		File dir = temp.getRoot();
		Path file = new File(dir, "IngrianNAE.properties").toPath();
		// The header comment and blank line come before the keys to check that both survive a
		// rewrite.
		Files.write(file, Arrays.asList("# header", "", "NAE_IP.1=127.0.0.1", "NAE_Port=1"));
		PropertyReader reader = new PropertyReader(dir);
		reader.setProperty("NAE_Port", "9000");
		reader.setProperty("Log_File", "C:\\logs\\jce.log");
		// Only the first four lines are compared. The existing key must be replaced in place, and
		// the new key must come after them. Log_File is checked by parsing, since its stored form
		// may carry escapes.
		assertEquals(Arrays.asList("# header", "", "NAE_IP.1=127.0.0.1", "NAE_Port=9000"),
				Files.readAllLines(file).subList(0, 4));
		assertEquals("C:\\logs\\jce.log", load(file).getProperty("Log_File"));
	}

	@Test
	public void getValueReadsTestenv() throws Exception {
		// With a null folder, the test expects NAE_Port to read as 9000 and an absent key to give
		// null rather than throw.
		PropertyReader reader = new PropertyReader(null);
		assertEquals("9000", reader.getValue("NAE_Port"));
		assertNull(reader.getValue("absent"));
	}

	@Test
	public void updateWritesCountryIntoClasspathFile() throws Exception {
		// Turning the resource URL into a Path works only when test resources are plain files on
		// disk, not inside a jar.
		Path file = Paths.get(getClass().getClassLoader().getResource("IngrianNAE.properties").toURI());
		byte[] before = Files.readAllBytes(file);
		try {
			new PropertyReader(null).update();
			assertEquals("america", load(file).getProperty("country"));
		} finally {
			// The original bytes are restored even if the assertion fails, so other tests see the
			// file unchanged.
			Files.write(file, before);
		}
	}
}
