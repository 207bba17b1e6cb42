/*
 * Defines a suspending upload contract whose two calls both return untyped Any? results.
 */
package app.upload

import app.episodes.EpisodesRequestParams

interface UploadSource {
    suspend fun requestUploadUrl(filename: String): Any?

    suspend fun uploadFile(url: String, requestBody: EpisodesRequestParams): Any?
}
