/*
 * A TextWatcher whose behavior depends on mode. In mode 0 the target must be a LoginBottomSheet,
 * and the only effect is a call to updateLineColor after each change. In any other mode the target
 * must be a PhoneNumberView, whose length filter, underline color and digit spacing it maintains.
 * The target is typed Any and cast inside each callback, so a target that does not match the mode
 * throws ClassCastException on the first edit. For +98 and 0098 numbers, afterTextChanged adds or
 * removes spacing and stores the resulting length in lineOffset for comparison on the next edit.
 */
package net.jalvatec.features.auth.phone.loginbottomsheet

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import validation.getPhoneNumberError

import net.jalvatec.components.customview.phonenumber.PhoneNumberView

class PhoneTextWatcher(
    private val target: Any,
    private val mode: Int
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Neither mode does anything before a change.
        when (mode) {
            0 -> {
                // do nothing
            }

            else -> {
                // do nothing
            }
        }
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (mode) {
            0 -> {
                // do nothing
            }

            else -> {
                // The cast happens on every change outside mode 0.
                val phoneNumberView = target as PhoneNumberView
                if (s != null) {
                    if (s.isNotEmpty()) {
                        val countryCode = phoneNumberView.countryEditText.text.toString()
                        // The length cap is 15 characters when the text contains a 0 anywhere and
                        // 14 when it does not, for +98 or 0098. Other country codes get 20.
                        // Inserted spaces count toward the cap.
                        if (countryCode == "+98" || countryCode == "0098") {
                            if (s.contains("0")) {
                                phoneNumberView.phoneNumberEditText.filters =
                                    arrayOf<InputFilter>(InputFilter.LengthFilter(15))
                            } else {
                                phoneNumberView.phoneNumberEditText.filters =
                                    arrayOf<InputFilter>(InputFilter.LengthFilter(14))
                            }
                        } else {
                            phoneNumberView.phoneNumberEditText.filters =
                                arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                        }

                        // Normalize to a leading "0" without spaces before validating
                        var input = s.toString()
                        // A missing leading zero is added and spaces are removed before
                        // validating. For example, "912 345 6789" becomes "09123456789", which has
                        // length 11.
                        if (!input.startsWith("0")) {
                            input = "0$input"
                        }

                        input = input.replace(" ", "")

                        // Eleven or more characters are validated: the line turns green when
                        // getPhoneNumberError returns null and red otherwise. Shorter input keeps
                        // the line black.
                        if (input.length >= 11 && input.startsWith("0")) {
                            if (getPhoneNumberError(input) == null) {
                                phoneNumberView.setLineColor(Color.GREEN)
                            } else {
                                phoneNumberView.setLineColor(Color.RED)
                            }
                        } else if (input.startsWith("0") && input.length < 11) {
                            phoneNumberView.setLineColor(Color.BLACK)
                        } else {
                            if (phoneNumberView.underlinePaint.color != Color.BLACK) {
                                phoneNumberView.setLineColor(Color.BLACK)
                            }
                        }
                    } else {
                        if (phoneNumberView.countryEditText.text.isNullOrEmpty() || s == "") {
                            phoneNumberView.setLineColor(Color.BLACK)
                        } else {
                            println()
                        }
                    }
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                // In mode 0 the bottom sheet recolors its own line from the full text.
                val bottomSheet = target as LoginBottomSheet
                bottomSheet.updateLineColor()
            }

            else -> {
                val phoneNumberView = target as PhoneNumberView
                // Spacing is applied only for +98 and 0098. Other country codes skip formatting
                // entirely.
                val code = phoneNumberView.countryEditText.text.toString()
                if (code == "+98" || code == "0098") {
                    val phone = phoneNumberView.phoneNumberEditText.text.toString()
                    // isValid is true only when the text is shorter than lineOffset, the length
                    // stored after the previous edit. It is therefore true for deletions and false
                    // for insertions or an unchanged length.
                    phoneNumberView.isValid = phone.length < phoneNumberView.lineOffset
                    if (phone.startsWith("0")) {
                        // When typing a number that starts with 0 reaches length 5 or 10, the last
                        // character is moved after two spaces. For example, "09123" becomes "0912
                        // 3".
                        if (!phoneNumberView.isValid && listOf(5, 10).contains(phone.length)) {
                            val editText = phoneNumberView.phoneNumberEditText
                            val watcher = phoneNumberView.phoneTextWatcher
                            // Split off the last digit without re-triggering this watcher
                            if (!phoneNumberView.isUpdating) {
                                phoneNumberView.isUpdating = true
                                // The view's phoneTextWatcher is removed and isUpdating is set
                                // around setText, so the replacement does not re-enter this
                                // callback. The cursor is then put back at the end of the text.
                                editText.removeTextChangedListener(watcher)
                                val splitIndex = phone.length - 1
                                editText.setText(
                                    StringBuilder()
                                        .append(phone.substring(0, splitIndex))
                                        .append("  ")
                                        .append(phone.substring(splitIndex, phone.length))
                                )
                                editText.setSelection(editText.text.length)
                                phoneNumberView.phoneNumberEditText.addTextChangedListener(watcher)
                                phoneNumberView.isUpdating = false
                            }
                        }

                        // When typing reaches length 4 or 9, spacing is inserted. When deleting
                        // lands on length 6 or 11, trailing spaces are removed.
                        if (!phoneNumberView.isValid && listOf(4, 9).contains(phone.length)) {
                            PhoneNumberView.insertSpacing(phoneNumberView, phoneNumberView.phoneNumberEditText)
                        }

                        if (phoneNumberView.isValid && listOf(6, 11).contains(phone.length)) {
                            PhoneNumberView.removeTrailingSpaces(
                                phoneNumberView,
                                this,
                                phoneNumberView.phoneNumberEditText
                            )
                        }

                        // lineOffset is read after any rewrite, so it holds the spaced length.
                        // After the example above it is 7.
                        phoneNumberView.lineOffset =
                            phoneNumberView.phoneNumberEditText.text.toString().length
                    } else {
                        // Without a leading zero, each threshold moves down by one: 3 and 8 when
                        // typing, 4 and 9 when deleting. There is no split step in this case.
                        if (!phoneNumberView.isValid && listOf(3, 8).contains(phone.length)) {
                            PhoneNumberView.insertSpacing(phoneNumberView, phoneNumberView.phoneNumberEditText)
                        }
                        if (phoneNumberView.isValid && listOf(4, 9).contains(phone.length)) {
                            PhoneNumberView.removeTrailingSpaces(
                                phoneNumberView,
                                this,
                                phoneNumberView.phoneNumberEditText
                            )
                        }

                        phoneNumberView.lineOffset =
                            phoneNumberView.phoneNumberEditText.text.toString().length
                    }
                }
            }
        }
    }
}
