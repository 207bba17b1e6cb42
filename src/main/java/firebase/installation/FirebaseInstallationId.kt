/*
 * Pairs a nullable installation ID with a nullable auth token.
 */
package firebase.installation

data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
