/*
 * Builds the progress graph by inflating one row per entry of
 * LastAttemptedLiveTestListFragment.noteItemList into graphLayout. Each row shows the exam date
 * and description as its label and the result as its bar value. The static list is read only when
 * the view is created, so it must be filled before this fragment opens; an empty list gives an
 * empty graph.
 */
package com.cyretia.e_learningvibrant.Fragments.Graphs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyretia.e_learningvibrant.Fragments.LastAttemptedLiveTestListFragment;
import com.cyretia.e_learningvibrant.Models.LastAttemptedLiveTest;
import com.cyretia.e_learningvibrant.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

/**
 * The progress graph: one bar per last attempted live test with its result in percent, from the
 * list the list screen holds.
 */
public class GraphViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_graph_view, container, false);
        getActivity().setTitle("Progress Graph");
        LinearLayout graphLayout = view.findViewById(R.id.graphLayout);
        for (LastAttemptedLiveTest test : LastAttemptedLiveTestListFragment.noteItemList) {
            // Inflating with graphLayout as parent but without attaching gives the row that
            // parent's layout params; addView below then attaches it.
            View row = inflater.inflate(R.layout.layout_graph_item, graphLayout, false);
            ((TextView) row.findViewById(R.id.graphLabel)).setText(test.exam_date + "  " + test.description);
            ((NumberProgressBar) row.findViewById(R.id.graphBar)).setProgress(test.result);
            // Rows are added in list order, so the first test in the list is drawn at the top.
            graphLayout.addView(row);
        }
        return view;
    }
}
