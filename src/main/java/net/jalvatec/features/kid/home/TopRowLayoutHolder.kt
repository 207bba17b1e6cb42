package net.jalvatec.features.kid.home

import androidx.compose.ui.layout.p_2

/** Mutable holder for [coordinates], empty until set. */
class TopRowLayoutHolder {
    /**
     * Stays null until assigned, so readers must handle the empty case.
     */
    var coordinates: p_2? = null
}
