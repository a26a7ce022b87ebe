/*
 * Drives a networked camera from one screen: a MediaPlayer on a SurfaceView plays the camera's
 * RTSP preview, buttons start or stop recording or live output and switch the work kind, and
 * panels set exposure, ISO gain, white balance, filter, dermabrasion and skin whitening. Each
 * control request is an entity built from the current camera's HTTP URL and run with doCodeKey on
 * a worker thread. A state code of 1 counts as success, and view changes are posted back with
 * runOnUiThread. Selection state lives in view tags (codes, drawable ids and a selected flag),
 * which the click handlers and the refresh methods both read and write. onResume clears the cached
 * OperationState and starts a thread that calls bindCamSate and reads the battery level every
 * second until onStop clears refreshThread and interrupts it. bindCamSate runs under a lock and
 * redraws the status icons only when the camera's work kind, type or state has changed.
 */
package com.Prirevia.Prirevia3DControl;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.Prirevia.Prirevia3DControl.Entity.CameraElectricity;
import com.Prirevia.Prirevia3DControl.Entity.CameraState;
import com.Prirevia.Prirevia3DControl.Entity.DermabrasionInfo;
import com.Prirevia.Prirevia3DControl.Entity.ExposureInfo;
import com.Prirevia.Prirevia3DControl.Entity.Live;
import com.Prirevia.Prirevia3DControl.Entity.OperationState;
import com.Prirevia.Prirevia3DControl.Entity.Record;
import com.Prirevia.Prirevia3DControl.Entity.RecordList;
import com.Prirevia.Prirevia3DControl.Entity.SetDermabrasion;
import com.Prirevia.Prirevia3DControl.Entity.SetExposure;
import com.Prirevia.Prirevia3DControl.Entity.SetFilter;
import com.Prirevia.Prirevia3DControl.Entity.SetSkinWhitening;
import com.Prirevia.Prirevia3DControl.Entity.SetWhiteBalance;
import com.Prirevia.Prirevia3DControl.Entity.SetWorkKind;
import com.Prirevia.Prirevia3DControl.Entity.VideoFile;
import com.Prirevia.Prirevia3DControl.Entity.WhiteBalanceInfo;
import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Registered as the surface callback in onCreate, so surfaceCreated starts the preview each time
 * the SurfaceView gets a surface; the other two callbacks are empty.
 */
