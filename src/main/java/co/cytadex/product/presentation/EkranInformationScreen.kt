/*
 * Builds a Compose payment-confirmation screen from an EkranNavigationModel. EkranRoute passes its
 * callbacks to EkranScreen, which stacks a black top bar, a divider, a scrollable content area and
 * a pay footer that stays in place. The content area shows the model's image, cost rows for price,
 * tax and payable amount, and three fixed rule lines, each with an icon. Every size goes through
 * the private px extension, which scales design values with DimensionsHelper. Clicks leave only
 * through the back and pay callbacks, and the only state held here is the remembered scroll
 * position.
 */
package co.cytadex.product.presentation

import android.util.Log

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import co.cytadex.image.ImageLoader
import co.cytadex.navigation.model.product.EkranNavigationModel
import co.cytadex.product.R

import dimens.DimensionsHelper
import net.jalvatec.commons.designsystem.component.ThemedDivider as DividerComponent
import net.jalvatec.commons.designsystem.component.button.CustomButton
import net.jalvatec.commons.designsystem.component.topAppBar.CustomTopAppBar
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors

/** Scales a design size with Pixel Perfect; falls back to the unscaled size when it is not initialized. */
private inline val Int.px: Dp
    get() {
        val size = toFloat()
        // A smallest screen width of zero or less counts as uninitialized, so 16.px becomes
        // Dp(16f) unscaled. The warning is logged on every px access until the helper is set up.
        if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            return Dp(size)
        }
        return Dp(DimensionsHelper.scale(size))
    }

@Composable
internal fun EkranRoute(
    ekranModel: EkranNavigationModel,
    onClickBack: () -> Unit = {},
    onClickPayment: () -> Unit = {}
) {
    // The callbacks are wrapped in new lambdas, which invoke the caller's functions unchanged.
    EkranScreen(
        ekranModel = ekranModel,
        onClickBack = { onClickBack() },
        onClickPayment = { onClickPayment() }
    )
}

@Composable
internal fun EkranScreen(
    ekranModel: EkranNavigationModel,
    onClickBack: () -> Unit,
    onClickPayment: () -> Unit
) {
    // A null title is formatted into the string resource as an empty string rather than as "null".
    val appBarItem =
        stringResource(R.string.txt_access_ekran_profile, ekranModel.title ?: "")

    Column(modifier = Modifier
        .fillMaxSize()
        .background(
            Color.Black
        )) {
        CustomTopAppBar(
            modifier = Modifier.background(Color.Black),
            title = appBarItem,
            onClickBack = onClickBack,
        )
        DividerComponent()
        // weight(1f) gives this box all the height left after the top bar, divider and footer. The
        // footer therefore stays at the bottom while only the content scrolls.
        Box(
            modifier = androidx.compose.ui.Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {

            EkranContent(
                ekranModel = ekranModel
            )
        }
        EkranFooter(
            onClick = { onClickPayment() },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
internal fun EkranContent(
    modifier: Modifier = Modifier, ekranModel: EkranNavigationModel
) {
    // The 80 design-unit bottom padding leaves empty space after the last rule line at the end of
    // the scroll.
    Column(
        modifier = modifier.padding(bottom = 80.px)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The modifier order matters here: padding comes before height, so the image area is
            // 204 high plus 16 of top padding, giving 220 in design units.
            ImageLoader(ekranModel.image,
                description = stringResource(id = R.string.icon_description),
                modifier = Modifier
                    .width(136.px)
                    .padding(top = 16.px)
                    .height(204.px),
                placeholderId = R.drawable.icon_placeholder,
                contentScale = ContentScale.Crop
            )

        }

        // Each cost row is drawn only when its amount is non-null. The dividers that follow are
        // unconditional, so a missing price still leaves its divider in place.
        ekranModel.priceInToman?.let { priceInToman ->
            CostItem(
                stringResource(R.string.txt_payment_price), priceInToman
            )
        }
        DividerComponent(
            Modifier.padding(horizontal = 16.px)
        )
        ekranModel.taxInToman?.let { taxInToman ->
            CostItem(
                stringResource(R.string.txt_payment_tax), taxInToman
            )
        }
        DividerComponent(
            Modifier.padding(horizontal = 16.px)
        )
        ekranModel.payableAmountInToman?.let { payableAmountInToman ->
            CostItem(
                stringResource(R.string.payable_amount), payableAmountInToman
            )
        }
        // The same string serves as the visible text and as the icon's content description.
        RulesItem(
            stringResource(R.string.buy_content),
            stringResource(R.string.buy_content)
        )
        RulesItem(
            stringResource(R.string.buy_device),
            stringResource(R.string.buy_device)
        )
        RulesItem(
            stringResource(R.string.device_limit),
            stringResource(R.string.device_limit)
        )
    }
}
@Composable
fun CostItem(
    title: String,
    value: String,
    modifier: Modifier = Modifier
) {
    // The two weight(1f) children split the row in half. The value sits at the start of the first
    // half and the title at the end of the second, so the two texts are pushed to opposite edges.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.px),
        verticalAlignment = Alignment.CenterVertically
    ) {
        WhiteCustomText(
            text = value,
            modifier = Modifier
                .weight(1f)
                .wrapContentWidth(Alignment.Start)
        )
        WhiteCustomText(
            text = title,
            modifier = Modifier
                .weight(1f)
                .wrapContentWidth(Alignment.End)
        )
    }
}

/**
 * The color is always ThemeColors.white, and callers can change only the text style, which
 * defaults to sp12Normal.
 */
@Composable
fun WhiteCustomText(
    text: String,
    style: TextStyle = AppTypography.sp12Normal,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = ThemeColors.white,
        style = style
    )
}

@Composable
internal fun EkranFooter(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // This 1-unit line is drawn first and aligned to the top of the Box. Because the button is
        // inset by 16 of padding, the button does not cover the line.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.px)
                .background(ThemeColors.divider)
                .align(Alignment.TopCenter)
        )
        CustomButton(
            modifier = Modifier.fillMaxWidth().padding(16.px),
            text = stringResource(id = R.string.txt_payment_pay_button),
            onClick = onClick,
            textColor = ThemeColors.buttonText,
            backgroundColor = ThemeColors.white,
            textStyle = AppTypography.sp12Normal
        )
    }
}

@Composable
fun RulesItem(title: String, contentDescription: String, modifier: Modifier = Modifier) {
    // The text takes all width left after the 14-unit icon and is aligned toward the end. The text
    // therefore sits right next to the icon at the trailing edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.px, vertical = 8.px),
        verticalAlignment = Alignment.CenterVertically
    ) {

        WhiteCustomText(
            text = title,
            style = AppTypography.rulesTextStyle,
            modifier = Modifier
                .weight(1f)
                .wrapContentWidth(Alignment.End)
                .padding(end = 8.px)
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_plans_rules),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(14.px),
            tint = ThemeColors.white
        )
    }
}
