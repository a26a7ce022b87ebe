/*
 * Hosts the settings fragment and a list of the current camera's recorded VR videos, and runs file
 * downloads for its fragments. On create it adds the settings fragment once; then, if a current
 * camera is set, it fetches that camera's record list on a new thread and binds the rows to the
 * list view on the UI thread. AddDoanLoadThread copies a URL to a local file on its own thread and
 * records the bytes written in the configEx preferences under the local path. The fragment
 * callbacks either log the URI or do nothing.
 */
package com.Prirevia.Prirevia3DControl;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.Prirevia.Prirevia3DControl.Entity.CameraInfo;
import com.Prirevia.Prirevia3DControl.Entity.RecordList;
import com.Prirevia.Prirevia3DControl.Entity.VideoFile;
import com.Prirevia.Prirevia3DControl.Interfacex.OnFragmentInteractionListener;
import com.Prirevia.Prirevia3DControl.ToolCommon.TimeHelper;
import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置页与所选摄像机的VR视频列表的宿主，VR视频列表的下载在这里进行
 */
public class MainActivityEX extends BaseActivity implements OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ex);
        // Only on a first start; after a recreation the fragment manager restores the fragment,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_ex_content, LocalSettingFragment.newInstance("", ""))
                    .commit();
        }
        final CameraInfo camera = ((MyApplication) getApplication()).getCURCAMERAINFO();
        if (camera != null) {
            bindVRVideoList(camera);
        }
    }

    /**
     * VR视频列表：在线程中读取摄像机的录像列表（路径加上摄像机地址），再在界面线程绑定
     */
    private void bindVRVideoList(final CameraInfo camera) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Drops the last character of the camera URL before server paths are appended, so
                // "abc/" plus "/v.mp4" gives "abc/v.mp4".
                String host = camera.GetHttpURL().substring(0, camera.GetHttpURL().length() - 1);
                RecordList recordList = new RecordList(camera.GetHttpURL()).doCodeKey();
                final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                // A failed or empty reply leaves rows empty; the list is still bound and shows no
                // entries.
                if (recordList != null && recordList.getStateCode() == 1 && recordList.getData().size() > 0) {
                    for (VideoFile video : recordList.getData()) {
                        Map<String, Object> row = new HashMap<String, Object>();
                        row.put("VideoTitle", video.getVideoName());
                        row.put("ShowTitle", 1);
                        row.put("VideoDuration", TimeHelper.secToTime(video.getVideoLength()));
                        row.put("FileLivePath", host + video.getVideoPath());
                        row.put("ImagePath", host + video.getVideoPrevImagePath());
                        rows.add(row);
                    }
                }
                // Views may only be touched on the UI thread, so the adapter is set there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ListView) findViewById(R.id.main_ex_vrlist)).setAdapter(new VRVideoListviewAdspter(MainActivityEX.this, rows, false));
                    }
                });
            }
        }).start();
    }

    /**
     * 在线程中把文件下载到本地路径，进度（已下载的字节数）记在 configEx 中，键为本地路径
     */
    public void AddDoanLoadThread(final String fileUrl, final String localPath, final String hashCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Progress is keyed by localPath, so two downloads to the same path share one
                // entry.
                SharedPreferences progress = getSharedPreferences("configEx", MODE_PRIVATE);
                try {
                    File file = new File(localPath);
                    // Creates any missing parent directories; an existing file at localPath is
                    // overwritten from the start.
                    file.getParentFile().mkdirs();
                    try (InputStream in = new URL(fileUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[16 * 1024];
                        int done = 0;
                        int n;
                        // read returns -1 at the end of the stream, which ends the loop.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Stored after every chunk with apply, which writes asynchronously;
                            // for example, chunks of 16384, 16384 and 7232 bytes leave 40000.
                            progress.edit().putInt(localPath, done).apply();
                        }
                    }
                    // Reached only when the whole stream was copied; hashCode is used only in this
                    // log line.
                    Log.d("下载完成", hashCode + " " + localPath);
                } catch (Exception e) {
                    // Any failure, such as a bad URL or an I/O error, shows a message, and the
                    // partial file and its last progress value stay as they are.
                    ShowErr(e);
                }
            }
        }).start();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        Log.d("点击了！！：", uri.toString());
    }

    @Override
    public void onListFragmentInteraction(VideoFile videoFile) {
    }

    @Override
    public void editEditbarHeight(int height, String text) {
    }

    @Override
    public void showEditbar(boolean show, int tab) {
    }

    @Override
    public void showToolbar(boolean show) {
    }
}
