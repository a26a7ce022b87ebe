/*
 * Serves a list of fragments to a view pager, one page for each fragment in the order addFragment
 * was called; the page count is the list size.
 */
package com.Prirevia.Prirevia3DControl.BottomNavigationTool;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航的页面适配器
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Nothing here notifies the pager, so add pages before the adapter is attached, or call
     * notifyDataSetChanged afterwards.
     */
    public void addFragment(Fragment fragment) {
        mFragmentList.add(fragment);
    }
}
