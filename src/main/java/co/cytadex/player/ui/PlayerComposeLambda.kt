/*
 * Implements a two-argument callback whose behaviour is picked by kind, with target holding the
 * object that branch acts on. Each branch casts target, p1 and p2 to the types it expects, so
 * pairing a kind with the wrong objects throws ClassCastException. The branches drive an ad skip
 * countdown, search and favorites clicks that open deep links and send analytics, a phone number
 * submit, a settings result hand-off, three pieces of Compose content and a map flattening step.
 * All branches except 4 and the fallback return Unit.
 */
package co.cytadex.player.ui

import android.os.Bundle
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import co.cytadex.base.DeepLinkUtils
import co.cytadex.general.tools.hideKeyboard
import co.cytadex.television.search.presentation.SearchFragment
import com.jalvatec.kmp.analytics.thirdparty.trackProductClick
import com.jalvatec.kmp.analytics.thirdparty.trackProgramClick
import com.jalvatec.kmp.analytics.thirdparty.trackVodCardClick
import composables.ComposableLambdas
import app.design.tokens.DesignTokens
import favorite.FavoriteItem
import io.siahrokh.designsystem.Mode
import io.siahrokh.designsystem.Product
import io.siahrokh.designsystem.Tone
import kotlin.NoWhenBranchMatchedException
import lambda.ComposeFunction2
import net.jalvatec.R
import net.jalvatec.features.auth.phone.loginfragment.LoginFragment
import net.jalvatec.features.favoritevideos.FavoriteVideosFragment
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kids.space.ChannelsListContent
import net.jalvatec.features.kids.space.KidsChannelsFragment
import net.jalvatec.features.myvideos.download.EmptyDownloadsContent
import app.vector.cache.DrawableResolver
import scope.ComposeScope
import searchmodel.SearchStruct
import app.brush.ProductThemeHolder
import co.cytadex.base.ROUTE

/**
 * Kinds 0 to 7 select fixed branches; any other value treats target as another ComposeFunction2.
 */
