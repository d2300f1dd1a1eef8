/*
 * Shows the questions of one subject from a stored test as pages, one question per page, with
 * previous and next buttons. onCreateView binds the views and then calls init. init reads the
 * "TEST_ID" key from App.db(), loads the SubmitAnswer stored under it, and picks that subject's
 * list from its question. setQuestion builds one page per question, and validateButtons hides the
 * buttons at the first and last page. While the fragment is started, ChangePageItem events from
 * EventBus can move the pager to a given page.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;
import com.cyretia.e_learningvibrant.Adapters.ViewPager.ModelTestQuestionViewPagerAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Models.ChangePageItem;
import com.cyretia.e_learningvibrant.Models.ModelTestQuestion;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.Models.NonSwipeableViewPager;
import com.cyretia.e_learningvibrant.Models.Question;
import com.cyretia.e_learningvibrant.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModelViewPagerFragment extends Fragment {

    @BindView(R.id.schedule_view_pager)
    NonSwipeableViewPager viewPager;
    /**
     * List for the chosen subject. validateButtons reads its size, and it stays empty when the
     * subject name matches no case in getQuestion.
     */
    private List<Question> questionList = new ArrayList<>();
    private Context context;
    private ModelTestQuestion question;
    @BindView(R.id.next_question_btn)
    IconTextView nextQuestionBtn;
    @BindView(R.id.prev_question_btn)
    IconTextView prevQuestionBtn;
    /**
     * The App.db() key read from "TEST_ID", under which the current SubmitAnswer is stored.
     */
    private String keyID = "";
    /**
     * Subject name from the arguments. It selects the question list and also decides which
     * ChangePageItem events this fragment obeys.
     */
    private String modelTestTitle = "";
    private boolean fromResult;
    /**
     * Holds submitAnswer.testTitle, which becomes the activity title when answers are being
     * viewed.
     */
    private String modelTestID;
    private boolean isLiveTest = false;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    private boolean subscribedEventBus = false;

    /**
     * Registration in onStart is paired with unregistration in onStop, so page events reach the
     * fragment only while it is started, and it is never registered twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only the fragment whose subject equals the event's UNIQUE
     * moves: an event with UNIQUE "Physics" and id 4 takes the Physics pager to its fifth page,
     * and any other subject ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePageEvent(ChangePageItem changePageItem) {
        int id = changePageItem.id;
        Question question = changePageItem.question;
        if(changePageItem.UNIQUE.equals(modelTestTitle))
            viewPager.setCurrentItem(id, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Views must be bound before init, because init sets click listeners and the adapter on them.
     * The page listener keeps the buttons in step with every later page change, whether it comes
     * from a button or from an event.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_view_pager, container, false);
        ButterKnife.bind(this, view);


        init();

        // A fresh adapter starts at item 0, so the previous button is hidden. With a single
        // question 0 equals size - 1, so next is hidden too.
        validateButtons(viewPager.getCurrentItem());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                validateButtons(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    /**
     * Needs a SubmitAnswer stored under the TEST_ID key, because the result of getObject is used
     * without a check.
     */
    private void init() {
        if (getArguments() != null) {
            modelTestTitle = getArguments().getString("subject");
        }
        keyID = App.db().getString("TEST_ID");
        Log.d("nonce", "init:oldQuestion tab " + keyID);
        SubmitAnswer submitAnswer = App.db().getObject(keyID, SubmitAnswer.class);
        question = submitAnswer.question;
        modelTestID = submitAnswer.testTitle;
        fromResult = submitAnswer.viewAnswer;
        isLiveTest = submitAnswer.isLiveTest;

        // The title is replaced only when stored answers are being reviewed.
        if (fromResult) {
            getActivity().setTitle(modelTestID);
        }

        // Each button moves one page from the current item. validateButtons hides them at the
        // ends, so in normal use the target stays inside the list.
        nextQuestionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(getItem(+1), true);
            }
        });
        prevQuestionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(getItem(-1), true);
            }
        });
        getQuestion(question);

    }

    /**
     * Maps the subject name to its field of ModelTestQuestion, and "General Knowledge" reads GK.
     * There is no default case, so any other name builds no adapter and leaves questionList empty.
     */
    private void getQuestion(ModelTestQuestion question) {
        switch (modelTestTitle) {
            case "Physics": {
                questionList = question.Physics;
                setQuestion(questionList);
                break;
            }
            case "Chemistry": {
                questionList = question.Chemistry;
                setQuestion(questionList);
                break;
            }
            case "Zoology": {
                questionList = question.Zoology;
                setQuestion(questionList);
                break;
            }
            case "Botany": {
                questionList = question.Botany;
                setQuestion(questionList);
                break;
            }
            case "General Knowledge": {
                questionList = question.GK;
                setQuestion(questionList);
                break;
            }
            case "English": {
                questionList = question.English;
                setQuestion(questionList);
                break;
            }
            case "Health": {
                questionList = question.Health;
                setQuestion(questionList);
                break;
            }
            case "Mathematics": {
                questionList = question.Mathematics;
                setQuestion(questionList);
                break;
            }
        }

    }

    /**
     * Makes the bottom bar visible and adds one page per question, each created from the subject
     * and its index. For example, 25 Physics questions give pages 0 to 24. The child fragment
     * manager is used because the pages live inside this fragment.
     */
    private void setQuestion(List<Question> questionList) {
        bottomLayout.setVisibility(View.VISIBLE);
        ModelTestQuestionViewPagerAdapter adapter = new ModelTestQuestionViewPagerAdapter(getChildFragmentManager());
        if (!questionList.isEmpty()) {
            for (int i = 0; i < questionList.size(); i++) {
                adapter.addFragment(ModelTestQuestionFragment.newInstance(modelTestTitle, i));
            }
        }

        viewPager.setAdapter(adapter);

    }

    /**
     * Previous is hidden on page 0 and next on page size - 1. With 10 questions, next disappears
     * on page 9.
     */
    private void validateButtons(int position) {
        if (position == 0) {
            prevQuestionBtn.setVisibility(View.GONE);
        } else {
            prevQuestionBtn.setVisibility(View.VISIBLE);
        }
        if (position == questionList.size() - 1) {
            nextQuestionBtn.setVisibility(View.GONE);
        } else {
            nextQuestionBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Current page plus the offset: +1 for next, -1 for previous.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }


    /**
     * Stores the subject under the "subject" key that init reads. Arguments are kept when the
     * fragment is recreated, unlike constructor parameters.
     */
    public static ModelViewPagerFragment newInstance(String title) {
        ModelViewPagerFragment fragment = new ModelViewPagerFragment();
        Bundle args = new Bundle();
        args.putString("subject", title);
        fragment.setArguments(args);
        return fragment;
    }
}
