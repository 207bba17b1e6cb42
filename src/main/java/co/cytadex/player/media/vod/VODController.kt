/*
 * Gathers the data a video-on-demand player screen needs behind one class, with each call
 * delegating to one injected use case or repository. The resume position is read locally first and
 * may fall back to a remote source, as decided by a configuration flag read once at construction.
 * Kid products are turned into the regular product model, so callers handle both kinds the same
 * way. Some lookups report failure as null, others as a Result.
 */
package co.cytadex.player.media.vod

import serial.SerialQueryParams
import product.ProductContentModel
import product.SerialModel
import vote.TiyamVote
import config.ConfigProvider
import usecase.DislikeVoteUseCase
import usecase.GetContentUseCase
import usecase.GetSerialUseCase
import usecase.GetVoteUseCase
import usecase.LikeVoteUseCase
import kidcontent.ContentItem
import kids.KidProductRepository
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.player_business.aparatchi.domain.usecase.GetStreamUseCase
import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType
import dana.DanaUseCase
import melnenia.GetMelneNiaRemoteUseCase
import melnenia.GetMelneNiaUseCase
import melnenia.SetMelneNiaUseCase
import watch.ContinueWatchResult

class VODController(
    private val aparatchiUseCase: GetStreamUseCase,
    private val melneNiaUseCase: GetMelneNiaUseCase,
    private val kidProductRepository: KidProductRepository,
    private val productRepository: GetContentUseCase,
    private val ispCostRepository: DanaUseCase,
    private val voteRepository: GetVoteUseCase,
    private val likeRepository: LikeVoteUseCase,
    private val dislikeRepository: DislikeVoteUseCase,
    private val serialRepository: GetSerialUseCase,
    private val kidsRepository: SetMelneNiaUseCase,
    private val melneNiaFallbackRepository: GetMelneNiaRemoteUseCase,
    private val configProvider: ConfigProvider
) {
    /**
     * Read only when the controller is built, so a later configuration change has no effect on an
     * existing instance.
     */
    private val useFallback = configProvider.isMelneNiaFallbackEnabled()

    suspend fun getMelneNia(
        productId: String,
        seasonId: Long? = null
    ) : ContinueWatchResult? {
        val result = melneNiaUseCase.execute(productId, seasonId)
        // A missing or zero position falls back to the remote source when enabled.
        return when {
            // A null result also lands here as a null position, so with fallback on it goes
            // remote, and with fallback off getMelneNia returns null; the remote call receives
            // only productId, not seasonId.
            result?.position != null && result.position?.toInt() != 0 -> result
            !useFallback -> result
            else -> melneNiaFallbackRepository.execute(productId)
        }
    }

    suspend fun getProduct(productId: String): Result<ProductContentModel> =
        productRepository.execute(productId)

    /**
     * Only the first ContentItem in the list is mapped, and entries of other types are skipped;
     * featureJson carries the requested productId, and channelSlug is filled from channelName. On
     * failure, a JalvatecException passes through unchanged, while any other throwable is
     * rewrapped with its message (or an empty string) and code 0, so callers only ever receive
     * JalvatecException failures.
     */
    suspend fun getKidProduct(productId: String): Result<ProductContentModel> =
        kidProductRepository.execute(productId).fold(
            onSuccess = { items ->
                val model = items.filterIsInstance<ContentItem>().firstOrNull()?.let { item ->
                    ProductContentModel(
                        id = item.id,
                        featureJson = productId,
                        title = item.title,
                        titleEn = item.titleEn,
                        description = item.description,
                        descriptionSmall = item.descriptionSmall,
                        photo = item.photo,
                        videoUrl = item.videoUrl,
                        videoProvider = item.videoProvider,
                        videoLength = item.videoLength,
                        contentType = item.contentType,
                        childrenId = item.childrenId,
                        channelName = item.channelName,
                        channelSlug = item.channelName,
                        liveId = item.liveId,
                        youtubeId = item.youtubeId,
                        serialId = item.serialId,
                        isVocal = item.isVocal,
                        isNew = item.isNew,
                        is360Video = item.is360Video,
                        is4KVideo = item.is4KVideo,
                        isDownloadable = item.isDownloadable,
                        attachmentWithoutDesc = item.attachmentWithoutDesc,
                    )
                }

                if (model != null) Result.success(model) else {
                    // Reached when the list is empty or holds no ContentItem; the failure has a
                    // fixed message and code 0.
                    Result.failure(
                        exception = JalvatecException("محتوای مورد نظر یافت نشد", 0)
                    )
                }
            },
            onFailure =
            {
                if (it is JalvatecException) Result.failure(it) else
                    Result.failure(
                        exception = JalvatecException(it.message.orEmpty(), 0)
                    )
            }
        )

    /**
     * Any failure from the repository becomes null, so callers cannot tell an error from missing
     * data.
     */
    suspend fun getSerial(params: SerialQueryParams): SerialModel? =
        serialRepository.execute(params).getOrNull()

    /**
     * Passes the repository Result through unchanged, failures included.
     */
    suspend fun getIspCost(playerType: PlayerType): Result<String> =
        ispCostRepository.execute(playerType)

    /**
     * As with getSerial, a failed lookup and a missing vote both come back as null.
     */
    suspend fun getVote(productId: String): TiyamVote? = voteRepository.execute(
        productId
    ).getOrNull()

    /**
     * Whether the repository fails by returning a failed Result or by throwing, the caller gets a
     * Result, because any thrown Exception is caught and wrapped.
     */
    suspend fun like(likeItemId: String) = try {
        likeRepository.execute(
            likeItemId
        )
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Handles failures the same way as like, catching any thrown Exception and returning it as a
     * failed Result.
     */
    suspend fun dislike(dislikeItemId: String) = try {
        dislikeRepository.execute(
            dislikeItemId
        )
    } catch (e: Exception) {
        Result.failure(e)
    }
}
