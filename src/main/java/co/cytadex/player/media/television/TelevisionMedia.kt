/*
 * Plays a television channel, either live or as an archive episode, by assembling a Media from
 * values gathered in TelevisionMediaBuilder. build starts a coroutine that fetches
 * continue-watching settings and, in a nested coroutine, the ISP cost. Each result is merged into
 * one Television snapshot and handed to the receiver-data listener on the lifecycle owner. After
 * the settings step, a MediaItem is built with the stream URL and an optional ads tag, then passed
 * to the data-source listener. Errors go out through a shared flow, and the lifecycle callbacks
 * only update status.
 */
package co.cytadex.player.media.television

import ads.Aparatchi
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import co.cytadex.general.utils.UrlConfig
import co.cytadex.general.utils.VastType
import co.cytadex.player.R
import co.cytadex.player.exception.PlayerException
import co.cytadex.player.media.Media
import co.cytadex.player.media.ReceiverData
import co.cytadex.player.media.ReceiverDataSource
import app.evdetix.MelneNiaItem
import co.cytadex.player.media.utils.launchDefault
import com.jalvatec.kmp.room.enums.MelneNiaType
import melnenia.IspCostChecker
import co.cytadex.player.media.utils.postToMain
import co.cytadex.player.controller.television.FloatMediaType
import co.cytadex.player.models.television.Television
import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.transform
import org.koin.java.KoinJavaComponent

/**
 * Both listeners start as no-ops and are read only when the posted blocks run. They can therefore
 * be set after build returns, and anything posted before they are set is dropped.
 */
class TelevisionMedia : Media<Television, TelevisionController>(), DefaultLifecycleObserver {
    companion object {
        /**
         * Picks the VAST kind from the media type first and the episode only as a fallback. For
         * example, LIVE_EVENT gives EVENT even with an episode id, while a null type with episode
         * "e1" gives ARCHIVE.
         */
        fun vastTypeOf(episodeId: String?, type: FloatMediaType?): VastType = when (type) {
            FloatMediaType.LIVE_EVENT -> VastType.EVENT
            FloatMediaType.LIVE_EVENT_EPISODE -> VastType.EVENT_ARCHIVE
            else -> if (episodeId == null) VastType.LIVE else VastType.ARCHIVE
        }
    }

    /**
     * Written by both coroutines in build; each one copies the other's field forward.
     */
    private var television: Television? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var descriptor: String? = null
    private var context: Context? = null
    private var episodeId: String? = null
    private var floatMediaType: FloatMediaType? = null
    /**
     * When true, the media item is built without an ads configuration.
     */
    private var noSource = false
    private var startTime: Int? = null
    private var tags: List<String>? = null

    private val uriBuilder: Aparatchi by KoinJavaComponent.inject(Aparatchi::class.java)
    private val controller: TelevisionController by KoinJavaComponent.inject(TelevisionController::class.java)
    private val saveMelneNia: IspCostChecker by KoinJavaComponent.inject(IspCostChecker::class.java)
    private val urlConfig: UrlConfig by KoinJavaComponent.inject(UrlConfig::class.java)

    /**
     * The flow has no replay, so an error emitted while nothing collects is not delivered later.
     */
    private val errorFlow = MutableSharedFlow<PlayerException>()
    /**
     * These no-op defaults make invoking the listener before a caller sets one harmless.
     */
    private var receiverDataListener: (ReceiverData<Television>) -> Unit = {}
    private var receiverDataSourceListener: (ReceiverDataSource) -> Unit = {}

    override fun setReceiverData(block: (ReceiverData<Television>) -> Unit) {
        receiverDataListener = block
    }

    override fun setReceiverDataSource(listener: (ReceiverDataSource) -> Unit) {
        receiverDataSourceListener = listener
    }

    /**
     * Clears only the listeners, ids and owner; television, context, tags and start time keep
     * their values.
     */
    override fun reset() {
        receiverDataListener = {}
        receiverDataSourceListener = {}
        episodeId = null
        descriptor = null
        lifecycleOwner = null
    }

    /** Keeps where the screen left an archive episode in the local continue-watching table (read back at its next build). */
    fun saveProgress(position: Long, episodeId: String) {
        // Only the position is stored; duration is left null and the type is always ARCHIVE.
        launchDefault {
            saveMelneNia(MelneNiaItem(contentId = episodeId, duration = null, position = position, type = MelneNiaType.ARCHIVE))
        }
    }

    /**
     * Exposes the mutable flow as a plain Flow, so callers cannot emit into it.
     */
    override val error: Flow<PlayerException>
        get() = errorFlow.transform { emit(it) }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Sets status directly, which is the value later passed to postToMain.
        status = Media.MediaStatus.DESTROY
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        status = Media.MediaStatus.RESUME
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Holds the values until build copies them onto a fresh TelevisionMedia. Every field is
     * optional, but build needs an episode id or a descriptor.
     */
    class TelevisionMediaBuilder {
        private var lifecycleOwner: LifecycleOwner? = null
        private var descriptor: String? = null
        private var episodeId: String? = null
        private var mediaType: FloatMediaType? = null
        private var noSource: Boolean = false
        private var startTime: Int? = null
        private var tags: List<String>? = null
        fun withLifecycleOwner(owner: LifecycleOwner) =
            apply { lifecycleOwner = owner }

        fun withDescriptor(descriptor: String) =
            apply { this.descriptor = descriptor }

