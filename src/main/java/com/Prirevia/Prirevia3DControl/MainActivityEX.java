package com.Prirevia.Prirevia3DControl;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.Prirevia.Prirevia3DControl.Entity.VideoFile;
import com.Prirevia.Prirevia3DControl.Interfacex.OnFragmentInteractionListener;
import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 设置页的宿主，VR视频列表的下载在这里进行
 */
public class MainActivityEX extends BaseActivity implements OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ex);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_ex_content, LocalSettingFragment.newInstance("", ""))
                    .commit();
        }
    }

    /**
     * 在线程中把文件下载到本地路径，进度（已下载的字节数）记在 configEx 中，键为本地路径
     */
    public void AddDoanLoadThread(final String fileUrl, final String localPath, final String hashCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences progress = getSharedPreferences("configEx", MODE_PRIVATE);
                try {
                    File file = new File(localPath);
                    file.getParentFile().mkdirs();
                    try (InputStream in = new URL(fileUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[16 * 1024];
                        int done = 0;
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            progress.edit().putInt(localPath, done).apply();
                        }
                    }
                    Log.d("下载完成", hashCode + " " + localPath);
                } catch (Exception e) {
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
    public void editEditbarHeight(int height, String type) {
    }

    @Override
    public void showEditbar(boolean show, int height) {
    }

    @Override
    public void showToolbar(boolean show) {
    }
}
