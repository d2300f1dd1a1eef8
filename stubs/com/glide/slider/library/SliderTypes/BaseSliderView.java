package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for GlideSlider's slide (not served): the image address and how to show it.
 */
public abstract class BaseSliderView {

    protected final Context context;
    protected String url;
    protected RequestOptions requestOptions = new RequestOptions();
    protected int backgroundColor;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setRequestOption(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
        return this;
    }

    public BaseSliderView setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** The stand-in shows no progress bar while an image loads. */
    public BaseSliderView setProgressBarVisible(boolean visible) {
        return this;
    }

    public abstract View getView();
}
