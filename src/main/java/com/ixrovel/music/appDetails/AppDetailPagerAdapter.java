package com.ixrovel.music.appDetails;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The app intro's pages, one AppDetailFragment a FragmentType, in their declared order.
 */
public class AppDetailPagerAdapter extends FragmentPagerAdapter {

    private final AppDetailFragment.FragmentType[] types = AppDetailFragment.FragmentType.getAll();

    public AppDetailPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return AppDetailFragment.newInstance(types[position]);
    }

    @Override
    public int getCount() {
        return types.length;
    }
}
