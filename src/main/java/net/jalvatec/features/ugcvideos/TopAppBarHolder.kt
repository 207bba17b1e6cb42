/*
 * Holds a shared top app bar slot whose content draws nothing.
 */
package net.jalvatec.features.ugcvideos

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object TopAppBarHolder {
    val topAppBarContent: @Composable RowScope.() -> Unit = {}
}
