/*
 * Feeds the published list's RecyclerView with one row per loaded entry plus a footer row at the
 * end that shows loading or end-of-data state. The activity appends pages through updateList and
 * empties the list through resetDatas. It reads getRealLastPosition and isFadeTips to decide when
 * and which page to fetch. Like and play taps set an action code on the row's entry and pass it to
 * the listener; a like redraws the row only when the listener returns true. hasMore and fadeTips
 * carry the footer state between updateList and footer binds.
 */
package com.Prirevia.Prirevia3DControl;

import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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

public class PublishedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * At first this is the constructor's list itself. resetDatas assigns a new empty list rather
     * than clearing this one.
     */
    private  List<LiveNavigationEntity> mValues;
    private final PublishedActivity_OnListFragmentInteractionListener mListener;//(OnListFragmentInteractionListener接口)

    private int normalType = 0; // 第一种ViewType，正常的item
    private int footType = 1; // 第二中ViewType，底部刷新的item
    /**
     * Set by each updateList call, and put back to true when a footer with rows shows the end
     * text.
     */
    private boolean hasMore=true;//状态表示还有更多数据,获取到的新数据为空时为false
    /**
     * True after the footer shows the end text and false again once it shows loading. The activity
     * reads it through isFadeTips to choose its scroll trigger.
     */
    private boolean fadeTips=false;//状态表示已经没有更多数据
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * This adapter itself, used inside the like-tap listener to notify a changed row.
     */
    private PublishedRecyclerViewAdapter publishedRecyclerViewAdapter;

    public PublishedRecyclerViewAdapter(List<LiveNavigationEntity> items, PublishedActivity_OnListFragmentInteractionListener listeners) {
        mValues = items;
        mListener = listeners;
        publishedRecyclerViewAdapter=this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, so only the last position gets the footer layout.
        if (viewType == normalType) {//判断是正常载入普通item还是负载item
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_livenavigation, parent, false);
            return new NormalHolder(view);
        } else {
            return new FootHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.footview, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 根据显示类型绑定不同的数据
        try {
            if (holder instanceof NormalHolder) {
                try {
                    final NormalHolder h = (NormalHolder) holder;
                    // A bind error is printed and leaves the row partly filled. An entry without
                    // its live part shows empty texts, not those of the row it replaces.
                    h.mItem = mValues.get(position);//绑定点击处理数据
                    LiveNavigationEntity.UserLiveEntity live = h.mItem.getUserLive() != null ? h.mItem.getUserLive() : h.mItem.new UserLiveEntity();
                    h.headimage.setImageURI(h.mItem.getHeadPortraitUrl());
                    h.titletext.setText(live.getTitle());

                    // Joining with an empty string passes text to setText, so a numeric count is
                    // not taken as a resource id.
                    h.livecounttext.setText(""+live.getOnLineNumber());
                    h.previmage.setImageURI(live.getPreViewUrl());
                    h.contenttext.setText(live.getDescription());
                    h.starttimetext.setText(live.getAirTime());
                    h.dianzantext.setText(""+live.getLikeNumber());

                    h.mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // A new listener replaces the previous one on each bind. h.mItem is read at
                    // tap time, so the tap acts on the entry now bound to the row.
                    h.dianzan_conlayout.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {

                            if(null != mListener){
                                h.mItem.setCode("点赞");

                                if(mListener.onListFragmentInteraction(h.mItem)){
                                    // position is the value from this bind, so the notify targets
                                    // that row.
                                    publishedRecyclerViewAdapter.notifyItemChanged(position);
                                }
                            }
                        }
                    });
                    h.imagebutton_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(null != mListener){
                                // Play taps report the entry but never redraw, whatever the
                                // listener returns.
                                h.mItem.setCode("播放");
                                mListener.onListFragmentInteraction(h.mItem);
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }  else {
                ((FootHolder) holder).tips.setVisibility(View.VISIBLE);//显示刷新
                ((FootHolder) holder).progressBar.setVisibility(View.VISIBLE);
                // While more data is expected, the footer shows the loading text and the progress
                // bar, and fadeTips is cleared.
                if(hasMore == true) {// after maybe
                    fadeTips=false;//隐藏没有更多状态
                    if(mValues.size()>0){
                        ((FootHolder) holder).tips.setText("正在加载更多...");
                    }
                }
                else {  //after no more
                    // After an empty page, the first footer bind with rows shows the end text and
                    // sets fadeTips. It also puts hasMore back to true, so a later bind shows
                    // loading again unless updateList sets it false once more.
                    if(mValues.size()>0){
                        ((FootHolder) holder).tips.setText("没有更多数据了");
                        ((FootHolder) holder).progressBar.setVisibility(View.GONE);//隐藏动画效果
                        fadeTips=true;//显示没有更多状态
                        hasMore=true;
                    }
                }
                // With no rows the footer is hidden, whatever the branch above set.
                if(mValues.size()==0){//没有数据时,不显示
                    ((FootHolder) holder).tips.setVisibility(View.INVISIBLE);//不显示
                    ((FootHolder) holder).progressBar.setVisibility(View.INVISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //多出的一项为底部加载项
    @Override
    public int getItemCount() {
        // An empty list still reports one row: the footer at position 0.
        return mValues.size()+1;
    }

    /**
     * Number of data rows, which is also the footer's position. The activity derives the next page
     * number from it.
     */
    public int getRealLastPosition() {
        return mValues.size();
    }


    /**更新数据
     * @param newDatas  新数据
     * @param hasMore   上拉到底时是否还有更多
     * */
    public void updateList(List<LiveNavigationEntity> newDatas, boolean hasMore) {
        // A null list changes only hasMore. Rows are appended in place and never replaced here.
        if (newDatas != null) {
            mValues.addAll(newDatas);
        }
        this.hasMore = hasMore;//继续获取数据
        // A full rebind of the rows.
        notifyDataSetChanged();
    }

    public boolean isFadeTips() {
        return fadeTips;
    }

    public void resetDatas(){
        // A fresh list is assigned instead of clearing the old one. The caller posts this to the
        // main thread because it notifies the RecyclerView.
        mValues =new ArrayList<LiveNavigationEntity>();
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once, and keeps the bound entry in mItem for the tap handlers.
     */
    public class NormalHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final SimpleDraweeView headimage;//头像信息
        public final TextView titletext;//标题
        public final TextView livecounttext;//在线人数
        public final SimpleDraweeView previmage;//预览图片
        public final TextView contenttext;//内容描述
        public final TextView starttimetext;//直播时间
        public final TextView dianzantext;//点赞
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
            //初始化部分显示信息
            ViewGroup.LayoutParams layoutParams = previmage.getLayoutParams();
            DisplayMetrics dm = mView.getResources().getDisplayMetrics();//手机的屏幕宽度
            layoutParams.height=dm.widthPixels;//该图片是正方形，需要匹配为当前手机屏幕的宽度

            previmage.setLayoutParams(layoutParams);
            contenttext = mView.findViewById(R.id.contenttext);
            starttimetext = mView.findViewById(R.id.starttimetext);
            dianzantext = mView.findViewById(R.id.dianzantext);
            imagebutton_play= mView.findViewById(R.id.imagebutton_play);
            dianzan_conlayout=mView.findViewById(R.id.dianzan_conlayout);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // 在这里进行判断，如果是最后一个Item就返回为FootView类型的加载
        if (position == getItemCount() - 1) { //如果是最后一项
            // The last position, equal to getRealLastPosition, is the footer.
            return footType;
        } else {
            return normalType;
        }
    }

    /**
     * Holds the footer's text and progress views, which onBindViewHolder shows or hides from
     * hasMore and the row count.
     */
    class FootHolder extends RecyclerView.ViewHolder {
        private TextView tips;
        private ProgressBar progressBar;

        public FootHolder(View itemView) {
            super(itemView);
            tips = itemView.findViewById(R.id.tips);
            progressBar = itemView.findViewById(R.id.foot_load);
        }
    }
}
