/*
 * Serves fragments to a ViewPager by position from a list that only addFragment fills. The page
 * count is the list size, so fragments are expected to be added in page order. Adding more after
 * the pager shows the adapter changes the count the pager last saw.
 */
package com.cyretia.e_learningvibrant.Adapters.ViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per question of a subject, in the order the fragments are added.
 */
public class ModelTestQuestionViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();

    public ModelTestQuestionViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException; positions run from 0 to
        // getCount() minus 1.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public void addFragment(Fragment fragment) {
        fragmentList.add(fragment);
    }
}
