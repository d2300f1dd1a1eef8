/*
 * Sets up the post-login screen in a fixed order. onCreate inflates the layout, makes the toolbar
 * the action bar, marks the window secure and puts the first fragment into content_frame.
 * onCreateOptionsMenu supplies the menu items, and onOptionsItemSelected maps each known item id
 * to a new fragment that replaces whatever content_frame holds. Menu-opened screens go on the back
 * stack so Back returns to the previous one; the first fragment is not pushed, so Back from it
 * leaves the activity.
 */
package com.cyretia.e_learningvibrant.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.cyretia.e_learningvibrant.Fragments.AboutUsFragment;
import com.cyretia.e_learningvibrant.Fragments.FeedbackFragment;
import com.cyretia.e_learningvibrant.Fragments.HomeFragment;
import com.cyretia.e_learningvibrant.Fragments.KnowledgeBase.KnowledgeBaseListFragment;
import com.cyretia.e_learningvibrant.R;

/**
 * The hub after login: every screen of the app is swapped into content_frame, HomeFragment first.
 * The toolbar's menu opens the screens nothing else opens: Knowledge Base, Feedback and About Us.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // FLAG_SECURE keeps the window contents out of screenshots, screen recordings and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar title colour is set by hand from R.color.toolbarIcons before the toolbar
        // becomes the action bar.
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbarIcons));
        setSupportActionBar(toolbar);
        // After recreation, such as a rotation, the fragment manager restores the fragment that
        // was showing. Replacing it again here would throw that screen away and reset to home.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new HomeFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        // Each recognised id picks a fresh fragment instance. Any other id goes to the superclass
        // and skips the transaction below.
        switch (item.getItemId()) {
            case R.id.menu_knowledge_base:
                fragment = new KnowledgeBaseListFragment();
                break;
            case R.id.menu_feedback:
                fragment = new FeedbackFragment();
                break;
            case R.id.menu_about_us:
                fragment = new AboutUsFragment();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // The null back-stack name means entries are only ever popped one at a time by Back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
        // Returning true reports the selection as handled, so the framework does not pass it on.
        return true;
    }
}
