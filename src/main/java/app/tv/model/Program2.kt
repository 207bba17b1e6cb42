/*
 * Holds one program's details as an immutable value: identifiers, titles, image URLs, counts,
 * schedule text, cast, categories, tags and channel. Every property is nullable except tags, so
 * callers must allow for missing values but can iterate tags without a null check.
 */
package app.tv.model

/**
 * Equality, hashing and copy are generated from all eighteen constructor properties. Duration and
 * the publication time stay as raw strings and are not parsed here.
 */
data class Program2(
    val programId: String?,
    val title: String?,
    val titleEn: String?,
    val viewCount: Int?,
    val webBackgroundUrl: String?,
    val webImageUrl: String?,
    val webResponsiveBackgroundUrl: String?,
    val broadcastFrequency: String?,
    val duration: String?,
    val summary: String?,
    val latestEpisodeId: String?,
    val casts: List<Cast>?,
    val categories: List<Category>?,
    val tags: List<ProgramTag>,
    val episodesCount: Int?,
    val latestEpisodePublishedAt: String?,
    val firstEpisodeId: String?,
    val channel: Channel2?
) {
    // Printed under the name "Program" rather than the class name.
    override fun toString(): String =
        "Program(programId=$programId, title=$title, titleEn=$titleEn, viewCount=$viewCount, " +
            "webBackgroundUrl=$webBackgroundUrl, webImageUrl=$webImageUrl, " +
            "webResponsiveBackgroundUrl=$webResponsiveBackgroundUrl, broadcastFrequency=$broadcastFrequency, " +
            "duration=$duration, summary=$summary, latestEpisodeId=$latestEpisodeId, casts=$casts, " +
            "categories=$categories, tags=$tags, episodesCount=$episodesCount, " +
            "latestEpisodePublishedAt=$latestEpisodePublishedAt, firstEpisodeId=$firstEpisodeId, channel=$channel)"
}
