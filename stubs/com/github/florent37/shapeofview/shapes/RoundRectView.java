package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ShapeOfView library (not served): a FrameLayout with a rounded border drawn by
 * a GradientDrawable.
 */
public class RoundRectView extends FrameLayout {

    private final GradientDrawable border = new GradientDrawable();

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setCornerRadius(16 * getResources().getDisplayMetrics().density);
        setBackground(border);
    }

    public void setBorderColor(int color) {
        border.setStroke(Math.round(2 * getResources().getDisplayMetrics().density), color);
    }
}
