/*
 * Keeps an INI file in memory as ordered sections of key-to-value maps, loaded from and saved back
 * to a remembered file. load reads "[name]" headers and "key=value" lines, set adds or replaces
 * values, and save writes every section and pair back in insertion order. Values read from disk
 * are Strings, while set takes any object and save writes it through string concatenation.
 */
package com.Prirevia.Prirevia3DControl.ToolCommon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 读写ini文件：[section] 与 key=value 行
 */
public class IniFile {
    /**
     * The last file loaded or saved; save() without an argument writes here.
     */
    private File file;
    /**
     * LinkedHashMaps keep sections and keys in first-insertion order, so a save reproduces the
     * order in which they were read or added.
     */
    private final Map<String, Map<String, Object>> sections = new LinkedHashMap<String, Map<String, Object>>();

    public IniFile() {
    }

    public IniFile(File file) {
        this.file = file;
        // A missing file leaves the object empty but still bound to that file for a later save.
        if (file.exists()) {
            load(file);
        }
    }

    public void load(File file) {
        this.file = file;
        // Reloading first discards all in-memory values, including values set but not yet saved.
        sections.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            Map<String, Object> section = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    String name = line.substring(1, line.length() - 1).trim();
                    // A header that appears twice reuses the existing section, so the keys under
                    // both are merged.
                    section = sections.get(name);
                    if (section == null) {
                        section = new LinkedHashMap<String, Object>();
                        sections.put(name, section);
                    }
                } else if (section != null && line.contains("=")) {
                    int i = line.indexOf('=');
                    // Splits at the first "=", so "a = b=c" gives key "a" and value "b=c"; when a
                    // key repeats, its last value wins.
                    section.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
                }
            }
        } catch (IOException e) {
            // A read error is printed, and whatever was parsed up to that point stays loaded.
            e.printStackTrace();
        }
    }

    public Map<String, Object> get(String section) {
        return sections.get(section);
    }

    public Object get(String section, String key) {
        return get(section, key, null);
    }

    public Object get(String section, String key, Object defaultValue) {
        Map<String, Object> values = sections.get(section);
        // containsKey tells a key stored with a null value, which returns null, apart from a
        // missing key, which returns defaultValue.
        if (values == null || !values.containsKey(key)) {
            return defaultValue;
        }
        return values.get(key);
    }

    public void set(String section, String key, Object value) {
        Map<String, Object> values = sections.get(section);
        if (values == null) {
            values = new LinkedHashMap<String, Object>();
            sections.put(section, values);
        }
        values.put(key, value);
    }

    public void save() {
        save(file);
    }

    /**
     * Rewrites the whole file each time and binds this object to the given file.
     */
    public void save(File file) {
        this.file = file;
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            for (Map.Entry<String, Map<String, Object>> section : sections.entrySet()) {
                writer.write("[" + section.getKey() + "]\n");
                for (Map.Entry<String, Object> entry : section.getValue().entrySet()) {
                    // A null value is written as the text "null" and is read back as that string.
                    writer.write(entry.getKey() + "=" + entry.getValue() + "\n");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
