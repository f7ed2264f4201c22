/*
 * Gives the pager the fragments of a fixed list by index, so each page is always the same
 * instance. Only the current page reaches the resumed state, and the pager saves no state for its
 * pages.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the Data tab. Only the current page's fragment is resumed, as in
 * ViewPagerFragmentAdapter.
 */
public class ViewPagerFragmentRecordAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;

    public ViewPagerFragmentRecordAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * The page list is rebuilt when the device changes, so no fragment state is restored.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