public class CamControlActivity extends BaseActivity implements SurfaceHolder.Callback
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cam_control);
        // myApplication supplies the selected camera through getCURCAMERAINFO; most handlers below
        // check it for null first and then do nothing, so with no camera chosen those controls are
        // inert.
        myApplication = (MyApplication)getApplication();

        // No max is set for the exposure bar here, so its range comes from the layout or the
        // SeekBar default; each step maps to a compensation value below.
        evseekBar = findViewById(R.id.seekBar_ev);
        evseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // fromUser is ignored, so programmatic progress changes send a request exactly as
            // drags do.
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser)
            {
                // A step set after the screen is gone (a late refreshBaoGuang) sends nothing.
                if (myApplication.getCURCAMERAINFO() != null && !isDestroyed())
                {
                    ShowLoading(); //显示Loading
                    // One worker for all steps, so the camera ends at the last step set.
                    ExecutorService single = evExecutor;
                    // Step 0 gives 12 and step 3 gives 12 + 36 = 48; refreshBaoGuang inverts this
                    // with (value - 12) / 12, so 48 maps back to step 3.
                    final int finalProgress = 12 + (progress * 12);
                    single.execute(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                SetExposure obj = new SetExposure(myApplication.getCURCAMERAINFO().GetHttpURL());
                                obj.setCompensation("" + finalProgress);
                                // Gain -1 is the fallback when no ISO button is marked selected;
                                // it equals the code tagged on isoauto, so auto and no selection
                                // send the same gain.
                                obj.setAGain("-1");

                                for (final TextView it : ISOBtnList)
                                {
                                    // The selected tag is written only by ISOClick and
                                    // refreshBaoGuang; a button without it counts as unselected.
                                    if (Boolean.TRUE.equals(it.getTag(R.id.tag_camselectlistview_item)))
                                    {
                                        // The tag holds the Integer code stored by initISO, so a
                                        // selected iso400 button makes this request carry gain
                                        // 4096.
                                        obj.setAGain("" + ((int) it.getTag(R.id.tag_codeid)));
                                    }
                                }

                                SetExposure backD = obj.doCodeKey();

                                // A null result would throw here and land in the catch, which
                                // reports it through ShowErr instead of the failure message.
                                if (backD.getStateCode() != 1)
                                {
                                    ShowMsg("设置失败");
                                }
                            } catch (Exception e)
                            {
                                ShowErr(e); //打印Toast异常
                            } finally
                            {
                                // Runs after every step, success or exception, so each ShowLoading
                                // from onProgressChanged is matched by one HideLoading once its
                                // request ends.
                                HideLoading(); //隐藏Loading
                            }

                        }
                    });
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });

        //mopi磨皮的SeekBar
        mopiseekBar = findViewById(R.id.seekBar_mopi);
        // Dermabrasion threshold runs 0 to 170 and is sent as the bar's raw progress, so a
        // position of 85 is sent as the string 85.
        mopiseekBar.setMax(170);
        mopiseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser)
            {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // Sending waits for the end of a touch, so a drag sends one request with the final
                // value; the setProgress in refreshMeiyanLvjing sends nothing, because
                // onStopTrackingTouch follows only a touch.
                if (myApplication.getCURCAMERAINFO() != null)
                {
                    ShowLoading(); //显示Loading
                    // Each release gets a fresh single-thread executor, so requests from separate
                    // releases can overlap and finish in any order, unlike the exposure bar's
                    // shared evExecutor.
                    ExecutorService single = Executors.newSingleThreadExecutor();
                    final int finalProgress = seekBar.getProgress();
                    single.execute(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                SetDermabrasion obj = new SetDermabrasion(myApplication.getCURCAMERAINFO().GetHttpURL());
                                obj.setThresh("" + finalProgress);

                                SetDermabrasion backD = obj.doCodeKey();

                                if (backD.getStateCode() != 1)
                                {
                                    ShowMsg("设置失败");
                                }
                            } catch (Exception e)
                            {
                                ShowErr(e); //打印Toast异常
                            } finally
                            {
                                HideLoading(); //隐藏Loading
                            }

                        }
                    });
                }

            }
        });



        //美白SeekBar
        meibaiseekBar = findViewById(R.id.seekBar_meibai);
        // Skin whitening runs 0 to 100 and is sent unchanged; refreshMeiyanLvjing reads the same
        // scale back from CameraState.
        meibaiseekBar.setMax(100);
        meibaiseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser)
            {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // As with the dermabrasion bar, only the end of a touch sends, so a programmatic
                // setProgress on this bar stays local.
                if (myApplication.getCURCAMERAINFO() != null)
                {
                    ShowLoading(); //显示Loading
                    ExecutorService single = Executors.newSingleThreadExecutor();
                    final int finalProgressA = seekBar.getProgress();
                    single.execute(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                SetSkinWhitening obj = new SetSkinWhitening(myApplication.getCURCAMERAINFO().GetHttpURL());
                                obj.setSkinWhiteningValue("" + finalProgressA);

                                SetSkinWhitening backD = obj.doCodeKey();

                                if (backD.getStateCode() != 1)
                                {
                                    ShowMsg("设置失败");
                                }
                            } catch (Exception e)
                            {
                                ShowErr(e); //打印Toast异常
                            } finally
                            {
                                HideLoading(); //隐藏Loading
                            }

                        }
                    });
                }

            }
        });


        //效果调节起
        xiaoguotiaojie = findViewById(R.id.xiaoguotiaojie);
        xiaoguotiaojie.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggles the panel container; opening it always lands on the main panel,
                // whichever sub-panel was open when it was last hidden.
                if (linearLayout_control.getVisibility() == View.VISIBLE)
                {
                    linearLayout_control.setVisibility(View.GONE);
                } else
                {
                    linearLayout_control.setVisibility(View.VISIBLE);
                    OpenOneMainControl(camsetting_main_control);
                }
            }
        });

        //实时预览 按钮点击事件
        yulanvr = findViewById(R.id.yulanvr);
        //预览
        yulanvr.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (myApplication.getCURCAMERAINFO() != null)
                {
                    ShowMsg("开始播放预览");
                    // doPlay receives the camera's preview RTSP URL; with no camera selected the
                    // click does nothing, not even the message.
                    doPlay(myApplication.getCURCAMERAINFO().GetPreRtspURl());
                }
            }
        });

        //最后拍摄视频
        openlastvideo = findViewById(R.id.openlastvideo);
        //预览
        openlastvideo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (myApplication.getCURCAMERAINFO() != null)
                {
                    ShowLoading(); //显示Loading
                    ExecutorService single = Executors.newSingleThreadExecutor();
                    single.execute(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                RecordList getBack = new RecordList(myApplication.getCURCAMERAINFO().GetHttpURL()).doCodeKey();
                                // The last entry of the list is played; an empty list, a null
                                // result or a state code other than 1 only hides the loading
                                // indicator, with no message.
                                if (getBack != null && getBack.getStateCode() == 1 && getBack.getData().size() > 0)
                                {
                                    final VideoFile vf = getBack.getData().get(getBack.getData().size() - 1);
                                    // The HTTP base URL loses its final character before the video
                                    // path is appended; when the base ends with a separator and
                                    // the path starts with one, a single separator remains between
                                    // them.
                                    vf.setVideoPath(myApplication.getCURCAMERAINFO().GetHttpURL().substring(0, myApplication.getCURCAMERAINFO().GetHttpURL().length() - 1) + vf.getVideoPath());
                                    // Loading is hidden on the worker before playback is posted,
                                    // because the UI runnable that follows has no finally of its
                                    // own.
                                    HideLoading(); //隐藏Loading
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            ShowMsg("开始播放预览");
                                            doPlay(vf.getVideoPath());
                                        }
                                    });

                                } else
                                {
                                    HideLoading(); //隐藏Loading
                                }

                            } catch (Exception e)
                            {
                                // Any exception, including one from the list request, is swallowed
                                // after hiding the loading indicator; nothing is shown to the
                                // user.
                                HideLoading(); //隐藏Loading
                            }

                        }
                    });
                }
            }
        });


        //控制面板-打开设置
        shezhi = findViewById(R.id.shezhi);
        shezhi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent();
                i.setClass(mContext, CamSettingActivity.class);//设置跳转对象
                // With FLAG_ACTIVITY_CLEAR_TOP, if CamSettingActivity is already in the task, the
                // activities above it are closed rather than another copy being stacked on top.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);//跳转
            }
        });


        //播放器
        surfaceView = findViewById(R.id.surfaceView);
        player_LinearLayout = findViewById(R.id.player_linearlayout);
        shuipingimageView = findViewById(R.id.shuipingimageview);
        shuiping_LinearLayout = findViewById(R.id.shuiping_layout);
        redlineimageView = findViewById(R.id.redlineimageView);
        redline_LinearLayout = findViewById(R.id.redline_linearlayout);

        linearLayout_control = findViewById(R.id.linearLayout_control);
        shuiping_layout = findViewById(R.id.shuiping_layout);

        imageButton_play = findViewById(R.id.imageButton_play);


        //主仪板
        camsetting_main_control = findViewById(R.id.camsetting_main_control);
        // camsettingLayoutList is the set CloseAllControl hides; a panel left out of it would stay
        // visible when another one opens.
        camsettingLayoutList.add(camsetting_main_control);

        //滤镜
        camsetting_filter_control = findViewById(R.id.camsetting_filter_control);
        camsettingLayoutList.add(camsetting_filter_control);

        //美颜
        camsetting_meiyan_control = findViewById(R.id.camsetting_meiyan_control);
        camsettingLayoutList.add(camsetting_meiyan_control);


        //美颜磨皮的
        camsetting_meiyan_mopi_control = findViewById(R.id.camsetting_meiyan_mopi_control);
        camsettingLayoutList.add(camsetting_meiyan_mopi_control);


        //手动曝光度的
        camsetting_shoudong_baoguangdu_control = findViewById(R.id.camsetting_shoudong_baoguangdu_control);
        camsettingLayoutList.add(camsetting_shoudong_baoguangdu_control);

        //手动白平衡的
        camsetting_shoudong_baipingheng_control = findViewById(R.id.camsetting_shoudong_baipingheng_control);
        camsettingLayoutList.add(camsetting_shoudong_baipingheng_control);


        //主控制页面的第一级页面打开LinearLayout
        camsetting_main_control_openlvjing = findViewById(R.id.camsetting_main_control_openlvjing);
        camsetting_main_control_openmeiyan = findViewById(R.id.camsetting_main_control_openmeiyan);
        camsetting_main_control_openshoudong = findViewById(R.id.camsetting_main_control_openshoudong);


        //手动界面的
        camsetting_shoudong_baipingheng_control_openbaoguangdu = findViewById(R.id.camsetting_shoudong_baipingheng_control_openbaoguangdu);
        camsetting_shoudong_baipingheng_control_openbaipingheng = findViewById(R.id.camsetting_shoudong_baipingheng_control_openbaipingheng);

        //美颜界面按钮
        camsetting_meiyan_control_linearLayout4 = findViewById(R.id.camsetting_meiyan_control_linearLayout4);

        //美颜的磨皮界面的按钮
        camsetting_meiyan_mopi_linearLayout4 = findViewById(R.id.camsetting_meiyan_mopi_linearLayout4);

        //美颜的磨皮界面的美白按钮
        camsetting_mopi_control_linearLayout4 = findViewById(R.id.camsetting_mopi_control_linearLayout4);

        //美颜的磨皮界面的磨皮按钮
        camsetting_mopi_mopi_linearLayout4 = findViewById(R.id.camsetting_mopi_mopi_linearLayout4);

        // Must follow the findViewById calls above, since BindMainControlClick sets listeners on
        // those fields and would hit null otherwise.
        BindMainControlClick();


        //滤镜的返回按钮
        camsetting_filter_control_close = findViewById(R.id.camsetting_filter_control_close);
        //美颜的返回按钮
        camsetting_meiyan_control_close = findViewById(R.id.camsetting_meiyan_meibai_close);
        //美颜磨皮的返回按钮
        camsetting_meiyan_mopi_close = findViewById(R.id.camsetting_meiyan_mopi_close);


        //曝光度的返回按钮
        camsetting_shoudong_baoguangdu_control_close = findViewById(R.id.camsetting_shoudong_baoguangdu_control_close);

        //白平衡的返回按钮
        camsetting_shoudong_baipingheng_control_close = findViewById(R.id.camsetting_shoudong_baipingheng_control_close);

        // Same ordering rule: the five close buttons are looked up just above and must exist
        // before their listeners are set.
        BindMaincontrolCloseClick();


        //录像按钮开始启动
        imageButton_play.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ShowLoading(); //显示Loading
                // Everything below, including the 2-second pause, runs on a worker thread; the UI
                // thread only shows the loading indicator.
                ExecutorService single = Executors.newSingleThreadExecutor();
                single.execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // Refreshes operationState first, so the start or stop choice below
                            // uses the camera's current state rather than the last polled one.
                            bindCamSate();
                            if (operationState != null && operationState.getStateCode() == 1)
                            {
                                // Work state 0 or 1 counts as running, the same test bindCamSate
                                // uses to light the status icons; operation 1 is then sent to end
                                // it, and any other state sends operation 0 to start.
                                if (operationState.getWorkState() == 0 || operationState.getWorkState() == 1)
                                {
                                    //多次本状态,则做结束
                                    String resultMessage = "";
                                    // Work kind 0 selects the Live request and any other kind the
                                    // Record request; bindCamSate highlights zhibo for kind 0 and
                                    // luxiang for kind 1.
                                    if (operationState.getWorkKind() == 0)
                                    {
                                        Live live = new Live(myApplication.getCURCAMERAINFO().GetHttpURL());
                                        live.setOperation(1);
                                        Live getBackResult = live.doCodeKey();
                                        if (getBackResult != null && getBackResult.getStateCode() == 1)
                                        {
                                            resultMessage = "操作成功";
                                        } else
                                        {
                                            resultMessage = "操作失败";
                                        }

                                    } else
                                    {
                                        Record record = new Record(myApplication.getCURCAMERAINFO().GetHttpURL());
                                        record.setOperation(1);
                                        Record getBackResult = record.doCodeKey();
                                        if (getBackResult != null && getBackResult.getStateCode() == 1)
                                        {
                                            resultMessage = "操作成功";
                                        } else
                                        {
                                            resultMessage = "操作失败";
                                        }
                                    }
                                    ShowMsg(resultMessage);
                                } else
                                {
                                    //如果不是当前状态,那么开始录像
                                    //先判断状态,如果是直播,发直播指令,如果是摄像发摄像指令
                                    if (operationState.getWorkKind() == 0)
                                    {
                                        Live live = new Live(myApplication.getCURCAMERAINFO().GetHttpURL());
                                        live.setOperation(0);
                                        Live getBackResult = live.doCodeKey();
                                        String resultMessage = "";
                                        if (getBackResult != null && getBackResult.getStateCode() == 1)
                                        {
                                            resultMessage = "操作成功";
                                        } else
                                        {
                                            resultMessage = "操作失败";
                                        }

                                        ShowMsg(resultMessage);
                                    } else
                                    {
                                        Record record = new Record(myApplication.getCURCAMERAINFO().GetHttpURL());
                                        record.setOperation(0);
                                        Record getBackResult = record.doCodeKey();
                                        String resultMessage = "";
                                        if (getBackResult != null && getBackResult.getStateCode() == 1)
                                        {
                                            resultMessage = "操作成功";
                                        } else
                                        {
                                            resultMessage = "操作失败";
                                        }

                                        ShowMsg(resultMessage);
                                    }
                                }
                                // After a 2-second pause the state is read again so the icons
                                // follow the change; bindCamSate redraws them only if kind, type
                                // or state differ from the cached reading.
                                Thread.sleep(2000);
                                bindCamSate();
                            } else
                            {
                                // This branch is also reached when operationState is still null
                                // after bindCamSate; the code then reads null.
                                ShowMsg("未能连接到摄像机" + "operationState获取操作状态码：" + String.format("%s", operationState == null ? null : operationState.getStateCode()));
                            }
                        } catch (Exception e)
                        {
                            ShowErr(e); //打印Toast异常
                        } finally
                        {
                            HideLoading(); //隐藏Loading
                        }
                    }
                });

            }
        });


        //---------------------------------------【水平转图标代码F】-----------------------------------------

        //旋转动画 实现
        ViewGroup.LayoutParams shuiping_layout_p = shuiping_layout.getLayoutParams();
        // Both overlay containers are made square at the screen width, for example 1080 by 1080
        // pixels on a screen 1080 pixels wide.
        shuiping_layout_p.width = mContext.getResources().getDisplayMetrics().widthPixels;// 屏幕宽度（像素）
        shuiping_layout_p.height = (mContext.getResources().getDisplayMetrics().widthPixels);// 屏幕宽度（像素）
        shuiping_layout.setLayoutParams(shuiping_layout_p);

        //实现倾斜旋转
        ViewGroup.LayoutParams rotationxuanzhang_p = redline_LinearLayout.getLayoutParams();
        rotationxuanzhang_p.width = mContext.getResources().getDisplayMetrics().widthPixels;// 屏幕宽度（像素）
        rotationxuanzhang_p.height = (mContext.getResources().getDisplayMetrics().widthPixels);// 屏幕宽度（像素）
        redline_LinearLayout.setLayoutParams(rotationxuanzhang_p);


        //线程执行梯度旋转
        ExecutorService single = Executors.newSingleThreadExecutor();
        single.execute(new Runnable()
        {
            @Override
            public void run()
            {
                int rotationNumber = 0;
                while (!isDestroyed())
                {
                    final int finalRotationNumber = rotationNumber;
                    try
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                redlineimageView.setRotation(finalRotationNumber);
                            }
                        });
                        rotationNumber++;

                        // Values run 0 through 360 and then restart at 0, so one full cycle is 361
                        // steps, about 54 seconds at 150 ms each.
                        if (rotationNumber > 360)
                        {
                            rotationNumber = 0;
                        }

                        // Any exception here, including an interrupt during sleep, reports the
                        // error and ends the loop for good. Otherwise it ends once the activity
                        // is destroyed.
                        Thread.sleep(150);

                    } catch (Exception e)
                    {
                        ShowErr(e); //打印Toast异常
                        return;
                    }
                }

            }
        });

        //---------------------------------------【水平转图标代码F】-----------------------------------------

        //设置播放器表面尺寸
        ViewGroup.LayoutParams player_LinearLayout_p = player_LinearLayout.getLayoutParams();
        player_LinearLayout_p.width = mContext.getResources().getDisplayMetrics().widthPixels;// 屏幕宽度（像素）
        player_LinearLayout_p.height = (mContext.getResources().getDisplayMetrics().widthPixels);// 屏幕宽度（像素）
        player_LinearLayout.setLayoutParams(player_LinearLayout_p);
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        // The surface is twice the screen width wide and one screen width tall: 2160 by 1080
        // pixels on a screen 1080 pixels wide, inside the square 1080 by 1080 player container.
        params.width = mContext.getResources().getDisplayMetrics().widthPixels * 2;
        params.height = mContext.getResources().getDisplayMetrics().widthPixels;
        surfaceView.setLayoutParams(params);

        surfaceHolder = surfaceView.getHolder();
        // One MediaPlayer serves the activity's lifetime: surfaceCreated feeds it, onStop resets
        // it to idle, and onDestroy releases it.
        mediaPlayer = new MediaPlayer();
        // The callback is added after the player exists, since surfaceCreated uses mediaPlayer as
        // soon as a surface appears.
        surfaceHolder.addCallback(this);


        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener()
        {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent)
            {

            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
        {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra)
            {
                // Returning false marks the error as unhandled, which per MediaPlayer's contract
                // leads to the completion listener, if one is set.
                return false;
            }
        });

        //隐藏所有控制页面
        CloseAllControl();
        //隐藏显示栏
        linearLayout_control.setVisibility(View.GONE);


        //设置控制面板的返回键
        camcontrol_back = findViewById(R.id.camcontrol_back);
        camcontrol_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only finishes this activity; onStop then stops the player and the polling
                // thread, and onDestroy releases the rest.
                finish();
            }
        });


        //选择摄像机
        camcontrol_open_camselect = findViewById(R.id.camcontrol_open_camselect);
        camcontrol_open_camselect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent();
                i.setClass(mContext, CamSelectActivity.class);//设置跳转对象
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);//跳转
            }
        });

        //图片动画控制
        initLvjing();
        // initISO fills ISOBtnList and the tags that the exposure listener, ISOClick and
        // refreshBaoGuang read; initCamSateBtn sets up luxiang, zhibo and camStateBtnList, which
        // bindCamSate tints.
        initISO();
        initBaipingheng();
        initCamSateBtn();
        // The three animated status views must be bound here, because onResume, which follows
        // onCreate, sets their visibility straight away.
        pushrtmpimg = findViewById(R.id.pushrtmp);

