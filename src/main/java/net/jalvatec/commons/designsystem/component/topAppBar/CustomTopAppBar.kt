package net.jalvatec.commons.designsystem.component.topAppBar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import net.jalvatec.commons.designsystem.theme.ThemeColors
import org.koin.compose.koinInject
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.w_2
import androidx.compose.foundation.layout.H_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.layout.PaddingKt
import net.jalvatec.commons.designsystem.theme.AppRippleTheme
import net.jalvatec.commons.designsystem.theme.AppTypography

/**
 * The analytics tracker is resolved through Koin unless the caller passes one. On click, the back
 * event is tracked before onClickBack runs.
 */
@Composable
fun CustomTopAppBar(modifier: Modifier = Modifier, title: String? = null, analytics: AnalyticsTracker = koinInject(), onClickBack: () -> Unit) {
    // The row fills the width and pushes the button to its end.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The app ripple theme covers only this button, not the rest of the row.
        CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme) {
            // Back button showing the title followed by an icon.
            Button(
                onClick = {
                    AnalyticsEvents.trackBackClick(analytics)
                    onClickBack()
                },
                modifier = H_2.b(Modifier, 55f),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.backButtonBackground),
                elevation = null,
            ) {
                // A null title becomes an empty string, so the button and icon still show without
                // a title.
                Text(
                    text = title.orEmpty(),
                    modifier = H_2.l(PaddingKt.g(Modifier, 0f, 0f, 13f, 0f, 11), null, 3),
                    style = AppTypography.topAppBarTitle,
                )

                // Placed after the Text, so the icon follows the title.
                Icon(
                    painter = painterResource(2131231012),
                    contentDescription = stringResource(2132017209),
                    tint = w_2.d,
                )
            }
        }
    }
}
