/*
 * Keeps two parallel lists, fragments and tab titles, which addFragment grows together. Index i of
 * both therefore describes the same tab. getItem and getPageTitle read by position, and getCount
 * takes its value from the fragment list alone.
 */
package com.cyretia.e_learningvibrant.Adapters.ViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab per lecture topic; the tabs read their titles from it.
 */
public class NoteViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public NoteViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        // The title is appended in the same call as its fragment. Adding to one list alone would
        // shift every later title or make getPageTitle go out of range.
        titles.add(title);
    }
}
