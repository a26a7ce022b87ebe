/*
 * Shows local videos and camera recordings as two tabs of a pager, and runs their edit mode and
 * bulk actions from the activity's toolbar. The pager adapter creates each page fragment and
 * stores it in fileListFragments under its position. Selecting a tab makes that position the
 * current key, and every action then forwards to the page under that key. Download, delete and
 * upload read the current page's selection, do their work on a single-thread executor, then return
 * to the UI thread to hide the loading view. They pass VideoFile objects to the host tagged with
 * an action code such as "download", "deletefile", "upload" or "openfile".
 */
package com.Prirevia.Prirevia3DControl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.Entity.DeleteRecord;
import com.Prirevia.Prirevia3DControl.Entity.EnumUploadState;
import com.Prirevia.Prirevia3DControl.Entity.VideoFile;
import com.Prirevia.Prirevia3DControl.Interfacex.OnFragmentInteractionListener;
import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;
import com.google.vr.cardboard.ThreadUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

/**
 *本地视频与摄像机两个Tab的文件列表，支持编辑、下载、删除和上传
 */
public class LocalActivityFragment extends Fragment {
    /**
     * Keys for the factory arguments; newInstance writes them into the arguments bundle and
     * onCreate reads them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private OnFragmentInteractionListener mListener;
    private ViewPager pager;
    private TabLayout tabLayout;
    private ImageButton toolbar_btnedit;
    private ImageButton toolbar_btnopen;
    /**
     * Key of the current tab in fileListFragments, the tab position as a string such as "0". It stays null
     * until a tab is selected, and the methods that use it assume it has been set.
     */
    private String curfileListfragmentIndex;
    /**
     * Page fragments keyed by their tab position as a string, "0" for local videos and "1" for the
     * camera; entries are added only in the pager adapter's getItem.
     */
    private HashMap<String, LocalFileItemFragment> fileListFragments;

    private String mParam1;
    private String mParam2;
    private String tabTileText;
    /**
     * True between gotoEdit and exitEdit. Because it is static, the value is shared by every
     * instance and can be read without a reference to this fragment.
     */
    public static boolean ISEDIT = false;
    private Toolbar toolbar;
    private TextView toolbar_text;
    /**
     * Static, so it is filled once in onActivityCreated and refilled in onResume only if still
     * null.
     */
    private static MyApplication mMyApplication;

