/*
 * Lists NoteItem entries as cards that show only a title and description, hiding the rating,
 * rating text and bottom row. Tapping a row builds a Bundle with the item's title and file and
 * opens a KnowledgeBaseViewFragment in HomeActivity's content frame, on the back stack. The
 * Context given to the constructor must be a HomeActivity, because the click handler casts it.
 */
package com.cyretia.e_learningvibrant.Adapters.KnowledgeBase;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Fragments.KnowledgeBase.KnowledgeBaseViewFragment;
import com.cyretia.e_learningvibrant.Models.NoteItem;
import com.cyretia.e_learningvibrant.R;

import java.util.List;

public class KnowledgeBaseItemsAdapter extends RecyclerView.Adapter<KnowledgeBaseItemsAdapter.StudentViewHolder> {

    private Context context;
    private List<NoteItem> noteItems;

    public KnowledgeBaseItemsAdapter(Context context, List<NoteItem> noteItems) {
        this.context = context;
        this.noteItems = noteItems;

    }

    @NonNull
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_note_item, parent, false);
        return new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {
        final NoteItem noteItem = noteItems.get(position);

        holder.fileTitle.setText(noteItem.title);
        holder.fileDesc.setText(noteItem.description);
        // All four visibilities are set on every bind, so a recycled holder cannot carry over a
        // shown or hidden state from another row.
        holder.fileDesc.setVisibility(View.VISIBLE);
        holder.bottomLayout.setVisibility(View.GONE);
        holder.ratingBar.setVisibility(View.GONE);
        holder.noteRating.setVisibility(View.GONE);

        // The click target is the whole row view, not the noteLayout card field.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new Bundle is made on each click, so separate taps never share arguments.
                Bundle bundle = new Bundle();

                bundle.putString("FILE_TITLE", noteItem.title);
                bundle.putString("FILE", noteItem.file);

                // Casting context to HomeActivity throws a ClassCastException if the adapter was
                // built with any other Context.
                KnowledgeBaseViewFragment noteViewFragment = new KnowledgeBaseViewFragment();
                noteViewFragment.setArguments(bundle);
                ((HomeActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, noteViewFragment)
                        .addToBackStack(null).commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is the row count.
        return this.noteItems.size();
    }

    public static class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        @BindView(R.id.noteTitle)
        TextView fileTitle;

        @BindView(R.id.noteRating)
        TextView noteRating;

        @BindView(R.id.addedDate)
        TextView addedDate;

        @BindView(R.id.noteLayout)
        CardView noteLayout;

        @BindView(R.id.fileDesc)
        TextView fileDesc;

        @BindView(R.id.bottomLayout)
        LinearLayout bottomLayout;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
