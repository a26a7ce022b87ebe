/*
 * Lists video files with their preview, length, size and download state, and lets the user select
 * files in an edit mode. A ReentrantLock guards the shared list. refreshVideoFile and
 * setVideoFileHashCode find the entry whose path matches a source path and update its progress,
 * size, state or hash, and refreshVideoFile then posts a row redraw to the UI thread, so both can
 * be called from a worker thread. onBindViewHolder reads the edit flag and the camera flag to
 * decide what each row shows and how taps behave, and the listener receives the tapped VideoFile.
 */
package com.Prirevia.Prirevia3DControl;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.Entity.EnumUploadState;
import com.Prirevia.Prirevia3DControl.Entity.VideoFile;
import com.Prirevia.Prirevia3DControl.Interfacex.OnListFragmentInteractionListener;
import com.Prirevia.Prirevia3DControl.ToolCommon.TimeHelper;
import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.vr.cardboard.ThreadUtils;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * {@link RecyclerView.Adapter} that can display a {@link VideoFile} and makes a call to the
 * specified {@link OnListFragmentInteractionListener}.
 * //视频文件列表控制
 */
public class MyLocalFileItemRecyclerViewAdapter extends RecyclerView.Adapter<MyLocalFileItemRecyclerViewAdapter.ViewHolder> {

/**
 * Shared with the caller and changed in place by the refresh methods while they hold threadLock.
 */
private final List<VideoFile> mValues;
private final OnListFragmentInteractionListener mListener;
/**
 * Read only at bind time, so rows already on screen keep their old look until they are rebound
 * after setEdit.
 */
private boolean IsEdit;
/**
 * When true, binding leaves the play button's listener and visibility untouched.
 */
private boolean IsCam;//程控还是相机

public void setEdit(boolean value)
{
    this.IsEdit=value;
}

/**
 * Guards mValues in the constructor and in the two refresh methods; binding reads the list without
 * it.
 */
Lock threadLock = new ReentrantLock();

public MyLocalFileItemRecyclerViewAdapter(List<VideoFile> items, OnListFragmentInteractionListener listener,boolean isCam) {
    threadLock.lock();
    mValues = items;
    threadLock.unlock();
    mListener = listener;
    IsEdit=false;
    IsCam=isCam;
}

    /**
     * 根据SrcPath刷新。
     * @param srcVideoPath
     * @param value
     */
    public int  refreshVideoFile(String srcVideoPath,EnumUploadState value,int progress,int fileSize){
        int resultposition=-1;
        // Uses tryLock and not lock: if another thread holds the lock, the update is dropped and
        // -1 is returned instead of waiting.
        boolean locked=threadLock.tryLock();
        if(!locked) return resultposition;
        Log.e("我的", "我在更新进度条");
        // Only the first matching entry is updated, and later entries with the same path are left
        // as they are.
        for(int i=0;i<mValues.size();i++){
            VideoFile videoFile= mValues.get(i);
            // Items with a null path are passed over, here and in setVideoFileHashCode.
            if(videoFile.getVideoPath()!=null ) {
                if (videoFile.getVideoPath().equals(srcVideoPath)) {
                    videoFile.setProgressNum(progress);
                    videoFile.setFileSize(fileSize);
                    videoFile.setUploadState(value);
                    final int position=i;
                    // notifyItemChanged has to run on the UI thread, so it is posted there after
                    // the entry has already been changed under the lock.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                notifyItemChanged(position);
                            } catch (Exception ex) {
                            }
                        }
                    });
                    // Returns the matched index, or -1 when nothing matched or the lock was busy.
                    resultposition=i;
                    break;
                }
            }
        }
    threadLock.unlock();
    return resultposition;
}

    public void  setVideoFileHashCode(String hashCode,String srcVideoPath,long fileSize){
        // Unlike refreshVideoFile, this waits for the lock and posts no redraw, so the new size
        // shows only at the row's next bind.
        threadLock.lock();
        for(int i=0;i<mValues.size();i++){
            VideoFile videoFile= mValues.get(i);
            if (videoFile.getVideoPath() != null && videoFile.getVideoPath().equals(srcVideoPath)) {
                videoFile.setFileSize(fileSize);
                videoFile.setHashCodeEx(hashCode);
                break;
            }
        }
        threadLock.unlock();
    }
