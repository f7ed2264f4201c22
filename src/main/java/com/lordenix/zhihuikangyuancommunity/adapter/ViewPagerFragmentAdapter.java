/*
 * Pages a fixed list of fragments in a ViewPager. The two-argument constructor delegates to the
 * three-argument one, and both end up passing behavior 1 to the superclass.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public ViewPagerFragmentAdapter(FragmentManager fm,List<Fragment> fragments){
        this(fm,fragments,1);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }


    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments, int behavior) {
        // Behavior 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode, so only the
        // page on screen reaches the resumed state.
        super(fm, 1);
        this.fragments=fragments;
        fragmentManager = fm;
    }




    @Override
    public Fragment getItem(int i) {
        if(fragments==null || fragments.isEmpty()){
            return null;

        }
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        if(fragments==null || fragments.isEmpty()){
            return 0;
        }
        return fragments.size();
    }
    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no fragment states, so nothing is restored from
        // it later.
        return null;
    }

}
