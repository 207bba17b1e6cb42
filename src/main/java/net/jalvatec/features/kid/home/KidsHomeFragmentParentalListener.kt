package net.jalvatec.features.kid.home

/** Told by the views parental sheet once a verified choice has changed the parental control (written from its caller). */
interface KidsHomeFragmentParentalListener {
    fun onParentalControlChanged()
}
