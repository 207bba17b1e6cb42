package co.cytadex.networking.response

/**
 * A call's outcome as the view models read it: the data on success, or the server's message and code
 * on failure.
 */
sealed class TwResponse<out T> {

    data class Success<out T>(val data: T?) : TwResponse<T>()

    data class Failed<out T>(val message: String?, val code: Int? = null) : TwResponse<T>()

    /** The data of a success, null for a failure. */
    fun data(): T? = (this as? Success<T>)?.data
}