@Override
public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.fragment_localfileitem, parent, false);

    return new ViewHolder(view);
}

@Override
public void onBindViewHolder(final ViewHolder holder, final int position) {
    try {
        // Margins depend on position. Example: with five rows, position 0 gets 10dp on every side,
        // position 4 gets 9dp sides, no top and a 12dp bottom, and positions 1 to 3 get 9dp sides
        // and a 10dp bottom. A single row takes the first-row branch.
        ViewGroup.LayoutParams params = ((CardView) holder.mView).getLayoutParams();
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) params;
        if (position == 0) {
            lp.setMargins(BaseActivity.convertDpToPixel(10), BaseActivity.convertDpToPixel(10), BaseActivity.convertDpToPixel(10), BaseActivity.convertDpToPixel(10));
        } else if (position == this.getItemCount() - 1) {
            lp.setMargins(BaseActivity.convertDpToPixel(9), BaseActivity.convertDpToPixel(0), BaseActivity.convertDpToPixel(9), BaseActivity.convertDpToPixel(12));
        } else {
            lp.setMargins(BaseActivity.convertDpToPixel(9), BaseActivity.convertDpToPixel(0), BaseActivity.convertDpToPixel(9), BaseActivity.convertDpToPixel(10));
        }
        holder.mView.setLayoutParams(params);

        holder.mItem = mValues.get(position);
        Log.d("我在绑定",""+position+"##"+holder.mItem.getVideoPrevImagePath());
        // Video length is formatted by TimeHelper.secToTime, and the size is shown as stored with
        // an MB suffix.
        holder.mIdView.setText(TimeHelper.secToTime(mValues.get(position).getVideoLength()));
        holder.mContentView.setText(mValues.get(position).getVideoSize()+"MB");
        // Row taps act only in edit mode with a listener: they flip the checked state, update the
        // marker at once, then report the file.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener&&IsEdit) {
                    if(holder.mItem.isCheckedState())
                    {//把其设置未选中状态
                        holder.local_item_checked.setVisibility(View.INVISIBLE);
                        holder.mItem.setCheckedState(false);
                    }
                    else {//把其设置为选中状态
                        holder.local_item_checked.setVisibility(View.VISIBLE);
                        holder.mItem.setCheckedState(true);
                    }
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
        // Camera lists skip this block, so their play button gets no listener or visibility from
        // binding.
        if(!IsCam) {
            holder.imgbtn_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The do-code tells the shared listener that this is a play request and not a
                    // selection.
                    holder.mItem.setDoCode("playvideo");
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            });

            if(IsEdit){//在编辑状态下不能播放。
                holder.imgbtn_play.setVisibility(View.INVISIBLE);
            }
            else
            {//回复播放按钮的显示
                holder.imgbtn_play.setVisibility(View.VISIBLE);
            }
        }


        // The checked marker shows only in edit mode; outside it a rebound view hides it.
        if (IsEdit) {
            if (holder.mItem.isCheckedState()) {//是选中状态
                holder.local_item_checked.setVisibility(View.VISIBLE);
            }
            else{
                holder.local_item_checked.setVisibility(View.INVISIBLE);
            }
        }
        else {
            holder.local_item_checked.setVisibility(View.INVISIBLE);
        }
        // Each download state sets the progress bar and a coloured label, and any state not listed
        // is shown like nodownload.
        if(holder.mItem.getUploadState()== EnumUploadState.nodownload)//未下载
        {
            holder.progressBar.setVisibility(View.GONE);
            holder.downstate_text.setVisibility(View.INVISIBLE);
        }
        else if(holder.mItem.getUploadState()== EnumUploadState.waitdownload)//等待下载
        {
            // The bar's maximum is the entry's file size cast to int, and its progress is the
            // count set by refreshVideoFile, so both must use the same unit.
            holder.progressBar.setMax((int)(holder.mItem.getFileSize()));
            holder.progressBar.setProgress(holder.mItem.getProgressNum());
            holder.downstate_text.setTextColor(Color.parseColor("#99cc33"));
            holder.downstate_text.setText("待下载");
            holder.downstate_text.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
        }
        else if(holder.mItem.getUploadState()== EnumUploadState.downloading)//正在下载
        {
            holder.progressBar.setMax((int)(holder.mItem.getFileSize()));
            holder.progressBar.setProgress(holder.mItem.getProgressNum());
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.downstate_text.setTextColor(Color.parseColor("#ff6666"));
            holder.downstate_text.setText("下载中");
            holder.downstate_text.setVisibility(View.VISIBLE);
        }
        else if(holder.mItem.getUploadState()== EnumUploadState.completed)//已完成下载、缓存到本地。
        {
            // A completed file keeps its bar visible at the last reported progress.
            holder.progressBar.setMax((int)(holder.mItem.getFileSize()));
            holder.progressBar.setProgress(holder.mItem.getProgressNum());
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.downstate_text.setTextColor(Color.parseColor("#336699"));
            holder.downstate_text.setText("已缓存");
            holder.downstate_text.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.progressBar.setVisibility(View.GONE);
            holder.downstate_text.setVisibility(View.INVISIBLE);
        }

            // 预览图地址变化时才重新加载
            if (!mValues.get(position).getVideoPrevImagePath().equals(holder.ImageUrl)) {
                    // The cached URL lives on the holder, so a recycled holder whose new entry has
                    // the same preview path skips setImageURI.
                    holder.ImageUrl = mValues.get(position).getVideoPrevImagePath();
                    holder.simpleDraweeView.setImageURI(mValues.get(position).getVideoPrevImagePath());
            }
    }
    catch (Exception e) {
        e.printStackTrace();

        // Logs the file, line and method of the top stack frame; a failed bind is caught here and
        // never reaches RecyclerView.
        StackTraceElement[] stackTrace = e.getStackTrace();

        //displays the place where the exception happened
        StackTraceElement stackTraceElement = stackTrace[0];
        Log.e("报错了：", "File=" + stackTraceElement.getFileName());
        Log.e("报错了：", "Line=" + stackTraceElement.getLineNumber());
        Log.e("报错了：", "Method=" + stackTraceElement.getMethodName());
    }
}

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
public void onViewAttachedToWindow(ViewHolder holder) {
    super.onViewAttachedToWindow(holder);

}

