/*
 * Shows the questions of one topic or note in a paging view with one TestSingleQuestionFragment
 * page per question, plus next and previous buttons and a restart menu item. newInstance stores
 * the id, title, test type and attempted percentage as arguments, and onCreateView reads them
 * through init. init then fetches the question list over Retrofit, or shows an offline message
 * when there is no connection. A non-empty response replaces questionList, builds a fresh adapter
 * and jumps to the first unattempted question. While the fragment is started, answer events update
 * the matching Question in questionList. A restart calls a startAgain endpoint, refetches, and
 * resets the pager to page 0 after a delay.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.joanzapata.iconify.widget.IconTextView;
import com.cyretia.e_learningvibrant.API.NoteAPI;
import com.cyretia.e_learningvibrant.API.QuestionAPI;
import com.cyretia.e_learningvibrant.Adapters.ViewPager.TopicWiseTestQuestionViewPagerAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.NonSwipeableViewPager;
import com.cyretia.e_learningvibrant.Models.Question;
import com.cyretia.e_learningvibrant.Models.QuestionSelectionEvent;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicViewPagerFragment extends Fragment{

    /**
     * Starts empty and is replaced wholesale by the response body on each successful non-empty
     * fetch. Indices in incoming events refer to whichever list is current.
     */
    private List<Question> questionList = new ArrayList<>();
    @BindView(R.id.empty_img)
    ImageView empty;
    @BindView(R.id.emtpyTextview)
    TextView emptyText;
    @BindView(R.id.emptyTextLayout)
    RelativeLayout emptyTextLayout;
    @BindView(R.id.avi)
    AVLoadingIndicatorView dotLoader;
    @BindView(R.id.next_question_btn)
    IconTextView nextQuestionBtn;
    @BindView(R.id.prev_question_btn)
    IconTextView prevQuestionBtn;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    private Context context;
    /**
     * Positions of questions whose is_attempted is false. It is rebuilt from scratch by
     * setViewPager on every load.
     */
    List<Integer> unAttemptedList = new ArrayList<>();
    private String topicTitle;
    private static int noOFQuestions;
    /**
     * Static, so it is shared by every instance of this fragment, and each onCreateView overwrites
     * it with the newest pager.
     */
    public static NonSwipeableViewPager viewPager;
    private int topic_id;
    private String testType;
    /**
     * Read from the arguments. Zero hides the restart item for topic tests.
     */
    private int attempted_percentage;
    private String testTitle;

    /**
     * Registered only between onStart and onStop. Events posted while the fragment is stopped do
     * not reach onQuestionChange.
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
     * Without setHasOptionsMenu(true) the framework would not call onCreateOptionsMenu or
     * onPrepareOptionsMenu for this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.submit_answer_menu, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }



    /**
     * Hides the home, timer and submit items of the shared menu and decides whether restart shows.
     * For example, a TOPIC test at 0% hides restart, while a NOTE_QUESTION test at 0% shows it
     * because the second check overrides the first. The click listener is attached again on every
     * prepare.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem reset = menu.findItem(R.id.menu_schedule_timer);
        MenuItem submitAnswer = menu.findItem(R.id.menu_submit_answer);
        MenuItem restart = menu.findItem(R.id.menu_restart);
        MenuItem home = menu.findItem(R.id.menu_home);
        home.setVisible(false);
        if(attempted_percentage==0){
            restart.setVisible(false);
        }else{
            restart.setVisible(true);
        }

        if("NOTE_QUESTION".equals(testType)){
            restart.setVisible(true);
        }
        restart.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                showConfirmationDialog();
                return true;
            }
        });
        reset.setVisible(false);
        submitAnswer.setVisible(false);

    }

    private void showConfirmationDialog() {
        Log.d("banana", "showConfirmationDialog: here");
        // Nothing restarts until the user confirms. Yes dismisses the dialog and then dispatches
        // on the test type, and Cancel only dismisses.
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Confirm")
                .content("Are you sure you want to restart the test?")
                .positiveColor(Color.rgb(0, 0, 128))
                .negativeColor(Color.RED)
                .positiveText("Yes")
                .negativeText("Cancel")
                .show();
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                checkWhichTestToRestart();
            }
        });
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Any test type other than TOPIC or NOTE_QUESTION does nothing here.
     */
    private void checkWhichTestToRestart() {
        switch (testType) {
            case "TOPIC":
                restartTest();
                break;

            case "NOTE_QUESTION":
                restartNoteTest();
                break;

        }

    }

    /**
     * On success it shows a toast, refetches the note questions and schedules the jump to page 0.
     * A 401 response shows the logout dialog. Other status codes and network failures change
     * nothing on screen, and any exception thrown while handling the response is caught and
     * dropped.
     */
    private void restartNoteTest() {
        App.vibrantRetrofit().create(NoteAPI.class)
                .startAgain(topic_id)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            if(response.isSuccessful()){
                                Toast.makeText(context, "Starting Again", Toast.LENGTH_SHORT).show();
                                getNoteQuestions();
                                setViewPagerToFirstPage();

                            }
                            else if(response.code()==401 ){
                                ShowDialog showDialog = new ShowDialog();
                                showDialog.showLoggingOutAlertDialog(getActivity());
                            }

                        }
                        catch (Exception e){

                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * Waits 3000 ms before selecting page 0. If the refetch finishes within that time, this later
     * call overrides the jump to the first unattempted question made by setViewPager.
     */
    private void setViewPagerToFirstPage() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(0,true);
            }
        }, 3000);
    }

    /**
     * Same flow as restartNoteTest, but it uses the question endpoint and refetches the topic
     * questions.
     */
    private void restartTest(){
        App.vibrantRetrofit().create(QuestionAPI.class)
                .startAgain(topic_id)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            if(response.isSuccessful()){
                                Toast.makeText(context, "Starting Again", Toast.LENGTH_SHORT).show();
                                getTopicQuestions();
                                setViewPagerToFirstPage();

                            }
                            else if(response.code()==401 ){
                                ShowDialog showDialog = new ShowDialog();
                                showDialog.showLoggingOutAlertDialog(getActivity());
                            }

                        }
                        catch (Exception e){

                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * Delivered on the main thread. It writes the chosen, right and wrong option ids and the
     * selection flag into the Question at the event's position. That position must be a valid
     * index into the current questionList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionChange(QuestionSelectionEvent event){
        int currentQuestionPos = event.currentQuestionPos;
        int chosenOptionID = event.chosenOptionID;
        int rightOptionID = event.rightOptionID;
        int wrongOptionID = event.wrongOptionID;
        boolean isSelected = event.isSelected;
        View selectedBtnView = event.selectedBtnView;
        questionList.get(currentQuestionPos).selectedOptionID = chosenOptionID;
        questionList.get(currentQuestionPos).rightOptionID = rightOptionID;
        questionList.get(currentQuestionPos).wrongOptionID = wrongOptionID;
        questionList.get(currentQuestionPos).isSelected = isSelected;
    }

    /**
     * Binds the views, takes the activity as context and finds the pager, and init then starts the
     * fetch. The buttons are first set for the pager's current item, and the page listener keeps
     * them in step afterwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_view_pager, container, false);
        ButterKnife.bind(this,v);
        context = getActivity();
        viewPager = (NonSwipeableViewPager) v.findViewById(R.id.view_pager);
        init();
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
        return v;
    }

    /**
     * With 5 questions, position 0 hides Previous and shows Next, and position 4 shows Previous
     * and hides Next. With an empty list, size()-1 is -1, so Next stays visible at position 0.
     */
    private void validateButtons(int position) {
        if(position==0){
            prevQuestionBtn.setVisibility(View.GONE);
        }
        else{
            prevQuestionBtn.setVisibility(View.VISIBLE);
        }
        if(position==questionList.size()-1){
            nextQuestionBtn.setVisibility(View.GONE);
        }
        else{
            nextQuestionBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without arguments the fields keep their defaults: topic_id 0 and a null test type. The
     * connection check decides between the loader-plus-fetch path and the offline message that
     * hides the bottom bar.
     */
    private void init(){
        Bundle args;
        if ((args = getArguments()) != null) {
            topic_id = args.getInt("topic_id", 0);
            topicTitle= args.getString("TOPIC_TITLE");
            testType = args.getString("TEST_TYPE");
            attempted_percentage = args.getInt("attempted_percentage",0);
            getActivity().setTitle(topicTitle);

        }
        if(Utilities.isConnectionAvailable(context)){
            initProgressDialog();
            fetchQuestionList();
        }
        else{
            bottomLayout.setVisibility(View.GONE);
            emptyTextLayout.setVisibility(View.VISIBLE);
            empty.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plug));
            emptyText.setText("OOPS, out of Connection");
        }


    }

    /**
     * Starts the request matching the test type. The button listeners are installed right away,
     * before any response arrives, and they move the pager by one page through getItem.
     */
    private void fetchQuestionList() {
        switch (testType){
            case "TOPIC":
                getTopicQuestions();
                break;
            case "NOTE_QUESTION":
                getNoteQuestions();
                break;
        }

        nextQuestionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(getItem(1), true);

            }
        });
        prevQuestionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(getItem(-1), true);
            }
        });
    }

    /**
     * The loader is hidden as soon as any response or failure arrives. Each page gets its
     * question, its index and the total count. An empty body hides the bottom bar and shows the
     * "added soon" message instead. A 401 response shows the logout dialog, and exceptions thrown
     * while handling the response are caught and ignored.
     */
    private void getNoteQuestions() {
        App.vibrantRetrofit().create(NoteAPI.class)
                .getNoteQuestions(this.topic_id)
                .enqueue(new Callback<List<Question>>() {
                    @Override
                    public void onResponse(Call<List<Question>> call, Response<List<Question>> response) {
                        dotLoader.setVisibility(View.GONE);
                        try{
                            if(response.isSuccessful()){
                                if(!response.body().isEmpty()){
                                    questionList = response.body();
                                    noOFQuestions = questionList.size();
                                    TopicWiseTestQuestionViewPagerAdapter mViewPagerAdapter= new TopicWiseTestQuestionViewPagerAdapter(getChildFragmentManager());
                                    for (int i =0 ; i < questionList.size(); i++) {
                                        mViewPagerAdapter.addFragment(TestSingleQuestionFragment.newInstance(questionList.get(i),i, questionList.size()),questionList.get(i));
                                    }
                                    viewPager.setAdapter(mViewPagerAdapter);
                                    setViewPager(questionList);
                                }
                                else{
                                    bottomLayout.setVisibility(View.GONE);
                                    emptyTextLayout.setVisibility(View.VISIBLE);
                                    empty.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_topics));
                                    emptyText.setText("Questions will be added soon!");
                                }
                            }
                            else if(response.code()==401 ){
                                ShowDialog showDialog = new ShowDialog();
                                showDialog.showLoggingOutAlertDialog(getActivity());

                            }

                        }
                        catch (Exception e){}

                    }

                    @Override
                    public void onFailure(Call<List<Question>> call, Throwable t) {
                        dotLoader.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The loader stays visible until one of the fetch callbacks hides it.
     */
    private void initProgressDialog() {
        // showing refresh animation before making http call
        dotLoader.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the target page relative to the current one. For example, on page 2 a step of -1
     * gives 1. validateButtons hides the button that would step past either end.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Same as getNoteQuestions except that it also requires isAdded(). A detached fragment falls
     * into the else branch, which shows the empty message.
     */
    private void getTopicQuestions(){
        App.vibrantRetrofit().create(QuestionAPI.class)
                .getQuestions(this.topic_id)
                .enqueue(new Callback<List<Question>>() {
                    @Override
                    public void onResponse(Call<List<Question>> call, Response<List<Question>> response) {
                        dotLoader.setVisibility(View.GONE);
                        try{
                            if(response.isSuccessful()){
                                if(!response.body().isEmpty() && isAdded()){
                                    questionList = response.body();
                                    noOFQuestions = questionList.size();
                                    TopicWiseTestQuestionViewPagerAdapter mViewPagerAdapter= new TopicWiseTestQuestionViewPagerAdapter(getChildFragmentManager());
                                    for (int i =0 ; i < questionList.size(); i++) {
                                        mViewPagerAdapter.addFragment(TestSingleQuestionFragment.newInstance(questionList.get(i),i, questionList.size()),questionList.get(i));
                                    }
                                    viewPager.setAdapter(mViewPagerAdapter);
                                    setViewPager(questionList);
                                }
                                else{
                                    bottomLayout.setVisibility(View.GONE);
                                    emptyTextLayout.setVisibility(View.VISIBLE);
                                    empty.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_topics));
                                    emptyText.setText("Questions will be added soon!");
                                }
                            }
                            else if(response.code()==401 ){
                                ShowDialog showDialog = new ShowDialog();
                                showDialog.showLoggingOutAlertDialog(getActivity());

                            }

                        }
                        catch (Exception e){}

                    }

                    @Override
                    public void onFailure(Call<List<Question>> call, Throwable t) {
                        dotLoader.setVisibility(View.GONE);
                    }
                });
    }
    /**
     * For is_attempted values [true, false, false], the list becomes [1, 2] and the pager moves to
     * page 1. When every question is attempted, it moves to page 0.
     */
    private void setViewPager(List<Question> quesitonList) {
        unAttemptedList.clear();

        for(int i=0; i<quesitonList.size(); i++){
            if(!quesitonList.get(i).is_attempted){
                unAttemptedList.add(i);
            }
        }
        if(!unAttemptedList.isEmpty()) {
            viewPager.setCurrentItem(unAttemptedList.get(0), true);
        }
        else{
            viewPager.setCurrentItem(0, true); // if all attempted
        }
    }

    /**
     * The keys used here match the ones init reads. The Integer arguments are unboxed by putInt,
     * so a null value would throw.
     */
    public static TopicViewPagerFragment newInstance(Integer topic_id, String topicTitle, String testType, Integer attemptedPercentage) {

        Bundle args = new Bundle();
        TopicViewPagerFragment fragment = new TopicViewPagerFragment();
        args.putInt("topic_id", topic_id);
        args.putString("TOPIC_TITLE", topicTitle);
        args.putString("TEST_TYPE", testType);
        args.putInt("attempted_percentage", attemptedPercentage);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    /**
     * Keeps the attached context. onCreateView later replaces it with getActivity().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
