/*
 * Shows and edits one camera's live-stream, recording and preview settings, sending requests to
 * the HTTP URL of the application's current camera. onCreate wires the views and fills every
 * spinner with default option lists. Each onResume then fetches five settings replies on a single
 * background worker, keeps only replies with state code 1 in volatile fields, and posts the view
 * bindings back to the UI thread. The save button sends the live settings for the chosen protocol,
 * then the recording and preview settings, on the same worker. Formatting the TF card is queued
 * there too, so loads, saves and formats never overlap.
 */
package com.Prirevia.Prirevia3DControl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.Entity.FormatTF;
import com.Prirevia.Prirevia3DControl.Entity.GetPrevPullRtspInfo;
import com.Prirevia.Prirevia3DControl.Entity.GetPullRtmpInfo;
import com.Prirevia.Prirevia3DControl.Entity.GetPullRtspInfo;
import com.Prirevia.Prirevia3DControl.Entity.GetPushRtmpInfo;
import com.Prirevia.Prirevia3DControl.Entity.GetRecordInfo;
import com.Prirevia.Prirevia3DControl.Entity.SetPrevPullRtspInfo;
import com.Prirevia.Prirevia3DControl.Entity.SetPullRtmpInfo;
import com.Prirevia.Prirevia3DControl.Entity.SetPullRtspInfo;
import com.Prirevia.Prirevia3DControl.Entity.SetPushRtmpInfo;
import com.Prirevia.Prirevia3DControl.Entity.SetRecordInfo;
import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;
import com.Prirevia.Prirevia3DControl.UiCommon.SpinnerHelper;
import com.Prirevia.Prirevia3DControl.UiCommon.SpinnerItem;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 摄像机设置界面
 */
public class CamSettingActivity extends BaseActivity {
    /**
     * 打开摄像头选择界面
     */
    LinearLayout layout_opencamselect;

    /**
     * 当前摄像机名称
     */
    TextView camselect_textview;

    /**
     * 直播传输协议下拉
     */
    Spinner sp_zhibo_chuanshuxieyi;

    /**
     * 直播地址
     */
    TextView txt_zhibo_dizhi;

    /**
     * 点击编辑地址
     */
    LinearLayout camsetting_dizhi_layout;
    /**
     * 直播分辨率与码率
     */
    Spinner sp_zhibo_fenbianlvyumalv;

    /**
     * 直播码率
     */
    Spinner sp_zhibo_malv;

    /**
     * 录播分辨率与码率
     */
    Spinner sp_lubo_fenbianlvyumalv;

    /**
     * 录播码率
     */
    Spinner sp_lubo_malv;

    /**
     * 视频分段时间
     */
    Spinner sp_lubo_shipinfenduanshijian;

    /**
     * 格式化TF卡
     */
    LinearLayout layout_lubo_geshihuatf;

    /**
     * 预览分辨率与码率
     */
    Spinner sp_yulan_fenbianlvyumalv;

    /**
     * 预览码率
     */
    Spinner sp_yulan_malv;

    /**
     * 返回按钮
     */
    ImageButton toolbar_btnback;

    /**
     * 保存按钮
     */
    ImageButton toolbar_btnsubmit;

    // Written by the worker with finished replies only, read on the UI thread.
    volatile GetPullRtmpInfo getPullRtmpInfo;

    /**
     * Pull-RTSP reply. While non-null, the protocol listener can rebind the live section from it
     * when the user picks a pull item.
     */
    volatile GetPullRtspInfo getPullRtspInfo;

    /**
     * Push-RTMP reply. It is the only reply the bind methods read a stream address from, whichever
     * live protocol is shown.
     */
    volatile GetPushRtmpInfo getPushRtmpInfo;

    /**
     * Recording reply; dataBindgetRecordInfo selects the recording spinners from it.
     */
    volatile GetRecordInfo getRecordInfo;

