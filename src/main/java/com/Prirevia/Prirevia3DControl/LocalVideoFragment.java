/*
 * Lists local MP4 videos for the list screen. The swipe-to-refresh gesture calls reBindData, which
 * runs on a one-off background thread. It queries the media store for video file paths sorted by
 * title, checks each path with checkMetadata, and collects the accepted ones with their duration
 * in seconds. The shared list is cleared and later refilled on the UI thread, with the adapter
 * notified both times. A ReentrantLock lets only one scan run at a time, and a main-thread Handler
 * clears the refresh spinner afterwards. checkMetadata also caches a first-frame PNG per file,
 * named from a hash of its path, and the host must implement the list listener.
 */
package com.Prirevia.Prirevia3DControl;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Prirevia.Prirevia3DControl.Entity.LocalVideoEntity;
import com.Prirevia.Prirevia3DControl.ToolCommon.BitmapHelper;
import com.Prirevia.Prirevia3DControl.ToolCommon.EncrypSHA;
import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;
import com.Prirevia.Prirevia3DControl.UiCommon.RecyclerViewDivider;
import com.google.vr.cardboard.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 本地视频列表
 */
public class LocalVideoFragment extends Fragment {
    /**
     * Bound to the main looper, so runnables posted from the scan thread run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Taken with tryLock in reBindData, so a refresh that arrives while another scan holds it is
     * dropped rather than queued.
     */
    public final ReentrantLock udpateRVLocker = new ReentrantLock();//更新用的操作锁
    private SwipeRefreshLayout swipe_container_localvideo;

    private OnListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LocalVideoFragment() {
    }

