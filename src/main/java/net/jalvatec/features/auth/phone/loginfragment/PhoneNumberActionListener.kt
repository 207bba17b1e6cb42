/*
 * Passes the phone-number view's action callback to the login fragment, which validates the
 * entered number.
 */
package net.jalvatec.features.auth.phone.loginfragment

import net.jalvatec.components.customview.phonenumber.PhoneNumberView

class PhoneNumberActionListener(val fragment: LoginFragment) :
    PhoneNumberView.OnPhoneNumberActionListener {
    override fun onPhoneNumberAction() {
        fragment.validatePhoneNumber()
    }
}
