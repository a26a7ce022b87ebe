/*
 * Shows local videos as rows with a preview image and a duration label, and tapping a row's play
 * button passes its LocalVideoEntity to the fragment listener when one is set. The adapter keeps
 * the caller's list and reads it by position on each bind.
 */
package com.Prirevia.Prirevia3DControl;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.Entity.LocalVideoEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link LocalVideoEntity} and makes a call to the
 * specified {@link LocalVideoFragment.OnListFragmentInteractionListener}.
 */
public class MyLocalVideoRecyclerViewAdapter extends RecyclerView.Adapter<MyLocalVideoRecyclerViewAdapter.ViewHolder> {

    private final List<LocalVideoEntity> mValues;
    private final LocalVideoFragment.OnListFragmentInteractionListener mListener;

    public MyLocalVideoRecyclerViewAdapter(List<LocalVideoEntity> items, LocalVideoFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_localvideo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The entry is stored on the holder so the click listener reports the entry bound most
        // recently to this recycled view.
        holder.mItem = mValues.get(position);
        holder.previmage.setImageURI(mValues.get(position).getPreImagePath());
        holder.duration_txt.setText(mValues.get(position).getDurationTxt());
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // entry.
        holder.imagebutton_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up the preview, play button and duration views once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public SimpleDraweeView previmage;
        public ImageButton imagebutton_play;
        public TextView duration_txt;

        public LocalVideoEntity mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            previmage = mView.findViewById(R.id.previmage);
            imagebutton_play = mView.findViewById(R.id.imagebutton_play);
            duration_txt = mView.findViewById(R.id.duration_txt);
        }

    }
}
