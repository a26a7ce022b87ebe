/*
 * Builds a bottom-navigation page fragment that either shows a view the caller supplies or
 * inflates a default layout whose text comes from the "info" argument. newInstance picks one of
 * the two paths, and onCreateView relies on that choice: a preset view skips inflation, so the
 * arguments are read only when no view was set.
 */
package com.Prirevia.Prirevia3DControl.BottomNavigationTool;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.R;

public class BaseFragment extends Fragment {
    /**
     * Set before display by setView, or filled on the first onCreateView; once it is non-null,
     * every later onCreateView returns this same view instead of inflating a new one.
     */
    private View mView;

    /**
     * If view is given, it is used as the fragment's view and no arguments are set.
     * Otherwise info is passed through arguments for the default layout.
     */
    public static BaseFragment newInstance(String info, View view) {
        Bundle bundle = new Bundle();
        BaseFragment baseFragment = new BaseFragment();
        if (view != null) {
            baseFragment.setView(view);
        } else {
            bundle.putString("info", info);
            baseFragment.setArguments(bundle);
        }
        return baseFragment;
    }

    public void setView(View view) {
        mView = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_base, container, false);
            TextView textView = mView.findViewById(R.id.textView);
            textView.setText(getArguments().getString("info"));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Snackbar.make(view, "Don't click me.please!.", Snackbar.LENGTH_SHORT).show();
                }
            });
        }
        return mView;
    }
}
