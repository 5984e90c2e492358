package com.restaurant.pizzastreet.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.restaurant.pizzastreet.R;

/**
 * Helpers that replace a TextView's text with a styled copy of it.
 */
public class SpannableUtils {
    /**
     * Make String clickable with default color
     * @param target TextView
     * @param subString need to make clickable
     * @param listener OnClickSpannableListener
     */
    public static void makeStringClickable(TextView target, String subString,
                                           final OnClickSpannableListener listener){
        makeStringClickable(target, subString, ContextCompat.getColor(target.getContext(), R.color.colorPrimary), listener);
    }

    /**
     * Make String clickable with color
     * @param target TextView
     * @param subString subString need to make clickable
     * @param color color of subString
     * @param listener OnClickSpannableListener
     */
    public static void makeStringClickable(final TextView target, String subString, final int color, final OnClickSpannableListener listener){
        String wholeStr = target.getText().toString();
        // If the substring is absent, the text is left untouched.
        if (wholeStr.contains(subString)) {
            SpannableString spannableString = new SpannableString(wholeStr);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(color);
                }

                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onSpannableClick(target);
                    }
                }
            };
            // The span runs from the last occurrence to the end of the text, not just over the
            // substring.
            spannableString.setSpan(clickableSpan, wholeStr.lastIndexOf(subString), wholeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), wholeStr.lastIndexOf(subString), wholeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            target.setText(spannableString);
            // Without LinkMovementMethod a ClickableSpan takes no clicks.
            target.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Append an image into the text in place of replace text
     * @param target is textView
     * @param replaceText need to add resource into replace text
     */
    public static void appendImageSpannable(TextView target, String replaceText, int resource, int size){
        // A space is appended so the text keeps a trailing character after the image.
        String wholeStr = target.getText().toString() + " ";
        SpannableString spannableString = new SpannableString(wholeStr);

        // The result is used without a null check, so an invalid resource fails here.
        Drawable d = ContextCompat.getDrawable(target.getContext(), resource);
        d.setBounds(0, 0, size, size);
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);

        // replaceText must occur in the text; otherwise lastIndexOf gives -1 and setSpan throws.
        spannableString.setSpan(span, wholeStr.lastIndexOf(replaceText),
                wholeStr.lastIndexOf(replaceText) + replaceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        target.setText(spannableString);
        target.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Make subString of string bold
     * @param target TextView
     * @param subString subString of target
     */
    public static void makeStringBold(TextView target, String subString){
        String wholeStr = target.getText().toString();
        if (wholeStr.contains(subString)) {
            SpannableString spannableString = new SpannableString(wholeStr);
            // Bolds from the last occurrence to the end of the text.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), wholeStr.lastIndexOf(subString),
                    wholeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            target.setText(spannableString);
            target.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public interface OnClickSpannableListener {
        /**
         * Custom click listener when press on sub string
         * @param view is TextView need to make sub string clickable
         */
        void onSpannableClick(View view);
    }
}
