/*
 * Interactive console installer that copies the JCE library files into a JDK/JRE directory and
 * then writes NAE server settings into IngrianNAE.properties in that same directory. The Java home
 * is either the default from Commons or a typed path, which Commons validates and turns into the
 * target directory. That directory is used both as the copy target and as the folder
 * PropertyReader edits. IP address and port each get a limited number of tries before the program
 * exits. Any exception ends the run with a FAILED message, and the scanner is closed in the
 * finally block.
 */
package com.torsara.internal.core;

import java.io.File;
import java.util.Scanner;

public class JCEAutomationProcessor {

	public static final int MAX_RETRY_LIMIT = 3;
	private static final String UTF_ENCODING = "UTF-8";

	public static void main(String[] args) {

		Commons utils = new Commons();
		Scanner sc = null;
		try {
			String jdkPath;
			sc = new Scanner(System.in, UTF_ENCODING);

			System.out.println("JCE deployment :");
			System.out
					.println("--------------------------------------------------------------");
			System.out.print("Do you want different java home location than ("
					+ utils.getJavaHomePath() + ") (y/n):");
			jdkPath = "";

			// next() reads one token and leaves the rest of the line unread, so the following
			// nextLine() first returns that leftover, often empty, text.
			String javaHomeFlag = sc.next();
			if (javaHomeFlag.equalsIgnoreCase("y")) {

				System.out
						.println("--------------------------------------------------------------");
				System.out.println("Enter Valid JDK/JRE path:");
				// Skips the empty leftover from next() and any blank lines until a non-blank path
				// is typed.
				while (jdkPath.trim().equals("")) {
					jdkPath = sc.nextLine();
				}

				System.out
						.println("--------------------------------------------------------------");

			} else {
				jdkPath = utils.getJavaHomePath();
			}

			File jceLibDir = utils.getJceLibPath();
			// The returned directory is the copy target and also where IngrianNAE.properties is
			// read and written.
			File extFilePath = utils.validateJDKPATH(jdkPath.trim());
			utils.copyDirectory(jceLibDir, extFilePath); // copy ext files.

			PropertyReader reader = new PropertyReader(extFilePath);
			System.out
					.println("--------------------------------------------------------------");
			System.out.println("Configuring KeySecure ...");
			System.out
					.println("--------------------------------------------------------------");

			System.out.print("Enter NAE Server IP Address:");

			String ipAddress = sc.next();
			// count is the number of attempts so far; with a limit of 3, three invalid entries
			// leave count at 3 and the loop stops.
			int count = 1;
			while (!utils.validateIPAddress(ipAddress) && count < MAX_RETRY_LIMIT) {

				count++;
				System.out.println("please enter valid IP Address...");
				System.out.print("Enter NAE Server IP Address:");
				ipAddress = sc.next();

			}

			if (!utils.validateIPAddress(ipAddress) && count >= MAX_RETRY_LIMIT) {
				System.out.println("Maximum number of tries for entering NAE "
						+ "Server IP address exceeded..");
				// Exits with status zero before anything is written for this run; a port failure
				// below exits after the IP has already been saved.
				System.exit(0);
			}

			// Each setProperty reloads and rewrites the whole file, so the keys are saved one at a
			// time.
			reader.setProperty("NAE_IP.1", ipAddress);

			System.out.print("Enter NAE Server Port:");
			String port = sc.next();

			count = 1;
			while (!utils.isValidPort(port) && count < MAX_RETRY_LIMIT) {
				count++;
				System.out.println("please enter valid port...");
				System.out.print("Enter NAE Server Port:");
				port = sc.next();
			}

			if (!utils.isValidPort(port) && count >= MAX_RETRY_LIMIT) {
				System.out.println("Maximum number of tries for entering NAE Server Port exceeded.");
				System.exit(0);
			}

			reader.setProperty("NAE_Port", port);

			System.out.print("Do you want configure log file path also (y/n):");
			String log = sc.next();

			if (log.equalsIgnoreCase("y")) {
				System.out.print("Enter JCE log file path :");
				String logpath = "";
				while (logpath.trim().equals("")) {
					logpath = sc.nextLine();
				}

				reader.setProperty("Log_File", logpath);
				System.out.println(logpath);
			}

			System.out.println("configuration completed.");
			System.out.println("NOTE : For more configuration changes kindly update [ "
							+ "IngrianNAE.properties ] file in [ "
							+ extFilePath.getAbsolutePath() + " ].");
			System.out.println("installation completed successfully ..");

		} catch (Exception e) {
			// Falls back to "System Error" when the exception has no message.
			System.out.println("FAILED: "
					+ (e.getMessage() != null ? e.getMessage() : "System Error"));
		} finally {
			// Upon need to close the scanner
			if (sc != null) {
				sc.close();
			}
		}
	}
}
