/*
 * Parses the whole file once in the constructor into a map of section names to key-value maps,
 * then closes it. After that, the getValue lookups only read that map. Lookups are case-sensitive
 * and return null, or the given default, when the section or key is absent.
 */
package com.snail.jointoperation;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an ini file of [section] and key=value lines, UTF-8. With fromAssets the name is opened in
 * the app's assets, else it is a file path; a missing file throws IOException.
 */
public class IniReader {
    private final Map<String, Map<String, String>> sections = new HashMap<String, Map<String, String>>();

    public IniReader(Context context, String name, boolean fromAssets) throws IOException {
        InputStream in = fromAssets ? context.getAssets().open(name) : new FileInputStream(name);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        try {
            // Stays null until the first header, so key=value lines above any [section] are
            // dropped.
            Map<String, String> section = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // A trimmed header such as "[ net ]" names section "net". A later header with the
                // same name replaces the earlier map, so only the last block's keys remain.
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = new HashMap<String, String>();
                    sections.put(line.substring(1, line.length() - 1).trim(), section);
                } else if (section != null && line.indexOf('=') > 0) {
                    int index = line.indexOf('=');
                    // Splits at the first '=': "a = b=c" gives key "a" and value "b=c". A repeated
                    // key within a section keeps its last value.
                    section.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                }
            }
        } finally {
            // Closing the reader also closes the underlying stream, even when parsing throws.
            reader.close();
        }
    }

    public String getValue(String section, String key) {
        Map<String, String> values = sections.get(section);
        return values == null ? null : values.get(key);
    }

    public String getValue(String section, String key, String defaultValue) {
        String value = getValue(section, key);
        // A key present with an empty value returns that empty string, not the default.
        return value == null ? defaultValue : value;
    }
}
