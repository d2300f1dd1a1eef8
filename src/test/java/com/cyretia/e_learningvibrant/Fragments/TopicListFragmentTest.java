/*
 * Robolectric tests of topic practice against the stub server. The subject button of the home
 * feed's Physics row opens `TopicListFragment`, whose subjects expand to their topics. A topic
 * opens `TopicViewPagerFragment`, which holds one `TestSingleQuestionFragment` page per question.
 * Answers go to `assign-answer/` and are kept in the server's `answers` list. The tests check
 * expanding, collapsing and recycled rows, right and wrong answers with hints and reports,
 * resuming at the first unanswered question, reset and restart, a locked topic, and the progress
 * report.
 */
package com.cyretia.e_learningvibrant.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Fragments.Question.TestSingleQuestionFragment;
import com.cyretia.e_learningvibrant.Fragments.Question.TopicViewPagerFragment;
import com.cyretia.e_learningvibrant.R;
import com.cyretia.e_learningvibrant.ServerTest;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

public class TopicListFragmentTest extends ServerTest {

    /**
     * Option index 0..3 maps to the view id of its row.
     */
    private static final int[] ROWS = {R.id.optionLayout1, R.id.optionLayout2, R.id.optionLayout3, R.id.optionLayout4};

    /** Opens the Physics topic of the home feed's Subjects row and waits for its subjects. */
    private HomeActivity openPhysics() throws Exception {
        logIn("student", "student123");
        final HomeActivity home = openHome();
        ((View) findText(home.findViewById(R.id.full_recycler_view), "Physics").getParent()).findViewById(R.id.subjectBtn).performClick();
        // Waits until the shown fragment is the topic list and its subjects have loaded.
        waitFor(() -> shown(home) instanceof TopicListFragment && findText(list(home), "Mechanics") != null);
        return home;
    }

    private static View list(HomeActivity home) {
        // The recycler of whatever fragment is shown now, so callers must be sure that fragment is
        // the topic list.
        return shown(home).getView().findViewById(R.id.noteRV);
    }

