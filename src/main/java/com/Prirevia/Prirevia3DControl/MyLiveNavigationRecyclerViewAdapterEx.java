/*
 * Shows a list of live-stream entries followed by one extra footer row that reports the loading
 * state of an endless-scrolling list. The item count is the list size plus one, and
 * getItemViewType gives the footer type only to the last position, so onCreateViewHolder and
 * onBindViewHolder both split on that type. updateList appends a page and sets hasMore. The footer
 * bind reads hasMore and records in fadeTips whether the no-more tip was shown, which callers read
 * through isFadeTips. Like and play taps write an action code onto the entry and pass it to the
 * fragment listener, and a true return from the like handler redraws that row.
 */
package com.Prirevia.Prirevia3DControl;

import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.Entity.LiveNavigationEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link LiveNavigationEntity} and makes a call to the
 * specified {@link LiveNavigationFragment.OnListFragmentInteractionListener}.
 */
public class MyLiveNavigationRecyclerViewAdapterEx extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds this adapter so the anonymous click listeners can call notifyItemChanged on it; it is
     * set in the constructor.
     */
    private MyLiveNavigationRecyclerViewAdapterEx myLiveNavigationRecyclerViewAdapterEx;
    /**
     * The caller's list is kept by reference, so updateList appends into it until resetDatas swaps
     * in a fresh one.
     */
    private List<LiveNavigationEntity> mValues;
    private final LiveNavigationFragment.OnListFragmentInteractionListener mListener;

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private int normalType = 0;// 第一种ItemView
    private int footType = 1;// 第二种ItemView


    /**
     * Set by updateList, then set back to true by the footer bind once the no-more tip has been
     * shown.
     */
    private boolean hasMore = true;// 变量，是否有更多数据
    private boolean fadeTips = false;// 变量，是否隐藏了底部的提示


    private Handler mHandler = new Handler(Looper.getMainLooper()); // 在主线程创建Handler






    public MyLiveNavigationRecyclerViewAdapterEx(List<LiveNavigationEntity> items, LiveNavigationFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
        myLiveNavigationRecyclerViewAdapterEx = this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other type, which getItemViewType gives only to the last position, gets the footer
        // layout.
        if (viewType == normalType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_livenavigation, parent, false);
            return new NormalHolder(view);
        } else {
            return new FootHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footview, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder inholder, final int position) {
        try {
            // Footer path: both views are first made visible, then trimmed by hasMore and by
            // whether the list is empty.
            if(!(inholder instanceof NormalHolder))
            {
                ((FootHolder)inholder).tips.setVisibility(View.VISIBLE);
                ((FootHolder)inholder).progressBar.setVisibility(View.VISIBLE);
                if (hasMore) {
                    fadeTips=false;
                    // With an empty list no loading text is set here, because the block below
                    // hides the footer anyway.
                    if ( mValues.size() > 0) {
                        ((FootHolder)inholder).tips.setText("正在加载更多...");// 正在加载更多...
                    }
                } else {
                    if (mValues.size() > 0) {
                        ((FootHolder)inholder).tips.setText("没有更多数据了");//没有更多数据了
                        ((FootHolder)inholder).progressBar.setVisibility(View.GONE);
                        fadeTips = true;
                        // Resets the flag after one showing, so a later rebind of the footer shows
                        // the loading tip again unless updateList passes false once more.
                        hasMore = true;
                    }
                }
                // Example: an empty list gives an item count of 1, position 0 is the footer, and
                // both of its views are hidden.
                if (mValues.size() == 0) {
                    ((FootHolder)inholder).tips.setVisibility(View.INVISIBLE);
                    ((FootHolder)inholder).progressBar.setVisibility(View.INVISIBLE);
                }
                // Returning here keeps the row path below from casting a FootHolder to
                // NormalHolder.
                return;
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }


        try {
            final NormalHolder holder = (NormalHolder) inholder;
            // Position is below mValues.size() here, because the only larger position is the
            // footer handled above.
            holder.mItem = mValues.get(position);
            // An entry without its live part shows empty texts, not the replaced row's.
            LiveNavigationEntity.UserLiveEntity live = holder.mItem.getUserLive() != null ? holder.mItem.getUserLive() : holder.mItem.new UserLiveEntity();
            holder.headimage.setImageURI(holder.mItem.getHeadPortraitUrl());
            holder.titletext.setText(live.getTitle());
            // Numbers are concatenated onto an empty string so setText gets a CharSequence and not
            // an int resource id.
            holder.livecounttext.setText(""+live.getOnLineNumber());
            holder.previmage.setImageURI(live.getPreViewUrl());
            holder.contenttext.setText(live.getDescription());
            holder.starttimetext.setText(live.getAirTime());
            holder.dianzantext.setText("" + live.getLikeNumber());


            // The empty listener makes the whole row clickable, but a tap does nothing.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            holder.dianzan_conlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        // The action code tells the shared listener which button was tapped, since
                        // the same entry object is passed for both like and play.
                        holder.mItem.setCode("点赞");
                        if(mListener.onListFragmentInteraction(holder.mItem)){
                            // Redraws only when the listener returns true, using the position
                            // captured when this row was bound.
                            myLiveNavigationRecyclerViewAdapterEx.notifyItemChanged(position);
                        }
                    }
                }
            });

            holder.imagebutton_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        holder.mItem.setCode("播放");
                        // The play listener's return value is ignored and no row is redrawn.
                        mListener.onListFragmentInteraction(holder.mItem);
                    }
                }
            });


        } catch (Exception ex) {
        }
    }

    /**
     * Example: three entries give four rows, with entries at positions 0 to 2 and the footer at
     * position 3.
     */
    @Override
    public int getItemCount() {
        // RecyclerView只看成itemcount的个数，  注意：去掉+1就是listView的样子
        return mValues.size()+1;
    }

    // 这个方法，获取RecyclerView实际上应该显示的Item数量
    public int getRealLastPosition() {
        // Number of real entries, which is also the footer's position.
        return mValues.size();
    }

    // 用来更新数据
    public void updateList(List<LiveNavigationEntity> newDatas, boolean hasMore) {
        // A null page only updates hasMore and redraws.
        if (null != newDatas) {
            mValues.addAll(newDatas);
        }
        this.hasMore = hasMore;
        // Redraws every row, including the footer, so the footer reflects the new hasMore.
        notifyDataSetChanged();
    }

    // 这个方法用来返回FootView是否已经被隐藏了
    public boolean isFadeTips() {
        return fadeTips;
    }

    // 用来重置，清空数据
    public void resetDatas() {
        // Swaps in a new list and redraws; the caller's list is left unchanged.
        mValues = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView//增加FooterView
        if (position+1 == getItemCount()) {
            return footType;
        } else {
            return normalType;
        }
    }


    /**
     * Holds the footer's tip text and progress bar, which the footer bind shows or hides.
     */
    class FootHolder extends RecyclerView.ViewHolder {
        private TextView tips;
        private ProgressBar progressBar;

        public FootHolder(View itemView) {
            super(itemView);
            tips = itemView.findViewById(R.id.tips);
            progressBar=itemView.findViewById(R.id.foot_load);
        }
    }

    public class NormalHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final SimpleDraweeView headimage;
        public final TextView titletext;
        public final TextView livecounttext;
        public final SimpleDraweeView previmage;
        public final TextView contenttext;
        public final TextView starttimetext;
        public final TextView dianzantext;
        public final ImageButton imagebutton_play;
        public final ConstraintLayout dianzan_conlayout;


        public LiveNavigationEntity mItem;

        public NormalHolder(View view) {
            super(view);
            mView = view;
            headimage = mView.findViewById(R.id.headimage);
            titletext = mView.findViewById(R.id.titletext);
            livecounttext = mView.findViewById(R.id.livecounttext);
            previmage = mView.findViewById(R.id.previmage);
            ViewGroup.LayoutParams layoutParams = previmage.getLayoutParams();
            // The preview is made as tall as the screen is wide.
            layoutParams.height = mView.getResources().getDisplayMetrics().widthPixels;
            previmage.setLayoutParams(layoutParams);
            contenttext = mView.findViewById(R.id.contenttext);
            starttimetext = mView.findViewById(R.id.starttimetext);
            dianzantext = mView.findViewById(R.id.dianzantext);
            imagebutton_play = mView.findViewById(R.id.imagebutton_play);
            dianzan_conlayout = mView.findViewById(R.id.dianzan_conlayout);
        }
    }


}
