/*
 * Turns a playback throwable into a PlayerException carrying a user-facing message from string
 * resources. The domain-check exception instead keeps its own message. Branches are tested in
 * order, so InvalidResponseCodeException gets its own branch before the broader
 * HttpDataSourceException one. Every result passes false as the second argument.
 */
package player.data

import android.content.Context
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.source.BehindLiveWindowException
import co.cytadex.player.exception.InvalidPlaylistDomainException
import co.cytadex.player.exception.PlayerException
import java.net.ConnectException
import java.net.UnknownHostException
import net.jalvatec.R

object PlayerExceptionMapper {
    /**
     * A member extension of the object, so callers need PlayerExceptionMapper in scope, for
     * example with `with(PlayerExceptionMapper)`. The context is used only to resolve localized
     * strings.
     */
    fun Throwable.toPlayerException(context: Context): PlayerException =
        when (this) {
            is InvalidPlaylistDomainException ->
                PlayerException(
                    message,
                    false
                )
            is IllegalStateException -> PlayerException(
                context.getString(R.string.error_message_codec_has_error),
                false
            )
            is MediaCodecDecoderException -> PlayerException(
                context.getString(R.string.error_message_codec_has_error),
                false
            )
            is BehindLiveWindowException -> PlayerException(
                context.getString(R.string.error_message_player_behind_live),
                false
            )
            is UnknownHostException -> PlayerException(
                context.getString(R.string.error_message_check_connection_internet),
                false
            )
            is ExoPlaybackException -> {
                val errorType =
                    if (type != ExoPlaybackException.TYPE_SOURCE && cause !is HttpDataSource.InvalidResponseCodeException) {
                        when (type) {
                            ExoPlaybackException.TYPE_RENDERER -> context.getString(R.string.error_message_player_playback_render)
                            ExoPlaybackException.TYPE_REMOTE -> context.getString(R.string.error_message_player_playback_remote)
                            else -> context.getString(R.string.error_message_player_playback_unexpected)
                        }
                    } else {
                        val invalidResponseException =
                            cause as? HttpDataSource.InvalidResponseCodeException
                        // Without a response-code cause, Int.MAX_VALUE lies outside 500..599. For
                        // example, a 403 cause gives the broadcast-aboard message, while a 503
                        // cause or a non-HTTP cause gives the playback-source message.
                        val responseCode = invalidResponseException?.responseCode ?: Int.MAX_VALUE
                        if (cause is HttpDataSource.InvalidResponseCodeException && responseCode !in 500..599) {
                            context.getString(R.string.error_message_play_broadcast_aboard)
                        } else {
                            context.getString(R.string.error_message_player_playback_source)
                        }
                    }
                PlayerException(
                    errorType,
                    false
                )
            }
            is HttpDataSource.InvalidResponseCodeException -> {
                val errorType =
                    when (responseCode) {
                        in 500..599 -> context.getString(R.string.error_message_play_not_available)
                        403, 451 -> context.getString(R.string.error_message_play_broadcast_aboard)
                        404 -> context.getString(R.string.error_message_content_not_found)
                        else -> context.getString(R.string.error_message_player_unknown)
                    }
                PlayerException(
                    errorType,
                    false
                )
            }
            is HttpDataSource.HttpDataSourceException -> PlayerException(
                context.getString(R.string.error_message_check_connection_internet),
                false
            )
            is ConnectException -> PlayerException(
                context.getString(R.string.error_message_check_connection_internet),
                false
            )
            else -> PlayerException(
                context.getString(R.string.error_message_player_unknown),
                false
            )
        }
}
