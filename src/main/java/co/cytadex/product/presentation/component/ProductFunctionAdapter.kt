/*
 * Packs several unrelated two-argument callbacks into one function object: the constructor
 * captures a target, and invoke casts it and both arguments according to kind. Cases 0, 1, 6 and 7
 * treat p1 as the Composer, and all but case 0 treat p2 as an Int of changed flags. The other
 * cases take values such as a key and Bundle, an episode and its position, or a download state and
 * item. Each kind must be paired with a target and arguments of matching types, or the casts throw
 * ClassCastException.
 */
package co.cytadex.product.presentation.component

import android.app.Application
import android.os.Bundle
import androidx.compose.foundation.text.t1_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.brush.ProductThemeHolder
import co.cytadex.product.presentation.fragments.ekran.EkranSnackbarHost
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import http.UrlBuilder
import io.siahrokh.designsystem.Mode
import io.siahrokh.designsystem.Product
import io.siahrokh.designsystem.Tone
import net.jalvatec.domain.download.model.Download
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kid.collection.fragments.KidsSeasonFragment
import net.jalvatec.features.kid.home.parentalbottomsheet.KidsParentalBottomSheet
import net.jalvatec.features.kids.space.KidsChannelsFragment
import net.jalvatec.features.myvideos.download.utils.DownloadClickState
import app.kids.season.ValbeNixItemEpisode

// Dispatches on [kind] to one of several two-argument lambdas sharing this class.
class ProductFunctionAdapter(
    val target: Any,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    // Always the modifier variant, whatever kind is passed.
    constructor(modifier: Modifier, kind: Int) : this(target = modifier, kind = 0)

    /**
     * Because of type erasure, the List<String> cast and the function-type cast of target cannot
     * be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                // p2 is ignored here, and the flags passed on are always updateChangedFlags(1).
                ProductComponent(target as Modifier, p1 as Composer, updateChangedFlags(1))
                Unit
            }

            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The host is drawn only when o returns true for these bits of changed; otherwise
                // the group is skipped.
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    EkranSnackbarHost(target as SnackbarHostState, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Both arguments are ignored, and the captured Application is the return value.
            2 -> (target as Application)
            3 -> {
                (target as UrlBuilder).parameters.appendAll(p1 as String, p2 as List<String>)
                Unit
            }

            // Forwards the result key and Bundle and returns whatever onSerialResult returns.
            4 -> ValbeNixFragment.onSerialResult(target as ValbeNixFragment, p1 as String, p2 as Bundle)
            5 -> {
                val fragment = target as KidsSeasonFragment
                val episode = p1 as ValbeNixItemEpisode
                val position = p2 as Int
                // The click goes to the view model first, then analytics records the item's
                // contentId, title and list position, with the flag false.
                fragment.viewModel.onItemClicked(episode)
                AnalyticsEvents.trackSameProgramCardClick(
                    fragment.x0(),
                    episode.contentId,
                    episode.title,
                    position,
                    false,
                )
                Unit
            }

            // No skip check is done here; the flags are passed on as received, and the call's
            // result is returned.
            6 -> KidsParentalBottomSheet.parentalSheetContent(
                target as KidsParentalBottomSheet,
                p1 as Composer,
                p2 as Int,
            )

            7 -> {
                val fragment = target as KidsChannelsFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    // Wraps the fragment's content in the Kids product theme, with base mode and
                    // light tone.
                    ProductThemeHolder.ProvideProductTheme(
                        Mode.Base,
                        Product.Kids,
                        Tone.Light,
                        o0.b_2.b(-2035340143, t1_2(fragment, 6), composer),
                        composer,
                        3510,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                (target as (DownloadClickState, Download) -> Any?)(p1 as DownloadClickState, p2 as Download)
                // Any kind outside 0 to 7 lands here, and Unit is returned instead of the
                // handler's result.
                Unit
            }
        }
}
