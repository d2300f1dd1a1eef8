package com.glide.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GlideSlider library (not served): shows its slides one at a time, moving on
 * after each duration; the slides' images are loaded by Glide. Transition effects, indicators and
 * description animations are not drawn.
 */
public class SliderLayout extends FrameLayout {

    public enum Transformer { Default, Accordion }

    public enum PresetIndicators { Center_Bottom }

    private final List<BaseSliderView> slides = new ArrayList<>();
    private long duration = 4000;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showSlide((current + 1) % slides.size());
            postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        slides.add(slider);
        if (slides.size() == 1) {
            showSlide(0);
            if (isAttachedToWindow()) {
                postDelayed(next, duration);
            }
        }
    }

    public void removeAllSliders() {
        slides.clear();
        removeCallbacks(next);
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        if (!slides.isEmpty()) {
            postDelayed(next, duration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Slides move on only while the slider is on screen.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public void setPresetTransformer(Transformer transformer) {
    }

    public void setPresetIndicator(PresetIndicators indicators) {
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    private void showSlide(int index) {
        current = index;
        removeAllViews();
        addView(slides.get(index).getView());
    }
}
