/*
 * Supplies the default for AppConfigDefaults.parentalControlAgeRestrictions: a single
 * ParentalControlAgeRestriction built from positional arguments, including two Persian text
 * strings.
 */
package app.config3

import com.jalvatec.kmp.appconfigcommon.data.model.ParentalControlAgeRestriction

object ParentalControlDefaults {
    val defaultParentalControlAgeRestrictions = listOf(
        ParentalControlAgeRestriction(
            1,
            "قفل برای ۳ تا ۶ سال",
            "فقط محتوای ۳ تا ۶ سال برای کودک نمایش داده می شود.",
            3,
            6,
            "khordsal"
        )
    )
}
