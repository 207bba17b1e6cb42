/*
 * Provides an empty RowScope composable lambda that renders nothing when passed as slot content.
 */
package net.jalvatec.features.ugcvideos

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val topAppBarLambda: @Composable RowScope.() -> Unit = {}
