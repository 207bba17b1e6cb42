package validation

import net.jalvatec.R

/**
 * The error of a typed phone number as a string resource, or null when it is a mobile number (PhoneNumberUtils'
 * rule: emptiness first, then the number's form).
 */
fun getPhoneNumberError(phone: String): Int? = when {
    phone.isEmpty() -> R.string.empty_phone_number
    !phone.matches(Regex("0?9\\d{9}")) -> R.string.wrong_phone_number
    else -> null
}
