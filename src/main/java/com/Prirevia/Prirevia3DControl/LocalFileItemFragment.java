/*
 * Shows a pull-to-refresh list of recorded videos, loaded either from a folder on the device or
 * from the connected camera's record list, depending on the local flag set at creation.
 * Pull-to-refresh and exitEdit both go through reBindData, which picks bindLocalFile or
 * bindCamFile. Each loader works on a new thread, holds reBindLocker through tryLock so only one
 * load fills the lists at a time, and posts every change to the bound list and adapter back to the
 * UI thread. Each successful load builds a fresh adapter over LocalVideoList or CamVideoList, and
 * the selection helpers and edit-mode toggles then act on whichever list matches the flag. For
 * camera videos that already have a download record, a background checker hashes the remote URL
 * together with its size and hands each video to the host listener as a download request.
 */
package com.Prirevia.Prirevia3DControl;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.Prirevia.Prirevia3DControl.Entity.EnumUploadState;
import com.Prirevia.Prirevia3DControl.Entity.RecordList;
import com.Prirevia.Prirevia3DControl.Entity.VideoFile;
import com.Prirevia.Prirevia3DControl.Interfacex.OnListFragmentInteractionListener;
import com.Prirevia.Prirevia3DControl.ToolCommon.EncrypSHA;
import com.Prirevia.Prirevia3DControl.ToolCommon.IniFile;
import com.Prirevia.Prirevia3DControl.ToolCommon.SqliteHelper;
import com.Prirevia.Prirevia3DControl.ToolCommon.TimeHelper;
import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;
import com.google.vr.cardboard.ThreadUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class LocalFileItemFragment extends Fragment

