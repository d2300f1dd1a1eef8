package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the math view that the questions and the hint dialog use (not served): a
 * MathView.
 */
public class DialogMathView extends MathView {

    public DialogMathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
