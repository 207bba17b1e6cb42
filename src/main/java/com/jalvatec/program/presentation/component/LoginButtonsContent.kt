/*
 * Lays out the login sheet's footer as a full-width column of two large primary buttons: a filled
 * login button above a ghost not-now button, each wired to its own click callback. Apart from the
 * fixed 8 dp gap, all padding comes from the product theme, read through the composition local.
 */
package com.jalvatec.program.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import app.designsystem.button.Button
import app.brush.LocalProductTheme as themeLocal

@Composable
internal fun ColumnScope.LoginButtonsContent(
    loginText: String,
    onLoginClick: () -> Unit,
    notNowText: String,
    onNotNowClick: () -> Unit
) {
    // The gaps add up: spacedBy puts 8 dp between the buttons and the second button's top padding
    // adds itemGap, so an itemGap of 8 dp gives 16 dp between them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = themeLocal.current.spacing.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Button(
            text = loginText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = themeLocal.current.spacing.sectionGap),
            size = ButtonSize.Large,
            emphasis = ButtonEmphasis.Primary,
            appearance = ButtonAppearance.Fill,
            onClick = onLoginClick
        )
        // It has the same size and emphasis as the login button, and only the Ghost appearance
        // sets it apart visually.
        Button(
            text = notNowText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = themeLocal.current.spacing.itemGap,
                    bottom = themeLocal.current.spacing.bottomPadding
                ),
            size = ButtonSize.Large,
            emphasis = ButtonEmphasis.Primary,
            appearance = ButtonAppearance.Ghost,
            onClick = onNotNowClick
        )
    }
}
