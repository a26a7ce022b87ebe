/*
 * Tests a resumable upload to object storage when the screen opens. A background worker fetches
 * temporary STS credentials as JSON from the application's STS URL and parses them with Gson. If
 * the reply state is "success", it builds an OSS client and starts an asynchronous resumable
 * upload of a fixed local video file into the bucket and object folder named in the reply.
 * Progress and the outcome are only logged while the worker polls the upload until it completes,
 * and any exception along the way is printed before the worker ends.
 */
package com.Prirevia.Prirevia3DControl;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.Prirevia.Prirevia3DControl.Entity.AliyunCredentials;
import com.Prirevia.Prirevia3DControl.Entity.MyJsonOBJ;
import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AliyunTestActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_test);


        // Only one task is submitted, so just one of the five threads works; the pool keeps the
        // network call off the main thread.
        ExecutorService pool = Executors.newFixedThreadPool(5);
        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getJsonData(((MyApplication) getApplication()).getSTS_Url());

                    Gson jsonTool = new Gson();

                    // The anonymous TypeToken subclass keeps the full generic type
                    // MyJsonOBJ<AliyunCredentials> at runtime, which a plain class literal would
                    // lose to erasure.
                    Type type = new TypeToken<MyJsonOBJ<AliyunCredentials>>() {}.getType();

                    MyJsonOBJ<AliyunCredentials> obj = jsonTool.fromJson(result,type);

                    // A null parse result, or any state other than "success", skips the upload and
                    // the worker simply returns.
                    if (obj != null) {

                        if(obj.getState().equals("success")) {

                           String endpoint = obj.getData().getEndpoint();
                           // The access key id, secret and security token together form the
                           // temporary credential the client signs requests with.
                           OSSStsTokenCredentialProvider stsCredentialProvider = new OSSStsTokenCredentialProvider(obj.getData().getAccessKeyId(),obj.getData().getAccessKeySecret(), obj.getData().getSecurityToken());
                            /**
                             * OSS 初始化
                             */
                            OSS oss = new OSSClient(getApplicationContext(), endpoint, stsCredentialProvider);



                            /**
                             * 初始化断点续传上传文件
                             */
                            // 记录上传信息
                            String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";
                            // The resumable upload keeps its progress records in this directory,
                            // so it is created first if absent; mkdirs also builds any missing
                            // parents.
                            File file = new File(recordDirectory);

                            if (!file.exists()) {

                                // 创建一个目录

                                file.mkdirs();
                            }




                            //创建断点续传请求
                            ResumableUploadRequest request = new ResumableUploadRequest(
                                    obj.getData().getBucketName(),      // bucket
                                    obj.getData().getObjectKey_Folder() + "aaaa.mp4",  // object
                                    "/storage/emulated/0/video/xx.mp4",        // 需要上传资源的本地路径
                                    recordDirectory);                                            // 上传记录信息路径

                            // 上传进度
                            request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                                @Override
                                public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                                    Log.d("我在更新resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);

                                }
                            });


                            /**
                             * 上传文件
                             */
                            OSSAsyncTask task = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                                @Override
                                public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                                    Log.d("我在更新resumableUpload", "success!");


                                }

                                @Override
                                public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    Log.d("我在更新resumableUpload", "fail!");

                                }
                            });

                            // This blocks the worker, not the UI, until the task reports
                            // completed. An interrupt during sleep lands in the catch below.
                            while (!task.isCompleted()) {
                                Log.d("我在更新还没有完成！！", "等一等");
                                Thread.currentThread().sleep(2000); // 异步处理，所以这里等待2s供上传完成
                            }
                            Log.d("我在更新可算完成了！！", "太不容易了");
                            // Success or failure is known only from the callback logs; this return
                            // just ends the worker.
                            return;
                        }

                    }
                } catch (Exception ex)

                {
                    ex.printStackTrace();
                }


            }
        });
        // shutdown lets the already submitted task run to its end but accepts no new ones, so the
        // threads stop once it finishes.
        pool.shutdown();//任务完成后线程结束

    }
}
