/*
 * Sets up the process: image and toast libraries, storage paths, and a background upload worker.
 * onCreate finds the internal files directory, the external documents directory and any mounted
 * external SD card. setting.ini then replaces the cache path and the STS URL, and the file is
 * created on first run. After that, onCreate starts one thread that runs doUpload forever: every
 * three seconds it reads the upload table and, for each row not marked "ok", fetches temporary
 * credentials through getJsonData and runs a resumable OSS upload, blocking until it ends so
 * uploads go one at a time. ToastMgr is a single-instance enum around one custom toast view.
 */
package com.Prirevia.Prirevia3DControl;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.Prirevia.Prirevia3DControl.Entity.AliyunCredentials;
import com.Prirevia.Prirevia3DControl.Entity.CameraInfo;
import com.Prirevia.Prirevia3DControl.Entity.MyJsonOBJ;
import com.Prirevia.Prirevia3DControl.Entity.UploadInfo;
import com.Prirevia.Prirevia3DControl.ToolCommon.IniFile;
import com.Prirevia.Prirevia3DControl.ToolCommon.MemorySpaceCheck;
import com.Prirevia.Prirevia3DControl.ToolCommon.SqliteHelper;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application
{
    /**
     * The four paths are set in onCreate; their getters return null before that.
     */
    private String LOCAL_Path;
    private String LOCAL_INI_Path;
    /**
     * Set with a trailing "/" at startup, but a cachepath read from setting.ini replaces it as
     * written.
     */
    private String IN_SD_Path;
    private String OUT_SD_Path;

    public String getLOCAL_Path()
    {
        return LOCAL_Path;
    }

    public void setLOCAL_Path(String LOCAL_Path)
    {
        this.LOCAL_Path = LOCAL_Path;
    }

    public String getLOCAL_INI_Path()
    {
        return LOCAL_INI_Path;
    }

    public void setLOCAL_INI_Path(String LOCAL_INI_Path)
    {
        this.LOCAL_INI_Path = LOCAL_INI_Path;
    }

    public String getIN_SD_Path()
    {
        return IN_SD_Path;
    }

    public void setIN_SD_Path(String IN_SD_Path)
    {
        this.IN_SD_Path = IN_SD_Path;
    }

    public String getOUT_SD_Path()
    {
        return OUT_SD_Path;
    }

    public void setOUT_SD_Path(String OUT_SD_Path)
    {
        this.OUT_SD_Path = OUT_SD_Path;
    }



    /** STS凭证服务地址，setting.ini 的 [setting] stsurl */
    private String STS_Url;

    public String getSTS_Url()
    {
        return STS_Url;
    }

    /**
     * The current camera, kept for the whole app; only callers set it.
     */
    private CameraInfo CURCAMERAINFO;

    public CameraInfo getCURCAMERAINFO()
    {
        return CURCAMERAINFO;
    }

    public void setCURCAMERAINFO(CameraInfo CURCAMERAINFO)
    {
        this.CURCAMERAINFO = CURCAMERAINFO;
    }

    private Thread UploadThread;
    /**
     * Used when setting.ini is missing, or has no stsurl key.
     */
    private static final String STS_DEFAULT_URL = "https://203.0.113.10:10898/STSSver.ashx?action=GetSTS";

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Must run before any SimpleDraweeView is inflated; the live list rows use them.
        Fresco.initialize(this);//图片库初始化
        // Uses the application context so the single toast outlives any one activity.
        ToastMgr.builder.init(this.getApplicationContext());

        LOCAL_Path = this.getApplicationContext().getFilesDir().getPath();//  内部存储
        LOCAL_INI_Path = LOCAL_Path + "/setting.ini";

        IN_SD_Path = this.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath()+"/";//  内部存储\SD
        OUT_SD_Path = getExtSDCardPath();  //外置存储卡
        // With no external card found, external storage falls back to the internal SD path.
        if(OUT_SD_Path.isEmpty()){
            OUT_SD_Path=IN_SD_Path;
        }
        File ini = new File(LOCAL_INI_Path);
        if (ini.exists())
        {
            IniFile iniFile = new IniFile(ini);
            String cache = iniFile.get("setting", "cachepath").toString();
            // An existing ini always wins: its cachepath replaces both storage paths, overriding
            // the card detected above.
            OUT_SD_Path=IN_SD_Path = cache;
            STS_Url = iniFile.get("setting", "stsurl", STS_DEFAULT_URL).toString();
        }
        else
        {
            // First run writes the cachepath so the next launch reads it back. stsurl is not
            // written, so the default stays in use until that key is added.
            IniFile iniFile = new IniFile(ini);
            iniFile.set("setting", "cachepath", IN_SD_Path);
            iniFile.save();
            STS_Url = STS_DEFAULT_URL;
        }

        new File(Environment.getExternalStorageDirectory(), "PrireviaCache").mkdirs();//缓存与日志目录
        SqliteHelper helper = new SqliteHelper(this.getApplicationContext());
        helper.updateDownload("test", 2048);
        helper.queryDownloadInfo("test");

        MemorySpaceCheck.getFormatSize(MemorySpaceCheck.getAvailableSize(Environment.getExternalStorageDirectory().getPath()));
        MemorySpaceCheck.getFormatSize(MemorySpaceCheck.getTotalSize(Environment.getExternalStorageDirectory().getPath()));

        MemorySpaceCheck.getFormatSize(MemorySpaceCheck.getSDAvailableSize());//SD卡内存空间
        MemorySpaceCheck.getFormatSize(MemorySpaceCheck.getSystemAvailableSize());

        MemorySpaceCheck.getFormatSize(MemorySpaceCheck.getSDTotalSize());//SD卡总内存空间
        MemorySpaceCheck.getFormatSize(MemorySpaceCheck.getSysTotalSize());//内部存储总空间

        // Started once per process; doUpload never returns, so this thread lives as long as the
        // app.
        UploadThread=new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                doUpload();
            }
        });
        UploadThread.start();
    }

    private void doUpload()
    {
        while (true)
        {
            try
            {
                List<UploadInfo> list = new SqliteHelper(this.getApplicationContext()).queryUploadInfoList();
                List<UploadInfo> oklist = new ArrayList<UploadInfo>();
                List<UploadInfo> waitlist = new ArrayList<UploadInfo>();
                // Rows are split on IsOK. Only rows whose value is exactly "ok" count as done, and
                // every other value goes to the wait list.
                for (UploadInfo uploadInfo : list)
                {
                    if (uploadInfo.getIsOK().equals("ok"))
                    {
                        oklist.add(uploadInfo);
                    } else
                    {
                        waitlist.add(uploadInfo);
                    }
                }
                for (UploadInfo uploadInfo : oklist)
                {
                }
                // Uploads run in order, because each doUploading call blocks until its upload task
                // completes.
                for (UploadInfo uploadInfo : waitlist)
                {
                    doUploading(uploadInfo);
                }
                Thread.currentThread().sleep(3000);
            } catch (Exception e)
            {
                e.printStackTrace();
                try
                {
                    Thread.sleep(3000);//出错后同样等待再重试
                } catch (InterruptedException e2)
                {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Makes up to 5 GET attempts with a 500 ms pause after each failure. The body lines are joined
     * with no separators, so "{" and "}" on two lines become "{}". If every attempt fails, it
     * returns whatever the last attempt read before failing, which is "" when nothing was read.
     */
    public String getJsonData(String value)
    {
        String jsonData = "";
        int tryTimes=5;
        while (tryTimes>0){
            HttpURLConnection connection = null;
            try
            {
                jsonData = "";//重试时丢弃上次读到的部分数据
                URL url = new URL(value);
                connection = (HttpURLConnection) url.openConnection();
                //读取输入流
                InputStreamReader in = new InputStreamReader(connection.getInputStream());
                //装饰设计模式
                BufferedReader bufferedReader = new BufferedReader(in);
                String line = null;
                while ((line = bufferedReader.readLine()) != null)
                {
                    jsonData += line;

                }
                in.close();
                connection.disconnect();
                return jsonData;
            } catch (Exception e)
            {
                e.printStackTrace();
                try
                {
                    Thread.sleep(500);//如果发生异常停止500毫秒再次尝试
                } catch (InterruptedException e2)
                {
                    e2.printStackTrace();
                }
            } finally
            {
                if (connection != null)
                {
                    connection.disconnect();
                }
            }
            tryTimes--;
        }
        return jsonData;
    }


    /**
     * Gets fresh STS credentials for every upload, builds an OSS client from them, and starts a
     * resumable upload. It then polls every 2 seconds until the task completes.
     */
    private boolean doUploading(UploadInfo info)
    {
        try
        {
            String jsonData = getJsonData(STS_Url);
            Gson gson = new Gson();
            Type type = new TypeToken<MyJsonOBJ<AliyunCredentials>>() {}.getType();
            // Gson returns null for an empty body, so a failed credentials fetch skips the upload
            // here.
            MyJsonOBJ<AliyunCredentials> myJsonOBJ = gson.fromJson(jsonData, type);
            if (myJsonOBJ != null)
            {
                if (myJsonOBJ.getState().equals("success"))
                {
                    String endpoint = myJsonOBJ.getData().getEndpoint();
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(myJsonOBJ.getData().getAccessKeyId(), myJsonOBJ.getData().getAccessKeySecret(), myJsonOBJ.getData().getSecurityToken());
                    OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                    // Resume checkpoints are kept here between attempts, so a retry on a later
                    // pass can continue a partly finished upload.
                    String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";// 断点记录文件保存在该文件夹内
                    File recordDir = new File(recordDirectory);
                    if (!recordDir.exists())
                    {
                        recordDir.mkdirs();
                    }
                    // The object key is the server's folder plus the row's hash plus ".mp4", and
                    // the row's FileUrl is passed as the file to upload.
                    ResumableUploadRequest request = new ResumableUploadRequest(myJsonOBJ.getData().getBucketName(), myJsonOBJ.getData().getObjectKey_Folder() + info.getHashCode() + ".mp4", info.getFileUrl(), recordDirectory);
                    request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>()
                    {
                        @Override
                        public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize)
                        {
                            Log.d("我在更新resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        }
                    });
                    OSSAsyncTask resumableTask = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>()
                    {
                        @Override
                        public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result)
                        {
                            Log.d("我在更新resumableUpload", "success!");
                            // Marking the row complete moves it to the "ok" group on the next
                            // pass, so it is not uploaded again.
                            new SqliteHelper(getApplicationContext()).updateUploadComplate(info.getFileUrl());
                        }

                        @Override
                        public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException)
                        {
                            // A failed row stays unmarked and is tried again on a later pass with
                            // new credentials.
                            Log.d("我在更新resumableUpload", "fail!");
                        }
                    });

                    while (resumableTask.isCompleted() == false)
                    {
                        Log.d("我在更新还没有完成！！", "等一等");
                        Thread.currentThread().sleep(2000);
                    }
                    Log.d("我在更新可算完成了！！", "太不容易了");
                    return resumableTask.getResult() != null;//失败时抛出上传的异常
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Runs the mount command and keeps the second space-separated field of each line that contains
     * "extSdCard", if that field is a directory. For example, "/dev/block/x /storage/extSdCard
     * vfat" gives "/storage/extSdCard". It returns the first match, or "" when there is none or
     * the command fails.
     */
    public String getExtSDCardPath()
    {
        List<String> lResult = new ArrayList<String>();
        Process proc = null;
        try
        {
            Runtime rt = Runtime.getRuntime();
            proc = rt.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null)
            {
                if (line.contains("extSdCard"))
                {
                    String[] arr = line.split(" ");
                    String path = arr[1];
                    File file = new File(path);
                    if (file.isDirectory())
                        lResult.add(path);
                }
            }
            isr.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            if (proc != null)
            {
                // destroy ends the child process even when reading its output failed.
                proc.destroy();
            }
        }
        return lResult.size() > 0 ? lResult.get(0) : "";
    }


    /**
     * A single-instance enum that reuses one Toast and one inflated view. Its fields stay null
     * until init runs, so display and hide depend on MyApplication.onCreate having called init.
     */
    public enum ToastMgr
    {
        builder;
        private View view;
        private TextView toast_message;
        private Toast toast;

        ToastMgr()
        {
        }

        public void init(Context context)
        {
            view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            toast_message = view.findViewById(R.id.toast_textview);
            toast = new Toast(context);
            toast.setView(view);
        }

        public void display(CharSequence text, int duration)
        {
            // Empty text is ignored. Otherwise the same Toast is reused, so a new message replaces
            // the text of the one on screen.
            if (text.length() != 0)
            {
                toast_message.setText(text);
                toast.setDuration(duration);
                toast.show();
            }
        }

        public void hide()
        {
            toast.cancel();
        }
    }

}
