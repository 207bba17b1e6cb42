package com.jalvatec.kmp.product.domain.useCase

import app.catalog.LocalContinueWatching
import app.movie.model.SerialProduct

fun updateEpisodesWithMelneNia(
    localItems: List<LocalContinueWatching>,
    serials: List<SerialProduct>
): List<SerialProduct> {
    return serials.map { item ->
        val matchingLocal = localItems.find { item.contentId == it.contentId }
        // Progress is position over duration, clamped to 0..1; 30 of 120 gives 0.25. Zero or
        // missing duration gives 0, and no match leaves null.
        val calculatedProgress = matchingLocal?.let { local ->
            val total = local.duration ?: 0L
            if (total > 0) {
                val current = local.position ?: 0L
                (current.toFloat() / total.toFloat()).coerceIn(0f, 1f)
            } else 0f
        }
        item.copy(localProgress = calculatedProgress)
    }
}
