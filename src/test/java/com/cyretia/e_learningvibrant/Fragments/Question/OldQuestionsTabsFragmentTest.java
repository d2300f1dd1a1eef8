/*
 * Robolectric tests of the old-question flow, run against the stub server that `ServerTest`
 * provides. Each test logs in, opens a set from the home feed, and works with that set's test list
 * in `OldQuestionsTestListFragment`. The tests cover the lock on tests outside the subscription,
 * taking a test in `QuestionFetchingActivity` (one tab per subject), the counts on the result
 * screen, the countdown's single submission, the marks screen of a taken test and the per-test
 * leaderboard. The `list`, `tapTest` and `openTest` helpers assume `openSet` has already run,
 * because `openSet` is where the login happens. Answer setup goes straight to the server's API
 * before any screen opens, so the app reads it on its first fetch.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Activities.QuestionFetchingActivity;
import com.cyretia.e_learningvibrant.Activities.ResultAfterSubmitActivity;
import com.cyretia.e_learningvibrant.Fragments.MarksFragment;
import com.cyretia.e_learningvibrant.Fragments.OldQuestionsTestListFragment;
import com.cyretia.e_learningvibrant.Fragments.RankLeaderBoardFragment;
import com.cyretia.e_learningvibrant.R;
import com.cyretia.e_learningvibrant.ServerTest;

import org.junit.Test;

import java.time.Duration;

public class OldQuestionsTabsFragmentTest extends ServerTest {

    /** Opens an old-question set from the home feed and waits for its tests. */
    private HomeActivity openSet(String set, final String firstTest) throws Exception {
        // Logging in comes first so that the feed and the set are fetched as this user.
        logIn("student", "student123");
        final HomeActivity home = openHome();
        // The feed fills in asynchronously, so the set's row has to exist before `tapRow` can find
        // it.
        waitFor(() -> findText(home.findViewById(R.id.full_recycler_view), set) != null);
        tapRow(home.findViewById(R.id.full_recycler_view), set);
        // `list(home)` stays null until the test-list fragment is added, so it is checked before
        // it is searched. The short-circuit `&&` keeps the null from reaching `findText`.
        waitFor(() -> list(home) != null && findText(list(home), firstTest) != null);
        return home;
    }

    /**
     * Returns the recycler of the test-list fragment, or null while that fragment is not in the
     * manager, so that `waitFor` conditions can poll it.
     */
    private static View list(FragmentActivity activity) {
        OldQuestionsTestListFragment list = fragment(activity.getSupportFragmentManager(), OldQuestionsTestListFragment.class);
        return list == null ? null : list.getView().findViewById(R.id.topic_list_recycler_view);
    }

    private static void tapTest(HomeActivity home, String title) {
        ((View) findText(list(home), title).getParent()).performClick();
        // Idling the main looper runs the work the click posted, such as a refusal dialog or a
        // fragment change, before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a test of the shown set and waits for its tabs. */
    private static QuestionFetchingActivity openTest(HomeActivity home, String title) throws Exception {
        // `startNext` takes the activity that the tap started. Two tabs means both subjects of the
        // 2018 test (Physics and Chemistry) have loaded.
        tapTest(home, title);
        final QuestionFetchingActivity test = startNext(home);
        waitFor(() -> ((TabLayout) test.findViewById(R.id.tablayout_id)).getTabCount() == 2);
        return test;
    }

    /** A text of the screen of the type, which may be added over another. */
    private static String text(FragmentActivity activity, Class<? extends android.support.v4.app.Fragment> screen, int id) {
        // Returns an empty string while the fragment is absent, so polling with `equals` keeps
        // waiting instead of throwing.
        android.support.v4.app.Fragment shown = fragment(activity.getSupportFragmentManager(), screen);
        return shown == null ? "" : ((TextView) shown.getView().findViewById(id)).getText().toString();
    }

    private int question(int testId, String subject, int index) {
        // Looks up the server id of the question at that position among the subject's questions of
        // the given test in the `old_tests` table.
        return questionId("old_tests", testId, subject, index);
    }

    @Test
    public void aSetListsItsTestsAndLocksThoseBeyondTheSubscription() throws Exception {
        // An empty answer list still records an attempt at test 301 (the 2018 test). The rebind
        // check below relies on that attempted row.
        apiAs("student", "student123", "POST", "v1/301/old-question-answer-submit/", "{\"answers\": []}");
        HomeActivity home = openSet("IOM Old Questions", "IOM 2018");

        assertEquals("IOM Old Questions", home.getTitle().toString());
        // The 2017 test lies outside the subscription, so its row shows the lock icon next to its
        // question count.
        View locked = (View) findText(list(home), "IOM 2017").getParent();
        assertNotNull(findText(locked, "( 2 questions )"));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.old_question_lock).getVisibility());
        assertEquals(View.GONE, ((View) findText(list(home), "IOM 2018").getParent()).findViewById(R.id.old_question_lock).getVisibility());
        tapTest(home, "IOM 2017");
        // A locked test opens a refusal dialog instead of starting the test.
        assertNotNull(findText(home.getWindow().getDecorView(), "Sorry! You don't have access to give this exam"));

        // The bold, bordered row of an unattempted test is recycled for an attempted one.
        View unattempted = row(list(home), "IOM 2017");
        rebind(unattempted, row(list(home), "IOM 2018"));
        // The recycled view still carries the bold, bordered style, so binding an attempted test
        // has to reset both the typeface and the stroke.
        assertEquals(Typeface.NORMAL, ((TextView) unattempted.findViewById(R.id.testName)).getTypeface().getStyle());
        assertEquals(Color.TRANSPARENT, shadowOf((GradientDrawable) unattempted.findViewById(R.id.backgroundLayout).getBackground()).getStrokeColor());
    }

    @Test
    public void takeAnOldQuestionTestAndSeeTheResultAndLeaderboard() throws Exception {
        HomeActivity home = openSet("IOM Old Questions", "IOM 2018");
        final QuestionFetchingActivity test = openTest(home, "IOM 2018");
        assertEquals("Chemistry", ((TabLayout) test.findViewById(R.id.tablayout_id)).getTabAt(1).getText().toString());

        // Physics question 0 is answered correctly. Question 1 gets `(correct + 1) % 4`, which
        // always differs from the right option and stays within 0..3; for example, a correct
        // option of 3 gives 0.
        tapOption(fragment(test.getSupportFragmentManager(), ModelTestQuestionFragment.class, "SUBJECT", "Physics", "q_id", 0),
                correctOption(question(301, "Physics", 0)));
        tapOption(fragment(test.getSupportFragmentManager(), ModelTestQuestionFragment.class, "SUBJECT", "Physics", "q_id", 1),
                (correctOption(question(301, "Physics", 1)) + 1) % 4);
        // After four seconds the countdown shown in the menu reads under twenty minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(shadowOf(test).getOptionsMenu().findItem(R.id.menu_schedule_timer).getTitle().toString().startsWith("19:"));
        shadowOf(test).clickMenuItem(R.id.menu_submit_answer);
        // Confirms the submit dialog. The result screen only starts after this.
        tapDialog(DialogAction.POSITIVE);

        final ResultAfterSubmitActivity result = startNext(test);
        waitFor(() -> !((TextView) result.findViewById(R.id.total_questions)).getText().toString().isEmpty());
        // Four questions (two per subject) split into 1 correct, 1 wrong and 2 unattended.
        assertEquals("4", ((TextView) result.findViewById(R.id.total_questions)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.no_of_correct_answers)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.no_of_wrong_answers)).getText().toString());
        assertEquals("2", ((TextView) result.findViewById(R.id.no_of_unattended_questions)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.seeMoreDetails).getVisibility());

        result.findViewById(R.id.seeLeaderBoard).performClick();
        // Only the single correct answer scores, so this user ranks first with a score of 1.
        waitFor(() -> "Your Rank: 1".equals(text(result, RankLeaderBoardFragment.class, R.id.rank)));
        assertEquals("Your Score: 1", text(result, RankLeaderBoardFragment.class, R.id.score));
    }

    @Test
    public void leavingEarlySubmitsNothingAndTheEndOfTimeSubmitsOnce() throws Exception {
        QuestionFetchingActivity test = openTest(openSet("IOM Old Questions", "IOM 2018"), "IOM 2018");
        // Leaving and confirming returns to home without submitting, and twenty-one idle minutes
        // later there is still no submission.
        test.onBackPressed();
        tapDialog(DialogAction.POSITIVE);
        final HomeActivity home = startNext(test);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        assertEquals(0, server.list("submissions").size());

        // The menu is prepared again; one countdown still runs, and submits once.
        tapRow(home.findViewById(R.id.full_recycler_view), "IOM Old Questions");
        waitFor(() -> list(home) != null && findText(list(home), "IOM 2018") != null);
        test = openTest(home, "IOM 2018");
        // Re-preparing the menu must not start a second countdown.
        test.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        // The test runs past its time, so the result screen starts by itself. Ten seconds later no
        // further start is found.
        assertTrue(started(test, ResultAfterSubmitActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(started(test, ResultAfterSubmitActivity.class));
    }

    @Test
    public void aTakenBpkihsTestShowsAllItsMarksAnswersAndStartsAgain() throws Exception {
        // Test 303 is pre-submitted with English and General Knowledge right and Physics wrong.
        // That gives marks of 1, 1 and 0, and Health stays 0 because it was never answered.
        apiAs("student", "student123", "POST", "v1/303/old-question-answer-submit/", "{\"answers\": ["
                + optionId(question(303, "English", 0), true) + ", " + optionId(question(303, "General Knowledge", 0), true) + ", "
                + optionId(question(303, "Physics", 0), false) + "]}");
        final HomeActivity home = openSet("BPKIHS Old Questions", "BPKIHS 2018");
        tapTest(home, "BPKIHS 2018");
        // A taken test opens its marks screen inside home instead of starting the test. The marks
        // themselves arrive later, hence the wait.
        assertNotNull(fragment(home.getSupportFragmentManager(), MarksFragment.class));
        waitFor(() -> "1".equals(text(home, MarksFragment.class, R.id.english)));

        assertEquals("0", text(home, MarksFragment.class, R.id.physics));
        assertEquals("0", text(home, MarksFragment.class, R.id.health));
        assertEquals("1", text(home, MarksFragment.class, R.id.gk));
        MarksFragment marks = fragment(home.getSupportFragmentManager(), MarksFragment.class);
        // The set's own marks layout is shown for this set.
        assertEquals(View.VISIBLE, marks.getView().findViewById(R.id.bpkihs_Layout).getVisibility());

        // Checking the answers adds the tabbed answer view over the marks screen, and Back returns
        // to the marks.
        marks.getView().findViewById(R.id.checkAnswers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment(home.getSupportFragmentManager(), OldQuestionsTabsFragment.class));
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // Starting again finishes home, clears the stored submission and starts a new test. That
        // test has seven subject tabs.
        marks.getView().findViewById(R.id.startAgain).performClick();
        waitFor(() -> home.isFinishing());
        assertEquals(0, server.list("submissions").size());
        final QuestionFetchingActivity test = startNext(home);
        waitFor(() -> ((TabLayout) test.findViewById(R.id.tablayout_id)).getTabCount() == 7);
    }

    @Test
    public void aTestsLeaderboardMarksTheUsersOwnRow() throws Exception {
        // The rival scores 1 and this user scores 2, so this user's row comes first.
        apiAs("rival", "rival1234", "POST", "v1/301/old-question-answer-submit/",
                "{\"answers\": [" + optionId(question(301, "Physics", 0), true) + "]}");
        apiAs("student", "student123", "POST", "v1/301/old-question-answer-submit/",
                "{\"answers\": [" + optionId(question(301, "Physics", 0), true) + ", " + optionId(question(301, "Chemistry", 0), true) + "]}");
        final HomeActivity home = openSet("IOM Old Questions", "IOM 2018");
        ((View) findText(list(home), "IOM 2018").getParent()).findViewById(R.id.viewLeaderboard).performClick();
        // The leaderboard is loaded once the rival's name appears, which means both rows are
        // there.
        waitFor(() -> {
            RankLeaderBoardFragment board = fragment(home.getSupportFragmentManager(), RankLeaderBoardFragment.class);
            return board != null && findText(board.getView(), "Bikash Thapa") != null;
        });

        RecyclerView rows = fragment(home.getSupportFragmentManager(), RankLeaderBoardFragment.class).getView().findViewById(R.id.topic_list_recycler_view);
        View first = rows.getChildAt(0);
        assertNotNull(findText(first, "Asha Karki"));
        assertNotNull(findText(first, "2"));
        // The user's own row has the secondary-text background, and other rows are white.
        assertEquals(home.getResources().getColor(R.color.secondary_text), ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(home.getResources().getColor(R.color.white), ((ColorDrawable) rows.getChildAt(1).getBackground()).getColor());

        // Back returns to the test list, whose 2017 test has no submissions and so shows an empty
        // leaderboard.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findText(list(home), "IOM 2017").getParent()).findViewById(R.id.viewLeaderboard).performClick();
        waitFor(() -> {
            RankLeaderBoardFragment board = fragment(home.getSupportFragmentManager(), RankLeaderBoardFragment.class);
            return board != null && findText(board.getView(), "Sorry, the leaderboard is empty") != null;
        });
    }
}
