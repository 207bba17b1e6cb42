package app.phone

import kotlin.text.Regex

object CountryCodes {

    // An international prefix ("+" or "00") followed by a country calling code.
    @JvmField
    val callingCodePattern = ("(?:\\+|00)(1|7|2[07]|3[0123469]|4[013456789]|5[12345678]" +
            "|6[0123456]|8[1246]|9[0123458]|(?:2[12345689]|3[578]|42|5[09]|6[789]|8[035789]|9[679])\\d)").toRegex()
    private val numberPattern = Regex("^[0-9_ ]*\$")
}
