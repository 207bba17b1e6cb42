/*
 * Implements ChannelRepository by passing each call unchanged to the injected ChannelDataSource
 * and returning its Result as is, so all fetching and error handling sits in the data source.
 */
package com.jalvatec.kmp.channel.channel.data.repository

import com.jalvatec.kmp.channel.channel.data.source.ChannelDataSource
import repository.ChannelRepository

class ChannelRepositoryImpl(private val dataSource: ChannelDataSource) :
    ChannelRepository {

    override suspend fun getChannelDetails(id: String): Result<Any> {
        return dataSource.getChannelDetails(id)
    }

    override suspend fun getChannels(index: Int): Result<Any> {
        return dataSource.getChannels(index)
    }

    override suspend fun getEpgByDescriptor(descriptor: String): Result<Any> {
        return dataSource.getEpgByDescriptor(descriptor)
    }
}
