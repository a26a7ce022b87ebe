/*
 * Builds the local settings screen. Once the host activity exists, it finds each row in the
 * inflated layout and wires it to open another screen: about, storage path choice, camera
 * settings, or an in-app web page whose title and address are passed as extras. It also shows the
 * stored storage path, taken from the shared application object, which is kept in a static field
 * and read again in onResume so the path label stays current. The clear row asks for confirmation
 * first. It then deletes the top-level files in both stored recording folders on a background
 * thread while the host shows a loading indicator. The host must implement the interaction
 * listener, which is checked on attach.
 */
package com.Prirevia.Prirevia3DControl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.Interfacex.OnFragmentInteractionListener;
import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地设置
 */
public class LocalSettingFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores the two arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so one reference is shared by every instance of this fragment. It is set in
     * onActivityCreated and, if still null, in onResume.
     */
    private static MyApplication mMyApplication;

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    public LocalSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LocalSettingFragment.
     */
    public static LocalSettingFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle rather than straight into fields, so they survive when
        // the fragment manager re-creates the fragment through the empty constructor.
        LocalSettingFragment fragment = new LocalSettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both fields stay null; a key missing from the Bundle also yields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //保存当前的Application对象
        mMyApplication = ((MyApplication) getActivity().getApplication());

        // Views are looked up through the activity's hierarchy, which already contains this
        // fragment's view because onCreateView ran earlier. An id that is not found gives null,
        // and the setOnClickListener call after it throws.
        local_setting_about = getActivity().findViewById(R.id.local_setting_about);
        local_setting_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AboutActivity.class);
                // With CLEAR_TOP, if the target activity is already in the task, the activities
                // above it are finished and it is brought to the front instead of another copy
                // being stacked. The same flag is used for every row here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        local_setting_sd = getActivity().findViewById(R.id.local_setting_sd);
        local_setting_sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), VideoPathSelectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        local_setting_sd_path = getActivity().findViewById(R.id.local_setting_sd_path);
        // The path shown is read here, from the application object, and again on each resume.
        local_setting_sd_path.setText(mMyApplication.getIN_SD_Path());


        //入门
        local_setting_rumen = getActivity().findViewById(R.id.local_setting_rumen);
        //进阶
        local_setting_jinjie = getActivity().findViewById(R.id.local_setting_jinjie);
        //常见问题
        local_setting_changjianwenti = getActivity().findViewById(R.id.local_setting_changjianwenti);
        local_setting_rumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // All three help rows start the same web screen with the same address extra and
                // differ only in the title text passed under the title key.
                intent.setClass(getActivity(), WebBrowserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("com.Prirevia.Prirevia3DControl_webtitle", "入门：如何使用");
                intent.putExtra("com.Prirevia.Prirevia3DControl_weburl", "https://www.camvendor.example/");
                startActivity(intent);
            }
        });
        local_setting_jinjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebBrowserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("com.Prirevia.Prirevia3DControl_webtitle", "进阶：玩转VR直播");
                intent.putExtra("com.Prirevia.Prirevia3DControl_weburl", "https://www.camvendor.example/");
                startActivity(intent);
            }
        });
        local_setting_changjianwenti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebBrowserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("com.Prirevia.Prirevia3DControl_webtitle", "常见问题");
                intent.putExtra("com.Prirevia.Prirevia3DControl_weburl", "https://www.camvendor.example/");
                startActivity(intent);
            }
        });


        //清空录像
        local_setting_clear = getActivity().findViewById(R.id.local_setting_clear);
        local_setting_camsetting = getActivity().findViewById(R.id.local_setting_camsetting);
        local_setting_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap. The cancel button has an empty handler, so it
                // only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder
                        .setTitle("警告")
                        .setMessage("执行清除操作后,所有视频将被删除并且无法恢复!")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Taken now, so the deletion can finish after the screen goes.
                                final BaseActivity activity = (BaseActivity) getActivity();
                                // ShowLoading is called on the UI thread before the task is
                                // queued. The HideLoading in the task's finally block matches it
                                // whether the deletion succeeds or throws.
                                activity.ShowLoading();
                                // Deletion runs off the UI thread so the loading indicator stays
                                // responsive. A new single-thread executor is made for each
                                // confirmation and shut down after its task.
                                ExecutorService executorService = Executors.newSingleThreadExecutor();
                                executorService.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Each folder is cleared only when its path is
                                            // non-null and non-empty; for example, with an empty
                                            // outer path only the inner folder is touched. Both
                                            // paths are read when the task runs, not when the
                                            // dialog opened.
                                            if (mMyApplication.getIN_SD_Path() != null && !mMyApplication.getIN_SD_Path().isEmpty()) {
                                                deleteFiles(mMyApplication.getIN_SD_Path());
                                            }
                                            if (mMyApplication.getOUT_SD_Path() != null && !mMyApplication.getOUT_SD_Path().isEmpty()) {
                                                deleteFiles(mMyApplication.getOUT_SD_Path());
                                            }
                                            // Reached only if neither deleteFiles call threw. Any
                                            // exception skips this message and reports through
                                            // ShowErr instead.
                                            activity.ShowMsg("清除完成");
                                        } catch (Exception ex) {
                                            activity.ShowErr(ex);
                                        } finally {
                                            activity.HideLoading();
                                        }
                                    }
                                });
                                // shutdown lets the one queued task finish and then ends the
                                // thread; it neither waits for nor cancels the deletion.
                                executorService.shutdown();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();

            }
        });


        local_setting_camsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CamSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

    //删除目录下的文件（不含子目录）
    public void deleteFiles(String delpath) {
        // Lists the entries of delpath once and deletes each regular file; subfolders and their
        // contents are left alone. listFiles returns null when the path is not a directory or
        // cannot be read, and the method then returns quietly. The result of delete is ignored, so
        // a file that cannot be removed is skipped without an error.
        File temp = null;
        File file = new File(delpath);
        File[] tempList = file.listFiles();
        if (tempList == null) {
            return;
        }
        for (int i = 0; i < tempList.length; i++) {
            temp = tempList[i];
            if (temp.isFile()) {
                temp.delete();
            }
        }
    }

    /**
     * These public view fields are assigned in onActivityCreated and are null before that runs.
     */
    public LinearLayout local_setting_clear;  //清空录像
    public LinearLayout local_setting_sd;   //SD卡路径选择
    public TextView local_setting_sd_path;  //SD卡路径显示
    public LinearLayout local_setting_about;  //关于

    public LinearLayout local_setting_camsetting;  //参数设置

    public LinearLayout local_setting_rumen;  //入门
    public LinearLayout local_setting_jinjie;  //进阶
    public LinearLayout local_setting_changjianwenti;  //常见问题


    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_local_setting, container, false);
    }

    /**
     * Forwards the uri to the host only while attached; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching fails with
        // a RuntimeException naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //保存当前的Application对象
        if (mMyApplication == null)
            mMyApplication = ((MyApplication) getActivity().getApplication());
        // Re-read on every resume, so the label follows the stored path after returning from
        // another screen, such as the path selection one.
        local_setting_sd_path.setText(mMyApplication.getIN_SD_Path());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached host, and onButtonPressed
        // becomes a no-op.
        mListener = null;
    }
}
