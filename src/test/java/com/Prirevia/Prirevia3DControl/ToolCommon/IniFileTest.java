/*
 * Round-trips an IniFile: values set under sections are saved to a file and read back by a
 * separate instance.
 */
package com.Prirevia.Prirevia3DControl.ToolCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class IniFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedValuesLoadBackWithDefaultsForMissingKeys() throws Exception {
        File file = folder.newFile("video.ini");
        IniFile ini = new IniFile(file);
        ini.set("hello", "VideoPath", "http://127.0.0.1:8080/video/a.mp4");
        ini.set("hello", "FileSize", 2048L);
        // A value containing '=' must come back whole.
        ini.set("setting", "cachepath", "/sdcard/a=b/");
        ini.save();

        IniFile read = new IniFile();
        read.load(file);
        assertEquals("http://127.0.0.1:8080/video/a.mp4", read.get("hello", "VideoPath").toString());
        // A long is stored and read back as its text, and the default is returned only for a key
        // that was never set, as VideoLength shows.
        assertEquals("2048", read.get("hello", "FileSize", "0").toString());
        assertEquals("/sdcard/a=b/", read.get("setting", "cachepath").toString());
        assertEquals("0", read.get("hello", "VideoLength", "0").toString());
        // A section that was never written returns null.
        assertNull(read.get("other"));
    }
}
