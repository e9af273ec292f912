package com.torsara.internal.core;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * A properties file kept line by line, so that storing it keeps its comments, blank lines and the
 * order of its keys.
 */
public class CommentedProperties {

	private static final String ENCODING = "ISO-8859-1";

	private final List<String> lines = new ArrayList<String>();

	public void load(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, ENCODING));
		String line;
		while ((line = reader.readLine()) != null) {
			lines.add(line);
		}
	}

	/** Replaces the line of an existing key, or adds the key at the end. */
	public void setProperty(String key, String value) throws IOException {
		Properties single = new Properties();
		single.setProperty(key, value);
		ByteArrayOutputStream escaped = new ByteArrayOutputStream();
		single.store(escaped, null);
		String[] stored = escaped.toString(ENCODING).split("\\R");
		String entry = stored[stored.length - 1];

		for (int i = 0; i < lines.size(); i++) {
			Properties parsed = new Properties();
			parsed.load(new StringReader(lines.get(i)));
			if (parsed.containsKey(key)) {
				lines.set(i, entry);
				return;
			}
		}
		lines.add(entry);
	}

	public void store(OutputStream out, String comments) throws IOException {
		Writer writer = new OutputStreamWriter(out, ENCODING);
		if (comments != null) {
			writer.write("#" + comments + System.lineSeparator());
		}
		for (String line : lines) {
			writer.write(line + System.lineSeparator());
		}
		writer.flush();
	}
}
