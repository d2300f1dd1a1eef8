/*
 * Renders the TopSlideGrid entry of the home list as an image banner slider above optional alert
 * and informative notices. The host adapter routes a position here through isForViewType and
 * inflates the slider layout in onCreateViewHolder. onBindViewHolder then rebuilds the slides
 * through setUpBanners from the item's bannerItems and fills the notices from its noticeHome. The
 * constructor's Context is used both for inflation and to create each slide.
 */
package com.cyretia.e_learningvibrant.AdapterDelegates;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.DefaultSliderView;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.cyretia.e_learningvibrant.Interfaces.HomeItems;
import com.cyretia.e_learningvibrant.Models.BannerItem;
import com.cyretia.e_learningvibrant.Models.NoticeHome;
import com.cyretia.e_learningvibrant.Models.TopSlideGrid;
import com.cyretia.e_learningvibrant.R;

import java.util.List;

public class SliderAdapterDelegate extends AdapterDelegate<List<HomeItems>> {

    private LayoutInflater inflater;
    private Context activity;

    public SliderAdapterDelegate(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = context;
    }


    @Override
    protected boolean isForViewType(@NonNull List<HomeItems> items, int position) {
        // Claims only TopSlideGrid items, which the cast in onBindViewHolder depends on.
        return items.get(position) instanceof TopSlideGrid;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The row is inflated without attaching, so the RecyclerView can add it and the parent
        // still supplies the layout params.
        return new SubjectViewHolder(inflater.inflate(R.layout.layout_slider_delegate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<HomeItems> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @Nullable List<Object> payloads) {
        // payloads is declared @Nullable here and is never read, so partial updates rebind the
        // whole row.
        SubjectViewHolder viewholder = (SubjectViewHolder) viewHolder;


        TopSlideGrid topSlideGrid = (TopSlideGrid) items.get(position);


        NoticeHome noticeHome = topSlideGrid.noticeHome;

        // Banners are set up outside the try, so an error here propagates and the notice block is
        // not reached.
        setUpBanners(topSlideGrid.bannerItems, viewholder.sliderLayout);

        // Any exception, such as a null noticeHome or informative, ends the whole block. A missing
        // alert is skipped, so the informative notice still shows.
        try {


            // The alert needs both a non-null alert and its display flag. When they hold, the
            // detail text is set and the alert layout is shown.
            if (noticeHome.alert != null && noticeHome.alert.display) {
                viewholder.alertText.setText(noticeHome.alert.detail);
                viewholder.alertLayout.setVisibility(View.VISIBLE);
            }

            // informative has no null check, so a missing informative throws into the catch after
            // any alert has already been shown.
            if (noticeHome.informative.display) {

                // Only the TextView is made visible here; informativeLayout's visibility is left
                // as the layout defines it.
                viewholder.informativeText.setText(noticeHome.informative.detail);
                viewholder.informativeText.setVisibility(View.VISIBLE);


                // When slide_mobile is set, the text becomes a single-line marquee.
                // setSelected(true) is needed because a TextView scrolls a marquee only while
                // selected or focused.
                if (noticeHome.informative.slide_mobile) {
                    viewholder.informativeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    viewholder.informativeText.setSelected(true);
                    viewholder.informativeText.setSingleLine(true);
                }
            }
        } catch (Exception ex) {
            // missing notice data leaves the notices hidden
        }


    }


    /**
     * Replaces the slides the layout holds with one slide per banner. An empty list leaves
     * none, but the transformer, indicator, animation and 4000 cycle duration are still applied.
     */
    private void setUpBanners(final List<BannerItem> items, SliderLayout sliderLayout) {

        // Builds one centerInside options object that every slide shares, so images are scaled to
        // fit inside the slide without cropping.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerInside();
        // Removing old slides first keeps rebinds from appending duplicates; binding three banners
        // twice leaves three slides, not six.
        sliderLayout.removeAllSliders();

        // items must be non-null, since size() is called on it. Each banner entry gets its own
        // DefaultSliderView, added in list order.
        for (int i = 0; i < items.size(); i++) {
            DefaultSliderView sliderView = new DefaultSliderView(activity);

            // Each slide loads the banner's image with the shared options, on a white background
            // with the progress bar enabled.
            sliderView.image(items.get(i).banner)
                    .setRequestOption(requestOptions)
                    .setBackgroundColor(Color.WHITE)
                    .setProgressBarVisible(true);

            sliderLayout.addSlider(sliderView);
        }


        //set desired animation
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        //set desired indicator
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        //set desired custom animation
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        //set auto cycle duration
        sliderLayout.setDuration(4000);


    }

    /**
     * ButterKnife.bind fills the five annotated views from itemView and fails if any id is missing
     * from layout_slider_delegate. linearLayoutManager is not bound and is never set by this
     * delegate.
     */
    static class SubjectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sliderLayout)
        SliderLayout sliderLayout;

        @BindView(R.id.informativeLayout)
        LinearLayout informativeLayout;

        @BindView(R.id.informativeText)
        TextView informativeText;

        @BindView(R.id.alertText)
        TextView alertText;

        @BindView(R.id.alertLayout)
        LinearLayout alertLayout;

        LinearLayoutManager linearLayoutManager;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
