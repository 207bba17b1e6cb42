package network

/**
 * A gateway call's outcome in the older data layers: the decoded body with the server's message,
 * status and code, or the failure's. The remote sources import it under the packages apiresult,
 * model and response as well; this is the one class.
 */
sealed class ApiResponse<out T> {
    abstract val message: String?
    abstract val status: Int?
    abstract val code: Int?

    data class Success<out T>(
        val data: T?,
        override val message: String? = null,
        override val status: Int? = null,
        override val code: Int? = null,
        val headers: Map<String, String>? = null,
        val isFreshData: Boolean = true,
        val extra: Any? = null,
    ) : ApiResponse<T>()

    data class Error(
        override val message: String?,
        override val status: Int? = null,
        override val code: Int? = null,
        val extra: Any? = null,
        val error: Throwable? = null,
    ) : ApiResponse<Nothing>()
}
