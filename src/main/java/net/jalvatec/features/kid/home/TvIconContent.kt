/*
 * Draws the TV line icon with the design tokens' icon tint and no content description, so it is
 * treated as decorative.
 */
package net.jalvatec.features.kid.home

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import net.jalvatec.R

import app.design.tokens.DesignTokens

@Composable
internal fun TvIconContent(theme: DesignTokens) {
    Icon(
        painter = painterResource(R.drawable.ic_tv_03_line),
        contentDescription = null,
        tint = theme.colors.icon.tint,
    )
}
