package formatting

/** The phone number as the sign-in request takes it, without its leading zero ("09121234567" -> "9121234567"). */
fun stripLeadingZero(phone: String): String = phone.removePrefix("0")
