package com.restaurant.pizzastreet.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that passes the window insets it receives to its OnInsetsCallback.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {
    private OnInsetsCallback mOnInsetsCallback;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // With no callback set, the insets are still consumed below, so no child receives them.
        if (mOnInsetsCallback != null) {
            // Passes a copy, so the callback can keep or change it without touching the Rect it
            // was given.
            mOnInsetsCallback.onInsetsChanged(new Rect(insets));
        }
        // The insets are consumed here; the callback decides how the content makes room for them.
        return true;
    }

    public void setOnInsetsCallback(OnInsetsCallback onInsetsCallback) {
        mOnInsetsCallback = onInsetsCallback;
    }
}
