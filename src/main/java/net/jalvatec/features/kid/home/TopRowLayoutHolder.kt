package net.jalvatec.features.kid.home

import androidx.compose.ui.layout.LayoutCoordinates

/** Mutable holder for [coordinates], empty until set. */
class TopRowLayoutHolder {
    /**
     * Stays null until assigned, so readers must handle the empty case.
     */
    var coordinates: LayoutCoordinates? = null
}
