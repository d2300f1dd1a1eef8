package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for GlideSlider's plain image slide (not served): an ImageView that Glide fills.
 */
public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(backgroundColor);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
        return imageView;
    }
}
