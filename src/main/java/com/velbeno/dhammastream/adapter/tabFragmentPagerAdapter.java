/*
 * Supplies the three main tabs to a ViewPager. Page 0 is a dhammaListFragment, page 1 a
 * payikeListFragment and page 2 a playlistFragment, titled from the tayar, payaik and fav strings.
 * All three fragments are created once in the constructor, and getItem hands back those same
 * instances.
 */
package com.velbeno.dhammastream.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velbeno.dhammastream.R;
import com.velbeno.dhammastream.fragment.tabs.dhammaListFragment;
import com.velbeno.dhammastream.fragment.tabs.payikeListFragment;
import com.velbeno.dhammastream.fragment.tabs.playlistFragment;

public class tabFragmentPagerAdapter extends FragmentPagerAdapter {

    private static int NUM_ITEMS = 3;
    private dhammaListFragment  dhammaList = null;
    private payikeListFragment payikeList = null;
    private playlistFragment favList = null;
    private Activity activity;
    public tabFragmentPagerAdapter(FragmentManager fm, Activity c) {
        super(fm);

        dhammaList = new dhammaListFragment();
        payikeList = new payikeListFragment();
        favList = new playlistFragment();

        activity = c;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        Fragment page = null;
        // Any position outside 0–2 gets null. getCount returning 3 keeps the pager within that
        // range.
        switch (position) {
            case 0:
                page =   dhammaList;
                break;
            case 1:
                page = payikeList;
                break;
            case 2:
                page = favList;
                break;
        }

        return  page;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Positions past 2 get "Page n". The activity is used only to read these string resources.
        if (position == 0 ) return activity.getResources().getString(R.string.tayar);
        else if (position == 1) return  activity.getResources().getString(R.string.payaik);
        else if (position == 2) return  activity.getResources().getString(R.string.fav);
        else return "Page " + position;

    }
}
