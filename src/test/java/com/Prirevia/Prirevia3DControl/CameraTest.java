/*
 * Checks the app's camera HTTP entities against the camera that StandIns serves on
 * CameraStandIn.HTTP_PORT. The tests cover choosing the announced camera, a command followed by a
 * query, logging of failed requests, and a second attempt when a connection never answers. Each
 * entity takes the camera's base URL, and doCodeKey performs the request and returns an entity
 * holding the reply's fields.
 */
package com.Prirevia.Prirevia3DControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.Prirevia.Prirevia3DControl.Entity.CameraElectricity;
import com.Prirevia.Prirevia3DControl.Entity.ExposureInfo;
import com.Prirevia.Prirevia3DControl.Entity.SetExposure;
import com.Prirevia.Prirevia3DControl.Entity.UdpEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import standins.CameraStandIn;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private static final String CAMERA = "http://127.0.0.1:" + CameraStandIn.HTTP_PORT + "/";

    @Before
    public void standIns() throws Exception {
        StandIns.start();
    }

    @Test
    public void choosingTheAnnouncedCameraMakesItCurrent() throws Exception {
        StandIns.chooseCamera();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals("Camera stand-in", app.getCURCAMERAINFO().getNameText());
        assertEquals(CAMERA, app.getCURCAMERAINFO().GetHttpURL());
        // Choosing the camera also binds it, leaving BoundDeviceId in the camera's state.
        assertTrue(StandIns.camera.getState().has("BoundDeviceId"));
    }

    @Test
    public void commandChangesTheCameraAndTheQueryReadsItBack() {
        SetExposure set = new SetExposure(CAMERA);
        set.setExpoTime("200");
        set.setAGain("1024");
        set.setCompensation("3");
        SetExposure done = set.doCodeKey();
        // A StateCode of 1 marks success; the unknown UdpEntity path below yields 0.
        assertEquals(1, done.getStateCode());

        ExposureInfo info = new ExposureInfo(CAMERA).doCodeKey();
        assertEquals(1, info.getStateCode());
        // The query reads back the gain and compensation the command just set.
        assertEquals("1024", info.getAGain());
        assertEquals("3", info.getCompensation());
    }

    @Test
    public void failedRequestsAreLogged() throws Exception {
        File log = new File(Environment.getExternalStorageDirectory(), "PrireviaCache/prireviaNetWork.log");
        // Deleted first, so the contents checked below come only from this test.
        log.delete();

        // Nothing listens on port 1 of the loopback address, so the connection fails outright.
        CameraElectricity nobody = new CameraElectricity("http://127.0.0.1:1/");
        CameraElectricity back = nobody.doCodeKey();
        // On failure doCodeKey hands back the same object, carrying an error whose IsOK is false.
        assertSame(nobody, back);
        assertFalse(back.getmError().getIsOK());
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("Url:http://127.0.0.1:1/QueryCameraInfo/"));
        assertTrue(text.contains("返回:空"));

        UdpEntity unknown = new UdpEntity(CAMERA).doCodeKey();
        assertEquals(0, unknown.getStateCode());
        text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // A reply whose state code is 0 is logged with that code and its full URL, even though the
        // camera did answer.
        assertTrue(text.contains("statecode:0"));
        assertTrue(text.contains("Url:" + CAMERA + "UdpEntity/"));

        log.delete();
        CameraElectricity battery = new CameraElectricity(CAMERA).doCodeKey();
        assertEquals("86", battery.getElectricity());
        // A successful request writes nothing, so the deleted log is not created again.
        assertFalse(log.exists());
    }

    @Test
    public void aCameraThatNeverRepliesIsAskedAgain() throws Exception {
        // Port 0 lets the system pick a free port, and the backlog of 5 holds both client
        // connections.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                // The first connection is accepted and left silent. Only the second one has its
                // request read and gets a reply, so the test passes only if the client gives up on
                // the first and connects again.
                try (Socket silent = server.accept(); Socket answered = server.accept()) {
                    answered.getInputStream().read(new byte[4096]);
                    String body = "{\"StateCode\":1,\"Electricity\":\"55\"}";
                    // The body is ASCII, so its character count equals the Content-Length in
                    // bytes.
                    answered.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length() + "\r\nConnection: close\r\n\r\n" + body).getBytes(StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                }
            }).start();
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/";
            // Runs on its own thread so the 20-second get bounds the wait; without a second
            // attempt, get times out and the test fails.
            Future<CameraElectricity> reply = Executors.newSingleThreadExecutor().submit(() -> new CameraElectricity(url).<CameraElectricity>doCodeKey());
            assertEquals("55", reply.get(20, TimeUnit.SECONDS).getElectricity());
        }
    }
}
