package resource

import co.cytadex.networking.response.Status

/**
 * Outcome of one network call: the parsed body on success, or the server's message and codes on
 * failure.
 */
sealed class Resource<out T> {
    abstract val message: String?
    abstract val status: Status?
    abstract val code: Int?
    abstract val extra: Any?

    data class Success<out T>(
        val data: T?,
        override val message: String? = null,
        override val status: Status? = null,
        override val code: Int? = null,
        override val extra: Any? = null,
    ) : Resource<T>()

    data class Failed(
        override val message: String? = null,
        override val status: Status? = null,
        override val code: Int? = null,
        override val extra: Any? = null,
        val error: Int? = code,
    ) : Resource<Nothing>()
}
