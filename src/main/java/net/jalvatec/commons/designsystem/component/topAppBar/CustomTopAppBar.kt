/*
 * Draws a full-width row with one right-aligned back button, which logs a back-navigation event
 * and then calls the caller's onClickBack, so the event is recorded before any navigation the
 * callback starts. By default the analytics tracker comes from Koin injection, and callers can
 * pass their own instead. The button shows the optional title, then a white icon.
 */
package net.jalvatec.commons.designsystem.component.topAppBar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvatec.kmp.analytics.thirdparty.trackNavigationBack
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import net.jalvatec.commons.designsystem.theme.ThemeColors
import org.koin.compose.koinInject
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.CompositionLocalProvider
import net.jalvatec.commons.designsystem.theme.AppRippleTheme
import net.jalvatec.commons.designsystem.theme.AppTypography

/**
 * The opt-in is required because LocalRippleConfiguration is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomTopAppBar(modifier: Modifier = Modifier, title: String? = null, analytics: AnalyticsTracker = koinInject(), onClickBack: () -> Unit) {
    // fillMaxWidth combined with Arrangement.End pushes the button to the right edge.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The app's ripple configuration applies only to the button inside this block.
        CompositionLocalProvider(LocalRippleConfiguration provides AppRippleTheme) {
            // Back button showing the title followed by an icon.
            Button(
                onClick = {
                    analytics.trackNavigationBack()
                    onClickBack()
                },
                modifier = Modifier.height(55.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.backButtonBackground),
                elevation = null,
            ) {
                // A null title becomes an empty string, but its 13dp end padding still spaces the
                // icon.
                Text(
                    text = title.orEmpty(),
                    modifier = Modifier.padding(end = 13.dp).wrapContentSize(),
                    style = AppTypography.topAppBarTitle,
                )

                // The drawable and its accessibility label are looked up by numeric resource id,
                // and the tint overrides the drawable's own colours.
                Icon(
                    painter = painterResource(2131231012),
                    contentDescription = stringResource(2132017209),
                    tint = ThemeColors.white,
                )
            }
        }
    }
}
