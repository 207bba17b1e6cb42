/*
 * Builds a profile screen as a column aligned to the end edge: an about-us menu entry, a logo, a
 * description, then contact buttons and social links. ProfileContent reads the Android context
 * once and passes it, the analytics tracker and the communication-info provider down to the
 * contact and social sections. Their click handlers log an event named after the button's label
 * and launch an external intent. The report button instead hands the chat URL to the caller's
 * onReport callback. Koin supplies the tracker and provider by default, so callers usually pass
 * only the navigator and onReport.
 */
package app.compose.actions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.cytadex.general.utils.CommunicationInfoProvider
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import components.MenuItem
import dimens.DimensionsHelper
import navigation.AppNavigator
import net.jalvatec.R
import org.koin.compose.koinInject
import net.jalvatec.commons.designsystem.theme.AppTextStyle
import net.jalvatec.commons.designsystem.theme.ButtonBackground

@Composable
fun ProfileContent(
    navigator: AppNavigator?,
    analytics: AnalyticsTracker = koinInject(),
    provider: CommunicationInfoProvider = koinInject(),
    onReport: (String) -> Unit,
) {
    // The context is read here, during composition, and passed down so the child click lambdas can
    // capture it for startActivity.
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.End
    ) {
        AboutUsButton(navigator)
        TwLogo()
        AboutUsDescription()
        // Only the contact and follow-us sections get this extra 18dp horizontal inset; the menu
        // item, logo and description above keep their own padding.
        Column(
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.End
        ) {
            ContactUsTitle()
            ContactSection(context, analytics, provider, onReport)
            FollowUsTitle()
            SocialButtons(context, analytics, provider)
            BaleButton(context, analytics, provider)
        }
    }
}

/**
 * Lays out three buttons in one row: report, email and call. Each reads its target value from the
 * provider during composition.
 */
@Composable
fun ContactSection(
    context: Context,
    analytics: AnalyticsTracker,
    communicationInfo: CommunicationInfoProvider,
    onReport: (String) -> Unit,
) {
    // Labels are resolved during composition because stringResource cannot be called inside
    // onClick. The same strings also serve as analytics event names.
    val emailText = stringResource(R.string.profile_email)
    val callText = stringResource(R.string.profile_call)
    val reportText = stringResource(R.string.reports_problem)
    // These values are fetched again on every recomposition, not cached, so a click uses whatever
    // the provider returned at the last composition.
    val phoneNumber = communicationInfo.getSupportPhone()
    val emailAddress = communicationInfo.getSupportEmail()
    val emailSubject = communicationInfo.getSupportEmailSubject()
    val link = communicationInfo.getGoftinoChatUrl()
    Row(
        horizontalArrangement = Arrangement.spacedBy(11.dp)
    ) {

        // Unlike the other buttons, this one logs no analytics event. It passes the chat link to
        // the caller's onReport, which decides how to show it.
        Button(
            onClick = {
                onReport.invoke(link)
            },
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = ButtonBackground, contentColor = Color.White)
        ) {
            Text(reportText)
        }
        Button(
            onClick = {
                analytics.logEvent(emailText)
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailAddress"))
                    .putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles mailto, so there is nothing to open.
                }
            },
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = ButtonBackground)
        ) { Text(emailText) }

        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call,
        // so no call permission is involved.
        Button(
            onClick = {
                analytics.logEvent(callText)
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
            },
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = ButtonBackground, contentColor = Color.White)
        ) { Text(callText) }


    }
}

@Composable
fun ContactUsTitle(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, and the 32dp top and 3dp bottom padding are appended
    // after it.
    val contactText = stringResource(R.string.profile_contact_us)
    Text(
        text = contactText,
        modifier = modifier.padding(top = 32.dp, bottom = 3.dp),
        style = AppTextStyle
    )
}

@Composable
fun AboutUsButton(navigator: AppNavigator?, modifier: Modifier = Modifier) {
    val aboutUsText = stringResource(R.string.profile_aboutUs)
    MenuItem(modifier, aboutUsText) {
        navigator?.openAboutUs()
    }
}

@Composable
fun BaleButton(
    context: Context,
    analytics: AnalyticsTracker,
    provider: CommunicationInfoProvider
) {
    val baleText = stringResource(R.string.profile_bale)
    val baleUrl = provider.getBleUrl()
    // top spacing is scaled only when the scaler has been initialised
    val topPadding = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(4f) else 4f
    Button(
        onClick = {
            analytics.logEvent(baleText)
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(baleUrl)))
        },
        modifier = Modifier.padding(top = topPadding.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = ButtonBackground, contentColor = Color.White)
    ) { Text(baleText) }
}

@Composable
fun SocialButtons(
    context: Context,
    analytics: AnalyticsTracker,
    provider: CommunicationInfoProvider
) {
    val linkedInText = stringResource(R.string.profile_linkedin)
    val instagramText = stringResource(R.string.profile_instagram)
    val linkedIn = provider.getLinkedinUrl()
    val instagram = provider.getInstagramUrl()
    Row(
        horizontalArrangement = Arrangement.spacedBy(11.dp)
    ) {
        Button(
            onClick = {
                analytics.logEvent(linkedInText)
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkedIn)))
            },
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = ButtonBackground, contentColor = Color.White)
        ) { Text(linkedInText) }
        Button(
            onClick = {
                analytics.logEvent(instagramText)
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(instagram)))
            },
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = ButtonBackground, contentColor = Color.White)
        ) { Text(instagramText) }


    }
}

@Composable
fun FollowUsTitle(modifier: Modifier = Modifier) {
    val socialText = stringResource(R.string.followUsOnSocialNetworks)
    Text(
        text = socialText,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 32.dp, bottom = 3.dp),
        style = AppTextStyle
    )
}

@Composable
fun TwLogo(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        // ContentScale.Fit scales the drawable to fit inside the 155 by 32 dp bounds while keeping
        // its aspect ratio.
        Image(
            painter = painterResource(R.drawable.ic_logo_tw),
            contentDescription = "",
            modifier = contentModifier.size(width = 155.dp, height = 32.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
fun AboutUsDescription(modifier: Modifier = Modifier) {
    // Gets 16dp horizontal padding of its own, because it sits outside the inner 18dp-padded
    // column.
    val aboutUsDescription = stringResource(id = R.string.about_us_description)
    Text(
        text = aboutUsDescription,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        style = AppTextStyle
    )
}
