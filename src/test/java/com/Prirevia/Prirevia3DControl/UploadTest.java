/*
 * Robolectric tests of the upload path: each test writes a video file of random bytes under the
 * app's input folder and records it as a pending upload row through SqliteHelper. It then checks
 * the objects held by the shared cloud store and the row's status. StandIns.start runs before each
 * test, so the cloud store is set up before any row is added. The upload itself runs outside the
 * test thread, which is why each test polls or sleeps before checking.
 */
package com.Prirevia.Prirevia3DControl;

import static com.Prirevia.Prirevia3DControl.StandIns.cloud;
import static com.Prirevia.Prirevia3DControl.StandIns.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.Prirevia.Prirevia3DControl.ToolCommon.SqliteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import standins.CloudStandIn;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private MyApplication app;

    @Before
    public void standIns() throws Exception {
        StandIns.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Writes size random bytes seeded with size, so a given size always gives the same content;
     * the parent folder is created first because the input path may not exist yet.
     */
    private File video(String name, int size) throws Exception {
        File file = new File(app.getIN_SD_Path(), name);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void queuedVideoLandsInTheStoreAndItsRowTurnsOk() throws Exception {
        File file = video("sea.mp4", 300 * 1024);
        new SqliteHelper(app).addUpload("hash1", file.getAbsolutePath(), "海边", "日落", "wait");
        // The row's status changes from "wait" to "ok" once the upload has finished, and waitFor
        // polls until then.
        waitFor(() -> "ok".equals(new SqliteHelper(app).queryUploadInfo(file.getAbsolutePath()).getIsOK()));
        // The object is stored under the folder prefix with the row's hash and .mp4, not under the
        // file's own name.
        byte[] stored = cloud.object(CloudStandIn.FOLDER + "hash1.mp4");
        assertArrayEquals(java.nio.file.Files.readAllBytes(file.toPath()), stored);
    }

    @Test
    public void refusedCredentialsUploadNothing() throws Exception {
        cloud.setStsState("fail");
        try {
            File file = video("kept.mp4", 1024);
            new SqliteHelper(app).addUpload("hash2", file.getAbsolutePath(), "t", "c", "wait");
            // Gives the uploader four seconds; with credentials refused, nothing may reach the
            // store and the row must keep its "wait" status.
            Thread.sleep(4000);
            assertNull(cloud.object(CloudStandIn.FOLDER + "hash2.mp4"));
            assertEquals("wait", new SqliteHelper(app).queryUploadInfo(file.getAbsolutePath()).getIsOK());
        } finally {
            // Restores the shared cloud's credential answer so that later tests see success again.
            cloud.setStsState("success");
        }
    }
}
