/*
 * Drives the notes, knowledge-base and grade-twelve paper screens of a Robolectric-run
 * HomeActivity against the server data inherited from ServerTest. Each test logs in, opens the
 * home activity, clicks a quick link or menu item, then waits on a condition until the expected
 * fragment, list or document is present before asserting on views, dialogs, toasts and the
 * server's recorded lists. The helpers chain in order: openNotes must run first so that firstTab
 * can find the NotesListFragment, and openNote relies on both. Tests that check an empty state
 * remove entries from a server list before logging in, so the screen loads that list already
 * empty.
 */
package com.cyretia.e_learningvibrant.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.DialogAction;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Fragments.Home.Grade12ModelTestListFragment;
import com.cyretia.e_learningvibrant.Fragments.KnowledgeBase.KnowledgeBaseListFragment;
import com.cyretia.e_learningvibrant.Fragments.KnowledgeBase.KnowledgeBaseViewFragment;
import com.cyretia.e_learningvibrant.Fragments.Question.TestSingleQuestionFragment;
import com.cyretia.e_learningvibrant.Fragments.Question.TopicViewPagerFragment;
import com.cyretia.e_learningvibrant.R;
import com.cyretia.e_learningvibrant.ServerTest;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class NotesTabFragmentTest extends ServerTest {

    /** Opens the notes from their quick link and waits for the first tab's list. */
    private HomeActivity openNotes() throws Exception {
        logIn("student", "student123");
        final HomeActivity home = openHome();
        home.findViewById(R.id.notesLayout).performClick();
        // Both the list and its adapter must exist before rows are read; checking only the
        // RecyclerView could let a test look at a list with no data bound yet.
        waitFor(() -> firstTab(home) != null && firstTab(home).getAdapter() != null);
        return home;
    }

    private static RecyclerView firstTab(HomeActivity home) {
        // Looks the list fragment up by its LECTURE_NOTE_ID argument of 1 rather than by position,
        // and yields null while it is not yet attached so the caller's wait keeps polling.
        NotesListFragment list = fragment(home.getSupportFragmentManager(), NotesListFragment.class, "LECTURE_NOTE_ID", 1);
        // getView() is used without a null check, so a fragment that is found is assumed to have
        // its view created already.
        return list == null ? null : (RecyclerView) list.getView().findViewById(R.id.noteRV);
    }

    private static void settle() {
        // Advances the main looper by 100 ms of simulated time so work already posted, such as
        // toolbar menu setup, runs before the test touches the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens a note of the first tab in the note view and waits for its document. */
    private static View openNote(final HomeActivity home, String title) throws Exception {
        // Tapping the row first reveals its bottom layout, which holds the viewNote button;
        // without it the button would be found but hidden.
        tapRow(firstTab(home), title);
        ((View) findText(firstTab(home), title).getParent()).findViewById(R.id.viewNote).performClick();
        // The document counts as loaded only when the PDF viewer reports exactly one page, so this
        // wait depends on the served file having a single page.
        waitFor(() -> shown(home) instanceof NoteViewFragment
                && ((PDFView) shown(home).getView().findViewById(R.id.pdfViewer)).getPageCount() == 1);
        return shown(home).getView();
    }

    @Test
    public void notesShowATabPerLectureTopicAndLoadMorePages() throws Exception {
        final HomeActivity home = openNotes();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // Tab titles follow the order of the server's lecture_topics list, one tab per topic.
        assertEquals("Physics Notes", tabs.getTabAt(0).getText().toString());
        assertEquals("Chemistry Notes", tabs.getTabAt(1).getText().toString());
        assertNotNull(findText(firstTab(home), "Physics chapter 1 summary"));
        assertNotNull(findText(firstTab(home), "Nov 01, 2026"));
        // Tapping a second row must leave that row expanded; the visibility check below reads its
        // bottomLayout after both taps.
        tapRow(firstTab(home), "Physics chapter 1 summary");
        tapRow(firstTab(home), "Physics chapter 2 summary");
        assertEquals(View.VISIBLE, row(firstTab(home), "Physics chapter 2 summary").findViewById(R.id.bottomLayout).getVisibility());

        // Scrolling to the last item asks the list for its next page; the wait for 12 items shows
        // a further page was appended to the first one.
        firstTab(home).scrollToPosition(firstTab(home).getAdapter().getItemCount() - 1);
        waitFor(() -> firstTab(home).getAdapter().getItemCount() == 12);
    }

    @Test
    public void noLectureTopicsSayNotesWillBeAddedSoon() throws Exception {
        // Index 1 is removed before index 0 so the indices stay valid; the other order would shift
        // the second topic to index 0 and then ask for a missing index 1.
        server.list("lecture_topics").remove(1);
        server.list("lecture_topics").remove(0);
        logIn("student", "student123");
        final HomeActivity home = openHome();
        home.findViewById(R.id.notesLayout).performClick();
        // The shown fragment is fetched again inside the wait because it changes after the click.
        waitFor(() -> findText(shown(home).getView(), "Notes will be added soon!") != null);
    }

    @Test
    public void aNoteOpensInThePdfViewAndIsRated() throws Exception {
        final HomeActivity home = openNotes();
        View note = openNote(home, "Physics chapter 2 summary");
        // The rating button is visible for a lecture note, in contrast to the grade-twelve paper
        // view checked later, where it is gone.
        assertEquals(View.VISIBLE, note.findViewById(R.id.fabRating).getVisibility());

        note.findViewById(R.id.fabRating).performClick();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rate this note"));
        // Submitting with no stars set is refused with a toast and leaves the dialog open, so the
        // same dialog is used again after setting a rating of 4.
        ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
        assertEquals("Please rate first!", ShadowToast.getTextOfLatestToast());
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(4);
        ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
        // The thank-you toast follows a server round trip, hence the wait instead of a direct
        // assertion.
        waitFor(() -> "Thank you for rating this note!".equals(ShadowToast.getTextOfLatestToast()));
        // The first stored rating must carry the 4 stars and note id 2, the id of the note opened
        // above.
        assertEquals(4, server.list("ratings").get(0).getAsJsonObject().get("rating").getAsInt());
        assertEquals(2, server.list("ratings").get(0).getAsJsonObject().get("note").getAsInt());
    }

    @Test
    public void aRatedNoteShowsTheUsersRatingAndNoButton() throws Exception {
        // Two users rate note 3 with 5 and 2 through the API before the list loads, so the row
        // shows their average (5 + 2) / 2 = 3.5 and a count of 2.
        apiAs("student", "student123", "POST", "v2/rate-note/", "note_id=3&rating=5");
        apiAs("rival", "rival1234", "POST", "v2/rate-note/", "note_id=3&rating=2");
        final HomeActivity home = openNotes();
        View row = (View) findText(firstTab(home), "Physics chapter 3 summary").getParent();
        assertEquals(3.5f, ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0.01);
        assertNotNull(findText(row, "2"));
        View note = openNote(home, "Physics chapter 3 summary");

        // For a user who has already rated, the dialog shows the rating status, hides the submit
        // button and prefills this user's own 5 rather than the 3.5 average.
        note.findViewById(R.id.fabRating).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txtRatingStatus).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.submitBtn).getVisibility());
        assertEquals(5f, ((RatingBar) dialog.findViewById(R.id.ratingBar)).getRating(), 0.01);
    }

    @Test
    public void aNotesQuestionsArePractisedAndRestarted() throws Exception {
        final HomeActivity home = openNotes();
        // The row is expanded first so that its practice-question button can be clicked.
        tapRow(firstTab(home), "Physics chapter 1 summary");
        ((View) findText(firstTab(home), "Physics chapter 1 summary").getParent()).findViewById(R.id.praticeQuestion).performClick();
        // The first question's fragment, found by QUESTION_ID 0, marks the topic pager as loaded.
        waitFor(() -> fragment(home.getSupportFragmentManager(), TestSingleQuestionFragment.class, "QUESTION_ID", 0) != null);
        assertTrue(shown(home) instanceof TopicViewPagerFragment);

        // Reads the first question id listed under note "1" in the server's note_questions, so the
        // option tapped below is that question's right one.
        int question = server.data.getAsJsonObject("note_questions").getAsJsonArray("1").get(0).getAsInt();
        tapOption(fragment(home.getSupportFragmentManager(), TestSingleQuestionFragment.class, "QUESTION_ID", 0), correctOption(question));
        fragment(home.getSupportFragmentManager(), TestSingleQuestionFragment.class, "QUESTION_ID", 0).getView()
                .findViewById(R.id.submit_answer).performClick();
        waitFor(() -> "Correct Answer :)".equals(ShadowToast.getTextOfLatestToast()));
        // One correct submission leaves exactly one record in the server's answers list.
        assertEquals(1, server.list("answers").size());

        // Lets pending main-thread work run so the toolbar's restart item is ready before it is
        // invoked.
        settle();
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_restart, 0);
        // Confirming the restart dialog must remove the recorded answers, taking the server count
        // from 1 back to 0.
        tapDialog(DialogAction.POSITIVE);
        waitFor(() -> "Starting Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.list("answers").size());
    }

    @Test
    public void theKnowledgeBaseListsDocumentsThatOpen() throws Exception {
        logIn("student", "student123");
        final HomeActivity home = openHome();
        // The knowledge base is reached through the activity's menu item, not through a
        // home-screen link.
        shadowOf(home).clickMenuItem(R.id.menu_knowledge_base);
        waitFor(() -> shown(home) instanceof KnowledgeBaseListFragment && findText(shown(home).getView(), "Exam guide") != null);
        assertNotNull(findText(shown(home).getView(), "A twelve-week study plan"));

        // Tapping a knowledge-base row opens its document directly, with no row expansion, and the
        // wait ends once its one-page PDF is loaded.
        tapRow(shown(home).getView().findViewById(R.id.noteRV), "Study plan");
        waitFor(() -> shown(home) instanceof KnowledgeBaseViewFragment
                && ((PDFView) shown(home).getView().findViewById(R.id.pdfViewer)).getPageCount() == 1);
    }

    @Test
    public void anEmptyKnowledgeBaseSaysItemsWillBeAddedSoon() throws Exception {
        // Removes index 1 before index 0 so both removals hit existing entries.
        server.list("knowledge_base").remove(1);
        server.list("knowledge_base").remove(0);
        logIn("student", "student123");
        final HomeActivity home = openHome();
        shadowOf(home).clickMenuItem(R.id.menu_knowledge_base);
        waitFor(() -> findText(shown(home).getView(), "Items will be added soon!") != null);
    }

    @Test
    public void gradeTwelvePapersAndSolutionsOpen() throws Exception {
        logIn("student", "student123");
        final HomeActivity home = openHome();
        // The grade-twelve list shows one row per paper; tapping a row's title opens the question
        // paper.
        home.findViewById(R.id.gradeTwelvePraticeTestsLayout).performClick();
        waitFor(() -> shown(home) instanceof Grade12ModelTestListFragment && findText(shown(home).getView(), "Physics2075") != null);
        assertNotNull(findText(shown(home).getView(), "Chemistry2075"));

        tapRow(shown(home).getView().findViewById(R.id.noteRV), "Physics2075");
        waitFor(() -> shown(home) instanceof NoteViewFragment
                && ((PDFView) shown(home).getView().findViewById(R.id.pdfViewer)).getPageCount() == 1);
        // The NOTE_FILE argument tells which PDF the note view loaded; here it must be the paper
        // and not its solution.
        assertTrue(shown(home).getArguments().getString("NOTE_FILE").endsWith("/files/g12-physics.pdf"));
        assertEquals(View.GONE, shown(home).getView().findViewById(R.id.fabRating).getVisibility());

        // Back rebuilds the list fragment, so the wait finds the row again before the solution
        // button is clicked on the new view.
        home.onBackPressed();
        waitFor(() -> shown(home) instanceof Grade12ModelTestListFragment && findText(shown(home).getView(), "Physics2075") != null);
        ((View) findText(shown(home).getView(), "Physics2075").getParent()).findViewById(R.id.viewSolution).performClick();
        waitFor(() -> shown(home) instanceof NoteViewFragment
                && ((PDFView) shown(home).getView().findViewById(R.id.pdfViewer)).getPageCount() == 1);
        // The viewSolution button loads the solution file into the same NoteViewFragment type used
        // for the paper.
        assertTrue(shown(home).getArguments().getString("NOTE_FILE").endsWith("/files/g12-physics-solution.pdf"));
    }

    @Test
    public void noGradeTwelvePapersSayQuestionsWillBeAddedSoon() throws Exception {
        // Removing index 1 first keeps index 0 present for the second removal.
        server.list("grade12").remove(1);
        server.list("grade12").remove(0);
        logIn("student", "student123");
        final HomeActivity home = openHome();
        home.findViewById(R.id.gradeTwelvePraticeTestsLayout).performClick();
        waitFor(() -> findText(shown(home).getView(), "Questions will be added soon") != null);
    }
}
