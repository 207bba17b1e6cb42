/*
 * Loads a video-on-demand item by content id and delivers it piece by piece to registered
 * callbacks. The builder copies its settings into a new VODMedia, registers it as a lifecycle
 * observer, then fetches the product in the background. On success it starts parallel jobs for
 * melneNia, ISP cost, the playable source and the vote. Each job writes into the one shared vod
 * object and posts a ReceiverData snapshot through the lifecycle owner. Product and source
 * failures go out as messages on errorFlow, and onDestroy drops callbacks and references.
 */
package co.cytadex.player.media.vod

import ads.AparatchiRemoteSource
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import co.cytadex.general.utils.VastType
import co.cytadex.player.exception.PlayerException
import co.cytadex.player.media.Media
import co.cytadex.player.media.ReceiverData
import co.cytadex.player.media.ReceiverDataSource
import co.cytadex.player.media.utils.Utils
import co.cytadex.player.models.vod.VOD
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.java.KoinJavaComponent
import source.PlayerSource

class VODMedia : Media<VOD, VODController>(), DefaultLifecycleObserver {

    private suspend fun emitError(message: String) {
        errorFlow.emit(PlayerException(message, false))
    }


    /**
     * Resolved from Koin on first access of viewModel, which normally happens inside the coroutine
     * started by build.
     */
    private val controller: Lazy<VODController> =
        KoinJavaComponent.inject(VODController::class.java)
    val viewModel: VODController
        get() = controller.value

    private val adBuilder: Lazy<AparatchiRemoteSource> =
        KoinJavaComponent.inject(AparatchiRemoteSource::class.java)
    /**
     * No-op defaults mean any post that arrives before a callback is registered, or after
     * onDestroy, is dropped silently.
     */
    private var receiverData: (ReceiverData<VOD>) -> Unit = {}
    private var receiverDataSource: (ReceiverDataSource) -> Unit = {}
    /**
     * A SharedFlow built with no replay and no buffer: emit suspends until current collectors take
     * the value, and errors emitted with no collector are lost.
     */
    private val errorFlow = MutableSharedFlow<PlayerException>()
    override fun getErrorFlow(): Flow<PlayerException> = errorFlow

    override fun setOnReceiverData(block: (ReceiverData<VOD>) -> Unit) {
        receiverData = block
    }

    override fun setOnReceiverDataSource(onReceiverDataSource: (ReceiverDataSource) -> Unit) {
        this.receiverDataSource = onReceiverDataSource
    }

    /**
     * Starts as an empty VOD that each background job fills one property at a time; once onDestroy
     * nulls it, the later `vod?.` writes do nothing.
     */
    private var vod: VOD? = VOD()
    private var lifecycleOwner: LifecycleOwner? = null

    private var contentId: String = ""
    private var autoPlay = true

    private var source: PlayerSource? = null

    /**
     * The status set here and in onResume is passed with each Utils.postToMain call made by the
     * builder's jobs.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        status = MediaStatus.DESTROY
    }

    override fun onResume(owner: LifecycleOwner) {
        status = MediaStatus.RESUME
    }

    /**
     * Fire-and-forget: the save runs on a background coroutine and no result or error returns to
     * the caller.
     */
    fun setLocalMelneNia(duration: Long, contentId: String?) {
        Utils.launchDefault {
            viewModel.kidsRepository.saveMelneNia(contentId, duration)
        }
    }

    fun disLike(contentId: String) {
        Utils.launchDefault {
            viewModel.dislike(contentId)
        }
    }

    fun like(contentId: String) {
        Utils.launchDefault {
            viewModel.like(contentId)
        }
    }

