/*
 * Feeds a RecyclerView with live-stream entries followed by exactly one footer row that reports
 * loading state. The item count is the list size plus one, and the last position gets the footer
 * type, so positions 0 to size-1 bind entries into NormalHolder. updateList appends a page and
 * records whether more exist, resetDatas swaps in an empty list, and both redraw everything. Like
 * and play taps stamp the entry with a code string and hand it to the listener. Binding the footer
 * sets fadeTips, which callers read through isFadeTips.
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

public class UploadingRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as the caller's own list object, so updateList appends into it; after resetDatas it
     * is a fresh list the caller does not hold.
     */
    private List<LiveNavigationEntity> mValues;
    private final UploadingActivity_OnListFragmentInteractionListener mListener;
    /**
     * Always this adapter; the like listener calls notifyItemChanged through it.
     */
    private UploadingRecyclerViewAdapter uploadingRecyclerViewAdapter;

    private int normalType = 0;
    private int footType = 1;

    /**
     * Set by updateList and read when the footer binds; the footer's no-more branch sets it back
     * to true.
     */
    private boolean hasMore = true;
    /**
     * True once the footer has shown its end-of-data text for a non-empty list; the loading branch
     * clears it.
     */
    private boolean fadeTips = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());


    public UploadingRecyclerViewAdapter(List<LiveNavigationEntity> items, UploadingActivity_OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
        uploadingRecyclerViewAdapter = this;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than normalType gets the footer layout; attach false gives the row the
        // parent's layout params without adding it twice.
        if (viewType == normalType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_livenavigation, parent, false);

            return new NormalHolder(view);

        } else {
            View foot = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footview, parent, false);
            return new FootHolder(foot);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        try {
            if (viewHolder instanceof NormalHolder) {

                try {

                    final NormalHolder holder = (NormalHolder) viewHolder;
                    // Entry holders only see positions 0 to size-1, since the footer takes
                    // position size.
                    holder.mItem = mValues.get(position);
                    // An entry without its live part shows empty texts, not the replaced row's.
                    LiveNavigationEntity.UserLiveEntity live = holder.mItem.getUserLive() != null ? holder.mItem.getUserLive() : holder.mItem.new UserLiveEntity();

                    holder.headimage.setImageURI(holder.mItem.getHeadPortraitUrl());
                    holder.titletext.setText(live.getTitle());
                    // Appending an empty string turns the number into text, so the CharSequence
                    // overload of setText runs rather than the one that takes a resource id.
                    holder.livecounttext.setText(live.getOnLineNumber() + "");

                    holder.previmage.setImageURI(live.getPreViewUrl());

                    holder.contenttext.setText(live.getDescription());
                    holder.starttimetext.setText(live.getAirTime());
                    holder.dianzantext.setText(live.getLikeNumber() + "");

                    // Tapping the row itself does nothing; setting a listener here replaces any
                    // one left on a recycled holder.
                    holder.mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    // 点赞
                    holder.dianzan_conlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (UploadingRecyclerViewAdapter.this.mListener != null) {
                                //点赞
                                holder.mItem.setCode("点赞");

                                if (UploadingRecyclerViewAdapter.this.mListener.onListFragmentInteraction(holder.mItem)) {
                                    // The row is refreshed only when the listener reports the like
                                    // was handled; position is the position captured at bind
                                    // time.
                                    uploadingRecyclerViewAdapter.notifyItemChanged(position);
                                }
                            }

                        }
                    });
                    // Play stamps its own code and ignores the listener's return value, so the row
                    // is not redrawn.
                    holder.imagebutton_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (UploadingRecyclerViewAdapter.this.mListener != null) {
                                holder.mItem.setCode("播放");

                                UploadingRecyclerViewAdapter.this.mListener.onListFragmentInteraction(holder.mItem);
                            }

                        }
                    });


                } catch (Exception ex) {
                }


            } else {

                ((FootHolder) viewHolder).tips.setVisibility(View.VISIBLE);
                ((FootHolder) viewHolder).progressBar.setVisibility(View.VISIBLE);

                if (hasMore == true) {
                    //正在加载更多
                    fadeTips = false;
                    if (mValues.size() > 0) {
                        ((FootHolder) viewHolder).tips.setText("正在加载更多...");
                    }
                } else {
                    // With no more pages and entries present, the end text replaces the bar,
                    // fadeTips turns on, and hasMore goes back to true, so a later footer bind
                    // shows the loading text unless updateList passes false again.
                    if (mValues.size() > 0) {
                        ((FootHolder) viewHolder).tips.setText("没有更多数据了");
                        ((FootHolder) viewHolder).progressBar.setVisibility(View.GONE);

                        fadeTips = true;
                        hasMore = true;
                    }

                }
                // An empty list hides the footer's contents; INVISIBLE keeps the row's space.
                if (mValues.size() == 0) {
                    ((FootHolder) viewHolder).tips.setVisibility(View.INVISIBLE);
                    ((FootHolder) viewHolder).progressBar.setVisibility(View.INVISIBLE);

                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: 10 entries give 11 items, and an empty list still gives 1.
        return mValues.size() + 1;
    }

    /**
     * Equals the footer's position, the index just past the last entry.
     */
    public int getRealLastPosition() {
        return mValues.size();
    }

    /**
     * A null page adds nothing but still updates hasMore and redraws. Example: 10 entries plus a
     * page of 10 with hasMore true give 21 items, footer at 20.
     */
    public void updateList(List<LiveNavigationEntity> newDatas, boolean hasMore) {
        if (newDatas != null) {
            mValues.addAll(newDatas);
        }
        this.hasMore = hasMore;
        this.notifyDataSetChanged();

    }

    public boolean isFadeTips() {
        return fadeTips;
    }

    @Override
    public int getItemViewType(int position) {

        // With 3 entries the count is 4, so position 3 is the footer and 0 to 2 are entries.
        if (position == getItemCount() - 1) {
            return footType;
        }
        return normalType;
    }


    /**
     * Swaps in a new empty list and redraws.
     */
    public void resetDatas() {
        // hasMore and fadeTips keep their values; the redraw binds only the footer, whose contents
        // hide because the list is empty.
        mValues = new ArrayList<LiveNavigationEntity>();
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row; mItem is replaced on every bind and is what
     * the click listeners read.
     */
    public class NormalHolder extends RecyclerView.ViewHolder {

        public final ImageButton imagebutton_play;
        public final ConstraintLayout dianzan_conlayout;

        public final SimpleDraweeView headimage;
        public final TextView titletext;
        public final TextView livecounttext;
        public final TextView contenttext;
        public final TextView starttimetext;
        public final SimpleDraweeView previmage;
        public final TextView dianzantext;
        public final View mView;
        public LiveNavigationEntity mItem;


        public NormalHolder(View view) {
            super(view);

            mView = view;
            headimage = mView.findViewById(R.id.headimage);
            titletext = mView.findViewById(R.id.titletext);
            livecounttext = mView.findViewById(R.id.livecounttext);

            previmage = mView.findViewById(R.id.previmage);
            // The preview is made as tall as the screen is wide, in pixels.
            ViewGroup.LayoutParams layoutParams=previmage.getLayoutParams();
            layoutParams.height=mView.getResources().getDisplayMetrics().widthPixels;
            previmage.setLayoutParams(layoutParams);

            contenttext = mView.findViewById(R.id.contenttext);
            starttimetext = mView.findViewById(R.id.starttimetext);
            dianzantext = mView.findViewById(R.id.dianzantext);

            imagebutton_play = mView.findViewById(R.id.imagebutton_play);
            dianzan_conlayout = mView.findViewById(R.id.dianzan_conlayout);


        }

    }

    class FootHolder extends RecyclerView.ViewHolder {

        private TextView tips;
        private ProgressBar progressBar;

        public FootHolder(View view) {
            super(view);

            this.tips = view.findViewById(R.id.tips);
            this.progressBar = view.findViewById(R.id.foot_load);

        }
    }

}
