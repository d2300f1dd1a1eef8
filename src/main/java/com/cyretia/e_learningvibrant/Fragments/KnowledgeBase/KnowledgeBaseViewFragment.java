/*
 * Downloads a PDF from a URL passed in the fragment arguments and displays it in a PDFView.
 * initData reads the "FILE" and "FILE_TITLE" arguments, sets the title and hides the rating
 * button. When connected, it shows the loader and starts a RetrievePDFStream task; when offline,
 * it shows the placeholder instead. The task opens the connection in the background, and
 * onPostExecute hands the resulting stream to the viewer and hides the loader.
 */
package com.cyretia.e_learningvibrant.Fragments.KnowledgeBase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class KnowledgeBaseViewFragment extends Fragment{

    @BindView(R.id.pdfViewer) PDFView pdfViewer;
    @BindView(R.id.avi) AVLoadingIndicatorView dotLoader;
    @BindView(R.id.fabRating) FloatingActionButton fabRating;
    @BindView(R.id.emtpyTextview) TextView emptyText;
    @BindView(R.id.emptyTextLayout) View emptyView;
    @BindView(R.id.empty_img) ImageView empty;

    /**
     * Both strings stay empty when there are no arguments; Bundle.getString returns null for a key
     * that is absent.
     */
    private String file = "";
    private String fileTitle = "";
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_notes_view, container, false);

        // ButterKnife.bind must run before initData, which touches fabRating, emptyView and
        // dotLoader.
        ButterKnife.bind(this,view);

        context = getActivity();
        initData();

        return view;
    }

    @SuppressLint("RestrictedApi")
    private void initData(){

        if (getArguments() != null) {
            file = getArguments().getString("FILE");
            fileTitle = getArguments().getString("FILE_TITLE");
        }

        getActivity().setTitle(fileTitle);
        fabRating.setVisibility(View.GONE);

        if(Utilities.isConnectionAvailable(context)){
            emptyView.setVisibility(View.GONE);
            dotLoader.setVisibility(View.VISIBLE);
            // The URL string from "FILE" is passed unchanged to the task.
            loadNewPDF(file, dotLoader);

        } else {
            emptyView.setVisibility(View.VISIBLE);
            empty.setImageDrawable(getResources().getDrawable(R.drawable.ic_plug));
            emptyText.setText("OOPS, out of Connection");
        }
    }

    private void loadNewPDF(String fileUrl, AVLoadingIndicatorView loader) {
        // Each call creates a new task, because an AsyncTask instance can be executed only once.
        new RetrievePDFStream(loader).execute(fileUrl);
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The class is an inner, non-static class, so onPostExecute can reach the enclosing fragment's
     * pdfViewer.
     */
    class RetrievePDFStream extends AsyncTask<String, Void, InputStream> {

        public AVLoadingIndicatorView loader;

        public RetrievePDFStream(AVLoadingIndicatorView loader) {
            this.loader = loader;
        }

        @Override
        protected InputStream doInBackground(String... uri) {
            loader.setVisibility(View.VISIBLE);
            InputStream inputStream = null;
            try {
                URL url = new URL(uri[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Only status 200 yields a stream; any other status leaves inputStream null.
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (Exception e) {
                // Any failure, including a malformed URL or an I/O error, also produces null.
                return null;
            }

            return inputStream;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            loader.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // onPostExecute runs on the main thread; whatever doInBackground returned, including
            // null, is passed to fromStream.
            pdfViewer.fromStream(inputStream)
                    .enableDoubletap(true)
                    .load();
            loader.setVisibility(View.GONE);
        }
    }
}
