/*
 * Helpers for locating the extension folder of a Java install, copying files into it, and checking
 * an IP address and a port given as text. The methods share no state. validateJDKPATH tries the
 * JDK layout before the JRE one, and copyDirectory copies only the top-level regular files of the
 * source.
 */
package com.torsara.internal.core;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class Commons {

	/**
	 * Matches 0 to 255 with no leading zero: "249" through 2[0-4]\d, "199" through 1\d\d, "9"
	 * through [1-9]?\d, while "256" and "01" fail.
	 */
	private static final String OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";

	public String getJavaHomePath() {
		return System.getProperty("java.home");
	}

	/** The folder of JCE files to deploy, beside the directory the tool is started from. */
	public File getJceLibPath() {
		return new File("lib");
	}

	/** Returns the ext folder of a JDK (jre/lib/ext) or a JRE (lib/ext). */
	public File validateJDKPATH(String jdkPath) {
		// The JDK layout is tried first, so a folder holding both layouts yields jre/lib/ext.
		File jdkExt = new File(jdkPath, "jre" + File.separator + "lib" + File.separator + "ext");
		if (jdkExt.isDirectory()) {
			return jdkExt;
		}
		File jreExt = new File(jdkPath, "lib" + File.separator + "ext");
		if (jreExt.isDirectory()) {
			return jreExt;
		}
		throw new IllegalArgumentException("'" + jdkPath + "' is not a valid JDK/JRE path.");
	}

	public void copyDirectory(File sourceDir, File targetDir) throws IOException {
		try (DirectoryStream<Path> files = Files.newDirectoryStream(sourceDir.toPath())) {
			// Subfolders are skipped, and files already in the target are overwritten.
			for (Path file : files) {
				if (Files.isRegularFile(file)) {
					Files.copy(file, targetDir.toPath().resolve(file.getFileName()),
							StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	public boolean validateIPAddress(String ipAddress) {
		// matches needs the whole string to fit, so "1.2.3.4.5" fails; a null argument throws
		// NullPointerException.
		return ipAddress.matches(OCTET + "(\\." + OCTET + "){3}");
	}

	public boolean isValidPort(String port) {
		// The digit check comes before parseInt so that "9a" or "-1" cannot throw, and the
		// five-digit cap keeps "99999999999" from overflowing int; the range check then rejects 0
		// and 65536.
		if (!port.matches("\\d{1,5}")) {
			return false;
		}
		int number = Integer.parseInt(port);
		return number >= 1 && number <= 65535;
	}
}
