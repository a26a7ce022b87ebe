/*
 * Placeholder fragment with no content of its own; newInstance builds one whose arguments bundle
 * holds only an "info" string.
 */
package com.Prirevia.Prirevia3DControl;

import android.os.Bundle;

import com.Prirevia.Prirevia3DControl.BottomNavigationTool.BaseFragment;

/**
 * 扫码串流、播放串流按钮背后的空页面
 */
public class KongItemFragment extends BaseFragment {
    public static KongItemFragment newInstance(int columnCount) {
        KongItemFragment fragment = new KongItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("info", "");
        fragment.setArguments(bundle);
        return fragment;
    }
}
