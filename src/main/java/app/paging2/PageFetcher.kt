/*
 * Loads one page of TVProgramsDTO for an id; the ApiResult value may be null.
 */
package app.paging2

interface PageFetcher {
    suspend fun fetchPage(id: String, page: Int, pageSize: Int): ApiResult<TVProgramsDTO?>
}
