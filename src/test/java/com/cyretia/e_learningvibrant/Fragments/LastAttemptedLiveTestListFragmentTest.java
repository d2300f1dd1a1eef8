/*
 * Covers the list of last attempted live tests. A shared helper takes live test 105 through the
 * app with the first two Physics answers right, submits it, waits for the result, and opens the
 * list from a new home screen. The tests then check row expansion, the rank screen, the review of
 * questions and the progress graph. One test adds a copy of 105 as test 150, with an empty answer
 * submission, so the list has two rows, and later deletes both attempts.
 */
package com.cyretia.e_learningvibrant.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Activities.QuestionFetchingActivity;
import com.cyretia.e_learningvibrant.Activities.ResultAfterSubmitActivity;
import com.cyretia.e_learningvibrant.Fragments.Graphs.GraphViewFragment;
import com.cyretia.e_learningvibrant.Fragments.Question.ModelTestQuestionFragment;
import com.cyretia.e_learningvibrant.Fragments.Question.ModelTestTabFragment;
import com.cyretia.e_learningvibrant.R;
import com.cyretia.e_learningvibrant.ServerTest;
import com.daimajia.numberprogressbar.NumberProgressBar;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import server.StubServer;

public class LastAttemptedLiveTestListFragmentTest extends ServerTest {

