/*
 * Lists old-question tests in a RecyclerView and decides, on each tap, whether to show past marks,
 * refuse access or start the test. Each bind shows a lock when a test is not accessible, and bold
 * text with a border when it has not been attempted. Before leaving, a tap writes the test id and
 * a SubmitAnswer record, keyed by that id, into the App.db() store. MarksFragment and
 * QuestionFetchingActivity are opened without arguments or extras, so those store entries are the
 * only test data the tap hands on. Navigation casts the context to HomeActivity, so the adapter
 * needs that activity as its context.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.cyretia.e_learningvibrant.Activities.ApplyCouponActivity;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Activities.QuestionFetchingActivity;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.MarksFragment;
import com.cyretia.e_learningvibrant.Fragments.OldQuestionsTestListFragment;
import com.cyretia.e_learningvibrant.Fragments.RankLeaderBoardFragment;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.Models.OldQuestionTest;
import com.cyretia.e_learningvibrant.R;

import java.util.List;

public class OldQuestionTestListAPIAdapter extends RecyclerView.Adapter<OldQuestionTestListAPIAdapter.OldQuestionRecyclerViewholder> {
    private List<OldQuestionTest> homeItems;
    private Context context;

    public OldQuestionTestListAPIAdapter(List<OldQuestionTest> homeItems, Context context) {
        this.homeItems = homeItems;
        this.context = context;
    }

    @NonNull
    @Override
    public OldQuestionRecyclerViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the layout params, but attachToRoot false leaves adding the row to
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_old_test, parent, false);
        return new OldQuestionRecyclerViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OldQuestionRecyclerViewholder viewholder, int position) {
        final OldQuestionTest oldQuestion = homeItems.get(position);
        final String title = oldQuestion.title;
        // is_accessible and is_attempted are unboxed in the if tests below, so each must be
        // non-null.
        final Boolean isAccessible = oldQuestion.is_accessible;
        final Boolean isAttempted = oldQuestion.is_attempted;

        // Requires exam_type to be non-null. Only an exact, case-sensitive match sets the flag,
        // which is stored on the SubmitAnswer when the row is tapped.
        final Boolean isBPKIHS = oldQuestion.exam_type.equals("BPKIHS") ? true : false;

        viewholder.testName.setText(title);
        // For example, number_of_question 50 is shown as "( 50 questions )".
        viewholder.noOfQuestions.setText("( " + oldQuestion.number_of_question + " questions )");
        // Both branches set visibility, so a recycled row never keeps the lock from another test.
        if (isAccessible) {
            viewholder.lock.setVisibility(View.GONE);
        } else {
            viewholder.lock.setVisibility(View.VISIBLE);
        }

        // Attempted tests use normal weight and no border. Unattempted tests get bold text and a
        // colorPrimaryDark border.
        if (isAttempted) {
            viewholder.backgroundLayout.setBorderColor(Color.TRANSPARENT);
            // Typeface.create with NORMAL builds a non-bold face of the current family. This
            // undoes bold left on this recycled holder by an earlier unattempted test.
            viewholder.noOfQuestions.setTypeface(Typeface.create(viewholder.testName.getTypeface(), Typeface.NORMAL));
            viewholder.testName.setTypeface(Typeface.create(viewholder.testName.getTypeface(), Typeface.NORMAL));
        } else {
            viewholder.backgroundLayout.setBorderColor(context.getResources().getColor(R.color.colorPrimaryDark));
            // The two-argument setTypeface applies the bold style on top of the given face.
            viewholder.testName.setTypeface(viewholder.testName.getTypeface(), Typeface.BOLD);
            viewholder.noOfQuestions.setTypeface(viewholder.testName.getTypeface(), Typeface.BOLD);
        }

        viewholder.seeLeaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The leaderboard gets the test id, the subject list and fixed flags marking it as
                // a score-board view that was not reached from answer submission.
                Bundle bundle = new Bundle();
                bundle.putInt("TEST_ID", oldQuestion.id);
                bundle.putString("TEST_TYPE", "old-question");
                bundle.putBoolean("FROM_ANSER_SUBMIT", false);
                bundle.putStringArrayList("SUBJECT_LIST", oldQuestion.subjects);
                bundle.putBoolean("SEE_SCORE_BOARD", true);

                // add keeps the test list's view in place under the leaderboard, and Back removes
                // the leaderboard again.
                RankLeaderBoardFragment homeFragment = new RankLeaderBoardFragment();
                homeFragment.setArguments(bundle);
                ((HomeActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.content_frame, homeFragment).addToBackStack(null).commit();
            }
        });
        viewholder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored as text, and the same text is the key of the SubmitAnswer
                // object written below. For example, id 12 becomes "12".
                App.db().putString("TEST_ID", oldQuestion.id + "");
                SubmitAnswer obj = new SubmitAnswer();
                obj.testType = "OLD_TEST";
                obj.isBPKIHS = isBPKIHS;
                obj.testId = oldQuestion.id;
                obj.testTitle = oldQuestion.title;
                obj.subjectList = oldQuestion.subjects;
                obj.timer = oldQuestion.time;
                // Order of checks: an attempted test opens its marks even if it is no longer
                // accessible, and only unattempted tests reach the access check.
                if (isAttempted) {
                    obj.viewAnswer = true;
                    // The record is written with viewAnswer true before MarksFragment opens. That
                    // fragment gets no arguments.
                    App.db().putObject(oldQuestion.id + "", obj);
                    MarksFragment marksFragment = new MarksFragment();
                    ((HomeActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.content_frame, marksFragment).addToBackStack(null).commit();
                } else if (!isAccessible) {
                    // Anchored to the static rootLayout of OldQuestionsTestListFragment, so that
                    // view must exist when a locked row is tapped. Nothing is written to the store
                    // on this path.
                    final Snackbar snackbar = Snackbar.make(OldQuestionsTestListFragment.rootLayout, "Sorry! You don't have access to give this exam", Snackbar.LENGTH_LONG);
                    snackbar.setAction("Upgrade", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The Upgrade action opens ApplyCouponActivity and leaves the home
                            // activity running beneath it.
                            context.startActivity(new Intent(context, ApplyCouponActivity.class));
                        }
                    });
                    snackbar.show();
                } else {
                    obj.viewAnswer = false;
                    App.db().putObject(oldQuestion.id + "", obj);


                    // The intent carries no extras, so the store entries written above are all the
                    // test data this tap passes on.
                    Intent intent = new Intent(context, QuestionFetchingActivity.class);
                    // HomeActivity is finished right after the start, so it is removed from the
                    // back stack behind the question-fetching screen.
                    context.startActivity(intent);
                    ((HomeActivity) context).finish();
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return homeItems.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class OldQuestionRecyclerViewholder extends RecyclerView.ViewHolder {

        @BindView(R.id.old_question_lock)
        ImageView lock;
        @BindView(R.id.testName)
        TextView testName;
        @BindView(R.id.viewLeaderboard)
        TextView seeLeaderBoard;
        @BindView(R.id.noOfQuestions)
        TextView noOfQuestions;
        @BindView(R.id.tick)
        ImageView tick;
        @BindView(R.id.backgroundLayout)
        RoundRectView backgroundLayout;
        @BindView(R.id.model_main_layout)
        RelativeLayout mainLayout;

        public OldQuestionRecyclerViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull OldQuestionRecyclerViewholder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on the row as it leaves the window, so a recycled view
        // does not start its next bind partway through an animation.
        holder.itemView.clearAnimation();
    }
}
