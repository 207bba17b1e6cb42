package sources

/** The source that `app.data2.ChannelDataSource` implements over the token store, with the member it overrides. */
interface ChannelNameSource {
    suspend fun fetchName(): String
}
