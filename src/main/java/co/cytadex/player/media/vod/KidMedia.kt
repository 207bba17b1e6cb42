/*
 * Builds the media object for a kid VOD title and fills it from several background requests.
 * Builder.build registers the object as a lifecycle observer, then fetches the product; on success
 * it starts separate jobs for the isp cost, the stream, the MelneNia value and the vote. Each job
 * writes into the shared vod object and re-posts it to the receiverData listener, so the listener
 * sees a VOD that fills in over time. The stream job also builds the PlaybackSource and hands it
 * to receiverDataSource. Failures go to exceptionFlow, and onDestroy clears the state so late
 * results do nothing.
 */
package co.cytadex.player.media.vod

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
import kotlinx.coroutines.flow.transform
import org.koin.java.KoinJavaComponent.inject
import playback.PlaybackSource
import vast.VastBuilder

/**
 * Also observes the owner's lifecycle, so lifecycle changes update the status value that every
 * post to the main thread passes along.
 */
class KidMedia : Media<VOD, VODController>(), DefaultLifecycleObserver {

    /**
     * Koin's inject delegate is lazy, so the controller is looked up the first time it is used,
     * not when the object is constructed.
     */
    private val controller: VODController by inject(VODController::class.java)
    private val vastBuilder: VastBuilder by inject(VastBuilder::class.java)

    private var contentId: String = ""
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Public and shared by every background job; once onDestroy sets it to null, the vod?. setters
     * become no-ops.
     */
    var vod: VOD? = VOD()
    private var dataSource: PlaybackSource = PlaybackSource.EMPTY
    /**
     * Starts as a no-op, so results that arrive before a listener is set are dropped, not queued.
     */
    private var receiverData: (ReceiverData<VOD>) -> Unit = {}
    private var receiverDataSource: (ReceiverDataSource) -> Unit = {}
    /**
     * With no replay and no buffer, an error emitted while nobody collects onException() is lost,
     * and emit suspends until active collectors take the value.
     */
    private val exceptionFlow = MutableSharedFlow<PlayerException>()

    /**
     * transform re-emits each value, so callers get a read-only Flow and cannot emit errors
     * themselves.
     */
    override fun onException(): Flow<PlayerException> = exceptionFlow.transform { emit(it) }

    override fun setReceiverDataListener(block: (ReceiverData<VOD>) -> Unit) {
        receiverData = block
    }

    override fun setReceiverDataSourceListener(listener: (ReceiverDataSource) -> Unit) {
        receiverDataSource = listener
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only DESTROY and RESUME are recorded; the other lifecycle callbacks just defer to the
        // default behaviour.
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
     * Resets both listeners and the source so jobs still running after teardown deliver nothing,
     * and detaches the observer before dropping the owner.
     */
    override fun onDestroy() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        vod = null
        receiverData = {}
        receiverDataSource = {}
        dataSource = PlaybackSource.EMPTY
        lifecycleOwner = null
    }

    /**
     * Fire-and-forget: the call runs in the background and its result is not reported back.
     */
    fun like(contentId: String) {
        Utils.launchDefault {
            controller.like(contentId)
        }
    }

    /**
     * The repository takes the arguments in the order contentId, then duration, which is the
     * reverse of this method's parameters.
     */
    fun setLocalMelneNia(duration: Long, contentId: String) {
        Utils.launchDefault {
            controller.kidsRepository.saveMelneNia(contentId, duration)
        }
    }

    fun disLike(contentId: String) {
        Utils.launchDefault {
            controller.dislike(contentId)
        }
    }

    class Builder {
        private lateinit var contentId: String
        private var lifecycleOwner: LifecycleOwner? = null

        /**
         * contentId is lateinit, so calling build() without it throws
         * UninitializedPropertyAccessException.
         */
        fun contentId(contentId: String) = apply { this.contentId = contentId }
        fun lifecycleOwner(lifecycleOwner: LifecycleOwner) =
            apply { this.lifecycleOwner = lifecycleOwner }

