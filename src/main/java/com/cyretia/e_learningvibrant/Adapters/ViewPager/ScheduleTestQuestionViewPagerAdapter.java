/*
 * Pages through the questions of a scheduled test. Callers fill it through addFragment, and
 * getItem then builds a ScheduleTestQuestionFragment for each position from the stored Question,
 * its index and the total count. The viewAnswer flag given at construction is passed to every
 * page, and tab titles come from each question's topic.
 */
package com.cyretia.e_learningvibrant.Adapters.ViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyretia.e_learningvibrant.Fragments.Question.ScheduleTestQuestionFragment;
import com.cyretia.e_learningvibrant.Models.Question;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTestQuestionViewPagerAdapter extends FragmentStatePagerAdapter {
    public int i;
    public int size;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<Question> questions = new ArrayList<>();

    public String examType;
    public boolean isLiveTest;
    public boolean viewAnswer;

    public ScheduleTestQuestionViewPagerAdapter(FragmentManager fm, String examType, boolean isLiveTest,boolean viewAnswer) {
        super(fm);
        this.examType = examType;
        this.isLiveTest = isLiveTest;
        this.viewAnswer = viewAnswer;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment handed to addFragment is not the one shown. A new one is built whenever the
        // pager asks, and FragmentStatePagerAdapter may destroy it and ask again when the page
        // comes back into range.
        return ScheduleTestQuestionFragment.newInstance(questions.get(position), position, questions.size(),viewAnswer);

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
     * Both lists grow together, so their indexes stay matched. Add every question before the pager
     * first reads getCount, or call notifyDataSetChanged afterwards.
     */
    public void addFragment(Fragment fragment, Question question) {
        fragmentList.add(fragment);
        questions.add(question);
    }
}