    /**
     * Takes no arguments and gives the same result as calling the constructor.
     */
    public static LocalVideoFragment newInstance() {
        LocalVideoFragment fragment = new LocalVideoFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private List<LocalVideoEntity> dataList;
    private RecyclerView datalistUI;
    private MyLocalVideoRecyclerViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;

        view = inflater.inflate(R.layout.fragment_localvideo_list, container, false);

        datalistUI = view.findViewById(R.id.datalist_localvideo);

        swipe_container_localvideo = view.findViewById(R.id.swipe_container_localvideo);
        // Pulling down starts a rescan. The spinner shown by the gesture is turned off by the
        // scan's finally block.
        swipe_container_localvideo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reBindData();
            }
        });
        swipe_container_localvideo.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        dataList = new ArrayList<>();
        // The adapter keeps this same list instance. The scan hands its results to the UI thread,
        // which changes the list in place and then notifies, so the list must not be replaced.
        adapter = new MyLocalVideoRecyclerViewAdapter(dataList, mListener);

        // The adapter is set only after it holds both the list and the listener. onAttach assigned
        // the listener before this method ran.
        datalistUI.setAdapter(adapter);

        datalistUI.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(getActivity(), R.color.white)));

        return view;
    }

    //重新绑定数据
    public void reBindData() {
        // The spinner is turned on before the lock is tried. If another scan holds the lock, that
        // scan's finally block is what clears the spinner.
        swipe_container_localvideo.setRefreshing(true);
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // tryLock returns at once. false means another scan is running, and this task only
                // logs.
                if (udpateRVLocker.tryLock()) {
                    Cursor cursor = null;
                    try {
                        // The list is emptied and the UI told first, so old entries disappear
                        // before the scan fills its own list.
                        final List<LocalVideoEntity> found = new ArrayList<>();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                            }
                        });

                        // If the fragment is no longer attached, getActivity returns null and this
                        // call throws. The catch block then prints only the trace, because its own
                        // getActivity check fails.
                        ContentResolver resolver = getActivity().getContentResolver();
                        //扫描本地视频
                        String[] thumbColumns = {MediaStore.Video.Media.DATA};
                        // Only the file path column is requested, ordered by title, with no
                        // selection. Every video the media store indexes on external storage is
                        // therefore a candidate.
                        cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                thumbColumns, null, null, MediaStore.Video.Media.TITLE);

                        cursor.moveToFirst();//容错处理
                        // The loop runs count times and moves to the next row after each one, so
                        // each row is visited once. With zero rows the body never runs and the
                        // list stays empty.
                        int i = cursor.getCount();
                        ((BaseActivity) getActivity()).ShowMsg("正在扫描视频文件,请稍候...");
                        for (int j = 0; j < i; j++) {
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                            Log.w("文件", "----------------------file is: " + path);
                            HashMap<String, Object> metadata = new HashMap<String, Object>();
                            // A fresh map per row receives what checkMetadata extracts. Rows it
                            // rejects are skipped without any message.
                            if (checkMetadata(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)),
                                    metadata)) {

                                long duration = (long) metadata.get("METADATA_KEY_DURATION");
                                Log.e("METADATA_KEY_DURATION", duration + "");
                                LocalVideoEntity localVideo = new LocalVideoEntity();
                                // Converts milliseconds to whole seconds with truncation: 125400
                                // ms becomes 125.
                                localVideo.setDuration((int) (duration / 1000));
                                localVideo.setVideoPath(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)));
                                found.add(localVideo);
                            }
                            cursor.moveToNext();
                        }
                        cursor.close();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread after the clear posted earlier, so the
                                // adapter sees the full result in one change.
                                dataList.addAll(found);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).ShowErr(ex);
                        }
                    } finally {
                        // An error in the scan is shown and the list stays empty. The cursor is
                        // closed, the spinner is cleared 100 ms later on the main thread, and the
                        // lock is always released.
                        if (cursor != null) {
                            cursor.close();
                        }
                        // Posted 100 ms later to the main-looper handler, because the view may
                        // only be changed on the UI thread.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipe_container_localvideo.setRefreshing(false);
                            }
                        }, 100);
                        // Released in finally, and only on the branch that acquired the lock, so
                        // an exception never leaves later refreshes blocked.
                        udpateRVLocker.unlock();
                    }
                } else {
                    Log.e("我的", "我没有获得锁定");
                }

            }
        });
        executorService.shutdown();
    }

    //#region 这个范围内的都是关于视频的参数
    String TAG = "视频信息";

    //检测视频
    public boolean checkMetadata(String path, HashMap<String, Object> params) {
        // Returns true only for video/mp4 with width, height and a parseable duration. The
        // duration in ms is stored in params as a Long under "METADATA_KEY_DURATION". Any
        // exception before result is set yields false.
        boolean result = false;
        // A new retriever is made for each call and released in finally, including after the early
        // returns.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Log.d(TAG, "str:" + path);
        try {
            retriever.setDataSource(path);
            //获取本地MP4视频信息与路径

            // 1.类型
            String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            // Lower-casing makes the check case-insensitive, so "VIDEO/MP4" passes. A missing MIME
            // type is null here; the call throws, and the file is rejected by the catch.
            mimeType = mimeType.toLowerCase();
            //统一检测类型
            if (!mimeType.equals("video/mp4")) {
                return false;
            }

            // 2.旋转角度（结果未使用）
            "0".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

            // 3.宽高
            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) == null
                    || retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).equals("")) {
                return false;
            }

            // Width and height must both be present and non-empty. A value that is not a number
            // makes parseDouble throw below, which also rejects the file.
            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) == null
                    || retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).equals("")) {
                return false;
            }

            //视频的宽高比
            double aspectRatio = Double.parseDouble(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
                    / Double.parseDouble(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

            int ratioSign = 0;
            if (aspectRatio < 1.9) {
                ratioSign = -1;
            } else if (aspectRatio == 1.9) {
                ratioSign = 0;
            } else {
                ratioSign = 1;
            }

            Log.d(TAG, "METADATA_KEY_DURATION:" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // If the duration is missing or not a number, parseLong throws before result becomes true,
            // so the file is rejected.
            params.put("METADATA_KEY_DURATION", Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));


            //表示成功
            result = true;
            //缓存第一帧
            String cacheFileDir = Environment.getExternalStorageDirectory().getPath() + "/PrireviaCache/" + EncrypSHA.getSha(path) + ".png";
            // The cache path is the external storage root, the PrireviaCache folder and the SHA of
            // the video path, so each video maps to one PNG. result is already true at this point,
            // so a failure while saving the frame is caught and the file is still accepted.
            File file = new File(cacheFileDir);
            // An existing PNG is not rewritten, so the frame for a given path is extracted only
            // once.
            if (!file.exists()) {
                //同比例缩放
                Bitmap frame = BitmapHelper.small(retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
                BitmapHelper.saveBitmapAsPng(frame, file);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // True only when the type, size and duration checks all passed.
        return result;
    }
    //#endregion

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * Implemented by the host activity; the adapter receives it in onCreateView.
         */
        void onListFragmentInteraction(LocalVideoEntity item);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement this listener, or attaching fails with a
        // RuntimeException naming the context.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached host.
        mListener = null;
    }
}