        /**
         * Returns at once; the data arrives later through the listeners, so callers should set the
         * listeners right after build().
         */
        fun build(): KidMedia {
            val vodMedia = KidMedia().apply {
                this.contentId = this@Builder.contentId
            }
            vodMedia.contentId = contentId
            vodMedia.lifecycleOwner = lifecycleOwner
            // With no lifecycleOwner, nothing is observed and no postToMain block runs, so neither
            // listener is ever called.
            vodMedia.lifecycleOwner?.lifecycle?.addObserver(vodMedia)

            // Fetch full product data in the background
            Utils.launchDefault {
                vodMedia.controller.getKidProduct(vodMedia.contentId).fold(
                    onSuccess = { product ->
                        val features = buildList<String> {
                            // Collects the non-null contentMetaId values; entries whose id is null
                            // are skipped, and a null contentMetas list gives an empty list.
                            product.contentMetas?.forEach { content ->
                                content.contentMetaId?.let { id ->
                                    add(id)
                                }
                            }
                        }

                        val durationSeconds = product.duration?.times(60)
                        Utils.launchDefault {
                            // If the request fails, onSuccess is skipped and no error is emitted;
                            // the listener is simply not called for the cost.
                            val ispCost = vodMedia.controller.getIspCost(PlayerType.VOD)
                            // The result of this second request is not used
                            vodMedia.controller.getIspCost(PlayerType.VOD)
                            ispCost.onSuccess {
                                vodMedia.vod?.setIspCost(it)
                                vodMedia.lifecycleOwner?.let { owner ->
                                    Utils.postToMain(owner, vodMedia.status) {
                                        vodMedia.receiverData.invoke(
                                            ReceiverData(vodMedia.vod)
                                        )
                                    }
                                }
                            }
                        }

                        val diva = product.contentId ?: ""
                        val contentToken = product.contentToken ?: ""
                        // Fetch the stream in the background
                        Utils.launchDefault {
                            // Uses the product's contentId, or an empty string if it is null. Each
                            // value collected from the flow is handled separately, so a later
                            // success rebuilds dataSource and posts again.
                            vodMedia.controller.aparatchiUseCase.getStream(
                                diva,
                                contentToken,
                                null
                            ).collect { result ->
                                result.exceptionOrNull()?.let { error ->
                                    if (error is JalvatecException) vodMedia.emitError(vodMedia, error.a())
                                    else vodMedia.emitError(vodMedia, JalvatecException(error.message ?: "", 0).a())
                                } ?: result.getOrNull()?.let { stream ->
                                    val mpdUrl = stream.source.first().src
                                    // durationSeconds is product.duration times 60, for example 90
                                    // becomes 5400; it stays null when the duration is null.
                                    vodMedia.dataSource = vodMedia.vastBuilder.build(
                                        mpdUrl,
                                        VastType.VOD,
                                        true,
                                        durationSeconds,
                                        features
                                    )
                                    vodMedia.lifecycleOwner?.let { owner ->
                                        Utils.postToMain(owner, vodMedia.status) {
                                            vodMedia.receiverData.invoke(ReceiverData(vodMedia.vod))
                                            // receiverData is sent before receiverDataSource, so
                                            // the listener has the current vod when the source
                                            // arrives.
                                            vodMedia.receiverDataSource.invoke(ReceiverDataSource(vodMedia.dataSource))
                                        }
                                    }
                                }
                            }
                        }

                        val contentIdOrDiva = product.contentId ?: product.productId

                        Utils.launchDefault {
                            // contentIdOrDiva falls back to productId when contentId is null.
                            val melneNia = vodMedia.controller.getMelneNia(
                                contentIdOrDiva,
                                product.duration?.toLong()
                            )
                            vodMedia.vod?.setMelneNia(melneNia)
                            vodMedia.lifecycleOwner?.let { owner ->
                                Utils.postToMain(owner, vodMedia.status) {
                                    vodMedia.receiverData.invoke(
                                        ReceiverData(vodMedia.vod)
                                    )
                                }
                            }
                        }

                        Utils.launchDefault {
                            val vote = vodMedia.controller.getVote(product.productId)
                            vodMedia.vod?.setVote(vote)
                            vodMedia.lifecycleOwner?.let { owner ->
                                Utils.postToMain(owner, vodMedia.status) {
                                    vodMedia.receiverData.invoke(
                                        ReceiverData(vodMedia.vod)
                                    )
                                }
                            }
                        }

                        vodMedia.vod?.setProduct(product)
                        vodMedia.lifecycleOwner?.let { owner ->
                            Utils.postToMain(owner, vodMedia.status) {
                                vodMedia.receiverData.invoke(ReceiverData(vodMedia.vod))
                            }
                        }
                    },
                    onFailure = { error ->
                        if (error is JalvatecException) {
                            vodMedia.emitError(vodMedia, error.a())
                        } else {
                            // Errors that are not JalvatecException are wrapped with their message
                            // (an empty string if it is null) and code 0, so both branches emit a
                            // String message.
                            vodMedia.emitError(vodMedia, JalvatecException(error.message ?: "", 0).a())
                        }
                    }
                )
            }
            return vodMedia
        }
    }

    /**
     * Emits on the given instance's flow; build() passes the new object because it runs outside
     * any instance.
     */
    private suspend fun emitError(vodMedia: KidMedia, message: String) {
        vodMedia.exceptionFlow.emit(PlayerException(message, false))
    }
}