    /**
     * Removing the observer first stops later lifecycle events from changing status on a media
     * that has been torn down.
     */
    override fun onDestroy() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        vod = null
        receiverData = {}
        receiverDataSource = {}
        source = null
        lifecycleOwner = null
    }

    class VODMediaBuilder {
        var lifecycleOwner: LifecycleOwner? = null
        /**
         * Must be assigned before build(), otherwise reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var contentId: String
        /**
         * Defaults to false here although the media's own field defaults to true; build always
         * overwrites the media value with this one.
         */
        var autoPlay = false

        fun build(): VODMedia {
            val media = VODMedia()

            media.lifecycleOwner = lifecycleOwner
            lifecycleOwner?.lifecycle?.addObserver(media)
            media.contentId = contentId
            media.autoPlay = autoPlay

            // Runs in the background, so build returns the media before any product data or error
            // exists.
            Utils.launchDefault {
                val result = media.viewModel.getProduct(media.contentId)

                result.onSuccess { product ->
                    val genres = buildList<String> {
                        product.contentMetas?.forEach {
                            val channelContentMetaId = it.contentMetaId
                            channelContentMetaId?.let { id ->
                                add(id)
                            }
                        }
                    }

                    // Scaled by 60 for the ad source, e.g. a product duration of 90 gives 5400; a
                    // null duration stays null.
                    val duration = product.duration?.let {
                        it * 60
                    }

                    // The unscaled value, so getMelneNia receives 90 where buildSource receives
                    // 5400.
                    val videoDuration = product.duration?.toLong()
                    val contentId = product.contentId
                    Utils.launchDefault {
                        val melneNia =
                            media.viewModel.getMelneNia(
                                contentId,
                                videoDuration
                            )

                        media.vod?.melneNia = melneNia
                        media.lifecycleOwner?.let { owner ->
                            Utils.postToMain(owner, media.status) {
                                media.receiverData(ReceiverData(media.vod))
                            }
                        }
                    }

                    Utils.launchDefault {
                        val playerType = PlayerType.VOD
                        val ispCost = media.viewModel.getIspCost(
                            playerType
                        )

                        media.viewModel.getIspCost(
                            playerType
                        )
                        // A failed cost lookup is ignored: ispCost stays unset and nothing is
                        // posted or emitted.
                        if (ispCost.isSuccess) {
                            media.vod?.ispCost = ispCost.getOrNull()

                            media.lifecycleOwner?.let { owner ->
                                Utils.postToMain(owner, media.status) {
                                    media.receiverData(ReceiverData(media.vod))
                                }
                            }
                        }
                    }

                    val contentToken = product.contentToken ?: ""
                    val contentId1 = product.contentId
                    val gisheToken = product.gisheToken
                    Utils.launchDefault {
                        media.viewModel.aparatchiUseCase(
                            contentId1,
                            contentToken,
                            gisheToken
                        ).collect { ds ->
                            ds.onSuccess { data ->
                                val src = data.source.first().src

                                media.source = media.adBuilder.value.buildSource(
                                    src,
                                    VastType.VOD,
                                    media.autoPlay,
                                    duration,
                                    genres
                                )
                                media.lifecycleOwner?.let { owner ->
                                    Utils.postToMain(owner, media.status) {
                                        media.receiverData(ReceiverData(media.vod))
                                        // The source callback fires only here, once buildSource
                                        // has produced a source, and always right after a vod
                                        // snapshot.
                                        media.receiverDataSource(ReceiverDataSource(media.source))
                                    }
                                }
                            }
                            ds.onFailure {
                                if (it is JalvatecException) {
                                    // Non-Jalvatec failures are wrapped with code 0, and a null
                                    // message becomes an empty string.
                                    media.emitError(it.errorMessage())
                                } else {
                                    media.emitError(JalvatecException(it.message ?: "", 0).errorMessage())
                                }
                            }
                        }
                    }

                    Utils.launchDefault {
                        val vote = media.viewModel.getVote(contentId)
                        media.vod?.vote = vote
                        media.lifecycleOwner?.let { owner ->
                            Utils.postToMain(owner, media.status) {
                                media.receiverData(ReceiverData(media.vod))
                            }
                        }
                    }

                    // Set only after the sibling jobs start, so their posts may arrive before or
                    // after this one, sometimes with product still unset.
                    media.vod?.product = product
                    media.lifecycleOwner?.let { owner ->
                        Utils.postToMain(owner, media.status) {
                            media.receiverData(ReceiverData(media.vod))
                        }
                    }
                }
                result.onFailure {
                    if (it is JalvatecException) {
                        media.emitError(it.errorMessage())
                    } else {
                        media.emitError(JalvatecException(it.message ?: "", 0).errorMessage())
                    }
                }
            }

            return media
        }

    }
}
