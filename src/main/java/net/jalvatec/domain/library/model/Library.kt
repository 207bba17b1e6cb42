/*
 * Nests a generic Data holder with id, title, type and icon around a payload of any type T.
 */
package net.jalvatec.domain.library.model

import androidx.annotation.Keep

import library.LibraryType

class Library {
    /**
     * dataSize defaults to 0 when it is not given and is never computed from data.
     */
    @Keep
    data class Data<T>(
        val id: Int,
        val title: String,
        val type: LibraryType,
        val icon: Int,
        val data: T,
        val dataSize: Int = 0
    )
}
