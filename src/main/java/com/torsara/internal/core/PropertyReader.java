/*
 * Reads and rewrites .properties files, mainly IngrianNAE.properties inside a directory passed to
 * the constructor. setProperty does a full load, change and store for each key. getValue and
 * update instead use the classpath: testenv.properties and the IngrianNAE.properties resource.
 */
package com.torsara.internal.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Properties;

public class PropertyReader {
	public static String s_propertyFilePath = null;
	private static final String NAE_PROPERTIES = "IngrianNAE.properties";

	File propFile;

	public PropertyReader(File propFile) {
		this.propFile = propFile;
	}

	/**
	 * Reloads testenv.properties on every call and returns null for an absent key; a missing
	 * resource raises FileNotFoundException.
	 */
	public String getValue(String key) throws IOException {
		Properties prop = new Properties();
		String propFileName = "testenv.properties";

		InputStream inputStream = getClass().getClassLoader()
				.getResourceAsStream(propFileName);

		if (inputStream != null) {
			prop.load(inputStream);
			inputStream.close();
			return prop.getProperty(key);
		} else {
			throw new FileNotFoundException("property file '" + propFileName
					+ "' not found in the classpath");
		}

	}

	/**
	 * Loads the resource, then overwrites the file its URL resolves to, adding country=america.
	 */
	public void update() throws IOException, URISyntaxException {

		InputStream in = getClass().getClassLoader().getResourceAsStream(
				NAE_PROPERTIES);

		Properties props = new Properties();
		props.load(in);
		in.close();

		URL url = getClass().getClassLoader().getResource(NAE_PROPERTIES);

		File file = new File(url.toURI().getPath());
		FileOutputStream out = new FileOutputStream(file);
		props.setProperty("country", "america");
		props.store(out, null);
		out.close();

	}

	public void setProperty(String key, String value) throws IOException,
			URISyntaxException {

		String propPath = propFile.getPath() + File.separator + NAE_PROPERTIES;

		// The input is read fully and closed before the FileOutputStream opens. Opening that
		// stream truncates the file, so this order keeps its contents.
		InputStream in = new FileInputStream(propPath);

		CommentedProperties props = new CommentedProperties();
		props.load(in);
		in.close();

		FileOutputStream out = new FileOutputStream(propPath);
		props.setProperty(key, value);
		props.store(out, null);
		out.close();
	}
}