        fun withEpisodeId(episodeId: String) =
            apply { this.episodeId = episodeId }

        fun withMediaType(type: FloatMediaType?) = apply { this.mediaType = type }

        fun withNoSource(noSource: Boolean) = apply { this.noSource = noSource }
        fun withStartPosition(position: Int?) = apply { this.startTime = position }
        fun withTags(tags: List<String>?) = apply { this.tags = tags }
        /**
         * Returns at once; the television data and media item arrive later through the listeners.
         */
        fun build(context: Context): TelevisionMedia {
            return TelevisionMedia().apply {
                lifecycleOwner = this@TelevisionMediaBuilder.lifecycleOwner
                descriptor = this@TelevisionMediaBuilder.descriptor
                episodeId = this@TelevisionMediaBuilder.episodeId
                floatMediaType = this@TelevisionMediaBuilder.mediaType
                noSource = this@TelevisionMediaBuilder.noSource
                startTime = this@TelevisionMediaBuilder.startTime
                tags = this@TelevisionMediaBuilder.tags
                this.context = context

                launchDefault {
                    // An episode id alone decides between ARCHIVE and LIVE cost, whatever the
                    // media type.
                    val playerType = if (episodeId == null)
                        PlayerType.LIVE
                    else
                        PlayerType.ARCHIVE
                    // This nested launch lets the cost lookup run alongside the settings call
                    // instead of after it.
                    launchDefault {
                        controller.getIspCost(playerType)
                            .onSuccess { cost ->
                                val old = television?.melneNia
                                // Carries over any melneNia already stored, so the ISP cost
                                // result does not erase the continue-watch result if that one
                                // landed first.
                                television = Television(
                                    melneNia = old,
                                    ispCost = cost
                                )
                                // Without a lifecycle owner, the cost result is stored but never
                                // delivered.
                                lifecycleOwner?.let { owner ->
                                    owner.postToMain(status) {
                                        receiverDataListener(ReceiverData(television!!))
                                    }
                                }
                            }
                    }
                    // At least one of episodeId or descriptor must be set; if both are null, the
                    // !! throws here before the URL check is reached.
                    val cw = controller.settings((episodeId ?: descriptor)!!)
                    // An archive URL needs both ids, and a descriptor alone gives the live URL. An
                    // episode id without a descriptor yields null.
                    val url = when {
                        episodeId != null && descriptor != null ->
                            this.context?.getString(R.string.stream_archive_url, urlConfig.cdnAltUrl, descriptor, episodeId)
                        descriptor != null ->
                            this.context?.getString(R.string.stream_live_url, urlConfig.cdnUrl, descriptor)
                        else -> null
                    }
                    // Emitting the error does not stop the build; the media item is still made
                    // with an empty URI.
                    if (url == null) {
                        errorFlow.emit(
                            PlayerException(
                                this.context?.getString(R.string.player_source_not_set) ?: "",
                                true
                            )
                        )
                    }
                    // Keeps any ISP cost that the nested launch already stored.
                    television = Television(
                        melneNia = cw,
                        ispCost = television?.ispCost
                    )
                    lifecycleOwner?.let { owner ->
                        owner.postToMain(status) {
                            // The non-null assertion holds because television was assigned just
                            // before posting.
                            receiverDataListener(ReceiverData(television!!))
                            // A null floatMediaType skips this branch and falls back to
                            // buildMediaItem with a type-less VAST kind, which is LIVE or ARCHIVE.
                            val ms = floatMediaType?.let { mediaTypeNotNull ->
                                // The ad tag is resolved even when ads end up disabled
                                val adsUri = Uri.parse(
                                    uriBuilder(
                                        vastTypeOf(
                                            episodeId = episodeId,
                                            type = mediaTypeNotNull
                                        ),
                                        startTime,
                                        descriptor,
                                        tags
                                    )
                                )
                                // The item carries the same URL that the error check above tested,
                                // or an empty string.
                                MediaItem.Builder()
                                    .setUri(url ?: "")
                                    .setMediaMetadata(
                                        MediaMetadata.Builder()
                                            .setExtras(
                                                Bundle().apply {
                                                    // The extras carry the media type and both ids, so
                                                    // they travel with the item's metadata.
                                                    putSerializable("META_DATA_TELEVISION_TYPE_KEY", mediaTypeNotNull)
                                                    putString("META_DATA_DESCRIPTOR_KEY", descriptor)
                                                    putString("META_DATA_EPISODE_ID_KEY", episodeId)
                                                }
                                            )
                                            .build()
                                    )
                                    .setMediaId(episodeId ?: descriptor ?: "")
                                    .let { builder ->
                                        if (noSource) return@let builder
                                        // The ads configuration is attached only when noSource is
                                        // false, using the tag resolved above.
                                        return@let builder.setAdsConfiguration(
                                            MediaItem.AdsConfiguration.Builder(adsUri)
                                                .build()
                                        )
                                    }.build()
                            } ?: uriBuilder.buildMediaItem(
                                url ?: "",
                                vastTypeOf(
                                    episodeId = episodeId,
                                    type = null,
                                ),
                                noSource,
                                startTime,
                                tags
                            )
                            // The data source is delivered inside the same posted block, right
                            // after the receiver data from the settings step.
                            receiverDataSourceListener(ReceiverDataSource(ms))
                        }
                    }
                }
            }
        }
    }
}
