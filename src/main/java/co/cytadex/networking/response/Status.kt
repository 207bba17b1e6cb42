package co.cytadex.networking.response

/**
 * Outcome that a response reports.
 */
enum class Status {
    FAILED,
}
