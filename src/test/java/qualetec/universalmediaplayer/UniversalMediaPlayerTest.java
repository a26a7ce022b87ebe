/*
 * Drives UniversalMediaPlayer through the calls Unity makes. Before each test a
 * GoogleUnityActivity is set up, and Robolectric's media player reports every source as five
 * seconds long. Play results and getters are checked directly, while state changes are read by
 * draining the player's state queue with states after the main looper has run. The tests cover the
 * native player and the VLC path, local files, asset and expansion-zip sources, and pausing,
 * resuming and releasing as the activity's lifecycle changes.
 */
package qualetec.universalmediaplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Environment;

import com.google.unity.GoogleUnityActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import qualetec.universalmediaplayer.MediaPlayerBase.PlayerStates;

@RunWith(RobolectricTestRunner.class)
public class UniversalMediaPlayerTest {
    private ActivityController<GoogleUnityActivity> unity;

    @Before
    public void unityActivity() {
        // mLifecycleFragment is static, so a value left by an earlier test would otherwise carry
        // over to this test's activity.
        ReflectionHelpers.setStaticField(UniversalMediaPlayer.class, "mLifecycleFragment", null);
        unity = Robolectric.buildActivity(GoogleUnityActivity.class).setup();
        // MediaInfo(5000, 0) means a 5000 ms duration with no preparation delay, which is where
        // exportDuration's 5000 comes from.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    /** Polls the queue as Unity does, until it is empty. */
    static List<PlayerStates> states(UniversalMediaPlayer player) {
        // Runs queued main-looper work first, so that states posted from player callbacks are
        // already in the queue.
        ShadowLooper.idleMainLooper();
        List<PlayerStates> states = new ArrayList<>();
        // Each exportGetState call removes one state and returns its ordinal; Empty's ordinal
        // means the queue is drained, and Empty itself is not added to the list.
        for (int s = player.exportGetState(); s != PlayerStates.Empty.ordinal(); s = player.exportGetState()) {
            states.add(PlayerStates.values()[s]);
        }
        return states;
    }

    /**
     * A local video as "file:///" + its path. The plug-in drops the "file:///" to check that the
     * file exists, which a phone resolves from its working directory "/"; here the working
     * directory is the project's, so the file lies under it.
     */
    static String localVideo() throws Exception {
        File file = new File("target/unity/clip.mp4");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are 4096 zeros because only the file's existence matters; the shadow media
            // player supplies the media info.
            out.write(new byte[4096]);
        }
        return "file:///target/unity/clip.mp4";
    }

    @Test
    public void nativePlayerReportsPlayingPausedStopped() throws Exception {
        UniversalMediaPlayer player = new UniversalMediaPlayer(0, true, "");
        player.exportSetDataSource(localVideo());
        assertTrue(player.exportPlay());
        // Preparation finishes on the main looper, so the player reports playing only after it
        // runs.
        ShadowLooper.idleMainLooper();
        assertTrue(player.exportIsPlaying());
        assertEquals(5000, player.exportDuration());
        player.exportUpdateSurfaceTexture();
        player.exportPause();
        player.exportStop();
        List<PlayerStates> states = states(player);
        assertEquals(PlayerStates.Opening, states.get(0));
        assertEquals(PlayerStates.Playing, states.get(1));
        assertTrue(states.contains(PlayerStates.TimeChanged));
        // TimeChanged entries may fall in between, so Paused and Stopped are checked from the end
        // of the list.
        assertEquals(PlayerStates.Paused, states.get(states.size() - 2));
        assertEquals(PlayerStates.Stopped, states.get(states.size() - 1));
        player.exportRelease();
        assertTrue(player.exportIsReleased());
    }

    @Test
    public void aMissingAssetDoesNotKeepTheNextSourceFromPlaying() throws Exception {
        UniversalMediaPlayer player = new UniversalMediaPlayer(4, true, "");
        player.exportSetDataSource("file:///absent.mp4");
        // An absent source makes exportPlay return false; the test then checks that the player
        // still accepts and plays a new source.
        assertFalse(player.exportPlay());
        player.exportSetDataSource(localVideo());
        assertTrue(player.exportPlay());
        ShadowLooper.idleMainLooper();
        assertTrue(player.exportIsPlaying());
    }

