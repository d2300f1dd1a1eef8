/*
 * Pages through the questions of a topic-wise test. Callers add questions through addFragment, and
 * getItem builds a TestSingleQuestionFragment for each position from the stored Question, its
 * index and the total count. Tab titles come from each question's topic.
 */
package com.cyretia.e_learningvibrant.Adapters.ViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyretia.e_learningvibrant.Fragments.Question.TestSingleQuestionFragment;
import com.cyretia.e_learningvibrant.Models.Question;

import java.util.ArrayList;
import java.util.List;

public class TopicWiseTestQuestionViewPagerAdapter extends FragmentStatePagerAdapter {
    public int i;
    public int size;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<Question> questions = new ArrayList<>();

    public TopicWiseTestQuestionViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is created on each request, and fragments passed to addFragment are
        // only stored, never returned.
        return TestSingleQuestionFragment.newInstance(questions.get(position), position, questions.size());

    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return questions.get(position).topic;
    }

    /**
     * Keeps both lists in step. Questions added after the pager has read its count need
     * notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment, Question question) {
        fragmentList.add(fragment);
        questions.add(question);
    }
}
