/*
 * One-argument callback whose what code picks among five behaviors, each casting first, second and
 * the invoked value to the types it needs. These behaviors report a favorite-type toggle, share an
 * episode, handle a tag click, route image load states, or declare a two-element serial
 * descriptor. A wrong type throws ClassCastException only on invoke.
 */
package app.ui.favorite

import android.content.Context
import app.movie.model.SerialProduct
import coil.compose.AsyncImagePainter
import com.google.android.gms.internal.measurement.b1_2
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.favorite.domain.model.FavoriteType
import com.jalvatec.kmp.productcommon.data.model.content.ContentMetaDto
import kotlin.NoWhenBranchMatchedException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** One-argument callback; [what] selects which action runs with [first] and [second]. */
class SwitchFunction(
    private val what: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Unit {

    /**
     * onTagClick goes into first and analytics into second, which is the order case 2 reads them
     * in.
     */
    constructor(analytics: AnalyticsTracker, onTagClick: (String) -> Unit) : this(2, onTagClick, analytics)

    override fun invoke(value: Any?) {
        when (what) {
            0 -> {
                val onSelect = first as (FavoriteType) -> Unit
                val type = second as FavoriteType
                // Case 0 only checks that the toggle value is a Boolean. The type is reported
                // whatever the new state is.
                value as Boolean
                onSelect(type)
            }
            1 -> {
                val analytics = first as AnalyticsTracker
                val context = second as Context
                val episode = value as SerialProduct
                AnalyticsEvents.trackContentShareAttempt(analytics, true)
                val shareTitle = episode.shareTitle
                // A null share title is sent as an empty string.
                b1_2.shareProduct(context, shareTitle ?: "", episode.contentId, true)
            }
            2 -> {
                val analytics = second as AnalyticsTracker
                val onTagClick = first as (String) -> Unit
                val tag = value as ContentMetaDto
                val title = tag.title
                // The tag is tracked only when it has a title, and onTagClick runs only when it
                // has a contentMetaId. The two checks are independent, so either can happen
                // without the other.
                if (title != null) {
                    AnalyticsEvents.trackTagClick(analytics, title, null)
                }

                    val contentMetaId = tag.contentMetaId
                    if (contentMetaId != null) {
                        onTagClick.invoke(contentMetaId)

                    }

            }
            3 -> {
                val onSuccess = first as ((AsyncImagePainter.State.Success) -> Unit)?
                val onError = second as ((AsyncImagePainter.State.Error) -> Unit)?
                val state = value as AsyncImagePainter.State
                // Loading and Empty states are ignored, Success and Error go to their nullable
                // callbacks, and any other subclass throws NoWhenBranchMatchedException.
                if (state !is AsyncImagePainter.State.Loading) {
                    if (state is AsyncImagePainter.State.Success) {
                        onSuccess?.invoke(state)
                    } else if (state is AsyncImagePainter.State.Error) {
                        onError?.invoke(state)
                    } else if (state !is AsyncImagePainter.State.Empty) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                val kSerializer = first as KSerializer<*>
                val kSerializer2 = second as KSerializer<*>
                val builder = value as ClassSerialDescriptorBuilder
                // Declares the elements "first" and "second" in that order, each using the
                // matching serializer's descriptor.
                builder.element("first", kSerializer.descriptor)
                builder.element("second", kSerializer2.descriptor)
            }
        }
    }
}