// 构建描述图片请求的ImageRequest对象
        ImageRequest rtmpRequest = ImageRequestBuilder
                .newBuilderWithResourceId(R.drawable.rtmp256)
                .build();

// 使用ImageRequest构建DraweeController
        AbstractDraweeController rtmpController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(rtmpRequest)
                .setAutoPlayAnimations(true)
                .build();

// 把DraweeController设置到SimpleDraweeView上
        pushrtmpimg.setController(rtmpController);


        uvcpimg = findViewById(R.id.uvc);

// 构建描述图片请求的ImageRequest对象
        ImageRequest uvcRequest = ImageRequestBuilder
                .newBuilderWithResourceId(R.drawable.uvc)
                .build();

// 使用ImageRequest构建DraweeController
        AbstractDraweeController uvcController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(uvcRequest)
                .setAutoPlayAnimations(true)
                .build();

// 把DraweeController设置到SimpleDraweeView上
        uvcpimg.setController(uvcController);


        // Each animated image starts playing as soon as it loads because of
        // setAutoPlayAnimations(true); bindCamSate only toggles which one is visible.
        recordimg = findViewById(R.id.record);

// 构建描述图片请求的ImageRequest对象
        ImageRequest recordRequest = ImageRequestBuilder
                .newBuilderWithResourceId(R.drawable.record256)
                .build();

// 使用ImageRequest构建DraweeController
        AbstractDraweeController recordController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(recordRequest)
                .setAutoPlayAnimations(true)
                .build();

