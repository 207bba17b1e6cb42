/*
 * Suspending channel-list, channel-detail and EPG-by-descriptor lookups, each reporting success or
 * failure through Result<Any>.
 */
package com.jalvatec.kmp.channel.channel.data.source

interface ChannelDataSource {
    suspend fun getChannels(numOfItems: Int): Result<Any>
    suspend fun getChannelDetails(id: String): Result<Any>
    suspend fun getEpgByDescriptor(descriptor: String): Result<Any>
}
