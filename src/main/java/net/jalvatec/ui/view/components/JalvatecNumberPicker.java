/*
 * Restyles each EditText child as it is added to the picker: the app typeface, white text, and
 * disabled so the value cannot be typed. All five addView overloads call super first, so the child
 * is in place, then styleEditText. Other child types pass through unchanged.
 */
package net.jalvatec.ui.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import net.jalvatec.R;
import net.jalvatec.infrastructure.helper.UiHelper;

public class JalvatecNumberPicker extends NumberPicker {
    public JalvatecNumberPicker(Context context) {
        super(context);
    }

    public JalvatecNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JalvatecNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        styleEditText(child);
    }
    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        styleEditText(child);
    }
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleEditText(child);
    }
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleEditText(child);
    }
    @Override
    public void addView(View child) {
        super.addView(child);
        styleEditText(child);
    }

    /**
     * Skips any child that is not an EditText; the typeface comes from UiHelper.getTypeface for
     * this view's context.
     */
    private void styleEditText(View view){
        if (view instanceof EditText) {
            ((EditText) view).setTypeface(UiHelper.getTypeface(getContext()));
            ((EditText) view).setTextColor(getResources().getColor(R.color.white));
            ((EditText) view).setEnabled(false);
        }
    }
}
