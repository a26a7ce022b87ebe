/*
 * Base class for the app's screens, offering toasts, a loading dialog, a per-key click blocker,
 * and helpers that forward to the application object or start VR playback. Every message and
 * dialog method posts its work to the UI thread, so worker threads may call them directly. For
 * each key, the click blocker stores the uptime millisecond until which further clicks are
 * refused.
 */
package com.Prirevia.Prirevia3DControl.UiCommon;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.Prirevia.Prirevia3DControl.GVRActivity;
import com.Prirevia.Prirevia3DControl.MyApplication;
import com.Prirevia.Prirevia3DControl.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 所有界面的基类：消息、加载框、防止重复点击和播放
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate, so it is null before that.
     */
    public Context mContext;
    private Loading_view loadingView;
    /** 每个按键被封锁到的时间（SystemClock.uptimeMillis） */
    private final Map<String, Long> blockedUntil = new ConcurrentHashMap<String, Long>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void ShowMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null message becomes an empty string before it reaches the application's toast
                // builder.
                MyApplication.ToastMgr.builder.display(msg == null ? "" : msg, Toast.LENGTH_SHORT);
            }
        });
    }

    public void ShowErr(Exception e) {
        // Shows only the exception's message, which prints as "null" when the exception has none.
        ShowMsg("出错了：" + e.getMessage());
    }

    public void ShowLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created on first use and then reused for the life of this
                // activity.
                if (loadingView == null) {
                    loadingView = new Loading_view(BaseActivity.this, R.style.CustomDialog);
                }
                loadingView.show();
            }
        });
    }

    public void HideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.dismiss();
                }
            }
        });
    }

    /**
     * true when the key is not blocked; it is then blocked for the given milliseconds.
     */
    public boolean CheckDoubleClick(String key, int time) {
        long now = SystemClock.uptimeMillis();
        Long until = blockedUntil.get(key);
        // With time 1000, a call at 5000 returns true and blocks until 6000; a call at 5500
        // returns false without extending the block; a call at 6000 returns true, because the
        // block must end strictly after now.
        if (until != null && until > now) {
            return false;
        }
        // Uptime milliseconds do not move when the wall clock is changed, so such a change cannot
        // lift or lengthen a block.
        blockedUntil.put(key, now + time);
        return true;
    }

    public boolean CheckDoubleClick(View view, int time) {
        return CheckDoubleClick(viewKey(view), time);
    }

    /** 封锁按键 time 毫秒，0 解除封锁 */
    public void SetDoubleClickTime(View view, int time) {
        // Overwrites any current block; with time 0 the stored time equals now, which
        // CheckDoubleClick treats as unblocked.
        blockedUntil.put(viewKey(view), SystemClock.uptimeMillis() + time);
    }

    public void ResetDoubleClickTime(View view) {
        blockedUntil.remove(viewKey(view));
    }

    private static String viewKey(View view) {
        // Keyed by view id, so views that share an id, and all views without one, share a single
        // block.
        return "view" + view.getId();
    }

    public String getJsonData(String url) {
        return ((MyApplication) getApplication()).getJsonData(url);
    }

    public String getExtSDCardPath() {
        return ((MyApplication) getApplication()).getExtSDCardPath();
    }

    /** 选中视频的文件路径 */
    public String getPath(Context context, Uri uri) {
        // A file URI already holds the path; any other URI is looked up in the media store's DATA
        // column.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            }
            cursor.close();
        }
        // null when the query returns no cursor or no rows.
        return path;
    }

    public static int convertDpToPixel(int dp) {
        // Uses the system display density: 16 dp at density 2.0 gives 32 px, and 3 dp at 1.5 gives
        // 4.5, which rounds to 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** 用VR播放器播放地址 */
    public void doPlay(String url) {
        Intent intent = new Intent(this, GVRActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // GVRActivity reads the URL back under the same EXTRA_PATH key.
        intent.putExtra(GVRActivity.EXTRA_PATH, url);
        startActivity(intent);
    }
}