    private static void settle() {
        // A hundred milliseconds of main-looper time lets an expand, a collapse or an adapter
        // update take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens a topic of the expanded Mechanics subject and waits for its first question. */
    private HomeActivity openKinematics(final HomeActivity home) throws Exception {
        // Tapping Mechanics toggles it, so this expects Mechanics to be collapsed when called.
        tapRow(list(home), "Mechanics");
        settle();
        tapRow(list(home), "Kinematics");
        waitFor(() -> page(home, 0) != null);
        return home;
    }

    private static View page(HomeActivity home, int index) {
        // Returns null until the page whose `QUESTION_ID` argument equals `index` is added.
        TestSingleQuestionFragment page = fragment(home.getSupportFragmentManager(), TestSingleQuestionFragment.class, "QUESTION_ID", index);
        return page == null ? null : page.getView();
    }

    private int question(int topicId, int index) {
        // Collects, in server order, the ids of questions whose `topic_id` matches. Questions with
        // a null `topic_id` are skipped, and an index beyond the matches throws.
        List<Integer> ids = new ArrayList<>();
        for (JsonElement question : server.list("questions")) {
            JsonElement topic = question.getAsJsonObject().get("topic_id");
            if (!topic.isJsonNull() && topic.getAsInt() == topicId) {
                ids.add(question.getAsJsonObject().get("id").getAsInt());
            }
        }
        return ids.get(index);
    }

    private void answered(int questionId, boolean correctly) throws Exception {
        // Posts a form-encoded answer as the student, picking the right option or a wrong one
        // through `optionId`.
        apiAs("student", "student123", "POST", "assign-answer/", "question=" + questionId + "&option=" + optionId(questionId, correctly));
    }

    private static int background(View page, int option) {
        return shadowOf(page.findViewById(ROWS[option]).getBackground()).getCreatedFromResId();
    }

    @Test
    public void subjectsExpandCollapseAndOpen() throws Exception {
        // One of Kinematics' two questions is answered, so its progress bar shows 1 of 2, that is,
        // 50.
        answered(question(111, 0), true);
        final HomeActivity home = openPhysics();
        assertEquals("Physics", home.getTitle().toString());
        assertNull(findText(list(home), "Kinematics"));

        tapRow(list(home), "Mechanics");
        settle();
        View kinematics = findText(list(home), "Kinematics");
        assertNotNull(findText(list(home), "Laws of Motion"));
        assertEquals(50, ((NumberProgressBar) ((View) kinematics.getParent().getParent()).findViewById(R.id.progress_report)).getProgress());
        tapRow(list(home), "Mechanics");
        settle();
        assertNull(findText(list(home), "Kinematics"));

        // The row of the empty Optics subject is recycled for Mechanics, and expands it.
        View optics = row(list(home), "Optics");
        // The row that had been bound to Optics now carries Mechanics, so its click expands
        // Mechanics.
        rebind(optics, row(list(home), "Mechanics"));
        optics.performClick();
        settle();
        assertTrue(shown(home) instanceof TopicListFragment);
        assertNotNull(findText(list(home), "Kinematics"));

        // Optics, below the expanded Mechanics, opens itself.
        ((RecyclerView) list(home)).getAdapter().notifyDataSetChanged();
        settle();
        tapRow(list(home), "Optics");
        waitFor(() -> page(home, 0) != null);
        assertTrue(shown(home) instanceof TopicViewPagerFragment);
        // Optics opens its question pager, and the title changes to it.
        assertEquals("Optics", home.getTitle().toString());
    }

    @Test
    public void practiseATopicRightWrongHintAndReport() throws Exception {
        final HomeActivity home = openKinematics(openPhysics());
        // Submitting without a chosen option only shows a toast.
        page(home, 0).findViewById(R.id.submit_answer).performClick();
        assertEquals("Please select one of the options first!", ShadowToast.getTextOfLatestToast());

        int first = correctOption(question(111, 0));
        page(home, 0).findViewById(ROWS[first]).performClick();
        page(home, 0).findViewById(R.id.submit_answer).performClick();
        waitFor(() -> "Correct Answer :)".equals(ShadowToast.getTextOfLatestToast()));
        // After a correct answer the pager moves on to page 1 once 1.6 seconds have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(1, TopicViewPagerFragment.viewPager.getCurrentItem());

        int second = correctOption(question(111, 1));
        page(home, 1).findViewById(ROWS[(second + 1) % 4]).performClick();
        page(home, 1).findViewById(R.id.submit_answer).performClick();
        waitFor(() -> "Wrong Answer :(".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong answer marks the right option correct and the chosen one wrong. Both answers are
        // stored.
        assertEquals(R.drawable.correct_option, background(page(home, 1), second));
        assertEquals(R.drawable.wrong_option, background(page(home, 1), (second + 1) % 4));
        assertEquals(2, server.list("answers").size());
        // The answered question takes no other option.
        page(home, 1).findViewById(ROWS[(second + 2) % 4]).performClick();
        // The highlight is unchanged after tapping a third option.
        assertEquals(R.drawable.correct_option, background(page(home, 1), second));

        page(home, 0).findViewById(R.id.view_question_hint).performClick();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Hint & Solution"));
        tapDialog(DialogAction.NEGATIVE);
        // Both boxes are checked, so the description lists each reason followed by a comma, in
        // this order.
        page(home, 0).findViewById(R.id.question_report).performClick();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.typing_mistake)).setChecked(true);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.display_error)).setChecked(true);
        tapDialog(DialogAction.POSITIVE);
        waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your issue has been received. Thank you!") != null);
        assertEquals("Typing mistake,Display error,", server.list("question_issues").get(0).getAsJsonObject().get("description").getAsString());
    }

    @Test
    public void reopeningATopicStartsAtTheFirstUnansweredQuestion() throws Exception {
        // With the first question already answered, reopening the topic starts on page 1.
        answered(question(111, 0), true);
        HomeActivity home = openKinematics(openPhysics());
        settle();

        assertEquals(1, TopicViewPagerFragment.viewPager.getCurrentItem());
        assertEquals(R.drawable.correct_option, background(page(home, 0), correctOption(question(111, 0))));
        // The answered page keeps its correct highlight and hides its submit button.
        assertEquals(View.GONE, page(home, 0).findViewById(R.id.submit_answer).getVisibility());
    }

    @Test
    public void resetASubjectBelowAnExpandedOneAndRestartATopic() throws Exception {
        // Answers are set up in topic 111 and topic 131. Electricity is expanded below the
        // expanded Mechanics before its reset button is used.
        answered(question(111, 0), true);
        answered(question(131, 0), false);
        final HomeActivity home = openPhysics();
        tapRow(list(home), "Mechanics");
        settle();
        tapRow(list(home), "Electricity");
        settle();

        ((View) findText(list(home), "Electricity").getParent()).findViewById(R.id.reset_image).performClick();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Are you sure you want to reset the test?"));
        tapDialog(DialogAction.POSITIVE);
        waitFor(() -> "Your progress has been reset successfully!".equals(ShadowToast.getTextOfLatestToast()));
        // The reset removes only the answer in topic 131 and keeps the one in topic 111.
        assertEquals(1, server.list("answers").size());
        assertEquals(question(111, 0), server.list("answers").get(0).getAsJsonObject().get("question").getAsInt());

        waitFor(() -> findText(list(home), "Mechanics") != null);
        openKinematics(home);
        settle();
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_restart, 0);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Are you sure you want to restart the test?"));
        tapDialog(DialogAction.POSITIVE);
        waitFor(() -> "Starting Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.list("answers").size());
    }

    @Test
    public void aTopicBeyondTheSubscriptionIsRefused() throws Exception {
        HomeActivity home = openPhysics();
        tapRow(list(home), "Mechanics");
        settle();
        // Laws of Motion lies outside the subscription, so tapping it only shows a toast and the
        // list stays shown.
        tapRow(list(home), "Laws of Motion");

        assertEquals("Sorry, is not Accessible", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home) instanceof TopicListFragment);
    }

    @Test
    public void theProgressReportListsAnsweredTopics() throws Exception {
        logIn("student", "student123");
        final HomeActivity home = openHome();
        home.findViewById(R.id.leaderBoard).performClick();
        // With no answers yet, the report shows its empty message.
        waitFor(() -> findText(shown(home).getView(), "You have no progress yet. Please try some of the tests!") != null);
        home.onBackPressed();

        answered(question(111, 0), true);
        answered(question(111, 1), false);
        shown(home);
        home.findViewById(R.id.leaderBoard).performClick();
        waitFor(() -> findText(shown(home).getView(), "Kinematics") != null);
        View row = (View) findText(shown(home).getView(), "Kinematics").getParent();
        // Two answered questions, one of them right, give "attempted 2/2" and "correct 1/2".
        assertNotNull(findText(row, "attempted 2/2"));
        assertNotNull(findText(row, "correct 1/2"));
        assertNotNull(findText(shown(home).getView(), "Hi! Asha"));
    }
}
