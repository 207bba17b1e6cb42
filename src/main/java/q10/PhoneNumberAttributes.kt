package q10

import net.jalvatec.R

/** The phone number view's XML attributes, in the order it reads them: background colour, country hint, phone hint. */
object PhoneNumberAttributes {
    val styleable: IntArray = R.styleable.PhoneNumberView
}
