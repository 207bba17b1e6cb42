package repository

/**
 * The channel data a use case asks for; success values are typed Any, as the data source gives them.
 */
interface ChannelRepository {
    suspend fun getChannelDetails(id: String): Result<Any>
    suspend fun getChannels(index: Int): Result<Any>
    suspend fun getEpgByDescriptor(descriptor: String): Result<Any>
}
