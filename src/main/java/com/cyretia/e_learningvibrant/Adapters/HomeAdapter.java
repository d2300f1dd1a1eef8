/*
 * Builds the home screen's RecyclerView adapter. It shows one mixed list of HomeItems and hands
 * each position to whichever of its four delegates accepts that item.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;
import com.cyretia.e_learningvibrant.AdapterDelegates.ModelAdapterDelegate;
import com.cyretia.e_learningvibrant.AdapterDelegates.OldQuestionAdapterDelegate;
import com.cyretia.e_learningvibrant.AdapterDelegates.ScheduleAdapterDelegate;
import com.cyretia.e_learningvibrant.AdapterDelegates.SubjectsAdapterDelegate;
import com.cyretia.e_learningvibrant.Interfaces.HomeItems;

import java.util.List;

public class HomeAdapter extends ListDelegationAdapter<List<HomeItems>> {


    public HomeAdapter(Context context, List<HomeItems> items) {

        // Each delegate receives the same context, and each claims the item types its
        // isForViewType accepts; SubjectsAdapterDelegate, for one, takes TopicsGrid items.
        delegatesManager
                .addDelegate(new SubjectsAdapterDelegate(context))
                .addDelegate(new OldQuestionAdapterDelegate(context))
                .addDelegate(new ModelAdapterDelegate(context))
                .addDelegate(new ScheduleAdapterDelegate(context));
        // The caller's list is handed over after every delegate is registered.
        setItems(items);
    }
}
