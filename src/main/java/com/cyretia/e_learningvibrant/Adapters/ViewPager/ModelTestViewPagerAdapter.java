/*
 * Shows one pager page per subject of the current test. The test's id is read from App's store,
 * the SubmitAnswer saved under that id supplies the subject list, and each subject becomes both a
 * page fragment and its tab title.
 */
package com.cyretia.e_learningvibrant.Adapters.ViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.Question.ModelViewPagerFragment;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;

import java.util.List;

public class ModelTestViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * These field initializers run during construction, so App.onCreate must have created the
     * store, and a SubmitAnswer must already be saved under this id.
     */
    private String keyID = App.db().getString("TEST_ID");
    SubmitAnswer examDetails = App.db().getObject(keyID,SubmitAnswer.class);
    private List<String> subjectList = examDetails.subjectList;
    public ModelTestViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return ModelViewPagerFragment.newInstance(subjectList.get(position));

    }

    @Override
    public int getCount() {
        return subjectList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subjectList.get(position);
    }
}