@Override
public void onViewDetachedFromWindow(ViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
}

public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Preview path last loaded into this holder, which is null until its first bind.
     */
    public String ImageUrl;
    public final View mView;
    public final TextView mIdView;
    public final TextView mContentView;
    public SimpleDraweeView simpleDraweeView;
    public FrameLayout local_item_checked;
    public ProgressBar progressBar;
    public TextView downstate_text;
    public ImageButton imgbtn_play;
    public VideoFile mItem;

    public ViewHolder(View view) {
        super(view);
        mView = view;
        mIdView = view.findViewById(R.id.id);
        mContentView = view.findViewById(R.id.content);
        simpleDraweeView = view.findViewById(R.id.sdvimg);
        local_item_checked = view.findViewById(R.id.local_item_checked);
        progressBar = view.findViewById(R.id.progressBar_filedownload);
        downstate_text = view.findViewById(R.id.downstate_text);
        imgbtn_play = view.findViewById(R.id.imgbtn_play);
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        // The preview's height is half the screen width, for example 540 px on a 1080 px-wide
        // screen.
        layoutParams.height = ((CardView) (mView)).getResources().getDisplayMetrics().widthPixels / 2;
        simpleDraweeView.setLayoutParams(layoutParams);
    }

    @Override
    public String toString() {
        return super.toString() + " '" + mContentView.getText() + "'";
    }
}


}
