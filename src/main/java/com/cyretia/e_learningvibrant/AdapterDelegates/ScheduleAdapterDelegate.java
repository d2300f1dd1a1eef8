/*
 * Renders Schedule entries of the home list as a titled card with a nested RecyclerView of
 * scheduled tests. The host adapter selects this delegate through isForViewType, inflates the
 * shared scrollable-grid layout in onCreateViewHolder, and fills it in onBindViewHolder. The
 * static App.isGuideBook flag chooses vertical or horizontal scrolling for the inner list. The
 * card is shown even when scheduledTestList is empty.
 */
package com.cyretia.e_learningvibrant.AdapterDelegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.cyretia.e_learningvibrant.Adapters.ScheduledTestListAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Decorations.HorizontalSpaceItemDecoration;
import com.cyretia.e_learningvibrant.Decorations.VerticalSpaceItemDecoration;
import com.cyretia.e_learningvibrant.Interfaces.HomeItems;
import com.cyretia.e_learningvibrant.Models.Schedule;
import com.cyretia.e_learningvibrant.R;

import java.util.List;

public class ScheduleAdapterDelegate extends AdapterDelegate<List<HomeItems>> {

    private LayoutInflater inflater;
    private Context activity;

    public ScheduleAdapterDelegate(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = context;
    }


    @Override
    protected boolean isForViewType(@NonNull List<HomeItems> items, int position) {
        // Claims only Schedule items, so the cast in onBindViewHolder holds for every position
        // routed here.
        return items.get(position) instanceof Schedule;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ScheduleViewHolder(inflater.inflate(R.layout.layout_horizontal_scrollable_grid, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HomeItems> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;


        // The cast relies on isForViewType having accepted this position.
        Schedule schedule = (Schedule) items.get(position);


        // The title is fixed text. No text color is set, so the one from the inflated layout
        // remains.
        scheduleViewHolder.sliderTitle.setText("Scheduled Tests");


        if (App.isGuideBook) {
            // Each bind installs a new manager, so a reused holder picks up the current flag.
            scheduleViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // Because holders are recycled, the count check keeps the 12-unit spacing from being
            // added again on every bind.
            if (scheduleViewHolder.recyclerView.getItemDecorationCount() == 0) scheduleViewHolder.recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(12));
        } else {
            // This branch alone stores its manager on the holder.
            scheduleViewHolder.linearLayoutManager = new LinearLayoutManager(activity);
            scheduleViewHolder.linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            scheduleViewHolder.recyclerView.setLayoutManager(scheduleViewHolder.linearLayoutManager);
            if (scheduleViewHolder.recyclerView.getItemDecorationCount() == 0) scheduleViewHolder.recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(16));
        }


        // A fresh adapter per bind binds the inner list to this schedule's scheduledTestList.
        ScheduledTestListAdapter testListAdapter = new ScheduledTestListAdapter(schedule.scheduledTestList, activity);
        scheduleViewHolder.recyclerView.setAdapter(testListAdapter);
    }

    /**
     * ButterKnife.bind fills the two annotated views from itemView. linearLayoutManager is
     * assigned only in onBindViewHolder.
     */
    static class ScheduleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.slider_title)
        TextView sliderTitle;
        @BindView(R.id.horizontal_gridView)
        RecyclerView recyclerView;
        LinearLayoutManager linearLayoutManager;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
