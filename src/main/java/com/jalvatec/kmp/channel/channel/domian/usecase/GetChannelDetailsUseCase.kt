/*
 * Declares the suspending call that resolves a channel id to its details, or null.
 */
package com.jalvatec.kmp.channel.channel.domian.usecase

import channel.ChannelDetail

interface GetChannelDetailsUseCase {
    suspend operator fun invoke(channelId: String): ChannelDetail?
}
