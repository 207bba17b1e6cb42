/*
 * Builds an About Us screen in Jetpack Compose: a top bar with back navigation, a logo header, an
 * about text and titled groups of buttons for contact, the blog and social media. AboutUsScreen
 * reads the Android context once and passes it, with the analytics tracker, to every button
 * composable. Each button's click builds an Intent, starts it through that context and then logs
 * the click with the button's label. Labels are resolved in composable scope and captured by the
 * click lambdas, so the logged value is the same localized text the user sees.
 */
package co.cytadex.profile.presentation.fragments.aboutus

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.ThemedDivider
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors
import org.koin.compose.koinInject

/**
 * Analytics defaults to the tracker resolved from Koin, so callers normally pass only the
 * NavController, while a test or preview can supply its own tracker.
 */
@Composable
fun AboutUsScreen(
    findNavController: NavController,
    analytics: AnalyticsTracker = koinInject()
){
    // Read here because LocalContext can only be read in composable scope; the click lambdas below
    // run outside it and use this captured value.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // Children are laid out top to bottom in call order, so reordering these calls reorders
        // the screen; the top bar, header and about text sit outside the padded inner column.
        CustomTopAppBar(findNavController)
        JalvatecImageHeader()
        JalvatecTextAbout()
        // Adds 18dp of horizontal padding and centers its children; titles that fill the width
        // place their text by their own text alignment instead.
        Column(
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ContactUsTextTitle()
            ContactUsDialAndEmailButtons(context, analytics)
            JalvatecBlogTextTitle()
            JalvatecBlogButton(context, analytics)
            SocialMediaTextTitle()
            // The LinkedIn and Instagram row comes first, and the Bale button follows on its own
            // line.
            SocialMediaInstagramAndLinkedInButtons(context, analytics)
            SocialMediaBaleButton(context, analytics)
        }
    }
}
@Composable
fun CustomTopAppBar(navController: NavController,subComposableModifier: Modifier = Modifier){
    // The fully qualified name selects the design-system bar rather than this file's
    // CustomTopAppBar of the same name; back calls navigateUp, which returns to the previous
    // destination.
    net.jalvatec.commons.designsystem.component.topAppBar.CustomTopAppBar(
        modifier = Modifier,
        title = stringResource(id = R.string.about_us),
        onClickBack = {
            navController.navigateUp()
        },
    )
    // A 1dp full-width divider under the bar separates it from the header.
    ThemedDivider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFF2C2C2E))
    )
}

/**
 * The outer modifier styles the box, which fills the width with 24dp above and below and centers
 * its content, while subComposableModifier goes to the image itself.
 */
@Composable
fun JalvatecImageHeader(modifier: Modifier = Modifier,subComposableModifier: Modifier = Modifier){
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        contentAlignment = Alignment.Center
    ){
        // FillHeight scales the logo to the 32dp height of its 155 by 32 box while keeping its
        // aspect ratio, so a wider drawable is cut at the sides and a narrower one leaves empty
        // space.
        Image(
            painter = painterResource(id = R.drawable.jalvatec_text_logo),
            contentDescription = "",
            modifier = subComposableModifier.size(width = 155.dp, height = 32.dp),
            contentScale = ContentScale.FillHeight
        )
    }
}

@Composable
fun JalvatecTextAbout(modifier: Modifier = Modifier){
    // Padding comes before fillMaxWidth, so the text fills the width left after 16dp on each side.
    Text(
        text = stringResource(R.string.jalvatec_about),
        modifier = modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        style = AppTypography.bodyMedium,
    )
}

