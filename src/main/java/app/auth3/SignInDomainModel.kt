/*
 * Holds the values of a sign-in result; message may be null, not only empty.
 */
package app.auth3

data class SignInDomainModel(
    val token: String,
    val dest: String,
    val hasPass: Boolean,
    val waiting: Int,
    val message: ArrayList<String>?
)
