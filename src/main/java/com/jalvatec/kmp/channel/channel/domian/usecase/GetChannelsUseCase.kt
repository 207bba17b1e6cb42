/*
 * Declares the paged channel lookup that returns channels grouped by key, wrapped in a Result.
 */
package com.jalvatec.kmp.channel.channel.domian.usecase

import com.jalvatec.kmp.channel.channel.domian.model.Channel

interface GetChannelsUseCase {
    suspend operator fun invoke(
        pageIndex: Int,
        descriptor: String?
    ): Result<Map<String, List<Channel>>>
}
