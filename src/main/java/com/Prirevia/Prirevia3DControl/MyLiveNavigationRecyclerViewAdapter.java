/*
 * Binds a list of LiveNavigationEntity items to inflated row views and sends row taps back to the
 * listener given at construction. The list is kept by reference, not copied, so changes the caller
 * makes to its items, such as a like count raised by the activity, appear once the rows bind
 * again.
 */
package com.Prirevia.Prirevia3DControl;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.Entity.LiveNavigationEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link LiveNavigationEntity} and makes a call to the
 * specified {@link LiveNavigationFragment.OnListFragmentInteractionListener}.
 */
public class MyLiveNavigationRecyclerViewAdapter extends RecyclerView.Adapter<MyLiveNavigationRecyclerViewAdapter.ViewHolder>
{

    /**
     * Read live by getItemCount and onBindViewHolder; the caller owns it and may change it.
     */
    private final List<LiveNavigationEntity> mValues;
    private final LiveNavigationFragment.OnListFragmentInteractionListener mListener;

    public MyLiveNavigationRecyclerViewAdapter(List<LiveNavigationEntity> items, LiveNavigationFragment.OnListFragmentInteractionListener listener)
    {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_livenavigation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        // Reassigned on every bind because holders are recycled. The click listener reads
        // holder.mItem at tap time, so it always gets the row currently shown.
        holder.mItem = mValues.get(position);
        holder.mItem = mValues.get(position);
        // Fresco loads the image from the URL string; this relies on Fresco.initialize having run
        // in MyApplication.
        holder.headimage.setImageURI(mValues.get(position).getHeadPortraitUrl());
        holder.titletext.setText(mValues.get(position).getUserLive().getTitle());
        // Appending "" turns the value into text for setText.
        holder.livecounttext.setText(mValues.get(position).getUserLive().getOnLineNumber()+"");
        holder.previmage.setImageURI(mValues.get(position).getUserLive().getPreViewUrl());
        holder.contenttext.setText(mValues.get(position).getUserLive().getDescription());
        holder.starttimetext.setText(mValues.get(position).getUserLive().getAirTime());
        holder.dianzantext.setText(mValues.get(position).getUserLive().getLikeNumber()+"");

        holder.mView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no listener, taps are ignored.
                if (null != mListener)
                {
                    mListener.onListFragmentInteraction(holder.mItem);// 触发点击事件回调
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mValues.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding doesn't search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public final View mView;

        public final SimpleDraweeView headimage;//头像
        public final TextView titletext;//标题
        public final TextView livecounttext;//直播人数
        public final SimpleDraweeView previmage;//预览图片
        public final TextView contenttext;//描述
        public final TextView starttimetext;//直播时间
        public final TextView dianzantext;//点赞
        public LiveNavigationEntity mItem;

        public ViewHolder(View view)
        {
            super(view);
            mView = view;
            headimage = mView.findViewById(R.id.headimage);
            titletext=mView.findViewById(R.id.titletext);
            livecounttext = mView.findViewById(R.id.livecounttext);
            previmage = mView.findViewById(R.id.previmage);
            contenttext = mView.findViewById(R.id.contenttext);
            starttimetext=mView.findViewById(R.id.starttimetext);
            dianzantext = mView.findViewById(R.id.dianzantext);
        }


    }
}
