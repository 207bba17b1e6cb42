/*
 * Exception that carries only an optional message and adds no behaviour of its own.
 */
package co.cytadex.player.exception

class RequireDataException(message: String?) : Exception(message)
