/*
 * Shows a list of notes as cards in a RecyclerView and sends taps on a card to the note viewer or
 * to its practice questions. Each bind fills a card from one NoteItem, hides the rating widgets
 * when total_rating is zero, reformats the added date and starts with the action row collapsed. A
 * tap on the card toggles that row. Its two buttons replace the content_frame container of the
 * hosting HomeActivity with a new fragment and push that change on the back stack, so the context
 * passed in must be that activity.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Fragments.NoteViewFragment;
import com.cyretia.e_learningvibrant.Fragments.Question.TopicViewPagerFragment;
import com.cyretia.e_learningvibrant.Models.NoteItem;
import com.cyretia.e_learningvibrant.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NoteItemsAdapter extends RecyclerView.Adapter<NoteItemsAdapter.StudentViewHolder> {

    private Context context;
    /**
     * Read by position on every bind and measured by getItemCount. The adapter keeps the caller's
     * list object, so later changes to it show only after the caller notifies the adapter.
     */
    private List<NoteItem> noteItems;
    /**
     * One flag for the whole adapter, not one per row, flipped by each card tap. The card's own
     * action row decides whether the tap shows or hides it.
     */
    private Boolean clicked = false;

    public NoteItemsAdapter(Context context, List<NoteItem> noteItems) {
        this.context = context;
        this.noteItems = noteItems;
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row to itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_note_item, parent, false);
        return new StudentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final StudentViewHolder holder, int position) {
        final NoteItem noteItem = noteItems.get(position);

        // Collapsed on every bind, since a recycled holder may still show the row that a tap
        // expanded for an earlier item.
        holder.bottomLayout.setVisibility(View.GONE);
        holder.noteTitle.setText(noteItem.description);
        // total_rating is shown as text beside the stars. When it is zero, both widgets are hidden
        // rather than showing empty stars and a 0.
        if (noteItem.total_rating==0){
            holder.ratingBar.setVisibility(View.GONE);
            holder.noteRating.setVisibility(View.GONE);
            Log.d("mango", "onBindViewHolder: not rated yet");
        }else {
            // Visibility is set back explicitly because a recycled holder may have been hidden for
            // an unrated note.
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.noteRating.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(noteItem.rating);
            // Concatenating with an empty string turns the number into text. Passing an int
            // straight to setText would be read as a string resource id.
            holder.noteRating.setText(noteItem.total_rating+"");
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String added_date_only = noteItem.added_date_only;
        // added_date_only must be in yyyy-MM-dd form. It is shown as an English month
        // abbreviation, a two-digit day, a comma and the year, whatever the device locale. If
        // parsing fails, including on a null value, addedDate is hidden.
        try {
            // parse(String) reads from the start and ignores text after the day, so a value with a
            // time appended still yields the date. Text that does not start with the pattern
            // throws and lands in the catch.
            Date date2 = dateFormat.parse(added_date_only);
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("MMM dd',' yyyy", Locale.ENGLISH);

            String dateText = dateFormat2.format(date2);

            // Made visible again because a recycled holder may have had it hidden by an earlier
            // failed parse.
            holder.addedDate.setVisibility(View.VISIBLE);
            holder.addedDate.setText(dateText);
        } catch (Exception e) {
            holder.addedDate.setVisibility(View.GONE);
        }


        // Listeners are set anew on every bind so that they capture this position's noteItem. This
        // replaces the listeners left on a recycled holder.
        holder.viewNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bundle carries the note both as separate fields and as the whole parcelable
                // NoteItem. On this path SOLUTION_FILE is empty, the solution icon is off and
                // REQUIRE_NOTE_PW is always true.
                Bundle bundle = new Bundle();
                bundle.putString("NOTE_TITLE", noteItem.description);
                bundle.putBoolean("REQUIRE_NOTE_PW", true);
                bundle.putBoolean ("SHOW_VIEW_SOLUTION_ICON", false);
                bundle.putString("SOLUTION_FILE", "");
                bundle.putString("NOTE_FILE", noteItem.file_link);
                bundle.putInt("NOTE_ID", noteItem.id);
                bundle.putParcelable("NOTE", noteItem);

                // replace removes the list fragment's view from content_frame, and addToBackStack
                // lets Back restore it.
                NoteViewFragment noteViewFragment = new NoteViewFragment();
                noteViewFragment.setArguments(bundle);
                ((HomeActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, noteViewFragment).addToBackStack(null).commit();
            }
        });
        holder.practiceQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the question pager for this note, keyed by its id and description, through
                // the same replace-and-back-stack transaction as viewNote.
                TopicViewPagerFragment topicViewPagerFragment = TopicViewPagerFragment.newInstance(noteItem.id, noteItem.description, "NOTE_QUESTION", 0);
                ((HomeActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, topicViewPagerFragment).addToBackStack(null).commit();

            }
        });



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.bottomLayout.getVisibility() == View.VISIBLE){
                    clicked=false;
                    holder.bottomLayout.setVisibility(View.GONE);

                }else {
                    clicked=true;
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so callers must pass a list, which may be empty.
        return noteItems.size();
    }


    /**
     * Holds the eight row widgets, filled by ButterKnife.bind through the matching view-binding
     * class. It is static, so it keeps no reference to the adapter.
     */
    public static class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        @BindView(R.id.noteTitle)
        TextView noteTitle;
        @BindView(R.id.noteRating)
        TextView noteRating;

        @BindView(R.id.addedDate)
        TextView addedDate;

        @BindView(R.id.noteLayout)
        CardView noteLayout;

        @BindView(R.id.viewNote)
        Button viewNote;

        /**
         * The id spelling praticeQuestion must match the layout's id exactly for the binding to
         * find the button.
         */
        @BindView(R.id.praticeQuestion)
        Button practiceQuestion;

        @BindView(R.id.bottomLayout)
        LinearLayout bottomLayout;


        public StudentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
