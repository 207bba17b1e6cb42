/*
 * Renders every tag of a `ShortVideo` as a small, info-level text `InteractiveTag`, in list order.
 * A tag whose id is not blank gets a click callback bound to that id; a blank id leaves the tag
 * without an action. Each bound callback is stored through the `Composer` and reused across calls.
 * It is rebuilt when either `J` check on the callback or the id reports true, or when the stored
 * value is `Composer.Empty`.
 */
package co.cytadex.shorts.presentation.component

import androidx.compose.runtime.Composer
import app.compose.actions.BoundCallLambda
import dw.MediaItemFactory
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.Unit
import ui.tag.InteractiveTagKt
import net.jalvatec.commons.designsystem.newDs.components.tag.InteractiveTagLevel
import net.jalvatec.commons.designsystem.newDs.components.tag.InteractiveTagType
import net.jalvatec.commons.designsystem.newDs.components.tag.TagSize
import shortvideo.model.ShortVideo
import vy.StringSearch

/**
 * `tagGroup` supplies the tags, and `onTagClick` receives the id of the tapped tag.
 */
class ShortsTagsFlowRowContent(
    val tagGroup: ShortVideo,
    val onTagClick: Function1<String, Unit>,
) : MediaItemFactory {
    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? {
        val currentComposer = composer as Composer
        val flags = changed as Int
        // This check uses mask `0x11` and compares against 16. For example, flags 16 passes (0,
        // false) and flags 17 passes (1, true).
        if (currentComposer.o(flags and 1, (flags and 0x11) != 16)) {
            for (tag in tagGroup.tags) {
                val tagName = tag.tagName
                val size = TagSize.Small
                val level = InteractiveTagLevel.Info
                val type = InteractiveTagType.Text
                val rawTagId = tag.tagId
                // blank ids produce a tag without a click action
                val tagId = if (StringSearch.isBlank(rawTagId)) null else rawTagId
                var onClick: Function0<Unit>? = null
                if (tagId == null) {
                    // The null and non-null branches pass different keys to `K`, and `E` is called
                    // after either branch.
                    currentComposer.K(-1555383834)
                } else {
                    currentComposer.K(-1555383833)
                    val callback = onTagClick
                    // `or` is used instead of `||`, so both `J` calls always run even when the
                    // first returns true.
                    val inputsChanged = currentComposer.J(callback) or currentComposer.J(tagId)
                    var remembered = currentComposer.v()
                    // `Composer.Empty` means nothing has been stored in this slot yet, so the
                    // first call always builds and stores the lambda.
                    if (inputsChanged || remembered === Composer.Empty) {
                        remembered = BoundCallLambda(callback, tagId, 1)
                        currentComposer.p(remembered)
                    }
                    onClick = remembered as Function0<Unit>
                }
                currentComposer.E()
                // `onClick` is still null here for blank ids, so those tags are rendered without a
                // click callback.
                InteractiveTagKt.InteractiveTag(
                    tagName,
                    null,
                    size,
                    level,
                    type,
                    null,
                    false,
                    onClick,
                    currentComposer,
                    28032,
                    226,
                )
            }
        } else {
            currentComposer.B()
        }
        return Unit
    }
}
