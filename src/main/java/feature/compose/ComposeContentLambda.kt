/*
 * Runs one of six composable bodies, chosen by _index, and reuses the two constructor slots for
 * whatever each case needs. The cases are a styled text field bound to state, an episode-click
 * handler that logs analytics and then forwards the content id, the shorts feed inside AppTheme,
 * an archive tag, a title bar with a close icon, and a small primary tag. Each slot is cast to the
 * type its case expects, so a mismatched construction fails with ClassCastException when invoked.
 * Case 1 takes an episode and a position as its arguments. The other cases take a Composer first,
 * and cases other than 1 and 4 also read changed flags second.
 */
package feature.compose

import androidx.compose.foundation.f_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.text.b0_2
import androidx.compose.material.k3_2
import androidx.compose.material.x3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
import apptheme.AppTheme
import archive.ArchiveItem
import co.cytadex.shorts.presentation.ShortsFeedContent
import co.cytadex.shorts.presentation.ShortsFeedFragment
import co.cytadex.shorts.presentation.ShortsViewModel
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import composition.rememberContentLambda
import io.siahrokh.designsystem.Mode
import net.jalvatec.commons.designsystem.newDs.components.tag.TagEmphasis
import net.jalvatec.commons.designsystem.newDs.components.tag.TagSize
import net.jalvatec.commons.designsystem.newDs.components.tag.TagType
import net.jalvatec.commons.designsystem.component.TitleBar
import app.movie.model.SerialProduct
import shapes.RoundedShapes
import ui.tag.Tag
import theme.ColorPalette
import theme.TypographyDefaults
import androidx.compose.foundation.layout.fillMaxWidth

class ComposeContentLambda(
	private val _index: Int, private val trackVodEpisodeCardClick: Any,
    private val onEpisodeClick: Any
) : Function2<Any?, Any?, Unit> {

	// Always builds the title bar variant, whatever index is passed
	constructor(i: Int, onEpisodeClick: Function0<*>, trackVodEpisodeCardClick: String) : this(4, trackVodEpisodeCardClick, onEpisodeClick)

	override fun invoke(p1: Any?, p2: Any?) {
		when (_index) {
			0 -> {
				val textState = trackVodEpisodeCardClick as MutableState<*>
				val fieldState = onEpisodeClick as e1_2
				val composer = p1 as Composer
				val changed = p2 as Int
				// Bit 0 and whether the low two bits differ from 2 are passed to composer.o, and
				// the group is skipped when it returns false. For example, changed = 2 passes 0
				// and false.
				if (composer.o(changed and 1, (changed and 3) != 2)) {
					val horizontal = 18f
					// The value 18 fills both horizontal arguments of p_2.k, with 13 and 0 for the
					// other two. The result is widened with fillMaxWidth(1f) and then given 217,
					// FieldBackground and RoundedShapes.rounded(4).
					val modifier = f_2.b(s_2.d((p_2.k(Modifier, horizontal, 13f, horizontal, 0f, 8)).fillMaxWidth(1f), 217f), ColorPalette.FieldBackground, RoundedShapes.rounded(4))
					// textState must hold a String, or this cast fails.
					val value = textState.value as String
					val textStyle = TypographyDefaults.editTextStyle
					val colors = k3_2.b(ColorPalette.Ink, composer, 2097119)
					// The change callback is created once and stored in the composer. Later
					// recompositions therefore reuse the same b0_2 instance, which captures
					// textState and fieldState.
					var onValueChange = composer.rememberedValue()
					if (onValueChange === Composer.Empty) {
						onValueChange = b0_2(3, textState, fieldState)
						composer.updateRememberedValue(onValueChange)
					}
					x3_2.a(value, onValueChange as (String) -> Unit, modifier, false, textStyle, ComposableLambdas.textFieldLabel, null, null, null, 0, 0, null, colors, composer, 12582960, 0, 524120)
				} else {
					composer.skipToGroupEnd()
				}
			}

			1 -> {
				val tracker = trackVodEpisodeCardClick as AnalyticsTracker
				val onEpisode = onEpisodeClick as Function2<Any?, Any?, Any?>
				val episode = p1 as SerialProduct
				val position = p2 as Int
				// Logs the card click with its position, content id and title, passing null for
				// the other fields, before the handler runs.
				AnalyticsEvents.trackVodEpisodeCardClick(tracker, position, null, episode.contentId, episode.title, null, null)
                // The handler receives the content id and null.
                onEpisode.invoke(episode.contentId, null)
            }
			2 -> {
				val fragment = trackVodEpisodeCardClick as ShortsFeedFragment
				val model = onEpisodeClick as ShortsViewModel
				val composer = p1 as Composer
				val changed = p2 as Int
				if (composer.o(changed and 1, (changed and 3) != 2)) {
					// The shorts feed content is wrapped in a lambda remembered under a fixed key
					// and composed inside AppTheme with Mode.Base.
					AppTheme(Mode.Base, null, null, rememberContentLambda(207721551, ShortsFeedContent(fragment, model), composer), composer, 3078, 6)
				} else {
					composer.skipToGroupEnd()
				}
			}

			3 -> {
				val item = trackVodEpisodeCardClick as ArchiveItem
				val text = onEpisodeClick as String
				val composer = p1 as Composer
				val changed = p2 as Int
				if (composer.o(changed and 1, (changed and 3) != 2)) {
					val size = TagSize.Small
					val emphasis = TagEmphasis.Dim
					val padding = item.tagPadding
					// The archive item's tagPadding is passed twice to p_2.k, after two zeros, on
					// a modifier built by d_2.a.b.
					Tag(text, p_2.k(d_2.a.b(Modifier, c_2.a_2.i), 0f, 0f, padding, padding, 3), size, emphasis, null, false, composer, 3456, 240)
				} else {
					composer.skipToGroupEnd()
				}
			}

			4 -> {
				val title = trackVodEpisodeCardClick as String
				val onClose = onEpisodeClick as Function0<Unit>
				val composer = p1 as Composer
				// This case reads no changed flags and never skips, so the title bar is composed
				// on every invocation, with updateChangedFlags(1) as its flags.
				TitleBar.TitleWithCloseIcon(updateChangedFlags(1), composer, onClose, title)
			}

			else -> {
				val text = trackVodEpisodeCardClick as String
				val composer = p1 as Composer
				val changed = p2 as Int
				if (composer.o(changed and 1, (changed and 3) != 2)) {
					// Any index outside 0 to 4 renders the first slot's text as a small primary
					// text tag. The second slot is not read.
					Tag(text, null, TagSize.Small, TagEmphasis.Primary, TagType.Text, false, composer, 27648, 226)
				} else {
					composer.skipToGroupEnd()
				}
			}
		}
	}
}
