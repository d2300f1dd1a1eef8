/*
 * Shows one card per Grade12 entry, titled by subject and year. Each bind builds an argument
 * Bundle with the note id and whether a solution exists. Tapping the card or its solution text
 * adds a title, a file and a no-password flag to that Bundle, and showPDF opens a NoteViewFragment
 * in the activity's content frame. The Context passed to the constructor must be a HomeActivity,
 * because showPDF casts it.
 */
package com.cyretia.e_learningvibrant.Adapters.HomePage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Fragments.NoteViewFragment;
import com.cyretia.e_learningvibrant.Models.Grade12;
import com.cyretia.e_learningvibrant.R;

import java.util.List;

public class Grade12ModelQuestionsAdapter extends RecyclerView.Adapter<Grade12ModelQuestionsAdapter.StudentViewHolder> {

    private Context context;
    private List<Grade12> questions;

    private Boolean clicked = false;

    public Grade12ModelQuestionsAdapter(Context context, List<Grade12> questions) {
        this.context = context;
        this.questions = questions;
    }

    @NonNull
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_grade_12_item, parent, false);
        return new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {
        final Grade12 question = questions.get(position);

        try {
            // Subject and year are joined with no separator, so subject "Physics" and year 2019
            // read "Physics2019". If this throws a NullPointerException, the recycled holder keeps
            // the title from its previous bind.
            holder.noteTitle.setText(question.subject + question.question_year);
        } catch (NullPointerException e) {
        }

        // Both click listeners of this row write into this one Bundle, and each click overwrites
        // NOTE_TITLE, NOTE_FILE and REQUIRE_NOTE_PW just before showing.
        final Bundle details = new Bundle();
        details.putInt("NOTE_ID", question.id);
        if (question.has_solution) {
            details.putBoolean("SHOW_VIEW_SOLUTION_ICON", true);
            details.putString("SOLUTION_FILE", question.solution_file_url);
        } else {
            details.putBoolean("SHOW_VIEW_SOLUTION_ICON", false);
            // When there is no solution, SOLUTION_FILE is still present but set to an empty
            // string, so the fragment can read the key without a null check.
            details.putString("SOLUTION_FILE", "");
        }

        holder.noteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                details.putString("NOTE_TITLE", question.subject);
                details.putString("NOTE_FILE", question.file);
                details.putBoolean("REQUIRE_NOTE_PW", false);
                showPDF(details);
            }
        });

        // This listener is attached whether or not has_solution is true, and its title gets "
        // Solution" appended to the subject.
        holder.viewSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                details.putString("NOTE_TITLE", question.subject + " Solution");
                details.putString("NOTE_FILE", question.solution_file_url);
                details.putBoolean("REQUIRE_NOTE_PW", false);
                showPDF(details);
            }
        });
    }


    /**
     * replace() swaps out whatever occupies content_frame, and addToBackStack lets Back return to
     * the list. A Context that is not a HomeActivity fails here with a ClassCastException.
     */
    private void showPDF(Bundle bundle) {
        NoteViewFragment noteViewFragment = new NoteViewFragment();
        noteViewFragment.setArguments(bundle);
        ((HomeActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, noteViewFragment)
                .addToBackStack(null).commit();
    }


    @Override
    public int getItemCount() {
        // The list must be non-null; its size sets how many positions onBindViewHolder is asked
        // for.
        return this.questions.size();
    }

    public static class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.noteTitle)
        TextView noteTitle;

        @BindView(R.id.viewSolution)
        TextView viewSolution;

        @BindView(R.id.noteLayout)
        CardView noteLayout;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView before any bind uses them.
            ButterKnife.bind(this, itemView);
        }
    }

}
