/*
 * Holds whether an item is marked as a favourite.
 */
package model

data class FavoriteStatus(val isFavorite: Boolean)