@Composable
fun ContactUsTextTitle(modifier: Modifier = Modifier){
    // Without fillMaxWidth the title is only as wide as its text, so the parent column centers it.
    Text(
        text = stringResource(R.string.contact_us_text),
        modifier = modifier.padding(top = 32.dp, bottom = 3.dp),
        style = AppTypography.bodyMedium,
    )
}
@Composable
fun ContactUsDialAndEmailButtons(context: Context,analytics: AnalyticsTracker){
    // Both labels are read here because stringResource is a composable call and cannot run inside
    // onClick; the lambdas capture them for the analytics call.
    val emailButtonText = stringResource(id = R.string.send_email)
    val buttonCallTextContent = stringResource(id = R.string.contact_us_phone)
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(11.dp)
    ){
        //Button One
        Button(
            onClick = {
                val emailIntent = Intent(Intent.ACTION_SEND).apply {
                    // The message/rfc822 type limits the chooser to apps that declare they handle
                    // email, EXTRA_EMAIL takes a String array even for one recipient, and the
                    // subject uses context.getString because this code runs in the click lambda;
                    // createChooser then shows the app picker on every click.
                    type = "message/rfc822"
                    putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.jalvatec_contact_us))
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
                }
                val chooser = Intent.createChooser(emailIntent, context.getString(R.string.title_send_email))
                context.startActivity(chooser)
                AnalyticsEvents.logButtonClick(analytics,emailButtonText)
            },
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ThemeColors.primaryColor,
            )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(3.dp),
            ){
                Text(
                    text = emailButtonText,
                    style = AppTypography.bodyMedium,
                )
                // This button passes no contentColor, so the icon is tinted white explicitly
                // instead of inheriting a content color.
                Icon(
                    painter = painterResource(id = R.drawable.ar_message),
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
        //Button Two
        Button(
            onClick = {
                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:02100000000"))
                context.startActivity(callIntent)
                AnalyticsEvents.logButtonClick(analytics,buttonCallTextContent)
            },
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ThemeColors.primaryColor,
                contentColor = Color.White
            )
        ) {
            // The call button's click uses ACTION_DIAL, which opens the dialer with the number
            // filled in and leaves placing the call to the user, so no call permission is needed;
            // if no app handles it, startActivity throws before the click is logged.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(3.dp),
            ){
                Text(
                    text = buttonCallTextContent,
                    style = AppTypography.bodyMedium,
                )
                // No tint is given, so the icon takes the white contentColor set on this button.
                Icon(
                    painter = painterResource(id = R.drawable.ar_phone),
                    contentDescription = null
                )
            }
        }
    }
}
@Composable
fun SocialMediaTextTitle(modifier: Modifier = Modifier){
    // Fills the width, so with the default start alignment the title sits at the layout's start
    // edge rather than in the center.
    Text(
        text = stringResource(R.string.follow_us_text),
        modifier = modifier.fillMaxWidth().padding(top = 32.dp, bottom = 3.dp),
        style = AppTypography.bodyMedium,
    )
}
@Composable
fun SocialMediaBaleButton(context: Context,analytics: AnalyticsTracker){
    // As in every button here, startActivity runs before logButtonClick, so if no app can open the
    // link the resulting exception skips the log.
    val baleText = stringResource(R.string.about_us_social_media_bale)
    Button(
        onClick = {
            val baleIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://ble.ir/example_official")
            )
            context.startActivity(baleIntent)
            AnalyticsEvents.logButtonClick(analytics,baleText)
        },
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ThemeColors.primaryColor,
            contentColor = Color.White,
        )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(3.dp),
        ){
            Text(
                text = baleText,
                style = AppTypography.bodyMedium,
            )
            // Icon applies a tint by default, so the logo drawable is drawn in the button's white
            // content color rather than its own colors.
            Icon(
                painter = painterResource(id = R.drawable.bale_logo),
                contentDescription = null
            )
        }
    }
}
@Composable
fun SocialMediaInstagramAndLinkedInButtons(context: Context,analytics: AnalyticsTracker){
    val instagramText = stringResource(R.string.about_us_social_media_instagram)
    val linkedInText = stringResource(R.string.about_us_social_media_linkedIn)
    // LinkedIn is placed first in this Row, with 11dp between the two buttons; in a right-to-left
    // layout the Row puts that first button on the right.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(11.dp)
    ){
        //LinkedIn button
        Button(
            onClick = {
                val linkedInIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.linkedin.com/company/example-company")
                )
                context.startActivity(linkedInIntent)
                AnalyticsEvents.logButtonClick(analytics,linkedInText)
            },
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ThemeColors.primaryColor,
                contentColor = Color.White,
            )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(3.dp),
            ){
                Text(
                    text = linkedInText,
                    style = AppTypography.bodyMedium,
                )
                Icon(
                    painter = painterResource(id = R.drawable.linkedin_logo),
                    contentDescription = null
                )
            }
        }
        //Instagram button
        Button(
            onClick = {
                val instagramIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/examplecompany")
                )
                context.startActivity(instagramIntent)
                AnalyticsEvents.logButtonClick(analytics,instagramText)
            },
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ThemeColors.primaryColor,
                contentColor = Color.White
            )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(3.dp),
            ){
                Text(
                    text = instagramText,
                    style = AppTypography.bodyMedium,
                )
                Icon(
                    painter = painterResource(id = R.drawable.instagram_logo),
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
fun JalvatecBlogTextTitle(modifier: Modifier = Modifier){
    // TextAlign.Right is absolute, so this title stays at the right edge in both left-to-right and
    // right-to-left layouts, unlike the social media title, which follows the start edge.
    Text(
        text = stringResource(id = R.string.jalvatec_blog_text),
        modifier = modifier.fillMaxWidth().padding(top = 32.dp, bottom = 3.dp),
        style = AppTypography.bodyMedium,
        textAlign = TextAlign.Right
    )
}
@Composable
fun JalvatecBlogButton(context: Context,analytics: AnalyticsTracker){
    // The label is also passed to the analytics call, so changing its translation changes the
    // logged value.
    val blogButtonText = stringResource(id = R.string.jalvatec_blog)
    Button(
        onClick = {
            val blogIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://company.example/blog")
            )
            context.startActivity(blogIntent)
            AnalyticsEvents.logButtonClick(analytics,blogButtonText)
        },
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ThemeColors.primaryColor
        )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(3.dp),
        ){
            Text(
                text = blogButtonText,
                style = AppTypography.bodyMedium,
            )
            // Tinted white explicitly because this button, like the email one, sets no
            // contentColor.
            Icon(
                painter = painterResource(id = R.drawable.recorder),
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}
