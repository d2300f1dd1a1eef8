package com.glide.slider.library.Animations;

/**
 * Stand-in for GlideSlider's description animation (not served); the stand-in slider draws no
 * descriptions, so it has nothing to animate.
 */
public class DescriptionAnimation {
}
