package ga

/** A listener the phone number view takes for its code and phone fields. */
fun interface PhoneInputListener {
    fun onInput(text: String)
}
