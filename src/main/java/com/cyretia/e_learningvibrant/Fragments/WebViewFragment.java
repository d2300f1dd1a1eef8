/*
 * newInstance stores the URL in the arguments bundle under "URL", and onCreateView reads it back
 * and loads it into the layout's WebView. Keeping the URL in the arguments rather than a field
 * lets the system recreate the fragment with the same page.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyretia.e_learningvibrant.R;

/**
 * Shows a web page (password recovery, pre-booking form) inside whichever activity hosts it.
 */
public class WebViewFragment extends Fragment {

    /**
     * Create the fragment through this method; the bare constructor leaves no URL argument for
     * onCreateView to read.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        WebView webView = view.findViewById(R.id.webView);
        // JavaScript is switched on so that pages such as forms that need scripts still work.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of the default browser.
        webView.setWebViewClient(new WebViewClient());
        // The page is loaded each time the view is created, so returning to this fragment reloads
        // it.
        webView.loadUrl(getArguments().getString("URL"));
        return view;
    }
}
