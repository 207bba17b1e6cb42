/*
 * Draws the login sheet's body: a decorative illustration centered above the message text,
 * separated by the theme's section gap. Size, colour and type style come from the product theme.
 */
package com.jalvatec.program.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import net.jalvatec.R
import app.brush.LocalProductTheme as themeLocal

@Composable
internal fun ColumnScope.LoginMessageContent(
    message: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The contentDescription is null, so accessibility services treat the image as decorative
        // and announce only the message text.
        Image(
            painter = painterResource(R.drawable.user_right_01),
            contentDescription = null,
            modifier = Modifier.size(themeLocal.current.spacing.iconSize)
        )
        Spacer(modifier = Modifier.height(themeLocal.current.spacing.sectionGap))

        // The text fills the width and is center-aligned, so each wrapped line stays centered, not
        // just the block as a whole.
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            color = themeLocal.current.colors.text.body,
            style = themeLocal.current.typography.body,
            textAlign = TextAlign.Center
        )
    }
}
