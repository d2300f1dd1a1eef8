/*
 * Robolectric tests of the scheduled-test flow against the stub server. They open the "Scheduled
 * Physics Test" from the home feed and answer its pages (`ScheduleTestQuestionFragment`, keyed by
 * `q_id`). They then submit and check `ScheduleExamResultAfterSubmitActivity`, its answer view,
 * hint, issue report and leaderboard. Further tests cover a completed test's marks screen and
 * restart, the countdown, a submit with the server stopped, and a locked test. Question ids come
 * from the record of scheduled test 201 in the server's `scheduled_tests` list. The tests treat
 * that record's order as the page order.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Activities.QuestionFetchingActivity;
import com.cyretia.e_learningvibrant.Activities.ScheduleExamResultAfterSubmitActivity;
import com.cyretia.e_learningvibrant.Fragments.MarksFragment;
import com.cyretia.e_learningvibrant.Fragments.RankLeaderBoardFragment;
import com.cyretia.e_learningvibrant.R;
import com.cyretia.e_learningvibrant.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.github.kexanie.library.MathView;

import server.StubServer;

import java.time.Duration;

public class ScheduleViewPagerFragmentTest extends ServerTest {

    /**
     * Option index 0..3 maps to the view id of its row, which `background` reads.
     */
    private static final int[] ROWS = {R.id.optionLayout1, R.id.optionLayout2, R.id.optionLayout3, R.id.optionLayout4};

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A text of the rank screen, which is added over the screen below it. */
    private static String rankText(android.support.v4.app.FragmentActivity activity, int id) {
        // Returns an empty string until the rank fragment is added, so `waitFor` can poll with
        // `equals`.
        RankLeaderBoardFragment rank = fragment(activity.getSupportFragmentManager(), RankLeaderBoardFragment.class);
        return rank == null ? "" : ((TextView) rank.getView().findViewById(id)).getText().toString();
    }

    private static int background(View page, int option) {
        // Returns the drawable resource that the row's background was created from, so it can be
        // compared with `R.drawable.correct_option` or `R.drawable.wrong_option`.
        return shadowOf(page.findViewById(ROWS[option]).getBackground()).getCreatedFromResId();
    }

    private View page(android.support.v4.app.FragmentActivity activity, int index) {
        // The page whose `q_id` argument equals `index`, that is, the index-th question of the
        // test.
        return fragment(activity.getSupportFragmentManager(), ScheduleTestQuestionFragment.class, "q_id", index).getView();
    }

    /** Opens the Physics scheduled test from the home feed and waits for its questions. */
    private static QuestionFetchingActivity openTheTest(HomeActivity home) throws Exception {
        tapRow(home.findViewById(R.id.full_recycler_view), "Scheduled Physics Test");
        final QuestionFetchingActivity test = startNext(home);
        // The bottom bar only becomes visible once the questions have loaded.
        waitFor(() -> test.findViewById(R.id.bottomLayout).getVisibility() == View.VISIBLE);
        return test;
    }

    /** Takes the Physics scheduled test from the home feed: the first question right, the second
     * wrong, the third left; gives the result screen. */
    private ScheduleExamResultAfterSubmitActivity takeTheTest() throws Exception {
        logIn("student", "student123");
        final QuestionFetchingActivity test = openTheTest(openHome());
        // Lets four seconds of the countdown pass before submitting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        shadowOf(test).clickMenuItem(R.id.menu_submit_answer);
        // Submitting with nothing answered only shows a toast and leaves the test open.
        assertEquals("Please answer one of the questions first!", ShadowToast.getTextOfLatestToast());

        int right = correctOption(scheduledQuestion(0));
        tapOption(fragment(test.getSupportFragmentManager(), ScheduleTestQuestionFragment.class, "q_id", 0), right);
        int second = correctOption(scheduledQuestion(1));
        // `(second + 1) % 4` always picks a wrong option; for example, a correct option of 3 gives
        // 0. The third question is left unanswered.
        tapOption(fragment(test.getSupportFragmentManager(), ScheduleTestQuestionFragment.class, "q_id", 1), (second + 1) % 4);
        shadowOf(test).clickMenuItem(R.id.menu_submit_answer);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Are you sure you want to submit the test?"));
        tapDialog(DialogAction.POSITIVE);
        // The test activity finishes before the result screen is taken with `startNext`, and the
        // counts fill in afterwards.
        waitFor(() -> test.isFinishing());
        final ScheduleExamResultAfterSubmitActivity result = startNext(test);
        waitFor(() -> !text(result, R.id.total_questions).isEmpty());
        return result;
    }

    private int scheduledQuestion(int index) {
        // Reads the id at `index` in the `questions` array of scheduled test 201.
        return StubServer.find(server.list("scheduled_tests"), "id", 201).getAsJsonArray("questions").get(index).getAsInt();
    }

    @Test
    public void takeAScheduledTestAndSeeTheCountsAndLeaderboard() throws Exception {
        final ScheduleExamResultAfterSubmitActivity result = takeTheTest();

        // Three questions split one each into correct, wrong and unattended.
        assertEquals("3", text(result, R.id.total_questions));
        assertEquals("1", text(result, R.id.no_of_correct_answers));
        assertEquals("1", text(result, R.id.no_of_wrong_answers));
        assertEquals("1", text(result, R.id.no_of_unattended_questions));
        // The wrong answer subtracts nothing, so the stored score is 1.
        assertEquals(1, server.list("submissions").get(0).getAsJsonObject().get("score").getAsInt());

        result.findViewById(R.id.seeLeaderBoard).performClick();
        waitFor(() -> "Your Rank: 1".equals(rankText(result, R.id.rank)));
        assertEquals("Your Score: 1", rankText(result, R.id.score));
    }

    @Test
    public void theResultShowsTheAnswersHintAndReport() throws Exception {
        final ScheduleExamResultAfterSubmitActivity result = takeTheTest();
        result.findViewById(R.id.showAnswer).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        int second = correctOption(scheduledQuestion(1));
        // On the wrongly answered page the right option is marked correct and the chosen one
        // wrong.
        assertEquals(R.drawable.correct_option, background(page(result, 1), second));
        assertEquals(R.drawable.wrong_option, background(page(result, 1), (second + 1) % 4));
        page(result, 0).findViewById(R.id.view_question_hint).performClick();
        assertEquals("Force is measured in newtons.", ((MathView) ShadowDialog.getLatestDialog().findViewById(R.id.hint_answer)).getText());
        tapDialog(DialogAction.NEGATIVE);
        // Reports the first question with the wrong-answer box checked. The stored description is
        // each checked reason followed by a comma.
        page(result, 0).findViewById(R.id.question_report).performClick();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.wrong_answer)).setChecked(true);
        tapDialog(DialogAction.POSITIVE);
        waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your issue has been received. Thank you!") != null);
        assertEquals("Wrong answer,", server.list("question_issues").get(0).getAsJsonObject().get("description").getAsString());
    }

    @Test
    public void aCompletedTestShowsItsScoreAnswersLeaderboardAndStartsAgain() throws Exception {
        // Questions 0 and 2 are pre-submitted correctly, so the completed test scores 2.
        apiAs("student", "student123", "POST", "v1/201/schedule-test-answer-submit/",
                "{\"answers\": [" + optionId(scheduledQuestion(0), true) + ", " + optionId(scheduledQuestion(2), true) + "]}");
        logIn("student", "student123");
        final HomeActivity home = openHome();
        tapRow(home.findViewById(R.id.full_recycler_view), "Scheduled Physics Test");
        // A completed test opens its marks screen in home instead of starting.
        assertTrue(shown(home) instanceof MarksFragment);
        waitFor(() -> "2".equals(text(home, R.id.score)));

        home.findViewById(R.id.checkAnswers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.correct_option, background(page(home, 0), correctOption(scheduledQuestion(0))));
        home.onBackPressed();
        shown(home);
        home.findViewById(R.id.seeLeaderboard).performClick();
        assertTrue(shown(home) instanceof RankLeaderBoardFragment);
        waitFor(() -> "Your Score: 2".equals(rankText(home, R.id.score)));
        home.onBackPressed();
        shown(home);

        // Starting again deletes the submission and starts a fresh test.
        home.findViewById(R.id.startAgain).performClick();
        waitFor(() -> home.isFinishing());
        assertEquals(0, server.list("submissions").size());
        final QuestionFetchingActivity test = startNext(home);
        waitFor(() -> test.findViewById(R.id.bottomLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void leavingEarlySubmitsNothingAndTheEndOfTimeSubmitsOnce() throws Exception {
        logIn("student", "student123");
        QuestionFetchingActivity test = openTheTest(openHome());
        // Leaving and confirming submits nothing, even after the full time has passed.
        test.onBackPressed();
        tapDialog(DialogAction.POSITIVE);
        HomeActivity home = startNext(test);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        assertEquals(0, server.list("submissions").size());

        // The menu is prepared again; one countdown still runs, and submits once.
        final QuestionFetchingActivity again = openTheTest(home);
        // Re-preparing the menu must not start a second countdown.
        again.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        waitFor(() -> again.isFinishing());
        assertTrue(started(again, ScheduleExamResultAfterSubmitActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The time-out sends exactly one submission, and the result screen is not started again.
        waitFor(() -> server.list("submissions").size() == 1);
        assertFalse(started(again, ScheduleExamResultAfterSubmitActivity.class));
    }

    @Test
    public void aSubmitThatCannotReachTheServerSaysSo() throws Exception {
        logIn("student", "student123");
        QuestionFetchingActivity test = openTheTest(openHome());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        tapOption(fragment(test.getSupportFragmentManager(), ScheduleTestQuestionFragment.class, "q_id", 0), 0);
        // With the server stopped, the confirmed submit ends in a network-error toast.
        server.stop();
        shadowOf(test).clickMenuItem(R.id.menu_submit_answer);
        tapDialog(DialogAction.POSITIVE);
        waitFor(() -> "There was problem connecting to network. Please try again later".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aScheduledTestBeyondTheSubscriptionOffersUpgrade() throws Exception {
        logIn("student", "student123");
        HomeActivity home = openHome();
        // The Chemistry test lies outside the subscription, so tapping it shows the refusal
        // dialog.
        tapRow(home.findViewById(R.id.full_recycler_view), "Scheduled Chemistry Test");

        assertNotNull(findText(home.getWindow().getDecorView(), "Sorry! You don't have access to give this exam"));
    }
}