{

    /**
     * Bundle key for the column count; newInstance stores nothing under it, so onCreate reads the
     * default 0 from getInt.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * A value of 1 or less gives a vertical list in onCreateView; larger values give a grid with
     * that many columns.
     */
    private int mColumnCount = 1;
    /**
     * True selects the device folder and false the camera; every bind, select and count method
     * branches on it.
     */
    private boolean IsLocal = false;
    /**
     * Parent screen whose edit toolbar button is passed to the host activity after each load
     * finishes.
     */
    private LocalActivityFragment mParentFra;

    public LocalActivityFragment getmParentFra() {
        return mParentFra;
    }

    public void setmParentFra(LocalActivityFragment mParentFra) {
        this.mParentFra = mParentFra;
    }

    public void setLocal(boolean local) {
        IsLocal = local;
    }

    /**
     * Static, so it is shared by every instance. It is set in onActivityCreated, and again in
     * onResume if still null, and both load threads read it for the folder path, the camera
     * details and toast contexts.
     */
    private static MyApplication mMyApplication;
    /**
     * A new adapter replaces this one on every successful bind, so it is null until the first load
     * completes; allSelected, refreshVideoFile and setVideoFileHashCode use it without a null
     * check.
     */
    MyLocalFileItemRecyclerViewAdapter myLocalFileItemRecyclerViewAdapter;
    SwipeRefreshLayout swipeLayout;
    RecyclerView recyclerView;
    /**
     * Host activity, checked in onAttach and cleared in onDetach; it is handed to each new adapter
     * and also called from the camera checker thread.
     */
    private OnListFragmentInteractionListener mListener;
    /**
     * Both lists are cleared and refilled only inside runnables posted to the UI thread, because
     * the adapter built over them reads them there.
     */
    public List<VideoFile> LocalVideoList = new ArrayList<VideoFile>();
    public List<VideoFile> CamVideoList = new ArrayList<VideoFile>();
    /**
     * At most one load thread holds this lock. With tryLock, a refresh that arrives during another
     * load does no work and only posts the refresh indicator off.
     */
    public Lock reBindLocker = new ReentrantLock();
    /**
     * Toggle state for allSelected: each call flips it, and resetSelectedBtn puts it back to
     * false.
     */
    private boolean isAllSelected = false;
    /**
     * Creates an empty arguments bundle and sets the mode and parent as plain fields on the
     * instance, so neither value is stored in the bundle.
     */
    public static LocalFileItemFragment newInstance(boolean IsLocal, LocalActivityFragment Parent) {
        LocalFileItemFragment fragment = new LocalFileItemFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setLocal(IsLocal);
        fragment.setmParentFra(Parent);
        return fragment;
    }
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LocalFileItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        Log.d("我要测试","onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_localfileitem_list, container, false);

        swipeLayout = view.findViewById(R.id.local_activity_swipecontainer);
        recyclerView = view.findViewById(R.id.local_activity_filelist);
        // The layout manager is set only when the inflated root is itself a RecyclerView; with a
        // column count of 0 or 1 it is linear.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView rootList = (RecyclerView) view;
            if (mColumnCount <= 1) {
                rootList.setLayoutManager(new LinearLayoutManager(context));
            } else {
                rootList.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
        }
        Log.d("我要测试？","onCreateView");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached before any refresh can start, since both load threads read the application for
        // paths and camera details.
        mMyApplication = (MyApplication) getActivity().getApplication();

        //添加下拉刷新
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reBindData();
            }
        });
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color
                .holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        Log.d("我要测试？","onActivityCreated");
        // A change duration of zero makes notifyDataSetChanged redraw rows without a change
        // animation.
        recyclerView.getItemAnimator().setChangeDuration(0);
    }

    /**
     * Picks the loader by mode and returns at once, because both loaders do their work on a new
     * thread.
     */
    public void reBindData() {
        if (IsLocal)
        {
            bindLocalFile();
        } else {
            bindCamFile();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("我要测试","onStart");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other activity makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
        Log.d("我要测试","onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d("我要测试","onDetach");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static reference may still be null on resume, so it is filled from the current
        // activity.
        if (mMyApplication == null) {
            mMyApplication = (MyApplication) getActivity().getApplication();
        }
    }

    public void gotoEdit() {
        // Pull-to-refresh is disabled so no rebind replaces the adapter while items are being
        // checked; the current adapter, if any, switches into edit mode.
        swipeLayout.setEnabled(false);
        if (myLocalFileItemRecyclerViewAdapter != null) {
            myLocalFileItemRecyclerViewAdapter.setEdit(true);
            myLocalFileItemRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public void exitEdit() {
        // Leaves edit mode and clears the select-all toggle, then reloads; the reload builds new
        // item objects and a new adapter, replacing the objects that held the check marks.
        swipeLayout.setEnabled(true);
        if (myLocalFileItemRecyclerViewAdapter != null) {
            myLocalFileItemRecyclerViewAdapter.setEdit(false);
        }
        resetSelectedBtn();
        reBindData();
    }

    //-------------------绑定本地文件------------------

    /**
     * 绑定本地文件
     */
    public void bindLocalFile() {
        // The indicator is posted rather than set directly, so this method may be called from any
        // thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
        // The folder path is read on the calling thread before the worker starts.
        final String path = mMyApplication.getIN_SD_Path();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives up at once instead of waiting when another load holds the lock; the
                // indicator is still turned off at the end.
                if (reBindLocker.tryLock()) {
                    try {
                        File videoFolder = new File(path);
                        // A missing folder is created and the method ends with nothing new bound;
                        // the lock is released here because the return skips the unlock further
                        // down.
                        if (!videoFolder.exists()) {
                            videoFolder.mkdir();
                            reBindLocker.unlock();
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    swipeLayout.setRefreshing(false);
                                }
                            });
                            return;
                        }
                        else {
                            // The scan fills its own list; the bound list is changed only on the UI
                            // thread, where the adapter reads it.
                            final List<VideoFile> found = new ArrayList<VideoFile>();
                            // Only an existing adapter is told about the clear; on the first load
                            // nothing is bound yet.
                            if (myLocalFileItemRecyclerViewAdapter != null) {
                                //确保主线程被运行
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //清空数据
                                        LocalVideoList.clear();
                                        myLocalFileItemRecyclerViewAdapter.notifyDataSetChanged();
                                    }
                                });
                            }


                            // Directories are skipped, and only names ending in .mp4 (any letter
                            // case, after trimming) are considered; a video without a matching
                            // .ini file is not listed.
                            for (File file : videoFolder.listFiles()) {
                                if (file.isDirectory()) {
                                    continue;
                                }

                                if (file.getName().trim().toLowerCase().endsWith(".mp4")) {
                                    // The sibling file path swaps the extension at the end, so
                                    // "a.mp4" or "a.MP4" becomes "a.ini" in the same folder.
                                    String sidecarPath = file.getAbsolutePath().replaceAll("(?i)\\.mp4$", ".ini");
                                    File sidecar = new File(sidecarPath);
                                    if (sidecar.exists()) {
                                        IniFile iniFile = new IniFile();
                                        iniFile.load(sidecar);

                                        // An .ini file with no "hello" section is treated as not
                                        // describing a video, and that file is skipped.
                                        if (iniFile.get("hello") == null) {
                                            continue;
                                        }

                                        sidecarPath = file.getAbsolutePath().replaceAll("(?i)\\.mp4$", ".jpg");
                                        sidecar = new File(sidecarPath);
                                        sidecar.exists();

                                        VideoFile video = new VideoFile();
                                        // Each field comes from the "hello" section with an empty
                                        // or "0" default. A FileSize or VideoLength that is not a
                                        // whole number throws; the catch below then shows the
                                        // failure toast, and nothing from this scan is bound.
                                        video.setVideoPath(iniFile.get("hello", "VideoPath", "").toString());
                                        video.setVideoName(file.getName());//为了统一风格，同时也避免再次获取文件名，所以存储文件名和文件大小，使用时直接读取就好
                                        video.setFileSize(Long.parseLong(iniFile.get("hello", "FileSize", "0").toString()));
                                        video.setVideoLength(Integer.parseInt(iniFile.get("hello", "VideoLength", "0").toString()));
                                        // The size in megabytes is derived from the byte count by
                                        // TimeHelper.convertFileSizeMB.
                                        video.setVideoSize((float) TimeHelper.convertFileSizeMB(video.getFileSize()));
                                        video.setVideoPrevImagePath(iniFile.get("hello", "VideoPrevImagePath", "").toString());
                                        video.setFileUrl(iniFile.get("hello", "FileUrl", "").toString());
                                        found.add(video);
                                    }
                                }
                            }

                            //给列表赋值并且绑定数据  第三个参数是是否显示下载按钮 这里是本地没有，在云上面才有下载按钮
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The list is cleared again before adding, so it holds exactly
                                    // this scan's results whatever earlier posts did; the adapter
                                    // is built without download buttons.
                                    LocalVideoList.clear();
                                    LocalVideoList.addAll(found);
                                    myLocalFileItemRecyclerViewAdapter = new MyLocalFileItemRecyclerViewAdapter(LocalVideoList, mListener, false);
                                    recyclerView.setAdapter(myLocalFileItemRecyclerViewAdapter);
                                }
                            });
                        }
                    } catch (final Exception ex) {
                        // Any failure during the scan ends in this one toast, and the list may
                        // already have been emptied by the earlier post.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mMyApplication, "加载数据失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // The screen may have gone during the load; the lock is released either way.
                    if (getActivity() != null) {
                        ((BaseActivity)getActivity()).SetDoubleClickTime(mParentFra.getToolbar_btnedit(), 0);
                    }
                    //解锁线程锁
                    reBindLocker.unlock();
                }
                // Runs whether or not the lock was won, so every request turns the indicator off.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipeLayout.setRefreshing(false);
                    }
                });
            }
        }).start();
    }
    //-------------------------------------------------

    //-------------------绑定镜像文件------------------

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs the visibility change; no load is started from here.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.d("现在是不是要显示了？", "" + isVisibleToUser);
        }
        Log.d("我要测试现在是不是要显示了", "" + isVisibleToUser);
    }

    /**
     * 绑定镜像文件
     */

    public void bindCamFile() {
        // Unlike in bindLocalFile, the indicator is set directly here, so this must be called on
        // the UI thread, as the refresh listener is.
        swipeLayout.setRefreshing(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //多线程加锁，防止重复修改绑定数据
                if (reBindLocker.tryLock()) {
                    try {
                        // The reply fills its own list; the bound list is changed only on the UI
                        // thread, where the adapter reads it.
                        final List<VideoFile> found = new ArrayList<VideoFile>();

                        if (myLocalFileItemRecyclerViewAdapter != null) {
                            //确保主线程被运行
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //清空数据
                                    CamVideoList.clear();
                                    myLocalFileItemRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            });

                        }

                        //判断是否连接到镜像
                        if (mMyApplication.getCURCAMERAINFO() == null) {
                            // With no camera connected, only a toast is shown; the list, already
                            // emptied if an adapter existed, is not rebound.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mMyApplication, "没有连接到摄像机", Toast.LENGTH_SHORT).show();
                                }
                            });

                        } else {
                            //获得镜像返回列表
                            RecordList recordList = new RecordList(mMyApplication.getCURCAMERAINFO().GetHttpURL()).doCodeKey();
                            // The record list is used only when it exists, reports state code 1
                            // and holds at least one video; otherwise the empty found list is
                            // bound below.
                            if (recordList != null && recordList.getStateCode() == 1 && recordList.getData().size() > 0) {
                                found.addAll(recordList.getData());
                                //进行排序
                                Collections.sort(found, new Comparator<VideoFile>() {
                                    @Override
                                    public int compare(VideoFile o1, VideoFile o2) {
                                        // Sorts newest first by parsing start times as ints, so
                                        // the larger one comes earlier; for example, comparing "5"
                                        // with "9" returns 1, putting "9" ahead. A start time that
                                        // is not a number throws and ends the load with the
                                        // failure toast.
                                        if (Integer.parseInt(o1.getVideoStartTime()) < Integer.parseInt(o2.getVideoStartTime())) {
                                            return 1;
                                        } else if (Integer.parseInt(o1.getVideoStartTime()) == Integer.parseInt(o2.getVideoStartTime())) {
                                            return 0;
                                        }
                                        return -1;
                                    }
                                });

                                //改变路径
                                for (VideoFile video : found) {
                                    video.setVideoPrevImagePath(mMyApplication.getCURCAMERAINFO().GetHttpURL().substring(0, mMyApplication.getCURCAMERAINFO().GetHttpURL().length() - 1) + video.getVideoPrevImagePath());
                                    video.setVideoPath(mMyApplication.getCURCAMERAINFO().GetHttpURL().substring(0, mMyApplication.getCURCAMERAINFO().GetHttpURL().length() - 1) + video.getVideoPath());
                                }


                                // addAll copied references, so these are the same VideoFile
                                // objects as in found and already carry the full URLs.
                                final List<VideoFile> videoList = recordList.getData();
                                //开启单线程遍历视频，完成后线程结束
                                ExecutorService checker = Executors.newSingleThreadExecutor();
                                // A single worker thread walks every video; shutdown right after
                                // execute lets this task finish and then ends the thread, without
                                // blocking the loader.
                                checker.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (VideoFile video : videoList) {
                                            try {
                                                SqliteHelper db = new SqliteHelper(getContext());
                                                //没有下载记录则跳过
                                                if (db.queryDownloadInfo(video.getVideoPath()) == null) {
                                                    continue;
                                                }
                                                // If the connection throws or reports no length, this
                                                // video is skipped and the next one is checked.
                                                int filesize = 0;
                                                HttpURLConnection conn = null;

                                                // The request only reads the length:
                                                // getContentLength opens the connection, waits up to
                                                // 5 seconds to connect, and returns -1 when the
                                                // length is unknown.
                                                try {
                                                    //获取videoFile的Url地址
                                                    URL url = new URL(video.getVideoPath());
                                                    conn = (HttpURLConnection) url.openConnection();
                                                    //请求方式
                                                    conn.setRequestMethod("GET");
                                                    //设置超时时间
                                                    conn.setConnectTimeout(5 * 1000);
                                                    conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.1; Trident/4.0; .NET CLR 2.0.50727)");
                                                    //获取文件大小
                                                    filesize = conn.getContentLength();
                                                    // A continue inside this try still runs the finally
                                                    // block, so the connection is closed before the next
                                                    // video.
                                                    if (filesize < 0) {
                                                        Log.d("我的", "怎么会_filesize小于0");
                                                        continue;
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    continue;
                                                } finally {
                                                    if (conn != null) {
                                                        conn.disconnect();
                                                    }
                                                }

                                                //加密形参
                                                video.setHashCodeEx(EncrypSHA.getSha(video.getVideoPath() + filesize));
                                                video.setDoCode("download");
                                                mListener.onListFragmentInteraction(video);
                                            } catch (Exception e) {
                                                // A failure for one video is logged, and the loop
                                                // moves on to the next one.
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                checker.shutdown();

                            }
                            //列表绑定数据 显示下载按钮
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Binds the sorted list, which is empty if the camera gave no
                                    // usable records, with an adapter built to show download
                                    // buttons.
                                    CamVideoList.clear();
                                    CamVideoList.addAll(found);
                                    myLocalFileItemRecyclerViewAdapter = new MyLocalFileItemRecyclerViewAdapter(CamVideoList, mListener, true);
                                    recyclerView.setAdapter(myLocalFileItemRecyclerViewAdapter);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mMyApplication, "加载数据失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // Called only while the fragment is still attached; the lock is released
                    // whatever happened.
                    if (getActivity() != null) {
                        ((BaseActivity)getActivity()).ResetDoubleClickTime(mParentFra.getToolbar_btnedit());
                    }
                    reBindLocker.unlock();
                }
                // Runs whether or not the lock was won, so every camera request turns the
                // indicator off.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipeLayout.setRefreshing(false);
                    }
                });
            }
        }).start();
    }
    //-------------------------------------------------

    public String allSelected() {
        // Flips the toggle and applies it to every item in the current mode's list, then returns
        // the label for the button's next action. From the reset state, the first call checks all
        // and returns "全不选", and the next unchecks all and returns "全选".
        String returnval = "";
        if (isAllSelected) {
            isAllSelected = false;
            if (IsLocal) {
                for (VideoFile video : LocalVideoList) {
                    video.setCheckedState(isAllSelected);
                }
            }
            else {
                for (VideoFile video : CamVideoList) {
                    video.setCheckedState(isAllSelected);
                }
            }
            returnval = "全选";
        }
        else {
            isAllSelected = true;
            if (IsLocal) {
                for (VideoFile video : LocalVideoList) {
                    video.setCheckedState(isAllSelected);
                }
            }
            else {
                for (VideoFile video : CamVideoList) {
                    video.setCheckedState(isAllSelected);
                }
            }
            returnval = "全不选";
        }
        // Requires a bound adapter; after the bulk change, the listener is called with null
        // instead of an item.
        myLocalFileItemRecyclerViewAdapter.notifyDataSetChanged();
        if (mListener != null)
        {
            mListener.onListFragmentInteraction(null);
        }
        return  returnval;
    }

    public void resetSelectedBtn(){
        isAllSelected = false;
    }

    /**
     * Counts checked items in the current mode's list; an empty list gives 0.
     */
    public int getAllSelectedCount() {
        int count = 0;
        if (IsLocal) {
            for (VideoFile video : LocalVideoList) {
                if (video.isCheckedState()) {
                    count++;
                }
            }
        }
        else {
            for (VideoFile video : CamVideoList) {
                if (video.isCheckedState()) {
                    count++;
                }
            }
        }

        return count;
    }
    
    /**
     * Returns a new list holding the checked item objects themselves, in list order.
     */
    public List<VideoFile> getAllSelectedItem() {
        List<VideoFile> selected = new ArrayList<>();
        
        if (IsLocal) {
            for (VideoFile video : LocalVideoList) {
                if (video.isCheckedState()) {
                    selected.add(video);
                }
            }
        }
        else {
            for (VideoFile video : CamVideoList) {
                if (video.isCheckedState()) {
                    selected.add(video);
                }
            }
        }
        return selected;
    }

    /**
     * Passes upload state and progress for the video at that path to the current adapter, so this
     * works only after a bind has created one.
     */
    public void refreshVideoFile(String videoPath, EnumUploadState uploadstate, int progress, int totalsize){
        myLocalFileItemRecyclerViewAdapter.refreshVideoFile(videoPath, uploadstate, progress, totalsize);
    }

    /**
     * Forwards the hash and file size for the video at that path to the current adapter, which
     * must already exist.
     */
    public void setVideoFileHashCode(String videoPath, String hashCode, long fileSize){
        myLocalFileItemRecyclerViewAdapter.setVideoFileHashCode(hashCode,videoPath,fileSize);
    }
}