    public LocalActivityFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LocalActivityFragment.
     */
    public static LocalActivityFragment newInstance(String param1, String param2) {
        // Arguments go through setArguments rather than fields, so the fragment manager can hand
        // them back when it recreates the fragment through the empty constructor.
        LocalActivityFragment fragment = new LocalActivityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ImageButton getToolbar_btnedit() {
        return toolbar_btnedit;
    }

    /**
     * Requires that a tab has been selected and its page created: the current key is parsed to an
     * int for the edit bar (for example "1" gives 1) and used to look up the page.
     */
    public void gotoEdit() {
        ISEDIT = true;
        mListener.showToolbar(false);
        mListener.showEditbar(true, Integer.parseInt(curfileListfragmentIndex));
        tabLayout.setVisibility(View.GONE);
        fileListFragments.get(curfileListfragmentIndex).gotoEdit();
    }

    /**
     * Undoes gotoEdit step by step; the edit bar gets 0 as its index because it is being hidden.
     */
    public void exitEdit() {
        ISEDIT = false;
        mListener.showToolbar(true);
        mListener.showEditbar(false, 0);
        tabLayout.setVisibility(View.VISIBLE);
        fileListFragments.get(curfileListfragmentIndex).exitEdit();
    }

    public void downloadVideFile() {
        ((BaseActivity) getActivity()).ShowLoading();
        // Runs on a worker thread. Each selected item is tagged "download" and passed to the host,
        // and the loading view is cleared on the UI thread afterwards, if the screen is still there.
        final OnFragmentInteractionListener listener = mListener;
        // The listener captured above is used here, so items are still handed over even if
        // onDetach has since cleared mListener.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<VideoFile> allSelectedItem = fileListFragments.get(curfileListfragmentIndex).getAllSelectedItem();
                // Each selected item is tagged and passed to the host one at a time, on this
                // worker thread rather than the UI thread.
                for (final VideoFile item : allSelectedItem) {
                    item.setDoCode("download");
                    listener.onListFragmentInteraction(item);
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached while the worker ran; without this
                        // check the cast below would act on a null activity.
                        if (getActivity() == null) {
                            return;
                        }
                        ((BaseActivity) getActivity()).HideLoading();
                        exitEdit();
                    }
                });
            }
        });
    }

    /**
     * isLocal picks between deleting files on the device and asking the current camera to
     * delete its recordings.
     */
    public void deleteVideFile(final boolean isLocal) {
        ((BaseActivity) getActivity()).ShowLoading();
        // The activity and listener are taken now, so the work can finish after the screen goes.
        final BaseActivity activity = (BaseActivity) getActivity();
        final OnFragmentInteractionListener listener = mListener;
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<VideoFile> allSelectedItem = fileListFragments.get(curfileListfragmentIndex).getAllSelectedItem();
                // The device branch removes files directly; the camera branch sends one request
                // that names all selected recordings.
                if (isLocal) {
                    mMyApplication.getOUT_SD_Path();
                    for (final VideoFile item : allSelectedItem) {
                        //删除单个文件
                        File video = new File(item.getVideoPath());
                        if (video.exists()) {
                            // The sidecar paths swap a trailing .mp4 of any case, so "/v/clip.MP4"
                            // gives "/v/clip.ini" and "/v/clip.jpg".
                            String iniPath = item.getVideoPath().replaceAll("(?i)\\.mp4$", ".ini");
                            File ini = new File(iniPath);
                            if (ini.exists()) {
                                ini.delete();
                            }
                            String imagePath = item.getVideoPath().replaceAll("(?i)\\.mp4$", ".jpg");
                            File image = new File(imagePath);
                            if (image.exists()) {
                                image.delete();
                            }
                            // The sidecars are removed before the video itself, and the host is
                            // told only about videos that existed when checked.
                            video.delete();
                            item.setDoCode("deletefile");
                            listener.onListFragmentInteraction(item);
                        }
                    }
                } else {
                    // With no current camera nothing is sent and no message is shown; otherwise
                    // every selected name is added to a single request to that camera's HTTP URL.
                    if (mMyApplication.getCURCAMERAINFO() != null) {
                        DeleteRecord deleteRecord = new DeleteRecord(mMyApplication.getCURCAMERAINFO().GetHttpURL());
                        for (final VideoFile item : allSelectedItem) {
                            deleteRecord.addData(item.getVideoName());
                        }
                        // A state code of 1 counts as success; a null response or any other code
                        // shows the failure message.
                        final DeleteRecord responsedata = deleteRecord.doCodeKey();
                        if (responsedata != null && responsedata.getStateCode() == 1) {
                            activity.ShowMsg("操作成功");
                        } else {
                            activity.ShowMsg("操作失败");
                        }
                    }
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        ((BaseActivity) getActivity()).HideLoading();
                        // The current page is rebound so the deleted items leave the list.
                        fileListFragments.get(curfileListfragmentIndex).reBindData();
                    }
                });
            }
        });
        // Runs on the calling thread right after the task is queued, so edit mode ends while the
        // deletion is still running.
        exitEdit();
    }

    /**
     * Concatenation turns the page's count into a string, for example 3 becomes "3".
     */
    public String getAllSelectedCount() {
        return "" + fileListFragments.get(curfileListfragmentIndex).getAllSelectedCount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView installs the pager adapter, so getItem always has a
        // map to put pages into.
        fileListFragments = new HashMap<String, LocalFileItemFragment>();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar views are looked up in the activity's layout, not this fragment's view.
        mMyApplication = (MyApplication) getActivity().getApplication();
        toolbar_btnedit = getActivity().findViewById(R.id.toolbar_btnedit);
        toolbar_btnopen = getActivity().findViewById(R.id.toolbar_btnopen);
        toolbar = getActivity().findViewById(R.id.local_toolbar);
        toolbar_text = getActivity().findViewById(R.id.toolbar_text);
        // The open button sends an empty VideoFile that carries only the "openfile" code; the host
        // decides what to open.
        toolbar_btnopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoFile videoFile = new VideoFile();
                videoFile.setDoCode("openfile");
                mListener.onListFragmentInteraction(videoFile);
            }
        });
        toolbar_btnedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks within 800 ms of the previous one are ignored, as are clicks while a
                // tab's rebind has pushed the button's double-click time out.
                if (!((BaseActivity) getActivity()).CheckDoubleClick(toolbar_btnedit, 800)) {
                    return;
                }
                // The toolbar height and current tab title go to the host before edit mode starts,
                // so the edit bar can be sized and labelled.
                mListener.editEditbarHeight(toolbar.getHeight(), tabTileText);
                gotoEdit();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab always becomes current. A selection too close to the last
                // click skips the rebind; otherwise the long delay set next blocks the edit
                // button until the tab's list has rebound.
                tabTileText = tab.getText().toString();
                toolbar_text.setText(tabTileText);
                curfileListfragmentIndex = "" + tab.getPosition();
                if (!((BaseActivity) getActivity()).CheckDoubleClick(toolbar_btnedit, 200)) {
                    return;
                }
                ((BaseActivity) getActivity()).SetDoubleClickTime(toolbar_btnedit, 99999);
                // If the page for this tab has not been created yet, the block is lifted at once
                // by resetting the button's delay to 0.
                if (fileListFragments.get(curfileListfragmentIndex) != null) {
                    fileListFragments.get(curfileListfragmentIndex).reBindData();
                } else {
                    ((BaseActivity) getActivity()).SetDoubleClickTime(toolbar_btnedit, 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is added before the tabs are built from the pager, so it also sees the
        // selection made while they are built.
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_local_activity, container, false);
        pager = view.findViewById(R.id.local_activity_viewpager);
        tabLayout = view.findViewById(R.id.local_activity_tablayout);
        // The tab count and titles both come from this array, giving two tabs.
        final String[] name = new String[]{"本地视频", "摄像机"};
        pager.setAdapter(new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                // Position 0 is created as the local list, and any other position as the camera
                // list; this fragment is passed in as the page's parent.
                LocalFileItemFragment fileListFragment = LocalFileItemFragment.newInstance(position == 0, LocalActivityFragment.this);
                Bundle bundle = new Bundle();
                bundle.putString("name", "postion" + position);
                fileListFragment.setArguments(bundle);
                // Puts the created fragment under its position so that fileListFragments lookups by tab key
                // can find it.
                fileListFragments.put("" + position, fileListFragment);
                return fileListFragment;
            }

            @Override
            public int getCount() {
                return name.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Sets tabTileText as a side effect, so before any tab is selected it holds the
                // title of whichever page was asked for last.
                tabTileText = name[position];
                return name[position];
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where onResume runs before mMyApplication has been filled.
        if (mMyApplication == null) {
            mMyApplication = (MyApplication) getActivity().getApplication();
        }
    }

    /**
     * Forwards the URI only while a listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; any other host fails at
        // attach time with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Rebinds only the current page, so a tab must already be selected when the host calls this.
     */
    public void onStartEx() {
        if (fileListFragments != null) {
            fileListFragments.get(curfileListfragmentIndex).reBindData();
        }
    }

    /**
     * Returns the current page's own answer without changing it.
     */
    public String allSelected() {
        return fileListFragments.get(curfileListfragmentIndex).allSelected();
    }

    /**
     * Upload progress is forwarded to the current page only; a file shown on the other tab is not
     * reached.
     */
    public void refreshVideoFile(String videoPath, EnumUploadState state, int success, int total) {
        fileListFragments.get(curfileListfragmentIndex).refreshVideoFile(videoPath, state, success, total);
    }

    /**
     * Like refreshVideoFile, this targets only the page under the current key.
     */
    public void setVideoFileHashCode(String videoPath, String hashcode, long fileLen) {
        fileListFragments.get(curfileListfragmentIndex).setVideoFileHashCode(videoPath, hashcode, fileLen);
    }

    /**
     * Only a single selected video can be uploaded; the dialog asks for a title and description
     * before it is queued.
     */
    public void shareVideFile() {
        List<VideoFile> selected = fileListFragments.get(curfileListfragmentIndex).getAllSelectedItem();
        Collections.reverse(selected);
        // Zero or several selected items show a message asking for exactly one video and stop
        // here.
        if (selected.size() != 1) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) getActivity()).ShowMsg("请选择一个视频进行上传");
                }
            });
            return;
        }
        final VideoFile video = selected.get(0);
        final LayoutInflater inflate = getActivity().getLayoutInflater();
        final View layoutDialog = inflate.inflate(R.layout.dialog_upload, (ViewGroup) getActivity().findViewById(R.id.dialog_upload));
        new AlertDialog.Builder(getActivity())
                .setTitle("上传视频")
                .setView(layoutDialog)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ((BaseActivity) getActivity()).ShowLoading();
                        // Both fields are read on the UI thread when the button is pressed, before
                        // the work moves to the worker thread.
                        final String title = ((EditText) layoutDialog.findViewById(R.id.upload_title)).getText().toString();
                        final String content = ((EditText) layoutDialog.findViewById(R.id.upload_content)).getText().toString();
                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    video.setTitle(title);
                                    video.setContent(content);
                                    video.setDoCode("upload");
                                    // Unlike downloadVideFile, mListener is read when the task
                                    // runs, not captured beforehand.
                                    mListener.onListFragmentInteraction(video);
                                    ((BaseActivity) getActivity()).ShowMsg("已经添加到上传队列");
                                } catch (Exception e) {
                                    ((BaseActivity) getActivity()).ShowErr(e);
                                } finally {
                                    // The finally block hides the loading view and leaves edit
                                    // mode whether or not handing the video to the host threw.
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((BaseActivity) getActivity()).HideLoading();
                                            exitEdit();
                                        }
                                    });
                                }
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null)
                .show();

    }

}