class PlayerComposeLambda(
    val target: Any?,
    val kind: Int,
) : ComposeFunction2 {

    // Always creates the downloads screen content lambda, whatever kind is passed
    constructor(modifier: Modifier, unusedKind: Int) : this(modifier as Any?, 7)

    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val remainingTimeInSeconds = p1 as Int
            val isLastAd = p2 as Boolean
            val cleanAdsUiBinding = target as TwPlayerView
            // With isLastAd true, the label shows the skip_ads text and the button is enabled.
            // Otherwise the label shows the countdown, so 5 seconds left reads 5 and the button is
            // disabled.
            if (isLastAd) {
                cleanAdsUiBinding.adsViewBinding.skipAdsLabel.text =
                    cleanAdsUiBinding.context.getString(R.string.skip_ads)
                cleanAdsUiBinding.adsViewBinding.skipAdsButton.isEnabled = true
            } else {
                cleanAdsUiBinding.adsViewBinding.skipAdsLabel.text = remainingTimeInSeconds.toString()
                cleanAdsUiBinding.adsViewBinding.skipAdsButton.isEnabled = false
            }
            Unit
        }

        1 -> {
            val item = p1 as SearchStruct
            val position = p2 as Int
            val fragment = target as SearchFragment

            // binding!! throws NullPointerException if the fragment's view binding is gone. The
            // keyboard is hidden before any navigation happens.
            fragment.binding!!.searchInput.hideKeyboard()
            // Only MostVisitedMovie items are expected here; any other SearchStruct throws
            // ClassCastException.
            val movie = item as SearchStruct.MostVisitedMovie
            fragment.viewModel.onMostVisitedItemClick(movie, position)
            fragment.openUrl(
                DeepLinkUtils.buildRouteLinkFor(
                    ROUTE.ROUTE_PRODUCT,
                    movie.id,
                    false,
                    6
                ).toString()
            )

            // A null eventType is reported as normal; otherwise its name is lowercased, so a name
            // ABC is sent as abc.
            fragment.analytics.trackVodCardClick(
                movie.id,
                movie.title,
                movie.shelfId,
                movie.shelfIndex,
                position,
                movie.ctaCategory,
                movie.eventType?.name?.lowercase() ?: "normal"
            )
            Unit
        }

        2 -> {
            val isButtonActive = p2 as Boolean
            val phoneNumberInput = p1 as String?
            val loginFragment = target as LoginFragment
            // Nothing happens while the button is inactive or the input is null.
            if (isButtonActive && phoneNumberInput != null) {
                loginFragment.viewModel.resetError()
                val vm = loginFragment.viewModel
                val curState = vm.phoneNumberState.value
                // The state is replaced with a copy holding the typed number before
                // submitPhoneNumber runs, so the state holds that number when the submit is made.
                vm.phoneNumberState.value = curState.copy(phoneNumber = phoneNumberInput)
                vm.submitPhoneNumber()
            }
            Unit
        }

        3 -> {
            val item = p1 as FavoriteItem
            val index = p2 as Int
            val fragment = target as FavoriteVideosFragment

            val id = item.id
            // Ordinal 0 opens a product route and sends a product click. Ordinal 1 opens a program
            // route and sends a program click. Any later ordinal throws
            // NoWhenBranchMatchedException. In both handled cases navigation comes before
            // tracking.
            when (item.type.ordinal) {
                0 -> {
                    fragment.openUrl(
                        DeepLinkUtils.buildRouteLinkFor(
                            ROUTE.ROUTE_PRODUCT,
                            id,
                            false,
                            6
                        ).toString()
                    )
                    fragment.analytics.trackProductClick(item.id, item.title, null, null, index, null, 108)
                }

                1 -> {
                    fragment.openUrl(DeepLinkUtils.buildRouteString(null, id))
                    fragment.analytics.trackProgramClick(item.id, item.title, index, null, null, null, null, 120)
                }

                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }

        // Returns whatever onPlayerSettingsResult returns, not Unit.
        4 -> ValbeNixFragment.onPlayerSettingsResult(
            this@PlayerComposeLambda.target as ValbeNixFragment,
            p1 as String,
            p2 as Bundle
        )

        5 -> {
            val colors = target as DesignTokens
            val composer = p1 as Composer
            val changed = p2 as Int
            // The second argument is false only when the low two bits of changed equal 2: changed
            // 2 or 6 gives false, while 0, 1 or 3 give true.
            if (composer.o(changed and 1, (changed and 3) != 2)) {
                IconKt.a(
                    DrawableResolver.resolve(R.drawable.ic_archive_line, 0, composer),
                    null,
                    null,
                    colors.palette.iconColors.secondary,
                    composer,
                    48,
                    4
                )
            } else {
                composer.B()
            }
            Unit
        }

        6 -> {
            val fragment = target as KidsChannelsFragment
            val composer     = p1 as Composer
            val changed      = p2 as Int

            val shouldRecompose =
                composer.o(changed and 1, (changed and 3) != 2)

            if (shouldRecompose) {
                // Wraps the channel list content in the Kids product theme with Base mode and
                // Light tone. The content lambda goes through ComposableLambdas.remember with a
                // fixed key.
                ProductThemeHolder.ProvideProductTheme(
                    Mode.Base,
                    Product.Kids,
                    Tone.Light,
                    ComposableLambdas.remember(-481024979, ChannelsListContent(fragment), composer),
                    composer,
                    3510,
                    0
                )
            } else {
                composer.B()
            }
            Unit
        }

        7 -> {
            val composer = p1 as Composer
            p2 as Int

            // p2 is only checked to be an Int; the content always gets updateChangedFlags(1) as
            // its changed value.
            EmptyDownloadsContent(target as Modifier, composer, updateChangedFlags(1))
            Unit
        }

        else -> {
            val pair = target as ComposeFunction2
            val composeScope = p1 as ComposeScope
            // The wrapped function's result must be a Map. Its entries are flattened into
            // alternating keys and values, so {a=1, b=2} becomes [a, 1, b, 2], and an empty map
            // gives an empty list.
            pair.invoke(composeScope, p2).let {
                it as Map<*, *>
                it.entries.flatMap { (k, v) -> listOf(k, v) }
            }
        }

    }
}
