/*
 * Hosts a five-page ViewPager that is driven by a bottom navigation bar, and receives the
 * callbacks of the fragments it shows. A menu tap either switches to a page and tells that page's
 * fragment to reload, or starts the scan activity or playback. A page swipe moves the checked menu
 * item to match. The edit bar's buttons forward to the page-0 fragment kept in
 * local_activity_fragment, and that fragment calls back into showEditbar, editEditbarHeight and
 * onListFragmentInteraction. A VideoFile row carries a one-shot doCode that picks an action.
 * Camera downloads run one at a time on a single-thread executor, which writes the video, a
 * preview image and an ini file and reports progress to the same fragment and to the download
 * table.
 */
package com.Prirevia.Prirevia3DControl;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.BottomNavigationTool.BottomNavigationViewHelper;
import com.Prirevia.Prirevia3DControl.BottomNavigationTool.ViewPagerAdapter;
import com.Prirevia.Prirevia3DControl.Entity.DownloadInfo;
import com.Prirevia.Prirevia3DControl.Entity.EnumUploadState;
import com.Prirevia.Prirevia3DControl.Entity.LiveNavigationEntity;
import com.Prirevia.Prirevia3DControl.Entity.LocalVideoEntity;
import com.Prirevia.Prirevia3DControl.Entity.VideoFile;
import com.Prirevia.Prirevia3DControl.Interfacex.OnFragmentInteractionListener;
import com.Prirevia.Prirevia3DControl.Interfacex.OnListFragmentInteractionListener;
import com.Prirevia.Prirevia3DControl.ToolCommon.EncrypSHA;
import com.Prirevia.Prirevia3DControl.ToolCommon.IniFile;
import com.Prirevia.Prirevia3DControl.ToolCommon.SqliteHelper;
import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivityEXNew extends BaseActivity
        implements OnFragmentInteractionListener,OnListFragmentInteractionListener,LiveNavigationFragment.OnListFragmentInteractionListener,LocalVideoFragment.OnListFragmentInteractionListener
{
    /**
     * Request code for the scan activity; onActivityResult matches it and shows the returned
     * "result" extra. The file picker uses the literal 67 instead.
     */
    private static final int SCANNING_REQUEST_CODE = 2;

    /**
     * Holds the pages in the order setupViewPager adds them, so the navigation handler's page
     * indices and casts depend on that order staying fixed.
     */
    ViewPagerAdapter adapter;
    private ViewPager viewPager;
    private BottomNavigationView bottomNavigationView;
    /**
     * The menu item last checked by onPageSelected; it stays null until the first page change, and
     * until then item 0 is the one unchecked.
     */
    private MenuItem menuItem;
    TextView layout_edit_text;
    Context mContext;
    LinearLayoutCompat my_layout_top, my_layout_bottom_local, my_layout_bottom_cam;
    /**
     * The page-0 fragment, assigned in setupViewPager. The edit bar buttons, refreshSelectedCount
     * and downloadCamFile all call it, so setupViewPager must run before any of them.
     */
    LocalActivityFragment local_activity_fragment;
    LocalVideoFragment localVideoFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_exnew);

        mContext = this;
        layout_edit_text = findViewById(R.id.layout_edit_text);

        my_layout_top = findViewById(R.id.my_layoutTop);
        my_layout_bottom_local = findViewById(R.id.my_layout_bottom_local);
        my_layout_bottom_cam = findViewById(R.id.my_layout_bottom_cam);

        // Created empty here and filled by setupViewPager at the end of onCreate, after both
        // listeners are registered.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.viewpager);

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);//去掉动画

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(MenuItem item)
            {
                switch (item.getItemId())
                {
                    case R.id.bnm_bendi:
                        // Page 4 is the LocalVideoFragment added last in setupViewPager; the cast
                        // breaks if the page order changes.
                        viewPager.setCurrentItem(4);
                        ((LocalVideoFragment) adapter.getItem(4)).reBindData();  //刷新列表
                        break;
                    case R.id.bnm_saomachuanliu:
                        Intent intent = new Intent();
                        intent.setClass(MainActivityEXNew.this, MipcaActivityCapture.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The scan result comes back through onActivityResult under
                        // SCANNING_REQUEST_CODE.
                        startActivityForResult(intent, SCANNING_REQUEST_CODE);
                        break;
                    case R.id.bnm_zhibodaohang:
                        // Page 1 is the first of two separate LiveNavigationFragment instances;
                        // page 3 holds the other.
                        viewPager.setCurrentItem(1);
                        ((LiveNavigationFragment) adapter.getItem(1)).reBindData();
                        break;
                    case R.id.bnm_bofangchuanliu:
                        doPlay("http://devimages.apple.com/iphone/samples/bipbop/bipbopall.m3u8");
                        break;
                    case R.id.bnm_jingxuan:
                        viewPager.setCurrentItem(0);
                        local_activity_fragment.onStartEx();  //刷新列表
                        break;
                    default:
                        break;
                }
                // Returning false stops the navigation view from marking the tapped item itself.
                // The checked mark is set only by onPageSelected, so items that don't change the
                // page, such as scan and play, never stay checked.
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // Unchecks the previous item, or item 0 before any selection, and then checks the
                // item with the same index as the page. Page N therefore maps to menu item N, and
                // getItem(position) needs a menu item for every page that can be reached by
                // swiping.
                if (menuItem != null)
                {
                    menuItem.setChecked(false);
                }
                else
                {
                    bottomNavigationView.getMenu().getItem(0).setChecked(false);
                }
                menuItem = bottomNavigationView.getMenu().getItem(position);
                menuItem.setChecked(true);

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
        // Fills and attaches the adapter. Then showEditbar hides all three edit bars and resets
        // the all-select label, and bindEditbar wires their buttons to the page-0 fragment.
        setupViewPager(viewPager);
        showEditbar(false, 0);
        bindEditbar();
    }

    //编辑栏按钮：调用精选页的操作
    private void bindEditbar()
    {
        final Button allSelect = findViewById(R.id.my_btn_allselect);
        allSelect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // allSelected returns the label the button should show next, and the button takes
                // it as is.
                allSelect.setText(local_activity_fragment.allSelected());
            }
        });
        findViewById(R.id.my_btn_exitedit).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                local_activity_fragment.exitEdit();
            }
        });
        findViewById(R.id.my_btn_local_delete).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // true comes from the local bar's delete button; the camera bar's delete button
                // below passes false.
                local_activity_fragment.deleteVideFile(true);
            }
        });
        findViewById(R.id.my_btn_local_upload).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                local_activity_fragment.shareVideFile();
            }
        });
        findViewById(R.id.my_btn_cam_download).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                local_activity_fragment.downloadVideFile();
            }
        });
        findViewById(R.id.my_btn_cam_delete).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                local_activity_fragment.deleteVideFile(false);
            }
        });
    }

    //编辑栏显示选中的个数
    private void refreshSelectedCount()
    {
        // Posted to the UI thread so callers on any thread can use it. The count is read when the
        // runnable runs, not when it is posted.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The selected count is placed between the fixed prefix and suffix; for example, a
                // count of 3 gives the text with 3 in the middle.
                layout_edit_text.setText(String.format("已选择%s个", local_activity_fragment.getAllSelectedCount()));
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 本地视频文件
        if (requestCode == 67 && resultCode == RESULT_OK)
        {
            Uri v_path = data.getData();
            Log.e("我的路径", "v_path=" + v_path.toString());
            try
            {
                // Any failure while resolving the path is only printed, and the metadata step
                // below still runs.
                getPath(mContext, v_path);
            }
            catch (Exception e)
            {
                e.printStackTrace();

            }
            if (Build.VERSION.SDK_INT >= 21)
            {


                // Only on API 21 and above. release sits in finally so the retriever is freed even
                // when setDataSource throws, and any exception from release itself is swallowed.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try
                {
                    retriever.setDataSource(mContext, v_path);
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                }
                finally
                {
                    try
                    {
                        retriever.release();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        //扫一扫返回参数
        if (requestCode == SCANNING_REQUEST_CODE && resultCode == RESULT_OK)
        {
            // The scan activity returns its text under the key "result".
            Bundle bundle = data.getExtras();
            ShowMsg(bundle.getString("result"));
        }
        // Passing the call on to super lets the support library route results for requests that
        // fragments started.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupViewPager(ViewPager viewPager)
    {
        // Page order matters: 0 is this fragment, which also becomes local_activity_fragment, 1
        // and 3 are separate LiveNavigationFragments, 2 is the KongItemFragment, and 4 is the
        // LocalVideoFragment.
        MainActivityEXFragment my_mainFragment = new MainActivityEXFragment();
        local_activity_fragment = my_mainFragment;
        adapter.addFragment(my_mainFragment);
        LiveNavigationFragment liveNavigationFragment = LiveNavigationFragment.newInstance();
        adapter.addFragment(liveNavigationFragment);

        KongItemFragment kongItemFragment = KongItemFragment.newInstance(1);
        adapter.addFragment(kongItemFragment);

        // The variable is reused here, but this is a second instance; page 1 keeps the first.
        liveNavigationFragment = LiveNavigationFragment.newInstance();
        adapter.addFragment(liveNavigationFragment);

        localVideoFragment = LocalVideoFragment.newInstance();
        adapter.addFragment(localVideoFragment);

        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side alive. With five pages, only the far end can be
        // dropped: from page 0, page 4 may be destroyed.
        viewPager.setOffscreenPageLimit(3);//这里设置缓存数量为 3个
    }


    @Override
    public void onFragmentInteraction(Uri uri)
    {
        Log.d("点击了！！：", uri.toString());
    }

    @Override
    public void showToolbar(boolean isShow)
    {
        if (isShow)
        {
            bottomNavigationView.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the bar's space and measured height, which
            // editEditbarHeight reads.
            bottomNavigationView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void editEditbarHeight(int height, String text)
    {
        // The top bar takes the height the caller gives. Both bottom bars copy the navigation
        // bar's current height so that they cover it exactly; that height is 0 until the bar has
        // been laid out.
        ViewGroup.LayoutParams lp = my_layout_top.getLayoutParams();
        lp.height = height;
        my_layout_top.setLayoutParams(lp);

        lp = my_layout_bottom_local.getLayoutParams();
        lp.height = bottomNavigationView.getHeight();
        my_layout_bottom_local.setLayoutParams(lp);

        lp = my_layout_bottom_cam.getLayoutParams();
        lp.height = bottomNavigationView.getHeight();
        my_layout_bottom_cam.setLayoutParams(lp);

        layout_edit_text.setText(text);
    }

    @Override
    public void showEditbar(boolean isShow, int tab)
    {
        // tab 是当前Tab：0 本地，1 摄像机
        my_layout_top.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Tab 0 shows the local bottom bar and tab 1 shows the camera bar; any other tab value
        // shows only the top bar.
        my_layout_bottom_local.setVisibility(isShow && tab == 0 ? View.VISIBLE : View.GONE);
        my_layout_bottom_cam.setVisibility(isShow && tab == 1 ? View.VISIBLE : View.GONE);
        if (!isShow)
        {//退出编辑后，下次编辑从全选开始
            ((Button) findViewById(R.id.my_btn_allselect)).setText("全选");
        }
    }

    @Override
    public void onListFragmentInteraction(VideoFile item)
    {
        if (item != null)
        {
            Log.d("点击了列表！！：", "" + item.getVideoPath());
            // A null doCode becomes "" because a switch on a null String throws
            // NullPointerException. The "" then falls to the default case.
            String doCode = item.getDoCode() == null ? "" : item.getDoCode();
            // Cleared before the dispatch so a later tap on the same row only toggles its
            // selection.
            item.setDoCode(null); //请求只执行一次：之后点这一行只改变选中状态
            switch (doCode)
            {
                case "download":
                    // The state is set before queueing so the row shows the downloading state
                    // while it waits behind earlier downloads.
                    item.setUploadState(EnumUploadState.downloading);
                    downloadExecutor.execute(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            downloadCamFile(item);
                        }
                    });
                    break;
                case "deletefile":
                    new SqliteHelper(mContext).deleteDownload(item.getFileUrl());
                    break;
                case "upload":
                    // Queued under the SHA of the video path with the status "wait". The upload
                    // loop in MyApplication works through every row whose IsOK is not "ok".
                    new SqliteHelper(mContext).addUpload(EncrypSHA.getSha(item.getVideoPath()), item.getVideoPath(), item.getTitle(), item.getContent(), "wait");
                    break;
                case "openfile":
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*");
                    startActivityForResult(intent, 67);
                    break;
                case "playvideo":
                    doPlay(item.getVideoPath());
                    break;
                // Both a row toggle here and the null item below (select all) only refresh the
                // count shown in the edit bar.
                default://行的选中状态改变
                    refreshSelectedCount();
                    break;
            }
        }
        else
        {//全选
            refreshSelectedCount();
        }
    }

    /**
     * A single worker thread, so camera downloads run one after another in the order they were
     * tapped.
     */
    private final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();

    /**
     * 把摄像机的视频下载到存储目录：.mp4、写着[hello]的.ini和.jpg预览图，进度记在下载表里
     */
    private void downloadCamFile(VideoFile item)
    {
        // For camera items the video path is the remote URL. It is also the key for the download
        // table and for the fragment's row updates.
        String fileUrl = item.getVideoPath();
        SqliteHelper db = new SqliteHelper(mContext);
        try
        {
            HttpURLConnection conn = (HttpURLConnection) new URL(fileUrl).openConnection();
            conn.setConnectTimeout(5 * 1000);
            // Asking for the length opens the connection, with 5 seconds allowed to connect. The
            // result is -1 when the server sends no length.
            long fileSize = conn.getContentLengthLong();
            // An existing hash on the item is kept. Otherwise the hash is the SHA of the URL
            // followed by the size, so a 1048576-byte file hashes the URL string with "1048576"
            // appended.
            String hashCode = item.getHashCodeEx() != null ? item.getHashCodeEx() : EncrypSHA.getSha(fileUrl + fileSize);
            local_activity_fragment.setVideoFileHashCode(fileUrl, hashCode, fileSize);
            // The table row is written before any bytes move, so a failed transfer still leaves a
            // record of it.
            db.addDownload(hashCode, fileUrl, fileSize, item.getVideoStartTime(), item.getVideoPrevImagePath());
            String folder = ((MyApplication) getApplication()).getIN_SD_Path();
            new File(folder).mkdirs();
            File video = new File(folder, item.getVideoName());
            // Swaps a trailing .mp4 of any case for .jpg; for example, "clip.MP4" becomes
            // "clip.jpg".
            File image = new File(folder, item.getVideoName().replaceAll("(?i)\\.mp4$", ".jpg"));
            DownloadInfo record = db.queryDownloadInfo(fileUrl);
            // If the table and the file on disk both already hold the full size, nothing is
            // transferred, and the item goes straight to completed below.
            if (record != null && record.getNowFileSize() == fileSize && video.length() == fileSize)
            {
                conn.disconnect();
            }
            else
            {
                // Both streams close when the block ends. The table and the row progress are
                // updated after every chunk of up to 16 KB.
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(video))
                {
                    byte[] buffer = new byte[16 * 1024];
                    long now = 0;
                    int n;
                    while ((n = in.read(buffer)) > 0)
                    {
                        out.write(buffer, 0, n);
                        now += n;
                        db.updateDownload(fileUrl, now);
                        local_activity_fragment.refreshVideoFile(fileUrl, EnumUploadState.downloading, (int) now, (int) fileSize);
                    }
                }
                try (InputStream in = new URL(item.getVideoPrevImagePath()).openStream(); OutputStream out = new FileOutputStream(image))
                {
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buffer)) > 0)
                    {
                        out.write(buffer, 0, n);
                    }
                }
                IniFile ini = new IniFile();
                ini.set("hello", "VideoPath", video.getAbsolutePath());
                ini.set("hello", "FileSize", fileSize);
                ini.set("hello", "VideoLength", item.getVideoLength());
                ini.set("hello", "VideoPrevImagePath", "file://" + image.getAbsolutePath());
                ini.set("hello", "FileUrl", fileUrl);
                ini.save(new File(folder, item.getVideoName().replaceAll("(?i)\\.mp4$", ".ini")));
            }
            // On success the progress is reported as full, whether the download ran or was
            // skipped.
            item.setUploadState(EnumUploadState.completed);
            local_activity_fragment.refreshVideoFile(fileUrl, EnumUploadState.completed, (int) fileSize, (int) fileSize);
        }
        catch (Exception e)
        {
            // Any failure in the connection, the video, the image or the ini marks the row as
            // error with zero progress and reports the exception.
            item.setUploadState(EnumUploadState.error);
            local_activity_fragment.refreshVideoFile(fileUrl, EnumUploadState.error, 0, 0);
            ShowErr(e);
        }
    }

    /**
     * Returns true only when a like is accepted, so the caller knows when to show the raised
     * count.
     */
    @Override
    public boolean onListFragmentInteraction(LiveNavigationEntity item)
    {
        boolean result = false;
        if (item != null)
        {
            // A fresh pool for each tap. shutdown below lets the queued request finish and then
            // lets the pool's threads end.
            ExecutorService pool = Executors.newFixedThreadPool(5);
            switch (item.getCode())
            {
                case "播放":
                    pool.execute(new Runnable()
                    {
                        public void run()
                        {
                            // The online-count request runs in the background, and playback starts
                            // right away without waiting for it.
                            getJsonData("http://videoserver.example/api/appapi/UpdateOnLineNumber?value=1&userId=" + item.getID());
                        }
                    });
                    doPlay(item.getUserLive().getLiveAddress());
                    break;
                case "点赞":
                    // The check is keyed per user ID with a 5000 ms window, so a second like for
                    // the same ID within 5 seconds is refused. Other IDs are unaffected.
                    if (CheckDoubleClick(String.format("点赞%s", item.getID()), 5000))
                    {
                        // The local count is raised at once by parsing the stored string and
                        // adding 1, for example "41" becomes "42". The server request follows in
                        // the background.
                        item.getUserLive().setLikeNumber("" + (Integer.parseInt(item.getUserLive().getLikeNumber()) + 1));
                        pool.execute(new Runnable()
                        {
                            public void run()
                            {
                                getJsonData("http://videoserver.example/api/appapi/AddUserLiveLikeNumber?userId=" + item.getID());
                            }
                        });
                        ShowMsg("点赞成功");
                        result = true;
                    }
                    else
                    {
                        ShowMsg("5秒之内只能点击一次");
                    }
                    break;
            }
            pool.shutdown();//任务完成后线程结束
        }
        return result;
    }

    @Override
    public void onListFragmentInteraction(LocalVideoEntity item)
    {
        doPlay("file://" + item.getVideoPath());
    }

}