// 把DraweeController设置到SimpleDraweeView上
        recordimg.setController(recordController);


        //电量信息
        camcontrol_dianliang_text = findViewById(R.id.camcontrol_dianliang_text);


    }

    //绑定当前摄像机状态(不获取电量)
    private void bindCamSate()
    {
        try
        {
            // Held for the whole refresh so that calls from the polling thread, onResume's worker,
            // the play button and the work-kind worker do not interleave their compare-and-store
            // of operationState or their icon redraws.
            bindCamSateLock.lock();
            // The selector label shows the camera's name, or the connect prompt when none is
            // selected; this runs before the null check below, so the label updates in both cases.
            String finalCamName =
                    ((MyApplication) getApplication()).getCURCAMERAINFO() == null ?
                            "未连接(点击连接)" : ((MyApplication) getApplication()).getCURCAMERAINFO().getNameText();
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    camcontrol_open_camselect.setText(finalCamName);
                }
            });

            if (myApplication.getCURCAMERAINFO() != null)
            {
                //刷新按钮状态
                OperationState ost = new OperationState(myApplication.getCURCAMERAINFO().GetHttpURL()).doCodeKey();
                // Only a state code of 1 updates the cache; a null or failed result leaves
                // operationState as it was.
                if (ost != null && ost.getStateCode() == 1)
                {
                    // refFlag is set on the first reading (operationState null, as onResume leaves
                    // it) or when work kind, type or state differs, so a steady camera causes no
                    // redraw on each one-second poll.
                    boolean refFlag = false;
                    if (operationState == null)
                    {
                        refFlag = true;
                    } else
                    {
                        if (ost.getWorkKind() != operationState.getWorkKind() || ost.getWorkType() != operationState.getWorkType() || ost.getWorkState() != operationState.getWorkState())
                        {
                            refFlag = true;
                        }
                    }

                    // The new reading replaces the cache even when nothing changed, so callers
                    // such as the play button see the latest reply.
                    operationState = ost;

                    if (refFlag)
                    {
                        //重置图标状态
                        //重置CamBtn按钮状态
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // bindCamSate runs only on worker threads here, so these
                                // runOnUiThread posts queue in order: all three animations are
                                // hidden first, then the one chosen below is shown.
                                pushrtmpimg.setVisibility(View.INVISIBLE);
                                uvcpimg.setVisibility(View.INVISIBLE);
                                recordimg.setVisibility(View.INVISIBLE);
                            }
                        });
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                for (ImageButton i : camStateBtnList)
                                {
                                    i.setColorFilter(mContext.getResources().getColor(R.color.white));
                                }
                            }
                        });


                        // Work kind 1 tints luxiang and any other kind zhibo, matching the codes
                        // those buttons send after initCamSateBtn retags them.
                        if (operationState.getWorkKind() == 1)//摄像状态
                        {
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    luxiang.setColorFilter(mContext.getResources().getColor(R.color.editbar_background));
                                }
                            });

                        } else //直播状态
                        {
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    zhibo.setColorFilter(mContext.getResources().getColor(R.color.editbar_background));
                                }
                            });
                        }

                        //状态点亮
                        if (operationState.getWorkState() == 0 || operationState.getWorkState() == 1)//开始状态
                        {
                            //开始点亮
                            if (operationState.getWorkKind() == 1)
                            {
                                //点亮摄像头
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // While running, kind 1 shows the record animation; for
                                        // other kinds, work type 0 shows the push animation and
                                        // any other type the UVC one.
                                        recordimg.setVisibility(View.VISIBLE);
                                    }
                                });

                            } else
                            {
                                //点亮直播
                                if (operationState.getWorkType() == 0)
                                {
                                    //直播
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            pushrtmpimg.setVisibility(View.VISIBLE);
                                        }
                                    });
                                } else
                                {//UVC直播
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            uvcpimg.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                        } //结束状态
                        else
                        {
                            //UVC直播在结束状态下仍然点亮
                            if (operationState.getWorkType() == 2 && operationState.getWorkKind() == 0)
                            {
                                // Kind 0 with type 2 is the one stopped case that keeps an
                                // animation visible; every other stopped state leaves all three
                                // hidden.
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        uvcpimg.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }

                    }
                } else
                {
                    // A failed reading tints luxiang and shows the failure message; operationState
                    // keeps its previous value, so the next successful reading is compared with
                    // that.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            luxiang.setColorFilter(mContext.getResources().getColor(R.color.editbar_background));
                        }
                    });
                    ShowMsg("操作失败");
                }
            }


        } catch (Exception e)
        {
            // Exceptions inside the locked section are reported here and not rethrown, so every
            // caller carries on after a failed refresh.
            ShowErr(e);
        } finally
        {
            // The lock is released on both the normal and the exception path, so a failed refresh
            // does not block the next caller.
            bindCamSateLock.unlock();
        }
    }

    //摄像机类型
    List<ImageButton> camStateBtnList;

    //摄像机状态按钮
    ImageButton luxiang;
    /**
     * Work-kind buttons; camStateBtnList holds both so bindCamSate and the click handler can reset
     * every button's tint before highlighting one.
     */
    ImageButton zhibo;


    //初始化摄像机类型
    private void initCamSateBtn()
    {
        camStateBtnList = new ArrayList<>();

        luxiang = findViewById(R.id.luxiang);
        // This first tag value is replaced after the listener is attached; the value read on click
        // is the later one.
        luxiang.setTag(R.id.tag_codeid, 0);
        camStateBtnList.add(luxiang);

        zhibo = findViewById(R.id.zhibo);
        zhibo.setTag(R.id.tag_codeid, 1);
        camStateBtnList.add(zhibo);

        View.OnClickListener onCamstateClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                ShowLoading(); //显示Loading
                ExecutorService single = Executors.newSingleThreadExecutor();
                final int finalid = v.getId();
                // The tag is read at click time, so after the retagging at the end of this method
                // luxiang requests work kind 1 and zhibo work kind 0.
                final int finalwk = Integer.parseInt(v.getTag(R.id.tag_codeid).toString());
                single.execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            if (myApplication.getCURCAMERAINFO() != null)
                            {
                                SetWorkKind setWorkKind = new SetWorkKind(myApplication.getCURCAMERAINFO().GetHttpURL());
                                setWorkKind.setWorkKind(finalwk);
                                SetWorkKind backData = setWorkKind.doCodeKey();

                                // On success the clicked button is tinted at once, before the
                                // camera confirms the switch; the bindCamSate call at the end
                                // redraws from the reported state if it changed.
                                if (backData != null && backData.getStateCode() == 1)
                                {
                                    //设置正确
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            for (ImageButton btn : camStateBtnList)
                                            {
                                                if (btn.getId() == finalid)
                                                {
                                                    btn.setColorFilter(mContext.getResources().getColor(R.color.editbar_background));
                                                } else
                                                {
                                                    btn.setColorFilter(mContext.getResources().getColor(R.color.white));
                                                }
                                            }

                                        }
                                    });
                                }

                                //休息1秒获取新数据
                                try
                                {
                                    // Waits one second, then polls up to five times a second apart
                                    // until the reported work kind equals the request; the worst
                                    // case is about six seconds of waiting plus request time.
                                    Thread.currentThread().sleep(1000);
                                } catch (InterruptedException e)
                                {
                                }
                                int outLoopIndex = 0;
                                while (outLoopIndex < 5)
                                {
                                    //先获取过来状态,然后刷新图标页面
                                    OperationState currentState = new OperationState(myApplication.getCURCAMERAINFO().GetHttpURL()).doCodeKey();
                                    if (currentState != null && currentState.getStateCode() == 1)
                                    {
                                        if (currentState.getWorkKind() == finalwk)
                                        {
                                            break;
                                        }
                                    } else
                                    {
                                        // A failed reading shows a message but still uses up one
                                        // of the five tries.
                                        ShowMsg("获取状态失败");
                                    }

                                    //休息1秒
                                    try
                                    {
                                        Thread.currentThread().sleep(1000);
                                    } catch (InterruptedException e)
                                    {
                                    }
                                    outLoopIndex++;
                                }

                                //完成后直接更新状态
                                bindCamSate();
                            }


                        } catch (Exception e)
                        {
                            ShowErr(e); //打印Toast异常
                        } finally
                        {
                            HideLoading(); //隐藏Loading
                        }
                    }
                });
            }
        };


        luxiang.setOnClickListener(onCamstateClickListener);
        // Final tags: luxiang sends 1 and zhibo 0, the codes bindCamSate uses when it tints
        // luxiang for kind 1 and zhibo otherwise.
        luxiang.setTag(R.id.tag_codeid, 1);

        zhibo.setOnClickListener(onCamstateClickListener);
        zhibo.setTag(R.id.tag_codeid, 0);

    }


    //ISO的
    TextView isoauto;
    TextView iso100;
    TextView iso200;
    TextView iso400;
    TextView iso800;
    TextView iso1600;


    /**
     * ISO buttons; each carries its gain code in tag_codeid and a selected flag in
     * tag_camselectlistview_item.
     */
    List<TextView> ISOBtnList;

    private void initISO()
    {
        ISOBtnList = new ArrayList<TextView>();
        isoauto = findViewById(R.id.isoauto);
        // isoauto's code -1 matches the gain the exposure bar sends when no button is marked.
        isoauto.setTag(R.id.tag_codeid, -1);
        ISOBtnList.add(isoauto);

        iso100 = findViewById(R.id.iso100);
        // Codes double from button to button, 1024 up to 16384; they are sent as-is as the gain
        // and compared as-is with the gain ExposureInfo reports.
        iso100.setTag(R.id.tag_codeid, 1024);
        ISOBtnList.add(iso100);

        iso200 = findViewById(R.id.iso200);
        iso200.setTag(R.id.tag_codeid, 2048);
        ISOBtnList.add(iso200);

        iso400 = findViewById(R.id.iso400);
        iso400.setTag(R.id.tag_codeid, 4096);
        ISOBtnList.add(iso400);

        iso800 = findViewById(R.id.iso800);
        iso800.setTag(R.id.tag_codeid, 8192);
        ISOBtnList.add(iso800);

        iso1600 = findViewById(R.id.iso1600);
        iso1600.setTag(R.id.tag_codeid, 16384);
        ISOBtnList.add(iso1600);

        View.OnClickListener onISOClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ISOClick((TextView) v);
            }
        };

        isoauto.setOnClickListener(onISOClick);
        iso100.setOnClickListener(onISOClick);
        iso200.setOnClickListener(onISOClick);
        iso400.setOnClickListener(onISOClick);
        iso800.setOnClickListener(onISOClick);
        iso1600.setOnClickListener(onISOClick);
    }

    /**
     * Sends the clicked button's gain together with the current exposure step, because one
     * SetExposure carries both; step 2 with iso200 sends compensation 36 and gain 2048.
     */
    private void ISOClick(final TextView clicked)
    {
        if (myApplication.getCURCAMERAINFO() != null)
        {

            ShowLoading(); //显示Loading
            ExecutorService single = Executors.newSingleThreadExecutor();
            single.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        int id = (int) clicked.getTag(R.id.tag_codeid);
                        SetExposure obj = new SetExposure(myApplication.getCURCAMERAINFO().GetHttpURL());
                        obj.setAGain("" + id);
                        obj.setCompensation("" + (12 + (evseekBar.getProgress() * 12)));

                        SetExposure getBack = obj.doCodeKey();

                        // The selection moves only after the camera accepts; on failure the
                        // previous button stays marked and coloured.
                        if (getBack.getStateCode() == 1)
                        {
                            for (TextView button : ISOBtnList)
                            {
                                if (button.getId() == clicked.getId())
                                {
                                    // The selected flag is set on the worker before its colour
                                    // post runs; the exposure listener reads this flag, so the
                                    // next exposure step carries this gain.
                                    button.setTag(R.id.tag_camselectlistview_item, true);
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            button.setTextColor(getResources().getColor(R.color.editbar_background));
                                        }
                                    });
                                } else
                                {

                                    button.setTag(R.id.tag_camselectlistview_item, false);
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            button.setTextColor(getResources().getColor(R.color.white));
                                        }
                                    });
                                }
                            }
                        } else
                        {
                            ShowMsg("设置失败");
                        }
                    } catch (Exception e)
                    {
                        ShowErr(e); //打印Toast异常
                    } finally
                    {
                        HideLoading(); //隐藏Loading
                    }

                }
            });
        }
    }

    //刷新曝光的
    private void refreshBaoGuang()
    {
        // Reads compensation and gain from the camera and mirrors them on the exposure bar and the
        // ISO buttons; called each time an exposure panel opener is clicked.
        if (myApplication.getCURCAMERAINFO() != null)
        {

            ShowLoading(); //显示Loading
            ExecutorService single = Executors.newSingleThreadExecutor();
            single.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        ExposureInfo obj = new ExposureInfo(myApplication.getCURCAMERAINFO().GetHttpURL()).doCodeKey();
                        if (obj.getStateCode() == 1)
                        {
                            // Inverse of the bar's mapping: compensation 60 gives (60 - 12) / 12 =
                            // 4, and integer division drops the remainder, so 66 also gives 4;
                            // values below 12 give a negative step, which SeekBar clamps to its
                            // minimum.
                            final int comp = (Integer.parseInt(obj.getCompensation()) - 12) / 12;
                            // A non-numeric compensation or gain throws NumberFormatException,
                            // which the catch below reports, and nothing on screen changes.
                            final int aGain = Integer.parseInt(obj.getAGain());

                            //设置进度条
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // This setProgress triggers the exposure listener, which sends
                                    // the value back to the camera as a SetExposure with the gain
                                    // of whichever button is marked at that moment.
                                    evseekBar.setProgress(comp);

                                }
                            });

                            //设置ISO按钮颜色
                            for (final TextView button : ISOBtnList)
                            {
                                // If no button's code equals the reported gain, every button ends
                                // unselected and white, and later exposure steps send the fallback
                                // gain -1.
                                if ((int) button.getTag(R.id.tag_codeid) == aGain)
                                {
                                    button.setTag(R.id.tag_camselectlistview_item, true);
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            button.setTextColor(getResources().getColor(R.color.editbar_background));
                                        }
                                    });

                                } else
                                {

                                    button.setTag(R.id.tag_camselectlistview_item, false);
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            button.setTextColor(getResources().getColor(R.color.white));
                                        }
                                    });
                                }
                            }

                        }
                    } catch (Exception e)
                    {
                        ShowErr(e); //打印Toast异常
                    } finally
                    {
                        HideLoading(); //隐藏Loading
                    }

                }
            });
        }
    }


    //初始化白平衡列表
    List<LinearLayout> baipinghengLayoutList;
    //初始化白平衡一般
    LinearLayout camsetting_shoudong_baipingheng_items_linearLayout1;
    LinearLayout camsetting_shoudong_baipingheng_items_linearLayout2;
    LinearLayout camsetting_shoudong_baipingheng_items_linearLayout3;
    LinearLayout camsetting_shoudong_baipingheng_items_linearLayout4;
    LinearLayout camsetting_shoudong_baipingheng_items_linearLayout5;


    /**
     * Tags the five white balance rows with codes 0 to 4 in order; the code is both what
     * SetWhiteBalance sends and what refreshBaipingheng matches.
     */
    private void initBaipingheng()
    {
        baipinghengLayoutList = new ArrayList<>();


        camsetting_shoudong_baipingheng_items_linearLayout1 = findViewById(R.id.camsetting_shoudong_baipingheng_items_linearLayout1);
        camsetting_shoudong_baipingheng_items_linearLayout1.setTag(R.id.tag_codeid, Integer.valueOf(0));
        baipinghengLayoutList.add(camsetting_shoudong_baipingheng_items_linearLayout1);

        camsetting_shoudong_baipingheng_items_linearLayout2 = findViewById(R.id.camsetting_shoudong_baipingheng_items_linearLayout2);
        camsetting_shoudong_baipingheng_items_linearLayout2.setTag(R.id.tag_codeid, Integer.valueOf(1));
        baipinghengLayoutList.add(camsetting_shoudong_baipingheng_items_linearLayout2);

        camsetting_shoudong_baipingheng_items_linearLayout3 = findViewById(R.id.camsetting_shoudong_baipingheng_items_linearLayout3);
        camsetting_shoudong_baipingheng_items_linearLayout3.setTag(R.id.tag_codeid, Integer.valueOf(2));
        baipinghengLayoutList.add(camsetting_shoudong_baipingheng_items_linearLayout3);

        camsetting_shoudong_baipingheng_items_linearLayout4 = findViewById(R.id.camsetting_shoudong_baipingheng_items_linearLayout4);
        camsetting_shoudong_baipingheng_items_linearLayout4.setTag(R.id.tag_codeid, Integer.valueOf(3));
        baipinghengLayoutList.add(camsetting_shoudong_baipingheng_items_linearLayout4);

        camsetting_shoudong_baipingheng_items_linearLayout5 = findViewById(R.id.camsetting_shoudong_baipingheng_items_linearLayout5);
        camsetting_shoudong_baipingheng_items_linearLayout5.setTag(R.id.tag_codeid, Integer.valueOf(4));
        baipinghengLayoutList.add(camsetting_shoudong_baipingheng_items_linearLayout5);

        View.OnClickListener baipinghengOnClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                baipinghengOnClickClick((LinearLayout) v);
            }
        };

        camsetting_shoudong_baipingheng_items_linearLayout1.setOnClickListener(baipinghengOnClick);
        camsetting_shoudong_baipingheng_items_linearLayout2.setOnClickListener(baipinghengOnClick);
        camsetting_shoudong_baipingheng_items_linearLayout3.setOnClickListener(baipinghengOnClick);
        camsetting_shoudong_baipingheng_items_linearLayout4.setOnClickListener(baipinghengOnClick);
        camsetting_shoudong_baipingheng_items_linearLayout5.setOnClickListener(baipinghengOnClick);
    }

    /**
     * Sends the clicked row's code, and only on success marks that row and unmarks the others; on
     * failure the rows keep their look.
     */
    private void baipinghengOnClickClick(final LinearLayout clicked)
    {
        if (myApplication.getCURCAMERAINFO() != null)
        {

            ShowLoading(); //显示Loading
            ExecutorService single = Executors.newSingleThreadExecutor();
            single.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        int id = (int) clicked.getTag(R.id.tag_codeid);
                        SetWhiteBalance obj = new SetWhiteBalance(myApplication.getCURCAMERAINFO().GetHttpURL());
                        obj.setValue(id);

                        SetWhiteBalance getBack = obj.doCodeKey();

                        if (getBack.getStateCode() == 1)
                        {
                            for (final LinearLayout item : baipinghengLayoutList)
                            {
                                if (item.getId() == clicked.getId())
                                {
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // Each row must have at least three children: two
                                            // indicator views swapped by selection and a TextView
                                            // at index 2 whose colour marks the choice; another
                                            // layout would throw here.
                                            item.getChildAt(0).setVisibility(View.GONE);
                                            item.getChildAt(1).setVisibility(View.VISIBLE);
                                            ((TextView) item.getChildAt(2)).setTextColor(getResources().getColor(R.color.editbar_background));
                                        }
                                    });
                                } else
                                {
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            item.getChildAt(0).setVisibility(View.VISIBLE);
                                            item.getChildAt(1).setVisibility(View.GONE);
                                            ((TextView) item.getChildAt(2)).setTextColor(getResources().getColor(R.color.white));
                                        }
                                    });
                                }
                            }
                        } else
                        {
                            ShowMsg("设置失败");
                        }
                    } catch (Exception e)
                    {
                        ShowErr(e); //打印Toast异常
                    } finally
                    {
                        HideLoading(); //隐藏Loading
                    }

                }
            });
        }
    }

    private void refreshBaipingheng()
    {
        if (myApplication.getCURCAMERAINFO() != null)
        {

            ShowLoading(); //显示Loading
            ExecutorService single = Executors.newSingleThreadExecutor();
            single.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        WhiteBalanceInfo obj = new WhiteBalanceInfo(myApplication.getCURCAMERAINFO().GetHttpURL()).doCodeKey();

                        // Rows are updated only on state code 1; any other code leaves them as
                        // they were, with no message.
                        if (obj.getStateCode() == 1)
                        {
                            //设置色彩
                            int colorvalue = obj.getValue();


                            for (final LinearLayout item : baipinghengLayoutList)
                            {
                                Log.d("我的滤镜值", item.getTag(R.id.tag_codeid).toString());
                                // The stored Integer tag and the reported value are compared as
                                // strings, so tag 3 matches a value of 3; a value outside 0 to 4
                                // leaves every row unmarked.
                                if ((item.getTag(R.id.tag_codeid).toString()).equals("" + colorvalue))
                                {
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            item.getChildAt(0).setVisibility(View.GONE);
                                            item.getChildAt(1).setVisibility(View.VISIBLE);
                                            ((TextView) item.getChildAt(2)).setTextColor(getResources().getColor(R.color.editbar_background));
                                        }
                                    });
                                } else
                                {
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            item.getChildAt(0).setVisibility(View.VISIBLE);
                                            item.getChildAt(1).setVisibility(View.GONE);
                                            ((TextView) item.getChildAt(2)).setTextColor(getResources().getColor(R.color.white));
                                        }
                                    });
                                }
                            }


                        }
                    } catch (Exception e)
                    {
                        ShowErr(e); //打印Toast异常
                    } finally
                    {
                        HideLoading(); //隐藏Loading
                    }

                }
            });
        }
    }



    //初始化滤镜
    ImageView lvjing_yuantu_btn;
    ImageView lvjing_jingdian_btn;
    ImageView lvjing_fugu_btn;
    ImageView lvjing_nuannuanyangguang_btn;

    List<ImageView> lvjingBtnList;

    //初始化滤镜列表
    private void initLvjing()
    {
        lvjing_yuantu_btn = findViewById(R.id.lvjing_yuantu_btn);
        // Each filter button keeps its unselected and selected drawable ids and its filter code in
        // tags; the click and refresh code swap images by reading these tags back.
        lvjing_yuantu_btn.setTag(R.id.imageview_unselect, R.drawable.jingdian);
        lvjing_yuantu_btn.setTag(R.id.imageview_select, R.drawable.jingdians);
        lvjing_yuantu_btn.setTag(R.id.tag_codeid, 0);
        // Every filter starts unselected until refreshMeiyanLvjing reads the camera's current
        // filter.
        lvjing_yuantu_btn.setImageDrawable(getResources().getDrawable((int) lvjing_yuantu_btn.getTag(R.id.imageview_unselect)));


        lvjing_jingdian_btn = findViewById(R.id.lvjing_jingdian_btn);
        lvjing_jingdian_btn.setTag(R.id.imageview_unselect, R.drawable.fenhongjiaren);
        lvjing_jingdian_btn.setTag(R.id.imageview_select, R.drawable.fenhongjiarens);
        lvjing_jingdian_btn.setTag(R.id.tag_codeid, 1);
        lvjing_jingdian_btn.setImageDrawable(getResources().getDrawable((int) lvjing_jingdian_btn.getTag(R.id.imageview_unselect)));


        lvjing_fugu_btn = findViewById(R.id.lvjing_fugu_btn);
        lvjing_fugu_btn.setTag(R.id.imageview_unselect, R.drawable.lanseyaoji);
        lvjing_fugu_btn.setTag(R.id.imageview_select, R.drawable.lanseyaojis);
        lvjing_fugu_btn.setTag(R.id.tag_codeid, 2);
        lvjing_fugu_btn.setImageDrawable(getResources().getDrawable((int) lvjing_fugu_btn.getTag(R.id.imageview_unselect)));


        lvjing_nuannuanyangguang_btn = findViewById(R.id.lvjing_nuannuanyangguang_btn);
        lvjing_nuannuanyangguang_btn.setTag(R.id.imageview_unselect, R.drawable.zisemiqing);
        lvjing_nuannuanyangguang_btn.setTag(R.id.imageview_select, R.drawable.zisemiqings);
        lvjing_nuannuanyangguang_btn.setTag(R.id.tag_codeid, 3);
        lvjing_nuannuanyangguang_btn.setImageDrawable(getResources().getDrawable((int) lvjing_nuannuanyangguang_btn.getTag(R.id.imageview_unselect)));


        // lvjingBtnList is what the click and refresh loops walk; a button left out would never be
        // switched to its unselected image.
        lvjingBtnList = new ArrayList<ImageView>();
        lvjingBtnList.add(lvjing_yuantu_btn);
        lvjingBtnList.add(lvjing_jingdian_btn);
        lvjingBtnList.add(lvjing_fugu_btn);
        lvjingBtnList.add(lvjing_nuannuanyangguang_btn);


        View.OnClickListener onLvjingClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                lvjiangClick((ImageView) v);
            }
        };


        lvjing_yuantu_btn.setOnClickListener(onLvjingClick);
        lvjing_jingdian_btn.setOnClickListener(onLvjingClick);
        lvjing_fugu_btn.setOnClickListener(onLvjingClick);
        lvjing_nuannuanyangguang_btn.setOnClickListener(onLvjingClick);

    }

    //滤镜点击事件
    private void lvjiangClick(final ImageView clicked)
    {
        // Sends the clicked button's filter code; on success that button shows its selected
        // drawable and the rest their unselected ones, and on failure nothing changes.
        if (myApplication.getCURCAMERAINFO() != null)
        {

            ShowLoading(); //显示Loading
            ExecutorService single = Executors.newSingleThreadExecutor();
            single.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        int id = (int) clicked.getTag(R.id.tag_codeid);
                        SetFilter obj = new SetFilter(myApplication.getCURCAMERAINFO().GetHttpURL());
                        obj.setFilterValue(id);

                        SetFilter getBack = obj.doCodeKey();

                        if (getBack.getStateCode() == 1)
                        {
                            for (final ImageView button : lvjingBtnList)
                            {
                                if (button.getId() == clicked.getId())
                                {
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            button.setImageDrawable(getResources().getDrawable((int) button.getTag(R.id.imageview_select)));
                                        }
                                    });
                                } else
                                {
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            button.setImageDrawable(getResources().getDrawable((int) button.getTag(R.id.imageview_unselect)));
                                        }
                                    });
                                }
                            }
                        } else
                        {
                            ShowMsg("设置失败");
                        }
                    } catch (Exception e)
                    {
                        ShowErr(e); //打印Toast异常
                    } finally
                    {
                        HideLoading(); //隐藏Loading
                    }

                }
            });
        }
    }

    /**
     * Reads skin whitening and filter from CameraState, then dermabrasion from DermabrasionInfo,
     * and mirrors them on the two bars and the filter buttons; called from the filter, beauty and
     * dermabrasion openers.
     */
    private void refreshMeiyanLvjing()
    {
        if (myApplication.getCURCAMERAINFO() != null)
        {

            ShowLoading(); //显示Loading
            ExecutorService single = Executors.newSingleThreadExecutor();
            single.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        CameraState obj = new CameraState(myApplication.getCURCAMERAINFO().GetHttpURL()).doCodeKey();
                        if (obj.getStateCode() == 1)
                        {
                            //设置滤镜和磨皮和美肤功能
                            final int meibai = Integer.parseInt(obj.getBeautySkinWhitening());

                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // Setting progress here sends nothing back, since the
                                    // whitening listener acts only in onStopTrackingTouch.
                                    meibaiseekBar.setProgress(meibai);
                                }
                            });

                            //设置滤镜选中状态
                            for (final ImageView button : lvjingBtnList)
                            {
                                Log.d("我的滤镜值", button.getTag(R.id.tag_codeid).toString());
                                // Filter codes are compared as strings, so code 2 matches a
                                // reported filter of 2; no match leaves every filter unselected.
                                if ((button.getTag(R.id.tag_codeid).toString()).equals("" + obj.getFilter()))
                                {
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            button.setImageDrawable(getResources().getDrawable((int) button.getTag(R.id.imageview_select)));
                                        }
                                    });
                                } else
                                {
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            button.setImageDrawable(getResources().getDrawable((int) button.getTag(R.id.imageview_unselect)));
                                        }
                                    });
                                }
                            }


                        }

                        // Requested even when CameraState returned a code other than 1, but
                        // skipped if that step threw, for example on an unparsable whitening
                        // value, since both share one try.
                        DermabrasionInfo obj2 = new DermabrasionInfo(myApplication.getCURCAMERAINFO().GetHttpURL()).doCodeKey();

                        if (obj2.getStateCode() == 1)
                        {
                            final int mopi = Integer.parseInt(obj2.getThresh());

                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // As with whitening, this programmatic change does not send a
                                    // new threshold to the camera.
                                    mopiseekBar.setProgress(mopi);
                                }
                            });

                        }
                    } catch (Exception e)
                    {
                        ShowErr(e); //打印Toast异常
                    } finally
                    {
                        HideLoading(); //隐藏Loading
                    }

                }
            });
        }
    }

    //绑定所有主控制面板的下拉按钮事件
    private void BindMainControlClick()
    {
        // Each opener starts its refresh first and then shows the panel; the refresh runs on its
        // own worker, so the panel appears with the old values and updates when the reply arrives.
        camsetting_main_control_openlvjing.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refreshMeiyanLvjing();
                OpenOneMainControl(camsetting_filter_control);
            }
        });
        camsetting_main_control_openmeiyan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refreshMeiyanLvjing();
                OpenOneMainControl(camsetting_meiyan_control);
            }
        });
        camsetting_main_control_openshoudong.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refreshBaoGuang();
                OpenOneMainControl(camsetting_shoudong_baoguangdu_control);
            }
        });


        // From the manual panels, these two switch between exposure and white balance, each
        // refreshing its values on the way.
        camsetting_shoudong_baipingheng_control_openbaoguangdu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refreshBaoGuang();
                OpenOneMainControl(camsetting_shoudong_baoguangdu_control);
            }
        });
        camsetting_shoudong_baipingheng_control_openbaipingheng.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refreshBaipingheng();
                OpenOneMainControl(camsetting_shoudong_baipingheng_control);
            }
        });

        //通过按钮,打开美颜控制面板
        camsetting_meiyan_control_linearLayout4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refreshMeiyanLvjing();
                OpenOneMainControl(camsetting_meiyan_control);
            }
        });


        // camsetting_mopi_control_linearLayout4 leads to the beauty panel, while
        // camsetting_meiyan_mopi_linearLayout4 and camsetting_mopi_mopi_linearLayout4 lead to the
        // dermabrasion panel; all of them refresh the same beauty and filter values.
        camsetting_mopi_control_linearLayout4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refreshMeiyanLvjing();
                OpenOneMainControl(camsetting_meiyan_control);
            }
        });


        camsetting_meiyan_mopi_linearLayout4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refreshMeiyanLvjing();
                OpenOneMainControl(camsetting_meiyan_mopi_control);
            }
        });


        camsetting_mopi_mopi_linearLayout4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refreshMeiyanLvjing();
                OpenOneMainControl(camsetting_meiyan_mopi_control);
            }
        });

    }

    //绑定所有控制面板的关闭按钮事件
    private void BindMaincontrolCloseClick()
    {
        // One listener for all five close buttons: it hides every panel and the container, so
        // reopening through xiaoguotiaojie starts at the main panel.
        View.OnClickListener closeClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CloseAllControl();
                linearLayout_control.setVisibility(View.GONE);
            }
        };

        camsetting_filter_control_close.setOnClickListener(closeClick);
        camsetting_meiyan_control_close.setOnClickListener(closeClick);
        camsetting_meiyan_mopi_close.setOnClickListener(closeClick);
        camsetting_shoudong_baoguangdu_control_close.setOnClickListener(closeClick);
        camsetting_shoudong_baipingheng_control_close.setOnClickListener(closeClick);
    }

    //隐藏所有控制页面
    private void CloseAllControl()
    {

        // Hides only the panels added to camsettingLayoutList in onCreate; the surrounding
        // container keeps its visibility.
        for (ConstraintLayout layout : camsettingLayoutList)
        {
            layout.setVisibility(View.GONE);
        }
    }

    //打开对应主控制面板
    private void OpenOneMainControl(ConstraintLayout control)
    {
        // Hiding all before showing one leaves only the given panel visible among the listed ones.
        CloseAllControl();
        control.setVisibility(View.VISIBLE);
    }


    //对象集合
    //主面板
    ConstraintLayout camsetting_main_control;
    TextView camsetting_shoudong_baipingheng_control_openbaoguangdu;
    TextView camsetting_shoudong_baipingheng_control_openbaipingheng;
    //滤镜控制
    ConstraintLayout camsetting_filter_control;
    ImageButton camsetting_filter_control_close;
    //美颜
    ConstraintLayout camsetting_meiyan_control;
    ImageButton camsetting_meiyan_control_close;
    //美颜磨皮
    ConstraintLayout camsetting_meiyan_mopi_control;
    ImageButton camsetting_meiyan_mopi_close;
    //曝光度控制
    ConstraintLayout camsetting_shoudong_baoguangdu_control;
    ImageButton camsetting_shoudong_baoguangdu_control_close;
    //白平衡控制
    ConstraintLayout camsetting_shoudong_baipingheng_control;
    ImageButton camsetting_shoudong_baipingheng_control_close;


    LinearLayout camsetting_meiyan_control_linearLayout4;


    //打开对应滤镜控制界面
    LinearLayout camsetting_mopi_mopi_linearLayout4;

    LinearLayout camsetting_meiyan_mopi_linearLayout4;

    LinearLayout camsetting_mopi_control_linearLayout4;


    List<ConstraintLayout> camsettingLayoutList;

    //多个弹出界面的集合
    {
        // An instance initializer runs at construction, before onCreate, so the list exists when
        // onCreate adds the panels to it.
        camsettingLayoutList = new ArrayList<ConstraintLayout>();
    }

    ImageButton openlastvideo;


    LinearLayout camsetting_main_control_openlvjing;

    LinearLayout camsetting_main_control_openmeiyan;

    LinearLayout camsetting_main_control_openshoudong;


    //背景辅助
    ImageView redlineimageView;
    LinearLayout redline_LinearLayout;

    //电量text
    TextView camcontrol_dianliang_text;
    //选择的摄像机
    TextView camcontrol_open_camselect;
    //控制面板的返回键
    ImageButton camcontrol_back;
    //预览视频
    ImageButton yulanvr;

    ImageButton shezhi;


    ImageButton imageButton_play;

    //效果调节面板开启
    ImageButton xiaoguotiaojie;

    //工作状态动图
    SimpleDraweeView pushrtmpimg;
    SimpleDraweeView uvcpimg;
    SimpleDraweeView recordimg;

    VideoView videoView;

    /**
     * Last successful OperationState reading; written by bindCamSate under its lock and set to
     * null by onResume, which forces the next bindCamSate to redraw the icons.
     */
    OperationState operationState;//摄像机状态

    /**
     * Static, so one flag is shared by every instance of this activity; the polling loop exits
     * when it reads false.
     */
    static boolean refreshThread = false; //刷新线程是否开始判定
    /**
     * Polling thread created in onResume when null, then interrupted and dropped in onStop, so
     * each onResume after an onStop starts a new one.
     */
    private Thread CamStateThread; //摄像机状态获取处

    //保证状态刷新不会并发执行
    private final ReentrantLock bindCamSateLock = new ReentrantLock();
    //曝光补偿的请求按顺序发送
    private final ExecutorService evExecutor = Executors.newSingleThreadExecutor();

    /**
     * The exposure bar's position is shared state: ISOClick reads it to send the current
     * compensation along with a new gain.
     */
    SeekBar evseekBar;
    SeekBar mopiseekBar;
    SeekBar meibaiseekBar;

    SurfaceView surfaceView;

    LinearLayout player_LinearLayout;


    ImageView shuipingimageView;
    LinearLayout shuiping_LinearLayout;

    SurfaceHolder surfaceHolder;

    MediaPlayer mediaPlayer;
    MyApplication myApplication;
    //背景辅助
    LinearLayout linearLayout_control;
    LinearLayout shuiping_layout;

    //-----------------------------------------------【播放器播放代码start】------------------------------------------------
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // Preparation runs on a worker thread, since MediaPlayer.prepare blocks until the stream
        // is ready.
        ExecutorService single = Executors.newSingleThreadExecutor();
        single.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // The display is attached before the data source; an exception here skips
                    // playback and is reported by the outer catch.
                    mediaPlayer.setDisplay(surfaceHolder);
                    try
                    {
                        if (((MyApplication) getApplication()).getCURCAMERAINFO() != null)
                        {
                            // With no camera selected the surface gets a display but nothing is
                            // played.
                            mediaPlayer.setDataSource(((MyApplication) getApplication()).getCURCAMERAINFO().GetPreRtspURl());
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        ShowErr(e); //预览无法播放时提示
                    }
                } catch (Exception e)
                {
                    ShowErr(e); //打印Toast异常
                }

            }
        });


    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    /**
     * Nothing is released here: the player lives until onDestroy, and onStop's reset lets it take
     * a new source when the surface is created again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Only pauses, and only a playing stream. The stream is stopped and reset in onStop, so
        // the player can take a new data source later.
        if (mediaPlayer.isPlaying())
        {
            mediaPlayer.pause();
        }
        Log.e("我的", "执行暂停");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // reset returns the player to its idle state from any other, so the data source can be set
        // again when the surface is recreated. A player that never started has nothing to stop.
        if (mediaPlayer.isPlaying())
        {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        Log.e("我的", "执行停止");
        // The flag ends the polling loop at its next check, and the interrupt wakes it from its
        // one-second sleep so it ends promptly.
        refreshThread = false;
        CamStateThread.interrupt();
        // Dropping the reference lets the next onResume start a fresh thread, since it creates one
        // only when this field is null.
        CamStateThread = null;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // shutdown lets queued exposure requests finish but makes the executor refuse new ones.
        evExecutor.shutdown();
        // release frees the player's resources; the instance cannot be used again after this.
        mediaPlayer.release();
    }

    @Override
    protected void onResume()
    {
        //每次进入页面事件
        //绑定当前页面
        super.onResume();
        // getApplication is read again if the field is empty, so the code below can rely on
        // myApplication.
        if (myApplication == null)
        {
            myApplication = (MyApplication) getApplication();
        }
        //获取当前摄像机状态并展示
        ShowLoading();
        // The animations are hidden and the cache cleared so that the first bindCamSate sees null,
        // sets refFlag and redraws every icon from the camera's state.
        pushrtmpimg.setVisibility(View.INVISIBLE);
        uvcpimg.setVisibility(View.INVISIBLE);
        recordimg.setVisibility(View.INVISIBLE);
        operationState = null;//清空这个状态
        //重新开启
        refreshThread = true; //直接开启后台线程
        // This first refresh runs on its own worker and hides the loading indicator when done; it
        // competes with the polling thread for bindCamSateLock, so the two refreshes run one after
        // the other.
        ExecutorService single = Executors.newSingleThreadExecutor();
        single.execute(new Runnable()
        {
            @Override
            public void run()
            {
                bindCamSate();
                HideLoading();
            }
        });

        //开启读取摄像机状态的线程
        if (CamStateThread == null)
        {
            // Loops while refreshThread is true: each pass refreshes state through bindCamSate,
            // reads the battery level, then sleeps one second.
            CamStateThread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    while (true)
                    {
                        if (refreshThread)
                        {
                            try
                            {
                                //绑定电量显示
                                if (((MyApplication) getApplication()).getCURCAMERAINFO() != null)
                                {
                                    try
                                    {
                                        // bindCamSate reports its own exceptions; this extra catch
                                        // keeps the battery read going whatever happens inside it.
                                        bindCamSate();
                                    } catch (Exception x)
                                    {
                                    }
                                    //刷新电量
                                    CameraElectricity obj = new CameraElectricity(((MyApplication) getApplication()).getCURCAMERAINFO().GetHttpURL()).doCodeKey();
                                    // A null result or a state code other than 1 leaves the
                                    // battery text unchanged.
                                    if (obj != null && obj.getStateCode() == 1)
                                    {
                                        final String finalDianliang = obj.getElectricity();
                                        if (finalDianliang != null && !finalDianliang.isEmpty())
                                        {
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    // %% prints a literal percent sign, so an
                                                    // electricity value of 85 shows as 电量 85%.
                                                    camcontrol_dianliang_text.setText(String.format("电量 %s%%", finalDianliang));
                                                }
                                            });
                                        } else
                                        {
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    // A null or empty electricity string shows the
                                                    // unknown text instead of a bare percent sign.
                                                    camcontrol_dianliang_text.setText(String.format("电量 %s", "未知"));
                                                }
                                            });


                                        }


                                    }

                                }


                                // An interrupt during this sleep, as sent by onStop, ends the loop
                                // through the catch below.
                                Thread.sleep(1000);

                            } catch (InterruptedException x)
                            {
                                //线程被中断时结束
                                break;
                            } catch (Exception e)
                            {
                                // Other errors, such as one from the battery request, still wait a
                                // second before the next pass, so a failing camera is polled about
                                // once a second rather than in a tight loop.
                                try
                                {
                                    Thread.sleep(1000); //出错后同样等待1秒
                                } catch (InterruptedException x)
                                {
                                    break;
                                }
                            }
                        } else
                        {
                            // Reached once refreshThread is false, which ends the thread.
                            break;
                        }
                    }
                }
            });
            // Started only when no polling thread is held, so repeated onResume calls without an
            // onStop between them do not start a second one.
            CamStateThread.start();
        }

    }


}
