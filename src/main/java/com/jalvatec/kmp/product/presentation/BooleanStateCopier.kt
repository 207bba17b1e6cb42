package com.jalvatec.kmp.product.presentation

import app.movie.model.SerialProduct

/**
 * Represents a function that copies [it] with new [isFavorite] value
 * @property isFavorite New Boolean value
 */
class BooleanStateCopier(val isFavorite: Boolean) : (SerialProduct) -> SerialProduct {
    /**
     * Returns a copy differing only in isFavorite; the input is untouched.
     */
    override fun invoke(it: SerialProduct): SerialProduct {
        return it.copy(isFavorite = isFavorite)
    }
}
