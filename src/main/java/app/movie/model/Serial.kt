/*
 * Holds a serial's seasonExist integers and its SerialProduct episodes; either list may be null,
 * which is distinct from empty.
 */
package app.movie.model

data class Serial(
    val seasonExist: List<Int>?,
    val episodes: List<SerialProduct>?
)