    @Test
    public void vlcEventsBecomeStatesWithTheirValues() {
        // The options string is separated by newlines; this test reads states without running the
        // looper first.
        UniversalMediaPlayer player = new UniversalMediaPlayer(1, false, "--network-caching=300\n:avcodec-hw=any");
        player.exportSetDataSource("rtsp://127.0.0.1:8554/prev/rtsp");
        assertTrue(player.exportPlay());
        assertTrue(player.exportIsReady());
        assertEquals(1920, player.exportVideoWidth());
        player.exportSetTime(1500);
        assertEquals(PlayerStates.Opening.ordinal(), player.exportGetState());
        assertEquals(PlayerStates.Buffering.ordinal(), player.exportGetState());
        // The value getters report the value carried by the most recently read state: 100 for
        // Buffering here.
        assertEquals(100f, player.exportGetStateFloatValue(), 0);
        assertEquals(PlayerStates.Playing.ordinal(), player.exportGetState());
        assertEquals(PlayerStates.TimeChanged.ordinal(), player.exportGetState());
        // TimeChanged carries the time set above, 1500.
        assertEquals(1500, player.exportGetStateLongValue());
        assertEquals(PlayerStates.Empty.ordinal(), player.exportGetState());
        // Reading Empty does not clear the last value, so 1500 is still reported.
        assertEquals(1500, player.exportGetStateLongValue());
        player.exportStop();
        assertEquals(PlayerStates.Stopped.ordinal(), player.exportGetState());
    }

    @Test
    public void assetIsFoundInTheExpansionZip() throws Exception {
        String pkg = UnityPlayer.currentActivity.getPackageName();
        // The expansion file is looked for by name under Android/obb/<package>, as
        // main.<version>.<package>.obb.
        File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg + "/main.2102081612." + pkg + ".obb");
        obb.getParentFile().mkdirs();
        byte[] video = new byte[3000];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 7);
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
            // A compressed entry comes first, so the lookup has to pass over it to reach the
            // stored video.
            zip.putNextEntry(new ZipEntry("readme.txt"));
            zip.write("compressed".getBytes());
            ZipEntry stored = new ZipEntry("videos/intro.mp4");
            // Only an uncompressed entry yields a descriptor over its raw bytes, so the video is
            // written STORED, which also needs its size and CRC set up front.
            stored.setMethod(ZipEntry.STORED);
            stored.setSize(video.length);
            CRC32 crc = new CRC32();
            crc.update(video);
            stored.setCrc(crc.getValue());
            zip.putNextEntry(stored);
            zip.write(video);
        }
        UniversalMediaPlayer player = new UniversalMediaPlayer(3, true, "");
        AssetFileDescriptor found = ReflectionHelpers.callInstanceMethod(player, "getAssetsFileDescriptor",
                ReflectionHelpers.ClassParameter.from(Uri.class, Uri.parse("file:///intro.mp4")));
        byte[] read = new byte[video.length];
        try (InputStream in = found.createInputStream()) {
            int n = 0;
            while (n < read.length) {
                // read may return fewer bytes than asked for, so the loop continues until the
                // buffer is full.
                n += in.read(read, n, read.length - n);
            }
        }
        // Matching bytes show that the descriptor starts at the entry's data, past its local
        // header.
        assertArrayEquals(video, read);
        player.exportSetDataSource("file:///intro.mp4");
        assertTrue(player.exportPlay());
        // After stop, the absent source replaces the playing one, so play returns false.
        player.exportSetDataSource("file:///absent.mp4");
        player.exportStop();
        assertFalse(player.exportPlay());
    }

    @Test
    public void lifecyclePausesAndResumesUnlessPlayingInBackground() throws Exception {
        UniversalMediaPlayer player = new UniversalMediaPlayer(4, true, "");
        // ":play-in-background" in the options keeps this player running while the activity is
        // paused.
        UniversalMediaPlayer background = new UniversalMediaPlayer(5, true, ":play-in-background");
        for (UniversalMediaPlayer p : new UniversalMediaPlayer[]{player, background}) {
            p.exportSetDataSource(localVideo());
            p.exportPlay();
        }
        ShadowLooper.idleMainLooper();
        // Drains the Opening and Playing states so the checks below see only what the lifecycle
        // changes add.
        states(player);
        states(background);
        unity.pause();
        assertFalse(player.exportIsPlaying());
        assertTrue(background.exportIsPlaying());
        assertEquals(PlayerStates.Paused, states(player).get(0));
        // The background player queues nothing when the activity pauses.
        assertTrue(states(background).isEmpty());
        unity.resume();
        assertTrue(player.exportIsPlaying());
        assertEquals(PlayerStates.Playing, states(player).get(0));
        unity.pause().stop().destroy();
        // Destroying the activity releases every player, including the background one.
        assertTrue(player.exportIsReleased());
        assertTrue(background.exportIsReleased());
    }
}