    /**
     * Preview reply; dataBindgetPrevPullRtspInfo selects the preview spinners from it.
     */
    volatile GetPrevPullRtspInfo getPrevPullRtspInfo;

    /**
     * One worker for loading, saving and formatting, so they run one after another.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cam_setting);


        //打开摄像头选择界面
        layout_opencamselect = this.findViewById(R.id.layout_opencamselect);
        // Opens the camera selection screen. When this screen shows again, onResume reloads every
        // setting for whatever camera is current at that time.
        layout_opencamselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Intent intent = new Intent();
                intent.setClass(mContext, CamSelectActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an instance of the selection screen already in the
                // task is brought forward and the activities above it are removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        camselect_textview = this.findViewById(R.id.camselect_textview);
        sp_zhibo_chuanshuxieyi = findViewById(R.id.sp_zhibo_chuanshuxieyi);
        txt_zhibo_dizhi = findViewById(R.id.txt_zhibo_dizhi);
        camsetting_dizhi_layout = findViewById(R.id.camsetting_dizhi_layout);
        sp_zhibo_fenbianlvyumalv = findViewById(R.id.sp_zhibo_fenbianlvyumalv);
        sp_zhibo_malv = findViewById(R.id.sp_zhibo_malv);

        // Branches on the item id. Id 0 rebinds the live section from the push-RTMP reply. Id 1 is
        // refused with a notice and the selection moves to item 2. Any other id rebinds from the
        // pull-RTSP reply. Each bind runs only when its reply was kept, so picking a protocol with
        // no kept reply leaves the spinners and address as they were.
        sp_zhibo_chuanshuxieyi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (id == 0) {
                    if (getPushRtmpInfo != null) {
                        dataBindgetPushRtmpInfo();
                    }
                } else if (id == 1) {
                    //拉RTMP流暂不可用，提示后切回拉RTSP流
                    ShowMsg("正在测试中，敬请期待！");
                    // Moving the selection fires this listener again for the new item, so the live
                    // section ends up handled as item 2.
                    sp_zhibo_chuanshuxieyi.setSelection(2);
                } else {
                    if (getPullRtspInfo != null) {
                        dataBindgetPullRtspInfo();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //点击直播地址输入控件 弹出输入框
        camsetting_dizhi_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only copies its text into the address view. Nothing reaches the
                // camera until save, and saveData sends the address only when protocol position 0
                // (push RTMP) is selected.
                final View layoutDialog = getLayoutInflater().inflate(R.layout.dialog_camsetting_editdizhi, (ViewGroup) findViewById(R.id.dialog_camsetting_editdizhi));
                new AlertDialog.Builder(mContext).setTitle("输入地址")
                        .setView(layoutDialog)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final EditText camsetting_dizhi = layoutDialog.findViewById(R.id.camsetting_dizhi);
                                String sizhibodizhi = camsetting_dizhi.getText().toString();
                                // The typed text replaces the shown address as is, with no
                                // checking of its form.
                                txt_zhibo_dizhi.setText(sizhibodizhi);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });

        sp_lubo_fenbianlvyumalv = findViewById(R.id.sp_lubo_fenbianlvyumalv);
        sp_lubo_malv = findViewById(R.id.sp_lubo_malv);
        sp_lubo_shipinfenduanshijian = findViewById(R.id.sp_lubo_shipinfenduanshijian);
        layout_lubo_geshihuatf = findViewById(R.id.layout_lubo_geshihuatf);
        layout_lubo_geshihuatf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Formatting runs only after this confirmation. Cancel closes the dialog and sends
                // nothing.
                new AlertDialog.Builder(mContext).setTitle("警告").setMessage("执行格式化操作后,所有视频将被删除并且无法恢复!")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                //弹出遮罩
                                ShowLoading();
                                // Queued on the shared worker, so a format waits behind any load
                                // or save already queued. With no current camera, the task only
                                // hides the overlay and shows no message.
                                worker.execute(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            if (((MyApplication) getApplication()).getCURCAMERAINFO() != null) {
                                                FormatTF formatTF = new FormatTF(((MyApplication) getApplication()).getCURCAMERAINFO().GetHttpURL());
                                                // doCodeKey returns the object holding the camera's
                                                // reply. Its error object decides between the
                                                // success text and the camera's error message.
                                                formatTF = formatTF.doCodeKey();
                                                if (formatTF.getmError().getIsOK()) {
                                                    //成功
                                                    ShowMsg("格式化成功");
                                                } else {
                                                    //失败
                                                    ShowMsg(formatTF.getmError().getErrorMessage());
                                                }
                                            }
                                        } catch (Exception e) {
                                            ShowErr(e);
                                        } finally {
                                            // Placed in finally so the overlay clears after
                                            // success, a device error or an exception alike.
                                            HideLoading();
                                        }
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        });
        sp_yulan_fenbianlvyumalv = findViewById(R.id.sp_yulan_fenbianlvyumalv);
        sp_yulan_malv = findViewById(R.id.sp_yulan_malv);

        toolbar_btnback = findViewById(R.id.toolbar_btnback);
        toolbar_btnsubmit = findViewById(R.id.toolbar_btnsubmit);
        toolbar_btnsubmit.setVisibility(View.VISIBLE); //只有本界面保存


        toolbar_btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaves without saving, so edits made in the form since the last save are
                // dropped.
                finish();
            }
        });

        toolbar_btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //弹出遮罩
                ShowLoading();
                // Runs saveData off the UI thread because its requests block. It waits behind any
                // load queued by onResume.
                worker.execute(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            saveData();

                        } catch (Exception e) {
                            ShowErr(e);
                        } finally {
                            HideLoading();

                            // Shown after every save attempt, including one that threw or returned
                            // early for lack of a camera. It follows any per-request messages from
                            // saveData.
                            ShowMsg("操作完成");
                        }
                    }
                });
            }
        });

        //绑定数据
        dataBindSpinner(); //首先绑定分辨率等数据

    }


    /*
 保存
*/
    private void saveData() {

        // Without a current camera there is no URL to send to, so nothing is saved. The caller
        // still shows its completion text.
        if (((MyApplication) getApplication()).getCURCAMERAINFO() == null) return;

        // Only the live settings of the protocol at the selected position are sent. Positions 0, 1
        // and 2 mean push RTMP, pull RTMP and pull RTSP, the same positions the bind methods
        // select. Any other position sends no live settings, but recording and preview still go
        // out.
        switch (sp_zhibo_chuanshuxieyi.getSelectedItemPosition()) {
            case 0: //推流
            {
                SetPushRtmpInfo setPushRtmpInfo = new SetPushRtmpInfo(((MyApplication) getApplication()).getCURCAMERAINFO().GetHttpURL());
                // Width and height both come from the one selected resolution item. The rate comes
                // from its own spinner.
                SpinnerItem spinnerItem_fenbianlvyumalv_zhibo = SpinnerHelper.Spinner_GetSelected(sp_zhibo_fenbianlvyumalv);//直播分辨率与码率
                setPushRtmpInfo.setWidth(spinnerItem_fenbianlvyumalv_zhibo.getWidth());
                setPushRtmpInfo.setHeight(spinnerItem_fenbianlvyumalv_zhibo.getHeight());
                // Concatenating with an empty string sends the rate as text; for example, a
                // selected value of 2048 goes out as "2048".
                setPushRtmpInfo.setRate("" + SpinnerHelper.Spinner_GetSelectedValue(sp_zhibo_malv));

                // Only this case sends the address typed into the address view.
                setPushRtmpInfo.setRtmpUrl(txt_zhibo_dizhi.getText().toString());
                // State 0 is the value dataBind treats as the active protocol when it picks which
                // live section to show on the next load.
                setPushRtmpInfo.setState(0);
                SetPushRtmpInfo setPushRtmpInfo_data = setPushRtmpInfo.doCodeKey();
                // An error that is not OK shows its message, and a state code other than 1 also
                // shows the code, so one failure can produce two messages. A null reply shows
                // neither.
                if (setPushRtmpInfo_data != null && setPushRtmpInfo_data.getmError() != null && !setPushRtmpInfo_data.getmError().getIsOK()) {
                    ShowMsg(setPushRtmpInfo_data.getmError().getErrorMessage());
                }
                if (setPushRtmpInfo_data != null && setPushRtmpInfo_data.getStateCode() != 1) {
                    ShowMsg("返回状态码:" + setPushRtmpInfo_data.getStateCode());
                }
                break;
            }
            case 1: {
                // Same fields as the push case except the address, which pull RTMP does not send.
                SetPullRtmpInfo setPullRtmpInfo = new SetPullRtmpInfo(((MyApplication) getApplication()).getCURCAMERAINFO().GetHttpURL());
                SpinnerItem spinnerItem_fenbianlvyumalv_zhibo = SpinnerHelper.Spinner_GetSelected(sp_zhibo_fenbianlvyumalv);//直播分辨率与码率
                setPullRtmpInfo.setWidth(spinnerItem_fenbianlvyumalv_zhibo.getWidth());
                setPullRtmpInfo.setHeight(spinnerItem_fenbianlvyumalv_zhibo.getHeight());
                setPullRtmpInfo.setRate("" + SpinnerHelper.Spinner_GetSelectedValue(sp_zhibo_malv));
                setPullRtmpInfo.setState(0);
                SetPullRtmpInfo setPullRtmpInfo_data = setPullRtmpInfo.doCodeKey();
                if (setPullRtmpInfo_data != null && setPullRtmpInfo_data.getmError() != null && !setPullRtmpInfo_data.getmError().getIsOK()) {
                    ShowMsg(setPullRtmpInfo_data.getmError().getErrorMessage());
                }
                if (setPullRtmpInfo_data != null && setPullRtmpInfo_data.getStateCode() != 1) {
                    ShowMsg("返回状态码:" + setPullRtmpInfo_data.getStateCode());
                }
                break;
            }
            case 2: {
                // Pull RTSP sends the same width, height, rate and state as pull RTMP.
                SetPullRtspInfo setPullRtspInfo = new SetPullRtspInfo(((MyApplication) getApplication()).getCURCAMERAINFO().GetHttpURL());
                SpinnerItem spinnerItem_fenbianlvyumalv_zhibo = SpinnerHelper.Spinner_GetSelected(sp_zhibo_fenbianlvyumalv);//直播分辨率与码率
                setPullRtspInfo.setWidth(spinnerItem_fenbianlvyumalv_zhibo.getWidth());
                setPullRtspInfo.setHeight(spinnerItem_fenbianlvyumalv_zhibo.getHeight());
                setPullRtspInfo.setRate("" + SpinnerHelper.Spinner_GetSelectedValue(sp_zhibo_malv));
                setPullRtspInfo.setState(0);
                SetPullRtspInfo setPullRtspInfo_data = setPullRtspInfo.doCodeKey();
                if (setPullRtspInfo_data != null && setPullRtspInfo_data.getmError() != null && !setPullRtspInfo_data.getmError().getIsOK()) {
                    ShowMsg(setPullRtspInfo_data.getmError().getErrorMessage());
                }
                if (setPullRtspInfo_data != null && setPullRtspInfo_data.getStateCode() != 1) {
                    ShowMsg("返回状态码:" + setPullRtspInfo_data.getStateCode());
                }
                break;
            }
        }



        //录播
        SetRecordInfo setRecordInfo = new SetRecordInfo(((MyApplication) getApplication()).getCURCAMERAINFO().GetHttpURL());
        //录播分辨率：
        SpinnerItem spinnerItem_fenbianlvyumalv_lubo = SpinnerHelper.Spinner_GetSelected(sp_lubo_fenbianlvyumalv);//录播分辨率
        // The recording resolution spinner holds items from the push-RTMP resolution list bound in
        // dataBindSpinner.
        setRecordInfo.setWidth(spinnerItem_fenbianlvyumalv_lubo.getWidth());
        setRecordInfo.setHeight(spinnerItem_fenbianlvyumalv_lubo.getHeight());
        //录播码率
        setRecordInfo.setRate("" + SpinnerHelper.Spinner_GetSelectedValue(sp_lubo_malv));
        //视频分段时长：
        setRecordInfo.setRecordSubsection("" + SpinnerHelper.Spinner_GetSelectedValue(sp_lubo_shipinfenduanshijian));
        // Sent whatever the live request returned, and its reply is checked the same way.
        SetRecordInfo setRecordInfo_data = setRecordInfo.doCodeKey();
        if (setRecordInfo_data != null && setRecordInfo_data.getmError() != null && !setRecordInfo_data.getmError().getIsOK()) {
            ShowMsg(setRecordInfo_data.getmError().getErrorMessage());
        }
        if (setRecordInfo_data != null && setRecordInfo_data.getStateCode() != 1) {
            ShowMsg("返回状态码:" + setRecordInfo_data.getStateCode());
        }

        //预览
        SetPrevPullRtspInfo setPrevPullRtspInfo = new SetPrevPullRtspInfo(((MyApplication) getApplication()).getCURCAMERAINFO().GetHttpURL());
        // The preview request carries only resolution and rate, with no state or address.
        SpinnerItem spinnerItem_fenbianlvyumalv_yulan = SpinnerHelper.Spinner_GetSelected(sp_yulan_fenbianlvyumalv);//预览分辨率与码率
        setPrevPullRtspInfo.setWidth(spinnerItem_fenbianlvyumalv_yulan.getWidth());
        setPrevPullRtspInfo.setHeight(spinnerItem_fenbianlvyumalv_yulan.getHeight());
        setPrevPullRtspInfo.setRate("" + SpinnerHelper.Spinner_GetSelectedValue(sp_yulan_malv));
        SetPrevPullRtspInfo setPrevPullRtspInfo_data = setPrevPullRtspInfo.doCodeKey();
        if (setPrevPullRtspInfo_data != null && setPrevPullRtspInfo_data.getmError() != null && !setPrevPullRtspInfo_data.getmError().getIsOK()) {
            ShowMsg(setPrevPullRtspInfo_data.getmError().getErrorMessage());
        }
        if (setPrevPullRtspInfo_data != null && setPrevPullRtspInfo_data.getStateCode() != 1) {
            ShowMsg("返回状态码:" + setPrevPullRtspInfo_data.getStateCode());
        }

        try {
            // Holds the worker one more second before the caller's finally hides the overlay. An
            // interrupt only prints the trace, and saveData returns normally.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        // The overlay is raised before queuing, so it shows even while an earlier save or format
        // is still running on the worker.
        super.onResume();

        //弹出遮罩
        ShowLoading();
        // dataBind makes blocking device requests, so it runs off the UI thread. All view changes
        // inside it are posted back with runOnUiThread. Each resume reloads everything from the
        // camera on the activity's worker.
        worker.execute(new Runnable() {
            @Override
            public void run() {

                // HideLoading sits in finally so the overlay clears even when a request in
                // dataBind throws. ShowErr reports the exception instead.
                try {
                    dataBind();
                } catch (Exception e) {
                    ShowErr(e);
                } finally {
                    HideLoading();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tasks already queued still run to completion, but the worker accepts no new ones. A
        // later execute call would throw RejectedExecutionException.
        worker.shutdown();
    }

    /**
     * Runs on the worker. It posts the camera label and a default protocol selection. If a camera
     * is current, it then makes the five blocking requests in a fixed order, keeps each reply only
     * when its state code is 1, and hands the kept replies to the bind methods, which post their
     * view changes to the UI thread.
     */
    private void dataBind() {


        //摄像机名称与编号
        final String finalCamName = ((MyApplication) getApplication()).getCURCAMERAINFO() != null ? ((MyApplication) getApplication()).getCURCAMERAINFO().getNameText() + "(" + ((MyApplication) getApplication()).getCURCAMERAINFO().getVRBoxID() + ")" : "未连接";
        // The label reads name(ID); for example, a camera named Hall with ID 12 shows as Hall(12).
        // With no current camera it shows the fixed not-connected text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                camselect_textview.setText(finalCamName);
            }
        });

        //首先把直播传输协议的选项设置为拉RTSP协议

        runOnUiThread(new Runnable() {
            // Posted before any reply arrives. The listener fires for item 2 and binds pull RTSP
            // only if that field is non-null at that moment, which can still mean a reply from an
            // earlier load. The live choice from the fresh replies is made afterwards.
            @Override
            public void run() {
                //初始默认选择：拉RTSP流
                sp_zhibo_chuanshuxieyi.setSelection(2);

            }
        });


        // With no camera the form keeps only the label and default selection, and no request is
        // made.
        if (((MyApplication) getApplication()).getCURCAMERAINFO() == null)
            return;

        //拉RTMP流
        GetPullRtmpInfo pullRtmpInfo = new GetPullRtmpInfo(((MyApplication) getApplication()).getCURCAMERAINFO().GetHttpURL());
        //拉RTSP流
        GetPullRtspInfo pullRtspInfo = new GetPullRtspInfo(((MyApplication) getApplication()).getCURCAMERAINFO().GetHttpURL());
        //推RTMP流
        GetPushRtmpInfo pushRtmpInfo = new GetPushRtmpInfo(((MyApplication) getApplication()).getCURCAMERAINFO().GetHttpURL());
        //录播设置
        GetRecordInfo recordInfo = new GetRecordInfo(((MyApplication) getApplication()).getCURCAMERAINFO().GetHttpURL());

        //预览设置
        GetPrevPullRtspInfo prevPullRtspInfo = new GetPrevPullRtspInfo(((MyApplication) getApplication()).getCURCAMERAINFO().GetHttpURL());


        // The requests are built in locals, and each field takes only a finished reply: a state
        // code other than 1 discards the response by nulling the field. Every bind method
        // and the protocol listener test for null, so that section of the form keeps its defaults.
        pullRtmpInfo = pullRtmpInfo.doCodeKey();
        // Fields are assigned one at a time as each reply arrives. The UI thread can briefly see
        // new replies next to ones left from an earlier load.
        getPullRtmpInfo = pullRtmpInfo.getStateCode() != 1 ? null : pullRtmpInfo;

        pullRtspInfo = pullRtspInfo.doCodeKey();
        getPullRtspInfo = pullRtspInfo.getStateCode() != 1 ? null : pullRtspInfo;

        pushRtmpInfo = pushRtmpInfo.doCodeKey();
        getPushRtmpInfo = pushRtmpInfo.getStateCode() != 1 ? null : pushRtmpInfo;

        recordInfo = recordInfo.doCodeKey();
        getRecordInfo = recordInfo.getStateCode() != 1 ? null : recordInfo;

        prevPullRtspInfo = prevPullRtspInfo.doCodeKey();
        getPrevPullRtspInfo = prevPullRtspInfo.getStateCode() != 1 ? null : prevPullRtspInfo;

        // Among the kept replies, the first whose state is 0 picks the live section, checked in
        // the order pull RTMP, pull RTSP, push RTMP. For example, push with state 0 and pull RTSP
        // with state 1 binds push. If none has state 0, the protocol keeps the default item 2 and
        // the default spinner lists.
        if (getPullRtmpInfo != null && getPullRtmpInfo.getState() == 0) {
            dataBindgetPullRtmpInfo();
        } else if (getPullRtspInfo != null && getPullRtspInfo.getState() == 0) {
            dataBindgetPullRtspInfo();
        } else if (getPushRtmpInfo != null && getPushRtmpInfo.getState() == 0) {

            dataBindgetPushRtmpInfo();
        }

        // Recording and preview are bound whatever the live choice was. Each bind skips itself
        // when its reply was discarded.
        dataBindgetRecordInfo();

        dataBindgetPrevPullRtspInfo();

    }

    /**
     * Posts to the UI thread: it selects item 0, shows the camera's RTMP address, reloads both
     * live spinners with the push-RTMP lists, then selects the reply's width and rate. The field
     * is read again on the UI thread, and the null check covers a later load having cleared it.
     */
    private void dataBindgetPushRtmpInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Any exception inside is caught and ignored, leaving the views as far as the
                // binding got.
                try {
                    if (getPushRtmpInfo != null) {
                        sp_zhibo_chuanshuxieyi.setSelection(0);

                        txt_zhibo_dizhi.setText(getPushRtmpInfo.getRtmpUrl());

                        // The lists are rebound before selecting because the RTMP and RTSP option
                        // lists differ, and selecting by value needs the matching list in place.
                        SpinnerHelper.Spinner_Bind(mContext, sp_zhibo_fenbianlvyumalv, SpinnerHelper.PushRtmpInfo_Resolution());
                        SpinnerHelper.Spinner_Bind(mContext, sp_zhibo_malv, SpinnerHelper.PushRtmpInfo_Rate());

                        // Selection is by width only; the reply's height is not consulted.
                        SpinnerHelper.Spinner_SetSelectedWidth(sp_zhibo_fenbianlvyumalv, getPushRtmpInfo.getWidth());
                        SpinnerHelper.Spinner_SetSelectedValue(sp_zhibo_malv, getPushRtmpInfo.getRate());
                    }
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Binds the pull-RTMP reply like the push bind, with the rate and width taken from this reply.
     * Selecting item 1 makes the protocol listener handle item 1 as it would a user choice.
     */
    private void dataBindgetPullRtmpInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (getPullRtmpInfo != null) {
                        sp_zhibo_chuanshuxieyi.setSelection(1);

                        // Pull RTMP reuses the push-RTMP option lists for resolution and rate.
                        SpinnerHelper.Spinner_Bind(mContext, sp_zhibo_fenbianlvyumalv, SpinnerHelper.PushRtmpInfo_Resolution());
                        SpinnerHelper.Spinner_Bind(mContext, sp_zhibo_malv, SpinnerHelper.PushRtmpInfo_Rate());

                        SpinnerHelper.Spinner_SetSelectedWidth(sp_zhibo_fenbianlvyumalv, getPullRtmpInfo.getWidth());
                        SpinnerHelper.Spinner_SetSelectedValue(sp_zhibo_malv, getPullRtmpInfo.getRate());
                    }
                    // The address shown comes from the push-RTMP reply. If that reply was
                    // discarded, the address view keeps its current text.
                    if (getPushRtmpInfo != null) {
                        txt_zhibo_dizhi.setText(getPushRtmpInfo.getRtmpUrl());
                    }
                } catch (Exception ex) {

                }

            }
        });
    }

    /**
     * Posts to the UI thread: it selects item 2, reloads the live spinners with the pull-RTSP
     * lists, and selects this reply's width and rate. Exceptions are dropped as in the other live
     * binds.
     */
    private void dataBindgetPullRtspInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (getPullRtspInfo != null) {
                        sp_zhibo_chuanshuxieyi.setSelection(2);


                        // These are the same lists dataBindSpinner uses at start, so rebinding
                        // keeps the spinners consistent after a switch from an RTMP protocol.
                        SpinnerHelper.Spinner_Bind(mContext, sp_zhibo_fenbianlvyumalv, SpinnerHelper.PullRtspInfo_Resolution());
                        SpinnerHelper.Spinner_Bind(mContext, sp_zhibo_malv, SpinnerHelper.PullRtspInfo_Rate());

                        SpinnerHelper.Spinner_SetSelectedWidth(sp_zhibo_fenbianlvyumalv, getPullRtspInfo.getWidth());
                        SpinnerHelper.Spinner_SetSelectedValue(sp_zhibo_malv, getPullRtspInfo.getRate());
                    }
                    // As in the pull-RTMP bind, the address comes from the push-RTMP reply when it
                    // was kept.
                    if (getPushRtmpInfo != null) {
                        txt_zhibo_dizhi.setText(getPushRtmpInfo.getRtmpUrl());
                    }
                } catch (Exception ex) {

                }
            }
        });
    }


    /**
     * Runs on the UI thread in onCreate, before the first load, so every spinner has items before
     * any selection by value. The live spinners start with the pull-RTSP lists to match the
     * default item 2. The recording and preview lists are bound only here, so their bind methods
     * just select within them.
     */
    private void dataBindSpinner() {

        //绑定分辨率数据
        //直播
        SpinnerHelper.Spinner_Bind(mContext, sp_zhibo_fenbianlvyumalv, SpinnerHelper.PullRtspInfo_Resolution());
        SpinnerHelper.Spinner_Bind(mContext, sp_zhibo_malv, SpinnerHelper.PullRtspInfo_Rate());

        //录播
        SpinnerHelper.Spinner_Bind(mContext, sp_lubo_fenbianlvyumalv, SpinnerHelper.PushRtmpInfo_Resolution());
        //码率
        SpinnerHelper.Spinner_Bind(mContext, sp_lubo_malv, SpinnerHelper.RecordInfo_Rate());
        //	视频分段时长
        SpinnerHelper.Spinner_Bind(mContext, sp_lubo_shipinfenduanshijian, SpinnerHelper.RecordInfo_RecordSubsection());

        //预览
        SpinnerHelper.Spinner_Bind(mContext, sp_yulan_fenbianlvyumalv, SpinnerHelper.PrevPullRtspInfo_Resolution());
        SpinnerHelper.Spinner_Bind(mContext, sp_yulan_malv, SpinnerHelper.PrevPullRtspInfo_Rate());


    }

    /**
     * 录播设置已返回，将数据绑定到界面
     */
    private void dataBindgetRecordInfo() {

        // Posted to the UI thread, where the field is re-read. A reply discarded by a newer load
        // therefore leaves the recording spinners as they were.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (getRecordInfo != null) {

                    //分辨率与码率
                    SpinnerHelper.Spinner_SetSelectedWidth(sp_lubo_fenbianlvyumalv, getRecordInfo.getWidth());
                    //码率
                    SpinnerHelper.Spinner_SetSelectedValue(sp_lubo_malv, getRecordInfo.getRate());
                    //	视频分段时长
                    SpinnerHelper.Spinner_SetSelectedValue(sp_lubo_shipinfenduanshijian, getRecordInfo.getRecordSubsection());
                }
            }
        });
    }

    /**
     * 预览设置已返回，将数据绑定到界面
     */
    private void dataBindgetPrevPullRtspInfo() {

        // Posted like the recording bind. It selects the preview resolution by width only, then
        // the preview rate.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (getPrevPullRtspInfo != null) {

                    //分辨率与码率
                    SpinnerHelper.Spinner_SetSelectedWidth(sp_yulan_fenbianlvyumalv, getPrevPullRtspInfo.getWidth());
                    //码率
                    SpinnerHelper.Spinner_SetSelectedValue(sp_yulan_malv, getPrevPullRtspInfo.getRate());

                }
            }
        });
    }
}
