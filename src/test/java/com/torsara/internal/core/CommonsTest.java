/*
 * Unit tests for the checks in Commons. Each test feeds boundary values that must pass and a list
 * of malformed inputs that must fail. The JDK test builds folder layouts under a JUnit temporary
 * folder, which is discarded after each test.
 */
package com.torsara.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommonsTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private final Commons utils = new Commons();

	@Test
	public void ipAddressIsFourNumbersFrom0To255() {
		assertTrue(utils.validateIPAddress("0.0.0.0"));
		assertTrue(utils.validateIPAddress("255.249.199.9"));
		// Each bad value doubles as the assertion message, so a failure names the input that
		// slipped through.
		for (String bad : new String[] { "256.1.1.1", "1.2.3", "1.2.3.4.5", "1.2.3.a", "1..2.3", "" }) {
			assertFalse(bad, utils.validateIPAddress(bad));
		}
	}

	@Test
	public void portIsWholeNumberFrom1To65535() {
		assertTrue(utils.isValidPort("1"));
		assertTrue(utils.isValidPort("65535"));
		for (String bad : new String[] { "0", "65536", "-1", "99999999999", "9a", "" }) {
			assertFalse(bad, utils.isValidPort(bad));
		}
	}

	@Test
	public void extFolderOfJdkOrJre() throws Exception {
		File jdk = temp.newFolder("jdk");
		File jdkExt = temp.newFolder("jdk", "jre", "lib", "ext");
		// The jdk folder holds jre/lib/ext, so the JDK branch answers.
		assertEquals(jdkExt, utils.validateJDKPATH(jdk.getPath()));
		File jreExt = temp.newFolder("jre", "lib", "ext");
		// The grandparent of jre/lib/ext is the jre folder, whose lib/ext matches only the JRE
		// branch.
		assertEquals(jreExt, utils.validateJDKPATH(jreExt.getParentFile().getParent()));
		File other = temp.newFolder("other", "lib");
		try {
			// This folder has lib but no ext, so both layouts miss and the method must throw.
			utils.validateJDKPATH(other.getParent());
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("not a valid JDK/JRE path"));
		}
		// The failed lookup must leave the lib folder empty, so validation creates no ext folder.
		assertEquals(0, other.list().length);
	}
}
