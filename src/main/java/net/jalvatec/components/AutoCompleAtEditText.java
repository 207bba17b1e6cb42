/*
 * An auto-complete text field whose three constructors each finish by applying the shared
 * TW.typeface, so every instance uses the app's font whether it is built in code or inflated from
 * XML.
 */
package net.jalvatec.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import net.jalvatec.TW;

public class AutoCompleAtEditText extends AutoCompleteTextView {

	public AutoCompleAtEditText(Context context) {
		super(context);
		applyTypeface();
	}

	public AutoCompleAtEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}

	public AutoCompleAtEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface();
	}

	private void applyTypeface() {
		this.setTypeface(TW.typeface);
	}
}
