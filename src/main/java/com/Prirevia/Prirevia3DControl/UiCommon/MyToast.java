/*
 * Keeps a Toast on screen for a chosen number of milliseconds by showing it again every
 * millisecond through a Handler until the shared canceled flag is set. show starts both that loop
 * and a CountDownTimer whose finish calls hide, and setView supplies the content shown.
 */
package com.Prirevia.Prirevia3DControl.UiCommon;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class MyToast {
    private Handler handler;
    private Toast toast;
    private TextView toast_content;
    private TimeCount time;

    /**
     * True means no loop is running: it lets show start one and makes the next pending
     * showUntilCancel call return.
     */
    private boolean canceled = true;

    public MyToast(Context context) {
        this(context, new Handler());
    }

    public MyToast(Context context, Handler handler) {
        this.handler = handler;

        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
    }

    public void setView(View view) {
        toast.setView(view);
    }

    /**
     * time is in milliseconds. A call while a toast is already showing is ignored.
     */
    public void show(String text, int time) {
        if (canceled) {
            // For example, show(text, 3000) ticks about once a second and calls hide after 3 s;
            // hide alone leaves an earlier timer running, while stop cancels it.
            this.time = new TimeCount(time, 1000);
            this.time.start();// 计时器

            canceled = false;
            showUntilCancel();
        }
    }

    public void hide() {
        canceled = true;
        if (toast != null)
            toast.cancel();
    }

    public void stop() {
        canceled = true;
        if (time != null)
            time.cancel();
        if (toast != null)
            toast.cancel();
    }

    private void showUntilCancel() {
        if (canceled)//可以通过hide或stop方法跳出递归
            return;

        toast.show();
        // Posting to the handler instead of calling directly hands control back between runs, so
        // the loop adds no stack depth and checks canceled each millisecond.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showUntilCancel();
            }
        }, 1);// 1ms后，重新执行 自己 方法
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            MyToast.this.hide();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            Log.e("失效", "执行一次");
        }

    }
}
