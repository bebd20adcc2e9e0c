/*
 * Pager adapter with one page per title. Position 0 builds a ThemeFragment and position 1 a
 * GradiantThemeFragment, and the page titles come from the same array.
 */
package com.ixrovel.themelibrary;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ThemeTabsPagerAdapter extends FragmentStatePagerAdapter {


    String[] titles;


    public ThemeTabsPagerAdapter(FragmentManager fm, String titles[]) {
        super(fm);
        this.titles=titles;

    }

    /**
     * Returning null means the adapter saves no fragment state for the pager to restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * The page count follows the titles array, so it should hold no more than two entries; getItem
     * only builds pages for positions 0 and 1.
     */
    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ThemeFragment.newInstance();

            case 1:
                return new GradiantThemeFragment();



        }

        // Any position other than 0 or 1 yields null.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title index is the page position, so titles[0] labels the ThemeFragment page.
        return titles[position];
    }
}
