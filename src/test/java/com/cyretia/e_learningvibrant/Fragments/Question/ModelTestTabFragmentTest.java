/*
 * Runs question tests in QuestionFetchingActivity: mock tests picked from the home feed, the daily
 * practice and live tests from quick links, submission and the counts on
 * ResultAfterSubmitActivity, answer review, hints, issue reports and the leaderboard. Questions
 * are answered through answer(), which looks up the right option of a question in the server data
 * and taps it or the next option. Time is driven by advancing Robolectric's main looper, and
 * submission goes through the menu item and a confirm dialog. Some tests first post submissions
 * through the API, as another user or the same one, so that rank, per-subject marks and starting
 * again can be checked.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Activities.QuestionFetchingActivity;
import com.cyretia.e_learningvibrant.Activities.ResultAfterSubmitActivity;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.RankLeaderBoardFragment;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.R;
import com.cyretia.e_learningvibrant.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import io.github.kexanie.library.MathView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

public class ModelTestTabFragmentTest extends ServerTest {

    /** Opens a mock test from the home feed and waits for its tabs. */
    private QuestionFetchingActivity openMockTest(String title) throws Exception {
        logIn("student", "student123");
        HomeActivity home = openHome();
        tapRow(home.findViewById(R.id.full_recycler_view), title);
        final QuestionFetchingActivity test = startNext(home);
        // At least one tab means the test's questions have loaded.
        waitFor(() -> ((TabLayout) test.findViewById(R.id.tablayout_id)).getTabCount() > 0);
        return test;
    }

    private void answer(QuestionFetchingActivity test, int testId, String subject, int index, boolean correctly) {
        // The question id comes from the server's tests data by test id, subject and index, and
        // correctOption gives its option index.
        int right = correctOption(questionId("tests", testId, subject, index));
        // (right + 1) % 4 picks a wrong option and wraps, so a right answer at index 3 gives 0;
        // this assumes four options per question.
        tapOption(fragment(test.getSupportFragmentManager(), ModelTestQuestionFragment.class, "SUBJECT", subject, "q_id", index),
                correctly ? right : (right + 1) % 4);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void takeAMockTestAndSeeTheResult() throws Exception {
        QuestionFetchingActivity test = openMockTest("Medical Mock Test 1");
        TabLayout tabs = test.findViewById(R.id.tablayout_id);
        assertEquals("Physics", tabs.getTabAt(0).getText().toString());
        assertEquals("Chemistry", tabs.getTabAt(1).getText().toString());

        // Physics gets one right and one wrong answer; selecting the Chemistry tab and idling
        // creates its question fragments before one is answered right.
        answer(test, 101, "Physics", 0, true);
        answer(test, 101, "Physics", 1, false);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        answer(test, 101, "Chemistry", 0, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The time taken is read from the wall clock in whole seconds.
        Thread.sleep(1100);
        // The confirm dialog must appear before submitting, and the positive button starts the
        // result activity.
        shadowOf(test).clickMenuItem(R.id.menu_submit_answer);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Are you sure you want to submit the test?"));
        tapDialog(DialogAction.POSITIVE);

        final ResultAfterSubmitActivity result = startNext(test);
        waitFor(() -> !text(result, R.id.total_questions).isEmpty());
        // The counts add up: 2 correct + 1 wrong + 4 unattended = 7 questions across both
        // subjects.
        assertEquals("7", text(result, R.id.total_questions));
        assertEquals("2", text(result, R.id.no_of_correct_answers));
        assertEquals("1", text(result, R.id.no_of_wrong_answers));
        assertEquals("4", text(result, R.id.no_of_unattended_questions));
        RecyclerView sheet = result.findViewById(R.id.marksRecyclerView);
        // The marks sheet has one row per subject, so 2 rows.
        assertEquals(2, sheet.getAdapter().getItemCount());
        // The 1100 ms real sleep above makes the wall-clock time at least one whole second.
        assertTrue(server.list("submissions").get(0).getAsJsonObject().get("time_in_sec").getAsInt() >= 1);
    }

    private static void submitAfterTheTimerStarts(QuestionFetchingActivity test) {
        // The timer, and so the submit, starts 3 s after the menu is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        shadowOf(test).clickMenuItem(R.id.menu_submit_answer);
        tapDialog(DialogAction.POSITIVE);
    }

    private ResultAfterSubmitActivity result(QuestionFetchingActivity test) throws Exception {
        final ResultAfterSubmitActivity result = startNext(test);
        waitFor(() -> !text(result, R.id.total_questions).isEmpty());
        return result;
    }

    @Test
    public void anEmptySubmitIsRefusedAndTheEndOfTimeSubmits() throws Exception {
        QuestionFetchingActivity test = openMockTest("Medical Mock Test 1");
        // With nothing answered, submitting shows a toast and opens no dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        shadowOf(test).clickMenuItem(R.id.menu_submit_answer);
        assertEquals("Please answer one of the questions first!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The menu is prepared again; one countdown still runs, and submits once.
        test.invalidateOptionsMenu();
        // Thirty-one simulated minutes run the countdown out, which submits the test by itself
        // with every question unattended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        ResultAfterSubmitActivity result = result(test);
        assertEquals("7", text(result, R.id.no_of_unattended_questions));
        assertEquals("0", text(result, R.id.no_of_correct_answers));
        // Ten more seconds and no second result activity started show the end of time submitted
        // only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(started(test, ResultAfterSubmitActivity.class));
    }

    @Test
    public void theDailyPracticeTestRunsFromItsQuickLink() throws Exception {
        logIn("student", "student123");
        HomeActivity home = openHome();
        home.findViewById(R.id.dailyPracticeTestsLayout).performClick();
        final QuestionFetchingActivity test = startNext(home);
        // The daily practice test loads exactly two subject tabs before its title and tabs are
        // checked.
        waitFor(() -> ((TabLayout) test.findViewById(R.id.tablayout_id)).getTabCount() == 2);

        assertEquals("Daily Practice Test", test.getTitle().toString());
        assertEquals("Zoology", ((TabLayout) test.findViewById(R.id.tablayout_id)).getTabAt(1).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After four seconds the countdown is running and its menu item title begins with "14:".
        assertTrue(shadowOf(test).getOptionsMenu().findItem(R.id.menu_schedule_timer).getTitle().toString().startsWith("14:"));
    }

    @Test
    public void aLiveTestGetsTheTimeLeftHidesReviewAndIsTakenOnce() throws Exception {
        logIn("student", "student123");
        HomeActivity home = openHome();
        home.findViewById(R.id.liveTestsLayout).performClick();
        final QuestionFetchingActivity test = startNext(home);
        waitFor(() -> ((TabLayout) test.findViewById(R.id.tablayout_id)).getTabCount() == 2);
        // The live test's record is stored locally under its test id "105" and carries the live
        // flag and the timer value.
        SubmitAnswer record = App.db().getObject("105", SubmitAnswer.class);
        assertTrue(record.isLiveTest);
        assertEquals(50, record.timer);

        answer(test, 105, "Physics", 0, true);
        submitAfterTheTimerStarts(test);
        ResultAfterSubmitActivity result = result(test);
        assertEquals("1", text(result, R.id.no_of_correct_answers));
        // A live result hides both the answer review and the leaderboard buttons.
        assertEquals(View.GONE, result.findViewById(R.id.showAnswer).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.seeLeaderBoard).getVisibility());

        // Opening the live test again from a fresh home screen is refused with a toast because it
        // was already taken.
        openHome().findViewById(R.id.liveTestsLayout).performClick();
        assertEquals("Sorry, you cannot take the test again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterAMockTestTheAnswersHintAndIssueReportShow() throws Exception {
        QuestionFetchingActivity test = openMockTest("Medical Mock Test 1");
        answer(test, 101, "Physics", 0, true);
        answer(test, 101, "Physics", 1, false);
        submitAfterTheTimerStarts(test);
        ResultAfterSubmitActivity result = result(test);
        result.findViewById(R.id.showAnswer).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The review colours each option row: the right one gets correct_option, the wrong one
        // chosen earlier ((right + 1) % 4) gets wrong_option, and an untouched one keeps
        // options_btn.
        int[] rows = {R.id.optionLayout1, R.id.optionLayout2, R.id.optionLayout3, R.id.optionLayout4};
        int right = correctOption(questionId("tests", 101, "Physics", 1));
        View second = fragment(result.getSupportFragmentManager(), ModelTestQuestionFragment.class, "SUBJECT", "Physics", "q_id", 1).getView();
        assertEquals(R.drawable.correct_option, background(second.findViewById(rows[right])));
        assertEquals(R.drawable.wrong_option, background(second.findViewById(rows[(right + 1) % 4])));
        assertEquals(R.drawable.options_btn, background(second.findViewById(rows[(right + 2) % 4])));

        View first = fragment(result.getSupportFragmentManager(), ModelTestQuestionFragment.class, "SUBJECT", "Physics", "q_id", 0).getView();
        // The hint dialog shows the first question's hint text in a MathView, and the negative
        // button closes it.
        first.findViewById(R.id.view_question_hint).performClick();
        MathView hint = ShadowDialog.getLatestDialog().findViewById(R.id.hint_answer);
        assertEquals("Force is measured in newtons.", hint.getText());
        tapDialog(DialogAction.NEGATIVE);

        first.findViewById(R.id.question_report).performClick();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.typing_mistake)).setChecked(true);
        // The report is sent with only the typing-mistake box checked, so the stored description
        // is that reason followed by a comma.
        tapDialog(DialogAction.POSITIVE);
        waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your issue has been received. Thank you!") != null);
        JsonObject issue = server.list("question_issues").get(0).getAsJsonObject();
        assertEquals(questionId("tests", 101, "Physics", 0), issue.get("question").getAsInt());
        assertEquals("Typing mistake,", issue.get("description").getAsString());
    }

    private static int background(View view) {
        // Reads the resource id the view's background drawable was created from, which is how the
        // review colours are compared.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aTakenMockTestShowsMarksAnswersLeaderboardAndStartsAgain() throws Exception {
        // Posts a submission as the student before the UI loads: Physics question 0 right,
        // Chemistry question 0 right, Chemistry question 1 wrong, giving per-subject marks 1, 1
        // and 0.
        apiAs("student", "student123", "POST", "v1/101/exam-instance-answer-submit/", "{\"answers\": ["
                + optionId(questionId("tests", 101, "Physics", 0), true) + ", "
                + optionId(questionId("tests", 101, "Chemistry", 0), true) + ", "
                + optionId(questionId("tests", 101, "Chemistry", 1), false) + "]}");
        logIn("student", "student123");
        final HomeActivity home = openHome();
        tapRow(home.findViewById(R.id.full_recycler_view), "Medical Mock Test 1");
        // Tapping a test already taken shows its marks on the home screen instead of starting it,
        // so the wait is for the physics mark field.
        waitFor(() -> home.findViewById(R.id.physics) != null && !text(home, R.id.physics).isEmpty());
        assertEquals("1", text(home, R.id.physics));
        assertEquals("1", text(home, R.id.chemistry));
        assertEquals("0", text(home, R.id.botany));

        home.findViewById(R.id.checkAnswers).performClick();
        assertTrue(shown(home) instanceof ModelTestTabFragment);
        home.onBackPressed();
        shown(home);
        home.findViewById(R.id.seeLeaderboard).performClick();
        assertTrue(shown(home) instanceof RankLeaderBoardFragment);
        // With only this student's submission on the server, the rank is 1.
        waitFor(() -> "Your Rank: 1".equals(text(home, R.id.rank)));
        home.onBackPressed();
        shown(home);

        // Starting again deletes the submission on the server, bringing the count to 0, and opens
        // a fresh test activity.
        home.findViewById(R.id.startAgain).performClick();
        waitFor(() -> home.isFinishing());
        assertEquals(0, server.list("submissions").size());
        final QuestionFetchingActivity test = startNext(home);
        waitFor(() -> ((TabLayout) test.findViewById(R.id.tablayout_id)).getTabCount() == 2);
    }

    @Test
    public void theRankComesFromEveryonesSubmissions() throws Exception {
        StringBuilder allPhysics = new StringBuilder();
        // Builds a comma-separated list of the right options for Physics questions 0 to 3, putting
        // a separator before every item but the first.
        for (int i = 0; i < 4; i++) {
            allPhysics.append(i == 0 ? "" : ", ").append(optionId(questionId("tests", 101, "Physics", i), true));
        }
        // The rival scores 4 against the student's 1, so the student ranks 2 of 2 participants.
        apiAs("rival", "rival1234", "POST", "v1/101/exam-instance-answer-submit/", "{\"answers\": [" + allPhysics + "]}");
        QuestionFetchingActivity test = openMockTest("Medical Mock Test 1");
        answer(test, 101, "Physics", 0, true);
        submitAfterTheTimerStarts(test);
        final ResultAfterSubmitActivity result = result(test);
        result.findViewById(R.id.seeLeaderBoard).performClick();
        waitFor(() -> findText(result.findViewById(R.id.topic_list_recycler_view), "Bikash Thapa") != null);

        assertEquals("Your Rank: 2", text(result, R.id.rank));
        assertEquals("Your Score: 1", text(result, R.id.score));
        assertEquals("No of participants: 2", text(result, R.id.participants));
        // The exam date is today's date formatted as year-month-day in the US locale.
        assertEquals("Exam Date: " + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), text(result, R.id.examDate));
        RecyclerView board = result.findViewById(R.id.topic_list_recycler_view);
        assertEquals(2, board.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.marksRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void backDuringATestWarnsAndGoesHome() throws Exception {
        QuestionFetchingActivity test = openMockTest("Medical Mock Test 1");
        // Back during a test asks for confirmation; confirming finishes the test and starts
        // HomeActivity.
        test.onBackPressed();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Your progress will be lost! \n Do you want to exit from the test?"));
        tapDialog(DialogAction.POSITIVE);

        assertTrue(test.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }
}
