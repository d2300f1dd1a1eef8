/*
 * Shows one note's PDF and lets the user rate it. Fragment arguments supply the note URL, an
 * optional solution URL, the note id, a password flag and a parcelable NoteItem. When the device
 * is online, initData starts a RetrievePDFStream task, which opens the URL on a background thread
 * and hands the stream to pdfViewer. When a password is required, the task derives it from the
 * note id. The floating button opens a rating dialog whose submit posts through NoteAPI; on
 * success it marks the shared NoteItem as rated, so the next dialog shows the stored rating. An
 * options-menu item reuses the same task to load the solution file into the same viewer.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.cyretia.e_learningvibrant.API.NoteAPI;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.NoteItem;
import com.cyretia.e_learningvibrant.Models.Rating.RatingResponse;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.internal.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoteViewFragment extends Fragment{

    @BindView(R.id.pdfViewer)
    PDFView pdfViewer;
    @BindView(R.id.fabRating)
    FloatingActionButton fabRating;
    @BindView(R.id.pdfView)
    WebView pdfView;
    String htmlTag;
    @BindView(R.id.avi)
    AVLoadingIndicatorView dotLoader;
    @BindView(R.id.emptyTextLayout)
    View emptyView;
    @BindView(R.id.emtpyTextview)
    TextView emptyText;
    @BindView(R.id.empty_img)
    ImageView empty;
    String googleDocs = "https://docs.google.com/viewer?url=";
    private Context context;
    /**
     * When arguments exist they overwrite these defaults, and Bundle.getString returns null for an
     * absent key, so either field can end up null.
     */
    private String file="";
    private String solution_file="";
    private boolean showSolutionIcon;
    /**
     * Used only to derive the PDF password when hasPassword is set.
     */
    private int id;
    private boolean hasPassword;
    private NoteItem noteItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_notes_view,container,false);
        ButterKnife.bind(this,view);
        // onAttach already stored a context; this replaces it with the hosting activity before
        // initData uses it for the connection check and dialogs.
        context = getActivity();
        initData();
        return view;
    }

    @SuppressLint("RestrictedApi")
    private void initData() {
        if (getArguments() != null) {
            getActivity().setTitle(getArguments().getString("NOTE_TITLE"));
            file = getArguments().getString("NOTE_FILE");
            solution_file = getArguments().getString("SOLUTION_FILE");
            id = getArguments().getInt("NOTE_ID");
            hasPassword = getArguments().getBoolean("REQUIRE_NOTE_PW");
            showSolutionIcon = getArguments().getBoolean("SHOW_VIEW_SOLUTION_ICON");
            noteItem = getArguments().getParcelable("NOTE");
        }
        // Hiding the button when no "NOTE" parcelable was passed means the rating path, which
        // reads noteItem fields, can only start with a non-null note.
        if (noteItem == null) fabRating.setVisibility(View.GONE);

        // When offline, no download starts and the empty layout shows the plug image instead; the
        // rating listener below is attached either way.
        if (Utilities.isConnectionAvailable(context)){
            emptyView.setVisibility(View.GONE);
            dotLoader.setVisibility(View.VISIBLE);
            loadNewPDF(file);
        }else {
            emptyView.setVisibility(View.VISIBLE);
            empty.setImageDrawable(getResources().getDrawable(R.drawable.ic_plug));
            emptyText.setText("OOPS, out of Connection");
        }

        fabRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRatingDialog();
            }
        });

    }

    /**
     * The custom layout's views are looked up after show(). If the note was already rated, the bar
     * is preset to own_rating and the submit button is hidden, so re-rating isn't offered;
     * otherwise the status text is hidden.
     */
    private void showRatingDialog(){
        final MaterialDialog dialog=  new MaterialDialog.Builder(context)
                .title("Rate this note")
                .customView(R.layout.layout_rating_dialog,true)
                .show();
        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        Button btnRate = (Button)dialog.findViewById(R.id.submitBtn);
        TextView txtRatingStatus = (TextView)dialog.findViewById(R.id.txtRatingStatus);
        if (noteItem.has_rated){
            txtRatingStatus.setVisibility(View.VISIBLE);
            ratingBar.setRating(noteItem.own_rating);
            btnRate.setVisibility(View.GONE);
        }else {
            txtRatingStatus.setVisibility(View.GONE);
            btnRate.setVisibility(View.VISIBLE);
        }
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RatingBar returns a float, so half-star values are rounded to the nearest whole
                // star. For example, 3.5 becomes 4 and 2.4 becomes 2. Anything below 0.5 becomes 0
                // and is rejected with a toast rather than sent.
                int rating = Math.round(ratingBar.getRating());
                if (rating == 0){
                    Toast.makeText(context, "Please rate first!", Toast.LENGTH_SHORT).show();
                }else {
                    postRatingToAPI(rating,dialog);
                }

            }
        });

    }

    /**
     * Sends noteItem.id with the whole-star rating through Retrofit. The call is asynchronous, so
     * the dialog stays open until a response or failure arrives.
     */
    private void postRatingToAPI(final int rating, final MaterialDialog dialog) {

        NoteAPI noteAPI = App.vibrantRetrofit().create(NoteAPI.class);

        Call<RatingResponse>call  = noteAPI.rateNote(noteItem.id,rating);

        call.enqueue(new Callback<RatingResponse>() {
            @Override
            public void onResponse(Call<RatingResponse> call, Response<RatingResponse> response) {
                if (response.isSuccessful()){
                    dialog.dismiss();
                    // Updating the shared NoteItem in place is what makes the next
                    // showRatingDialog open in the already-rated state.
                    noteItem.has_rated = true;
                    noteItem.own_rating = rating;
                    try {
                        // A null body would throw here; the catch keeps that from crashing after
                        // the local state has already been updated.
                        Toast.makeText(context, ""+response.body().detail, Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    try {
                        Log.d("nancy", "onResponse: "+response.errorBody().string());
                        // A 401 (unauthorized) response opens the logging-out alert; any other
                        // error code gets the generic toast.
                        if (response.code() == 401){
                            new ShowDialog().showLoggingOutAlertDialog(getActivity());
                        }else {
                            Toast.makeText(context, "There was something error. Please try again later!", Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<RatingResponse> call, Throwable t) {
                Toast.makeText(context, "There was something error. Please try again later!", Toast.LENGTH_SHORT).show();
                Log.d("mango", "onFailure: "+t);

            }
        });
    }

    /**
     * An AsyncTask instance can run only once, so every load, including the solution file, creates
     * a new RetrievePDFStream.
     */
    private void loadNewPDF(String pdfFile) {
        new RetrievePDFStream().execute(pdfFile);
    }

    /**
     * Returns the hex MD5 of the UTF-8 bytes of s. Signum 1 makes BigInteger treat the digest as
     * non-negative. %032x pads with leading zeros, so a digest whose first byte is 0x0a still
     * begins "0a" rather than "a".
     */
    private String md5(final String s) throws NoSuchAlgorithmException {
        final String MD5 = "MD5";
        // Create MD5 Hash
        MessageDigest digest = MessageDigest
                .getInstance(MD5);
        digest.update(s.getBytes(Util.UTF_8));
        byte messageDigest[] = digest.digest();

        // Create Hex String
        return String.format("%032x%n", new BigInteger(1,messageDigest));
    }

    /**
     * Returns a buffered stream only for HTTP 200; any other status leaves it null, and any
     * exception returns null as well. onPostExecute then runs on the main thread and feeds the
     * result to pdfViewer.
     */
    class RetrievePDFStream extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            dotLoader.setVisibility(View.VISIBLE);
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (Exception e) {
                return null;
            }

            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {

            // Hides the spinner shown in onPreExecute, whatever the download's outcome.
            dotLoader.setVisibility(View.GONE);
            try {
                // Protected notes use md5 of the decimal note id as the password; for example, id
                // 42 uses md5("42").
                if (hasPassword){
                    pdfViewer.fromStream(inputStream)
                            .password(md5(String.valueOf(id)))
                            .enableDoubletap(true).load();
                }else {
                    pdfViewer.fromStream(inputStream).enableDoubletap(true).load();
                }
            } catch (NoSuchAlgorithmException e) {
                Log.d("nonce", "onPostExecute: error"+e.toString());
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dotLoader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.grade_12_menu,menu);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem icon = menu.findItem(R.id.showSolutionMenu);
        if (showSolutionIcon){
            icon.setVisible(true);
        }
        else {
            icon.setVisible(false);
        }
        icon.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSolutionPDF(icon);
                return true;
            }

        });
    }

    /**
     * Loads the solution into the same pdfViewer and hides the menu item so the load isn't
     * repeated from it. The same password rule applies, because RetrievePDFStream reads
     * hasPassword and id.
     */
    private void showSolutionPDF(MenuItem item) {
        new RetrievePDFStream().execute(solution_file);
        item.setVisible(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
