/*
 * Builds the About screen. It inflates the layout, binds the views, sets the activity title,
 * applies flavor-specific content, and then makes one layout open a web page when tapped.
 * setUpFlavors and initData both run after binding, because they write to the bound text, image
 * and layout views.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyretia.e_learningvibrant.BuildConfig;
import com.cyretia.e_learningvibrant.R;

public class AboutUsFragment extends Fragment {
    @BindView(R.id.cyretia)
    LinearLayout cyretia;
    /**
     * Page opened in the browser when the layout bound to cyretia is tapped.
     */
    private String website = "https://company.example";
    @BindView(R.id.aboutText1)
    TextView aboutText1;
    @BindView(R.id.aboutText2)
    TextView aboutText2;
    @BindView(R.id.aboutUsImage)
    ImageView aboutUsImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Must come before setUpFlavors and initData. Both dereference the bound views, which are
        // null until this call fills them.
        ButterKnife.bind(this, view);
        getActivity().setTitle("About Us");
        setUpFlavors();
        initData();
        return view;
    }

    private void setUpFlavors() {
        // Only the guidebook build flavor blanks both text views and loads its own drawable. Every
        // other flavor keeps the layout's defaults.
        if (BuildConfig.FLAVOR.equals("guidebook")) {
            aboutText1.setText("");
            aboutText2.setText("");
            Glide.with(getContext()).load(R.drawable.guidebook).into(aboutUsImage);
        }
    }

    private void initData() {
        cyretia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "Opening on default browser", Toast.LENGTH_SHORT).show();
                // ACTION_VIEW with a URI lets the system choose an app that can show it. If no app
                // can, startActivity throws.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(website));
                startActivity(intent);
            }
        });
    }
}
