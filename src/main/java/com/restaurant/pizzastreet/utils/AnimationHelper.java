/*
 * Static helpers that build and start property animations on a view: alpha fades, off-screen
 * slides with a small bounce, horizontal nudges, scale-to-zero and back, and a circular reveal
 * that falls back to scaling before Lollipop. Each call builds its own animator and starts it at
 * once, so nothing is shared between calls. Methods that take an Animator.AnimatorListener attach
 * it to the whole set when it is non-null, so callers learn when every part has finished. None of
 * them changes the view's visibility; any hide or show that should follow must happen in that
 * listener.
 */
package com.restaurant.pizzastreet.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class AnimationHelper {
    /**
     * Fade in animation.
     *
     * @param view  the view
     * @param duration the duration
     */
    public static void fadeIn(View view, long duration) {
        // Alpha always starts from 0, whatever the view's current alpha is, so a visible view
        // blinks out before fading in.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(duration);
        AnimatorSet fadeInSet = new AnimatorSet();
        fadeInSet.playTogether(fadeIn);
        fadeInSet.setInterpolator(new DecelerateInterpolator());
        fadeInSet.start();
    }

    /**
     * Fade out animation.
     *
     * @param view  the view
     * @param duration the duration
     */
    public static void fadeOut(View view, long duration) {
        // Ends at alpha 0 but leaves visibility untouched, so the view still occupies layout
        // space.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(duration);
        AnimatorSet fadeOutSet = new AnimatorSet();
        fadeOutSet.playTogether(fadeOut);
        fadeOutSet.setInterpolator(new AccelerateInterpolator());
        fadeOutSet.start();
    }

    /**
     * Slides the view in from the right while alpha goes from 0 to 1, then nudges it right and
     * back.
     */
    public static void slideFadeIn(Context context, View view, long duration) {
        // The screen width, so the view starts one full screen to the right.
        int paddingPixelWidth = context.getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(duration);
        ObjectAnimator translate = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, paddingPixelWidth, 0).setDuration(duration);
        // Keyframes 0, 10, 20, 0 push the view up to 20 px right and return it; for duration 400
        // this bounce lasts 400/2 + 400 = 600 ms.
        ObjectAnimator translate1 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 10F, 20F, 0).setDuration((duration / 2) + duration);

        AnimatorSet fadeInSet = new AnimatorSet();
        fadeInSet.playTogether(fadeIn, translate);
        // The bounce starts only when the slide ends, so for duration 400 the whole set runs 400 +
        // 600 = 1000 ms. The interpolator set on the AnimatorSet applies to every child animator.
        fadeInSet.play(translate1).after(translate);
        fadeInSet.setInterpolator(new DecelerateInterpolator());
        fadeInSet.start();
    }

    public static void slideFadeOut(Context context, View view, long duration) {
        int paddingPixelWidth = context.getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(duration);
        // Same shape as slideFadeIn, but the view starts one screen width to the left and the
        // bounce goes left.
        ObjectAnimator translate = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -paddingPixelWidth, 0).setDuration(duration);
        ObjectAnimator translate1 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, -10F, -20F, 0).setDuration((duration / 2) + duration);

        AnimatorSet fadeInSet = new AnimatorSet();
        fadeInSet.playTogether(fadeIn, translate);
        fadeInSet.play(translate1).after(translate);
        fadeInSet.setInterpolator(new DecelerateInterpolator());
        fadeInSet.start();
    }

    /**
     * Vertical version: the view starts one screen height below its place and rises while fading
     * in from 0 to 1.
     */
    public static void slideUpFadeIn(Context context, View view, long duration, Animator.AnimatorListener animatorListener) {
        int paddingPixelHeight = context.getResources().getDisplayMetrics().heightPixels;
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(duration);
        ObjectAnimator translate = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, paddingPixelHeight, 0).setDuration(duration);
        ObjectAnimator translate1 = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, 10F, 20F, 0).setDuration((duration / 2) + duration);

        AnimatorSet fadeInSet = new AnimatorSet();
        fadeInSet.playTogether(fadeIn, translate);
        fadeInSet.play(translate1).after(translate);
        fadeInSet.setInterpolator(new DecelerateInterpolator());
        // A null listener is allowed and simply skipped.
        if (animatorListener != null) {
            fadeInSet.addListener(animatorListener);
        }
        fadeInSet.start();
    }

    public static void slideUpFadeOut(Context context, View view, long duration, Animator.AnimatorListener animatorListener) {
        int paddingPixelHeight = context.getResources().getDisplayMetrics().heightPixels;
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(duration);
        // Starts one screen height above and moves down into place; this set uses an accelerating
        // curve instead of a decelerating one.
        ObjectAnimator translate = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -paddingPixelHeight, 0).setDuration(duration);
        ObjectAnimator translate1 = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, -10F, -20F, 0).setDuration((duration / 2) + duration);

        AnimatorSet fadeInSet = new AnimatorSet();
        fadeInSet.playTogether(fadeIn, translate);
        fadeInSet.play(translate1).after(translate);
        fadeInSet.setInterpolator(new AccelerateInterpolator());
        if (animatorListener != null) {
            fadeInSet.addListener(animatorListener);
        }
        fadeInSet.start();
    }

    public static void slideUp(View view, Animator.AnimatorListener animationListener) {
        // Moves the view down by its current height. ViewPropertyAnimator starts on its own and
        // keeps this listener for later animate() calls on the same view.
        view.animate().translationY(view.getHeight()).setListener(animationListener);
    }

    public static void slideDown(View view, Animator.AnimatorListener animationListener) {
        // Returns the view to its laid-out position, undoing slideUp.
        view.animate().translationY(0).setListener(animationListener);
    }

    public static void squeezeIn(View view, long duration) {
        // Eight evenly spaced keyframes give two 50 px pushes to the right, each held briefly. For
        // duration 700 each step lasts 100 ms.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 50, 50, 0, 0, 50, 50, 0).setDuration(duration);

        AnimatorSet fadeInSet = new AnimatorSet();
        fadeInSet.play(translateX);
        fadeInSet.setInterpolator(new DecelerateInterpolator());
        fadeInSet.start();
    }

    public static void hide(View view, long duration, Animator.AnimatorListener animatorListener) {
        // Scales both axes to 0 around the view's pivot. The view stays in the layout at zero
        // size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1, 0).setDuration(duration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 0).setDuration(duration);

        AnimatorSet fadeInSet = new AnimatorSet();
        fadeInSet.playTogether(scaleX, scaleY);
        fadeInSet.setInterpolator(new DecelerateInterpolator());
        if (animatorListener != null) {
            fadeInSet.addListener(animatorListener);
        }
        fadeInSet.start();
    }

    public static void show(View view, long duration, Animator.AnimatorListener animatorListener) {
        // Always grows from scale 0, so a view already at full size first shrinks to nothing.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0, 1).setDuration(duration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0, 1).setDuration(duration);

        AnimatorSet fadeInSet = new AnimatorSet();
        fadeInSet.playTogether(scaleX, scaleY);
        fadeInSet.setInterpolator(new DecelerateInterpolator());
        if (animatorListener != null) {
            fadeInSet.addListener(animatorListener);
        }
        fadeInSet.start();
    }

    public static void revealShow(View view, long duration, Animator.AnimatorListener animatorListener) {
        AnimatorSet fadeInSet = new AnimatorSet();
        // createCircularReveal exists only from Lollipop on; older devices get a scale-up instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int cx = (view.getWidth());
            int cy = view.getHeight();

            // cx and cy hold the full width and height, so the reveal centre is the view centre
            // and the radius is half the diagonal, reaching every corner. For 300 x 400:
            // sqrt(22500 + 40000) = 250. A view that has not been measured yet has radius 0.
            float finalRadius = (float) (Math.sqrt((cx * cx / 4) + (cy * cy / 4)));
            Animator animator = ViewAnimationUtils.createCircularReveal(view, cx / 2, cy / 2, 0, finalRadius);
            fadeInSet.play(animator);
        } else {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0, 1).setDuration(duration);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0, 1).setDuration(duration);

            fadeInSet.playTogether(scaleX, scaleY);
        }

        fadeInSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // The 10 ms delay applies to the whole set.
        fadeInSet.setStartDelay(10);
        // Duration set on the AnimatorSet overrides each child's own duration, including the scale
        // animators' values.
        fadeInSet.setDuration(duration);
        if (animatorListener != null) {
            fadeInSet.addListener(animatorListener);
        }
        fadeInSet.start();
    }

    public static void revealHide(View view, long duration, Animator.AnimatorListener animatorListener) {
        AnimatorSet fadeInSet = new AnimatorSet();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int cx = (view.getWidth());
            int cy = view.getHeight();

            float finalRadius = (float) (Math.sqrt((cx * cx / 4) + (cy * cy / 4)));
            // Runs the same circle from the corner radius down to 0.
            Animator animator = ViewAnimationUtils.createCircularReveal(view, cx / 2, cy / 2, finalRadius, 0);
            fadeInSet.play(animator);
        } else {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1, 0).setDuration(duration);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 0).setDuration(duration);
            fadeInSet.playTogether(scaleX, scaleY);
        }
        fadeInSet.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeInSet.setDuration(duration);
        fadeInSet.setStartDelay(10);
        if (animatorListener != null) {
            fadeInSet.addListener(animatorListener);
        }
        fadeInSet.start();
    }
}
