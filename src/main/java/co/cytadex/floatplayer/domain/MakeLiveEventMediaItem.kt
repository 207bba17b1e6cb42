package co.cytadex.floatplayer.domain

import androidx.lifecycle.LifecycleOwner
import co.cytadex.player.media.MediaFactory
import co.cytadex.player.media.television.FloatMediaType
import kotlinx.coroutines.channels.ProducerScope
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Creates a LiveEvent media for the given channel and emits its result into this producer scope.
 * When no channel id is given, the id is looked up by the descriptor.
 */
suspend fun ProducerScope<Result<MakeLiveResult>>.makeLiveEventMediaItem(
    useCase: MakeLiveEventMediaItemUseCaseImp,
    channelId: String,
    channelDescriptor: String,
    pageName: String,
    eventName: String,
    lifecycleOwner: LifecycleOwner
) {
    // Config may be null; then the forbidden list is empty and isForbiddenAd is false for every
    // channel.
    val config = useCase.getConfigUseCase()
    val forbiddenAdChannel = config?.forbiddenAdChannels ?: emptyList()
    // Matching is by exact string equality on descriptor only; duplicate entries in the list do
    // not change the result.
    val isForbiddenAd = forbiddenAdChannel.any { it.descriptor == channelDescriptor }

    // Create media factory with specific parameters for this event
    val mediaFactory: MediaFactory = useCase.get(
        qualifier = named("liveMediaFactory"),
    ) {
        // Koin hands these over by position, so their order and types must match what the
        // "liveMediaFactory" definition expects.
        parametersOf(
            lifecycleOwner,
            channelDescriptor,
            FloatMediaType.LIVE_EVENT,
            isForbiddenAd
        )
    }

    // Only an empty id triggers the descriptor lookup; a non-empty id is used as given.
    if (channelId.isNotEmpty()) {
        // ID is available
        val media = mediaFactory.create(
            MediaFactory.MediaType.TELEVISION,
            context = useCase.get()
        )

        // Set up event-specific data handling
        media.setOnReceiveDataSource { receiveDataSource ->
            receiveDataSource.mediaItem?.let { mediaItem ->
                trySend(
                    Result.success(
                        MakeLiveResult.LiveEvent(
                            channelDescriptor,
                            mediaItem,
                            media,
                            eventName,
                            channelId,
                            channelDescriptor,
                            pageName
                        )
                    )
                )
            }
        }

        // Collect the media's data flow into this producer scope
        media.dataFlow().collect(LiveEventMediaCollector(useCase, this))
    } else {
        // No ID available - try to get details by descriptor
        val channelDetails = useCase.getChannelDetailsUseCase.invoke(channelDescriptor)
        // This branch runs only when channelId is empty, so if the lookup returns null or no id,
        // the event is emitted with an empty id.
        val id = channelDetails?.id ?: channelId

        // Results are sent with trySend, which never suspends; if the channel cannot take an item,
        // that item is dropped.
        val media = mediaFactory.create(
            MediaFactory.MediaType.TELEVISION,
            context = useCase.get()
        )

        // Set up event-specific data handling with details
        media.setOnReceiveDataSource { receiveDataSource ->
            receiveDataSource.mediaItem?.let { mediaItem ->
                trySend(
                    Result.success(
                        MakeLiveResult.LiveEvent(
                            channelDescriptor,
                            mediaItem,
                            media,
                            eventName,
                            id,
                            channelDescriptor,
                            pageName
                        )
                    )
                )
            }
        }

        // Collect the media's data flow into this producer scope
        media.dataFlow().collect(LiveEventMediaCollector(useCase, this))
    }
}
