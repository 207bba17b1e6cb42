/*
 * An exception that carries a message for an invalid playlist domain.
 */
package co.cytadex.player.exception

class InvalidPlaylistDomainException(message: String) : Exception(message)
