/*
 * Builds a VerificationCodeView inside a Robolectric activity, with its codeLength attribute set,
 * and sends it key presses. It then reads the entered digits back through getCode. The view helper
 * fixes the size with exact measure specs. The type helper sends a down and an up event for each
 * key code, so each key reaches the view as a full press.
 */
package net.jalvatec.components.customview.verificationcode

import android.app.Activity
import android.app.Application
import android.view.KeyEvent
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The verification-code input: digits fill up to the code length, and delete takes the last one. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class VerificationCodeViewTest {
    /**
     * A new activity is built for each call, so no typed digits carry over between tests.
     */
    private fun view(length: Int): VerificationCodeView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The length reaches the view only as the codeLength attribute in the set passed to its
        // constructor.
        val attrs = Robolectric.buildAttributeSet().addAttribute(net.jalvatec.R.attr.codeLength, "$length").build()
        val view = VerificationCodeView(activity, attrs)
        activity.setContentView(view)
        // Exact specs give the view a size of 432 by 50 px before any key is sent.
        view.measure(View.MeasureSpec.makeMeasureSpec(432, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
        return view
    }

    private fun VerificationCodeView.type(vararg keys: Int) = keys.forEach {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
    }

    @Test fun digitsStopAtTheCodeLengthAndOtherKeysAreIgnored() {
        val view = view(4)
        // With length 4, the A key is ignored and 5 comes after four digits, so only 1, 2, 3 and 4
        // remain.
        view.type(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5)
        assertEquals("1234", view.getCode())
    }

    @Test fun deleteRemovesTheLastDigit() {
        val view = view(6)
        // Three digits and then delete: 789 loses its last digit, leaving 78.
        view.type(KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_DEL)
        assertEquals("78", view.getCode())
    }
}
