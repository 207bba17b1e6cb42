package co.cytadex.player.media

import co.cytadex.player.exception.PlayerException
import kotlinx.coroutines.flow.Flow

/**
 * A playable item of the older player stack: it loads its data (T) through its controller (C) and
 * hands the data and the media item to the listeners a screen sets.
 */
abstract class Media<T, C> {
    enum class MediaStatus { RESUME, DESTROY }

    /** Deliveries to the main thread are skipped once this is DESTROY. */
    var status: MediaStatus = MediaStatus.RESUME

    abstract fun setReceiverData(block: (ReceiverData<T>) -> Unit)

    abstract fun setReceiverDataSource(listener: (ReceiverDataSource) -> Unit)

    abstract fun reset()

    abstract val error: Flow<PlayerException>
}