    /** Takes the live test through the app, two of its five questions right, and opens the list
     * of last attempted live tests from the home screen. */
    private HomeActivity takeTheLiveTestAndOpenTheList() throws Exception {
        logIn("student", "student123");
        HomeActivity home = openHome();
        home.findViewById(R.id.liveTestsLayout).performClick();
        final QuestionFetchingActivity test = startNext(home);
        // The question screen is used once its tab layout has two tabs.
        waitFor(() -> ((TabLayout) test.findViewById(R.id.tablayout_id)).getTabCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Each question fragment is found by its SUBJECT and q_id arguments and is answered
            // with the option the server marks correct.
            tapOption(fragment(test.getSupportFragmentManager(), ModelTestQuestionFragment.class, "SUBJECT", "Physics", "q_id", i),
                    correctOption(questionId("tests", 105, "Physics", i)));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Submitting needs the menu item and then a confirming tap; the result screen is ready
        // once its total shows.
        shadowOf(test).clickMenuItem(R.id.menu_submit_answer);
        tapDialog(DialogAction.POSITIVE);
        final ResultAfterSubmitActivity result = startNext(test);
        waitFor(() -> !((TextView) result.findViewById(R.id.total_questions)).getText().toString().isEmpty());

        // A new home opens the list, and the wait lasts until the list fragment shows the taken
        // test's row.
        final HomeActivity again = openHome();
        again.findViewById(R.id.liveTestsResultsLayout).performClick();
        waitFor(() -> shown(again) instanceof LastAttemptedLiveTestListFragment
                && findText(shown(again).getView(), "Weekly Live Test") != null);
        return again;
    }

    private static View screen(HomeActivity home, Class<? extends Fragment> type) {
        Fragment shown = fragment(home.getSupportFragmentManager(), type);
        // Returns null when the fragment isn't there yet, so waitFor conditions can poll it
        // safely.
        return shown == null ? null : shown.getView();
    }

    private static void openRow(HomeActivity home) {
        tapRow(screen(home, LastAttemptedLiveTestListFragment.class).findViewById(R.id.noteRV), "Weekly Live Test");
    }

    @Test
    public void theListShowsTheTakenLiveTestAndNoneWhenItIsGone() throws Exception {
        // deepCopy keeps the id and description changes from altering test 105 itself.
        JsonObject second = StubServer.find(server.list("tests"), "id", 105).deepCopy();
        second.addProperty("id", 150);
        second.addProperty("description", "Second Live Test");
        server.list("tests").add(second);
        // An empty answer list still records an attempt at test 150, giving the list a second row.
        apiAs("student", "student123", "POST", "v1/150/exam-instance-answer-submit/", "{\"answers\": []}");
        final HomeActivity home = takeTheLiveTestAndOpenTheList();
        assertEquals(View.VISIBLE, home.findViewById(R.id.seeProgressBtn).getVisibility());
        assertEquals("Last Attempted Live Tests", home.getTitle().toString());
        openRow(home);
        View list = screen(home, LastAttemptedLiveTestListFragment.class).findViewById(R.id.noteRV);
        // Tapping a row shows its bottom layout; tapping the second row shows that row's layout as
        // well.
        assertEquals(View.VISIBLE, row(list, "Weekly Live Test").findViewById(R.id.bottomLayout).getVisibility());
        tapRow(list, "Second Live Test");
        assertEquals(View.VISIBLE, row(list, "Second Live Test").findViewById(R.id.bottomLayout).getVisibility());

        // The attempt is gone by the time the list is opened again from the home screen.
        home.onBackPressed();
        waitFor(() -> home.findViewById(R.id.liveTestsResultsLayout) != null
                && home.findViewById(R.id.liveTestsResultsLayout).getVisibility() == View.VISIBLE);
        // Once both attempts are deleted, reopening the list shows the empty message.
        apiAs("student", "student123", "DELETE", "exam-instance/105/", null);
        apiAs("student", "student123", "DELETE", "exam-instance/150/", null);
        home.findViewById(R.id.liveTestsResultsLayout).performClick();
        waitFor(() -> findText(shown(home).getView(), "You haven't attempted any of the live tests.") != null);
    }

    @Test
    public void viewRankShowsTheRankAndMarkSheet() throws Exception {
        final HomeActivity home = takeTheLiveTestAndOpenTheList();
        openRow(home);
        home.findViewById(R.id.viewRank).performClick();
        waitFor(() -> screen(home, RankLeaderBoardFragment.class) != null
                && findText(screen(home, RankLeaderBoardFragment.class), "Your Rank: 1") != null);

        View rank = screen(home, RankLeaderBoardFragment.class);
        // Score 2 is the two right answers; the only participant is the student, so the rank is 1
        // and the exam date is today.
        assertNotNull(findText(rank, "Your Score: 2"));
        assertNotNull(findText(rank, "No of participants: 1"));
        assertNotNull(findText(rank, "Exam Date: " + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
        // The mark sheet has two entries.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) rank.findViewById(R.id.marksRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void seeQuestionsShowsTheTestInReview() throws Exception {
        final HomeActivity home = takeTheLiveTestAndOpenTheList();
        openRow(home);
        home.findViewById(R.id.seeQuestions).performClick();
        waitFor(() -> fragment(home.getSupportFragmentManager(), ModelTestQuestionFragment.class, "SUBJECT", "Physics", "q_id", 0) != null);

        assertNotNull(fragment(home.getSupportFragmentManager(), ModelTestTabFragment.class));
        View first = fragment(home.getSupportFragmentManager(), ModelTestQuestionFragment.class, "SUBJECT", "Physics", "q_id", 0).getView();
        int[] rows = {R.id.optionLayout1, R.id.optionLayout2, R.id.optionLayout3, R.id.optionLayout4};
        int right = correctOption(questionId("tests", 105, "Physics", 0));
        // In review, the correct option's row uses the correct_option background; the index picks
        // it from the four option rows.
        assertEquals(R.drawable.correct_option, shadowOf(first.findViewById(rows[right]).getBackground()).getCreatedFromResId());
    }

    @Test
    public void seeProgressGraphsTheResults() throws Exception {
        final HomeActivity home = takeTheLiveTestAndOpenTheList();
        home.findViewById(R.id.seeProgressBtn).performClick();
        shown(home);

        View graph = screen(home, GraphViewFragment.class);
        assertEquals("Progress Graph", home.getTitle().toString());
        NumberProgressBar bar = graph.findViewById(R.id.graphBar);
        // Two right out of five questions gives 2 / 5 × 100 = 40.
        assertEquals(40, bar.getProgress());
        String label = ((TextView) graph.findViewById(R.id.graphLabel)).getText().toString();
        // The label is today's date, two spaces, then the test's description.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + "  Weekly Live Test", label);
    }
}
